/*
 * Drives the screen for single-stringer staircases with one turn: the plain L and U types and the
 * winder L and U types read from SelectedStairStore. onCreate creates a TurningStairsController
 * and builds input rows by type, adding a winders spinner only for winder types. It then fills
 * floor rows, sets spinner selections and attaches watchers. For the plain types only, it also
 * adds landing spinners limited by maxSteps. Results span general, upper and lower panels, views
 * come from a lazily built id cache, and a real settings change resets settings and dimensions and
 * relaunches the screen.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.stairs.core.ViewIds;
import app.core.ui.AlertDialogFactory;
import app.core.presenter.base.BaseStairPresenter;
import app.stairs.calc.panel.TurningStairsController;
import app.stairs.types.StairTypeChecks;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.savings.activity.StairsWithTurnSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import kotlin.Unit;

import java.util.HashMap;

public final class StairsOneStringerOneTurnActivity extends BaseStairsActivity {
    /**
     * Assigned in onCreate; the setup steps and most handlers test it for null before use.
     */
    private TurningStairsController presenter;
    /**
     * Raw map from the boxed view id to the View found for it, created on first use.
     */
    private HashMap viewCache;
    /**
     * Computed once when the activity instance is built, before onCreate: 12 when StairTypeChecks
     * reports a U-shaped type, 11 otherwise. refreshFloorsPanel reuses this value without checking
     * the type again.
     */
    private final int maxSteps = StairTypeChecks.isUShapedType() ? 12 : 11;

    /**
     * Any type other than the four one-stringer turn types matches neither branch, and no input
     * rows are built.
     */
    private final void setupByType() {
        Enum type = SelectedStairStore.INSTANCE.getCurrentType();
        if (type == StairType.ONE_STRINGER_L || type == StairType.ONE_STRINGER_U) {
            this.setupOneStringerInputs();
        } else if (type == StairType.ONE_STRINGER_WINDER_L || type == StairType.ONE_STRINGER_WINDER_U) {
            this.setupWinderInputs();
        }

    }

    /**
     * Returns Unit.INSTANCE after building the rows, or null when the controller is absent;
     * setupByType ignores the result.
     */
    private final Unit setupOneStringerInputs() {
        TurningStairsController controller = this.presenter;
        Unit result = null;
        if (controller != null) {
            LinearLayout layout = (LinearLayout)this.findViewCached(ViewIds.layoutInputsPanel);
            Spinner levelSpinner = this.getStaircaseLengthSpinner();
            Spinner lengthSpinner = this.getTotalRiseOrStepsSpinner();
            Spinner stepsSpinner = this.getTreadOrStepsSpinner();
            controller.buildStairsWithoutWinders(layout, levelSpinner, lengthSpinner, stepsSpinner);
            result = Unit.INSTANCE;
        }

        return result;
    }

    /**
     * Builds the rows with the extra winders spinner, then sets that spinner's index from the
     * winder array chosen by type.
     */
    private final void setupWinderInputs() {
        TurningStairsController controller = this.presenter;
        if (controller != null) {
            LinearLayout layout = (LinearLayout)this.findViewCached(ViewIds.layoutInputsPanel);
            Spinner levelSpinner = this.getStaircaseLengthSpinner();
            Spinner lengthSpinner = this.getTotalRiseOrStepsSpinner();
            Spinner stepsSpinner = this.getTreadOrStepsSpinner();
            Spinner windersSpinner = this.getWindersSpinner();
            controller.buildStairsWithWinders(layout, levelSpinner, lengthSpinner, stepsSpinner, windersSpinner);
        }

        BaseStairPresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            Spinner windersSpinner = this.getWindersSpinner();
            basePresenter.setSpinnerIndex(windersSpinner, this.getWinderArrayRes());
        }
    }

    /**
     * Winder types give false here, so landing spinners are added only for the plain L and U
     * types.
     */
    private final boolean isOneStringerType() {
        Enum type = SelectedStairStore.INSTANCE.getCurrentType();
        return type == StairType.ONE_STRINGER_U || type == StairType.ONE_STRINGER_L;
    }

    /**
     * ONE_STRINGER_WINDER_L gives R.array.three_winders; every other type, ONE_STRINGER_WINDER_U
     * included, gives R.array.six_winders.
     */
    private final int getWinderArrayRes() {
        return SelectedStairStore.INSTANCE.getCurrentType() == StairType.ONE_STRINGER_WINDER_L ?
                R.array.three_winders : R.array.six_winders;
    }

    /**
     * Settings and dimensions are reset before a fresh instance of this screen starts; this one
     * then finishes with the slide-left animation.
     */
    private final void restartActivity() {
        SettingsResetter resetSettings = new SettingsResetter();
        resetSettings.resetSettings();
        DimensionsResetter.instance.resetDimensions();
        this.startActivity(new Intent(this, StairsOneStringerOneTurnActivity.class));
        this.finish();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Base update first, then the title view shows getTitleText; the content view must already be
     * set for the lookup to find it.
     */
    @Override
    public void updateTitle() {
        super.updateTitle();
        TextView hTxt = (TextView)this.findViewCached(ViewIds.txtTitle);
        hTxt.setText(this.getTitleText());
    }

    public final TurningStairsController getPresenter() { return presenter; }

    @Override
    public void onSettingsChanged(String unitName, boolean settingsChanged) {
        super.onSettingsChanged(unitName, settingsChanged);
        // Only a true flag relaunches; false leaves the screen as the base handling left it.
        if (settingsChanged) this.restartActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before updateTitle and all view lookups, which search this layout.
        this.setContentView(R.layout.activity_base_stairs);
        this.updateTitle();
        this.presenter = new TurningStairsController(this);
        ((ImageButton)this.findViewCached(ViewIds.btnOption))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseStairPresenter basePresenter = StairsOneStringerOneTurnActivity.this.getPresenter();
                if (basePresenter != null) {
                    ImageButton button = (ImageButton)StairsOneStringerOneTurnActivity.this.findViewCached(ViewIds.btnOption);
                    basePresenter.showOptionsMenu(button);
                }

            }
        });
        ((ImageButton)this.findViewCached(ViewIds.btnRefresh))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseStairPresenter basePresenter = StairsOneStringerOneTurnActivity.this.getPresenter();
                if (basePresenter != null) {
                    basePresenter.requestRedraw();
                }

            }
        });
        // Must follow the controller's creation, since both setup paths use it and do nothing
        // while it is null.
        this.setupByType();
        BaseStairPresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            LinearLayout layout = (LinearLayout)this.findViewCached(ViewIds.layoutFloorsInputsPanel);
            basePresenter.fillFloorRows(layout);
        }

        basePresenter = this.presenter;
        if (basePresenter != null) {
            Spinner spinner = (Spinner)this.findViewCached(ViewIds.spinTreadLevel);
            basePresenter.bindSpinnerWithListener(spinner, 0);
        }

        // Sets the staircase-length spinner's selection from R.array.staircase_length_level.
        basePresenter = this.presenter;
        if (basePresenter != null) {
            Spinner typeValues = this.getStaircaseLengthSpinner();
            basePresenter.setSpinnerSelection(typeValues,
                    R.array.staircase_length_level);
        }

        basePresenter = this.presenter;
        if (basePresenter != null) {
            Spinner length = this.getTotalRiseOrStepsSpinner();
            basePresenter.refreshSpinnerValues(length);
        }

        // The tread-or-steps spinner is set through the variant that also involves the inputs,
        // using R.array.tread_or_steps.
        basePresenter = this.presenter;
        if (basePresenter != null) {
            Spinner typeValues = this.getTreadOrStepsSpinner();
            basePresenter.setSpinnerIndexWithInputs(typeValues,
                    R.array.tread_or_steps);
        }

        // Watchers go on the floor panel after its rows were filled above.
        basePresenter = this.presenter;
        if (basePresenter != null) {
            LinearLayout layout = (LinearLayout)this.findViewCached(ViewIds.layoutFloorsInputsPanel);
            basePresenter.addInputWatchers(layout);
        }

        // Landing spinners are added after the type-specific input rows exist in the same panel,
        // with maxSteps as the limit, e.g. 12 for a U shape.
        if (this.isOneStringerType()) {
            basePresenter = this.presenter;
            if (basePresenter != null) {
                LinearLayout layout = (LinearLayout)this.findViewCached(ViewIds.layoutInputsPanel);
                basePresenter.addLandingSpinners(layout,
                        this.maxSteps);
            }
        }

        ((ImageButton)this.findViewCached(ViewIds.btnCloseResults)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TurningStairsController presenter = StairsOneStringerOneTurnActivity.this.getPresenter();
                if (presenter != null) {
                    LinearLayout layoutGeneral = (LinearLayout)StairsOneStringerOneTurnActivity.this.findViewCached(ViewIds.layoutResultGeneral);
                    LinearLayout layoutUpper = (LinearLayout)StairsOneStringerOneTurnActivity.this.findViewCached(ViewIds.layoutResultUpper);
                    LinearLayout layoutLower = (LinearLayout)StairsOneStringerOneTurnActivity.this.findViewCached(ViewIds.layoutResultLower);
                    // A turning stair shows results in three panels, and all three are hidden
                    // together.
                    presenter.hidePanels(layoutGeneral, layoutUpper, layoutLower);
                }

            }
        });
        ((Button)this.findViewCached(ViewIds.btnAction)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOneStringerOneTurnActivity.this.onActionButtonClick();
            }
        });
        ((Button)this.findViewCached(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseStairPresenter presenter = StairsOneStringerOneTurnActivity.this.getPresenter();
                if (presenter != null) {
                    // The calculation runs first; the keyboard is then hidden using the calculate
                    // button as its view.
                    presenter.runCalculation();
                }

                StairsOneStringerOneTurnActivity activity = StairsOneStringerOneTurnActivity.this;
                Button button = (Button)activity.findViewCached(ViewIds.btnCalculate);
                activity.hideKeyboard(button);
            }
        });
        ((ImageButton)this.findViewCached(ViewIds.btnSave))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View imageButton) {
                        Boolean panelsShown;

                        TurningStairsController presenter = StairsOneStringerOneTurnActivity.this.getPresenter();

                        // Reports whether the result panels are shown, which is passed to the
                        // saving screen.
                        panelsShown = presenter.isPanelsShown();

                        // Save and saved-list open the same turn-stairs saving activity; only the
                        // last flag differs, false here and true for the list.
                        openSavingScreen(panelsShown, new StairsWithTurnSavingActivity(), false);
                    }
                });
        ((ImageButton)this.findViewCached(ViewIds.btnSavedList))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View imageButton) {
                        Boolean panelsShown;

                        TurningStairsController presenter = StairsOneStringerOneTurnActivity.this.getPresenter();

                        panelsShown = presenter.isPanelsShown();

                        openSavingScreen(panelsShown, new StairsWithTurnSavingActivity(), true);
                    }
                });
        ((ImageButton)this.findViewCached(ViewIds.btnBack))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        StairsOneStringerOneTurnActivity.this.onBackPressed();
                    }
                });
        ((ImageButton)this.findViewCached(ViewIds.btnInfo))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Shows an alert from three string resources rather than a separate info
                        // screen.
                        AlertDialogFactory dialog = new AlertDialogFactory(StairsOneStringerOneTurnActivity.this);
                        dialog.createAlert(R.string.under_development, R.string.gol, R.string.alert_ok).show();
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
    }

    // Looks up views by id once and keeps them for later calls.
    public View findViewCached(int id) {
        // The map is created on the first lookup, not in onCreate.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null result is stored yet still reads as a miss, so an id that wasn't found is looked
        // up again next time.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void refreshFloorsPanel() {
        // After the base refresh, watchers are re-attached to the floor panel's inputs.
        super.refreshFloorsPanel();
        BaseStairPresenter presenter = this.presenter;
        if (presenter != null) {
            LinearLayout floorsPanel = (LinearLayout)findViewCached(ViewIds.layoutFloorsInputsPanel);
            presenter.addInputWatchers(floorsPanel);
        }

        // For the plain types, the landing spinners are added again to the inputs panel with the
        // same maxSteps limit.
        if (isOneStringerType()) {
            presenter = this.presenter;
            if (presenter != null) {
                LinearLayout layout = (LinearLayout)this.findViewCached(ViewIds.layoutInputsPanel);
                presenter.addLandingSpinners(layout,
                        this.maxSteps);
            }
        }
    }
}
