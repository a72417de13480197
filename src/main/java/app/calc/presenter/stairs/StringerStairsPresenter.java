/*
 * Computes stringer stair dimensions, split into a straight flight and a turn that is either
 * winder steps or a landing, and publishes them to the shared AppSettings singleton. calculate
 * reads the inputs with their StairDimensions offsets into the inherited StairParams fields,
 * adjusts the run and derives the step count. It then fixes either the flight count or the winder
 * count, depending on the second-flight setting and the layout mode. One of the two setFlightData
 * overloads fills in the remaining counts and lengths. The angle and heights come after that,
 * because they read those fields, and setMeasurementUnits publishes everything at the end.
 */
package app.calc.presenter.stairs;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.ui.contract.InputView;
import app.stairs.inputs.StairInputs;
import app.stairs.calc.layout.StairParams;
import app.stairs.types.StairTypeChecks;
import app.util.MathUtils;

import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Calculates the dimensions of a stringer staircase, with or without winder steps,
 * from the entered values and publishes them to the app settings.
 */
public final class StringerStairsPresenter extends StairParams {

    private final InputView view;


    public StringerStairsPresenter(InputView view) {
        this.view = view;
    }

    /**
     * Passes the rise value and (45 − half the angle in degrees), converted to radians, to
     * MathUtils.angleLength; a 30° angle gives 30°, since 45 − 15 = 30.
     */
    private float getHeightWithAngle() {
        double toDegrees = Math.toDegrees(getAngleValue());
        return MathUtils.angleLength((float) getRiseValue(), Math.toRadians(45 - toDegrees / 2));
    }

    private float getLengthStep() {
        return MathUtils.horizontalProjection((float) (getSlopeAngle() + getLandingDepth()), getAngleValue());
    }

    private float getHeightPart() {
        return MathUtils.verticalProjection((float) (getStepRatio() + getHeightWithAngle()), getAngleValue());
    }

    private float getRatioStep() {
        return MathUtils.ratioFromAngle((float) getTreadRatio(), getAngleValue());
    }

    /**
     * Sum of two projections at the stored angle plus the rise and steps values, published as the
     * diagonal length.
     */
    private double getTreadLengthPart() {
        double diagonalTread = MathUtils.verticalProjection((float) (getFlightStart() + getLandingDepth()), getAngleValue()) +
                MathUtils.horizontalProjection((float) getOffsetInput(), getAngleValue());
        return diagonalTread + getRiseValue() + getStepsValue();
    }

    // reads the entered values and adds the configured dimension offsets to each of them
    private void setValues(StairInputs inputs) {
        StairDimensions dimensions = StairDimensions.INSTANCE;

        double widthJoint = dimensions.getBowstringWidth();
        // These five fields go straight through Double.parseDouble and throw NumberFormatException
        // on empty or non-numeric text; the later ones use parseInputValue.
        setRunDelta(Double.parseDouble(view.getLengthInput().getText().toString()) + widthJoint);
        double slopeJoint = dimensions.getGapWidth();
        setSpacerLength(Double.parseDouble(view.getSpacerInput().getText().toString()) + slopeJoint);
        double pitchJoint = dimensions.getBaseHeight();
        setSpacerOffset(Double.parseDouble(view.getRunInput().getText().toString()) + pitchJoint);
        double countJoint = dimensions.getLandingDepthRaw();
        setMiddleOffset(Double.parseDouble(view.getOffsetInput().getText().toString()) + countJoint);
        double limitJoint = dimensions.getTopTread();
        setTreadValue(Double.parseDouble(view.getTreadInput().getText().toString()) + limitJoint);

        double surfaceJoint = dimensions.getWallOffset();
        setOffsetInput(parseInputValue(view.getSlopeInput()) + surfaceJoint);
        double runJoint = dimensions.getRise();
        setLandingDepth(parseInputValue(view.getWidthInput()) + runJoint);
        double writingJoint = dimensions.getRunLength();
        setSlopeAngle(parseInputValue(view.getPitchInput()) + writingJoint);

        double distJoint = dimensions.getStairWidth();
        setDepthInput(parseInputValue(view.getNosingInput()) + distJoint);
        double paddingJoint = dimensions.getPitch();
        setStringerWidth(parseInputValue(view.getStringerInput()) + paddingJoint);
        double overlapJoint = dimensions.getRiserThickness();
        setHeightValue(parseInputValue(view.getOverlapInput()) + overlapJoint);

        double remainingJoint = dimensions.getSlopeDepth();
        setRiseValue(parseInputValue(inputs.getRiseInput()) + remainingJoint);
        double quantityJoint = dimensions.getWidthLimit();
        setStepsValue(parseInputValue(inputs.getStepsInput()) + quantityJoint);
        double turnJoint = dimensions.getCurveRadius();
        setTreadLength(parseInputValue(inputs.getTreadInput()) + turnJoint);

        double emptyJoint = dimensions.getPitchAngle();
        setLandingWidth(parseInputValue(view.getDiameterInput()) + emptyJoint);
    }

