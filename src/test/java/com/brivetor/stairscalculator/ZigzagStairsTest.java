package com.brivetor.stairscalculator;

import static com.brivetor.stairscalculator.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

// Zigzag stairs, tread on and tread in: straight, with landing, L/U and winder L/U, Z/C and winder Z/C.
@RunWith(RobolectricTestRunner.class)
public class ZigzagStairsTest {

    /** Tread on: 105 in over 7.5 in risers gives 14 risers and 13 treads; going = tread 11 - nosing 1. */
    @Test
    public void straightTreadOn() {
        Activity a = openCalculator(StairType.ZIGZAG);
        fill(a, "105", "7.5", "11", "4", "36", "1", "0.5", "1");
        tap(a, R.id.btnCalculate);
        String r = shown(a, R.id.layoutResultGeneral);
        // total run = 13 x 10 + riser thickness 0.5; angle = atan((105 - 7.5) / 130) = 36.87 deg;
        // stringer = 13 x 10 / cos(36.87) - tread thickness x tan(36.87) = 162.5 - 0.75
        assertRows(r, "Riser height | 7.5 in", "Total run | 130.5 in", "Run depth | 10 in", "Number of risers | 14 pcs",
                "Number of treads | 13 pcs", "Stringer length | 161.75 in", "Stair angle | 36.9 °");
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        tap(a, R.id.btnSave);
        assertEquals("StairsOnStringerSavingActivity", next(a).getClass().getSimpleName());
    }

    /** Tread in: the tread rows are the inner tread depth and thickness; no nosing, so going = tread. */
    @Test
    public void straightTreadIn() {
        Activity a = openCalculator(StairType.ZIGZAG_TREAD_IN);
        assertEquals(View.GONE, row(a, 5).getVisibility());
        fill(a, "105", "7.5", "10", "4", "36", null, null, null, "9.5", "1.5");
        tap(a, R.id.btnCalculate);
        // stringer = 13 x sqrt(10^2 + 7.5^2) = 162.5
        assertRows(shown(a, R.id.layoutResultGeneral), "Riser height | 7.5 in", "Total run | 130 in", "Number of risers | 14 pcs",
                "Number of treads | 13 pcs", "Stringer length | 162.5 in", "Stair angle | 36.9 °");
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        tap(a, R.id.btnSave);
        assertEquals("StairsOnStringerSavingActivity", next(a).getClass().getSimpleName());
    }

    /** The info sketch labels: the first riser 7.5 - tread thickness 1, the stringer width 4. */
    @Test
    public void infoSketchLabels() {
        Activity a = openCalculator(StairType.ZIGZAG);
        fill(a, "105", "7.5", "11", "4", "36", "1", "0.5", "1");
        tap(a, R.id.btnCalculate);
        assertEquals(6.5f, app.config.AppSettings.INSTANCE.getFirstRiserHeight(), 1e-4f);
        assertEquals(4f, app.config.AppSettings.INSTANCE.gapValue(), 1e-4f);
    }

    /** The L sketch's stringer width label is its own demo 4 after a stringer C (13.75), not the C's. */
    @Test
    public void lSketchStringerWidthAfterStringerC() {
        menu(openCalculator(StairType.STRINGER_C), R.id.action_demo);
        menu(openCalculator(StairType.ZIGZAG_L), R.id.action_demo);
        assertEquals(4f, app.config.AppSettings.INSTANCE.gapValue(), 1e-4f);
    }

    /** The straight info sketch after an L: the L's lower tread count is reset, so no count dimension under the first tread. */
    @Test
    public void straightSketchAfterL() {
        menu(openCalculator(StairType.ZIGZAG_L), R.id.action_demo);
        menu(openCalculator(StairType.ZIGZAG), R.id.action_demo);
        assertEquals(0, app.config.AppSettings.INSTANCE.getLowerCount());
    }

