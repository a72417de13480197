/*
 * Reads stair inputs from an InputView, derives step counts, angles, radii and lengths from them,
 * and publishes the results to the AppSettings singleton. recalculate is the only public entry
 * point. It parses the fields through applyInputs and computes into the StairParams fields this
 * class inherits. It writes the total rise and plan extent to the engine directly, then copies
 * everything else out in pushResultsToEngine. Each call overwrites all of these values, so the
 * latest call decides what AppSettings holds.
 */
package app.stairs.calc.layout;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.ui.contract.InputView;
import app.util.MathUtils;

public final class StairCalculator extends StairParams {
    private final InputView view;

    public StairCalculator(InputView inputView) {
        this.view = inputView;
    }

    /**
     * Five fields go through Double.parseDouble, which throws NumberFormatException on empty or
     * non-numeric text. The slope and pitch fields go through parseInputValue, which returns 0 for
     * empty text. Each parsed value has a StairDimensions amount added before it is stored.
     */
    private final void applyInputs() {
        setTotalRise(Double.parseDouble(this.view.getDepthBaseInput().getText().toString()) + StairDimensions.instance.getBowstringWidth());
        setLandingWidth(Double.parseDouble(this.view.getLandingInput().getText().toString()));
        setStringerHeight(Double.parseDouble(this.view.getDepthField().getText().toString()) + StairDimensions.instance.getStepCount());
        setPostWidth(Double.parseDouble(this.view.getSpacerInput().getText().toString()) + StairDimensions.instance.getGapWidth());
        setStringerWidth(Double.parseDouble(this.view.getTreadInput().getText().toString()) + StairDimensions.instance.getTopTread());
        setTotalRun(parseInputValue(this.view.getSlopeInput()) + StairDimensions.instance.getWallOffset());
        setRiserHeight(parseInputValue(this.view.getPitchInput()) + StairDimensions.instance.getRunLength());
    }

    /**
     * Adds the same projection twice, so the result is twice MathUtils.projectLength of stepDepth
     * at the offset angle. setOffsetInput must already have run in the same recalculate for the
     * angle to be current.
     */
    private final float computeStepSpacing() {
        return MathUtils.projectLength((float) getStepDepth(), getOffsetInput()) + MathUtils.projectLength((float) getStepDepth(), getOffsetInput());
    }

    /**
     * Some settings receive sums or differences, for example stepDepth plus riserHeight, or
     * treadDepth minus totalRun. The offset angle is converted from radians to degrees. The step
     * count and rise total are truncated to int.
     */
    private final void pushResultsToEngine() {
        AppSettings.instance.setLandingWidth((float) getLandingWidth());
        AppSettings.instance.setStringerHeight((float) getStringerHeight());
        AppSettings.instance.setTreadLength((float) getStringerWidth());
        AppSettings.instance.setTreadThickness((float) getTotalRun());
        AppSettings.instance.setNosing((float) getRiserHeight());
        AppSettings.instance.setStepDepthWithRiser((float) (getStepDepth() + getRiserHeight()));
        AppSettings.instance.setStepDepth((float) getStepDepth());
        AppSettings.instance.setDrawingStepDepth((float) getStepDepth());
        AppSettings.instance.setRiserCount((float) getRiserCount());
        AppSettings.instance.setStepAngleWithRiser((float) (getStepAngle() + getRiserHeight()));
        AppSettings.instance.setDrawingStepDepthWithRiser((float) (getStepDepth() + getRiserHeight()));
        AppSettings.instance.setRiserHeight((float) getTreadDepth());
        AppSettings.instance.setTreadRunDifference((float) (getTreadDepth() - getTotalRun()));
        AppSettings.instance.setStringerOffset((float) getStringerOffset());
        AppSettings.instance.setSpiralOutsideLength((float) getStringerLength());
        AppSettings.instance.setStairRadius((float) getStairRadius());
        AppSettings.instance.setStepCount((int) getStepCount());
        AppSettings.instance.setRiserTotal((int) getRiseTotal());
        AppSettings.instance.setPitchAngle((float) getPitchAngle());
        AppSettings.instance.setOffsetDegrees((float) Math.toDegrees(getOffsetInput()));
        AppSettings.instance.setRiseDelta((float) getRiseDelta());
    }

