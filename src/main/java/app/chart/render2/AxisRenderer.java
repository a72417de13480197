/*
 * Draws one stair chart variant onto a Canvas by placing a series of helper painters. The
 * constructor scales a fresh ChartConfig to the largest of the primary size and the upper and
 * lower lengths, then writes the resulting total height into the shared ChartDefaults singleton.
 * Each public draw method creates its own painter, decoration or drawer and sets its x from
 * spacing plus converter widths. It sets y from offset plus converter heights, then draws a count
 * read from AppSettings. The methods share no state beyond the converter, so they can be called in
 * any order, and only drawHighlight and drawValueLabels draw extra posts through the private axis
 * helpers.
 */
package app.chart.render2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.BeamPainter;
import app.chart.label.TextLabelPainter;
import app.chart.TrackRenderer;
import app.chart.decor.BlockDecoration;
import app.chart.decor.WaveDecoration;
import app.chart.decor.ZigzagDecoration;
import app.chart.draw.StairDimensionDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.render.arrow.ArrowRenderer;
import app.stairs.types.StairSettingsCheck;
import app.stairs.types.ZigzagChecker;
import chart.render.shaded.ArcDrawer;

public final class AxisRenderer {
    private final Context context;
    /**
     * Vertical shift added to every painter y position, so the whole drawing can be moved down on
     * the canvas.
     */
    private final float offset;
    private ChartConfig converter;
    /**
     * Horizontal origin of the drawing; dimension lines use half of it so they sit in the margin
     * to the left of the stair.
     */
    private float spacing;

    public AxisRenderer(Context context, float offset) {
        this.context = context;
        this.offset = offset;
        converter = new ChartConfig(context);
        // Twice the default margin, e.g. a margin of 10 gives a spacing of 20.
        spacing = ChartDefaults.INSTANCE.getMargin() * 2;
        AppSettings appSettings = AppSettings.INSTANCE;
        // Scale to the largest of the configured sizes
        float maxValue = appSettings.getPrimarySize();
        float longerLength = appSettings.getUpperLength() > appSettings.getLowerLength() ? appSettings.getUpperLength() : appSettings.getLowerLength();
        // The test is written as !(a > b), so equal values and a NaN primary size both fall
        // through to the longer length. For example, primary 300, upper 250 and lower 400 give
        // 400.
        if (!(maxValue > longerLength)) {
            maxValue = longerLength;
        }
        // Both reference dimensions get the same value, so width and height share one scale.
        converter.setReferenceWidth(maxValue);
        converter.setReferenceHeight(maxValue);
        // The total height is read only after both reference sizes are set, and it goes into a
        // shared singleton, so the renderer constructed most recently decides the stored value.
        ChartDefaults.INSTANCE.setTotalHeight(converter.getTotalHeight());
    }

    /**
     * Draws two posts 1.6 stroke widths wide below the middle flight rise, one at spacing and one
     * ending at spacing plus one step width. Their height is two step heights, less one thickness
     * unless there are at least two primary steps. For example, step height 20 and thickness 3
     * give 40 with two primary steps and 37 with one.
     */
    private final void drawLeftAxis(Canvas canvas) {

        float f = converter.getStrokeWidth() * 1.6f;
        float height = AppSettings.INSTANCE.getPrimaryCount() > 1 ? converter.getStepHeight() * 2 : (converter.getStepHeight() * 2) - converter.getThickness();
        BlockDecoration blockDecoration = new BlockDecoration(converter, canvas);
        blockDecoration.setPosX(this.spacing);
        blockDecoration.setPosY(this.offset + converter.getUpperFlightTop() + converter.getMiddleFlightRise() + converter.getThickness());
        blockDecoration.drawRectangle(f, height);
        // Moved left by the post width f, so the second post ends at the step width edge instead
        // of starting there.
        blockDecoration.setPosX((this.spacing + converter.getStepWidth()) - f);
        blockDecoration.drawRectangle(f, height);
    }

