// Measures of one stair drawing in pixels: screen density, the fit of the stair's real size to the screen width, and the sizes derived from them.
package app.config;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * One drawing's scale. Real stair lengths (AppSettings) become pixels at drawing width /
 * reference, the reference being the real length the drawing has to fit; every fit setter
 * (setStepSize, setRailSize, setReference, setWidth, ...) sets it, and until one does the longer
 * of the total run and the total rise is used. Layout distances (margins, gaps, label offsets)
 * are density-independent pixels, converted by dpToPx under its many names. BasePainter copies
 * one step from here: getBarSpacing the going, getMarginTop the rise, getSpacing the tread
 * thickness, getMarginLeft the nosing, getWidth the riser board, getMinValue the tread depth,
 * getTotalWidth the flight width, getMaxValue the space between flights, getValueHeight the total
 * rise and getScale the pitch in radians.
 */
public final class ChartConfig {

    /**
     * Display density from DisplayMetrics: pixels per density-independent pixel, so 2.0 turns 10dp
     * into 20px. It is read once in the constructor, and every dp-based size below multiplies by
     * it.
     */
    private final float density;

    /**
     * Like density, but scaled by the user's font size setting. Only spToPx uses it, so text grows
     * with the system font while dp layout distances do not.
     */
    private final float scaledDensity;

    /**
     * Pixel width the drawing must fit, fixed at construction. It is the content width from
     * AppSettings when that is positive, else the full display width. drawingWidth takes the two
     * label columns off it.
     */
    private final float screenWidth;

    /**
     * The real length that px maps onto drawingWidth. Only the constructor and setReference write
     * it. The fitted getters read it on each call and keep no copy, so a fit setter must run
     * before the sizes that depend on it are read.
     */
    private float reference;

    /**
     * Takes density, font scale, screen width and a starting reference from the display and
     * AppSettings at construction. After this, only a fit setter changes the reference, and
     * screenWidth never changes.
     */
    public ChartConfig(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.density = metrics.density;
        this.scaledDensity = metrics.scaledDensity;
        // the width the calculator screen gives its drawings (the bitmaps are sized by it), else the display
        this.screenWidth = AppSettings.INSTANCE.getContentWidth() > 0 ? (float) AppSettings.INSTANCE.getContentWidth() : (float) metrics.widthPixels;
        AppSettings settings = AppSettings.INSTANCE;
        // The larger of total run and total rise lets the whole stair fit across the drawing
        // width, whichever way it is longer. Run 3000 and rise 2600 give 3000, so the run spans
        // the full width. A tie takes the rise, the same number. If both are 0, the reference is 0
        // and toFit passes real values through unchanged.
        this.reference = settings.getTotalRun() > settings.getTotalRise() ? settings.getTotalRun() : settings.getTotalRise();
    }

    /* ---------- base quantities ---------- */

    public final float dpToPx(float value) {
        // Plain multiplication with no rounding, so fractional pixels reach the callers. At
        // density 2.625, 10dp gives 26.25px. Every dp-named alias in the conversion group ends
        // here.
        return value * this.density;
    }

    public final float spToPx(float value) {
        // Only textSizePx calls this. With scaledDensity 3.0 (density 2 at a 1.5 font scale), the
        // 11sp text size becomes 33px.
        return value * this.scaledDensity;
    }

    /**
     * Every fit setter and every apply*Scale method forwards here, so the last positive size
     * passed by any of them decides the fit. Negative sizes are also ignored. No call returns to
     * the constructor's run-or-rise value once a size has been set.
     */
    public final void setReference(float size) {
        // a size of 0 (the fit length not published for this stair) keeps the run-or-rise fit
        if (size > 0) this.reference = size;
    }

    /**
     * The width the stair is fitted into: the screen width less a 48dp column for dimension
     * labels on each side.
     */
    private float drawingWidth() {
        // Worked: a 1080px screen at density 2 loses 2 × 96px, leaving 888px. The 48dp columns are
        // wider than the 30dp margins that totalWidthPx adds. So a stair fitted by its run, plus
        // both margins, stays inside the screen width: 888 + 120 = 1008px.
        return this.screenWidth - 2 * dpToPx(48.0f);
    }

    /**
     * A real length in pixels on a drawing where the real length reference fills the drawing
     * width. Without a reference (nothing calculated yet) one real unit is one pixel.
     */
    private float toFit(float value, float reference) {
        // Worked: with reference 3000 and width 888, a 175 riser maps to 175 × 888 / 3000 =
        // 51.8px, and a length equal to the reference maps to exactly 888px. The reference > 0
        // check guards the division, so a zero or negative reference returns value unchanged.
        return reference > 0 ? value * drawingWidth() / reference : value;
    }

    /**
     * Fits against the stored reference. Every private stair-length helper and most public
     * real-length getters pass through here, so each result depends on the fit setter that ran
     * last before the call.
     */
    private float px(float real) {
        return toFit(real, this.reference);
    }

    /* ---------- the stair (AppSettings, real units) in pixels ---------- */

    private int stepCount() {
        // AppSettings' step count cast to int, which drops any fraction toward zero. Every int
        // alias in the counts group returns this, except getRailLength.
        return (int) AppSettings.INSTANCE.getStepCount();
    }

    private float riserPx() {
        return px(AppSettings.INSTANCE.getRiserHeight());
    }

    /**
     * The tread depth fallback is taken whenever the going is 0 or negative. For example, going 0
     * with tread depth 280 fits 280, which gives 82.9px at reference 3000 on an 888px drawing.
     */
    private float goingPx() {
        // the straight calculators publish the going as the tread depth
        return px(AppSettings.INSTANCE.getGoing() > 0 ? AppSettings.INSTANCE.getGoing() : AppSettings.INSTANCE.getTreadDepth());
    }

    private float treadDepthPx() {
        // Reads the tread depth alone, with no going fallback, so this and goingPx differ whenever
        // AppSettings holds a separate positive going.
        return px(AppSettings.INSTANCE.getTreadDepth());
    }

    private float treadThicknessPx() {
        return px(AppSettings.INSTANCE.getTreadThickness());
    }

    private float riserThicknessPx() {
        return px(AppSettings.INSTANCE.getRiserThickness());
    }

    private float nosingPx() {
        return px(AppSettings.INSTANCE.getNosing());
    }

    private float risePx() {
        // the turn calculators publish the total rise as the total height
        return px(AppSettings.INSTANCE.getTotalRise() > 0 ? AppSettings.INSTANCE.getTotalRise() : AppSettings.INSTANCE.getTotalHeight());
    }

    private float runPx() {
        // The whole run only. The per-flight runs come from getFlightLength, getUpperFlightLength
        // and getMiddleFlightLength, each fitted on its own.
        return px(AppSettings.INSTANCE.getTotalRun());
    }

    private float stairWidthPx() {
        return px(AppSettings.INSTANCE.getStairWidth());
    }

    private float stringerWidthPx() {
        return px(AppSettings.INSTANCE.getStringerWidth());
    }

    private float landingLengthPx() {
        return px(AppSettings.INSTANCE.getLandingLength());
    }

    private float flightGapPx() {
        return px(AppSettings.INSTANCE.getSpaceBetweenFlights());
    }

