/*
 * Positions and draws the stair chart's dimension labels, and offers two methods that compute
 * values from the stair angle without drawing. The constructor fixes the painter, a plain
 * DecimalFormat, the extra-gap label offset, the gap from ChartDefaults and baseY. Each draw
 * method then takes only an x from the caller. drawAngleLabel is the one method that rotates the
 * canvas, bracketing the rotation with save and restore.
 */
package app.chart.draw;

import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.format.LengthFormatter;
import app.util.MathUtils;
import app.ui.util.DecimalFormats;
import app.ui.util.StringUtils;

import java.text.DecimalFormat;

/**
 * Places dimension labels for the stair chart. Y positions are counted from baseY in multiples of
 * riser height, offsets come from ChartConfig and printed values from AppSettings.INSTANCE. Every
 * method moves the one shared textPainter before it draws.
 */
public final class StairDimensions {

    private final ArrowPainter textPainter;
    private final ChartConfig metrics;
    private final Canvas canvas;
    private final float baseY;
    /**
     * Used only for the angle text; every length goes through the painter's own LengthFormatter.
     */
    private final DecimalFormat numberFormat;
    /**
     * 7 when the extra-gap setting is on, else 0; every aligned label subtracts it from its dp
     * offset, so a 4 becomes -3.
     */
    private final float labelOffset;
    /**
     * Gap from ChartDefaults read once, used to nudge labels left or up from their computed spots.
     */
    private final float angleOffset;

    public StairDimensions(ChartConfig convert, Canvas canvas) {
        this.metrics = convert;
        this.canvas = canvas;
        this.textPainter = new ArrowPainter(convert, canvas, false, 4, null);
        this.numberFormat = DecimalFormats.createPlainFormat();
        AppSettings settings = AppSettings.INSTANCE;
        this.labelOffset = settings.hasExtraGap() ? 7.0f : 0.0f;
        this.angleOffset = ChartDefaults.AngleSource.defaultOffset();
        boolean compact = settings.isCompact();
        // This is read once, so a later change to the compact setting needs a new instance. With
        // riser height 50 it is 150 when compact and 200 otherwise.
        this.baseY = convert.riserHeight() * (compact ? 3 : 4);
    }

    public final void drawAngleLabel(float x, float y) {
        this.textPainter.setPosX(x);
        this.textPainter.setPosY(y);
        this.canvas.save();
        Canvas canvas = this.canvas;
        AppSettings settings = AppSettings.INSTANCE;
        // Turns the canvas by the negative stair angle about the label start so the text follows
        // the slope; restore below removes it before the next label.
        canvas.rotate(-settings.stairAngle(), this.textPainter.getPosX(), this.textPainter.getPosY());
        ArrowPainter arrowPainter = this.textPainter;
        ChartConfig chartConfig = this.metrics;
        float dp = chartConfig.dp(60.0f);
        String format = this.numberFormat.format(Float.valueOf(settings.stairAngle()));
        ArrowPainter.drawDegreeLabel$default(arrowPainter, dp, StringUtils.toDotDecimal(format) + "°", chartConfig.dp(16.0f), 0.0f, null, 24, null);
        canvas.restore();
    }

