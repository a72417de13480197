package app.stairs.calc.layout;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.util.MathUtils;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Layout solver for stringer stairs: reads the view's inputs, runs the layout mode selected in
 * {@link AppSettings} and publishes the results to {@link AppSettings}.
 */
public final class StringerLayout extends StairParams {

    private final InputView view;

    public StringerLayout(InputView view) {
        this.view = view;
    }

    private float leftOffset() {
        // Passes the landing length input and the current angle to MathUtils.adjacentOffset;
        // landingStringerOffset subtracts this term.
        return MathUtils.adjacentOffset((float) getLandingLengthInput(), getAngle());
    }

    // Signed offset from the width/depth difference; only applied when starting with a riser
    private float rightOffset() {
        AppSettings settings = AppSettings.INSTANCE;
        // The offset is nonzero only if the stair starts with a riser, a landing offset is
        // enabled, and the depth is positive.
        boolean includeLanding = settings.isStartingWithRiser()
                && settings.hasLandingOffset()
                && getDepth() > 0;
        double difference = getLandingLengthInput() > getDepth() ?
                getLandingLengthInput() - getDepth() :
                getDepth() - getLandingLengthInput();
        float offset = includeLanding ?
                MathUtils.adjacentOffset((float) difference, getAngle()) :
                0f;
        // Positive when the landing length exceeds the depth, negated otherwise; equal values give
        // a zero difference, so the offset is zero either way.
        return getLandingLengthInput() > getDepth() ? offset : -offset;
    }

    private float topOffset() {
        // Only a stair that starts with a riser gets this offset; landingTreadOffset and
        // treadOffset subtract it.
        return AppSettings.INSTANCE.isStartingWithRiser() ?
                MathUtils.oppositeOffset((float) getTotalRun(), getAngle()) :
                0f;
    }

    private float centerOffset() {
        return MathUtils.slopeLength(landingWidth() / 2, getAngle());
    }

    private double stringerAngle() {
        double opposite;
        double adjacent;
        // Starting with a riser keeps the whole run span as the rise and adds the total run to the
        // horizontal side. Otherwise the overlap is taken off the run span and the run total is
        // used alone.
        if (AppSettings.INSTANCE.isStartingWithRiser()) {
            opposite = getRunSpan();
            adjacent = getRunTotal() + getTotalRun();
        } else {
            opposite = getRunSpan() - getOverlap();
            adjacent = getRunTotal();
        }
        double angle = Math.atan(opposite / adjacent);
        // More than one section replaces the upper-flight angle with length less overlap over the
        // lower run.
        return getSectionCount() > 1 ?
                Math.atan((getLength() - getOverlap()) / getTotalRise()) :
                angle;
    }

    /**
     * Reads all staircase configuration from the view's inputs into the shared {@link StairParams}
     * state, each value adjusted by its {@link StairDimensions} allowance.
     */
    private void readInputs() {
        // The first six fields go through Double.parseDouble, which throws NumberFormatException
        // on empty or non-numeric text; the last six go through parseInputValue instead.
        StairDimensions dimensions = StairDimensions.INSTANCE;
        setLengthTotal(Double.parseDouble(view.getTotalRiseInput().getText().toString()) +
                dimensions.getBowstringWidth());
        setPostWidth(Double.parseDouble(view.getSpacerInput().getText().toString()) +
                dimensions.getGapWidth());
        setShaftDepth(Double.parseDouble(view.getRiserInput().getText().toString()) +
                dimensions.getTreadThickness());
        setSlopeAngle(Double.parseDouble(view.getDiameterInput().getText().toString()) +
                dimensions.getPitchAngle());
        setDiameterInput(Double.parseDouble(view.getWidthField().getText().toString()) +
                dimensions.getRungWidth());
        setPitchInput(Double.parseDouble(view.getTreadInput().getText().toString()) +
                dimensions.getTopTread());
        setLandingLengthInput(parseInputValue(view.getSlopeInput()) + dimensions.getWallOffset());
        setTotalRun(parseInputValue(view.getWidthInput()) + dimensions.getRise());
        setNosingLength(parseInputValue(view.getPitchInput()) + dimensions.getRunLength());
        setShaftWidth(parseInputValue(view.getStringerInput()) + dimensions.getPitch());
        setSpacerWidth(parseInputValue(view.getNosingInput()) + dimensions.getStairWidth());
        setLandingWidth(parseInputValue(view.getLandingWidthInput()) +
                dimensions.getLandingAllowance());
    }

    private float landingWidth() {
        // Sums two identical adjacentOffset terms, so the result is twice that offset for the
        // stringer run at the current angle.
        return MathUtils.adjacentOffset((float) getStringerRun(), getAngle()) +
                MathUtils.adjacentOffset((float) getStringerRun(), getAngle());
    }

    /**
     * Derives the totals shared by every layout mode.
     */
    private void computeLengths() {
        // Runs last in every layout mode because it reads the stringer run set by layoutPositions.
        // For example, run 250 × 10 sections gives 2500.
        setTotalRise(getStringerRun() * getSectionCount());
        setRunTotal(getRise() - getTotalRise() - getSlopeAngle());
        setRunSpan(getOverlap() * getSpacerCount());
        setLength(getOverlap() * getSteps());
    }

