/*
 * Builds the results screen for a single-flight stair whose rows include a top tread diameter and
 * per-riser circumferences. Two row panels split the total run and the tread depth by input mode.
 * drawDimensionViews fills a side and top image panel and a separate info panel. The first two
 * passed layouts become the two pages of a one-column PDF, used both for the preview and for the
 * email.
 */
package app.drawing.stairs;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.brivetor.prostairscalculator.R;

import app.config.AppSettings;
import app.config.Analytics;
import app.config.StairImages;
import app.export.BitmapRenderer;
import app.export.EmailSender;
import app.export.drawing.PdfExporter;
import app.stairs.info.CircularReport;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.stairs.view.StairView;
import app.ui.ResultTable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SimpleStairPage extends StairPresenter {
    private final StairSummaryRows drawer;
    private ResultTable dimensionDrawer;

    public SimpleStairPage(StairView mView) {
        super(mView);
        this.drawer = new StairSummaryRows(mView.getContext());
        this.dimensionDrawer = new ResultTable(mView.getContext());
    }

    private final ArrayList<Bitmap> createBitmaps(List<? extends LinearLayout> list) {
        BitmapRenderer bitmapRenderer = new BitmapRenderer();
        // At least two layouts are needed: fewer throws IndexOutOfBoundsException, and any extra
        // layouts are ignored. Each page is rendered with its own size value.
        return CollectionsKt.arrayListOf(bitmapRenderer.render(list.get(0), 250.0f), bitmapRenderer.render(list.get(1), 295.0f));
    }

    public final void showPreview(List<? extends LinearLayout> lv, String name) {
        // The column count is fixed at 1 here, unlike the multi-flight page, which chooses it by
        // stair type.
        showSaveResult(new PdfExporter(getView().getAppContext()).exportPdf(createBitmaps(lv), name, 1, false));
    }

    public final void showStairInfo() {
        getView().getTitleView().setText(getNameOfStair());
        // GONE, so the subtitle is hidden and takes no layout space.
        getView().getSubtitleView().setVisibility(View.GONE);
        // The title is read back after being set, so the resolved name is what gets reported.
        Analytics.ReportSender.send(getView().getTitleView().getText().toString());
        CircularReport report = new CircularReport(getView().getAppContext());
        report.addOverview();
        report.addDimensions();
    }

    public final void drawFrame(LinearLayout lv) {
        lv.removeAllViews();
        this.drawer.addTotalRise(lv);
        this.drawer.addTopTreadDiameter(lv);
        // Total run and tread depth swap places with drawStepRows on the run input mode, so each row
        // appears exactly once across the two panels.
        if (AppSettings.instance.isTotalRunInput()) {
            this.drawer.addTotalRun(lv);
        } else {
            this.drawer.addTreadDepth(lv);
        }
    }

    public final void drawStepRows(LinearLayout lv) {
        lv.removeAllViews();
        this.drawer.addRiserHeight(lv);
        AppSettings appSettings = AppSettings.instance;
        if (appSettings.isTotalRunInput()) {
            this.drawer.addTreadDepth(lv);
        } else {
            this.drawer.addTotalRun(lv);
        }
        this.drawer.addTopTreadDepth(lv);
        this.drawer.addNumberRisers(lv);
        this.drawer.addNumberTreads(lv);
        // One circumference row is added per list entry, with indices 0 to size minus 1. An empty
        // list adds no rows.
        int size = appSettings.getRiserCircumferences().size();
        for (int i = 0; i < size; i++) {
            this.drawer.addRiserCircumference(lv, i);
        }
    }

    public final void exportPdf(List<? extends LinearLayout> lv) {
        String stairName = getView().getContext().getString(getNameOfStair());
        // Uses the same two bitmaps as the preview, with the stair name plus ".pdf" as the file
        // name.
        new EmailSender(getView().getAppContext()).sendPdfEmail(createBitmaps(lv), stairName + ".pdf", 1, stairName, true);
    }

    public final void drawDimensionViews(LinearLayout lv, LinearLayout lv2) {
        // Validation runs before the panels are rebuilt.
        new MeasurementGuard().reportIfInvalid();
        // Both panels are cleared before images are added, so repeated calls don't duplicate
        // content. The side and top views go to lv and the info view to lv2.
        lv.removeAllViews();
        this.dimensionDrawer.addDivider(lv, 5.0f, 10.0f);
        ResultTable.addTitle$default(this.dimensionDrawer, lv, R.string.side_view, 2.0f, 0.0f, 8, null);
        ResultTable resultTable = this.dimensionDrawer;
        StairImages stairImages = StairImages.instance;
        resultTable.addImage(lv, stairImages.getStringerImage());
        this.dimensionDrawer.addDivider(lv, 20.0f, 10.0f);
        ResultTable.addTitle$default(this.dimensionDrawer, lv, R.string.top_view, 10.0f, 0.0f, 8, null);
        this.dimensionDrawer.addImage(lv, stairImages.getBaseImage());
        lv2.removeAllViews();
        this.dimensionDrawer.addDivider(lv2, 10.0f, 10.0f);
        ResultTable.addTitle$default(this.dimensionDrawer, lv2, R.string.info_view, 10.0f, 0.0f, 8, null);
        this.dimensionDrawer.addImage(lv2, stairImages.getStairImage());
    }
}
