/*
 * Measures the chart's three sloped sections and draws each one with its labels. The constructor
 * does all the measuring: it reads counts and lengths from AppSettings and turns each section's
 * extent into a length along the slope with calcTopY, calcMidY or calcBaseY. It then picks the
 * longest as baseY, sets that as the ChartConfig scale, and converts every section to screen
 * lengths and bar lengths. Each public draw method draws one section's shape under a saved,
 * shifted and rotated canvas, adds a zigzag separator when the section is shortened, then draws
 * its labels with ArrowPainter. Settings read later are not picked up, because every measure is
 * fixed at construction.
 */
package app.chart.bar;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.chart.ZigzagPainter;
import app.chart.decor.FlagShadow;
import app.chart.decor.ShadowPath;
import app.chart.decor.SlopeShadow;
import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.util.MathUtils;

/**
 * Calculates layout positions/dimensions used for drawing the chart sections.
 */
public final class ChartLayout {

    private final Context context;
    /**
     * The three counts come from the lower, middle and upper tread counts, in that order. Each
     * count decides whether its section is shown in full or cut to its last few steps, with a
     * zigzag separator: topCount and bottomCount cut from 4, midCount from 3.
     */
    private final int topCount;
    private final int midCount;
    private final int bottomCount;
    /**
     * Its scale is set from baseY in the constructor, and every draw method and getPainter share
     * this one instance.
     */
    private ChartConfig painter;
    private final float leftMargin;
    private final float topMargin;
    /**
     * Seven units when shadows are enabled, otherwise 0; it moves each end-length label left by
     * that scaled amount.
     */
    private final float shadowOffset;
    /**
     * The slope length of the section chosen to set the scale; the label methods also pass it to
     * AngleHelper.toRealLength to turn screen lengths back into real lengths.
     */
    private float baseY;
    private float topLineY;
    private float midLineY;
    private float bottomLineY;
    /**
     * Screen lengths produced by painter.toScreen against baseY: topOffset for the top edge,
     * midOffset for the middle edge, leftX for the lower edge and bottomX for the lowest section.
     */
    private float topOffset;
    private float midOffset;
    private float bottomOffset;
    private float leftX;
    /**
     * Bar lengths counted in painter.getMarginTop() units, used as the drawn length of each
     * section's shape.
     */
    private float topBarLength;
    private float midBarLength;
    private float bottomBarLength;
    private float bottomX;

