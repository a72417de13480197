/*
 * Turns the entered stair values into geometry and publishes it to the AppSettings singleton.
 * calculate is the only public entry and fixes the order. readInputs parses fields into the
 * inherited StairParams setters and three private offsets, and the total rise is adjusted for
 * floor thicknesses. Riser and tread counts and the tread depth are then derived, and one of four
 * landing layouts splits risers and treads between the lower and upper flights. The angle and
 * stringer lengths follow, and finally saveResults and updateStringerGeometry write everything to
 * AppSettings.
 */
package app.stairs.geometry;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.stairs.calc.layout.StairParams;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;
import app.util.MathUtils;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

import org.jetbrains.annotations.NotNull;

/**
 * Calculates stair geometry from the entered values: riser and tread counts,
 * landing position, flight sizes and stringer lengths.
 */
public final class StringerCalculator extends StairParams {
    private final InputView view;
    /**
     * These three offsets are read from StairInputs in readInputs and used by the cut geometry,
     * the landing stringer length and saveResults; angleOffset is treated as degrees.
     */
    private double topOffset;
    private double bottomOffset;
    private double angleOffset;

    public StringerCalculator(@NotNull InputView mView) {
        this.view = mView;
    }

    private void readInputs(@NotNull StairInputs inputs) {
        // Each value is the field's number plus a StairDimensions addend. The first six fields use
        // Double.parseDouble, which throws NumberFormatException on empty or non-numeric text and
        // stops calculate before anything reaches AppSettings; the rest use parseInputValue from
        // StairParams.
        setTotalRise((Double.parseDouble(view.getTotalRiseInput().getText().toString()) + StairDimensions.INSTANCE.getBowstringWidth()));
        // spacing is read either as a target riser height or as a riser count, depending on the
        // riser-height mode checked in calculate.
        double spacing = Double.parseDouble(view.getSpacerInput().getText().toString()) + StairDimensions.INSTANCE.getGapWidth();
        setSpacing(spacing);
        double runValue = Double.parseDouble(view.getRiserInput().getText().toString()) + StairDimensions.INSTANCE.getTreadThickness();
        setRunValue(runValue);
        // landingInput means the lower tread count, upper tread count, landing height or upper
        // flight height, depending on the landing type.
        double landingInput = Double.parseDouble(view.getWidthField().getText().toString()) + StairDimensions.INSTANCE.getRungWidth();
        setLandingInput(landingInput);
        double endTreadDepth = Double.parseDouble(view.getDiameterInput().getText().toString()) + StairDimensions.INSTANCE.getFloorHeight();
        setEndTreadDepth(endTreadDepth);
        double treadThickness = Double.parseDouble(view.getTreadInput().getText().toString()) + StairDimensions.INSTANCE.getTopTread();
        setTreadThickness(treadThickness);
        // calculate zeroes the nosing when this offset comes out as 0.
        double firstRiserOffset = parseInputValue(view.getSlopeInput()) + StairDimensions.INSTANCE.getWallOffset();
        setFirstRiserOffset(firstRiserOffset);
        double widthValue = parseInputValue(view.getWidthInput()) + StairDimensions.INSTANCE.getRise();
        setWidthValue(widthValue);
        // The pitch field feeds the nosing, which is why calculate clears that field when the
        // nosing is forced to zero.
        double nosing = parseInputValue(view.getPitchInput()) + StairDimensions.INSTANCE.getRunLength();
        setNosing(nosing);
        double upperFloorThickness = parseInputValue(view.getNosingInput()) + StairDimensions.INSTANCE.getStairWidth();
        setUpperFloorThickness(upperFloorThickness);
        double lowerFloorThickness = parseInputValue(view.getStringerInput()) + StairDimensions.INSTANCE.getPitch();
        setLowerFloorThickness(lowerFloorThickness);
        double stringerExtension = parseInputValue(view.getHeightInput()) + StairDimensions.INSTANCE.getFlightLength();
        setStringerExtension(stringerExtension);
        // These three come from StairInputs rather than from the view.
        double top = parseInputValue(inputs.getDepthInput()) + StairDimensions.INSTANCE.getCutHeight();
        this.topOffset = top;
        double bottom = parseInputValue(inputs.getWidthInput()) + StairDimensions.INSTANCE.getSlopeDepth();
        this.bottomOffset = bottom;
        this.angleOffset = parseInputValue(inputs.getThicknessInput()) + StairDimensions.INSTANCE.getHandrailLength();
    }

