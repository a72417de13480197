/*
 * Draws the side view of a turned staircase onto a caller's canvas: the lower flight outline,
 * tread and riser shapes, the upper flight outline, step numbers, arcs and dimension labels. The
 * constructor scales one ChartConfig by the total length and stores its top offset in
 * ChartDefaults.AngleSource as the flight height. Every private step builds its own painter from
 * that config and places it from inset, topOffset and config lengths. drawDetails and drawFront
 * group the steps, and the builder calls drawDetails first so the front parts paint over the back
 * ones.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.diagram;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.LandingDimensionDrawer;
import app.chart.TrackRenderer;
import chart.render.shaded.ArcDrawer;
import app.chart.label.TextLabelPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.StairSettingsCheck;
import com.brivetor.stairscalculator.activities.stairs.activity.drawing.sideview.DimensionLabeler;

public final class DiagramPartsDrawer {

    private final Context context;
    /**
     * Transparent space above the drawing, chosen by the caller; every Y position here is measured
     * from it.
     */
    private final float topOffset;

    private float inset;
    private ChartConfig converter;

    public DiagramPartsDrawer(Context context, float topOffset) {

        this.context = context;
        this.topOffset = topOffset;

        ChartConfig config = new ChartConfig(context);
        converter = config;
        inset = ChartDefaults.AngleSource.getPadding() * 2f;
        // One factor for both axes keeps the side view in proportion.
        float scale = AppSettings.INSTANCE.getTotalLength();

        converter.applyWidthScale(scale);
        converter.applyHeightScale(scale);
        // Writes the scaled top offset into shared static state, so other code reading
        // ChartDefaults.AngleSource sees this view's flight height; it runs after scaling, so the
        // stored value is the scaled one.
        ChartDefaults.AngleSource.setFlightHeight(converter.getTopOffset());
    }

    public final ChartConfig getConverter() {
        return this.converter;
    }

    private void drawFrontPanel(Canvas canvas) {

        StairOutlinePainter outline = new StairOutlinePainter(this.converter);

        outline.setPosX(this.inset);
        // This is the bottom edge of the flight.
        float bottom = this.topOffset + this.converter.getTopOffset();

        outline.setPosY(bottom);
        outline.drawOutline(canvas, AppSettings.INSTANCE.getLowerFlightSteps());

        TrackRenderer renderer = new TrackRenderer(this.converter);

        renderer.setPosX(this.inset);
        renderer.setPosY(this.topOffset);
        // The horizontal bar spans the full chart width along the top offset line.
        renderer.drawHorizontalBar(canvas, this.converter.getChartWidth());
    }

    private void drawBackPanel(Canvas canvas) {

        RiserPainter painter = new RiserPainter(this.converter);

        // Anchored at the far end of flight plus landing; RiserPainter then moves its cursor left
        // from here.
        painter.setPosX(this.inset + this.converter.getFlightLength() + this.converter.getLandingLength());
        painter.setPosY(this.topOffset + this.converter.getBottomInset() + this.converter.getLandingTop());
        painter.drawOutline(canvas, AppSettings.INSTANCE.getUpperFlightSteps());

        TrackRenderer renderer = new TrackRenderer(this.converter);

        // The back panel is placed at the right edge of the chart width.
        renderer.setPosX(this.inset + this.converter.getChartWidth());
        renderer.setPosY(this.topOffset);
        renderer.drawPanel(canvas);
    }

    private void drawRailing(Canvas canvas) {
        AppSettings settings = AppSettings.INSTANCE;
        // The text moves one text height down only when the lower flight has steps; with 0 steps
        // it stays on the rise line and hasSteps is false.
        float textShift = 0.0f;
        if (settings.getLowerFlightSteps() > 0) {
            textShift = this.converter.getTextSize();
        }

        TextLabelPainter painter = new TextLabelPainter(this.converter);

        painter.setPosX(this.inset + this.converter.getTreadDepth());
        // Y is one riser above the bottom edge of the flight, plus the text shift.
        painter.setPosY(this.topOffset + this.converter.getTopOffset() - this.converter.getRiserHeight() + textShift);
        boolean hasSteps;
        if (settings.getLowerFlightSteps() > 0) {
            hasSteps = true;
        } else {
            hasSteps = false;
        }

        // The numbers come from the lower turn step count; the lower flight count only decides the
        // shift and the flag.
        painter.drawStepLabels(canvas, settings.getLowerTurnSteps(), hasSteps);
    }

    private void drawLeftEdge(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(this.converter);
        // Coordinates
        float inset = this.inset;
        float inset1 = this.converter.getTreadDepth();
        arcDrawer.setPosX(inset + inset1);
        float topOffset = this.topOffset;
        float topOffset1 = this.converter.getTopOffset();
        float posY = topOffset
                + topOffset1
                - this.converter.getRiserHeight();

        // The arcs start at the same point as the railing labels, one tread in and one riser above
        // the flight bottom.
        arcDrawer.setPosY(posY);
        // Draws arcs for the lower-flight step count with the flag false, where drawLabel passes
        // true for the upper flight.
        ArcDrawer.drawArcs$default(arcDrawer, canvas, AppSettings.INSTANCE.getLowerFlightSteps(), false, 4, null);
    }

    private void drawTreadShading(Canvas canvas) {
        TreadPainter painter = new TreadPainter(this.converter, canvas);
        // The tread shading here and the riser face in drawHandrail share this anchor, the end of
        // the first flight less gap and rail at the landing top; keep both in step when moving
        // one.
        painter.setPosX(this.inset + this.converter.getFlightLength() - this.converter.getGapWidth() - this.converter.getRailWidth());
        painter.setPosY(this.topOffset + this.converter.getBottomInset() + this.converter.getLandingTop());
        painter.drawTread(canvas);
    }

    private void drawHandrail(Canvas canvas) {
        TreadPainter painter = new TreadPainter(this.converter, canvas);
        painter.setPosX(this.inset + this.converter.getFlightLength() - this.converter.getGapWidth() - this.converter.getRailWidth());
        painter.setPosY(this.topOffset + this.converter.getBottomInset() + this.converter.getLandingTop());
        painter.drawRiserFace(canvas);
    }

    private void drawTextLabel(Canvas canvas) {
        TextLabelPainter painter = new TextLabelPainter(this.converter);

        // Same X as the upper arcs in drawLabel, so the numbers line up with them.
        painter.setPosX(
                this.converter.getFlightLength()
                        + this.converter.getLandingLength()
                        - this.converter.getRailWidth()
                        - this.converter.getGapWidth()
                        + this.inset
        );

        painter.setPosY(
                this.topOffset
                        + this.converter.getBottomInset() + this.converter.getLandingTop()
                        - this.converter.getRiserHeight()
                        + this.converter.getTextSize()
        );

        // Numbers the upper turn steps with the flag false, so no lower-flight shift applies.
        painter.drawStepLabels(canvas, AppSettings.INSTANCE.getUpperTurnSteps(), false);
    }

    private void drawLabel(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(this.converter);

        float posX = this.converter.getFlightLength()
                + this.converter.getLandingLength()
                - this.converter.getGapWidth()
                - this.converter.getRailWidth()
                + this.inset;
        arcDrawer.setPosX(posX);
        float topOffset = this.topOffset
                + this.converter.getBottomInset() + this.converter.getLandingTop()
                - this.converter.getRiserHeight();
        arcDrawer.setPosY(topOffset);

        AppSettings settings = AppSettings.INSTANCE;
        boolean ready = new StairSettingsCheck().getReady();
        // When the settings check reports ready, one arc fewer than the upper-flight steps is
        // drawn; e.g. 5 steps give 4 arcs, otherwise 5.
        int riserCount = ready ? settings.getUpperFlightSteps() - 1 : settings.getUpperFlightSteps();
        arcDrawer.drawArcs(canvas, riserCount, true);

    }

    public final void drawFront(Canvas canvas) {

        // The tread shading is drawn first, so the front panel, labels, arcs and riser face
        // painted after it lie on top of it.
        this.drawTreadShading(canvas);
        this.drawFrontPanel(canvas);
        this.drawRailing(canvas);
        this.drawLeftEdge(canvas);
        this.drawHandrail(canvas);
    }

    public final void drawDetails(Canvas canvas) {

        // StairDiagramBuilder calls this before drawFront, so these back parts end up beneath the
        // front ones.
        this.drawBackPanel(canvas);
        this.drawLabel(canvas);
        this.drawTextLabel(canvas);
        this.drawDimensions(canvas);
    }

    public final void drawDimensions(Canvas canvas) {

        // The labeler is anchored at topOffset plus the bottom inset; its totalHeight later places
        // the angle label.
        DimensionLabeler labeler = new DimensionLabeler(this.converter, canvas, this.topOffset + this.converter.getBottomInset());
        labeler.drawAll(this.inset);

        LandingDimensionDrawer landing = new LandingDimensionDrawer(this.converter, canvas);
        landing.drawLandingLabel(this.inset, this.topOffset);
        landing.drawLandingWidth(this.inset, this.topOffset);

        AppSettings settings = AppSettings.INSTANCE;
        // The angle label needs more than two lower-flight steps; with 0 to 2 steps it is left
        // out.
        if (settings.getLowerFlightSteps() > 2) {
            // X is the inset plus the labeler's total height, and Y is the bottom edge of the
            // flight.
            float angleX = this.inset + labeler.totalHeight();
            float angleY = this.topOffset;
            angleY = angleY + this.converter.getTopOffset();
            landing.drawAngleLabel(angleX, angleY);
        }
    }
}
