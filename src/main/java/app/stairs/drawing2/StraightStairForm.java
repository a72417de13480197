/*
 * Fills a straight stair form: the setup writes a fixed sequence of base presets, and the stage
 * adds winder spacing and post size on top of it.
 */
package app.stairs.drawing2;

import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;

public final class StraightStairForm extends StairFormBase {
    public StraightStairForm(InputView mView, StairInputs inputs) {
        super(mView, inputs);
    }

    public final void showStraightStage() {
        showStraightSetup();
        showWinderSpacing();
        showPostSize();
    }

    public final void showStraightSetup() {
        showHandrailLength();
        showHeightGap();
        showCmGap();
        showTreadGap();
        showTreadThickness();
        showRailHeight();
        showBalusterGap();
        showRunLength();
        showRailOffset();
        showHandrailOffset();
    }
}
