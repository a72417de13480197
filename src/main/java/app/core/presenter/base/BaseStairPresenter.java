/*
 * Base presenter for a stair input screen. It owns one StairInputs model and builds every helper
 * around that same instance, so the row builder, spinner binders and visibility helpers all read
 * and write the same fields. Public methods mostly forward to those helpers, and a block of alias
 * getters returns the same objects under other names. fillStringerRows and fillFloorRows rebuild
 * input rows according to the input format. runCalculation hands the inputs and this presenter to
 * CalculationRunner, which calls back isValid and update, and the options menu sends its demo item
 * to the subclass's showDemo.
 */
package app.core.presenter.base;

import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;

import app.config.AppSettings;
import app.stairs.drawing3.FractionSpinnerBinder;
import app.stairs.inputs.LabelViews;
import app.stairs.inputs.StairInputIdBinder;
import app.stairs.inputs.StairInputs;
import app.stairs.ui.layout.BowstringVisibility;
import app.stairs.ui.layout.FloorsVisibility;
import app.stairs.ui.layout.TreadVisibility;
import app.stairs.ui.layout.UTurnVisibility;
import app.storage.prefs.UnitStore;
import app.ui.FieldRowBuilder;
import app.ui.ResultTable;
import app.ui.contract.InputController;
import app.ui.contract.InputView;

import com.brivetor.prostairscalculator.R;

import org.jetbrains.annotations.NotNull;

public abstract class BaseStairPresenter implements InputController {
    private final InputView view;
    /**
     * Unit string read from UnitStore once, in the constructor; a later change to the stored unit
     * is not seen by this instance.
     */
    private final String languageCode;
    /**
     * Built once and handed to every helper that takes inputs, so they all work on the same
     * fields.
     */
    private final StairInputs stairInputs;
    private FieldRowBuilder rowBuilder;
    private ResultTable unitFormatter;
    /**
     * Every spinner bound through bindTreadSpinner or one of its aliases ends up in this one
     * binder.
     */
    private final FractionSpinnerBinder treadSpinnerBinder;
    private LabelViews settingsHelper;
    private FloorsVisibility inputWatcher;
    private BowstringVisibility stringerSpinnerBinder;
    private UTurnVisibility landingSpinnerBinder;
    private TreadVisibility treadIndexSpinnerBinder;
    /**
     * Receives settingsHelper, so spinner setup uses the same LabelViews instance the getters
     * expose.
     */
    private final SpinnerController spinnerManager;

    public BaseStairPresenter(@NotNull InputView mView) {
        this.view = mView;
        this.rowBuilder = new FieldRowBuilder(mView.getContext());
        this.unitFormatter = new ResultTable(mView.getContext());
        this.languageCode = new UnitStore(mView.getAppContext()).getUnit();
        this.stairInputs = new StairInputs(mView.getContext());
        // stairInputs is assigned before any helper that receives it; moving its creation below
        // them would pass null to those helpers.
        this.treadSpinnerBinder = new FractionSpinnerBinder(mView, this.stairInputs);
        this.settingsHelper = new LabelViews(mView.getContext());
        this.inputWatcher = new FloorsVisibility(mView);
        this.stringerSpinnerBinder = new BowstringVisibility(mView, this.stairInputs);
        this.landingSpinnerBinder = new UTurnVisibility(mView, this.stairInputs);
        this.treadIndexSpinnerBinder = new TreadVisibility(mView, this.stairInputs);
        this.spinnerManager = new SpinnerController(mView, this.settingsHelper);
        // Ids are assigned once, after all helpers exist, using one fresh binder for the view and
        // another for the inputs.
        new StairInputIdBinder().assignViewIds(mView);
        new StairInputIdBinder().assignInputIds(this.stairInputs);
    }

    /**
     * Tries the store app's market URI first; if starting that activity throws, the same listing
     * is opened as a web page. An exception from the fallback is not caught here.
     */
    private void openAppStore() {
        try {
            view.getAppContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.brivetor.prostairscalculator")));
        } catch (Exception e) {
            view.getAppContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.brivetor.prostairscalculator")));
        }
    }

