package app.chart.labels;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.BeamPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;

/**
 * Draws slanted label beams, anchored at the top, center, bottom or inside.
 */
public final class AxisLabelPainter {

    /** Chart configuration used for positioning and metrics */
    private final ChartConfig config;

    /** Vertical offset applied to label positions */
    private final float offset;

    /**
     * Construct an AxisLabelPainter.
     *
     * @param context Android context
     * @param convert ChartConfig providing layout metrics
     * @param offset  vertical offset applied to label positions
     */
    public AxisLabelPainter(Context context, ChartConfig convert, float offset) {
        // The context is not kept.
        this.config = convert;
        this.offset = offset;
    }

    /**
     * Draws a label beam at the specified position.
     *
     * @param canvas Canvas to draw on
     * @param x      horizontal coordinate
     * @param y      vertical coordinate
     * @param yOffS  length passed to the beam painter
     * @param repX   flag passed to the beam painter
     */
    private void drawLabel(Canvas canvas, float x, float y, float yOffS, boolean repX) {
        float baseOffset = config.getStrokeWidth();
        // Half-angle shift of one stroke; it is passed to the beam negated.
        float thicknessAdjustment =
                MathUtils.shiftAtAngle(baseOffset, Math.toRadians((double) AppSettings.instance.getAngle() / 2));
        BeamPainter labelPainter = new BeamPainter(config, canvas);
        // Labels sit half a stroke left of where indicators sit, since drawIndicator omits this
        // term.
        labelPainter.setPosX(x + config.getFlightWidth() / 2 - config.getStrokeWidth() / 2);
        labelPainter.setPosY(this.offset + y);
        labelPainter.drawSlantedBeam(0, -thicknessAdjustment, yOffS, repX);
    }

    private void drawIndicator(Canvas canvas, float x, float y, float yOffS, boolean repX) {
        AppSettings settings = AppSettings.instance;

        // With a zero turn offset, both radius and anchor are 0, so the beam gets no angle shift.
        float radius = settings.getTurnOffset() == 0 ? 0f : config.getStrokeWidth();
        float anchor = settings.getTurnOffset() == 0
                ? 0f
                : MathUtils.shiftAtAngle(radius, Math.toRadians((double) settings.getAngle() / 2));
        // Stair types above 2 push the indicator down by one row shift.
        if (settings.getWinderCount() > 2) {
            y += config.getRowShift();
        }

        BeamPainter labelPainter = new BeamPainter(config, canvas);
        labelPainter.setPosX(x + config.getFlightWidth() / 2);
        labelPainter.setPosY(this.offset + y);
        labelPainter.drawSlantedBeam(0, anchor, yOffS, repX);
    }

    private float computeXOffset() {
        int mode = AppSettings.instance.getWinderCount();
        // Types 3 and 5 subtract only half the side inset; every other type subtracts all of it.
        if (mode == 3 || mode == 5) {
            return config.getFlightWidth() / 2 + config.getStrokeWidth() / 2 - config.getSideInset() / 2;
        } else {
            return config.getFlightWidth() / 2 + config.getStrokeWidth() / 2 - config.getSideInset();
        }
    }

    private float computeYOffset() {
        int mode = AppSettings.instance.getWinderCount();
        if (mode == 3 || mode == 5) {
            return config.getFlightWidth() / 2 - config.getSideInset() / 2;
        } else if (mode == 4) {
            return config.getFlightWidth() / 2 - config.getSideInset();
        } else if (mode == 6) {
            return config.getFlightWidth() / 2 - config.getSideInset();
        } else {
            return config.getFlightWidth() / 2;
        }
    }

    /**
     * Draws the top anchored label.
     *
     * @param canvas canvas used for drawing
     * @param x      horizontal position
     * @param y      vertical offset for the label
     */
    public void drawTop(Canvas canvas, float x, float y) {
        float offsetY = computeYOffset();
        // Top indicators pass the flag as true, while inside indicators pass false.
        drawIndicator(canvas, x, y, offsetY, true);
    }

    public void drawCenter(Canvas canvas, float x, float y) {
        // Uses the full-inset formula for every stair type, unlike drawBottom.
        float offset = config.getFlightWidth() / 2 + config.getStrokeWidth() / 2 - config.getSideInset();
        drawLabel(canvas, x, y, offset, true);
    }

    /**
     * Draws the bottom anchored label.
     *
     * @param canvas canvas used for drawing
     * @param x      horizontal position
     * @param y      vertical offset for the label
     */
    public void drawBottom(Canvas canvas, float x, float y) {
        float offsetX = computeXOffset();
        drawLabel(canvas, x, y, offsetX, false);
    }

    public void drawInside(Canvas canvas, float x, float y) {
        float offsetY = config.getFlightWidth() / 2 - config.getSideInset();

        AppSettings settings = AppSettings.instance;
        // Types up to 2 ignore the side inset; this matches the default branch of computeYOffset.
        drawIndicator(canvas, x, y, (settings.getWinderCount() <= 2) ? (config.getFlightWidth() / 2) : offsetY, false);
    }
}
