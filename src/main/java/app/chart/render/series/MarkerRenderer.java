/*
 * Paints a plan-style stair view: a beam, markers at the inner corner, optional radial wedges with
 * labels, and type-specific decoration chosen by ChartTypeDispatcher. The constructor derives
 * margin, marker size and base size from ChartDefaults and AppSettings.INSTANCE, and writes the
 * base size into the stair model before anything is drawn. drawMarkers is the single public entry
 * and paints in order beam, markers, wedges, then decoration.
 */
package app.chart.render.series;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.BeamPainter;
import chart.render.dispatch.ChartTypeDispatcher;
import app.drawing.marker.MarkerDrawer;
import app.render.sector.WedgeRenderer;
import app.chart.overlay.geometry.Dimensions;
import drawing.stairs.BaseStairDrawer;

import org.jetbrains.annotations.NotNull;

/** Draws the beam, markers, wedges and type-specific elements of the stair drawing. */
public final class MarkerRenderer extends BaseStairDrawer {

    private Dimensions dimensions;
    /**
     * Serves as the vertical origin in place of a top offset; at construction it is two
     * AngleSource values, half the margin set below.
     */
    private float markerSize;
    private float baseSize;

    public MarkerRenderer(@NotNull Context context) {
        super(context);
        this.markerSize = ChartDefaults.AngleSource.getValue() * 2f;
        // Set before Dimensions is built, so the dimensions get this margin: an AngleSource of 10
        // gives margin 40 and marker size 20.
        setMargin(ChartDefaults.AngleSource.getValue() * 4);
        this.dimensions = new Dimensions(getMargin(), markerSize);
        // The beam's width (stair width, space between flights, riser and nosing) scaled by 1.4,
        // e.g. (36 + 0 + 0.7 + 0.7) × 1.4 = 52.36, becomes both the bar width and the label
        // height of the stairs.
        this.baseSize = (AppSettings.INSTANCE.getStairWidth() + AppSettings.INSTANCE.getSpaceBetweenFlights()
                + AppSettings.INSTANCE.getRiserThickness() + AppSettings.INSTANCE.getNosing()) * 1.4f;
        getStairs().setBarWidth(baseSize);
        getStairs().setLabelHeight(baseSize);
    }

    private void drawMarkerLines(@NotNull Canvas canvas) {
        WedgeRenderer wedge = new WedgeRenderer(getStairs());
        float left = getMargin() + getStairs().getStairWidth() + getStairs().getGapSize();
        float top = markerSize + getStairs().getStairWidth() + getStairs().getGapSize();
        wedge.drawRadialWedges(left, top, canvas);
        wedge.drawRotatedLabel(left, top, canvas);
        wedge.drawCenteredLabel(left, top, canvas);
    }

    private void drawMarkerBase(@NotNull Canvas canvas) {
        BeamPainter beam = new BeamPainter(getStairs(), canvas);
        beam.setPosX(getMargin());
        beam.setPosY(markerSize);
        beam.drawBeam();
    }

    private void drawMarkerDecor(@NotNull Canvas canvas, boolean decor) {
        new ChartTypeDispatcher(getStairs(), canvas, dimensions, decor)
                .drawCurrentType(baseSize, false);
    }

    public void drawMarkers(@NotNull Canvas canvas) {
        drawMarkerBase(canvas);
        float left = getMargin() + getStairs().getStairWidth() + getStairs().getGapSize();
        float top = markerSize + getStairs().getStairWidth() + getStairs().getGapSize();
        new MarkerDrawer(getStairs()).draw(canvas, left, top,
                AppSettings.INSTANCE.getWinderCount());
        // Wedges and their labels are painted only with a positive highlight count; the decoration
        // after them runs in every case, passing the mirror flag.
        if (AppSettings.INSTANCE.getHighlightCount() > 0) {
            drawMarkerLines(canvas);
        }
        drawMarkerDecor(canvas, AppSettings.INSTANCE.isMirrorEnabled());
    }
}
