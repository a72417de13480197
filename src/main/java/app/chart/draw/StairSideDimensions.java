/*
 * Draws the side view's dimension labels by the same scheme as the stair chart: baseY counted in
 * riser heights, positions from ChartConfig, values from AppSettings.INSTANCE and one shared
 * painter moved before each draw. Each public method takes only an x. drawMirroredLabel draws two
 * labels: its own centred gap label, then the aligned one from the private drawGapLabel, both
 * printing gapValue. drawSpanLabel and drawEndLabel place aligned labels two risers above baseY.
 */
package app.chart.draw;

import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

public final class StairSideDimensions {

    private final ArrowPainter textPainter;

    private final ChartConfig metrics;

    private final Canvas canvas;

    /**
     * 7 when the extra-gap setting is on, else 0; every aligned label here subtracts it from its
     * dp offset.
     */
    private final float labelOffset;

    private final float angleOffset;

    private final float baseY;

    public StairSideDimensions(ChartConfig chartConfig, Canvas canvas) {
        this.metrics = chartConfig;
        this.canvas = canvas;
        this.textPainter = new ArrowPainter(chartConfig, canvas, false, 4, null);
        this.labelOffset = AppSettings.INSTANCE.hasExtraGap() ? 7.0f : 0.0f;
        this.angleOffset = ChartDefaults.AngleSource.defaultOffset();
        // This is fixed at construction: 3 riser heights when compact, 4 otherwise.
        this.baseY = this.metrics.riserHeight() * (AppSettings.INSTANCE.isCompact() ? 3 : 4);
    }

