/*
 * Computes a stair layout and publishes the results into the shared AppSettings singleton.
 * calculate reads the view and StairInputs fields, adding a StairDimensions allowance to each, and
 * keeps the values in the inherited StairParams state. It then derives the step count and step
 * depth from the adjusted height and lays out the flight through one of three layout types, in
 * either the second-flight or the straight branch. Next it sets the stringer angle, applies the L
 * or U winder adjustment, and finally copies everything into AppSettings and computes the stringer
 * points. The private helpers read values set by earlier steps, so they only give meaningful
 * results in the order calculate calls them.
 */
package app.stairs.geometry;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.stairs.calc.layout.StairParams;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;
import app.util.MathUtils;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Computes the layout of a winder stair from the entered values and stores the results in the app settings.
 */
public final class StairLayoutCalculator extends StairParams {
    /**
     * Set by readInputs with its allowance already added, then read by calcLowerRunLength,
     * computeStringerPoints and saveResults.
     */
    private double landingOffsetX;
    private double landingLength2;
    /**
     * Treated as degrees: computeStringerPoints passes 90 minus this value to Math.toRadians.
     */
    private double stringerAngle;
    /**
     * Supplies most input fields, and calculate may clear its pitch field.
     */
    private final InputView view;

    public StairLayoutCalculator(InputView mView) {
        view = mView;
    }

    /**
     * Returns the turn split evenly over the winder count, in radians; for example an L type with
     * a count of 3 gives 90/3 = 30 degrees, about 0.5236 radians, and a U type with 4 gives 45
     * degrees.
     */
    private double calcBaseAngle() {
        // An L-shaped winder turns 90 degrees, any other 180 degrees
        double span = (SelectedStairStore.INSTANCE.getCurrentType()
                == StairType.ONE_STRINGER_WINDER_L) ? 90 : 180;
        return Math.toRadians(span / getTreadCountValue());
    }

    /**
     * Used by adjustWinderUpper when the winder count is 5, with the angle in degrees; for
     * landingCount 100 and 45 degrees, the rise delta is 100, the diagonal is 0 and the total
     * width is 2*100*tan(22.5°), about 82.84.
     */
    private void layoutStringerByAngle(double angle) {
        setRiseDelta(calcOffsetFromAngle(angle));
        setDiagonal(getLandingCount() - getRiseDelta());
        setWidthTotal(2 * calcOffsetFromAngle(angle / 2));
        // Equals landingCount minus half the nosing span.
        setOffsetValue((2 * getLandingCount() - getNosingSpan()) / 2);
        setUpperRun(getRiseDelta() + getRunWidth());
        setLowerRun(getLandingCount()
                - getRiseDelta()
                + calcLengthAtAngle(angle));
        setEntryRunValue(getTreadLength());
    }

    /**
     * Because cos((180 - w)/2) equals sin(w/2), this is baseDrop / (2 sin(w/2)); a winder length
     * of 90 and a base drop of 100 give 100 / 1.4142, about 70.71.
     */
    private double calcSlantLength() {
        double baseDrop = getBaseDrop();
        double winderLength = (double) AppSettings.instance.getWinderLength();
        return baseDrop / (2 * Math.cos(Math.toRadians((180 - winderLength) / 2)));
    }

