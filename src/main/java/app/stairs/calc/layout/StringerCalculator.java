/*
 * Turns the entered values for a two-flight stair into riser counts, per-step rise and going, a
 * run angle and stringer lengths, and stores them on the inherited StairParams fields and the
 * AppSettings.instance singleton. recalculate drives the work. readInputsFromView fills the model
 * from the view. The split of risers between flights depends on the winder flag and the step mode,
 * and distributeRiseTotals or computeStairTotals finishes it. The run angle is then set, and the
 * length helpers, which all read getRunAngle, are called only after that. writeResultsToSettings
 * runs last because it copies nearly every derived field.
 */
package app.stairs.calc.layout;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.stairs.inputs.StairInputs;
import app.stairs.types.StairTypeChecks;
import app.ui.contract.InputView;
import app.util.MathUtils;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Encapsulates the math for L- and U-shaped stair families.
 */
public final class StringerCalculator extends StairParams {
    /**
     * Text fields that supply the inputs; recalculate also clears the pitch field when the slope
     * value is zero.
     */
    private final InputView view;

    public StringerCalculator(InputView mView) {
        super();
        view = mView;
    }

    /**
     * Projects the slope value along the run angle. It is subtracted from the lower stringer
     * length, so the angle must already be set.
     */
    private float computeRunOffset() {
        float width = (float) getSlopeAngle();
        return MathUtils.projectOnSlope(width, getRunAngle());
    }

    /**
     * Landing correction applied on the right side; its sign follows which of width and height delta is larger.
     */
    private float computeLandingShift() {
        AppSettings settings = AppSettings.instance;
        // The shift exists only on the right side with the landing enabled and a positive nosing;
        // in every other case it is zero.
        boolean shifted = settings.isRightSide() && settings.isLandingEnabled() && getNosing() > 0;
        // delta is the absolute difference: slope 30 and nosing 50 give 20, which is projected and
        // then negated below because the slope is not larger; equal values give zero.
        double delta = getSlopeAngle() > getNosing()
                ? getSlopeAngle() - getNosing()
                : getNosing() - getSlopeAngle();
        float shift = shifted ? MathUtils.projectOnSlope((float) delta, getRunAngle()) : 0.0F;
        return getSlopeAngle() > getNosing() ? shift : -shift;
    }

    /**
     * Right side only: the width offset along the run angle, subtracted from the upper and zigzag
     * lengths. The left side gets zero.
     */
    private float computeStringerGap() {
        return AppSettings.instance.isRightSide() ? MathUtils.offsetOnSlope((float) getWidth(), getRunAngle()) : 0;
    }

    private float computeHalfTread() {
        // Half the doubled span equals one projected stair length, which is then passed to
        // slopeLength.
        float d = computeDoubleSpan() / 2;
        return MathUtils.slopeLength(d, getRunAngle());
    }

