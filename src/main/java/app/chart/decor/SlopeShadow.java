/*
 * Draws a closed four-point shadow under a sloping run, filled and then stroked, sized by the
 * lower step count, bar spacing, stringer depth and the painter's scale angle. Two entry points
 * pass adjustHeight as false: the static drawOptional when bit 4 of the mask is set, and the
 * two-argument drawSlope. Building the path moves the shared position cursor and leaves it at the
 * last vertex.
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

public final class SlopeShadow extends BasePainter {
    public SlopeShadow(final ChartConfig convert) {
        super(convert);
    }

    // Default-argument bridge: bit 4 of the mask means the flag was not given.
    public static void drawOptional(SlopeShadow shape, Canvas canvas, float baseHeight,
                            boolean applyOffset, int mask, Object ignored) {
        if ((mask & 4) != 0) {
            applyOffset = false;
        }
        shape.drawSlope(canvas, baseHeight, applyOffset);
    }

    public final void drawSlope(final Canvas canvas, float baseHeight, final boolean adjustHeight) {
        setupPaint(Color.parseColor("#bfbfbf"), 2f, Paint.Style.FILL);

        Path shadowPath = buildSlopePath(baseHeight, adjustHeight);

        canvas.drawPath(shadowPath, getPaint());

        setupPaint(Color.parseColor("#9c9c9c"), getConvert().dp(0.6f), Paint.Style.STROKE);
        canvas.drawPath(shadowPath, getPaint());
    }

    private final Path buildSlopePath(final float baseHeight, final boolean adjustHeight) {
        // The full height is used only with adjustHeight and more than three lower steps.
        // Otherwise spacing and the stringer-to-tread gap are taken off.
        float sideHeight = adjustHeight && AppSettings.INSTANCE.getLowerStepCount() > 3 ?
                        baseHeight : baseHeight - getSpacing() - getConvert().getStringerTreadGap();

        float offsetAlongBase = sideHeight / (float) Math.tan(getScale());
        float slipX = getConvert().getStringerDepth() / (float) Math.sin(getScale());
        // Horizontal extent of lowerStepCount + 1 bar spacings plus the left margin; e.g. spacing
        // 30, 3 lower steps and margin 10 give 130.
        float slipY = getBarSpacing() * (AppSettings.INSTANCE.getLowerStepCount() + 1) + getMarginLeft();
        // Without adjustHeight, starting at slipY less the slope run makes the top vertex land
        // exactly slipY right of the entry x. With adjustHeight the shape starts at the entry x.
        float startX = (adjustHeight ? 0f : slipY - offsetAlongBase) ;
        float diagonalDrop = MathUtils.radialOffset(getConvert().getStringerDepth(), Math.toRadians((double) AppSettings.INSTANCE.getSlopeAngle() / 2));

        Path shadowPath = new Path();
        setPosX(getPosX() + (startX + slipX));
        shadowPath.moveTo(getPosX(), getPosY());
        setPosX(getPosX() - slipX);
        shadowPath.lineTo(getPosX(), getPosY());
        setPosX(getPosX() + offsetAlongBase);
        setPosY(getPosY() - sideHeight);
        shadowPath.lineTo(getPosX(), getPosY());
        setPosX(getPosX() + diagonalDrop);
        setPosY(getPosY() + getConvert().getStringerDepth());
        shadowPath.lineTo(getPosX(), getPosY());

        shadowPath.close();

        return shadowPath;
    }


    /** The flag left to its default (false), as drawOptional fills it in. */
    public final void drawSlope(final Canvas canvas, float baseHeight) {
        drawSlope(canvas, baseHeight, false);
    }
}
