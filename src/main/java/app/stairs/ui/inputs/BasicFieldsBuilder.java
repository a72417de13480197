/*
 * Builds the rows of a basic staircase form into a LinearLayout in two modes. populateInputs lays
 * out editable rows labelled with symbols, and populateResults lays out the same fields with unit,
 * fraction and selector objects taken from StairInputs. Both methods read their field inputs from
 * the same InputView getters, so one input object backs a field in both layouts. Each call clears
 * the layout first, so either method can be called again to switch modes or rebuild.
 */
package app.stairs.ui.inputs;

import android.widget.LinearLayout;
import android.widget.Spinner;

import app.ui.contract.InputView;
import app.stairs.inputs.LabelViews;
import app.stairs.inputs.StairInputs;
import app.stairs.types.StairTypeChecks;
import app.ui.FieldRowBuilder;

import com.brivetor.prostairscalculator.R;

import org.jetbrains.annotations.NotNull;

public final class BasicFieldsBuilder {

    /**
     * Source of the per-field inputs. Both populate methods call the same getters, so a field
     * keeps one backing input across the input and result layouts.
     */
    private final InputView mView;
    /**
     * Row factory. It is called directly for spinner and fraction rows, and it is also passed as
     * the first argument to its own static *Defaults helpers for the other rows.
     */
    private final FieldRowBuilder inputView;
    /**
     * Holds the flight-spacing input plus every unit, fraction and selector object that
     * populateResults attaches to a row.
     */
    private final StairInputs inputs;
    /**
     * Symbol labels placed beside the spinner rows in populateInputs.
     */
    private final LabelViews symbols;

    public BasicFieldsBuilder(InputView mView, FieldRowBuilder inputView, StairInputs inputs, LabelViews symbolsTv) {
        this.mView = mView;
        this.inputView = inputView;
        this.inputs = inputs;
        this.symbols = symbolsTv;
    }

    public void populateInputs(@NotNull LinearLayout lv,
                               @NotNull Spinner spinStaircase,
                               @NotNull Spinner spinHeightOrSteps,
                               @NotNull Spinner spinTreadOrSteps) {
        // Clearing first means a second call replaces the rows instead of adding a duplicate set
        // below the old ones.
        lv.removeAllViews();

        // The trailing (null, mask, null) arguments let the builder use the default for its last parameter.
        FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.total_rise, mView.getTotalRiseInput(), null, 8, null);
        FieldRowBuilder.addSpinnerSimpleRowDefaults(inputView, lv, spinStaircase, mView.getOffsetInput(), null, 8, null);
        // Here the caller's two spinners go into plain spinner rows labelled only by a symbol.
        // populateResults reuses the same spinners in fraction rows.
        inputView.addSpinnerRow(lv, spinHeightOrSteps, mView.getSpacerInput(), symbols.getHeightOrStepsSymbol());
        inputView.addSpinnerRow(lv, spinTreadOrSteps, mView.getRunInput(), symbols.getTreadOrStepsSymbol());

        // The landing width row is added only when StairTypeChecks reports a U-shaped type. The
        // check takes no arguments, so its answer depends on state at the moment of this call. A
        // type change needs a fresh populate call to add or drop the row.
        if (StairTypeChecks.isUShapedType()) {
            FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.landing_width, mView.getDiameterInput(), null, 8, null);
        }

        FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.tread_length, mView.getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.tread_thickness, mView.getSlopeInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.rise_thickness, mView.getWidthInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.nosing, mView.getPitchInput(), null, 8, null);
        // Unlike the rows above, the space-between-flights input comes from StairInputs rather
        // than the InputView.
        FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.space_between_flights, inputs.getSpaceBetweenFlightsInput(), null, 8, null);
    }

    public void populateResults(@NotNull LinearLayout lv,
                                @NotNull Spinner spinStaircase,
                                @NotNull Spinner spinHeightOrSteps,
                                @NotNull Spinner spinTreadOrSteps) {
        // Clears the layout as populateInputs does. The rows below match that method one for one
        // and in the same order, each with its unit object attached.
        lv.removeAllViews();

        FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.total_rise, mView.getTotalRiseInput(), inputs.getTotalRiseUnit(), null, 16, null);
        FieldRowBuilder.addSpinnerWithUnitDefaults(inputView, lv, spinStaircase, mView.getOffsetInput(), inputs.getStaircaseUnit(), null, 16, null);
        // A fraction row takes both a fraction object and a selector from StairInputs, where the
        // input layout used a symbol label.
        inputView.addSpinnerFractionRow(lv, spinHeightOrSteps, mView.getSpacerInput(), inputs.getHeightOrStepsFraction(), inputs.getHeightOrStepsSelector());
        inputView.addSpinnerFractionRow(lv, spinTreadOrSteps, mView.getRunInput(), inputs.getTreadOrStepsFraction(), inputs.getTreadOrStepsSelector());

        // Uses the same U-shaped condition as populateInputs, so both layouts gain or lose the
        // landing width row together.
        if (StairTypeChecks.isUShapedType()) {
            FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.landing_width, mView.getDiameterInput(), inputs.getLandingWidthUnit(), null, 16, null);
        }

        FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.tread_length, mView.getTreadInput(), inputs.getTreadLengthUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.tread_thickness, mView.getSlopeInput(), inputs.getTreadThicknessUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.rise_thickness, mView.getWidthInput(), inputs.getRiseThicknessUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.nosing, mView.getPitchInput(), inputs.getNosingUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.space_between_flights, inputs.getSpaceBetweenFlightsInput(), inputs.getSpaceBetweenFlightsUnit(), null, 16, null);
    }
}
