/*
 * Rebuilds the result screen inside a LinearLayout for the stair type currently held by
 * SelectedStairStore. buildResultLayout clears the layout and then appends sections in a fixed
 * order: an optional header, the first side view, an optional second side view, the top view,
 * optional winder views, optional stringer-length rows, and a closing info view. Each section is a
 * ResultTable divider, a side label and a StairImages image. Private helpers choose the string
 * resources and decide which sections appear. The stringer-length rows also depend on the lengths
 * in AppSettings.instance.
 */
package app.stairs.drawing3;

import static com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType.*;

import android.widget.LinearLayout;

import app.config.AppSettings;
import app.config.StairImages;

import app.ui.ResultTable;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

import app.ui.contract.InputView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ResultSectionDrawer {

    /**
     * The view is kept only to read the height label for the header row.
     */
    public ResultSectionDrawer(InputView mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        view = mView;
    }

    private final InputView view;

    /**
     * Adds the header for every type except BOWSTRING_L and BOWSTRING_U. It returns Unit.INSTANCE
     * when a header was added and null when it was skipped, and buildResultLayout ignores that
     * result.
     */
    private final Unit addSpanRow(LinearLayout layout, ResultTable table) {
        Enum type = SelectedStairStore.INSTANCE.getCurrentType();
        if (!((type == StairType.BOWSTRING_L) || (type == StairType.BOWSTRING_U))) {
            table.addHeader(layout, view.getHeightLabel());
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Gives the threshold the lower stringer length must exceed before its row is shown. It is 0
     * for the bowstring and one-stringer types and 1 for all others. For example, a lower length
     * of 0.5 is shown for ONE_STRINGER_L (0.5 > 0) but hidden for STRINGER_L (0.5 > 1 is false).
     */
    private final int getStringerOffset() {
        Enum t = SelectedStairStore.INSTANCE.getCurrentType();
        return (t == BOWSTRING_L || t == BOWSTRING_U ||
            t == ONE_STRINGER ||
            t == ONE_STRINGER_LANDING ||
            t == ONE_STRINGER_L || t == ONE_STRINGER_U || t == ONE_STRINGER_Z || t == ONE_STRINGER_C ||
            t == ONE_STRINGER_WINDER_L || t == ONE_STRINGER_WINDER_U || t == ONE_STRINGER_WINDER_Z ||
            t == ONE_STRINGER_WINDER_C) ? 0 : 1;
    }

    /**
     * Titles the first side view with one of three strings. The L-shaped stringer, bowstring and
     * zigzag-winder types get side_view_upper. The Z, C and ONE_STRINGER_WINDER_U types get
     * front_view. Every other type gets side_view. For example, ZIGZAG_WINDER_L gives
     * side_view_upper, while ZIGZAG_L is in neither list and gives side_view.
     */
    private final int getSideViewTitleId() {
        Enum t = SelectedStairStore.INSTANCE.getCurrentType();
        return ((t == STRINGER_L) || (t == ONE_STRINGER_L) ||
                (t == BOWSTRING_L) || (t == STRINGER_WINDER_L) ||
                (t == ONE_STRINGER_WINDER_L) ||
                (t == ZIGZAG_WINDER_L) ||
                (t == ZIGZAG_WINDER_L_TREAD_IN)
        ) ? R.string.side_view_upper : (
            (t == STRINGER_Z) || (t == STRINGER_C) ||
            (t == ZIGZAG_Z) || (t == ZIGZAG_C) ||
            (t == STRINGER_WINDER_Z) || (t == STRINGER_WINDER_C) ||
            (t == ONE_STRINGER_WINDER_U) ||
            (t == ONE_STRINGER_Z) || (t == ONE_STRINGER_WINDER_Z) || (t == ONE_STRINGER_C) || (t == ONE_STRINGER_WINDER_C) ||
            (t == ZIGZAG_WINDER_U) || (t == ZIGZAG_WINDER_Z) || (t == ZIGZAG_WINDER_C)) ? R.string.front_view
        : R.string.side_view;
    }

    /**
     * Each row pairs a label with an image and appears only when its condition holds. A new row
     * type therefore needs both a label and an image call.
     */
    private final void addStringerLengths(LinearLayout layout, ResultTable table) {
        table.addDivider(layout, 0F, 10F);
        AppSettings settings = AppSettings.instance;
        if (settings.getUpperStringerLength() > 0F) {
            // the mask argument selects which offsets fall back to their defaults
            ResultTable.addSideLabelWithDefaults(table, layout, R.string.upper_stringer_length, 0F, 0F, 8, null);
            table.addImage(layout, StairImages.instance.getNosingImage());
        }
        // ONE_STRINGER_WINDER_U shows the middle row even when its stored length is 0.
        if (settings.getMiddleStringerLength() > 0F || SelectedStairStore.INSTANCE.getCurrentType() == ONE_STRINGER_WINDER_U) {
            table.addSideLabel(layout, R.string.middle_stringer_length, 0F, -5F);
            table.addImage(layout, StairImages.instance.getLandingImage());
        }
        if (settings.getLowerStringerLength() > getStringerOffset()) {
            table.addSideLabel(layout, R.string.lower_stringer_length, 0F, -5F);
            table.addImage(layout, StairImages.instance.getHandrailImage());
        }
    }

    /**
     * Titles the second side view, which addSideView alone uses. The Z, C, ZIGZAG_WINDER_U and
     * ONE_STRINGER_WINDER_U types get side_view, and the rest get side_view_lower. So STRINGER_L
     * pairs side_view_upper first with side_view_lower here.
     */
    private final int getLowerSideTitleId() {
        Enum t = SelectedStairStore.INSTANCE.getCurrentType();
        return (
            (t == STRINGER_Z) || (t == STRINGER_C) || (t == STRINGER_WINDER_Z) || (t == STRINGER_WINDER_C) ||
            (t == ZIGZAG_Z) || (t == ZIGZAG_C) || (t == ONE_STRINGER_WINDER_U) || (t == ONE_STRINGER_Z) ||
            (t == ONE_STRINGER_WINDER_Z) || (t == ONE_STRINGER_C) || (t == ONE_STRINGER_WINDER_C) ||
            (t == ZIGZAG_WINDER_U) || (t == ZIGZAG_WINDER_Z) || (t == ZIGZAG_WINDER_C)) ? R.string.side_view
        : R.string.side_view_lower;
    }

    private final void addSideView(LinearLayout layout, ResultTable table) {
        table.addDivider(layout, 5F, 10F);
        ResultTable.addSideLabelWithDefaults(table, layout, getLowerSideTitleId(), 2F, 0F, 8, null);
        table.addImage(layout, StairImages.instance.getRiserImage());
    }

    /**
     * A single combined winder section, used for the L and U winder types and
     * STRINGER_WINDER_ANGLED_U.
     */
    private final void addWinderView(LinearLayout layout, ResultTable table) {
        table.addDivider(layout, 5F, 0F);
        ResultTable.addSideLabelWithDefaults(table, layout, R.string.winder_view, 0F, 0F, 8, null);
        table.addImage(layout, StairImages.instance.getGapImage());
    }

    /**
     * Two winder sections, upper with the curve image and lower with the gap image, used for the Z
     * and C winder types. Their labels use negative horizontal offsets, unlike the other sections.
     */
    private final void addWinderDetails(LinearLayout layout, ResultTable table) {
        table.addDivider(layout, 5F, 10F);
        ResultTable.addSideLabelWithDefaults(table, layout, R.string.upper_winder_view, -16F, 0F, 8, null);
        StairImages images = StairImages.instance;
        table.addImage(layout, images.getCurveImage());
        table.addSideLabel(layout, R.string.lower_winder_view, -22F, 0F);
        table.addImage(layout, images.getGapImage());
    }

    /**
     * The Kotlin intrinsics reject a null layout or table before anything is drawn.
     */
    public final void buildResultLayout(LinearLayout layout, ResultTable table) {
        Intrinsics.checkNotNullParameter(layout, "lv");
        Intrinsics.checkNotNullParameter(table, "resultView");
        // Clearing first lets a repeated call rebuild the screen instead of appending a second
        // copy of every section.
        layout.removeAllViews();

        addSpanRow(layout, table);
        table.addDivider(layout, 5F, 10F);
        // The first side view is always present, whatever the type.
        ResultTable.addSideLabelWithDefaults(table, layout, getSideViewTitleId(), 2F, 0F, 8, null);
        StairImages images = StairImages.instance;
        table.addImage(layout, images.getStringerImage());
        Enum sideType = SelectedStairStore.INSTANCE.getCurrentType();
        // The second view is shown for the L types, ZIGZAG_L variants, the Z and C types and
        // ONE_STRINGER_WINDER_U. The other U types show only the first view.
        if (sideType == STRINGER_L || sideType == ONE_STRINGER_L || sideType == BOWSTRING_L
                || sideType == STRINGER_WINDER_L || sideType == ONE_STRINGER_WINDER_L
                || sideType == ZIGZAG_L || sideType == ZIGZAG_L_TREAD_IN
                || sideType == ZIGZAG_WINDER_L || sideType == ZIGZAG_WINDER_L_TREAD_IN
                || sideType == ZIGZAG_Z || sideType == ZIGZAG_C
                || sideType == ZIGZAG_WINDER_Z || sideType == ZIGZAG_WINDER_C
                || sideType == STRINGER_Z || sideType == STRINGER_C
                || sideType == STRINGER_WINDER_Z || sideType == STRINGER_WINDER_C
                || sideType == ONE_STRINGER_C || sideType == ONE_STRINGER_WINDER_C
                || sideType == ONE_STRINGER_WINDER_U || sideType == ONE_STRINGER_Z
                || sideType == ONE_STRINGER_WINDER_Z)
            addSideView(layout, table);
        // The top view is always present. It passes mask 12, where every other defaulted label in
        // this class passes 8.
        table.addDivider(layout, 5F, 10F);
        ResultTable.addSideLabelWithDefaults(table, layout, R.string.top_view, 0F, 0F, 12, null);
        table.addImage(layout, images.getBaseImage());
        Enum winderType = SelectedStairStore.INSTANCE.getCurrentType();
        // The first list gets one winder section and the second list (the Z and C winders) gets
        // two. Non-winder types get no winder section.
        if (winderType == STRINGER_WINDER_L
                || winderType == STRINGER_WINDER_U
                || winderType == ONE_STRINGER_WINDER_L
                || winderType == ONE_STRINGER_WINDER_U
                || winderType == ZIGZAG_WINDER_L
                || winderType == ZIGZAG_WINDER_U
                || winderType == ZIGZAG_WINDER_L_TREAD_IN
                || winderType == ZIGZAG_WINDER_U_TREAD_IN
                || winderType == STRINGER_WINDER_ANGLED_U) {
            addWinderView(layout, table);
        } else if (winderType == STRINGER_WINDER_Z
                || winderType == STRINGER_WINDER_C
                || winderType == ONE_STRINGER_WINDER_C
                || winderType == ONE_STRINGER_WINDER_Z
                || winderType == ZIGZAG_WINDER_Z
                || winderType == ZIGZAG_WINDER_C) {
            addWinderDetails(layout, table);
        }
        Enum t = SelectedStairStore.INSTANCE.getCurrentType();
        // Stringer-length rows apply to the stringer, bowstring and one-stringer types but not to
        // the zigzag types. addStringerLengths then filters the rows further by length.
        if (t == STRINGER_L || t == BOWSTRING_L || t == STRINGER_WINDER_L || t == STRINGER_WINDER_ANGLED_U
                || t == STRINGER_U || t == BOWSTRING_U
                || t == STRINGER_WINDER_U || t == STRINGER_Z || t == STRINGER_C || t == STRINGER_WINDER_Z
                || t == STRINGER_WINDER_C
                || t == ONE_STRINGER_L || t == ONE_STRINGER_U || t == ONE_STRINGER_Z || t == ONE_STRINGER_C
                || t == ONE_STRINGER_WINDER_L || t == ONE_STRINGER_WINDER_U || t == ONE_STRINGER_WINDER_Z
                || t == ONE_STRINGER_WINDER_C) {
            addStringerLengths(layout, table);
        }
        // The info view always closes the layout, after all the optional sections.
        table.addDivider(layout, 5F, 10F);
        ResultTable.addSideLabelWithDefaults(table, layout, R.string.info_view, 10F, 0F, 8, null);
        table.addImage(layout, images.getStairImage());
    }
}