    /** The zigzag checks: stringer width at most riser - tread thickness, tread depth at most going + stringer width. */
    @Test
    public void straightRules() {
        Activity a = openCalculator(StairType.ZIGZAG);
        fill(a, "105", "7.5", "11", "7", "36", "1", "0.5", "1");
        tap(a, R.id.btnCalculate);
        assertEquals("Stringer width must be less than or equal to 6.5", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(a, R.id.layoutResultGeneral));
        tap(a, R.id.btnSave);
        assertNull(next(a));
        // the tread (going 7.5 + nosing 3.5) may overhang the going by at most the stringer width 2
        fill(a, "105", "7.5", "11", "2", "36", "1", "0.5", "3.5");
        tap(a, R.id.btnCalculate);
        assertEquals("Tread depth must be less than or equal to 9.5", ShadowToast.getTextOfLatestToast());
    }

    /** Tread in: the checks read the inner tread rows, a thickness of 4.5 over the stringer width 4 is refused. */
    @Test
    public void straightTreadInRules() {
        Activity a = openCalculator(StairType.ZIGZAG_TREAD_IN);
        fill(a, "105", "7.5", "10", "4", "36", null, null, null, "9.5", "4.5");
        tap(a, R.id.btnCalculate);
        assertEquals("Tread thickness must be less than or equal to 4", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(a, R.id.layoutResultGeneral));
    }

    /** 14 risers of 7.5; 5 treads below the landing of 30, 7 above; going = 9.5 - 1 = 8.5. */
    @Test
    public void landingTreadOn() {
        Activity a = openCalculator(StairType.ZIGZAG_LANDING);
        fill(a, "105", "7.5", "9.5", "5", "30", "4", "36", "1", "0.5", "1");
        tap(a, R.id.btnCalculate);
        // total run = 5 x 8.5 + 30 + 7 x 8.5 + 0.5; a step along the stringer is sqrt(8.5^2 + 7.5^2) = 11.336
        assertRows(shown(a, R.id.layoutResultGeneral), "Riser height | 7.5 in", "Total run | 132.5 in", "Run depth | 8.5 in", "Stair angle | 41.4 °");
        assertRows(shown(a, R.id.layoutResultUpper), "Total rise, upper level | 60 in", "Total run, upper level | 59.5 in",
                "Number of risers | 8 pcs", "Number of treads | 7 pcs", "Stringer length | 79.35 in");
        assertRows(shown(a, R.id.layoutResultMiddle), "Total rise, lower level | 45 in", "Total run, lower level | 42.5 in",
                "Number of risers | 6 pcs", "Number of treads | 5 pcs", "Stringer length | 56.68 in");
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        tap(a, R.id.btnSave);
        assertEquals("StairsOnStringerWithLandingSavingActivity", next(a).getClass().getSimpleName());
    }

    /** Top tread on: the top run is the going less the riser board, 10 - 0.5 = 9.5 in straight and 8.5 - 0.5 = 8 in above the landing. */
    @Test
    public void topTreadListsTheTopRun() {
        Activity a = openCalculator(StairType.ZIGZAG);
        fill(a, "105", "7.5", "11", "4", "36", "1", "0.5", "1");
        app.config.AppSettings.setTopTread(true);
        tap(a, R.id.btnCalculate);
        String straight = shown(a, R.id.layoutResultGeneral);
        a = openCalculator(StairType.ZIGZAG_LANDING);
        fill(a, "105", "7.5", "9.5", "5", "30", "4", "36", "1", "0.5", "1");
        app.config.AppSettings.setTopTread(true);
        tap(a, R.id.btnCalculate);
        app.config.AppSettings.setTopTread(false);
        assertRows(straight, "Top run depth | 9.5 in");
        assertRows(shown(a, R.id.layoutResultUpper), "Top run depth | 8 in");
    }

    /** Tread in: no nosing, going = 9.5; a step along the stringer is sqrt(9.5^2 + 7.5^2) = 12.104. */
    @Test
    public void landingTreadIn() {
        Activity a = openCalculator(StairType.ZIGZAG_LANDING_TREAD_IN);
        fill(a, "105", "7.5", "9.5", "5", "30", "4", "36", null, null, null, "9", "1");
        tap(a, R.id.btnCalculate);
        assertRows(shown(a, R.id.layoutResultGeneral), "Riser height | 7.5 in", "Total run | 144 in", "Stair angle | 38.3 °");
        assertRows(shown(a, R.id.layoutResultUpper), "Total run, upper level | 66.5 in", "Stringer length | 84.73 in");
        assertRows(shown(a, R.id.layoutResultMiddle), "Total run, lower level | 47.5 in", "Stringer length | 60.52 in");
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
    }

