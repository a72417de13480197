/*
 * Draws a complete chart by delegating the shape layers to a LabelRenderer, then adds floating
 * length labels with step counts for the upper, middle and lower flights. The constructor takes
 * the inner renderer's ChartConfig and calls prepare on it once, so later drawing and measuring
 * here read that same config object. draw paints the inner layers in a fixed order, inserts the
 * floating labels, and finishes with the inner dimensions so they lie on top.
 */
package app.chart.gauge;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.layout.AxisLayout;
import app.chart.text.FloatingTextPainter;
import app.chart.render2.LabelRenderer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

import org.jetbrains.annotations.NotNull;

public final class SummaryRenderer {

    /**
     * The inner renderer gets the same context and top offset. Its config is adopted here before
     * prepare runs, so whatever prepare sets on that object is what the label methods below read.
     */
    public SummaryRenderer(@NotNull Context context, float topOffset) {
        this.appContext = context;
        this.topOffset = topOffset;
        // Twice the shared padding, used as the left start for every floating label.
        this.margin = ChartDefaults.AngleSource.getPadding() * 2;
        LabelRenderer labelRenderer = new LabelRenderer(context, this.topOffset);
        this.innerRenderer = labelRenderer;
        this.metrics = labelRenderer.getConfig();
        this.innerRenderer.prepare();
    }

    private final void drawFloatingLabels(Canvas canvas) {
        drawUpperLabels(canvas);
        drawVerticalLabels(canvas);
        drawLowerLabels(canvas);
    }

    private final void drawLowerLabels(Canvas canvas) {
        FloatingTextPainter floatingTextPainter = new FloatingTextPainter(this.metrics);
        float slantLength = this.metrics.getFlightLength();
        float blockWidth = this.metrics.getBlockWidth();
        // With flight 400, block 100, outer width 80 and thickness 10, the line is 400 + 50 − 80 +
        // 5 = 375 before getOverflow is added.
        float lineLength = slantLength + ((blockWidth / 2.0f) - this.metrics.getOuterWidth() + (this.metrics.getThickness() / 2.0f));
        floatingTextPainter.setPosX(this.margin + this.metrics.getUpperFlightLength() + (this.metrics.getBlockWidth() / 2.0f) - (this.metrics.getThickness() / 2.0f));
        floatingTextPainter.setPosY(this.topOffset + this.metrics.getBlockWidth() + this.metrics.getMiddleFlightLength() + (this.metrics.getBlockWidth() / 2.0f));
        floatingTextPainter.drawHorizontal(canvas, lineLength + getOverflow());
        float halfWidthDiff = (this.metrics.getOuterWidth() - this.metrics.getInnerWidth()) / 2.0f;
        // Only x is reset for the count, so it reuses the y set above on the same painter.
        floatingTextPainter.setPosX(this.margin + this.metrics.getUpperFlightLength() + this.metrics.getBlockWidth() + halfWidthDiff);
        floatingTextPainter.drawHorizontalCount(canvas, AppSettings.INSTANCE.getStartCount());
    }

    private final void drawVerticalLabels(Canvas canvas) {
        FloatingTextPainter floatingTextPainter = new FloatingTextPainter(this.metrics);
        floatingTextPainter.setPosX(this.margin + this.metrics.getUpperFlightLength() + (this.metrics.getBlockWidth() / 2.0f));
        floatingTextPainter.setPosY(this.topOffset + (this.metrics.getBlockWidth() / 2.0f) - (this.metrics.getThickness() / 2.0f));
        // The vertical line covers gap width, one block and thickness. The count then moves down
        // to one block below topOffset with x unchanged.
        floatingTextPainter.drawVertical(canvas, this.metrics.getGapWidth() + this.metrics.getBlockWidth() + this.metrics.getThickness());
        floatingTextPainter.setPosY(this.topOffset + this.metrics.getBlockWidth());
        floatingTextPainter.drawVerticalCount(canvas, AppSettings.INSTANCE.getMiddleCount());
    }

    private final void drawUpperLabels(Canvas canvas) {
        float widthDiff = this.metrics.getOuterWidth() - this.metrics.getInnerWidth();
        FloatingTextPainter floatingTextPainter = new FloatingTextPainter(this.metrics);
        floatingTextPainter.setPosX(this.margin);
        floatingTextPainter.setPosY(this.topOffset + (this.metrics.getBlockWidth() / 2.0f));
        // The upper line runs from the margin across the upper flight plus half a block and half a
        // thickness, at half a block below topOffset.
        floatingTextPainter.drawHorizontal(canvas, this.metrics.getUpperFlightLength() + (this.metrics.getBlockWidth() / 2.0f) + (this.metrics.getThickness() / 2.0f));
        // The count is shifted right by half the outer-minus-inner width difference and shows
        // AppSettings' end count.
        floatingTextPainter.setPosX(this.margin + (widthDiff / 2.0f));
        floatingTextPainter.drawHorizontalCount(canvas, AppSettings.INSTANCE.getEndCount());
    }

    // Amount by which the measured axis width exceeds the available offset, or 0
    private final float getOverflow() {
        // A new AxisLayout measures on each call. With measured 50, outer 80, inner 60 and inset
        // 15, the limit is 10 + 15 = 25, giving 25; a measure of 25 or less gives 0.
        float measured = new AxisLayout(this.metrics).measure();
        float halfWidthDiff = (this.metrics.getOuterWidth() - this.metrics.getInnerWidth()) / 2.0f;
        float inset = this.metrics.getInset();
        float limit = halfWidthDiff + inset;
        if (measured > limit) {
            return measured - limit;
        }
        return 0.0f;
    }

    /**
     * The floating labels come after the inner labels and before the dimensions, so dimensions
     * overlay them. The dimensions follow isMirrored un-negated.
     */
    public final void draw(@NotNull Canvas canvas) {
        LabelRenderer labelRenderer = this.innerRenderer;
        labelRenderer.drawBase(canvas);
        labelRenderer.drawShading(canvas);
        labelRenderer.drawTrack(canvas);
        labelRenderer.drawEdges(canvas);
        labelRenderer.drawMarks(canvas);
        labelRenderer.drawOutline(canvas);
        labelRenderer.drawDetails(canvas);
        labelRenderer.drawLabels(canvas);
        drawFloatingLabels(canvas);
        labelRenderer.drawDimensions(canvas, AppSettings.INSTANCE.isMirrored());
    }

    @NotNull
    public final ChartConfig getConfig() {
        return this.metrics;
    }

    @NotNull
    private final Context appContext;
    /**
     * Assigned only in the constructor, and read for every floating label's y.
     */
    private float topOffset;
    private final float margin;
    @NotNull
    private final LabelRenderer innerRenderer;
    @NotNull
    private final ChartConfig metrics;

    public ChartConfig getMetrics() {
        return getConfig();
    }
}
