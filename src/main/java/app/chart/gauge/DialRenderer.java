/*
 * Draws a stair-shaped chart onto an Android Canvas in three public passes: drawPrimary,
 * drawSecondary and drawMirrored, with drawLeftSide, drawRightSide and drawAll as plain aliases
 * for them. The constructor sizes a shared ChartConfig from AppSettings and writes its total
 * height into ChartDefaults.AngleSource, so it runs before any drawing and its effect reaches
 * every reader of that defaults object. Most private methods build a fresh painter, place it from
 * config metrics plus leftOffset and topOffset, and issue one or two draw calls. Later calls paint
 * over earlier ones, so the order inside each pass decides what ends up on top.
 */
package app.chart.gauge;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.StairDimensionDrawer;
import app.chart.draw.layout.StepLabelPainter;
import app.chart.BeamPainter;
import app.chart.TrackRenderer;
import app.chart.decor.BarShadow;
import app.chart.decor.FlagShadow;
import chart.render.shaded.ArcDrawer;
import chart.render.slanted.SlantedBarRenderer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.util.MathUtils;

import org.jetbrains.annotations.NotNull;

public final class DialRenderer {

    /**
     * barWidth is the larger of the middle stair length and lower width + extra width − tread
     * length. For example, 300 against 280 + 40 − 60 = 260 gives 300. Both config widths are set
     * before getTotalHeight is read, so the height published to ChartDefaults is read after the
     * width change.
     */
    public DialRenderer(@NotNull Context context, float topOffset) {
        this.appContext = context;
        this.topOffset = topOffset;
        this.metrics = new ChartConfig(context);
        ChartDefaults chartDefaults = ChartDefaults.AngleSource;
        // The dimension calls in drawDimensions receive half of this value, which is one padding,
        // while the shapes start at the full two paddings.
        this.leftOffset = chartDefaults.getPadding() * 2;
        AppSettings appSettings = AppSettings.INSTANCE;
        float presetWidth = appSettings.getMiddleStairLength();
        float combinedWidth = appSettings.getLowerWidth() + appSettings.getExtraWidth() - appSettings.getTreadLength();
        this.barWidth = presetWidth > combinedWidth ? presetWidth : combinedWidth;
        this.metrics.setPrimaryWidth(this.barWidth);
        this.metrics.setSecondaryWidth(this.barWidth);
        chartDefaults.setContentHeight(this.metrics.getTotalHeight());
    }

