/*
 * Draws a closed four-point shadow outline, filled and then stroked, sized from baseHeight, the
 * stringer depth, the slope angle and the painter's scale angle. The path builder walks the
 * painter's shared position cursor from vertex to vertex and leaves it at the last one, so callers
 * must set the position again before another draw.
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

public final class FlagShadow extends BasePainter {
    public FlagShadow(final ChartConfig convert) {
        super(convert);
    }

    public final void drawFlag(final Canvas canvas, final float baseHeight) {
        setupPaint(Color.parseColor("#bfbfbf"), 2f, Paint.Style.FILL);

        Path shadowPath = buildFlagPath(baseHeight);

        canvas.drawPath(shadowPath, getPaint());

        setupPaint(Color.parseColor("#9c9c9c"), getConvert().dp(0.6f), Paint.Style.STROKE);
        canvas.drawPath(shadowPath, getPaint());
    }

    private final Path buildFlagPath(final float baseHeight) {
        float extra = 0f;
        // With more than one flight, the configured extra height is added to the vertical drop.
        if (AppSettings.INSTANCE.getFlightCount() > 1) {
            extra = getConvert().getExtraHeight();
        }

        float verticalDrop = baseHeight + extra + getConvert().getStringerDepth();
        // Horizontal run of verticalDrop along a line at the scale angle, which Math.tan takes in
        // radians; e.g. a drop of 100 with tan equal to 1 gives 100.
        float offsetAlongBase = verticalDrop / (float) Math.tan(getScale());
        float stepAlongBase = getConvert().getStringerDepth() / (float) Math.sin(getScale());
        float stepUpwards = getConvert().getStringerDepth() / (float) Math.cos(getScale());
        float diagonalDrop = MathUtils.radialOffset(getConvert().getStringerDepth(),
                                   Math.toRadians((double)
                                   AppSettings.INSTANCE.getSlopeAngle() / 2));

        Path shadowPath = new Path();
        // The path starts diagonalDrop right of the entry point, then steps back left and up by
        // one stringer depth to begin the slanted side.
        setPosX(getPosX() + diagonalDrop);
        shadowPath.moveTo(getPosX(), getPosY());
        setPosX(getPosX() - diagonalDrop);
        setPosY(getPosY() - getConvert().getStringerDepth());
        shadowPath.lineTo(getPosX(), getPosY());
        setPosX(getPosX() + (offsetAlongBase - stepAlongBase + diagonalDrop));
        setPosY(getPosY() - (verticalDrop - getConvert().getStringerDepth()));
        shadowPath.lineTo(getPosX(), getPosY());
        setPosX(getPosX() + diagonalDrop);
        setPosY(getPosY() + getConvert().getStringerDepth());
        shadowPath.lineTo(getPosX(), getPosY());

        shadowPath.close();

        return shadowPath;
    }
}
