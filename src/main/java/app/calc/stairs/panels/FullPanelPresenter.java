/*
 * Drives the result screen of a stair calculation: update() runs the router's calculation, builds
 * a fresh StairSummaryRows, fills four LinearLayout panels with result rows and then draws the
 * sketch in the middle layout. Each fill method empties its panel, adds rows chosen by the
 * calculation mode and the counts held in AppSettings.INSTANCE, and slides the panel in. The
 * panelsShown flag decides whether showPanels fills at once or first slides the panels out and
 * refills them 600 ms later. togglePanels clears the inputs and hides the panels, while reset and
 * showDemo clear the form, dispatch drawing and calculation, and report failures in a short Toast.
 */
package app.calc.stairs.panels;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.contract.InputView;
import app.core.presenter.base.BaseStairPresenter;
import app.stairs.drawing3.ResultSectionDrawer;
import app.stairs.drawing3.StairCalculatorRouter;
import app.stairs.drawing3.StairPartsDrawer;
import app.stairs.form.StraightFormBuilder;
import app.stairs.form.WindersFormBuilder;
import app.stairs.types.MeasurementGuard;
import app.stairs.inputs.StairSummaryRows;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.DimensionsResetter;
import app.ui.util.AnimationHelper;

import com.brivetor.prostairscalculator.R;

public final class FullPanelPresenter extends BaseStairPresenter {
    /**
     * Sends the stair inputs to drawing (dispatchDraw) and calculation (dispatchCalculate);
     * update, reset and showDemo all go through it.
     */
    private final StairCalculatorRouter sketchHelper;
    private AnimationHelper animations;
    /**
     * True from the first fill in showPanels until togglePanels hides the panels; while true,
     * showPanels slides the panels out and refills them later instead of filling them at once.
     */
    private boolean panelsShown;
    /**
     * Row builder for the panels; null until the first update, and every fill method checks it, so
     * a panel filled earlier gets no rows. update replaces it each time, so the delayed refill in
     * showPanels reads the newest one.
     */
    private StairSummaryRows drawer;

    public FullPanelPresenter(InputView view) {
        super(view);
        this.animations = new AnimationHelper(view.getContext());
        this.sketchHelper = new StairCalculatorRouter(view);
    }

    /**
     * Resets the input watcher first, then blanks the text fields of the view and the stair inputs
     * and sets eleven spinners back to position 0; reset calls it both before and after drawing.
     */
    private void clearInputs() {
        this.getInputWatcher().reset(this.getStairInputs());
        this.getView().getFirstInput().setText(null);
        this.getView().getSpacerInput().setText(null);
        this.getView().getOffsetInput().setText(null);
        this.getView().getRunInput().setText(null);
        this.getStairInputs().getTopRunField().setText(null);
        this.getView().getHeightInput().setText(null);
        this.getView().getTreadInput().setText(null);
        this.getView().getSlopeInput().setText(null);
        this.getView().getWidthInput().setText(null);
        this.getView().getPitchInput().setText(null);
        this.getStairInputs().getSpacingField().setText(null);
        this.getStairInputs().getNosingField().setText(null);
        this.getStairInputs().getStaircaseSpinner().setSelection(0);
        this.getStairInputs().getHeightSpinner().setSelection(0);
        this.getStairInputs().getTreadSpinner().setSelection(0);
        this.getStairInputs().getFirstSpinner().setSelection(0);
        this.getStairInputs().getWidthSpinner().setSelection(0);
        this.getStairInputs().getDepthSpinner().setSelection(0);
        this.getStairInputs().getPitchSpinner().setSelection(0);
        this.getStairInputs().getSlopeSpinner().setSelection(0);
        this.getStairInputs().getRiseSpinner().setSelection(0);
        this.getStairInputs().getLastSpinner().setSelection(0);
        this.getStairInputs().getExtraSpinner().setSelection(0);
    }

    /**
     * Clearing the animation cancels any slide-out still running, so
     * the label stays on screen.
     */
    private void revealView(TextView itemToShow) {
        itemToShow.setVisibility(View.VISIBLE);
        itemToShow.clearAnimation();
    }