    private final void drawGapLabel(float x) {
        // A positive offsetValue keeps the label at x + margin + labelGap + two step sizes; zero
        // or negative pulls it left by the gap.
        float shift = AppSettings.INSTANCE.offsetValue() > 0 ? 0.0f : this.angleOffset;
        this.textPainter.setPosX(x + this.metrics.margin() + this.metrics.labelGap() + this.metrics.stepSize() * 2 - shift);
        // Same row as drawMirroredLabel's centred label but without the gap lift, so it sits one
        // gap lower.
        this.textPainter.setPosY(this.baseY - this.metrics.riserHeight() * 2 + this.metrics.topOffset());
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.lineOffset(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.gapValue()), this.metrics.dp(20.0f - this.labelOffset), 0.0f, null, 24, null);
    }

    public final void drawTopLabel(float x) {
        this.textPainter.setPosX(x + this.metrics.margin() - this.metrics.dp(12.0f));
        this.textPainter.setPosY(this.baseY - this.metrics.riserHeight() + this.metrics.topOffset());
        // The start is shifted by topOffset and the length is cut by the same amount, so posY +
        // length lands exactly on baseY: baseY - riser + topOffset + riser - topOffset.
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.riserHeight() - this.metrics.topOffset(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.getFirstRiserHeight()), this.metrics.dp(4.0f - this.labelOffset), 0.0f, null, 24, null);
    }

    public final void drawBottomLabel(float x) {
        this.textPainter.setPosX((x + this.metrics.maxX()) - this.metrics.margin());
        // Two risers above baseY less the gap; baseY 200, riser height 50 and gap 6 give y 94.
        this.textPainter.setPosY((this.baseY - this.metrics.riserHeight() * 2) - this.angleOffset);
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.margin(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.labelValue()), this.metrics.dp(-2.0f), 0.0f, null, 24, null);
    }

    public final void drawRightLabel(float x) {
        this.textPainter.setPosX(x + this.metrics.stepSize() * 2 - this.angleOffset);
        this.textPainter.setPosY(this.baseY - this.metrics.riserHeight() * 3);
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.riserHeight(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.baseValue()), this.metrics.dp(2.0f - this.labelOffset), 0.0f, null, 24, null);
    }

    public final void drawLeftLabel(float x) {
        this.textPainter.setPosX(x - this.angleOffset * 1.6f);
        this.textPainter.setPosY(this.baseY - this.metrics.riserHeight());
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.riserHeight(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.baseValue()), this.metrics.dp(4.0f - this.labelOffset), 0.0f, null, 24, null);
    }

    public final void drawDiagonalLabel(float x) {
        this.textPainter.setPosX(x + this.metrics.maxX() + this.metrics.labelGap());
        this.textPainter.setPosY(this.baseY - this.metrics.riserHeight() * 2 + this.metrics.topOffset());
        // Passes an extra dp(3) argument where StairDimensions passes dp(5) for the same label.
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.riserHeight(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.baseValue()), this.metrics.dp(20.0f - this.labelOffset), this.metrics.dp(3.0f), null, 16, null);
    }

    public final void drawBaseLabel(float x) {
        this.textPainter.setPosX(x + this.metrics.margin());
        // Placed exactly on baseY; its labelGap span ends where drawSlopeLabel starts.
        this.textPainter.setPosY(this.baseY);
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.labelGap(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.offsetValue()), this.metrics.dp(20.0f), 0.0f, null, 24, null);
    }

    public final void drawSlopeLabel(float x) {
        this.textPainter.setPosX((x + this.metrics.margin()) + this.metrics.labelGap());
        this.textPainter.setPosY(this.baseY - this.metrics.riserHeight() + this.metrics.topOffset());
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.stepSize(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.widthValue()), this.metrics.dp(20.0f), 0.0f, null, 24, null);
    }

    public final void drawMirroredLabel(float x) {
        this.textPainter.setPosX(this.metrics.margin() + x + this.metrics.labelGap() + this.metrics.stepSize() * 2);
        // One gap above the row drawGapLabel uses; the x matches drawGapLabel's whenever
        // offsetValue is positive.
        this.textPainter.setPosY(this.baseY + this.metrics.topOffset() - this.metrics.riserHeight() * 2 - this.angleOffset);
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.lineOffset(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.gapValue()), this.metrics.dp(2.0f), 0.0f, null, 24, null);
        // drawGapLabel moves the shared painter again, so the position set above does not survive
        // this call.
        drawGapLabel(x);
    }

    public final void drawHeightLabel(float x) {
        // x adds twice maxX - margin, then labelGap and margin, and y is topOffset alone, not tied
        // to baseY.
        this.textPainter.setPosX((x + (this.metrics.maxX() - this.metrics.margin()) * 2) + this.metrics.labelGap() + this.metrics.margin());
        this.textPainter.setPosY(this.metrics.topOffset());
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.baseX(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.slopeValue()), this.metrics.dp(20.0f), 0.0f, null, 24, null);
    }

    public final void drawWidthLabel(float x) {
        this.textPainter.setPosX(x);
        this.textPainter.setPosY((this.baseY - this.metrics.riserHeight()) - this.angleOffset);
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.maxX(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.labelBottom()), this.metrics.dp(2.0f), 0.0f, null, 24, null);
    }

    public final void drawDoubleLabel(float x) {
        this.textPainter.setPosX((x + this.metrics.maxX()) - this.metrics.margin());
        this.textPainter.setPosY((this.baseY - this.metrics.riserHeight() * 2) + this.metrics.topOffset());
        ArrowPainter arrowPainter = this.textPainter;
        // Span and value are drawWidthLabel's extended by labelGap and offsetValue, drawn two
        // risers above baseY plus topOffset.
        ArrowPainter.drawCenteredLabel$default(arrowPainter, this.metrics.maxX() + this.metrics.labelGap(), arrowPainter.getMetrics().format(AppSettings.INSTANCE.labelBottom() + AppSettings.INSTANCE.offsetValue()), this.metrics.dp(2.0f), this.metrics.dp(7.0f), null, 16, null);
    }

    public final void drawOffsetLabel(float x) {
        this.textPainter.setPosX(x);
        this.textPainter.setPosY(this.baseY - this.metrics.riserHeight());
        // Spans sideX from x itself, one riser above baseY, and prints stepValue; the topValue
        // label that StairDimensions draws in drawOffsetLabel is drawSpanLabel here.
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.sideX(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.stepValue()), this.metrics.dp(20.0f), 0.0f, null, 24, null);
    }

    public final void drawSpanLabel(float x) {
        this.textPainter.setPosX(x + this.metrics.maxX() - this.metrics.margin() - this.angleOffset);
        this.textPainter.setPosY(this.baseY - this.metrics.riserHeight() * 2);
        // Same row as drawEndLabel, but it starts at maxX - margin less the gap and prints
        // topValue over topOffset.
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.topOffset(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.topValue()), this.metrics.dp(-2.0f - this.labelOffset), 0.0f, null, 24, null);
    }

    public final void drawEndLabel(float x) {
        // This uses a single going, where drawRightLabel uses two.
        this.textPainter.setPosX(x + this.metrics.stepSize() - this.angleOffset);
        this.textPainter.setPosY(this.baseY - this.metrics.riserHeight() * 2);
        // Prints tread thickness over sideOffset with the negative dp offset drawSpanLabel also
        // uses.
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.sideOffset(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.getTreadThickness()), this.metrics.dp(-2.0f - this.labelOffset), 0.0f, null, 24, null);
    }
}
