package com.brivetor.stairscalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.model.StairsListItem;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Drives the app as a user does, from MainActivity under Robolectric: taps, list rows, menus, result rows.
public final class AppDriver {
    private AppDriver() {
    }

    /** Builds and shows the activity that `from` started last, or null when it started none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** A fresh start: the stair type a new process has (statics outlive a test in Robolectric), then MainActivity. */
    public static MainActivity start() {
        SelectedStairStore.INSTANCE.setCurrentType(StairType.SIMPLE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Main screen, start button: the stair-type list. */
    public static Activity openList() {
        MainActivity main = start();
        tap(main, R.id.startButton);
        return next(main);
    }

    public static List<StairsListItem> rows(Activity list) {
        ListView listView = list.findViewById(R.id.lvStairsType);
        List<StairsListItem> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) rows.add((StairsListItem) listView.getAdapter().getItem(i));
        return rows;
    }

    /** Taps row `position` of a stair-type list and returns the screen it opens. */
    public static Activity tapRow(Activity list, int position) {
        ListView listView = list.findViewById(R.id.lvStairsType);
        listView.performItemClick(null, position, position);
        return next(list);
    }

    /** Opens the calculator of `type` through the list, and through its family's list where it is one. */
    public static Activity openCalculator(StairType type) {
        Activity list = openList();
        List<StairsListItem> top = rows(list);
        for (int i = 0; i < top.size(); i++) {
            if (top.get(i).getType() == type) return tapRow(list, i);
        }
        for (int i = 0; i < top.size(); i++) {
            if (!(top.get(i).getType() instanceof StairType.StairGroup)) continue;
            Activity family = tapRow(list, i);
            List<StairsListItem> inFamily = rows(family);
            for (int j = 0; j < inFamily.size(); j++) {
                if (inFamily.get(j).getType() == type) return tapRow(family, j);
            }
        }
        throw new AssertionError("no list row for " + type);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Picks an item of the calculator's options menu (the popup of btnOption). */
    public static void menu(Activity activity, int itemId) {
        tap(activity, R.id.btnOption);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /** Opens the calculator and switches it to fractional inches in the units dialog, which restarts the screen. */
    public static Activity inFractionalInches(StairType type) {
        Activity a = openCalculator(type);
        menu(a, R.id.action_units);
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) ((androidx.appcompat.app.AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("units");
        d.getView().findViewById(R.id.rbtnInchFrac).performClick();
        d.getView().findViewById(R.id.confirmButton).performClick();
        idle();
        Activity restarted = next(a);
        return restarted == null ? a : restarted;
    }

    public static void enter(EditText field, String text) {
        field.setText(text);
    }

    /** The texts a result panel shows, in order, joined by " | ". */
    public static String shown(Activity activity, int panelId) {
        StringBuilder out = new StringBuilder();
        collect(activity.findViewById(panelId), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** How many images with a bitmap a panel shows: the drawings. */
    public static int images(View view) {
        if (view == null) return 0;
        int count = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) count += images(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    /** A side view's wall (grey) stands right of every tread (orange) and ends inside the bitmap. */
    public static void assertWallPastTreads(Bitmap b) {
        int wall = b.getWidth(), wallEnd = -1, tread = -1;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) == Color.parseColor("#8A9BA7")) { wall = Math.min(wall, x); wallEnd = Math.max(wallEnd, x); }
                if (b.getPixel(x, y) == Color.parseColor("#F4A460")) tread = Math.max(tread, x);
            }
        if (tread < 0 || tread >= wall || wallEnd >= b.getWidth() - 1) throw new AssertionError(tread + " " + wall + " " + wallEnd);
    }

    /** Opens the calculator and runs demo with the other turn direction, which is then set back; the drawings stay. */
    public static Activity demoOtherTurn(StairType type) {
        Activity a = openCalculator(type);
        app.config.AppSettings.INSTANCE.setLeftTurn(true);
        try {
            menu(a, R.id.action_demo);
        } finally {
            app.config.AppSettings.INSTANCE.setLeftTurn(false);
        }
        return a;
    }

    /** A drawing that stays inside its bitmap: something drawn, nothing in the first column. */
    public static void assertLeftEdgeBlank(Bitmap b) {
        int drawn = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            if (Color.alpha(b.getPixel(0, y)) != 0) throw new AssertionError("y " + y);
            for (int x = 0; x < b.getWidth(); x++) if (Color.alpha(b.getPixel(x, y)) > 0) drawn++;
        }
        if (drawn == 0) throw new AssertionError("blank");
    }

    /** A drawing that stays below its bitmap's top edge: nothing in the first row. */
    public static void assertTopRowBlank(Bitmap b) {
        for (int x = 0; x < b.getWidth(); x++) if (Color.alpha(b.getPixel(x, 0)) != 0) throw new AssertionError("x " + x);
    }
}
