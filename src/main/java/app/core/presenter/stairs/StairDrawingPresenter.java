/*
 * Drives the stair-with-landing screen: it builds nine input rows, runs a StringerLayout
 * calculation, and fills three result panels plus a drawing area. French gets a variant of the
 * input rows with one unit spinner per row. update creates the resultView row helper that all
 * three panel fillers use, and resultView is null until update has run once. Bitmaps pass through
 * the shared StairImages holder, which the circular presenter also writes. Which optional rows and
 * drawings appear depends on values read from the shared AppSettings instance. The panelsVisible
 * flag decides whether togglePanels fills the panels at once or slides them out and refills them
 * after a delay.
 */
package app.core.presenter.stairs;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.util.AnimationHelper;
import app.ui.FieldRowBuilder;
import app.ui.ResultTable;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.DimensionsResetter;
import app.config.StairImages;
import app.drawing.stairs2.FrontElevationRenderer;
import app.drawing.stairs2.PrecipBitmapBuilder;
import app.drawing.stairs2.UvBitmapBuilder;
import app.core.presenter.base.BaseStairPresenter;
import app.stairs.calc.layout.StringerLayout;
import app.stairs.drawing2.BowstringStairForm;
import app.stairs.types.MeasurementGuard;
import app.stairs.inputs.StairSummaryRows;
import app.ui.contract.InputView;

import com.brivetor.prostairscalculator.R;

/**
 * Presenter for the stair calculator with landing: fills the input rows,
 * the three result panels and the drawings.
 */
public final class StairDrawingPresenter extends BaseStairPresenter {

    /**
     * Null until update assigns a new helper, which it does on every call. The delayed refill
     * reads this field when it runs, so it uses the most recent helper.
     */
    public StairSummaryRows resultView;
    /**
     * Starts false. togglePanels sets it to true on its first fill and hidePanels sets it back to
     * false.
     */
    private boolean panelsVisible;
    private AnimationHelper animations;

    public StairDrawingPresenter(InputView mView) {
        super(mView);
        animations = new AnimationHelper(mView.getContext());
    }

    /**
     * Resets the input watcher, clears all input fields and resets the unit
     * spinners.
     */
    private void clearInputs() {
        // These nine fields and nine spinners are the ones the French panel builds, so a new input
        // row has to be reset here too.
        getInputWatcher().reset(getStairInputs());
        getView().getTotalRiseField().setText(null);
        getView().getSpacerInput().setText(null);
        getView().getRiserInput().setText(null);
        getView().getWidthField().setText(null);
        getView().getDiameterInput().setText(null);
        getView().getTreadInput().setText(null);
        getView().getSlopeInput().setText(null);
        getView().getRiseThicknessInput().setText(null);
        getView().getPitchInput().setText(null);
        // Index 0 selects each spinner's first entry.
        getStairInputs().getRiseUnitSpinner().setSelection(0);
        getStairInputs().getStepsUnitSpinner().setSelection(0);
        getStairInputs().getRunUnitSpinner().setSelection(0);
        getStairInputs().getLandingUnitSpinner().setSelection(0);
        getStairInputs().getLandingLengthSpinner().setSelection(0);
        getStairInputs().getTreadUnitSpinner().setSelection(0);
        getStairInputs().getThicknessSpinner().setSelection(0);
        getStairInputs().getRiseThicknessSpinner().setSelection(0);
        getStairInputs().getNosingUnit().setSelection(0);
    }

    // Shows the view and drops any running animation
    private void revealView(TextView view) {
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
    }

