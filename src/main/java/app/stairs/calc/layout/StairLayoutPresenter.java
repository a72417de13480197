/*
 * Turns the values typed into the input view into a full stair layout and writes the results into
 * the shared AppSettings singleton. calculate is the single public entry: it reads and adjusts the
 * inputs, derives the winder step angle and winder run, sets riser count and height, splits the
 * run into flights according to the input flag and mode, then derives pitch, stringer lengths and,
 * by the selected stair type, the winder tread spans before publishing. Working values live in the
 * inherited StairParams getters and setters, while AppSettings, StairDimensions and
 * SelectedStairStore are singletons read throughout. The order inside calculate matters because
 * helpers read back values set earlier in it, such as the winder step angle and the pitch angle.
 */
package app.stairs.calc.layout;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;
import app.util.MathUtils;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class StairLayoutPresenter extends app.stairs.calc.layout.StairParams {
   /**
    * Source of the entered values in readInputs; calculate also empties its nosing field when the
    * bottom offset is zero.
    */
   private final InputView view;

   public StairLayoutPresenter(InputView mView) {
      super();
      this.view = mView;
   }

   // Angle of one winder tread: L-shaped stairs turn by 90 degrees, the others by 180.
   private final double calculateWinderAngle() {
      Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
      int turnDegrees;
      if (type != StairType.STRINGER_WINDER_L && type != StairType.ZIGZAG_WINDER_L && type != StairType.ZIGZAG_WINDER_L_TREAD_IN) {
         turnDegrees = 180;
      } else {
         turnDegrees = 90;
      }

      double degrees = turnDegrees;
      double winderCount = this.getWinderCount();
      // Divides the turn evenly over the winder count set by readInputs; e.g. an L stair with 3
      // winders gives 90 / 3 = 30 degrees, returned as about 0.524 radians, and a U stair with 6
      // winders also gives 30 degrees.
      return Math.toRadians(degrees / winderCount);
   }

   private final float computeHalfSpan() {
      // Passes half of computeTotalWidth and the pitch angle to MathUtils.spanForAngle; only
      // computeWinderRightEdge uses it, so the pitch angle must already be set by calculate.
      return MathUtils.spanForAngle(this.computeTotalWidth() / 2, this.getPitchAngle());
   }

   /**
    * First-stringer length for types without a stringer winder: the first flight's tread count
    * times the sloped length of one going, plus the corner width passed to offsetForAngle at a
    * fixed 45 degrees.
    */
   private final double computeLeftEdge() {
      double firstTreads = this.getFirstFlightTreads();
      double stepLength = this.computeReferenceDistance();
      double cornerLength = MathUtils.offsetForAngle((float)this.getCornerWidth(), Math.toRadians(45.0D));
      return firstTreads * stepLength + cornerLength;
   }

   /**
    * Sloped length of one going at the current pitch, shared by the four edge methods and
    * published as the reference distance; it depends on the pitch angle that calculate sets before
    * calling the edge methods.
    */
   private final float computeReferenceDistance() {
      return MathUtils.slopeLengthForAngle((float)this.getGoing(), this.getPitchAngle());
   }

   /**
    * Second-stringer length for types without a stringer winder: second-flight treads times the
    * sloped going, less the nosing offset, which is zero unless the top tread is included.
    */
   private final double computeRightEdge() {
      double secondTreads = this.getSecondFlightTreads();
      double stepLength = this.computeReferenceDistance();
      double nosingOffset = this.computeNosingOffset();
      return secondTreads * stepLength - nosingOffset;
   }

   /**
    * Stretches the extra run by 1 / cos of an angle given in degrees; at 60 degrees cos is 0.5, so
    * an extra run of 30 becomes 60.
    */
   private final double computeRunFromAngle(double angle) {
      return this.getExtraRun() / Math.cos(Math.toRadians(angle));
   }

   /**
    * Fallback going when a flight gets no treads: stair width over the fixed 2.6, times the
    * tangent of the winder angle. A width of 900 and a 30 degree angle give 900 / 2.6 ≈ 346.2
    * times tan 30 ≈ 0.577, about 199.9.
    */
   private final double computeRunLength() {
      double width = this.getStairWidth();
      double divisor = 2.6F;
      return width / divisor * Math.tan(this.calculateWinderAngle());
   }

   /**
    * Same 1 / cos stretch as computeRunFromAngle, applied to the nosing.
    */
   private final double computeSlantLength(double angle) {
      return this.getNosing() / Math.cos(Math.toRadians(angle));
   }

   /**
    * Reads the winder step angle that calculate stores just before calling this, so the two must
    * stay in that order. With a 30 degree step, (180 - 30) / 2 = 75 degrees and cos 75 ≈ 0.259, so
    * a corner width of 100 gives 100 / 0.518 ≈ 193.2; calculate adds this to the stair width as
    * the winder run of most types.
    */
   private final double computeStairLength() {
      double two = 2;
      double straightAngle = 180;
      double stepAngle = AppSettings.INSTANCE.getWinderStepAngle();
      return this.getCornerWidth() / (two * Math.cos(Math.toRadians((straightAngle - stepAngle) / two)));
   }

   /**
    * Bottom offset passed with the pitch to offsetForAngle; the winder-type first stringer
    * subtracts it.
    */
   private final float computeStringerOffset() {
      return MathUtils.offsetForAngle((float)this.getBottomOffset(), this.getPitchAngle());
   }

   /**
    * Calls offsetForAngle with the going and the pitch twice and sums the results; computeHalfSpan
    * halves this sum and calculate stores it as the stringer width for non-zigzag types.
    */
   private final float computeTotalWidth() {
      float going = (float)this.getGoing();
      double pitchAngle = this.getPitchAngle();
      return MathUtils.offsetForAngle(going, pitchAngle) + MathUtils.offsetForAngle((float)this.getGoing(), pitchAngle);
   }

   /**
    * First-stringer length for stringer-winder types: first-flight treads times the sloped going,
    * less the stringer offset.
    */
   private final double computeWinderLeftEdge() {
      double firstTreads = this.getFirstFlightTreads();
      double stepLength = this.computeReferenceDistance();
      double stringerOffset = this.computeStringerOffset();
      return firstTreads * stepLength - stringerOffset;
   }

   // Correction for the difference between the bottom and top offsets, signed towards the larger one.
   private final float computeWinderOffset() {
      AppSettings settings = AppSettings.INSTANCE;
      boolean applyOffset = false;
      // The correction applies only when the top tread is included, offset correction is enabled
      // and the top offset is positive; otherwise the offset is 0 but the sign step below still
      // runs.
      if (settings.isTopTreadIncluded() && settings.isOffsetCorrectionEnabled() && this.getTopOffset() > 0) {
         applyOffset = true;
      }

      double difference;
      // Absolute difference of the two offsets; bottom 40 and top 25 give 15 whichever way round
      // they are.
      if (this.getBottomOffset() > this.getTopOffset()) {
         difference = this.getBottomOffset() - this.getTopOffset();
      } else {
         difference = this.getTopOffset() - this.getBottomOffset();
      }

      float offset;
      if (applyOffset) {
         offset = MathUtils.offsetForAngle((float)difference, this.getPitchAngle());
      } else {
         offset = 0.0F;
      }

      float result;
      // Positive when the bottom offset is larger, negative otherwise, including when both offsets
      // are equal.
      if (this.getBottomOffset() > this.getTopOffset()) {
         result = offset;
      } else {
         result = -offset;
      }

      return result;
   }

   /**
    * Second-stringer length for stringer-winder types: the sloped second flight plus the half
    * span, less the nosing offset, plus the signed winder offset.
    */
   private final double computeWinderRightEdge() {
      double secondTreads = this.getSecondFlightTreads();
      double stepLength = this.computeReferenceDistance();
      double halfSpan = this.computeHalfSpan();
      double nosingOffset = this.computeNosingOffset();
      double winderOffset = this.computeWinderOffset();
      return secondTreads * stepLength + halfSpan - nosingOffset + winderOffset;
   }

   /**
    * Spans the winder run at the step angle multiplied by factor; layoutSingleWinder passes 1.0
    * and layoutWinderCase7 passes 1.5, which turns a 30 degree step into 45 degrees.
    */
   private final double computeWinderSpan(float factor) {
      float winderRun = (float)this.getWinderRun();
      double stepAngle = AppSettings.INSTANCE.getWinderStepAngle();
      return MathUtils.spanForAngle(winderRun, Math.toRadians(stepAngle * factor));
   }

   /**
    * Divides the step angle instead; divisor 2 turns a 30 degree step into 15 degrees for the
    * centre spans.
    */
   private final double computeWinderSpanByDivisor(int divisor) {
      float winderRun = (float)this.getWinderRun();
      double stepAngle = AppSettings.INSTANCE.getWinderStepAngle();
      return MathUtils.spanForAngle(winderRun, Math.toRadians(stepAngle / divisor));
   }

   /**
    * Zero unless the top tread is included; then the extra run is passed with the pitch to
    * insetForAngle.
    */
   private final float computeNosingOffset() {
      AppSettings settings = AppSettings.INSTANCE;
      float offset = 0.0F;
      if (settings.isTopTreadIncluded()) {
         offset = MathUtils.insetForAngle((float)this.getExtraRun(), this.getPitchAngle());
      }

      return offset;
   }

   /**
    * Passes extraRun + nosing, e.g. 20 + 30 = 50, with the multiplied step angle to
    * slopeLengthForAngle; callers add the result to an inner span to get its outer counterpart.
    */
   private final float computeOffsetByAngle(float factor) {
      float edgeLength = (float)(this.getExtraRun() + this.getNosing());
      double stepAngle = AppSettings.INSTANCE.getWinderStepAngle();
      return MathUtils.slopeLengthForAngle(edgeLength, Math.toRadians(stepAngle * factor));
   }

   /**
    * Divided-angle counterpart of computeOffsetByAngle, called with divisors 1 and 2.
    */
   private final float computeOffsetByDivisor(int divisor) {
      float edgeLength = (float)(this.getExtraRun() + this.getNosing());
      double stepAngle = AppSettings.INSTANCE.getWinderStepAngle();
      return MathUtils.slopeLengthForAngle(edgeLength, Math.toRadians(stepAngle / divisor));
   }

   /**
    * Layout for 5 winder treads. The centre span is twice the span at half the step angle, and the
    * two side spans share what is left of two winder runs: a winder run of 1000 and a centre span
    * of 400 give (2000 - 400) / 2 = 800 each.
    */
   private final void layoutDoubleWinder() {
      double halfSpan = this.computeWinderSpanByDivisor(2);
      double two = 2;
      this.setCenterSpan(halfSpan * two);
      this.setCenterOuterSpan(this.getCenterSpan() + this.computeOffsetByDivisor(2));
      this.setSingleStepSpan(this.computeWinderSpanByDivisor(1));
      // The single step's outer span adds the extra run and nosing directly, while the remaining
      // span adds them sloped through computeOffsetByDivisor.
      this.setSingleStepOuterSpan(this.getSingleStepSpan() + this.getExtraRun() + this.getNosing());
      this.setRemainingSpan(this.getWinderRun() - this.getSingleStepSpan());
      this.setRemainingOuterSpan(this.getRemainingSpan() + this.computeOffsetByDivisor(1));
      double sideSpan = this.getWinderRun() * two - this.getCenterSpan();
      this.setSideSpan(sideSpan / two);
      this.setOppositeSideSpan(this.getSideSpan());
   }

   /**
    * Layout for 8 winder treads: one step at the full step angle, the rest of the winder run as
    * the remaining span, reused as both side spans.
    */
   private final void layoutSingleWinder() {
      this.setSingleStepSpan(this.computeWinderSpan(1.0F));
      this.setSingleStepOuterSpan(this.getSingleStepSpan() + this.getExtraRun() + this.getNosing());
      this.setRemainingSpan(this.getWinderRun() - this.getSingleStepSpan());
      this.setRemainingOuterSpan(this.getRemainingSpan() + this.computeOffsetByAngle(1.0F));
      this.setSideSpan(this.getRemainingSpan());
      this.setOppositeSideSpan(this.getSideSpan());
      this.setSingleStepOffsetSpan(this.getSingleStepSpan() + this.computeOffsetByAngle(1.0F));
   }

   /**
    * Second-flight-input path: the second flight's treads are already set, so risers are derived
    * from them, with one extra riser when the top tread is excluded. E.g. 14 risers, 5 second
    * treads and 3 winders give 6 second risers and 14 - 6 - 3 + 1 = 6 first risers with 5 first
    * treads.
    */
   private final void layoutStraightFromRise() {
      byte extraRiser;
      if (AppSettings.INSTANCE.isTopTreadIncluded()) {
         extraRiser = 0;
      } else {
         extraRiser = 1;
      }

      this.setSecondFlightRisers(this.getSecondFlightTreads() + extraRiser);
      this.setFirstFlightRisers(this.getRiserCount() - this.getSecondFlightRisers() - this.getWinderCount() + 1.0D);
      this.setFirstFlightTreads(this.getFirstFlightRisers() - 1.0D);
      this.setSecondFlightHeight(this.getSecondFlightRisers() * this.getRiserHeight());
      this.setFirstFlightHeight(this.getFirstFlightRisers() * this.getRiserHeight());
      // The second flight takes the total run less the winder run, while the calculated run sums
      // the winder run, the first flight and the extra run.
      this.setSecondFlightRun(this.getTotalRun() - this.getWinderRun());
      this.setFirstFlightRun(this.getFirstFlightTreads() * this.getGoing());
      this.setCalculatedRun(this.getWinderRun() + this.getFirstFlightRun() + this.getExtraRun());
      this.setUpperRun(this.getTotalRun());
   }

   /**
    * First-flight-input path: starts from the first flight's treads already set by calculate. With
    * 5 first treads, 14 risers and 3 winders the first flight gets 6 risers and the second 14 - 5
    * - 3 = 6, keeping 6 treads when the top tread is included or 5 otherwise.
    */
   private final void layoutStraightStairs() {
      AppSettings settings = AppSettings.INSTANCE;
      this.setFirstFlightRisers(this.getFirstFlightTreads() + 1.0D);
      this.setSecondFlightRisers(this.getRiserCount() - this.getFirstFlightTreads() - this.getWinderCount());
      double secondTreads;
      if (settings.isTopTreadIncluded()) {
         secondTreads = this.getSecondFlightRisers();
      } else {
         secondTreads = this.getSecondFlightRisers() - 1.0D;
      }

      this.setSecondFlightTreads(secondTreads);
      double secondRun;
      if (settings.isTopTreadIncluded()) {
         // An included top tread shortens the second flight by the extra run.
         secondRun = this.getSecondFlightTreads() * this.getGoing() - this.getExtraRun();
      } else {
         secondRun = this.getSecondFlightTreads() * this.getGoing();
      }

      this.setSecondFlightRun(secondRun);
      // Clamps the run to 0 when the second flight has zero or fewer treads; with 0 treads and the
      // top tread included it would otherwise be minus the extra run.
      secondRun = 0.0D;
      if (this.getSecondFlightTreads() > 0) {
         secondRun = this.getSecondFlightRun();
      }

      this.setSecondFlightRun(secondRun);
      this.setFirstFlightHeight(this.getRiserHeight() * this.getFirstFlightRisers());
      this.setSecondFlightHeight(this.getRiserHeight() * this.getSecondFlightRisers());
      // The entered total run is reported as the calculated run, and the upper run is the second
      // flight plus the winder run.
      this.setCalculatedRun(this.getTotalRun());
      this.setUpperRun(this.getSecondFlightRun() + this.getWinderRun());
   }

   // Picks the winder tread layout from the number of winder treads.
   private final void layoutWinderByType() {
      // Winder height is what the two flights leave of the total rise; it is set even when no
      // layout below matches the count.
      this.setWinderHeight(this.getTotalRise() - (this.getSecondFlightHeight() + this.getFirstFlightHeight()));
      // The cast truncates the count; 2 and 4 share case 2, 3 goes to case 3, 5 to the double
      // winder, 6 and 7 to their own cases, 8 to the single winder, and any other count leaves the
      // span fields untouched.
      int winderCount = (int)this.getWinderCount();
      if (winderCount != 2 && winderCount != 4) {
         if (winderCount != 3) {
            if (winderCount != 5) {
               if (winderCount != 6) {
                  if (winderCount != 7) {
                     if (winderCount != 8) {
                        return;
                     }

                     this.layoutSingleWinder();
                     return;
                  }

                  this.layoutWinderCase7();
                  return;
               }

               this.layoutWinderCase6();
               return;
            }

            this.layoutDoubleWinder();
            return;
         }

         this.layoutWinderCase3();
         return;
      }

      this.layoutWinderCase2();
   }

   private final void layoutWinderCase2() {
      // For 2 or 4 winders the single step takes the whole winder run, so the remaining span is
      // always 0.
      this.setSingleStepSpan(this.getWinderRun());
      this.setRemainingSpan(this.getWinderRun() - this.getSingleStepSpan());
   }

   private final void layoutWinderCase3() {
      this.setSingleStepSpan(this.getWinderRun());
      this.setRemainingSpan(this.getWinderRun() - this.getSingleStepSpan());
      // Adds to the case 2 spans a centre span of twice the half-angle span and a side span of the
      // winder run less half the centre span.
      double halfSpan = this.computeWinderSpanByDivisor(2);
      double two = 2;
      this.setCenterSpan(halfSpan * two);
      this.setCenterOuterSpan(this.getCenterSpan() + this.computeOffsetByDivisor(2));
      double sideSpan = this.getWinderRun() * two - this.getCenterSpan();
      this.setSideSpan(sideSpan / two);
   }

   private final void layoutWinderCase6() {
      // For 6 winders: the same sequence as layoutSingleWinder, with the span and offsets taken
      // through the divisor helpers at divisor 1.
      this.setSingleStepSpan(this.computeWinderSpanByDivisor(1));
      this.setSingleStepOuterSpan(this.getSingleStepSpan() + this.getExtraRun() + this.getNosing());
      this.setRemainingSpan(this.getWinderRun() - this.getSingleStepSpan());
      this.setRemainingOuterSpan(this.getRemainingSpan() + this.computeOffsetByDivisor(1));
      this.setSideSpan(this.getRemainingSpan());
      this.setOppositeSideSpan(this.getSideSpan());
      this.setSingleStepOffsetSpan(this.getSingleStepSpan() + this.computeOffsetByDivisor(1));
   }

   private final void layoutWinderCase7() {
      this.setSingleStepSpan(this.computeWinderSpanByDivisor(1));
      this.setSingleStepOuterSpan(this.getSingleStepSpan() + this.getExtraRun() + this.getNosing());
      this.setRemainingSpan(this.getWinderRun() - this.getSingleStepSpan());
      this.setRemainingOuterSpan(this.getRemainingSpan() + this.computeOffsetByDivisor(1));
      double halfSpan = this.computeWinderSpanByDivisor(2);
      double two = 2;
      this.setCenterSpan(halfSpan * two);
      this.setCenterOuterSpan(this.getCenterSpan() + this.computeOffsetByDivisor(2));
      // The intermediate span is the 1.5-step span less half the centre span, so the side span
      // works out to the winder run less the 1.5-step span alone; a winder run of 1000 and a
      // 1.5-step span of 700 leave 300 per side.
      double wideSpan = this.computeWinderSpan(1.5F);
      double centerSpan = this.getCenterSpan();
      this.setIntermediateSpan(wideSpan - centerSpan / two);
      this.setIntermediateOuterSpan(this.getIntermediateSpan() + this.computeOffsetByAngle(1.5F));
      this.setSideSpan(this.getWinderRun() - (this.getIntermediateSpan() + this.getCenterSpan() / two));
      this.setOppositeSideSpan(this.getSideSpan());
   }

   /**
    * L-shaped layout for the three L types. Each winder turns 90 / count degrees and the single
    * step spans the stair width times that angle's tangent: 3 winders give 30 degrees, so a width
    * of 900 gives about 519.6 and leaves 380.4 for the remaining and opposite spans.
    */
   private final void layoutZigzagWinder() {
      this.setWinderHeight(this.getTotalRise() - (this.getSecondFlightHeight() + this.getFirstFlightHeight()));
      double quarterTurn = 90;
      double winderCount = this.getWinderCount();
      double stepAngle = quarterTurn / winderCount;
      this.setSingleStepSpan(this.getStairWidth() * Math.tan(Math.toRadians(stepAngle)));
      this.setSingleStepOuterSpan(this.getSingleStepSpan() + this.getExtraRun() + this.getNosing());
      // Outer and offset spans add the extra run and nosing, each stretched by 1 / cos of the step
      // angle.
      this.setRemainingOuterSpan(this.getStairWidth() - this.getSingleStepSpan() + this.computeRunFromAngle(stepAngle) + this.computeSlantLength(stepAngle));
      this.setOppositeSideSpan(this.getStairWidth() - this.getSingleStepSpan());
      this.setRemainingSpan(this.getStairWidth() - this.getSingleStepSpan());
      this.setSingleStepOffsetSpan(this.getSingleStepSpan() + this.computeRunFromAngle(stepAngle) + this.computeSlantLength(stepAngle));
   }

   /**
    * Runs the whole computation and publishes the results; each helper above is reached from here,
    * and several read values this method sets first. inputs is used only at the end, to read the
    * two extra fields while publishing.
    */
   public final void calculate(StairInputs inputs) {
      AppSettings settings = AppSettings.INSTANCE;
      // Resets the shared initial offset before any result is computed.
      settings.setInitialOffset(0.0F);
      this.readInputs();
      // Stored in degrees because computeStairLength and the span and offset helpers read it back
      // from AppSettings; it must follow readInputs, which sets the winder count it divides by.
      settings.setWinderStepAngle(Math.toDegrees(this.calculateWinderAngle()));
      SelectedStairStore store = SelectedStairStore.INSTANCE;
      double winderRun;
      // A zigzag U stair's winder run is the width less half the middle gap; every other type adds
      // computeStairLength to the width.
      if (store.getCurrentType() == StairType.ZIGZAG_WINDER_U) {
         double halfGap = settings.getMiddleGap() / 2;
         winderRun = this.getStairWidth() - halfGap;
      } else {
         winderRun = this.getStairWidth() + this.computeStairLength();
      }

      this.setWinderRun(winderRun);
      // Uses the total rise as entered, before the adjustment a few lines below changes it.
      settings.setFinishedRise((float)(this.getTotalRise() + this.getTopOffset()));
      // An exactly zero bottom offset drops the nosing and empties its field.
      if (this.getBottomOffset() == 0.0D) {
         this.setNosing(0.0D);
         this.view.getNosingField().setText((CharSequence)null);
      }

      // From here the total rise excludes the tread thickness and includes the top offset; riser
      // height and the flight heights all use this adjusted value.
      this.setTotalRise(this.getTotalRise() - this.getTreadThickness() + this.getTopOffset());
      double riserCount;
      // With riser-height input the count is the rounded quotient, e.g. 2700 / 180 = 15; otherwise
      // the entry is the count itself, plus one when the top tread is excluded.
      if (settings.isRiserHeightInput()) {
         riserCount = (double)Math.round(this.getTotalRise() / this.getRiserInput());
      } else {
         riserCount = this.getRiserInput();
         if (!settings.isTopTreadIncluded()) {
            riserCount += 1.0D;
         }
      }

      this.setRiserCount(riserCount);
      // Riser height is re-derived from the rounded count so the risers fill the rise; 2700 over
      // 14 risers gives about 192.9.
      this.setRiserHeight(this.getTotalRise() / this.getRiserCount());
      double stepCount;
      // The step count equals the riser count with the top tread included and is one less
      // otherwise.
      if (settings.isTopTreadIncluded()) {
         stepCount = this.getRiserCount();
      } else {
         stepCount = this.getRiserCount();
         stepCount -= 1.0D;
      }

      settings.setRiserCount((int)stepCount);
      // The saving page's number-of-steps row reads this count as getNumSteps (as StairGeometry publishes it).
      settings.setLandingStepCount((int)stepCount);
      double going;
      // Chooses which flight the flight entry describes; in both branches mode 2 treats the entry
      // as a target going, and a mode other than 0, 1 or 2 leaves the going and flight values as
      // they were.
      if (settings.isSecondFlightInput()) {
         // The second flight gets the run left after the winder, plus the extra run when the top
         // tread is included.
         double flightRun = this.getTotalRun() - this.getWinderRun();
         if (settings.isTopTreadIncluded()) {
            flightRun += this.getExtraRun();
         }

         switch(settings.getInputMode()) {
         case 0:
            // Mode 0 takes the entry as the first flight's riser count and derives the second
            // flight's treads, one fewer when the top tread is excluded; 14 risers, 6 first risers
            // and 3 winders give 5 or 4.
            this.setFirstFlightRisers(this.getFlightInput());
            double secondTreads;
            if (settings.isTopTreadIncluded()) {
               secondTreads = (double)this.getRiserCount() - (double)this.getFirstFlightRisers() - (double)this.getWinderCount();
            } else {
               secondTreads = (double)this.getRiserCount() - 1.0D - (double)this.getFirstFlightRisers() - (double)this.getWinderCount();
            }

            this.setSecondFlightTreads(secondTreads);
            // With zero or fewer treads the going falls back to computeRunLength rather than
            // dividing the run by that count.
            if (this.getSecondFlightTreads() > 0) {
               going = flightRun / (double)this.getSecondFlightTreads();
            } else {
               going = this.computeRunLength();
            }
            this.setGoing(going);
            this.layoutStraightFromRise();
            break;
         case 1:
            // Mode 1 takes the entry directly as the second flight's tread count.
            this.setSecondFlightTreads((double)this.getFlightInput());
            if (this.getSecondFlightTreads() > 0) {
               going = flightRun / (double)this.getSecondFlightTreads();
            } else {
               going = this.computeRunLength();
            }

            this.setGoing(going);
            this.layoutStraightFromRise();
            break;
         case 2:
            // Mode 2 rounds the run over the target going to a tread count and spreads the run
            // evenly: 2500 / 260 ≈ 9.6 rounds to 10 treads and a going of 250; with no treads the
            // going is the entry less the nosing.
            this.setSecondFlightTreads((double)Math.round(flightRun / this.getFlightInput()));
            if (this.getSecondFlightTreads() > 0) {
               going = flightRun / (double)this.getSecondFlightTreads();
            } else {
               going = (double)this.getFlightInput() - (double)this.getNosing();
            }

            this.setGoing(going);
            this.layoutStraightFromRise();
            break;
         default:
            break;
         }
      } else {
         // The first flight gets the total run less the winder run and the extra run.
         this.setFirstFlightRun((double)this.getTotalRun() - (double)this.getWinderRun() - (double)this.getExtraRun());
         switch(settings.getInputMode()) {
         case 0:
            // Mode 0 takes the entry as the first flight's tread count.
            this.setFirstFlightTreads((double)this.getFlightInput());
            if (this.getFirstFlightTreads() > 0) {
               going = (double)this.getFirstFlightRun() / (double)this.getFirstFlightTreads();
            } else {
               going = this.computeRunLength();
            }

            this.setGoing(going);
            this.layoutStraightStairs();
            break;
         case 1:
            double secondRisers;
            // Mode 1 takes the entry as the second flight's tread count and turns it into risers,
            // adding one when the top tread is excluded; the first flight then gets the risers
            // left after the second flight and the winders.
            if (settings.isTopTreadIncluded()) {
               secondRisers = (double)this.getFlightInput();
            } else {
               secondRisers = 1.0D + (double)this.getFlightInput();
            }

            this.setSecondFlightRisers(secondRisers);
            this.setFirstFlightTreads((double)this.getRiserCount() - (double)this.getSecondFlightRisers() - (double)this.getWinderCount());
            if (this.getFirstFlightTreads() > 0) {
               going = (double)this.getFirstFlightRun() / (double)this.getFirstFlightTreads();
            } else {
               going = this.computeRunLength();
            }
            this.setGoing(going);
            this.layoutStraightStairs();
            break;
         case 2:
            // Mode 2 rounds the first run over the target going, as in the other branch.
            this.setFirstFlightTreads((double)Math.round(this.getFirstFlightRun() / this.getFlightInput()));
            if (this.getFirstFlightTreads() > 0) {
               going = this.getFirstFlightRun() / this.getFirstFlightTreads();
            } else {
               going = this.getFlightInput() - this.getNosing();
            }

            this.setGoing(going);
            this.layoutStraightStairs();
            break;
         default:
            break;
         }
      }

      // Tread depth is the going plus the nosing.
      this.setTreadDepth(this.getGoing() + this.getNosing());
      // The pitch defaults to the second flight's slope; with the top tread excluded its last
      // riser is dropped from the rise and the extra run stays out of the run.
      double rise = this.getSecondFlightHeight();
      double run;
      if (settings.isTopTreadIncluded()) {
         run = this.getSecondFlightRun() + this.getExtraRun();
      } else {
         rise -= this.getRiserHeight();
         run = this.getSecondFlightRun();
      }

      double pitchAngle = Math.atan(rise / run);
      // A first flight with treads overrides it: 6 risers of 180 give 1080 - 180 = 900 over a
      // first run of 1250, atan 0.72 ≈ 35.8 degrees.
      if (this.getFirstFlightTreads() > 0) {
         pitchAngle = Math.atan((this.getFirstFlightHeight() - this.getRiserHeight()) / this.getFirstFlightRun());
      }

      // Must be set before the edge helpers below, which all read the pitch angle.
      this.setPitchAngle(pitchAngle);
      Enum<?> type = store.getCurrentType();
      double stringerLength;
      // Only the three stringer-winder types use the winder edge variants, for both stringers.
      if (type != StairType.STRINGER_WINDER_L && type != StairType.STRINGER_WINDER_U && type != StairType.STRINGER_WINDER_ANGLED_U) {
         stringerLength = this.computeRightEdge();
      } else {
         stringerLength = this.computeWinderRightEdge();
      }

      this.setSecondStringerLength(stringerLength);
      type = store.getCurrentType();
      if (type != StairType.STRINGER_WINDER_L && type != StairType.STRINGER_WINDER_U && type != StairType.STRINGER_WINDER_ANGLED_U) {
         stringerLength = this.computeLeftEdge();
      } else {
         stringerLength = this.computeWinderLeftEdge();
      }

      this.setFirstStringerLength(stringerLength);
      type = store.getCurrentType();
      // The three L types get the zigzag layout and the four U types the count-based one; any
      // other type leaves the span fields and winder height at their previous values.
      if (type != StairType.STRINGER_WINDER_L && type != StairType.ZIGZAG_WINDER_L && type != StairType.ZIGZAG_WINDER_L_TREAD_IN) {
         if (type == StairType.STRINGER_WINDER_U || type == StairType.ZIGZAG_WINDER_U || type == StairType.ZIGZAG_WINDER_U_TREAD_IN || type == StairType.STRINGER_WINDER_ANGLED_U) {
            this.layoutWinderByType();
         }
      } else {
         this.layoutZigzagWinder();
      }

      type = store.getCurrentType();
      double stringerWidth;
      // Zigzag types keep the entered stringer width; all others replace it with
      // computeTotalWidth.
      if (type != StairType.ZIGZAG_WINDER_L && type != StairType.ZIGZAG_WINDER_L_TREAD_IN && type != StairType.ZIGZAG_WINDER_U && type != StairType.ZIGZAG_WINDER_U_TREAD_IN) {
         stringerWidth = this.computeTotalWidth();
      } else {
         stringerWidth = this.getStringerWidth();
      }

      this.setStringerWidth(stringerWidth);
      this.publishResults(inputs);
   }

   // Reads every entered value and adds its configured adjustment.
   private final void readInputs() {
      // The first five entries go straight to Double.parseDouble, so empty or non-numeric text
      // throws NumberFormatException and stops calculate before anything is published; the later
      // entries go through readNumber.
      double value = Double.parseDouble(this.view.getTotalRiseField().getText().toString());
      StairDimensions dimensions = StairDimensions.INSTANCE;
      double adjustment = dimensions.getTotalRiseAdjustment();
      this.setTotalRise(value + adjustment);
      value = Double.parseDouble(this.view.getTotalRunField().getText().toString());
      adjustment = dimensions.getTotalRunAdjustment();
      this.setTotalRun(value + adjustment);
      value = Double.parseDouble(this.view.getRiserField().getText().toString());
      adjustment = dimensions.getRiserInputAdjustment();
      this.setRiserInput(value + adjustment);
      value = Double.parseDouble(this.view.getFlightField().getText().toString());
      adjustment = dimensions.getFlightInputAdjustment();
      this.setFlightInput(value + adjustment);
      // The winder count comes from AppSettings, not from the view.
      this.setWinderCount(AppSettings.INSTANCE.getWinderCount());
      value = Double.parseDouble(this.view.getStairWidthField().getText().toString());
      adjustment = dimensions.getStairWidthAdjustment();
      this.setStairWidth(value + adjustment);
      value = this.readNumber(this.view.getBottomOffsetField());
      adjustment = dimensions.getTreadThicknessAdjustment();
      this.setBottomOffset(value + adjustment);
      value = this.readNumber(this.view.getExtraRunField());
      adjustment = dimensions.getExtraRunAdjustment();
      this.setExtraRun(value + adjustment);
      value = this.readNumber(this.view.getNosingField());
      adjustment = dimensions.getNosingAdjustment();
      this.setNosing(value + adjustment);
      value = this.readNumber(this.view.getTopOffsetField());
      adjustment = dimensions.getTopOffsetAdjustment();
      this.setTopOffset(value + adjustment);
      value = this.readNumber(this.view.getStringerInput());
      adjustment = dimensions.getBottomOffsetAdjustment();
      this.setTreadThickness(value + adjustment);
      value = this.readNumber(this.view.getStringerWidthField());
      adjustment = dimensions.getStringerWidthAdjustment();
      this.setStringerWidth(value + adjustment);
      value = this.readNumber(this.view.getCornerWidthField());
      adjustment = dimensions.getCornerWidthAdjustment();
      this.setCornerWidth(value + adjustment);
   }

   private final void publishResults(StairInputs inputs) {
      // Copies the working doubles into AppSettings as floats, and the int casts further down drop
      // any fraction of the riser and tread counts.
      AppSettings settings = AppSettings.INSTANCE;
      settings.setWinderRun((float)this.getWinderRun());
      settings.setStairWidth((float)this.getStairWidth());
      settings.setTreadThickness((float)this.getBottomOffset());
      settings.setExtraRun((float)this.getExtraRun());
      settings.setNosing((float)this.getNosing());
      settings.setUpperFloorThickness((float)this.getTopOffset());
      settings.setLowerFloorThickness((float)this.getTreadThickness());
      settings.setTreadDepth((float)this.getTreadDepth());
      settings.setSecondFlightHeight((float)this.getSecondFlightHeight());
      settings.setFirstFlightHeight((float)this.getFirstFlightHeight());
      settings.setWinderHeight((float)this.getWinderHeight());
      // Adjusted going is the going less the extra run, while the first flight run below is
      // published with the extra run added back.
      settings.setAdjustedGoing((float)(this.getGoing() - this.getExtraRun()));
      settings.setGoing((float)this.getGoing());
      settings.setRiserHeight((float)this.getRiserHeight());
      // The first riser is shortened by the bottom offset; the bottom riser below also adds back
      // the tread thickness.
      settings.setFirstRiserHeight((float)(this.getRiserHeight() - this.getBottomOffset()));
      settings.setSecondFlightRun((float)this.getSecondFlightRun());
      settings.setFirstFlightRun((float)(this.getFirstFlightRun() + this.getExtraRun()));
      settings.setPitchAngleDegrees((float)Math.toDegrees(this.getPitchAngle()));
      settings.setBottomRiserHeight((float)(this.getRiserHeight() - this.getBottomOffset() + this.getTreadThickness()));
      byte hasSecondTreads;
      // A flight with no treads publishes a stringer length of 0 instead of its computed edge.
      if (this.getSecondFlightTreads() > 0) {
         hasSecondTreads = 1;
      } else {
         hasSecondTreads = 0;
      }

      float stringerLength;
      if (hasSecondTreads != 0) {
         stringerLength = (float)this.getSecondStringerLength();
      } else {
         stringerLength = 0.0F;
      }

      settings.setSecondStringerLength(stringerLength);
      if (this.getFirstFlightTreads() > 0) {
         stringerLength = (float)this.getFirstStringerLength();
      } else {
         stringerLength = 0.0F;
      }

      settings.setFirstStringerLength(stringerLength);
      settings.setCalculatedRun((float)this.getCalculatedRun());
      settings.setUpperStairLength((float)this.getUpperRun());
      settings.setPitchAngle((float)this.getPitchAngle());
      settings.setSecondFlightRisers((int)this.getSecondFlightRisers());
      settings.setSecondFlightTreads((int)this.getSecondFlightTreads());
      settings.setFirstFlightRisers((int)this.getFirstFlightRisers());
      settings.setFirstFlightTreads((int)this.getFirstFlightTreads());
      settings.setSingleStepSpan((float)this.getSingleStepSpan());
      settings.setRemainingSpan((float)this.getRemainingSpan());
      settings.setSideSpan((float)this.getSideSpan());
      settings.setCenterSpan((float)this.getCenterSpan());
      settings.setIntermediateSpan((float)this.getIntermediateSpan());
      settings.setSingleStepOuterSpan((float)this.getSingleStepOuterSpan());
      settings.setRemainingOuterSpan((float)this.getRemainingOuterSpan());
      settings.setOppositeSideSpan((float)this.getOppositeSideSpan());
      settings.setCenterOuterSpan((float)this.getCenterOuterSpan());
      settings.setIntermediateOuterSpan((float)this.getIntermediateOuterSpan());
      settings.setSingleStepOffsetSpan((float)this.getSingleStepOffsetSpan());
      settings.setCornerWidth((float)this.getCornerWidth());
      // Stair length is recomputed from the step angle stored at the start of calculate.
      settings.setStairLength((float)this.computeStairLength());
      settings.setStringerWidth((float)this.getStringerWidth());
      settings.setReferenceDistance(this.computeReferenceDistance());
      // The two extra values come from the StairInputs fields with their own adjustments and feed
      // no calculation here.
      float firstExtra = (float)this.readNumber(inputs.getFirstExtraField());
      StairDimensions dimensions = StairDimensions.INSTANCE;
      settings.setFirstExtraValue(firstExtra + dimensions.getFirstExtraAdjustment());
      settings.setSecondExtraValue((float)this.readNumber(inputs.getSecondExtraField()) + dimensions.getSecondExtraAdjustment());
   }
}
