/*
 * Paints the secondary stair chart in layers. Each private step builds a fresh painter from the
 * one ChartConfig created and limited in the constructor. drawBaseLayer (also reached as
 * drawTertiaryLabels) draws the left value curve, the lower flight marks, the main bar and the
 * whole dimension layer. drawMiddleLayer (drawSecondaryLabels) draws the winder bar and the cloud
 * arcs. drawTopLayer (drawPrimary) draws the upper flight marks, the pressure block and the right
 * threshold curve. Where the two runs compete for width, the upper run wins only when strictly
 * longer, and drawMainIcon and drawTrendLayer both apply that test. Painters built with topOffset
 * get y without it; the others add it themselves.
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

/**
 * Draws the secondary chart layout onto a canvas, offset vertically by a fixed top offset.
 */
public final class SecondaryChartDrawer {
    private final float topOffset;
    /**
     * Created in the constructor and assigned only there. Every painter reads its sizes from it.
     */
    private ChartConfig chartConfig;
    /**
     * Left inset for x positions: twice ChartDefaults.AngleSource's padding. drawTrendLayer uses
     * half of it for its first three dimension lines.
     */
    private float margin;
    /**
     * The larger of the minimum size and the longer run length. It is passed as the extent to
     * every label and tick.
     */
    private float sizeLimit;
    private final Context appContext;

    /**
     * Uses the same sizing rule as PrimaryChartDrawer: both limits get the largest of the three
     * flight lengths.
     */
    public SecondaryChartDrawer(Context context, float topOffsetConst) {
        appContext = context;
        topOffset = topOffsetConst;
        chartConfig = new ChartConfig(context);
        margin = ChartDefaults.AngleSource.getPadding() * 2;
        float globalSuccess = AppSettings.INSTANCE.getMinimumSize();
        float maxValue;
        if (AppSettings.INSTANCE.getUpperRunLength() > AppSettings.INSTANCE.getLowerRunLength()) {
            maxValue = AppSettings.INSTANCE.getUpperRunLength();
        } else {
            maxValue = AppSettings.INSTANCE.getLowerRunLength();
        }
        // For example, middle 300, upper 250 and lower 400 give 400. A tie, or a NaN middle length,
        // yields maxValue.
        sizeLimit = !(globalSuccess > maxValue) ? maxValue : globalSuccess;
        chartConfig.setPrimaryLimit(sizeLimit);
        chartConfig.setSecondaryLimit(sizeLimit);
        // Read after both limits are set and written to ChartDefaults.AngleSource.
        ChartDefaults.AngleSource.setTotalHeight(chartConfig.getTotalHeight());
    }

    private void drawMainIcon(Canvas canvas) {
        float layoutWidth;
        // A tie picks the lower width. drawTrendLayer uses the same test, so its slope dimension
        // and left tick line up with this bar's end.
        if (AppSettings.INSTANCE.getUpperRunLength() > AppSettings.INSTANCE.getLowerRunLength()) {
            layoutWidth = chartConfig.getUpperRunWidth();
        } else {
            layoutWidth = chartConfig.getLowerWidth();
        }
        TrackRenderer support = new TrackRenderer(chartConfig);
        support.setPosX(margin);
        support.setPosY(topOffset);
        support.drawHorizontalBar(canvas, layoutWidth);
    }

    private void drawHumidityLabel(Canvas canvas) {
        SlopeShadow oppositeWidth = new SlopeShadow(chartConfig);
        oppositeWidth.setPosX(margin);
        // The bottom line of the drawing area: total height less both margins. drawMarkers reuses
        // it for the right angle marker.
        oppositeWidth.setPosY(topOffset + chartConfig.getTotalHeight() - chartConfig.getTopMargin() - chartConfig.getBottomMargin());
        canvas.save();
        // The canvas applies the scale first and the translate after it. x = margin maps to margin
        // + lowerWidth, and margin + d maps to margin + lowerWidth − d. With margin 20 and lower
        // width 300, 20 lands at 320 and 50 at 290.
        canvas.translate(chartConfig.getLowerWidth(), 0);
        canvas.scale(-1, 1, oppositeWidth.getPosX(), 0);
        SlopeShadow.drawOptional(oppositeWidth, canvas, chartConfig.getLowerFlightRise(), false, 4, null);
        canvas.restore();
    }

