/*
 * Builds the landing-stair form inside a LinearLayout, once as editable inputs and once as a
 * results list. Each method first empties the layout, then appends rows in a fixed order through
 * the shared FieldRowBuilder, binding each row to a widget from InputView or StairInputs. In the
 * output pass most value rows also get a second widget from StairInputs, and the two selector rows
 * become fraction rows. A landing-width row is added only while StairTypeChecks reports a U-shaped
 * type at call time, so the form must be rebuilt after that type changes.
 */
package app.stairs.form;

import android.widget.LinearLayout;
import android.widget.Spinner;

import app.stairs.inputs.LabelViews;
import app.stairs.inputs.StairInputs;
import app.stairs.types.StairTypeChecks;
import app.ui.FieldRowBuilder;
import app.ui.contract.InputView;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

public final class LandingFormBuilder {
    /**
     * Supplies most of the bound value widgets; addInputs and addOutputs call the same getters for
     * matching rows.
     */
    private final InputView view;
    /**
     * Every row in both methods is appended through this builder.
     */
    private final FieldRowBuilder inputRenderer;
    /**
     * Supplies the remaining value widgets and, for addOutputs, the unit, fraction and label
     * widgets paired with each value.
     */
    private final StairInputs inputs;
    /**
     * Label views used only by the input-side selector rows: the first and second views sit beside
     * the two selector spinners.
     */
    private final LabelViews symbols;

    /**
     * Stores the four collaborators as given and does no other setup; a null argument is rejected
     * at once with an exception naming the parameter.
     */
    public LandingFormBuilder(InputView mView, FieldRowBuilder inputView, StairInputs inputs, LabelViews symbolsTv) {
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
     * Rebuilds lv as the editable form. In call order the rows are total rise, staircase spinner,
     * the two selector rows, the landing width when the type is U-shaped, then space between
     * flights and seven size fields; for other types the form has one row fewer.
     */
    public final void addInputs(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        // Clears earlier rows so that a repeated call, or a switch from the results layout, does
        // not stack a second copy; every call below appends.
        lv.removeAllViews();
        // Default-argument form of addNumberRow: mask 8 marks the fourth, label argument as
        // defaulted, so the null beside it is ignored and the helper picks its own default label.
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.total_rise, view.getTotalRiseInput(), null, 8, null);
        FieldRowBuilder.addSpinnerRow$default(inputRenderer, lv, spinStaircase, view.getOffsetInput(), null, 8, null);
        // Explicit overload, used where a symbol label view must sit beside the spinner; the next
        // row takes the second label view.
        inputRenderer.addSpinnerRow(lv, spinHeightOrSteps, view.getSpacerInput(), symbols.getFirstView());
        inputRenderer.addSpinnerRow(lv, spinTreadOrSteps, view.getRunInput(), symbols.getSecondView());
        // Reads shared static state at build time; if the stair type changes later, this row stays
        // present or absent until addInputs runs again.
        if (StairTypeChecks.isUShapedType()) {
            FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.landing_width, view.getDiameterInput(), null, 8, null);
        }
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.space_between_flights, inputs.getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.stringer_width, view.getHeightInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.tread_length, view.getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.tread_thickness, view.getSlopeInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.rise_thickness, view.getWidthInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.nosing, view.getPitchInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.tread_depth, inputs.getRunInput(), null, 8, null);
        // The tread_thickness caption is used again here, this time for the zigzag thickness
        // widget, so two rows carry the same text.
        FieldRowBuilder.addNumberRow$default(inputRenderer, lv, R.string.tread_thickness, inputs.getZigzagThicknessInput(), null, 8, null);
    }

    /**
     * Rebuilds lv as the results form with the same row order and value bindings as addInputs, but
     * each value row also carries a second widget from StairInputs.
     */
    public final void addOutputs(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        lv.removeAllViews();
        // Mask 16 defaults the fifth, trailing label argument; the fourth argument is the widget
        // shown next to the value.
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.total_rise, view.getTotalRiseInput(), inputs.getLandingSpinner(), null, 16, null);
        FieldRowBuilder.addSpinnerRowWithUnit$default(inputRenderer, lv, spinStaircase, view.getOffsetInput(), inputs.getPlatformSpinner(), null, 16, null);
        // Fraction row: the step spinner and title label from StairInputs take the place of the
        // symbol label used in addInputs.
        inputRenderer.addSpinnerFractionRow(lv, spinHeightOrSteps, view.getSpacerInput(), inputs.getStepSpinner(), inputs.getTitleLabel());
        inputRenderer.addSpinnerFractionRow(lv, spinTreadOrSteps, view.getRunInput(), inputs.getRiserSpinner(), inputs.getValueLabel());
        // Checked again independently, so if the type changed between the two builds, the results
        // list can gain or lose this row relative to the input list.
        if (StairTypeChecks.isUShapedType()) {
            FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.landing_width, view.getDiameterInput(), inputs.getLandingWidthFraction(), null, 16, null);
        }
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.space_between_flights, inputs.getTreadInput(), inputs.getShapeSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.stringer_width, view.getHeightInput(), inputs.getStringerWidthUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_length, view.getTreadInput(), inputs.getTreadLengthUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_thickness, view.getSlopeInput(), inputs.getTreadThicknessSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.rise_thickness, view.getWidthInput(), inputs.getNosingSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.nosing, view.getPitchInput(), inputs.getNosingUnit(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_depth, inputs.getRunInput(), inputs.getTreadDepthSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(inputRenderer, lv, R.string.tread_thickness, inputs.getZigzagThicknessInput(), inputs.getTreadThickSecondSpinner(), null, 16, null);
    }
}