    public ChartLayout(Context context) {
        this.context = context;
        topCount = AppSettings.INSTANCE.getLowerTreadCount();
        midCount = AppSettings.INSTANCE.getMiddleTreadCount();
        bottomCount = AppSettings.INSTANCE.getUpperTreadCount();
        leftMargin = 2 * ChartDefaults.AngleSource.getSize();
        topMargin = 2.0f * ChartDefaults.AngleSource.getSize();
        shadowOffset = (AppSettings.INSTANCE.isShadowEnabled() ? 7.0f : 0.0f);
        painter = new ChartConfig(context);
        // The end length's component at half the slope angle; it is added back to each shortened
        // top and middle edge.
        float baseComponent = MathUtils.component(AppSettings.INSTANCE.getEndLength(), (double) AppSettings.INSTANCE.getSlopeRadians() / 2);
        // At 4 or more upper treads the two calcBaseY calls cancel everything but (topExtent −
        // (topSteps − 4)·riserHeight) / sin(slope). With a 30° slope, extent 1000, 6 steps and
        // risers of 170, that is (1000 − 340) / 0.5 = 1320, plus baseComponent. Below 4 treads,
        // getBottomValue is used unconverted.
        float topEdgeY = (bottomCount < 4) ? AppSettings.INSTANCE.getBottomValue() : (calcBaseY(AppSettings.INSTANCE.getTopExtent()) - calcBaseY((AppSettings.INSTANCE.getTopSteps() - 4) * AppSettings.INSTANCE.getRiserHeight()) + baseComponent);
        topLineY = topEdgeY;
        // Same cut for the middle section, but from 3 treads: the calcMidY difference leaves
        // (midExtent − (midSteps − 4)·riserHeight) / sin(slope), plus baseComponent.
        float bottomEdgeY = (midCount < 3) ? calcMidY(AppSettings.INSTANCE.getMidExtent()) : (calcMidY(AppSettings.INSTANCE.getMidExtent()) - calcMidY((AppSettings.INSTANCE.getMidSteps() - 4) * AppSettings.INSTANCE.getRiserHeight()) + baseComponent);
        midLineY = bottomEdgeY;
        float baseEdgeY = calcTopY(AppSettings.INSTANCE.getBottomExtent());
        // Here the two paddings in calcTopY cancel as well, leaving (bottomExtent − (bottomSteps −
        // 4)·riserHeight) / sin(slope), with no baseComponent added.
        float baseEdgeY2 = (topCount < 4) ? baseEdgeY : (baseEdgeY - calcTopY((AppSettings.INSTANCE.getBottomSteps() - 4) * AppSettings.INSTANCE.getRiserHeight()));
        bottomLineY = baseEdgeY2;
        // calcMidY of one riser for shapes 4 and 6, otherwise calcMidY(0), which still carries the
        // end-length terms and is not zero in general.
        float angleFlagOffset = calcMidY(getTiltFlag() * AppSettings.INSTANCE.getRiserHeight());
        bottomOffset = angleFlagOffset;
        // Full, uncut slope lengths, used only to decide which section is longest.
        float angle5Top = calcBaseY(AppSettings.INSTANCE.getTopExtent());
        float angleFlag = calcMidY(AppSettings.INSTANCE.getMidExtent());
        float angle5Bottom = calcTopY(AppSettings.INSTANCE.getBottomExtent());
        // The longest of the three sections sets the scale
        baseY = (angle5Top >= angleFlag && angle5Top > angle5Bottom) ? topEdgeY : ((angleFlag > angle5Top && angleFlag > angle5Bottom) ? bottomEdgeY : baseEdgeY2);
        // In the choice above, the top wins a tie with the middle, and a tie between top and
        // bottom falls through to the lower edge. If every section is under its threshold, the
        // scale becomes the slope length of four risers instead.
        float lift4 = calcTopY(AppSettings.INSTANCE.getRiserHeight() * 4);
        baseY = (bottomCount < 4 && midCount < 3 && topCount < 4) ? lift4 : baseY;
        // The scale must be set before the toScreen calls below, so that all four edges share it.
        painter.setScale(baseY);
        topOffset = painter.toScreen(topEdgeY, baseY);
        midOffset = painter.toScreen(bottomEdgeY, baseY);
        leftX = painter.toScreen(baseEdgeY2, baseY);
        bottomX = painter.toScreen(angleFlagOffset, baseY);
        // Below the threshold this is topSteps units, less one unit when the shape is 1 or lower.
        // For example, 6 steps with shape 1 gives 5 units. Otherwise it is the 4 units its label
        // spans.
        topBarLength = (bottomCount < 4) ? ((AppSettings.INSTANCE.getTopSteps() - ((AppSettings.INSTANCE.getShape() > 1) ? 0 : 1)) * painter.getMarginTop()) : (painter.getMarginTop() * 4);
        // Under 3 middle treads this is midSteps units. Otherwise it is 3 units for shapes above 1
        // and 4 units for the rest; for example, 5 treads with shape 2 gives 3 units.
        midBarLength = painter.getMarginTop() * ((midCount < 3) ? AppSettings.INSTANCE.getMidSteps() : ((AppSettings.INSTANCE.getShape() > 1) ? 3 : 4));
        // Same rule as the top bar, keyed on the lower tread count: bottomSteps units below 4,
        // else 4 units.
        bottomBarLength = painter.getMarginTop() * ((topCount < 4) ? AppSettings.INSTANCE.getBottomSteps() : 4);
    }

