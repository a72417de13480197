/*
 * Draws three landing dimension labels on a canvas using one ArrowPainter. Each public method
 * works out a start point, a pixel length from ChartConfig and a value from AppSettings. It then
 * hands these to one of two private helpers, which place the painter with offsetY added to Y and
 * draw the label. The angle-based lengths are computed once in the constructor and stored in final
 * fields. A change to the angle, stroke width or nosing depth after construction therefore needs a
 * new painter.
 */
package app.chart.draw.layout;

import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;

public final class LandingDimensionPainter {
    private final ArrowPainter textPainter;
    /**
     * Seven when label shadows are on, zero otherwise. It is subtracted from the left label's
     * pixel gap, so 2 becomes -5 before toPx.
     */
    private final float strokeOffset;
    /**
     * Stroke width divided by the cosine of the stair angle: stroke 10 at 60° gives 10 / 0.5 = 20.
     * drawTopDimension adds it to the start Y and subtracts it from the drawn width.
     */
    private final float diagonalRun;
    private final float halfRun;
    /**
     * Nosing depth from the settings, divided by the same cosine. drawTopDimension takes it off
     * the value shown as text.
     */
    private final float nosingOffset;
    private final float offsetY;

    private final ChartConfig convert;
    private final Canvas canvas;

    public LandingDimensionPainter(ChartConfig convert, Canvas canvas, float offsetY) {
        this.canvas = canvas;
        this.offsetY = offsetY;
        this.convert = convert;

        textPainter = new ArrowPainter(convert, canvas);

        this.strokeOffset = AppSettings.INSTANCE.isLabelShadowEnabled() ? 7F : 0F;
        this.halfRun = MathUtils.projectLength(convert.getStrokeWidth(),
                AppSettings.INSTANCE.getAngleRadians() / 2);
        this.diagonalRun = convert.getStrokeWidth() / (float) Math.cos(AppSettings.INSTANCE.getAngleRadians());
        this.nosingOffset = AppSettings.INSTANCE.getNosingDepth() /
                (float) Math.cos(AppSettings.INSTANCE.getAngleRadians());
    }

    /**
     * Moves the shared painter to startX and offsetY + startY. It then draws labelX as the pixel
     * length, with labelY, formatted by the painter's metrics, as the text. The gap shrinks by the
     * shadow offset.
     */
    private void drawLeftDimension(float startX, float startY, float labelX, float labelY) {
        textPainter.setPosX(startX);
        textPainter.setPosY(offsetY + startY);
        ArrowPainter.drawSideLabel(textPainter, labelX, textPainter.getMetrics().format(labelY),
            convert.toPx(2f - strokeOffset));
    }

    /**
     * Places the painter the same way as drawLeftDimension, but draws a centered label with a
     * fixed 19px gap that does not depend on the shadow setting.
     */
    private void drawRightDimension(float startX, float startY, float labelX, float labelY) {
        textPainter.setPosX(startX);
        textPainter.setPosY(offsetY + startY);
        ArrowPainter.drawCenteredLabel(textPainter, labelX,
            textPainter.getMetrics().format(labelY), convert.toPx(19f));
    }

    public void drawBaseline(float startX) {
        float startY = convert.getTopEdge() + convert.getTopPadding() + convert.getLabelGap() + convert.getStrokeWidth();
        float labelX = startX + convert.getLeftEdge() - convert.toPx(7f);

        // The shown value is the landing width less the top margin offset, headroom and nosing
        // depth: 1200 - (50 + 100 + 30) = 1020.
        float labelY = AppSettings.INSTANCE.getLandingWidth() -
                (AppSettings.INSTANCE.getTopMarginOffset() + AppSettings.INSTANCE.getHeadroom() +
                        AppSettings.INSTANCE.getNosingDepth());

        float totalLength = convert.getBaseWidth() -
                (convert.getTopPadding() + convert.getLabelGap() + convert.getStrokeWidth());

        drawLeftDimension(labelX, startY, totalLength, labelY);
    }

    public void drawTopDimension(float startX) {
        float labelX = startX + convert.getLeftEdge() - convert.toPx(7f);

        // Only the unflipped layout adds the line height below the top padding. With padding 20,
        // line height 40, gap 10 and diagonalRun 20, this gives 50 flipped or 90 unflipped.
        float y = (AppSettings.INSTANCE.isFlipped() ?
            convert.getTopPadding() :
                convert.getLineHeight() + convert.getTopPadding()) +
                convert.getLabelGap() + diagonalRun;

        // The unflipped width drops the line height that the start Y gained. With top edge 300,
        // stroke 10 and line height 40, the width is 290 or 250 after taking off a diagonalRun of
        // 20.
        float totalWidth = (AppSettings.INSTANCE.isFlipped() ?
            convert.getTopEdge() + convert.getStrokeWidth() :
                convert.getTopEdge() + convert.getStrokeWidth() - convert.getLineHeight()) - diagonalRun;

        // Only the unflipped value subtracts the arrow offset. Both cases then subtract
        // nosingOffset.
        float labelY = (AppSettings.INSTANCE.isFlipped() ?
            AppSettings.INSTANCE.getLandingHeight() + AppSettings.INSTANCE.getNosingDepth() :
            AppSettings.INSTANCE.getLandingHeight() + AppSettings.INSTANCE.getNosingDepth() -
                        AppSettings.INSTANCE.getArrowOffset()) - nosingOffset;

        drawLeftDimension(labelX, y, totalWidth, labelY);
    }

    public void drawSpanDimension(float startX) {
        // Starts right of the inner left edge by the edge offset plus the stroke width projected
        // at half the stair angle.
        float labelX = startX + convert.getInnerLeft() +
                convert.getEdgeOffset() + halfRun;
        float labelY = convert.getTopEdge() + convert.getTopPadding() +
                convert.getLabelGap() + convert.getStrokeWidth();

        float totalWidth = convert.getRightEdge() - convert.getEdgeOffset();

        float spanHeight = AppSettings.INSTANCE.getLandingOffset() - AppSettings.INSTANCE.getStairLabelOffset();

        drawRightDimension(labelX, labelY, totalWidth, spanHeight);
    }

}
