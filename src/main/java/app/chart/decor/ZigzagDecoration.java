/*
 * Draws two stepped shapes from the current position: a zigzag that climbs up through the steps
 * and a slope that descends, each filled and then outlined. The angle setting is in degrees and
 * sets the slanted offsets at their ends. Both builders move posX and posY.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;

public final class ZigzagDecoration extends BasePainter {
    public ZigzagDecoration(ChartConfig convert) {
        super(convert);
    }

    private final float slantOffset(float length) {
        // Length divided by the tangent of the angle, converted from degrees; at 45 degrees it
        // equals length.
        return length / ((float)Math.tan(Math.toRadians(AppSettings.settings.getAngle())));
    }

    private final Path buildZigzagPath(int steps) {
        Path path = new Path();
        // For example, posX 0, width 4, barSpacing 20, spacing 6 and an angle of 45 give a shift
        // of 30, so the start x is 30 and the next corner is at 4.
        float shift = this.getWidth() + this.getBarSpacing() + this.slantOffset(this.getSpacing());
        this.setPosX(this.getPosX() + shift);
        this.setPosY(this.getPosY() + this.getValueHeight());
        path.moveTo(this.getPosX(), this.getPosY());
        this.setPosX(this.getPosX() - (shift - this.getWidth()));
        path.lineTo(this.getPosX(), this.getPosY());

        for(int step = 0; step < steps; ++step) {
            float y = this.getPosY();
            float rise = this.getMarginTop();
            // The first step is shorter by the spacing.
            float stepRise = step == 0 ? rise - this.getSpacing() : rise;
            this.setPosY(y - stepRise);
            path.lineTo(this.getPosX(), this.getPosY());
            this.setPosX(this.getPosX() + this.getBarSpacing());
            path.lineTo(this.getPosX(), this.getPosY());
        }

        // One more run than there are rises; close() then slants back to the start at the shifted
        // x.
        this.setPosX(this.getPosX() + this.getBarSpacing());
        path.lineTo(this.getPosX(), this.getPosY());
        path.close();
        return path;
    }

    private final Path buildSlopePath(int steps) {
        Path path = new Path();
        // The start is marginTop below the first corner, which sits at posY + marginTop + spacing.
        path.moveTo(this.getPosX(), this.getPosY() + this.getSpacing() + 2f * this.getMarginTop());
        this.setPosY(this.getPosY() + (this.getMarginTop() + this.getSpacing()));
        path.lineTo(this.getPosX(), this.getPosY());

        int step;
        for(step = 0; step < steps; ++step) {
            this.setPosX(this.getPosX() + this.getBarSpacing());
            path.lineTo(this.getPosX(), this.getPosY());
            // Each step runs barSpacing and drops marginTop, except the last, which drops
            // marginTop − spacing.
            this.setPosY(this.getPosY() + (step < steps - 1 ? this.getMarginTop() : this.getMarginTop() - this.getSpacing()));
            path.lineTo(this.getPosX(), this.getPosY());
        }

        // The closing edge goes back by one barSpacing plus the slope run for spacing at the
        // setting angle, converted from degrees.
        float run = MathUtils.slopeRun(this.getSpacing(), Math.toRadians(AppSettings.settings.getAngle()));
        this.setPosX(this.getPosX() - this.getBarSpacing() - run);
        path.lineTo(this.getPosX(), this.getPosY());
        path.close();
        return path;
    }

    public final void drawSlope(Canvas canvas, int steps) {
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        Path path = this.buildSlopePath(steps);
        canvas.drawPath(path, this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.6f), Paint.Style.STROKE);
        canvas.drawPath(path, this.getPaint());
    }

    public final void drawZigzag(Canvas canvas, int steps) {
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        Path path = this.buildZigzagPath(steps);
        canvas.drawPath(path, this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.6f), Paint.Style.STROKE);
        canvas.drawPath(path, this.getPaint());
    }
}
