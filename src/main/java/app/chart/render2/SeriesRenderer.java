/*
 * Draws a third chart variant, placing its painters like AxisRenderer but for a layout whose upper
 * parts are shifted right by one step width plus the middle flight length. The constructor scales
 * through ScaleHelper.ScaleUtil.applyScale, using the primary size and the combined flight lengths
 * less one tread length rather than the largest single size. init uses the same utility, so
 * calling it rescales whichever config it is given. Each draw method creates its own painter, so
 * they can run in any order, and drawBarsWithOffset and drawSummary add posts through the private
 * helpers.
 */
package app.chart.render2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.BeamPainter;
import app.chart.label.TextLabelPainter;
import app.chart.TrackRenderer;
import app.chart.decor.BlockDecoration;
import app.chart.decor.StepDecoration;
import app.chart.draw.StairDimensionDrawer;
import app.chart.draw.side.scale.ScaleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.render.arrow.ArrowRenderer;
import app.stairs.types.ZigzagChecker;
import chart.render.shaded.ArcDrawer;

public final class SeriesRenderer implements ScaleHelper {
    private final Context context;
    private final float offset;
    private ChartConfig converter;
    private float spacing;

    public SeriesRenderer(Context context, float offset) {
        this.context = context;
        this.offset = offset;
        this.converter = new ChartConfig(context);
        this.spacing = ChartDefaults.INSTANCE.getMargin() * 2;
        AppSettings appSettings = AppSettings.INSTANCE;
        // The second size is upper plus lower length less one tread length, e.g. 250 plus 200 less
        // 30 gives 420; the renderer itself is passed as the ScaleHelper.
        ScaleHelper.ScaleUtil.applyScale(this, this.converter, appSettings.getPrimarySize(), (appSettings.getUpperLength() + appSettings.getLowerLength()) - appSettings.getTreadLength());
    }

    /**
     * Same posts as the lower axis in AxisRenderer: 1.6 stroke widths wide and two step heights
     * tall, less one thickness unless there are at least two primary steps.
     */
    private final void drawBars(Canvas canvas) {

        float f = converter.getStrokeWidth() * 1.6f;
        float height = AppSettings.INSTANCE.getPrimaryCount() > 1 ? converter.getStepHeight() * 2 : (converter.getStepHeight() * 2) - converter.getThickness();
        BlockDecoration blockDecoration = new BlockDecoration(converter, canvas);
        blockDecoration.setPosX(this.spacing);
        blockDecoration.setPosY(this.offset + converter.getUpperFlightTop() + converter.getMiddleFlightRise() + converter.getThickness());
        blockDecoration.drawRectangle(f, height);
        blockDecoration.setPosX((this.spacing + converter.getStepWidth()) - f);
        blockDecoration.drawRectangle(f, height);
    }

    /**
     * The upper pair of posts is always a full two step heights tall and starts one thickness
     * below the upper flight top.
     */
    private final void drawTrend(Canvas canvas) {

        float f = converter.getStrokeWidth() * 1.6f;
        float height = converter.getStepHeight() * 2;
        BlockDecoration blockDecoration = new BlockDecoration(converter, canvas);
        // Posts are shifted right by one step width plus the middle flight's run.
        blockDecoration.setPosX(this.spacing + converter.getStepWidth() + converter.getMiddleFlightLength());
        blockDecoration.setPosY(this.offset + converter.getUpperFlightTop() + converter.getThickness());
        blockDecoration.drawRectangle(f, height);
        // The second post's right edge ends at spacing plus the middle run plus two step widths.
        blockDecoration.setPosX(this.spacing + converter.getMiddleFlightLength() + converter.getStepWidth() * 2 - f);
        blockDecoration.drawRectangle(f, height);
    }

    /**
     * Draws two parts: a center arrow for the converter's step count at the middle flight rise,
     * then a panel at the panel offset along the top.
     */
    public final void drawSeriesLine(Canvas canvas) {

        ArrowRenderer arrowRenderer = new ArrowRenderer(converter);
        float f = this.spacing + converter.getStepWidth();
        arrowRenderer.setPosX(f);
        float f2 = this.offset;
        float topOffset = converter.getUpperFlightTop();
        arrowRenderer.setPosY((f2 + topOffset) + converter.getMiddleFlightRise());
        arrowRenderer.drawCenterArrow(canvas, converter.getStepCount());

        TrackRenderer trackRenderer = new TrackRenderer(converter);
        trackRenderer.setPosX(this.spacing + converter.getPanelOffset());
        trackRenderer.setPosY(this.offset);
        trackRenderer.drawPanel(canvas);
    }

