/*
 * Draws the handrail length labels on a Canvas through one ArrowPainter that is given the mirrored
 * flag. Each drawing method takes the caller's x and y, adds ChartConfig offsets and prints a rail
 * value from AppSettings.INSTANCE. Where a rail is cut short, the drawn span loses lineOffset and
 * the printed value loses gapValue together. railOffset decides this for the top rail, and the
 * winder count compared with the step index decides it for step and edge rails; drawRailBottom and
 * drawRailCorner always use the short form.
 */
package app.chart.draw;

import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class RailDimensions {

    private final ChartConfig metrics;

    private final Canvas canvas;

    private final boolean mirrored;

    private final ArrowPainter textPainter;

    public RailDimensions(ChartConfig chartConfig, Canvas canvas, boolean mirrored) {
        this.metrics = chartConfig;
        this.canvas = canvas;
        this.mirrored = mirrored;
        this.textPainter = new ArrowPainter(chartConfig, canvas, mirrored);
    }

    public final void drawRailTop(float x, float y) {
        this.textPainter.setPosX(x);
        // Every rail label drops below y by topOffset + lineOffset; the step and edge rails add
        // railBase on top of that.
        this.textPainter.setPosY(y + this.metrics.topOffset() + this.metrics.lineOffset());
        AppSettings appSettings = AppSettings.INSTANCE;
        // A positive railOffset keeps the full corner length and railTop; zero or negative takes
        // lineOffset off the span and gapValue off the value. With railTop 1000, gapValue 20 and
        // railOffset 0 the label prints the format of 980.
        float cornerLength = appSettings.railOffset() > 0 ? this.metrics.cornerLength() : this.metrics.cornerLength() - this.metrics.lineOffset();
        float railTop = appSettings.railOffset() > 0 ? appSettings.railTop() : appSettings.railTop() - appSettings.gapValue();
        ArrowPainter arrowPainter = this.textPainter;
        ArrowPainter.drawCenteredLabel$default(arrowPainter, cornerLength, arrowPainter.getMetrics().format(railTop), this.metrics.dp(22.0f), 0.0f, null, 24, null);
    }

    public final void drawRailBottom(float x, float y) {
        this.textPainter.setPosX(x);
        this.textPainter.setPosY(y + this.metrics.topOffset() + this.metrics.lineOffset());
        ArrowPainter arrowPainter = this.textPainter;
        // Always the short form that drawRailTop uses when railOffset is not positive.
        ArrowPainter.drawCenteredLabel$default(arrowPainter, this.metrics.cornerLength() - this.metrics.lineOffset(), arrowPainter.getMetrics().format(AppSettings.INSTANCE.railTop() - AppSettings.INSTANCE.gapValue()), this.metrics.dp(22.0f), 0.0f, null, 24, null);
    }

    public final void drawRailStep(float x, float y, int index) {
        float shift;
        // Indices below the winder count get the full rail; with 3 winders, indices 0 to 2 are full
        // and 3 onward are shortened.
        if (AppSettings.INSTANCE.getWinderCount() > index) {
            shift = this.metrics.lineOffset();
        } else {
            shift = 0.0f;
        }
        // Full rails start lineOffset further left and keep the full railEndX span, while short
        // rails start at x + railStartX with a span lineOffset shorter. Both therefore end at x +
        // railStartX + railEndX - lineOffset.
        this.textPainter.setPosX((x + this.metrics.railStartX()) - shift);
        this.textPainter.setPosY(y + this.metrics.railBase() + this.metrics.topOffset() + this.metrics.lineOffset());
        // The winder test is repeated to choose the span and value; full rails print railEndValue
        // unchanged.
        if (AppSettings.INSTANCE.getWinderCount() > index) {
            ArrowPainter arrowPainter = this.textPainter;
            ArrowPainter.drawCenteredLabel$default(arrowPainter, this.metrics.railEndX(), arrowPainter.getMetrics().format(AppSettings.INSTANCE.railEndValue()), this.metrics.dp(22.0f), 0.0f, null, 24, null);
            return;
        }
        ArrowPainter shortPainter = this.textPainter;
        ArrowPainter.drawCenteredLabel$default(shortPainter, this.metrics.railEndX() - this.metrics.lineOffset(), shortPainter.getMetrics().format(AppSettings.INSTANCE.railEndValue() - AppSettings.INSTANCE.gapValue()), this.metrics.dp(22.0f), 0.0f, null, 24, null);
    }

    public final void drawRailEdge(float x, float y, int index) {
        // Unlike drawRailStep, the start is x + lineOffset for every index, so a full rail here
        // ends lineOffset further right than a short one.
        this.textPainter.setPosX(x + this.metrics.lineOffset());
        this.textPainter.setPosY(y + this.metrics.railBase() + this.metrics.topOffset() + this.metrics.lineOffset());
        if (AppSettings.INSTANCE.getWinderCount() > index) {
            ArrowPainter arrowPainter = this.textPainter;
            ArrowPainter.drawCenteredLabel$default(arrowPainter, this.metrics.railEndX(), arrowPainter.getMetrics().format(AppSettings.INSTANCE.railEndValue()), this.metrics.dp(22.0f), 0.0f, null, 24, null);
            return;
        }
        ArrowPainter shortPainter = this.textPainter;
        ArrowPainter.drawCenteredLabel$default(shortPainter, this.metrics.railEndX() - this.metrics.lineOffset(), shortPainter.getMetrics().format(AppSettings.INSTANCE.railEndValue() - AppSettings.INSTANCE.gapValue()), this.metrics.dp(22.0f), 0.0f, null, 24, null);
    }

    public final void drawRailCorner(float x, float y) {
        this.textPainter.setPosX(x);
        // Lifted by depth from the rail base; the span and value are always the short forms of
        // railStartX and railBottomValue.
        this.textPainter.setPosY(y + this.metrics.railBase() - this.metrics.depth() + this.metrics.lineOffset());
        ArrowPainter arrowPainter = this.textPainter;
        ArrowPainter.drawCenteredLabel$default(arrowPainter, this.metrics.railStartX() - this.metrics.lineOffset(), arrowPainter.getMetrics().format(AppSettings.INSTANCE.railBottomValue() - AppSettings.INSTANCE.gapValue()), this.metrics.dp(22.0f), 0.0f, null, 24, null);
    }


    // Other names the series painters use: a rail run over the steps, then its corner.
    public final void drawRail(float x, float y, int index) {
        drawRailStep(x, y, index);
    }

    public final void drawHorizontalRails(float x, float y, int index) {
        drawRailStep(x, y, index);
    }

    public final void drawVerticalRails(float x, float y, int index) {
        // Vertical rails forward to the edge layout, with its start fixed at x + lineOffset, while
        // both horizontal names forward to the step layout.
        drawRailEdge(x, y, index);
    }

    public final void drawRailEnd(float x, float y) {
        drawRailCorner(x, y);
    }

    public final void drawCenterRail(float x, float y) {
        drawRailCorner(x, y);
    }

    public final void drawRailStart(float x, float y) {
        drawRailTop(x, y);
    }
}
