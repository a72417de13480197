/*
 * Turns the stair form's fields into flight counts, lengths and angles and publishes them through
 * the AppSettings singleton. calculateFromInputs is the public entry: it reads and adjusts the
 * fields, derives the riser count and height, and splits the treads between a lower, middle and
 * upper flight by the calculation and input modes. It then runs a layout method that fills in
 * rises and goings. The slope, stringer lengths and offsets follow from that layout; storeResults
 * copies everything out, and computeStringerAngles runs last because it reads the angle, going and
 * riser height already set.
 */
package app.stairs.geometry;

import app.util.MathUtils;
import app.stairs.calc.layout.StairParams;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;
import app.config.AppSettings;
import app.config.StairDimensions;
import app.storage.prefs.UnitStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Основной класс, выполняющий все расчеты длин и углов
 */
public final class StairGeometry extends StairParams {
   /**
    * Middle-flight values: stringerOffset2 is its rise (middle risers × riser height),
    * stringerHorizontal its going (middle treads × going), and stringerLength3 that going plus two
    * tread depths.
    */
   private double stringerOffset2;
   private double stringerHorizontal;
   private double stringerLength3;
   /**
    * Read from the landing depth field, but calculateFromInputs uses it as the middle flight's
    * tread count when splitting totals.
    */
   private double landingDepth2;
   private double bottomOffset;
   /**
    * treadCount is published as the middle riser count and riserCount3 as the middle tread count;
    * each layout method keeps riserCount3 = treadCount − 1.
    */
   private double treadCount;
   private double riserCount3;
   /**
    * Raw top landing, nosing and stair angle are kept here rather than through the parent's
    * setters. stairAngle is in degrees, since computeStringerAngles converts it with toRadians.
    */
   private double topLanding;
   private double nosing;
   private double stairAngle;
   private final InputView view;

   public StairGeometry(InputView view) {
      super();
      this.view = view;
   }

   // slope of the first flight that has treads
   private final double calculateStringerAngle() {
      double x1 = 0;
      double x2 = 0;
      // With the top step included, the lower flight's run gains one thickness; otherwise its rise
      // loses one riser.
      if (AppSettings.INSTANCE.isTopStepIncluded()) {
         x1 = this.getLowerRise();
         x2 = this.getLowerGoing() + this.getThickness();
      } else {
         x1 = this.getLowerRise() - this.getRiserHeight();
         x2 = this.getLowerGoing();
      }

      // All three candidate slopes are computed before the choice. As doubles, a zero run gives an
      // infinite or NaN ratio rather than an exception.
      double angle1 = Math.atan(x1 / x2);
      double angle2 = Math.atan((this.stringerOffset2 - this.getRiserHeight()) / this.stringerHorizontal);
      double angle3 = Math.atan((this.getUpperRise() - this.getRiserHeight()) / this.getUpperGoing());
      double sina;
      // Takes the lower flight if it has treads, else the middle flight if it has treads, else the
      // upper flight. With the top step included, lower rise 540, lower going 500 and thickness 40
      // give atan(540 / 540) = π/4.
      if (1 == (this.getLowerTreadCount() > 0 ? 1 : 0)) {
         sina = angle1;
      } else {
         if (1 == ((this.riserCount3 > 0 ? 1 : 0)) ) {
            sina = angle2;
         } else {
            sina = angle3;
         }
      }

      return sina;
   }

   /**
    * Depth correction from the wall gap at the slope angle; calculateFromInputs subtracts it from
    * the one-stringer lengths.
    */
   private final float calculateNosingOffset() {
      return MathUtils.depthOffset((float)this.getGap(), this.getAngle());
   }

   /**
    * The thickness contributes a vertical part only when the top step is included;
    * calculateLandingRise subtracts it.
    */
   private final float calculateLandingOffset() {
      float offset;
      if (AppSettings.INSTANCE.isTopStepIncluded()) {
         offset = MathUtils.verticalPart((float)this.getThickness(), this.getAngle());
      } else {
         offset = 0.0F;
      }

      return offset;
   }

   // default tread depth for the selected unit
   private final double getDefaultStepLength() {
      // Unit codes other than "cm" and "mm" fall through to 10. The value serves as the going when
      // a flight has no treads.
      String unitPref = (new UnitStore(this.view.getContext())).getUnit();
      double value = 10.0;
      if (unitPref.equals("cm")) {
         value = 25.0;
      } else if (unitPref.equals("mm")) {
         value = 250.0;
      }

      return value;
   }

