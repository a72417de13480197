// Shared singleton holding the current stair's units, options, inputs and results.
package app.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Every setting lives in a private static field, so the one object reached through INSTANCE or its
 * alias constants only routes calls to class-wide state. Many methods with unrelated names read or
 * write one shared field, so a value written through one setter is returned by every getter on
 * that field. Anyone renaming or retyping a field must check its whole group of accessors, not
 * only the accessor whose name matches.
 */
public final class AppSettings {
    /**
     * Built during class initialization, before the static field initializers further down have
     * run. This works because the empty constructor reads none of those fields. A constructor that
     * did read them would see 0, false or null instead of starting values such as "in" or 32.
     */
    public static final AppSettings INSTANCE = new AppSettings();
    /**
     * This constant and the five below it hold the same reference as INSTANCE. So instance ==
     * settings == CURRENT is true, and a value set through any one name is seen through all of
     * them. Being final, none of them can be pointed elsewhere later.
     */
    public static final AppSettings instance = INSTANCE;
    public static final AppSettings settings = INSTANCE;
    public static final AppSettings DEFAULT = INSTANCE;
    public static final AppSettings current = INSTANCE;
    public static final AppSettings CURRENT = INSTANCE;
    public static final AppSettings Companion = INSTANCE;

    /**
     * Private, so INSTANCE and its aliases are the only object. It sets nothing because every
     * field is static and carries its own initializer.
     */
    private AppSettings() {
    }

    // The size of the last drawing built, which the drawing guard checks (ChartDefaults holds it).
    public final float getDrawingLimit() {
        // Asks ChartDefaults on every call and keeps no copy here, so the result always reflects
        // what ChartDefaults holds at that moment.
        return ChartDefaults.getLimit();
    }

    /**
     * Unit text shared by getInputFormat and getUnitSystem, which both return exactly this string.
     * It starts as "in", and only the static setUnit changes it.
     */
    private static String unit = "in";

    /**
     * Stores the argument with no check, so null or any other text reaches getInputFormat and
     * getUnitSystem unchanged.
     */
    public static void setUnit(String value) {
        unit = value;
    }

    public final String getInputFormat() {
        return unit;
    }

    public final String getUnitSystem() {
        return unit;
    }

    /**
     * Integer starting at 32. The static setPrecision is its only writer, and
     * getFractionDenominator, getPrecision and getUnits read it.
     */
    private static int precision = 32;

    /**
     * No range check is made. 0 or a negative value is stored and returned as is, so any caller
     * that divides by it has to guard against zero itself.
     */
    public static void setPrecision(int value) {
        precision = value;
    }

    public final int getFractionDenominator() {
        return precision;
    }

    public static int getPrecision() {
        return precision;
    }

    /**
     * Widens the int to float, so a precision of 16 gives 16.0f. The conversion is exact for any
     * magnitude up to 2^24.
     */
    public final float getUnits() {
        return (float) precision;
    }

    /**
     * One flag behind two setters and many boolean getters; it starts false. setTopTread and
     * setTopTreadThicknessEnabled both write it. Each getter from hasTopRun to isCompact, plus
     * hasTopRunDepth further down, returns it unchanged, so turning it on for one purpose turns it
     * on for all of them.
     */
    private static boolean topTread;

    /**
     * Static route to the same flag that the instance method setTopTreadThicknessEnabled writes,
     * so a caller can set it without going through INSTANCE.
     */
    public static void setTopTread(boolean value) {
        topTread = value;
    }

    /**
     * Writes the same static flag as setTopTread. Whichever of the two runs last decides what
     * every topTread getter reports.
     */
    public final void setTopTreadThicknessEnabled(boolean value) {
        topTread = value;
    }

    /**
     * Like each is/has getter through isCompact, this returns topTread directly with no further
     * condition, so these getters can never disagree with one another.
     */
    public final boolean hasTopRun() {
        return topTread;
    }

    public final boolean isLandingIncluded() {
        return topTread;
    }

    public final boolean isLowerCheckOn() {
        return topTread;
    }

    public final boolean isOpenEnded() {
        return topTread;
    }

    public final boolean isOuterSide() {
        return topTread;
    }

    public final boolean isRightSide() {
        return topTread;
    }

    public final boolean isStartingWithRiser() {
        return topTread;
    }

    public final boolean isTopRunDepthEnabled() {
        return topTread;
    }

    public final boolean isTopRunDepthShown() {
        return topTread;
    }

    public final boolean isTopRunEnabled() {
        return topTread;
    }

    public final boolean isTopRunShown() {
        return topTread;
    }

    public final boolean hasWinders() {
        return topTread;
    }

    public final boolean isTopStepIncluded() {
        return topTread;
    }

    public final boolean isReversed() {
        return topTread;
    }

    public final boolean isTopTreadIncluded() {
        return topTread;
    }

    public final boolean isTopTreadThicknessEnabled() {
        return topTread;
    }

    public final boolean isLandingEnabled() {
        return topTread;
    }

    public final boolean isOffsetCompensated() {
        return topTread;
    }

    public final boolean isOffsetCorrectionEnabled() {
        return topTread;
    }

    public final boolean isWideLayout() {
        return topTread;
    }

    public final boolean isBottomAligned() {
        return topTread;
    }

    public final boolean isCompact() {
        return topTread;
    }

    /**
     * Flag starting false, written by setLeftTurn and the static setStairsDirection. Every getter
     * from getLabelPadding to isShadowEnabled returns it, so isMirrored, isShadowed and
     * isDimensionsShown, for example, always agree.
     */
    private static boolean stairsDirection;

    /**
     * Instance route to the same flag as the static setStairsDirection; a later call to either one
     * replaces the earlier value.
     */
    public final void setLeftTurn(boolean value) {
        stairsDirection = value;
    }

    public static void setStairsDirection(boolean value) {
        stairsDirection = value;
    }

    /**
     * Despite the get prefix, this returns the boolean stairsDirection flag itself, not a padding
     * amount.
     */
    public final boolean getLabelPadding() {
        return stairsDirection;
    }

    public final boolean isFlipped() {
        return stairsDirection;
    }

    public final boolean hasExtraGap() {
        return stairsDirection;
    }

    public final boolean isInverted() {
        return stairsDirection;
    }

    /**
     * Returns the shared stairsDirection flag unchanged. After setLeftTurn(true), isFlipped,
     * isInverted and the other direction getters return true as well.
     */
    public final boolean isLeftTurn() {
        return stairsDirection;
    }

    public final boolean isMirrored() {
        return stairsDirection;
    }

    public final boolean isHighlighted() {
        return stairsDirection;
    }

    public final boolean isDimensionsVisible() {
        return stairsDirection;
    }

    public final boolean isDimensionsShown() {
        return stairsDirection;
    }

    public final boolean isShadowed() {
        return stairsDirection;
    }

    public final boolean isLabelShadowEnabled() {
        return stairsDirection;
    }

    public final boolean isLabelShiftEnabled() {
        return stairsDirection;
    }

    public final boolean isLabelShifted() {
        return stairsDirection;
    }

    public final boolean hasShadow() {
        return stairsDirection;
    }

    public final boolean isShadowEnabled() {
        return stairsDirection;
    }

    /**
     * Flag starting true. hasBowstringParts, isBowstringEnabled, isBowstringWidthEnabled and
     * isStringsEnabled therefore report true until setBowstring(false) or
     * setBowstringWidthEnabled(false) is called.
     */
    private static boolean bowstring = true;

    public static void setBowstring(boolean value) {
        bowstring = value;
    }

    public final void setBowstringWidthEnabled(boolean value) {
        bowstring = value;
    }

    public final boolean hasBowstringParts() {
        return bowstring;
    }

    public final boolean isBowstringEnabled() {
        return bowstring;
    }

    public final boolean isBowstringWidthEnabled() {
        return bowstring;
    }

    public final boolean isStringsEnabled() {
        return bowstring;
    }

    /**
     * Flag starting true, written by setGapBetweenStairsEnabled and the static setSpace.
     * isGapBetweenStairsEnabled, isUTurnEnabled, isTurnMarksEnabled and isStringerWidthEnabled all
     * read it, so they begin true together.
     */
    private static boolean space = true;

    public final void setGapBetweenStairsEnabled(boolean value) {
        space = value;
    }

    public static void setSpace(boolean value) {
        space = value;
    }

    public final boolean isGapBetweenStairsEnabled() {
        return space;
    }

    public final boolean isUTurnEnabled() {
        return space;
    }

    public final boolean isTurnMarksEnabled() {
        return space;
    }

    public final boolean isStringerWidthEnabled() {
        return space;
    }

    /**
     * Flag starting false, written by setFloors and setUpperAndLowerFloorEnabled. The getters from
     * hasFloorRiser to isUpperCheckOn return it, and so does hasFloorHeight further down.
     */
    private static boolean floors;

    public static void setFloors(boolean value) {
        floors = value;
    }

    public final void setUpperAndLowerFloorEnabled(boolean value) {
        floors = value;
    }

    public final boolean hasFloorRiser() {
        return floors;
    }

    public final boolean isFirstRiserEnabled() {
        return floors;
    }

    public final boolean isFloorHeightShown() {
        return floors;
    }

    public final boolean isFloorRiserEnabled() {
        return floors;
    }

    public final boolean isFloorsEnabled() {
        return floors;
    }

    public final boolean isLengthWarningEnabled() {
        return floors;
    }

    public final boolean isLimitWarningEnabled() {
        return floors;
    }

    public final boolean isUpperAndLowerFloorEnabled() {
        return floors;
    }

    public final boolean isUpperCheckOn() {
        return floors;
    }

    private static boolean loaded;

    public static void setLoaded(boolean value) {
        loaded = value;
    }

    /**
     * Width in pixels, 0 until setScreenWidth runs. AngleHelper.toRealLength tests
     * getContentWidth() > 0, so the 0 default or any negative value makes it fall back to the
     * display width. Example: with 1080 stored and density 3, the drawing width is 1080 − 2 × 48 ×
     * 3 = 792. A 396 px length on a drawing whose reference is 120 then converts to 120 × 396 /
     * 792 = 60.
     */
    private static int screenWidth;

    /**
     * Static setter with no range check. Zero or a negative width is stored as is, and it is the
     * caller of getContentWidth that decides what such a value means.
     */
    public static void setScreenWidth(int value) {
        screenWidth = value;
    }

    /**
     * getBaseWidth, getContentWidth and getWidth are three names for the same stored int; none of
     * them scales or clamps it.
     */
    public final int getBaseWidth() {
        return screenWidth;
    }

    public final int getContentWidth() {
        return screenWidth;
    }

    public final int getWidth() {
        return screenWidth;
    }

    /**
     * Reads stairWidth, declared much further down, as a float. getStairWidth reads the same field
     * but truncates it to int, so 36.75 comes back as 36.75 here and as 36 there.
     */
    public final float width() {
        return stairWidth;
    }

    /**
     * Flag starting false and written only by setHeightIsSteps. Every getter from hasCmSpacing to
     * useDecimalInput returns it, so switching it changes all of their answers at once.
     */
    private static boolean heightIsSteps;

    public final void setHeightIsSteps(boolean value) {
        heightIsSteps = value;
    }

    public final boolean hasCmSpacing() {
        return heightIsSteps;
    }

    public final boolean isAutoRiserCount() {
        return heightIsSteps;
    }

    public final boolean isCustomUnit() {
        return heightIsSteps;
    }

    public final boolean isHeightBased() {
        return heightIsSteps;
    }

    public final boolean isRiserHeightInput() {
        return heightIsSteps;
    }

    public final boolean isRiserHeightMode() {
        return heightIsSteps;
    }

    public final boolean isRiserLimitEnabled() {
        return heightIsSteps;
    }

    public final boolean isRoundUp() {
        return heightIsSteps;
    }

    public final boolean isRounded() {
        return heightIsSteps;
    }

    public final boolean isRoundedStepCount() {
        return heightIsSteps;
    }

    public final boolean isRoundingEnabled() {
        return heightIsSteps;
    }

    public final boolean isStepCountCalculated() {
        return heightIsSteps;
    }

    public final boolean isTreadsOnly() {
        return heightIsSteps;
    }

    public final boolean isNumStepsShown() {
        return heightIsSteps;
    }

    public final boolean isStepCountShown() {
        return heightIsSteps;
    }

    public final boolean isStepCountWithRisers() {
        return heightIsSteps;
    }

    public final boolean hasSteps() {
        return heightIsSteps;
    }

    public final boolean isStepWidthMode() {
        return heightIsSteps;
    }

    public final boolean isStepsFromRise() {
        return heightIsSteps;
    }

    public final boolean useDecimalInput() {
        return heightIsSteps;
    }

    /**
     * Starts true. The getters below return its negation, so each of them reports false by default
     * and true only after setOptionEnabled(false).
     */
    private static boolean optionEnabled = true;

    public final void setOptionEnabled(boolean value) {
        optionEnabled = value;
    }

    /**
     * Returns !optionEnabled, so it is false with the default of true. After
     * setOptionEnabled(false), this getter and every one down to usesTreadDepth become true
     * together.
     */
    public final boolean isAlternateLayout() {
        return !optionEnabled;
    }

    public final boolean isDetailedSummary() {
        return !optionEnabled;
    }

    public final boolean isFixedRise() {
        return !optionEnabled;
    }

    public final boolean isFromHeight() {
        return !optionEnabled;
    }

    public final boolean isGoingFromOpening() {
        return !optionEnabled;
    }

    public final boolean isLandingFirst() {
        return !optionEnabled;
    }

    public final boolean isTotalRunInput() {
        return !optionEnabled;
    }

    public final boolean isTotalRunMode() {
        return !optionEnabled;
    }

    public final boolean isTreadDepthCalculated() {
        return !optionEnabled;
    }

    public final boolean isTreadDepthMode() {
        return !optionEnabled;
    }

    public final boolean isTreadDepthShown() {
        return !optionEnabled;
    }

    public final boolean isWinderMode() {
        return !optionEnabled;
    }

    public final boolean useAltHeight() {
        return !optionEnabled;
    }

    public final boolean usesTreadDepth() {
        return !optionEnabled;
    }

    /**
     * Integer index starting at 0, written by setItemsIndex and setLandingIndex. The int getters
     * return it unchanged, getTreadDepthInput and getUnitType widen it to float, and
     * isTreadDepthInput turns it into a boolean. All of them change together when either setter
     * runs.
     */
    private static int landingIndex;

    /**
     * Writes the same field as setLandingIndex, so getItemsIndex and getLandingType always return
     * whichever of the two was called last.
     */
    public final void setItemsIndex(int value) {
        landingIndex = value;
    }

