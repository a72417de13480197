/*
 * Paints one stair layout onto an Android Canvas by placing helper painters (beam, markers,
 * arrows, highlights and frame outline) at coordinates taken from the inherited margin and stair
 * geometry. Each helper is built fresh on every call from getStairs() and AppSettings.INSTANCE, so
 * topOffset is the only state the class keeps. drawAreaAll paints the base layers in a fixed order
 * and ends with the frame outline. The public drawAreaSeries and drawAreaLabels paint the lower
 * elements on their own, and the remaining public methods forward to these three.
 */
package app.chart.render.series;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.chart.BeamPainter;
import app.drawing.marker.MarkerDrawer;
import app.chart.highlight.ArrowPainter;
import app.chart.highlight.HighlightDrawer;
import drawing.stairs.BaseStairDrawer;
import drawing.stairs.stringer.StairFrameDrawer;

import org.jetbrains.annotations.NotNull;

/** Draws the beam, markers, arrows and highlights of the stair drawing. */
public final class AreaRenderer extends BaseStairDrawer {

    /**
     * Vertical origin for every element, fixed at construction as 1.5 margins (a margin of 20
     * gives 30); it is final, so later margin changes do not move it.
     */
    private final float topOffset;

    public AreaRenderer(@NotNull Context context) {
        super(context);
        this.topOffset = getMargin() * 1.5f;
    }

    private void drawAreaBackground(@NotNull Canvas canvas) {
        BeamPainter beam = new BeamPainter(getStairs(), canvas);
        beam.setPosX(getMargin());
        beam.setPosY(topOffset);
        beam.drawBeam();
    }

    private void drawAreaBase(@NotNull Canvas canvas) {
        HighlightDrawer highlight = new HighlightDrawer(getStairs());
        // Right edge of the stair width pulled back by the nosing: margin 20, width 100 and nosing
        // 2 put the highlight at x 118.
        highlight.setPosX(getMargin() + getStairs().getStairWidth() - getStairs().getNosing());
        highlight.setPosY(topOffset);
        highlight.drawHighlight(canvas, AppSettings.INSTANCE.getNumberTreadsSecond());
    }

    private void drawAreaHighlight(@NotNull Canvas canvas) {
        ArrowPainter arrow = new ArrowPainter(getStairs());
        // The arrows sit one depth further left than the highlight: with depth 25 and the numbers
        // above, x is 93.
        arrow.setPosX(getMargin() + getStairs().getStairWidth() - getStairs().getDepth()
                - getStairs().getNosing());
        arrow.setPosY(topOffset);
        arrow.drawArrowUp(canvas, AppSettings.INSTANCE.getBeamCount());
        arrow.drawArrowDown(canvas, AppSettings.INSTANCE.getOrientation());
    }

    private void drawAreaTicks(@NotNull Canvas canvas) {
        // Markers are anchored at the inner corner, one stair width right of and below the origin,
        // e.g. (120, 130) for margin 20, width 100 and top offset 30.
        new MarkerDrawer(getStairs()).draw(canvas,
                getMargin() + getStairs().getStairWidth(),
                topOffset + getStairs().getStairWidth(),
                AppSettings.INSTANCE.getWinderCount());
    }

    public void drawAreaSeries(@NotNull Canvas canvas) {
        HighlightDrawer highlight = new HighlightDrawer(getStairs());
        highlight.setPosX(getMargin() + getStairs().getStairWidth());
        highlight.setPosY(topOffset + getStairs().getStairWidth());
        highlight.drawHighlight(canvas, AppSettings.INSTANCE.getNumberTreadsFourth());
    }

    public void drawAreaLabels(@NotNull Canvas canvas) {
        ArrowPainter arrow = new ArrowPainter(getStairs());
        arrow.setPosX(getMargin() + getStairs().getStairWidth() + getStairs().getDepth()
                + getStairs().getNosing());
        arrow.setPosY(topOffset + getStairs().getStairWidth());
        arrow.drawArrowBody(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    /**
     * Later steps paint over earlier ones where they overlap, so the frame outline, drawn last
     * even though its drawer is built first, ends up on top.
     */
    public void drawAreaAll(@NotNull Canvas canvas) {
        StairFrameDrawer frame = new StairFrameDrawer(getContext());
        drawAreaBackground(canvas);
        drawAreaTicks(canvas);
        drawAreaHighlight(canvas);
        drawAreaBase(canvas);
        frame.drawStringerOutline(canvas);
    }


    // ChartLabelRenderer and GridImageRenderer call these, in the order StringerRenderer paints.
    public void drawBackground(@NotNull Canvas canvas) {
        drawAreaLabels(canvas);
    }

    public void drawArea(@NotNull Canvas canvas) {
        drawAreaSeries(canvas);
    }

    public void drawAreas(@NotNull Canvas canvas) {
        drawAreaSeries(canvas);
    }

    public void drawBorder(@NotNull Canvas canvas) {
        drawAreaAll(canvas);
    }

    public void drawOutline(@NotNull Canvas canvas) {
        drawAreaAll(canvas);
    }

    /** The config, margin and top offset are all set by the constructor. */
    public void prepare() {
    }
}
