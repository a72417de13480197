// Calculator screen for straight zigzag stairs, tread on and tread in.
package com.brivetor.stairscalculator.activities.stairs.activity.zigzagStairsTreadOn;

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
import app.core.presenter.base.BaseStairPresenter;
import app.calc.stairs.panels.SimpleStairPresenter;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnStringerSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import java.util.HashMap;

/**
 * Straight zigzag stairs, run by SimpleStairPresenter. Tread-in shows the tread depth and tread
 * thickness rows, tread-on the tread thickness, rise thickness and nosing rows.
 */
public final class StairsZigzagActivity extends BaseStairsActivity {
   /** Rows of the inputs panel shown for tread-in: tread depth and tread thickness. */
   private final Integer[] treadInRows = new Integer[]{8, 9};
   /** Rows shown for tread-on: tread thickness, rise thickness and nosing. */
   private final Integer[] treadOnRows = new Integer[]{5, 6, 7};
   /**
    * Built in onCreate after refreshTitle has set the tread-on flag.
    */
   private SimpleStairPresenter presenter;
   /**
    * Maps view ids to views already looked up. It is created on first use.
    */
   private HashMap<Integer, View> viewCache;

   /**
    * Calls findViewById only on the first request for an id, or again while the stored result is
    * null, and serves the stored view after that.
    */
   public View getCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public final SimpleStairPresenter getPresenter() {
      return this.presenter;
   }

   /**
    * Settings and dimensions are reset, then this screen is replaced by a new instance with the
    * slide animation.
    */
   private final void restartActivity() {
      (new SettingsResetter()).resetSettings();
      DimensionsResetter.instance.resetDimensions();
      this.startActivity(new Intent(this, StairsZigzagActivity.class));
      this.finish();
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   /**
    * Besides setting the title, this sets the tread-on flag: true only for ZIGZAG and false for
    * any other selected type.
    */
   @Override
   public void refreshTitle() {
      super.refreshTitle();
      ((TextView)this.getCachedView(ViewIds.txtTitle)).setText(this.getStairsTitle());
      AppSettings.INSTANCE.setTreadOn(SelectedStairStore.INSTANCE.getCurrentType() == StairType.ZIGZAG);
   }

   @Override
   public void onSettingsChanged(String unit, boolean changed) {
      super.onSettingsChanged(unit, changed);
      if (changed) {
         this.restartActivity();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_base_stairs);
      // Runs before the presenter is created, so the tread-on flag is already set when the
      // presenter is built.
      this.refreshTitle();
      this.presenter = new SimpleStairPresenter(this);
      ((ImageButton)this.getCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsZigzagActivity.this.getPresenter();
            if (current != null) {
               current.showOptionsMenu((ImageButton)StairsZigzagActivity.this.getCachedView(ViewIds.btnOption));
            }
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnMoreInputs)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsZigzagActivity.this.getPresenter();
            if (current != null) {
               current.requestRedraw();
            }
         }
      });
      // The input rows are built with the rise spinner and the tread run spinner only; this screen
      // has no staircase length spinner. The later steps fill floor rows and set spinner values,
      // and they follow the building of the rows.
      SimpleStairPresenter current = this.presenter;
      if (current != null) {
         current.buildInputRows((LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel), this.getTotalRiseOrStepsSpinner(), this.getTreadRunSpinner());
         current.fillFloorRows((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
         // The tread level spinner is bound with 1, and the tread run spinner gets its index from
         // tread_run_depth.
         current.bindSpinnerWithListener((Spinner)this.getCachedView(ViewIds.spinTreadLevel), 1);
         current.refreshSpinnerValues(this.getTotalRiseOrStepsSpinner());
         current.setSpinnerIndexOnly(this.getTreadRunSpinner(), R.array.tread_run_depth);
         // Runs last because treadInRows 8 and 9 and treadOnRows 5 to 7 are row positions in the
         // inputs panel. Those rows must already have been built by buildInputRows, in that order.
         current.addTreadIndexSpinners((LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel), this.treadInRows, this.treadOnRows);
      }

      // Attaches the input watchers once the floor rows exist.
      this.refreshFloorsPanel();
      ((ImageButton)this.getCachedView(ViewIds.btnResultGeneral)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SimpleStairPresenter current = StairsZigzagActivity.this.getPresenter();
            if (current != null) {
               // Only the general result panel is toggled, because this straight stair has a
               // single result panel.
               current.togglePanel((LinearLayout)StairsZigzagActivity.this.getCachedView(ViewIds.layoutResultGeneral));
            }
         }
      });
      ((Button)this.getCachedView(ViewIds.btnSecondaryAction)).setOnClickListener(new View.OnClickListener() {
         // The secondary action button clears the inputs through resetInputs.
         @Override
         public final void onClick(View view) {
            StairsZigzagActivity.this.resetInputs();
         }
      });
      ((Button)this.getCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The calculation runs only with a presenter, but the keyboard is hidden in every
            // case.
            BaseStairPresenter current = StairsZigzagActivity.this.getPresenter();
            if (current != null) {
               current.runCalculation();
            }

            StairsZigzagActivity activity = StairsZigzagActivity.this;
            activity.hideKeyboard((Button)activity.getCachedView(ViewIds.btnCalculate));
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsZigzagActivity activity = StairsZigzagActivity.this;
            // Both save buttons open StairsOnStringerSavingActivity with the presenter's
            // panel-shown state; false here means Save and true means Save As.
            activity.openActivity(activity.getPresenter().isPanelShown(), new StairsOnStringerSavingActivity(), false);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnSaveAs)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsZigzagActivity activity = StairsZigzagActivity.this;
            activity.openActivity(activity.getPresenter().isPanelShown(), new StairsOnStringerSavingActivity(), true);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsZigzagActivity.this.onBackPressed();
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnUnderDevelopment)).setOnClickListener(new View.OnClickListener() {
         // Shows an alert with the under_development title and an OK button.
         @Override
         public final void onClick(View view) {
            (new AlertDialogFactory(StairsZigzagActivity.this)).createAlert(R.string.under_development, R.string.gol, R.string.alert_ok).show();
         }
      });
   }

   /**
    * Runs in onCreate once the floor rows exist, and again after the optional-inputs dialog saves.
    */
   @Override
   public void refreshFloorsPanel() {
      // The base refresh runs first, then the watchers are attached to the floor inputs panel if a
      // presenter exists.
      super.refreshFloorsPanel();
      BaseStairPresenter current = this.presenter;
      if (current != null) {
         current.addInputWatchers((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
      }
   }
}
