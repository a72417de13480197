// Shared drawing defaults: the three panel margins set by the calculator screen and the size of the last drawing built.
package app.config;

/**
 * One shared state, reached as INSTANCE, instance, AngleSource, ANGLE_SOURCE, angleSource, DEFAULTS
 * and defaults. All members are static, so the Kotlin screen can call them on the class and the
 * Java drawers through any of the instance names.
 *
 * The middle margin is the drawing unit (drawers start at twice it, labels at 2.2 times it, the
 * bitmaps add three of it). The bottom margin is the extra edge the bitmaps add after the units.
 * The top margin is the extra offset of the slope and length dimensions. The size is written by
 * every drawer when it is built (its total height) and read back by the presenters' guard.
 */
public final class ChartDefaults {
    public static final ChartDefaults INSTANCE = new ChartDefaults();
    public static final ChartDefaults instance = INSTANCE;
    public static final ChartDefaults AngleSource = INSTANCE;
    public static final ChartDefaults ANGLE_SOURCE = INSTANCE;
    public static final ChartDefaults angleSource = INSTANCE;
    public static final ChartDefaults DEFAULTS = INSTANCE;
    public static final ChartDefaults defaults = INSTANCE;

    private static float topMargin;
    private static float middleMargin;
    private static float bottomMargin;
    private static float size;

    private ChartDefaults() {
    }

    public static void setTopMargin(float value) {
        topMargin = value;
    }

    public static void setMiddleMargin(float value) {
        middleMargin = value;
    }

    public static void setBottomMargin(float value) {
        bottomMargin = value;
    }

    /** The width the bitmaps add beside the content: three units and the edge. */
    public static float getSideMargin() {
        return middleMargin * 3 + bottomMargin;
    }

    // The middle margin, the drawing unit.
    public static float getMiddleMargin() {
        return middleMargin;
    }

    public static float getUnit() {
        return middleMargin;
    }

    public static float getUnitSize() {
        return middleMargin;
    }

    public static float unit() {
        return middleMargin;
    }

    public static float getSizeUnit() {
        return middleMargin;
    }

    public static float getBaseUnit() {
        return middleMargin;
    }

    public static float getMarginUnit() {
        return middleMargin;
    }

    public static float getBase() {
        return middleMargin;
    }

    public static float getBaseSize() {
        return middleMargin;
    }

    public static float getDefaultGap() {
        return middleMargin;
    }

    public static float getDefaultStep() {
        return middleMargin;
    }

    public static float getSize() {
        return middleMargin;
    }

    public static float getInset() {
        return middleMargin;
    }

    public static float getBaseMargin() {
        return middleMargin;
    }

    public static float getBaseSpacing() {
        return middleMargin;
    }

    public static float getStartOffset() {
        return middleMargin;
    }

    public static float margin() {
        return middleMargin;
    }

    public static float getValue() {
        return middleMargin;
    }

    public static float getDefaultAngle() {
        return middleMargin;
    }

    // The bottom margin, the edge the bitmaps add after the units.
    public static float getBottomMargin() {
        return bottomMargin;
    }

    public static float getMargin() {
        return bottomMargin;
    }

    public static float getPadding() {
        return bottomMargin;
    }

    public static float getSideWidth() {
        return bottomMargin;
    }

    public static float getEdgeSize() {
        return bottomMargin;
    }

    public static float getStrokeWidth() {
        return bottomMargin;
    }

    public static float getGap() {
        return bottomMargin;
    }

    // The top margin, the extra offset of the dimension labels.
    public static float getTopMargin() {
        return topMargin;
    }

    public static float getExtraOffset() {
        return topMargin;
    }

    public static float getOffset() {
        return topMargin;
    }

    public static float getSpacing() {
        return topMargin;
    }

    public static float getEndOffset() {
        return topMargin;
    }

    public static float getDefaultSize() {
        return topMargin;
    }

    public static float getStepOffset() {
        return topMargin;
    }

    public static float getExtraPadding() {
        return topMargin;
    }

    public static float getOffsetDefault() {
        return topMargin;
    }

    public static float getTrackWidth() {
        return topMargin;
    }

    public static float getBaseWidth() {
        return topMargin;
    }

    // The dimension classes' offset: the edge the round-stair plans draw from (ArcWave's centre
    // offset, ArcMarker's twice it), so their labels sit on the drawn edges.
    public static float defaultOffset() {
        return bottomMargin;
    }

    // The size of the last drawing built, read by the guard before drawing.
    public static float getAngle() {
        return size;
    }

    public static float getLimit() {
        return size;
    }

    public static void setAngle(float value) {
        size = value;
    }

    public static void setTotalHeight(float value) {
        size = value;
    }

    public static void setContentHeight(float value) {
        size = value;
    }

    public static void setCanvasHeight(float value) {
        size = value;
    }

    public static void setDefaultHeight(float value) {
        size = value;
    }

    public static void setAngleReference(float value) {
        size = value;
    }

    public static void setSize(float value) {
        size = value;
    }

    public static void setLimit(float value) {
        size = value;
    }

    public static void setChartHeight(float value) {
        size = value;
    }

    public static void setBaseHeight(float value) {
        size = value;
    }

    public static void setFlightHeight(float value) {
        size = value;
    }

    public static void setDefaultAngle(float value) {
        size = value;
    }

    public static void apply(float value) {
        size = value;
    }

    public static void applyScale(float value) {
        size = value;
    }

    public static void applyLength(float value) {
        size = value;
    }
}
