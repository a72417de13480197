/*
 * Turns the stair form's text fields into a three-flight layout with a winder turn, and writes
 * every derived figure into AppSettings.INSTANCE. calculate is the only entry point. It reads and
 * offsets the inputs, derives the riser count and riser height, and uses getCalcMode and
 * getCalculationMode to pick how tread counts and going are set. One of three recalc methods then
 * fills in rises, runs and flight lengths. After that come the pitch angle, stringer lengths,
 * winder geometry and flight length, and publishResults runs last. The private fields hold the
 * values that publishResults reports as the middle flight, so they are only meaningful after a
 * full calculate pass in that order.
 */
package app.stairs.calc.layout;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.util.MathUtils;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Reads input and settings values into state held in StairParams, so every private helper depends
 * on the step of calculate it is called from.
 */
public final class StairCalculator2 extends StairParams {
    /**
     * Supplies most of the input fields. calculate also writes back to it, clearing the pitch
     * input when the wall offset is zero.
     */
    private final InputView view;

    private double pxRiserSpan;
    private double pxTotalLength;
    private double pxStepDepth;
    /**
     * Holds the middle flight's tread count, despite its name. Depending on the branch, it is
     * either the treads left after the upper, lower and winder treads, or pendingLength.
     * publishResults reports it as middle treads.
     */
    private double riserHeight2;
    /**
     * Holds the length input plus the half-width dimension, used as a tread count. It is
     * subtracted from the total treads alongside the other flights, and calc mode 1 takes it
     * directly as the middle tread count.
     */
    private double pendingLength;
    /**
     * Always set to riserHeight2 + 1: the middle flight has one more riser than treads.
     */
    private double stepCount3;
    private double pxSlantLength;

    public StairCalculator2(InputView inputView) {
        this.view = inputView;
    }

    /**
     * Pitch angle comes from the upper flight when it has treads; otherwise from the middle flight
     * if it has treads, else from the lower one. Without a landing, one riser is dropped from the
     * rise. Example: 4 upper treads, 180 riser and 250 going give rise 5×180−180 = 720 over run
     * 1000, so atan(0.72) ≈ 35.8°.
     */
    private double calcStringerAngle() {
        double rise;
        double depth;

        if (AppSettings.INSTANCE.isLandingIncluded()) {
            rise = getUpperRise();
            depth = getUpperRun() + getRiseAdjustment();
        } else {
            rise = getUpperRise() - getRiserHeight();
            depth = getUpperRun();
        }

        double mainAngle = Math.atan(rise / depth);
        // Although mainAngle is always computed, it is only returned when the upper flight has
        // treads; the other two branches ignore it.
        if (getUpperTreads() > 0) return mainAngle;

        double minorDepth = getLowerRun();
        if (riserHeight2 > 0) {
            return Math.atan((pxStepDepth - getRiserHeight()) / pxRiserSpan);
        } else {
            return Math.atan((getLowerRise() - getRiserHeight()) / minorDepth);
        }
    }

    private double getWinderAngleRadians() {
        // 90 degrees for the winder types, 180 otherwise, split over the winder steps
        Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
        double turn = type == StairType.STRINGER_WINDER_Z || type == StairType.STRINGER_WINDER_C
                || type == StairType.ZIGZAG_WINDER_Z || type == StairType.ZIGZAG_WINDER_C ? 90 : 180;
        // Example: three winders on a Z or C type give 90/3 = 30 degrees per winder step.
        return Math.toRadians(turn / AppSettings.INSTANCE.getWinderCount());
    }

    private float getRoundedX() {
        // Subtracted from the straight lower stringer length.
        return MathUtils.projectOnSlope((float) getWallOffset(), getPitchAngle());
    }

    private float getWinderOffsetPart() {
        // The correction applies only with a landing, offset compensation on and a positive stair
        // width; otherwise the result is 0.
        boolean usePrevTread = AppSettings.INSTANCE.isLandingIncluded() && AppSettings.INSTANCE.isOffsetCompensated() && getStairWidth() > 0;
        double diff = (getWallOffset() > getStairWidth()) ? getWallOffset() - getStairWidth() : getStairWidth() - getWallOffset();
        float offset = usePrevTread ? MathUtils.projectOnSlope((float) diff, getPitchAngle()) : 0f;
        // The sign follows which value is larger. A wall offset of 40 against a width of 30 adds
        // the projected 10 to the straight upper stringer; 30 against 40 subtracts it.
        return (getWallOffset() > getStairWidth()) ? +offset : -offset;
    }

