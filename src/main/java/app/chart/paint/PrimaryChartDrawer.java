/*
 * Paints the primary stair chart in layers. Each private step builds a fresh painter from the one
 * ChartConfig made in the constructor. The constructor also sets that config's two limits and
 * writes its total height to ChartDefaults.AngleSource. drawBaseLayer lays down the bar, the side
 * arcs, the track and every dimension and label, drawMiddleLayer the flag, the slanted bars and
 * the arc counts, and drawTopLayer the right-hand arcs, the mirrored value icon and the wind bar.
 * Calling them base, middle, top lets each layer cover the one before. Every x adds margin. y adds
 * topOffset directly unless the painter was given topOffset when built, and then y is passed
 * without it.
 */
package app.chart.paint;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.TrackRenderer;
import app.chart.decor.BarShadow;
import app.chart.decor.FlagShadow;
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

/**
 * Draws the primary chart layout onto a canvas, offset vertically by a fixed top offset.
 */
public final class PrimaryChartDrawer {
    private final float topOffset;
    /**
     * Created in the constructor and assigned only there. Every painter built below reads its
     * sizes from it.
     */
    private ChartConfig chartConfig;
    /**
     * Left inset for x positions: twice ChartDefaults.AngleSource's padding. drawTrend uses half
     * of it for its first three dimension lines.
     */
    private float margin;
    /**
     * The larger of the minimum size and the longer run length. It is set once in the constructor
     * and passed as the extent to every label and tick.
     */
    private float sizeLimit;
    private final Context appContext;

    /**
     * Builds its own ChartConfig and sizes both of its limits from the larger of the middle flight
     * length and the bigger of the upper and lower flight lengths.
     */
    public PrimaryChartDrawer(Context context, float topOffsetConst) {
        appContext = context;
        topOffset = topOffsetConst;
        chartConfig = new ChartConfig(context);
        margin = ChartDefaults.AngleSource.getPadding() * 2;
        float maxWidth = AppSettings.INSTANCE.getMinimumSize();
        float maxValue;
        // A tie takes the lower run length, which equals the upper one then, so maxValue is the
        // same either way.
        if (AppSettings.INSTANCE.getUpperRunLength() > AppSettings.INSTANCE.getLowerRunLength()) {
            maxValue = AppSettings.INSTANCE.getUpperRunLength();
        } else {
            maxValue = AppSettings.INSTANCE.getLowerRunLength();
        }
        // Takes the larger of the middle length and maxValue. A tie, or a NaN middle length,
        // yields maxValue. For example, middle 300, upper 250 and lower 400 give 400.
        sizeLimit = !(maxWidth > maxValue) ? maxValue : maxWidth;
        chartConfig.setPrimaryLimit(sizeLimit);
        chartConfig.setSecondaryLimit(sizeLimit);
        // Read after both limits are set and written to ChartDefaults.AngleSource, the same source
        // the padding came from.
        ChartDefaults.AngleSource.setTotalHeight(chartConfig.getTotalHeight());
    }

    private void drawHeader(Canvas canvas) {
        float resolvedSpace = chartConfig.getStepWidth() - chartConfig.getInsetWidth();
        float precision = chartConfig.getMiddleFlightRise() + chartConfig.getStepHeight();
        FlagShadow flagShadow = new FlagShadow(chartConfig);
        // x is margin plus the step width less the inset.
        flagShadow.setPosX(margin + resolvedSpace);
        // The flag starts below the whole middle flight: upper top, middle rise, one step and the
        // winder rise, then riser, landing and nosing. Its length, passed next, is the middle
        // flight rise.
        flagShadow.setPosY(topOffset + chartConfig.getUpperFlightTop() + precision + chartConfig.getWinderRise() + (chartConfig.getRiserHeight() + chartConfig.getLandingHeight() + chartConfig.getNosingDepth()));
        flagShadow.drawFlag(canvas, chartConfig.getMiddleFlightRise());
    }

    private void drawSubheader(Canvas canvas) {
        ArcDrawer delta = new ArcDrawer(chartConfig);
        delta.setPosX(chartConfig.getStepWidth() - chartConfig.getMarkerGap() - chartConfig.getMarkerWidth() + margin);
        // One step height above the end of the middle flight plus winders, without the riser,
        // landing and nosing that drawHeader adds.
        delta.setPosY(topOffset + chartConfig.getUpperFlightTop() + chartConfig.getMiddleFlightRise() - chartConfig.getStepHeight() + chartConfig.getWinderRise());
        ArcDrawer.drawArcWithDefaults(delta, canvas, AppSettings.INSTANCE.getMiddleCount(), false, 4, null);
    }

