package app.render.arrow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.ChartConfig;

/**
 * Renders double-bar markers (two rectangles stacked).
 */
public final class BoxRenderer extends BasePainter {

    public BoxRenderer(ChartConfig convert) {
        super(convert);
    }

    private void drawBars(Canvas canvas) {
        // Both rectangles are 1.4 times the text size high, and the gap between them equals
        // getTotalWidth(). Text size 10 and total width 20 give 0 to 14 and 34 to 48 below posY.
        float barHeight = getConvert().getTextSize() * 1.4f;

        float top = getPosY();
        float bottom = top + barHeight;
        float right = getPosX() + getConvert().getChartWidth();

        canvas.drawRect(getPosX(), top, right, bottom, getPaint());
        top = top + (getTotalWidth() + barHeight);

        bottom = top + barHeight;


        canvas.drawRect(getPosX(), top, right, bottom, getPaint());
    }

    /**
     * Draws the two rectangles filled and then outlined.
     */
    public final void drawDoubleBar(Canvas canvas) {
        setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        drawBars(canvas);

        setupPaint(Color.parseColor("#9A9A7D"), getConvert().dpToPx(0.6f), Paint.Style.STROKE);
        drawBars(canvas);
    }
}
