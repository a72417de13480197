/*
 * Drives a multi-level stair screen with lower, middle and upper flights. Input rows come from the
 * middle-steps field builders, with or without winders, in fraction form when the language code is
 * "fr". update() calculates through StairCalculatorRouter, creates a fresh StairSummaryRows, and
 * fills four result panels: main, upper, middle and lower. It then draws stair parts and a result
 * section if MeasurementGuard accepts the angle and total step count. togglePanels and resetPanels
 * share panelsShown: after a reset the panels build at once, otherwise they slide out and are
 * rebuilt after a delay.
 */
package app.core.presenter.stairs;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.util.AnimationHelper;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.DimensionsResetter;
import app.core.presenter.base.BaseStairPresenter;
import app.stairs.types.MeasurementGuard;
import app.stairs.drawing3.ResultSectionDrawer;
import app.stairs.drawing3.StairCalculatorRouter;
import app.stairs.drawing3.StairPartsDrawer;
import app.stairs.ui.inputs.middle.MiddleStepsFieldsBuilder;
import app.stairs.ui.inputs.middle.MiddleStepsWinderFieldsBuilder;
import app.stairs.inputs.StairSummaryRows;
import app.ui.contract.InputView;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

public final class StairPanelPresenter extends BaseStairPresenter {
    /**
     * Null until the first update call. Every panel builder skips its rows while it is null, so a
     * panel built earlier stays empty but still animates.
     */
    private StairSummaryRows drawer;
    /**
     * Created once per presenter and reused for the draw and calculate dispatches of reset, update
     * and showDemo.
     */
    private final StairCalculatorRouter preDrawer;
    /**
     * Set by togglePanels after the first build and cleared by resetPanels. It chooses between an
     * immediate build and an animated rebuild.
     */
    private boolean panelsShown;
    private AnimationHelper animator;

    public StairPanelPresenter(InputView view) {
        super(view);
        animator = new AnimationHelper(view.getContext());
        this.preDrawer = new StairCalculatorRouter(view);
    }

    /**
     * Resets the input watcher, empties the nine text inputs and the steps label, and returns all
     * eight unit spinners to their first entry.
     */
    private void clearInputs() {
        this.getInputWatcher().reset(this.getStairInputs());
        this.getView().getRiseInput().setText((CharSequence) null);
        this.getView().getSpacerInput().setText((CharSequence) null);
        this.getView().getOffsetInput().setText((CharSequence) null);
        this.getView().getRunInput().setText((CharSequence) null);
        this.getStairInputs().getStepsLabel().setText((CharSequence) null);
        this.getView().getTreadInput().setText((CharSequence) null);
        this.getView().getSlopeInput().setText((CharSequence) null);
        this.getView().getWidthInput().setText((CharSequence) null);
        this.getView().getPitchInput().setText((CharSequence) null);
        this.getStairInputs().getRiseUnitSpinner().setSelection(0);
        this.getStairInputs().getHeightUnitSpinner().setSelection(0);
        this.getStairInputs().getStepsUnitSpinner().setSelection(0);
        this.getStairInputs().getTreadOrStepsFraction().setSelection(0);
        this.getStairInputs().getTreadUnitSpinner().setSelection(0);
        this.getStairInputs().getWinderUnitSpinner().setSelection(0);
        this.getStairInputs().getStringerUnitSpinner().setSelection(0);
        this.getStairInputs().getAngleUnitSpinner().setSelection(0);
    }

    /**
     * Makes the label visible and cancels any animation still attached to it, such as a slide-out
     * started by resetPanels.
     */
    private void revealView(TextView label) {
        label.setVisibility(View.VISIBLE);
        label.clearAnimation();
    }

    /**
     * Lower-level values. The stair length row is left out when the stair type is 2. The stringer
     * row appears only when there are lower steps.
     */
    private void buildSidePanel(LinearLayout lvTop) {
        // Old rows are removed first, so repeated builds never stack rows.
        lvTop.removeAllViews();
        if (this.drawer != null) {
            this.drawer.addTotalRiseLowerLevel(lvTop);
        }

        if (this.drawer != null) {
            this.drawer.addTotalRunLowerLevel(lvTop);
        }

        if (AppSettings.instance.getCalcMode() != 2 && this.drawer != null) {
            this.drawer.addLowerStairLength(lvTop);
        }

        if (this.drawer != null) {
            this.drawer.addNumberRisersSecond(lvTop);
        }

        if (this.drawer != null) {
            this.drawer.addNumberTreadsSecond(lvTop);
        }

        if (AppSettings.instance.getLowerSteps() > 0 && this.drawer != null) {
            this.drawer.addStringerLength(lvTop);
        }

        // The slide-in runs even when drawer is null and no rows were added.
        Animation animation = animator.loadAnimation(R.anim.obj_slide_in_down);
        lvTop.startAnimation(animation);
    }

