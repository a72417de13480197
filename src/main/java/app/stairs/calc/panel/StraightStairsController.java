/*
 * Drives the result screen of a straight stair calculator with up to three flights. It runs the
 * calculation through a router, draws the stair in the middle layout and fills four summary panels
 * with rows from a StairSummaryRows instance. update() is the main path: calculate, create a fresh
 * row builder, show or refresh the panels, then draw if the measurement guard allows it. The
 * shared panelsShown flag decides whether panels are filled at once or slid out and refilled after
 * a delay, and hidePanels() clears it along with the inputs. reset() and showDemo() reuse the same
 * calculate and draw steps around cleared inputs.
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
import app.ui.contract.InputView;
import app.ui.stairs.fields.middle.MiddleStairFields;
import app.ui.stairs.fields.middle.MiddleWindersStairFields;
import app.ui.util.AnimationHelper;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter bound to one InputView; the view, stair inputs, input watcher, row builder, settings
 * helper, unit formatter and language code all come from inherited getters.
 */
public final class StraightStairsController extends BaseStairPresenter {
    /**
     * Created once per controller and used for both the draw and the calculate dispatches on the
     * stair inputs.
     */
    private final StairCalculatorRouter panelLoader;
    /**
     * Built from the InputView's context; supplies the slide-in and slide-out animations and hides
     * views with a slide-out.
     */
    private AnimationHelper animation;
    /**
     * Set once the panels have been filled and cleared only by hidePanels(); showPanels() uses it
     * to choose between an immediate fill and a slide-out followed by a delayed refill.
     */
    private boolean panelsShown;
    /**
     * Null until the first update(), so every fill method checks it and adds no rows while it is
     * null, though each fill still clears its layout and plays the slide-in.
     */
    private StairSummaryRows drawer;

    public StraightStairsController(InputView iv) {
        super(iv);
        animation = new AnimationHelper(iv.getContext());
        panelLoader = new StairCalculatorRouter(iv);
    }

    /**
     * The input watcher is reset before any field changes; every text input is then emptied and
     * every spinner set back to its first entry.
     */
    private void clearInputs() {
        getInputWatcher().reset(getStairInputs());
        getView().getMainInput().setText(null);
        getView().getSpacerInput().setText(null);
        getView().getOffsetInput().setText(null);
        getView().getRunInput().setText(null);
        getStairInputs().getMiddleLevelInput().setText(null);
        getStairInputs().getWidthInput().setText(null);
        getStairInputs().getHeadroomInput().setText(null);
        getStairInputs().getFloorInput().setText(null);
        getView().getHeightInput().setText(null);
        getView().getTreadInput().setText(null);
        getView().getSlopeInput().setText(null);
        getView().getPitchInput().setText(null);
        getStairInputs().getMainSpinner().setSelection(0);
        getStairInputs().getSpacerSpinner().setSelection(0);
        getStairInputs().getOffsetSpinner().setSelection(0);
        getStairInputs().getRunSpinner().setSelection(0);
        getStairInputs().getWidthSpinner().setSelection(0);
        getStairInputs().getHeadroomSpinner().setSelection(0);
        getStairInputs().getFloorSpinner().setSelection(0);
        getStairInputs().getHeightSpinner().setSelection(0);
        getStairInputs().getTreadSpinner().setSelection(0);
        getStairInputs().getSlopeSpinner().setSelection(0);
    }

    /**
     * Shows a label again and drops any animation still attached to it.
     */
    private void showLabel(TextView label) {
        label.setVisibility(View.VISIBLE);
        label.clearAnimation();
    }

