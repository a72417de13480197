/*
 * Shows the optional-inputs dialog, where the user turns five extra stair options on or off: upper
 * and lower floor, gap between stairs, bowstring width, curved treads and top tread thickness.
 * onCreateView loads the checkboxes from AppSettings, shows the top tread box for the current
 * stair type and floor option, and wires TopTreadCheckListener to the floor box. Saving copies
 * every box back into AppSettings, writes three of the flags to storage, notifies the hosting
 * InputsDialogListener and closes; cancelling only closes. Window styling follows the same steps
 * as AboutDialogFragment.
 */
package app.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import app.stairs.core.ViewIds;
import app.config.AppSettings;
import app.core.storage.FileStorage;
import app.storage.prefs.TopTreadStore;
import app.ui.visibility.VisibilityForOptionalInputs;
import app.stairs.types.StairTypeChecks;

import java.util.HashMap;

public final class OptionalInputsDialogFragment
               extends DialogFragment {

    /**
     * Set in onAttach from the host context; it stays null if the host does not implement
     * InputsDialogListener.
     */
    private InputsDialogListener listener = null;

    public interface InputsDialogListener {
        void onSettingsSaved();
    }


    public final InputsDialogListener getListener() {
        return listener;
    }

    /**
     * Same window setup as AboutDialogFragment. The feature request and background run ahead of
     * super.onActivityCreated and the animation after it, and each step is skipped when the dialog or window is
     * missing.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if ( null != dialog ) {
            Window   window = dialog.getWindow();
            if ( null != window) { window.requestFeature(1); }
        }

        dialog = getDialog();
        if ( null != dialog ) {
            Window   window = dialog.getWindow();
            if ( null != window ) {
                window.setBackgroundDrawableResource(
                    com.brivetor.prostairscalculator.R.drawable.bg_transparent_corners
                );
            }
        }

        super.onActivityCreated(savedInstanceState);

        dialog = getDialog();
        if ( null != dialog ) {
            Window window = dialog.getWindow();
            if ( null != window ) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if ( null != layoutParams ) {
                    layoutParams.windowAnimations =
                        com.brivetor.prostairscalculator.R.style.dialog_animation;
                }
            }
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A failed cast is swallowed, so the fragment attaches to any host; the save button later
        // calls onSettingsSaved through getListener, which needs a host that implements the
        // interface.
        try { listener = (InputsDialogListener) context; } catch (Exception exception) { }
    }

    @Override
    public View onCreateView(
                                   final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(
                        com.brivetor.prostairscalculator.R.layout.dialog_optional_inputs,
                        container,
                        false);

        // Runs before the checkboxes are restored and before the top tread box is made visible
        // below, so that later setVisibility call is not overwritten by it.
        new VisibilityForOptionalInputs(view).updateForStairType();
        // Restore Optional Inputs Checkboxes Values
           ((CheckBox) view.findViewById(ViewIds.cbUpperAndLowerFloor))
                         .setChecked(AppSettings.instance.isUpperAndLowerFloorEnabled());

           ((CheckBox) view.findViewById(ViewIds.cbGapBetweenStairs))
                         .setChecked(AppSettings.instance.isGapBetweenStairsEnabled());

           ((CheckBox) view.findViewById(ViewIds.cbBowstringWidth))
                         .setChecked(AppSettings.instance.isBowstringWidthEnabled());

           ((CheckBox) view.findViewById(ViewIds.cbCurvedTreads))
                         .setChecked(AppSettings.instance.isCurvedTreadsEnabled());

           ((CheckBox) view.findViewById(ViewIds.cbTopTreadThickness))
                         .setChecked(AppSettings.instance.isTopTreadThicknessEnabled());

        // The top tread box is shown only when all three checks pass; otherwise it keeps the
        // visibility set earlier. TopTreadCheckListener is attached after the boxes are restored,
        // so restoring the floor box with setChecked does not trigger it.
        if (AppSettings.instance.isUpperAndLowerFloorEnabled()
                            &&
                AppSettings.instance.isTopTreadOptionAvailable()
                &&
                StairTypeChecks.isStringerOnlyType())
        {
            ((CheckBox) view.findViewById(ViewIds.cbTopTreadThickness))
                            .setVisibility(View.VISIBLE);
        }
        ((CheckBox) view.findViewById(ViewIds.cbUpperAndLowerFloor))
                           .setOnCheckedChangeListener(new TopTreadCheckListener(view));

            // Save Optional Inputs Button
            ((ImageButton) view.findViewById(ViewIds.ibSave))
                               .setOnClickListener(new View.OnClickListener() {
                                    // Reads each box at click time, so the user's toggles are what
                                    // get saved; a box hidden and unchecked by
                                    // TopTreadCheckListener saves false.
                                    public final void onClick(View v) {

                                        AppSettings.instance.setUpperAndLowerFloorEnabled(((CheckBox) view.findViewById(ViewIds.cbUpperAndLowerFloor))
                                                                          .isChecked());

                                        AppSettings.instance.setGapBetweenStairsEnabled(((CheckBox) view.findViewById(ViewIds.cbGapBetweenStairs))
                                                                          .isChecked());

                                        AppSettings.instance.setBowstringWidthEnabled(((CheckBox) view.findViewById(ViewIds.cbBowstringWidth))
                                                                          .isChecked());

                                        AppSettings.instance.setCurvedTreadsEnabled(((CheckBox) view.findViewById(ViewIds.cbCurvedTreads))
                                                                          .isChecked());

                                        AppSettings.instance.setTopTreadThicknessEnabled(((CheckBox) view.findViewById(ViewIds.cbTopTreadThickness))
                                                                          .isChecked());
                                        // Persist the new settings
                                        Context sharedPrefsContext = view.getContext();
                                        // Flags are written as the text true or false from
                                        // String.valueOf: curved treads to curved_tread.txt and
                                        // the gap option to space.txt. Upper and lower floor and
                                        // bowstring width are updated in AppSettings but not
                                        // written here.
                                        FileStorage.writeFile(sharedPrefsContext,
                                                              "curved_tread.txt",
                                                              String.valueOf(
                                                                  AppSettings.instance.isCurvedTreadsEnabled()));
                                        Context context2            = view.getContext();
                                        FileStorage.writeFile(context2,
                                                              "space.txt",
                                                              String.valueOf(
                                                                     AppSettings.instance.isGapBetweenStairsEnabled()));

                                        Context context3            = view.getContext();
                                        // The top tread flag is kept through TopTreadStore, built
                                        // from the view's context, instead of a direct file write.
                                        TopTreadStore topTreadStore = new TopTreadStore(context3);
                                                      topTreadStore.setTopTread(
                                                      AppSettings.instance.isTopTreadThicknessEnabled()
                                        );
                                        // The listener is told before dismiss, so the host reacts
                                        // to the new AppSettings values while the dialog is still
                                        // attached.
                                        OptionalInputsDialogFragment.this.getListener()
                                                                         .onSettingsSaved();
                                        OptionalInputsDialogFragment.this.dismiss();
                                    }
                              });
            ((ImageButton) view.findViewById(ViewIds.ibCancel))
                                        .setOnClickListener(new View.OnClickListener() {

                public final void onClick(View view) {

                    // Cancel leaves AppSettings and storage untouched, so toggles made here are
                    // dropped; the boxes are rebuilt from AppSettings the next time the view is
                    // created.
                    OptionalInputsDialogFragment.this.dismiss();
                }
            });

        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        clearCachedViews();
    }

    private HashMap cachedViews;

    public void clearCachedViews() {
        HashMap hashMap = this.cachedViews;
        if (null != hashMap) { hashMap.clear(); }
    }
}
