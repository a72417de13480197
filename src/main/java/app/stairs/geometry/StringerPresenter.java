/*
 * Turns the stair dimensions typed into the view into stringer and flight geometry and publishes
 * the results to the shared AppSettings.instance. readInputs parses each text field, adds a
 * matching offset from StairDimensions.instance, and stores the sum through the inherited
 * StairParams setters or in this class's own fields. calculate then derives the riser count and
 * rise per riser. It splits the treads into upper, middle and lower counts by calculation mode and
 * fixed dimension, and runs one of three layout routines. After that it picks the stringer angle,
 * computes the stringer lengths and adjusts the winder layout for two stair types. Finally it
 * pushes every value to AppSettings and runs the stringer-edge geometry, which needs the angle
 * chosen earlier.
 */
package app.stairs.geometry;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.stairs.calc.layout.StairParams;
import app.stairs.inputs.StairInputs;
import app.storage.prefs.UnitStore;
import app.ui.contract.InputView;
import app.util.MathUtils;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * State lives in the inherited StairParams values, the private fields below and
 * AppSettings.instance. The layout fields are only reassigned when a layout routine runs, so a
 * fixed dimension outside 0 to 2 leaves them at their previous values.
 */
public final class StringerPresenter extends StairParams {
    /**
     * Rise of the middle flight: stepCount4 times the rise per riser.
     */
    private double stringerLength6;
    /**
     * Horizontal run of the middle flight: treadDepth2 times the tread ratio.
     */
    private double stringerHorizontal;
    /**
     * Middle run plus two pitches, published as the middle flight length.
     */
    private double stringerTotal;
    /**
     * Length input plus half width. Calculation mode 1 uses it as the middle tread count; the
     * other modes subtract it from the step count.
     */
    private double landingDepth3;
    /**
     * Result of computeTopStringerLength, published as the step overhang.
     */
    private double stringerOverhang;
    /**
     * Middle-flight riser count, always one more than treadDepth2.
     */
    private double stepCount4;
    /**
     * Middle-flight tread count.
     */
    private double treadDepth2;
    private double bottomOffset;
    private double topOffset;
    /**
     * Held in degrees; computeStringerGeometry converts it with toRadians.
     */
    private double stringerAngle;
    /**
     * Supplies the input text fields and the context used to read the unit.
     */
    private final InputView stairView;

    public StringerPresenter(InputView view) {
        this.stairView = view;
    }

    /**
     * Headroom is taken as the winder count per turn, so 90 / headroom is the degrees per winder;
     * with 3 winders that is 30°, which becomes about 0.5236 rad.
     */
    private double slopeRadians() {
        return Math.toRadians(90.0 / getHeadroom());
    }

    /**
     * Fallback tread ratio for when a tread count is zero or below, chosen by the stored unit,
     * which is read afresh on each call.
     */
    private double unitStepSize() {
        String unit = new UnitStore(stairView.getContext()).getUnit();
        int hash = unit.hashCode();
        // The hash test alone never selects a value; equals must confirm the unit, and any unit it
        // does not confirm gets 10.0.
        if (hash == 3178) {
            return unit.equals("cm") ? 25.0 : 10.0;
        }
        if (hash == 3488 && unit.equals("mm")) {
            return 250.0;
        }
        // "fr", "in" and any other unit use the default step
        return 10.0;
    }

    /**
     * Span over 2·cos((180 − stairAngle)/2). With a stair angle of 90° the cosine is that of 45°
     * (0.7071), so a span of 1000 gives about 707.1.
     */
    private double stringerSpan() {
        return getSpan() / (2 * Math.cos(Math.toRadians((180.0 - AppSettings.instance.getStairAngle()) / 2)));
    }

