/*
 * Drives one stair screen: it builds the input form, runs StairCalculator, then shows a summary
 * panel and three rendered images. buildInputs lays out either plain numeric rows or, for the "fr"
 * language code, fraction rows that each pair a field with a fraction spinner from StairInputs.
 * update recalculates, fills the summary panel and draws if MeasurementGuard allows it. reset does
 * the same work only when total rise is empty, with resetInputs before and after. showDemo
 * restores default dimensions and then runs update. The shown flag is shared by showInputs and
 * hideInputs to decide between building the summary straight away and animating out before
 * rebuilding.
 */
package app.core.presenter.stairs;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import app.config.ChartDefaults;
import app.config.AppSettings;
import app.config.DimensionsResetter;
import app.config.StairImages;
import app.core.presenter.base.BaseStairPresenter;
import app.drawing.stairs2.ForecastBitmapBuilder;
import app.drawing.stairs2.FrontElevationRenderer;
import app.drawing.stairs2.TitleBitmapBuilder;
import app.stairs.calc.layout.StairCalculator;
import app.stairs.drawing2.BowstringStairForm;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.ui.FieldRowBuilder;
import app.ui.ResultTable;
import app.ui.contract.InputView;
import app.ui.util.AnimationHelper;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

public final class DrawPresenter extends BaseStairPresenter {
    /**
     * Whether the summary panel counts as displayed; showInputs and hideInputs read and update it.
     */
    private boolean shown;
    private AnimationHelper animator;

