/*
 * Draws five dimension arrows for a side layout, sharing one ArrowPainter that each method
 * repositions with setX and setY before drawing. Drawn lengths come from ChartConfig. The printed
 * text is the AppSettings value of the same name, formatted by the painter, except in
 * drawMiddleRow, which labels getUpperFlightLength with landingLength. The flipped state is read
 * from AppSettings once, in the constructor, so a later change to it does not alter the offsets of
 * an existing instance.
 */
package app.chart.draw;

import android.graphics.Canvas;
import app.chart.ArrowPainter;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class SideLabelRenderer {
    private final ArrowPainter renderer;
    private final ChartConfig converter;
    private final Canvas canvas;
    private final float baseY;
    private final float insetOffset;

    public SideLabelRenderer(ChartConfig convert, Canvas canvas, float baseY) {
        this.converter = convert;
        this.canvas = canvas;
        this.baseY = baseY;
        this.renderer = new ArrowPainter(convert, canvas, false, 4, null);
        // Seven when flipped, otherwise zero. It reduces the vertical arrows' text offsets, so
        // toPixels(21 - 7) is used in place of toPixels(21).
        this.insetOffset = AppSettings.INSTANCE.isFlipped() ? 7.0f : 0.0f;
    }

    public final void drawTopRow(float baselineOffset) {
        renderer.setX(baselineOffset);
        renderer.setY(baseY + converter.firstLength());
        ArrowPainter.drawHorizontal(renderer, converter.width(), renderer.getFormatter().format(AppSettings.INSTANCE.width()), converter.toPixels(22.0f), 0.0f, null, 24, null);
    }

    public final void drawMiddleRow(float baselineOffset) {
        renderer.setX(converter.secondLength() + baselineOffset);
        // baselineOffset shifts X by its full value but Y back by half of it. For example, 30
        // gives X plus 30 and Y minus 15, relative to the thirdLength row.
        renderer.setY(baseY + converter.thirdLength() - (baselineOffset / 2));
        ArrowPainter.drawHorizontal(renderer, converter.getUpperFlightLength(), renderer.getFormatter().format(AppSettings.INSTANCE.landingLength()), 0.0f, 0.0f, null, 24, null);
    }

    public final void drawBottomRow(float baselineOffset) {
        renderer.setX(baselineOffset);
        renderer.setY(baseY);
        ArrowPainter.drawVertical(renderer, converter.firstLength(), renderer.getFormatter().format(AppSettings.INSTANCE.firstLength()), converter.toPixels(2.0f - insetOffset), 0.0f, null, 24, null);
    }

    public final void drawSecondRow(float baselineOffset) {
        renderer.setX(baselineOffset + converter.secondLength());
        renderer.setY(baseY);
        ArrowPainter.drawVertical(renderer, converter.thirdLength(), renderer.getFormatter().format(AppSettings.INSTANCE.thirdLength()), converter.toPixels(21.0f - insetOffset), 0.0f, null, 24, null);
    }

    public final void drawThirdRow(float baselineOffset) {
        // X sits past the width arrow of drawTopRow plus the gap, and Y starts where
        // drawSecondRow's thirdLength arrow ends.
        renderer.setX(baselineOffset + converter.width() + converter.gap());
        renderer.setY(baseY + converter.thirdLength());
        ArrowPainter.drawVertical(renderer, converter.secondLength(), renderer.getFormatter().format(AppSettings.INSTANCE.secondLength()), converter.toPixels(21.0f - insetOffset), 0.0f, null, 24, null);
    }

    public final ArrowPainter getRenderer() {
        return renderer;
    }
}
