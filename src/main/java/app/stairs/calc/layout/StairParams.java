/*
 * Holds the mutable double state that a stairs calculator reads and writes, as private fields
 * behind plain get and set pairs, plus two helpers that parse an EditText. A subclass such as
 * StairCalculator fills the inputs from the screen, runs its formulas through these setters and
 * reads the results back with the getters. Nothing here validates or derives a value. Several
 * accessor pairs with different names share one field, so a write through one name changes what
 * the other returns. Every field starts at 0.0, and no method synchronizes.
 */
package app.stairs.calc.layout;

import android.widget.EditText;

public abstract class StairParams {

    private double depthInput;
    private double lengthBase;
    private double depthBase;
    /**
     * Pitch field plus StairDimensions run length, or just that amount when the field is empty.
     * recalculate publishes it as the nosing and adds it to stepDepth and stepAngle for two
     * published settings.
     */
    private double riserHeight;
    private double diameterInput;
    private double heightBase;
    private double widthBase;
    /**
     * Rise per step, totalRise / stepCount, taken before the top-step reduction. It is published
     * as the riser height setting.
     */
    private double treadDepth;
    /**
     * 2 * stringerHeight * cos(pitchAngle) after recalculate. Only its sum with riserHeight is
     * published.
     */
    private double stepAngle;
    private double slopeAngle;
    /**
     * Slope field plus the wall offset, or just the offset when the field is empty. It is
     * published as tread thickness and subtracted from treadDepth for the tread run difference.
     */
    private double totalRun;
    /**
     * Total rise field plus bowstring width, lowered by one treadDepth when the top step is not
     * included.
     */
    private double totalRise;
    private double stepCountInput;
    /**
     * Also reached as getDepthStart and setDepthStart. recalculate sets it to the hypotenuse of
     * the stairRadius arc and the rise.
     */
    private double stringerLength;
    /**
     * Also reached as getSpacingValue and setSpacingValue.
     */
    private double runBase;
    /**
     * Depth field plus the StairDimensions step count. It enters stairRadius and stepAngle twice
     * over and the stringerOffset arc as 2 * stringerHeight.
     */
    private double stringerHeight;
    /**
     * stringerWidth * sin(pitchAngle) after recalculate; 600 at 78 degrees gives about 586.9.
     */
    private double riserCount;
    /**
     * Also reached as getPostWidth and setPostWidth. applyInputs stores the spacer field plus gap
     * width here, and recalculate takes the step count from it.
     */
    private double stepWidth;
    private double runTotal;
    /**
     * stepCount when the top step is included, else stepCount - 1. recalculate divides
     * landingWidth by it, so a value of 0 yields an infinite quotient.
     */
    private double riseTotal;
    private double runDelta;
    private double heightDelta;
    /**
     * Result of computeStepSpacing, twice the projected step depth. It is published as the rise
     * delta.
     */
    private double riseDelta;
    private double widthDelta;
    private double depthDelta;
    private double angleDelta;
    private double nosingInput;
    private double nosingBase;
    private double riseBase;
    private double angleBase;
    private double offsetBase;
    private double spanBase;
    private double pitchBase;
    private double spacingBase;
    /**
     * Degrees: (180 - landingWidth / riseTotal) / 2, which is 78 in the running example.
     * recalculate converts it to radians locally before taking sin and cos.
     */
    private double pitchAngle;
    /**
     * stairRadius * cos(pitchAngle), about 415.8 for a radius of 2000 at 78 degrees. It feeds the
     * offset angle and computeStepSpacing, and several published settings, some of them summed
     * with riserHeight.
     */
    private double stepDepth;
    private double upperRun;
    /**
     * A whole number stored as a double: either Math.round of a quotient or the step field,
     * possibly plus one. pushResultsToEngine truncates it to int.
     */
    private double stepCount;
    private double middleRun;
    private double lowerRise;
    /**
     * Also reached as getDepth and setDepth. This is a different field from depthInput and
     * landingSize.
     */
    private double spacerWidth;
    private double pitchInput;
    /**
     * Hypotenuse of the 2 * stringerHeight arc and the rise, computed the same way as
     * stringerLength but with the smaller base.
     */
    private double stringerOffset;
    /**
     * An angle in radians, atan(treadDepth / stepDepth), despite the input-style name. It is
     * converted to degrees only when published.
     */
    private double offsetInput;
    /**
     * The field behind getSpacing, getPitchInput and setPitchInput. The separate pitchInput field
     * is not what getPitchInput returns.
     */
    private double spacing;
    /**
     * 2 * stringerHeight + 2 * stringerWidth after recalculate. Its half or full value becomes the
     * plan extent depending on landingWidth.
     */
    private double stairRadius;
    private double handrailHeight;
    private double stepHeight;
    private double postDepth;
    private double landingDepth;
    /**
     * Also reached as getNosing and setNosing. This is a different field from nosingInput and
     * nosingValue.
     */
    private double shaftWidth;
    private double headroom;
    private double postWidth;
    /**
     * Also reached as getPrimaryInput and setPrimaryInput.
     */
    private double shaftDepth;
    private double posterHeight;
    private double railOffset;
    private double landingLength;
    private double railLength;
    private double railBase;
    private double postBase;
    /**
     * Tread field plus the StairDimensions top tread. It enters stairRadius and riserCount.
     */
    private double stringerWidth;
    private double treadSpan;
    /**
     * Used by recalculate as a sweep in degrees: divided by 360 and by riseTotal, and compared
     * with 180 and 270 to choose the plan extent.
     */
    private double landingWidth;
    private double nosingLength;
    private double landingLengthInput;

    public final double getDepthInput() {
        return this.depthInput;
    }

    public final void setDepthInput(double d) {
        this.depthInput = d;
    }

    public final double getLengthBase() {
        return this.lengthBase;
    }

    public final void setLengthBase(double d) {
        this.lengthBase = d;
    }

    public final double getDepthBase() {
        return this.depthBase;
    }

    public final void setDepthBase(double d) {
        this.depthBase = d;
    }

    /**
     * Never recomputed after applyInputs, so it holds the pitch-based value until the next
     * recalculate.
     */
    public final double getRiserHeight() {
        return this.riserHeight;
    }

    public final void setRiserHeight(double d) {
        this.riserHeight = d;
    }

    public final double getDiameterInput() {
        return this.diameterInput;
    }

    public final void setDiameterInput(double d) {
        this.diameterInput = d;
    }

    public final double getHeightBase() {
        return this.heightBase;
    }

    public final void setHeightBase(double d) {
        this.heightBase = d;
    }

    public final double getWidthBase() {
        return this.widthBase;
    }

    public final void setWidthBase(double d) {
        this.widthBase = d;
    }

    public final double getTreadDepth() {
        return this.treadDepth;
    }

    /**
     * Written once per recalculate, before totalRise is reduced; 2800 over 16 steps gives 175.
     */
    public final void setTreadDepth(double d) {
        this.treadDepth = d;
    }

    public final double getStepAngle() {
        return this.stepAngle;
    }

    /**
     * Set only after pitchAngle, since it needs the cosine of that angle.
     */
    public final void setStepAngle(double d) {
        this.stepAngle = d;
    }

    public final double getSlopeAngle() {
        return this.slopeAngle;
    }

    public final void setSlopeAngle(double d) {
        this.slopeAngle = d;
    }

    public final double getTotalRun() {
        return this.totalRun;
    }

    /**
     * Only applyInputs writes it in StairCalculator; its value is read back unchanged for two
     * published settings.
     */
    public final void setTotalRun(double d) {
        this.totalRun = d;
    }

    public final double getTotalRise() {
        return this.totalRise;
    }

    /**
     * Called twice per recalculate: once in applyInputs with the parsed value, and again with the
     * same value or that minus treadDepth. The engine's total rise setting is taken between those
     * two calls and sees the first value.
     */
    public final void setTotalRise(double d) {
        this.totalRise = d;
    }

    public final double getStepCountInput() {
        return this.stepCountInput;
    }

    public final void setStepCountInput(double d) {
        this.stepCountInput = d;
    }

    /**
     * Same value as getDepthStart; a write through either setter is visible through both getters.
     */
    public final double getStringerLength() {
        return this.stringerLength;
    }

    public final void setStringerLength(double d) {
        this.stringerLength = d;
    }

    /**
     * Same field as getSpacingValue.
     */
    public final double getRunBase() {
        return this.runBase;
    }

    public final void setRunBase(double d) {
        this.runBase = d;
    }

    public final double getStringerHeight() {
        return this.stringerHeight;
    }

    /**
     * Set once in applyInputs; recalculate only reads it afterwards.
     */
    public final void setStringerHeight(double d) {
        this.stringerHeight = d;
    }

    public final double getRiserCount() {
        return this.riserCount;
    }

    /**
     * Overwritten on each recalculate with a length product rather than an integer.
     * pushResultsToEngine casts it to float, not int.
     */
    public final void setRiserCount(double d) {
        this.riserCount = d;
    }

    /**
     * Same field as getPostWidth, so this returns the spacer-based value applyInputs stored.
     */
    public final double getStepWidth() {
        return this.stepWidth;
    }

    /**
     * Replaces the value getPostWidth returns, which recalculate divides the rise by or takes as
     * the step count.
     */
    public final void setStepWidth(double d) {
        this.stepWidth = d;
    }

    public final double getRunTotal() {
        return this.runTotal;
    }

    public final void setRunTotal(double d) {
        this.runTotal = d;
    }

    public final double getRiseTotal() {
        return this.riseTotal;
    }

    /**
     * Set after stepCount and before pitchAngle, which divides by it.
     */
    public final void setRiseTotal(double d) {
        this.riseTotal = d;
    }

    public final double getRunDelta() {
        return this.runDelta;
    }

    public final void setRunDelta(double d) {
        this.runDelta = d;
    }

    public final double getHeightDelta() {
        return this.heightDelta;
    }

    public final void setHeightDelta(double d) {
        this.heightDelta = d;
    }

    public final double getRiseDelta() {
        return this.riseDelta;
    }

    /**
     * Must follow setOffsetInput in recalculate, because computeStepSpacing reads the offset
     * angle.
     */
    public final void setRiseDelta(double d) {
        this.riseDelta = d;
    }

    public final double getWidthDelta() {
        return this.widthDelta;
    }

    public final void setWidthDelta(double d) {
        this.widthDelta = d;
    }

    public final double getDepthDelta() {
        return this.depthDelta;
    }

    public final void setDepthDelta(double d) {
        this.depthDelta = d;
    }

    public final double getAngleDelta() {
        return this.angleDelta;
    }

    public final void setAngleDelta(double d) {
        this.angleDelta = d;
    }

    public final double getNosingInput() {
        return this.nosingInput;
    }

    public final void setNosingInput(double d) {
        this.nosingInput = d;
    }

    public final double getNosingBase() {
        return this.nosingBase;
    }

    public final void setNosingBase(double d) {
        this.nosingBase = d;
    }

