/*
 * Fills a stair report from the AppSettings singleton by overriding two ReportBuilder hooks.
 * General values go to the first group and step values to the third, even though the second hook
 * is the lower-level one. The isTreadDepthInput and isTotalRunInput flags divide the run values
 * between the two groups so that they complement each other. The tread_depth label can appear more
 * than once, because the tread board depth and both thicknesses reuse shared labels.
 */
package app.stairs.info;

import android.content.Context;

import app.config.AppSettings;

import com.brivetor.prostairscalculator.R;

public final class StairInfoPage2 extends ReportBuilder {
    public StairInfoPage2(Context context) {
        super(context);
    }

    @Override
    public final void addGeneralInfo() {
        AppSettings s = AppSettings.INSTANCE;

        addFirstLength(
                s.getUpperFloorThickness() > 0f ? R.string.total_rise_and_upper_floor : R.string.total_rise, s.getTotalRise()
        );

        // Shows tread depth or run depth unless total run is the input, in which case it shows
        // total run. For example, tread depth input without total run input shows tread_depth
        // here.
        if (s.isTreadDepthInput()) {
            if (!s.isTotalRunInput()) addFirstLength(R.string.tread_depth, s.getTreadDepth());
            else addFirstLength(R.string.total_run, s.getTotalRun());
        } else {
            if (!s.isTotalRunInput()) addFirstLength(R.string.run_depth, s.getRunDepth());
            else addFirstLength(R.string.total_run, s.getTotalRun());
        }
        addFirstLength(R.string.stringer_width, s.getStringerWidth());
        addFirstLength(R.string.tread_length, s.getTreadLength());
        // Reuses the tread_depth label for the board depth, so it can sit beside the tread depth
        // row chosen above.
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
        addThirdLength(R.string.riser_height, s.getRiserHeight());
        if (s.hasFloorRiser() && s.getFloorRiserHeight() > s.getRiserHeight()) addThirdLength(R.string.height_floor_riser, s.getFloorRiserHeight());
        // The mirror of the choice in addGeneralInfo. With tread depth input and no total run
        // input, the general group showed tread depth, so this group shows total run, and then run
        // depth from the next check.
        if (s.isTreadDepthInput()) {
            if (s.isTotalRunInput()) addThirdLength(R.string.tread_depth, s.getTreadDepth());
            else addThirdLength(R.string.total_run, s.getTotalRun());
        } else {
            if (s.isTotalRunInput()) addThirdLength(R.string.run_depth, s.getRunDepth());
            else addThirdLength(R.string.total_run, s.getTotalRun());
        }
        // Run depth is always added here for tread depth input. When the input is run depth, it is
        // already covered above or in the general group.
        if (s.isTreadDepthInput()) addThirdLength(R.string.run_depth, s.getRunDepth());
        if (s.hasTopRunDepth() && s.getTopRunDepth() < s.getRunDepth()) addThirdLength(R.string.top_run_depth, s.getTopRunDepth());
        addThirdCount(R.string.number_risers, s.getRiserCount());
        addThirdCount(R.string.number_treads, s.getStepCount());
        // The stringer length comes from getStringerLengthThird rather than the lower or upper
        // stringer getters used on the other report pages.
        addThirdLength(R.string.stringer_length, s.getStringerLengthThird());
        addThirdAngle(R.string.stair_angle, s.getStairAngle());
    }
}
