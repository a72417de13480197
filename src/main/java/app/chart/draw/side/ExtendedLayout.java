/*
 * Builds a side view from the stairs geometry that BaseStairDrawer supplies through getStairs and
 * getMargin, plus separate renderers that get the same context and offset. Every y drawn here is
 * shifted by offset. drawAllLayers picks an icon, then either the right-side helper series or a
 * plain base bar, from AppSettings counts and the stepped flag. drawBarsAndLines and
 * drawLineSeries add handrail lines and section outlines over the right and left content.
 * drawScale places the dimension labels. drawGrid, drawColumns, drawAxis and drawLabels only
 * forward to these four methods.
 */
package app.chart.draw.side;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.RailDimensionDrawer;
import app.chart.draw.RailDimensions;
import drawing.stairs.BaseStairDrawer;
import app.drawing.stairs4.HandrailDrawer;
import app.drawing.stairs4.StairSectionDrawer;
import app.chart.TrackRenderer;
import app.main.core.drawing.elements.labels.IconLabelRenderer;
import app.main.core.drawing.elements.labels.IconTextRenderer;
import app.chart.highlight.ArrowPainter;
import chart.render.shaded.CenteredTextRenderer;
import app.config.AppSettings;

/**
 * Builds a composite side-view visualization from several stair elements.
 */
public final class ExtendedLayout extends BaseStairDrawer {

    /**
     * Vertical shift added to the y of every element and passed to the helper drawers.
     */
    private final float offset;

    /**
     * Creates an overlay layout with a vertical offset.
     */
    public ExtendedLayout(Context context, float offset) {

        super(context);

        this.offset = offset;
    }

    /**
     * Forwards to drawIconTop; drawAllLayers calls it in the stepped and the plain branches.
     */
    private void drawMiddleIcon(Canvas canvas) {
        drawIconTop(canvas);
    }

