package com.brivetor.stairscalculator;

import static com.brivetor.stairscalculator.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.config.StairImages;
import app.config.AppSettings;
import app.config.SettingsResetter;
import app.ui.contract.InputView;

import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsStringer2x90Activity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsStringerOneTurnActivity;

// Stringer stairs: straight, with landing, L/U and winders, Z/C and winders.
@RunWith(RobolectricTestRunner.class)
public class StringerStairsTest {
    private static final double R14 = 100.0 / 14;

    /** 100 in over 7 in risers rounds to 14 risers and 13 treads; run = tread 10 - nosing 1. */
    @Test
    public void straight() {
        Activity a = openCalculator(StairType.STRINGER);
        InputView v = (InputView) a;
        enterAll(v, v.getRiserInput(), "100", "7", "10", "36", "1", "0.75", "1");
        tap(a, R.id.btnCalculate);
        String r = shown(a, R.id.layoutResultGeneral);
        double angle = Math.atan(R14 / 9);
        assertValue(r, "Riser height", R14);
        assertValue(r, "Number of risers", 14);
        assertValue(r, "Number of treads", 13);
        assertValue(r, "Run depth", 9);
        assertValue(r, "Total run", 13 * 9 + 0.75);
        assertValue(r, "Stair angle", Math.toDegrees(angle), 0.05);
        // 13 sloped goings, less the tread thickness cut at the foot
        assertValue(r, "Stringer length", 13 * Math.hypot(9, R14) - 1 * Math.tan(angle));
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        tap(a, R.id.btnSave);
        assertEquals("StairsOnStringerSavingActivity", next(a).getClass().getSimpleName());
    }

    /** 5 treads below a 36 in landing, 14 risers: lower 6 risers / 5 treads, upper 8 risers / 7 treads. */
    @Test
    public void withLanding() {
        Activity a = openCalculator(StairType.STRINGER_LANDING);
        InputView v = (InputView) a;
        enterAll(v, v.getRiserInput(), "100", "7", "10", "36", "1", "0.75", "1");
        enter(v.getWidthField(), "5");
        enter(v.getDiameterInput(), "36");
        tap(a, R.id.btnCalculate);
        String general = shown(a, R.id.layoutResultGeneral);
        String upper = shown(a, R.id.layoutResultUpper);
        String lower = shown(a, R.id.layoutResultLower);
        double angle = Math.atan(R14 / 9);
        assertValue(general, "Riser height", R14);
        assertValue(general, "Tread depth", 10);
        assertValue(general, "Run depth", 9);
        assertValue(general, "Stair angle", Math.toDegrees(angle), 0.05);
        assertValue(lower, "Total rise, lower level", 6 * R14);
        assertValue(lower, "Total run, lower level", 5 * 9);
        assertValue(lower, "Number of risers", 6);
        assertValue(lower, "Number of treads", 5);
        assertValue(upper, "Total rise, upper level", 8 * R14);
        assertValue(upper, "Total run, upper level", 7 * 9);
        assertValue(upper, "Number of risers", 8);
        assertValue(upper, "Number of treads", 7);
        // each stringer: its sloped goings plus the end cuts, so longer than the goings alone
        assertValue(lower, "Stringer length", 5 * Math.hypot(9, R14) + 9 * Math.sin(angle) - Math.tan(angle));
        assertValue(upper, "Stringer length", 7 * Math.hypot(9, R14) + R14 / Math.cos(angle));
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        tap(a, R.id.btnSave);
        assertEquals("StairsOnStringerWithLandingSavingActivity", next(a).getClass().getSimpleName());
    }

    /** L: the 120 in upper length holds the 36 in landing and 7 treads; the lower 96.75 in holds 5 treads below the turn, the riser thickness and the landing. */
    @Test
    public void oneTurnL() {
        Activity a = calculateL();
        assertTurn(a, 12, 6, 5, 8, 7);
        assertValue(shown(a, R.id.layoutResultLower), "Total run, lower level", 60.75);
        assertValue(shown(a, R.id.layoutResultLower), "Lower stair length", 96.75);
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        tap(a, R.id.btnSave);
        assertEquals("StairsWithTurnSavingActivity", next(a).getClass().getSimpleName());
    }

    /**
     * Both length modes: the L and winder L take the entered length (demo 124 in, 95 in) as the upper
     * flight's, then the lower's, each with the 36 in square; their saving screens list it under that name, and the flights as the calculator.
     */
    @Test
    public void turnSavingListsTheEnteredLength() {
        for (StairType type : new StairType[]{StairType.STRINGER_L, StairType.STRINGER_WINDER_L}) {
            for (int mode = 0; mode < 2; mode++) {
                Activity a = openCalculator(type);
                ((BaseStairsActivity) a).getStaircaseLengthSpinner().setSelection(mode);
                idle();
                menu(a, R.id.action_demo);
                String entered = ((InputView) a).getOffsetInput().getText().toString();
                String upper = shown(a, R.id.layoutResultUpper), lower = shown(a, R.id.layoutResultLower);
                assertTrue(type + upper + lower, mode == 0 ? upper.contains("Total run, upper level | 88 in | ") : lower.contains("Total run, lower level | 59 in | "));
                tap(a, R.id.btnSave);
                Activity saving = next(a);
                String row = (mode == 0 ? "Upper" : "Lower") + " stair length | " + entered + " in | ";
                assertTrue(type + " " + row, shown(saving, R.id.layoutSavedInputs).contains(row));
                assertEquals(type.name(), upper, shown(saving, R.id.layoutSavedResultUpper));
                assertEquals(type.name(), lower, shown(saving, R.id.layoutSavedResultLower));
            }
        }
    }

    /** The settings reset clears the third stringer length as it clears the other two. */
    @Test
    public void resetClearsThirdStringerLength() {
        AppSettings.INSTANCE.setStringerLengthThird(50f);
        new SettingsResetter().resetSettings();
        assertEquals(0f, AppSettings.INSTANCE.getStringerLengthThird(), 0f);
    }

