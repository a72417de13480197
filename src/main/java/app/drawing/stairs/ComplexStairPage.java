/*
 * Builds the results screen for the multi-flight stair types. It fills row panels from
 * AppSettings.instance, draws dimensioned views chosen by the type in SelectedStairStore, and
 * renders the given layouts into bitmaps for a PDF preview or an emailed PDF. Settings and type
 * are read again on every call, so each panel shows the state current at that moment. The same
 * type test picks both the bitmap set and the page column count, so the preview and the emailed
 * file share one page layout. The four row panels, taken together, split the stair lengths so that
 * each level appears once.
 */
package app.drawing.stairs;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import app.config.AppSettings;
import app.config.Analytics;
import app.export.drawing.PdfExporter;
import app.export.EmailSender;
import app.stairs.drawing.PageBitmaps;
import app.stairs.drawing.StairLayoutBuilder;
import app.stairs.info.ThreeFlightReport;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.stairs.types.ZigzagChecker;
import app.stairs.view.StairView;
import app.ui.ResultTable;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

import java.util.ArrayList;
import java.util.List;

public final class ComplexStairPage extends StairPresenter {
    /**
     * Row builder shared by every draw*Details method. Each of those methods clears its panel
     * first, so calling it again replaces the rows instead of stacking them.
     */
    private final StairSummaryRows drawer;
    /**
     * Handed to StairLayoutBuilder in drawAllViews. The dimensioned views are drawn through it.
     */
    private ResultTable dimensionDrawer;
    private final PageBitmaps stairBitmaps;

    public ComplexStairPage(StairView mView) {
        super(mView);
        this.drawer = new StairSummaryRows(mView.getContext());
        this.dimensionDrawer = new ResultTable(mView.getContext());
        this.stairBitmaps = new PageBitmaps();
    }

    /**
     * Only ZIGZAG_U and ZIGZAG_U_TREAD_IN give one column. Every other type, STRINGER_Z for
     * example, gives two. Both export paths pass this value.
     */
    private final int getColumnCount() {
        Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
        return (currentType == StairType.ZIGZAG_U || currentType == StairType.ZIGZAG_U_TREAD_IN) ? 1 : 2;
    }

    /**
     * The type is read on every call, so a changed selection changes the output. Z and C variants
     * share a bitmap set. Any type not listed, including the ZIGZAG_U ones, falls through to
     * fourViewBitmapsF.
     */
    private final ArrayList<Bitmap> getStairBitmaps(List<? extends LinearLayout> list) {
        Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
        // Trace: ONE_STRINGER_WINDER_C hits the first group and gets fourViewBitmapsD. ZIGZAG_C
        // misses it and gets threeViewBitmapsB. ZIGZAG_WINDER_Z gets fourViewBitmapsE.
        return (currentType == StairType.STRINGER_Z || currentType == StairType.STRINGER_WINDER_Z || currentType == StairType.STRINGER_C || currentType == StairType.STRINGER_WINDER_C || currentType == StairType.ONE_STRINGER_Z || currentType == StairType.ONE_STRINGER_WINDER_Z || currentType == StairType.ONE_STRINGER_C || currentType == StairType.ONE_STRINGER_WINDER_C) ? this.stairBitmaps.fourViewBitmapsD(list) : (currentType == StairType.ZIGZAG_Z || currentType == StairType.ZIGZAG_C) ? this.stairBitmaps.threeViewBitmapsB(list) : (currentType == StairType.ZIGZAG_WINDER_Z || currentType == StairType.ZIGZAG_WINDER_C) ? this.stairBitmaps.fourViewBitmapsE(list) : this.stairBitmaps.fourViewBitmapsF(list);
    }

    public final void showPreview(List<? extends LinearLayout> lv, String name) {
        // The result of the PdfExporter call goes to the inherited showSaveResult. The name is
        // used exactly as given.
        showSaveResult(new PdfExporter(getView().getAppContext()).exportPdf(getStairBitmaps(lv), name, getColumnCount(), false));
    }