   /**
    * Each value is parsed and then shifted by its StairDimensions adjustment. The first six fields
    * use Double.parseDouble, which throws NumberFormatException on empty or non-numeric text; the
    * rest go through the parent's parseInputValue. This must run before anything reads the
    * parent's getters.
    */
   private final void readInputs(StairInputs inputs) {
      double x0 = Double.parseDouble(this.view.getTotalRiseInput().getText().toString());
      StairDimensions dims = StairDimensions.instance;
      x0 += (double)dims.getHeightAdjustment();
      this.setTotalHeight(x0);
      double x1 = Double.parseDouble(this.view.getOffsetInput().getText().toString());
      x1 += (double)dims.getOffsetAdjustment();
      this.setOffset(x1);
      double x2 = Double.parseDouble(this.view.getRunInput().getText().toString());
      x2 += (double)dims.getGoingAdjustment();
      this.setGoingValue(x2);
      double x3 = Double.parseDouble(this.view.getSpacerInput().getText().toString());
      x3 += (double)dims.getRiserAdjustment();
      this.setRiserValue(x3);
      double x4 = Double.parseDouble(inputs.getLandingDepthInput().getText().toString());
      x4 += (double)dims.getLandingDepthAdjustment();
      this.landingDepth2 = x4;
      double x5 = Double.parseDouble(this.view.getTreadInput().getText().toString());
      x5 += (double)dims.getTreadAdjustment();
      this.setTread(x5);
      double x6 = this.parseInputValue(this.view.getThicknessInput());
      x6 += (double)dims.getThicknessAdjustment();
      this.setThickness(x6);
      double x7 = this.parseInputValue(this.view.getTopDropInput());
      x7 += (double)dims.getTopDropAdjustment();
      this.setTopDrop(x7);
      double x8 = this.parseInputValue(this.view.getFinishInput());
      x8 += (double)dims.getFinishAdjustment();
      this.setFinish(x8);
      double x9 = this.parseInputValue(this.view.getStringerInput());
      x9 += (double)dims.getWidthAdjustment();
      this.setWidth(x9);
      double x10 = this.parseInputValue(this.view.getGapInput());
      x10 += (double)dims.getGapAdjustment();
      this.setGap(x10);
      double x11 = this.parseInputValue(inputs.getTopLandingInput());
      x11 += (double)dims.getTopLandingAdjustment();
      this.topLanding = x11;
      double x12 = this.parseInputValue(inputs.getNosingInput());
      x12 += (double)dims.getNosingAdjustment();
      this.nosing = x12;
      double x13 = this.parseInputValue(inputs.getAngleInput());
      x13 += (double)dims.getAngleAdjustment();
      this.stairAngle = x13;
   }

