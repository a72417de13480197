/*
 * Paints step layers with three renderers built from one context and scale. drawStepsFront calls
 * only the tread renderer, drawStepsBack only the riser renderer and drawStepStringers only the
 * label renderer, each in a fixed order. Three helpers choose among three variants using the
 * AppSettings offsets. A positive start offset is tested before the non-positive end offset test.
 * The mirrored flag is read at draw time, and drawStepRail passes it negated.
 */
package app.draw.stairs;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.series.BottomAxisRenderer;
import app.chart.draw.series.RightAxisRenderer;
import app.chart.render2.LabelRenderer;
import app.config.AppSettings;

public final class StepDrawer {

    private final Context context;
    private final float scale;

    private final RightAxisRenderer stepTreadDrawer;

    private final BottomAxisRenderer stepRiserDrawer;

    private final LabelRenderer stepStringerDrawer;

    public StepDrawer(Context context, float scale) {
        this.context = context;
        this.scale = scale;
        this.stepTreadDrawer = new RightAxisRenderer(context, scale);
        this.stepRiserDrawer = new BottomAxisRenderer(context, scale);
        this.stepStringerDrawer = new LabelRenderer(context, scale);
    }

    /**
     * Example: start 0 and end 3 fail both tests and draw the stack. Start 0 and end 0 draw the
     * icon row.
     */
    private void drawStepTread(Canvas canvas) {
        stepTreadDrawer.drawSubtitle(canvas);
        AppSettings appSettings = AppSettings.INSTANCE;
        if (appSettings.getStartOffset() > 0) {
            stepTreadDrawer.drawTopIcon(canvas);
        } else if (appSettings.getEndOffset() <= 0) {
            stepTreadDrawer.drawIconRow(canvas);
        } else {
            stepTreadDrawer.drawStack(canvas);
        }
        stepTreadDrawer.drawStatus(canvas);
        stepTreadDrawer.drawLabel(canvas);
        // The bars take the mirrored flag unnegated, from the settings read earlier in this call.
        stepTreadDrawer.drawBars(canvas, appSettings.isMirrored());
    }

    /**
     * Four unconditional calls on the tread renderer, run between the riser and tread parts in
     * drawStepsFront.
     */
    private void drawStepFrame(Canvas canvas) {
        stepTreadDrawer.drawStrip(canvas);
        stepTreadDrawer.drawHint(canvas);
        stepTreadDrawer.drawValue(canvas);
        stepTreadDrawer.drawBadge(canvas);
    }

    /**
     * Example: start 1.5 and end -3 match both conditions, but the start test comes first, so the
     * top badge is drawn.
     */
    private void drawStepRiser(Canvas canvas) {
        AppSettings appSettings = AppSettings.INSTANCE;
        if (appSettings.getStartOffset() > 0) {
            stepTreadDrawer.drawTopBadge(canvas);
        } else if (appSettings.getEndOffset() <= 0) {
            stepTreadDrawer.drawBottomHint(canvas);
        } else {
            stepTreadDrawer.drawSideStack(canvas);
        }
        stepTreadDrawer.drawTopStatus(canvas);
    }

    private void drawStepRail(Canvas canvas) {
        stepRiserDrawer.drawMarker(canvas);
        stepRiserDrawer.drawValue(canvas);
        stepRiserDrawer.drawHint(canvas);
        stepRiserDrawer.drawTitle(canvas);
        stepRiserDrawer.drawLabel(canvas);
        // Negated, so this rail is drawn with the opposite of the current mirrored setting, unlike
        // drawStepTread.
        stepRiserDrawer.drawBars(canvas, !AppSettings.INSTANCE.isMirrored());
    }

    /**
     * Same branch order as the other helpers: icon for a positive start, otherwise badge for a
     * non-positive end, otherwise stack.
     */
    private void drawStepBalusters(Canvas canvas) {
        stepRiserDrawer.drawSubtitle(canvas);
        AppSettings appSettings = AppSettings.INSTANCE;
        if (appSettings.getStartOffset() > 0) {
            stepRiserDrawer.drawIcon(canvas);
        } else if (appSettings.getEndOffset() <= 0) {
            stepRiserDrawer.drawBadge(canvas);
        } else {
            stepRiserDrawer.drawStack(canvas);
        }
        stepRiserDrawer.drawLegend(canvas);
    }

    private void drawStepCaps(Canvas canvas) {
        stepRiserDrawer.drawStrip(canvas);
        stepRiserDrawer.drawSideValue(canvas);
        stepRiserDrawer.drawStatus(canvas);
    }

    public final RightAxisRenderer getStepTreadDrawer() {
        return stepTreadDrawer;
    }

    public final BottomAxisRenderer getStepRiserDrawer() {
        return stepRiserDrawer;
    }

    public final LabelRenderer getStepStringerDrawer() {
        return stepStringerDrawer;
    }

    /**
     * Riser part first and tread part last, so the tread covers the rest where they overlap.
     */
    public void drawStepsFront(Canvas canvas) {
        drawStepRiser(canvas);

        drawStepFrame(canvas);

        drawStepTread(canvas);
    }

    /**
     * The same call sequence as StairDrawer.drawStringers, run on this drawer's own LabelRenderer
     * instance.
     */
    public void drawStepStringers(Canvas canvas) {
        stepStringerDrawer.drawDotRow(canvas);
        stepStringerDrawer.drawRightValues(canvas);
        stepStringerDrawer.drawFirstRow(canvas);
        stepStringerDrawer.drawBarTop(canvas);
        stepStringerDrawer.drawBottomValues(canvas);
        stepStringerDrawer.drawSecondRow(canvas);
        stepStringerDrawer.drawLeftTexts(canvas);
        stepStringerDrawer.drawBaseline(canvas);
        stepStringerDrawer.drawSeries(canvas, AppSettings.INSTANCE.isMirrored());
    }

    /**
     * Caps first and rail last, so the rail is painted over the balusters and caps.
     */
    public void drawStepsBack(Canvas canvas) {
        drawStepCaps(canvas);

        drawStepBalusters(canvas);

        drawStepRail(canvas);
    }

}
