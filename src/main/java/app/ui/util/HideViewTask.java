/*
 * Runnable that sets its view to GONE, posted by AnimationHelper after the slide-out animation
 * starts.
 */
package app.ui.util;

import android.view.View;

final class HideViewTask implements Runnable {
    final View view;

    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }

    HideViewTask(View view) {
        this.view = view;
    }
}