    /** The L side views draw one flight each (the top slab wiped): the upper one 7 treads from the landing up, the lower one 5 from the floor on its stringer. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oneTurnLSideViewsPerFlight() {
        Activity a = calculateL();
        Bitmap side = StairImages.INSTANCE.getStringerImage().copy(Bitmap.Config.ARGB_8888, true);
        int slab = -1;
        for (int y = 0; y < side.getHeight() && slab < 0; y++)
            for (int x = side.getWidth() / 4; x < side.getWidth() && slab < 0; x++) if (side.getPixel(x, y) == Color.parseColor("#F4A460")) slab = x;
        for (int y = 0; y < side.getHeight(); y++) for (int x = Math.max(slab, 0); x < side.getWidth(); x++) side.setPixel(x, y, 0);
        assertEquals(7, treadRows(side, 0));
        Bitmap lower = StairImages.INSTANCE.getRiserImage();
        assertEquals(5, treadRows(lower, lower.getHeight() / 2));
        int stringer = 0;
        for (int y = 0; y < lower.getHeight(); y++) for (int x = 0; x < lower.getWidth(); x++) if (lower.getPixel(x, y) == Color.parseColor("#FBF2C9")) stringer++;
        assertTrue(stringer > 0);
    }

    /** U side view: the lower flight comes down to the right from the landing the upper flight climbs right from, so the treads' left ends run left going down the upper flight and right going down the lower one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uSideViewFlightsTurnBack() {
        menu(openCalculator(StairType.STRINGER_U), R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getStringerImage();
        java.util.List<Integer> starts = new java.util.ArrayList<>();
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0, run = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y), r = Color.red(p);
                run = Color.alpha(p) >= 0x80 && r >= 0x80 && r < 0xD0 && Color.green(p) < r - 0x20 && Color.blue(p) < 0x50 ? run + 1 : 0;
                if (run == 6) { starts.add(x - 5); break; }
            }
        int min = java.util.Collections.min(starts);
        assertTrue(starts.toString(), starts.get(0) > min + 20 && starts.get(starts.size() - 1) > min + 20);
    }

    /** L side views: the upper flight climbs to the top slab (its wall right of every tread) over the lower flight seen end-on; the front view stacks the upper flight's 5 treads end-on above the landing; the plan's walking lines run along the flights. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lSideViewsFlightsMeetTheSlab() {
        menu(openCalculator(StairType.STRINGER_L), R.id.action_demo);
        Bitmap side = StairImages.INSTANCE.getStringerImage(), front = StairImages.INSTANCE.getRiserImage();
        int orange = Color.parseColor("#F4A460"), wall = side.getWidth(), tread = -1, low = 0, bands = 0;
        for (int y = 0; y < side.getHeight(); y++)
            for (int x = 0; x < side.getWidth(); x++) {
                if (side.getPixel(x, y) == Color.parseColor("#8A9BA7")) wall = Math.min(wall, x);
                if (side.getPixel(x, y) == orange) { tread = Math.max(tread, x); if (x < side.getWidth() / 4 && y > side.getHeight() / 2) low++; }
            }
        assertTrue(tread + " " + wall + " " + low, tread >= 0 && tread < wall && low > 0);
        boolean in = false;
        for (int y = 0; y < front.getHeight() / 2; y++) {
            boolean row = false;
            for (int x = 0; x < front.getWidth() / 3; x++) {
                int p = front.getPixel(x, y), r = Color.red(p);
                row |= Color.alpha(p) >= 0x80 && r >= 0x90 && Color.green(p) < r && Color.blue(p) < 0x70;
            }
            if (row && !in) bands++;
            in = row;
        }
        assertTrue("" + bands, bands >= 5);
        // the plan's walking lines (black) run along the flights: none above the lower flight, the upper one to its last tread
        Bitmap plan = StairImages.INSTANCE.getBaseImage();
        int top = plan.getHeight(), right = 0, blackTop = plan.getHeight(), blackRight = 0;
        for (int y = 0; y < plan.getHeight(); y++)
            for (int x = 0; x < plan.getWidth(); x++) {
                if (plan.getPixel(x, y) == orange) { top = Math.min(top, y); right = Math.max(right, x); }
                if (plan.getPixel(x, y) == Color.BLACK) { blackTop = Math.min(blackTop, y); blackRight = Math.max(blackRight, x); }
            }
        assertTrue(top + " " + blackTop + " " + right + " " + blackRight, blackTop >= top - 4 && blackRight >= right - 4);
    }

    /** L front view: the lower flight's rise arrow, at the left edge, ends by the floor the flight comes down to (one tick gap under it), not a margin higher. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lFrontViewRiseArrowEndsAtTheFloor() {
        calculateL();
        Bitmap b = StairImages.INSTANCE.getRiserImage();
        int arrow = -1, tread = -1;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y), r = Color.red(p);
                if (x < b.getWidth() / 10 && Color.alpha(p) >= 0x80) arrow = y;
                if (Color.alpha(p) >= 0x80 && r >= 0x90 && Color.green(p) < r && Color.blue(p) < 0x70) tread = y;
            }
        assertTrue(arrow + " " + tread, tread > 0 && Math.abs(arrow - tread) < 12);
    }

    /** Z stringer boards: each flight's board is drawn and fills its bitmap's height, not a strip in a tall empty bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void zStringerBoardsFitTheirBitmaps() {
        Activity a = openCalculator(StairType.STRINGER_Z);
        menu(a, R.id.action_demo);
        for (Bitmap b : new Bitmap[]{StairImages.INSTANCE.getNosingImage(), StairImages.INSTANCE.getLandingImage(), StairImages.INSTANCE.getHandrailImage()}) {
            int top = -1, bottom = -1;
            for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == Color.parseColor("#FBF2C9")) { if (top < 0) top = y; bottom = y; }
            assertTrue(top >= 0 && b.getHeight() < 8 * (bottom - top));
        }
    }

    /** Winder U side view: the demo's 6 winders stand in the landing's place, one row a rise, and nothing is drawn on the top row. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderUSideViewWinders() {
        menu(openCalculator(StairType.STRINGER_WINDER_U), R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getStringerImage();
        int bands = 0;
        boolean in = false;
        for (int y = b.getHeight() / 3; y < b.getHeight(); y++) {
            int p = b.getPixel(b.getWidth() / 8, y), r = Color.red(p);
            boolean tread = Color.alpha(p) >= 0x80 && r >= 0x90 && Color.green(p) < r && Color.blue(p) < 0x70;
            if (tread && !in) bands++;
            in = tread;
        }
        assertEquals(6, bands);
        AppDriver.assertTopRowBlank(b);
    }

    /** Winder U side view: the upper flight climbs to the top slab, its wall right of every tread and inside the bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderUSideViewWallPastTheUpperFlight() {
        menu(openCalculator(StairType.STRINGER_WINDER_U), R.id.action_demo);
        assertWallPastTreads(StairImages.INSTANCE.getStringerImage());
    }

    /** U plan: the mark along the lower flight runs along it, not up off the plan (nothing on the top row), and ends with its 9 treads. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uPlanTopRowBlank() {
        menu(openCalculator(StairType.STRINGER_U), R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getBaseImage();
        AppDriver.assertTopRowBlank(b);
        for (int x = b.getWidth() * 5 / 8; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) {
            int p = b.getPixel(x, y);
            assertFalse("x " + x + " y " + y, Color.alpha(p) > 200 && Color.red(p) < 60 && Color.green(p) < 60 && Color.blue(p) < 60);
        }
    }

    /** Winder U plan: the walking mark stays on the plan. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderUPlanTopRowBlank() {
        menu(openCalculator(StairType.STRINGER_WINDER_U), R.id.action_demo);
        AppDriver.assertTopRowBlank(StairImages.INSTANCE.getBaseImage());
    }

    /** C plan: both corner landings, left of the upper and of the lower flight, are drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cPlanCornerLandings() {
        menu(openCalculator(StairType.STRINGER_C), R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getBaseImage();
        assertEquals(Color.parseColor("#F4A460"), b.getPixel(b.getWidth() * 15 / 100, b.getHeight() * 15 / 100));
        assertEquals(Color.parseColor("#F4A460"), b.getPixel(b.getWidth() * 15 / 100, b.getHeight() * 55 / 100));
    }

    /** With the other turn direction the C side view and the winder Z front view are drawn flipped inside their bitmaps, their plans not cut at the left edge. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mirroredViewsInside() {
        for (StairType t : new StairType[] {StairType.STRINGER_C, StairType.STRINGER_WINDER_Z}) {
            demoOtherTurn(t);
            Bitmap b = StairImages.INSTANCE.getStringerImage();
            int left = b.getWidth();
            for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < left; x++) if (Color.alpha(b.getPixel(x, y)) > 0) left = x;
            assertTrue(t + " " + left, left < b.getWidth() / 4);
            assertLeftEdgeBlank(StairImages.INSTANCE.getBaseImage());
        }
    }

    /** Winder Z side view: the lower flight's angle mark sits at the flight's foot, not past the right edge; in the first turn direction the wall and slab past the upper flight stay inside the left edge. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderZSideViewAngleInside() {
        demoOtherTurn(StairType.STRINGER_WINDER_Z);
        Bitmap b = StairImages.INSTANCE.getRiserImage();
        for (int y = 0; y < b.getHeight(); y++) assertEquals("y " + y, 0, Color.alpha(b.getPixel(b.getWidth() - 1, y)));
        menu(openCalculator(StairType.STRINGER_WINDER_Z), R.id.action_demo);
        assertLeftEdgeBlank(StairImages.INSTANCE.getRiserImage());
    }

    /** Landing demo with "Landing height" chosen: the demo fills a 51 in landing height, 7 risers and 6 treads below the landing. */
    @Test
    public void landingHeightDemo() {
        Activity a = openCalculator(StairType.STRINGER_LANDING);
        ((BaseStairsActivity) a).getLandingSpinner().setSelection(2);
        idle();
        menu(a, R.id.action_demo);
        assertValue(shown(a, R.id.layoutResultLower), "Number of treads", 6);
    }

