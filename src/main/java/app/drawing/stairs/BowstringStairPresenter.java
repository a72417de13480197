package app.drawing.stairs;

import android.graphics.Bitmap;
import android.view.View;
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
import app.stairs.info.ConventionalReport;
import app.stairs.view.StairView;
import app.ui.ResultTable;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Controller for Bowstring stairs.  Exposes the same API as the other presenters.
 */
public final class BowstringStairPresenter extends StairPresenter {
    /** Populates the dimension tables with numbers drawn from {@link AppSettings}. */
    private final StairSummaryRows infoBuilder;
    /** Handles blueprint assembly - inserting labels, images, etc. */
    private ResultTable drawer;

    /**
     * @param mView BowstringStairView
     */
    public BowstringStairPresenter(@NotNull StairView mView) {
        super(mView);
        this.infoBuilder = new StairSummaryRows(mView.getContext());
        this.drawer = new ResultTable(mView.getContext());
    }

    /**
     * Renders the first two layouts into bitmaps so {@link PdfExporter} can serialize them.
     *
     * @param lv list of LinearLayouts
     * @return array list of Bitmaps
     */
    private ArrayList<Bitmap> toBitmaps(List<? extends LinearLayout> lv) {
        BitmapRenderer mBitmapRenderer = new BitmapRenderer();

        // The list needs at least two layouts. Index 0 is rendered with 250 and index 1 with 295.
        // A shorter list throws, and any extra layouts are ignored.
        Bitmap[] bitmaps = {mBitmapRenderer.renderBitmap(lv.get(0), 250.0F), mBitmapRenderer.renderBitmap(lv.get(1), 295.0F)};

        return CollectionsKt.arrayListOf(bitmaps);
    }

    /**
     * Thin wrapper around {@link PdfExporter}; the result is reported through
     * {@link #showSaveResult(File)}.
     *
     * @see PdfExporter
     */
    public final void saveImage(@NotNull List<? extends LinearLayout> lv, @NotNull String name) {
        File result = new PdfExporter(this.getView().getActivity()).exportPdf(this.toBitmaps(lv), name, 1, false);
        showSaveResult(result);
    }

    /**
     * Populates the summary.  The subtitle is hidden for Bowstring stairs.
     */
    public final void showSummary() {
        this.getView().getTitleView().setText(this.getNameOfStair());
        // GONE, so the subtitle takes no layout space either. The other presenters fill
        // the subtitle with text instead.
        this.getView().getSubtitleView().setVisibility(View.GONE);
        // This must follow the setText above so the resolved title text is sent, not the resource
        // id.
        Analytics.ReportSender.send(this.getView().getTitleView().getText().toString());

        ConventionalReport mReport = new ConventionalReport(getView().getActivity());
        mReport.addOverview();
        mReport.addDimensions();
    }

    /**
     * Draws the front view rows.  Shows either total run or tread depth depending on the mode,
     * and skips optional dimensions that are not set.
     */
    public final void drawFrontView(@NotNull LinearLayout lv) {
        lv.removeAllViews();
        infoBuilder.addTotalRise(lv);

        // The front and side views split these two rows. In total-run mode the front shows total
        // run and the side shows tread depth; otherwise the reverse.
        if (AppSettings.Companion.isTotalRunMode()) {
            infoBuilder.addTotalRun(lv);
        } else {
            infoBuilder.addTreadDepth(lv);
        }

        infoBuilder.addTreadLength(lv);

        // These three checks use != 0, so a negative value still adds a row. The two floor
        // thicknesses below must be strictly positive to add a row.
        if (AppSettings.Companion.getTreadThickness() != 0.0F) {
            infoBuilder.addTreadThickness(lv);
        }

        if (AppSettings.Companion.getRiseThickness() != 0.0F) {
            infoBuilder.addRiseThickness(lv);
        }

        if (AppSettings.Companion.getNosing() != 0.0F) {
            infoBuilder.addNosing(lv);
        }

        if (AppSettings.Companion.getUpperFloorThickness() > (float)0) {
            infoBuilder.addUpperFloorThickness(lv);
        }

        if (AppSettings.Companion.getLowerFloorThickness() > (float)0) {
            infoBuilder.addLowerFloorThickness(lv);
        }

    }

    /**
     * Side view rows - riser height, step counts, stringer width and length, stair angle.
     *
     * @see AppSettings
     */
    public final void drawSideView(@NotNull LinearLayout lv) {
        lv.removeAllViews();
        infoBuilder.addRiserHeight(lv);

        // This row needs a floor height to be set and to be larger than the riser height. Equal
        // heights skip it.
        if (AppSettings.Companion.hasFloorHeight() && AppSettings.Companion.getFloorHeight() > AppSettings.Companion.getRiserHeight()) {
            infoBuilder.addHeightFloorRiser(lv);
        }


        if (AppSettings.Companion.isTotalRunMode()) {
            infoBuilder.addTreadDepth(lv);
        } else {
            infoBuilder.addTotalRun(lv);
        }

        infoBuilder.addNumberRisers(lv);
        infoBuilder.addNumberTreads(lv);

        infoBuilder.addStringerWidth(lv);
        infoBuilder.addStringerLengthThird(lv);
        infoBuilder.addStairAngle(lv);
    }

    /**
     * Sends the layouts as a PDF named after the stair, with the stair name as subject.
     */
    public final void exportPdf(@NotNull List<? extends LinearLayout> lv) {
        String name = this.getView().getContext().getString(this.getNameOfStair());
        EmailSender mEmailSender = new EmailSender(this.getView().getActivity());
        // The same stair name is the subject and, with ".pdf" appended, the attachment name.
        mEmailSender.sendPdfEmail(this.toBitmaps(lv), name + ".pdf", 1, name, true);
    }

    /**
     * Draws the side, top and bowstring views into the first layout and the info view into the
     * second.
     */
    public final void drawViews(@NotNull LinearLayout lv, @NotNull LinearLayout lv2) {
        // Validation runs before either layout is touched.
        new MeasurementGuard().reportIfInvalid();

        // The layout is cleared first so a redraw replaces the three panels instead of appending
        // to them.
        lv.removeAllViews();
        drawer.addDivider(lv, 5.0F, 10.0F);
        // the last two arguments are the default-argument mask and marker
        ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.side_view, 2.0F, 0.0F, 8, null);
        drawer.addImage(lv, StairImages.instance.getSideViewBitmap());
        drawer.addDivider(lv, 20.0F, 10.0F);
        ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.top_view, 8.0F, 0.0F, 8, null);
        drawer.addImage(lv, StairImages.instance.getTopViewBitmap());
        drawer.addDivider(lv, 14.0F, 10.0F);
        ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.bowstring_view, 10.0F, 0.0F, 8, null);
        drawer.addImage(lv, StairImages.instance.getNosingImage());

        lv2.removeAllViews();
        drawer.addDivider(lv2, 5.0F, 10.0F);
        ResultTable.addSideLabelWithDefaults(drawer, lv2, R.string.info_view, 10.0F, 0.0F, 8, null);
        drawer.addImage(lv2, StairImages.instance.getStairImage());
    }
}