   private final void computeStringerAngles() {
      // rad1 is the complement of the stringer angle. For 30° it is 60° with sine ≈ 0.866, so a
      // nosing of 20 widens to 20 / 0.866 ≈ 23.1 in extra1Length.
      double rad1 = Math.toRadians(90 - this.stairAngle);
      double rad2 = Math.toRadians((double)(90 - AppSettings.INSTANCE.getStairAngle()) + this.stairAngle);
      double extra1 = (float)Math.sin(rad1);
      double extra1Length = this.nosing / extra1;
      double extra2 = (float)Math.sin(rad2);
      // x3 is the top landing's horizontal extent at the slope; x5 is half the going left after
      // that widened nosing.
      double x3 = this.topLanding / Math.tan(this.getAngle());
      double x4 = this.getGoing() - extra1Length;
      // The value 2 serves both as the halving divisor above and as the factor in the law of
      // cosines below.
      double x2 = 2;
      double x5 = x4 / x2;
      double step1 = x3 + x5;
      double step2 = step1 + extra1Length;
      double ext3 = Math.sin(rad1) * step1;
      double ext4 = Math.sin(rad1) * step2;
      double extra5 = Math.sin(rad2);
      double extra2Length = this.nosing / extra2;
      double extra4 = ext3 / extra5;
      double extra5Length = ext4 / Math.sin(rad2);
      // The law of cosines, c² = a² + b² − 2ab·cos(angle), gives the inner cut from step1 and the
      // outer cut from step2.
      double sumSq1 = Math.pow(step1, 2.0) + Math.pow(extra4, 2.0) - step1 * x2 * extra4 * Math.cos(this.getAngle());
      float totalLength1 = (float)Math.sqrt(sumSq1);
      double sumSq2 = Math.pow(step2, 2.0) + Math.pow(extra5Length, 2.0) - step2 * x2 * extra5Length * Math.cos(this.getAngle());
      float totalLength2 = (float)Math.sqrt(sumSq2);
      float extra1Height = (float)Math.sin(rad1) * totalLength2;
      float extra2Height = (float)Math.sin(rad1) * totalLength1;
      // The top drop cancels, leaving riser height minus extra1Height; heightToRiser adds
      // extra2Height and rounds to the configured precision.
      double stairHeightVal = this.getRiserHeight() + this.getTopDrop() - (extra1Height + this.getTopDrop());
      float heightToRiser = MathUtils.roundTo(extra2Height + (float)stairHeightVal, AppSettings.INSTANCE.getPrecision());
      // Cut results go only to AppSettings; no field of this object changes here.
      AppSettings.INSTANCE.setCutAngle(rad1);
      AppSettings.INSTANCE.setOuterCutLength(totalLength2);
      AppSettings.INSTANCE.setInnerCutLength(totalLength1);
      AppSettings.INSTANCE.setCutWidth((float)extra1Length);
      AppSettings.INSTANCE.setCutWidthAtAngle((float)extra2Length);
      AppSettings.INSTANCE.setCutHeight(extra1Height);
      AppSettings.INSTANCE.setCutRise(heightToRiser);
   }

   private final void computeLayoutForward() {
      this.setUpperRiserCount(this.getUpperTreadCount() + 1);
      // Without the top step the lower flight has one more riser than treads; with it, the two
      // counts are equal.
      this.setLowerRiserCount(!AppSettings.INSTANCE.isTopStepIncluded() ? this.getLowerTreadCount() + 1 : this.getLowerTreadCount());
      // Worked case: 16 risers, 4 lower and 5 upper treads, top step not included. Lower risers
      // are 5, upper 6, middle risers 16 − 5 − 6 = 5 and middle treads 4. With riser 180 and going
      // 250, the rises are 900, 1080 and 900 and the goings 1000, 1250 and 1000.
      this.treadCount = this.getRiserCount() - this.getLowerRiserCount() - this.getUpperRiserCount();
      this.riserCount3 = this.treadCount - 1;
      this.setLowerRise(this.getLowerRiserCount() * this.getRiserHeight());
      this.setUpperRise(this.getUpperRiserCount() * this.getRiserHeight());
      this.stringerOffset2 = this.treadCount * this.getRiserHeight();
      // A zero or negative lower tread count gives a zero going rather than a negative one.
      this.setLowerGoing(this.getLowerTreadCount() > 0 ? this.getLowerTreadCount() * this.getGoing() : 0.0);
      this.setUpperGoing(this.getUpperTreadCount() * this.getGoing());
      this.stringerHorizontal = this.riserCount3 * this.getGoing();
      // Each run is the going plus one tread depth; the middle flight adds two in stringerLength3.
      this.setUpperRun(this.getUpperGoing() + this.getTread());
      this.setLowerRun(this.getLowerGoing() + this.getTread());
      this.stringerLength3 = this.stringerHorizontal + this.getTread() * 2;
   }

   /**
    * The caller sets the middle tread count (riserCount3), and the lower flight gets the
    * remainder. With 16 risers, riserCount3 4 and 5 upper treads: middle risers 5, upper risers 6,
    * lower risers 16 − 5 − 6 = 5, and 4 lower treads without the top step. Too small a total gives
    * negative lower counts.
    */
   private final void computeLayoutBackward() {
      this.treadCount = this.riserCount3 + 1;
      this.setUpperRiserCount(this.getUpperTreadCount() + 1);
      this.setLowerRiserCount(this.getRiserCount() - this.treadCount - this.getUpperRiserCount());
      this.setLowerTreadCount(!AppSettings.INSTANCE.isTopStepIncluded() ? this.getLowerRiserCount() - 1 : this.getLowerRiserCount());
      this.setLowerRise(this.getLowerRiserCount() * this.getRiserHeight());
      this.setUpperRise(this.getUpperRiserCount() * this.getRiserHeight());
      this.stringerOffset2 = this.treadCount * this.getRiserHeight();
      this.setLowerGoing(this.getLowerTreadCount() > 0 ? this.getLowerTreadCount() * this.getGoing() : 0.0);
      this.setUpperGoing(this.getUpperTreadCount() * this.getGoing());
      this.stringerHorizontal = this.riserCount3 * this.getGoing();
      this.setUpperRun(this.getUpperGoing() + this.getTread());
      this.setLowerRun(this.getLowerGoing() + this.getTread());
      this.stringerLength3 = this.stringerHorizontal + 2 * this.getTread();
   }

