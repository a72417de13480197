/*
 * Builds and draws the lower flight's filled outline in the side view. buildOutlinePath moves the
 * inherited posX and posY cursor from the anchor set by the caller, adds path points along the way
 * and closes the shape. drawOutline fills the path and then strokes it. The cursor stays moved
 * after drawing, so each outline gets a new painter.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.diagram;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;

public final class StairOutlinePainter extends BasePainter {

    public StairOutlinePainter(ChartConfig convert) {
        super(convert);
    }

    private float projectOffset(float value) {
        double projectAngle = ((double) 90 - (double) AppSettings.INSTANCE.getTurnAngle()) / 2d;
        //A projetálás 45 - projectAngle miatt
        double angle = 45 - projectAngle;
        return MathUtils.projectDiagonal(value, Math.toRadians(angle));
    }

    private Path buildOutlinePath(int riserCount) {
        double stairRadians = Math.toRadians(AppSettings.INSTANCE.getTurnAngle());

        Path path = new Path();
        // Horizontal share of the spacing plus the vertical share of the board thickness, both
        // projected at the turn angle.
        float splitGap = MathUtils.projectHorizontal(getSpacing() + MathUtils.projectVertical(getConvert().getThickness(), stairRadians), stairRadians);
        setPosX(
                getPosX() + (getMarginLeft() + getWidth() + splitGap)
        );

        // The cursor moves right only to place this first point one tread further; the next step
        // moves it back by the same sum, so the net X shift is zero.
        path.moveTo(getPosX() + getConvert().getTreadDepth(), getPosY());

        setPosX(getPosX() - (getMarginLeft() + getWidth() + splitGap));
        path.lineTo(getPosX(), getPosY());

        setPosY(getPosY() - getMarginTop());
        // This point sits riseOffset above the cursor, but the cursor itself moves up only by
        // marginTop.
        path.lineTo(getPosX(), getPosY() - getConvert().getRiseOffset());

        setPosX(getPosX() + getConvert().getTreadDepth());

        //Lépcsőfokonként feljebb lépünk
        for (int step = 0; step < riserCount; ++step) {

            // Only the cursor moves, by bar spacing right and one margin up per step, and no
            // points are added; 0 steps skip it.
            setPosX(getPosX() + getBarSpacing());
            setPosY(getPosY() - getMarginTop());
        }

        // The top corner is pulled back by the projected tread and raised one tread; the last side
        // then drops by the side height while shifting right by its projection before close().
        setPosX(getPosX() - projectOffset(getConvert().getTreadDepth()));

        setPosY(getPosY() - getConvert().getTreadDepth());
        path.lineTo(getPosX(), getPosY());

        setPosX(getPosX() + projectOffset(getConvert().getSideHeight()));
        setPosY(getPosY() + getConvert().getSideHeight());
        path.lineTo(getPosX(), getPosY());
        path.close();

        return path;
    }

    public final void drawOutline(Canvas canvas, int stepsCount) {
        setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);

        Path path = buildOutlinePath(stepsCount);

        /*Színd kitöltés*/
        canvas.drawPath(path, getPaint());

        /*Vonal*/
        setupPaint((Color.parseColor("#9A9A7D")), getConvert().toPixels(0.6f), Paint.Style.STROKE);

        canvas.drawPath(path, getPaint());
    }

}