    /**
     * Middle-level values: rise, run, and the stair length unless the calculation mode is 1. Riser
     * and tread counts follow, and the second stringer row appears only with middle steps; with 0
     * middle steps it is omitted.
     */
    private void buildSecondaryPanel(LinearLayout lvMiddle) {
        lvMiddle.removeAllViews();
        if (this.drawer != null) {
            this.drawer.addTotalRiseMiddleLevel(lvMiddle);
        }

        if (this.drawer != null) {
            this.drawer.addTotalRunMiddleLevel(lvMiddle);
        }

        if (AppSettings.instance.getCalcMode() != 1 && this.drawer != null) {
            this.drawer.addMiddleStairLength(lvMiddle);
        }

        if (this.drawer != null) {
            this.drawer.addNumberRisersThird(lvMiddle);
        }

        if (this.drawer != null) {
            this.drawer.addNumberTreadsThird(lvMiddle);
        }

        if (AppSettings.instance.getMiddleSteps() > 0 && this.drawer != null) {
            this.drawer.addStringerLengthSecond(lvMiddle);
        }

        Animation animation = animator.loadAnimation(R.anim.obj_slide_in_down);
        lvMiddle.startAnimation(animation);

    }

    /**
     * Upper-level values. The stair length row is left out when the stair type is 0. The top run
     * depth appears only with winders enabled and a winder depth below the run limit. The stringer
     * row appears only when there are upper steps.
     */
    private void buildStringerPanel(LinearLayout lvBottom) {
        lvBottom.removeAllViews();
        if (this.drawer != null) {
            this.drawer.addTotalRiseUpperLevel(lvBottom);
        }

        if (this.drawer != null) {
            this.drawer.addTotalRunUpperLevel(lvBottom);
        }

        if (AppSettings.instance.getCalcMode() != 0 && this.drawer != null) {
            this.drawer.addUpperStairLength(lvBottom);
        }

        if (AppSettings.instance.isTopRunEnabled() && AppSettings.instance.getTopRunDepth() < AppSettings.instance.getTreadDepth() && this.drawer != null) {
            this.drawer.addTopRunDepth(lvBottom);
        }

        if (this.drawer != null) {
            this.drawer.addNumberRisersFourth(lvBottom);
        }

        if (this.drawer != null) {
            this.drawer.addNumberTreadsFourth(lvBottom);
        }

        if (AppSettings.instance.getUpperSteps() > 0 && this.drawer != null) {
            this.drawer.addStringerLengthThird(lvBottom);
        }

        Animation animation = animator.loadAnimation(R.anim.obj_slide_in_down);
        lvBottom.startAnimation(animation);
    }

