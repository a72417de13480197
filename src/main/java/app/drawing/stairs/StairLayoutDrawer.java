package app.drawing.stairs;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import app.config.Analytics;
import app.config.AppSettings;
import app.stairs.view.StairView;
import app.export.EmailSender;
import app.export.drawing.PdfExporter;
import app.stairs.drawing.PageBitmaps;
import app.stairs.drawing.StairLayoutBuilder;
import app.stairs.info.StairInfoPage1;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.stairs.types.ZigzagChecker;
import app.ui.ResultTable;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders the standard four-view stair diagram (front/side/top/detail) and
 * exports it as images/PDF.
 */
public final class StairLayoutDrawer extends StairPresenter {

    private final StairSummaryRows lineDrawer;
    private final PageBitmaps bitmapBuilder;

    private ResultTable viewHelper;

    public StairLayoutDrawer(StairView view) {
        super(view);
        lineDrawer = new StairSummaryRows(view.getContext());
        viewHelper = new ResultTable(view.getContext());
        bitmapBuilder = new PageBitmaps();
    }

    /**
     * Panel count per PDF page, handed to both exporters. Only the two ZIGZAG_U variants use 1,
     * matching their twoViewBitmaps layout in buildBitmaps. Every other type, including unlisted
     * ones, gets 2. Keep this method and buildBitmaps in step when adding a type.
     */
    private int getPanelCount() {
        Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
        int count = 2;
        if (type == StairType.ZIGZAG_U || type == StairType.ZIGZAG_U_TREAD_IN) count = 1;
        return count;
    }

    /** Selects the right page-bitmap layout for the current stair variant. */
    private ArrayList<Bitmap> buildBitmaps(List<? extends LinearLayout> lv) {
        // The type groups here must match those in drawAllViews so each type is rendered from the
        // panels that method filled. ONE_STRINGER_WINDER_U shares the L-winder layout. Any
        // unlisted type falls back to fourViewBitmapsA, although drawAllViews draws nothing for
        // it.
        Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
        if (type == StairType.STRINGER_L || type == StairType.BOWSTRING_L || type == StairType.ONE_STRINGER_L) {
            return bitmapBuilder.fourViewBitmapsA(lv);
        } else if (type == StairType.STRINGER_U || type == StairType.BOWSTRING_U || type == StairType.ONE_STRINGER_U) {
            return bitmapBuilder.threeViewBitmapsA(lv);
        } else if (type == StairType.STRINGER_WINDER_L || type == StairType.ONE_STRINGER_WINDER_L || type == StairType.ONE_STRINGER_WINDER_U) {
            return bitmapBuilder.fourViewBitmapsC(lv);
        } else if (type == StairType.STRINGER_WINDER_U || type == StairType.STRINGER_WINDER_ANGLED_U) {
            return bitmapBuilder.fourViewBitmapsB(lv);
        } else if (type == StairType.ZIGZAG_L || type == StairType.ZIGZAG_L_TREAD_IN) {
            return bitmapBuilder.threeViewBitmapsC(lv);
        } else if (type == StairType.ZIGZAG_U || type == StairType.ZIGZAG_U_TREAD_IN) {
            return bitmapBuilder.twoViewBitmaps(lv);
        } else if (type == StairType.ZIGZAG_WINDER_L || type == StairType.ZIGZAG_WINDER_L_TREAD_IN) {
            return bitmapBuilder.fourViewBitmapsF(lv);
        } else if (type == StairType.ZIGZAG_WINDER_U || type == StairType.ZIGZAG_WINDER_U_TREAD_IN) {
            return bitmapBuilder.threeViewBitmapsD(lv);
        } else if (type == StairType.ZIGZAG_U || type == StairType.ZIGZAG_U_TREAD_IN) {
            return bitmapBuilder.twoViewBitmaps(lv);
        } else {
            return bitmapBuilder.fourViewBitmapsA(lv);
        }
    }

    public void exportImage(List<? extends LinearLayout> lv, String name) {
        PdfExporter pdfExporter = new PdfExporter(getView().getActivity());
        // The caller's name is passed through unchanged, and showSaveResult reports the file the
        // exporter returns.
        File saved = pdfExporter.exportPdf(buildBitmaps(lv), name, getPanelCount(), false);
        showSaveResult(saved);
    }