    /**
     * The beam starts half a block plus half a thickness to the right of leftOffset, at the foot
     * of the middle flight. Its span is half a block minus half a thickness.
     */
    private final void drawHeader(Canvas canvas) {
        BeamPainter beamPainter = new BeamPainter(this.metrics, canvas);
        beamPainter.setPosX(this.leftOffset + (this.metrics.getBlockWidth() / 2.0f) + (this.metrics.getThickness() / 2.0f));
        beamPainter.setPosY(this.topOffset + this.metrics.getUpperFlightTop() + this.metrics.getMiddleFlightRise());
        // The vertical offset comes from the configured angle halved and converted to radians. For
        // example, 90 becomes 45° and then about 0.785 rad before offsetForAngle scales the
        // thickness by it.
        beamPainter.drawSlantedBeam(0.0f, MathUtils.offsetForAngle(this.metrics.getThickness(), Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0d)), (this.metrics.getBlockWidth() / 2.0f) - (this.metrics.getThickness() / 2.0f), true);
    }

    /**
     * The flag sits one block right of leftOffset. Its y is the middle flight's base pushed down
     * by gap, middle height and thickness, which is below where drawHeader and drawSummary start.
     */
    private final void drawTitle(Canvas canvas) {
        FlagShadow flagShadow = new FlagShadow(this.metrics);
        flagShadow.setPosX(this.leftOffset + this.metrics.getBlockWidth());
        flagShadow.setPosY(this.topOffset + this.metrics.getUpperFlightTop() + this.metrics.getMiddleFlightRise() + (this.metrics.getGapHeight() + this.metrics.getMiddleHeight() + this.metrics.getThickness()));
        flagShadow.drawFlag(canvas, this.metrics.getMiddleFlightRise());
    }

    /**
     * x is the far end of the middle flight plus one block, pulled back by the marker gap. The
     * span drawn is one block width.
     */
    private final void drawSubtitle(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(this.metrics);
        arcDrawer.setPosX((this.leftOffset + this.metrics.getMiddleFlightLength() + this.metrics.getBlockWidth()) - this.metrics.getMarkerGap());
        arcDrawer.setPosY(this.topOffset + this.metrics.getUpperFlightTop());
        arcDrawer.drawSpan(canvas, this.metrics.getBlockWidth());
    }

    /**
     * The label painter takes isMirrored as it stands, whereas drawArcSweep negates it, so the two
     * label sets are laid out with opposite orientation.
     */
    private final void drawArcs(Canvas canvas) {
        StepLabelPainter stepLabelPainter = new StepLabelPainter(this.metrics, canvas, this.topOffset, AppSettings.INSTANCE.isMirrored());
        stepLabelPainter.drawSideText(this.leftOffset, this.metrics.getMiddleFlightRise(), this.barWidth);
        stepLabelPainter.drawUpperLabel(this.leftOffset, this.metrics.getMiddleFlightRise(), this.barWidth);
        // The right tick starts one block right of leftOffset. Its height is the lower flight rise
        // plus the bottom inset.
        stepLabelPainter.drawRightTick(this.leftOffset + this.metrics.getBlockWidth(), this.metrics.getLowerFlightRise() + this.metrics.getBottomInset(), this.barWidth, 18.0f);
    }

    /**
     * The steps start one step height above the middle flight's base. x is one block right of
     * leftOffset, minus the marker gap and marker width, and the number drawn is AppSettings'
     * middle count.
     */
    private final void drawTicks(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(this.metrics);
        arcDrawer.setPosX((this.metrics.getBlockWidth() - this.metrics.getMarkerGap()) - this.metrics.getMarkerWidth() + this.leftOffset);
        arcDrawer.setPosY((this.topOffset + this.metrics.getUpperFlightTop() + this.metrics.getMiddleFlightRise()) - this.metrics.getStepHeight());
        ArcDrawer.drawStepsWithDefaults(arcDrawer, canvas, AppSettings.INSTANCE.getMiddleCount(), false, 4, null);
    }

    /**
     * Only drawMirroredHeader calls this, inside its save/restore block, so everything here is
     * drawn through the horizontal flip and shift set up there.
     */
    private final void drawArcSweep(Canvas canvas) {
        StepLabelPainter stepLabelPainter = new StepLabelPainter(this.metrics, canvas, this.topOffset, !AppSettings.INSTANCE.isMirrored());
        float startX = this.leftOffset + this.metrics.getMiddleFlightLength() + this.metrics.getThickness();
        stepLabelPainter.drawLowerLabel(startX, 0.0f, this.barWidth);
        stepLabelPainter.drawFrameLabel(startX, 0.0f, this.barWidth);
        // The tick is moved 4 units right, converted through toPixels. Its height is the total
        // height less the bottom inset and the upper flight top.
        stepLabelPainter.drawRightTick(startX + this.metrics.toPixels(4.0f), this.metrics.getTotalHeight() - this.metrics.getBottomInset() - this.metrics.getUpperFlightTop(), this.barWidth, 4.0f);
    }

    /**
     * The track runs from the top-left corner at leftOffset and topOffset, for the config's track
     * length. drawPrimary calls it as its fourth layer.
     */
    public final void drawTrack(@NotNull Canvas canvas) {
        TrackRenderer trackRenderer = new TrackRenderer(this.metrics);
        trackRenderer.setPosX(this.leftOffset);
        trackRenderer.setPosY(this.topOffset);
        trackRenderer.drawHorizontalBar(canvas, this.metrics.getTrackLength());
    }

    /**
     * x matches drawTicks, and y is the same step row moved down by the gap height, so the slanted
     * bars line up under those steps.
     */
    private final void drawBadge(Canvas canvas) {
        SlantedBarRenderer slantedBarRenderer = new SlantedBarRenderer(this.metrics);
        slantedBarRenderer.setPosX(this.leftOffset + this.metrics.getBlockWidth() - this.metrics.getMarkerGap() - this.metrics.getMarkerWidth());
        slantedBarRenderer.setPosY(this.topOffset + this.metrics.getUpperFlightTop() + this.metrics.getMiddleFlightRise() - this.metrics.getStepHeight() + this.metrics.getGapHeight());
        SlantedBarRenderer.drawWithDefaults(slantedBarRenderer, canvas, AppSettings.INSTANCE.getMiddleCount(), false, 4, null);
    }

    /**
     * The dimensions come last so they overlay the shapes. Their orientation follows
     * AppSettings.isMirrored without negation.
     */
    public final void drawPrimary(@NotNull Canvas canvas) {
        drawHeader(canvas);
        drawSummary(canvas);
        drawRing(canvas);
        drawTrack(canvas);
        drawDimensions(canvas, AppSettings.INSTANCE.isMirrored());
    }

    private final void drawRing(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(this.metrics);
        arcDrawer.setPosX(this.leftOffset);
        arcDrawer.setPosY(this.topOffset + this.metrics.getUpperFlightTop() + this.metrics.getMiddleFlightRise());
        // The side arcs sit at leftOffset on the middle flight's base, using AppSettings' start
        // value. drawLegend repeats this at the far end with the end value.
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getStartValue());
    }

    private final void drawSummary(Canvas canvas) {
        BarShadow barShadow = new BarShadow(this.metrics);
        // The bar is centred on the first block: half a block width right of leftOffset. Its
        // length is the lower flight rise.
        barShadow.setPosX(this.leftOffset + (this.metrics.getBlockWidth() / 2));
        barShadow.setPosY(this.topOffset + this.metrics.getUpperFlightTop() + this.metrics.getMiddleFlightRise());
        barShadow.drawBar(canvas, this.metrics.getLowerFlightRise());
    }

    public final void drawSecondary(@NotNull Canvas canvas) {
        drawBadge(canvas);
        drawTitle(canvas);
        drawTicks(canvas);
    }

    /**
     * x is the right edge of the middle flight (leftOffset + block width + middle flight length).
     * y is topOffset itself, with no flight offsets.
     */
    private final void drawLegend(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(this.metrics);
        arcDrawer.setPosX(this.leftOffset + this.metrics.getBlockWidth() + this.metrics.getMiddleFlightLength());
        arcDrawer.setPosY(this.topOffset);
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getEndValue());
    }

    /**
     * After save, scale(-1, 1) reflects about the vertical line at the beam's x. The translate is
     * then applied in that flipped space, so a point at x lands at 2·posX − x + blockWidth on
     * screen.
     */
    private final void drawMirroredHeader(Canvas canvas) {
        BeamPainter beamPainter = new BeamPainter(this.metrics, canvas);
        beamPainter.setPosX(this.leftOffset + this.metrics.getMiddleFlightLength() + (this.metrics.getBlockWidth() / 2.0f) + (this.metrics.getThickness() / 2.0f));
        beamPainter.setPosY(this.topOffset + this.metrics.getUpperFlightTop());
        float angleOffset = MathUtils.offsetForAngle(this.metrics.getThickness(), Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0d));
        canvas.save();
        // Mirror horizontally about the beam's x position
        canvas.scale(-1.0f, 1.0f, beamPainter.getPosX(), 0.0f);
        canvas.translate(-this.metrics.getBlockWidth(), 0.0f);
        // The offset is negated and the span is half a block − outer width + half a thickness,
        // unlike the unflipped drawHeader.
        beamPainter.drawSlantedBeam(0.0f, -angleOffset, (this.metrics.getBlockWidth() / 2.0f) - this.metrics.getOuterWidth() + (this.metrics.getThickness() / 2.0f), false);
        drawArcSweep(canvas);
        // Restoring here removes the flip, so drawLegend and drawSubtitle, which drawMirrored
        // calls next, draw unmirrored.
        canvas.restore();
    }

    /**
     * In the non-flush case the start moves down one step height and the length shrinks by the
     * same amount. With upperFlightTop 200, middleHeight 20, thickness 10, gap 5 and step 30,
     * flush gives y offset 5 and length 230, and non-flush gives 35 and 200. In both cases start +
     * length is 235.
     */
    private final void drawMirroredSummary(Canvas canvas) {
        float offsetY;
        float barLength = this.metrics.getUpperFlightTop() + this.metrics.getMiddleHeight() + this.metrics.getThickness();
        if (AppSettings.INSTANCE.isFlush()) {
            offsetY = this.metrics.getGapHeight();
        } else {
            offsetY = this.metrics.getGapHeight() + this.metrics.getStepHeight();
        }
        BarShadow barShadow = new BarShadow(this.metrics);
        barShadow.setPosX(this.leftOffset + this.metrics.getBlockWidth() + this.metrics.getMiddleFlightLength() + (this.metrics.getBlockWidth() / 2));
        barShadow.setPosY(this.topOffset + offsetY);
        if (!AppSettings.INSTANCE.isFlush()) {
            barLength -= this.metrics.getStepHeight();
        }
        barShadow.drawBar(canvas, barLength);
    }

    /**
     * A middle count of 0 or 1 draws no guide. The angle offset is still computed on every call.
     */
    private final void drawGuides(StairDimensionDrawer stairDimensionDrawer) {
        float angleOffset = MathUtils.offsetForAngle(this.metrics.getThickness(), Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0d));
        float lowerHeight = this.metrics.getGapHeight() + this.metrics.getMiddleHeight() + this.metrics.getThickness();
        AppSettings appSettings = AppSettings.INSTANCE;
        if (appSettings.getMiddleCount() > 1) {
            // The guide sits one block plus the angle offset right of leftOffset. Its height runs
            // from the upper flight top through the middle rise, gap, middle height and thickness.
            stairDimensionDrawer.drawAngleLeft(this.leftOffset + this.metrics.getBlockWidth() + angleOffset, this.metrics.getUpperFlightTop() + this.metrics.getMiddleFlightRise() + lowerHeight);
        }
    }

    /**
     * The same drawer is passed to drawGuides after drawArcs, so guides share its reversed setting
     * and paint over the arc labels.
     */
    public final void drawDimensions(@NotNull Canvas canvas, boolean reversed) {
        StairDimensionDrawer stairDimensionDrawer = new StairDimensionDrawer(this.metrics, canvas, this.topOffset, reversed);
        stairDimensionDrawer.drawTreadLine(this.leftOffset / 2);
        stairDimensionDrawer.drawRiserDimension(this.leftOffset / 2.0f);
        stairDimensionDrawer.drawWidthDimension(this.leftOffset / 2.0f);
        stairDimensionDrawer.drawTreadDimension(this.leftOffset);
        stairDimensionDrawer.drawSlopeDimension(this.leftOffset + this.metrics.getTrackLength(), 18.0f);
        drawArcs(canvas);
        drawGuides(stairDimensionDrawer);
    }

    /**
     * Summary first, then the flipped header section, then legend and subtitle, each painting over
     * what came before.
     */
    public final void drawMirrored(@NotNull Canvas canvas) {
        drawMirroredSummary(canvas);
        drawMirroredHeader(canvas);
        drawLegend(canvas);
        drawSubtitle(canvas);
    }

    /**
     * The field itself is returned, so changes a caller makes to the config affect every later
     * draw from this renderer.
     */
    @NotNull
    public final ChartConfig getConfig() {
        return this.metrics;
    }

    @NotNull
    private final Context appContext;
    /**
     * Set once in the constructor and passed as the width to every label painter call.
     */
    private float barWidth;
    private float leftOffset;
    @NotNull
    private ChartConfig metrics;
    /**
     * Added to most y positions directly; the label and dimension painters receive it instead and
     * apply it themselves.
     */
    private final float topOffset;

    public ChartConfig getMetrics() {
        return getConfig();
    }

    public final void drawLeftSide(@NotNull Canvas canvas) {
        drawPrimary(canvas);
    }

    public final void drawRightSide(@NotNull Canvas canvas) {
        drawSecondary(canvas);
    }

    public final void drawAll(@NotNull Canvas canvas) {
        drawMirrored(canvas);
    }
}
