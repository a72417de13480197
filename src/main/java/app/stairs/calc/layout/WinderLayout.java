/*
 * Works out a winder stair layout and publishes it to the AppSettings singleton. calculate parses
 * six fields with their StairDimensions allowances, publishes the total rise and adjusts the total
 * length. applyRiserCount then sets the count and step rise, and layoutTreads sets the stringer
 * rise and spacer from either the height or the primary input. After that the stringer run, riser
 * count and angle are set, and exportResults copies these out along with the diagonal and path
 * lengths. The steps have to run in this order because each reads state stored by the one before
 * it.
 */
package app.stairs.calc.layout;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.util.MathUtils;
import app.ui.contract.InputView;

/**
 * Layout solver for winder stairs.
 */
public final class WinderLayout extends StairParams {

    private final InputView view;

    public WinderLayout(InputView view) {
        this.view = view;
    }

    private double winderAngle() {
        // A stair that does not start with a riser has the overlap taken off the length before
        // atan; the result is in radians and is converted to degrees at export.
        return Math.atan((AppSettings.INSTANCE.isStartingWithRiser() ?
                getLengthTotal() : getLengthTotal() - getOverlap()) / getRise());
    }

    /**
     * Reads the winder stair configuration from the view's inputs into the shared {@link StairParams}
     * state.
     */
    private void readInputs() {
        StairDimensions dimensions = StairDimensions.INSTANCE;
        setLengthTotal(Double.parseDouble(view.getTotalRiseInput().getText().toString()) +
                dimensions.getBowstringWidth());
        setPostWidth(Double.parseDouble(view.getSpacerInput().getText().toString()) +
                dimensions.getGapWidth());
        setShaftDepth(Double.parseDouble(view.getRiserInput().getText().toString()) +
                dimensions.getTreadThickness());
        setShaftWidth(parseInputValue(view.getStringerInput()) + dimensions.getPitch());
        setSpacerWidth(parseInputValue(view.getNosingInput()) + dimensions.getStairWidth());
        setPitchInput(parseInputValue(view.getTreadInput()) + dimensions.getTopTread());
    }

    /**
     * Count reduced by one unless the stair starts with a riser.
     */
    private double adjustedRiserCount() {
        // For example, count 16 gives 15 when the stair does not start with a riser.
        return AppSettings.INSTANCE.isStartingWithRiser() ?
                getCount() : getCount() - 1;
    }

    private void applyRiserCount(double stepCount) {
        AppSettings settings = AppSettings.INSTANCE;
        // With steps from rise, 2800 / 180 = 15.56 rounds to 16; otherwise one step is added
        // unless the stair starts with a riser.
        setCount(settings.isStepsFromRise() ?
                Math.round(getLengthTotal() / stepCount) :
                settings.isStartingWithRiser() ?
                        stepCount :
                        stepCount + 1);
        setStepRise(getLengthTotal() / getCount());
    }

    private float diagonalLength() {
        return MathUtils.slopeLength((float) getStringerRun(), getAngle());
    }

    private double pathLength() {
        // The riser count times the sloped length of one run; for example, 15 × 300 = 4500.
        return getRiserCount() * (double) diagonalLength();
    }

    private float totalStringerWidth() {
        // Twice the adjacent offset of one stringer run at the current angle.
        return MathUtils.adjacentOffset((float) getStringerRun(), getAngle()) +
                MathUtils.adjacentOffset((float) getStringerRun(), getAngle());
    }

    /**
     * Copies the layout state onto {@link AppSettings}.
     */
    private void exportResults() {
        AppSettings settings = AppSettings.INSTANCE;
        settings.setDepthValue((float) getDepth());
        settings.setStepWidth((float) getNosing());
        settings.setTreadWidth((float) getStepSize());
        settings.setStringerLength((float) getStepSize());
        settings.setLandingOffset((float) getStringerRun());
        settings.setTotalHeight((float) getRise());
        settings.setPostWidth((float) getOverlap());
        settings.setPostOffset((float) getOverlap());
        settings.setAngle((float) Math.toDegrees(winderAngle()));
        settings.setRailOffset((float) (getOverlap() + getNosing()));
        settings.setStringerLengthThird((float) pathLength());
        settings.setCountTotal((int) getCount());
        settings.setRiserTotal((int) adjustedRiserCount());
        settings.setSpacing((float) getSpacing());
        settings.setDiagonal(totalStringerWidth());
        settings.setRiseSpan(diagonalLength());
    }

    private void layoutTreads() {
        if (AppSettings.INSTANCE.isFromHeight()) {
            setStringerRise(getPrimaryInput());
            // From height, the rise is shared over the adjusted count; for example, 2800 / 15 ≈
            // 186.7.
            setSpacer(getRise() / adjustedRiserCount());
        } else {
            setSpacer(getPrimaryInput());
            setStringerRise(getStepSize() * adjustedRiserCount());
        }
    }

    public void calculate() {
        readInputs();

        AppSettings.INSTANCE.setTotalRise((float) (getLengthTotal() + getDepth()));

        setLengthTotal(getLengthTotal() - getNosing() + getDepth());

        applyRiserCount(getStepWidth());
        layoutTreads();
        setStringerRun(getStepSize());
        setRiserCount(adjustedRiserCount());
        setAngle(winderAngle());

        exportResults();
    }
}
