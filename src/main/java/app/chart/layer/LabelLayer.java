/*
 * Draws a BaseWave base, BaseWave bars and the landing-depth dimension from one ChartConfig sized
 * at 1.5 times the base size. The config's bounds pass through the angle defaults at construction.
 * drawBackground, drawFrame and drawLabels forward to drawTop, drawBottom and drawOutline. The
 * class is not final, and drawOutline is the only draw method a subclass can override.
 */
package app.chart.layer;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.LandingDimensions;
import app.draw.marker.BaseWave;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

import org.jetbrains.annotations.NotNull;

public class LabelLayer {
    private final Context context;
    private ChartConfig settings;

    public LabelLayer(@NotNull Context context) {
        this.context = context;
        settings = new ChartConfig(context);
        // A base size of 6 gives a text and icon size of 9.
        float scl = 1.5f * AppSettings.current.getBaseSize();
        settings.setTextSize(scl);
        settings.setIconSize(scl);
        ChartDefaults.AngleSource.apply(settings.getBounds());
    }

    public final void drawTop(@NotNull Canvas canvas) {
        new BaseWave(settings).drawBase(canvas);
    }

    public final void drawBottom(@NotNull Canvas canvas) {
        new BaseWave(settings).drawBars(canvas);
    }

    public void drawOutline(@NotNull Canvas canvas) {
        // Only the depth dimension is drawn here, on a LandingDimensions bound to this call's
        // canvas.
        new LandingDimensions(settings, canvas).drawLandingDepth();
    }

    public final ChartConfig getSettings() {
        return settings;
    }

    public ChartConfig getMetrics() {
        return getSettings();
    }

    public final void drawBackground(Canvas canvas) {
        drawTop(canvas);
    }

    public final void drawFrame(Canvas canvas) {
        drawBottom(canvas);
    }

    public final void drawLabels(Canvas canvas) {
        drawOutline(canvas);
    }
}
