/*
 * Draws an arc marker and four landing dimensions from one ChartConfig sized by the tread length
 * rather than the base size. drawPrimary picks the marker shape from the curved-tread setting at
 * draw time. drawSecondary labels the landing. drawBackground and drawLines forward to those two,
 * and getMetrics returns the same config as getSettings.
 */
package app.chart.layer;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.LandingDimensions;
import app.draw.marker.ArcMarker;
import app.config.AppSettings;
import app.config.ChartConfig;

import org.jetbrains.annotations.NotNull;

public final class IconLayer {
    private final Context context;
    private ChartConfig settings;

    public IconLayer(@NotNull Context context) {
        this.context = context;
        settings = new ChartConfig(context);
        // The scale is 1.8 times the tread length, so a tread length of 5 gives 9 for both text
        // and icons.
        float scl = 1.8f * AppSettings.current.getTreadLength();
        settings.setTextSize(scl);
        settings.setIconSize(scl);
    }

    public final void drawPrimary(@NotNull Canvas canvas) {
        ArcMarker icon = new ArcMarker(settings);
        // The curved-tread setting picks one of two marker drawings.
        if(AppSettings.current.isCurvedTread()) {
            icon.drawArcShape(canvas);
        } else {
            icon.drawArcVariant(canvas);
        }
    }

    public final void drawSecondary(@NotNull Canvas canvas) {
        // One LandingDimensions bound to this canvas draws all four labels in sequence: right,
        // base, rotated, then edge.
        LandingDimensions lbl = new LandingDimensions(settings, canvas);
        lbl.drawLandingRight();
        lbl.drawLandingBase();
        lbl.drawLandingRotated();
        lbl.drawLandingEdge();
    }

    public final ChartConfig getSettings() {
        return settings;
    }

    public ChartConfig getMetrics() {
        return getSettings();
    }

    public final void drawBackground(Canvas canvas) {
        drawPrimary(canvas);
    }

    public final void drawLines(Canvas canvas) {
        drawSecondary(canvas);
    }
}