    /** L: the upper stair length 124.9 less the corner 36 over 7 treads gives going 12.7; below, 5 treads and the riser 0.5 with the corner make 100. */
    @Test
    public void turnL() {
        Activity a = openCalculator(StairType.ZIGZAG_L);
        fill(a, "105", "124.9", "7.5", "5", null, "4", "36", "1", "0.5", "1");
        tap(a, R.id.btnCalculate);
        // a step along the stringer is sqrt(12.7^2 + 7.5^2) = 14.749
        assertRows(shown(a, R.id.layoutResultGeneral), "Riser height | 7.5 in", "Tread depth | 13.7 in", "Run depth | 12.7 in", "Stair angle | 30.6 °");
        assertRows(shown(a, R.id.layoutResultUpper), "Total rise, upper level | 60 in", "Total run, upper level | 88.9 in",
                "Number of risers | 8 pcs", "Number of treads | 7 pcs", "Stringer length | 103.24 in");
        assertRows(shown(a, R.id.layoutResultLower), "Total rise, lower level | 45 in", "Total run, lower level | 64 in",
                "Lower stair length | 100 in", "Number of risers | 6 pcs", "Number of treads | 5 pcs", "Stringer length | 73.75 in");
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        tap(a, R.id.btnSave);
        assertEquals("StairsWithTurnSavingActivity", next(a).getClass().getSimpleName());
    }

    /** Tread in L: the tread depth row is the entered inner tread depth 12.5, not the going (124.9 - 36) / 7 = 12.7. */
    @Test
    public void turnLTreadInTreadDepth() {
        Activity a = openCalculator(StairType.ZIGZAG_L_TREAD_IN);
        fill(a, "105", "124.9", "7.5", "5", null, "4", "36", null, null, null, "12.5", "1.5");
        tap(a, R.id.btnCalculate);
        assertRows(shown(a, R.id.layoutResultGeneral), "Tread depth | 12.5 in", "Run depth | 12.7 in");
    }

    /** L with "Run depth" (third item) picked: a going of 12.7 fits the same 5 treads below as turnL. */
    @Test
    public void turnLRunDepth() {
        Activity a = openCalculator(StairType.ZIGZAG_L);
        ((BaseStairsActivity) a).getTreadOrStepsSpinner().setSelection(2);
        idle();
        fill(a, "105", "124.9", "7.5", "12.7", null, "4", "36", "1", "0.5", "1");
        tap(a, R.id.btnCalculate);
        assertRows(shown(a, R.id.layoutResultGeneral), "Run depth | 12.7 in");
        assertRows(shown(a, R.id.layoutResultLower), "Number of treads | 5 pcs");
        ((BaseStairsActivity) a).getTreadOrStepsSpinner().setSelection(0);
        idle();
    }

    /** Winder U: 20 risers; 5 lower treads, 6 winders, 8 upper treads over the upper stair length 100 - 36 = 64, going 8. */
    @Test
    public void turnWinderU() {
        Activity a = openCalculator(StairType.ZIGZAG_WINDER_U);
        fill(a, "150", "100", "7.5", "5", null, "4", "36", "1", "0.5", "1");
        tap(a, R.id.btnCalculate);
        // a step along the stringer is sqrt(8^2 + 7.5^2) = 10.966
        assertRows(shown(a, R.id.layoutResultGeneral), "Riser height | 7.5 in", "Tread depth | 9 in", "Run depth | 8 in", "Stair angle | 43.2 °");
        assertRows(shown(a, R.id.layoutResultUpper), "Total rise, upper level | 67.5 in", "Total run, upper level | 64 in",
                "Number of risers | 9 pcs", "Number of treads | 8 pcs", "Stringer length | 87.73 in");
        assertRows(shown(a, R.id.layoutResultLower), "Total rise, lower level | 45 in", "Total run, lower level | 40.5 in",
                "Lower stair length | 76.5 in", "Number of risers | 6 pcs", "Number of treads | 5 pcs", "Stringer length | 54.83 in");
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
    }

