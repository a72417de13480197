/*
 * Drives a stair calculator screen. It clears and refills the input fields, runs the calculation
 * through a router, and fills three result panels and a drawing area. update() calculates and
 * creates a new summary-row source. It then shows and fills the panels, and draws the stair only
 * if a measurement guard accepts the current angle, total flight steps and rise interval. The
 * panelsVisible flag, shared by showPanels and hidePanels, decides whether panels are filled at
 * once or after a slide-out. reset() and showDemo() send cleared inputs through the same router
 * before drawing.
 */
package app.core.presenter.stairs;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.DimensionsResetter;
import app.core.presenter.base.BaseStairPresenter;
import app.stairs.drawing3.ResultSectionDrawer;
import app.stairs.drawing3.StairCalculatorRouter;
import app.stairs.drawing3.StairPartsDrawer;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.stairs.types.StairTypeChecks;
import app.stairs.ui.inputs.BasicFieldsBuilder;
import app.stairs.ui.inputs.WinderFieldsBuilder;
import app.stairs.ui.inputs.WinderNoDepthFieldsBuilder;
import app.ui.contract.InputView;
import app.ui.util.AnimationHelper;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Presenter for the stairs panel mode.
 */
public final class StairsPanelPresenter extends BaseStairPresenter {

    /**
     * Loads the slide animations and runs them on the panels and labels.
     */
    private AnimationHelper animationHelper;
    /**
     * Null until update() first runs. Every populate step checks it, so earlier calls only clear
     * the layout and animate it.
     */
    private StairSummaryRows panelDrawer;
    /**
     * Sends draw and calculate requests for the current stair inputs.
     */
    private final StairCalculatorRouter panelInitializer;
    /**
     * Set true once showPanels has filled the panels, and false after hidePanels. It starts false,
     * so the first showPanels fills without the delayed refresh.
     */
    private boolean panelsVisible;

    public StairsPanelPresenter(InputView view) {
        super(view);
        animationHelper = new AnimationHelper(view.getContext());
        this.panelInitializer = new StairCalculatorRouter(view);
    }

    /**
     * Resets the input watcher with the stair inputs, then empties each text field and moves each
     * fraction spinner back to index 0.
     */
    private void resetInputs() {
        getInputWatcher().reset(getStairInputs());
        getInputView().getRiseInput().setText(null);
        getInputView().getSpacerInput().setText(null);
        getInputView().getOffsetInput().setText(null);
        getInputView().getRunInput().setText(null);
        // The diameter field and the landing-width fraction are only touched for U-shaped types.
        if (StairTypeChecks.isUShapedType()) {
            getInputView().getDiameterInput().setText(null);
        }
        getInputView().getTreadInput().setText(null);
        getInputView().getSlopeInput().setText(null);
        getInputView().getWidthInput().setText(null);
        getInputView().getPitchInput().setText(null);

        // The length field and its fraction spinner are only cleared when the selected type is
        // STRINGER_WINDER_ANGLED_U.
        if (SelectedStairStore.INSTANCE.getCurrentType() == StairType.STRINGER_WINDER_ANGLED_U) {
            getInputView().getLengthField().setText(null);
        }

        // Reset the flight spacing input and the fraction spinners
        getStairInputs().getFlightSpacingInput().setText(null);
        getStairInputs().getTotalRiseFraction().setSelection(0);
        getStairInputs().getStaircaseFraction().setSelection(0);
        getStairInputs().getHeightOrStepsFraction().setSelection(0);
        getStairInputs().getTreadOrStepsFraction().setSelection(0);
        if (StairTypeChecks.isUShapedType()) {
            getStairInputs().getLandingWidthFraction().setSelection(0);
        }
        getStairInputs().getTreadLengthFraction().setSelection(0);
        getStairInputs().getTreadThicknessFraction().setSelection(0);
        getStairInputs().getRiseThicknessFraction().setSelection(0);
        getStairInputs().getNosingFraction().setSelection(0);
        getStairInputs().getFlightSpacingFraction().setSelection(0);
        if (SelectedStairStore.INSTANCE.getCurrentType() == StairType.STRINGER_WINDER_ANGLED_U) {
            getStairInputs().getLengthFraction().setSelection(0);
        }
    }

    /**
     * Shows the label and cancels any animation still attached to it, such as a slide-out started
     * by hidePanels.
     */
    private void showView(TextView view) {
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
    }

