/*
 * Draws a stair plan on an Android Canvas from rails, winder markers, highlight counts, dimension
 * arrows and row labels. The constructor sizes a ChartConfig from the AppSettings singleton and
 * writes that config's total height into the shared ChartDefaults singleton. Each draw method
 * builds a painter from the chart packages and places it relative to a left margin of twice the
 * ChartDefaults base size and the given originY, shifted by the upper and middle runs and the
 * stair width. The painter then draws a count read from AppSettings. drawRotatedRail wraps its
 * drawing in save and restore so its mirror and turn do not reach later calls.
 */
package app.drawing.stairs5;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

public final class PlanDrawer {
    /**
     * Vertical offset added to every y position. It is assigned only in the constructor.
     */
    private float originY;
    private final Context context;
    private ChartConfig config;
    /**
     * Left offset for every x position. drawPlan passes half of it to the bottom row and the full
     * value to the other rows.
     */
    private float margin;
    private float stepSize;

    public PlanDrawer(Context ctx, float y) {
        this.context = ctx;
        this.originY = y;
        this.config = new ChartConfig(ctx);
        
        ChartDefaults cfg = ChartDefaults.INSTANCE;
        this.margin = cfg.getBaseSize() * 2;

        AppSettings s = AppSettings.INSTANCE;
        // With upper 100, lower 80 and tread 30, calc is 150. A minimum of 120 keeps 150, while a
        // minimum of 160 wins. When the two values are equal, calc is taken, which gives the same
        // number.
        float calc = s.getUpperStairLength() + s.getLowerStairLength() - s.getTreadLength();
        float limit = s.getMinimumSize();
        
        // The step size is the larger of the middle stair length and the upper plus lower stair
        // lengths less the width, and it is kept so callers can read it back.
        this.stepSize = (limit > calc) ? limit : calc;
        
        // Width and height are both set before getTotalHeight is read below, so the shared size
        // follows this step size.
        this.config.setWidth(this.stepSize);
        this.config.setHeight(this.stepSize);
        
        // This writes into the ChartDefaults singleton, so anything reading its size after this
        // constructor sees this chart's total height.
        cfg.setSize(this.config.getTotalHeight());
    }

    public final ChartConfig getConfig() {
        return config;
    }

    // The runs of the middle and upper flights: one going per tread.
    private float middleRun() {
        // This reads the step size back from the config, not from the stepSize field of this
        // class.
        return AppSettings.INSTANCE.getCenterCount() * this.config.getStepSize();
    }

    private float upperRun() {
        return AppSettings.INSTANCE.getNumberTreadsFourth() * this.config.getStepSize();
    }

    public final float getStepSize() {
        return stepSize;
    }

    private final void drawRailTop(Canvas c) {
        app.chart.BeamPainter beam = new app.chart.BeamPainter(this.config, c);
        
        beam.setPosX(this.margin + upperRun());
        // On the canvas y grows downward, so the top rail frame sits one middle run plus one stair
        // width below originY, right of the upper run.
        beam.setPosY(this.originY + middleRun() + this.config.getStairWidth());
        
        beam.drawBeamFrame();
    }

    private final void drawRailBottom(Canvas c) {
        app.chart.BeamPainter beam = new app.chart.BeamPainter(this.config, c);
        beam.setPosX(this.margin + upperRun());
        beam.setPosY(this.originY);
        beam.drawBeamFrame();
    }

    private final void drawArrowLeft(Canvas c) {
        AppSettings s = AppSettings.INSTANCE;
        // The left marker sits on the lower winder square's inner corner: the stair width and the
        // space between flights on both axes.
        float px = this.margin + upperRun() + this.config.getStairWidth() + this.config.getGapSize();
        // Both coordinates add one gap past the stair width, so the marker is offset diagonally
        // from the top rail's corner.
        float py = this.originY + middleRun() + this.config.getStairWidth() + this.config.getGapSize();
        app.drawing.marker.WinderMarkerDrawer m2 = new app.drawing.marker.WinderMarkerDrawer(this.config);
        m2.drawWinder(c, px, py, s.getWinderCount());
    }

    private final void drawArrowRight(Canvas c) {
        AppSettings s = AppSettings.INSTANCE;
        // This marker and drawRailBottom are called only from inside drawRotatedRail, so these
        // coordinates are taken before the mirror and quarter turn are applied.
        float px = this.margin + upperRun() + this.config.getStairWidth();
        float py = this.originY + this.config.getGapSize();

        app.drawing.marker.WinderMarkerDrawer mr = new app.drawing.marker.WinderMarkerDrawer(this.config);
        mr.drawWinder(c, px, py, s.getWinderCount());
    }

