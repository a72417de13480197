/*
 * Draws a stair front view and lays three dimension rows over it. The constructor builds a
 * StairFrontRenderer at the given top offset and takes that renderer's ChartConfig as the one
 * source of sizes for every row. draw() paints the renderer's parts in a fixed order, then the
 * rows through drawLayers(), and the outline last so it lies over everything before it. Each row
 * builds its own FloatingTextPainter, sets an absolute x from margin and an absolute y from
 * topOffset, then draws one measure and one step count.
 */
package app.chart.paint;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.layout.AxisLayout;
import app.chart.text.FloatingTextPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.drawing.stairs5.StairFrontRenderer;
import app.util.MathUtils;

/**
 * Draws the front stair layout through a {@link StairFrontRenderer} and adds its measurement rows.
 */
public final class ChartDrawerHost {
    /**
     * Vertical start of the drawing. It is assigned only in the constructor and added to every
     * row's y.
     */
    private float topOffset;
    private final ChartConfig chartConfig;
    private final Context appContext;
    private final StairFrontRenderer layerDelegate;
    /**
     * Left inset for every row's x: twice the default step from ChartDefaults.AngleSource.
     */
    private final float margin;

    public ChartDrawerHost(Context context, float topOffsetSource) {
        appContext = context;
        topOffset = topOffsetSource;
        margin = ChartDefaults.AngleSource.getDefaultStep() * 2;
        layerDelegate = new StairFrontRenderer(context, topOffset);
        // The rows read their sizes from the renderer's own model, so the rows and the stair parts
        // share one set of dimensions.
        chartConfig = layerDelegate.getModel();
        layerDelegate.getStepSize();
    }

    public void draw(Canvas canvas) {
        layerDelegate.drawLeftRail(canvas);
        layerDelegate.drawTreadEdge(canvas);
        layerDelegate.drawBoth(canvas);
        layerDelegate.drawRightRail(canvas);
        layerDelegate.drawRiserEdge(canvas);
        layerDelegate.drawRotated(canvas);
        layerDelegate.drawTopRail(canvas);
        layerDelegate.drawNosing(canvas);
        // A canvas paints in call order, so the rows cover the stair parts and the outline drawn
        // next covers the rows.
        drawLayers(canvas);
        layerDelegate.drawOutline(canvas, AppSettings.INSTANCE.isInverted());
    }

    /**
         * Draws the mirrored, middle and label measurement rows.
         */
        private void drawLayers(Canvas canvas) {
            drawMirroredRow(canvas);
            drawMiddleRow(canvas);
            drawLabelRow(canvas);
        }
    
        private void drawLabelRow(Canvas canvas) {
            FloatingTextPainter delta = new FloatingTextPainter(chartConfig);
    
            float heightNormalized = chartConfig.getFlightLength();
            // The measure is the flight length plus half a section and half a nosing, less the
            // inset. With flight 200, section 40, inset 30 and nosing 10, scale is 200 + (20 − 30
            // + 5) = 195.
            float scale = heightNormalized + (chartConfig.getSectionWidth() / 2 - chartConfig.getInsetWidth() + chartConfig.getNosingDepth() / 2);
            delta.setPosX(margin + chartConfig.getSectionWidth() / 2 - chartConfig.getNosingDepth() / 2);
            // y is one and a half sections plus the spacing below topOffset, which puts this row
            // under the middle row.
            delta.setPosY(topOffset + chartConfig.getSectionWidth() + chartConfig.getSpacingWidth() + chartConfig.getSectionWidth() / 2);
            // The axis overflow is added, so the measure grows when the axis layout needs more
            // room at the top than the inset gap and overhang give.
            delta.drawVerticalMeasure(canvas, scale + measureOverflow());
    
            float deltaX = (chartConfig.getInsetWidth() - chartConfig.getInnerWidth()) / 2;
            // Only X moves for the count, which keeps the measure's Y. With inset 30 and inner 20,
            // deltaX is 5 and the count sits 25 left of the section's right edge.
            delta.setPosX(margin + chartConfig.getSectionWidth() - chartConfig.getInnerWidth() - deltaX);
            delta.drawHorizontalCount(canvas, AppSettings.INSTANCE.getUpperStepCount() + 1);
        }
    
        private void drawMiddleRow(Canvas canvas) {
            FloatingTextPainter delta = new FloatingTextPainter(chartConfig);
            delta.setPosX(margin + chartConfig.getSectionWidth() / 2);
            delta.setPosY(topOffset + chartConfig.getSectionWidth() / 2 - chartConfig.getNosingDepth() / 2);
            // The measure spans spacing, section and nosing. With spacing 60, section 40 and
            // nosing 10 it is 110.
            delta.drawHorizontalMeasure(canvas, chartConfig.getSpacingWidth() + chartConfig.getSectionWidth() + chartConfig.getNosingDepth());
    
            // Only y moves, to the inset width above the section's lower edge, so the count keeps
            // the measure's x at the section centre.
            delta.setPosY(topOffset + chartConfig.getSectionWidth() - chartConfig.getInsetWidth());
            delta.drawVerticalCount(canvas, AppSettings.INSTANCE.getLowerStepCount() + 2);
        }
    
        private void drawBottomRow(Canvas canvas, float originX) {
            // This is the full inset-minus-inner gap. Only half of it is used below, which matches
            // the halved gap in drawLabelRow.
            float deltaX = (chartConfig.getInsetWidth() - chartConfig.getInnerWidth());
    
            FloatingTextPainter delta = new FloatingTextPainter(chartConfig);
    
            // When called from drawMirroredRow, originX is the mirror line, so the measure lies on
            // that line and the count's +deltaX/2 shift shows up to the left on screen.
            delta.setPosX(originX);
            delta.setPosY(topOffset + chartConfig.getSectionWidth() / 2);
            delta.drawVerticalMeasure(canvas, chartConfig.getUpperFlightLength() + chartConfig.getSectionWidth() / 2 + (chartConfig.getNosingDepth() / 2));
            delta.setPosX(originX + deltaX / 2);
            delta.drawHorizontalCount(canvas, AppSettings.INSTANCE.getMiddleStepCount() + 1);
        }
    
        /**
         * Draws the bottom row mirrored horizontally around the end of the upper run.
         */
        private void drawMirroredRow(Canvas canvas) {
            float xOrigin = margin + chartConfig.getSectionWidth() + chartConfig.getUpperFlightLength();
            canvas.save();
            // Mirrors about the vertical line x = xOrigin and leaves y unchanged. save/restore
            // keeps the flip away from the label row and the outline drawn later.
            canvas.scale(-1, 1, xOrigin, 0);
            drawBottomRow(canvas, xOrigin);
            canvas.restore();
        }
    
        /**
         * Returns how far the axis layout's top offset exceeds the inset half-width plus overhang, or 0.
         */
        private float measureOverflow() {
            float totalHeight = (new AxisLayout(chartConfig)).computeTopOffset();
            // Example: a top offset of 12 with inset 30, inner 20 and overhang 4 gives checkVal 9
            // and a result of 3. Equal values give 0.
            float checkVal = (chartConfig.getInsetWidth() - chartConfig.getInnerWidth()) / 2 + (chartConfig.getOverhang());
            return totalHeight > checkVal
                ? totalHeight - checkVal
                : 0f;
        }
    
        public ChartConfig getChartConfig() {
            return chartConfig;
        }
    
}
