/*
 * Drives the circular stair screen: it builds the input rows, checks that the four fields are
 * filled, runs a SpiralLayout calculation, and then fills the sliding result panel and the drawing
 * area. French gets a variant of the input rows with one unit spinner per row. Drawings pass
 * through the shared StairImages holder, which the other stair presenter also writes. The guard
 * and the result rows read their values from the shared AppSettings instance. Both update and
 * reset call calculate before building the panel or the drawings. The panelsVisible flag decides
 * whether togglePanel fills the panel at once or slides it out and refills it after a delay.
 */
package app.core.presenter.stairs;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import app.ui.util.AnimationHelper;
import app.ui.FieldRowBuilder;
import app.ui.ResultTable;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.DimensionsResetter;
import app.config.StairImages;
import app.drawing.stairs2.FrontElevationRenderer;
import app.drawing.stairs2.WindBitmapBuilder;
import app.core.presenter.base.BaseStairPresenter;
import app.stairs.calc.layout.SpiralLayout;
import app.stairs.drawing2.BowstringStairForm;
import app.stairs.types.MeasurementGuard;
import app.stairs.inputs.StairSummaryRows;
import app.ui.contract.InputView;

import com.brivetor.prostairscalculator.R;

/// Presenter for the circular stairs calculator: fills the input rows, the
/// result panel and the drawings.
public final class CircularStairDrawingPresenter extends BaseStairPresenter {

    private AnimationHelper animations;
    /**
     * Starts false. togglePanel sets it from the caller and hidePanel sets it from slideOutIf. It
     * decides which branch togglePanel takes.
     */
    private boolean panelsVisible;

    public CircularStairDrawingPresenter(InputView mView) {
        super(mView);
        animations = new AnimationHelper(mView.getContext());
    }

    private void clearInputs() {
        // The watcher is reset before the fields are emptied. These four fields and four spinners
        // are the ones the French panel builds and isValid checks, so a new input row has to be
        // handled here too.
        getInputWatcher().reset(getStairInputs());
        getView().getTotalRiseField().setText(null);
        getView().getSpacerInput().setText(null);
        getView().getStepsInput().setText(null);
        getView().getRiserInput().setText(null);

        // Index 0 selects each spinner's first entry.
        getStairInputs().getRiseUnitSpinner().setSelection(0);
        getStairInputs().getStepsUnitSpinner().setSelection(0);
        getStairInputs().getTopDiameterSpinner().setSelection(0);
        getStairInputs().getRunUnitSpinner().setSelection(0);
    }

    /// Renders the drawings into the shared image holder
    private void loadSettings() {
        // The holder is shared with the other stair presenter, so these three images are rendered
        // again right before drawViews reads them.
        StairImages images = StairImages.instance;
        images.setStringerImage(new WindBitmapBuilder().createWindBitmap(getView().getContext()));
        images.setBaseImage(new WindBitmapBuilder().createHumidityBitmap(getView().getContext()));
        images.setStairImage(new FrontElevationRenderer().renderFront(getView().getContext()));
    }

    /// Draws the stairs when the measurements allow it, otherwise shows the measurement alert
    private void showDrawing(LinearLayout lv) {
        // When the guard refuses, drawViews is never called, so lv keeps whatever content it
        // already had.
        float angle = ChartDefaults.angleSource.getAngle();
        AppSettings appSettings = AppSettings.instance;
        int numberSteps = appSettings.getRoundSteps();
        float totalRise = appSettings.getMinValue();
        MeasurementGuard checkMeasurements = new MeasurementGuard();
        if (checkMeasurements.canProceed(angle, numberSteps, totalRise)) {
            drawViews(lv);
        } else {
            checkMeasurements.showMeasureAlert(getView().getAppContext());
        }
    }

