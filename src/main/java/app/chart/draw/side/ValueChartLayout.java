/*
 * Draws a stair side view in two variants from one stairs geometry. drawPrimary shows handrail
 * lines, and drawSecondary shows the section body. leftOffset is fixed in the constructor by stair
 * type and sets the start of the beam, the labels and the circles. Both variants choose their
 * middle element with the same stepped test and AppSettings counts, then draw fixed closing steps.
 * drawTopLabels, drawBottomLabels and drawMarkers are public, so OffsetChartLayout can place them
 * around its own section body. drawTitled and drawPlain only forward to the two variants.
 */
package app.chart.draw.side;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.RailDimensions;
import drawing.stairs.BaseStairDrawer;
import app.drawing.stairs4.HandrailDrawer;
import app.drawing.stairs4.StairSectionDrawer;
import app.chart.BeamPainter;
import app.chart.TrackRenderer;
import app.chart.decor.BlockDecoration;
import app.chart.paint.CirclePainter;
import app.chart.paint.DividerPainter;
import app.stairs.planner.chart.parts.marks.ShadowTextRenderer;
import app.config.AppSettings;
import app.stairs.types.StairTypeChecks;

/**
 * Draws value stairs, handrails and support structures.
 */
public final class ValueChartLayout extends BaseStairDrawer {

    private final float topOffset;

    /**
     * Arc size for U-shaped stairs, else the start offset; it is set once and read by the beam,
     * the labels and the circles.
     */
    private final float leftOffset;

    /**
     * Creates drawer and computes horizontal start position.
     */
    public ValueChartLayout(Context context, float topOffset) {

        super(context);

        this.topOffset = topOffset;

        leftOffset = StairTypeChecks.isUShapedType()
                ? getStairs().getArcSize()
                : getStairs().getStartOffset();
    }

    /**
     * Draws horizontal value bar segment.
     */
    private void drawValueRow(Canvas canvas, float value, boolean shade) {

        BeamPainter beams = new BeamPainter(getStairs(), canvas);

        beams.setPosX(getMargin());
        beams.setPosY(topOffset + getStairs().getTopY());
        // The beam runs right from the margin, with leftOffset as its start.
        beams.drawBeamRight(value, shade, leftOffset);
    }

    /**
     * Draws optional highlighted blocks.
     */
    private void drawHighlight(Canvas canvas) {

        BlockDecoration blocks = new BlockDecoration(getStairs(), canvas);

        blocks.setPosX(getMargin());
        blocks.setPosY(topOffset + getStairs().getTopY());

        // Blocks are drawn only when extra count is above zero.
        if (AppSettings.INSTANCE.getExtraCount() > 0) {
            BlockDecoration.drawBarsAt(blocks, getStairs().getBarHeight(), false, 0.0F, 6, null);
        }
    }

    /**
     * Draws top labels and horizontal reference bar.
     */
    public void drawTopLabels(Canvas canvas) {

        ShadowTextRenderer labels = new ShadowTextRenderer(getStairs());

        // The shadow labels start a label height left of leftOffset and sit one inner gap below
        // the top line.
        labels.setPosX(getMargin() + leftOffset - getStairs().getLabelHeight());
        labels.setPosY(topOffset + getStairs().getTopY() + getStairs().getInnerGap());

        labels.drawShadowText(canvas, getStairs().getStepCount());

        TrackRenderer rail = new TrackRenderer(getStairs());

        rail.setPosX(getMargin());
        rail.setPosY(topOffset);

        // The reference bar runs the full height from the margin at topOffset itself, not at the
        // top line.
        rail.drawHorizontalBar(canvas, getStairs().getFullHeight());
    }

    /**
     * Draws bottom reference panel and series markers.
     */
    public void drawBottomLabels(Canvas canvas) {

        CirclePainter points = new CirclePainter(getStairs());

        points.setPosX(leftOffset + getMargin());
        points.setPosY(topOffset + getStairs().getTopY());

        AppSettings settings = AppSettings.INSTANCE;

        // Circles are skipped when the series count is zero or less.
        if (settings.getSeriesCount() > 0) {
            points.drawCircles(canvas, settings.getSeriesCount(), false);
        }

        TrackRenderer rail = new TrackRenderer(getStairs());

        // The panel stands where the upper flight reaches the top floor.
        rail.setPosX(getMargin() + (StairTypeChecks.isUShapedType() ? getStairs().getHeightOffset() : getStairs().getBoxSize())
                + getStairs().getUpperFlightLength() + getStairs().getBandWidth() + getStairs().getBandPadding());
        // The panel's y is the top margin below topOffset, not the top line.
        rail.setPosY(topOffset + getStairs().getTopMargin());

        rail.drawPanel(canvas);
    }

