// Plan-view handrail painter for a turn: the rail swept as a quarter circle of a given radius around posX/posY.
package com.example.app.chart.render.round;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.BasePainter;
import app.config.ChartConfig;

public final class HandRenderer extends BasePainter {
    public HandRenderer(ChartConfig convert) {
        super(convert);
    }

    /**
     * Quarter arc from straight up clockwise to the right, getThickness wide, with the radius
     * from (posX, posY) up to its start.
     */
    public final void drawHand(Canvas canvas, float radius) {
        RectF oval = new RectF(getPosX() - radius, getPosY() - radius, getPosX() + radius, getPosY() + radius);
        setupPaint(Color.parseColor("#a05e20"), getConvert().getThickness(), Paint.Style.STROKE);
        canvas.drawArc(oval, 270.0f, 90.0f, false, getPaint());
        setupPaint(Color.parseColor("#a05e20"), getStrokeWidth(), Paint.Style.STROKE);
        canvas.drawLine(getPosX(), getPosY(), getPosX(), getPosY() - radius, getPaint());
    }
}
