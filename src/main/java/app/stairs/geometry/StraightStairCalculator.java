/*
 * Computes straight-stair dimensions from text input fields and writes them into the shared
 * AppSettings.settings object. computeStraightStairs is the only public entry. It first fills the
 * inherited StairParams fields and three private fields from the inputs, each raw value plus a
 * StairDimensions.instance offset. It then derives the step count, riser height, run and pitch,
 * and storeResults and updateStringerGeometry publish them. The private helpers read values left
 * by earlier steps, so they only give meaningful results when called in that sequence.
 */
package app.stairs.geometry;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.stairs.calc.layout.StairParams;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;
import app.util.MathUtils;

/**
 * The three private fields hold cut and stringer inputs kept outside StairParams; only readInputs
 * writes them, and the later steps read them.
 */
public final class StraightStairCalculator extends StairParams {
    private double cutOffset;
    private double stringerLength;
    private double stringerSlope;
    private final InputView inputViews;

    public StraightStairCalculator(InputView inputView) {
        this.inputViews = inputView;
    }

    /**
     * Returns the pitch in radians as atan(rise / runCount), where the rise is riseTotal with the
     * top tread included and one riser (stepDepth) less without it; example 2800 / 3520 gives
     * about 0.672 rad (38.5°).
     */
    private final double calcPitchAngle() {
        return Math.atan((AppSettings.settings.isTopTreadIncluded() ? getRiseTotal() : (getRiseTotal() - getStepDepth())) / getRunCount());
    }

    /**
     * Rise, riser and spacer go through Double.parseDouble, which throws NumberFormatException on
     * blank or non-numeric text, so the calculation stops before AppSettings is written; the
     * others use parseInputValue.
     */
    private final void readInputs(StairInputs stairInputs) {
        double riseValue = Double.parseDouble(this.inputViews.getRiseInput().getText().toString());
        StairDimensions stairDimensions = StairDimensions.instance;
        double bowstringWidth = stairDimensions.getBowstringWidth();
        setRiseTotal(riseValue + bowstringWidth);
        double riserValue = Double.parseDouble(this.inputViews.getRiserInput().getText().toString());
        double treadThickness = stairDimensions.getTreadThickness();
        setRunTotal(riserValue + treadThickness);
        double spacerValue = Double.parseDouble(this.inputViews.getSpacerInput().getText().toString());
        double gapWidth = stairDimensions.getGapWidth();
        setSpacerWidth(spacerValue + gapWidth);
        double slopeValue = parseInputValue(this.inputViews.getSlopeInput());
        double wallOffset = stairDimensions.getWallOffset();
        setSlopeAngle(slopeValue + wallOffset);
        double pitchValue = parseInputValue(this.inputViews.getPitchInput());
        double runLength = stairDimensions.getRunLength();
        setAltRun(pitchValue + runLength);
        double nosingValue = parseInputValue(this.inputViews.getNosingInput());
        double stairWidth = stairDimensions.getStairWidth();
        setDepthDelta(nosingValue + stairWidth);
        double stringerValue = parseInputValue(this.inputViews.getStringerInput());
        double pitch = stairDimensions.getPitch();
        setStringerWidth(stringerValue + pitch);
        double treadValue = parseInputValue(this.inputViews.getTreadInput());
        double topTread = stairDimensions.getTopTread();
        setTreadCount(treadValue + topTread);
        double heightValue = parseInputValue(this.inputViews.getHeightInput());
        double flightLength = stairDimensions.getFlightLength();
        setRiserDepth(heightValue + flightLength);
        // These last three inputs feed only calcStringerLength, updateStringerGeometry and the
        // depth settings.
        double treadDepthValue = parseInputValue(stairInputs.getDepthInput());
        double cutHeight = stairDimensions.getCutHeight();
        this.cutOffset = treadDepthValue + cutHeight;
        double widthValue = parseInputValue(stairInputs.getWidthInput());
        double handrailLength = stairDimensions.getHandrailLength();
        this.stringerLength = widthValue + handrailLength;
        double thicknessValue = parseInputValue(stairInputs.getThicknessInput());
        double beamOffset = stairDimensions.getBeamOffset();
        this.stringerSlope = thicknessValue + beamOffset;
    }

    private final float calcDisplayLength() {
        return MathUtils.tanOffset((float) getTreadCount(), getPitchAngle());
    }