    public final void drawTopLabel(float x) {
        this.textPainter.setPosX((x + this.metrics.margin()) - this.metrics.dp(12.0f));
        this.textPainter.setPosY((this.baseY - this.metrics.riserHeight()) + this.metrics.topOffset());
        // The span here is depth, where StairSideDimensions draws riserHeight - topOffset from the
        // same start.
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.depth(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.getFirstRiserHeight()), this.metrics.dp(4.0f - this.labelOffset), 0.0f, null, 24, null);
    }

    public final void drawBottomLabel(float x) {
        this.textPainter.setPosX((x + this.metrics.maxX()) - this.metrics.margin());
        // Two risers above baseY less the gap: with baseY 200, riser height 50 and gap 6 this is y
        // 94.
        this.textPainter.setPosY((this.baseY - this.metrics.riserHeight() * 2) - this.angleOffset);
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.margin(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.labelValue()), this.metrics.dp(-2.0f), 0.0f, null, 24, null);
    }

    public final void drawRightLabel(float x) {
        // Two step sizes right of x, less the gap, at three risers above baseY; with baseY 200 and
        // riser height 50 that is y 50.
        this.textPainter.setPosX((x + this.metrics.stepSize() * 2) - this.angleOffset);
        this.textPainter.setPosY(this.baseY - this.metrics.riserHeight() * 3);
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.riserHeight(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.baseValue()), this.metrics.dp(2.0f - this.labelOffset), 0.0f, null, 24, null);
    }

    public final void drawLeftLabel(float x) {
        // Prints the same baseValue over one riser as drawRightLabel, but 1.6 gaps left of x and
        // one riser above baseY, y 150 in the same example.
        this.textPainter.setPosX(x - this.angleOffset * 1.6f);
        this.textPainter.setPosY(this.baseY - this.metrics.riserHeight());
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.riserHeight(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.baseValue()), this.metrics.dp(4.0f - this.labelOffset), 0.0f, null, 24, null);
    }

    public final void drawDiagonalLabel(float x) {
        this.textPainter.setPosX((x + this.metrics.maxX()) + this.metrics.labelGap());
        this.textPainter.setPosY((this.baseY - this.metrics.riserHeight() * 2) + this.metrics.topOffset());
        // Passes an extra dp(5) argument where most labels pass 0; StairSideDimensions passes
        // dp(3) here.
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.riserHeight(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.baseValue()), this.metrics.dp(20.0f - this.labelOffset), this.metrics.dp(5.0f), null, 16, null);
    }

    public final void drawBaseLabel(float x) {
        this.textPainter.setPosX(x + this.metrics.margin());
        // The only label placed exactly on baseY; its span labelGap ends at x + margin + labelGap.
        this.textPainter.setPosY(this.baseY);
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.labelGap(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.offsetValue()), this.metrics.dp(20.0f), 0.0f, null, 24, null);
    }

    public final void drawSlopeLabel(float x) {
        // Starts at x + margin + labelGap, where drawBaseLabel's span ends, so the two labels sit
        // end to end.
        this.textPainter.setPosX((x + this.metrics.margin()) + this.metrics.labelGap());
        this.textPainter.setPosY((this.baseY - this.metrics.riserHeight()) + this.metrics.topOffset());
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.stepSize(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.widthValue()), this.metrics.dp(20.0f), 0.0f, null, 24, null);
    }

    public final void drawMirroredLabel(float x) {
        this.textPainter.setPosX(((x + this.metrics.stepSize() * 2) + this.metrics.margin()) + this.metrics.labelGap());
        this.textPainter.setPosY((this.baseY - this.metrics.riserHeight() * 3) + this.metrics.bottomOffset());
        // Span and value both come from the helpers below, so the drawn length and the printed
        // number shift by the same top-bottom difference.
        ArrowPainter.drawAlignedLabel$default(this.textPainter, mirroredOrigin(), this.textPainter.getMetrics().format(mirroredEnd()), this.metrics.dp(20.0f - this.labelOffset), this.metrics.dp(5.0f), null, 16, null);
    }

    // Step size widened or narrowed by the gap between the two offsets, depending on which value is larger.
    private final float mirroredOrigin() {
        AppSettings settings = AppSettings.INSTANCE;
        float first;
        float second;
        if (settings.topValue() > settings.bottomValue()) {
            first = this.metrics.topOffset();
            second = this.metrics.bottomOffset();
        } else {
            first = this.metrics.bottomOffset();
            second = this.metrics.topOffset();
        }
        // Both branches give the same result, riser height + topOffset - bottomOffset. For example,
        // riser height 40, topOffset 10 and bottomOffset 4 give 46 either way.
        float difference = first - second;
        return settings.topValue() > settings.bottomValue() ? this.metrics.riserHeight() + difference : this.metrics.riserHeight() - difference;
    }

    /**
     * As in mirroredOrigin, both branches give baseValue + topValue - bottomValue; topValue 30,
     * bottomValue 50 and baseValue 200 give 180 either way, and equal values give baseValue.
     */
    private final float mirroredEnd() {
        AppSettings settings = AppSettings.INSTANCE;
        float first;
        float second;
        if (settings.topValue() > settings.bottomValue()) {
            first = settings.topValue();
            second = settings.bottomValue();
        } else {
            first = settings.bottomValue();
            second = settings.topValue();
        }
        float difference = first - second;
        float top = settings.topValue();
        float bottom = settings.bottomValue();
        float baseValue = settings.baseValue();
        return top > bottom ? baseValue + difference : baseValue - difference;
    }

    public final void drawHeightLabel(float x) {
        // x adds twice maxX - margin, then labelGap and margin; with maxX 100, margin 10 and
        // labelGap 8 that is x + 198. y is topOffset alone, not measured from baseY.
        this.textPainter.setPosX((x + (this.metrics.maxX() - this.metrics.margin()) * 2) + this.metrics.labelGap() + this.metrics.margin());
        this.textPainter.setPosY(this.metrics.topOffset());
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.baseX(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.slopeValue()), this.metrics.dp(20.0f), 0.0f, null, 24, null);
    }

    public final void drawWidthLabel(float x) {
        this.textPainter.setPosX(x);
        // Spans the full maxX one riser above baseY, lifted by the gap, and prints labelBottom.
        this.textPainter.setPosY((this.baseY - this.metrics.riserHeight()) - this.angleOffset);
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.maxX(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.labelBottom()), this.metrics.dp(2.0f), 0.0f, null, 24, null);
    }

    public final void drawDoubleLabel(float x) {
        this.textPainter.setPosX((x + this.metrics.maxX()) - this.metrics.margin());
        ArrowPainter arrowPainter = this.textPainter;
        arrowPainter.setPosY((this.baseY - this.metrics.riserHeight() * 2) + this.metrics.topOffset());
        ArrowPainter labelPainter = this.textPainter;
        // Span and value extend drawWidthLabel's by the base label's share: labelGap is added to
        // maxX and offsetValue to labelBottom.
        float maxX = this.metrics.maxX() + this.metrics.labelGap();
        LengthFormatter formatter = this.textPainter.getMetrics();
        AppSettings appSettings = AppSettings.INSTANCE;
        ArrowPainter.drawCenteredLabel$default(labelPainter, maxX, formatter.format(appSettings.labelBottom() + appSettings.offsetValue()), this.metrics.dp(2.0f), this.metrics.dp(7.0f), null, 16, null);
    }

    public final void drawOffsetLabel(float x) {
        // Same x as drawBottomLabel less one gap; prints topValue over a span of topOffset.
        this.textPainter.setPosX((x + this.metrics.maxX()) - this.metrics.margin() - this.angleOffset);
        this.textPainter.setPosY(this.baseY - this.metrics.riserHeight() * 2);
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.topOffset(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.topValue()), this.metrics.dp(-2.0f - this.labelOffset), 0.0f, null, 24, null);
    }

    public final float computeSlopeSpan() {
        // Horizontal run of a rise of topOffset at the stair angle, topOffset / tan(angle): equal
        // to topOffset at 45 degrees, about 0.577 of it at 60. An angle of 0 makes tan zero and
        // the run not finite.
        float run = this.metrics.topOffset() / (float) Math.tan(Math.toRadians(AppSettings.INSTANCE.stairAngle()));
        return this.metrics.labelGap() + this.metrics.maxX() + run;
    }

    public final float computeAngleOffset() {
        // The value passed to adjustOffset is lineOffset less the diagonal of riser height + padding
        // at stairAngle.
        return MathUtils.adjustOffset(this.metrics.lineOffset() - diagonalLength(), AppSettings.INSTANCE.sideAngle());
    }

    private final float diagonalLength() {
        // Both riser height and padding feed polarX, with the stair angle converted to radians
        // first.
        return MathUtils.polarX(this.metrics.riserHeight() + this.metrics.padding(), Math.toRadians(AppSettings.INSTANCE.stairAngle()));
    }
}