    /**
     * Draws primary stair side body and structural offsets.
     */
    public void drawPrimary(Canvas canvas) {

        HandrailDrawer rail = new HandrailDrawer(getContext(), topOffset);

        // Top labels and markers are painted before the handrail pieces that overlay them.
        drawTopLabels(canvas);
        drawMarkers(canvas);

        AppSettings settings = AppSettings.INSTANCE;

        if (settings.isSteppedLayout()) {

            // Stepped: label count above 0 gives the front marker, else upper count 0 or less
            // gives the side line, else the top dimension. Not stepped: the top dimension needs
            // both middle and lower counts above 0, else the side line.
            if (1 == (settings.getLabelCount() > 0 ? 1 : 0)) {
                rail.drawFrontMarker(canvas);
            } else if (1 == (settings.getUpperCount() <= 0 ? 1 : 0)) {
                rail.drawSideLine(canvas);
            } else {
                rail.drawTopDimension(canvas);
            }

        } else {

            if (settings.getMiddleCount() > 0 && settings.getLowerCount() > 0) {
                rail.drawTopDimension(canvas);
            } else {
                rail.drawSideLine(canvas);
            }
        }

        rail.drawEdgeLine(canvas);
        rail.drawBackLine(canvas);
        rail.drawNumberLabel(canvas);

        // The same HandrailDrawer is passed on, so its dimensions use this topOffset.
        drawSeriesLabels(canvas, rail);
    }

    /**
     * Draws secondary stair body, arcs and highlighted additions.
     */
    public void drawSecondary(Canvas canvas) {

        StairSectionDrawer body =
                new StairSectionDrawer(getContext(), topOffset);

        drawBottomLabels(canvas);

        // One unshaded beam, a label height long.
        drawValueRow(canvas, getStairs().getLabelHeight(), false);

        AppSettings settings = AppSettings.INSTANCE;

        if (settings.isSteppedLayout()) {

            // Same choice as in drawPrimary: pointer, inner line or highlight blocks.
            if (1 == (settings.getLabelCount() > 0 ? 1 : 0)) {
                body.drawPointer(canvas);
            } else if (1 == (settings.getUpperCount() <= 0 ? 1 : 0)) {
                body.drawInnerLine(canvas);
            } else {
                drawHighlight(canvas);
            }

        } else {

            if (settings.getMiddleCount() > 0 && settings.getLowerCount() > 0) {
                drawHighlight(canvas);
            } else {
                body.drawInnerLine(canvas);
            }
        }

        // These closing steps run in every branch, over the chosen middle element.
        body.drawLabelBox(canvas);
        body.drawOuterLine(canvas);
        body.drawNumbers(canvas);
        body.drawBottomMarker(canvas);
        body.drawStepNumbers(canvas);
    }

    /**
     * Draws divider markers.
     */
    public void drawMarkers(Canvas canvas) {

        DividerPainter lines = new DividerPainter(getStairs(), canvas);

        lines.setPosX(getMargin());
        lines.setPosY(topOffset + getStairs().getTopY());

        // Example: with extra count 1 and label height 12 the divider gets -12 as its second
        // argument; with 0 it gets 0.
        float inset = AppSettings.INSTANCE.getExtraCount() > 0
                ? getStairs().getLabelHeight()
                : 0f;

        lines.drawDivider(0f, -inset, true, false);
    }

    /**
     * Draws dimension labels around series panel.
     */
    private void drawSeriesLabels(Canvas canvas, HandrailDrawer rail) {

        rail.drawDimensions(canvas);

        RailDimensions rails = new RailDimensions(
                getStairs(),
                canvas,
                AppSettings.INSTANCE.isMirrored()
        );

        // The rail-bottom label uses the margin and the top line, without topOffset.
        rails.drawRailBottom(getMargin(), getStairs().getTopY());
    }

    public void drawTitled(Canvas canvas) {
        drawPrimary(canvas);
    }

    public void drawPlain(Canvas canvas) {
        drawSecondary(canvas);
    }
}
