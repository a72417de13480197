/*
 * Draws the step dimension labels at points the caller supplies. Each method turns a pixel
 * elevation and a caller value into a real length with AngleHelper.toRealLength. It then places
 * the shared ArrowPainter with offsetY and the top edge, padding and gap from ChartConfig, and
 * draws the elevation as the length with the formatted real length as text. The mirrored flag
 * picks the painter variant and a 7px gap reduction. labelWidth is chosen once by stair type.
 */
package app.chart.draw.layout;

import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.config.AppSettings;
import app.config.AngleHelper;
import app.config.ChartConfig;
import app.stairs.types.StairTypeChecks;
import app.util.MathUtils;

public final class StepLabelPainter {
    private final ArrowPainter textPainter;
    private final float strokeOffset;
    /**
     * Stroke width over the cosine of the stair angle. drawLeftTick takes it off the start Y.
     */
    private final float tickLength;
    /**
     * The right edge for U-shaped stairs, otherwise the step width. drawAngledUpper and
     * drawFrameLabel use half of it.
     */
    private final float labelWidth;
    private final float offsetY;
    private final boolean mirrored;

    private final ChartConfig convert;
    private final Canvas canvas;

    public StepLabelPainter(ChartConfig convert, Canvas canvas, float offsetY, boolean mirrored) {
        this.canvas = canvas;
        this.offsetY = offsetY;
        this.mirrored = mirrored;
        this.convert = convert;

        textPainter = new ArrowPainter(convert, canvas, mirrored);

        // Seven when mirrored, else zero. drawAngledTick subtracts it from the pixel gap it is
        // given.
        this.strokeOffset = mirrored ? 7F : 0F;
        this.labelWidth = StairTypeChecks.isUShapedType() ? convert.getRightEdge() : convert.getStepWidth();
        this.tickLength = convert.getStrokeWidth() / (float) Math.cos(AppSettings.INSTANCE.getAngleRadians());
    }

    /**
     * startY serves as both the upward shift from the base Y and the drawn length. labelX feeds
     * only the real-length conversion, and labelY is a gap in px: a gap of 22 becomes toPx(15)
     * when mirrored.
     */
    private void drawAngledTick(float startX, float startY, float labelX, float labelY) {
        float dimension = AngleHelper.toRealLength(startY, labelX);

        textPainter.setPosX(startX);
        // The margin bottom is subtracted here and again by both tick callers.
        textPainter.setPosY(offsetY + convert.getBaseY() - startY - convert.getMarginBottom());

        ArrowPainter.drawSideLabel(textPainter, startY, textPainter.getMetrics().format(dimension),
            convert.toPx(labelY - strokeOffset));
    }

    public void drawAngledUpper(float startX, float startY, float labelX, float labelY) {
        float labelWidth = this.labelWidth / 2;
        // Subtracts the stroke width projected at half the angle, whereas drawAngledText adds it.
        // The two elevations from the same labelX therefore differ by twice that projection.
        float elevation = labelX - MathUtils.projectLength(convert.getStrokeWidth(),
                Math.toRadians(AppSettings.INSTANCE.getAngleDegrees() / 2));

        /* Get the dimension */
        float dimension = AngleHelper.toRealLength(elevation, labelY);

        textPainter.setPosX(startX + labelWidth - convert.getStrokeWidth() / 2);
        textPainter.setPosY(offsetY + convert.getTopEdge() + startY +
                convert.getTopPadding() + convert.getLabelGap() + convert.getStrokeWidth());
        ArrowPainter.drawCenteredLabel(textPainter, elevation,
            textPainter.getMetrics().format(dimension), convert.toPx(22f));
    }

    public void drawAngledText(float startX, float startY, float labelX, float labelY) {
        float elevation = labelX + MathUtils.projectLength(convert.getStrokeWidth(),
                Math.toRadians(AppSettings.INSTANCE.getAngleDegrees() / 2));

        /* Get the dimension */
        float dimension = AngleHelper.toRealLength(elevation, labelY);

        textPainter.setPosX(startX + convert.getStepWidth() / 2 + convert.getStrokeWidth() / 2);
        textPainter.setPosY(offsetY + convert.getTopEdge() + startY +
                convert.getTopPadding() + convert.getLabelGap() + convert.getStrokeWidth());

        // With a tick size of zero or less, nothing is drawn, though the painter has already
        // moved.
        if (AppSettings.INSTANCE.getTickSize() > 0) {
            ArrowPainter.drawCenteredLabel(textPainter, elevation,
                textPainter.getMetrics().format(dimension), convert.toPx(18f));
        }
    }

    public void drawLeftTick(float startX, float startY, float labelX, float labelY) {
        float ch = AppSettings.INSTANCE.isFlipped() ?
            0 : convert.getLineHeight();

        // Moves 7px left and takes off the margin bottom, padding, gap, tick length and, unless
        // flipped, the line height. With values 10, 20, 10, 20 and 40, a startY of 300 becomes
        // 200.
        drawAngledTick(startX - convert.toPx(7F),
            startY - convert.getMarginBottom() - convert.getTopPadding() -
                convert.getLabelGap() - tickLength - ch,
            labelX, labelY);
    }

