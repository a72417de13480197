/*
 * Places the dimension marks of the rail view on a shared canvas, reading lengths from the
 * ChartConfig and shown values from AppSettings.settings. Each draw method sets the single
 * ArrowPainter's x and y and then draws a tick, a label or a rotated angle text. A vertical base
 * given at construction shifts every mark, so one drawer serves one vertical placement. The
 * compute methods return lengths and draw nothing.
 */
package app.chart.draw;

import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.chart.draw.layout.AxisLayout;
import app.chart.ArrowPainter;
import app.util.MathUtils;
import app.ui.util.DecimalFormats;
import app.ui.util.StringUtils;
import java.text.DecimalFormat;

/** Draws rail dimension annotations. */
public final class RailDimensionDrawer {

    private final ChartConfig converter;
    private final ArrowPainter drawing;
    /**
     * Vertical base added to each mark's y; drawNumberedLabel and drawSideLabel sit exactly on it.
     */
    private final float offset;
    private final Canvas canvas;
    private final DecimalFormat degreeFormat;
    private final float inset;

    public RailDimensionDrawer(ChartConfig convert, Canvas canvas, float offset) {
        this.converter = convert;
        this.canvas = canvas;
        this.offset = offset;
        this.drawing = new ArrowPainter(convert, canvas);
        this.degreeFormat = DecimalFormats.createPlainFormat();
        // Tick offsets are cut by 7 when mirrored: 2f - inset is scale(2) or scale(-5).
        this.inset = AppSettings.settings.isMirrored() ? 7f : 0f;
    }

    /**
     * Rail height plus run offset, passed with the settings ratio to MathUtils.tanOffset.
     */
    private float computeStepOffset() {
        return MathUtils.tanOffset(converter.getRailHeight() + converter.getRunOffset(), AppSettings.settings.getRatio());
    }

    public float computeRailHeight() {
        // Fits what is left of the total height after the step offset, with the same settings
        // ratio as the offset.
        return MathUtils.fitStep(converter.getTotalHeight() - computeStepOffset(), AppSettings.settings.getRatio());
    }

    public void drawTopLabel(float x) {
        drawing.setPosX(x);
        drawing.setPosY(offset + converter.getMarginTop());
        drawing.drawBigLabel(converter.getLowerStairLength(),
                drawing.getMetrics().resolve(AppSettings.settings.getLowerStairLength()), converter.scale(19f));
    }

    public void drawDoubleHeight(float x) {
        drawing.setPosX(x);
        drawing.setPosY(offset + converter.getMarginTop());
        // Both the drawn length and the shown value are doubled: twice the config's inset against
        // twice the tread length.
        drawing.drawBigLabel(converter.getInset() * 2,
                drawing.getMetrics().resolve(AppSettings.settings.getTreadLength() * 2), converter.scale(19f));
    }

    public void drawSpacing(float x) {
        drawing.setPosX(x);
        // The lower flight's rise, from one gap under its top (the landing or the first winder) down.
        drawing.setPosY(offset + converter.getFlightHeight() - converter.getLowerFlightRise() + converter.getTickGap());
        drawing.drawSmallTick(converter.getLowerFlightRise(),
                drawing.getMetrics().resolve(AppSettings.settings.getTotalRiseLower()), converter.scale(2f - inset));
    }

    public void drawNumberedLabel(float x, int index) {
        // Index 0 gets offset 18, every other index 3; when mirrored, index 0 gives scale(11) and
        // index 2 gives scale(-4).
        var height = index == 0 ? 18f : 3f;
        drawing.setPosX(x + ChartDefaults.INSTANCE.getMargin());
        drawing.setPosY(offset);
        drawing.drawSmallTick(converter.getMarginTop(),
                drawing.getMetrics().resolve(AppSettings.settings.getRiserHeight()), converter.scale(height - inset));
    }

    public void drawBottomLabel(float x) {
        drawing.setPosX(x);
        drawing.setPosY(offset + converter.getMarginTop());
        // The label spans the box size and the upper flight length together.
        drawing.drawBigLabel(converter.getBoxSize() + converter.getUpperFlightLength(),
                drawing.getMetrics().resolve(AppSettings.settings.getUpperStairLength()), converter.scale(19f));
    }

    public void drawSideLabel(float x) {
        drawing.setPosX(x);
        drawing.setPosY(offset);
        drawing.drawSmallTick(converter.getUpperFlightRise(),
                drawing.getMetrics().resolve(AppSettings.settings.getTotalRiseUpper()), converter.scale(2f - inset));
    }

    public void drawAngleLeft(float x, float y) {
        drawing.setPosX(x);
        drawing.setPosY(offset + y - converter.scale(6f));
        canvas.save();
        // The rotation turns about the anchor, which sits scale(6) above offset plus y, so the
        // label tilts with the slope.
        canvas.rotate(-AppSettings.settings.getAngleOfStairs(), drawing.getPosX(), drawing.getPosY());
        drawing.drawAngleLabel(converter.scale(60f),
                StringUtils.toDotDecimal(degreeFormat.format(Float.valueOf(AppSettings.settings.getAngleOfStairs()))) + "°",
                converter.scale(16f));
        canvas.restore();
    }

    public void drawAngleRight(float x, float y) {
        drawing.setPosX(x);
        drawing.setPosY(offset + y - converter.scale(6f));
        canvas.save();
        // With the shift applied first, the pivot posX + scale(60) in the shifted coordinates is
        // the anchor in the unshifted ones, so the label turns the other way about the same anchor
        // as drawAngleLeft.
        canvas.translate(converter.scale(-60f), 0f);
        canvas.rotate(AppSettings.settings.getAngleOfStairs(), drawing.getPosX() + converter.scale(60f), drawing.getPosY());
        drawing.drawAngleLabel(converter.scale(60f),
                StringUtils.toDotDecimal(degreeFormat.format(Float.valueOf(AppSettings.settings.getAngleOfStairs()))) + "°",
                converter.scale(16f));
        canvas.restore();
    }

    public float computeTotalLength() {
        var layout = new AxisLayout(converter);
        // A new AxisLayout is built on every call; the total is its top offset plus its diagonal
        // length.
        return layout.computeTopOffset() + layout.computeDiagonalLength();
    }

    public float computeRunLength() {
        var runLength = converter.getHeightRise() / (float) Math.tan(Math.toRadians(AppSettings.settings.getAngleOfStairs()));
        // Here the base height stands where the landing drawer's measureRun adds width and left
        // margin.
        return converter.getBaseHeight() + converter.getRunDepth() + runLength;
    }
}
