/*
 * Drives a single-flight stair screen: it lays out the input rows, runs the winder calculation,
 * and fills a summary panel and a drawing area with results. update() calculates, shows summary
 * rows in the stairs layout, then renders four bitmaps into the StairImages singleton and lays
 * them out, but only if MeasurementGuard accepts the angle and step count. The shown flag links
 * togglePanel, updatePanel and isShown. The first display builds the panel at once; later displays
 * slide it out and rebuild it after a delay. reset() and showDemo() reuse this path for empty
 * input and for the demo.
 */
package app.core.presenter.stairs;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import app.ui.util.AnimationHelper;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.DimensionsResetter;
import app.config.StairImages;
import app.drawing.stairs2.FrontElevationRenderer;
import app.drawing.stairs2.TodayBitmapBuilder;
import app.core.presenter.base.BaseStairPresenter;
import app.stairs.calc.layout.WinderLayout;
import app.stairs.drawing2.BowstringStairForm;
import app.stairs.types.MeasurementGuard;
import app.stairs.inputs.StairSummaryRows;
import app.ui.contract.InputView;
import app.ui.ResultTable;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

public final class StairDrawingPresenter2 extends BaseStairPresenter {
    private AnimationHelper animator;
    /**
     * Set by togglePanel and by updatePanel, which takes it from AnimationHelper.slideOutIf. It
     * decides whether the next togglePanel call builds at once or animates.
     */
    private boolean shown;
    /**
     * Replaced by a new builder at the start of every populateModel call, so a value passed to
     * setStairData is not the one used for the next drawing.
     */
    private TodayBitmapBuilder stairData;

    public StairDrawingPresenter2(InputView view) {
        super(view);
        animator = new AnimationHelper(view.getContext());
    }

    /**
     * Resets the input watcher, empties the rise, spacer, riser and tread fields, and moves each
     * of the four unit spinners back to its first entry.
     */
    private void clearInputs() {
        getInputWatcher().reset(this.getStairInputs());
        this.getView().getRiseInput().setText((CharSequence) null);
        this.getView().getSpacerInput().setText((CharSequence) null);
        this.getView().getRiserInput().setText((CharSequence) null);
        this.getView().getTreadInput().setText((CharSequence) null);
        this.getStairInputs().getRiseUnitSpinner().setSelection(0);
        this.getStairInputs().getStepsUnitSpinner().setSelection(0);
        this.getStairInputs().getRiserUnitSpinner().setSelection(0);
        this.getStairInputs().getTreadUnitSpinner().setSelection(0);
    }

    /**
     * Old rows are removed first, so repeated calls never stack rows. Rows follow a fixed order:
     * riser height, the optional floor riser row, tread depth or total run, riser and tread
     * counts, stringer length and angle. The panel then slides in.
     */
    private void buildLayout(LinearLayout lvBottom) {
        StairSummaryRows drawer = new StairSummaryRows(this.getView().getContext());
        lvBottom.removeAllViews();
        drawer.addRiserHeight(lvBottom);
        // The floor riser row appears only when a floor height is set and the floor riser exceeds
        // the maximum rise. For example, a floor riser of 210 against a maximum rise of 200 adds
        // the row; 190 does not.
        if (AppSettings.instance.hasFloorHeight() && AppSettings.instance.getHeightFloorRiser() > AppSettings.instance.getMaxRise()) {
            drawer.addHeightFloorRiser(lvBottom);
        }

        if (AppSettings.instance.isTreadDepthMode()) {
            drawer.addTreadDepth(lvBottom);
        } else {
            drawer.addTotalRun(lvBottom);
        }

        drawer.addNumberRisers(lvBottom);
        drawer.addNumberTreads(lvBottom);
        drawer.addStringerLengthThird(lvBottom);
        drawer.addStairAngle(lvBottom);
        Animation animation = animator.loadAnimation(R.anim.obj_slide_in_down);
        lvBottom.startAnimation(animation);
    }