    /** Winder U draws no second side view: after a winder L, it shows its front, top, winder and info views, no stale one. */
    @Test
    public void winderUAfterWinderL() {
        menu(openCalculator(StairType.ZIGZAG_WINDER_L), R.id.action_demo);
        Activity a = openCalculator(StairType.ZIGZAG_WINDER_U);
        menu(a, R.id.action_demo);
        assertEquals(4, images(a.findViewById(R.id.layoutCanvasDraw)));
    }

    /** Z: 14 risers in 5 + 4 + 5; the lower stair length 100 less the landing 36 over 4 treads gives going 16. */
    @Test
    public void twoTurnsZ() {
        Activity a = openCalculator(StairType.ZIGZAG_Z);
        fill(a, "105", "100", "7.5", "4", "3", "4", "36", "1", "0.5", "1");
        tap(a, R.id.btnCalculate);
        // a step along the stringer is sqrt(16^2 + 7.5^2) = 17.67; the middle stringer adds riser x tan(angle) = 3.52,
        // the lower one the landing 36 at 45 deg
        assertRows(shown(a, R.id.layoutResultGeneral), "Riser height | 7.5 in", "Tread depth | 17 in", "Run depth | 16 in", "Stair angle | 25.1 °");
        assertRows(shown(a, R.id.layoutResultUpper), "Total rise, upper level | 37.5 in", "Total run, upper level | 64 in",
                "Number of risers | 5 pcs", "Number of treads | 4 pcs", "Stringer length | 70.68 in");
        assertRows(shown(a, R.id.layoutResultMiddle), "Total rise, middle level | 30 in", "Total run, middle level | 48 in",
                "Middle stair length | 120 in", "Number of risers | 4 pcs", "Number of treads | 3 pcs", "Stringer length | 56.53 in");
        assertRows(shown(a, R.id.layoutResultLower), "Total rise, lower level | 37.5 in", "Total run, lower level | 64.5 in",
                "Lower stair length | 100.5 in", "Number of risers | 5 pcs", "Number of treads | 4 pcs", "Stringer length | 106.68 in");
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        tap(a, R.id.btnSave);
        assertEquals("StairsThreeFlightsSavingActivity", next(a).getClass().getSimpleName());
    }

    /** The Z side view's landing label: the landing 36 less the stringer width 4. */
    @Test
    public void twoTurnsZLandingLabel() {
        Activity a = openCalculator(StairType.ZIGZAG_Z);
        fill(a, "105", "100", "7.5", "4", "3", "4", "36", "1", "0.5", "1");
        tap(a, R.id.btnCalculate);
        assertEquals(32f, app.config.AppSettings.INSTANCE.railTop() - app.config.AppSettings.INSTANCE.gapValue(), 1e-4f);
    }

    /** The Z info sketch labels the going 16 under the first tread and the tread thickness 1 at the second tread's nose. */
    @Test
    public void twoTurnsZSketchGoingAndTreadThickness() {
        Activity a = openCalculator(StairType.ZIGZAG_Z);
        fill(a, "105", "100", "7.5", "4", "3", "4", "36", "1", "0.5", "1");
        tap(a, R.id.btnCalculate);
        assertEquals(16f, app.config.AppSettings.INSTANCE.stepValue(), 1e-4f);
        assertEquals(1f, app.config.AppSettings.INSTANCE.getTreadThickness(), 1e-4f);
    }

    /** Z with "Lower flight length" (third item) as the input: the results list the upper stair length and not the lower one. */
    @Test
    public void twoTurnsZLowerLengthInput() {
        Activity a = openCalculator(StairType.ZIGZAG_Z);
        ((BaseStairsActivity) a).getStaircaseLengthSpinner().setSelection(2);
        idle();
        fill(a, "105", "100", "7.5", "4", "3", "4", "36", "1", "0.5", "1");
        tap(a, R.id.btnCalculate);
        assertTrue(shown(a, R.id.layoutResultUpper).contains("Upper stair length | "));
        assertFalse(shown(a, R.id.layoutResultLower).contains("Lower stair length"));
        ((BaseStairsActivity) a).getStaircaseLengthSpinner().setSelection(0);
        idle();
    }

