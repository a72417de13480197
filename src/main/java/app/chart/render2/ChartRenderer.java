/*
 * Draws the parts of a stair chart onto an Android Canvas, such as bands, beams, labels, arcs and
 * dimension lines. The constructor sizes a ChartConfig from AppSettings and writes the resulting
 * total height into the static ChartDefaults.AngleSource. Each public draw method then builds a
 * fresh painter, places it at x measured from startX and y measured from offset, and makes one
 * draw call on it. The draw methods can run in any order, because they share only the config and
 * AppSettings. drawBarAxis, drawLineAxis and drawCenterLabel also call private helpers that add
 * bands or the title panel.
 */
package app.chart.render2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.StairDimensionDrawer;
import app.chart.BeamPainter;
import app.chart.TrackRenderer;
import app.render.arrow.ArrowRenderer;
import app.chart.decor.BlockDecoration;
import app.chart.decor.SegmentedBar;
import app.chart.decor.WaveDecoration;
import chart.render.shaded.ArcDrawer;
import app.chart.label.TextLabelPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.StairSettingsCheck;
import app.stairs.types.ZigzagChecker;

/**
 * Every position it computes adds offset to y, so several charts can be stacked on one canvas by
 * giving each renderer a different offset.
 */
public final class ChartRenderer {

    private final Context context;
    /**
     * The vertical shift added to every y position. StairDimensionDrawer gets it through its
     * constructor, so drawSeries passes y values without it.
     */
    private final float offset;

    private ChartConfig dimens;
    /**
     * The left margin. Half of it, startX / 2, is used in drawSeries as a second, nearer column
     * for some dimension lines.
     */
    private float startX;

    public ChartRenderer(Context context, float offset) {
        this.context = context;
        this.offset = offset;
        this.dimens = new ChartConfig(context);
        this.startX = ChartDefaults.AngleSource.getPadding() * 2;
        // The item size is the larger of the minimum size and the content size.
        float val = AppSettings.INSTANCE.getMinimumSize();
        // Worked example: upper 300, lower 250 and tread 25 give a content size of 525.
        float contentSize = AppSettings.INSTANCE.getUpperStairLength() + AppSettings.INSTANCE.getLowerStairLength() - AppSettings.INSTANCE.getTreadLength();
        // Written as a negated greater-than, so a tie keeps contentSize. A NaN minimum also falls
        // through to contentSize.
        if (!(val > contentSize)) {
            val = contentSize;
        }
        // Width and height get the same value, so the item is square.
        this.dimens.setItemWidth(val);
        this.dimens.setItemHeight(val);
        // The height goes into shared static state, so each new renderer overwrites the value that
        // an earlier one stored.
        ChartDefaults.AngleSource.setTotalHeight(this.dimens.getTotalHeight());
    }

    /**
     * Draws two rectangles, each 1.6 base units wide. The first has its left edge at the flight
     * end, and the second has its right edge at flight end plus inner size. The band sits below
     * the middle flight rise.
     */
    private final void drawTopBand(Canvas canvas) {
        float width = this.dimens.getBaseUnit() * 1.6f;
        // With a step height of 18 and a stroke of 2, this gives 36 when leftCount is above 1 and
        // 34 otherwise. drawBarAxis calls this only when leftCount > 0, so the shorter band
        // appears just for a count of 1.
        float height = AppSettings.INSTANCE.getLeftCount() > 1 ?
                this.dimens.getStepHeight() * 2 :
                (this.dimens.getStepHeight() * 2) - this.dimens.getStrokeWidth();
        BlockDecoration blockDecoration = new BlockDecoration(this.dimens, canvas);
        blockDecoration.setPosX((this.startX + this.dimens.getFlightLength()));
        blockDecoration.setPosY((this.offset + this.dimens.getUpperFlightTop() + this.dimens.getMiddleFlightRise() + this.dimens.getStrokeWidth()));
        blockDecoration.drawRectangle(width, height);
        // Subtracting the width right-aligns the second rectangle with the inner size.
        blockDecoration.setPosX((this.startX + this.dimens.getFlightLength() + this.dimens.getInnerSize() - width));
        blockDecoration.drawRectangle(width, height);
    }

