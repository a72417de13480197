/*
 * Sets up a stair chart whose span and height are laid out through the ScaleHelper contract, then
 * draws each piece with a fresh painter placed from padding and top. The constructor passes the
 * configured span and the combined run (upper + lower - tread) to layout, which hands both to
 * ScaleHelper.ScaleUtil.applyScale together with this renderer and the new config. The draw
 * methods then read lengths such as step width, middle flight length and landing rise from that
 * config, and take counts from AppSettings. The constructor also leaves ANGLE_SOURCE's size as the
 * basis of padding.
 */
package app.chart.draw.series;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import app.chart.draw.RailDimensions;
import app.chart.draw.StairDimensionDrawer;
import app.chart.TrackRenderer;
import app.chart.decor.BlockDecoration;
import app.chart.paint.CirclePainter;
import app.chart.paint.DividerPainter;
import chart.render.shaded.ArcDrawer;
import app.chart.label.TextLabelPainter;
import app.chart.draw.side.scale.ScaleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.ZigzagChecker;

public final class RightAxisRenderer implements ScaleHelper {
    /**
     * Config shared by all draw methods and exposed unchanged by getMetrics and getConfig.
     */
    private ChartConfig metrics;
    /**
     * Twice the angle source size: the x origin for pieces, halved for the dimension lines.
     */
    private float padding;

    /**
     * Vertical origin added to painter y positions and passed to the dimension drawer in drawBars.
     */
    private final float top;

    public RightAxisRenderer(@NonNull Context context, float top) {
        this.context = context;
        this.top = top;
        metrics = new ChartConfig(context);
        padding = ChartDefaults.ANGLE_SOURCE.getSize() * 2;
        // The height argument is the combined run. For example, upper 300, lower 250 and tread 30
        // give 520. Sizing the config is left to applyScale, which runs before any draw method.
        layout(metrics, AppSettings.INSTANCE.getSpan(),
                AppSettings.INSTANCE.getUpperStairLength()
                        + AppSettings.INSTANCE.getLowerStairLength()
                        - AppSettings.INSTANCE.getTreadLength());
    }

    private final Context context;

    public final void drawLabel(@NonNull Canvas canvas) {
        TrackRenderer track = new TrackRenderer(metrics);
        track.setPosX(padding);
        track.setPosY(top);
        // The bar length comes from the config's side bar length, which drawBars also uses as the
        // slope dimension's offset.
        track.drawHorizontalBar(canvas, metrics.getSideBarLength());
    }

    @NonNull
    public final ChartConfig getMetrics() {
        return metrics;
    }

    /**
     * The tread line needs a leading count above 0. The left angle needs more than one group, and
     * sits above the landing, one thickness and one gutter lower. The tread dimension and slope
     * dimension are always drawn, the slope with 18f as its second setting.
     */
    public final void drawBars(@NonNull Canvas canvas, boolean z) {
        StairDimensionDrawer dimensions = new StairDimensionDrawer(metrics, canvas, top, z);
        if (AppSettings.INSTANCE.getLeadingCount() > 0) {
            dimensions.drawTreadLine(padding / 2);
        }
        dimensions.drawRiserDimension(padding / 2);
        dimensions.drawWidthDimension(padding / 2);
        dimensions.drawTreadDimension(padding);
        dimensions.drawSlopeDimension(padding + metrics.getSideBarLength(), 18f);
        if (AppSettings.INSTANCE.getGroupCount() > 1) {
            dimensions.drawAngleLeft(padding + metrics.getStepWidth() + metrics.getGutter(),
                    metrics.getUpperFlightTop() + metrics.getMiddleFlightRise() + metrics.getThickness() + metrics.getGutter());
        }
        RailDimensions rail = new RailDimensions(metrics, canvas, z);
        // The rail bottom is placed one gutter past the step width plus the middle flight, at the
        // upper flight top.
        rail.drawRailBottom(padding + metrics.getStepWidth() + metrics.getMiddleFlightLength() + metrics.getGutter(),
                top + metrics.getUpperFlightTop());
    }

    /**
     * Called from the constructor with the new config and passes this renderer on, so applyScale
     * sees an object whose padding is set but not its context.
     */
    public void layout(@NonNull ChartConfig chartConfig, float span, float height) {
        ScaleHelper.ScaleUtil.applyScale(this, chartConfig, span, height);
    }

    public final void drawSubtitle(@NonNull Canvas canvas) {
        DividerPainter divider = new DividerPainter(metrics, canvas);
        divider.setPosX(padding);
        divider.setPosY(top + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise());
        // Default mask 12 defers both flags to the callee; the second offset is always the gutter
        // here.
        DividerPainter.drawDivider$default(divider, 0f, metrics.getGutter(), false, false, 12, null);
    }

    public final void drawHint(@NonNull Canvas canvas) {
        DividerPainter divider = new DividerPainter(metrics, canvas);
        divider.setPosX(padding + metrics.getStepWidth() + metrics.getMiddleFlightLength());
        divider.setPosY(top + metrics.getUpperFlightTop());
        // The divider sits at the far end of the middle flight, at the upper flight top, offset by
        // the gutter with both flags set.
        divider.drawDivider(metrics.getGutter(), 0f, true, true);
    }

    public final void drawBadge(@NonNull Canvas canvas) {
        TextLabelPainter edgeLabel = new TextLabelPainter(metrics);
        edgeLabel.setPosX(metrics.getStepWidth() - metrics.getNosing() + padding);
        // The edge label sits at the step width minus the nosing and one step above the landing,
        // lowered by the thickness.
        edgeLabel.setPosY(top + metrics.getUpperFlightTop()
                + metrics.getMiddleFlightRise() - metrics.getStepHeight() + metrics.getThickness());
        edgeLabel.drawTextEdge(canvas, AppSettings.INSTANCE.getNumberTreadsThird(), true);
    }

