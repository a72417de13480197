/*
 * Drives the single-flight stair screen: it lays out the input rows, runs StraightStairCalculator,
 * fills one result panel and draws side, top, stringer and info images. update() calculates, shows
 * the panel, and then draws only if MeasurementGuard accepts the step count. Result values are
 * read from the AppSettings singleton, and the drawings travel from loadCalcInputs to
 * drawSideViews through the StairImages singleton. panelShown decides whether showPanel builds the
 * panel at once or slides it out and rebuilds it after a delay. reset() and showDemo() wrap the
 * calculation with field clearing and error toasts.
 */
package app.stairs.calc.panel;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.DimensionsResetter;
import app.config.StairImages;
import app.render.image.CardImageBuilderA;
import app.render.image.StripRenderer;
import app.ui.FieldRowBuilder;
import app.ui.ResultTable;
import app.ui.util.AnimationHelper;
import app.ui.contract.InputView;
import app.core.presenter.base.BaseStairPresenter;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.drawing2.StraightStairForm;
import app.stairs.geometry.StraightStairCalculator;
import app.stairs.types.MeasurementGuard;

import com.brivetor.prostairscalculator.R;

public final class StraightStairPresenter extends BaseStairPresenter {

    private AnimationHelper animator;
    /**
     * Replaced by a new StripRenderer every time loadCalcInputs runs.
     */
    private StripRenderer geometry;
    /**
     * Records whether the result panel has been built; it is set from showPanel's argument and
     * from slideOutIf's return value.
     */
    private boolean panelShown;

    public StraightStairPresenter(InputView mView) {
        super(mView);
        this.animator = new AnimationHelper(mView.getContext());
    }

    /**
     * Resets the input watcher, empties the text fields, and returns to index 0 the nine unit
     * spinners that fillImperialRows binds.
     */
    private void clearFields() {
        getInputWatcher().reset(getStairInputs());
        getView().getTotalRiseInput().setText(null);
        getView().getSpacerInput().setText(null);
        getView().getRiserInput().setText(null);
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
        getStairInputs().getTreadLengthUnit().setSelection(0);
        getStairInputs().getTreadThicknessUnit().setSelection(0);
        getStairInputs().getNosingUnit().setSelection(0);
        getStairInputs().getStringerTreadGapUnit().setSelection(0);
        getStairInputs().getTreadSupportWidthUnit().setSelection(0);
        getStairInputs().getStringerWidthUnit().setSelection(0);
    }

    /**
     * Renders the top, bottom and banner strips into the stringer, base and nosing slots, plus the
     * info bitmap. drawSideViews reads these back right after.
     */
    private void loadCalcInputs() {
        this.geometry = new StripRenderer();
        StairImages images = StairImages.instance;
        images.setStringerImage(this.geometry != null ? this.geometry.renderTop(getView().getContext()) : null);
        images.setBaseImage(this.geometry != null ? this.geometry.renderBottom(getView().getContext()) : null);
        images.setNosingImage(this.geometry != null ? this.geometry.renderBanner(getView().getContext()) : null);
        images.setStairImage(new CardImageBuilderA().renderBitmap(getView().getContext()));
    }

    /**
     * The guard gets the single flight's step count, so with 12 steps the limit checked is 12.
     * When it is rejected, the alert is shown and nothing is drawn.
     */
    private void renderDrawingOrWarn(LinearLayout layout) {
        float angle = ChartDefaults.AngleSource.getAngle();
        int limit = AppSettings.instance.getStepCount();
        float threshold = AppSettings.instance.getThreshold();
        MeasurementGuard guard = new MeasurementGuard();
        if (guard.canProceed(angle, limit, threshold)) {
            drawSideViews(layout);
        } else {
            guard.showMeasureAlert(getView().getAppContext());
        }
    }

