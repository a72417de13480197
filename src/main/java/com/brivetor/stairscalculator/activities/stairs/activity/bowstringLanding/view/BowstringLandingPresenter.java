/*
 * Drives the results screen for a bowstring stair with a landing: it runs
 * BowstringLandingCalculator on the stair inputs, fills three result panels from StairSummaryRows
 * and draws the diagram images into the middle layout when MeasurementGuard accepts the settings.
 * The panel and drawing code reads the shared singletons AppSettings, ChartDefaults and
 * StairImages, and update runs the calculation before any of that code. resultImpl is assigned
 * only in update, so the panel builders depend on update having run first. panelsVisible records
 * whether the panels are showing: toggleResults builds them on the first show and slides them out
 * and rebuilds them on later calls, while hideResults clears the inputs and hides them. reset and
 * showDemo fill the form through BowstringStairForm to produce a preview.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.bowstringLanding.view;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.util.AnimationHelper;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.config.StairImages;
import app.drawing.stairs2.FrontElevationRenderer;
import app.ui.contract.InputView;
import app.core.presenter.base.BaseStairPresenter;
import app.stairs.drawing2.BowstringStairForm;
import app.stairs.types.MeasurementGuard;
import app.stairs.inputs.StairSummaryRows;
import app.ui.FieldRowBuilder;
import app.ui.ResultTable;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.stairs.activity.diagram.DiagramExporter;
import com.brivetor.stairscalculator.activities.stairs.activity.diagram.StairDiagramBuilder;

public final class BowstringLandingPresenter extends BaseStairPresenter {
   private AnimationHelper animations;
   /**
    * True between a toggleResults call and the next hideResults call; it decides whether
    * toggleResults builds at once or slides out first.
    */
   private boolean panelsVisible;
   /**
    * Row factory for the three result panels, created anew on each update with the view's context.
    */
   public StairSummaryRows resultImpl;

   public BowstringLandingPresenter(InputView mView) {
      super(mView);
      this.animations = new AnimationHelper(mView.getContext());
   }

   /**
    * Adds the upper and lower step counts and passes the total, the ChartDefaults limit and the
    * stair angle to MeasurementGuard; for example, 5 upper and 7 lower steps are checked as 12.
    * The drawing is built only when the guard accepts; otherwise the guard shows its own warning
    * and the layout is left as it was.
    */
   private final void drawIfValid(LinearLayout layout) {
      float limit = ChartDefaults.instance.getLimit();
      AppSettings settings = AppSettings.instance;
      int upperSteps = settings.getUpperStepCount();
      int lowerSteps = settings.getLowerStepCount();
      float rise = settings.getStairAngle();
      MeasurementGuard guard = new MeasurementGuard();
      boolean valid = guard.isValid(limit, upperSteps + lowerSteps, rise);
      if (valid) {
         this.drawStairDrawing(layout);
      } else {
         guard.showWarning(this.getView().getAppContext());
      }

   }

   /**
    * Resets the spinners through the resetter, clears the stringer binder and every text field,
    * puts each unit spinner back on its first entry and then lets SettingsResetter prepare the
    * settings.
    */
   private final void resetInputs() {
      this.getSpinnerResetter().resetSpinners(this.getStairInputs());
      this.getStringerBinder().clear();
      this.getView().getRiseField().setText(null);
      this.getView().getHeightOrStepsField().setText(null);
      this.getView().getTreadOrRunField().setText(null);
      this.getView().getLandingField().setText(null);
      this.getView().getLandingLengthField().setText(null);
      this.getView().getTreadLengthField().setText(null);
      this.getView().getTreadThicknessField().setText(null);
      this.getView().getRiseThicknessField().setText(null);
      this.getView().getNosingField().setText(null);
      this.getStairInputs().getTotalRiseUnitSpinner().setSelection(0);
      this.getStairInputs().getHeightOrStepsUnitSpinner().setSelection(0);
      this.getStairInputs().getTreadOrRunUnitSpinner().setSelection(0);
      this.getStairInputs().getLandingUnitSpinner().setSelection(0);
      this.getStairInputs().getLandingLengthUnitSpinner().setSelection(0);
      this.getStairInputs().getTreadLengthUnitSpinner().setSelection(0);
      this.getStairInputs().getTreadThicknessUnitSpinner().setSelection(0);
      this.getStairInputs().getRiseThicknessUnitSpinner().setSelection(0);
      this.getStairInputs().getNosingUnitSpinner().setSelection(0);
      (new SettingsResetter()).prepare();
   }

   private final void showView(TextView view) {
      // Clearing the animation stops a running hide animation from taking the
      // label away again.
      view.setVisibility(View.VISIBLE);
      view.clearAnimation();
   }

   /**
    * Only the rise field counts: null or empty text gives false, while any character, even a
    * single space, gives true.
    */
   @Override
   public boolean isValid() {
      CharSequence text = this.getView().getRiseField().getText();
      boolean filled;
      if (text != null && text.length() != 0) {
         filled = true;
      } else {
         filled = false;
      }

      return filled;
   }

   // With no input yet, draws a preview from the form's sample values and clears the inputs again.
   @Override
   public void reset() {
      // Acts only when the rise field is empty, so a reset never wipes values the user has typed.
      boolean filled = this.isValid();
      if (!filled) {
         this.resetInputs();
         (new BowstringStairForm(this.getView(), this.getStairInputs())).showBowstringSecond();

         // The calculation and the drawing share one try, so a failure in either still reaches the
         // second resetInputs and the form ends up empty.
         try {
            (new BowstringLandingCalculator(this.getView())).calculate(this.getStairInputs());
            this.drawIfValid(this.getView().getMiddleLayout());
         } catch (Exception e) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.getView().getContext(), "Error on displaying drawings - " + e.getMessage(), 0).show();
         }

         this.resetInputs();
      }

   }

   /**
    * Fills the third panel with the lower flight's rows; the stringer row is added only when there
    * are lower steps, so a stair with 0 lower steps shows steps, rise, tread and run but no
    * stringer length.
    */
   private final void buildBowstringPanel(LinearLayout lv) {
      lv.removeAllViews();
      this.resultImpl.addLowerStepsRow(lv);
      this.resultImpl.addLowerRiseRow(lv);
      this.resultImpl.addLowerTreadRow(lv);
      this.resultImpl.addLowerRunRow(lv);
      if (AppSettings.instance.getLowerStepCount() > 0) {
         this.resultImpl.addLowerStringerRow(lv);
      }

      lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
   }

   /**
    * The limit warning row needs both the setting enabled and the actual value strictly above the
    * limit; for example, 42 against 40 adds it between total rise and step count, while 40 against
    * 40 does not.
    */
   public final void buildGeneralResultPanel(LinearLayout lv) {
      lv.removeAllViews();
      this.resultImpl.addTotalRiseRow(lv);
      AppSettings settings = AppSettings.instance;
      if (settings.isLimitWarningEnabled()) {
         if (settings.getActualValue() > settings.getLimitValue()) {
            this.resultImpl.addLimitWarningRow(lv);
         }
      }

      this.resultImpl.addStepCountRow(lv);
      this.resultImpl.addRiseRow(lv);
      this.resultImpl.addTreadRow(lv);
      this.resultImpl.addAngleRow(lv);
      lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
   }

   /**
    * "fr" selects the layout in which every field carries its own unit spinner; any other code,
    * null included, since equals is called on the literal, gets the plain layout.
    */
   public final void buildInputPanel(LinearLayout lv, Spinner spinHeightOrSteps, Spinner spinTreadOrRun, Spinner spinLanding) {
      if ("fr".equals(this.getLanguageCode())) {
         this.buildFrenchInputs(lv, spinHeightOrSteps, spinTreadOrRun, spinLanding);
      } else {
         this.buildMetricInputs(lv, spinHeightOrSteps, spinTreadOrRun, spinLanding);
      }

   }

   /**
    * Plain layout: text rows for the measurements plus three spinner rows, two of which carry the
    * input hints for height-or-steps and landing, and no unit spinners or unit watchers.
    */
   private final void buildMetricInputs(LinearLayout layout, Spinner spinHeightOrSteps, Spinner spinTreadOrRun, Spinner spinLanding) {
      layout.removeAllViews();
      FieldRowBuilder.addInputRow$default(this.getFieldRowBuilder(), layout, R.string.total_rise, this.getView().getRiseField(), null, 8, null);
      this.getFieldRowBuilder().addSpinnerRowWithHint(layout, spinHeightOrSteps, this.getView().getHeightOrStepsField(), this.getInputHints().forHeightOrSteps());
      FieldRowBuilder.addSpinnerRow$default(this.getFieldRowBuilder(), layout, spinTreadOrRun, this.getView().getTreadOrRunField(), null, 8, null);
      this.getFieldRowBuilder().addSpinnerRowWithHint(layout, spinLanding, this.getView().getLandingField(), this.getInputHints().forLanding());
      FieldRowBuilder.addInputRow$default(this.getFieldRowBuilder(), layout, R.string.landing_length, this.getView().getLandingLengthField(), null, 8, null);
      FieldRowBuilder.addInputRow$default(this.getFieldRowBuilder(), layout, R.string.tread_length, this.getView().getTreadLengthField(), null, 8, null);
      FieldRowBuilder.addInputRow$default(this.getFieldRowBuilder(), layout, R.string.tread_thickness, this.getView().getTreadThicknessField(), null, 8, null);
      FieldRowBuilder.addInputRow$default(this.getFieldRowBuilder(), layout, R.string.rise_thickness, this.getView().getRiseThicknessField(), null, 8, null);
      FieldRowBuilder.addInputRow$default(this.getFieldRowBuilder(), layout, R.string.nosing, this.getView().getNosingField(), null, 8, null);
   }

   // French layout: every field has its own unit spinner.
   private final void buildFrenchInputs(LinearLayout layout, Spinner spinHeightOrSteps, Spinner spinTreadOrRun, Spinner spinLanding) {
      layout.removeAllViews();
      FieldRowBuilder.addUnitInputRow$default(this.getFieldRowBuilder(), layout, R.string.total_rise, this.getView().getRiseField(), this.getStairInputs().getTotalRiseUnitSpinner(), null, 16, null);
      this.getFieldRowBuilder().addUnitSpinnerRowWithHint(layout, spinHeightOrSteps, this.getView().getHeightOrStepsField(), this.getStairInputs().getHeightOrStepsUnitSpinner(), this.getStairInputs().getHeightOrStepsHint());
      FieldRowBuilder.addUnitSpinnerRow$default(this.getFieldRowBuilder(), layout, spinTreadOrRun, this.getView().getTreadOrRunField(), this.getStairInputs().getTreadOrRunUnitSpinner(), null, 16, null);
      this.getFieldRowBuilder().addUnitSpinnerRowWithHint(layout, spinLanding, this.getView().getLandingField(), this.getStairInputs().getLandingUnitSpinner(), this.getStairInputs().getLandingHint());
      FieldRowBuilder.addUnitInputRow$default(this.getFieldRowBuilder(), layout, R.string.landing_length, this.getView().getLandingLengthField(), this.getStairInputs().getLandingLengthUnitSpinner(), null, 16, null);
      FieldRowBuilder.addUnitInputRow$default(this.getFieldRowBuilder(), layout, R.string.tread_length, this.getView().getTreadLengthField(), this.getStairInputs().getTreadLengthUnitSpinner(), null, 16, null);
      FieldRowBuilder.addUnitInputRow$default(this.getFieldRowBuilder(), layout, R.string.tread_thickness, this.getView().getTreadThicknessField(), this.getStairInputs().getTreadThicknessUnitSpinner(), null, 16, null);
      FieldRowBuilder.addUnitInputRow$default(this.getFieldRowBuilder(), layout, R.string.rise_thickness, this.getView().getRiseThicknessField(), this.getStairInputs().getRiseThicknessUnitSpinner(), null, 16, null);
      FieldRowBuilder.addUnitInputRow$default(this.getFieldRowBuilder(), layout, R.string.nosing, this.getView().getNosingField(), this.getStairInputs().getNosingUnitSpinner(), null, 16, null);
      // Each unit spinner is watched only after its row exists; the plain layout registers no such
      // watchers.
      this.watchUnitSpinner(this.getStairInputs().getTotalRiseUnitSpinner());
      this.watchUnitSpinner(this.getStairInputs().getHeightOrStepsUnitSpinner());
      this.watchUnitSpinner(this.getStairInputs().getTreadOrRunUnitSpinner());
      this.watchUnitSpinner(this.getStairInputs().getLandingUnitSpinner());
      this.watchUnitSpinner(this.getStairInputs().getLandingLengthUnitSpinner());
      this.watchUnitSpinner(this.getStairInputs().getTreadLengthUnitSpinner());
      this.watchUnitSpinner(this.getStairInputs().getTreadThicknessUnitSpinner());
      this.watchUnitSpinner(this.getStairInputs().getRiseThicknessUnitSpinner());
      this.watchUnitSpinner(this.getStairInputs().getNosingUnitSpinner());
   }

   /**
    * Fills the second panel with the upper flight's rows; unlike the lower panel, the stringer row
    * is always added.
    */
   private final void buildLandingPanel(LinearLayout lv) {
      lv.removeAllViews();
      this.resultImpl.addUpperStepsRow(lv);
      this.resultImpl.addUpperRiseRow(lv);
      this.resultImpl.addUpperTreadRow(lv);
      this.resultImpl.addUpperRunRow(lv);
      this.resultImpl.addUpperStringerRow(lv);
      lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
   }

   /**
    * The order matters: calculate, then a fresh row factory, then the panels (built at once or
    * after the slide-out), then the guarded drawing.
    */
   @Override
   public void update() {
      (new BowstringLandingCalculator(this.getView())).calculate(this.getStairInputs());
      this.resultImpl = new StairSummaryRows(this.getView().getContext());
      this.toggleResults(this.getView().getStairsLayout(), this.getView().getInputsLayout(), this.getView().getTopLayout());
      this.drawIfValid(this.getView().getMiddleLayout());
   }

   /**
    * Regenerates all five bitmaps first, since the images are read back from the StairImages
    * singleton, then lays out the header, side view, top view, the optional stringer images and
    * the info view.
    */
   public void drawStairDrawing(LinearLayout lv) {
      this.prepareImages();
      lv.removeAllViews();
      ResultTable table = this.getUnitFormatter();
      table.addHeader(lv, this.getView().getHeightLabel());
      table.addSpacer(lv, 5.0F, 10.0F);
      ResultTable.addSideLabel$default(table, lv, R.string.side_view, 2.0F, 0.0F, 8, (Object)null);
      // getUnitFormatter is fetched again here, and this second table is used for every remaining
      // row.
      table = this.getUnitFormatter();
      StairImages images = StairImages.instance;
      table.addImage(lv, images.getSideView());
      table.addSpacer(lv, 10.0F, 10.0F);
      ResultTable.addSideLabel$default(table, lv, R.string.top_view, 0.0F, 0.0F, 12, (Object)null);
      table.addImage(lv, images.getTopView());
      table.addSpacer(lv, 10.0F, 10.0F);
      AppSettings settings = AppSettings.instance;
      // A length of 0 or below skips both the label and the image, so a stair without an upper
      // stringer shows no upper stringer entry.
      if (settings.getUpperStringerLength() > 0.0F) {
         ResultTable.addSideLabel$default(table, lv, R.string.upper_stringer_length, 0.0F, 0.0F, 8, (Object)null);
         table.addImage(lv, images.getUpperStringer());
      }

      // Same rule for the lower flight as in buildBowstringPanel: with 0 lower steps no lower
      // stringer image is drawn.
      if (settings.getLowerStepCount() > 0) {
         table.addLabel(lv, R.string.lower_stringer_length, 0.0F, -10.0F);
         table.addImage(lv, images.getLowerStringer());
      }

      table.addSpacer(lv, 10.0F, 10.0F);
      ResultTable.addSideLabel$default(table, lv, R.string.info_view, 10.0F, 0.0F, 8, (Object)null);
      table.addImage(lv, images.getInfoView());
   }

   public final boolean isPanelsVisible() {
      return this.panelsVisible;
   }

   @Override
   public void showDemo() {
      // Unlike reset, this always runs, also resets the dimensions, and goes through update, so
      // the panels and the drawing are shown; the inputs are not cleared afterwards.
      this.resetInputs();
      DimensionsResetter.instance.resetDimensions();
      (new BowstringStairForm(this.getView(), this.getStairInputs())).showBowstringSecond();

      try {
         this.update();
      } catch (Exception e) {
         // Any exception from the calculation, panels or drawing ends here as a short toast
         // instead of leaving the screen.
         Toast.makeText(this.getView().getContext(), "Demo calculation doesn't work with your device - " + e.getMessage(), 0).show();
      }

   }

   /**
    * Each bitmap is built freshly from the view's context on every draw and overwrites the
    * previous one held in StairImages.
    */
   private final void prepareImages() {
      StairImages images = StairImages.instance;
      images.setSideView((new StairDiagramBuilder()).createStairBitmap(this.getView().getContext()));
      images.setTopView((new StairDiagramBuilder()).createLandingBitmap(this.getView().getContext()));
      images.setUpperStringer((new DiagramExporter()).createLandingBitmap(this.getView().getContext()));
      images.setLowerStringer((new DiagramExporter()).createStairBitmap(this.getView().getContext()));
      images.setInfoView((new FrontElevationRenderer()).renderFront(this.getView().getContext()));
   }

   /**
    * The inputs are cleared even when the panels are already hidden; the hide animations and the
    * flag change happen only when they are showing.
    */
   public final void hideResults(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
      this.resetInputs();
      if (this.panelsVisible) {
         this.animations.hideAnimated(lvPanel1);
         this.animations.hideAnimated(lvPanel2);
         this.animations.hideAnimated(lvPanel3);
         this.animations.hideAnimated(this.getView().getAngleLabel());
         this.animations.hideAnimated(this.getView().getFirstLabel());
         this.panelsVisible = false;
      }

   }

   /**
    * Panels and labels are made visible on every call; showView also cancels any hide animation
    * still running on the two labels.
    */
   public final void toggleResults(final LinearLayout lvPanel1, final LinearLayout lvPanel2, final LinearLayout lvPanel3) {
      lvPanel1.setVisibility(View.VISIBLE);
      lvPanel2.setVisibility(View.VISIBLE);
      lvPanel3.setVisibility(View.VISIBLE);
      this.showView(this.getView().getAngleLabel());
      this.showView(this.getView().getFirstLabel());
      if (!this.panelsVisible) {
         this.buildGeneralResultPanel(lvPanel1);
         this.buildLandingPanel(lvPanel2);
         this.buildBowstringPanel(lvPanel3);
         this.panelsVisible = true;
      } else {
         lvPanel1.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
         lvPanel2.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
         lvPanel3.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
         // Rebuild the panels once the slide-out animation has finished.
         (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
               BowstringLandingPresenter.this.buildGeneralResultPanel(lvPanel1);
               BowstringLandingPresenter.this.buildLandingPanel(lvPanel2);
               BowstringLandingPresenter.this.buildBowstringPanel(lvPanel3);
            }
         }, 600L);
      }

   }
}