    private void drawPressureBlock(Canvas canvas) {
        float beta = margin + chartConfig.getStepWidth();
        // Upper flight top plus one step. This is the shape's length below and also part of its y.
        float definedWidthSrc = chartConfig.getUpperFlightTop() + chartConfig.getStepHeight();
        ShadowPath axisOffset = new ShadowPath(chartConfig);
        axisOffset.setPosX(margin + chartConfig.getStepWidth() - chartConfig.getInsetWidth());
        // y goes on down by riser, landing and nosing below that point.
        axisOffset.setPosY(topOffset + definedWidthSrc + chartConfig.getRiserHeight() + chartConfig.getLandingHeight() + chartConfig.getNosingDepth());
        axisOffset.drawShape(canvas, definedWidthSrc, false);
        TrackRenderer support = new TrackRenderer(chartConfig);
        // The panel sits at margin plus step width, shifted by the config's secondary offset, at
        // the top of the chart.
        support.setPosX(beta + chartConfig.getSecondaryOffset());
        support.setPosY(topOffset);
        support.drawPanel(canvas);
    }

    private void drawRainIcon(Canvas canvas) {
        SlantedBarRenderer rx = new SlantedBarRenderer(chartConfig);
        rx.setPosX(margin + chartConfig.getLowerWidth());
        // The same bottom line as drawHumidityLabel, moved by one riser less one step.
        rx.setPosY(topOffset + chartConfig.getTotalHeight() - chartConfig.getStepHeight() - chartConfig.getTopMargin() - chartConfig.getBottomMargin() + chartConfig.getRiserHeight());
        canvas.save();
        // Mirrors about the vertical line through posX. With a y scale of 1, the pivot's y has no
        // effect.
        canvas.scale(-1, 1, rx.getPosX(), rx.getPosY());
        // This draws one more bar than there are lower treads.
        rx.drawSlanted(canvas, AppSettings.INSTANCE.getLowerCount() + 1, true);
        canvas.restore();
    }

    private void drawDewPointLabel(Canvas canvas) {
        ArcDrawer posX = new ArcDrawer(chartConfig);
        posX.setPosX(margin + chartConfig.getStepWidth());
        // Two winder rises below the end of the middle flight, at margin plus step width.
        posX.setPosY(topOffset + chartConfig.getUpperFlightTop() + chartConfig.getMiddleFlightRise() + chartConfig.getWinderRise() * 2);
        posX.drawArcs(canvas, AppSettings.INSTANCE.getLowerCount());
    }

    private void drawUvIndex(Canvas canvas) {
        float middle = margin + chartConfig.getStepWidth();
        float targetWidth = chartConfig.getUpperFlightTop() + chartConfig.getStepHeight();
        SlantedBarRenderer axisBase = new SlantedBarRenderer(chartConfig);
        axisBase.setPosX(middle - chartConfig.getInsetWidth() - chartConfig.getMarkerGap());
        // The added step height cancels, so y is topOffset + upper top + riser, the same form as
        // PrimaryChartDrawer's drawTemperatureLabel.
        axisBase.setPosY(topOffset + targetWidth - chartConfig.getStepHeight() + chartConfig.getRiserHeight());
        SlantedBarRenderer.drawWithDefaults(axisBase, canvas, AppSettings.INSTANCE.getUpperCount() + 1, false, 4, null);
    }

    private void drawVisibilityIcon(Canvas canvas) {
        ArcDrawer iy = new ArcDrawer(chartConfig);
        iy.setPosX(margin + chartConfig.getStepWidth() - chartConfig.getMarkerGap());
        // One step above the upper flight top, a marker gap left of margin plus step width.
        iy.setPosY(topOffset + chartConfig.getUpperFlightTop() - chartConfig.getStepHeight());
        iy.drawArc(canvas, AppSettings.INSTANCE.getUpperCount(), true);
    }

    private void drawCloudIcon(Canvas canvas) {
        ArcDrawer orthogonal = new ArcDrawer(chartConfig);
        orthogonal.setPosX(margin);
        orthogonal.setPosY(topOffset + chartConfig.getUpperFlightTop() + chartConfig.getWinderRise());
        // Side arcs at the left inset, below the upper top and one winder rise.
        orthogonal.drawSideArcs(canvas, AppSettings.INSTANCE.getTopStepCount() + 1);
    }

    private void drawSpeedLabel(Canvas canvas) {
        float opposite;
        if (AppSettings.INSTANCE.getWinderCount() > 2) {
            opposite = chartConfig.getStepHeight();
        } else {
            opposite = -chartConfig.getRiserHeight();
        }
        BarShadow origin = new BarShadow(chartConfig);
        origin.setPosX(margin + chartConfig.getStepWidth() / 2);
        origin.setPosY(topOffset + chartConfig.getUpperFlightTop() + chartConfig.getWinderRise() - opposite);
        // originSource spans the middle rise, winder rise, riser and landing. With base y B,
        // originSource 300, step 18 and riser 17, three winders give y B − 18 and length 318, and
        // two give y B + 17 and length 283, so both bars end at B + 300.
        float originSource = chartConfig.getMiddleFlightRise() + chartConfig.getWinderRise() + chartConfig.getRiserHeight() + chartConfig.getLandingHeight();
        // Above 2 winders it starts one riser higher and adds one riser to the length. The others
        // start riserHeight lower and lose one riser height. Unlike the primary layout, y plus
        // length is not kept equal here.
        origin.drawBar(canvas, AppSettings.INSTANCE.getWinderCount() > 2 ? (originSource + chartConfig.getStepHeight()) : (originSource - chartConfig.getRiserHeight()));
    }