    /**
     * Each direct Double.parseDouble throws NumberFormatException on empty or non-numeric text.
     * When that happens, values set earlier in this method are kept and the later ones are not
     * updated.
     */
    private void readInputs(StairInputs inputs) {
        StairDimensions dims = StairDimensions.instance;
        setLandingLength(Double.parseDouble(stairView.getLandingLengthInput().getText().toString()) + dims.getBowstringWidth());
        double offset = Double.parseDouble(stairView.getOffsetInput().getText().toString());
        setOffset(offset + (double) dims.getNosing());
        double spacerInput = Double.parseDouble(stairView.getSpacerInput().getText().toString());
        setSpacerWidth(spacerInput + (double) dims.getGapWidth());
        double runInput = Double.parseDouble(stairView.getRunInput().getText().toString());
        setStepLength(runInput + (double) dims.getBaseHeight());
        double lengthInput = Double.parseDouble(inputs.getLengthInput().getText().toString());
        landingDepth3 = lengthInput + dims.getHalfWidth();
        // Headroom comes from the settings default, not from the view.
        setHeadroom(AppSettings.instance.getHeadroomDefault());
        double treadInput = Double.parseDouble(stairView.getTreadInput().getText().toString());
        setPitch(treadInput + (double) dims.getTopTread());
        setWidth(parseInputValue(stairView.getSlopeInput()) + (double) dims.getWallOffset());
        setLength(parseInputValue(stairView.getWidthInput()) + (double) dims.getRise());
        setHeight(parseInputValue(stairView.getPitchInput()) + (double) dims.getRunLength());
        setRiserDepth(parseInputValue(stairView.getNosingInput()) + (double) dims.getStairWidth());
        setThickness(parseInputValue(stairView.getStringerInput()) + (double) dims.getPitch());
        setSpacing(parseInputValue(stairView.getLengthField()) + (double) dims.getLandingDepth());
        setUpperRun(parseInputValue(stairView.getHeightInput()) + (double) dims.getFlightLength());
        // These three values stay in this class and are used only by the stringer-edge geometry
        // and the published settings.
        bottomOffset = parseInputValue(inputs.getDepthInput()) + (double) dims.getCutHeight();
        topOffset = parseInputValue(inputs.getWidthInput()) + (double) dims.getSideGap();
        stringerAngle = parseInputValue(inputs.getThicknessInput()) + (double) dims.getHandrailLength();
    }

    /**
     * Uses the angle that calculate has already set, so it is called last. It returns nothing and
     * writes its results to AppSettings.
     */
    private void computeStringerGeometry() {
        // With a stringer angle of 30°, theta is 60° and sin(theta) is about 0.866, so a top
        // offset of 40 gives a top step depth of about 46.19.
        double theta = Math.toRadians(90 - stringerAngle);
        double phi = Math.toRadians(90 - AppSettings.instance.getStairAngle() + stringerAngle);
        double topStepDepth = topOffset / (float) Math.sin(theta);
        double topRun = topOffset / (float) Math.sin(phi);
        double baseRun = bottomOffset / Math.tan(getAngle());
        // Whatever pitch the top step depth leaves is split in half. The base edge takes that half
        // plus the base run, and the top edge adds the top step depth on top of it.
        double remainSpan = getPitch() - topStepDepth;
        double baseLength = baseRun + remainSpan / 2.0;
        double topLength = baseLength + topStepDepth;
        double topOffsetLen = Math.sin(theta) * baseLength;
        double topOffsetLen2 = Math.sin(theta) * topLength;
        double baseRun2 = topOffsetLen / Math.sin(phi);
        double topRun3 = topOffsetLen2 / Math.sin(phi);
        // Law of cosines for both stringer edges
        float baseSpan = (float) Math.sqrt(Math.pow(baseLength, 2.0) + Math.pow(baseRun2, 2.0) - 2 * baseLength * baseRun2 * Math.cos(getAngle()));
        float topSpan = (float) Math.sqrt(Math.pow(topLength, 2.0) + Math.pow(topRun3, 2.0) - 2 * topLength * topRun3 * Math.cos(getAngle()));
        float winderBow = (float) Math.sin(theta) * topSpan;
        float stringerSpan2 = (float) Math.sin(theta) * baseSpan;
        // Width cancels out, so algebraically this equals the rise per riser minus winderBow.
        float total = (float) ((getRiseRatio() + getWidth()) - (winderBow + getWidth()));
        float clampedTotal = MathUtils.clampWidth(stringerSpan2 + total, AppSettings.instance.getMinWidth());

        AppSettings.instance.setWinderAngleRad(theta);
        AppSettings.instance.setWinderLengthPrime(topSpan);
        AppSettings.instance.setBaseSpan(baseSpan);
        AppSettings.instance.setDepthStep((float) topStepDepth);
        AppSettings.instance.setRiserSpan((float) topRun);
        AppSettings.instance.setWinderOffset(winderBow);
        AppSettings.instance.setWinderTotal(clampedTotal);
    }