    public final double getRiseBase() {
        return this.riseBase;
    }

    public final void setRiseBase(double d) {
        this.riseBase = d;
    }

    public final double getAngleBase() {
        return this.angleBase;
    }

    public final void setAngleBase(double d) {
        this.angleBase = d;
    }

    public final double getOffsetBase() {
        return this.offsetBase;
    }

    public final void setOffsetBase(double d) {
        this.offsetBase = d;
    }

    public final double getSpanBase() {
        return this.spanBase;
    }

    public final void setSpanBase(double d) {
        this.spanBase = d;
    }

    public final double getPitchBase() {
        return this.pitchBase;
    }

    public final void setPitchBase(double d) {
        this.pitchBase = d;
    }

    public final double getSpacingBase() {
        return this.spacingBase;
    }

    public final void setSpacingBase(double d) {
        this.spacingBase = d;
    }

    public final double getPitchAngle() {
        return this.pitchAngle;
    }

    /**
     * Stores degrees; the local radians value in recalculate is this times pi / 180.
     */
    public final void setPitchAngle(double d) {
        this.pitchAngle = d;
    }

    public final double getStepDepth() {
        return this.stepDepth;
    }

    /**
     * Overwritten by recalculate after pitchAngle is known, then read by the offset angle and by
     * computeStepSpacing.
     */
    public final void setStepDepth(double d) {
        this.stepDepth = d;
    }

    public final double getUpperRun() {
        return this.upperRun;
    }

    public final void setUpperRun(double d) {
        this.upperRun = d;
    }

    public final double getStepCount() {
        return this.stepCount;
    }

    /**
     * Written only by recalculate, from a rounded quotient or the step field.
     */
    public final void setStepCount(double d) {
        this.stepCount = d;
    }

    public final double getMiddleRun() {
        return this.middleRun;
    }

    public final void setMiddleRun(double d) {
        this.middleRun = d;
    }

    public final double getLowerRise() {
        return this.lowerRise;
    }

    public final void setLowerRise(double d) {
        this.lowerRise = d;
    }

    /**
     * Same field as getDepth.
     */
    public final double getSpacerWidth() {
        return this.spacerWidth;
    }

    public final void setSpacerWidth(double d) {
        this.spacerWidth = d;
    }

    /**
     * Returns the spacing field, so it reads whatever setSpacing or setPitchInput last wrote.
     */
    public final double getPitchInput() {
        return this.spacing;
    }

    public final double getStringerOffset() {
        return this.stringerOffset;
    }

    /**
     * Set from 2 * stringerHeight as the arc base; see setStringerLength for the same formula with
     * stairRadius.
     */
    public final void setStringerOffset(double d) {
        this.stringerOffset = d;
    }

    public final double getOffsetInput() {
        return this.offsetInput;
    }

    /**
     * Holds radians. pushResultsToEngine converts with Math.toDegrees, so 0.398 is published as
     * about 22.8.
     */
    public final void setOffsetInput(double d) {
        this.offsetInput = d;
    }

    public final double getSpacing() {
        return this.spacing;
    }

    /**
     * Changes what getPitchInput returns as well.
     */
    public final void setSpacing(double d) {
        this.spacing = d;
    }

    public final double getStairRadius() {
        return this.stairRadius;
    }

    /**
     * Must be set before the arc length, pitchAngle branch and plan extent steps read it in
     * recalculate.
     */
    public final void setStairRadius(double d) {
        this.stairRadius = d;
    }

    public final double getHandrailHeight() {
        return this.handrailHeight;
    }

    public final void setHandrailHeight(double d) {
        this.handrailHeight = d;
    }

    public final double getStepHeight() {
        return this.stepHeight;
    }

    public final void setStepHeight(double d) {
        this.stepHeight = d;
    }

    public final double getPostDepth() {
        return this.postDepth;
    }

    public final void setPostDepth(double d) {
        this.postDepth = d;
    }

    public final double getLandingDepth() {
        return this.landingDepth;
    }

    public final void setLandingDepth(double d) {
        this.landingDepth = d;
    }

    /**
     * Same field as getNosing.
     */
    public final double getShaftWidth() {
        return this.shaftWidth;
    }

    public final void setShaftWidth(double d) {
        this.shaftWidth = d;
    }

    public final double getHeadroom() {
        return this.headroom;
    }

    public final void setHeadroom(double d) {
        this.headroom = d;
    }

    /**
     * Reads stepWidth. In riser height mode recalculate divides the rise by it, so 2800 and 175
     * give 16 steps.
     */
    public final double getPostWidth() {
        return this.stepWidth;
    }

    /**
     * applyInputs stores the spacer field plus the StairDimensions gap width here; getStepWidth
     * sees the same value.
     */
    public final void setPostWidth(double d) {
        this.stepWidth = d;
    }

    /**
     * Same field as getPrimaryInput.
     */
    public final double getShaftDepth() {
        return this.shaftDepth;
    }

    public final void setShaftDepth(double d) {
        this.shaftDepth = d;
    }

    public final double getPosterHeight() {
        return this.posterHeight;
    }

    public final void setPosterHeight(double d) {
        this.posterHeight = d;
    }

    public final double getRailOffset() {
        return this.railOffset;
    }

    public final void setRailOffset(double d) {
        this.railOffset = d;
    }

    public final double getLandingLengthInput() {
        return this.landingLengthInput;
    }

    public final void setLandingLengthInput(double d) {
        this.landingLengthInput = d;
    }

    public final double getLandingLength() {
        return this.landingLength;
    }

    public final void setLandingLength(double d) {
        this.landingLength = d;
    }

    public final double getRailLength() {
        return this.railLength;
    }

    public final void setRailLength(double d) {
        this.railLength = d;
    }

    public final double getRailBase() {
        return this.railBase;
    }

    public final void setRailBase(double d) {
        this.railBase = d;
    }

    public final double getPostBase() {
        return this.postBase;
    }

    public final void setPostBase(double d) {
        this.postBase = d;
    }

    public final double getStringerWidth() {
        return this.stringerWidth;
    }

    /**
     * Set once in applyInputs from the tread field plus the top tread.
     */
    public final void setStringerWidth(double d) {
        this.stringerWidth = d;
    }

    public final double getTreadSpan() {
        return this.treadSpan;
    }

    public final void setTreadSpan(double d) {
        this.treadSpan = d;
    }

    public final double getLandingWidth() {
        return this.landingWidth;
    }

    /**
     * Set once in applyInputs from the landing field, parsed strictly, so an empty landing field
     * throws before this is reached.
     */
    public final void setLandingWidth(double d) {
        this.landingWidth = d;
    }

    public final double getNosingLength() {
        return this.nosingLength;
    }

    public final void setNosingLength(double d) {
        this.nosingLength = d;
    }