    /**
     * The first five fields go through Double.parseDouble, which throws NumberFormatException for
     * empty or non-numeric text; calculate calls this first, so such input stops it before any
     * result is stored.
     */
    private void readInputs(StairInputs inputs) {
        double inputValue1 = Double.parseDouble(
                view.getBowstringInput().getText().toString());
        StairDimensions dims = StairDimensions.instance;
        setGap(inputValue1 + dims.getBowstringWidth());
        double inputValue2 = Double.parseDouble(view.getOffsetInput().getText().toString());
        setWallClearance(inputValue2 + dims.getNosing());
        double inputValue3 = Double.parseDouble(view.getSpacerInput().getText().toString());
        setStringerClearance(inputValue3 + dims.getGapWidth());
        double inputValue4 = Double.parseDouble(view.getRunInput().getText().toString());
        setBaseHeightValue(inputValue4 + dims.getBaseHeight());
        // The winder count comes from settings rather than from a text field.
        setTreadCountValue(AppSettings.instance.getWinderCount());
        double inputValue5 = Double.parseDouble(view.getTreadInput().getText().toString());
        setLandingCount(inputValue5 + dims.getTopTread());
        double value6 = parseInputValue(view.getSlopeInput());
        setLandingWidth(value6 + dims.getLandingWidthAllowance());
        double value7 = parseInputValue(view.getPitchInput());
        setRunWidth(value7 + dims.getRunWidthAllowance());
        double value8 = parseInputValue(view.getNosingInput());
        setThickness(value8 + dims.getThicknessAllowance());
        double value9 = parseInputValue(view.getSideGapInput());
        setSideGap(value9 + dims.getSideGapAllowance());
        double value10 = parseInputValue(view.getTopGapInput());
        setTopGap(value10 + dims.getTopGapAllowance());
        double value11 = parseInputValue(view.getBottomGapInput());
        setBottomGap(value11 + dims.getBottomGapAllowance());
        // These last three come from the StairInputs argument, not the view, and go into this
        // class's own fields instead of StairParams.
        double value12 = parseInputValue(inputs.getLandingOffsetInput());
        this.landingOffsetX = value12 + dims.getLandingOffsetAllowance();
        double value13 = parseInputValue(inputs.getLandingLengthInput());
        this.landingLength2 = value13 + dims.getLandingLengthAllowance();
        double value14 = parseInputValue(inputs.getStringerAngleInput());
        this.stringerAngle = value14 + dims.getStringerAngleAllowance();
    }

    /**
     * Uses this class's landing fields, the corner angle from settings, and the stringer angle in
     * radians, then writes the landing geometry back to settings. With a corner of 90 and
     * stringerAngle 30, landingAngle is 60 degrees and oppositeAngle 30 degrees; a landingLength2
     * of 100 then gives firstSpan 100/0.866, about 115.47, and secondSpan 100/0.5 = 200.
     */
    private void computeStringerPoints() {
        double landingAngle = Math.toRadians(90 - this.stringerAngle);
        AppSettings settings = AppSettings.instance;
        double oppositeAngle = Math.toRadians(90 - settings.getCornerAngle() + this.stringerAngle);
        // The sine is narrowed to float before dividing, so the spans carry float precision.
        double firstSpan = this.landingLength2 / (float) Math.sin(landingAngle);
        double secondSpan = this.landingLength2 / (float) Math.sin(oppositeAngle);
        double innerRun = this.landingOffsetX / Math.tan(getStringerAngleValue())
                + (getPitchAmount() - firstSpan) / 2;
        double outerRun = innerRun + firstSpan;
        // Law of sines: each side is its run scaled by sin(landingAngle)/sin(oppositeAngle), which
        // is about 1.732 in the example above.
        double innerSide = Math.sin(landingAngle) * innerRun / Math.sin(oppositeAngle);
        double outerSide = Math.sin(landingAngle) * outerRun / Math.sin(oppositeAngle);
        // Law of cosines with the two sides and the stringer angle between them as the included
        // angle.
        float innerLength = (float) Math.sqrt(Math.pow(innerRun, 2.0) + Math.pow(innerSide, 2.0)
                - innerRun * 2 * innerSide * Math.cos(getStringerAngleValue()));
        float outerLength = (float) Math.sqrt(Math.pow(outerRun, 2.0) + Math.pow(outerSide, 2.0)
                - 2 * outerRun * outerSide * Math.cos(getStringerAngleValue()));
        Math.cos(landingAngle);
        // Projects each length onto the landing direction through sin(landingAngle).
        float outerProjection = (float) Math.sin(landingAngle) * outerLength;
        float innerProjection = (float) Math.sin(landingAngle) * innerLength;
        // The two getLandingWidth() terms cancel, so before rounding to the settings precision
        // this is innerProjection + stepDepth - outerProjection.
        float landingPosition = MathUtils.roundTo(innerProjection
                        + (float) (getStepDepth() + getLandingWidth() - (outerProjection + getLandingWidth())),
                settings.getPrecision());
        settings.setLandingAngleRadians(landingAngle);
        settings.setOuterLength(outerLength);
        settings.setInnerLength(innerLength);
        settings.setFirstLandingSpan((float) firstSpan);
        settings.setSecondLandingSpan((float) secondSpan);
        settings.setOuterProjection(outerProjection);
        settings.setLandingPosition(landingPosition);
    }

