/*
 * Drives a stair calculator screen that builds its own input rows. It clears inputs, routes
 * calculations, fills three result panels and draws the stair when a measurement guard allows.
 * update() calculates, creates a new summary-row source, shows and fills the panels and then tries
 * to draw. The panelsVisible flag, shared by showPanels and hidePanels, chooses between an
 * immediate fill and a delayed refresh after sliding out. buildPanelFields builds either plain
 * rows or rows with fraction spinners, and resetInputs clears the same fields those rows use.
 */
package app.panels.basic;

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
import app.drawing.stairs2.StairDrawer;
import app.stairs.drawing3.ResultSectionDrawer;
import app.stairs.drawing3.StairCalculatorRouter;
import app.stairs.drawing3.StairPartsDrawer;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.stairs.types.StairTypeChecks;
import app.ui.FieldRowBuilder;
import app.ui.contract.InputView;
import app.ui.util.AnimationHelper;

import com.brivetor.prostairscalculator.R;

public final class BasicPanelPresenter extends BaseStairPresenter {

    /**
     * Loads the slide animations and runs them on the panels and labels.
     */
    private AnimationHelper animationHelper;
    /**
     * Null until update() first runs. The populate methods check it and skip every row until then.
     */
    private StairSummaryRows panelDrawer;
    /**
     * Sends draw and calculate requests for the current stair inputs.
     */
    private final StairCalculatorRouter panelInitializer;
    /**
     * Set true after showPanels fills the panels and false after hidePanels. It starts false, so
     * the first show fills at once.
     */
    private boolean panelsVisible;

    public BasicPanelPresenter(InputView view) {
        super(view);
        animationHelper = new AnimationHelper(view.getContext());
        this.panelInitializer = new StairCalculatorRouter(view);
    }

    public final void handleResult(StairDrawer drawer) {}

    /**
     * Resets the input watcher and the stringer binder before emptying any field. It then empties
     * each text field and puts each fraction spinner back at index 0.
     */
    private void resetInputs() {
        getInputWatcher().reset(getStairInputs());
        getStringerBinder().reset();
        getInputView().getRiseInput().setText(null);
        getInputView().getSpacerInput().setText(null);
        getInputView().getOffsetInput().setText(null);
        getInputView().getRunInput().setText(null);
        // Diameter and landing-width fraction are touched only for U-shaped types, matching the
        // rows built in addBasicFields and addFrenchFields.
        if (StairTypeChecks.isUShapedType()) {
            getInputView().getDiameterInput().setText(null);
        }
        getInputView().getTreadInput().setText(null);
        getInputView().getSlopeInput().setText(null);
        getInputView().getWidthInput().setText(null);
        getInputView().getPitchInput().setText(null);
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
    }

    /**
     * Shows the label and cancels any animation still attached, such as a slide-out from
     * hidePanels.
     */
    private void showView(TextView view) {
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
    }

    /**
     * Rebuilds the lower-level panel from empty. The lower stair length row depends on its
     * setting. The stringer length row needs at least one lower flight step.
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
     * Upper-level panel. The upper stair length row is shown exactly when the lower one is hidden.
     */
    private void populatePanel2(LinearLayout layout) {
        layout.removeAllViews();
        if (panelDrawer != null) { panelDrawer.addTotalRiseUpperLevel(layout); }
        if (panelDrawer != null) { panelDrawer.addTotalRunUpperLevel(layout); }
        if (!AppSettings.INSTANCE.isLowerStairLengthShown()) {
            if (panelDrawer != null) { panelDrawer.addUpperStairLength(layout); }
        }
        // Top run depth is listed only when enabled and strictly smaller than the run depth. For
        // example, 250 against 280 is listed, but 280 against 280 is not.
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
     * measureTotal adds the upper and lower flight steps, so 6 and 8 give 14. There is no try
     * here, so drawing exceptions reach reset's catch or update's caller.
     */
    private void drawPanelIfFits(LinearLayout layout) {
        float angle = ChartDefaults.AngleSource.getAngle();
        int measureTotal = AppSettings.INSTANCE.getUpperFlightSteps() + AppSettings.INSTANCE.getLowerFlightSteps();
        float riseInterval = AppSettings.INSTANCE.getRiseInterval();
        MeasurementGuard guard = new MeasurementGuard();
        if (guard.canProceed(angle, measureTotal, riseInterval)) {
            drawPanelContent(layout);
        } else {
            guard.showMeasureAlert(getInputView().getAppContext());
        }
    }

    /**
     * Builds the stair drawing, then the result rows in lv with the unit formatter. It makes no
     * guard check itself.
     */
    public void drawPanelContent(LinearLayout lv) {
        new StairPartsDrawer(getInputView()).buildStairs();
        new ResultSectionDrawer(getInputView()).buildResultLayout(lv, getUnitFormatter());
    }

    /**
     * True only when both the rise and offset inputs contain text. The content is not parsed.
     */
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(getInputView().getRiseInput().getText())
                && !TextUtils.isEmpty(getInputView().getOffsetInput().getText());
    }

