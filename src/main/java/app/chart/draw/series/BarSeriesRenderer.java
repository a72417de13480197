package app.chart.draw.series;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.RailDimensions;
import app.chart.draw.StairDimensionDrawer;
import app.chart.TrackRenderer;
import app.chart.decor.TickDecoration;
import app.chart.highlight.ArrowPainter;
import app.chart.label.TextLabelPainter;
import chart.render.shaded.ArcDrawer;
import chart.render.shaded.ShadedBarRenderer;
import app.chart.paint.DotRenderer;
import com.stairs.app.chart.draw.shape.ShapeArrowPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.ZigzagChecker;

/**
 * Renderer for bar series charts (top and bottom sections).
 *
 * This class handles the rendering of the bar section,
 * including:
 * <ul>
 *   <li>Arrows, ticks and text labels</li>
 *   <li>Shaded bars, arcs and dots</li>
 *   <li>Dimension markers</li>
 * </ul>
 *
 * Rendering parameters are taken from the current {@link AppSettings}.
 */
public final class BarSeriesRenderer {

    private final Context context;
    /**
     * Built once in the constructor and shared by every painter in this class.
     */
    private ChartConfig chartConfig;
    private final float offset;

    private float padding;

    /**
     * Creates a bar series renderer for the given context and vertical offset.
     *
     * @param context used to create the chart config
     * @param offset  vertical offset of the chart within the canvas
     */
    public BarSeriesRenderer(Context context, float offset) {
        this.context = context;
        this.offset = offset;

        // create a new figure for calculation
        this.chartConfig = new ChartConfig(context);
        // Twice the base margin, read before apply() below runs, so any change apply makes to the
        // base margin does not reach it. drawOverlay uses half of it. E.g. a base margin of 8
        // gives padding 16.
        this.padding = ChartDefaults.INSTANCE.getBaseMargin() * 2;

        // scale is at least the larger of the two label heights
        float scale = AppSettings.INSTANCE.getMiddleStairLength();
        float target;
        float heightA = AppSettings.INSTANCE.getUpperStairLength();
        float heightB = AppSettings.INSTANCE.getLowerStairLength();
        // On a tie, or when height A is NaN, height B is taken.
        if (heightA > heightB) {
            target = AppSettings.INSTANCE.getUpperStairLength();
        } else {
            target = AppSettings.INSTANCE.getLowerStairLength();
        }
        // A NaN minimum is replaced by the target. E.g. a minimum of 1.0 with heights 1.2 and 0.9
        // gives a scale of 1.2.
        if (!(scale > target)) scale = target;
        chartConfig.setScale(scale);
        chartConfig.setTextScale(scale);
        // This pushes this config's panel height into the shared ChartDefaults instance. Each
        // renderer constructed afterwards pushes its own.
        ChartDefaults.INSTANCE.apply(chartConfig.getTotalHeight());
    }

