package com.brivetor.stairscalculator;

import static com.brivetor.stairscalculator.AppDriver.assertLeftEdgeBlank;
import static com.brivetor.stairscalculator.AppDriver.assertWallPastTreads;
import static com.brivetor.stairscalculator.AppDriver.demoOtherTurn;
import static com.brivetor.stairscalculator.AppDriver.enter;
import static com.brivetor.stairscalculator.AppDriver.images;
import static com.brivetor.stairscalculator.AppDriver.menu;
import static com.brivetor.stairscalculator.AppDriver.next;
import static com.brivetor.stairscalculator.AppDriver.openCalculator;
import static com.brivetor.stairscalculator.AppDriver.shown;
import static com.brivetor.stairscalculator.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import app.chart.bar.ChartLayout;
import app.chart.render.AxisRenderer;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.config.StairImages;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnStringerSavingActivity;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnStringerWithLandingSavingActivity;
import com.brivetor.stairscalculator.activities.savings.activity.StairsThreeFlightsSavingActivity;
import com.brivetor.stairscalculator.activities.savings.activity.StairsWithTurnSavingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The one-stringer calculators from the list, with inputs in inches (rise 100, riser 7, nosing 1,
// tread thickness 1.5, gap between stringer and tread 1, stringer width 4): 14 risers of 100/14, top tread left out.
@RunWith(RobolectricTestRunner.class)
public class OneStringerStairsTest {
    private static final double RISER = 100.0 / 14;

    @Test
    public void straightStair() {
        Activity a = openCalculator(StairType.ONE_STRINGER);
        // total rise, tread depth, riser height, stringer width, gap, support width, support angle, tread length, thickness, nosing
        fill(a, "100", "10", "7", "4", "1", "4", "10", "36", "1.5", "1");
        tap(a, R.id.btnCalculate);
        double angle = Math.atan((100 - RISER) / (13 * 9.0));
        assertValue(a, R.id.layoutResultGeneral, "Riser height", RISER);
        assertValue(a, R.id.layoutResultGeneral, "Total run", 13 * 9.0 + 1);
        assertValue(a, R.id.layoutResultGeneral, "Number of risers", 14);
        assertValue(a, R.id.layoutResultGeneral, "Number of treads", 13);
        assertValue(a, R.id.layoutResultGeneral, "Stringer length", (100 - 1.5 - RISER - 1) / Math.sin(angle));
        assertValue(a, R.id.layoutResultGeneral, "Stair angle", Math.toDegrees(angle));
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        assertSaving(a, StairsOnStringerSavingActivity.class);
    }

    /** Top view: the stringer bar runs along the flight, from near its first tread to near its top. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void straightTopViewStringerAlongTheFlight() {
        menu(openCalculator(StairType.ONE_STRINGER), R.id.action_demo);
        Bitmap b = StairImages.instance.getBaseImage();
        int bar = 0, most = 0;
        for (int y = 4; y < b.getHeight(); y++) {
            int n = 0;
            for (int x = 0; x < b.getWidth(); x++) if (beam(b.getPixel(x, y))) n++;
            if (n > most) { most = n; bar = y; }
        }
        int[] beam = span(b, bar, true), treads = span(b, bar - 4, false);
        int slack = (treads[1] - treads[0]) / 10;
        assertTrue(beam[0] + "-" + beam[1] + " " + treads[0] + "-" + treads[1], beam[0] <= treads[0] + slack && beam[1] <= treads[1] + slack);
    }

    /** Winder C and Z plans: on every row the beam ends by the flight it lies under, and a beam runs down the middle flight. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderCAndZPlanBeamsUnderTheFlights() {
        for (StairType t : new StairType[] {StairType.ONE_STRINGER_WINDER_C, StairType.ONE_STRINGER_WINDER_Z}) {
            menu(openCalculator(t), R.id.action_demo);
            Bitmap b = StairImages.instance.getBaseImage();
            int[] column = new int[b.getWidth()];
            int treadRows = 0;
            for (int y = 6; y < b.getHeight() - 6; y++) {
                int[] beam = span(b, y, true);
                int treads = Math.max(span(b, y - 6, false)[1], span(b, y + 6, false)[1]);
                if (beam[1] >= 0 && treads >= 0) assertTrue(t + " " + y + ": " + beam[1] + " " + treads, beam[1] <= treads + 10);
                for (int x = 0; x < b.getWidth(); x++) if (beam(b.getPixel(x, y))) column[x]++;
                if (span(b, y, false)[1] >= 0) treadRows++;
            }
            int longest = Arrays.stream(column).max().getAsInt();
            assertTrue(t + ": " + longest + " of " + treadRows, longest > treadRows / 2);
        }
    }

    /** The first and last x of the beam (the stringer's orange, darker than the treads') or of the treads on row y. */
    private static int[] span(Bitmap b, int y, boolean beam) {
        int first = -1, last = -1;
        for (int x = 0; x < b.getWidth(); x++)
            if (beam ? beam(b.getPixel(x, y)) : b.getPixel(x, y) == Color.parseColor("#F4A460")) { if (first < 0) first = x; last = x; }
        return new int[] {first, last};
    }

    private static boolean beam(int p) {
        return Color.alpha(p) == 255 && Color.red(p) > 0xC8 && Color.green(p) < 0x98 && Color.blue(p) < 0x58;
    }

    /** The stringer view draws three pieces of the stringer, each one step long along the slope. */
    @Test
    public void straightStringerViewPiece() {
        Activity a = openCalculator(StairType.ONE_STRINGER);
        fill(a, "100", "10", "7", "4", "1", "4", "10", "36", "1.5", "1");
        tap(a, R.id.btnCalculate);
        assertEquals(Math.hypot(RISER, 9.0), AppSettings.INSTANCE.getSegmentLength(), 1e-3);
        assertEquals(4, AppSettings.INSTANCE.getEndLength(), 1e-3);
    }

    /** The landing and turn stringer pieces draw the board as deep as the stringer width beside it, 13-14 px in the demos. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void turnPiecesStringerWidthDeep() {
        Activity a = openCalculator(StairType.ONE_STRINGER_LANDING);
        menu(a, R.id.action_demo);
        float depth = new AxisRenderer(a).getViewPort().getStringerDepth();
        assertBoardDepth(StairImages.instance.getHandrailImage(), depth);
        assertBoardDepth(StairImages.instance.getNosingImage(), depth);
        a = openCalculator(StairType.ONE_STRINGER_Z);
        menu(a, R.id.action_demo);
        depth = new ChartLayout(a).getPainter().getStringerDepth();
        for (Bitmap b : new Bitmap[] {StairImages.instance.getHandrailImage(), StairImages.instance.getLandingImage(), StairImages.instance.getNosingImage()})
            assertBoardDepth(b, depth);
    }

    /** The opaque run down the board (its grey fill and outline) a quarter along it, against the depth in px. */
    private static void assertBoardDepth(Bitmap b, float depth) {
        int first = -1, last = -1;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (b.getPixel(x, y) == Color.parseColor("#bfbfbf")) { if (first < 0) first = x; last = x; break; }
        int x = first + (last - first) / 4, run = 0, most = 0;
        for (int y = 0; y < b.getHeight(); y++) { run = Color.alpha(b.getPixel(x, y)) > 150 ? run + 1 : 0; most = Math.max(most, run); }
        assertEquals(depth, most, 2);
    }

    /** The info sketch labels the open rise between two treads: the riser less the tread thickness. */
    @Test
    public void infoSketchOpenRise() {
        Activity a = openCalculator(StairType.ONE_STRINGER);
        fill(a, "100", "10", "7", "4", "1", "4", "10", "36", "1.5", "1");
        tap(a, R.id.btnCalculate);
        assertEquals(RISER - 1.5, AppSettings.INSTANCE.getSlopeLength(), 1e-3);
        menu(openCalculator(StairType.ONE_STRINGER_WINDER_Z), R.id.action_demo);
        assertEquals(110.0 / 16 - 1.6, AppSettings.INSTANCE.getSlopeLength(), 1e-3);
    }

    /** The info sketch labels the top support's foot along the stringer: support width 4 over the sine of 90 - stair angle + support angle 10, the landing stair's too. */
    @Test
    public void infoSketchSupportFootAlongTheStringer() {
        Activity a = openCalculator(StairType.ONE_STRINGER);
        fill(a, "100", "10", "7", "4", "1", "4", "10", "36", "1.5", "1");
        tap(a, R.id.btnCalculate);
        double angle = Math.toDegrees(Math.atan((100 - RISER) / (13 * 9.0)));
        assertEquals(4 / Math.sin(Math.toRadians(90 - angle + 10)), AppSettings.INSTANCE.getPitchLabelValue(), 1e-3);
        AppSettings.INSTANCE.setCutWidthAtAngle(0f);
        menu(openCalculator(StairType.ONE_STRINGER_LANDING), R.id.action_demo);
        assertEquals(4 / Math.sin(Math.toRadians(90 - AppSettings.INSTANCE.getStairAngle() + 10)), AppSettings.INSTANCE.getPitchLabelValue(), 1e-3);
    }

    /** The winder C info sketch takes its own stair angle (37.4 deg row), not the one of the L opened before. */
    @Test
    public void winderCSketchAngleAfterAnL() {
        menu(openCalculator(StairType.ONE_STRINGER_L), R.id.action_demo);
        menu(openCalculator(StairType.ONE_STRINGER_WINDER_C), R.id.action_demo);
        assertEquals(Math.toRadians(37.38), AppSettings.INSTANCE.getAngleRadians(), 1e-3);
    }

    /** The first calculator of a new process sizes its drawings as any later one: the side margin is set before it is read. */
    @Test
    public void drawingWidthSameOnFirstOpen() {
        ChartDefaults.setMiddleMargin(0);
        ChartDefaults.setBottomMargin(0);
        Activity a = openCalculator(StairType.ONE_STRINGER);
        menu(a, R.id.action_demo);
        int first = StairImages.instance.getStringerImage().getWidth();
        a = openCalculator(StairType.ONE_STRINGER);
        menu(a, R.id.action_demo);
        assertEquals(first, StairImages.instance.getStringerImage().getWidth());
    }

    /** The upper and lower winder views of the two-turn winder stair show the one corner square at about one size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderViewsOneSize() {
        Activity a = openCalculator(StairType.ONE_STRINGER_WINDER_C);
        menu(a, R.id.action_demo);
        int upper = treadsWidth(StairImages.instance.getCurveImage()), lower = treadsWidth(StairImages.instance.getGapImage());
        assertTrue(upper + " " + lower, upper > 0 && Math.abs(upper - lower) < upper / 10);
    }

    /** Nothing runs off the left edge: the winder L side view's lower flight runs right from its post, the C plan's upper beam ends at the corner. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderLFlightAndCPlanBeamInside() {
        menu(openCalculator(StairType.ONE_STRINGER_WINDER_L), R.id.action_demo);
        assertLeftEdgeBlank(StairImages.instance.getRiserImage());
        menu(openCalculator(StairType.ONE_STRINGER_C), R.id.action_demo);
        assertLeftEdgeBlank(StairImages.instance.getBaseImage());
    }

    /** With the other turn direction the C side view and plan, and the Z and winder Z side views, are drawn flipped inside their bitmaps. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mirroredViewsInside() {
        for (StairType t : new StairType[] {StairType.ONE_STRINGER_C, StairType.ONE_STRINGER_Z, StairType.ONE_STRINGER_WINDER_Z}) {
            demoOtherTurn(t);
            if (t == StairType.ONE_STRINGER_C) {
                assertLeftEdgeBlank(StairImages.instance.getRiserImage());
                assertLeftEdgeBlank(StairImages.instance.getBaseImage());
            } else {
                assertLeftEdgeBlank(StairImages.instance.getStringerImage());
            }
        }
    }

    /** Winder L side view and winder C front view: the top slab ends the upper flight and the wall stands right of every tread. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderSideViewsWallPastTheTreads() {
        menu(openCalculator(StairType.ONE_STRINGER_WINDER_L), R.id.action_demo);
        Bitmap side = StairImages.instance.getStringerImage();
        menu(openCalculator(StairType.ONE_STRINGER_WINDER_C), R.id.action_demo);
        assertWallPastTreads(side);
        assertWallPastTreads(StairImages.instance.getRiserImage());
    }

    /** Winder C plan: every walking arrow lies on the plan, a tread within a few px of each of its black pixels;
     *  the top one runs along the upper flight to its end, as the C plan's. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderCPlanArrowsOnThePlan() {
        menu(openCalculator(StairType.ONE_STRINGER_WINDER_C), R.id.action_demo);
        Bitmap b = StairImages.instance.getBaseImage();
        int top = -1, topArrowEnd = -1, topTreadsEnd = -1;
        for (int y = 4; y < b.getHeight() - 4; y++)
            for (int x = 4; x < b.getWidth() - 4; x++) {
                if (top < 0 && b.getPixel(x, y) == Color.parseColor("#F4A460")) top = y;
                if (top >= 0 && y < top + 8 && b.getPixel(x, y) == Color.parseColor("#F4A460")) topTreadsEnd = Math.max(topTreadsEnd, x);
                if (b.getPixel(x, y) != Color.BLACK) continue;
                if (top < 0 || y < top + 3) topArrowEnd = Math.max(topArrowEnd, x);
                boolean near = false;
                for (int dx = -8; dx <= 8; dx++)
                    for (int dy = -4; dy <= 4; dy++) near |= b.getPixel(x + dx, y + dy) == Color.parseColor("#F4A460");
                assertTrue(x + " " + y, near);
            }
        assertTrue(topArrowEnd + " " + topTreadsEnd, topArrowEnd >= topTreadsEnd);
    }

    /** C and Z side views: the top slab starts past the upper flight, so its top treads show clear of it beside the slab. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sideViewsSlabPastTheUpperFlight() {
        for (StairType t : new StairType[] {StairType.ONE_STRINGER_C, StairType.ONE_STRINGER_Z}) {
            menu(openCalculator(t), R.id.action_demo);
            Bitmap b = StairImages.instance.getRiserImage();
            int wallLeft = b.getWidth(), wallRight = -1, clear = 0, slab = Color.parseColor("#F4A460");
            for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) == Color.parseColor("#8A9BA7")) { wallLeft = Math.min(wallLeft, x); wallRight = Math.max(wallRight, x); }
            }
            for (int y = 0; y < b.getHeight(); y++) {
                if (!(wallLeft > 0 && b.getPixel(wallLeft - 1, y) == slab) && !(wallRight + 1 < b.getWidth() && b.getPixel(wallRight + 1, y) == slab)) continue;
                int state = 0;
                for (int x = 0; x < b.getWidth() && state < 3; x++) {
                    int p = b.getPixel(x, y);
                    if (state != 1 ? p == slab : Color.alpha(p) == 0) state++;
                }
                if (state == 3) clear++;
            }
            assertTrue(t + " wall " + wallLeft, clear > 0);
        }
    }

    /** The winder U front view stacks every tread: 6 upper and the top one, 6 winders, 3 lower, one rise apart. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderUFrontViewShowsWinders() {
        menu(openCalculator(StairType.ONE_STRINGER_WINDER_U), R.id.action_demo);
        Bitmap b = StairImages.instance.getStringerImage();
        int rows = 0;
        boolean before = false;
        for (int y = 0; y < b.getHeight(); y++) {
            boolean tread = false;
            for (int x = 0; x < b.getWidth() && !tread; x++) tread = b.getPixel(x, y) == Color.parseColor("#F4A460");
            if (tread && !before) rows++;
            before = tread;
        }
        assertEquals(7 + 6 + 3, rows);
    }

    /** Winder U front view with a rise of 80 in and no lower treads: its two flights, 72 in across, end inside the bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderUFrontViewInside() {
        Activity a = openCalculator(StairType.ONE_STRINGER_WINDER_U);
        menu(a, R.id.action_demo);
        List<EditText> fields = new ArrayList<>();
        collect(a.findViewById(R.id.layoutInputsPanel), EditText.class, fields);
        enter(fields.get(0), "80");
        enter(fields.get(1), "70");
        enter(fields.get(3), "0");
        tap(a, R.id.btnCalculate);
        Bitmap b = StairImages.instance.getStringerImage();
        for (int y = 0; y < b.getHeight(); y++) assertTrue("y " + y, b.getPixel(b.getWidth() - 1, y) != Color.parseColor("#F4A460"));
    }

    /** The winder U plan's stringer bars lie on the plan: the bitmap's bottom rows under the plan stay blank, none runs along the plan's left edge,
     *  and one runs under the flight drawn at the top to its end. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderUPlanStringerInsidePlan() {
        menu(openCalculator(StairType.ONE_STRINGER_WINDER_U), R.id.action_demo);
        Bitmap b = StairImages.instance.getBaseImage();
        int beam = Color.parseColor("#db8c48"), tread = Color.parseColor("#F4A460"), left = b.getWidth(), top = -1, to = -1, best = 0;
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) {
            if (b.getPixel(x, y) == tread || b.getPixel(x, y) == Color.parseColor("#e09757")) left = Math.min(left, x);
            if (b.getPixel(x, y) == tread && top < 0) top = y;
            if (b.getPixel(x, y) == tread && y == top + 2) to = x;
        }
        for (int y = 0; y < b.getHeight(); y++) {
            int n = 0;
            for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == beam) {
                assertTrue(x + "," + y, y < b.getHeight() - 20 && x > left + 10);
                if (x > to - 40 && x <= to) n++;
            }
            best = Math.max(best, n);
        }
        assertTrue(best + " to " + to, best > 36);
    }

    /** The winder U side view draws the 3 lower treads below the winders, each a going further right. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderUSideViewShowsLowerTreads() {
        menu(openCalculator(StairType.ONE_STRINGER_WINDER_U), R.id.action_demo);
        Bitmap b = StairImages.instance.getRiserImage();
        List<int[]> rows = new ArrayList<>();
        boolean before = false;
        for (int y = 0; y < b.getHeight(); y++) {
            int left = -1, right = -1;
            for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == Color.parseColor("#F4A460")) { if (left < 0) left = x; right = x; }
            if (left >= 0 && !before) rows.add(new int[] {left, right});
            before = left >= 0;
        }
        int n = rows.size();
        assertTrue(rows.get(n - 3)[0] > rows.get(n - 4)[1] && rows.get(n - 2)[0] > rows.get(n - 3)[0] && rows.get(n - 1)[0] > rows.get(n - 2)[0]);
    }

    /** The winder U side view: the upper flight climbs up to the top slab, its last riser at the slab's edge. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderUSideViewUpperFlightReachesSlab() {
        menu(openCalculator(StairType.ONE_STRINGER_WINDER_U), R.id.action_demo);
        Bitmap b = StairImages.instance.getRiserImage();
        int wall = b.getWidth(), slab = b.getWidth(), riser = -1, orange = Color.parseColor("#F4A460");
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == Color.parseColor("#8A9BA7")) wall = Math.min(wall, x);
        for (int x = 0; x < wall && slab == b.getWidth(); x++) {
            int n = 0;
            for (int y = 0; y < b.getHeight(); y++) if (b.getPixel(x, y) == orange && b.getPixel(wall - 1, y) == orange) n++;
            if (n >= 5) slab = x;
        }
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < wall; x++) {
                int p = b.getPixel(x, y);
                if (Color.alpha(p) > 64 && Math.abs(Color.red(p) - 0xA0) < 30 && Math.abs(Color.green(p) - 0x5E) < 30 && Color.blue(p) < 0x50) riser = Math.max(riser, x);
            }
        }
        assertTrue(riser + " " + slab + " " + wall, riser >= slab - 4 && riser < wall);
    }

    /** The winder L upper side view: the upper flight rises from the end of the winder bars, its risers right of them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winderLSideViewUpperFlightStartsPastTheWinders() {
        menu(openCalculator(StairType.ONE_STRINGER_WINDER_L), R.id.action_demo);
        Bitmap b = StairImages.instance.getStringerImage();
        int winders = -1, riser = b.getWidth(), bar = Color.parseColor("#e89751");
        for (int y = 0; y < b.getHeight() - 6; y++) for (int x = 0; x < b.getWidth(); x++) {
            if (b.getPixel(x, y) == bar) winders = Math.max(winders, x);
            boolean run = true;
            for (int k = 0; k < 6 && run; k++) {
                int p = b.getPixel(x, y + k);
                run = Color.alpha(p) > 64 && Math.abs(Color.red(p) - 0xA0) < 30 && Math.abs(Color.green(p) - 0x5E) < 30 && Color.blue(p) < 0x50;
            }
            if (run) riser = Math.min(riser, x);
        }
        assertTrue(riser + " " + winders, winders > 0 && riser >= winders - 2);
    }

    private static int treadsWidth(Bitmap b) {
        int left = b.getWidth(), right = -1;
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) {
            if (b.getPixel(x, y) == Color.parseColor("#F4A460")) { left = Math.min(left, x); right = Math.max(right, x); }
        }
        return right - left;
    }

    @Test
    public void stairWithLanding() {
        Activity a = openCalculator(StairType.ONE_STRINGER_LANDING);
        // total rise, riser height, tread depth, treads below the landing, landing length, stringer width, gap,
        // support width, support angle, tread length, thickness, nosing
        fill(a, "100", "7", "10", "5", "36", "4", "1", "4", "10", "36", "1.5", "1");
        tap(a, R.id.btnCalculate);
        double angle = Math.atan(5 * RISER / (5 * 9.0));
        assertValue(a, R.id.layoutResultGeneral, "Riser height", RISER);
        assertValue(a, R.id.layoutResultGeneral, "Tread depth", 10);
        assertValue(a, R.id.layoutResultGeneral, "Stair angle", Math.toDegrees(angle));
        assertValue(a, R.id.layoutResultLower, "Total rise, lower level", 6 * RISER);
        assertValue(a, R.id.layoutResultLower, "Total run, lower level", 45);
        assertValue(a, R.id.layoutResultLower, "Number of risers", 6);
        assertValue(a, R.id.layoutResultLower, "Number of treads", 5);
        assertValue(a, R.id.layoutResultLower, "Stringer length", (6 * RISER - 1.5 - 1) / Math.sin(angle));
        assertValue(a, R.id.layoutResultUpper, "Total rise, upper level", 8 * RISER);
        assertValue(a, R.id.layoutResultUpper, "Total run, upper level", 63);
        assertValue(a, R.id.layoutResultUpper, "Number of risers", 8);
        assertValue(a, R.id.layoutResultUpper, "Number of treads", 7);
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        assertSaving(a, StairsOnStringerWithLandingSavingActivity.class);
    }

    @Test
    public void stairWithQuarterTurn() {
        Activity a = openCalculator(StairType.ONE_STRINGER_L);
        // total rise, upper stair length, riser height, treads below the turn, stringer width, gap, support width,
        // support angle, tread length, thickness, nosing
        fill(a, "100", "80", "7", "5", "4", "1", "4", "10", "36", "1.5", "1");
        tap(a, R.id.btnCalculate);
        // 6 risers below the landing, 8 above; the 80 in upper length holds the 36 in square landing and the 7 upper treads
        double going = 44.0 / 7;
        double angle = Math.atan(RISER / going);
        assertValue(a, R.id.layoutResultGeneral, "Riser height", RISER);
        assertValue(a, R.id.layoutResultGeneral, "Tread depth", going + 1);
        assertValue(a, R.id.layoutResultGeneral, "Run depth", going);
        assertValue(a, R.id.layoutResultGeneral, "Stair angle", Math.toDegrees(angle));
        assertValue(a, R.id.layoutResultLower, "Total rise, lower level", 6 * RISER);
        assertValue(a, R.id.layoutResultLower, "Total run, lower level", 5 * going + 1);
        assertValue(a, R.id.layoutResultLower, "Lower stair length", 5 * going + 36 + 1);
        assertValue(a, R.id.layoutResultLower, "Number of risers", 6);
        assertValue(a, R.id.layoutResultLower, "Number of treads", 5);
        assertValue(a, R.id.layoutResultLower, "Stringer length", (6 * RISER - 1.5 - 1) / Math.sin(angle));
        assertValue(a, R.id.layoutResultUpper, "Total rise, upper level", 8 * RISER);
        assertValue(a, R.id.layoutResultUpper, "Total run, upper level", 44);
        assertValue(a, R.id.layoutResultUpper, "Number of risers", 8);
        assertValue(a, R.id.layoutResultUpper, "Number of treads", 7);
        double upperStringer = value(a, R.id.layoutResultUpper, "Stringer length");
        assertTrue(upperStringer > 7 * RISER / Math.sin(angle) && upperStringer < (7 * RISER + 4) / Math.sin(angle));
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        assertSaving(a, StairsWithTurnSavingActivity.class);

        // winder L with the same inputs: 5 treads below, 3 winders, so 5 treads above over 80 - 36 in
        Activity w = openCalculator(StairType.ONE_STRINGER_WINDER_L);
        fill(w, "100", "80", "7", "5", "4", "1", "4", "10", "36", "1.5", "1");
        tap(w, R.id.btnCalculate);
        double winderGoing = 44.0 / 5;
        double winderAngle = Math.atan(RISER / winderGoing);
        assertValue(w, R.id.layoutResultGeneral, "Tread depth", winderGoing + 1);
        assertValue(w, R.id.layoutResultGeneral, "Stair angle", Math.toDegrees(winderAngle));
        assertValue(w, R.id.layoutResultLower, "Total rise, lower level", 6 * RISER);
        assertValue(w, R.id.layoutResultLower, "Lower stair length", 36 + 44 + 1);
        assertValue(w, R.id.layoutResultLower, "Number of treads", 5);
        assertValue(w, R.id.layoutResultLower, "Stringer length", (6 * RISER - 1.5 - 1) / Math.sin(winderAngle));
        assertValue(w, R.id.layoutResultUpper, "Total rise, upper level", 6 * RISER);
        assertValue(w, R.id.layoutResultUpper, "Total run, upper level", 44);
        assertValue(w, R.id.layoutResultUpper, "Number of treads", 5);
        assertTrue(images(w.findViewById(R.id.layoutCanvasDraw)) > 0);
    }

    /** The quarter-turn demo: 9 treads above over the 124 - 36 in past the square landing, not over the whole 124 in. */
    @Test
    public void quarterTurnDemo() {
        Activity a = openCalculator(StairType.ONE_STRINGER_L);
        menu(a, R.id.action_demo);
        // total rise 110, upper stair length 124, riser 7, 5 treads below, tread length 36, nosing 0.7: 16 risers
        double going = 88.0 / 9;
        assertValue(a, R.id.layoutResultGeneral, "Run depth", going);
        assertValue(a, R.id.layoutResultGeneral, "Stair angle", Math.toDegrees(Math.atan(110.0 / 16 / going)));
        assertValue(a, R.id.layoutResultLower, "Lower stair length", 5 * going + 36 + 0.7);
        assertValue(a, R.id.layoutResultUpper, "Total run, upper level", 88);
    }

    /** The U plan's landing is as deep as the landing width of the demo (40 in), and its label prints it. */
    @Test
    public void uDemoLanding() {
        AppSettings.INSTANCE.setRiserDepth(0f);
        menu(openCalculator(StairType.ONE_STRINGER_U), R.id.action_demo);
        assertEquals(40, AppSettings.INSTANCE.innerLength(), 1e-3);
    }

    /** U demo: the plan's cross beam runs down the landing between the flights' stringers; the side view's lower stringer lies under the lower treads. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uDemoStringersInPlace() {
        menu(openCalculator(StairType.ONE_STRINGER_U), R.id.action_demo);
        Bitmap plan = StairImages.instance.getBaseImage();
        int beam = 0;
        for (int x = 0; x < plan.getWidth() / 3; x++) {
            int n = 0;
            for (int y = 0; y < plan.getHeight(); y++) if (plan.getPixel(x, y) == Color.parseColor("#db8c48")) n++;
            beam = Math.max(beam, n);
        }
        assertTrue("beam " + beam, beam > 15);
        Bitmap side = StairImages.instance.getStringerImage();
        int low = -1, left = 0, right = 0;
        for (int y = 0; y < side.getHeight(); y++) for (int x = 0; x < side.getWidth(); x++) if (orange(side.getPixel(x, y)) && y >= low) {
            if (y > low) left = x;
            low = y;
            right = x;
        }
        boolean under = false;
        for (int y = low; y < Math.min(low + 15, side.getHeight()); y++) for (int x = left; x <= right; x++) under |= side.getPixel(x, y) == Color.parseColor("#bfbfbf");
        assertTrue(left + ".." + right + " at " + low, under);
    }

    private static boolean orange(int p) {
        return Color.alpha(p) > 200 && Color.red(p) > 0xD0 && Color.green(p) > 0x80 && Color.green(p) < 0xB0 && Color.blue(p) < 0x70;
    }

    /** The two-turn stair's info sketch reads the stringer width and the support angle entered. */
    @Test
    public void twoTurnsInfoSketchStringer() {
        Activity a = openCalculator(StairType.ONE_STRINGER_Z);
        fill(a, "100", "80", "7", "3", "3", "5", "1", "4", "12", "36", "1.5", "1");
        tap(a, R.id.btnCalculate);
        assertEquals(5, AppSettings.INSTANCE.getStringerWidth(), 1e-3);
        assertEquals(12, AppSettings.INSTANCE.getLabelAngle(), 1e-3);
    }

    /** The winder U stair's info sketch and boards read the stringer width and the support width of its demo (4 in each). */
    @Test
    public void winderUInfoSketchStringer() {
        AppSettings.INSTANCE.setStringerWidth(0f);
        AppSettings.INSTANCE.setSecondDepth(0f);
        menu(openCalculator(StairType.ONE_STRINGER_WINDER_U), R.id.action_demo);
        assertEquals(4, AppSettings.INSTANCE.getStringerWidth(), 1e-3);
        assertEquals(4, AppSettings.INSTANCE.getSecondDepth(), 1e-3);
    }

    @Test
    public void stairWithTwoTurns() {
        Activity a = openCalculator(StairType.ONE_STRINGER_Z);
        // total rise, upper stair length, riser height, treads below the first turn, middle treads, stringer width,
        // gap, support width, support angle, tread length, thickness, nosing
        fill(a, "100", "80", "7", "3", "3", "4", "1", "4", "10", "36", "1.5", "1");
        tap(a, R.id.btnCalculate);
        // 13 treads: 3 below, 3 in the middle, 2 landings, so 5 above over the 80 - 36 in of the upper flight
        double going = 44.0 / 5;
        double angle = Math.atan(RISER / going);
        assertValue(a, R.id.layoutResultGeneral, "Riser height", RISER);
        assertValue(a, R.id.layoutResultGeneral, "Tread depth", going + 1);
        assertValue(a, R.id.layoutResultGeneral, "Run depth", going);
        assertValue(a, R.id.layoutResultGeneral, "Stair angle", Math.toDegrees(angle));
        assertValue(a, R.id.layoutResultLower, "Total rise, lower level", 4 * RISER);
        assertValue(a, R.id.layoutResultLower, "Total run, lower level", 3 * going + 1);
        assertValue(a, R.id.layoutResultLower, "Lower stair length", 3 * going + 36 + 1);
        assertValue(a, R.id.layoutResultLower, "Number of risers", 4);
        assertValue(a, R.id.layoutResultLower, "Number of treads", 3);
        assertValue(a, R.id.layoutResultLower, "Stringer length", (4 * RISER - 1.5 - 1) / Math.sin(angle));
        assertValue(a, R.id.layoutResultMiddle, "Total rise, middle level", 4 * RISER);
        assertValue(a, R.id.layoutResultMiddle, "Total run, middle level", 3 * going);
        assertValue(a, R.id.layoutResultMiddle, "Middle stair length", 3 * going + 72);
        assertValue(a, R.id.layoutResultMiddle, "Number of risers", 4);
        assertValue(a, R.id.layoutResultMiddle, "Number of treads", 3);
        assertValue(a, R.id.layoutResultUpper, "Total rise, upper level", 6 * RISER);
        assertValue(a, R.id.layoutResultUpper, "Total run, upper level", 44);
        assertValue(a, R.id.layoutResultUpper, "Number of risers", 6);
        assertValue(a, R.id.layoutResultUpper, "Number of treads", 5);
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        assertSaving(a, StairsThreeFlightsSavingActivity.class);
    }

    @Test
    public void stairWithTwoWinderTurns() {
        Activity a = openCalculator(StairType.ONE_STRINGER_WINDER_Z);
        select(a, 3, 1);
        // total rise, upper stair length, riser height, treads below the first turn, middle treads, 2 winders
        // per turn, stringer width, gap, support width, support angle, tread length, thickness, nosing
        fill(a, "100", "80", "7", "2", "2", "4", "1", "4", "10", "36", "1.5", "1");
        tap(a, R.id.btnCalculate);
        // 13 treads: 2 below, 2 in the middle, 2 x 2 winders, so 5 above over the 80 - 36 in of the upper flight;
        // risers 3 + 3 + 6 in the flights and 1 more in each turn make the 14
        double going = 44.0 / 5;
        double angle = Math.atan(RISER / going);
        assertValue(a, R.id.layoutResultGeneral, "Riser height", RISER);
        assertValue(a, R.id.layoutResultGeneral, "Tread depth", going + 1);
        assertValue(a, R.id.layoutResultGeneral, "Run depth", going);
        assertValue(a, R.id.layoutResultGeneral, "Stair angle", Math.toDegrees(angle));
        assertValue(a, R.id.layoutResultLower, "Total rise, lower level", 3 * RISER);
        assertValue(a, R.id.layoutResultLower, "Total run, lower level", 2 * going + 1);
        assertValue(a, R.id.layoutResultLower, "Lower stair length", 2 * going + 36 + 1);
        assertValue(a, R.id.layoutResultLower, "Number of risers", 3);
        assertValue(a, R.id.layoutResultLower, "Number of treads", 2);
        assertValue(a, R.id.layoutResultLower, "Stringer length", (3 * RISER - 1.5 - 1) / Math.sin(angle));
        assertValue(a, R.id.layoutResultMiddle, "Total rise, middle level", 3 * RISER);
        assertValue(a, R.id.layoutResultMiddle, "Total run, middle level", 2 * going);
        assertValue(a, R.id.layoutResultMiddle, "Middle stair length", 2 * going + 72);
        assertValue(a, R.id.layoutResultMiddle, "Number of risers", 3);
        assertValue(a, R.id.layoutResultMiddle, "Number of treads", 2);
        double middleStringer = value(a, R.id.layoutResultMiddle, "Stringer length");
        assertTrue(middleStringer > 3 * RISER / Math.sin(angle) && middleStringer < (4 * RISER + 4) / Math.sin(angle));
        assertValue(a, R.id.layoutResultUpper, "Total rise, upper level", 6 * RISER);
        assertValue(a, R.id.layoutResultUpper, "Total run, upper level", 44);
        assertValue(a, R.id.layoutResultUpper, "Number of risers", 6);
        assertValue(a, R.id.layoutResultUpper, "Number of treads", 5);
        double upperStringer = value(a, R.id.layoutResultUpper, "Stringer length");
        assertTrue(upperStringer > 6 * RISER / Math.sin(angle) && upperStringer < (6 * RISER + 4) / Math.sin(angle));
        assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) > 0);
        assertSaving(a, StairsThreeFlightsSavingActivity.class);
    }

    /** The winder C publishes its own tread length (the report's row), not the one another stair left. */
    @Test
    public void winderCTreadLength() {
        Activity z = openCalculator(StairType.ONE_STRINGER_Z);
        fill(z, "100", "80", "7", "3", "3", "4", "1", "4", "10", "36", "1.5", "1");
        tap(z, R.id.btnCalculate);
        Activity a = openCalculator(StairType.ONE_STRINGER_WINDER_C);
        select(a, 3, 1);
        fill(a, "100", "80", "7", "2", "2", "4", "1", "4", "10", "30", "1.5", "1");
        tap(a, R.id.btnCalculate);
        assertEquals(30, AppSettings.INSTANCE.getTreadLength(), 0.001);
    }

    @Test
    public void inputRules() {
        // a number of steps instead of a riser height: 13 steps with the top tread left out make 14 risers
        Activity a = openCalculator(StairType.ONE_STRINGER);
        select(a, 1, 1);
        fill(a, "100", "10", "13", "4", "1", "4", "10", "36", "1.5", "1");
        tap(a, R.id.btnCalculate);
        assertValue(a, R.id.layoutResultGeneral, "Riser height", RISER);
        assertValue(a, R.id.layoutResultGeneral, "Number of risers", 14);
        assertValue(a, R.id.layoutResultGeneral, "Number of treads", 13);

        // a tread depth instead of a tread count on a turn: the 44 in past the 36 in landing over 11.5 in treads
        // rounds to 4 treads above the landing, so the going is 44 / 4 and the other 9 risers go below
        Activity t = openCalculator(StairType.ONE_STRINGER_L);
        select(t, 2, 2);
        fill(t, "100", "80", "7", "11.5", "4", "1", "4", "10", "36", "1.5", "1");
        tap(t, R.id.btnCalculate);
        assertValue(t, R.id.layoutResultGeneral, "Tread depth", 44.0 / 4 + 1);
        assertValue(t, R.id.layoutResultUpper, "Number of treads", 4);
        assertValue(t, R.id.layoutResultLower, "Number of risers", 9);

        // a tread thickness over 4 in is out of range: the alert shows and nothing is calculated
        Activity b = openCalculator(StairType.ONE_STRINGER);
        fill(b, "100", "10", "7", "4", "1", "4", "10", "36", "6", "1");
        tap(b, R.id.btnCalculate);
        assertEquals("Tread thickness is too large, the maximum is 4.0 in", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(b, R.id.layoutResultGeneral));

        // no total rise: the toast asks for more inputs, and save without a result says so
        Activity c = openCalculator(StairType.ONE_STRINGER_L);
        tap(c, R.id.btnCalculate);
        assertEquals(c.getString(R.string.error_more_inputs), ShadowToast.getTextOfLatestToast());
        tap(c, R.id.btnSave);
        assertEquals(c.getString(R.string.dont_have_calculation), ShadowToast.getTextOfLatestToast());
    }

    /** Picks an item of the n-th spinner of the input panel. */
    /** Z demo: 16 risers of 6.88 in give 15 steps among the results, as on the saving screen, which keeps the tread thickness. */
    @Test
    public void twoTurnsDemoShowsTheStepCountAndSavesTheTreadThickness() {
        AppSettings.INSTANCE.setTreadThickness(0f);
        Activity a = openCalculator(StairType.ONE_STRINGER_Z);
        menu(a, R.id.action_demo);
        assertValue(a, R.id.layoutResultGeneral, "Number of steps", 15);
        String general = shown(a, R.id.layoutResultGeneral);
        tap(a, R.id.btnSave);
        Activity s = next(a);
        assertEquals(general, shown(s, R.id.layoutSavedResultGeneral));
        assertTrue(shown(s, R.id.layoutSavedInputs).contains("Tread thickness | 1.6 in | "));
    }

    private static void select(Activity a, int n, int position) {
        List<Spinner> spinners = new ArrayList<>();
        collect(a.findViewById(R.id.layoutInputsPanel), Spinner.class, spinners);
        spinners.get(n).setSelection(position);
        AppDriver.idle();
    }

    /** Enters the values into the shown fields of the input panel, in row order. */
    private static void fill(Activity a, String... values) {
        List<EditText> fields = new ArrayList<>();
        collect(a.findViewById(R.id.layoutInputsPanel), EditText.class, fields);
        assertEquals("fields shown", values.length, fields.size());
        for (int i = 0; i < values.length; i++) enter(fields.get(i), values[i]);
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /** The number a result panel shows after the row label. */
    private static double value(Activity a, int panel, String label) {
        String[] texts = shown(a, panel).split(" \\| ");
        for (int i = 0; i + 1 < texts.length; i++) {
            if (texts[i].equals(label)) return Double.parseDouble(texts[i + 1].replaceAll("[^0-9.\\-]", ""));
        }
        throw new AssertionError(label + " not in " + shown(a, panel) + " " + ShadowToast.getTextOfLatestToast());
    }

    private static void assertValue(Activity a, int panel, String label, double expected) {
        double tolerance = label.equals("Stair angle") ? 0.051 : 0.011 + Math.abs(expected) * 0.0005;
        assertEquals(label, expected, value(a, panel, label), tolerance);
    }

    private static void assertSaving(Activity a, Class<?> saving) {
        tap(a, R.id.btnSave);
        Activity s = next(a);
        assertNotNull(s);
        assertEquals(saving, s.getClass());
    }

    /** The winder U stair publishes its support angle, which the side view's support ticks are drawn at. */
    @Test
    public void winderUPublishesItsSupportAngleToTheSideViewTicks() {
        AppSettings.INSTANCE.setAngleRadians(0f);
        Activity a = openCalculator(StairType.ONE_STRINGER_WINDER_U);
        menu(a, R.id.action_demo);
        // the demo's support rises at 35.4 degrees, as its side view labels it
        assertEquals(35.4, Math.toDegrees(AppSettings.INSTANCE.getTiltAngle()), 0.05);
    }

    /** Demos: each tread support card gets its calculator's support width 4 in, support angle 10 degrees and an inner cut shorter than the outer one. */
    @Test
    public void supportCardReadsItsCalculatorsCut() {
        for (StairType t : new StairType[] {StairType.ONE_STRINGER, StairType.ONE_STRINGER_LANDING, StairType.ONE_STRINGER_L,
                StairType.ONE_STRINGER_WINDER_L, StairType.ONE_STRINGER_WINDER_C, StairType.ONE_STRINGER_C}) {
            AppSettings.INSTANCE.setSecondDepth(0f);
            AppSettings.INSTANCE.setThirdDepth(0f);
            AppSettings.INSTANCE.setInnerCutLength(0f);
            Activity a = openCalculator(t);
            menu(a, R.id.action_demo);
            assertEquals(t.name(), 4.0, AppSettings.INSTANCE.getSecondDepth(), 1e-4);
            assertEquals(t.name(), 10.0, AppSettings.INSTANCE.getLabelAngle(), 1e-4);
            float inner = AppSettings.INSTANCE.getWidthLabelValue();
            assertTrue(t.name() + " " + inner, inner > 0 && inner < AppSettings.INSTANCE.getOuterCutLength());
        }
    }

    /** L demo with its riser height entered: the general panel lists the steps worked out, 5 + 9 treads and the landing. */
    @Test
    public void turnDemoShowsTheStepCount() {
        Activity a = openCalculator(StairType.ONE_STRINGER_L);
        menu(a, R.id.action_demo);
        assertValue(a, R.id.layoutResultGeneral, "Number of steps", 15);
    }

    /** Top tread on, L and winder L demos: the upper flight's 88 in run over its 10 treads gives a top run of 88 / 10 = 8.8 in. */
    @Test
    public void turnTopRunIsTheUpperGoing() {
        for (StairType t : new StairType[] {StairType.ONE_STRINGER_L, StairType.ONE_STRINGER_WINDER_L}) {
            Activity a = openCalculator(t);
            menu(a, R.id.action_demo);
            AppSettings.setTopTread(true);
            tap(a, R.id.btnCalculate);
            AppSettings.setTopTread(false);
            assertValue(a, R.id.layoutResultUpper, "Top run depth", 8.8);
        }
    }
}
