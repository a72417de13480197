/*
 * Fills a winder stair form with preset values, then derives its step counts from values it has
 * just written into the view. The show method writes the handrail, a top offset chosen by the
 * selected stair type, and the spacing and run fields. It then computes the step counts, which
 * read the offset and run fields back out of the view, so those writes must come first. Layout and
 * winder count come from the shared settings, and the stair type from the shared selection store.
 */
package app.stairs.drawing2;

import app.config.AppSettings;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class AngledWinderStairForm extends StairFormBase {
    public AngledWinderStairForm(InputView mView, StairInputs inputs) {
        super(mView, inputs);
    }

    /**
     * Gives the turn per winder: 90 degrees for the three L types and 180 for every other type,
     * divided by the winder count. With 3 winders on a U type this is 180 / 3 = 60.
     */
    private double computeWinderAngle() {
        StairType type = (StairType) SelectedStairStore.INSTANCE.getCurrentType();
        int total = type == StairType.STRINGER_WINDER_L
                || type == StairType.ZIGZAG_WINDER_L
                || type == StairType.ZIGZAG_WINDER_L_TREAD_IN
                ? 90
                : 180;
        return total / AppSettings.CURRENT.getWinderCount();
    }

    private boolean isAngledUWinder() {
        return SelectedStairStore.INSTANCE.getCurrentType() == StairType.ONE_STRINGER_WINDER_ANGLED_U;
    }

    private boolean isUWinder() {
        return SelectedStairStore.INSTANCE.getCurrentType() == StairType.ONE_STRINGER_WINDER_U;
    }

    /**
     * Rounds (offset − run − correction) / base gap to the nearest whole number. Only the angled U
     * type subtracts a correction, length / (2·cos((180 − angle) / 2)). With 3 winders the angle
     * is 60, so 2·cos 60° = 1 and a length of 15 subtracts 15; then (190 − 90 − 15) / 25 = 3.4
     * gives "3". An empty or non-numeric field makes parseFloat throw.
     */
    private String computeStepRise() {
        float offsetValue = Float.parseFloat(getView().getOffsetInput().getText().toString());
        float treadValue = Float.parseFloat(getView().getStepsInput().getText().toString());
        double correction;
        if (isAngledUWinder()) {
            double lengthValue = Float.parseFloat(getView().getLengthField().getText().toString());
            correction = lengthValue / (2 * Math.cos(Math.toRadians((180 - computeWinderAngle()) / 2)));
        } else {
            correction = 0.0;
        }
        double span = offsetValue - treadValue;
        double gap = Float.parseFloat(getBaseGap());
        return String.valueOf((int) Math.rint((span - correction) / gap));
    }

    /**
     * In the normal layout the lower value is the rise and the upper value is the remainder; the
     * alternate layout swaps them.
     */
    private String pickWinderStep() {
        return !AppSettings.CURRENT.isAltLayout()
                ? computeStepRise()
                : computeWinderRemainder();
    }

    private String pickWinderStepAlt() {
        return AppSettings.CURRENT.isAltLayout()
                ? computeStepRise()
                : computeWinderRemainder();
    }

    /**
     * The base count minus the rise and the winders, for example 15 − 6 − 3 = 6 in the narrow
     * layout.
     */
    private String computeWinderRemainder() {
        return String.valueOf(getStepBaseCount() - Integer.parseInt(computeStepRise())
                - AppSettings.CURRENT.getWinderCount());
    }

    private int getStepBaseCount() {
        return AppSettings.CURRENT.isWideLayout() ? 16 : 15;
    }

    public final void showWinderStage() {
        showHandrailLength();
        if (true == isUWinder()) {
            showRiserTopFirst();
        } else if (true == isAngledUWinder()) {
            showRiserTopSecond();
        } else {
            showTreadTopFirst();
        }
        showCmGap();
        showRunLength();
        // Both arguments are evaluated before the steps mode picks one, so both read the view
        // fields even when the mode uses neither.
        showStepsText(pickWinderStepAlt(), pickWinderStep());
        showTreadGap();
        showTreadThickness();
        showRailHeight();
        showBalusterGap();
        showRailOffset();
        showHandrailOffset();
    }
}