    /**
     * Turns a vertical height into a sloped length by dividing by sin(pitch); cutOffset is
     * subtracted in both branches. Example: riseTotal 2800, slopeAngle 40, cutOffset 0, top tread
     * included, pitch 0.672 rad gives 2760 / 0.6225 ≈ 4434.
     */
    private final double calcStringerLength() {
        double height;
        double deduction;
        if (AppSettings.settings.isTopTreadIncluded()) {
            height = getRiseTotal();
            deduction = getSlopeAngle();
        } else {
            height = getRiseTotal() - getSlopeAngle();
            deduction = getStepDepth();
        }
        return (height - deduction - this.cutOffset) / Math.sin(getPitchAngle());
    }

    // Derives the stringer cut geometry from the slope and thickness values and publishes it to the settings.
    private final void updateStringerGeometry() {
        double rightAngle = 90;
        double slope = this.stringerSlope;
        // With stringerSlope 0, slopeRadians is π/2 and its sine is 1, so horizontalSpan equals
        // stringerLength.
        double slopeRadians = Math.toRadians(rightAngle - slope);
        AppSettings appSettings = AppSettings.settings;
        double crossAngle = 90 - appSettings.getAngleBase();
        double crossSlope = this.stringerSlope;
        double crossRadians = Math.toRadians(crossAngle + crossSlope);
        double length = this.stringerLength;
        // This sine and crossSine are narrowed to float, so horizontalSpan and crossSpan carry
        // float rounding, while innerSide and outerSide divide by the full double sines.
        double slopeSine = (float) Math.sin(slopeRadians);
        double horizontalSpan = length / slopeSine;
        double crossLength = this.stringerLength;
        double crossSine = (float) Math.sin(crossRadians);
        double cutRun = this.cutOffset / Math.tan(getPitchAngle());
        double remainingWidth = getTreadCount() - horizontalSpan;
        double two = 2;
        // The span is centred in treadCount and shifted by cutRun: treadCount 900, horizontalSpan
        // 40, cutRun 0 give innerRun 430 and outerRun 470.
        double innerRun = cutRun + remainingWidth / two;
        double outerRun = innerRun + horizontalSpan;
        double innerHeight = Math.sin(slopeRadians) * innerRun;
        double outerHeight = Math.sin(slopeRadians) * outerRun;
        double crossSineExact = Math.sin(crossRadians);
        double crossSpan = crossLength / crossSine;
        double innerSide = innerHeight / crossSineExact;
        double outerSide = outerHeight / Math.sin(crossRadians);
        double innerSquares = Math.pow(innerRun, 2.0d) + Math.pow(innerSide, 2.0d);
        // Law of cosines: the third side of a triangle with sides innerRun and innerSide and the
        // pitch angle between them; outerLength repeats this for the outer pair.
        float innerLength = (float) Math.sqrt(innerSquares - innerRun * two * innerSide * Math.cos(getPitchAngle()));
        double outerSquares = Math.pow(outerRun, 2.0d) + Math.pow(outerSide, 2.0d);
        float outerLength = (float) Math.sqrt(outerSquares - two * outerRun * outerSide * Math.cos(getPitchAngle()));
        Math.cos(slopeRadians);
        float outerDepth = (float) Math.sin(slopeRadians) * outerLength;
        float innerDepth = (float) Math.sin(slopeRadians) * innerLength;
        double stringerOffset = getStepDepth();
        double outerDepthValue = outerDepth;
        // MathUtils.clampRange receives the settings clamp limit.
        float topHeight = MathUtils.clampRange(innerDepth + (float) (stringerOffset - outerDepthValue), appSettings.getClampLimit());
        appSettings.setRadians(slopeRadians);
        appSettings.setOuterLength(outerLength);
        appSettings.setInnerLength(innerLength);
        appSettings.setStringerSpan((float) horizontalSpan);
        appSettings.setRunStepLength((float) crossSpan);
        appSettings.setStringerDepth(outerDepth);
        appSettings.setStringerTopHeight(topHeight);
    }

