// Calculator screen for stringer stairs with two turns: Z, C, winder Z and winder C.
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
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.core.ui.AlertDialogFactory;
import app.core.presenter.base.BaseStairPresenter;
import app.core.presenter.stairs.StairPanelPresenter;
import app.stairs.inputs.UnitLabels;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.savings.activity.StairsThreeFlightsSavingActivity;

import java.util.HashMap;

/**
 * Stringer stairs with three flights, run by StairPanelPresenter. Z and C build the staircase rows,
 * the winder types the winders rows.
 */
public final class StairsStringer2x90Activity extends BaseStairsActivity {
   private StairPanelPresenter presenter;
   /**
    * Maps view ids to the views already looked up. It is created on first use by getCachedView
    * rather than at construction.
    */
   private HashMap<Integer, View> viewCache;

   /**
    * The first request for an id calls findViewById and stores the result; later requests skip the
    * lookup. A null result is stored too, but since get then returns null again, that id is looked
    * up afresh on the next call. It only finds views once setContentView has run, which onCreate
    * does before any lookup.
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

   public final StairPanelPresenter getPresenter() {
      return this.presenter;
   }

   /**
    * Builds a new dialog on each call, with the warning title, the info text and an OK button.
    */
   private final void showWarning(Context context) {
      (new AlertDialogFactory(context)).createAlert(R.string.warning_title, R.string.warning_info, R.string.alert_ok).show();
   }

   /**
    * Returns without adding rows when no presenter exists yet. The rows depend on the stair type
    * held in SelectedStairStore: Z and C get staircase rows, the two winder types get winder rows,
    * and any other type gets no rows at all.
    */
   private final void setupInputs() {
      StairPanelPresenter current = this.presenter;
      if (current == null) {
         return;
      }

      Enum type = SelectedStairStore.INSTANCE.getCurrentType();
      LinearLayout layout = (LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel);
      if (type == StairType.STRINGER_Z || type == StairType.STRINGER_C) {
         current.addStaircaseRows(layout, this.getStaircaseLengthSpinner(), this.getTotalRiseOrStepsSpinner(), this.getTreadOrStepsSpinner());
      } else if (type == StairType.STRINGER_WINDER_Z || type == StairType.STRINGER_WINDER_C) {
         current.addWindersRows(layout, this.getStaircaseLengthSpinner(), this.getTotalRiseOrStepsSpinner(), this.getTreadOrStepsSpinner(), this.getWindersSpinner());
         // The winders spinner is filled from four_winders only after addWindersRows has placed
         // the rows.
         current.setSpinnerIndex(this.getWindersSpinner(), R.array.four_winders);
      }
   }

