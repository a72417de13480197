/*
 * Scales a ChartConfig to the stringer length that the drawn treads cover, then draws a stair
 * scale on a canvas. The constructor fixes scale, scaleValue and center once, and every later step
 * reads them. draw places a segmented bar translated and rotated by the stair angle inside a
 * save/restore pair. When there are more than 8 treads it adds a zigzag mark, then calls drawScale
 * for the unrotated dimension arrows. Most arrow labels turn a pixel length back into a real
 * length with AngleHelper.toRealLength and scaleValue. The compute helpers re-read the stair angle
 * from AppSettings on every call, so all of them use the current angle.
 */
package app.drawing.stairs3;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.StairSettingsCheck;
import app.chart.ArrowPainter;
import app.chart.ZigzagPainter;
import app.chart.decor.SegmentedBar;
import app.logging.AppLogger;
import app.logging.DimensionFormatter;
import app.util.MathUtils;

/**
 * Draws the rotated segmented bar together with its dimension labels.
 */
public final class ScaleDrawer {
    private final Context context;
    private ChartConfig scale;
    private float scaleValue;
    private float center;
    private final int tickCount;
    private final float startX;
    private final float startY;
    private final float labelOffset;

    public ScaleDrawer(Context context) {
        // Caps the number of drawn segments at 8: 5 treads give 5, and 12 treads give 8.
        this.tickCount = AppSettings.INSTANCE.getTreadCount() < 8
                ? AppSettings.INSTANCE.getTreadCount()
                : 8;
        this.context = context;
        // startX is always passed to setPosY and startY to setPosX, so startX acts as the vertical
        // origin and startY as the horizontal one.
        startX = ChartDefaults.INSTANCE.getUnit() * 2.5f;
        startY = ChartDefaults.INSTANCE.getUnit() * 2.0f;
        // A shifted layout moves label offsets by 7 units. Callers subtract it inside toPx, as in
        // toPx(22f - labelOffset).
        labelOffset = AppSettings.INSTANCE.isLabelShifted() ? 7f : 0f;
        scale = new ChartConfig(context);
        // This is the stringer length the drawn segments cover: the full length below 8 treads,
        // otherwise the length minus the undrawn treads' slope lengths. Example: 12 treads of 170
        // on a stringer of 2040 give 2040 - 4 * 170 = 1360. At exactly 8 both branches give the
        // full length.
        scaleValue = AppSettings.INSTANCE.getTreadCount() < 8 ? AppSettings.INSTANCE.getStringerLengthThird() : AppSettings.INSTANCE.getStringerLengthThird() - (AppSettings.INSTANCE.getTreadCount() - 8) * AppSettings.INSTANCE.getStepHeight();
        // The scale is applied before computeTotalLength and before any drawing code reads scale.
        scale.applyScale(scaleValue);

        float totalLength = scale.computeTotalLength(scaleValue, scaleValue);
        // center is the full horizontal span in pixels. Right-end arrows are anchored at startY +
        // center, the overall label spans it, and the zigzag sits at its half.
        center = totalLength;
    }

    public final ChartConfig getScale() {
        return scale;
    }

    public final void draw(Canvas canvas) {
        SegmentedBar bar = new SegmentedBar(getScale());
        // The bar starts left of startY by its width plus the left margin, and its base sits at
        // startX + canvasHeight - bottomInset.
        bar.setPosX(startY - (scale.getWidth() + scale.getMarginLeft()));
        bar.setPosY(startX + scale.getCanvasHeight() - (scale.getBottomInset()));

        // This lift equals the canvas height minus the bottom inset minus computeTickX, and the
        // canvas is translated up by it before rotating.
        float sHeight = scale.getCanvasHeight() - (scale.getBottomInset())
                - computeTickX();
        final float sX = startY;
        final float sY = startX + scale.getCanvasHeight() - scale.getBottomInset();
        // save/restore confines the translate and rotate to the bar, so the zigzag and the arrows
        // drawn afterwards use the unrotated canvas.
        canvas.save();
        canvas.translate(-0f, -sHeight);
        // The pivot (sX, sY) is startY horizontally and the bar's base line vertically.
        canvas.rotate(AppSettings.INSTANCE.getStairAngle(), sX, sY);
        bar.drawSegmentsAligned(canvas, tickCount);
        canvas.restore();
        // This is the same case in which scaleValue is shortened, because at exactly 8 treads
        // nothing is subtracted.
        if (AppSettings.INSTANCE.getTreadCount() > 8) {
            drawCenterMark(canvas);
        }

        drawScale(canvas);
    }