    /**
     * int casts truncate the step and riser counts, and runCount here already includes altRun. The
     * slope-depth and width-value inputs are parsed only here.
     */
    private final void storeResults(StairInputs stairInputs) {
        AppSettings appSettings = AppSettings.settings;
        appSettings.setTreadThickness((float) getSlopeAngle());
        appSettings.setNosing((float) getAltRun());
        appSettings.setUpperFloorThickness((float) getDepthDelta());
        appSettings.setLowerFloorThickness((float) getStringerWidth());
        appSettings.setRiserHeight((float) getStepDepth());
        appSettings.setTreadDepth((float) getStepLength());
        appSettings.setLastTreadDepth((float) getRunValue());
        appSettings.setRunLength((float) getRunValue());
        appSettings.setStringerLengthThird((float) getSlopeLength());
        appSettings.setStringerRun((float) (getStepDepth() - getSlopeAngle()));
        appSettings.setLandingRun((float) getRunCount());
        appSettings.setAngleDegrees((float) Math.toDegrees(getPitchAngle()));
        appSettings.setAngleRadians((float) getPitchAngle());
        appSettings.setStringerTotal((float) (getStepDepth() - getSlopeAngle() + getStringerWidth()));
        appSettings.setTotalRun((float) getRunCount());
        appSettings.setStepCountInt((int) getStepTotal());
        appSettings.setLandingStepCount((int) getRiserCount());
        appSettings.setTreadLength((float) getTreadCount());
        // setFullTreadDepth fills the run depth: the going. The tread depth is going + nosing.
        appSettings.setFullTreadDepth((float) getRunValue());
        float slopeDepthInput = (float) parseInputValue(stairInputs.getSlopeDepthInput());
        StairDimensions stairDimensions = StairDimensions.instance;
        appSettings.setSlopeDepthValue(slopeDepthInput + stairDimensions.getSlopeDepthOffset());
        appSettings.setWidthValue(((float) parseInputValue(stairInputs.getWidthValueInput())) + stairDimensions.getWidthValueOffset());
        appSettings.setLengthValue((float) getRiserDepth());
        appSettings.setCalcAngle(calcDisplayLength());
        appSettings.setStringerStepLength(MathUtils.slopeLength((float) getRunValue(), getPitchAngle()));
        appSettings.setFirstDepth((float) this.cutOffset);
        appSettings.setSecondDepth((float) this.stringerLength);
        appSettings.setThirdDepth((float) this.stringerSlope);
    }

    /**
     * readInputs must run first. totalRise is published from the unadjusted riseTotal before it is
     * reduced by stringerWidth.
     */
    public final void computeStraightStairs(StairInputs stairInputs) {
        readInputs(stairInputs);
        AppSettings appSettings = AppSettings.settings;
        appSettings.setTotalRise((float) (getRiseTotal() + getDepthDelta()));
        // A zero slope angle drops altRun and empties the pitch field, so the run and step length
        // come from runTotal alone.
        if (getSlopeAngle() == 0.0d) {
            setAltRun(0.0d);
            this.inputViews.getPitchInput().setText(null);
        }
        setRiseTotal((getRiseTotal() - getStringerWidth()) + getDepthDelta());
        // With rounding on, the count is riseTotal / spacerWidth rounded, e.g. 2800 / 175 → 16 and
        // stepDepth 175. With rounding off, spacerWidth itself is the count, plus one without the
        // top tread.
        setStepTotal(appSettings.isRoundingEnabled() ? Math.round(getRiseTotal() / getSpacerWidth()) : appSettings.isTopTreadIncluded() ? getSpacerWidth() : getSpacerWidth() + 1);
        setStepDepth(getRiseTotal() / getStepTotal());
        setRiserCount(appSettings.isTopTreadIncluded() ? getStepTotal() : getStepTotal() - 1);
        // Winder mode spreads runTotal - altRun over the risers; otherwise that difference is the
        // run per riser, e.g. 220 × 16 = 3520.
        if (appSettings.isWinderMode()) {
            setRunCount(getRunTotal() - getAltRun());
            setRunValue(getRunCount() / getRiserCount());
        } else {
            setRunValue(getRunTotal() - getAltRun());
            setRunCount(getRunValue() * getRiserCount());
        }
        setStepLength(getRunValue() + getAltRun());
        // Pitch and slope length use runCount without altRun; altRun is added only afterwards for
        // the published totals.
        setPitchAngle(calcPitchAngle());
        setSlopeLength(calcStringerLength());
        setRunCount(getRunCount() + getAltRun());
        storeResults(stairInputs);
        updateStringerGeometry();
    }
}
