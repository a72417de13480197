// Turn-direction marker bound to one canvas: a quarter-circle arrow around posX/posY.
package com.example.app.chart.render.round;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.highlight.ArrowPainter;
import app.config.ChartConfig;

public final class RoundArrowPainter extends ArrowPainter {
    public RoundArrowPainter(ChartConfig convert, Canvas canvas) {
        super(convert, canvas);
    }

    /**
     * Quarter arc of the given radius around (posX, posY), from straight up clockwise to the
     * right, with a head at its end pointing down.
     */
    private final void drawTurn(float radius) {
        Canvas canvas = getCanvas();
        RectF oval = new RectF(getPosX() - radius, getPosY() - radius, getPosX() + radius, getPosY() + radius);
        setupPaint(Color.parseColor("#000000"), getConvert().dpToPx(1.0f), Paint.Style.STROKE);
        canvas.drawArc(oval, 270.0f, 90.0f, false, getPaint());
        drawHeadAt(canvas, getPosX() + radius, getPosY(), 0.0f, 1.0f);
    }

    /**
     * One step width out.
     */
    public final void drawOuterRing() {
        drawTurn(getConvert().getStairWidth());
    }

    /**
     * Half a step width out.
     */
    public final void drawInnerRing() {
        drawTurn(getConvert().getStairWidth() / 2);
    }
}
