/*
 * Draws a chart shifted down by offsetY from a ChartConfig whose two references both equal the
 * plot length. Each private helper creates a painter on that config, positions it from padding,
 * offsetY and config lengths, and draws. drawTop and drawBottom only sequence these helpers, and
 * later draws paint over earlier ones. Vertical positions count from the bottom line offsetY +
 * totalHeight − margin or from landingLevel. Horizontal positions for the upper part start at
 * padding + flightLength + landingLength. The constructor publishes the config's total height to
 * the ChartDefaults singleton, which any other renderer that does the same overwrites.
 */
package app.chart.render;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.BeamPainter;
import app.chart.TrackRenderer;
import app.chart.decor.ShadowPath;
import app.chart.decor.SlopeShadow;
import app.chart.draw.LandingDimensionDrawer;
import app.chart.draw.RailDimensionDrawer;
import app.chart.draw.layout.AxisLayout;
import app.chart.draw.layout.LandingDimensionPainter;
import chart.render.shaded.ArcDrawer;
import chart.render.slanted.SlantedBarRenderer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.StairTypeChecks;
import app.util.MathUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FooterRenderer {
    private final Context context;
    /**
     * Vertical shift added to almost every y position, so the whole drawing can sit below other
     * content on the same canvas.
     */
    private final float offsetY;
    private ChartConfig viewPort;
    private float padding;

    /**
     * Return the scaled view port.
     */
    public final ChartConfig getViewPort() {
        return viewPort;
    }

    public FooterRenderer(Context context, float offsetY) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.offsetY = offsetY;
        this.viewPort = new ChartConfig(context);
        // Twice the default padding. It is the left inset of all shapes and is halved for the rail
        // drawer's side label and spacing.
        this.padding = 2f * ChartDefaults.INSTANCE.getPadding();
        float lineWidth = AppSettings.INSTANCE.getPlotLength();
        this.viewPort.setReference(lineWidth);
        this.viewPort.setSecondReference(lineWidth);
        // Runs after both references are set, so the published height is read from the configured
        // viewport.
        ChartDefaults.INSTANCE.setContentHeight(this.viewPort.getTotalHeight());
    }

    /**
     * The landing's top, from offsetY: the lower flight's risers above the floor.
     */
    private float landingLevel() {
        // Example: total height 500, margin 20, 8 posts and riser 25 give 280. Callers add offsetY
        // themselves.
        return viewPort.getTotalHeight() - viewPort.getMargin() - AppSettings.INSTANCE.getPostCount() * viewPort.getRiserHeight();
    }

    private void drawLegendLine(Canvas canvas) {
        SlopeShadow slopeCanvas = new SlopeShadow(this.viewPort);
        slopeCanvas.setPosX(this.padding);
        // The bottom line of the drawing; the shadow starts here.
        slopeCanvas.setPosY(this.offsetY + viewPort.getTotalHeight() - viewPort.getMargin());
        SlopeShadow.drawOptional(slopeCanvas, canvas, viewPort.getLowerFlightRise(), false, 4, null);
        TrackRenderer groovePanel = new TrackRenderer(this.viewPort);
        // This bar takes its position as arguments instead of setPosX/setPosY.
        groovePanel.drawOffsetBar(canvas, this.padding, this.offsetY);
    }

    private void drawTitleBlock(Canvas canvas) {
        SlantedBarRenderer sloppyCanvas = new SlantedBarRenderer(this.viewPort);
        // Placed one bar width back from the landing's far end and lowered by one thickness below
        // the landing level.
        sloppyCanvas.setPosX(this.padding + viewPort.getFlightLength() + viewPort.getLandingLength() - viewPort.getBarWidth());
        sloppyCanvas.setPosY(this.offsetY + landingLevel() + viewPort.getThickness());
        SlantedBarRenderer.drawWithDefaults(sloppyCanvas, canvas, 1, false, 4, null);
        BeamPainter rectangleCanvas = new BeamPainter(this.viewPort, canvas);
        // The shadow is drawn one bar width right of the flight end, then the painter moves back
        // to the flight end for the bar itself.
        rectangleCanvas.setPosX(this.padding + viewPort.getFlightLength() + viewPort.getBarWidth());
        rectangleCanvas.setPosY(this.offsetY + landingLevel());
        rectangleCanvas.drawBeamShadow(canvas, viewPort.getBarWidth(), viewPort.getLandingLength());
        rectangleCanvas.setPosX(this.padding + viewPort.getFlightLength());
        rectangleCanvas.drawBeamBar(viewPort.getLandingLength());
    }

    private void drawLabelRow(Canvas canvas) {
        ArcDrawer roundCanvas = new ArcDrawer(this.viewPort);
        roundCanvas.setPosX(this.padding);
        // One riser height above the bottom line; drawFooterText uses the same row lowered by the
        // thickness.
        roundCanvas.setPosY((this.offsetY + viewPort.getTotalHeight() - viewPort.getRiserHeight() - viewPort.getMargin()));
        ArcDrawer.drawWithDefaults(roundCanvas, canvas, AppSettings.INSTANCE.getLowerFlightSteps(), false, 4, null);
    }

    private void drawFooterText(Canvas canvas) {
        SlantedBarRenderer sloppyCanvas = new SlantedBarRenderer(this.viewPort);
        sloppyCanvas.setPosX(this.padding);
        float baseline = (this.offsetY + viewPort.getTotalHeight() - viewPort.getRiserHeight() - viewPort.getMargin() + viewPort.getThickness());
        sloppyCanvas.setPosY(baseline);
        // One more bar than the lower flight's treads.
        int barCount = (AppSettings.INSTANCE.getLowerFlightSteps() + 1);
        sloppyCanvas.drawSlanted(canvas, barCount, true);
    }

    private void drawSideLabels(Canvas canvas) {
        SlantedBarRenderer sloppyCanvas = new SlantedBarRenderer(this.viewPort);
        // Sits one nosing back from the landing's far end and one riser above the landing, lowered
        // by the thickness. drawAxisLine uses the same point without the thickness, so the two
        // upper rows line up.
        sloppyCanvas.setPosX((this.padding + viewPort.getFlightLength() + viewPort.getLandingLength() - viewPort.getNosing()));
        sloppyCanvas.setPosY(this.offsetY + landingLevel() - viewPort.getRiserHeight() + viewPort.getThickness());
        SlantedBarRenderer.drawWithDefaults(sloppyCanvas, canvas, AppSettings.INSTANCE.getUpperStepCount(), false, 4, null);
    }

    private void drawSeriesMarkers(Canvas canvas) {
        ShadowPath shadowCanvas = new ShadowPath(this.viewPort);
        shadowCanvas.setPosX(this.padding + viewPort.getFlightLength() + viewPort.getLandingLength());
        // Below the landing by the tread thickness, gap and thickness.
        shadowCanvas.setPosY((this.offsetY + landingLevel()
                + (viewPort.getThickness() + viewPort.getGap() + viewPort.getThickness())));
        // The shadow is skipped when there are no upper steps; the panel below is drawn either
        // way.
        if (AppSettings.INSTANCE.getUpperStepCount() > 0) {
            ShadowPath.drawOptional(shadowCanvas, canvas, viewPort.getUpperFlightRise(), false, 4, null);
        }
        TrackRenderer groovePanel = new TrackRenderer(this.viewPort);
        groovePanel.setPosX(this.padding + viewPort.getPanelX());
        groovePanel.setPosY(this.offsetY);
        groovePanel.drawPanel(canvas);
    }

    private void drawAxisLine(Canvas canvas) {
        ArcDrawer roundCanvas = new ArcDrawer(this.viewPort);
        roundCanvas.setPosX((viewPort.getFlightLength() + viewPort.getLandingLength()
                - viewPort.getNosing() + this.padding));
        roundCanvas.setPosY(this.offsetY + landingLevel() - viewPort.getRiserHeight());
        roundCanvas.drawArcs(canvas, AppSettings.INSTANCE.getUpperStepCount(), true);
    }

    private void addBarLabels(LandingDimensionDrawer landingDimensionCanvas) {
        AxisLayout axisLayout = new AxisLayout(this.viewPort);
        float baseInset = axisLayout.computeTopOffset();
        float diagonalStep = axisLayout.computeDiagonalLength();
        int tempInt = AppSettings.INSTANCE.getColumnCount();
        if (tempInt > 1) {
            // The label's x is the padding plus the layout's top offset and diagonal length. It is
            // drawn only for two or more columns.
            float labelY = (this.padding + baseInset + diagonalStep);
            landingDimensionCanvas.drawAngleLabel(labelY, this.offsetY + viewPort.getTotalHeight() - viewPort.getMargin());
        }
    }

    private void addBarTotals(RailDimensionDrawer barDimensionCanvas) {
        double degrees = AppSettings.INSTANCE.getRotationDegrees();
        float angleWidth = MathUtils.angledOffset(viewPort.getThickness(), Math.toRadians(degrees / (double)2));
        // For one-stringer types the marker is shifted by the half-angle offset of the thickness;
        // for other types there is no shift.
        float halfWidth = (StairTypeChecks.isOneStringerType()
                ? angleWidth
                : 0.0f);
        // Bowstring is tested first, so it wins if both checks are true. One-stringer uses gap
        // plus thickness. Any other type uses the unit length.
        float barHeight = (StairTypeChecks.isBowstringType()
                ? MathUtils.verticalRise(viewPort.getRise(), AppSettings.INSTANCE.getSlopeRadians())
                : (StairTypeChecks.isOneStringerType()
                ? (viewPort.getGap() + viewPort.getThickness())
                : viewPort.getUnitLength()));
        int runCount = AppSettings.INSTANCE.getRowCount();
        if (runCount > 1) {
            float markerX = (this.padding + viewPort.getLeftOffset() + viewPort.getSpan() + halfWidth);
            float markerY = (viewPort.getLevel() + viewPort.getTopOffset() + barHeight);
            barDimensionCanvas.drawAngleLeft(markerX, markerY);
        }
    }

    public final void drawOverlays(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        RailDimensionDrawer barDimensionCanvas = new RailDimensionDrawer(this.viewPort, canvas, this.offsetY);
        // A second rail drawer, shifted down by the config's top margin, draws the side label and
        // spacing at half the padding.
        RailDimensionDrawer rise = new RailDimensionDrawer(this.viewPort, canvas, this.offsetY + viewPort.getTopMargin());
        rise.drawSideLabel(this.padding / (float)2);
        rise.drawSpacing(this.padding / (float)2);
        addBarTotals(barDimensionCanvas);
        LandingDimensionDrawer landingDimensionCanvas = new LandingDimensionDrawer(this.viewPort, canvas);
        landingDimensionCanvas.drawLandingLabel(this.padding, this.offsetY);
        landingDimensionCanvas.drawLandingWidth(this.padding, this.offsetY);
        addBarLabels(landingDimensionCanvas);
        LandingDimensionPainter dimensionCanvas = new LandingDimensionPainter(this.viewPort, canvas, this.offsetY);
        dimensionCanvas.drawSpanDimension(this.padding);
        // The top dimension needs at least one row and the baseline needs at least one column; the
        // span dimension is always drawn.
        if (AppSettings.INSTANCE.getRowCount() > 0) {
            dimensionCanvas.drawTopDimension(this.padding);
        }
        if (AppSettings.INSTANCE.getColumnCount() > 0) {
            dimensionCanvas.drawBaseline(this.padding);
        }
    }

    public final void drawTop(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawTitleBlock(canvas);
        drawLegendLine(canvas);
        drawFooterText(canvas);
        drawLabelRow(canvas);
    }

    public final void drawBottom(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawSeriesMarkers(canvas);
        drawSideLabels(canvas);
        drawAxisLine(canvas);
        // Overlays come last so the dimension marks paint over the shapes drawn before them.
        drawOverlays(canvas);
    }
}
