/*
 * Runs the two-flight bowstring stair screen. onCreate inflates the shared stairs layout, creates
 * and resets a BowstringLandingPresenter, has it build the input panels, spinners and watchers,
 * then wires each button to the presenter or to base-class helpers. Views are fetched through
 * findCachedViewById. refreshFloorsPanel lets the base class refresh, then adds the watchers and
 * step spinners again. A settings change with reset clears stored settings and dimensions and
 * restarts the activity.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.bowstringLanding.view;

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
import app.config.AppSettings;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.core.presenter.base.BaseStairPresenter;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnStringerWithLandingSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import java.util.HashMap;
import java.util.Objects;

/**
 * Activity for bowstring stairs with a landing.
 *
 * Wires UI events to the BowstringLandingPresenter, refreshes the floor and bowstring panels,
 * restarts itself after a reset and opens the saving screen.
 */
public final class BowstringWithLandingActivity extends BaseStairsActivity {
    /**
     * Set in onCreate after initViews; the click handlers read it at click time and check it for
     * null.
     */
    private BowstringLandingPresenter presenter;
    /**
     * Created on first lookup and keyed by the boxed view id.
     */
    private HashMap viewCache;

    // Looks each view up once and keeps it by id.
    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // A null entry reads the same as a missing one, so a view that findViewById cannot find is
        // looked up again on every call.
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because initViews looks up views in it.
        setContentView(R.layout.activity_base_stairs);
        this.initViews();
        BowstringLandingPresenter newPresenter = new BowstringLandingPresenter(this);

        presenter = newPresenter;

