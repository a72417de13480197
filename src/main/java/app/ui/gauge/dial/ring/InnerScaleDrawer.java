/*
 * Scales a ChartConfig to the stringer length covered by at most 6 treads, then draws a rotated
 * figure plus unrotated dimension arrows. draw translates and rotates the canvas inside
 * save/restore and draws the arrow base, text labels and arc band in that order through
 * drawLayers. When there are more than 6 treads it adds a zigzag, then drawMarkers draws the
 * arrows. Most labels convert pixel lengths back to real lengths with AngleHelper.toRealLength and
 * scaleValue. The tick value, landing angle and full stringer length are instead formatted
 * straight from AppSettings. Helpers re-read the stair angle on every call.
 */
package app.ui.gauge.dial.ring;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.chart.ArrowPainter;
import app.chart.ZigzagPainter;
import app.render.arrow.ArrowRenderer;
import app.chart.label.TextLabelPainter;
import chart.render.shaded.ArcDrawer;
import app.util.MathUtils;
import app.ui.util.DecimalFormats;

/**
 * Draws the rotated arrow, label and arc layers together with their dimension labels.
 */
public final class InnerScaleDrawer {
    private final Context context;
    private ChartConfig scale;
    private float scaleValue;
    private float center;
    private final int tickCount;
    private final float startX;
    private final float startY;
    private final float labelOffset;

    public InnerScaleDrawer(Context context) {
        // Caps drawn segments at 6: 4 treads give 4, and 9 give 6.
        this.tickCount = AppSettings.INSTANCE.getTreadCount() < 6
                ? AppSettings.INSTANCE.getTreadCount()
                : 6;
        this.context = context;
        // The format is created before any label is converted in drawMarkers.
        DecimalFormats.createFormat();
        // As in the other drawer, startX is used for vertical positions and startY for horizontal
        // ones.
        startX = ChartDefaults.INSTANCE.getUnit() * 2.2f;
        startY = ChartDefaults.INSTANCE.getUnit() * 2.0f;
        labelOffset = AppSettings.INSTANCE.isLabelShifted() ? 7f : 0f;
        scale = new ChartConfig(context);
        // This is the stringer length the drawn segments cover. Example: 9 treads of 170 on a
        // stringer of 1530 give 1530 - 3 * 170 = 1020. At exactly 6 both branches give the length.
        scaleValue = AppSettings.INSTANCE.getTreadCount() < 6 ? AppSettings.INSTANCE.getStringerLengthThird() : AppSettings.INSTANCE.getStringerLengthThird() - (AppSettings.INSTANCE.getTreadCount() - 6) * AppSettings.INSTANCE.getStepHeight();
        scale.applyScale(scaleValue);

        float totalLength = scale.computeTotalLength(scaleValue, scaleValue);
        center = totalLength;
    }

    public final ChartConfig getScale() {
        return scale;
    }

    public final void draw(Canvas canvas) {
        final float sX = startY;
        // sY is the canvas height less the bottom inset, startX and computeArcX. The canvas moves
        // right by startY and up by sY.
        final float sY = scale.getCanvasHeight() - scale.getBottomInset() - startX
                - computeArcX();

        canvas.save();
        canvas.translate(sX, -sY);
        // The pivot is in translated coordinates: x 0 and the base line canvasHeight -
        // bottomInset.
        canvas.rotate(AppSettings.INSTANCE.getStairAngle(), 0f, scale.getCanvasHeight() - (scale.getBottomInset()));
        // Layers are drawn in order, so the ticks draw over the base and the band draws over both.
        drawLayers(canvas);
        canvas.restore();
        if (AppSettings.INSTANCE.getTreadCount() > 6) {
            drawCenterMark(canvas);
        }
        drawMarkers(canvas);
    }

    private void drawLayers(Canvas canvas) {
        drawBase(canvas);
        drawTicks(canvas);
        drawBand(canvas);
    }

    private void drawBase(Canvas canvas) {
        ArrowRenderer arrowRenderer = new ArrowRenderer(getScale());
        arrowRenderer.setPosY(scale.getCanvasHeight() - (scale.getBottomInset()));
        arrowRenderer.drawLeftArrow(canvas, tickCount);
    }

    private void drawTicks(Canvas canvas) {
        TextLabelPainter labelPainter = new TextLabelPainter(getScale());
        labelPainter.setPosX(scale.getTickSpacing());
        // The labels sit lower than the band by getFirstLevel, which is the only difference from
        // the band's y.
        labelPainter.setPosY(scale.getCanvasHeight() - (scale.getGuideLength())
                + scale.getFirstLevel()
                - (scale.getBottomInset()));
        // One label more than segments is drawn: 6 segments give 7 labels.
        labelPainter.drawLabels(canvas, tickCount + 1, true);
    }