    private double getTreadLengthPart() {
        // Divides by twice the cosine of half the angle left from 180. For a 90 degree winder
        // angle that is 2×cos 45° ≈ 1.414, so a 100 step length gives about 70.7. publishResults
        // reports it as the winder tread length.
        return getWinderStepLength() / (2 * Math.cos(Math.toRadians((180 - AppSettings.INSTANCE.getWinderAngle()) / 2.0)));
    }

    /**
     * Each field value gets a StairDimensions offset added. The pairing is positional, so field
     * and setter names differ: the run input becomes base height and the slope input becomes wall
     * offset. The first five fields go through Double.parseDouble, so empty or non-numeric text
     * there throws NumberFormatException and stops calculate before anything is published.
     */
    private void readInputs(StairInputs inputs) {
        double x0 = Double.parseDouble(view.getTotalRiseInput().getText().toString());
        double widthAdjustment = StairDimensions.instance.getBowstringWidth();
        setTotalRise(x0 + widthAdjustment);
        double x1 = Double.parseDouble(view.getOffsetInput().getText().toString());
        double nosingAdjustment = StairDimensions.instance.getNosing();
        setNosing(x1 + nosingAdjustment);
        double x2 = Double.parseDouble(view.getSpacerInput().getText().toString());
        double gapAdjustment = StairDimensions.instance.getGapWidth();
        setGapWidth(x2 + gapAdjustment);
        double x3 = Double.parseDouble(view.getRunInput().getText().toString());
        double baseHeight = StairDimensions.instance.getBaseHeight();
        setBaseHeight(x3 + baseHeight);
        // This value comes from the inputs argument, not from the view.
        double x4 = Double.parseDouble(inputs.getLengthInput().getText().toString());
        double halfWidth = StairDimensions.instance.getHalfWidth();
        pendingLength = x4 + halfWidth;
        // Width mode is taken from settings, not from a field.
        setWidthMode(AppSettings.INSTANCE.getWidthMode());
        double x5 = Double.parseDouble(view.getTreadInput().getText().toString());
        double topTread = StairDimensions.instance.getTopTread();
        setTopTread(x5 + topTread);
        double offsetInput = parseInputValue(view.getSlopeInput());
        double wallOffset = StairDimensions.instance.getWallOffset();
        setWallOffset(offsetInput + wallOffset);
        double x0a = parseInputValue(view.getWidthInput());
        double rise = StairDimensions.instance.getRise();
        setRiseAdjustment(x0a + rise);
        double x1a = parseInputValue(view.getPitchInput());
        double runLength = StairDimensions.instance.getRunLength();
        setRunLength(x1a + runLength);
        double x2a = parseInputValue(view.getNosingInput());
        double stairWidth = StairDimensions.instance.getStairWidth();
        setStairWidth(x2a + stairWidth);
        double x4a = parseInputValue(view.getStringerInput());
        double pitch = StairDimensions.instance.getPitch();
        setPitch(x4a + pitch);
        double x4b = parseInputValue(view.getHeightInput());
        double flightLength = StairDimensions.instance.getFlightLength();
        setFlightLength(x4b + flightLength);
        double x7 = parseInputValue(view.getLengthField());
        double landingDepth = StairDimensions.instance.getLandingDepth();
        setLandingDepth(x7 + landingDepth);
    }

    private float getFullSpan() {
        // Adds the same projection of tread going twice. It is halved in getHalfSpan and becomes
        // the flight length for non-zigzag types.
        return MathUtils.projectOnSlope((float) getTreadGoing(), getPitchAngle()) + MathUtils.projectOnSlope((float) getTreadGoing(), getPitchAngle());
    }

    private boolean isZigzagWinder() {
        Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
        // Only the plain zigzag C and Z types match here. The TREAD_IN variants count as zigzag at
        // the flight length step but use the straight stringer formulas.
        return type == StairType.ZIGZAG_WINDER_C || type == StairType.ZIGZAG_WINDER_Z;
    }

