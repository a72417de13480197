/*
 * Drives the landing-stair calculator screen: it lays out the input rows, runs StringerCalculator,
 * fills three result panels and draws side, top and detail images. update() is the main path. It
 * calculates, creates resultPresenter, shows the panels, and then draws only if MeasurementGuard
 * accepts the combined step count of both flights. Result values are read from the shared
 * AppSettings singleton, and drawings pass through the StairImages singleton. panelShown records
 * whether the panels are already built, so a repeat showPanels slides them out and rebuilds them
 * after a delay. reset() and showDemo() wrap the same calculation with field clearing and error
 * toasts.
 */
package app.stairs.calc.panel;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.DimensionsResetter;
import app.config.StairImages;
import app.render.image.CardImageBuilderA;
import app.render.image.CardImageBuilderB;
import app.render.image.PrimaryStripRenderer;
import app.stairs.geometry.StringerCalculator;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.drawing2.StraightStairForm;
import app.stairs.types.MeasurementGuard;
import app.ui.FieldRowBuilder;
import app.ui.ResultTable;
import app.ui.util.AnimationHelper;
import app.ui.contract.InputView;
import app.core.presenter.base.BaseStairPresenter;

import com.brivetor.prostairscalculator.R;

public final class LandingStairPresenter extends BaseStairPresenter {

    /**
     * Built once from the view's context in the constructor; it loads the slide animations and
     * hides the panels.
     */
    private AnimationHelper animator;

    /**
     * True once the three result panels have been built. showPanels uses it to choose between
     * building at once and a delayed rebuild, and hidePanels uses it to skip the slide-out when
     * nothing is shown.
     */
    private boolean panelShown;

    /**
     * Null until update() creates it. Every result-panel builder reads from it, so showPanels and
     * the fill methods must not run before the first update().
     */
    public StairSummaryRows resultPresenter;

    public LandingStairPresenter(InputView mView) {
        super(mView);
        this.animator = new AnimationHelper(mView.getContext());
    }

    /**
     * Resets the input watcher and then empties every text field. It also returns to index 0 the
     * same eleven unit spinners that fillImperialRows binds, so either layout starts from the
     * first unit.
     */
    private void clearFields() {
        getInputWatcher().reset(getStairInputs());
        getView().getTotalRiseInput().setText(null);
        getView().getSpacerInput().setText(null);
        getView().getRiserInput().setText(null);
        getView().getWidthField().setText(null);
        getView().getDiameterInput().setText(null);
        getView().getTreadInput().setText(null);
        getView().getSlopeInput().setText(null);
        getView().getPitchInput().setText(null);
        getStairInputs().getStringerTreadGapInput().setText(null);
        getStairInputs().getTreadSupportWidthInput().setText(null);
        getStairInputs().getTreadSupportAngleInput().setText(null);
        getView().getHeightInput().setText(null);
        getStairInputs().getTotalRiseUnit().setSelection(0);
        getStairInputs().getStepsUnit().setSelection(0);
        getStairInputs().getRunUnit().setSelection(0);
        getStairInputs().getLandingUnit().setSelection(0);
        getStairInputs().getLandingLengthUnit().setSelection(0);
        getStairInputs().getTreadLengthUnit().setSelection(0);
        getStairInputs().getTreadThicknessUnit().setSelection(0);
        getStairInputs().getNosingUnit().setSelection(0);
        getStairInputs().getStringerTreadGapUnit().setSelection(0);
        getStairInputs().getTreadSupportWidthUnit().setSelection(0);
        getStairInputs().getStringerWidthUnit().setSelection(0);
    }

    /**
     * Makes the label visible and drops any animation still attached to it, so a leftover
     * animation does not move or hide it again.
     */
    private void showView(TextView view) {
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
    }

