/*
 * Builds the report rows for a stair with a landing from AppSettings, one section per list: the
 * overview goes into the side list, the lower flight into the winder list, the step details into
 * the top list and the upper flight into the stringer list. Each call appends rows in order, and
 * nothing here clears a list, so calling a section twice repeats its rows. Optional dimensions
 * that are zero are left out.
 */
package app.stairs.info;

import android.content.Context;

import com.brivetor.prostairscalculator.R;

import app.config.AppSettings;
import app.stairs.types.ZigzagChecker;

public final class LandingReport extends ReportBuilder {

    public LandingReport(Context context) {
        super(context);
    }

    public final void addOverview() {
        AppSettings settings = AppSettings.INSTANCE;
        addFirstLength(settings.getUpperFloorThickness() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, settings.getTotalRise());
        if (settings.isTotalRunInput()) {
            addFirstLength(R.string.total_run, settings.getTotalRun());
        } else {
            addFirstLength(R.string.tread_depth, settings.getTreadDepth());
        }
        addFirstLength(R.string.landing_length, settings.getLandingLength());
        addFirstLength(R.string.tread_length, settings.getTreadLength());
        if (settings.getTreadThickness() > 0.0F) {
            addFirstLength(R.string.tread_thickness, settings.getTreadThickness());
        }
        // The alternate tread thickness reuses the tread thickness title, so when both are set the
        // overview holds two rows under the same title.
        if (settings.getTreadThicknessAlt() > 0.0F) {
            addFirstLength(R.string.tread_thickness, settings.getTreadThicknessAlt());
        }
        if (settings.getRiseThickness() > 0.0F) {
            addFirstLength(R.string.rise_thickness, settings.getRiseThickness());
        }
        if (settings.getNosing() > 0.0F) {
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
        addSecondCount(R.string.number_risers, settings.getLowerRiserCount());
        addSecondCount(R.string.number_treads, settings.getLowerTreadCount());
        // Stringer length is listed only when the lower flight has treads; a lower flight with
        // zero treads still lists its rise, run and counts.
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
        // As on the saving screen: zigzag landings list total run unless it was entered, and on
        // tread-in stairs only one of total run and run depth.
        boolean zigzag = new ZigzagChecker().isZigzagType();
        // Traced cases: a non-zigzag stair lists tread depth and run depth. A zigzag stair not in
        // total-run mode lists total run, plus run depth only with the full layout. A zigzag stair
        // in total-run mode lists run depth, plus tread depth only with the full layout.
        if (zigzag && !settings.isTotalRunMode()) {
            addThirdLength(R.string.total_run, settings.getTotalRun());
        } else if (!zigzag || settings.isFullLayout()) {
            addThirdLength(R.string.tread_depth, settings.getTreadDepth());
        }
        if (!zigzag || settings.isFullLayout() || settings.isTotalRunMode()) {
            addThirdLength(R.string.run_depth, settings.getRunDepth());
        }
        addThirdAngle(R.string.stair_angle, settings.getStairAngle());
    }

    public final void addUpperLevel() {
        AppSettings settings = AppSettings.INSTANCE;
        addFifthLength(R.string.total_rise_upper_level, settings.getUpperTotalRise());
        addFifthLength(R.string.total_run_upper_level, settings.getUpperTotalRun());
        // Top run depth is listed only when it is enabled, shorter than the regular run depth, and
        // the upper flight has risers; 25 against 28 with 3 risers shows, 28 against 28 does not.
        if (settings.isTopRunDepthEnabled() && settings.getTopRunDepth() < settings.getRunDepth() && settings.getUpperRiserCount() > 0) {
            addFifthLength(R.string.top_run_depth, settings.getTopRunDepth());
        }
        addFifthCount(R.string.number_risers, settings.getUpperRiserCount());
        addFifthCount(R.string.number_treads, settings.getUpperTreadCount());
        if (settings.getUpperTreadCount() > 0) {
            addFifthLength(R.string.stringer_length, settings.getUpperStringerLength());
        }
    }
}
