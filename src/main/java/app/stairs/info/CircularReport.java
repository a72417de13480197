/*
 * Fills two report lists from the shared AppSettings values for a circular stair: addOverview
 * appends input rows to the side list and addDimensions appends computed rows to the top list, one
 * call per row, in call order. Whichever of total run and tread depth the overview shows, the
 * dimensions section shows the other.
 */
package app.stairs.info;

import android.content.Context;

import com.brivetor.prostairscalculator.R;

import app.config.AppSettings;

public final class CircularReport extends ReportBuilder {

    public CircularReport(Context context) {
        super(context);
    }

    public final void addOverview() {
        AppSettings settings = AppSettings.INSTANCE;
        addFirstLength(settings.getUpperFloorThickness() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, settings.getTotalRise());
        // The diameter is twice the stored top tread depth, so a depth of 45 is listed as 90.
        addFirstLength(R.string.top_tread_diameter, settings.getTopTreadDepth() * 2);
        if (settings.isTotalRunInput()) {
            addFirstLength(R.string.total_run, settings.getTotalRun());
        } else {
            addFirstLength(R.string.tread_depth, settings.getTreadDepth());
        }
    }

    public final void addDimensions() {
        AppSettings settings = AppSettings.INSTANCE;
        addThirdLength(R.string.riser_height, settings.getRiserHeight());
        if (settings.isTotalRunInput()) {
            addThirdLength(R.string.tread_depth, settings.getTreadDepth());
        } else {
            addThirdLength(R.string.total_run, settings.getTotalRun());
        }
        addThirdLength(R.string.top_tread_depth, settings.getTopTreadDepth());
        addThirdCount(R.string.number_risers, settings.getRiserCount());
        addThirdCount(R.string.number_treads, settings.getTreadCount());
        // Adds one riser circumference row per list entry and none when the list is empty; the
        // size is read once before the loop.
        int size = settings.getRiserCircumferences().size();
        for (int index = 0; index < size; index++) {
            addThirdLength(R.string.riser_circumference, ((Number) AppSettings.INSTANCE.getRiserCircumferences().get(index)).floatValue());
        }
    }
}
