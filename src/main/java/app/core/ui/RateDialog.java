/*
 * Shows a rate prompt as a dialog fragment. The rate row opens the app's store listing and marks
 * the app as rated, while the dismiss text only closes the prompt. onCreateView wires both clicks,
 * openStorePage handles the launch and the flag, and onActivityCreated styles the dialog window
 * around its super call. The view cache is cleared when the view is destroyed.
 */
package app.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.stairs.core.ViewIds;
import app.storage.prefs.RatedStore;

import com.brivetor.prostairscalculator.R;

import java.util.HashMap;

public final class RateDialog
extends DialogFragment {
    private HashMap viewCache;

    /**
     * Tries the store-app URI first. startActivity throws when no activity handles that URI, and
     * the catch retries with the web URL for the same listing. If the web launch also throws, the
     * exception leaves the method before the rated flag is written.
     */
    private final void openStorePage(View view) {
        try {
            Context context = view.getContext();
            Uri uri = Uri.parse("market://details?id=com.brivetor.prostairscalculator");
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        catch (Exception e) {
            // no store app installed: fall back to the web page
            Context context = view.getContext();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.brivetor.prostairscalculator");
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        // Reached only after one of the two launches succeeded, so the rated flag is set whether
        // the store app or the browser opened.
        Context context = view.getContext();
        new RatedStore(context).setRated(true);
    }

    /**
     * requestFeature is issued before super.onActivityCreated and before any other window change, because
     * Window.requestFeature throws once content has been added to the window.
     */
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
        // getDialog is read again after super. If the dialog, its window or its attributes are
        // missing, the animation is simply not set.
        if ((dialog = this.getDialog()) == null) return;
        if ((window = dialog.getWindow()) == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams == null) return;
        // Uses the left-side animation style, as SettingsDialog does, while SaveDialog and
        // UnitsDialog use dialog_animation.
        layoutParams.windowAnimations = R.style.dialog_animation_left;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_rate, container, false);
        ((LinearLayout)view.findViewById(ViewIds.rateButton)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view2) {
                // Passes the view inflated in onCreateView rather than the clicked view2, since
                // openStorePage only needs it for a Context. dismiss runs after the launch
                // attempt, so a throw from the fallback launch also skips closing.
                RateDialog.this.openStorePage(view);
                RateDialog.this.dismiss();
            }
        });
        ((TextView)view.findViewById(ViewIds.dismissText)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                RateDialog.this.dismiss();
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
}