    /** Landing side view: the top slab's wall stands at the top floor, in the upper third, not down at the landing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void landingSideViewWallAtTheTop() {
        menu(openCalculator(StairType.STRINGER_LANDING), R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getStringerImage();
        int wall = -1;
        for (int y = b.getHeight() - 1; y >= 0; y--)
            for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == Color.parseColor("#8A9BA7")) wall = y;
        assertTrue(wall + " " + b.getHeight(), wall >= 0 && wall < b.getHeight() / 3);
    }

    /** Bands of rows from top down holding a tread: a horizontal run of tread orange or brown right of the landing box (risers are vertical lines). */
    private static int treadRows(Bitmap b, int top) {
        int bands = 0;
        boolean inBand = false;
        for (int y = top; y < b.getHeight(); y++) {
            int run = 0;
            for (int x = b.getWidth() / 4; x < b.getWidth() && run < 8; x++) {
                int p = b.getPixel(x, y), r = Color.red(p);
                run = Color.alpha(p) >= 0x80 && r >= 0x90 && Color.green(p) < r && Color.blue(p) < 0x70 ? run + 1 : 0;
            }
            if (run >= 8 && !inBand) bands++;
            inBand = run >= 8;
        }
        return bands;
    }

    /** Winder L: 3 winders of 30 deg in a 36 in square; the 86 in run is the square plus 5 upper treads of 10 in. */
    @Test
    public void oneTurnWinderL() {
        Activity a = openCalculator(StairType.STRINGER_WINDER_L);
        InputView v = (InputView) a;
        enterAll(v, v.getRunInput(), "100", "7", "5", "36", "1", "0.75", "1");
        enter(v.getOffsetInput(), "86");
        tap(a, R.id.btnCalculate);
        // 14 risers: 6 below, 6 above, and the 3 winders add 2 between the flights
        assertTurn(a, 10, 6, 5, 6, 5);
        assertValue(shown(a, R.id.layoutResultLower), "Total run, lower level", 50.75);
        assertValue(shown(a, R.id.layoutResultLower), "Lower stair length", 36 + 50 + 0.75);
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        tap(a, R.id.btnSave);
        assertEquals("StairsWithTurnSavingActivity", next(a).getClass().getSimpleName());
    }

