/*
 * Stamps fixed resource ids onto input views: two on the code-built EditTexts of StairInputs
 * through assignInputIds, and fourteen on an InputView through assignViewIds, one R.id per getter.
 */
package app.stairs.inputs;

import com.brivetor.prostairscalculator.R;

import app.ui.contract.InputView;

public final class StairInputIdBinder {
    // Gives the dynamically created inputs fixed ids from the resources
    public final void assignInputIds(StairInputs inputs) {
        // getTreadDepthLabel and getWidth also return runInput, and getTreadThickLabel and
        // getHeight return zigzagThicknessInput, so these two ids hold under every alias of the
        // two fields.
        inputs.getRunInput().setId(R.id.tread_depth);
        inputs.getZigzagThicknessInput().setId(R.id.tread_thickness_zigzag);
    }

    public final void assignViewIds(InputView view) {
        view.getTotalRiseInput().setId(R.id.total_rise);
        view.getRiseOrStepsInput().setId(R.id.rise_or_steps);
        view.getRiserInput().setId(R.id.tread_or_run);
        view.getTreadInput().setId(R.id.tread_length);
        view.getStepsInput().setId(R.id.top_tread_diameter);
        view.getOffsetInput().setId(R.id.staircase_length);
        view.getRunInput().setId(R.id.tread_or_steps);
        view.getSlopeInput().setId(R.id.tread_thickness);
        view.getWidthInput().setId(R.id.riser_thickness);
        view.getPitchInput().setId(R.id.nosing);
        view.getWidthField().setId(R.id.total_rise_or_steps);
        view.getDiameterInput().setId(R.id.platform_length);
        view.getHeightInput().setId(R.id.stringer_width);
        view.getLengthField().setId(R.id.winder_depth_inside);
    }
}
