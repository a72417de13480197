/*
 * Builds the semicircular stair calculator screen on the shared base layout, backed by a
 * CircularStairDrawingPresenter that is reset right after it is created. refreshTitle runs before
 * the presenter exists and writes to the shared AppSettings instance, turning tread floor off and
 * the semicircular flag on, so both values are set before the presenter is built and reset. The
 * more-inputs button and the tread floor row are hidden. No floor rows, tread-level spinner
 * binding or input watchers are set up. Handlers read the presenter through getCalculator and do
 * nothing when it is null.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.stairs.core.ViewIds;
import app.core.ui.AlertDialogFactory;
import app.config.AppSettings;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.core.presenter.base.BaseStairPresenter;
import app.core.presenter.stairs.CircularStairDrawingPresenter;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsSemicircularSavingActivity;

import java.util.HashMap;
import java.util.Objects;

public final class StairsSemicircularActivity extends BaseStairsActivity {
    /**
     * Null until onCreate assigns it; the click handlers test it before each use.
     */
    private CircularStairDrawingPresenter calculator;
    /**
     * Id-to-view map that findCachedView fills on demand.
     */
    private HashMap viewCache;

    /* Resets the stored settings and dimensions, then restarts this screen. */
    private final void resetAndRestart() {
        new SettingsResetter().resetSettings();
        DimensionsResetter.instance.resetDimensions();
        // Starting a fresh instance and finishing this one rebuilds the screen from the reset
        // values. The slide animation is applied after both calls.
        Intent intent = new Intent(this, StairsSemicircularActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void refreshTitle() {
        super.refreshTitle();
        ((TextView) findCachedView(ViewIds.txtTitle)).setText(getStairsTitle());
        // This lookup needs the content view to be set, which is why onCreate calls refreshTitle
        // only after setContentView.
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.layoutTreadFloor);
        // GONE, so the tread floor row takes no space.
        relativeLayout.setVisibility(View.GONE);
        AppSettings settings = AppSettings.instance;
        // These writes go to the shared settings singleton on every title refresh, not only the
        // one in onCreate.
        settings.setUseTreadFloor(false);
        settings.setSemicircular(true);
    }

    public final CircularStairDrawingPresenter getCalculator() {
        return this.calculator;
    }

    @Override
    public void onSettingsChanged(String unit, boolean reload) {
        super.onSettingsChanged(unit, reload);
        // A restart happens only when reload is true.
        if (reload) {
            resetAndRestart();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_base_stairs);
        refreshTitle();
        CircularStairDrawingPresenter createdPresenter = new CircularStairDrawingPresenter(this);
        this.calculator = createdPresenter;
        if (createdPresenter != null) {
            // reset is called once, right after construction and before the inputs are filled.
            createdPresenter.reset();
        }
        ((ImageButton) findCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseStairPresenter presenter = StairsSemicircularActivity.this.getCalculator();
                if (presenter != null) {
                    ImageButton button = (ImageButton) StairsSemicircularActivity.this.findCachedView(ViewIds.btnOption);
                    presenter.showOptionsMenu(button);
                }
            }
        });
        ImageButton imageButton = (ImageButton) findCachedView(ViewIds.btnMoreInputs);
        // Hidden, and this screen registers no click handler for that button.
        imageButton.setVisibility(View.GONE);
        CircularStairDrawingPresenter circularPresenter = this.calculator;
        if (circularPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
            // Both spinners must exist; requireNonNull throws before fillInputs if the base
            // activity returns null for either one.
            Spinner inputSpinner = getTotalRiseOrStepsSpinner();
            Objects.requireNonNull(inputSpinner);
            Spinner treadRunSpinner = getTreadRunSpinner();
            Objects.requireNonNull(treadRunSpinner);
            circularPresenter.fillInputs(linearLayout, inputSpinner, treadRunSpinner);
        }
        BaseStairPresenter baseStairPresenter = this.calculator;
        if (baseStairPresenter != null) {
            Spinner inputSpinner2 = getTotalRiseOrStepsSpinner();
            Objects.requireNonNull(inputSpinner2);
            // Refreshes the values of the total-rise-or-steps spinner after fillInputs has
            // received it.
            baseStairPresenter.refreshSpinnerValues(inputSpinner2);
        }
        BaseStairPresenter baseStairPresenter2 = this.calculator;
        if (baseStairPresenter2 != null) {
            Spinner treadRunSpinner2 = getTreadRunSpinner();
            Objects.requireNonNull(treadRunSpinner2);
            // Only the selected index of the tread-run spinner is set, taken from the
            // tread_run_depth array resource.
            baseStairPresenter2.setSpinnerIndexOnly(treadRunSpinner2, R.array.tread_run_depth);
        }
        ((ImageButton) findCachedView(ViewIds.btnResultGeneral)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircularStairDrawingPresenter presenter = StairsSemicircularActivity.this.getCalculator();
                if (presenter != null) {
                    LinearLayout layout = (LinearLayout) StairsSemicircularActivity.this.findCachedView(ViewIds.layoutResultGeneral);
                    // The result-general button hands the result panel to hidePanel.
                    presenter.hidePanel(layout);
                }
            }
        });
        ((Button) findCachedView(ViewIds.btnSecondaryAction)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StairsSemicircularActivity.this.onSecondaryAction();
            }
        });
        ((Button) findCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseStairPresenter presenter = StairsSemicircularActivity.this.getCalculator();
                if (presenter != null) {
                    presenter.runCalculation();
                }
                StairsSemicircularActivity activity = StairsSemicircularActivity.this;
                Button button = (Button) activity.findCachedView(ViewIds.btnCalculate);
                // The keyboard is hidden through the calculate button even when no presenter
                // exists.
                activity.hideKeyboard(button);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StairsSemicircularActivity activity = StairsSemicircularActivity.this;
                CircularStairDrawingPresenter presenter = activity.getCalculator();
                Boolean calculated;
                if (presenter != null) {
                    // getPanelsVisible gives the flag passed to openSavingScreen. A missing
                    // presenter leaves the flag null, and requireNonNull then throws.
                    calculated = presenter.getPanelsVisible();
                } else {
                    calculated = null;
                }
                Objects.requireNonNull(calculated);
                activity.openSavingScreen(calculated, new StairsSemicircularSavingActivity(), false);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnSaveAs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StairsSemicircularActivity activity = StairsSemicircularActivity.this;
                CircularStairDrawingPresenter presenter = activity.getCalculator();
                Boolean calculated;
                if (presenter != null) {
                    calculated = presenter.getPanelsVisible();
                } else {
                    calculated = null;
                }
                Objects.requireNonNull(calculated);
                // Same as Save except that the last argument is true.
                activity.openSavingScreen(calculated, new StairsSemicircularSavingActivity(), true);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StairsSemicircularActivity.this.onBackPressed();
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnUnderDevelopment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialogFactory(StairsSemicircularActivity.this)
                        .createAlert(R.string.under_development, R.string.gol, R.string.alert_ok).show();
            }
        });
    }

    /* Looks up a view by id once and keeps it for later calls. */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null lookup is stored but never returned from the map; the next call falls through to
        // findViewById again, so a view that appears later is still found.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
