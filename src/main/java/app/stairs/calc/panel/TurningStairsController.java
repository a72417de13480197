/*
 * Drives the result screen of a turning stair with a lower and an upper flight, using the same
 * calculate, summarize and draw cycle as the straight controller. Three panels show a general
 * summary, the upper level and the lower level. The clearing and field building add landing inputs
 * and, for the U-shaped type only, diameter and landing width inputs. update() calculates, creates
 * a fresh StairSummaryRows, shows or refreshes the panels through the shared panelsShown flag,
 * then draws if the guard allows it.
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
import app.core.presenter.base.BaseStairPresenter;
import app.stairs.drawing3.ResultSectionDrawer;
import app.stairs.drawing3.StairCalculatorRouter;
import app.stairs.drawing3.StairPartsDrawer;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.stairs.types.StairTypeChecks;
import app.ui.contract.InputView;
import app.ui.stairs.fields.LandingStairFields;
import app.ui.stairs.fields.WindersStairFields;
import app.ui.util.AnimationHelper;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter bound to one InputView, with view, inputs, watcher, row builder and formatter taken
 * from inherited getters.
 */
public final class TurningStairsController extends BaseStairPresenter {
    private final StairCalculatorRouter panelLoader;
    private AnimationHelper animation;
    /**
     * Set once the panels have been filled and cleared by hidePanels(); it selects immediate
     * filling or a slide-out followed by a delayed refill.
     */
    private boolean panelsShown;
    /**
     * Null until the first update(); each fill method checks it and adds no rows while it is null.
     */
    private StairSummaryRows drawer;

    public TurningStairsController(InputView iv) {
        super(iv);
        animation = new AnimationHelper(iv.getContext());
        panelLoader = new StairCalculatorRouter(iv);
    }

    /**
     * Resets the input watcher first, then empties every text input, including the landing field,
     * and returns every spinner to its first entry.
     */
    private void clearInputs() {
        getInputWatcher().reset(getStairInputs());
        getView().getMainInput().setText(null);
        getView().getSpacerInput().setText(null);
        getView().getOffsetInput().setText(null);
        getView().getRunInput().setText(null);
        // Diameter input and spinner are touched only for the U-shaped type; other turning types
        // skip both.
        if (StairTypeChecks.isUShapedType()) {
            getView().getDiameterInput().setText(null);
        }
        getStairInputs().getWidthInput().setText(null);
        getStairInputs().getHeadroomInput().setText(null);
        getStairInputs().getFloorInput().setText(null);
        getView().getHeightInput().setText(null);
        getView().getTreadInput().setText(null);
        getView().getSlopeInput().setText(null);
        getView().getPitchInput().setText(null);
        getStairInputs().getLandingInput().setText(null);
        getStairInputs().getMainSpinner().setSelection(0);
        getStairInputs().getSpacerSpinner().setSelection(0);
        getStairInputs().getOffsetSpinner().setSelection(0);
        getStairInputs().getRunSpinner().setSelection(0);
        if (StairTypeChecks.isUShapedType()) {
            getStairInputs().getDiameterSpinner().setSelection(0);
        }
        getStairInputs().getWidthSpinner().setSelection(0);
        getStairInputs().getHeadroomSpinner().setSelection(0);
        getStairInputs().getFloorSpinner().setSelection(0);
        getStairInputs().getHeightSpinner().setSelection(0);
        getStairInputs().getTreadSpinner().setSelection(0);
        getStairInputs().getSlopeSpinner().setSelection(0);
        getStairInputs().getLandingSpinner().setSelection(0);
    }

    private void showLabel(TextView label) {
        label.setVisibility(View.VISIBLE);
        label.clearAnimation();
    }