    /**
     * Each value is the entered number plus a fixed offset from StairDimensions.instance, stored
     * through an inherited setter. Double.parseDouble throws NumberFormatException on text that is
     * not a number, which stops recalculate before any setting is written.
     */
    private void readInputsFromView(StairInputs inputs) {
        double value = Double.parseDouble(view.getLandingLengthInput().getText().toString());
        double temp = value + StairDimensions.instance.getBowstringWidth();
        setLandingLength(temp);
        value = Double.parseDouble(view.getSpacerInput().getText().toString());
        temp = value + StairDimensions.instance.getGapWidth();
        setSpacer(temp);
        value = Double.parseDouble(view.getRunInput().getText().toString());
        temp = value + StairDimensions.instance.getBaseHeight();
        setBaseRun(temp);
        value = Double.parseDouble(view.getOffsetInput().getText().toString());
        temp = value + StairDimensions.instance.getNosing();
        setOffsetValue(temp);
        value = Double.parseDouble(view.getTreadInput().getText().toString());
        temp = value + StairDimensions.instance.getTopTread();
        setTreadThickness(temp);
        value = parseInputValue(view.getSlopeInput());
        temp = value + StairDimensions.instance.getWallOffset();
        setSlopeAngle(temp);
        value = parseInputValue(view.getWidthInput());
        temp = value + StairDimensions.instance.getRise();
        setWidth(temp);
        value = parseInputValue(view.getPitchInput());
        temp = value + StairDimensions.instance.getRunLength();
        setDepth(temp);
        value = parseInputValue(view.getNosingInput());
        temp = value + StairDimensions.instance.getStairWidth();
        setNosing(temp);
        value = parseInputValue(view.getStringerInput());
        temp = value + StairDimensions.instance.getPitch();
        setStringerWidth(temp);
        value = parseInputValue(view.getHeightInput());
        temp = value + StairDimensions.instance.getFlightLength();
        setHeight(temp);
        // The curve radius comes from the StairInputs argument, not from the view.
        value = parseInputValue(inputs.getTreadInput());
        temp = value + StairDimensions.instance.getCurveRadius();
        setCurveRadius(temp);
        value = parseInputValue(view.getLandingDepthInput());
        temp = value + StairDimensions.instance.getLandingDepth();
        setLandingDepth(temp);
    }

    /**
     * Both terms use the step run, so the result is twice projectOnSlope(stepRun, angle).
     * computeHalfTread halves it again, and non-zigzag types store it as the height.
     */
    private float computeDoubleSpan() {
        float width = (float) getStepRun();
        float run = (float) getStepRun();
        return MathUtils.projectOnSlope(width, getRunAngle()) + MathUtils.projectOnSlope(run, getRunAngle());
    }

    /**
     * Aggregates per-segment values for stringer run/rise totals and placements.
     */
    private void computeStairTotals() {
        // Non-winder path: stepDelta, and stringerRun when stepDelta is positive, must already be
        // set. The going and the split are derived from them, e.g. stringerRun 2000 over stepDelta
        // 8 gives a going of 250 and treadSpan 9. With 18 risers, riserSpan is 9 and the left side
        // keeps 8 for riserTotal.
        double value;
        
        // Without a positive stepDelta to divide by, the going falls back to baseRun minus depth.
        value = getStepDelta() > 0 ? 
            getStringerRun() / getStepDelta() : 
            getBaseRun() - getDepth();
        setStepRun(value);
        
        value = getStepDelta() + 1;
        setTreadSpan(value);
        
        value = getRiserCount() - getTreadSpan();
        setRiserSpan(value);
        
        AppSettings settings = AppSettings.instance;
        if (!settings.isRightSide()) {
            value = getRiserSpan() - 1;
        } else {
            value = getRiserSpan();
        }
        setRiserTotal(value);
        
        // The upper run is the upper treads times the going; the right side subtracts the base
        // offset.
        value = settings.isRightSide() ? getRiserTotal() * getStepRun() - getWidth() : getRiserTotal() * getStepRun();
        setStringerBase(value);
        
        // With no upper treads the base is forced to zero, whatever the subtraction above
        // produced.
        value = getRiserTotal() > 0 ? getStringerBase() : 0;
        setStringerBase(value);
        
        // runStep is stepDelta + 1 risers of stepRise, e.g. 9 × 175 = 1575. runLimit below is the
        // rest of the adjusted landing length, and both feed the run angle.
        value = getStepDelta() + 1;
        value *= getStepRise();
        setRunStep(value);

        value = getLandingLength() - getRunStep();
        setRunLimit(value);

        value = getOffsetValue();
        setHeightTotal(value);

        value = getStringerBase() + getFlightRunValue();
        setShaftLength(value);
    }