    // Lower-level summary: total rise and run, riser and tread counts and the optional stringer length
    private void showStepsResults(final LinearLayout layout) {
        // Emptying the panel first lets every refill start from a blank panel.
        layout.removeAllViews();
        resultView.addTotalRiseLowerLevel(layout);
        resultView.addTotalRunLowerLevel(layout);
        resultView.addNumberRisersSecond(layout);
        resultView.addNumberTreadsSecond(layout);
        // The stringer length row needs a positive lower step count. A count of 4 adds it; 0 skips
        // it.
        if (AppSettings.instance.getLowerStepCount() > 0) {
            resultView.addStringerLength(layout);
        }
        layout.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    // Upper-level summary: total rise and run, the optional top run depth,
    // riser and tread counts and the optional stringer length
    private void showTreadResults(final LinearLayout layout) {
        // Emptying the panel first keeps rows from piling up on refills.
        layout.removeAllViews();
        resultView.addTotalRiseUpperLevel(layout);
        resultView.addTotalRunUpperLevel(layout);
        AppSettings settings =
                AppSettings.instance;
        // For example, landing position 2, limit 5 and landing count 1 add the row. Position 5
        // with limit 5 skips it, because the comparison is strict.
        if (settings.isTopTreadIncluded()) {
            // The top run depth row needs all three conditions: the top tread is included, the
            // landing position is below the limit, and the landing count is positive.
            if (settings.getLandingPosition()
                    < settings.getLandingLimit()) {
                if (settings.getLandingCount() > 0) {
                    resultView.addTopRunDepth(layout);
                }
            }
        }
        resultView.addNumberRisersFourth(layout);
        resultView.addNumberTreadsFourth(layout);
        // The third stringer length row needs a positive upper step count, just as the lower panel
        // needs a positive lower count.
        if (settings.getUpperStepCount() > 0) {
            resultView.addStringerLengthThird(layout);
        }
        layout.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    // Renders the drawings into the shared image holder
    private void loadImages() {
        // The holder is shared, so all five images are rendered again right before
        // drawStairDrawing reads them. Only this presenter sets the nosing and handrail images.
        StairImages images = StairImages.instance;
        images.setStringerImage(new PrecipBitmapBuilder().createPrecipBitmap(getView().getContext()));
        images.setBaseImage(new PrecipBitmapBuilder().createPressureBitmap(getView().getContext()));
        images.setNosingImage(new UvBitmapBuilder().createMiniBitmap(getView().getContext()));
        images.setHandrailImage(new UvBitmapBuilder().createExtendedBitmap(getView().getContext()));
        images.setStairImage(new FrontElevationRenderer().renderFront(getView().getContext()));
    }

    // Draws the stairs when the measurements allow it, otherwise shows the measurement alert
    private void showDrawing(LinearLayout lvStair) {
        // The guard receives the upper plus the lower step count, for example 8 + 5 = 13, together
        // with the angle and the minimum value.
        float angleValue = ChartDefaults.angleSource.getAngle();
        AppSettings settings =
                AppSettings.instance;
        int totalSteps = settings.getUpperStepCount() + settings.getLowerStepCount();
        float floorValue = settings.getMinValue();
        MeasurementGuard guard = new MeasurementGuard();
        if (guard.canProceed(angleValue, totalSteps, floorValue)) {
            drawStairDrawing(lvStair);
        } else {
            // When the guard refuses, drawStairDrawing is never called, so lvStair keeps whatever
            // content it already had.
            guard.showMeasureAlert(getView().getAppContext());
        }
    }

    /**
     * Input rows without unit spinners.
     */
    private void fillInputPanel(LinearLayout panel,
                                Spinner spinHeightOrSteps,
                                Spinner spinTreadOrRun,
                                Spinner spinLanding) {
        // Emptying the panel first lets it be rebuilt on every call without duplicate rows.
        panel.removeAllViews();
        FieldRowBuilder.addFieldRow(getRowBuilder(), panel, R.string.total_rise,
                getView().getTotalRiseField(), null, 8, null);
        // This row pairs the caller's spinner with the spinner option from the settings helper
        // instead of a unit spinner.
        getRowBuilder().addSpinnerRow(panel, spinHeightOrSteps,
                getView().getSpacerInput(), getSettingsHelper().getSpinnerOption());
        FieldRowBuilder.addSpinnerFieldRow(getRowBuilder(), panel, spinTreadOrRun,
                getView().getRiserInput(), null, 8, null);
        // The landing row pairs its spinner with the landing choices and is backed by
        // getWidthField.
        getRowBuilder().addSpinnerRow(panel, spinLanding,
                getView().getWidthField(), getSettingsHelper().getLandingChoices());
        // Some rows are backed by fields whose getters carry other names. Landing length uses
        // getDiameterInput, tread thickness uses getSlopeInput and nosing uses getPitchInput, and
        // clearInputs and the French panel use the same pairing.
        FieldRowBuilder.addFieldRow(getRowBuilder(), panel,
                R.string.landing_length, getView().getDiameterInput(), null, 8, null);
        FieldRowBuilder.addFieldRow(getRowBuilder(), panel, R.string.tread_length,
                getView().getTreadInput(), null, 8, null);
        FieldRowBuilder.addFieldRow(getRowBuilder(), panel, R.string.tread_thickness,
                getView().getSlopeInput(), null, 8, null);
        FieldRowBuilder.addFieldRow(getRowBuilder(), panel, R.string.rise_thickness,
                getView().getRiseThicknessInput(), null, 8, null);
        FieldRowBuilder.addFieldRow(getRowBuilder(), panel, R.string.nosing,
                getView().getPitchInput(), null, 8, null);
    }

    /**
     * Input rows for French, each with its own unit spinner.
     */
    private void fillInputPanelFr(LinearLayout panel,
                                  Spinner spinHeightOrSteps,
                                  Spinner spinTreadOrRun,
                                  Spinner spinLanding) {
        // Emptying the panel first lets it be rebuilt without duplicate rows.
        panel.removeAllViews();
        FieldRowBuilder.addFieldRowWithSpinner(getRowBuilder(), panel, R.string.total_rise,
                getView().getTotalRiseField(), getStairInputs().getRiseUnitSpinner(), null, 16, null);
        // The steps and landing rows are fraction rows, each with its own unit spinner and label.
        getRowBuilder().addSpinnerFractionRow(panel, spinHeightOrSteps,
                getView().getSpacerInput(), getStairInputs().getStepsUnitSpinner(),
                getStairInputs().getStepsUnitLabel());
        FieldRowBuilder.addSpinnerFieldRowWithSpinner(getRowBuilder(), panel,
                spinTreadOrRun, getView().getRiserInput(),
                getStairInputs().getRunUnitSpinner(), null, 16, null);
        getRowBuilder().addSpinnerFractionRow(panel, spinLanding,
                getView().getWidthField(), getStairInputs().getLandingUnitSpinner(),
                getStairInputs().getLandingUnitLabel());
        FieldRowBuilder.addFieldRowWithSpinner(getRowBuilder(), panel,
                R.string.landing_length, getView().getDiameterInput(),
                getStairInputs().getLandingLengthSpinner(), null, 16, null);
        FieldRowBuilder.addFieldRowWithSpinner(getRowBuilder(), panel, R.string.tread_length,
                getView().getTreadInput(), getStairInputs().getTreadUnitSpinner(), null, 16, null);
        FieldRowBuilder.addFieldRowWithSpinner(getRowBuilder(), panel, R.string.tread_thickness,
                getView().getSlopeInput(), getStairInputs().getThicknessSpinner(), null, 16, null);
        FieldRowBuilder.addFieldRowWithSpinner(getRowBuilder(), panel, R.string.rise_thickness,
                getView().getRiseThicknessInput(),
                getStairInputs().getRiseThicknessSpinner(), null, 16, null);
        FieldRowBuilder.addFieldRowWithSpinner(getRowBuilder(), panel, R.string.nosing,
                getView().getPitchInput(), getStairInputs().getNosingUnit(), null, 16, null);
        // Each of the nine unit spinners added above is passed to bindTreadSpinner once all rows
        // exist.
        bindTreadSpinner(getStairInputs().getRiseUnitSpinner());
        bindTreadSpinner(getStairInputs().getStepsUnitSpinner());
        bindTreadSpinner(getStairInputs().getRunUnitSpinner());
        bindTreadSpinner(getStairInputs().getLandingUnitSpinner());
        bindTreadSpinner(getStairInputs().getLandingLengthSpinner());
        bindTreadSpinner(getStairInputs().getTreadUnitSpinner());
        bindTreadSpinner(getStairInputs().getThicknessSpinner());
        bindTreadSpinner(getStairInputs().getRiseThicknessSpinner());
        bindTreadSpinner(getStairInputs().getNosingUnit());
    }

    public void fillInputs(LinearLayout lv,
                           Spinner spinHeightOrSteps,
                           Spinner spinTreadOrRun,
                           Spinner spinLanding) {
        // Only the exact code "fr" gets per-row unit spinners. Any other value, including null,
        // gets the plain rows.
        if ("fr".equals(getLanguageCode())) {
            fillInputPanelFr(lv, spinHeightOrSteps, spinTreadOrRun, spinLanding);
        } else {
            fillInputPanel(lv, spinHeightOrSteps, spinTreadOrRun, spinLanding);
        }
    }

    /**
     * First result panel: riser height, the optional floor riser height,
     * tread depth, run depth and stair angle.
     */
    public void fillResultPanel(LinearLayout lv) {
        lv.removeAllViews();
        resultView.addRiserHeight(lv);
        AppSettings settings =
                AppSettings.instance;
        // The floor riser row needs a floor riser whose height is strictly above the riser height.
        // A height of 19 against 18 adds it; 18 against 18 skips it.
        if (settings.hasFloorRiser()) {
            if (settings.getHeightFloorRiser() > settings.getRiserHeight()) {
                resultView.addHeightFloorRiser(lv);
            }
        }
        resultView.addTreadDepth(lv);
        resultView.addRunDepth(lv);
        resultView.addStairAngle(lv);
        lv.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    public boolean getPanelsVisible() {
        return panelsVisible;
    }

    public void hidePanels(LinearLayout lvPanel1,
                           LinearLayout lvPanel2,
                           LinearLayout lvPanel3) {
        // clearInputs always runs. The five views slide out and the flag drops to false only when
        // the panels are shown, otherwise nothing else happens.
        clearInputs();
        if (panelsVisible) {
            animations.slideOutAndHide(lvPanel1);
            animations.slideOutAndHide(lvPanel2);
            animations.slideOutAndHide(lvPanel3);
            animations.slideOutAndHide(getView().getStepsTitle());
            animations.slideOutAndHide(getView().getFirstLabel());
            panelsVisible = false;
        }
    }

    public void togglePanels(final LinearLayout lvPanel1,
                             final LinearLayout lvPanel2,
                             final LinearLayout lvPanel3) {
        // All five views are made visible before either branch, so they show even if they were
        // hidden earlier.
        lvPanel1.setVisibility(View.VISIBLE);
        lvPanel2.setVisibility(View.VISIBLE);
        lvPanel3.setVisibility(View.VISIBLE);
        revealView(getView().getStepsTitle());
        revealView(getView().getFirstLabel());
        // On the first fill each panel is filled at once and the flag is set. The return skips the
        // delayed refill.
        if (!panelsVisible) {
            fillResultPanel(lvPanel1);
            showTreadResults(lvPanel2);
            showStepsResults(lvPanel3);
            panelsVisible = true;
            return;
        }
        // Already shown panels slide out, and after 600 ms all three are refilled, which lets the
        // slide-out play first. The flag stays true.
        lvPanel1.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
        lvPanel2.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
        lvPanel3.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
        // new Handler() binds to the calling thread's Looper, so this branch must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                StairDrawingPresenter.this.fillResultPanel(lvPanel1);
                StairDrawingPresenter.this.showTreadResults(lvPanel2);
                StairDrawingPresenter.this.showStepsResults(lvPanel3);
            }
        }, 600L);
    }

