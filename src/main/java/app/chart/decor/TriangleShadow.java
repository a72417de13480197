/*
 * Draws one closed four-point shadow, filled and then stroked. Its sloping side height is the
 * configured upper height (less marginTop outside extended mode) plus the stringer depth.
 * baseHeight is used only as a horizontal shift of the start, not as a height. The path is traced
 * by moving the painter's shared position cursor, which stays at the last vertex.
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

public final class TriangleShadow extends BasePainter {
    public TriangleShadow(final ChartConfig convert) {
        super(convert);
    }

    public final void drawTriangle(final Canvas canvas, final float baseHeight) {
        setupPaint(Color.parseColor("#bfbfbf"), 2f, Paint.Style.FILL);
        float sideHeight = (AppSettings.INSTANCE.isExtended() ?
                            getConvert().getUpperHeight() : (getConvert().getUpperHeight() - getMarginTop())) +
                            getConvert().getStringerDepth();

        float offsetAlongBase = sideHeight / (float) Math.tan(getScale());
        float stepAlongBase = getConvert().getStringerDepth() / (float) Math.sin(getScale());
        float stepUpwards = getConvert().getStringerDepth() / (float) Math.cos(getScale());
        float diagonalDrop = MathUtils.radialOffset(getConvert().getStringerDepth(),
                                   Math.toRadians((double)
                                   AppSettings.INSTANCE.getSlopeAngle() / 2));

        Path shadowPath = new Path();
        // The start is offset so that, after the next two moves, the top vertex lands exactly
        // baseHeight right of the entry x.
        setPosX(getPosX() + (baseHeight - offsetAlongBase + stepAlongBase));
        shadowPath.moveTo(getPosX(), getPosY());
        setPosX(getPosX() - diagonalDrop);
        setPosY(getPosY() - getConvert().getStringerDepth());
        shadowPath.lineTo(getPosX(), getPosY());
        setPosX(getPosX() + (offsetAlongBase - (stepAlongBase - diagonalDrop)));
        setPosY(getPosY() - (sideHeight - getConvert().getStringerDepth()));
        shadowPath.lineTo(getPosX(), getPosY());
        setPosY(getPosY() + stepUpwards);
        shadowPath.lineTo(getPosX(), getPosY());
        shadowPath.close();

        canvas.drawPath(shadowPath, getPaint());

        setupPaint(Color.parseColor("#9c9c9c"), getConvert().dp(0.6f), Paint.Style.STROKE);
        canvas.drawPath(shadowPath, getPaint());
    }
}
