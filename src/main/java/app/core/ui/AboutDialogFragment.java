/*
 * Shows the about dialog: a window with the bg_transparent_corners background and the
 * dialog_animation style, a close button and a text that opens the privacy policy in another app.
 * Window setup happens in onActivityCreated, and the view with its click handlers is built in
 * onCreateView.
 */
package app.core.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.stairs.core.ViewIds;

import java.util.HashMap;

public final class AboutDialogFragment extends DialogFragment {

	/**
	 * Each window step re-reads getDialog() and is skipped when there is no dialog or window. The
	 * background and feature request run before super.onActivityCreated, and the animation runs after it.
	 */
	@Override
	public void onActivityCreated(Bundle bundle) {

		Window window;

		Dialog dialog = getDialog();
		if ( null != dialog ) {
			window = dialog.getWindow();
			if ( null != window ) {
				// A window feature can only be requested before the dialog's content is set, which
				// DialogFragment does inside super.onActivityCreated; requesting it afterwards
				// throws.
				window.requestFeature(1);
			}
		}

		dialog = getDialog();
		if ( null != dialog ) {
			window = dialog.getWindow();
			if ( null != window ) {
				window.setBackgroundDrawableResource(com.brivetor.prostairscalculator.R.drawable.bg_transparent_corners);
			}
		}

		super.onActivityCreated(bundle);

		dialog = getDialog();
		if ( null != dialog ) {
			window = dialog.getWindow();
			if ( null != window ) {
				final WindowManager.LayoutParams layoutParams = window.getAttributes();
				if ( null != layoutParams ) {
					// Changes the attributes object returned by getAttributes in place; no
					// setAttributes call follows.
					layoutParams.windowAnimations = com.brivetor.prostairscalculator.R.style.dialog_animation;
				}
			}
		}
	}

	@Override
	public View onCreateView(         LayoutInflater layoutinflater,
	                                  ViewGroup      viewgroup,
	                                  Bundle         bundle
	) {
		super.onCreateView(layoutinflater, viewgroup, bundle);

		// attachToRoot is false because DialogFragment puts the returned view into the dialog
		// itself.
		View view = layoutinflater.inflate(
						com.brivetor.prostairscalculator.R.layout.dialog_about, viewgroup, false
					);
		// The close button only dismisses; nothing is saved or changed.
		view.findViewById(ViewIds.ibClose)
			.setOnClickListener(new View.OnClickListener() {

				public final void onClick(View v) {

					dismiss(); // end dialog.
				}
			});
		view.findViewById(ViewIds.tvPrivacyPolicy)
			.setOnClickListener(new View.OnClickListener() {

				public final void onClick(View view) {

					// Uses an ACTION_VIEW intent, so the system picks the app that opens the page.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/privacy-policy")));
				}
		    });

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Empties cachedViews if it has been created; nothing else is released here.
		clearCachedViews();
	}

	private HashMap cachedViews;

	public void clearCachedViews() {
		HashMap hashMap = cachedViews;
		if ( null != hashMap ) {
			hashMap.clear();
		}
	}
}