    /**
     * Used by calc modes other than 0 and 1, after the caller has set the lower and upper tread
     * counts and the going. Middle treads are the remainder: total 16, upper 5, lower 4, three
     * winders gives 16−(5+4+6) = 1 tread and 2 risers.
     */
    private void recalcFromStepCount() {
        setLowerRisers(getLowerTreads() + 1);
        setUpperRisers(AppSettings.INSTANCE.isLandingIncluded() ? getUpperTreads() : getUpperTreads() + 1);

        double remainingHeight = AppSettings.INSTANCE.getTotalTreads() - (getUpperTreads() + getLowerTreads() + 2 * AppSettings.INSTANCE.getWinderCount());
        riserHeight2 = remainingHeight;
        stepCount3 = remainingHeight + 1;

        setUpperRise(getUpperRisers() * getRiserHeight());
        setLowerRise(getLowerRisers() * getRiserHeight());
        pxStepDepth = stepCount3 * getRiserHeight();

        double prevTread = AppSettings.INSTANCE.isLandingIncluded() ? getRiseAdjustment() : 0;
        // With a landing, the upper run is shortened by the rise adjustment, matching the depth
        // the caller divided by the tread count.
        setUpperRun(getUpperTreads() * getTreadGoing() - prevTread);
        setLowerRun(getLowerTreads() * getTreadGoing());
        pxRiserSpan = riserHeight2 * getTreadGoing();

        setLowerFlightLength(getLowerRun() + getTopTread() + getRiseAdjustment());
        setUpperFlightLength(getUpperRun() + getTopTread());
        // The middle flight gets a top tread at each end, so 2×topTread is added to its run.
        pxTotalLength = pxRiserSpan + 2 * getTopTread();
    }

    /**
     * Here h is the middle flight's run. The caller has already set riserHeight2 and the lower
     * treads, so the going is h divided by the middle treads: 1000/4 gives 250. The upper tread
     * count is then whatever is left of the total.
     */
    private void recalcWithRiserHeight(double h) {
        setTreadGoing(h / riserHeight2);
        stepCount3 = riserHeight2 + 1;

        setLowerRisers(getLowerTreads() + 1);
        double remainingHeight = AppSettings.INSTANCE.getTotalTreads() - (riserHeight2 + getLowerTreads() + 2 * AppSettings.INSTANCE.getWinderCount());
        setUpperTreads(remainingHeight);

        setUpperRisers(AppSettings.INSTANCE.isLandingIncluded() ? getUpperTreads() : getUpperTreads() + 1);

        setUpperRise(getUpperRisers() * getRiserHeight());
        setLowerRise(getLowerRisers() * getRiserHeight());
        pxStepDepth = stepCount3 * getRiserHeight();

        double prevTread = AppSettings.INSTANCE.isLandingIncluded() ? getRiseAdjustment() : 0;
        setUpperRun(getUpperTreads() * getTreadGoing() - prevTread);
        setLowerRun(getLowerTreads() * getTreadGoing());
        pxRiserSpan = riserHeight2 * getTreadGoing();

        setLowerFlightLength(getLowerRun() + getTopTread() + getRiseAdjustment());
        setUpperFlightLength(getUpperRun() + getTopTread());
        pxTotalLength = pxRiserSpan + 2 * getTopTread();
    }

    /**
     * Used by calc mode 0. It does the same arithmetic as recalcFromStepCount, once the caller has
     * fixed both tread counts and the going.
     */
    private void recalcDefault() {
        setUpperRisers(AppSettings.INSTANCE.isLandingIncluded() ? getUpperTreads() : getUpperTreads() + 1);
        setLowerRisers(getLowerTreads() + 1);

        double remainingHeight = AppSettings.INSTANCE.getTotalTreads() - (getUpperTreads() + getLowerTreads() + 2 * AppSettings.INSTANCE.getWinderCount());
        riserHeight2 = remainingHeight;
        stepCount3 = remainingHeight + 1;

        setUpperRise(getUpperRisers() * getRiserHeight());
        setLowerRise(getLowerRisers() * getRiserHeight());
        pxStepDepth = stepCount3 * getRiserHeight();

        double prevTread = AppSettings.INSTANCE.isLandingIncluded() ? getRiseAdjustment() : 0;
        setUpperRun(getUpperTreads() * getTreadGoing() - prevTread);
        setLowerRun(getLowerTreads() * getTreadGoing());
        pxRiserSpan = riserHeight2 * getTreadGoing();

        setLowerFlightLength(getLowerRun() + getTopTread() + getRiseAdjustment());
        setUpperFlightLength(getUpperRun() + getTopTread());
        pxTotalLength = pxRiserSpan + 2 * getTopTread();
    }