    /** Refreshes title, analytics and the detailed page-1 info sections. */
    public void refreshView() {
        getView().getTitleView().setText(getNameOfStair());
        // Reads the text back from the view so analytics gets the resolved stair name rather than
        // the resource id set above.
        Analytics.ReportSender.send(getView().getTitleView().getText().toString());

        StairInfoPage1 page1Helper = new StairInfoPage1(getView().getActivity());
        page1Helper.addGeneralInfo();
        page1Helper.addRiserInfo();
        page1Helper.addUpperLevelInfo();
        page1Helper.addLowerLevelInfo();
    }

    /** Adds dimension rows to be shown in stair front view panel. */
    public void drawFrontView(LinearLayout lv) {
        // Clearing first lets this run on every refresh without duplicating rows.
        lv.removeAllViews();

        //add total rise
        lineDrawer.addTotalRise(lv);

        //add stringer length
        // Which flight length is an input is the calculator's lower-flight choice (isLowerFlightSelected),
        // which the three checks here read.
        if (AppSettings.instance.isLowerFlightSelected()) {
            lineDrawer.addUpperStairLength(lv);
        } else {
            lineDrawer.addLowerStairLength(lv);
        }

        //add total steps
        if (!AppSettings.instance.isStepCountShown()) {
            lineDrawer.addNumSteps(lv);
        }

        //add winders number
        if (AppSettings.instance.getWinderCount() > 0) {
            lineDrawer.addNumWinders(lv);
        }

        //add winder depth
        if (AppSettings.instance.getWinderDepthInside() > 0) {
            lineDrawer.addWinderDepthInside(lv);
        }

        //add stringer width
        if (new ZigzagChecker().isZigzagType()) {
            lineDrawer.addStringerWidth(lv);
        }

        //add tread depth
        lineDrawer.addTreadLength(lv);

        //add top run depth
        if (AppSettings.instance.getAltTreadDepth() > 0) {
            lineDrawer.addTreadDepthAlt(lv);
        }

        //add top run thickness
        if (AppSettings.instance.getAltTreadThickness() > 0) {
            lineDrawer.addTreadThicknessAlt(lv);
        }

        //add tread thickness
        if (AppSettings.instance.getTreadThickness() > 0) {
            lineDrawer.addTreadThickness(lv);
        }

        //add rise thickness
        if (AppSettings.instance.getRiseThickness() > 0) {
            lineDrawer.addRiseThickness(lv);
        }

        //add nosing depth
        if (AppSettings.instance.getNosingWidth() > 0) {
            lineDrawer.addNosing(lv);
        }

        //add upper floor thickness
        if (AppSettings.instance.getUpperFloorThickness() > 0) {
            lineDrawer.addUpperFloorThickness(lv);
        }

        //add lower floor thickness
        if (AppSettings.instance.getLowerFloorThickness() > 0) {
            lineDrawer.addLowerFloorThickness(lv);
        }
    }

    /** Adds dimension rows to be shown in stair side view panel. */
    public void drawSideView(LinearLayout lv) {
        lv.removeAllViews();

        //add second level rise
        lineDrawer.addTotalRiseLowerLevel(lv);

        //add second level run
        lineDrawer.addTotalRunLowerLevel(lv);

        //add stringer length
        if (AppSettings.instance.isLowerFlightSelected()) {
            lineDrawer.addLowerStairLength(lv);
        }

        //add risers in second piece of lowerLevel
        lineDrawer.addNumberRisersSecond(lv);

        //add steps in second piece of lowerLevel
        lineDrawer.addNumberTreadsSecond(lv);

        //add stringer length
        if (AppSettings.instance.getStringerCount() > 0) {
            lineDrawer.addStringerLength(lv);
        }
    }

    /** Adds dimension rows to be shown in stair top view panel. */
    public void drawTopView(LinearLayout lv) {
        lv.removeAllViews();
        //add upper level rise
        lineDrawer.addTotalRiseUpperLevel(lv);

        //add upper level run
        lineDrawer.addTotalRunUpperLevel(lv);

        //add stringer length
        if (!AppSettings.instance.isLowerFlightSelected()) {
            lineDrawer.addUpperStairLength(lv);
        }

        //add top run
        if (AppSettings.instance.isTopRunShown() && AppSettings.instance.getTopRunDepth() < AppSettings.instance.getMaxRunDepth()) {
            lineDrawer.addTopRunDepth(lv);
        }

        //add risers in fourth piece of upperLevel
        lineDrawer.addNumberRisersFourth(lv);

        //add steps in fourth piece of upperLevel
        lineDrawer.addNumberTreadsFourth(lv);

        //add third level stringer length
        // The guard reads the row's own value.
        if (AppSettings.instance.getStringerLengthThird() > 0) {
            lineDrawer.addStringerLengthThird(lv);
        }
    }

