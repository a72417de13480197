/*
 * Paints handrail layers by running fixed sequences of calls on three renderers built from one
 * context and scale. drawHandrails and drawBackRails each run three private layer helpers in turn,
 * and drawStringers drives the grid renderer directly. Several helpers pick a variant from the
 * AppSettings offsets: a positive start offset is tested first, then a non-positive end offset,
 * and anything else falls to the last case. Settings are read on every call, never cached, so each
 * draw follows the current values. Inside this class the grid renderer is only called from
 * drawStringers.
 */
package app.draw.stairs;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.series.ChartLegendPainter;
import app.chart.draw.series.LeftAxisRenderer;
import app.chart.render2.GridRenderer;
import app.config.AppSettings;

public final class HandrailDrawer {

    private final Context context;
    private final float scale;

    private final ChartLegendPainter railDrawer;

    private final LeftAxisRenderer postDrawer;

    private final GridRenderer stringerDrawer;

    public HandrailDrawer(Context context, float scale) {
        this.context = context;
        this.scale = scale;
        this.railDrawer = new ChartLegendPainter(context, scale);
        this.postDrawer = new LeftAxisRenderer(context, scale);
        this.stringerDrawer = new GridRenderer(context, scale);
    }

    /**
     * Example: start 0 and end 5 fail both tests and draw the upper stringer columns. Start 3
     * picks the end-on risers whatever the end offset is. Start -1 with end 0 picks the variant
     * for no end offset.
     */
    private void drawRailTop(Canvas canvas) {
        railDrawer.drawLowerLanding(canvas);
        AppSettings appSettings = AppSettings.INSTANCE;
        if (appSettings.getStartOffset() > 0) {
            railDrawer.drawUpperRisersEndOn(canvas);
        } else if (appSettings.getEndOffset() <= 0) {
            railDrawer.drawUpperRisersEndOnNoEndOffset(canvas);
        } else {
            railDrawer.drawUpperStringerColumns(canvas);
        }
        // These three calls run in every branch and come after the chosen upper part, so they
        // paint over it.
        railDrawer.drawMiddleTreads(canvas);
        railDrawer.drawMiddleRisers(canvas);
        // The mirrored flag is passed through from settings read during this same call.
        railDrawer.drawDimensions(canvas, appSettings.isMirrored());
    }

    private void drawRailMiddle(Canvas canvas) {
        railDrawer.drawUpperTreadsEndOn(canvas);
        railDrawer.drawMiddleStepDots(canvas);
        railDrawer.drawUpperLanding(canvas);
    }

    private void drawRailBottom(Canvas canvas) {
        // There is no third branch here. When the start is 0 or less and the end is positive, no
        // lower risers are drawn, but the three calls below still run.
        AppSettings appSettings = AppSettings.INSTANCE;
        if (appSettings.getStartOffset() > 0) {
            railDrawer.drawLowerRisersEndOn(canvas);
        } else if (appSettings.getEndOffset() <= 0) {
            railDrawer.drawLowerRisersEndOnNoEndOffset(canvas);
        }
        railDrawer.drawLowerTreadsEndOn(canvas);
        railDrawer.drawLowerStringers(canvas);
        railDrawer.drawFloor(canvas);
    }

    /**
     * A fixed sequence with no branching, and the bars go last with the current mirrored flag.
     */
    private void drawPostLayer(Canvas canvas) {
        postDrawer.drawLeftMarker(canvas);
        postDrawer.drawValue(canvas);
        postDrawer.drawIcon(canvas);
        postDrawer.drawTitle(canvas);
        postDrawer.drawBars(canvas, AppSettings.INSTANCE.isMirrored());
    }

    /**
     * Same three-way choice as drawRailTop. For example, start -2 and end 0 fail the first test,
     * pass the second, and draw the hint.
     */
    private void drawBalusterLayer(Canvas canvas) {
        postDrawer.drawSubtitle(canvas);
        AppSettings appSettings = AppSettings.INSTANCE;
        if (appSettings.getStartOffset() > 0) {
            postDrawer.drawFooter(canvas);
        } else if (appSettings.getEndOffset() <= 0) {
            postDrawer.drawHint(canvas);
        } else {
            postDrawer.drawStack(canvas);
        }
        postDrawer.drawStatus(canvas);
    }

    /**
     * Three unconditional calls. Because drawBackRails runs this layer first, everything drawn
     * afterwards can cover it.
     */
    private void drawCapLayer(Canvas canvas) {
        postDrawer.drawRightMarker(canvas);
        postDrawer.drawSideValue(canvas);
        postDrawer.drawBadge(canvas);
    }

    public final ChartLegendPainter getRailDrawer() {
        return railDrawer;
    }

    public final LeftAxisRenderer getPostDrawer() {
        return postDrawer;
    }

    public final GridRenderer getStringerDrawer() {
        return stringerDrawer;
    }

    /**
     * Middle, then bottom, then top: the top layer is painted last and wins where the layers
     * overlap.
     */
    public void drawHandrails(Canvas canvas) {
        drawRailMiddle(canvas);

        drawRailBottom(canvas);

        drawRailTop(canvas);
    }

    /**
     * Nine unconditional grid calls. The grid itself comes last and takes the mirrored flag as it
     * stands at call time.
     */
    public void drawStringers(Canvas canvas) {
        stringerDrawer.drawFooter(canvas);
        stringerDrawer.drawLevels(canvas);
        stringerDrawer.drawHeader(canvas);
        stringerDrawer.drawBase(canvas);
        stringerDrawer.drawMarks(canvas);
        stringerDrawer.drawSubHeader(canvas);
        stringerDrawer.drawEnds(canvas);
        stringerDrawer.drawCenter(canvas);
        stringerDrawer.drawGrid(canvas, AppSettings.INSTANCE.isMirrored());
    }

    /**
     * Caps go down first and posts last, which reverses the visual stacking of the three back
     * layers.
     */
    public void drawBackRails(Canvas canvas) {
        drawCapLayer(canvas);

        drawBalusterLayer(canvas);

        drawPostLayer(canvas);
    }

}
