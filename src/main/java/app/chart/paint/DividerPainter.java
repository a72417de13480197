// Floor-slab divider bound to one canvas: a band one tread thick across the width at posY, with optional edge lines.
package app.chart.paint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.ChartConfig;

public final class DividerPainter extends BasePainter {
    private final Canvas canvas;

    public DividerPainter(ChartConfig convert, Canvas canvas) {
        super(convert);
        this.canvas = canvas;
    }

    // Default-argument bridge: bits 4 and 8 of the mask select the default (true) for the two
    // edge flags.
    public static void drawDivider$default(DividerPainter painter, float leftExtra, float rightExtra, boolean topEdge, boolean bottomEdge, int defaultMask, Object unused) {
        painter.drawDivider(leftExtra, rightExtra, (defaultMask & 4) != 0 ? true : topEdge, (defaultMask & 8) != 0 ? true : bottomEdge);
    }

    /**
     * Band from posX - leftExtra to posX + totalWidth + rightExtra, getThickness tall from posY;
     * topEdge and bottomEdge add a dark line on that side.
     */
    public final void drawDivider(float leftExtra, float rightExtra, boolean topEdge, boolean bottomEdge) {
        float left = getPosX() - leftExtra;
        float right = getPosX() + getTotalWidth() + rightExtra;
        setupPaint(Color.parseColor("#bfbfbf"), 2.0f, Paint.Style.FILL);
        this.canvas.drawRect(left, getPosY(), right, getPosY() + getConvert().getThickness(), getPaint());
        setupPaint(Color.parseColor("#7f7f7f"), getConvert().dpToPx(1.3f), Paint.Style.STROKE);
        if (topEdge) {
            this.canvas.drawLine(left, getPosY(), right, getPosY(), getPaint());
        }
        if (bottomEdge) {
            this.canvas.drawLine(left, getPosY() + getConvert().getThickness(), right, getPosY() + getConvert().getThickness(), getPaint());
        }
    }

    public final void drawSeparator(float leftExtra, float rightExtra, boolean topEdge, boolean bottomEdge) {
        drawDivider(leftExtra, rightExtra, topEdge, bottomEdge);
    }
}
