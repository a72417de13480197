// Side view of a straight flight for the header strip: BodyDrawer's steps, plus both dimensions as its text.
package com.app.core.drawing.chart.stairs.sections;

import android.content.Context;
import android.graphics.Canvas;
import app.config.AppSettings;

import app.layout.card.BodyDrawer;

public final class HeaderDrawer extends BodyDrawer {
    public HeaderDrawer(Context context, float offset) {
        super(context, offset);
    }

    // The lower flight of the winder L stair, up to the winders.
    @Override
    protected int risers() {
        return AppSettings.INSTANCE.getLowerRiserCount();
    }

    @Override
    protected float riseValue() {
        return AppSettings.INSTANCE.getLowerTotalRise();
    }

    @Override
    protected float runValue() {
        return AppSettings.INSTANCE.getLowerTotalRun();
    }

    @Override
    public final void drawSteps(Canvas canvas) {
        drawTreadsAndRisers(canvas);
    }

    public final void drawText(Canvas canvas) {
        drawRiseDimension(canvas);
        drawRunDimension(canvas);
    }
}
