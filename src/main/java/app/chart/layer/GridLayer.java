/*
 * Holds a ChartConfig scaled to 1.5 times the base size and uses it for three drawings. The first
 * two are an ArcWave circle and a rotated ArcWave, and the third is the landing-width dimension.
 * drawFrame, drawBackground and drawLabels forward to drawStart, drawEnd and drawCenter in that
 * order. Unlike the badge and label layers, it leaves the config's bounds untouched by the angle
 * defaults.
 */
package app.chart.layer;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.LandingDimensions;
import app.draw.marker.ArcWave;
import app.config.AppSettings;
import app.config.ChartConfig;

import org.jetbrains.annotations.NotNull;

public final class GridLayer {
    private final Context context;
    private ChartConfig settings;

    public GridLayer(@NotNull Context context) {
        this.context = context;
        settings = new ChartConfig(context);
        // A base size of 8 gives a text and icon size of 12.
        float scl = 1.5f * AppSettings.current.getBaseSize();
        settings.setTextSize(scl);
        settings.setIconSize(scl);
    }

    public final void drawStart(@NotNull Canvas canvas) {
        // Each draw call builds a new ArcWave over the same shared settings, so settings changes
        // made between calls show up in the next drawing.
        new ArcWave(settings).drawCircle(canvas);
    }

    public final void drawEnd(@NotNull Canvas canvas) {
        new ArcWave(settings).drawRotated(canvas);
    }

    public final void drawCenter(@NotNull Canvas canvas) {
        new LandingDimensions(settings, canvas).drawLandingWidth();
    }

    public final ChartConfig getSettings() {
        return settings;
    }

    public ChartConfig getMetrics() {
        return getSettings();
    }

    public final void drawFrame(Canvas canvas) {
        drawStart(canvas);
    }

    public final void drawBackground(Canvas canvas) {
        drawEnd(canvas);
    }

    public final void drawLabels(Canvas canvas) {
        drawCenter(canvas);
    }
}