   /**
    * Settings and dimensions are reset before the new instance starts, so the new screen opens
    * with reset values. finish closes this screen, and overridePendingTransition then sets the
    * slide animation for the switch.
    */
   private final void restartActivity() {
      (new SettingsResetter()).resetSettings();
      DimensionsResetter.instance.resetDimensions();
      this.startActivity(new Intent(this, StairsStringer2x90Activity.class));
      this.finish();
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   @Override
   public void updateTitle() {
      // Besides the title, this screen makes the warning button visible; its click handler is set
      // up in onCreate.
      super.updateTitle();
      ((TextView)this.getCachedView(ViewIds.txtTitle)).setText(this.getStairsTitle());
      ((ImageButton)this.getCachedView(ViewIds.btnWarning)).setVisibility(View.VISIBLE);
   }

   @Override
   public void onSettingsChanged(String unit, boolean changed) {
      // The base handler always runs first, and the screen restarts only when changed is true.
      super.onSettingsChanged(unit, changed);
      if (changed) {
         this.restartActivity();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_base_stairs);
      // updateTitle runs before the presenter exists, so it must not rely on the presenter.
      this.updateTitle();
      // The presenter must exist before setupInputs, which returns early without it, and before
      // the listeners that call getPresenter.
      this.presenter = new StairPanelPresenter(this);
      ((ImageButton)this.getCachedView(ViewIds.btnWarning)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsStringer2x90Activity.this.showWarning(StairsStringer2x90Activity.this);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsStringer2x90Activity.this.getPresenter();
            if (current != null) {
               current.showOptionsMenu((ImageButton)StairsStringer2x90Activity.this.getCachedView(ViewIds.btnOption));
            }
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnRedraw)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsStringer2x90Activity.this.getPresenter();
            if (current != null) {
               current.requestRedraw();
            }
         }
      });
      // The input rows are built first; the middle-steps row then gets the pieces label.
      this.setupInputs();
      // In this block the middle-steps label is set first, then the floor rows are filled, then
      // the spinners are bound and given their values.
      BaseStairPresenter current = this.presenter;
      if (current != null) {
         current.getSettingsHelper().getFifthView().setText(UnitLabels.getPcsLabel(this));
         current.fillFloorRows((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
         // The tread level spinner is bound with 1 here, while the one-turn screen passes 0.
         current.bindSpinnerWithListener((Spinner)this.getCachedView(ViewIds.spinTreadLevel), 1);
         // The staircase length spinner uses the staircase_length_double array.
         current.setSpinnerSelection(this.getStaircaseLengthSpinner(), R.array.staircase_length_double);
         current.refreshSpinnerValues(this.getTotalRiseOrStepsSpinner());
         current.setSpinnerIndexWithInputs(this.getTreadOrStepsSpinner(), R.array.tread_or_steps);
      }

      // Runs after fillFloorRows so that the input watchers attach to floor rows that already
      // exist.
      this.refreshFloorsPanel();
      ((ImageButton)this.getCachedView(ViewIds.btnTogglePanels)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairPanelPresenter current = StairsStringer2x90Activity.this.getPresenter();
            if (current != null) {
               LinearLayout general = (LinearLayout)StairsStringer2x90Activity.this.getCachedView(ViewIds.layoutResultGeneral);
               LinearLayout upper = (LinearLayout)StairsStringer2x90Activity.this.getCachedView(ViewIds.layoutResultUpper);
               LinearLayout middle = (LinearLayout)StairsStringer2x90Activity.this.getCachedView(ViewIds.layoutResultMiddle);
               LinearLayout lower = (LinearLayout)StairsStringer2x90Activity.this.getCachedView(ViewIds.layoutResultLower);
               // All four result layouts are passed, including the middle one that three flights
               // need.
               current.resetPanels(general, upper, middle, lower);
            }
         }
      });
      ((Button)this.getCachedView(ViewIds.btnClear)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsStringer2x90Activity.this.resetInputs();
         }
      });
      ((Button)this.getCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsStringer2x90Activity.this.getPresenter();
            if (current != null) {
               // The keyboard is hidden after the calculation, and it is hidden even when there is
               // no presenter.
               current.runCalculation();
            }

            StairsStringer2x90Activity activity = StairsStringer2x90Activity.this;
            activity.hideKeyboard((Button)activity.getCachedView(ViewIds.btnCalculate));
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsStringer2x90Activity activity = StairsStringer2x90Activity.this;
            // Save and Save As both open StairsThreeFlightsSavingActivity with the presenter's
            // panels-shown state. Only the last argument differs: false here, true for Save As.
            activity.openActivity(activity.getPresenter().getPanelsShown(), new StairsThreeFlightsSavingActivity(), false);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnSaveAs)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsStringer2x90Activity activity = StairsStringer2x90Activity.this;
            activity.openActivity(activity.getPresenter().getPanelsShown(), new StairsThreeFlightsSavingActivity(), true);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsStringer2x90Activity.this.onBackPressed();
         }
      });
   }

   /**
    * Runs in onCreate once the floor rows exist, and again after the optional-inputs dialog saves.
    */
   @Override
   public void refreshFloorsPanel() {
      // The base refresh runs before the watchers are attached to the floor inputs panel.
      super.refreshFloorsPanel();
      BaseStairPresenter current = this.presenter;
      if (current != null) {
         current.addInputWatchers((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
      }
   }
}