    /**
     * The riser row comes before the spacer row. spinRisers pairs with the riser input, and
     * spinSteps pairs with the spacer input and the step choices.
     */
    private void fillMetricRows(LinearLayout layout, Spinner spinSteps, Spinner spinRisers) {
        layout.removeAllViews();
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.total_rise, getView().getTotalRiseInput(), null, 8, null);
        FieldRowBuilder.addSpinnerRow(getRowBuilder(), layout, spinRisers, getView().getRiserInput(), null, 8, null);
        getRowBuilder().addChoiceRow(layout, spinSteps, getView().getSpacerInput(), getSettingsHelper().getStepsChoices());
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.stringer_width, getView().getHeightInput(), null, 8, null);
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.height_between_stringer_tread, getStairInputs().getStringerTreadGapInput(), null, 8, null);
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.tread_support_width, getStairInputs().getTreadSupportWidthInput(), null, 8, null);
        getRowBuilder().addAngleRow(layout, R.string.tread_support_angle, getStairInputs().getTreadSupportAngleInput());
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.tread_length, getView().getTreadInput(), null, 8, null);
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.tread_thickness, getView().getSlopeInput(), null, 8, null);
        FieldRowBuilder.addInputRow(getRowBuilder(), layout, R.string.nosing, getView().getPitchInput(), null, 8, null);
    }

    /**
     * Builds the same rows with unit spinners. The angle row has none, so nine spinners are bound
     * once all rows exist.
     */
    private void fillImperialRows(LinearLayout layout, Spinner spinSteps, Spinner spinRisers) {
        layout.removeAllViews();
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.total_rise, getView().getTotalRiseInput(), getStairInputs().getTotalRiseUnit(), null, 16, null);
        FieldRowBuilder.addUnitSpinnerRow(getRowBuilder(), layout, spinRisers, getView().getRiserInput(), getStairInputs().getRunUnit(), null, 16, null);
        getRowBuilder().addUnitChoiceRow(layout, spinSteps, getView().getSpacerInput(), getStairInputs().getStepsUnit(), getStairInputs().getStepsUnitChoices());
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.stringer_width, getView().getHeightInput(), getStairInputs().getStringerWidthUnit(), null, 16, null);
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.height_between_stringer_tread, getStairInputs().getStringerTreadGapInput(), getStairInputs().getStringerTreadGapUnit(), null, 16, null);
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.tread_support_width, getStairInputs().getTreadSupportWidthInput(), getStairInputs().getTreadSupportWidthUnit(), null, 16, null);
        FieldRowBuilder.addUnitAngleRow(getRowBuilder(), layout, R.string.tread_support_angle, getStairInputs().getTreadSupportAngleInput(), null, 8, null);
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.tread_length, getView().getTreadInput(), getStairInputs().getTreadLengthUnit(), null, 16, null);
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.tread_thickness, getView().getSlopeInput(), getStairInputs().getTreadThicknessUnit(), null, 16, null);
        FieldRowBuilder.addUnitInputRow(getRowBuilder(), layout, R.string.nosing, getView().getPitchInput(), getStairInputs().getNosingUnit(), null, 16, null);

        bindTreadSpinner(getStairInputs().getTotalRiseUnit());
        bindTreadSpinner(getStairInputs().getRunUnit());
        bindTreadSpinner(getStairInputs().getStepsUnit());
        bindTreadSpinner(getStairInputs().getTreadLengthUnit());
        bindTreadSpinner(getStairInputs().getTreadThicknessUnit());
        bindTreadSpinner(getStairInputs().getNosingUnit());
        bindTreadSpinner(getStairInputs().getTreadSupportWidthUnit());
        bindTreadSpinner(getStairInputs().getStringerWidthUnit());
        bindTreadSpinner(getStairInputs().getStringerTreadGapUnit());
    }

    /**
     * spinTreadOrRun is passed on as spinRisers, so it ends up in the riser row in both layouts.
     */
    public final void fillRows(LinearLayout lv, Spinner spinSteps, Spinner spinTreadOrRun) {
        // French locale gets the rows with unit selectors
        if ("fr".equals(getLanguageCode())) {
            fillImperialRows(lv, spinSteps, spinTreadOrRun);
        } else {
            fillMetricRows(lv, spinSteps, spinTreadOrRun);
        }
    }

    /**
     * Creates a new StairSummaryRows on every call and rebuilds the panel from empty, then slides
     * the new rows in.
     */
    public final void buildResultPanel(LinearLayout lv) {
        StairSummaryRows rows = new StairSummaryRows(getView().getContext());
        lv.removeAllViews();
        rows.addRiserHeight(lv);
        if (AppSettings.instance.isFloorHeightShown() && AppSettings.instance.getFloorHeight() > AppSettings.instance.getRiserHeight()) {
            rows.addHeightFloorRiser(lv);
        }
        // Either tread depth or total run is listed, depending on the setting, and never both.
        if (AppSettings.instance.isTreadDepthShown()) {
            rows.addTreadDepth(lv);
        } else {
            rows.addTotalRun(lv);
        }
        // Top run depth is listed only when enabled and shorter than the run depth. For example,
        // 250 against 280 adds it.
        if (AppSettings.instance.isTopRunDepthShown() && AppSettings.instance.getTopRunDepth() < AppSettings.instance.getRunDepth()) {
            rows.addTopRunDepth(lv);
        }
        rows.addNumberRisers(lv);
        rows.addNumberTreads(lv);
        // Stringer length, riser and tread counts and the angle are always listed, whatever the
        // settings.
        rows.addStringerLengthThird(lv);
        rows.addStairAngle(lv);
        lv.startAnimation(this.animator.loadAnimation(R.anim.obj_slide_in_down));
    }

    public final boolean isPanelShown() {
        return this.panelShown;
    }

    /**
     * Inputs are always cleared. slideOutIf receives the current flag, and its return value
     * becomes the new flag.
     */
    public final void hidePanel(LinearLayout lv) {
        clearFields();
        this.panelShown = this.animator.slideOutIf(lv, this.panelShown);
    }

    /**
     * panelVisible matters only on a first build, where it becomes panelShown; passing false makes
     * the next call build at once again. Later calls slide the panel up and rebuild it 600 ms
     * later on the calling thread's looper, without checking the flag again.
     */
    public final void showPanel(final LinearLayout lv, boolean panelVisible) {
        lv.setVisibility(View.VISIBLE);
        if (!this.panelShown) {
            buildResultPanel(lv);
            this.panelShown = panelVisible;
            return;
        }
        lv.startAnimation(this.animator.loadAnimation(R.anim.obj_slide_out_up));
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                StraightStairPresenter.this.buildResultPanel(lv);
            }
        }, 600L);
    }

    public final void setGeometry(StripRenderer geo) {
        this.geometry = geo;
    }

    /**
     * Re-renders the images, then rebuilds the layout from empty: a header, followed by side, top,
     * stringer and info sections, each with a title, its image and a divider.
     */
    public void drawSideViews(LinearLayout lv) {
        loadCalcInputs();
        lv.removeAllViews();
        ResultTable table = getUnitFormatter();
        table.addHeader(lv, getView().getHeightLabel());
        getUnitFormatter().addDivider(lv, 5.0f, 10.0f);
        ResultTable.addSectionTitle(getUnitFormatter(), lv, R.string.side_view, 0.0f, 0.0f, 8, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getStringerImage());
        getUnitFormatter().addDivider(lv, 14.0f, 10.0f);
        ResultTable.addSectionTitle(getUnitFormatter(), lv, R.string.top_view, 8.0f, 0.0f, 8, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getBaseImage());
        getUnitFormatter().addDivider(lv, 14.0f, 10.0f);
        ResultTable.addSectionTitle(getUnitFormatter(), lv, R.string.stringer_view, 2.0f, 0.0f, 8, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getNosingImage());
        getUnitFormatter().addDivider(lv, 14.0f, 10.0f);
        ResultTable.addSectionTitle(getUnitFormatter(), lv, R.string.info_view, 4.0f, 0.0f, 8, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getStairImage());
    }

    /**
     * Checks only that the total rise field has text; the value is not parsed here.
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
        form.showStraightSetup();

        // Exceptions from the calculation or drawing are shown as a short toast instead of
        // propagating.
        try {
            StraightStairCalculator calculator = new StraightStairCalculator(getView());
            calculator.computeStraightStairs(getStairInputs());
            renderDrawingOrWarn(getView().getMiddleLayout());
        } catch (Exception e) {
            Toast.makeText(getView().getContext(), "Error on displaying drawings - " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Clearing again empties total rise, so isValid() stays false and a later reset() runs
        // again.
        clearFields();
    }

    /**
     * The calculation runs before the panel and the drawing are built. Exceptions propagate to the
     * caller, and showDemo catches them.
     */
    @Override
    public void update() {
        StraightStairCalculator calculator = new StraightStairCalculator(getView());
        calculator.computeStraightStairs(getStairInputs());
        showPanel(getView().getStairsLayout(), true);
        renderDrawingOrWarn(getView().getMiddleLayout());
    }

    /**
     * Clears the input, calls DimensionsResetter.resetDimensions, sets up the form, then runs
     * update(). Any failure is reported as a toast.
     */
    @Override
    public void showDemo() {
        clearFields();
        DimensionsResetter.instance.resetDimensions();
        new StraightStairForm(getView(), getStairInputs()).showStraightSetup();
        try {
            update();
        } catch (Exception e) {
            Toast.makeText(getView().getContext(), "Demo calculation doesn't work with your device - " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