    // Names the other calculators use for these quantities; names joined in one field are one value.
    private double activeRun;
    private double altRun;
    private double angle;
    private double angleRad;
    private double angleValue;
    /**
     * Also reached as getPitchDeg and setPitchDeg.
     */
    private double angleX;
    private double baseDepth;
    private double baseDrop;
    private double baseHeight;
    private double baseHeightValue;
    private double baseOffset;
    private double baseOffsetValue;
    private double baseRise;
    private double baseRun;
    private double beam;
    private double beamDepth;
    private double bottomDelta;
    private double bottomGap;
    private double bottomLength;
    private double bottomOffset;
    private double bottomOverhang;
    private double calculatedRun;
    private double centerOuterSpan;
    private double centerSpan;
    private double clampLimit;
    /**
     * Also reached as getCoreWidth and setCoreWidth.
     */
    private double coreSize;
    private double cornerDepth;
    private double cornerLength;
    private double cornerOffset;
    private double cornerWidth;
    private double count;
    private double curveLength;
    private double curveRadius;
    private double depthTotal;
    private double diagonal;
    private double diagonalBase;
    private double diagonalTotal;
    private double edgeDepth;
    private double endOffset;
    private double endTreadDepth;
    private double entryRun;
    private double entryRunValue;
    private double extraRun;
    private double finish;
    private double firstFlightHeight;
    private double firstFlightRisers;
    private double firstFlightRun;
    private double firstFlightTreads;
    private double firstRiserOffset;
    private double firstStepRun;
    private double firstStringerLength;
    private double flightCount;
    private double flightDepth;
    private double flightHeight;
    private double flightHeightValue;
    private double flightInput;
    private double flightLength;
    private double flightRadius;
    private double flightRun;
    private double flightRunTotal;
    private double flightRunValue;
    private double flightStart;
    private double flightTop;
    private double flightValue;
    private double floorFinish;
    private double floorHeight;
    private double floorOffset;
    private double floorRun;
    private double floorRunTotal;
    private double floorThickness;
    private double fullTreadDepth;
    private double fullWidth;
    private double gap;
    private double gapWidth;
    private double going;
    private double goingValue;
    private double halfWidthValue;
    private double handrail;
    private double headroomValue;
    private double height;
    private double heightTotal;
    private double heightValue;
    private double intermediateOuterSpan;
    private double intermediateSpan;
    private double landingCount;
    private double landingDepthValue;
    private double landingHeight;
    private double landingInput;
    private double landingLengthValue;
    private double landingOffset;
    private double landingRise;
    private double landingRun;
    /**
     * Also reached as getDepthValue and setDepthValue.
     */
    private double landingSize;
    private double landingSpan;
    private double landingStep;
    private double landingStringer;
    private double landingTread;
    private double landingWidthValue;
    private double layoutWidth;
    private double leftSpan;
    private double length;
    private double lengthCheck;
    private double lengthOffset;
    private double lengthSum;
    private double lengthTotal;
    private double lowerFlightLength;
    private double lowerFlightRun;
    private double lowerFloorThickness;
    private double lowerGoing;
    private double lowerHeight;
    private double lowerLength;
    private double lowerRiserCount;
    private double lowerRisers;
    private double lowerRun;
    private double lowerStringerLength;
    private double lowerTotal;
    private double lowerTreadCount;
    private double lowerTreads;
    private double materialThickness;
    private double midLength;
    private double middleOffset;
    private double minimumValue;
    private double modeValue;
    private double nosingOffset;
    private double nosingOverhang;
    private double nosingSpan;
    private double nosingValue;
    private double offset;
    /**
     * Also reached as getSideWidth and setSideWidth.
     */
    private double offsetValue;
    /**
     * Also reached as getRailSpan and setRailSpan.
     */
    private double offsetX;
    private double offsetY;
    private double openingLength;
    private double oppositeSideSpan;
    private double overallHeight;
    private double overallLength;
    private double overallRise;
    private double overhang;
    private double pitch;
    private double pitchAmount;
    /**
     * Also reached as getTreadSpace and setTreadSpace.
     */
    private double pitchLength;
    private double pitchLimit;
    private double pitchTotal;
    private double pitchValue;
    private double platformDelta;
    private double platformDepth;
    private double platformLength;
    private double platformOffset;
    private double platformRise;
    private double platformRun;
    private double platformSpan;
    private double platformWidth;
    private double postDepthValue;
    private double postSpan;
    private double postWidthValue;
    private double presetValue;
    private double railHeight;
    private double remainder;
    private double remainingOuterSpan;
    private double remainingRun;
    private double remainingSpan;
    private double riseAdjustment;
    private double riseCount;
    private double riseHeight;
    private double riseOffset;
    private double riseRatio;
    private double riseValue;
    private double riseWidthValue;
    private double riserDepth;
    private double riserDepthTotal;
    private double riserInput;
    private double riserSetting;
    private double riserSpan;
    private double riserThickness;
    private double riserTotal;
    private double riserValue;
    private double runAngle;
    private double runCount;
    private double runDistance;
    private double runLength;
    private double runLimit;
    private double runOffset;
    private double runSpacing;
    private double runSpan;
    private double runStep;
    /**
     * Also reached as getStringerSpan and setStringerSpan; stringerSpanValue is a separate field.
     */
    private double runTotalValue;
    private double runValue;
    private double runValueTotal;
    private double runWidth;
    private double rungWidth;
    private double secondDepth;
    private double secondFlightHeight;
    private double secondFlightRisers;
    private double secondFlightRun;
    private double secondFlightTreads;
    private double secondStringerLength;
    private double sectionCount;
    private double segments;
    private double shaftLength;
    private double sideDepth;
    private double sideGap;
    private double sideHeight;
    private double sideRise;
    private double sideSpan;
    private double singleStepOffsetSpan;
    private double singleStepOuterSpan;
    private double singleStepSpan;
    private double sizeZ;
    private double slantRun;
    private double slope;
    private double slopeDepth;
    private double slopeLength;
    private double slopeLengthValue;
    private double slopeOffset;
    private double slopeRun;
    /**
     * Also reached as getStepSize and setStepSize.
     */
    private double spacer;
    private double spacerCount;
    private double spacerDepth;
    private double spacerLength;
    private double spacerOffset;
    /**
     * Also reached as getStepSpan and setStepSpan.
     */
    private double spacerValue;
    private double span;
    private double spanValue;
    private double stairLength;
    private double stairRun;
    private double stairSpan;
    private double stairWidth;
    private double stairWidthTotal;
    /**
     * Also reached as getTotalWidth and setTotalWidth.
     */
    private double startDepth;
    private double startOffset;
    private double stepCountTotal;
    /**
     * Also reached as getStepTotal and setStepTotal.
     */
    private double stepCountValue;
    private double stepDelta;
    /**
     * Also reached as getRiseSteps and setRiseSteps. This is not the stepDepth field that
     * recalculate fills.
     */
    private double stepDepthValue;
    private double stepFactor;
    private double stepFactorValue;
    private double stepLength;
    private double stepRatio;
    /**
     * Also reached as getOverlap and setOverlap.
     */
    private double stepRise;
    private double stepRun;
    private double stepRunValue;
    private double stepThickness;
    private double stepWidthTotal;
    /**
     * Also reached as getBaseWidth and setBaseWidth. This is not the stepWidth field behind
     * getStepWidth and getPostWidth.
     */
    private double stepWidthValue;
    private double steps;
    private double stepsCount;
    private double stepsPlusOne;
    private double stepsValue;
    private double stringerAngle;
    private double stringerAngleValue;
    private double stringerBase;
    private double stringerBaseCut;
    private double stringerClearance;
    private double stringerCount;
    private double stringerDepth;
    private double stringerDiagonal;
    private double stringerExtension;
    private double stringerGap;
    /**
     * Also reached as getRise and setRise. This is not riseValue or riseHeight.
     */
    private double stringerRise;
    private double stringerRun;
    private double stringerSpacing;
    private double stringerSpanValue;
    private double stringerTop;
    private double stringerTopCut;
    private double stringerWidthValue;
    private double stringerX;
    private double thickness;
    private double topDrop;
    private double topGap;
    private double topOffset;
    private double topOverhang;
    private double topTread;
    private double totalDepth;
    private double totalHeight;
    private double totalLength;
    private double totalTread;
    private double tread;
    private double treadCount;
    private double treadCountValue;
    private double treadGoing;
    private double treadLength;
    private double treadOffset;
    private double treadOffsetValue;
    private double treadRatio;
    private double treadRatioValue;
    private double treadRise;
    private double treadRunValue;
    private double treadSize;
    private double treadThickness;
    private double treadTotal;
    /**
     * Also reached as getRunSpace and setRunSpace.
     */
    private double treadValue;
    private double treadWidth;
    private double treadWidthValue;
    private double upperFlightHeight;
    private double upperFlightLength;
    private double upperFlightRun;
    private double upperFloorThickness;
    private double upperGoing;
    private double upperHeight;
    private double upperLength;
    private double upperRise;
    private double upperRiserCount;
    private double upperRisers;
    private double upperRunOffset;
    private double upperStringerLength;
    private double upperTreadCount;
    private double upperTreads;
    private double verticalOffset;
    private double wallClearance;
    private double wallGap;
    private double wallOffset;
    private double width;
    private double widthCheck;
    private double widthLimit;
    private double widthMode;
    private double widthOffset;
    private double widthSpan;
    private double widthTotal;
    private double widthValue;
    private double winderBackEdge;
    private double winderBackLength;
    private double winderBow;
    private double winderChord;
    private double winderCornerEdge;
    private double winderCornerLength;
    private double winderCount;
    private double winderCountValue;
    private double winderDiag;
    private double winderDiagonal;
    private double winderEdge;
    private double winderFrontEdge;
    private double winderFrontLength;
    private double winderHalf;
    private double winderHeight;
    private double winderHeightValue;
    private double winderInnerEdge;
    private double winderInnerLength;
    private double winderInset;
    private double winderLandingRise;
    private double winderLengthValue;
    private double winderMid;
    private double winderOffset;
    private double winderOuterEdge;
    private double winderOuterLength;
    private double winderPitch;
    private double winderRadius;
    private double winderRun;
    private double winderRunValue;
    private double winderSideLength;
    private double winderStepLength;
    private double winderSteps;
    private double winderWidth;
    private double windingCount;
    private double zigzagSpan;
    private double zigzagStartX;

    public final double getActiveRun() {
        return this.activeRun;
    }

    public final void setActiveRun(double d) {
        this.activeRun = d;
    }

    public final double getAltRun() {
        return this.altRun;
    }

    public final void setAltRun(double d) {
        this.altRun = d;
    }

    public final double getAngle() {
        return this.angle;
    }

    public final void setAngle(double d) {
        this.angle = d;
    }

    public final double getAngleRad() {
        return this.angleRad;
    }

    public final void setAngleRad(double d) {
        this.angleRad = d;
    }

    public final double getAngleValue() {
        return this.angleValue;
    }

    public final void setAngleValue(double d) {
        this.angleValue = d;
    }

    /**
     * Same field as getPitchDeg.
     */
    public final double getAngleX() {
        return this.angleX;
    }

    public final void setAngleX(double d) {
        this.angleX = d;
    }

    public final double getBaseDepth() {
        return this.baseDepth;
    }

    public final void setBaseDepth(double d) {
        this.baseDepth = d;
    }

    public final double getBaseDrop() {
        return this.baseDrop;
    }

    public final void setBaseDrop(double d) {
        this.baseDrop = d;
    }

    public final double getBaseHeight() {
        return this.baseHeight;
    }

    public final void setBaseHeight(double d) {
        this.baseHeight = d;
    }

    public final double getBaseHeightValue() {
        return this.baseHeightValue;
    }

    public final void setBaseHeightValue(double d) {
        this.baseHeightValue = d;
    }

    public final double getBaseOffset() {
        return this.baseOffset;
    }

    public final void setBaseOffset(double d) {
        this.baseOffset = d;
    }

    public final double getBaseOffsetValue() {
        return this.baseOffsetValue;
    }

    public final void setBaseOffsetValue(double d) {
        this.baseOffsetValue = d;
    }

    public final double getBaseRise() {
        return this.baseRise;
    }

    public final void setBaseRise(double d) {
        this.baseRise = d;
    }

    public final double getBaseRun() {
        return this.baseRun;
    }

    public final void setBaseRun(double d) {
        this.baseRun = d;
    }

    /**
     * Reads stepWidthValue, the same field as getStepWidthValue, not the stepWidth field that
     * getPostWidth uses.
     */
    public final double getBaseWidth() {
        return this.stepWidthValue;
    }

    public final void setBaseWidth(double d) {
        this.stepWidthValue = d;
    }

    public final double getBeam() {
        return this.beam;
    }

    public final void setBeam(double d) {
        this.beam = d;
    }

    public final double getBeamDepth() {
        return this.beamDepth;
    }

    public final void setBeamDepth(double d) {
        this.beamDepth = d;
    }

    public final double getBottomDelta() {
        return this.bottomDelta;
    }

    public final void setBottomDelta(double d) {
        this.bottomDelta = d;
    }

    public final double getBottomGap() {
        return this.bottomGap;
    }

    public final void setBottomGap(double d) {
        this.bottomGap = d;
    }

    public final double getBottomLength() {
        return this.bottomLength;
    }

    public final void setBottomLength(double d) {
        this.bottomLength = d;
    }

    public final double getBottomOffset() {
        return this.bottomOffset;
    }

    public final void setBottomOffset(double d) {
        this.bottomOffset = d;
    }

    public final double getBottomOverhang() {
        return this.bottomOverhang;
    }

    public final void setBottomOverhang(double d) {
        this.bottomOverhang = d;
    }

    public final double getCalculatedRun() {
        return this.calculatedRun;
    }

    public final void setCalculatedRun(double d) {
        this.calculatedRun = d;
    }

    public final double getCenterOuterSpan() {
        return this.centerOuterSpan;
    }

    public final void setCenterOuterSpan(double d) {
        this.centerOuterSpan = d;
    }

    public final double getCenterSpan() {
        return this.centerSpan;
    }

    public final void setCenterSpan(double d) {
        this.centerSpan = d;
    }

    public final double getClampLimit() {
        return this.clampLimit;
    }

    public final void setClampLimit(double d) {
        this.clampLimit = d;
    }

    /**
     * Same field as getCoreWidth.
     */
    public final double getCoreSize() {
        return this.coreSize;
    }

    public final void setCoreSize(double d) {
        this.coreSize = d;
    }

    /**
     * Reads coreSize, so setCoreSize and setCoreWidth overwrite each other.
     */
    public final double getCoreWidth() {
        return this.coreSize;
    }

    public final void setCoreWidth(double d) {
        this.coreSize = d;
    }

    public final double getCornerDepth() {
        return this.cornerDepth;
    }

    public final void setCornerDepth(double d) {
        this.cornerDepth = d;
    }

    public final double getCornerLength() {
        return this.cornerLength;
    }

    public final void setCornerLength(double d) {
        this.cornerLength = d;
    }