    /**
     * Layout mode 0.
     */
    private void layoutFirstStep() {
        // layoutTread needs the step count set just above to derive the spacer count as count
        // minus steps.
        setSectionCount(getDiameterInput());
        setSteps(getSectionCount() + 1);
        layoutTread();
        layoutPositions();
        computeLengths();
    }

    /**
     * Layout mode 1.
     */
    private void layoutSecondStep() {
        // With a count of 15 and a preset of 3 treads, this gives 4 upper risers, 11 steps and 10
        // sections when the stair does not start with a riser.
        setTreadCount(getDiameterInput());
        setSpacerCount(AppSettings.INSTANCE.isStartingWithRiser() ?
                getTreadCount() :
                getTreadCount() + 1);
        setSteps(getCount() - getSpacerCount());
        setSectionCount(getSteps() - 1);
        // layoutPositions reads the spacer count chosen above, so it must come after it.
        layoutPositions();
        computeLengths();
    }

    private void layoutRiser() {
        // Math.rint rounds halves to even. Length 1800 / overlap 175 = 10.29 gives 10 steps and
        // therefore 9 sections.
        setSteps(Math.rint(getLength() / getOverlap()));
        setSectionCount(getSteps() - 1);
    }

    private void layoutTread() {
        // With count 16 and 10 steps this gives 6 spacers, and 5 treads unless the stair starts
        // with a riser.
        setSpacerCount(getCount() - getSteps());
        setTreadCount(AppSettings.INSTANCE.isStartingWithRiser() ?
                getSpacerCount() :
                getSpacerCount() - 1);
    }

    /**
     * Positions the stringer, either from the total height or from the total run.
     */
    private void layoutPositions() {
        double stringerRise;
        AppSettings settings = AppSettings.INSTANCE;

        if (settings.isFromHeight()) {
            setStringerRise(settings.isStartingWithRiser() && getSpacerCount() > 0 ?
                    getPrimaryInput() - getSlopeAngle() :
                    getPrimaryInput() - getSlopeAngle() - getTotalRun());
            // Divides the rise by one less than the riser count; with 16 risers the divisor is 15.
            setStringerRun(getRise() / (getRiserCount() - 1));
            stringerRise = getPrimaryInput() - getTotalRun();
        } else {
            // In the run-driven branch, the run comes from the primary input less the nosing
            // length and then sets the stringer rise.
            setStringerRun(getPrimaryInput() - getNosingLength());
            setStringerRise(getStringerRun() * (getRiserCount() - 1) + getSlopeAngle());
            stringerRise = (settings.isStartingWithRiser() && getSpacerCount() > 0 ?
                    getRise() - getTotalRun() :
                    getRise());
        }
        setStringerRise(stringerRise);
    }

    private float stepDiagonal() {
        return MathUtils.slopeLength((float) getStringerRun(), getAngle());
    }

    /**
     * Copies the layout state onto {@link AppSettings}.
     */
    private void exportResults(StairInputs inputsCalculator) {
        AppSettings settings = AppSettings.INSTANCE;
        // Published values combine state fields. The total height adds the total run to the rise,
        // and the landing offset and top tread going both use the stringer run less the total run.
        settings.setTotalHeight((float) getRise() + (float) getTotalRun());
        settings.setSpacing((float) getSpacing());
        settings.setCutLength((float) getSlopeAngle());
        settings.setTotalWidth((float) getLandingLengthInput());
        settings.setRiseThickness((float) getTotalRun());
        settings.setNosing((float) getNosingLength());
        settings.setDepthValue((float) getDepth());
        settings.setStepWidth((float) getNosing());
        settings.setTreadWidth((float) getStepSize());
        settings.setTotalRiseUpper((float) getRunSpan());
        settings.setTotalRiseLower((float) getLength());
        settings.setLandingOffset((float) (getStringerRun() - getTotalRun()));
        settings.setTopTreadGoing((float) (getStringerRun() - getTotalRun()));
        settings.setRunDepth((float) getStringerRun());
        settings.setPostWidth((float) getOverlap());
        settings.setPostOffset((float) (getOverlap() - getLandingLengthInput()));
        settings.setTotalRunLower((float) getTotalRise());
        settings.setRailLength((float) (getSpacer() + getTotalRun()));
        settings.setAngle((float) Math.toDegrees(getAngle()));
        settings.setRailOffset((float) (getOverlap() - getLandingLengthInput() + getNosing()));
        // Both stringer lengths fall back to 0 when the matching tread or section count is not
        // positive.
        settings.setStringerLengthThird(getTreadCount() > 0 ?
                (float) getLandingStringer() :
                0f);
        settings.setStringerLength(getSectionCount() > 0 ?
                (float) getLandingTread() :
                0f);
        settings.setHandrailHeight((float) getHandrailHeight());
        settings.setTotalRunUpper((float) getRunTotal());
        settings.setAngleRadians((float) getAngle());
        settings.setUpperRiserCount((int) getSpacerCount());
        settings.setUpperTreadCount((int) getTreadCount());
        settings.setLowerRiserCount((int) getSteps());
        settings.setLowerTreadCount((int) getSectionCount());
        StairDimensions dimensions = StairDimensions.INSTANCE;
        // The entered stringer width: on the stringer landing the landing width holds 2 x run x tan(angle).
        settings.setStringerWidth((float) parseInputValue(view.getLandingWidthInput()) + dimensions.getLandingAllowance());
        // The two extra values come from the StairInputs width and height fields, each with its
        // own allowance.
        settings.setFirstExtraValue((float) parseInputValue(inputsCalculator.getWidth()) +
                dimensions.getTreadWidth());
        settings.setSecondExtraValue((float) parseInputValue(inputsCalculator.getHeight()) +
                dimensions.getBeamOffset());
        settings.setStringerAngle(stepDiagonal());
    }