    // Upper flight slope; with more than one lower tread the lower flight slope is used.
    private double computeStringerAngle() {
        // Example: upper flight height 1400, riser height 175, top tread not included and upper
        // run 1750 give atan(1225 / 1750) = atan(0.7), about 35 degrees. A zero run makes the
        // ratio infinite and atan returns a right angle in radians, or NaN when the height is also
        // zero.
        double upperAngle = Math.atan(((AppSettings.INSTANCE.isTopTreadIncluded() ? getUpperFlightHeight() : getUpperFlightHeight() - getRiserHeight()) / getUpperFlightRun()));
        return getLowerTreadCount() > 1 ? Math.atan((getLandingHeight() - getRiserHeight()) / getLowerFlightRun()) : upperAngle;
    }

    private float scaledTreadWidth() {
        // Both scaled helpers read the stored stringer angle, so their results only make sense
        // after setStringerAngle in calculate.
        return (float) MathUtils.widthAtAngle((float) getTreadDepth(), getStringerAngle());
    }

    private float scaledTreadHeight() {
        return (float) MathUtils.heightAtAngle((float) getStringerExtension(), getStringerAngle());
    }

    private void layoutModeZero() {
        // landingInput is the lower tread count. Example: 16 risers and an input of 6 give 6 lower
        // treads, 7 lower risers and 9 upper risers, with 9 upper treads, or 8 without the top
        // tread; the landing sits 7 riser heights up.
        setLowerTreadCount(getLandingInput());
        setLowerRiserCount(getLowerTreadCount() + 1);
        setUpperRiserCount(getRiserCount() - getLowerRiserCount());
        setUpperTreadCount(AppSettings.INSTANCE.isTopTreadIncluded() ? getUpperRiserCount() : getUpperRiserCount() - 1);
        setUpperFlightRun(getUpperTreadCount() * getTreadDepth());
        setLowerFlightRun(getLowerTreadCount() * getTreadDepth());
        setLandingHeight(getRiserHeight() * getLowerRiserCount());
        setUpperFlightHeight(getTotalRise() - getLandingHeight());
    }

    private void layoutModeOne() {
        // landingInput is the upper tread count. Example: 8 upper treads without the top tread
        // give 9 upper risers, so 16 risers leave 7 lower risers and 6 lower treads.
        setUpperTreadCount(getLandingInput());
        setUpperRiserCount(AppSettings.INSTANCE.isTopTreadIncluded() ? getUpperTreadCount() : getUpperTreadCount() + 1);
        setLowerRiserCount(getRiserCount() - getUpperRiserCount());
        setLowerTreadCount(getLowerRiserCount() - 1);
        setUpperFlightRun(getUpperTreadCount() * getTreadDepth());
        setLowerFlightRun(getTreadDepth() * getLowerTreadCount());
        setLandingHeight(getRiserHeight() * getLowerRiserCount());
        setUpperFlightHeight(getTotalRise() - getLandingHeight());
    }