    /**
     * Lower-level rows. removeAllViews comes first so a refill never duplicates rows. The stair
     * length row is skipped when the lower flight's length is the input (mode 2), and the stringer
     * row needs at least one lower item.
     */
    private void fillPanelFour(LinearLayout panel) {
        panel.removeAllViews();
        if (this.drawer != null) {
            this.drawer.addTotalRiseLowerLevel(panel);
        }
        if (this.drawer != null) {
            this.drawer.addTotalRunLowerLevel(panel);
        }
        if (AppSettings.INSTANCE.getCalcMode() != 2 && this.drawer != null) {
            this.drawer.addLowerStairLength(panel);
        }
        if (this.drawer != null) {
            this.drawer.addNumberRisersSecond(panel);
        }
        if (this.drawer != null) {
            this.drawer.addNumberTreadsSecond(panel);
        }
        // With a lower count of 0 this panel holds at most five rows and no stringer length.
        if (AppSettings.INSTANCE.getLowerCount() > 0 && this.drawer != null) {
            this.drawer.addStringerLength(panel);
        }
        // The slide-in runs on every fill, including the delayed refill in showPanels, which is
        // what brings a panel back after its slide-out.
        panel.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Middle-level rows, placed in the third layout passed to showPanels (the bottom layout when
     * called from update); the stringer row needs at least one middle item.
     */
    private void fillPanelThree(LinearLayout panel) {
        panel.removeAllViews();
        if (this.drawer != null) {
            this.drawer.addTotalRiseMiddleLevel(panel);
        }
        if (this.drawer != null) {
            this.drawer.addTotalRunMiddleLevel(panel);
        }
        // Middle stair length is skipped when it is the input (mode 1), as the lower one is for
        // mode 2 and the upper one for mode 0.
        if (AppSettings.INSTANCE.getCalcMode() != 1 && this.drawer != null) {
            this.drawer.addMiddleStairLength(panel);
        }
        if (this.drawer != null) {
            this.drawer.addNumberRisersThird(panel);
        }
        if (this.drawer != null) {
            this.drawer.addNumberTreadsThird(panel);
        }
        if (AppSettings.INSTANCE.getMiddleCount() > 0 && this.drawer != null) {
            this.drawer.addStringerLengthSecond(panel);
        }
        panel.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Upper-level rows, placed in the second layout passed to showPanels (the inputs layout when
     * called from update).
     */
    private void fillPanelTwo(LinearLayout panel) {
        panel.removeAllViews();
        if (this.drawer != null) {
            this.drawer.addTotalRiseUpperLevel(panel);
        }
        if (this.drawer != null) {
            this.drawer.addTotalRunUpperLevel(panel);
        }
        if (AppSettings.INSTANCE.getCalcMode() != 0 && this.drawer != null) {
            this.drawer.addUpperStairLength(panel);
        }
        // The top-run depth row needs a top run and a count under its limit: with a limit of 3, a
        // count of 2 shows the row and a count of 3 leaves it out.
        if (AppSettings.INSTANCE.hasTopRun() && AppSettings.INSTANCE.getTopRunCount() < AppSettings.INSTANCE.getTopRunLimit() && this.drawer != null) {
            this.drawer.addTopRunDepth(panel);
        }
        if (this.drawer != null) {
            this.drawer.addNumberRisersFourth(panel);
        }
        if (this.drawer != null) {
            this.drawer.addNumberTreadsFourth(panel);
        }
        if (AppSettings.INSTANCE.getUpperCount() > 0 && this.drawer != null) {
            this.drawer.addStringerLengthThird(panel);
        }
        panel.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Sums the upper, middle and lower counts into n (5 + 0 + 7 = 12) and lets MeasurementGuard
     * judge the angle, n and depth; when it refuses, its alert is shown on the application context
     * and nothing is drawn.
     */
    private void drawSketch(LinearLayout layout) {
        float angle = ChartDefaults.AngleSource.getAngle();
        int n = AppSettings.INSTANCE.getUpperCount() + AppSettings.INSTANCE.getMiddleCount() + AppSettings.INSTANCE.getLowerCount();
        float depth = AppSettings.INSTANCE.getDepth();
        MeasurementGuard measureHelper = new MeasurementGuard();
        if (measureHelper.canProceed(angle, n, depth)) {
            try {
                this.renderSketch(layout);
            } catch (Exception e) {
                Toast.makeText(getView().getContext(), "Error drawing panel " + e.getMessage(), 0).show();
            }
        } else {
            measureHelper.showMeasureAlert(getView().getAppContext());
        }
    }

    /**
     * The argument order maps to the fill methods: the first layout gets the riser and tread rows,
     * the second the upper level, the third the middle level and top the lower level. Panels and
     * labels are made visible on every call, before any filling.
     */
    private void showPanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3, LinearLayout top) {
        lvPanel1.setVisibility(View.VISIBLE);
        lvPanel2.setVisibility(View.VISIBLE);
        lvPanel3.setVisibility(View.VISIBLE);
        top.setVisibility(View.VISIBLE);
        this.revealView(this.getView().getAngleLabel());
        this.revealView(this.getView().getRiseLabel());
        this.revealView(this.getView().getFirstLabel());
        if (!this.panelsShown) {
            this.fillPanelOne(lvPanel1);
            this.fillPanelTwo(lvPanel2);
            this.fillPanelThree(lvPanel3);
            this.fillPanelFour(top);
            this.panelsShown = true;
        } else {
            lvPanel1.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            lvPanel2.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            lvPanel3.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            top.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            // Refill the panels once the slide-out animation has run
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler built without a Looper argument posts to the calling thread's
                    // looper, so the refill runs there after 600 ms and reads drawer at that
                    // moment; each fill starts with removeAllViews, so two refills queued by quick
                    // repeated updates do not stack rows.
                    FullPanelPresenter.this.fillPanelOne(lvPanel1);
                    FullPanelPresenter.this.fillPanelTwo(lvPanel2);
                    FullPanelPresenter.this.fillPanelThree(lvPanel3);
                    FullPanelPresenter.this.fillPanelFour(top);
                }
            }, 600);
        }
    }

    /**
     * With language code "fr" the StraightFormBuilder adds outputs and eleven extra spinners are
     * bound through bindTreadSpinner; any other code, null included, only adds inputs.
     */
    public void buildLayoutWithThreeSpinners(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        StraightFormBuilder form = new StraightFormBuilder(this.getView(), this.getRowBuilder(), this.getStairInputs(), this.getSettingsHelper());
        if ("fr".equals(this.getLanguageCode())) {
            form.addOutputs(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
            this.bindTreadSpinner(this.getStairInputs().getLandingSpinner());
            this.bindTreadSpinner(this.getStairInputs().getPlatformSpinner());
            this.bindTreadSpinner(this.getStairInputs().getStepSpinner());
            this.bindTreadSpinner(this.getStairInputs().getRiserSpinner());
            this.bindTreadSpinner(this.getStairInputs().getStringerWidthUnit());
            this.bindTreadSpinner(this.getStairInputs().getTreadLengthUnit());
            this.bindTreadSpinner(this.getStairInputs().getTreadThicknessSpinner());
            this.bindTreadSpinner(this.getStairInputs().getNosingSpinner());
            this.bindTreadSpinner(this.getStairInputs().getNosingUnit());
            this.bindTreadSpinner(this.getStairInputs().getTreadDepthSpinner());
            this.bindTreadSpinner(this.getStairInputs().getTreadThickSecondSpinner());
        } else {
            form.addInputs(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
        }
    }

    /**
     * Same split as buildLayoutWithThreeSpinners, with WindersFormBuilder and the winder spinner
     * passed along with the other three.
     */
    public void buildLayoutWithWinders(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner winderSpinner) {
        WindersFormBuilder form = new WindersFormBuilder(this.getView(), this.getRowBuilder(), this.getStairInputs(), this.getSettingsHelper());
        if ("fr".equals(this.getLanguageCode())) {
            form.addOutputs(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, winderSpinner);
            this.bindTreadSpinner(this.getStairInputs().getLandingSpinner());
            this.bindTreadSpinner(this.getStairInputs().getPlatformSpinner());
            this.bindTreadSpinner(this.getStairInputs().getStepSpinner());
            this.bindTreadSpinner(this.getStairInputs().getRiserSpinner());
            this.bindTreadSpinner(this.getStairInputs().getStringerWidthUnit());
            this.bindTreadSpinner(this.getStairInputs().getTreadLengthUnit());
            this.bindTreadSpinner(this.getStairInputs().getTreadThicknessSpinner());
            this.bindTreadSpinner(this.getStairInputs().getNosingSpinner());
            this.bindTreadSpinner(this.getStairInputs().getNosingUnit());
            this.bindTreadSpinner(this.getStairInputs().getTreadDepthSpinner());
            this.bindTreadSpinner(this.getStairInputs().getTreadThickSecondSpinner());
        } else {
            form.addInputs(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, winderSpinner);
        }
    }

    public void fillPanelOne(LinearLayout panel) {
        panel.removeAllViews();
        if (this.drawer != null) {
            this.drawer.addRiserHeight(panel);
        }
        // The floor riser row appears only when the floors are on and that riser is taller than the others.
        if (AppSettings.INSTANCE.isFloorRiserEnabled() && AppSettings.INSTANCE.getFloorRiserHeight() > AppSettings.INSTANCE.getRiserHeight() && this.drawer != null) {
            this.drawer.addHeightFloorRiser(panel);
        }
        // Once drawer exists, exactly one tread row is added: addTreadDepth when tread-on is
        // enabled, addTreadDepthAlt otherwise.
        if (this.drawer != null) {
            if (AppSettings.INSTANCE.isTreadOnEnabled()) {
                this.drawer.addTreadDepth(panel);
            } else {
                this.drawer.addTreadDepthAlt(panel);
            }
        }
        if (this.drawer != null) {
            this.drawer.addRunDepth(panel);
        }
        if (AppSettings.INSTANCE.hasNumSteps() && this.drawer != null) {
            this.drawer.addNumSteps(panel);
        }
        if (this.drawer != null) {
            this.drawer.addStairAngle(panel);
        }
        panel.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    public boolean isPanelsShown() {
        return this.panelsShown;
    }

    /**
     * It never shows panels: it always clears the inputs, and only while panels are showing does
     * it slide out the four panels and the angle, rise and first labels and clear panelsShown, so
     * the next showPanels fills without the slide-out step.
     */
    public void togglePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanelMiddle, LinearLayout lvPanel3) {
        this.clearInputs();
        if (this.panelsShown) {
            animations.slideOutAndHide(lvPanel1);
            animations.slideOutAndHide(lvPanel2);
            animations.slideOutAndHide(lvPanelMiddle);
            animations.slideOutAndHide(lvPanel3);
            animations.slideOutAndHide(this.getView().getAngleLabel());
            animations.slideOutAndHide(this.getView().getRiseLabel());
            animations.slideOutAndHide(this.getView().getFirstLabel());
            this.panelsShown = false;
        }
    }

    /**
     * Builds the stair parts first, then the result section into lv with the base class's unit
     * formatter; drawSketch calls it only after MeasurementGuard allows drawing.
     */
    public void renderSketch(LinearLayout lv) {
        new StairPartsDrawer(this.getView()).buildStairs();
        new ResultSectionDrawer(this.getView()).buildResultLayout(lv, this.getUnitFormatter());
    }

    // True when both the first and the offset input hold text
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(this.getView().getFirstInput().getText()) && !TextUtils.isEmpty(this.getView().getOffsetInput().getText());
    }

    /**
     * Does nothing while isValid holds, so it acts only when the first or offset input is empty.
     * The try block covers both calculation and sketch, turning their failures into a short Toast,
     * and the final clearInputs leaves the form empty after drawing.
     */
    @Override
    public void reset() {
        if (this.isValid()) {
            return;
        }
        this.clearInputs();
        this.sketchHelper.dispatchDraw(this.getStairInputs());
        try {
            this.sketchHelper.dispatchCalculate(this.getStairInputs());
            this.drawSketch(this.getView().getMiddleLayout());
        } catch (Exception e) {
            Toast.makeText(this.getView().getContext(), "Error on displaying drawings - " + e.getMessage(), 0).show();
        }
        this.clearInputs();
    }

    /**
     * Order: calculate, make a new row builder, show and fill the stairs, inputs, bottom and top
     * layouts, then draw the sketch; exceptions from the calculation or the panels reach the
     * caller, unlike those from rendering.
     */
    @Override
    public void update() {
        this.sketchHelper.dispatchCalculate(this.getStairInputs());
        this.drawer = new StairSummaryRows(this.getView().getContext());
        this.showPanels(this.getView().getStairsLayout(), this.getView().getInputsLayout(), this.getView().getBottomLayout(), this.getView().getTopLayout());
        this.drawSketch(this.getView().getMiddleLayout());
    }

    /**
     * Clears the form, resets the stored dimensions through DimensionsResetter and dispatches
     * drawing before running update; any exception from update becomes a short Toast instead of
     * propagating.
     */
    @Override
    public void showDemo() {
        this.clearInputs();
        DimensionsResetter.Companion.resetDimensions();
        this.sketchHelper.dispatchDraw(this.getStairInputs());
        try {
            this.update();
        } catch (Exception e) {
            Toast.makeText(this.getView().getContext(), "Demo calculation doesn't work with your device - " + e.getMessage(), 0).show();
        }
    }
}
