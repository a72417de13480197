/*
 * Shared base for the stair forms: it holds the view and input targets and resolves unit-dependent
 * presets once, in the constructor. formatByUnit picks one of four strings by the stored unit
 * code, and each show method writes one preset into one field. Subclasses call these in sequence
 * and read some fields back for their step calculations. Presets are stored in final fields, so
 * later settings or unit changes take effect only in a newly built form.
 */
package app.stairs.drawing2;

import app.config.AppSettings;
import app.stairs.inputs.StairInputs;
import app.stairs.types.ZigzagChecker;
import app.storage.prefs.UnitStore;
import app.ui.contract.InputView;

public class StairFormBase {
    /**
     * Fields are written through two targets: this view and the separate inputs object.
     */
    private final InputView view2;
    private final StairInputs inputs;
    private final ZigzagChecker holder;
    private final String unitCode;
    private final String cmGap;
    private final String baseGap;
    private final String heightGap;
    private final String treadTopFirst;
    private final String treadTopSecond;
    private final String riserTopFirst;
    private final String riserTopSecond;
    private final String railGap;
    private final String landingGap;

    public StairFormBase(InputView mView, StairInputs inputs) {
        this.view2 = mView;
        this.inputs = inputs;
        this.holder = new ZigzagChecker();
        // The unit code must be set before any formatByUnit call, including those later in this
        // constructor and in subclass constructors.
        unitCode = new UnitStore(mView.getContext()).getUnit();

        AppSettings settings = AppSettings.CURRENT;
        // The gap is unit-dependent only when centimetre spacing is on; otherwise it is a fixed
        // "15" whatever the unit.
        cmGap = settings.hasCmSpacing()
                ? formatByUnit("17", "170", "7", "7")
                : "15";
        // The divisor used by every step calculation. An unknown unit gives "1.0", which still
        // parses.
        baseGap = formatByUnit("25", "250", "10", "10");
        heightGap = settings.useAltHeight()
                ? formatByUnit("370", "3700", "145", "145")
                : baseGap;

        // Each top offset has alternate-layout and normal variants per unit; the fraction unit
        // reuses the inch value.
        String treadFirstCm = settings.isAltLayout() ? "315" : "242";
        String treadFirstMm = settings.isAltLayout() ? "3150" : "2420";
        String treadFirstInch = settings.isAltLayout() ? "124" : "95";
        treadTopFirst = formatByUnit(treadFirstCm, treadFirstMm, treadFirstInch, treadFirstInch);

        String treadSecondCm = settings.isAltLayout() ? "325" : "252";
        String treadSecondMm = settings.isAltLayout() ? "3250" : "2520";
        String treadSecondInch = settings.isAltLayout() ? "128" : "99";
        treadTopSecond = formatByUnit(treadSecondCm, treadSecondMm, treadSecondInch, treadSecondInch);

        String riserFirstCm = settings.isAltLayout() ? "240" : "167";
        String riserFirstMm = settings.isAltLayout() ? "2400" : "1670";
        String riserFirstInch = settings.isAltLayout() ? "94" : "66";
        riserTopFirst = formatByUnit(riserFirstCm, riserFirstMm, riserFirstInch, riserFirstInch);

        String riserSecondCm = settings.isAltLayout() ? "270" : "190";
        String riserSecondMm = settings.isAltLayout() ? "2700" : "1900";
        String riserSecondInch = settings.isAltLayout() ? "106" : "74";
        riserTopSecond = formatByUnit(riserSecondCm, riserSecondMm, riserSecondInch, riserSecondInch);

        // As with cmGap, "5" is fixed when centimetre spacing is off.
        railGap = settings.hasCmSpacing()
                ? formatByUnit("17", "170", "7", "7")
                : "5";
        landingGap = settings.useAltHeight()
                ? formatByUnit("200", "2000", "80", "80")
                : formatByUnit("25", "250", "10", "10");
    }

    /**
     * Modes 0 and 1 give fixed counts and modes 2 and 3 give unit-dependent lengths; any other
     * mode falls through to the initial "6".
     */
    private String computeWinderSpacing() {
        int mode = AppSettings.CURRENT.getWinderMode();
        String text = "6";
        if (mode == 0) {
            text = "6";
        } else if (mode == 1) {
            text = "7";
        } else if (mode == 2) {
            text = formatByUnit("130", "1300", "51", "51");
        } else if (mode == 3) {
            text = formatByUnit("160", "1600", "63", "63");
        }
        return text;
    }

