/*
 * Draws two pieces at the turn in the side view: a tread as a filled and stroked quadrilateral,
 * and a riser face as a filled rectangle. Unlike the outline painters, buildTreadPath reads the
 * anchor without moving the cursor, so the shape depends only on the position and config set
 * before the call.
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

public final class TreadPainter extends BasePainter {

    public TreadPainter(ChartConfig convert, Canvas canvas) {
        super(convert);
    }

    private float projectOffset(float value) {
        // Same turn-angle mapping as the other painters: 90 degrees projects at 45, and 60 at 30.
        double projectAngle = ((double) 90 - (double) AppSettings.INSTANCE.getTurnAngle()) / 2d;
        //A projetálás 45 - projectAngle miatt
        double angle = 45 - projectAngle;
        return MathUtils.projectDiagonal(value, Math.toRadians(angle));
    }

    private Path buildTreadPath() {
        float stepXOffset = projectOffset(getConvert().getSideHeight() - getConvert().getTreadDepth());
        float stepYOffset = projectOffset(getConvert().getSideHeight());

        Path path = new Path();

        float leftX = getPosX() + stepXOffset;
        float topY = getPosY() + getConvert().getSideHeight() - getConvert().getTreadDepth();
        path.moveTo(leftX, topY);

        // Goes up by the side height while shifting left by its projection; the last edge undoes
        // this shift, so the top and bottom edges are both minValue - barSpacing long and the
        // shape is a parallelogram.
        float rightX = leftX - stepYOffset;
        topY -= getConvert().getSideHeight();
        path.lineTo(rightX, topY);

        // Sets the top edge length; with minValue 40 and barSpacing 10 it is 30.
        leftX = rightX + (getMinValue() - getBarSpacing());

        path.lineTo(leftX, topY);

        float bottomY = topY + getConvert().getSideHeight();
        path.lineTo(leftX + stepYOffset, bottomY);

        path.close();

        return path;
    }

    public final void drawTread(Canvas canvas) {

        //OutlinePainterrel megegyezik
        setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);

        Path path = buildTreadPath();

        /*Színd kitöltés*/
        canvas.drawPath(path, getPaint());

        /*Vonal*/
        setupPaint(Color.parseColor("#9A9A7D"), getConvert().toPixels(0.7f), Paint.Style.STROKE);

        // The stroke here is 0.7 units wide, while the outline painters use 0.6.
        canvas.drawPath(path, getPaint());
    }

    public final void drawRiserFace(Canvas canvas) {
        setupPaint(Color.parseColor("#F4A460"), 2f, Paint.Style.FILL);

        // Width is margin, width and minValue, and height is the spacing; the face is only filled,
        // with no stroke.
        canvas.drawRect(
                getPosX(),
                getPosY(),
                getPosX() + getMarginLeft() + getWidth() + getMinValue(),
                getPosY() + getSpacing(), getPaint()
        );
    }
}
