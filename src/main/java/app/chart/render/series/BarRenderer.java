/*
 * Paints the same beam, marker, arrow and highlight layout as the area variant, but adds the
 * flight gap (getGapSize) to every coordinate past the first flight and adds radial wedges at the
 * inner corner. Helpers are built on each call from getStairs() and AppSettings.INSTANCE, and
 * topOffset is the only stored state. drawLegendSeries paints the base layers in a fixed order and
 * ends with the stringer outline. drawBarSeries and drawLineSeries place the lower-flight
 * highlight and the arrow body.
 */
package app.chart.render.series;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.chart.BeamPainter;
import app.drawing.marker.MarkerDrawer;
import app.chart.highlight.ArrowPainter;
import app.chart.highlight.HighlightDrawer;
import app.render.sector.WedgeRenderer;
import drawing.stairs.BaseStairDrawer;
import drawing.stairs.stringer.StairFrameDrawer;

import org.jetbrains.annotations.NotNull;

/** Draws the beam, markers, wedges, arrows and highlights of the stair drawing. */
public final class BarRenderer extends BaseStairDrawer {

    /**
     * Fixed at construction as 1.5 margins, e.g. 30 for a margin of 20.
     */
    private final float topOffset;

    public BarRenderer(@NotNull Context context) {
        super(context);
        this.topOffset = getMargin() * 1.5f;
    }

    private void drawBackground(@NotNull Canvas canvas) {
        BeamPainter beam = new BeamPainter(getStairs(), canvas);
        beam.setPosX(getMargin());
        beam.setPosY(topOffset);
        beam.drawBeam();
    }

    private void drawGrid(@NotNull Canvas canvas) {
        // Wedges share the markers' anchor: margin 20, width 100, gap 10 and top offset 30 put
        // both at (130, 140).
        new WedgeRenderer(getStairs()).drawRadialWedges(
                getMargin() + getStairs().getStairWidth() + getStairs().getGapSize(),
                topOffset + getStairs().getStairWidth() + getStairs().getGapSize(), canvas);
    }

    private void drawBarLabels(@NotNull Canvas canvas) {
        HighlightDrawer highlight = new HighlightDrawer(getStairs());
        highlight.setPosX(getMargin() + getStairs().getStairWidth()
                + getStairs().getGapSize() - getStairs().getNosing());
        highlight.setPosY(topOffset);
        highlight.drawHighlight(canvas, AppSettings.INSTANCE.getNumberTreadsSecond());
    }

    private void drawPointLabels(@NotNull Canvas canvas) {
        ArrowPainter arrow = new ArrowPainter(getStairs());
        arrow.setPosX(getMargin() + getStairs().getStairWidth()
                + getStairs().getGapSize() - getStairs().getNosing() - getStairs().getDepth());
        arrow.setPosY(topOffset);
        arrow.drawArrowUp(canvas, AppSettings.INSTANCE.getBeamCount());
        arrow.drawArrowDown(canvas, AppSettings.INSTANCE.getOrientation());
    }

    private void drawTickLabels(@NotNull Canvas canvas) {
        new MarkerDrawer(getStairs()).draw(canvas,
                getMargin() + getStairs().getStairWidth() + getStairs().getGapSize(),
                topOffset + getStairs().getStairWidth() + getStairs().getGapSize(),
                AppSettings.INSTANCE.getWinderCount());
    }

    public void drawBarSeries(@NotNull Canvas canvas) {
        HighlightDrawer highlight = new HighlightDrawer(getStairs());
        highlight.setPosX(getMargin() + getStairs().getStairWidth()
                + getStairs().getGapSize());
        // Two gaps down rather than one, so this highlight starts one gap below the wedge anchor:
        // y 150 with the numbers above.
        highlight.setPosY(topOffset + getStairs().getStairWidth()
                + getStairs().getGapSize() * 2);
        highlight.drawHighlight(canvas, AppSettings.INSTANCE.getNumberTreadsFourth());
    }

    public void drawLineSeries(@NotNull Canvas canvas) {
        ArrowPainter arrow = new ArrowPainter(getStairs());
        arrow.setPosX(getMargin() + getStairs().getStairWidth()
                + getStairs().getGapSize() + getStairs().getDepth() + getStairs().getNosing());
        arrow.setPosY(topOffset + getStairs().getStairWidth()
                + getStairs().getGapSize() * 2);
        arrow.drawArrowBody(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    /**
     * Wedges are painted after the markers and before the arrows and highlights, so those later
     * layers cover them where they overlap; the outline goes last, on top of everything.
     */
    public void drawLegendSeries(@NotNull Canvas canvas) {
        StairFrameDrawer frame = new StairFrameDrawer(getContext());
        drawBackground(canvas);
        drawTickLabels(canvas);
        drawGrid(canvas);
        drawPointLabels(canvas);
        drawBarLabels(canvas);
        frame.drawStringerOutline(canvas);
    }
}
