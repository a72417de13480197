package app.chart.render.label;

import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.chart.overlay.geometry.Dimensions;
import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.ui.util.DecimalFormats;
import app.ui.util.StringUtils;

import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

import java.text.DecimalFormat;

/**
 * Provides utilities for rendering dimensional labels and angle markers on canvas.
 *
 * <p>Supports both straight and rotated labels.
 */
public class DimensionDrawer {

    /**
     * These four fields are overwritten by drawRotatedAngle and by the draw*Dimension methods. The
     * getters therefore report whatever the most recent draw call left behind.
     */
    private float originX;

    private float originY;

    private float topY;

    private float spanHeight;

    private final ChartConfig converter;

    private final Canvas canvas;

    private final Dimensions margin;

    private final boolean mirrored;

    private final DecimalFormat degreeFormat;

    private final ArrowPainter labelDrawer;

    private final float mirrorOffsetMm;

    /**
     * @param converter Converts real-world measurements to pixel values.
     * @param canvas Drawing surface for rendering.
     * @param margin Offset applied to rendered content.
     * @param mirrored Whether the chart is displayed in mirrored mode; shifts label offsets.
     */
    public DimensionDrawer(ChartConfig converter, Canvas canvas, Dimensions margin, boolean mirrored) {
        this.converter = converter;
        this.canvas = canvas;
        this.margin = margin;
        this.mirrored = mirrored;
        this.degreeFormat = DecimalFormats.createPlainFormat();
        this.labelDrawer = new ArrowPainter(converter, canvas, mirrored);
        // Used only when mirrored. drawSegment and drawColoredText subtract these 7 mm from their
        // label offsets (in mm) before converting to pixels. It is 0 when not mirrored.
        this.mirrorOffsetMm = mirrored ? 7.0F : 0.0F;
    }

    /**
     * Computes the hypotenuse given one leg and angle in degrees.
     * @param a Base length
     * @param angleDegrees Angle in degrees
     * @return Resulting hypotenuse length
     */
    public final float computeHypotenuse(float a, double angleDegrees) {
        // Divides by cos, so the result grows without limit as the angle nears 90°. At 0° it
        // returns a unchanged. Example: a = 100 at 60° gives 200.
        return a / (float) Math.cos(Math.toRadians(angleDegrees));
    }

    /**
     * Computes the opposite side length given base and angle in degrees.
     * @param base Adjacent side
     * @param angleDegrees Angle in degrees
     * @return Opposite side length
     */
    public final float computeOpposite(float base, double angleDegrees) {
        // Example: base = 100 at 45° gives 100, and at 0° gives 0.
        return base * (float) Math.tan(Math.toRadians(angleDegrees));
    }

    /**
     * Returns the hypotenuse over the scaled tread at the base angle divided by {@code angle}.
     * @param angle Divisor of the base angle
     * @return Length in screen units
     */
    public final float getInnerTreadLength(byte angle) {
        // The Inner variants take lengths from the converter (screen units). The Outer variants
        // apply the same formula to AppSettings lengths (real-world units). Example: a base angle
        // of 30 with divisor 2 evaluates at 15°.
        return computeHypotenuse(converter.getTread(), AppSettings.INSTANCE.getAngle() / angle);
    }

    /**
     * Returns the hypotenuse over the real-world tread at the base angle divided by {@code angle}.
     * @param angle Divisor of the base angle
     * @return Length in real-world units
     */
    public final float getOuterTreadLength(byte angle) {
        AppSettings settings = AppSettings.INSTANCE;
        return computeHypotenuse(settings.getTread(), settings.getAngle() / angle);
    }

    /**
     * Returns the hypotenuse over the scaled stringer and tread at the base angle times {@code angle}.
     * @param angle Multiplier of the base angle
     * @return Length in screen units
     */
    public final float getInnerRun(float angle) {
        // Here the base angle is multiplied, not divided. Example: base angle 30 with angle = 2
        // evaluates at 60°, where the result doubles the leg.
        return computeHypotenuse(converter.getStringer() + converter.getTread(), AppSettings.INSTANCE.getAngle() * angle);
    }

