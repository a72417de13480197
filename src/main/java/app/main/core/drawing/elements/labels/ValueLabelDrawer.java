// Side-view outline of the stacked tread rows drawn by ShadedLineRenderer, for the step count.
package app.main.core.drawing.elements.labels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.ChartConfig;

public final class ValueLabelDrawer extends BasePainter {
    public ValueLabelDrawer(ChartConfig convert) {
        super(convert);
    }

    /**
     * Sibling of ShadedLineRenderer.drawByType: one row per step of the type, each getThickness tall
     * and getTotalWidth long, with posY moving down by one riser after each row. Rows are outlined only.
     */
    private final void drawRows(Canvas canvas, float type) {
        int rows = (int) type;
        setupPaint(Color.parseColor("#a05e20"), getConvert().dpToPx(1.3f), Paint.Style.STROKE);
        for (int index = 0; index < rows; ++index) {
            canvas.drawRect(getPosX(), getPosY(), getPosX() + getTotalWidth(), getPosY() + getConvert().getThickness(), getPaint());
            setPosY(getPosY() + getConvert().getRiserHeight());
        }
    }

    public final void drawValue(Canvas canvas, float type) {
        drawRows(canvas, type);
    }
}