    private float slopeLengthPx() {
        // Both legs are fitted before the hypotenuse is taken, which gives the same result as
        // fitting the real slope length because the scale is linear. An 888px run and a 769.6px
        // rise give about 1175px.
        return (float) Math.hypot(runPx(), risePx());
    }

    /**
     * The pitch in radians, from one step's rise over its going (the painters take sin, cos and
     * tan of it).
     */
    private float slopeAngle() {
        // Real values go in unfitted because scaling does not change the ratio. atan2 avoids
        // dividing by a zero going and gives π/2 for a positive riser. Riser 175 over going 280
        // gives atan(0.625) ≈ 0.559 rad. The going fallback matches goingPx.
        return (float) Math.atan2(AppSettings.INSTANCE.getRiserHeight(), AppSettings.INSTANCE.getGoing() > 0 ? AppSettings.INSTANCE.getGoing() : AppSettings.INSTANCE.getTreadDepth());
    }

    /* ---------- layout distances ---------- */

    private float unitPx() {
        // 10dp, 20px at density 2. Most getters in the drawing-unit group return it; the ones that
        // fit a real length are noted where they appear.
        return dpToPx(10.0f);
    }

    /**
     * Room around the stair for a dimension line: a 22dp label offset and the 7dp arrow.
     */
    private float marginPx() {
        // 60px at density 2. It has the same 30dp as headerHeightPx, but the two are separate, so
        // changing one moves only the getters that call it.
        return dpToPx(30.0f);
    }

    private float gapPx() {
        // 8dp, 16px at density 2. getHalfGap and getHalfSpacing halve it.
        return dpToPx(8.0f);
    }

    private float labelGapPx() {
        // 15dp, 30px at density 2. getInset adds it to the fitted stair width.
        return dpToPx(15.0f);
    }

    /**
     * The 7dp an arrow stands off its line, as in ArrowPainter.
     */
    private float tickPx() {
        return dpToPx(7.0f);
    }

    private float lineHeightPx() {
        // Measured in dp rather than sp, so line spacing stays fixed when the user enlarges the
        // system font, while textSizePx grows.
        return dpToPx(14.0f);
    }

    private float textSizePx() {
        // The only sp value in the class: 11sp scaled by the font setting rather than by density
        // alone.
        return spToPx(11.0f);
    }

    private float strokePx() {
        // 0.7dp, 1.4px at density 2. getHalfStroke halves it, and getGutter returns that half.
        return dpToPx(0.7f);
    }

    private float headerHeightPx() {
        // 30dp, equal in value to marginPx. getBandWidth and getBandPadding both return it, so
        // getRightOffset and getSecondaryOffset each add 60dp.
        return dpToPx(30.0f);
    }

    private float labelWidthPx() {
        // 60dp, 120px at density 2; getLabelWidth is its only caller.
        return dpToPx(60.0f);
    }

    /**
     * The whole drawing: the total rise with a margin above and below.
     */
    private float totalHeightPx() {
        // Worked: a fitted rise of 769.6px plus two 60px margins gives 889.6px at density 2.
        // getPivotY halves it.
        return marginPx() + risePx() + marginPx();
    }

    private float totalWidthPx() {
        // Worked: when the run is the reference, it fills the 888px drawing width, and the two
        // margins bring the total to 1008px. getPivotX halves it.
        return marginPx() + runPx() + marginPx();
    }

    /* ---------- conversions: dpToPx under the callers' names ---------- */

    public final float dp(float value) {
        return dpToPx(value);
    }

    public final float toPx(float value) {
        return dpToPx(value);
    }

    public final float toDp(float value) {
        return dpToPx(value);
    }

    public final float scale(float value) {
        return dpToPx(value);
    }

    public final float toPixels(float value) {
        return dpToPx(value);
    }

    public final float scaled(float value) {
        return dpToPx(value);
    }

    public final float fromMmToPx(float value) {
        return dpToPx(value);
    }

    public final float measure(float value) {
        return dpToPx(value);
    }

    public final float scaleStroke(float value) {
        return dpToPx(value);
    }

    public final float scaleBy(float value) {
        return dpToPx(value);
    }

    public final float convert(float value) {
        return dpToPx(value);
    }

    /**
     * Java picks these int overloads over the float versions for int arguments. Each one widens
     * the value and forwards it, so the result is the same as passing a float.
     */
    public final float dp(int value) {
        return dpToPx((float) value);
    }

    public final float dpToPx(int value) {
        return dpToPx((float) value);
    }

    public final float scale(int value) {
        return dpToPx((float) value);
    }

    public final float scaled(int value) {
        return dpToPx((float) value);
    }

    public final float toScaled(float value, float reference) {
        // Fits against the reference argument, not the stored one, and leaves the stored reference
        // untouched. A non-positive argument returns value as it is. For example, toScaled(900,
        // 1800) on an 888px drawing gives 444px.
        return toFit(value, reference);
    }

    public final float toScreen(float value, float reference) {
        return toFit(value, reference);
    }

    public final float scaleLength(float value, float reference) {
        return toFit(value, reference);
    }

    public final float fitSize(float value, float reference) {
        return toFit(value, reference);
    }

    public final float computeTotalLength(float value, float reference) {
        return toFit(value, reference);
    }

    public final float computeStep(float value, float reference) {
        return toFit(value, reference);
    }

    public final float scale(float value, float reference) {
        return toFit(value, reference);
    }

    public final void applyScale(float size) {
        // Same guard as setReference: zero or negative sizes leave the current fit in place,
        // whatever the method name says about width or height.
        setReference(size);
    }

    public final void applyWidthScale(float size) {
        setReference(size);
    }

    public final void applyHeightScale(float size) {
        setReference(size);
    }

    /* ---------- fit setters: every one sets the reference ---------- */

    public final void setBarSpan(float size) {
        // Every setter in this group forwards to setReference, whatever its name. setTextSize and
        // setWidth change the fit, not a text size or a width. The last positive value from any of
        // them decides every fitted length read afterwards.
        setReference(size);
    }

    public final void setBarWidth(float size) {
        setReference(size);
    }

    public final void setBaseHeight(float size) {
        setReference(size);
    }

    public final void setBottomOffset(float size) {
        setReference(size);
    }

    public final void setCanvasWidth(float size) {
        setReference(size);
    }

    public final void setContentWidth(float size) {
        setReference(size);
    }

    public final void setFitLength(float size) {
        setReference(size);
    }

    public final void setHeight(float size) {
        setReference(size);
    }

    public final void setIconSize(float size) {
        setReference(size);
    }

    public final void setItemHeight(float size) {
        setReference(size);
    }

    public final void setItemWidth(float size) {
        setReference(size);
    }

    public final void setLabelHeight(float size) {
        setReference(size);
    }

    public final void setMaxHeight(float size) {
        setReference(size);
    }

    public final void setMaxSize(float size) {
        setReference(size);
    }

    public final void setMaxValue(float size) {
        setReference(size);
    }

    public final void setMaxWidth(float size) {
        setReference(size);
    }

    public final void setMinValue(float size) {
        setReference(size);
    }

    public final void setPrimaryLimit(float size) {
        setReference(size);
    }

    public final void setPrimaryWidth(float size) {
        setReference(size);
    }

