/*
 * Drives the basic stair screen: it builds the input rows for metric or imperial units, runs the
 * bowstring calculation through BriveTorPresenter, then fills a summary layout and a drawing
 * layout from the results. Inputs live in the view's text fields plus the spinners held by
 * getInputs(); results and rendered images pass through shared singletons (AppSettings,
 * ChartDefaults, StairImages) rather than return values. update() is the main path: calculate,
 * show the summary, then draw or show an error. reset() and showDemo() wrap that path with input
 * clearing, and the `shown` flag tracks the summary panel between calls.
 */
package app.panels.basic;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import app.calc.presenter.stairs.BriveTorPresenter;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.config.StairImages;
import app.core.presenter.base.BaseStairPresenter;
import app.drawing.stairs2.FrontElevationRenderer;
import app.drawing.stairs2.TodayBitmapBuilder;
import app.share.image.typed.TypedImageBuilderB;
import app.stairs.drawing2.BowstringStairForm;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.ui.FieldRowBuilder;
import app.ui.ResultTable;
import app.ui.contract.InputView;
import app.ui.util.AnimationHelper;

import com.brivetor.prostairscalculator.R;

/** Presenter for the basic stair drawing screen. */
public final class StairDrawingPresenter extends BaseStairPresenter
{
    /**
     * True while the summary panel is considered visible; set from the animation toggle result and
     * from showStairs on a first draw.
     */
    private boolean shown;
    private AnimationHelper animations;

    /**
     * Creates presenter and initializes animations.
     *
     * @param mView view interface
     */
    public StairDrawingPresenter(InputView mView)
    {
        super(mView);
        // Animations are loaded through the view's context, so the view must already have one when
        // the presenter is built.
        animations = new AnimationHelper(mView.getContext());

    }

    /** Clears inputs and spinner selections. */
    private void resetInputs()
    {
        // Clears the handler-held inputs and the results before the visible fields, so stale
        // values are gone before the field text is nulled.
        getInputHandler().reset(getInputs());
        getResultHandler().reset();

        getView().getTotalRise().setText(null);
        getView().getSteps().setText(null);
        getView().getTreadOrRun().setText(null);
        getView().getTreadLength().setText(null);
        getView().getTreadThickness().setText(null);
        getView().getRiseThickness().setText(null);
        getView().getNosing().setText(null);

        // Index 0 returns every unit spinner to its first entry; the imperial rows use these same
        // spinners.
        getInputs().getTotalRiseSpinner().setSelection(0);
        getInputs().getStepsSpinner().setSelection(0);
        getInputs().getTreadOrRunSpinner().setSelection(0);
        getInputs().getTreadLengthSpinner().setSelection(0);
        getInputs().getTreadThicknessSpinner().setSelection(0);
        getInputs().getRiseThicknessSpinner().setSelection(0);
        getInputs().getNosingUnit().setSelection(0);

        // Runs after the fields are cleared, as the last step of every reset.
        new SettingsResetter().prepare();
    }

    /**
     * Renders four bitmaps from the view context and stores each in the StairImages singleton;
     * addDrawingViews calls this before reading the singleton's views.
     */
    private void configureCalculations()
    {
        // Drawing images.
        StairImages.instance.setStringerImage(
                new TypedImageBuilderB().
                        renderTypeB(getView().getContext()));

        StairImages.instance.setBaseImage(
                new TodayBitmapBuilder().createBaseBitmap(getView().getContext()));

        StairImages.instance.setNosingImage(
                new TypedImageBuilderB().
                        renderTypeA(getView().getContext()));

        StairImages.instance.setStairImage(
                new FrontElevationRenderer().
                        renderSide(getView().getContext()));
    }

    /**
     * Reads the angle, depth and maximum length limit from the global settings and lets
     * MeasurementGuard decide whether the drawings are built or its error is shown on the activity
     * instead.
     */
    private void drawOrShowError(LinearLayout layout)
    {
        float angle = ChartDefaults.instance.getAngle();
        int depth = AppSettings.instance.getDepth();
        float maxLengthLimit = AppSettings.instance.getMaxLengthLimit();

        MeasurementGuard guard = new MeasurementGuard();

        if (guard.check(angle, depth, maxLengthLimit))
            addDrawingViews(layout);
        else
            guard.showError(getView().getActivity());
    }