    private void saveResults(@NotNull StairInputs inputs) {
        // Values are narrowed to float, and the int casts truncate any fractional count.
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.setTotalRun((float) getTotalRun());
        appSettings.setTreadLength((float) getTreadThickness());
        appSettings.setEndTreadDepth((float) getEndTreadDepth());
        appSettings.setLandingLength((float) getEndTreadDepth());
        appSettings.setTreadThickness((float) getFirstRiserOffset());
        appSettings.setNosing((float) getNosing());
        appSettings.setUpperFloorThickness((float) getUpperFloorThickness());
        appSettings.setLowerFloorThickness((float) getLowerFloorThickness());
        // setFullTreadDepth fills the run depth: the going (treadDepth here). The tread depth is
        // going + nosing (fullTreadDepth here).
        appSettings.setFullTreadDepth((float) getTreadDepth());
        appSettings.setUpperFlightHeight((float) getUpperFlightHeight());
        appSettings.setLandingHeight((float) getLandingHeight());
        appSettings.setTreadDepth((float) getFullTreadDepth());
        appSettings.setStepDepth((float) getTreadDepth());
        appSettings.setRiserHeight((float) getRiserHeight());
        // The first riser is shorter by firstRiserOffset, and the bottom riser adds the lower
        // floor thickness back. Example: 176.25 less 20 is 156.25, and with a 5 lower floor it
        // becomes 161.25.
        appSettings.setFirstRiserHeight((float) (getRiserHeight() - getFirstRiserOffset()));
        appSettings.setUpperFlightRun((float) getUpperFlightRun());
        appSettings.setLowerFlightRun((float) getLowerFlightRun());
        appSettings.setAngleDegrees((float) Math.toDegrees(getStringerAngle()));
        appSettings.setBottomRiserHeight((float) (getRiserHeight() - getFirstRiserOffset() + getLowerFloorThickness()));
        // With no upper treads the upper stringer length is stored as 0 instead of the computed
        // length.
        appSettings.setUpperStringerLength(getUpperTreadCount() > 0 ? (float) getUpperStringerLength() : 0.0f);
        appSettings.setLowerStringerLength((float) getLowerStringerLength());
        appSettings.setStringerBaseCut((float) getStringerBaseCut());
        appSettings.setStringerTopCut((float) getStringerTopCut());
        appSettings.setAngleRadians((float) getStringerAngle());
        appSettings.setUpperRiserCount((int) getUpperRiserCount());
        appSettings.setUpperTreadCount((int) getUpperTreadCount());
        appSettings.setLowerRiserCount((int) getLowerRiserCount());
        appSettings.setLowerTreadCount((int) getLowerTreadCount());
        appSettings.setStringerExtension((float) getStringerExtension());
        // Run measurement and zigzag thickness are parsed here, not in readInputs, and go straight
        // to AppSettings.
        appSettings.setRunMeasurement(((float) parseInputValue(inputs.getRunInput())) + StairDimensions.INSTANCE.getTreadWidth());
        appSettings.setZigzagThickness(((float) parseInputValue(inputs.getZigzagThicknessInput())) + StairDimensions.INSTANCE.getBeamOffset());
        appSettings.setScaledTreadWidth(scaledTreadWidth());
        // topOffset is stored under the first-depth setter.
        appSettings.setFirstDepth((float) this.topOffset);
        appSettings.setBottomOffset((float) this.bottomOffset);
        appSettings.setAngleOffset((float) this.angleOffset);
    }

    private void updateStringerGeometry() {
        AppSettings appSettings = AppSettings.INSTANCE;
        // The cut angle is the complement of angleOffset. Example: an offset of 0 gives a 90
        // degree cut with sine 1, so cutWidth equals bottomOffset.
        double cutAngle = Math.toRadians(90 - this.angleOffset);
        // Uses the stair angle from AppSettings, treated as degrees like angleOffset.
        double oppositeAngle = Math.toRadians(90 - appSettings.getStairAngle() + this.angleOffset);
        double offset = this.bottomOffset;
        // the sine is rounded to float before dividing
        double roundedSin = (float) Math.sin(cutAngle);
        double cutWidth = offset / roundedSin;
        double oppositeOffset = this.bottomOffset;
        double roundedOppositeSin = (float) Math.sin(oppositeAngle);
        double oppositeCutWidth = oppositeOffset / roundedOppositeSin;
        double top = this.topOffset;
        // topRun is the horizontal distance over which the stringer slope rises by topOffset.
        double topRun = top / Math.tan(getStringerAngle());
        // halfGap centres the cut width within one tread depth; innerRun and outerRun are the near
        // and far edges of the cut.
        double halfGap = (getTreadDepth() - cutWidth) / 2.0d;
        double innerRun = topRun + halfGap;
        double outerRun = innerRun + cutWidth;
        // Each rise scales its run by sin(cutAngle), and the sides follow from the law of sines
        // with oppositeAngle.
        double innerRise = Math.sin(cutAngle) * innerRun;
        double outerRise = Math.sin(cutAngle) * outerRun;
        double innerSide = innerRise / Math.sin(oppositeAngle);
        double outerSide = outerRise / Math.sin(oppositeAngle);
        // law of cosines
        float innerDiagonal = (float) Math.sqrt((Math.pow(innerRun, 2.0d) + Math.pow(innerSide, 2.0d)) - (((innerRun * 2.0d) * innerSide) * Math.cos(getStringerAngle())));
        float outerDiagonal = (float) Math.sqrt((Math.pow(outerRun, 2.0d) + Math.pow(outerSide, 2.0d)) - (((2.0d * outerRun) * outerSide) * Math.cos(getStringerAngle())));
        Math.cos(cutAngle);
        // Projections are the vertical components of each diagonal.
        float outerProjection = (float) Math.sin(cutAngle) * outerDiagonal;
        float innerProjection = (float) Math.sin(cutAngle) * innerDiagonal;
        // firstRiserOffset cancels out, so remainder is riserHeight minus outerProjection; the
        // stored offset is innerProjection plus that remainder, rounded for the current units.
        float remainder = (float) ((getRiserHeight() + getFirstRiserOffset()) - (outerProjection + getFirstRiserOffset()));
        appSettings.setCutAngle(cutAngle);
        appSettings.setOuterDiagonal(outerDiagonal);
        appSettings.setInnerDiagonal(innerDiagonal);
        appSettings.setCutWidth((float) cutWidth);
        appSettings.setOppositeCutWidth((float) oppositeCutWidth);
        appSettings.setOuterProjection(outerProjection);
        appSettings.setProjectedOffset(MathUtils.roundToUnits(innerProjection + remainder, appSettings.getUnits()));
    }