    /** Winder C: 20 risers in 5 + 4 + 7 with 3 winders at each turn; upper stair length 100 - 36 over 6 treads. */
    @Test
    public void twoTurnsWinderC() {
        Activity a = openCalculator(StairType.ZIGZAG_WINDER_C);
        fill(a, "150", "100", "7.5", "4", "3", null, "4", "36", "1", "0.5", "1");
        tap(a, R.id.btnCalculate);
        // going 64 / 6 = 10.67; a step along the stringer is sqrt(10.667^2 + 7.5^2) = 13.04; the middle stringer adds
        // riser x tan(angle) = 5.27
        assertRows(shown(a, R.id.layoutResultGeneral), "Riser height | 7.5 in", "Tread depth | 11.67 in", "Run depth | 10.67 in", "Stair angle | 35.1 °");
        assertRows(shown(a, R.id.layoutResultUpper), "Total rise, upper level | 52.5 in", "Total run, upper level | 64 in",
                "Number of risers | 7 pcs", "Number of treads | 6 pcs", "Stringer length | 78.24 in");
        assertRows(shown(a, R.id.layoutResultMiddle), "Total rise, middle level | 30 in", "Total run, middle level | 32 in",
                "Number of risers | 4 pcs", "Number of treads | 3 pcs", "Stringer length | 44.39 in");
        assertRows(shown(a, R.id.layoutResultLower), "Total rise, lower level | 37.5 in", "Total run, lower level | 43.17 in",
                "Number of risers | 5 pcs", "Number of treads | 4 pcs", "Stringer length | 52.16 in");
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
    }

    /** Tread on and tread in follow the type on every screen: the tread-on rows or the inner tread rows show; the L/U count row names treads on the tread-on screen, steps on the tread-in one. */
    @Test
    public void treadRowsFollowType() {
        assertTrue(shown(openCalculator(StairType.ZIGZAG_L), android.R.id.content).contains("Treads below the turn"));
        Activity in = openCalculator(StairType.ZIGZAG_L_TREAD_IN);
        assertTrue(shown(in, android.R.id.content).contains("Steps below the turn"));
        assertEquals(View.GONE, row(in, 7).getVisibility());
        assertEquals(View.VISIBLE, row(in, 10).getVisibility());
        Activity on = openCalculator(StairType.ZIGZAG_Z);
        assertEquals(View.VISIBLE, row(on, 7).getVisibility());
        assertEquals(View.GONE, row(on, 10).getVisibility());
    }

    /** Z and winder C demos: the saving rows carry the 4 in stringer width and the 1.6 in tread thickness. */
    @Test
    public void twoTurnsZSavesStringerWidthAndTreadThickness() {
        for (StairType t : new StairType[] {StairType.ZIGZAG_Z, StairType.ZIGZAG_WINDER_C}) {
            app.config.AppSettings.INSTANCE.setStringerWidth(0f);
            app.config.AppSettings.INSTANCE.setTreadThickness(0f);
            Activity a = openCalculator(t);
            menu(a, R.id.action_demo);
            tap(a, R.id.btnSave);
            String rows = shown(next(a), R.id.layoutSavedInputs);
            assertTrue(rows, rows.contains("Stringer width | 4 in | Tread length | 36 in | Tread thickness | 1.6 in | "));
        }
    }