    /**
     * Winder path: riserTotal must already be set by recalculate. The counts are derived from it,
     * the reverse of computeStairTotals. For example, on the left side riserTotal 8 with 18 risers
     * gives riserSpan 9, treadSpan 9 and stepDelta 8. With stepRise 175, runLimit is then 1575.
     */
    private void distributeRiseTotals(double riseTotal) {
        AppSettings settings = AppSettings.instance;
        
        // The riser span is the upper flight's risers: its treads (the riser total), one more on
        // the left side.
        double value = settings.isRightSide() ? 
            getRiserTotal() : 
            getRiserTotal() + 1;
        setRiserSpan(value);
        
        value = getRiserCount() - getRiserSpan();
        setTreadSpan(value);
        
        value = getTreadSpan() - 1;
        setStepDelta(value);
        
        value = getRiserSpan() * getStepRise();
        setRunLimit(value);
        
        // runStep is the rise left after runLimit; the angle uses it when stepDelta is positive.
        value = getLandingLength() - getRunLimit();
        setRunStep(value);
        
        // The guard avoids dividing by zero upper treads. riseTotal is the upper flight's run, e.g.
        // 2500 over 10 treads gives 250.
        if (getRiserTotal() > 0) {
            value = riseTotal / getRiserTotal();
        } else {
            value = getBaseRun() - getDepth();
        }
        setStepRun(value);
        
        // Unlike computeStairTotals, stringerBase here depends neither on the side nor on
        // riserTotal.
        value = getOffsetValue() - getFlightRunValue();
        setStringerBase(value);
        
        value = getStepDelta() * getStepRun();
        setStringerRun(value);

        value = getFlightRunValue() + getStringerRun() + getWidth();
        setHeightTotal(value);

        value = getOffsetValue();
        setShaftLength(value);
    }

    /**
     * Stringer length per tread along the run angle. Each length helper multiplies it by a tread
     * count, so it also needs the angle first.
     */
    private float computeRiseSpan() {
        float length = (float) getStepRun();
        return MathUtils.stepOnSlope(length, getRunAngle());
    }

    /**
     * Copies the model into AppSettings. The int casts truncate counts toward zero, and the two
     * input-derived values are parsed again with their offsets rather than taken from the model.
     */
    private void writeResultsToSettings(StairInputs inputs) {
        AppSettings settings = AppSettings.instance;
        settings.setRiserDepth((float) getFlightRunValue());
        settings.setStairWidth((float) getTreadThickness());
        settings.setRunWidth((float) getSlopeAngle());
        settings.setRiseThickness((float) getWidth());
        settings.setNosing((float) getDepth());
        settings.setHeightDelta((float) getNosing());
        settings.setLowerFloorThickness((float) getStringerWidth());
        settings.setStepSize((float) getStairRun());
        settings.setPlatformOffset((float) getRunLimit());
        settings.setFirstFlightHeight((float) getRunStep());
        settings.setInnerRun((float) (getStepRun() - getWidth()));
        settings.setGoing((float) getStepRun());
        settings.setRunOffset((float) getStepRise());
        settings.setRunDelta((float) (getStepRise() - getSlopeAngle()));
        settings.setPlatformRun((float) getStringerBase());
        settings.setRailTotal((float) (getStringerRun() + getWidth()));
        settings.setSlopeDegrees((float) Math.toDegrees(getRunAngle()));
        settings.setRunSum((float) (getStepRise() - getSlopeAngle() + getStringerWidth()));
        // Both stringer lengths are published as zero when their tread count is not positive.
        settings.setSecondStringerLength(getRiserTotal() > 0 ? (float) getStringerSpan() : 0.0F);
        settings.setStringerUpper(getStepDelta() > 0 ? (float) getStringerDiagonal() : 0.0F);
        settings.setCalculatedRun((float) getHeightTotal());
        settings.setStringerDiagonal((float) getShaftLength());
        settings.setAngleRadians((float) getRunAngle());
        settings.setSecondFlightRisers((int) getRiserSpan());
        settings.setTreadCountValue((int) getRiserTotal());
        settings.setWindingCount((int) getTreadSpan());
        settings.setStringerCount((int) getStepDelta());
        settings.setPlatformDelta((float) getHeight());
        settings.setDepthTotal((float) parseInputValue(inputs.getRunInput()) + StairDimensions.instance.getTreadWidth());
        settings.setDepthSum((float) parseInputValue(inputs.getZigzagThicknessInput()) + StairDimensions.instance.getBeamOffset());
        settings.setRiseSpan(computeRiseSpan());
        settings.setSpanTotal((float) getFlightRunValue());
    }