    /**
     * Fills the third panel with the lower-flight rows: rise, run, riser and tread counts.
     */
    private void fillBasicResults(LinearLayout layout) {
        layout.removeAllViews();
        resultPresenter.addTotalRiseLowerLevel(layout);
        resultPresenter.addTotalRunLowerLevel(layout);
        resultPresenter.addNumberRisersSecond(layout);
        resultPresenter.addNumberTreadsSecond(layout);
        // The lower stringer length row appears only when the lower flight has steps; with a count
        // of 0 the panel ends at the tread count.
        if (AppSettings.instance.getLowerStepCount() > 0) {
            resultPresenter.addStringerLength(layout);
        }
        // The slide-in starts after the rows are added, so it animates the new content and not the
        // cleared layout.
        layout.startAnimation(this.animator.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Fills the second panel with the upper-flight rows, in the same shape as the lower panel.
     */
    private void fillExtendedResults(LinearLayout layout) {
        layout.removeAllViews();
        resultPresenter.addTotalRiseUpperLevel(layout);
        resultPresenter.addTotalRunUpperLevel(layout);
        // Top run depth is listed only when enabled and shorter than the regular run depth. For
        // example, 250 against 280 adds the row, but 280 against 280 does not.
        if (AppSettings.instance.isTopRunDepthShown() && AppSettings.instance.getTopRunDepth() < AppSettings.instance.getRunDepth()) {
            resultPresenter.addTopRunDepth(layout);
        }
        resultPresenter.addNumberRisersFourth(layout);
        resultPresenter.addNumberTreadsFourth(layout);
        // The upper stringer row depends on the upper step count, the same way the lower panel
        // does.
        if (AppSettings.instance.getUpperStepCount() > 0) {
            resultPresenter.addStringerLengthThird(layout);
        }
        layout.startAnimation(this.animator.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Draws only when MeasurementGuard accepts the current angle, threshold and step count.
     * Otherwise it shows the guard's alert and leaves the layout untouched.
     */
    private void drawIfValid(LinearLayout layout) {
        float angle = ChartDefaults.AngleSource.getAngle();
        // Both flights are counted together, so 7 upper and 5 lower steps give a limit of 12.
        int limit = AppSettings.instance.getUpperStepCount() + AppSettings.instance.getLowerStepCount();
        float threshold = AppSettings.instance.getThreshold();
        MeasurementGuard guard = new MeasurementGuard();
        if (guard.canProceed(angle, limit, threshold)) {
            drawSideViews(layout);
        } else {
            guard.showMeasureAlert(getView().getAppContext());
        }
    }

    /**
     * Rebuilds the input form as plain rows with no unit spinners, clearing the layout first so
     * repeated calls do not duplicate rows.
     */
    private void fillMetricRows(LinearLayout layout, Spinner spinHeight, Spinner spinSteps, Spinner spinRisers) {
        layout.removeAllViews();
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.total_rise, getView().getTotalRiseInput(), null, 8, null);
        // Choice rows take their options from the settings helper: step choices beside the spacer
        // input, and landing choices beside the width field.
        getRowBuilder().addChoiceRow(layout, spinHeight, getView().getSpacerInput(), getSettingsHelper().getStepsChoices());
        FieldRowBuilder.addSpinnerRow(getRowBuilder(), layout, spinSteps, getView().getRiserInput(), null, 8, null);
        getRowBuilder().addChoiceRow(layout, spinRisers, getView().getWidthField(), getSettingsHelper().getLandingChoices());
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.landing_length, getView().getDiameterInput(), null, 8, null);
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.stringer_width, getView().getHeightInput(), null, 8, null);
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.height_between_stringer_tread, getStairInputs().getStringerTreadGapInput(), null, 8, null);
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.tread_support_width, getStairInputs().getTreadSupportWidthInput(), null, 8, null);
        getRowBuilder().addAngleRow(layout, R.string.tread_support_angle, getStairInputs().getTreadSupportAngleInput());
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.tread_length, getView().getTreadInput(), null, 8, null);
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.tread_thickness, getView().getSlopeInput(), null, 8, null);
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.nosing, getView().getPitchInput(), null, 8, null);
    }

    /**
     * Builds the same fields in the same order, but each row is paired with its own unit spinner.
     */
    private void fillImperialRows(LinearLayout layout, Spinner spinHeight, Spinner spinSteps, Spinner spinRisers) {
        layout.removeAllViews();
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.total_rise, getView().getTotalRiseInput(), getStairInputs().getTotalRiseUnit(), null, 16, null);
        getRowBuilder().addUnitChoiceRow(layout, spinHeight, getView().getSpacerInput(), getStairInputs().getStepsUnit(), getStairInputs().getStepsUnitChoices());
        FieldRowBuilder.addUnitSpinnerRow(getRowBuilder(), layout, spinSteps, getView().getRiserInput(), getStairInputs().getRunUnit(), null, 16, null);
        getRowBuilder().addUnitChoiceRow(layout, spinRisers, getView().getWidthField(), getStairInputs().getLandingUnit(), getStairInputs().getLandingUnitChoices());
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.landing_length, getView().getDiameterInput(), getStairInputs().getLandingLengthUnit(), null, 16, null);
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.stringer_width, getView().getHeightInput(), getStairInputs().getStringerWidthUnit(), null, 16, null);
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.height_between_stringer_tread, getStairInputs().getStringerTreadGapInput(), getStairInputs().getStringerTreadGapUnit(), null, 16, null);
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.tread_support_width, getStairInputs().getTreadSupportWidthInput(), getStairInputs().getTreadSupportWidthUnit(), null, 16, null);
        // The tread support angle row has no unit spinner, which is why it is missing from the
        // bindings below.
        FieldRowBuilder.addUnitAngleRow(getRowBuilder(), layout, R.string.tread_support_angle, getStairInputs().getTreadSupportAngleInput(), null, 8, null);
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.tread_length, getView().getTreadInput(), getStairInputs().getTreadLengthUnit(), null, 16, null);
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.tread_thickness, getView().getSlopeInput(), getStairInputs().getTreadThicknessUnit(), null, 16, null);
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.nosing, getView().getPitchInput(), getStairInputs().getNosingUnit(), null, 16, null);

        // Binding runs only after every row exists, and it covers the same eleven unit spinners
        // that clearFields resets.
        bindTreadSpinner(getStairInputs().getTotalRiseUnit());
        bindTreadSpinner(getStairInputs().getStepsUnit());
        bindTreadSpinner(getStairInputs().getRunUnit());
        bindTreadSpinner(getStairInputs().getLandingUnit());
        bindTreadSpinner(getStairInputs().getLandingLengthUnit());
        bindTreadSpinner(getStairInputs().getTreadLengthUnit());
        bindTreadSpinner(getStairInputs().getTreadThicknessUnit());
        bindTreadSpinner(getStairInputs().getNosingUnit());
        bindTreadSpinner(getStairInputs().getTreadSupportWidthUnit());
        bindTreadSpinner(getStairInputs().getStringerWidthUnit());
        bindTreadSpinner(getStairInputs().getStringerTreadGapUnit());
    }

    /**
     * Spinners are passed by position: spinHeightOrSteps goes to the spacer row, spinTreadOrRun to
     * the riser row and spinLanding to the width row, in both layouts.
     */
    public final void fillRows(LinearLayout lv, Spinner spinHeightOrSteps, Spinner spinTreadOrRun, Spinner spinLanding) {
        // French locale gets the rows with unit selectors
        if ("fr".equals(getLanguageCode())) {
            fillImperialRows(lv, spinHeightOrSteps, spinTreadOrRun, spinLanding);
        } else {
            fillMetricRows(lv, spinHeightOrSteps, spinTreadOrRun, spinLanding);
        }
    }

    /**
     * Fills the first panel with the values shared by both flights: riser height, tread depth and
     * stair angle.
     */
    public final void buildFirstPanelDetails(LinearLayout lv) {
        lv.removeAllViews();
        resultPresenter.addRiserHeight(lv);
        // The floor-to-riser row appears only when enabled and the floor height exceeds the riser
        // height. For example, 190 against 175 adds it, and 175 against 175 does not.
        if (AppSettings.instance.isFloorHeightShown() && AppSettings.instance.getFloorHeight() > AppSettings.instance.getRiserHeight()) {
            resultPresenter.addHeightFloorRiser(lv);
        }
        resultPresenter.addTreadDepth(lv);
        resultPresenter.addStairAngle(lv);
        lv.startAnimation(this.animator.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Renders all five images and stores them in the shared StairImages holder, which
     * drawSideViews reads back right after. One PrimaryStripRenderer supplies the side and top
     * images, and a new CardImageBuilderB is made for each of the two detail images.
     */
    private void loadCalcInputs() {
        PrimaryStripRenderer strip = new PrimaryStripRenderer();
        StairImages images = StairImages.instance;
        images.setStringerImage(strip.render(getView().getContext()));
        images.setBaseImage(strip.renderFull(getView().getContext()));
        images.setNosingImage(new CardImageBuilderB().renderDetails(getView().getContext()));
        images.setHandrailImage(new CardImageBuilderB().renderFooter(getView().getContext()));
        images.setStairImage(new CardImageBuilderA().renderBitmap(getView().getContext()));
    }

    /**
     * Re-renders the images, then rebuilds the drawing layout from empty: header, side and top
     * views, the optional stringer details, and the info image, separated by dividers.
     */
    public void drawSideViews(LinearLayout lv) {
        loadCalcInputs();
        lv.removeAllViews();
        getUnitFormatter().addHeader(lv, getView().getHeightLabel());
        getUnitFormatter().addDivider(lv, 5.0f, 10.0f);
        ResultTable.addSectionTitle(getUnitFormatter(), lv, R.string.side_view, 2.0f, 0.0f, 8, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getStringerImage());
        getUnitFormatter().addDivider(lv, 10.0f, 10.0f);
        ResultTable.addSectionTitle(getUnitFormatter(), lv, R.string.top_view, 0.0f, 0.0f, 12, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getBaseImage());
        getUnitFormatter().addDivider(lv, 10.0f, 10.0f);
        // The upper detail appears only for a positive upper stringer length, and the nosing image
        // slot holds the picture shown under this title.
        if (AppSettings.instance.getUpperStringerLength() > 0.0f) {
            ResultTable.addSectionTitle(getUnitFormatter(), lv, R.string.upper_stringer_length, 0.0f, 0.0f, 8, null);
            getUnitFormatter().addImage(lv, StairImages.instance.getNosingImage());
        }
        // The lower detail follows the same step-count rule as the lower results panel, and the
        // handrail slot holds the picture shown under this title.
        if (AppSettings.instance.getLowerStepCount() > 0) {
            getUnitFormatter().addSectionTitleAt(lv, R.string.lower_stringer_length, 0.0f, -10.0f);
            getUnitFormatter().addImage(lv, StairImages.instance.getHandrailImage());
        }
        getUnitFormatter().addDivider(lv, 10.0f, 10.0f);
        ResultTable.addSectionTitle(getUnitFormatter(), lv, R.string.info_view, 10.0f, 0.0f, 8, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getStairImage());
    }

    /**
     * Checks only that the total rise field has some text, not that it parses as a number.
     */
    @Override
    public boolean isValid() {
        CharSequence value = getView().getTotalRiseInput().getText();
        return !(value == null || value.length() == 0);
    }

    @Override
    public void reset() {
        // Only runs while the total rise field is still empty
        if (isValid()) {
            return;
        }

        // Fields are cleared before the form and calculation run, so both start from empty input.
        clearFields();
        StraightStairForm form = new StraightStairForm(getView(), getStairInputs());
        form.showStraightStage();

        // Any exception from the calculation or the drawing becomes a short toast instead of
        // propagating to the caller.
        try {
            StringerCalculator calculator = new StringerCalculator(getView());
            calculator.calculate(getStairInputs());
            drawIfValid(getView().getMiddleLayout());
        } catch (Exception e) {
            Toast.makeText(getView().getContext(), "Error on displaying drawings - " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Clearing again empties the total rise field, so isValid() stays false and a later
        // reset() runs again.
        clearFields();
    }

    /**
     * Order matters here: the calculation runs first, resultPresenter exists before showPanels
     * reads it, and the drawing comes last. Exceptions are not caught here; showDemo turns them
     * into a toast.
     */
    @Override
    public void update() {
        StringerCalculator calculator = new StringerCalculator(getView());
        calculator.calculate(getStairInputs());
        this.resultPresenter = new StairSummaryRows(getView().getContext());
        showPanels(getView().getStairsLayout(), getView().getInputsLayout(), getView().getTopLayout());
        drawIfValid(getView().getMiddleLayout());
    }

    /**
     * Clears the input, calls DimensionsResetter.resetDimensions, sets up the form, then runs the
     * full update(). Any failure is shown as a toast.
     */
    @Override
    public void showDemo() {
        clearFields();
        DimensionsResetter.instance.resetDimensions();
        new StraightStairForm(getView(), getStairInputs()).showStraightStage();
        try {
            update();
        } catch (Exception e) {
            Toast.makeText(getView().getContext(), "Demo calculation doesn't work with your device - " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final boolean isPanelShown() {
        return this.panelShown;
    }

    /**
     * Inputs are cleared on every call. The panels and both labels slide out only while they are
     * shown, so a second call does not animate again.
     */
    public final void hidePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
        clearFields();
        if (this.panelShown) {
            this.animator.slideOutAndHide(lvPanel1);
            this.animator.slideOutAndHide(lvPanel2);
            this.animator.slideOutAndHide(lvPanel3);
            this.animator.slideOutAndHide(getView().getAngleLabel());
            this.animator.slideOutAndHide(getView().getFirstLabel());
            this.panelShown = false;
        }
    }

    /**
     * Panels and labels are made visible first. On the first call the panels are built at once.
     * After that, the old content slides up and the rows are replaced 600 ms later, letting the
     * slide-out play first.
     */
    public final void showPanels(final LinearLayout lvPanel1, final LinearLayout lvPanel2, final LinearLayout lvPanel3) {
        lvPanel1.setVisibility(View.VISIBLE);
        lvPanel2.setVisibility(View.VISIBLE);
        lvPanel3.setVisibility(View.VISIBLE);
        showView(getView().getAngleLabel());
        showView(getView().getFirstLabel());
        if (!this.panelShown) {
            buildFirstPanelDetails(lvPanel1);
            fillExtendedResults(lvPanel2);
            // Panel 1 gets the shared values, panel 2 the upper flight and panel 3 the lower
            // flight.
            fillBasicResults(lvPanel3);
            this.panelShown = true;
            return;
        }
        lvPanel1.startAnimation(this.animator.loadAnimation(R.anim.obj_slide_out_up));
        lvPanel2.startAnimation(this.animator.loadAnimation(R.anim.obj_slide_out_up));
        lvPanel3.startAnimation(this.animator.loadAnimation(R.anim.obj_slide_out_up));
        // Handler() uses the calling thread's looper, so the rebuild runs on that thread.
        // panelShown is not checked again, so a hidePanels in the meantime does not stop the
        // rebuild.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                LandingStairPresenter.this.buildFirstPanelDetails(lvPanel1);
                LandingStairPresenter.this.fillExtendedResults(lvPanel2);
                LandingStairPresenter.this.fillBasicResults(lvPanel3);
            }
        }, 600L);
    }
}