    private void drawLeftCurve(Canvas canvas) {
        float iy = margin;
        float gamma = chartConfig.getUpperFlightTop() + chartConfig.getMiddleFlightRise() + chartConfig.getWinderRise();
        ValuePainter ix = new ValuePainter(appContext, chartConfig, topOffset);
        // ValuePainter holds topOffset. y here is the end of the middle flight plus winders, and
        // the flag is true, the opposite of PrimaryChartDrawer's mirrored use.
        ix.draw(canvas, iy, gamma, true);
    }

    private void drawRightCurve(Canvas canvas) {
        float target = margin;
        float delta = chartConfig.getUpperFlightTop();
        ThresholdPainter center = new ThresholdPainter(appContext, chartConfig, topOffset);
        // ThresholdPainter holds topOffset as well, so y is just the upper flight top, and the
        // flag is false.
        center.draw(canvas, target, delta, false);
    }

    public ChartConfig getChartConfig() {
        return chartConfig;
    }

    private void drawMarkers(StairDimensionDrawer instance) {
        float orthogonal2 = chartConfig.getNosingDepth();
        float tangent = AppSettings.INSTANCE.getAngle();
        double normalized = tangent;
        double mapped = normalized / 2;
        double weight = Math.toRadians(mapped);
        // Half the configured angle, in radians, goes with the nosing depth into
        // MathUtils.offsetForAngle to set how far right the left marker sits. An angle of 90
        // passes π/4.
        float alpha = MathUtils.offsetForAngle(orthogonal2, weight);
        float offsetValue = chartConfig.getRiserHeight() + chartConfig.getLandingHeight() + chartConfig.getNosingDepth();
        // The left marker needs at least two upper treads, and the right marker at least two lower
        // treads.
        if (AppSettings.INSTANCE.getUpperCount() > 1) {
            // y is riser, landing and nosing below the upper flight top, without topOffset, which
            // the drawer already holds.
            instance.drawAngleLeft(margin + chartConfig.getStepWidth() + alpha, (chartConfig.getUpperFlightTop() + offsetValue));
        }
        if (AppSettings.INSTANCE.getLowerCount() > 1) {
            // x is pulled left from margin + lowerWidth by the drawer's computeTotalLength(). y is
            // the drawing area's bottom line without topOffset.
            instance.drawAngleRight(margin + chartConfig.getLowerWidth() - instance.computeTotalLength(), (chartConfig.getTotalHeight() - chartConfig.getTopMargin() - chartConfig.getBottomMargin()));
        }
    }

    private void drawTrendLayer(Canvas canvas, boolean zIndex) {
        // zIndex sets this drawer's orientation and is passed on to drawBarLayer. drawLineLayer
        // reads the inverted setting itself.
        StairDimensionDrawer intensity = new StairDimensionDrawer(chartConfig, canvas, topOffset, zIndex);
        float factor = margin;
        intensity.drawTreadLine(factor / 2);
        intensity.drawRiserDimension(factor / 2);
        intensity.drawWidthDimension(factor / 2);
        // The bottom label appears only when the landing length is above zero. The top dimension
        // below is always drawn.
        if (AppSettings.INSTANCE.getLandingLength() > 0) {
            intensity.drawBottomLabel(factor);
        }
        intensity.drawTopDimension(factor);
        float height;
        if (AppSettings.INSTANCE.getUpperRunLength() > AppSettings.INSTANCE.getLowerRunLength()) {
            height = chartConfig.getUpperRunWidth();
        } else {
            height = chartConfig.getLowerWidth();
        }
        // The slope dimension sits past the chosen run width by the extra padding, less 2 dp.
        intensity.drawSlopeDimension(factor + height + ChartDefaults.AngleSource.getExtraPadding() - chartConfig.dpToPx(2), 18);
        // The chosen width goes to drawBarLayer as the left tick's x offset.
        drawBarLayer(canvas, zIndex, height);
        drawLineLayer(canvas);
        // Markers reuse this drawer, so they share its topOffset and orientation.
        drawMarkers(intensity);
    }

