/*
 * Lets the user choose the measuring unit and the stair turn direction, then applies both on
 * confirm. onCreateView loads the stored unit and the current direction into radio buttons. The
 * confirm click saves the direction to AppSettings and to a file, stores the selected unit, and
 * notifies the host listener with the new unit label and whether the unit differs from the one
 * shown at open. It then refreshes the decimal suffix and closes. selectUnitRadio and
 * readSelectedUnit map the radio buttons to and from the codes "in", "fr", "cm" and "mm".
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
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import app.stairs.core.ViewIds;
import app.config.AppSettings;
import app.core.storage.FileStorage;
import app.storage.prefs.UnitStore;
import app.ui.util.DecimalFormats;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SettingsDialog
extends DialogFragment {
    private OnSettingsListener listener;
    private HashMap viewCache;

    /**
     * Each button is checked only when its code equals unit, so an unknown or null unit leaves all
     * four unchecked. areEqual handles null without throwing.
     */
    private final void selectUnitRadio(View view, String unit) {
        RadioButton radioButton = (RadioButton)view.findViewById(ViewIds.rbtnInch);
        radioButton.setChecked(Intrinsics.areEqual(unit, "in"));
        RadioButton radioButton2 = (RadioButton)view.findViewById(ViewIds.rbtnInchFrac);
        radioButton2.setChecked(Intrinsics.areEqual(unit, "fr"));
        radioButton = (RadioButton)view.findViewById(ViewIds.rbtnCentimeter);
        radioButton.setChecked(Intrinsics.areEqual(unit, "cm"));
        radioButton = (RadioButton)view.findViewById(ViewIds.rbtnMillimeter);
        radioButton.setChecked(Intrinsics.areEqual(unit, "mm"));
    }

    /**
     * Stores the direction in two places: in AppSettings for the running app, and as the text
     * "true" or "false" in stairs_direction.txt.
     */
    private final void saveDirection(View view) {
        RadioButton leftRadio = (RadioButton)view.findViewById(ViewIds.rbLeftTurn);
        boolean leftTurn = leftRadio.isChecked();
        AppSettings.Companion.setLeftTurn(leftTurn);
        Context context = view.getContext();
        String string2 = String.valueOf(leftTurn);
        FileStorage.writeFile(context, "stairs_direction.txt", string2);
    }

    /**
     * Buttons are tested in the order in, fr, cm, mm, and the first checked one wins. With none
     * checked the result is the empty string, which the confirm handler still passes to setUnit.
     */
    private final String readSelectedUnit(View view) {
        RadioButton radioButton = (RadioButton)view.findViewById(ViewIds.rbtnInch);
        if (true == radioButton.isChecked()) {
            return "in";
        }
        RadioButton radioButton2 = (RadioButton)view.findViewById(ViewIds.rbtnInchFrac);
        if (true == radioButton2.isChecked()) {
            return "fr";
        }
        radioButton = (RadioButton)view.findViewById(ViewIds.rbtnCentimeter);
        if (true == radioButton.isChecked()) {
            return "cm";
        }
        radioButton = (RadioButton)view.findViewById(ViewIds.rbtnMillimeter);
        if (true == radioButton.isChecked()) {
            return "mm";
        }
        return "";
    }

    public final OnSettingsListener getListener() {
        return this.listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window;
        Dialog dialog = this.getDialog();
        // 1 = no title bar
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.requestFeature(1);
        }
        if ((dialog = this.getDialog()) != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_transparent_corners);
        }
        super.onActivityCreated(savedInstanceState);
        if ((dialog = this.getDialog()) == null) return;
        if ((window = dialog.getWindow()) == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams == null) return;
        layoutParams.windowAnimations = R.style.dialog_animation_left;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Unlike SaveDialog and UnitsDialog, this class accepts a host that does not implement
            // OnSettingsListener and leaves listener null.
            this.listener = (OnSettingsListener)context;
        }
        catch (Exception e) {
            // a host without the listener leaves it unset
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_settings, container, false);
        Context context = view.getContext();
        UnitStore unitStore = new UnitStore(context);
        // Captured once as the unit shown when the dialog opened. The confirm handler compares
        // against it to compute unitChanged.
        final String originalUnit = unitStore.getUnit();
        this.selectUnitRadio(view, originalUnit);
        RadioButton leftRadio = (RadioButton)view.findViewById(ViewIds.rbLeftTurn);
        leftRadio.setChecked(AppSettings.Companion.isLeftTurn());
        ((ImageButton)view.findViewById(ViewIds.confirmButton)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view2) {
                // Reads from the view inflated in onCreateView, not the clicked view2. The
                // direction and the unit are written before the listener check below, so they are
                // kept even when that check throws.
                SettingsDialog.this.saveDirection(view);
                String selectedUnit = SettingsDialog.this.readSelectedUnit(view);
                Context context = view.getContext();
                UnitStore unitStore = new UnitStore(context);
                unitStore.setUnit(selectedUnit);
                context = view.getContext();
                String newUnit = new UnitStore(context).getUnitLabel();
                // For example, opening with "cm" and confirming "mm" gives true, while confirming
                // "cm" again gives false.
                boolean unitChanged = !Intrinsics.areEqual(originalUnit, selectedUnit);
                OnSettingsListener onSettingsListener = SettingsDialog.this.getListener();
                // Throws NullPointerException when onAttach left the listener null. The suffix
                // update and dismiss after it are then skipped.
                Intrinsics.checkNotNull(onSettingsListener);
                onSettingsListener.onSettingsChanged(newUnit, unitChanged);
                context = view.getContext();
                // Runs after the host has been notified, so the host's callback executes before
                // the decimal suffix is refreshed.
                DecimalFormats.setDecimalSuffix(DecimalFormats.getDecimalSuffix(context));
                SettingsDialog.this.dismiss();
            }
        });
        ((ImageButton)view.findViewById(ViewIds.closeButton)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                SettingsDialog.this.dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static interface OnSettingsListener {
        public void onSettingsChanged(String unitLabel, boolean unitChanged);
    }

}
