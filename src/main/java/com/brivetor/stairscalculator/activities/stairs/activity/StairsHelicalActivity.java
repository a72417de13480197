/*
 * Drives the helical stair screen around a DrawPresenter: onCreate sets the shared stairs layout,
 * restores the curved tread flag from a text file, creates the presenter, has it build the inputs
 * and spinners, and wires each toolbar and form button to it. Views are fetched through
 * _$_findCachedViewById, which keeps each found view in a per-instance map. The curved tread flag
 * round-trips through one file: refreshFloorsPanel writes it and loadCurvedTread reads it back in
 * the next onCreate, including the relaunch that restartActivity performs when onSettingsChanged
 * requests one.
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
import app.core.presenter.stairs.DrawPresenter;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsHelicalSavingActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class StairsHelicalActivity extends BaseStairsActivity {
   /**
    * Lazily created map from boxed view id to the View found for it; it stays null until the first
    * cached lookup.
    */
   private HashMap _$_findViewCache;
   /**
    * Assigned once in onCreate and never cleared by this class, so after onCreate the null checks
    * around it always pass.
    */
   private DrawPresenter presenter;

   // Restores the curved tread option from the stored file.
   private final void loadCurvedTread() {
      AppSettings settings = AppSettings.Companion;
      Context applicationContext = this.getApplicationContext();
      // Boolean.parseBoolean gives true only for the text "true" in any letter case, so a stored
      // "TRUE" restores true while "yes", "1" or the "false" default all give false.
      settings.setCurvedTread(Boolean.parseBoolean(FileStorage.readFile(applicationContext, "curved_tread.txt", "false")));
   }

   // Resets settings and dimensions, then relaunches this screen.
   private final void restartActivity() {
      (new SettingsResetter()).resetSettings();
      // Settings and dimensions are reset before the new instance is started, so its onCreate
      // builds the screen from the reset values.
      DimensionsResetter.instance.resetDimensions();
      Intent intent = new Intent(this, StairsHelicalActivity.class);
      this.startActivity(intent);
      // finish removes this instance so back navigation does not land on the old screen, and the
      // transition override then applies the left slide animations to this switch.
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
      // A null from the map means either a first lookup or a view that was not found before; both
      // fall back to findViewById, so an id missing from the layout is searched again on every
      // call.
      if (cachedView == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   public final DrawPresenter getPresenter() {
      return this.presenter;
   }

   @Override
   public void refreshFloorsPanel() {
      super.refreshFloorsPanel();
      // After the base refresh, the flag is stored as the text "true" or "false", exactly what
      // loadCurvedTread parses on the next onCreate.
      Context applicationContext = this.getApplicationContext();
      FileStorage.writeFile(applicationContext, "curved_tread.txt", String.valueOf(AppSettings.Companion.isCurvedTread()));
   }

   @Override
   public void onSettingsChanged(String unit, boolean restartNeeded) {
      super.onSettingsChanged(unit, restartNeeded);
      // The base class handles the new unit first; the screen is only relaunched when the caller
      // passes true.
      if (restartNeeded) {
         this.restartActivity();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before any cached lookup, because setupTitle and every listener
      // below find their views in it.
      this.setContentView(R.layout.activity_base_stairs);
      this.setupTitle();
      // Runs before the presenter is built, so the curved tread setting is already restored when
      // DrawPresenter is constructed.
      this.loadCurvedTread();
      this.presenter = new DrawPresenter(this);
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter basePresenter = StairsHelicalActivity.this.getPresenter();
            if (basePresenter != null) {
               ImageButton optionButton = (ImageButton)StairsHelicalActivity.this._$_findCachedViewById(ViewIds.btnOption);
               basePresenter.showOptionsMenu(optionButton);
            }

         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnRedraw)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter basePresenter = StairsHelicalActivity.this.getPresenter();
            if (basePresenter != null) {
               basePresenter.requestRedraw();
            }

         }
      });
      DrawPresenter drawPresenter = this.presenter;
      if (drawPresenter != null) {
         LinearLayout inputsPanel = (LinearLayout)this._$_findCachedViewById(ViewIds.layoutInputsPanel);
         Spinner spinner = this.getTotalRiseOrStepsSpinner();
         // Throws a NullPointerException if the base activity provides no total rise or steps
         // spinner.
         Intrinsics.checkNotNull(spinner);
         drawPresenter.buildInputs(inputsPanel, spinner);
      }

      // Spinner setup follows buildInputs: the tread level spinner is bound first, then the total
      // rise or steps spinner values are refreshed.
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
            DrawPresenter drawPresenter = StairsHelicalActivity.this.getPresenter();
            if (drawPresenter != null) {
               LinearLayout resultGeneral = (LinearLayout)StairsHelicalActivity.this._$_findCachedViewById(ViewIds.layoutResultGeneral);
               drawPresenter.hideInputs(resultGeneral);
            }

         }
      });
      ((Button)this._$_findCachedViewById(ViewIds.btnReset)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsHelicalActivity.this.resetInputs();
         }
      });
      ((Button)this._$_findCachedViewById(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseStairPresenter basePresenter = StairsHelicalActivity.this.getPresenter();
            if (basePresenter != null) {
               basePresenter.runCalculation();
            }

            // The keyboard is hidden only after the calculation request, using the calculate
            // button as the view it is hidden from.
            StairsHelicalActivity activity = StairsHelicalActivity.this;
            Button calculateButton = (Button)activity._$_findCachedViewById(ViewIds.btnCalculate);
            activity.hideKeyboard(calculateButton);
         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsHelicalActivity activity = StairsHelicalActivity.this;
            DrawPresenter drawPresenter = activity.getPresenter();
            Boolean shown;
            if (drawPresenter != null) {
               shown = drawPresenter.isShown();
            } else {
               shown = null;
            }

            // Throws a NullPointerException only when there is no presenter, which cannot happen
            // once onCreate has assigned it.
            Intrinsics.checkNotNull(shown);
            // The final false is the only difference from the share button, which passes true with
            // the same isShown value and saving activity.
            activity.openSaving(shown, new StairsHelicalSavingActivity(), false);
         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnShare)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsHelicalActivity activity = StairsHelicalActivity.this;
            DrawPresenter drawPresenter = activity.getPresenter();
            Boolean shown;
            if (drawPresenter != null) {
               shown = drawPresenter.isShown();
            } else {
               shown = null;
            }

            Intrinsics.checkNotNull(shown);
            activity.openSaving(shown, new StairsHelicalSavingActivity(), true);
         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StairsHelicalActivity.this.onBackPressed();
         }
      });
      ((ImageButton)this._$_findCachedViewById(ViewIds.btnInfo)).setOnClickListener(new View.OnClickListener() {
         // Shows a dialog built from three string resources; this button opens no other screen.
         @Override
         public final void onClick(View view) {
            (new AlertDialogFactory(StairsHelicalActivity.this)).createAlert(R.string.under_development, R.string.gol, R.string.alert_ok).show();
         }
      });
   }

   @Override
   public void setupTitle() {
      super.setupTitle();
      // Reached from onCreate right after setContentView, so the title view exists; the text comes
      // from getScreenTitle.
      TextView titleView = (TextView)this._$_findCachedViewById(ViewIds.titleText);
      titleView.setText(this.getScreenTitle());
   }
}