    /** Winder L whose lower flight takes every tread: the upper flight gets none, and the going stays finite. */
    @Test
    public void winderLAllTreadsBelow() {
        Activity a = openCalculator(StairType.STRINGER_WINDER_L);
        InputView v = (InputView) a;
        enterAll(v, v.getRunInput(), "100", "7", "10", "36", "1", "0.75", "1");
        enter(v.getOffsetInput(), "86");
        tap(a, R.id.btnCalculate);
        assertValue(shown(a, R.id.layoutResultUpper), "Number of treads", 0);
        assertValue(shown(a, R.id.layoutResultGeneral), "Tread depth", 8.99);
    }

    /** Z: 76 in run is the 36 in landing plus 4 upper treads of 10 in; 4 treads below, 3 in the middle. */
    @Test
    public void twoTurnsZ() {
        Activity a = calculateZ(StairType.STRINGER_Z, "4", "3");
        assertThreeFlights(a, new int[]{5, 4, 4, 3, 5, 4});
        assertValue(shown(a, R.id.layoutResultMiddle), "Middle stair length", 30 + 2 * 36);
        assertValue(shown(a, R.id.layoutResultLower), "Lower stair length", 40.75 + 36);
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        tap(a, R.id.btnSave);
        assertEquals("StairsThreeFlightsSavingActivity", next(a).getClass().getSimpleName());
    }

    /** Z with its middle flight length entered: a second Calculate with the same inputs gives the same flights. */
    @Test
    public void zMiddleLengthRecalculatesAlike() {
        StairsStringer2x90Activity a = (StairsStringer2x90Activity) openCalculator(StairType.STRINGER_Z);
        menu(a, R.id.action_demo);
        a.getStaircaseLengthSpinner().setSelection(1);
        idle();
        enter(a.getOffsetInput(), "100");
        tap(a, R.id.btnCalculate);
        String first = shown(a, R.id.layoutResultLower) + shown(a, R.id.layoutResultMiddle) + shown(a, R.id.layoutResultUpper);
        tap(a, R.id.btnCalculate);
        assertEquals(first, shown(a, R.id.layoutResultLower) + shown(a, R.id.layoutResultMiddle) + shown(a, R.id.layoutResultUpper));
    }

    /** Z drawings: the views draw each flight's own treads (4, 3, 4) and risers, scaled to fit the 30 + 2 x 36 in middle stair length and the 76.75 + 76 - 36 in side span. */
    @Test
    public void twoTurnsZDrawnFlights() {
        Activity a = calculateZ(StairType.STRINGER_Z, "4", "3");
        AppSettings s = AppSettings.INSTANCE;
        assertEquals(4, s.getLeftEdgeCount(), 0);
        assertEquals(3, s.getMiddleCount());
        assertEquals(4, s.getRightEdgeCount(), 0);
        assertEquals(5, s.getLeftCount());
        assertEquals(4, s.getTertiaryCount());
        assertEquals(102, s.getPrimarySize(), 1e-3);
        assertEquals(76.75 + 76 - 36, s.getUpperLength() + s.getLowerLength() - s.getTreadLength(), 1e-3);
    }