    private void drawTemperatureLabel(Canvas canvas) {
        float layoutWidth = chartConfig.getStepWidth() - chartConfig.getInsetWidth();
        float preciseWidth = chartConfig.getMiddleFlightRise() + chartConfig.getStepHeight();
        SlantedBarRenderer canvasHeight = new SlantedBarRenderer(chartConfig);
        canvasHeight.setPosX(margin + layoutWidth - chartConfig.getMarkerGap());
        // The step height added in preciseWidth is taken off again here, so y is upper top +
        // middle rise + winder rise + riser. With 100, 300, 40 and 17 that is 457 below topOffset.
        canvasHeight.setPosY(topOffset + chartConfig.getUpperFlightTop() + preciseWidth + chartConfig.getWinderRise() - chartConfig.getStepHeight() + chartConfig.getRiserHeight());
        // This draws two more bars than there are middle treads.
        SlantedBarRenderer.drawWithDefaults(canvasHeight, canvas, AppSettings.INSTANCE.getMiddleCount() + 2, false, 4, null);
    }

    private void drawLowIcon(Canvas canvas) {
        ArcDrawer oppositeHeight = new ArcDrawer(chartConfig);
        oppositeHeight.setPosX(margin);
        // Two winder rises plus one step below the end of the middle flight, at the left inset.
        oppositeHeight.setPosY(topOffset + chartConfig.getUpperFlightTop() + chartConfig.getMiddleFlightRise() + chartConfig.getWinderRise() * 2 + chartConfig.getStepHeight());
        oppositeHeight.drawSideArcs(canvas, AppSettings.INSTANCE.getLeftStepCount());
    }

    private void drawHighIcon(Canvas canvas) {
        ArcDrawer midPoint = new ArcDrawer(chartConfig);
        // x is past the first step and the middle flight. y is the top of the chart.
        midPoint.setPosX(margin + chartConfig.getStepWidth() + chartConfig.getMiddleFlightLength());
        midPoint.setPosY(topOffset);
        midPoint.drawSideArcs(canvas, AppSettings.INSTANCE.getRightStepCount() + 1);
    }

    private void drawConditionIcon(Canvas canvas) {
        float opposite;
        // The top y subtracts opposite and the bar length adds it, so y plus length stays the same
        // for every winder count. Above 2 winders it starts one riser higher and grows by one
        // riser.
        // The others start riserHeight lower and shrink by riserHeight.
        if (AppSettings.INSTANCE.getWinderCount() > 2) {
            opposite = chartConfig.getStepHeight();
        } else {
            opposite = -chartConfig.getRiserHeight();
        }
        BarShadow pos = new BarShadow(chartConfig);
        pos.setPosX(margin + chartConfig.getStepWidth() / 2);
        pos.setPosY(topOffset + chartConfig.getUpperFlightTop() + chartConfig.getMiddleFlightRise() + chartConfig.getWinderRise() * 2 - opposite);
        // With step height 18 and riser 17, three winders move y up 18 and give lowerHeight + 18,
        // and two winders move y down 17 and give lowerHeight − 17.
        pos.drawBar(canvas, chartConfig.getLowerHeight() + opposite);
    }

    private void drawWindLabel(Canvas canvas) {
        float component;
        // Either way the bar ends at topOffset + riser + orthogonal + step height: a flat top
        // starts one step higher and adds that step to the length.
        if (AppSettings.INSTANCE.isFlatTop()) {
            component = chartConfig.getRiserHeight();
        } else {
            component = (chartConfig.getRiserHeight() + chartConfig.getStepHeight());
        }
        float orthogonal = chartConfig.getUpperFlightTop() + chartConfig.getLandingHeight() + chartConfig.getNosingDepth() + chartConfig.getWinderRise() - chartConfig.getStepHeight();
        BarShadow ix = new BarShadow(chartConfig);
        // x is the centre of the step that follows the middle flight.
        ix.setPosX(margin + chartConfig.getStepWidth() + chartConfig.getMiddleFlightLength() + chartConfig.getStepWidth() / 2);
        ix.setPosY(topOffset + component);
        ix.drawBar(canvas, AppSettings.INSTANCE.isFlatTop() ? (orthogonal + chartConfig.getStepHeight()) : orthogonal);
    }

