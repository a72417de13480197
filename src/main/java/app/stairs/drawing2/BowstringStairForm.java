/*
 * Groups the preset-field sequences for bowstring stairs, one public method per stage of the form.
 * Most stages start from a shared base or stage sequence and then add a few more fields. Every
 * value comes from the base class helpers, so each value follows the stored unit and the current
 * settings.
 */
package app.stairs.drawing2;

import app.config.AppSettings;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class BowstringStairForm extends StairFormBase {
    public BowstringStairForm(InputView mView, StairInputs inputs) {
        super(mView, inputs);
    }

    /**
     * Fills the landing and nosing depths only when the selected type is one of the four bowstring
     * types; any other type leaves those fields as they are.
     */
    private void showBowstringParts() {
        StairType currentType = (StairType) SelectedStairStore.INSTANCE.getCurrentType();
        if (currentType == StairType.BOWSTRING
                || currentType == StairType.BOWSTRING_LANDING
                || currentType == StairType.BOWSTRING_L
                || currentType == StairType.BOWSTRING_U) {
            showLandingDepth();
            showNosingDepth();
        }
    }

    /**
     * Sets the angle field to 90 and a wall clearance instead of the height gap that the base
     * sequence writes.
     */
    public final void showBowstringSetup() {
        showHandrailLength();
        showAngleDegrees(90);
        showWallClearance();
        showCmGap();
        showRunLength();
        showRailOffset();
        showHandrailOffset();
    }

    /**
     * Bowstring parts are shown only when the settings enable them and the type check in
     * showBowstringParts also passes.
     */
    public final void showBowstringStage() {
        showBowstringBase();
        showRailOffset();
        showSupportGap();
        showHandrailOffset();
        if (AppSettings.CURRENT.hasBowstringParts()) {
            showBowstringParts();
        }
    }

    public final void showBowstringSecond() {
        showBowstringStage();
        showWinderSpacing();
        showPostSize();
    }

    public final void showBowstringThird() {
        showBowstringBase();
        showTreadGap();
        showFrameWidth();
        showStringerSpacing();
    }

    public final void showBowstringFourth() {
        showBowstringStage();
        showTreadGap();
    }

    public final void showBowstringFifth() {
        showBowstringBase();
        showTreadGap();
        showWinderSpacing();
        showPostSize();
        showFrameWidth();
        showStringerSpacing();
    }

    public final void showBowstringSixth() {
        showBowstringStage();
        showTreadGap();
        showWinderSpacing();
        showPostSize();
    }

    /**
     * Writes the handrail and riser fields directly with label values rather than the standard
     * handrail length and height gap. Calling it after another sequence overwrites those fields.
     */
    public final void showBowstringLabels() {
        getView().getHandrailInput().setText(formatByUnit("100", "1000", "40", "40"));
        getView().getSpacerInput().setText(getRailGap());
        getView().getClearanceInput().setText(formatByUnit("120", "1200", "47", "47"));
        getView().getRiserInput().setText(getLandingGap());
    }

    public final void showBowstringBase() {
        showHandrailLength();
        showHeightGap();
        showCmGap();
        showRunLength();
    }

    /**
     * The circular variant sets the angle field to a full 360 degrees and fills span and newel
     * fields instead of the handrail offset.
     */
    public final void showBowstringCircle() {
        showHandrailLength();
        showAngleDegrees(360);
        showSpanSize();
        showCmGap();
        showRunLength();
        showRailOffset();
        showNewelHeight();
    }
}