    /**
     * Same two rectangles as drawTopBand, but anchored at the upper flight top rather than below
     * the middle rise. The height is always two full step heights.
     */
    private final void drawBottomBand(Canvas canvas) {
        float width = this.dimens.getBaseUnit() * 1.6f;
        float height = this.dimens.getStepHeight() * 2;
        BlockDecoration blockDecoration = new BlockDecoration(this.dimens, canvas);
        blockDecoration.setPosX(this.startX + this.dimens.getFlightLength());
        blockDecoration.setPosY(this.offset + this.dimens.getUpperFlightTop() + this.dimens.getStrokeWidth());
        blockDecoration.drawRectangle(width, height);
        blockDecoration.setPosX(this.startX + this.dimens.getFlightLength() + this.dimens.getInnerSize() - width);
        blockDecoration.drawRectangle(width, height);
    }

    /**
     * Places the track panel past the lower stair and the upper flight. Its only caller is
     * drawCenterLabel.
     */
    private final void drawTitleText(Canvas canvas) {
        TrackRenderer trackRenderer = new TrackRenderer(this.dimens);
        trackRenderer.setPosX(this.startX + this.dimens.getLowerStairLength() + this.dimens.getUpperFlightLength());
        trackRenderer.setPosY(this.offset);
        trackRenderer.drawPanel(canvas);
    }

    public final void drawTopMarks(Canvas canvas) {
        ArrowRenderer arrowRenderer = new ArrowRenderer(this.dimens);
        arrowRenderer.setPosX(this.startX + this.dimens.getInnerSize());
        arrowRenderer.setPosY(this.offset + this.dimens.getUpperFlightTop());
        // The number of arrow marks comes from the config's step count, not from AppSettings.
        arrowRenderer.drawRightArrow(canvas, this.dimens.getStepCount());
    }

    public final void drawLeftAxisLabel(Canvas canvas) {
        TrackRenderer trackRenderer = new TrackRenderer(this.dimens);
        trackRenderer.setPosX(this.startX);
        trackRenderer.setPosY(this.offset);
        // The bar starts at startX and spans the upper flight length plus the lower stair length.
        trackRenderer.drawHorizontalBar(canvas, this.dimens.getUpperFlightLength() + this.dimens.getLowerStairLength());
    }

    /**
     * Draws the upper band only when there is at least one left count, then a beam below the
     * middle flight rise.
     */
    public final void drawBarAxis(Canvas canvas) {
        if (AppSettings.INSTANCE.getLeftCount() > 0) {
            drawTopBand(canvas);
        }
        // With no left count, the beam is shortened by one stroke width. For example, step 18 and
        // stroke 2 give 16, and with a left count it stays 18.
        float f = AppSettings.INSTANCE.getLeftCount() > 0 ? 0.0f : this.dimens.getStrokeWidth();
        BeamPainter beamPainter = new BeamPainter(this.dimens, canvas);
        beamPainter.setPosX(this.startX + this.dimens.getFlightLength());
        beamPainter.setPosY(this.offset + this.dimens.getUpperFlightTop() + this.dimens.getMiddleFlightRise());
        beamPainter.drawBeamLeft(this.dimens.getStepHeight() - f, true);
    }

    public final void drawLineAxis(Canvas canvas) {
        // Unlike drawBarAxis, the lower band is drawn unconditionally and the beam uses the full
        // step height.
        drawBottomBand(canvas);
        BeamPainter beamPainter = new BeamPainter(this.dimens, canvas);
        beamPainter.setPosX(this.startX + this.dimens.getFlightLength());
        beamPainter.setPosY(this.offset + this.dimens.getUpperFlightTop());
        beamPainter.drawBeamLeft(this.dimens.getStepHeight(), false);
    }

    public final void drawHighLabel(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(this.dimens);
        textLabelPainter.setPosX(this.startX + this.dimens.getFlightLength());
        textLabelPainter.setPosY(this.offset + this.dimens.getUpperFlightTop());
        // Uses the same anchor as drawBottomLabel. The two differ only in the painter method they
        // call, and both take the middle count.
        textLabelPainter.drawTopLabel(canvas, AppSettings.INSTANCE.getMiddleCount(), false);
    }

