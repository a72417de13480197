/*
 * Drives a stair screen: it builds the input rows, clears them, and shows a summary panel and four
 * drawings. update runs ZigzagCalculator over the stair inputs, then shows the summary rows and
 * draws the sketches. Before drawing, the sketches fill the shared StairImages singleton from a
 * new TodayBitmapBuilder and a front elevation render. The summary panel adds limit rows and picks
 * a layout row from AppSettings flags. The visible flag is shared by resetAndToggle and
 * showWithAnimation, while reset and showDemo clear the inputs, recalculate and report failures as
 * toasts.
 */
package app.core.presenter.stairs;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.DimensionsResetter;
import app.config.StairImages;
import app.core.presenter.base.BaseStairPresenter;
import app.drawing.stairs2.FrontElevationRenderer;
import app.drawing.stairs2.TodayBitmapBuilder;
import app.stairs.calc.layout.ZigzagCalculator;
import app.stairs.drawing2.BowstringStairForm;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.ui.FieldRowBuilder;
import app.ui.ResultTable;
import app.ui.contract.InputView;
import app.ui.util.AnimationHelper;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

public final class StringerDrawingPresenter extends BaseStairPresenter {

    /**
     * Created once in the constructor and reused for every panel animation.
     */
    private AnimationHelper animator;
    /**
     * Replaced by a fresh TodayBitmapBuilder on every loadSettings call, so a builder passed to
     * setCalculator only lasts until the next drawing.
     */
    private TodayBitmapBuilder calculator;
    /**
     * True while the summary panel counts as shown.
     */
    private boolean visible;

    public StringerDrawingPresenter(InputView mView) {
        super(mView);
        this.animator = new AnimationHelper(mView.getContext());
    }

    private void clearInputs() {
        // The watcher is reset before the seven text fields are emptied.
        this.getInputWatcher().reset(this.getStairInputs());
        this.getView().getTotalRiseInput().setText(null);
        this.getView().getSpacerInput().setText(null);
        this.getView().getRiserInput().setText(null);
        this.getView().getTreadInput().setText(null);
        this.getView().getSlopeInput().setText(null);
        this.getView().getWidthInput().setText(null);
        this.getView().getPitchInput().setText(null);
        // Each unit spinner goes back to index 0, its first entry.
        this.getStairInputs().getTotalRiseUnit().setSelection(0);
        this.getStairInputs().getStepsUnit().setSelection(0);
        this.getStairInputs().getTreadOrRunUnit().setSelection(0);
        this.getStairInputs().getTreadLengthUnit().setSelection(0);
        this.getStairInputs().getTreadThicknessUnit().setSelection(0);
        this.getStairInputs().getRiseThicknessUnit().setSelection(0);
        this.getStairInputs().getNosingUnit().setSelection(0);
    }

    /**
     * Stores three bitmaps from a new TodayBitmapBuilder, plus a front elevation rendered by a new
     * FrontElevationRenderer, into the StairImages singleton.
     */
    private void loadSettings() {
        this.calculator = new TodayBitmapBuilder();
        StairImages imgs = StairImages.instance;
        imgs.setStringerImage(this.calculator == null ? null : this.calculator.createStringerBitmap(this.getView().getContext()));
        imgs.setBaseImage(this.calculator == null ? null : this.calculator.createBaseBitmap(this.getView().getContext()));
        imgs.setNosingImage(this.calculator == null ? null : this.calculator.createNosingBitmap(this.getView().getContext()));
        imgs.setStairImage(new FrontElevationRenderer().renderFront(this.getView().getContext()));
    }

    /**
     * Draws only when MeasurementGuard accepts the angle from ChartDefaults, the step count and
     * the AppSettings.getAngle value; otherwise its alert is shown on the application context.
     */
    private void drawIfValid(LinearLayout lv) {
        float angle = ChartDefaults.AngleSource.getAngle();
        AppSettings s = AppSettings.instance;
        int steps = s.getStepCount();
        float width = s.getAngle();

        MeasurementGuard guard = new MeasurementGuard();
        if (guard.canProceed(angle, steps, width)) {
            this.drawSketches(lv);
        } else {
            guard.showMeasureAlert(this.getView().getAppContext());
        }
    }