    /**
     * Rebuilds the lower-level panel from a cleared layout; the stringer length row needs a
     * positive lower step count.
     */
    private void fillLayoutA(LinearLayout lv) {
        lv.removeAllViews();
        StairSummaryRows stairSummaryRows = drawer;
        if (stairSummaryRows != null) {
            stairSummaryRows.addTotalRiseLowerLevel(lv);
        }
        StairSummaryRows stairSummaryRows2 = drawer;
        if (stairSummaryRows2 != null) {
            stairSummaryRows2.addTotalRunLowerLevel(lv);
        }
        AppSettings settings = AppSettings.instance;
        // Picks which panel carries a stair length: true puts the lower length here, false puts
        // the upper length in fillLayoutB, so for a given selection exactly one of the two shows
        // it.
        if (settings.isLowerFlightSelected()) {
            StairSummaryRows stairSummaryRows3 = drawer;
            if (stairSummaryRows3 != null) {
                stairSummaryRows3.addLowerStairLength(lv);
            }
        }
        StairSummaryRows stairSummaryRows4 = drawer;
        if (stairSummaryRows4 != null) {
            stairSummaryRows4.addNumberRisersSecond(lv);
        }
        StairSummaryRows stairSummaryRows5 = drawer;
        if (stairSummaryRows5 != null) {
            stairSummaryRows5.addNumberTreadsSecond(lv);
        }
        if (settings.getLowerStepCount() > 0) {
            StairSummaryRows stairSummaryRows6 = drawer;
            if (stairSummaryRows6 != null) {
                stairSummaryRows6.addStringerLength(lv);
            }
        }
        lv.startAnimation(animation.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Rebuilds the upper-level panel with the upper rise, run, counts, an optional length and an
     * optional third stringer length.
     */
    private void fillLayoutB(LinearLayout lv) {
        lv.removeAllViews();
        StairSummaryRows stairSummaryRows = drawer;
        if (stairSummaryRows != null) {
            stairSummaryRows.addTotalRiseUpperLevel(lv);
        }
        StairSummaryRows stairSummaryRows2 = drawer;
        if (stairSummaryRows2 != null) {
            stairSummaryRows2.addTotalRunUpperLevel(lv);
        }
        AppSettings settings = AppSettings.instance;
        if (!settings.isLowerFlightSelected()) {
            StairSummaryRows stairSummaryRows3 = drawer;
            if (stairSummaryRows3 != null) {
                stairSummaryRows3.addUpperStairLength(lv);
            }
        }
        // Needs the top run enabled and strictly shorter than the tread: a top run of 200 against
        // a tread of 250 shows the row, while equal values do not.
        if (settings.isTopRunEnabled() && settings.getTopRunDepth() < settings.getTreadDepth()) {
            StairSummaryRows stairSummaryRows4 = drawer;
            if (stairSummaryRows4 != null) {
                stairSummaryRows4.addTopRunDepth(lv);
            }
        }
        StairSummaryRows stairSummaryRows5 = drawer;
        if (stairSummaryRows5 != null) {
            stairSummaryRows5.addNumberRisersFourth(lv);
        }
        StairSummaryRows stairSummaryRows6 = drawer;
        if (stairSummaryRows6 != null) {
            stairSummaryRows6.addNumberTreadsFourth(lv);
        }
        if (settings.getUpperStepCount() > 0) {
            StairSummaryRows stairSummaryRows7 = drawer;
            if (stairSummaryRows7 != null) {
                stairSummaryRows7.addStringerLengthThird(lv);
            }
        }
        lv.startAnimation(animation.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Checks the drawable limits with the chart angle, the two-flight riser count and the stair
     * angle held in run, warns and returns on refusal, and turns drawing exceptions into a toast.
     */
    private void drawPanel(LinearLayout lv) {
        float angle = ChartDefaults.instance.getAngle();
        AppSettings settings = AppSettings.instance;
        // Only two flights are summed here, e.g. 8 upper and 9 lower steps give 17.
        int risers = settings.getUpperStepCount() + settings.getLowerStepCount();
        float run = settings.getStairAngle();
        MeasurementGuard guard = new MeasurementGuard();
        // Only draw when the measurements are within drawable limits
        if (!guard.isDrawable(angle, risers, run)) {
            guard.showWarning(getView().getAppContext());
            return;
        }
        try {
            drawCalculatedStairs(lv);
        } catch (Exception e) {
            Toast.makeText(getView().getContext(), "Error drawing panel " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds landing stair fields to lv. In the French path every range input is bound, the landing
     * width only for the U-shaped type, and the space between flights is bound as well, which the
     * winder variant does not do.
     */
    public final void buildStairsWithoutWinders(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        LandingStairFields fields = new LandingStairFields(getView(), getRowBuilder(), getStairInputs(), getSettingsHelper());
        if (Intrinsics.areEqual(getLanguageCode(), "fr")) {
            fields.addFieldsWithRanges(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
            bindTreadSpinner(getStairInputs().getTotalRiseRangeInput());
            bindTreadSpinner(getStairInputs().getStaircaseRangeInput());
            bindTreadSpinner(getStairInputs().getHeightOrStepsRangeInput());
            bindTreadSpinner(getStairInputs().getTreadOrStepsRangeInput());
            if (StairTypeChecks.isUShapedType()) {
                bindTreadSpinner(getStairInputs().getLandingWidthRangeInput());
            }
            bindTreadSpinner(getStairInputs().getStringerWidthRangeInput());
            bindTreadSpinner(getStairInputs().getHeightBetweenStringerTreadRangeInput());
            bindTreadSpinner(getStairInputs().getTreadSupportWidthRangeInput());
            bindTreadSpinner(getStairInputs().getTreadLengthRangeInput());
            bindTreadSpinner(getStairInputs().getTreadThicknessRangeInput());
            bindTreadSpinner(getStairInputs().getNosingRangeInput());
            bindTreadSpinner(getStairInputs().getSpaceBetweenFlightsRangeInput());
            return;
        }
        fields.addFields(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
    }

    /**
     * Adds winder stair fields; the French path binds the same ten range inputs as the straight
     * controller, with no landing or flight-spacing ranges.
     */
    public final void buildStairsWithWinders(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        WindersStairFields fields = new WindersStairFields(getView(), getRowBuilder(), getStairInputs(), getSettingsHelper());
        if (Intrinsics.areEqual(getLanguageCode(), "fr")) {
            fields.addFieldsWithRanges(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
            bindTreadSpinner(getStairInputs().getTotalRiseRangeInput());
            bindTreadSpinner(getStairInputs().getStaircaseRangeInput());
            bindTreadSpinner(getStairInputs().getHeightOrStepsRangeInput());
            bindTreadSpinner(getStairInputs().getTreadOrStepsRangeInput());
            bindTreadSpinner(getStairInputs().getStringerWidthRangeInput());
            bindTreadSpinner(getStairInputs().getHeightBetweenStringerTreadRangeInput());
            bindTreadSpinner(getStairInputs().getTreadSupportWidthRangeInput());
            bindTreadSpinner(getStairInputs().getTreadLengthRangeInput());
            bindTreadSpinner(getStairInputs().getTreadThicknessRangeInput());
            bindTreadSpinner(getStairInputs().getNosingRangeInput());
            return;
        }
        fields.addFields(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
    }

    /**
     * Fills the general summary panel: riser height, tread depth, run depth and angle, plus an
     * optional floor riser row and a step count row gated by isStepCountShown().
     */
    public final void fillLayoutC(LinearLayout lv) {
        lv.removeAllViews();
        StairSummaryRows stairSummaryRows = drawer;
        if (stairSummaryRows != null) {
            stairSummaryRows.addRiserHeight(lv);
        }
        AppSettings settings = AppSettings.instance;
        // The comparison is strict: a floor riser of 190 against a riser of 180 adds the row,
        // while 180 against 180 does not.
        if (settings.isFirstRiserEnabled() && settings.getHeightFloorRiser() > settings.getRiserHeight()) {
            StairSummaryRows stairSummaryRows2 = drawer;
            if (stairSummaryRows2 != null) {
                stairSummaryRows2.addHeightFloorRiser(lv);
            }
        }
        StairSummaryRows stairSummaryRows3 = drawer;
        if (stairSummaryRows3 != null) {
            stairSummaryRows3.addTreadDepth(lv);
        }
        StairSummaryRows stairSummaryRows4 = drawer;
        if (stairSummaryRows4 != null) {
            stairSummaryRows4.addRunDepth(lv);
        }
        if (settings.isStepCountShown()) {
            StairSummaryRows stairSummaryRows5 = drawer;
            if (stairSummaryRows5 != null) {
                stairSummaryRows5.addNumSteps(lv);
            }
        }
        StairSummaryRows stairSummaryRows6 = drawer;
        if (stairSummaryRows6 != null) {
            stairSummaryRows6.addStairAngle(lv);
        }
        lv.startAnimation(animation.loadAnimation(R.anim.obj_slide_in_down));
    }

    public final boolean isPanelsShown() {
        return panelsShown;
    }

    /**
     * Always clears the inputs; when panels are shown, it slides out the three panels and the
     * angle and first labels, then clears the flag so the next show fills directly.
     */
    public final void hidePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
        clearInputs();
        if (panelsShown) {
            animation.slideOutAndHide(lvPanel1);
            animation.slideOutAndHide(lvPanel2);
            animation.slideOutAndHide(lvPanel3);
            animation.slideOutAndHide(getView().getAngleLabel());
            animation.slideOutAndHide(getView().getFirstLabel());
            panelsShown = false;
        }
    }

    /**
     * Shows the three panels and two labels. lvPanel1 gets the general summary, lvPanel2 the upper
     * level and lvPanel3 the lower level; repeat calls slide them out and refill after the delay.
     */
    public final void showPanels(final LinearLayout lvPanel1, final LinearLayout lvPanel2, final LinearLayout lvPanel3) {
        final LinearLayout linearLayout = lvPanel1;
        final LinearLayout linearLayout2 = lvPanel2;
        lvPanel1.setVisibility(View.VISIBLE);
        lvPanel2.setVisibility(View.VISIBLE);
        lvPanel3.setVisibility(View.VISIBLE);
        showLabel(getView().getAngleLabel());
        showLabel(getView().getFirstLabel());
        if (!panelsShown) {
            fillLayoutC(linearLayout);
            fillLayoutB(linearLayout2);
            fillLayoutA(lvPanel3);
            panelsShown = true;
            return;
        }
        linearLayout.startAnimation(animation.loadAnimation(R.anim.obj_slide_out_up));
        linearLayout2.startAnimation(animation.loadAnimation(R.anim.obj_slide_out_up));
        lvPanel3.startAnimation(animation.loadAnimation(R.anim.obj_slide_out_up));
        // Refill the panels once the slide-out animation has finished
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                TurningStairsController.this.fillLayoutC(linearLayout);
                TurningStairsController.showPanelB(TurningStairsController.this, linearLayout2);
                TurningStairsController.showPanelA(TurningStairsController.this, lvPanel3);
            }
        }, 600L);
    }

    /**
     * Builds the stair drawing, then the result section in lv; exceptions propagate to drawPanel's
     * catch.
     */
    public void drawCalculatedStairs(LinearLayout lv) {
        new StairPartsDrawer(getView()).buildStairs();
        new ResultSectionDrawer(getView()).buildResultLayout(lv, getUnitFormatter());
    }

    @Override
    public boolean isValid() {
        CharSequence text = getView().getMainInput().getText();
        boolean z = false;
        if (!(text == null || text.length() == 0)) {
            CharSequence text2 = getView().getOffsetInput().getText();
            if (!(text2 == null || text2.length() == 0)) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public void reset() {
        if (!isValid()) {
            clearInputs();
            panelLoader.dispatchDraw(getStairInputs());
            try {
                panelLoader.dispatchCalculate(getStairInputs());
                drawPanel(getView().getMiddleLayout());
            } catch (Exception e) {
                Toast.makeText(getView().getContext(), "Error on displaying drawings - " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            clearInputs();
        }
    }

    @Override
    public void update() {
        panelLoader.dispatchCalculate(getStairInputs());
        drawer = new StairSummaryRows(getView().getContext());
        showPanels(getView().getStairsLayout(), getView().getInputsLayout(), getView().getTopLayout());
        drawPanel(getView().getMiddleLayout());
    }

    @Override
    public void showDemo() {
        clearInputs();
        DimensionsResetter.instance.resetDimensions();
        panelLoader.dispatchDraw(getStairInputs());
        try {
            update();
        } catch (Exception e) {
            Toast.makeText(getView().getContext(), "Demo calculation doesn't work with your device - " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static entry filling the lower-level panel for the delayed refill in showPanels().
     */
    public static final void showPanelA(TurningStairsController turningStairsController, LinearLayout linearLayout) {
        turningStairsController.fillLayoutA(linearLayout);
    }

    /**
     * Static entry filling the upper-level panel for the delayed refill in showPanels().
     */
    public static final void showPanelB(TurningStairsController turningStairsController, LinearLayout linearLayout) {
        turningStairsController.fillLayoutB(linearLayout);
    }
}