    public final double getCornerOffset() {
        return this.cornerOffset;
    }

    public final void setCornerOffset(double d) {
        this.cornerOffset = d;
    }

    public final double getCornerWidth() {
        return this.cornerWidth;
    }

    public final void setCornerWidth(double d) {
        this.cornerWidth = d;
    }

    public final double getCount() {
        return this.count;
    }

    public final void setCount(double d) {
        this.count = d;
    }

    public final double getCurveLength() {
        return this.curveLength;
    }

    public final void setCurveLength(double d) {
        this.curveLength = d;
    }

    public final double getCurveRadius() {
        return this.curveRadius;
    }

    public final void setCurveRadius(double d) {
        this.curveRadius = d;
    }

    /**
     * Reads spacerWidth, not depthInput or depthTotal.
     */
    public final double getDepth() {
        return this.spacerWidth;
    }

    public final void setDepth(double d) {
        this.spacerWidth = d;
    }

    /**
     * Reads stringerLength, which recalculate overwrites with the stringer hypotenuse.
     */
    public final double getDepthStart() {
        return this.stringerLength;
    }

    public final void setDepthStart(double d) {
        this.stringerLength = d;
    }

    public final double getDepthTotal() {
        return this.depthTotal;
    }

    public final void setDepthTotal(double d) {
        this.depthTotal = d;
    }

    /**
     * Reads landingSize, the field behind getLandingSize.
     */
    public final double getDepthValue() {
        return this.landingSize;
    }

    public final void setDepthValue(double d) {
        this.landingSize = d;
    }

    public final double getDiagonal() {
        return this.diagonal;
    }

    public final void setDiagonal(double d) {
        this.diagonal = d;
    }

    public final double getDiagonalBase() {
        return this.diagonalBase;
    }

    public final void setDiagonalBase(double d) {
        this.diagonalBase = d;
    }

    public final double getDiagonalTotal() {
        return this.diagonalTotal;
    }

    public final void setDiagonalTotal(double d) {
        this.diagonalTotal = d;
    }

    public final double getEdgeDepth() {
        return this.edgeDepth;
    }

    public final void setEdgeDepth(double d) {
        this.edgeDepth = d;
    }

    public final double getEndOffset() {
        return this.endOffset;
    }

    public final void setEndOffset(double d) {
        this.endOffset = d;
    }

    public final double getEndTreadDepth() {
        return this.endTreadDepth;
    }

    public final void setEndTreadDepth(double d) {
        this.endTreadDepth = d;
    }

    public final double getEntryRun() {
        return this.entryRun;
    }

    public final void setEntryRun(double d) {
        this.entryRun = d;
    }

    public final double getEntryRunValue() {
        return this.entryRunValue;
    }

    public final void setEntryRunValue(double d) {
        this.entryRunValue = d;
    }

    public final double getExtraRun() {
        return this.extraRun;
    }

    public final void setExtraRun(double d) {
        this.extraRun = d;
    }

    public final double getFinish() {
        return this.finish;
    }

    public final void setFinish(double d) {
        this.finish = d;
    }

    public final double getFirstFlightHeight() {
        return this.firstFlightHeight;
    }

    public final void setFirstFlightHeight(double d) {
        this.firstFlightHeight = d;
    }

    public final double getFirstFlightRisers() {
        return this.firstFlightRisers;
    }

    public final void setFirstFlightRisers(double d) {
        this.firstFlightRisers = d;
    }

    public final double getFirstFlightRun() {
        return this.firstFlightRun;
    }

    public final void setFirstFlightRun(double d) {
        this.firstFlightRun = d;
    }

    public final double getFirstFlightTreads() {
        return this.firstFlightTreads;
    }

    public final void setFirstFlightTreads(double d) {
        this.firstFlightTreads = d;
    }

    public final double getFirstRiserOffset() {
        return this.firstRiserOffset;
    }

    public final void setFirstRiserOffset(double d) {
        this.firstRiserOffset = d;
    }

    public final double getFirstStepRun() {
        return this.firstStepRun;
    }

    public final void setFirstStepRun(double d) {
        this.firstStepRun = d;
    }

    public final double getFirstStringerLength() {
        return this.firstStringerLength;
    }

    public final void setFirstStringerLength(double d) {
        this.firstStringerLength = d;
    }

    public final double getFlightCount() {
        return this.flightCount;
    }

    public final void setFlightCount(double d) {
        this.flightCount = d;
    }

    public final double getFlightDepth() {
        return this.flightDepth;
    }

    public final void setFlightDepth(double d) {
        this.flightDepth = d;
    }

    public final double getFlightHeight() {
        return this.flightHeight;
    }

    public final void setFlightHeight(double d) {
        this.flightHeight = d;
    }

    public final double getFlightHeightValue() {
        return this.flightHeightValue;
    }

    public final void setFlightHeightValue(double d) {
        this.flightHeightValue = d;
    }

    public final double getFlightInput() {
        return this.flightInput;
    }

    public final void setFlightInput(double d) {
        this.flightInput = d;
    }

    public final double getFlightLength() {
        return this.flightLength;
    }

    public final void setFlightLength(double d) {
        this.flightLength = d;
    }

    public final double getFlightRadius() {
        return this.flightRadius;
    }

    public final void setFlightRadius(double d) {
        this.flightRadius = d;
    }

    public final double getFlightRun() {
        return this.flightRun;
    }

    public final void setFlightRun(double d) {
        this.flightRun = d;
    }

    public final double getFlightRunTotal() {
        return this.flightRunTotal;
    }

    public final void setFlightRunTotal(double d) {
        this.flightRunTotal = d;
    }

    public final double getFlightRunValue() {
        return this.flightRunValue;
    }

    public final void setFlightRunValue(double d) {
        this.flightRunValue = d;
    }

    public final double getFlightStart() {
        return this.flightStart;
    }

    public final void setFlightStart(double d) {
        this.flightStart = d;
    }

    public final double getFlightTop() {
        return this.flightTop;
    }

    public final void setFlightTop(double d) {
        this.flightTop = d;
    }

    public final double getFlightValue() {
        return this.flightValue;
    }

    public final void setFlightValue(double d) {
        this.flightValue = d;
    }

    public final double getFloorFinish() {
        return this.floorFinish;
    }

    public final void setFloorFinish(double d) {
        this.floorFinish = d;
    }

    public final double getFloorHeight() {
        return this.floorHeight;
    }

    public final void setFloorHeight(double d) {
        this.floorHeight = d;
    }

    public final double getFloorOffset() {
        return this.floorOffset;
    }

    public final void setFloorOffset(double d) {
        this.floorOffset = d;
    }

    public final double getFloorRun() {
        return this.floorRun;
    }

    public final void setFloorRun(double d) {
        this.floorRun = d;
    }

    public final double getFloorRunTotal() {
        return this.floorRunTotal;
    }

    public final void setFloorRunTotal(double d) {
        this.floorRunTotal = d;
    }

    public final double getFloorThickness() {
        return this.floorThickness;
    }

    public final void setFloorThickness(double d) {
        this.floorThickness = d;
    }

    public final double getFullTreadDepth() {
        return this.fullTreadDepth;
    }

    public final void setFullTreadDepth(double d) {
        this.fullTreadDepth = d;
    }

    public final double getFullWidth() {
        return this.fullWidth;
    }

    public final void setFullWidth(double d) {
        this.fullWidth = d;
    }

    public final double getGap() {
        return this.gap;
    }

    public final void setGap(double d) {
        this.gap = d;
    }

    public final double getGapWidth() {
        return this.gapWidth;
    }

    public final void setGapWidth(double d) {
        this.gapWidth = d;
    }

    public final double getGoing() {
        return this.going;
    }

    public final void setGoing(double d) {
        this.going = d;
    }

    public final double getGoingValue() {
        return this.goingValue;
    }

    public final void setGoingValue(double d) {
        this.goingValue = d;
    }

    public final double getHalfWidthValue() {
        return this.halfWidthValue;
    }

    public final void setHalfWidthValue(double d) {
        this.halfWidthValue = d;
    }

    public final double getHandrail() {
        return this.handrail;
    }

    public final void setHandrail(double d) {
        this.handrail = d;
    }

    public final double getHeadroomValue() {
        return this.headroomValue;
    }

    public final void setHeadroomValue(double d) {
        this.headroomValue = d;
    }

    public final double getHeight() {
        return this.height;
    }

    public final void setHeight(double d) {
        this.height = d;
    }

    public final double getHeightTotal() {
        return this.heightTotal;
    }

    public final void setHeightTotal(double d) {
        this.heightTotal = d;
    }

    public final double getHeightValue() {
        return this.heightValue;
    }

    public final void setHeightValue(double d) {
        this.heightValue = d;
    }

    public final double getIntermediateOuterSpan() {
        return this.intermediateOuterSpan;
    }

    public final void setIntermediateOuterSpan(double d) {
        this.intermediateOuterSpan = d;
    }

    public final double getIntermediateSpan() {
        return this.intermediateSpan;
    }

    public final void setIntermediateSpan(double d) {
        this.intermediateSpan = d;
    }

    public final double getLandingCount() {
        return this.landingCount;
    }

    public final void setLandingCount(double d) {
        this.landingCount = d;
    }

    public final double getLandingDepthValue() {
        return this.landingDepthValue;
    }

    public final void setLandingDepthValue(double d) {
        this.landingDepthValue = d;
    }

    public final double getLandingHeight() {
        return this.landingHeight;
    }

    public final void setLandingHeight(double d) {
        this.landingHeight = d;
    }

    public final double getLandingInput() {
        return this.landingInput;
    }

    public final void setLandingInput(double d) {
        this.landingInput = d;
    }

    public final double getLandingLengthValue() {
        return this.landingLengthValue;
    }

    public final void setLandingLengthValue(double d) {
        this.landingLengthValue = d;
    }

    public final double getLandingOffset() {
        return this.landingOffset;
    }

    public final void setLandingOffset(double d) {
        this.landingOffset = d;
    }

    public final double getLandingRise() {
        return this.landingRise;
    }

    public final void setLandingRise(double d) {
        this.landingRise = d;
    }

    public final double getLandingRun() {
        return this.landingRun;
    }

    public final void setLandingRun(double d) {
        this.landingRun = d;
    }

    /**
     * Same field as getDepthValue.
     */
    public final double getLandingSize() {
        return this.landingSize;
    }

    public final void setLandingSize(double d) {
        this.landingSize = d;
    }

    public final double getLandingSpan() {
        return this.landingSpan;
    }

    public final void setLandingSpan(double d) {
        this.landingSpan = d;
    }

    public final double getLandingStep() {
        return this.landingStep;
    }

    public final void setLandingStep(double d) {
        this.landingStep = d;
    }

    public final double getLandingStringer() {
        return this.landingStringer;
    }

    public final void setLandingStringer(double d) {
        this.landingStringer = d;
    }

    public final double getLandingTread() {
        return this.landingTread;
    }

