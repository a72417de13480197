/*
 * Sequences draw calls for the stair layers and the stringers, using three renderers built from
 * one context and scale. drawStairs calls only the tread renderer, drawBackLayers only the riser
 * renderer and drawStringers only the label renderer, each through fixed layer orders. The helpers
 * branch on two global sources read at draw time. The AppSettings start and end offsets choose one
 * of three variants. The stair type from SelectedStairStore, compared by identity with
 * StairType.STRINGER_Z, chooses between two.
 */
package app.draw.stairs;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.render2.ChartRenderer;
import app.chart.render2.LabelRenderer;
import app.chart.render2.SeriesRenderer;
import app.config.AppSettings;

import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class StairDrawer {

    private final Context context;
    private final float scale;

    private final SeriesRenderer treadDrawer;

    private final ChartRenderer riserDrawer;

    private final LabelRenderer stringerDrawer;

    public StairDrawer(Context context, float scale) {
        this.context = context;
        this.scale = scale;
        this.treadDrawer = new SeriesRenderer(context, scale);
        this.riserDrawer = new ChartRenderer(context, scale);
        this.stringerDrawer = new LabelRenderer(context, scale);
    }

    private void drawTreadLayer(Canvas canvas) {
        // The offset is fetched from the tread renderer's own converter at call time and handed
        // back to the same renderer.
        treadDrawer.drawBarsWithOffset(canvas, treadDrawer.getConverter().getOffset(), false);
        AppSettings appSettings = AppSettings.INSTANCE;
        // Example: start 2 draws the note even when end is 0. Start 0 with end -1 draws the
        // caption. Start 0 with end 4 draws the highlights.
        if (appSettings.getStartOffset() > 0) {
            treadDrawer.drawNote(canvas);
        } else if (appSettings.getEndOffset() <= 0) {
            treadDrawer.drawCaption(canvas);
        } else {
            treadDrawer.drawHighlights(canvas);
        }
        treadDrawer.drawSide(canvas);
        treadDrawer.drawPoints(canvas);
        treadDrawer.drawSeries(canvas, appSettings.isMirrored());
    }

    private void drawRiserLayer(Canvas canvas) {
        // The == test matches only when the store returns the same object as StairType.STRINGER_Z,
        // and any other value takes the else branch.
        Object currentType = SelectedStairStore.INSTANCE.getCurrentType();
        Object stringerType = StairType.STRINGER_Z;
        if (currentType == stringerType)
            treadDrawer.drawSlope(canvas);
        else {
            treadDrawer.drawSeriesLine(canvas);
        }
        treadDrawer.drawDots(canvas);
        treadDrawer.drawLegend(canvas);
    }

    /**
     * Same offset precedence as the tread layer, but with no leading unconditional call. The side
     * marks and summary follow in every case.
     */
    private void drawNosingLayer(Canvas canvas) {
        AppSettings appSettings = AppSettings.INSTANCE;
        if (appSettings.getStartOffset() > 0) {
            treadDrawer.drawDetail(canvas);
        } else if (appSettings.getEndOffset() <= 0) {
            treadDrawer.drawMarkerLabels(canvas);
        } else {
            treadDrawer.drawAnnotations(canvas);
        }
        treadDrawer.drawSideMarks(canvas);
        treadDrawer.drawSummary(canvas);
    }

    private void drawStringerLayer(Canvas canvas) {
        Object currentType = SelectedStairStore.INSTANCE.getCurrentType();
        Object stringerType = StairType.STRINGER_Z;
        if (currentType == stringerType)
            riserDrawer.drawCircleMarks(canvas);
        else {
            riserDrawer.drawTopMarks(canvas);
        }
        riserDrawer.drawBadge(canvas);
        riserDrawer.drawLowLabel(canvas);
        riserDrawer.drawBarAxis(canvas);
        riserDrawer.drawLeftAxisLabel(canvas);
        // The mirrored flag is negated here, unlike the other series calls in this class, so this
        // series uses the opposite setting.
        riserDrawer.drawSeries(canvas, !AppSettings.INSTANCE.isMirrored());
    }

    /**
     * The line axis is drawn before the offset-dependent variant, and the bottom marks after it.
     */
    private void drawLandingLayer(Canvas canvas) {
        riserDrawer.drawLineAxis(canvas);
        AppSettings appSettings = AppSettings.INSTANCE;
        if (appSettings.getStartOffset() > 0) {
            riserDrawer.drawBottomLabel(canvas);
        } else if (appSettings.getEndOffset() <= 0) {
            riserDrawer.drawHighLabel(canvas);
        } else {
            riserDrawer.drawBarFooter(canvas);
        }
        riserDrawer.drawBottomMarks(canvas);
    }

    /**
     * When the type is STRINGER_Z this draws the center label, otherwise the top marks. The badge
     * and value label follow either way.
     */
    private void drawFrameLayer(Canvas canvas) {
        Object currentType = SelectedStairStore.INSTANCE.getCurrentType();
        Object stringerType = StairType.STRINGER_Z;
        if (currentType == stringerType)
            riserDrawer.drawCenterLabel(canvas);
        else {
            riserDrawer.drawTopMarks(canvas);
        }
        riserDrawer.drawDateBadge(canvas);
        riserDrawer.drawValueLabel(canvas);
    }

    public final SeriesRenderer getTreadDrawer() {
        return treadDrawer;
    }

    public final ChartRenderer getRiserDrawer() {
        return riserDrawer;
    }

    public final LabelRenderer getStringerDrawer() {
        return stringerDrawer;
    }

    /**
     * Nosing first and tread last, so the tread layer covers the nosing and riser layers where
     * they overlap.
     */
    public void drawStairs(Canvas canvas) {
        drawNosingLayer(canvas);

        drawRiserLayer(canvas);

        drawTreadLayer(canvas);
    }

    /**
     * Nine unconditional label calls, with the series last and the mirrored flag passed unnegated.
     */
    public void drawStringers(Canvas canvas) {
        stringerDrawer.drawDotRow(canvas);
        stringerDrawer.drawRightValues(canvas);
        stringerDrawer.drawFirstRow(canvas);
        stringerDrawer.drawBarTop(canvas);
        stringerDrawer.drawBottomValues(canvas);
        stringerDrawer.drawSecondRow(canvas);
        stringerDrawer.drawLeftTexts(canvas);
        stringerDrawer.drawBaseline(canvas);
        stringerDrawer.drawSeries(canvas, AppSettings.INSTANCE.isMirrored());
    }

    /**
     * Frame first and stringer layer last, so the stringer layer is on top.
     */
    public void drawBackLayers(Canvas canvas) {
        drawFrameLayer(canvas);

        drawLandingLayer(canvas);

        drawStringerLayer(canvas);
    }

}
