/*
 * Fills a one-stringer stair form with presets and derives its step counts. The U type writes the
 * second top offset and a post size into the diameter field, and its run calculation uses that
 * diameter in place of the run length. Every other type uses the first top offset and the run
 * length. The fields read by the calculation are written before showStepsText.
 */
package app.stairs.drawing2;

import app.config.AppSettings;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class OneStringerStairForm extends StairFormBase {
    public OneStringerStairForm(InputView mView, StairInputs inputs) {
        super(mView, inputs);
    }

    private boolean isOneStringerU() {
        return SelectedStairStore.INSTANCE.getCurrentType() == StairType.ONE_STRINGER_U;
    }

    /**
     * For example, offset 252 minus diameter 100, divided by gap 25, is 6.08, which rounds to "6".
     */
    private String computeStringerRun() {
        InputView view = getView();
        float offsetValue = Float.parseFloat(view.getOffsetInput().getText().toString());
        float treadValue = Float.parseFloat(
                (isOneStringerU() ? getView().getDiameterInput() : getView().getStepsInput()).getText().toString());
        return String.valueOf((int) (float) Math.rint(
                (offsetValue - treadValue) / Float.parseFloat(getBaseGap())));
    }

    private String pickStringerStep() {
        return !AppSettings.CURRENT.isAltLayout()
                ? computeStringerRun()
                : computeStringerStep();
    }

    private String pickStringerStepAlt() {
        return AppSettings.CURRENT.isAltLayout()
                ? computeStringerRun()
                : computeStringerStep();
    }

    /**
     * The complement of the run against a base of 14, or 15 in the wide layout: 14 − 6 = 8.
     */
    private String computeStringerStep() {
        return String.valueOf(getStringerBase() - Integer.parseInt(computeStringerRun()));
    }

    private int getStringerBase() {
        return AppSettings.CURRENT.isWideLayout() ? 15 : 14;
    }

    public final void showOneStringer() {
        showHandrailLength();
        if (isOneStringerU()) {
            showTreadTopSecond();
        } else {
            showTreadTopFirst();
        }
        showCmGap();
        showRunLength();
        // The U type's run calculation parses the diameter field, so the post size must be written
        // before the step counts.
        if (isOneStringerU()) {
            showPostSize();
        }
        showStepsText(pickStringerStepAlt(), pickStringerStep());
        showTreadGap();
        showTreadThickness();
        showRailHeight();
        showBalusterGap();
        showRailOffset();
        showHandrailOffset();
        // Stringer width is filled only for the U type, and only when the setting is on.
        if (AppSettings.CURRENT.isStringerWidthEnabled() && isOneStringerU()) {
            showStringerWidth();
        }
    }
}
