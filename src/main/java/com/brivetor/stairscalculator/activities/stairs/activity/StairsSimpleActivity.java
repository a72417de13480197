/*
 * Builds the simple stair calculator screen on the shared base stairs layout, backed by a
 * StairDrawingPresenter2 created in onCreate. onCreate first sets the layout and title, then
 * creates the presenter and registers click handlers that fetch it through getCalculator. It then
 * feeds the presenter the input panel, floor rows and spinners, and finally the input watchers.
 * refreshTitle also turns tread floor off in the shared AppSettings instance each time it runs. A
 * settings change that asks for a reload restarts the screen with reset values, and a floors-panel
 * refresh reattaches the watchers.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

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
import app.config.AppSettings;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.core.presenter.base.BaseStairPresenter;
import app.core.presenter.stairs.StairDrawingPresenter2;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsSimpleSavingActivity;

import java.util.HashMap;
import java.util.Objects;

public final class StairsSimpleActivity extends BaseStairsActivity {
    /**
     * Null until onCreate assigns it; every handler tests it before use.
     */
    private StairDrawingPresenter2 calculator;
    /**
     * Map from view id to the found view, created on the first lookup.
     */
    private HashMap viewCache;

    /* Resets the stored settings and dimensions, then restarts this screen. */
    private final void resetAndRestart() {
        new SettingsResetter().resetSettings();
        DimensionsResetter.instance.resetDimensions();
        // A fresh instance of this activity is started and this one is finished, so the screen
        // comes back built from the reset values. The slide animation is set after both calls.
        Intent intent = new Intent(this, StairsSimpleActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void refreshTitle() {
        super.refreshTitle();
        ((TextView) findCachedView(ViewIds.txtTitle)).setText(getStairsTitle());
        // Written to the shared settings singleton on every refresh, including the one in onCreate
        // that runs before the presenter is constructed.
        AppSettings.instance.setUseTreadFloor(false);
    }

    public final StairDrawingPresenter2 getCalculator() {
        return this.calculator;
    }

    @Override
    public void onSettingsChanged(String unit, boolean reload) {
        super.onSettingsChanged(unit, reload);
        // Only a change that requests a reload restarts the screen.
        if (reload) {
            resetAndRestart();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before refreshTitle looks up the title view through
        // findCachedView.
        setContentView(R.layout.activity_base_stairs);
        refreshTitle();
        StairDrawingPresenter2 stairDrawingPresenter2 = new StairDrawingPresenter2(this);
        // Assigned before any handler is registered; the handlers read it again at click time
        // through getCalculator.
        this.calculator = stairDrawingPresenter2;
        ((ImageButton) findCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseStairPresenter presenter = StairsSimpleActivity.this.getCalculator();
                if (presenter != null) {
                    ImageButton button = (ImageButton) StairsSimpleActivity.this.findCachedView(ViewIds.btnOption);
                    presenter.showOptionsMenu(button);
                }
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnMoreInputs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseStairPresenter presenter = StairsSimpleActivity.this.getCalculator();
                if (presenter != null) {
                    // The more-inputs button only asks the presenter to redraw; with no presenter
                    // the click does nothing.
                    presenter.requestRedraw();
                }
            }
        });
        StairDrawingPresenter2 stairPresenter = this.calculator;
        if (stairPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
            // Both spinners come from the base activity; requireNonNull stops onCreate with a
            // NullPointerException if either is missing, before addRows runs.
            Spinner inputSpinner = getTotalRiseOrStepsSpinner();
            Objects.requireNonNull(inputSpinner);
            Spinner treadRunSpinner = getTreadRunSpinner();
            Objects.requireNonNull(treadRunSpinner);
            stairPresenter.addRows(linearLayout, inputSpinner, treadRunSpinner);
        }
        BaseStairPresenter baseStairPresenter = this.calculator;
        if (baseStairPresenter != null) {
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            baseStairPresenter.fillFloorRows(linearLayout2);
        }
        BaseStairPresenter baseStairPresenter2 = this.calculator;
        if (baseStairPresenter2 != null) {
            Spinner spinner = (Spinner) findCachedView(ViewIds.spinTreadLevel);
            baseStairPresenter2.bindSpinnerWithListener(spinner, 0);
        }
        BaseStairPresenter baseStairPresenter3 = this.calculator;
        if (baseStairPresenter3 != null) {
            Spinner inputSpinner2 = getTotalRiseOrStepsSpinner();
            Objects.requireNonNull(inputSpinner2);
            baseStairPresenter3.refreshSpinnerValues(inputSpinner2);
        }
        BaseStairPresenter baseStairPresenter4 = this.calculator;
        if (baseStairPresenter4 != null) {
            Spinner treadRunSpinner2 = getTreadRunSpinner();
            Objects.requireNonNull(treadRunSpinner2);
            // Sets only the selected index of the tread-run spinner, from the tread_run_depth
            // array resource.
            baseStairPresenter4.setSpinnerIndexOnly(treadRunSpinner2, R.array.tread_run_depth);
        }
        BaseStairPresenter baseStairPresenter5 = this.calculator;
        if (baseStairPresenter5 != null) {
            LinearLayout linearLayout3 = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            // Watchers are added last, once fillFloorRows has filled this same floor panel.
            baseStairPresenter5.addInputWatchers(linearLayout3);
        }
        ((ImageButton) findCachedView(ViewIds.btnResultGeneral)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StairDrawingPresenter2 presenter = StairsSimpleActivity.this.getCalculator();
                if (presenter != null) {
                    LinearLayout layout = (LinearLayout) StairsSimpleActivity.this.findCachedView(ViewIds.layoutResultGeneral);
                    // The result-general button passes the result panel to updatePanel.
                    presenter.updatePanel(layout);
                }
            }
        });
        ((Button) findCachedView(ViewIds.btnSecondaryAction)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StairsSimpleActivity.this.onSecondaryAction();
            }
        });
        ((Button) findCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseStairPresenter presenter = StairsSimpleActivity.this.getCalculator();
                if (presenter != null) {
                    presenter.runCalculation();
                }
                StairsSimpleActivity activity = StairsSimpleActivity.this;
                Button button = (Button) activity.findCachedView(ViewIds.btnCalculate);
                // The calculate button is the view used to hide the keyboard, and this happens
                // even without a presenter.
                activity.hideKeyboard(button);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StairsSimpleActivity activity = StairsSimpleActivity.this;
                StairDrawingPresenter2 presenter = activity.getCalculator();
                Boolean calculated;
                if (presenter != null) {
                    // isShown supplies the flag for openSavingScreen. Without a presenter the flag
                    // is null, and requireNonNull throws before the saving screen opens.
                    calculated = presenter.isShown();
                } else {
                    calculated = null;
                }
                Objects.requireNonNull(calculated);
                activity.openSavingScreen(calculated, new StairsSimpleSavingActivity(), false);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnSaveAs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StairsSimpleActivity activity = StairsSimpleActivity.this;
                StairDrawingPresenter2 presenter = activity.getCalculator();
                Boolean calculated;
                if (presenter != null) {
                    calculated = presenter.isShown();
                } else {
                    calculated = null;
                }
                Objects.requireNonNull(calculated);
                // Identical to Save apart from passing true as the last argument.
                activity.openSavingScreen(calculated, new StairsSimpleSavingActivity(), true);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StairsSimpleActivity.this.onBackPressed();
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnUnderDevelopment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialogFactory(StairsSimpleActivity.this)
                        .createAlert(R.string.under_development, R.string.gol, R.string.alert_ok).show();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        StairDrawingPresenter2 stairDrawingPresenter2 = this.calculator;
        if (stairDrawingPresenter2 != null) {
            // Only the presenter's stair data is set to null. The calculator field stays assigned,
            // so later clicks still reach the presenter.
            stairDrawingPresenter2.setStairData(null);
        }
    }

    /* Looks up a view by id once and keeps it for later calls. */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A stored null is not returned here: the lookup falls through to findViewById again, so
        // an id first looked up before the layout existed is found later.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void refreshFloorsPanel() {
        // The base refresh runs first; the watchers are then attached to the floor inputs panel as
        // that refresh left it.
        super.refreshFloorsPanel();
        BaseStairPresenter baseStairPresenter = this.calculator;
        if (baseStairPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            baseStairPresenter.addInputWatchers(linearLayout);
        }
    }
}
