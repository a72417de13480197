/*
 * Reads the stair form's text fields into the inherited StairParams values, each offset by a fixed
 * StairDimensions amount, derives a step count, widths and angle-based offsets from them, and
 * publishes the results to the shared AppSettings singleton. calculate is the public entry point
 * and parses the fields before anything is derived or published.
 */
package app.stairs.calc.layout;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.ui.contract.InputView;

public final class BasicStairCalculator extends StairParams {
    private final InputView view;

    public BasicStairCalculator(InputView mView) {
        view = mView;
    }

    /**
     * Fills the inherited parameters, not AppSettings; an empty or non-numeric field makes
     * Double.parseDouble throw NumberFormatException, which stops calculate before anything is
     * published.
     */
    private final void readViewsIntoSettings() {
        double startInput = Double.parseDouble(view.getStartInput().getText().toString());
        StairDimensions cfg = StairDimensions.instance;
        setStartDepth(startInput + cfg.getBowstringWidth());
        setLandingSize(Double.parseDouble(view.getLandingInput().getText().toString()));
        setSpacingValue(Double.parseDouble(view.getSpacingInput().getText().toString()) + cfg.getRiserThickness());
        setSpacerValue(Double.parseDouble(view.getSpacerInput().getText().toString()) + cfg.getGapWidth());
        setTreadValue(Double.parseDouble(view.getTreadInput().getText().toString()) + cfg.getTopTread());
        setOffsetValue(parseInputValue(view.getSlopeInput()) + cfg.getWallOffset());
        setPitchTotal(parseInputValue(view.getDepthInput()) + cfg.getRunLength());
    }

    private final void pushSettings() {
        AppSettings s = AppSettings.instance;
        s.setRotationAngle((float) getDepthValue());
        s.setShaftDiameter((float) getRunBase());
        s.setSpacing((float) getRunSpace());
        s.setTreadThickness((float) getSideWidth());
        s.setPitch((float) getPitchTotal());
        s.setSpiralOutsideLength((float) getDepthStart());
        s.setDepthEnd((float) (getOffsetY() + getPitchTotal()));
        s.setBackDepth((float) (getTreadSpace() + getPitchTotal()));
        s.setRiserHeight((float) getBaseWidth());
        s.setRailOffset((float) getRailSpan());
        s.setStringerSpan((float) getStringerSpan());
        s.setStepCount((int) getStepTotal());
        s.setRiseCount((int) getRiseSteps());
        s.setAngleValue((float) getPitchDeg());
        s.setAngleLimit(30f);
    }

    public final void calculate() {
        readViewsIntoSettings();
        AppSettings s = AppSettings.instance;
        s.setCalcWidth((float) getTotalWidth());

        double half = getRunBase() / 2;

        // Round-up mode divides total width by step span and rounds, e.g. 3000 / 180 = 16.67
        // becomes 17; otherwise the step span itself is used, plus one unless the outer side is
        // selected.
        double currentStepsCount = s.isRoundUp()
                ? Math.round(getTotalWidth() / getStepSpan())
                : (s.isOuterSide() ? getStepSpan() : getStepSpan() + 1);
        setStepCountValue(currentStepsCount);

        setStepWidthValue(getTotalWidth() / getStepTotal());
        setStepDepthValue(s.isOuterSide() ? getStepTotal() : getStepTotal() - 1);
        setStartDepth(s.isOuterSide() ? getTotalWidth() : getTotalWidth() - getBaseWidth());
        setRunTotalValue(getRunBase() + getRunSpace() * 2);

        double arc = Math.PI * getStringerSpan();
        double depth = getDepthValue();
        // Halves what is left of 180 degrees after one rise step's share of the depth value, e.g.
        // depth 90 over 9 rise steps gives (180 - 10) / 2 = 85.
        setAngleX((180 - getDepthValue() / getRiseSteps()) / 2);

        double angleRad = Math.toRadians(getPitchDeg());
        setOffsetX(getRunSpace() * Math.sin(angleRad));
        setOffsetY(getStringerSpan() * Math.cos(angleRad));
        // 2 * half equals the run base, so this is the run base times the cosine of the pitch
        // angle.
        setPitchLength(2 * half * Math.cos(angleRad));
        // Arc swept over the depth angle (as a share of 360 degrees), combined with the total width.
        setStringerLength(Math.sqrt(Math.pow(arc * (depth / 360), 2.0) + Math.pow(getTotalWidth(), 2.0)));

        // Runs last so the derived values above are what gets copied; the angle limit is always
        // written as 30.
        pushSettings();
    }
}