    /**
     * Takes the angle in degrees; a run width of 30 at 30 degrees gives 30/0.866, about 34.64.
     */
    private double calcLengthAtAngle(double angle) {
        return getRunWidth() / Math.cos(Math.toRadians(angle));
    }

    /**
     * Runs after the straight branch of calculate has set the landing step and pitch; with
     * stepCount 16, landingStep 5 and a winder count of 3, it gives runCount 6 and riseCount 8,
     * and stepsValue becomes 8, or 7 without the top tread.
     */
    private void layoutStraightFlight() {
        setRunCount(getLandingStep() + 1);
        setRiseCount(getStepCount() - getLandingStep() - getTreadCountValue());
        setStepsValue(AppSettings.instance.isTopTreadIncluded()
                ? getRiseCount()
                : getRiseCount() - 1);
        setRunLength(getStepsValue() * getPitchAmount());
        setRiseHeight(getStepDepth() * getRunCount());
        setSlopeLengthValue(getStepDepth() * getRiseCount());
        // In this layout the beam depth is the raw wall clearance, and the length offset adds the
        // landing count to the run.
        setBeamDepth(getWallClearance());
        setLengthOffset(getRunLength() + getLandingCount());
    }

    /**
     * Runs in the second-flight branch, starting from the stepsValue the caller set; for example,
     * stepsValue 7 without the top tread gives riseCount 8, then stepCount 16 and a winder count
     * of 3 give runCount 6 and landingStep 5.
     */
    private void layoutFlightFromHeight() {
        boolean inverted = AppSettings.instance.isTopTreadIncluded();
        double treadCount = getStepsValue();
        if (!inverted) {
            treadCount += 1;
        }
        setRiseCount(treadCount);
        setRunCount(getStepCount() - getRiseCount() - getTreadCountValue() + 1);
        setLandingStep(getRunCount() - 1);
        setSlopeLengthValue(getRiseCount() * getStepDepth());
        setRiseHeight(getRunCount() * getStepDepth());
        // Run length is the same remainder the caller divided by stepsValue to get the pitch.
        setRunLength(getWallClearance() - getLandingCount());
        setSpanValue(getLandingStep() * getPitchAmount());
        setBeamDepth(getLandingCount() + getSpanValue());
        setLengthOffset(getWallClearance());
    }

    /**
     * Serves as the fallback pitch when layout type 0 or 1 has no steps; a landingCount of 260
     * with a 30-degree base angle gives 100 * 0.5774, about 57.74.
     */
    private double calcWinderRunLength() {
        double length = getLandingCount();
        return (length / 2.6F) * Math.tan(calcBaseAngle());
    }

    /**
     * Narrows the pitch to float and passes it with the stringer angle in radians.
     */
    private float calcAngleFloat() {
        return MathUtils.runForRise((float) getPitchAmount(), getStringerAngleValue());
    }

