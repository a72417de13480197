/*
 * Paints the chart onto an Android Canvas in four layers (background, labels, overlay and ring),
 * which a caller invokes directly or through the drawTertiary, drawSecondary, drawPrimary and
 * drawHighlight aliases. The constructor builds one ChartConfig, sizes its width from
 * AppSettings.INSTANCE and publishes the canvas height to the static ChartDefaults.AngleSource.
 * Helpers then read that config and, for counts, the AppSettings singleton at draw time. The label
 * and ring layers fill slots by one rule: a positive landing length first, else a nosing depth of
 * zero or less, else the nosing variant.
 */
package app.chart.draw.series;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.RailDimensions;
import app.chart.draw.StairDimensionDrawer;
import app.chart.TrackRenderer;
import app.chart.decor.TickDecoration;
import app.chart.paint.CirclePainter;
import com.example.app.chart.render.round.HandRenderer;
import com.stairs.app.chart.draw.shape.ShapeArrowPainter;
import chart.render.shaded.ArcDrawer;
import chart.render.shaded.ShadedBarRenderer;
import app.chart.highlight.ArrowPainter;
import app.chart.label.TextLabelPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.ZigzagChecker;

/**
 * Draws the chart in separate layers. Each helper builds a fresh painter from the shared settings
 * and places it at x = padding (plus step or marker offsets) and y = margin + the upper flight top
 * plus the stacked middle flight rise, winder rises and tread thickness. Within a layer, later calls paint over earlier ones.
 */
public final class WatchFaceRenderer {

    private final Context context;
    /**
     * Base x for painters: twice ChartDefaults.AngleSource.getMargin(), read once at construction.
     * Dimension labels use half of it.
     */
    private float padding;
    /**
     * Vertical offset added to painter y positions and also handed to StairDimensionDrawer.
     */
    private final float margin;
    /**
     * One ChartConfig shared by each painter built here and returned as-is by getSettings and
     * getConfig.
     */
    private ChartConfig settings;

    /**
     * Width is the largest of minSpan, upperWidth and lowerWidth; with minSpan 300, upper 260 and
     * lower 320 it is 320. A NaN minSpan falls through the !(a > b) test to the larger of the two
     * widths.
     */
    public WatchFaceRenderer(Context context, float offset) {
        this.context = context;
        this.margin = offset;
        this.settings = new ChartConfig(context);
        this.padding = ChartDefaults.AngleSource.getMargin() * 2;
        AppSettings appSettings = AppSettings.INSTANCE;
        float radius = appSettings.getMinSpan();
        float alternative = appSettings.getUpperWidth() > appSettings.getLowerWidth() ? appSettings.getUpperWidth() : appSettings.getLowerWidth();
        if (!(radius > alternative)) {
            radius = alternative;
        }
        settings.setCanvasWidth(radius);
        settings.setContentWidth(radius);
        // Height is read only after both widths are set and is written into static
        // ChartDefaults.AngleSource state, so building another renderer overwrites it.
        ChartDefaults.AngleSource.setCanvasHeight(settings.getCanvasHeight());
    }

    /**
     * Identical to drawPointer in placement and call, so the landing and no-nosing branches of
     * drawLabelLayer draw the same middle risers, one winder rise below the upper flight top.
     */
    private final void drawTopText(Canvas canvas) {
        TextLabelPainter labelPainter = new TextLabelPainter(settings);
        labelPainter.setX(padding);
        labelPainter.setY(margin + settings.getUpperFlightTop() + settings.getWinderRise());
        labelPainter.drawSideRisers(canvas, AppSettings.INSTANCE.getMiddleCount());
    }

