/*
 * Drives the spiral stair screen around a RiseDrawingPresenter: onCreate sets the shared stairs
 * layout, restores the curved tread flag from a text file, creates the presenter, has it populate
 * the input panel and spinners, and wires the toolbar and form buttons to it. Views come through
 * _$_findCachedViewById, which keeps each found view in a per-instance map. refreshFloorsPanel
 * writes the curved tread flag and loadCurvedTread reads it back in the next onCreate, so it
 * survives the relaunch done by restartActivity on a settings change. When the window is detached,
 * the presenter's calculator reference is cleared.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.stairs.core.ViewIds;
import app.config.AppSettings;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.core.ui.AlertDialogFactory;
import app.core.storage.FileStorage;
import app.core.presenter.base.BaseStairPresenter;
import app.core.presenter.stairs.RiseDrawingPresenter;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnSpiralSavingActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class StairsOnSpiralActivity extends BaseStairsActivity {
   /**
    * Lazily created map from boxed view id to View; null until the first cached lookup.
    */
   private HashMap _$_findViewCache;
   /**
    * Assigned once in onCreate and never set back to null here, so after onCreate the guards
    * around it always pass.
    */
   private RiseDrawingPresenter presenter;

   // Restores the curved tread option from the stored file.
   private final void loadCurvedTread() {
      AppSettings settings = AppSettings.Companion;
      Context applicationContext = this.getApplicationContext();
      // Only the text "true", in any letter case, yields true; "yes", "1" or the "false" default
      // all restore false.
      settings.setCurvedTread(Boolean.parseBoolean(FileStorage.readFile(applicationContext, "curved_tread.txt", "false")));
   }

   // Resets settings and dimensions, then relaunches this screen.
   private final void restartActivity() {
      (new SettingsResetter()).resetSettings();
      // Both resets happen before the new instance starts, so its onCreate reads the reset values
      // instead of the current ones.
      DimensionsResetter.instance.resetDimensions();
      Intent intent = new Intent(this, StairsOnSpiralActivity.class);
      this.startActivity(intent);
      // finish drops this instance so back navigation skips the old screen; the override then
      // applies the left slide animations to the switch.
      this.finish();
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   // Looks up a view once and keeps it for later calls.
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cachedView = (View)this._$_findViewCache.get(id);
      View view = cachedView;
      // A map miss and a view stored as null look the same, so a missing id falls back to
      // findViewById again on each call.
      if (cachedView == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   public final RiseDrawingPresenter getPresenter() {
      return this.presenter;
   }

   @Override
   public void onDetachedFromWindow() {
      // Only the presenter's calculator is set to null; the presenter field itself stays assigned.
      RiseDrawingPresenter riseDrawingPresenter = this.presenter;
      if (riseDrawingPresenter != null) {
         riseDrawingPresenter.setCalculator(null);
      }

   }

   @Override
   public void refreshFloorsPanel() {
      super.refreshFloorsPanel();
      // Stores the flag as "true" or "false", the same text loadCurvedTread parses on the next
      // onCreate.
      Context applicationContext = this.getApplicationContext();
      FileStorage.writeFile(applicationContext, "curved_tread.txt", String.valueOf(AppSettings.Companion.isCurvedTread()));
   }

   @Override
   public void onSettingsChanged(String unit, boolean restartNeeded) {
      super.onSettingsChanged(unit, restartNeeded);
      // The base handles the unit first; the relaunch only follows when the caller passes true.
      if (restartNeeded) {
         this.restartActivity();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must exist before setupTitle or any cached lookup below.
      this.setContentView(R.layout.activity_base_stairs);
      this.setupTitle();
      // Restored before the presenter is created, so RiseDrawingPresenter is built with the curved
      // tread setting already in place.
      this.loadCurvedTread();
      this.presenter = new RiseDrawingPresenter(this);
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter basePresenter = StairsOnSpiralActivity.this.getPresenter();
            if (basePresenter != null) {
               ImageButton optionButton = (ImageButton)StairsOnSpiralActivity.this._$_findCachedViewById(ViewIds.btnOption);
               basePresenter.showOptionsMenu(optionButton);
            }

         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnRedraw)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter basePresenter = StairsOnSpiralActivity.this.getPresenter();
            if (basePresenter != null) {
               basePresenter.requestRedraw();
            }

         }
      });
      // The presenter was assigned just above, so this guard passes; the spinner check throws a
      // NullPointerException if the base activity returns no total rise or steps spinner.
      RiseDrawingPresenter riseDrawingPresenter = this.presenter;
      if (riseDrawingPresenter != null) {
         LinearLayout inputsPanel = (LinearLayout)this._$_findCachedViewById(ViewIds.layoutInputsPanel);
         Spinner spinner = this.getTotalRiseOrStepsSpinner();
         Intrinsics.checkNotNull(spinner);
         riseDrawingPresenter.populateFields(inputsPanel, spinner);
      }

      // After populateFields, the tread level spinner is bound and then the total rise or steps
      // spinner values are refreshed.
      BaseStairPresenter basePresenter = this.presenter;
      if (basePresenter != null) {
         Spinner treadLevelSpinner = (Spinner)this._$_findCachedViewById(ViewIds.spinTreadLevel);
         basePresenter.bindSpinnerWithListener(treadLevelSpinner, 0);
      }

      basePresenter = this.presenter;
      if (basePresenter != null) {
         Spinner spinner = this.getTotalRiseOrStepsSpinner();
         Intrinsics.checkNotNull(spinner);
         basePresenter.refreshSpinnerValues(spinner);
      }

      ((ImageButton)this._$_findCachedViewById(ViewIds.btnShowResult)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            RiseDrawingPresenter riseDrawingPresenter = StairsOnSpiralActivity.this.getPresenter();
            if (riseDrawingPresenter != null) {
               LinearLayout resultGeneral = (LinearLayout)StairsOnSpiralActivity.this._$_findCachedViewById(ViewIds.layoutResultGeneral);
               // Here the result button calls resetAndToggle on the general result panel.
               riseDrawingPresenter.resetAndToggle(resultGeneral);
            }

         }
      });
      ((Button)this._$_findCachedViewById(ViewIds.btnReset)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsOnSpiralActivity.this.resetInputs();
         }
      });
      ((Button)this._$_findCachedViewById(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter basePresenter = StairsOnSpiralActivity.this.getPresenter();
            if (basePresenter != null) {
               basePresenter.runCalculation();
            }

            // The keyboard is hidden after the calculation request, using the calculate button as
            // the view it is hidden from.
            StairsOnSpiralActivity activity = StairsOnSpiralActivity.this;
            Button calculateButton = (Button)activity._$_findCachedViewById(ViewIds.btnCalculate);
            activity.hideKeyboard(calculateButton);
         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsOnSpiralActivity activity = StairsOnSpiralActivity.this;
            RiseDrawingPresenter riseDrawingPresenter = activity.getPresenter();
            Boolean inputValid;
            if (riseDrawingPresenter != null) {
               // The presenter's getVisible result becomes the first argument to openSaving.
               inputValid = riseDrawingPresenter.getVisible();
            } else {
               inputValid = null;
            }

            // Throws a NullPointerException only without a presenter, which cannot occur once
            // onCreate has run.
            Intrinsics.checkNotNull(inputValid);
            // false marks the save button; the share button below passes true with the same value
            // and saving activity.
            activity.openSaving(inputValid, new StairsOnSpiralSavingActivity(), false);
         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnShare)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsOnSpiralActivity activity = StairsOnSpiralActivity.this;
            RiseDrawingPresenter riseDrawingPresenter = activity.getPresenter();
            Boolean inputValid;
            if (riseDrawingPresenter != null) {
               inputValid = riseDrawingPresenter.getVisible();
            } else {
               inputValid = null;
            }

            Intrinsics.checkNotNull(inputValid);
            activity.openSaving(inputValid, new StairsOnSpiralSavingActivity(), true);
         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsOnSpiralActivity.this.onBackPressed();
         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnInfo)).setOnClickListener(new View.OnClickListener() {
         // Shows a dialog built from three string resources; this button opens no other screen.
         @Override
         public final void onClick(View view) {
            (new AlertDialogFactory(StairsOnSpiralActivity.this)).createAlert(R.string.under_development, R.string.gol, R.string.alert_ok).show();
         }
      });
   }

   @Override
   public void setupTitle() {
      super.setupTitle();
      // Runs from onCreate after setContentView, so the title view is present; the text comes from
      // getScreenTitle.
      TextView titleView = (TextView)this._$_findCachedViewById(ViewIds.titleText);
      titleView.setText(this.getScreenTitle());
   }
}