    public final void setLandingIndex(int value) {
        landingIndex = value;
    }

    public final int getCalculationMode() {
        return landingIndex;
    }

    public final int getFixedDimension() {
        return landingIndex;
    }

    public final int getInputMode() {
        return landingIndex;
    }

    public final int getItemsIndex() {
        return landingIndex;
    }

    public final int getLandingType() {
        return landingIndex;
    }

    public final int getLayoutMode() {
        return landingIndex;
    }

    public final int getLayoutType() {
        return landingIndex;
    }

    public final int getSecondaryMode() {
        return landingIndex;
    }

    public final int getStairKind() {
        return landingIndex;
    }

    public final int getStepMode() {
        return landingIndex;
    }

    public final int getStepsMode() {
        return landingIndex;
    }

    /**
     * Widens the index to float, so 2 becomes 2.0f. No scaling is applied, so the result is always
     * a whole number.
     */
    public final float getTreadDepthInput() {
        return (float) landingIndex;
    }

    public final int getUnitMode() {
        return landingIndex;
    }

    /**
     * Float view of the same index: 0 gives 0.0f and 3 gives 3.0f, the same number getUnitMode
     * returns as int.
     */
    public final float getUnitType() {
        return (float) landingIndex;
    }

    /**
     * True for any nonzero index: 0 gives false, while 1, 2 and also -1 give true.
     */
    public final boolean isTreadDepthInput() {
        return landingIndex != 0;
    }

    public final int getWinderMode() {
        return landingIndex;
    }

    /**
     * Index starting at 0 and written only by setModeIndex. getCalcMode, getLevelMode and
     * getInputFlight return it as int, and getSelectedFlight returns it as float, so 3 becomes
     * 3.0f.
     */
    private static int modeIndex;

    public final void setModeIndex(int value) {
        modeIndex = value;
    }

    public final int getCalcMode() {
        return modeIndex;
    }

    public final int getLevelMode() {
        return modeIndex;
    }

    public final int getInputFlight() {
        return modeIndex;
    }

    public final float getSelectedFlight() {
        return (float) modeIndex;
    }

    /**
     * Flag starting false and written only by setModeIsStandard. Each getter from hasLowerStair to
     * isReversedOrder returns it unchanged.
     */
    private static boolean modeIsStandard;

    public final void setModeIsStandard(boolean value) {
        modeIsStandard = value;
    }

    public final boolean hasLowerStair() {
        return modeIsStandard;
    }

    public final boolean isLowerFlightSelected() {
        return modeIsStandard;
    }

    public final boolean isLowerStairLengthShown() {
        return modeIsStandard;
    }

    public final boolean isSecondFlightInput() {
        return modeIsStandard;
    }

    public final boolean isAltLayout() {
        return modeIsStandard;
    }

    public final boolean isUpperLengthPrimary() {
        return modeIsStandard;
    }

    public final boolean isWinderAlt() {
        return modeIsStandard;
    }

    public final boolean isWinder() {
        return modeIsStandard;
    }

    public final boolean isReversedOrder() {
        return modeIsStandard;
    }

    /**
     * Count starting at 0, written by setWinderCount and setWindersCount. getWinderCount and
     * getWinderSteps return the int, while getHeadroomDefault and getNumWinders widen it to float,
     * so 3 becomes 3.0f.
     */
    private static int windersCount;

    public final void setWinderCount(int value) {
        windersCount = value;
    }

    public final void setWindersCount(int value) {
        windersCount = value;
    }

    public final float getHeadroomDefault() {
        return (float) windersCount;
    }

    public final float getNumWinders() {
        return (float) windersCount;
    }

    public final int getWinderCount() {
        return windersCount;
    }

    public final int getWinderSteps() {
        return windersCount;
    }

    /**
     * Flag starting false. setUpperLevel and the four setTreadFloor/setUseTreadFloor setters all
     * write it, and isTopTreadOptionAvailable is its one reader, so the last of those five calls
     * decides the result.
     */
    private static boolean upperLevel;

    public final void setUpperLevel(boolean value) {
        upperLevel = value;
    }

    public final void setTreadFloorEnabled(boolean value) {
        upperLevel = value;
    }

    public final void setTreadFloorShown(boolean value) {
        upperLevel = value;
    }

    public final void setTreadFloorVisible(boolean value) {
        upperLevel = value;
    }

    public final void setUseTreadFloor(boolean value) {
        upperLevel = value;
    }

    public final boolean isTopTreadOptionAvailable() {
        return upperLevel;
    }

    /**
     * Text starting as an empty string rather than null. setTreadLevelName replaces it with the
     * argument as given, null included, and getFooterText and getSubtitle both return that same
     * reference.
     */
    private static String treadLevelName = "";

    public final void setTreadLevelName(String value) {
        treadLevelName = value;
    }

    public final String getFooterText() {
        return treadLevelName;
    }

    public final String getSubtitle() {
        return treadLevelName;
    }

    /**
     * Whole-number count starting at 0, with nine setters. getRiserCount, getRoundSteps and
     * getStepCount return it as int, getNumberRisers and stepCount() widen it to float, and
     * getTotalTreads widens it to double.
     */
    private static int stepCount;

    public final void setCountTotal(int value) {
        stepCount = value;
    }

    public final void setHeadroomCount(int value) {
        stepCount = value;
    }

    /**
     * Narrows using Java's float-to-int rule. The fraction is dropped toward zero (12.9f becomes
     * 12, -1.5f becomes -1), NaN becomes 0, and values beyond the int range clamp to
     * Integer.MAX_VALUE or MIN_VALUE. The int overload below stores its value exactly.
     */
    public final void setRiserCount(float value) {
        stepCount = (int) value;
    }

    public final void setRiserCount(int value) {
        stepCount = value;
    }

    public final void setStepCount(int value) {
        stepCount = value;
    }

    public final void setStepCountInt(int value) {
        stepCount = value;
    }

    public final void setStepCountResult(int value) {
        stepCount = value;
    }

    public final void setStepCountSetting(int value) {
        stepCount = value;
    }

    public final void setStepValue(int value) {
        stepCount = value;
    }

    public final float getNumberRisers() {
        return (float) stepCount;
    }

    public final int getRiserCount() {
        return stepCount;
    }

    public final int getRoundSteps() {
        return stepCount;
    }

    public final int getStepCount() {
        return stepCount;
    }

    /**
     * Widens the int count to double, so 15 comes back as 15.0. Any fraction passed to
     * setRiserCount(float) was already dropped when it was stored.
     */
    public final double getTotalTreads() {
        return (double) stepCount;
    }

    public final float stepCount() {
        return (float) stepCount;
    }

    /**
     * Count starting at 0, written by six setters, one of them a float overload of setTreadCount.
     * getTreadCount returns the int, and the float getters widen it.
     */
    private static int riserTotal;

    public final void setLandingStepCount(int value) {
        riserTotal = value;
    }

    public final void setRiseCount(int value) {
        riserTotal = value;
    }

    public final void setRiserTotal(int value) {
        riserTotal = value;
    }

    public final void setRungCount(int value) {
        riserTotal = value;
    }

    /**
     * Truncates toward zero like setRiserCount(float): 8.7f stores 8, so getNumSteps then returns
     * 8.0f, not 8.7f.
     */
    public final void setTreadCount(float value) {
        riserTotal = (int) value;
    }

    public final void setTreadCount(int value) {
        riserTotal = value;
    }

    public final float getLandingStepCount() {
        return (float) riserTotal;
    }

    public final float getNumSteps() {
        return (float) riserTotal;
    }

    public final int getTreadCount() {
        return riserTotal;
    }

    /**
     * The return widens the int to float implicitly, so the result is a whole number such as
     * 14.0f.
     */
    public final float getTotalSteps() {
        return riserTotal;
    }

    /**
     * True for any nonzero count, negative ones included; 0, the starting value, gives false.
     */
    public final boolean hasNumSteps() {
        return riserTotal != 0;
    }

    /**
     * Length starting at 0.0f. Eleven setters write it and nine getters, from getActualValue to
     * railOffset, return it unchanged. Each setter overwrites the others, so only the last write
     * survives.
     */
    private static float heightFloorRiser;

    public final void setBottomRiserHeight(float value) {
        heightFloorRiser = value;
    }

    public final void setClearWidthPlus(float value) {
        heightFloorRiser = value;
    }

    public final void setFirstRise(float value) {
        heightFloorRiser = value;
    }

    /**
     * Writes the shared field. After setFloorHeight(2.5f), getLength(), getUpperCheckValue() and
     * railOffset() all return 2.5f as well.
     */
    public final void setFloorHeight(float value) {
        heightFloorRiser = value;
    }

    public final void setLengthResult(float value) {
        heightFloorRiser = value;
    }

    public final void setRailOffset(float value) {
        heightFloorRiser = value;
    }

    public final void setRunSum(float value) {
        heightFloorRiser = value;
    }

    public final void setStringerOffsetValue(float value) {
        heightFloorRiser = value;
    }

    public final void setStringerTotal(float value) {
        heightFloorRiser = value;
    }

    public final void setTopStepHeight(float value) {
        heightFloorRiser = value;
    }

    public final void setTotalOffset(float value) {
        heightFloorRiser = value;
    }

    public final float getActualValue() {
        return heightFloorRiser;
    }

    public final float getFloorHeight() {
        return heightFloorRiser;
    }

    public final float getFloorLength() {
        return heightFloorRiser;
    }

    public final float getFloorRise() {
        return heightFloorRiser;
    }

    public final float getFloorRiserHeight() {
        return heightFloorRiser;
    }

    public final float getHeightFloorRiser() {
        return heightFloorRiser;
    }

    public final float getLength() {
        return heightFloorRiser;
    }

    public final float getUpperCheckValue() {
        return heightFloorRiser;
    }

    /**
     * Reads the floors flag, so it follows setFloors and setUpperAndLowerFloorEnabled and does not
     * depend on any value stored in heightFloorRiser.
     */
    public final boolean hasFloorHeight() {
        return floors;
    }

    public final float railOffset() {
        return heightFloorRiser;
    }

    /**
     * Float starting at 0.0f. Seven setters write it and twelve getters, from baseValue to
     * riserHeight(), return it. For example, setOffset(7.5f) makes getMaxRise() and
     * getRiserHeight() both return 7.5f.
     */
    private static float riserHeight;

    public final void setOffset(float value) {
        riserHeight = value;
    }

    public final void setPostWidth(float value) {
        riserHeight = value;
    }

    public final void setPostWidthResult(float value) {
        riserHeight = value;
    }

    public final void setRiseHeight(float value) {
        riserHeight = value;
    }

    public final void setRiserHeight(float value) {
        riserHeight = value;
    }

    public final void setRunOffset(float value) {
        riserHeight = value;
    }

    public final void setStringerSpacing(float value) {
        riserHeight = value;
    }

    public final float baseValue() {
        return riserHeight;
    }

    public final float getLengthLimit() {
        return riserHeight;
    }

    public final float getLimitValue() {
        return riserHeight;
    }

    public final float getMaxRise() {
        return riserHeight;
    }

    public final float getMinFloorLength() {
        return riserHeight;
    }

    public final float getOffset() {
        return riserHeight;
    }

    public final float getPostWidth() {
        return riserHeight;
    }

    public final float getRiseHeight() {
        return riserHeight;
    }

    public final float getRiserHeight() {
        return riserHeight;
    }

    public final float getRiserLimit() {
        return riserHeight;
    }

    public final float getUpperLimit() {
        return riserHeight;
    }

    public final float riserHeight() {
        return riserHeight;
    }

    /**
     * Float starting at 0.0f. setCoreWidth is its only writer and getTopTreadDepth its only
     * reader.
     */
    private static float coreWidth;

    public final void setCoreWidth(float value) {
        coreWidth = value;
    }

    public final float getTopTreadDepth() {
        return coreWidth;
    }

    /**
     * Float starting at 0.0f, written by seven setters. The float getters from getLandingLimit to
     * treadDepth() return it, and hasTreadDepth tests it against zero.
     */
    private static float treadDepth;

    public final void setStepSize(float value) {
        treadDepth = value;
    }

    public final void setDrawingStepDepth(float value) {
        treadDepth = value;
    }

    public final void setStepTotal(float value) {
        treadDepth = value;
    }

    public final void setStringerResult(float value) {
        treadDepth = value;
    }

    public final void setTreadDepth(float value) {
        treadDepth = value;
    }

    public final void setTreadSpanValue(float value) {
        treadDepth = value;
    }

    public final void setTreadWidth(float value) {
        treadDepth = value;
    }

    public final float getLandingLimit() {
        return treadDepth;
    }

    public final float getLowerLimit() {
        return treadDepth;
    }

    public final float getMaxTopRunDepth() {
        return treadDepth;
    }

    public final float getStepSize() {
        return treadDepth;
    }

    public final float getTopRunLimit() {
        return treadDepth;
    }

    public final float getTreadBoardDepth() {
        return treadDepth;
    }

    public final float getTreadDepth() {
        return treadDepth;
    }

    public final float getTreadHeight() {
        return treadDepth;
    }

    /**
     * Compares a float with zero: both 0.0f and -0.0f give false, while NaN gives true because NaN
     * != 0 holds.
     */
    public final boolean hasTreadDepth() {
        return treadDepth != 0;
    }

    public final float labelBottom() {
        return treadDepth;
    }

    public final float treadDepth() {
        return treadDepth;
    }

    /**
     * Angle kept in degrees. getSlopeRadians converts it with Math.toRadians, while the other
     * getters return the degree value as float, as double or as a truncated int. It starts at 0,
     * and eight setters write it.
     */
    private static float angle;

    /**
     * Widens to double and converts, so 45 gives about 0.7854 and 90 about 1.5708. The stored
     * field itself stays in degrees.
     */
    public final double getSlopeRadians() {
        return Math.toRadians(angle);
    }

    public final void setAngle(float value) {
        angle = value;
    }

    public final void setAngleDegrees(float value) {
        angle = value;
    }

    public final void setAngleLimit(float value) {
        angle = value;
    }

    public final void setBaseAngleDegrees(float value) {
        angle = value;
    }

    public final void setOffsetDegrees(float value) {
        angle = value;
    }

    public final void setPitchAngleDegrees(float value) {
        angle = value;
    }

    public final void setSlopeDegrees(float value) {
        angle = value;
    }

    public final void setStairAngle(float value) {
        angle = value;
    }

    public final float angle() {
        return angle;
    }

    public final float getAngle() {
        return angle;
    }