    /**
     * Returns the hypotenuse over the real-world stringer and tread at the base angle times {@code treads}.
     * @param treads Multiplier of the base angle
     * @return Length in real-world units
     */
    public final float getOuterRun(float treads) {
        AppSettings settings = AppSettings.INSTANCE;
        return computeHypotenuse(settings.getStringer() + settings.getTread(), settings.getAngle() * treads);
    }

    /**
     * Returns the hypotenuse over the scaled stringer at the base angle divided by {@code angle}.
     * @param angle Divisor of the base angle
     * @return Length in screen units
     */
    public final float getInnerStringerLength(byte angle) {
        return computeHypotenuse(converter.getStringer(), AppSettings.INSTANCE.getAngle() / angle);
    }

    /**
     * Returns the hypotenuse over the real-world stringer at the base angle divided by {@code angle}.
     * @param angle Divisor of the base angle
     * @return Length in real-world units
     */
    public final float getOuterStringerLength(byte angle) {
        AppSettings settings = AppSettings.INSTANCE;
        return computeHypotenuse(settings.getStringer(), settings.getAngle() / angle);
    }

    /**
     * Sets the topY value.
     *
     * @param value New value
     */
    public final void setTopY(float value) {
        this.topY = value;
    }

    /**
     * Sets the originX value.
     *
     * @param value New value
     */
    public final void setOriginX(float value) {
        this.originX = value;
    }

    /**
     * Sets the originY value.
     *
     * @param value New value
     */
    public final void setOriginY(float value) {
        this.originY = value;
    }

    /**
     * Sets the spanHeight value.
     *
     * @param value New value
     */
    public final void setSpanHeight(float value) {
        this.spanHeight = value;
    }

    public final ChartConfig getConverter() {
        return converter;
    }

    public final Dimensions getMargin() {
        return margin;
    }

    public final float getTopY() {
        return topY;
    }

    public final float getOriginX() {
        return originX;
    }

    public final float getOriginY() {
        return originY;
    }

    public final float getSpanHeight() {
        return spanHeight;
    }

    /**
     * Rotates and draws an angle span label on the canvas.
     *
     * @param startY Starting Y position.
     * @param verticalOffset Vertical text offset.
     * @param scale Value passed with the segment length to compute the span height.
     * @param clockwise Number of base-angle steps to rotate by.
     * @param angleSteep Multiplier of the base angle.
     * @param asBottom Whether the horizontal offset is added instead of subtracted.
     * @param asHip If true, override angle with 45°.
     * @param bold Whether to bold the label.
     */
    public final void drawRotatedAngle(
            float startY,
            float verticalOffset,
            float scale,
            int clockwise,
            float angleSteep,
            boolean asBottom,
            boolean asHip,
            boolean bold
    ) {
        // A hip uses a fixed 45° for the lengths, but the canvas rotation below still uses the
        // base angle.
        double pixelAngle = asHip ? 45.0 : AppSettings.INSTANCE.getAngle();
        // This local shadows the topY field, which is assigned separately below.
        float topY = converter.getRiser() + converter.getOffset();
        double scaledAngle = pixelAngle * angleSteep;
        float heightBase = computeHypotenuse(topY, scaledAngle);
        float horizontalOffset = computeOpposite(converter.getStringer() + converter.getTread(), scaledAngle);

        // Overwrites the shared origin fields as a side effect, so any later getter call sees this
        // span.
        originX = converter.getRiser() + converter.getStringer() + converter.getTread() + converter.getOffset();
        originY = converter.getOffset() + startY;
        // When asBottom is set, the horizontal offset lengthens the span; otherwise it shortens
        // it. Either way the converter offset is removed afterwards.
        this.topY = (asBottom ? horizontalOffset + heightBase : heightBase - horizontalOffset) - converter.getOffset();
        this.spanHeight = AngleHelper.toRealLength(this.topY, scale);
        // Mirrored labels that are not bold are pushed a further 2.5 mm.
        float labelOffset = mirrored && !bold ? 2.5F + verticalOffset : verticalOffset;

        // Everything up to restore() is drawn in the rotated frame, including both angle labels.
        // restore() must stay paired with this save().
        canvas.save();
        // The pivot x works out to riser + offset + margin width, because stringer + tread is
        // subtracted from originX.
        canvas.rotate((float) AppSettings.INSTANCE.getAngle() * clockwise, originX - (converter.getStringer() + converter.getTread()) + margin.getWidth(), originY + margin.getHeight());
        float i = originX;
        float j = originY;
        // The converter offset is added again on top of originY, which already contains it.
        drawSegment(i, converter.getOffset() + j, this.topY, spanHeight, labelOffset, bold);

        // The extra half-angle label is drawn only for the STRINGER_WINDER_ANGLED_U stair type.
        if (isStringerWinderAngled()) {
            drawHalfAngleLabel();
        }

        drawAngleLabel(heightBase, angleSteep, asBottom, asHip, bold);
        canvas.restore();
    }

