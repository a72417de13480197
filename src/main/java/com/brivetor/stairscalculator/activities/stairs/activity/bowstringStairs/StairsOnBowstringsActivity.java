/*
 * Hosts the bowstring stair screen. It inflates the shared stair layout, hides the tread-floor row
 * and creates one StairDrawingPresenter in onCreate, then hands that presenter each input panel
 * and spinner. Buttons send taps to the presenter for the options menu, redraw, result toggling
 * and calculation. Reset, back, keyboard hiding and the save screens go to base-class methods.
 * Every view access goes through a per-activity id cache, so it assumes setContentView has already
 * run. A precision change resets stored settings and dimensions and replaces this activity with a
 * fresh instance.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.bowstringStairs;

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
import app.core.presenter.base.BaseStairPresenter;
import app.panels.basic.StairDrawingPresenter;
import app.config.AppSettings;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.core.ui.AlertDialogFactory;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnBowstringSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import java.util.HashMap;

public final class StairsOnBowstringsActivity extends BaseStairsActivity {
    /**
     * Maps boxed view ids to views. getViewById creates it on first use and nothing clears it, so
     * it assumes the content view set in onCreate is never replaced.
     */
    private HashMap viewCache;
    /**
     * Stays null until onCreate assigns it, which is why each setup step and listener checks for
     * null before calling it.
     */
    private StairDrawingPresenter bowstringPresenter;

    public final StairDrawingPresenter getPresenter() {
        return this.bowstringPresenter;
    }

    // Resets stored values and reopens this screen.
    private final void restartActivity() {
        (new SettingsResetter()).resetSettings();
        DimensionsResetter.instance.resetDimensions();
        // A new instance runs onCreate again, so every panel is rebuilt from the values just
        // reset. Calling finish removes this instance from the back stack.
        this.startActivity(new Intent(this, StairsOnBowstringsActivity.class));
        this.finish();
        // Runs right after startActivity and finish, so the slide animations replace the default
        // transition for this switch.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        ((TextView)this.getViewById(ViewIds.preferredStairLabel)).setText(this.getStairTitle());
        RelativeLayout treadFloorLayout = (RelativeLayout)this.getViewById(ViewIds.layoutTreadFloor);
        // Bowstring stairs get no tread-floor input. GONE removes the row from layout, and the
        // stored flag is set to false so it agrees with what is on screen.
        treadFloorLayout.setVisibility(View.GONE);
        AppSettings.Companion.setTreadFloorShown(false);
    }

    @Override
    public void onSettingsChanged(String unit, boolean rePrecision) {
        super.onSettingsChanged(unit, rePrecision);
        // Only a precision change forces a restart. A unit change alone is left to the base
        // handling.
        if (rePrecision) {
            this.restartActivity();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, because getViewById relies on findViewById and
        // finds nothing without a content view.
        this.setContentView(R.layout.activity_base_stairs);
        this.setupViews();
        // The presenter is created after setupViews and reset before any panel is handed to it, so
        // every step below starts from that reset state.
        this.bowstringPresenter = new StairDrawingPresenter(this);
        this.bowstringPresenter.reset();
        ((ImageButton)this.getViewById(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseStairPresenter presenter = StairsOnBowstringsActivity.this.getPresenter();
                if (presenter != null) {
                    ImageButton optionButton = (ImageButton)StairsOnBowstringsActivity.this.getViewById(ViewIds.btnOption);
                    presenter.showOptionsMenu(optionButton);
                }

            }
        });
        ((ImageButton)this.getViewById(ViewIds.btnRedraw)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseStairPresenter presenter = StairsOnBowstringsActivity.this.getPresenter();
                if (presenter != null) {
                    presenter.requestRedraw();
                }

            }
        });
        // From here the order is fixed. Inputs are built into the main panel first, then floor and
        // stringer rows are filled, spinners get their values and position, and only then are
        // watchers and step spinners attached to the panels just filled.
        StairDrawingPresenter drawingPresenter = this.bowstringPresenter;
        if (drawingPresenter != null) {
            LinearLayout inputsPanel = (LinearLayout)this.getViewById(ViewIds.layoutInputsPanel);
            Spinner firstSpinner = this.getTotalRiseOrStepsSpinner();
            Spinner treadRunSpinner = this.getTreadRunSpinner();
            drawingPresenter.buildInputs(inputsPanel, firstSpinner, treadRunSpinner);
        }

        BaseStairPresenter presenter = this.bowstringPresenter;
        if (presenter != null) {
            LinearLayout floorsPanel = (LinearLayout)this.getViewById(ViewIds.layoutFloorsInputsPanel);
            presenter.fillFloorRows(floorsPanel);
        }

        presenter = this.bowstringPresenter;
        if (presenter != null) {
            LinearLayout bowstringPanel = (LinearLayout)this.getViewById(ViewIds.layoutBowstringInputsPanel);
            presenter.fillStringerRows(bowstringPanel);
        }

        presenter = this.bowstringPresenter;
        if (presenter != null) {
            Spinner firstSpinner = this.getTotalRiseOrStepsSpinner();
            presenter.refreshSpinnerValues(firstSpinner);
        }

        presenter = this.bowstringPresenter;
        if (presenter != null) {
            Spinner treadRunSpinner = this.getTreadRunSpinner();
            presenter.setSpinnerIndexOnly(treadRunSpinner, R.array.tread_run_depth);
        }

        presenter = this.bowstringPresenter;
        if (presenter != null) {
            LinearLayout floorsPanel = (LinearLayout)this.getViewById(ViewIds.layoutFloorsInputsPanel);
            // Watchers and step spinners go on only after the floor and stringer rows exist, and
            // refreshFloorsPanel repeats these same two calls.
            presenter.addInputWatchers(floorsPanel);
        }

        presenter = this.bowstringPresenter;
        if (presenter != null) {
            LinearLayout bowstringPanel = (LinearLayout)this.getViewById(ViewIds.layoutBowstringInputsPanel);
            presenter.addStepSpinners(bowstringPanel);
        }

        ((ImageButton)this.getViewById(ViewIds.btnShowResults)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairDrawingPresenter drawingPresenter = StairsOnBowstringsActivity.this.getPresenter();
                if (drawingPresenter != null) {
                    LinearLayout resultGeneral = (LinearLayout)StairsOnBowstringsActivity.this.getViewById(ViewIds.layoutResultGeneral);
                    drawingPresenter.toggleStairs(resultGeneral);
                }

            }
        });
        ((Button)this.getViewById(ViewIds.btnReset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnBowstringsActivity.this.resetInputs();
            }
        });
        ((Button)this.getViewById(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseStairPresenter presenter = StairsOnBowstringsActivity.this.getPresenter();
                if (presenter != null) {
                    // The calculation runs before the keyboard is hidden, with the calculate
                    // button passed as the view argument.
                    presenter.runCalculation();
                }

                StairsOnBowstringsActivity activity = StairsOnBowstringsActivity.this;
                Button calculateButton = (Button)activity.getViewById(ViewIds.btnCalculate);
                activity.hideKeyboard(calculateButton);
            }
        });
        ((ImageButton)this.getViewById(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnBowstringsActivity activity = StairsOnBowstringsActivity.this;
                StairDrawingPresenter drawingPresenter = activity.getPresenter();
                // Boxed so that a missing presenter is passed on as null rather than as an
                // invented true or false.
                Boolean shown;
                if (drawingPresenter != null) {
                    shown = drawingPresenter.isShown();
                } else {
                    shown = null;
                }

                // The third argument is false here and true in the Save As listener; that is the
                // only difference between the two save paths.
                activity.openSaving(shown, new StairsOnBowstringSavingActivity(), false);
            }
        });
        ((ImageButton)this.getViewById(ViewIds.btnSaveAs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnBowstringsActivity activity = StairsOnBowstringsActivity.this;
                StairDrawingPresenter drawingPresenter = activity.getPresenter();
                Boolean shown;
                if (drawingPresenter != null) {
                    shown = drawingPresenter.isShown();
                } else {
                    shown = null;
                }

                activity.openSaving(shown, new StairsOnBowstringSavingActivity(), true);
            }
        });
        ((ImageButton)this.getViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnBowstringsActivity.this.onBackPressed();
            }
        });
        ((ImageButton)this.getViewById(ViewIds.btnMore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                (new AlertDialogFactory(StairsOnBowstringsActivity.this)).createAlert(R.string.under_development, R.string.gol, R.string.alert_ok).show();
            }
        });
    }

    // Looks up views by id, caching each result.
    public View getViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        // A stored null reads back the same as a miss, so an id with no matching view is searched
        // again on every call instead of being cached.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void refreshFloorsPanel() {
        // After the base refresh, the watcher and step-spinner calls from the end of onCreate's
        // setup are applied again to the same two panels.
        super.refreshFloorsPanel();
        BaseStairPresenter presenter = this.bowstringPresenter;
        if (presenter != null) {
            LinearLayout floorsPanel = (LinearLayout)this.getViewById(ViewIds.layoutFloorsInputsPanel);
            presenter.addInputWatchers(floorsPanel);
        }

        presenter = this.bowstringPresenter;
        if (presenter != null) {
            LinearLayout bowstringPanel = (LinearLayout)this.getViewById(ViewIds.layoutBowstringInputsPanel);
            presenter.addStepSpinners(bowstringPanel);
        }

    }
}