    public final float getAngleDegrees() {
        return angle;
    }

    public final float getAngleOfStairs() {
        return angle;
    }

    /**
     * Casts the degrees to int by truncation, so 37.8 gives 37 and -12.6 gives -12.
     */
    public final int getDepth() {
        return (int) angle;
    }

    public final float getMaxLengthLimit() {
        return angle;
    }

    public final float getMinValue() {
        return angle;
    }

    public final float getRiseInterval() {
        return angle;
    }

    /**
     * Only widens to double. No radian conversion happens here, so 30 degrees comes back as 30.0,
     * not the 0.5236 that getSlopeRadians gives.
     */
    public final double getSlopeAngle() {
        return (double) angle;
    }

    public final float getSlopeDegrees() {
        return angle;
    }

    public final float getStairAngle() {
        return angle;
    }

    public final float getRotationDegrees() {
        return angle;
    }

    public final float getThreshold() {
        return angle;
    }

    public final float stairAngle() {
        return angle;
    }

    // the support cut formulas' stair angle (90 - angle + support angle)
    public final float getAngleBase() {
        // Returns the stored degrees unchanged; this getter applies no arithmetic of its own.
        return angle;
    }

    public final float getCornerAngle() {
        return angle;
    }

    /**
     * Starts as an empty ArrayList. setAngleValues replaces the reference instead of copying
     * elements, so the list a caller passes in is the very list getRiserCircumferences returns.
     * Changes made through either reference are visible through both, and a null argument is
     * stored as is.
     */
    private static List<Float> angleValues = new ArrayList<>();

    public final void setAngleValues(List<Float> value) {
        angleValues = value;
    }

    public final List<Float> getRiserCircumferences() {
        return angleValues;
    }

    /**
     * Flag starting false, written by setCurvedTread and setCurvedTreadsEnabled and read by
     * isCurved, isCurvedTread and isCurvedTreadsEnabled.
     */
    private static boolean curvedTread;

    public final void setCurvedTread(boolean value) {
        curvedTread = value;
    }

    public final void setCurvedTreadsEnabled(boolean value) {
        curvedTread = value;
    }

    public final boolean isCurved() {
        return curvedTread;
    }

    public final boolean isCurvedTread() {
        return curvedTread;
    }

    public final boolean isCurvedTreadsEnabled() {
        return curvedTread;
    }

    /**
     * One float behind setPlanExtent, setTotalHeight and setTotalRun, read by getTotalHeight and
     * getTotalRun. For example, setTotalHeight(100f) makes getTotalRun() return 100f as well.
     */
    private static float totalRun;

    public final void setPlanExtent(float value) {
        totalRun = value;
    }

    public final void setTotalHeight(float value) {
        totalRun = value;
    }

    public final void setTotalRun(float value) {
        totalRun = value;
    }

    public final float getTotalHeight() {
        return totalRun;
    }

    public final float getTotalRun() {
        return totalRun;
    }

    /**
     * Float starting at 0.0f. Seven setters write it, and getTotalRise and landingTopValue return
     * it, so after setCalcWidth(40f) getTotalRise() reports 40f.
     */
    private static float totalRise;

    public final void setCalcWidth(float value) {
        totalRise = value;
    }

    public final void setFinishedRise(float value) {
        totalRise = value;
    }

    public final void setFullHeight(float value) {
        totalRise = value;
    }

    public final void setPlanHeight(float value) {
        totalRise = value;
    }

    public final void setStepWidthTotal(float value) {
        totalRise = value;
    }

    public final void setSumResult(float value) {
        totalRise = value;
    }

    public final void setTotalRise(float value) {
        totalRise = value;
    }

    public final float getTotalRise() {
        return totalRise;
    }

    public final float landingTopValue() {
        return totalRise;
    }

    /**
     * Shared by setLandingWidth/getLandingWidth and setRotationAngle/getRotationAngle, so writing
     * through either pair overwrites the value the other pair returns.
     */
    private static float rotationAngle;

    public final void setLandingWidth(float value) {
        rotationAngle = value;
    }

    public final void setRotationAngle(float value) {
        rotationAngle = value;
    }

    public final float getLandingWidth() {
        return rotationAngle;
    }

    public final float getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Written only by setStringerHeight and read by getInsideRadius, getSpiralInsideRadius and
     * getStringerHeight.
     */
    private static float spiralInsideRadius;

    public final void setStringerHeight(float value) {
        spiralInsideRadius = value;
    }

    public final float getInsideRadius() {
        return spiralInsideRadius;
    }

    public final float getSpiralInsideRadius() {
        return spiralInsideRadius;
    }

    public final float getStringerHeight() {
        return spiralInsideRadius;
    }

    /**
     * Float starting at 0.0f, with three setters and three getters. landingWidthValue also reads
     * it as the first of the two tread depths it compares.
     */
    private static float treadDepthOuter;

    public final void setDepthEnd(float value) {
        treadDepthOuter = value;
    }

    public final void setOuterTreadDepth(float value) {
        treadDepthOuter = value;
    }

    public final void setStepDepthWithRiser(float value) {
        treadDepthOuter = value;
    }

    public final float getOuterTreadDepth() {
        return treadDepthOuter;
    }

    public final float getTreadDepthOuter() {
        return treadDepthOuter;
    }

    public final float railValue() {
        return treadDepthOuter;
    }

    /**
     * Float starting at 0.0f. landingWidthValue subtracts it from treadDepthOuter and returns 0
     * unless this value stays below that one.
     */
    private static float treadDepthInner;

    public final void setBackDepth(float value) {
        treadDepthInner = value;
    }

    public final void setInnerTreadDepth(float value) {
        treadDepthInner = value;
    }

    public final void setStepAngleWithRiser(float value) {
        treadDepthInner = value;
    }

    public final float getInnerTreadDepth() {
        return treadDepthInner;
    }

    public final float getTreadDepthInner() {
        return treadDepthInner;
    }

    /**
     * Written only by setStringerOffset and returned by getInsideLength and getSpiralInsideLength.
     */
    private static float spiralInsideLength;

    public final void setStringerOffset(float value) {
        spiralInsideLength = value;
    }

    public final float getInsideLength() {
        return spiralInsideLength;
    }

    public final float getSpiralInsideLength() {
        return spiralInsideLength;
    }

    /**
     * Float starting at 0.0f, with five setters and three getters. landingWidthValue subtracts it
     * from treadDepthOuter in its numerator.
     */
    private static float nosing;

    public final void setFlightHeight(float value) {
        nosing = value;
    }

    public final void setNosing(float value) {
        nosing = value;
    }

    public final void setPitch(float value) {
        nosing = value;
    }

    public final void setTreadResult(float value) {
        nosing = value;
    }

    public final void setOverhang(float value) {
        nosing = value;
    }

    public final float getNosing() {
        return nosing;
    }

    public final float getNosingWidth() {
        return nosing;
    }

    public final float getOverhang() {
        return nosing;
    }

    /**
     * Float starting at 0.0f. Eight setters write it, and getStringerWidth, getTopDimension,
     * getEndLength and gapValue return it.
     */
    private static float stringerWidth;

    public final void setUpperRunValue(float value) {
        stringerWidth = value;
    }

    public final void setStringerExtension(float value) {
        stringerWidth = value;
    }

    public final void setDiagonalLength(float value) {
        stringerWidth = value;
    }

    public final void setPlatformDelta(float value) {
        stringerWidth = value;
    }

    public final void setStringerWidth(float value) {
        stringerWidth = value;
    }

    public final void setLengthValue(float value) {
        stringerWidth = value;
    }

    public final void setWallGap(float value) {
        stringerWidth = value;
    }

    public final void setBottomOverhang(float value) {
        stringerWidth = value;
    }

    public final float getStringerWidth() {
        return stringerWidth;
    }

    public final float getTopDimension() {
        return stringerWidth;
    }

    public final float getEndLength() {
        return stringerWidth;
    }

    public final float gapValue() {
        return stringerWidth;
    }

    /**
     * Int count starting at 0, written by nine setters. The int getters return it, and the float
     * ones such as getBottomSteps and getStartValue widen it, so 7 becomes 7.0f.
     */
    private static int numberRisersSecond;

    public final int getTopCount() {
        return numberRisersSecond;
    }

    public final float getBottomSteps() {
        return numberRisersSecond;
    }

    public final float getLowerTurnSteps() {
        return numberRisersSecond;
    }

    public final int getPrimaryCount() {
        return numberRisersSecond;
    }

    public final int getLeftCount() {
        return numberRisersSecond;
    }

    public final void setFirstFlightRisers(int value) {
        numberRisersSecond = value;
    }

    public final void setLowerRiserCount(int value) {
        numberRisersSecond = value;
    }

    public final void setLowerRisers(int value) {
        numberRisersSecond = value;
    }

    public final void setPitchCountResult(int value) {
        numberRisersSecond = value;
    }

    public final void setPlatformCount(int value) {
        numberRisersSecond = value;
    }

    public final void setPostCount(int value) {
        numberRisersSecond = value;
    }

    public final void setSpacerCount(int value) {
        numberRisersSecond = value;
    }

    public final void setStepsInt(int value) {
        numberRisersSecond = value;
    }

    public final void setWindingCount(int value) {
        numberRisersSecond = value;
    }

    public final int getLowerRiserCount() {
        return numberRisersSecond;
    }

    public final float getStartValue() {
        return numberRisersSecond;
    }

    public final float getStartMarks() {
        return numberRisersSecond;
    }

    public final float getNumberRisersSecond() {
        return (float) numberRisersSecond;
    }

    public final int getPostCount() {
        return numberRisersSecond;
    }

    /**
     * Int count starting at 0, written by nine setters from setFirstFlightTreads to
     * setWinderStepCount. The surrounding getters return it either as int or widened to float.
     */
    private static int numberTreadsSecond;

    public final int getNegativeLevelCount() {
        return numberTreadsSecond;
    }

    public final float getLowerArcCount() {
        return numberTreadsSecond;
    }

    public final int getSecondFlightSteps() {
        return numberTreadsSecond;
    }

    public final void setFirstFlightTreads(int value) {
        numberTreadsSecond = value;
    }

    public final void setLowerTreadCount(int value) {
        numberTreadsSecond = value;
    }

    public final void setLowerTreads(int value) {
        numberTreadsSecond = value;
    }

    public final void setPlatformDepthSetting(int value) {
        numberTreadsSecond = value;
    }

    public final void setSecondStepCount(int value) {
        numberTreadsSecond = value;
    }

    public final void setShaftCountResult(int value) {
        numberTreadsSecond = value;
    }

    public final void setSteps2(int value) {
        numberTreadsSecond = value;
    }

    public final void setStringerCount(int value) {
        numberTreadsSecond = value;
    }

    public final void setWinderStepCount(int value) {
        numberTreadsSecond = value;
    }

    public final int getLowerCount() {
        return numberTreadsSecond;
    }

    public final float getLeftEdgeCount() {
        return numberTreadsSecond;
    }

    public final float getLeftSteps() {
        return numberTreadsSecond;
    }

    public final float getLeftStepCount() {
        return numberTreadsSecond;
    }

    public final int getStartCount() {
        return numberTreadsSecond;
    }

    public final float getSideValue() {
        return numberTreadsSecond;
    }

    public final int getLowerFlightSteps() {
        return numberTreadsSecond;
    }

    public final int getLowerStepCount() {
        return numberTreadsSecond;
    }

    public final int getLowerSteps() {
        return numberTreadsSecond;
    }

    public final int getLowerTreadCount() {
        return numberTreadsSecond;
    }

    public final int getCountLeft() {
        return numberTreadsSecond;
    }

    public final int getThirdCount() {
        return numberTreadsSecond;
    }

    public final float getNumberTreadsSecond() {
        return (float) numberTreadsSecond;
    }

    public final float getStringerCount() {
        return (float) numberTreadsSecond;
    }

    /**
     * Int count starting at 0, written by four setters. setTotalRise2 takes an int and stores it
     * here, apart from the float totalRise that setTotalRise writes.
     */
    private static int numberRisersThird;

    public final int getBottomCount() {
        return numberRisersThird;
    }

    public final float getMidSteps() {
        return numberRisersThird;
    }

    public final void setMiddleRiserCount(int value) {
        numberRisersThird = value;
    }

    public final void setMiddleRisers(int value) {
        numberRisersThird = value;
    }

    public final void setStepsSetting(int value) {
        numberRisersThird = value;
    }

    /**
     * Stores the int in numberRisersThird, so after setTotalRise2(4) getMiddleRiserCount() returns
     * 4 while getTotalRise() is unchanged.
     */
    public final void setTotalRise2(int value) {
        numberRisersThird = value;
    }

    public final int getMiddleRiserCount() {
        return numberRisersThird;
    }

    public final float getGroupCount() {
        return numberRisersThird;
    }

    public final int getSectionCount() {
        return numberRisersThird;
    }

    public final float getCenterValue() {
        return numberRisersThird;
    }

    public final int getTertiaryCount() {
        return numberRisersThird;
    }

    public final float getMiddleMarks() {
        return numberRisersThird;
    }

    public final float getNumberRisersThird() {
        return (float) numberRisersThird;
    }

    /**
     * Int count starting at 0, written by four setters. setTotalRun2 and setTreadDepthRaw are
     * among them and store a whole number here, not in totalRun or treadDepth.
     */
    private static int numberTreadsThird;

    public final void setMiddleTreadCount(int value) {
        numberTreadsThird = value;
    }

    public final void setMiddleTreads(int value) {
        numberTreadsThird = value;
    }

    public final void setTotalRun2(int value) {
        numberTreadsThird = value;
    }

    public final void setTreadDepthRaw(int value) {
        numberTreadsThird = value;
    }

    public final int getMiddleCount() {
        return numberTreadsThird;
    }

    public final float getCenterCount() {
        return numberTreadsThird;
    }

    public final float getOuterSteps() {
        return numberTreadsThird;
    }

    public final float getTopStepCount() {
        return numberTreadsThird;
    }

    public final int getMiddleStepCount() {
        return numberTreadsThird;
    }

    public final int getMiddleSteps() {
        return numberTreadsThird;
    }

    public final int getMiddleTreadCount() {
        return numberTreadsThird;
    }

    public final float getNumberTreadsThird() {
        return (float) numberTreadsThird;
    }

    public final int getFirstCount() {
        return numberTreadsThird;
    }

    /**
     * Int count starting at 0. Six setters write it, and its getters return it as int or widened
     * to float, so 5 becomes 5.0f from getTopSteps.
     */
    private static int numberRisersFourth;

    public final float getBaseCount() {
        return numberRisersFourth;
    }

