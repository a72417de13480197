/*
 * Declares what a stairs input screen exposes to presenters and calculators: two contexts, an
 * activity, EditText fields, labels, result layouts, a unit string and three refresh or reset
 * actions. An implementation provides only the abstract members. Callers may reach one widget
 * through any of its names, so a value typed into the screen is read the same way by whichever
 * form or calculator asks. StairCalculator reads the total rise through getDepthBaseInput and its
 * other values through the base field names.
 */
package app.ui.contract;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View-side contract.
 *
 * The abstract getters are the screen's input fields, one EditText each. The default getters are
 * the other names the presenters, forms and calculators use for those same fields; each returns
 * the field it stands for, so a row and the calculator that parses it share one EditText.
 */
public interface InputView {

    Context getAppContext();

    Context getContext();

    /** The activity that shows this view, for dialogs. */
    Activity getActivity();

    EditText getDepthInput();

    EditText getLengthField();

    /**
     * StairCalculator parses this with Double.parseDouble for stringerHeight, so empty text here
     * makes recalculate throw.
     */
    EditText getDepthField();

    EditText getWidthField();

    EditText getNosingInput();

    TextView getHeightLabel();

    EditText getRunInput();

    EditText getRiserInput();

    EditText getDiameterInput();

    /** The total rise, the first field of every calculator. */
    EditText getTotalRiseInput();

    /**
     * StairCalculator reads the total rise through this name and parses it strictly, so the field
     * must hold a number before recalculate runs.
     */
    default EditText getDepthBaseInput() {
        return getTotalRiseInput();
    }

    /**
     * StairCalculator parses this with parseInputValue, so empty text counts as 0. getNosing,
     * getNosingField and getTopDropInput resolve here too.
     */
    EditText getPitchInput();

    /**
     * StairCalculator reads this strictly as landingWidth, a sweep in degrees. It is not the field
     * that getLandingWidthInput returns, which is getHeightInput.
     */
    EditText getLandingInput();

    EditText getOffsetInput();

    EditText getStringerInput();

    EditText getWidthInput();

    EditText getHeightInput();

    /**
     * StairCalculator parses this strictly for stringerWidth. Several names below, including
     * getClearanceInput by way of getStepsInput, end at this field.
     */
    EditText getTreadInput();

    /**
     * StairCalculator reads this through parseInputValue, so an empty field adds nothing to the
     * wall offset.
     */
    EditText getSlopeInput();

    EditText getSpacingInput();

    /**
     * StairCalculator parses this strictly. Depending on AppSettings.isRiserHeightMode it is used
     * as a riser height to divide by or as a step count.
     */
    EditText getSpacerInput();

    TextView getFirstLabel();

    TextView getAngleLabel();

    TextView getRiseLabel();

    LinearLayout getInputsLayout();

    LinearLayout getTopLayout();

    LinearLayout getMiddleLayout();

    LinearLayout getBottomLayout();

    LinearLayout getStairsLayout();

    String getUnit();

    void refresh();

    void resetForm();

    void clearInputs();

    // Total rise.
    default EditText getRiseInput() { return getTotalRiseInput(); }

    default EditText getTotalRiseField() { return getTotalRiseInput(); }

    default EditText getRiseField() { return getTotalRiseInput(); }

    default EditText getTotalRise() { return getTotalRiseInput(); }

    default EditText getMainInput() { return getTotalRiseInput(); }

    default EditText getFirstInput() { return getTotalRiseInput(); }

    default EditText getStartInput() { return getTotalRiseInput(); }

    default EditText getLandingLengthInput() { return getTotalRiseInput(); }

    default EditText getBowstringInput() { return getTotalRiseInput(); }

    default EditText getTotalHeightInput() { return getTotalRiseInput(); }

    default EditText getLengthInput() { return getTotalRiseInput(); }

    default EditText getHandrailInput() { return getTotalRiseInput(); }

