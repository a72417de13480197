package app.stairs.inputs;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Holds views built in code rather than inflated from a layout. Each view is created once in the
 * constructor with the same Context, and each getter returns that same instance, so all callers
 * share and change one set of view state.
 */
public final class StairInputs {
    private final Context context;
    private final EditText riseInput;
    private final EditText stepsInput;
    private final EditText treadInput;
    private final EditText zigzagThicknessInput;
    private final EditText runInput;
    private final EditText lengthInput;
    private final EditText widthInput;
    private final EditText thicknessInput;
    private final EditText depthInput;
    private final Spinner typeSpinner;
    private final Spinner cornerSpinner;
    private final Spinner landingSpinner;
    private final Spinner stepSpinner;
    private final Spinner stringerSpinner;
    private final Spinner windingSpinner;
    private final Spinner treadSpinner;
    private final Spinner nosingSpinner;
    private final Spinner widthSpinner;
    private final Spinner platformSpinner;
    private final Spinner riserSpinner;
    private final Spinner tiltSpinner;
    private final Spinner bowSpinner;
    private final Spinner tailSpinner;
    private final Spinner rakeSpinner;
    private final Spinner edgeSpinner;
    private final Spinner profileSpinner;
    private final Spinner shapeSpinner;
    private final Spinner sideSpinner;
    private final Spinner pitchSpinner;
    private final Spinner windingLengthSpinner;
    private final Spinner supportSpinner;
    private final Spinner angleSpinner;
    private final Spinner sideLengthSpinner;
    private final Spinner tapeSpinner;
    private final Spinner heightSpinner;
    private final TextView titleLabel;
    private final TextView valueLabel;
    private final TextView unitLabel;

    /**
     * Every view keeps a reference to context. An instance kept beyond the lifetime of the
     * Activity passed in keeps that Activity in memory. Nothing here adds the views to a parent or
     * sets an adapter on the spinners, and until an adapter is set a spinner's getSelectedItem()
     * returns null.
     */
    public StairInputs(Context context) {
        this.context = context;
        this.riseInput = new EditText(context);
        this.stepsInput = new EditText(context);
        this.treadInput = new EditText(context);
        this.zigzagThicknessInput = new EditText(context);
        this.runInput = new EditText(context);
        this.lengthInput = new EditText(context);
        this.widthInput = new EditText(context);
        this.thicknessInput = new EditText(context);
        this.depthInput = new EditText(context);
        this.typeSpinner = new Spinner(context);
        this.cornerSpinner = new Spinner(context);
        this.landingSpinner = new Spinner(context);
        this.stepSpinner = new Spinner(context);
        this.stringerSpinner = new Spinner(context);
        this.windingSpinner = new Spinner(context);
        this.treadSpinner = new Spinner(context);
        this.nosingSpinner = new Spinner(context);
        this.widthSpinner = new Spinner(context);
        this.platformSpinner = new Spinner(context);
        this.riserSpinner = new Spinner(context);
        this.tiltSpinner = new Spinner(context);
        this.bowSpinner = new Spinner(context);
        this.tailSpinner = new Spinner(context);
        this.rakeSpinner = new Spinner(context);
        this.edgeSpinner = new Spinner(context);
        this.profileSpinner = new Spinner(context);
        this.shapeSpinner = new Spinner(context);
        this.sideSpinner = new Spinner(context);
        this.pitchSpinner = new Spinner(context);
        this.windingLengthSpinner = new Spinner(context);
        this.supportSpinner = new Spinner(context);
        this.angleSpinner = new Spinner(context);
        this.sideLengthSpinner = new Spinner(context);
        this.tapeSpinner = new Spinner(context);
        this.heightSpinner = new Spinner(context);
        this.titleLabel = new TextView(context);
        this.valueLabel = new TextView(context);
        this.unitLabel = new TextView(context);
    }

    public final Spinner getPitchSpinner() {
        return this.pitchSpinner;
    }

    public final Spinner getStringerSpinner() {
        return this.stringerSpinner;
    }

    public final Spinner getTiltSpinner() {
        return this.tiltSpinner;
    }

    public final Spinner getTapeSpinner() {
        return this.tapeSpinner;
    }

    public final Spinner getTreadSpinner() {
        return this.treadSpinner;
    }

    public final Spinner getWindingLengthSpinner() {
        return this.windingLengthSpinner;
    }

    public final Spinner getTypeSpinner() {
        return this.typeSpinner;
    }

    public final Spinner getSupportSpinner() {
        return this.supportSpinner;
    }

    public final Spinner getSideSpinner() {
        return this.sideSpinner;
    }

    public final TextView getTitleLabel() {
        return this.titleLabel;
    }

    public final TextView getValueLabel() {
        return this.valueLabel;
    }

    public final TextView getUnitLabel() {
        return this.unitLabel;
    }

    public final EditText getTreadInput() {
        return this.treadInput;
    }

    public final EditText getDepthInput() {
        return this.depthInput;
    }

    public final EditText getLengthInput() {
        return this.lengthInput;
    }

    public final EditText getStepsInput() {
        return this.stepsInput;
    }

    public final EditText getRiseInput() {
        return this.riseInput;
    }

    /**
     * This view, not the one from getDepthInput, is the one StairInputIdBinder gives
     * R.id.tread_depth.
     */
    public final EditText getRunInput() {
        return this.runInput;
    }

    public final EditText getThicknessInput() {
        return this.thicknessInput;
    }

    public final EditText getWidthInput() {
        return this.widthInput;
    }

    /**
     * StairInputIdBinder gives this view R.id.tread_thickness_zigzag.
     */
    public final EditText getZigzagThicknessInput() {
        return this.zigzagThicknessInput;
    }

    public final Spinner getStepSpinner() {
        return this.stepSpinner;
    }

    public final Spinner getRiserSpinner() {
        return this.riserSpinner;
    }

    public final Spinner getShapeSpinner() {
        return this.shapeSpinner;
    }

    public final Spinner getHeightSpinner() {
        return this.heightSpinner;
    }

    public final Spinner getTailSpinner() {
        return this.tailSpinner;
    }

    public final Spinner getEdgeSpinner() {
        return this.edgeSpinner;
    }

    public final Spinner getCornerSpinner() {
        return this.cornerSpinner;
    }

    public final Spinner getAngleSpinner() {
        return this.angleSpinner;
    }

    public final Spinner getWidthSpinner() {
        return this.widthSpinner;
    }

    public final Spinner getSideLengthSpinner() {
        return this.sideLengthSpinner;
    }

    public final Spinner getNosingSpinner() {
        return this.nosingSpinner;
    }

    public final Spinner getBowSpinner() {
        return this.bowSpinner;
    }

    public final Spinner getPlatformSpinner() {
        return this.platformSpinner;
    }

    public final Spinner getRakeSpinner() {
        return this.rakeSpinner;
    }

    public final Spinner getWindingSpinner() {
        return this.windingSpinner;
    }

    public final Spinner getLandingSpinner() {
        return this.landingSpinner;
    }

    public final Spinner getProfileSpinner() {
        return this.profileSpinner;
    }
}