    /**
     * Input rows without unit spinners.
     */
    private void fillInputPanel(LinearLayout panel,
                                Spinner spinSteps,
                                Spinner spinTreadOrRun) {
        // Emptying the panel first lets it be rebuilt on every call without duplicate rows.
        panel.removeAllViews();
        FieldRowBuilder.addFieldRow(getRowBuilder(), panel, R.string.total_rise,
                getView().getTotalRiseField(), null, 8, null);
        // This row pairs the caller's spinner with the rise unit label rather than with a unit
        // spinner.
        getRowBuilder().addSpinnerRow(panel, spinSteps,
                getView().getSpacerInput(), getInputs().getRiseUnitLabel());
        // The top tread diameter row is backed by the getStepsInput field, which clearInputs and
        // isValid also use.
        FieldRowBuilder.addFieldRow(getRowBuilder(), panel, R.string.top_tread_diameter,
                getView().getStepsInput(), null, 8, null);
        FieldRowBuilder.addSpinnerFieldRow(getRowBuilder(), panel,
                spinTreadOrRun, getView().getRiserInput(), null, 8, null);
    }

    // Input rows for French, each with its own unit spinner
    private void fillInputPanelFr(LinearLayout panel,
                                  Spinner spinSteps,
                                  Spinner spinTreadOrRun) {
        panel.removeAllViews();
        FieldRowBuilder.addFieldRowWithSpinner(getRowBuilder(), panel, R.string.total_rise,
                getView().getTotalRiseField(), getStairInputs().getRiseUnitSpinner(), null, 16, null);
        getRowBuilder().addSpinnerFractionRow(panel, spinSteps,
                getView().getSpacerInput(), getStairInputs().getStepsUnitSpinner(),
                getStairInputs().getStepsUnitLabel());
        FieldRowBuilder.addFieldRowWithSpinner(getRowBuilder(), panel,
                R.string.top_tread_diameter, getView().getStepsInput(),
                getStairInputs().getTopDiameterSpinner(), null, 16, null);
        FieldRowBuilder.addSpinnerFieldRowWithSpinner(getRowBuilder(), panel,
                spinTreadOrRun, getView().getRiserInput(),
                getStairInputs().getRunUnitSpinner(), null, 16, null);
        // Each of the four unit spinners added above is passed to bindTreadSpinner once its row
        // exists.
        bindTreadSpinner(getStairInputs().getRiseUnitSpinner());
        bindTreadSpinner(getStairInputs().getStepsUnitSpinner());
        bindTreadSpinner(getStairInputs().getTopDiameterSpinner());
        bindTreadSpinner(getStairInputs().getRunUnitSpinner());
    }

    public void fillInputs(LinearLayout lv,
                           Spinner spinSteps,
                           Spinner spinTreadOrRun) {
        // Only the exact code "fr" gets per-row unit spinners. Any other value, including null,
        // gets the plain rows.
        if ("fr".equals(getLanguageCode())) {
            fillInputPanelFr(lv, spinSteps, spinTreadOrRun);
        } else {
            fillInputPanel(lv, spinSteps, spinTreadOrRun);
        }
    }