    public final void setRailSize(float size) {
        setReference(size);
    }

    public final void setRange(float size) {
        setReference(size);
    }

    public final void setReferenceHeight(float size) {
        setReference(size);
    }

    public final void setReferenceLength(float size) {
        setReference(size);
    }

    public final void setReferenceWidth(float size) {
        setReference(size);
    }

    public final void setRunValue(float size) {
        setReference(size);
    }

    public final void setScale(float size) {
        setReference(size);
    }

    public final void setSecondReference(float size) {
        setReference(size);
    }

    public final void setSecondaryLimit(float size) {
        setReference(size);
    }

    public final void setSecondaryWidth(float size) {
        setReference(size);
    }

    public final void setStairsOffset(float size) {
        setReference(size);
    }

    public final void setStairsWidth(float size) {
        setReference(size);
    }

    public final void setStepSize(float size) {
        setReference(size);
    }

    public final void setTextScale(float size) {
        setReference(size);
    }

    public final void setTextSize(float size) {
        setReference(size);
    }

    public final void setTickSpan(float size) {
        setReference(size);
    }

    public final void setTopOffset(float size) {
        setReference(size);
    }

    public final void setWidth(float size) {
        setReference(size);
    }

    /* ---------- measures under the callers' names ---------- */

    /* the margin around the stair */

    public final float baseX() {
        // Each getter from here that returns marginPx gives 30dp (60px at density 2), whether its
        // name says top, bottom, left, width or length. Getters that return something else are
        // noted where they appear.
        return marginPx();
    }

    public final float bottomOffset() {
        return marginPx();
    }

    public final float getBarBottom() {
        return marginPx();
    }

    public final float getBarTop() {
        return marginPx();
    }

    public final float getBaseLength() {
        return marginPx();
    }

    public final float getBaseOffset() {
        return marginPx();
    }

    public final float getBaseWidth() {
        return marginPx();
    }

    public final float getBottomGap() {
        return marginPx();
    }

    public final float getBottomHeight() {
        return marginPx();
    }

    public final float getBottomInset() {
        return marginPx();
    }

    public final float getBottomLength() {
        return marginPx();
    }

    public final float getBottomMargin() {
        return marginPx();
    }

    public final float getBottomOffset() {
        return marginPx();
    }

    public final float getBottomPad() {
        return marginPx();
    }

    public final float getBottomSpace() {
        return marginPx();
    }

    public final float getBottomSpan() {
        return marginPx();
    }

    public final float getBottomWidth() {
        return marginPx();
    }

    public final float getEdgeOffset() {
        return marginPx();
    }

    public final float getEdgeWidth() {
        return marginPx();
    }

    public final float getEndLength() {
        return marginPx();
    }

    public final float getEndOffset() {
        return marginPx();
    }

    public final float getEndWidth() {
        return marginPx();
    }

    public final float getEndX() {
        // The fitted stair width plus the fitted lower-flight run, with no margin. Width 900 and
        // lower run 1500, at reference 3000 on an 888px drawing, give 266.4 + 444 = 710.4px.
        return getBoxSize() + getFlightLength();
    }

    public final float getGutter() {
        // Half the 0.7dp stroke width: 0.7px at density 2.
        return getHalfStroke();
    }

    public final float getInnerLeft() {
        return marginPx();
    }

    public final float getLeft() {
        // The whole fitted drawing width, not a margin. getRightWidth and getStartInset return the
        // same value.
        return drawingWidth();
    }

    public final float getLeftEdge() {
        return marginPx();
    }

    public final float getLeftGap() {
        return marginPx();
    }

    public final float getLeftInset() {
        return marginPx();
    }

    public final float getLeftOffset() {
        return marginPx();
    }

    public final float getLeftPad() {
        return marginPx();
    }

    public final float getLeftWidth() {
        return marginPx();
    }

    public final float getLegendWidth() {
        return marginPx();
    }

    public final float getLowerBarHeight() {
        return marginPx();
    }

    public final float getLowerEdge() {
        return marginPx();
    }

    public final float getLowerGap() {
        return marginPx();
    }

    public final float getLowerHeight() {
        return marginPx();
    }

    public final float getLowerLength() {
        return marginPx();
    }

    public final float getLowerRunWidth() {
        return marginPx();
    }

    /**
     * The lower flight's length with the stair width it starts under (the one-stringer C front
     * and winder U side views flip their lower pieces about its far end).
     */
    public final float getLowerWidth() {
        return px(AppSettings.INSTANCE.getLowerLength());
    }

    public final float getHandrailWidth() {
        // The same fitted lower length as getLowerWidth.
        return px(AppSettings.INSTANCE.getLowerLength());
    }

    public final float getMargin() {
        return marginPx();
    }

    public final float getMarginBottom() {
        return marginPx();
    }

    public final float getMarginEnd() {
        return marginPx();
    }

    // the winder U plan's beam along the flight drawn at its top, the lower run, as its twin ChartDrawerHost reads its run
    public final float getMirrorLength() {
        return getFlightLength();
    }

    public final float getMirrorOffset() {
        return marginPx();
    }

    public final float getOuterRadius() {
        return marginPx();
    }

    public final float getOuterWidth() {
        return marginPx();
    }

    public final float getPaddingTop() {
        return marginPx();
    }

    public final float getRightEdge() {
        return marginPx();
    }

    // the winder Z plan's (ScaleLabelPainter) run before its upper corner square: the upper flight's, as its twin SummaryRenderer reads
    public final float getRightGap() {
        return getUpperFlightLength();
    }

    public final float getRightInset() {
        return marginPx();
    }

    // the U winder side views: the top slab past the landing, the upper flight and its floor band
    public final float getRightOffset() {
        // Worked: a 266.4px stair width, a 444px upper run and two 30dp bands (60px at density 2)
        // give 770.4px. getSecondaryOffset is the same sum without the stair width.
        return getStairWidth() + getUpperFlightLength() + getBandWidth() + getBandPadding();
    }

    public final float getRightWidth() {
        return drawingWidth();
    }

    public final float getScaleMargin() {
        return marginPx();
    }

    public final float getSideGap() {
        return marginPx();
    }

    public final float getSideHeight() {
        return marginPx();
    }

    public final float getSideInset() {
        return marginPx();
    }

    public final float getSideSpace() {
        return marginPx();
    }

    public final float getSideWidth() {
        return marginPx();
    }

    public final float getSideY() {
        return marginPx();
    }

    public final float getStartInset() {
        return drawingWidth();
    }

    public final float getStartLength() {
        // One fitted riser height, unlike the neighbouring start getters, which return the margin.
        return riserPx();
    }

    public final float getStartOffset() {
        return marginPx();
    }

    public final float getStartX() {
        return marginPx();
    }

    public final float getTopEdge() {
        return marginPx();
    }

    public final float getTopGap() {
        return marginPx();
    }

    public final float getTopHeight() {
        return marginPx();
    }

    // the margins above and below the stair: the U side view's floor lies this far above the bottom of its total height
    public final float getTopInset() {
        // Two 30dp margins, 120px at density 2. getRailOffset returns the same value.
        return getTopMargin() + getBottomMargin();
    }

    public final float getRailOffset() {
        return getTopMargin() + getBottomMargin();
    }

