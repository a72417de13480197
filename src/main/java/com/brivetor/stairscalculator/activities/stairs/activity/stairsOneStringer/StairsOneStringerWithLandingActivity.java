/*
 * Runs the screen for a single-stringer staircase with a landing: it lays out the shared stairs
 * layout, creates a LandingStairPresenter and hands it the input, floor and result views. onCreate
 * builds the input rows, floor rows and spinners through the presenter, then wires the buttons so
 * that calculation, redraw, panel toggling, options and saving all go through that presenter. The
 * presenter and a lazy view cache are the only state kept here. A settings change reported as true
 * resets settings and dimensions and reopens this screen as a fresh instance.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.stairs.core.ViewIds;
import app.core.presenter.base.BaseStairPresenter;
import app.stairs.calc.panel.LandingStairPresenter;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnStringerWithLandingSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class StairsOneStringerWithLandingActivity extends BaseStairsActivity {
   /**
    * Stays null until onCreate assigns it, which is why every listener and refreshFloorsPanel
    * checks for null before using it.
    */
   private LandingStairPresenter presenter;
   /**
    * Maps a view id to the View found for it, so repeated lookups skip findViewById; created on
    * first use by getCachedView.
    */
   private HashMap viewCache;

   /**
    * Settings and dimensions are reset before the new instance starts, so it begins from the reset
    * values rather than the current ones.
    */
   private final void restartActivity() {
      (new SettingsResetter()).resetSettings();
      DimensionsResetter.instance.resetDimensions();
      Intent intent = new Intent(this, StairsOneStringerWithLandingActivity.class);
      this.startActivity(intent);
      this.finish();
      // Android applies overridePendingTransition only when it is called right after startActivity
      // or finish, so it has to stay last.
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   @Override
   public void updateTitle() {
      super.updateTitle();
      // Depends on setContentView having run, otherwise the title view is not found.
      TextView titleView = (TextView)this.getCachedView(ViewIds.txtTitle);
      titleView.setText(this.getStairsTitle());
   }

   public final LandingStairPresenter getPresenter() {
      return this.presenter;
   }

   @Override
   public void onSettingsChanged(String unit, boolean value) {
      Intrinsics.checkNotNullParameter(unit, "unit");
      super.onSettingsChanged(unit, value);
      if (value) {
         this.restartActivity();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Has to come before any getCachedView call, because findViewById finds nothing until the
      // layout is set.
      this.setContentView(R.layout.activity_base_stairs);
      // Runs before the presenter exists, so the title does not depend on it.
      this.updateTitle();
      this.presenter = new LandingStairPresenter(this);
      ((ImageButton)this.getCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The presenter is read when the click happens, not when the listener is created, so
            // the listener always sees the current field.
            BaseStairPresenter stairPresenter = StairsOneStringerWithLandingActivity.this.getPresenter();
            if (stairPresenter != null) {
               ImageButton optionButton = (ImageButton)StairsOneStringerWithLandingActivity.this.getCachedView(ViewIds.btnOption);
               Intrinsics.checkNotNullExpressionValue(optionButton, "btnOption");
               stairPresenter.showOptionsMenu(optionButton);
            }

         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnRedraw)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            BaseStairPresenter stairPresenter = StairsOneStringerWithLandingActivity.this.getPresenter();
            if (stairPresenter != null) {
               stairPresenter.requestRedraw();
            }

         }
      });
      // These presenter calls run in order: input rows, floor rows, spinner binding, spinner
      // values and indices, the landing spinner, then input watchers. The watchers come last so
      // they attach to the floor rows that fillFloorRows has just built.
      LandingStairPresenter stairPresenter = this.presenter;
      if (stairPresenter != null) {
         stairPresenter.fillRows((LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel), this.getTotalRiseOrStepsSpinner(), this.getTreadRunSpinner(), this.getLandingSpinner());
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         stairPresenter.fillFloorRows((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         // This screen binds the tread-level spinner with 0, while the zigzag screen passes 1.
         stairPresenter.bindSpinnerWithListener((Spinner)this.getCachedView(ViewIds.spinTreadLevel), 0);
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         stairPresenter.refreshSpinnerValues(this.getTotalRiseOrStepsSpinner());
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         stairPresenter.setSpinnerIndexOnly(this.getTreadRunSpinner(), R.array.tread_run_depth);
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         stairPresenter.initSpinnerManager(this.getLandingSpinner());
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         stairPresenter.addInputWatchers((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
      }

      ((ImageButton)this.getCachedView(ViewIds.btnTogglePanels)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            LandingStairPresenter stairPresenter = StairsOneStringerWithLandingActivity.this.getPresenter();
            if (stairPresenter != null) {
               LinearLayout generalLayout = (LinearLayout)StairsOneStringerWithLandingActivity.this.getCachedView(ViewIds.layoutResultGeneral);
               Intrinsics.checkNotNullExpressionValue(generalLayout, "layoutResultGeneral");
               LinearLayout upperLayout = (LinearLayout)StairsOneStringerWithLandingActivity.this.getCachedView(ViewIds.layoutResultUpper);
               Intrinsics.checkNotNullExpressionValue(upperLayout, "layoutResultUpper");
               LinearLayout lowerLayout = (LinearLayout)StairsOneStringerWithLandingActivity.this.getCachedView(ViewIds.layoutResultLower);
               Intrinsics.checkNotNullExpressionValue(lowerLayout, "layoutResultLower");
               // Only three result panels (general, upper and lower) go to the presenter, since
               // this layout has no middle flight.
               stairPresenter.hidePanels(generalLayout, upperLayout, lowerLayout);
            }

         }
      });
      ((Button)this.getCachedView(ViewIds.btnClear)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Calls the base activity's resetInputs; the presenter is not involved.
            StairsOneStringerWithLandingActivity.this.resetInputs();
         }
      });
      ((Button)this.getCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            BaseStairPresenter stairPresenter = StairsOneStringerWithLandingActivity.this.getPresenter();
            if (stairPresenter != null) {
               // The keyboard is hidden even when there is no presenter to run the calculation.
               stairPresenter.runCalculation();
            }

            StairsOneStringerWithLandingActivity activity = StairsOneStringerWithLandingActivity.this;
            Button calculateButton = (Button)activity.getCachedView(ViewIds.btnCalculate);
            Intrinsics.checkNotNullExpressionValue(calculateButton, "btnCalculate");
            activity.hideKeyboard(calculateButton);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            StairsOneStringerWithLandingActivity activity = StairsOneStringerWithLandingActivity.this;
            LandingStairPresenter stairPresenter = activity.getPresenter();
            Boolean panelShown;
            if (stairPresenter != null) {
               panelShown = stairPresenter.isPanelShown();
            } else {
               panelShown = null;
            }

            // Throws NullPointerException when the presenter is null, so saving cannot go ahead
            // without a panel state.
            Intrinsics.checkNotNull(panelShown);
            // Save passes false here and Save As passes true; otherwise the two listeners are the
            // same.
            activity.openSaving(panelShown, new StairsOnStringerWithLandingSavingActivity(), false);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnSaveAs)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            StairsOneStringerWithLandingActivity activity = StairsOneStringerWithLandingActivity.this;
            LandingStairPresenter stairPresenter = activity.getPresenter();
            Boolean panelShown;
            if (stairPresenter != null) {
               panelShown = stairPresenter.isPanelShown();
            } else {
               panelShown = null;
            }

            Intrinsics.checkNotNull(panelShown);
            activity.openSaving(panelShown, new StairsOnStringerWithLandingSavingActivity(), true);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            StairsOneStringerWithLandingActivity.this.onBackPressed();
         }
      });
   }

   /**
    * Looks up by boxed Integer key. For example, the first call for btnCalculate runs findViewById
    * and stores the result, and later calls return the stored View.
    */
   public View getCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View view;
      // If a stored entry is null, get returns null as well, so an id that found no view is looked
      // up again on every call.
      if (cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      } else {
         view = cached;
      }

      return view;
   }

   @Override
   public void refreshFloorsPanel() {
      super.refreshFloorsPanel();
      BaseStairPresenter stairPresenter = this.presenter;
      if (stairPresenter != null) {
         stairPresenter.addInputWatchers((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
      }

   }
}
