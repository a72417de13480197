/*
 * Computes the scaled extents of a top and a bottom shape from the AppSettings singleton, then
 * draws each shape rotated, with a zigzag mark and rows of dimension arrows. The constructor does
 * all the geometry once. It converts the settings' rises into slope lengths through
 * convertBaseOffset and convertTopOffset, and picks the longer side as the baseline reference of
 * the shared ChartConfig. It then stores the scaled extents and the row and column spans in final
 * fields. drawTop and drawBottom read those fields and the live rotation angle and totals. Each
 * draws its shape inside a save/translate/rotate/restore block, then draws its tick and labels
 * unrotated.
 */
package app.chart.render;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.chart.ZigzagPainter;
import app.chart.decor.ShadowPath;
import app.chart.decor.SlopeShadow;
import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.util.MathUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AxisRenderer {
    private final Context context;

    /**
     * Return the scaled view port.
     */
    public final ChartConfig getViewPort() {
        return viewPort;
    }

    /**
     * Every toPixels and scaleLength call in this class goes through this config, and its
     * reference is the baseline chosen in the constructor.
     */
    private ChartConfig viewPort;
    /**
     * The slope length of whichever side converted longer. It is the config reference and the
     * second argument of AngleHelper.toRealLength when pixel widths are turned back into labelled
     * lengths.
     */
    private final float baseline;
    /**
     * Unscaled slope length of the bottom shape, trimmed to four risers' worth when there are four
     * or more rows.
     */
    private final float startY;
    /**
     * Unscaled slope length of the top shape, trimmed the same way when there are four or more
     * columns.
     */
    private final float endY;
    private final float sizeFirst;
    private final float valueExtent;
    /**
     * Drawn height of the bottom shape in marginTop units; it is also the shape's translation and
     * pivot height in drawBottom.
     */
    private final float rowSpan;
    /**
     * Drawn height of the top shape in marginTop units, used the same way in drawTop.
     */
    private final float columnSpan;
    private final int columns;
    private final int rows;
    private final float paddingTop;
    private final float paddingLeft;
    /**
     * When extras are shown this is 7, and it is negated and converted to pixels as the offset of
     * the side dimension in both label methods; otherwise it is 0.
     */
    private final float tickLength;

    /**
     * Get the scaled end value.
     */
    public final float getValueExtent() {
        return valueExtent;
    }

    /**
     * Get the scaled start value.
     */
    public final float getSizeFirst() {
        return sizeFirst;
    }

    public AxisRenderer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        AppSettings appSettings = AppSettings.INSTANCE;
        // The lower tread count drives the top drawing: endY, columnSpan and the tick in drawTop.
        // The upper count stored as rows drives the bottom drawing.
        this.columns = appSettings.getLowerTreadCount();
        int rows = appSettings.getUpperTreadCount();
        this.rows = rows;
        // Top and left padding are both twice the drawing unit.
        this.paddingTop = 2f * ChartDefaults.INSTANCE.getSize();
        this.paddingLeft = 2f * ChartDefaults.INSTANCE.getSize();
        this.tickLength = appSettings.isExtrasShown()
                ? 7.0f
                : 0.0f;
        this.viewPort = new ChartConfig(context);

        // Number of marginTop units in rowSpan once there are four or more rows: 3 in compact
        // mode, otherwise 4.
        int segments = (appSettings.isCompact()
                ? 3
                : 4);
        float endingLength = appSettings.getEndLength();
        // The end length offset at half the slope angle; it is added only in the many-rows branch
        // of startY.
        float startWidth = MathUtils.angledOffset(endingLength, appSettings.getSlopeRadians() / (double)2);
        // With fewer than 4 rows, the whole converted upper total is used. Otherwise the
        // end-length and correction terms of convertBaseOffset cancel in the difference, so the
        // result is startWidth + (upperTotal − (baseCount−4)·riserHeight)/sin(slope). Example:
        // total 250, baseCount 10, riser 25, slope 30° gives startWidth + (250−150)/0.5 =
        // startWidth + 200.
        startY = (rows < 4)
                ? this.convertBaseOffset(appSettings.getTotalRiseUpper())
                : (startWidth + (this.convertBaseOffset(appSettings.getTotalRiseUpper()) - this.convertBaseOffset((float)(appSettings.getBaseCount() - 4) * appSettings.getRiserHeight())));
        float startY2 = this.convertTopOffset(appSettings.getTotalRiseLower());
        // Clearance and thickness cancel in this difference, leaving (lowerTotal −
        // (topCount−4)·riserHeight)/sin(slope). Example: total 200, topCount 6, riser 25, slope
        // 30° gives (200−50)/0.5 = 300.
        this.endY = (this.columns >= 4)
                ? startY2 - this.convertTopOffset((float)(appSettings.getTopCount() - 4) * appSettings.getRiserHeight())
                : startY2;
        // Compares the untrimmed converted totals, not startY and endY. A tie picks startY, so the
        // bottom side becomes the reference.
        this.baseline = (this.convertBaseOffset(appSettings.getTotalRiseUpper()) >= this.convertTopOffset(appSettings.getTotalRiseLower()) ? startY : endY);
        // The reference is set before the scaling calls below, and baseline is also the second
        // argument of each scaleLength call.
        this.viewPort.setReference(baseline);
        this.sizeFirst = viewPort.scaleLength(startY, baseline);
        this.valueExtent = viewPort.scaleLength(endY, baseline);
        // With fewer than 4 rows the height is baseCount−1 margins, so baseCount 3 gives
        // 2·marginTop. Otherwise it is segments margins (3 or 4).
        this.rowSpan = (rows < 4)
                ? viewPort.getMarginTop() * (float)(appSettings.getBaseCount() - 1)
                : viewPort.getMarginTop() * (float)segments;
        // Uses topCount margins below 4 columns and a cap of 4 otherwise. For example, topCount 2
        // gives 2·marginTop.
        this.columnSpan = viewPort.getMarginTop() * (
                (float)(columns < 4
                        ? appSettings.getTopCount()
                        : 4));
    }

    /**
     * Removes the top clearance and thickness from the value and divides by the sine of the slope.
     */
    private float convertTopOffset(float value) {
        AppSettings appSettings = AppSettings.INSTANCE;
        // Example: value 100, clearance 10, thickness 5, slope 30° gives 85/0.5 = 170. A zero
        // slope makes the sine 0 and the result infinite or NaN.
        return (value - appSettings.getTopClearance() - appSettings.getTopThickness()) / (float) Math.sin(appSettings.getSlopeRadians());
    }

    /**
     * Adds the end length to the value (less one step unless compact), divides by the sine of the slope
     * and subtracts the projected end length.
     */
    private float convertBaseOffset(float value) {
        AppSettings appSettings = AppSettings.INSTANCE;
        double sine = Math.sin(appSettings.getSlopeRadians());
        // In compact mode the value is used as is; otherwise one riser height comes off before the
        // end length is added.
        double sum = (appSettings.isCompact() ? value : (value - appSettings.getRiserHeight())) + appSettings.getEndLength();
        double correction = MathUtils.projectedWidth(appSettings.getEndLength(), appSettings.getSlopeRadians());
        // Example, non-compact: value 200, riser 20, end length 30 gives sum 210, and at 30° that
        // is 420 minus the projected end length.
        double result = sum / sine - correction;
        return (float)result;
    }

    /**
     * Draw the top dimension labels.
     */
    private void drawTopLabels(Canvas canvas) {
        // The painter is repositioned before each draw. One side dimension sits 15 px left. The
        // full extent, labelled with the top total, sits 15 px above. A row of three pieces sits 4
        // px below the stringer depth.
        ArrowPainter arrowCanvas = new ArrowPainter(this.viewPort, canvas, false, 4, null);
        float cellSpan = viewPort.getStringerDepth();
        AppSettings appSettings = AppSettings.INSTANCE;
        float leadWidth = MathUtils.projectedWidth(cellSpan, appSettings.getSlopeRadians());
        double slope = appSettings.getSlopeRadians();
        float thickness = viewPort.getStringerDepth();
        float beamWidth = MathUtils.angledOffset(thickness, slope / (double)2);
        arrowCanvas.setPosX(this.paddingLeft - viewPort.toPixels(15.0f));
        arrowCanvas.setPosY(this.paddingTop);
        ArrowPainter.drawSideDimensionWithDefaults(arrowCanvas, viewPort.getStringerDepth(), arrowCanvas.getFormatter().format(appSettings.getEndLength()), viewPort.toPixels(0.0f - tickLength), viewPort.toPixels(3.0f), null, 16, null);
        arrowCanvas.setPosX(this.paddingLeft);
        arrowCanvas.setPosY(this.paddingTop - viewPort.toPixels(15.0f));
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, this.valueExtent, arrowCanvas.getFormatter().format(appSettings.getTopTotal()), viewPort.toPixels(-2.0f), 0.0f, null, 24, null);
        arrowCanvas.setPosX(this.paddingLeft);
        arrowCanvas.setPosY(this.paddingTop + viewPort.getStringerDepth() + viewPort.toPixels(4.0f));
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, leadWidth, arrowCanvas.getFormatter().format(AngleHelper.toRealLength(leadWidth, this.baseline)), viewPort.toPixels(22.0f), 0.0f, null, 24, null);
        arrowCanvas.setPosX(this.paddingLeft + leadWidth);
        // The middle piece is whatever the outer pieces leave, so leadWidth + middle + beamWidth
        // equals valueExtent. Its label is topTotal minus the real lengths of both outer pieces,
        // so the three labels also add up to topTotal.
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, (this.valueExtent - leadWidth) - beamWidth, arrowCanvas.getFormatter().format(appSettings.getTopTotal() - AngleHelper.toRealLength((leadWidth + beamWidth), this.baseline)), viewPort.toPixels(22.0f), 0.0f, null, 24, null);
        // Starts at paddingLeft + valueExtent − beamWidth, the right end of the middle piece.
        arrowCanvas.setPosX(this.paddingLeft + leadWidth + ((this.valueExtent - leadWidth) - beamWidth));
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, beamWidth, arrowCanvas.getFormatter().format(AngleHelper.toRealLength(beamWidth, this.baseline)), viewPort.toPixels(22.0f), 0.0f, null, 24, null);
    }

    private void drawBottomLabels(Canvas canvas) {
        // Same layout idea as the top labels. The upper row splits sizeFirst at the half-angle
        // offset. The next row splits it at the full-angle offset. A third row, 30 px below the
        // stringer depth, shows the whole sizeFirst with the base total.
        ArrowPainter arrowCanvas = new ArrowPainter(this.viewPort, canvas, false, 4, null);
        double degrees = AppSettings.INSTANCE.getRotationDegrees();
        float angleWidth = MathUtils.angledOffset(viewPort.getStringerDepth(), Math.toRadians(degrees / (double)2));
        float beamWidth = MathUtils.angledOffset(viewPort.getStringerDepth(), Math.toRadians(AppSettings.INSTANCE.getRotationDegrees()));
        arrowCanvas.setPosX(this.paddingLeft - viewPort.toPixels(15.0f));
        arrowCanvas.setPosY(this.paddingTop);
        ArrowPainter.drawSideDimensionWithDefaults(arrowCanvas, viewPort.getStringerDepth(), arrowCanvas.getFormatter().format(AppSettings.INSTANCE.getEndLength()), viewPort.toPixels(0.0f - tickLength), viewPort.toPixels(3.0f), null, 16, null);
        arrowCanvas.setPosX(this.paddingLeft);
        arrowCanvas.setPosY(this.paddingTop - viewPort.toPixels(15.0f));
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, angleWidth, arrowCanvas.getFormatter().format(AngleHelper.toRealLength(angleWidth, this.baseline)), viewPort.toPixels(-2.0f), 0.0f, null, 24, null);
        arrowCanvas.setPosX(this.paddingLeft + angleWidth);
        // The width and label both complete the row: angleWidth + (sizeFirst − angleWidth) =
        // sizeFirst, and the labels add up to baseTotal.
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, (this.sizeFirst - angleWidth), arrowCanvas.getFormatter().format(AppSettings.INSTANCE.getBaseTotal() - AngleHelper.toRealLength(angleWidth, this.baseline)), viewPort.toPixels(-2.0f), 0.0f, null, 24, null);
        arrowCanvas.setPosX(this.paddingLeft);
        arrowCanvas.setPosY(this.paddingTop + viewPort.getStringerDepth() + viewPort.toPixels(4.0f));
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, (this.sizeFirst - beamWidth), arrowCanvas.getFormatter().format(AppSettings.INSTANCE.getBaseTotal() - AngleHelper.toRealLength(beamWidth, this.baseline)), viewPort.toPixels(22.0f), 0.0f, null, 24, null);
        arrowCanvas.setPosX(this.paddingLeft + (this.sizeFirst - beamWidth));
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, beamWidth, arrowCanvas.getFormatter().format(AngleHelper.toRealLength(beamWidth, this.baseline)), viewPort.toPixels(22.0f), 0.0f, null, 24, null);
        arrowCanvas.setPosX(this.paddingLeft);
        arrowCanvas.setPosY(this.paddingTop + viewPort.getStringerDepth() + viewPort.toPixels(30.0f));
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, this.sizeFirst, arrowCanvas.getFormatter().format(AppSettings.INSTANCE.getBaseTotal()), viewPort.toPixels(22.0f), 0.0f, null, 24, null);
    }

    /**
     * Centres the zigzag horizontally over the span f, 5 px above the top padding; f is
     * valueExtent or sizeFirst.
     */
    private void drawTick(Canvas canvas, float f) {
        ZigzagPainter zigzagCanvas = new ZigzagPainter(this.viewPort);
        zigzagCanvas.setPosX(this.paddingLeft + f / (float)2);
        zigzagCanvas.setPosY(this.paddingTop - viewPort.toPixels(5.0f));
        zigzagCanvas.drawZigzag(canvas);
    }

    public final void drawTop(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        SlopeShadow slopeCanvas = new SlopeShadow(this.viewPort);
        slopeCanvas.setPosX(this.paddingLeft);
        slopeCanvas.setPosY(this.paddingTop + this.columnSpan);
        float translateY = this.columnSpan;
        float pivotX = this.paddingLeft;
        float pivotY = this.paddingTop + this.columnSpan;
        // The translate and rotate are undone by restore before the tick and labels, so only the
        // shape is rotated. The rotation pivots about the shape's own start point, (paddingLeft,
        // paddingTop + columnSpan).
        canvas.save();
        canvas.translate(0.0f, -translateY);
        canvas.rotate(AppSettings.INSTANCE.getRotationDegrees(), pivotX, pivotY);
        slopeCanvas.drawSlope(canvas, this.columnSpan, true);
        canvas.restore();
        // Uses the same condition under which columnSpan is capped at four margins and endY is
        // trimmed, so the mark appears only on a shortened drawing.
        if (this.columns > 3) {
            drawTick(canvas, this.valueExtent);
        }
        this.drawTopLabels(canvas);
    }

    public final void drawBottom(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        double degrees = AppSettings.INSTANCE.getRotationDegrees();
        float angleWidth = MathUtils.angledOffset(viewPort.getStringerDepth(), Math.toRadians(degrees / (double)2));
        ShadowPath shadowCanvas = new ShadowPath(this.viewPort);
        // The bottom shape starts one half-angle offset to the right of the padding. Its pivot is
        // raised by the stringer depth relative to its drawing position.
        shadowCanvas.setPosX(this.paddingLeft + angleWidth);
        shadowCanvas.setPosY(this.paddingTop + this.rowSpan);
        float translateY = (this.rowSpan - viewPort.getStringerDepth());
        float pivotX = (this.paddingLeft + angleWidth);
        float pivotY = (this.paddingTop + this.rowSpan - viewPort.getStringerDepth());
        canvas.save();
        canvas.translate(0.0f, -translateY);
        canvas.rotate(AppSettings.INSTANCE.getRotationDegrees(), pivotX, pivotY);
        shadowCanvas.drawShape(canvas, this.rowSpan, true);
        canvas.restore();
        // Uses the same condition as the trimmed branches of startY and rowSpan.
        if (this.rows > 3) {
            drawTick(canvas, this.sizeFirst);
        }
        this.drawBottomLabels(canvas);
    }
}
