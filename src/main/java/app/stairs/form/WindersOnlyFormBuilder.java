/*
 * Builds a winder-only stair form in a LinearLayout, as editable inputs and as a results list. The
 * layout matches the winder form with middle steps except that there is no middle step-count row,
 * so the winder row comes right after the two selector rows. Each method clears the layout and
 * appends rows through FieldRowBuilder in a fixed order. Value widgets come from InputView and
 * StairInputs, and label views from LabelViews. The output pass pairs each size value with a unit
 * or fraction widget and turns the selector rows into fraction rows.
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

public final class WindersOnlyFormBuilder {
    /**
     * Supplies most value widgets; both methods call the same getters, so matching rows bind to
     * the same source.
     */
    private final InputView view;
    /**
     * Every row in both methods is appended through this builder.
     */
    private final FieldRowBuilder inputRenderer;
    /**
     * Supplies the tread-depth and zigzag widgets and all unit, fraction and label widgets used by
     * addOutputs; its length widget is not used here.
     */
    private final StairInputs inputs;
    /**
     * Label views; only the first, second and fourth are used, and only by addInputs.
     */
    private final LabelViews symbols;

    /**
     * Keeps the four references unchanged; a null argument causes an immediate exception naming
     * the parameter.
     */
    public WindersOnlyFormBuilder(InputView mView, FieldRowBuilder inputView, StairInputs inputs, LabelViews symbolsTv) {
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
     * Rebuilds lv as the editable form. The rows are total rise, staircase spinner, two selector
     * rows, winder count, then seven size fields; all five widget arguments must be non-null.
     */
    public final void addInputs(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        Intrinsics.checkNotNullParameter(spinWinders, "spinWinders");
        // Clears old rows so that repeated builds, or a build after addOutputs, do not leave two
        // copies of the form in lv.
        lv.removeAllViews();
        // Mask 8 defaults the fourth, label argument, so the trailing null is not used and the
        // helper supplies its default label.
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.total_rise, view.getTotalRiseInput(), null, 8, null);
        FieldRowBuilder.addSpinnerRow$default(inputRenderer, lv, spinStaircase, view.getOffsetInput(), null, 8, null);
        inputRenderer.addSpinnerRow(lv, spinHeightOrSteps, view.getSpacerInput(), symbols.getFirstView());
        inputRenderer.addSpinnerRow(lv, spinTreadOrSteps, view.getRunInput(), symbols.getSecondView());
        // Winder count row directly after the selectors, with the fourth label view beside the
        // caller's spinner.
        inputRenderer.addSpinnerSimpleRow(lv, R.string.num_winders, spinWinders, symbols.getFourthView());
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.stringer_width, view.getHeightInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.tread_length, view.getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.tread_thickness, view.getSlopeInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.rise_thickness, view.getWidthInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.nosing, view.getPitchInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.tread_depth, inputs.getRunInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.tread_thickness, inputs.getZigzagThicknessInput(), null, 8, null);
    }

    /**
     * Rebuilds lv as the results form, keeping the input order; size rows gain a unit or fraction
     * widget from StairInputs.
     */
    public final void addOutputs(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        Intrinsics.checkNotNullParameter(spinWinders, "spinWinders");
        lv.removeAllViews();
        // Mask 16 defaults the fifth, label argument; the fourth is the widget paired with the
        // value.
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.total_rise, view.getTotalRiseInput(), inputs.getLandingSpinner(), null, 16, null);
        FieldRowBuilder.addSpinnerRowWithUnit$default(inputRenderer, lv, spinStaircase, view.getOffsetInput(), inputs.getPlatformSpinner(), null, 16, null);
        // Fraction row using the step spinner and title label from StairInputs in place of the
        // first symbol label.
        inputRenderer.addSpinnerFractionRow(lv, spinHeightOrSteps, view.getSpacerInput(), inputs.getStepSpinner(), inputs.getTitleLabel());
        inputRenderer.addSpinnerFractionRow(lv, spinTreadOrSteps, view.getRunInput(), inputs.getRiserSpinner(), inputs.getValueLabel());
        // Winder row without a label view: mask 8 defaults its fourth argument, unlike the
        // explicit call in addInputs.
        FieldRowBuilder.addSpinnerSimpleRow$default(inputRenderer, lv, R.string.num_winders, spinWinders, null, 8, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.stringer_width, view.getHeightInput(), inputs.getStringerWidthUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_length, view.getTreadInput(), inputs.getTreadLengthUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_thickness, view.getSlopeInput(), inputs.getTreadThicknessSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.rise_thickness, view.getWidthInput(), inputs.getNosingSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.nosing, view.getPitchInput(), inputs.getNosingUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_depth, inputs.getRunInput(), inputs.getTreadDepthSpinner(), null, 16, null);
        // The tread_thickness caption appears on two rows: this one, bound to the zigzag thickness
        // widget, and the earlier slope-input row.
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_thickness, inputs.getZigzagThicknessInput(), inputs.getTreadThickSecondSpinner(), null, 16, null);
    }
}