    /**
     * Rebuilds the lower-level panel from empty and then slides it in. The lower stair length row
     * appears only when that setting is on. The stringer length row appears only when the lower
     * flight has at least one step.
     */
    private void populatePanel3(LinearLayout layout) {
        layout.removeAllViews();
        if (panelDrawer != null) { panelDrawer.addTotalRiseLowerLevel(layout); }
        if (panelDrawer != null) { panelDrawer.addTotalRunLowerLevel(layout); }
        if (AppSettings.INSTANCE.isLowerStairLengthShown()) {
            if (panelDrawer != null) { panelDrawer.addLowerStairLength(layout); }
        }
        if (panelDrawer != null) { panelDrawer.addNumberRisersSecond(layout); }
        if (panelDrawer != null) { panelDrawer.addNumberTreadsSecond(layout); }
        if (AppSettings.INSTANCE.getLowerFlightSteps() > 0) {
            if (panelDrawer != null) { panelDrawer.addStringerLength(layout); }
        }
        layout.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Upper-level counterpart of populatePanel3. The upper stair length row appears exactly when
     * the lower one does not, so only one of the two panels shows a stair length.
     */
    private void populatePanel2(LinearLayout layout) {
        layout.removeAllViews();
        if (panelDrawer != null) { panelDrawer.addTotalRiseUpperLevel(layout); }
        if (panelDrawer != null) { panelDrawer.addTotalRunUpperLevel(layout); }
        if (!AppSettings.INSTANCE.isLowerStairLengthShown()) {
            if (panelDrawer != null) { panelDrawer.addUpperStairLength(layout); }
        }
        // Top run depth is listed only when top run is enabled and its depth is strictly less than
        // the run depth. For example, 250 against 280 is shown, but 280 against 280 is not.
        if (AppSettings.INSTANCE.isTopRunEnabled()) {
            if (AppSettings.INSTANCE.getTopRunDepth() < AppSettings.INSTANCE.getRunDepth()) {
                if (panelDrawer != null) { panelDrawer.addTopRunDepth(layout); }
            }
        }
        if (panelDrawer != null) { panelDrawer.addNumberRisersFourth(layout); }
        if (panelDrawer != null) { panelDrawer.addNumberTreadsFourth(layout); }
        if (AppSettings.INSTANCE.getUpperFlightSteps() > 0) {
            if (panelDrawer != null) { panelDrawer.addStringerLengthThird(layout); }
        }
        layout.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Gathers the inputs the guard needs before any drawing. measureTotal is the sum of the upper
     * and lower flight steps, so 6 and 8 give 14.
     */
    private void drawPanelIfFits(LinearLayout layout) {
        float angle = ChartDefaults.AngleSource.getAngle();
        int measureTotal = AppSettings.INSTANCE.getUpperFlightSteps() + AppSettings.INSTANCE.getLowerFlightSteps();
        float riseInterval = AppSettings.INSTANCE.getRiseInterval();
        MeasurementGuard guard = new MeasurementGuard();
        // When the guard refuses, only its measure alert is shown and nothing is drawn. A drawing
        // failure becomes a short toast and is not passed on to the caller.
        if (guard.canProceed(angle, measureTotal, riseInterval)) {
            try {
                drawPanelContent(layout);
            } catch (Exception e) {
                Toast.makeText(getInputView().getContext(), "Error drawing panel " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            guard.showMeasureAlert(getInputView().getAppContext());
        }
    }

    /**
     * For the "fr" language code, builds rows through populateResults and then binds each fraction
     * spinner. Otherwise it uses populateInputs and binds no spinners.
     */
    public final void buildStraightPanel(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        BasicFieldsBuilder basicBuilder = new BasicFieldsBuilder(getInputView(), getRowBuilder(), getStairInputs(), getSettingsHelper());
        if ("fr".equals(getLanguageCode())) {
            basicBuilder.populateResults(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
            bindTreadSpinner(getStairInputs().getTotalRiseFraction());
            bindTreadSpinner(getStairInputs().getStaircaseFraction());
            bindTreadSpinner(getStairInputs().getHeightOrStepsFraction());
            bindTreadSpinner(getStairInputs().getTreadOrStepsFraction());
            // The landing-width fraction is bound only for U-shaped types, the same condition
            // resetInputs uses.
            if (StairTypeChecks.isUShapedType()) {
                bindTreadSpinner(getStairInputs().getLandingWidthFraction());
            }
            bindTreadSpinner(getStairInputs().getTreadLengthFraction());
            bindTreadSpinner(getStairInputs().getTreadThicknessFraction());
            bindTreadSpinner(getStairInputs().getRiseThicknessFraction());
            bindTreadSpinner(getStairInputs().getNosingFraction());
            bindTreadSpinner(getStairInputs().getFlightSpacingFraction());
        } else {
            basicBuilder.populateInputs(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
        }
    }

    /**
     * Same pattern with the winder builder and an extra winder spinner. Its eight bindings leave
     * out landing width and flight spacing.
     */
    public final void buildWindersPanel(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        WinderNoDepthFieldsBuilder noDepthBuilder = new WinderNoDepthFieldsBuilder(getInputView(), getRowBuilder(), getStairInputs(), getSettingsHelper());
        if ("fr".equals(getLanguageCode())) {
            noDepthBuilder.populateResults(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
            bindTreadSpinner(getStairInputs().getTotalRiseFraction());
            bindTreadSpinner(getStairInputs().getStaircaseFraction());
            bindTreadSpinner(getStairInputs().getHeightOrStepsFraction());
            bindTreadSpinner(getStairInputs().getTreadOrStepsFraction());
            bindTreadSpinner(getStairInputs().getTreadLengthFraction());
            bindTreadSpinner(getStairInputs().getTreadThicknessFraction());
            bindTreadSpinner(getStairInputs().getRiseThicknessFraction());
            bindTreadSpinner(getStairInputs().getNosingFraction());
        } else {
            noDepthBuilder.populateInputs(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
        }
    }

    /**
     * Same pattern again. Its nine bindings include the length fraction but leave out landing
     * width and flight spacing.
     */
    public final void buildAngledPanel(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        WinderFieldsBuilder winderBuilder = new WinderFieldsBuilder(getInputView(), getRowBuilder(), getStairInputs(), getSettingsHelper());
        if ("fr".equals(getLanguageCode())) {
            winderBuilder.populateResults(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
            bindTreadSpinner(getStairInputs().getTotalRiseFraction());
            bindTreadSpinner(getStairInputs().getStaircaseFraction());
            bindTreadSpinner(getStairInputs().getHeightOrStepsFraction());
            bindTreadSpinner(getStairInputs().getTreadOrStepsFraction());
            bindTreadSpinner(getStairInputs().getLengthFraction());
            bindTreadSpinner(getStairInputs().getTreadLengthFraction());
            bindTreadSpinner(getStairInputs().getTreadThicknessFraction());
            bindTreadSpinner(getStairInputs().getRiseThicknessFraction());
            bindTreadSpinner(getStairInputs().getNosingFraction());
        } else {
            winderBuilder.populateInputs(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
        }
    }

    /**
     * Rebuilds the first panel. The floor riser row needs the feature enabled and a floor riser
     * strictly taller than the regular riser. The step count row depends on its own setting.
     */
    public final void populatePanel1(LinearLayout lv) {
        lv.removeAllViews();
        if (panelDrawer != null) { panelDrawer.addRiserHeight(lv); }
        if (AppSettings.INSTANCE.isFloorRiserEnabled()) {
            if (AppSettings.INSTANCE.getFloorRiserHeight() > AppSettings.INSTANCE.getRiserHeight()) {
                if (panelDrawer != null) { panelDrawer.addHeightFloorRiser(lv); }
            }
        }
        if (panelDrawer != null) { panelDrawer.addTreadDepth(lv); }
        if (panelDrawer != null) { panelDrawer.addRunDepth(lv); }
        if (AppSettings.INSTANCE.isNumStepsShown()) {
            if (panelDrawer != null) { panelDrawer.addNumSteps(lv); }
        }
        if (panelDrawer != null) { panelDrawer.addStairAngle(lv); }
        lv.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_in_down));
    }

    public final boolean getPanelsVisible() {
        return this.panelsVisible;
    }

    /**
     * Inputs are cleared on every call. The slide-outs and the flag change happen only while the
     * panels are visible, so a second call does not animate again.
     */
    public final void hidePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
        resetInputs();
        if (panelsVisible) {
            animationHelper.slideOutAndHide(lvPanel1);
            animationHelper.slideOutAndHide(lvPanel2);
            animationHelper.slideOutAndHide(lvPanel3);
            animationHelper.slideOutAndHide(getInputView().getAngleLabel());
            animationHelper.slideOutAndHide(getInputView().getFirstLabel());
            panelsVisible = false;
        }
    }

    /**
     * Visibility and labels are set on every call. On the first show, the panels are filled at
     * once and the flag is set. Later calls slide the old rows out first.
     */
    public final void showPanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
        lvPanel1.setVisibility(View.VISIBLE);
        lvPanel2.setVisibility(View.VISIBLE);
        lvPanel3.setVisibility(View.VISIBLE);
        showView(getInputView().getAngleLabel());
        showView(getInputView().getFirstLabel());
        if (!panelsVisible) {
            populatePanel1(lvPanel1);
            populatePanel2(lvPanel2);
            populatePanel3(lvPanel3);
            panelsVisible = true;
            return;
        }
        lvPanel1.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_out_up));
        lvPanel2.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_out_up));
        lvPanel3.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_out_up));
        // A Handler built without a Looper uses the calling thread's Looper, so showPanels must
        // run on a thread that has one, such as the main thread. After 600 ms the panels are
        // refilled and slide back in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                populatePanel1(lvPanel1);
                // Goes through the static forwarders, which simply call the private populate
                // methods on this presenter.
                callPopulatePanel2(StairsPanelPresenter.this, lvPanel2);
                callPopulatePanel3(StairsPanelPresenter.this, lvPanel3);
            }
        }, 600);
    }


    /**
     * Builds the stair drawing first and then the result rows in lv using the unit formatter. It
     * does no guard check itself.
     */
    public void drawPanelContent(LinearLayout lv) {
        new StairPartsDrawer(getInputView()).buildStairs();
        new ResultSectionDrawer(getInputView()).buildResultLayout(lv, getUnitFormatter());
    }

    /**
     * True only when both the rise and offset inputs hold some text. The text is not parsed, so
     * "0" counts as valid.
     */
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(getInputView().getRiseInput().getText())
                && !TextUtils.isEmpty(getInputView().getOffsetInput().getText());
    }

    /**
     * Static access to the private populatePanel3, with the presenter passed in explicitly. The
     * delayed runnable in showPanels calls it.
     */
    public static final void callPopulatePanel3(StairsPanelPresenter presenter, LinearLayout layout) {
        presenter.populatePanel3(layout);
    }

    /**
     * Does nothing while isValid() holds. Otherwise it clears the inputs, draws and calculates
     * from them, and clears them again so the fields end empty.
     */
    @Override
    public void reset() {
        if (!isValid()) {
            resetInputs();
            // dispatchDraw sits outside the try, so its exceptions reach the caller. Failures in
            // calculate or drawing become a toast.
            panelInitializer.dispatchDraw(getStairInputs());
            try {
                panelInitializer.dispatchCalculate(getStairInputs());
                drawPanelIfFits(getInputView().getMiddleLayout());
            } catch (Exception e) {
                Toast.makeText(getInputView().getContext(), "Error on displaying drawings - " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            resetInputs();
        }
    }

    public static final void callPopulatePanel2(StairsPanelPresenter presenter, LinearLayout layout) {
        presenter.populatePanel2(layout);
    }

    /**
     * Calculates first, then replaces panelDrawer before showPanels, so the rows are built by a
     * fresh StairSummaryRows. On the first call, this is where panelDrawer stops being null.
     * Exceptions from calculate are not caught here.
     */
    @Override
    public void update() {
        panelInitializer.dispatchCalculate(getStairInputs());
        panelDrawer = new StairSummaryRows(getInputView().getContext());
        showPanels(getInputView().getStairsLayout(), getInputView().getInputsLayout(), getInputView().getTopLayout());
        drawPanelIfFits(getInputView().getMiddleLayout());
    }

    /**
     * Clears the inputs, resets the stored dimensions and dispatches a draw, then runs the full
     * update. Any exception from update becomes a toast.
     */
    @Override
    public void showDemo() {
        resetInputs();
        DimensionsResetter.INSTANCE.resetDimensions();
        panelInitializer.dispatchDraw(getStairInputs());
        try {
            update();
        } catch (Exception e) {
            Toast.makeText(getInputView().getContext(), "Demo calculation doesn't work with your device - " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
