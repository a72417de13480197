/*
 * Paints a mirrored variant of the chart onto an Android Canvas through public layer methods
 * (lower, overlay, upper, mirrored, plus track and dimensions) that a caller invokes in turn. The
 * constructor builds one ChartConfig, sizes its widths from the AppSettings.INSTANCE singleton and
 * publishes the canvas height to the static ChartDefaults.AngleSource. Each private helper builds
 * a new painter on that shared config. It sets x from padding plus step and flight widths, sets y
 * from margin plus stacked flight, winder and riser heights, and makes one draw call. The lower,
 * upper and mirrored layers fill slots by one rule: a positive landing length wins, else a nosing
 * depth of zero or less, else the nosing variant.
 */
package app.chart.draw.series;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.RailDimensions;
import app.chart.draw.StairDimensionDrawer;
import app.chart.TrackRenderer;
import app.chart.decor.TickDecoration;
import app.chart.paint.DotRenderer;
import com.stairs.app.chart.draw.shape.ShapeArrowPainter;
import chart.render.shaded.ArcDrawer;
import chart.render.shaded.ShadedBarRenderer;
import app.chart.highlight.ArrowPainter;
import app.chart.label.TextLabelPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.ZigzagChecker;

public final class MirroredWatchFaceRenderer {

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
     * One ChartConfig shared by each painter this class builds, and returned as-is by getSettings
     * and getTreadMetrics, so changes made through those getters show up in later draws.
     */
    private ChartConfig settings;

    /**
     * Canvas and content width both become the larger of minSpan and upperWidth + lowerWidth -
     * treadLength. With minSpan 300, widths 200 and 180 and tread 30, the sum form gives 350,
     * which wins. The !(a > b) test also picks the sum when minSpan is NaN.
     */
    public MirroredWatchFaceRenderer(Context context, float offset) {
        this.context = context;
        this.margin = offset;
        this.settings = new ChartConfig(context);
        this.padding = ChartDefaults.AngleSource.getMargin() * 2;
        AppSettings appSettings = AppSettings.INSTANCE;
        float radius = appSettings.getMinSpan();
        float alternative = appSettings.getUpperWidth() + appSettings.getLowerWidth() - appSettings.getTreadLength();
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
     * Lower-flight arrows, one call with the lower step count, at the same anchor as drawLeftArc.
     * drawLowerLayer uses this when there is no landing and no nosing.
     */
    private final void drawTopMarks(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(settings);
        arrowPainter.setX(padding);
        arrowPainter.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise());
        arrowPainter.drawArrows(canvas, AppSettings.INSTANCE.getLowerStepCount());
    }

    /**
     * Same anchor as drawLeftPointer, at the mirror pivot x. It is only called inside the flip in
     * drawMirroredLayer, so it appears mirrored.
     */
    private final void drawRingTrail(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(settings);
        arrowPainter.setX(padding + settings.getMiddleFlightLength() + settings.getStepWidth());
        arrowPainter.setY(margin + settings.getUpperFlightTop() + settings.getThickness());
        arrowPainter.drawSideArrow(canvas);
    }

