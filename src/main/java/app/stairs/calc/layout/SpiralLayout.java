/*
 * Works out a spiral stair layout and publishes it to the AppSettings singleton. calculate first
 * runs readInputs, which parses four text fields as doubles and adds a StairDimensions allowance
 * to each, storing them in the inherited StairParams state. It then derives the count, step rise,
 * riser count and either the stringer rise or the spacer, depending on isFromHeight. Finally
 * calculateSpiralLayout copies the results out, including an angle list from AngleListBuilder.
 * Non-numeric text makes Double.parseDouble throw NumberFormatException, which leaves calculate
 * before anything is published.
 */
package app.stairs.calc.layout;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.ui.contract.InputView;

/**
 * Layout solver for spiral stairs.
 */
public final class SpiralLayout extends StairParams {

    private final InputView view;
    private final AngleListBuilder angleBuilder;

    public SpiralLayout(InputView view) {
        this.view = view;
        angleBuilder = new AngleListBuilder();
    }

    private double spiralAngle() {
        return Math.atan((getLengthTotal() - getOverlap()) / (getRise() - getCoreWidth()));
    }

    /**
     * Reads the spiral stair configuration from the view's inputs into the shared {@link StairParams}
     * state.
     */
    private void readInputs() {
        StairDimensions dimensions = StairDimensions.INSTANCE;
        setLengthTotal(Double.parseDouble(view.getTotalRiseInput().getText().toString()) +
                dimensions.getBowstringWidth());
        setShaftDepth(Double.parseDouble(view.getRiserInput().getText().toString()) +
                dimensions.getTreadThickness());
        setPostWidth(Double.parseDouble(view.getSpacerInput().getText().toString()) +
                dimensions.getGapWidth());
        setCoreSize(Double.parseDouble(view.getStepsInput().getText().toString()) +
                dimensions.getRiserThickness());
    }

    /**
     * Copies the spiral layout state onto {@link AppSettings}.
     */
    private void calculateSpiralLayout() {
        AppSettings settings = AppSettings.INSTANCE;
        // Produces one value per (int) getCount(), truncated, starting from getRise() and lowered
        // by getStepSize() for each step; each value is the current input times π. For example,
        // rise 3, count 2 and step 1 give [3π, 2π], and a count of 0 gives an empty list.
        settings.setAngleValues(
                angleBuilder.buildSpiralValues(getRise(), (int) getCount(), getStepSize()));
        settings.setTreadWidth((float) getStepSize());
        settings.setStringerLength((float) getStepSize());
        settings.setCoreWidth((float) getCoreWidth());
        settings.setPostWidth((float) getOverlap());
        settings.setTotalHeight((float) getRise());
        settings.setCountTotal((int) getCount());
        settings.setRiserTotal((int) getRiserCount());
        settings.setAngle((float) Math.toDegrees(spiralAngle()));
    }

    public void calculate() {
        readInputs();

        AppSettings settings = AppSettings.INSTANCE;
        settings.setTotalRise((float) getLengthTotal());
        // Stores half of getCoreWidth() through setCoreSize after readInputs has set it.
        setCoreSize(getCoreWidth() / 2.0);

        // With steps from rise, 2800 / 180 = 15.56 rounds to 16; otherwise the count is the step
        // width plus one.
        setCount(settings.isStepsFromRise() ?
                Math.round(getLengthTotal() / getStepWidth()) :
                getStepWidth() + 1);
        setStepRise(getLengthTotal() / getCount());
        setRiserCount(getCount() - 1);

        if (settings.isFromHeight()) {
            setStringerRise(getPrimaryInput());
            // Spreads the rise, less the core width, evenly over the risers; a riser count of 0
            // yields Infinity or NaN.
            setSpacer((getRise() - getCoreWidth()) / getRiserCount());
        } else {
            setSpacer(getPrimaryInput());
            setStringerRise(getStepSize() * getRiserCount() + getCoreWidth());
        }

        calculateSpiralLayout();
    }
}