    public DrawPresenter(InputView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "mView");
        animator = new AnimationHelper(view.getContext());
    }

    /**
     * Resets the input watcher first, then empties the seven text fields and returns the six
     * fraction spinners to their first entry.
     */
    private final void resetInputs() {
        getInputWatcher().reset(getStairInputs());
        getView().getTotalRiseInput().setText((CharSequence) null);
        getView().getLandingInput().setText((CharSequence) null);
        getView().getDepthField().setText((CharSequence) null);
        getView().getSpacerInput().setText((CharSequence) null);
        getView().getTreadInput().setText((CharSequence) null);
        getView().getSlopeInput().setText((CharSequence) null);
        getView().getPitchInput().setText((CharSequence) null);
        getStairInputs().getLandingSpinner().setSelection(0);
        getStairInputs().getStepSpinner().setSelection(0);
        getStairInputs().getTailSpinner().setSelection(0);
        getStairInputs().getTreadSpinner().setSelection(0);
        getStairInputs().getTiltSpinner().setSelection(0);
        getStairInputs().getWidthSpinner().setSelection(0);
    }

    /**
     * Renders the three bitmaps into the StairImages singleton; drawResults reads them back, so
     * this must run before those reads.
     */
    private final void initCalculators() {
        StairImages stairImages = StairImages.instance;
        stairImages.setBaseImage(new TitleBitmapBuilder().createTitleBitmap(getView().getContext()));
        stairImages.setGapImage(new ForecastBitmapBuilder().createDailyBitmap(getView().getContext()));
        stairImages.setStairImage(new FrontElevationRenderer().renderFront(getView().getContext()));
    }

    // Draws only when the measurements pass the guard, otherwise shows its alert
    private final void drawIfValid(LinearLayout lv) {
        // The guard receives the chart default angle, the stored step count and the angle value
        // kept in AppSettings.
        float angle = ChartDefaults.instance.getAngle();
        AppSettings appSettings = AppSettings.settings;
        int stepCount = appSettings.getStepCount();
        float width = appSettings.getAngle();
        MeasurementGuard measurementGuard = new MeasurementGuard();
        if (measurementGuard.canProceed(angle, stepCount, width)) {
            drawResults(lv);
        } else {
            measurementGuard.showMeasureAlert(getView().getAppContext());
        }
    }

    /**
     * Clears the layout and adds one plain row per measurement. Rotation angle uses a degree row,
     * and the rise-or-steps row pairs the spinner with the spacer field.
     */
    private final void buildStandardInputs(LinearLayout lv, Spinner spinRiseOrSteps) {
        lv.removeAllViews();
        FieldRowBuilder.addNumberRow$default(getRowBuilder(), lv, R.string.total_rise, getView().getTotalRiseInput(), null, 8, null);
        getRowBuilder().addDegreeRow(lv, R.string.rotation_angle, getView().getLandingInput());
        FieldRowBuilder.addNumberRow$default(getRowBuilder(), lv, R.string.spiral_inside_radius, getView().getDepthField(), null, 8, null);
        getRowBuilder().addSpinnerRow(lv, spinRiseOrSteps, getView().getSpacerInput(), getSettingsHelper().getUnitLabel());
        FieldRowBuilder.addNumberRow$default(getRowBuilder(), lv, R.string.tread_length, getView().getTreadInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(getRowBuilder(), lv, R.string.tread_thickness, getView().getSlopeInput(), null, 8, null);
        FieldRowBuilder.addNumberRow$default(getRowBuilder(), lv, R.string.nosing, getView().getPitchInput(), null, 8, null);
    }

    /**
     * Same seven measurements as the plain form, but most rows carry a fraction spinner. Each of
     * those six spinners is then bound so its changes are handled like the other tread inputs.
     */
    private final void buildFrenchInputs(LinearLayout lv, Spinner spinRiseOrSteps) {
        lv.removeAllViews();
        FieldRowBuilder.addFractionRow$default(getRowBuilder(), lv, R.string.total_rise, getView().getTotalRiseInput(), getStairInputs().getLandingSpinner(), null, 16, null);
        FieldRowBuilder.addNumberRowWithUnit$default(getRowBuilder(), lv, R.string.rotation_angle, getView().getLandingInput(), null, 8, null);
        FieldRowBuilder.addFractionRow$default(getRowBuilder(), lv, R.string.spiral_inside_radius, getView().getDepthField(), getStairInputs().getTailSpinner(), null, 16, null);
        getRowBuilder().addSpinnerFractionRow(lv, spinRiseOrSteps, getView().getSpacerInput(), getStairInputs().getStepSpinner(), getStairInputs().getTitleLabel());
        FieldRowBuilder.addFractionRow$default(getRowBuilder(), lv, R.string.tread_length, getView().getTreadInput(), getStairInputs().getTiltSpinner(), null, 16, null);
        FieldRowBuilder.addFractionRow$default(getRowBuilder(), lv, R.string.tread_thickness, getView().getSlopeInput(), getStairInputs().getTreadSpinner(), null, 16, null);
        FieldRowBuilder.addFractionRow$default(getRowBuilder(), lv, R.string.nosing, getView().getPitchInput(), getStairInputs().getWidthSpinner(), null, 16, null);
        bindTreadSpinner(getStairInputs().getLandingSpinner());
        bindTreadSpinner(getStairInputs().getTailSpinner());
        bindTreadSpinner(getStairInputs().getStepSpinner());
        bindTreadSpinner(getStairInputs().getTiltSpinner());
        bindTreadSpinner(getStairInputs().getTreadSpinner());
        bindTreadSpinner(getStairInputs().getWidthSpinner());
    }

    public final void buildInputs(LinearLayout lv, Spinner spinRiseOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinRiseOrSteps, "spinRiseOrSteps");
        if (Intrinsics.areEqual(getLanguageCode(), "fr")) {
            buildFrenchInputs(lv, spinRiseOrSteps);
        } else {
            buildStandardInputs(lv, spinRiseOrSteps);
        }
    }

    /**
     * Replaces the panel content with the seven computed summary rows, then plays the slide-in
     * animation.
     */
    public final void addInputViews(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        StairSummaryRows summaryRows = new StairSummaryRows(getView().getContext());
        lv.removeAllViews();
        summaryRows.addRiserHeight(lv);
        summaryRows.addRiserSpacing(lv);
        summaryRows.addTreadDepthOuter(lv);
        summaryRows.addNumberRisers(lv);
        summaryRows.addNumberTreads(lv);
        summaryRows.addSpiralInsideLength(lv);
        summaryRows.addSpiralOutsideLength(lv);
        lv.startAnimation(this.animator.loadAnimation(R.anim.obj_slide_in_down));
    }

    @Override
    public boolean isValid() {
        // Only total rise is checked, so an empty total rise makes reset rebuild the form and draw
        // from defaults.
        CharSequence s = getView().getTotalRiseInput().getText();
        return !(s == null || s.length() == 0);
    }

    public final boolean isShown() {
        return shown;
    }

    public final void hideInputs(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        resetInputs();
        // Clears the inputs, then stores whatever slideOutIf returns as the new shown state.
        this.shown = this.animator.slideOutIf(lv, this.shown);
    }

    public final void showInputs(final LinearLayout lv, boolean display) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        lv.setVisibility(View.VISIBLE);
        // On first show the summary is built at once and shown takes the given flag. When it is
        // already shown, the panel slides out and is rebuilt 600 ms later, and shown stays true.
        if (!this.shown) {
            addInputViews(lv);
            this.shown = display;
            return;
        }
        lv.startAnimation(this.animator.loadAnimation(R.anim.obj_slide_out_up));
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                DrawPresenter.this.addInputViews(lv);
            }
        }, 600);
    }

    /**
     * Initializes the images, then adds three sections (top, tread and info view), each a divider,
     * a side label and one image, under a header taken from the height label.
     */
    public void drawResults(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        initCalculators();
        lv.removeAllViews();
        getUnitFormatter().addHeader(lv, getView().getHeightLabel());
        getUnitFormatter().addDivider(lv, 5.0f, 10.0f);
        ResultTable.addSideLabel$default(getUnitFormatter(), lv, R.string.top_view, 0.0f, 0.0f, 12, null);
        ResultTable unitFormatter = getUnitFormatter();
        StairImages stairImages = StairImages.instance;
        unitFormatter.addImage(lv, stairImages.getBaseImage());
        getUnitFormatter().addDivider(lv, 20.0f, 10.0f);
        ResultTable.addSideLabel$default(getUnitFormatter(), lv, R.string.tread_view, 2.0f, 0.0f, 8, null);
        getUnitFormatter().addImage(lv, stairImages.getGapImage());
        getUnitFormatter().addDivider(lv, 20.0f, 10.0f);
        ResultTable.addSideLabel$default(getUnitFormatter(), lv, R.string.info_view, 10.0f, 0.0f, 8, null);
        getUnitFormatter().addImage(lv, stairImages.getStairImage());
    }

    @Override
    public void reset() {
        // Acts only when total rise is empty. Any exception from the calculation or the drawing
        // becomes a toast, and resetInputs runs again afterwards so the fields end empty either
        // way.
        if (!isValid()) {
            resetInputs();
            new BowstringStairForm(getView(), getStairInputs()).showBowstringSetup();
            try {
                new StairCalculator(getView()).recalculate();
                drawIfValid(getView().getMiddleLayout());
            } catch (Exception ex) {
                Toast.makeText(getView().getContext(), "Error on displaying drawings - " + ex.getMessage(), 0).show();
            }
            resetInputs();
        }
    }

    @Override
    public void update() {
        // Recalculates first, so the summary rows and the drawings both read fresh values.
        new StairCalculator(getView()).recalculate();
        showInputs(getView().getStairsLayout(), true);
        drawIfValid(getView().getMiddleLayout());
    }

    @Override
    public void showDemo() {
        resetInputs();
        // Restores default dimensions before the form is filled, then reports any exception from
        // update as a toast instead of letting it propagate.
        DimensionsResetter.instance.resetDimensions();
        new BowstringStairForm(getView(), getStairInputs()).showBowstringSetup();
        try {
            update();
        } catch (Exception ex) {
            Toast.makeText(getView().getContext(), "Demo calculation doesn't work with your device - " + ex.getMessage(), 0).show();
        }
    }
}