    /**
     * Regenerates all four StairImages entries: three from a fresh TodayBitmapBuilder and the
     * front elevation from a new FrontElevationRenderer. Because the field is assigned just
     * before, the null checks always take the builder branch.
     */
    private void populateModel() {
        this.stairData = new TodayBitmapBuilder();
        StairImages.instance.setStringerImage(this.stairData != null ? this.stairData.createStringerBitmap(this.getView().getContext()) : null);
        StairImages.instance.setBaseImage(this.stairData != null ? this.stairData.createBaseBitmap(this.getView().getContext()) : null);
        StairImages.instance.setNosingImage(this.stairData != null ? this.stairData.createNosingBitmap(this.getView().getContext()) : null);
        StairImages.instance.setStairImage(new FrontElevationRenderer().renderFront(this.getView().getContext()));
    }

    /**
     * MeasurementGuard receives the chart angle, the step count and the angle setting. Only when
     * it accepts them are the drawings rebuilt; otherwise it shows its alert and lvDrawings is
     * left unchanged.
     */
    private void drawDrawings(LinearLayout lvDrawings) {
        float angle = ChartDefaults.AngleSource.getAngle();
        int numSteps = AppSettings.instance.getStepCount();
        float angleDeg = AppSettings.instance.getAngle();
        MeasurementGuard guard = new MeasurementGuard();
        if (guard.canProceed(angle, numSteps, angleDeg)) {
            this.drawAllViews(lvDrawings);
        } else {
            guard.showMeasureAlert(this.getView().getAppContext());
        }
    }

    /**
     * Builds the total rise, steps, riser and tread length rows in that order. With the language
     * code "fr" each row gets its own unit spinner, which is then set up for fractions. Any other
     * code uses plain number rows, and the steps row shows the settings helper's unit label.
     */
    public final void addRows(LinearLayout llToAdd, Spinner spinnerSteps, Spinner spinnerRiser) {
        if (Intrinsics.areEqual(this.getLanguageCode(), "fr")) {
            llToAdd.removeAllViews();
            this.getRowBuilder().addFractionRow(llToAdd, R.string.total_rise, this.getView().getRiseInput(), this.getStairInputs().getRiseUnitSpinner(), null);
            this.getRowBuilder().addSpinnerFractionRow(llToAdd, spinnerSteps, this.getView().getSpacerInput(), this.getStairInputs().getStepsUnitSpinner(), this.getStairInputs().getStepsUnitLabel());
            this.getRowBuilder().addSpinnerFractionEditRow(llToAdd, spinnerRiser, this.getView().getRiserInput(), this.getStairInputs().getRiserUnitSpinner(), null);
            this.getRowBuilder().addFractionRow(llToAdd, R.string.tread_length, this.getView().getTreadInput(), this.getStairInputs().getTreadUnitSpinner(), null);
            this.setupFractionSpinner(this.getStairInputs().getRiseUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getStepsUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getRiserUnitSpinner());
            this.setupFractionSpinner(this.getStairInputs().getTreadUnitSpinner());
        } else {
            llToAdd.removeAllViews();
            this.getRowBuilder().addNumberRow(llToAdd, R.string.total_rise, this.getView().getRiseInput(), null);
            this.getRowBuilder().addSpinnerRow(llToAdd, spinnerSteps, this.getView().getSpacerInput(), this.getSettingsHelper().getUnitLabel());
            this.getRowBuilder().addSpinnerEditRow(llToAdd, spinnerRiser, this.getView().getRiserInput(), null);
            this.getRowBuilder().addNumberRow(llToAdd, R.string.tread_length, this.getView().getTreadInput(), null);
        }
    }

    public final boolean isShown() {
        return this.shown;
    }

    /**
     * Clears every input, then lets AnimationHelper decide whether to slide the panel out; its
     * return value becomes the new shown flag.
     */
    public final void updatePanel(LinearLayout lvBottom) {
        this.clearInputs();
        this.shown = this.animator.slideOutIf(lvBottom, this.shown);
    }

    public final void setStairData(TodayBitmapBuilder stairData) {
        this.stairData = stairData;
    }