    public final float getTopSteps() {
        return numberRisersFourth;
    }

    public final int getUpperTurnSteps() {
        return numberRisersFourth;
    }

    public final int getSecondaryCount() {
        return numberRisersFourth;
    }

    public final int getRightCount() {
        return numberRisersFourth;
    }

    public final void setRunCount(int value) {
        numberRisersFourth = value;
    }

    public final void setRunCountResult(int value) {
        numberRisersFourth = value;
    }

    public final void setSecondFlightRisers(int value) {
        numberRisersFourth = value;
    }

    public final void setSlopeInt(int value) {
        numberRisersFourth = value;
    }

    public final void setUpperRiserCount(int value) {
        numberRisersFourth = value;
    }

    public final void setUpperRisers(int value) {
        numberRisersFourth = value;
    }

    public final float getNumberRisersFourth() {
        return (float) numberRisersFourth;
    }

    public final int getUpperRiserCount() {
        return numberRisersFourth;
    }

    public final float getTurnStepCount() {
        return numberRisersFourth;
    }

    public final float getEndValue() {
        return numberRisersFourth;
    }

    public final float getEndMarks() {
        return numberRisersFourth;
    }

    /**
     * Int count starting at 0, written by eight setters. The int and float getters that follow
     * return it, so setUpperTreads(6) makes getRightSteps() return 6 and getLeadingCount() return
     * 6.0f.
     */
    private static int numberTreadsFourth;

    public final int getPositiveLevelCount() {
        return numberTreadsFourth;
    }

    public final float getUpperArcCount() {
        return numberTreadsFourth;
    }

    public final int getFirstFlightSteps() {
        return numberTreadsFourth;
    }

    public final void setRisersInt(int value) {
        numberTreadsFourth = value;
    }

    public final void setSecondFlightTreads(int value) {
        numberTreadsFourth = value;
    }

    public final void setTreadCountInt(int value) {
        numberTreadsFourth = value;
    }

    public final void setTreadCountResult(int value) {
        numberTreadsFourth = value;
    }

    public final void setTreadCountValue(int value) {
        numberTreadsFourth = value;
    }

    public final void setTreadUnits(int value) {
        numberTreadsFourth = value;
    }

    public final void setUpperTreadCount(int value) {
        numberTreadsFourth = value;
    }

    public final void setUpperTreads(int value) {
        numberTreadsFourth = value;
    }

    public final float getNumberTreadsFourth() {
        return (float) numberTreadsFourth;
    }

    public final int getUpperCount() {
        return numberTreadsFourth;
    }

    public final float getLeadingCount() {
        return numberTreadsFourth;
    }

    public final float getRightEdgeCount() {
        return numberTreadsFourth;
    }

    public final int getRightSteps() {
        return numberTreadsFourth;
    }

    public final float getRightStepCount() {
        return numberTreadsFourth;
    }

    public final int getEndCount() {
        return numberTreadsFourth;
    }

    public final int getUpperFlightSteps() {
        return numberTreadsFourth;
    }

    public final int getUpperStepCount() {
        return numberTreadsFourth;
    }

    public final int getUpperSteps() {
        return numberTreadsFourth;
    }

    public final int getUpperTreadCount() {
        return numberTreadsFourth;
    }

    public final int getCountRight() {
        return numberTreadsFourth;
    }

    public final int getSecondCount() {
        return numberTreadsFourth;
    }

    /**
     * Float starting at 0.0f. The ten setters after getBottomExtent write it, and four getters
     * return it.
     */
    private static float totalRiseLower;

    public final float getBottomExtent() {
        return totalRiseLower;
    }

    public final void setFirstFlightHeight(float value) {
        totalRiseLower = value;
    }

    public final void setHeightValue(float value) {
        totalRiseLower = value;
    }

    public final void setLandingHeight(float value) {
        totalRiseLower = value;
    }

    public final void setLowerHeight(float value) {
        totalRiseLower = value;
    }

    public final void setLowerLengthValue(float value) {
        totalRiseLower = value;
    }

    public final void setLowerRise(float value) {
        totalRiseLower = value;
    }

    public final void setRiseOffsetResult(float value) {
        totalRiseLower = value;
    }

    public final void setSlopeLength(float value) {
        totalRiseLower = value;
    }

    public final void setTotalRiseLower(float value) {
        totalRiseLower = value;
    }

    public final float getLandingHeight() {
        return totalRiseLower;
    }

    public final float getLowerHeight() {
        return totalRiseLower;
    }

    public final float getLowerTotalRise() {
        return totalRiseLower;
    }

    public final float getTotalRiseLower() {
        return totalRiseLower;
    }

    /**
     * Float starting at 0.0f. Ten setters write it, and getTopExtent, getTotalRiseUpper,
     * getUpperHeight and getUpperTotalRise return it.
     */
    private static float totalRiseUpper;

    public final float getTopExtent() {
        return totalRiseUpper;
    }

    public final void setLandingRun(float value) {
        totalRiseUpper = value;
    }

    public final void setLowerRunValue(float value) {
        totalRiseUpper = value;
    }

    public final void setPlatformOffset(float value) {
        totalRiseUpper = value;
    }

    public final void setSecondFlightHeight(float value) {
        totalRiseUpper = value;
    }

    public final void setSlopeResult(float value) {
        totalRiseUpper = value;
    }

    public final void setTotalRiseUpper(float value) {
        totalRiseUpper = value;
    }

    public final void setUpperFlightHeight(float value) {
        totalRiseUpper = value;
    }

    public final void setUpperHeight(float value) {
        totalRiseUpper = value;
    }

    public final void setUpperRise(float value) {
        totalRiseUpper = value;
    }

    public final void setWinderOffsetValue(float value) {
        totalRiseUpper = value;
    }

    public final float getTotalRiseUpper() {
        return totalRiseUpper;
    }

    public final float getUpperHeight() {
        return totalRiseUpper;
    }

    public final float getUpperTotalRise() {
        return totalRiseUpper;
    }

    /**
     * Float starting at 0.0f. cornerBase, getTotalRunUpper, landingLength, getUpperRun and
     * getUpperTotalRun all return whatever the last of its ten setters stored.
     */
    private static float totalRunUpper;

    public final float cornerBase() {
        return totalRunUpper;
    }

    public final void setBaseRiseResult(float value) {
        totalRunUpper = value;
    }

    public final void setFloorRun(float value) {
        totalRunUpper = value;
    }

    public final void setLowerGoing(float value) {
        totalRunUpper = value;
    }

    public final void setPlatformRun(float value) {
        totalRunUpper = value;
    }

    public final void setRiserStack(float value) {
        totalRunUpper = value;
    }

    public final void setSecondFlightRun(float value) {
        totalRunUpper = value;
    }

    public final void setSlantRunValue(float value) {
        totalRunUpper = value;
    }

    public final void setTotalRunUpper(float value) {
        totalRunUpper = value;
    }

    public final void setUpperFlightRun(float value) {
        totalRunUpper = value;
    }

    public final void setUpperRun(float value) {
        totalRunUpper = value;
    }

    public final float getTotalRunUpper() {
        return totalRunUpper;
    }

    public final float landingLength() {
        return totalRunUpper;
    }

    public final float getUpperRun() {
        return totalRunUpper;
    }

    public final float getUpperTotalRun() {
        return totalRunUpper;
    }

    /**
     * Float starting at 0.0f, written by ten setters. cornerValue, getLowerRun, getLowerTotalRun,
     * getTotalRunLower and thirdLength return it.
     */
    private static float totalRunLower;

    public final float cornerValue() {
        return totalRunLower;
    }

    public final void setFirstFlightRun(float value) {
        totalRunLower = value;
    }

    public final void setHandrailResult(float value) {
        totalRunLower = value;
    }

    public final void setLowerFlightRun(float value) {
        totalRunLower = value;
    }

    public final void setLowerLength(float value) {
        totalRunLower = value;
    }

    public final void setLowerRun(float value) {
        totalRunLower = value;
    }

    public final void setRailTotal(float value) {
        totalRunLower = value;
    }

    public final void setRemainingRun(float value) {
        totalRunLower = value;
    }

    public final void setRunLengthTotal(float value) {
        totalRunLower = value;
    }

    public final void setTotalRunLower(float value) {
        totalRunLower = value;
    }

    public final void setUpperGoingWithOverhang(float value) {
        totalRunLower = value;
    }

    public final float getLowerRun() {
        return totalRunLower;
    }

    public final float getLowerTotalRun() {
        return totalRunLower;
    }

    public final float getTotalRunLower() {
        return totalRunLower;
    }

    public final float thirdLength() {
        return totalRunLower;
    }

    /**
     * Float starting at 0.0f, written by ten setters. setStepCountSecond is one of them: it takes
     * a float and stores it here, not in any of the int count fields.
     */
    private static float stringerLength;

    public final float getTopTotal() {
        return stringerLength;
    }

    public final float getTopValue() {
        return stringerLength;
    }

    public final float getNegativeLength() {
        return stringerLength;
    }

    public final float getSecondFlightLength() {
        return stringerLength;
    }

    public final void setFirstStringerLength(float value) {
        stringerLength = value;
    }

    public final void setLowerStringerLength(float value) {
        stringerLength = value;
    }

    public final void setRailHeight(float value) {
        stringerLength = value;
    }

    public final void setStepCountSecond(float value) {
        stringerLength = value;
    }

    public final void setStepSpanResult(float value) {
        stringerLength = value;
    }

    public final void setStringerGap(float value) {
        stringerLength = value;
    }

    public final void setStringerLength(float value) {
        stringerLength = value;
    }

    public final void setStringerTop(float value) {
        stringerLength = value;
    }

    public final void setStringerUpper(float value) {
        stringerLength = value;
    }

    public final void setWinderRadius(float value) {
        stringerLength = value;
    }

    public final float getLowerStringerLength() {
        return stringerLength;
    }

    public final float getStringerLength() {
        return stringerLength;
    }

    /**
     * Float starting at 0.0f. Its setters include an int overload of setRiseTotal, and the getters
     * from getBottomValue to getUpperStringerLength return it.
     */
    private static float stringerLengthThird;

    public final float getBottomValue() {
        return stringerLengthThird;
    }

    public final float getPositiveLength() {
        return stringerLengthThird;
    }

    public final float getStartHeight() {
        return stringerLengthThird;
    }

    public final float getBaseTotal() {
        return stringerLengthThird;
    }

    public final float getFirstFlightLength() {
        return stringerLengthThird;
    }

    public final void setPitchResult(float value) {
        stringerLengthThird = value;
    }

    /**
     * Float overload that stores the value exactly. The int overload below widens first, so
     * setRiseTotal(12) and setRiseTotal(12f) both leave 12.0f.
     */
    public final void setRiseTotal(float value) {
        stringerLengthThird = value;
    }

    /**
     * Widens the int to float before storing. This is exact up to 2^24; beyond that neighbouring
     * values merge, so 16777217 is stored as 16777216.0f.
     */
    public final void setRiseTotal(int value) {
        stringerLengthThird = (float) value;
    }

    public final void setSecondStringerLength(float value) {
        stringerLengthThird = value;
    }

    public final void setStairRadius(float value) {
        stringerLengthThird = value;
    }

    public final void setStringerLengthThird(float value) {
        stringerLengthThird = value;
    }

    public final void setTreadOffset(float value) {
        stringerLengthThird = value;
    }

    public final void setUpperStringerLength(float value) {
        stringerLengthThird = value;
    }

    public final float getStringerLengthThird() {
        return stringerLengthThird;
    }

    public final float getUpperStringerLength() {
        return stringerLengthThird;
    }

    /**
     * Float starting at 0.0f, written by ten setters and read by five getters from getLandingCount
     * to getTopRunDepth.
     */
    private static float topRunDepth;

    public final void setAdjustedGoing(float value) {
        topRunDepth = value;
    }

    public final void setLastTreadDepth(float value) {
        topRunDepth = value;
    }

    public final void setInnerRun(float value) {
        topRunDepth = value;
    }

    public final void setRunNetValue(float value) {
        topRunDepth = value;
    }

    public final void setSlopeWidth(float value) {
        topRunDepth = value;
    }

    public final void setTopTreadGoing(float value) {
        topRunDepth = value;
    }

    public final void setHeightResult(float value) {
        topRunDepth = value;
    }

    public final void setStepHeightNet(float value) {
        topRunDepth = value;
    }

    public final void setStepDepth(float value) {
        topRunDepth = value;
    }

    public final void setClearGoing(float value) {
        topRunDepth = value;
    }

    public final float getLandingCount() {
        return topRunDepth;
    }

    public final float getLandingPosition() {
        return topRunDepth;
    }

    public final float getLowerCheckValue() {
        return topRunDepth;
    }

    public final float getTopRunCount() {
        return topRunDepth;
    }

    public final float getTopRunDepth() {
        return topRunDepth;
    }

    /**
     * Returns the topTread flag rather than a test on topRunDepth. It therefore follows
     * setTopTread and setTopTreadThicknessEnabled, and is unaffected by what the setters above
     * store.
     */
    public final boolean hasTopRunDepth() {
        return topTread;
    }

    /**
     * Float starting at 0.0f. stepValue, getGoing, getRunDepth, getMaxRunDepth and getMaxTreads
     * return whatever the last of its seven setters stored.
     */
    private static float runDepth;

    public final float stepValue() {
        return runDepth;
    }

    public final void setBaseHeightResult(float value) {
        runDepth = value;
    }

    public final void setFullTreadDepth(float value) {
        runDepth = value;
    }

    public final void setGoing(float value) {
        runDepth = value;
    }

    public final void setRunDepth(float value) {
        runDepth = value;
    }

    public final void setStepHeight(float value) {
        runDepth = value;
    }

    public final void setTreadGoing(float value) {
        runDepth = value;
    }

    public final void setCalculatedTreadDepth(float value) {
        runDepth = value;
    }

    public final float getGoing() {
        return runDepth;
    }

    public final float getRunDepth() {
        return runDepth;
    }

    public final float getMaxRunDepth() {
        return runDepth;
    }

    public final float getMaxTreads() {
        return runDepth;
    }

    /**
     * Float starting at 0.0f, written by setMiddleRise and setRunValue and read by getMidExtent,
     * getMiddleTotalRise and getTotalRiseMiddle.
     */
    private static float totalRiseMiddle;

    public final float getMidExtent() {
        return totalRiseMiddle;
    }

    public final void setMiddleRise(float value) {
        totalRiseMiddle = value;
    }

    public final void setRunValue(float value) {
        totalRiseMiddle = value;
    }

