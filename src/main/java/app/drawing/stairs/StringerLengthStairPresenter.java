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
import app.stairs.info.LandingReport;
import app.stairs.view.StairView;
import app.ui.ResultTable;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for stairs with a landing and lower/upper stringer sections.  Shares the layout
 * mechanics of the other presenters and adds views for the lower and upper flights.
 */
public final class StringerLengthStairPresenter extends StairPresenter {
    /** Builds the dimension tables displayed above the drawings. */
    private final StairSummaryRows infoBuilder;
    /** Draws the blueprint segments inside the containers owned by the fragment. */
    private ResultTable drawer;

    /**
     * @param mView StringerLengthStairView
     */
    public StringerLengthStairPresenter(@NotNull StairView mView) {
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
        // A shorter list throws, and any extra layouts are ignored.
        Bitmap[] bitmaps = {mBitmapRenderer.renderBitmap(lv.get(0), 250.0F), mBitmapRenderer.renderBitmap(lv.get(1), 295.0F)};
        return CollectionsKt.arrayListOf(bitmaps);
    }

    /**
     * Relays the bitmap conversion to {@link PdfExporter} and reports the outcome.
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
     * Populates the header and report cards using {@link LandingReport}.
     *
     * @see AppSettings
     */
    public final void showSummary() {
        this.getView().getTitleView().setText(this.getNameOfStair());
        this.getView().getSubtitleView().setText(AppSettings.Companion.getSubtitle());
        Analytics.ReportSender.send(this.getView().getTitleView().getText().toString());

        LandingReport mLandingReport = new LandingReport(getView().getActivity());
        mLandingReport.addOverview();
        // Report sections are added in this order: overview, step details, upper level, lower
        // level.
        mLandingReport.addStepDetails();
        mLandingReport.addUpperLevel();
        mLandingReport.addLowerLevel();
    }