    public final void drawPoints(Canvas canvas) {

        TrackRenderer trackRenderer = new TrackRenderer(converter);
        trackRenderer.setPosX(this.spacing);
        trackRenderer.setPosY(this.offset);
        // A horizontal bar at offset from spacing across the side bar length.
        trackRenderer.drawHorizontalBar(canvas, converter.getSideBarLength());
    }

    public final ChartConfig getConverter() {
        return converter;
    }

    /**
     * Like drawGrid in AxisRenderer but with a step dimension instead of a tread dimension, and a
     * slope dimension past the side bar length with 18.0f passed unchanged.
     */
    public final void drawSeries(Canvas canvas, boolean highlighted) {
        StairDimensionDrawer stairDimensionDrawer = new StairDimensionDrawer(converter, canvas, offset, highlighted);
        // The tread line is drawn only when there is at least one upper tread.
        if (AppSettings.INSTANCE.getRightEdgeCount() > 0) {
            stairDimensionDrawer.drawTreadLine(this.spacing / 2);
        }
        stairDimensionDrawer.drawRiserDimension(this.spacing / 2);
        stairDimensionDrawer.drawWidthDimension(this.spacing / 2);
        stairDimensionDrawer.drawStepDimension(this.spacing);
        stairDimensionDrawer.drawSlopeDimension(this.spacing + converter.getSideBarLength(), 18.0f);
        // The left angle needs more than one tertiary step, and its y also includes the middle
        // flight rise; offset is left to the drawer's constructor.
        if (AppSettings.INSTANCE.getTertiaryCount() > 1) {
            stairDimensionDrawer.drawAngleLeft(this.spacing + converter.getStepWidth(), converter.getUpperFlightTop() + converter.getMiddleFlightRise() + converter.getStepHeight() + converter.getThickness());
        }
    }

    @Override // app.chart.draw.side.scale.ScaleHelper
    public void init(ChartConfig convert, float diameter, float controls) {
        ScaleHelper.ScaleUtil.applyScale(this, convert, diameter, controls);
    }

    public final void drawBarsWithOffset(Canvas canvas, float amount, boolean reset) {
        // The beam height comes from the caller and the beam spans the stair width. Without
        // primary steps a thickness is taken off, e.g. amount 30 and thickness 2 give 28.
        float thickness = AppSettings.INSTANCE.getPrimaryCount() > 0 ? 0.0f : converter.getThickness();
        // The posts are drawn before the beam, and only when the thickness above was zero.
        if (AppSettings.INSTANCE.getPrimaryCount() > 0) {
            drawBars(canvas);
        }
        BeamPainter beamPainter = new BeamPainter(converter, canvas);
        beamPainter.setPosX(this.spacing);
        beamPainter.setPosY((this.offset + converter.getUpperFlightTop()) + converter.getMiddleFlightRise());
        BeamPainter.drawBeamRightDefault(beamPainter, amount - thickness, reset, 0.0f, 4, null);
    }

    /**
     * Draws the upper posts first, then a beam one step height tall at the upper flight top, past
     * the middle run, with the flag set to true.
     */
    public final void drawSummary(Canvas canvas) {
        drawTrend(canvas);
        BeamPainter beamPainter = new BeamPainter(converter, canvas);
        beamPainter.setPosX(spacing + converter.getStepWidth() + converter.getMiddleFlightLength());
        beamPainter.setPosY(offset + converter.getUpperFlightTop());
        beamPainter.drawBeamLeft(converter.getStepHeight(), true);
    }

    public final void drawLegend(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(converter);
        // x is pulled back by a marker width and gap from the step column edge, e.g. spacing 20,
        // step 30, marker 5 and gap 2 give 43.
        textLabelPainter.setPosX(spacing + ((converter.getStepWidth() - converter.getMarkerWidth()) - converter.getMarkerGap()));
        // One step height above the middle flight rise, plus one thickness, using the third-flight
        // tread count.
        textLabelPainter.setPosY(offset + converter.getUpperFlightTop() + converter.getMiddleFlightRise() - converter.getStepHeight() + converter.getThickness());
        textLabelPainter.drawStepLabels(canvas, AppSettings.INSTANCE.getNumberTreadsThird(), true);
    }

