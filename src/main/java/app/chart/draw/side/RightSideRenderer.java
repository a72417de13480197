package app.chart.draw.side;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.RailDimensions;
import app.chart.TrackRenderer;
import app.chart.decor.TickDecoration;
import app.chart.highlight.ArrowPainter;
import chart.render.shaded.ShadedBarRenderer;
import app.stairs.planner.chart.parts.marks.ShadowTextRenderer;
import com.stairs.app.chart.draw.shape.ShapeArrowPainter;
import drawing.stairs.BaseStairDrawer;
import app.drawing.stairs4.HandrailDrawer;
import app.config.AppSettings;

/**
 * Renderer for the “behind” (right) panel of the chart.
 *
 * <p>This class follows the layout of {@link LeftSideRenderer} for the
 * opposite side of the stair model, using its own offsets.</p>
 */
public final class RightSideRenderer extends BaseStairDrawer {

    /**
     * Creates a renderer for the logical “behind” panel.
     *
     * @param context context used for drawing and styling
     * @param offset panel offset inside the overall drawing area
     */
    public RightSideRenderer(Context context, float offset) {
        super(context);
        this.offset = offset;
    }

    /**
     * Vertical offset of this panel; it is added to every y position.
     */
    private final float offset;


    /**
     * Draws the shadow text at the right end and the horizontal track bar.
     */
    public void drawRightContent(Canvas canvas) {
        ShadowTextRenderer handrailEndText =
                new ShadowTextRenderer(getStairs());
        // The x position sits rightInset short of the chart's right end (margin + chartWidth).
        handrailEndText.setPosX(
                getMargin() + getStairs().getChartWidth() - getStairs().getRightInset()
        );
        handrailEndText.setPosY(
                offset +
                        getStairs().getTopOffset() +
                        getStairs().getBottomHeight() +
                        getStairs().getGapHeight());
        handrailEndText.drawShadowText(canvas, getStairs().getShadowOffset());

        TrackRenderer railBar = new TrackRenderer(getStairs());
        railBar.setPosX(getMargin());
        railBar.setPosY(offset);
        railBar.drawHorizontalBar(canvas, getStairs().getLabelSpacing());
    }

    public void drawRight(Canvas canvas) {
        // A new handrail drawer is made on each call and bound to the same offset as this panel.
        HandrailDrawer handrail = new HandrailDrawer(getContext(), offset);
        // This uses the same triage as the left panel: a start offset > 0 wins, then an end offset
        // <= 0, and otherwise the tick blocks are drawn. In the one-sided case, both handrail ends
        // must be positive to get the blocks.
        if (AppSettings.INSTANCE.isTwoSided()){

            if (AppSettings.INSTANCE.getStartOffset() > 0){
                handrail.drawFrontMarker(canvas);
                drawRightBar(canvas);

            } else if(AppSettings.INSTANCE.getEndOffset() <= 0){
                handrail.drawSideLine(canvas);
                drawRightLabels(canvas);
            } else {
                drawRightValues(canvas);
            }
        } else {
            if (AppSettings.INSTANCE.getHandrailStart() > 0 && AppSettings.INSTANCE.getHandrailEnd() > 0) {
                drawRightValues(canvas);
            } else {
                handrail.drawSideLine(canvas);
                drawRightLabels(canvas);
            }
        }
        // Drawn after the variant parts, so the shadow text, track bar and lines below paint over
        // them. The dimension labels come last and stay on top.
        drawRightContent(canvas);
        drawRightTitle(canvas);
        // The lower flight comes down from the lowest winder, the winders' rise below the upper
        // flight's foot.
        HandrailDrawer flight = new HandrailDrawer(getContext(), offset + getStairs().getWinderRise());
        flight.drawEdgeLine(canvas);
        flight.drawBackLine(canvas);
        handrail.drawNumberLabel(canvas);
        drawRightSeries(canvas);
        drawRightSeriesLabels(canvas, handrail);
    }

    /**
     * Draws the top arrow of the right panel.
     */
    private void drawRightLabels(Canvas canvas) {
        ArrowPainter arrow = new ArrowPainter(getStairs());
        arrow.setPosX(getMargin());
        arrow.setPosY(offset + getStairs().getTopOffset());
        arrow.drawArrowTop(canvas);
    }