    public void drawRightTick(float startX, float startY, float labelX, float labelY) {
        // Only the margin bottom is taken off here before drawAngledTick removes it again.
        drawAngledTick(startX, startY - convert.getMarginBottom(),
                labelX, labelY);
    }

    public void drawFrameLabel(float startX, float startY, float labelY) {
        // Uses half of the type-dependent labelWidth, less the config width and the half-angle
        // projection.
        float elevation = labelWidth / 2 + convert.getStrokeWidth() / 2 - convert.getWidth() -
                MathUtils.projectLength(convert.getStrokeWidth(),
                        Math.toRadians(AppSettings.INSTANCE.getAngleDegrees() / 2));

        /* Get the dimension */
        float dimension = AngleHelper.toRealLength(elevation, labelY);

        textPainter.setPosX(startX + labelWidth / 2 - convert.getStrokeWidth() / 2);
        // The Y adds half the spacing on top of the usual padding, gap and stroke.
        textPainter.setPosY(offsetY + convert.getTopEdge() +
                startY + convert.getTopPadding() + convert.getLabelGap() + convert.getStrokeWidth() +
                convert.getHalfSpacing());
        ArrowPainter.drawCenteredLabel(textPainter, elevation,
            textPainter.getMetrics().format(dimension), convert.toPx(22f));
    }

    public void drawLowerLabel(float startX, float startY, float labelY) {
        // Half the step width plus half the stroke, less the config width, with no angle
        // projection.
        float elevation = convert.getStepWidth() / 2 + convert.getStrokeWidth() / 2 - convert.getWidth();
        float dimension = AngleHelper.toRealLength(elevation, labelY);

        textPainter.setPosX(startX + convert.getStepWidth() / 2 - convert.getStrokeWidth() / 2);
        // No stroke width in Y, 14px higher, and a zero gap.
        textPainter.setPosY(offsetY + convert.getTopEdge() + startY +
                convert.getTopPadding() + convert.getLabelGap() + convert.getHalfSpacing() -
                convert.toPx(14f));
        ArrowPainter.drawCenteredLabel(textPainter, elevation,
            textPainter.getMetrics().format(dimension), convert.toPx(0f));
    }

    public void drawUpperLabel(float startX, float startY, float labelY) {
        // Half the step width minus half the stroke, plus the half-angle projection. Like
        // drawAngledText, it draws nothing when the tick size is zero or less.
        float elevation = convert.getStepWidth() / 2 - convert.getStrokeWidth() / 2 +
                MathUtils.projectLength(convert.getStrokeWidth(),
                        Math.toRadians(AppSettings.INSTANCE.getAngleDegrees() / 2));

        float dimension = AngleHelper.toRealLength(elevation, labelY);

        textPainter.setPosX(startX + convert.getStepWidth() / 2 + convert.getStrokeWidth() / 2);
        textPainter.setPosY(offsetY + convert.getTopEdge() + startY + convert.getTopPadding() +
                convert.getLabelGap() + convert.getStrokeWidth());

        if (AppSettings.INSTANCE.getTickSize() > 0) {
            ArrowPainter.drawCenteredLabel(textPainter, elevation,
                textPainter.getMetrics().format(dimension), convert.toPx(18f));
        }
    }

    public void drawSideText(float startX, float startY, float labelY) {
        // The plain half step width less half the stroke, placed 14px higher with a zero gap.
        float elevation = convert.getStepWidth() / 2 - convert.getStrokeWidth() / 2;

        float dimension = AngleHelper.toRealLength(elevation, labelY);

        textPainter.setPosX(startX + convert.getStepWidth() / 2 + convert.getStrokeWidth() / 2);
        textPainter.setPosY(offsetY + convert.getTopEdge() +
            startY + convert.getTopPadding() + convert.getLabelGap() - convert.toPx(14f));
        ArrowPainter.drawCenteredLabel(textPainter, elevation,
            textPainter.getMetrics().format(dimension), convert.toPx(0f));
    }

    /**
     * The caller's labelX is drawn as given, not derived. The label sits half a stroke left of the
     * step center.
     */
    public void drawHeadroomLabel(float startX, float startY, float labelX, float labelY) {
        /* Get the dimension */
        float dimension = AngleHelper.toRealLength(labelX, labelY);

        textPainter.setPosX(startX + convert.getStepWidth() / 2 - convert.getStrokeWidth() / 2);
        textPainter.setPosY(offsetY + convert.getTopEdge() +
            startY + convert.getTopPadding() + convert.getLabelGap() - convert.toPx(14f));
        ArrowPainter.drawCenteredLabel(textPainter, labelX,
            textPainter.getMetrics().format(dimension), convert.toPx(0f));
    }

    /**
     * Differs from drawHeadroomLabel only in X, which is half a stroke right of the step center.
     */
    public void drawNoseLabel(float startX, float startY, float labelX, float labelY) {
        /* Get the dimension */
        float dimension = AngleHelper.toRealLength(labelX, labelY);

        textPainter.setPosX(startX + convert.getStepWidth() / 2 + convert.getStrokeWidth() / 2);
        textPainter.setPosY(offsetY + convert.getTopEdge() +
            startY + convert.getTopPadding() + convert.getLabelGap() - convert.toPx(14f));
        ArrowPainter.drawCenteredLabel(textPainter, labelX,
            textPainter.getMetrics().format(dimension), convert.toPx(0f));
    }

}
