/*
 * Asks for a file name before a calculation is saved and hands it to the hosting activity.
 * onAttach binds the host as the OnSaveListener. onCreateView builds an EditText prefilled with a
 * default name and places it through populateOptionalInputs. The confirm button sends non-empty
 * text to onSave and then closes. inputField is shared between these steps, so
 * populateOptionalInputs depends on onCreateView having created it first.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.stairs.core.ViewIds;
import app.config.Analytics;
import app.ui.TitledInputRowBuilder;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SaveDialog
extends DialogFragment {
    /**
     * Set in onAttach from the host context and null before that.
     */
    private OnSaveListener listener;
    private EditText inputField;
    private HashMap viewCache;

    public final EditText getInputField() {
        return this.inputField;
    }

    public final OnSaveListener getListener() {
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
        // The host must implement OnSaveListener. Otherwise attaching fails with a
        // ClassCastException whose message includes the context and the original exception.
        try {
            this.listener = (OnSaveListener)context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " in dialog saving" + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_optional_inputs, container, false);
        Context context = view.getContext();
        // Created in code rather than from the layout. It is assigned before
        // populateOptionalInputs runs below, which requires it.
        this.inputField = new EditText(context);
        TextView titleText = (TextView)view.findViewById(ViewIds.titleSelectUnits);
        titleText.setText(this.getString(R.string.save_calculation));
        Context context2 = view.getContext();
        TitledInputRowBuilder dialogView = new TitledInputRowBuilder(context2);
        EditText editText = this.inputField;
        if (editText != null) {
            // Prefills the default file name, so confirming without typing still saves under that
            // name.
            editText.setText(Analytics.ReportSender.getDefaultFileName());
        }
        LinearLayout linearLayout = (LinearLayout)view.findViewById(ViewIds.optionalInputContainer);
        this.populateOptionalInputs(linearLayout, dialogView);
        ((ImageButton)view.findViewById(ViewIds.confirmButton)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                CharSequence charSequence;
                EditText editText = SaveDialog.this.getInputField();
                if (editText != null) {
                    charSequence = editText.getText();
                } else {
                    charSequence = null;
                }
                // An empty field makes the click do nothing: no callback is made and the dialog
                // stays open. For example, the text "stairs1" is sent as onSave("stairs1"), while
                // a cleared field does nothing.
                boolean isEmpty = charSequence == null || charSequence.length() == 0;
                if (!isEmpty) {
                    EditText editText2 = SaveDialog.this.getInputField();
                    // String.valueOf calls toString on the Editable to get its plain text. The
                    // field is read a second time through the getter.
                    String fileName = String.valueOf(editText2 != null ? editText2.getText() : null);
                    OnSaveListener onSaveListener = SaveDialog.this.getListener();
                    // Without a listener the name is dropped, but dismiss is still called.
                    if (onSaveListener != null) {
                        onSaveListener.onSave(fileName);
                    }
                    SaveDialog.this.dismiss();
                }
            }
        });
        ((ImageButton)view.findViewById(ViewIds.closeButton)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                SaveDialog.this.dismiss();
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

    public final void populateOptionalInputs(LinearLayout linearLayout, TitledInputRowBuilder dialogView) {
        String information = this.getString(R.string.saving_info);
        // Clearing the container first means a repeated call replaces the rows instead of adding a
        // second input row and a second note.
        linearLayout.removeAllViews();
        EditText editText = this.inputField;
        // Throws NullPointerException if inputField is unset, that is, before onCreateView has run.
        Intrinsics.checkNotNull(editText);
        dialogView.addTitledInputRow(linearLayout, editText, ".pdf");
        dialogView.addNoteText(linearLayout, information);
    }

    /**
     * Implemented by the host activity. It receives the file name exactly as typed, with no
     * trimming or extension added in this class.
     */
    public static interface OnSaveListener {
        public void onSave(String fileName);
    }

}
