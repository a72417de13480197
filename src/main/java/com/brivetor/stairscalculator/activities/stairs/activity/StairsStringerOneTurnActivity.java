// Calculator screen for stringer stairs with one turn: L, U, winder L, winder U and angled winder U.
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
import app.core.ui.AlertDialogFactory;
import app.core.presenter.base.BaseStairPresenter;
import app.core.presenter.stairs.StairsPanelPresenter;
import app.stairs.types.StairTypeChecks;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.savings.activity.StairsWithTurnSavingActivity;

import java.util.HashMap;

/**
 * Stringer stairs with one turn, run by StairsPanelPresenter. Plain L and U types get the straight
 * panel, the winder types the winder panel and the angled winder U the angled panel.
 */
public final class StairsStringerOneTurnActivity extends BaseStairsActivity {
   /**
    * Position of the space-between-flights row in the straight panel: one row later for U types,
    * which also show the landing width.
    */
   private final int spaceRowIndex = StairTypeChecks.isUShapedType() ? 9 : 8;
   /**
    * Maps view ids to views already looked up. It is created on first use.
    */
   private HashMap<Integer, View> viewCache;
   /**
    * Created in onCreate; it stays null until then, and every handler that null-checks it skips
    * its work in that case.
    */
   private StairsPanelPresenter presenter;

   /**
    * Looks up an id with findViewById only the first time it is requested and serves the stored
    * view after that. A null result is looked up again on the next call, because get returns null
    * again.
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

   public final StairsPanelPresenter getPresenter() {
      return this.presenter;
   }

   /**
    * True only for STRINGER_L and STRINGER_U. setupByType and refreshFloorsPanel both use this
    * check, so the straight panel and its landing spinners go with the same types.
    */
   private final boolean isStraightType() {
      Enum type = SelectedStairStore.INSTANCE.getCurrentType();
      return type == StairType.STRINGER_L || type == StairType.STRINGER_U;
   }

   /**
    * Returns early without a presenter. There are three branches, and the last one catches every
    * type other than L, U and angled U. For example, STRINGER_WINDER_U skips the first two tests
    * and gets the winders panel with eight_winders. STRINGER_WINDER_L gets the same panel but
    * four_winders.
    */
   private final void setupByType() {
      StairsPanelPresenter current = this.presenter;
      if (current == null) {
         return;
      }

      Enum type = SelectedStairStore.INSTANCE.getCurrentType();
      LinearLayout layout = (LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel);
      if (this.isStraightType()) {
         current.buildStraightPanel(layout, this.getStaircaseLengthSpinner(), this.getTotalRiseOrStepsSpinner(), this.getTreadOrStepsSpinner());
      } else if (type == StairType.STRINGER_WINDER_ANGLED_U) {
         current.buildAngledPanel(layout, this.getStaircaseLengthSpinner(), this.getTotalRiseOrStepsSpinner(), this.getTreadOrStepsSpinner(), this.getWindersSpinner());
         // The angled panel always uses eight_winders, set once the rows exist.
         current.setSpinnerIndex(this.getWindersSpinner(), R.array.eight_winders);
      } else {
         current.buildWindersPanel(layout, this.getStaircaseLengthSpinner(), this.getTotalRiseOrStepsSpinner(), this.getTreadOrStepsSpinner(), this.getWindersSpinner());
         current.setSpinnerIndex(this.getWindersSpinner(), type == StairType.STRINGER_WINDER_L ? R.array.four_winders : R.array.eight_winders);
      }
   }

