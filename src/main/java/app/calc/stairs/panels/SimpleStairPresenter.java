/*
 * update runs ZigzagCalculator on the inputs and checks riser height, tread depth and tread
 * thickness in that order. Only when all three pass does it fill the result panel through
 * showPanel and draw the sketches. panelShown records whether the panel holds results: showPanel
 * fills a hidden panel at once and refills a shown one after a 600 ms slide-out. togglePanel
 * clears the inputs and takes the new flag from the animation helper. Sketch images pass through
 * the shared StairImages holder, written by prepareData and read back by drawSketches.
 */
package app.calc.stairs.panels;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import app.config.AppSettings;
import app.config.DimensionsResetter;
import app.config.AppSettings;
import app.config.StairImages;
import app.core.presenter.base.BaseStairPresenter;
import app.drawing.bitmap.CompactImageRenderer;
import app.drawing.bitmap.FooterRenderer;
import app.stairs.calc.layout.ZigzagCalculator;
import app.stairs.drawing2.BowstringStairForm;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.DimensionValidator;
import app.stairs.types.MeasurementGuard;
import app.ui.FieldRowBuilder;
import app.ui.ResultTable;
import app.ui.contract.InputView;
import app.ui.util.AnimationHelper;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the straight-stair screen. It builds the input rows, fills the single result panel
 * and draws the sketches from AppSettings.current.
 */
public final class SimpleStairPresenter extends BaseStairPresenter {

    /**
     * Built from the view's context in the constructor and used for the panel's slide animations.
     */
    private AnimationHelper animHelper;

    public SimpleStairPresenter(InputView mView) {
        super(mView);
        this.animHelper = new AnimationHelper(mView.getContext());
    }

