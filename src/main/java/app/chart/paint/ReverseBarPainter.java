/*
 * Draws the reversed layout of the chart in three public layers: drawFrontLayer, drawMiddleLayer
 * and drawBackLayer. Each layer is a fixed sequence of helper drawers positioned from margin,
 * topOffset and ChartConfig measurements such as flight length, inner size and lower stair length.
 * The constructor sizes the config with the same steps as ForwardBarPainter: max width and height
 * become the larger of the minimum size and upper plus lower stair length minus tread length. It
 * also writes the total height into the static ChartDefaults.AngleSource. The front layer draws a
 * flipped copy of the bars and their tick set first, then the base elements, then dimensions and
 * ticks. Those last ones get the negated isMirrored flag, so the flipped and unflipped tick sets
 * receive opposite flags.
 */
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

public final class ReverseBarPainter {

    private final Context context;
    private final float topOffset;
    private ChartConfig settings;
    /**
     * Twice the shared default gap; x positions in this class are measured from it, and the tread,
     * riser and width dimension lines use half of it.
     */
    private float margin;
    /**
     * Width limit passed to every tick and label painter call in drawTicks and drawTickSet.
     */
    private float maxBarWidth;

    public ReverseBarPainter(Context context, float topOffset) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.topOffset = topOffset;
        settings = new ChartConfig(context);
        margin = ChartDefaults.AngleSource.getDefaultGap() * 2;
        maxBarWidth = AppSettings.INSTANCE.getMinimumSize();
        // For example, upper 45, lower 72.7 and width 36 give 81.7. A middle length of 108 stays,
        // and a NaN middle length becomes 81.7.
        float totalHeight = AppSettings.INSTANCE.getUpperStairLength() + AppSettings.INSTANCE.getLowerStairLength() - AppSettings.INSTANCE.getTreadLength();
        // Use the larger of the configured width and the computed height
        if (!(maxBarWidth > totalHeight)) {
            maxBarWidth = totalHeight;
        }
        // Max width and height are set before getTotalHeight is read, and that result becomes the
        // shared default height in AngleSource, overwriting whatever the last painter stored.
        settings.setMaxWidth(maxBarWidth);
        settings.setMaxHeight(maxBarWidth);
        ChartDefaults.AngleSource.setDefaultHeight(settings.getTotalHeight());
    }

    /**
     * The base line runs from the margin for the lower stair length plus gapSize.
     */
    private final void drawBaseLine(Canvas canvas) {
        TrackRenderer track = new TrackRenderer(settings);
        track.setPosX(margin);
        track.setPosY(topOffset);
        track.drawHorizontalBar(canvas, settings.getGapSize() + settings.getLowerStairLength());
    }

    private final void drawAxisTicks(Canvas canvas) {
        // This track renderer gets no position; drawOffsetBar receives margin and topOffset
        // directly. The slope sits at total height less top margin and bottom gap, and its length
        // is the lower flight rise.
        TrackRenderer track = new TrackRenderer(settings);
        SlopeShadow slope = new SlopeShadow(settings);
        slope.setPosX(margin);
        slope.setPosY(topOffset + settings.getTotalHeight() - settings.getTopMargin() - settings.getBottomGap());
        SlopeShadow.drawOptional(slope, canvas, settings.getLowerFlightRise(), false, 4, null);
        track.drawOffsetBar(canvas, margin, topOffset);
    }

    private final void drawGuideLabels(Canvas canvas) {
        // center is the end of the lower stair. The shape starts inset left of it and below the
        // label block, and the panel is placed secondaryOffset from it at the top.
        float center = margin + settings.getLowerStairLength();
        float base = settings.getUpperFlightTop() + settings.getStepHeight();
        ShadowPath shape = new ShadowPath(settings);
        shape.setPosX(margin + settings.getLowerStairLength() - settings.getInset());
        shape.setPosY(topOffset + base + settings.getLabelHeight() + settings.getLineGap() + settings.getPadding());
        shape.drawShape(canvas, base, false);
        TrackRenderer track = new TrackRenderer(settings);
        track.setPosX(center + settings.getSecondaryOffset());
        track.setPosY(topOffset);
        track.drawPanel(canvas);
    }

    private final void drawBaseLabel(Canvas canvas) {
        // One riser above the bottom reference line (total height less top margin and bottom gap);
        // draws lowerCount arcs.
        ArcDrawer arc = new ArcDrawer(settings);
        arc.setPosX(margin);
        arc.setPosY(topOffset + settings.getTotalHeight() - settings.getStepHeight() - settings.getTopMargin() - settings.getBottomGap());
        ArcDrawer.drawWithDefaults(arc, canvas, AppSettings.INSTANCE.getLowerCount(), false, 4, null);
    }

    private final void drawLowerShiftedLabel(Canvas canvas) {
        // Uses the same anchor as drawBaseLabel moved down by the label height, with one more than
        // the lower count and the flag true.
        SlantedBarRenderer slant = new SlantedBarRenderer(settings);
        slant.setPosX(margin);
        slant.setPosY(topOffset + settings.getTotalHeight() - settings.getStepHeight() - settings.getTopMargin() - settings.getBottomGap() + settings.getLabelHeight());
        slant.drawSlanted(canvas, AppSettings.INSTANCE.getLowerCount() + 1, true);
    }

    private final void drawUpperLabel(Canvas canvas) {
        int upper = AppSettings.INSTANCE.getUpperCount() + 1;
        float center = margin + settings.getLowerStairLength();
        float base = settings.getUpperFlightTop() + settings.getStepHeight();
        SlantedBarRenderer slant = new SlantedBarRenderer(settings);
        slant.setPosX(center - settings.getInset() - settings.getMarkerGap());
        // base adds a riser and this line subtracts it again, so y is topOffset + upperFlightTop +
        // labelHeight. x is the inset and marker gap left of the lower stair end.
        slant.setPosY(topOffset + base - settings.getStepHeight() + settings.getLabelHeight());
        SlantedBarRenderer.drawWithDefaults(slant, canvas, upper, false, 4, null);
    }

    private final void drawTopValue(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(settings);
        arc.setPosX(margin + settings.getLowerStairLength() - settings.getMarkerGap());
        // One riser above the upper flight top, a marker gap left of the lower stair end; draws
        // upperCount arcs with the flag true.
        arc.setPosY(topOffset + settings.getUpperFlightTop() - settings.getStepHeight());
        arc.drawArcMirrored(canvas, AppSettings.INSTANCE.getUpperCount(), true);
    }

    private final void drawRightIcon(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(settings);
        // At the end of the flight, below the upper flight top and winder rise; draws one more arc
        // than getNumberTreadsThird.
        arc.setPosX(margin + settings.getFlightLength());
        arc.setPosY(topOffset + settings.getUpperFlightTop() + settings.getWinderRise());
        arc.drawSideArcs(canvas, AppSettings.INSTANCE.getNumberTreadsThird() + 1);
    }

    private final void drawSideIcon(Canvas canvas) {
        // With more than two winders the bar starts a riser higher; otherwise it starts
        // labelHeight lower.
        float reference = AppSettings.INSTANCE.getWinderCount() > 2 ? settings.getStepHeight() : -settings.getLabelHeight();
        BarShadow bar = new BarShadow(settings);
        bar.setPosX(margin + settings.getFlightLength() + settings.getInnerSize() / (float) 2);
        bar.setPosY(topOffset + settings.getUpperFlightTop() + settings.getWinderRise() - reference);
        // barY covers middle rise, winder rise, label height and line gap.
        float barY = settings.getMiddleFlightRise() + settings.getWinderRise() + settings.getLabelHeight() + settings.getLineGap();
        // In style 3 and above the bar gets a riser added to its length. Otherwise labelHeight is
        // removed from the length and added to the start, so the bar ends at the base plus barY.
        bar.drawBar(canvas, AppSettings.INSTANCE.getWinderCount() > 2 ? barY + settings.getStepHeight() : barY - settings.getLabelHeight());
    }

    /**
     * Reflects the bars within their slot: a point p maps to 2x + stairWidth - p, so x to x +
     * stairWidth maps onto itself, reversed.
     */
    private final void drawMirroredBars(Canvas canvas) {
        ValuePainter valuePainter = new ValuePainter(context, settings, topOffset);
        float x = margin + settings.getFlightLength();
        float y = settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise();
        canvas.save();
        // Mirror horizontally around x so the bars are drawn flipped
        canvas.scale(-1.0f, 1.0f, x, 0.0f);
        canvas.translate(-settings.getInnerSize(), 0.0f);
        // True here, unlike the false in ForwardBarPainter.drawMirroredGroup.
        boolean highlight = true;
        valuePainter.draw(canvas, x, y, highlight);
        // drawTickSet runs under the flip, so its labels and ticks are mirrored along with the
        // bars.
        drawTickSet(canvas);
        // Restoring here lets the rest of the front layer draw unflipped.
        canvas.restore();
    }

    private final void drawMarkerChart(Canvas canvas) {
        // Placed at the end of the flight at the upper flight top, with the flag false;
        // ForwardBarPainter's threshold call passes true.
        new ThresholdPainter(context, settings, topOffset).draw(canvas, margin + settings.getFlightLength(), settings.getUpperFlightTop(), false);
    }

    private final void addMarkers(StairDimensionDrawer drawing) {
        float offset = settings.getPadding();
        double halfAngle = AppSettings.INSTANCE.getAngle() / (double) 2;
        float offsetValue = MathUtils.offsetOnArc(offset, Math.toRadians(halfAngle));
        // This local topOffset is the label block height and hides the field, so topY below is not
        // shifted by the painter's topOffset.
        float topOffset = settings.getLabelHeight() + settings.getLineGap() + settings.getPadding();
        int upper = AppSettings.INSTANCE.getUpperCount();
        // A marker needs more than one tread in its flight: upperCount above 1 for the upper one,
        // lowerCount above 1 for the lower one. Zero or one skips it.
        if (upper > 1) {
            float topX = offsetValue + (margin + settings.getFlightLength() + settings.getInnerSize());
            float topY = settings.getUpperFlightTop();
            drawing.drawAngleLeft(topX, topY + topOffset);
        }
        int lower = AppSettings.INSTANCE.getLowerCount();
        if (lower > 1) {
            // The lower marker x comes from the drawer's computeTotalLength, and its y is the
            // bottom reference line without the label block added.
            float bottomX = margin + drawing.computeTotalLength();
            float bottomY = settings.getTotalHeight() - settings.getTopMargin() - settings.getBottomGap();
            drawing.drawAngleLeft(bottomX, bottomY);
        }
    }

    private final void drawBarsWithLabels(Canvas canvas, boolean mirrored) {
        StairDimensionDrawer drawing = new StairDimensionDrawer(settings, canvas, topOffset, mirrored);
        drawing.drawTreadLine(margin / (float) 2);
        drawing.drawRiserDimension(margin / (float) 2);
        drawing.drawWidthDimension(margin / (float) 2);
        float extraWidth = AppSettings.INSTANCE.getExtraWidth();
        // The nose dimension is drawn only for a positive extra width; zero, a negative value or
        // NaN skip it.
        if (extraWidth > 0.0f) {
            float treadX = margin;
            drawing.drawNoseDimension(treadX);
        }
        drawing.drawTopDimension(margin);
        // For example, margin 20, a lower length of 100, a flight gap of 80 and default size 10,
        // with scaleBy(2) equal to 2, give 208.
        float slopeX = margin + settings.getLowerStairLength() + settings.getGapSize() + ChartDefaults.AngleSource.getDefaultSize() - settings.scaleBy(2.0f);
        drawing.drawSlopeDimension(slopeX, 17.0f);
        // drawTicks gets the same flag as the dimension drawer, while drawTickSet reads isMirrored
        // directly.
        drawTicks(canvas, mirrored);
        addMarkers(drawing);
    }

    private final void drawTicks(Canvas canvas, boolean mirrored) {
        LabelPainter labels = new LabelPainter(settings, canvas, topOffset, mirrored);
        StepLabelPainter steps = new StepLabelPainter(settings, canvas, topOffset, mirrored);
        // baseX is the end of the flight. The flat and angled labels are drawn there at y 0, and
        // the style 3 label is centered on the inner size at one riser.
        float baseX = margin + settings.getFlightLength();
        int style = AppSettings.INSTANCE.getWinderCount();
        if (style == 3) {
            float centerX = baseX + settings.getInnerSize() / 2;
            float offset = settings.getStepHeight();
            LabelPainter.drawWithDefaults(labels, centerX, offset, maxBarWidth, false, 8, null);
        }
        labels.drawFlatLabel(baseX, 0.0f, maxBarWidth);
        labels.drawAngledLabel(baseX, 0.0f, maxBarWidth);
        float reference = style == 3 ? settings.getStepHeight() : 0.0f;
        int upper = AppSettings.INSTANCE.getUpperCount();
        // The right tick is drawn only when there is at least one upper step. In style 3 it moves
        // down by one riser.
        if (upper > 0) {
            float tickBaseX = baseX + settings.getInnerSize();
            float bottomY = settings.getTotalHeight() - settings.getBottomGap();
            steps.drawRightTick(tickBaseX, bottomY - settings.getUpperFlightTop() - settings.getWinderRise() + reference, maxBarWidth, 18.0f);
        }
        float extraHeight = AppSettings.INSTANCE.getExtraHeight();
        // The left tick is added only for a positive extra height, gapWidth past baseX at the full
        // total height.
        if (extraHeight > 0.0f) {
            float labelX = baseX + settings.getGapWidth();
            float end = settings.getTotalHeight();
            steps.drawLeftTick(labelX, end, maxBarWidth, 17.0f);
        }
    }

    private final void drawTickSet(Canvas canvas) {
        // This set uses isMirrored as it is, while drawTicks receives the negated flag from
        // drawFrontLayer. The two stay opposite.
        LabelPainter labels = new LabelPainter(settings, canvas, topOffset, AppSettings.INSTANCE.isMirrored());
        StepLabelPainter steps = new StepLabelPainter(settings, canvas, topOffset, AppSettings.INSTANCE.isMirrored());
        float baseX = margin + settings.getFlightLength();
        // top is the middle rise plus winder rise, the y shared by the lower and frame labels.
        float top = settings.getMiddleFlightRise() + settings.getWinderRise();
        steps.drawLowerLabel(baseX, top, maxBarWidth);
        int lower = AppSettings.INSTANCE.getLowerCount();
        // The frame label and right tick need at least one lower tread; the lower label above is
        // drawn regardless.
        if (lower > 0) {
            steps.drawFrameLabel(baseX, top, maxBarWidth);
            // The right tick sits scaleBy(16) right of baseX, at lower flight rise plus bottom
            // gap.
            float stairLeft = baseX + settings.scaleBy(16.0f);
            float stairTop = settings.getLowerFlightRise() + settings.getBottomGap();
            steps.drawRightTick(stairLeft, stairTop, maxBarWidth, 4.0f);
        }
        int grid = AppSettings.INSTANCE.getWinderCount();
        // Winder style 3 adds a label centered on the inner size, one riser below top.
        if (grid == 3) {
            float gridX = baseX + settings.getInnerSize() / 2;
            float gridY = top + settings.getStepHeight();
            LabelPainter.drawWithDefaults(labels, gridX, gridY, maxBarWidth, false, 8, null);
        }
    }

    public final void drawFrontLayer(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The flipped bars go first, so everything drawn after can cover them.
        drawMirroredBars(canvas);
        drawLowerShiftedLabel(canvas);
        drawAxisTicks(canvas);
        drawBaseLabel(canvas);
        drawBaseLine(canvas);
        // Negated, the opposite of what drawTickSet uses inside the flip.
        boolean mirrored = !AppSettings.INSTANCE.isMirrored();
        drawBarsWithLabels(canvas, mirrored);
    }

    public final void drawBackLayer(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The side bar is drawn before the right-hand arcs.
        drawSideIcon(canvas);
        drawRightIcon(canvas);
    }

    public final void drawMiddleLayer(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The upper label goes first, then guide shape and panel, top arcs and the threshold chart
        // last.
        drawUpperLabel(canvas);
        drawGuideLabels(canvas);
        drawTopValue(canvas);
        drawMarkerChart(canvas);
    }

    public final ChartConfig getSettings() {
        return settings;
    }
}