    /**
     * Copies the computed state into settings; the (int) casts drop any fraction, so 7.9 would be
     * stored as 7.
     */
    private void saveResults(StairInputs inputs) {
        AppSettings settings = AppSettings.instance;
        settings.setTotalRunResult((float) getLandingCount());
        settings.setWidthResult((float) getLandingWidth());
        settings.setTreadResult((float) getRunWidth());
        settings.setVerticalResult((float) getThickness());
        settings.setOverhangResult((float) getSideGap());
        settings.setStringerWidth((float) getTopGap());
        // StringerResult fills the tread depth (going + nosing), BaseHeightResult the run depth (going).
        settings.setStringerResult((float) getHeightValue());
        settings.setRiseOffsetResult((float) getRiseHeight());
        settings.setSlopeResult((float) getSlopeLengthValue());
        settings.setCornerResult((float) getCornerOffset());
        // The height and base-height results both receive the pitch amount.
        settings.setHeightResult((float) getPitchAmount());
        settings.setBaseHeightResult((float) getPitchAmount());
        settings.setPostWidthResult((float) getStepDepth());
        // Step depth less landing width; the length result below also adds the side gap.
        settings.setRunWithoutWidth((float) (getStepDepth() - getLandingWidth()));
        settings.setBaseRiseResult((float) getRunLength());
        settings.setHandrailResult((float) (getSpanValue() + getRunWidth()));
        // getStringerAngleValue() is in radians. This setter stores degrees, while setBaseAngleResult below
        // stores the raw radians.
        settings.setBaseAngleDegrees((float) Math.toDegrees(getStringerAngleValue()));
        settings.setLengthResult((float) (getStepDepth() - getLandingWidth() + getSideGap()));
        settings.setPitchResult((float) getPitchLimit());
        settings.setStepSpanResult((float) getStepSpan());
        settings.setFullWidthResult((float) (getBeamDepth() + getRunWidth()));
        settings.setLengthSumResult((float) getLengthOffset());
        settings.setBaseAngleResult((float) getStringerAngleValue());
        settings.setRunCountResult((int) getRiseCount());
        settings.setTreadCountResult((int) getStepsValue());
        settings.setPitchCountResult((int) getRunCount());
        settings.setShaftCountResult((int) getLandingStep());
        settings.setOffsetResult((float) getRiseDelta());
        settings.setEntryRunResult((float) getEntryRun());
        settings.setTreadLengthValue((float) getTreadLength());
        settings.setNosingSpanResult((float) getNosingSpan());
        settings.setSideRiseResult((float) getSideRise());
        settings.setLandingRunResult((float) getLandingRun());
        settings.setLandingLengthResult((float) getLandingLength());
        settings.setSideDepthResult((float) getSideDepth());
        settings.setBaseDropResult((float) getBaseDrop());
        // Recomputed with the same formula calculate used for the total run.
        settings.setSlantLength((float) calcSlantLength());
        settings.setUpperLengthResult((float) getRunLength());
        settings.setAngleFloatResult(calcAngleFloat());
        // Re-parses the run field from StairInputs and adds the tread-width allowance, not the
        // base-height allowance readInputs used for the view's run field.
        float inputFloat = (float) parseInputValue(inputs.getRunInput());
        StairDimensions dims = StairDimensions.instance;
        settings.setStringerFirstResult(inputFloat + dims.getTreadWidth());
        settings.setStringerSecondResult((float) parseInputValue(
                inputs.getZigzagThicknessInput()) + dims.getBeamOffset());
        // These three are stored exactly as readInputs produced them, allowances included.
        settings.setLandingOffsetResult((float) this.landingOffsetX);
        settings.setLandingLength2Result((float) this.landingLength2);
        settings.setStringerAngleResult((float) this.stringerAngle);
    }

    /**
     * Used by adjustWinderUpper when the winder count is 6; unlike layoutStringerByAngle it leaves
     * the width and offset untouched, keeps the entry run at its current value, and adds an
     * upper-run offset of riseDelta plus runWidth/cos(angle).
     */
    private void layoutWinderAngle(double angle) {
        setRiseDelta(calcOffsetFromAngle(angle));
        setDiagonal(getLandingCount() - getRiseDelta());
        setUpperRun(getRiseDelta() + getRunWidth());
        setLowerRun(getLandingCount()
                - getRiseDelta()
                + calcLengthAtAngle(angle));
        setEntryRunValue(getEntryRun());
        setUpperRunOffset(getRiseDelta()
                + calcLengthAtAngle(angle));
    }

    /**
     * Hypotenuse from a vertical leg; riseHeight 200, landingWidth 20 and landingOffsetX 30 at a
     * stringer angle of 30 degrees give 150/0.5 = 300.
     */
    private double calcLowerRunLength() {
        return (getRiseHeight() - getLandingWidth() - this.landingOffsetX)
                / Math.sin(getStringerAngleValue());
    }

    private double calcUpperRunLength() {
        double riseSum;
        double runSum;
        // With the top tread, one riser is added to the upper rise plus the stringer width.
        // Otherwise only the upper rise and the stringer width are summed.
        if (AppSettings.instance.isTopTreadIncluded()) {
            riseSum = getSlopeLengthValue() + getTopGap();
            runSum = getStepDepth();
        } else {
            riseSum = getSlopeLengthValue();
            runSum = getTopGap();
        }
        // For example, without the top tread, slope 1000 and topGap 40 at 30 degrees give 1040/0.5
        // = 2080 before the runForRise term is taken off.
        return ((riseSum + runSum) / Math.sin(getStringerAngleValue()))
                - MathUtils.runForRise((float) getTopGap(), getStringerAngleValue());
    }

