/*
 * Draws the header parts on a ChartConfig whose reference is the plot length. Each public method
 * builds its own painter or drawer on that config and draws one piece. No state is shared beyond
 * the config, so the methods can be called in any order. Unlike the plot and footer renderers, the
 * constructor does not publish a content height to ChartDefaults.
 */
package app.chart.render;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.CornerDimensions;
import app.chart.draw.LandingDimensionDrawer;
import app.chart.draw.layout.AxisLayout;
import app.chart.header.CornerPainter;
import app.chart.text.FloatingTextPainter;
import app.chart.highlight.HighlightDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderRenderer {
    private final Context context;
    private ChartConfig viewPort;

    /**
     * Return the scaled view port.
     */
    public final ChartConfig getViewPort() {
        return viewPort;
    }

    public HeaderRenderer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.viewPort = new ChartConfig(context);
        this.viewPort.setReference(AppSettings.INSTANCE.getPlotLength());
    }

    /**
     * Draw the highlight bands.
     */
    public final void drawTitle(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        HighlightDrawer rectCanvas = new HighlightDrawer(this.viewPort);
        rectCanvas.setPosX(viewPort.getBarWidth());
        int placements = viewPort.getStepCount();
        // One band fewer than the step count, so 10 steps give 9 bands; a step count of 0 passes
        // −1.
        rectCanvas.drawBands(canvas, placements - 1);
    }

    /**
     * Draw the corners and the edge.
     */
    public final void drawSubtitle(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        CornerPainter corneredCanvas = new CornerPainter(this.viewPort);
        corneredCanvas.drawCorners(canvas, viewPort.getStepCount());
        corneredCanvas.drawEdge(canvas, AppSettings.INSTANCE.isCompact());
    }

    /**
     * Draw the bar, starting at the smaller of the top offset and the center, and the series marks.
     */
    public final void drawSeries(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The divisor for halving the padding difference and the row height.
        float scale = 2f;
        float segmentOffset = new AxisLayout(this.viewPort).computeTopOffset();
        float totalPadding = (viewPort.getOuterWidth() - viewPort.getInnerWidth());
        // Half the difference between outer and inner width, plus the inset. Example: outer 120,
        // inner 100, inset 5 gives 15.
        float roofCenter = (totalPadding / scale + viewPort.getInset());
        float widthScale = MathUtils.slopedWidth(viewPort.getSlopeLength(), AppSettings.INSTANCE.getSlopeRadians());
        // When the layout's top offset lies past roofCenter, the bar starts at roofCenter and is
        // lengthened by the difference. Example: offset 25 and centre 15 start the bar at 15 with
        // width widthScale + 10. Otherwise the bar starts at the offset with no extra length.
        float startWidth = (segmentOffset > roofCenter)
                ? (segmentOffset - roofCenter)
                : 0.0f;
        FloatingTextPainter converterCanvas = new FloatingTextPainter(this.viewPort);
        converterCanvas.setPosX(segmentOffset > roofCenter ? roofCenter : segmentOffset);
        converterCanvas.setPosY(viewPort.getRowHeight() / scale);
        converterCanvas.drawBar(canvas, widthScale + startWidth);
        // The series marks always start at roofCenter, whichever start the bar used.
        converterCanvas.setPosX(roofCenter);
        converterCanvas.drawSeries(canvas, AppSettings.INSTANCE.getSeriesCount());
    }

    /**
     * Draw the landing depth and corner base dimensions.
     */
    public final void drawFrame(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        LandingDimensionDrawer dimensionCanvas = new LandingDimensionDrawer(this.viewPort, canvas);
        // Both dimension drawers work at zero offsets, since this header is not shifted on the
        // canvas.
        dimensionCanvas.drawLandingDepth(0.0f);
        CornerDimensions dimensionCanvas2 = new CornerDimensions(this.viewPort, canvas);
        dimensionCanvas2.drawCornerBase(0.0f, 0.0f);
    }
}