    // Staircase length.
    default EditText getOffsetBaseInput() { return getOffsetInput(); }

    default EditText getTotalRunField() { return getOffsetInput(); }

    // Height or steps.
    default EditText getSteps() { return getSpacerInput(); }

    default EditText getHeightOrStepsField() { return getSpacerInput(); }

    default EditText getRiseOrStepsInput() { return getSpacerInput(); }

    default EditText getRiserHeightInput() { return getSpacerInput(); }

    default EditText getRiserField() { return getSpacerInput(); }

    default EditText getGoingInput() { return getSpacerInput(); }

    // Tread or steps.
    default EditText getBaseInput() { return getRunInput(); }

    default EditText getFlightField() { return getRunInput(); }

    default EditText getTreadDepthInput() { return getRunInput(); }

    // Tread or run.
    default EditText getTreadOrRun() { return getRiserInput(); }

    default EditText getTreadOrRunField() { return getRiserInput(); }

    // Landing steps.
    default EditText getLandingField() { return getWidthField(); }

    // Landing length or width.
    default EditText getLandingLengthField() { return getDiameterInput(); }

    default EditText getLandingDepthInput() { return getDiameterInput(); }

    default EditText getEdgeInput() { return getDiameterInput(); }

    default EditText getBottomGapInput() { return getDiameterInput(); }

    // Tread length; the semicircular screen keeps its top tread diameter here too.
    default EditText getStepsInput() { return getTreadInput(); }

    /**
     * Chains through getStepsInput rather than calling getTreadInput directly, so an
     * implementation that overrides getStepsInput changes this name too.
     */
    default EditText getClearanceInput() { return getStepsInput(); }

    default EditText getTreadLength() { return getTreadInput(); }

    default EditText getTreadLengthField() { return getTreadInput(); }

    default EditText getTreadLengthInput() { return getTreadInput(); }

    default EditText getStairWidthField() { return getTreadInput(); }

    // Tread thickness.
    default EditText getThicknessInput() { return getSlopeInput(); }

    default EditText getTreadThickness() { return getSlopeInput(); }

    default EditText getTreadThicknessField() { return getSlopeInput(); }

    default EditText getTreadThicknessInput() { return getSlopeInput(); }

    default EditText getBottomOffsetField() { return getSlopeInput(); }

    // Riser thickness.
    default EditText getRiseThickness() { return getWidthInput(); }

    default EditText getRiseThicknessField() { return getWidthInput(); }

    default EditText getRiseThicknessInput() { return getWidthInput(); }

    default EditText getExtraRunField() { return getWidthInput(); }

    // Nosing.
    default EditText getNosing() { return getPitchInput(); }

    default EditText getNosingField() { return getPitchInput(); }

    default EditText getTopDropInput() { return getPitchInput(); }

    // Upper floor thickness.
    default EditText getFinishInput() { return getNosingInput(); }

    default EditText getTopOffsetField() { return getNosingInput(); }

    // Lower floor thickness.
    default EditText getSideGapInput() { return getStringerInput(); }

    // Stringer width.
    default EditText getLandingWidthInput() { return getHeightInput(); }

    default EditText getStringerWidthField() { return getHeightInput(); }

    default EditText getNosingOverhangInput() { return getHeightInput(); }

    default EditText getGapInput() { return getHeightInput(); }

    default EditText getTopGapInput() { return getHeightInput(); }

    default EditText getOverlapInput() { return getHeightInput(); }

    // Winder depth inside.
    default EditText getCornerWidthField() { return getLengthField(); }

    // Result panels and their titles.
    default TextView getStepsTitle() { return getAngleLabel(); }

    /**
     * The drawing and summary panels are the middle and stairs layouts themselves, so views added
     * through either name appear in those layouts.
     */
    default LinearLayout getDrawingLayout() { return getMiddleLayout(); }

    default LinearLayout getSummaryLayout() { return getStairsLayout(); }
}
