/*
 * Fills the sections of a stair report from values held in the AppSettings singleton, by
 * overriding four ReportBuilder hooks. Each hook appends labeled length, count or angle rows to
 * one group through the addFirst*, addSecond*, addThird* and addFifth* helpers. Values are read
 * when a hook runs, and optional values that are zero or below are left out by > 0 guards. Two
 * kinds of row move between sections according to a flag, so each appears exactly once: the step
 * count follows isStepCountWithRisers, and the upper and lower stair lengths follow
 * isUpperLengthPrimary.
 */
package app.stairs.info;

import android.content.Context;

import app.config.AppSettings;
import app.stairs.types.ZigzagChecker;

import com.brivetor.prostairscalculator.R;

public final class StairInfoPage1 extends ReportBuilder {
    public StairInfoPage1(Context context) {
        super(context);
    }

    @Override
    public final void addGeneralInfo() {
        AppSettings s = AppSettings.INSTANCE;

        // The value is getTotalRise either way; only the label changes, to say that the upper
        // floor thickness is included whenever it is positive.
        addFirstLength(
                s.getUpperFloorThickness() > 0f ? R.string.total_rise_and_upper_floor : R.string.total_rise,
                s.getTotalRise()
        );

        int stairLengthLabel;
        float stairLength;
        // The primary stair length goes in this group. The other one is added in addLowerLevelInfo
        // when upper is primary, or in addUpperLevelInfo when it is not.
        if (s.isUpperLengthPrimary()) {
            stairLengthLabel = R.string.upper_stair_length;
            stairLength = s.getUpperStairLength();
        } else {
            stairLengthLabel = R.string.lower_stair_length;
            stairLength = s.getLowerStairLength();
        }
        addFirstLength(stairLengthLabel, stairLength);

        // This check is the complement of the one in addRiserInfo, so the step count lands either
        // here or there.
        if (!s.isStepCountWithRisers()) addFirstCount(R.string.num_steps, s.getTreadCount());
        if (s.getWinderCount() > 0) addFirstCount(R.string.num_winders, s.getWinderCount());
        if (s.getWinderDepthInside() > 0.0f) addFirstLength(R.string.winder_depth_inside, s.getWinderDepthInside());

        // A new ZigzagChecker is created on every call, and the stringer width row is shown only
        // for zigzag types.
        if (new ZigzagChecker().isZigzagType()) addFirstLength(R.string.stringer_width, s.getStringerWidth());

        addFirstLength(R.string.tread_length, s.getTreadLength());
        // Both tread thickness values share the tread_thickness label, so two rows with that label
        // appear when both are positive.
        if (s.getTreadDepthAlt() > 0f) addFirstLength(R.string.tread_depth, s.getTreadDepthAlt());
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
        if (s.isUpperLengthPrimary()) addSecondLength(R.string.lower_stair_length, s.getLowerStairLength());
        addSecondCount(R.string.number_risers, s.getLowerRiserCount());
        addSecondCount(R.string.number_treads, s.getLowerTreadCount());
        // Unlike the upper level, which checks the stringer length itself, the lower stringer
        // length is shown only when there is at least one lower tread.
        if (s.getLowerTreadCount() > 0) addSecondLength(R.string.stringer_length, s.getLowerStringerLength());
    }

    @Override
    public final void addRiserInfo() {
        AppSettings s = AppSettings.INSTANCE;

        addThirdLength(R.string.riser_height, s.getRiserHeight());
        // A floor riser row appears only when the floor riser exists and is strictly taller than a
        // normal riser; equal heights add nothing.
        if (s.hasFloorRiser() && s.getFloorRiserHeight() > s.getRiserHeight()) addThirdLength(R.string.height_floor_riser, s.getFloorRiserHeight());
        addThirdLength(R.string.tread_depth, s.getTreadDepth());
        addThirdLength(R.string.run_depth, s.getRunDepth());
        if (s.isStepCountWithRisers()) addThirdCount(R.string.num_steps, s.getTreadCount());
        addThirdAngle(R.string.stair_angle, s.getStairAngle());
    }

    @Override
    public final void addUpperLevelInfo() {
        AppSettings s = AppSettings.INSTANCE;

        addFifthLength(R.string.total_rise_upper_level, s.getUpperTotalRise());
        addFifthLength(R.string.total_run_upper_level, s.getUpperTotalRun());
        if (!s.isUpperLengthPrimary()) addFifthLength(R.string.upper_stair_length, s.getUpperStairLength());
        // The top run depth is listed only when it exists and is shorter than the regular run
        // depth.
        if (s.hasTopRunDepth() && s.getTopRunDepth() < s.getRunDepth()) addFifthLength(R.string.top_run_depth, s.getTopRunDepth());
        addFifthCount(R.string.number_risers, s.getUpperRiserCount());
        addFifthCount(R.string.number_treads, s.getUpperTreadCount());
        if (s.getUpperStringerLength() > 0) addFifthLength(R.string.stringer_length, s.getUpperStringerLength());
    }
}