    public final float getMiddleTotalRise() {
        return totalRiseMiddle;
    }

    public final float getTotalRiseMiddle() {
        return totalRiseMiddle;
    }

    /**
     * Float starting at 0.0f, written by four setters and read by getMiddleRun, getMiddleTotalRun
     * and getTotalRunMiddle.
     */
    private static float totalRunMiddle;

    public final void setFlightOffset(float value) {
        totalRunMiddle = value;
    }

    public final void setMiddleGoing(float value) {
        totalRunMiddle = value;
    }

    public final void setMiddleRun(float value) {
        totalRunMiddle = value;
    }

    public final void setStringerHorizontal(float value) {
        totalRunMiddle = value;
    }

    public final float getMiddleRun() {
        return totalRunMiddle;
    }

    public final float getMiddleTotalRun() {
        return totalRunMiddle;
    }

    public final float getTotalRunMiddle() {
        return totalRunMiddle;
    }

    /**
     * Written by setBottomDepth, setMiddleStringerLength and setStepOverhang. getMidValue,
     * getMiddleStringerLength and getStringerLengthSecond return it.
     */
    private static float stringerLengthSecond;

    public final float getMidValue() {
        return stringerLengthSecond;
    }

    public final void setBottomDepth(float value) {
        stringerLengthSecond = value;
    }

    public final void setMiddleStringerLength(float value) {
        stringerLengthSecond = value;
    }

    public final void setStepOverhang(float value) {
        stringerLengthSecond = value;
    }

    public final float getMiddleStringerLength() {
        return stringerLengthSecond;
    }

    public final float getStringerLengthSecond() {
        return stringerLengthSecond;
    }

    /**
     * Written only by setSpiralOutsideLength and read by getOutsideLength and
     * getSpiralOutsideLength.
     */
    private static float spiralOutsideLength;

    public final void setSpiralOutsideLength(float value) {
        spiralOutsideLength = value;
    }

    public final float getOutsideLength() {
        return spiralOutsideLength;
    }

    public final float getSpiralOutsideLength() {
        return spiralOutsideLength;
    }

    /**
     * Float starting at 0.0f, with six setters. getTreadThickness and getTreadThicknessInput
     * return it.
     */
    private static float treadThickness;

    public final void setRunWidth(float value) {
        treadThickness = value;
    }

    public final void setTotalWidth(float value) {
        treadThickness = value;
    }

    public final void setTreadThickness(float value) {
        treadThickness = value;
    }

    public final void setWidthResult(float value) {
        treadThickness = value;
    }

    public final void setMaterialThickness(float value) {
        treadThickness = value;
    }

    public final void setWidthDelta(float value) {
        treadThickness = value;
    }

    public final float getTreadThickness() {
        return treadThickness;
    }

    public final float getTreadThicknessInput() {
        return treadThickness;
    }

    /**
     * Float starting at 0.0f, written by setSpacing, setStairWidth, setTotalRunResult and
     * setTreadLength. Besides its own getters, it feeds width() and landingWidthValue.
     */
    private static float stairWidth;

    public final void setSpacing(float value) {
        stairWidth = value;
    }

    public final void setStairWidth(float value) {
        stairWidth = value;
    }

    public final void setTotalRunResult(float value) {
        stairWidth = value;
    }

    public final void setTreadLength(float value) {
        stairWidth = value;
    }

    public final float secondLength() {
        return stairWidth;
    }

    /**
     * Truncating cast, so 36.75 gives 36 and -0.5 gives 0. Use secondLength, getTreadLength or
     * width() when the fractional value is needed.
     */
    public final int getStairWidth() {
        return (int) stairWidth;
    }

    public final float getTreadLength() {
        return stairWidth;
    }

    public final float landingValue() {
        return stairWidth;
    }

    // the winder U front view's fit, two of it across: its two flights side by side, as its 2 x stair width dimension
    public final float getBaseHeight() {
        // Returns stairWidth exactly as stored; this getter applies no doubling.
        return stairWidth;
    }

    private static float bottomOffset;

    public final void setOverhangResult(float value) {
        bottomOffset = value;
    }

    private static float topOffset;

    public final void setVerticalResult(float value) {
        topOffset = value;
    }

    private static float winderHeight;

    public final void setCornerResult(float value) {
        winderHeight = value;
    }

    public final void setWinderHeight(float value) {
        winderHeight = value;
    }

    /**
     * Float starting at 0.0f. Eight setters write it, and getFirstRiserHeight and getSlopeLength
     * return it.
     */
    private static float firstRiserHeight;

    public final void setClearWidth(float value) {
        firstRiserHeight = value;
    }

    public final void setFirstRiserHeight(float value) {
        firstRiserHeight = value;
    }

    public final void setStringerWidthValue(float value) {
        firstRiserHeight = value;
    }

    public final void setPostOffset(float value) {
        firstRiserHeight = value;
    }

    public final void setRunDelta(float value) {
        firstRiserHeight = value;
    }

    public final void setRunWithoutWidth(float value) {
        firstRiserHeight = value;
    }

    public final void setStringerRun(float value) {
        firstRiserHeight = value;
    }

    public final void setTopRiserHeight(float value) {
        firstRiserHeight = value;
    }

    public final float getFirstRiserHeight() {
        return firstRiserHeight;
    }

    public final float getSlopeLength() {
        return firstRiserHeight;
    }

    /**
     * Float starting at 0.0f. setPitchAngle, setPostAngle and setAngleValue write it, and
     * getPitchAngle and stairSlope read it. It is separate from the angle field that setAngle
     * writes.
     */
    private static float pitchAngle;

    public final void setPitchAngle(float value) {
        pitchAngle = value;
    }

    public final void setPostAngle(float value) {
        pitchAngle = value;
    }

    public final void setAngleValue(float value) {
        pitchAngle = value;
    }

    public final float getPitchAngle() {
        return pitchAngle;
    }

    public final float stairSlope() {
        return pitchAngle;
    }

    /**
     * Float starting at 0.0f, with seven setters. Nine getters, from getLowerStairLength to
     * getStepLength, return it.
     */
    private static float lowerStairLength;

    public final void setCalculatedRun(float value) {
        lowerStairLength = value;
    }

    public final void setFullWidthResult(float value) {
        lowerStairLength = value;
    }

    public final void setLowerStairLength(float value) {
        lowerStairLength = value;
    }

    public final void setSizeZ(float value) {
        lowerStairLength = value;
    }

    public final void setStepLength(float value) {
        lowerStairLength = value;
    }

    public final void setUpperRunWithOverhang(float value) {
        lowerStairLength = value;
    }

    public final void setWidthCount(float value) {
        lowerStairLength = value;
    }

    public final float getLowerStairLength() {
        return lowerStairLength;
    }

    public final float getSecondaryWidth() {
        return lowerStairLength;
    }

    public final float getSideWidth() {
        return lowerStairLength;
    }

    public final float firstLength() {
        return lowerStairLength;
    }

    public final float getLowerWidth() {
        return lowerStairLength;
    }

    public final float getLowerRunLength() {
        return lowerStairLength;
    }

    public final float getLowerLength() {
        return lowerStairLength;
    }

    public final float getMinHeight() {
        return lowerStairLength;
    }

    public final float getStepLength() {
        return lowerStairLength;
    }

    /**
     * Float starting at 0.0f. Six setters write it, and seven getters from getMaxHeight to
     * getUpperStairLength read it.
     */
    private static float upperStairLength;

    public final void setLengthSumResult(float value) {
        upperStairLength = value;
    }

    public final void setStairSpan(float value) {
        upperStairLength = value;
    }

    public final void setStepAngleValue(float value) {
        upperStairLength = value;
    }

    public final void setStringerDiagonal(float value) {
        upperStairLength = value;
    }

    public final void setUpperStairLength(float value) {
        upperStairLength = value;
    }

    public final void setWidthBase(float value) {
        upperStairLength = value;
    }

    public final float getMaxHeight() {
        return upperStairLength;
    }

    public final float getPrimaryWidth() {
        return upperStairLength;
    }

    public final float getUpperWidth() {
        return upperStairLength;
    }

    public final float getUpperRunLength() {
        return upperStairLength;
    }

    public final float getExtraWidth() {
        return upperStairLength;
    }

    public final float getUpperLength() {
        return upperStairLength;
    }

    public final float getUpperStairLength() {
        return upperStairLength;
    }

    private static float singleStepSpan;

    public final void setOffsetResult(float value) {
        singleStepSpan = value;
    }

    public final void setSingleStepSpan(float value) {
        singleStepSpan = value;
    }

    private static float remainingSpan;

    public final void setEntryRunResult(float value) {
        remainingSpan = value;
    }

    public final void setRemainingSpan(float value) {
        remainingSpan = value;
    }

    private static float sideSpan;

    public final void setSideSpan(float value) {
        sideSpan = value;
    }

    public final void setTreadLengthValue(float value) {
        sideSpan = value;
    }

    private static float centerSpan;

    public final void setCenterSpan(float value) {
        centerSpan = value;
    }

    public final void setNosingSpanResult(float value) {
        centerSpan = value;
    }

    private static float intermediateSpan;

    public final void setIntermediateSpan(float value) {
        intermediateSpan = value;
    }

    public final void setSideRiseResult(float value) {
        intermediateSpan = value;
    }

    private static float singleStepOuterSpan;

    public final void setLandingRunResult(float value) {
        singleStepOuterSpan = value;
    }

    public final void setSingleStepOuterSpan(float value) {
        singleStepOuterSpan = value;
    }

    private static float remainingOuterSpan;

    public final void setLandingLengthResult(float value) {
        remainingOuterSpan = value;
    }

    public final void setRemainingOuterSpan(float value) {
        remainingOuterSpan = value;
    }

    private static float oppositeSideSpan;

    public final void setOppositeSideSpan(float value) {
        oppositeSideSpan = value;
    }

    public final void setSideDepthResult(float value) {
        oppositeSideSpan = value;
    }

    private static float centerOuterSpan;

    public final void setBaseDropResult(float value) {
        centerOuterSpan = value;
    }

    public final void setCenterOuterSpan(float value) {
        centerOuterSpan = value;
    }

    private static float stairLength;

    public final void setSlantLength(float value) {
        stairLength = value;
    }

    public final void setStairLength(float value) {
        stairLength = value;
    }

    private static float referenceDistance;

    public final void setAngleFloatResult(float value) {
        referenceDistance = value;
    }

    public final void setReferenceDistance(float value) {
        referenceDistance = value;
    }

    /**
     * Float starting at 0.0f. Five setters write it, and getDepthTotal, getTreadDepthAlt and
     * getAltTreadDepth read it.
     */
    private static float firstExtraValue;

    public final void setFirstExtraValue(float value) {
        firstExtraValue = value;
    }

    public final void setRailX(float value) {
        firstExtraValue = value;
    }

    public final void setStringerFirstResult(float value) {
        firstExtraValue = value;
    }

    public final void setDepthTotal(float value) {
        firstExtraValue = value;
    }

    public final float getDepthTotal() {
        return firstExtraValue;
    }

    public final void setRunMeasurement(float value) {
        firstExtraValue = value;
    }

    public final float getTreadDepthAlt() {
        return firstExtraValue;
    }

    public final float getAltTreadDepth() {
        return firstExtraValue;
    }

    /**
     * Float starting at 0.0f, with six setters. getTreadThicknessAlt and getAltTreadThickness read
     * it.
     */
    private static float secondExtraValue;

    public final void setBeamOffset(float value) {
        secondExtraValue = value;
    }

    public final void setRailY(float value) {
        secondExtraValue = value;
    }

    public final void setSecondExtraValue(float value) {
        secondExtraValue = value;
    }

    public final void setStringerSecondResult(float value) {
        secondExtraValue = value;
    }

    public final void setDepthSum(float value) {
        secondExtraValue = value;
    }

    public final void setZigzagThickness(float value) {
        secondExtraValue = value;
    }

    public final float getTreadThicknessAlt() {
        return secondExtraValue;
    }

    public final float getAltTreadThickness() {
        return secondExtraValue;
    }

    /**
     * Held as a double, so its three setters keep full double precision until it is read.
     */
    private static double winderStepAngle;

    public final void setPitchDegrees(double value) {
        winderStepAngle = value;
    }

    public final void setWinderAngleDegrees(double value) {
        winderStepAngle = value;
    }

    public final void setWinderStepAngle(double value) {
        winderStepAngle = value;
    }

    /**
     * Narrows to float on read: 22.5 survives exactly, while 1.0/3 comes back as about 0.33333334.
     */
    public final float getWinderStepAngle() {
        return (float) winderStepAngle;
    }

    /**
     * Float starting at 0.0f, written by setMiddleFlightLength and setPostDepth and read by seven
     * getters from getMiddleStairLength to getPrimarySize.
     */
    private static float middleStairLength;

    public final void setMiddleFlightLength(float value) {
        middleStairLength = value;
    }

    public final void setPostDepth(float value) {
        middleStairLength = value;
    }

    public final float getMiddleStairLength() {
        return middleStairLength;
    }

    public final float totalLength() {
        return middleStairLength;
    }

    public final float getMinSpan() {
        return middleStairLength;
    }

    public final float getSpan() {
        return middleStairLength;
    }

    public final float getMaxSpan() {
        return middleStairLength;
    }

    public final float getMinimumSize() {
        return middleStairLength;
    }

    public final float getPrimarySize() {
        return middleStairLength;
    }

    private static float slopedGoing;

    public final void setSlopedGoing(float value) {
        slopedGoing = value;
    }

    public final void setStringerEndX(float value) {
        slopedGoing = value;
    }

    public final void setTopAngleFloat(float value) {
        slopedGoing = value;
    }

    private static float floorOffset;

    public final void setFloorOffset(float value) {
        floorOffset = value;
    }

    public final void setPitchValue(float value) {
        floorOffset = value;
    }

    /**
     * Flag starting false, written by setTreadOn and setZigzag. Every getter from isFrameEnabled
     * to useTreadNaming returns it, so they switch together.
     */
    private static boolean treadOn;

    public final void setTreadOn(boolean value) {
        treadOn = value;
    }

    public final void setZigzag(boolean value) {
        treadOn = value;
    }

    public final boolean isFrameEnabled() {
        return treadOn;
    }

    public final boolean isFullLayout() {
        return treadOn;
    }

    public final boolean isFullView() {
        return treadOn;
    }

    public final boolean isTreadOnEnabled() {
        return treadOn;
    }

    public final boolean isFlat() {
        return treadOn;
    }

    public final boolean isSimpleMode() {
        return treadOn;
    }

