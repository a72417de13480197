/*
 * Draws a stair side view in layers: handrail lines, then stair sections set between
 * ValueChartLayout's labels and markers, then a span arc for layouts that are not stepped.
 * drawAxisLabels adds the dimension labels. The stairs geometry comes from BaseStairDrawer, and
 * the same offset goes to every helper so their y positions line up. drawChart and drawLabels only
 * forward to drawSeries and drawAxisLabels.
 */
package app.chart.draw.side;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.RailDimensionDrawer;
import app.chart.draw.RailDimensions;
import drawing.stairs.BaseStairDrawer;
import app.drawing.stairs4.HandrailDrawer;
import app.drawing.stairs4.StairSectionDrawer;
import chart.render.shaded.ArcDrawer;
import app.config.AppSettings;

/**
 * Draws layered stairs with offset elevations and handrails.
 */
public final class OffsetChartLayout extends BaseStairDrawer {

    /**
     * Vertical shift added to each y here and handed to every helper drawer.
     */
    private final float offset;

    /**
     * Initializes artboard and vertical offset.
     */
    public OffsetChartLayout(Context context, float offset) {

        super(context);

        this.offset = offset;
    }

    /**
     * Draws the arc when the layout is not stepped.
     */
    private void drawCaption(Canvas canvas) {

        // The arc is set up in every case but drawn only when the layout is not stepped.
        ArcDrawer arc =
                new ArcDrawer(getStairs());

        arc.setPosX(getMargin());
        arc.setPosY(offset + getStairs().getTopY());

        if (!AppSettings.INSTANCE.isSteppedLayout()) {
            // The arc spans the stairs' arc size from the margin.
            arc.drawSpan(canvas, getStairs().getArcSize());
        }
    }

    /**
     * Draws handrail background geometry.
     */
    public void drawBackground(Canvas canvas) {

        HandrailDrawer rail =
                new HandrailDrawer(getContext(), offset);

        // The back line is painted before the edge line, so the edge line lies on top.
        rail.drawBackLine(canvas);
        rail.drawEdgeLine(canvas);
    }

    /**
     * Draws main stair series and arcs.
     */
    public void drawSeries(Canvas canvas) {

        StairSectionDrawer body =
                new StairSectionDrawer(getContext(), offset);

        ValueChartLayout values =
                new ValueChartLayout(getContext(), offset);

        // Bottom labels go under the section body; the top labels, markers and caption are painted
        // after it, on top.
        values.drawBottomLabels(canvas);

        body.drawLabelBox(canvas);
        body.drawOuterLine(canvas);

        values.drawTopLabels(canvas);
        values.drawMarkers(canvas);

        drawCaption(canvas);
    }

    /**
     * Draws numeric dimension labels.
     */
    public void drawAxisLabels(Canvas canvas) {

        // Example: peak 300 and full 280 give 300; peak 200, full 280 and label width 20 give 260.
        float span = getStairs().getPeakHeight()
                > getStairs().getFullHeight()
                ? getStairs().getPeakHeight()
                : getStairs().getFullHeight()
                - getStairs().getLabelWidth();

        RailDimensionDrawer labels =
                new RailDimensionDrawer(getStairs(), canvas, offset);
        // The rise arrows go by the flights, one margin under the offset (getTopOffset is the
        // margin and the rise).
        RailDimensionDrawer rise = new RailDimensionDrawer(getStairs(), canvas, offset + getStairs().getTopMargin());

        AppSettings settings = AppSettings.INSTANCE;

        // The side label needs at least one series; the spacing label is always drawn.
        if (settings.getSeriesCount() > 0) {
            rise.drawSideLabel(getMargin() / 2);
        }

        rise.drawSpacing(getMargin() / 2);
        labels.drawNumberedLabel(getMargin() + span, 1);
        labels.drawTopLabel(getMargin());

        float arcOffset =
                getStairs().getLabelHeight()
                        + getStairs().getLabelGap();

        if (settings.getSeriesCount() > 2) {
            // Here the left angle label is placed from the arc size plus a label height and gap.
            labels.drawAngleLeft(
                    getMargin() + getStairs().getArcSize() + arcOffset,
                    getStairs().getTopY()
            );
        }

        // Example: label width 20, tick 5, label height 12 and gap 3 give 40, taken off the right
        // end of the full height.
        float totalOffset =
                getStairs().getLabelWidth()
                        + getStairs().getTickLength()
                        + getStairs().getLabelHeight()
                        + getStairs().getLabelGap();

        if (settings.getExtraCount() > 2) {
            labels.drawAngleRight(
                    getMargin()
                            + getStairs().getFullHeight()
                            - totalOffset,
                    getStairs().getBottomEdge()
                            - getStairs().getBottomOffset()
            );
        }

        RailDimensions rails = new RailDimensions(
                getStairs(),
                canvas,
                settings.isMirrored()
        );

        // The rail-bottom label ends the sequence at the margin and top line.
        rails.drawRailBottom(getMargin(), getStairs().getTopY());
    }

    public void drawChart(Canvas canvas) {
        drawSeries(canvas);
    }

    public void drawLabels(Canvas canvas) {
        drawAxisLabels(canvas);
    }
}
