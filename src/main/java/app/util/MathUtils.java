// Trigonometric helpers of the drawings and calculators: f(length, angle in radians) built from sin, cos and tan.
package app.util;

/**
 * Stateless static helpers: each method works in double from the float length v and the angle a in
 * radians, as java.lang.Math expects, and narrows the result to float. Passing degrees gives wrong
 * values, so a caller with 60 degrees must pass Math.toRadians(60).
 */
public final class MathUtils {
    /**
     * The private constructor keeps the class from being instantiated; every member is static.
     */
    private MathUtils() {
    }

    // length * cos(angle): the run (horizontal part) of a length laid along the angle.
    public static float adjacent(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    /**
     * projectX through horizontalProjection repeat the cosine product of adjacent. For example,
     * adjacent(100, PI/3) = 100 * 0.5 = 50. At a = PI/2 the result is near zero but not exactly 0,
     * because Math.cos(Math.PI / 2) is about 6e-17.
     */
    public static float projectX(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float horizontal(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float horizontalPart(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float cosProject(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float cosineOf(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float cosOffset(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float projectHorizontal(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    // The one-stringer pieces' half-angle end cut d tan(s/2) and its twin offsets.
    public static float component(float v, double a) {
        // component delegates to angledOffset, so it returns v * tan(a). For the half-angle cut
        // the caller passes s/2 as a: component(40, PI/4) = 40 * tan(PI/4) = 40.
        return angledOffset(v, a);
    }

    public static float polarX(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float projectionOf(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float slopeRun(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float projectLength(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float widthAtAngle(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float angleProjection(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float horizontalShift(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float horizontalProjection(float v, double a) {
        return (float) (v * Math.cos(a));
    }

    public static float projectedWidth(float v, double a) {
        // projectedWidth divides by tan rather than multiplying by cos: projectedWidth(100, PI/4)
        // = 100 and projectedWidth(100, PI/3) is about 57.7. With a = 0, tan is 0, so the double
        // division gives Infinity, or NaN when v is also 0.
        return (float) (v / Math.tan(a));
    }

    // A length times a scale factor (the winder U plan's upper stringer scales the drawing height by the text scale).
    public static float applyScale(float v, double a) {
        // applyScale uses no trigonometry; a is a plain factor, so applyScale(10, 1.5) = 15 and a
        // = 1 returns v unchanged.
        return (float) (v * a);
    }

    public static float computeInset(float v, double a) {
        // computeInset is the same cosine product: computeInset(100, 0) = 100.
        return (float) (v * Math.cos(a));
    }

    // length * sin(angle): the rise (vertical part) of a length laid along the angle.
    public static float oppositeOffset(float v, double a) {
        // oppositeOffset(100, PI/6) = 100 * 0.5 = 50. With a = 0 the result is 0, and with a =
        // PI/2 it is v.
        return (float) (v * Math.sin(a));
    }

    public static float offsetOnSlope(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    /**
     * projectY through slopeOffset repeat this sine product unchanged, so they can be swapped
     * freely for one another.
     */
    public static float projectY(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float vertical(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float verticalPart(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float verticalProjection(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float sinProject(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float sineOf(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float sinOffset(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float projectVertical(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float slopeRise(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float verticalRise(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float verticalShift(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float heightAtAngle(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float projectInset(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    public static float slopeOffset(float v, double a) {
        return (float) (v * Math.sin(a));
    }

    // length * tan(angle): the offset across the angle for a length beside it (at 45 degrees the length itself).
    public static float tanProject(float v, double a) {
        // tanProject(100, PI/3) is about 173.2. Near PI/2 the tangent grows without bound, and
        // Math.tan(Math.PI / 2) returns a very large finite number rather than Infinity.
        return (float) (v * Math.tan(a));
    }

    public static float tanOffset(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float offsetForAngle(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float offsetByAngle(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    // The one-stringer pieces' floor end cut d / tan(s).
    public static float offsetFor(float v, double a) {
        // offsetFor delegates to projectedWidth, so it returns v / tan(a): offsetFor(30, PI/4) =
        // 30.
        return projectedWidth(v, a);
    }

    public static float offsetAt(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float angleOffset(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float angledOffset(float v, double a) {
        // angledOffset is the method component forwards to, so changing it changes component too.
        return (float) (v * Math.tan(a));
    }

    public static float edgeOffset(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float slantOffset(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float shiftAtAngle(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float insetForAngle(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float scaleByAngle(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float radialOffset(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float offsetOnArc(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float computeSlopeOffset(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float adjustOffset(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float depthOffset(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float adjacentOffset(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float projectOnSlope(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float project(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float shiftAlongSlope(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    public static float tangentOf(float v, double a) {
        return (float) (v * Math.tan(a));
    }

    // length / cos(angle): the slope length whose run is the length.
    public static float hypotenuse(float v, double a) {
        // hypotenuse(100, PI/3) = 100 / 0.5 = 200. As a approaches PI/2 the result grows very
        // large, because cos is near zero there.
        return (float) (v / Math.cos(a));
    }

    public static float slopeLength(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float slantLength(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float slopeLengthForAngle(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float projectSlant(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float edgeSlopeLength(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float angleLength(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float lengthAtAngle(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float stepOnSlope(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float slopeSpan(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float slopedWidth(float v, double a) {
        // slopedWidth multiplies by cos where its neighbours divide, so it shrinks v instead of
        // stretching it: slopedWidth(100, PI/3) = 50, while slantLength(100, PI/3) = 200.
        return (float) (v * Math.cos(a));
    }

    public static float projectDiagonal(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float projectStep(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float projectHalf(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float spanForAngle(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float fitStep(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float clampRange(float v, double a) {
        // clampRange, clampWidth, roundTo and roundToUnits each compute v / cos(a) like
        // hypotenuse; the result is neither bounded nor rounded here, so roundTo(10.4, 0) = 10.4.
        return (float) (v / Math.cos(a));
    }

    public static float clampWidth(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float roundTo(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    public static float roundToUnits(float v, double a) {
        return (float) (v / Math.cos(a));
    }

    // length / sin(angle): the slope length whose rise is the length.
    public static float riseSlopeLength(float v, double a) {
        // riseSlopeLength(50, PI/6) = 50 / 0.5 = 100. With a = 0, sin is 0 and the double division
        // gives Infinity.
        return (float) (v / Math.sin(a));
    }

    // length / tan(angle): the run that goes with a rise of the length.
    public static float runForRise(float v, double a) {
        // With rise 180 and a = atan(180 / 250), runForRise returns 180 / 0.72 = 250, which gives
        // back the run. runForDrop is the same formula.
        return (float) (v / Math.tan(a));
    }

    public static float runForDrop(float v, double a) {
        return (float) (v / Math.tan(a));
    }

    public static float ratioFromAngle(float v, double a) {
        // ratioFromAngle divides by cos, so it equals hypotenuse: ratioFromAngle(100, PI/3) = 200.
        return (float) (v / Math.cos(a));
    }

}