    // the static row helpers fill the omitted trailing argument with its default value
    private void fillMetricFields(LinearLayout lv, Spinner steps, Spinner treadOrRun) {
        // Clearing first keeps a repeated call from duplicating rows.
        lv.removeAllViews();
        FieldRowBuilder.addInputRow(this.getRowBuilder(), lv, R.string.total_rise, this.getView().getTotalRiseInput(), null, 8, null);
        this.getRowBuilder().addSpinnerRow(lv, steps, this.getView().getSpacerInput(), this.getSettingsHelper().getSpinnerOption());
        // The treadOrRun spinner leads this row, so the same input field is labelled by whatever
        // that spinner shows.
        FieldRowBuilder.addSpinnerInputRow(this.getRowBuilder(), lv, treadOrRun, this.getView().getRiserInput(), null, 8, null);
        FieldRowBuilder.addInputRow(this.getRowBuilder(), lv, R.string.tread_length, this.getView().getTreadInput(), null, 8, null);
        FieldRowBuilder.addInputRow(this.getRowBuilder(), lv, R.string.tread_thickness, this.getView().getSlopeInput(), null, 8, null);
        FieldRowBuilder.addInputRow(this.getRowBuilder(), lv, R.string.rise_thickness, this.getView().getWidthInput(), null, 8, null);
        FieldRowBuilder.addInputRow(this.getRowBuilder(), lv, R.string.nosing, this.getView().getPitchInput(), null, 8, null);
    }

    /**
     * Same seven inputs as fillMetricFields, with a unit spinner attached to each numeric row.
     */
    private void fillRiseFields(LinearLayout lv, Spinner steps, Spinner treadOrRun) {
        lv.removeAllViews();
        FieldRowBuilder.addInputRowWithUnit(this.getRowBuilder(), lv, R.string.total_rise, this.getView().getTotalRiseInput(), this.getStairInputs().getTotalRiseUnit(), null, 16, null);
        this.getRowBuilder().addSpinnerRowWithUnit(lv, steps, this.getView().getSpacerInput(), this.getStairInputs().getStepsUnit(), this.getStairInputs().getStepsOption());
        FieldRowBuilder.addSpinnerInputRowWithUnit(this.getRowBuilder(), lv, treadOrRun, this.getView().getRiserInput(), this.getStairInputs().getTreadOrRunUnit(), null, 16, null);
        FieldRowBuilder.addInputRowWithUnit(this.getRowBuilder(), lv, R.string.tread_length, this.getView().getTreadInput(), this.getStairInputs().getTreadLengthUnit(), null, 16, null);
        FieldRowBuilder.addInputRowWithUnit(this.getRowBuilder(), lv, R.string.tread_thickness, this.getView().getSlopeInput(), this.getStairInputs().getTreadThicknessUnit(), null, 16, null);
        FieldRowBuilder.addInputRowWithUnit(this.getRowBuilder(), lv, R.string.rise_thickness, this.getView().getWidthInput(), this.getStairInputs().getRiseThicknessUnit(), null, 16, null);
        FieldRowBuilder.addInputRowWithUnit(this.getRowBuilder(), lv, R.string.nosing, this.getView().getPitchInput(), this.getStairInputs().getNosingUnit(), null, 16, null);
        // All seven unit spinners placed above get the same binding.
        this.bindTreadSpinner(this.getStairInputs().getTotalRiseUnit());
        this.bindTreadSpinner(this.getStairInputs().getStepsUnit());
        this.bindTreadSpinner(this.getStairInputs().getTreadOrRunUnit());
        this.bindTreadSpinner(this.getStairInputs().getTreadLengthUnit());
        this.bindTreadSpinner(this.getStairInputs().getTreadThicknessUnit());
        this.bindTreadSpinner(this.getStairInputs().getRiseThicknessUnit());
        this.bindTreadSpinner(this.getStairInputs().getNosingUnit());
    }