    /**
     * Called with half the winder length in degrees when the winder count is 3; a winder length of
     * 90 gives 45 degrees, so a landingCount of 100 makes the total width 200.
     */
    private void layoutWinderHalf(double angle) {
        setWidthTotal(2 * calcOffsetFromAngle(angle));
        setOffsetValue((2 * getLandingCount() - getNosingSpan()) / 2);
    }

    /**
     * For example, landingCount 100 at 30 degrees gives 57.74.
     */
    private double calcOffsetFromAngle(double angle) {
        // The angle is in degrees, unlike getStringerAngleValue(), which is stored in radians.
        return getLandingCount() * Math.tan(Math.toRadians(angle));
    }

    /**
     * The winder count is truncated to int and picks the layout: 3, 5 or 6, with the winder length
     * passed as degrees; any other count only sets the remainder.
     */
    private void adjustWinderUpper() {
        setRemainder(getGap() - (getRiseHeight() + getSlopeLengthValue()));
        int winderType = (int) getTreadCountValue();
        if (winderType != 3) {
            if (winderType != 5) {
                if (winderType == 6) {
                    layoutWinderAngle(AppSettings.instance.getWinderLength());
                }
            } else {
                layoutStringerByAngle(AppSettings.instance.getWinderLength());
            }
        } else {
            layoutWinderHalf((double) AppSettings.instance.getWinderLength() / 2);
        }
    }

    /**
     * For landingCount 100 and a count of 3, the angle is 30 degrees, the rise delta 57.74, and
     * the entry run and diagonal both 42.26.
     */
    private void adjustWinderLower() {
        setRemainder(getGap() - (getRiseHeight() + getSlopeLengthValue()));
        // A quarter turn divided by getTreadCountValue(), in degrees. For example, 3 gives 30.
        double angle = 90 / getTreadCountValue();
        setRiseDelta(getLandingCount() * Math.tan(Math.toRadians(angle)));
        setUpperRun(getRiseDelta() + getRunWidth());
        setLowerRun(getLandingCount()
                - getRiseDelta()
                + calcLengthAtAngle(angle));
        setEntryRunValue(getLandingCount() - getRiseDelta());
        setDiagonal(getLandingCount() - getRiseDelta());
        setUpperRunOffset(getRiseDelta()
                + calcLengthAtAngle(angle));
    }

