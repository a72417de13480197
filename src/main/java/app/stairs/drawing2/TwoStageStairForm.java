/*
 * Fills a two-stage stair form with one method per stage; they differ only in which offset preset
 * they write. The constructor resolves the presets from the layout and step mode. Each stage
 * writes the offset and run fields, then computes the step counts from them. Whether the stair
 * type is one-stringer decides between support gap and the tread, rail and baluster fields.
 */
package app.stairs.drawing2;

import app.config.AppSettings;
import app.stairs.inputs.StairInputs;
import app.stairs.types.StairTypeChecks;
import app.ui.contract.InputView;

public final class TwoStageStairForm extends StairFormBase {
    private final String firstValue;
    private final String secondValue;
    private final String thirdValue;

    public TwoStageStairForm(InputView mView, StairInputs inputs) {
        super(mView, inputs);

        AppSettings settings = AppSettings.CURRENT;
        // The wide layout uses a larger preset; it is used only when the step mode is 0.
        firstValue = settings.isWideLayout()
                ? formatByUnit("263", "2630", "103", "103")
                : formatByUnit("240", "2400", "95", "95");

        int mode = settings.getStepMode();
        // Mode 0 reuses firstValue, mode 1 the larger preset, and any other mode the smaller one.
        secondValue = mode != 0
                ? mode != 1
                ? formatByUnit("240", "2400", "95", "95")
                : formatByUnit("260", "2600", "102", "102")
                : firstValue;

        int mode2 = settings.getStepMode();
        // Built by the same rule as secondValue, so both stages show the same offset.
        thirdValue = mode2 != 0
                ? mode2 != 1
                ? formatByUnit("240", "2400", "95", "95")
                : formatByUnit("260", "2600", "102", "102")
                : firstValue;

        // The results of these calls are not used.
        if (settings.getStepMode() != 0) {
            formatByUnit("200", "2000", "80", "80");
        } else {
            formatByUnit("115", "1150", "45", "45");
        }
        settings.getStepMode();
        formatByUnit("200", "2000", "80", "80");
    }

    /**
     * Mode 0 gives "4", mode 1 gives "5", and any other mode computes the depth.
     */
    private String pickStepOrientation() {
        int mode = AppSettings.CURRENT.getStepMode();
        return mode != 0
                ? mode != 1
                ? computeStepDepth()
                : "5"
                : "4";
    }

    /**
     * The mirror of pickStepOrientation: mode 0 computes the depth, mode 1 gives "5", and any
     * other mode gives "4".
     */
    private String pickStepOrientationAlt() {
        int mode = AppSettings.CURRENT.getStepMode();
        return mode != 0
                ? mode != 1
                ? "4"
                : "5"
                : computeStepDepth();
    }

    /**
     * Public, so a caller outside this class can run it, but it parses the current offset and run
     * fields; if they are empty or non-numeric, parseFloat throws.
     */
    public final String computeStepDepth() {
        return String.valueOf((int) (float) Math.rint(
                (Float.parseFloat(getView().getOffsetInput().getText().toString())
                        - Float.parseFloat(getView().getStepsInput().getText().toString()))
                        / Float.parseFloat(getBaseGap())));
    }

    public final void showFirstStage() {
        showHandrailLength();
        showTreadGap();
        showRunLength();
        // The offset is written before showStepsText because computeStepDepth reads it back.
        getView().getOffsetInput().setText(secondValue);
        showCmGap();
        showStepsText(pickStepOrientationAlt(), pickStepOrientation());
        getInputs().getCountInput().setText("3");
        showRailOffset();
        // Only one-stringer types skip the support gap, and only they get thickness, rail height
        // and baluster fields.
        if (!StairTypeChecks.isOneStringerType()) {
            showSupportGap();
        }
        showHandrailOffset();
        if (StairTypeChecks.isOneStringerType()) {
            showTreadThickness();
            showRailHeight();
            showBalusterGap();
        }
    }

    public final void showSecondStage() {
        showHandrailLength();
        showTreadGap();
        showRunLength();
        getView().getOffsetInput().setText(thirdValue);
        showCmGap();
        showStepsText(pickStepOrientationAlt(), pickStepOrientation());
        // Both stages fix the count at three, unlike the landing and quarter-turn forms.
        getInputs().getCountInput().setText("3");
        showRailOffset();
        if (!StairTypeChecks.isOneStringerType()) {
            showSupportGap();
        }
        showHandrailOffset();
        if (StairTypeChecks.isOneStringerType()) {
            showTreadThickness();
            showRailHeight();
            showBalusterGap();
        }
    }
}