    /** Prepares metric inputs for basic stair drawings. */
    private void buildMetricInputs(
            LinearLayout layout,
            Spinner spinSteps,
            Spinner spinTreadOrRun)
    {
        // Cleared first so rebuilding the rows on a unit change does not stack a second set.
        layout.removeAllViews();

        // Kotlin default-argument calls: the last row option keeps its default.
        FieldRowBuilder.addInputRow$default(getFieldRowBuilder(), layout,
              R.string.total_rise,
              getView().getTotalRise(), null, 8, null);

        // The metric steps row gets its choices from the steps source and has no unit spinner.
        getFieldRowBuilder().addStepsRow(layout,
              spinSteps,
              getView().getSteps(),
              getStepsSource().getItems());

        FieldRowBuilder.addTreadOrRunRow$default(getFieldRowBuilder(), layout,
              spinTreadOrRun,
              getView().getTreadOrRun(),
              null, 8, null);

        FieldRowBuilder.addInputRow$default(getFieldRowBuilder(), layout,
                R.string.tread_length,
                getView().getTreadLength(), null, 8, null);

        FieldRowBuilder.addInputRow$default(getFieldRowBuilder(), layout,
                R.string.tread_thickness,
                getView().getTreadThickness(), null, 8, null);

        FieldRowBuilder.addInputRow$default(getFieldRowBuilder(), layout,
                R.string.rise_thickness,
                getView().getRiseThickness(), null, 8, null);

        FieldRowBuilder.addInputRow$default(getFieldRowBuilder(), layout,
                R.string.nosing,
                getView().getNosing(), null, 8, null);
    }

    /** Prepares imperial inputs for basic stair drawings. */
    private void buildImperialInputs(
            LinearLayout layout,
            Spinner spinSteps,
            Spinner spinTreadOrRun)
    {
        // Same clearing as the metric builder, so switching units replaces the rows.
        layout.removeAllViews();

        // Each imperial row also takes a unit spinner, which pushes the optional last parameter to
        // the fifth position; the mask 16 (bit 4) therefore marks it as defaulted, where the
        // metric rows use 8.
        FieldRowBuilder.addImperialInputRow$default(getFieldRowBuilder(), layout, R.string.total_rise, getView().getTotalRise(), getInputs().getTotalRiseSpinner(), null, 16, null);

        getFieldRowBuilder().addImperialStepsRow(layout, spinSteps, getView().getSteps(), getInputs().getStepsSpinner(), getInputs().getStepsOptions());

        FieldRowBuilder.addImperialTreadOrRunRow$default(getFieldRowBuilder(), layout, spinTreadOrRun, getView().getTreadOrRun(), getInputs().getTreadOrRunSpinner(), null, 16, null);

        FieldRowBuilder.addImperialInputRow$default(getFieldRowBuilder(), layout, R.string.tread_length, getView().getTreadLength(), getInputs().getTreadLengthSpinner(), null, 16, null);

        FieldRowBuilder.addImperialInputRow$default(getFieldRowBuilder(), layout, R.string.tread_thickness, getView().getTreadThickness(), getInputs().getTreadThicknessSpinner(), null, 16, null);

        FieldRowBuilder.addImperialInputRow$default(getFieldRowBuilder(), layout, R.string.rise_thickness, getView().getRiseThickness(), getInputs().getRiseThicknessSpinner(), null, 16, null);

        FieldRowBuilder.addImperialInputRow$default(getFieldRowBuilder(), layout, R.string.nosing, getView().getNosing(), getInputs().getNosingUnit(), null, 16, null);

        // Spinners.
        setupSpinner(getInputs().getTotalRiseSpinner());
        // Spinners are set up only after every row holding them has been added to the layout.
        setupSpinner(getInputs().getStepsSpinner());
        setupSpinner(getInputs().getTreadOrRunSpinner());
        setupSpinner(getInputs().getTreadLengthSpinner());
        setupSpinner(getInputs().getTreadThicknessSpinner());
        setupSpinner(getInputs().getRiseThicknessSpinner());
        setupSpinner(getInputs().getNosingUnit());
    }

    /**
     * Builds the input rows for the current unit setting.
     *
     * @param lv layout to fill
     * @param spinSteps spinner for step count
     * @param spinTreadOrRun spinner for tread or run mode
     */
    public void buildInputs(
            LinearLayout lv,
            Spinner spinSteps,
            Spinner spinTreadOrRun)
    {
        // Only the exact string "fr" selects the imperial rows; any other value, including null,
        // gets the metric rows.
        if ("fr".equals(getUnits()))
            buildImperialInputs(lv, spinSteps, spinTreadOrRun);
        else
            buildMetricInputs(lv, spinSteps, spinTreadOrRun);
    }

    /**
     * Renders summary rows for current values.
     *
     * @param lv layout to fill
     */
    public void drawStairs(LinearLayout lv)
    {
        // Builds the summary from scratch on each call: clear, title, optional length warning,
        // detailed or basic rows, four fixed info sections, footer, then a slide-in animation.
        StairSummaryRows data = new StairSummaryRows(getView().getContext());

        lv.removeAllViews();

        data.addTitle(lv);

        // The warning appears only when enabled and the length is strictly greater than the limit;
        // a length equal to the limit shows none.
        if (AppSettings.instance.isLengthWarningEnabled() && AppSettings.instance.getLength() > AppSettings.instance.getLengthLimit())
            data.addLengthWarning(lv);

        if (AppSettings.instance.isDetailedSummary())
            data.addDetailedRows(lv);
        else
            data.addBasicRows(lv);

        data.addStepsInfo(lv);
        data.addRiseInfo(lv);
        data.addRunInfo(lv);
        data.addAngleInfo(lv);
        data.addFooter(lv);

        lv.startAnimation(animations.load(R.anim.obj_slide_in_down));
    }