    public final void showStairInfo() {
        getView().getTitleView().setText(getNameOfStair());
        // The title is set first because the analytics call reads it back from the view. The
        // string sent is therefore the resolved stair name, not the resource id.
        Analytics.ReportSender.send(getView().getTitleView().getText().toString());
        // Report sections are added in a fixed order: overview, step details, then the upper,
        // middle and lower levels.
        ThreeFlightReport report = new ThreeFlightReport(getView().getAppContext());
        report.addOverview();
        report.addStepDetails();
        report.addUpperLevel();
        report.addMiddleLevel();
        report.addLowerLevel();
    }

    public final void drawStepDetails(LinearLayout lv) {
        lv.removeAllViews();
        this.drawer.addTotalRise(lv);
        AppSettings appSettings = AppSettings.instance;
        // Mode 0 shows the upper length and mode 1 the middle length. Any other value, 2 for
        // example, falls to the lower length.
        int levelMode = appSettings.getLevelMode();
        if (levelMode == 0) {
            this.drawer.addUpperStairLength(lv);
        } else if (levelMode != 1) {
            this.drawer.addLowerStairLength(lv);
        } else {
            this.drawer.addMiddleStairLength(lv);
        }
        // The step count shows here only when treads-only is off. drawLandingDetails shows it only
        // when treads-only is on, so exactly one of the two panels carries it.
        if (!appSettings.isTreadsOnly()) {
            this.drawer.addNumSteps(lv);
        }
        if (appSettings.getWinderCount() > 0) {
            this.drawer.addNumWinders(lv);
        }
        if (new ZigzagChecker().isZigzagType()) {
            this.drawer.addStringerWidth(lv);
        }
        this.drawer.addTreadLength(lv);
        // Each optional row below is added only for a strictly positive value. Zero or a negative
        // value adds no row.
        if (appSettings.getTreadDepthAlt() > 0.0f) {
            this.drawer.addTreadDepthAlt(lv);
        }
        if (appSettings.getTreadThicknessAlt() > 0.0f) {
            this.drawer.addTreadThicknessAlt(lv);
        }
        if (appSettings.getTreadThickness() > 0.0f) {
            this.drawer.addTreadThickness(lv);
        }
        if (appSettings.getRiseThickness() > 0.0f) {
            this.drawer.addRiseThickness(lv);
        }
        if (appSettings.getNosing() > 0.0f) {
            this.drawer.addNosing(lv);
        }
        if (appSettings.getUpperFloorThickness() > 0.0f) {
            this.drawer.addUpperFloorThickness(lv);
        }
        if (appSettings.getLowerFloorThickness() > 0.0f) {
            this.drawer.addLowerFloorThickness(lv);
        }
    }

    public final void drawStringerDetails(LinearLayout lv) {
        lv.removeAllViews();
        // Lower-level rows. The lower stair length is skipped for mode 2 because drawStepDetails
        // already shows it then.
        this.drawer.addTotalRiseLowerLevel(lv);
        this.drawer.addTotalRunLowerLevel(lv);
        AppSettings appSettings = AppSettings.instance;
        if (appSettings.getLevelMode() != 2) {
            this.drawer.addLowerStairLength(lv);
        }
        this.drawer.addNumberRisersSecond(lv);
        this.drawer.addNumberTreadsSecond(lv);
        // The stringer length row appears only when the stringer count is above zero.
        if (appSettings.getStringerCount() > 0) {
            this.drawer.addStringerLength(lv);
        }
    }

    public final void drawRiserDetails(LinearLayout lv) {
        lv.removeAllViews();
        // Middle-level rows. The middle length is skipped for mode 1, where drawStepDetails shows
        // it. For modes 0, 1 and 2 each stair length appears exactly once across the four panels.
        this.drawer.addTotalRiseMiddleLevel(lv);
        this.drawer.addTotalRunMiddleLevel(lv);
        AppSettings appSettings = AppSettings.instance;
        if (appSettings.getLevelMode() != 1) {
            this.drawer.addMiddleStairLength(lv);
        }
        this.drawer.addNumberRisersThird(lv);
        this.drawer.addNumberTreadsThird(lv);
        // Zero or less leaves out the second stringer length.
        if (appSettings.getStringerLengthSecond() > 0.0f) {
            this.drawer.addStringerLengthSecond(lv);
        }
    }