    /** Adds dimension rows to be shown in stair detail view panel. */
    public void drawDetailView(LinearLayout lv) {
        lv.removeAllViews();

        //add riser height
        lineDrawer.addRiserHeight(lv);

        //add floor riser height
        if (AppSettings.instance.hasFloorRiser() && AppSettings.instance.getFloorHeight() > AppSettings.instance.getRiserLimit()) {
            lineDrawer.addHeightFloorRiser(lv);
        }

        //add footprint (the turn calculators' result panel always shows it; no turn calculator
        // writes the isTreadDepthShown flag the straight stairs use)
        lineDrawer.addTreadDepth(lv);

        //add run depth
        lineDrawer.addRunDepth(lv);

        //add total steps
        if (AppSettings.instance.isStepCountShown()) {
            lineDrawer.addNumSteps(lv);
        }

        //add stair angle
        lineDrawer.addStairAngle(lv);
    }

    /** Exports result as PDF file. */
    public void exportPdf(List<? extends LinearLayout> lv) {
        // getNameOfStair returns a string resource id. The resolved text becomes the file name
        // (plus .pdf) and is also passed separately to the sender.
        String nameStr = getView().getContext().getString(getNameOfStair());
        EmailSender sender = new EmailSender(getView().getActivity());
        sender.sendPdfEmail(buildBitmaps(lv), nameStr + ".pdf", getPanelCount(), nameStr, true);
    }

    /**
     * Draw full stair diagram with all needed parameters.
     */
    public void drawAllViews(LinearLayout lv1, LinearLayout lv2, LinearLayout lv3, LinearLayout lv4) {
        // The check runs before any panel is filled, and nothing below depends on its outcome.
        new MeasurementGuard().reportIfInvalid();
        StairLayoutBuilder drawer = new StairLayoutBuilder(viewHelper);

        // Each branch fills only the panels it is given. For example, U stringers leave lv2
        // untouched, and ZIGZAG_U fills only lv1 and lv4. Panels left out are not cleared here, so
        // they keep their previous content. Unlisted types draw nothing.
        Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
        if (type == StairType.STRINGER_L || type == StairType.BOWSTRING_L || type == StairType.ONE_STRINGER_L) {
            drawer.layoutSideTopStringerInfo(lv1, lv2, lv3, lv4);
        } else if (type == StairType.STRINGER_U || type == StairType.BOWSTRING_U || type == StairType.ONE_STRINGER_U) {
            drawer.layoutSideStringerInfo(lv1, lv3, lv4);
        } else if (type == StairType.STRINGER_WINDER_L || type == StairType.ONE_STRINGER_WINDER_L || type == StairType.ONE_STRINGER_WINDER_U) {
            drawer.layoutSideTopWinderStringerInfo(lv1, lv2, lv3, lv4);
        } else if (type == StairType.STRINGER_WINDER_U || type == StairType.STRINGER_WINDER_ANGLED_U) {
            drawer.layoutSidesWinderStringerInfo(lv1, lv2, lv3, lv4);
        } else if (type == StairType.ZIGZAG_L || type == StairType.ZIGZAG_L_TREAD_IN) {
            drawer.layoutSideTopInfoAlt(lv1, lv2, lv4);
        } else if (type == StairType.ZIGZAG_U || type == StairType.ZIGZAG_U_TREAD_IN) {
            drawer.layoutSideInfo(lv1, lv4);
        } else if (type == StairType.ZIGZAG_WINDER_L || type == StairType.ZIGZAG_WINDER_L_TREAD_IN) {
            drawer.layoutSideTopWinderInfo(lv1, lv2, lv3, lv4);
        } else if (type == StairType.ZIGZAG_WINDER_U || type == StairType.ZIGZAG_WINDER_U_TREAD_IN) {
            drawer.layoutSideWinderInfo(lv1, lv2, lv4);
        }
    }
}