    /**
     * populateModel runs first, so StairImages holds bitmaps for the current values before any
     * image is added. After a header, four sections follow, each a divider, a label and an image:
     * side view with the stringer image, top view with the base image, stringer view with the
     * nosing image, and info view with the front elevation.
     */
    public void drawAllViews(LinearLayout lvDrawings) {
        this.populateModel();
        lvDrawings.removeAllViews();
        ResultTable table = this.getUnitFormatter();
        InputView inputView = this.getView();
        table.addHeader(lvDrawings, inputView.getHeightLabel());
        this.getUnitFormatter().addDivider(lvDrawings, 5.0F, 10.0F);
        this.getUnitFormatter().addSideLabel(lvDrawings, R.string.side_view, 2.0F, 0.0F);
        this.getUnitFormatter().addImage(lvDrawings, StairImages.instance.getStringerImage());
        this.getUnitFormatter().addDivider(lvDrawings, 20.0F, 10.0F);
        this.getUnitFormatter().addSideLabel(lvDrawings, R.string.top_view, 8.0F, 0.0F);
        this.getUnitFormatter().addImage(lvDrawings, StairImages.instance.getBaseImage());
        this.getUnitFormatter().addDivider(lvDrawings, 14.0F, 10.0F);
        this.getUnitFormatter().addSideLabel(lvDrawings, R.string.stringer_view, 10.0F, 0.0F);
        this.getUnitFormatter().addImage(lvDrawings, StairImages.instance.getNosingImage());
        this.getUnitFormatter().addDivider(lvDrawings, 20.0F, 10.0F);
        this.getUnitFormatter().addSideLabel(lvDrawings, R.string.info_view, 10.0F, 0.0F);
        this.getUnitFormatter().addImage(lvDrawings, StairImages.instance.getStairImage());
    }

    @Override
    public boolean isValid() {
        // Only the total rise field is checked; null or zero-length text counts as empty.
        CharSequence riseText = this.getView().getRiseInput().getText();
        return !(riseText == null || riseText.length() == 0);
    }

    @Override
    public void reset() {
        // With a rise entered, reset does nothing.
        if (!isValid()) {
            this.clearInputs();
            (new BowstringStairForm(this.getView(), this.getStairInputs())).showBowstringBase();

            // An exception from the calculation or the drawing becomes a short toast, so the
            // inputs still get cleared below.
            try {
                (new WinderLayout(this.getView())).calculate();
                LinearLayout middleLayout = this.getView().getMiddleLayout();
                this.drawDrawings(middleLayout);
            } catch (Exception e) {
                Context context = this.getView().getContext();
                String message = "Error on displaying drawings - " + e.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            // Clearing again leaves the fields empty whether or not drawing succeeded.
            this.clearInputs();
        }
    }

    /**
     * The winder calculation runs before the panel and drawings are built. togglePanel gets fast
     * set to true, so after the first call the shown flag is true and later updates animate.
     * Exceptions are not caught here; showDemo catches them.
     */
    @Override
    public void update() {
        (new WinderLayout(this.getView())).calculate();
        LinearLayout layout = this.getView().getStairsLayout();
        this.togglePanel(layout, true);
        layout = this.getView().getMiddleLayout();
        this.drawDrawings(layout);
    }

    @Override
    public void showDemo() {
        // Starts from blank inputs and reset dimensions and shows the bowstring base form. It then
        // runs update, reporting any failure as a short toast instead of letting it propagate.
        this.clearInputs();
        DimensionsResetter.instance.resetDimensions();
        (new BowstringStairForm(this.getView(), this.getStairInputs())).showBowstringBase();

        try {
            this.update();
        } catch (Exception e) {
            Context context = this.getView().getContext();
            String message = "Demo calculation doesn't work with your device - " + e.getMessage();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * When nothing is shown yet, the panel is built at once and shown takes the value of fast, so
     * a false value keeps later calls building without animation. Otherwise shown stays true, the
     * panel slides out, and a Handler bound to the calling thread rebuilds it 600 ms later.
     */
    private void togglePanel(LinearLayout llAdd, boolean fast) {
        llAdd.setVisibility(View.VISIBLE);
        if (!this.shown) {
            this.buildLayout(llAdd);
            this.shown = fast;
        } else {
            Animation anim = this.animator.loadAnimation(R.anim.obj_slide_out_up);
            llAdd.startAnimation(anim);
            // rebuild the panel once the slide-out animation has finished
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    buildLayout(llAdd);
                }
            }, 600L);
        }

    }
}
