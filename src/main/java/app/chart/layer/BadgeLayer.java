/*
 * Builds one ChartConfig per instance, sized from the current app settings' base size, and draws
 * with it. drawBase renders an ArcWave rotated, and drawLabels renders the top and side landing
 * dimensions. drawBackground and drawLines forward to those two. getMetrics returns the same
 * config object as getSettings, so a change made through either reaches later draws.
 */
package app.chart.layer;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.LandingDimensions;
import app.draw.marker.ArcWave;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

import org.jetbrains.annotations.NotNull;

public final class BadgeLayer {
    private final Context context;
    private ChartConfig settings;

    public BadgeLayer(@NotNull Context context) {
        this.context = context;
        settings = new ChartConfig(context);
        // Text and icon share one scale, 1.2 times the base size; a base size of 10 gives 12 for
        // both.
        float scl = 1.2f * AppSettings.current.getBaseSize();
        settings.setTextSize(scl);
        settings.setIconSize(scl);
        // The angle defaults are given the config's bounds once, here after sizing, so every later
        // draw uses bounds that have already passed through apply.
        ChartDefaults.AngleSource.apply(settings.getBounds());
    }

    public final void drawBase(@NotNull Canvas canvas) {
        new ArcWave(settings).drawRotated(canvas);
    }

    public final void drawLabels(@NotNull Canvas canvas) {
        // A fresh LandingDimensions is bound to the given canvas on each call, and the top
        // dimension is drawn before the side one.
        LandingDimensions lbl = new LandingDimensions(settings, canvas);
        lbl.drawLandingTop();
        lbl.drawLandingSide();
    }

    public final ChartConfig getSettings() {
        return settings;
    }

    public ChartConfig getMetrics() {
        return getSettings();
    }

    public final void drawBackground(Canvas canvas) {
        drawBase(canvas);
    }

    public final void drawLines(Canvas canvas) {
        drawLabels(canvas);
    }
}
