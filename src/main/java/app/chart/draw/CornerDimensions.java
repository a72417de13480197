/*
 * Draws the dimension labels around a corner of the chart onto one Canvas, through a single
 * ArrowPainter built in the constructor. Each public method first moves the painter from
 * ChartConfig metrics and the caller's offset or coordinates. It then draws one label whose text
 * is a value from AppSettings.INSTANCE, formatted by the painter's LengthFormatter. Every method
 * sets both posX and posY before drawing, so the shared painter position carries nothing between
 * calls and the methods can run in any order.
 */
package app.chart.draw;

import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.stairs.format.LengthFormatter;

public final class CornerDimensions {

    private final ChartConfig metrics;

    private final Canvas canvas;

    private final ArrowPainter textPainter;

    /**
     * Read once at construction: 7 when the extra-gap setting is on, else 0. Only drawCornerBase
     * uses it, where it turns the dp offset of 21 into 14.
     */
    private final float labelOffset;

    public CornerDimensions(ChartConfig chartConfig, Canvas canvas) {
        this.metrics = chartConfig;
        this.canvas = canvas;
        this.textPainter = new ArrowPainter(chartConfig, canvas, false, 4, null);
        this.labelOffset = AppSettings.INSTANCE.hasExtraGap() ? 7.0f : 0.0f;
    }

    public final void drawCornerTop(float offset) {
        this.textPainter.setPosX(this.metrics.baseWidth() + offset);
        // The label sits at half the offset on y; an offset of 40 puts it at y 20, the same row
        // drawCornerBottom and drawCornerRight use for the same offset.
        this.textPainter.setPosY(offset / 2);
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.cornerLength(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.railTop()), this.metrics.dp(3.0f), 0.0f, null, 24, null);
    }

    public final void drawCornerSide(float offset) {
        ArrowPainter arrowPainter = this.textPainter;
        // posX is built in two steps: first baseWidth + offset - labelGap, then the margin is
        // removed. With baseWidth 100, offset 20, labelGap 10 and margin 5 the label starts at x
        // 105.
        arrowPainter.setPosX((this.metrics.baseWidth() + offset) - this.metrics.labelGap());
        arrowPainter.setPosX(arrowPainter.getPosX() - this.metrics.margin());
        arrowPainter.setPosY((offset / 2 + this.metrics.leftOffset()) + (this.metrics.topOffset() * 1.4f));
        ChartConfig chartConfig = this.metrics;
        ArrowPainter labelPainter = this.textPainter;
        // The span adds back the margin and label gap taken off x above, so the label still ends
        // at baseWidth + offset + cornerLength, where drawCornerTop's label ends.
        float cornerLength = chartConfig.cornerLength() + chartConfig.margin() + chartConfig.labelGap();
        LengthFormatter formatter = this.textPainter.getMetrics();
        AppSettings appSettings = AppSettings.INSTANCE;
        // The printed value is the sum of three settings, and this label goes through
        // drawLeftLabel rather than the centred form the other corner labels use.
        labelPainter.drawLeftLabel(cornerLength, formatter.format(appSettings.railTop() + appSettings.labelValue() + appSettings.offsetValue()), chartConfig.dp(3.0f), chartConfig.dp(0.0f), "#ffffe6");
    }

    public final void drawCornerBottom(float offset) {
        // Starts at the offset itself and spans baseWidth, so it ends at baseWidth + offset,
        // exactly where drawCornerTop's label begins.
        this.textPainter.setPosX(offset);
        this.textPainter.setPosY(offset / 2);
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.baseWidth(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.cornerValue()), this.metrics.dp(3.0f), 0.0f, null, 24, null);
    }

    public final void drawCornerLeft(float x, float y) {
        this.textPainter.setPosX(x);
        this.textPainter.setPosY(y + this.metrics.leftOffset());
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.topY(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.cornerSide()), this.metrics.dp(19.0f), 0.0f, null, 24, null);
    }

    public final void drawCornerRight(float offset) {
        // Starts at baseWidth + offset + cornerLength, the end of drawCornerTop's span, so bottom,
        // top and right labels lie end to end on one row.
        this.textPainter.setPosX(this.metrics.baseWidth() + offset + this.metrics.cornerLength());
        this.textPainter.setPosY(offset / 2);
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.cornerEndX(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.cornerBase()), this.metrics.dp(3.0f), 0.0f, null, 24, null);
    }

    public final void drawCornerBase(float x, float y) {
        // Moved right by topY, the span drawCornerLeft uses, so when both get the same x this
        // label begins where the left label ends.
        this.textPainter.setPosX(x + this.metrics.topY());
        this.textPainter.setPosY(y);
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.leftOffset(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.getTreadLength()), this.metrics.dp(21.0f - this.labelOffset), 0.0f, null, 24, null);
    }
}