    public final void setLandingTread(double d) {
        this.landingTread = d;
    }

    public final double getLandingWidthValue() {
        return this.landingWidthValue;
    }

    public final void setLandingWidthValue(double d) {
        this.landingWidthValue = d;
    }

    public final double getLayoutWidth() {
        return this.layoutWidth;
    }

    public final void setLayoutWidth(double d) {
        this.layoutWidth = d;
    }

    public final double getLeftSpan() {
        return this.leftSpan;
    }

    public final void setLeftSpan(double d) {
        this.leftSpan = d;
    }

    public final double getLength() {
        return this.length;
    }

    public final void setLength(double d) {
        this.length = d;
    }

    public final double getLengthCheck() {
        return this.lengthCheck;
    }

    public final void setLengthCheck(double d) {
        this.lengthCheck = d;
    }

    public final double getLengthOffset() {
        return this.lengthOffset;
    }

    public final void setLengthOffset(double d) {
        this.lengthOffset = d;
    }

    public final double getLengthSum() {
        return this.lengthSum;
    }

    public final void setLengthSum(double d) {
        this.lengthSum = d;
    }

    public final double getLengthTotal() {
        return this.lengthTotal;
    }

    public final void setLengthTotal(double d) {
        this.lengthTotal = d;
    }

    public final double getLowerFlightLength() {
        return this.lowerFlightLength;
    }

    public final void setLowerFlightLength(double d) {
        this.lowerFlightLength = d;
    }

    public final double getLowerFlightRun() {
        return this.lowerFlightRun;
    }

    public final void setLowerFlightRun(double d) {
        this.lowerFlightRun = d;
    }

    public final double getLowerFloorThickness() {
        return this.lowerFloorThickness;
    }

    public final void setLowerFloorThickness(double d) {
        this.lowerFloorThickness = d;
    }

    public final double getLowerGoing() {
        return this.lowerGoing;
    }

    public final void setLowerGoing(double d) {
        this.lowerGoing = d;
    }

    public final double getLowerHeight() {
        return this.lowerHeight;
    }

    public final void setLowerHeight(double d) {
        this.lowerHeight = d;
    }

    public final double getLowerLength() {
        return this.lowerLength;
    }

    public final void setLowerLength(double d) {
        this.lowerLength = d;
    }

    public final double getLowerRiserCount() {
        return this.lowerRiserCount;
    }

    public final void setLowerRiserCount(double d) {
        this.lowerRiserCount = d;
    }

    public final double getLowerRisers() {
        return this.lowerRisers;
    }

    public final void setLowerRisers(double d) {
        this.lowerRisers = d;
    }

    public final double getLowerRun() {
        return this.lowerRun;
    }

    public final void setLowerRun(double d) {
        this.lowerRun = d;
    }

    public final double getLowerStringerLength() {
        return this.lowerStringerLength;
    }

    public final void setLowerStringerLength(double d) {
        this.lowerStringerLength = d;
    }

    public final double getLowerTotal() {
        return this.lowerTotal;
    }

    public final void setLowerTotal(double d) {
        this.lowerTotal = d;
    }

    public final double getLowerTreadCount() {
        return this.lowerTreadCount;
    }

    public final void setLowerTreadCount(double d) {
        this.lowerTreadCount = d;
    }

    public final double getLowerTreads() {
        return this.lowerTreads;
    }

    public final void setLowerTreads(double d) {
        this.lowerTreads = d;
    }

    public final double getMaterialThickness() {
        return this.materialThickness;
    }

    public final void setMaterialThickness(double d) {
        this.materialThickness = d;
    }

    public final double getMidLength() {
        return this.midLength;
    }

    public final void setMidLength(double d) {
        this.midLength = d;
    }

    public final double getMiddleOffset() {
        return this.middleOffset;
    }

    public final void setMiddleOffset(double d) {
        this.middleOffset = d;
    }

    public final double getMinimumValue() {
        return this.minimumValue;
    }

    public final void setMinimumValue(double d) {
        this.minimumValue = d;
    }

    public final double getModeValue() {
        return this.modeValue;
    }

    public final void setModeValue(double d) {
        this.modeValue = d;
    }

    /**
     * Reads shaftWidth, not nosingInput or nosingValue.
     */
    public final double getNosing() {
        return this.shaftWidth;
    }

    public final void setNosing(double d) {
        this.shaftWidth = d;
    }

    public final double getNosingOffset() {
        return this.nosingOffset;
    }

    public final void setNosingOffset(double d) {
        this.nosingOffset = d;
    }

    public final double getNosingOverhang() {
        return this.nosingOverhang;
    }

    public final void setNosingOverhang(double d) {
        this.nosingOverhang = d;
    }

    public final double getNosingSpan() {
        return this.nosingSpan;
    }

    public final void setNosingSpan(double d) {
        this.nosingSpan = d;
    }

    public final double getNosingValue() {
        return this.nosingValue;
    }

    public final void setNosingValue(double d) {
        this.nosingValue = d;
    }

    public final double getOffset() {
        return this.offset;
    }

    public final void setOffset(double d) {
        this.offset = d;
    }

    /**
     * Same field as getSideWidth.
     */
    public final double getOffsetValue() {
        return this.offsetValue;
    }

    public final void setOffsetValue(double d) {
        this.offsetValue = d;
    }

    /**
     * Same field as getRailSpan.
     */
    public final double getOffsetX() {
        return this.offsetX;
    }

    public final void setOffsetX(double d) {
        this.offsetX = d;
    }

    public final double getOffsetY() {
        return this.offsetY;
    }

    public final void setOffsetY(double d) {
        this.offsetY = d;
    }

    public final double getOpeningLength() {
        return this.openingLength;
    }

    public final void setOpeningLength(double d) {
        this.openingLength = d;
    }

    public final double getOppositeSideSpan() {
        return this.oppositeSideSpan;
    }

    public final void setOppositeSideSpan(double d) {
        this.oppositeSideSpan = d;
    }

    public final double getOverallHeight() {
        return this.overallHeight;
    }

    public final void setOverallHeight(double d) {
        this.overallHeight = d;
    }

    public final double getOverallLength() {
        return this.overallLength;
    }

    public final void setOverallLength(double d) {
        this.overallLength = d;
    }

    public final double getOverallRise() {
        return this.overallRise;
    }

    public final void setOverallRise(double d) {
        this.overallRise = d;
    }

    public final double getOverhang() {
        return this.overhang;
    }

    public final void setOverhang(double d) {
        this.overhang = d;
    }

    /**
     * Reads stepRise, the field behind getStepRise.
     */
    public final double getOverlap() {
        return this.stepRise;
    }

    public final void setOverlap(double d) {
        this.stepRise = d;
    }

    public final double getPitch() {
        return this.pitch;
    }

    public final void setPitch(double d) {
        this.pitch = d;
    }

    public final double getPitchAmount() {
        return this.pitchAmount;
    }

    public final void setPitchAmount(double d) {
        this.pitchAmount = d;
    }

    /**
     * Reads angleX; nothing here converts it, so the unit is whatever the caller stored.
     */
    public final double getPitchDeg() {
        return this.angleX;
    }

    public final void setPitchDeg(double d) {
        this.angleX = d;
    }

    /**
     * Writes the spacing field, so getSpacing and getPitchInput both return this value afterwards.
     */
    public final void setPitchInput(double d) {
        this.spacing = d;
    }

    /**
     * Same field as getTreadSpace.
     */
    public final double getPitchLength() {
        return this.pitchLength;
    }

    public final void setPitchLength(double d) {
        this.pitchLength = d;
    }

    public final double getPitchLimit() {
        return this.pitchLimit;
    }

    public final void setPitchLimit(double d) {
        this.pitchLimit = d;
    }

    public final double getPitchTotal() {
        return this.pitchTotal;
    }

    public final void setPitchTotal(double d) {
        this.pitchTotal = d;
    }

    public final double getPitchValue() {
        return this.pitchValue;
    }

    public final void setPitchValue(double d) {
        this.pitchValue = d;
    }

    public final double getPlatformDelta() {
        return this.platformDelta;
    }

    public final void setPlatformDelta(double d) {
        this.platformDelta = d;
    }

    public final double getPlatformDepth() {
        return this.platformDepth;
    }

    public final void setPlatformDepth(double d) {
        this.platformDepth = d;
    }

    public final double getPlatformLength() {
        return this.platformLength;
    }

    public final void setPlatformLength(double d) {
        this.platformLength = d;
    }

    public final double getPlatformOffset() {
        return this.platformOffset;
    }

    public final void setPlatformOffset(double d) {
        this.platformOffset = d;
    }

    public final double getPlatformRise() {
        return this.platformRise;
    }

    public final void setPlatformRise(double d) {
        this.platformRise = d;
    }

    public final double getPlatformRun() {
        return this.platformRun;
    }

    public final void setPlatformRun(double d) {
        this.platformRun = d;
    }

    public final double getPlatformSpan() {
        return this.platformSpan;
    }

    public final void setPlatformSpan(double d) {
        this.platformSpan = d;
    }

    public final double getPlatformWidth() {
        return this.platformWidth;
    }

    public final void setPlatformWidth(double d) {
        this.platformWidth = d;
    }

    public final double getPostDepthValue() {
        return this.postDepthValue;
    }

    public final void setPostDepthValue(double d) {
        this.postDepthValue = d;
    }

    public final double getPostSpan() {
        return this.postSpan;
    }

    public final void setPostSpan(double d) {
        this.postSpan = d;
    }

    public final double getPostWidthValue() {
        return this.postWidthValue;
    }

    public final void setPostWidthValue(double d) {
        this.postWidthValue = d;
    }

    public final double getPresetValue() {
        return this.presetValue;
    }

    public final void setPresetValue(double d) {
        this.presetValue = d;
    }

    /**
     * Reads shaftDepth, the same field as getShaftDepth.
     */
    public final double getPrimaryInput() {
        return this.shaftDepth;
    }

    public final void setPrimaryInput(double d) {
        this.shaftDepth = d;
    }

    public final double getRailHeight() {
        return this.railHeight;
    }

    public final void setRailHeight(double d) {
        this.railHeight = d;
    }

    /**
     * Reads offsetX, the same field as getOffsetX.
     */
    public final double getRailSpan() {
        return this.offsetX;
    }

    public final void setRailSpan(double d) {
        this.offsetX = d;
    }

    public final double getRemainder() {
        return this.remainder;
    }

    public final void setRemainder(double d) {
        this.remainder = d;
    }

    public final double getRemainingOuterSpan() {
        return this.remainingOuterSpan;
    }

    public final void setRemainingOuterSpan(double d) {
        this.remainingOuterSpan = d;
    }

    public final double getRemainingRun() {
        return this.remainingRun;
    }

    public final void setRemainingRun(double d) {
        this.remainingRun = d;
    }

    public final double getRemainingSpan() {
        return this.remainingSpan;
    }

    public final void setRemainingSpan(double d) {
        this.remainingSpan = d;
    }

