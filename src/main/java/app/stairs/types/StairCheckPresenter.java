/*
 * Checks the values typed into the stair input fields against upper limits that depend on the
 * stored unit. validate reads each field from the view or from StairInputs through the inherited
 * parseInputValue and tests the fields one after another. On the first value outside 0 to its
 * limit, it shows a centered Toast naming the field, the error phrase, the limit and the unit,
 * then returns false. The error phrase and the unit are fetched once in the constructor and
 * reused.
 */
package app.stairs.types;

import app.config.AppSettings;
import app.ui.contract.InputView;

public final class StairCheckPresenter extends app.stairs.calc.layout.StairParams {
    /**
     * Source of the stringer top, stringer bottom and space-between-flights fields; all other
     * fields come from view.
     */
    private final app.stairs.inputs.StairInputs inputs;
    private final InputView view;
    private final String riseErrorMessage;
    /**
     * Unit string from UnitStore, read once; pickByUnit switches on it and showError appends it.
     */
    private final String unitSuffix;

    public StairCheckPresenter(app.stairs.inputs.StairInputs inputs,
            InputView mView) {
        this.inputs = inputs;
        this.view = mView;
        String message = mView.getContext().getString(com.brivetor.prostairscalculator.R.string.error_rise_nosing_max);
        this.riseErrorMessage = message;
        this.unitSuffix = new app.storage.prefs.UnitStore(mView.getContext()).getUnit();
    }

    /**
     * The limit is appended as a double, so a maximum of 100 shows as 100.0 between the error
     * phrase and the unit.
     */
    private final void showError(String mes, double max) {
        android.widget.Toast toast = android.widget.Toast.makeText(view.getContext(), mes + " " + riseErrorMessage +
                " " + max + " " + unitSuffix, android.widget.Toast.LENGTH_LONG);
        toast.setGravity(android.view.Gravity.CENTER, 0, 0);
        toast.show();
    }

    // Chooses the limit that matches the stored unit; any other unit gets 500.
    private final double pickByUnit(double mvalue, double vdimension, double zdimension) {
        // For "mm" the second argument is used, for "cm" the first, and for "fr" and "in" the
        // third, so pickByUnit(10.0, 100.0, 4.0) gives 100.0, 10.0 or 4.0.
        String str = unitSuffix;
        switch (str) {
            case "mm":
                return vdimension;
            case "cm":
                return mvalue;
            case "fr":
                return zdimension;
            case "in":
                return zdimension;
            default:
                return 500.0;
        }
    }

    /**
     * Both ends are inclusive: with max 100, the values 0 and 100 pass while -1 and 100.5 fail.
     */
    private final boolean isWithinLimit(double max, double value) {
        return kotlin.ranges.RangesKt.rangeTo(0.0, max).contains(value);
    }

    /**
     * Each label getter reads its string resource on every call, so the labels follow the
     * Context's current locale.
     */
    private final String getNosingLabel() {
        String label = view.getContext().getString(com.brivetor.prostairscalculator.R.string.nosing);
        return label;
    }

    private final String getRiseThicknessLabel() {
        String label = view.getContext().getString(com.brivetor.prostairscalculator.R.string.rise_thickness);
        return label;
    }

    private final String getRiserHeightLabel() {
        String label = view.getContext().getString(com.brivetor.prostairscalculator.R.string.riser_height);
        return label;
    }

    private final String getSpaceBetweenFlightsLabel() {
        String label = view.getContext().getString(com.brivetor.prostairscalculator.R.string.space_between_flights);
        return label;
    }

    private final String getStringerBottomLabel() {
        String label = view.getContext().getString(com.brivetor.prostairscalculator.R.string.stringer_with_bottom);
        return label;
    }

    private final String getStringerTopLabel() {
        String label = view.getContext().getString(com.brivetor.prostairscalculator.R.string.stringer_with_top);
        return label;
    }

    private final String getTreadDepthLabel() {
        String label = view.getContext().getString(com.brivetor.prostairscalculator.R.string.tread_depth);
        return label;
    }

    private final String getTreadThicknessLabel() {
        String label = view.getContext().getString(com.brivetor.prostairscalculator.R.string.tread_thickness);
        return label;
    }

    private final String getTreadLengthLabel() {
        String label = view.getContext().getString(com.brivetor.prostairscalculator.R.string.tread_length);
        return label;
    }

