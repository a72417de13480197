/*
 * Paints the side elevation with a gap between flights: the same blocks, brackets, slopes, arcs,
 * waves and rail dimensions as the line variant, with getGapSize added to every X past the first
 * flight, value or point labels on the left, and a shaded series drawn by winder count. Y
 * positions stack from the caller's topOffset through top margin, upper flight rise, winder rise,
 * riser height and inner padding. drawSeriesSet paints the base layers, drawAllOverlays the upper
 * flight, drawMainSeries the lower-flight arcs and labels, and drawLabelsAll the dimensions.
 */
package app.chart.render.series;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.chart.draw.RailDimensionDrawer;
import app.chart.TrackRenderer;
import app.chart.decor.BlockDecoration;
import app.chart.decor.BracketDecoration;
import app.chart.decor.WaveDecoration;
import app.chart.decor.ZigzagDecoration;
import app.main.core.drawing.elements.labels.PointLabelDrawer;
import app.chart.label.TextLabelPainter;
import app.main.core.drawing.elements.labels.ValueLabelDrawer;
import chart.render.shaded.ArcDrawer;
import chart.render.shaded.ShadedLineRenderer;
import drawing.stairs.BaseStairDrawer;
import app.stairs.types.StairSettingsCheck;

import org.jetbrains.annotations.NotNull;

/** Draws the overview decorations, labels and dimensions of the stair drawing. */
public final class OverlayRenderer extends BaseStairDrawer {

    /**
     * Caller-supplied vertical origin shared by every element.
     */
    private final float topOffset;

    public OverlayRenderer(@NotNull Context context, float topOffset) {
        super(context);
        this.topOffset = topOffset;
    }

