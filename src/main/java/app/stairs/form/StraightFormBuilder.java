/*
 * Lays out the straight-stair form in a LinearLayout, either as editable inputs or as a results
 * list. Each method clears the layout and appends a fixed sequence of rows through
 * FieldRowBuilder, taking value widgets from InputView and StairInputs and label views from
 * LabelViews. No row depends on a condition. A middle step-count row always follows the two
 * selector rows, and in the output pass each measurement row is paired with a unit or fraction
 * widget from StairInputs.
 */
package app.stairs.form;

import android.widget.LinearLayout;
import android.widget.Spinner;

import app.stairs.inputs.LabelViews;
import app.stairs.inputs.StairInputs;
import app.ui.FieldRowBuilder;
import app.ui.contract.InputView;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

public final class StraightFormBuilder {
    /**
     * Supplies the shared value widgets; both methods call the same getters, so each row is bound
     * to the same source in either form.
     */
    private final InputView view;
    /**
     * Every row in both methods is appended through this builder.
     */
    private final FieldRowBuilder inputRenderer;
    /**
     * Supplies the middle step count, the tread-depth and zigzag widgets, and the unit and
     * fraction widgets used by addOutputs.
     */
    private final StairInputs inputs;
    /**
     * Label views; the first, second and fifth are placed beside specific rows.
     */
    private final LabelViews symbols;

    /**
     * Keeps the four references as given; a null argument fails at once with an exception naming
     * the parameter.
     */
    public StraightFormBuilder(InputView mView, FieldRowBuilder inputView, StairInputs inputs, LabelViews symbolsTv) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        Intrinsics.checkNotNullParameter(inputView, "inputView");
        Intrinsics.checkNotNullParameter(inputs, "inputs");
        Intrinsics.checkNotNullParameter(symbolsTv, "symbolsTv");
        view = mView;
        inputRenderer = inputView;
        this.inputs = inputs;
        symbols = symbolsTv;
    }

    /**
     * Rebuilds lv as the editable form: total rise, staircase spinner, two selector rows, middle
     * step count, then seven size fields, in exactly that order on screen.
     */
    public final void addInputs(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        // Removes old rows first so that calling this again, or after addOutputs, leaves a single
        // copy of the form.
        lv.removeAllViews();
        // Mask 8 marks the fourth, label argument as defaulted, so the trailing null is not used
        // and the helper applies its default label.
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.total_rise, view.getTotalRiseInput(), null, 8, null);
        FieldRowBuilder.addSpinnerRow$default(inputRenderer, lv, spinStaircase, view.getOffsetInput(), null, 8, null);
        inputRenderer.addSpinnerRow(lv, spinHeightOrSteps, view.getSpacerInput(), symbols.getFirstView());
        inputRenderer.addSpinnerRow(lv, spinTreadOrSteps, view.getRunInput(), symbols.getSecondView());
        // Explicit overload with the fifth label view; the middle step count is read from the
        // StairInputs length widget rather than from InputView.
        inputRenderer.addNumberRow(lv, R.string.number_steps_middle, inputs.getLengthInput(), symbols.getFifthView());
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.stringer_width, view.getHeightInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.tread_length, view.getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.tread_thickness, view.getSlopeInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.rise_thickness, view.getWidthInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.nosing, view.getPitchInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.tread_depth, inputs.getRunInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.tread_thickness, inputs.getZigzagThicknessInput(), null, 8, null);
    }

    /**
     * Rebuilds lv as the results form in the same order as addInputs; value rows gain a unit or
     * fraction widget, and the selector rows become fraction rows.
     */
    public final void addOutputs(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        lv.removeAllViews();
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.total_rise, view.getTotalRiseInput(), inputs.getLandingSpinner(), null, 16, null);
        FieldRowBuilder.addSpinnerRowWithUnit$default(inputRenderer, lv, spinStaircase, view.getOffsetInput(), inputs.getPlatformSpinner(), null, 16, null);
        // Fraction row pairing the selector with the step spinner and title label, where addInputs
        // used the first symbol label.
        inputRenderer.addSpinnerFractionRow(lv, spinHeightOrSteps, view.getSpacerInput(), inputs.getStepSpinner(), inputs.getTitleLabel());
        inputRenderer.addSpinnerFractionRow(lv, spinTreadOrSteps, view.getRunInput(), inputs.getRiserSpinner(), inputs.getValueLabel());
        // Output form of the middle step row: it keeps the fifth label view and, unlike the rows
        // after it, is given no unit widget.
        inputRenderer.addOutputNumberRow(lv, R.string.number_steps_middle, inputs.getLengthInput(), symbols.getFifthView());
        // Mask 16 defaults the fifth, label argument; the fourth is the unit widget paired with
        // the value.
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.stringer_width, view.getHeightInput(), inputs.getStringerWidthUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_length, view.getTreadInput(), inputs.getTreadLengthUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_thickness, view.getSlopeInput(), inputs.getTreadThicknessSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.rise_thickness, view.getWidthInput(), inputs.getNosingSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.nosing, view.getPitchInput(), inputs.getNosingUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_depth, inputs.getRunInput(), inputs.getTreadDepthSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_thickness, inputs.getZigzagThicknessInput(), inputs.getTreadThickSecondSpinner(), null, 16, null);
    }
}
