/*
 * Turns the values entered in the view into the dimensions of a straight flight and writes them
 * into the shared AppSettings singleton. calculate is the public entry point: it reads every
 * input, plus its StairDimensions offset, into the inherited StairParams fields. It then derives
 * the step count, step spacing, run length and angle, computes height parts that depend on that
 * angle, and finally copies the results into AppSettings. The private geometry helpers read those
 * inherited fields, so their values depend on calculate having set them first, the angle in
 * particular.
 */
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

    /**
     * Source of every text field read in setValues; calculate also clears its pitch field.
     */
    private final InputView view;


    public BriveTorPresenter(InputView view) {
        this.view = view;
    }

    /**
     * Converts the stored angle to degrees, halves it and subtracts the result from 45, then
     * passes the rise value and that angle in radians to MathUtils.angleLength; for a 40° flight
     * the helper gets 25°.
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
     * Adds two projections at the stored angle (flight start plus landing depth, and the offset
     * input), then the rise and steps values; setMeasurementUnits publishes the sum as the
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
        // The length, spacer and riser fields go straight through Double.parseDouble, so empty or
        // non-numeric text there throws NumberFormatException; the remaining fields go through the
        // inherited parseInputValue instead.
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

        // Fixed value, set regardless of any input.
        setMinimumValue(4.0);
    }

    /**
     * Headroom value times getRatioStep plus three angle-based parts, so it needs setAngleValue to
     * have run; calculate stores it as the flight height.
     */
    private double getDefaultHeight() {
        return getHeadroomValue() * getRatioStep() + getHeightPart() + getHeightWithAngle() +
                getLengthStep();
    }

    /**
     * Copies the computed fields into AppSettings as floats, except the step and headroom counts,
     * which are truncated to int.
     */
    private void setMeasurementUnits() {
        AppSettings settings = AppSettings.INSTANCE;
        settings.setWidthDelta((float) getOffsetInput());
        // the tread length input (the flight width the top view draws)
        settings.setTreadLength((float) getTreadValue());
        settings.setThickness((float) getLandingDepth());
        settings.setNosing((float) getSlopeAngle());

        settings.setHeightDelta((float) getDepthInput());
        settings.setLandingLength((float) getStringerWidth());
        settings.setNosingLength((float) getStepSize());
        settings.setStepHeight((float) getTreadRatio());
        settings.setOffset((float) getStepRatio());

        settings.setHorizontalOffset((float) (getStepRatio() - getOffsetInput()));
        settings.setTotalRun((float) getLengthTotal());
        // angle of stairs in degrees
        settings.setAngleDegrees((float) Math.toDegrees(getAngleValue()));
        settings.setTotalOffset((float) (getStepRatio() - getOffsetInput() + getStringerWidth()));

        settings.setStairRadius((float) getFlightHeight());



        // angle of stairs in radians
        settings.setAngleRadians((float) getAngleValue());
        settings.setHeadroomCount((int) getStepCount());
        settings.setRungCount((int) getHeadroomValue());

        settings.setMiddleRunValue((float) getRiseValue());

        settings.setLowerRiseValue((float) getStepsValue());

        settings.setDiagonalLength((float) getTreadLengthPart());

        settings.setTreadSpanValue((float) getFlightStart());

        settings.setRunDeltaValue((float) getRunDelta());
        settings.setRunFactor(getRatioStep());
        settings.setAngleLength(getHeightWithAngle());

    }

    public void calculate(StairInputs inputs) {
        setValues(inputs);
        AppSettings settings = AppSettings.INSTANCE;

        // Published before runDelta is adjusted below, so it holds the entered length plus its
        // offset, plus the depth input.
        settings.setStepWidthTotal((float) (getRunDelta() + getDepthInput()));
        double middleRun = getRiseValue();
        // without a width delta the slope angle is reset
        if (getOffsetInput() == 0){
            setSlopeAngle(0);
            // The field is cleared after setValues has already read it, so the view matches the
            // zeroed slope angle.
            view.getPitchInput().setText( null );
        }
        // From here on runDelta is the usable length: stringer width removed, depth input added;
        // every later step uses this value.
        setRunDelta(getRunDelta() - getStringerWidth() + getDepthInput());

        // step count
        double count;
        // In step-width mode the spacer value is a width and the count is the rounded quotient,
        // e.g. 3000 / 200 gives 15; otherwise the spacer value is taken as a count and one is
        // added.
        if (settings.isStepWidthMode()){
            count = Math.round(getRunDelta() / getSpacerLength());
        } else {
            count =  getSpacerLength() + 1;
        }
        setStepCount(count);
        // With 3000 and 15 steps the step ratio is 200 and the headroom value is 14, one less than
        // the step count.
        setStepRatio( getRunDelta() / getStepCount());
        setHeadroomValue( getStepCount() - 1);

        if (settings.isLandingFirst() ){

            // Landing first: the length left after slope angle, landing depth and rise value is
            // shared evenly over the headroom value, and flight start adds the slope angle back
            // onto that tread ratio.
            double length = getStepSize() - getSlopeAngle() - getLandingDepth() - middleRun;

            setLengthTotal(length);
            setTreadRatio(getLengthTotal() / getHeadroomValue());
            setFlightStart((getTreadRatio() + getSlopeAngle()));
        } else {

            // Otherwise the tread ratio is the riser value minus the slope angle, and the total
            // length is that ratio times the headroom value.
            setFlightStart(getStepSize());
            setTreadRatio(getStepSize() - getSlopeAngle());
            double length = (getTreadRatio() * getHeadroomValue());
            setLengthTotal( length );

        }

        // angle of stairs
        double angle = Math.atan( (getRunDelta() - getStepRatio()) / getLengthTotal() );
        // The angle is taken before lengthTotal is extended below; e.g. runDelta 3000, stepRatio
        // 200 and lengthTotal 3500 give atan(0.8), about 38.7°.
        setAngleValue(angle);
        // total stairs length

        setLengthTotal(getLengthTotal() +  (getLandingDepth() + getSlopeAngle()+ middleRun));
        //default height
        setFlightHeight(getDefaultHeight());

        // Runs last, so AppSettings receives the extended total length, the angle and the flight
        // height.
        setMeasurementUnits();

    }
}
