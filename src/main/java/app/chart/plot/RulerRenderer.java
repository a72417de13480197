/*
 * Draws a left ruler and a set of right labels with StepLabelPainter, shifting them vertically by
 * multiples of the row height according to the AppSettings layout mode. The constructor fixes
 * alignment from the mode at construction time, while every other method reads the mode again on
 * each call. A later mode change therefore updates the left ruler's tick but not its label offset.
 * The left painter gets the negated mirrored flag and the right painter gets it unchanged.
 */
package app.chart.plot;

import android.graphics.Canvas;

import app.chart.draw.layout.StepLabelPainter;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class RulerRenderer {
    private final Canvas canvas;
    private final ChartConfig converter;
    private final float offsetX;
    private final int alignment;

    public RulerRenderer(ChartConfig chartConfig, Canvas canvas, float offsetX) {
        this.converter = chartConfig;
        this.canvas = canvas;
        this.offsetX = offsetX;
        // Number of row heights the left ruler is shifted by for the current layout mode.
        switch (AppSettings.INSTANCE.getLayoutMode()) {
            case 3:
                this.alignment = 1;
                break;
            case 4:
                this.alignment = 1;
                break;
            case 5:
                this.alignment = 2;
                break;
            case 6:
                this.alignment = 2;
                break;
            default:
                this.alignment = 0;
                break;
        }
    }

    /**
     * Modes 3 and 5 subtract half a marker and other modes a full marker; block 40, thickness 4,
     * marker 6 give 19 or 16.
     */
    private final float computeLabelY() {
        if (AppSettings.INSTANCE.getLayoutMode() == 3) {
            return (converter.getBlockSize() / 2) + (converter.getThickness() / 2) - (converter.getMarkerSize() / 2);
        }
        if (AppSettings.INSTANCE.getLayoutMode() == 5) {
            return (converter.getBlockSize() / 2) + (converter.getThickness() / 2) - (converter.getMarkerSize() / 2);
        }
        return (converter.getBlockSize() / 2) + (converter.getThickness() / 2) - converter.getMarkerSize();
    }

    /**
     * With the same numbers: modes 3 and 5 give 15, modes 4 and 6 give 12, and other modes give
     * 18.
     */
    private final float computeBaselineY() {
        if (AppSettings.INSTANCE.getLayoutMode() == 3) {
            return (converter.getBlockSize() / 2) - (converter.getThickness() / 2) - (converter.getMarkerSize() / 2);
        }
        if (AppSettings.INSTANCE.getLayoutMode() == 4) {
            return (converter.getBlockSize() / 2) - (converter.getThickness() / 2) - converter.getMarkerSize();
        }
        if (AppSettings.INSTANCE.getLayoutMode() == 5) {
            return (converter.getBlockSize() / 2) - (converter.getThickness() / 2) - (converter.getMarkerSize() / 2);
        }
        if (AppSettings.INSTANCE.getLayoutMode() == 6) {
            return (converter.getBlockSize() / 2) - (converter.getThickness() / 2) - converter.getMarkerSize();
        }
        return (converter.getBlockSize() / 2) - (converter.getThickness() / 2);
    }

    public final void drawLeftRuler(float startX, float extent) {
        // Multiplies the row height added to the right tick's y: 1 in mode 3 and the default, 2 in
        // modes 4 and 5, 3 in mode 6.
        final int iconRows;
        switch (AppSettings.INSTANCE.getLayoutMode()) {
            case 3:
                iconRows = 1;
                break;
            case 4:
                iconRows = 2;
                break;
            case 5:
                iconRows = 2;
                break;
            case 6:
                iconRows = 3;
                break;
            default:
                iconRows = 1;
                break;
        }
        // The negated flag makes this painter mirror the opposite way to the one in
        // drawRightLabels.
        StepLabelPainter stepLabelPainter = new StepLabelPainter(converter, canvas, offsetX, !AppSettings.INSTANCE.isMirrored());
        // The label offset is row height times alignment; mode 5 with row height 10 gives 20.
        stepLabelPainter.drawHeadroomLabel(startX, converter.getRowHeight() * alignment, computeLabelY(), extent);
        stepLabelPainter.drawAngledUpper(startX, converter.getRowHeight() * alignment, computeLabelY(), extent);
        stepLabelPainter.drawRightTick(startX + converter.convert(4.0f), converter.getLowerFlightRise() + converter.getBottomInset() + (converter.getRowHeight() * iconRows), extent, 4.0f);
    }

    public final void drawRightLabels(float startX, float baseY, float extent) {
        // Here the value is a distance: one row height for modes above 4, otherwise zero.
        final float iconRows;
        if (AppSettings.INSTANCE.getLayoutMode() > 4) {
            iconRows = converter.getRowHeight();
        } else {
            iconRows = 0.0f;
        }
        StepLabelPainter stepLabelPainter = new StepLabelPainter(converter, canvas, offsetX, AppSettings.INSTANCE.isMirrored());
        // The shift is subtracted from baseY for the labels but added to the tick's y below.
        stepLabelPainter.drawNoseLabel(startX, baseY - iconRows, computeBaselineY(), extent);
        stepLabelPainter.drawAngledText(startX, baseY - iconRows, computeBaselineY(), extent);
        stepLabelPainter.drawRightTick(startX + converter.getBlockSize(), converter.getLowerFlightRise() + converter.getBottomInset() + iconRows, extent, 18.0f);
    }
}
