/*
 * Fills the stair drawing form by having the base form show its dimension labels, chosen by the
 * stair type in SelectedStairStore and the switches in AppSettings. The steps text pairs two
 * counts: one rounded from the offset and tread or diameter fields over the base gap, the other
 * what remains of a fixed maximum of 14 or 15. The reversed-order setting swaps which count goes
 * first.
 */
package app.stairs.drawing2;

import app.config.AppSettings;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class StairDrawPresenter extends StairFormBase {
   public StairDrawPresenter(InputView mView, StairInputs inputs) {
      super(mView, inputs);
   }

   // U-shaped stair types have a second flight
   private final boolean isUStairType() {
      Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
      return type == StairType.STRINGER_U || type == StairType.BOWSTRING_U || type == StairType.ZIGZAG_U_TREAD_IN || type == StairType.ZIGZAG_U;
   }

   /**
    * Returns a count, not a length. U types subtract the diameter field from the offset and others
    * the tread field, then divide by the base gap and round half-to-even with Math.rint; offset
    * 300, tread 25 and gap 25 give "11". Non-numeric fields make parseFloat throw.
    */
   private final String calculateRiserHeight() {
      float offsetVal = Float.parseFloat(this.getView().getOffsetInput().getText().toString());
      float componentVal;
      if (this.isUStairType()) {
         componentVal = Float.parseFloat(this.getView().getDiameterInput().getText().toString());
      } else {
         componentVal = Float.parseFloat(this.getView().getTreadInput().getText().toString());
      }

      float riserVal = componentVal;
      return String.valueOf((int) (float) Math.rint((offsetVal - riserVal) / Float.parseFloat(this.getBaseGap())));
   }

   private final String getRiserDisplay() {
      return !AppSettings.INSTANCE.isReversedOrder() ? this.calculateRiserHeight() : this.calculateTreadCountDisplay();
   }

   private final String getTreadDisplay() {
      return AppSettings.INSTANCE.isReversedOrder() ? this.calculateRiserHeight() : this.calculateTreadCountDisplay();
   }

   /**
    * Remainder of the maximum: with the top step included and "11" from calculateRiserHeight, 15 −
    * 11 gives "4". The fields are parsed again on each call.
    */
   private final String calculateTreadCountDisplay() {
      return String.valueOf(this.getMaxStepCount() - Integer.parseInt(this.calculateRiserHeight()));
   }

   private final void applyBowstringLayout() {
      Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
      if (type == StairType.BOWSTRING || type == StairType.BOWSTRING_LANDING || type == StairType.BOWSTRING_L || type == StairType.BOWSTRING_U) {
         this.showLandingDepth();
         this.showNosingDepth();
      }

   }

   private final int getMaxStepCount() {
      return AppSettings.INSTANCE.isTopStepIncluded() ? 15 : 14;
   }

   public final void render() {
      this.showHandrailLength();
      if (this.isUStairType()) {
         this.showTreadTopSecond();
      } else {
         this.showTreadTopFirst();
      }

      this.showCmGap();
      this.showRunLength();
      if (this.isUStairType()) {
         this.showPostSize();
      }

      // Tread text goes first; under reversed order the two arguments trade sources.
      this.showStepsText(this.getTreadDisplay(), this.getRiserDisplay());
      if (this.getStairHolder().isZigzagType()) {
         this.showTreadGap();
      }

      AppSettings settings = AppSettings.INSTANCE;
      // Zigzag types outside full view get frame and stringer spacing labels; every other case
      // gets the rail, support and handrail offsets.
      if (!settings.isFullView() && this.getStairHolder().isZigzagType()) {
         this.showFrameWidth();
         this.showStringerSpacing();
      } else {
         this.showRailOffset();
         this.showSupportGap();
         this.showHandrailOffset();
      }

      if (settings.isTurnMarksEnabled() && this.isUStairType()) {
         this.showStringerWidth();
      }

      if (settings.isStringsEnabled()) {
         this.applyBowstringLayout();
      }

   }
}
