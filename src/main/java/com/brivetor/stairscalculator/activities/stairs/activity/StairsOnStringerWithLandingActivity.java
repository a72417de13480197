/*
 * Drives the stairs-on-stringer-with-landing screen around a StairDrawingPresenter. onCreate sets
 * the shared stairs layout, creates the presenter, then runs a fixed setup sequence: fill the
 * input panel using the total rise or steps, tread run and landing spinners, fill the floor rows,
 * configure each spinner, and attach input watchers to the floors panel. refreshFloorsPanel
 * repeats the watcher step after each base refresh, and onSettingsChanged can reset settings and
 * dimensions and relaunch the screen. No curved tread flag is read or stored here. Each toolbar
 * and form button forwards to the presenter or to base activity methods.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.stairs.core.ViewIds;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.core.presenter.base.BaseStairPresenter;
import app.core.presenter.stairs.StairDrawingPresenter;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnStringerWithLandingSavingActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class StairsOnStringerWithLandingActivity extends BaseStairsActivity {
   /**
    * Lazily created map from boxed view id to View, filled by _$_findCachedViewById.
    */
   private HashMap _$_findViewCache;
   /**
    * Assigned once in onCreate and never cleared by this class, so after onCreate every null check
    * on it passes.
    */
   private StairDrawingPresenter presenter;

   // Resets settings and dimensions, then relaunches this screen.
   private final void restartActivity() {
      (new SettingsResetter()).resetSettings();
      // The resets run before the new instance starts, so its onCreate works from the reset
      // values.
      DimensionsResetter.instance.resetDimensions();
      Intent intent = new Intent(this, StairsOnStringerWithLandingActivity.class);
      this.startActivity(intent);
      // finish removes this instance so back navigation does not return to it; the override then
      // applies the left slide animations.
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
      // A view stored as null is indistinguishable from a miss, so an id absent from the layout is
      // searched again on every call.
      if (cachedView == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   public final StairDrawingPresenter getPresenter() {
      return this.presenter;
   }

   @Override
   public void refreshFloorsPanel() {
      super.refreshFloorsPanel();
      // After the base refresh, watchers are attached again to the floors panel, the same step
      // onCreate ends its spinner setup with.
      BaseStairPresenter basePresenter = this.presenter;
      if (basePresenter != null) {
         LinearLayout floorsInputsPanel = (LinearLayout)this._$_findCachedViewById(ViewIds.layoutFloorsInputsPanel);
         basePresenter.addInputWatchers(floorsInputsPanel);
      }

   }

   @Override
   public void onSettingsChanged(String unit, boolean restartNeeded) {
      super.onSettingsChanged(unit, restartNeeded);
      // Relaunch happens only when the caller passes true, and only after the base class has
      // applied the new unit.
      if (restartNeeded) {
         this.restartActivity();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before setupTitle and before any cached lookup below.
      this.setContentView(R.layout.activity_base_stairs);
      this.setupTitle();
      this.presenter = new StairDrawingPresenter(this);
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter basePresenter = StairsOnStringerWithLandingActivity.this.getPresenter();
            if (basePresenter != null) {
               ImageButton optionButton = (ImageButton)StairsOnStringerWithLandingActivity.this._$_findCachedViewById(ViewIds.btnOption);
               basePresenter.showOptionsMenu(optionButton);
            }

         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnRedraw)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter basePresenter = StairsOnStringerWithLandingActivity.this.getPresenter();
            if (basePresenter != null) {
               basePresenter.requestRedraw();
            }

         }
      });
      StairDrawingPresenter stairDrawingPresenter = this.presenter;
      if (stairDrawingPresenter != null) {
         LinearLayout inputsPanel = (LinearLayout)this._$_findCachedViewById(ViewIds.layoutInputsPanel);
         Spinner primarySpinner = this.getTotalRiseOrStepsSpinner();
         // Each of the three spinner checks throws a NullPointerException if the base activity
         // provides no such spinner, before fillInputs is reached.
         Intrinsics.checkNotNull(primarySpinner);
         Spinner treadRunSpinner = this.getTreadRunSpinner();
         Intrinsics.checkNotNull(treadRunSpinner);
         Spinner secondarySpinner = this.getLandingSpinner();
         Intrinsics.checkNotNull(secondarySpinner);
         stairDrawingPresenter.fillInputs(inputsPanel, primarySpinner, treadRunSpinner, secondarySpinner);
      }

      // Floor rows are filled right after the main inputs and before any spinner configuration.
      BaseStairPresenter basePresenter = this.presenter;
      if (basePresenter != null) {
         LinearLayout floorsInputsPanel = (LinearLayout)this._$_findCachedViewById(ViewIds.layoutFloorsInputsPanel);
         basePresenter.fillFloorRows(floorsInputsPanel);
      }

      basePresenter = this.presenter;
      if (basePresenter != null) {
         Spinner treadLevelSpinner = (Spinner)this._$_findCachedViewById(ViewIds.spinTreadLevel);
         // The tread level spinner is bound with 0 as its second argument, as in the other stair
         // screens.
         basePresenter.bindSpinnerWithListener(treadLevelSpinner, 0);
      }

      basePresenter = this.presenter;
      if (basePresenter != null) {
         Spinner primarySpinner = this.getTotalRiseOrStepsSpinner();
         Intrinsics.checkNotNull(primarySpinner);
         basePresenter.refreshSpinnerValues(primarySpinner);
      }

      basePresenter = this.presenter;
      if (basePresenter != null) {
         Spinner treadRunSpinner = this.getTreadRunSpinner();
         Intrinsics.checkNotNull(treadRunSpinner);
         // The tread run spinner is passed the tread_run_depth array resource together with the
         // spinner itself.
         basePresenter.setSpinnerIndexOnly(treadRunSpinner, R.array.tread_run_depth);
      }

      basePresenter = this.presenter;
      if (basePresenter != null) {
         Spinner secondarySpinner = this.getLandingSpinner();
         Intrinsics.checkNotNull(secondarySpinner);
         // The landing spinner is the one handed to initSpinnerManager.
         basePresenter.initSpinnerManager(secondarySpinner);
      }

      basePresenter = this.presenter;
      if (basePresenter != null) {
         LinearLayout floorsInputsPanel = (LinearLayout)this._$_findCachedViewById(ViewIds.layoutFloorsInputsPanel);
         // Runs after fillFloorRows, so the watchers are attached to the rows just added to the
         // floors panel.
         basePresenter.addInputWatchers(floorsInputsPanel);
      }

      ((ImageButton)this._$_findCachedViewById(ViewIds.btnShowResult)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairDrawingPresenter stairDrawingPresenter = StairsOnStringerWithLandingActivity.this.getPresenter();
            if (stairDrawingPresenter != null) {
               LinearLayout resultGeneral = (LinearLayout)StairsOnStringerWithLandingActivity.this._$_findCachedViewById(ViewIds.layoutResultGeneral);
               LinearLayout resultUpper = (LinearLayout)StairsOnStringerWithLandingActivity.this._$_findCachedViewById(ViewIds.layoutResultUpper);
               LinearLayout resultLower = (LinearLayout)StairsOnStringerWithLandingActivity.this._$_findCachedViewById(ViewIds.layoutResultLower);
               // Passes all three result panels, general, upper and lower, to hidePanels.
               stairDrawingPresenter.hidePanels(resultGeneral, resultUpper, resultLower);
            }

         }
      });
      ((Button)this._$_findCachedViewById(ViewIds.btnReset)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsOnStringerWithLandingActivity.this.resetInputs();
         }
      });
      ((Button)this._$_findCachedViewById(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter basePresenter = StairsOnStringerWithLandingActivity.this.getPresenter();
            if (basePresenter != null) {
               basePresenter.runCalculation();
            }

            StairsOnStringerWithLandingActivity activity = StairsOnStringerWithLandingActivity.this;
            Button calculateButton = (Button)activity._$_findCachedViewById(ViewIds.btnCalculate);
            // The keyboard is hidden after the calculation request, using the calculate button as
            // the view it is hidden from.
            activity.hideKeyboard(calculateButton);
         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsOnStringerWithLandingActivity activity = StairsOnStringerWithLandingActivity.this;
            StairDrawingPresenter stairDrawingPresenter = activity.getPresenter();
            Boolean panelsVisible;
            if (stairDrawingPresenter != null) {
               // The presenter's getPanelsVisible result becomes the first argument to openSaving.
               panelsVisible = stairDrawingPresenter.getPanelsVisible();
            } else {
               panelsVisible = null;
            }

            // Throws a NullPointerException only without a presenter, which cannot happen once
            // onCreate has assigned it.
            Intrinsics.checkNotNull(panelsVisible);
            // false marks the save button; the share button below passes true with the same value
            // and saving activity.
            activity.openSaving(panelsVisible, new StairsOnStringerWithLandingSavingActivity(), false);
         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnShare)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsOnStringerWithLandingActivity activity = StairsOnStringerWithLandingActivity.this;
            StairDrawingPresenter stairDrawingPresenter = activity.getPresenter();
            Boolean panelsVisible;
            if (stairDrawingPresenter != null) {
               panelsVisible = stairDrawingPresenter.getPanelsVisible();
            } else {
               panelsVisible = null;
            }

            Intrinsics.checkNotNull(panelsVisible);
            // true distinguishes sharing from saving; the visibility value and saving activity are
            // the same as for the save button.
            activity.openSaving(panelsVisible, new StairsOnStringerWithLandingSavingActivity(), true);
         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsOnStringerWithLandingActivity.this.onBackPressed();
         }
      });
   }

   @Override
   public void setupTitle() {
      super.setupTitle();
      // Called from onCreate after setContentView, so the title view exists; the text comes from
      // getScreenTitle.
      TextView titleView = (TextView)this._$_findCachedViewById(ViewIds.titleText);
      titleView.setText(this.getScreenTitle());
   }
}