    public final void populateFields(LinearLayout lv, Spinner spinSteps, Spinner spinTreadOrRun) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinSteps, "spinSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrRun, "spinTreadOrRun");
        // Only the "fr" language code gets the per-field unit spinners; every other code gets the
        // plain rows.
        if (Intrinsics.areEqual(this.getLanguageCode(), "fr")) {
            this.fillRiseFields(lv, spinSteps, spinTreadOrRun);
        } else {
            this.fillMetricFields(lv, spinSteps, spinTreadOrRun);
        }

    }

    /**
     * Rebuilds the summary panel in a fixed order after removing old views. The upper limit row
     * appears only when its check is on and the value is strictly above the limit, so a value of
     * 200 against a limit of 200 adds nothing and 201 adds the row. Exactly one of the alternate
     * or standard layout rows is added. The lower limit row needs the check on and a value
     * strictly below the limit. The panel then slides in.
     */
    public final void addDrawingViews(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        StairSummaryRows rows = new StairSummaryRows(this.getView().getContext());
        lv.removeAllViews();
        rows.addRiserHeight(lv);
        AppSettings s = AppSettings.instance;
        if (s.isUpperCheckOn() && (s.getUpperCheckValue() > s.getUpperLimit())) {
            rows.addUpperLimitRow(lv);
        }

        if (s.isAlternateLayout()) {
            rows.addAlternateLayoutRow(lv);
        } else {
            rows.addStandardLayoutRow(lv);
        }

        if (s.isLowerCheckOn() && (s.getLowerCheckValue() < s.getLowerLimit())) {
            rows.addLowerLimitRow(lv);
        }

        rows.addRunRow(lv);
        rows.addNumberRisers(lv);
        rows.addNumberTreads(lv);
        rows.addStringerRow(lv);
        rows.addInfoRow(lv);
        lv.startAnimation(this.animator.loadAnimation(R.anim.obj_slide_in_down));
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final void resetAndToggle(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        this.clearInputs();
        // Empties the inputs, then stores the visibility returned by the animator's slide-out.
        this.visible = this.animator.slideOutIf(lv, this.visible);
    }

    /**
     * When hidden, the rows are built at once and the parameter becomes the new state. When
     * already visible, the panel slides out and is rebuilt after 600 ms, with the flag left true
     * and the parameter unused.
     */
    public final void showWithAnimation(LinearLayout lv, boolean visible) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        lv.setVisibility(View.VISIBLE);
        if (!this.visible) {
            this.addDrawingViews(lv);
            this.visible = visible;
        } else {
            // The Handler binds to the calling thread's looper, so callers must be on a looper
            // thread such as the UI thread.
            lv.startAnimation(this.animator.loadAnimation(R.anim.obj_slide_out_up));
            // rebuild the rows once the slide-out animation has run
            (new Handler()).postDelayed((new Runnable() {
                @Override
                public final void run() {
                    StringerDrawingPresenter.this.addDrawingViews(lv);
                }
            }), 600L);
        }

    }

    public final void setCalculator(TodayBitmapBuilder cl) {
        this.calculator = cl;
    }

    /**
     * Refreshes the shared bitmaps through loadSettings, then clears the panel and adds the height
     * label and four titled images (side, top, stringer and info) with spacers between them.
     */
    public void drawSketches(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        this.loadSettings();
        lv.removeAllViews();
        this.getUnitFormatter().addLabel(lv, this.getView().getHeightLabel());
        this.getUnitFormatter().addSpacer(lv, 5F, 10F);
        ResultTable.addTitle(this.getUnitFormatter(), lv, R.string.side_view, 4F, 0F, 8, null);
        this.getUnitFormatter().addImage(lv, StairImages.instance.getSideViewBitmap());
        this.getUnitFormatter().addSpacer(lv, 20F, 10F);
        ResultTable.addTitle(this.getUnitFormatter(), lv, R.string.top_view, 8F, 0F, 8, null);
        this.getUnitFormatter().addImage(lv, StairImages.instance.getTopViewBitmap());
        this.getUnitFormatter().addSpacer(lv, 14F, 10F);
        ResultTable.addTitle(this.getUnitFormatter(), lv, R.string.stringer_view, 10F, 0F, 8, null);
        this.getUnitFormatter().addImage(lv, StairImages.instance.getStringerViewBitmap());
        this.getUnitFormatter().addSpacer(lv, 10F, 10F);
        ResultTable.addTitle(this.getUnitFormatter(), lv, R.string.info_view, 10F, 0F, 8, null);
        this.getUnitFormatter().addImage(lv, StairImages.instance.getInfoViewBitmap());
    }

    @Override
    public boolean isValid() {
        // Valid only when the total rise text is non-null and non-empty; the content is not
        // parsed.
        CharSequence text = this.getView().getTotalRiseInput().getText();
        return !(text == null || text.length() == 0);
    }

    @Override
    public void reset() {
        // Runs only when total rise is empty, and does nothing otherwise.
        if (!this.isValid()) {
            this.clearInputs();
            (new BowstringStairForm(this.getView(), this.getStairInputs())).showBowstringStage();

            // Recalculation and drawing share one try, so a failure in either shows a toast
            // instead of propagating.
            try {
                (new ZigzagCalculator(this.getView())).recalculate(this.getStairInputs());
                this.drawIfValid(this.getView().getMiddleLayout());
            } catch (Exception e) {
                Toast.makeText(this.getView().getContext(), "Error on displaying drawings - " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // The second clear leaves the fields empty after both success and failure.
            this.clearInputs();
        }
    }

    /**
     * Recalculates from the stair inputs, marks the panel visible through showWithAnimation, then
     * draws. Exceptions propagate to the caller.
     */
    @Override
    public void update() {
        (new ZigzagCalculator(this.getView())).recalculate(this.getStairInputs());
        this.showWithAnimation(this.getView().getStairsLayout(), true);
        this.drawIfValid(this.getView().getMiddleLayout());
    }

    @Override
    public void showDemo() {
        this.clearInputs();
        // Stored dimensions return to their defaults before the form is shown and the demo
        // calculation runs.
        DimensionsResetter.instance.resetDimensions();
        (new BowstringStairForm(this.getView(), this.getStairInputs())).showBowstringStage();

        try {
            // Any exception thrown from update is turned into a short toast.
            this.update();
        } catch (Exception e) {
            Toast.makeText(this.getView().getContext(), "Demo calculation doesn't work with your device - " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
