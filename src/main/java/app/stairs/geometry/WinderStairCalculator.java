/*
 * Computes stair dimensions split into two parts of steps, for winder, L and U types, and writes
 * them into the shared AppSettings.settings object. calculateWinderStairs first fills inherited
 * StairParams fields and three private fields from inputs offset by StairDimensions.instance. It
 * then derives the step count and riser height, splits the steps by the strategy that isWinderAlt
 * and getStairKind select, and sets the pitch. Lengths are chosen by the type in
 * SelectedStairStore, and storeResults and updateStringerGeometry publish everything. For
 * stairKind 0, 1 or 2, either split helper leaves stepCountTotal + stepWidthTotal = stepTotal,
 * with widthSpan = stepCountTotal × stepDepth and lengthCheck the remaining rise.
 */
package app.stairs.geometry;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.stairs.calc.layout.StairParams;
import app.stairs.inputs.StairInputs;
import app.stairs.types.StairTypeChecks;
import app.ui.contract.InputView;
import app.util.MathUtils;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class WinderStairCalculator extends StairParams {
    private double cutOffset;
    private double stringerLength;
    private double stringerSlope;
    private final InputView inputViews;

    public WinderStairCalculator(InputView inputView) {
        this.inputViews = inputView;
    }

    /**
     * Passes the upper run, narrowed to float, together with the step angle to
     * MathUtils.tanOffset.
     */
    private final float calcRoundedRun() {
        return MathUtils.tanOffset((float) getUpperRun(), getPitchAngle());
    }

    /**
     * Rise, spacer, run, offset and tread fields go through Double.parseDouble and throw
     * NumberFormatException on blank text; the others use parseInputValue.
     */
    private final void readInputs(StairInputs stairInputs) {
        double riseValue = Double.parseDouble(this.inputViews.getRiseInput().getText().toString());
        StairDimensions stairDimensions = StairDimensions.instance;
        double bowstringWidth = stairDimensions.getBowstringWidth();
        setRiseTotal(riseValue + bowstringWidth);
        double spacerValue = Double.parseDouble(this.inputViews.getSpacerInput().getText().toString());
        double gapWidth = stairDimensions.getGapWidth();
        setSpacerWidth(spacerValue + gapWidth);
        double depthValue = Double.parseDouble(this.inputViews.getRunInput().getText().toString());
        double baseHeight = stairDimensions.getBaseHeight();
        setSpacerDepth(depthValue + baseHeight);
        double offsetValue = Double.parseDouble(this.inputViews.getOffsetInput().getText().toString());
        double floorHeight = stairDimensions.getFloorHeight();
        setOffsetValue(offsetValue + floorHeight);
        double treadValue = Double.parseDouble(this.inputViews.getTreadInput().getText().toString());
        double topTread = stairDimensions.getTopTread();
        setTreadCount(treadValue + topTread);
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
        double heightValue = parseInputValue(this.inputViews.getHeightInput());
        double flightLength = stairDimensions.getFlightLength();
        setUpperRun(heightValue + flightLength);
        double cornerValue = parseInputValue(stairInputs.getRunInput());
        double curveRadius = stairDimensions.getCurveRadius();
        setCornerDepth(cornerValue + curveRadius);
        // Only U-shaped types read the edge field; other types take edgeDepth from the same tread
        // field that treadCount uses, each with its own offset.
        double edgeValue = parseInputValue(StairTypeChecks.isUShapedType() ? this.inputViews.getEdgeInput() : this.inputViews.getTreadInput());
        double treadWidth = stairDimensions.getTreadWidth();
        setEdgeDepth(edgeValue + treadWidth);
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

    // Derives the stringer cut geometry from the slope and thickness values and publishes it to the settings.
    private final void updateStringerGeometry() {
        double rightAngle = 90;
        double slope = this.stringerSlope;
        double slopeRadians = Math.toRadians(rightAngle - slope);
        AppSettings appSettings = AppSettings.settings;
        double crossAngle = 90 - appSettings.getAngleBase();
        double crossSlope = this.stringerSlope;
        double crossRadians = Math.toRadians(crossAngle + crossSlope);
        double length = this.stringerLength;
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
        // Law of cosines with the pitch angle between the run and side values; outerLength repeats
        // it for the outer pair.
        float innerLength = (float) Math.sqrt(innerSquares - innerRun * two * innerSide * Math.cos(getPitchAngle()));
        double outerSquares = Math.pow(outerRun, 2.0d) + Math.pow(outerSide, 2.0d);
        float outerLength = (float) Math.sqrt(outerSquares - two * outerRun * outerSide * Math.cos(getPitchAngle()));
        Math.cos(slopeRadians);
        float outerDepth = (float) Math.sin(slopeRadians) * outerLength;
        float innerDepth = (float) Math.sin(slopeRadians) * innerLength;
        // slopeAngle is added to offsetTotal and to the subtracted term, so it cancels apart from
        // float rounding, leaving innerDepth plus one riser minus outerDepth before clamping.
        double offsetTotal = getStepDepth() + getSlopeAngle();
        double outerDepthValue = outerDepth;
        double widthDelta = getSlopeAngle();
        float topHeight = MathUtils.clampRange(innerDepth + (float) (offsetTotal - (outerDepthValue + widthDelta)), appSettings.getClampLimit());
        appSettings.setRadians(slopeRadians);
        appSettings.setOuterLength(outerLength);
        appSettings.setInnerLength(innerLength);
        appSettings.setStringerSpan((float) horizontalSpan);
        appSettings.setRunStepLength((float) crossSpan);
        appSettings.setStringerDepth(outerDepth);
        appSettings.setStringerTopHeight(topHeight);
    }

    /**
     * Splits the steps starting from riserDepthTotal: the first part gets riserDepthTotal + 1
     * steps and the rest form stepWidthTotal. Example: 16 steps of 175 and riserDepthTotal 5 give
     * stepCountTotal 6, stepWidthTotal 10, widthSpan 1050 and lengthCheck 1750. A zero
     * riserDepthTotal makes runValue fall back to spacerDepth - altRun.
     */
    private final void updateTreadCounts() {
        setRunValue(getRiserDepthTotal() > 0 ? getStepRunValue() / getRiserDepthTotal() : getSpacerDepth() - getAltRun());
        setStepCountTotal(getRiserDepthTotal() + 1);
        setStepWidthTotal(getStepTotal() - getStepCountTotal());
        setTreadTotal(AppSettings.settings.isTopTreadIncluded() ? getStepWidthTotal() : getStepWidthTotal() - 1);
        setSlantRun(getTreadTotal() * getRunValue());
        setWidthSpan(getStepDepth() * (getRiserDepthTotal() + 1));
        setLengthCheck(getRiseTotal() - getWidthSpan());
        setWidthCheck(getOffsetValue() + getAltRun());
        setLowerTotal(getSlantRun() + getEdgeDepth());
    }

    /**
     * Mirror of updateTreadCounts, starting from treadTotal. With 16 steps of 175, top tread
     * included and treadTotal 10: stepWidthTotal 10, stepCountTotal 6, riserDepthTotal 5,
     * lengthCheck 1750, widthSpan 1050. That is the same split updateTreadCounts gives from
     * riserDepthTotal 5.
     */
    private final void updateRisersFromHeight(double remainingRun) {
        setStepWidthTotal(AppSettings.settings.isTopTreadIncluded() ? getTreadTotal() : getTreadTotal() + 1);
        setStepCountTotal(getStepTotal() - getStepWidthTotal());
        setRiserDepthTotal(getStepCountTotal() - 1);
        setLengthCheck(getStepWidthTotal() * getStepDepth());
        setWidthSpan(getRiseTotal() - getLengthCheck());
        // remainingRun is spread over treadTotal; a zero count falls back to spacerDepth - altRun.
        // slantRun becomes remainingRun itself.
        setRunValue(getTreadTotal() > 0 ? remainingRun / getTreadTotal() : getSpacerDepth() - getAltRun());
        setSlantRun(getOffsetValue() - getEdgeDepth());
        setStepRunValue(getRiserDepthTotal() * getRunValue());
        setWidthCheck(getEdgeDepth() + getStepRunValue() + getAltRun());
        setLowerTotal(getOffsetValue());
    }

    /**
     * Passes runValue, narrowed to float, and the pitch angle to MathUtils.tanOffset; storeResults
     * publishes it as the calc angle.
     */
    private final float calcRoundedHeight() {
        return MathUtils.tanOffset((float) getRunValue(), getPitchAngle());
    }

    /**
     * lengthTotal is published only when treadTotal is positive and diagonalTotal only when
     * riserDepthTotal is positive, otherwise 0. The counts are truncated by int casts, and
     * activeRun becomes the landing offset.
     */
    private final void storeResults(StairInputs stairInputs) {
        AppSettings appSettings = AppSettings.settings;
        appSettings.setDepthValue((float) getWidthSpan());
        appSettings.setTreadLength((float) getTreadCount());
        // setFullTreadDepth fills the run depth: the going. The tread depth is going + nosing.
        appSettings.setFullTreadDepth((float) getRunValue());
        appSettings.setTreadThickness((float) getSlopeAngle());
        appSettings.setNosing((float) getAltRun());
        appSettings.setUpperFloorThickness((float) getDepthDelta());
        appSettings.setLowerFloorThickness((float) getStringerWidth());
        appSettings.setRiserHeight((float) getStepDepth());
        appSettings.setLowerRunValue((float) getLengthCheck());
        appSettings.setLowerLengthValue((float) getWidthSpan());
        appSettings.setTreadDepth((float) getStepLength());
        appSettings.setLastTreadDepth((float) getRunValue());
        appSettings.setRunLength((float) getRunValue());
        appSettings.setStringerOffset((float) getStepDepth());
        appSettings.setStringerRun((float) (getStepDepth() - getSlopeAngle()));
        appSettings.setSlantRunValue((float) getSlantRun());
        appSettings.setRunLengthTotal((float) (getStepRunValue() + getAltRun()));
        appSettings.setAngleDegrees((float) Math.toDegrees(getPitchAngle()));
        appSettings.setStringerTotal((float) (getStepDepth() - getSlopeAngle() + getStringerWidth()));
        appSettings.setRiseTotal(getTreadTotal() > 0.0d ? (float) getLengthTotal() : 0.0f);
        appSettings.setStepCountSecond(getRiserDepthTotal() > 0.0d ? (float) getDiagonalTotal() : 0.0f);
        appSettings.setWidthCount((float) getWidthCheck());
        appSettings.setStepAngleValue((float) getLowerTotal());
        appSettings.setAngleRadians((float) getPitchAngle());
        appSettings.setSecondFlightRisers((int) getStepWidthTotal());
        appSettings.setTreadCountInt((int) getTreadTotal());
        appSettings.setPostCount((int) getStepCountTotal());
        appSettings.setSecondStepCount((int) getRiserDepthTotal());
        appSettings.setLengthValue((float) getUpperRun());
        appSettings.setRiserDepth((float) getEdgeDepth());
        float slopeDepthInput = (float) parseInputValue(stairInputs.getSlopeDepthInput());
        StairDimensions stairDimensions = StairDimensions.instance;
        appSettings.setSlopeDepthValue(slopeDepthInput + stairDimensions.getSlopeDepthOffset());
        appSettings.setWidthValue(((float) parseInputValue(stairInputs.getWidthValueInput())) + stairDimensions.getWidthValueOffset());
        appSettings.setCalcAngle(calcRoundedHeight());
        appSettings.setLandingOffset((float) getActiveRun());
        appSettings.setFirstDepth((float) this.cutOffset);
        appSettings.setSecondDepth((float) this.stringerLength);
        appSettings.setThirdDepth((float) this.stringerSlope);
    }

    /**
     * Sloped length of the first part: its rise widthSpan, less slopeAngle and cutOffset, divided
     * by sin(pitch).
     */
    private final double calcLowerStringerLength() {
        return (getWidthSpan() - getSlopeAngle() - this.cutOffset) / Math.sin(getPitchAngle());
    }

    /**
     * Sloped length of the second part: lengthCheck (one riser less without the top tread) plus
     * upperRun, divided by sin(pitch). The caller subtracts calcRoundedRun from it.
     */
    private final double calcWinderStringerLength() {
        return ((AppSettings.settings.isTopTreadIncluded() ? getLengthCheck() : getLengthCheck() - getStepDepth()) + getUpperRun()) / Math.sin(getPitchAngle());
    }

    /**
     * Pythagoras with vertical leg widthSpan - slopeAngle - upperRun and horizontal leg
     * stepRunValue + upperRun; legs 300 and 400 give 500.
     */
    private final double calcDiagonalLength() {
        return Math.sqrt(Math.pow(getWidthSpan() - getSlopeAngle() - getUpperRun(), 2.0d) + Math.pow(getStepRunValue() + getUpperRun(), 2.0d));
    }

    /**
     * Pythagoras with vertical leg lengthCheck (less a riser without the top tread) plus upperRun,
     * and horizontal leg slantRun.
     */
    private final double calcWinderDiagonalLength() {
        boolean topTread = AppSettings.settings.isTopTreadIncluded();
        double lowerRun = getLengthCheck();
        return Math.sqrt(Math.pow((topTread ? lowerRun : lowerRun - getStepDepth()) + getUpperRun(), 2.0d) + Math.pow(getSlantRun(), 2.0d));
    }

    /**
     * readInputs must run first. totalRise is published from the unadjusted riseTotal.
     */
    public final void calculateWinderStairs(StairInputs stairInputs) {
        readInputs(stairInputs);
        AppSettings appSettings = AppSettings.settings;
        appSettings.setTotalRise((float) (getRiseTotal() + getDepthDelta()));
        // U-shaped types take the alt run here, before the zero-width check can reset the alt run.
        // All others take the step length once it is computed below.
        setActiveRun(StairTypeChecks.isUShapedType() ? getAltRun() : getStepLength());
        if (getSlopeAngle() == 0.0d) {
            setAltRun(0.0d);
            this.inputViews.getPitchInput().setText(null);
        }
        setRiseTotal((getRiseTotal() - getStringerWidth()) + getDepthDelta());
        // With rounding on, the count is riseTotal / spacerWidth rounded, e.g. 2800 / 175 → 16.
        // With rounding off, spacerWidth is the count, plus one without the top tread.
        setStepTotal(appSettings.isRoundingEnabled() ? Math.round(getRiseTotal() / getSpacerWidth()) : appSettings.isTopTreadIncluded() ? getSpacerWidth() : getSpacerWidth() + 1);
        appSettings.setLandingStepCount((int) (appSettings.isTopTreadIncluded() ? getStepTotal() : getStepTotal() - 1));
        setStepDepth(getRiseTotal() / getStepTotal());
        boolean winderAlt = appSettings.isWinderAlt();
        // remainingRun is the horizontal run both strategies divide among treads.
        double remainingRun = getOffsetValue() - getEdgeDepth();
        // true fixes treadTotal and calls updateRisersFromHeight; false fixes riserDepthTotal and
        // calls updateTreadCounts. Any stairKind besides 0, 1 or 2 runs neither, so the counts
        // keep the values the object already holds.
        if (winderAlt) {
            int stairKind = appSettings.getStairKind();
            // Kind 0 takes spacerDepth + 1 as the first part's step count and gives the rest to
            // treadTotal, one fewer without the top tread. Kind 1 takes spacerDepth as treadTotal.
            // Kind 2 rounds remainingRun / spacerDepth, e.g. 2200 / 220 → 10.
            if (stairKind == 0) {
                setStepCountTotal(getSpacerDepth() + 1);
                setTreadTotal(appSettings.isTopTreadIncluded() ? getStepTotal() - getStepCountTotal() : getStepTotal() - 1 - getStepCountTotal());
                updateRisersFromHeight(remainingRun);
            } else if (stairKind == 1) {
                setTreadTotal(getSpacerDepth());
                updateRisersFromHeight(remainingRun);
            } else if (stairKind == 2) {
                setTreadTotal(Math.round(remainingRun / getSpacerDepth()));
                updateRisersFromHeight(remainingRun);
            }
        } else {
            setStepRunValue(remainingRun);
            int stairKind = appSettings.getStairKind();
            // Kind 0 takes spacerDepth as riserDepthTotal. Kind 1 treats spacerDepth as the second
            // part's tread count and derives riserDepthTotal from the remainder. Kind 2 rounds
            // stepRunValue / spacerDepth.
            if (stairKind == 0) {
                setRiserDepthTotal(getSpacerDepth());
                updateTreadCounts();
            } else if (stairKind == 1) {
                setStepWidthTotal(appSettings.isTopTreadIncluded() ? getSpacerDepth() : getSpacerDepth() + 1);
                setRiserDepthTotal(getStepTotal() - getStepWidthTotal() - 1);
                updateTreadCounts();
            } else if (stairKind == 2) {
                setRiserDepthTotal(Math.round(getStepRunValue() / getSpacerDepth()));
                updateTreadCounts();
            }
        }
        setStepLength(getRunValue() + getAltRun());
        if (!StairTypeChecks.isUShapedType()) {
            setActiveRun(getStepLength());
        }
        // This fallback pitch uses the second part's rise over slantRun. When riserDepthTotal is
        // positive, the first part's rise less one riser over stepRunValue is used instead. Either
        // way, atan keeps the result below π/2.
        double pitch = Math.atan((appSettings.isTopTreadIncluded() ? getLengthCheck() : getLengthCheck() - getStepDepth()) / getSlantRun());
        setPitchAngle(getRiserDepthTotal() > 0 ? Math.atan((getWidthSpan() - getStepDepth()) / getStepRunValue()) : pitch);
        SelectedStairStore selectedStairStore = SelectedStairStore.INSTANCE;
        Enum<?> currentType = selectedStairStore.getCurrentType();
        StairType stairType = StairType.ONE_STRINGER_L;
        double lengthTotal;
        // Both length choices divide by or use the pitch set just above. One-stringer types take
        // lengths along the stringer, with calcRoundedRun subtracted from the upper one; other
        // types use the Pythagorean diagonals.
        if (currentType == stairType || currentType == StairType.ONE_STRINGER_U
                || currentType == StairType.ONE_STRINGER_WINDER_L
                || currentType == StairType.ONE_STRINGER_WINDER_U) {
            double winderStringerLength = calcWinderStringerLength();
            double roundedRun = calcRoundedRun();
            lengthTotal = winderStringerLength - roundedRun;
        } else {
            lengthTotal = calcWinderDiagonalLength();
        }
        setLengthTotal(lengthTotal);
        Enum<?> selectedType = selectedStairStore.getCurrentType();
        setDiagonalTotal(selectedType == stairType || selectedType == StairType.ONE_STRINGER_U
                || selectedType == StairType.ONE_STRINGER_WINDER_L
                || selectedType == StairType.ONE_STRINGER_WINDER_U ? calcLowerStringerLength()
                : calcDiagonalLength());
        storeResults(stairInputs);
        // Runs last and reads the pitch and stepDepth set above.
        updateStringerGeometry();
    }
}
