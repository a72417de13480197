/*
 * Builds five TextView labels from one Context when the object is created and hands them out
 * through getters. The fields are final, so every getter returns the same instance on every call.
 * Many differently named getters share one view: changing the text of one name changes it for all
 * names mapped to that view.
 */
package app.stairs.inputs;

import android.content.Context;
import android.widget.TextView;

// Shared label views for stair inputs.
public final class LabelViews {
   private final Context context;
   private final TextView firstView;
   private final TextView secondView;
   private final TextView thirdView;
   private final TextView fourthView;
   private final TextView fifthView;

   /**
    * All views are created here with the given Context, so this object must be built where view
    * creation is allowed.
    */
   public LabelViews(Context context) {
       this.context = context;
       this.firstView = new TextView(context);
       this.secondView = new TextView(context);
       new TextView(context);
       this.thirdView = new TextView(context);
       this.fourthView = new TextView(context);
       this.fifthView = new TextView(context);
   }

   public final TextView getFirstView() {
       return this.firstView;
   }

   public final TextView getSecondView() {
       return this.secondView;
   }

   public final TextView getThirdView() {
       return this.thirdView;
   }

   public final TextView getFifthView() {
       return this.fifthView;
   }

   public final TextView getFourthView() {
       return this.fourthView;
   }

   // The same label views under the names the presenters use for the rows they label.
   public final TextView getUnitLabel() {
       // firstView is returned by nine getters. An Android view can have only one parent, so
       // adding two of these names to layouts would throw IllegalStateException.
       return this.firstView;
   }

   public final TextView getSpinnerOption() {
       return this.firstView;
   }

   public final TextView getStepOptions() {
       return this.firstView;
   }

   public final TextView getStepsChoices() {
       return this.firstView;
   }

   public final TextView getHeightOrStepsChoice() {
       return this.firstView;
   }

   public final TextView forHeightOrSteps() {
       return this.firstView;
   }

   public final TextView getLandingChoices() {
       // The landing getters all return thirdView, the same view as getThirdView.
       return this.thirdView;
   }

   public final TextView getLandingOptions() {
       return this.thirdView;
   }

   public final TextView forLanding() {
       return this.thirdView;
   }

   public final TextView getTreadOrStepsChoice() {
       // getTreadOrStepsChoice and getTreadOrStepsSymbol both return secondView.
       return this.secondView;
   }

   public final TextView getItems() {
       return this.firstView;
   }

   public final TextView getHeightOrStepsSymbol() {
       return this.firstView;
   }

   public final TextView getTreadOrStepsSymbol() {
       return this.secondView;
   }

   public final TextView getWindersSymbol() {
       // fourthView is reachable only through getFourthView and this getter.
       return this.fourthView;
   }

   public final TextView getMiddleStepsSymbol() {
       // fifthView is shared by getFifthView, getMiddleStepsSymbol and getStepsMiddleSymbol.
       return this.fifthView;
   }

   public final TextView getStepsMiddleSymbol() {
       return this.fifthView;
   }
}
