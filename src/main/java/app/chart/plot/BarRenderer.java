/*
 * Draws two groups of step labels and ticks on one canvas, placed from ChartConfig sizes and the
 * layout mode in AppSettings. Each draw method builds a new StepLabelPainter from the shared
 * canvas, the spacing and the current mirrored flag, then makes its label and tick calls in a
 * fixed order. The layout mode is read again on every call, so a change takes effect on the next
 * draw.
 */
package app.chart.plot;

import android.graphics.Canvas;

import app.chart.draw.layout.StepLabelPainter;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class BarRenderer {
    private final Canvas canvas;
    private final ChartConfig converter;
    private final float spacing;

    public BarRenderer(ChartConfig chartConfig, Canvas canvas, float spacing) {
        this.converter = chartConfig;
        this.canvas = canvas;
        this.spacing = spacing;
    }

    /**
     * Half block plus half thickness, minus one marker size; block 40, thickness 4, marker 6 gives
     * 20 + 2 - 6 = 16.
     */
    private final float computeTop() {
        return converter.getBlockSize() / 2 + converter.getThickness() / 2 - converter.getMarkerSize();
    }

    /**
     * Modes 3 to 6 subtract one marker size and other modes do not; with the same numbers this
     * gives 12 in modes 3 to 6 and 18 otherwise.
     */
    private final float computeBottom() {
        switch (AppSettings.INSTANCE.getLayoutMode()) {
            case 3:
            case 4:
            case 5:
            case 6:
                return converter.getBlockSize() / 2 - converter.getThickness() / 2 - converter.getMarkerSize();
            default:
                return converter.getBlockSize() / 2 - converter.getThickness() / 2;
        }
    }

    public final void drawMainBars(float maxWidth, float minWidth) {
        StepLabelPainter stepLabelPainter = new StepLabelPainter(converter, canvas, spacing, AppSettings.INSTANCE.isMirrored());
        stepLabelPainter.drawHeadroomLabel(maxWidth, converter.getBarHeight(), computeTop(), minWidth);
        stepLabelPainter.drawAngledUpper(maxWidth, converter.getBarHeight(), computeTop(), minWidth);
        stepLabelPainter.drawRightTick(maxWidth + converter.convert(4.0f), converter.getLowerFlightRise() + converter.getBottomInset(), minWidth, 4.0f);
    }

    public final void drawExtraBars(float maxWidth, float minWidth, float maxWidth2) {
        final float rowOffset;
        // Modes above 2 shift the labels and the right tick by one row height; modes up to 2 use
        // no shift.
        if (AppSettings.INSTANCE.getLayoutMode() > 2) {
            rowOffset = converter.getRowHeight();
        } else {
            rowOffset = 0.0f;
        }
        StepLabelPainter stepLabelPainter = new StepLabelPainter(converter, canvas, spacing,
                AppSettings.INSTANCE.isMirrored());
        stepLabelPainter.drawNoseLabel(maxWidth, rowOffset, computeBottom(), maxWidth2);
        // Modes 3 and 4 skip the angled text.
        if (AppSettings.INSTANCE.getLayoutMode() != 3 && AppSettings.INSTANCE.getLayoutMode() != 4) {
            stepLabelPainter.drawAngledText(maxWidth, rowOffset, computeBottom(), maxWidth2);
        }
        stepLabelPainter.drawRightTick(maxWidth + converter.getBlockSize(), converter.getLowerFlightRise() + converter.getBottomInset() + converter.getBarHeight() - rowOffset,
                maxWidth2, 18.0f);
        // The left tick is drawn only when the configured tick length is positive.
        if (AppSettings.INSTANCE.getTickLength() > 0.0f) {
            stepLabelPainter.drawLeftTick(maxWidth + minWidth, converter.getTopHeight(), maxWidth2, 17.0f);
        }
    }
}