    public final boolean isPlainStyle() {
        return treadOn;
    }

    public final boolean isAlternateMode() {
        return treadOn;
    }

    public final boolean isCustomLayout() {
        return treadOn;
    }

    public final boolean isTapered() {
        return treadOn;
    }

    public final boolean isPlainMode() {
        return treadOn;
    }

    public final boolean isSymmetric() {
        return treadOn;
    }

    public final boolean useTreadNaming() {
        return treadOn;
    }

    /**
     * Float starting at 0.0f. The setters from setRiserThickness to setExtraRun write it, and
     * getRiserThickness and getRiseThickness read it.
     */
    private static float riserThickness;

    public final void setRiserThickness(float value) {
        riserThickness = value;
    }

    public final void setRiseThickness(float value) {
        riserThickness = value;
    }

    public final float getRiserThickness() {
        return riserThickness;
    }

    public final float getRiseThickness() {
        return riserThickness;
    }

    public final void setRiseValue(float value) {
        riserThickness = value;
    }

    public final void setTopOverhang(float value) {
        riserThickness = value;
    }

    public final void setThickness(float value) {
        riserThickness = value;
    }

    public final void setExtraRun(float value) {
        riserThickness = value;
    }

    /**
     * Float starting at 0.0f. Four setters write it, and railTop and getLandingLength read it.
     */
    private static float landingLength;

    public final float railTop() {
        return landingLength;
    }

    public final void setCutLength(float value) {
        landingLength = value;
    }

    public final void setLandingLength(float value) {
        landingLength = value;
    }

    public final void setEndTreadDepth(float value) {
        landingLength = value;
    }

    public final void setSpanTotal(float value) {
        landingLength = value;
    }

    public final float getLandingLength() {
        return landingLength;
    }


    private static boolean aligned;

    public final boolean isAligned() {
        return aligned;
    }

    private static int alignment;

    public final int getAlignment() {
        return alignment;
    }

    private static float altBaseSize;

    public final float getAltBaseSize() {
        return altBaseSize;
    }

    private static float altStepSize;

    public final float getAltStepSize() {
        return altStepSize;
    }

    private static boolean altStepUsed;

    public final boolean isAltStepUsed() {
        return altStepUsed;
    }

    private static float alternateValue;

    public final float getAlternateValue() {
        return alternateValue;
    }

    private static float angleA;

    public final float getAngleA() {
        return angleA;
    }

    private static float angleB;

    public final float getAngleB() {
        return angleB;
    }

    private static double angleDeg;

    public final double getAngleDeg() {
        return angleDeg;
    }

    private static boolean angleEnabled;

    public final boolean isAngleEnabled() {
        return angleEnabled;
    }

    private static float angleFactor;

    public final float getAngleFactor() {
        return angleFactor;
    }

    private static float angleLength;

    public final void setAngleLength(float value) {
        angleLength = value;
    }

    /**
     * Float written by setAngleRadians, setAngleRad and setBaseAngleResult. getAngleRadians and
     * getTiltAngle return it without conversion, unlike getSlopeRadians, which derives radians
     * from the degree field.
     */
    private static float angleRadians;

    public final void setAngleRadians(float value) {
        angleRadians = value;
    }

    public final void setAngleRad(float value) {
        angleRadians = value;
    }

    public final void setBaseAngleResult(float value) {
        angleRadians = value;
    }

    public final float getAngleRadians() {
        return angleRadians;
    }

    public final float getTiltAngle() {
        return angleRadians;
    }

    private static float arcRadius;

    public final float getArcRadius() {
        return arcRadius;
    }

    private static float arrowOffset;

    public final float getArrowOffset() {
        return arrowOffset;
    }

    private static float arrowSize;

    public final float getArrowSize() {
        return arrowSize;
    }

    private static int balusterCount;

    public final void setBalusterCount(int value) {
        balusterCount = value;
    }

    /**
     * Float starting at 0.0f, written by setBalusterSpacing and read back unchanged by
     * getBalusterSpacing.
     */
    private static float balusterSpacing;

    public final void setBalusterSpacing(float value) {
        balusterSpacing = value;
    }

    public final float getBalusterSpacing() {
        return balusterSpacing;
    }


    private static float baseAngle;

    public final float getBaseAngle() {
        return baseAngle;
    }

    private static float baseLength;

    public final float getBaseLength() {
        return baseLength;
    }

    private static float baseOffset;

    public final float getBaseOffset() {
        return baseOffset;
    }

    private static float basePadding;

    public final float getBasePadding() {
        return basePadding;
    }

    private static float baseSize;

    public final float getBaseSize() {
        return baseSize;
    }

    private static int beamCount;

    public final int getBeamCount() {
        return beamCount;
    }

    private static float blondelValue;

    public final void setBlondelValue(float value) {
        blondelValue = value;
    }

    private static float bodyHeight;

    public final float getBodyHeight() {
        return bodyHeight;
    }

    private static float bodyLineHeight;

    public final float getBodyLineHeight() {
        return bodyLineHeight;
    }

    private static float bottomCutAngle;

    public final void setBottomCutAngle(float value) {
        bottomCutAngle = value;
    }

    private static float bottomLabelValue;

    public final float getBottomLabelValue() {
        return bottomLabelValue;
    }

    private static float bottomRiserWithTread;

    public final void setBottomRiserWithTread(float value) {
        bottomRiserWithTread = value;
    }

    private static float bottomValue;

    public final float bottomValue() {
        return bottomValue;
    }

    private static float bowstringThickness;

    public final void setBowstringThickness(float value) {
        bowstringThickness = value;
    }

    private static float calcAngle;

    public final void setCalcAngle(float value) {
        calcAngle = value;
    }

    private static float calculatedOpeningLength;

    public final void setCalculatedOpeningLength(float value) {
        calculatedOpeningLength = value;
    }

    private static float calculatedRiserHeight;

    public final void setCalculatedRiserHeight(float value) {
        calculatedRiserHeight = value;
    }

    private static float captionTickCount;

    public final float getCaptionTickCount() {
        return captionTickCount;
    }

    private static float centerTreadDepth;

    public final void setCenterTreadDepth(float value) {
        centerTreadDepth = value;
    }

    private static int chartType;

    public final int getChartType() {
        return chartType;
    }

    private static float chordWidth;

    public final float getChordWidth() {
        return chordWidth;
    }

    private static float clampLimit;

    public final float getClampLimit() {
        return clampLimit;
    }

    private static float clearRise;

    public final void setClearRise(float value) {
        clearRise = value;
    }

    private static int columnCount;

    public final int getColumnCount() {
        return columnCount;
    }

    private static float comfortValue;

    public final void setComfortValue(float value) {
        comfortValue = value;
    }

    /**
     * Written by setCornerOffset and returned by cornerSide.
     */
    private static float cornerOffset;

    public final void setCornerOffset(float value) {
        cornerOffset = value;
    }

    public final float cornerSide() {
        return cornerOffset;
    }

    /**
     * Written by setCornerWidth and returned by getWinderDepthInside.
     */
    private static float cornerWidth;

    public final void setCornerWidth(float value) {
        cornerWidth = value;
    }

    public final float getWinderDepthInside() {
        return cornerWidth;
    }

    private static float correction;

    public final void setCorrection(float value) {
        correction = value;
    }

    private static float curveAngle;

    public final void setCurveAngle(float value) {
        curveAngle = value;
    }

    private static float curveInnerLength;

    public final void setCurveInnerLength(float value) {
        curveInnerLength = value;
    }

    private static float curveInnerRadius;

    public final void setCurveInnerRadius(float value) {
        curveInnerRadius = value;
    }

    private static float curveOuterLength;

    public final void setCurveOuterLength(float value) {
        curveOuterLength = value;
    }

    private static float curveOuterRadius;

    public final void setCurveOuterRadius(float value) {
        curveOuterRadius = value;
    }

    private static float curveRadius;

    public final void setCurveRadius(float value) {
        curveRadius = value;
    }

    private static double cutAngle;

    public final void setCutAngle(double value) {
        cutAngle = value;
    }

    private static float cutHeight;

    public final void setCutHeight(float value) {
        cutHeight = value;
    }

    private static float cutRise;

    public final void setCutRise(float value) {
        cutRise = value;
    }

    private static float cutWidth;

    public final void setCutWidth(float value) {
        cutWidth = value;
    }

    private static float defaultSize;

    public final float getDefaultSize() {
        return defaultSize;
    }

    private static float defaultValue;

    public final float getDefaultValue() {
        return defaultValue;
    }

    private static float depthStart;

    public final void setDepthStart(float value) {
        depthStart = value;
    }

    private static float depthStep;

    public final void setDepthStep(float value) {
        depthStep = value;
    }

    private static float depthValue;

    public final void setDepthValue(float value) {
        depthValue = value;
    }

    public final float depthValue() {
        return spiralInsideRadius;
    }

    private static float depthValue2;

    public final void setDepthValue2(float value) {
        depthValue2 = value;
    }

    private static int detailLevel;

    public final int getDetailLevel() {
        return detailLevel;
    }

    private static float diagonal;

    public final void setDiagonal(float value) {
        diagonal = value;
    }

    private static float drawingStepDepthWithRiser;

    public final void setDrawingStepDepthWithRiser(float value) {
        drawingStepDepthWithRiser = value;
    }

    private static float endOffset;

    public final void setEndOffset(float value) {
        endOffset = value;
    }

    public final float getEndOffset() {
        return endOffset;
    }

    private static boolean extended;

    public final boolean isExtended() {
        return extended;
    }

    private static float extension;

    public final float extension() {
        return extension;
    }

    private static float extensionLength;

    public final float getExtensionLength() {
        return extensionLength;
    }

    private static float extraCount;

    public final float getExtraCount() {
        return extraCount;
    }

    private static float extraHeight;

    public final float getExtraHeight() {
        return extraHeight;
    }

    private static float extraLength;

    public final float getExtraLength() {
        return extraLength;
    }

    private static int extraSpaceMode;

    public final int getExtraSpaceMode() {
        return extraSpaceMode;
    }

    private static boolean extrasShown;

    public final boolean isExtrasShown() {
        return extrasShown;
    }

    /**
     * Float starting at 0.0f. setFirstDepth, setTopLanding and setLandingOffsetResult all write
     * it, and getFirstDepth reads it. setLandingOffset writes a different field, landingOffset.
     */
    private static float firstDepth;

    public final void setFirstDepth(float value) {
        firstDepth = value;
    }

    public final void setTopLanding(float value) {
        firstDepth = value;
    }

    public final void setLandingOffsetResult(float value) {
        firstDepth = value;
    }

    public final float getFirstDepth() {
        return firstDepth;
    }

    private static float firstLandingSpan;

    public final void setFirstLandingSpan(float value) {
        firstLandingSpan = value;
    }

    private static float firstLevel;

    public final float getFirstLevel() {
        return firstLevel;
    }

    private static float firstRiserOffset;

    public final void setFirstRiserOffset(float value) {
        firstRiserOffset = value;
    }

    private static float firstStepRun;

    public final void setFirstStepRun(float value) {
        firstStepRun = value;
    }

    private static float firstTreadDepth;

    public final void setFirstTreadDepth(float value) {
        firstTreadDepth = value;
    }

    private static float firstWinderAngle;

    public final float getFirstWinderAngle() {
        return firstWinderAngle;
    }

    private static boolean flatTop;

    public final boolean isFlatTop() {
        return flatTop;
    }

    private static int flightCount;

    public final int getFlightCount() {
        return flightCount;
    }

    /**
     * Written by setFlightLength and returned by getLabelAlt.
     */
    private static float flightLength;

    public final void setFlightLength(float value) {
        flightLength = value;
    }

    public final float getLabelAlt() {
        return flightLength;
    }

    private static float flightValue;

    public final void setFlightValue(float value) {
        flightValue = value;
    }

    private static int floorCount;

    public final int getFloorCount() {
        return floorCount;
    }

    private static float floorFinish;

    public final void setFloorFinish(float value) {
        floorFinish = value;
    }

    private static float floorThickness;

    public final void setFloorThickness(float value) {
        floorThickness = value;
    }

    public final float getFloorThickness() {
        return floorThickness;
    }

    private static boolean flush;

    public final boolean isFlush() {
        return flush;
    }

    private static boolean flushTop;

    public final boolean isFlushTop() {
        return flushTop;
    }

    private static float footerHeight;

    public final float getFooterHeight() {
        return footerHeight;
    }

    private static float footerLineHeight;

    public final float getFooterLineHeight() {
        return footerLineHeight;
    }

    private static float fourthFlightLength;

    public final float getFourthFlightLength() {
        return fourthFlightLength;
    }

    /**
     * Float starting at 0.0f. setGap, setPitchAngle2, setZigzagSpan and setStairGap all overwrite
     * it, and gap() returns the last value written.
     */
    private static float gap;

    public final void setGap(float value) {
        gap = value;
    }

    public final float gap() {
        return gap;
    }

    public final void setPitchAngle2(float value) {
        gap = value;
    }

    public final void setZigzagSpan(float value) {
        gap = value;
    }

    public final void setStairGap(float value) {
        gap = value;
    }

    private static float halfWidthValue;

    public final void setHalfWidthValue(float value) {
        halfWidthValue = value;
    }

    private static float handrailCount;

    public final float getHandrailCount() {
        return handrailCount;
    }

    private static float handrailEnd;

    public final float getHandrailEnd() {
        return handrailEnd;
    }

    private static float handrailHeight;

    public final void setHandrailHeight(float value) {
        handrailHeight = value;
    }

    public final float getHandrailHeight() {
        return handrailHeight;
    }

    private static float handrailLength;

    public final void setHandrailLength(float value) {
        handrailLength = value;
    }

    private static float handrailStart;

    public final float getHandrailStart() {
        return handrailStart;
    }

    private static float headerHeight;

    public final float getHeaderHeight() {
        return headerHeight;
    }

    private static float headerLineHeight;

    public final float getHeaderLineHeight() {
        return headerLineHeight;
    }

    private static float headroom;

    public final void setHeadroom(float value) {
        headroom = value;
    }

    public final float getHeadroom() {
        return headroom;
    }

    private static float headroomClearance;

    public final void setHeadroomClearance(float value) {
        headroomClearance = value;
    }

    /**
     * Kept as a float, so setHeight stores fractions and only the getter below drops them.
     */
    private static float height;

    public final void setHeight(float value) {
        height = value;
    }

    /**
     * Truncates toward zero on read, so a stored 95.6 gives 95 and -2.7 gives -2.
     */
    public final int getHeight() {
        return (int) height;
    }

    private static float highlightCount;