    public final void drawNosingDetails(LinearLayout lv) {
        lv.removeAllViews();
        // Upper-level rows. The upper length is skipped for mode 0, the case in which
        // drawStepDetails shows it.
        this.drawer.addTotalRiseUpperLevel(lv);
        this.drawer.addTotalRunUpperLevel(lv);
        AppSettings appSettings = AppSettings.instance;
        if (appSettings.getLevelMode() != 0) {
            this.drawer.addUpperStairLength(lv);
        }
        // Shown only when the top tread is included and the landing is shallower than the stair
        // depth. Equal depths add nothing.
        if (appSettings.isTopTreadIncluded() && appSettings.getLandingDepth() < appSettings.getStairDepth()) {
            this.drawer.addLandingLength(lv);
        }
        this.drawer.addNumberRisersFourth(lv);
        this.drawer.addNumberTreadsFourth(lv);
        // The third stringer length is shown only when it is positive.
        if (appSettings.getStringerLengthThird() > 0.0f) {
            this.drawer.addStringerLengthThird(lv);
        }
    }

    public final void drawLandingDetails(LinearLayout lv) {
        lv.removeAllViews();
        this.drawer.addRiserHeight(lv);
        AppSettings appSettings = AppSettings.instance;
        // The row appears only when the flag is set and the floor rise is strictly greater than
        // the rise height. Equal heights add nothing.
        if (appSettings.hasFloorRiser() && appSettings.getFloorRise() > appSettings.getRiseHeight()) {
            this.drawer.addHeightFloorRiser(lv);
        }
        // The three-flight calculators' result panel always shows the tread depth (hasWinders
        // is written by none of them).
        this.drawer.addTreadDepth(lv);
        this.drawer.addRunDepth(lv);
        if (appSettings.isTreadsOnly()) {
            this.drawer.addNumSteps(lv);
        }
        this.drawer.addStairAngle(lv);
    }

    public final void exportPdf(List<? extends LinearLayout> lv) {
        // The stair name is resolved from its string resource. It is used both as the email name
        // and, with ".pdf" added, as the file name.
        String stairName = getView().getContext().getString(getNameOfStair());
        new EmailSender(getView().getAppContext()).sendPdfEmail(getStairBitmaps(lv), stairName + ".pdf", getColumnCount(), stairName, true);
    }

    public final void drawAllViews(LinearLayout lv1, LinearLayout lv2, LinearLayout lv3, LinearLayout lv4) {
        // Validation runs before any layout is built.
        new MeasurementGuard().reportIfInvalid();
        StairLayoutBuilder stairLayoutBuilder = new StairLayoutBuilder(this.dimensionDrawer);
        Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
        // Z and C variants of one kind share a builder method. The plain and the one-stringer
        // kinds also route to the same methods.
        if (currentType == StairType.STRINGER_Z || currentType == StairType.STRINGER_C) {
            stairLayoutBuilder.layoutSideTopStringerInfoAlt(lv1, lv2, lv3, lv4);
        } else if (currentType == StairType.STRINGER_WINDER_Z || currentType == StairType.STRINGER_WINDER_C) {
            stairLayoutBuilder.layoutSideTopWinderLevelsStringerInfo(lv1, lv2, lv3, lv4);
        } else if (currentType == StairType.ONE_STRINGER_Z || currentType == StairType.ONE_STRINGER_C) {
            stairLayoutBuilder.layoutSideTopStringerInfoAlt(lv1, lv2, lv3, lv4);
        } else if (currentType == StairType.ONE_STRINGER_WINDER_Z || currentType == StairType.ONE_STRINGER_WINDER_C) {
            stairLayoutBuilder.layoutSideTopWinderLevelsStringerInfo(lv1, lv2, lv3, lv4);
        } else if (currentType == StairType.ZIGZAG_Z || currentType == StairType.ZIGZAG_C) {
            // Only three panels are passed here, so lv3 is left as it was.
            stairLayoutBuilder.layoutSideTopInfo(lv1, lv2, lv4);
        } else if (currentType == StairType.ZIGZAG_WINDER_Z || currentType == StairType.ZIGZAG_WINDER_C) {
            // ZIGZAG_U types, and any type not listed, match no branch, so no views are drawn.
            stairLayoutBuilder.layoutSideTopWinderLevelsInfo(lv1, lv2, lv3, lv4);
        }
    }
}
