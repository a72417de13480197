/*
 * Places the dimension marks of a stair profile on a shared canvas: stair lengths, nosing, tread
 * thickness, the three flight rises and the stair angle. Each draw method sets the single
 * ArrowPainter's x and y, then draws a tick, a label or a rotated angle text, always in that
 * order. The rise ticks stack down from a vertical base given at construction: upper at the base,
 * middle below it, lower below that. Many public methods at the end only forward to these, so one
 * drawing can be reached by several names. The compute methods return lengths without drawing.
 */
package app.chart.draw;

import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.chart.draw.layout.AxisLayout;
import app.chart.ArrowPainter;
import app.ui.util.DecimalFormats;
import app.ui.util.StringUtils;
import java.text.DecimalFormat;

/**
 * Draws stair-profile dimension annotations.
 */
public final class StairDimensionDrawer {

    private final ChartConfig converter;
    private final ArrowPainter drawing;
    private final float offset;
    private final Canvas canvas;
    private final boolean highlighted;
    private final DecimalFormat degreeFormat;
    private final float inset;

    public StairDimensionDrawer(ChartConfig convert, Canvas canvas, float offset, boolean highlighted) {
        this.converter = convert;
        this.canvas = canvas;
        this.offset = offset;
        this.highlighted = highlighted;
        this.degreeFormat = DecimalFormats.createPlainFormat();
        this.drawing = new ArrowPainter(convert, canvas, highlighted);
        // Here the 7-unit pull-in follows the highlighted flag rather than the mirrored setting,
        // and the same flag is handed to the ArrowPainter.
        this.inset = this.highlighted ? 7f : 0f;
    }

    public void drawTopDimension(float x) {
        drawing.setPosX(x);
        drawing.setPosY(offset + converter.getMarginTop());
        // The label spans the lower stair length from x; drawNoseDimension starts where it ends.
        drawing.drawBigLabel(converter.getLowerStairLength(),
                drawing.getMetrics().resolve(AppSettings.settings.getLowerStairLength()), converter.scale(19f));
    }

    public void drawWidthDimension(float x) {
        drawing.setPosX(x);
        // The middle flight's rise sits below the upper one and its turn plus one gap. This one
        // adds the middle rise, the second turn and a second gap, so the lower flight's rise
        // stacks directly below it.
        drawing.setPosY(offset + converter.getUpperFlightRise() + converter.getMiddleFlightRise() + converter.getWinderRise() * 2 + converter.getTickGap() * 2);
        drawing.drawSmallTick(converter.getLowerFlightRise(),
                drawing.getMetrics().resolve(AppSettings.settings.getTotalRiseLower()), converter.scale(2f - inset));
    }

    public void drawTreadDimension(float x) {
        drawing.setPosX(x);
        drawing.setPosY(offset + converter.getMarginTop());
        drawing.drawBigLabel(converter.getSpacing(),
                drawing.getMetrics().resolve(AppSettings.settings.getTreadThickness()), converter.scale(19f));
    }

    public void drawRiserDimension(float x) {
        drawing.setPosX(x);
        // The middle rise starts below the upper rise, one turn and one gap: with upper rise 100,
        // winder rise 20 and gap 5 it starts at offset plus 125.
        drawing.setPosY(offset + converter.getUpperFlightRise() + converter.getWinderRise() + converter.getTickGap());
        drawing.drawSmallTick(converter.getMiddleFlightRise(),
                drawing.getMetrics().resolve(AppSettings.settings.getTotalRiseMiddle()), converter.scale(2f - inset));
    }

    public void drawSlopeDimension(float x, float y) {
        drawing.setPosX(x);
        drawing.setPosY(offset);
        // y is not a position here: minus inset it becomes the tick's scaled offset, so y of 18
        // highlighted gives scale(11).
        drawing.drawSmallTick(converter.getMarginTop(),
                drawing.getMetrics().resolve(AppSettings.settings.getRiserHeight()), converter.scale(y - inset));
    }

    public void drawBottomLabel(float x) {
        drawing.setPosX(x);
        // This label sits scale(14) above the base with a zero label offset, spanning the upper
        // width.
        drawing.setPosY(offset - converter.scale(14f));
        drawing.drawBigLabel(converter.getUpperWidth(),
                drawing.getMetrics().resolve(AppSettings.settings.getUpperStairLength()), converter.scale(0f));
    }

    public void drawNoseDimension(float x) {
        // Starting at x plus the lower stair length puts the nosing label right after the top
        // dimension.
        drawing.setPosX(x + converter.getLowerStairLength());
        drawing.setPosY(offset + converter.getMarginTop());
        drawing.drawBigLabel(converter.getHighlightOffset(),
                drawing.getMetrics().resolve(AppSettings.settings.getNosing()), converter.scale(19f));
    }

