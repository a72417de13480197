/*
 * Draws a single rotated three-segment shape with a zigzag mark and dimension arrows, sized from
 * the segment length setting. The constructor makes three segment lengths the config reference and
 * scales that length against itself to get the drawn span. The shape's height is three marginTop
 * units. draw rotates the canvas about the shape's pivot, restores it, then draws the tick and
 * labels unrotated. When the app logger is enabled, it forwards the segment size to
 * DimensionFormatter. The compute helpers redo the trigonometry from the live rotation angle on
 * every call.
 */
package app.chart.render;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.chart.ZigzagPainter;
import app.chart.decor.ThreeBranchShadow;
import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.logging.AppLogger;
import app.logging.DimensionFormatter;
import app.stairs.format.LengthFormatter;
import app.util.MathUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleRenderer {
    private final Context context;
    private ChartConfig viewPort;
    private final float labelSize;
    private final float paddingLeft;
    private final float segmentSize;
    private final float paddingTop;
    private final float segmentSpan;
    private final int segmentCount;
    private final float tickLength;

    /**
     * Return the scaled view port.
     */
    public final ChartConfig getViewPort() {
        return viewPort;
    }

    public ScaleRenderer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.paddingTop = 2f * ChartDefaults.INSTANCE.getSize();
        this.paddingLeft = 2f * ChartDefaults.INSTANCE.getSize();
        this.tickLength = AppSettings.INSTANCE.isExtrasShown()
                ? 7.0f
                : 0.0f;
        this.viewPort = new ChartConfig(context);
        this.segmentCount = 3;
        // Three segments' worth of length, e.g. segment length 40 gives 120. It is both the config
        // reference and the base for AngleHelper.toRealLength.
        this.segmentSize = 3f * AppSettings.INSTANCE.getSegmentLength();
        this.viewPort.setReference(this.segmentSize);
        // Scaling the reference length against itself gives the full drawn width of the shape.
        float scalePlotAxis1 = viewPort.scaleLength(this.segmentSize, this.segmentSize);
        this.segmentSpan = scalePlotAxis1;
        // The drawn rise of the shape: three risers, also used for its rotated height.
        this.labelSize = viewPort.getMarginTop() * (float)this.segmentCount;
    }

    /**
     * Hand the segment size to the dimension formatter.
     */
    private void logUsage() {
        new DimensionFormatter(this.segmentSize).sendToAppLogger();
    }

    /**
     * Draw the dimension labels.
     */
    private void drawScale(Canvas canvas) {
        ArrowPainter arrowCanvas = new ArrowPainter(this.viewPort, canvas, false, 4, null);
        arrowCanvas.setPosX(this.paddingLeft - viewPort.toPixels(15.0f));
        arrowCanvas.setPosY(this.paddingTop);
        float elementSpan = viewPort.getStringerDepth();
        LengthFormatter formatter = arrowCanvas.getFormatter();
        float baseline = AppSettings.INSTANCE.getEndLength();
        float bottomAnchor = 0.0f - tickLength;
        float rightPadding = 3.0f;
        // Side dimension 15 px left of the shape, labelled with the end length, offset by the
        // negated tick length.
        ArrowPainter.drawSideDimensionWithDefaults(arrowCanvas, elementSpan, formatter.format(baseline), viewPort.toPixels(bottomAnchor), viewPort.toPixels(rightPadding), null, 16, null);
        arrowCanvas.setPosX(this.paddingLeft);
        arrowCanvas.setPosY(this.paddingTop - viewPort.toPixels(15.0f));
        // The top label spans the shape along the slope: its three risers over the sine of the angle.
        float scaleLength = this.computeHeight();
        float pixelFudge = -2.0f;
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, scaleLength, arrowCanvas.getFormatter().format(AppSettings.INSTANCE.getBaseTotal()), viewPort.toPixels(pixelFudge), 0.0f, null, 24, null);
        arrowCanvas.setPosX(this.paddingLeft);
        arrowCanvas.setPosY(this.paddingTop + viewPort.getStringerDepth() + viewPort.toPixels(4.0f));
        // The lower row has three pieces, angle width, remainder and half width, which add up to
        // segmentSpan because computeRemaining subtracts the other two.
        float firstDistance = this.computeAngleWidth();
        float targetAngle = AngleHelper.toRealLength(this.computeAngleWidth(), this.segmentSize);
        float remarkGap = 22.0f;
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, firstDistance, arrowCanvas.getFormatter().format(targetAngle), viewPort.toPixels(remarkGap), 0.0f, null, 24, null);
        arrowCanvas.setPosX(this.paddingLeft + this.computeAngleWidth());
        float secondDistance = this.computeRemaining();
        float secondAngle = AngleHelper.toRealLength(this.computeAngleWidth() + this.computeHalfWidth(), this.segmentSize);
        // The middle label is the base total minus the real lengths of both outer pieces, so the
        // three labels add up to baseTotal.
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, secondDistance, arrowCanvas.getFormatter().format(AppSettings.INSTANCE.getBaseTotal() - secondAngle), viewPort.toPixels(remarkGap), 0.0f, null, 24, null);
        // paddingLeft + segmentSpan − halfWidth is where the middle piece ends, so the last piece
        // reaches the shape's right edge.
        arrowCanvas.setPosX(this.paddingLeft + this.segmentSpan - this.computeHalfWidth());
        float lateralNudge = this.computeHalfWidth();
        float lateralAnchor = AngleHelper.toRealLength(this.computeHalfWidth(), this.segmentSize);
        ArrowPainter.drawDimensionWithDefaults(arrowCanvas, lateralNudge, arrowCanvas.getFormatter().format(lateralAnchor), viewPort.toPixels(remarkGap), 0.0f, null, 24, null);
    }

    private float computeRemaining() {
        // Can go negative if the two offsets together exceed the span.
        return this.segmentSpan - this.computeAngleWidth() - this.computeHalfWidth();
    }

    private float computeHalfWidth() {
        double degrees = AppSettings.INSTANCE.getRotationDegrees();
        // The stringer depth offset at the full rotation angle, in degrees converted to radians.
        return MathUtils.angledOffset(viewPort.getStringerDepth(), Math.toRadians(degrees));
    }

    private float computeHeight() {
        // Slope length of the three-riser height at the current rotation angle, used as the width
        // of the top dimension.
        return MathUtils.riseSlopeLength(this.labelSize, Math.toRadians(AppSettings.INSTANCE.getRotationDegrees()));
    }

    private float computeAngleWidth() {
        // Projected width of the stringer depth at the rotation angle; it is the first piece of
        // the lower label row.
        return MathUtils.projectedWidth(viewPort.getStringerDepth(), Math.toRadians(AppSettings.INSTANCE.getRotationDegrees()));
    }

    /**
     * Draw the zigzag mark above the span.
     */
    private void drawTicks(Canvas canvas) {
        ZigzagPainter zigzagCanvas = new ZigzagPainter(this.viewPort);
        // Centred over the span and 5 px above the top padding, like the tick in AxisRenderer.
        zigzagCanvas.setPosX(this.paddingLeft + this.segmentSpan / (float)2);
        zigzagCanvas.setPosY(this.paddingTop - viewPort.toPixels(5.0f));
        zigzagCanvas.drawZigzag(canvas);
    }

    /**
     * Draw the rotated shape, its zigzag mark and its dimension labels.
     */
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ThreeBranchShadow threeNodeCanvas = new ThreeBranchShadow(this.viewPort);
        threeNodeCanvas.setPosX(this.paddingLeft);
        // The shape's drawing point, paddingTop + labelSize − margin, is also the rotation pivot,
        // so the shape turns about its own start.
        threeNodeCanvas.setPosY(this.paddingTop + this.labelSize - viewPort.getMargin());
        float translateY = (this.labelSize - viewPort.getMargin());
        float pivotX = this.paddingLeft;
        float pivotY = (this.paddingTop + this.labelSize - viewPort.getMargin());
        canvas.save();
        // The canvas is lifted by the shape's height before rotating, and restore undoes both
        // before the tick and labels are drawn.
        canvas.translate(-0.0f, -translateY);
        canvas.rotate(AppSettings.INSTANCE.getRotationDegrees(), pivotX, pivotY);
        threeNodeCanvas.drawMiddle(canvas, this.labelSize, this.segmentCount);
        canvas.restore();
        this.drawTicks(canvas);
        this.drawScale(canvas);
        // Runs only when the logger is enabled, after all drawing is done.
        if (AppLogger.instance.isEnabled()) {
            logUsage();
        }
    }
}
