// Side view of a straight flight for the header strip: BodyDrawer's steps, plus both dimensions as its text.
package com.app.core.drawing.chart.stairs.sections;

import android.content.Context;
import android.graphics.Canvas;

import app.layout.card.BodyDrawer;

public final class HeaderDrawer extends BodyDrawer {
    public HeaderDrawer(Context context, float offset) {
        super(context, offset);
    }

    public final void drawText(Canvas canvas) {
        drawRiseDimension(canvas);
        drawRunDimension(canvas);
    }
}
