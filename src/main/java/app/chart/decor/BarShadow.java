/*
 * Draws a rectangular shadow centred on the painter's current x, reaching down from its y by
 * baseHeight, first as a fill and then as an outline of the same rectangle.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.ChartConfig;

public final class BarShadow extends BasePainter {
    public BarShadow(final ChartConfig convert) {
        super(convert);
    }

    public final void drawBar(final Canvas canvas, final float baseHeight) {
        float spread = getSpacing();
        // Half the configured thickness, so the rectangle spans posX ± thickness / 2; e.g.
        // thickness 20 at posX 100 gives 90 to 110.
        float offsetX = getConvert().getThickness() / 2;

        setupPaint(Color.parseColor("#bfbfbf"), 2f, Paint.Style.FILL);

        canvas.drawRect(getPosX() - offsetX, getPosY(), getPosX() - offsetX + getConvert().getThickness(),
                        getPosY() + baseHeight, getPaint());

        setupPaint(Color.parseColor("#9c9c9c"), getConvert().dp(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getPosX() - offsetX, getPosY(), getPosX() - offsetX + getConvert().getThickness(),
                        getPosY() + baseHeight, getPaint());
    }
}
