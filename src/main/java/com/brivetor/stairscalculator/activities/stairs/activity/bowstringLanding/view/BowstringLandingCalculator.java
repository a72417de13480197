/*
 * Reads the stair measurements typed into the view, adds to each a stored offset from
 * StairDimensions, and derives from them the riser and tread counts, going, total run, the height
 * and run of each flight, the slope angle and the stringer lengths of a two-flight stair. Every
 * result is written to AppSettings. calculate is the only public entry and fixes the order:
 * readInputs, then the total riser count, then one of four solveMode methods chosen by
 * AppSettings.getCalculationMode, then angle and spans, then saveResults. All state lives in
 * inherited StairParams fields, so each step reads values an earlier step set.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.bowstringLanding.view;

import app.util.MathUtils;
import app.config.AppSettings;
import app.config.StairDimensions;
import app.ui.contract.InputView;
import app.stairs.inputs.StairInputs;
import app.stairs.calc.layout.StairParams;

/**
 * Calculator model for bowstring stairs with an intermediate landing.
 *
 * Extends StairParams with the landing geometry: lower and upper flight counts, heights and runs,
 * stringer spans and the slope angle. Inputs are read from the view and results are stored in AppSettings.
 */
public final class BowstringLandingCalculator extends StairParams {
    /**
     * Supplies the input fields; calculate also clears the pitch field's text when wall offset is
     * zero.
     */
    private final InputView view;

    public BowstringLandingCalculator(InputView mView) {
        super();
        this.view = mView;
    }

    /**
     * Sums the angleOffset of slope depth and the riseSlopeLength of riser height plus wall
     * offset, both at getAngle(). The angle must already be set by calculate.
     */
    private final float computeUpperSpan() {
        return MathUtils.angleOffset((float) this.getSlopeDepth(), this.getAngle()) + MathUtils.riseSlopeLength((float) (this.getRiserHeight() + this.getWallOffset()), this.getAngle());
    }

    /**
     * Splits lower height plus stringer width into two heights: riser height plus corner offset,
     * and the remainder. Each part goes through riseSlopeLength at the same angle, and the results
     * are added.
     */
    private final float computeLowerSpan() {
        return MathUtils.riseSlopeLength((float) (this.getRiserHeight() + this.computeCornerOffset()), this.getAngle()) + MathUtils.riseSlopeLength((float) (this.getLowerHeight() + this.getStringerWidth() - (this.getRiserHeight() + this.computeCornerOffset())), this.getAngle());
    }

    private final float computeMiddleSpan() {
        // The vertical part is upper height minus one riser, plus landing width minus stringer
        // width, minus the angle projection of slope depth and the wall offset. This part goes
        // through riseSlopeLength and computeUpperSpan is added; calculate stores the sum as the
        // upper stringer length.
        return MathUtils.riseSlopeLength((float) (this.getUpperHeight() - this.getRiserHeight() + (this.getLandingWidth() - this.getStringerWidth()) - ((double) MathUtils.angleProjection((float) this.getSlopeDepth(), this.getAngle()) + this.getWallOffset())), this.getAngle()) + this.computeUpperSpan();
    }

    private final float computeCornerOffset() {
        // The angle used is 45° minus half the slope angle, worked in degrees and converted back
        // to radians. For a 40° slope this gives 45 − 20 = 25°.
        return MathUtils.angleOffset((float) this.getStringerWidth(), Math.toRadians(45.0D - Math.toDegrees(this.getAngle()) / (double) 2));
    }

    private final double computeSlopeAngle() {
        // Slope of the upper flight, leaving out one riser: a 1000 rise, 200 riser and 1000 upper
        // run give atan(0.8) ≈ 38.7°. With a zero run and a positive rise, the double division
        // gives infinity and atan returns π/2.
        double angle = Math.atan((this.getUpperHeight() - this.getRiserHeight()) / this.getUpperRun());
        // The lower flight's slope is used only when it has more than one tread; otherwise the
        // upper slope stands.
        return this.getLowerTreadCount() > 1 ? Math.atan((this.getLowerHeight() - this.getRiserHeight()) / this.getLowerRun()) : angle;
    }

    private final double computeTotalLength() {
        return (double) (MathUtils.riseSlopeLength((float) (this.getWidthLimit() + this.getRise()), this.getAngle()) + MathUtils.edgeSlopeLength((float) this.getWallOffset(), this.getAngle())) + this.getStringerWidth() + this.getSlopeDepth();
    }