    public final float getTopLength() {
        return marginPx();
    }

    public final float getTopMargin() {
        return marginPx();
    }

    public final float getTopPad() {
        return marginPx();
    }

    public final float getTopPadding() {
        return marginPx();
    }

    public final float getTopSpace() {
        return marginPx();
    }

    public final float getTopSpan() {
        return marginPx();
    }

    // The zigzag side views' landing level: the upper flight's foot, its rise below the top floor.
    public final float getTopY() {
        // Worked: the 60px margin plus an upper rise of 1400 fitted at 888 / 3000 (414.4px) gives
        // 474.4px at density 2.
        return marginPx() + getUpperFlightRise();
    }

    public final float getUpperEdge() {
        return marginPx();
    }

    public final float getUpperHeight() {
        // The fitted upper rise alone, without the margin that getTopY adds.
        return getUpperFlightRise();
    }

    public final float getUpperRunWidth() {
        return marginPx();
    }

    public final float getUpperWidth() {
        // The fitted upper length. getAltOffset returns the same value.
        return px(AppSettings.INSTANCE.getUpperLength());
    }

    // the stair offsets AxisLayout's twin formula reads from AppSettings
    public final float lowerOffset() {
        return px(AppSettings.INSTANCE.lowerOffset());
    }

    public final float margin() {
        return marginPx();
    }

    public final float sideX() {
        return goingPx();
    }

    public final float topOffset() {
        return marginPx();
    }

    public final float topY() {
        return marginPx();
    }

    public final float upperOffset() {
        // The fitted upper offset from AppSettings, the counterpart of lowerOffset.
        return px(AppSettings.INSTANCE.upperOffset());
    }

    /* the drawing unit */

    public final float extension() {
        // Heads the drawing-unit group but fits a real AppSettings length instead of returning the
        // 10dp unit.
        return px(AppSettings.INSTANCE.extension());
    }

    // The plan labels: the lower stair length, the stair width and the lower flight's run.
    public final float firstLength() {
        return px(AppSettings.INSTANCE.firstLength());
    }

    public final float getArcSize() {
        // Goes through getHeightOffset, so it is the fitted inner length, the same as
        // getUShapeWidth.
        return getHeightOffset();
    }

    public final float getArcStyle() {
        return unitPx();
    }

    public final float getAuxLength() {
        return unitPx();
    }

    // the L plan's lower flight run, as its treads are drawn (LabelDrawer's walking line)
    public final float getAxisLength() {
        return getBaseTop();
    }

    public final float getAxisWidth() {
        return unitPx();
    }

    public final float getBarHeight() {
        return unitPx();
    }

    public final float getBarWidth() {
        return unitPx();
    }

    public final float getBaseUnit() {
        return unitPx();
    }

    public final float getCellWidth() {
        return unitPx();
    }

    public final float getCornerSize() {
        return unitPx();
    }

    public final float getCurveRadius() {
        return unitPx();
    }

    public final float getDimWidth() {
        return unitPx();
    }

    public final float getFallbackHeight() {
        // The fitted tread thickness, not the 10dp unit of its neighbours.
        return treadThicknessPx();
    }

    public final float getFirstLevel() {
        return unitPx();
    }

    public final float getFirstLevelHeight() {
        return unitPx();
    }

    public final float getGuideLength() {
        // One fitted riser height, 51.8px in the running example.
        return riserPx();
    }

    public final float getHeadroom() {
        return unitPx();
    }

    public final float getPeakHeight() {
        return unitPx();
    }

    public final float getPlainHeight() {
        return unitPx();
    }

    public final float getRawHeight() {
        return unitPx();
    }

    public final float getSecondLevel() {
        return unitPx();
    }

    public final float getSecondLevelHeight() {
        return unitPx();
    }

    public final float getSegmentLength() {
        // One fitted going, with goingPx's tread depth fallback.
        return goingPx();
    }

    public final float getSeparator() {
        return unitPx();
    }

    public final float getSpanLength() {
        return unitPx();
    }

    public final float getSpanWidth() {
        return unitPx();
    }

    public final float getTailLength() {
        return unitPx();
    }

    public final float getUnit() {
        return unitPx();
    }

    public final float getUnitLength() {
        return unitPx();
    }

    public final float getWinderLength() {
        return unitPx();
    }

    public final float isEnabled() {
        // Returns the 10dp unit as a float, like the rest of this group; it holds no on/off state.
        return unitPx();
    }

    public final float secondLength() {
        // The fitted stair width. firstLength and thirdLength read their own AppSettings values
        // instead.
        return stairWidthPx();
    }

    public final float thirdLength() {
        return px(AppSettings.INSTANCE.thirdLength());
    }

    /* the going of one step */

    public final float depth() {
        // Every getter in this group returns goingPx, so all of them share its tread depth
        // fallback when the going is not positive.
        return goingPx();
    }

    public final float getAltStepSize() {
        return goingPx();
    }

    public final float getBarSpacing() {
        return goingPx();
    }

    public final float getDepth() {
        return goingPx();
    }

    public final float getRunDepth() {
        return goingPx();
    }

    public final float getRunWidth() {
        return goingPx();
    }

    public final float getStep() {
        return goingPx();
    }

    public final float getStepBase() {
        return goingPx();
    }

    public final float getStepSize() {
        return goingPx();
    }

    public final float getTickStep() {
        return goingPx();
    }

    public final float getTopStepSize() {
        return goingPx();
    }

    public final float getWinderRun() {
        return goingPx();
    }

    public final float stepSize() {
        return goingPx();
    }

    /* small gaps and paddings */

    public final float gap() {
        // 8dp getters, 16px at density 2. The getters that fit a real length or return the margin
        // are noted where they appear.
        return gapPx();
    }

    public final float getAltOffset() {
        // The fitted upper length, the same value as getUpperWidth, not the 8dp gap.
        return px(AppSettings.INSTANCE.getUpperLength());
    }

    public final float getAlternateLength() {
        return gapPx();
    }

    public final float getArcOffset() {
        return gapPx();
    }

    public final float getAxisOffset() {
        return gapPx();
    }

    public final float getBarOffset() {
        return gapPx();
    }

    public final float getCentreOffset() {
        return gapPx();
    }

    public final float getContentOffset() {
        // The fitted upper stair length from AppSettings, not a gap.
        return px(AppSettings.INSTANCE.getUpperStairLength());
    }

    public final float getCornerOffset() {
        return gapPx();
    }

    public final float getDimensionGap() {
        return gapPx();
    }

    public final float getExtra() {
        return gapPx();
    }

    public final float getExtraHeight() {
        return gapPx();
    }

    public final float getExtraWidth() {
        return gapPx();
    }

    public final float getGap() {
        return gapPx();
    }

    public final float getGapHeight() {
        return gapPx();
    }

    // The bowstring L/U boards: the upper board's outline starts this and getOffsetLength past its
    // housings, the lower board's housings getOffsetLength in; none, so the cuts hold them.
    public final float getGapLength() {
        return 0f;
    }

    public final float getHeightOffset() {
        // The fitted inner length. getArcSize and getUShapeWidth forward here, so all three move
        // together when the reference changes.
        return px(AppSettings.INSTANCE.innerLength());
    }

    public final float getHighlightOffset() {
        return gapPx();
    }