    /**
     * Acts only when isValid() is false. It clears, draws and calculates, then clears again so the
     * fields end empty. Failures in calculate or drawing become a toast, but dispatchDraw is
     * outside the try.
     */
    @Override
    public void reset() {
        if (!isValid()) {
            resetInputs();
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

    /**
     * Calculates before creating a new StairSummaryRows and before showing panels, so each row
     * comes from a fresh row source. Exceptions are not caught here.
     */
    @Override
    public void update() {
        panelInitializer.dispatchCalculate(getStairInputs());
        panelDrawer = new StairSummaryRows(getInputView().getContext());
        showPanels(getInputView().getStairsLayout(), getInputView().getInputsLayout(), getInputView().getTopLayout());
        drawPanelIfFits(getInputView().getMiddleLayout());
    }

    /**
     * Clears inputs, resets stored dimensions and dispatches a draw, then runs update. Any
     * exception from update becomes a toast.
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

    /**
     * Chooses the fraction rows for the "fr" language code and the plain rows otherwise. Both
     * first empty lv.
     */
    public final void buildPanelFields(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        if ("fr".equals(getLanguageCode())) {
            addFrenchFields(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
        } else {
            addBasicFields(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
        }
    }

    /**
     * Rebuilds the first panel. The floor riser row needs the feature enabled and a height
     * strictly above the regular riser. This panel has no step count row.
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
        if (panelDrawer != null) { panelDrawer.addStairAngle(lv); }
        lv.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Adds the rows in a fixed order. The staircase spinner pairs with the offset input,
     * height-or-steps with the spacer input, and tread-or-steps with the run input. Tread
     * thickness is typed into the slope input, rise thickness into the width input, and nosing
     * into the pitch input.
     */
    public final void addBasicFields(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        lv.removeAllViews();
        FieldRowBuilder rowBuilder = getRowBuilder();
        FieldRowBuilder.addNumberRowWithUnit(rowBuilder, lv, R.string.total_rise, getInputView().getRiseInput(), null, 8, null);
        FieldRowBuilder.addSpinnerRow(rowBuilder, lv, spinStaircase, getInputView().getOffsetInput(), null, 8, null);
        rowBuilder.addChoiceSpinnerRow(lv, spinHeightOrSteps, getInputView().getSpacerInput(), getSettingsHelper().getHeightOrStepsChoice());
        rowBuilder.addChoiceSpinnerRow(lv, spinTreadOrSteps, getInputView().getRunInput(), getSettingsHelper().getTreadOrStepsChoice());
        if (StairTypeChecks.isUShapedType()) {
            FieldRowBuilder.addNumberRowWithUnit(rowBuilder, lv, R.string.landing_width, getInputView().getDiameterInput(), null, 8, null);
        }
        FieldRowBuilder.addNumberRowWithUnit(rowBuilder, lv, R.string.tread_length, getInputView().getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRowWithUnit(rowBuilder, lv, R.string.tread_thickness, getInputView().getSlopeInput(), null, 8, null);
        FieldRowBuilder.addNumberRowWithUnit(rowBuilder, lv, R.string.rise_thickness, getInputView().getWidthInput(), null, 8, null);
        FieldRowBuilder.addNumberRowWithUnit(rowBuilder, lv, R.string.nosing, getInputView().getPitchInput(), null, 8, null);
        FieldRowBuilder.addNumberRowWithUnit(rowBuilder, lv, R.string.space_between_flights, getStairInputs().getFlightSpacingInput(), null, 8, null);
    }

    /**
     * Same order and input pairings as addBasicFields, with a fraction spinner on each row. The
     * choice rows take their selectors from the stair inputs rather than the settings helper.
     */
    public final void addFrenchFields(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        lv.removeAllViews();
        FieldRowBuilder rowBuilder = getRowBuilder();
        FieldRowBuilder.addFractionRow(rowBuilder, lv, R.string.total_rise, getInputView().getRiseInput(), getStairInputs().getTotalRiseFraction(), null, 16, null);
        FieldRowBuilder.addSpinnerFractionRow(rowBuilder, lv, spinStaircase, getInputView().getOffsetInput(), getStairInputs().getStaircaseFraction(), null, 16, null);
        rowBuilder.addChoiceSpinnerFractionRow(lv, spinHeightOrSteps, getInputView().getSpacerInput(), getStairInputs().getHeightOrStepsFraction(), getStairInputs().getHeightOrStepsSelector());
        rowBuilder.addChoiceSpinnerFractionRow(lv, spinTreadOrSteps, getInputView().getRunInput(), getStairInputs().getTreadOrStepsFraction(), getStairInputs().getTreadOrStepsSelector());
        if (StairTypeChecks.isUShapedType()) {
            FieldRowBuilder.addFractionRow(rowBuilder, lv, R.string.landing_width, getInputView().getDiameterInput(), getStairInputs().getLandingWidthFraction(), null, 16, null);
        }
        FieldRowBuilder.addFractionRow(rowBuilder, lv, R.string.tread_length, getInputView().getTreadInput(), getStairInputs().getTreadLengthFraction(), null, 16, null);
        FieldRowBuilder.addFractionRow(rowBuilder, lv, R.string.tread_thickness, getInputView().getSlopeInput(), getStairInputs().getTreadThicknessFraction(), null, 16, null);
        FieldRowBuilder.addFractionRow(rowBuilder, lv, R.string.rise_thickness, getInputView().getWidthInput(), getStairInputs().getRiseThicknessFraction(), null, 16, null);
        FieldRowBuilder.addFractionRow(rowBuilder, lv, R.string.nosing, getInputView().getPitchInput(), getStairInputs().getNosingFraction(), null, 16, null);
        FieldRowBuilder.addFractionRow(rowBuilder, lv, R.string.space_between_flights, getStairInputs().getFlightSpacingInput(), getStairInputs().getFlightSpacingFraction(), null, 16, null);
        // Spinners are bound only after their rows exist. Landing width is bound only for U-shaped
        // types, as its row is.
        bindTreadSpinner(getStairInputs().getTotalRiseFraction());
        bindTreadSpinner(getStairInputs().getStaircaseFraction());
        bindTreadSpinner(getStairInputs().getHeightOrStepsFraction());
        bindTreadSpinner(getStairInputs().getTreadOrStepsFraction());
        if (StairTypeChecks.isUShapedType()) {
            bindTreadSpinner(getStairInputs().getLandingWidthFraction());
        }
        bindTreadSpinner(getStairInputs().getTreadLengthFraction());
        bindTreadSpinner(getStairInputs().getTreadThicknessFraction());
        bindTreadSpinner(getStairInputs().getRiseThicknessFraction());
        bindTreadSpinner(getStairInputs().getNosingFraction());
        bindTreadSpinner(getStairInputs().getFlightSpacingFraction());
    }

    public final boolean getPanelsVisible() {
        return this.panelsVisible;
    }

    /**
     * Clears inputs on every call. It animates and flips the flag only while the panels are
     * visible, so repeated calls do not slide out twice.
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
     * Visibility and labels are set each call. The first show fills the panels at once. Later
     * calls slide the old rows up and out before refilling.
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
        // A Handler created without a Looper binds to the calling thread's Looper, so this needs a
        // thread with one. After 600 ms the panels are refilled and slide in again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                populatePanel1(lvPanel1);
                callPopulatePanel2(BasicPanelPresenter.this, lvPanel2);
                callPopulatePanel3(BasicPanelPresenter.this, lvPanel3);
            }
        }, 600);
    }

    /**
     * Static access to the private populatePanel3, with the presenter passed in. The delayed
     * runnable in showPanels calls it.
     */
    public static final void callPopulatePanel3(BasicPanelPresenter presenter, LinearLayout layout) {
        presenter.populatePanel3(layout);
    }

    /**
     * Static access to the private populatePanel2, used the same way by the delayed refresh.
     */
    public static final void callPopulatePanel2(BasicPanelPresenter presenter, LinearLayout layout) {
        presenter.populatePanel2(layout);
    }
}