    /**
     * Height over cos(alpha in degrees). For alpha 30° and height 40 this is 40 / 0.866 ≈ 46.19;
     * near 90° the result grows without bound.
     */
    private double horizontalFromAngle(double alpha) {
        return getHeight() / Math.cos(Math.toRadians(alpha));
    }

    /**
     * Tread depth and platform depth are the upper and lower tread counts; each flight has one
     * riser more (the upper one only when closed). For example, with 16 treads in all, 3 upper
     * treads, 1 lower tread and 2 winders per turn, the allowance is 16 − (3 + 1 + 4) = 8 middle
     * treads and stepCount4 is 9.
     */
    private void layoutWithFixedTreads() {
        // The lower flight gets one riser more than its treads. The upper flight gets one more
        // only when the stair is closed.
        setLowerRisers(getPlatformDepth() + 1.0);
        double depthAdj = getTreadDepth();
        if (!AppSettings.instance.isOpenEnded()) {
            depthAdj += 1.0;
        }
        setUpperRisers(depthAdj);

        // Remaining vertical rise after reserving space for treads/landings
        double allowance = AppSettings.instance.getStepCount()
                - (getTreadDepth() + getPlatformDepth() + getHeadroom() * 2.0);

        treadDepth2 = allowance;
        stepCount4  = allowance + 1.0;

        // Overall horizontal extents of winder stepping and treads
        setWinderOffset(getUpperRisers() * getRiseRatio());
        setLandingHeight(getLowerRisers() * getRiseRatio());

        stringerLength6 = stepCount4 * getRiseRatio();
        setTreadWidth(getTreadDepth() * getTreadRatio());
        setPlatformSpan(getPlatformDepth() * getTreadRatio());
        stringerHorizontal = treadDepth2 * getTreadRatio();
        // Each outer flight's span adds one pitch to its tread run, while the middle flight's
        // total adds two.
        setStepSpan(getTreadWidth() + getPitch());
        setLandingSpan(getPlatformSpan() + getPitch());
        stringerTotal = stringerHorizontal + 2.0 * getPitch();
    }

    /**
     * Callers must set treadDepth2 first, and every branch of calculate assigns it from
     * landingDepth3 just before the call. The upper tread count is what the middle and lower
     * treads and the winders leave.
     */
    private void layoutWithFixedRisers() {
        // Depends on treadDepth2 having been set by calculate just before this call.
        stepCount4 = treadDepth2 + 1.0;
        setLowerRisers(getPlatformDepth() + 1.0);
        // Recompute the riser total based on remaining rise after treads/landings.
        setTreadDepth(
                AppSettings.instance.getStepCount()
                        - (treadDepth2 + getPlatformDepth() + getHeadroom() * 2.0)
        );
        setUpperRisers(AppSettings.instance.isOpenEnded() ? getTreadDepth() : getTreadDepth() + 1.0);
        setWinderOffset(getUpperRisers() * getRiseRatio());
        setLandingHeight(getLowerRisers() * getRiseRatio());

        // The span formulas from here on are identical in all three layouts; the layouts differ
        // only in which tread count they derive.
        stringerLength6 = stepCount4 * getRiseRatio();
        setTreadWidth(getTreadDepth() * getTreadRatio());
        setPlatformSpan(getPlatformDepth() * getTreadRatio());
        stringerHorizontal = treadDepth2 * getTreadRatio();
        setStepSpan(getTreadWidth() + getPitch());
        setLandingSpan(getPlatformSpan() + getPitch());
        stringerTotal = stringerHorizontal + 2.0 * getPitch();
    }