    /** Returns whether summary panel is visible. */
    public boolean isShown()
    {
        return shown;
    }

    /** Toggles summary panel and clears inputs. */
    public void toggleStairs(LinearLayout lv)
    {
        resetInputs();

        // The toggle returns the new visibility, which replaces the flag; the inputs are cleared
        // first.
        shown = animations.toggle(lv, shown);
    }

    /** Shows the summary panel, animating out the previous one first. */
    public void showStairs(LinearLayout lv, boolean shown)
    {
        // Made visible before either branch, so the slide-out in the second branch plays on a
        // visible layout.
        lv.setVisibility(View.VISIBLE);

        // On a first show the summary is drawn at once and the caller's flag is stored; otherwise
        // the old summary slides up, and the redraw (with its own slide-in) is posted 600 ms later
        // on the calling thread's looper, leaving `shown` unchanged.
        if (!this.shown)
        {
            drawStairs(lv);
            this.shown = shown;
        }
        else
        {
            lv.startAnimation(animations.load(R.anim.obj_slide_out_up));

            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run()
                        {
                            drawStairs(lv);
                        }
                    }, 600);
        }
    }

    /** Builds drawing rows for calculated stair model. */
    public void addDrawingViews(LinearLayout lv)
    {
        // Images must be rendered into StairImages before the rows below read them.
        configureCalculations();

        lv.removeAllViews();

        // Four sections follow, side, top, bowstring and info, each a heading, its image from
        // StairImages and a spacer (none after the last); in the addTitle calls the mask 8 sets
        // the fourth argument's 0 aside so that parameter takes its default.
        getResultTable().addHeader(lv, R.string.side_view, 4, 10);
        getResultTable().addImage(lv, StairImages.instance.getSideView());
        getResultTable().addSpace(lv, 20, 10);

        ResultTable.addTitle$default(getResultTable(), lv, R.string.top_view, 8, 0, 8, null);
        getResultTable().addImage(lv, StairImages.instance.getTopView());
        getResultTable().addSpace(lv, 14, 10);

        ResultTable.addTitle$default(getResultTable(), lv, R.string.bowstring_view, 10, 0, 8, null);
        getResultTable().addImage(lv, StairImages.instance.getBowstringView());
        getResultTable().addSpace(lv, 20, 10);

        ResultTable.addTitle$default(getResultTable(), lv, R.string.info_view, 10, 0, 8, null);
        getResultTable().addImage(lv, StairImages.instance.getInfoView());
    }

    /** Returns true when the total rise has been entered. */
    @Override
    public boolean isValid()
    {
        // Only the total rise is checked; text of any length counts, so a single space is treated
        // as entered.
        CharSequence s = getView().getTotalRise().getText();
        return !(s == null || s.length() == 0);
    }

    /** When nothing is entered, draws the stairs for demo values and clears the inputs again. */
    @Override
    public void reset()
    {
        // Does nothing once a total rise has been entered.
        if (!isValid())
        {
            resetInputs();

                new BowstringStairForm(getView(), getInputs()).showBowstringStage();

            try
            {
                // A calculation or drawing failure is caught and shown as a short toast with the
                // exception message instead of propagating.
                new BriveTorPresenter(getView()).calculate(getInputs());
                drawOrShowError(getView().getDrawingLayout());
            }
            catch (Exception ex)
            {
                Toast.makeText(
                        getView().getContext(),
                        "Error on displaying drawings - " + ex.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }

            // Cleared again so values filled in by the bowstring stage or the calculation do not
            // stay in the fields.
            resetInputs();
        }
    }

    /** Calculates the stairs and shows the summary and the drawings. */
    @Override
    public void update()
    {
        // Exceptions from here are not caught; showDemo catches them, other callers must.
        new BriveTorPresenter(getView()).calculate(getInputs());

        showStairs(getView().getSummaryLayout(), true);

        drawOrShowError(getView().getDrawingLayout());
    }

    /** Fills inputs with demo values and performs the calculation. */
    @Override
    public void showDemo()
    {
        resetInputs();

        // Dimensions are reset after the inputs are cleared and before the bowstring stage and
        // update run on them.
        DimensionsResetter.instance.resetDimensions();

        new BowstringStairForm(getView(), getInputs()).showBowstringStage();

        try
        {
            update();
        }
        catch (Exception ex)
        {
            Toast.makeText(
                    getView().getContext(),
                    "Demo calculation doesn't work with your device - " +
                            ex.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