    public final void drawLowLabel(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(this.dimens);
        textLabelPainter.setPosX(this.startX - this.dimens.getLabelOffset());
        // y is one step above the bottom of the content area (total height less both margins),
        // moved down by one stroke width.
        textLabelPainter.setPosY((this.offset + this.dimens.getTotalHeight() - this.dimens.getStepHeight()) + this.dimens.getStrokeWidth() - this.dimens.getTopMargin() - this.dimens.getBottomMargin());
        textLabelPainter.drawSideLabel(canvas, AppSettings.INSTANCE.getLeftEdgeCount(), true);
    }

    public final void drawValueLabel(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(this.dimens);
        // The x value pulls back by the nosing from the end of the lower stair.
        textLabelPainter.setPosX(this.startX + this.dimens.getLowerStairLength() - this.dimens.getNosing());
        textLabelPainter.setPosY(this.offset + this.dimens.getUpperFlightTop() - this.dimens.getStepHeight() + this.dimens.getStrokeWidth());
        textLabelPainter.drawSideLabel(canvas, AppSettings.INSTANCE.getRightEdgeCount(), true);
    }

    public final void drawBottomLabel(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(this.dimens);
        textLabelPainter.setPosX(this.startX + this.dimens.getFlightLength());
        textLabelPainter.setPosY(this.offset + this.dimens.getUpperFlightTop());
        textLabelPainter.drawBottomLabel(canvas, AppSettings.INSTANCE.getMiddleCount());
    }

    public final void drawCircleMarks(Canvas canvas) {
        SegmentedBar segmentedBar = new SegmentedBar(this.dimens);
        segmentedBar.setPosX(this.startX - this.dimens.getLabelOffset());
        // The segments sit at the bottom of the content area, left of startX by the label offset.
        // Nothing is drawn when leftCount is 0.
        segmentedBar.setPosY(this.offset + this.dimens.getTotalHeight() - this.dimens.getTopMargin() - this.dimens.getBottomMargin());
        if (AppSettings.INSTANCE.getLeftCount() > 0) {
            segmentedBar.drawSegments(canvas, AppSettings.INSTANCE.getLeftCount());
        }
    }

    public final void drawCenterLabel(Canvas canvas) {
        WaveDecoration waveDecoration = new WaveDecoration(this.dimens);
        waveDecoration.setPosX(this.startX + this.dimens.getLowerStairLength());
        // The wave starts one top offset below its position: at the foot of the upper flight.
        waveDecoration.setPosY(this.offset + this.dimens.getUpperFlightTop() - this.dimens.getTopOffset());
        // The wave is skipped when the right count is 0, but the title panel below is drawn either
        // way.
        if (AppSettings.INSTANCE.getRightCount() > 0) {
            waveDecoration.drawWave(canvas, AppSettings.INSTANCE.getRightCount());
        }
        drawTitleText(canvas);
    }

    public final void drawBadge(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(this.dimens);
        arcDrawer.setPosX(this.startX - this.dimens.getLabelOffset());
        // Uses the same point as drawLowLabel but without the added stroke width, so the arcs sit
        // one stroke higher.
        arcDrawer.setPosY((this.offset + this.dimens.getTotalHeight() - this.dimens.getStepHeight()) - this.dimens.getTopMargin() - this.dimens.getBottomMargin());
        // Default-argument bridge: mask 4 leaves the boolean argument at its default.
        ArcDrawer.drawLeftArcs$default(arcDrawer, canvas, AppSettings.INSTANCE.getLeftCount(), false, 4, null);
    }

