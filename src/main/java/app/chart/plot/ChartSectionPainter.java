package app.chart.plot;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.TrackRenderer;
import app.chart.decor.BarShadow;
import app.chart.decor.ShadowPath;
import app.chart.decor.SlopeShadow;
import app.chart.draw.RailDimensionDrawer;
import app.chart.draw.layout.LabelPainter;
import app.chart.labels.AxisLabelPainter;
import app.config.AppSettings;
import app.util.MathUtils;
import chart.render.shaded.ArcDrawer;
import chart.render.shaded.CenteredTextRenderer;
import chart.render.slanted.SlantedBarRenderer;
import drawing.stairs.BaseStairDrawer;
import app.chart.gauge.DetailDrawer;

/**
 * ChartSectionPainter coordinates drawing of the chart section elements.
 */
public final class ChartSectionPainter extends BaseStairDrawer {

    /** Cached anchor Y position computed from layout metrics. */
    private final float anchorY;
    /** Vertical offset applied to positions. */
    private final float offset;
    /** Cached width depending on the stair type. */
    private final float labelWidth;

    /**
     * Create a painter bound to context and chart layout dimensions.
     *
     * @param context drawing context used for resources and metrics
     * @param offset vertical offset applied to positions
     */
    public ChartSectionPainter(Context context, float offset) {
        super(context);
        this.offset = offset;
        // Both cached values are fixed at construction. Types above 2 narrow the label by the
        // inset and move the anchor down one row shift.
        this.labelWidth = AppSettings.instance.getWinderCount() > 2 ? getStairs().getFlightWidth() - getStairs().getInsetWidth() : getStairs().getFlightWidth();
        this.anchorY = AppSettings.instance.getWinderCount() > 2 ? getStairs().getFirstRowHeight() + getStairs().getRowShift() : getStairs().getFirstRowHeight();
    }

    /**
     * Render a top-title row with slope shadowing and mirrored rendering.
     *
     * @param canvas target canvas for drawing
     */
    private void drawTitleRow(Canvas canvas) {
        TrackRenderer trackerRenderer = new TrackRenderer(getStairs());
        SlopeShadow shadowRenderer = new SlopeShadow(getStairs());
        shadowRenderer.setPosX(getMargin());
        shadowRenderer.setPosY(offset + getStairs().getTotalHeight() - getStairs().getTopInset());

        canvas.save();
        // Translating and then mirroring about the margin maps x to lowerWidth + 2·margin − x.
        // With margin 10 and width 300, x 10 lands at 310 and x 50 at 270.
        canvas.translate(getStairs().getLowerWidth(), 0);
        canvas.scale(-1, 1, shadowRenderer.getPosX(), 0);
        shadowRenderer.drawSlope(canvas, getStairs().getLowerFlightRise());
        // The offset bar is drawn in the same mirrored frame as the slope; restore ends that
        // frame.
        trackerRenderer.drawOffsetBar(canvas, getMargin(), offset);
        canvas.restore();
    }

    /**
     * Draw side labels for axis and header annotations.
     *
     * @param canvas canvas used to render labels
     */
    private void drawSideLabels(Canvas canvas) {
        AxisLabelPainter painter = new AxisLabelPainter(getContext(), getStairs(), offset);
        painter.drawInside(canvas, getMargin(), getStairs().getFirstRowHeight());
        painter.drawCenter(canvas, getMargin(), getStairs().getFirstRowHeight() + getStairs().getSecondRowHeight());
    }

    /**
     * Draw separator text between sections.
     *
     * @param canvas canvas used to render separator
     */
    private void drawSeparator(Canvas canvas) {
        CenteredTextRenderer renderer = new CenteredTextRenderer(getStairs());
        renderer.setPosX(getMargin());
        renderer.setPosY(offset + getStairs().getFirstRowHeight());
        renderer.drawCentered(canvas, AppSettings.instance.getWinderCount());
    }

    /**
     * Render the arc row.
     *
     * @param canvas canvas used to render units row
     */
    private void drawUnitRow(Canvas canvas) {
        ArcDrawer arcPainter = new ArcDrawer(getStairs());
        arcPainter.setPosX(getMargin() + getStairs().getFlightWidth() + getStairs().getArcOffset());
        arcPainter.setPosY(offset + getStairs().getFirstRowHeight() + getStairs().getSecondRowHeight());
        arcPainter.drawArcs(canvas, AppSettings.instance.getLowerStepCount());
    }

