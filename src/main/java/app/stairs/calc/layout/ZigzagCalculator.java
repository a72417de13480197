/*
 * Computes a single-flight stair. It parses the view's inputs with their offsets into the
 * inherited StairParams fields, then counts risers and derives the step rise, the going and the
 * platform rise. From those it works out the run angle, the stringer length and the height, and
 * publishes them to AppSettings.instance. recalculate fixes the order: computeAngleRadians needs
 * the platform rise, computeStairTotal and computeRiseSpan need the angle, and
 * writeResultsToSettings reads every derived field, so it comes last.
 */
package app.stairs.calc.layout;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.stairs.inputs.StairInputs;
import app.stairs.types.StairTypeChecks;
import app.ui.contract.InputView;
import app.util.MathUtils;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Computes stair metrics from the view's inputs and publishes them to {@link AppSettings}.
 */
public final class ZigzagCalculator extends StairParams {
    /**
     * Supplies the inputs; its pitch field is cleared when the slope value is zero.
     */
    private final InputView view;

    public ZigzagCalculator(InputView mView) {
        super();
        view = mView;
    }

    /**
     * Projects the width delta along the stair angle.
     */
    private float computeRunOffset() {
        float width = (float) getSlopeAngle();
        return MathUtils.projectOnSlope(width, getRunAngle());
    }

    /**
     * Landing correction applied on the right side; its sign follows which of width and height delta is larger.
     */
    private float computeLandingShift() {
        AppSettings settings = AppSettings.instance;
        // Unlike the two-flight calculator, the shift also requires a stringer-only stair type.
        boolean shifted = StairTypeChecks.isStringerOnlyType() && settings.isRightSide()
                && settings.isLandingEnabled() && getNosing() > 0;
        double delta = getSlopeAngle() > getNosing()
                ? getSlopeAngle() - getNosing()
                : getNosing() - getSlopeAngle();
        float shift = shifted ? MathUtils.projectOnSlope((float) delta, getRunAngle()) : 0.0F;
        return getSlopeAngle() > getNosing() ? shift : -shift;
    }

    /**
     * Offset contributed by the base offset; only applies on the right side.
     */
    private float computeStringerGap() {
        return AppSettings.instance.isRightSide() ? MathUtils.offsetOnSlope((float) getWidth(), getRunAngle()) : 0;
    }

    /**
     * Angle in radians whose tangent is run over rise, each adjusted depending on the side.
     */
    private double computeAngleRadians(double run, double rise, double riseDelta, double runDelta) {
        // The right side adds riseDelta to the divisor, and the left side subtracts runDelta from
        // the numerator. With run 3150, runDelta 175 and rise 4000 on the left, atan(2975 / 4000)
        // gives about 0.64 rad.
        if (AppSettings.instance.isRightSide()) {
            rise += riseDelta;
        } else {
            run -= runDelta;
        }
        return Math.atan(run / rise);
    }

    /**
     * Pulls UI inputs, adjusts them with configured offsets, and writes them to the model.
     */
    private void readInputsFromView() {
        // The landing length, riser depth and spacer go through Double.parseDouble, which throws
        // NumberFormatException on non-numeric text; the others go through parseInputValue.
        double value = Double.parseDouble(view.getLandingLengthInput().getText().toString());
        double temp = value + StairDimensions.instance.getBowstringWidth();
        setLandingLength(temp);
        temp = Double.parseDouble(view.getRiserInput().getText().toString()) + StairDimensions.instance.getTreadThickness();
        setRiserDepth(temp);
        temp = Double.parseDouble(view.getSpacerInput().getText().toString()) + StairDimensions.instance.getGapWidth();
        setSpacer(temp);
        temp = parseInputValue(view.getSlopeInput()) + StairDimensions.instance.getWallOffset();
        setSlopeAngle(temp);
        temp = parseInputValue(view.getWidthInput()) + StairDimensions.instance.getRise();
        setWidth(temp);
        temp = parseInputValue(view.getPitchInput()) + StairDimensions.instance.getRunLength();
        setDepth(temp);
        temp = parseInputValue(view.getNosingInput()) + StairDimensions.instance.getStairWidth();
        setNosing(temp);
        temp = parseInputValue(view.getStringerInput()) + StairDimensions.instance.getPitch();
        setStringerWidth(temp);
        temp = parseInputValue(view.getTreadInput()) + StairDimensions.instance.getTopTread();
        setTreadThickness(temp);
        temp = parseInputValue(view.getHeightInput()) + StairDimensions.instance.getFlightLength();
        setHeight(temp);
    }

    /**
     * Per-tread stringer length along the run angle, multiplied by stepSpan in computeStairTotal.
     */
    private float computeRiseSpan() {
        float length = (float) getStepRun();
        return MathUtils.stepOnSlope(length, getRunAngle());
    }

    /**
     * Total stringer length: projected flights minus the run offset and stringer gap, plus the landing shift.
     */
    private double computeStairTotal() {
        // Needs stepSpan, stepRun and the run angle already set. The landing shift term may be
        // positive, negative or zero.
        double value;

        value = getStepSpan() *
                computeRiseSpan() -
                computeRunOffset() -
                computeStringerGap() +
                computeLandingShift();

        return value;
    }

    /**
     * Twice the step run projected on the slope; non-zigzag types store it as the height.
     */
    private float computeDoubleSpan() {
        float width = (float) getStepRun();
        float run = (float) getStepRun();
        return MathUtils.projectOnSlope(width, getRunAngle()) + MathUtils.projectOnSlope(run, getRunAngle());
    }