    public final void drawDateBadge(Canvas canvas) {
        // For example, with a right count of 4 and a ready settings check, count is 3. It is used
        // only in the else branch, so the zigzag branch always gets the full right count.
        int count = new StairSettingsCheck().getReady() ? AppSettings.INSTANCE.getRightCount() - 1 : AppSettings.INSTANCE.getRightCount();
        ArcDrawer arcDrawer = new ArcDrawer(this.dimens);
        arcDrawer.setPosX(this.startX + this.dimens.getLowerStairLength() - this.dimens.getNosing());
        arcDrawer.setPosY(this.offset + this.dimens.getUpperFlightTop() - this.dimens.getStepHeight());
        ZigzagChecker zigzagChecker = new ZigzagChecker();
        // The zigzag arcs are chosen only outside alternate mode and when the checker reports a
        // zigzag type. Every other case uses the general arcs with the adjusted count.
        if (!AppSettings.INSTANCE.isAlternateMode() && zigzagChecker.isZigzagType()) {
            // Default-argument bridge: mask 4 leaves the boolean argument at its default.
            ArcDrawer.drawRightArcs$default(arcDrawer, canvas, AppSettings.INSTANCE.getRightCount(), false, 4, null);
        } else {
            arcDrawer.drawArcs(canvas, count, true);
        }
    }

    public final void drawBottomMarks(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(this.dimens);
        arcDrawer.setPosX(this.startX + this.dimens.getFlightLength());
        arcDrawer.setPosY(this.offset + this.dimens.getUpperFlightTop() + this.dimens.getStepHeight());
        // The side arcs start one step below the upper flight top and take the middle count.
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getMiddleCount());
    }

    public final void drawBarFooter(Canvas canvas) {
        BlockDecoration blockDecoration = new BlockDecoration(this.dimens, canvas);
        blockDecoration.setPosX(this.startX + this.dimens.getFlightLength());
        // The column hangs from one step below the upper flight top.
        blockDecoration.setPosY(this.offset + this.dimens.getUpperFlightTop() + this.dimens.getStepHeight());
        // Default-argument bridge: mask 6 leaves the last two arguments at their defaults.
        BlockDecoration.drawColumn$default(blockDecoration, this.dimens.getMiddleFlightRise() - this.dimens.getStepHeight(), false, 0.0f, 6, null);
    }

    /**
     * Returns the renderer's own config instance, so a caller that changes it changes every later
     * draw.
     */
    public final ChartConfig getDimens() {
        return this.dimens;
    }

    /**
     * Draws the dimension lines through a StairDimensionDrawer that carries the offset and the
     * active flag.
     */
    public final void drawSeries(Canvas canvas, boolean active) {
        StairDimensionDrawer stairDimensionDrawer = new StairDimensionDrawer(this.dimens, canvas, this.offset, active);
        // The tread line is drawn only when the right-edge count is positive.
        if (AppSettings.INSTANCE.getRightEdgeCount() > 0) {
            stairDimensionDrawer.drawTreadLine(this.startX / 2);
        }
        // The riser and width dimensions use the half-margin column, while the nose and top
        // dimensions use the full startX.
        stairDimensionDrawer.drawRiserDimension(this.startX / 2);
        stairDimensionDrawer.drawWidthDimension(this.startX / 2);
        stairDimensionDrawer.drawNoseDimension(this.startX);
        stairDimensionDrawer.drawTopDimension(this.startX);
        // The slope dimension starts past the lower stair and the gap size, plus the extra offset
        // stored in ChartDefaults.AngleSource.
        stairDimensionDrawer.drawSlopeDimension(this.startX + this.dimens.getLowerStairLength() + this.dimens.getGapSize() + ChartDefaults.AngleSource.getExtraOffset(), 2.0f);
        if (AppSettings.INSTANCE.getRightCount() > 1) {
            // The first angle marker needs more than one right count, and the second below needs
            // more than two left counts. The second is placed at the content bottom, after the
            // drawer's computed run length.
            stairDimensionDrawer.drawAngleLeft(this.startX + this.dimens.getLowerStairLength(), this.dimens.getUpperFlightTop() + this.dimens.getStepHeight() + this.dimens.getStrokeWidth());
        }
        if (AppSettings.INSTANCE.getLeftCount() > 2) {
            stairDimensionDrawer.drawAngleLeft(this.startX + stairDimensionDrawer.computeRunLength(), this.dimens.getTotalHeight() - this.dimens.getTopMargin() - this.dimens.getBottomMargin());
        }
    }

    /**
     * Same object as getDimens.
     */
    public ChartConfig getModel() {
        return getDimens();
    }
}