    public final void drawTextTop(Canvas c) {
        app.chart.highlight.HighlightDrawer hg = new app.chart.highlight.HighlightDrawer(this.config);
        
        hg.setPosX(this.margin + upperRun() + this.config.getStairWidth());
        hg.setPosY(this.originY + middleRun() + this.config.getStairWidth());
        
        hg.drawHighlightStart(c, AppSettings.INSTANCE.getNumberTreadsSecond());
    }

    public final void drawTextMiddle(Canvas c) {
        app.chart.highlight.HighlightDrawer hg = new app.chart.highlight.HighlightDrawer(this.config);
        
        hg.setPosX(this.margin + upperRun());
        hg.setPosY(this.originY + this.config.getStairWidth());
        
        AppSettings s = AppSettings.INSTANCE;
        hg.drawHighlightMiddle(c, s.getCenterCount());
    }

    public final void drawTextBottom(Canvas c) {
        app.chart.highlight.HighlightDrawer hg = new app.chart.highlight.HighlightDrawer(this.config);
        
        hg.setPosX(this.margin);
        hg.setPosY(this.originY);
        
        hg.drawHighlightEnd(c, AppSettings.INSTANCE.getNumberTreadsFourth());
    }

    public final void drawDimensionLine(Canvas c) {
        AppSettings s = AppSettings.INSTANCE;
        float ofs = this.config.getDimWidth();
        float line = this.config.getLineGap();
        
        app.chart.highlight.ArrowPainter paint = new app.chart.highlight.ArrowPainter(this.config);
        // The x position lands one dimension width plus one line gap beyond the stair's right
        // edge, so the arrows clear the stair outline.
        paint.setPosX(this.margin + upperRun() + this.config.getStairWidth() + ofs + line);
        paint.setPosY(this.originY + middleRun() + this.config.getStairWidth());

        paint.drawArrows(c, s.getWinderCount());
    }

    public final void drawDimensionRight(Canvas c) {
        AppSettings s = AppSettings.INSTANCE;
        
        app.chart.highlight.ArrowPainter arr = new app.chart.highlight.ArrowPainter(this.config);
        
        arr.setPosX(this.margin + upperRun());
        arr.setPosY(this.originY + this.config.getStairWidth() + this.config.getDimWidth() + this.config.getLineGap());
        
        arr.drawArrowsHalf(c, s.getMidCount());
    }

    public final void drawLabelGroup(Canvas c) {
        AppSettings s = AppSettings.INSTANCE;
        
        app.chart.highlight.ArrowPainter arr = new app.chart.highlight.ArrowPainter(this.config);
        arr.setPosX(this.margin);
        arr.setPosY(this.originY);

        arr.drawArrowFlag(c, s.isAligned());

        // When not aligned, the count moves right past the flag. For example, dimWidth 10 and
        // lineGap 4 shift it by 14, while aligned keeps it at the margin.
        float offset = (s.isAligned()) ? 0f : (this.config.getDimWidth() + this.config.getLineGap());
        arr.setPosX(arr.getPosX() + offset);

        arr.drawArrowCount(c, s.getRightCount());
    }

    public final void drawRotatedRail(Canvas c) {
        float px = this.margin + upperRun() + this.config.getStairWidth();
        // The save here is paired with the restore below, which discards the mirror and rotation
        // before the next draw call.
        c.save();
        
        // mirror and turn by a quarter so the bottom rail is drawn along the side
        c.scale(-1f, 1f, px, 0f);
        // Canvas concatenates each transform in front of the last, so drawn points are first
        // turned 90 degrees about (px, stairWidth) and then mirrored across x = px.
        c.rotate(90f, px, this.config.getStairWidth());
        
        drawRailBottom(c);
        drawArrowRight(c);
        
        c.restore();
    }

    public final void drawRails(Canvas c) {
        drawRailTop(c);
        drawArrowLeft(c);
    }

    public final void drawPlan(Canvas c, boolean active) {
        // The renderer also receives originY and the active flag, and its inner renderer is given
        // the same y before any row is drawn.
        app.chart.draw.RowLabelRenderer row = new app.chart.draw.RowLabelRenderer(this.config, c, this.originY, active);
        row.getRenderer().setPosY(this.originY);

        float s = margin / 2;
        row.drawBottomRow(s);

        AppSettings a = AppSettings.INSTANCE;
        // The third row appears only with a positive step count, and the middle row only with a
        // positive winder count. The other rows always draw, in this order.
        if (a.getStepCount() > 0) {
            row.drawThirdRow(margin);
        }
        
        row.drawTopRow(margin);
        row.drawSecondRow(margin);

        if (a.getWinderCount() > 0) {
            row.drawMiddleRow(margin);
        }
        
        row.drawFourthRow(margin);
    }

    /**
     * This returns the same ChartConfig instance as getConfig, not a separate metrics object.
     */
    public ChartConfig getStringerMetrics() {
        return getConfig();
    }
}
