package app.stairs.calc.layout;

import android.widget.EditText;

/**
 * Holds every stair dimension as a double. Fields read 0.0 until set, and counts are stored as
 * doubles too.
 */
public abstract class StairParams {

    private double depthInput;
    private double lengthBase;
    private double depthBase;
    private double riserHeight;
    private double diameterInput;
    private double heightBase;
    private double widthBase;
    private double treadDepth;
    private double stepAngle;
    private double slopeAngle;
    private double totalRun;
    private double totalRise;
    private double stepCountInput;
    private double stringerLength;
    private double runBase;
    private double stringerHeight;
    private double riserCount;
    private double stepWidth;
    private double runTotal;
    private double riseTotal;
    private double runDelta;
    private double heightDelta;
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
    private double pitchAngle;
    private double stepDepth;
    private double upperRun;
    private double stepCount;
    private double middleRun;
    private double lowerRise;
    private double spacerWidth;
    private double pitchInput;
    private double stringerOffset;
    private double offsetInput;
    private double spacing;
    private double stairRadius;
    private double handrailHeight;
    private double stepHeight;
    private double postDepth;
    private double landingDepth;
    private double shaftWidth;
    private double headroom;
    private double postWidth;
    private double shaftDepth;
    private double posterHeight;
    private double railOffset;
    private double landingLength;
    private double railLength;
    private double railBase;
    private double postBase;
    private double stringerWidth;
    private double treadSpan;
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

    public final void setTreadDepth(double d) {
        this.treadDepth = d;
    }

    public final double getStepAngle() {
        return this.stepAngle;
    }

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
     * applyInputs sets this to the slope input plus the wall offset. It is pushed to AppSettings
     * and used in the tread/run difference.
     */
    public final void setTotalRun(double d) {
        this.totalRun = d;
    }

    public final double getTotalRise() {
        return this.totalRise;
    }

    /**
     * Set twice in each recalculation: first to the depth-base input plus the bowstring width,
     * then reduced by one tread depth when the top step is not included.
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

    public final double getStringerLength() {
        return this.stringerLength;
    }

    public final void setStringerLength(double d) {
        this.stringerLength = d;
    }

    public final double getRunBase() {
        return this.runBase;
    }

    public final void setRunBase(double d) {
        this.runBase = d;
    }

    public final double getStringerHeight() {
        return this.stringerHeight;
    }

    public final void setStringerHeight(double d) {
        this.stringerHeight = d;
    }

    public final double getRiserCount() {
        return this.riserCount;
    }

    /**
     * recalculate stores stringerWidth x sin(pitchAngle) here.
     */
    public final void setRiserCount(double d) {
        this.riserCount = d;
    }

    public final double getStepWidth() {
        return this.stepWidth;
    }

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
     * recalculate stores stepCount, or stepCount - 1, here. It then divides landingWidth by it, so
     * a zero here makes the pitch angle infinite.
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
     * Held in degrees. recalculate converts it with pi / 180 before calling sin and cos.
     */
    public final void setPitchAngle(double d) {
        this.pitchAngle = d;
    }

    public final double getStepDepth() {
        return this.stepDepth;
    }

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
     * Kept as a double here. AppSettings receives it truncated by an int cast, so 15.9 would
     * become 15.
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

    public final double getSpacerWidth() {
        return this.spacerWidth;
    }

    public final void setSpacerWidth(double d) {
        this.spacerWidth = d;
    }

    public final double getPitchInput() {
        return this.pitchInput;
    }

    public final double getStringerOffset() {
        return this.stringerOffset;
    }

    public final void setStringerOffset(double d) {
        this.stringerOffset = d;
    }

    public final double getOffsetInput() {
        return this.offsetInput;
    }

    /**
     * recalculate stores an atan result here, so the value is in radians. It is converted to
     * degrees only when pushed to AppSettings.
     */
    public final void setOffsetInput(double d) {
        this.offsetInput = d;
    }

    public final double getSpacing() {
        return this.spacing;
    }

    public final void setSpacing(double d) {
        this.spacing = d;
    }

    public final double getStairRadius() {
        return this.stairRadius;
    }

    /**
     * recalculate sets this to 2 x (stringerHeight + stringerWidth).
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

    public final double getPostWidth() {
        return this.postWidth;
    }

    public final void setPostWidth(double d) {
        this.postWidth = d;
    }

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
     * recalculate treats this as an angle in degrees: it divides it by 360 and compares it with
     * 180 and 270.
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

    /**
     * Null or empty text gives 0.0. Any other text goes to Double.parseDouble, which ignores
     * surrounding spaces and accepts "1e3" or "NaN", but throws NumberFormatException on "1,5",
     * "." or "-".
     */
    public final double parseInputValue(EditText editText) {
        CharSequence text = editText.getText();
        return (text == null || text.length() == 0) ? 0.0d : Double.parseDouble(editText.getText().toString());
    }
}