    /**
     * Draw right-side tick markers for the top-title row.
     *
     * @param canvas canvas used to render ticks
     */
    private void drawRightTicks(Canvas canvas) {
        SlantedBarRenderer slantedBarPainter = new SlantedBarRenderer(getStairs());
        slantedBarPainter.setPosX(getMargin() + getStairs().getLowerWidth());
        slantedBarPainter.setPosY(
                offset + getStairs().getTotalHeight() - getStairs().getRowShift() - getStairs().getTopInset() + getStairs().getPadding());

        canvas.save();
        // Mirroring about the bar's own position keeps its anchor fixed and flips the drawing
        // direction.
        canvas.scale(-1, 1, slantedBarPainter.getPosX(), slantedBarPainter.getPosY());
        // Draws one more bar than the lower step count.
        slantedBarPainter.drawSlanted(canvas, AppSettings.instance.getLowerStepCount() + 1, true);
        canvas.restore();
    }

    /**
     * Draw left-side tick markers.
     *
     * @param canvas canvas used to render ticks
     */
    private void drawLeftTicks(Canvas canvas) {
        SlantedBarRenderer slantedBarPainter = new SlantedBarRenderer(getStairs());
        slantedBarPainter.setPosX(getMargin() + labelWidth - getStairs().getMarkerGap());
        slantedBarPainter.setPosY(offset + anchorY - getStairs().getRowShift() + getStairs().getPadding());

        // Types above 2 draw one extra tick.
        int i = AppSettings.instance.getUpperStepCount();
        slantedBarPainter.drawSlanted(
                canvas, AppSettings.instance.getWinderCount() > 2 ? i + 1 : i);
    }

    /**
     * Render the middle portion of the painter including title and units.
     *
     * @param canvas canvas used for drawing the middle row
     */
    public void drawMiddle(Canvas canvas) {
        drawTitleRow(canvas);
        drawRightTicks(canvas);
        drawUnitRow(canvas);
    }

    /**
     * Render footer elements such as shadows and panels.
     *
     * @param canvas canvas used for drawing footer
     */
    private void drawFooter(Canvas canvas) {
        ShadowPath shadowDrawer = new ShadowPath(getStairs());
        shadowDrawer.setPosX(getMargin() + labelWidth);
        shadowDrawer.setPosY(
                offset + anchorY + (getStairs().getPadding() + getStairs().getSpacing() + getStairs().getStrokeWidth()));

        int i = AppSettings.instance.getLowerStepCount();
        // The shadow shape needs at least one lower step; the panel below is always drawn.
        if (i > 0) {
            shadowDrawer.drawShape(canvas, anchorY, false);
        }

        TrackRenderer shadowRenderer = new TrackRenderer(getStairs());
        shadowRenderer.setPosX(getMargin() + getStairs().getFlightWidth() + getStairs().getSecondaryOffset());
        shadowRenderer.setPosY(offset);
        shadowRenderer.drawPanel(canvas);
    }

    /**
     * Render the footer, the left ticks and the details.
     *
     * @param canvas canvas used for drawing
     */
    public void drawBottom(Canvas canvas) {
        // The details are drawn last, over the footer and ticks.
        DetailDrawer detailDrawer = new DetailDrawer(getContext(), offset);
        drawFooter(canvas);
        drawLeftTicks(canvas);
        detailDrawer.drawDetails(canvas);
    }

    /**
     * Render the bar shadow below the first row.
     *
     * @param canvas canvas used for drawing the note
     */
    private void drawNote(Canvas canvas) {
        // The start moves down by headerOffset and the length shrinks by it, so the end is
        // independent of stair type.
        float headerOffset = AppSettings.instance.getWinderCount() > 2 ? getStairs().getRowShift() : 0f;
        BarShadow shadowPainter = new BarShadow(getStairs());
        shadowPainter.setPosX(getMargin() + getStairs().getFlightWidth() / 2);
        shadowPainter.setPosY(offset + getStairs().getFirstRowHeight() + headerOffset + getStairs().getPadding());
        shadowPainter.drawBar(canvas, getStairs().getSecondRowHeight() - headerOffset + getStairs().getSpacing());
    }

    /**
     * Render summary elements including side labels and separator.
     *
     * @param canvas canvas used for drawing summary
     */
    public void drawSummary(Canvas canvas) {
        drawSideLabels(canvas);
        drawNote(canvas);
        drawSeparator(canvas);
    }