    private void drawMirroredIcon(Canvas canvas) {
        // ValuePainter holds topOffset, so the y passed below is the upper flight top alone.
        ValuePainter delta = new ValuePainter(appContext, chartConfig, topOffset);
        float measure = margin + chartConfig.getStepWidth() + chartConfig.getMiddleFlightLength();
        float total = chartConfig.getUpperFlightTop();
        // Mirror horizontally around the measure position, then shift back by one stair width.
        canvas.save();
        canvas.scale(-1, 1, measure, 0);
        // In the mirrored space this shift puts the icon back over its own section. With measure
        // 100 and stair width 40, x 100 lands at 140 and x 140 at 100.
        canvas.translate(-chartConfig.getStepWidth(), 0);
        delta.draw(canvas, measure, total, false);
        canvas.restore();
    }

    private void drawFooterIcon(Canvas canvas) {
        ThresholdPainter prevHeight = new ThresholdPainter(appContext, chartConfig, topOffset);
        // ThresholdPainter also holds topOffset, so y is the end of the middle flight plus winders
        // without it.
        prevHeight.draw(canvas, margin, chartConfig.getUpperFlightTop() + chartConfig.getMiddleFlightRise() + chartConfig.getWinderRise(), true);
    }

    /**
     * Half the configured angle, in radians, goes with the nosing depth into
     * MathUtils.offsetForAngle. The result moves the angle marker right of margin plus step width.
     * An angle of 90 passes π/4.
     */
    private void drawDecoration(StairDimensionDrawer chartOrigin) {
        float opposite2 = chartConfig.getNosingDepth();
        float width = AppSettings.INSTANCE.getAngle();
        double limit = width;
        double adjusted = limit / 2;
        double scale = Math.toRadians(adjusted);
        float origin = MathUtils.offsetForAngle(opposite2, scale);
        float sizeRatio = chartConfig.getRiserHeight() + chartConfig.getLandingHeight() + chartConfig.getNosingDepth();
        // The angle marker is drawn only when there are two or more middle treads.
        if (AppSettings.INSTANCE.getMiddleCount() > 1) {
            // y adds riser, landing and nosing below the middle flight's end. topOffset is left
            // out because the drawer from drawTrend already holds it.
            chartOrigin.drawAngleLeft(margin + chartConfig.getStepWidth() + origin, (chartConfig.getUpperFlightTop() + chartConfig.getMiddleFlightRise() + chartConfig.getWinderRise() + sizeRatio));
        }
    }

    /**
         * Draws the left-side labels and ticks.
         */
        private void drawLeftBars(Canvas canvas) {
            // Both painters read the inverted setting themselves, so drawTrend's invert argument
            // does not reach them.
            LabelPainter origin = new LabelPainter(chartConfig, canvas, topOffset, AppSettings.INSTANCE.isInverted());
            StepLabelPainter hx = new StepLabelPainter(chartConfig, canvas, topOffset, AppSettings.INSTANCE.isInverted());
            float beta = chartConfig.getMiddleFlightRise() + chartConfig.getWinderRise();
            origin.drawFlatLabel(margin, beta, sizeLimit);
            origin.drawAngledLabel(margin, beta, sizeLimit);
            // Only a count of exactly 3 adds the curve, while drawConditionIcon treats every count
            // above 2 the same way.
            if (AppSettings.INSTANCE.getWinderCount() == 3) {
                LabelPainter.drawHorizontalCurve(origin, margin + chartConfig.getStepWidth() / 2, chartConfig.getStepHeight() + beta, sizeLimit, false, 8, null);
            }
            // Three winders add the curve above and lengthens the tick by one step height.
            float xSource = (AppSettings.INSTANCE.getWinderCount() == 3) ? chartConfig.getStepHeight() : 0f;
            // The tick sits at margin plus step width. Its y is the lower flight rise plus the
            // bottom margin.
            hx.drawRightTick(margin + chartConfig.getStepWidth(), chartConfig.getLowerFlightRise() + chartConfig.getBottomMargin() + xSource, sizeLimit, 18);
        }
    