    /**
     * Reads stringerRise, the same field as getStringerRise.
     */
    public final double getRise() {
        return this.stringerRise;
    }

    public final void setRise(double d) {
        this.stringerRise = d;
    }

    public final double getRiseAdjustment() {
        return this.riseAdjustment;
    }

    public final void setRiseAdjustment(double d) {
        this.riseAdjustment = d;
    }

    public final double getRiseCount() {
        return this.riseCount;
    }

    public final void setRiseCount(double d) {
        this.riseCount = d;
    }

    public final double getRiseHeight() {
        return this.riseHeight;
    }

    public final void setRiseHeight(double d) {
        this.riseHeight = d;
    }

    public final double getRiseOffset() {
        return this.riseOffset;
    }

    public final void setRiseOffset(double d) {
        this.riseOffset = d;
    }

    public final double getRiseRatio() {
        return this.riseRatio;
    }

    public final void setRiseRatio(double d) {
        this.riseRatio = d;
    }

    /**
     * Reads stepDepthValue, the same field as getStepDepthValue.
     */
    public final double getRiseSteps() {
        return this.stepDepthValue;
    }

    public final void setRiseSteps(double d) {
        this.stepDepthValue = d;
    }

    public final double getRiseValue() {
        return this.riseValue;
    }

    public final void setRiseValue(double d) {
        this.riseValue = d;
    }

    public final double getRiseWidthValue() {
        return this.riseWidthValue;
    }

    public final void setRiseWidthValue(double d) {
        this.riseWidthValue = d;
    }

    public final double getRiserDepth() {
        return this.riserDepth;
    }

    public final void setRiserDepth(double d) {
        this.riserDepth = d;
    }

    public final double getRiserDepthTotal() {
        return this.riserDepthTotal;
    }

    public final void setRiserDepthTotal(double d) {
        this.riserDepthTotal = d;
    }

    public final double getRiserInput() {
        return this.riserInput;
    }

    public final void setRiserInput(double d) {
        this.riserInput = d;
    }

    public final double getRiserSetting() {
        return this.riserSetting;
    }

    public final void setRiserSetting(double d) {
        this.riserSetting = d;
    }

    public final double getRiserSpan() {
        return this.riserSpan;
    }

    public final void setRiserSpan(double d) {
        this.riserSpan = d;
    }

    public final double getRiserThickness() {
        return this.riserThickness;
    }

    public final void setRiserThickness(double d) {
        this.riserThickness = d;
    }

    public final double getRiserTotal() {
        return this.riserTotal;
    }

    public final void setRiserTotal(double d) {
        this.riserTotal = d;
    }

    public final double getRiserValue() {
        return this.riserValue;
    }

    public final void setRiserValue(double d) {
        this.riserValue = d;
    }

    public final double getRunAngle() {
        return this.runAngle;
    }

    public final void setRunAngle(double d) {
        this.runAngle = d;
    }

    public final double getRunCount() {
        return this.runCount;
    }

    public final void setRunCount(double d) {
        this.runCount = d;
    }

    public final double getRunDistance() {
        return this.runDistance;
    }

    public final void setRunDistance(double d) {
        this.runDistance = d;
    }

    public final double getRunLength() {
        return this.runLength;
    }

    public final void setRunLength(double d) {
        this.runLength = d;
    }

    public final double getRunLimit() {
        return this.runLimit;
    }

    public final void setRunLimit(double d) {
        this.runLimit = d;
    }

    public final double getRunOffset() {
        return this.runOffset;
    }

    public final void setRunOffset(double d) {
        this.runOffset = d;
    }

    /**
     * Reads treadValue, the same field as getTreadValue.
     */
    public final double getRunSpace() {
        return this.treadValue;
    }

    public final void setRunSpace(double d) {
        this.treadValue = d;
    }

    public final double getRunSpacing() {
        return this.runSpacing;
    }

    public final void setRunSpacing(double d) {
        this.runSpacing = d;
    }

    public final double getRunSpan() {
        return this.runSpan;
    }

    public final void setRunSpan(double d) {
        this.runSpan = d;
    }

    public final double getRunStep() {
        return this.runStep;
    }

    public final void setRunStep(double d) {
        this.runStep = d;
    }

    /**
     * Same field as getStringerSpan.
     */
    public final double getRunTotalValue() {
        return this.runTotalValue;
    }

    public final void setRunTotalValue(double d) {
        this.runTotalValue = d;
    }

    public final double getRunValue() {
        return this.runValue;
    }

    public final void setRunValue(double d) {
        this.runValue = d;
    }

    public final double getRunValueTotal() {
        return this.runValueTotal;
    }

    public final void setRunValueTotal(double d) {
        this.runValueTotal = d;
    }

    public final double getRunWidth() {
        return this.runWidth;
    }

    public final void setRunWidth(double d) {
        this.runWidth = d;
    }

    public final double getRungWidth() {
        return this.rungWidth;
    }

    public final void setRungWidth(double d) {
        this.rungWidth = d;
    }

    public final double getSecondDepth() {
        return this.secondDepth;
    }

    public final void setSecondDepth(double d) {
        this.secondDepth = d;
    }

    public final double getSecondFlightHeight() {
        return this.secondFlightHeight;
    }

    public final void setSecondFlightHeight(double d) {
        this.secondFlightHeight = d;
    }

    public final double getSecondFlightRisers() {
        return this.secondFlightRisers;
    }

    public final void setSecondFlightRisers(double d) {
        this.secondFlightRisers = d;
    }

    public final double getSecondFlightRun() {
        return this.secondFlightRun;
    }

    public final void setSecondFlightRun(double d) {
        this.secondFlightRun = d;
    }

    public final double getSecondFlightTreads() {
        return this.secondFlightTreads;
    }

    public final void setSecondFlightTreads(double d) {
        this.secondFlightTreads = d;
    }

    public final double getSecondStringerLength() {
        return this.secondStringerLength;
    }

    public final void setSecondStringerLength(double d) {
        this.secondStringerLength = d;
    }

    public final double getSectionCount() {
        return this.sectionCount;
    }

    public final void setSectionCount(double d) {
        this.sectionCount = d;
    }

    public final double getSegments() {
        return this.segments;
    }

    public final void setSegments(double d) {
        this.segments = d;
    }

    public final double getShaftLength() {
        return this.shaftLength;
    }

    public final void setShaftLength(double d) {
        this.shaftLength = d;
    }

    public final double getSideDepth() {
        return this.sideDepth;
    }

    public final void setSideDepth(double d) {
        this.sideDepth = d;
    }

    public final double getSideGap() {
        return this.sideGap;
    }

    public final void setSideGap(double d) {
        this.sideGap = d;
    }

    public final double getSideHeight() {
        return this.sideHeight;
    }

    public final void setSideHeight(double d) {
        this.sideHeight = d;
    }

    public final double getSideRise() {
        return this.sideRise;
    }

    public final void setSideRise(double d) {
        this.sideRise = d;
    }

    public final double getSideSpan() {
        return this.sideSpan;
    }

    public final void setSideSpan(double d) {
        this.sideSpan = d;
    }

    /**
     * Reads offsetValue, the same field as getOffsetValue.
     */
    public final double getSideWidth() {
        return this.offsetValue;
    }

    public final void setSideWidth(double d) {
        this.offsetValue = d;
    }

    public final double getSingleStepOffsetSpan() {
        return this.singleStepOffsetSpan;
    }

    public final void setSingleStepOffsetSpan(double d) {
        this.singleStepOffsetSpan = d;
    }

    public final double getSingleStepOuterSpan() {
        return this.singleStepOuterSpan;
    }

    public final void setSingleStepOuterSpan(double d) {
        this.singleStepOuterSpan = d;
    }

    public final double getSingleStepSpan() {
        return this.singleStepSpan;
    }

    public final void setSingleStepSpan(double d) {
        this.singleStepSpan = d;
    }

    public final double getSizeZ() {
        return this.sizeZ;
    }

    public final void setSizeZ(double d) {
        this.sizeZ = d;
    }

    public final double getSlantRun() {
        return this.slantRun;
    }

    public final void setSlantRun(double d) {
        this.slantRun = d;
    }

    public final double getSlope() {
        return this.slope;
    }

    public final void setSlope(double d) {
        this.slope = d;
    }

    public final double getSlopeDepth() {
        return this.slopeDepth;
    }

    public final void setSlopeDepth(double d) {
        this.slopeDepth = d;
    }

    public final double getSlopeLength() {
        return this.slopeLength;
    }

    public final void setSlopeLength(double d) {
        this.slopeLength = d;
    }

    public final double getSlopeLengthValue() {
        return this.slopeLengthValue;
    }

    public final void setSlopeLengthValue(double d) {
        this.slopeLengthValue = d;
    }

    public final double getSlopeOffset() {
        return this.slopeOffset;
    }

    public final void setSlopeOffset(double d) {
        this.slopeOffset = d;
    }

    public final double getSlopeRun() {
        return this.slopeRun;
    }

    public final void setSlopeRun(double d) {
        this.slopeRun = d;
    }

    /**
     * Same field as getStepSize.
     */
    public final double getSpacer() {
        return this.spacer;
    }

    public final void setSpacer(double d) {
        this.spacer = d;
    }

    public final double getSpacerCount() {
        return this.spacerCount;
    }

    public final void setSpacerCount(double d) {
        this.spacerCount = d;
    }

    public final double getSpacerDepth() {
        return this.spacerDepth;
    }

    public final void setSpacerDepth(double d) {
        this.spacerDepth = d;
    }

    public final double getSpacerLength() {
        return this.spacerLength;
    }

    public final void setSpacerLength(double d) {
        this.spacerLength = d;
    }

    public final double getSpacerOffset() {
        return this.spacerOffset;
    }

    public final void setSpacerOffset(double d) {
        this.spacerOffset = d;
    }

    /**
     * Same field as getStepSpan.
     */
    public final double getSpacerValue() {
        return this.spacerValue;
    }

    public final void setSpacerValue(double d) {
        this.spacerValue = d;
    }

    /**
     * Reads runBase, the same field as getRunBase.
     */
    public final double getSpacingValue() {
        return this.runBase;
    }

    public final void setSpacingValue(double d) {
        this.runBase = d;
    }

    public final double getSpan() {
        return this.span;
    }

    public final void setSpan(double d) {
        this.span = d;
    }

    public final double getSpanValue() {
        return this.spanValue;
    }

    public final void setSpanValue(double d) {
        this.spanValue = d;
    }

    public final double getStairLength() {
        return this.stairLength;
    }

    public final void setStairLength(double d) {
        this.stairLength = d;
    }

    public final double getStairRun() {
        return this.stairRun;
    }

    public final void setStairRun(double d) {
        this.stairRun = d;
    }

    public final double getStairSpan() {
        return this.stairSpan;
    }

    public final void setStairSpan(double d) {
        this.stairSpan = d;
    }

