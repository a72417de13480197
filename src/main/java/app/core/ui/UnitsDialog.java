/*
 * Lets the user pick one measuring unit and applies it on confirm. onCreateView checks the radio
 * button that matches the stored unit. The confirm click reads the checked button, stores it,
 * passes the new unit label to the host's OnUnitsListener, refreshes the decimal suffix and
 * closes. onAttach requires the host to implement that listener, and the close button dismisses
 * without storing anything.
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
import app.storage.prefs.UnitStore;
import app.ui.util.DecimalFormats;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class UnitsDialog
extends DialogFragment {
    private OnUnitsListener listener;
    private HashMap viewCache;

    /**
     * Checks only the button whose code equals unit and clears the others. A stored value other
     * than in, fr, cm or mm leaves none checked.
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
     * Returns the code of the first checked button in the order in, fr, cm, mm, or the empty
     * string when none is checked.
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

    public final OnUnitsListener getListener() {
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
        layoutParams.windowAnimations = R.style.dialog_animation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failing cast is rethrown with the context and the original exception in the
            // message, so a host without OnUnitsListener cannot attach this dialog.
            this.listener = (OnUnitsListener)context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " in dialog unitMeasure" + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_units, container, false);
        Context context = view.getContext();
        UnitStore unitStore = new UnitStore(context);
        // Only the initial selection comes from storage. Unlike SettingsDialog, the starting unit
        // is not kept, so the listener gets no changed flag.
        this.selectUnitRadio(view, unitStore.getUnit());
        ((ImageButton)view.findViewById(ViewIds.confirmButton)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view2) {
                // Uses the view from onCreateView rather than the clicked view2 to find the radio
                // buttons.
                String selectedUnit = UnitsDialog.this.readSelectedUnit(view);
                Context context = view.getContext();
                UnitStore unitStore = new UnitStore(context);
                unitStore.setUnit(selectedUnit);
                context = view.getContext();
                // The label is read only after setUnit, and the listener receives this label, not
                // the unit code.
                String newUnit = new UnitStore(context).getUnitLabel();
                OnUnitsListener onUnitsListener = UnitsDialog.this.getListener();
                // The listener is assigned in onAttach; a null here throws NullPointerException.
                Intrinsics.checkNotNull(onUnitsListener);
                onUnitsListener.onUnitChanged(newUnit);
                context = view.getContext();
                // Refreshed after the listener call, in the same order as in SettingsDialog.
                DecimalFormats.setDecimalSuffix(DecimalFormats.getDecimalSuffix(context));
                UnitsDialog.this.dismiss();
            }
        });
        ((ImageButton)view.findViewById(ViewIds.closeButton)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                UnitsDialog.this.dismiss();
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

    /**
     * Implemented by the host activity. It is called once per confirm with the label of the stored
     * unit, even when the unit did not change.
     */
    public static interface OnUnitsListener {
        public void onUnitChanged(String unitLabel);
    }

}