    public final float getHorizontalShift() {
        return gapPx();
    }

    public final float getInnerGap() {
        return gapPx();
    }

    public final float getInnerHeight() {
        return gapPx();
    }

    public final float getInnerInset() {
        // The 30dp margin, not the 8dp gap that the other inner getters return.
        return marginPx();
    }

    public final float getInnerOffset() {
        return gapPx();
    }

    public final float getInnerPadding() {
        return gapPx();
    }

    public final float getInnerSize() {
        // The fitted stair width, not a gap.
        return stairWidthPx();
    }

    public final float getInnerWidth() {
        return gapPx();
    }

    public final float getInsetHeight() {
        return gapPx();
    }

    public final float getInsetWidth() {
        return gapPx();
    }

    public final float getInsetX() {
        return gapPx();
    }

    public final float getInsetY() {
        return gapPx();
    }

    public final float getLastSpacing() {
        return gapPx();
    }

    public final float getMarkOffset() {
        return gapPx();
    }

    public final float getMidHeight() {
        return gapPx();
    }

    public final float getMidOffset() {
        return gapPx();
    }

    public final float getMiddleHeight() {
        return gapPx();
    }

    public final float getMiddleOffset() {
        return gapPx();
    }

    public final float getOffset() {
        return gapPx();
    }

    public final float getOffsetLength() {
        return 0f;
    }

    public final float getOffsetX() {
        return gapPx();
    }

    public final float getOffsetY() {
        return gapPx();
    }

    public final float getPadding() {
        return gapPx();
    }

    public final float getRunOffset() {
        return gapPx();
    }

    public final float getShadowOffset() {
        return gapPx();
    }

    public final float getShift() {
        return gapPx();
    }

    public final float getShiftWidth() {
        // the semicircular stair's top tread, the cap of its side view
        return px(AppSettings.INSTANCE.getTopTreadDepth());
    }

    public final float getSpaceHeight() {
        return gapPx();
    }

    // the winder C plan's run between its corner squares: the middle flight's, as its twin GaugePanel reads
    public final float getSpacingWidth() {
        return getMiddleFlightLength();
    }

    public final float getVerticalInset() {
        return gapPx();
    }

    public final float getVerticalShift() {
        return gapPx();
    }

    public final float middleLength() {
        // The fitted space between flights, the same value as getGapSize and getMaxValue.
        return flightGapPx();
    }

    public final float padding() {
        return gapPx();
    }

    /* the flight width */

    public final float getBlockSize() {
        // Getters returning the fitted stair width. A width of 900, at reference 3000 on an 888px
        // drawing, gives 266.4px.
        return stairWidthPx();
    }

    public final float getBlockWidth() {
        return stairWidthPx();
    }

    public final float getBoxSize() {
        return stairWidthPx();
    }

    public final float getFlightWidth() {
        return stairWidthPx();
    }

    public final float getSectionWidth() {
        return stairWidthPx();
    }

    public final float getStairDepth() {
        return stairWidthPx();
    }

    public final float getStairWidth() {
        return stairWidthPx();
    }

    public final float getStepLength() {
        return stairWidthPx();
    }

    public final float getStepWidth() {
        return stairWidthPx();
    }

    public final float getTotalWidth() {
        return stairWidthPx();
    }

    public final float getUShapeWidth() {
        // The fitted inner length through getHeightOffset, not the stair width of its group.
        return getHeightOffset();
    }

    public final float landingMid() {
        // The fitted inside radius from AppSettings.
        return px(AppSettings.INSTANCE.getInsideRadius());
    }

    public final float leftOffset() {
        return stairWidthPx();
    }

    public final float stepWidth() {
        return stairWidthPx();
    }

    public final float width() {
        return stairWidthPx();
    }

    /* counts: the number of steps a painter draws */

    public final int getCenterText() {
        // Every int getter in this group returns the truncated total step count, including
        // getSecondCount and getThirdCount. Only getRailLength reads a separate count.
        return stepCount();
    }

    public final int getColorIndex() {
        return stepCount();
    }

    public final int getIconSize() {
        return stepCount();
    }

    public final int getLabelText() {
        return stepCount();
    }

    public final int getMinorTickCount() {
        return stepCount();
    }

    // The winder C plans' upper flight arrow (StairFrontRenderer): its risers, as its twin C plan reads.
    public final int getRailLength() {
        return AppSettings.INSTANCE.getSecondaryCount();
    }

    public final int getSecondCount() {
        return stepCount();
    }

    public final int getStepCount() {
        return stepCount();
    }

    public final int getThirdCount() {
        return stepCount();
    }

    public final int getTickCount() {
        return stepCount();
    }

    public final int getValueSize() {
        return stepCount();
    }

    /* ticks, arrows and markers */

    public final float getArrowHeight() {
        // 7dp values, 14px at density 2, the same as tickPx.
        return tickPx();
    }

    public final float getArrowWidth() {
        return tickPx();
    }

    public final float getCapHeight() {
        return tickPx();
    }

    public final float getCapInset() {
        return tickPx();
    }

    public final float getCapWidth() {
        return tickPx();
    }

    public final float getHandOffset() {
        return tickPx();
    }

    public final float getKnobLength() {
        return tickPx();
    }

    public final float getMarkerGap() {
        return tickPx();
    }

    public final float getMarkerInset() {
        return tickPx();
    }

    public final float getMarkerPadding() {
        return tickPx();
    }

    public final float getMarkerSize() {
        return tickPx();
    }

    public final float getMarkerWidth() {
        return tickPx();
    }

    public final float getTickDensity() {
        return tickPx();
    }

    public final float getTickGap() {
        return tickPx();
    }

    public final float getTickHeight() {
        return tickPx();
    }

    public final float getTickLength() {
        return tickPx();
    }

    public final float getTickOffset() {
        return tickPx();
    }

    public final float getTickSize() {
        return tickPx();
    }

    public final float getTickSpace() {
        return tickPx();
    }

    public final float getTickSpacing() {
        return tickPx();
    }

    /* dimension label distances */

    public final float getBadgeOffset() {
        // 15dp label distances, 30px at density 2. The exception is getCenterValue, which returns
        // a count.
        return labelGapPx();
    }

    public final float getBaseValue() {
        return labelGapPx();
    }

    public final float getCenterValue() {
        // AppSettings' upper step count as a float, with no fitting and no density. It is a count,
        // not pixels.
        return AppSettings.INSTANCE.getUpperSteps();
    }

    public final float getIconY() {
        return labelGapPx();
    }

    public final float getLabelGap() {
        return labelGapPx();
    }

    public final float getLabelInset() {
        return labelGapPx();
    }

    public final float getLabelMargin() {
        return labelGapPx();
    }

    public final float getLabelOffset() {
        return labelGapPx();
    }

    public final float getLabelPad() {
        return labelGapPx();
    }

    // the winder Z plan's (ScaleLabelPainter) inner width, as its twin SummaryRenderer reads
    public final float getLabelPadding() {
        // getInnerWidth resolves to gapPx, so this is 8dp, 16px at density 2.
        return getInnerWidth();
    }

    public final float getLabelShift() {
        return labelGapPx();
    }

    public final float getLabelSpace() {
        return labelGapPx();
    }

