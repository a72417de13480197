package app.ui.contract;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View-side contract.
 */
public interface InputView {

    Context getAppContext();

    Context getContext();

    EditText getDepthInput();

    EditText getLengthField();

    EditText getDepthField();

    EditText getWidthField();

    EditText getNosingInput();

    EditText getStepsInput();

    TextView getHeightLabel();

    EditText getRunInput();

    EditText getRiserInput();

    EditText getDiameterInput();

    /**
     * StairCalculator parses this field with Double.parseDouble, as it does the landing, depth,
     * spacer and tread fields. An empty or non-numeric value there throws NumberFormatException
     * during recalculation.
     */
    EditText getDepthBaseInput();

    EditText getPitchInput();

    EditText getLandingInput();

    EditText getOffsetInput();

    EditText getStringerInput();

    EditText getWidthInput();

    EditText getHeightInput();

    EditText getTreadInput();

    EditText getSlopeInput();

    EditText getSpacingInput();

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
}
