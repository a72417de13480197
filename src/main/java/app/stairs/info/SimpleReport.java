/*
 * Writes a simple stair's rows into the side and top report lists from AppSettings, overview first
 * and then dimensions. Unlike the straight report, this overview lists no tread thickness, rise
 * thickness or nosing. Total run and tread depth appear in opposite sections depending on
 * isTotalRunInput.
 */
package app.stairs.info;

import android.content.Context;

import com.brivetor.prostairscalculator.R;

import app.config.AppSettings;

public final class SimpleReport extends ReportBuilder {

    public SimpleReport(Context context) {
        super(context);
    }

    public final void addOverview() {
        AppSettings settings = AppSettings.INSTANCE;
        // The title changes to the rise-plus-upper-floor string when upper floor thickness is
        // above zero; the thickness itself gets its own row further down.
        addFirstLength(settings.getUpperFloorThickness() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, settings.getTotalRise());
        if (settings.isTotalRunInput()) {
            addFirstLength(R.string.total_run, settings.getTotalRun());
        } else {
            addFirstLength(R.string.tread_depth, settings.getTreadDepth());
        }
        addFirstLength(R.string.tread_length, settings.getTreadLength());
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
        // A floor riser height equal to the regular riser height adds no extra row; only a taller
        // floor riser is listed.
        if (settings.hasFloorRiser() && settings.getFloorRiserHeight() > settings.getRiserHeight()) {
            addThirdLength(R.string.height_floor_riser, settings.getFloorRiserHeight());
        }
        // When total run was entered, the derived tread depth is listed; otherwise the derived
        // total run is.
        if (settings.isTotalRunInput()) {
            addThirdLength(R.string.tread_depth, settings.getTreadDepth());
        } else {
            addThirdLength(R.string.total_run, settings.getTotalRun());
        }
        addThirdCount(R.string.number_risers, settings.getRiserCount());
        addThirdCount(R.string.number_treads, settings.getTreadCount());
        // Stringer length and stair angle are always listed, with no zero check.
        // The stringer length row shows the value of the screens' row (stringerLengthThird).
        addThirdLength(R.string.stringer_length, settings.getStringerLengthThird());
        addThirdAngle(R.string.stair_angle, settings.getStairAngle());
    }
}
