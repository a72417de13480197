/*
 * Robolectric tests drive each stair calculator screen through the AppDriver helpers: open a
 * screen by StairType, type inputs, tap a button, then read a panel's texts back as one string of
 * "label | value" pieces and compare the numbers with values worked out here. Most checks run in
 * the order inputs, calculate, results, drawings, then save or export, which opens the next
 * activity. AppSettings is shared static state that several tests switch, so the @After method
 * resets it. The private helpers find a dialog fragment by tag, find the first spinner under a
 * view, and parse the n-th labelled number.
 */
package com.brivetor.stairscalculator;

import static com.brivetor.stairscalculator.AppDriver.assertLeftEdgeBlank;
import static com.brivetor.stairscalculator.AppDriver.enter;
import static com.brivetor.stairscalculator.AppDriver.idle;
import static com.brivetor.stairscalculator.AppDriver.images;
import static com.brivetor.stairscalculator.AppDriver.menu;
import static com.brivetor.stairscalculator.AppDriver.next;
import static com.brivetor.stairscalculator.AppDriver.openCalculator;
import static com.brivetor.stairscalculator.AppDriver.shown;
import static com.brivetor.stairscalculator.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.main.HelpActivity;
import com.brivetor.stairscalculator.activities.savings.activity.StairsHelicalSavingActivity;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnSpiralSavingActivity;
import com.brivetor.stairscalculator.activities.savings.activity.StairsSemicircularSavingActivity;
import com.brivetor.stairscalculator.activities.savings.activity.StairsSimpleSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsSimpleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppSettings;
import app.config.StairImages;
import app.ui.contract.InputView;

// Simple, semicircular, spiral and helical stairs, the behaviours every calculator screen shares, and precision.
@RunWith(RobolectricTestRunner.class)
public class TopStairsTest {

    @After
    public void restoreSharedSettings() {
        // AppSettings is static and outlives each test: put back what these tests switch.
        AppSettings.setUnit("in");
        // Precision goes back to 32 because the precision test expects its button to start at
        // "../32" before it cycles.
        AppSettings.setPrecision(32);
        AppSettings.setStairsDirection(false);
        AppSettings.setFloors(false);
        AppSettings.INSTANCE.setCurvedTread(false);
    }

    @Test
    public void simpleStair() {
        Activity a = openCalculator(StairType.SIMPLE);
        assertEquals("Simple stairs", ((TextView) a.findViewById(R.id.txtTitle)).getText().toString());
        InputView v = (InputView) a;
        enter(v.getTotalRiseInput(), "100");
        enter(v.getSpacerInput(), "7");
        enter(v.getRiserInput(), "10");
        enter(v.getTreadInput(), "36");
        tap(a, R.id.btnCalculate);
        // 100 / 7 rounds to 14 risers; the top tread is the upper floor, so 13 treads.
        String rows = shown(a, R.id.layoutResultGeneral);
        // 100 / 7 ≈ 14.29 rounds to 14 risers, so the riser is 100 / 14 ≈ 7.143.
        double riser = 100.0 / 14;
        assertValue(rows, "Riser height", 0, riser);
        // The total run is 13 treads × 10 = 130.
        assertValue(rows, "Total run", 0, 130);
        assertValue(rows, "Number of risers", 0, 14);
        assertValue(rows, "Number of treads", 0, 13);
        // The stringer spans the climb without the top riser, 100 − 7.143 ≈ 92.857, over the 130
        // run: hypot gives about 159.8.
        assertValue(rows, "Stringer length", 0, Math.hypot(100 - riser, 130));
        // The angle is atan(7.143 / 10) ≈ 35.5°, which assertValue checks to one decimal.
        assertValue(rows, "Stair angle", 0, Math.toDegrees(Math.atan(riser / 10)));
        // the stringer view shortens its board by one step's slope length per undrawn tread
        assertEquals(Math.hypot(10, riser), AppSettings.INSTANCE.getStepHeight(), 0.01);
        // The simple screen draws four images into the canvas layout; the curved screens below
        // draw three.
        assertEquals(4, images(a.findViewById(R.id.layoutCanvasDraw)));
        tap(a, R.id.btnSave);
        assertTrue(next(a) instanceof StairsSimpleSavingActivity);
    }