    private void drawTopLabels(@NotNull Canvas canvas) {
        // Two rises tall when the lower flight has a tread, otherwise one.
        int height = AppSettings.INSTANCE.getLowerTreadCount() > 0 ? 2 : 1;
        // Inner padding is taken back off only with zero or one lower tread. With rise 20 and padding 5,
        // this gives 20 for no lower treads, 40 for one and 45 for two or more.
        float trim = AppSettings.INSTANCE.getLowerTreadCount() > 1
                ? 0f : getStairs().getInnerPadding();
        // Block width is 1.6 step heights, e.g. 16 for a step height of 10.
        float wide = getStairs().getStepHeight() * 1.6f;
        float high = height * getStairs().getRise() + getStairs().getInnerPadding() - trim;
        BlockDecoration block = new BlockDecoration(getStairs(),
                canvas);
        block.setPosX(getMargin());
        block.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getWinderRise() + getStairs().getInnerPadding());
        block.drawRectangle(wide, high);
        // The right block is moved left by its width so its right edge meets stair width plus gap:
        // margin 20, width 100 and gap 10 put it at x 114.
        block.setPosX(getMargin() + getStairs().getStairWidth()
                + getStairs().getGapSize() - wide);
        block.drawRectangle(wide, high);
        float offset = topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getInnerPadding();
        // A third block, two rises tall, in the right column at the upper offset; unlike the
        // lower-left blocks its span does not depend on the step count.
        float span = getStairs().getRise() * 2;
        block.setPosY(offset);
        block.drawRectangle(wide, span);
    }

    private void drawBottomAxis(@NotNull Canvas canvas) {
        float wide = getStairs().getStepHeight() * 1.6f;
        float offset = topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getInnerPadding();
        // More than four steps trims one rise from each end: winder rise 80 and rise 20 give a
        // pair 40 tall starting one rise lower; otherwise the full 80 from the offset.
        float span = AppSettings.INSTANCE.getStepCount() > 4
                ? getStairs().getWinderRise() - getStairs().getRise() * 2
                : getStairs().getWinderRise();
        BlockDecoration block = new BlockDecoration(getStairs(),
                canvas);
        block.setPosX(getMargin());
        block.setPosY(AppSettings.INSTANCE.getStepCount() > 4
                ? offset + getStairs().getRise() : offset);
        block.drawRectangle(wide, span);
        // Same position and span, only step-height wide, so it lies over the left part of the
        // wider block.
        block.drawRectangle(getStairs().getStepHeight(), span);
    }

    private void drawSeriesBase(@NotNull Canvas canvas) {
        drawLeftAxis(canvas);
        drawValueLabel(canvas);
    }

    private void drawValueLabel(@NotNull Canvas canvas) {
        ValueLabelDrawer label = new ValueLabelDrawer(getStairs());
        label.setPosX(getMargin());
        label.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise());
        label.drawValue(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    private void drawPointLabel(@NotNull Canvas canvas) {
        PointLabelDrawer point = new PointLabelDrawer(getStairs());
        point.setPosX(getMargin());
        point.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getInnerPadding());
        point.drawPoint(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    private void drawTextLabel(@NotNull Canvas canvas) {
        TextLabelPainter text = new TextLabelPainter(getStairs());
        text.setPosX(getMargin() + getStairs().getStairWidth()
                + getStairs().getGapSize());
        text.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getWinderRise() + getStairs().getRiserHeight());
        text.drawVerticalLabels(canvas, AppSettings.INSTANCE.getLowerRiserCount());
    }

    private void drawSeriesWithPoints(@NotNull Canvas canvas) {
        drawLeftAxis(canvas);
        drawPointLabel(canvas);
    }

    /**
     * Blocks, then brackets over them, then the lower-left blocks; every branch of drawSeriesSet
     * starts with this.
     */
    private void drawLeftAxis(@NotNull Canvas canvas) {
        drawTopLabels(canvas);
        BracketDecoration bracket = new BracketDecoration(getStairs(),
                canvas);
        bracket.setPosX(getMargin());
        // Brackets take their own layer count and the raw origin, not the stacked offset.
        bracket.drawAll(bracket.getLayerCount(), topOffset);
        drawBottomAxis(canvas);
    }

    private void drawDecorations(@NotNull Canvas canvas) {
        ZigzagDecoration zigzag = new ZigzagDecoration(getStairs());
        zigzag.setPosX(getMargin() + getStairs().getStairWidth()
                + getStairs().getGapSize());
        zigzag.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getWinderRise());
        // The slope is skipped without lower treads, but the horizontal bar below is always drawn.
        if (AppSettings.INSTANCE.getLowerTreadCount() > 0) {
            zigzag.drawSlope(canvas, AppSettings.INSTANCE.getLowerTreadCount());
        }
        TrackRenderer track = new TrackRenderer(getStairs());
        track.setPosX(getMargin());
        track.setPosY(topOffset);
        track.drawHorizontalBar(canvas, getStairs().getTreadWidth());
    }

    private void drawShadedSeries(@NotNull Canvas canvas) {
        ShadedLineRenderer shaded = new ShadedLineRenderer(getStairs());
        shaded.setPosX(getMargin());
        shaded.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise());
        // Anchored at the end of the upper flight rise, the same point as the value label.
        shaded.drawByType(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    private void drawArcSeries(@NotNull Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(getStairs());
        arc.setPosX(getMargin() + getStairs().getStairWidth()
                + getStairs().getGapSize() + getStairs().getNosing());
        arc.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getWinderRise() + getStairs().getRiserHeight());
        arc.drawArcs(canvas, AppSettings.INSTANCE.getLowerTreadCount());
    }

    public void drawMainSeries(@NotNull Canvas canvas) {
        drawArcSeries(canvas);
        drawTextLabel(canvas);
    }

    public void drawOverlayAxis(@NotNull Canvas canvas) {
        TextLabelPainter text = new TextLabelPainter(getStairs());
        text.setPosX(getStairs().getStairWidth() + getStairs().getGapSize()
                - getStairs().getDepth() - getStairs().getNosing() + getMargin());
        text.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                - getStairs().getRise() + getStairs().getInnerPadding());
        text.drawTextAligned(canvas, AppSettings.INSTANCE.getUpperRiserCount(), false);
    }

    public void drawRightAxis(@NotNull Canvas canvas) {
        WaveDecoration wave = new WaveDecoration(getStairs());
        wave.setPosX(getStairs().getStairWidth() + getStairs().getGapSize()
                + getMargin());
        // One flight height above the end of the upper flight rise, without the top margin used
        // elsewhere.
        wave.setPosY(topOffset + getStairs().getUpperFlightRise() - getStairs().getFlightHeight());
        if (AppSettings.INSTANCE.getUpperTreadCount() > 0) {
            wave.drawWave(canvas, AppSettings.INSTANCE.getUpperTreadCount());
        }
        TrackRenderer track = new TrackRenderer(getStairs());
        track.setPosX(getMargin() + getStairs().getRightOffset());
        track.setPosY(topOffset);
        track.drawPanel(canvas);
    }

    public void drawHighlights(@NotNull Canvas canvas) {
        // When the settings check reports ready, one arc fewer than the upper tread count is drawn. With
        // zero upper treads this passes -1.
        int count = new StairSettingsCheck().getReady()
                ? AppSettings.INSTANCE.getUpperTreadCount() - 1
                : AppSettings.INSTANCE.getUpperTreadCount();
        ArcDrawer arc = new ArcDrawer(getStairs());
        // Stair width plus gap, moved back by depth and nosing, and one rise above the upper
        // flight's end: margin 20, width 100, gap 10, depth 25 and nosing 2 give x 103.
        arc.setPosX(getStairs().getStairWidth() + getStairs().getGapSize()
                - getStairs().getDepth() - getStairs().getNosing() + getMargin());
        arc.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                - getStairs().getRise());
        arc.drawArcFlagged(canvas, count, true);
    }

    /**
     * Waves and panel first, arcs next, aligned text last, so the text lies over the arcs.
     */
    public void drawAllOverlays(@NotNull Canvas canvas) {
        drawRightAxis(canvas);
        drawHighlights(canvas);
        drawOverlayAxis(canvas);
    }

    /**
     * Ratio above zero picks point labels whatever the threshold; otherwise a threshold of zero or
     * less adds value labels, and a positive threshold draws the left axis alone. Decorations and
     * the shaded series follow in every branch.
     */
    public void drawSeriesSet(@NotNull Canvas canvas) {
        if (AppSettings.INSTANCE.getRatio() > 0) {
            drawSeriesWithPoints(canvas);
        } else if (AppSettings.INSTANCE.getThreshold() <= 0) {
            drawSeriesBase(canvas);
        } else {
            drawLeftAxis(canvas);
        }
        drawDecorations(canvas);
        drawShadedSeries(canvas);
    }

    public void drawLabelsAll(@NotNull Canvas canvas) {
        // Right offset if it exceeds the tread width, else tread width minus depth: right offset
        // 50, tread 40 and depth 10 give 50, while right offset 30 gives 30.
        float shift = getStairs().getRightOffset() > getStairs().getTreadWidth()
                ? getStairs().getRightOffset()
                : getStairs().getTreadWidth() - getStairs().getDepth();
        // rail measures from the origin; the rise drawer below measures from the origin plus the
        // top margin.
        RailDimensionDrawer rail = new RailDimensionDrawer(getStairs(),
                canvas, topOffset);
        // The rise arrows go by the flights, one margin under the offset (getTopOffset is the
        // margin and the rise).
        RailDimensionDrawer rise = new RailDimensionDrawer(getStairs(), canvas, topOffset + getStairs().getTopMargin());
        // The side label needs at least one upper tread, the left angle at least two, and the right
        // angle more than two lower treads.
        if (AppSettings.INSTANCE.getUpperTreadCount() > 0) {
            rise.drawSideLabel(getMargin() / 2);
        }
        rise.drawSpacing(getMargin() / 2);
        rail.drawNumberedLabel(getMargin() + shift, 1);
        rail.drawTopLabel(getMargin());
        if (AppSettings.INSTANCE.getUpperTreadCount() > 1) {
            // The left angle sits at the right edge of stair width plus gap, one rise and the
            // inner padding below the upper flight.
            rail.drawAngleLeft(getMargin() + getStairs().getStairWidth()
                    + getStairs().getGapSize(), getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                    + getStairs().getRise() + getStairs().getInnerPadding());
        }
        if (AppSettings.INSTANCE.getLowerTreadCount() > 2) {
            // The right angle ends at the tread width's end, set its computed run length to the
            // left, at the bottom line less the bottom gap.
            rail.drawAngleRight(getMargin() + getStairs().getTreadWidth()
                    - rail.computeRunLength(), getStairs().getBottomLine()
                    - getStairs().getBottomGap());
        }
    }
}