    private void drawBand(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(getScale());
        arcDrawer.setPosX(scale.getTickSpacing());
        arcDrawer.setPosY(scale.getCanvasHeight() - (scale.getGuideLength())
                - (scale.getBottomInset()));
        ArcDrawer.drawArc(arcDrawer, canvas, tickCount, false, 4, null);
    }

    private float computeTail() {
        // Converts the outer radius minus the half tick, and it is the right piece of the bottom
        // row.
        return MathUtils.hypotenuse(computeOuterRadius() - computeHalfTick(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeTailBase() {
        // Because this is center minus arcY minus tail, the bottom-row arrows arcY, tail base and
        // tail add up to center.
        return center - computeArcY() - computeTail();
    }

    private int getMinorStep() {
        int tickFactor = 1;
        // Returns 1 below 5 treads and 2 from 5 treads up.
        return AppSettings.INSTANCE.getTreadCount() < 5 ? tickFactor : 2 * tickFactor;
    }

    private int getMajorStep() {
        // Returns 0 below 5 treads and 1 from 5 treads up.
        return AppSettings.INSTANCE.getTreadCount() < 5 ? 0 : 1;
    }

    private float computeSpan() {
        // Equals the aux delta plus the anchor minus the start offset. On the top row it sits
        // immediately left of the anchor arrow.
        return computeAuxY() + computeAnchor() - computeStartOffset();
    }

    private float getInset() {

        return scale.getTickSpacing();
    }

    private float computeAnchor() {
        return MathUtils.horizontal(scale.getBarWidth() + scale.getBarOffset(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeHalfTick() {
        return MathUtils.hypotenuse(computeStartOffset(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeStartOffset() {
        // Adds the tick spacing's adjacent part to the projected bar width plus bar offset, and it
        // is used as the rightmost top-row arrow.
        return MathUtils.adjacent(scale.getTickSpacing(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()))
                + MathUtils.horizontal(scale.getBarWidth() + scale.getBarOffset(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeOuterRadius() {
        return scale.getOuterRadius();
    }

    private float computeAux() {
        return MathUtils.horizontal(scale.getAuxLength(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeAuxY() {
        return MathUtils.hypotenuse(scale.getSegmentLength(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeArcX() {
        return MathUtils.horizontal(scale.getGuideLength() + getInset(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeArcY() {
        return MathUtils.adjacent(computeOuterRadius() - computeArcX(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeArcZ() {
        return MathUtils.vertical(scale.getGuideLength() + getInset(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private void drawMarkers(Canvas canvas) {
        ArrowPainter painter = new ArrowPainter(getScale(), canvas, false, 4, null);
        // The first vertical arrow is 15 units left of startY, and the next two arrows keep this
        // posY.
        painter.setPosX(startY
                - scale.toPx(15.0f)
        );
        painter.setPosY(startX);
        float sixthArrowLength = computeArcX();
        String sixthComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(sixthArrowLength, scaleValue));
        ArrowPainter.drawVertical(painter, sixthArrowLength, sixthComp,
                scale.toPx(0f - labelOffset), scale.toPx(2.0f), null, 16, null);

        painter.setPosX(startY + computeTail()
        );
        float thirdArrowLength = computeOuterRadius();
        String halfComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(thirdArrowLength, scaleValue));
        ArrowPainter.drawVertical(painter, thirdArrowLength, halfComp,
                scale.toPx(22f - labelOffset), 0f, null, 24, null);

        painter.setPosX(startY
                + computeArcZ() + getInset()
                + computeAuxY() * getMinorStep()
        );
        float thirdLength = scale.getTickSpacing();
        // The tick arrow appears only for a positive tick value, and its label is that setting
        // itself, not a converted length.
        if (AppSettings.INSTANCE.getTickValue() > 0) {
            String thirdComp = painter.getMetrics()
                    .convert(AppSettings.INSTANCE.getTickValue());
            ArrowPainter.drawVertical(painter, thirdLength, thirdComp,
                    scale.toPx(22f - labelOffset), 0f, null, 24, null);
        }
        float landingAngle = AppSettings.INSTANCE.getLandingAngle();
        painter.setPosX(startY
                + computeArcZ()
                + computeAux()
                + computeAuxY() * getMajorStep()
        );
        // posY is placed so that an arrow of landingDepth ends at startX + outerRadius.
        painter.setPosY(startX
                + scale.getOuterRadius()
                - scale.getLandingDepth()
        );

        // The landing arrow is drawn only for a positive landing angle, and its label is the angle
        // value formatted with convert.
        if (landingAngle > 0) {
            ArrowPainter.drawVertical(painter, scale.getLandingDepth(), painter.getMetrics().convert(landingAngle),
                    scale.toPx(0f - labelOffset), 0f,
                    null, 24, null);
        }
        painter.setPosX(startY
                + center
        );
        // posY must be reset here because the landing block moved it down.
        painter.setPosY(startX);
        float halfTick = computeHalfTick();
        String halfTickComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(halfTick, scaleValue));
        ArrowPainter.drawVertical(painter, halfTick, halfTickComp,
                scale.toPx(22f - labelOffset), scale.toPx(2f), null, 16, null);

        painter.setPosX(startY);
        painter.setPosY(startX - scale.toPx(15.0f));
        float oneThirdLength = computeArcZ();
        String verticalThirdComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(oneThirdLength, scaleValue));
        ArrowPainter.drawHorizontal(painter, oneThirdLength, verticalThirdComp,
                scale.toPx(-8f), scale.toPx(-2f), null, 16, null);

        painter.setPosX(startY
                + computeArcZ()
                + getInset()
        );
        float halfLengthComp = computeAuxY();
        String halfHorizontalComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(halfLengthComp, scaleValue));
        ArrowPainter.drawHorizontal(painter, halfLengthComp, halfHorizontalComp,
                scale.toPx(2f), scale.toPx(2f), null, 16, null);

        // The top row is chained leftward from the right end: the anchor ends at center, the span
        // sits left of it, and the aux arrow sits further left.
        painter.setPosX(startY + center
                - computeStartOffset()
                - computeSpan()
        );
        float lengthLabelArrow = computeSpan();
        String lengthLabelComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(lengthLabelArrow, scaleValue));
        ArrowPainter.drawHorizontal(painter, lengthLabelArrow, lengthLabelComp,
                scale.toPx(2f), scale.toPx(-2f), null, 16, null);

        painter.setPosX(startY + center
                - computeStartOffset()
        );
        float lengthAnchorArrow = computeStartOffset();
        String anchorComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(lengthAnchorArrow, scaleValue));
        ArrowPainter.drawHorizontal(painter, lengthAnchorArrow, anchorComp,
                scale.toPx(-8f), scale.toPx(2f), null, 16, null);

        painter.setPosX(startY + center
                - computeStartOffset()
                - computeSpan()
                - computeAuxY()
        );
        // Below 3 treads only the aux arrow drops by the tick spacing, because the next row sets
        // posY again.
        if (AppSettings.INSTANCE.getTreadCount() < 3) {
            painter.setPosY(startX + scale.getTickSpacing());
        }
        float comLabelLength = computeAux();
        String comLabelComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(comLabelLength, scaleValue));
        ArrowPainter.drawHorizontal(painter, comLabelLength, comLabelComp,
                scale.toPx(-2f), scale.toPx(-3f), null, 16, null);

        painter.setPosX(startY);
        // The bottom row is arcY from startY, then the tail base, then the tail ending at startY +
        // center.
        painter.setPosY(startX + computeOuterRadius() + scale.toPx(4.0f));
        float vArrowLength = computeArcY();
        String vertComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(vArrowLength, scaleValue));
        ArrowPainter.drawHorizontal(painter, vArrowLength, vertComp,
                scale.toPx(24f), 0f, null, 24, null);

        painter.setPosX(startY + computeArcY());
        float lengthArrow = computeTailBase();
        // The shown value is the stringer length minus the scaled arc and tail lengths, not the tail
        // base scaled on its own.
        float verticalComp = AngleHelper.toRealLength(computeArcY() + computeTail(), scaleValue);
        // The pixel length is the tail base, but the label is the stringer length minus the
        // converted arc and tail lengths.
        ArrowPainter.drawHorizontal(painter, lengthArrow, painter.getMetrics()
                        .convert(AppSettings.INSTANCE.getStringerLengthThird() - verticalComp),
                scale.toPx(24f), 0f, null, 24, null);

        painter.setPosX(startY + center
                - computeTail()
        );
        float textEdgeLength = computeTail();
        String textEdgeComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(textEdgeLength, scaleValue));
        ArrowPainter.drawHorizontal(painter, textEdgeLength, textEdgeComp,
                scale.toPx(24f), 0f, null, 24, null);

        painter.setPosX(startY);
        painter.setPosY(startX + computeOuterRadius() + scale.toPx(34f));
        // This shows the full stringer length even when fewer segments are drawn.
        ArrowPainter.drawHorizontal(painter, center, painter.getMetrics()
                        .convert(AppSettings.INSTANCE.getStringerLengthThird()),
                scale.toPx(22f), 0f, null, 24, null);
    }

    private void drawCenterMark(Canvas canvas) {
        ZigzagPainter zigzag = new ZigzagPainter(getScale());
        zigzag.setPosX(startY + center / 2);
        // The zigzag is placed 4 units above the top row, at the middle of the span.
        zigzag.setPosY(startX - scale.toPx(4f));
        zigzag.drawZigzag(canvas);
    }

}
