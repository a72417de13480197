package app.chart.labels;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.BeamPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;
import chart.render.shaded.ShadedBarRenderer;

/**
 * ThresholdPainter draws a slanted bar together with bar icons.
 */
public final class ThresholdPainter {

    /** Chart configuration object for layout and styles */
    private final ChartConfig config;

    /** Vertical offset applied to generated positions */
    private final float offset;

    /**
     * Create a ThresholdPainter.
     *
     * @param context Android context
     * @param convert ChartConfig providing layout metrics
     * @param offset  vertical offset applied to positions
     */
    public ThresholdPainter(Context context, ChartConfig convert, float offset) {
        // The context is not kept.
        this.config = convert;
        this.offset = offset;
    }

    /**
     * Draws the bars at the specified location.
     *
     * @param canvas Canvas to draw on
     * @param x      horizontal coordinate
     * @param y      vertical coordinate
     */
    private void drawIcon(Canvas canvas, float x, float y) {
        ShadedBarRenderer iconPainter = new ShadedBarRenderer(config);
        iconPainter.setPosX(x);
        iconPainter.setPosY(this.offset + y);
        iconPainter.drawBars(canvas, AppSettings.instance.getWinderCount());
    }

    /**
     * Draws a slanted bar at the specified position.
     *
     * @param canvas Canvas to draw on
     * @param x      horizontal coordinate
     * @param y      vertical coordinate
     * @param repX   unused; the bar is always drawn with the flag off
     */
    private void drawBar(Canvas canvas, float x, float y, boolean repX) {
        BeamPainter labelPainter = new BeamPainter(config, canvas);

        float radius = config.getStrokeWidth();
        // Half-angle shift of one stroke; unlike ValuePainter, it is passed to the beam positive.
        float thickness = MathUtils.shiftAtAngle(radius, Math.toRadians((double) AppSettings.instance.getAngle() / 2));

        // Changes only this method's copy of y, so drawIcon still gets the caller's y.
        y += config.getRowShift();
        float top = config.getFlightWidth() / 2 - config.getSideInset();
        labelPainter.setPosX(x + config.getFlightWidth() / 2);
        labelPainter.setPosY(this.offset + y);
        // The flag is always false here, whatever the caller passed.
        labelPainter.drawSlantedBeam(0, thickness, top, false);
    }

    /**
     * Draw the bar and icons onto canvas.
     *
     * @param canvas Canvas to draw on; must not be null
     * @param x      horizontal coordinate of the anchor
     * @param y      vertical coordinate of the anchor
     * @param repOnZ passed on to the bar drawing
     */
    public void draw(Canvas canvas, float x, float y, boolean repOnZ) {

        // The bar is drawn first, so the icons paint over it.
        drawBar(canvas, x, y, repOnZ);
        drawIcon(canvas, x, y);
    }
}
