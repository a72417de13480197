/*
 * Draws dimension arrows for one chart layout on a Canvas through a single ArrowPainter, which the
 * constructor builds with the flipped flag. Each draw method moves the painter by setting both X
 * and Y from the caller's xBaseline, the fixed baseY and ChartConfig lengths. It then draws one
 * horizontal or vertical arrow whose length comes from ChartConfig and whose text is an
 * AppSettings value run through the painter's formatter. Every method resets both coordinates, so
 * the methods can be called in any order.
 */
package app.chart.draw;

import android.graphics.Canvas;
import app.chart.ArrowPainter;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class RowLabelRenderer {
    private final ArrowPainter renderer;
    private final ChartConfig converter;
    private final Canvas canvas;
    private final float baseY;
    private final boolean flipped;
    /**
     * Seven when flipped, otherwise zero. It is subtracted from the text offsets passed to
     * toPixels, so a flipped chart uses 21 - 7 = 14 and 2 - 7 = -5.
     */
    private final float insetOffset;

    public RowLabelRenderer(ChartConfig convert, Canvas canvas, float baseY, boolean flipped) {
        this.converter = convert;
        this.canvas = canvas;
        this.baseY = baseY;
        this.flipped = flipped;
        this.renderer = new ArrowPainter(convert, canvas, flipped);
        this.insetOffset = flipped ? 7.0f : 0.0f;
    }

    public final void drawTopRow(float xBaseline) {
        renderer.setX(xBaseline + converter.getUpperFlightLength());
        renderer.setY(baseY + converter.totalLength());
        ArrowPainter.drawHorizontal(renderer, converter.width(), renderer.getFormatter().format(AppSettings.INSTANCE.width()), converter.toPixels(22.0f), 0.0f, null, 24, null);
    }

    public final void drawMiddleRow(float xBaseline) {
        renderer.setX(converter.getContentOffset() + xBaseline);
        // The caller's xBaseline also shifts this arrow vertically by half its value: 40 moves X
        // right by 40 and subtracts 20 from Y.
        renderer.setY(baseY + converter.totalLength() - converter.secondLength() - (xBaseline / 2));
        ArrowPainter.drawHorizontal(renderer, converter.getFlightLength(), renderer.getFormatter().format(AppSettings.INSTANCE.thirdLength()), 0.0f, 0.0f, null, 24, null);
    }

    public final void drawBottomRow(float xBaseline) {
        renderer.setX(xBaseline);
        renderer.setY(baseY);
        ArrowPainter.drawVertical(renderer, converter.totalLength(), renderer.getFormatter().format(AppSettings.INSTANCE.totalLength()), converter.toPixels(2.0f - insetOffset), 0.0f, null, 24, null);
    }

    public final void drawSecondRow(float xBaseline) {
        renderer.setX(xBaseline + converter.getContentOffset());
        renderer.setY(baseY);
        AppSettings settings = AppSettings.INSTANCE;
        // The text is totalLength minus secondLength from the settings, matching the ChartConfig
        // difference used as the drawn length.
        ArrowPainter.drawVertical(renderer, converter.totalLength() - converter.secondLength(), renderer.getFormatter().format(settings.totalLength() - settings.secondLength()), converter.toPixels(21.0f - insetOffset), 0.0f, null, 24, null);
    }

    public final void drawThirdRow(float xBaseline) {
        renderer.setX(xBaseline);
        renderer.setY(baseY + converter.secondLength());
        ArrowPainter.drawHorizontal(renderer, converter.getUpperFlightLength(), renderer.getFormatter().format(AppSettings.INSTANCE.landingLength()), converter.toPixels(22.0f), 0.0f, null, 24, null);
    }

    public final void drawFourthRow(float xBaseline) {
        // X is the end of drawTopRow's arrow (xBaseline plus upper flight length plus width) plus
        // the gap, so this arrow sits one gap to the right of it.
        renderer.setX(xBaseline + converter.getUpperFlightLength() + converter.width() + converter.gap());
        renderer.setY(baseY + converter.totalLength() - converter.secondLength());
        ArrowPainter.drawVertical(renderer, converter.secondLength(), renderer.getFormatter().format(AppSettings.INSTANCE.secondLength()), converter.toPixels(21.0f - insetOffset), 0.0f, null, 24, null);
    }

    public final ArrowPainter getRenderer() {
        return renderer;
    }
}