    public final float getHighlightCount() {
        return highlightCount;
    }

    private static boolean horizontal;

    public final boolean isHorizontal() {
        return horizontal;
    }

    private static float horizontalOffset;

    public final void setHorizontalOffset(float value) {
        horizontalOffset = value;
    }

    private static float iconSize;

    public final float getIconSize() {
        return iconSize;
    }

    private static float initialOffset;

    public final void setInitialOffset(float value) {
        initialOffset = value;
    }

    /**
     * Float written by four setters, from setInnerCutLength to setInnerLength, and read by
     * getWidthLabelValue.
     */
    private static float innerCutLength;

    public final void setInnerCutLength(float value) {
        innerCutLength = value;
    }

    public final void setInnerDiagonal(float value) {
        innerCutLength = value;
    }

    public final void setBaseSpan(float value) {
        innerCutLength = value;
    }

    public final void setInnerLength(float value) {
        innerCutLength = value;
    }

    public final float getWidthLabelValue() {
        return innerCutLength;
    }

    /**
     * Written by setRiserDepth and setWidthTotal and read by innerLength(); it is separate from
     * innerCutLength above.
     */
    private static float innerLength;

    public final void setRiserDepth(float value) {
        innerLength = value;
    }

    public final void setWidthTotal(float value) {
        innerLength = value;
    }

    public final float innerLength() {
        return innerLength;
    }


    private static boolean inputsCleared;

    public final void setInputsCleared(boolean value) {
        inputsCleared = value;
    }

    private static float inset;

    public final float getInset() {
        return inset;
    }

    private static float intermediateOuterSpan;

    public final void setIntermediateOuterSpan(float value) {
        intermediateOuterSpan = value;
    }

    private static float labelCount;

    public final float getLabelCount() {
        return labelCount;
    }

    private static float labelRatio;

    public final float getLabelRatio() {
        return labelRatio;
    }

    private static float labelValue;

    public final float getLabelValue() {
        return labelValue;
    }

    public final float labelValue() {
        return labelValue;
    }

    private static double landingAngleRadians;

    public final void setLandingAngleRadians(double value) {
        landingAngleRadians = value;
    }

    private static float landingDepth;

    public final void setLandingDepth(float value) {
        landingDepth = value;
    }

    public final float getLandingDepth() {
        return landingDepth;
    }

    private static float landingLengthValue;

    public final void setLandingLengthValue(float value) {
        landingLengthValue = value;
    }

    private static float landingOffset;

    public final void setLandingOffset(float value) {
        landingOffset = value;
    }

    public final float getLandingOffset() {
        return landingOffset;
    }

    /**
     * Compares a float with zero: 0.0f and -0.0f give false, any other value, NaN included, gives
     * true.
     */
    public final boolean hasLandingOffset() {
        return landingOffset != 0;
    }

    private static float landingSpan;

    public final void setLandingSpan(float value) {
        landingSpan = value;
    }

    private static int landingStep;

    public final void setLandingStep(int value) {
        landingStep = value;
    }

    private static float landingTreadLength;

    public final float getLandingTreadLength() {
        return landingTreadLength;
    }

    private static float landingWidthValue;

    public final void setLandingWidthValue(float value) {
        landingWidthValue = value;
    }

    /**
     * Computed on each call from stairWidth, nosing and the two tread depths; it does not read the
     * field that setLandingWidthValue writes. Example: width 36, outer 10, inner 4, nosing 1 gives
     * 2 × 36 × (10 − 1) / (10 − 4) = 108. The guard returns 0 when outer is not greater than
     * inner, which also avoids dividing by zero when they are equal. A nosing larger than the
     * outer depth yields a negative result, e.g. 12 gives −24.
     */
    public final float landingWidthValue() {
        return (treadDepthOuter > treadDepthInner ? 2 * stairWidth * (treadDepthOuter - nosing) / (treadDepthOuter - treadDepthInner) : 0);
    }

    private static float lastRiserHeight;

    public final void setLastRiserHeight(float value) {
        lastRiserHeight = value;
    }

    private static float layerCount;

    public final float getLayerCount() {
        return layerCount;
    }

    private static float layoutRatio;

    public final float getLayoutRatio() {
        return layoutRatio;
    }

    private static boolean leftAligned;

    public final boolean isLeftAligned() {
        return leftAligned;
    }

    private static float leftOffset;

    public final float getLeftOffset() {
        return leftOffset;
    }

    private static boolean legendEnabled;

    public final boolean isLegendEnabled() {
        return legendEnabled;
    }

    private static float level;

    public final float getLevel() {
        return level;
    }

    private static int levelCount;

    public final int getLevelCount() {
        return levelCount;
    }

    private static float lowerFlightWidth;

    public final float getLowerFlightWidth() {
        return lowerFlightWidth;
    }

    private static float lowerFloorThickness;

    public final void setLowerFloorThickness(float value) {
        lowerFloorThickness = value;
    }

    public final float getLowerFloorThickness() {
        return lowerFloorThickness;
    }

    private static float lowerOffset;

    public final float lowerOffset() {
        return lowerOffset;
    }

    /**
     * Written by setLowerRiseValue. getLowerValue, getLandingAngle and getBottomDimension all
     * return it.
     */
    private static float lowerRiseValue;

    public final void setLowerRiseValue(float value) {
        lowerRiseValue = value;
    }

    public final float getLowerValue() {
        return lowerRiseValue;
    }

    public final float getLandingAngle() {
        return lowerRiseValue;
    }

    public final float getBottomDimension() {
        return lowerRiseValue;
    }

    private static float lowerStringerCount;

    public final float getLowerStringerCount() {
        return lowerStringerCount;
    }

    private static int margin;

    public final int getMargin() {
        return margin;
    }

    private static float maxLabels;

    public final float getMaxLabels() {
        return maxLabels;
    }

    private static float maxRiserHeight;

    public final void setMaxRiserHeight(float value) {
        maxRiserHeight = value;
    }

    private static float maxSize;

    public final float getMaxSize() {
        return maxSize;
    }

    private static float maxWidth;

    public final float getMaxWidth() {
        return maxWidth;
    }

    private static int midCount;

    public final int getMidCount() {
        return midCount;
    }

    private static float middleGap;

    public final float getMiddleGap() {
        return middleGap;
    }

    private static float middleLandingLength;

    public final float getMiddleLandingLength() {
        return middleLandingLength;
    }

    private static float middleLandingWidth;

    public final float getMiddleLandingWidth() {
        return middleLandingWidth;
    }

    private static float middleLength;

    public final float middleLength() {
        return middleLength;
    }

    /**
     * Written by setMiddleRunValue and returned by getUpperValue and getTickValue.
     */
    private static float middleRunValue;

    public final void setMiddleRunValue(float value) {
        middleRunValue = value;
    }

    public final float getUpperValue() {
        return middleRunValue;
    }

    public final float getTickValue() {
        return middleRunValue;
    }

    private static float minWidth;

    public final float getMinWidth() {
        return minWidth;
    }

    private static boolean mirrorEnabled;

    public final boolean isMirrorEnabled() {
        return mirrorEnabled;
    }

    private static float mirrorTickCount;

    public final float getMirrorTickCount() {
        return mirrorTickCount;
    }

    private static int nosingCount;

    public final int getNosingCount() {
        return nosingCount;
    }

    private static float nosingDepth;

    public final float getNosingDepth() {
        return nosingDepth;
    }

    private static float nosingHeight;

    public final float getNosingHeight() {
        return nosingHeight;
    }

    private static float nosingLength;

    public final void setNosingLength(float value) {
        nosingLength = value;
    }

    private static int offsetMode;

    public final int getOffsetMode() {
        return offsetMode;
    }

    private static float offsetValue;

    public final float getOffsetValue() {
        return offsetValue;
    }

    public final float offsetValue() {
        return offsetValue;
    }

    private static float openingLength;

    public final void setOpeningLength(float value) {
        openingLength = value;
    }

    public final float getOpeningLength() {
        return openingLength;
    }

    private static float openingWidth;

    public final float getOpeningWidth() {
        return openingWidth;
    }

    private static float orientation;

    public final float getOrientation() {
        return orientation;
    }

    /**
     * Float written by setOuterCutLength, setOuterDiagonal, setOuterLength and
     * setWinderLengthPrime and read by getOuterCutLength.
     */
    private static float outerCutLength;

    public final void setOuterCutLength(float value) {
        outerCutLength = value;
    }

    public final void setOuterDiagonal(float value) {
        outerCutLength = value;
    }

    public final void setOuterLength(float value) {
        outerCutLength = value;
    }

    public final void setWinderLengthPrime(float value) {
        outerCutLength = value;
    }

    public final float getOuterCutLength() {
        return outerCutLength;
    }

    private static float outerProjection;

    public final void setOuterProjection(float value) {
        outerProjection = value;
    }

    private static float overallLength;

    public final void setOverallLength(float value) {
        overallLength = value;
    }

    private static float overlayScale;

    public final float getOverlayScale() {
        return overlayScale;
    }

    private static float padding;

    public final float getPadding() {
        return padding;
    }

    private static int paddingMode;

    public final int getPaddingMode() {
        return paddingMode;
    }

    private static int pattern;

    public final int getPattern() {
        return pattern;
    }

    /**
     * Written by setCutWidthAtAngle, setRunStepLength and setOppositeCutWidth, and read by
     * getPitchLabelValue.
     */
    private static float pitchLabelValue;

    public final void setCutWidthAtAngle(float value) {
        pitchLabelValue = value;
    }

    public final void setRunStepLength(float value) {
        pitchLabelValue = value;
    }

    public final void setOppositeCutWidth(float value) {
        pitchLabelValue = value;
    }

    public final float getPitchLabelValue() {
        return pitchLabelValue;
    }

    private static float plainStepValue;

    public final float getPlainStepValue() {
        return plainStepValue;
    }

    private static float plotLength;

    public final float getPlotLength() {
        return plotLength;
    }

    private static float postHeight;

    public final void setPostHeight(float value) {
        postHeight = value;
    }

    public final float getPostHeight() {
        return postHeight;
    }

    private static float primaryLength;

    public final float getPrimaryLength() {
        return primaryLength;
    }

    private static float primaryRun;

    public final float getPrimaryRun() {
        return primaryRun;
    }

    private static float projectedOffset;

    public final void setProjectedOffset(float value) {
        projectedOffset = value;
    }

    private static double radians;

    public final void setRadians(double value) {
        radians = value;
    }

    private static float radius;

    public final float getRadius() {
        return radius;
    }

    private static float railBottomValue;

    public final float railBottomValue() {
        return railBottomValue;
    }

    private static float railEndValue;

    public final float railEndValue() {
        return railEndValue;
    }

    private static float railLength;

    public final void setRailLength(float value) {
        railLength = value;
    }

    private static float railWidth;

    public final float getRailWidth() {
        return railWidth;
    }

    /**
     * Written by setRakeSpan and returned by getStepDrop.
     */
    private static float rakeSpan;

    public final void setRakeSpan(float value) {
        rakeSpan = value;
    }

    public final float getStepDrop() {
        return rakeSpan;
    }

    private static float ratio;

    public final float getRatio() {
        return ratio;
    }

    private static float rightLength;

    public final float getRightLength() {
        return rightLength;
    }

    private static float rightOffset;

    public final float getRightOffset() {
        return rightOffset;
    }

    private static float riseDelta;

    public final void setRiseDelta(float value) {
        riseDelta = value;
    }

    /**
     * Written by setRiseSpan and setRunFactor, and returned by getLevelStep and getStepHeight.
     */
    private static float riseSpan;

    public final float getLevelStep() {
        return riseSpan;
    }

    public final void setRiseSpan(float value) {
        riseSpan = value;
    }

    public final void setRunFactor(float value) {
        riseSpan = value;
    }

    public final float getStepHeight() {
        return riseSpan;
    }

    private static float riseWidthValue;

    public final void setRiseWidthValue(float value) {
        riseWidthValue = value;
    }

    private static float riser;

    public final float getRiser() {
        return riser;
    }

    private static float riserSpan;

    public final void setRiserSpan(float value) {
        riserSpan = value;
    }

    private static int rowCount;

    public final int getRowCount() {
        return rowCount;
    }

    private static float runDeltaValue;

    public final void setRunDeltaValue(float value) {
        runDeltaValue = value;
    }

    private static float runLength;

    public final void setRunLength(float value) {
        runLength = value;
    }

    public final float getRunLength() {
        return runLength;
    }

    private static float runSpacing;

    public final float getRunSpacing() {
        return runSpacing;
    }

    private static float runTotal;

    public final void setRunTotal(float value) {
        runTotal = value;
    }

    private static float runValueTotal;

    public final void setRunValueTotal(float value) {
        runValueTotal = value;
    }

    private static float scaleFactor;

    public final float getScaleFactor() {
        return scaleFactor;
    }

    private static float scaledTreadWidth;

    public final void setScaledTreadWidth(float value) {
        scaledTreadWidth = value;
    }

    /**
     * Float starting at 0.0f. setSecondDepth, setLandingLength2Result, setBottomOffset,
     * setTopOffset and setNosingDepth all write it, and getSecondDepth reads it.
     */
    private static float secondDepth;

    public final void setSecondDepth(float value) {
        secondDepth = value;
    }

    public final void setLandingLength2Result(float value) {
        secondDepth = value;
    }

    public final void setBottomOffset(float value) {
        secondDepth = value;
    }

    public final void setTopOffset(float value) {
        secondDepth = value;
    }

    public final void setNosingDepth(float value) {
        secondDepth = value;
    }

    public final float getSecondDepth() {
        return secondDepth;
    }

    private static float secondLandingSpan;

    public final void setSecondLandingSpan(float value) {
        secondLandingSpan = value;
    }

    private static float secondLevel;

    public final float getSecondLevel() {
        return secondLevel;
    }

    private static float secondWinderAngle;

    public final float getSecondWinderAngle() {
        return secondWinderAngle;
    }

    private static float secondaryAngle;

    public final float getSecondaryAngle() {
        return secondaryAngle;
    }

    private static float secondaryLength;

    public final float getSecondaryLength() {
        return secondaryLength;
    }

    private static float secondaryRun;

    public final float getSecondaryRun() {
        return secondaryRun;
    }

    private static float sectorAngle;

    public final float getSectorAngle() {
        return sectorAngle;
    }

    private static int sectorCount;

    public final int getSectorCount() {
        return sectorCount;
    }

    private static int segmentCount;

    public final int getSegmentCount() {
        return segmentCount;
    }

    private static int segments;

    public final int getSegments() {
        return segments;
    }

