package app.drawing.stairs;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.brivetor.prostairscalculator.R;

import app.config.Analytics;
import app.config.AppSettings;
import app.config.StairImages;
import app.stairs.inputs.StairSummaryRows;
import app.stairs.types.MeasurementGuard;
import app.stairs.types.ZigzagChecker;
import app.export.BitmapRenderer;
import app.export.EmailSender;
import app.export.drawing.PdfExporter;
import app.stairs.info.StraightReport;
import app.stairs.view.StairView;
import app.ui.ResultTable;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for straight-stringer stairs.  It mirrors the other presenters so UI code does not
 * need branching just because the geometry changed.
 */
public final class StringerStairPresenter extends StairPresenter {
    /** Turns {@link AppSettings} values into human-friendly rows. */
    private final StairSummaryRows infoBuilder;
    /** Inserts blueprint imagery inside the views supplied by the fragment. */
    private ResultTable drawer;

    /**
     * @param mView StringerStairView
     */
    public StringerStairPresenter(@NotNull StairView mView) {
        super(mView);
        this.infoBuilder = new StairSummaryRows(mView.getContext());
        this.drawer = new ResultTable(mView.getContext());
    }

    /**
     * Renders the first two layouts into bitmaps for the PDF pages.
     *
     * @param lv list of LinearLayouts
     * @return ArrayList<Bitmap>
     *
     * @see BitmapRenderer#renderBitmap
     */
    private ArrayList<Bitmap> toBitmaps(List<? extends LinearLayout> lv) {
        BitmapRenderer mBitmapRenderer = new BitmapRenderer();
        // The list needs at least two layouts. Index 0 is rendered with 250 and index 1 with 295.
        // A shorter list throws IndexOutOfBoundsException, and extra layouts are ignored.
        Bitmap[] bitmaps = {mBitmapRenderer.renderBitmap(lv.get(0), 250.0F), mBitmapRenderer.renderBitmap(lv.get(1), 295.0F)};

        return CollectionsKt.arrayListOf(bitmaps);
    }

    /**
     * Saves the active configuration to disk through {@link PdfExporter}.
     *
     * @param lv list of LinearLayouts
     * @param name of the file to be saved
     *
     * @see PdfExporter
     */
    public final void saveImage(@NotNull List<? extends LinearLayout> lv, @NotNull String name) {
        File result = new PdfExporter(this.getView().getActivity()).exportPdf(this.toBitmaps(lv), name, 1, false);

        this.showSaveResult(result);
    }

    /**
     * Updates title, subtitle and report cards.
     *
     * @see AppSettings#getSubtitle
     */
    public final void showSummary() {
        this.getView().getTitleView().setText(this.getNameOfStair());
        this.getView().getSubtitleView().setText(AppSettings.Companion.getSubtitle());
        // The title is read back after setText, so the resolved text is sent rather than the id.
        // The order matters.
        Analytics.ReportSender.send(this.getView().getTitleView().getText().toString());

        StraightReport mStraightReport = new StraightReport(getView().getActivity());
        mStraightReport.addOverview();
        mStraightReport.addDimensions();
    }

    /**
     * Draws the front view rows; optional dimensions are gated by {@link AppSettings}.
     *
     * @param lv layout to fill
     *
     * @see AppSettings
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

        // Tread thickness, rise thickness and nosing use != 0, so negative values still produce a
        // row. The floor thicknesses below need a value greater than zero.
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
     * Side view rows for stringer stairs.
     *
     * @param lv layout to fill
     */
    public final void drawSideView(@NotNull LinearLayout lv) {
        lv.removeAllViews();
        infoBuilder.addRiserHeight(lv);

        // The floor-to-riser row needs a floor height to be set and to exceed the riser height.
        // Equal values skip it.
        if (AppSettings.Companion.hasFloorHeight() && AppSettings.Companion.getFloorHeight() > AppSettings.Companion.getRiserHeight()) {
            infoBuilder.addHeightFloorRiser(lv);
        }


        if (AppSettings.Companion.isTotalRunMode()) {
            infoBuilder.addTreadDepth(lv);
        } else {
            infoBuilder.addTotalRun(lv);
        }

        // The top run depth row needs a value to be set and to be strictly below the maximum. A
        // value equal to the maximum is left out.
        if (AppSettings.Companion.hasTopRunDepth() && AppSettings.Companion.getTopRunDepth() < AppSettings.Companion.getMaxTopRunDepth()) {
            infoBuilder.addTopRunDepth(lv);
        }

        // Run depth, step counts, stringer length and angle are always listed, whatever the
        // settings.
        infoBuilder.addRunDepth(lv);
        infoBuilder.addNumberRisers(lv);
        infoBuilder.addNumberTreads(lv);
        infoBuilder.addStringerLengthThird(lv);
        infoBuilder.addStairAngle(lv);
    }

    /**
     * Sends the layouts as a PDF named after the stair, with the stair name as subject.
     *
     * @param lv list of LinearLayouts
     *
     * @see EmailSender#sendPdfEmail
     */
    public final void exportPdf(@NotNull List<? extends LinearLayout> lv) {
        String name = this.getView().getContext().getString(this.getNameOfStair());
        EmailSender mEmailSender = new EmailSender(this.getView().getActivity());
        // The stair name serves as the subject and, with ".pdf" appended, as the attachment name.
        mEmailSender.sendPdfEmail(this.toBitmaps(lv), name + ".pdf", 1, name, true);
    }

    /**
     * Draws the side, top and stringer views into the first layout and the info view into the
     * second.
     *
     * @param lv the views container
     * @param lv2 the info container
     */
    public final void drawViews(@NotNull LinearLayout lv, @NotNull LinearLayout lv2) {
        // Validation runs before any layout is cleared or drawn.
        new MeasurementGuard().reportIfInvalid();

        // The layout is cleared first so a redraw does not stack a second set of panels.
        lv.removeAllViews();
        drawer.addDivider(lv, 5.0F, 10.0F);
        // the last two arguments are the default-argument mask and marker
        ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.side_view, 2.0F, 0.0F, 8, null);
        // Side and top views are the images the calculators store and show under these titles.
        drawer.addImage(lv, StairImages.instance.getSideViewBitmap());
        drawer.addDivider(lv, 20.0F, 10.0F);
        ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.top_view, 8.0F, 0.0F, 8, null);
        drawer.addImage(lv, StairImages.instance.getTopViewBitmap());
        drawer.addDivider(lv, 14.0F, 10.0F);
        // Zigzag stairs have no stringer view, as on their calculator.
        if (!new ZigzagChecker().isZigzagType()) {
            ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.stringer_view, 4.0F, 0.0F, 8, null);
            drawer.addImage(lv, StairImages.instance.getNosingImage());
        }

        lv2.removeAllViews();
        drawer.addDivider(lv2, 5.0F, 10.0F);
        ResultTable.addSideLabelWithDefaults(drawer, lv2, R.string.info_view, 6.0F, 0.0F, 8, null);
        drawer.addImage(lv2, StairImages.instance.getStairImage());
    }
}