    /**
     * Same pair of posts as drawLeftAxis, but placed at the upper flight top without the middle
     * rise, and always a full two step heights tall.
     */
    private final void drawRightAxis(Canvas canvas) {

        float f = converter.getStrokeWidth() * 1.6f;
        float height = converter.getStepHeight() * 2;
        BlockDecoration blockDecoration = new BlockDecoration(converter, canvas);
        blockDecoration.setPosX(this.spacing);
        blockDecoration.setPosY(this.offset + converter.getUpperFlightTop() + converter.getThickness());
        blockDecoration.drawRectangle(f, height);
        blockDecoration.setPosX((this.spacing + converter.getStepWidth()) - f);
        blockDecoration.drawRectangle(f, height);
    }

    /**
     * Places the arrow at the right edge of the first step column and at the top of the upper
     * flight, with one arrow set per primary step count.
     */
    public final void drawBaseline(Canvas canvas) {
        ArrowRenderer arrowRenderer = new ArrowRenderer(converter);
        arrowRenderer.setPosX(this.spacing + converter.getStepWidth());
        arrowRenderer.setPosY(this.offset + converter.getUpperFlightTop());
        arrowRenderer.drawRightArrow(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    /**
     * Draws the dimension lines; highlighted is passed through to the drawer, and offset goes to
     * its constructor rather than being added to each y here.
     */
    public final void drawGrid(Canvas canvas, boolean highlighted) {
        StairDimensionDrawer stairDimensionDrawer = new StairDimensionDrawer(converter, canvas, offset, highlighted);


        // The tread line is drawn only when there is at least one upper tread.
        if (AppSettings.INSTANCE.getRightEdgeCount() > 0) {
            stairDimensionDrawer.drawTreadLine(this.spacing / 2);
        }
        // Riser and width dimensions use half the spacing like the tread line, while the tread
        // dimension and bottom label below use the full spacing.
        stairDimensionDrawer.drawRiserDimension(this.spacing / 2);
        stairDimensionDrawer.drawWidthDimension(this.spacing / 2);
        stairDimensionDrawer.drawTreadDimension(this.spacing);
        stairDimensionDrawer.drawBottomLabel(this.spacing);

        // The slope dimension goes past the panel offset when the upper length is longer,
        // otherwise past the lower width. Equal lengths use the lower width.
        float dimensionRadius = AppSettings.INSTANCE.getUpperLength() > AppSettings.INSTANCE.getLowerLength() ? converter.getPanelOffset() : converter.getLowerWidth();

        // For example, spacing 20, panel offset 150 and extra offset 10 put the slope dimension at
        // x 180; the 2.0f is passed unchanged.
        stairDimensionDrawer.drawSlopeDimension(this.spacing + dimensionRadius + ChartDefaults.INSTANCE.getExtraOffset(), 2.0f);

        // The left angle needs at least two secondary steps; its y leaves out offset and reaches
        // one step height plus one thickness below the upper flight top.
        if (AppSettings.INSTANCE.getSecondaryCount() > 1) {
            stairDimensionDrawer.drawAngleLeft(this.spacing + converter.getStepWidth(), converter.getUpperFlightTop() + converter.getStepHeight() + converter.getThickness());
        }
        // The right angle needs more than two primary steps; x is the lower width less the run
        // length the drawer computes, and y is the total height less both margins.
        if (AppSettings.INSTANCE.getPrimaryCount() > 2) {
            stairDimensionDrawer.drawAngleRight(this.spacing + converter.getLowerWidth() - stairDimensionDrawer.computeRunLength(), converter.getTotalHeight() - converter.getTopMargin() - converter.getBottomMargin());
        }
    }

    /**
     * The posts and the beam are drawn in one call. The posts appear only with primary steps, and
     * without them the beam loses one thickness, e.g. step height 20 and thickness 3 give 17.
     */
    public final void drawHighlight(Canvas canvas) {
        if (AppSettings.INSTANCE.getPrimaryCount() > 0) {
            drawLeftAxis(canvas);
        }
        float offsetFromStart = AppSettings.INSTANCE.getPrimaryCount() > 0 ? 0.0f : converter.getThickness();
        BeamPainter beamPainter = new BeamPainter(converter, canvas);
        beamPainter.setPosX(this.spacing);
        beamPainter.setPosY(this.offset + converter.getUpperFlightTop() + converter.getMiddleFlightRise());
        // Static helper that takes the painter as its first argument; the trailing 0.0f, 4 and
        // null are passed through unchanged.
        BeamPainter.drawBeamRightDefault(beamPainter, converter.getStepHeight() - offsetFromStart, true, 0.0f, 4, null);
    }

    /**
     * Draws the right axis posts first, then a beam one step height tall from the upper flight
     * top, with the flag set to false.
     */
    public final void drawValueLabels(Canvas canvas) {
        drawRightAxis(canvas);
        BeamPainter beamPainter = new BeamPainter(converter, canvas);
        beamPainter.setPosX(spacing);
        beamPainter.setPosY(offset + converter.getUpperFlightTop());
        beamPainter.drawBeamLeft(converter.getStepHeight(), false);
    }

    public final void drawMarkers(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(converter);
        textLabelPainter.setPosX(this.spacing);
        // The risers start one step height below the upper flight top and use the third-flight
        // tread count.
        textLabelPainter.setPosY(this.offset + converter.getUpperFlightTop() + converter.getStepHeight());
        textLabelPainter.drawSideRisers(canvas, AppSettings.INSTANCE.getNumberTreadsThird());
    }

    public final void drawSideLabels(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(converter);
        // The labels start at the right edge of the first step column, one step height below the
        // middle flight rise, one per primary step.
        textLabelPainter.setPosX(this.spacing + converter.getStepWidth());
        textLabelPainter.setPosY((this.offset + converter.getUpperFlightTop()) + converter.getMiddleFlightRise() + converter.getStepHeight());
        textLabelPainter.drawVerticalLabels(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    public final void drawTitle(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(converter);
        // x is pulled back by the nosing and y starts one step height above the upper flight top
        // plus one thickness, so the labels sit over the upper treads.
        textLabelPainter.setPosX(converter.getStepWidth() - converter.getNosing() + this.spacing);
        textLabelPainter.setPosY((this.offset + converter.getUpperFlightTop()) - converter.getStepHeight() + converter.getThickness());
        textLabelPainter.drawStepLabels(canvas, AppSettings.INSTANCE.getRightEdgeCount(), true);
    }

    public final void drawSubtitle(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(converter);
        textLabelPainter.setPosX(spacing);
        textLabelPainter.setPosY(offset + converter.getUpperFlightTop() + converter.getStepHeight());
        textLabelPainter.drawSideRisers(canvas, AppSettings.INSTANCE.getNumberTreadsThird());
    }

    /**
     * The slope is drawn only with primary steps, but the horizontal bar at offset across the
     * lower width is always drawn.
     */
    public final void drawIcons(Canvas canvas) {
        ZigzagDecoration zigzagDecoration = new ZigzagDecoration(converter);
        zigzagDecoration.setPosX(converter.getStepWidth() + this.spacing);
        zigzagDecoration.setPosY(this.offset + converter.getUpperFlightTop() + converter.getMiddleFlightRise());
        if (AppSettings.INSTANCE.getPrimaryCount() > 0) {
            zigzagDecoration.drawSlope(canvas, AppSettings.INSTANCE.getLowerTreadCount());
        }
        TrackRenderer trackRenderer = new TrackRenderer(converter);
        trackRenderer.setPosX(this.spacing);
        trackRenderer.setPosY(this.offset);
        trackRenderer.drawHorizontalBar(canvas, converter.getLowerWidth());
    }

    /**
     * The wave is drawn only with secondary steps; the panel is always drawn, past the first step
     * column and the upper flight length.
     */
    public final void drawBands(Canvas canvas) {
        WaveDecoration waveDecoration = new WaveDecoration(converter);
        waveDecoration.setPosX(converter.getStepWidth() + this.spacing);
        // The wave starts one top offset below its position: at the foot of the upper flight.
        waveDecoration.setPosY(this.offset + converter.getUpperFlightTop() - converter.getTopOffset());
        if (AppSettings.INSTANCE.getSecondaryCount() > 0) {
            waveDecoration.drawWave(canvas, AppSettings.INSTANCE.getSecondaryCount());
        }
        TrackRenderer trackRenderer = new TrackRenderer(converter);
        trackRenderer.setPosX(this.spacing + converter.getStepWidth() + converter.getUpperFlightLength());
        trackRenderer.setPosY(this.offset);
        trackRenderer.drawPanel(canvas);
    }

    public final void drawBoxes(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(converter);
        arcDrawer.setPosX(this.spacing + converter.getStepWidth());
        arcDrawer.setPosY(this.offset + converter.getUpperFlightTop() + converter.getMiddleFlightRise() + converter.getStepHeight());
        // Zigzag arcs need both a zigzag type and a non-plain style; either failing falls back to
        // plain arcs, with the same lower tread count in both cases.
        if (new ZigzagChecker().isZigzagType() && !AppSettings.INSTANCE.isPlainStyle()) {
            arcDrawer.drawZigzagArcs(canvas, AppSettings.INSTANCE.getLowerTreadCount());
        } else {
            arcDrawer.drawArcs(canvas, AppSettings.INSTANCE.getLowerTreadCount());
        }
    }

    public final void drawBoxLabels(Canvas canvas) {
        // One fewer step when the settings check reports ready, e.g. secondary 5 gives 4. Only the
        // plain branch below uses this count; the zigzag branch passes the full secondary count.
        int count = new StairSettingsCheck().getReady() ? AppSettings.INSTANCE.getSecondaryCount() - 1 : AppSettings.INSTANCE.getSecondaryCount();
        ArcDrawer arcDrawer = new ArcDrawer(converter);
        arcDrawer.setPosX(converter.getStepWidth() - converter.getNosing() + this.spacing);

        arcDrawer.setPosY((offset + converter.getUpperFlightTop()) - converter.getStepHeight());

        ZigzagChecker zigzagChecker = new ZigzagChecker();
        // The De Morgan complement of the drawBoxes test, so both methods choose zigzag drawing in
        // exactly the same cases.
        if (AppSettings.INSTANCE.isPlainStyle() || !zigzagChecker.isZigzagType()) {
            arcDrawer.drawSteps(canvas, count, true);
        } else {
            arcDrawer.drawZigzagSteps(canvas, AppSettings.INSTANCE.getSecondaryCount(), false);
        }
    }

    /**
     * Side arcs for the third-flight tread count, starting one step height below the upper flight
     * top.
     */
    public final void drawCaptions(Canvas canvas) {

        ArcDrawer arcDrawer = new ArcDrawer(converter);
        arcDrawer.setPosX(this.spacing);
        arcDrawer.setPosY(this.offset + converter.getUpperFlightTop() + converter.getStepHeight());
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getNumberTreadsThird());
    }

    /**
     * The bars start one step height below the upper flight top and run for the middle flight rise
     * less one step height, e.g. rise 100 and step 20 give 80.
     */
    public final void drawFrame(Canvas canvas) {

        BlockDecoration blockDecoration = new BlockDecoration(converter, canvas);
        blockDecoration.setPosX(this.spacing);
        blockDecoration.setPosY(this.offset + converter.getUpperFlightTop() + converter.getStepHeight());
        blockDecoration.drawBars(converter.getMiddleFlightRise() - converter.getStepHeight(), false, 0.0f);
    }

    /**
     * Returns the field itself, so callers see and share any later changes to this renderer's
     * scale.
     */
    public final ChartConfig getConverter() {
        return converter;
    }
}