    /**
     * The order of steps matters: inputs are read, the landing length is adjusted, risers are
     * counted and split, the angle is set, and only then are the lengths computed and published.
     */
    public void recalculate(StairInputs inputs) {
        readInputsFromView(inputs);
        AppSettings settings = AppSettings.instance;
        // Total run and rise use the landing length as entered plus its offset, before the
        // adjustment below.
        settings.setTotalRun((float) (getLandingLength() + getNosing()));
        // The saving page and the info page read the same total rise as getTotalRise (ZigzagCalculator publishes it so).
        settings.setTotalRise((float) (getLandingLength() + getNosing()));
        
        // The turn takes the landing width on U-shaped types and a square of the tread length on the
        // others.
        double value = StairTypeChecks.isUShapedType() ? getLandingDepth() : getTreadThickness();
        setFlightRunValue(value);
        
        // A zero slope value forces the depth to zero, so depth adds nothing to the stair run, and
        // it empties the pitch field.
        if (getSlopeAngle() == 0) {
            setDepth(0);
            view.getPitchInput().setText(null);
        }

        value = getLandingLength() - getStringerWidth() + getNosing();
        setLandingLength(value);

        // Rounded mode divides the adjusted length by the spacer, e.g. 3150 / 175 rounds to 18
        // risers. Otherwise the spacer value is itself the count, with one more on the left side.
        if (settings.isRounded()) {
            value = Math.round(getLandingLength() / getSpacer());
        } else {
            value = settings.isRightSide() ? getSpacer() : getSpacer() + 1;
        }
        setRiserCount(value);

        // The published step count drops one riser on the left side.
        value = settings.isRightSide() ? getRiserCount() : getRiserCount() - 1;
        settings.setStepCount((int) value);
        // The saving page's number-of-steps row reads this count as getNumSteps (as StairGeometry publishes it).
        settings.setLandingStepCount(settings.getStepCount());

        // e.g. 3150 / 18 gives a step rise of 175.
        value = getLandingLength() / getRiserCount();
        setStepRise(value);

        // The entered length is the upper flight's with the turn when the length mode is the first
        // item (as the saving page lists it); the right side adds the base offset back.
        if (settings.isWinder()) {
            double depth = settings.isRightSide() ?
                    getOffsetValue() - getFlightRunValue() + getWidth() :
                    getOffsetValue() - getFlightRunValue();
            // Step mode decides what baseRun means. In mode 2 it is a going, so 2500 / 250 gives
            // 10 upper treads. In mode 1 it is the tread count itself. In mode 0 it is the other
            // flight's count, and riserTotal takes the remaining risers. Any other mode matches no
            // case and leaves the split fields as they were.
            switch (settings.getStepMode()) {
                case 2:
                    double temp = depth / getBaseRun();
                    value = Math.round(temp);
                    setRiserTotal(value);
                    distributeRiseTotals(depth);
                    break;
                case 1:
                    value = getBaseRun();
                    setRiserTotal(value);
                    distributeRiseTotals(depth);
                    break;
                case 0:
                    value = getBaseRun() + 1;
                    setTreadSpan(value);
                    value = settings.isRightSide() ?
                            getRiserCount() - getTreadSpan() :
                            getRiserCount() - 1 - getTreadSpan();
                    setRiserTotal(value);
                    distributeRiseTotals(depth);
                    break;
            }
        } else {
            // stringerRun is the offset value less the turn and the width. Mode 1 reads baseRun as
            // a riser count, mode 2 divides the run by it as a going, and mode 0 takes it directly
            // as stepDelta.
            value = getOffsetValue() - getFlightRunValue() - getWidth();
            setStringerRun(value);
            
            switch (settings.getStepMode()) {
                case 1:
                    value = settings.isRightSide() ? getBaseRun() : getBaseRun() + 1;
                    // This riserSpan only yields stepDelta; computeStairTotals recomputes it.
                    setRiserSpan(value);
                    value = getRiserCount() - getRiserSpan() - 1;
                    setStepDelta(value);
                    computeStairTotals();
                    break;
                case 2:
                    value = Math.round(getStringerRun() / getBaseRun());
                    setStepDelta(value);
                    computeStairTotals();
                    break;
                case 0:
                    value = getBaseRun();
                    setStepDelta(value);
                    computeStairTotals();
                    break;
            }
        }
        
        value = getStepRun() + getDepth();
        setStairRun(value);
        
        // The side-dependent fallback is used only when stepDelta is not positive. Otherwise the
        // angle is atan((runStep − stepRise) / stringerRun), e.g. (1575 − 175) / 2000 gives about
        // 0.61 rad.
        double angle;
        if (settings.isRightSide()) {
            angle = Math.atan(getRunLimit() / (getStringerBase() + getWidth()));
        } else {
            angle = Math.atan((getRunLimit() - getStepRise()) / getStringerBase());
        }
        setRunAngle(getStepDelta() > 0 ? Math.atan((getRunStep() - getStepRise()) / getStringerRun()) : angle);

        // STRINGER_L and STRINGER_U get separate upper and lower stringer lengths; every other
        // type gets the zigzag length and the 45° diagonal.
        Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
        value = (type == StairType.STRINGER_L || type == StairType.STRINGER_U) ?
                computeStringerUpperLength() : computeZigzagLength();
        setStringerSpan(value);

        type = SelectedStairStore.INSTANCE.getCurrentType();
        value = (type == StairType.STRINGER_L || type == StairType.STRINGER_U) ?
                computeStringerLowerLength() : computeStringerDiagonal();
        setStringerDiagonal(value);

        // The zigzag L and U types keep the entered height; the others replace it with the doubled
        // span.
        type = SelectedStairStore.INSTANCE.getCurrentType();
        value = (type == StairType.ZIGZAG_L ||
                type == StairType.ZIGZAG_L_TREAD_IN ||
                type == StairType.ZIGZAG_U ||
                type == StairType.ZIGZAG_U_TREAD_IN) ?
                getHeight() : computeDoubleSpan();
        setHeight(value);

        // Runs last because it reads the angle and every derived field.
        writeResultsToSettings(inputs);
    }