    private double getWinderLength() {
        // Serves as the going fallback when the flight whose run is being divided has no treads.
        // Example: a top tread of 900 at 30° gives 900/2.6×tan 30° ≈ 199.9.
        return getTopTread() / 2.6f * Math.tan(getWinderAngleRadians());
    }

    private float getAngledOffset(float multiplier) {
        // Every call in this class passes multiplier 1.
        return MathUtils.slopeLength((float) (getRiseAdjustment() + getRunLength()), Math.toRadians(AppSettings.INSTANCE.getWinderAngle() * multiplier));
    }

    private float getScaledA() {
        // Per-tread factor that the edge methods multiply by each flight's tread count.
        return MathUtils.slopeLength((float) getTreadGoing(), getPitchAngle());
    }

    private float getLandingOffsetPart() {
        // Nonzero only with a landing; subtracted from both upper stringer formulas.
        return AppSettings.INSTANCE.isLandingIncluded() ? MathUtils.slopeOffset((float) getRiseAdjustment(), getPitchAngle()) : 0f;
    }

    private float getHalfSpan() {
        return MathUtils.slopeSpan(getFullSpan() / 2, getPitchAngle());
    }

    /**
     * Copies results into settings, narrowing to float or int. The int casts truncate counts.
     */
    private void publishResults(StairInputs inputs) {
        AppSettings.INSTANCE.setBottomOverhang((float) getFlightLength());
        AppSettings.INSTANCE.setStairWidth((float) getTopTread());
        AppSettings.INSTANCE.setStartOffset((float) getWallOffset());
        AppSettings.INSTANCE.setTopOverhang((float) getRiseAdjustment());
        AppSettings.INSTANCE.setNosing((float) getRunLength());
        AppSettings.INSTANCE.setEndOffset((float) getStairWidth());
        AppSettings.INSTANCE.setFloorOffset((float) getPitch());
        AppSettings.INSTANCE.setStringerDepth((float) getFlightLength());
        AppSettings.INSTANCE.setUpperRise((float) getUpperRise());
        AppSettings.INSTANCE.setMiddleRise((float) pxStepDepth);
        AppSettings.INSTANCE.setLowerRise((float) getLowerRise());
        AppSettings.INSTANCE.setOverallLength((float) getLandingDepth());
        // Several figures are published as derived values rather than stored ones: this going less
        // the rise adjustment, the first and bottom riser heights, and the lower run plus the rise
        // adjustment.
        AppSettings.INSTANCE.setTopTreadGoing((float) (getTreadGoing() - getRiseAdjustment()));
        AppSettings.INSTANCE.setTreadGoing((float) getTreadGoing());
        AppSettings.INSTANCE.setTreadDepth((float) getTreadDepth());
        AppSettings.INSTANCE.setRiserHeight((float) getRiserHeight());
        AppSettings.INSTANCE.setFirstRiserHeight((float) (getRiserHeight() - getWallOffset()));
        AppSettings.INSTANCE.setUpperRun((float) getUpperRun());
        AppSettings.INSTANCE.setMiddleRun((float) pxRiserSpan);
        AppSettings.INSTANCE.setLowerRun((float) (getLowerRun() + getRiseAdjustment()));
        AppSettings.INSTANCE.setPitchAngleDegrees((float) Math.toDegrees(getPitchAngle()));
        AppSettings.INSTANCE.setBottomRiserHeight((float) (getRiserHeight() - getWallOffset() + getPitch()));
        // A flight with no treads reports a stringer length of 0, whatever the computed value.
        AppSettings.INSTANCE.setUpperStringerLength(getUpperTreads() > 0 ? (float) getUpperStringerLength() : 0);
        AppSettings.INSTANCE.setMiddleStringerLength(riserHeight2 > 0 ? (float) pxSlantLength : 0);
        AppSettings.INSTANCE.setLowerStringerLength(getLowerTreads() > 0 ? (float) getLowerStringerLength() : 0);
        AppSettings.INSTANCE.setStepThickness((float) getRiseAdjustment());
        AppSettings.INSTANCE.setMiddleFlightLength((float) pxTotalLength);
        AppSettings.INSTANCE.setLowerStairLength((float) getLowerFlightLength());
        AppSettings.INSTANCE.setUpperStairLength((float) getUpperFlightLength());
        AppSettings.INSTANCE.setTreadThickness((float) getWallOffset());
        AppSettings.INSTANCE.setPitchAngle((float) getPitchAngle());
        AppSettings.INSTANCE.setUpperRisers((int) getUpperRisers());
        AppSettings.INSTANCE.setUpperTreads((int) getUpperTreads());
        AppSettings.INSTANCE.setMiddleRisers((int) stepCount3);
        AppSettings.INSTANCE.setMiddleTreads((int) riserHeight2);
        AppSettings.INSTANCE.setLowerRisers((int) getLowerRisers());
        AppSettings.INSTANCE.setLowerTreads((int) getLowerTreads());
        AppSettings.INSTANCE.setWinderInset((float) getWinderInset());
        AppSettings.INSTANCE.setWinderInnerLength((float) getWinderInnerEdge());
        AppSettings.INSTANCE.setWinderOuterLength((float) getWinderOuterEdge());
        AppSettings.INSTANCE.setWinderFrontLength((float) getWinderFrontEdge());
        AppSettings.INSTANCE.setWinderBackLength((float) getWinderBackEdge());
        AppSettings.INSTANCE.setWinderSideLength((float) getWinderSideLength());
        AppSettings.INSTANCE.setWinderDiagonal((float) getWinderLandingRise());
        AppSettings.INSTANCE.setWinderCornerLength((float) getWinderCornerEdge());
        AppSettings.INSTANCE.setWinderChord((float) getWinderStepLength());
        AppSettings.INSTANCE.setWinderTreadLength((float) getTreadLengthPart());
        // Flight length is published three times, as bottom overhang, stringer depth and zigzag
        // span, after calculate has set it at the flight length step.
        AppSettings.INSTANCE.setZigzagSpan((float) getFlightLength());
        AppSettings.INSTANCE.setSlopedGoing(getScaledA());
        // These two values are read from the inputs argument here, at publish time, rather than in
        // readInputs.
        AppSettings.INSTANCE.setFirstExtraValue((float) parseInputValue(inputs.getRunInput()) + StairDimensions.instance.getTreadWidth());
        AppSettings.INSTANCE.setBeamOffset((float) parseInputValue(inputs.getZigzagThicknessInput()) + StairDimensions.instance.getBeamOffset());
    }

