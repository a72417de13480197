/*
 * Draws the beam and track shapes of the chart as filled and outlined rectangles and polygons,
 * positioned from the inherited posX/posY cursor and the dimensions BasePainter copied, with some
 * sizes read live from ChartConfig and AppSettings. Most shapes are drawn twice with the same
 * geometry: a fill first, then a thinner, darker stroke so the outline lies on top; paths are
 * rebuilt for each pass. drawBeam, drawBeamRight, drawBeamLeft, drawSlantedBeam, drawBeamFrame and
 * drawBeamBar use the constructor's canvas, while drawBeamTrack, drawBeamShadow and drawBeamSide
 * draw on the canvas passed to them.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BeamPainter extends BasePainter {

    private final Canvas canvas;

    public BeamPainter(ChartConfig convert, Canvas canvas) {
        super(convert);
        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.canvas = canvas;
    }

    /**
     * Keeps the bar's bottom edge from passing the baseline. Example: labelMargin 10, barHeight
     * 30, baseline 35 gives labelEdge 40, so 30 − 5 = 25 is returned; with baseline 50 the full 30
     * is returned.
     */
    private final float computeClippedWidth() {
        float labelEdge = getConvert().getLabelMargin() + getConvert().getBarHeight();
        float baseline = getConvert().getBaseline();
        if (labelEdge < baseline) {
            return getConvert().getBarHeight();
        }
        return getConvert().getBarHeight() - (labelEdge - baseline);
    }

    /**
     * Quadrilateral whose top edge runs from posX to posX + x3 and whose bottom edge runs from
     * posX + x3 + steepness back to posX + x1, so x1 and steepness set how far the left and right
     * sides lean. The clipped height is used only when orientation is 0 and inverted is true.
     */
    private final Path buildSlantPath(float x1, float steepness, float x3, boolean inverted) {
        float barHeight = (AppSettings.settings.getOrientation() != 0 || !inverted) ? getConvert().getBarHeight() : computeClippedWidth();
        float top = getConvert().getSpacing() + getConvert().getLabelMargin();
        Path path = new Path();
        path.moveTo(getPosX(), getPosY() + top);
        path.lineTo(getPosX() + x3, getPosY() + top);
        path.lineTo(getPosX() + x3 + steepness, getPosY() + top + barHeight);
        path.lineTo(getPosX() + x1, getPosY() + top + barHeight);
        path.close();
        return path;
    }

    /**
     * L-shaped outline with T = totalWidth and M = maxValue: a column T + M wide and 2T + 2M tall,
     * plus a foot along its lower T that extends a further width + marginLeft to the right.
     */
    private final Path buildBeamPath() {
        Path path = new Path();
        path.moveTo(getPosX(), getPosY());
        path.lineTo(getPosX() + getTotalWidth() + getMaxValue(), getPosY());
        path.lineTo(getPosX() + getTotalWidth() + getMaxValue(), getPosY() + getTotalWidth() + (2 * getMaxValue()));
        path.lineTo(getPosX() + getTotalWidth() + getMaxValue() + getWidth() + getMarginLeft(), getPosY() + getTotalWidth() + (2 * getMaxValue()));
        path.lineTo(getPosX() + getTotalWidth() + getMaxValue() + getWidth() + getMarginLeft(), getPosY() + (2 * getMaxValue()) + (2 * getTotalWidth()));
        path.lineTo(getPosX(), getPosY() + (2 * getMaxValue()) + (2 * getTotalWidth()));
        path.close();
        return path;
    }

    /**
     * A new path is built for each pass, so the fill and the 1dp stroke share identical geometry.
     */
    public final void drawBeam() {
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        this.canvas.drawPath(buildBeamPath(), getPaint());
        setupPaint(Color.parseColor("#B47946"), getConvert().dpToPx(1.0f), Paint.Style.STROKE);
        this.canvas.drawPath(buildBeamPath(), getPaint());
    }

    public final void drawBeamTrack(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        setupPaint(Color.parseColor("#FBF2C9"), 2.0f, Paint.Style.FILL);
        // At orientation 0 the track is shortened by spacing; at any other orientation it is the
        // full marginTop tall.
        float height = AppSettings.settings.getOrientation() == 0 ? getMarginTop() - getSpacing() : getMarginTop();
        canvas.drawRect(getPosX(), getPosY() + getSpacing(), getPosX() + getMinValue(), getPosY() + getSpacing() + height, getPaint());
        setupPaint(Color.parseColor("#9A9A7D"), getConvert().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getPosX(), getPosY() + getSpacing(), getPosX() + getMinValue(), getPosY() + getSpacing() + height, getPaint());
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // The orange band fills the spacing strip above the track and reaches width + marginLeft
        // to the left of posX.
        canvas.drawRect(getPosX() - getMarginLeft() - getWidth(), getPosY(), getPosX() + getMinValue(), getPosY() + getSpacing(), getPaint());
    }

    public final void drawBeamShadow(Canvas canvas, float gap, float startX) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float barHeight = getConvert().getBarHeight();
        double fullAngle = AppSettings.settings.getAngle();
        double divisor = 2;
        Double.isNaN(fullAngle);
        Double.isNaN(divisor);
        // The offset is computed from barHeight and half the app's angle, converted to radians,
        // and is added to the rectangle's right edge.
        float offset = MathUtils.offsetAt(barHeight, Math.toRadians(fullAngle / divisor));
        setupPaint(Color.parseColor("#bfbfbf"), 2.0f, Paint.Style.FILL);
        // Right edge at posX + startX − gap + offset; for example startX 100, gap 20 and offset 5
        // end the shadow 85px right of posX.
        canvas.drawRect(getPosX(), getPosY() + getSpacing() + getConvert().getLabelMargin(), ((getPosX() + startX) - gap) + offset, getPosY() + getSpacing() + getConvert().getLabelMargin() + getConvert().getBarHeight(), getPaint());
        setupPaint(Color.parseColor("#9c9c9c"), getConvert().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getPosX(), getPosY() + getSpacing() + getConvert().getLabelMargin(), ((getPosX() + startX) - gap) + offset, getPosY() + getSpacing() + getConvert().getLabelMargin() + getConvert().getBarHeight(), getPaint());
    }

    public final void drawBeamRight(float height, boolean extended, float length) {
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // When extended, the top band runs width + marginLeft past length, while the body below
        // stays length wide.
        float extension = extended ? getConvert().getWidth() + getConvert().getMarginLeft() : 0.0f;
        canvas.drawRect(getPosX(), getPosY(), ((getPosX() + length) + extension), getPosY() + getSpacing(), getPaint());
        setupPaint(Color.parseColor("#FBF2C9"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(getPosX(), getPosY() + getSpacing(), getPosX() + length, getPosY() + getSpacing() + height, getPaint());
        setupPaint(Color.parseColor("#9A9A7D"), getConvert().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getPosX(), getPosY() + getSpacing(), getPosX() + length, getPosY() + getSpacing() + height, getPaint());
    }

    public final void drawBeamLeft(float height, boolean extended) {
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        float extension = extended ? getConvert().getWidth() + getConvert().getMarginLeft() : 0.0f;
        // Unlike drawBeamRight, the extension here grows the band to the left of posX, and the
        // width is fixed at totalWidth.
        canvas.drawRect(getPosX() - extension, getPosY(), getPosX() + getTotalWidth(), getPosY() + getSpacing(), getPaint());
        setupPaint(Color.parseColor("#FBF2C9"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(getPosX(), getPosY() + getSpacing(), getPosX() + getTotalWidth(), getPosY() + getSpacing() + height, getPaint());
        setupPaint(Color.parseColor("#9A9A7D"), getConvert().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getPosX(), getPosY() + getSpacing(), getPosX() + getTotalWidth(), getPosY() + getSpacing() + height, getPaint());
    }

    public final void drawSlantedBeam(float left, float stroke, float right, boolean flipped) {
        setupPaint(Color.parseColor("#bfbfbf"), 2.0f, Paint.Style.FILL);
        canvas.drawPath(buildSlantPath(left, stroke, right, flipped), getPaint());
        setupPaint(Color.parseColor("#9c9c9c"), getConvert().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawPath(buildSlantPath(left, stroke, right, flipped), getPaint());
    }

    public final void drawBeamFrame() {
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // One rectangle, totalWidth + width + marginLeft + maxValue wide and totalWidth + maxValue
        // tall, filled and then outlined.
        canvas.drawRect(getPosX(), getPosY(), getPosX() + getTotalWidth() + getWidth() + getMarginLeft() + getMaxValue(), getPosY() + getTotalWidth() + getMaxValue(), getPaint());
        setupPaint(Color.parseColor("#B47946"), getConvert().dpToPx(1.0f), Paint.Style.STROKE);
        canvas.drawRect(getPosX(), getPosY(), getPosX() + getTotalWidth() + getWidth() + getMarginLeft() + getMaxValue(), getPosY() + getTotalWidth() + getMaxValue(), getPaint());
    }

    public final void drawBeamSide(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // Starts width + marginLeft left of posX, ends minValue right of it, and is totalWidth
        // tall.
        canvas.drawRect(((getPosX() - getMarginLeft()) - getWidth()), getPosY(), getPosX() + getMinValue(), getPosY() + getTotalWidth(), getPaint());
        setupPaint(Color.parseColor("#B47946"), getConvert().dpToPx(1.0f), Paint.Style.STROKE);
        canvas.drawRect(((getPosX() - getMarginLeft()) - getWidth()), getPosY(), getPosX() + getMinValue(), getPosY() + getTotalWidth(), getPaint());
    }

    public final void drawBeamBar(float length) {
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // Fill only, with no outline pass, spacing tall.
        canvas.drawRect(getPosX(), getPosY(), getPosX() + length, getPosY() + getConvert().getSpacing(), getPaint());
    }


    // Fills in default arguments of drawBeamRight for the bits set in mask; the default length is
    // the total width, as drawBeamLeft uses.
    public static void drawBeamRight$default(BeamPainter painter, float height, boolean extended, float length, int mask, Object unused) {
        // Bit 1 is not checked, so height always comes from the caller. Example: mask 6 calls
        // drawBeamRight(height, false, totalWidth).
        if ((mask & 2) != 0) {
            extended = false;
        }
        if ((mask & 4) != 0) {
            length = painter.getTotalWidth();
        }
        painter.drawBeamRight(height, extended, length);
    }

    public static void drawBeamRightDefault(BeamPainter painter, float height, boolean extended, float length, int mask, Object unused) {
        drawBeamRight$default(painter, height, extended, length, mask, unused);
    }
}