    // Mode 0 takes the lower value, 1 keeps the upper one, 2 the base gap, any other "10".
    private String pickStepsValue(String upper, String lower) {
        int mode = AppSettings.CURRENT.getStepsMode();
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    upper = "10";
                } else {
                    upper = baseGap;
                }
            }
        } else {
            upper = lower;
        }
        return upper;
    }

    public final void showHeadroomText() {
        view2.getLengthField().setText(formatByUnit("15", "150", "6", "6"));
    }

    public final void showTreadThickness() {
        inputs.getDepthInput().setText(formatByUnit("4", "40", "1.6", "2"));
    }

    public final void showStringerWidth() {
        inputs.getTreadInput().setText(formatByUnit("17", "170", "7", "7"));
    }

    public final void showNosingDepth() {
        inputs.getStepsInput().setText(formatByUnit("4", "40", "1.6", "2"));
    }

    public final void showLandingDepth() {
        inputs.getRiseInput().setText(formatByUnit("4", "40", "1.6", "2"));
    }

    public final void showBalusterGap() {
        inputs.getThicknessInput().setText(formatByUnit("10", "10", "10", "10"));
    }

    public final void showRailHeight() {
        inputs.getWidthInput().setText(formatByUnit("10", "100", "4", "4"));
    }

    // Picks the value for the stored unit code; an unknown code gives "1.0".
    public final String formatByUnit(String cmVal, String mmVal, String inchVal, String fracVal) {
        String unit = unitCode;
        int hash = unit.hashCode();
        // The numbers are the String.hashCode values of the four codes. Each match is confirmed
        // with equals, so a different code with the same hash still gives "1.0".
        return hash != 3178
                ? (hash != 3276
                ? (hash != 3365
                ? (hash == 3488 && unit.equals("mm") ? mmVal : "1.0")
                : (unit.equals("in") ? inchVal : "1.0"))
                : (unit.equals("fr") ? fracVal : "1.0"))
                : (unit.equals("cm") ? cmVal : "1.0");
    }

    /**
     * Subclass step calculations read this run field back, so it must be written before
     * showStepsText.
     */
    public final void showRunLength() {
        view2.getStepsInput().setText(formatByUnit("90", "900", "36", "36"));
    }

    public final void showCmGap() {
        view2.getSpacerInput().setText(cmGap);
    }

    public final StairInputs getInputs() {
        return inputs;
    }

    public final void showWallClearance() {
        view2.getDepthField().setText(formatByUnit("160", "1600", "63", "63"));
    }

    public final void showPostSize() {
        view2.getDiameterInput().setText(formatByUnit("100", "1000", "40", "40"));
    }

    public final InputView getView() {
        return view2;
    }

    public final void showHandrailOffset() {
        view2.getPitchInput().setText(formatByUnit("2", "20", "0.7", "1"));
    }

    public final void showNewelHeight() {
        view2.getDepthInput().setText(formatByUnit("4", "40", "1.6", "1"));
    }

    public final String getRailGap() {
        return railGap;
    }

    public final void showSupportGap() {
        view2.getWidthInput().setText(formatByUnit("2", "20", "0.7", "1"));
    }

    public final void showAngleDegrees(int degrees) {
        view2.getLandingInput().setText(String.valueOf(degrees));
    }

    public final String getBaseGap() {
        return baseGap;
    }

    public final void showSpanSize() {
        view2.getSpacingInput().setText(formatByUnit("10", "100", "4", "4"));
    }

    public final ZigzagChecker getStairHolder() {
        return holder;
    }

    public final void showTreadTopFirst() {
        view2.getOffsetInput().setText(treadTopFirst);
    }

    public final void showTreadTopSecond() {
        view2.getOffsetInput().setText(treadTopSecond);
    }

    public final void showRiserTopSecond() {
        view2.getOffsetInput().setText(riserTopSecond);
    }

    public final void showRiserTopFirst() {
        view2.getOffsetInput().setText(riserTopFirst);
    }

    public final void showWinderSpacing() {
        view2.getWidthField().setText(computeWinderSpacing());
    }

    public final void showTreadGap() {
        view2.getHeightInput().setText(formatByUnit("10", "100", "4", "4"));
    }

    public final void showHandrailLength() {
        view2.getHandrailInput().setText(formatByUnit("270", "2700", "110", "110"));
    }

    public final void showHeightGap() {
        view2.getRiserInput().setText(heightGap);
    }

    public final void showFrameWidth() {
        inputs.getRunInput().setText(formatByUnit("25", "250", "9.8", "10"));
    }

    /**
     * The upper and lower values are already computed by the caller; only the choice between them
     * is made here.
     */
    public final void showStepsText(String stepsUpper, String stepsLower) {
        view2.getRunInput().setText(pickStepsValue(stepsUpper, stepsLower));
    }

    public final String getLandingGap() {
        return landingGap;
    }

    public final void showRailOffset() {
        view2.getSlopeInput().setText(formatByUnit("4", "40", "1.6", "2"));
    }

    public final void showStringerSpacing() {
        inputs.getZigzagThicknessInput().setText(formatByUnit("6", "60", "2.36", "2"));
    }
}