    /**
     * Must run after the recalc step, since it reads the three flight rises and pxStepDepth.
     * Example: total rise 2700 minus 900, 360 and 900 leaves 540, split evenly into 270 per
     * landing rise.
     */
    private void updateWinderGeometry() {
        setWinderLandingRise((getTotalRise() - (getUpperRise() + pxStepDepth + getLowerRise())) / 2);
        // Only winder Z and C types reach here, and for them 90/winder count is the same angle
        // getWinderAngleRadians returns.
        setWinderStepLength(getTopTread() * Math.tan(Math.toRadians(90d / AppSettings.INSTANCE.getWinderCount())));
        // The winder inset is read from StairParams state; this class never sets it.
        setWinderInnerEdge(getWinderInset() + getRiseAdjustment() + getRunLength());

        setWinderOuterEdge(getTopTread() - getWinderInset() + getAngledOffset(1f));
        setWinderFrontEdge(getTopTread() - getWinderInset());
        setWinderBackEdge(getTopTread() - getWinderInset());
        setWinderCornerEdge(getWinderInset() + getAngledOffset(1f));
    }

    private double computeStraightLeftEdge() {
        // Straight lower stringer: lower treads times the per-tread factor, less the wall offset
        // projection.
        return getLowerTreads() * getScaledA() - getRoundedX();
    }

    private double computeStraightRightEdge() {
        // Straight middle stringer, stored in pxSlantLength and published as the middle length.
        return riserHeight2 * getScaledA() + getHalfSpan();
    }

    private double computeStraightEdge() {
        // Straight upper stringer, which also takes the landing correction and the signed offset
        // correction.
        return getUpperTreads() * getScaledA() + getHalfSpan() - getLandingOffsetPart() + getWinderOffsetPart();
    }

    private double computeZigzagLeftEdge() {
        // The zigzag lower stringer adds the landing depth projected at a fixed 45 degrees, not at
        // the pitch angle.
        return getLowerTreads() * getScaledA() + MathUtils.projectOnSlope((float) getLandingDepth(), Math.toRadians(45));
    }