    /**
     * stepDelta treads along the slope, less the projected slope value.
     */
    private double computeStringerLowerLength() {
        double stringerCount = getStepDelta();
        double riseSpan = computeRiseSpan();
        double runOffset = computeRunOffset();
        return stringerCount * riseSpan - runOffset;
    }

    /**
     * riserTotal treads along the slope, plus half the doubled span, less the right-side gap, plus
     * the signed landing shift.
     */
    private double computeStringerUpperLength() {
        double treadSpan = getRiserTotal();
        double riseSpan = computeRiseSpan();
        double halfTread = computeHalfTread();
        double stringerGap = computeStringerGap();
        double landingShift = computeLandingShift();
        return treadSpan * riseSpan + halfTread - stringerGap + landingShift;
    }

    /**
     * Adds the landing depth projected at a fixed 45° rather than at the run angle.
     */
    private double computeStringerDiagonal() {
        double stringerCount = getStepDelta();
        double riseSpan = computeRiseSpan();
        double diagonal = MathUtils.projectOnSlope((float) getLandingDepth(), Math.toRadians(45));
        return stringerCount * riseSpan + diagonal;
    }

    /**
     * Same tread term as the upper length, but without the half tread or the landing shift.
     */
    private double computeZigzagLength() {
        double treadSpan = getRiserTotal();
        double riseSpan = computeRiseSpan();
        double stringerGap = computeStringerGap();
        return treadSpan * riseSpan - stringerGap;
    }
}
