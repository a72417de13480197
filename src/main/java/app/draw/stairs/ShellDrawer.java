/*
 * Groups three renderers built from one context and scale, with one draw method per renderer. Each
 * method is a fixed sequence of calls onto the given canvas, and the later calls in a sequence
 * cover the earlier ones. None of the methods branch on settings. Only drawShellStringers reads
 * AppSettings, for the mirrored flag on its final call. The getters return the same instances the
 * draw methods use.
 */
package app.draw.stairs;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.series.ChartOverlayPainter;
import app.chart.draw.series.MirroredWatchFaceRenderer;
import app.config.AppSettings;
import app.drawing.stairs5.PlanDrawer;

public final class ShellDrawer {

    private final Context context;
    private final float scale;

    private final MirroredWatchFaceRenderer shellTreadDrawer;

    private final ChartOverlayPainter shellRiserDrawer;

    private final PlanDrawer shellStringerDrawer;

    public ShellDrawer(Context context, float scale) {
        this.context = context;
        this.scale = scale;
        this.shellTreadDrawer = new MirroredWatchFaceRenderer(context, scale);
        this.shellRiserDrawer = new ChartOverlayPainter(context, scale);
        this.shellStringerDrawer = new PlanDrawer(context, scale);
    }

    public final MirroredWatchFaceRenderer getShellTreadDrawer() {
        return shellTreadDrawer;
    }

    public final ChartOverlayPainter getShellRiserDrawer() {
        return shellRiserDrawer;
    }

    public final PlanDrawer getShellStringerDrawer() {
        return shellStringerDrawer;
    }

    /**
     * The mirrored layer is drawn between the overlay and upper layers, so the upper layer covers
     * it.
     */
    public void drawShellTreads(Canvas canvas) {
        shellTreadDrawer.drawLowerLayer(canvas);
        shellTreadDrawer.drawOverlayLayer(canvas);
        shellTreadDrawer.drawMirroredLayer(canvas);
        shellTreadDrawer.drawUpperLayer(canvas);
    }

    /**
     * The middle flight is painted first, so the lower flight, the upper flight and the mirrored
     * turn drawn after it cover it where they overlap.
     */
    public void drawShellRisers(Canvas canvas) {
        shellRiserDrawer.drawMiddleFlight(canvas);
        shellRiserDrawer.drawLowerFlight(canvas);
        shellRiserDrawer.drawUpperFlight(canvas);
        shellRiserDrawer.drawMirroredTurn(canvas);
    }

    /**
     * Dimension lines, text and rails alternate in a fixed order, and the plan is drawn last over
     * all of them.
     */
    public void drawShellStringers(Canvas canvas) {
        shellStringerDrawer.drawDimensionLine(canvas);
        shellStringerDrawer.drawTextTop(canvas);
        shellStringerDrawer.drawRails(canvas);
        shellStringerDrawer.drawDimensionRight(canvas);
        shellStringerDrawer.drawTextMiddle(canvas);
        shellStringerDrawer.drawRotatedRail(canvas);
        shellStringerDrawer.drawLabelGroup(canvas);
        shellStringerDrawer.drawTextBottom(canvas);
        // The mirrored flag is read here on every call, not stored in the drawer.
        shellStringerDrawer.drawPlan(canvas, AppSettings.INSTANCE.isMirrored());
    }

}
