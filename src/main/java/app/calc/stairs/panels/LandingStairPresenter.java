/*
 * Drives the landing-stair screen: it builds the input rows, fills three result panels and draws
 * three sketches from values read through AppSettings and the view. update runs StringerLayout on
 * the inputs and checks riser height, tread depth and tread thickness. Only when all three pass
 * does it create resultImpl, fill the panels and draw the sketches. resultImpl is shared by all
 * three panel methods, so update must run before any panel is filled, or the read throws
 * UninitializedPropertyAccessException. panelsShown decides whether a refresh happens at once or
 * after a slide-out animation. Sketch images pass through the shared StairImages holder, written
 * by setRawDataFromSource and read back by drawSketches.
 */
package app.calc.stairs.panels;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AppSettings;
import app.config.DimensionsResetter;
import app.config.AppSettings;
import app.config.StairImages;
import app.core.presenter.base.BaseStairPresenter;
import app.drawing.bitmap.FooterRenderer;
import app.drawing.bitmap.LandingBitmapFactory;
import app.stairs.calc.layout.StringerLayout;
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

public final class LandingStairPresenter extends BaseStairPresenter {

    /**
     * Row factory shared by the three panel methods; it stays null until update succeeds, and each
     * panel method throws instead of drawing when it is still unset.
     */
    public StairSummaryRows resultImpl;
    /**
     * Built from the view's context in the constructor and used for every slide animation on the
     * panels and labels.
     */
    private AnimationHelper animHelper;

    public LandingStairPresenter(InputView mView) {
        super(mView);
        this.animHelper = new AnimationHelper(mView.getContext());
    }

