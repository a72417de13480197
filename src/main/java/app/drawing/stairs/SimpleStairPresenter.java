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
import app.stairs.info.ShaftReport;
import app.stairs.view.StairView;
import app.ui.ResultTable;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the shaft-based spiral/tread layout.  It leans on {@link ResultTable} to draw the
 * views and uses {@link StairSummaryRows} for the measurement rows.
 */
public final class SimpleStairPresenter extends StairPresenter {
    /** Draws blueprint images inside the shared container. */
    private ResultTable drawer;
    /** Knows how to turn {@link AppSettings} values into text rows. */
    private final StairSummaryRows infoBuilder;

    /**
     * @param mView SimpleStairView
     */
    public SimpleStairPresenter(@NotNull StairView mView) {
        super(mView);
        this.drawer = new ResultTable(mView.getContext());
        this.infoBuilder = new StairSummaryRows(mView.getContext());
    }

    /**
     * Renders the first two layouts into bitmaps for the PDF pages.
     *
     * @param lv - layouts to convert
     * @return array list of bitmaps
     */
    private ArrayList<Bitmap> toBitmaps(List<? extends LinearLayout> lv) {
        BitmapRenderer mBitmapRenderer = new BitmapRenderer();
        // The list needs at least two layouts. Index 0 is rendered with 250 and index 1 with 295.
        // A shorter list throws, and any extra layouts are ignored.
        Bitmap[] bitmaps = {mBitmapRenderer.renderBitmap(lv.get(0), 250.0F), mBitmapRenderer.renderBitmap(lv.get(1), 295.0F)};
        return CollectionsKt.arrayListOf(bitmaps);
    }

    /**
     * Saves the current configuration as a PDF and reports the result.
     *
     * @param lv - image layouts to convert
     * @param name - file name
     */
    public final void saveImage(@NotNull List<? extends LinearLayout> lv, @NotNull String name) {
        File result = new PdfExporter(this.getView().getActivity()).exportPdf(this.toBitmaps(lv), name, 1, false);
        this.showSaveResult(result);
    }

    /**
     * Updates the summary card and appends reports based on {@link ShaftReport}.
     */
    public final void showSummary() {
        this.getView().getTitleView().setText(this.getNameOfStair());
        this.getView().getSubtitleView().setText(AppSettings.Companion.getSubtitle());
        Analytics.ReportSender.send(this.getView().getTitleView().getText().toString());

        ShaftReport mShaftReport = new ShaftReport(getView().getActivity());
        mShaftReport.addOverview();
        mShaftReport.addDimensions();
    }

    /**
     * Renders the front view rows: total rise, rotation angle, shaft diameter, tread length,
     * tread thickness and nosing.
     *
     * @param lv - layout to fill
     */
    public final void drawFrontView(@NotNull LinearLayout lv) {
        lv.removeAllViews();
        infoBuilder.addTotalRise(lv);
        infoBuilder.addRotationAngle(lv);
        // This is the row that differs from the tread presenter, which adds the spiral inside
        // radius in this position.
        infoBuilder.addShaftDiameter(lv);
        infoBuilder.addTreadLength(lv);
        // Tread thickness and nosing are always added here, even when they are zero.
        infoBuilder.addTreadThickness(lv);
        infoBuilder.addNosing(lv);
    }

    /**
     * Renders the side view rows: riser heights, outer tread depth, step counts and outside
     * length.
     *
     * @param lv - layout to fill
     */
    public final void drawSideView(@NotNull LinearLayout lv) {
        lv.removeAllViews();
        infoBuilder.addRiserHeight(lv);
        infoBuilder.addRiserHeightOuter(lv);
        infoBuilder.addTreadDepthOuter(lv);
        infoBuilder.addNumberRisers(lv);
        infoBuilder.addNumberTreads(lv);
        // Only the outside spiral length is listed. This view has no inside-length row.
        infoBuilder.addSpiralOutsideLength(lv);
    }

    /**
     * Sends the layouts as a PDF named after the stair, with the stair name as subject.
     *
     * @param lv - layouts containing the drawings
     */
    public final void exportPdf(@NotNull List<? extends LinearLayout> lv) {
        String name = this.getView().getContext().getString(this.getNameOfStair());
        EmailSender mEmailSender = new EmailSender(this.getView().getActivity());
        // The stair name is both the subject and, with ".pdf" appended, the attachment name.
        mEmailSender.sendPdfEmail(this.toBitmaps(lv), name + ".pdf", 1, name, true);
    }

    /**
     * Draws the side and top views into {@code lv} and the tread view into {@code lv2}.
     *
     * @param lv - the views container
     * @param lv2 - the second container
     */
    public final void drawViews(@NotNull LinearLayout lv, @NotNull LinearLayout lv2) {
        // Validation runs before either layout is cleared.
        new MeasurementGuard().reportIfInvalid();

        // Clearing first makes repeated calls replace the panels rather than append to them.
        lv.removeAllViews();
        drawer.addDivider(lv, 5.0F, 10.0F);
        // the last two arguments are the default-argument mask and marker
        ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.side_view, 10.0F, 0.0F, 8, null);
        // Side, top and tread views are the images the calculator stores and shows under these
        // titles (side, top, tread view).
        drawer.addImage(lv, StairImages.instance.getSideViewBitmap());
        drawer.addDivider(lv, 20.0F, 10.0F);
        ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.top_view, 2.0F, 0.0F, 8, null);
        drawer.addImage(lv, StairImages.instance.getTopViewBitmap());

        // The second layout gets the tread view here, not the info view drawn by the other
        // presenters.
        lv2.removeAllViews();
        drawer.addDivider(lv2, 5.0F, 10.0F);
        ResultTable.addSideLabelWithDefaults(drawer, lv2, R.string.tread_view, 2.0F, 0.0F, 8, null);
        drawer.addImage(lv2, StairImages.instance.getTreadViewBitmap());
    }
}