        // The presenter is reset before any panel or spinner is built from it.
        newPresenter.reset();
        ((ImageButton)this.findCachedViewById(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Reads the presenter when the button is clicked, not when the listener is
                // created.
                BaseStairPresenter current = BowstringWithLandingActivity.this.getPresenter();
                if (current != null) {
                    ImageButton btnOption = (ImageButton)BowstringWithLandingActivity.this.findCachedViewById(ViewIds.btnOption);
                    current.showOptionsMenu(btnOption);
                }

            }
        });
        ((ImageButton)this.findCachedViewById(ViewIds.btnRedraw)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseStairPresenter current = BowstringWithLandingActivity.this.getPresenter();
                if (current != null) {
                    current.requestRedraw();
                }

            }
        });
        // Local copy used for the whole panel setup below.
        BowstringLandingPresenter currentPresenter = presenter;
        if (currentPresenter != null) {
            LinearLayout layoutInputsPanel = (LinearLayout)this.findCachedViewById(ViewIds.layoutInputsPanel);
            Spinner spinnerLengthUnit = this.getTotalRiseOrStepsSpinner();
            // requireNonNull throws NullPointerException when the base class has no such spinner,
            // so onCreate fails there.
            Objects.requireNonNull(spinnerLengthUnit);
            Spinner spinnerTread = this.getTreadRunSpinner();
            Objects.requireNonNull(spinnerTread);
            Spinner spinnerSpecific = this.getLandingSpinner();
            Objects.requireNonNull(spinnerSpecific);
            currentPresenter.buildInputPanel(layoutInputsPanel, spinnerLengthUnit, spinnerTread, spinnerSpecific);
        }

        // The field and currentPresenter hold the same object at this point, so this check also
        // covers the call below.
        if (presenter != null) {
            LinearLayout layoutInputsPanelFloors = (LinearLayout)this.findCachedViewById(ViewIds.layoutFloorsInputsPanel);
            currentPresenter.fillFloorRows(layoutInputsPanelFloors);
        }

        if (presenter != null) {
            LinearLayout layoutInputsPanelBowstring = (LinearLayout)this.findCachedViewById(ViewIds.layoutBowstringInputsPanel);
            currentPresenter.fillStringerRows(layoutInputsPanelBowstring);
        }

        if (presenter != null) {
            Spinner spinner = this.getTotalRiseOrStepsSpinner();
            Objects.requireNonNull(spinner);
            currentPresenter.refreshSpinnerValues(spinner);
        }

        if (presenter != null) {
            Spinner spinner = this.getTreadRunSpinner();
            Objects.requireNonNull(spinner);
            currentPresenter.setSpinnerIndexOnly(spinner, R.array.tread_run_depth);
        }

        if (presenter != null) {
            Spinner spinner = this.getLandingSpinner();
            Objects.requireNonNull(spinner);
            currentPresenter.initSpinnerManager(spinner);
        }

        if (presenter != null) {
            LinearLayout layoutInputsPanelFloorsAdd = (LinearLayout)this.findCachedViewById(ViewIds.layoutFloorsInputsPanel);
            // Runs after fillFloorRows on the same floors panel; refreshFloorsPanel repeats this
            // call together with addStepSpinners.
            currentPresenter.addInputWatchers(layoutInputsPanelFloorsAdd);
        }

        if (presenter != null) {
            LinearLayout layoutInputsPanelBowstringStep = (LinearLayout)this.findCachedViewById(ViewIds.layoutBowstringInputsPanel);
            currentPresenter.addStepSpinners(layoutInputsPanelBowstringStep);
        }

        ((ImageButton)this.findCachedViewById(ViewIds.btnHideResults)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BowstringLandingPresenter current = BowstringWithLandingActivity.this.getPresenter();
                if (current != null) {
                    LinearLayout layoutResultGeneral = (LinearLayout)BowstringWithLandingActivity.this.findCachedViewById(ViewIds.layoutResultGeneral);
                    LinearLayout layoutResultUpper = (LinearLayout)BowstringWithLandingActivity.this.findCachedViewById(ViewIds.layoutResultUpper);
                    LinearLayout layoutResultLower = (LinearLayout)BowstringWithLandingActivity.this.findCachedViewById(ViewIds.layoutResultLower);
                    current.hideResults(layoutResultGeneral, layoutResultUpper, layoutResultLower);
                }

            }
        });
        ((Button)this.findCachedViewById(ViewIds.btnAction)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The action button is handled entirely by the base activity.
                BowstringWithLandingActivity.this.onActionButtonClick();
            }
        });
        ((Button)this.findCachedViewById(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseStairPresenter current = BowstringWithLandingActivity.this.getPresenter();
                if (current != null) {
                    // The keyboard is hidden after the click even when there is no presenter.
                    current.runCalculation();
                }

                BowstringWithLandingActivity activity = BowstringWithLandingActivity.this;
                Button btnCalculate = (Button)activity.findCachedViewById(ViewIds.btnCalculate);
                activity.hideKeyboard(btnCalculate);
            }
        });
        ((ImageButton)this.findCachedViewById(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BowstringWithLandingActivity activity = BowstringWithLandingActivity.this;
                BowstringLandingPresenter current = activity.getPresenter();
                Boolean panelsVisible;
                if (current != null) {
                    // Unboxed into a Boolean so the missing-presenter case can be caught below.
                    panelsVisible = current.isPanelsVisible();
                } else {
                    panelsVisible = null;
                }

                // With no presenter, this throws NullPointerException instead of opening the
                // saving screen.
                Objects.requireNonNull(panelsVisible);
                // Save and share differ only in this last flag: false here, true for share.
                activity.openSaving(panelsVisible, new StairsOnStringerWithLandingSavingActivity(), false);
            }
        });
        ((ImageButton)this.findCachedViewById(ViewIds.btnShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BowstringWithLandingActivity activity = BowstringWithLandingActivity.this;
                BowstringLandingPresenter current = activity.getPresenter();
                Boolean panelsVisible;
                if (current != null) {
                    panelsVisible = current.isPanelsVisible();
                } else {
                    panelsVisible = null;
                }

                Objects.requireNonNull(panelsVisible);
                activity.openSaving(panelsVisible, new StairsOnStringerWithLandingSavingActivity(), true);
            }
        });
        ((ImageButton)this.findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BowstringWithLandingActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void refreshFloorsPanel() {
        // The base refresh runs first; the watchers and step spinners are then added to its floors
        // and bowstring panels.
        super.refreshFloorsPanel();
        BaseStairPresenter current = presenter;
        if (current != null) {
            LinearLayout layoutInputsPanelFloors = (LinearLayout)this.findCachedViewById(ViewIds.layoutFloorsInputsPanel);
            current.addInputWatchers(layoutInputsPanelFloors);
        }

        current = presenter;
        if (current != null) {
            LinearLayout layoutInputsPanelBowstring = (LinearLayout)this.findCachedViewById(ViewIds.layoutBowstringInputsPanel);
            current.addStepSpinners(layoutInputsPanelBowstring);
        }

    }

    @Override
    public void onSettingsChanged(String unit, boolean reset) {
        super.onSettingsChanged(unit, reset);
        // Settings changes without the reset flag are left to the base class alone.
        if (reset) {
            this.resetAndRestart();
        }

    }

    private final void resetAndRestart() {
        (new SettingsResetter()).resetSettings();
        DimensionsResetter.instance.resetDimensions();
        Intent out = new Intent(this, BowstringWithLandingActivity.class);
        this.startActivity(out);
        this.finish();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void initViews() {
        super.initViews();
        TextView textTitle = (TextView)this.findCachedViewById(ViewIds.textTitle);
        textTitle.setText(this.getScreenTitle());
        RelativeLayout layoutTreadFloor = (RelativeLayout)this.findCachedViewById(ViewIds.layoutTreadFloor);
        // GONE, so the tread floor row takes no space, and the setting below is kept false
        // to match.
        layoutTreadFloor.setVisibility(View.GONE);
        // Set to false so the stored setting matches the hidden tread-floor row.
        AppSettings.INSTANCE.setTreadFloorVisible(false);
    }

    /**
     * The click handlers use this to reach the presenter.
     */
    public final BowstringLandingPresenter getPresenter() {
        return this.presenter;
    }
}