    /**
     * Adds the side view, the top view, the optional upper and lower stringer
     * drawings and the info view.
     */
    public void drawStairDrawing(LinearLayout lv) {
        // The images are rendered first because every addImage call below reads them back from the
        // shared holder.
        loadImages();
        lv.removeAllViews();
        getUnitFormatter().addHeader(lv, getView().getHeightLabel());
        getUnitFormatter().addDivider(lv, 5.0f, 10.0f);
        ResultTable.addSideLabelWithDefaults(getUnitFormatter(), lv, R.string.side_view, 2.0f, 0.0f, 8, null);
        ResultTable table =
                getUnitFormatter();
        StairImages images = StairImages.instance;
        table.addImage(lv, images.getStringerImage());
        getUnitFormatter().addDivider(lv, 10.0f, 10.0f);
        ResultTable.addSideLabelWithDefaults(getUnitFormatter(), lv, R.string.top_view, 0.0f, 0.0f, 12, null);
        getUnitFormatter().addImage(lv, images.getBaseImage());
        getUnitFormatter().addDivider(lv, 10.0f, 10.0f);
        AppSettings settings =
                AppSettings.instance;
        // The upper stringer drawing appears only when its length is above zero. A length of zero
        // or less leaves out both its label and its image.
        if (settings.getUpperStringerLength() > 0.0f) {
            ResultTable.addSideLabelWithDefaults(getUnitFormatter(), lv,
                    R.string.upper_stringer_length, 0.0f, 0.0f, 8, null);
            getUnitFormatter().addImage(lv, images.getNosingImage());
        }
        // The lower stringer drawing needs a positive lower step count, the same condition that
        // shows the lower stringer length row.
        if (settings.getLowerStepCount() > 0) {
            getUnitFormatter().addSideLabel(lv, R.string.lower_stringer_length, 0.0f, -10.0f);
            getUnitFormatter().addImage(lv, images.getHandrailImage());
        }
        getUnitFormatter().addDivider(lv, 10.0f, 10.0f);
        ResultTable.addSideLabelWithDefaults(getUnitFormatter(), lv, R.string.info_view, 10.0f, 0.0f, 8, null);
        getUnitFormatter().addImage(lv, images.getStairImage());
    }