    /**
     * Persists calculated metrics back into {@link AppSettings}.
     */
    private void writeResultsToSettings(StairInputs inputs) {
        // Copies model values into AppSettings. The int casts truncate, and the two input-derived
        // values are parsed again with their offsets.
        AppSettings settings = AppSettings.instance;
        settings.setRunWidth((float) getSlopeAngle());
        settings.setRiseThickness((float) getWidth());
        // the tread length input (the flight width the top view draws)
        settings.setTreadLength((float) getTreadThickness());
        settings.setNosing((float) getDepth());
        settings.setHeightDelta((float) getNosing());
        settings.setLowerFloorThickness((float) getStringerWidth());
        settings.setStepSize((float) getStairRun());
        settings.setInnerRun((float) (getStepRun() - getWidth()));
        settings.setRunDepth((float) getStepRun());
        settings.setRunOffset((float) getStepRise());
        settings.setRunDelta((float) (getStepRise() - getSlopeAngle()));
        // Total run is the platform rise plus the width.
        settings.setTotalRun((float) (getPlatformRise() + getWidth()));
        settings.setSlopeDegrees((float) Math.toDegrees(getRunAngle()));
        settings.setRunSum((float) (getStepRise() - getSlopeAngle() + getStringerWidth()));
        settings.setGap((float) getHeight());
        settings.setStepValue((int) getRiserCount());
        settings.setRiserTotal((int) getStepSpan());
        settings.setRailHeight((float) getStringerLength());
        // The saving page and the PDF (StringerStairPresenter, StraightReport) read the stringer length as getStringerLengthThird.
        settings.setStringerLengthThird((float) getStringerLength());
        settings.setDepthTotal((float) parseInputValue(inputs.getRunInput()) + StairDimensions.instance.getTreadWidth());
        settings.setDepthSum((float) parseInputValue(inputs.getZigzagThicknessInput()) + StairDimensions.instance.getBeamOffset());
        settings.setPlatformDelta((float) getHeight());
        settings.setRiseSpan(computeRiseSpan());
    }

    /**
     * Top-level entry that reads UI inputs, updates intermediate values, and triggers settings propagation.
     */
    public void recalculate(StairInputs inputs) {
        readInputsFromView();
        AppSettings settings = AppSettings.instance;
        // Total rise uses the landing length before the adjustment below.
        settings.setTotalRise((float) (getLandingLength() + getNosing()));

        // A zero slope value zeroes the depth and empties the pitch field.
        if (getSlopeAngle() == 0) {
            setDepth(0);
            view.getPitchInput().setText(null);
        }

        double value;
        value = getLandingLength() - getStringerWidth() + getNosing();
        setLandingLength(value);

        // Rounded mode: 3150 / 175 rounds to 18 risers. Otherwise the spacer value is the count,
        // plus one on the left side.
        if (settings.isRounded()) {
            value = Math.round(getLandingLength() / getSpacer());
        } else {
            value = settings.isRightSide() ? getSpacer() : getSpacer() + 1;
        }
        setRiserCount(value);

        value = getLandingLength() / getRiserCount();
        setStepRise(value);

        // stepSpan is every riser on the right side and one fewer on the left; it divides the
        // riser depth and multiplies the per-tread span.
        if (settings.isRightSide()) {
            value = getRiserCount();
        } else {
            value = getRiserCount() - 1;
        }
        setStepSpan(value);

        // Fixed rise spreads the riser depth, less the width on the left, over stepSpan, e.g.
        // (4250 − 250) / 17 ≈ 235.3. The platform rise is then riser depth minus width on either
        // side.
        if (settings.isFixedRise()) {
            value = settings.isRightSide() ?
                    getRiserDepth() :
                    getRiserDepth() - getWidth();
            value /= getStepSpan();
            setStepRun(value);
            value = getRiserDepth();
            value = value - getWidth();
        } else {
            // Otherwise the going is riser depth minus depth, and the platform rise is going ×
            // stepSpan, less the width on the right side.
            value = getRiserDepth() - getDepth();
            setStepRun(value);
            value = getStepRun() * getStepSpan();
            setPlatformRise(value);

            if (!settings.isRightSide()) {
                value = getPlatformRise();
            } else {
                value = getPlatformRise();
                value = value - getWidth();
            }
        }
        setPlatformRise(value);

        value = getStepRun() + getDepth();
        setStairRun(value);

        // run is the adjusted landing length and rise is the platform rise; the width and the step
        // rise are the side corrections.
        value = computeAngleRadians(
                getLandingLength(),
                getPlatformRise(),
                getWidth(),
                getStepRise()
        );
        setRunAngle(value);

        // Must follow setRunAngle, since every term of the total reads the angle.
        value = computeStairTotal();
        setStringerLength(value);

        // ZIGZAG and ZIGZAG_TREAD_IN keep the entered height; other types store the doubled span.
        if (SelectedStairStore.INSTANCE.getCurrentType() == StairType.ZIGZAG ||
                SelectedStairStore.INSTANCE.getCurrentType() == StairType.ZIGZAG_TREAD_IN) {
            value = getHeight();
        } else {
            value = computeDoubleSpan();
        }
        setHeight(value);

        // Last, because it reads the angle and all derived values.
        writeResultsToSettings(inputs);
    }


}
