/*
 * Hosts the one-stringer stair screen for the Z and C types, with or without winders. It picks
 * which input set to build from the type held in SelectedStairStore. One StraightStairsController,
 * created in onCreate, receives the panels and spinners. Buttons send taps to it for options,
 * redraw, hiding result panels and calculation, or to the base class for reset, back and the save
 * screens. A warning button is made visible and opens a fixed alert. Views come from a lazily
 * built id cache, and a precision change resets stored values and restarts the activity.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.stairs.core.ViewIds;
import app.stairs.inputs.LabelViews;
import app.stairs.inputs.UnitLabels;
import app.core.presenter.base.BaseStairPresenter;
import app.stairs.calc.panel.StraightStairsController;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.core.ui.AlertDialogFactory;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.savings.activity.StairsThreeFlightsSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import kotlin.Unit;

import java.util.HashMap;

public final class StairsOneStringer2x90Activity extends BaseStairsActivity {
    /**
     * Maps boxed view ids to views. It is built on the first getViewById call and kept for the
     * activity's life.
     */
    private HashMap viewCache;
    /**
     * Stays null until onCreate assigns it. configureByType and every listener read it after that.
     */
    private StraightStairsController onePresenter;

    /**
     * Static entry point that reaches the private dialog method. The warning listener passes the
     * activity both as the target and as the dialog's context.
     */
    public static final void showWarning(StairsOneStringer2x90Activity activity, Context context) {
        activity.showWarningDialog(context);
    }

    private final void showWarningDialog(Context context) {
        (new AlertDialogFactory(context)).createAlert(R.string.warning_title, R.string.warning_info, R.string.alert_ok).show();
    }

    // Builds the inputs for plain or winder variants of the selected stair type.
    private final void configureByType() {
        Enum selectedType = SelectedStairStore.INSTANCE.getCurrentType();
        // A type other than these four one-stringer values matches neither branch, so no input set
        // is built into the panel.
        if (selectedType == StairType.ONE_STRINGER_Z || selectedType == StairType.ONE_STRINGER_C) {
            this.setupInputs();
        } else if (selectedType == StairType.ONE_STRINGER_WINDER_Z || selectedType == StairType.ONE_STRINGER_WINDER_C) {
            this.setupWinderInputs();
        }
    }

    /**
     * Returns Unit.INSTANCE when the controller exists and null otherwise. configureByType ignores
     * the returned value.
     */
    private final Unit setupInputs() {
        StraightStairsController controller = this.onePresenter;
        Unit result;
        if (controller != null) {
            LinearLayout inputsPanel = (LinearLayout)this.getViewById(ViewIds.layoutInputsPanel);
            Spinner secondSpinner = this.getStaircaseLengthSpinner();
            Spinner firstSpinner = this.getTotalRiseOrStepsSpinner();
            Spinner thirdSpinner = this.getTreadOrStepsSpinner();
            controller.buildStairsWithoutWinders(inputsPanel, secondSpinner, firstSpinner, thirdSpinner);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }

    private final void setupWinderInputs() {
        StraightStairsController controller = this.onePresenter;
        if (controller != null) {
            LinearLayout inputsPanel = (LinearLayout)this.getViewById(ViewIds.layoutInputsPanel);
            Spinner secondSpinner = this.getStaircaseLengthSpinner();
            Spinner firstSpinner = this.getTotalRiseOrStepsSpinner();
            Spinner thirdSpinner = this.getTreadOrStepsSpinner();
            Spinner windersSpinner = this.getWindersSpinner();
            // The winder variant passes the winders spinner as a fifth argument.
            controller.buildStairsWithWinders(inputsPanel, secondSpinner, firstSpinner, thirdSpinner, windersSpinner);
        }
        // Runs after the build call, so the winders spinner is positioned only once the winder
        // inputs exist.
        BaseStairPresenter presenter = this.onePresenter;
        if (presenter != null) {
            Spinner windersSpinner = this.getWindersSpinner();
            presenter.setSpinnerIndex(windersSpinner, this.getWindersArray());
        }
    }

    private final int getWindersArray() {
        Enum selectedType = SelectedStairStore.INSTANCE.getCurrentType();
        // When called from setupWinderInputs, the type has just matched a winder value, so this
        // returns three_winders unless the store changed in between. Any other type yields
        // six_winders.
        return selectedType == StairType.ONE_STRINGER_WINDER_Z || selectedType == StairType.ONE_STRINGER_WINDER_C ? R.array.three_winders
                : R.array.six_winders;
    }

    // Resets stored values and reopens this screen.
    private final void restartActivity() {
        (new SettingsResetter()).resetSettings();
        DimensionsResetter.instance.resetDimensions();
        // A new instance repeats onCreate, so configureByType and every spinner read the values
        // just reset. Calling finish removes this instance from the back stack.
        this.startActivity(new Intent(this, StairsOneStringer2x90Activity.class));
        this.finish();
        // Runs right after startActivity and finish, so the slide animations apply to this switch.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        ((TextView)this.getViewById(ViewIds.preferredStairLabel)).setText(this.getStairTitle());
        ImageButton warningButton = (ImageButton)this.getViewById(ViewIds.btnWarning);
        // Only made visible here; onCreate attaches its click listener after setupViews returns.
        warningButton.setVisibility(View.VISIBLE);
    }

    public final StraightStairsController getPresenter() {
        return this.onePresenter;
    }

    @Override
    public void onSettingsChanged(String unit, boolean rePrecision) {
        super.onSettingsChanged(unit, rePrecision);
        // Only a precision change forces a restart. A unit change stays with the base handling.
        if (rePrecision) {
            this.restartActivity();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base_stairs);
        this.setupViews();
        // The controller must be assigned before configureByType below. Otherwise setupInputs and
        // setupWinderInputs find it null and skip their build.
        this.onePresenter = new StraightStairsController(this);
        ((ImageButton)this.getViewById(ViewIds.btnWarning)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOneStringer2x90Activity activity = StairsOneStringer2x90Activity.this;
                StairsOneStringer2x90Activity.showWarning(activity, activity);
            }
        });
        ((ImageButton)this.getViewById(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseStairPresenter presenter = StairsOneStringer2x90Activity.this.getPresenter();
                if (presenter != null) {
                    ImageButton optionButton = (ImageButton)StairsOneStringer2x90Activity.this.getViewById(ViewIds.btnOption);
                    presenter.showOptionsMenu(optionButton);
                }

            }
        });
        ((ImageButton)this.getViewById(ViewIds.btnRedraw)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseStairPresenter presenter = StairsOneStringer2x90Activity.this.getPresenter();
                if (presenter != null) {
                    presenter.requestRedraw();
                }

            }
        });
        // Runs after the option and redraw listeners but before floor rows and spinners are set.
        // It builds the plain or winder input set for the current type.
        this.configureByType();
        BaseStairPresenter presenter = this.onePresenter;
        if (presenter != null) {
            // Each link in this chain can be null: the controller, its label views and the fifth
            // view. The text from UnitLabels.getPcsLabel is set only when all three exist.
            LabelViews labelViews = presenter.getSettingsHelper();
            if (labelViews != null) {
                TextView fifthView = labelViews.getFifthView();
                if (fifthView != null) {
                    fifthView.setText(UnitLabels.getPcsLabel(this));
                }
            }
        }

        presenter = this.onePresenter;
        if (presenter != null) {
            LinearLayout floorsPanel = (LinearLayout)this.getViewById(ViewIds.layoutFloorsInputsPanel);
            presenter.fillFloorRows(floorsPanel);
        }

        presenter = this.onePresenter;
        if (presenter != null) {
            Spinner treadLevelSpinner = (Spinner)this.getViewById(ViewIds.spinTreadLevel);
            presenter.bindSpinnerWithListener(treadLevelSpinner, 0);
        }

        presenter = this.onePresenter;
        if (presenter != null) {
            Spinner secondSpinner = this.getStaircaseLengthSpinner();
            // The length, rise-or-steps and tread-or-steps spinners are set after configureByType,
            // so the spinners already handed to the controller are the ones being positioned. Each
            // uses its own array.
            presenter.setSpinnerSelection(secondSpinner, R.array.staircase_length_double);
        }

        presenter = this.onePresenter;
        if (presenter != null) {
            Spinner firstSpinner = this.getTotalRiseOrStepsSpinner();
            presenter.refreshSpinnerValues(firstSpinner);
        }

        presenter = this.onePresenter;
        if (presenter != null) {
            Spinner thirdSpinner = this.getTreadOrStepsSpinner();
            presenter.setSpinnerIndexWithInputs(thirdSpinner, R.array.tread_or_steps);
        }

        presenter = this.onePresenter;
        if (presenter != null) {
            LinearLayout floorsPanel = (LinearLayout)this.getViewById(ViewIds.layoutFloorsInputsPanel);
            // Watchers are attached last, after rows and spinners are set. refreshFloorsPanel
            // repeats only this step.
            presenter.addInputWatchers(floorsPanel);
        }

        ((ImageButton)this.getViewById(ViewIds.btnShowResults)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StraightStairsController controller = StairsOneStringer2x90Activity.this.getPresenter();
                if (controller != null) {
                    LinearLayout resultGeneral = (LinearLayout)StairsOneStringer2x90Activity.this.getViewById(ViewIds.layoutResultGeneral);
                    LinearLayout resultUpper = (LinearLayout)StairsOneStringer2x90Activity.this.getViewById(ViewIds.layoutResultUpper);
                    LinearLayout resultMiddle = (LinearLayout)StairsOneStringer2x90Activity.this.getViewById(ViewIds.layoutResultMiddle);
                    LinearLayout resultLower = (LinearLayout)StairsOneStringer2x90Activity.this.getViewById(ViewIds.layoutResultLower);
                    // All four result layouts are passed together: general, upper, middle and
                    // lower.
                    controller.hidePanels(resultGeneral, resultUpper, resultMiddle, resultLower);
                }

            }
        });
        ((Button)this.getViewById(ViewIds.btnReset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOneStringer2x90Activity.this.resetInputs();
            }
        });
        ((Button)this.getViewById(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseStairPresenter presenter = StairsOneStringer2x90Activity.this.getPresenter();
                // The calculation runs before the keyboard is hidden, with the calculate button
                // passed as the view argument.
                if (presenter != null) {
                    presenter.runCalculation();
                }

                StairsOneStringer2x90Activity activity = StairsOneStringer2x90Activity.this;
                Button calculateButton = (Button)activity.getViewById(ViewIds.btnCalculate);
                activity.hideKeyboard(calculateButton);
            }
        });
        ((ImageButton)this.getViewById(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOneStringer2x90Activity activity = StairsOneStringer2x90Activity.this;
                StraightStairsController controller = activity.getPresenter();
                // Boxed so a missing controller is passed on as null. Otherwise the flag comes
                // from isPanelsShown.
                Boolean shown;
                if (controller != null) {
                    shown = controller.isPanelsShown();
                } else {
                    shown = null;
                }

                // Save and Save As both open a StairsThreeFlightsSavingActivity instance. The
                // third argument, false here and true below, is their only difference.
                activity.openSaving(shown, new StairsThreeFlightsSavingActivity(), false);
            }
        });
        ((ImageButton)this.getViewById(ViewIds.btnSaveAs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOneStringer2x90Activity activity = StairsOneStringer2x90Activity.this;
                StraightStairsController controller = activity.getPresenter();
                Boolean shown;
                if (controller != null) {
                    shown = controller.isPanelsShown();
                } else {
                    shown = null;
                }

                activity.openSaving(shown, new StairsThreeFlightsSavingActivity(), true);
            }
        });
        ((ImageButton)this.getViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOneStringer2x90Activity.this.onBackPressed();
            }
        });
        ((ImageButton)this.getViewById(ViewIds.btnMore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                (new AlertDialogFactory(StairsOneStringer2x90Activity.this)).createAlert(R.string.under_development, R.string.gol, R.string.alert_ok).show();
            }
        });
    }

    /**
     * The body is empty and does not call super, so any handling the base class defines for window
     * detachment does not run for this screen.
     */
    @Override
    public void onDetachedFromWindow() {
    }

    // Looks up views by id, caching each result.
    public View getViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        // A stored null reads back as a miss, so an id with no view is searched again on every
        // call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void refreshFloorsPanel() {
        // After the base refresh, only the input watchers are reattached to the floor panel.
        super.refreshFloorsPanel();
        BaseStairPresenter presenter = this.onePresenter;
        if (presenter != null) {
            LinearLayout floorsPanel = (LinearLayout)this.getViewById(ViewIds.layoutFloorsInputsPanel);
            presenter.addInputWatchers(floorsPanel);
        }

    }
}
