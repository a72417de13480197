package com.brivetor.stairscalculator.activities.main;

import android.view.View;

// Shared click listener that does nothing.
final class NoOpClickListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every view that uses it.
     */
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {}
}