    /** The simple stair writes no going (its treads have no nosing), so the list row clears the going of the stair before. */
    @Test
    public void simpleAfterAZigzagKeepsNoGoing() {
        // The zigzag demo runs first so that a going value is already stored when the simple demo
        // runs.
        menu(openCalculator(StairType.ZIGZAG), R.id.action_demo);
        menu(openCalculator(StairType.SIMPLE), R.id.action_demo);
        assertEquals(0f, AppSettings.INSTANCE.getGoing(), 0f);
    }

    @Test
    public void semicircularStair() {
        Activity a = openCalculator(StairType.SEMICIRCULAR);
        InputView v = (InputView) a;
        enter(v.getTotalRiseInput(), "100");
        enter(v.getSpacerInput(), "7");
        enter(v.getStepsInput(), "20");
        enter(v.getRiserInput(), "10");
        tap(a, R.id.btnCalculate);
        // 14 risers, 13 treads of 10 around a top tread of radius 10; one semicircle per riser.
        String rows = shown(a, R.id.layoutResultGeneral);
        assertValue(rows, "Riser height", 0, 100.0 / 14);
        // The run is 13 treads × 10 plus the top tread's radius of 10, giving 140.
        assertValue(rows, "Total run", 0, 140);
        assertValue(rows, "Top tread depth", 0, 10);
        assertValue(rows, "Number of risers", 0, 14);
        assertValue(rows, "Number of treads", 0, 13);
        // The first riser's semicircle has a diameter equal to the full run: π × 140.
        assertValue(rows, "Riser circumference", 0, Math.PI * 140);
        // Index 13 is the fourteenth "Riser circumference" row, the last riser, whose diameter has
        // shrunk by 10 per riser down to 10.
        assertValue(rows, "Riser circumference", 13, Math.PI * 10);
        assertEquals(3, images(a.findViewById(R.id.layoutCanvasDraw)));
        tap(a, R.id.btnSave);
        assertTrue(next(a) instanceof StairsSemicircularSavingActivity);
    }

    /** A total run entered (136.5 in): the saving screen lists it as an input and the calculator's rows, its tread depth among them, as results. */
    @Test
    public void totalRunSavingListsTheEnteredRun() {
        // Both screens share the tread-run spinner, so the same steps run on each.
        for (StairType type : new StairType[]{StairType.SIMPLE, StairType.SEMICIRCULAR}) {
            Activity a = openCalculator(type);
            menu(a, R.id.action_demo);
            ((BaseStairsActivity) a).getTreadRunSpinner().setSelection(1);
            idle();
            // idle() before this line lets the spinner's selection callback run before the value
            // is typed.
            enter(((InputView) a).getRiserInput(), "136.5");
            tap(a, R.id.btnCalculate);
            String results = shown(a, R.id.layoutResultGeneral);
            tap(a, R.id.btnSave);
            Activity saving = next(a);
            assertTrue(type.name(), shown(saving, R.id.layoutSavedInputs).contains("Total run | 136.5 in | "));
            // The saving screen must repeat the calculator's result rows word for word.
            assertEquals(type.name(), results, shown(saving, R.id.layoutSavedResultGeneral));
            ((BaseStairsActivity) a).getTreadRunSpinner().setSelection(0);
            idle();
        }
    }

