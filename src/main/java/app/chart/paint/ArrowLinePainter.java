// Arrow marker bound to one canvas: a one-rise arrow up or down from posX/posY.
package app.chart.paint;

import android.graphics.Canvas;

import app.chart.highlight.ArrowPainter;
import app.config.ChartConfig;

public final class ArrowLinePainter extends ArrowPainter {
    public ArrowLinePainter(ChartConfig convert, Canvas canvas) {
        super(convert, canvas);
    }

    public final void drawArrowUp() {
        drawArrowBy(getCanvas(), 0.0f, -getConvert().getRiserHeight());
    }

    public final void drawArrowDown() {
        drawArrowBy(getCanvas(), 0.0f, getConvert().getRiserHeight());
    }
}
