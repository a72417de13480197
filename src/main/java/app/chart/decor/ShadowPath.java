/*
 * Draws a closed four-point shadow outline on a slope, filled and then stroked, sized from
 * baseHeight, the stringer depth and the painter's scale angle. drawOptional sets the top flag to
 * false when bit 4 of the mask is set, then forwards to drawShape. Building the path moves the
 * painter's shared position cursor and leaves it at the last vertex.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;

public final class ShadowPath extends BasePainter {
    public ShadowPath(final ChartConfig convert) {
        super(convert);
    }

    // Default-argument bridge: bit 4 of the mask means the flag was not given.
    public static void drawOptional(ShadowPath path, Canvas canvas, float height, boolean forceTop, int mask, Object ignored) {
        if ((mask & 4) != 0) {
            forceTop = false;
        }
        path.drawShape(canvas, height, forceTop);
    }

    public final void drawShape(final Canvas canvas, float baseHeight, final boolean adjustTop) {
        setupPaint(Color.parseColor("#bfbfbf"), 2f, Paint.Style.FILL);

        Path shadowPath = buildPath(baseHeight, adjustTop);
        canvas.drawPath(shadowPath, getPaint());

        setupPaint(Color.parseColor("#9c9c9c"), getConvert().dp(0.6f), Paint.Style.STROKE);
        canvas.drawPath(shadowPath, getPaint());
    }

    private final Path buildPath(final float baseHeight, final boolean adjustTop) {
        if (adjustTop && AppSettings.INSTANCE.getFlightCount() == 2) {
            getMarginTop();
        }

        // Outside extended mode the extra height is taken off, adjustTop adds it back, and one
        // stringer depth is always added. E.g. base 100, extra 10 and depth 5, not extended and
        // without adjustTop, give 95.
        float verticalDrop = (AppSettings.INSTANCE.isExtended() ?
                                baseHeight : baseHeight - getConvert().getExtraHeight()) +
                                getConvert().getStringerDepth() + (adjustTop ? getConvert().getExtraHeight() : 0f);
        // Horizontal run of the drop at the scale angle, in radians, which places the upper vertex
        // along the slope.
        float offsetAlongBase = verticalDrop / (float) Math.tan(getScale());
        float stepAlongBase = getConvert().getStringerDepth() / (float) Math.sin(getScale());
        float stepUpwards = getConvert().getStringerDepth() / (float) Math.cos(getScale());
        float diagonalDrop = MathUtils.radialOffset(getConvert().getStringerDepth(),
                                   Math.toRadians(
                                   (double) AppSettings.INSTANCE.getSlopeAngle() / 2));

        Path shadowPath = new Path();
        setPosX(getPosX() + diagonalDrop);
        setPosY(getPosY() + 0f);
        shadowPath.moveTo(getPosX(), getPosY());
        setPosX(getPosX() - diagonalDrop);
        setPosY(getPosY() - getConvert().getStringerDepth());
        shadowPath.lineTo(getPosX(), getPosY());
        setPosX(getPosX() + (offsetAlongBase - stepAlongBase + diagonalDrop));
        setPosY(getPosY() - (verticalDrop - getConvert().getStringerDepth()));
        shadowPath.lineTo(getPosX(), getPosY());
        // The last edge changes y by stringerDepth / cos(scale), and close() then joins it back to
        // the start point.
        setPosY(getPosY() + stepUpwards);
        shadowPath.lineTo(getPosX(), getPosY());
        shadowPath.close();

        return shadowPath;
    }
}
