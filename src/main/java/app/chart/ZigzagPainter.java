/*
 * Draws a white 7dp zigzag stroke down from the posX/posY cursor, swinging 5dp to either side of
 * posX.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.config.ChartConfig;
import kotlin.jvm.internal.Intrinsics;

public final class ZigzagPainter extends BasePainter {

    public ZigzagPainter(ChartConfig convert) {
        super(convert);
        Intrinsics.checkNotNullParameter(convert, "convert");
    }

    // Walks the vertical position down while zigzagging; the position is left advanced.
    private final Path buildZigzagPath() {
        // Five segments of barHeight/4 each, so posY ends 1.25 × barHeight lower; for example
        // barHeight 40 moves it down 50. A second drawZigzag without resetting posY continues from
        // there.
        float step = getConvert().getBarHeight() / 4;
        Path path = new Path();
        path.moveTo(getPosX(), getPosY());
        for (int index = 0; index < 2; index++) {
            setPosY(getPosY() + step);
            path.lineTo(getPosX() - getConvert().dpToPx(5.0f), getPosY());
            setPosY(getPosY() + step);
            path.lineTo(getPosX() + getConvert().dpToPx(5.0f), getPosY());
        }
        setPosY(getPosY() + step);
        path.lineTo(getPosX() - getConvert().dpToPx(5.0f), getPosY());
        return path;
    }

    public final void drawZigzag(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        setupPaint(Color.parseColor("#FFFFFF"), getConvert().dpToPx(7.0f), Paint.Style.STROKE);
        canvas.drawPath(buildZigzagPath(), getPaint());
    }
}