    /** Converts a length, less both paddings, to its length along the slope. */
    private float calcTopY(float topY) { return (topY - AppSettings.INSTANCE.getTreadThickness() - AppSettings.INSTANCE.getFirstDepth()) / (float) Math.sin(AppSettings.INSTANCE.getSlopeRadians()); }

    /** Converts a middle-section length to its length along the slope. */
    private float calcMidY(float midY) { return (midY + ((AppSettings.INSTANCE.getShape() > 1) ? AppSettings.INSTANCE.getRiserHeight() : 0) + AppSettings.INSTANCE.getEndLength()) / (float) Math.sin(AppSettings.INSTANCE.getSlopeRadians()) - MathUtils.offsetFor(AppSettings.INSTANCE.getEndLength(), AppSettings.INSTANCE.getSlopeRadians()); }

    /** Converts a top-section length to its length along the slope. */
    private float calcBaseY(float baseY) { return (float) ((AppSettings.INSTANCE.isAltLayout() ? baseY + AppSettings.INSTANCE.getEndLength() + AppSettings.INSTANCE.getRiserHeight() : baseY + AppSettings.INSTANCE.getEndLength()) / Math.sin(AppSettings.INSTANCE.getSlopeRadians()) - MathUtils.offsetFor(AppSettings.INSTANCE.getEndLength(), AppSettings.INSTANCE.getSlopeRadians())); }