    /**
     * Draws the front view rows; optional dimensions are only added when positive.
     *
     * @param lv layout to fill
     *
     * @see AppSettings
     */
    public final void drawFrontView(@NotNull LinearLayout lv) {
        lv.removeAllViews();
        infoBuilder.addTotalRise(lv);

        // The same mode switch as the other presenters. Here the front view shows total run in
        // total-run mode and tread depth otherwise.
        if (AppSettings.Companion.isTotalRunMode()) {
            infoBuilder.addTotalRun(lv);
        } else {
            infoBuilder.addTreadDepth(lv);
        }

        // The landing length row is always present, between the run row and the tread length.
        infoBuilder.addLandingLength(lv);
        infoBuilder.addTreadLength(lv);

        // These checks use > 0, so zero and negative values both skip the row. The stringer and
        // bowstring presenters use != 0 instead.
        if (AppSettings.Companion.getTreadThickness() > 0.0F) {
            infoBuilder.addTreadThickness(lv);
        }

        if (AppSettings.Companion.getTreadThicknessAlt() > 0.0F) {
            infoBuilder.addTreadThicknessAlt(lv);
        }


        if (AppSettings.Companion.getRiseThickness() > 0.0F) {
            infoBuilder.addRiseThickness(lv);
        }


        if (AppSettings.Companion.getNosing() > 0.0F) {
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
     * Rows for the lower flight; the stringer length row only appears when there is a lower
     * stringer.
     *
     * @param lv layout to fill
     *
     * @see AppSettings
     */
    public final void drawSideView(@NotNull LinearLayout lv) {
        lv.removeAllViews();
        infoBuilder.addTotalRiseLowerLevel(lv);
        infoBuilder.addTotalRunLowerLevel(lv);
        infoBuilder.addNumberRisersSecond(lv);
        infoBuilder.addNumberTreadsSecond(lv);

        // The stringer length row appears only when the lower stringer count is positive.
        // That count is the calculator's lower step count.
        if (AppSettings.Companion.getLowerStepCount() > 0) {
            infoBuilder.addStringerLength(lv);
        }

    }

    /**
     * Mirrors {@link #drawSideView} but for the upper flight.
     *
     * @param lv layout to fill
     *
     * @see AppSettings
     */
    public final void drawBackView(@NotNull LinearLayout lv) {
        lv.removeAllViews();
        infoBuilder.addTotalRiseUpperLevel(lv);
        infoBuilder.addTotalRunUpperLevel(lv);

        // Top run depth needs all three conditions: a value is set, it is strictly below the
        // maximum, and the top run count is positive.
        if (AppSettings.Companion.hasTopRunDepth() && AppSettings.Companion.getTopRunDepth() < AppSettings.Companion.getMaxTopRunDepth() && AppSettings.Companion.getTopRunCount() > 0) {
            infoBuilder.addTopRunDepth(lv);
        }

        infoBuilder.addNumberRisersFourth(lv);
        infoBuilder.addNumberTreadsFourth(lv);

        // The upper flight shows the third stringer length row only when the upper stringer count
        // is positive.
        // That count is the calculator's upper step count.
        if (AppSettings.Companion.getUpperStepCount() > 0) {
            infoBuilder.addStringerLengthThird(lv);
        }

    }

    /**
     * Rows for the stringer view: riser height, tread and run depth, stair angle.
     *
     * @param lv layout to fill
     *
     * @see AppSettings
     */
    public final void drawStringerView(@NotNull LinearLayout lv) {
        lv.removeAllViews();
        infoBuilder.addRiserHeight(lv);

        if (AppSettings.Companion.hasFloorHeight() && AppSettings.Companion.getFloorHeight() > AppSettings.Companion.getRiserHeight()) {
            infoBuilder.addHeightFloorRiser(lv);
        }


        // Zigzag landings list what their calculator lists: total run unless it was entered, and on
        // tread-in stairs only one of total run and run depth.
        boolean zigzag = new ZigzagChecker().isZigzagType();
        if (zigzag && !AppSettings.Companion.isTotalRunMode()) {
            infoBuilder.addTotalRun(lv);
        } else if (!zigzag || AppSettings.Companion.isFullLayout()) {
            infoBuilder.addTreadDepth(lv);
        }
        if (!zigzag || AppSettings.Companion.isFullLayout() || AppSettings.Companion.isTotalRunMode()) {
            infoBuilder.addRunDepth(lv);
        }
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
        mEmailSender.sendPdfEmail(this.toBitmaps(lv), name + ".pdf", 1, name, true);
    }

    /**
     * Draws the side and top views, plus the upper and lower stringer views when present, into
     * {@code lv}, and the info view into {@code lv2}.
     *
     * @param lv the views container
     * @param lv2 the info container
     */
    public final void drawDiagrams(@NotNull LinearLayout lv, @NotNull LinearLayout lv2) {
        // Validation runs before either layout is cleared.
        new MeasurementGuard().reportIfInvalid();

        // Clearing first means the optional stringer panels from an earlier draw do not linger
        // when their conditions no longer hold.
        lv.removeAllViews();
        drawer.addDivider(lv, 5.0F, 10.0F);
        // the last two arguments are the default-argument mask and marker
        ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.side_view, 2.0F, 0.0F, 8, null);
        // Side and top views are the images the calculator stores and shows under these titles.
        drawer.addImage(lv, StairImages.instance.getSideViewBitmap());
        drawer.addDivider(lv, 10.0F, 10.0F);
        ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.top_view, 0.0F, 0.0F, 12, null);
        drawer.addImage(lv, StairImages.instance.getTopViewBitmap());
        // A negative first value is passed to the divider as-is.
        drawer.addDivider(lv, -10.0F, 10.0F);
        // The upper panel is gated on the upper stringer length being positive. The lower panel
        // below is gated on the lower stringer count instead. Zigzag landings draw neither, as
        // their calculator.
        boolean zigzag = new ZigzagChecker().isZigzagType();
        if (!zigzag && AppSettings.Companion.getUpperStringerLength() > 0.0F) {
            ResultTable.addSideLabelWithDefaults(drawer, lv, R.string.upper_stringer_length, 0.0F, 0.0F, 8, null);
            drawer.addImage(lv, StairImages.instance.getNosingImage());
        }


        // The calculator's guard of this drawing, the lower step count.
        if (!zigzag && AppSettings.Companion.getLowerStepCount() > 0) {
            // This call uses addSideLabel directly with 0 and -10, not the defaults wrapper used
            // for every other label.
            drawer.addSideLabel(lv, R.string.lower_stringer_length, 0.0F, -10.0F);
            drawer.addImage(lv, StairImages.instance.getHandrailImage());
        }

        lv2.removeAllViews();
        // This divider's first value is 0, where the other presenters pass 5 or more.
        drawer.addDivider(lv2, 0.0F, 10.0F);
        ResultTable.addSideLabelWithDefaults(drawer, lv2, R.string.info_view, 10.0F, 0.0F, 8, null);
        drawer.addImage(lv2, StairImages.instance.getStairImage());
    }
}
