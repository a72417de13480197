/*
 * Lists a straight stair's entered values in the side list and its derived values in the top list,
 * reading everything from AppSettings. Optional thicknesses, nosing and floor thicknesses are
 * listed only when above zero, and the isTotalRunInput flag puts total run and tread depth in
 * opposite sections. The dimensions always end with the counts, stringer length and stair angle.
 */
package app.stairs.info;

import android.content.Context;

import com.brivetor.prostairscalculator.R;

import app.config.AppSettings;

public final class StraightReport extends ReportBuilder {

    public StraightReport(Context context) {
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
        addFirstLength(R.string.tread_length, settings.getTreadLength());
        if (settings.getTreadThickness() > 0.0F) {
            addFirstLength(R.string.tread_thickness, settings.getTreadThickness());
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

    public final void addDimensions() {
        AppSettings settings = AppSettings.INSTANCE;
        addThirdLength(R.string.riser_height, settings.getRiserHeight());
        // Only a floor riser taller than the regular riser gets its own row.
        if (settings.hasFloorRiser() && settings.getFloorRiserHeight() > settings.getRiserHeight()) {
            addThirdLength(R.string.height_floor_riser, settings.getFloorRiserHeight());
        }
        if (settings.isTotalRunInput()) {
            addThirdLength(R.string.tread_depth, settings.getTreadDepth());
        } else {
            addThirdLength(R.string.total_run, settings.getTotalRun());
        }
        // Top run depth is listed before the regular run depth, and only when it is enabled and
        // shorter; enabled at 25 against 28 it shows, at 28 against 28 it does not. Unlike the
        // landing report, no riser count is checked.
        if (settings.isTopRunDepthEnabled() && settings.getTopRunDepth() < settings.getRunDepth()) {
            addThirdLength(R.string.top_run_depth, settings.getTopRunDepth());
        }
        // Run depth is listed whether or not a top run depth row comes before it.
        addThirdLength(R.string.run_depth, settings.getRunDepth());
        addThirdCount(R.string.number_risers, settings.getRiserCount());
        addThirdCount(R.string.number_treads, settings.getTreadCount());
        // The stringer length row shows the value of the screens' row (stringerLengthThird).
        addThirdLength(R.string.stringer_length, settings.getStringerLengthThird());
        addThirdAngle(R.string.stair_angle, settings.getStairAngle());
    }
}
