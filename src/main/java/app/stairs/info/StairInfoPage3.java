/*
 * Fills a stair report with a landing from the AppSettings singleton by overriding four
 * ReportBuilder hooks. General values, including the landing length, go to the first group, the
 * lower level to the second, step values to the third and the upper level to the fifth. As on the
 * straight-stair page, the isTreadDepthInput and isTotalRunInput flags divide tread depth, run
 * depth and total run between the general and step groups. Each level lists its own rise, run,
 * riser and tread counts, and its stringer length only when that level has treads.
 */
package app.stairs.info;

import android.content.Context;

import app.config.AppSettings;

import com.brivetor.prostairscalculator.R;

public final class StairInfoPage3 extends ReportBuilder {
    public StairInfoPage3(Context context) {
        super(context);
    }

    @Override
    public final void addGeneralInfo() {
        AppSettings s = AppSettings.INSTANCE;

        // The label mentions the upper floor only when its thickness is positive; the value stays
        // getTotalRise.
        addFirstLength(s.getUpperFloorThickness() > 0f ? R.string.total_rise_and_upper_floor : R.string.total_rise, s.getTotalRise());

        // Shows total run here only when total run is the input; otherwise it shows the depth
        // value, and the step group shows total run instead.
        if (s.isTreadDepthInput()) {
            if (!s.isTotalRunInput()) addFirstLength(R.string.tread_depth, s.getTreadDepth());
            else addFirstLength(R.string.total_run, s.getTotalRun());
        } else {
            if (!s.isTotalRunInput()) addFirstLength(R.string.run_depth, s.getRunDepth());
            else addFirstLength(R.string.total_run, s.getTotalRun());
        }
        // The landing length is always listed, even when zero.
        addFirstLength(R.string.landing_length, s.getLandingLength());
        addFirstLength(R.string.stringer_width, s.getStringerWidth());
        addFirstLength(R.string.tread_length, s.getTreadLength());
        // The board depth reuses the tread_depth label, and both thickness values share
        // tread_thickness.
        if (s.getTreadBoardDepth() > 0f) addFirstLength(R.string.tread_depth, s.getTreadBoardDepth());
        if (s.getTreadThickness() > 0f) addFirstLength(R.string.tread_thickness, s.getTreadThickness());
        if (s.getAltTreadThickness() > 0f) addFirstLength(R.string.tread_thickness, s.getAltTreadThickness());
        if (s.getRiseThickness() > 0f) addFirstLength(R.string.rise_thickness, s.getRiseThickness());
        if (s.getNosing() > 0f) addFirstLength(R.string.nosing, s.getNosing());
        if (s.getUpperFloorThickness() > 0f) addFirstLength(R.string.upper_floor_thickness, s.getUpperFloorThickness());
        if (s.getLowerFloorThickness() > 0f) addFirstLength(R.string.lower_floor_thickness, s.getLowerFloorThickness());
    }

    @Override
    public final void addLowerLevelInfo() {
        AppSettings s = AppSettings.INSTANCE;

        addSecondLength(R.string.total_rise_lower_level, s.getLowerTotalRise());
        addSecondLength(R.string.total_run_lower_level, s.getLowerTotalRun());
        addSecondCount(R.string.number_risers, s.getLowerRiserCount());
        addSecondCount(R.string.number_treads, s.getLowerTreadCount());
        // The stringer length is skipped for a lower level with no treads.
        if (s.getLowerTreadCount() > 0) addSecondLength(R.string.stringer_length, s.getLowerStringerLength());
    }

    @Override
    public final void addRiserInfo() {
        AppSettings s = AppSettings.INSTANCE;

        addThirdLength(R.string.riser_height, s.getRiserHeight());
        if (s.hasFloorRiser() && s.getFloorRiserHeight() > s.getRiserHeight()) addThirdLength(R.string.height_floor_riser, s.getFloorRiserHeight());
        // Mirrors the general group's choice. With run depth input and no total run input, the
        // general group shows run depth and this group shows total run.
        if (s.isTreadDepthInput()) {
            if (s.isTotalRunInput()) addThirdLength(R.string.tread_depth, s.getTreadDepth());
            else addThirdLength(R.string.total_run, s.getTotalRun());
        } else {
            if (s.isTotalRunInput()) addThirdLength(R.string.run_depth, s.getRunDepth());
            else addThirdLength(R.string.total_run, s.getTotalRun());
        }
        // With tread depth input, run depth is added here as well; with run depth input, it
        // already appears in one of the two groups.
        if (s.isTreadDepthInput()) addThirdLength(R.string.run_depth, s.getRunDepth());
        addThirdAngle(R.string.stair_angle, s.getStairAngle());
    }

    @Override
    public final void addUpperLevelInfo() {
        AppSettings s = AppSettings.INSTANCE;

        addFifthLength(R.string.total_rise_upper_level, s.getUpperTotalRise());
        addFifthLength(R.string.total_run_upper_level, s.getUpperTotalRun());
        // Unlike the straight-stair page, the top run depth also requires at least one upper
        // riser, so an empty upper level never shows it.
        if (s.hasTopRunDepth() && s.getTopRunDepth() < s.getRunDepth() && s.getUpperRiserCount() > 0) addFifthLength(R.string.top_run_depth, s.getTopRunDepth());
        addFifthCount(R.string.number_risers, s.getUpperRiserCount());
        addFifthCount(R.string.number_treads, s.getUpperTreadCount());
        // Checks the upper tread count, not the stringer length, so an upper level with no treads
        // shows no stringer row.
        if (s.getUpperTreadCount() > 0) addFifthLength(R.string.stringer_length, s.getUpperStringerLength());
    }
}
