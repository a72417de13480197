/*
 * Builds a ChartConfig with the overlay scale and draws the unrotated chart layers, one per public
 * method, with no rotation or translation. The constructor also writes the canvas height into
 * ChartDefaults through setAngle, so building this drawer changes that shared value for every
 * other reader.
 */
package app.ui.gauge.dial.ring;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.chart.TrackRenderer;
import app.render.arrow.ArrowRenderer;
import app.chart.label.TextLabelPainter;
import chart.render.shaded.ArcDrawer;
import app.chart.draw.LandingDimensionDrawer;

/**
 * Draws the layers of the unrotated chart, one layer per public method.
 */
public final class ScaleOverlayDrawer {
    private ChartConfig scale;

    public ScaleOverlayDrawer(Context context) {
        scale = new ChartConfig(context);
        scale.applyScale(AppSettings.INSTANCE.getOverlayScale());
        // This runs after applyScale, so it stores the scaled canvas height.
        ChartDefaults.INSTANCE.setAngle(scale.getCanvasHeight());
    }

    public final ChartConfig getScale() {
        return scale;
    }

    public final void drawBackground(Canvas canvas) {
        ArrowRenderer arrowRenderer = new ArrowRenderer(getScale());
        arrowRenderer.setPosY(scale.getCanvasHeight() - (scale.getBottomInset()));
        arrowRenderer.drawLeftArrow(canvas, scale.getStepCount());
        TrackRenderer track = new TrackRenderer(getScale());
        track.setPosX(scale.getPanelWidth());
        track.drawPanel(canvas);
        // posX is reset to 0 after the panel so the bar spans from the left edge across the panel
        // width.
        track.setPosX(0);
        track.drawHorizontalBar(canvas, scale.getPanelWidth());
    }

    public final void drawTickLabels(Canvas canvas) {
        TextLabelPainter legend = new TextLabelPainter(getScale());
        legend.setPosX(scale.getTickSpacing());
        legend.setPosY(scale.getCanvasHeight() - (scale.getGuideLength()) + scale.getFirstLevel() - (scale.getBottomInset()));
        // Draws getStepCount labels, one fewer than InnerScaleDrawer draws for the same number of
        // segments.
        legend.drawLabels(canvas, scale.getStepCount(), true);
    }

    public final void drawNeedle(Canvas canvas) {
        ArcDrawer needle = new ArcDrawer(getScale());
        needle.setPosX(scale.getTickSpacing());
        needle.setPosY(scale.getCanvasHeight() - (scale.getGuideLength()) - (scale.getBottomInset()));
        ArcDrawer.drawArc(needle, canvas, scale.getStepCount(), false, 4, null);
    }

    public final void drawProgress(Canvas canvas) {
        LandingDimensionDrawer landing = new LandingDimensionDrawer(getScale(), canvas);
        landing.drawLandingLabel(0f, 0f);
        // the riser beside the top riser, one margin down as the flight (the canvas height has a top margin)
        landing.drawLandingWidth(0f, scale.getBottomInset());
        // The angle label needs at least two steps, and it sits at the rail height on the base
        // line.
        if (AppSettings.INSTANCE.getStepCount() > 1) {
            landing.drawAngleLabel(landing.computeRailHeight(),
                    scale.getCanvasHeight() - (scale.getBottomInset()));
        }
    }

}
