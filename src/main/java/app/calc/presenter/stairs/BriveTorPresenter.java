package app.calc.presenter.stairs;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.ui.contract.InputView;
import app.stairs.inputs.StairInputs;
import app.stairs.calc.layout.StairParams;
import app.util.MathUtils;

/**
 * Calculates the dimensions of a simple straight staircase from the entered values
 * and publishes them to the app settings.
 */
public final class BriveTorPresenter extends StairParams {

    private final InputView view;


    public BriveTorPresenter(InputView view) {
        this.view = view;
    }

    /**
     * Middle run measured along a line at 45° minus half the stair angle; a 30° stair gives 45 -
     * 15 = 30°.
     */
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
        // Double.parseDouble throws NumberFormatException on empty or non-numeric text, so
        // calculate stops here before anything reaches AppSettings.
        setRunDelta(Double.parseDouble(view.getLengthInput().getText().toString()) + widthJoint);
        double slopeJoint = dimensions.getGapWidth();
        setSpacerLength(Double.parseDouble(view.getSpacerInput().getText().toString()) + slopeJoint);
        double depthJoint = dimensions.getTreadThickness();
        setStepSize(Double.parseDouble(view.getRiserInput().getText().toString()) + depthJoint);

        double inputJoint = dimensions.getWallOffset();
        setOffsetInput(parseInputValue(view.getSlopeInput()) + inputJoint);
        double runJoint = dimensions.getRise();
        setLandingDepth(parseInputValue(view.getWidthInput()) + runJoint);

        double writingJoint = dimensions.getRunLength();
        setSlopeAngle(parseInputValue(view.getPitchInput()) + writingJoint);

        double distJoint = dimensions.getStairWidth();
        setDepthInput(parseInputValue(view.getNosingInput()) + distJoint);

        double paddingJoint = dimensions.getPitch();
        setStringerWidth(parseInputValue(view.getStringerInput()) + paddingJoint);

        double countJoint = dimensions.getSlopeDepth();
        setRiseValue(parseInputValue(inputs.getRiseInput()) + countJoint);

        double limitJoint = dimensions.getWidthLimit();
        setStepsValue(parseInputValue(inputs.getStepsInput()) + limitJoint);

        double turnJoint = dimensions.getTopTread();
        setTreadValue(parseInputValue(view.getTreadInput()) + turnJoint);

        // Fixed value, not taken from any input.
        setMinimumValue(4.0);
    }

    private double getDefaultHeight() {
        return getShaftWidth() * getRatioStep() + getHeight() + getHeightWithAngle() +
                getLengthStep();
    }

    /**
     * Copies the results into the AppSettings singleton as floats; the count fields are cast to
     * int, which truncates toward zero, so 11.7 becomes 11.
     */
    private void setMeasurementUnits() {
        AppSettings settings = AppSettings.INSTANCE;
        settings.setWidthDelta((float) getWidthDelta());
        settings.setThickness((float) getThickness());
        // the tread thickness
        settings.setTreadThickness((float) getTreadThickness());

        settings.setHeightDelta((float) getHeightDelta());
        settings.setLandingLength((float) getLandingLength());
        settings.setNosingLength((float) getNosingLength());
        settings.setStepHeight((float) getStepHeight());
        settings.setOffset((float) getOffset());

        // Offset minus width delta, e.g. 500 - 40 = 460; the total offset below adds the landing
        // length to the same difference.
        settings.setHorizontalOffset((float) (getOffset() - getWidthDelta()));
        settings.setRiseTotal((float) getRiseTotal());
        // angle of stairs in degrees
        settings.setAngleDegrees((float) Math.toDegrees(getAngle()));
        settings.setTotalOffset((float) (getOffset() - getWidthDelta() + getLandingLength()));

        settings.setStairRadius((float) getStairRadius());



        // angle of stairs in radians
        settings.setAngleRadians((float) getAngle());
        settings.setHeadroomCount((int) getHeadroom());
        settings.setRungCount((int) getShaftWidth());

        settings.setMiddleRunValue((float) getMiddleRun());

        settings.setLowerRiseValue((float) getLowerRise());

        settings.setDiagonalLength((float) getTreadLength());

        settings.setTreadSpanValue((float) getTreadSpan());

        settings.setRunDeltaValue((float) getRunDelta());
        settings.setRunFactor(getRatioStep());
        settings.setAngleLength(getHeightWithAngle());

    }

    public void calculate(StairInputs inputs) {
        // Must run first, because every step below reads the values it sets.
        setValues(inputs);
        AppSettings settings = AppSettings.INSTANCE;

        settings.setStepWidthTotal((float) (getStepWidth() + getHeightDelta()));
        double middleRun = getMiddleRun();
        // without a width delta the slope angle is reset
        if (getWidthDelta() == 0){
            setSlopeAngle(0);
            view.getPitchInput().setText( null );
        }
        setRunDelta(getStepWidth() - getLandingLength() + getHeightDelta());

        // step count
        double count;
        if (settings.isStepWidthMode()){
            // Rounded to the nearest whole step, e.g. 2700 / 270 = 10. A step size of 0 gives
            // Infinity, which Math.round turns into Long.MAX_VALUE; 0 / 0 gives NaN, which rounds
            // to 0.
            count = Math.round(getStepWidth() / getStepSize());
        } else {
            // Here the step size value itself is the count, plus one, e.g. 10 becomes 11.
            count =  getStepSize() + 1;
        }
        setStepCount(count);
        // A headroom of 0 makes this ratio Infinity or NaN.
        setStepRatio( getStepWidth() / getHeadroom());
        setHeadroomValue( getHeadroom() - 1);

        // Either branch sets a length total, and setLengthTotal is called again after the angle
        // with another value.
        if (settings.isLandingFirst() ){

            double length = getTotalHeight() - getTreadThickness() - getThickness() - middleRun;

            setLengthTotal(length);
            setTreadRatio(getRiseTotal() / getShaftWidth());
            setFlightStart((getStepHeight() + getTreadThickness()));
        } else {

            setFlightStart(getTotalHeight());
            setTreadRatio(getNosingLength() - getTreadThickness());
            double length = (getStepHeight() * getShaftWidth());
            setLengthTotal( length );

        }

        // angle of stairs
        double angle = Math.atan( (getStepWidth() - getOffset()) / getRiseTotal() );
        setAngleValue(angle);
        // total stairs length

        setLengthTotal(getRiseTotal() +  (getThickness() + getTreadThickness()+ middleRun));
        //default height
        setFlightHeight(getDefaultHeight());

        // Publishing comes last so that settings see the final values.
        setMeasurementUnits();

    }
}