    /**
     * No-nosing branch of drawRingLayer, at the same y as the lower bars from drawLowerArc.
     */
    private final void drawSideLabel(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(settings);
        arrowPainter.setX(padding);
        arrowPainter.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise());
        arrowPainter.drawSideArrow(canvas);
    }

    /**
     * Draws arrows for the lower step count from the upper flight top, at the same anchor as
     * drawLeftLabel.
     */
    private final void drawStartTick(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(settings);
        arrowPainter.setX(padding);
        arrowPainter.setY(margin + settings.getUpperFlightTop());
        arrowPainter.drawArrows(canvas, AppSettings.INSTANCE.getLowerStepCount());
    }

    /**
     * Landing branch of drawRingLayer, one tread thickness below drawSideLabel's anchor.
     */
    private final void drawBottomLabel(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(settings);
        arrowPainter.setX(padding);
        arrowPainter.setY(margin + settings.getUpperFlightTop() + settings.getThickness() + settings.getMiddleFlightRise() + settings.getWinderRise());
        arrowPainter.drawBottomArrow(canvas);
    }

    private final void drawLeftLabel(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(settings);
        arrowPainter.setX(padding);
        arrowPainter.setY(margin + settings.getUpperFlightTop());
        arrowPainter.drawLeftArrow(canvas);
    }

    /**
     * Vertical labels one step width right of padding, below the middle flight and two winder
     * rises. They are drawn in the background layer.
     */
    private final void drawCenterText(Canvas canvas) {
        TextLabelPainter labelPainter = new TextLabelPainter(settings);
        labelPainter.setX(padding + settings.getStepWidth());
        labelPainter.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + 2 * settings.getWinderRise());
        labelPainter.drawVerticalLabels(canvas, AppSettings.INSTANCE.getLowerStepCount());
    }

    /**
     * Same x as drawRoundCap and one tread thickness lower, and drawOverlayLayer paints these
     * labels after the cap.
     */
    private final void drawMinuteMarks(Canvas canvas) {
        TextLabelPainter labelPainter = new TextLabelPainter(settings);
        labelPainter.setX(padding + settings.getStepWidth() - settings.getMarkerWidth() - settings.getMarkerGap());
        labelPainter.setY(margin + settings.getUpperFlightTop() - settings.getStepHeight() + settings.getThickness());
        labelPainter.drawSideLabels(canvas, AppSettings.INSTANCE.getUpperStepCount(), true);
    }

    private final void drawPointer(Canvas canvas) {
        TextLabelPainter labelPainter = new TextLabelPainter(settings);
        labelPainter.setX(padding);
        labelPainter.setY(margin + settings.getUpperFlightTop() + settings.getWinderRise());
        labelPainter.drawSideRisers(canvas, AppSettings.INSTANCE.getMiddleCount());
    }

    /**
     * The up arrow sits below the upper flight, the middle flight, two winder rises and one tread
     * thickness down.
     */
    private final void drawMainRing(Canvas canvas) {
        ShapeArrowPainter arrowPainter = new ShapeArrowPainter(settings, canvas);
        arrowPainter.setX(padding);
        arrowPainter.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + 2 * settings.getWinderRise() + settings.getThickness());
        arrowPainter.drawBaseArrow();
    }

    /**
     * Nosing variant of the first drawLabelLayer slot, one tread thickness below the upper flight
     * top.
     */
    private final void drawCenterRing(Canvas canvas) {
        ShapeArrowPainter arrowPainter = new ShapeArrowPainter(settings, canvas);
        arrowPainter.setX(padding);
        arrowPainter.setY(margin + settings.getUpperFlightTop() + settings.getThickness());
        arrowPainter.drawTopArrow();
    }

    /**
     * The hand is drawn before the track, so the track paints over the hand where they overlap.
     * The hand x is pulled left of the step edge by the hand offset.
     */
    private final void drawBackground(Canvas canvas) {
        HandRenderer handRenderer = new HandRenderer(settings);
        handRenderer.setX(padding + settings.getStepWidth() - settings.getHandOffset());
        handRenderer.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + 2 * settings.getWinderRise() + settings.getThickness());
        handRenderer.drawHand(canvas, settings.getArcStyle());

        TrackRenderer trackRenderer = new TrackRenderer(settings);
        trackRenderer.setX(padding);
        trackRenderer.setY(margin);
        trackRenderer.drawTrack(canvas, settings.getTrackWidth());
    }

    /**
     * Circles are skipped when there are no upper risers. The border is always drawn, and drawn
     * last, so it lies on top of the circles.
     */
    private final void drawOverlay(Canvas canvas) {
        CirclePainter circlePainter = new CirclePainter(settings);
        circlePainter.setX(padding + settings.getStepWidth());
        circlePainter.setY(margin + settings.getUpperFlightTop());
        // A turn step count of zero or less skips the circles.
        if (AppSettings.INSTANCE.getTurnStepCount() > 0) {
            circlePainter.drawCircles(canvas, AppSettings.INSTANCE.getTurnStepCount(), false);
        }
        drawBorder(canvas);
    }

    /**
     * Lower bars below the middle flight and one winder rise. They come last in drawRingLayer, so
     * they cover the arrow chosen there.
     */
    private final void drawLowerArc(Canvas canvas) {
        ShadedBarRenderer shadedBarRenderer = new ShadedBarRenderer(settings);
        shadedBarRenderer.setX(padding);
        shadedBarRenderer.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise());
        shadedBarRenderer.drawLowerBars(canvas, AppSettings.INSTANCE.getNumWinders());
    }

    /**
     * Upper bars at the upper flight top, sized by getNumWinders. drawLabelLayer draws them after
     * its branch slots.
     */
    private final void drawUpperArc(Canvas canvas) {
        ShadedBarRenderer shadedBarRenderer = new ShadedBarRenderer(settings);
        shadedBarRenderer.setX(padding);
        shadedBarRenderer.setY(margin + settings.getUpperFlightTop());
        shadedBarRenderer.drawUpperBars(canvas, AppSettings.INSTANCE.getNumWinders());
    }

    /**
     * Arcs start one marker width right of the step edge, one riser below drawCenterText's anchor.
     */
    private final void drawProgressArc(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(settings);
        arcDrawer.setX(padding + settings.getStepWidth() + settings.getMarkerWidth());
        arcDrawer.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + 2 * settings.getWinderRise() + settings.getStepHeight());
        arcDrawer.drawArcs(canvas, AppSettings.INSTANCE.getLowerStepCount());
    }

    private final void drawRoundCap(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(settings);
        arcDrawer.setX(padding + settings.getStepWidth() - settings.getMarkerGap() - settings.getMarkerWidth());
        arcDrawer.setY(margin + settings.getUpperFlightTop() - settings.getStepHeight());
        ZigzagChecker zigzagChecker = new ZigzagChecker();
        AppSettings appSettings = AppSettings.INSTANCE;
        // isSimpleMode is checked first, so isZigzagType runs only outside simple mode. The plain
        // branch calls drawCap with true directly, while the zigzag branch goes through the
        // default-argument helper with false.
        if (appSettings.isSimpleMode() || !zigzagChecker.isZigzagType()) {
            arcDrawer.drawCap(canvas, appSettings.getTurnStepCount(), true);
        } else {
            // mask 4: the boolean argument takes its default value
            ArcDrawer.drawZigzagCap$default(arcDrawer, canvas, appSettings.getTurnStepCount(), false, 4, null);
        }
    }

    private final void drawTrailRing(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(settings);
        arcDrawer.setX(padding);
        arcDrawer.setY(margin + settings.getUpperFlightTop() + settings.getWinderRise());
        // The trail is drawn with one more entry than the middle tread count.
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getMiddleCount() + 1);
    }

    /**
     * The wall stands at the upper flight's top, past the end-on treads and the upper flight.
     */
    private final void drawBorder(Canvas canvas) {
        TrackRenderer trackRenderer = new TrackRenderer(settings);
        trackRenderer.setX(padding + settings.getStepWidth() + settings.getSecondaryOffset());
        trackRenderer.setY(margin);
        trackRenderer.drawBorder(canvas);
    }

    /**
     * Rail types above 2 shift the first tick column down by one riser and drop one winder rise
     * from its length. With thickness 10, riser 4, middle rise 100 and winder rise 20: rail 1 gives
     * y +10 and lengths 140/140, rail 3 gives y +14 and 120/128, and rail 4 gives 124/128.
     */
    private final void drawDetailRing(Canvas canvas) {
        AppSettings appSettings = AppSettings.INSTANCE;
        // For getNumWinders() above 2, the first column starts one riser lower.
        float offset = appSettings.getNumWinders() > 2 ? settings.getThickness() + settings.getStepHeight() : settings.getThickness();
        float width = (appSettings.getNumWinders() > 2 ? settings.getMiddleFlightRise() + settings.getWinderRise() : settings.getMiddleFlightRise() + 2 * settings.getWinderRise());
        float outerPad = appSettings.getNumWinders() > 2 ? 2 * settings.getStepHeight() : 0.0f;
        // spacerSize applies only when getNumWinders() is exactly 4, lengthening the first column
        // by one riser.
        float spacerSize = appSettings.getNumWinders() == 4 ? settings.getStepHeight() : 0.0f;
        TickDecoration tickDecoration = new TickDecoration(settings, canvas);
        tickDecoration.setX(padding);
        tickDecoration.setY(margin + settings.getUpperFlightTop() + offset);
        tickDecoration.drawTicks(width + spacerSize, settings.getTickSpacing());
        // The second column's x is read back from the decoration and offset by stepWidth -
        // tickSpacing. Its y is reset to one tread thickness below the upper flight top.
        float cap = tickDecoration.getX();
        float fromEnd = settings.getStepWidth() - settings.getTickSpacing();
        tickDecoration.setX(cap + fromEnd);
        tickDecoration.setY(margin + settings.getUpperFlightTop() + settings.getThickness());
        // With the javadoc numbers, 3 winders end the first column at 14 + 120 = 134 and the
        // second at 10 + 128 = 138, while 4 winders end both at 138.
        tickDecoration.drawTicks(width + outerPad, settings.getTickSpacing());
    }

    /**
     * bool is passed unchanged to both dimension drawers. Rise, floor height and headroom are
     * placed at half the padding, and step and landing heights at the full padding.
     */
    private final void drawGrid(Canvas canvas, boolean bool) {
        StairDimensionDrawer stairDimensionDrawer = new StairDimensionDrawer(settings, canvas, margin, bool);
        stairDimensionDrawer.drawTotalRise(padding / 2);
        stairDimensionDrawer.drawFloorHeight(padding / 2);
        stairDimensionDrawer.drawHeadroom(padding / 2);
        stairDimensionDrawer.drawStepHeights(padding);
        stairDimensionDrawer.drawLandingHeight(padding);
        // Total length is placed past the wider of border and track width plus AngleSource
        // spacing. Border 300, track 280 and spacing 16 give padding + 316.
        float maxRadius = settings.getBorderWidth() > settings.getTrackWidth() ? settings.getBorderWidth() : settings.getTrackWidth();
        stairDimensionDrawer.drawTotalLength(padding + maxRadius + ChartDefaults.AngleSource.getSpacing(), 2.0f);
        AppSettings appSettings = AppSettings.INSTANCE;
        // A turn dimension needs at least two upper risers, and a flight dimension at least three
        // flights. The flight label is pulled left by its own width so it ends at the track width.
        if (appSettings.getTurnStepCount() > 1) {
            stairDimensionDrawer.drawTurnDimension(padding + settings.getStepWidth() + settings.getHandOffset(), settings.getUpperFlightTop() + settings.getHandOffset() + settings.getThickness());
        }
        if (appSettings.getFlightCount() > 2) {
            // The flight label's y is the canvas height less the bottom margin, with no margin
            // added.
            stairDimensionDrawer.drawFlightDimension(padding + settings.getTrackWidth() - stairDimensionDrawer.getLabelWidth(), settings.getCanvasHeight() - settings.getBottomMargin());
        }
        RailDimensions railDimensions = new RailDimensions(settings, canvas, bool);
        // Two horizontal rails at padding, below the middle flight and one winder rise. A center
        // rail joins them only at exactly 3 winders.
        railDimensions.drawHorizontalRails(padding, margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise(), 2);
        if (appSettings.getNumWinders() == 3) {
            railDimensions.drawCenterRail(padding, margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise());
        }
    }

    /**
     * The grid is drawn last, over the hand, track, arcs and vertical labels.
     */
    public final void drawBackgroundLayer(Canvas canvas) {
        drawBackground(canvas);
        drawProgressArc(canvas);
        drawCenterText(canvas);
        drawGrid(canvas, AppSettings.INSTANCE.isDimensionsShown());
    }

    /**
     * The two branch slots come first, then the upper bars and the trail. With landing length 0
     * and nosing depth 0, the slots draw drawStartTick and drawTopText.
     */
    public final void drawLabelLayer(Canvas canvas) {
        AppSettings appSettings = AppSettings.INSTANCE;
        if (1 == (appSettings.getLandingLength() > 0 ? 1 : 0)) {
            drawLeftLabel(canvas);
        } else {
            if (1 == (appSettings.getNosingDepth() <= 0 ? 1 : 0)) {
                drawStartTick(canvas);
            } else {
                drawCenterRing(canvas);
            }
        }
        if (1 == (appSettings.getLandingLength() > 0 ? 1 : 0)) {
            drawPointer(canvas);
        } else {
            if (1 == (appSettings.getNosingDepth() <= 0 ? 1 : 0)) {
                drawTopText(canvas);
            } else {
                drawDetailRing(canvas);
            }
        }
        drawUpperArc(canvas);
        drawTrailRing(canvas);
    }

    /**
     * Circles and border first, then the cap, then the marker labels over both.
     */
    public final void drawOverlayLayer(Canvas canvas) {
        drawOverlay(canvas);
        drawRoundCap(canvas);
        drawMinuteMarks(canvas);
    }

    /**
     * The branch slot draws first, then drawLowerArc paints the lower bars over it.
     */
    public final void drawRingLayer(Canvas canvas) {
        AppSettings appSettings = AppSettings.INSTANCE;
        if (1 == (appSettings.getLandingLength() > 0 ? 1 : 0)) {
            drawBottomLabel(canvas);
        } else {
            if (1 == (appSettings.getNosingDepth() <= 0 ? 1 : 0)) {
                drawSideLabel(canvas);
            } else {
                drawMainRing(canvas);
            }
        }
        drawLowerArc(canvas);
    }

    /**
     * Returns the live ChartConfig held in settings, so changes made through it affect later
     * draws.
     */
    public final ChartConfig getSettings() {
        return settings;
    }

    // Names used by CompositeDrawer, in the order it paints them.
    public final void drawTertiaryLayer(Canvas canvas) {
        drawBackgroundLayer(canvas);
    }

    public final void drawSecondaryLayer(Canvas canvas) {
        drawLabelLayer(canvas);
    }

    public final void drawPrimaryLayer(Canvas canvas) {
        drawOverlayLayer(canvas);
    }

    /**
     * Paints the ring layer: the slot chosen by landing length and nosing depth, plus the lower
     * bars.
     */
    public final void drawHighlight(Canvas canvas) {
        drawRingLayer(canvas);
    }

    /**
     * Another name for getSettings, returning the same ChartConfig object.
     */
    public final ChartConfig getConfig() {
        return getSettings();
    }
}