    /**
     * Draw the angle dimensions on both sides.
     *
     * @param numberingPainter painter used to draw connectors
     */
    private void drawConnectors(RailDimensionDrawer numberingPainter) {
        float offsetAngle =
                MathUtils.shiftAtAngle(
                        getStairs().getStrokeWidth(), Math.toRadians((double) AppSettings.instance.getAngle() / 2));
        // This must match the sum used for the footer shadow's Y in drawFooter.
        float padding = getStairs().getPadding() + getStairs().getSpacing() + getStairs().getStrokeWidth();

        int i = AppSettings.instance.getLowerStepCount();
        // Each angle dimension needs more than one step on its side.
        if (i > 1) {
            numberingPainter.drawAngleLeft(
                    getMargin() + getStairs().getFlightWidth() + offsetAngle, getStairs().getFirstRowHeight() + padding);
        }

        i = AppSettings.instance.getUpperStepCount();
        if (i > 1) {
            numberingPainter.drawAngleRight(
                    getMargin() + getStairs().getLowerWidth() - numberingPainter.computeTotalLength(),
                    getStairs().getTotalHeight() - getStairs().getTopInset());
        }
    }

    /**
     * Render the dimensions, markers and connectors.
     *
     * @param canvas canvas used for drawing all elements
     */
    public void drawAll(Canvas canvas) {
        // Uses the content width when it exceeds the total width, otherwise the total width less
        // the edge offset. For example, 320 against 300 gives 320, and 280 gives 300 minus the
        // edge offset. Equal widths take the second branch.
        float rightEdge =
                getStairs().getContentWidth() > getStairs().getTotalWidth()
                        ? getStairs().getContentWidth()
                        : getStairs().getTotalWidth() - getStairs().getEdgeOffset();

        RailDimensionDrawer numberingPainter = new RailDimensionDrawer(getStairs(), canvas, offset);

        if (AppSettings.instance.getLowerStepCount() > 0) {
            numberingPainter.drawSideLabel(getMargin() / 2);
        }

        numberingPainter.drawSpacing(getMargin() / 2);
        // Placed 4 dp in from the right edge.
        numberingPainter.drawNumberedLabel(getMargin() + rightEdge - getStairs().dpToPx(4f), 0);
        numberingPainter.drawTopLabel(getMargin());

        drawMarkers(
                canvas, AppSettings.instance.isReversed(), rightEdge);
        drawMarkerLabels(canvas);
        drawConnectors(numberingPainter);
    }

    /**
     * Draw marker bars and extra elements.
     *
     * @param canvas canvas used for drawing markers
     * @param reverse passed on to the label painter
     * @param stairTop the right coordinate of the stair area
     */
    private void drawMarkers(Canvas canvas, boolean reverse, float stairTop) {
        LabelPainter labelPainter =
                new LabelPainter(getStairs(), canvas, offset, reverse);
        BarRenderer barPainter =
                new BarRenderer(getStairs(), canvas, offset);

        float leftEdge = getMargin();

        // The side label is drawn only for types above 4, at one row shift; drawMarkerLabels uses
        // the second row height minus one row shift.
        if (AppSettings.instance.getWinderCount() > 4) {
            labelPainter.drawSideLabel(leftEdge + getStairs().getFlightWidth() / 2, getStairs().getRowShift(), getStepSize());
        }

        // The right edge computed in drawAll is passed as stairTop.
        barPainter.drawExtraBars(leftEdge, stairTop, getStepSize());
    }

    /**
     * Draw labels associated with the main markers.
     *
     * @param canvas canvas used for drawing marker labels
     */
    private void drawMarkerLabels(Canvas canvas) {
        LabelPainter labelPainter =
                new LabelPainter(getStairs(), canvas, offset, AppSettings.instance.isReversed());
        BarRenderer barPainter =
                new BarRenderer(getStairs(), canvas, offset);

        float leftEdge = getMargin();
        float bottomY = getStairs().getSecondRowHeight();

        if (AppSettings.instance.getWinderCount() > 4) {
            labelPainter.drawSideLabel(leftEdge + getStairs().getFlightWidth() / 2, bottomY - getStairs().getRowShift(), getStepSize());
        }

        barPainter.drawMainBars(leftEdge, getStepSize());
    }

    public void drawTrailing(Canvas canvas) {
        drawBottom(canvas);
    }
}