    private void drawAngleLabel(float heightBase, float angleSteep, boolean asBottom, boolean asHip, boolean bold) {
        // The bottom form gives 90 − a·s and the other gives 90 + a·s. Example: angle 30 with s =
        // 1 gives 60° or 120°.
        double angleLabel = asBottom
                ? 90 - AppSettings.INSTANCE.getAngle() * angleSteep
                : 180 - (90 - AppSettings.INSTANCE.getAngle() * angleSteep);
        double resultAngle = asHip ? 45.0 : angleLabel;
        String angleText = StringUtils.toDotDecimal(degreeFormat.format(resultAngle)) + "°";
        // Mirrored bold labels sit 12 mm out; all others sit 5 mm out.
        float odd = mirrored && bold ? 12.0F : 5.0F;
        float i1 = -(converter.getStringer() + converter.getTread() + converter.fromMmToPx(odd));
        float j1 = heightBase - converter.fromMmToPx(28.0F) - converter.getOffset();
        labelDrawer.drawOffsetLabel(i1, j1, angleText, bold);
    }

    private void drawHalfAngleLabel() {
        // This equals 90 + angle/2. Example: an angle of 30 gives 105°.
        double deg = 180 - (180 - AppSettings.INSTANCE.getAngle()) / 2;
        String angleText = StringUtils.toDotDecimal(degreeFormat.format(deg)) + "°";

        float i1 = -(converter.getStringer() + converter.getTread() + converter.fromMmToPx(3.0F));
        float j1 = converter.fromMmToPx(20.0F);

        labelDrawer.drawOffsetLabel(i1, j1, angleText, false);
    }

    private void drawSegment(float labelX, float labelY, float arrowX, float arrowY, float verticalOffset, boolean bold) {
        labelDrawer.setPosX(margin.getWidth() + labelX);
        labelDrawer.setPosY(margin.getHeight() + labelY);
        // verticalOffset is in mm, and the mirror shift is removed before the conversion to
        // pixels.
        labelDrawer.drawVerticalMarker(arrowX, labelDrawer.getMetrics().convert(arrowY), converter.fromMmToPx(verticalOffset - mirrorOffsetMm), bold);
    }

    /**
     * Draws a white-colored arrow label with dimension text.
     */
    public final void drawWhiteLabel(float offset, float startY, float arrowX, float arrowY, float labelOffsetY) {
        drawText(offset, startY, arrowX, arrowY, labelOffsetY, "#ffffff");
    }

    /**
     * Draws a gray-colored arrow label with dimension text.
     */
    public final void drawGreyLabel(float offset, float startY, float arrowX, float arrowY, float labelOffsetY) {
        drawText(offset, startY, arrowX, arrowY, labelOffsetY, "#666768");
    }

    /**
     * Draws the arrow and label for the bottom measurement.
     */
    public final void drawBottomDimension(float labelY) {
        // The value is negated and set 14 mm beyond labelY.
        originY = -(labelY + converter.fromMmToPx(14.0F));
        topY = converter.getRiser();
        spanHeight = AppSettings.INSTANCE.getRiser();
        drawGreyLabel(0.0F, originY, topY, spanHeight, 4.0F);
    }

    /**
     * Draws the arrow and label for the total height.
     */
    public final void drawTotalDimension(float labelSpacing) {
        originX = converter.getRiser() + converter.getOffset() + converter.getTread() + converter.getStringer();
        // Both the screen and the real-world totals are twice (riser + offset), so the label text
        // matches the drawn length.
        topY = (converter.getRiser() + converter.getOffset()) * 2;
        AppSettings settings = AppSettings.INSTANCE;
        spanHeight = (settings.getRiser() + settings.getOffset()) * 2;

        // The label is drawn 6 mm right of the outer edge.
        drawColoredText(originX + converter.fromMmToPx(6.0F), 0.0F, topY, spanHeight, labelSpacing, "#666768");
    }

