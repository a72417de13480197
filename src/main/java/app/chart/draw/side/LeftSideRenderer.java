package app.chart.draw.side;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.TrackRenderer;
import app.chart.decor.TickDecoration;
import app.chart.highlight.ArrowPainter;
import chart.render.shaded.ShadedBarRenderer;
import app.chart.paint.CirclePainter;
import com.stairs.app.chart.draw.shape.ShapeArrowPainter;
import drawing.stairs.BaseStairDrawer;
import app.drawing.stairs4.StairSectionDrawer;
import app.config.AppSettings;

/**
 * Renderer for the front “left” panel of the chart.
 *
 * <p>This class composes all left‑side drawing relative to the panel
 * offset and chooses which parts are drawn from the current
 * {@link AppSettings}.</p>
 */
public final class LeftSideRenderer extends BaseStairDrawer {

    /**
     * Vertical offset of this panel; every y position below adds it, so one instance draws exactly
     * one panel.
     */
    private final float offset;

    /**
     * Creates a renderer for the on‑screen “front” panel.
     *
     * @param context context used for drawing and styling
     * @param offset panel offset inside the overall drawing area
     */
    public LeftSideRenderer(Context context, float offset) {
        super(context);
        this.offset = offset;
    }

    /**
     * Draws all components used by the left edge of the chart.
     *
     * @param canvas drawing target for the current frame
     */
    public void drawLeft(Canvas canvas) {

        // A new section drawer is made on each call and bound to the same offset, so its lines
        // match this panel's parts.
        StairSectionDrawer stairSystem = new StairSectionDrawer(getContext(), offset);

        // This is drawn first, so everything after it paints over the circles and the track.
        drawLeftContent(canvas);

        // Two-sided case: a positive start offset wins even when the end offset is also <= 0. The
        // series is drawn only when start <= 0 and end > 0.
        if (AppSettings.INSTANCE.isTwoSided()){
            if (AppSettings.INSTANCE.getStartOffset() > 0){
                drawLeftBarWithLabels(canvas, stairSystem);
            } else if(AppSettings.INSTANCE.getEndOffset() <= 0){
                drawLeftLabels(canvas, stairSystem);
            } else {
                drawLeftSeries(canvas);
            }
        } else {
            // One-sided case: the series needs both handrail ends to be positive. A zero or
            // negative end falls back to the arrow with the inner line.
            if (AppSettings.INSTANCE.getHandrailStart() > 0 &&
                    AppSettings.INSTANCE.getHandrailEnd() > 0) {
                drawLeftSeries(canvas);
            } else {

                drawLeftLabels(canvas, stairSystem);
            }
        }

        // These come after the variant branch, so the box, outline and numbers sit on top of it.
        // The shaded bars come before the numbers so the numbers stay visible.
        stairSystem.drawLabelBox(canvas);
        stairSystem.drawOuterLine(canvas);
        drawLeftValues(canvas);
        stairSystem.drawNumbers(canvas);
        stairSystem.drawBottomMarker(canvas);
        stairSystem.drawStepNumbers(canvas);
    }

    /**
     * Draws the segment circles and the panel track at the panel position.
     * Delegates to {@link CirclePainter} and {@link TrackRenderer}.
     */
    public void drawLeftContent(Canvas canvas) {
        CirclePainter segmentsCircle = new CirclePainter(getStairs());
        // The circles sit at the right end of the chart: margin plus chart width.
        segmentsCircle.setPosX(getChartWidthOffset());
        segmentsCircle.setPosY(offset + getStairs().getTopOffset());
        // A zero or negative segment count draws no circles. The track below is drawn either way.
        if (AppSettings.INSTANCE.getSegmentCount() > 0) {
            segmentsCircle.drawCircles(canvas, AppSettings.INSTANCE.getSegmentCount(), false);
        }

        // Baseline axis for the left panel (delegated to TrackRenderer)
        TrackRenderer track = new TrackRenderer(getStairs());
        track.setPosX(getMargin() + getStairs().getStepWidth() + getStairs().getUpperFlightLength());
        // The track uses the bare panel offset, without the top offset that the other parts add.
        track.setPosY(offset);
        track.drawPanel(canvas);
    }

    private float getChartWidthOffset() {
        return getStairs().getChartWidth() + getMargin();
    }