    /**
     * Landing-branch arrow for the first slot of drawLowerLayer, below the upper flight top, the
     * middle flight rise and one winder rise.
     */
    private final void drawLeftArc(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(settings);
        arrowPainter.setX(padding);
        arrowPainter.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise());
        arrowPainter.drawLeftArrow(canvas);
    }

    /**
     * Landing branch of drawMirroredLayer: the bottom arrow sits at the pivot x, one tread
     * thickness below the upper flight top.
     */
    private final void drawLeftPointer(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(settings);
        arrowPainter.setX(padding + settings.getMiddleFlightLength() + settings.getStepWidth());
        arrowPainter.setY(margin + settings.getUpperFlightTop() + settings.getThickness());
        arrowPainter.drawBottomArrow(canvas);
    }

    /**
     * y is drawSideText's y plus one tread thickness. The middle count and true are passed
     * straight to drawSideLabels.
     */
    private final void drawLowerRing(Canvas canvas) {
        TextLabelPainter labelPainter = new TextLabelPainter(settings);
        // Side labels are anchored one nosing before the step edge, matching the cap in drawSideText.
        labelPainter.setX(settings.getStepWidth() - settings.getNosing() + padding);
        labelPainter.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() - settings.getStepHeight() + settings.getThickness() + settings.getWinderRise());
        labelPainter.drawSideLabels(canvas, AppSettings.INSTANCE.getMiddleCount(), true);
    }

    /**
     * Same x, y and call as drawCenterArc, so the landing and no-nosing branches of drawLowerLayer
     * paint the same risers. y is two winder rises and one riser below the middle flight.
     */
    private final void drawInnerPointer(Canvas canvas) {
        TextLabelPainter labelPainter = new TextLabelPainter(settings);
        labelPainter.setX(padding);
        labelPainter.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + 2 * settings.getWinderRise() + settings.getStepHeight());
        labelPainter.drawSideRisers(canvas, AppSettings.INSTANCE.getLowerStepCount());
    }

    /**
     * Same placement and call as drawUpperPointer: upper risers drawn from the top margin at the
     * pivot x.
     */
    private final void drawMiddleRing(Canvas canvas) {
        TextLabelPainter labelPainter = new TextLabelPainter(settings);
        labelPainter.setX(padding + settings.getStepWidth() + settings.getMiddleFlightLength());
        labelPainter.setY(margin);
        labelPainter.drawSideRisers(canvas, AppSettings.INSTANCE.getUpperStepCount());
    }

    private final void drawCenterArc(Canvas canvas) {
        TextLabelPainter labelPainter = new TextLabelPainter(settings);
        labelPainter.setX(padding);
        labelPainter.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + 2 * settings.getWinderRise() + settings.getStepHeight());
        labelPainter.drawSideRisers(canvas, AppSettings.INSTANCE.getLowerStepCount());
    }

    private final void drawUpperPointer(Canvas canvas) {
        TextLabelPainter labelPainter = new TextLabelPainter(settings);
        labelPainter.setX(padding + settings.getStepWidth() + settings.getMiddleFlightLength());
        labelPainter.setY(margin);
        labelPainter.drawSideRisers(canvas, AppSettings.INSTANCE.getUpperStepCount());
    }

    /**
     * Nosing variant for the first slot of drawLowerLayer. ShapeArrowPainter takes the canvas at
     * construction, so drawBaseArrow needs no canvas argument.
     */
    private final void drawLowerLabel(Canvas canvas) {
        ShapeArrowPainter arrowPainter = new ShapeArrowPainter(settings, canvas);
        arrowPainter.setX(padding);
        arrowPainter.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise() + settings.getThickness());
        arrowPainter.drawBaseArrow();
    }

    /**
     * Its y leaves out the middle flight rise that drawLowerLabel adds. It is drawn inside the
     * mirror flip.
     */
    private final void drawHighlightLabel(Canvas canvas) {
        ShapeArrowPainter arrowPainter = new ShapeArrowPainter(settings, canvas);
        arrowPainter.setX(padding + settings.getMiddleFlightLength() + settings.getStepWidth());
        arrowPainter.setY(margin + settings.getUpperFlightTop() + settings.getWinderRise() + settings.getThickness());
        arrowPainter.drawTopArrow();
    }

    /**
     * Dots start one step width right of padding, below the middle flight, one winder rise and one
     * tread thickness.
     */
    private final void drawArcLabel(Canvas canvas) {
        DotRenderer dotRenderer = new DotRenderer(settings);
        dotRenderer.setX(padding + settings.getStepWidth());
        dotRenderer.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise() + settings.getThickness());
        // Dots use the middle tread count, not the upper or lower count.
        dotRenderer.drawDots(canvas, AppSettings.INSTANCE.getMiddleCount(), false);
    }

    /**
     * Upper bars, sized by getNumWinders, at the same anchor as drawTopMarks and drawLeftArc.
     */
    private final void drawCenterLabel(Canvas canvas) {
        ShadedBarRenderer shadedBarRenderer = new ShadedBarRenderer(settings);
        shadedBarRenderer.setX(padding);
        shadedBarRenderer.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise());
        shadedBarRenderer.drawUpperBars(canvas, AppSettings.INSTANCE.getNumWinders());
    }

    /**
     * Lower bars at the pivot x from the upper flight top. drawMirroredLayer draws them last
     * inside the flip, so they paint over the arrow chosen there.
     */
    private final void drawOuterLabel(Canvas canvas) {
        ShadedBarRenderer shadedBarRenderer = new ShadedBarRenderer(settings);
        shadedBarRenderer.setX(padding + settings.getMiddleFlightLength() + settings.getStepWidth());
        shadedBarRenderer.setY(margin + settings.getUpperFlightTop());
        shadedBarRenderer.drawLowerBars(canvas, AppSettings.INSTANCE.getNumWinders());
    }

    private final void drawSideText(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(settings);
        arcDrawer.setX(settings.getStepWidth() - settings.getNosing() + padding);
        arcDrawer.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() - settings.getStepHeight() + settings.getWinderRise());
        // Zigzag caps are drawn only outside simple mode and for a zigzag type. Because
        // isSimpleMode is checked first, isZigzagType is not called in simple mode.
        ZigzagChecker zigzagChecker = new ZigzagChecker();
        AppSettings appSettings = AppSettings.INSTANCE;
        // mask 4: the boolean argument takes its default value
        if (appSettings.isSimpleMode() || !zigzagChecker.isZigzagType()) {
            ArcDrawer.drawPlainCap$default(arcDrawer, canvas, appSettings.getMiddleCount(), false, 4, null);
        } else {
            ArcDrawer.drawZigzagCap$default(arcDrawer, canvas, appSettings.getMiddleCount(), false, 4, null);
        }
    }

    /**
     * Same anchor as drawCenterArc. It draws side arcs for the lower step count.
     */
    private final void drawBottomTicks(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(settings);
        arcDrawer.setX(padding);
        arcDrawer.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + 2 * settings.getWinderRise() + settings.getStepHeight());
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getLowerStepCount());
    }

    /**
     * Draws one arc more than the upper step count, for example 13 arcs for 12 upper steps.
     */
    private final void drawRightPointer(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(settings);
        arcDrawer.setX(padding + settings.getStepWidth() + settings.getMiddleFlightLength());
        arcDrawer.setY(margin);
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getUpperStepCount() + 1);
    }

    /**
     * The column length is one riser plus the winder rise, less the tread thickness, and less one
     * more riser for rail types above 2. With riser 4, winder rise 96 and thickness 10: rail 1
     * gives 90/90, rail 3 gives 86 first and 90 second.
     */
    private final void drawSplitLabels(Canvas canvas) {
        AppSettings appSettings = AppSettings.INSTANCE;
        // For getNumWinders() above 2, the first column starts one riser lower and the two riser
        // terms in width cancel, leaving winderRise - thickness.
        float offset = appSettings.getNumWinders() > 2 ? settings.getThickness() + settings.getStepHeight() : settings.getThickness();
        float width = (appSettings.getNumWinders() > 2 ? settings.getStepHeight() + settings.getWinderRise() - settings.getThickness() - settings.getStepHeight() : settings.getStepHeight() + settings.getWinderRise() - settings.getThickness());
        float edge = appSettings.getNumWinders() > 2 ? settings.getStepHeight() : 0.0f;
        TickDecoration tickDecoration = new TickDecoration(settings, canvas);
        tickDecoration.setX(padding);
        // Each column's y plus length reaches the base plus one riser and one winder rise. With
        // the javadoc numbers and 3 winders, 14 + 86 and 10 + 90 both give 100, so the two columns
        // end level.
        tickDecoration.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise() + offset);
        tickDecoration.drawTicks(width, settings.getTickSpacing());
        // x is read back from the decoration after the first drawTicks call, and the second column
        // is placed stepWidth - tickSpacing from it.
        float cap = tickDecoration.getX();
        float fromEnd = settings.getStepWidth() - settings.getTickSpacing();
        tickDecoration.setX(cap + fromEnd);
        // The second column always starts one tread thickness down, and edge adds back the riser
        // that the first column skipped.
        tickDecoration.setY(margin + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise() + settings.getThickness());
        tickDecoration.drawTicks(width + edge, settings.getTickSpacing());
    }

    /**
     * These ticks run down the right part's top band. A flush top starts them right after the tread
     * thickness and spans the whole upper flight top. Otherwise both shrink by one riser. With
     * upper flight top 60, thickness 10, riser 4 and winder rise 20: flush gives y +10 and 60/80,
     * non-flush gives y +14 and 56/76, or 56/72 above rail type 2.
     */
    private final void drawHourTicks(Canvas canvas) {
        AppSettings appSettings = AppSettings.INSTANCE;
        // Both columns share this one y, because setY is not called again before the second
        // drawTicks.
        float offset = appSettings.isFlushTop() ? settings.getThickness() : settings.getThickness() + settings.getStepHeight();
        float width = appSettings.isFlushTop() ? settings.getUpperFlightTop() : settings.getUpperFlightTop() - settings.getStepHeight();
        // edge lengthens only the second column: by the winder rise, less one riser when
        // getNumWinders() is above 2.
        float edge = appSettings.getNumWinders() > 2 ? settings.getWinderRise() - settings.getStepHeight() : settings.getWinderRise();
        TickDecoration tickDecoration = new TickDecoration(settings, canvas);
        tickDecoration.setX(padding + settings.getStepWidth() + settings.getMiddleFlightLength());
        tickDecoration.setY(margin + offset);
        tickDecoration.drawTicks(width, settings.getTickSpacing());
        float cap = tickDecoration.getX();
        float fromEnd = settings.getStepWidth() - settings.getTickSpacing();
        // The second column is offset stepWidth - tickSpacing from whatever x the decoration holds
        // after the first drawTicks call.
        tickDecoration.setX(cap + fromEnd);
        tickDecoration.drawTicks(width + edge, settings.getTickSpacing());
    }

    /**
     * Public so it can be drawn alone, and drawLowerLayer also calls it. The track starts at
     * (padding, margin) and spans the side bar length.
     */
    public final void drawTrackLayer(Canvas canvas) {
        TrackRenderer trackRenderer = new TrackRenderer(settings);
        trackRenderer.setX(padding);
        trackRenderer.setY(margin);
        trackRenderer.drawTrack(canvas, settings.getSideBarLength());
    }

    /**
     * Paint order is the two branch slots, winder bars, bottom ticks, the track, then dimensions
     * on top. With landing length 0 and nosing depth 5, the slots draw drawLowerLabel and
     * drawSplitLabels.
     */
    public final void drawLowerLayer(Canvas canvas) {
        AppSettings appSettings = AppSettings.INSTANCE;
        if (1 == (appSettings.getLandingLength() > 0 ? 1 : 0)) {
            drawLeftArc(canvas);
        } else {
            if (1 == (appSettings.getNosingDepth() <= 0 ? 1 : 0)) {
                drawTopMarks(canvas);
            } else {
                drawLowerLabel(canvas);
            }
        }
        if (1 == (appSettings.getLandingLength() > 0 ? 1 : 0)) {
            drawCenterArc(canvas);
        } else {
            if (1 == (appSettings.getNosingDepth() <= 0 ? 1 : 0)) {
                drawInnerPointer(canvas);
            } else {
                drawSplitLabels(canvas);
            }
        }
        drawCenterLabel(canvas);
        drawBottomTicks(canvas);
        drawTrackLayer(canvas);
        // drawDimensions always runs here, and the isDimensionsShown flag is only passed on to the
        // dimension drawers.
        drawDimensions(canvas, appSettings.isDimensionsShown());
    }

    /**
     * Dots first, then the cap, then side labels, so the labels paint over the cap they are
     * anchored to.
     */
    public final void drawOverlayLayer(Canvas canvas) {
        drawArcLabel(canvas);
        drawSideText(canvas);
        drawLowerRing(canvas);
    }

    /**
     * The branch slot runs first, then the right arcs, which are drawn whichever branch ran.
     */
    public final void drawUpperLayer(Canvas canvas) {
        AppSettings appSettings = AppSettings.INSTANCE;
        if (1 == (appSettings.getLandingLength() > 0 ? 1 : 0)) {
            drawUpperPointer(canvas);
        } else {
            if (1 == (appSettings.getNosingDepth() <= 0 ? 1 : 0)) {
                drawMiddleRing(canvas);
            } else {
                drawHourTicks(canvas);
            }
        }
        drawRightPointer(canvas);
    }

    /**
     * Scaling about the pivot and then translating by -stepWidth maps a local x to 2*pivot - x +
     * stepWidth. With pivot 100 and step width 20, local 100 lands at 120 and local 120 at 100, so
     * a one-step band drawn from the pivot keeps its place but is mirrored left to right.
     */
    public final void drawMirroredLayer(Canvas canvas) {
        float pivot = padding + settings.getMiddleFlightLength() + settings.getStepWidth();
        // save pairs with restore at the end. Without restore, the flip and shift would stay on
        // the canvas for anything drawn after this layer.
        canvas.save();
        // flip horizontally around the pivot, then shift back by one step width
        canvas.scale(-1.0f, 1.0f, pivot, 0.0f);
        canvas.translate(-settings.getStepWidth(), 0.0f);
        AppSettings appSettings = AppSettings.INSTANCE;
        if (1 == (appSettings.getLandingLength() > 0 ? 1 : 0)) {
            drawLeftPointer(canvas);
        } else {
            if (1 == (appSettings.getNosingDepth() <= 0 ? 1 : 0)) {
                drawRingTrail(canvas);
            } else {
                drawHighlightLabel(canvas);
            }
        }
        drawOuterLabel(canvas);
        canvas.restore();
    }

    public final ChartConfig getSettings() {
        return settings;
    }

    /**
     * bool is passed unchanged to both dimension drawers. Rise, floor height and headroom are
     * placed at half the padding, step rises at the full padding, and total length past the side
     * bar with 18 as its second argument.
     */
    public final void drawDimensions(Canvas canvas, boolean bool) {
        StairDimensionDrawer stairDimensionDrawer = new StairDimensionDrawer(settings, canvas, margin, bool);
        stairDimensionDrawer.drawTotalRise(padding / 2);
        stairDimensionDrawer.drawFloorHeight(padding / 2);
        stairDimensionDrawer.drawHeadroom(padding / 2);
        stairDimensionDrawer.drawStepRises(padding);
        stairDimensionDrawer.drawTotalLength(padding + settings.getSideBarLength(), 18.0f);
        AppSettings appSettings = AppSettings.INSTANCE;
        // A turn dimension appears only with at least two middle treads. Its y is measured below
        // the middle flight and one winder rise.
        if (appSettings.getMiddleCount() > 1) {
            // This y is built without margin, unlike the rail y values below. Margin reaches
            // StairDimensionDrawer only through its constructor.
            stairDimensionDrawer.drawTurnDimension(padding + settings.getStepWidth() + settings.getHandOffset(), settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise() + settings.getHandOffset() + settings.getThickness());
        }
        RailDimensions railDimensions = new RailDimensions(settings, canvas, bool);
        // Two vertical rails at the pivot x, starting at the upper flight top.
        railDimensions.drawVerticalRails(padding + settings.getStepWidth() + settings.getMiddleFlightLength(), margin + settings.getUpperFlightTop(), 2);
        // The center rail appears only when getNumWinders() is exactly 3. It is placed one rail
        // spacing plus the hand offset past the vertical rails.
        if (appSettings.getNumWinders() == 3) {
            railDimensions.drawCenterRail(padding + settings.getStepWidth() + settings.getMiddleFlightLength() + settings.getRailSpacing() + settings.getHandOffset(), margin + settings.getUpperFlightTop());
        }
    }

    /**
     * Another name for getSettings, returning the same ChartConfig object.
     */
    public final ChartConfig getTreadMetrics() {
        return getSettings();
    }
}
