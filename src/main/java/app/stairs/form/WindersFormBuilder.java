/*
 * Builds the winder-stair form in a LinearLayout, as editable inputs and as a results list. Both
 * methods take a fifth spinner for the winder count in addition to the staircase and selector
 * spinners. They clear the layout and append rows in a fixed order through FieldRowBuilder: total
 * rise, staircase, the two selectors, middle step count, winder count, then seven size fields. The
 * output pass pairs each size value with a unit or fraction widget from StairInputs and drops the
 * label view from the winder row.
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

public final class WindersFormBuilder {
    /**
     * Supplies most value widgets; the same getters are used by both methods, so matching rows
     * bind to the same source.
     */
    private final InputView view;
    /**
     * All rows in both methods are appended through this builder.
     */
    private final FieldRowBuilder inputRenderer;
    /**
     * Supplies the middle step count, the tread-depth and zigzag widgets, and the unit, fraction
     * and label widgets used by addOutputs.
     */
    private final StairInputs inputs;
    /**
     * Label views; addInputs uses the first, second, fourth and fifth, while addOutputs uses only
     * the fifth.
     */
    private final LabelViews symbols;

    /**
     * Stores the collaborators as given; passing null for any of them throws at once with the
     * parameter's name.
     */
    public WindersFormBuilder(InputView mView, FieldRowBuilder inputView, StairInputs inputs, LabelViews symbolsTv) {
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
     * Rebuilds lv as the editable form; all five arguments must be non-null, including the winder
     * spinner, which only this method and addOutputs take.
     */
    public final void addInputs(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        Intrinsics.checkNotNullParameter(spinWinders, "spinWinders");
        // Clearing first keeps a second call, or a call after addOutputs, from appending a
        // duplicate set of rows.
        lv.removeAllViews();
        // Mask 8 marks the fourth, label argument as defaulted, so the null beside it is ignored
        // and the helper's default label applies.
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.total_rise, view.getTotalRiseInput(), null, 8, null);
        FieldRowBuilder.addSpinnerRow$default(inputRenderer, lv, spinStaircase, view.getOffsetInput(), null, 8, null);
        inputRenderer.addSpinnerRow(lv, spinHeightOrSteps, view.getSpacerInput(), symbols.getFirstView());
        inputRenderer.addSpinnerRow(lv, spinTreadOrSteps, view.getRunInput(), symbols.getSecondView());
        // Middle step count from the StairInputs length widget, labelled with the fifth view; it
        // precedes the winder row.
        inputRenderer.addNumberRow(lv, R.string.number_steps_middle, inputs.getLengthInput(), symbols.getFifthView());
        // Winder count row built from the caller's spinner, with the fourth label view beside it.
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
     * Rebuilds lv as the results form with the same row order as addInputs; value rows gain a
     * second widget, and the selector rows become fraction rows.
     */
    public final void addOutputs(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        Intrinsics.checkNotNullParameter(spinWinders, "spinWinders");
        lv.removeAllViews();
        // Mask 16 defaults the fifth, trailing label argument; the fourth is the paired unit
        // widget from StairInputs.
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.total_rise, view.getTotalRiseInput(), inputs.getLandingSpinner(), null, 16, null);
        FieldRowBuilder.addSpinnerRowWithUnit$default(inputRenderer, lv, spinStaircase, view.getOffsetInput(), inputs.getPlatformSpinner(), null, 16, null);
        inputRenderer.addSpinnerFractionRow(lv, spinHeightOrSteps, view.getSpacerInput(), inputs.getStepSpinner(), inputs.getTitleLabel());
        inputRenderer.addSpinnerFractionRow(lv, spinTreadOrSteps, view.getRunInput(), inputs.getRiserSpinner(), inputs.getValueLabel());
        // Results form of the middle step row, keeping the fifth label view but with no unit
        // widget.
        inputRenderer.addOutputNumberRow(lv, R.string.number_steps_middle, inputs.getLengthInput(), symbols.getFifthView());
        // Same winder row as in addInputs, but mask 8 defaults its label argument, so the fourth
        // label view is not shown here.
        FieldRowBuilder.addSpinnerSimpleRow$default(inputRenderer, lv, R.string.num_winders, spinWinders, null, 8, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.stringer_width, view.getHeightInput(), inputs.getStringerWidthUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_length, view.getTreadInput(), inputs.getTreadLengthUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_thickness, view.getSlopeInput(), inputs.getTreadThicknessSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.rise_thickness, view.getWidthInput(), inputs.getNosingSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.nosing, view.getPitchInput(), inputs.getNosingUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_depth, inputs.getRunInput(), inputs.getTreadDepthSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_thickness, inputs.getZigzagThicknessInput(), inputs.getTreadThickSecondSpinner(), null, 16, null);
    }
}
