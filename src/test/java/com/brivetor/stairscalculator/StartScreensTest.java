/*
 * Exercises the app's entry screens under Robolectric, starting from MainActivity and the
 * stair-type list it opens. Each test clicks real views and then checks one of three things: the
 * Intent the shadow activity recorded, the dialog fragment now on screen, or what the preference
 * stores and shared singletons hold afterwards. The statically imported AppDriver helpers start
 * activities and read their views. The private helpers at the end find a showing dialog by tag,
 * open the navigation drawer and cycle the main activity's lifecycle. Singletons such as
 * SelectedStairStore, AppSettings and StairDimensions are read straight after an action, so many
 * assertions rely on the order of steps within one test.
 */
package com.brivetor.stairscalculator;

import static com.brivetor.stairscalculator.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.config.AppSettings;
import app.config.StairDimensions;
import app.storage.prefs.RatedStore;
import app.storage.prefs.UnitStore;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.ListOfStairsActivity;
import com.brivetor.stairscalculator.activities.listsOfStairs.SavedStairsListActivity;
import com.brivetor.stairscalculator.activities.listsOfStairs.model.StairsListItem;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.main.HelpActivity;
import com.brivetor.stairscalculator.activities.main.MainActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsSimpleActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

// Main screen, stair-type list and its drawer, help, units, saved list; driven from MainActivity.
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * Store page URI that the store button, the rate dialog and the drawer's rate item are all
     * expected to open; every comparison uses the whole string.
     */
    private static final String STORE = "market://details?id=com.brivetor.prostairscalculator";

    // Start opens the list, the store button sends the market intent.
    @Test
    public void mainScreenStartsListAndStore() {
        // The shadow keeps a queue of started intents and getNextStartedActivity pops them in
        // order, so the start tap's intent has to be read before the store tap's.
        MainActivity main = start();
        tap(main, R.id.startButton);
        assertEquals(ListOfStairsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.marketButton);
        // Store button: an ACTION_VIEW intent whose data is the store URI.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    // The rate row's dialog; rate opens the store page and marks the app rated, dismiss only closes.
    @Test
    public void rateDialogRatesOrCloses() {
        MainActivity main = start();
        // First round: dismissing the dialog must close it and leave the rated flag unset.
        tap(main, R.id.rateLayout);
        DialogFragment rate = dialog(main, "rate");
        rate.getView().findViewById(R.id.dismissText).performClick();
        idle();
        // dialog() idles before looking the fragment up, so the dismissal has been processed by
        // the time this reads null.
        assertNull(dialog(main, "rate"));
        assertFalse(new RatedStore(main).isRated());

        // Second round on the same activity: rate must start the store intent, set the flag and
        // close the dialog as well.
        tap(main, R.id.rateLayout);
        dialog(main, "rate").getView().findViewById(R.id.rateButton).performClick();
        idle();
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(new RatedStore(main).isRated());
        assertNull(dialog(main, "rate"));
    }

    // The rate prompt offers itself on every third restart only, and never once rated.
    @Test
    public void ratePromptEveryThirdRestartUntilRated() {
        // setup() runs create, start and resume once; the controller is kept so restart() can
        // cycle the same instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        List<Boolean> shown = new ArrayList<>();
        // Six restarts in a row; any dialog that shows is dismissed, so the next iteration only
        // sees a freshly shown one.
        for (int i = 0; i < 6; i++) {
            restart(controller);
            DialogFragment rate = dialog(main, "rate");
            shown.add(rate != null);
            if (rate != null) { rate.dismiss(); idle(); }
        }
        // The prompt must show on the third and sixth restart and on no other.
        assertEquals(List.of(false, false, true, false, false, true), shown);
        new RatedStore(main).setRated(true);
        // Three more restarts are enough to reach the next third, yet with the flag set no dialog
        // may show.
        for (int i = 0; i < 3; i++) restart(controller);
        assertNull(dialog(main, "rate"));
    }

    // The top list shows five families and four types with image, title and description.
    @Test
    public void topListShowsFamiliesAndTypes() {
        Activity list = openList();
        // Typed as Enum<?> because family rows carry StairType.StairGroup values while type rows
        // carry StairType values.
        List<Enum<?>> types = new ArrayList<>();
        for (StairsListItem row : rows(list)) types.add(row.getType());
        assertEquals(List.of(StairType.StairGroup.STRINGER, StairType.StairGroup.BOWSTRING, StairType.StairGroup.ZIGZAG_ON,
                StairType.StairGroup.ZIGZAG_IN, StairType.StairGroup.ONE_STRINGER,
                StairType.SIMPLE, StairType.SEMICIRCULAR, StairType.SPIRAL, StairType.HELICAL), types);
        ListView listView = list.findViewById(R.id.lvStairsType);
        for (int i = 0; i < types.size(); i++) {
            // Passing a null convertView makes the adapter build each row afresh, so every
            // position is checked on its own view.
            View row = listView.getAdapter().getView(i, null, listView);
            assertNotNull(((ImageView) row.findViewById(R.id.imgStairsType)).getDrawable());
            assertTrue(((TextView) row.findViewById(R.id.tvStairsType)).getText().length() > 0);
            assertTrue(((TextView) row.findViewById(R.id.tvStairsDescription)).getText().length() > 0);
            // Family rows show "see all", type rows the arrow.
            assertEquals(i < 5 ? View.VISIBLE : View.GONE, row.findViewById(R.id.llSeeAll).getVisibility());
        }
        // Position 5 is the first type row after the five families, so it must be the simple
        // stair.
        assertEquals(list.getString(R.string.title_simple_stair),
                ((TextView) listView.getAdapter().getView(5, null, listView).findViewById(R.id.tvStairsType)).getText().toString());
    }

    // A family row opens the list filtered to that family; a type row stores the type and opens its calculator.
    @Test
    public void familyRowFiltersAndTypeRowOpensCalculator() {
        // Row 0 is the STRINGER family; tapping it must store the group as the current type and
        // open a list filtered to it.
        Activity family = tapRow(openList(), 0);
        assertTrue(family instanceof ListOfStairsActivity);
        assertEquals(StairType.StairGroup.STRINGER, SelectedStairStore.INSTANCE.getCurrentType());
        List<StairsListItem> rows = rows(family);
        assertEquals(StairType.STRINGER, rows.get(0).getType());
        assertEquals(StairType.STRINGER_LANDING, rows.get(1).getType());
        // Tapping row 1 (STRINGER_LANDING) must make that the current type and start the activity
        // class that the row itself names.
        Activity calculator = tapRow(family, 1);
        assertEquals(StairType.STRINGER_LANDING, SelectedStairStore.INSTANCE.getCurrentType());
        assertEquals(rows.get(1).getTypeActivity(), calculator.getClass());

        // Nonzero values are set before a type row is tapped, so the zero checks below show that
        // the tap resets both singletons.
        AppSettings.instance.setTotalRise(300f);
        StairDimensions.instance.setStairWidth(90f);
        Activity list = openList();
        ((ListView) list.findViewById(R.id.lvStairsType)).performItemClick(null, 5, 5);
        // After clicking position 5 (SIMPLE), both values must read 0.
        assertEquals(0f, AppSettings.instance.getTotalRise(), 0f);
        assertEquals(0f, StairDimensions.instance.getStairWidth(), 0f);
        assertTrue(next(list) instanceof StairsSimpleActivity);
        assertEquals(StairType.SIMPLE, SelectedStairStore.INSTANCE.getCurrentType());
    }

    // Back (header button) leaves the family list and resets the type; the drawer is closed first when open.
    @Test
    public void backClosesDrawerThenResetsType() {
        // Row 1 is the BOWSTRING family.
        Activity family = tapRow(openList(), 1);
        assertEquals(StairType.StairGroup.BOWSTRING, SelectedStairStore.INSTANCE.getCurrentType());
        openDrawer(family);
        assertTrue(((DrawerLayout) family.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START));
        // With the drawer open, the first back press only closes it; frame() advances the slide so
        // isDrawerOpen reads false, and the activity keeps running.
        tap(family, R.id.btnBack);
        frame(family);
        assertFalse(((DrawerLayout) family.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START));
        assertFalse(family.isFinishing());
        // The second press finishes the list and must reset the selection to SIMPLE.
        tap(family, R.id.btnBack);
        assertTrue(family.isFinishing());
        assertEquals(StairType.SIMPLE, SelectedStairStore.INSTANCE.getCurrentType());
    }

    // The units dialog shows on the first list only.
    @Test
    public void unitsDialogOnFirstRunOnly() {
        // Two lists are opened one after the other: the first shows the units dialog, and the
        // second, opened after it, shows none.
        assertNotNull(dialog(openList(), "units"));
        assertNull(dialog(openList(), "units"));
    }

    // Every drawer item.
    @Test
    public void drawerMenu() {
        FragmentActivity list = (FragmentActivity) openList();
        // On this first list the units dialog is showing; it is dismissed so that later "units"
        // lookups start with none showing.
        dialog(list, "units").dismiss();
        idle();

        // The drawer shows its seven items (the "Invalid ID 0x00000000" log comes from the library's
        // NavigationView constructor itself, with no app id involved).
        openDrawer(list);
        // shown() gathers the drawer's texts; the labels are only checked with contains, not in
        // order.
        String items = shown(list, R.id.navView);
        for (int id : new int[] {R.string.nav_units, R.string.nav_help, R.string.nav_about, R.string.nav_rate,
                R.string.nav_send, R.string.nav_more_apps, R.string.nav_web}) {
            assertTrue(items.contains(list.getString(id)));
        }
        NavigationView nav = list.findViewById(R.id.navView);
        // Every menu item must carry an icon.
        for (int i = 0; i < nav.getMenu().size(); i++) assertNotNull(nav.getMenu().getItem(i).getIcon());

        // About dialog: the privacy link starts a URI containing "privacy", and the close button
        // removes the dialog.
        drawer(list, R.id.nav_about);
        DialogFragment about = dialog(list, "about");
        about.getView().findViewById(R.id.tvPrivacyPolicy).performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getDataString().contains("privacy"));
        about.getView().findViewById(R.id.closeButton).performClick();
        idle();
        assertNull(dialog(list, "about"));

        // drawer() opens the drawer before each pick, so every item starts from the same open
        // state.
        drawer(list, R.id.nav_help);
        assertEquals(HelpActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        drawer(list, R.id.nav_more_apps);
        assertTrue(shadowOf(list).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        drawer(list, R.id.nav_rate);
        assertEquals(STORE, shadowOf(list).getNextStartedActivity().getDataString());
        drawer(list, R.id.nav_send);
        // The send item wraps a SEND intent in a chooser; the inner intent is read from
        // EXTRA_INTENT and must be a mail with at least one address.
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].contains("@"));
        // The units item reopens the same tagged dialog that the first list run shows.
        drawer(list, R.id.nav_units);
        assertNotNull(dialog(list, "units"));
        dialog(list, "units").dismiss();
        // The web item views an http or https address.
        drawer(list, R.id.nav_web);
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().startsWith("http"));
    }

    // Help shows its three sections with their texts; back closes it.
    @Test
    public void helpScreen() {
        Activity list = openList();
        drawer((FragmentActivity) list, R.id.nav_help);
        // next(list) takes the activity that the help item started.
        Activity help = next(list);
        String texts = shown(help, R.id.helpContainer);
        // Resource ids are compared through getString, so the checks follow the texts shown in the
        // test's locale.
        for (int id : new int[] {R.string.help_steps_title, R.string.help_p1, R.string.help_warning_title, R.string.limit_steps,
                R.string.help_components_title, R.string.help_staircase}) {
            assertTrue(texts.contains(help.getString(id)));
        }
        tap(help, R.id.btnBack);
        assertTrue(help.isFinishing());
    }

    // A unit chosen in the dialog is stored and a calculator then shows it.
    @Test
    public void unitChosenInDialogReachesCalculator() {
        FragmentActivity list = (FragmentActivity) openList();
        DialogFragment units = dialog(list, "units");
        ((RadioButton) units.getView().findViewById(R.id.rbtnCentimeter)).setChecked(true);
        units.getView().findViewById(R.id.confirmButton).performClick();
        idle();
        assertEquals("cm", new UnitStore(list).getUnit());
        assertNull(dialog(list, "units"));

        // Row 5 is the simple stair; its inputs panel must open with the total rise row followed
        // by its unit.
        Activity simple = tapRow(list, 5);
        // The " | " separators match the format shown() returns.
        String cm = " " + list.getString(R.string.cm) + " |";
        assertTrue(shown(simple, R.id.layoutInputsPanel).startsWith("Total rise |" + cm));
        menu(simple, R.id.action_demo);
        // Worked numbers from the demo: 270 / 16 = 16.875, shown to two decimals as 16.88; 375 /
        // 25 = 15 treads of 25 cm.
        tap(simple, R.id.btnCalculate);
        // Demo in cm: 270 cm rise, 25 cm tread, 16 risers.
        assertTrue(shown(simple, R.id.layoutResultGeneral).contains("Riser height | 16.88" + cm + " Total run | 375" + cm));
    }

    // The saved list, started by intent, shows its rows and a row opens its calculator.
    @Test
    public void savedListRowOpensCalculator() {
        MainActivity main = start();
        // The saved list is started directly by intent, with no path through the main screen's
        // buttons, and must show exactly three rows.
        Activity saved = Robolectric.buildActivity(SavedStairsListActivity.class, new Intent(main, SavedStairsListActivity.class)).setup().get();
        ListView listView = saved.findViewById(R.id.lvStairsSaved);
        assertEquals(3, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Some saved stairs", ((TextView) row.findViewById(R.id.tvStairsType)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.imgStairsType)).getDrawable());
        // Clicking a saved row must open the calculator for its type, here the simple one.
        listView.performItemClick(null, 0, 0);
        assertTrue(next(saved) instanceof StairsSimpleActivity);
    }

    private static DialogFragment dialog(Activity activity, String tag) {
        // Idling first runs pending fragment transactions, so a just-shown or just-dismissed
        // dialog is seen in its current state.
        idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is still registered but whose Dialog is missing or hidden counts as
        // absent, so callers can assertNull after a dismiss.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    /** Opens the drawer with its button and picks an item. */
    private static void drawer(FragmentActivity list, int itemId) {
        openDrawer(list);
        NavigationView nav = list.findViewById(R.id.navView);
        // performIdentifierAction with flag 0 runs the NavigationView's item-selected handling as
        // a tap would; idle() then runs what it posted.
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private static void openDrawer(Activity list) {
        // The menu button starts the slide, and frame() is needed to finish it before the drawer
        // reads as open.
        tap(list, R.id.btnMenu);
        frame(list);
    }

    /** Robolectric draws no frames; the drawer slides in computeScroll, which each frame calls. */
    private static void frame(Activity list) {
        ((DrawerLayout) list.findViewById(R.id.drawerLayout)).computeScroll();
        // Idling after computeScroll runs any callbacks the drawer posted while settling.
        idle();
    }

    private static void restart(ActivityController<MainActivity> controller) {
        // Goes through onRestart without recreating the activity, so the same MainActivity and its
        // fragment manager are checked after each cycle.
        controller.pause().stop().restart().start().resume();
        idle();
    }
}