   /**
    * Same derivation as computeLayoutForward. The two outer riser counts are set in the other
    * order, which cannot change the result because neither reads the other.
    */
   private final void computeLayoutFixed() {
      this.setLowerRiserCount(!AppSettings.INSTANCE.isTopStepIncluded() ? this.getLowerTreadCount() + 1 : this.getLowerTreadCount());
      this.setUpperRiserCount(this.getUpperTreadCount() + 1);
      this.treadCount = this.getRiserCount() - this.getLowerRiserCount() - this.getUpperRiserCount();
      this.riserCount3 = this.treadCount - 1;
      this.setLowerRise(this.getLowerRiserCount() * this.getRiserHeight());
      this.setUpperRise(this.getUpperRiserCount() * this.getRiserHeight());
      this.stringerOffset2 = this.treadCount * this.getRiserHeight();
      this.setLowerGoing(this.getLowerTreadCount() > 0 ? this.getLowerTreadCount() * this.getGoing() : 0.0);
      this.setUpperGoing(this.getUpperTreadCount() * this.getGoing());
      this.stringerHorizontal = this.riserCount3 * this.getGoing();
      this.setUpperRun(this.getUpperGoing() + this.getTread());
      this.setLowerRun(this.getLowerGoing() + this.getTread());
      this.stringerLength3 = this.stringerHorizontal + this.getTread() * 2;
   }

   /**
    * Per-tread multiplier from MathUtils.slopeLength of the going and angle. The top, bottom and
    * landing-rise lengths scale it by a tread count, and storeResults publishes it.
    */
   private final float calculateStringerWidth() {
      float going = (float)this.getGoing();
      double angle = this.getAngle();
      return MathUtils.slopeLength(going, angle);
   }

