/*
 * Sets up a stair chart in which the span comes from the longer single stair rather than the
 * combined run, and places each piece from the left margin. Each draw method builds its own
 * painter over the shared metrics config, positions it from padding and top, and draws a piece
 * sized by an AppSettings count. drawLeftMarker mirrors the circle painter inside a canvas
 * save/restore pair and then draws the bottom bar. drawRightMarker draws circles and then the top
 * panel. The constructor writes the chart's total height into the static
 * ChartDefaults.ANGLE_SOURCE, which other renderers also write.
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
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.ZigzagChecker;

public final class LeftAxisRenderer {
    /**
     * Created by the constructor and shared by every draw method. getMetrics and getConfig return
     * this same instance.
     */
    private ChartConfig metrics;
    /**
     * Twice the angle source size. It is the x origin for most pieces, and half of it is used for
     * the dimension lines.
     */
    private float padding;

    /**
     * Vertical origin added to painter y positions; drawBars hands it to the dimension drawer
     * instead.
     */
    private final float top;

    public LeftAxisRenderer(@NonNull Context context, float top) {
        this.context = context;
        this.top = top;
        metrics = new ChartConfig(context);
        padding = ChartDefaults.ANGLE_SOURCE.getSize() * 2;
        float span = AppSettings.INSTANCE.getSpan();
        // Picks the longer of the two stair lengths, taking the lower one on a tie. The configured
        // span is then raised to at least that value. For example, upper 300 and lower 250 give
        // 300, so a span of 280 becomes 300. A NaN span also becomes 300, because the negated
        // comparison treats it as not larger.
        float labelSpan = AppSettings.INSTANCE.getUpperStairLength() > AppSettings.INSTANCE.getLowerStairLength()
                ? AppSettings.INSTANCE.getUpperStairLength() : AppSettings.INSTANCE.getLowerStairLength();
        if (!(span > labelSpan)) {
            span = labelSpan;
        }
        metrics.setTickSpan(span);
        metrics.setBarSpan(span);
        // Static shared state; the most recently constructed renderer decides this limit.
        ChartDefaults.ANGLE_SOURCE.setLimit(metrics.getTotalHeight());
    }

    private final Context context;

    /**
     * Draws a horizontal bar across the lower width at the top. drawLeftMarker calls it after
     * restoring the canvas, so the bar is not mirrored.
     */
    private final void drawBottomLabel(Canvas canvas) {
        TrackRenderer track = new TrackRenderer(metrics);
        track.setPosX(padding);
        track.setPosY(top);
        track.drawHorizontalBar(canvas, metrics.getLowerWidth());
    }

    /**
     * Draws the panel past the step width plus the secondary offset; drawRightMarker calls it.
     */
    private final void drawTopLabel(Canvas canvas) {
        TrackRenderer track = new TrackRenderer(metrics);
        track.setPosX(padding + metrics.getStepWidth() + metrics.getSecondaryOffset());
        track.setPosY(top);
        track.drawPanel(canvas);
    }

    @NonNull
    public final ChartConfig getMetrics() {
        return metrics;
    }

    /**
     * z is forwarded to both the dimension drawer and the rail drawer. The bottom label and top
     * dimension are always drawn. The tread line needs a leading count above 0. The left angle
     * needs more than one fourth riser, and the right angle needs more than two primary steps.
     */
    public final void drawBars(@NonNull Canvas canvas, boolean z) {
        StairDimensionDrawer dimensions = new StairDimensionDrawer(metrics, canvas, top, z);
        if (AppSettings.INSTANCE.getLeadingCount() > 0) {
            dimensions.drawTreadLine(padding / 2);
        }
        dimensions.drawRiserDimension(padding / 2);
        dimensions.drawWidthDimension(padding / 2);
        dimensions.drawBottomLabel(padding);
        dimensions.drawTopDimension(padding);
        // Uses the same comparison as the constructor: the alt offset when the label span is
        // strictly larger, and the lower width on a tie.
        float offsetForLabel = AppSettings.INSTANCE.getUpperStairLength() > AppSettings.INSTANCE.getLowerStairLength()
                ? metrics.getAltOffset() : metrics.getLowerWidth();
        dimensions.drawSlopeDimension(padding + offsetForLabel + ChartDefaults.ANGLE_SOURCE.getOffset(), 2f);
        if (AppSettings.INSTANCE.getNumberRisersFourth() > 1) {
            dimensions.drawAngleLeft(padding + metrics.getStepWidth() + metrics.getGutter(),
                    metrics.getUpperFlightTop() + metrics.getThickness() + metrics.getGutter());
        }
        if (AppSettings.INSTANCE.getPrimaryCount() > 2) {
            // The right angle mark sits back from the lower width by the run length that the same
            // drawer computes.
            dimensions.drawAngleRight(padding + metrics.getLowerWidth()
                            - dimensions.computeRunLength(),
                    metrics.getTotalHeight() - metrics.getTopMargin() - metrics.getBottomInset());
        }
        RailDimensions rail = new RailDimensions(metrics, canvas, z);
        // The rail bottom is anchored at the left margin, at landing height.
        rail.drawRailBottom(padding,
                top + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise());
    }

    public final void drawTitle(@NonNull Canvas canvas) {
        DividerPainter divider = new DividerPainter(metrics, canvas);
        divider.setPosX(padding);
        divider.setPosY(top + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise());
        // The second offset is the negated gutter, or 0 when there are no primary steps. Only the
        // first flag is true.
        divider.drawDivider(0f, -(AppSettings.INSTANCE.getPrimaryCount() > 0 ? metrics.getGutter() : 0f),
                true, false);
    }

    public final void drawSubtitle(@NonNull Canvas canvas) {
        DividerPainter divider = new DividerPainter(metrics, canvas);
        divider.setPosX(padding);
        divider.setPosY(top + metrics.getUpperFlightTop());
        // Default mask 12 lets the callee pick both flags. The gutter is used only when there are
        // fourth risers.
        DividerPainter.drawDivider$default(divider, 0f, AppSettings.INSTANCE.getNumberRisersFourth() > 0
                ? metrics.getGutter() : 0f, false, false, 12, null);
    }

    public final void drawIcon(@NonNull Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(metrics);
        label.setPosX(padding + metrics.getStepWidth());
        // The text line sits one step below the landing, at the step width, sized by the primary
        // count.
        label.setPosY(top + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise() + metrics.getStepHeight());
        label.drawTextLine(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    public final void drawHint(@NonNull Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(metrics);
        label.setPosX(padding);
        label.setPosY(top + metrics.getUpperFlightTop());
        label.drawTextBlock(canvas, AppSettings.INSTANCE.getNumberTreadsThird(), false);
    }

    public final void drawBadge(@NonNull Canvas canvas) {
        TextLabelPainter edgeLabel = new TextLabelPainter(metrics);
        // The edge label starts at the step width minus the nosing and sits one step above the
        // upper flight top, lowered by the thickness.
        edgeLabel.setPosX(metrics.getStepWidth() - metrics.getNosing() + padding);
        edgeLabel.setPosY(top
                + metrics.getUpperFlightTop() - metrics.getStepHeight() + metrics.getThickness());
        edgeLabel.drawTextEdge(canvas, AppSettings.INSTANCE.getRightEdgeCount(), true);
    }

    public final void drawFooter(@NonNull Canvas canvas) {
        TextLabelPainter stack = new TextLabelPainter(metrics);
        stack.setPosX(padding);
        stack.setPosY(top + metrics.getUpperFlightTop());
        stack.drawText(canvas, AppSettings.INSTANCE.getNumberTreadsThird());
    }

    public final void drawLeftMarker(@NonNull Canvas canvas) {
        CirclePainter marker = new CirclePainter(metrics);
        // The x position is the lower width minus the strip width, measured from padding, so after
        // mirroring the circles run back toward the margin.
        marker.setPosX(padding + metrics.getLowerWidth() - metrics.getStripWidth());
        marker.setPosY(top + metrics.getTotalHeight() - metrics.getTopMargin() - metrics.getBottomInset());
        // The save is always matched by the restore below, even when no circles are drawn, so the
        // mirror never leaks into the bottom bar or later pieces.
        canvas.save();
        // Mirror horizontally around the marker's centre
        canvas.scale(-1f, 1f, marker.getCenterX(), 0f);
        if (AppSettings.INSTANCE.getPrimaryCount() > 0) {
            // Draws the primary count plus one circles. For example, 2 primary steps give 3
            // circles.
            marker.drawCircles(canvas, AppSettings.INSTANCE.getPrimaryCount() + 1, true);
        }
        canvas.restore();
        drawBottomLabel(canvas);
    }

    public final void drawRightMarker(@NonNull Canvas canvas) {
        CirclePainter marker = new CirclePainter(metrics);
        marker.setPosX(padding + metrics.getStepWidth());
        marker.setPosY(top + metrics.getUpperFlightTop());
        // The circles are drawn only with at least one fourth riser; the top panel is drawn either
        // way.
        if (AppSettings.INSTANCE.getNumberRisersFourth() > 0) {
            marker.drawCircles(canvas, AppSettings.INSTANCE.getNumberRisersFourth(), false);
        }
        drawTopLabel(canvas);
    }

    public final void drawValue(@NonNull Canvas canvas) {
        ArcDrawer value = new ArcDrawer(metrics);
        value.setPosX(padding + metrics.getStepWidth());
        value.setPosY(top + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise() + metrics.getStepHeight());
        // A stroked arc is drawn only for a zigzag type on a non-flat chart. Otherwise the arc is
        // filled, both sized by the lower tread count.
        if (new ZigzagChecker().isZigzagType() && !AppSettings.INSTANCE.isFlat()) {
            value.drawArcStroke(canvas, AppSettings.INSTANCE.getLowerTreadCount());
        } else {
            value.drawArcFill(canvas, AppSettings.INSTANCE.getLowerTreadCount());
        }
    }

    public final void drawSideValue(@NonNull Canvas canvas) {
        ArcDrawer sideValue = new ArcDrawer(metrics);
        sideValue.setPosX(metrics.getStepWidth() - metrics.getNosing() + padding);
        sideValue.setPosY(top
                + metrics.getUpperFlightTop() - metrics.getStepHeight());
        ZigzagChecker zigzag = new ZigzagChecker();
        // A flat chart or a non-zigzag type gives the plain arc with its flag set. Otherwise the
        // zigzag arc is drawn with its flag left to the default (mask 4).
        if (AppSettings.INSTANCE.isFlat() || !zigzag.isZigzagType()) {
            sideValue.drawArc(canvas, AppSettings.INSTANCE.getSecondaryCount(), true);
        } else {
            ArcDrawer.drawZigzagArc$default(sideValue, canvas, AppSettings.INSTANCE.getSecondaryCount(), false, 4, null);
        }
    }

    public final void drawStatus(@NonNull Canvas canvas) {
        ArcDrawer status = new ArcDrawer(metrics);
        status.setPosX(padding);
        // The side arcs for the third tread count start one step below the upper flight top, at
        // the margin.
        status.setPosY(top + metrics.getUpperFlightTop() + metrics.getStepHeight());
        status.drawSideArcs(canvas, AppSettings.INSTANCE.getNumberTreadsThird());
    }

    public final void drawStack(@NonNull Canvas canvas) {
        BlockDecoration blocks = new BlockDecoration(metrics, canvas);
        blocks.setPosX(padding);
        blocks.setPosY(top + metrics.getUpperFlightTop() + metrics.getThickness());
        // Block height is the middle flight rise, starting one thickness below the upper flight
        // top.
        BlockDecoration.drawBlocks(blocks, metrics.getMiddleFlightRise(), false, 0f, 6, null);
    }

    public ChartConfig getConfig() {
        return getMetrics();
    }
}
