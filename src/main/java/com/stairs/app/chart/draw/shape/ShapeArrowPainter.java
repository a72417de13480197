// Arrow marker bound to one canvas: the arrow at the foot of a flight pointing up, or at its top pointing down.
package com.stairs.app.chart.draw.shape;

import android.graphics.Canvas;

import app.chart.highlight.ArrowPainter;
import app.config.ChartConfig;

public final class ShapeArrowPainter extends ArrowPainter {
    public ShapeArrowPainter(ChartConfig convert, Canvas canvas) {
        super(convert, canvas);
    }

    /**
     * One rise long, up from (posX, posY).
     */
    public final void drawBaseArrow() {
        drawArrowBy(getCanvas(), 0.0f, -getConvert().getRiserHeight());
    }

    /**
     * One rise long, down from (posX, posY).
     */
    public final void drawTopArrow() {
        drawArrowBy(getCanvas(), 0.0f, getConvert().getRiserHeight());
    }
}