    /**
     * Renders top values with ascending labels and slope indicators.
     */
    private void drawTopLabels(Canvas canvas) {
        // Each label method builds its own painter and moves it between rows with setPosX/setPosY
        // before each draw.
        ArrowPainter stairAngles = new ArrowPainter(painter, canvas, false, 4, null);
        // Here the half angle is taken from getSlopeRadians directly, and the far end piece uses
        // offsetFor rather than a component.
        float xRiser = MathUtils.component(painter.getStringerDepth(), (double) AppSettings.INSTANCE.getSlopeRadians() / 2);
        float yRun = MathUtils.offsetFor(painter.getStringerDepth(), AppSettings.INSTANCE.getSlopeRadians());
        // The end-length label stands left of the section, 15 scaled units before leftMargin,
        // shifted by shadowOffset.
        stairAngles.setPosX(leftMargin - painter.scaled(15.0f));
        stairAngles.setPosY(topMargin);
        ArrowPainter.drawPlainLabelOptional(stairAngles, painter.getStringerDepth(), stairAngles.getMetrics().format(AppSettings.INSTANCE.getEndLength()), painter.scaled(0.0f - shadowOffset), painter.scaled(3.0f), null, 16, null);

        stairAngles.setPosX(leftMargin);
        stairAngles.setPosY(topMargin - painter.scaled(15.0f));
        // The upper row spans the whole of leftX with the full top value.
        ArrowPainter.drawRotatedLabelOptional(stairAngles, leftX, stairAngles.getMetrics().format(AppSettings.INSTANCE.getTopValue()), painter.scaled(-2.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin);
        stairAngles.setPosY(topMargin + painter.getStringerDepth() + painter.scaled(4.0f));
        // The lower row has three pieces: the near end piece, the middle span and the far end
        // piece, each labelled with its real length.
        float invert = AngleHelper.toRealLength(xRiser, baseY);
        ArrowPainter.drawRotatedLabelOptional(stairAngles, xRiser, stairAngles.getMetrics().format(invert), painter.scaled(28.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin + xRiser);
        float stringerLabel = AngleHelper.toRealLength(xRiser + yRun, baseY);
        // The middle span is leftX less both end pieces. Its text is topValue less the real length
        // of both pieces taken together.
        ArrowPainter.drawRotatedLabelOptional(stairAngles, leftX - xRiser - yRun, stairAngles.getMetrics().format(AppSettings.INSTANCE.getTopValue() - stringerLabel), painter.scaled(20.0f), 0.0f, null, 24, null);

        // The far piece starts where the middle span ends, so the three pieces run end to end
        // along leftX.
        stairAngles.setPosX(leftMargin + xRiser + (leftX - xRiser - yRun));
        invert = AngleHelper.toRealLength(yRun, baseY);
        ArrowPainter.drawRotatedLabelOptional(stairAngles, yRun, stairAngles.getMetrics().format(invert), painter.scaled(28.0f), 0.0f, null, 24, null);
    }

    /**
     * Renders middle values with ascending labels and slope indicators.
     */
    private void drawMidLabels(Canvas canvas) {
        ArrowPainter stairAngles = new ArrowPainter(painter, canvas, false, 4, null);
        // xRiser and yRun are computed the same way here, so both end pieces have equal length.
        float xRiser = MathUtils.component(painter.getStringerDepth(), Math.toRadians((double) AppSettings.INSTANCE.getSlopeDegrees() / 2));
        float yRun = MathUtils.component(painter.getStringerDepth(), Math.toRadians((double) AppSettings.INSTANCE.getSlopeDegrees() / 2));
        stairAngles.setPosX(leftMargin - painter.scaled(15.0f));
        stairAngles.setPosY(topMargin);
        ArrowPainter.drawPlainLabelOptional(stairAngles, painter.getStringerDepth(), stairAngles.getMetrics().format(AppSettings.INSTANCE.getEndLength()), painter.scaled(0.0f - shadowOffset), painter.scaled(3.0f), null, 16, null);

        stairAngles.setPosX(leftMargin);
        stairAngles.setPosY(topMargin - painter.scaled(15.0f));
        float invert = AngleHelper.toRealLength(xRiser, baseY);
        // The upper row holds the end piece, then the rest of midOffset, labelled midValue less
        // that piece's real length.
        ArrowPainter.drawRotatedLabelOptional(stairAngles, xRiser, stairAngles.getMetrics().format(invert), painter.scaled(-2.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin + xRiser);
        invert = AngleHelper.toRealLength(xRiser, baseY);
        ArrowPainter.drawRotatedLabelOptional(stairAngles, midOffset - xRiser, stairAngles.getMetrics().format(AppSettings.INSTANCE.getMidValue() - invert), painter.scaled(-2.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin);
        stairAngles.setPosY(topMargin + painter.getStringerDepth() + painter.scaled(4.0f));
        // The lower row reverses the order: the long span comes first and the end piece sits at
        // the right.
        float stringerLabel = AngleHelper.toRealLength(yRun, baseY);
        ArrowPainter.drawRotatedLabelOptional(stairAngles, midOffset - yRun, stairAngles.getMetrics().format(AppSettings.INSTANCE.getMidValue() - stringerLabel), painter.scaled(22.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin + (midOffset - yRun));
        stringerLabel = AngleHelper.toRealLength(yRun, baseY);
        ArrowPainter.drawRotatedLabelOptional(stairAngles, yRun, stairAngles.getMetrics().format(stringerLabel), painter.scaled(22.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin);
        stairAngles.setPosY(topMargin + painter.getStringerDepth() + painter.scaled(30.0f));
        // A third row, 30 scaled units down, repeats the full midOffset with the full midValue.
        ArrowPainter.drawRotatedLabelOptional(stairAngles, midOffset, stairAngles.getMetrics().format(AppSettings.INSTANCE.getMidValue()), painter.scaled(22.0f), 0.0f, null, 24, null);
    }

    /**
     * Renders bottom values with ascending labels and slope indicators.
     */
    private void drawBottomLabels(Canvas canvas) {
        ArrowPainter stairAngles = new ArrowPainter(painter, canvas, false, 4, null);
        float xRiser = MathUtils.component(painter.getStringerDepth(), Math.toRadians((double) AppSettings.INSTANCE.getSlopeDegrees() / 2));
        // Unlike xRiser, which uses half the slope angle, yRun uses the full slope angle, so the
        // two end pieces can differ in length.
        float yRun = MathUtils.component(painter.getStringerDepth(), Math.toRadians(AppSettings.INSTANCE.getSlopeDegrees()));
        stairAngles.setPosX(leftMargin - painter.scaled(15.0f));
        stairAngles.setPosY(topMargin);
        ArrowPainter.drawPlainLabelOptional(stairAngles, painter.getStringerDepth(), stairAngles.getMetrics().format(AppSettings.INSTANCE.getEndLength()), painter.scaled(0.0f - shadowOffset), painter.scaled(3.0f), null, 16, null);

        stairAngles.setPosX(leftMargin);
        stairAngles.setPosY(topMargin - painter.scaled(15.0f));
        float invert = AngleHelper.toRealLength(xRiser, baseY);
        ArrowPainter.drawRotatedLabelOptional(stairAngles, xRiser, stairAngles.getMetrics().format(invert), painter.scaled(-2.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin + xRiser);
        invert = AngleHelper.toRealLength(xRiser, baseY);
        // Same layout as the middle section, measured over topOffset and labelled from
        // getBottomValue.
        ArrowPainter.drawRotatedLabelOptional(stairAngles, topOffset - xRiser, stairAngles.getMetrics().format(AppSettings.INSTANCE.getBottomValue() - invert), painter.scaled(-2.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin);
        stairAngles.setPosY(topMargin + painter.getStringerDepth() + painter.scaled(4.0f));
        float stringerLabel = AngleHelper.toRealLength(yRun, baseY);
        ArrowPainter.drawRotatedLabelOptional(stairAngles, topOffset - yRun, stairAngles.getMetrics().format(AppSettings.INSTANCE.getBottomValue() - stringerLabel), painter.scaled(20.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin + (topOffset - yRun));
        stringerLabel = AngleHelper.toRealLength(yRun, baseY);
        ArrowPainter.drawRotatedLabelOptional(stairAngles, yRun, stairAngles.getMetrics().format(stringerLabel), painter.scaled(26.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin);
        stairAngles.setPosY(topMargin + painter.getStringerDepth() + painter.scaled(30.0f));
        ArrowPainter.drawRotatedLabelOptional(stairAngles, topOffset, stairAngles.getMetrics().format(AppSettings.INSTANCE.getBottomValue()), painter.scaled(22.0f), 0.0f, null, 24, null);
    }

    /**
     * Renders the labels of the lowest section.
     */
    private void drawLowerLabels(Canvas canvas) {
        // Every label in this section is derived from bottomX through toRealLength rather than
        // read from a setting.
        ArrowPainter stairAngles = new ArrowPainter(painter, canvas, false, 4, null);
        float xRiser = MathUtils.component(painter.getStringerDepth(), Math.toRadians((double) AppSettings.INSTANCE.getSlopeDegrees() / 2));
        float yRun = MathUtils.component(painter.getStringerDepth(), Math.toRadians((double) AppSettings.INSTANCE.getSlopeDegrees() / 2));
        stairAngles.setPosX(leftMargin - painter.scaled(15.0f));
        stairAngles.setPosY(topMargin);
        ArrowPainter.drawPlainLabelOptional(stairAngles, painter.getStringerDepth(), stairAngles.getMetrics().format(AppSettings.INSTANCE.getEndLength()), painter.scaled(0.0f - shadowOffset), painter.scaled(3.0f), null, 16, null);

        stairAngles.setPosX(leftMargin);
        stairAngles.setPosY(topMargin - painter.scaled(15.0f));
        float invert = AngleHelper.toRealLength(xRiser, baseY);
        ArrowPainter.drawRotatedLabelOptional(stairAngles, xRiser, stairAngles.getMetrics().format(invert), painter.scaled(-2.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin + xRiser);
        // invert now holds the real length of bottomX less the end piece; the next row shows this
        // same text.
        invert = AngleHelper.toRealLength(bottomX - xRiser, baseY);
        ArrowPainter.drawRotatedLabelOptional(stairAngles, bottomX - xRiser, stairAngles.getMetrics().format(invert), painter.scaled(-2.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin);
        stairAngles.setPosY(topMargin + painter.getStringerDepth() + painter.scaled(4.0f));
        // Since xRiser equals yRun here, bottomX − yRun matches the span whose real length invert
        // already holds. stringerLabel keeps the screen length for now, so that the next setPosX
        // can use it.
        float stringerLabel = bottomX - yRun;
        ArrowPainter.drawRotatedLabelOptional(stairAngles, bottomX - yRun, stairAngles.getMetrics().format(invert), painter.scaled(22.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin + stringerLabel);
        // This is reassigned only after setPosX has used the screen value; swapping these two
        // lines would misplace the last piece.
        stringerLabel = AngleHelper.toRealLength(yRun, baseY);
        ArrowPainter.drawRotatedLabelOptional(stairAngles, yRun, stairAngles.getMetrics().format(stringerLabel), painter.scaled(22.0f), 0.0f, null, 24, null);

        stairAngles.setPosX(leftMargin);
        stairAngles.setPosY(topMargin + painter.getStringerDepth() + painter.scaled(30.0f));
        stringerLabel = AngleHelper.toRealLength(bottomX, baseY);
        ArrowPainter.drawRotatedLabelOptional(stairAngles, bottomX, stairAngles.getMetrics().format(stringerLabel), painter.scaled(22.0f), 0.0f, null, 24, null);
    }

    /**
     * Returns the bar length of the lowest section: one unit for shapes 4 and 6, otherwise 0.
     */
    private float getBarOffset() { return (AppSettings.INSTANCE.getShape() == 4 || AppSettings.INSTANCE.getShape() == 6) ? painter.getMarginTop() : 0.0f; }

    /** Draws a zigzag separator at the middle of the given length. */
    private void drawSeparator(Canvas canvas, float yOffset) {
        // The separator sits halfway along the given length and 5 scaled units above topMargin.
        ZigzagPainter verticalZigzag = new ZigzagPainter(painter);
        verticalZigzag.setPosX(leftMargin + yOffset / 2);
        verticalZigzag.setPosY(topMargin - painter.scaled(5.0f));
        verticalZigzag.drawZigzag(canvas);
    }

    /** Returns 1 if shape 4 or 6 is active, otherwise 0. */
    private int getTiltFlag() { return (AppSettings.INSTANCE.getShape() == 4 || AppSettings.INSTANCE.getShape() == 6) ? 1 : 0; }

    /**
     * Android concatenates canvas operations, so the drawing is first rotated by the slope about
     * (leftMargin, topMargin + bottomBarLength). It is then mirrored about x = leftMargin and
     * finally shifted by leftX right and bottomBarLength up. That pivot therefore lands at
     * (leftMargin + leftX), topMargin, and the mirrored slope runs back toward leftMargin.
     */
    public final void drawTopSection(Canvas canvas) {
        SlopeShadow flightLines = new SlopeShadow(painter);
        flightLines.setPosX(leftMargin);
        flightLines.setPosY(topMargin + bottomBarLength);
        float tempX = leftMargin;
        float tempY2 = topMargin + bottomBarLength;
        canvas.save();
        canvas.translate(leftX, -bottomBarLength);
        canvas.scale(-1f, 1f, flightLines.getPosX(), 0f);
        canvas.rotate(AppSettings.INSTANCE.getSlopeDegrees(), tempX, tempY2);
        flightLines.drawSlope(canvas, bottomBarLength, true);
        canvas.restore();
        // The separator appears exactly when bottomBarLength was cut to 4 units, that is, when
        // topCount is 4 or more.
        if (topCount > 3) {
            drawSeparator(canvas, leftX);
        }
        // Labels are drawn after restore, so they are neither mirrored nor rotated.
        drawTopLabels(canvas);
    }

    public final void drawMidSection(Canvas canvas) {
        // The flag starts the half-angle component of the stringer depth to the right of
        // leftMargin.
        float lowerY = MathUtils.component(painter.getStringerDepth(), Math.toRadians((double) AppSettings.INSTANCE.getSlopeDegrees() / 2));
        FlagShadow topCrosshatch = new FlagShadow(painter);
        topCrosshatch.setPosX(leftMargin + lowerY);
        topCrosshatch.setPosY(topMargin + midBarLength);
        // Shifting up by this amount moves the rotation pivot at topMargin + midBarLength −
        // stringerDepth to topMargin. For example, a bar of 40 and a depth of 10 shift the canvas
        // up 30.
        float tempY = midBarLength - painter.getStringerDepth();
        float tempX = leftMargin + lowerY;
        float tempY2 = topMargin + midBarLength - painter.getStringerDepth();
        canvas.save();
        canvas.translate(0f, -tempY);
        canvas.rotate(AppSettings.INSTANCE.getSlopeDegrees(), tempX, tempY2);
        topCrosshatch.drawFlag(canvas, midBarLength);
        canvas.restore();
        // Matches the cut in midBarLength: the separator appears once midCount is 3 or more.
        if (midCount > 2) {
            drawSeparator(canvas, midOffset);
        }
        drawMidLabels(canvas);
    }

    public final void drawBottomSection(Canvas canvas) {
        float lowerY = MathUtils.component(painter.getStringerDepth(), Math.toRadians((double) AppSettings.INSTANCE.getSlopeDegrees() / 2));
        ShadowPath topCap = new ShadowPath(painter);
        topCap.setPosX(leftMargin + lowerY);
        topCap.setPosY(topMargin + topBarLength);
        // Same shift-and-rotate scheme as the middle section, using the top bar length and a
        // ShadowPath.
        float tempY = topBarLength - painter.getStringerDepth();
        float tempX = leftMargin + lowerY;
        float tempY2 = topMargin + topBarLength - painter.getStringerDepth();
        canvas.save();
        canvas.translate(0f, -tempY);
        canvas.rotate(AppSettings.INSTANCE.getSlopeDegrees(), tempX, tempY2);
        topCap.drawShape(canvas, topBarLength, true);
        canvas.restore();
        // Drawn when bottomCount is 4 or more, which is exactly when topBarLength was cut to 4
        // units; it is placed along topOffset.
        if (bottomCount > 3) {
            drawSeparator(canvas, topOffset);
        }
        drawBottomLabels(canvas);
    }

    /**
     * The lowest section has no separator; its flag length is getBarOffset, which is one unit for
     * shapes 4 and 6.
     */
    public final void drawLowestSection(Canvas canvas) {
        float lowerY = MathUtils.component(painter.getStringerDepth(), Math.toRadians((double) AppSettings.INSTANCE.getSlopeDegrees() / 2));
        FlagShadow bottomCrosshatch = new FlagShadow(painter);
        bottomCrosshatch.setPosX(leftMargin + lowerY);
        bottomCrosshatch.setPosY(topMargin + getBarOffset());
        // When the shape is not 4 or 6, the bar offset is 0. tempY is then negative, so the canvas
        // shifts down by one stringer depth and the flag is drawn with zero length.
        float tempY = getBarOffset() - painter.getStringerDepth();
        float tempX = leftMargin + lowerY;
        float tempY2 = topMargin + getBarOffset() - painter.getStringerDepth();
        // The canvas is restored before the labels, so they keep screen orientation.
        canvas.save();
        canvas.translate(0f, -tempY);
        canvas.rotate(AppSettings.INSTANCE.getSlopeDegrees(), tempX, tempY2);
        bottomCrosshatch.drawFlag(canvas, getBarOffset());
        canvas.restore();
        drawLowerLabels(canvas);
    }

    /**
     * The shared ChartConfig, with its scale already set for this layout.
     */
    public final ChartConfig getPainter() { return painter; }

    /**
     * The screen lengths exposed below are fixed when the constructor runs.
     */
    public final float getLeftX() { return leftX; }

    public final float getMidOffset() { return midOffset; }

    public final float getTopOffset() { return topOffset; }

    public final float getBottomX() { return bottomX; }
}
