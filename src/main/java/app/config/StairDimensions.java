/*
 * Holds the shared stair dimension values as static floats behind a single instance. Most values
 * have a plain setter and getter, and a second layer of getters returns the same fields under the
 * names the calculators read. Several of those getters return one field, so a single setter call
 * changes all of them at once: setLandingDepth feeds four and setWallOffset three. The constructor
 * is private and the fields are static, so instance and INSTANCE are the only copy, and a reset
 * such as DimensionsResetter.resetDimensions reaches every reader.
 */
package app.config;

public final class StairDimensions {

    /**
     * Created when the class loads; INSTANCE refers to the same object.
     */
    public static final StairDimensions instance = new StairDimensions();
    public static final StairDimensions INSTANCE = instance;

    private StairDimensions() { }

    /**
     * Each field starts at 0.0f and keeps whatever is set until a setter changes it; being static,
     * the values are shared by all callers.
     */
    private static float landingDepth;
    private static float gapWidth;
    private static float baseHeight;
    private static float curveRadius;
    private static float cutHeight;
    /**
     * stepCount is a float, so a count is stored and read back as a value such as 12.0f.
     */
    private static float stepCount;
    private static float pitchAngle;
    private static float pitch;
    private static float widthLimit;
    private static float runLength;
    private static float halfWidth;
    private static float rise;
    private static float riserThickness;
    private static float nosing;
    private static float flightLength;
    private static float floorHeight;
    private static float bowstringWidth;
    private static float rungWidth;
    private static float treadWidth;
    private static float treadThickness;
    private static float topTread;
    private static float handrailLength;
    private static float sideGap;
    private static float wallOffset;
    private static float beamOffset;
    private static float stairWidth;
    private static float slopeDepth;

    public final void setGapWidth(float v) {
        gapWidth = v;
    }

    public final float getLandingDepth() {
        return landingDepth;
    }

    public final void setBaseHeight(float value) {
        baseHeight = value;
    }

    public final void setCurveRadius(float value) {
        curveRadius = value;
    }

    public final void setCutHeight(float value) {
        cutHeight = value;
    }

    public final void setStepCount(float value) {
        stepCount = value;
    }

    public final void setPitchAngle(float value) {
        pitchAngle = value;
    }

    public final void setPitch(float value) {
        pitch = value;
    }

    public final void setWidthLimit(float value) {
        widthLimit = value;
    }

    public final void setRunLength(float value) {
        runLength = value;
    }

    public final void setHalfWidth(float value) {
        halfWidth = value;
    }

    public final void setRise(float value) {
        rise = value;
    }

    public final void setRiserThickness(float value) {
        riserThickness = value;
    }

    public final void setNosing(float value) {
        nosing = value;
    }

    public final void setFlightLength(float value) {
        flightLength = value;
    }

    public final void setFloorHeight(float value) {
        floorHeight = value;
    }

    public final void setBowstringWidth(float value) {
        bowstringWidth = value;
    }

    public final void setRungWidth(float value) {
        rungWidth = value;
    }

    public final void setTreadWidth(float value) {
        treadWidth = value;
    }

    public final void setTreadThickness(float value) {
        treadThickness = value;
    }

    public final void setTopTread(float value) {
        topTread = value;
    }

    public final void setSideGap(float value) {
        sideGap = value;
    }

    public final void setWallOffset(float value) {
        wallOffset = value;
    }

    public final void setBeamOffset(float value) {
        beamOffset = value;
    }

    public final void setStairWidth(float value) {
        stairWidth = value;
    }

    public final void setSlopeDepth(float value) {
        slopeDepth = value;
    }


    public final void setLandingDepth(float value) {
        landingDepth = value;
    }

    public final float getGapWidth() {
        return gapWidth;
    }

    public final float getBaseHeight() {
        return baseHeight;
    }

    public final float getCurveRadius() {
        return curveRadius;
    }

    public final float getCutHeight() {
        return cutHeight;
    }

    public final float getStepCount() {
        return stepCount;
    }

    public final float getPitchAngle() {
        return pitchAngle;
    }

    public final float getPitch() {
        return pitch;
    }

    public final float getWidthLimit() {
        return widthLimit;
    }

    public final float getRunLength() {
        return runLength;
    }

    public final float getHalfWidth() {
        return halfWidth;
    }

    public final float getRise() {
        return rise;
    }

    public final float getRiserThickness() {
        return riserThickness;
    }

    public final float getNosing() {
        return nosing;
    }

    public final float getFlightLength() {
        return flightLength;
    }

    public final float getFloorHeight() {
        return floorHeight;
    }

    public final float getBowstringWidth() {
        return bowstringWidth;
    }

    public final float getRungWidth() {
        return rungWidth;
    }

    public final float getTreadWidth() {
        return treadWidth;
    }

    public final float getTreadThickness() {
        return treadThickness;
    }

    public final float getTopTread() {
        return topTread;
    }

    public final float getHandrailLength() {
        return handrailLength;
    }

    public final float getSideGap() {
        return sideGap;
    }

    public final float getWallOffset() {
        return wallOffset;
    }

    public final float getBeamOffset() {
        return beamOffset;
    }

