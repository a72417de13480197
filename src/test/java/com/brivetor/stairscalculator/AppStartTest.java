/*
 * Smoke test of the start screen: it builds MainActivity through Robolectric's full setup, walks
 * the window's view tree to collect every visible non-empty text with its view class name, prints
 * that list and passes when at least one text was found.
 */
package com.brivetor.stairscalculator;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivetor.stairscalculator.activities.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The app's start: launches MainActivity and prints the texts its screen shows.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void mainScreenShows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StringBuilder shown = new StringBuilder();
        collect(activity.getWindow().getDecorView(), shown);
        System.out.println("Main screen shows:\n" + shown);
        // Only the presence of some text is checked, so a changed label or screen still passes,
        // and the printed list is there for reading.
        assertTrue(shown.length() > 0);
    }

    /**
     * A view that is not VISIBLE ends the walk for its whole subtree, so children of a GONE or
     * INVISIBLE group are never printed; EditText contents count here too.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
