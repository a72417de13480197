/*
 * Builds the results screen for a straight stringer stair. Two row panels split the total run and
 * the tread depth by input mode. drawDimensionViews fills one panel with side, top and stringer
 * images and another with the info image. The first two passed layouts render to a two-page,
 * one-column PDF, used both for the preview and for the email.
 */
package app.drawing.stairs;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.brivetor.prostairscalculator.R;

import app.config.AppSettings;
import app.config.Analytics;
import app.config.StairImages;
import app.export.BitmapRenderer;
import app.export.EmailSender;
import app.export.drawing.PdfExporter;
import app.stairs.info.SimpleReport;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.stairs.view.StairView;
import app.ui.ResultTable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StringerStairPage extends StairPresenter {
    private ResultTable dimensionDrawer;
    private final StairSummaryRows drawer;

    public StringerStairPage(StairView mView) {
        super(mView);
        this.dimensionDrawer = new ResultTable(mView.getContext());
        this.drawer = new StairSummaryRows(mView.getContext());
    }

    /**
     * Needs at least two layouts, since the first two are read by index and a shorter list throws.
     * Extra entries are ignored.
     */
    private final ArrayList<Bitmap> createBitmaps(List<? extends LinearLayout> list) {
        BitmapRenderer bitmapRenderer = new BitmapRenderer();
        return CollectionsKt.arrayListOf(bitmapRenderer.render(list.get(0), 250.0f), bitmapRenderer.render(list.get(1), 295.0f));
    }

    public final void showPreview(List<? extends LinearLayout> lv, String name) {
        showSaveResult(new PdfExporter(getView().getAppContext()).exportPdf(createBitmaps(lv), name, 1, false));
    }

    public final void showStairInfo() {
        getView().getTitleView().setText(getNameOfStair());
        // Unlike the single-flight page, which hides its subtitle, this page fills the subtitle
        // from settings.
        getView().getSubtitleView().setText(AppSettings.instance.getSubtitle());
        // The title is set before this call so that its resolved text is what gets sent.
        Analytics.ReportSender.send(getView().getTitleView().getText().toString());
        SimpleReport report = new SimpleReport(getView().getAppContext());
        report.addOverview();
        report.addDimensions();
    }

    public final void drawFrame(LinearLayout lv) {
        lv.removeAllViews();
        this.drawer.addTotalRise(lv);
        AppSettings appSettings = AppSettings.instance;
        // Total run and tread depth swap with drawTreads on the run input mode, so each row shows
        // once across both panels.
        if (appSettings.isTotalRunInput()) {
            this.drawer.addTotalRun(lv);
        } else {
            this.drawer.addTreadDepth(lv);
        }
        this.drawer.addTreadLength(lv);
        // Floor thickness rows appear only for values above zero.
        if (appSettings.getUpperFloorThickness() > 0.0f) {
            this.drawer.addUpperFloorThickness(lv);
        }
        if (appSettings.getLowerFloorThickness() > 0.0f) {
            this.drawer.addLowerFloorThickness(lv);
        }
    }

    public final void drawTreads(LinearLayout lv) {
        lv.removeAllViews();
        this.drawer.addRiserHeight(lv);
        AppSettings appSettings = AppSettings.instance;
        // The floor riser row needs the flag set and a floor rise strictly above the rise height.
        if (appSettings.hasFloorRiser() && appSettings.getFloorRise() > appSettings.getRiseHeight()) {
            this.drawer.addHeightFloorRiser(lv);
        }
        // This is the mirror of drawFrame: whichever of tread depth or total run that panel omits
        // is shown here.
        if (appSettings.isTotalRunInput()) {
            this.drawer.addTreadDepth(lv);
        } else {
            this.drawer.addTotalRun(lv);
        }
        this.drawer.addNumberRisers(lv);
        this.drawer.addNumberTreads(lv);
        // The third stringer length is added with no positivity check, so a zero value still
        // produces a row.
        this.drawer.addStringerLengthThird(lv);
        this.drawer.addStairAngle(lv);
    }

    public final void exportPdf(List<? extends LinearLayout> lv) {
        String stairName = getView().getContext().getString(getNameOfStair());
        new EmailSender(getView().getAppContext()).sendPdfEmail(createBitmaps(lv), stairName + ".pdf", 1, stairName, true);
    }

    public final void drawDimensionViews(LinearLayout lv, LinearLayout lv2) {
        // Validation runs first, then each panel is cleared so that repeated calls rebuild rather
        // than append.
        new MeasurementGuard().reportIfInvalid();
        lv.removeAllViews();
        this.dimensionDrawer.addDivider(lv, 5.0f, 10.0f);
        ResultTable.addTitle$default(this.dimensionDrawer, lv, R.string.side_view, 2.0f, 0.0f, 8, null);
        ResultTable resultTable = this.dimensionDrawer;
        StairImages stairImages = StairImages.instance;
        resultTable.addImage(lv, stairImages.getStringerImage());
        this.dimensionDrawer.addDivider(lv, 20.0f, 10.0f);
        ResultTable.addTitle$default(this.dimensionDrawer, lv, R.string.top_view, 8.0f, 0.0f, 8, null);
        this.dimensionDrawer.addImage(lv, stairImages.getBaseImage());
        // The first panel holds three titled images, with dividers between them: side, top, then
        // stringer. The info image goes alone to lv2.
        this.dimensionDrawer.addDivider(lv, 14.0f, 10.0f);
        ResultTable.addTitle$default(this.dimensionDrawer, lv, R.string.stringer_view, 10.0f, 0.0f, 8, null);
        this.dimensionDrawer.addImage(lv, stairImages.getNosingImage());
        lv2.removeAllViews();
        this.dimensionDrawer.addDivider(lv2, 5.0f, 10.0f);
        ResultTable.addTitle$default(this.dimensionDrawer, lv2, R.string.info_view, 10.0f, 0.0f, 8, null);
        this.dimensionDrawer.addImage(lv2, stairImages.getStairImage());
    }
}
