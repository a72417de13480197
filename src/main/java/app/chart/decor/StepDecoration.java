/*
 * Draws a stepped strip whose upper edge climbs through the given number of steps, filled and then
 * outlined with one path. The builder moves posX and posY from the current position, so after
 * drawStep the position sits at the path's last corner.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.BasePainter;
import app.config.ChartConfig;

public final class StepDecoration extends BasePainter {
    public StepDecoration(ChartConfig convert) {
        super(convert);
    }

    private final Path buildStepPath(int steps) {
        Path path = new Path();
        // Net effect of the first two moves: the start is topOffset + spacing + marginTop below
        // posY, and the next corner is 2 × marginTop above that. For example, posY 0, topOffset 5,
        // spacing 3 and marginTop 10 give 18, then −2.
        float startRise = this.getMarginTop() + this.getSpacing();
        this.setPosY(this.getPosY() + (startRise + this.getConvert().getTopOffset()));
        path.moveTo(this.getPosX(), this.getPosY());
        this.setPosY(this.getPosY() - (startRise + this.getMarginTop() - this.getSpacing()));
        path.lineTo(this.getPosX(), this.getPosY());

        int step;
        // The loop makes steps − 1 run-and-rise pairs, and the run after it makes steps runs in
        // total; steps of 0 or 1 both give a single run.
        for(step = 0; step < steps - 1; ++step) {
            this.setPosX(this.getPosX() + this.getBarSpacing());
            path.lineTo(this.getPosX(), this.getPosY());
            this.setPosY(this.getPosY() - this.getMarginTop());
            path.lineTo(this.getPosX(), this.getPosY());
        }

        this.setPosX(this.getPosX() + this.getBarSpacing());
        path.lineTo(this.getPosX(), this.getPosY());
        // The last side drops marginTop, and close() returns to the start.
        this.setPosY(this.getPosY() + this.getMarginTop());
        path.lineTo(this.getPosX(), this.getPosY());
        path.close();
        return path;
    }

    public final void drawStep(Canvas canvas, int steps) {
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        Path path = this.buildStepPath(steps);
        canvas.drawPath(path, this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.6f), Paint.Style.STROKE);
        canvas.drawPath(path, this.getPaint());
    }
}