    /**
     * Draws the side arrow below the gap.
     */
    private void drawRightBar(Canvas canvas) {
        ArrowPainter innerArrow =
                new ArrowPainter(getStairs());
        innerArrow.setPosX(getMargin());
        innerArrow.setPosY(offset + getStairs().getTopOffset() +
                getStairs().getGapHeight());
        innerArrow.drawArrowSide(canvas);
    }

    /**
     * Draws the pair of tick blocks for the right side, with offsets
     * controlled by the inversion setting and the stair type.
     */
    private void drawRightValues(Canvas canvas) {

        // Inversion trades halfStep between the start and the length. Without inversion the start
        // is halfStep lower; with it the block is halfStep longer. Either way the block ends at
        // offset + gapHeight + topOffset + halfStep, plus the type extension.
        float arrowStepY = getStairs().getGapHeight();

        // Without inversion the blocks start half a step lower.
        if (!AppSettings.INSTANCE.isInverted()) {
            arrowStepY += getStairs().getHalfStep();
        }

        float arrowOffsetY = offset + arrowStepY;

        float innerTopHandrail = getStairs().getTopOffset();

        // Inverted stair mode shifts the top handrail by half a step.
        if (AppSettings.INSTANCE.isInverted()) {
            innerTopHandrail += getStairs().getHalfStep();
        }

        float barTickTopRailTop = 0;

        // Type 4 lengthens the first block by halfStep, and types 3 and 4 lengthen the second by
        // bottomHeight - halfStep. E.g. with halfStep 5 and bottomHeight 20, type 4 gives 5 and
        // 15, and type 3 gives 0 and 15.
        if (AppSettings.INSTANCE.getWinderCount() == 4) {
            barTickTopRailTop = getStairs().getHalfStep();
        }

        float barTickTopRailBottom = 0;

        if (AppSettings.INSTANCE.getWinderCount() > 2) {
            barTickTopRailBottom = getStairs().getBottomHeight() - getStairs().getHalfStep();
        }

        TickDecoration barTickTopRail = new TickDecoration(
                getStairs(), canvas
        );

        barTickTopRail.setPosX(getMargin());
        barTickTopRail.setPosY(arrowOffsetY);


        barTickTopRail.drawBlock(innerTopHandrail + barTickTopRailTop,
                getStairs().getBarWidth());

        // Shifting right makes a barWidth block end at margin + chartWidth. The y position is
        // kept, so both blocks start at the same height.
        barTickTopRail.setPosX(barTickTopRail.getPosX() +
                (getStairs().getChartWidth() - getStairs().getBarWidth()));

        barTickTopRail.drawBlock(
                innerTopHandrail + barTickTopRailBottom,
                getStairs().getBarWidth());
    }

    /**
     * Draws the top arrow below the bottom height and gap.
     */
    private void drawRightTitle(Canvas canvas) {
        ShapeArrowPainter topArrow =
                new ShapeArrowPainter(
                        getStairs(), canvas
                );
        topArrow.setPosX(getMargin());

        // This is placed below the bottom height and the gap, at the same y as the shadow text in
        // drawRightContent.
        topArrow.setPosY(offset +
                getStairs().getTopOffset() +
                getStairs().getBottomHeight() + getStairs().getGapHeight());
        topArrow.drawTopArrow();
    }

    /**
     * Draws the stacked shaded bars for the current stair type.
     */
    private void drawRightSeries(Canvas canvas) {


        ShadedBarRenderer rightBarRenderer = new ShadedBarRenderer(getStairs());
        rightBarRenderer.setPosX(getMargin());
        rightBarRenderer.setPosY(offset + getStairs().getTopOffset()
                + getStairs().getUpperFlightRise() - getStairs().getFlightHeight());
        rightBarRenderer.drawStackedBars(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    private void drawRightSeriesLabels(Canvas canvas, HandrailDrawer handrail) {
        handrail.drawDimensions(canvas);

        // The shadowed flag comes from the current settings and is read on each call.
        RailDimensions dimensions = new RailDimensions(getStairs(), canvas, AppSettings.INSTANCE.isShadowed());
        dimensions.drawRailStep(getMargin(), getStairs().getTopOffset(), 2);
        // The rail corner is drawn only for stair type 3.
        if (AppSettings.INSTANCE.getWinderCount() == 3) {
            dimensions.drawRailCorner(getMargin(), getStairs().getTopOffset());
        }
    }
}