    /**
     * A null argument throws at once through checkNotNullParameter, before any row is built.
     */
    public final void buildInputRows(LinearLayout lv, Spinner spinHeightOrSteps, Spinner spinTreadOrRun, Spinner spinLanding) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrRun, "spinTreadOrRun");
        Intrinsics.checkNotNullParameter(spinLanding, "spinLanding");
        // Only the exact code "fr" selects the layout with a unit spinner beside each value; any
        // other code, including null, gets plain number rows.
        if (Intrinsics.areEqual(this.getLanguageCode(), "fr")) {
            this.fillFrenchTopRows(lv, spinHeightOrSteps, spinTreadOrRun, spinLanding);
        } else {
            this.fillFrenchInputs(lv, spinHeightOrSteps, spinTreadOrRun, spinLanding);
        }
    }

    /**
     * Clears lv and then adds rows in a fixed order: total rise, steps spinner, tread or run,
     * landing spinner, landing length, stringer width, tread length, tread thickness, rise
     * thickness, nosing, tread depth and a second tread thickness.
     */
    private final void fillFrenchInputs(LinearLayout lv, Spinner spinHeightOrSteps, Spinner spinTreadOrRun, Spinner spinLanding) {
        lv.removeAllViews();
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.total_rise, this.getView().getTotalRiseInput(), null, 8, null);
        // Spinner rows take their choices from the settings helper: step options here and landing
        // options for the landing row.
        getRowBuilder().addSpinnerRow(lv, spinHeightOrSteps, this.getView().getSpacerInput(), getSettingsHelper().getStepOptions());
        FieldRowBuilder.addTreadOrRunRow(getRowBuilder(), lv, spinTreadOrRun, this.getView().getRiserInput(), null, 8, null);
        getRowBuilder().addSpinnerRow(lv, spinLanding, this.getView().getWidthField(), getSettingsHelper().getLandingOptions());
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.landing_length, this.getView().getDiameterInput(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.stringer_width, this.getView().getHeightInput(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.tread_length, this.getView().getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.tread_thickness, this.getView().getSlopeInput(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.rise_thickness, this.getView().getWidthInput(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.nosing, this.getView().getPitchInput(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.tread_depth, this.getStairInputs().getTreadDepthLabel(), null, 8, null);
        FieldRowBuilder.addNumberRow(getRowBuilder(), lv, R.string.tread_thickness, this.getStairInputs().getTreadThickLabel(), null, 8, null);
    }

    // French landing layout with fractions
    private void fillFrenchTopRows(LinearLayout lv, Spinner spinHeightOrSteps, Spinner spinTreadOrRun, Spinner spinLanding) {
        // Removing the old rows first keeps a rebuild from stacking a second set of rows under the
        // first.
        lv.removeAllViews();
        // Each fraction row pairs a text field with its own unit spinner, in the same order as the
        // plain layout.
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.total_rise, this.getView().getTotalRiseInput(), this.getStairInputs().getTotalRiseSpinner(), null, 16, null);
        getRowBuilder().addSpinnerFractionRow(lv, spinHeightOrSteps, this.getView().getSpacerInput(), this.getStairInputs().getStepsUnitSpinner(), this.getStairInputs().getRiserUnitView());
        FieldRowBuilder.addTreadOrRunFractionRow(getRowBuilder(), lv, spinTreadOrRun, this.getView().getRiserInput(), this.getStairInputs().getTreadOrRunUnitSpinner(), null, 16, null);
        getRowBuilder().addSpinnerFractionRow(lv, spinLanding, this.getView().getWidthField(), this.getStairInputs().getLandingUnitSpinner(), this.getStairInputs().getLandingUnitView());
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.landing_length, this.getView().getDiameterInput(), this.getStairInputs().getLandingLengthSpinner(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.stringer_width, this.getView().getHeightInput(), this.getStairInputs().getStringerWidthUnit(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.tread_length, this.getView().getTreadInput(), this.getStairInputs().getTreadLengthUnit(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.tread_thickness, this.getView().getSlopeInput(), this.getStairInputs().getTreadThicknessUnit(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.rise_thickness, this.getView().getWidthInput(), this.getStairInputs().getRiseThicknessUnit(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.nosing, this.getView().getPitchInput(), this.getStairInputs().getNosingUnit(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.tread_depth, this.getStairInputs().getTreadDepthLabel(), this.getStairInputs().getTreadDepthSpinner(), null, 16, null);
        FieldRowBuilder.addFractionRow(getRowBuilder(), lv, R.string.tread_thickness, this.getStairInputs().getTreadThickLabel(), this.getStairInputs().getTreadThickSecondSpinner(), null, 16, null);
        // Every one of the twelve unit spinners placed above goes through bindTreadSpinner, so
        // changing any unit is handled the same way.
        this.bindTreadSpinner(this.getStairInputs().getTotalRiseSpinner());
        this.bindTreadSpinner(this.getStairInputs().getStepsUnitSpinner());
        this.bindTreadSpinner(this.getStairInputs().getTreadOrRunUnitSpinner());
        this.bindTreadSpinner(this.getStairInputs().getLandingUnitSpinner());
        this.bindTreadSpinner(this.getStairInputs().getStringerWidthUnit());
        this.bindTreadSpinner(this.getStairInputs().getLandingLengthSpinner());
        this.bindTreadSpinner(this.getStairInputs().getTreadLengthUnit());
        this.bindTreadSpinner(this.getStairInputs().getTreadThicknessUnit());
        this.bindTreadSpinner(this.getStairInputs().getRiseThicknessUnit());
        this.bindTreadSpinner(this.getStairInputs().getNosingUnit());
        this.bindTreadSpinner(this.getStairInputs().getTreadDepthSpinner());
        this.bindTreadSpinner(this.getStairInputs().getTreadThickSecondSpinner());
    }

    /**
     * Fills the first panel: riser height, an optional floor-riser row, run rows that depend on
     * the layout mode, and the stair angle, followed by a slide-in animation.
     */
    public final void showResults(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        lv.removeAllViews();
        StairSummaryRows rows = this.resultImpl;
        if (rows == null) {
            // throwUninitializedPropertyAccessException always throws, so the calls below are
            // reached only after update has set resultImpl.
            Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
        }
        rows.addRiserHeight(lv);
        // The comparison is strict: a floor length equal to the minimum, for example 30 against
        // 30, adds no floor-riser row.
        if (AppSettings.current.hasFloorRiser() && AppSettings.current.getFloorLength() > AppSettings.current.getMinFloorLength()) {
            rows.addHeightFloorRiser(lv);
        }
        // In full layout the rows are tread depth or total run, then run depth; outside it, only
        // run depth or total run. With full layout and tread depth the panel reads riser height,
        // tread depth, run depth, angle.
        if (AppSettings.current.isFullLayout()) {
            if (AppSettings.current.usesTreadDepth()) {
                rows.addTreadDepth(lv);
            } else {
                rows.addTotalRun(lv);
            }
        }
        if (!AppSettings.current.isFullLayout()) {
            if (AppSettings.current.usesTreadDepth()) {
                rows.addRunDepth(lv);
            } else {
                rows.addTotalRun(lv);
            }
        }
        if (AppSettings.current.isFullLayout()) {
            rows.addRunDepth(lv);
        }
        // The angle row is always added last, after the mode-dependent rows.
        rows.addStairAngle(lv);
        lv.startAnimation(animHelper.loadAnimation(R.anim.obj_slide_in_down));
    }

    // Results for the lower level
    private final void showCombinedResults(LinearLayout lv) {
        lv.removeAllViews();
        StairSummaryRows rows = this.resultImpl;
        if (rows != null) {
            // Rows are added in the order rise, run, risers, treads; the field is read again
            // before each call, and each null read throws.
            rows.addTotalRiseLowerLevel(lv);
            rows = this.resultImpl;
            if (rows != null) {
                rows.addTotalRunLowerLevel(lv);
                rows = this.resultImpl;
                if (rows != null) {
                    rows.addNumberRisersSecond(lv);
                    rows = this.resultImpl;
                    if (rows != null) {
                        rows.addNumberTreadsSecond(lv);
                        // The stringer length row appears only with at least one lower step; a
                        // count of zero or below leaves it out.
                        if (AppSettings.current.getLowerStepCount() > 0) {
                            rows = this.resultImpl;
                            if (rows != null) {
                                rows.addStringerLength(lv);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
                            }
                        }

                        lv.startAnimation(animHelper.loadAnimation(R.anim.obj_slide_in_down));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
        }
    }

    // Results for the upper level
    private final void showFlightResults(LinearLayout lv) {
        lv.removeAllViews();
        StairSummaryRows rows = this.resultImpl;
        if (rows != null) {
            // Upper-level rise and run come first; the top run depth row, when it applies, goes
            // between them and the riser and tread counts.
            rows.addTotalRiseUpperLevel(lv);
            rows = this.resultImpl;
            if (rows != null) {
                rows.addTotalRunUpperLevel(lv);
                // The top run depth row needs the top tread, a top run strictly below the run
                // depth, and a top run above zero.
                if (AppSettings.current.isTopTreadIncluded()
                        && AppSettings.current.getTopRunDepth() < AppSettings.current.getRunDepth()
                        && AppSettings.current.getTopRunCount() > 0) {
                    rows = this.resultImpl;
                    if (rows != null) {
                        // Example: top tread included, top run depth 250, run depth 280 and top
                        // run count 1 adds the row; a count of 0 or a depth of 280 leaves it out.
                        rows.addTopRunDepth(lv);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
                    }
                }

                rows = this.resultImpl;
                if (rows != null) {
                    rows.addNumberRisersFourth(lv);
                    rows = this.resultImpl;
                    if (rows != null) {
                        rows.addNumberTreadsFourth(lv);
                        // As in the lower panel, the stringer length row needs at least one upper
                        // step.
                        if (AppSettings.current.getUpperStepCount() > 0) {
                            rows = this.resultImpl;
                            if (rows != null) {
                                rows.addStringerLengthThird(lv);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
                            }
                        }

                        lv.startAnimation(animHelper.loadAnimation(R.anim.obj_slide_in_down));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
        }
    }

    /**
     * True after togglePanels has filled the panels and false after hidePanels; togglePanels reads
     * it to pick between an immediate fill and a delayed refill.
     */
    private boolean panelsShown;

    public final boolean getPanelsShown() {
        return this.panelsShown;
    }

    /**
     * Empties every text field and puts all twelve unit spinners back on their first entry.
     */
    private final void clearInputs() {
        // Watchers are detached first, so the fields below are emptied after they are removed;
        // nothing here attaches them again.
        this.getInputWatcher().removeWatchers(this.getStairInputs());
        this.getView().getTotalRiseInput().setText(null);
        this.getView().getSpacerInput().setText(null);
        this.getView().getRiserInput().setText(null);
        this.getView().getWidthField().setText(null);
        this.getView().getDiameterInput().setText(null);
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
        this.getStairInputs().getLandingUnitSpinner().setSelection(0);
        this.getStairInputs().getStringerWidthUnit().setSelection(0);
        this.getStairInputs().getLandingLengthSpinner().setSelection(0);
        this.getStairInputs().getTreadLengthUnit().setSelection(0);
        this.getStairInputs().getTreadThicknessUnit().setSelection(0);
        this.getStairInputs().getRiseThicknessUnit().setSelection(0);
        this.getStairInputs().getNosingUnit().setSelection(0);
        this.getStairInputs().getTreadDepthSpinner().setSelection(0);
        this.getStairInputs().getTreadThickSecondSpinner().setSelection(0);
    }

    /**
     * Shows the label and drops any running animation, such as a slide-out left over from
     * hidePanels.
     */
    private final void revealView(TextView view) {
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
    }

    /**
     * The inputs are cleared on every call, even when the panels are already hidden.
     */
    public final void hidePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
        Intrinsics.checkNotNullParameter(lvPanel1, "lvPanel1");
        Intrinsics.checkNotNullParameter(lvPanel2, "lvPanel2");
        Intrinsics.checkNotNullParameter(lvPanel3, "lvPanel3");
        this.clearInputs();
        // The slide-out runs only when panels are showing, so a second call in a row leaves the
        // views untouched; resetting the flag lets the next togglePanels fill the panels without
        // delay.
        if (this.panelsShown) {
            animHelper.slideOutAndHide(lvPanel1);
            animHelper.slideOutAndHide(lvPanel2);
            animHelper.slideOutAndHide(lvPanel3);
            animHelper.slideOutAndHide(this.getView().getAngleLabel());
            animHelper.slideOutAndHide(this.getView().getFirstLabel());
            this.panelsShown = false;
        }
    }

    /**
     * Panel 1 gets the main results, panel 2 the upper-level results and panel 3 the lower-level
     * results.
     */
    public final void togglePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
        Intrinsics.checkNotNullParameter(lvPanel1, "lvPanel1");
        Intrinsics.checkNotNullParameter(lvPanel2, "lvPanel2");
        Intrinsics.checkNotNullParameter(lvPanel3, "lvPanel3");
        // Visibility is restored first, because hidePanels may have slid the panels and labels
        // out.
        lvPanel1.setVisibility(View.VISIBLE);
        lvPanel2.setVisibility(View.VISIBLE);
        lvPanel3.setVisibility(View.VISIBLE);
        this.revealView(this.getView().getAngleLabel());
        this.revealView(this.getView().getFirstLabel());
        // On the first showing the panels are filled at once; later calls refill them after the
        // slide-out below.
        if (!this.panelsShown) {
            this.showResults(lvPanel1);
            this.showFlightResults(lvPanel2);
            this.showCombinedResults(lvPanel3);
            this.panelsShown = true;
        } else {
            // All three panels slide up together; the refill is posted 600 ms later on a new
            // Handler, so the new rows replace the old ones once the slide-out has played.
            lvPanel1.startAnimation(animHelper.loadAnimation(R.anim.obj_slide_out_up));
            lvPanel2.startAnimation(animHelper.loadAnimation(R.anim.obj_slide_out_up));
            lvPanel3.startAnimation(animHelper.loadAnimation(R.anim.obj_slide_out_up));
            (new Handler()).postDelayed(new Runnable() {
                public final void run() {
                    // The delayed task reaches the private panel methods through the static
                    // accessors at the end of the class.
                    LandingStairPresenter.this.showResults(lvPanel1);
                    LandingStairPresenter.renderSecondPanel(LandingStairPresenter.this, lvPanel2);
                    LandingStairPresenter.renderThirdPanel(LandingStairPresenter.this, lvPanel3);
                }
            }, 600L);
        }
    }

    /**
     * Bitmap factory for the sketches; setRawDataFromSource replaces it with a new instance each
     * time, so a value given to setRawData does not outlive the next drawing.
     */
    private LandingBitmapFactory rawData;

    private final void setRawDataFromSource() {
        // The three images go into StairImages, where drawSketches reads them: the landing profile
        // as the stringer image (side view), the rail layout as the base image (top view), and the
        // footer render as the stair image (info view).
        this.rawData = new LandingBitmapFactory();
        StairImages.instance.setStringerImage(
                this.rawData != null ? this.rawData.drawLandingProfile(this.getView().getContext()) : null);
        StairImages.instance.setBaseImage(
                this.rawData != null ? this.rawData.drawRailLayout(this.getView().getContext()) : null);
        StairImages.instance.setStairImage(
                new FooterRenderer().render(this.getView().getContext()));
    }

    public final void setRawData(LandingBitmapFactory rawData) {
        this.rawData = rawData;
    }

    // Draws the sketches only when the guard accepts the current dimensions
    private final void showDrawings(LinearLayout lv) {
        // The step count handed to the guard is the sum of both flights, for example 7 upper and 5
        // lower give 12.
        float limit = AppSettings.instance.getDrawingLimit();
        int steps = AppSettings.current.getUpperStepCount() + AppSettings.current.getLowerStepCount();
        float angle = AppSettings.current.getStairAngle();
        MeasurementGuard guard = new MeasurementGuard();
        // When the guard refuses, only its message is shown and lv keeps whatever it held before.
        if (guard.canDraw(limit, steps, angle)) {
            this.drawSketches(lv);
        } else {
            guard.showLimitMessage(this.getView().getActivity());
        }
    }

    // BaseStairPresenter implementation
    @Override
    public boolean isValid() {
        // Valid only when total rise has at least one character; null and empty text both count as
        // invalid.
        CharSequence text = this.getView().getTotalRiseInput().getText();
        return !(text == null || text.length() == 0);
    }

    /**
     * setRawDataFromSource must run before the images are read from StairImages.
     */
    public void drawSketches(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        // The images must be rebuilt before lv is emptied and refilled, so that each sketch
        // reflects the current settings.
        this.setRawDataFromSource();
        lv.removeAllViews();
        getUnitFormatter().addHeader(lv, this.getView().getHeightLabel());
        getUnitFormatter().addDivider(lv, 5.0F, 10.0F);
        // Sections follow in the order header, side view, top view, info view, each with a divider
        // before its label.
        ResultTable.addSideLabel(this.getUnitFormatter(), lv, R.string.side_view, 2.0F, 0.0F, 8, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getStringerImage());
        getUnitFormatter().addDivider(lv, 10.0F, 10.0F);
        ResultTable.addSideLabel(this.getUnitFormatter(), lv, R.string.top_view, 0.0F, 0.0F, 12, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getBaseImage());
        getUnitFormatter().addDivider(lv, 10.0F, 10.0F);
        ResultTable.addSideLabel(this.getUnitFormatter(), lv, R.string.info_view, 10.0F, 0.0F, 8, null);
        getUnitFormatter().addImage(lv, StairImages.instance.getStairImage());
    }

    /**
     * Full layout picks showBowstringSixth and any other mode picks showBowstringFifth on a form
     * built from the view and the inputs.
     */
    private final void calculateLanding() {
        BowstringStairForm drawing = new BowstringStairForm(this.getView(), this.getStairInputs());
        if (AppSettings.current.isFullLayout()) {
            drawing.showBowstringSixth();
        } else {
            drawing.showBowstringFifth();
        }
    }

    @Override
    public void reset() {
        // Runs only when total rise is empty; with any text in that field, reset does nothing.
        if (!isValid()) {
            clearInputs();
            this.calculateLanding();
            // Only the calculation and drawing are inside the try, so an exception from
            // calculateLanding or clearInputs still propagates, while one from StringerLayout or
            // the drawing becomes a short toast.
            try {
                StringerLayout calculation = new StringerLayout(this.getView());
                calculation.calculate(this.getStairInputs());
                this.showDrawings(this.getView().getMiddleLayout());
            } catch (Exception e) {
                Toast.makeText(this.getView().getContext(), "Error on displaying drawings - " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // The inputs are cleared a second time after drawing, so the fields are left empty.
            clearInputs();
        }
    }

    @Override
    public void update() {
        // Exceptions from the calculation or validation are not caught here; showDemo catches
        // them, and other callers see them directly.
        StringerLayout calculation = new StringerLayout(this.getView());
        calculation.calculate(this.getStairInputs());
        DimensionValidator validator = new DimensionValidator(this.getView());
        // The checks short-circuit: when riser height fails, tread depth and tread thickness are
        // not checked.
        boolean allValid = validator.validateRiserHeight() &&
                validator.validateTreadDepth() &&
                validator.validateTreadThickness();
        if (allValid) {
            // resultImpl must be set before togglePanels, because every panel method reads it.
            this.resultImpl = new StairSummaryRows(this.getView().getContext());
            this.togglePanels(this.getView().getStairsLayout(), this.getView().getInputsLayout(), this.getView().getBottomLayout());
            this.showDrawings(this.getView().getMiddleLayout());
        }
    }

    @Override
    public void showDemo() {
        // The inputs are cleared and the stored dimensions reset before the form is prepared and
        // update runs on them.
        this.clearInputs();
        DimensionsResetter.instance.resetDimensions();
        this.calculateLanding();
        // Any exception from update becomes a short toast instead of stopping the screen.
        try {
            this.update();
        } catch (Exception e) {
            Toast.makeText(this.getView().getContext(), "Demo calculation doesn't work with your device - " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Static accessors used by the delayed panel refresh
    public static final void renderThirdPanel(LandingStairPresenter presenter, LinearLayout lv) {
        // Static bridge that lets the delayed refill in togglePanels fill the lower-level panel.
        presenter.showCombinedResults(lv);
    }

    /**
     * Static bridge that lets the delayed refill fill the upper-level panel.
     */
    public static final void renderSecondPanel(LandingStairPresenter presenter, LinearLayout lv) {
        presenter.showFlightResults(lv);
    }
}