    // Tread depth and total run, either from the total run or from the tread value.
    private void calculateLandingWidth() {
        // In total-run mode runValue is the whole run: the last tread takes endTreadDepth and the
        // rest share what is left. Example: 3000 run, 300 end depth and 10 treads give (3000 -
        // 300) / 9 = 300. With one tread the divisor is 0 and the depth becomes infinite or NaN.
        AppSettings appSettings = AppSettings.INSTANCE;
        if (appSettings.isTotalRunMode()) {
            if (appSettings.isTopTreadIncluded()) {
                setTreadDepth((getRunValue() - getEndTreadDepth()) / (getTreadCount() - 1));
            } else {
                setTreadDepth((getRunValue() - getEndTreadDepth()) / (getTreadCount() - 1));
            }
            setTotalRun(getRunValue());
            return;
        }
        // Otherwise runValue is the tread value, and the going is that value less the nosing.
        // Example: 280 with a 20 nosing gives 260, and 10 treads with a 300 end depth give 260 * 9
        // + 300 + 20 = 2660 total run.
        setTreadDepth(getRunValue() - getNosing());
        setTotalRun((getTreadDepth() * (getTreadCount() - 1)) + getEndTreadDepth() + getNosing());
    }

    private double diagonalLengthShort() {
        // Straight hypotenuse of the upper run and of the upper height, less one riser without the
        // top tread, plus the stringer extension.
        boolean topTreadIncluded = AppSettings.INSTANCE.isTopTreadIncluded();
        double height = getUpperFlightHeight();
        if (!topTreadIncluded) {
            height -= getRiserHeight();
        }
        double extendedHeight = height + getStringerExtension();
        return Math.sqrt(Math.pow(getUpperFlightRun(), 2.0d) + Math.pow(extendedHeight, 2.0d));
    }

    private double diagonalLengthLong() {
        // Hypotenuse of the lower run plus extension and of the landing height less the first
        // riser offset.
        return Math.sqrt(Math.pow(getLandingHeight() - getFirstRiserOffset(), 2.0d) + Math.pow(getLowerFlightRun() + getStringerExtension(), 2.0d));
    }

    private void layoutModeTwo() {
        // landingInput is a target landing height. Math.rint rounds the lower riser count half to
        // even, then both heights are recomputed from the counts so the landing falls on a whole
        // riser. Example: 1200 / 175 = 6.857 gives 7 risers and a 1225 landing.
        setLandingHeight(getLandingInput());
        setUpperFlightHeight(getTotalRise() - getLandingHeight());
        setLowerRiserCount(Math.rint(getLandingHeight() / getRiserHeight()));
        setLowerTreadCount(getLowerRiserCount() - 1);
        setUpperRiserCount(getRiserCount() - getLowerRiserCount());
        setUpperTreadCount(AppSettings.INSTANCE.isTopTreadIncluded() ? getUpperRiserCount() : getUpperRiserCount() - 1);
        setUpperFlightRun(getUpperTreadCount() * getTreadDepth());
        setLowerFlightRun(getLowerTreadCount() * getTreadDepth());
        setUpperFlightHeight(getRiserHeight() * getUpperRiserCount());
        setLandingHeight(getRiserHeight() * getLowerRiserCount());
    }

