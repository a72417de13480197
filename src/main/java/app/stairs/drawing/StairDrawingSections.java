/*
 * Appends captioned stair drawings to a caller-supplied LinearLayout through the ResultTable given
 * to the constructor. Each draw method adds a divider, a caption row or side label, and then an
 * image taken from the StairImages singleton. The caption chosen for the side and front sections,
 * and whether the lower stringer drawing appears, depend on the stair type in SelectedStairStore.
 * That type is read again on every call, so a section reflects the selection at the moment it is
 * drawn. The order in which the draw methods are called is the order in which sections appear in
 * the layout.
 */
package app.stairs.drawing;

import android.widget.LinearLayout;

import app.config.AppSettings;
import app.config.StairImages;
import app.ui.ResultTable;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public class StairDrawingSections {

    /**
     * Builds every divider, caption and image row; all methods append through it rather than
     * touching the layout directly.
     */
    private final ResultTable resultView;

    public StairDrawingSections(ResultTable resultView) {
        this.resultView = resultView;
    }

    // Lower tread count that must be exceeded before the lower stringer is drawn:
    // 0 for bowstring and single-stringer types, 1 otherwise.
    private final int stringerCountFlag() {
        Enum em;
        em = SelectedStairStore.INSTANCE.getCurrentType();
        // Read together with the lower tread count check in drawStringerSection: with this value
        // at 0, ONE_STRINGER and one lower tread gives 1 > 0, so the lower stringer is drawn. With
        // STRINGER_L and one lower tread, 1 > 1 fails and it is skipped.
        return em == StairType.BOWSTRING_L ||
                em == StairType.BOWSTRING_U ||
                em == StairType.ONE_STRINGER ||
                em == StairType.ONE_STRINGER_LANDING ||
                em == StairType.ONE_STRINGER_L ||
                em == StairType.ONE_STRINGER_U ||
                em == StairType.ONE_STRINGER_Z ||
                em == StairType.ONE_STRINGER_C ||
                em == StairType.ONE_STRINGER_WINDER_L ||
                em == StairType.ONE_STRINGER_WINDER_U ||
                em == StairType.ONE_STRINGER_WINDER_Z ||
                em == StairType.ONE_STRINGER_WINDER_C ? 0 : 1;
    }

    /**
     * Caption for the front section: the five L-shaped types get side_view_upper, the Z, C and
     * zigzag types plus ONE_STRINGER_WINDER_U get front_view, and every other type gets side_view.
     */
    private final int mainViewLabel() {
        Enum em;
        em = SelectedStairStore.INSTANCE.getCurrentType();
        return
                em == StairType.STRINGER_L ||
                        em == StairType.BOWSTRING_L ||
                        em == StairType.STRINGER_WINDER_L ||
                        em == StairType.ONE_STRINGER_L ||
                        em == StairType.ONE_STRINGER_WINDER_L ? R.string.side_view_upper :
                        em == StairType.STRINGER_Z ||
                                em == StairType.STRINGER_C ||
                                em == StairType.STRINGER_WINDER_Z ||
                                em == StairType.STRINGER_WINDER_C ||
                                em == StairType.ONE_STRINGER_C ||
                                em == StairType.ONE_STRINGER_Z ||
                                em == StairType.ONE_STRINGER_WINDER_C ||
                                em == StairType.ONE_STRINGER_WINDER_Z ||
                                em == StairType.ONE_STRINGER_WINDER_U ||
                                em == StairType.ZIGZAG_C ||
                                em == StairType.ZIGZAG_Z ||
                                em == StairType.ZIGZAG_WINDER_C ||
                                em == StairType.ZIGZAG_WINDER_Z

                                ? R.string.front_view : R.string.side_view;
    }

    /**
     * Uses the same type set as the front_view branch of mainViewLabel, so those types pair
     * front_view with side_view. An L type pairs side_view_upper with side_view_lower, and any
     * other type pairs side_view with side_view_lower.
     */
    private final int lowerViewLabel() {
        Enum em;
        em = SelectedStairStore.INSTANCE.getCurrentType();
        return em == StairType.STRINGER_Z ||
                em == StairType.STRINGER_C ||
                em == StairType.STRINGER_WINDER_Z ||
                em == StairType.STRINGER_WINDER_C ||
                em == StairType.ONE_STRINGER_C ||
                em == StairType.ONE_STRINGER_Z ||
                em == StairType.ONE_STRINGER_WINDER_C ||
                em == StairType.ONE_STRINGER_WINDER_Z ||
                em == StairType.ONE_STRINGER_WINDER_U ||
                em == StairType.ZIGZAG_C ||
                em == StairType.ZIGZAG_Z ||
                em == StairType.ZIGZAG_WINDER_C ||
                em == StairType.ZIGZAG_WINDER_Z
                ? R.string.side_view : R.string.side_view_lower;
    }

    /**
     * The general stair picture, captioned with the fixed info_view string.
     */
    public final void drawInfoSection(LinearLayout lv) {
        resultView.addDivider(lv, 0f, 10f);
        ResultTable.addCaptionRow(resultView, lv, R.string.info_view, 10f, 0f, 8, null);
        resultView.addImage(lv, StairImages.instance.getStairImage());

    }

    /**
     * Captioned by lowerViewLabel but shows the riser image, so the caption changes with the stair
     * type while the image source stays fixed.
     */
    public final void drawSideSection(LinearLayout lv) {
        resultView.addDivider(lv, 5f, 10f);
        ResultTable.addCaptionRow(resultView, lv, lowerViewLabel(), 2f, 0f, 8, null);
        resultView.addImage(lv, StairImages.instance.getRiserImage());
    }

    /**
     * Captioned by mainViewLabel and shows the stringer image.
     */
    public final void drawFrontSection(LinearLayout lv) {
        resultView.addDivider(lv, 5f, 10f);
        ResultTable.addCaptionRow(resultView, lv, mainViewLabel(), 2f, 0f, 8, null);
        resultView.addImage(lv, StairImages.instance.getStringerImage());

    }

    /**
     * Adds up to three stringer drawings, each behind its own guard. Only the upper one uses a
     * full caption row; the middle and lower ones use side labels shifted by -5. If no guard
     * passes, only the divider is added.
     */
    public final void drawStringerSection(LinearLayout lv) {

        resultView.addDivider(lv, 0f, 10f);
        AppSettings s = AppSettings.INSTANCE;
        if (s.getUpperStringerLength() > 0.0f) {
            ResultTable.addCaptionRow(resultView, lv, R.string.upper_stringer_length, 0f, 0f, 8, null);
            resultView.addImage(lv, StairImages.instance.getNosingImage());
        }
        // ONE_STRINGER_WINDER_U always gets the middle drawing, even when its middle stringer
        // length is 0.
        if (s.getMiddleStringerLength() > 0.0f || SelectedStairStore.INSTANCE.getCurrentType() == StairType.ONE_STRINGER_WINDER_U) {
            resultView.addSideLabel(lv, R.string.middle_stringer_length, 0.0f, -5f);
            resultView.addImage(lv, StairImages.instance.getLandingImage());
        }
        // The threshold is 0 for bowstring and single-stringer types and 1 otherwise, so the other
        // types need at least two lower treads.
        if (s.getLowerTreadCount() > stringerCountFlag()) {
            resultView.addSideLabel(lv, R.string.lower_stringer_length, 0f, -5f);
            resultView.addImage(lv, StairImages.instance.getHandrailImage());
        }
    }

    public final void drawTopSection(LinearLayout lv) {
        resultView.addDivider(lv, 0f, 10f);
        ResultTable.addCaptionRow(resultView, lv, R.string.top_view, -10f, 0f, 8, null);
        resultView.addImage(lv, StairImages.instance.getBaseImage());
    }

    public final void drawWinderSection(LinearLayout lv) {
        resultView.addDivider(lv, 0f, 10f);
        ResultTable.addCaptionRow(resultView, lv, R.string.winder_view, -16f, 0f, 8, null);
        resultView.addImage(lv, StairImages.instance.getGapImage());
    }

    /**
     * Stacks two winder drawings under one divider: the upper one under a caption row, the lower
     * one under a side label shifted by -22. The lower drawing reuses the gap image that
     * drawWinderSection also shows.
     */
    public final void drawWinderLevelsSection(LinearLayout lv) {
        resultView.addDivider(lv, 0f, 10f);
        ResultTable.addCaptionRow(resultView, lv, R.string.upper_winder_view, -10f, 0f, 8, null);
        resultView.addImage(lv, StairImages.instance.getCurveImage());
        resultView.addSideLabel(lv, R.string.lower_winder_view, -22f, 0f);
        resultView.addImage(lv, StairImages.instance.getGapImage());
    }

}
