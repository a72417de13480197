// Calculator screen for zigzag stairs with a landing, tread on and tread in.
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
import app.calc.stairs.panels.LandingStairPresenter;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnStringerWithLandingSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import java.util.HashMap;

/**
 * Zigzag stairs with a landing, run by LandingStairPresenter. Tread-in shows the tread depth and
 * tread thickness rows, tread-on the tread thickness, rise thickness and nosing rows.
 */
public final class StairsZigzagWithLandingActivity extends BaseStairsActivity {
   /** Rows of the inputs panel shown for tread-in: tread depth and tread thickness. */
   private final Integer[] treadInRows = new Integer[]{10, 11};
   /** Rows shown for tread-on: tread thickness, rise thickness and nosing. */
   private final Integer[] treadOnRows = new Integer[]{7, 8, 9};
   /**
    * Created in onCreate after refreshTitle; the click handlers read it through getPresenter at
    * click time and skip their work when it is null, except Save and Save as, which call
    * getPanelsShown on it directly.
    */
   private LandingStairPresenter presenter;
   /**
    * Created on the first getCachedView call and kept for the activity's life, mapping view ids to
    * the views found for them.
    */
   private HashMap<Integer, View> viewCache;

   /**
    * Returns the cached view for the id, or finds it in the content view and stores it. A null
    * result fails the cache check, so an id that is not in the layout is searched again on every
    * call instead of being remembered.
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

   public final LandingStairPresenter getPresenter() {
      return this.presenter;
   }

   /**
    * Clears the settings and dimensions first, so that the new instance of this screen builds its
    * rows from reset values. It then finishes this one and sets the left-slide transition.
    */
   private final void restartActivity() {
      (new SettingsResetter()).resetSettings();
      DimensionsResetter.instance.resetDimensions();
      this.startActivity(new Intent(this, StairsZigzagWithLandingActivity.class));
      this.finish();
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   @Override
   public void refreshTitle() {
      // The base refresh runs first, then the title text is set. The tread-on flag becomes true
      // only when the selected type is ZIGZAG_LANDING; any other type turns it off.
      super.refreshTitle();
      ((TextView)this.getCachedView(ViewIds.txtTitle)).setText(this.getStairsTitle());
      AppSettings.INSTANCE.setTreadOn(SelectedStairStore.INSTANCE.getCurrentType() == StairType.ZIGZAG_LANDING);
   }

   @Override
   public void onSettingsChanged(String unit, boolean changed) {
      super.onSettingsChanged(unit, changed);
      // Nothing beyond the base handling happens for an unchanged setting; a change rebuilds the
      // whole screen through restartActivity.
      if (changed) {
         this.restartActivity();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before anything calls getCachedView, or every lookup finds nothing.
      this.setContentView(R.layout.activity_base_stairs);
      this.refreshTitle();
      // refreshTitle has already run, so the tread-on flag matches the current type by the time
      // the presenter and its rows are built.
      this.presenter = new LandingStairPresenter(this);
      ((ImageButton)this.getCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsZigzagWithLandingActivity.this.getPresenter();
            if (current != null) {
               current.showOptionsMenu((ImageButton)StairsZigzagWithLandingActivity.this.getCachedView(ViewIds.btnOption));
            }
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnMoreInputs)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsZigzagWithLandingActivity.this.getPresenter();
            if (current != null) {
               current.requestRedraw();
            }
         }
      });
      // The order is needed: buildInputRows fills the inputs panel and wires the three spinners
      // before their values and indexes are set. addTreadIndexSpinners goes last because it refers
      // to panel rows by position, such as tread-in rows 10 and 11 and tread-on rows 7, 8 and 9.
      LandingStairPresenter current = this.presenter;
      if (current != null) {
         current.buildInputRows((LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel), this.getTotalRiseOrStepsSpinner(), this.getTreadRunSpinner(), this.getLandingSpinner());
         current.fillFloorRows((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
         current.bindSpinnerWithListener((Spinner)this.getCachedView(ViewIds.spinTreadLevel), 1);
         current.refreshSpinnerValues(this.getTotalRiseOrStepsSpinner());
         current.setSpinnerIndexOnly(this.getTreadRunSpinner(), R.array.tread_run_depth);
         current.initSpinnerManager(this.getLandingSpinner());
         current.addTreadIndexSpinners((LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel), this.treadInRows, this.treadOnRows);
      }

      // This call follows fillFloorRows so that the watchers attach to floor rows that already
      // exist.
      this.refreshFloorsPanel();
      ((ImageButton)this.getCachedView(ViewIds.btnShowResult)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            LandingStairPresenter current = StairsZigzagWithLandingActivity.this.getPresenter();
            if (current != null) {
               LinearLayout general = (LinearLayout)StairsZigzagWithLandingActivity.this.getCachedView(ViewIds.layoutResultGeneral);
               LinearLayout upper = (LinearLayout)StairsZigzagWithLandingActivity.this.getCachedView(ViewIds.layoutResultUpper);
               LinearLayout lower = (LinearLayout)StairsZigzagWithLandingActivity.this.getCachedView(ViewIds.layoutResultLower);
               // The three result panels are passed together, so that general, upper and lower
               // results are handled in one call.
               current.hidePanels(general, upper, lower);
            }
         }
      });
      ((Button)this.getCachedView(ViewIds.btnReset)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsZigzagWithLandingActivity.this.resetInputs();
         }
      });
      ((Button)this.getCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsZigzagWithLandingActivity.this.getPresenter();
            if (current != null) {
               // The keyboard is hidden after the calculation even when there is no presenter.
               current.runCalculation();
            }

            StairsZigzagWithLandingActivity activity = StairsZigzagWithLandingActivity.this;
            activity.hideKeyboard((Button)activity.getCachedView(ViewIds.btnCalculate));
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsZigzagWithLandingActivity activity = StairsZigzagWithLandingActivity.this;
            // The last argument is false for Save; Save as below passes true and is otherwise the
            // same.
            activity.openActivity(activity.getPresenter().getPanelsShown(), new StairsOnStringerWithLandingSavingActivity(), false);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnSaveAs)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsZigzagWithLandingActivity activity = StairsZigzagWithLandingActivity.this;
            activity.openActivity(activity.getPresenter().getPanelsShown(), new StairsOnStringerWithLandingSavingActivity(), true);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The back button takes the same path as the system back key.
            StairsZigzagWithLandingActivity.this.onBackPressed();
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnUnderDevelopment)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            (new AlertDialogFactory(StairsZigzagWithLandingActivity.this)).createAlert(R.string.under_development, R.string.gol, R.string.alert_ok).show();
         }
      });
   }

   /**
    * Runs in onCreate once the floor rows exist, and again after the optional-inputs dialog saves.
    */
   @Override
   public void refreshFloorsPanel() {
      // The base refresh runs before the watchers are added to the floors panel rows. The watchers
      // are added again each time this method runs.
      super.refreshFloorsPanel();
      BaseStairPresenter current = this.presenter;
      if (current != null) {
         current.addInputWatchers((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
      }
   }
}