    private double computeZigzagRightEdge() {
        // The zigzag middle stringer adds one riser height projected at the pitch angle.
        return riserHeight2 * getScaledA() + MathUtils.projectOnSlope((float) getRiserHeight(), getPitchAngle());
    }

    private double computeZigzagEdge() {
        return getUpperTreads() * getScaledA() - getLandingOffsetPart();
    }

    /**
     * The order matters. Inputs are read first; riser height must exist before the recalc steps;
     * the pitch angle needs the recalc results; the stringer lengths need the pitch angle; and
     * publishing comes last.
     */
    public void calculate(StairInputs inputs) {
        readInputs(inputs);
        AppSettings.INSTANCE.setWinderStepAngle(Math.toDegrees(getWinderAngleRadians()));
        setLandingWidth(getTopTread());
        // Published before the adjustment that follows, so this settings value does not include
        // the pitch subtraction.
        AppSettings.INSTANCE.setTotalRise((float) (getTotalRise() + getStairWidth()));

        // A zero wall offset forces the run length to 0 and clears the pitch field, which is the
        // field readInputs turns into run length.
        if (getWallOffset() == 0) {
            setRunLength(0);
            view.getPitchInput().setText(null);
        }

        setTotalRise(getTotalRise() - getPitch() + getStairWidth());
        // With rounding on, gapWidth acts as a target riser height: 2700/180 gives 15 risers of
        // 180. Otherwise gapWidth is itself the count, plus one when there is no landing.
        setRiserCount(AppSettings.INSTANCE.isRoundingEnabled() ? Math.round(getTotalRise() / getGapWidth()) : AppSettings.INSTANCE.isLandingIncluded() ? getGapWidth() : getGapWidth() + 1);
        setRiserHeight(getTotalRise() / getRiserCount());
        // Without a landing, the published count is one less than the riser count used here.
        AppSettings.INSTANCE.setRiserCount(AppSettings.INSTANCE.isLandingIncluded() ? (int) getRiserCount() : (int) (getRiserCount() - 1));
        // The saving page and the PDF read this count as getNumSteps / getTreadCount (as StairGeometry publishes it).
        AppSettings.INSTANCE.setLandingStepCount(AppSettings.INSTANCE.getStepCount());

        // --- Mode dispatch
        if (AppSettings.INSTANCE.getCalcMode() == 0) {
            // This is the run the upper flight is spread over: getNosing less one top tread, plus
            // the rise adjustment when there is a landing.
            double depth = getNosing() - getTopTread() + (AppSettings.INSTANCE.isLandingIncluded() ? getRiseAdjustment() : 0);

            switch (AppSettings.INSTANCE.getCalculationMode()) {
                case 1:
                    // Calculation mode 1 takes the base height value as the upper tread count and
                    // gives the lower flight whatever remains.
                    setUpperTreads(getBaseHeight());
                    setLowerTreads(AppSettings.INSTANCE.getTotalTreads() - (getUpperTreads() + pendingLength + 2 * AppSettings.INSTANCE.getWinderCount()));
                    setTreadGoing(getUpperTreads() > 0 ? depth / getUpperTreads() : getWinderLength());
                    recalcDefault();
                    break;
                case 0:
                    setUpperTreads(AppSettings.INSTANCE.getTotalTreads() - (getBaseHeight() + pendingLength + 2 * AppSettings.INSTANCE.getWinderCount()));
                    setLowerTreads(getBaseHeight());
                    setTreadGoing(getUpperTreads() > 0 ? depth / getUpperTreads() : getWinderLength());
                    recalcDefault();
                    break;
                case 2:
                    // Base height less run length acts as a target going. A depth of 2000 over
                    // 280−30 = 250 rounds to 8 upper treads.
                    setUpperTreads(Math.round((depth / (getBaseHeight() - getRunLength()))));
                    setLowerTreads(AppSettings.INSTANCE.getTotalTreads() - (getUpperTreads() + pendingLength + 2 * AppSettings.INSTANCE.getWinderCount()));
                    setTreadGoing(getUpperTreads() > 0 ? depth / getUpperTreads() : getBaseHeight() - getRunLength());
                    recalcDefault();
                    break;
            }
        } else {
            switch (AppSettings.INSTANCE.getCalcMode()) {
                case 1:
                    // Calc mode 1 sizes the middle flight instead: its run is getNosing less a top
                    // tread at each end.
                    double span = getNosing() - 2 * getTopTread();
                    switch (AppSettings.INSTANCE.getCalculationMode()) {
                        case 1:
                            riserHeight2 = pendingLength;
                            setLowerTreads(AppSettings.INSTANCE.getTotalTreads() - (riserHeight2 + getBaseHeight() + 2 * AppSettings.INSTANCE.getWinderCount()));
                            recalcWithRiserHeight(span);
                            break;
                        case 0:
                            riserHeight2 = pendingLength;
                            setLowerTreads(getBaseHeight());
                            recalcWithRiserHeight(span);
                            break;
                        case 2:
                            riserHeight2 = pendingLength;
                            // Splits the treads left after the middle flight and winders evenly:
                            // (16−4−6)/2 gives 3 lower treads.
                            setLowerTreads(Math.round((AppSettings.INSTANCE.getTotalTreads() - riserHeight2 - 2 * AppSettings.INSTANCE.getWinderCount()) / 2));
                            recalcWithRiserHeight(span);
                            break;
                    }
                    break;
                default:
                    // Any other calc mode spreads the run over the lower flight, mirroring the
                    // mode 0 cases with upper and lower swapped.
                    setLowerRun(getNosing() - getTopTread() - getRiseAdjustment());
                    switch (AppSettings.INSTANCE.getCalculationMode()) {
                        case 1:
                            setLowerTreads(AppSettings.INSTANCE.getTotalTreads() - (getBaseHeight() + pendingLength + 2 * AppSettings.INSTANCE.getWinderCount()));
                            setUpperTreads(getBaseHeight());
                            setTreadGoing(getLowerTreads() > 0 ? getLowerRun() / getLowerTreads() : getWinderLength());
                            recalcFromStepCount();
                            break;
                        case 0:
                            setLowerTreads(getBaseHeight());
                            setUpperTreads(AppSettings.INSTANCE.getTotalTreads() - (getLowerTreads() + pendingLength + 2 * AppSettings.INSTANCE.getWinderCount()));
                            setTreadGoing(getLowerTreads() > 0 ? getLowerRun() / getLowerTreads() : getWinderLength());
                            recalcFromStepCount();
                            break;
                        case 2:
                            setLowerTreads(Math.round(getLowerRun() / (getBaseHeight() - getRunLength())));
                            setUpperTreads(AppSettings.INSTANCE.getTotalTreads() - (getLowerTreads() + pendingLength + 2 * AppSettings.INSTANCE.getWinderCount()));
                            setTreadGoing(getLowerTreads() > 0 ? getLowerRun() / getLowerTreads() : getBaseHeight() - getRunLength());
                            recalcFromStepCount();
                            break;
                    }

            }
        }

        // Run length is 0 here whenever the wall offset was 0.
        setTreadDepth(getTreadGoing() + getRunLength());
        setPitchAngle(calcStringerAngle());

        // The pitch angle has to be set first, because getScaledA and getHalfSpan both read it.
        setUpperStringerLength(isZigzagWinder() ? computeZigzagEdge() : computeStraightEdge());
        pxSlantLength = isZigzagWinder() ? computeZigzagRightEdge() : computeStraightRightEdge();
        setLowerStringerLength(isZigzagWinder() ? computeZigzagLeftEdge() : computeStraightLeftEdge());

        // --- Winder layout
        Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
        if (type == StairType.STRINGER_WINDER_Z || type == StairType.STRINGER_WINDER_C
                || type == StairType.ZIGZAG_WINDER_Z || type == StairType.ZIGZAG_WINDER_C) {
            updateWinderGeometry();
        }

        type = SelectedStairStore.INSTANCE.getCurrentType();
        // Zigzag types, including the TREAD_IN variants, keep the flight length read from input;
        // all other types replace it with the full span.
        setFlightLength(type == StairType.ZIGZAG_WINDER_C || type == StairType.ZIGZAG_WINDER_C_TREAD_IN
                || type == StairType.ZIGZAG_WINDER_Z || type == StairType.ZIGZAG_WINDER_Z_TREAD_IN
                ? getFlightLength() : getFullSpan());

        publishResults(inputs);
    }
}
