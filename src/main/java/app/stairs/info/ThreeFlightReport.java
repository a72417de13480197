/*
 * Builds the report rows for a three-flight stair from AppSettings across five lists: the overview
 * goes into the side list, the lower flight into the winder list, the step details into the top
 * list, the middle flight into the info list and the upper flight into the stringer list. The
 * flight chosen by getInputFlight has its length shown in the overview. Each level section lists
 * its flight's stair length only when it is not that flight. Step count goes to the overview when
 * entered and to the step details when calculated, so it appears once.
 */
package app.stairs.info;

import android.content.Context;

import com.brivetor.prostairscalculator.R;

import app.config.AppSettings;
import app.stairs.types.ZigzagChecker;

public final class ThreeFlightReport extends ReportBuilder {

    public ThreeFlightReport(Context context) {
        super(context);
    }

    public final void addOverview() {
        AppSettings settings = AppSettings.INSTANCE;
        addFirstLength(settings.getUpperFloorThickness() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, settings.getTotalRise());

        int currentLengthTitle;
        float currentLengthValue;

        // 0 = upper, 1 = middle, anything else = lower flight
        switch (settings.getInputFlight()) {
            case 0: {
                currentLengthTitle = R.string.upper_stair_length;
                currentLengthValue = settings.getUpperStairLength();
                break;
            }
            case 1: {
                currentLengthTitle = R.string.middle_stair_length;
                currentLengthValue = settings.getMiddleStairLength();
                break;
            }
            case 2:
            default: {
                currentLengthTitle = R.string.lower_stair_length;
                currentLengthValue = settings.getLowerStairLength();
                break;
            }
        }

        // Example: with input flight 1, the overview shows the middle stair length; addMiddleLevel
        // later skips that row, while the lower and upper levels list theirs.
        addFirstLength(currentLengthTitle, currentLengthValue);

        if (!settings.isStepCountCalculated()) {
            addFirstCount(R.string.num_steps, settings.getTreadCount());
        }
        // Winder count appears only when at least one winder exists.
        if (settings.getWinderCount() > 0) {
            addFirstCount(R.string.num_winders, settings.getWinderCount());
        }
        // Stringer width is listed only for zigzag types, as decided by ZigzagChecker.
        if (new ZigzagChecker().isZigzagType()) {
            addFirstLength(R.string.stringer_width, settings.getStringerWidth());
        }
        addFirstLength(R.string.tread_length, settings.getTreadLength());

        // The alternate tread depth is an overview row only when above zero; the regular tread
        // depth always appears in the step details.
        if (settings.getTreadDepthAlt() > 0.0f) {
            addFirstLength(R.string.tread_depth, settings.getTreadDepthAlt());
        }
        // Both thickness rows share the tread thickness title, so when both are set two rows carry
        // the same title.
        if (settings.getTreadThicknessAlt() > 0.0f) {
            addFirstLength(R.string.tread_thickness, settings.getTreadThicknessAlt());
        }
        if (settings.getTreadThickness() > 0.0f) {
            addFirstLength(R.string.tread_thickness, settings.getTreadThickness());
        }
        if (settings.getRiseThickness() > 0.0f) {
            addFirstLength(R.string.rise_thickness, settings.getRiseThickness());
        }
        if (settings.getNosing() > 0.0f) {
            addFirstLength(R.string.nosing, settings.getNosing());
        }
        if (settings.getUpperFloorThickness() > 0) {
            addFirstLength(R.string.upper_floor_thickness, settings.getUpperFloorThickness());
        }
        if (settings.getLowerFloorThickness() > 0) {
            addFirstLength(R.string.lower_floor_thickness, settings.getLowerFloorThickness());
        }
    }

    public final void addLowerLevel() {
        AppSettings settings = AppSettings.INSTANCE;
        addSecondLength(R.string.total_rise_lower_level, settings.getLowerTotalRise());
        addSecondLength(R.string.total_run_lower_level, settings.getLowerTotalRun());

        if (settings.getInputFlight() != 2) {
            addSecondLength(R.string.lower_stair_length, settings.getLowerStairLength());
        }

        addSecondCount(R.string.number_risers, settings.getLowerRiserCount());
        addSecondCount(R.string.number_treads, settings.getLowerTreadCount());

        // Lower stringer length depends on the tread count, while the middle and upper levels
        // check whether the stringer length itself is above zero.
        if (settings.getLowerTreadCount() > 0) {
            addSecondLength(R.string.stringer_length, settings.getLowerStringerLength());
        }
    }

    public final void addStepDetails() {
        AppSettings settings = AppSettings.INSTANCE;
        addThirdLength(R.string.riser_height, settings.getRiserHeight());

        if (settings.hasFloorRiser() && settings.getFloorRiserHeight() > settings.getRiserHeight()) {
            addThirdLength(R.string.height_floor_riser, settings.getFloorRiserHeight());
        }

        // Tread depth and run depth are listed unconditionally, with no total-run switch as in the
        // other reports.
        addThirdLength(R.string.tread_depth, settings.getTreadDepth());

        addThirdLength(R.string.run_depth, settings.getRunDepth());

        // Calculated step counts are listed here; entered ones were already listed in the
        // overview.
        if (settings.isStepCountCalculated()) {
            addThirdCount(R.string.num_steps, settings.getTreadCount());
        }

        addThirdAngle(R.string.stair_angle, settings.getStairAngle());
    }

    public final void addMiddleLevel() {
        AppSettings settings = AppSettings.INSTANCE;
        // Middle-level rows go to the info list through the Fourth methods.
        addFourthLength(R.string.total_rise_middle_level, settings.getMiddleTotalRise());
        addFourthLength(R.string.total_run_middle_level, settings.getMiddleTotalRun());

        if (settings.getInputFlight() != 1) {
            addFourthLength(R.string.middle_stair_length, settings.getMiddleStairLength());
        }

        addFourthCount(R.string.number_risers, settings.getMiddleRiserCount());
        addFourthCount(R.string.number_treads, settings.getMiddleTreadCount());

        if (settings.getMiddleStringerLength() > 0.0f) {
            addFourthLength(R.string.stringer_length, settings.getMiddleStringerLength());
        }
    }

    public final void addUpperLevel() {
        AppSettings settings = AppSettings.INSTANCE;
        addFifthLength(R.string.total_rise_upper_level, settings.getUpperTotalRise());
        addFifthLength(R.string.total_run_upper_level, settings.getUpperTotalRun());

        if (settings.getInputFlight() != 0) {
            addFifthLength(R.string.upper_stair_length, settings.getUpperStairLength());
        }

        // The top run depth row needs the option enabled and a value shorter than run depth;
        // unlike the landing report, the upper riser count is not checked.
        if (settings.isTopRunDepthEnabled() && settings.getTopRunDepth() < settings.getRunDepth()) {
            addFifthLength(R.string.top_run_depth, settings.getTopRunDepth());
        }

        addFifthCount(R.string.number_risers, settings.getUpperRiserCount());
        addFifthCount(R.string.number_treads, settings.getUpperTreadCount());

        if (settings.getUpperStringerLength() > 0.0f) {
            addFifthLength(R.string.stringer_length, settings.getUpperStringerLength());
        }
    }
}
