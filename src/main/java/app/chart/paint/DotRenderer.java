// The mark row of CirclePainter under the name the mirrored drawings use.
package app.chart.paint;

import android.graphics.Canvas;

import app.config.ChartConfig;

public final class DotRenderer extends CirclePainter {
    public DotRenderer(ChartConfig convert) {
        super(convert);
    }

    public final void drawDots(Canvas canvas, float count, boolean skipFirst) {
        drawCircles(canvas, count, skipFirst);
    }
}
