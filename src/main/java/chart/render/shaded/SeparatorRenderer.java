// Side-view separator: one line across the full width at posY.
package chart.render.shaded;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.ChartConfig;

public final class SeparatorRenderer extends BasePainter {
    public SeparatorRenderer(ChartConfig convert) {
        super(convert);
    }

    public final void drawSeparator(Canvas canvas) {
        setupPaint(Color.parseColor("#7f7f7f"), getConvert().dpToPx(1.3f), Paint.Style.STROKE);
        canvas.drawLine(getPosX(), getPosY(), getPosX() + getTotalWidth(), getPosY(), getPaint());
    }
}
