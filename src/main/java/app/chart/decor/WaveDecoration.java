/*
 * Draws a stepped strip whose last rise can be corrected by the gap between spacing and peak value
 * and whose end can drop along the slope angle. Both depend on the global stepped flag and on a
 * settings check made for each use. The path is filled and then outlined, and the builder moves
 * posX and posY from the current position.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.stairs.types.StairSettingsCheck;
import app.util.MathUtils;

public final class WaveDecoration extends BasePainter {
    public WaveDecoration(ChartConfig convert) {
        super(convert);
    }

    // Difference between spacing and peak value, negative when spacing is not larger.
    private final float computeSignedDiff() {
        // Always equal to spacing minus peak value; for example, spacing 12 and peak 15 give −3.
        float diff = this.getSpacing() > this.getConvert().getPeakValue() ? this.getSpacing() - this.getConvert().getPeakValue() : this.getConvert().getPeakValue() - this.getSpacing();
        return this.getSpacing() > this.getConvert().getPeakValue() ? diff : -diff;
    }

    private final Path buildWavePath(int steps, boolean stepped) {
        Path path = new Path();
        this.setPosY(this.getPosY() + (this.getConvert().getTopOffset() + this.getMarginTop() + this.getSpacing()));
        path.moveTo(this.getPosX(), this.getPosY());
        this.setPosY(this.getPosY() - this.getMarginTop());
        path.lineTo(this.getPosX(), this.getPosY());

        int step;
        for(step = 0; step < steps; ++step) {
            // The correction applies only to the last step and only when a new StairSettingsCheck
            // reports ready.
            float lastRise = step == steps - 1 ? (new StairSettingsCheck()).getReady() ? this.computeSignedDiff() : 0f : 0f;
            this.setPosY(this.getPosY() - (this.getMarginTop() + lastRise));
            path.lineTo(this.getPosX(), this.getPosY());
            float widthCut = 0f;
            // When stepped, the last run is shortened by width.
            if(step == steps - 1 && stepped) {
                widthCut = this.getWidth();
            }

            this.setPosX(this.getPosX() + (this.getBarSpacing() - widthCut));
            path.lineTo(this.getPosX(), this.getPosY());
        }

        float finalRise = 0f;
        // finalRise is computed here but only used when the stepped flag is set.
        if((new StairSettingsCheck()).getReady()) {
            finalRise = this.computeSignedDiff();
        }

        // Without the stepped flag, the drop is zero; with it, the drop is finalRise plus
        // slopeRise of baseValue at the setting angle, converted from degrees.
        float drop = !AppSettings.settings.isStepped() ? 0f : finalRise + MathUtils.slopeRise(this.getConvert().getBaseValue(), Math.toRadians(AppSettings.settings.getAngle()));
        this.setPosY(this.getPosY() + (this.getMarginTop() + drop));
        path.lineTo(this.getPosX(), this.getPosY());
        path.close();
        return path;
    }

    public final void drawWave(Canvas canvas, int steps) {
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        // Uses the same stepped flag that buildWavePath checks for the final drop.
        Path path = this.buildWavePath(steps, AppSettings.settings.isStepped());
        canvas.drawPath(path, this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.6f), Paint.Style.STROKE);
        canvas.drawPath(path, this.getPaint());
    }
}
