// Side-view shadow band: a grey strip one tread thick hanging down from posX/posY by a given length.
package app.stairs.planner.chart.parts.marks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.ChartConfig;

public final class ShadowTextRenderer extends BasePainter {
    public ShadowTextRenderer(ChartConfig convert) {
        super(convert);
    }

    public final void drawShadowText(Canvas canvas, float length) {
        setupPaint(Color.parseColor("#bfbfbf"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(getPosX(), getPosY(), getPosX() + getConvert().getThickness(), getPosY() + length, getPaint());
    }
}
