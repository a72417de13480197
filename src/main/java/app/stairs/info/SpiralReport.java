/*
 * Fills the side and top report lists for a spiral stair from AppSettings. The overview lists
 * total rise, rotation angle, inside radius, tread length and the optional thickness and nosing;
 * the dimensions list riser height, inner and outer tread depths, counts, and both inside and
 * outside lengths.
 */
package app.stairs.info;

import android.content.Context;

import com.brivetor.prostairscalculator.R;

import app.config.AppSettings;

public final class SpiralReport extends ReportBuilder {

    public SpiralReport(Context context) {
        super(context);
    }

    public final void addOverview() {
        AppSettings settings = AppSettings.INSTANCE;
        addFirstLength(settings.getUpperFloorThickness() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, settings.getTotalRise());
        addFirstAngle(R.string.rotation_angle, settings.getRotationAngle());
        // Spiral stairs report the inside radius here, where the shaft report lists a shaft
        // diameter.
        addFirstLength(R.string.spiral_inside_radius, settings.getInsideRadius());
        addFirstLength(R.string.tread_length, settings.getTreadLength());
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
        // Both spiral lengths are always listed, with no zero check.
        addThirdLength(R.string.spiral_inside_length, settings.getInsideLength());
        addThirdLength(R.string.spiral_outside_length, settings.getOutsideLength());
    }
}