    /** Z side view: the middle flight's stringer rises from the lower landing, above the lowest tread, not below the floor. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void zSideViewMiddleStringerOnItsLanding() {
        menu(openCalculator(StairType.STRINGER_Z), R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getStringerImage();
        int board = -1, tread = -1;
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) {
            if (b.getPixel(x, y) == Color.parseColor("#FBF2C9")) board = y;
            if (b.getPixel(x, y) == Color.parseColor("#F4A460")) tread = y;
        }
        assertTrue(board + " / " + tread, board > 0 && board < tread);
    }

    /** C front view: the top floor's wall stands past the upper flight's top, clear of every tread. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cFrontViewWallClearOfTheTreads() {
        menu(openCalculator(StairType.STRINGER_C), R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getRiserImage();
        int left = b.getWidth(), right = -1, top = -1, bottom = -1;
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++)
            if (b.getPixel(x, y) == Color.parseColor("#8A9BA7")) { left = Math.min(left, x); right = Math.max(right, x); if (top < 0) top = y; bottom = y; }
        assertTrue(right > 0);
        for (int y = top; y <= bottom; y++) for (int x = left; x <= right; x++) assertTrue(x + "," + y, b.getPixel(x, y) != Color.parseColor("#F4A460"));
    }

    /** U winder detail: the two 36 in winder squares fill over a third of the width, and the winder strips end on their edges. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uWinderDetailStripsInsideSquares() {
        menu(openCalculator(StairType.STRINGER_WINDER_U), R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getGapImage();
        int left = b.getWidth(), top = b.getHeight(), right = -1, drawnLeft = b.getWidth(), drawnTop = b.getHeight();
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) {
            if (b.getPixel(x, y) == Color.parseColor("#F4A460")) { left = Math.min(left, x); top = Math.min(top, y); right = Math.max(right, x); }
            if (Color.alpha(b.getPixel(x, y)) > 0) { drawnLeft = Math.min(drawnLeft, x); drawnTop = Math.min(drawnTop, y); }
        }
        assertTrue((right - left) + " of " + b.getWidth() + " px", 3 * (right - left) > b.getWidth());
        assertTrue(drawnLeft + "," + drawnTop + " / " + left + "," + top, drawnLeft >= left - 3 && drawnTop >= top - 3);
    }

    /** Z plan: the upper flight's arrow runs from its start along its treads. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void zPlanUpperArrowOverItsFlight() {
        menu(openCalculator(StairType.STRINGER_Z), R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getBaseImage();
        int tread = b.getWidth(), arrow = b.getWidth();
        for (int x = b.getWidth() - 1; x >= 0; x--) {
            if (b.getPixel(x, 2) == Color.parseColor("#F4A460")) tread = x;
            int c = b.getPixel(x, 0);
            if (Color.alpha(c) > 100 && Color.red(c) < 60 && Color.green(c) < 60) arrow = x;
        }
        assertTrue(arrow + " / " + tread, tread < b.getWidth() && arrow >= tread && arrow < b.getWidth());
    }

    /** A winder C after a Z: its winder plan is fitted to its own 45, 72.7 and 108 in flights, not to the Z's 1.6 in step width. */
    @Test
    public void winderCPlanFitsAfterZ() {
        menu(openCalculator(StairType.STRINGER_Z), R.id.action_demo);
        menu(openCalculator(StairType.STRINGER_WINDER_C), R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getBaseImage();
        assertTrue(b.getHeight() + " px", b.getHeight() < 2 * b.getWidth());
    }

    /** A winder L after a C: the list row clears the C's 44.38 in middle stringer and its 3 middle treads, which a winder L has none of. */
    @Test
    public void winderLAfterCShowsNoMiddleStringer() {
        menu(openCalculator(StairType.STRINGER_C), R.id.action_demo);
        Activity a = openCalculator(StairType.STRINGER_WINDER_L);
        menu(a, R.id.action_demo);
        assertEquals(0f, AppSettings.INSTANCE.getMiddleStringerLength(), 0f);
        assertEquals(0, AppSettings.INSTANCE.getMiddleCount());
        assertFalse(shown(a, R.id.layoutCanvasDraw).contains("Middle stringer length"));
    }

    /** Winder Z demo plan: 1 upper tread and the top turn above, 4 middle treads down, the bottom turn and 4 lower treads shifted to the other side. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderZPlanTurnsTwice() {
        menu(openCalculator(StairType.STRINGER_WINDER_Z), R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getBaseImage();
        int fill = Color.parseColor("#F4A460");
        int top = -1, bottom = -1;
        int[] l = {b.getWidth(), b.getWidth()}, r = {0, 0};
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == fill) { if (top < 0) top = y; bottom = y; }
        for (int i = 0; i < 2; i++)
            for (int x = 0, y = i == 0 ? top + 3 : bottom - 3; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == fill) { l[i] = Math.min(l[i], x); r[i] = Math.max(r[i], x); }
        assertTrue(top + ".." + bottom, bottom - top > b.getHeight() * 2 / 3);
        assertTrue(l[0] + "<" + l[1] + ", " + r[0] + "<" + r[1], l[1] > l[0] + 5 && r[1] > r[0] + 20);
    }

    /** Winder Z demo side and front views: the 13.75, 34.375 and 34.375 in flights and two turns of 3 winders, 2 risers of 6.875 in each, fill the 110 in rise. */
    @Test
    public void winderZViewsStackFlightsAndTurns() {
        Activity a = openCalculator(StairType.STRINGER_WINDER_Z);
        menu(a, R.id.action_demo);
        app.config.ChartConfig c = new app.config.ChartConfig(a);
        assertEquals(c.getLowerFlightRise() * 2 * 2 * 6.875 / 34.375, 2 * c.getWinderRise(), 0.01);
        assertEquals(c.getLowerFlightRise() * 110 / 34.375, c.getUpperFlightRise() + c.getMiddleFlightRise() + c.getLowerFlightRise() + 2 * c.getWinderRise(), 0.01);
    }

    /** Z demo side view: the middle flight starts at the foot of the 48.125 in upper flight, right under it where its rise dimension ends, not a margin lower. */
    @Test
    public void zMiddleFlightStartsAtUpperFlightFoot() {
        Activity a = openCalculator(StairType.STRINGER_Z);
        menu(a, R.id.action_demo);
        app.config.ChartConfig c = new app.config.ChartConfig(a);
        assertEquals(c.getLowerFlightRise() * 48.125 / 34.375, c.getUpperFlightTop(), 0.01);
    }

    /** Winder Z: two turns of 3 winders; 2 treads below, 1 in the middle, so 4 above in the 76 in run. */
    @Test
    public void twoTurnsWinderZ() {
        Activity a = calculateZ(StairType.STRINGER_WINDER_Z, "2", "1");
        // 3 + 2 + 5 risers in the flights and 2 more in each turn make 14
        assertThreeFlights(a, new int[]{3, 2, 2, 1, 5, 4});
        assertValue(shown(a, R.id.layoutResultMiddle), "Middle stair length", 10 + 2 * 36);
        assertValue(shown(a, R.id.layoutResultLower), "Lower stair length", 20.75 + 36);
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        tap(a, R.id.btnSave);
        assertEquals("StairsThreeFlightsSavingActivity", next(a).getClass().getSimpleName());
    }

    /** Winder U demo: the 94 in upper stair length is the 36 in turn and 6 upper treads; 3 treads below, 6 winders, 16 risers. */
    @Test
    public void winderUDemo() {
        Activity a = openCalculator(StairType.STRINGER_WINDER_U);
        menu(a, R.id.action_demo);
        double going = (94 - 36) / 6.0;
        assertValue(shown(a, R.id.layoutResultGeneral), "Run depth", going);
        assertValue(shown(a, R.id.layoutResultGeneral), "Stair angle", Math.toDegrees(Math.atan(110.0 / 16 / going)), 0.05);
        assertValue(shown(a, R.id.layoutResultLower), "Number of treads", 3);
        assertValue(shown(a, R.id.layoutResultLower), "Lower stair length", 36 + 3 * going + 0.7);
        assertValue(shown(a, R.id.layoutResultUpper), "Total run, upper level", 6 * going);
        assertValue(shown(a, R.id.layoutResultUpper), "Number of treads", 6);
    }

    /** Winder L demo: the winder view turns the corner, so above the lower flight's treads it is empty. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderViewTurns() {
        Activity a = openCalculator(StairType.STRINGER_WINDER_L);
        menu(a, R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getGapImage();
        int fill = Color.parseColor("#F4A460");
        int left = b.getWidth(), top = b.getHeight(), right = 0, bottom = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) == fill) {
                    left = Math.min(left, x); top = Math.min(top, y); right = Math.max(right, x); bottom = Math.max(bottom, y);
                }
            }
        }
        assertNotEquals(fill, b.getPixel(left + 2, top + 2));
        assertEquals(fill, b.getPixel(right - 2, top + 2));
        assertEquals(fill, b.getPixel(left + 2, bottom - 2));
    }

    /** The range check sees a tread depth over 20 in, and lets a total run entered in the same row pass. */
    @Test
    public void treadDepthRange() {
        Activity a = openCalculator(StairType.STRINGER);
        InputView v = (InputView) a;
        enterAll(v, v.getRiserInput(), "100", "7", "25", "36", "1", "0.75", "1");
        tap(a, R.id.btnCalculate);
        assertEquals("Tread depth is too large, the maximum is 20.0 in", ShadowToast.getTextOfLatestToast());
        ((BaseStairsActivity) a).getTreadRunSpinner().setSelection(1);
        idle();
        enterAll(v, v.getRiserInput(), "100", "7", "120", "36", "1", "0.75", "1");
        tap(a, R.id.btnCalculate);
        assertValue(shown(a, R.id.layoutResultGeneral), "Run depth", 119.25 / 13);
        ((BaseStairsActivity) a).getTreadRunSpinner().setSelection(0);
        idle();
    }

    /** Landing drawings: the top view shows the two flights' treads with the 36 in landing slab filled between them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void landingPlanTwoFlights() {
        Activity a = openCalculator(StairType.STRINGER_LANDING);
        InputView v = (InputView) a;
        enterAll(v, v.getRiserInput(), "100", "7", "10", "36", "1", "0.75", "1");
        enter(v.getWidthField(), "5");
        enter(v.getDiameterInput(), "36");
        tap(a, R.id.btnCalculate);
        Bitmap b = StairImages.INSTANCE.getBaseImage();
        int fill = Color.parseColor("#F4A460");
        int top = -1, bottom = -1;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) == fill) { if (top < 0) top = y; bottom = y; }
            }
        }
        int y = (top + bottom) / 2, last = -1, gaps = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            if (b.getPixel(x, y) != fill) continue;
            if (last >= 0 && x - last > 10) gaps++;
            last = x;
        }
        assertEquals(0, gaps);
    }

    /** The rules the screens rest on: missing and out-of-range inputs, save before calculating, the landing and flight splits, winder angles. */
    @Test
    public void rules() {
        Activity a = openCalculator(StairType.STRINGER_LANDING);
        InputView v = (InputView) a;
        tap(a, R.id.btnSave);
        assertEquals("Calculate the stairs first.", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        tap(a, R.id.btnCalculate);
        assertEquals("Please fill in more inputs.", ShadowToast.getTextOfLatestToast());
        // "Steps above landing": 7 treads above give the same stair as 5 below
        ((BaseStairsActivity) a).getLandingSpinner().setSelection(1);
        idle();
        enterAll(v, v.getRiserInput(), "100", "7", "10", "36", "1", "0.75", "5");
        enter(v.getWidthField(), "7");
        enter(v.getDiameterInput(), "36");
        tap(a, R.id.btnCalculate);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Nosing is too large, the maximum is 4.0"));
        enter(v.getPitchInput(), "1");
        tap(a, R.id.btnCalculate);
        assertValue(shown(a, R.id.layoutResultUpper), "Number of treads", 7);
        assertValue(shown(a, R.id.layoutResultLower), "Number of treads", 5);
        assertValue(shown(a, R.id.layoutResultLower), "Number of risers", 6);

        // "Total run" on the straight stair: 117 in less the riser thickness over 13 treads
        a = openCalculator(StairType.STRINGER);
        v = (InputView) a;
        ((BaseStairsActivity) a).getTreadRunSpinner().setSelection(1);
        idle();
        enterAll(v, v.getRiserInput(), "100", "7", "117", "36", "1", "0.75", "1");
        tap(a, R.id.btnCalculate);
        assertValue(shown(a, R.id.layoutResultGeneral), "Run depth", 116.25 / 13);
        assertValue(shown(a, R.id.layoutResultGeneral), "Tread depth", 116.25 / 13 + 1);

        // "Treads above the turn" on the L: 7 above give the same flights as 5 below
        a = openCalculator(StairType.STRINGER_L);
        v = (InputView) a;
        ((BaseStairsActivity) a).getTreadOrStepsSpinner().setSelection(1);
        idle();
        enterAll(v, v.getRunInput(), "100", "7", "7", "36", "1", "0.75", "1");
        enter(v.getOffsetInput(), "120");
        tap(a, R.id.btnCalculate);
        assertTurn(a, 12, 6, 5, 8, 7);

        // U: the space between flights is offered (the gap option is on); the 40 in landing width takes the place of the tread-length square in the entered length
        a = openCalculator(StairType.STRINGER_U);
        assertTrue(shown(a, android.R.id.content).contains("Space between flights"));
        v = (InputView) a;
        enterAll(v, v.getRunInput(), "100", "7", "5", "36", "1", "0.75", "1");
        enter(v.getDiameterInput(), "40");
        enter(((StairsStringerOneTurnActivity) a).getPresenter().getStairInputs().getSpaceBetweenFlightsInput(), "4");
        enter(v.getOffsetInput(), "124");
        tap(a, R.id.btnCalculate);
        assertTurn(a, 12, 6, 5, 8, 7);
        assertValue(shown(a, R.id.layoutResultLower), "Lower stair length", 100.75);

        // Angled U: the demo turns 180 deg over 6 winders, and the inside winder depth lengthens the turn by
        // depth / (2 cos 75 deg)
        a = openCalculator(StairType.STRINGER_WINDER_ANGLED_U);
        menu(a, R.id.action_demo);
        assertTrue(shown(a, R.id.layoutResultGeneral).contains("Riser height"));
        v = (InputView) a;
        enterAll(v, v.getRunInput(), "100", "7", "3", "36", "1", "0.75", "1");
        enter(v.getLengthField(), "6");
        double turn = 36 + 6 / (2 * Math.cos(Math.toRadians(75)));
        enter(v.getOffsetInput(), String.valueOf(turn + 50));
        tap(a, R.id.btnCalculate);
        // 3 below and 4 above the 6 winders: 4 + 5 risers and 5 between the flights make 14
        assertTurn(a, 12.5, 4, 3, 5, 4);
        assertValue(shown(a, R.id.layoutResultLower), "Lower stair length", turn + 3 * 12.5 + 0.75);
    }

    /** General rows and both flights of a one-turn stair of 14 risers, going `going`, 1 in nosing and tread thickness. */
    private static void assertTurn(Activity a, double going, int lowerRisers, int lowerTreads, int upperRisers, int upperTreads) {
        String general = shown(a, R.id.layoutResultGeneral);
        String upper = shown(a, R.id.layoutResultUpper);
        String lower = shown(a, R.id.layoutResultLower);
        double angle = Math.atan(R14 / going);
        double step = Math.hypot(going, R14);
        assertValue(general, "Riser height", R14);
        assertValue(general, "Tread depth", going + 1);
        assertValue(general, "Run depth", going);
        assertValue(general, "Stair angle", Math.toDegrees(angle), 0.05);
        assertValue(lower, "Total rise, lower level", lowerRisers * R14);
        assertValue(lower, "Number of risers", lowerRisers);
        assertValue(lower, "Number of treads", lowerTreads);
        assertValue(lower, "Stringer length", lowerTreads * step - Math.tan(angle));
        assertValue(upper, "Total rise, upper level", upperRisers * R14);
        assertValue(upper, "Total run, upper level", upperTreads * going);
        assertValue(upper, "Number of risers", upperRisers);
        assertValue(upper, "Number of treads", upperTreads);
        assertValue(upper, "Stringer length", upperTreads * step + R14 / Math.cos(angle));
    }

    /** Three flights of 14 risers, going 10 in: risers and treads of the lower, middle and upper flights. */
    private static void assertThreeFlights(Activity a, int[] counts) {
        String general = shown(a, R.id.layoutResultGeneral);
        double angle = Math.atan(R14 / 10);
        double step = Math.hypot(10, R14);
        assertValue(general, "Riser height", R14);
        assertValue(general, "Tread depth", 11);
        assertValue(general, "Run depth", 10);
        assertValue(general, "Stair angle", Math.toDegrees(angle), 0.05);
        int[] panels = {R.id.layoutResultLower, R.id.layoutResultMiddle, R.id.layoutResultUpper};
        String[] levels = {"lower", "middle", "upper"};
        for (int i = 0; i < 3; i++) {
            String shown = shown(a, panels[i]);
            int risers = counts[2 * i], treads = counts[2 * i + 1];
            assertValue(shown, "Total rise, " + levels[i] + " level", risers * R14);
            assertValue(shown, "Total run, " + levels[i] + " level", treads * 10 + (i == 0 ? 0.75 : 0));
            assertValue(shown, "Number of risers", risers);
            assertValue(shown, "Number of treads", treads);
            // the lowest stringer loses the tread thickness cut at the foot, the others gain one sloped riser at the top
            assertValue(shown, "Stringer length", treads * step + (i == 0 ? -Math.tan(angle) : R14 / Math.cos(angle)));
        }
    }

    /** C demo front view: the upper flight is seen end-on, its treads on top and its riser lines below them, none off the top. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cFrontViewUpperFlight() {
        Activity a = openCalculator(StairType.STRINGER_C);
        menu(a, R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getStringerImage();
        int fill = 0, riser = Color.parseColor("#a05e20");
        for (int x = 0; x < b.getWidth(); x++) {
            assertNotEquals(riser, b.getPixel(x, 0));
            for (int y = 0; y < b.getHeight() / 3; y++) if (b.getPixel(x, y) == Color.parseColor("#F4A460")) fill++;
        }
        assertTrue(fill > 0);
    }

    /** The winder, Z and landing screens save the tread thickness, riser thickness and nosing of the demo. */
    @Test
    public void thicknessesReachTheSavingRows() {
        for (StairType type : new StairType[]{StairType.STRINGER_WINDER_U, StairType.STRINGER_Z, StairType.STRINGER_LANDING}) {
            AppSettings.INSTANCE.setTreadThickness(0f);
            AppSettings.INSTANCE.setRiseThickness(0f);
            AppSettings.INSTANCE.setNosing(0f);
            Activity a = openCalculator(type);
            menu(a, R.id.action_demo);
            tap(a, R.id.btnSave);
            String rows = shown(next(a), R.id.layoutSavedInputs);
            assertTrue(type + ": " + rows, rows.contains("Tread thickness | 1.6 in | Riser thickness | 0.7 in | Nosing | 0.7 in | "));
        }
    }

    /** Opens the L screen and calculates 100 in of rise with 5 treads below the turn and an upper length of 120 in, the flights 4 in apart. */
    private static Activity calculateL() {
        Activity a = openCalculator(StairType.STRINGER_L);
        InputView v = (InputView) a;
        enterAll(v, v.getRunInput(), "100", "7", "5", "36", "1", "0.75", "1");
        enter(v.getOffsetInput(), "120");
        enter(((StairsStringerOneTurnActivity) a).getPresenter().getStairInputs().getSpaceBetweenFlightsInput(), "4");
        tap(a, R.id.btnCalculate);
        return a;
    }

    /** Opens a two-turn screen and calculates 100 in of rise in a 76 in run with the given lower and middle tread counts. */
    private static Activity calculateZ(StairType type, String lowerTreads, String middleTreads) {
        Activity a = openCalculator(type);
        InputView v = (InputView) a;
        enterAll(v, v.getRunInput(), "100", "7", lowerTreads, "36", "1", "0.75", "1");
        enter(v.getOffsetInput(), "76");
        enter(((StairsStringer2x90Activity) a).getPresenter().getStairInputs().getMiddleStepsInput(), middleTreads);
        tap(a, R.id.btnCalculate);
        return a;
    }

    /** Fills the rows every stringer screen shows, in panel order (treadRow: tread depth, or treads on the turn screens), and the two floor thicknesses (equal, so they cancel). */
    private static void enterAll(InputView v, EditText treadRow, String rise, String riser, String tread, String length,
                                 String thickness, String riserThickness, String nosing) {
        enter(v.getTotalRiseInput(), rise);
        enter(v.getSpacerInput(), riser);
        enter(treadRow, tread);
        enter(v.getTreadInput(), length);
        enter(v.getSlopeInput(), thickness);
        enter(v.getWidthInput(), riserThickness);
        enter(v.getPitchInput(), nosing);
        enter(v.getNosingInput(), "0.5");
        enter(v.getStringerInput(), "0.5");
    }

    private static void assertValue(String shown, String label, double expected) {
        assertValue(shown, label, expected, 0.006);
    }

    private static void assertValue(String shown, String label, double expected, double tolerance) {
        int at = shown.indexOf(label + " | ");
        assertTrue(label + " missing in: " + shown + " toast: " + ShadowToast.getTextOfLatestToast(), at >= 0);
        String rest = shown.substring(at + label.length() + 3);
        double value = Double.parseDouble(rest.substring(0, rest.indexOf(' ')));
        assertEquals(label + " in: " + shown, expected, value, tolerance);
    }

    /** Demo with its riser height entered: the L general panel lists the steps worked out, 9 + 5 treads and the landing; the Z upper panel lists a top run shallower than its 10.53 in treads once the top tread is on (the more-inputs dialog offers it with the top tread at the upper level and the floors on). */
    @Test
    public void turnPanelsListTheStepCountAndTheTopRun() {
        Activity a = openCalculator(StairType.STRINGER_L);
        menu(a, R.id.action_demo);
        assertValue(shown(a, R.id.layoutResultGeneral), "Number of steps", 15);
        a = openCalculator(StairType.STRINGER_Z);
        menu(a, R.id.action_demo);
        try {
            ((android.widget.Spinner) a.findViewById(R.id.spinTreadLevel)).setSelection(1);
            idle();
            tap(a, R.id.btnMoreInputs);
            android.app.Dialog d = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("inputs")).getDialog();
            ((android.widget.CheckBox) d.findViewById(R.id.cbUpperAndLowerFloor)).setChecked(true);
            android.widget.CheckBox top = d.findViewById(R.id.cbTopTreadThickness);
            assertEquals(android.view.View.VISIBLE, top.getVisibility());
            top.setChecked(true);
            d.findViewById(app.stairs.core.ViewIds.ibSave).performClick();
            idle();
            tap(a, R.id.btnCalculate);
        } finally {
            AppSettings.setTopTread(false);
            AppSettings.INSTANCE.setUpperAndLowerFloorEnabled(false);
            AppSettings.INSTANCE.setUpperLevel(false);
        }
        String upper = shown(a, R.id.layoutResultUpper);
        int at = upper.indexOf("Top run depth | ");
        assertTrue(upper, at >= 0 && Double.parseDouble(upper.substring(at + 16).split(" ")[0]) < 10.53);
    }

    /** Top tread thickness on: the winder Z demo fills a stair with the extra top tread (10.27 in treads, not 5.55). */
    @Test
    public void topTreadThicknessDemo() {
        try {
            Activity a = openCalculator(StairType.STRINGER_WINDER_Z);
            AppSettings.setTopTread(true);
            menu(a, R.id.action_demo);
            assertValue(shown(a, R.id.layoutResultGeneral), "Tread depth", 10.27);
        } finally {
            AppSettings.setTopTread(false);
        }
    }

    /** The Z plan's bitmap is its 101.5 in middle stair length and the 30 dp label band under it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void zPlanHeightIsItsLength() {
        menu(openCalculator(StairType.STRINGER_Z), R.id.action_demo);
        Bitmap b = StairImages.INSTANCE.getBaseImage();
        int lowest = -1;
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == Color.parseColor("#F4A460")) lowest = y;
        int band = b.getHeight() - 1 - lowest;
        assertTrue("band " + band, band >= 28 && band <= 32);
    }

    /** In fractional inches the riser rows are in inches and the steps and treads rows pieces, the landing and Z lengths keep their fraction spinners; a 1/2 on the winder L lower floor lowers its 16 risers of 110 in by 1/32. */
    @Test
    public void fractionalInchRowUnits() {
        String landing = shown(inFractionalInches(StairType.STRINGER_LANDING), R.id.layoutInputsPanel);
        String z = shown(inFractionalInches(StairType.STRINGER_Z), R.id.layoutInputsPanel);
        StairsStringerOneTurnActivity a = (StairsStringerOneTurnActivity) inFractionalInches(StairType.STRINGER_WINDER_L);
        menu(a, R.id.action_demo);
        android.widget.Spinner lowerFloor = a.getPresenter().getStairInputs().getCornerSpinner();
        lowerFloor.setSelection(8);
        lowerFloor.getOnItemSelectedListener().onItemSelected(lowerFloor, lowerFloor.getSelectedView(), 8, 8);
        tap(a, R.id.btnCalculate);
        String rows = shown(a, R.id.layoutResultGeneral);
        app.config.StairDimensions.INSTANCE.setPitch(0f);
        AppSettings.setUnit("in");
        assertTrue(landing, landing.contains("Riser height | in | 0 | Tread depth | in | 0 | Steps below landing | pcs | Landing length | in | 0 | "));
        assertTrue(z, z.contains("Upper flight length | in | 0 | Riser height | in | 0 | Treads below the turn | pcs | ") && z.contains("Tread thickness | in | 0 | Riser thickness | in | 0 | Nosing | in | 0 | "));
        assertTrue(rows, rows.startsWith("Riser height | 6\" 27/32"));
    }
}
