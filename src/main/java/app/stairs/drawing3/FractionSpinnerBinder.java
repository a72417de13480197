/*
 * Stores the value chosen in each fraction drop-down into the shared StairDimensions.instance.
 * bindSpinner fills a spinner with the R.array.fractions entries and attaches a listener. When an
 * item is selected, the listener finds which StairInputs spinner fired and passes parseFraction's
 * number to the matching setter. parseFraction turns the selected "a/b" text into a float.
 */
package app.stairs.drawing3;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.config.StairDimensions;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class FractionSpinnerBinder {

    /**
     * Both arguments must be non-null; the Kotlin intrinsics throw at once otherwise. The view
     * supplies the Context for the adapter, and the inputs supply the spinners that the listener
     * compares against.
     */
    public FractionSpinnerBinder(InputView mView, StairInputs etInputs) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        Intrinsics.checkNotNullParameter(etInputs, "etInputs");
        view = mView;
        inputs = etInputs;
    }

    /**
     * Only read in bindSpinner, to get the Context for inflating the spinner layouts.
     */
    private final InputView view;
    /**
     * Holds the spinner instances that the selection listener matches by reference, so every
     * spinner passed to bindSpinner should be one of them.
     */
    private final StairInputs inputs;

    // Turns a selected "a/b" entry into its value; entries without a slash count as 0
    private final float parseFraction(AdapterView<?> adapterView, int i) {
        float num = 0.0F;
        // A null adapterView gives the text "null" through String.valueOf, which has no slash, so
        // the result stays 0.
        String display = String.valueOf(adapterView != null ? adapterView.getItemAtPosition(i) : null);
        if (StringsKt.contains(display, '/', false)) {
            // The split keeps at most two pieces only in the sense that just indexes 0 and 1 are
            // read, so for "3/4" the pieces are "3" and "4".
            List parts = StringsKt.split(display, new char[] { '/' }, false, 0);
            // Worked example: "3/4" gives 3.0 / 4.0 = 0.75, and "1/8" gives 0.125.
            num = Float.parseFloat((String)parts.get(0)) / Float.parseFloat((String)parts.get(1));
        }
        return num;
    }

    /**
     * Exposes the same StairInputs given to the constructor, so callers can reach the spinners
     * this binder matches against.
     */
    public final StairInputs getInputs() {
        return inputs;
    }

    /**
     * Call once per spinner. A later call replaces both the adapter and the listener, since a
     * Spinner holds one of each.
     */
    public final void bindSpinner(Spinner spinner) {
        Intrinsics.checkNotNullParameter(spinner, "spinner");
        // Every bound spinner shows the same fraction list. The closed view uses
        // spin_selected_value, and the open list uses spin_drop_down_value.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(), R.array.fractions, R.layout.spin_selected_value);
        // Throws if createFromResource returned null, rather than passing a null adapter on to the
        // spinner.
        Intrinsics.checkNotNullExpressionValue(adapter, "ArrayAdapter.createFromR\u2026yout.spin_selected_value)");
        adapter.setDropDownViewResource(R.layout.spin_drop_down_value);
        spinner.setAdapter(adapter);
        // The listener captures the spinner argument, so each spinner gets its own listener, and
        // it finds its target field by that reference.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The checks run in order and the first spinner that matches by reference wins.
                // Each spinner writes to exactly one StairDimensions setter. A spinner that
                // matches none of the inputs changes nothing.
                if (Intrinsics.areEqual(spinner, inputs.getTypeSpinner()))
                    StairDimensions.instance.setStairWidth(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getCornerSpinner()))
                    StairDimensions.instance.setPitch(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getLandingSpinner()))
                    StairDimensions.instance.setBowstringWidth(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getStepSpinner()))
                    StairDimensions.instance.setGapWidth(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getStringerSpinner()))
                    StairDimensions.instance.setTreadThickness(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getWindingSpinner()))
                    StairDimensions.instance.setFloorHeight(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getTreadSpinner()))
                    StairDimensions.instance.setWallOffset(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getNosingSpinner()))
                    StairDimensions.instance.setRise(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getWidthSpinner()))
                    StairDimensions.instance.setRunLength(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getPlatformSpinner()))
                    StairDimensions.instance.setNosing(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getRiserSpinner()))
                    StairDimensions.instance.setBaseHeight(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getTiltSpinner()))
                    StairDimensions.instance.setTopTread(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getBowSpinner()))
                    StairDimensions.instance.setRiserThickness(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getTailSpinner()))
                    StairDimensions.instance.setStepCount(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getEdgeSpinner()))
                    StairDimensions.instance.setPitchAngle(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getProfileSpinner()))
                    StairDimensions.instance.setRungWidth(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getShapeSpinner()))
                    StairDimensions.instance.setCurveRadius(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getSideSpinner()))
                    StairDimensions.instance.setLandingDepth(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getPitchSpinner()))
                    StairDimensions.instance.setTreadWidth(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getWindingLengthSpinner()))
                    StairDimensions.instance.setBeamOffset(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getRakeSpinner()))
                    StairDimensions.instance.setFlightLength(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getSlopeSpinner()))
                    StairDimensions.instance.setSlopeDepth(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getWidthLimitSpinner()))
                    StairDimensions.instance.setWidthLimit(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getHalfWidthSpinner()))
                    StairDimensions.instance.setHalfWidth(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getSideGapSpinner()))
                    StairDimensions.instance.setSideGap(parseFraction(parent, position));
                else if (Intrinsics.areEqual(spinner, inputs.getCutHeightSpinner()))
                    StairDimensions.instance.setCutHeight(parseFraction(parent, position));
            }

            // Clearing a selection leaves the last stored dimension as it was.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
}
