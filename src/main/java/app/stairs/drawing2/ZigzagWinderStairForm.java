/*
 * Fills a zigzag or stringer winder stair form and derives its step counts from the fields it
 * writes. The selected type chooses the top offset. For the angled U type it also writes a
 * headroom value into the length field, which the rise calculation then subtracts as a correction.
 * Both the frame setting and the zigzag check decide whether the form ends with frame fields or
 * rail fields.
 */
package app.stairs.drawing2;

import app.config.AppSettings;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class ZigzagWinderStairForm extends StairFormBase {
    public ZigzagWinderStairForm(InputView mView, StairInputs inputs) {
        super(mView, inputs);
    }

    /**
     * 90 degrees for the three L types and 180 for all others, divided by the winder count; for
     * example 90 / 2 = 45 per winder.
     */
    private double computeZigzagAngle() {
        StairType type = (StairType) SelectedStairStore.INSTANCE.getCurrentType();
        int total = type == StairType.STRINGER_WINDER_L
                || type == StairType.ZIGZAG_WINDER_L
                || type == StairType.ZIGZAG_WINDER_L_TREAD_IN
                ? 90
                : 180;
        return total / AppSettings.CURRENT.getWinderCount();
    }

    private boolean isAngledZigzag() {
        return SelectedStairStore.INSTANCE.getCurrentType() == StairType.STRINGER_WINDER_ANGLED_U;
    }

    private boolean isZigzagU() {
        StairType currentType = (StairType) SelectedStairStore.INSTANCE.getCurrentType();
        return currentType == StairType.STRINGER_WINDER_U
                || currentType == StairType.ZIGZAG_WINDER_U;
    }

    /**
     * For the angled type with 3 winders and length 15 in centimetres, the correction is 15 /
     * (2·cos 60°) = 15. Then (190 − 90 − 15) / 25 = 3.4 gives "3". Other types use no correction.
     */
    private String computeZigzagRise() {
        float offsetValue = Float.parseFloat(getView().getOffsetInput().getText().toString());
        float treadValue = Float.parseFloat(getView().getStepsInput().getText().toString());
        double correction;
        if (isAngledZigzag()) {
            double lengthValue = Float.parseFloat(getView().getLengthField().getText().toString());
            correction = lengthValue / (2 * Math.cos(Math.toRadians((180 - computeZigzagAngle()) / 2)));
        } else {
            correction = 0.0;
        }
        double span = offsetValue - treadValue;
        double gap = Float.parseFloat(getBaseGap());
        return String.valueOf((int) Math.rint((span - correction) / gap));
    }

    private String pickZigzagStep() {
        return !AppSettings.CURRENT.isAltLayout()
                ? computeZigzagRise()
                : computeZigzagRemainder();
    }

    private String pickZigzagStepAlt() {
        return AppSettings.CURRENT.isAltLayout()
                ? computeZigzagRise()
                : computeZigzagRemainder();
    }

    /**
     * Base minus rise minus winders, for example 15 − 3 − 3 = 9.
     */
    private String computeZigzagRemainder() {
        return String.valueOf(getZigzagBase() - Integer.parseInt(computeZigzagRise())
                - AppSettings.CURRENT.getWinderCount());
    }

    private int getZigzagBase() {
        return AppSettings.CURRENT.isWideLayout() ? 16 : 15;
    }

    public final void showZigzagStage() {
        showHandrailLength();
        if (true == isZigzagU()) {
            showRiserTopFirst();
        } else if (true == isAngledZigzag()) {
            showRiserTopSecond();
        } else {
            showTreadTopFirst();
        }
        showCmGap();
        showRunLength();
        // Written before showStepsText because the angled rise calculation parses this length
        // field.
        if (isAngledZigzag()) {
            showHeadroomText();
        }
        showStepsText(pickZigzagStepAlt(), pickZigzagStep());
        if (getStairHolder().isZigzagType()) {
            showTreadGap();
        }
        // Frame width and stringer spacing are shown only for zigzag types when the frame setting
        // is off. Every other combination gets the rail offset, support gap and handrail offset.
        if (!AppSettings.CURRENT.isFrameEnabled() && getStairHolder().isZigzagType()) {
            showFrameWidth();
            showStringerSpacing();
        } else {
            showRailOffset();
            showSupportGap();
            showHandrailOffset();
        }
    }
}