    public final float getLabelSpacing() {
        return labelGapPx();
    }

    public final float getLabelX() {
        return labelGapPx();
    }

    public final float getNoteOffset() {
        return labelGapPx();
    }

    public final float getPeakValue() {
        return labelGapPx();
    }

    public final float getPitchValue() {
        return labelGapPx();
    }

    public final float getTextOffset() {
        return labelGapPx();
    }

    public final float getValueOffset() {
        return labelGapPx();
    }

    public final float labelGap() {
        return labelGapPx();
    }

    /* header and panel bands */

    public final float getBandHeight() {
        // 30dp bands, 60px at density 2. The value equals marginPx but comes from headerHeightPx.
        return headerHeightPx();
    }

    public final float getBandPadding() {
        return headerHeightPx();
    }

    public final float getBandWidth() {
        return headerHeightPx();
    }

    public final float getFooterHeight() {
        return headerHeightPx();
    }

    // The winder C plan's marks and flight start (StairFrontRenderer), as its twin C plan's marker width and gap.
    public final float getFrameGap() {
        return tickPx();
    }

    public final float getFrameWidth() {
        return tickPx();
    }

    public final float getLeftBandHeight() {
        return headerHeightPx();
    }

    public final float getPanelGap() {
        return headerHeightPx();
    }

    public final float getPanelOffset() {
        return headerHeightPx();
    }

    public final float getPanelTop() {
        return headerHeightPx();
    }

    public final float getSectionHeight() {
        return headerHeightPx();
    }

    /* the total run */

    public final float getBarLength() {
        // Getters returning the fitted total run. When the run is the reference, this equals the
        // whole drawing width.
        return runPx();
    }

    public final float getLandingWidth() {
        return runPx();
    }

    public final float getLength() {
        return runPx();
    }

    public final float getPanelWidth() {
        return runPx();
    }

    public final float getPanelX() {
        return runPx();
    }

    public final float getRunLength() {
        return runPx();
    }

    public final float getSideBarLength() {
        return runPx();
    }

    public final float getSpan() {
        return runPx();
    }

    public final float getTrackWidth() {
        return runPx();
    }

    public final float getWidthValue() {
        return runPx();
    }

    public final float maxX() {
        // The fitted tread depth, not the run.
        return treadDepthPx();
    }

    public final float totalLength() {
        // The fitted middle stair length, the same value as getMiddleStairLength.
        return getMiddleStairLength();
    }

    /* the tread thickness */

    public final float getBarThickness() {
        // Getters returning the fitted tread thickness.
        return treadThicknessPx();
    }

    public final float getBaseSize() {
        return treadThicknessPx();
    }

    public final float getSpacing() {
        return treadThicknessPx();
    }

    public final float getThickness() {
        return treadThicknessPx();
    }

    public final float getTreadHeight() {
        return treadThicknessPx();
    }

    public final float thickness() {
        return treadThicknessPx();
    }

    /* the whole drawing, top to bottom */

    public final float getBaseHeight() {
        // Getters returning the drawing height: the fitted rise plus two 30dp margins.
        return totalHeightPx();
    }

    public final float getBaseY() {
        return totalHeightPx();
    }

    public final float getBottomEdge() {
        return totalHeightPx();
    }

    public final float getBottomY() {
        return totalHeightPx();
    }

    // An L plan: the lower flight down to the landing and the landing.
    public final float getBoxHeight() {
        // Worked: 4 lower treads of 82.9px give 331.5px, and a 266.4px stair width makes 597.9px.
        return getBaseTop() + stairWidthPx();
    }

    public final float getCanvasHeight() {
        return totalHeightPx();
    }

    public final float getChartHeight() {
        return totalHeightPx();
    }

    public final float getContentHeight() {
        return totalHeightPx();
    }

    // The stringer board views (their only readers): the board across, one riser of throat below one riser of cut steps.
    public final float getDiagramHeight() {
        // A 51.8px fitted riser gives 103.6px.
        return 2 * riserPx();
    }

    public final float getExtendedHeight() {
        return totalHeightPx();
    }

    public final float getExtent() {
        return totalHeightPx();
    }

    public final float getFullHeight() {
        return totalHeightPx();
    }

    public final float getHeaderHeight() {
        return totalHeightPx();
    }

    public final float getHeight() {
        return totalHeightPx();
    }

    public final float getMaxHeight() {
        return totalHeightPx();
    }

    public final float getMinDepth() {
        return totalHeightPx();
    }

    public final float getTotalLength() {
        return totalHeightPx();
    }

    public final float getPostHeight() {
        return totalHeightPx();
    }

    public final float getScaleHeight() {
        // The fitted stringer width, not the drawing height of its group.
        return stringerWidthPx();
    }

    public final float getTotalHeight() {
        return totalHeightPx();
    }

    public final float landingX() {
        // The fitted total rise with no margins, unlike the height getters above it.
        return risePx();
    }

    /* the lower flight of an L plan, one going per tread */

    public final float getBaseTop() {
        // AppSettings' lower tread count times one fitted going. 4 treads of 280, at reference
        // 3000 on 888px, give about 331.5px; zero treads give 0.
        return AppSettings.INSTANCE.getLowerTreadCount() * goingPx();
    }

    /* a text line */

    public final float getBaseline() {
        // 14dp text line heights, 28px at density 2. getRowShift is the exception and returns a
        // riser.
        return lineHeightPx();
    }

    public final float getBottomLine() {
        return lineHeightPx();
    }

    public final float getLabelHeight() {
        return lineHeightPx();
    }

    public final float getLineGap() {
        return lineHeightPx();
    }

    public final float getLineHeight() {
        return lineHeightPx();
    }

    public final float getLineWidth() {
        return lineHeightPx();
    }

    public final float getRowGap() {
        return lineHeightPx();
    }

    public final float getRowLength() {
        return lineHeightPx();
    }

    // one rise: the U views' winders step by it from each flight
    public final float getRowShift() {
        return riserPx();
    }

    public final float getRowSpace() {
        return lineHeightPx();
    }

    public final float lineOffset() {
        return lineHeightPx();
    }

    /* the stringer width */

    public final float getBeamHeight() {
        // Getters returning the fitted stringer width. The exceptions below read other AppSettings
        // lengths.
        return stringerWidthPx();
    }

    public final float getBeamOffset() {
        return stringerWidthPx();
    }

    public final float getRailGap() {
        return stringerWidthPx();
    }

    public final float getRailHeight() {
        return stringerWidthPx();
    }

    public final float getRailSpacing() {
        return stringerWidthPx();
    }

    public final float getRailWidth() {
        return stringerWidthPx();
    }

    public final float getSideTrackWidth() {
        return stringerWidthPx();
    }

    public final float getSlopeWidth() {
        return stringerWidthPx();
    }

    public final float getStringer() {
        return stringerWidthPx();
    }

    public final float getStringerDepth() {
        return stringerWidthPx();
    }

    public final float getStringerTreadGap() {
        // The fitted first depth from AppSettings, not the stringer width.
        return px(AppSettings.INSTANCE.getFirstDepth());
    }

    public final float getSupportWidth() {
        // The fitted second depth from AppSettings.
        return px(AppSettings.INSTANCE.getSecondDepth());
    }

