/*
 * Places a FlagShadow value flag and a SlantedBarRenderer tick group from ChartConfig sizes and
 * the AppSettings layout mode. Both draw methods take x from computeStartX and build y from top
 * height, top padding and baseline. The constructor's offsetY is added to x and its offsetX to y.
 * Each call creates a new helper and reads the mode again.
 */
package app.chart.plot;

import android.graphics.Canvas;

import app.chart.decor.FlagShadow;
import chart.render.slanted.SlantedBarRenderer;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class ValueLabelRenderer {
    private final ChartConfig converter;
    private final float offsetX;
    private final float offsetY;

    public ValueLabelRenderer(ChartConfig chartConfig, float offsetX, float offsetY) {
        this.converter = chartConfig;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Only modes 4 and 6 return a row height; every other mode returns 0.
     */
    private final float computeIconOffset() {
        int mode = AppSettings.INSTANCE.getLayoutMode();
        if (mode == 4 || mode == 6) {
            return converter.getRowHeight();
        }
        return 0.0f;
    }

    /**
     * Gravity 1 for modes 3 and 5, 2 for modes 4 and 6, 0 otherwise.
     */
    private final int computeGravity() {
        switch (AppSettings.INSTANCE.getLayoutMode()) {
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 1;
            case 6:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Block 40 and marker 6 give 37 in modes 3 and 5, 34 in modes 4 and 6, and 40 otherwise.
     */
    private final float computeStartX() {
        float blockSize;
        switch (AppSettings.INSTANCE.getLayoutMode()) {
            case 3:
                blockSize = converter.getBlockSize();
                break;
            case 4:
                return converter.getBlockSize() - converter.getMarkerSize();
            case 5:
                blockSize = converter.getBlockSize();
                break;
            case 6:
                return converter.getBlockSize() - converter.getMarkerSize();
            default:
                return converter.getBlockSize();
        }
        return blockSize - (converter.getMarkerSize() / 2);
    }

    public final void drawValues(Canvas canvas) {
        FlagShadow flagShadow = new FlagShadow(converter);
        // Modes above 4 subtract one row height from the flag's y.
        float rowOffset = AppSettings.INSTANCE.getLayoutMode() > 4 ? converter.getRowHeight() : 0.0f;
        flagShadow.setX(offsetY + computeStartX());
        flagShadow.setY(offsetX + converter.getTopHeight() - converter.getTopPadding()
                - converter.getBaseline() - rowOffset
                + (converter.getValueOffset() + converter.getLabelGap() + converter.getThickness()));
        flagShadow.drawFlag(canvas, computeIconOffset());
    }

    public final void drawTicks(Canvas canvas) {
        SlantedBarRenderer slantedBarRenderer = new SlantedBarRenderer(converter);
        // The ticks start one marker padding left of the flag's x.
        slantedBarRenderer.setX(offsetY + computeStartX() - converter.getMarkerPadding());
        // The row term doubles above mode 4; with row height 10 it subtracts 20 in modes 5 and 6
        // and 10 otherwise.
        slantedBarRenderer.setY(offsetX + converter.getTopHeight() - converter.getTopPadding() - converter.getBaseline()
                - (converter.getRowHeight() * (AppSettings.INSTANCE.getLayoutMode() > 4 ? 2 : 1)) + converter.getValueOffset());
        // Mask 4 leaves the boolean drawing flag at its default value.
        SlantedBarRenderer.drawSlanted$default(slantedBarRenderer, canvas, computeGravity(), false, 4, null);
    }
}
