// Arrow marker painter with the canvas per call, adding the separate head, tail and base marks used by the stringer drawing.
package app.stairs.calc.drawing.chart.text;

import android.graphics.Canvas;

import app.chart.highlight.ArrowPainter;
import app.config.ChartConfig;

public final class TextArrowPainter extends ArrowPainter {
    public TextArrowPainter(ChartConfig convert) {
        super(convert);
    }

    /**
     * A head pointing down, its tip on (posX, posY).
     */
    public final void drawArrowHead(Canvas canvas) {
        drawHeadAt(canvas, getPosX(), getPosY(), 0.0f, 1.0f);
    }

    /**
     * A bar across the shaft at (posX, posY).
     */
    public final void drawArrowTail(Canvas canvas) {
        drawTailAt(canvas);
    }

    /**
     * A head pointing up, its tip on (posX, posY).
     */
    public final void drawArrowBase(Canvas canvas) {
        drawHeadAt(canvas, getPosX(), getPosY(), 0.0f, -1.0f);
    }
}
