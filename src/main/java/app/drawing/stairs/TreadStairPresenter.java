package app.drawing.stairs;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.brivetor.prostairscalculator.R;

import app.config.Analytics;
import app.config.AppSettings;
import app.config.StairImages;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.export.BitmapRenderer;
import app.export.EmailSender;
import app.export.drawing.PdfExporter;
import app.stairs.info.SpiralReport;
import app.stairs.view.StairView;
import app.ui.ResultTable;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for spiral/tread stairs.  Fills the info rows, draws the diagram panels and exports
 * them as PDF.
 */
public final class TreadStairPresenter extends StairPresenter {
    /** Drawing helper that adds dividers, labels and images to layouts. */
    private ResultTable drawer;
    /** Adds the measurement rows to layouts. */
    private final StairSummaryRows infoBuilder;

    /**
     * Creates the helpers with the view's context.
     *
     * @param mView UI handle passed in from the activity
     */
    public TreadStairPresenter(@NotNull StairView mView) {
        super(mView);
        this.drawer = new ResultTable(mView.getContext());
        this.infoBuilder = new StairSummaryRows(mView.getContext());
    }

    /**
     * Renders the first two layouts into bitmaps.
     *
     * @param lv ordered layouts [drawing, info]
     * @return bitmap buffer
     */
    private ArrayList<Bitmap> toBitmaps(List<? extends LinearLayout> lv) {
        BitmapRenderer mBitmapRenderer = new BitmapRenderer();
        // The list needs at least two layouts. Index 0 is rendered with 250 and index 1 with 295.
        // A shorter list throws IndexOutOfBoundsException, and any extra layouts are ignored.
        Bitmap[] bitmaps = {mBitmapRenderer.renderBitmap(lv.get(0), 250.0F), mBitmapRenderer.renderBitmap(lv.get(1), 295.0F)};
        return CollectionsKt.arrayListOf(bitmaps);
    }

    /**
     * Writes the layouts to a PDF file and reports the result.
     *
     * @param lv layouts to serialize
     * @param name requested filename
     */
    public final void saveImage(@NotNull List<? extends LinearLayout> lv, @NotNull String name) {
        // The name is passed on unchanged. No ".pdf" is appended here, unlike in exportPdf.
        File result = new PdfExporter(this.getView().getActivity()).exportPdf(toBitmaps(lv), name, 1, false);
        // A toast only appears below Android 6; see showSaveResult.
        showSaveResult(result);
    }

    /**
     * Sets title and subtitle, sends the title to analytics and fills the report.
     */
    public final void showSummary() {
        this.getView().getTitleView().setText(this.getNameOfStair());
        this.getView().getSubtitleView().setText(AppSettings.Companion.getSubtitle());
        // The title is read back from the view after setText, so analytics gets the resolved text
        // rather than the resource id. This line must stay after the setText call above.
        Analytics.ReportSender.send(this.getView().getTitleView().getText().toString());

        SpiralReport mSpiralReport = new SpiralReport(getView().getActivity());
        mSpiralReport.addOverview();
        mSpiralReport.addDimensions();
    }

    /**
     * Fills the front view rows: total rise, rotation angle, inside radius, tread length,
     * tread thickness and nosing.
     *
     * @param lv target layout that will receive the rows
     */
    public final void drawFrontView(@NotNull LinearLayout lv) {
        // The layout is cleared first so repeated calls replace the rows. Rows appear in the order
        // they are added.
        lv.removeAllViews();
        infoBuilder.addTotalRise(lv);
        infoBuilder.addRotationAngle(lv);
        infoBuilder.addSpiralInsideRadius(lv);
        infoBuilder.addTreadLength(lv);
        infoBuilder.addTreadThickness(lv);
        infoBuilder.addNosing(lv);
    }

    /**
     * Fills the side view rows: riser heights, outer tread depth, step counts and spiral lengths.
     *
     * @param lv layout to populate
     */
    public final void drawSideView(@NotNull LinearLayout lv) {
        lv.removeAllViews();
        infoBuilder.addRiserHeight(lv);
        infoBuilder.addRiserHeightOuter(lv);
        infoBuilder.addTreadDepthOuter(lv);
        infoBuilder.addNumberRisers(lv);
        infoBuilder.addNumberTreads(lv);
        infoBuilder.addSpiralInsideLength(lv);
        infoBuilder.addSpiralOutsideLength(lv);
    }

    /**
     * Sends the layouts as a PDF named after the stair, with the stair name as subject.
     *
     * @param lv layouts to export
     */
    public final void exportPdf(@NotNull List<? extends LinearLayout> lv) {
        // The localized stair name is the email subject and, with ".pdf" appended, the attachment
        // name.
        String name = this.getView().getContext().getString(this.getNameOfStair());
        EmailSender mEmailSender = new EmailSender(this.getView().getActivity());
        mEmailSender.sendPdfEmail(toBitmaps(lv), name + ".pdf", 1, name, true);
    }

    /**
     * Draws the top and tread views into the first layout and the info view into the second.
     *
     * @param lv main drawing layout
     * @param lv2 info layout below it
     */
    public final void drawViews(@NotNull LinearLayout lv, @NotNull LinearLayout lv2) {
        // Validation runs before either layout is cleared or drawn.
        new MeasurementGuard().reportIfInvalid();

        // Both layouts are cleared first, so a repeated call redraws the panels instead of
        // appending duplicate dividers and images.
        lv.removeAllViews();
        drawer.addDivider(lv, 5.0F, 10.0F);
        // the last two arguments are the default-argument mask and marker
        ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.top_view, 0.0F, 0.0F, 12, null);
        // Top and tread views are the images the calculator stores and shows under these titles.
        drawer.addImage(lv, StairImages.instance.getTopViewBitmap());
        drawer.addDivider(lv, 20.0F, 10.0F);
        ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.tread_view, 2.0F, 0.0F, 8, null);
        drawer.addImage(lv, StairImages.instance.getTreadViewBitmap());

        lv2.removeAllViews();
        drawer.addDivider(lv2, 5.0F, 10.0F);
        ResultTable.addSideLabelWithDefaults(drawer, lv2, R.string.info_view, 10.0F, 0.0F, 8, null);
        drawer.addImage(lv2, StairImages.instance.getStairImage());
    }
}
