/*
 * Builds and wires the calculator's drop-down selectors. Each setup method fills a Spinner from a
 * string-array resource, using one layout for the selected item and another for the drop-down
 * list. It then installs a listener that writes the chosen position into the shared
 * AppSettings.settings object and clears or relabels the matching input field. InputView supplies
 * the context and text fields, and LabelViews supplies the unit label views the listeners refresh.
 * The unit code read once from UnitStore decides whether the "fr" branches run; those branches
 * show or hide the fraction spinners in StairInputs and switch hints and labels between
 * whole-number and inch forms.
 */
package app.core.presenter.base;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import app.config.AppSettings;
import app.stairs.inputs.LabelViews;
import app.stairs.inputs.StairInputs;
import app.stairs.inputs.UnitLabels;
import app.storage.prefs.UnitStore;
import app.ui.contract.InputController;
import app.ui.contract.InputView;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerController {
    private final InputView view;
    private final LabelViews symbols;
    /**
     * Unit code read from UnitStore; three listeners (landing, height, items) compare it with "fr"
     * to decide whether to swap hints, labels and fraction spinners.
     */
    private final String language;

    public SpinnerController(InputView view, LabelViews symbols) {
        Intrinsics.checkNotNullParameter(view, "mView");
        Intrinsics.checkNotNullParameter(symbols, "symbolsTv");
        this.view = view;
        this.symbols = symbols;
        // Read once here, so a unit changed in UnitStore later is only seen by a newly built
        // controller.
        language = new UnitStore(view.getAppContext()).getUnit();
    }

    public final String getLanguage() {
        return language;
    }

    public final InputView getView() {
        return view;
    }

    public final LabelViews getSymbols() {
        return symbols;
    }

    /**
     * Fills the spinner from R.array.landing_spinner. On each selection it stores the index,
     * empties the width field so a value typed under the previous choice is not carried over, and
     * refreshes the third unit label from UnitLabels.getUnitForMode.
     */
    public final void setupLandingSpinner(Spinner spinner, final StairInputs inputs) {
        Intrinsics.checkNotNullParameter(spinner, "spinner");
        Intrinsics.checkNotNullParameter(inputs, "inputs");
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(),
                R.array.landing_spinner, R.layout.spinner_selected_name);
        Intrinsics.checkNotNullExpressionValue(adapter, "ArrayAdapter.createFromR…ut.spinner_selected_name)");
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_name);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view2, int pos, long id) {
                AppSettings.settings.setLandingIndex(pos);
                SpinnerController.this.getView().getWidthField().setText((CharSequence) null);
                SpinnerController.this.getSymbols().getThirdView().setText(UnitLabels.getUnitForMode(SpinnerController.this.getView().getContext()));
                if (Intrinsics.areEqual(SpinnerController.this.getLanguage(), "fr")) {
                    // Positions 0 and 1 take the whole-number form: the profile spinner is hidden,
                    // the hint is "0" and the label reads pcs. Any other position, for example 2,
                    // shows the profile spinner with an inch hint and label.
                    if (pos == 0 || pos == 1) {
                        inputs.getProfileSpinner().setVisibility(View.GONE);
                        SpinnerController.this.getView().getWidthField().setHint("0");
                        TextView unitLabel = inputs.getUnitLabel();
                        Context context = SpinnerController.this.getView().getContext();
                        unitLabel.setText(context.getString(R.string.pcs));
                    } else {
                        inputs.getProfileSpinner().setVisibility(View.VISIBLE);
                        SpinnerController.this.getView().getWidthField().setHint("0\"");
                        TextView unitLabel = inputs.getUnitLabel();
                        Context context = SpinnerController.this.getView().getContext();
                        unitLabel.setText(context.getString(R.string.inch));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Fills the spinner from the given array and picks a default selection before attaching the
     * listener. The array must be non-empty and its last entry must parse as an integer. Otherwise
     * last throws on an empty array, or parseInt throws NumberFormatException.
     */
    public final void setupWindersSpinner(Spinner spinner, int arrayWinders) {
        Intrinsics.checkNotNullParameter(spinner, "spinner");
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(),
                arrayWinders, R.layout.spin_selected_value);
        Intrinsics.checkNotNullExpressionValue(adapter, "ArrayAdapter.createFromR…yout.spin_selected_value)");
        adapter.setDropDownViewResource(R.layout.spin_drop_down_value);
        spinner.setAdapter(adapter);
        String[] winders = view.getContext().getResources().getStringArray(arrayWinders);
        int offset = 1;
        Intrinsics.checkNotNullExpressionValue(winders, "mView.getContext().resou…StringArray(arrayWinders)");
        String lastValue = kotlin.collections.ArraysKt.last(winders).toString();
        int parseInt = Integer.parseInt(lastValue);
        // The default selection counts back from the end depending on the last value
        if (parseInt == 4) {
            offset = 2;
        } else if (parseInt == 8) {
            offset = 3;
        }
        spinner.setSelection(winders.length - offset);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view2, int pos, long id) {
                // The selected item's text is parsed as the winders count, so every entry must be
                // numeric. A null adapterView becomes the string "null" and parseInt throws.
                AppSettings.settings.setWindersCount(Integer.parseInt(String.valueOf(adapterView != null ? adapterView.getItemAtPosition(pos) : null)));
                SpinnerController.this.getSymbols().getFourthView().setText(UnitLabels.getPcsLabel(SpinnerController.this.getView().getContext()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Fills the spinner from R.array.height_or_steps. Position 0 marks the height input as a step
     * count. Each selection empties the spacer field and resets the first unit label before its
     * length limit and input type are set again.
     */
    public final void setupHeightSpinner(Spinner spinner, final StairInputs inputs) {
        Intrinsics.checkNotNullParameter(spinner, "spinner");
        Intrinsics.checkNotNullParameter(inputs, "inputs");
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(),
                R.array.height_or_steps, R.layout.spinner_selected_name);
        Intrinsics.checkNotNullExpressionValue(adapter, "ArrayAdapter.createFromR…ut.spinner_selected_name)");
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_name);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view2, int pos, long id) {
                AppSettings v = AppSettings.settings;
                v.setHeightIsSteps(pos == 0);
                SpinnerController.this.getView().getSpacerInput().setText((CharSequence) null);
                SpinnerController.this.getSymbols().getFirstView().setText(UnitLabels.getDefaultUnit(SpinnerController.this.getView().getContext()));

                // Recomputed on every selection: 6 characters when AppSettings reports decimal
                // input, 2 otherwise. setFilters replaces whatever filter the spacer field had
                // before.
                int inputLength = v.useDecimalInput() ? 6 : 2;
                SpinnerController.this.getView().getSpacerInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});

                // Paired with the length limit above: the decimal-input setting picks one input
                // type, and the plain setting picks the other.
                int inputType = v.useDecimalInput() ? 8194 : 2;
                SpinnerController.this.getView().getSpacerInput().setInputType(inputType);

                if (Intrinsics.areEqual(SpinnerController.this.getLanguage(), "fr")) {
                    Spinner stepSpinner = inputs.getStepSpinner();
                    // Here position 1 is the whole-number case: the step spinner is hidden, the
                    // hint is "0" and the label reads pcs. Position 0 and any others show the step
                    // spinner with an inch hint and label.
                    if (pos == 1) {
                        stepSpinner.setVisibility(View.GONE);
                        SpinnerController.this.getView().getSpacerInput().setHint("0");
                        TextView titleLabel = inputs.getTitleLabel();
                        Context context = SpinnerController.this.getView().getContext();
                        titleLabel.setText(context.getString(R.string.pcs));
                    } else {
                        stepSpinner.setVisibility(View.VISIBLE);
                        SpinnerController.this.getView().getSpacerInput().setHint("0\"");
                        TextView titleLabel = inputs.getTitleLabel();
                        Context context = SpinnerController.this.getView().getContext();
                        titleLabel.setText(context.getString(R.string.inch));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Fills the spinner from the given array. Each selection stores the index, sets the
     * standard-mode flag only for position 0, and empties the offset field so a value from the
     * previous mode is dropped.
     */
    public final void setupModeSpinner(Spinner spinner, int arrayModes) {
        Intrinsics.checkNotNullParameter(spinner, "spinner");
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(),
                arrayModes, R.layout.spinner_selected_name);
        Intrinsics.checkNotNullExpressionValue(adapter, "ArrayAdapter.createFromR…ut.spinner_selected_name)");
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_name);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view2, int pos, long id) {
                AppSettings v = AppSettings.settings;
                v.setModeIndex(pos);
                v.setModeIsStandard(pos == 0);
                SpinnerController.this.getView().getOffsetInput().setText((CharSequence) null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Fills the spinner from R.array.dropTreadLevel and preselects selectedLevel before the
     * listener is attached. Each selection updates settings and the height label, runs a validated
     * calculation, and then schedules a reset of drawAndCalculate.
     */
    public final void setupTreadLevelSpinner(Spinner spinner, int selectedLevel, StairInputs inputs, InputController drawAndCalculate) {
        Intrinsics.checkNotNullParameter(spinner, "spinner");
        Intrinsics.checkNotNullParameter(inputs, "inputs");
        Intrinsics.checkNotNullParameter(drawAndCalculate, "drawAndCalculate");
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(),
                R.array.dropTreadLevel, R.layout.spinner_selected_name);
        Intrinsics.checkNotNullExpressionValue(adapter, "ArrayAdapter.createFromR…ut.spinner_selected_name)");
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_name);
        spinner.setAdapter(adapter);
        spinner.setSelection(selectedLevel);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view2, int pos, long id) {
                AppSettings v = AppSettings.settings;
                // Position 1 is treated as the upper level, and every other position as not upper.
                v.setUpperLevel(pos == 1);
                TextView levelLabel = SpinnerController.this.getView().getHeightLabel();
                // Throws if the callback arrives without an adapter view, because the item text is
                // read from it just below.
                Intrinsics.checkNotNull(adapterView);
                levelLabel.setText(adapterView.getItemAtPosition(pos).toString());
                // The tread level name is taken back from the label just set, so it always equals
                // the selected item's text.
                v.setTreadLevelName(SpinnerController.this.getView().getHeightLabel().getText().toString());
                // The reset is posted 100 ms later, so it runs after the runIfValid call below
                // rather than before it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        drawAndCalculate.reset();
                    }
                }, 100L);
                new CalculationRunner(SpinnerController.this.getView()).runIfValid(inputs, drawAndCalculate);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Fills the spinner from the given array. The last entry is the special case: it gets a
     * 6-character limit, the other input type, an inch hint and the riser spinner. Every other
     * entry gets the 2-character whole-number setup.
     */
    public final void setupItemsSpinner(Spinner spinner, int arrayItems, StairInputs inputs) {
        Intrinsics.checkNotNullParameter(spinner, "spinner");
        Intrinsics.checkNotNullParameter(inputs, "inputs");
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(),
                arrayItems, R.layout.spinner_selected_name);
        Intrinsics.checkNotNullExpressionValue(adapter, "ArrayAdapter.createFromR…ut.spinner_selected_name)");
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_name);
        spinner.setAdapter(adapter);
        String[] stringArray = view.getContext().getResources().getStringArray(arrayItems);
        Intrinsics.checkNotNullExpressionValue(stringArray, "mView.getContext().resou…etStringArray(arrayItems)");
        // Last valid index, not the length. For a 4-entry array this is 3, and only position 3
        // counts as the last item. An empty array would give -1, so no position would match.
        int itemsLength = kotlin.collections.ArraysKt.getLastIndex(stringArray);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view2, int pos, long id) {
                AppSettings v = AppSettings.settings;
                v.setItemsIndex(pos);
                SpinnerController.this.getView().getRunInput().setText((CharSequence) null);
                // Receives the last index of the array, not the selected position, so the label
                // depends only on which array was loaded.
                SpinnerController.this.getSymbols().getSecondView().setText(UnitLabels.getUnitForType(SpinnerController.this.getView().getContext(), itemsLength));

                // Reads back the index stored a few lines above, so this equals comparing pos with
                // the last index.
                int inputLength = v.getItemsIndex() == itemsLength ? 6 : 2;
                SpinnerController.this.getView().getRunInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});

                int inputType = v.getItemsIndex() == itemsLength ? 8194 : 2;
                SpinnerController.this.getView().getRunInput().setInputType(inputType);
                if (Intrinsics.areEqual(SpinnerController.this.getLanguage(), "fr")) {
                    if (pos == itemsLength) {
                        inputs.getRiserSpinner().setVisibility(View.VISIBLE);
                        SpinnerController.this.getView().getRunInput().setHint("0\"");
                        TextView valueLabel = inputs.getValueLabel();
                        Context context = SpinnerController.this.getView().getContext();
                        valueLabel.setText(context.getString(R.string.inch));
                    } else {
                        inputs.getRiserSpinner().setVisibility(View.GONE);
                        SpinnerController.this.getView().getRunInput().setHint("0");
                        TextView valueLabel = inputs.getValueLabel();
                        Context context = SpinnerController.this.getView().getContext();
                        valueLabel.setText(context.getString(R.string.pcs));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Fills the spinner from the given array. The option is enabled only at position 0, and each
     * selection empties the riser field.
     */
    public final void setupOptionSpinner(Spinner spinner, int arrayOptions) {
        Intrinsics.checkNotNullParameter(spinner, "spinner");
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(),
                arrayOptions, R.layout.spinner_selected_name);
        Intrinsics.checkNotNullExpressionValue(adapter, "ArrayAdapter.createFromR…ut.spinner_selected_name)");
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_name);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view2, int pos, long id) {
                AppSettings.settings.setOptionEnabled(pos == 0);
                SpinnerController.this.getView().getRiserInput().setText((CharSequence) null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
