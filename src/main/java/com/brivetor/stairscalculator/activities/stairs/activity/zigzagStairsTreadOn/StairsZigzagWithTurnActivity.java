/*
 * Runs the calculator screen for zigzag staircases with a turn, using a ReducedPanelPresenter to
 * build the input panels and to handle every button. onCreate sets the layout and header, creates
 * the presenter, and then builds the panels in a fixed order. The stair type in SelectedStairStore
 * decides which panel is built: three spinners, or three spinners plus a winders spinner. Landing
 * spinners are added only for the non-winder zigzag types. The presenter field and the view cache
 * are the shared state. A settings change that asks for a restart resets stored values and
 * relaunches this screen.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.zigzagStairsTreadOn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.stairs.core.ViewIds;
import app.config.AppSettings;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.core.presenter.base.BaseStairPresenter;
import app.calc.stairs.panels.ReducedPanelPresenter;
import app.stairs.types.StairTypeChecks;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.savings.activity.StairsWithTurnSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class StairsZigzagWithTurnActivity extends BaseStairsActivity {

    /**
     * Null until onCreate assigns it, so each use checks it before calling into it.
     */
    private ReducedPanelPresenter presenter;

    // Lazily filled cache of views looked up by id
    private HashMap viewCache;

    /**
     * Read once, when the activity is constructed: a U-shaped type gives {8, 9, 10}, any other
     * type gives {7, 8, 9}. onCreate passes it as the last argument to addTreadIndexSpinners.
     */
    private final Integer[] treadCountOptions = StairTypeChecks.isUShapedType() ? new Integer[]{8, 9, 10} : new Integer[]{7, 8, 9};

    /**
     * Chosen the same way as treadCountOptions: {11, 12} for U-shaped types, {10, 11} otherwise.
     * It is passed just before treadCountOptions to addTreadIndexSpinners.
     */
    private final Integer[] riserCountOptions = StairTypeChecks.isUShapedType() ? new Integer[]{11, 12} : new Integer[]{10, 11};

    /**
     * Passed to addLandingSpinners in onCreate and in refreshFloorsPanel: 5 for U-shaped types, 4
     * otherwise.
     */
    private final int defaultTurnCount = StairTypeChecks.isUShapedType() ? 5 : 4;

    /**
     * A type in neither group builds no input panel here, and the screen keeps the layout's
     * default inputs.
     */
    private final void configureLevelViews() {
        Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
        if (currentType == StairType.ZIGZAG_L || currentType == StairType.ZIGZAG_U || currentType == StairType.ZIGZAG_L_TREAD_IN || currentType == StairType.ZIGZAG_U_TREAD_IN) {
            // The four non-winder zigzag types, with or without the TREAD_IN suffix, get the
            // layout without winders.
            setupTreadInputs();
        } else if (currentType == StairType.ZIGZAG_WINDER_L || currentType == StairType.ZIGZAG_WINDER_U || currentType == StairType.ZIGZAG_WINDER_L_TREAD_IN || currentType == StairType.ZIGZAG_WINDER_U_TREAD_IN) {
            setupWinderInputs();
        }
    }

    /**
     * Returns Unit.INSTANCE once the panel is built and null when there is no presenter. The only
     * caller ignores the value.
     */
    private final Unit setupTreadInputs() {
        Unit result = null;
        ReducedPanelPresenter reducedPanelPresenter = this.presenter;
        if (reducedPanelPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutInputsPanel");
            Spinner lengthSpinner = getStaircaseLengthSpinner();
            // The base-class spinner getters must return a spinner here, or checkNotNull throws
            // before the panel is built.
            Intrinsics.checkNotNull(lengthSpinner);
            Spinner levelSpinner = getTotalRiseOrStepsSpinner();
            Intrinsics.checkNotNull(levelSpinner);
            Spinner treadSpinner = getTreadOrStepsSpinner();
            Intrinsics.checkNotNull(treadSpinner);
            reducedPanelPresenter.buildLayoutWithThreeSpinners(linearLayout, lengthSpinner, levelSpinner, treadSpinner);
            result = Unit.INSTANCE;
        }
        return result;
    }

    /**
     * Builds the same three-spinner panel plus a winders spinner. It then sets that spinner's
     * selection from the array that matches the stair type.
     */
    private final void setupWinderInputs() {
        ReducedPanelPresenter reducedPanelPresenter = this.presenter;
        if (reducedPanelPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutInputsPanel");
            Spinner lengthSpinner = getStaircaseLengthSpinner();
            Intrinsics.checkNotNull(lengthSpinner);
            Spinner levelSpinner = getTotalRiseOrStepsSpinner();
            Intrinsics.checkNotNull(levelSpinner);
            Spinner treadSpinner = getTreadOrStepsSpinner();
            Intrinsics.checkNotNull(treadSpinner);
            Spinner windersSpinner = getWindersSpinner();
            Intrinsics.checkNotNull(windersSpinner);
            reducedPanelPresenter.buildLayoutWithWinders(linearLayout, lengthSpinner, levelSpinner, treadSpinner, windersSpinner);
        }
        // Refers to the same presenter field as above, read again through the base type for the
        // base-class setSpinnerIndex call.
        BaseStairPresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            Spinner windersSpinner = getWindersSpinner();
            Intrinsics.checkNotNull(windersSpinner);
            // Runs after buildLayoutWithWinders, so the selection is applied to the spinner that
            // was just placed in the panel.
            basePresenter.setSpinnerIndex(windersSpinner, getWinderArrayRes());
        }
    }

    private final void setupTreadOrStepsSpinner() {
        // The tread or steps spinner uses one of two string arrays, picked by the tread-naming
        // setting.
        int arrayRes = AppSettings.INSTANCE.useTreadNaming() ? R.array.tread_or_steps : R.array.run_or_steps;
        BaseStairPresenter basePresenter = this.presenter;
        if (basePresenter == null) {
            return;
        }
        Spinner treadSpinner = getTreadOrStepsSpinner();
        Intrinsics.checkNotNull(treadSpinner);
        basePresenter.setSpinnerIndexWithInputs(treadSpinner, arrayRes);
    }

    /**
     * Matches the same four types as the first branch of configureLevelViews. Every winder type
     * returns false, so winder stairs never get landing spinners.
     */
    private final boolean isZigzagStairs() {
        Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
        return currentType == StairType.ZIGZAG_L || currentType == StairType.ZIGZAG_U || currentType == StairType.ZIGZAG_L_TREAD_IN || currentType == StairType.ZIGZAG_U_TREAD_IN;
    }

    /**
     * Both L winder types, with or without TREAD_IN, give four_winders. Every other type,
     * including both U winder types, gives eight_winders. For example, ZIGZAG_WINDER_U_TREAD_IN
     * gives eight_winders.
     */
    private final int getWinderArrayRes() {
        Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
        return (currentType == StairType.ZIGZAG_WINDER_L || currentType == StairType.ZIGZAG_WINDER_L_TREAD_IN) ? R.array.four_winders : R.array.eight_winders;
    }

    /**
     * Settings and dimensions are reset before the new instance starts, so its onCreate reads the
     * reset values. finish() then removes this instance, and the slide animation replaces the
     * default transition.
     */
    private final void restartActivity() {
        new SettingsResetter().resetSettings();
        DimensionsResetter.instance.resetDimensions();
        startActivity(new Intent(this, StairsZigzagWithTurnActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void updateResultsHeader() {
        super.updateResultsHeader();
        ((TextView) findCachedView(ViewIds.textStairsTitle)).setText(getStairsTitle());
        AppSettings appSettings = AppSettings.INSTANCE;
        Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
        // Tread-on is true only for the four types without the TREAD_IN suffix. For example,
        // ZIGZAG_U gives true and ZIGZAG_U_TREAD_IN gives false.
        appSettings.setTreadOn(currentType == StairType.ZIGZAG_L || currentType == StairType.ZIGZAG_U || currentType == StairType.ZIGZAG_WINDER_L || currentType == StairType.ZIGZAG_WINDER_U);
    }

    /**
     * Used by the click listeners to reach the presenter. It returns null only before onCreate
     * assigns it.
     */
    public final ReducedPanelPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onSettingsChanged(String unit, boolean restart) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        super.onSettingsChanged(unit, restart);
        // Without a restart request, only the base-class handling runs and the current screen
        // stays as it is.
        if (restart) {
            restartActivity();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedView call, because every lookup below
        // resolves ids against this content view.
        setContentView(R.layout.activity_base_stairs);
        updateResultsHeader();
        // Each panel step below depends on this presenter existing.
        this.presenter = new ReducedPanelPresenter(this);
        ((ImageButton) findCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseStairPresenter presenter;
                presenter = StairsZigzagWithTurnActivity.this.getPresenter();
                if (presenter == null) {
                    return;
                }
                ImageButton imageButton = (ImageButton) StairsZigzagWithTurnActivity.this.findCachedView(ViewIds.btnOption);
                Intrinsics.checkNotNullExpressionValue(imageButton, "btnOption");
                presenter.showOptionsMenu(imageButton);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnRedraw)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseStairPresenter presenter;
                presenter = StairsZigzagWithTurnActivity.this.getPresenter();
                if (presenter == null) {
                    return;
                }
                presenter.requestRedraw();
            }
        });
        // Builds the type-specific input panel before the spinners inside it are bound and filled.
        configureLevelViews();
        BaseStairPresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutFloorsInputsPanel");
            basePresenter.fillFloorRows(linearLayout);
        }
        BaseStairPresenter basePresenter2 = this.presenter;
        if (basePresenter2 != null) {
            Spinner spinner = (Spinner) findCachedView(ViewIds.spinTreadLevel);
            Intrinsics.checkNotNullExpressionValue(spinner, "spinTreadLevel");
            // Binds the tread-level spinner in the same way as the others, passing the integer 1
            // to bindSpinnerWithListener.
            basePresenter2.bindSpinnerWithListener(spinner, 1);
        }
        BaseStairPresenter basePresenter3 = this.presenter;
        if (basePresenter3 != null) {
            Spinner lengthSpinner = getStaircaseLengthSpinner();
            Intrinsics.checkNotNull(lengthSpinner);
            basePresenter3.setSpinnerSelection(lengthSpinner, R.array.staircase_length_level);
        }
        BaseStairPresenter basePresenter4 = this.presenter;
        if (basePresenter4 != null) {
            Spinner levelSpinner = getTotalRiseOrStepsSpinner();
            Intrinsics.checkNotNull(levelSpinner);
            basePresenter4.refreshSpinnerValues(levelSpinner);
        }
        // Runs after the length and level spinners are set, and before the tread index spinners
        // are added to the same inputs panel.
        setupTreadOrStepsSpinner();
        BaseStairPresenter basePresenter5 = this.presenter;
        if (basePresenter5 != null) {
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "layoutInputsPanel");
            basePresenter5.addTreadIndexSpinners(linearLayout2, this.riserCountOptions, this.treadCountOptions);
        }
        BaseStairPresenter basePresenter6 = this.presenter;
        if (basePresenter6 != null) {
            LinearLayout linearLayout3 = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "layoutFloorsInputsPanel");
            // Input watchers are attached after the floor rows above have been filled into this
            // panel.
            basePresenter6.addInputWatchers(linearLayout3);
        }
        // Landing spinners go in last, and only for the non-winder zigzag types.
        if (isZigzagStairs()) {
            BaseStairPresenter basePresenter7 = this.presenter;
            if (basePresenter7 != null) {
                LinearLayout linearLayout4 = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
                Intrinsics.checkNotNullExpressionValue(linearLayout4, "layoutInputsPanel");
                basePresenter7.addLandingSpinners(linearLayout4, this.defaultTurnCount);
            }
        }
        ((ImageButton) findCachedView(ViewIds.btnShowResults)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReducedPanelPresenter presenter;
                presenter = StairsZigzagWithTurnActivity.this.getPresenter();
                if (presenter == null) {
                    return;
                }
                LinearLayout linearLayout5 = (LinearLayout) StairsZigzagWithTurnActivity.this.findCachedView(ViewIds.layoutResultGeneral);
                Intrinsics.checkNotNullExpressionValue(linearLayout5, "layoutResultGeneral");
                LinearLayout linearLayout6 = (LinearLayout) StairsZigzagWithTurnActivity.this.findCachedView(ViewIds.layoutResultUpper);
                Intrinsics.checkNotNullExpressionValue(linearLayout6, "layoutResultUpper");
                LinearLayout linearLayout7 = (LinearLayout) StairsZigzagWithTurnActivity.this.findCachedView(ViewIds.layoutResultLower);
                Intrinsics.checkNotNullExpressionValue(linearLayout7, "layoutResultLower");
                // Shows or hides the general, upper and lower result panels together through the
                // presenter.
                presenter.togglePanels(linearLayout5, linearLayout6, linearLayout7);
            }
        });
        ((Button) findCachedView(ViewIds.btnAction)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsZigzagWithTurnActivity.this.onActionButtonClick();
            }
        });
        ((Button) findCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseStairPresenter presenter;
                presenter = StairsZigzagWithTurnActivity.this.getPresenter();
                if (presenter != null) {
                    // Calculation is skipped when there is no presenter, but the keyboard is still
                    // hidden.
                    presenter.runCalculation();
                }
                StairsZigzagWithTurnActivity stairsZigzagWithTurnActivity = StairsZigzagWithTurnActivity.this;
                Button button = (Button) stairsZigzagWithTurnActivity.findCachedView(ViewIds.btnCalculate);
                Intrinsics.checkNotNullExpressionValue(button, "btnCalculate");
                stairsZigzagWithTurnActivity.hideKeyboard(button);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReducedPanelPresenter presenter;
                StairsZigzagWithTurnActivity stairsZigzagWithTurnActivity = StairsZigzagWithTurnActivity.this;
                presenter = stairsZigzagWithTurnActivity.getPresenter();
                // checkNotNull on the next line needs a presenter: without one it throws instead
                // of passing null on to saveStairs.
                Boolean hasResults = presenter == null ? null : presenter.isPanelsShown();
                Intrinsics.checkNotNull(hasResults);
                // Save and Save As differ only in this last flag: false here and true in the Save
                // As listener.
                stairsZigzagWithTurnActivity.saveStairs(hasResults, new StairsWithTurnSavingActivity(), false);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnSaveAs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReducedPanelPresenter presenter;
                StairsZigzagWithTurnActivity stairsZigzagWithTurnActivity = StairsZigzagWithTurnActivity.this;
                presenter = stairsZigzagWithTurnActivity.getPresenter();
                Boolean hasResults = presenter == null ? null : presenter.isPanelsShown();
                Intrinsics.checkNotNull(hasResults);
                stairsZigzagWithTurnActivity.saveStairs(hasResults, new StairsWithTurnSavingActivity(), true);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsZigzagWithTurnActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
    }

    /**
     * Lazily creates the map on first use. A miss, or a stored null, falls back to findViewById
     * and stores the result, so a view that was not found is looked up again on the next call. For
     * example, the first call for btnSave searches the view tree, and later calls return the
     * stored view.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View foundView = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), foundView);
            return foundView;
        }
        return view;
    }

    /**
     * After the base class refreshes the floors panel, this reattaches the input watchers and, for
     * non-winder zigzag types, adds the landing spinners again, matching the steps onCreate
     * performs.
     */
    @Override
    public void refreshFloorsPanel() {
        super.refreshFloorsPanel();
        BaseStairPresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutFloorsInputsPanel");
            basePresenter.addInputWatchers(linearLayout);
        }
        if (isZigzagStairs()) {
            BaseStairPresenter basePresenter2 = this.presenter;
            if (basePresenter2 == null) {
                // With no presenter this returns before the landing spinners are added.
                return;
            }
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "layoutInputsPanel");
            basePresenter2.addLandingSpinners(linearLayout2, this.defaultTurnCount);
        }
    }
}
