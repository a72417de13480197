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

    private float getHeightWithAngle() {
        double toDegrees = Math.toDegrees(getAngle());
        return MathUtils.angleLength((float) getMiddleRun(), Math.toRadians(45 - toDegrees / 2));
    }

    private float getLengthStep() {
        return MathUtils.horizontalProjection((float) (getTreadThickness() + getThickness()), getAngle());
    }

    private float getHeight() {
        return MathUtils.verticalProjection((float) (getOffset() + getHeightWithAngle()), getAngle());
    }

    private float getRatioStep() {
        return MathUtils.ratioFromAngle((float) getStepHeight(), getAngle());
    }

    private double getTreadLength() {
        double diagonalTread = MathUtils.verticalProjection((float) (getNosingLength() + getThickness()), getAngle()) +
                MathUtils.horizontalProjection((float) getWidthDelta(), getAngle());
        return diagonalTread + getMiddleRun() + getLowerRise();
    }

    // reads the entered values and adds the configured dimension offsets to each of them
    private void setValues(StairInputs inputs) {
        StairDimensions dimensions = StairDimensions.INSTANCE;

        double widthJoint = dimensions.getBowstringWidth();
        setRunDelta(Double.parseDouble(view.getLengthInput().getText().toString()) + widthJoint);
        double slopeJoint = dimensions.getGapWidth();
        setSpacerLength(Double.parseDouble(view.getSpacerInput().getText().toString()) + slopeJoint);
        double pitchJoint = dimensions.getBaseHeight();
        // Like the two fields above, these three are parsed with Double.parseDouble and throw
        // NumberFormatException on empty or non-numeric text.
        setSpacerOffset(Double.parseDouble(view.getDepthInput().getText().toString()) + pitchJoint);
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
     * Flight data for the case without winder steps; the overload below serves winder mode.
     */
    private void setFlightData(){

        // Division only when there are winder steps, e.g. 900 / 3 = 300; with none the ratio is
        // step depth minus tread thickness.
        setTreadRatio( getWinderSteps() > 0 ? getWinderRun() / getWinderSteps() : getStepDepth() - getTreadThickness());
        setWinderRunValue(getWinderSteps() + 1);
        setTreadRunValue(getHeadroom() - getSpacerLength());

        AppSettings settings = AppSettings.INSTANCE;
        // When reversed, the flight count is the run count; otherwise it is one less.
        setFlightCount( settings.isReversed() ? getRunCount() : getRunCount() - 1 );
        // When reversed, the thickness is subtracted from the run value.
        setRunValue( settings.isReversed() ?  (getWinderCount() * getStepHeight() - getThickness()) : (getWinderCount() * getStepHeight()));
        setStairRun(getOffset() * (getWinderSteps() + 1));
        setSlopeRun(getStepWidth() - getSlopeLength());
        setStairLength( getRunTotal() );
        setTotalLength( getLandingWidth() + getWidthTotal() );
    }

    /**
     * stepWidth is the run total minus the width total, passed in from calculate.
     */
    private void setFlightData(final double stepWidth ){

        AppSettings settings = AppSettings.INSTANCE;
        double count = settings.isReversed() ? getWinderCount() : getWinderCount() + 1;
        setTreadRunValue(count);
        setWinderRunValue( getHeadroom() - getRunCount());
        setWinderCountValue(getSpacerLength() - 1);
        setSlopeRun( getRunCount() * getOffset() );
        setStairRun( getStepWidth() - getLandingHeight() );
        // The guard on the winder count keeps this from dividing by zero.
        setTreadRatio( getWinderCount() > 0 ? stepWidth / getWinderCount() : ( getStepDepth() - getTreadThickness()));
        setRunValue(getRunTotal() - getWidthTotal());
        setWinderRun( getWinderSteps() * getStepHeight());
        setStairLength( getWidthTotal() + getWinderRun() + getThickness() + getTreadThickness() + getMiddleRun() );
        setTotalLength( getRunTotal() );
    }


    /**
     * Same sum as getFlightHeight, except that it is scaled by the winder step count.
     */
    private double getWinderHeight(){
        return getWinderSteps() * getRatioStep() + getHeight() + getHeightWithAngle() +
                getLengthStep();
    }

    private double getFlightHeight(){
        return getWinderCount()* getRatioStep() + getHeight()+ getHeightWithAngle() +
                getLengthStep();
    }


    private void setMeasurementUnits() {
        AppSettings settings = AppSettings.INSTANCE;
        settings.setWidthTotal((float) getWidthTotal());
        settings.setRunDeltaValue((float) getRunDelta());
        settings.setWidthDelta((float) getWidthDelta());
        settings.setThickness((float) getThickness());
        // the tread thickness
        settings.setTreadThickness((float) getTreadThickness());

        settings.setHeightDelta((float) getHeightDelta());
        settings.setLandingLength((float) getLandingLength());
        settings.setNosingLength((float) getNosingLength());
        settings.setLandingHeight((float) getLandingHeight());
        settings.setSlopeLength((float) getSlopeLength());
        settings.setStepHeightNet((float) (getStepHeight() - getThickness()));
        settings.setStepHeight((float) getStepHeight());
        settings.setOffset((float) getOffset());

        settings.setHorizontalOffset((float) (getOffset() - getWidthDelta()));
        settings.setLandingWidth((float) getLandingWidth());
        settings.setWinderLength((float) (getWinderRun() + getThickness() + getTreadThickness() + getMiddleRun()));
        // angle of stairs in degrees
        settings.setAngleDegrees((float) Math.toDegrees(getAngle()));
        settings.setTotalOffset((float) (getOffset() - getWidthDelta() + getLandingLength()));

        // Radii are published only when the matching count is positive; otherwise 0 is published.
        settings.setStairRadius(getWinderCount() > 0 ? (float) getFlightRadius() : 0.0F);
        settings.setWinderRadius(getWinderSteps() > 0 ? (float) getWinderRadius() : 0.0F);
        settings.setStepLength((float) getStepLength());
        settings.setStairSpan((float) getStairSpan());

        // angle of stairs in radians
        settings.setAngleRadians((float) getAngle());
        settings.setRunCount((int) getRunCount());
        settings.setWinderCount((int) getWinderCount());
        settings.setSpacerCount((int) getSpacerLength());
        settings.setWinderStepCount((int) getWinderSteps());

        settings.setMiddleRunValue((float) getMiddleRun());

        settings.setLowerRiseValue((float) getLowerRise());

        settings.setDiagonalLength((float) getTreadLength());

        settings.setRunDeltaValue((float) getRunDelta());
        settings.setRunFactor(getRatioStep());
        settings.setStepTotal((float) getStepTotal());

        settings.setAngleLength(getHeightWithAngle());

    }

    public void calculate(StairInputs inputs) {
        setValues(inputs);
        AppSettings settings = AppSettings.INSTANCE;
        // Published before the run delta is recomputed below.
        settings.setStepWidthTotal((float) (getStepWidth() + getHeightDelta()));
        // The run delta read here is still the one from the length field in setValues; it is
        // replaced a few lines down.
        double u_shaped = StairTypeChecks.isUShapedType() ? getStepFactor() : getRunDelta();
        setStepFactorValue(u_shaped);
        // without a width delta the slope angle is reset
        if (getWidthDelta() == 0){
            setSlopeAngle(0);
            view.getPitchInput().setText( null );
        }
        setRunDelta(getStepWidth() - getLandingLength() + getHeightDelta());

        // step count
        double count;
        if (settings.isStepWidthMode()){
            count = Math.round(getStepWidth()/ getStepSize());
        } else {
            // When reversed, the step size is used without the extra step.
            count =  settings.isReversed() ? getStepSize() : getStepSize() + 1;
        }
        setStepCount(count);
        // Headroom, minus one when not reversed, truncated to an int for the rung count.
        double height = settings.isReversed() ? getHeadroom() : getHeadroom() - 1;
        settings.setRungCount((int) height);
        setStepRatio( getStepWidth() / getHeadroom());

        double stepWidth = getRunTotal() - getWidthTotal();
        // Only layout modes 0, 1 and 2 are handled. Any other mode sets no flight data, and the
        // published values are then whatever the fields already held.
        if (settings.isWinderMode()){
            double count1;
            switch (settings.getLayoutMode()){
                case 0:
                    setWinderRunValue(getStepDepth() + 1);
                    count1 = settings.isReversed() ? getHeadroom() - getSpacerLength() : (getHeadroom() - 1 - getSpacerLength());
                    setFlightCount(count1);
                    setFlightData(stepWidth);
                    break;
                case 1:
                    count1 = getStepDepth();
                    setFlightCount(count1);
                    setFlightData(stepWidth);
                    break;
                case 2:
                    // Nearest whole count; a step depth of 0 gives Infinity, which Math.round
                    // turns into Long.MAX_VALUE.
                    count1 = Math.round(stepWidth / getStepDepth());
                    setFlightCount(count1);
                    setFlightData(stepWidth);
                    break;
            }

        } else {
            // Without winders, the winder run gets what remains after thickness, tread thickness
            // and middle run.
            double length = stepWidth - getThickness() - getTreadThickness() - getMiddleRun();
            setWinderRun(length);
            double count1;
            switch (settings.getLayoutMode()){
                case 0:
                    double index = getStepDepth();
                    setWinderCountValue(index);
                    setFlightData();
                    break;

                case 1:
                    double index1 = settings.isReversed() ? getStepDepth() : getStepDepth() + 1;
                    setTreadRunValue(index1);
                    double index2 = getHeadroom() - getRunCount() - 1;
                    setWinderCountValue(index2);
                    setFlightData();
                    break;
                case 2:
                    count1 = Math.round(getWinderRun() / getStepDepth());
                    setWinderCountValue(count1);
                    setFlightData();
                    break;
            }

        }
        // Set the same way in every mode.
        setFlightStart(getStepHeight() + getTreadThickness());
        // angle of stairs
        double angle = settings.isReversed() ? Math.atan( getLandingHeight() / (getLandingWidth() + getThickness() )) : Math.atan( (getLandingHeight() - getOffset()) / getLandingWidth());
        // Winder steps switch the angle to slope length over winder run, which replaces the angle
        // just computed.
        setAngleValue(getWinderSteps() > 0 ? Math.atan( (getSlopeLength() - getOffset()) / getWinderRun()) : angle);
        Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
        if (type != StairType.STRINGER_L && type != StairType.STRINGER_U && type != StairType.STRINGER_WINDER_L) {
            StairType lastType = StairType.STRINGER_WINDER_U;
        }
        // Both heights read getAngle(), so they follow setAngleValue.
        setFlightHeightValue( getFlightHeight() );
        type = SelectedStairStore.INSTANCE.getCurrentType();
        if (type != StairType.STRINGER_L && type != StairType.STRINGER_U && type != StairType.STRINGER_WINDER_L) {
            StairType lastType = StairType.STRINGER_WINDER_U;
        }
        setWinderHeightValue( getWinderHeight() );

        // Publishing comes last so that settings see the final values.
        setMeasurementUnits();

    }
}
