/*
 * Builds and draws the filled outline of the upper flight in the side view. buildRiserPath walks
 * the inherited posX and posY cursor from the anchor set by the caller, adding path points as it
 * goes, and drawOutline fills and then strokes that path. The cursor is moved and not reset, so a
 * second call on the same instance would start where the first ended; DiagramPartsDrawer creates a
 * new painter for each draw.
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

public final class RiserPainter extends BasePainter {

    public RiserPainter(ChartConfig converter) {
        super(converter);
    }

    private float projectOffset(float value) {
        // Maps the turn angle to a projection angle: 90 degrees gives 45, and 60 gives 30
        // (projectAngle 15, then 45 - 15).
        double projectAngle = ((double) 90 - (double) AppSettings.INSTANCE.getTurnAngle()) / 2d;
        //A projetálás 45 - projectAngle miatt
        double angle = 45 - projectAngle;
        return MathUtils.projectDiagonal(value, Math.toRadians(angle));
    }

    private Path buildRiserPath(int riserCount) {
        float topOffset = projectOffset(getConvert().getSideHeight());
        double stairRadians = Math.toRadians(AppSettings.INSTANCE.getTurnAngle());

        Path path = new Path();

        float sideShift = projectOffset(getConvert().getTreadDepth());
        // Moves the cursor left past the gap, the width and the projected tread, so the outline
        // begins behind the anchor.
        setPosX(getPosX() - (getGap() + getWidth() + sideShift));
        //y tengelyre pozícionálás
        float posY = getPosY() + (getConvert().getSideHeight() - getConvert().getTreadDepth());
        setPosY(posY);

        float topX = getPosX() + topOffset;
        path.moveTo(topX, posY);

        setPosY(getPosY() - getConvert().getSideHeight());
        path.lineTo(getPosX(), getPosY());

        float stepShift = projectOffset(getConvert().getTreadDepth());
        setPosX(getPosX() + (stepShift + getBarSpacing()));
        setPosY(getPosY() - (getMarginTop() - getConvert().getTreadDepth()));

        //Lépcsőfokonként feljebb lépünk
        for (int step = 0; step < riserCount; ++step) {
            // The loop only moves the cursor and adds no points: each step goes bar spacing right
            // and one margin up, so 3 steps with spacing 10 and margin 8 shift it 30 right and 24
            // up, while 0 steps leave it in place.
            setPosX(getPosX() + getBarSpacing());
            setPosY(getPosY() - getMarginTop());
        }

        float cornerShift = MathUtils.projectInset(getConvert().getTreadDepth(), stairRadians);
        path.lineTo(getPosX() - cornerShift, getPosY());

        setPosX(getPosX() + (getMarginLeft() + getWidth()));
        path.lineTo(getPosX(), getPosY());

        float spacing = getSpacing();
        float thicknessShift = MathUtils.projectVertical(getConvert().getThickness(), stairRadians);
        // Drops back down by spacing, margin and projected thickness; close() then joins this
        // point to the start.
        setPosY(getPosY() + (spacing + getMarginTop() + thicknessShift));
        path.lineTo(getPosX(), getPosY());

        path.close();
        return path;
    }

    public final void drawOutline(Canvas canvas, int stepsCount) {
        // The fill comes first and the stroke second, on the same path, so the outline lies on top
        // of the fill.
        setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);

        Path path = buildRiserPath(stepsCount);

        /*Színd kitöltés*/
        canvas.drawPath(path, getPaint());

        /*Vonal*/
        setupPaint(Color.parseColor("#9A9A7D"), getConvert().toPixels(0.6f), Paint.Style.STROKE);

        canvas.drawPath(path, getPaint());
    }
}