    private final void readInputs(StairInputs inputs) {
        // Double.parseDouble throws NumberFormatException on empty or non-numeric text, and
        // nothing here catches it, so calculate stops before any result is saved.
        double value = Double.parseDouble(this.view.getTotalHeightInput().getText().toString());
        StairDimensions dimensions = StairDimensions.instance;
        double offset = dimensions.getBowstringWidth();
        this.setTotalHeight(value + offset);
        value = Double.parseDouble(this.view.getSpacerInput().getText().toString());
        offset = dimensions.getGapWidth();
        this.setGapWidth(value + offset);
        value = Double.parseDouble(this.view.getRiserInput().getText().toString());
        offset = dimensions.getTreadThickness();
        this.setTreadThickness(value + offset);
        value = Double.parseDouble(this.view.getWidthField().getText().toString());
        offset = dimensions.getRungWidth();
        this.setRungWidth(value + offset);
        value = Double.parseDouble(this.view.getDiameterInput().getText().toString());
        offset = dimensions.getPitchAngle();
        this.setPitchAngle(value + offset);
        value = Double.parseDouble(this.view.getTreadInput().getText().toString());
        offset = dimensions.getTopTread();
        this.setTopTread(value + offset);
        // From here on, fields go through parseInputValue instead of parseDouble.
        value = this.parseInputValue(this.view.getSlopeInput());
        offset = dimensions.getWallOffset();
        this.setWallOffset(value + offset);
        value = this.parseInputValue(this.view.getWidthInput());
        offset = dimensions.getRise();
        this.setRise(value + offset);
        value = this.parseInputValue(this.view.getPitchInput());
        offset = dimensions.getRunLength();
        this.setRunLength(value + offset);
        value = this.parseInputValue(this.view.getNosingInput());
        offset = dimensions.getStairWidth();
        this.setStairWidth(value + offset);
        value = this.parseInputValue(this.view.getStringerInput());
        offset = dimensions.getPitch();
        this.setPitch(value + offset);
        value = this.parseInputValue(this.view.getHeightInput());
        offset = dimensions.getFlightLength();
        this.setFlightLength(value + offset);
        // The last two values come from the StairInputs argument, not from the view.
        value = this.parseInputValue(inputs.getRiseInput());
        offset = dimensions.getSlopeDepth();
        this.setStringerWidth(value + offset);
        value = this.parseInputValue(inputs.getStepsInput());
        offset = dimensions.getWidthLimit();
        this.setSlopeDepth(value + offset);
    }

    private final void computeDerivedSizes() {
        // Needs going and both tread and riser counts set first, so every solver calls
        // computeTreadDepth before this. Upper run is what remains of total run after the lower
        // run and the value in pitchAngle, which saveResults stores as landing length.
        this.setLowerRun(this.getGoing() * this.getLowerTreadCount());
        this.setUpperRun(this.getTotalRun() - this.getLowerRun() - this.getPitchAngle());
        this.setUpperHeight(this.getRiserHeight() * this.getUpperRiserCount());
        this.setLowerHeight(this.getRiserHeight() * this.getLowerRiserCount());
    }

    private final void solveModeZero() {
        // Mode 0: the entered value counts lower treads. With 16 risers and 5 lower treads, there
        // are 6 lower risers, then computeRunCounts gives 10 upper risers and 9 upper treads.
        this.setLowerTreadCount(this.getRungWidth());
        this.setLowerRiserCount((double) this.getLowerTreadCount() + 1.0D);
        this.computeRunCounts();
        this.computeTreadDepth();
        this.computeDerivedSizes();
    }

    private final void solveModeOne() {
        // Mode 1 mirrors mode 0: the entered value counts upper treads, and the lower flight takes
        // the remaining risers.
        this.setUpperTreadCount(this.getRungWidth());
        this.setUpperRiserCount((double) this.getUpperTreadCount() + 1.0D);
        this.setLowerRiserCount(this.getRiserCount() - this.getUpperRiserCount());
        this.setLowerTreadCount((double) this.getLowerRiserCount() - 1.0D);
        this.computeTreadDepth();
        this.computeDerivedSizes();
    }

    private final void computeStepCount() {
        // Rounds the lower height to whole risers with Math.rint, which rounds halves to even:
        // 1300 / 200 = 6.5 gives 6. computeDerivedSizes later resets lower height to 6 × 200 =
        // 1200, so the entered height snaps to whole risers.
        this.setLowerRiserCount(Math.rint(this.getLowerHeight() / this.getRiserHeight()));
        this.setLowerTreadCount((double) this.getLowerRiserCount() - 1.0D);
    }

