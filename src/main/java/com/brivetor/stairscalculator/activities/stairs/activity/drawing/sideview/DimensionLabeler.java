/*
 * Draws the dimension labels of a stair side view: two vertical rise labels, a rotated length
 * label and, with more than one upper step, a counter-rotated angle label. All of them use one
 * shared ArrowPainter. Settings are read from AppSettings.current at draw time, except the shadow
 * correction, which is fixed at construction.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.drawing.sideview;

import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;
import app.ui.util.DecimalFormats;
import app.ui.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;

public final class DimensionLabeler {

    private final ChartConfig converter;
    private final Canvas canvas;
    private final float offset;
    /**
     * Shared by every label; each draw method sets both coordinates before drawing, because the
     * painter keeps the position the previous label left.
     */
    private final ArrowPainter textPainter;
    private final DecimalFormat angleFormat;
    /**
     * 7 with shadows, else 0; the vertical labels pass dp(2 - slopeCorrection), so their text
     * offset is dp(-5) with a shadow and dp(2) without.
     */
    private final float slopeCorrection;

    public DimensionLabeler(ChartConfig convert, Canvas canvas, float offset) {
        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.converter = convert;
        this.canvas = canvas;
        this.offset = offset;
        this.textPainter = new ArrowPainter(this.converter, this.canvas, false, 4, null);
        this.angleFormat = DecimalFormats.createPlainFormat();
        this.slopeCorrection = AppSettings.current.hasShadow() ? 7.0f : 0.0f;
    }

    /**
     * The angle passed is 45 - (90 - a) / 2 degrees, which simplifies to a / 2: a 40 degree stair
     * gives 45 - 25 = 20 degrees.
     */
    private final float projectLength(float length) {
        return MathUtils.tanProject(length, Math.toRadians(45 - (90 - (double) AppSettings.current.getAngle()) / 2));
    }

    private final void drawTopLabel(float posX) {
        this.textPainter.setPosX(posX);
        // Starts below the landing top plus the extra space, so the two vertical labels are
        // separated by that extra space.
        this.textPainter.setPosY(this.offset + this.converter.getLandingTop() + this.converter.getExtra());
        ArrowPainter.drawVertical(this.textPainter, this.converter.getLowerFlightRise(), this.textPainter.getMetrics().format(AppSettings.current.getTotalRiseLower()), this.converter.dp(2.0f - this.slopeCorrection), 0.0f, null, 24, null);
    }

    private final void drawBottomLabel(float posX) {
        this.textPainter.setPosX(posX);
        this.textPainter.setPosY(this.offset);
        ArrowPainter.drawVertical(this.textPainter, this.converter.getLandingTop(), this.textPainter.getMetrics().format(AppSettings.current.getTotalRiseUpper()), this.converter.dp(2.0f - this.slopeCorrection), 0.0f, null, 24, null);
    }

    private final void drawAngleLabel(float posX, float posY) {
        this.textPainter.setPosX(posX);
        this.textPainter.setPosY(this.offset + posY - this.converter.dp(6.0f));
        // Saving first lets restore undo the rotation, so labels drawn after this one are not
        // rotated.
        this.canvas.save();
        Canvas canvas = this.canvas;
        AppSettings settings = AppSettings.current;
        // The angle text is drawn counter-rotated around the label position.
        canvas.rotate(-settings.getAngle(), this.textPainter.getPosX(), this.textPainter.getPosY());
        ArrowPainter arrowPainter = this.textPainter;
        float dp = this.converter.dp(60.0f);
        String format = this.angleFormat.format(Float.valueOf(settings.getAngle()));
        Intrinsics.checkNotNullExpressionValue(format, "dcmDeg.format(Dimensions.angleOfStairs)");
        ArrowPainter.drawAngleTextDefaults(arrowPainter, dp, StringUtils.toDotDecimal(format) + "°", this.converter.dp(16.0f), 0.0f, null, 24, null);
        this.canvas.restore();
    }

    /**
     * The drawn length is baseOffset - treadDepth in chart units, while the text is stairWidth -
     * runSpacing from the settings; only the placement depends on which flight has more steps.
     */
    private final void drawLengthLabel(float posX) {
        float length = (this.converter.getBaseOffset() - this.converter.getTreadDepth());
        AppSettings settings = AppSettings.current;
        float length2 = settings.getStairWidth() - settings.getRunSpacing();
        if (settings.getUpperCount() > settings.getLowerCount()) {
            // With more upper steps the label sits 14 dp above the run end and has no text offset;
            // otherwise it moves right by the projected rise length and down by the rise length,
            // with a dp(22) offset.
            this.textPainter.setPosX((posX + this.converter.getFullWidth()) - (projectLength(this.converter.getRunLength()) + this.converter.getInset() + this.converter.getLabelGap()));
            this.textPainter.setPosY((offset + this.converter.getHeight()) - this.converter.getRunLength() - this.converter.dp(14.0f));
            ArrowPainter.drawRotatedLabelDefaults(this.textPainter, length, this.textPainter.getMetrics().format(length2), this.converter.dp(0.0f), 0.0f, null, 24, null);
            return;
        }
        this.textPainter.setPosX(((posX + this.converter.getFullWidth()) - (projectLength(this.converter.getRunLength()) + this.converter.getInset() + this.converter.getLabelGap())) + projectLength(this.converter.getRiseLength()));
        this.textPainter.setPosY(offset + this.converter.getHeight() - this.converter.getRunLength() + this.converter.getRiseLength());
        ArrowPainter.drawRotatedLabelDefaults(this.textPainter, length, this.textPainter.getMetrics().format(length2), this.converter.dp(22.0f), 0.0f, null, 24, null);
    }

    public final float totalHeight() {
        // At 45 degrees the tangent is 1 and extra equals the bottom margin; at 0 degrees the
        // tangent is 0 and the float quotient becomes infinite.
        float extra = this.converter.getBottomMargin() / ((float) Math.tan(Math.toRadians(AppSettings.current.getAngle())));
        return this.converter.getLabelGap() + this.converter.getRunDepth() + extra;
    }

    public final void drawAll(float width) {
        // Vertical labels are placed at half the width, while the length label is measured from
        // the full width.
        float halfWidth = width / 2;
        drawBottomLabel(halfWidth);
        drawTopLabel(halfWidth);
        drawLengthLabel(width);
        if (AppSettings.current.getUpperCount() > 1) {
            drawAngleLabel((this.converter.getSideWidth() + width) - this.converter.getCornerOffset(), this.converter.getHeight() + this.converter.getPadding() + this.converter.getBottomMargin());
        }
    }
}