    /**
     * Draws the arrow sized by the arrow setting and, when given,
     * the inner line of the stair section.
     */
    private void drawLeftLabels(
            Canvas canvas, StairSectionDrawer stairSystem) {
        ArrowPainter innerArrow = new ArrowPainter(getStairs());
        innerArrow.setPosX(getMargin());
        innerArrow.setPosY(offset + getStairs().getTopOffset());
        innerArrow.drawArrowAt(canvas, AppSettings.INSTANCE.getArrowSize());
        if (stairSystem != null){
            stairSystem.drawInnerLine(canvas);
        }
    }

    /**
     * Draws the bottom arrow for the front step without labels.
     */
    private void drawLeftBar(Canvas canvas) {
        ArrowPainter innerArrow = new ArrowPainter(getStairs());
        innerArrow.setPosX(getMargin());
        innerArrow.setPosY(offset + getStairs().getTopOffset());
        innerArrow.drawArrowBottom(canvas);
    }

    /**
     * Draws the bottom arrow together with the pointer of the stair section.
     */
    private void drawLeftBarWithLabels(Canvas canvas, StairSectionDrawer stairSystem) {
        drawLeftBar(canvas);
        stairSystem.drawPointer(canvas);
    }

    /**
     * Draws the base arrow below the gap, followed by the title block and ticks.
     */
    private void drawLeftSeries(Canvas canvas) {

        ShapeArrowPainter innerArrow =
                new ShapeArrowPainter(
                        getStairs(), canvas
                );
        innerArrow.setPosX(getMargin());

        // Adding the gap height puts the base arrow below the gap. The title blocks drawn next
        // paint over it.
        innerArrow.setPosY(offset +
                getStairs().getTopOffset() + getStairs().getGapHeight());
        innerArrow.drawBaseArrow();
        drawLeftTitle(canvas);
    }

    /**
     * Draws the left “title” block plus paired lateral ticks.
     * Called from {@link #drawLeftSeries(Canvas)}.
     */
    private void drawLeftTitle(
            Canvas canvas) {

        float lateralOffset = getStairs().getInnerWidth()
                + getStairs().getLineGap();
        float firstRailOffset = 0;
        // Only type 4 extends the first block, while types 3 and 4 extend the second. Types up to
        // 2 draw two blocks of equal length.
        if (AppSettings.INSTANCE.getWinderCount() == 4) {
            firstRailOffset = getStairs().getHalfStep();
        }

        float secondRailOffset = 0;
        if (AppSettings.INSTANCE.getWinderCount() > 2) {
            secondRailOffset = getStairs().getBottomHeight() -
                    getStairs().getHalfStep();
        }

        TickDecoration railStart = new TickDecoration(
                getStairs(), canvas
        );

        railStart.setPosX(getMargin());
        // Each block starts its own length above offset + panelHeight - tickHeight, so both blocks
        // end there. E.g. type 4 with halfStep 5 and bottomHeight 20 gives extensions of 5 and 15.
        railStart.setPosY(offset +
                getStairs().getTotalHeight() -
                lateralOffset -
                getStairs().getTickHeight() -
                firstRailOffset);

        railStart.drawBlock(lateralOffset + firstRailOffset,
                getStairs().getBarWidth());

        // A block of barWidth that starts here ends at margin + chartWidth, the right edge of the
        // chart.
        railStart.setPosX(
                railStart.getPosX() + (getStairs().getChartWidth() - getStairs().getBarWidth()));
        // This raises the second block by the difference of the two extensions, so its end stays
        // level with the first. With 5 and 15 it moves up by 10.
        railStart.setPosY(
                railStart.getPosY() - (secondRailOffset - firstRailOffset));
        railStart.drawBlock(lateralOffset +
                secondRailOffset, getStairs().getBarWidth());
    }

    /**
     * Draws the shaded bars for the current stair type.
     */
    private void drawLeftValues(Canvas canvas) {
        ShadedBarRenderer leftBarRenderer = new ShadedBarRenderer(getStairs());
        leftBarRenderer.setPosX(getMargin());
        leftBarRenderer.setPosY(offset + getStairs().getTopOffset()
                + getStairs().getUpperFlightRise() - getStairs().getFlightHeight());
        leftBarRenderer.drawBars(canvas, AppSettings.INSTANCE.getWinderCount());
    }
}