    public final float getOuterCutLength() {
        return px(AppSettings.INSTANCE.getOuterCutLength());
    }

    public final float getInnerCutLength() {
        // Fitted from AppSettings' width label value, not from a cut length.
        return px(AppSettings.INSTANCE.getWidthLabelValue());
    }

    public final float getTopMarginLength() {
        // A real top margin from AppSettings, fitted to the drawing. Unlike getTopMargin's fixed
        // 30dp, it shrinks as the reference grows.
        return px(AppSettings.INSTANCE.getTopMargin());
    }

    public final float getStripWidth() {
        return stringerWidthPx();
    }

    public final float getTrackLength() {
        return stringerWidthPx();
    }

    public final float railBase() {
        return stringerWidthPx();
    }

    public final float railEndX() {
        return stringerWidthPx();
    }

    public final float railStartX() {
        return stringerWidthPx();
    }

    /* line widths */

    public final float getBorderWidth() {
        // Getters returning the 0.7dp stroke width, 1.4px at density 2.
        return strokePx();
    }

    public final float getStrokeSize() {
        return strokePx();
    }

    public final float getStrokeValue() {
        return strokePx();
    }

    public final float getStrokeWidth() {
        return strokePx();
    }

    /* the whole drawing, side to side */

    public final float getBounds() {
        // Getters returning the drawing width: the fitted run plus two margins.
        return totalWidthPx();
    }

    public final float getFullWidth() {
        return totalWidthPx();
    }

    public final float getLayoutSize() {
        return totalWidthPx();
    }

    /* the width the stair is fitted into */

    public final float getChartWidth() {
        // The screen width minus the two 48dp columns, which a length equal to the reference fills
        // exactly.
        return drawingWidth();
    }

    public final float getContentWidth() {
        return drawingWidth();
    }

    /* the length along the slope */

    public final float getDiagonal() {
        // Getters returning the fitted slope length, about 1175px in the running example.
        return slopeLengthPx();
    }

    public final float getEdgeLength() {
        return slopeLengthPx();
    }

    public final float getSlantLength() {
        return slopeLengthPx();
    }

    public final float getSlopeLength() {
        return slopeLengthPx();
    }

    public final float getSlopeSpan() {
        return slopeLengthPx();
    }

    public final float getSlopeValue() {
        return slopeLengthPx();
    }

    /* the U front and side views: the upper flight's rise down to the winders */

    public final float getFirstRowHeight() {
        // The fitted upper rise, the same value as getUpperFlightRise.
        return getUpperFlightRise();
    }

    /* the stair width: a row of treads seen from above, the radius of a winder fan */

    public final float getRowHeight() {
        // The fitted stair width.
        return stairWidthPx();
    }

    /* the winders' rows, one rise each */

    public final float getSecondRowHeight() {
        // Uses this class's own getRiserHeight, which is already fitted. Worked: 3 winders with
        // riser 175 give (3 − 1) × 175 = 350, fitted to 103.6px, plus a 51.8px riser makes
        // 155.4px.
        return getWinderRise() + getRiserHeight();
    }

    /* the total rise */

    public final float getFlightHeight() {
        // Getters returning the fitted total rise, with risePx's total height fallback.
        return risePx();
    }

    public final float getLevel() {
        return risePx();
    }

    public final float getValueHeight() {
        return risePx();
    }

    public final float getFlightLength() {
        // The fitted run of the lower flight. baseWidth and getMirrorLength return the same value.
        return px(AppSettings.INSTANCE.getTotalRunLower());
    }

    public final float getUpperFlightLength() {
        // The fitted upper-flight run. cornerEndX, getRightGap, getRightOffset and
        // getSecondaryOffset build on it.
        return px(AppSettings.INSTANCE.getTotalRunUpper());
    }

    /* the landing plans' dimension lines (CornerDimensions): lower run, landing, upper run */

    public final float baseWidth() {
        // The three dimension lines are fitted on their own against the same reference, so they
        // sum to the fitted whole only when AppSettings' parts do.
        return getFlightLength();
    }

    public final float cornerLength() {
        return landingLengthPx();
    }

    public final float cornerEndX() {
        return getUpperFlightLength();
    }

    public final float getMiddleFlightLength() {
        // The fitted middle-flight run, read by getSpacingWidth.
        return px(AppSettings.INSTANCE.getTotalRunMiddle());
    }

    /* the three-flight side and front views: each flight's rise */

    public final float getLowerFlightRise() {
        // Each flight's rise is fitted separately, so the three match the fitted total rise only
        // when AppSettings' parts add up to it.
        return px(AppSettings.INSTANCE.getTotalRiseLower());
    }

    public final float getMiddleFlightRise() {
        return px(AppSettings.INSTANCE.getTotalRiseMiddle());
    }

    public final float getUpperFlightRise() {
        return px(AppSettings.INSTANCE.getTotalRiseUpper());
    }

    /**
     * The foot of the upper flight below the drawing's top offset, where the middle flight starts.
     */
    public final float getUpperFlightTop() {
        return getUpperFlightRise();
    }

    /**
     * The rise of one turn's winders (the winder Z and C side and front views): a riser between
     * each two of its winders, the flights below and above holding the risers onto and off them.
     */
    public final float getWinderRise() {
        // Math.max keeps one or zero winders at 0 rather than a negative rise. Worked: 4 winders
        // with riser 175 give 3 × 175 = 525, fitted to 155.4px.
        return px(Math.max(0, AppSettings.INSTANCE.getWinderCount() - 1) * AppSettings.INSTANCE.getRiserHeight());
    }

    public final float getLowerStairLength() {
        // The fitted lower stair length from AppSettings.
        return px(AppSettings.INSTANCE.getLowerStairLength());
    }

    public final float getMiddleStairLength() {
        return px(AppSettings.INSTANCE.getMiddleStairLength());
    }

    /* the space between flights */

    public final float getGapSize() {
        // Getters returning the fitted space between flights, except getSecondaryOffset and
        // sideOffset.
        return flightGapPx();
    }

    public final float getGapWidth() {
        return flightGapPx();
    }

    public final float getInnerGapWidth() {
        return flightGapPx();
    }

    public final float getMaxValue() {
        return flightGapPx();
    }

    public final float getSecondaryOffset() {
        // The upper-flight run plus two 30dp bands: 444 + 60 = 504px at density 2. It is not the
        // flight gap.
        return getUpperFlightLength() + getBandWidth() + getBandPadding();
    }

    public final float getSideOffset() {
        return flightGapPx();
    }

    public final float sideOffset() {
        // The fitted tread thickness, not the flight gap that getSideOffset returns.
        return treadThicknessPx();
    }

    /* half a gap */

    public final float getHalfGap() {
        // Half of 8dp: 8px at density 2.
        return gapPx() / 2;
    }

    public final float getHalfSpacing() {
        return gapPx() / 2;
    }

    /* half a going */

    public final float getHalfStep() {
        // Half a fitted going: 41.4px for a 280 going at reference 3000 on 888px.
        return goingPx() / 2;
    }

    public final float getHalfWidth() {
        return goingPx() / 2;
    }

    /* half a line width */

    public final float getHalfStroke() {
        // Half the stroke width: 0.7px at density 2.
        return strokePx() / 2;
    }

