package app.drawing.stairs;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import app.config.Analytics;
import app.config.AppSettings;
import app.config.StairImages;
import app.stairs.view.StairView;
import app.export.BitmapRenderer;
import app.export.EmailSender;
import app.export.drawing.PdfExporter;
import app.stairs.info.StairInfoPage3;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.ui.ResultTable;
import com.brivetor.prostairscalculator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders the dimension panels and the side/info pair of the wide-stair
 * variant and exports them as images/PDF.
 */
public final class WideStairDrawer extends StairPresenter {

    private final StairSummaryRows lineDrawer;
    private ResultTable viewHelper;

    public WideStairDrawer(StairView view) {
        super(view);
        lineDrawer = new StairSummaryRows(view.getContext());
        viewHelper = new ResultTable(view.getContext());
    }

    /** Renders the first two panels into page bitmaps. */
    private ArrayList<Bitmap> buildBitmaps(List<? extends LinearLayout> lv) {
        BitmapRenderer bitmapFactory = new BitmapRenderer();
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(bitmapFactory.render(lv.get(0), 250f));
        bitmaps.add(bitmapFactory.render(lv.get(1), 295f));
        return bitmaps;
    }

    public void exportImage(List<? extends LinearLayout> lv, String name) {
        PdfExporter pdfExporter = new PdfExporter(getView().getActivity());
        // Panel count is fixed at 1 for this layout.
        File saved = pdfExporter.exportPdf(buildBitmaps(lv), name, 1, false);
        showSaveResult(saved);
    }

    /** Refreshes title, subtitle, analytics and the detailed info sections. */
    public void refreshView() {
        getView().getTitleView().setText(getNameOfStair());
        getView().getSubtitleView().setText(AppSettings.instance.getSubtitle());

        Analytics.ReportSender.send(getView().getTitleView().getText().toString());

        StairInfoPage3 page3Helper = new StairInfoPage3(getView().getActivity());
        page3Helper.addGeneralInfo();
        page3Helper.addRiserInfo();
        page3Helper.addUpperLevelInfo();
        page3Helper.addLowerLevelInfo();
    }

    /** Adds dimension rows to be shown in stair front view panel. */
    public void drawFrontView(LinearLayout lv) {
        lv.removeAllViews();

        //add total rise
        lineDrawer.addTotalRise(lv);

        //add footprint
        if (AppSettings.instance.isTreadDepthShown()) {
            if (AppSettings.instance.isTotalRunFixed()) {
                lineDrawer.addTotalRun(lv);
            } else {
                lineDrawer.addTreadDepth(lv);
            }
        }

        if (!AppSettings.instance.isTreadDepthShown()) {
            if (AppSettings.instance.isTotalRunFixed()) {
                lineDrawer.addTotalRun(lv);
            } else {
                lineDrawer.addRunDepth(lv);
            }
        }


        //add landing length
        lineDrawer.addLandingLength(lv);

        //add stringer width
        lineDrawer.addStringerWidth(lv);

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

    /** Adds dimension rows to be shown in stair top view panel. */
    public void drawTopView(LinearLayout lv) {
        lv.removeAllViews();

        //add second level rise
        lineDrawer.addTotalRiseLowerLevel(lv);

        //add second level run
        lineDrawer.addTotalRunLowerLevel(lv);

        //add risers in second piece of lowerLevel
        lineDrawer.addNumberRisersSecond(lv);

        //add steps in second piece of lowerLevel
        lineDrawer.addNumberTreadsSecond(lv);

        //add stringer length
        if (AppSettings.instance.getStringerCount() > 0) {
            lineDrawer.addStringerLength(lv);
        }
    }

    /** Adds dimension rows to be shown in stair detail view panel. */
    public void drawDetailView(LinearLayout lv) {
        lv.removeAllViews();

        //add third level rise
        lineDrawer.addTotalRiseUpperLevel(lv);

        //add third level run
        lineDrawer.addTotalRunUpperLevel(lv);

        //add top run
        if (AppSettings.instance.isTopRunShown() && AppSettings.instance.getTopRunDepth() < AppSettings.instance.getMaxRunDepth()
                && AppSettings.instance.getTopRunCount() > 0) {
            lineDrawer.addTopRunDepth(lv);
        }

        //add risers in fourth piece of upperLevel
        lineDrawer.addNumberRisersFourth(lv);

        //add steps in fourth piece of upperLevel
        lineDrawer.addNumberTreadsFourth(lv);

        //add third level stringer length
        if (AppSettings.instance.getThirdStringerCount() > 0) {
            lineDrawer.addStringerLengthThird(lv);
        }
    }

    /** Adds dimension rows to be shown in stair side view panel. */
    public void drawSideView(LinearLayout lv) {
        lv.removeAllViews();

        //add riser height
        lineDrawer.addRiserHeight(lv);

        //add floor riser height
        if (AppSettings.instance.hasFloorRiser() && AppSettings.instance.getFloorHeight() > AppSettings.instance.getRiserLimit()) {
            lineDrawer.addHeightFloorRiser(lv);
        }

        //add footprint / run depth
        if (AppSettings.instance.isTreadDepthShown()) {
            if (AppSettings.instance.isTotalRunFixed()) {
                lineDrawer.addTreadDepth(lv);
            } else {
                lineDrawer.addTotalRun(lv);
            }
        }

        if (!AppSettings.instance.isTreadDepthShown()) {
            if (AppSettings.instance.isTotalRunFixed()) {
                lineDrawer.addRunDepth(lv);
            } else {
                lineDrawer.addTotalRun(lv);
            }
        }

        //add run depth
        if (AppSettings.instance.isTreadDepthShown()) {
            lineDrawer.addRunDepth(lv);
        }

        //add stair angle
        lineDrawer.addStairAngle(lv);
    }

    /** Exports result as PDF file. */
    public void exportPdf(List<? extends LinearLayout> lv) {
        String nameStr = getView().getContext().getString(getNameOfStair());
        EmailSender sender = new EmailSender(getView().getActivity());
        sender.sendPdfEmail(buildBitmaps(lv), nameStr + ".pdf", 1, nameStr, true);
    }

    /**
     * Draw full stair diagram with all needed parameters.
     */
    public void drawSideAndInfoViews(LinearLayout lv, LinearLayout lv2) {
        new MeasurementGuard().reportIfInvalid();
        // Both target layouts are cleared before filling, so repeated calls don't stack labels and
        // images.
        lv.removeAllViews();

        viewHelper.addDivider(lv, 5f, 10f);

        //Add side view with image
        viewHelper.addSideLabel(lv, R.string.side_view, 2f);
        viewHelper.addImage(lv, StairImages.instance.getStringerImage());

        viewHelper.addDivider(lv, 10f, 10f);

        //Add top view with image
        viewHelper.addSideLabel(lv, R.string.top_view);
        viewHelper.addImage(lv, StairImages.instance.getBaseImage());

        // The info panel is cleared separately; each call rebuilds both layouts.
        lv2.removeAllViews();

        viewHelper.addDivider(lv2, 0f, 10f);

        //Add info view with image
        viewHelper.addSideLabel(lv2, R.string.info_view, 10f);
        viewHelper.addImage(lv2, StairImages.instance.getStairImage());
    }
}