    public final void drawIconRow(@NonNull Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(metrics);
        label.setPosX(padding);
        label.setPosY(top + metrics.getUpperFlightTop()
                + metrics.getMiddleFlightRise());
        // Same position and count as drawTopIcon: side risers for the primary count at the
        // landing's left edge.
        label.drawSideRisers(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    public final void drawBottomHint(@NonNull Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(metrics);
        label.setPosX(padding + metrics.getStepWidth() + metrics.getMiddleFlightLength());
        label.setPosY(top);
        // Same position and count as drawTopBadge: side risers for the leading count at the far
        // end of the middle flight.
        label.drawSideRisers(canvas, AppSettings.INSTANCE.getLeadingCount());
    }

    public final void drawTopIcon(@NonNull Canvas canvas) {
        TextLabelPainter topEdgeLabel = new TextLabelPainter(metrics);
        topEdgeLabel.setPosX(padding);
        topEdgeLabel.setPosY(top + metrics.getUpperFlightTop()
                + metrics.getMiddleFlightRise());
        topEdgeLabel.drawSideRisers(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    public final void drawTopBadge(@NonNull Canvas canvas) {
        TextLabelPainter topLabel = new TextLabelPainter(metrics);
        topLabel.setPosX(padding + metrics.getStepWidth() + metrics.getMiddleFlightLength());
        topLabel.setPosY(top);
        topLabel.drawSideRisers(canvas, AppSettings.INSTANCE.getLeadingCount());
    }

    public final void drawStrip(@NonNull Canvas canvas) {
        CirclePainter marker = new CirclePainter(metrics);
        marker.setPosX(padding + metrics.getStepWidth());
        marker.setPosY(top + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise());
        // There is no guard, so a group count of 0 still draws one circle, and 2 groups draw 3.
        marker.drawCircles(canvas, AppSettings.INSTANCE.getGroupCount() + 1, false);
    }

    public final void drawValue(@NonNull Canvas canvas) {
        ArcDrawer value = new ArcDrawer(metrics);
        value.setPosX(metrics.getStepWidth() - metrics.getNosing() + padding);
        value.setPosY(top + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise() - metrics.getStepHeight());
        ZigzagChecker zigzag = new ZigzagChecker();
        // Both branches leave the flag to the callee's default (mask 4). They differ only in
        // drawing a plain arc or a zigzag arc, and the zigzag arc needs a zigzag type on a
        // non-flat chart.
        if (AppSettings.INSTANCE.isFlat() || !zigzag.isZigzagType()) {
            ArcDrawer.drawArc$default(value, canvas, AppSettings.INSTANCE.getGroupCount(), false, 4, null);
        } else {
            ArcDrawer.drawZigzagArc$default(value, canvas, AppSettings.INSTANCE.getGroupCount(), false, 4, null);
        }
    }

    public final void drawStatus(@NonNull Canvas canvas) {
        ArcDrawer status = new ArcDrawer(metrics);
        status.setPosX(padding);
        status.setPosY(top + metrics.getUpperFlightTop()
                + metrics.getMiddleFlightRise());
        status.drawSideArcs(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    public final void drawTopStatus(@NonNull Canvas canvas) {
        ArcDrawer topStatus = new ArcDrawer(metrics);
        topStatus.setPosX(padding + metrics.getStepWidth() + metrics.getMiddleFlightLength());
        topStatus.setPosY(top);
        // One arc more than the leading count, so a leading count of 0 still draws one.
        topStatus.drawSideArcs(canvas, AppSettings.INSTANCE.getLeadingCount() + 1);
    }

    public final void drawStack(@NonNull Canvas canvas) {
        BlockDecoration blocks = new BlockDecoration(metrics, canvas);
        blocks.setPosX(padding);
        blocks.setPosY(top + metrics.getUpperFlightTop()
                + metrics.getMiddleFlightRise() + metrics.getThickness());
        // With no primary steps, no blocks are drawn. Otherwise the height is the lower flight
        // rise minus one thickness.
        if (AppSettings.INSTANCE.getPrimaryCount() > 0) {
            BlockDecoration.drawBlocks(blocks,
                    metrics.getLowerFlightRise() - metrics.getThickness(), false, 0.0f, 6, null);
        }
    }

    public final void drawSideStack(@NonNull Canvas canvas) {
        // When reversed, the stack starts one thickness down with a length of upperFlightTop.
        // Otherwise it starts one step lower and is one step shorter. For example, thickness 10,
        // step 20 and upperFlightTop 200 give 10 and 200 when reversed, and 30 and 180 otherwise.
        // Inset plus length is thickness plus upperFlightTop in both branches.
        float inset = AppSettings.INSTANCE.isReversed() ? metrics.getThickness()
                : metrics.getThickness() + metrics.getStepHeight();
        float topOffset = AppSettings.INSTANCE.isReversed() ? metrics.getUpperFlightTop()
                : metrics.getUpperFlightTop() - metrics.getStepHeight();
        BlockDecoration blocks = new BlockDecoration(metrics, canvas);
        blocks.setPosX(padding + metrics.getStepWidth() + metrics.getMiddleFlightLength());
        blocks.setPosY(top + inset);
        // The block stack is drawn only with at least one fourth riser.
        if (AppSettings.INSTANCE.getNumberRisersFourth() > 0) {
            BlockDecoration.drawBlocks(blocks, topOffset, false, 0.0f, 6, null);
        }
    }

    public ChartConfig getConfig() {
        return getMetrics();
    }
}