    private void drawIconTop(Canvas canvas) {

        IconLabelRenderer icon = new IconLabelRenderer(getStairs());

        icon.setPosX(getMargin());
        // The icon and the overlay share the stairs' top line, shifted by offset.
        icon.setPosY(offset + getStairs().getTopY());

        icon.drawIcon(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    private void drawIconBottom(Canvas canvas) {

        IconTextRenderer text = new IconTextRenderer(getStairs());

        text.setPosX(getMargin());
        // The icon text sits one inner gap below the top line.
        text.setPosY(offset + getStairs().getTopY() + getStairs().getInnerGap());

        text.drawIconText(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    /**
     * Forwards to drawIconBottom; used in the stepped branch when label count is above zero.
     */
    private void drawIconSide(Canvas canvas) {
        drawIconBottom(canvas);
    }

    private void drawHelperSeries(Canvas canvas) {
        // A new RightSideRenderer is built on each call with this offset.
        new RightSideRenderer(getContext(), offset).drawRightContent(canvas);
    }

    private void drawBottomBand(Canvas canvas) {

        ArrowPainter arrow = new ArrowPainter(getStairs(), canvas);

        arrow.setPosX(getMargin());
        // The head sits a band height plus the inner gap below the top; the tail in drawTopBand
        // sits only the inner gap below it.
        arrow.setPosY(offset + getStairs().getTopY()
                + getStairs().getBandHeight()
                + getStairs().getInnerGap());

        arrow.drawArrowHead();
    }

    private void drawTopBand(Canvas canvas) {

        ArrowPainter arrow = new ArrowPainter(getStairs(), canvas);

        arrow.setPosX(getMargin());
        arrow.setPosY(offset + getStairs().getTopY() + getStairs().getInnerGap());

        arrow.drawArrowTail();
    }

    private void drawOverlay(Canvas canvas) {

        CenteredTextRenderer overlay = new CenteredTextRenderer(getStairs());

        overlay.setPosX(getMargin());
        overlay.setPosY(offset + getStairs().getTopY());

        overlay.drawCenteredText(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    /**
     * Returns null and draws nothing; the branches that call it leave the icon out.
     */
    private Void drawNothing() {
        return null;
    }

    /**
     * Draws the base axis and track.
     */
    public void drawBase(Canvas canvas) {

        TrackRenderer base = new TrackRenderer(getStairs());

        base.setPosX(getMargin());
        base.setPosY(offset);

        // The bar starts at the margin and runs the stairs' full height in length.
        base.drawHorizontalBar(canvas, getStairs().getFullHeight());
    }

    /**
     * Draws the right-side content and the handrail lines.
     */
    public void drawBarsAndLines(Canvas canvas) {

        // The lower flight comes down from the lowest winder, the winders' rise below the upper
        // flight's foot.
        HandrailDrawer rail = new HandrailDrawer(getContext(), offset + getStairs().getWinderRise());

        // Helper series come before the handrail lines, so the lines are painted over them.
        drawHelperSeries(canvas);

        rail.drawEdgeLine(canvas);
        rail.drawBackLine(canvas);
    }

    /**
     * Draws the left-side content and the section outlines.
     */
    public void drawLineSeries(Canvas canvas) {

        StairSectionDrawer header = new StairSectionDrawer(getContext(), offset);

        // Left content is drawn before the label box and outline, which then overlay it.
        new LeftSideRenderer(getContext(), offset).drawLeftContent(canvas);

        header.drawLabelBox(canvas);
        header.drawOuterLine(canvas);
    }

    /**
     * Draws all visual layers, including labels,
     * background elements and bottom overlays.
     */
    public void drawAllLayers(Canvas canvas) {

        drawTopBand(canvas);

        AppSettings settings = AppSettings.INSTANCE;

        if (settings.isSteppedLayout()) {

            // Stepped: label count above 0 gives the bottom icon text, else upper count above 0
            // gives no icon, else the top icon. Example: label 0, upper 2 gives no icon. Not
            // stepped: any middle or lower count gives no icon.
            if (1 == (settings.getLabelCount() > 0 ? 1 : 0)) {
                drawIconSide(canvas);
            } else if (1 != (settings.getUpperCount() <= 0 ? 1 : 0)) {
                drawNothing();
            } else {
                drawMiddleIcon(canvas);
            }

        } else if (settings.getMiddleCount() > 0 || settings.getLowerCount() > 0) {
            drawNothing();
        } else {
            drawMiddleIcon(canvas);
        }

        // With extra count above 0 the helper series takes the place of the base bar.
        if (settings.getExtraCount() > 0) {
            drawHelperSeries(canvas);
        } else {
            drawBase(canvas);
        }

        // Overlay text and the bottom arrow come last, above everything before them.
        drawOverlay(canvas);
        drawBottomBand(canvas);
    }

    /**
     * Draws axis labels.
     */
    public void drawScale(Canvas canvas) {

        // Example: peak 300 and full 280 give 300; with peak 200, full 280 and label width 20,
        // span is 280 - 20 = 260.
        float span = getStairs().getPeakHeight() > getStairs().getFullHeight()
                ? getStairs().getPeakHeight()
                : getStairs().getFullHeight() - getStairs().getLabelWidth();

        RailDimensionDrawer labels =
                new RailDimensionDrawer(getStairs(), canvas, offset);
        // The rise arrows go by the flights, one margin under the offset (getTopOffset is the
        // margin and the rise).
        RailDimensionDrawer rise = new RailDimensionDrawer(getStairs(), canvas, offset + getStairs().getTopMargin());

        AppSettings settings = AppSettings.INSTANCE;

        // The side label needs at least one series; the spacing label below is always drawn.
        if (settings.getSeriesCount() > 0) {
            rise.drawSideLabel(getMargin() / 2);
        }

        rise.drawSpacing(getMargin() / 2);
        labels.drawNumberedLabel(getMargin() + span, 1);
        labels.drawTopLabel(getMargin());

        float level = getStairs().getLabelHeight() + getStairs().getLabelGap();

        // The left angle label needs more than two series.
        if (settings.getSeriesCount() > 2) {
            labels.drawAngleLeft(
                    getMargin() + getStairs().getStartOffset() + level,
                    getStairs().getTopY()
            );
        }

        // Example: label width 20, tick 5, label height 12 and gap 3 give 40, taken off the right
        // end.
        float shift = getStairs().getLabelWidth()
                + getStairs().getTickLength()
                + getStairs().getLabelHeight()
                + getStairs().getLabelGap();

        if (settings.getExtraCount() > 2) {
            labels.drawAngleRight(
                    getMargin() + getStairs().getFullHeight() - shift,
                    getStairs().getBottomEdge() - getStairs().getBottomOffset()
            );
        }

        RailDimensions rails = new RailDimensions(
                getStairs(),
                canvas,
                settings.isMirrored()
        );

        rails.drawRailStep(
                getMargin(),
                getStairs().getTopY(),
                4
        );

        // The corner is added only when column count is above 4.
        if (settings.getColumnCount() > 4) {
            rails.drawRailCorner(getMargin(), getStairs().getTopY());
        }
    }

    public void drawGrid(Canvas canvas) {
        drawBarsAndLines(canvas);
    }

    public void drawColumns(Canvas canvas) {
        drawLineSeries(canvas);
    }

    public void drawAxis(Canvas canvas) {
        drawAllLayers(canvas);
    }

    public void drawLabels(Canvas canvas) {
        drawScale(canvas);
    }
}