   /**
    * Publishes results to AppSettings. Counts are truncated by the int cast. Top riser height
    * subtracts the tread thickness, and top step height adds floor thickness back.
    */
   private final void storeResults(StairInputs inputs) {
      AppSettings.INSTANCE.setMaterialThickness((float)this.getThickness());
      AppSettings.INSTANCE.setStairWidth((float)this.getTread());
      // The top drop is published twice, as top drop and as overhang; bottomOffset likewise fills
      // both the bottom offset and the middle stringer length.
      AppSettings.INSTANCE.setTopDrop((float)this.getTopDrop());
      AppSettings.INSTANCE.setOverhang((float)this.getTopDrop());
      AppSettings.INSTANCE.setFloorFinish((float)this.getFinish());
      AppSettings.INSTANCE.setFloorThickness((float)this.getWidth());
      AppSettings.INSTANCE.setRiserThickness((float)this.getRiserThickness());
      // Lower and upper rises and counts are published crosswise: this object's upper values go to
      // the lower settings and its lower values to the upper settings.
      AppSettings.INSTANCE.setLowerRise((float)this.getUpperRise());
      AppSettings.INSTANCE.setUpperRise((float)this.getLowerRise());
      AppSettings.INSTANCE.setMiddleRise((float)this.stringerOffset2);
      AppSettings.INSTANCE.setGoing((float)this.getGoing());
      AppSettings.INSTANCE.setTreadDepth((float)this.getStepLength());
      AppSettings.INSTANCE.setLastTreadDepth((float)this.getGoing());
      AppSettings.INSTANCE.setRiserHeight((float)this.getRiserHeight());
      AppSettings.INSTANCE.setTopRiserHeight((float)(this.getRiserHeight() - this.getThickness()));
      AppSettings.INSTANCE.setLowerGoing((float)this.getLowerGoing());
      AppSettings.INSTANCE.setMiddleGoing((float)this.stringerHorizontal);
      AppSettings.INSTANCE.setUpperGoingWithOverhang((float)(this.getUpperGoing() + this.getTopDrop()));
      AppSettings.INSTANCE.setAngleDegrees((float)Math.toDegrees(this.getAngle()));
      AppSettings.INSTANCE.setTopStepHeight((float)(this.getRiserHeight() - this.getThickness() + this.getWidth()));
      AppSettings.INSTANCE.setLandingLength((float)this.getLandingLength());
      AppSettings.INSTANCE.setLowerStringerLength((float)this.getTopOffset());
      AppSettings.INSTANCE.setUpperStairLength((float)this.getLowerRun());
      AppSettings.INSTANCE.setBottomOffset((float)this.bottomOffset);
      AppSettings.INSTANCE.setMiddleStringerLength((float)this.bottomOffset);
      AppSettings.INSTANCE.setUpperStringerLength((float)this.getLandingRise());
      AppSettings.INSTANCE.setUpperRunWithOverhang((float)(this.getUpperRun() + this.getTopDrop()));
      AppSettings.INSTANCE.setWallGap((float)this.getGap());
      AppSettings.INSTANCE.setMiddleFlightLength((float)this.stringerLength3);
      AppSettings.INSTANCE.setAngleRadians((float)this.getAngle());
      AppSettings.INSTANCE.setLowerRiserCount((int)this.getUpperRiserCount());
      AppSettings.INSTANCE.setLowerTreadCount((int)this.getUpperTreadCount());
      AppSettings.INSTANCE.setUpperRiserCount((int)this.getLowerRiserCount());
      AppSettings.INSTANCE.setUpperTreadCount((int)this.getLowerTreadCount());
      AppSettings.INSTANCE.setMiddleRiserCount((int)this.treadCount);
      AppSettings.INSTANCE.setMiddleTreadCount((int)this.riserCount3);
      // The wall gap is also published as the stringer height.
      AppSettings.INSTANCE.setStringerHeight((float)this.getGap());
      AppSettings.INSTANCE.setStringerStepLength(this.calculateStringerWidth());
      AppSettings.INSTANCE.setTopLanding((float)this.topLanding);
      AppSettings.INSTANCE.setNosingDepth((float)this.nosing);
      AppSettings.INSTANCE.setStringerAngle((float)this.stairAngle);
   }

   /**
    * Top offset for one-stringer types: the upper rise left after the tread thickness and top
    * landing, measured along the slope.
    */
   private final double calculateBottomLength() {
      double rise = this.getUpperRise() - this.getThickness() - this.topLanding;
      return rise / Math.sin(this.getAngle());
   }

   /**
    * Middle rise plus gap, measured along the slope: 900 + 40 at 30° gives 940 / 0.5 = 1880.
    */
   private final double calculateLowerLength() {
      return (this.stringerOffset2 + this.getGap()) / Math.sin(this.getAngle());
   }

   /**
    * Lower rise, one riser shorter unless the top step is included, plus the gap, taken along the
    * slope.
    */
   private final double calculateUpperLength() {
      double rise;
      if (AppSettings.INSTANCE.isTopStepIncluded()) {
         rise = this.getLowerRise();
      } else {
         rise = this.getLowerRise() - this.getRiserHeight();
      }

      return (rise + this.getGap()) / Math.sin(this.getAngle());
   }

   /**
    * Upper treads times the per-tread length, plus MathUtils.edgeOffset of the corner depth at a
    * fixed 45°.
    */
   private final double calculateTopOffset() {
      return this.getUpperTreadCount() * this.calculateStringerWidth() + MathUtils.edgeOffset((float)this.getCornerDepth(), Math.toRadians(45.0));
   }

   /**
    * Middle treads times the per-tread length, plus an edge offset of one riser height at the
    * slope angle.
    */
   private final double calculateBottomOffset() {
      return this.riserCount3 * this.calculateStringerWidth() + MathUtils.edgeOffset((float)this.getRiserHeight(), this.getAngle());
   }

   /**
    * Lower treads times the per-tread length, less the landing offset.
    */
   private final double calculateLandingRise() {
      return this.getLowerTreadCount() * this.calculateStringerWidth() - this.calculateLandingOffset();
   }