    private final void computeRunCounts() {
        this.setUpperRiserCount(this.getRiserCount() - this.getLowerRiserCount());
        this.setUpperTreadCount((double) this.getUpperRiserCount() - 1.0D);
    }

    private final void computeTreadDepth() {
        // Going measured from the opening: total run first leaves out pitchAngle and is split over
        // treadCount − 1 spaces, then total run is recomputed with it. Example: 4000 − 1000 − 40 −
        // 30 − 60 = 2870 over 14 spaces gives a going of 205, and the stored total run is 3870.
        // With one tread, the divisor is zero and going becomes infinite or NaN.
        if (AppSettings.INSTANCE.isGoingFromOpening()) {
            this.setTotalRun(this.getTreadThickness() - this.getPitchAngle() - this.getRise() - this.getRunLength() - this.getStringerWidth());
            this.setGoing(this.getTotalRun() / ((double) this.getTreadCount() - 1.0D));
            this.setTotalRun(this.getTreadThickness() - this.getRise() - this.getRunLength() - this.getStringerWidth());
        } else {
            // Otherwise going is tread thickness less run length, and total run adds pitchAngle to
            // the sum of the goings.
            this.setGoing(this.getTreadThickness() - this.getRunLength());
            this.setTotalRun(this.getGoing() * ((double) this.getTreadCount() - 1.0D) + this.getPitchAngle());
        }

    }

    private final float computeRakeSpan() {
        return MathUtils.angleProjection((float) this.getGoing(), this.getAngle());
    }

    private final void saveResults(StairInputs inputs) {
        // Total length and total run receive the same sum.
        AppSettings.INSTANCE.setTotalLength((float) (this.getTotalRun() + this.getRise() + this.getRunLength() + this.getStringerWidth()));
        AppSettings.INSTANCE.setTotalRun((float) (this.getTotalRun() + this.getRise() + this.getRunLength() + this.getStringerWidth()));
        AppSettings.INSTANCE.setFlightLength((float) this.getFlightLength());
        AppSettings.INSTANCE.setLandingLength((float) this.getPitchAngle());
        AppSettings.INSTANCE.setTreadThickness((float) this.getWallOffset());
        AppSettings.INSTANCE.setRiserThickness((float) this.getRise());
        AppSettings.INSTANCE.setRiseThickness((float) this.getRise());
        AppSettings.INSTANCE.setNosing((float) this.getRunLength());
        AppSettings.INSTANCE.setFloorThickness((float) this.getStairWidth());
        AppSettings.INSTANCE.setLandingOffset((float) this.getPitch());
        AppSettings.INSTANCE.setLowerRiseValue((float) this.getSlopeDepth());
        AppSettings.INSTANCE.setUpperHeight((float) this.getUpperHeight());
        AppSettings.INSTANCE.setLowerHeight((float) this.getLowerHeight());
        AppSettings.INSTANCE.setClearGoing((float) (this.getGoing() - this.getRise()));
        AppSettings.INSTANCE.setGoing((float) this.getGoing());
        AppSettings.INSTANCE.setRiserHeight((float) this.getRiserHeight());
        AppSettings.INSTANCE.setClearRise((float) (this.getRiserHeight() - this.getWallOffset()));
        AppSettings.INSTANCE.setUpperRun((float) this.getUpperRun());
        AppSettings.INSTANCE.setLowerLength((float) (this.getLowerRun() + this.getRise() + this.getRunLength() + this.getStringerWidth()));
        AppSettings.INSTANCE.setAngleDegrees((float) Math.toDegrees(this.getAngle()));
        AppSettings.INSTANCE.setFirstRise((float) (this.getRiserHeight() - this.getWallOffset() + this.getPitch()));
        // Upper stringer length is kept when upper treads are zero or more; lower stringer length
        // only when lower treads are above zero. Other cases store 0.
        AppSettings.INSTANCE.setUpperStringerLength(this.getUpperTreadCount() >= (double) 0 ? (float) this.getUpperStringerLength() : 0.0F);
        AppSettings.INSTANCE.setLowerStringerLength(this.getLowerTreadCount() > (double) 0 ? (float) this.getLowerStringerLength() : 0.0F);
        AppSettings.INSTANCE.setTreadWidth((float) this.getTreadWidth());
        AppSettings.INSTANCE.setTreadLength((float) this.getTopTread());
        AppSettings.INSTANCE.setAngleRadians((float) this.getAngle());
        // The int casts truncate the double counts, which are already whole after rint or ±1
        // arithmetic.
        AppSettings.INSTANCE.setUpperRiserCount((int) this.getUpperRiserCount());
        AppSettings.INSTANCE.setUpperTreadCount((int) this.getUpperTreadCount());
        AppSettings.INSTANCE.setLowerRiserCount((int) this.getLowerRiserCount());
        AppSettings.INSTANCE.setLowerTreadCount((int) this.getLowerTreadCount());
        AppSettings.INSTANCE.setRiserCount((int) this.getRiserCount());
        AppSettings.INSTANCE.setTreadCount((int) this.getTreadCount());
        AppSettings.INSTANCE.setStringerTotalLength((float) this.computeTotalLength());
        AppSettings.INSTANCE.setStringerWidth((float) this.getStringerWidth());
        AppSettings.INSTANCE.setStringerOffset((float) this.getSlopeDepth());
        AppSettings.INSTANCE.setCornerOffset(this.computeCornerOffset());
        AppSettings.INSTANCE.setRakeSpan(this.computeRakeSpan());
    }