    /**
     * Draws the arrow and label for the riser segment.
     */
    public final void drawRiserDimension(float labelY) {
        // Two labels are drawn here. The white one sits 14 mm before labelY and spans riser +
        // offset. The grey one starts at x 0 and also spans stringer + tread.
        originY = labelY - converter.fromMmToPx(14.0F);
        topY = converter.getRiser() + converter.getOffset();
        AppSettings settings = AppSettings.INSTANCE;
        spanHeight = settings.getRiser() + settings.getOffset();
        drawWhiteLabel(0.0F, originY, topY, spanHeight, 4.0F);

        originX = 0.0F;
        originY = labelY;
        topY = converter.getRiser() + converter.getOffset() + converter.getStringer() + converter.getTread();
        spanHeight = settings.getRiser() + settings.getOffset() + settings.getStringer() + settings.getTread();
        drawGreyLabel(originX, originY, topY, spanHeight, 19.0F);
    }

    /**
     * Draws the arrow and label for the top measurement.
     */
    public final void drawTopDimension(float labelY) {
        // Two labels: the white one at −labelY, and the grey one 14 mm further out with the same
        // span.
        originY = -labelY;
        topY = converter.getRiser() + converter.getOffset();
        AppSettings settings = AppSettings.INSTANCE;
        spanHeight = settings.getRiser() + settings.getOffset();

        drawWhiteLabel(0.0F, originY, topY, spanHeight, 20.0F);

        originY = -(labelY + converter.fromMmToPx(14.0F));
        topY = converter.getRiser() + converter.getOffset();
        spanHeight = settings.getRiser() + settings.getOffset();
        drawGreyLabel(0.0F, originY, topY, spanHeight, 4.0F);
    }

    private void drawText(
            float labelX,
            float labelY,
            float arrowX,
            float arrowY,
            float labelOffsetY,
            String color
    ) {
        labelDrawer.setPosX(margin.getWidth() + labelX);
        // Unlike drawColoredText, the converter riser is added to y here.
        labelDrawer.setPosY(margin.getHeight() + converter.getRiser() + labelY);
        labelDrawer.drawRightLabel(arrowX, labelDrawer.getMetrics().convert(arrowY), converter.fromMmToPx(labelOffsetY), 0.0F, color);
    }

    public final void drawColoredText(float labelX,
                                      float labelY,
                                      float arrowX,
                                      float arrowY,
                                      float labelOffsetY,
                                      String color) {
        labelDrawer.setPosX(margin.getWidth() + labelX);
        labelDrawer.setPosY(margin.getHeight() + labelY);
        // labelOffsetY is in mm, and the mirror shift is applied before converting.
        labelDrawer.drawRotatedLabel(arrowX, labelDrawer.getMetrics().convert(arrowY), converter.fromMmToPx(labelOffsetY - mirrorOffsetMm), 0.0F, color);
    }

    /**
     * Draws a label with rotation at a specific point.
     *
     * @param labelX X position.
     * @param labelY Y position.
     * @param arrowX Arrow X offset.
     * @param arrowY Arrow Y offset.
     * @param labelOffsetY Text vertical offset.
     */
    public final void drawWhiteLabelAt(float labelX, float labelY, float arrowX, float arrowY, float labelOffsetY) {
        drawColoredText(labelX, labelY, arrowX, arrowY, labelOffsetY, "#ffffff");
    }

    /**
     * Draws a label with rotation at a specific point.
     *
     * @param labelX X position.
     * @param labelY Y position.
     * @param arrowX Arrow X offset.
     * @param arrowY Arrow Y offset.
     * @param labelOffsetY Text vertical offset.
     */
    public final void drawGreyLabelAt(float labelX, float labelY, float arrowX, float arrowY, float labelOffsetY) {
        drawColoredText(labelX, labelY, arrowX, arrowY, labelOffsetY, "#666768");
    }

    private boolean isStringerWinderAngled() {
        return SelectedStairStore.INSTANCE.getCurrentType() == StairType.STRINGER_WINDER_ANGLED_U;
    }


    /** Subclasses read the converter under this name too. */
    public final ChartConfig getConvert() {
        return getConverter();
    }
}