    /**
     * numSteps is the total over all three flights; for example, 4 lower, 3 middle and 5 upper
     * steps give 12. A rejection shows the guard's alert and draws nothing. Drawing failures
     * become a toast, so update still returns normally after this call.
     */
    private void drawAllPanels(LinearLayout lvDrawing) {
        float angle = ChartDefaults.AngleSource.getAngle();
        int numSteps = AppSettings.instance.getLowerSteps() + AppSettings.instance.getMiddleSteps() + AppSettings.instance.getUpperSteps();
        float angleDeg = AppSettings.instance.getAngle();
        MeasurementGuard guard = new MeasurementGuard();
        if (guard.canProceed(angle, numSteps, angleDeg)) {
            try {
                this.buildComponentPanels(lvDrawing);
            } catch (Exception e) {
                Context context = this.getView().getContext();
                String message = "Error drawing panel " + e.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            guard.showMeasureAlert(this.getView().getAppContext());
        }

    }

    /**
     * Makes all four panels and three labels visible. On the first call, or the first after
     * resetPanels, it builds the main, upper, middle and lower panels at once and sets
     * panelsShown. Otherwise each panel slides out with its own loaded animation, and all four are
     * rebuilt 600 ms later. That rebuild reads the drawer field as it is at that moment.
     */
    private void togglePanels(LinearLayout pnl1, LinearLayout pnl2, LinearLayout pnl3, LinearLayout pnl4) {
        pnl1.setVisibility(View.VISIBLE);
        pnl2.setVisibility(View.VISIBLE);
        pnl3.setVisibility(View.VISIBLE);
        pnl4.setVisibility(View.VISIBLE);

        this.revealView(this.getView().getAngleLabel());
        this.revealView(this.getView().getRiseLabel());
        this.revealView(this.getView().getFirstLabel());

        if (!this.panelsShown) {
            this.buildMainPanel(pnl1);
            this.buildStringerPanel(pnl2);
            this.buildSecondaryPanel(pnl3);
            this.buildSidePanel(pnl4);
            this.panelsShown = true;
        } else {

            Animation slideOut1 = this.animator.loadAnimation(R.anim.obj_slide_out_up);
            pnl1.startAnimation(slideOut1);
            Animation slideOut2 = this.animator.loadAnimation(R.anim.obj_slide_out_up);
            pnl2.startAnimation(slideOut2);
            Animation slideOut3 = this.animator.loadAnimation(R.anim.obj_slide_out_up);
            pnl3.startAnimation(slideOut3);
            Animation slideOut4 = this.animator.loadAnimation(R.anim.obj_slide_out_up);
            pnl4.startAnimation(slideOut4);

            // rebuild the panels once the slide-out animations have finished
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    StairPanelPresenter.this.buildMainPanel(pnl1);
                    StairPanelPresenter.this.buildStringerPanel(pnl2);
                    StairPanelPresenter.this.buildSecondaryPanel(pnl3);
                    StairPanelPresenter.this.buildSidePanel(pnl4);
                }
            }, 600L);
        }

    }

    /**
     * For the language code "fr", the builder's populateResults is used and each of the eight unit
     * spinners is set up for fractions. Otherwise populateInputs is used and the spinners are left
     * as they are.
     */
    public final void addStaircaseRows(LinearLayout llAdd, Spinner spinnerStaircase, Spinner spinnerHeight, Spinner spinnerSteps) {
        MiddleStepsFieldsBuilder presenter = new MiddleStepsFieldsBuilder(this.getView(), this.getRowBuilder(), this.getStairInputs(), this.getSettingsHelper());
        if (Intrinsics.areEqual(this.getLanguageCode(), "fr")) {
            presenter.populateResults(llAdd, spinnerStaircase, spinnerHeight, spinnerSteps);
            this.setupFractionSpinner(this.getStairInputs().getRiseUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getHeightUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getStepsUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getTreadOrStepsFraction());
            this.setupFractionSpinner(this.getStairInputs().getTreadUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getWinderUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getStringerUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getAngleUnitSpinner());
        } else {
            presenter.populateInputs(llAdd, spinnerStaircase, spinnerHeight, spinnerSteps);
        }
    }

    /**
     * Same as addStaircaseRows, but through the winder-aware builder, which also receives the
     * winders spinner.
     */
    public final void addWindersRows(LinearLayout llAdd, Spinner spinnerStaircase, Spinner spinnerHeight, Spinner spinnerSteps, Spinner spinnerWinders) {
        MiddleStepsWinderFieldsBuilder presenter = new MiddleStepsWinderFieldsBuilder(this.getView(), this.getRowBuilder(), this.getStairInputs(), this.getSettingsHelper());
        if (Intrinsics.areEqual(this.getLanguageCode(), "fr")) {
            presenter.populateResults(llAdd, spinnerStaircase, spinnerHeight, spinnerSteps, spinnerWinders);
            this.setupFractionSpinner(this.getStairInputs().getRiseUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getHeightUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getStepsUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getTreadOrStepsFraction());
            this.setupFractionSpinner(this.getStairInputs().getTreadUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getWinderUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getStringerUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getAngleUnitSpinner());
        } else {
            presenter.populateInputs(llAdd, spinnerStaircase, spinnerHeight, spinnerSteps, spinnerWinders);
        }

    }

    /**
     * Rows shared by all levels: riser height, the floor riser row when a floor height is set and
     * the floor riser exceeds the maximum rise, and tread and run depth. The step count follows
     * when steps are enabled, then the stair angle. This is the only public panel builder; like
     * the others, it adds nothing while drawer is null.
     */
    public final void buildMainPanel(LinearLayout lv) {
        lv.removeAllViews();
        if (this.drawer != null) {
            this.drawer.addRiserHeight(lv);
        }

        if (AppSettings.instance.hasFloorHeight() && AppSettings.instance.getHeightFloorRiser() > AppSettings.instance.getMaxRise() && this.drawer != null) {
            this.drawer.addHeightFloorRiser(lv);
        }

        if (this.drawer != null) {
            this.drawer.addTreadDepth(lv);
        }

        if (this.drawer != null) {
            this.drawer.addRunDepth(lv);
        }

        if (AppSettings.instance.hasSteps() && this.drawer != null) {
            this.drawer.addNumSteps(lv);
        }

        if (this.drawer != null) {
            this.drawer.addStairAngle(lv);
        }

        Animation animation = animator.loadAnimation(R.anim.obj_slide_in_down);
        lv.startAnimation(animation);
    }

    public final boolean getPanelsShown() {
        return this.panelsShown;
    }

    /**
     * The inputs are cleared on every call. The panels and labels slide out and hide only while
     * panelsShown is true, and clearing the flag makes the next togglePanels build immediately. A
     * second call in a row therefore animates nothing.
     */
    public final void resetPanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanelMiddle, LinearLayout lvPanel3) {
        this.clearInputs();
        if (this.panelsShown) {
            this.animator.slideOutAndHide(lvPanel1);
            this.animator.slideOutAndHide(lvPanel2);
            this.animator.slideOutAndHide(lvPanelMiddle);
            this.animator.slideOutAndHide(lvPanel3);
            this.animator.slideOutAndHide(this.getView().getAngleLabel());
            this.animator.slideOutAndHide(this.getView().getRiseLabel());
            this.animator.slideOutAndHide(this.getView().getFirstLabel());
            this.panelsShown = false;
        }

    }

    /**
     * Stair parts are built first, then the result section is laid out into lvDrawings with the
     * shared unit formatter. Both drawers are created anew from the view on each call.
     */
    public void buildComponentPanels(LinearLayout lvDrawings) {
        StairPartsDrawer stairDrawer = new StairPartsDrawer(this.getView());
        stairDrawer.buildStairs();
        ResultSectionDrawer resultDrawer = new ResultSectionDrawer(this.getView());
        resultDrawer.buildResultLayout(lvDrawings, this.getUnitFormatter());
    }

    @Override
    public boolean isValid() {
        // Valid only when both the rise and offset fields hold text; a rise with an empty offset
        // is invalid, so reset would act.
        CharSequence riseText = this.getView().getRiseInput().getText();
        boolean valid = false;
        if (riseText != null && riseText.length() != 0) {
            CharSequence offsetText = this.getView().getOffsetInput().getText();
            if (offsetText != null && offsetText.length() != 0) {
                valid = true;
            }
        }

        return valid;
    }

    @Override
    public void reset() {
        // Runs only when isValid fails. The draw dispatch runs outside the try, so its exceptions
        // propagate. The calculation and drawing failures become a toast, and the inputs are
        // cleared again so the fields end empty either way.
        if (!isValid()) {
            clearInputs();
            this.preDrawer.dispatchDraw(this.getStairInputs());

            try {
                this.preDrawer.dispatchCalculate(this.getStairInputs());
                this.drawAllPanels(this.getView().getMiddleLayout());
            } catch (Exception e) {
                Context context = this.getView().getContext();
                String message = "Error on displaying drawings - " + e.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            this.clearInputs();
        }
    }

    /**
     * Calculation runs before the summary rows are created and the panels built. The layouts map
     * as stairs to main, inputs to upper, bottom to middle and top to lower. Exceptions from the
     * calculation or the panel toggle reach the caller; showDemo catches them.
     */
    @Override
    public void update() {
        this.preDrawer.dispatchCalculate(this.getStairInputs());
        this.drawer = new StairSummaryRows(this.getView().getContext());
        this.togglePanels(this.getView().getStairsLayout(),
                this.getView().getInputsLayout(),
                this.getView().getBottomLayout(),
                this.getView().getTopLayout());
        this.drawAllPanels(this.getView().getMiddleLayout());
    }

    @Override
    public void showDemo() {
        // Starts from blank inputs and reset dimensions and dispatches the draw step. It then runs
        // update, showing any exception from update as a short toast.
        this.clearInputs();
        DimensionsResetter.instance.resetDimensions();
        this.preDrawer.dispatchDraw(this.getStairInputs());

        try {
            this.update();
        } catch (Exception e) {
            Context context = this.getView().getContext();
            String message = "Demo calculation doesn't work with your device - " + e.getMessage();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

    }
}
