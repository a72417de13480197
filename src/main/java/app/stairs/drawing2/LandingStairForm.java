/*
 * Fills a landing stair form: the constructor fixes the offset preset from the wide-layout flag
 * and the step mode. The show method writes that offset and the run length, then derives the step
 * counts from them. The depth calculation reads both fields back from the view, so they must be
 * written before showStepsText.
 */
package app.stairs.drawing2;

import app.config.AppSettings;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;

public final class LandingStairForm extends StairFormBase {
    private final String landingValue;
    private final String landingRiser;

    public LandingStairForm(InputView mView, StairInputs inputs) {
        super(mView, inputs);

        AppSettings settings = AppSettings.CURRENT;
        // The wide layout uses a longer landing value; the constructor runs after the base
        // constructor has read the unit code that formatByUnit needs.
        landingValue = settings.isWideLayout()
                ? formatByUnit("163", "1630", "64", "64")
                : formatByUnit("115", "1150", "45", "45");

        int mode = settings.getStepMode();
        // Step mode 0 reuses the landing value, mode 1 uses the larger preset, and any other mode
        // uses the middle one.
        landingRiser = mode != 0
                ? mode != 1
                ? formatByUnit("140", "1400", "55", "55")
                : formatByUnit("255", "2550", "100", "100")
                : landingValue;
    }

    /**
     * (115 − 90) / 25 = 1 gives "1" in centimetres.
     */
    private String computeLandingDepth() {
        return String.valueOf((int) (float) Math.rint(
                (Float.parseFloat(getView().getOffsetInput().getText().toString())
                        - Float.parseFloat(getView().getStepsInput().getText().toString()))
                        / Float.parseFloat(getBaseGap())));
    }

    private String pickLandingStep() {
        return AppSettings.CURRENT.getStepMode() != 2
                ? computeLandingRise()
                : computeLandingDepth();
    }

    private String pickLandingStepAlt() {
        return AppSettings.CURRENT.getStepMode() != 0
                ? computeLandingRise()
                : computeLandingDepth();
    }

    /**
     * Mode 1 ignores the view fields: with 3 winders, (12 − 6) / 2 = 3. Otherwise the count is
     * base − 4 − depth − 2·winders, for example 15 − 4 − 1 − 6 = 4.
     */
    private String computeLandingRise() {
        AppSettings settings = AppSettings.CURRENT;
        return settings.getStepMode() == 1
                ? String.valueOf((12 - settings.getWinderCount() * 2) / 2)
                : String.valueOf(getLandingBase() - 4 - Integer.parseInt(computeLandingDepth())
                - settings.getWinderCount() * 2);
    }

    private int getLandingBase() {
        return AppSettings.CURRENT.isWideLayout() ? 16 : 15;
    }

    public final void showLandingStage() {
        showHandrailLength();
        showTreadGap();
        showRunLength();
        showRailOffset();
        showSupportGap();
        showHandrailOffset();
        getView().getOffsetInput().setText(landingRiser);
        showCmGap();
        showStepsText(pickLandingStepAlt(), pickLandingStep());
        // Mode 1 gets a count of three; every other mode gets four.
        String count = AppSettings.CURRENT.getStepMode() == 1 ? "3" : "4";
        getInputs().getCountInput().setText(count);
    }
}
