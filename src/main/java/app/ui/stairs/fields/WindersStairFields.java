/*
 * Fills a LinearLayout with the input rows for a stair with winders, either as plain value rows
 * or, through addFieldsWithRanges, as value rows with range inputs. Each method clears the
 * container and adds rows in call order. Inputs come from the InputView and StairInputs, symbol
 * views from LabelViews, and every row is built by the shared FieldRowBuilder. There are no
 * conditional rows, so each call to a given method produces the same set of rows.
 */
package app.ui.stairs.fields;

import android.widget.LinearLayout;
import android.widget.Spinner;

import app.stairs.inputs.LabelViews;
import app.stairs.inputs.StairInputs;
import app.ui.FieldRowBuilder;
import app.ui.contract.InputView;

import com.brivetor.prostairscalculator.R;

public final class WindersStairFields {
    /**
     * These are set once in the constructor and are read by both layout methods, which hold no
     * state between calls.
     */
    private final InputView view;
    private final FieldRowBuilder fieldBuilder;
    private final StairInputs inputs;
    private final LabelViews symbols;

    public WindersStairFields(InputView mView, FieldRowBuilder inputView, StairInputs inputs, LabelViews symbolsTv) {
        this.view = mView;
        this.fieldBuilder = inputView;
        this.inputs = inputs;
        this.symbols = symbolsTv;
    }

    /**
     * Takes a fourth spinner for the number of winders, which is placed right after the two step
     * spinners. The remaining rows keep the landing layout's order but have no landing width or
     * space between flights rows.
     */
    public void addFields(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        // Without this clear, a rebuild would append a second copy of every row.
        lv.removeAllViews();
        // The trailing mask and null arguments make the callee use its default parameters.
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.total_rise, this.view.getTotalRiseInput(), null, 8, null);
        FieldRowBuilder.addSpinnerRowDefault(this.fieldBuilder, lv, spinStaircase, this.view.getOffsetInput(), null, 8, null);
        this.fieldBuilder.addSpinnerRow(lv, spinHeightOrSteps, this.view.getSpacerInput(), this.symbols.getHeightOrStepsSymbol());
        this.fieldBuilder.addSpinnerRow(lv, spinTreadOrSteps, this.view.getRunInput(), this.symbols.getTreadOrStepsSymbol());
        // The winders row takes its label from a string resource and shows the winders symbol view
        // next to the spinner. No input field is passed for it.
        this.fieldBuilder.addSpinnerSimpleRow(lv, R.string.num_winders, spinWinders, this.symbols.getWindersSymbol());
        // The stringer width, tread thickness and nosing labels are bound to the view's height,
        // slope and pitch inputs. Swapping a getter here changes which value that label edits.
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.stringer_width, this.view.getHeightInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.height_between_stringer_tread, this.inputs.getHeightBetweenStringerTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.tread_support_width, this.inputs.getTreadSupportWidthInput(), null, 8, null);
        this.fieldBuilder.addDegreeRow(lv, R.string.tread_support_angle, this.inputs.getTreadSupportAngleInput());
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.tread_length, this.view.getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.tread_thickness, this.view.getSlopeInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.nosing, this.view.getPitchInput(), null, 8, null);
    }

    /**
     * Mirrors addFields row for row, but adds a range input from StairInputs to each value row and
     * passes 16 as the mask in place of 8. The two step spinners get a range input and an
     * alternate range input in place of their symbol views.
     */
    public void addFieldsWithRanges(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        lv.removeAllViews();
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.total_rise, this.view.getTotalRiseInput(), this.inputs.getTotalRiseRangeInput(), null, 16, null);
        FieldRowBuilder.addSpinnerWithUnitDefault(this.fieldBuilder, lv, spinStaircase, this.view.getOffsetInput(), this.inputs.getStaircaseRangeInput(), null, 16, null);
        this.fieldBuilder.addSpinnerFractionRow(lv, spinHeightOrSteps, this.view.getSpacerInput(), this.inputs.getHeightOrStepsRangeInput(), this.inputs.getHeightOrStepsAltRangeInput());
        this.fieldBuilder.addSpinnerFractionRow(lv, spinTreadOrSteps, this.view.getRunInput(), this.inputs.getTreadOrStepsRangeInput(), this.inputs.getTreadOrStepsAltRangeInput());
        // Here the winders row gets no symbol view and no range input, and it keeps the mask of 8.
        // It is the only spinner row in this layout placed without a companion input.
        FieldRowBuilder.addSpinnerSimpleRowDefault(this.fieldBuilder, lv, R.string.num_winders, spinWinders, null, 8, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.stringer_width, this.view.getHeightInput(), this.inputs.getStringerWidthRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.height_between_stringer_tread, this.inputs.getHeightBetweenStringerTreadInput(), this.inputs.getHeightBetweenStringerTreadRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.tread_support_width, this.inputs.getTreadSupportWidthInput(), this.inputs.getTreadSupportWidthRangeInput(), null, 16, null);
        // Like the winders row, the angle row gets no range input and uses the mask of 8.
        FieldRowBuilder.addDegreeRowDefault(this.fieldBuilder, lv, R.string.tread_support_angle, this.inputs.getTreadSupportAngleInput(), null, 8, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.tread_length, this.view.getTreadInput(), this.inputs.getTreadLengthRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.tread_thickness, this.view.getSlopeInput(), this.inputs.getTreadThicknessRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.nosing, this.view.getPitchInput(), this.inputs.getNosingRangeInput(), null, 16, null);
    }
}
