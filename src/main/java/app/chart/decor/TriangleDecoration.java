/*
 * Draws a stepped shape whose first part rises by width × tan(base angle) and then climbs the
 * given number of steps, filled and then outlined with one path. The builder moves posX and posY
 * from the current position.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class TriangleDecoration extends BasePainter {
    public TriangleDecoration(ChartConfig convert) {
        super(convert);
    }

    private final float scaleByTan(float length, float angle) {
        // The angle goes to Math.tan without conversion, so the base angle is used as radians.
        return length * ((float)Math.tan(((double)angle)));
    }

    private final Path buildTrianglePath(int steps) {
        Path path = new Path();
        // For example, width 10 with a base angle of 0.5 gives a rise of about 5.46.
        float rise = this.scaleByTan(this.getWidth(), AppSettings.settings.getBaseAngle());
        this.setPosY(this.getPosY() + (this.getConvert().getTopOffset() + this.getSpacing() + this.getMarginTop() + rise));
        path.moveTo(this.getPosX(), this.getPosY());
        // This rise brings the edge up to posY + topOffset + spacing, measured from the starting
        // posY.
        this.setPosY(this.getPosY() - (this.getMarginTop() + rise));
        path.lineTo(this.getPosX(), this.getPosY());
        this.setPosX(this.getPosX() + this.getWidth());
        path.lineTo(this.getPosX(), this.getPosY());
        int i = 0;
        // Each pass rises marginTop and runs barSpacing; with steps 0 or less, no stair is drawn.
        while (i < steps) {
            this.setPosY(this.getPosY() - this.getMarginTop());
            path.lineTo(this.getPosX(), this.getPosY());
            this.setPosX(this.getPosX() + this.getBarSpacing());
            path.lineTo(this.getPosX(), this.getPosY());
            ++i;
        }

        // The last side drops marginTop, and close() returns diagonally to the start.
        this.setPosY(this.getPosY() + this.getMarginTop());
        path.lineTo(this.getPosX(), this.getPosY());
        path.close();
        return path;
    }

    public final void drawTriangle(Canvas canvas, int steps) {
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        Path path = this.buildTrianglePath(steps);
        canvas.drawPath(path, this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.6f), Paint.Style.STROKE);
        canvas.drawPath(path, this.getPaint());
    }
}
