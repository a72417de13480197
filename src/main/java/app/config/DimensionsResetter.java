/*
 * Zeroes the shared stair dimension values held by the StairDimensions singleton, through one
 * method on a singleton of its own. StairDimensions keeps its values in static fields, so every
 * reader of StairDimensions.instance sees the reset as soon as the call returns.
 */
package app.config;

public final class DimensionsResetter {

    /**
     * instance, INSTANCE and Companion hold the same object, so any of them reaches
     * resetDimensions.
     */
    public static final DimensionsResetter instance = new DimensionsResetter();
    public static final DimensionsResetter INSTANCE = instance;
    public static final DimensionsResetter Companion = instance;
    private DimensionsResetter() { }

    /**
     * Every value set here goes to 0.0f, including stepCount, which StairDimensions stores as a
     * float.
     */
    public final void resetDimensions() {
        StairDimensions stairDimensions = StairDimensions.instance;
        stairDimensions.setStairWidth(0.0f);
        stairDimensions.setPitch(0.0f);
        stairDimensions.setBowstringWidth(0.0f);
        stairDimensions.setGapWidth(0.0f);
        stairDimensions.setTreadThickness(0.0f);
        stairDimensions.setFloorHeight(0.0f);
        stairDimensions.setWallOffset(0.0f);
        stairDimensions.setRise(0.0f);
        stairDimensions.setRunLength(0.0f);
        stairDimensions.setNosing(0.0f);
        stairDimensions.setBaseHeight(0.0f);
        stairDimensions.setTopTread(0.0f);
        stairDimensions.setRiserThickness(0.0f);
        stairDimensions.setStepCount(0.0f);
        stairDimensions.setFlightLength(0.0f);
        stairDimensions.setPitchAngle(0.0f);
        stairDimensions.setRungWidth(0.0f);
        stairDimensions.setCurveRadius(0.0f);
        stairDimensions.setLandingDepth(0.0f);
        stairDimensions.setTreadWidth(0.0f);
        stairDimensions.setBeamOffset(0.0f);
        stairDimensions.setSlopeDepth(0.0f);
        stairDimensions.setWidthLimit(0.0f);
    }

}
