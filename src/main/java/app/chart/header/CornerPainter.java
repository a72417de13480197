// Header-view corner painter: draws the corner posts along the top edge and the edge board under them.
package app.chart.header;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.ChartConfig;

public final class CornerPainter extends BasePainter {
    public CornerPainter(ChartConfig convert) {
        super(convert);
    }

    /**
     * Draws count square posts, getThickness wide, one going apart, from (posX, posY).
     */
    public final void drawCorners(Canvas canvas, float count) {
        int posts = (int) count;
        float size = getConvert().getThickness();
        setupPaint(Color.parseColor("#db8c48"), 2.0f, Paint.Style.FILL);
        for (int index = 0; index < posts; ++index) {
            float left = getPosX() + index * getConvert().getTreadDepth();
            canvas.drawRect(left, getPosY(), left + size, getPosY() + size, getPaint());
        }
    }

    /**
     * Draws the edge board under the posts, one tread thick. A compact header draws only its
     * outline.
     */
    public final void drawEdge(Canvas canvas, boolean compact) {
        float top = getPosY() + getConvert().getThickness();
        setupPaint(Color.parseColor(compact ? "#a05e20" : "#F4A460"), getStrokeWidth(), compact ? Paint.Style.STROKE : Paint.Style.FILL);
        canvas.drawRect(getPosX(), top, getPosX() + getTotalWidth(), top + getConvert().getThickness(), getPaint());
    }
}