    /**
     * Draws text labels for the primary rail (left side).
     *
     * @param canvas active canvas
     */
    private void drawValueLabels(Canvas canvas) {
        TextLabelPainter valueLabels = new TextLabelPainter(chartConfig);
        valueLabels.setPosX(padding);
        // Same anchor as drawBarValueTexts and drawBarHeader: two winder rises and a riser below
        // the middle top.
        valueLabels.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getMiddleFlightRise() + (chartConfig.getWinderRise() * 2) + chartConfig.getStepHeight());
        valueLabels.drawSideRisers(canvas, AppSettings.INSTANCE.getLowerSteps());
    }

    /**
     * Draws text labels along the right‑side (secondary) series.
     *
     * @param canvas active canvas
     */
    private void drawTopLabels(Canvas canvas) {
        TextLabelPainter topTicks = new TextLabelPainter(chartConfig);
        // The right rail x is padding + stair width + middle run, e.g. 16 + 200 + 30 = 246. Every
        // right-side painter here uses this same x.
        topTicks.setPosX(padding +
                chartConfig.getStepWidth() +
                chartConfig.getMiddleFlightLength());
        // Anchored at the bare offset, without the top offset.
        topTicks.setPosY(offset);
        topTicks.drawSideRisers(canvas, AppSettings.INSTANCE.getNumberTreadsFourth());
    }

    /**
     * Draws the top arrow on the right‑side rail below the tread thickness.
     *
     * @param canvas active canvas
     */
    private void drawBarShadows(Canvas canvas) {
        ArrowPainter arrowRenderer = new ArrowPainter(chartConfig);
        arrowRenderer.setPosX(padding +
                chartConfig.getMiddleFlightLength() + chartConfig.getStepWidth());

        arrowRenderer.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getThickness());
        arrowRenderer.drawArrowTop(canvas);
    }

    /**
     * Draws the arrow sized by the lower tread count on the primary rail.
     *
     * @param canvas active canvas
     */
    private void drawBarFills(Canvas canvas) {
        ArrowPainter arrowRenderer = new ArrowPainter(chartConfig);
        arrowRenderer.setPosX(padding);
        // Same anchor as drawBarOutlines and drawBarLegend: one winder rise below the middle
        // flight.
        arrowRenderer.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getMiddleFlightRise() +
                chartConfig.getWinderRise());
        arrowRenderer.drawArrowAt(canvas, AppSettings.INSTANCE.getLowerSteps());
    }

    /**
     * Draws the bottom arrow on the primary rail.
     *
     * @param canvas active canvas
     */
    private void drawBarOutlines(Canvas canvas) {
        ArrowPainter arrowRenderer = new ArrowPainter(chartConfig);
        arrowRenderer.setPosX(padding);
        arrowRenderer.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getMiddleFlightRise() +
                chartConfig.getWinderRise());
        arrowRenderer.drawArrowBottom(canvas);
    }

    /**
     * Draws the side arrow on the right‑side rail below the tread thickness.
     *
     * @param canvas active canvas
     */
    private void drawBarHighlights(Canvas canvas) {
        ArrowPainter arrowRenderer = new ArrowPainter(chartConfig);

        arrowRenderer.setPosX(padding +
                chartConfig.getMiddleFlightLength() + chartConfig.getStepWidth());
        arrowRenderer.setPosY(offset +
                chartConfig.getUpperFlightTop() + chartConfig.getThickness());
        arrowRenderer.drawArrowSide(canvas);
    }

    /**
     * Draws the rotated label text near the right end of the chart.
     *
     * @param canvas active canvas
     */
    private void drawBarTitles(Canvas canvas) {
        TextLabelPainter footerText = new TextLabelPainter(chartConfig);
        // Same x as drawBarMarkers. The y here adds the tread thickness, so the text sits that much
        // below the arcs.
        footerText.setPosX(
                (chartConfig.getStepWidth() -
                chartConfig.getNosing()) + padding
        );
        footerText.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getMiddleFlightRise() -
                chartConfig.getStepHeight() +
                chartConfig.getThickness() +
                chartConfig.getWinderRise());
        footerText.drawRotatedText(canvas, AppSettings.INSTANCE.getNumberTreadsThird(), true);
    }

    /**
     * Draws plain value text along the primary baseline.
     *
     * @param canvas active canvas
     */
    private void drawBarValueTexts(Canvas canvas) {
        TextLabelPainter valueText = new TextLabelPainter(chartConfig);
        valueText.setPosX(padding);
        valueText.setPosY(
                offset +
                        chartConfig.getUpperFlightTop() +
                        chartConfig.getMiddleFlightRise() +
                        chartConfig.getWinderRise() * 2 +
                        chartConfig.getStepHeight()
        );
        valueText.drawSideRisers(canvas, AppSettings.INSTANCE.getLowerSteps());
    }

    /**
     * Draws plain value text along the right‑side (secondary) baseline,
     * mirroring {@link #drawBarValueTexts(Canvas)}.
     *
     * @param canvas active canvas
     */
    private void drawBarTopTexts(Canvas canvas) {
        TextLabelPainter topText = new TextLabelPainter(chartConfig);
        topText.setPosX(
                padding + chartConfig.getStepWidth() + chartConfig.getMiddleFlightLength()
        );
        topText.setPosY(offset);
        topText.drawSideRisers(canvas, AppSettings.INSTANCE.getNumberTreadsFourth());
    }

    /**
     * Draws the base arrow on the primary rail below the tread thickness.
     *
     * @param canvas active canvas
     */
    private void drawBarAxisLines(Canvas canvas) {
        ShapeArrowPainter baseArrow =
                new ShapeArrowPainter(chartConfig, canvas);
        baseArrow.setPosX(padding);
        baseArrow.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getMiddleFlightRise() +
                chartConfig.getWinderRise() +
                chartConfig.getThickness());
        baseArrow.drawBaseArrow();
    }

    /**
     * Draws the top arrow on the secondary (right‑side) rail.
     *
     * @param canvas active canvas
     */
    private void drawBarAxisTicks(Canvas canvas) {
        ShapeArrowPainter headArrow =
                new ShapeArrowPainter(chartConfig, canvas);
        headArrow.setPosX(
                padding + chartConfig.getMiddleFlightLength() + chartConfig.getStepWidth()
        );
        headArrow.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getWinderRise() +
                chartConfig.getThickness());
        headArrow.drawTopArrow();
    }

    /**
     * Draws the dots for the bar section, using the middle tread count.
     *
     * @param canvas active canvas
     */
    private void drawBarGridLines(Canvas canvas) {
        DotRenderer dots = new DotRenderer(chartConfig);
        dots.setPosX(padding + chartConfig.getStepWidth());
        dots.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getMiddleFlightRise() +
                chartConfig.getWinderRise() +
                chartConfig.getThickness());
        dots.drawDots(canvas, AppSettings.INSTANCE.getNumberTreadsThird(), false);
    }

    /**
     * Draws the shaded bars on the primary rail for the winder count.
     *
     * @param canvas active canvas
     */
    private void drawBarLegend(Canvas canvas) {
        ShadedBarRenderer barRenderer = new ShadedBarRenderer(chartConfig);
        barRenderer.setPosX(padding);
        barRenderer.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getMiddleFlightRise() +
                chartConfig.getWinderRise());
        barRenderer.drawBars(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    /**
     * Draws the stacked shaded bars on the right‑side rail for the winder count.
     *
     * @param canvas active canvas
     */
    private void drawBarFooter(Canvas canvas) {
        ShadedBarRenderer barRenderer = new ShadedBarRenderer(chartConfig);
        barRenderer.setPosX(padding +
                chartConfig.getMiddleFlightLength() + chartConfig.getStepWidth());
        barRenderer.setPosY(offset + chartConfig.getUpperFlightTop());
        barRenderer.drawStackedBars(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    /**
     * Entry point: draws the horizontal track bar at the chart origin.
     *
     * @param canvas active canvas
     */
    public void drawBaseline(Canvas canvas){
        TrackRenderer barLine = new TrackRenderer(chartConfig);
        barLine.setPosX(padding);

        barLine.setPosY(offset);
        barLine.drawHorizontalBar(canvas, chartConfig.getSideBarLength());
    }

    public void drawBackdrop(Canvas canvas){
        // Drawing order is grid dots, then arcs, then rotated text, so the text ends up on top.
        drawBarGridLines(canvas);
        drawBarMarkers(canvas);
        drawBarTitles(canvas);
    }

    /**
     * Entry point: draws the primary series set, the baseline and the dimensions.
     *
     * @param canvas active canvas
     */
    public void drawAllBars(Canvas canvas) {
        // Variant triage: a start offset > 0 wins over an end offset <= 0. The remaining case
        // (start <= 0, end > 0) draws the base arrow and the tick blocks.
        if (AppSettings.INSTANCE.getStartOffset() > 0){
            drawBarOutlines(canvas);
        } else if(AppSettings.INSTANCE.getEndOffset() <= 0){
            drawBarFills(canvas);
        } else {
            drawBarAxisLines(canvas);
        }
        // The same conditions are tested again, so each variant's arrow is drawn before its text
        // or blocks.
        if (AppSettings.INSTANCE.getStartOffset() > 0){
            drawBarValueTexts(canvas);
        } else if(AppSettings.INSTANCE.getEndOffset() <= 0){
            drawValueLabels(canvas);
        } else {
            drawBarGroups(canvas);
        }
        // The legend, arcs and baseline paint over the variant parts. drawOverlay runs last so the
        // dimensions stay on top.
        drawBarLegend(canvas);
        drawBarHeader(canvas);
        drawBaseline(canvas);
        drawOverlay(canvas, AppSettings.INSTANCE.isShadowed());
    }

    /**
     * Entry point: draws the secondary series mirrored around the right rail.
     *
     * @param canvas active canvas
     */
    public void drawMirrored(Canvas canvas) {
        float axisX = padding + chartConfig.getMiddleFlightLength() + chartConfig.getStepWidth();

        // Every draw until restore() is mirrored. The restore must pair with this save so that
        // later draws are not flipped.
        canvas.save();
        // Scaling about axisX and then translating by -stairWidth maps local x to 2*axisX +
        // stairWidth - x. With axisX 100 and stairWidth 50, x 100 lands at 150 and x 150 lands at
        // 100. Right-rail parts drawn from axisX therefore flip within the same span, text
        // included.
        canvas.scale(-1f, 1f, axisX, 0);
        canvas.translate(-chartConfig.getStepWidth(), 0);

        if (AppSettings.INSTANCE.getStartOffset() > 0){
            drawBarHighlights(canvas);

        } else if(AppSettings.INSTANCE.getEndOffset() <= 0){
            drawBarShadows(canvas);
        } else {
            drawBarAxisTicks(canvas);
        }

        drawBarFooter(canvas);
        canvas.restore();
    }

    /**
     * Entry point: draws the back summary group (right rail + local labels).
     *
     * @param canvas active canvas
     */
    public void drawSummary(Canvas canvas) {
        // When start <= 0 and end > 0, the tick blocks are drawn in place of the text.
        if (AppSettings.INSTANCE.getStartOffset() > 0){
            drawBarTopTexts(canvas);
        } else if(AppSettings.INSTANCE.getEndOffset() <= 0){
            drawTopLabels(canvas);
        } else {
            drawBarStacks(canvas);
        }
        drawBarSubtitles(canvas);
    }

    /**
     * Draws the arcs near the right end of the primary rail.
     *
     * <p>Outlined arcs are drawn for one‑sided zigzag stairs,
     * filled arcs otherwise.</p>
     *
     * @param canvas active canvas
     */
    private void drawBarMarkers(Canvas canvas) {
        ArcDrawer capRenderer = new ArcDrawer(chartConfig);
        float startX =
                (chartConfig.getStepWidth() -
                        chartConfig.getNosing()) + padding;
        capRenderer.setPosX(startX);
        capRenderer.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getMiddleFlightRise() -
                chartConfig.getStepHeight() +
                chartConfig.getWinderRise());

        ZigzagChecker zigzagChecker = new ZigzagChecker();
        // mask 4: the boolean argument takes its default value
        if (AppSettings.INSTANCE.isTwoSided() || !zigzagChecker.isZigzagType()) {
            ArcDrawer.drawArcFill$default(capRenderer, canvas, AppSettings.INSTANCE.getNumberTreadsThird(), false, 4, null);
        } else {
            ArcDrawer.drawArcOutline$default(capRenderer, canvas, AppSettings.INSTANCE.getNumberTreadsThird(), false, 4, null);
        }
    }

    /**
     * Draws the arc segments on the primary rail.
     *
     * @param canvas active canvas
     */
    private void drawBarHeader(Canvas canvas) {
        ArcDrawer classArc = new ArcDrawer(chartConfig);
        classArc.setPosX(padding);
        classArc.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getMiddleFlightRise() +
                chartConfig.getWinderRise() * 2 +
                chartConfig.getStepHeight());
        classArc.drawSideArcs(canvas, AppSettings.INSTANCE.getLowerSteps());
    }

    /**
     * Draws the arc segments along the back (right) side.
     *
     * @param canvas active canvas
     */
    private void drawBarSubtitles(Canvas canvas) {
        ArcDrawer backArc = new ArcDrawer(chartConfig);
        float startX = padding + chartConfig.getStepWidth() + chartConfig.getMiddleFlightLength();
        backArc.setPosX(startX);
        backArc.setPosY(offset);
        backArc.drawSideArcs(canvas, AppSettings.INSTANCE.getNumberTreadsFourth() + 1);
    }

    /**
     * Draws the pair of tick blocks on the primary rail.
     *
     * <p>Offsets depend on the winder count.</p>
     *
     * @param canvas active canvas
     */
    private void drawBarGroups(Canvas canvas) {
        float barTop = 0;

        // Above 2 winders, the first block starts one riser lower and is one riser shorter, so
        // both blocks end riser + winder rise below their common base. E.g. with thickness 10,
        // riser 5 and winder rise 20, the first starts at 15 with length 10 and the second at 10
        // with length 15. Both end at 25.
        if (AppSettings.INSTANCE.getWinderCount() > 2) {
            barTop += chartConfig.getThickness() + chartConfig.getStepHeight();
        } else {
            barTop += chartConfig.getThickness();
        }

        float yMarker = 0;

        if (AppSettings.INSTANCE.getWinderCount() > 2) {
            yMarker = chartConfig.getStepHeight() +
                    chartConfig.getWinderRise() -
                    chartConfig.getThickness();
            yMarker -= chartConfig.getStepHeight();
        } else {
            yMarker = chartConfig.getStepHeight() + chartConfig.getWinderRise();
            yMarker -= chartConfig.getThickness();
        }

        float outerMarker = 0;

        // The second block is extended by a riser above 2 winders.
        if (AppSettings.INSTANCE.getWinderCount() > 2) {
            outerMarker = chartConfig.getStepHeight();
        }

        TickDecoration bodyMarker =
                new TickDecoration(chartConfig, canvas);
        bodyMarker.setPosX(padding);
        bodyMarker.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getMiddleFlightRise() +
                chartConfig.getWinderRise() +
                barTop);
        bodyMarker.drawBlock(yMarker, chartConfig.getBarWidth());

        bodyMarker.setPosX(
                bodyMarker.getPosX() +
                        (chartConfig.getStepWidth() - chartConfig.getBarWidth()));

        // The second block always starts at the tread thickness, so adding the riser back keeps its
        // end level with the first block.
        yMarker += outerMarker;
        bodyMarker.setPosY(offset +
                chartConfig.getUpperFlightTop() +
                chartConfig.getMiddleFlightRise() +
                chartConfig.getWinderRise() +
                chartConfig.getThickness());
        bodyMarker.drawBlock(yMarker, chartConfig.getBarWidth());
    }

    /**
     * Draws the pair of tick blocks with their ticks on the back (right) side.
     *
     * @param canvas active canvas
     */
    private void drawBarStacks(Canvas canvas) {
        float barTop = 0;

        // Inversion moves one riser from the start into startLead, so the first block ends at
        // offset + thickness + upper flight top + rightInset either way.
        if (AppSettings.INSTANCE.isInverted()) {
            barTop += chartConfig.getThickness();
        } else {
            barTop += chartConfig.getThickness() + chartConfig.getStepHeight();
        }

        float startLead = 0;

        if (AppSettings.INSTANCE.isInverted()) {
            startLead += chartConfig.getUpperFlightTop() + chartConfig.getStepHeight();
        } else {
            startLead += chartConfig.getUpperFlightTop();
        }

        startLead += chartConfig.getRightInset();

        float yMarker = 0;

        float safetyGap = chartConfig.getStepHeight();

        // Four winders lengthen the second block and adds one more tick.
        boolean excludeCount = false;
        if (AppSettings.INSTANCE.getWinderCount() == 4) {
            yMarker = chartConfig.getStepHeight();
            excludeCount = true;
        }

        TickDecoration markerTicks = new TickDecoration(chartConfig, canvas);
        markerTicks.setPosX(padding + chartConfig.getStepWidth() + chartConfig.getMiddleFlightLength());
        markerTicks.setPosY(offset + barTop);
        // The first block is one riser shorter than startLead.
        markerTicks.drawBlock(startLead - safetyGap, chartConfig.getBarWidth());

        // This is called before the x move, so these segmentCount ticks belong to the first block.
        markerTicks.drawTicks(AppSettings.INSTANCE.getSegmentCount());

        // Move to the right edge for the second block.
        markerTicks.setPosX(markerTicks.getPosX() +
                (chartConfig.getStepWidth() - chartConfig.getBarWidth()));
        markerTicks.drawBlock(startLead + yMarker, chartConfig.getBarWidth());

        // The second block gets one more tick than the first, or two more for type 4. E.g. a
        // segmentCount of 3 gives 4 ticks, or 5 for type 4.
        int ticks = AppSettings.INSTANCE.getSegmentCount() + 1;
        if (excludeCount) {
            ticks += 1;
        }
        markerTicks.drawTicks(ticks);
    }

    /**
     * Draws the stair and rail dimensions.
     *
     * @param canvas   active canvas
     * @param shadowed whether the dimensions are drawn shadowed
     */
    public void drawOverlay(Canvas canvas, boolean shadowed) {
        StairDimensionDrawer dimensions = new StairDimensionDrawer(chartConfig, canvas, offset, shadowed);
        // Half the padding equals the base margin read at construction.
        dimensions.drawTreadLine(padding / 2);
        dimensions.drawRiserDimension(padding / 2);
        dimensions.drawWidthDimension(padding / 2);
        dimensions.drawTreadDimension(padding);
        dimensions.drawSlopeDimension(padding + chartConfig.getSideBarLength(), 18);
        // The left angle is drawn only for more than one middle tread.
        if (AppSettings.INSTANCE.getNumberTreadsThird() > 1) {
            dimensions.drawAngleLeft(padding +
                    chartConfig.getStepWidth() + chartConfig.getRightInset(),
                    chartConfig.getUpperFlightTop() +
                    chartConfig.getMiddleFlightRise() +
                    chartConfig.getWinderRise() +
                    chartConfig.getThickness() +
                    chartConfig.getRightInset());
        }

        RailDimensions dimension = new RailDimensions(chartConfig, canvas, shadowed);
        dimension.drawRailEdge(padding + chartConfig.getStepWidth() + chartConfig.getMiddleFlightLength(), offset + chartConfig.getUpperFlightTop(), 2);
        // The rail corner is drawn only for three winders.
        if (AppSettings.INSTANCE.getWinderCount() == 3) {
            dimension.drawRailCorner(padding + chartConfig.getStepWidth() + chartConfig.getMiddleFlightLength() + chartConfig.getLegendWidth() + chartConfig.getRightInset(), offset + chartConfig.getUpperFlightTop());
        }
    }

    /**
     * Returns the live config rather than a copy, so changes made through it show up in later
     * draws.
     */
    public ChartConfig getConfig() {
        return chartConfig;
    }
}
