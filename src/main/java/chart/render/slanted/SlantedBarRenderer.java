/*
 * Draws a row of grey slanted bars as filled paths on a Canvas. drawSlanted sets the fill and
 * shifts the shared posX so each cell sits centred in its bar slot. For each bar it builds a
 * closed outline in action, then steps posX right by the bar spacing and posY up by the top
 * margin; both are reset to zero at the end. Only the first bar can be cut short, using a
 * thickness widened by the pitch angle and a corner offset from capOffset. The static bridges and
 * the two-argument overload all end in drawSlanted, with the flag forced or left false.
 */
package chart.render.slanted;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.BasePainter;
import app.config.ChartConfig;
import app.config.AppSettings;
import app.util.MathUtils;

public final class SlantedBarRenderer extends BasePainter {
    public SlantedBarRenderer(ChartConfig convert) {
        super(convert);
    }

    // Default-argument bridge: bit 4 of the mask selects the default (false) for cropRightCap.
    public static void drawWithDefaults(
            SlantedBarRenderer renderer,
            Canvas canvas,
            int measurement,
            boolean cropRightCap,
            int defaultMask,
            Object unused
    ) {
        // A mask of 4 or 5 forces false; a mask of 0 or 3 passes cropRightCap through. The last
        // argument is ignored.
        renderer.drawSlanted(canvas, measurement, (defaultMask & 4) != 0 ? false : cropRightCap);
    }

    /**
     * slopeAngle goes straight into Math.cos and Math.sin, so it is read as radians. The outline
     * starts heightA along the angle from (x, y), returns to (x, y), runs baseWidth right, then
     * limit along the angle. At angle 0 with heightA 10, that gives (x+10, y), (x, y),
     * (x+baseWidth, y) and (x+baseWidth+limit, y).
     */
    private final Path action(float x, float y, float heightA, float limit, float baseWidth, double slopeAngle, float edgeValue) {
        float depthOffset = ((float) Math.cos(slopeAngle)) * heightA;
        float depthOffsetY = heightA * ((float) Math.sin(slopeAngle));
        float slopeX = ((float) Math.cos(slopeAngle)) * limit;
        float slopeY = limit * ((float) Math.sin(slopeAngle));
        Path mPath = new Path();
        float startX = x + depthOffset;
        float startY = y + depthOffsetY;
        mPath.moveTo(startX, startY);
        float cornerX = startX - depthOffset;
        float cornerY = startY - depthOffsetY;
        mPath.lineTo(cornerX, cornerY);
        float translatedRight = (cornerX + baseWidth);
        mPath.lineTo(translatedRight, cornerY);
        float slopedRight = translatedRight + slopeX;
        mPath.lineTo(slopedRight, cornerY + slopeY);

        // A positive edge value cuts the far corner off the bar
        if (edgeValue > 0) {
            float segment = baseWidth - (depthOffset + edgeValue);
            // baseWidth cancels out, so this point lands at x + depthOffset + edgeValue, which is
            // edgeValue to the right of the start point on the same row.
            mPath.lineTo(slopedRight - (slopeX + segment), startY);
        }

        // close joins the last point back to the start point.
        mPath.close();
        return mPath;
    }

    /**
     * Takes the difference of the two heights, scales it by the tilt angle, projects it at both
     * the tilt and the secondary angle, and sums the two results.
     */
    private final float capOffset(float heightA, float limit) {
        AppSettings config = AppSettings.INSTANCE;
        float scaled = MathUtils.scaleByAngle((heightA - limit), config.getTiltAngle());
        return MathUtils.projectX(scaled, config.getTiltAngle())
                + MathUtils.projectX(scaled, config.getSecondaryAngle());
    }

    public final void drawSlanted(
            Canvas canvas,
            int measurement,
            boolean cropRightCap
    ) {
        setupPaint(Color.parseColor("#bfbfbf"), 2.0f, Paint.Style.FILL);

        // Thickness divided by the cosine of the pitch angle in degrees: 3 at 60 degrees gives 6.
        float slantedThickness = getConvert().getThickness()
                / (float) Math.cos(Math.toRadians(AppSettings.INSTANCE.getPitchAngle()));
        float pixelOffset = capOffset(getConvert().getRiserHeight(), slantedThickness);
        // Centres the cell in its slot: a bar spacing of 40 and a cell width of 30 move posX by
        // the margin plus 5.
        setPosX(getPosX() + (getMarginLeft() + (getBarSpacing() - getConvert().getCellWidth()) / 2));
        for (int index = 0; index < measurement; ++index) {
            float x, y, height, limit, baseWidth, padding;
            double angle;

            // Only the first bar is cropped, and only when the riser is taller than the widened
            // thickness and the caller asked for it. That bar then uses the thickness as its
            // height and pixelOffset as its cut.
            if (index == 0 && getConvert().getRiserHeight() > slantedThickness && cropRightCap) {
                x = getPosX();
                y = getPosY();
                height = slantedThickness;
                limit = getConvert().getDepth();
                baseWidth = getConvert().getCellWidth();
                angle = AppSettings.INSTANCE.getTiltAngle();
                padding = pixelOffset;
            } else {
                x = getPosX();
                y = getPosY();
                height = getConvert().getRiserHeight();
                limit = getConvert().getDepth();
                baseWidth = getConvert().getCellWidth();
                angle = AppSettings.INSTANCE.getTiltAngle();
                padding = 0.0f;
            }
            Path action = action(x, y, height, limit, baseWidth, angle, padding);
            canvas.drawPath(action, getPaint());
            setPosX(getPosX() + getBarSpacing());
            // offsetY cancels out, so each bar moves up by exactly getMarginTop.
            setPosY(getPosY() - (getConvert().getOffsetY() + (getMarginTop() - getConvert().getOffsetY())));
        }
        // The reset also happens when measurement is zero or negative and no bar was drawn, so the
        // next call starts from the origin unless the position is set again.
        setPosX(0.0f);
        setPosY(0.0f);
    }


    // The forms with the flag left to its default (false), as drawWithDefaults fills it in.
    public final void drawSlanted(Canvas canvas, int measurement) {
        drawSlanted(canvas, measurement, false);
    }

    /**
     * Forwards every argument unchanged to drawWithDefaults.
     */
    public static void drawSlanted$default(SlantedBarRenderer renderer, Canvas canvas, int measurement, boolean cropRightCap, int defaultMask, Object unused) {
        drawWithDefaults(renderer, canvas, measurement, cropRightCap, defaultMask, unused);
    }
}
