// Side-view fill of stacked tread rows in the middle shade, for a count or a stair type.
package chart.render.shaded;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.ChartConfig;

public final class CenteredTextRenderer extends BasePainter {
    public CenteredTextRenderer(ChartConfig convert) {
        super(convert);
    }

    /**
     * Sibling of ShadedLineRenderer.drawByType: one row per step of the type, each getThickness tall
     * and getTotalWidth long, with posY moving down by one riser after each row. Rows are filled.
     */
    private final void drawRows(Canvas canvas, float type) {
        int rows = (int) type;
        setupPaint(Color.parseColor("#F4A460"), getConvert().dpToPx(1.3f), Paint.Style.FILL);
        for (int index = 0; index < rows; ++index) {
            canvas.drawRect(getPosX(), getPosY(), getPosX() + getTotalWidth(), getPosY() + getConvert().getThickness(), getPaint());
            setPosY(getPosY() + getConvert().getRiserHeight());
        }
    }

    public final void drawCenteredText(Canvas canvas, float type) {
        drawRows(canvas, type);
    }

    public final void drawCentered(Canvas canvas, float type) {
        drawRows(canvas, type);
    }
}
