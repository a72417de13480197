/*
 * Fills a LinearLayout with the input rows for a stair that has both a middle-steps count and
 * winders, either as plain value rows or, through addFieldsWithRanges, with range inputs next to
 * the values. Each method clears the container and then adds rows in call order. Inputs come from
 * the InputView and StairInputs, symbol views come from LabelViews, and every row is built by the
 * shared FieldRowBuilder. Its row set combines the middle-steps row of the middle layout with the
 * winders spinner row of the winders layout.
 */
package app.ui.stairs.fields.middle;

import android.widget.LinearLayout;
import android.widget.Spinner;

import app.stairs.inputs.LabelViews;
import app.stairs.inputs.StairInputs;
import app.ui.FieldRowBuilder;
import app.ui.contract.InputView;

import com.brivetor.prostairscalculator.R;

public final class MiddleWindersStairFields {
    /**
     * These are assigned once in the constructor and are shared by the two layout methods, which
     * keep nothing between calls.
     */
    private final InputView view;
    private final FieldRowBuilder fieldBuilder;
    private final StairInputs inputs;
    private final LabelViews symbols;

    public MiddleWindersStairFields(InputView mView, FieldRowBuilder inputView, StairInputs inputs, LabelViews symbolsTv) {
        this.view = mView;
        this.fieldBuilder = inputView;
        this.inputs = inputs;
        this.symbols = symbolsTv;
    }

    /**
     * Takes the winders spinner as a fifth argument. Each label is matched to its input only by
     * position in the call, so, for example, tread thickness edits the view's slope input.
     */
    public void addFields(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        // Clearing first means the method can be called again, for example after a layout switch,
        // without duplicating rows.
        lv.removeAllViews();
        // The trailing mask and null arguments make the callee use its default parameters.
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.total_rise, this.view.getTotalRiseInput(), null, 8, null);
        FieldRowBuilder.addSpinnerRowDefault(this.fieldBuilder, lv, spinStaircase, this.view.getOffsetInput(), null, 8, null);
        this.fieldBuilder.addSpinnerRow(lv, spinHeightOrSteps, this.view.getSpacerInput(), this.symbols.getHeightOrStepsSymbol());
        this.fieldBuilder.addSpinnerRow(lv, spinTreadOrSteps, this.view.getRunInput(), this.symbols.getTreadOrStepsSymbol());
        // The middle steps row comes before the winders row, and both come before the stringer
        // rows.
        this.fieldBuilder.addNumberRow(lv, R.string.number_steps_middle, this.inputs.getStepsMiddleInput(), this.symbols.getStepsMiddleSymbol());
        // The winders row pairs the spinner with its symbol view and has no input field.
        this.fieldBuilder.addSpinnerSimpleRow(lv, R.string.num_winders, spinWinders, this.symbols.getWindersSymbol());
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.stringer_width, this.view.getHeightInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.height_between_stringer_tread, this.inputs.getHeightBetweenStringerTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.tread_support_width, this.inputs.getTreadSupportWidthInput(), null, 8, null);
        this.fieldBuilder.addDegreeRow(lv, R.string.tread_support_angle, this.inputs.getTreadSupportAngleInput());
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.tread_length, this.view.getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.tread_thickness, this.view.getSlopeInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.nosing, this.view.getPitchInput(), null, 8, null);
    }

    /**
     * Follows the same row order as addFields, adding a range input from StairInputs to each value
     * row and passing 16 as the mask in place of 8. The step spinners get a range input and an
     * alternate range input in place of symbol views.
     */
    public void addFieldsWithRanges(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        lv.removeAllViews();
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.total_rise, this.view.getTotalRiseInput(), this.inputs.getTotalRiseRangeInput(), null, 16, null);
        FieldRowBuilder.addSpinnerWithUnitDefault(this.fieldBuilder, lv, spinStaircase, this.view.getOffsetInput(), this.inputs.getStaircaseRangeInput(), null, 16, null);
        this.fieldBuilder.addSpinnerFractionRow(lv, spinHeightOrSteps, this.view.getSpacerInput(), this.inputs.getHeightOrStepsRangeInput(), this.inputs.getHeightOrStepsAltRangeInput());
        this.fieldBuilder.addSpinnerFractionRow(lv, spinTreadOrSteps, this.view.getRunInput(), this.inputs.getTreadOrStepsRangeInput(), this.inputs.getTreadOrStepsAltRangeInput());
        // Middle steps becomes a fraction row that keeps its symbol view but gets no range input.
        this.fieldBuilder.addFractionRow(lv, R.string.number_steps_middle, this.inputs.getStepsMiddleInput(), this.symbols.getStepsMiddleSymbol());
        // The winders row here has no symbol view and keeps the mask of 8.
        FieldRowBuilder.addSpinnerSimpleRowDefault(this.fieldBuilder, lv, R.string.num_winders, spinWinders, null, 8, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.stringer_width, this.view.getHeightInput(), this.inputs.getStringerWidthRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.height_between_stringer_tread, this.inputs.getHeightBetweenStringerTreadInput(), this.inputs.getHeightBetweenStringerTreadRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.tread_support_width, this.inputs.getTreadSupportWidthInput(), this.inputs.getTreadSupportWidthRangeInput(), null, 16, null);
        // The angle row gets no range input and uses the mask of 8, the same as in addFields.
        FieldRowBuilder.addDegreeRowDefault(this.fieldBuilder, lv, R.string.tread_support_angle, this.inputs.getTreadSupportAngleInput(), null, 8, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.tread_length, this.view.getTreadInput(), this.inputs.getTreadLengthRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.tread_thickness, this.view.getSlopeInput(), this.inputs.getTreadThicknessRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.nosing, this.view.getPitchInput(), this.inputs.getNosingRangeInput(), null, 16, null);
    }
}