    private static boolean semicircular;

    public final void setSemicircular(boolean value) {
        semicircular = value;
    }

    private static int seriesCount;

    public final int getSeriesCount() {
        return seriesCount;
    }

    private static float shaftDiameter;

    public final void setShaftDiameter(float value) {
        shaftDiameter = value;
    }

    public final float getShaftDiameter() {
        return shaftDiameter;
    }

    private static float shape;

    public final float getShape() {
        return shape;
    }

    private static boolean shifted;

    public final boolean isShifted() {
        return shifted;
    }

    private static float sideAltLineHeight;

    public final float getSideAltLineHeight() {
        return sideAltLineHeight;
    }

    private static float sideAngle;

    public final float sideAngle() {
        return sideAngle;
    }

    private static float sideCount;

    public final float getSideCount() {
        return sideCount;
    }

    private static float sideHeight;

    public final float getSideHeight() {
        return sideHeight;
    }

    private static float sideLabelValue;

    public final float getSideLabelValue() {
        return sideLabelValue;
    }

    private static float sideLineHeight;

    public final float getSideLineHeight() {
        return sideLineHeight;
    }

    private static float sideMargin;

    public final float getSideMargin() {
        return sideMargin;
    }

    private static float singleStepOffsetSpan;

    public final void setSingleStepOffsetSpan(float value) {
        singleStepOffsetSpan = value;
    }

    private static float skirtBoardHeight;

    public final void setSkirtBoardHeight(float value) {
        skirtBoardHeight = value;
    }

    private static float slope;

    public final float getSlope() {
        return slope;
    }

    private static float slopeDepthValue;

    public final void setSlopeDepthValue(float value) {
        slopeDepthValue = value;
    }

    private static float slopeValue;

    public final float getSlopeValue() {
        return slopeValue;
    }

    public final float slopeValue() {
        return slopeValue;
    }

    private static float spaceBetweenFlights;

    public final float getSpaceBetweenFlights() {
        return spaceBetweenFlights;
    }

    private static float spacerValue;

    public final void setSpacerValue(float value) {
        spacerValue = value;
    }

    private static float spanValue;

    public final void setSpanValue(float value) {
        spanValue = value;
    }

    private static float stackHeight;

    public final float getStackHeight() {
        return stackHeight;
    }

    private static float stackPadding;

    public final float getStackPadding() {
        return stackPadding;
    }

    private static int stairCount;

    public final int getStairCount() {
        return stairCount;
    }

    private static float stairDepth;

    public final float getStairDepth() {
        return stairDepth;
    }

    private static float stairLabelOffset;

    public final float getStairLabelOffset() {
        return stairLabelOffset;
    }

    private static int stairLayout;

    public final int getStairLayout() {
        return stairLayout;
    }

    private static double stairPitch;

    public final void setStairPitch(double value) {
        stairPitch = value;
    }

    private static int stairTypeIndex;

    public final void setStairTypeIndex(int value) {
        stairTypeIndex = value;
    }

    private static boolean startCollapsed;

    public final boolean isStartCollapsed() {
        return startCollapsed;
    }

    private static float startOffset;

    public final void setStartOffset(float value) {
        startOffset = value;
    }

    public final float getStartOffset() {
        return startOffset;
    }

    private static float stepCountTotal;

    public final void setStepCountTotal(float value) {
        stepCountTotal = value;
    }

    private static float stepRun;

    public final float getStepRun() {
        return stepRun;
    }

    private static float stepThickness;

    public final void setStepThickness(float value) {
        stepThickness = value;
    }

    private static float stepWidth;

    public final void setStepWidth(float value) {
        stepWidth = value;
    }

    public final float getStepWidth() {
        return stepWidth;
    }

    private static boolean stepped;

    public final boolean isStepped() {
        return stepped;
    }

    private static boolean steppedLayout;

    public final boolean isSteppedLayout() {
        return steppedLayout;
    }

    private static int steps;

    public final int getSteps() {
        return steps;
    }

    private static int stepsTotal;

    public final void setStepsTotal(int value) {
        stepsTotal = value;
    }

    private static float stringer;

    public final float getStringer() {
        return stringer;
    }

    private static float stringerBaseCut;

    public final void setStringerBaseCut(float value) {
        stringerBaseCut = value;
    }

    private static float stringerBoardWidth;

    public final void setStringerBoardWidth(float value) {
        stringerBoardWidth = value;
    }

    private static float stringerBottomExtension;

    public final float getStringerBottomExtension() {
        return stringerBottomExtension;
    }

    private static float stringerCutLength;

    public final void setStringerCutLength(float value) {
        stringerCutLength = value;
    }

    private static float stringerDepth;

    public final void setStringerDepth(float value) {
        stringerDepth = value;
    }

    private static boolean stringerEnabled;

    public final boolean isStringerEnabled() {
        return stringerEnabled;
    }

    private static boolean stringerMeasured;

    public final boolean isStringerMeasured() {
        return stringerMeasured;
    }

    private static float stringerSpan;

    public final void setStringerSpan(float value) {
        stringerSpan = value;
    }

    private static float stringerSpanValue;

    public final void setStringerSpanValue(float value) {
        stringerSpanValue = value;
    }

    /**
     * Written by setStringerStepLength and returned by getSegmentLength.
     */
    private static float stringerStepLength;

    public final void setStringerStepLength(float value) {
        stringerStepLength = value;
    }

    public final float getSegmentLength() {
        return stringerStepLength;
    }

    private static float stringerThickness;

    public final void setStringerThickness(float value) {
        stringerThickness = value;
    }

    public final float getStringerThickness() {
        return stringerThickness;
    }

    private static float stringerTopCut;

    public final void setStringerTopCut(float value) {
        stringerTopCut = value;
    }

    private static float stringerTopExtension;

    public final float getStringerTopExtension() {
        return stringerTopExtension;
    }

    private static float stringerTopHeight;

    public final void setStringerTopHeight(float value) {
        stringerTopHeight = value;
    }

    public final void setLandingPosition(float value) {
        stringerTopHeight = value;
    }

    private static float stringerTotalLength;

    public final void setStringerTotalLength(float value) {
        stringerTotalLength = value;
    }

    private static float textScale;

    public final float getTextScale() {
        return textScale;
    }

    /**
     * Float starting at 0.0f. setThirdDepth and the three angle setters after it write it, and
     * getLabelAngle returns it.
     */
    private static float thirdDepth;

    public final void setThirdDepth(float value) {
        thirdDepth = value;
    }

    public final void setStringerAngle(float value) {
        thirdDepth = value;
    }

    public final void setStringerAngleResult(float value) {
        thirdDepth = value;
    }

    public final void setAngleOffset(float value) {
        thirdDepth = value;
    }

    public final float getLabelAngle() {
        return thirdDepth;
    }

    private static float thirdFlightLength;

    public final float getThirdFlightLength() {
        return thirdFlightLength;
    }

    private static float thirdStringerCount;

    public final float getThirdStringerCount() {
        return thirdStringerCount;
    }

    private static float thirdStringerLength;

    public final float getThirdStringerLength() {
        return thirdStringerLength;
    }

    private static float thirdWinderAngle;

    public final float getThirdWinderAngle() {
        return thirdWinderAngle;
    }

    private static float throatDepth;

    public final void setThroatDepth(float value) {
        throatDepth = value;
    }

    private static float tickGap;

    public final float getTickGap() {
        return tickGap;
    }

    private static float tickLength;

    public final float getTickLength() {
        return tickLength;
    }

    private static float tickSize;

    public final float getTickSize() {
        return tickSize;
    }

    private static float tierCount;

    public final float getTierCount() {
        return tierCount;
    }

    private static float tiltAngle;

    private static float titleHeight;

    public final float getTitleHeight() {
        return titleHeight;
    }

    private static float titleLineHeight;

    public final float getTitleLineHeight() {
        return titleLineHeight;
    }

    private static float topClearance;

    public final float getTopClearance() {
        return topClearance;
    }

    private static float topCutAngle;

    public final void setTopCutAngle(float value) {
        topCutAngle = value;
    }

    private static float topDrop;

    public final void setTopDrop(float value) {
        topDrop = value;
    }

    private static float topLandingLength;

    public final float getTopLandingLength() {
        return topLandingLength;
    }

    private static float topLength;

    public final float getTopLength() {
        return topLength;
    }

    private static float topMargin;

    public final float getTopMargin() {
        return topMargin;
    }

    private static int topMarginLevel;

    public final int getTopMarginLevel() {
        return topMarginLevel;
    }

    private static float topMarginOffset;

    public final float getTopMarginOffset() {
        return topMarginOffset;
    }

    private static float topStepType;

    public final float getTopStepType() {
        return topStepType;
    }

    private static float topThickness;

    public final float getTopThickness() {
        return topThickness;
    }

    private static float topValue;

    public final float topValue() {
        return topValue;
    }

    private static float totalLength;

    public final void setTotalLength(float value) {
        totalLength = value;
    }

    public final float getTotalLength() {
        return totalLength;
    }

    private static boolean totalRunFixed;

    public final boolean isTotalRunFixed() {
        return totalRunFixed;
    }

    private static float totalStringerHeight;

    public final void setTotalStringerHeight(float value) {
        totalStringerHeight = value;
    }

    private static float totalTreadArea;

    public final void setTotalTreadArea(float value) {
        totalTreadArea = value;
    }

    private static float tread;

    public final float getTread() {
        return tread;
    }

    private static float treadLabelValue;

    public final float getTreadLabelValue() {
        return treadLabelValue;
    }

    private static float treadOverhang;

    public final float getTreadOverhang() {
        return treadOverhang;
    }

    private static float treadRunDifference;

    public final void setTreadRunDifference(float value) {
        treadRunDifference = value;
    }

    private static float treadTotal;

    public final void setTreadTotal(float value) {
        treadTotal = value;
    }

    private static float treadWidthValue;

    public final void setTreadWidthValue(float value) {
        treadWidthValue = value;
    }


    private static float turnAngle;

    public final void setTurnAngle(float value) {
        turnAngle = value;
    }

    public final float getTurnAngle() {
        return turnAngle;
    }

    private static int turnDirection;

    public final void setTurnDirection(int value) {
        turnDirection = value;
    }

    private static float turnOffset;

    public final float getTurnOffset() {
        return turnOffset;
    }

    private static boolean twoLevel;

    public final boolean isTwoLevel() {
        return twoLevel;
    }

    private static boolean twoSided;

    public final boolean isTwoSided() {
        return twoSided;
    }

    private static float upperFlightWidth;

    public final float getUpperFlightWidth() {
        return upperFlightWidth;
    }

    /**
     * Written by setUpperFloorThickness and setHeightDelta and read by getUpperFloorThickness, so
     * either setter changes what that getter reports.
     */
    private static float upperFloorThickness;

    public final void setUpperFloorThickness(float value) {
        upperFloorThickness = value;
    }

    public final void setHeightDelta(float value) {
        upperFloorThickness = value;
    }

    public final float getUpperFloorThickness() {
        return upperFloorThickness;
    }

    private static float upperLengthResult;

    public final void setUpperLengthResult(float value) {
        upperLengthResult = value;
    }

    private static float upperOffset;

    public final float upperOffset() {
        return upperOffset;
    }

    private static float upperStringerCount;

    public final float getUpperStringerCount() {
        return upperStringerCount;
    }

    private static boolean useAlternateLength;

    public final boolean useAlternateLength() {
        return useAlternateLength;
    }

    private static boolean useThreeSteps;

    public final boolean useThreeSteps() {
        return useThreeSteps;
    }

    private static float valueSeries;

    public final float getValueSeries() {
        return valueSeries;
    }

    private static float variant;

    public final float getVariant() {
        return variant;
    }

    private static float walklineLength;

    public final void setWalklineLength(float value) {
        walklineLength = value;
    }

    private static float walklineRadius;

    public final void setWalklineRadius(float value) {
        walklineRadius = value;
    }

    private static float wallClearance;

    public final void setWallClearance(float value) {
        wallClearance = value;
    }

    private static float wallOffset;

    public final float getWallOffset() {
        return wallOffset;
    }

    private static float widthMode;

    public final float getWidthMode() {
        return widthMode;
    }

    private static float widthValue;

    public final void setWidthValue(float value) {
        widthValue = value;
    }

    public final float widthValue() {
        return widthValue;
    }

    /**
     * Plain float in its own field, independent of the double winderStepAngle that
     * setWinderAngleDegrees writes and of winderAngleRad.
     */
    private static float winderAngle;

    public final void setWinderAngle(float value) {
        winderAngle = value;
    }

    public final float getWinderAngle() {
        return winderAngle;
    }

    private static double winderAngleRad;

    public final void setWinderAngleRad(double value) {
        winderAngleRad = value;
    }

    private static float winderBackLength;

    public final void setWinderBackLength(float value) {
        winderBackLength = value;
    }

    private static float winderChord;

    public final void setWinderChord(float value) {
        winderChord = value;
    }

    private static float winderCornerLength;

    public final void setWinderCornerLength(float value) {
        winderCornerLength = value;
    }

    private static float winderDiagonal;

    public final void setWinderDiagonal(float value) {
        winderDiagonal = value;
    }

    private static boolean winderEnabled;

    public final boolean isWinderEnabled() {
        return winderEnabled;
    }

    private static float winderFrontLength;

    public final void setWinderFrontLength(float value) {
        winderFrontLength = value;
    }

    private static float winderInnerLength;

    public final void setWinderInnerLength(float value) {
        winderInnerLength = value;
    }

    private static float winderInset;

    public final void setWinderInset(float value) {
        winderInset = value;
    }

    private static float winderLength;

    public final void setWinderLength(float value) {
        winderLength = value;
    }

    public final float getWinderLength() {
        return winderLength;
    }

    private static float winderLimit;

    public final float getWinderLimit() {
        return winderLimit;
    }

    private static float winderOffset;

    public final void setWinderOffset(float value) {
        winderOffset = value;
    }

    private static float winderOuterLength;

    public final void setWinderOuterLength(float value) {
        winderOuterLength = value;
    }

    private static float winderRun;

    public final void setWinderRun(float value) {
        winderRun = value;
    }

    private static float winderSideLength;

    public final void setWinderSideLength(float value) {
        winderSideLength = value;
    }

    private static float winderStepValue;

    public final float getWinderStepValue() {
        return winderStepValue;
    }

    private static float winderTotal;

    public final void setWinderTotal(float value) {
        winderTotal = value;
    }

    private static float winderTreadLength;

    public final void setWinderTreadLength(float value) {
        winderTreadLength = value;
    }

}
