package app.chart.labels;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.BeamPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;
import chart.render.shaded.ShadedBarRenderer;

/**
 * ValuePainter draws a slanted beam together with stacked bars.
 */
public final class ValuePainter {

    /** Chart configuration object for layout and styles */
    private final ChartConfig config;

    /** Vertical offset applied to generated positions */
    private final float offset;

    /**
     * Construct a ValuePainter.
     *
     * @param context Android context
     * @param convert ChartConfig providing size settings
     * @param offset  vertical offset applied to positions
     */
    public ValuePainter(Context context, ChartConfig convert, float offset) {
        // The context is not kept.
        this.config = convert;
        this.offset = offset;
    }

    /**
     * Draws the stacked bars at the specified location.
     *
     * @param canvas Canvas to draw on
     * @param x      horizontal coordinate
     * @param y      vertical coordinate
     */
    private void drawIcon(Canvas canvas, float x, float y) {
        ShadedBarRenderer iconPainter = new ShadedBarRenderer(config);
        iconPainter.setPosX(x);
        iconPainter.setPosY(this.offset + y);
        iconPainter.drawStackedBars(canvas, AppSettings.instance.getWinderCount());
    }

    /**
     * Draws a slanted line at the specified position.
     *
     * @param canvas Canvas to draw on
     * @param x      horizontal coordinate
     * @param y      vertical coordinate
     * @param repX   flag passed to the beam painter
     */
    private void drawLine(Canvas canvas, float x, float y, boolean repX) {
        // Half-angle shift of one stroke; it is passed to the beam negated.
        float thicknessAdjustment =
                MathUtils.shiftAtAngle(config.getStrokeWidth(), Math.toRadians((double) AppSettings.instance.getAngle() / 2));
        BeamPainter labelPainter = new BeamPainter(config, canvas);

        // Beam length: half a flight plus half a stroke, less the side inset.
        float top = config.getFlightWidth() / 2 + config.getStrokeWidth() / 2 - config.getSideInset();
        labelPainter.setPosX(x + config.getFlightWidth() / 2 - config.getStrokeWidth() / 2);
        // Only the line is lowered by the second row height; the bars stay at offset plus y.
        labelPainter.setPosY(this.offset + y + config.getSecondRowHeight());
        labelPainter.drawSlantedBeam(0, -thicknessAdjustment, top, repX);
    }

    /**
     * Draw slanted value elements at the specified position.
     *
     * @param canvas Canvas to draw on; must not be null
     * @param x      horizontal coordinate of the anchor
     * @param y      vertical coordinate of the anchor
     * @param repOnZ flag passed to the beam painter
     */
    public void draw(Canvas canvas, float x, float y, boolean repOnZ) {
        // The line is drawn before the bars, so the bars paint over it where they overlap.
        drawLine(canvas, x, y, repOnZ);
        drawIcon(canvas, x, y);
    }
}