    // Fills the result panel, with one circumference row per segment
    public void fillResultPanel(LinearLayout lv) {
        // A new row helper bound to the view's context is made on each call.
        StairSummaryRows rows = new StairSummaryRows(getView().getContext());
        lv.removeAllViews();
        rows.addRiserHeight(lv);
        AppSettings settings = AppSettings.instance;
        // The alternate layout shows tread depth in place of total run. All other rows always
        // appear.
        if (settings.isAlternateLayout()) {
            rows.addTreadDepth(lv);
        } else {
            rows.addTotalRun(lv);
        }
        rows.addTopTreadDepth(lv);
        rows.addNumberRisers(lv);
        rows.addNumberTreads(lv);
        // The loop adds one row per stored circumference, indexed from zero. With three entries it
        // adds rows 0, 1 and 2; an empty list adds none.
        int size = settings.getRiserCircumferences().size();
        for (int i = 0; i < size; i++) {
            rows.addRiserCircumference(lv, i);
        }
        lv.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    public boolean getPanelsVisible() {
        return panelsVisible;
    }

    /// Clears the inputs and slides the result panel out when it is shown
    public void hidePanel(final LinearLayout lv) {
        clearInputs();
        // slideOutIf receives the current flag and its result becomes the new flag. clearInputs
        // runs whether or not the panel was shown.
        panelsVisible = animations.slideOutIf(lv, panelsVisible);
    }

    // Fills the result panel, or refills it after the slide-out animation
    // when it is already shown.
    public void togglePanel(final LinearLayout lv, boolean visible) {
        // Visibility is set before either branch, so the panel shows even if it was hidden
        // earlier.
        lv.setVisibility(View.VISIBLE);
        if (!panelsVisible) {
            fillResultPanel(lv);
            // The flag takes the caller's value. A call with false therefore fills the panel but
            // leaves the next call on this same branch.
            panelsVisible = visible;
        } else {
            // An already shown panel slides out and is refilled 600 ms later, which lets the
            // slide-out play first. The flag is left unchanged.
            lv.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            // new Handler() binds to the calling thread's Looper, so this branch must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    CircularStairDrawingPresenter.this.fillResultPanel(lv);
                }
            }, 600L);
        }
    }

    /**
     * Adds the side view, the top view and the info view.
     */
    public void drawViews(LinearLayout lv) {
        // The images are rendered first because addImage reads them back from the shared holder
        // below.
        loadSettings();
        lv.removeAllViews();

        getUnitFormatter().addSideLabel(lv, R.string.side_view, 5f, 8f);
        ResultTable table = getUnitFormatter();
        StairImages images = StairImages.instance;
        table.addImage(lv, images.getStringerImage());

        getUnitFormatter().addDivider(lv, 20f, 10f);
        ResultTable.addSideLabelWithDefaults(getUnitFormatter(), lv, R.string.top_view,
                10f, 0f, 8, null);
        getUnitFormatter().addImage(lv, images.getBaseImage());

        getUnitFormatter().addDivider(lv, 25f, 10f);
        ResultTable.addSideLabelWithDefaults(getUnitFormatter(), lv, R.string.info_view,
                10f, 0f, 8, null);
        getUnitFormatter().addImage(lv, images.getStairImage());
    }

    // True when all four input fields are filled
    @Override
    public boolean isValid() {
        // A field counts as missing when its text is null or has zero length, and the first
        // missing one ends the check. Whitespace counts as filled.
        CharSequence total = getView().getTotalRiseField().getText();
        if (total == null || total.length() == 0) {
            return false;
        }
        CharSequence spacer = getView().getSpacerInput().getText();
        if (spacer == null || spacer.length() == 0) {
            return false;
        }
        CharSequence steps = getView().getStepsInput().getText();
        if (steps == null || steps.length() == 0) {
            return false;
        }
        CharSequence riser = getView().getRiserInput().getText();
        return !(riser == null || riser.length() == 0);
    }

    // Runs only while an input field is empty: resets the inputs, fills the
    // form, calculates and draws the stairs.
    @Override
    public void reset() {
        // When all four fields hold text this does nothing, so entries the user has typed are not
        // overwritten here.
        if (!isValid()) {
            clearInputs();
            new BowstringStairForm(getView(), getStairInputs()).showBowstringLabels();
            try {
                // Calculation and drawing share one try block, so a failure in either shows a
                // short toast with the exception message instead of propagating.
                new SpiralLayout(getView()).calculate();
                showDrawing(getView().getMiddleLayout());
            } catch (Exception e1) {
                Toast toast = Toast.makeText(getView().getContext(),
                        "Error on displaying drawings - " + e1.getMessage(), Toast.LENGTH_SHORT);
                toast.show();
            }
            // This runs after the try whether it failed or not, so fields and spinners end up
            // reset once the drawing is done.
            clearInputs();
        }
    }

    /// Calculates the stairs, shows the result panel and draws the stairs
    @Override
    public void update() {
        // The calculation runs before the panel is toggled and the drawing is made. Passing true
        // marks the panel as shown after its first fill.
        new SpiralLayout(getView()).calculate();
        togglePanel(getView().getStairsLayout(), true);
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
        new BowstringStairForm(getView(), getStairInputs()).showBowstringLabels();
        try {
            update();
        } catch (Exception e1) {
            Toast toast = Toast.makeText(getView().getContext(),
                    "Demo calculation doesn't work with your device - " + e1.getMessage(), Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
