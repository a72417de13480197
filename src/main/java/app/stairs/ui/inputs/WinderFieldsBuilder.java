/*
 * Builds the rows of a winder staircase form into a LinearLayout. It does this once as editable
 * inputs with symbol labels and once as results with unit, fraction and selector objects from
 * StairInputs. Compared with BasicFieldsBuilder, it takes a fifth spinner for the number of
 * winders and adds an inside winder depth row. It has no landing width row, no flight-spacing row
 * and no stair type check. Each populate call clears the layout before adding rows, so the methods
 * can be called repeatedly and in either order.
 */
package app.stairs.ui.inputs;

import android.widget.LinearLayout;
import android.widget.Spinner;

import app.ui.contract.InputView;
import app.stairs.inputs.LabelViews;
import app.stairs.inputs.StairInputs;
import app.ui.FieldRowBuilder;

import com.brivetor.prostairscalculator.R;

import org.jetbrains.annotations.NotNull;

public final class WinderFieldsBuilder {

    private final InputView mView;
    /**
     * Row factory, used directly and also handed to its own static *Defaults helpers.
     */
    private final FieldRowBuilder inputView;
    private final StairInputs inputs;
    /**
     * Symbol labels, including the winders symbol, read only by populateInputs.
     */
    private final LabelViews symbols;

    public WinderFieldsBuilder(InputView mView, FieldRowBuilder inputView, StairInputs inputs, LabelViews symbolsTv) {
        this.mView = mView;
        this.inputView = inputView;
        this.inputs = inputs;
        this.symbols = symbolsTv;
    }

    public void populateInputs(@NotNull LinearLayout lv,
                               @NotNull Spinner spinStaircase,
                               @NotNull Spinner spinHeightOrSteps,
                               @NotNull Spinner spinTreadOrSteps,
                               @NotNull Spinner spinWinders) {
        // Clearing stops a repeated call from stacking a second set of rows.
        lv.removeAllViews();

        // The trailing (null, mask, null) arguments let the builder use the default for its last parameter.
        FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.total_rise, mView.getTotalRiseInput(), null, 8, null);
        FieldRowBuilder.addSpinnerSimpleRowDefaults(inputView, lv, spinStaircase, mView.getOffsetInput(), null, 8, null);
        inputView.addSpinnerRow(lv, spinHeightOrSteps, mView.getSpacerInput(), symbols.getHeightOrStepsSymbol());
        inputView.addSpinnerRow(lv, spinTreadOrSteps, mView.getRunInput(), symbols.getTreadOrStepsSymbol());
        // The winder count spinner gets a simple row with both a string label and a symbol. The
        // two spinner rows above pass no string label.
        inputView.addSpinnerSimpleRow(lv, R.string.num_winders, spinWinders, symbols.getWindersSymbol());

        // Inside winder depth is bound to the InputView's length field. This row is the only one
        // that WinderNoDepthFieldsBuilder leaves out.
        FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.winder_depth_inside, mView.getLengthField(), null, 8, null);
        FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.tread_length, mView.getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.tread_thickness, mView.getSlopeInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.rise_thickness, mView.getWidthInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefaults(inputView, lv, R.string.nosing, mView.getPitchInput(), null, 8, null);
    }

    public void populateResults(@NotNull LinearLayout lv,
                                @NotNull Spinner spinStaircase,
                                @NotNull Spinner spinHeightOrSteps,
                                @NotNull Spinner spinTreadOrSteps,
                                @NotNull Spinner spinWinders) {
        // Rebuilds the same field sequence as populateInputs, in the same order, with unit objects
        // in place of symbols.
        lv.removeAllViews();

        FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.total_rise, mView.getTotalRiseInput(), inputs.getTotalRiseUnit(), null, 16, null);
        FieldRowBuilder.addSpinnerWithUnitDefaults(inputView, lv, spinStaircase, mView.getOffsetInput(), inputs.getStaircaseUnit(), null, 16, null);
        inputView.addSpinnerFractionRow(lv, spinHeightOrSteps, mView.getSpacerInput(), inputs.getHeightOrStepsFraction(), inputs.getHeightOrStepsSelector());
        inputView.addSpinnerFractionRow(lv, spinTreadOrSteps, mView.getRunInput(), inputs.getTreadOrStepsFraction(), inputs.getTreadOrStepsSelector());
        // The winder count goes into a pieces row and takes no unit object from StairInputs.
        FieldRowBuilder.addPiecesRowDefaults(inputView, lv, R.string.num_winders, spinWinders, null, 8, null);

        // Winder depth carries its own unit object from StairInputs.
        FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.winder_depth_inside, mView.getLengthField(), inputs.getWinderDepthUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.tread_length, mView.getTreadInput(), inputs.getTreadLengthUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.tread_thickness, mView.getSlopeInput(), inputs.getTreadThicknessUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.rise_thickness, mView.getWidthInput(), inputs.getRiseThicknessUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefaults(inputView, lv, R.string.nosing, mView.getPitchInput(), inputs.getNosingUnit(), null, 16, null);
    }
}