    public void drawTreadLine(float x) {
        drawing.setPosX(x);
        drawing.setPosY(offset);
        // The upper rise tick starts at the base itself, the top of the stacked rise ticks.
        drawing.drawSmallTick(converter.getUpperFlightRise(),
                drawing.getMetrics().resolve(AppSettings.settings.getTotalRiseUpper()), converter.scale(2f - inset));
    }

    public void drawAngleLeft(float x, float y) {
        drawing.setPosX(x);
        drawing.setPosY(offset + y - converter.scale(6f));
        canvas.save();
        // Rotating by the negative angle about the anchor, scale(6) above offset plus y, tilts the
        // label with the slope; restore undoes it.
        canvas.rotate(-AppSettings.settings.getAngleOfStairs(), drawing.getPosX(), drawing.getPosY());
        drawing.drawAngleLabel(converter.scale(60f), StringUtils.toDotDecimal(degreeFormat.format(Float.valueOf(AppSettings.settings.getAngleOfStairs()))) + "°",
                converter.scale(16f));
        canvas.restore();
    }

    public void drawAngleRight(float x, float y) {
        drawing.setPosX(x);
        drawing.setPosY(offset + y - converter.scale(6f));
        canvas.save();
        // The shift and the pivot at posX + scale(60) cancel, so the rotation pivots on the same
        // anchor as drawAngleLeft but turns the opposite way.
        canvas.translate(converter.scale(-60f), 0f);
        canvas.rotate(AppSettings.settings.getAngleOfStairs(), drawing.getPosX() + converter.scale(60f), drawing.getPosY());
        drawing.drawAngleLabel(converter.scale(60f), StringUtils.toDotDecimal(degreeFormat.format(Float.valueOf(AppSettings.settings.getAngleOfStairs()))) + "°",
                converter.scale(16f));
        canvas.restore();
    }

    public float computeTotalLength() {
        var layout = new AxisLayout(converter);
        // A new AxisLayout is built per call; the sum is its top offset plus diagonal length.
        return layout.computeTopOffset() + layout.computeDiagonalLength();
    }

    public float computeRunLength() {
        var runLength = converter.getHeightRise() / (float) Math.tan(Math.toRadians(AppSettings.settings.getAngleOfStairs()));
        // The rise's run at the stair angle: a rise of 100 at 30° adds about 173 to width, left
        // margin and run depth.
        return converter.getWidth() + converter.getMarginLeft() + converter.getRunDepth() + runLength;
    }

    // Other names callers use for the dimensions above, matched by position and arguments:
    // three ticks at half the margin, the full-margin labels, the slope tick, then the angles.
    public void drawDepthDimension(float x) {
        drawRiserDimension(x);
    }

    public void drawFloorHeight(float x) {
        drawRiserDimension(x);
    }

    public void drawBottomDimension(float x) {
        // The one-argument drawWidthDimension draws the lower rise tick, while the two-argument
        // overload draws the slope tick instead.
        drawWidthDimension(x);
    }

    public void drawHeadroom(float x) {
        drawWidthDimension(x);
    }

    public void drawTotalRise(float x) {
        drawTreadLine(x);
    }

    public void drawRightDimension(float x) {
        drawNoseDimension(x);
    }

    public void drawHeightDimension(float x) {
        drawNoseDimension(x);
    }

    public void drawStepHeights(float x) {
        drawNoseDimension(x);
    }

    public void drawStepRises(float x) {
        drawNoseDimension(x);
    }

    public void drawStepDimension(float x) {
        // drawStepDimension with one argument draws the nosing label; its two-argument overload
        // draws the left angle.
        drawNoseDimension(x);
    }

    public void drawLeftDimension(float x) {
        drawTopDimension(x);
    }

    public void drawLandingHeight(float x) {
        drawTopDimension(x);
    }

    public void drawWidthDimension(float x, float y) {
        drawSlopeDimension(x, y);
    }

    public void drawTotalLength(float x, float y) {
        drawSlopeDimension(x, y);
    }

    public void drawStepDimension(float x, float y) {
        drawAngleLeft(x, y);
    }

    public void drawTurnDimension(float x, float y) {
        drawAngleLeft(x, y);
    }

    public void drawFlightDimension(float x, float y) {
        drawAngleRight(x, y);
    }

    public float getStepWidth() {
        // getStepWidth, getLabelWidth and getExtent all return the same run length.
        return computeRunLength();
    }

    public float getLabelWidth() {
        return computeRunLength();
    }

    public float getExtent() {
        return computeRunLength();
    }
}
