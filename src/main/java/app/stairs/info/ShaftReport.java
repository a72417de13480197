/*
 * Fills the side and top report lists for a stair around a central shaft, reading from
 * AppSettings. The overview gives the inputs, including rotation angle as a degree row and shaft
 * diameter, while the dimensions list riser height, inner and outer tread depths, counts and
 * outside length.
 */
package app.stairs.info;

import android.content.Context;

import com.brivetor.prostairscalculator.R;

import app.config.AppSettings;

public final class ShaftReport extends ReportBuilder {

    public ShaftReport(Context context) {
        super(context);
    }

    public final void addOverview() {
        AppSettings settings = AppSettings.INSTANCE;
        addFirstLength(settings.getUpperFloorThickness() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, settings.getTotalRise());
        // The rotation angle goes through the degree formatter and degree label, not the length
        // formatter.
        addFirstAngle(R.string.rotation_angle, settings.getRotationAngle());
        addFirstLength(R.string.shaft_diameter, settings.getShaftDiameter());
        addFirstLength(R.string.tread_length, settings.getTreadLength());
        // Tread thickness and nosing rows are skipped when zero or negative.
        if (settings.getTreadThickness() > 0.0F) {
            addFirstLength(R.string.tread_thickness, settings.getTreadThickness());
        }
        if (settings.getNosing() > 0.0F) {
            addFirstLength(R.string.nosing, settings.getNosing());
        }
    }

    public final void addDimensions() {
        AppSettings settings = AppSettings.INSTANCE;
        addThirdLength(R.string.riser_height, settings.getRiserHeight());
        addThirdLength(R.string.tread_depth_inner, settings.getInnerTreadDepth());
        addThirdLength(R.string.tread_depth_outer, settings.getOuterTreadDepth());
        addThirdCount(R.string.number_risers, settings.getRiserCount());
        addThirdCount(R.string.number_treads, settings.getTreadCount());
        addThirdLength(R.string.spiral_outside_length, settings.getOutsideLength());
    }
}
