/*
 * Drives the screen for a straight single-stringer staircase. onCreate inflates the shared
 * base-stairs layout, sets the title and creates a StraightStairPresenter. It then hands the
 * presenter the input, floor and spinner views and wires each button to the presenter or to
 * base-class helpers. Click handlers fetch the presenter through getPresenter when clicked, not
 * when registered. All view lookups go through findViewCached, which keeps findViewById results in
 * a map built on first use. A settings change reported as real resets settings and dimensions and
 * relaunches this screen.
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
import app.stairs.calc.panel.StraightStairPresenter;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnStringerSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import java.util.HashMap;

public final class StairsOneStringerActivity extends BaseStairsActivity {
    /**
     * Assigned in onCreate and null until then; most uses copy it to a local and test for null
     * before calling it.
     */
    private StraightStairPresenter presenter;
    /**
     * Raw map from the boxed view id to the View found for it, created on the first findViewCached
     * call.
     */
    private HashMap viewCache;

    /**
     * Settings and dimensions are reset before the new instance is started, then this one finishes
     * and the slide-left animation replaces the default transition.
     */
    private final void restartActivity() {
        new SettingsResetter().resetSettings();
        DimensionsResetter.instance.resetDimensions();
        startActivity(new Intent(this, StairsOneStringerActivity.class));
        this.finish();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Runs the base update first, then writes getTitleText into the title view; this needs the
     * content view set, because the view comes from findViewCached.
     */
    @Override
    public void updateTitle() {
        super.updateTitle();
        TextView hTxt = (TextView)this.findViewCached(ViewIds.txtTitle);
        hTxt.setText(this.getTitleText());
    }

    @Override
    public void onSettingsChanged(String unitName, boolean settingsChanged) {
        super.onSettingsChanged(unitName, settingsChanged);
        // Only a true flag relaunches the screen; with false, only the base handling runs.
        if (settingsChanged) this.restartActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede updateTitle and every findViewCached call, since those lookups search this
        // layout.
        this.setContentView(R.layout.activity_base_stairs);
        this.updateTitle();
        // Created after the title is set and before any setup step below, all of which skip their
        // work while the presenter is null.
        this.presenter = new StraightStairPresenter(this);
        ((ImageButton)this.findViewCached(ViewIds.btnOption))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        BaseStairPresenter basePresenter =
                                StairsOneStringerActivity.this.getPresenter();
                        if (basePresenter != null) {
                            ImageButton button = (ImageButton)
                                    StairsOneStringerActivity.this.findViewCached(ViewIds.btnOption);
                            basePresenter.showOptionsMenu(button);
                        }
                    }
                });
        ((ImageButton)this.findViewCached(ViewIds.btnRefresh))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        BaseStairPresenter basePresenter = StairsOneStringerActivity.this.getPresenter();
                        if (basePresenter != null) {
                            basePresenter.requestRedraw();
                        }
                    }
                });
        // Setup order: input rows built from the rise-or-steps and tread-run spinners, then floor
        // rows, the tread-level spinner bound at index 0, the rise-or-steps values, the tread-run
        // index from R.array.tread_run_depth, and finally watchers on the floor panel once its
        // rows exist.
        StraightStairPresenter straightPresenter = this.presenter;
        if (straightPresenter != null) {
            LinearLayout layout = (LinearLayout)this.findViewCached(ViewIds.layoutInputsPanel);
            Spinner spinner = this.getTotalRiseOrStepsSpinner();
            Spinner typeValues = this.getTreadRunSpinner();
            straightPresenter.fillRows(layout, spinner, typeValues);
        }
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

        basePresenter = this.presenter;
        if (basePresenter != null) {
            Spinner length = this.getTotalRiseOrStepsSpinner();
            basePresenter.refreshSpinnerValues(length);
        }

        basePresenter = this.presenter;
        if (basePresenter != null) {
            Spinner typeValues = this.getTreadRunSpinner();
            basePresenter.setSpinnerIndexOnly(typeValues, R.array.tread_run_depth);
        }

        basePresenter = this.presenter;
        if (basePresenter != null) {
            LinearLayout layout = (LinearLayout)this.findViewCached(ViewIds.layoutFloorsInputsPanel);
            basePresenter.addInputWatchers(layout);
        }

        ((ImageButton)this.findViewCached(ViewIds.btnCloseResults)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StraightStairPresenter presenter = StairsOneStringerActivity.this.getPresenter();

                if (presenter != null) {
                    LinearLayout layout = (LinearLayout)StairsOneStringerActivity.this.findViewCached(ViewIds.layoutResultGeneral);
                    // This screen has a single results panel, so only the general layout is
                    // hidden.
                    presenter.hidePanel(layout);
                }

            }
        });
        ((Button)this.findViewCached(ViewIds.btnAction)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOneStringerActivity.this.onActionButtonClick();
            }
        });
        ((Button)this.findViewCached(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseStairPresenter presenter = StairsOneStringerActivity.this.getPresenter();
                if (presenter != null) {
                    // The calculation runs first, then the keyboard is hidden using the calculate
                    // button as the view it needs.
                    presenter.runCalculation();
                }
                StairsOneStringerActivity activity = StairsOneStringerActivity.this;
                Button button = (Button)activity.findViewCached(ViewIds.btnCalculate);
                activity.hideKeyboard(button);
            }
        });
        ((ImageButton)this.findViewCached(ViewIds.btnSave))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View imageButton) {
                        StraightStairPresenter presenter = StairsOneStringerActivity.this.getPresenter();

                        Boolean panelShown;

                        // Whether the results panel is currently shown is passed on to the saving
                        // screen.
                        panelShown = presenter.isPanelShown();

                        // Save and saved-list both open the saving screen with the same activity
                        // type; only the last flag differs, false here and true for the saved
                        // list.
                        openSavingScreen(panelShown, new StairsOnStringerSavingActivity(), false);
                    }
                });

        ((ImageButton)this.findViewCached(ViewIds.btnSavedList))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View imageButton) {
                        StraightStairPresenter presenter = StairsOneStringerActivity.this.getPresenter();

                        Boolean panelShown;

                        panelShown = presenter.isPanelShown();

                        openSavingScreen(panelShown, new StairsOnStringerSavingActivity(), true);
                    }
                });

        ((ImageButton)this.findViewCached(ViewIds.btnBack))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        StairsOneStringerActivity.this.onBackPressed();
                    }
                });

        ((ImageButton)this.findViewCached(ViewIds.btnInfo))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        AlertDialogFactory dialog = new AlertDialogFactory(StairsOneStringerActivity.this);
                        // Shows an alert built from three string resources instead of opening any
                        // info screen.
                        dialog.createAlert(R.string.under_development, R.string.gol, R.string.alert_ok).show();
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        StraightStairPresenter presenter = this.presenter;
        if (presenter != null) {
            // Clears the presenter's geometry when the activity leaves the window.
            presenter.setGeometry(null);
        }

    }

    // Looks up views by id once and keeps them for later calls.
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null lookup result is stored but still reads as a miss, so that id is searched again
        // on the next call; only non-null views are effectively cached.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, (Object)view);
        }

        return view;
    }

    public final StraightStairPresenter getPresenter() { return presenter; }

    @Override
    public void refreshFloorsPanel() {
        // After the base refresh, watchers are attached again to the floor panel's inputs.
        super.refreshFloorsPanel();
        BaseStairPresenter presenter = this.presenter;
        if (presenter != null) {
            LinearLayout floorsPanel = (LinearLayout)findViewCached(ViewIds.layoutFloorsInputsPanel);
            presenter.addInputWatchers(floorsPanel);
        }
    }
}