    /**
     * This follows the same order as the fixed-tread layout. The upper risers are the upper treads
     * plus one (closed stairs only), the lower risers the lower treads plus one, then treadDepth2
     * and stepCount4 are derived from the treads left.
     */
    private void layoutRiserCountOnly() {
        setUpperRisers(AppSettings.instance.isOpenEnded() ? getTreadDepth() : getTreadDepth() + 1.0);
        setLowerRisers(getPlatformDepth() + 1.0);
        // Upper and lower counts are already set by calculate, so only the middle count is derived
        // here.
        double landingBase = AppSettings.instance.getStepCount()
                - (getTreadDepth() + getPlatformDepth() + getHeadroom() * 2.0);
        treadDepth2 = landingBase;
        stepCount4 = landingBase + 1.0;
        // Calculate the horizontal stepping of winders and landings
        setWinderOffset(getUpperRisers() * getRiseRatio());
        setLandingHeight(getLowerRisers() * getRiseRatio());

        stringerLength6 = stepCount4 * getRiseRatio();
        setTreadWidth(getTreadDepth() * getTreadRatio());
        setPlatformSpan(getPlatformDepth() * getTreadRatio());
        stringerHorizontal = treadDepth2 * getTreadRatio();
        setStepSpan(getTreadWidth() + getPitch());
        setLandingSpan(getPlatformSpan() + getPitch());
        stringerTotal = stringerHorizontal + 2.0 * getPitch();
    }

      /**
       * Tread ratio scaled by the current angle, published as the top angle value.
       */
      private float getFloatSlope() {
          return MathUtils.scaleByAngle((float) getTreadRatio(), getAngle());
      }
      /**
       * When the stair is open-ended the upper risers lack the extra riser, so one rise per riser
       * is added back. For example, 700 + 175 + an upper run of 100 is 975, and 975 / sin 40° ≈
       * 1516.8 before the start offset is subtracted.
       */
      private double computeTopStringerLengthWithLanding() {
          double winderRun = getWinderOffset() + (AppSettings.instance.isOpenEnded() ? getRiseRatio() : 0.0);
          double totalRun    = winderRun + getUpperRun();
          double length      = totalRun / Math.sin(getAngle());
          double startOffset = MathUtils.offsetByAngle((float)getUpperRun(), getAngle());
          return length - startOffset;
      }

      /**
       * Same construction as the landing variant, but built on the middle-flight rise plus one
       * riser.
       */
      private double computeTopStringerLength() {
          double length     = (stringerLength6 + getRiseRatio() + getUpperRun())
                  / Math.sin(getAngle());
          double startOffset = MathUtils.offsetByAngle((float) getUpperRun(), getAngle());
          return length - startOffset;
      }

      /**
       * Lower flight rise less width and bottom offset, measured along the slope. For example,
       * (525 − 40 − 20) / sin(angle).
       */
      private double computeBottomStringerLength() {
          return (getLandingHeight() - getWidth() - bottomOffset) / Math.sin(getAngle());
      }

      /**
       * Half of the landing length that the three flight rises leave over. For example, (3000 −
       * (700 + 1575 + 525)) / 2 = 100.
       */
      private void adjustWinderLayout() {
          double halfLanding = (getLandingLength() - (getWinderOffset() + stringerLength6 + getLandingHeight())) / 2.0;
          setWinderHalf(halfLanding);

          // Same degrees per winder as slopeRadians, e.g. 45° for 2 winders.
          double stepAngle = 90.0 / getHeadroom();
          // With a pitch of 30 and a step angle of 45°, the winder pitch is 30 × tan 45° = 30.
          setWinderPitch(getPitch() * Math.tan(Math.toRadians(stepAngle)));
          setWinderRun(getFirstStepRun() + getHeight());
          setWinderDiag(getPitch() - getFirstStepRun() + horizontalFromAngle(stepAngle));
          setWinderMid(getPitch() - getFirstStepRun());
          setWinderEdge(getPitch() - getFirstStepRun());
          setWinderBow(getFirstStepRun() + horizontalFromAngle(stepAngle));
      }