    public final double getStairWidth() {
        return this.stairWidth;
    }

    public final void setStairWidth(double d) {
        this.stairWidth = d;
    }

    public final double getStairWidthTotal() {
        return this.stairWidthTotal;
    }

    public final void setStairWidthTotal(double d) {
        this.stairWidthTotal = d;
    }

    /**
     * Same field as getTotalWidth.
     */
    public final double getStartDepth() {
        return this.startDepth;
    }

    public final void setStartDepth(double d) {
        this.startDepth = d;
    }

    public final double getStartOffset() {
        return this.startOffset;
    }

    public final void setStartOffset(double d) {
        this.startOffset = d;
    }

    public final double getStepCountTotal() {
        return this.stepCountTotal;
    }

    public final void setStepCountTotal(double d) {
        this.stepCountTotal = d;
    }

    /**
     * Same field as getStepTotal.
     */
    public final double getStepCountValue() {
        return this.stepCountValue;
    }

    public final void setStepCountValue(double d) {
        this.stepCountValue = d;
    }

    public final double getStepDelta() {
        return this.stepDelta;
    }

    public final void setStepDelta(double d) {
        this.stepDelta = d;
    }

    /**
     * Same field as getRiseSteps; this is not getStepDepth.
     */
    public final double getStepDepthValue() {
        return this.stepDepthValue;
    }

    public final void setStepDepthValue(double d) {
        this.stepDepthValue = d;
    }

    public final double getStepFactor() {
        return this.stepFactor;
    }

    public final void setStepFactor(double d) {
        this.stepFactor = d;
    }

    public final double getStepFactorValue() {
        return this.stepFactorValue;
    }

    public final void setStepFactorValue(double d) {
        this.stepFactorValue = d;
    }

    public final double getStepLength() {
        return this.stepLength;
    }

    public final void setStepLength(double d) {
        this.stepLength = d;
    }

    public final double getStepRatio() {
        return this.stepRatio;
    }

    public final void setStepRatio(double d) {
        this.stepRatio = d;
    }

    /**
     * Same field as getOverlap.
     */
    public final double getStepRise() {
        return this.stepRise;
    }

    public final void setStepRise(double d) {
        this.stepRise = d;
    }

    public final double getStepRun() {
        return this.stepRun;
    }

    public final void setStepRun(double d) {
        this.stepRun = d;
    }

    public final double getStepRunValue() {
        return this.stepRunValue;
    }

    public final void setStepRunValue(double d) {
        this.stepRunValue = d;
    }

    /**
     * Reads spacer, the same field as getSpacer.
     */
    public final double getStepSize() {
        return this.spacer;
    }

    public final void setStepSize(double d) {
        this.spacer = d;
    }

    /**
     * Reads spacerValue, the same field as getSpacerValue.
     */
    public final double getStepSpan() {
        return this.spacerValue;
    }

    public final void setStepSpan(double d) {
        this.spacerValue = d;
    }

    public final double getStepThickness() {
        return this.stepThickness;
    }

    public final void setStepThickness(double d) {
        this.stepThickness = d;
    }

    /**
     * Reads stepCountValue, not the stepCount field that recalculate fills.
     */
    public final double getStepTotal() {
        return this.stepCountValue;
    }

    public final void setStepTotal(double d) {
        this.stepCountValue = d;
    }

    public final double getStepWidthTotal() {
        return this.stepWidthTotal;
    }

    public final void setStepWidthTotal(double d) {
        this.stepWidthTotal = d;
    }

    /**
     * Same field as getBaseWidth.
     */
    public final double getStepWidthValue() {
        return this.stepWidthValue;
    }

    public final void setStepWidthValue(double d) {
        this.stepWidthValue = d;
    }

    public final double getSteps() {
        return this.steps;
    }

    public final void setSteps(double d) {
        this.steps = d;
    }

    public final double getStepsCount() {
        return this.stepsCount;
    }

    public final void setStepsCount(double d) {
        this.stepsCount = d;
    }

    public final double getStepsPlusOne() {
        return this.stepsPlusOne;
    }

    public final void setStepsPlusOne(double d) {
        this.stepsPlusOne = d;
    }

    public final double getStepsValue() {
        return this.stepsValue;
    }

    public final void setStepsValue(double d) {
        this.stepsValue = d;
    }

    public final double getStringerAngle() {
        return this.stringerAngle;
    }

    public final void setStringerAngle(double d) {
        this.stringerAngle = d;
    }

    public final double getStringerAngleValue() {
        return this.stringerAngleValue;
    }

    public final void setStringerAngleValue(double d) {
        this.stringerAngleValue = d;
    }

    public final double getStringerBase() {
        return this.stringerBase;
    }

    public final void setStringerBase(double d) {
        this.stringerBase = d;
    }

    public final double getStringerBaseCut() {
        return this.stringerBaseCut;
    }

    public final void setStringerBaseCut(double d) {
        this.stringerBaseCut = d;
    }

    public final double getStringerClearance() {
        return this.stringerClearance;
    }

    public final void setStringerClearance(double d) {
        this.stringerClearance = d;
    }

    public final double getStringerCount() {
        return this.stringerCount;
    }

    public final void setStringerCount(double d) {
        this.stringerCount = d;
    }

    public final double getStringerDepth() {
        return this.stringerDepth;
    }

    public final void setStringerDepth(double d) {
        this.stringerDepth = d;
    }

    public final double getStringerDiagonal() {
        return this.stringerDiagonal;
    }

    public final void setStringerDiagonal(double d) {
        this.stringerDiagonal = d;
    }

    public final double getStringerExtension() {
        return this.stringerExtension;
    }

    public final void setStringerExtension(double d) {
        this.stringerExtension = d;
    }

    public final double getStringerGap() {
        return this.stringerGap;
    }

    public final void setStringerGap(double d) {
        this.stringerGap = d;
    }

    /**
     * Same field as getRise.
     */
    public final double getStringerRise() {
        return this.stringerRise;
    }

    public final void setStringerRise(double d) {
        this.stringerRise = d;
    }

    public final double getStringerRun() {
        return this.stringerRun;
    }

    public final void setStringerRun(double d) {
        this.stringerRun = d;
    }

    public final double getStringerSpacing() {
        return this.stringerSpacing;
    }

    public final void setStringerSpacing(double d) {
        this.stringerSpacing = d;
    }

    /**
     * Reads runTotalValue; getStringerSpanValue reads a different field.
     */
    public final double getStringerSpan() {
        return this.runTotalValue;
    }

    public final void setStringerSpan(double d) {
        this.runTotalValue = d;
    }

    public final double getStringerSpanValue() {
        return this.stringerSpanValue;
    }

    public final void setStringerSpanValue(double d) {
        this.stringerSpanValue = d;
    }

    public final double getStringerTop() {
        return this.stringerTop;
    }

    public final void setStringerTop(double d) {
        this.stringerTop = d;
    }

    public final double getStringerTopCut() {
        return this.stringerTopCut;
    }

    public final void setStringerTopCut(double d) {
        this.stringerTopCut = d;
    }

    public final double getStringerWidthValue() {
        return this.stringerWidthValue;
    }

    public final void setStringerWidthValue(double d) {
        this.stringerWidthValue = d;
    }

    public final double getStringerX() {
        return this.stringerX;
    }

    public final void setStringerX(double d) {
        this.stringerX = d;
    }

    public final double getThickness() {
        return this.thickness;
    }

    public final void setThickness(double d) {
        this.thickness = d;
    }

    public final double getTopDrop() {
        return this.topDrop;
    }

    public final void setTopDrop(double d) {
        this.topDrop = d;
    }

    public final double getTopGap() {
        return this.topGap;
    }

    public final void setTopGap(double d) {
        this.topGap = d;
    }

    public final double getTopOffset() {
        return this.topOffset;
    }

    public final void setTopOffset(double d) {
        this.topOffset = d;
    }

    public final double getTopOverhang() {
        return this.topOverhang;
    }

    public final void setTopOverhang(double d) {
        this.topOverhang = d;
    }

    public final double getTopTread() {
        return this.topTread;
    }

    public final void setTopTread(double d) {
        this.topTread = d;
    }

    public final double getTotalDepth() {
        return this.totalDepth;
    }

    public final void setTotalDepth(double d) {
        this.totalDepth = d;
    }

    public final double getTotalHeight() {
        return this.totalHeight;
    }

    public final void setTotalHeight(double d) {
        this.totalHeight = d;
    }

    public final double getTotalLength() {
        return this.totalLength;
    }

    public final void setTotalLength(double d) {
        this.totalLength = d;
    }

    public final double getTotalTread() {
        return this.totalTread;
    }

    public final void setTotalTread(double d) {
        this.totalTread = d;
    }

    /**
     * Reads startDepth, the same field as getStartDepth.
     */
    public final double getTotalWidth() {
        return this.startDepth;
    }

    public final void setTotalWidth(double d) {
        this.startDepth = d;
    }

    public final double getTread() {
        return this.tread;
    }

    public final void setTread(double d) {
        this.tread = d;
    }

    public final double getTreadCount() {
        return this.treadCount;
    }

    public final void setTreadCount(double d) {
        this.treadCount = d;
    }

    public final double getTreadCountValue() {
        return this.treadCountValue;
    }

    public final void setTreadCountValue(double d) {
        this.treadCountValue = d;
    }

    public final double getTreadGoing() {
        return this.treadGoing;
    }

    public final void setTreadGoing(double d) {
        this.treadGoing = d;
    }

    public final double getTreadLength() {
        return this.treadLength;
    }

    public final void setTreadLength(double d) {
        this.treadLength = d;
    }

    public final double getTreadOffset() {
        return this.treadOffset;
    }

    public final void setTreadOffset(double d) {
        this.treadOffset = d;
    }

    public final double getTreadOffsetValue() {
        return this.treadOffsetValue;
    }

    public final void setTreadOffsetValue(double d) {
        this.treadOffsetValue = d;
    }

    public final double getTreadRatio() {
        return this.treadRatio;
    }

    public final void setTreadRatio(double d) {
        this.treadRatio = d;
    }

    public final double getTreadRatioValue() {
        return this.treadRatioValue;
    }

    public final void setTreadRatioValue(double d) {
        this.treadRatioValue = d;
    }

    public final double getTreadRise() {
        return this.treadRise;
    }

    public final void setTreadRise(double d) {
        this.treadRise = d;
    }

    public final double getTreadRunValue() {
        return this.treadRunValue;
    }

    public final void setTreadRunValue(double d) {
        this.treadRunValue = d;
    }

    public final double getTreadSize() {
        return this.treadSize;
    }

    public final void setTreadSize(double d) {
        this.treadSize = d;
    }

    /**
     * Reads pitchLength, the same field as getPitchLength.
     */
    public final double getTreadSpace() {
        return this.pitchLength;
    }

    public final void setTreadSpace(double d) {
        this.pitchLength = d;
    }

    public final double getTreadThickness() {
        return this.treadThickness;
    }

