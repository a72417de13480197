// Plan-view tread painter: draws a row of tread outlines, one going each, from posX/posY.
package app.chart.highlight;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.BasePainter;
import app.config.ChartConfig;

public final class HighlightDrawer extends BasePainter {
    public HighlightDrawer(ChartConfig convert) {
        super(convert);
    }

    /**
     * Draws count treads seen from above, each one going deep and one stair width wide, filled
     * and outlined. Horizontal rows run right from posX, vertical rows run down from posY. The
     * position is left where it was; a count of zero or less draws nothing.
     */
    private final void drawTreads(Canvas canvas, float count, boolean vertical) {
        int steps = (int) count;
        float going = getConvert().getStepSize();
        float width = getConvert().getStairWidth();
        for (int index = 0; index < steps; ++index) {
            RectF tread = vertical
                    ? new RectF(getPosX(), getPosY() + index * going, getPosX() + width, getPosY() + (index + 1) * going)
                    : new RectF(getPosX() + index * going, getPosY(), getPosX() + (index + 1) * going, getPosY() + width);
            setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
            canvas.drawRect(tread, getPaint());
            setupPaint(Color.parseColor("#a05e20"), getStrokeWidth(), Paint.Style.STROKE);
            canvas.drawRect(tread, getPaint());
        }
    }

    public final void drawBands(Canvas canvas, float count) {
        drawTreads(canvas, count, false);
    }

    public final void drawBaseHighlight(Canvas canvas, float count) {
        drawTreads(canvas, count, false);
    }

    public final void drawHighlight(Canvas canvas, float count) {
        drawTreads(canvas, count, false);
    }

    public final void drawHighlightEnd(Canvas canvas, float count) {
        drawTreads(canvas, count, false);
    }

    public final void drawHighlightMiddle(Canvas canvas, float count) {
        drawTreads(canvas, count, true);
    }

    public final void drawHighlightOutline(Canvas canvas, float count) {
        drawTreads(canvas, count, true);
    }

    public final void drawHighlightStart(Canvas canvas, float count) {
        drawTreads(canvas, count, false);
    }

    public final void drawHighlights(Canvas canvas, float count) {
        drawTreads(canvas, count, false);
    }

    public final void drawHorizontal(Canvas canvas, float count) {
        drawTreads(canvas, count, false);
    }

    public final void drawMiddleHighlight(Canvas canvas, float count) {
        drawTreads(canvas, count, true);
    }

    public final void drawOutline(Canvas canvas, float count) {
        // LabelDrawer's plan: the first flight of an L runs down the page, the second one across
        drawTreads(canvas, count, true);
    }

    public final void drawTopHighlight(Canvas canvas, float count) {
        drawTreads(canvas, count, false);
    }

    public final void drawVertical(Canvas canvas, float count) {
        drawTreads(canvas, count, true);
    }
}