    public final void recalculate() {
        applyInputs();
        AppSettings engine = AppSettings.instance;
        // The engine receives the rise as parsed, before the top-step adjustment below changes the
        // stored value.
        engine.setTotalRise((float) getTotalRise());
        // In riser height mode the step count is the rise divided by the riser height, rounded:
        // 2800 / 175 gives 16. Otherwise the field already holds a count: it is used as is when
        // the top step is included, and one is added when it is not.
        setStepCount(engine.isRiserHeightMode() ? (double) Math.round(getTotalRise() / getPostWidth()) : engine.isTopStepIncluded() ? getPostWidth() : getPostWidth() + 1);
        // Continuing the example, 2800 / 16 gives a treadDepth of 175. Without the top step,
        // riseTotal becomes 15 and totalRise 2625, and the later lengths use that reduced rise.
        setTreadDepth(getTotalRise() / getStepCount());
        setRiseTotal(engine.isTopStepIncluded() ? getStepCount() : getStepCount() - 1);
        setTotalRise(engine.isTopStepIncluded() ? getTotalRise() : getTotalRise() - getTreadDepth());
        // With a stringer height of 400 and a stringer width of 600, this gives 800 + 1200 = 2000.
        setStairRadius((getStringerHeight() * 2.0d) + (getStringerWidth() * 2.0d));
        // Both values are pi times a base length times landingWidth / 360, the fraction of a full
        // turn. For 2000 and 360 degrees this is about 6283.2.
        double stairRadius = (getStairRadius() * Math.PI) * (getLandingWidth() / 360);
        double stringerHeight = ((2.0d * getStringerHeight()) * Math.PI) * (getLandingWidth() / 360);
        // Example: 360 spread over 15 rises gives (180 - 24) / 2 = 78. The next line's constant
        // converts degrees to radians. A riseTotal of 0 makes the quotient infinite and this angle
        // negative infinity.
        setPitchAngle((180.0d - (getLandingWidth() / getRiseTotal())) / 2.0d);
        double radians = getPitchAngle() * 0.017453292519943295;
        // At 78 degrees, sin is about 0.978 and cos about 0.208. That gives 586.9 from a width of
        // 600, 415.8 from a radius of 2000, and 166.3 from 2 * 400.
        setRiserCount(getStringerWidth() * Math.sin(radians));
        setStepDepth(getStairRadius() * Math.cos(radians));
        setStepAngle((2.0d * getStringerHeight()) * Math.cos(radians));
        // Each length is the hypotenuse of an arc length and the possibly reduced total rise:
        // sqrt(6283.2² + 2625²) ≈ 6809.5.
        setStringerLength(Math.sqrt(Math.pow(stairRadius, 2.0d) + Math.pow(getTotalRise(), 2.0d)));
        setStringerOffset(Math.sqrt(Math.pow(stringerHeight, 2.0d) + Math.pow(getTotalRise(), 2.0d)));
        // The plan extent is half the radius up to 180 degrees and the full radius from 270. In
        // between it is half plus half times the sine of the excess over 180, so 225 degrees gives
        // about 0.854 times the radius. A NaN width matches no branch and leaves the previous
        // extent in place.
        if (getLandingWidth() <= 180) {
            engine.setPlanExtent((float) (getStairRadius() / 2.0d));
        } else if (getLandingWidth() > 180 && getLandingWidth() < 270) {
            engine.setPlanExtent((float) ((getStairRadius() / 2.0d) + ((getStairRadius() / 2.0d) * Math.sin(Math.toRadians(getLandingWidth() - 180)))));
        } else if (getLandingWidth() >= 270) {
            engine.setPlanExtent((float) getStairRadius());
        }
        // The factors of 3 cancel, so this is atan(treadDepth / stepDepth) in radians: atan(175 /
        // 415.8) ≈ 0.398. computeStepSpacing reads it on the next line.
        setOffsetInput(Math.atan((getTreadDepth() * 3) / (getStepDepth() * 3)));
        setRiseDelta(computeStepSpacing());
        pushResultsToEngine();
    }
}