    /**
     * Rebuilds the lower-level panel; removing old views first keeps repeated fills from stacking
     * rows. The stair length row depends on the selected flight and the stringer length row needs
     * a positive lower step count, so a lower count of 0 leaves only the rise, run, riser and
     * tread rows.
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
        // The three level panels each test a different flight value: selected flight 2 drops the
        // length row here but not in fillLayoutB or fillLayoutC, flight 1 drops it only from
        // fillLayoutB, flight 0 only from fillLayoutC, and any other value keeps all three.
        if (settings.getSelectedFlight() != 2) {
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
     * Rebuilds the middle-level panel in the same pattern as fillLayoutA, using the middle rise,
     * run, length and riser and tread counts; the second stringer length appears only when the
     * middle step count is above zero.
     */
    private void fillLayoutB(LinearLayout lv) {
        lv.removeAllViews();
        StairSummaryRows stairSummaryRows = drawer;
        if (stairSummaryRows != null) {
            stairSummaryRows.addTotalRiseMiddleLevel(lv);
        }
        StairSummaryRows stairSummaryRows2 = drawer;
        if (stairSummaryRows2 != null) {
            stairSummaryRows2.addTotalRunMiddleLevel(lv);
        }
        AppSettings settings = AppSettings.instance;
        if (settings.getSelectedFlight() != 1) {
            StairSummaryRows stairSummaryRows3 = drawer;
            if (stairSummaryRows3 != null) {
                stairSummaryRows3.addMiddleStairLength(lv);
            }
        }
        StairSummaryRows stairSummaryRows4 = drawer;
        if (stairSummaryRows4 != null) {
            stairSummaryRows4.addNumberRisersThird(lv);
        }
        StairSummaryRows stairSummaryRows5 = drawer;
        if (stairSummaryRows5 != null) {
            stairSummaryRows5.addNumberTreadsThird(lv);
        }
        if (settings.getMiddleStepCount() > 0) {
            StairSummaryRows stairSummaryRows6 = drawer;
            if (stairSummaryRows6 != null) {
                stairSummaryRows6.addStringerLengthSecond(lv);
            }
        }
        lv.startAnimation(animation.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Rebuilds the upper-level panel; beyond the usual rise, run, length and count rows, it can
     * add a top run depth row and a third stringer length when the upper step count is above zero.
     */
    private void fillLayoutC(LinearLayout lv) {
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
        if (settings.getSelectedFlight() != 0) {
            StairSummaryRows stairSummaryRows3 = drawer;
            if (stairSummaryRows3 != null) {
                stairSummaryRows3.addUpperStairLength(lv);
            }
        }
        // The top run row needs the option enabled and a depth strictly below the tread depth: a
        // top run of 180 against a tread of 250 adds it, while 250 against 250 does not.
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
     * Fills the general summary panel with riser height, tread depth, run depth and stair angle,
     * plus an optional floor riser row and an optional step count row when hasSteps() is true.
     */
    public final void fillLayoutD(LinearLayout lv) {
        StairSummaryRows stairSummaryRows;
        lv.removeAllViews();
        StairSummaryRows stairSummaryRows2 = drawer;
        if (stairSummaryRows2 != null) {
            stairSummaryRows2.addRiserHeight(lv);
        }
        AppSettings settings = AppSettings.instance;
        // The floor riser row needs the first riser enabled and a floor riser strictly taller than
        // the regular riser; the drawer read inside the condition is evaluated last, only after
        // both settings checks pass.
        if (settings.isFirstRiserEnabled() && settings.getHeightFloorRiser() > settings.getRiserHeight() && (stairSummaryRows = drawer) != null) {
            stairSummaryRows.addHeightFloorRiser(lv);
        }
        StairSummaryRows stairSummaryRows3 = drawer;
        if (stairSummaryRows3 != null) {
            stairSummaryRows3.addTreadDepth(lv);
        }
        StairSummaryRows stairSummaryRows4 = drawer;
        if (stairSummaryRows4 != null) {
            stairSummaryRows4.addRunDepth(lv);
        }
        if (settings.hasSteps()) {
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

    /**
     * Passes the chart angle, the total riser count and the stair angle (held in run) to the
     * guard; when it refuses, a warning is shown and nothing is drawn. Any exception from drawing
     * becomes a short toast with its message instead of propagating.
     */
    private void drawPanel(LinearLayout lv) {
        float angle = ChartDefaults.instance.getAngle();
        AppSettings settings = AppSettings.instance;
        // Total over all three flights, e.g. 6 upper, 4 middle and 7 lower steps give 17.
        int risers = settings.getUpperStepCount() + settings.getMiddleStepCount() + settings.getLowerStepCount();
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
     * Makes the four panels and three labels visible. lvPanel1 gets the general summary
     * (fillLayoutD), lvPanel2 the upper level, lvPanelMiddle the middle level and lvPanel3 the
     * lower level. On the first call the panels are filled directly and the flag is set; later
     * calls slide all four out and refill them after the delay.
     */
    private void showPanels(final LinearLayout lvPanel1, final LinearLayout lvPanel2, final LinearLayout lvPanelMiddle, final LinearLayout lvPanel3) {
        final LinearLayout linearLayout = lvPanel1;
        final LinearLayout linearLayout2 = lvPanel2;
        final LinearLayout linearLayout3 = lvPanelMiddle;
        lvPanel1.setVisibility(View.VISIBLE);
        lvPanel2.setVisibility(View.VISIBLE);
        lvPanelMiddle.setVisibility(View.VISIBLE);
        lvPanel3.setVisibility(View.VISIBLE);
        showLabel(getView().getAngleLabel());
        showLabel(getView().getRiseLabel());
        showLabel(getView().getFirstLabel());
        if (!panelsShown) {
            fillLayoutD(linearLayout);
            fillLayoutC(linearLayout2);
            fillLayoutB(linearLayout3);
            fillLayoutA(lvPanel3);
            panelsShown = true;
            return;
        }
        linearLayout.startAnimation(animation.loadAnimation(R.anim.obj_slide_out_up));
        linearLayout2.startAnimation(animation.loadAnimation(R.anim.obj_slide_out_up));
        linearLayout3.startAnimation(animation.loadAnimation(R.anim.obj_slide_out_up));
        lvPanel3.startAnimation(animation.loadAnimation(R.anim.obj_slide_out_up));
        // Refill the panels once the slide-out animation has finished
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                StraightStairsController.this.fillLayoutD(linearLayout);
                StraightStairsController.showPanelC(StraightStairsController.this, linearLayout2);
                StraightStairsController.showPanelB(StraightStairsController.this, linearLayout3);
                StraightStairsController.showPanelA(StraightStairsController.this, lvPanel3);
            }
        }, 600L);
    }

    /**
     * Adds the input rows for a stair without winders to lv. With the French language code the
     * range variants are added and each range input is bound through bindTreadSpinner; any other
     * code gets the plain fields and no bindings.
     */
    public final void buildStairsWithoutWinders(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        MiddleStairFields fields = new MiddleStairFields(getView(), getRowBuilder(), getStairInputs(), getSettingsHelper());
        if (Intrinsics.areEqual(getLanguageCode(), "fr")) {
            fields.addFieldsWithRanges(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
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
        fields.addFields(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
    }

    /**
     * Same choice as buildStairsWithoutWinders for the winder variant, which also takes the
     * winders spinner; the same ten range inputs are bound in the French path.
     */
    public final void buildStairsWithWinders(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        MiddleWindersStairFields fields = new MiddleWindersStairFields(getView(), getRowBuilder(), getStairInputs(), getSettingsHelper());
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

    public final boolean isPanelsShown() {
        return panelsShown;
    }

    /**
     * Always clears the inputs; panels and labels slide out only when they are shown. Clearing the
     * flag makes the next showPanels() fill directly, with no slide-out delay.
     */
    public final void hidePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanelMiddle, LinearLayout lvPanel3) {
        clearInputs();
        if (panelsShown) {
            animation.slideOutAndHide(lvPanel1);
            animation.slideOutAndHide(lvPanel2);
            animation.slideOutAndHide(lvPanelMiddle);
            animation.slideOutAndHide(lvPanel3);
            animation.slideOutAndHide(getView().getAngleLabel());
            animation.slideOutAndHide(getView().getRiseLabel());
            animation.slideOutAndHide(getView().getFirstLabel());
            panelsShown = false;
        }
    }

    /**
     * Builds the stair drawing first, then the result section in lv formatted with the unit
     * formatter; exceptions reach drawPanel's catch.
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
        showPanels(getView().getStairsLayout(), getView().getInputsLayout(), getView().getBottomLayout(), getView().getTopLayout());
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
     * Static entry that fills the lower-level panel on the given controller; the delayed refill in
     * showPanels() calls it.
     */
    public static final void showPanelA(StraightStairsController straightStairsController, LinearLayout linearLayout) {
        straightStairsController.fillLayoutA(linearLayout);
    }

    /**
     * Static entry that fills the middle-level panel on the given controller for the delayed
     * refill.
     */
    public static final void showPanelB(StraightStairsController straightStairsController, LinearLayout linearLayout) {
        straightStairsController.fillLayoutB(linearLayout);
    }

    /**
     * Static entry that fills the upper-level panel on the given controller for the delayed
     * refill.
     */
    public static final void showPanelC(StraightStairsController straightStairsController, LinearLayout linearLayout) {
        straightStairsController.fillLayoutC(linearLayout);
    }
}