   /**
    * Resets settings and dimensions before starting a new instance, then finishes this one and
    * sets the slide animation.
    */
   private final void restartActivity() {
      (new SettingsResetter()).resetSettings();
      DimensionsResetter.instance.resetDimensions();
      this.startActivity(new Intent(this, StairsStringerOneTurnActivity.class));
      this.finish();
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   @Override
   public void updateTitle() {
      // Unlike the two-turn screen, this one sets only the title and does not touch the warning
      // button.
      super.updateTitle();
      ((TextView)this.getCachedView(ViewIds.txtTitle)).setText(this.getStairsTitle());
   }

   @Override
   public void onSettingsChanged(String unit, boolean changed) {
      super.onSettingsChanged(unit, changed);
      // Restarts only when the settings report a change, after the base handler has run.
      if (changed) {
         this.restartActivity();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_base_stairs);
      // The title is set before the presenter exists.
      this.updateTitle();
      // Built before setupByType, which needs it; without it no rows would be added.
      this.presenter = new StairsPanelPresenter(this);
      ((ImageButton)this.getCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsStringerOneTurnActivity.this.getPresenter();
            if (current != null) {
               current.showOptionsMenu((ImageButton)StairsStringerOneTurnActivity.this.getCachedView(ViewIds.btnOption));
            }
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnMoreInputs)).setOnClickListener(new View.OnClickListener() {
         // The more-inputs button triggers requestRedraw through the presenter.
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsStringerOneTurnActivity.this.getPresenter();
            if (current != null) {
               current.requestRedraw();
            }
         }
      });
      // The input rows are built before the spinners are given their values.
      this.setupByType();
      BaseStairPresenter current = this.presenter;
      if (current != null) {
         // The floor rows are filled after the type's panel is built. The tread level spinner is
         // then bound with 0, and the length spinner is given the staircase_length_level array.
         current.fillFloorRows((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
         current.bindSpinnerWithListener((Spinner)this.getCachedView(ViewIds.spinTreadLevel), 0);
         current.setSpinnerSelection(this.getStaircaseLengthSpinner(), R.array.staircase_length_level);
         current.refreshSpinnerValues(this.getTotalRiseOrStepsSpinner());
         current.setSpinnerIndexWithInputs(this.getTreadOrStepsSpinner(), R.array.tread_or_steps);
      }

      // Runs once the rows exist, so that the landing spinners can be placed at spaceRowIndex
      // inside the built straight panel.
      this.refreshFloorsPanel();
      ((ImageButton)this.getCachedView(ViewIds.btnCloseResults)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsPanelPresenter current = StairsStringerOneTurnActivity.this.getPresenter();
            if (current != null) {
               LinearLayout general = (LinearLayout)StairsStringerOneTurnActivity.this.getCachedView(ViewIds.layoutResultGeneral);
               LinearLayout upper = (LinearLayout)StairsStringerOneTurnActivity.this.getCachedView(ViewIds.layoutResultUpper);
               LinearLayout lower = (LinearLayout)StairsStringerOneTurnActivity.this.getCachedView(ViewIds.layoutResultLower);
               // Only three result layouts are passed, because this screen has no middle flight.
               current.hidePanels(general, upper, lower);
            }
         }
      });
      ((Button)this.getCachedView(ViewIds.btnReset)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsStringerOneTurnActivity.this.resetInputs();
         }
      });
      ((Button)this.getCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsStringerOneTurnActivity.this.getPresenter();
            if (current != null) {
               current.runCalculation();
            }

            StairsStringerOneTurnActivity activity = StairsStringerOneTurnActivity.this;
            activity.hideKeyboard((Button)activity.getCachedView(ViewIds.btnCalculate));
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsStringerOneTurnActivity activity = StairsStringerOneTurnActivity.this;
            // Both save buttons open StairsWithTurnSavingActivity with the presenter's
            // visible-panels state; false here means plain Save and true means Save As.
            activity.openActivity(activity.getPresenter().getPanelsVisible(), new StairsWithTurnSavingActivity(), false);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnSaveAs)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsStringerOneTurnActivity activity = StairsStringerOneTurnActivity.this;
            activity.openActivity(activity.getPresenter().getPanelsVisible(), new StairsWithTurnSavingActivity(), true);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsStringerOneTurnActivity.this.onBackPressed();
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnUnderDevelopment)).setOnClickListener(new View.OnClickListener() {
         // Shows an alert with the under_development title and an OK button.
         @Override
         public final void onClick(View view) {
            (new AlertDialogFactory(StairsStringerOneTurnActivity.this)).createAlert(R.string.under_development, R.string.gol, R.string.alert_ok).show();
         }
      });
   }

   /**
    * Runs in onCreate once the rows exist, and again after the optional-inputs dialog saves.
    */
   @Override
   public void refreshFloorsPanel() {
      super.refreshFloorsPanel();
      BaseStairPresenter current = this.presenter;
      if (current != null) {
         current.addInputWatchers((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
         // Landing spinners are added only for L and U. Their row comes from spaceRowIndex, which
         // was set when the instance was created: 9 if StairTypeChecks.isUShapedType() was true
         // then, otherwise 8.
         if (this.isStraightType()) {
            current.addLandingSpinners((LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel), this.spaceRowIndex);
         }
      }
   }
}