        /**
         * Draws the right-side labels and ticks, mirrored horizontally.
         */
        private void drawRightBars(Canvas canvas) {
            // These painters get the negated inverted flag, and they draw inside the mirror set up
            // below.
            LabelPainter origin2 = new LabelPainter(chartConfig, canvas, topOffset, !AppSettings.INSTANCE.isInverted());
            StepLabelPainter beta = new StepLabelPainter(chartConfig, canvas, topOffset, !AppSettings.INSTANCE.isInverted());
            // Mirror axis: margin plus the middle flight and two step widths.
            float axisMid = margin + chartConfig.getMiddleFlightLength() + chartConfig.getStepWidth() * 2;
            canvas.save();
            // Mirrors about x = axisMid, so an x of axisMid + d lands at axisMid − d. dpToPx(4) +
            // axisMid therefore draws the tick 4 dp left of the axis on screen.
            canvas.scale(-1, 1, axisMid, 0);
            beta.drawLowerLabel(axisMid, 0, sizeLimit);
            beta.drawFrameLabel(axisMid, 0, sizeLimit);
            // y is the total height less the bottom margin, the upper flight top and the winder
            // rise.
            beta.drawRightTick(chartConfig.dpToPx(4) + axisMid, chartConfig.getTotalHeight() - chartConfig.getBottomMargin() - chartConfig.getUpperFlightTop() - chartConfig.getWinderRise(), sizeLimit, 4);
            if (AppSettings.INSTANCE.getWinderCount() == 3) {
                LabelPainter.drawHorizontalCurve(origin2, chartConfig.getStepWidth() / 2 + axisMid, chartConfig.getStepHeight(), sizeLimit, false, 8, null);
            }
            // Restores the unmirrored canvas before drawLeftBars draws unmirrored.
            canvas.restore();
        }
    
        public void drawTrack(Canvas canvas) {
            TrackRenderer support = new TrackRenderer(chartConfig);
            support.setPosX(margin);
            support.setPosY(topOffset);
            // One bar across the whole run width, from the left inset at the top of the chart.
            support.drawHorizontalBar(canvas, chartConfig.getRunWidth());
        }
    
        public void drawBaseLayer(Canvas canvas) {
            // Call order sets the overlap: the condition bar and low arcs first, the track over
            // them, then dimensions and labels on top.
            drawConditionIcon(canvas);
            drawLowIcon(canvas);
            drawTrack(canvas);
            drawTrend(canvas, AppSettings.INSTANCE.isInverted());
        }
    
        public void drawMiddleLayer(Canvas canvas) {
            drawTemperatureLabel(canvas);
            drawHeader(canvas);
            drawSubheader(canvas);
            drawFooterIcon(canvas);
        }
    
        public void drawTopLayer(Canvas canvas) {
            drawHighIcon(canvas);
            drawMirroredIcon(canvas);
            drawWindLabel(canvas);
        }
    
        public ChartConfig getChartConfig() {
            return chartConfig;
        }
    
        /**
         * Only the StairDimensionDrawer takes invert, because the bar methods read the setting
         * themselves. The first three lines use half the margin, the tread dimension the full
         * margin, and the slope dimension the far end of the run width. The same drawer goes to
         * drawDecoration, so the angle marker shares its topOffset and orientation.
         */
        public void drawTrend(Canvas canvas, boolean invert) {
            StairDimensionDrawer mapping = new StairDimensionDrawer(chartConfig, canvas, topOffset, invert);
            float parityOffset = margin;
            mapping.drawTreadLine(parityOffset / 2);
            mapping.drawRiserDimension(parityOffset / 2);
            mapping.drawWidthDimension(parityOffset / 2);
            mapping.drawTreadDimension(parityOffset);
            mapping.drawSlopeDimension(parityOffset + chartConfig.getRunWidth(), 18);
            drawRightBars(canvas);
            drawLeftBars(canvas);
            drawDecoration(mapping);
        }
    

    /**
     * Same as drawMiddleLayer.
     */
    public void drawSecondaryLayer(Canvas canvas) {
        drawMiddleLayer(canvas);
    }

    /**
     * Same as drawTopLayer.
     */
    public void drawPrimaryLayer(Canvas canvas) {
        drawTopLayer(canvas);
    }
}