      /**
       * Copies the computed values into AppSettings as floats; the int casts truncate, so 8.7
       * becomes 8. It must run after the angle and the stringer lengths are set, because it
       * publishes them.
       */
      private void pushResultsToSettings() {
          AppSettings.instance.setTreadLength((float) getPitch());
          AppSettings.instance.setWidthDelta((float) getWidth());
          AppSettings.instance.setFlightHeight((float) getHeight());
          AppSettings.instance.setHeightDelta((float) getRiserDepth());
          AppSettings.instance.setPitchValue((float) getThickness());
          AppSettings.instance.setNosingLength((float) getNosingLength());
          AppSettings.instance.setWinderOffsetValue((float) getWinderOffset());
          AppSettings.instance.setMiddleRise((float) stringerLength6);
          AppSettings.instance.setLandingLengthValue((float) getLandingLength());
          AppSettings.instance.setStepCountTotal((float) getStepCountTotal());
          // Slope width and tread going both receive the tread ratio.
          AppSettings.instance.setSlopeWidth((float) getTreadRatio());
          AppSettings.instance.setTreadGoing((float) getTreadRatio());
          AppSettings.instance.setTreadDepth((float) getStairWidthTotal());
          AppSettings.instance.setStringerSpacing((float) getRiseRatio());
          AppSettings.instance.setStringerWidthValue((float) (getRiseRatio() - getWidth()));
          AppSettings.instance.setRemainingRun((float) (getPlatformSpan() + getHeight()));
          AppSettings.instance.setStringerHorizontal((float) stringerHorizontal);
          AppSettings.instance.setRiserStack((float) getTreadWidth());
          AppSettings.instance.setAngleDegrees((float) Math.toDegrees(getAngle()));
          AppSettings.instance.setStringerOffsetValue((float) (getRiseRatio() - getWidth() + getThickness()));
          AppSettings.instance.setHeadroom((float) getHeadroom());
          AppSettings.instance.setStepOverhang((float) stringerOverhang);
          AppSettings.instance.setStringerGap((float) getStringerGap());
          AppSettings.instance.setLandingHeight((float) getLandingHeight());
          AppSettings.instance.setLowerStairLength((float) (getLandingSpan() + getHeight()));
          AppSettings.instance.setMiddleFlightLength((float) stringerTotal);
          AppSettings.instance.setUpperStairLength((float) getStepSpan());
          AppSettings.instance.setUpperStringerLength((float) getWinderLengthValue());
          AppSettings.instance.setAngleRad((float) getAngle());
          AppSettings.instance.setUpperRisers((int) getUpperRisers());
          AppSettings.instance.setTreadUnits((int) getTreadDepth());
          AppSettings.instance.setStepsSetting((int) stepCount4);
          AppSettings.instance.setTreadDepthRaw((int) treadDepth2);
          AppSettings.instance.setPlatformCount((int) getLowerRisers());
          AppSettings.instance.setPlatformDepthSetting((int) getPlatformDepth());
          AppSettings.instance.setFirstStepRun((float) getFirstStepRun());
          AppSettings.instance.setTreadWidthValue((float) getTreadWidthValue());
          AppSettings.instance.setLandingWidthValue((float) getLandingWidthValue());
          AppSettings.instance.setRiseWidthValue((float) getRiseWidthValue());
          AppSettings.instance.setSpacerValue((float) getSpacerValue());
          AppSettings.instance.setHalfWidthValue((float) getHalfWidthValue());
          AppSettings.instance.setRunValueTotal((float) getRunValueTotal());
          AppSettings.instance.setFlightValue((float) getFlightValue());
          AppSettings.instance.setSpanValue((float) getSpan());
          AppSettings.instance.setCorrection((float) stringerSpan());
          AppSettings.instance.setUpperRunValue((float) getUpperRun());
          AppSettings.instance.setTopAngleFloat(getFloatSlope());
          AppSettings.instance.setFirstDepth((float) bottomOffset);
          AppSettings.instance.setTopOffset((float) topOffset);
          AppSettings.instance.setStringerAngle((float) stringerAngle);
      }