    public final boolean validate() {
        double nosingMax = this.pickByUnit(10.0, 100.0, 4.0);
        double riseThicknessMax = this.pickByUnit(5.0, 50.0, 2.0);
        double treadThicknessMax = this.pickByUnit(10.0, 100.0, 4.0);
        double treadDepthMax = this.pickByUnit(50.0, 500.0, 20.0);
        // When the riser limit is off, the maximum is a flat 100.0 whatever the unit. When it is
        // on, the maximum is 300.0 in mm, 30.0 in cm, or 12.0 in fr and in.
        double maxRiserHeight = AppSettings.INSTANCE.isRiserLimitEnabled() ? this.pickByUnit(30.0, 300.0, 12.0) : 100.0;
        double maxNosingForRiser = this.pickByUnit(30.0, 300.0, 12.0);
        double stringerMax = this.pickByUnit(20.0, 200.0, 8.0);
        double maxSpaceBetweenFlights = this.pickByUnit(400.0, 4000.0, 160.0);
        double riseHeightFirst = this.parseInputValue(this.view.getRiserHeightInput());
        // The tread depth is the tread-or-steps field on the turn screens and the tread-or-run
        // field on the straight ones, where it holds the total run in total-run mode.
        double treadDepthField = Math.max(this.parseInputValue(this.view.getTreadDepthInput()),
                AppSettings.INSTANCE.isTotalRunInput() ? 0.0 : this.parseInputValue(this.view.getTreadOrRun()));
        // The tread thickness input is held here and compared with treadThicknessMax below; the
        // next line's rise thickness input is compared with riseThicknessMax.
        double nosingField = this.parseInputValue(this.view.getTreadThicknessInput());
        double treadThicknessField = this.parseInputValue(this.view.getRiseThicknessInput());
        // The nosing row is the pitch field, on the spiral screen the depth field.
        double nosingStringerField = Math.max(this.parseInputValue(this.view.getPitchInput()), this.parseInputValue(this.view.getDepthInput()));
        // The nosing overhang input is the second value checked against a nosing limit,
        // maxNosingForRiser, which allows three times nosingMax in every unit.
        double stringerWidthField = this.parseInputValue(this.view.getNosingOverhangInput());
        // Stringer top and bottom share stringerMax: 200.0 in mm, 20.0 in cm, or 8.0 in fr and in.
        double stringerThicknessField = this.parseInputValue(this.inputs.getStringerTopInput());
        double stringerBottomField = this.parseInputValue(this.inputs.getStringerBottomInput());
        // The tread length is held to the space-between-flights limit, 4000.0 in mm, and reported
        // under the tread length label.
        double treadLengthField = this.parseInputValue(this.view.getTreadLengthInput());
        double spaceBetweenFlightsField = this.parseInputValue(this.inputs.getSpaceBetweenFlightsInput());
        // Only the first failing check shows a Toast and later fields are not tested, so fixing
        // one value can reveal the next error on the following call.
        if (!this.isWithinLimit(nosingMax, nosingStringerField)) {
            this.showError(this.getNosingLabel(), nosingMax);
        } else if (!this.isWithinLimit(riseThicknessMax, treadThicknessField)) {
            this.showError(this.getRiseThicknessLabel(), riseThicknessMax);
        } else if (!this.isWithinLimit(treadThicknessMax, nosingField)) {
            this.showError(this.getTreadThicknessLabel(), treadThicknessMax);
        } else if (!this.isWithinLimit(treadDepthMax, treadDepthField)) {
            this.showError(this.getTreadDepthLabel(), treadDepthMax);
        } else if (!this.isWithinLimit(maxRiserHeight, riseHeightFirst)) {
            this.showError(this.getRiserHeightLabel(), maxRiserHeight);
        } else if (!this.isWithinLimit(maxNosingForRiser, stringerWidthField)) {
            this.showError(this.getNosingLabel(), maxNosingForRiser);
        } else if (!this.isWithinLimit(stringerMax, stringerThicknessField)) {
            this.showError(this.getStringerTopLabel(), stringerMax);
        } else if (!this.isWithinLimit(stringerMax, stringerBottomField)) {
            this.showError(this.getStringerBottomLabel(), stringerMax);
        } else if (!this.isWithinLimit(maxSpaceBetweenFlights, treadLengthField)) {
            this.showError(this.getTreadLengthLabel(), maxSpaceBetweenFlights);
        } else if (!this.isWithinLimit(maxSpaceBetweenFlights, spaceBetweenFlightsField)) {
            this.showError(this.getSpaceBetweenFlightsLabel(), maxSpaceBetweenFlights);
        } else {
            // Reached only when all checks pass; every failing branch falls through to return
            // false.
            return true;
        }
        return false;
    }
}
