/*
 * Draws the main plot on a ChartConfig whose reference is the plot length, and publishes the
 * config's total height to ChartDefaults at construction. The four public methods each create
 * their own painters and draw independently. Vertical positions count up from the bottom line
 * totalHeight − margin. The arcs and slanted bars share one row a unit length above that line,
 * with the bars lowered by one thickness. drawAxes draws the landing dimensions every time, but
 * the angle label and left tick only when there is more than one series.
 */
package app.chart.render;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.TrackRenderer;
import app.chart.decor.ThreeBranchShadow;
import app.chart.draw.LandingDimensionDrawer;
import app.chart.draw.layout.AxisLayout;
import app.chart.draw.layout.StepLabelPainter;
import chart.render.shaded.ArcDrawer;
import chart.render.slanted.SlantedBarRenderer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

import kotlin.jvm.internal.Intrinsics;

public final class PlotRenderer {
    private final Context context;
    private ChartConfig viewPort;
    /**
     * The plot length, used both as the config reference and as the length passed to drawLeftTick.
     */
    private final float lineWidth;

    /**
     * Return the scaled view port.
     */
    public final ChartConfig getViewPort() {
        return viewPort;
    }

    public PlotRenderer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.viewPort = new ChartConfig(context);
        this.lineWidth = AppSettings.INSTANCE.getPlotLength();
        this.viewPort.setReference(this.lineWidth);
        // Written after the reference is set; other renderers that publish a height overwrite the
        // same ChartDefaults value.
        ChartDefaults.INSTANCE.setContentHeight(this.viewPort.getTotalHeight());
    }

    /**
     * Draw the left shadow and the track panel.
     */
    public final void drawBackground(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ThreeBranchShadow threeNodeCanvas = new ThreeBranchShadow(this.viewPort);
        // Only y is set, so the left shadow keeps the painter's default x and starts on the bottom
        // line.
        threeNodeCanvas.setPosY(viewPort.getTotalHeight() - viewPort.getMargin());
        threeNodeCanvas.drawLeft(canvas);
        TrackRenderer groovePanel = new TrackRenderer(this.viewPort);
        groovePanel.setPosX(viewPort.getPanelX());
        groovePanel.drawPanel(canvas);
        // The offset bar is positioned by argument at the inset and y 0.
        groovePanel.drawOffsetBar(canvas, viewPort.getInset(), 0.0f);
    }

    /**
     * Draw the arcs.
     */
    public final void drawHighlights(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ArcDrawer roundCanvas = new ArcDrawer(this.viewPort);
        // One unit length above the bottom line, the same row that drawOverlay lowers by the
        // thickness.
        roundCanvas.setPosY(viewPort.getTotalHeight() - viewPort.getUnitLength() - viewPort.getMargin());
        ArcDrawer.drawWithDefaults(roundCanvas, canvas, viewPort.getStepCount(), false, 4, null);
    }

    /**
     * Draw the slanted bars.
     */
    public final void drawOverlay(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        SlantedBarRenderer sloppyCanvas = new SlantedBarRenderer(this.viewPort);
        // Slanted bars sit on the arc row, lowered by the tread thickness.
        sloppyCanvas.setPosY(viewPort.getTotalHeight() - viewPort.getUnitLength() - viewPort.getMargin() + viewPort.getThickness());
        sloppyCanvas.drawSlanted(canvas, viewPort.getStepCount(), true);
    }

    /**
     * Draw the dimension labels of the plot.
     */
    public final void drawAxes(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // landing dimensions
        float offsetX0 = 0.0f;
        float offsetY0 = 0.0f;
        LandingDimensionDrawer dimensionCanvas = new LandingDimensionDrawer(this.viewPort, canvas);
        dimensionCanvas.drawLandingLabel(offsetX0, offsetY0);
        dimensionCanvas.drawLandingWidth(offsetX0, offsetY0);
        // axis layout geometry
        AxisLayout axisCalculator = new AxisLayout(this.viewPort);
        float topMargin = axisCalculator.computeTopOffset();
        float sideMargin = axisCalculator.computeDiagonalLength();
        // Same x as FooterRenderer.addBarLabels without padding, but gated on the series count
        // instead of the column count.
        if (AppSettings.INSTANCE.getSeriesCount() > 1) {
            float labelOffset = topMargin + sideMargin;
            dimensionCanvas.drawAngleLabel(labelOffset, viewPort.getTotalHeight() - viewPort.getMargin());
        }
        // step labels
        float margin0 = offsetX0;
        boolean showExtras = AppSettings.INSTANCE.isExtrasShown();
        // The step painter is created every time but draws only for more than one series.
        StepLabelPainter stepCanvas = new StepLabelPainter(this.viewPort, canvas, margin0, showExtras);
        if (AppSettings.INSTANCE.getSeriesCount() > 1) {
            float anchorY = viewPort.getTotalHeight();
            float sidePaddingLeft = viewPort.getPanelX();
            float lineSpacing = 3.0f;
            // Anchored at the full total height rather than the bottom line, with a spacing of 3.
            stepCanvas.drawLeftTick(sidePaddingLeft, anchorY, this.lineWidth, lineSpacing);
        }
    }
}