    /**
     * Public entry point; the order of the steps matters because each later step reads values set
     * by the earlier ones.
     */
    public final void calculate(StairInputs inputs) {
        readInputs(inputs);
        AppSettings settings = AppSettings.instance;
        settings.setWinderAngleDegrees(Math.toDegrees(calcBaseAngle()));
        // Total run is the landing count plus the slant length.
        setTotalRun(getLandingCount() + calcSlantLength());
        // Uses the gap before the side-gap adjustment below.
        settings.setSumResult((float) (getGap() + getThickness()));
        // A landing width of exactly zero also zeroes the run width and clears the pitch field on
        // the view.
        if (getLandingWidth() == 0) {
            setRunWidth(0.0d);
            view.getPitchInput().setText((CharSequence) null);
        }
        // The effective height that the step count divides.
        setGap(getGap() - getSideGap() + getThickness());
        // In rounded mode, a gap of 2800 with a clearance of 175 gives 16 steps; otherwise the
        // clearance value itself is the count, plus one without the top tread.
        setStepCount(settings.isRounded()
                ? Math.round(getGap() / getStringerClearance())
                : settings.isTopTreadIncluded()
                ? getStringerClearance()
                : getStringerClearance() + 1);
        // For example, 2800/16 gives a step depth of 175.
        setStepDepth(getGap() / getStepCount());
        // Published one lower without the top tread, so 16 becomes 15.
        settings.setStepCountResult((int) (settings.isTopTreadIncluded()
                ? getStepCount()
                : getStepCount() - 1));
        // The saving page's number-of-steps row reads this count as getNumSteps (as StairGeometry publishes it).
        settings.setLandingStepCount(settings.getStepCount());
        // Splits the remainder wallClearance - landingCount into treads; a layout type other than
        // 0, 1 or 2 leaves the pitch unchanged and skips the flight layout.
        if (settings.isSecondFlightInput()) {
            settings.isTopTreadIncluded();
            double slopeRemainder = getWallClearance() - getLandingCount();
            int layoutType = settings.getLayoutType();
            double runValue;
            if (layoutType != 0) {
                if (layoutType != 1) {
                    if (layoutType == 2) {
                        // A remainder of 1000 with a base height of 250 gives 4 steps and a pitch
                        // of 250; zero steps falls back to baseHeight - runWidth.
                        setStepsValue(Math.round(slopeRemainder / getBaseHeightValue()));
                        runValue = getStepsValue() > 0
                                ? slopeRemainder / getStepsValue()
                                : getBaseHeightValue() - getRunWidth();
                        setPitchAmount(runValue);
                        layoutFlightFromHeight();
                    }
                } else {
                    // Layout 1 takes the base-height value directly as the step count.
                    setStepsValue(getBaseHeightValue());
                    runValue = getStepsValue() > 0
                            ? slopeRemainder / getStepsValue()
                            : calcWinderRunLength();
                    setPitchAmount(runValue);
                    layoutFlightFromHeight();
                }
            } else {
                // For stepCount 16, runCount 5 and a winder count of 3 with the top tread
                // included, the steps come to 8.
                setRunCount(getBaseHeightValue());
                double riseValue = settings.isTopTreadIncluded()
                        ? getStepCount() - getRunCount() - getTreadCountValue()
                        : getStepCount() - 1 - getRunCount() - getTreadCountValue();
                setStepsValue(riseValue);
                runValue = slopeRemainder / getStepsValue();
                setPitchAmount(runValue);
                layoutFlightFromHeight();
            }
        } else {
            // The straight branch spreads the same remainder over the landing steps instead.
            setSpanValue(getWallClearance() - getLandingCount());
            int layoutTypeB = settings.getLayoutType();
            double runB;
            if (layoutTypeB != 0) {
                if (layoutTypeB != 1) {
                    if (layoutTypeB == 2) {
                        setLandingStep(Math.round(getSpanValue() / getBaseHeightValue()));
                        runB = getLandingStep() > 0
                                ? getSpanValue() / getLandingStep()
                                : getBaseHeightValue() - getRunWidth();
                        setPitchAmount(runB);
                        layoutStraightFlight();
                    }
                } else {
                    // For a rise count of 8, stepCount 16 and a winder count of 3, the landing
                    // step is 16-8-3 = 5.
                    double treadSpanAdj = settings.isTopTreadIncluded()
                            ? getBaseHeightValue()
                            : getBaseHeightValue() + 1;
                    setRiseCount(treadSpanAdj);
                    setLandingStep(getStepCount() - getRiseCount() - getTreadCountValue());
                    runB = getSpanValue() / getLandingStep();
                    setPitchAmount(runB);
                    layoutStraightFlight();
                }
            } else {
                setLandingStep(getBaseHeightValue());
                runB = getLandingStep() > 0
                        ? getSpanValue() / getLandingStep()
                        : calcWinderRunLength();
                setPitchAmount(runB);
                layoutStraightFlight();
            }
        }
        setHeightValue(getPitchAmount() + getRunWidth());
        // Only used when there are no landing steps.
        double atanValue = Math.atan((settings.isTopTreadIncluded()
                ? getSlopeLengthValue()
                : getSlopeLengthValue() - getStepDepth()) / getRunLength());
        // In radians; riseHeight 1050, stepDepth 175 and span 1250 give atan(0.7), about 0.611,
        // roughly 35 degrees.
        setStringerAngleValue(getLandingStep() > 0
                ? Math.atan((getRiseHeight() - getStepDepth()) / getSpanValue())
                : atanValue);
        // Zero when there are two winders and no steps; otherwise the upper run length.
        setPitchLimit((getTreadCountValue() == 2.0 && getStepsValue() == 0.0)
                ? 0.0 : calcUpperRunLength());
        setStepSpan(calcLowerRunLength());
        // The winder adjustments read the rise height and slope length set by the flight layout
        // above.
        Enum type = SelectedStairStore.INSTANCE.getCurrentType();
        if (type == StairType.ONE_STRINGER_WINDER_L) {
            adjustWinderLower();
        } else if (type == StairType.ONE_STRINGER_WINDER_U) {
            adjustWinderUpper();
        }
        saveResults(inputs);
        // Runs last, reading the stringer angle, pitch, step depth and landing width set above.
        computeStringerPoints();
    }
}
