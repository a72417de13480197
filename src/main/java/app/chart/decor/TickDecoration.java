/*
 * Draws filled-and-outlined blocks and rows of short horizontal tick lines at the current position
 * on the canvas given at construction. Blocks leave the position unchanged. drawTicks restores
 * posY when it finishes.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import app.chart.BasePainter;
import app.config.ChartConfig;

public final class TickDecoration extends BasePainter {
    private final Canvas canvas;

    public TickDecoration(ChartConfig convert, Canvas canvas) {
        super(convert);
        this.canvas = canvas;
    }

    public final void drawBlock(float height, float width) {
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        // The block is drawn at posX and posY, and the position is not moved.
        this.canvas.drawRect(this.getPosX(), this.getPosY(), this.getPosX() + width, this.getPosY() + height, this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.7f), Paint.Style.STROKE);
        this.canvas.drawRect(this.getPosX(), this.getPosY(), this.getPosX() + width, this.getPosY() + height, this.getPaint());
    }

    public final void drawTicks(int count) {
        // posY is saved and restored at the end, so repeated calls start from the same place. For
        // example, count 3 draws at posY + tickOffset, + tickStep and + 2 × tickStep; a count of 0
        // or less draws nothing.
        float startY = this.getPosY();
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.35f), Paint.Style.FILL);
        this.setPosY(this.getPosY() + this.getConvert().getTickOffset());

        int tick;
        for(tick = 0; tick < count; ++tick) {
            this.canvas.drawLine(this.getPosX(), this.getPosY(), this.getPosX() + this.getConvert().getBarWidth(), this.getPosY(), this.getPaint());
            this.setPosY(this.getPosY() + this.getConvert().getTickStep());
        }

        this.setPosY(startY);
    }


    /** The two-length form the watch-face renderers call is the block. */
    public final void drawTicks(float height, float width) {
        drawBlock(height, width);
    }
}
