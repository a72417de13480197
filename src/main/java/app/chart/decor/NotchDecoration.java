/*
 * Draws a staircase outline that starts at height valueHeight and climbs one marginTop per step
 * while moving right by barSpacing, ends in a block shiftWidth wide, and then draws a base
 * rectangle. The path is filled and outlined once. drawNotch leaves posX at the start plus steps ×
 * barSpacing plus shiftWidth, which is where the base is drawn.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.BasePainter;
import app.config.ChartConfig;
import app.config.ChartDefaults;

public final class NotchDecoration extends BasePainter {
    public NotchDecoration(ChartConfig convert) {
        super(convert);
    }

    private final void drawBase(Canvas canvas) {
        this.setupPaint(Color.parseColor("#8A9BA7"), 2f, Paint.Style.FILL);
        float left = this.getPosX();
        float right = this.getPosX() + ChartDefaults.AngleSource.getBaseWidth();
        float marginTop = this.getMarginTop();
        canvas.drawRect(left, 0f, right, 2f * marginTop, this.getPaint());
    }

    private final Path buildNotchPath(int steps) {
        Path path = new Path();
        this.setPosY(this.getValueHeight());
        // The start x is the gap value itself, not offset from posX, so the first segment runs
        // level from gap to posX.
        path.moveTo(this.getGap(), this.getPosY());
        path.lineTo(this.getPosX(), this.getPosY());

        // With steps 0 or less, the loop is skipped and only the end block is drawn.
        for(int step = 0; step < steps; ++step) {
            this.setPosY(this.getPosY() - this.getMarginTop());
            path.lineTo(this.getPosX(), this.getPosY());
            // Each step runs one going, the same step the stringer painters take.
            this.setPosX(this.getPosX() + this.getBarSpacing());
            path.lineTo(this.getPosX(), this.getPosY());
        }

        // The end block rises marginTop, runs right by shiftWidth, drops 2 × marginTop and runs
        // back, so posX ends where the loop left it. For example, a start of 0 with 3 steps of 20
        // leaves posX at 60.
        this.setPosY(this.getPosY() - this.getMarginTop());
        path.lineTo(this.getPosX(), this.getPosY());
        this.setPosX(this.getPosX() + this.getConvert().getShiftWidth());
        path.lineTo(this.getPosX(), this.getPosY());
        this.setPosY(this.getPosY() + (2f * this.getMarginTop()));
        path.lineTo(this.getPosX(), this.getPosY());
        this.setPosX(this.getPosX() - this.getConvert().getShiftWidth());
        path.lineTo(this.getPosX(), this.getPosY());
        path.close();
        return path;
    }

    public final void drawNotch(Canvas canvas, int steps) {
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        Path path = this.buildNotchPath(steps);
        canvas.drawPath(path, this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(1f), Paint.Style.STROKE);
        canvas.drawPath(path, this.getPaint());
        // The base starts shiftWidth to the right of the stair end. It spans y from 0 to 2 ×
        // marginTop, measured from the canvas top rather than from posY.
        this.setPosX(this.getPosX() + this.getConvert().getShiftWidth());
        this.drawBase(canvas);
    }
}
