package app.chart.paint;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.TrackRenderer;
import app.chart.decor.BarShadow;
import app.chart.decor.ShadowPath;
import app.chart.decor.SlopeShadow;
import app.chart.draw.StairDimensionDrawer;
import app.chart.draw.layout.LabelPainter;
import app.chart.draw.layout.StepLabelPainter;
import app.chart.labels.ThresholdPainter;
import app.chart.labels.ValuePainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.util.MathUtils;
import chart.render.shaded.ArcDrawer;
import chart.render.slanted.SlantedBarRenderer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Paints the reverse chart layout, which has separate upper and lower step counts. The constructor
 * sets the same limits as ForwardBarPainter.
 */
public final class ReverseBarPainter {

    private final Context context;
    private final float topOffset;
    private ChartConfig settings;
    private float margin;
    private float maxBarWidth;

    public ReverseBarPainter(Context context, float topOffset) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.topOffset = topOffset;
        settings = new ChartConfig(context);
        margin = ChartDefaults.AngleSource.getDefaultGap() * 2;
        maxBarWidth = AppSettings.INSTANCE.getMaxWidth();
        // For example, base height 250, inset 40 and offset 10 give 280. A max width of 200 is
        // raised to 280, and a NaN max width also becomes 280.
        float totalHeight = AppSettings.INSTANCE.getBaseHeight() + AppSettings.INSTANCE.getInset() - AppSettings.INSTANCE.getOffset();
        // Use the larger of the configured width and the computed height
        if (!(maxBarWidth > totalHeight)) {
            maxBarWidth = totalHeight;
        }
        settings.setMaxWidth(maxBarWidth);
        settings.setMaxHeight(maxBarWidth);
        // This must follow the two setters so the shared default height reflects the new limits.
        // Every new painter overwrites it.
        ChartDefaults.AngleSource.setDefaultHeight(settings.getTotalHeight());
    }

    private final void drawBaseLine(Canvas canvas) {
        TrackRenderer track = new TrackRenderer(settings);
        track.setPosX(margin);
        track.setPosY(topOffset);
        track.drawHorizontalBar(canvas, settings.getRightGap() + settings.getLeftGap());
    }

    private final void drawAxisTicks(Canvas canvas) {
        TrackRenderer track = new TrackRenderer(settings);
        SlopeShadow slope = new SlopeShadow(settings);
        slope.setPosX(margin);
        // Anchors the slope shadow at the bottom edge, which is totalHeight - bottomGap below
        // topOffset.
        slope.setPosY(topOffset + settings.getTotalHeight() - settings.getBottomGap());
        SlopeShadow.drawOptional(slope, canvas, settings.getIconY(), false, 4, null);
        // The track gets no position through setters. drawOffsetBar receives margin and topOffset
        // directly.
        track.drawOffsetBar(canvas, margin, topOffset);
    }

    private final void drawGuideLabels(Canvas canvas) {
        float center = margin + settings.getLeftGap();
        float base = settings.getBaseY() + settings.getGap();
        ShadowPath shape = new ShadowPath(settings);
        shape.setPosX(margin + settings.getLeftGap() - settings.getInset());
        shape.setPosY(topOffset + base + settings.getLabelHeight() + settings.getLineGap() + settings.getPadding());
        shape.drawShape(canvas, base, false);
        TrackRenderer track = new TrackRenderer(settings);
        track.setPosX(center + settings.getRightGap());
        track.setPosY(topOffset);
        track.drawPanel(canvas);
    }

    private final void drawBaseLabel(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(settings);
        arc.setPosX(margin);
        arc.setPosY(topOffset + settings.getTotalHeight() - settings.getGap() - settings.getBottomGap());
        ArcDrawer.drawWithDefaults(arc, canvas, AppSettings.INSTANCE.getLowerCount(), false, 4, null);
    }

    private final void drawLowerShiftedLabel(Canvas canvas) {
        SlantedBarRenderer slant = new SlantedBarRenderer(settings);
        slant.setPosX(margin);
        // Same x as drawBaseLabel but labelHeight lower, and drawn for one more step than the
        // lower count.
        slant.setPosY(topOffset + settings.getTotalHeight() - settings.getGap() - settings.getBottomGap() + settings.getLabelHeight());
        slant.drawSlanted(canvas, AppSettings.INSTANCE.getLowerCount() + 1, true);
    }

    private final void drawUpperLabel(Canvas canvas) {
        int upper = AppSettings.INSTANCE.getUpperCount() + 1;
        float center = margin + settings.getLeftGap();
        float base = settings.getBaseY() + settings.getGap();
        SlantedBarRenderer slant = new SlantedBarRenderer(settings);
        slant.setPosX(center - settings.getInset() - settings.getHalfGap());
        slant.setPosY(topOffset + base - settings.getGap() + settings.getLabelHeight());
        SlantedBarRenderer.drawWithDefaults(slant, canvas, upper, false, 4, null);
    }

    private final void drawTopValue(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(settings);
        arc.setPosX(margin + settings.getLeftGap() - settings.getHalfGap());
        arc.setPosY(topOffset + settings.getBaseY() - settings.getGap());
        arc.drawArcMirrored(canvas, AppSettings.INSTANCE.getUpperCount(), true);
    }

    private final void drawRightIcon(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(settings);
        arc.setPosX(margin + settings.getLeftOffset());
        arc.setPosY(topOffset + settings.getBaseY() + settings.getLabelGap());
        arc.drawArc(canvas, AppSettings.INSTANCE.getColCount() + 1);
    }

    private final void drawSideIcon(Canvas canvas) {
        float reference = AppSettings.INSTANCE.getStyle() > 2 ? settings.getHeight() : -settings.getLabelHeight();
        BarShadow bar = new BarShadow(settings);
        bar.setPosX(margin + settings.getLeftOffset() + settings.getBarWidth() / (float) 2);
        bar.setPosY(topOffset + settings.getBaseY() + settings.getLabelGap() - reference);
        float barY = settings.getTopInset() + settings.getLabelGap() + settings.getLabelHeight() + settings.getLineGap();
        // In style 3 and above the bar gets gap added to its length. Otherwise labelHeight is
        // removed from the length and added to the start, so the bar ends at the base plus barY.
        bar.drawBar(canvas, AppSettings.INSTANCE.getStyle() > 2 ? barY + settings.getGap() : barY - settings.getLabelHeight());
    }

    /**
     * Reflects the bars within their slot: a point p maps to 2x + barWidth - p, so x to x +
     * barWidth maps onto itself, reversed.
     */
    private final void drawMirroredBars(Canvas canvas) {
        ValuePainter valuePainter = new ValuePainter(context, settings, topOffset);
        float x = margin + settings.getLeftOffset();
        float y = settings.getBaseY() + settings.getTopInset() + settings.getLabelGap();
        canvas.save();
        // Mirror horizontally around x so the bars are drawn flipped
        canvas.scale(-1.0f, 1.0f, x, 0.0f);
        canvas.translate(-settings.getBarWidth(), 0.0f);
        boolean highlight = true;
        valuePainter.draw(canvas, x, y, highlight);
        // This call must stay before restore so the tick set is drawn in the flipped space.
        drawTickSet(canvas);
        canvas.restore();
    }

    private final void drawMarkerChart(Canvas canvas) {
        new ThresholdPainter(context, settings, topOffset).draw(canvas, margin + settings.getLeftOffset(), settings.getBaseY(), false);
    }

    private final void addMarkers(StairDimensionDrawer drawing) {
        float offset = settings.getPadding();
        double halfAngle = AppSettings.INSTANCE.getAngle() / (double) 2;
        float offsetValue = MathUtils.offsetOnArc(offset, Math.toRadians(halfAngle));
        // This local topOffset hides the field of the same name. Inside this method it is the
        // label stack height, and the marker positions here add no page offset.
        float topOffset = settings.getLabelHeight() + settings.getLineGap() + settings.getPadding();
        int upper = AppSettings.INSTANCE.getUpperCount();
        // A marker is drawn only for more than one upper step. The lower marker below follows the
        // same rule for lower steps.
        if (upper > 1) {
            float topX = offsetValue + (margin + settings.getLeftOffset() + settings.getBarWidth());
            float topY = settings.getBaseY();
            drawing.drawAngleLeft(topX, topY + topOffset);
        }
        int lower = AppSettings.INSTANCE.getLowerCount();
        if (lower > 1) {
            float bottomX = margin + drawing.computeTotalLength();
            float bottomY = settings.getTotalHeight() - settings.getBottomGap();
            drawing.drawAngleLeft(bottomX, bottomY);
        }
    }

    private final void drawBarsWithLabels(Canvas canvas, boolean mirrored) {
        StairDimensionDrawer drawing = new StairDimensionDrawer(settings, canvas, topOffset, mirrored);
        drawing.drawTreadLine(margin / (float) 2);
        drawing.drawRiserDimension(margin / (float) 2);
        drawing.drawWidthDimension(margin / (float) 2);
        float extraWidth = AppSettings.INSTANCE.getExtraWidth();
        // The nose dimension appears only for a positive extra width, so zero or a negative value
        // skips it.
        if (extraWidth > 0.0f) {
            float treadX = margin;
            drawing.drawNoseDimension(treadX);
        }
        drawing.drawTopDimension(margin);
        // For example, margin 20, gaps of 100 and 80 and default size 10, with scaleBy(2) equal to
        // 2, give 208.
        float slopeX = margin + settings.getLeftGap() + settings.getRightGap() + ChartDefaults.AngleSource.getDefaultSize() - settings.scaleBy(2.0f);
        drawing.drawSlopeDimension(slopeX, 17.0f);
        drawTicks(canvas, mirrored);
        // Markers come after the ticks so they paint over them.
        addMarkers(drawing);
    }

    private final void drawTicks(Canvas canvas, boolean mirrored) {
        LabelPainter labels = new LabelPainter(settings, canvas, topOffset, mirrored);
        StepLabelPainter steps = new StepLabelPainter(settings, canvas, topOffset, mirrored);
        float baseX = margin + settings.getLeftOffset();
        int style = AppSettings.INSTANCE.getStyle();
        if (style == 3) {
            float centerX = baseX + settings.getBarWidth() / 2;
            float offset = settings.getGap();
            LabelPainter.drawWithDefaults(labels, centerX, offset, maxBarWidth, false, 8, null);
        }
        labels.drawFlatLabel(baseX, 0.0f, maxBarWidth);
        labels.drawAngledLabel(baseX, 0.0f, maxBarWidth);
        float reference = style == 3 ? settings.getGap() : 0.0f;
        int upper = AppSettings.INSTANCE.getUpperCount();
        // The right tick is drawn only when there is at least one upper step. In style 3 it moves
        // down by gap.
        if (upper > 0) {
            float tickBaseX = baseX + settings.getBarWidth();
            float bottomY = settings.getTotalHeight() - settings.getBottomGap();
            steps.drawRightTick(tickBaseX, bottomY - settings.getBaseY() - settings.getLabelGap() + reference, maxBarWidth, 18.0f);
        }
        float extraHeight = AppSettings.INSTANCE.getExtraHeight();
        // The left tick at the full height is drawn only for a positive extra height.
        if (extraHeight > 0.0f) {
            float labelX = baseX + settings.getGapWidth();
            float end = settings.getTotalHeight();
            steps.drawLeftTick(labelX, end, maxBarWidth, 17.0f);
        }
    }

    private final void drawTickSet(Canvas canvas) {
        // This set uses isReversed as it is, while drawTicks receives the negated flag from
        // drawFrontLayer. The two stay opposite.
        LabelPainter labels = new LabelPainter(settings, canvas, topOffset, AppSettings.INSTANCE.isReversed());
        StepLabelPainter steps = new StepLabelPainter(settings, canvas, topOffset, AppSettings.INSTANCE.isReversed());
        float baseX = margin + settings.getLeftOffset();
        float top = settings.getTopInset() + settings.getLabelGap();
        steps.drawLowerLabel(baseX, top, maxBarWidth);
        int lower = AppSettings.INSTANCE.getLowerCount();
        // The frame label and the stair tick are drawn only with at least one lower step. The
        // lower label above is always drawn.
        if (lower > 0) {
            steps.drawFrameLabel(baseX, top, maxBarWidth);
            float stairLeft = baseX + settings.scaleBy(16.0f);
            float stairTop = settings.getIconY();
            steps.drawRightTick(stairLeft, stairTop, maxBarWidth, 4.0f);
        }
        int grid = AppSettings.INSTANCE.getStyle();
        if (grid == 3) {
            float gridX = baseX + settings.getBarWidth() / 2;
            float gridY = top + settings.getGap();
            LabelPainter.drawWithDefaults(labels, gridX, gridY, maxBarWidth, false, 8, null);
        }
    }

    /**
     * The mirrored bars are drawn first and restore their own transform, so everything after them
     * is drawn unflipped and on top.
     */
    public final void drawFrontLayer(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawMirroredBars(canvas);
        drawLowerShiftedLabel(canvas);
        drawAxisTicks(canvas);
        drawBaseLabel(canvas);
        drawBaseLine(canvas);
        boolean mirrored = !AppSettings.INSTANCE.isReversed();
        drawBarsWithLabels(canvas, mirrored);
    }

    public final void drawBackLayer(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawSideIcon(canvas);
        drawRightIcon(canvas);
    }

    public final void drawMiddleLayer(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawUpperLabel(canvas);
        drawGuideLabels(canvas);
        drawTopValue(canvas);
        drawMarkerChart(canvas);
    }

    public final ChartConfig getSettings() {
        return settings;
    }
}
