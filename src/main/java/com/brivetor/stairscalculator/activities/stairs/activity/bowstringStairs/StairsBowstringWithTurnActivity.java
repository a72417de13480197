/*
 * Runs the screen for a bowstring stair with a turn: it loads the shared base stairs layout, hands
 * it to a BasicPanelPresenter and connects each button to a presenter action or an activity
 * action. onCreate sets up the views, creates and resets the presenter, builds the input, floor
 * and stringer panels, sets the spinner selections and only then adds the watchers and spinner
 * rows, which refreshFloorsPanel repeats whenever the floors panel is rebuilt. Views are looked up
 * through getCachedView, which stores each findViewById result by id. A settings change that
 * reports a change restarts the screen with reset settings and dimensions.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.bowstringStairs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.stairs.core.ViewIds;
import app.config.AppSettings;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.core.ui.AlertDialogFactory;
import app.core.presenter.base.BaseStairPresenter;
import app.panels.basic.BasicPanelPresenter;
import app.stairs.types.StairTypeChecks;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsWithTurnSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import java.util.HashMap;

public final class StairsBowstringWithTurnActivity extends BaseStairsActivity {
   /**
    * Fixed when the activity object is built: 9 for the U-shaped type, otherwise 8; it is passed
    * to addLandingSpinners on every build and refresh.
    */
   private final int itemCount;
   /**
    * Created on first use by getCachedView.
    */
   private HashMap<Integer, View> viewCache;
   private BasicPanelPresenter presenter;

   public StairsBowstringWithTurnActivity() {
      byte count;
      if (StairTypeChecks.isUShapedType()) {
         count = 9;
      } else {
         count = 8;
      }

      this.itemCount = count;
   }

   /**
    * Settings and dimensions are reset before the new instance starts, so it opens with defaults;
    * the transition override comes after finish so the slide animation applies to this switch.
    */
   private final void restartActivity() {
      (new SettingsResetter()).resetSettings();
      DimensionsResetter.instance.resetDimensions();
      this.startActivity(new Intent(this, StairsBowstringWithTurnActivity.class));
      this.finish();
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   /**
    * A null lookup is stored too, but get then returns null again, so an id that is not in the
    * layout is searched on every call.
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

   public final BasicPanelPresenter getPresenter() {
      return this.presenter;
   }

   /**
    * Sets the title, hides the tread floor row and turns the tread floor option off in
    * AppSettings, so the setting matches the hidden row.
    */
   @Override
   public void initViews() {
      super.initViews();
      View view = this.getCachedView(ViewIds.tvStairsTypeTitle);
      ((TextView)view).setText(this.getStairsTitle());
      view = this.getCachedView(ViewIds.layoutTreadFloor);
      ((RelativeLayout)view).setVisibility(View.GONE);
      AppSettings.instance.setTreadFloorEnabled(false);
   }

   /**
    * Hands null to the presenter's handleResult when the window detaches, if a presenter exists.
    */
   @Override
   public void onDetachedFromWindow() {
      BasicPanelPresenter current = this.presenter;
      if (current != null) {
         current.handleResult(null);
      }

   }

   @Override
   public void onSettingsChanged(String unit, boolean changed) {
      super.onSettingsChanged(unit, changed);
      // With no change reported the screen stays as it is; only a change triggers the restart.
      if (changed) {
         this.restartActivity();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_base_stairs);
      this.initViews();
      // Created after initViews so the presenter sees the views set up there; reset runs before
      // any panel is built.
      this.presenter = new BasicPanelPresenter(this);
      BasicPanelPresenter panelPresenter = this.presenter;
      if (panelPresenter != null) {
         panelPresenter.reset();
      }

      ((ImageButton)this.getCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsBowstringWithTurnActivity.this.getPresenter();
            if (current != null) {
               ImageButton button = (ImageButton)StairsBowstringWithTurnActivity.this.getCachedView(ViewIds.btnOption);
               current.showOptionsMenu(button);
            }

         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnNewDrawing)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter current = StairsBowstringWithTurnActivity.this.getPresenter();
            if (current != null) {
               current.requestRedraw();
            }

         }
      });
      panelPresenter = this.presenter;
      if (panelPresenter != null) {
         // The three spinners come from the base activity getters and are passed to the presenter
         // in this order: staircase length, total rise or steps, tread or steps.
         LinearLayout layout = (LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel);
         Spinner heightOrSteps = this.getStaircaseLengthSpinner();
         Spinner landing = this.getTotalRiseOrStepsSpinner();
         Spinner treadOrRun = this.getTreadOrStepsSpinner();
         panelPresenter.buildPanelFields(layout, heightOrSteps, landing, treadOrRun);
      }

      BaseStairPresenter current = this.presenter;
      if (current != null) {
         LinearLayout layout = (LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel);
         current.fillFloorRows(layout);
      }

      current = this.presenter;
      if (current != null) {
         LinearLayout layout = (LinearLayout)this.getCachedView(ViewIds.layoutBowstringInputsPanel);
         current.fillStringerRows(layout);
      }

      current = this.presenter;
      if (current != null) {
         Spinner heightOrSteps = this.getStaircaseLengthSpinner();
         current.setSpinnerSelection(heightOrSteps, R.array.staircase_length_level);
      }

      current = this.presenter;
      if (current != null) {
         Spinner landing = this.getTotalRiseOrStepsSpinner();
         current.refreshSpinnerValues(landing);
      }

      current = this.presenter;
      if (current != null) {
         Spinner treadOrRun = this.getTreadOrStepsSpinner();
         current.setSpinnerIndexWithInputs(treadOrRun, R.array.tread_or_steps);
      }

      // Watchers and step and landing spinners are added only after the panels and spinner
      // selections exist; refreshFloorsPanel repeats these same three calls.
      current = this.presenter;
      if (current != null) {
         LinearLayout layout = (LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel);
         current.addInputWatchers(layout);
      }

      current = this.presenter;
      if (current != null) {
         LinearLayout layout = (LinearLayout)this.getCachedView(ViewIds.layoutBowstringInputsPanel);
         current.addStepSpinners(layout);
      }

      current = this.presenter;
      if (current != null) {
         LinearLayout layout = (LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel);
         current.addLandingSpinners(layout, this.itemCount);
      }

      ((ImageButton)this.getCachedView(ViewIds.btnHide)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BasicPanelPresenter current = StairsBowstringWithTurnActivity.this.getPresenter();
            if (current != null) {
               LinearLayout general = (LinearLayout)StairsBowstringWithTurnActivity.this.getCachedView(ViewIds.layoutResultGeneral);
               LinearLayout upper = (LinearLayout)StairsBowstringWithTurnActivity.this.getCachedView(ViewIds.layoutResultUpper);
               LinearLayout lower = (LinearLayout)StairsBowstringWithTurnActivity.this.getCachedView(ViewIds.layoutResultLower);
               current.hidePanels(general, upper, lower);
            }

         }
      });
      ((Button)this.getCachedView(ViewIds.btnOpenFile)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsBowstringWithTurnActivity.this.openFile();
         }
      });
      ((Button)this.getCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The keyboard is hidden after the tap whether or not a presenter exists.
            BaseStairPresenter current = StairsBowstringWithTurnActivity.this.getPresenter();
            if (current != null) {
               current.runCalculation();
            }

            StairsBowstringWithTurnActivity activity = StairsBowstringWithTurnActivity.this;
            Button button = (Button)activity.getCachedView(ViewIds.btnCalculate);
            activity.hideKeyboard(button);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnMakeImages)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsBowstringWithTurnActivity activity = StairsBowstringWithTurnActivity.this;
            BasicPanelPresenter current = activity.getPresenter();
            // Null is passed on when there is no presenter, so startSaving receives a Boolean that
            // may be null.
            Boolean visible;
            if (current != null) {
               visible = current.getPanelsVisible();
            } else {
               visible = null;
            }

            // The image save and the PDF export differ only in the last argument: false here, true
            // for the PDF button.
            activity.startSaving(visible, new StairsWithTurnSavingActivity(), false);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnExportPDF)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsBowstringWithTurnActivity activity = StairsBowstringWithTurnActivity.this;
            BasicPanelPresenter current = activity.getPresenter();
            Boolean visible;
            if (current != null) {
               visible = current.getPanelsVisible();
            } else {
               visible = null;
            }

            activity.startSaving(visible, new StairsWithTurnSavingActivity(), true);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsBowstringWithTurnActivity.this.onBackPressed();
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnOpen)).setOnClickListener(new View.OnClickListener() {
         // This button only shows a fixed alert with an OK button.
         @Override
         public final void onClick(View view) {
            (new AlertDialogFactory(StairsBowstringWithTurnActivity.this)).createAlert(R.string.under_development, R.string.gol, R.string.alert_ok).show();
         }
      });
   }

   /**
    * Runs after the base activity rebuilds the floors panel and adds the watchers, step spinners
    * and landing spinners again, in the same order as onCreate.
    */
   @Override
   public void refreshFloorsPanel() {
      super.refreshFloorsPanel();
      BaseStairPresenter current = this.presenter;
      if (current != null) {
         LinearLayout layout = (LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel);
         current.addInputWatchers(layout);
      }

      current = this.presenter;
      if (current != null) {
         LinearLayout layout = (LinearLayout)this.getCachedView(ViewIds.layoutBowstringInputsPanel);
         current.addStepSpinners(layout);
      }

      current = this.presenter;
      if (current != null) {
         LinearLayout layout = (LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel);
         current.addLandingSpinners(layout, this.itemCount);
      }

   }
}