    public final void drawCaption(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(converter);
        textLabelPainter.setPosX(spacing);
        // The risers start at the middle flight rise and use the primary count; drawNote makes the
        // same calls.
        textLabelPainter.setPosY(offset + converter.getUpperFlightTop() + converter.getMiddleFlightRise());
        textLabelPainter.drawSideRisers(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    public final void drawMarkerLabels(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(converter);
        // The upper risers start at offset, past the step column and the middle run, one per upper
        // tread; drawDetail makes the same calls.
        textLabelPainter.setPosX(spacing + converter.getStepWidth() + converter.getMiddleFlightLength());
        textLabelPainter.setPosY(offset);
        textLabelPainter.drawSideRisers(canvas, AppSettings.INSTANCE.getRightEdgeCount());
    }

    public final void drawNote(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(converter);
        textLabelPainter.setPosX(spacing);
        textLabelPainter.setPosY(offset + converter.getUpperFlightTop() + converter.getMiddleFlightRise());
        textLabelPainter.drawSideRisers(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    public final void drawDetail(Canvas canvas) {
        TextLabelPainter textLabelPainter = new TextLabelPainter(converter);
        textLabelPainter.setPosX(spacing + converter.getStepWidth() + converter.getMiddleFlightLength());
        textLabelPainter.setPosY(offset);
        textLabelPainter.drawSideRisers(canvas, AppSettings.INSTANCE.getRightEdgeCount());
    }

    public final void drawSlope(Canvas canvas) {

        StepDecoration stepDecoration = new StepDecoration(converter);
        stepDecoration.setPosX(converter.getStepWidth() + this.spacing);
        // The step decoration adds the top offset itself: its foot meets the lower landing.
        stepDecoration.setPosY(this.offset + converter.getUpperFlightTop() + converter.getMiddleFlightRise() - converter.getTopOffset());
        // The step decoration is drawn only with tertiary steps.
        if (AppSettings.INSTANCE.getTertiaryCount() > 0) {
            stepDecoration.drawStep(canvas, AppSettings.INSTANCE.getTertiaryCount());
        }
    }

    /**
     * x and y match drawLegend except that no thickness is added; both branches draw the tertiary
     * count with the flag false.
     */
    public final void drawDots(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(converter);
        arcDrawer.setPosX((converter.getStepWidth() - converter.getMarkerGap() - converter.getMarkerWidth()) + this.spacing);
        arcDrawer.setPosY(((offset + converter.getUpperFlightTop()) + converter.getMiddleFlightRise()) - converter.getStepHeight());
        ZigzagChecker zigzagChecker = new ZigzagChecker();
        // Shaded steps are drawn for a plain style or a non-zigzag type, and zigzag steps only
        // when neither holds.
        if (AppSettings.INSTANCE.isPlainStyle() || !zigzagChecker.isZigzagType()) {
            arcDrawer.drawShadedSteps(canvas, AppSettings.INSTANCE.getTertiaryCount(), false);
        } else {
            arcDrawer.drawZigzagSteps(canvas, AppSettings.INSTANCE.getTertiaryCount(), false);
        }
    }

    public final void drawSide(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(converter);
        arcDrawer.setPosX(spacing);
        arcDrawer.setPosY(offset + converter.getUpperFlightTop() + converter.getMiddleFlightRise());
        // Side arcs for the primary count, from spacing at the middle flight rise.
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    public final void drawSideMarks(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(converter);
        arcDrawer.setPosX(spacing + converter.getStepWidth() + converter.getMiddleFlightLength());
        arcDrawer.setPosY(offset);
        // One more arc than upper treads: one per upper riser.
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getRightEdgeCount() + 1);
    }

    public final void drawHighlights(Canvas canvas) {

        BlockDecoration blockDecoration = new BlockDecoration(converter, canvas);
        blockDecoration.setPosX(this.spacing);
        blockDecoration.setPosY((this.offset + converter.getUpperFlightTop()) + converter.getMiddleFlightRise() + converter.getStepHeight());
        // Bars are drawn only with primary steps; their length is the lower flight's rise less one
        // step height.
        if (AppSettings.INSTANCE.getPrimaryCount() > 0) {
            blockDecoration.drawBars(converter.getLowerFlightRise() - converter.getStepHeight(), false, 0.0f);
        }
    }

    public final void drawAnnotations(Canvas canvas) {

        // Start and length trade one step height, so the bars end at the same y either way. With
        // thickness 3, step 20 and top 100, reversed gives start 3 and length 120, and otherwise
        // start 23 and length 100, both reaching 123.
        float startOffset = AppSettings.INSTANCE.isReversed() ? converter.getThickness() : converter.getThickness() + converter.getStepHeight();
        float length = AppSettings.INSTANCE.isReversed() ? converter.getUpperFlightTop() + converter.getStepHeight() : converter.getUpperFlightTop();
        BlockDecoration blockDecoration = new BlockDecoration(converter, canvas);
        blockDecoration.setPosX(this.spacing + converter.getStepWidth() + converter.getMiddleFlightLength());
        blockDecoration.setPosY(this.offset + startOffset);
        // The bars are drawn only with secondary steps, though start and length are worked out
        // first.
        if (AppSettings.INSTANCE.getSecondaryCount() > 0) {
            blockDecoration.drawBars(length, false, 0.0f);
        }
    }

    /**
     * Alias of getConverter, returning the same shared config.
     */
    public ChartConfig getModel() {
        return getConverter();
    }
}
