/*
 * Fills a LinearLayout with the input rows for a landing stair, in one of two layouts. addFields
 * builds plain value rows, and addFieldsWithRanges builds the same rows with a range input beside
 * each value. Each method first clears the container and then adds rows top to bottom in call
 * order, so the screen order follows the code. Value inputs come from the InputView and
 * StairInputs, symbol views come from LabelViews, and every row is built by the shared
 * FieldRowBuilder.
 */
package app.ui.stairs.fields;

import android.widget.LinearLayout;
import android.widget.Spinner;

import app.stairs.inputs.LabelViews;
import app.stairs.inputs.StairInputs;
import app.stairs.types.StairTypeChecks;
import app.ui.FieldRowBuilder;
import app.ui.contract.InputView;

import com.brivetor.prostairscalculator.R;

public final class LandingStairFields {
    /**
     * The four collaborators are set once in the constructor and shared by both layout methods.
     * The class keeps no other state, so the rows depend only on them and on the spinners passed
     * in.
     */
    private final InputView view;
    private final FieldRowBuilder fieldBuilder;
    private final StairInputs inputs;
    private final LabelViews symbols;

    public LandingStairFields(InputView mView, FieldRowBuilder inputView, StairInputs inputs, LabelViews symbolsTv) {
        this.view = mView;
        this.fieldBuilder = inputView;
        this.inputs = inputs;
        this.symbols = symbolsTv;
    }

    /**
     * The caller owns the three spinners, which are placed here with the offset, spacer and run
     * inputs beside them. Each label comes from a string resource and each input from a getter, so
     * a label and its input are paired only by their place in the call; for example, the stringer
     * width label goes with the view's height input.
     */
    public void addFields(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        // Clearing first stops repeated calls, such as a switch between the two layouts, from
        // stacking a second set of rows under the first.
        lv.removeAllViews();
        // The trailing mask and null arguments make the callee use its default parameters.
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.total_rise, this.view.getTotalRiseInput(), null, 8, null);
        FieldRowBuilder.addSpinnerRowDefault(this.fieldBuilder, lv, spinStaircase, this.view.getOffsetInput(), null, 8, null);
        this.fieldBuilder.addSpinnerRow(lv, spinHeightOrSteps, this.view.getSpacerInput(), this.symbols.getHeightOrStepsSymbol());
        this.fieldBuilder.addSpinnerRow(lv, spinTreadOrSteps, this.view.getRunInput(), this.symbols.getTreadOrStepsSymbol());
        // The stair type is read when the rows are built, so the landing width row appears only if
        // the type was U-shaped at that moment. A later change of type needs another call to show
        // or hide the row.
        if (StairTypeChecks.isUShapedType()) {
            FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.landing_width, this.view.getDiameterInput(), null, 8, null);
        }
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.stringer_width, this.view.getHeightInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.height_between_stringer_tread, this.inputs.getHeightBetweenStringerTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.tread_support_width, this.inputs.getTreadSupportWidthInput(), null, 8, null);
        // The angle row uses the dedicated degree builder and not the number-row helper.
        this.fieldBuilder.addDegreeRow(lv, R.string.tread_support_angle, this.inputs.getTreadSupportAngleInput());
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.tread_length, this.view.getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.tread_thickness, this.view.getSlopeInput(), null, 8, null);
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.nosing, this.view.getPitchInput(), null, 8, null);
        // Space between flights is the last row, and of these four layout classes only the landing
        // one has it.
        FieldRowBuilder.addNumberRowDefault(this.fieldBuilder, lv, R.string.space_between_flights, this.inputs.getSpaceBetweenFlightsInput(), null, 8, null);
    }

    /**
     * Builds the same rows in the same order as addFields, including the U-shaped check, but pairs
     * each value with its range input from StairInputs and passes 16 as the mask in place of 8.
     * The height-or-steps and tread-or-steps spinners get a range input and an alternate range
     * input in place of a symbol view.
     */
    public void addFieldsWithRanges(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        lv.removeAllViews();
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.total_rise, this.view.getTotalRiseInput(), this.inputs.getTotalRiseRangeInput(), null, 16, null);
        FieldRowBuilder.addSpinnerWithUnitDefault(this.fieldBuilder, lv, spinStaircase, this.view.getOffsetInput(), this.inputs.getStaircaseRangeInput(), null, 16, null);
        this.fieldBuilder.addSpinnerFractionRow(lv, spinHeightOrSteps, this.view.getSpacerInput(), this.inputs.getHeightOrStepsRangeInput(), this.inputs.getHeightOrStepsAltRangeInput());
        this.fieldBuilder.addSpinnerFractionRow(lv, spinTreadOrSteps, this.view.getRunInput(), this.inputs.getTreadOrStepsRangeInput(), this.inputs.getTreadOrStepsAltRangeInput());
        if (StairTypeChecks.isUShapedType()) {
            FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.landing_width, this.view.getDiameterInput(), this.inputs.getLandingWidthRangeInput(), null, 16, null);
        }
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.stringer_width, this.view.getHeightInput(), this.inputs.getStringerWidthRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.height_between_stringer_tread, this.inputs.getHeightBetweenStringerTreadInput(), this.inputs.getHeightBetweenStringerTreadRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.tread_support_width, this.inputs.getTreadSupportWidthInput(), this.inputs.getTreadSupportWidthRangeInput(), null, 16, null);
        // The angle row gets no range input here and keeps the same mask of 8 as the plain layout.
        FieldRowBuilder.addDegreeRowDefault(this.fieldBuilder, lv, R.string.tread_support_angle, this.inputs.getTreadSupportAngleInput(), null, 8, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.tread_length, this.view.getTreadInput(), this.inputs.getTreadLengthRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.tread_thickness, this.view.getSlopeInput(), this.inputs.getTreadThicknessRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.nosing, this.view.getPitchInput(), this.inputs.getNosingRangeInput(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnitDefault(this.fieldBuilder, lv, R.string.space_between_flights, this.inputs.getSpaceBetweenFlightsInput(), this.inputs.getSpaceBetweenFlightsRangeInput(), null, 16, null);
    }
}
