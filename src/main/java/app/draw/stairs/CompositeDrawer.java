/*
 * Builds three part renderers from one context and scale, and getters hand out those same
 * instances. Each public draw method paints onto the caller's canvas by calling one renderer's
 * methods in a fixed order. On an Android Canvas, later calls cover earlier ones where they
 * overlap, so reordering the calls changes what ends up visible. The only global state read here
 * is the mirrored flag from AppSettings, taken when the third set's last call runs.
 */
package app.draw.stairs;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.series.BarSeriesRenderer;
import app.chart.draw.series.WatchFaceRenderer;
import app.config.AppSettings;
import app.drawing.stairs5.StairFrontRenderer;

public final class CompositeDrawer {

    private final Context context;
    private final float scale;

    private final BarSeriesRenderer stairPartsDrawer;

    private final WatchFaceRenderer railPartsDrawer;

    private final StairFrontRenderer stringerPartsDrawer;

    /**
     * All three renderers are created here and held in final fields, so a different scale or
     * context needs a new CompositeDrawer.
     */
    public CompositeDrawer(Context context, float scale) {
        this.context = context;
        this.scale = scale;
        this.stairPartsDrawer = new BarSeriesRenderer(context, scale);
        this.railPartsDrawer = new WatchFaceRenderer(context, scale);
        this.stringerPartsDrawer = new StairFrontRenderer(context, scale);
    }

    public final BarSeriesRenderer getStairPartsDrawer() {
        return stairPartsDrawer;
    }

    public final WatchFaceRenderer getRailPartsDrawer() {
        return railPartsDrawer;
    }

    public final StairFrontRenderer getStringerPartsDrawer() {
        return stringerPartsDrawer;
    }

    /**
     * The mirrored pass goes down first and the bars last, so the bars end up on top of everything
     * this set drew before them.
     */
    public void drawFirstSet(Canvas canvas) {
        stairPartsDrawer.drawMirrored(canvas);
        stairPartsDrawer.drawBackdrop(canvas);
        stairPartsDrawer.drawSummary(canvas);
        stairPartsDrawer.drawAllBars(canvas);
    }

    public void drawSecondSet(Canvas canvas) {
        railPartsDrawer.drawTertiaryLayer(canvas);
        railPartsDrawer.drawSecondaryLayer(canvas);
        railPartsDrawer.drawPrimaryLayer(canvas);
        railPartsDrawer.drawHighlight(canvas);
    }

    /**
     * Nine calls on the same renderer, with the outline last so it sits over the rails, edges and
     * nosing drawn before it.
     */
    public void drawThirdSet(Canvas canvas) {
        stringerPartsDrawer.drawLeftRail(canvas);
        stringerPartsDrawer.drawTreadEdge(canvas);
        stringerPartsDrawer.drawBoth(canvas);
        stringerPartsDrawer.drawRightRail(canvas);
        stringerPartsDrawer.drawRiserEdge(canvas);
        stringerPartsDrawer.drawRotated(canvas);
        stringerPartsDrawer.drawTopRail(canvas);
        stringerPartsDrawer.drawNosing(canvas);
        // The flag is read on each call, so changing the setting affects the next draw without
        // rebuilding this object.
        stringerPartsDrawer.drawOutline(canvas, AppSettings.INSTANCE.isMirrored());
    }

}