    /**
         * Draws the lower labels and ticks using the given orientation flag.
         */
        private void drawBarLayer(Canvas canvas, boolean axisFix, float yLocation) {
            // Both painters take the orientation from the caller, not from the setting.
            LabelPainter layoutBase = new LabelPainter(chartConfig, canvas, topOffset, axisFix);
            StepLabelPainter axisBase = new StepLabelPainter(chartConfig, canvas, topOffset, axisFix);
            float resolvedTotal = margin;
            if (AppSettings.INSTANCE.getWinderCount() == 3) {
                // Drawn before the flat and angled labels, so those labels paint over the curve.
                LabelPainter.drawHorizontalCurve(layoutBase, resolvedTotal + chartConfig.getStepWidth() / 2, chartConfig.getStepHeight(), sizeLimit, false, 8, null);
            }
            layoutBase.drawFlatLabel(resolvedTotal, 0, sizeLimit);
            layoutBase.drawAngledLabel(resolvedTotal, 0, sizeLimit);
            // Three winders add the curve above and lengthens the right tick by one step height.
            float sizeSrc = (AppSettings.INSTANCE.getWinderCount() == 3) ? chartConfig.getStepHeight() : 0f;
            // Ticks are drawn only for parts that exist: upper treads for the right tick, and a
            // positive extension length for the left one.
            if (AppSettings.INSTANCE.getUpperCount() > 0) {
                // The tick sits at margin plus step width. y is the total height less the bottom
                // margin, upper top and winder rise, plus one step for three winders.
                axisBase.drawRightTick(chartConfig.getStepWidth() + resolvedTotal, (chartConfig.getTotalHeight() - chartConfig.getBottomMargin() - chartConfig.getUpperFlightTop() - chartConfig.getWinderRise() + sizeSrc), sizeLimit, 18);
            }
            if (AppSettings.INSTANCE.getExtensionLength() > 0) {
                // The tick sits at the end of the width chosen in drawTrendLayer, with y at the
                // full total height.
                axisBase.drawLeftTick(resolvedTotal + yLocation, chartConfig.getTotalHeight(), sizeLimit, 17);
            }
        }
    
        /**
         * Draws the upper labels and ticks.
         */
        private void drawLineLayer(Canvas canvas) {
            LabelPainter style = new LabelPainter(chartConfig, canvas, topOffset, AppSettings.INSTANCE.isInverted());
            StepLabelPainter layoutBase = new StepLabelPainter(chartConfig, canvas, topOffset, AppSettings.INSTANCE.isInverted());
            float originEnd = margin;
            float beta = chartConfig.getMiddleFlightRise() + chartConfig.getWinderRise();
            // Each label is drawn only when its step count is above zero. The lower treads also get
            // their tick.
            if (AppSettings.INSTANCE.getLowerStepCount() > 0) {
                layoutBase.drawLowerLabel(originEnd, beta, sizeLimit);
            }
            if (AppSettings.INSTANCE.getLowerCount() > 0) {
                layoutBase.drawFrameLabel(originEnd, beta, sizeLimit);
                // The tick sits 16 dp right of margin, at the lower flight rise plus the bottom
                // margin.
                layoutBase.drawRightTick(chartConfig.dpToPx(16) + originEnd, chartConfig.getLowerFlightRise() + chartConfig.getBottomMargin(), sizeLimit, 4);
            }
            if (AppSettings.INSTANCE.getWinderCount() == 3) {
                // The curve is half a step width in and one step below the middle flight's end.
                LabelPainter.drawHorizontalCurve(style, chartConfig.getStepWidth() / 2 + originEnd, beta + chartConfig.getStepHeight(), sizeLimit, false, 8, null);
            }
        }
    
        public void drawBaseLayer(Canvas canvas) {
            // Call order sets the overlap: the curve and lower flight marks first, the main bar
            // over them, then the dimension layer on top using the current inverted setting.
            drawLeftCurve(canvas);
            drawRainIcon(canvas);
            drawHumidityLabel(canvas);
            drawDewPointLabel(canvas);
            drawMainIcon(canvas);
            drawTrendLayer(canvas, AppSettings.INSTANCE.isInverted());
        }
    
        public void drawMiddleLayer(Canvas canvas) {
            // The winder bar goes under the cloud arcs drawn next.
            drawSpeedLabel(canvas);
            drawCloudIcon(canvas);
        }
    
        public void drawTopLayer(Canvas canvas) {
            // The slanted bars go first, then the pressure shape and panel, then the upper arcs
            // and the threshold curve over them.
            drawUvIndex(canvas);
            drawPressureBlock(canvas);
            drawVisibilityIcon(canvas);
            drawRightCurve(canvas);
    
        }
    

    public void drawTertiaryLabels(Canvas canvas) {
        // Same as drawBaseLayer.
        drawBaseLayer(canvas);
    }

    public void drawSecondaryLabels(Canvas canvas) {
        // Same as drawMiddleLayer.
        drawMiddleLayer(canvas);
    }

    public void drawPrimary(Canvas canvas) {
        // Same as drawTopLayer.
        drawTopLayer(canvas);
    }
}
