// Side view of a straight flight in detail: BodyDrawer's parts under the names the detail strips and overlays call.
package app.chart.gauge;

import android.content.Context;
import android.graphics.Canvas;
import app.config.AppSettings;

import app.layout.card.BodyDrawer;

public final class DetailDrawer extends BodyDrawer {
    public DetailDrawer(Context context, float offset) {
        super(context, offset);
    }

    // The upper flight of the winder L stair, from the winders up.
    @Override
    protected int risers() {
        return AppSettings.INSTANCE.getUpperRiserCount();
    }

    @Override
    protected float riseValue() {
        return AppSettings.INSTANCE.getUpperTotalRise();
    }

    @Override
    protected float runValue() {
        return AppSettings.INSTANCE.getUpperTotalRun();
    }

    @Override
    public final void drawGrid(Canvas canvas) {
        drawFloors(canvas);
    }

    @Override
    public final void drawShape(Canvas canvas) {
        drawStringer(canvas);
    }

    // The upper flight of the L side view, from the winders.
    public final void drawDetailTop(Canvas canvas) {
        drawUpperFlight(canvas, 0);
    }

    public final void drawFill(Canvas canvas) {
        drawStringer(canvas);
    }

    // The upper flight of the U side view, up to the upper floor at the offset.
    public final void drawDetails(Canvas canvas) {
        drawUpperFlight(canvas, -getConfig().getMargin());
    }

    // At its caller's fit, one stair width in from the winders, shifted by dy.
    private void drawUpperFlight(Canvas canvas, float dy) {
        getConfig().setStepSize(Math.max(AppSettings.INSTANCE.getMaxHeight(), AppSettings.INSTANCE.getMinHeight()));
        canvas.save();
        canvas.translate(getConfig().getFlightWidth(), dy);
        drawTreadsAndRisers(canvas);
        canvas.restore();
    }

    public final void drawDetailBottom(Canvas canvas) {
        drawFloors(canvas);
    }

    public final void drawArrows(Canvas canvas) {
        drawTreadsAndRisers(canvas);
    }

    public final void drawDimensions(Canvas canvas) {
        drawRunDimension(canvas);
    }

    public final void drawMarkers(Canvas canvas) {
        drawFloors(canvas);
    }

    public final void drawText(Canvas canvas) {
        drawRiseDimension(canvas);
    }

    public final void drawLegend(Canvas canvas) {
        drawStringer(canvas);
    }
}
