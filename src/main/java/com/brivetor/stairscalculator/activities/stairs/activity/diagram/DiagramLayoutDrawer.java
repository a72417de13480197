/*
 * Draws the plan-view annotations of a turned staircase onto a caller's canvas: beam, highlight
 * marks, arrow rows per flight, a base box mark and corner dimensions. The constructor builds one
 * ChartConfig, scales it by the total length and derives the shared inset and baseOffset. Each
 * public draw method then creates a fresh helper from that config, sets its X and Y from these
 * values and draws. The methods read no state from each other, so they can be called in any order,
 * but later calls paint over earlier ones.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.diagram;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.CornerDimensions;
import app.chart.BeamPainter;
import app.render.arrow.BoxRenderer;
import app.chart.highlight.ArrowPainter;
import app.chart.highlight.HighlightDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

public final class DiagramLayoutDrawer {

    private final Context context;
    private ChartConfig converter;

    /**
     * Left and top margin, twice the shared padding; e.g. padding 12 gives 24 px.
     */
    private float inset;
    /**
     * Vertical gap below the inset, 1.4 text heights; with text size 20 it is 28, and every label
     * row here starts at inset + baseOffset.
     */
    private float baseOffset;

    public DiagramLayoutDrawer(Context context) {
        this.context = context;
        converter = new ChartConfig(context);

        inset = ChartDefaults.AngleSource.getPadding() * 2f;
        ChartDefaults.AngleSource.getPadding();

        // Both axes take the same factor so the plan keeps its proportions; baseOffset is computed
        // after this, so its text size is read from the scaled config.
        float scale = AppSettings.INSTANCE.getTotalLength();
        converter.applyWidthScale(scale);
        converter.applyHeightScale(scale);

        baseOffset = converter.getTextSize() * 1.4f;
    }

    public final ChartConfig getConverter() {
        return converter;
    }

    //Beam
    public final void drawTopLabel(Canvas canvas) {

        BeamPainter topPainter = new BeamPainter(converter, canvas);

        /*Canvas Elhelyezés X tengely*/
        float position = this.inset + this.converter.getFlightLength();
        // The beam sits at the end of the first flight, measured from the inset.
        topPainter.setPosX(position);

        position = this.inset + this.baseOffset;
        topPainter.setPosY(position);
        topPainter.drawBeamSide(canvas);
    }

    public final void drawLeftLabel(Canvas canvas) {

        HighlightDrawer highlightDrawer = new HighlightDrawer(converter);

        // The lower-flight highlights start past the first tread and the gap.
        float position = this.inset + this.converter.getTreadDepth() + this.converter.getGapWidth();

        highlightDrawer.setPosX(position);
        position = this.inset + this.baseOffset;
        highlightDrawer.setPosY(position);

        highlightDrawer.drawHighlights(canvas, AppSettings.INSTANCE.getLowerFlightSteps());
    }

    public final void drawRightLabel(Canvas canvas) {

        HighlightDrawer highlightDrawer = new HighlightDrawer(this.converter);
        //konstruktorral adom a painternek a configot
        float position = this.inset + this.converter.getFlightLength() + this.converter.getLandingLength() - this.converter.getRailWidth();

        // The upper-flight highlights sit at the far end of flight plus landing, pulled back by
        // the rail width.
        highlightDrawer.setPosX(position);
        position = this.inset + this.baseOffset;
        highlightDrawer.setPosY(position);
        highlightDrawer.drawHighlights(canvas, AppSettings.INSTANCE.getUpperFlightSteps());
    }

    public final void drawBaseMark(Canvas canvas) {

        BoxRenderer box = new BoxRenderer(converter);
        box.setPosX(inset);
        box.setPosY(inset);
        box.drawDoubleBar(canvas);
    }

    public final void drawLeftDimension(Canvas canvas) {

        ArrowPainter painter = new ArrowPainter(converter);

        // The lower-flight arrows start one tread in, one gap width to the left of the highlights
        // placed by drawLeftLabel.
        float position = this.inset + this.converter.getTreadDepth();

        painter.setPosX(position);
        position = this.inset + this.baseOffset;
        painter.setPosY(position);

        painter.drawArrows(canvas, AppSettings.INSTANCE.getLowerFlightSteps());
    }

    public final void drawRightDimensions(Canvas canvas) {

        ArrowPainter painter = new ArrowPainter(converter);
        // Same end point as drawRightLabel, also pulled back by the gap width, the way the left
        // arrows sit one gap before their highlights.
        float position = this.inset + this.converter.getFlightLength() + this.converter.getLandingLength() - this.converter.getGapWidth() - this.converter.getRailWidth();

        painter.setPosX(position);
        position = this.inset + this.baseOffset;

        painter.setPosY(position);

        painter.drawArrows(canvas, AppSettings.INSTANCE.getUpperFlightSteps());

        // The end mark follows the upper-flight arrows and its shape comes from the top step type.
        painter.drawEndMark(canvas, AppSettings.INSTANCE.getTopStepType());
    }

    public final void drawDimensions(Canvas canvas) {
        CornerDimensions cornerDimensions = new CornerDimensions(this.converter, canvas);

        // Y for the left corner dimension, one row below the labels at inset + baseOffset; e.g.
        // inset 24 and baseOffset 28 give 80.
        float corners = this.inset + this.baseOffset * 2;

        cornerDimensions.drawCornerBottom(this.inset);
        cornerDimensions.drawCornerTop(this.inset);
        cornerDimensions.drawCornerSide(this.inset);
        cornerDimensions.drawCornerRight(this.inset);
        cornerDimensions.drawCornerLeft(this.inset, corners);

        cornerDimensions.drawCornerBase(inset, inset + baseOffset);
    }
}