    private void fillFrenchTopRows(@NotNull LinearLayout layout) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        layout.removeAllViews();
        // Each fraction row pairs a number field with a spinner, and both spinners are then passed
        // to the shared fraction binder.
        rowBuilder.addFractionRow(layout, R.string.stringer_with_top, this.stairInputs.getRiseInput(), this.stairInputs.getRiseSpinner());
        rowBuilder.addFractionRow(layout, R.string.stringer_with_bottom, this.stairInputs.getStepsInput(), this.stairInputs.getAngleSpinner());
        bindTreadSpinner(this.stairInputs.getRiseSpinner());
        bindTreadSpinner(this.stairInputs.getAngleSpinner());
    }

    private void fillTopRows(@NotNull LinearLayout layout) {
        layout.removeAllViews();
        // Plain number rows with no spinners, so nothing is bound.
        rowBuilder.addNumberRow(layout, R.string.stringer_with_top, this.stairInputs.getRiseInput());
        rowBuilder.addNumberRow(layout, R.string.stringer_with_bottom, this.stairInputs.getStepsInput());
    }

    private void fillFrenchFloorRows(@NotNull LinearLayout layout) {
        layout.removeAllViews();
        // The view's nosing and stringer fields carry the upper and lower floor thickness;
        // StringerCalculator reads them back as exactly those two values.
        rowBuilder.addFractionRow(layout, R.string.upper_floor_thickness, view.getNosingInput(), this.stairInputs.getUpperFloorSpinner());
        rowBuilder.addFractionRow(layout, R.string.lower_floor_thickness, view.getStringerInput(), this.stairInputs.getCornerSpinner());
        bindTreadSpinner(this.stairInputs.getUpperFloorSpinner());
        bindTreadSpinner(this.stairInputs.getCornerSpinner());
    }

    private void fillLowerFloorRows(@NotNull LinearLayout layout) {
        layout.removeAllViews();
        rowBuilder.addNumberRow(layout, R.string.upper_floor_thickness, view.getNosingInput());
        rowBuilder.addNumberRow(layout, R.string.lower_floor_thickness, view.getStringerInput());
    }

    public final void bindTreadSpinner(@NotNull Spinner spinner) {
        treadSpinnerBinder.bindSpinner(spinner);
    }

    /**
     * These wrappers forward directly to spinnerManager, and each method name differs from the
     * setup method it calls, so check the target before renaming. The int argument is passed
     * through unchanged.
     */
    public final void initSpinnerManager(@NotNull Spinner spinner) {
        spinnerManager.setupLandingSpinner(spinner, this.stairInputs);
    }

    public final void setSpinnerIndex(@NotNull Spinner spinner, int i) {
        spinnerManager.setupWindersSpinner(spinner, i);
    }

    public final void refreshSpinnerValues(@NotNull Spinner spinner) {
        spinnerManager.setupHeightSpinner(spinner, this.stairInputs);
    }

    public final void setSpinnerSelection(@NotNull Spinner spinner, int i) {
        spinnerManager.setupModeSpinner(spinner, i);
    }

    public final void bindSpinnerWithListener(@NotNull Spinner spinner, int i) {
        // Passes this presenter as the controller so the spinner helper can call back into it.
        spinnerManager.setupTreadLevelSpinner(spinner, i, this.stairInputs, this);
    }

    public final void setSpinnerIndexWithInputs(@NotNull Spinner spinner, int i) {
        spinnerManager.setupItemsSpinner(spinner, i, this.stairInputs);
    }

    public final void setSpinnerIndexOnly(@NotNull Spinner spinner, int i) {
        spinnerManager.setupOptionSpinner(spinner, i);
    }

    // the "fr" input format uses rows with spinners
    public final void fillStringerRows(@NotNull LinearLayout lv) {
        // The format is read on every call, so a format change takes effect on the next rebuild;
        // comparing from the literal also returns false for a null format.
        if ("fr".equals(AppSettings.INSTANCE.getInputFormat())) {
            fillFrenchTopRows(lv);
        } else {
            fillTopRows(lv);
        }
    }

    public final void addStepSpinners(@NotNull LinearLayout lv) {
        stringerSpinnerBinder.updateBowstring(lv);
    }

    public final void addLandingSpinners(@NotNull LinearLayout lv, int i) {
        landingSpinnerBinder.updateVisibility(lv, i);
    }

    public final void addTreadIndexSpinners(@NotNull LinearLayout lv, @NotNull Integer[] indexTreadIn, @NotNull Integer[] indexTreadOn) {
        treadIndexSpinnerBinder.updateTreads(lv, indexTreadIn, indexTreadOn);
    }

    public final void addInputWatchers(@NotNull LinearLayout lv) {
        inputWatcher.updateFloors(lv, this.stairInputs);
    }

    public final void requestRedraw() {
        // Only clears the view's input fields; no calculation or drawing starts here.
        view.clearInputs();
    }

    public final void fillFloorRows(@NotNull LinearLayout lv) {
        // Same format check as fillStringerRows; the fr branch also binds the two floor spinners.
        if ("fr".equals(AppSettings.INSTANCE.getInputFormat())) {
            fillFrenchFloorRows(lv);
        } else {
            fillLowerFloorRows(lv);
        }
    }

    /**
     * Subclasses supply the demo; it is reached from the options menu's demo item.
     */
    public abstract void showDemo();

    public final BowstringVisibility getStringerBinder() {
        return stringerSpinnerBinder;
    }

    public final void runCalculation() {
        // A new runner is made per call; passing this as the InputController lets it check isValid
        // first and call update only after validation passes.
        new CalculationRunner(view).runWithToast(stairInputs, this);
    }

    public final FloorsVisibility getInputWatcher() {
        return inputWatcher;
    }

    public final String getLanguageCode() {
        return languageCode;
    }

    public final FieldRowBuilder getRowBuilder() {
        return rowBuilder;
    }

    public final StairInputs getStairInputs() {
        return stairInputs;
    }

    public final InputView getView() {
        return view;
    }

    public final ResultTable getUnitFormatter() {
        return unitFormatter;
    }

    public final LabelViews getSettingsHelper() {
        return settingsHelper;
    }

    // Names the presenters use for the members above.
    public final InputView getInputView() {
        return view;
    }

    public final StairInputs getInputs() {
        return stairInputs;
    }

    public final FieldRowBuilder getFieldRowBuilder() {
        return rowBuilder;
    }

    public final ResultTable getResultTable() {
        return unitFormatter;
    }

    public final LabelViews getInputHints() {
        return settingsHelper;
    }

    /**
     * Three more names for bindTreadSpinner; all end in the same shared fraction binder.
     */
    public final void setupFractionSpinner(@NotNull Spinner spinner) {
        bindTreadSpinner(spinner);
    }

    public final void watchUnitSpinner(@NotNull Spinner spinner) {
        bindTreadSpinner(spinner);
    }

    public final void setupSpinner(@NotNull Spinner spinner) {
        bindTreadSpinner(spinner);
    }

    /**
     * Both getters return inputWatcher, the same object getInputWatcher returns.
     */
    public final FloorsVisibility getInputHandler() {
        return inputWatcher;
    }

    public final FloorsVisibility getSpinnerResetter() {
        return inputWatcher;
    }

    public final BowstringVisibility getResultHandler() {
        return stringerSpinnerBinder;
    }

    /**
     * Same LabelViews as getSettingsHelper and getInputHints.
     */
    public final LabelViews getStepsSource() {
        return settingsHelper;
    }

    public final String getUnits() {
        return languageCode;
    }


    public final void showOptionsMenu(@NotNull ImageButton btnOption) {
        // Wrapping the context with the popupMenu style themes the popup without changing the
        // view's own context.
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(view.getContext(), R.style.popupMenu);
        PopupMenu popupMenu = new PopupMenu(contextWrapper, btnOption);
        popupMenu.getMenuInflater().inflate(R.menu.list_of_options, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(@NotNull MenuItem menuItem) {
                // Help resets the form, rate opens the store listing and units refreshes the view;
                // any other id falls through to default.
                switch (menuItem.getItemId()) {
                    case R.id.action_demo:
                        BaseStairPresenter.this.showDemo();
                        break;
                    case R.id.action_help:
                        BaseStairPresenter.this.getView().resetForm();
                        break;
                    case R.id.action_rate:
                        BaseStairPresenter.this.openAppStore();
                        break;
                    case R.id.action_units:
                        BaseStairPresenter.this.getView().refresh();
                        break;
                    default:
                        break;
                }
                // Returns true for every item, including unmatched ids, so each click is reported
                // as handled.
                return true;
            }
        });
        popupMenu.show();
    }
}
