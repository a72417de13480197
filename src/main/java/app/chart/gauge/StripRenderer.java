/*
 * Draws a stair-shaped chart onto an Android Canvas in three public passes: drawPrimary for the
 * lower flight, the mirrored beam and the dimension panel, drawSecondary for the middle caption
 * and badge, and drawTertiary for the upper flight pieces. The constructor sizes the shared
 * ChartConfig the same way DialRenderer does and publishes its total height to
 * ChartDefaults.AngleSource. Many optional parts depend on AppSettings values: start and end
 * counts, overhang and extra length decide whether ticks, labels, guides and the nose dimension
 * are drawn at all.
 */
package app.chart.gauge;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.StairDimensionDrawer;
import app.chart.draw.layout.StepLabelPainter;
import app.chart.BeamPainter;
import app.chart.TrackRenderer;
import app.chart.decor.BarShadow;
import app.chart.decor.ShadowPath;
import app.chart.decor.SlopeShadow;
import chart.render.shaded.ArcDrawer;
import chart.render.slanted.SlantedBarRenderer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.util.MathUtils;

import org.jetbrains.annotations.NotNull;

public final class StripRenderer {

    /**
     * barWidth is the larger of the middle stair length and lower width + extra width − tread
     * length. For example, a 120 preset against 150 + 20 − 30 = 140 gives 140, and that value
     * feeds both config widths and every label painter.
     */
    public StripRenderer(@NotNull Context context, float topOffset) {
        this.appContext = context;
        this.topOffset = topOffset;
        this.metrics = new ChartConfig(context);
        ChartDefaults chartDefaults = ChartDefaults.AngleSource;
        this.leftOffset = chartDefaults.getPadding() * 2;
        AppSettings appSettings = AppSettings.INSTANCE;
        float presetWidth = appSettings.getMiddleStairLength();
        float combinedWidth = appSettings.getLowerWidth() + appSettings.getExtraWidth() - appSettings.getTreadLength();
        this.barWidth = presetWidth > combinedWidth ? presetWidth : combinedWidth;
        this.metrics.setPrimaryWidth(this.barWidth);
        this.metrics.setSecondaryWidth(this.barWidth);
        // Written into the shared defaults object, so anything reading the content height there
        // sees this renderer's total height.
        chartDefaults.setContentHeight(this.metrics.getTotalHeight());
    }

    /**
     * The top bar spans the base length plus the lower stair length, starting at the top-left
     * offsets.
     */
    private final void drawOuterFrame(Canvas canvas) {
        TrackRenderer trackRenderer = new TrackRenderer(this.metrics);
        trackRenderer.setPosX(this.leftOffset);
        trackRenderer.setPosY(this.topOffset);
        trackRenderer.drawHorizontalBar(canvas, this.metrics.getBaseLength() + this.metrics.getLowerStairLength());
    }