    /**
     * Used when the winder count is already known: derives the tread ratio, the flight count and
     * the run split from it.
     */
    private void setFlightData(){

        // With winders, the tread ratio spreads winderRun over them (e.g. 1200 / 3 = 400);
        // without, it is the spacer offset minus the slope angle.
        setTreadRatio( getWinderCountValue() > 0 ? getWinderRun() / getWinderCountValue() : getSpacerOffset() - getSlopeAngle());
        setWinderRunValue(getWinderCountValue() + 1);
        setTreadRunValue(getStepCount() - getWinderRunValue());

        AppSettings settings = AppSettings.INSTANCE;
        // When reversed the flight keeps every tread run; otherwise one fewer is counted as a
        // flight step, and the reversed run also loses the landing depth.
        setFlightCount( settings.isReversed() ? getTreadRunValue() : getTreadRunValue() - 1 );
        setRunValue( settings.isReversed() ?  (getFlightCount() * getTreadRatio() - getLandingDepth()) : (getFlightCount() * getTreadRatio()));
        // Each winder plus one more step takes one step ratio: with 200 and 3 winders the stair
        // run is 800, and the slope run is the rest of runDelta.
        setStairRun(getStepRatio() * (getWinderCountValue() + 1));
        setSlopeRun(getRunDelta() - getStairRun());
        setStairLength( getMiddleOffset() );
        setTotalLength( getRunValue() + getStepFactorValue() );
    }

    /**
     * Used when the flight count is already known: works back to the tread run, the winder counts
     * and the lengths, and gives winderRun a value from the tread ratio.
     */
    private void setFlightData(final double stepWidth ){

        AppSettings settings = AppSettings.INSTANCE;
        // The inverse of the reversed rule in the other overload, so flight count 11 gives 12
        // tread runs unless reversed.
        double count = settings.isReversed() ? getFlightCount() : getFlightCount() + 1;
        setTreadRunValue(count);
        setWinderRunValue( getStepCount() - getTreadRunValue());
        setWinderCountValue(getWinderRunValue() - 1);
        setSlopeRun( getTreadRunValue() * getStepRatio() );
        setStairRun( getRunDelta() - getSlopeRun() );
        // A zero flight count falls back to the spacer offset minus the slope angle instead of
        // dividing by zero.
        setTreadRatio( getFlightCount() > 0 ? stepWidth / getFlightCount() : ( getSpacerOffset() - getSlopeAngle()));
        setRunValue(getMiddleOffset() - getStepFactorValue());
        setWinderRun( getWinderCountValue() * getTreadRatio());
        setStairLength( getStepFactorValue() + getWinderRun() + getLandingDepth() + getSlopeAngle() + getRiseValue() );
        setTotalLength( getMiddleOffset() );
    }


    /**
     * Winder count times getRatioStep plus the angle-based parts; it depends on the angle set in
     * calculate.
     */
    private double getWinderHeightPart(){
        return getWinderCountValue() * getRatioStep() + getHeightPart() + getHeightWithAngle() +
                getLengthStep();
    }

    /**
     * Same as the winder part, but scaled by the flight count.
     */
    private double getFlightHeightPart(){
        return getFlightCount()* getRatioStep() + getHeightPart()+ getHeightWithAngle() +
                getLengthStep();
    }