    /* the rise of one step */

    public final float getHeightRise() {
        // Getters returning one fitted riser height: 175 at reference 3000 on 888px gives 51.8px.
        return riserPx();
    }

    public final float getLandingHeight() {
        return riserPx();
    }

    public final float getMarginTop() {
        return riserPx();
    }

    public final float getRise() {
        return riserPx();
    }

    public final float getRiseLength() {
        return riserPx();
    }

    public final float getRiseOffset() {
        return riserPx();
    }

    public final float getRiser() {
        return riserPx();
    }

    public final float getRiserHeight() {
        return riserPx();
    }

    public final float getRiserOffset() {
        return riserPx();
    }

    public final float getRiserSpan() {
        return riserPx();
    }

    public final float getStepHeight() {
        return riserPx();
    }

    public final float riserHeight() {
        return riserPx();
    }

    public final float getInnerEdge() {
        // The fitted inner tread depth. landingHeight returns the same value.
        return px(AppSettings.INSTANCE.getTreadDepthInner());
    }

    public final float landingHeight() {
        return px(AppSettings.INSTANCE.getTreadDepthInner());
    }

    /* below a plan view: the flight width and a label gap */

    public final float getInset() {
        // Worked: a 266.4px stair width plus a 30px label gap at density 2 gives 296.4px.
        return stairWidthPx() + labelGapPx();
    }

    /* a label column */

    public final float getLabelWidth() {
        // 60dp, 120px at density 2.
        return labelWidthPx();
    }

    // The bowstring board views' cut below the treads, the arrow of its label.
    public final float getLandingDepth() {
        return px(AppSettings.INSTANCE.getBottomDimension());
    }

    /* the landing length */

    public final float getLandingLength() {
        // Getters returning the fitted landing length. landingRight and getLandingTop are the
        // exceptions.
        return landingLengthPx();
    }

    public final float getMinValue() {
        return landingLengthPx();
    }

    public final float landingRight() {
        // The fitted stair width, not the landing length.
        return stairWidthPx();
    }

    public final float getLandingTop() {
        // The fitted upper rise, the same value as getUpperFlightRise.
        return px(AppSettings.INSTANCE.getTotalRiseUpper());
    }

    /* the nosing */

    public final float getMarginLeft() {
        // Getters returning the fitted nosing. getMarginLeft is a nosing, not a margin.
        return nosingPx();
    }

    public final float getNoseSize() {
        return nosingPx();
    }

    public final float getNosing() {
        return nosingPx();
    }

    public final float getNosingDepth() {
        return nosingPx();
    }

    public final float getNosingWidth() {
        return nosingPx();
    }

    public final float getOverhang() {
        return nosingPx();
    }

    public final float getTreadOffset() {
        return nosingPx();
    }

    /* the tread depth */

    public final float getStepDepth() {
        // Getters returning the fitted tread depth, with no going fallback.
        return treadDepthPx();
    }

    public final float getTread() {
        return treadDepthPx();
    }

    public final float getTreadDepth() {
        return treadDepthPx();
    }

    public final float getTreadLength() {
        return treadDepthPx();
    }

    public final float getTreadWidth() {
        return treadDepthPx();
    }

    public final float treadDepth() {
        return treadDepthPx();
    }

    public final float getOuterEdge() {
        // The fitted outer tread depth. landingLength returns the same value.
        return px(AppSettings.INSTANCE.getTreadDepthOuter());
    }

    public final float landingLength() {
        return px(AppSettings.INSTANCE.getTreadDepthOuter());
    }

    public final float getPivotX() {
        // Half the drawing width: 1008 / 2 = 504px when the run fills the drawing at density 2.
        return totalWidthPx() / 2;
    }

    public final float getPivotY() {
        // Half the drawing height: 889.6 / 2 = 444.8px in the running example.
        return totalHeightPx() / 2;
    }

    public final float getPlanHeight() {
        // The fitted stair width plus two 30dp margins: 266.4 + 120 = 386.4px at density 2.
        return stairWidthPx() + 2 * marginPx();
    }

    public final float getPostWidth() {
        // The fitted shaft diameter from AppSettings.
        return px(AppSettings.INSTANCE.getShaftDiameter());
    }

    /* the riser board thickness */

    public final float getRiserWidth() {
        // The fitted riser board thickness.
        return riserThicknessPx();
    }

    public final float getWidth() {
        return riserThicknessPx();
    }

    public final float getScale() {
        // Radians from slopeAngle, not a scale factor; neither the reference nor density changes
        // it.
        return slopeAngle();
    }

    /* text size */

    public final float getTextSize() {
        // 11sp through scaledDensity, so it follows the font setting.
        return textSizePx();
    }

    public final float getTopOffset() {
        // The margin plus the fitted total rise: 60 + 769.6 = 829.6px in the running example, one
        // margin short of getTotalHeight.
        return marginPx() + risePx();
    }

    public final float getTotalAngle() {
        // AppSettings' rotation angle returned as it is, with no fitting and no conversion.
        return AppSettings.INSTANCE.getRotationAngle();
    }

    public final float getViewSize() {
        // The fitted landing width. landingWidth returns the same value.
        return px(AppSettings.INSTANCE.landingWidthValue());
    }

    public final float landingWidth() {
        return px(AppSettings.INSTANCE.landingWidthValue());
    }

    // No drawing is turned over: a mirrored drawing's labels follow their painter's own mirrored flag.
    public final boolean isRotated() {
        return false;
    }

    public final float getItemSize() {
        // The fitted landing width plus two margins, as getPlanHeight does for the stair width.
        return px(AppSettings.INSTANCE.landingWidthValue()) + 2 * marginPx();
    }

    public final float getTitleHeight() {
        // From here, each getter fits a real AppSettings length against the reference. These
        // title, body and line heights shrink as the fit length grows, unlike the fixed-dp heights
        // from lineHeightPx.
        return px(AppSettings.INSTANCE.getTitleHeight());
    }

    public final float getTitleLineHeight() {
        return px(AppSettings.INSTANCE.getTitleLineHeight());
    }

    public final float getBasePadding() {
        return px(AppSettings.INSTANCE.getBasePadding());
    }

    /**
     * The fitted body height from AppSettings.
     */
    public final float getBodyHeight() {
        return px(AppSettings.INSTANCE.getBodyHeight());
    }

    public final float getBodyLineHeight() {
        return px(AppSettings.INSTANCE.getBodyLineHeight());
    }

    public final float getSideLineHeight() {
        // The fitted side line height. getSideAltLineHeight reads its own value the same way.
        return px(AppSettings.INSTANCE.getSideLineHeight());
    }

    public final float getSideAltLineHeight() {
        return px(AppSettings.INSTANCE.getSideAltLineHeight());
    }

    public final float getHeaderLineHeight() {
        return px(AppSettings.INSTANCE.getHeaderLineHeight());
    }

    public final float getFooterLineHeight() {
        return px(AppSettings.INSTANCE.getFooterLineHeight());
    }

    public final float getStackHeight() {
        // The fitted stack height. getStackPadding follows the same pattern.
        return px(AppSettings.INSTANCE.getStackHeight());
    }

    public final float getStackPadding() {
        return px(AppSettings.INSTANCE.getStackPadding());
    }
}
