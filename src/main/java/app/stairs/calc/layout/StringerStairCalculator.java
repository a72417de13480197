/*
 * Computes stringer stair geometry from the input form: readInputs parses the fields into the
 * inherited StairParams values, recalculate picks one of three layout routines from AppSettings'
 * calc mode and secondary mode, and that routine fills the tread ratio, riser and step totals and
 * run lengths. The stringer angle is then derived from those lengths and feeds the projected
 * coordinates, with the stair type from SelectedStairStore choosing between two formulas for each.
 * writeResults copies everything into the shared AppSettings singleton, and the private fields
 * carry intermediate counts and lengths between these steps.
 */
package app.stairs.calc.layout;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.util.MathUtils;
import app.ui.contract.InputView;
import app.stairs.inputs.StairInputs;
import app.stairs.types.StairTypeChecks;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class StringerStairCalculator extends StairParams {
    private final InputView inputView;
    /**
     * Counts and lengths kept beside the inherited ones: stepCount2 and riserCount2 come from the
     * layout routines (riserCount2 from recalculate itself in calc mode 1), and baseOffset holds
     * the parsed length input.
     */
    private double totalRun2;
    private double stringerLength2;
    private double stepCount2;
    private double riserCount2;
    private double baseOffset;
    private double outerRun;
    private double landingOffset;

    public StringerStairCalculator(InputView mView) {
        inputView = mView;
    }

    /**
     * Each candidate is the arctangent of a rise over a run; double division does not throw, so a
     * zero run yields plus or minus pi/2, or NaN when the rise is also zero.
     */
    private final double computeAngle() {
        double atan;

        if (AppSettings.instance.isOuterSide()) {
            atan = Math.atan(getRiserValue() / (getLandingLengthValue() + getLandingDepthValue()));
        } else {
            atan = Math.atan((getRiserValue() - getBaseWidth()) / getLandingLengthValue());
        }
        double atan1 = Math.atan((stringerLength2 - getBaseWidth()) / totalRun2);
        double atan2 = Math.atan((getTreadOffsetValue() - getBaseWidth()) / getSlopeLengthValue());

        double riserCount = getRiserCount();
        double zero = 0;
        double one = 1;
        // Reads as: riser count above 0 gives atan, else riserCount2 above 0 gives atan1, else
        // atan2.
        return one != (riserCount > zero ? 1 : 0) ? (one == (riserCount2 > zero ? 1 : 0) ? atan1 : atan2) : atan;
    }

    private final float computeTreadOffset() {
        return MathUtils.project((float) getSideWidth(), getStringerAngle());
    }

    /**
     * Non-zero only on the outer side with the top tread included and a positive base depth; the
     * absolute difference of side width and base depth is projected and signed by which is larger,
     * e.g. side width 50 and base depth 30 give +project(20), the reverse gives -project(20).
     */
    private final float computeLandingShift() {
        AppSettings s = AppSettings.instance;
        int i = s.isOuterSide() && s.isTopTreadIncluded() && getBaseDepth() > 0 ? 1 : 0;
        double diff = getSideWidth() > getBaseDepth()
                ? getSideWidth() - getBaseDepth()
                : getBaseDepth() - getSideWidth();
        float adj = i != 0
                ? MathUtils.project((float) diff, getStringerAngle())
                : 0;
        return getSideWidth() > getBaseDepth() ? adj : -adj;
    }

    private final float computeNosingDepth() {
        return AppSettings.instance.isOuterSide()
                ? MathUtils.projectY((float) getLandingDepthValue(), getStringerAngle())
                : 0f;
    }

    /**
     * computeDoubleOffset is two equal projections, so halving it passes one projection of the
     * tread ratio to projectHalf.
     */
    private final float computeHalfTread() {
        return MathUtils.projectHalf(computeDoubleOffset() / 2, getStringerAngle());
    }

    /**
     * Each field is parsed and offset by its StairDimensions amount; Double.parseDouble throws
     * NumberFormatException on empty or non-numeric text, ending recalculate before any result
     * reaches AppSettings.
     */
    private final void readInputs(StairInputs inputs) {
        double startInput = Double.parseDouble(inputView.getStartInput().getText().toString());
        StairDimensions cfg = StairDimensions.instance;
        setStartDepth(startInput + cfg.getBowstringWidth());
        setOffsetBase(Double.parseDouble(inputView.getOffsetBaseInput().getText().toString()) + cfg.getNosing());
        setSpacerValue(Double.parseDouble(inputView.getSpacerInput().getText().toString()) + cfg.getGapWidth());
        setBaseOffsetValue(Double.parseDouble(inputView.getBaseInput().getText().toString()) + cfg.getBaseHeight());
        baseOffset = Double.parseDouble(inputs.getLengthInput().getText().toString()) + cfg.getHalfWidth();
        setTreadValue(Double.parseDouble(inputView.getTreadInput().getText().toString()) + cfg.getTopTread());
        setOffsetValue(parseInputValue(inputView.getSlopeInput()) + cfg.getWallOffset());
        setLandingDepthValue(parseInputValue(inputView.getWidthInput()) + cfg.getRise());
        setDepthValue(parseInputValue(inputView.getPitchInput()) + cfg.getRunLength());
        setBaseDepth(parseInputValue(inputView.getNosingInput()) + cfg.getStairWidth());
        setPostWidthValue(parseInputValue(inputView.getStringerInput()) + cfg.getPitch());
        setTreadSpan(parseInputValue(inputView.getHeightInput()) + cfg.getFlightLength());
    }

    private final float computeDoubleOffset() {
        return MathUtils.project((float) getTreadRatioValue(), getStringerAngle())
                + MathUtils.project((float) getTreadRatioValue(), getStringerAngle());
    }

    /**
     * Used by any calc mode other than 0 and 1, after recalculate has set the slope length, steps
     * count and riser count.
     */
    private final void layoutDefault() {
        // Slope length per step, falling back to base offset minus depth value when the steps
        // count is not positive.
        setTreadRatioValue(getStepsCount() > 0 ? getSlopeLengthValue() / getStepsCount() : getBaseOffsetValue() - getDepthValue());
        setStepsPlusOne(getStepsCount() + 1);

        AppSettings s = AppSettings.instance;
        double rise = getRiserCount();
        if (!s.isOuterSide()) {
            rise += 1;
        }
        setRiserTotal(rise);

        // The second counts are what remains of the step total, e.g. step total 16, steps count 5
        // (steps plus one 6) and riser count 4 on the inner side (riser total 5) give stepCount2 =
        // 5 and riserCount2 = 4.
        stepCount2 = getStepTotal() - getStepsPlusOne() - getRiserTotal();
        riserCount2 = stepCount2 - 1;

        setTreadOffsetValue(getStepsPlusOne() * getBaseWidth());
        setRiserValue(getRiserTotal() * getBaseWidth());
        stringerLength2 = stepCount2 * getBaseWidth();

        double slopeAdjust = s.isOuterSide() ? getLandingDepthValue() : 0d;
        // Zero when there are no risers; the outer side subtracts the landing depth.
        setLandingLengthValue(getRiserCount() > 0 ? getRiserCount() * getTreadRatioValue() - slopeAdjust : 0d);
        // With a positive steps count this reproduces the slope length the ratio was derived from.
        setSlopeLengthValue(getStepsCount() * getTreadRatioValue());

        totalRun2 = riserCount2 * getTreadRatioValue();
        setFlightRunTotal(getSlopeLengthValue() + getRunSpace() + getLandingDepthValue());
        setFloorRunTotal(getLandingLengthValue() + getRunSpace());
        outerRun = totalRun2 + 2 * getRunSpace();
    }

    /**
     * Used by calc mode 1, which must set riserCount2 and the steps count first; the run is spread
     * over riserCount2, and the riser count is derived here instead of being an input.
     */
    private final void layoutByRun(double run) {
        // A zero riserCount2 gives an infinite or NaN ratio rather than an exception.
        setTreadRatioValue(run / riserCount2);
        stepCount2 = riserCount2 + 1;
        setStepsPlusOne(getStepsCount() + 1);
        // E.g. step total 16, riserCount2 4 (stepCount2 5) and steps count 5 (steps plus one 6)
        // leave a riser total of 5, and on the inner side a riser count of 5.
        setRiserTotal(getStepTotal() - stepCount2 - getStepsPlusOne());

        AppSettings s = AppSettings.instance;
        setRiserCount(s.isOuterSide() ? getStepsPlusOne() : getStepsPlusOne() - 1);
        setTreadOffsetValue(getStepsPlusOne() * getBaseWidth());
        setRiserValue(getRiserTotal() * getBaseWidth());
        stringerLength2 = stepCount2 * getBaseWidth();

        double slopeAdjust = s.isOuterSide() ? getLandingDepthValue() : 0d;
        setLandingLengthValue(getRiserCount() > 0 ? getRiserCount() * getTreadRatioValue() - slopeAdjust : 0d);
        setSlopeLengthValue(getStepsCount() * getTreadRatioValue());

        totalRun2 = riserCount2 * getTreadRatioValue();
        setFlightRunTotal(getSlopeLengthValue() + getRunSpace() + getLandingDepthValue());
        setFloorRunTotal(getLandingLengthValue() + getRunSpace());
        outerRun = totalRun2 + 2 * getRunSpace();
    }

    /**
     * Used by calc mode 0; the same derivations as layoutDefault, except that the tread ratio
     * divides the given height by the riser count, with the same fallback when that count is not
     * positive.
     */
    private final void layoutByHeight(double height) {
        setTreadRatioValue(getRiserCount() > 0 ? height / getRiserCount() : getBaseOffsetValue() - getDepthValue());

        AppSettings s = AppSettings.instance;
        double rise = getRiserCount();
        if (!s.isOuterSide()) {
            rise += 1;
        }
        setRiserTotal(rise);
        setStepsPlusOne(getStepsCount() + 1);

        stepCount2 = getStepTotal() - getStepsPlusOne() - getRiserTotal();
        riserCount2 = stepCount2 - 1;
        setTreadOffsetValue(getStepsPlusOne() * getBaseWidth());
        setRiserValue(getRiserTotal() * getBaseWidth());
        stringerLength2 = stepCount2 * getBaseWidth();

        double slopeAdjust = s.isOuterSide() ? getLandingDepthValue() : 0d;
        setLandingLengthValue(getRiserCount() > 0 ? getRiserCount() * getTreadRatioValue() - slopeAdjust : 0d);
        setSlopeLengthValue(getStepsCount() * getTreadRatioValue());

        totalRun2 = riserCount2 * getTreadRatioValue();
        setFlightRunTotal(getSlopeLengthValue() + getRunSpace() + getLandingDepthValue());
        setFloorRunTotal(getLandingLengthValue() + getRunSpace());
        outerRun = totalRun2 + 2 * getRunSpace();
    }

    private final float computeTreadRatio() {
        return MathUtils.projectStep((float) getTreadRatioValue(), getStringerAngle());
    }

    /**
     * Must run after the layout, the stringer angle and the type-dependent coordinates are set,
     * since it reads all of them; counts are truncated to int and lengths narrowed to float.
     */
    private final void writeResults(StairInputs inputs) {
        AppSettings s = AppSettings.instance;
        double zero = 0;

        s.setStringerWidth((float) getTreadSpan());
        s.setSpacing((float) getRunSpace());
        s.setTreadThickness((float) getSideWidth());
        s.setRiseValue((float) getLandingDepthValue());
        s.setPitch((float) getDepthValue());
        s.setTreadTotal((float) getBaseDepth());
        s.setLandingLength((float) getRunSpace());
        s.setNosingLength((float) getDepthValue());
        s.setLandingRun((float) getRiserValue());
        s.setHeightValue((float) getTreadOffsetValue());
        s.setRunValue((float) stringerLength2);
        s.setRunNetValue((float) (getTreadRatioValue() - getLandingDepthValue()));
        s.setStepSize((float) getFlightTop());
        s.setRunDepth((float) getTreadRatioValue());
        s.setRiserHeight((float) getBaseWidth());
        s.setClearWidth((float) (getBaseWidth() - getSideWidth()));
        s.setFloorRun((float) getLandingLengthValue());
        s.setLowerRun((float) (getSlopeLengthValue() + getLandingDepthValue()));
        s.setFlightOffset((float) totalRun2);
        s.setAngleLimit((float) Math.toDegrees(getStringerAngle()));
        s.setClearWidthPlus((float) (getBaseWidth() - getSideWidth() + getPostWidthValue()));

        // Each coordinate is published only when its matching count is positive, otherwise 0.
        s.setTreadOffset(getRiserCount() > zero ? (float) getZigzagStartX() : 0f);
        s.setStringerTop(getStepsCount() > zero ? (float) getStringerX() : 0f);
        s.setBottomDepth(riserCount2 > zero ? (float) landingOffset : 0f);

        s.setWidthBase((float) getFloorRunTotal());
        s.setSizeZ((float) getFlightRunTotal());
        s.setPostDepth((float) outerRun);
        s.setPostAngle((float) getStringerAngle());

        s.setStepsInt((int) getStepsPlusOne());
        s.setRisersInt((int) getRiserCount());
        s.setSlopeInt((int) getRiserTotal());
        s.setSteps2((int) getStepsCount());
        s.setTotalRise2((int) stepCount2);
        s.setTotalRun2((int) riserCount2);
        s.setPitchAngle2((float) getTreadSpan());

        // Rail X and Y are parsed here from the StairInputs fields, each plus a StairDimensions
        // amount.
        s.setRailX((float) parseInputValue(inputs.getRunInput()) + StairDimensions.instance.getTreadWidth());
        s.setRailY((float) parseInputValue(inputs.getZigzagThicknessInput()) + StairDimensions.instance.getBeamOffset());
        s.setStringerEndX(computeTreadRatio());
    }

    private final double computeStringerStartX() {
        return getStepsCount() * computeTreadRatio() - computeTreadOffset();
    }

    private final double computeStringerStartY() {
        return riserCount2 * computeTreadRatio() + computeHalfTread();
    }

    private final double computeZigzagEndX() {
        return getRiserCount() * computeTreadRatio() + computeHalfTread() - computeNosingDepth() + computeLandingShift();
    }

    /**
     * The run spacing term uses a fixed 45 degrees, not the stringer angle.
     */
    private final double computeStringerEndY() {
        return getStepsCount() * computeTreadRatio()
                + (double) MathUtils.project((float) getRunSpacing(), Math.toRadians(45.0));
    }

    private final double computeZigzagEndY() {
        return riserCount2 * computeTreadRatio()
                + (double) MathUtils.project((float) getBaseWidth(), getStringerAngle());
    }

    private final double computeZigzagStartX() {
        return getRiserCount() * computeTreadRatio() - computeNosingDepth();
    }

    public final void recalculate(StairInputs inputs) {
        readInputs(inputs);

        AppSettings s = AppSettings.instance;
        s.setCalcWidth((float) (getTotalWidth() + getBaseDepth()));

        setRunSpacing(StairTypeChecks.isUShapedType() ? getRunSpace() : getRunSpace());
        // A zero side width zeroes the depth value parsed from the pitch field and passes null to
        // that field's setText.
        if (getSideWidth() == 0d) {
            setDepthValue(0d);
            inputView.getPitchInput().setText(null);
        }

        setStartDepth(getTotalWidth() - getPostWidthValue() + getBaseDepth());

        // Rounded total width over step span in round-up mode, e.g. 2700 / 175 = 15.43 gives 15;
        // otherwise the step span, plus one unless on the outer side.
        double stepCalc = s.isRoundUp()
                ? Math.round(getTotalWidth() / getStepSpan())
                : (s.isOuterSide() ? getStepSpan() : getStepSpan() + 1);
        setStepCountValue(stepCalc);
        s.setRiseCount((int) (s.isOuterSide() ? getStepTotal() : getStepTotal() - 1));
        // ... and is the count the drawers draw (StairCalculator2 publishes it so as setRiserCount)
        s.setStepCount(s.getTreadCount());
        setStepWidthValue(getTotalWidth() / getStepTotal());

        // Modes are plain ints; a secondary mode other than 0..2 leaves the layout unchanged.
        switch (s.getCalcMode()) {
            case 0:
                // Calc mode 0 lays out by height: the offset base less the run space, plus the
                // landing depth on the outer side.
                double heightLimit = s.isOuterSide()
                        ? getOffsetBase() - getRunSpace() + getLandingDepthValue()
                        : getOffsetBase() - getRunSpace();

                // One count is set directly (from the base offset value, or in mode 2 by division)
                // and the other is what remains of the step count after it, baseOffset and 2.
                switch (s.getSecondaryMode()) {
                    case 0:
                        setRiserCount(s.getNumSteps() - (getBaseOffsetValue() + baseOffset + 2));
                        setStepsCount(getBaseOffsetValue());
                        layoutByHeight(heightLimit);
                        break;
                    case 1:
                        setRiserCount(getBaseOffsetValue());
                        setStepsCount(s.getNumSteps() - (getRiserCount() + baseOffset + 2));
                        layoutByHeight(heightLimit);
                        break;
                    case 2:
                        // E.g. a height limit of 1500 over 200 - 20 gives 8.33, rounded to 8
                        // risers.
                        setRiserCount(Math.round(heightLimit / (getBaseOffsetValue() - getDepthValue())));
                        setStepsCount(s.getNumSteps() - (getRiserCount() + baseOffset + 2));
                        layoutByHeight(heightLimit);
                        break;
                }
                break;

            case 1:
                double baseDepth = getOffsetBase();
                double landingDepth = getRunSpace();
                // Calc mode 1 lays out by run, with riserCount2 taken straight from baseOffset.
                double runLimit = baseDepth - 2 * landingDepth;

                switch (s.getSecondaryMode()) {
                    case 0:
                        riserCount2 = baseOffset;
                        setStepsCount(getBaseOffsetValue());
                        layoutByRun(runLimit);
                        break;
                    case 1:
                        riserCount2 = baseOffset;
                        setStepsCount(s.getNumSteps() - (riserCount2 + getBaseOffsetValue() + 2));
                        layoutByRun(runLimit);
                        break;
                    case 2:
                        riserCount2 = baseOffset;
                        // riserCount2 is a double, so this divides in double: 15 steps with
                        // riserCount2 4 give (15 - 4 - 2) / 2 = 4.5, which Math.round makes 5.
                        setStepsCount(Math.round((s.getNumSteps() - riserCount2 - 2) / 2));
                        layoutByRun(runLimit);
                        break;
                }
                break;

            default:
                // Any calc mode other than 0 and 1 lands here; the slope length is fixed before
                // layoutDefault divides it.
                setSlopeLengthValue(getOffsetBase() - getRunSpace() - getLandingDepthValue());
                switch (s.getSecondaryMode()) {
                    case 0:
                        setStepsCount(getBaseOffsetValue());
                        setRiserCount(s.getNumSteps() - (getStepsCount() + baseOffset + 2));
                        layoutDefault();
                        break;
                    case 1:
                        setStepsCount(s.getNumSteps() - (getBaseOffsetValue() + baseOffset + 2));
                        setRiserCount(getBaseOffsetValue());
                        layoutDefault();
                        break;
                    case 2:
                        setStepsCount(Math.round(getSlopeLengthValue() / (getBaseOffsetValue() - getDepthValue())));
                        setRiserCount(s.getNumSteps() - (getStepsCount() + baseOffset + 2));
                        layoutDefault();
                        break;
                }
                break;
        }

        // Needs the lengths set by the layout, and every projection below, including
        // computeDoubleOffset, reads it, so it must follow the switch.
        setStringerAngle(computeAngle());
        setFlightTop(getTreadRatioValue() + getDepthValue());

        Enum<?> nameType = SelectedStairStore.INSTANCE.getCurrentType();
        // STRINGER_Z and STRINGER_C use the first formula of each pair below, all other types the
        // second.
        setZigzagStartX(nameType == StairType.STRINGER_Z || nameType == StairType.STRINGER_C
                ? computeZigzagEndX()
                : computeZigzagStartX());

        nameType = SelectedStairStore.INSTANCE.getCurrentType();
        setStringerX(nameType == StairType.STRINGER_Z || nameType == StairType.STRINGER_C
                ? computeStringerStartX()
                : computeStringerEndY());

        nameType = SelectedStairStore.INSTANCE.getCurrentType();
        landingOffset = nameType == StairType.STRINGER_Z || nameType == StairType.STRINGER_C
                ? computeStringerStartY()
                : computeZigzagEndY();

        nameType = SelectedStairStore.INSTANCE.getCurrentType();
        // The four zigzag types keep the tread span parsed from the height field; every other type
        // replaces it with the doubled projected tread ratio.
        double spanValue = nameType == StairType.ZIGZAG_Z
                || nameType == StairType.ZIGZAG_Z_TREAD_IN
                || nameType == StairType.ZIGZAG_C
                || nameType == StairType.ZIGZAG_C_TREAD_IN
                ? getTreadSpan()
                : computeDoubleOffset();
        setTreadSpan(spanValue);

        writeResults(inputs);
    }
}