    /**
     * A null argument throws at once; only the exact language code "fr" selects the rows with unit
     * spinners.
     */
    public final void buildInputRows(LinearLayout lv, Spinner spinSteps, Spinner spinTreadOrRun) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinSteps, "spinSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrRun, "spinTreadOrRun");
        if (Intrinsics.areEqual(this.getLanguageCode(), "fr")) {
            this.fillFullInputs(lv, spinSteps, spinTreadOrRun);
        } else {
            this.fillSimpleInputs(lv, spinSteps, spinTreadOrRun);
        }
    }

    /**
     * Clears lv and then adds plain number rows: total rise, steps spinner, tread or run, stringer
     * width, tread length, tread thickness, rise thickness, nosing, tread depth and a second tread
     * thickness.
     */
    private final void fillSimpleInputs(LinearLayout lv, Spinner spinSteps, Spinner spinTreadOrRun) {
        lv.removeAllViews();
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.total_rise, this.getView().getTotalRiseInput(), null, 8, null);
        getRowBuilder().addSpinnerRow(lv, spinSteps, this.getView().getSpacerInput(), getSettingsHelper().getStepOptions());
        FieldRowBuilder.addTreadOrRunRow(getRowBuilder(), lv, spinTreadOrRun, this.getView().getRiserInput(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.stringer_width, this.getView().getHeightInput(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.tread_length, this.getView().getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.tread_thickness, this.getView().getSlopeInput(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.rise_thickness, this.getView().getWidthInput(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.nosing, this.getView().getPitchInput(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.tread_depth, this.getStairInputs().getTreadDepthLabel(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.tread_thickness, this.getStairInputs().getTreadThickLabel(), null, 8, null);
    }

    /**
     * Same order as the plain layout, with a unit spinner beside each value; removing the old rows
     * first keeps a rebuild from duplicating them.
     */
    private final void fillFullInputs(LinearLayout lv, Spinner spinSteps, Spinner spinTreadOrRun) {
        lv.removeAllViews();
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.total_rise, this.getView().getTotalRiseInput(), this.getStairInputs().getTotalRiseSpinner(), null, 16, null);
        getRowBuilder().addSpinnerFractionRow(lv, spinSteps, this.getView().getSpacerInput(), this.getStairInputs().getStepsUnitSpinner(), this.getStairInputs().getRiserUnitView());
        FieldRowBuilder.addTreadOrRunFractionRow(getRowBuilder(), lv, spinTreadOrRun, this.getView().getRiserInput(), this.getStairInputs().getTreadOrRunUnitSpinner(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.stringer_width, this.getView().getHeightInput(), this.getStairInputs().getStringerWidthUnit(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.tread_length, this.getView().getTreadInput(), this.getStairInputs().getTreadLengthUnit(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.tread_thickness, this.getView().getSlopeInput(), this.getStairInputs().getTreadThicknessUnit(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.rise_thickness, this.getView().getWidthInput(), this.getStairInputs().getRiseThicknessUnit(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.nosing, this.getView().getPitchInput(), this.getStairInputs().getNosingUnit(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.tread_depth, this.getStairInputs().getTreadDepthLabel(), this.getStairInputs().getTreadDepthSpinner(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.tread_thickness, this.getStairInputs().getTreadThickLabel(), this.getStairInputs().getTreadThickSecondSpinner(), null, 16, null);
        // Each of the ten unit spinners placed above goes through bindTreadSpinner.
        this.bindTreadSpinner(this.getStairInputs().getTotalRiseSpinner());
        this.bindTreadSpinner(this.getStairInputs().getStepsUnitSpinner());
        this.bindTreadSpinner(this.getStairInputs().getTreadOrRunUnitSpinner());
        this.bindTreadSpinner(this.getStairInputs().getStringerWidthUnit());
        this.bindTreadSpinner(this.getStairInputs().getTreadLengthUnit());
        this.bindTreadSpinner(this.getStairInputs().getTreadThicknessUnit());
        this.bindTreadSpinner(this.getStairInputs().getRiseThicknessUnit());
        this.bindTreadSpinner(this.getStairInputs().getNosingUnit());
        this.bindTreadSpinner(this.getStairInputs().getTreadDepthSpinner());
        this.bindTreadSpinner(this.getStairInputs().getTreadThickSecondSpinner());
    }

    /**
     * Each call builds a new StairSummaryRows, so no state carries over from earlier results; the
     * rows are riser height, an optional floor riser, mode-dependent run rows, an optional top run
     * depth, then risers, treads, stringer length and angle.
     */
    public final void showResults(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        StairSummaryRows result = new StairSummaryRows(this.getView().getContext());
        lv.removeAllViews();
        result.addRiserHeight(lv);
        // Strict comparison: a floor length equal to the minimum adds no floor-riser row.
        if (AppSettings.current.hasFloorRiser() && AppSettings.current.getFloorLength() > AppSettings.current.getMinFloorLength()) {
            result.addHeightFloorRiser(lv);
        }
        // Full layout adds tread depth or total run and then run depth; other modes add only run
        // depth or total run.
        if (AppSettings.current.isFullLayout()) {
            if (AppSettings.current.usesTreadDepth()) {
                result.addTreadDepth(lv);
            } else {
                result.addTotalRun(lv);
            }
        }
        if (!AppSettings.current.isFullLayout()) {
            if (AppSettings.current.usesTreadDepth()) {
                result.addRunDepth(lv);
            } else {
                result.addTotalRun(lv);
            }
        }
        if (AppSettings.current.isFullLayout()) {
            result.addRunDepth(lv);
        }
        // The top run depth row needs the top tread and a top run strictly below the run depth.
        if (AppSettings.current.isTopTreadIncluded() && AppSettings.current.getTopRunDepth() < AppSettings.current.getRunDepth()) {
            result.addTopRunDepth(lv);
        }
        // The riser, tread, stringer length and angle rows are added in every case.
        result.addNumberRisers(lv);
        result.addNumberTreads(lv);
        result.addStringerLength(lv);
        result.addStairAngle(lv);
        lv.startAnimation(animHelper.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Whether the panel currently holds results; showPanel sets it and togglePanel replaces it
     * with the animation helper's result.
     */
    private boolean panelShown;

    public final boolean isPanelShown() {
        return this.panelShown;
    }

    /**
     * Empties every text field and moves all ten unit spinners to their first entry.
     */
    private final void clearInputs() {
        // Watchers are removed before the fields are emptied; nothing here attaches them again.
        this.getInputWatcher().removeWatchers(this.getStairInputs());
        this.getView().getTotalRiseInput().setText(null);
        this.getView().getSpacerInput().setText(null);
        this.getView().getRiserInput().setText(null);
        this.getView().getHeightInput().setText(null);
        this.getView().getTreadInput().setText(null);
        this.getView().getSlopeInput().setText(null);
        this.getView().getWidthInput().setText(null);
        this.getView().getPitchInput().setText(null);
        this.getStairInputs().getTreadDepthLabel().setText(null);
        this.getStairInputs().getTreadThickLabel().setText(null);
        this.getStairInputs().getTotalRiseSpinner().setSelection(0);
        this.getStairInputs().getStepsUnitSpinner().setSelection(0);
        this.getStairInputs().getTreadOrRunUnitSpinner().setSelection(0);
        this.getStairInputs().getStringerWidthUnit().setSelection(0);
        this.getStairInputs().getTreadLengthUnit().setSelection(0);
        this.getStairInputs().getTreadThicknessUnit().setSelection(0);
        this.getStairInputs().getRiseThicknessUnit().setSelection(0);
        this.getStairInputs().getNosingUnit().setSelection(0);
        this.getStairInputs().getTreadDepthSpinner().setSelection(0);
        this.getStairInputs().getTreadThickSecondSpinner().setSelection(0);
    }

    /**
     * The inputs are cleared on every call, and the flag becomes whatever slideOutIf returns for
     * the panel and its current state.
     */
    public final void togglePanel(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        this.clearInputs();
        this.panelShown = animHelper.slideOutIf(lv, this.panelShown);
    }

    /**
     * When the panel is hidden it is filled at once and the flag takes the value of state; when it
     * is already shown the flag is left unchanged.
     */
    public final void showPanel(LinearLayout lv, boolean state) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        lv.setVisibility(View.VISIBLE);
        if (!this.panelShown) {
            this.showResults(lv);
            this.panelShown = state;
        } else {
            // The panel slides up first, and the refill is posted 600 ms later on a new Handler,
            // so the new rows appear after the slide-out.
            lv.startAnimation(animHelper.loadAnimation(R.anim.obj_slide_out_up));
            new Handler().postDelayed(new Runnable() {
                public final void run() {
                    SimpleStairPresenter.this.showResults(lv);
                }
            }, 600L);
        }
    }

    /**
     * Renderer for the sketches; prepareData replaces it with a new instance on every drawing.
     */
    private CompactImageRenderer rawData;

    /**
     * A new renderer is created on every call, replacing any renderer given through setRawData.
     * The images go into the shared StairImages, where drawSketches reads them back: the summary
     * (side view) as the stringer image, the card (top view) as the base image.
     */
    private void prepareData() {
        this.rawData = new CompactImageRenderer();
        StairImages.instance.setStringerImage(
                rawData != null ? rawData.renderSummary(getView().getContext()) : null);
        StairImages.instance.setBaseImage(
                rawData != null ? rawData.renderCard(getView().getContext()) : null);
        // The footer render is stored as the stair image that drawSketches shows under the info
        // view label.
        StairImages.instance.setStairImage(
                new FooterRenderer().render(getView().getContext()));
    }

    // Draws the sketches only when the guard accepts the current dimensions
    private final void showDrawings(LinearLayout lv) {
        // The guard gets the drawing limit, the step count and the stair angle. On refusal only a
        // message is shown, and lv keeps its current children.
        float limit = AppSettings.instance.getDrawingLimit();
        // A single flight, so the guard gets the one step count from the settings.
        int steps = AppSettings.current.getStepCount();
        float angle = AppSettings.current.getStairAngle();
        MeasurementGuard guard = new MeasurementGuard();
        if (guard.canDraw(limit, steps, angle)) {
            this.drawSketches(lv);
        } else {
            guard.showLimitMessage(this.getView().getActivity());
        }
    }

    /**
     * Full layout picks showBowstringFourth and any other mode picks showBowstringThird.
     */
    private final void setupDrawingCalc() {
        BowstringStairForm drawing = new BowstringStairForm(this.getView(), this.getStairInputs());
        if (AppSettings.current.isFullLayout()) {
            drawing.showBowstringFourth();
        } else {
            drawing.showBowstringThird();
        }
    }

    public final void setRawData(CompactImageRenderer rawData) {
        this.rawData = rawData;
    }

    /**
     * prepareData must run before the images are read, because the images are taken from
     * StairImages. The sections are a
     * header, then side view, top view and info view, each preceded by a divider.
     */
    public void drawSketches(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        prepareData();
        // The old children are removed after the images are prepared and before the sections are
        // added, so a redraw replaces the previous sketches.
        lv.removeAllViews();
        getUnitFormatter().addHeader(lv, this.getView().getHeightLabel());
        getUnitFormatter().addDivider(lv, 5.0F, 10.0F);
        ResultTable.addSideLabel(this.getUnitFormatter(), lv, R.string.side_view, 4.0F, 0.0F, 8, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getStringerImage());
        // The gaps before the top view and info view are wider than the gap after the header.
        getUnitFormatter().addDivider(lv, 20.0F, 10.0F);
        ResultTable.addSideLabel(this.getUnitFormatter(), lv, R.string.top_view, 8.0F, 0.0F, 8, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getBaseImage());
        getUnitFormatter().addDivider(lv, 20.0F, 10.0F);
        ResultTable.addSideLabel(this.getUnitFormatter(), lv, R.string.info_view, 10.0F, 0.0F, 8, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getStairImage());
    }

    // BaseStairPresenter overrides
    @Override
    public boolean isValid() {
        // Valid only when total rise has at least one character; null and empty text both fail.
        CharSequence text = this.getView().getTotalRiseInput().getText();
        return !(text == null || text.length() == 0);
    }

    @Override
    public void reset() {
        // Runs only when total rise is empty; with any text present, reset does nothing.
        if (!isValid()) {
            clearInputs();
            this.setupDrawingCalc();
            // An exception from ZigzagCalculator or the drawing becomes a short toast; one from
            // setupDrawingCalc or clearInputs propagates.
            try {
                ZigzagCalculator calculation = new ZigzagCalculator(this.getView());
                calculation.recalculate(this.getStairInputs());
                this.showDrawings(this.getView().getMiddleLayout());
            } catch (Exception e) {
                Toast.makeText(this.getView().getContext(), "Error on displaying drawings - " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // The inputs are cleared again after drawing, leaving the fields empty.
            clearInputs();
        }
    }

    @Override
    public void update() {
        // Exceptions are not caught here; showDemo turns them into a toast, while other callers
        // see them.
        ZigzagCalculator calculation = new ZigzagCalculator(this.getView());
        calculation.recalculate(this.getStairInputs());
        DimensionValidator validator = new DimensionValidator(this.getView());
        // The checks short-circuit, so a failing riser height skips the other two checks.
        boolean allValid = validator.validateRiserHeight() &&
                validator.validateTreadDepth() &&
                validator.validateTreadThickness();
        if (allValid) {
            // Passing true marks the panel as shown when it was hidden; a panel that is already
            // shown is refilled after its slide-out.
            this.showPanel(this.getView().getStairsLayout(), true);
            this.showDrawings(this.getView().getMiddleLayout());
        }
    }

    @Override
    public void showDemo() {
        this.clearInputs();
        // The inputs are cleared and the stored dimensions reset before the form is prepared and
        // update runs on them.
        DimensionsResetter.instance.resetDimensions();
        this.setupDrawingCalc();
        // Any exception from update is shown as a short toast instead of propagating.
        try {
            this.update();
        } catch (Exception e) {
            Toast.makeText(this.getView().getContext(), "Demo calculation doesn't work with your device - " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
