/*
 * Builds one ChartConfig per instance, sets its tick and bar span from the shared AppSettings, and
 * then offers draw methods that each make a short-lived painter, place it and draw one piece. Each
 * piece sits at an x offset from padding and a y offset from top, using lengths from that config,
 * and is sized by a count from AppSettings. Several pieces are skipped when their count is zero.
 * The constructor also writes a limit into the static ChartDefaults.ANGLE_SOURCE, so building
 * another renderer replaces the limit these methods rely on. drawStrip also draws the top panel
 * through drawTopLabel.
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

public final class BottomAxisRenderer {
    /**
     * Built once in the constructor and read by every draw method. getMetrics and getConfig return
     * this same instance, so a caller who changes it changes what later draws use.
     */
    private ChartConfig metrics;
    /**
     * Left margin, set to twice the angle source size. Every x position is an offset from it, and
     * the dimension lines in drawBars use half of it.
     */
    private float padding;

    /**
     * Vertical origin added to the painters' y positions. drawBars instead hands it to the
     * dimension drawer when that drawer is built.
     */
    private final float top;

    public BottomAxisRenderer(@NonNull Context context, float top) {
        this.context = context;
        this.top = top;
        metrics = new ChartConfig(context);
        padding = ChartDefaults.ANGLE_SOURCE.getSize() * 2;
        // The span becomes the larger of the configured span and upper + lower - tread. For
        // example, with upper 300, lower 250 and tread 30 the combined span is 520, so a
        // configured span of 400 is raised to 520. The negated comparison also makes a NaN span
        // fall back to the combined value.
        float span = AppSettings.INSTANCE.getSpan();
        float combinedSpan = AppSettings.INSTANCE.getUpperStairLength()
                + AppSettings.INSTANCE.getLowerStairLength()
                - AppSettings.INSTANCE.getTreadLength();
        if (!(span > combinedSpan)) {
            span = combinedSpan;
        }
        // Tick span and bar span always get the same value.
        metrics.setTickSpan(span);
        metrics.setBarSpan(span);
        // Writes into the static shared source, so whichever renderer was built last sets the
        // limit.
        ChartDefaults.ANGLE_SOURCE.setLimit(metrics.getTotalHeight());
    }

    private final Context context;

    /**
     * Private; drawStrip is its only caller here.
     */
    private final void drawTopLabel(Canvas canvas) {
        TrackRenderer track = new TrackRenderer(metrics);
        // Starts at the upper flight's top, where the bar from drawLabel ends, so the two pieces
        // join.
        track.setPosX(padding + metrics.getLowerStairLength() + metrics.getSecondaryOffset());
        track.setPosY(top);
        track.drawPanel(canvas);
    }

    public final void drawLabel(@NonNull Canvas canvas) {
        TrackRenderer track = new TrackRenderer(metrics);
        track.setPosX(padding);
        track.setPosY(top);
        // The bar runs from padding to the end of the upper flight, covering upper flight length
        // plus lower stair length.
        track.drawHorizontalBar(canvas, metrics.getUpperFlightLength() + metrics.getLowerStairLength());
    }

    @NonNull
    public final ChartConfig getMetrics() {
        return metrics;
    }

    /**
     * The z flag goes unchanged to both the dimension drawer and the rail drawer. The tread line
     * is drawn only with a leading count above 0. The nose dimension needs a fourth riser count
     * above 0. The upper left angle needs that count above 1, and the lower one needs a primary
     * count above 2.
     */
    public final void drawBars(@NonNull Canvas canvas, boolean z) {
        StairDimensionDrawer dimensions = new StairDimensionDrawer(metrics, canvas, top, z);
        if (AppSettings.INSTANCE.getLeadingCount() > 0) {
            dimensions.drawTreadLine(padding / 2);
        }
        dimensions.drawRiserDimension(padding / 2);
        dimensions.drawWidthDimension(padding / 2);
        if (AppSettings.INSTANCE.getNumberRisersFourth() > 0) {
            dimensions.drawNoseDimension(padding);
        }
        dimensions.drawTopDimension(padding);
        // The slope dimension starts past the lower stair and the depth, shifted by the angle
        // source offset; 2f is its second setting.
        dimensions.drawSlopeDimension(padding + metrics.getLowerStairLength() + metrics.getDepth()
                + ChartDefaults.ANGLE_SOURCE.getOffset(), 2f);
        if (AppSettings.INSTANCE.getNumberRisersFourth() > 1) {
            dimensions.drawAngleLeft(padding + metrics.getLowerStairLength() + metrics.getGutter(),
                    metrics.getUpperFlightTop() + metrics.getThickness() + metrics.getGutter());
        }
        if (AppSettings.INSTANCE.getPrimaryCount() > 2) {
            dimensions.drawAngleLeft(padding + metrics.getHalfWidth() + metrics.getGutter(),
                    metrics.getTotalHeight() - metrics.getTopMargin() - metrics.getBottomInset());
        }
        RailDimensions rail = new RailDimensions(metrics, canvas, z);
        // The rail bottom sits one gutter past the flight's end, at landing height (upper flight
        // top plus middle flight rise).
        rail.drawRailBottom(padding + metrics.getFlightLength() + metrics.getGutter(),
                top + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise());
    }

    public final void drawTitle(@NonNull Canvas canvas) {
        DividerPainter divider = new DividerPainter(metrics, canvas);
        divider.setPosX(padding + metrics.getFlightLength());
        divider.setPosY(top + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise());
        // The gutter is used only when there is at least one primary step; otherwise the offset is
        // 0.
        divider.drawDivider(AppSettings.INSTANCE.getPrimaryCount() > 0
                ? metrics.getGutter() : 0f, 0f, true, true);
    }

    public final void drawSubtitle(@NonNull Canvas canvas) {
        DividerPainter divider = new DividerPainter(metrics, canvas);
        divider.setPosX(padding + metrics.getFlightLength());
        divider.setPosY(top + metrics.getUpperFlightTop());
        // Kotlin default mask 12 marks the third and fourth arguments as defaulted, so the
        // callee's own defaults decide both flags. The second offset is the gutter only when the
        // fourth riser count is positive.
        DividerPainter.drawDivider$default(divider, 0f, AppSettings.INSTANCE.getNumberRisersFourth() > 0
                ? metrics.getGutter() : 0f, false, false, 12, null);
    }

    public final void drawHint(@NonNull Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(metrics);
        label.setPosX(padding - metrics.getLabelInset());
        // The label sits one step above the bottom edge, lowered by the thickness; the bottom edge
        // is total height minus top margin and bottom inset.
        label.setPosY(top + metrics.getTotalHeight() - metrics.getStepHeight()
                + metrics.getThickness() - metrics.getTopMargin() - metrics.getBottomInset());
        label.drawTextEdge(canvas, AppSettings.INSTANCE.getNumberTreadsSecond(), true);
    }

    public final void drawBadge(@NonNull Canvas canvas) {
        TextLabelPainter badge = new TextLabelPainter(metrics);
        badge.setPosX(padding + metrics.getFlightLength());
        badge.setPosY(top + metrics.getUpperFlightTop());
        // Uses the same anchor and count as drawIcon but draws them as a text block.
        badge.drawTextBlock(canvas, AppSettings.INSTANCE.getNumberTreadsThird(), false);
    }

    public final void drawStatus(@NonNull Canvas canvas) {
        TextLabelPainter status = new TextLabelPainter(metrics);
        // The label sits at the lower stair's end, pulled back by the nosing and raised one step
        // above the upper flight top.
        status.setPosX(padding + metrics.getLowerStairLength() - metrics.getNosing());
        status.setPosY(top + metrics.getUpperFlightTop() - metrics.getStepHeight() + metrics.getThickness());
        status.drawTextEdge(canvas, AppSettings.INSTANCE.getLeadingCount(), true);
    }

    public final void drawIcon(@NonNull Canvas canvas) {
        TextLabelPainter icon = new TextLabelPainter(metrics);
        icon.setPosX(padding + metrics.getFlightLength());
        icon.setPosY(top + metrics.getUpperFlightTop());
        icon.drawText(canvas, AppSettings.INSTANCE.getNumberTreadsThird());
    }

    public final void drawMarker(@NonNull Canvas canvas) {
        CirclePainter marker = new CirclePainter(metrics);
        marker.setPosX(padding + metrics.getStripWidth());
        marker.setPosY(top + metrics.getTotalHeight() - metrics.getTopMargin() - metrics.getBottomInset());
        if (AppSettings.INSTANCE.getPrimaryCount() > 0) {
            // Draws one more circle than the primary count, so 3 primary steps give 4 circles. It
            // draws none when the count is 0.
            marker.drawCircles(canvas, AppSettings.INSTANCE.getPrimaryCount() + 1, true);
        }
    }

    public final void drawStrip(@NonNull Canvas canvas) {
        CirclePainter marker = new CirclePainter(metrics);
        marker.setPosX(padding + metrics.getLowerStairLength());
        marker.setPosY(top + metrics.getUpperFlightTop());
        if (AppSettings.INSTANCE.getNumberRisersFourth() > 0) {
            // The circles are skipped when there are no fourth risers, but the top panel below is
            // always drawn.
            marker.drawCircles(canvas, AppSettings.INSTANCE.getNumberRisersFourth(), false);
        }
        drawTopLabel(canvas);
    }

    public final void drawValue(@NonNull Canvas canvas) {
        ArcDrawer value = new ArcDrawer(metrics);
        value.setPosX(padding - metrics.getLabelInset());
        value.setPosY(top + metrics.getTotalHeight() - metrics.getStepHeight() - metrics.getTopMargin() - metrics.getBottomInset());
        // Default mask 4 leaves the boolean flag to the callee's default.
        ArcDrawer.drawArc$default(value, canvas, AppSettings.INSTANCE.getPrimaryCount(), false, 4, null);
    }

    public final void drawSideValue(@NonNull Canvas canvas) {
        ArcDrawer sideValue = new ArcDrawer(metrics);
        sideValue.setPosX(padding + metrics.getLowerStairLength() - metrics.getNosing());
        sideValue.setPosY(top + metrics.getUpperFlightTop() - metrics.getStepHeight());
        ZigzagChecker zigzag = new ZigzagChecker();
        // The zigzag arc is used only when the type is zigzag and the chart is not flat. In every
        // other case the plain arc is drawn with its flag set to true.
        if (AppSettings.INSTANCE.isFlat() || !zigzag.isZigzagType()) {
            sideValue.drawArc(canvas, AppSettings.INSTANCE.getNumberRisersFourth(), true);
        } else {
            ArcDrawer.drawZigzagArc$default(sideValue, canvas, AppSettings.INSTANCE.getNumberRisersFourth(), false, 4, null);
        }
    }

    public final void drawLegend(@NonNull Canvas canvas) {
        ArcDrawer legend = new ArcDrawer(metrics);
        legend.setPosX(padding + metrics.getFlightLength());
        // Side arcs start one step below the upper flight top, at the flight's end.
        legend.setPosY(top + metrics.getUpperFlightTop() + metrics.getStepHeight());
        legend.drawSideArcs(canvas, AppSettings.INSTANCE.getNumberTreadsThird());
    }

    public final void drawStack(@NonNull Canvas canvas) {
        BlockDecoration blocks = new BlockDecoration(metrics, canvas);
        blocks.setPosX(padding + metrics.getFlightLength());
        blocks.setPosY(top + metrics.getUpperFlightTop() + metrics.getThickness());
        // The block stack's height is the middle flight rise, starting one thickness below the
        // upper flight top.
        BlockDecoration.drawBlocks(blocks, metrics.getMiddleFlightRise(), false, 0f, 6, null);
    }

    public ChartConfig getConfig() {
        return getMetrics();
    }
}