    private final float getLowerSpan() {
        return this.computeLowerSpan();
    }

    private final float getMiddleSpan() {
        return this.computeMiddleSpan();
    }

    private final void solveModeTwo() {
        // Mode 2: the entered value is the lower flight's height, and the upper flight gets the
        // rest of the total height. The lower height is then rounded to whole risers.
        this.setLowerHeight(this.getRungWidth());
        this.setUpperHeight(this.getTotalHeight() - this.getLowerHeight());
        this.computeStepCount();
        this.computeRunCounts();
        this.computeTreadDepth();
        this.computeDerivedSizes();
    }

    private final void solveModeThree() {
        // Mode 3 mirrors mode 2 with the upper height entered.
        this.setUpperHeight(this.getRungWidth());
        this.setLowerHeight(this.getTotalHeight() - this.getUpperHeight());
        this.computeStepCount();
        this.computeRunCounts();
        this.computeTreadDepth();
        this.computeDerivedSizes();
    }

    public final void calculate(StairInputs inputs) {
        this.readInputs(inputs);
        // Saved before the adjustment below, so total rise is the read total height plus stair
        // width.
        AppSettings.INSTANCE.setTotalRise((float) (this.getTotalHeight() + this.getStairWidth()));
        // A zero wall offset also zeroes run length and clears the pitch field.
        if (this.getWallOffset() == (double) 0) {
            this.setRunLength((double) 0);
            this.view.getPitchInput().setText(null);
        }

        this.setTotalHeight(this.getTotalHeight() - this.getPitch() + this.getStairWidth());
        double riserCount;
        if (AppSettings.INSTANCE.isRiserHeightMode()) {
            // In riser-height mode the riser count is the total height over the entered riser
            // height, rounded: 2800 / 175 = 16. Otherwise the entered value is a tread count and
            // one riser is added.
            riserCount = Math.rint(this.getTotalHeight() / this.getGapWidth());
        } else {
            riserCount = this.getGapWidth() + 1.0D;
        }

        this.setRiserCount(riserCount);
        this.setTreadCount(this.getRiserCount() - 1.0D);
        // With 16 risers over 2800, each riser is 175. A count of zero gives an infinite riser
        // height.
        this.setRiserHeight(this.getTotalHeight() / this.getRiserCount());
        // The mode tells which value was entered: lower treads, upper treads, lower height or upper height.
        switch(AppSettings.INSTANCE.getCalculationMode()) {
            // A mode outside 0–3 runs no solver, so the flight fields keep their earlier values.
            case 0:
                this.solveModeZero();
                break;
            case 1:
                this.solveModeOne();
                break;
            case 2:
                this.solveModeTwo();
                break;
            case 3:
                this.solveModeThree();
            default:
                break;
        }

        this.setTreadWidth(this.getGoing() + this.getRunLength());
        // The angle is set before computeTotalLength and both span methods, since they read
        // getAngle().
        this.setAngle(this.computeSlopeAngle());
        this.setFlightLength(this.computeTotalLength());
        this.setUpperStringerLength(this.getMiddleSpan());
        this.setLowerStringerLength(this.getLowerSpan());
        // Runs last, so every stored value comes from this pass.
        this.saveResults(inputs);
    }
}