    public final float getStairWidth() {
        return stairWidth;
    }

    public final float getSlopeDepth() {
        return slopeDepth;
    }

    // The fractions under the names the calculators read them by; each name is the fraction of the
    // input row it is added to.
    public final float getTotalRiseAdjustment() {
        // Returns bowstringWidth, the same value getHeightAdjustment returns below.
        return bowstringWidth;
    }

    /**
     * Shares bowstringWidth with getTotalRiseAdjustment, so setBowstringWidth moves both.
     */
    public final float getHeightAdjustment() {
        return bowstringWidth;
    }

    /**
     * Reads nosing, as do getOffsetAdjustment and getLandingDepthRaw, so setNosing changes all
     * three.
     */
    public final float getTotalRunAdjustment() {
        return nosing;
    }

    public final float getOffsetAdjustment() {
        return nosing;
    }

    /**
     * gapWidth is read here and by getRiserAdjustment, so setGapWidth changes both.
     */
    public final float getRiserInputAdjustment() {
        return gapWidth;
    }

    /**
     * getGoingAdjustment and getFlightInputAdjustment both return baseHeight.
     */
    public final float getGoingAdjustment() {
        return baseHeight;
    }

    public final float getFlightInputAdjustment() {
        return baseHeight;
    }

    public final float getRiserAdjustment() {
        return gapWidth;
    }

    /**
     * topTread is read here and by getTreadAdjustment.
     */
    public final float getStairWidthAdjustment() {
        return topTread;
    }

    /**
     * pitch is returned by three getters: getBottomOffsetAdjustment, getBottomGapAllowance and
     * getWidthAdjustment.
     */
    public final float getBottomOffsetAdjustment() {
        return pitch;
    }

    /**
     * stairWidth is returned by getFinishAdjustment, getTopOffsetAdjustment and
     * getTopGapAllowance, so after resetDimensions all three read 0.
     */
    public final float getFinishAdjustment() {
        return stairWidth;
    }

    public final float getBottomGapAllowance() {
        return pitch;
    }

    /**
     * rise is exposed only through this getter and getRise.
     */
    public final float getExtraRunAdjustment() {
        return rise;
    }

    /**
     * runLength backs both getTopDropAdjustment and getNosingAdjustment; getNosingAdjustment
     * follows setRunLength, not setNosing.
     */
    public final float getTopDropAdjustment() {
        return runLength;
    }

    public final float getNosingAdjustment() {
        return runLength;
    }

    public final float getTopOffsetAdjustment() {
        return stairWidth;
    }

    public final float getWidthAdjustment() {
        return pitch;
    }

    public final float getTopGapAllowance() {
        return stairWidth;
    }

    /**
     * wallOffset backs this getter and the two thickness getters after it.
     */
    public final float getTreadThicknessAdjustment() {
        return wallOffset;
    }

    public final float getThicknessAdjustment() {
        return wallOffset;
    }

    public final float getThicknessAllowance() {
        return wallOffset;
    }

    /**
     * flightLength is read here and by getGapAdjustment.
     */
    public final float getStringerWidthAdjustment() {
        return flightLength;
    }

    public final float getRunWidthAllowance() {
        return treadWidth;
    }

    /**
     * curveRadius backs getCornerWidthAdjustment, getTopLandingAdjustment and
     * getLandingOffsetAllowance.
     */
    public final float getCornerWidthAdjustment() {
        return curveRadius;
    }

    public final float getTopLandingAdjustment() {
        return curveRadius;
    }

    public final float getLandingOffsetAllowance() {
        return curveRadius;
    }

    /**
     * landingDepth backs this getter and the three after it, so one setLandingDepth call shows in
     * all four.
     */
    public final float getFirstExtraAdjustment() {
        return landingDepth;
    }

    public final float getLandingDepthAdjustment() {
        return landingDepth;
    }

    public final float getLandingWidthAllowance() {
        return landingDepth;
    }

    public final float getLandingAllowance() {
        return landingDepth;
    }

    /**
     * Returns nosing, the same value as getTotalRunAdjustment, so setLandingDepth does not change
     * it but setNosing does.
     */
    public final float getLandingDepthRaw() {
        return nosing;
    }

    /**
     * beamOffset is read only through this getter and getBeamOffset.
     */
    public final float getSecondExtraAdjustment() {
        return beamOffset;
    }

    public final float getTreadAdjustment() {
        return topTread;
    }

    public final float getGapAdjustment() {
        return flightLength;
    }

    /**
     * pitchAngle backs both getAngleAdjustment and getStringerAngleAllowance.
     */
    public final float getAngleAdjustment() {
        return pitchAngle;
    }

    public final float getStringerAngleAllowance() {
        return pitchAngle;
    }

    public final float getSideGapAllowance() {
        return sideGap;
    }

    /**
     * Returns rungWidth, so this value is set through setRungWidth.
     */
    public final float getLandingLengthAllowance() {
        return rungWidth;
    }

    /**
     * slopeDepth and widthLimit each have a single extra getter, this one and getWidthValueOffset.
     */
    public final float getSlopeDepthOffset() {
        return slopeDepth;
    }

    public final float getWidthValueOffset() {
        return widthLimit;
    }
}