    public final void setTreadThickness(double d) {
        this.treadThickness = d;
    }

    public final double getTreadTotal() {
        return this.treadTotal;
    }

    public final void setTreadTotal(double d) {
        this.treadTotal = d;
    }

    /**
     * Same field as getRunSpace.
     */
    public final double getTreadValue() {
        return this.treadValue;
    }

    public final void setTreadValue(double d) {
        this.treadValue = d;
    }

    public final double getTreadWidth() {
        return this.treadWidth;
    }

    public final void setTreadWidth(double d) {
        this.treadWidth = d;
    }

    public final double getTreadWidthValue() {
        return this.treadWidthValue;
    }

    public final void setTreadWidthValue(double d) {
        this.treadWidthValue = d;
    }

    public final double getUpperFlightHeight() {
        return this.upperFlightHeight;
    }

    public final void setUpperFlightHeight(double d) {
        this.upperFlightHeight = d;
    }

    public final double getUpperFlightLength() {
        return this.upperFlightLength;
    }

    public final void setUpperFlightLength(double d) {
        this.upperFlightLength = d;
    }

    public final double getUpperFlightRun() {
        return this.upperFlightRun;
    }

    public final void setUpperFlightRun(double d) {
        this.upperFlightRun = d;
    }

    public final double getUpperFloorThickness() {
        return this.upperFloorThickness;
    }

    public final void setUpperFloorThickness(double d) {
        this.upperFloorThickness = d;
    }

    public final double getUpperGoing() {
        return this.upperGoing;
    }

    public final void setUpperGoing(double d) {
        this.upperGoing = d;
    }

    public final double getUpperHeight() {
        return this.upperHeight;
    }

    public final void setUpperHeight(double d) {
        this.upperHeight = d;
    }

    public final double getUpperLength() {
        return this.upperLength;
    }

    public final void setUpperLength(double d) {
        this.upperLength = d;
    }

    public final double getUpperRise() {
        return this.upperRise;
    }

    public final void setUpperRise(double d) {
        this.upperRise = d;
    }

    public final double getUpperRiserCount() {
        return this.upperRiserCount;
    }

    public final void setUpperRiserCount(double d) {
        this.upperRiserCount = d;
    }

    public final double getUpperRisers() {
        return this.upperRisers;
    }

    public final void setUpperRisers(double d) {
        this.upperRisers = d;
    }

    public final double getUpperRunOffset() {
        return this.upperRunOffset;
    }

    public final void setUpperRunOffset(double d) {
        this.upperRunOffset = d;
    }

    public final double getUpperStringerLength() {
        return this.upperStringerLength;
    }

    public final void setUpperStringerLength(double d) {
        this.upperStringerLength = d;
    }

    public final double getUpperTreadCount() {
        return this.upperTreadCount;
    }

    public final void setUpperTreadCount(double d) {
        this.upperTreadCount = d;
    }

    public final double getUpperTreads() {
        return this.upperTreads;
    }

    public final void setUpperTreads(double d) {
        this.upperTreads = d;
    }

    public final double getVerticalOffset() {
        return this.verticalOffset;
    }

    public final void setVerticalOffset(double d) {
        this.verticalOffset = d;
    }

    public final double getWallClearance() {
        return this.wallClearance;
    }

    public final void setWallClearance(double d) {
        this.wallClearance = d;
    }

    public final double getWallGap() {
        return this.wallGap;
    }

    public final void setWallGap(double d) {
        this.wallGap = d;
    }

    public final double getWallOffset() {
        return this.wallOffset;
    }

    public final void setWallOffset(double d) {
        this.wallOffset = d;
    }

    public final double getWidth() {
        return this.width;
    }

    public final void setWidth(double d) {
        this.width = d;
    }

    public final double getWidthCheck() {
        return this.widthCheck;
    }

    public final void setWidthCheck(double d) {
        this.widthCheck = d;
    }

    public final double getWidthLimit() {
        return this.widthLimit;
    }

    public final void setWidthLimit(double d) {
        this.widthLimit = d;
    }

    public final double getWidthMode() {
        return this.widthMode;
    }

    public final void setWidthMode(double d) {
        this.widthMode = d;
    }

    public final double getWidthOffset() {
        return this.widthOffset;
    }

    public final void setWidthOffset(double d) {
        this.widthOffset = d;
    }

    public final double getWidthSpan() {
        return this.widthSpan;
    }

    public final void setWidthSpan(double d) {
        this.widthSpan = d;
    }

    public final double getWidthTotal() {
        return this.widthTotal;
    }

    public final void setWidthTotal(double d) {
        this.widthTotal = d;
    }

    public final double getWidthValue() {
        return this.widthValue;
    }

    public final void setWidthValue(double d) {
        this.widthValue = d;
    }

    public final double getWinderBackEdge() {
        return this.winderBackEdge;
    }

    public final void setWinderBackEdge(double d) {
        this.winderBackEdge = d;
    }

    public final double getWinderBackLength() {
        return this.winderBackLength;
    }

    public final void setWinderBackLength(double d) {
        this.winderBackLength = d;
    }

    public final double getWinderBow() {
        return this.winderBow;
    }

    public final void setWinderBow(double d) {
        this.winderBow = d;
    }

    public final double getWinderChord() {
        return this.winderChord;
    }

    public final void setWinderChord(double d) {
        this.winderChord = d;
    }

    public final double getWinderCornerEdge() {
        return this.winderCornerEdge;
    }

    public final void setWinderCornerEdge(double d) {
        this.winderCornerEdge = d;
    }

    public final double getWinderCornerLength() {
        return this.winderCornerLength;
    }

    public final void setWinderCornerLength(double d) {
        this.winderCornerLength = d;
    }

    public final double getWinderCount() {
        return this.winderCount;
    }

    public final void setWinderCount(double d) {
        this.winderCount = d;
    }

    public final double getWinderCountValue() {
        return this.winderCountValue;
    }

    public final void setWinderCountValue(double d) {
        this.winderCountValue = d;
    }

    public final double getWinderDiag() {
        return this.winderDiag;
    }

    public final void setWinderDiag(double d) {
        this.winderDiag = d;
    }

    public final double getWinderDiagonal() {
        return this.winderDiagonal;
    }

    public final void setWinderDiagonal(double d) {
        this.winderDiagonal = d;
    }

    public final double getWinderEdge() {
        return this.winderEdge;
    }

    public final void setWinderEdge(double d) {
        this.winderEdge = d;
    }

    public final double getWinderFrontEdge() {
        return this.winderFrontEdge;
    }

    public final void setWinderFrontEdge(double d) {
        this.winderFrontEdge = d;
    }

    public final double getWinderFrontLength() {
        return this.winderFrontLength;
    }

    public final void setWinderFrontLength(double d) {
        this.winderFrontLength = d;
    }

    public final double getWinderHalf() {
        return this.winderHalf;
    }

    public final void setWinderHalf(double d) {
        this.winderHalf = d;
    }

    public final double getWinderHeight() {
        return this.winderHeight;
    }

    public final void setWinderHeight(double d) {
        this.winderHeight = d;
    }

    public final double getWinderHeightValue() {
        return this.winderHeightValue;
    }

    public final void setWinderHeightValue(double d) {
        this.winderHeightValue = d;
    }

    public final double getWinderInnerEdge() {
        return this.winderInnerEdge;
    }

    public final void setWinderInnerEdge(double d) {
        this.winderInnerEdge = d;
    }

    public final double getWinderInnerLength() {
        return this.winderInnerLength;
    }

    public final void setWinderInnerLength(double d) {
        this.winderInnerLength = d;
    }

    public final double getWinderInset() {
        return this.winderInset;
    }

    public final void setWinderInset(double d) {
        this.winderInset = d;
    }

    public final double getWinderLandingRise() {
        return this.winderLandingRise;
    }

    public final void setWinderLandingRise(double d) {
        this.winderLandingRise = d;
    }

    public final double getWinderLengthValue() {
        return this.winderLengthValue;
    }

    public final void setWinderLengthValue(double d) {
        this.winderLengthValue = d;
    }

    public final double getWinderMid() {
        return this.winderMid;
    }

    public final void setWinderMid(double d) {
        this.winderMid = d;
    }

    public final double getWinderOffset() {
        return this.winderOffset;
    }

    public final void setWinderOffset(double d) {
        this.winderOffset = d;
    }

    public final double getWinderOuterEdge() {
        return this.winderOuterEdge;
    }

    public final void setWinderOuterEdge(double d) {
        this.winderOuterEdge = d;
    }

    public final double getWinderOuterLength() {
        return this.winderOuterLength;
    }

    public final void setWinderOuterLength(double d) {
        this.winderOuterLength = d;
    }

    public final double getWinderPitch() {
        return this.winderPitch;
    }

    public final void setWinderPitch(double d) {
        this.winderPitch = d;
    }

    public final double getWinderRadius() {
        return this.winderRadius;
    }

    public final void setWinderRadius(double d) {
        this.winderRadius = d;
    }

    public final double getWinderRun() {
        return this.winderRun;
    }

    public final void setWinderRun(double d) {
        this.winderRun = d;
    }

    public final double getWinderRunValue() {
        return this.winderRunValue;
    }

    public final void setWinderRunValue(double d) {
        this.winderRunValue = d;
    }

    public final double getWinderSideLength() {
        return this.winderSideLength;
    }

    public final void setWinderSideLength(double d) {
        this.winderSideLength = d;
    }

    public final double getWinderStepLength() {
        return this.winderStepLength;
    }

    public final void setWinderStepLength(double d) {
        this.winderStepLength = d;
    }

    public final double getWinderSteps() {
        return this.winderSteps;
    }

    public final void setWinderSteps(double d) {
        this.winderSteps = d;
    }

    public final double getWinderWidth() {
        return this.winderWidth;
    }

    public final void setWinderWidth(double d) {
        this.winderWidth = d;
    }

    public final double getWindingCount() {
        return this.windingCount;
    }

    public final void setWindingCount(double d) {
        this.windingCount = d;
    }

    public final double getZigzagSpan() {
        return this.zigzagSpan;
    }

    public final void setZigzagSpan(double d) {
        this.zigzagSpan = d;
    }

    public final double getZigzagStartX() {
        return this.zigzagStartX;
    }

    public final void setZigzagStartX(double d) {
        this.zigzagStartX = d;
    }

    /**
     * Null or empty text gives 0 instead of an exception. Double.parseDouble trims surrounding
     * spaces, but text made only of spaces, or any non-numeric text, still throws
     * NumberFormatException. The text is read a second time for the parse.
     */
    public final double parseInputValue(EditText editText) {
        CharSequence text = editText.getText();
        return (text == null || text.length() == 0) ? 0.0d : Double.parseDouble(editText.getText().toString());
    }

    /**
     * Returns the same result and throws the same exceptions as parseInputValue, under a second
     * name.
     */
    public final double readNumber(EditText editText) {
        return parseInputValue(editText);
    }
}