    private void layoutModeThree() {
        // landingInput is the target upper flight height and the landing takes the rest of the
        // rise; counts and heights then snap to whole risers as in layoutModeTwo.
        setUpperFlightHeight(getLandingInput());
        setLandingHeight(getTotalRise() - getUpperFlightHeight());
        setLowerRiserCount(Math.rint(getLandingHeight() / getRiserHeight()));
        setLowerTreadCount(getLowerRiserCount() - 1);
        setUpperRiserCount(getRiserCount() - getLowerRiserCount());
        setUpperTreadCount(AppSettings.INSTANCE.isTopTreadIncluded() ? getUpperRiserCount() : getUpperRiserCount() - 1);
        setUpperFlightRun(getUpperTreadCount() * getTreadDepth());
        setLowerFlightRun(getLowerTreadCount() * getTreadDepth());
        setUpperFlightHeight(getRiserHeight() * getUpperRiserCount());
        setLandingHeight(getRiserHeight() * getLowerRiserCount());
    }

    private double computeStringerLengthA() {
        // Dividing the vertical rise by the sine of the stringer angle gives the length along the
        // slope, so the angle must already be set.
        return ((AppSettings.INSTANCE.isTopTreadIncluded() ? getUpperFlightHeight() : getUpperFlightHeight() - getRiserHeight()) + getStringerExtension()) / Math.sin(getStringerAngle());
    }

    private double computeLandingLength() {
        // The landing-side length along the slope leaves out both the first riser offset and
        // topOffset.
        return (getLandingHeight() - getFirstRiserOffset() - this.topOffset) / Math.sin(getStringerAngle());
    }

    public void calculate(@NotNull StairInputs inputs) {
        AppSettings appSettings = AppSettings.INSTANCE;
        double riserCount;
        readInputs(inputs);
        // AppSettings receives the rise plus the upper floor thickness, before the lower floor is
        // taken off below.
        appSettings.setTotalRise((float) (getTotalRise() + getUpperFloorThickness()));
        // A zero first riser offset forces the nosing to 0 and clears the pitch field it was read
        // from.
        if (getFirstRiserOffset() == 0.0d) {
            setNosing(0.0d);
            this.view.getPitchInput().setText(null);
        }
        // Example: a rise of 2800 with a 5 lower floor and a 25 upper floor gives 2820.
        setTotalRise((getTotalRise() - getLowerFloorThickness()) + getUpperFloorThickness());
        // In riser-height mode spacing is a target height: 2820 / 180 = 15.67 rounds to 16 risers
        // of 176.25. Otherwise spacing is the count itself, plus one when the top tread is not
        // included.
        if (appSettings.isRiserHeightMode()) {
            riserCount = Math.rint(getTotalRise() / getSpacing());
        } else if (appSettings.isTopTreadIncluded()) {
            riserCount = getSpacing();
        } else {
            riserCount = getSpacing() + 1;
        }
        setRiserCount(riserCount);
        setTreadCount(appSettings.isTopTreadIncluded() ? getRiserCount() : getRiserCount() - 1);
        // A riser count of 0 makes this infinite or NaN, and that carries through every later
        // value.
        setRiserHeight(getTotalRise() / getRiserCount());
        calculateLandingWidth();
        // the landing type decides which value places the landing
        int landingType = appSettings.getLandingType();
        // A landing type outside 0 to 3 runs no layout, so the flight counts and sizes keep
        // whatever values they already held.
        if (landingType != 0) {
            if (landingType != 1) {
                if (landingType != 2) {
                    if (landingType == 3) {
                        layoutModeThree();
                    }
                } else {
                    layoutModeTwo();
                }
            } else {
                layoutModeOne();
            }
        } else {
            layoutModeZero();
        }
        // The full tread depth adds the nosing to the going, after the layout has used the going
        // alone.
        setFullTreadDepth(getTreadDepth() + getNosing());
        setStringerAngle(computeStringerAngle());
        // One-stringer landing stairs use slope lengths from the angle, with the scaled tread
        // height taken off the upper stringer; other types use the straight diagonals.
        setUpperStringerLength((SelectedStairStore.INSTANCE.getCurrentType() == StairType.ONE_STRINGER_LANDING ? computeStringerLengthA() - scaledTreadHeight() : diagonalLengthShort()));
        setLowerStringerLength((SelectedStairStore.INSTANCE.getCurrentType() == StairType.ONE_STRINGER_LANDING ? computeLandingLength() : diagonalLengthLong()));
        // saveResults must run before updateStringerGeometry, which reads the stair angle and units
        // back from AppSettings.
        saveResults(inputs);
        updateStringerGeometry();
    }
}