    /** In fractional inches the riser row is in inches, the steps below the landing and the winders are pieces (zigzag and one-stringer screens); a 1/2 on the zigzag landing length row gives 40 + 1/2 in. */
    @Test
    public void fractionalInchRowUnits() {
        com.brivetor.stairscalculator.activities.stairs.activity.zigzagStairsTreadOn.StairsZigzagWithLandingActivity a = (com.brivetor.stairscalculator.activities.stairs.activity.zigzagStairsTreadOn.StairsZigzagWithLandingActivity) inFractionalInches(StairType.ZIGZAG_LANDING);
        String landing = shown(a, R.id.layoutInputsPanel);
        menu(a, R.id.action_demo);
        android.widget.Spinner length = a.getPresenter().getStairInputs().getLandingLengthSpinner();
        length.setSelection(8);
        length.getOnItemSelectedListener().onItemSelected(length, length.getSelectedView(), 8, 8);
        tap(a, R.id.btnCalculate);
        float landingLength = app.config.AppSettings.INSTANCE.getLandingLength();
        app.config.StairDimensions.INSTANCE.setPitchAngle(0f);
        String winders = shown(inFractionalInches(StairType.ONE_STRINGER_WINDER_L), R.id.layoutInputsPanel);
        app.config.AppSettings.setUnit("in");
        assertTrue(landing, landing.contains("Riser height | in | ") && landing.contains("Steps below landing | pcs | Landing length | in | 0 | "));
        assertEquals(40.5f, landingLength, 1e-4f);
        assertTrue(winders, winders.contains("Number of winders | 3 | pcs | "));
    }

    /** Winder U side view: the wall stands at the upper flight's top, beside the winders, so no tread is drawn over it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderUSideViewTreadsBesideTheWall() {
        menu(openCalculator(StairType.ZIGZAG_WINDER_U), R.id.action_demo);
        Bitmap b = app.config.StairImages.INSTANCE.getStringerImage();
        int left = b.getWidth(), right = -1, top = b.getHeight(), bottom = -1, over = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == Color.parseColor("#8A9BA7")) { left = Math.min(left, x); right = x > right ? x : right; top = Math.min(top, y); bottom = y; }
        for (int y = top; y <= bottom; y++)
            for (int x = left; x <= right; x++) {
                int p = b.getPixel(x, y), r = Color.red(p);
                if (Color.alpha(p) >= 0x80 && r >= 0x90 && Color.green(p) < r && Color.blue(p) < 0x70) over++;
            }
        assertTrue(right > left && over == 0);
    }

    /** The second side views of C, winder C and Z (the Z's drawn unflipped with the other turn): the upper flight ends at the top floor's band, the wall past it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void secondSideViewsWallPastTheUpperFlight() {
        menu(openCalculator(StairType.ZIGZAG_C), R.id.action_demo);
        assertWallPastTreads(app.config.StairImages.INSTANCE.getRiserImage());
        menu(openCalculator(StairType.ZIGZAG_WINDER_C), R.id.action_demo);
        assertWallPastTreads(app.config.StairImages.INSTANCE.getRiserImage());
        demoOtherTurn(StairType.ZIGZAG_Z);
        assertWallPastTreads(app.config.StairImages.INSTANCE.getRiserImage());
    }

    /** U side view: the landing board lies at the upper flight's foot, its 10 risers (68.75 in) below the top floor line, not on it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uSideViewLandingAtTheUpperFlightsFoot() {
        menu(openCalculator(StairType.ZIGZAG_U), R.id.action_demo);
        Bitmap b = app.config.StairImages.INSTANCE.getStringerImage();
        int x = b.getWidth() / 8, floor = -1, board = -1;
        for (int y = b.getHeight() - 1; y >= 0; y--) {
            if (b.getPixel(x, y) == Color.parseColor("#BCB491")) floor = y;
            // the board's orange, blended with its outline where the board is thin
            int p = b.getPixel(x, y);
            if (Color.red(p) >= 0xC0 && Color.green(p) < Color.red(p) && Color.blue(p) < 0x70) board = y;
        }
        assertTrue(floor + " " + board, floor >= 0 && board - floor > 30);
    }

    /** U plan: the lower flight runs from the landing to the end of the dimension over landing and lower flight. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uPlanLowerFlightAsLongAsItsDimension() {
        menu(openCalculator(StairType.ZIGZAG_U), R.id.action_demo);
        Bitmap b = app.config.StairImages.INSTANCE.getBaseImage();
        int top = -1, flightEnd = -1, lineEnd = -1, most = 0;
        for (int y = 0; top < 0; y++) for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == Color.parseColor("#F4A460")) top = y;
        for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, top + 5) == Color.parseColor("#F4A460")) flightEnd = x;
        // the longest row above the plan and its outline is the dimension line
        for (int y = 0; y < top - 4; y++) {
            int n = 0, end = -1;
            for (int x = 0; x < b.getWidth(); x++) if (Color.alpha(b.getPixel(x, y)) > 0) { n++; end = x; }
            if (n > most) { most = n; lineEnd = end; }
        }
        assertTrue(flightEnd + " " + lineEnd, Math.abs(flightEnd - lineEnd) <= 3);
    }

    /** Winder C side view at its stringer twin's scale: the middle flight's 36 + 36 + 36 = 108 fills the drawing, the 36 wide flight a third of it. */
    @Test
    public void winderCSideViewScale() {
        Activity a = openCalculator(StairType.ZIGZAG_WINDER_C);
        menu(a, R.id.action_demo);
        app.config.ChartConfig c = new app.chart.draw.series.WatchFaceRenderer(a, 0).getConfig();
        assertEquals(1 / 3f, c.getStepWidth() / c.getChartWidth(), 0.001);
    }