    private void setMeasurementUnits() {
        AppSettings settings = AppSettings.INSTANCE;
        settings.setWidthTotal((float) getStepFactorValue());
        settings.setTreadLength((float) getTreadValue());
        settings.setRunDeltaValue((float) getRunDelta());
        settings.setWidthDelta((float) getOffsetInput());
        settings.setThickness((float) getLandingDepth());
        settings.setNosing((float) getSlopeAngle());

        settings.setHeightDelta((float) getDepthInput());
        settings.setLandingLength((float) getStringerWidth());
        settings.setNosingLength((float) getSpacerOffset());
        settings.setUpperHeight((float) getSlopeRun());
        settings.setSlopeLength((float) getStairRun());
        settings.setStepHeightNet((float) (getTreadRatio() - getLandingDepth()));
        settings.setStepHeight((float) getTreadRatio());
        settings.setOffset((float) getStepRatio());

        settings.setHorizontalOffset((float) (getStepRatio() - getOffsetInput()));
        settings.setUpperRun((float) getRunValue());
        settings.setLowerLength((float) (getWinderRun() + getLandingDepth() + getSlopeAngle() + getRiseValue()));
        // angle of stairs in degrees
        settings.setAngleDegrees((float) Math.toDegrees(getAngleValue()));
        settings.setTotalOffset((float) (getStepRatio() - getOffsetInput() + getStringerWidth()));

        // A part with no flight steps or no winders publishes 0 instead of its height value.
        settings.setStairRadius(getFlightCount() > 0 ? (float) getFlightHeightValue() : 0.0F);
        settings.setWinderRadius(getWinderCountValue() > 0 ? (float) getWinderHeightValue() : 0.0F);
        settings.setStepLength((float) getStairLength());
        settings.setStairSpan((float) getTotalLength());

        // angle of stairs in radians
        settings.setAngleRadians((float) getAngleValue());
        settings.setRunCount((int) getTreadRunValue());
        settings.setUpperTreadCount((int) getFlightCount());
        settings.setSpacerCount((int) getWinderRunValue());
        settings.setWinderStepCount((int) getWinderCountValue());

        settings.setMiddleRunValue((float) getRiseValue());

        settings.setLowerRiseValue((float) getStepsValue());

        settings.setDiagonalLength((float) getTreadLengthPart());

        settings.setRunDeltaValue((float) getRunDelta());
        settings.setRunFactor(getRatioStep());
        settings.setStepTotal((float) getFlightStart());

        settings.setAngleLength(getHeightWithAngle());

    }