    private void drawScale(Canvas canvas) {
        // One painter is reused for every arrow. Its position is changed before each draw, and a
        // coordinate that is not reset carries over, so the order of these blocks matters.
        ArrowPainter painter = new ArrowPainter(getScale(), canvas, false, 4, null);
        painter.setPosX(startY - scale.toPx(15.0f));
        painter.setPosY(startX);
        float thirdArrowLength = computeTickX();
        String thirdComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(thirdArrowLength, scaleValue));
        ArrowPainter.drawVertical(painter, thirdArrowLength, thirdComp, scale.toPx(0f - labelOffset), scale.toPx(3.0f), null, 16, null);
        // The second vertical arrow is placed past computeTickY plus a number of computeDeltaY
        // steps. Below 3 treads that number is 1, otherwise getMinorStep applies. Example: 7
        // treads give 4 steps.
        painter.setPosX(startY
                + computeTickY()
                + computeDeltaY() * (AppSettings.INSTANCE.getTreadCount() < 3 ? 1 : getMinorStep())
        );
        float twoThirdsArrowLength = computeOuterRadius();
        String twoThirdsComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(twoThirdsArrowLength, scaleValue));

        // With a single tread this arrow is skipped, but its position is still overwritten below.
        if (AppSettings.INSTANCE.getTreadCount() > 1) {
            ArrowPainter.drawVertical(painter, twoThirdsArrowLength, twoThirdsComp,
                    scale.toPx(22f - labelOffset), 0f, null, 24, null);
        }
        painter.setPosX(startY
                + computeTickY()
                + computeDeltaY() * getTickStep()
        );
        // Below 3 treads the getTickStep placement is replaced by one computeDeltaX past the tick.
        if (AppSettings.INSTANCE.getTreadCount() < 3) {
            painter.setPosX(startY
                    + computeTickY()
                    + computeDeltaX()
            );
        }
        float oneThirdArrowLength = computeBaseOffset();
        String oneThirdComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(oneThirdArrowLength, scaleValue));
        ArrowPainter.drawVertical(painter, oneThirdArrowLength, oneThirdComp,
                scale.toPx(22f - labelOffset), scale.toPx(3f), null, 16, null);
        // The fourth arrow moves getMajorStep delta steps along (0 below 6 treads, 2 otherwise)
        // and 15 units left, like the first arrow. posY also drops by computeBaseOffset, so later
        // arrows must set posY again.
        painter.setPosX(startY
                + computeTickY()
                + computeDeltaX()
                + computeDeltaY() * getMajorStep() - scale.toPx(15.0f)
        );
        painter.setPosY(startX
                + computeBaseOffset());
        float lengthArrowLength = computeSpacing();
        String lengthExpectedComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(lengthArrowLength, scaleValue));
        ArrowPainter.drawVertical(painter, lengthArrowLength, lengthExpectedComp, scale.toPx(0f - labelOffset), 0f, null, 24, null);
        // This arrow sits at the right end and is raised by computeOffset. That offset is 0 unless
        // the settings are ready, and its sign follows which level is higher.
        painter.setPosX(startY + center);
        painter.setPosY(startX - computeOffset());

        float horizontalBaseLength = computeLabelY();
        String horizontalBaseComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(horizontalBaseLength, scaleValue));
        ArrowPainter.drawVertical(painter, horizontalBaseLength, horizontalBaseComp,
                scale.toPx(22f - labelOffset), scale.toPx(3f), null, 16, null);

        // The horizontal arrows start on a row 15 units above startX.
        painter.setPosX(startY);
        painter.setPosY(startX - scale.toPx(15.0f));
        float oneThirdLength = computeTickY();
        String verticalThirdComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(oneThirdLength, scaleValue));
        ArrowPainter.drawHorizontal(painter, oneThirdLength, verticalThirdComp,
                scale.toPx(-2f), 0f, null, 24, null);

        // getLabelStep adds no delta below 6 treads and one delta from 6 treads up.
        painter.setPosX(startY
                + computeTickY()
                + computeDeltaY() * getLabelStep()
        );
        float oneThirdLengthComp = computeDeltaY();
        String verticalThirdLengthComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(oneThirdLengthComp, scaleValue));
        ArrowPainter.drawHorizontal(painter, oneThirdLengthComp, verticalThirdLengthComp,
                scale.toPx(-2f), 0f, null, 24, null);

        // This arrow ends exactly at startY + center because it starts computeLabelX before it,
        // and it sits 14 units higher than the indicator row.
        painter.setPosX(startY + center - computeLabelX());
        painter.setPosY(startX - computeOffset() - scale.toPx(14f));

        float lengthLabelArrow = computeLabelX();
        String lengthLabelComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(lengthLabelArrow, scaleValue));
        ArrowPainter.drawHorizontal(painter, lengthLabelArrow, lengthLabelComp,
                scale.toPx(-2f), 0f, null, 24, null);
        // The indicator is drawn only when StairSettingsCheck reports ready, the same check that
        // turns computeOffset on.
        if (new StairSettingsCheck().getReady()) {
            drawIndicator(canvas, painter);
        }

        // The next three arrows form one row laid end to end: inner starts at startY, gap starts
        // after inner, and edge ends at startY + center. getGap is center - inner - edge, so the
        // three pixel lengths always add up to center.
        painter.setPosX(startY);
        painter.setPosY(startX + computeOuterRadius() + scale.toPx(4.0f));
        float textLength = computeInnerY();
        String textComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(textLength, scaleValue));
        ArrowPainter.drawHorizontal(painter, textLength, textComp,
                scale.toPx(22f), 0f, null, 24, null);

        painter.setPosX(startY + computeInnerY());
        float textGapLength = computeInnerY() + computeEdge();
        // This is a number rather than a label, and it is subtracted from the stringer length
        // below.
        float textGapComp = AngleHelper.toRealLength(textGapLength, scaleValue);
        // The drawn length is getGap, but the shown value is what remains of the stringer length
        // after the scaled inner and edge lengths. It is not the gap scaled on its own.
        ArrowPainter.drawHorizontal(painter, getGap(), painter.getMetrics()
                        .convert(AppSettings.INSTANCE.getStringerLengthThird() - textGapComp),
                scale.toPx(22f), 0f, null, 24, null);

        painter.setPosX(startY + center - computeEdge());
        float textEdgeLength = computeEdge();
        String textEdgeComp = painter.getMetrics()
                .convert(AngleHelper.toRealLength(textEdgeLength, scaleValue));
        ArrowPainter.drawHorizontal(painter, textEdgeLength, textEdgeComp,
                scale.toPx(22f), 0f, null, 24, null);

        painter.setPosX(startY);
        // The overall arrow sits 30 units below the inner/gap/edge row.
        painter.setPosY(startX + computeOuterRadius() + scale.toPx(34f));
        // This shows the full stringer length, not scaleValue, so the overall label keeps the whole
        // figure even when fewer segments are drawn.
        ArrowPainter.drawHorizontal(painter, center, painter.getMetrics()
                        .convert(AppSettings.INSTANCE.getStringerLengthThird()),
                scale.toPx(22f), 0f, null, 24, null);
        // layoutMarkers computes every length again only for logging and draws nothing.
        if (AppLogger.instance.isEnabled()) {
            layoutMarkers();
        }
    }

    private void drawIndicator(Canvas canvas, ArrowPainter painter) {
        // The rotation is limited by save/restore to this one arrow, and it pivots about the
        // arrow's own start point.
        canvas.save();
        painter.setPosX(startY
                + center - computeLabelX()
        );
        painter.setPosY(startX - computeOffset());
        canvas.rotate(AppSettings.INSTANCE.getStairAngle(), painter.getPosX(), painter.getPosY());
        ArrowPainter.drawHorizontal(painter, getTrackRadius(), painter.getMetrics()
                        .convert(getDisplayValue()),
                scale.toPx(20f), 0f, null, 24, null);
        canvas.restore();
    }

    /**
     * getTrackRadius and getDisplayValue test the same flag, so the drawn length and its label
     * always come from the same pair of settings.
     */
    private float getTrackRadius() {
        return AppSettings.INSTANCE.useAlternateLength()
                ? scale.getAlternateLength()
                : scale.getSegmentLength();
    }

    private float getDisplayValue() {
        return AppSettings.INSTANCE.useAlternateLength()
                ? AppSettings.INSTANCE.getAlternateValue()
                : AppSettings.INSTANCE.getDefaultValue();
    }

    private void layoutMarkers() {
        // Each setter receives one computed length in this fixed pairing, along with scaleValue,
        // and the whole set is then sent to the logger.
        DimensionFormatter chairHeight = new DimensionFormatter(scaleValue);
        chairHeight.setPaddingLeft(computeInnerY());
        chairHeight.setPaddingTop(computeTickX());
        chairHeight.setPaddingRight(computeTickY());
        chairHeight.setPaddingBottom(computeDeltaY());
        chairHeight.setTextSize(computeDeltaX());
        chairHeight.setLineHeight(computeBaseOffset());
        chairHeight.setRadius(computeSpacing());
        chairHeight.setStrokeWidth(computeLabelX());
        chairHeight.setMarginLeft(computeLabelY());
        chairHeight.setMarginTop(computeEdge());
        chairHeight.setMarginRight(computeOuterRadius());
        chairHeight.sendToAppLogger();
    }

    private float computeTickX() {
        // Every compute helper converts the stair angle from degrees with Math.toRadians before
        // calling MathUtils.
        return MathUtils.horizontal(scale.getStartLength(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeSpacing() {
        return MathUtils.vertical(scale.getSegmentLength(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeBaseOffset() {
        return MathUtils.horizontal(scale.getGuideLength(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private int getMinorStep() {
        // Returns 2 below 6 treads and 4 from 6 treads up.
        int tickFactor = 2;
        return AppSettings.INSTANCE.getTreadCount() < 6 ? tickFactor : 2 * tickFactor;
    }

    private int getTickStep() {
        int tickFactor = 1;
        // Returns 1 below 6 treads and 3 from 6 treads up.
        return AppSettings.INSTANCE.getTreadCount() < 6 ? tickFactor : 3 * tickFactor;
    }

    private int getMajorStep() {
        int tickFactor = 1;
        // Returns 0 below 6 treads and 2 from 6 treads up, so short stairs add no delta steps.
        return AppSettings.INSTANCE.getTreadCount() < 6 ? 0 : 2 * tickFactor;
    }

    private int getLabelStep() {
        int tickFactor = 1;
        return AppSettings.INSTANCE.getTreadCount() < 6 ? 0 : tickFactor;
    }

    private float getGap() {
        // Can be negative if inner plus edge exceed center, and then the gap arrow gets a negative
        // length.
        return center - computeInnerY() - computeEdge();
    }

    private float computeInnerY() {
        // Depends on computeOuterRadius and computeTickX, so it changes with both the guide and
        // segment lengths and with the start length.
        return MathUtils.projectedWidth(computeOuterRadius() - computeTickX(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeEdge() {
        // Combines the outer radius, the level offset and the track's vertical part, so it also
        // depends on whether the settings are ready.
        return MathUtils.shiftAlongSlope(computeOuterRadius() + computeOffset()- computeLabelY(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeTickY() {
        return MathUtils.vertical(scale.getStartLength(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeDeltaY() {
        return MathUtils.hypotenuse(scale.getSegmentLength(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeDeltaX() {
        return MathUtils.horizontal(scale.getSegmentLength(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeLabelX() {
        return MathUtils.horizontal(getTrackRadius(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeLabelY() {
        return MathUtils.vertical(getTrackRadius(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float computeOuterRadius() {
        // The sum of the guide's and segment's projections, used as the height of the vertical
        // arrows and to place the lower rows.
        return computeBaseOffset() +
                computeSpacing();
    }

    // Horizontal shift from the difference of the two levels; zero unless the settings are ready.
    private float computeOffset() {
        // lengthSide is the scaled difference with the larger level first, so it is not negative.
        // The sign is applied again at the return. Example: first level 300 over 200 returns
        // +comp, and swapped it returns -comp. Equal levels take the else branch and give -0.
        float lengthSide = AppSettings.INSTANCE.getFirstLevel() > AppSettings.INSTANCE.getSecondLevel()
                ? scale.getFirstLevel() - scale.getSecondLevel()
                : scale.getSecondLevel() - scale.getFirstLevel();
        float comp = 0;
        // A new StairSettingsCheck is created on every call, and drawScale calls this several
        // times.
        if (new StairSettingsCheck().getReady()) {
            comp = MathUtils.horizontal(
                    lengthSide,
                    Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
        }
        return AppSettings.INSTANCE.getFirstLevel() > AppSettings.INSTANCE.getSecondLevel() ? comp : -comp;
    }

    private void drawCenterMark(Canvas canvas) {
        ZigzagPainter zigzag = new ZigzagPainter(getScale());
        // The zigzag sits at the horizontal middle of the span, on the top row startX.
        zigzag.setPosX(startY + center / 2);
        zigzag.setPosY(startX);
        zigzag.drawZigzag(canvas);
    }

    /**
     * Returns the same ChartConfig as getScale.
     */
    public ChartConfig getMetrics() {
        return getScale();
    }
}