   public final void calculateFromInputs(StairInputs inputs) {
      this.readInputs(inputs);
      // Full height is published before the width and finish corrections below.
      AppSettings.INSTANCE.setFullHeight((float)(this.getTotalHeight() + this.getFinish()));
      double x1 = 0.0;
      this.setLandingLength(this.getTread());
      // A zero thickness (the slope field) discards the top drop and clears its field, as the twin
      // calculators do.
      if (this.getThickness() == 0.0) {
         this.setTopDrop(0.0);
         this.view.getTopDropInput().setText((CharSequence)null);
      }

      // From here on, total height is the rise to divide: less the width field, plus the finish.
      this.setTotalHeight(this.getTotalHeight() - this.getWidth() + this.getFinish());
      // Auto mode rounds height over the riser value, so 2880 / 180 gives 16. Otherwise the riser
      // field is a count, which gains one unless the top step is included.
      x1 = AppSettings.INSTANCE.isAutoRiserCount() ? (double)Math.round(this.getTotalHeight() / this.getRiserValue()) : (!AppSettings.INSTANCE.isTopStepIncluded() ? this.getRiserValue() + 1 : this.getRiserValue());
      this.setRiserCount(x1);
      // The published count drops that extra riser again, so 16 internal risers show as 15 when
      // the top step is excluded.
      AppSettings.INSTANCE.setRiserCount((int)(!AppSettings.INSTANCE.isTopStepIncluded() ? this.getRiserCount() - 1 : this.getRiserCount()));
      AppSettings.INSTANCE.setLandingStepCount(AppSettings.INSTANCE.getStepCount());
      // Riser height divides the corrected height evenly: 2880 / 16 = 180.
      this.setRiserHeight(this.getTotalHeight() / this.getRiserCount());
      // Calc mode 0 sizes the lower flight from the offset, 1 the middle flight and any other
      // value the upper flight. Input modes 0 and 1 read the going field as one flight's tread
      // count and mode 2 treats it as a going length. Any other input mode runs no layout method,
      // so earlier values remain.
      if (AppSettings.INSTANCE.getCalcMode() == 0) {
         // Lower flight run: the offset less one tread depth.
         x1 = this.getOffset() - this.getTread();
         int maxDim = AppSettings.INSTANCE.getInputMode();
         if (maxDim != 0) {
            if (maxDim != 1) {
               if (maxDim == 2) {
                  // The count is the run over the going less the top drop, rounded: 2000 / (270 −
                  // 20) = 8.
                  this.setLowerTreadCount((double)Math.round(x1 / (this.getGoingValue() - this.getTopDrop())));
                  // The landing depth value acts as the middle tread count; the upper flight takes
                  // what is left of the total after it, the lower count and 2.
                  this.setUpperTreadCount(AppSettings.INSTANCE.getTotalTreads() - (this.getLowerTreadCount() + this.landingDepth2 + 2));
                  // A flight without treads falls back to the going field less the top drop; the
                  // other input modes fall back to the unit default.
                  this.setGoing(this.getLowerTreadCount() > 0 ? x1 / this.getLowerTreadCount() : this.getGoingValue() - this.getTopDrop());
                  this.computeLayoutFixed();
               }
            } else {
               this.setLowerTreadCount(this.getGoingValue());
               this.setUpperTreadCount(AppSettings.INSTANCE.getTotalTreads() - (this.getLowerTreadCount() + this.landingDepth2 + 2));
               this.setGoing(this.getLowerTreadCount() > 0 ? x1 / this.getLowerTreadCount() : this.getDefaultStepLength());
               this.computeLayoutFixed();
            }
         } else {
            this.setLowerTreadCount(AppSettings.INSTANCE.getTotalTreads() - (this.getGoingValue() + this.landingDepth2 + 2));
            this.setUpperTreadCount(this.getGoingValue());
            this.setGoing(this.getLowerTreadCount() > 0 ? x1 / this.getLowerTreadCount() : this.getDefaultStepLength());
            this.computeLayoutFixed();
         }
      } else if (AppSettings.INSTANCE.getCalcMode() == 1) {
         // Middle flight run: the offset less two tread depths, matching stringerLength3.
         x1 = this.getOffset();
         x1 -= this.getTread() * 2;
         int maxDim = AppSettings.INSTANCE.getInputMode();
         if (maxDim != 0) {
            if (maxDim != 1) {
               if (maxDim == 2) {
                  // landingDepth2 is taken directly as the middle tread count.
                  this.riserCount3 = this.landingDepth2;
                  // The outer flights split the rest equally: a total of 14 with 4 middle treads
                  // gives round((14 − 4 − 2) / 2) = 4.
                  this.setUpperTreadCount(Math.round((AppSettings.INSTANCE.getTotalTreads() - this.riserCount3 - 2) / 2));
                  this.setGoing(this.riserCount3 > 0 ? x1 / this.riserCount3 : this.getGoingValue() - this.getTopDrop());
                  this.computeLayoutBackward();
               }
            } else {
               this.riserCount3 = this.landingDepth2;
               this.setUpperTreadCount(AppSettings.INSTANCE.getTotalTreads() - (this.riserCount3 + this.getGoingValue() + 2));
               this.setGoing(this.riserCount3 > 0 ? x1 / this.riserCount3 : this.getDefaultStepLength());
               this.computeLayoutBackward();
            }
         } else {
            this.riserCount3 = this.landingDepth2;
            this.setUpperTreadCount(this.getGoingValue());
            this.setGoing(this.riserCount3 > 0 ? x1 / this.riserCount3 : this.getDefaultStepLength());
            this.computeLayoutBackward();
         }
      } else {
         // Upper flight run: the offset less one tread depth, stored directly as the upper going.
         this.setUpperGoing(this.getOffset() - this.getTread());
         int maxDim = AppSettings.INSTANCE.getInputMode();
         if (maxDim != 0) {
            if (maxDim != 1) {
               if (maxDim == 2) {
                  // Same rounding as the lower-flight case, but applied to the upper flight, with
                  // the lower flight taking the remainder.
                  this.setUpperTreadCount((double)Math.round(this.getUpperGoing() / (this.getGoingValue() - this.getTopDrop())));
                  this.setLowerTreadCount(AppSettings.INSTANCE.getTotalTreads() - (this.getUpperTreadCount() + this.landingDepth2 + 2));
                  this.setGoing(this.getUpperTreadCount() > 0 ? this.getUpperGoing() / this.getUpperTreadCount() : this.getGoingValue() - this.getTopDrop());
                  this.computeLayoutForward();
               }
            } else {
               this.setUpperTreadCount(AppSettings.INSTANCE.getTotalTreads() - (this.getGoingValue() + this.landingDepth2 + 2));
               this.setLowerTreadCount(this.getGoingValue());
               this.setGoing(this.getUpperTreadCount() > 0 ? this.getUpperGoing() / this.getUpperTreadCount() : this.getDefaultStepLength());
               this.computeLayoutForward();
            }
         } else {
            this.setUpperTreadCount(this.getGoingValue());
            this.setLowerTreadCount(AppSettings.INSTANCE.getTotalTreads() - (this.getUpperTreadCount() + this.landingDepth2 + 2));
            this.setGoing(this.getUpperTreadCount() > 0 ? this.getUpperGoing() / this.getUpperTreadCount() : this.getDefaultStepLength());
            this.computeLayoutForward();
         }
      }

      // The angle must be set before the lengths below, which divide or scale by it.
      this.setAngle(this.calculateStringerAngle());
      // The published tread depth includes the top drop.
      this.setStepLength(this.getGoing() + this.getTopDrop());
      x1 = 0.0;
      Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
      // One-stringer Z and C types measure along the slope minus the nosing offset; all other
      // types use per-tread multiples.
      if (type != StairType.ONE_STRINGER_Z && type != StairType.ONE_STRINGER_C) {
         x1 = this.calculateLandingRise();
      } else {
         // A lower flight with no treads gets zero length here.
         x1 = this.getLowerTreadCount() != 0.0 ? this.calculateUpperLength() - this.calculateNosingOffset() : 0.0;
      }

      this.setLandingRise(x1);
      type = SelectedStairStore.INSTANCE.getCurrentType();
      if (type != StairType.ONE_STRINGER_Z && type != StairType.ONE_STRINGER_C) {
         x1 = this.calculateBottomOffset();
      } else {
         x1 = this.calculateLowerLength() - this.calculateNosingOffset();
      }

      this.bottomOffset = x1;
      type = SelectedStairStore.INSTANCE.getCurrentType();
      if (type != StairType.ONE_STRINGER_Z && type != StairType.ONE_STRINGER_C) {
         x1 = this.calculateTopOffset();
      } else {
         x1 = this.calculateBottomLength();
      }

      this.setTopOffset(x1);
      this.storeResults(inputs);
      this.computeStringerAngles();
   }


}
