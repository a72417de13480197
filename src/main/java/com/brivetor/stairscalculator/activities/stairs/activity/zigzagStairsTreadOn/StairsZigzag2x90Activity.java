/*
 * Runs the screen for two-turn zigzag stairs, in plain and winder forms, choosing its inputs from
 * the stair type held in SelectedStairStore. Construction sets two tread-choice arrays from that
 * type, and updateTitle records in AppSettings whether the type is a zigzag one. onCreate then
 * creates a FullPanelPresenter, builds either the three-spinner or the winder input layout, and
 * passes the choice arrays, floor rows and spinners to it. The button listeners send calculation,
 * redraw, toggling of the four result panels, options and saving through the presenter. A true
 * settings change resets settings and dimensions and reopens the screen.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.zigzagStairsTreadOn;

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
import app.core.ui.AlertDialogFactory;
import app.core.presenter.base.BaseStairPresenter;
import app.calc.stairs.panels.FullPanelPresenter;
import app.stairs.inputs.LabelViews;
import app.stairs.inputs.UnitLabels;
import app.config.AppSettings;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.savings.activity.StairsThreeFlightsSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class StairsZigzag2x90Activity extends BaseStairsActivity {
   /**
    * Winder types get {8, 9, 10}, other types {7, 8, 9}; passed to addTreadIndexSpinners as its
    * third argument.
    */
   private final Integer[] primaryChoices;
   /**
    * Winder types get {11, 12}, other types {10, 11}; passed to addTreadIndexSpinners before
    * primaryChoices.
    */
   private final Integer[] secondaryChoices;
   /**
    * Null until onCreate creates it, so every use checks for null.
    */
   private FullPanelPresenter presenter;
   /**
    * Lazily created map from view id to the View found for it.
    */
   private HashMap viewCache;

   // Choice values depend on whether the selected stairs have winders
   public StairsZigzag2x90Activity() {
      // Reads the stair type already stored in SelectedStairStore, so the type has to be set
      // before this activity is constructed. isWinderType is evaluated a second time for
      // secondaryChoices.
      boolean winder = this.isWinderType();
      Integer ten = 10;
      Integer nine = 9;
      Integer eight = 8;
      this.primaryChoices = winder ? new Integer[]{eight, nine, ten} : new Integer[]{7, eight, nine};
      this.secondaryChoices = this.isWinderType() ? new Integer[]{11, 12} : new Integer[]{ten, 11};
   }

   private final void showWarning(Context context) {
      (new AlertDialogFactory(context)).createAlert(R.string.warning_title, R.string.warning_info, R.string.alert_ok).show();
   }

   private final void setupInputs() {
      // Only the four zigzag types are handled: ZIGZAG_Z and ZIGZAG_C get three spinners, the two
      // winder types also get a winders spinner, and any other type gets no input layout built
      // here.
      Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
      if (currentType == StairType.ZIGZAG_Z || currentType == StairType.ZIGZAG_C) {
         this.setupZigzagInputs();
      } else if (currentType == StairType.ZIGZAG_WINDER_Z || currentType == StairType.ZIGZAG_WINDER_C) {
         this.setupWinderInputs();
      }

   }

   /**
    * Returns Unit.INSTANCE once the layout is built and null when there is no presenter.
    */
   private final Unit setupZigzagInputs() {
      FullPanelPresenter stairPresenter = this.presenter;
      Unit result;
      if (stairPresenter != null) {
         stairPresenter.buildLayoutWithThreeSpinners((LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel), this.getStaircaseLengthSpinner(), this.getTotalRiseOrStepsSpinner(), this.getTreadOrStepsSpinner());
         result = Unit.INSTANCE;
      } else {
         result = null;
      }

      return result;
   }

   private final void setupWinderInputs() {
      FullPanelPresenter stairPresenter = this.presenter;
      if (stairPresenter != null) {
         stairPresenter.buildLayoutWithWinders((LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel), this.getStaircaseLengthSpinner(), this.getTotalRiseOrStepsSpinner(), this.getTreadOrStepsSpinner(), this.getWindersSpinner());
      }

      // This method is only reached for the two winder types, so winderArrayRes gives four_winders
      // here.
      BaseStairPresenter basePresenter = this.presenter;
      if (basePresenter != null) {
         basePresenter.setSpinnerIndex(this.getWindersSpinner(), this.winderArrayRes());
      }

   }

   private final boolean isWinderType() {
      Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
      boolean winder;
      // True only for ZIGZAG_WINDER_C and ZIGZAG_WINDER_Z.
      if (currentType != StairType.ZIGZAG_WINDER_C && currentType != StairType.ZIGZAG_WINDER_Z) {
         winder = false;
      } else {
         winder = true;
      }

      return winder;
   }

   private final int winderArrayRes() {
      Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
      int arrayRes;
      // The two winder types give four_winders and every other type gives eight_winders.
      if (currentType != StairType.ZIGZAG_WINDER_Z && currentType != StairType.ZIGZAG_WINDER_C) {
         arrayRes = R.array.eight_winders;
      } else {
         arrayRes = R.array.four_winders;
      }

      return arrayRes;
   }

   /**
    * Settings and dimensions are reset before the new instance starts; overridePendingTransition
    * has to come right after startActivity or finish to take effect.
    */
   private final void restartActivity() {
      (new SettingsResetter()).resetSettings();
      DimensionsResetter.instance.resetDimensions();
      Intent intent = new Intent(this, StairsZigzag2x90Activity.class);
      this.startActivity(intent);
      this.finish();
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   @Override
   public void updateTitle() {
      super.updateTitle();
      TextView titleView = (TextView)this.getCachedView(ViewIds.txtTitle);
      titleView.setText(this.getStairsTitle());
      ImageButton warningButton = (ImageButton)this.getCachedView(ViewIds.btnWarning);
      Intrinsics.checkNotNullExpressionValue(warningButton, "btnWarning");
      // The warning button is always shown on this screen.
      warningButton.setVisibility(View.VISIBLE);
      // The zigzag flag is written before onCreate creates the presenter, and it is true for the
      // four zigzag types only.
      Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
      AppSettings.INSTANCE.setZigzag(currentType == StairType.ZIGZAG_Z || currentType == StairType.ZIGZAG_C || currentType == StairType.ZIGZAG_WINDER_Z || currentType == StairType.ZIGZAG_WINDER_C);
   }

   public final FullPanelPresenter getPresenter() {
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
      // Comes before updateTitle and every getCachedView call, because views cannot be found
      // before the layout is set.
      this.setContentView(R.layout.activity_base_stairs);
      this.updateTitle();
      this.presenter = new FullPanelPresenter(this);
      ((ImageButton)this.getCachedView(ViewIds.btnWarning)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Shows an alert built from the warning title, text and OK string resources.
            StairsZigzag2x90Activity.this.showWarning(StairsZigzag2x90Activity.this);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            BaseStairPresenter stairPresenter = StairsZigzag2x90Activity.this.getPresenter();
            if (stairPresenter != null) {
               ImageButton optionButton = (ImageButton)StairsZigzag2x90Activity.this.getCachedView(ViewIds.btnOption);
               Intrinsics.checkNotNullExpressionValue(optionButton, "btnOption");
               stairPresenter.showOptionsMenu(optionButton);
            }

         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnRedraw)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            BaseStairPresenter stairPresenter = StairsZigzag2x90Activity.this.getPresenter();
            if (stairPresenter != null) {
               stairPresenter.requestRedraw();
            }

         }
      });
      // Builds the input rows before the code below reads the settings helper's fifth view and
      // sets up the spinners, which need those rows to exist.
      this.setupInputs();
      BaseStairPresenter stairPresenter = this.presenter;
      if (stairPresenter != null) {
         // Only when the presenter, its settings helper and that helper's fifth view are all
         // non-null does the fifth label get the pieces unit text from UnitLabels.
         LabelViews labelViews = stairPresenter.getSettingsHelper();
         if (labelViews != null) {
            TextView fifthView = labelViews.getFifthView();
            if (fifthView != null) {
               fifthView.setText(UnitLabels.getPcsLabel(this));
            }
         }
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         stairPresenter.fillFloorRows((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         // Bound with 1, where the single-stringer landing screen passes 0.
         stairPresenter.bindSpinnerWithListener((Spinner)this.getCachedView(ViewIds.spinTreadLevel), 1);
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         stairPresenter.setSpinnerSelection(this.getStaircaseLengthSpinner(), R.array.staircase_length_double);
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         stairPresenter.refreshSpinnerValues(this.getTotalRiseOrStepsSpinner());
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         stairPresenter.setSpinnerIndexWithInputs(this.getTreadOrStepsSpinner(), R.array.tread_or_steps);
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         // Passes secondaryChoices before primaryChoices; with a winder type this is {11, 12} then
         // {8, 9, 10}.
         stairPresenter.addTreadIndexSpinners((LinearLayout)this.getCachedView(ViewIds.layoutInputsPanel), this.secondaryChoices, this.primaryChoices);
      }

      stairPresenter = this.presenter;
      if (stairPresenter != null) {
         // Runs after fillFloorRows so the watchers attach to the floor rows that already exist.
         stairPresenter.addInputWatchers((LinearLayout)this.getCachedView(ViewIds.layoutFloorsInputsPanel));
      }

      ((ImageButton)this.getCachedView(ViewIds.btnTogglePanels)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            FullPanelPresenter stairPresenter = StairsZigzag2x90Activity.this.getPresenter();
            if (stairPresenter != null) {
               LinearLayout generalLayout = (LinearLayout)StairsZigzag2x90Activity.this.getCachedView(ViewIds.layoutResultGeneral);
               Intrinsics.checkNotNullExpressionValue(generalLayout, "layoutResultGeneral");
               LinearLayout upperLayout = (LinearLayout)StairsZigzag2x90Activity.this.getCachedView(ViewIds.layoutResultUpper);
               Intrinsics.checkNotNullExpressionValue(upperLayout, "layoutResultUpper");
               LinearLayout middleLayout = (LinearLayout)StairsZigzag2x90Activity.this.getCachedView(ViewIds.layoutResultMiddle);
               Intrinsics.checkNotNullExpressionValue(middleLayout, "layoutResultMiddle");
               LinearLayout lowerLayout = (LinearLayout)StairsZigzag2x90Activity.this.getCachedView(ViewIds.layoutResultLower);
               Intrinsics.checkNotNullExpressionValue(lowerLayout, "layoutResultLower");
               // Four result panels go to the presenter, including the middle one for the extra
               // flight.
               stairPresenter.togglePanels(generalLayout, upperLayout, middleLayout, lowerLayout);
            }

         }
      });
      ((Button)this.getCachedView(ViewIds.btnClear)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            StairsZigzag2x90Activity.this.resetInputs();
         }
      });
      ((Button)this.getCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            BaseStairPresenter stairPresenter = StairsZigzag2x90Activity.this.getPresenter();
            if (stairPresenter != null) {
               // The keyboard is hidden even when there is no presenter.
               stairPresenter.runCalculation();
            }

            StairsZigzag2x90Activity activity = StairsZigzag2x90Activity.this;
            Button calculateButton = (Button)activity.getCachedView(ViewIds.btnCalculate);
            Intrinsics.checkNotNullExpressionValue(calculateButton, "btnCalculate");
            activity.hideKeyboard(calculateButton);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            StairsZigzag2x90Activity activity = StairsZigzag2x90Activity.this;
            FullPanelPresenter stairPresenter = activity.getPresenter();
            Boolean panelsShown;
            if (stairPresenter != null) {
               panelsShown = stairPresenter.isPanelsShown();
            } else {
               panelsShown = null;
            }

            // Throws NullPointerException when the presenter is null, so saving needs a panel
            // state.
            Intrinsics.checkNotNull(panelsShown);
            // Save passes false; the Save As listener below is the same except it passes true.
            activity.openSaving(panelsShown, new StairsThreeFlightsSavingActivity(), false);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnSaveAs)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            StairsZigzag2x90Activity activity = StairsZigzag2x90Activity.this;
            FullPanelPresenter stairPresenter = activity.getPresenter();
            Boolean panelsShown;
            if (stairPresenter != null) {
               panelsShown = stairPresenter.isPanelsShown();
            } else {
               panelsShown = null;
            }

            Intrinsics.checkNotNull(panelsShown);
            activity.openSaving(panelsShown, new StairsThreeFlightsSavingActivity(), true);
         }
      });
      ((ImageButton)this.getCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            StairsZigzag2x90Activity.this.onBackPressed();
         }
      });
   }

   @Override
   public void onDetachedFromWindow() {
   }

   /**
    * The first call for an id runs findViewById and stores the result; later calls return the
    * stored View. A stored null is looked up again on the next call.
    */
   public View getCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View view;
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