    /** Semicircular side view: the riser dimension stands by the top riser, one margin down with the flight, not cut at the top edge. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void semicircularSideViewTopRowBlank() {
        menu(openCalculator(StairType.SEMICIRCULAR), R.id.action_demo);
        // The stringer image is the side view drawn from the demo values.
        AppDriver.assertTopRowBlank(StairImages.INSTANCE.getStringerImage());
    }

    @Test
    public void spiralStair() {
        Activity a = openCalculator(StairType.SPIRAL);
        InputView v = (InputView) a;
        enter(v.getTotalRiseInput(), "100");
        enter(v.getLandingInput(), "270");
        enter(v.getSpacingInput(), "6");
        enter(v.getSpacerInput(), "7");
        enter(v.getTreadInput(), "30");
        enter(v.getSlopeInput(), "1.5");
        enter(v.getDepthInput(), "1");
        tap(a, R.id.btnCalculate);
        // 13 treads share 270 degrees; a tread edge is the chord of its sector, plus the nosing.
        String rows = shown(a, R.id.layoutResultGeneral);
        // Half of the 270 / 13 ≈ 20.77° sector angle; a chord across a circle of diameter d is d ×
        // sin(half angle).
        double edge = Math.sin(Math.toRadians(270.0 / 13 / 2));
        assertValue(rows, "Riser height", 0, 100.0 / 14);
        // 6 acts as the inner diameter; the 1 added is the nosing entered in the depth field.
        assertValue(rows, "Tread depth, inner side", 0, 6 * edge + 1);
        // The outer diameter is 6 + 2 × 30 = 66.
        assertValue(rows, "Tread depth, outer side", 0, 66 * edge + 1);
        assertValue(rows, "Number of risers", 0, 14);
        assertValue(rows, "Number of treads", 0, 13);
        // The outer arc is π × 66 × 270 / 360 ≈ 155.5, climbing 100 minus one riser.
        assertValue(rows, "Outside spiral length", 0, Math.hypot(Math.PI * 66 * 270 / 360, 100 - 100.0 / 14));
        assertEquals(3, images(a.findViewById(R.id.layoutCanvasDraw)));
        tap(a, R.id.btnSave);
        assertTrue(next(a) instanceof StairsOnSpiralSavingActivity);
        // The nosing is range-checked as on the helical screen.
        enter(v.getDepthInput(), "10");
        tap(a, R.id.btnCalculate);
        // The toast text carries the bound and the current unit.
        assertEquals("Nosing is too large, the maximum is 4.0 in", ShadowToast.getTextOfLatestToast());
    }

    /** The spiral tread's outer depth label stays inside its bitmap in the first turn direction. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void spiralTreadLabelInside() {
        menu(openCalculator(StairType.SPIRAL), R.id.action_demo);
        assertLeftEdgeBlank(StairImages.INSTANCE.getGapImage());
    }

    @Test
    public void helicalStair() {
        Activity a = openCalculator(StairType.HELICAL);
        InputView v = (InputView) a;
        enter(v.getTotalRiseInput(), "100");
        enter(v.getLandingInput(), "180");
        enter(v.getDepthField(), "20");
        enter(v.getSpacerInput(), "7");
        enter(v.getTreadInput(), "36");
        enter(v.getSlopeInput(), "1.5");
        enter(v.getPitchInput(), "1");
        tap(a, R.id.btnCalculate);
        String rows = shown(a, R.id.layoutResultGeneral);
        // Half of the 180 / 13 ≈ 13.85° sector angle, used for chords as on the spiral screen.
        double edge = Math.sin(Math.toRadians(180.0 / 13 / 2));
        // The climb leaves out the top riser: 100 − 7.143 ≈ 92.857.
        double climb = 100 - 100.0 / 14;
        assertValue(rows, "Riser height", 0, 100.0 / 14);
        // 40 is twice the depth field's 20; the outer diameter is 40 + 2 × 36 = 112.
        assertValue(rows, "Tread depth, inner side", 0, 40 * edge + 1);
        assertValue(rows, "Tread depth, outer side", 0, 112 * edge + 1);
        assertValue(rows, "Number of risers", 0, 14);
        assertValue(rows, "Number of treads", 0, 13);
        // A 180° landing makes each arc half a circumference, π × d / 2.
        assertValue(rows, "Inside spiral length", 0, Math.hypot(Math.PI * 40 / 2, climb));
        assertValue(rows, "Outside spiral length", 0, Math.hypot(Math.PI * 112 / 2, climb));
        assertEquals(3, images(a.findViewById(R.id.layoutCanvasDraw)));
        // Export opens the same saving activity as save, with the isEmail extra set to true.
        tap(a, R.id.btnExport);
        Activity saving = next(a);
        assertTrue(saving instanceof StairsHelicalSavingActivity);
        assertTrue(saving.getIntent().getBooleanExtra("isEmail", false));
    }

    @Test
    public void optionsMenu() {
        Activity a = openCalculator(StairType.SIMPLE);
        menu(a, R.id.action_demo);
        InputView v = (InputView) a;
        // The demo's inch stair: 110 of rise at a riser height of 7 gives 16 risers.
        assertEquals("110", v.getTotalRiseInput().getText().toString());
        assertEquals("7", v.getSpacerInput().getText().toString());
        String rows = shown(a, R.id.layoutResultGeneral);
        // 110 / 7 ≈ 15.71 rounds to 16 risers, so the riser is 6.875.
        assertValue(rows, "Riser height", 0, 110.0 / 16);
        // 15 treads × 10 gives the 150 run.
        assertValue(rows, "Total run", 0, 150);
        assertEquals(4, images(a.findViewById(R.id.layoutCanvasDraw)));

        menu(a, R.id.action_help);
        assertTrue(next(a) instanceof HelpActivity);

        menu(a, R.id.action_rate);
        // The rate item starts an activity; getNextStartedActivity takes it off Robolectric's
        // queue, so later checks see only newer starts.
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.brivetor.prostairscalculator", rate.getData().toString());

        // Units: the turn direction alone is stored and the screen stays.
        menu(a, R.id.action_units);
        // "units" is the tag the units dialog fragment is shown under.
        View dialog = dialog(a, "units");
        dialog.findViewById(R.id.rbLeftTurn).performClick();
        dialog.findViewById(R.id.confirmButton).performClick();
        idle();
        assertTrue(AppSettings.INSTANCE.isLeftTurn());
        // With only the turn direction changed, no activity starts and the screen does not finish.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // A unit change restarts the screen in the new unit.
        menu(a, R.id.action_units);
        dialog = dialog(a, "units");
        dialog.findViewById(R.id.rbtnCentimeter).performClick();
        dialog.findViewById(R.id.confirmButton).performClick();
        idle();
        // A unit change finishes this screen and starts a new one of the same class.
        assertTrue(a.isFinishing());
        Activity restarted = next(a);
        assertTrue(restarted instanceof StairsSimpleActivity);
        // The input labels now read cm.
        assertTrue(shown(restarted, R.id.layoutInputsPanel).contains("Total rise | cm"));
        // The restarted screen reads the stored turn direction back.
        assertTrue(AppSettings.INSTANCE.isLeftTurn());

        // Back finishes the restarted screen.
        tap(restarted, R.id.btnBack);
        assertTrue(restarted.isFinishing());
    }

    @Test
    public void moreInputsDialog() {
        Activity a = openCalculator(StairType.SIMPLE);
        View floors = a.findViewById(R.id.layoutFloorsInputsPanel);
        // The floor inputs stay hidden until the more-inputs dialog ticks the floor option.
        assertEquals(View.GONE, floors.getVisibility());
        tap(a, R.id.btnMoreInputs);
        View dialog = dialog(a, "inputs");
        ((CheckBox) dialog.findViewById(R.id.cbUpperAndLowerFloor)).setChecked(true);
        dialog.findViewById(R.id.confirmButton).performClick();
        idle();
        assertEquals(View.VISIBLE, floors.getVisibility());
        // Ticking the option shows two fields, both in the current unit.
        assertEquals("Upper floor thickness | in | Lower floor thickness | in | ", shown(a, R.id.layoutFloorsInputsPanel));

        InputView v = (InputView) a;
        enter(v.getTotalRiseInput(), "100");
        enter(v.getSpacerInput(), "7");
        enter(v.getRiserInput(), "10");
        enter(v.getTreadInput(), "36");
        enter(v.getNosingInput(), "4");
        enter(v.getStringerInput(), "2");
        tap(a, R.id.btnCalculate);
        // The stair climbs 100 + 4 - 2 = 102: 15 risers; the first one from the lower floor is 2 higher.
        String rows = shown(a, R.id.layoutResultGeneral);
        assertValue(rows, "Riser height", 0, 102.0 / 15);
        assertValue(rows, "Height of floor riser", 0, 102.0 / 15 + 2);
        assertValue(rows, "Number of risers", 0, 15);
        // 15 risers leave 14 treads × 10 = 140 of run.
        assertValue(rows, "Total run", 0, 140);

        // The helical screen offers curved treads alone.
        Activity helical = openCalculator(StairType.HELICAL);
        tap(helical, R.id.btnMoreInputs);
        dialog = dialog(helical, "inputs");
        // The helical dialog hides the floor option.
        assertEquals(View.GONE, dialog.findViewById(R.id.cbUpperAndLowerFloor).getVisibility());
        ((CheckBox) dialog.findViewById(R.id.cbCurvedTreads)).setChecked(true);
        dialog.findViewById(R.id.confirmButton).performClick();
        idle();
        // The curved-tread choice is stored in AppSettings, which the @After method resets.
        assertTrue(AppSettings.INSTANCE.isCurvedTread());
    }

    @Test
    public void calculateRulesAndErrors() {
        Activity a = openCalculator(StairType.SIMPLE);
        tap(a, R.id.btnSave);
        // Save before any calculation shows a toast and starts nothing.
        assertEquals("Calculate the stairs first.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        InputView v = (InputView) a;
        enter(v.getSpacerInput(), "7");
        enter(v.getRiserInput(), "10");
        tap(a, R.id.btnCalculate);
        // With no total rise, calculation stops at this toast and leaves the result panel empty.
        assertEquals("Please fill in more inputs.", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(a, R.id.layoutResultGeneral));

        // Only the total rise gates the more-inputs toast; another blank field fails its parse.
        enter(v.getTotalRiseInput(), "100");
        enter(v.getSpacerInput(), "");
        tap(a, R.id.btnCalculate);
        // The toast text starts with "Incorrect values"; the rest is not checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Incorrect values"));
        assertEquals("", shown(a, R.id.layoutResultGeneral));

        // Out of range: a riser height over 12 in is refused with the field's bound.
        enter(v.getSpacerInput(), "15");
        tap(a, R.id.btnCalculate);
        // The message holds the 12.0 in limit and clears any results.
        assertEquals("Riser height is too large, the maximum is 12.0 in", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(a, R.id.layoutResultGeneral));

        // Steps mode: the field holds 13 steps, that is 14 risers.
        ((BaseStairsActivity) a).getTotalRiseOrStepsSpinner().setSelection(1);
        idle();
        enter(v.getSpacerInput(), "13");
        tap(a, R.id.btnCalculate);
        String rows = shown(a, R.id.layoutResultGeneral);
        assertValue(rows, "Number of risers", 0, 14);
        // 14 risers share the 100 in the riser field: 100 / 14 ≈ 7.143.
        assertValue(rows, "Riser height", 0, 100.0 / 14);

        // Too steep to draw (about 82 degrees): the measurement alert shows instead of new drawings.
        Activity steep = openCalculator(StairType.SIMPLE);
        v = (InputView) steep;
        enter(v.getTotalRiseInput(), "100");
        enter(v.getSpacerInput(), "10");
        enter(v.getRiserInput(), "1.5");
        enter(v.getTreadInput(), "36");
        tap(steep, R.id.btnCalculate);
        // The alert is Robolectric's record of the latest AlertDialog, so it must belong to this
        // calculation.
        android.app.Dialog alert = ShadowAlertDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(steep.getString(R.string.alert_message_measure), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void precisionCyclesWithFractionalInches() {
        // Picking fractional inches restarts the screen, so the test goes on with the new
        // activity.
        Activity a = openCalculator(StairType.SIMPLE);
        menu(a, R.id.action_units);
        View dialog = dialog(a, "units");
        dialog.findViewById(R.id.rbtnInchFrac).performClick();
        dialog.findViewById(R.id.confirmButton).performClick();
        idle();
        a = next(a);
        Button precision = a.findViewById(R.id.btnPrecision);
        // The precision button shows only in fractional inch mode.
        assertEquals(View.VISIBLE, precision.getVisibility());
        InputView v = (InputView) a;
        // The total rise is 102" with 1/4 picked in its fraction spinner.
        enter(v.getTotalRiseInput(), "102");
        Spinner fraction = firstSpinner(a.findViewById(R.id.layoutInputsPanel));
        // Item 4 of the fraction spinner is 1/4, which makes the total rise 102.25.
        assertEquals("1/4", fraction.getItemAtPosition(4).toString());
        fraction.setSelection(4);
        idle();
        enter(v.getSpacerInput(), "7.3");
        enter(v.getRiserInput(), "10");
        enter(v.getTreadInput(), "36");
        // 14 risers of 7.3": each precision rounds the 0.3 to its own fraction.
        String[][] cycle = {{"../32", "7\" 5/16"}, {"../64", "7\" 19/64"}, {"../8", "7\" 1/4"}, {"../16", "7\" 5/16"}, {"../32", "7\" 5/16"}};
        // Each pass checks the label, calculates, reads the riser, then taps to move to the next
        // precision. The five steps run 32, 64, 8, 16 and back to 32.
        for (String[] step : cycle) {
            assertEquals(step[0], precision.getText().toString());
            tap(a, R.id.btnCalculate);
            // Fractions cannot go through Double.parseDouble, so the row is matched as text.
            assertTrue(step[0], shown(a, R.id.layoutResultGeneral).startsWith("Riser height | " + step[1]));
            tap(a, R.id.btnPrecision);
        }
    }

    /**
     * A depth-first search returns the first Spinner in child order, or null if the tree has none.
     * It also accepts the view itself.
     */
    private static Spinner firstSpinner(View view) {
        if (view instanceof Spinner) return (Spinner) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner found = firstSpinner(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The fragment manager finds the dialog fragment by the tag it was shown with. The test fails
     * if it is missing or not showing, and the fragment's content view is returned for
     * findViewById.
     */
    private static View dialog(Activity a, String tag) {
        DialogFragment fragment = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        assertTrue(fragment.getDialog().isShowing());
        return fragment.getView();
    }

    /** Checks the number shown in the n-th row called `label` of a panel's texts. */
    private static void assertValue(String rows, String label, int n, double expected) {
        // The search starts at at + 1, which is 0 the first time. Each pass moves past the
        // previous match, so after n + 1 passes at points to the n-th row, counted from 0.
        int at = -1;
        for (int i = 0; i <= n; i++) {
            at = rows.indexOf(label + " | ", at + 1);
            assertTrue(label + " #" + n + " in " + rows, at >= 0);
        }
        // The 3 skips " | ". Splitting on spaces keeps only the number, so "7.14 in" yields
        // "7.14".
        String value = rows.substring(at + label.length() + 3).split(" ")[0];
        // Lengths show two decimals, angles one.
        assertEquals(label + " in " + rows, expected, Double.parseDouble(value), label.endsWith("angle") ? 0.051 : 0.006);
    }
}