    /**
     * The beam is centred half a block plus half a thickness past the flight length, at the foot
     * of the middle flight. Everything up to restore is drawn reflected about that x, with no
     * extra translate.
     */
    private final void drawMinuteMarks(Canvas canvas) {
        BeamPainter beamPainter = new BeamPainter(this.metrics, canvas);
        beamPainter.setPosX(this.leftOffset + this.metrics.getFlightLength() + (this.metrics.getBlockWidth() / 2.0f) + (this.metrics.getThickness() / 2.0f));
        beamPainter.setPosY(this.topOffset + this.metrics.getUpperFlightTop() + this.metrics.getMiddleFlightRise());
        float angleOffset = MathUtils.offsetForAngle(this.metrics.getThickness(), Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0d));
        canvas.save();
        // Mirror horizontally about the beam's x position
        canvas.scale(-1.0f, 1.0f, beamPainter.getPosX(), 0.0f);
        // The sweep labels are drawn before the beam, so the beam paints over them, and both come
        // out mirrored.
        drawSweep(canvas);
        beamPainter.drawSlantedBeam(0.0f, -angleOffset, (this.metrics.getBlockWidth() / 2.0f) - this.metrics.getOuterWidth() + (this.metrics.getThickness() / 2.0f), true);
        // Restoring ends the flip, so drawAccent and the later layers in drawPrimary draw
        // unmirrored.
        canvas.restore();
    }

    private final void drawIconRow(Canvas canvas) {
        TrackRenderer trackRenderer = new TrackRenderer(this.metrics);
        SlopeShadow slopeShadow = new SlopeShadow(this.metrics);
        slopeShadow.setPosX(this.leftOffset);
        // The bottom row's y is topOffset + total height, less the top margin and bottom inset.
        // drawAccent and drawLeftIcon build their y from the same sum.
        slopeShadow.setPosY(this.topOffset + this.metrics.getTotalHeight() - this.metrics.getTopMargin() - this.metrics.getBottomInset());
        SlopeShadow.drawOptional(slopeShadow, canvas, this.metrics.getLowerFlightRise(), false, 4, null);
        // This bar takes the raw offsets as arguments instead of the position setters, which are
        // left unset on this renderer.
        trackRenderer.drawOffsetBar(canvas, this.leftOffset, this.topOffset);
    }

    /**
     * The shadow starts at the end of the lower stairs, below the upper flight top by gap, middle
     * height and thickness.
     */
    private final void drawDetailText(Canvas canvas) {
        float startX = this.leftOffset + this.metrics.getLowerStairLength();
        ShadowPath shadowPath = new ShadowPath(this.metrics);
        shadowPath.setPosX(this.leftOffset + this.metrics.getLowerStairLength());
        shadowPath.setPosY(this.topOffset + this.metrics.getUpperFlightTop() + this.metrics.getGapHeight() + this.metrics.getMiddleHeight() + this.metrics.getThickness());
        shadowPath.drawShape(canvas, this.metrics.getUpperFlightTop(), false);
        TrackRenderer trackRenderer = new TrackRenderer(this.metrics);
        // The slab meets the top of the upper flight; the wall stands past it.
        trackRenderer.setPosX(startX + this.metrics.getSecondaryOffset());
        trackRenderer.setPosY(this.topOffset);
        trackRenderer.drawPanel(canvas);
    }

    /**
     * The dimension calls on the drawer get half of leftOffset, which is one padding, for the
     * tread, riser and width lines, and the full leftOffset for the nose and top dimensions.
     */
    private final void drawPanel(Canvas canvas, boolean reversed) {
        StairDimensionDrawer stairDimensionDrawer = new StairDimensionDrawer(this.metrics, canvas, this.topOffset, reversed);
        stairDimensionDrawer.drawTreadLine(this.leftOffset / 2);
        stairDimensionDrawer.drawRiserDimension(this.leftOffset / 2.0f);
        stairDimensionDrawer.drawWidthDimension(this.leftOffset / 2.0f);
        // An overhang of zero or less skips the nose dimension entirely.
        if (AppSettings.INSTANCE.getOverhang() > 0.0f) {
            stairDimensionDrawer.drawNoseDimension(this.leftOffset);
        }
        stairDimensionDrawer.drawTopDimension(this.leftOffset);
        // The slope dimension sits past the lower stairs and base, plus the shared spacing, pulled
        // back 2 units through toPixels.
        stairDimensionDrawer.drawSlopeDimension(this.leftOffset + this.metrics.getLowerStairLength() + this.metrics.getBaseLength() + ChartDefaults.AngleSource.getSpacing() - this.metrics.toPixels(2.0f), 17.0f);
        // Arc ticks and guides reuse the reversed flag, so they lay out the same way as the
        // dimensions above.
        drawArcTicks(canvas, reversed);
        drawGuides(stairDimensionDrawer);
    }

    /**
     * Labels start at the end of the flight with zero vertical offset. The two ticks are each
     * conditional.
     */
    private final void drawArcTicks(Canvas canvas, boolean reversed) {
        StepLabelPainter stepLabelPainter = new StepLabelPainter(this.metrics, canvas, this.topOffset, reversed);
        float startX = this.leftOffset + this.metrics.getFlightLength();
        stepLabelPainter.drawSideText(startX, 0.0f, this.barWidth);
        stepLabelPainter.drawUpperLabel(startX, 0.0f, this.barWidth);
        float angleOffset = MathUtils.offsetForAngle(this.metrics.getThickness(), Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0d));
        AppSettings appSettings = AppSettings.INSTANCE;
        // With no end steps the right tick is skipped. When present, it sits one block plus the
        // angle offset past the start.
        if (appSettings.getEndCount() > 0) {
            stepLabelPainter.drawRightTick(startX + this.metrics.getBlockWidth() + angleOffset, this.metrics.getTotalHeight() - this.metrics.getBottomInset() - this.metrics.getUpperFlightTop(), this.barWidth, 18.0f);
        }
        // The left tick appears only for a positive extra length. It is placed at the mark offset
        // with the full total height.
        if (appSettings.getExtraLength() > 0.0f) {
            stepLabelPainter.drawLeftTick(startX + this.metrics.getMarkOffset(), this.metrics.getTotalHeight(), this.barWidth, 17.0f);
        }
    }

    /**
     * Only drawMinuteMarks calls this, inside its flipped block. The painter uses isMirrored
     * un-negated, while drawPanel passes it negated.
     */
    private final void drawSweep(Canvas canvas) {
        AppSettings appSettings;
        StepLabelPainter stepLabelPainter = new StepLabelPainter(this.metrics, canvas, this.topOffset, (appSettings = AppSettings.INSTANCE).isMirrored());
        float startX = this.leftOffset + this.metrics.getFlightLength() + this.metrics.getThickness();
        // The vertical start adds the extra height to the middle flight rise, so the labels move
        // down as extra height grows.
        float startY = this.metrics.getMiddleFlightRise() + this.metrics.getExtraHeight();
        stepLabelPainter.drawLowerLabel(startX, startY, this.barWidth);
        // A start count of 0 leaves only the lower label; the frame label and its 16-unit-offset
        // tick need at least one start step.
        if (appSettings.getStartCount() > 0) {
            stepLabelPainter.drawFrameLabel(startX, startY, this.barWidth);
            stepLabelPainter.drawRightTick(startX + this.metrics.toPixels(16.0f), this.metrics.getLowerFlightRise() + this.metrics.getBottomInset(), this.barWidth, 4.0f);
        }
    }

    /**
     * The span sits at the end of the flight, pulled back by the marker gap, on the middle
     * flight's base, one block wide.
     */
    private final void drawTop(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(this.metrics);
        arcDrawer.setPosX((this.leftOffset + this.metrics.getFlightLength()) - this.metrics.getMarkerGap());
        arcDrawer.setPosY(this.topOffset + this.metrics.getUpperFlightTop() + this.metrics.getMiddleFlightRise());
        arcDrawer.drawSpan(canvas, this.metrics.getBlockWidth());
    }

    private final void drawAccent(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(this.metrics);
        arcDrawer.setPosX(this.leftOffset);
        // One step height above the bottom row, the row of steps drawn with AppSettings' start
        // count.
        arcDrawer.setPosY(this.topOffset + this.metrics.getTotalHeight() - this.metrics.getStepHeight() - this.metrics.getTopMargin() - this.metrics.getBottomInset());
        ArcDrawer.drawStepsWithDefaults(arcDrawer, canvas, AppSettings.INSTANCE.getStartCount(), false, 4, null);
    }

    private final void drawLeftIcon(Canvas canvas) {
        SlantedBarRenderer slantedBarRenderer = new SlantedBarRenderer(this.metrics);
        slantedBarRenderer.setPosX(this.leftOffset);
        // The same row as drawAccent, moved down by the gap height, so the bars sit directly under
        // those steps.
        slantedBarRenderer.setPosY((this.topOffset + this.metrics.getTotalHeight() - this.metrics.getStepHeight() - this.metrics.getTopMargin() - this.metrics.getBottomInset()) + this.metrics.getGapHeight());
        slantedBarRenderer.drawSlanted(canvas, AppSettings.INSTANCE.getStartCount(), true);
    }

    /**
     * The unflipped counterpart to drawMinuteMarks: a positive angle offset at the upper flight
     * top, spanning half a block minus half a thickness.
     */
    private final void drawUpperBeam(Canvas canvas) {
        BeamPainter beamPainter = new BeamPainter(this.metrics, canvas);
        beamPainter.setPosX(this.leftOffset + this.metrics.getFlightLength() + (this.metrics.getBlockWidth() / 2.0f) + (this.metrics.getThickness() / 2.0f));
        beamPainter.setPosY(this.topOffset + this.metrics.getUpperFlightTop());
        beamPainter.drawSlantedBeam(0.0f, MathUtils.offsetForAngle(this.metrics.getThickness(), Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0d)), (this.metrics.getBlockWidth() / 2.0f) - (this.metrics.getThickness() / 2.0f), false);
    }

    private final void drawCenterBadge(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(this.metrics);
        arcDrawer.setPosX(this.leftOffset + this.metrics.getFlightLength());
        arcDrawer.setPosY(this.topOffset + this.metrics.getUpperFlightTop());
        // Side arcs at the end of the flight on the upper flight top, using AppSettings' centre
        // value.
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getCenterValue());
    }

    private final void drawRightIcon(Canvas canvas) {
        float startX = this.leftOffset + this.metrics.getLowerStairLength();
        SlantedBarRenderer slantedBarRenderer = new SlantedBarRenderer(this.metrics);
        // The icon and drawRightSteps share x (end of the lower stairs minus the marker gap). The
        // icon is moved down by the gap height from the step row one step above the upper flight
        // top.
        slantedBarRenderer.setPosX(startX - this.metrics.getMarkerGap());
        slantedBarRenderer.setPosY(this.topOffset + this.metrics.getUpperFlightTop() - this.metrics.getStepHeight() + this.metrics.getGapHeight());
        SlantedBarRenderer.drawWithDefaults(slantedBarRenderer, canvas, AppSettings.INSTANCE.getEndCount(), false, 4, null);
    }

    private final void drawRightSteps(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(this.metrics);
        arcDrawer.setPosX((this.leftOffset + this.metrics.getLowerStairLength()) - this.metrics.getMarkerGap());
        arcDrawer.setPosY(this.topOffset + this.metrics.getUpperFlightTop() - this.metrics.getStepHeight());
        // The step count is AppSettings' end count, matching drawRightIcon and the guide condition
        // in drawGuides.
        arcDrawer.drawSteps(canvas, AppSettings.INSTANCE.getEndCount(), true);
    }

    /**
     * Up to two angle guides, one per flight; each needs more than one step in its flight, so
     * counts of 0 or 1 skip it.
     */
    private final void drawGuides(StairDimensionDrawer stairDimensionDrawer) {
        float angleOffset = MathUtils.offsetForAngle(this.metrics.getThickness(), Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0d));
        float lowerHeight = this.metrics.getGapHeight() + this.metrics.getMiddleHeight() + this.metrics.getThickness();
        AppSettings appSettings = AppSettings.INSTANCE;
        if (appSettings.getEndCount() > 1) {
            stairDimensionDrawer.drawAngleLeft(this.leftOffset + this.metrics.getFlightLength() + this.metrics.getBlockWidth() + angleOffset, this.metrics.getUpperFlightTop() + lowerHeight);
        }
        if (appSettings.getStartCount() > 1) {
            // This guide's x comes from the drawer's extent rather than config metrics. It sits on
            // the bottom row used by drawAccent.
            stairDimensionDrawer.drawAngleLeft(this.leftOffset + stairDimensionDrawer.getExtent(), this.metrics.getTotalHeight() - this.metrics.getTopMargin() - this.metrics.getBottomInset());
        }
    }

    private final void drawCaption(Canvas canvas) {
        BarShadow barShadow = new BarShadow(this.metrics);
        // The bar is centred on the block after the flight, starting one gap below the upper
        // flight top. Its length covers the middle rise, middle height and thickness.
        barShadow.setPosX(this.leftOffset + this.metrics.getFlightLength() + (this.metrics.getBlockWidth() / 2));
        barShadow.setPosY(this.topOffset + this.metrics.getUpperFlightTop() + this.metrics.getGapHeight());
        barShadow.drawBar(canvas, this.metrics.getMiddleFlightRise() + this.metrics.getMiddleHeight() + this.metrics.getThickness());
    }

    /**
     * The lower layers come first and the outer frame and dimension panel last, so dimensions and
     * guides paint over the shapes. The panel's orientation is the negation of isMirrored.
     */
    public final void drawPrimary(@NotNull Canvas canvas) {
        drawTop(canvas);
        drawLeftIcon(canvas);
        drawIconRow(canvas);
        drawMinuteMarks(canvas);
        drawAccent(canvas);
        drawOuterFrame(canvas);
        drawPanel(canvas, !AppSettings.INSTANCE.isMirrored());
    }

    public final void drawSecondary(@NotNull Canvas canvas) {
        drawCaption(canvas);
        drawCenterBadge(canvas);
    }

    /**
     * drawUpperBeam runs last in this pass, so the beam overlays the icon, detail panel and steps.
     */
    public final void drawTertiary(@NotNull Canvas canvas) {
        drawRightIcon(canvas);
        drawDetailText(canvas);
        drawRightSteps(canvas);
        drawUpperBeam(canvas);
    }

    /**
     * Returns the field itself, so changes made through it affect every later draw.
     */
    @NotNull
    public final ChartConfig getConfig() {
        return this.metrics;
    }

    @NotNull
    private final Context appContext;
    private float barWidth;
    private float leftOffset;
    @NotNull
    private ChartConfig metrics;
    /**
     * Added to most y positions; the dimension and label painters receive it and apply it
     * themselves.
     */
    private final float topOffset;
}
