/*
 * Drives a three-panel result screen: update runs the router's calculation, checks riser height,
 * tread depth and tread thickness through DimensionValidator, and only when all pass builds a
 * fresh StairSummaryRows, shows and fills the panels and draws the sketch. The fill methods empty
 * their panel, add rows chosen from AppSettings.INSTANCE (whether a lower stair exists, counts,
 * top-run and tread flags) and slide the panel in. The panelsShown flag makes togglePanels fill at
 * once the first time and otherwise slide the panels out and refill them 600 ms later, while
 * hidePanels clears the inputs and hides them. reset and showDemo clear the form and dispatch
 * drawing and calculation, showing failures in a short Toast.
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
import app.stairs.form.LandingFormBuilder;
import app.stairs.form.WindersOnlyFormBuilder;
import app.stairs.types.DimensionValidator;
import app.stairs.types.MeasurementGuard;
import app.stairs.types.StairTypeChecks;
import app.stairs.inputs.StairSummaryRows;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.DimensionsResetter;
import app.ui.util.AnimationHelper;

import com.brivetor.prostairscalculator.R;

public final class ReducedPanelPresenter extends BaseStairPresenter {
    /**
     * Used for dispatchDraw by reset and showDemo and for dispatchCalculate by reset and update.
     */
    private final StairCalculatorRouter sketchHelper;
    private AnimationHelper animations;
    /**
     * Set by togglePanels after its first fill and cleared by hidePanels; it picks between filling
     * straight away and the slide-out-then-refill path.
     */
    private boolean panelsShown;
    /**
     * Null until initDrawing runs, which happens only after update's validation passes; each fill
     * method skips its rows while it is null.
     */
    private StairSummaryRows drawer;

    public ReducedPanelPresenter(InputView view) {
        super(view);
        this.animations = new AnimationHelper(view.getContext());
        this.sketchHelper = new StairCalculatorRouter(view);
    }

    /**
     * Resets the watcher, blanks the text fields, including the stringer field, and sets the
     * spinners back to position 0; the diameter input and offset spinner are cleared only when
     * StairTypeChecks reports a U-shaped type.
     */
    private void clearInputs() {
        this.getInputWatcher().reset(this.getStairInputs());
        this.getView().getFirstInput().setText(null);
        this.getView().getSpacerInput().setText(null);
        this.getView().getOffsetInput().setText(null);
        this.getView().getRunInput().setText(null);
        if (StairTypeChecks.isUShapedType()) {
            this.getView().getDiameterInput().setText(null);
        }
        this.getView().getHeightInput().setText(null);
        this.getView().getTreadInput().setText(null);
        this.getView().getSlopeInput().setText(null);
        this.getView().getWidthInput().setText(null);
        this.getView().getPitchInput().setText(null);
        this.getStairInputs().getStringerField().setText(null);
        this.getStairInputs().getSpacingField().setText(null);
        this.getStairInputs().getNosingField().setText(null);
        this.getStairInputs().getStaircaseSpinner().setSelection(0);
        this.getStairInputs().getHeightSpinner().setSelection(0);
        this.getStairInputs().getTreadSpinner().setSelection(0);
        this.getStairInputs().getFirstSpinner().setSelection(0);
        if (StairTypeChecks.isUShapedType()) {
            this.getStairInputs().getOffsetSpinner().setSelection(0);
        }
        this.getStairInputs().getWidthSpinner().setSelection(0);
        this.getStairInputs().getDepthSpinner().setSelection(0);
        this.getStairInputs().getPitchSpinner().setSelection(0);
        this.getStairInputs().getSlopeSpinner().setSelection(0);
        this.getStairInputs().getRiseSpinner().setSelection(0);
        this.getStairInputs().getStringerSpinner().setSelection(0);
        this.getStairInputs().getLastSpinner().setSelection(0);
        this.getStairInputs().getExtraSpinner().setSelection(0);
    }

    private void revealView(TextView itemToShow) {
        itemToShow.setVisibility(View.VISIBLE);
        itemToShow.clearAnimation();
    }

    /**
     * Lower-level rows for the third layout; the lower stair length row needs a lower stair, and
     * the stringer row at least one lower item.
     */
    private void fillPanelThree(LinearLayout panel) {
        panel.removeAllViews();
        if (this.drawer != null) {
            this.drawer.addTotalRiseLowerLevel(panel);
        }
        if (this.drawer != null) {
            this.drawer.addTotalRunLowerLevel(panel);
        }
        if (AppSettings.INSTANCE.hasLowerStair() && this.drawer != null) {
            this.drawer.addLowerStairLength(panel);
        }
        if (this.drawer != null) {
            this.drawer.addNumberRisersSecond(panel);
        }
        if (this.drawer != null) {
            this.drawer.addNumberTreadsSecond(panel);
        }
        if (AppSettings.INSTANCE.getLowerCount() > 0 && this.drawer != null) {
            this.drawer.addStringerLength(panel);
        }
        panel.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    private void fillPanelTwo(LinearLayout panel) {
        panel.removeAllViews();
        if (this.drawer != null) {
            this.drawer.addTotalRiseUpperLevel(panel);
        }
        if (this.drawer != null) {
            this.drawer.addTotalRunUpperLevel(panel);
        }
        // Mirror of the lower length row in fillPanelThree: this one appears only without a lower
        // stair, so with a drawer present exactly one of the two length rows is shown.
        if (!AppSettings.INSTANCE.hasLowerStair() && this.drawer != null) {
            this.drawer.addUpperStairLength(panel);
        }
        // The top-run depth row needs a top run with a count under its limit; a count of 1 with a
        // limit of 1 leaves it out.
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
     * First-panel rows: riser height, the floor riser only when enabled and taller than the
     * regular riser, a tread row only when tread depth is set, then run depth and stair angle.
     */
    private void fillPanelOne(LinearLayout panel) {
        panel.removeAllViews();
        if (this.drawer != null) {
            this.drawer.addRiserHeight(panel);
        }
        if (AppSettings.INSTANCE.isFloorRiserEnabled() && AppSettings.INSTANCE.getFloorRiserHeight() > AppSettings.INSTANCE.getRiserHeight() && this.drawer != null) {
            this.drawer.addHeightFloorRiser(panel);
        }
        // With tread depth set, the tread-on flag picks addTreadDepth or addTreadDepthAlt, so at
        // most one tread row is added.
        if (AppSettings.INSTANCE.hasTreadDepth() && this.drawer != null) {
            if (AppSettings.INSTANCE.isTreadOnEnabled()) {
                this.drawer.addTreadDepth(panel);
            } else {
                this.drawer.addTreadDepthAlt(panel);
            }
        }
        if (this.drawer != null) {
            this.drawer.addRunDepth(panel);
        }
        if (this.drawer != null) {
            this.drawer.addStairAngle(panel);
        }
        panel.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * n is the upper plus lower count (4 upper and 6 lower give 10), checked by MeasurementGuard
     * with angle and depth. Rendering is not wrapped here, so its exceptions reach the caller:
     * reset and showDemo catch them, a direct update call does not.
     */
    private void drawSketch(LinearLayout layout) {
        float angle = ChartDefaults.AngleSource.getAngle();
        int n = AppSettings.INSTANCE.getUpperCount() + AppSettings.INSTANCE.getLowerCount();
        float depth = AppSettings.INSTANCE.getDepth();
        MeasurementGuard measureHelper = new MeasurementGuard();
        if (measureHelper.canProceed(angle, n, depth)) {
            this.renderSketch(layout);
        } else {
            measureHelper.showMeasureAlert(this.getView().getAppContext());
        }
    }

    /**
     * Builds the row builder before togglePanels so the fills find it, then shows the stairs,
     * inputs and top layouts and draws the sketch in the middle layout; only update calls it,
     * after validation.
     */
    private void initDrawing() {
        this.drawer = new StairSummaryRows(this.getView().getContext());
        this.togglePanels(this.getView().getStairsLayout(), this.getView().getInputsLayout(), this.getView().getTopLayout());
        this.drawSketch(this.getView().getMiddleLayout());
    }

    /**
     * Landing form: the "fr" branch adds outputs and binds the extra spinners, the landing width
     * fraction only for U-shaped stairs, plus the shape spinner; other codes only add inputs.
     */
    public void buildLayoutWithThreeSpinners(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        LandingFormBuilder form = new LandingFormBuilder(this.getView(), this.getRowBuilder(), this.getStairInputs(), this.getSettingsHelper());
        if ("fr".equals(this.getLanguageCode())) {
            form.addOutputs(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
            this.bindTreadSpinner(this.getStairInputs().getLandingSpinner());
            this.bindTreadSpinner(this.getStairInputs().getPlatformSpinner());
            this.bindTreadSpinner(this.getStairInputs().getStepSpinner());
            this.bindTreadSpinner(this.getStairInputs().getRiserSpinner());
            if (StairTypeChecks.isUShapedType()) {
                this.bindTreadSpinner(this.getStairInputs().getLandingWidthFraction());
            }
            this.bindTreadSpinner(this.getStairInputs().getShapeSpinner());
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
     * Winders-only form with the same split; its "fr" branch binds eleven spinners, without the
     * landing width fraction or shape spinner.
     */
    public void buildLayoutWithWinders(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner winderSpinner) {
        WindersOnlyFormBuilder form = new WindersOnlyFormBuilder(this.getView(), this.getRowBuilder(), this.getStairInputs(), this.getSettingsHelper());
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

    public boolean isPanelsShown() {
        return this.panelsShown;
    }

    /**
     * Always clears the inputs; while panels are showing it slides out the three panels and the
     * angle and first labels and clears panelsShown, so the next togglePanels fills without the
     * slide-out step.
     */
    public void hidePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
        this.clearInputs();
        if (this.panelsShown) {
            animations.slideOutAndHide(lvPanel1);
            animations.slideOutAndHide(lvPanel2);
            animations.slideOutAndHide(lvPanel3);
            animations.slideOutAndHide(this.getView().getAngleLabel());
            animations.slideOutAndHide(this.getView().getFirstLabel());
            this.panelsShown = false;
        }
    }

    /**
     * Makes the three layouts and the two labels visible on every call, then fills the first with
     * riser and tread rows, the second with the upper level and the third with the lower level,
     * either now or after the slide-out.
     */
    public void togglePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
        lvPanel1.setVisibility(View.VISIBLE);
        lvPanel2.setVisibility(View.VISIBLE);
        lvPanel3.setVisibility(View.VISIBLE);
        this.revealView(this.getView().getAngleLabel());
        this.revealView(this.getView().getFirstLabel());
        if (!this.panelsShown) {
            this.fillPanelOne(lvPanel1);
            this.fillPanelTwo(lvPanel2);
            this.fillPanelThree(lvPanel3);
            this.panelsShown = true;
        } else {
            lvPanel1.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            lvPanel2.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            lvPanel3.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            // Refill the panels once the slide-out animation has run
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 600 ms later on the calling thread's looper; update replaces drawer
                    // before initDrawing, so the refill shows the newest rows, and removeAllViews
                    // in each fill keeps queued refills from stacking rows.
                    ReducedPanelPresenter.this.fillPanelOne(lvPanel1);
                    ReducedPanelPresenter.this.fillPanelTwo(lvPanel2);
                    ReducedPanelPresenter.this.fillPanelThree(lvPanel3);
                }
            }, 600);
        }
    }

    /**
     * Builds the stair parts, then the result section into lv with the unit formatter; any
     * exception passes straight to drawSketch's caller.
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
     * Acts only when the first or offset input is empty; its try block also covers drawSketch,
     * which has no handler of its own, so rendering errors end as a short Toast. The form is
     * cleared before and after drawing.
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

    @Override
    public void update() {
        this.sketchHelper.dispatchCalculate(this.getStairInputs());
        DimensionValidator validator = new DimensionValidator(this.getView());
        // The && chain stops at the first failing check, so a bad riser height leaves the tread
        // checks unrun; when any check fails, nothing is redrawn and drawer and panels keep their
        // earlier state.
        boolean valid = validator.validateRiserHeight() && validator.validateTreadDepth() && validator.validateTreadThickness();
        if (valid) {
            this.initDrawing();
        }
    }

    /**
     * After resetting dimensions and dispatching drawing it runs update, so demo values that fail
     * validation draw nothing new; exceptions from update, rendering included, become a short
     * Toast.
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
