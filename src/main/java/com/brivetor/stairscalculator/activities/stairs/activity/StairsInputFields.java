// Holds the input EditTexts of a calculator screen; the presenters place them in their rows.
package com.brivetor.stairscalculator.activities.stairs.activity;

import android.content.Context;
import android.widget.EditText;

/**
 * Every field is created by createInputs with the same Context and kept for the life of the
 * screen, so the row that shows a field and the calculator that parses it share one instance.
 */
public final class StairsInputFields {
    private final Context context;
    /**
     * Each field stays null until createInputs runs, and every getter below returns null until
     * then.
     */
    private EditText totalRiseInput;
    private EditText runInput;
    private EditText widthInput;
    private EditText landingInput;
    private EditText depthInput;
    private EditText nosingInput;
    private EditText pitchInput;
    private EditText stringerInput;
    private EditText slopeInput;
    private EditText treadInput;
    private EditText riserInput;
    private EditText diameterInput;
    private EditText offsetInput;
    private EditText heightInput;
    /**
     * lengthField, widthField and depthField are separate boxes from widthInput and depthInput,
     * even though the names overlap. Picking getWidthField instead of getWidthInput reads a
     * different EditText.
     */
    private EditText lengthField;
    private EditText spacerInput;
    private EditText widthField;
    private EditText spacingInput;
    private EditText depthField;

    public StairsInputFields(Context context) {
        this.context = context;
    }

    /**
     * Assigns a fresh EditText to all nineteen fields on every call, so calling it again replaces
     * each instance. Any row already showing an old field, or any code that read it through a
     * getter, keeps the detached old box. Call it once, before any getter is used.
     */
    public final void createInputs() {
        totalRiseInput = new EditText(context);
        runInput = new EditText(context);
        widthInput = new EditText(context);
        landingInput = new EditText(context);
        depthInput = new EditText(context);
        nosingInput = new EditText(context);
        pitchInput = new EditText(context);
        stringerInput = new EditText(context);
        slopeInput = new EditText(context);
        treadInput = new EditText(context);
        riserInput = new EditText(context);
        diameterInput = new EditText(context);
        offsetInput = new EditText(context);
        heightInput = new EditText(context);
        lengthField = new EditText(context);
        spacerInput = new EditText(context);
        widthField = new EditText(context);
        spacingInput = new EditText(context);
        depthField = new EditText(context);
    }

    /**
     * Each getter returns the stored instance as it is and never creates one, so the same box is
     * handed to every caller.
     */
    public final EditText getTotalRiseInput() { return totalRiseInput; }

    public final EditText getRunInput() { return runInput; }

    public final EditText getWidthInput() { return widthInput; }

    public final EditText getLandingInput() { return landingInput; }

    public final EditText getDepthInput() { return depthInput; }

    public final EditText getNosingInput() { return nosingInput; }

    public final EditText getPitchInput() { return pitchInput; }

    public final EditText getStringerInput() { return stringerInput; }

    public final EditText getSlopeInput() { return slopeInput; }

    public final EditText getTreadInput() { return treadInput; }

    public final EditText getRiserInput() { return riserInput; }

    public final EditText getDiameterInput() { return diameterInput; }

    public final EditText getOffsetInput() { return offsetInput; }

    public final EditText getHeightInput() { return heightInput; }

    public final EditText getLengthField() { return lengthField; }

    public final EditText getSpacerInput() { return spacerInput; }

    public final EditText getWidthField() { return widthField; }

    public final EditText getSpacingInput() { return spacingInput; }

    public final EditText getDepthField() { return depthField; }
}