    private double landingStringerOffset() {
        // Section count times the step diagonal, plus the opposite offset of one run, less
        // leftOffset. calculate stores it through setLandingTread for STRINGER_LANDING.
        return (double) getSectionCount() * stepDiagonal() +
                leftOffsetSum() -
                leftOffset();
    }

    private double landingTreadOffset() {
        return getTreadCount() * (double) stepDiagonal() +
                centerOffset() -
                topOffset() +
                rightOffset();
    }

    private double stringerOffset() {
        // Adds the corner depth's adjacent offset at a fixed 45° (π/4 rad) to the sloped length of
        // the sections.
        return (double) getSectionCount() * stepDiagonal() +
                MathUtils.adjacentOffset((float) getCornerDepth(), Math.toRadians(45.0));
    }

    private double treadOffset() {
        return getTreadCount() * (double) stepDiagonal() - topOffset();
    }

    private float leftOffsetSum() {
        return MathUtils.oppositeOffset((float) getStringerRun(), getAngle());
    }

    /**
     * Layout mode 2.
     */
    private void layoutFromHeight() {
        // The diameter input fixes the length, and the run span takes the rest of the total. For
        // example, 2800 − 1800 gives 1000; mode 3 below swaps the two roles.
        setLength(getDiameterInput());
        setRunSpan(getLengthTotal() - getLength());
        layoutRiser();
        layoutTread();
        layoutPositions();
        computeLengths();
    }

    /**
     * Layout mode 3.
     */
    private void layoutByWidth() {
        setRunSpan(getDiameterInput());
        setLength(getLengthTotal() - getRunSpan());
        layoutRiser();
        layoutTread();
        layoutPositions();
        computeLengths();
    }

    public void calculate(StairInputs inputsCalculator) {
        readInputs();

        AppSettings settings = AppSettings.INSTANCE;

        settings.setTotalRise((float) (getLengthTotal() + getDepth()));

        // An exact zero landing length drops any nosing length and clears the pitch field in the
        // view.
        if (getLandingLengthInput() == 0.0) {
            setNosingLength(0.0);
            view.getPitchInput().setText(null);
        }

        setLengthTotal(getLengthTotal() - getNosing() + getDepth());

        // With steps from rise, 2800 / 175 gives exactly 16; otherwise a stair that starts with a
        // riser uses the step width as is, and one that does not adds one.
        setCount(settings.isStepsFromRise() ?
                Math.rint(getLengthTotal() / getStepWidth()) :
                settings.isStartingWithRiser() ?
                        getStepWidth() :
                        getStepWidth() + 1
        );
        setRiserCount(settings.isStartingWithRiser() ?
                getCount() :
                getCount() - 1);
        setStepRise(getLengthTotal() / getCount());
        // There is no default branch, so a mode outside 0–3 skips layout and keeps the values
        // already stored in the shared state.
        switch (settings.getLayoutMode()) {
            case 0: {
                layoutFirstStep();
                break;
            }
            case 1: {
                layoutSecondStep();
                break;
            }
            case 2: {
                layoutFromHeight();
                break;
            }
            case 3: {
                layoutByWidth();
                break;
            }
        }
        // Needs stringerRun from the layout step.
        setSpacer(getStringerRun() + getNosingLength());
        setAngle(stringerAngle());

        // Only STRINGER_LANDING recomputes the landing width; other types keep the width read from
        // the view.
        setLandingWidth(SelectedStairStore.INSTANCE.getCurrentType() ==
                StairType.STRINGER_LANDING ?
                landingWidth() : getLandingWidth()
        );
        setLandingStringer(SelectedStairStore.INSTANCE.getCurrentType() ==
                StairType.STRINGER_LANDING ?
                landingTreadOffset() : treadOffset()
        );
        setLandingTread(SelectedStairStore.INSTANCE.getCurrentType() ==
                StairType.STRINGER_LANDING ?
                landingStringerOffset() : stringerOffset()
        );

        exportResults(inputsCalculator);
    }
}
