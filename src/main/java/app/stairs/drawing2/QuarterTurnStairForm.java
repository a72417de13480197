/*
 * Fills a quarter-turn stair form in the same way as the landing form. The constructor fixes an
 * offset preset from the layout and the step mode. The show method writes the run and offset
 * fields first, because the depth calculation reads them back from the view.
 */
package app.stairs.drawing2;

import app.config.AppSettings;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;

public final class QuarterTurnStairForm extends StairFormBase {
    private final String lengthValue;
    private final String riserValue;

    public QuarterTurnStairForm(InputView mView, StairInputs inputs) {
        super(mView, inputs);

        AppSettings settings = AppSettings.CURRENT;
        lengthValue = settings.isWideLayout()
                ? formatByUnit("138", "1380", "54", "54")
                : formatByUnit("115", "1150", "45", "45");

        int mode = settings.getStepMode();
        // Step mode 0 uses the layout-dependent length, mode 1 the larger preset, and any other
        // mode the middle one.
        riserValue = mode != 0
                ? mode != 1
                ? formatByUnit("140", "1400", "55", "55")
                : formatByUnit("255", "2550", "100", "100")
                : lengthValue;
    }

    private String computeRunDepth() {
        return String.valueOf((int) (float) Math.rint(
                (Float.parseFloat(getView().getOffsetInput().getText().toString())
                        - Float.parseFloat(getView().getStepsInput().getText().toString()))
                        / Float.parseFloat(getBaseGap())));
    }

    /**
     * Mode 2 takes the depth for the lower value; modes 0 and 1 take the step value.
     */
    private String pickQuarterStep() {
        return AppSettings.CURRENT.getStepMode() != 2
                ? computeStepValue()
                : computeRunDepth();
    }

    /**
     * Mode 0 takes the depth for the upper value; any other mode takes the step value.
     */
    private String pickQuarterStepAlt() {
        return AppSettings.CURRENT.getStepMode() != 0
                ? computeStepValue()
                : computeRunDepth();
    }

    /**
     * Mode 1 depends only on the winders, for example 2 winders gives (12 − 4) / 2 = 4. Other
     * modes compute base − 4 − depth − 2·winders.
     */
    private String computeStepValue() {
        AppSettings settings = AppSettings.CURRENT;
        return settings.getStepMode() == 1
                ? String.valueOf((12 - settings.getWinderCount() * 2) / 2)
                : String.valueOf(getStepBase() - 4 - Integer.parseInt(computeRunDepth())
                - settings.getWinderCount() * 2);
    }

    private int getStepBase() {
        return AppSettings.CURRENT.isWideLayout() ? 16 : 15;
    }

    public final void showQuarterTurn() {
        showHandrailLength();
        showRunLength();
        getView().getOffsetInput().setText(riserValue);
        showCmGap();
        showStepsText(pickQuarterStepAlt(), pickQuarterStep());
        // The count is three in mode 1 and four otherwise.
        String count = AppSettings.CURRENT.getStepMode() == 1 ? "3" : "4";
        getInputs().getCountInput().setText(count);
        showTreadGap();
        showTreadThickness();
        showRailHeight();
        showBalusterGap();
        showRailOffset();
        showHandrailOffset();
    }
}