    public void calculate(StairInputs inputs) {
        setValues(inputs);
        AppSettings settings = AppSettings.INSTANCE;
        // Taken before runDelta is adjusted, so it uses the entered length plus offset and depth
        // input.
        settings.setStepWidthTotal((float) (getRunDelta() + getDepthInput()));
        // The turn takes the landing width on U-shaped types and a square of the tread length on the
        // others.
        double u_shaped = StairTypeChecks.isUShapedType() ? getLandingWidth() : getTreadValue();
        setStepFactorValue(u_shaped);
        // without a width delta the slope angle is reset
        if (getOffsetInput() == 0){
            setSlopeAngle(0);
            view.getPitchInput().setText( null );
        }
        // runDelta becomes the usable length (stringer width removed, depth input added) for all
        // later steps.
        setRunDelta(getRunDelta() - getStringerWidth() + getDepthInput());

        // step count
        double count;
        if (settings.isStepWidthMode()){
            count = Math.round(getRunDelta()/ getSpacerLength());
        } else {
            // In count mode the spacer value is the step count, plus one unless reversed.
            count =  settings.isReversed() ? getSpacerLength() : getSpacerLength() + 1;
        }
        setStepCount(count);
        // Rung count is the step count, or one less unless reversed; e.g. 16 steps give 15.
        double height = settings.isReversed() ? getStepCount() : getStepCount() - 1;
        settings.setRungCount((int) height);
        setStepRatio( getRunDelta() / getStepCount());

        // Length left beside the turn: middle offset minus the landing width or tread value chosen
        // above.
        double stepWidth = getMiddleOffset() - getStepFactorValue();
        // With a second-flight input the flight count is fixed first and the stepWidth overload
        // derives the winders; otherwise the winder count is fixed first. A layout mode other than
        // 0, 1 or 2 sets neither count.
        if (settings.isSecondFlightInput()){
            double count1;
            switch (settings.getLayoutMode()){
                // Mode 0 reads the spacer offset as a winder count: with 16 steps and offset 3,
                // winder run is 4 and flight count 16 − 1 − 4 = 11, which the overload turns back
                // into 12 tread runs and 3 winders.
                case 0:
                    setWinderRunValue(getSpacerOffset() + 1);
                    count1 = settings.isReversed() ? getStepCount() - getWinderRunValue() : (getStepCount() - 1 - getWinderRunValue());
                    setFlightCount(count1);
                    setFlightData(stepWidth);
                    break;
                case 1:
                    count1 = getSpacerOffset();
                    setFlightCount(count1);
                    setFlightData(stepWidth);
                    break;
                case 2:
                    // Mode 2 reads the spacer offset as a width, so the flight count is the
                    // rounded number that fits into stepWidth.
                    count1 = Math.round(stepWidth / getSpacerOffset());
                    setFlightCount(count1);
                    setFlightData(stepWidth);
                    break;
            }

        } else {
            // Width available to winders once landing depth, slope angle and rise value are
            // removed; setFlightData() divides it by the winder count.
            double length = stepWidth - getLandingDepth() - getSlopeAngle() - getRiseValue();
            setWinderRun(length);
            double count1;
            switch (settings.getLayoutMode()){
                case 0:
                    double index = getSpacerOffset();
                    setWinderCountValue(index);
                    setFlightData();
                    break;

                case 1:
                    // With 16 steps and offset 10 (not reversed), tread run is 11 and winders 16 −
                    // 11 − 1 = 4; setFlightData() then recomputes tread run as 16 − 5 = 11.
                    double index1 = settings.isReversed() ? getSpacerOffset() : getSpacerOffset() + 1;
                    setTreadRunValue(index1);
                    double index2 = getStepCount() - getTreadRunValue() - 1;
                    setWinderCountValue(index2);
                    setFlightData();
                    break;
                case 2:
                    // As in the other branch, mode 2 treats the spacer offset as a width and
                    // rounds the quotient.
                    count1 = Math.round(getWinderRun() / getSpacerOffset());
                    setWinderCountValue(count1);
                    setFlightData();
                    break;
            }

        }
        // Set after the branches because the tread ratio is only known once a setFlightData
        // overload has run.
        setFlightStart(getTreadRatio() + getSlopeAngle());
        // angle of stairs
        double angle = settings.isReversed() ? Math.atan( getSlopeRun() / (getRunValue() + getLandingDepth() )) : Math.atan( (getSlopeRun() - getStepRatio()) / getRunValue());
        // With winders the angle rises over winderRun, and the flight angle computed above is
        // discarded; e.g. stair run 800, step ratio 200 and winder run 1200 give atan(0.5), about
        // 26.6°.
        setAngleValue(getWinderCountValue() > 0 ? Math.atan( (getStairRun() - getStepRatio()) / getWinderRun()) : angle);
        Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
        if (type != StairType.STRINGER_L && type != StairType.STRINGER_U && type != StairType.STRINGER_WINDER_L) {
            StairType lastType = StairType.STRINGER_WINDER_U;
        }
        // Both heights read getAngleValue(), so they follow setAngleValue.
        setFlightHeightValue( getFlightHeightPart() );
        type = SelectedStairStore.INSTANCE.getCurrentType();
        if (type != StairType.STRINGER_L && type != StairType.STRINGER_U && type != StairType.STRINGER_WINDER_L) {
            StairType lastType = StairType.STRINGER_WINDER_U;
        }
        setWinderHeightValue( getWinderHeightPart() );

        // Publishes last, once both heights and the angle are final.
        setMeasurementUnits();

    }
}