    /** With the other turn direction the Z/C, winder Z/C/L and L side views and plans are drawn flipped inside their bitmaps. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mirroredViewsInside() {
        for (StairType t : new StairType[] {StairType.ZIGZAG_C, StairType.ZIGZAG_Z, StairType.ZIGZAG_WINDER_C, StairType.ZIGZAG_WINDER_Z, StairType.ZIGZAG_WINDER_L, StairType.ZIGZAG_L}) {
            demoOtherTurn(t);
            // the L's second side view (slab and wall past the upper flight) and plan
            assertLeftEdgeBlank(t == StairType.ZIGZAG_L ? app.config.StairImages.INSTANCE.getRiserImage() : app.config.StairImages.INSTANCE.getStringerImage());
            assertLeftEdgeBlank(app.config.StairImages.INSTANCE.getBaseImage());
            // the L's first side view (its floor bar) and the winder plans (their width label)
            if (t != StairType.ZIGZAG_C && t != StairType.ZIGZAG_Z) assertLeftEdgeBlank(t == StairType.ZIGZAG_L ? app.config.StairImages.INSTANCE.getStringerImage() : app.config.StairImages.INSTANCE.getGapImage());
        }
    }

    private static View row(Activity a, int index) {
        return ((LinearLayout) a.findViewById(R.id.layoutInputsPanel)).getChildAt(index);
    }

    /** Types the values into the input rows in order; null skips a row. */
    private static void fill(Activity a, String... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) enter(editText(row(a, i)), values[i]);
        }
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void assertRows(String shown, String... rows) {
        for (String row : rows) assertTrue(row + " not in: " + shown, shown.contains(row + " | "));
    }

    /** Floors 2 in above, 10 in below the demo L: 110 + 2 - 10 = 102 in over 15 risers of 6.8 in, the floor riser 6.8 + 10 - 1.6 tread = 15.2 in. */
    @Test
    public void turnPanelListsTheFloorRiser() {
        Activity a = openCalculator(StairType.ZIGZAG_L);
        menu(a, R.id.action_demo);
        floors(a, true);
        ViewGroup floors = a.findViewById(R.id.layoutFloorsInputsPanel);
        enter(editText(floors.getChildAt(0)), "2");
        enter(editText(floors.getChildAt(1)), "10");
        tap(a, R.id.btnCalculate);
        floors(a, false);
        assertRows(shown(a, R.id.layoutResultGeneral), "Riser height | 6.8 in", "Height of floor riser | 15.2 in");
    }

    private static void floors(Activity a, boolean checked) {
        tap(a, app.stairs.core.ViewIds.btnRedraw);
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) ((androidx.appcompat.app.AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("inputs");
        ((android.widget.CheckBox) d.getDialog().findViewById(R.id.cbUpperAndLowerFloor)).setChecked(checked);
        d.getDialog().findViewById(app.stairs.core.ViewIds.ibSave).performClick();
        idle();
    }
}