      public void calculate(StairInputs inputs) {
          // Must run first; every later step reads the parsed values.
          readInputs(inputs);

          // Depends only on headroom.
          AppSettings.instance.setPitchDegrees(Math.toDegrees(slopeRadians()));
          setSpacingValue(getPitch() + stringerSpan());
          AppSettings.instance.setPlanHeight((float) (getLandingLength() + getRiserDepth()));
          // A zero width zeroes the height and empties the pitch input field, the field that
          // readInputs parses into height.
          if (getWidth() == 0.0) {
              setHeight(0.0);
              stairView.getPitchInput().setText(null);
          }
          // After this adjustment the landing length is the total rise that the risers divide.
          setLandingLength(getLandingLength() - getThickness() + getRiserDepth());
          double computedSteps;
          // In rounded mode the riser count is the rise over the spacer width, for example
          // round(2800 / 175) = 16. Otherwise the spacer width is itself the count, plus one riser
          // when the stair is closed, so 15 becomes 16.
          if (AppSettings.instance.isRoundedStepCount()) {
              computedSteps = Math.round(getLandingLength() / getSpacerWidth());
          } else {
              computedSteps = getSpacerWidth() + (AppSettings.instance.isOpenEnded() ? 0.0 : 1.0);
          }
          setStepCountValue(computedSteps);
          // Rise per riser, e.g. 2800 / 16 = 175. A zero count gives an infinite or NaN ratio.
          setRiseRatio(getLandingLength() / getStepCountValue());
          // On a closed stair the tread count is one less than the risers, so 16 risers give 15
          // treads.
          double stepCountSetting = getStepCountValue() - (AppSettings.instance.isOpenEnded() ? 0.0 : 1.0);
          AppSettings.instance.setStepCountSetting((int) stepCountSetting);
          // The saving page and the PDF read this count as getNumSteps / getTreadCount (as StairGeometry publishes it).
          AppSettings.instance.setLandingStepCount(AppSettings.instance.getStepCount());
          // Mode 0 fixes the upper and lower counts and derives the middle one with
          // layoutRiserCountOnly. Mode 1 takes the middle count from landingDepth3. Any other mode
          // derives the treads from the lower flight's span.
          if (AppSettings.instance.getCalcMode() == 0) {
              double landingSum = landingDepth3;
              double depthSpan = getOffset() - getPitch();
              switch (AppSettings.instance.getFixedDimension()) {
                  // Case 0 takes the lower count from the step length input, and the upper count
                  // is what remains.
                  case 0:
                      setTreadDepth(AppSettings.instance.getStepCount() - (getStepLength() + landingSum + getHeadroom() * 2.0));
                      setPlatformDepth(getStepLength());
                      // If the upper flight has no treads, the unit step size replaces the ratio
                      // so the division never runs with zero.
                      setTreadRatio(getTreadDepth() > 0 ? (depthSpan / getTreadDepth()) : unitStepSize());
                      layoutRiserCountOnly();
                      break;
                  // Case 1 is the reverse: the step length input is the upper count and the lower
                  // count is what remains.
                  case 1:
                      setTreadDepth(getStepLength());
                      setPlatformDepth(AppSettings.instance.getStepCount() - (getTreadDepth() + landingSum + getHeadroom() * 2.0));
                      setTreadRatio(getTreadDepth() > 0 ? (depthSpan / getTreadDepth()) : unitStepSize());
                      layoutRiserCountOnly();
                      break;
                  case 2:
                      // The upper count is the span over the usable tread run, rounded; for
                      // example 1200 / (280 − 30) = 4.8 gives 5.
                      setTreadDepth(Math.round(depthSpan / (getStepLength() - getHeight())));
                      setPlatformDepth(AppSettings.instance.getStepCount() - (getTreadDepth() + landingSum + getHeadroom() * 2.0));
                      setTreadRatio(getTreadDepth() > 0 ? (depthSpan / getTreadDepth()) : (getStepLength() - getHeight()));
                      layoutRiserCountOnly();
                      break;
              }
          } else {
              if (AppSettings.instance.getCalcMode() == 1) {
                  // Mode 1 subtracts two pitches from the offset, against one pitch in the other
                  // modes.
                  double remain = getOffset() - 2.0 * getPitch();
                  if (AppSettings.instance.getFixedDimension() == 0) {
                      this.treadDepth2 = landingDepth3;
                      setPlatformDepth(getStepLength());
                      double denominatorTrd = this.treadDepth2;
                      setTreadRatio(denominatorTrd > 0 ? (remain / denominatorTrd) : unitStepSize());
                      layoutWithFixedRisers();
                  } else if (AppSettings.instance.getFixedDimension() == 1) {
                      this.treadDepth2 = landingDepth3;
                      setPlatformDepth(
                              AppSettings.instance.getStepCount()
                                      - (this.treadDepth2 + getStepLength() + getHeadroom() * 2.0)
                      );
                      double denom = this.treadDepth2;
                      setTreadRatio(denom > 0 ? (remain / denom) : unitStepSize());
                      layoutWithFixedRisers();
                  } else if (AppSettings.instance.getFixedDimension() == 2) {
                      this.treadDepth2 = landingDepth3;
                      // The lower count takes half of what the middle treads and winders leave;
                      // for example, round((16 − 8 − 4) / 2) = 2.
                      setPlatformDepth(
                              Math.round(
                                      (AppSettings.instance.getStepCount()
                                              - this.treadDepth2
                                              - getHeadroom() * 2.0) / 2.0
                              )
                      );
                      double denom = this.treadDepth2;
                      setTreadRatio(denom > 0 ? (remain / denom) : (getStepLength() - getHeight()));
                      layoutWithFixedRisers();
                  }
                  // Recompute slopeAngle to reflect current geometry
                  setAngle(Math.atan((stringerLength6 - getRiseRatio()) / stringerHorizontal));
              } else {
                  // The tread ratio in this mode comes from the lower flight, so the span is the
                  // lower platform span.
                  setPlatformSpan(getOffset() - getPitch());
                  double denom;
                  switch (AppSettings.instance.getFixedDimension()) {
                      case 0:
                          setPlatformDepth(getStepLength());
                          denom =
                                  AppSettings.instance.getStepCount()
                                          - (getPlatformDepth() + landingDepth3 + getHeadroom() * 2.0);
                          setTreadDepth(denom);
                          setTreadRatio(getPlatformDepth() > 0 ? (getPlatformSpan() / getPlatformDepth()) : unitStepSize());
                          layoutWithFixedTreads();
                          break;
                      case 1:
                          denom = AppSettings.instance.getStepCount() - (getStepLength() + landingDepth3 + getHeadroom() * 2.0);
                          setPlatformDepth(denom);
                          setTreadDepth(getStepLength());
                          setTreadRatio(getPlatformDepth() > 0 ? (getPlatformSpan() / getPlatformDepth()) : unitStepSize());
                          layoutWithFixedTreads();
                          break;
                      case 2:
                          // The lower count is the span divided by the usable tread run, rounded
                          // to whole treads.
                          setPlatformDepth(Math.round(getPlatformSpan() / (getStepLength() - getHeight())));
                          denom =
                                  AppSettings.instance.getStepCount()
                                          - (getPlatformDepth() + landingDepth3 + getHeadroom() * 2.0);
                          setTreadDepth(denom);
                          setTreadRatio(getPlatformDepth() > 0 ? (getPlatformSpan() / getPlatformDepth()) : (getStepLength() - getHeight()));
                          layoutWithFixedTreads();
                          break;
                  }
              }
          }
          setStairWidthTotal(getTreadRatio() + getHeight());
          // On a closed stair the extra upper riser is taken off before the angle is measured.
          double offsetSpacer = AppSettings.instance.isOpenEnded() ? getWinderOffset() : (getWinderOffset() - getRiseRatio());
          double winderAngle = Math.atan(offsetSpacer / getTreadWidth());
          double parallelAngle = Math.atan((stringerLength6 - getRiseRatio()) / stringerHorizontal);
          double pairedAngle = Math.atan((getLandingHeight() - getRiseRatio()) / getPlatformSpan());
          // The upper flight sets the angle if it has treads, otherwise the middle flight,
          // otherwise the lower one. For example, with 9 × 175 = 1575 and 8 × 250 = 2000,
          // atan((1575 − 175) / 2000) = atan 0.7 ≈ 35.0°.
          setAngle(getTreadDepth() > 0 ? winderAngle : (treadDepth2 > 0 ? parallelAngle : pairedAngle));
          // All three stringer lengths divide by sin(angle), so they must follow the angle choice.
          setWinderLengthValue(computeTopStringerLengthWithLanding());
          stringerOverhang = computeTopStringerLength();
          setStringerGap(computeBottomStringerLength());

        // Only the two single-stringer winder types adjust the winder layout, and they do so
        // before anything is published.
        Enum<?> segSelected = SelectedStairStore.INSTANCE.getCurrentType();
        if (segSelected == StairType.ONE_STRINGER_WINDER_Z ||
                segSelected == StairType.ONE_STRINGER_WINDER_C) {
            adjustWinderLayout();
        }
        pushResultsToSettings();

        // Reads the angle, pitch, rise per riser and width set above, and writes its own results
        // to AppSettings.
        computeStringerGeometry();
    }
}
