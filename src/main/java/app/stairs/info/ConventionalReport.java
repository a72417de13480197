/*
 * Lists a conventional stair's values in the shared report lists: addOverview appends the entered
 * values to the side list and addDimensions appends the derived ones to the top list. Rows appear
 * in call order, and the optional thicknesses, nosing and floor thicknesses are listed only when
 * above zero. The isTotalRunInput flag swaps total run and tread depth between the two sections,
 * so each appears once.
 */
package app.stairs.info;

import android.content.Context;

import com.brivetor.prostairscalculator.R;

import app.config.AppSettings;

public final class ConventionalReport extends ReportBuilder {

    public ConventionalReport(Context context) {
        super(context);
    }

    public final void addOverview() {
        AppSettings settings = AppSettings.INSTANCE;
        // The title switches to the rise-plus-upper-floor string whenever an upper floor thickness
        // is set, but the value is getTotalRise either way.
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
        // The floor riser row is added only when a floor riser exists and is taller than the
        // regular riser; with heights 19 and 18 it shows, with 18 and 18 it does not.
        if (settings.hasFloorRiser() && settings.getFloorRiserHeight() > settings.getRiserHeight()) {
            addThirdLength(R.string.height_floor_riser, settings.getFloorRiserHeight());
        }
        if (settings.isTotalRunInput()) {
            addThirdLength(R.string.tread_depth, settings.getTreadDepth());
        } else {
            addThirdLength(R.string.total_run, settings.getTotalRun());
        }
        addThirdCount(R.string.number_risers, settings.getRiserCount());
        addThirdCount(R.string.number_treads, settings.getTreadCount());
        addThirdLength(R.string.stringer_width, settings.getStringerWidth());
        addThirdLength(R.string.stringer_length, settings.getStringerLengthThird());
        addThirdAngle(R.string.stair_angle, settings.getStairAngle());
    }
}
