/*
 * Fills LinearLayout containers with stair drawing sections inherited from StairDrawingSections.
 * Each public method clears a container with removeAllViews just before drawing into it, so
 * calling a method again replaces its output instead of appending. The methods differ only in
 * which sections land in which container. The front section always opens the side container,
 * followed by the side or top section. Winder or winder-levels sections either follow the top
 * section or get their own container. Some pairs, such as layoutSideTopInfo and
 * layoutSideTopInfoAlt, run identical steps.
 */
package app.stairs.drawing;

import android.widget.LinearLayout;

import app.ui.ResultTable;

public final class StairLayoutBuilder extends StairDrawingSections {

    public StairLayoutBuilder(ResultTable resultView) {
        super(resultView);
    }

    /**
     * No separate top container: the top section goes under the front section in lvSide.
     */
    public final void layoutSideStringerInfo(LinearLayout lvSide, LinearLayout lvStringer, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        drawFrontSection(lvSide);
        drawTopSection(lvSide);
        lvStringer.removeAllViews();
        drawStringerSection(lvStringer);
        lvInfo.removeAllViews();
        drawInfoSection(lvInfo);
    }

    public final void layoutSideTopStringerInfo(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvStringer, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        drawFrontSection(lvSide);
        drawSideSection(lvSide);
        lvTop.removeAllViews();
        drawTopSection(lvTop);
        lvStringer.removeAllViews();
        drawStringerSection(lvStringer);
        lvInfo.removeAllViews();
        drawInfoSection(lvInfo);
    }

    /**
     * Despite its name, lvTop receives the winder section here, while the top section shares
     * lvSides with the front section.
     */
    public final void layoutSidesWinderStringerInfo(LinearLayout lvSides, LinearLayout lvTop, LinearLayout lvStringer, LinearLayout lvInfo) {
        lvSides.removeAllViews();
        drawFrontSection(lvSides);
        drawTopSection(lvSides);
        lvTop.removeAllViews();
        drawWinderSection(lvTop);
        lvStringer.removeAllViews();
        drawStringerSection(lvStringer);
        lvInfo.removeAllViews();
        drawInfoSection(lvInfo);
    }

    /**
     * lvTop is cleared once and then gets both sections, so the winder section is added after the
     * top one; clearing it again between the two would drop the top section.
     */
    public final void layoutSideTopWinderStringerInfo(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvStringer, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        drawFrontSection(lvSide);
        drawSideSection(lvSide);
        lvTop.removeAllViews();
        drawTopSection(lvTop);
        drawWinderSection(lvTop);
        lvStringer.removeAllViews();
        drawStringerSection(lvStringer);
        lvInfo.removeAllViews();
        drawInfoSection(lvInfo);
    }

    /**
     * Performs exactly the same steps as layoutSideTopStringerInfo.
     */
    public final void layoutSideTopStringerInfoAlt(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvStringer, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        drawFrontSection(lvSide);
        drawSideSection(lvSide);
        lvTop.removeAllViews();
        drawTopSection(lvTop);
        lvStringer.removeAllViews();
        drawStringerSection(lvStringer);
        lvInfo.removeAllViews();
        drawInfoSection(lvInfo);
    }

    /**
     * Like layoutSideTopWinderStringerInfo, but the winder-levels section follows the top section
     * in lvTop.
     */
    public final void layoutSideTopWinderLevelsStringerInfo(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvStringer, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        drawFrontSection(lvSide);
        drawSideSection(lvSide);
        lvTop.removeAllViews();
        drawTopSection(lvTop);
        drawWinderLevelsSection(lvTop);
        lvStringer.removeAllViews();
        drawStringerSection(lvStringer);
        lvInfo.removeAllViews();
        drawInfoSection(lvInfo);
    }

    /**
     * The winder-levels section gets its own container, and no stringer section is drawn.
     */
    public final void layoutSideTopWinderLevelsInfo(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvTopWinder, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        drawFrontSection(lvSide);
        drawSideSection(lvSide);
        lvTop.removeAllViews();
        drawTopSection(lvTop);
        lvTopWinder.removeAllViews();
        drawWinderLevelsSection(lvTopWinder);
        lvInfo.removeAllViews();
        drawInfoSection(lvInfo);
    }

    /**
     * Draws no stringer or winder section.
     */
    public final void layoutSideTopInfo(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        drawFrontSection(lvSide);
        drawSideSection(lvSide);
        lvTop.removeAllViews();
        drawTopSection(lvTop);
        lvInfo.removeAllViews();
        drawInfoSection(lvInfo);
    }

    /**
     * A two-container variant: the front and top sections share lvSide.
     */
    public final void layoutSideInfo(LinearLayout lvSide, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        drawFrontSection(lvSide);
        drawTopSection(lvSide);
        lvInfo.removeAllViews();
        drawInfoSection(lvInfo);
    }

    /**
     * Performs exactly the same steps as layoutSideTopInfo.
     */
    public final void layoutSideTopInfoAlt(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        drawFrontSection(lvSide);
        drawSideSection(lvSide);
        lvTop.removeAllViews();
        drawTopSection(lvTop);
        lvInfo.removeAllViews();
        drawInfoSection(lvInfo);
    }

    /**
     * The top section goes into lvSide, and lvTop holds only the winder section.
     */
    public final void layoutSideWinderInfo(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        drawFrontSection(lvSide);
        drawTopSection(lvSide);
        lvTop.removeAllViews();
        drawWinderSection(lvTop);
        lvInfo.removeAllViews();
        drawInfoSection(lvInfo);
    }

    /**
     * Like layoutSideTopWinderLevelsInfo, but it draws the plain winder section into lvTopWinder.
     */
    public final void layoutSideTopWinderInfo(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvTopWinder, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        drawFrontSection(lvSide);
        drawSideSection(lvSide);
        lvTop.removeAllViews();
        drawTopSection(lvTop);
        lvTopWinder.removeAllViews();
        drawWinderSection(lvTopWinder);
        lvInfo.removeAllViews();
        drawInfoSection(lvInfo);
    }
}