    // True when the total rise field is filled
    @Override
    public boolean isValid() {
        // Only the total rise field is checked, so empty landing or tread fields still pass.
        // Whitespace counts as filled.
        CharSequence text = getView().getTotalRiseField().getText();
        return !(text == null || text.length() == 0);
    }

    /**
     * Runs only while the total rise field is empty: resets the inputs, fills
     * the form, calculates and draws the stairs.
     */
    @Override
    public void reset() {
        // When total rise holds text this does nothing, so entries the user has typed are not
        // overwritten here.
        if (isValid()) {
            return;
        }
        clearInputs();
        new BowstringStairForm(getView(), getStairInputs()).showBowstringSecond();
        // Calculation and drawing share one try block, so a failure in either shows a short toast
        // with the exception message instead of propagating.
        try {
            new StringerLayout(getView()).calculate(getStairInputs());
            showDrawing(getView().getMiddleLayout());
        } catch (Exception ex) {
            Toast toast = Toast.makeText(getView().getContext(),
                    "Error on displaying drawings - " + ex.getMessage(), Toast.LENGTH_SHORT);
            toast.show();
        }
        // This runs after the try whether it failed or not, so fields and spinners end up reset
        // once the drawing is done.
        clearInputs();
    }

    @Override
    public void update() {
        new StringerLayout(getView()).calculate(getStairInputs());
        // This assignment must come before togglePanels, because its panel fillers call methods on
        // resultView and would throw NullPointerException while the field is still null.
        resultView = new StairSummaryRows(getView().getContext());
        togglePanels(getView().getStairsLayout(), getView().getInputsLayout(),
                getView().getTopLayout());
        // The drawing is rebuilt at once, even when the panel refill is still waiting on its 600
        // ms delay.
        showDrawing(getView().getMiddleLayout());
    }

    @Override
    public void showDemo() {
        // Inputs are cleared and stored dimensions reset before the labels are shown. Only update
        // is inside the try, so if it fails the toast appears and the reset stays in effect.
        clearInputs();
        DimensionsResetter.instance.resetDimensions();
        new BowstringStairForm(getView(), getStairInputs()).showBowstringSecond();
        try {
            update();
        } catch (Exception ex) {
            Toast toast = Toast.makeText(getView().getContext(),
                    "Demo calculation doesn't work with your device - " + ex.getMessage(), Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
