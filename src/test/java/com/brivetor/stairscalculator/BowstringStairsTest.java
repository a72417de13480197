package com.brivetor.stairscalculator;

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
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnBowstringSavingActivity;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnStringerWithLandingSavingActivity;
import com.brivetor.stairscalculator.activities.savings.activity.StairsWithTurnSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.bowstringStairs.StairsBowstringWithTurnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.contract.InputView;

// Bowstring stairs: 105 in rise, 7 in target riser (15 risers of 7 in), 1 in nosing and riser
// boards, 1.5 in treads, 2 in stringer cuts above and below the treads.
@RunWith(RobolectricTestRunner.class)
public class BowstringStairsTest {

    @Test
    public void straightBowstringShowsItsFlightAndDrawings() {
        Activity a = straight("2", "2");
        tap(a, R.id.btnCalculate);
        String rows = shown(a, R.id.layoutResultGeneral);
        assertEquals(7, value(rows, "Riser height", 0), 0.005);
        // 14 goings of 11 - 1 in, plus riser board, nosing and top cut
        assertEquals(144, value(rows, "Total run", 0), 0.005);
        assertEquals(15, value(rows, "Number of risers", 0), 0);
        assertEquals(14, value(rows, "Number of treads", 0), 0);
        // atan(7 / 10)
        assertEquals(35, value(rows, "Stair angle", 0), 0.05);
        // 14 steps of sqrt(10^2 + 7^2) along the pitch, plus the ends past the first and last nosing
        assertEquals(180.09, value(rows, "Stringer length", 0), 0.01);
        // (11 + 1) sin 35 + 1.5 cos 35 + 2 + 2
        assertEquals(12.11, value(rows, "Stringer width", 0), 0.01);
        assertEquals(4, images(a.findViewById(R.id.layoutCanvasDraw)));
        assertSaves(a, StairsOnBowstringSavingActivity.class);
    }

    @Test
    public void straightBowstringBoardViewHoldsItsBoard() {
        Activity a = straight("2", "2");
        tap(a, R.id.btnCalculate);
        // four 15 px paddings, the 30 px board and 50 px of labels below it
        assertEquals(140, app.config.StairImages.INSTANCE.getNosingImage().getHeight());
    }

    @Test
    public void straightBowstringBoardLabelsItsCuts() {
        Activity a = straight("2", "3");
        tap(a, R.id.btnCalculate);
        // the board view labels the 2 in cut above the treads and the 3 in cut below them
        assertEquals(2, app.config.AppSettings.INSTANCE.getTickValue(), 0.005);
        assertEquals(3, app.config.AppSettings.INSTANCE.getLandingAngle(), 0.005);
    }

    @Test
    public void bowstringWithLandingSplitsTheFlights() {
        Activity a = landing("6");
        tap(a, R.id.btnCalculate);
        String general = shown(a, R.id.layoutResultGeneral);
        assertEquals(7, value(general, "Riser height", 0), 0.005);
        assertEquals(15, value(general, "Number of risers", 0), 0);
        assertEquals(14, value(general, "Number of treads", 0), 0);
        assertEquals(11, value(general, "Tread depth", 0), 0.005);
        assertEquals(35, value(general, "Stair angle", 0), 0.05);
        String upper = shown(a, R.id.layoutResultUpper);
        assertEquals(8, value(upper, "Number of risers", 0), 0);
        assertEquals(56, value(upper, "Total rise, upper level", 0), 0.005);
        assertEquals(7, value(upper, "Number of treads", 0), 0);
        // 13 goings of 10 plus the 40 in landing, less the 6 lower goings and the landing
        assertEquals(70, value(upper, "Total run, upper level", 0), 0.005);
        assertTrue(value(upper, "Stringer length", 0) > Math.hypot(70, 49));
        // the 56 in upper rise less the 2 in top cut and 2 cos 35 of the bottom cut, along the
        // 35 degree pitch, plus 2 tan 35: the 40 in landing is not in it
        assertEquals(92.71, value(upper, "Stringer length", 0), 0.01);
        String lower = shown(a, R.id.layoutResultLower);
        assertEquals(7, value(lower, "Number of risers", 0), 0);
        assertEquals(49, value(lower, "Total rise, lower level", 0), 0.005);
        assertEquals(6, value(lower, "Number of treads", 0), 0);
        // 6 goings, riser board, nosing and top cut
        assertEquals(64, value(lower, "Total run, lower level", 0), 0.005);
        // the 49 in rise and the 2 in top cut along a 35 degree pitch: 51 / sin 35
        assertEquals(88.93, value(lower, "Stringer length", 0), 0.01);
        assertEquals(5, images(a.findViewById(R.id.layoutCanvasDraw)));
        assertSaves(a, StairsOnStringerWithLandingSavingActivity.class);
    }

    @Test
    public void bowstringWithTurnSplitsTheFlightsAtTheTurn() {
        // L: the 116 in length less the 36 in tread-length square, riser board, nosing and top cut
        // holds the 11 lower goings; U: the 80 in length less the 30 in landing, the same three.
        for (StairType type : new StairType[]{StairType.BOWSTRING_L, StairType.BOWSTRING_U}) {
            boolean u = type == StairType.BOWSTRING_U;
            double going = u ? 46 / 11.0 : 76 / 11.0;
            Activity a = turn(type, 0, "11");
            tap(a, R.id.btnCalculate);
            String general = shown(a, R.id.layoutResultGeneral);
            assertEquals(7, value(general, "Riser height", 0), 0.005);
            assertEquals(going + 1, value(general, "Tread depth", 0), 0.005);
            assertEquals(going, value(general, "Run depth", 0), 0.005);
            assertEquals(Math.toDegrees(Math.atan(7 / going)), value(general, "Stair angle", 0), 0.05);
            String upper = shown(a, R.id.layoutResultUpper);
            assertEquals(21, value(upper, "Total rise, upper level", 0), 0.005);
            assertEquals(2 * going, value(upper, "Total run, upper level", 0), 0.005);
            assertEquals(3, value(upper, "Number of risers", 0), 0);
            assertEquals(2, value(upper, "Number of treads", 0), 0);
            assertEquals(u ? 27.20 : 29.76, value(upper, "Stringer length", 0), 0.01);
            assertEquals((u ? 30 : 36) + 2 * going, value(upper, "Upper stair length", 0), 0.005);
            String lower = shown(a, R.id.layoutResultLower);
            assertEquals(84, value(lower, "Total rise, lower level", 0), 0.005);
            assertEquals(u ? 50 : 80, value(lower, "Total run, lower level", 0), 0.005);
            assertEquals(12, value(lower, "Number of risers", 0), 0);
            assertEquals(11, value(lower, "Number of treads", 0), 0);
            assertEquals(u ? 100.58 : 118.28, value(lower, "Stringer length", 0), 0.01);
            assertTrue(images(a.findViewById(R.id.layoutCanvasDraw)) >= 5);
            assertSaves(a, StairsWithTurnSavingActivity.class);
        }
    }

    /** Demo with the bowstring width option on (its default): the demo fills the two 1.6 in bowstring width rows. */
    @Test
    public void turnDemoFillsTheBowstringWidths() {
        Activity a = openCalculator(StairType.BOWSTRING_L);
        menu(a, R.id.action_demo);
        app.stairs.inputs.StairInputs rows = ((StairsBowstringWithTurnActivity) a).getPresenter().getStairInputs();
        assertEquals("1.6 1.6", rows.getRiseInput().getText() + " " + rows.getStepsInput().getText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void turnBowstringViewsDrawTheirFlights() {
        // the upper view draws the 2 upper treads on the 29.76 in bowstring, the lower one 11 on
        // the 118.28 in bowstring
        Activity a = turn(StairType.BOWSTRING_L, 0, "11");
        tap(a, R.id.btnCalculate);
        app.config.AppSettings settings = app.config.AppSettings.INSTANCE;
        assertEquals(2, settings.getPositiveLevelCount());
        assertEquals(29.76, settings.getPositiveLength(), 0.01);
        assertEquals(11, settings.getNegativeLevelCount());
        assertEquals(118.28, settings.getNegativeLength(), 0.01);
        // each board's housings lie in the board (board above a tread pixel); only the upper
        // board's lowest nosing may reach past its end
        assertHousingsInBoard(app.config.StairImages.INSTANCE.getNosingImage());
        assertHousingsInBoard(app.config.StairImages.INSTANCE.getHandrailImage());
    }

    private static void assertHousingsInBoard(android.graphics.Bitmap b) {
        int treads = 0, outside = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            boolean board = false;
            for (int y = 0; y < b.getHeight(); y++) {
                board |= b.getPixel(x, y) == android.graphics.Color.parseColor("#FBF2C9");
                if (b.getPixel(x, y) != android.graphics.Color.parseColor("#F4A460")) continue;
                treads++;
                if (!board) outside++;
            }
        }
        assertTrue(treads + " " + outside, treads > 0 && outside * 4 < treads);
    }

    @Test
    public void uBowstringViewsTakeTheLandingWidth() {
        // the side view's landing between the flights and the plan's landing label: 30 in
        Activity a = turn(StairType.BOWSTRING_U, 0, "11");
        tap(a, R.id.btnCalculate);
        assertEquals(30, app.config.AppSettings.INSTANCE.innerLength(), 0.005);
    }

    @Test
    public void landingViewsLabelTheTotalRunAndHoldTheirBoards() {
        Activity a = landing("6");
        tap(a, R.id.btnCalculate);
        // the side view's total run: the 64 in lower run, the 40 in landing and the 70 in upper run
        assertEquals(174, app.config.AppSettings.INSTANCE.getTotalRun(), 0.005);
        // each board view: four 10 px paddings, the 30 px board and 50 px of labels below it
        assertEquals(120, app.config.StairImages.INSTANCE.getUpperStringer().getHeight());
        assertEquals(120, app.config.StairImages.INSTANCE.getLowerStringer().getHeight());
    }

    @Test
    public void enteredTotalRunGivesTheTread() {
        // A 14 in rise with a total run of 20 entered: one tread, whose going is the run less
        // riser board, nosing and top cut.
        Activity a = openCalculator(StairType.BOWSTRING);
        choose(((BaseStairsActivity) a).getTreadRunSpinner(), 1);
        fillStraight((InputView) a, "14", "20");
        cuts(a, "2", "2");
        tap(a, R.id.btnCalculate);
        String rows = shown(a, R.id.layoutResultGeneral);
        assertEquals(1, value(rows, "Number of treads", 0), 0);
        assertEquals(17, value(rows, "Tread depth", 0), 0.005);
        assertEquals(Math.toDegrees(Math.atan(7 / 16.0)), value(rows, "Stair angle", 0), 0.05);
    }

    @Test
    public void landingAndTurnModesGiveTheSameFlights() {
        // landing height 50 in: 7 lower risers, as with 6 lower treads
        Activity a = openCalculator(StairType.BOWSTRING_LANDING);
        choose(((BaseStairsActivity) a).getLandingSpinner(), 2);
        fillLanding((InputView) a, "105", "50", "11", "40");
        tap(a, R.id.btnCalculate);
        assertEquals(6, value(shown(a, R.id.layoutResultLower), "Number of treads", 0), 0);
        assertEquals(70, value(shown(a, R.id.layoutResultUpper), "Total run, upper level", 0), 0.005);
        // a 28 in rise with one lower tread and a total run of 22 entered: 2 goings of 6 with
        // the 6 in landing, riser board, nosing and top cut
        a = openCalculator(StairType.BOWSTRING_LANDING);
        choose(((BaseStairsActivity) a).getTreadRunSpinner(), 1);
        fillLanding((InputView) a, "28", "1", "22", "6");
        tap(a, R.id.btnCalculate);
        assertEquals(7, value(shown(a, R.id.layoutResultGeneral), "Tread depth", 0), 0.005);
        assertEquals(6, value(shown(a, R.id.layoutResultUpper), "Total run, upper level", 0), 0.005);
        // the L turn from 2 treads above it, and from a 7 in tread depth (76 / 7 rounds to 11 goings)
        for (String[] mode : new String[][]{{"1", "2"}, {"2", "7"}}) {
            a = turn(StairType.BOWSTRING_L, Integer.parseInt(mode[0]), mode[1]);
            tap(a, R.id.btnCalculate);
            assertEquals(11, value(shown(a, R.id.layoutResultLower), "Number of treads", 0), 0);
            assertEquals(3, value(shown(a, R.id.layoutResultUpper), "Number of risers", 0), 0);
            assertEquals(76 / 11.0, value(shown(a, R.id.layoutResultGeneral), "Run depth", 0), 0.005);
        }
    }

    @Test
    public void turnRowsAreLengthsAndSavingKeepsTreadLengthAndThicknesses() {
        app.config.AppSettings.INSTANCE.setTreadLength(0f);
        app.config.AppSettings.INSTANCE.setTreadThickness(0f);
        app.config.AppSettings.INSTANCE.setRiseThickness(0f);
        Activity a = turn(StairType.BOWSTRING_L, 0, "11");
        assertFalse(shown(a, R.id.layoutInputsPanel).contains("°"));
        tap(a, R.id.btnCalculate);
        tap(a, R.id.btnSave);
        String rows = shown(next(a), R.id.layoutSavedInputs);
        assertTrue(rows, rows.contains("Tread length | 36 in | Tread thickness | 1.5 in | Riser thickness | 1 in | "));
        app.config.AppSettings.INSTANCE.setTreadThickness(0f);
        app.config.AppSettings.INSTANCE.setRiseThickness(0f);
        a = landing("6");
        tap(a, R.id.btnCalculate);
        tap(a, R.id.btnSave);
        rows = shown(next(a), R.id.layoutSavedInputs);
        assertTrue(rows, rows.contains("Tread thickness | 1.5 in | Riser thickness | 1 in | "));
    }

    @Test
    public void outOfRangeOrMissingInputShowsAToastInsteadOfResults() {
        Activity a = straight("9", "2");
        tap(a, R.id.btnCalculate);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Stringer top cut"));
        assertFalse(shown(a, R.id.layoutResultGeneral).contains("Riser height"));
        tap(a, R.id.btnSave);
        assertEquals(null, next(a));
        assertEquals(a.getString(R.string.dont_have_calculation), ShadowToast.getTextOfLatestToast());
        a = openCalculator(StairType.BOWSTRING_L);
        tap(a, R.id.btnCalculate);
        assertEquals(((InputView) a).getUnit(), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(a, R.id.layoutResultGeneral).contains("Riser height"));
    }

    @Test
    public void lowerFloorRaisesTheFirstRiserAndBowstringWidthOffDropsTheCuts() {
        // A 10 in lower floor: 95 in over 14 risers, the first riser 1.5 in tread short of
        // standing 10 in higher.
        double floorRiser = 95 / 14.0 - 1.5 + 10;
        for (StairType type : new StairType[]{StairType.BOWSTRING, StairType.BOWSTRING_LANDING, StairType.BOWSTRING_L}) {
            Activity a = type == StairType.BOWSTRING ? straight("2", "2") : type == StairType.BOWSTRING_L ? turn(type, 0, "11") : landing("6");
            moreInputs(a, R.id.cbUpperAndLowerFloor, true);
            enter(((InputView) a).getStringerInput(), "10");
            tap(a, R.id.btnCalculate);
            String general = shown(a, R.id.layoutResultGeneral);
            assertEquals(95 / 14.0, value(general, "Riser height", 0), 0.005);
            assertEquals(floorRiser, value(general, "Height of floor riser", 0), 0.005);
            moreInputs(a, R.id.cbUpperAndLowerFloor, false);
        }
        Activity a = straight("2", "2");
        moreInputs(a, R.id.cbBowstringWidth, false);
        assertEquals(View.GONE, a.findViewById(R.id.layoutBowstringInputsPanel).getVisibility());
        tap(a, R.id.btnCalculate);
        String rows = shown(a, R.id.layoutResultGeneral);
        moreInputs(a, R.id.cbBowstringWidth, true);
        assertEquals(8.11, value(rows, "Stringer width", 0), 0.01);
        assertEquals(142, value(rows, "Total run", 0), 0.005);
    }

    @Test
    public void fractionalInchStraightOpensAndAddsTheNosingFraction() {
        // The nosing row took the riser-thickness fraction spinner, so the screen did not open.
        new app.storage.prefs.UnitStore(org.robolectric.RuntimeEnvironment.getApplication()).setUnit("fr");
        app.config.AppSettings.setUnit("fr");
        try {
            Activity a = openCalculator(StairType.BOWSTRING);
            fillStraight((InputView) a, "105", "11");
            cuts(a, "2", "2");
            choose(((com.brivetor.stairscalculator.activities.stairs.activity.bowstringStairs.StairsOnBowstringsActivity) a).getPresenter().getInputs().getNosingUnit(), 8);
            tap(a, R.id.btnCalculate);
            // nosing 1 1/2 in: 14 goings of 9 1/2 in, plus riser board, nosing and top cut
            String rows = shown(a, R.id.layoutResultGeneral);
            assertTrue(rows, rows.contains("Total run | 137\" 1/2"));
        } finally {
            new app.storage.prefs.UnitStore(org.robolectric.RuntimeEnvironment.getApplication()).setUnit("in");
            app.config.AppSettings.setUnit("in");
        }
    }

    private static void moreInputs(Activity a, int box, boolean checked) {
        tap(a, app.stairs.core.ViewIds.btnRedraw);
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) ((androidx.appcompat.app.AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("inputs");
        ((android.widget.CheckBox) d.getDialog().findViewById(box)).setChecked(checked);
        d.getDialog().findViewById(app.stairs.core.ViewIds.ibSave).performClick();
        idle();
    }

    private static Activity straight(String top, String bottom) {
        Activity a = openCalculator(StairType.BOWSTRING);
        fillStraight((InputView) a, "105", "11");
        cuts(a, top, bottom);
        return a;
    }

    private static void fillStraight(InputView v, String rise, String treadOrRun) {
        enter(v.getTotalRise(), rise);
        enter(v.getSteps(), "7");
        enter(v.getTreadOrRun(), treadOrRun);
        enter(v.getTreadLength(), "36");
        enter(v.getTreadThickness(), "1.5");
        enter(v.getRiseThickness(), "1");
        enter(v.getNosing(), "1");
    }

    private static Activity landing(String landing) {
        Activity a = openCalculator(StairType.BOWSTRING_LANDING);
        fillLanding((InputView) a, "105", landing, "11", "40");
        return a;
    }

    private static void fillLanding(InputView v, String rise, String landing, String treadOrRun, String landingLength) {
        enter(v.getRiseField(), rise);
        enter(v.getHeightOrStepsField(), "7");
        enter(v.getTreadOrRunField(), treadOrRun);
        enter(v.getLandingField(), landing);
        enter(v.getLandingLengthField(), landingLength);
        enter(v.getTreadLengthField(), "36");
        enter(v.getTreadThicknessField(), "1.5");
        enter(v.getRiseThicknessField(), "1");
        enter(v.getNosingField(), "1");
        cuts((Activity) v, "2", "2");
    }

    private static Activity turn(StairType type, int treadMode, String treadOrSteps) {
        Activity a = openCalculator(type);
        // "Lower flight length": the entered length is the lower flight's
        choose(((BaseStairsActivity) a).getStaircaseLengthSpinner(), 1);
        choose(((BaseStairsActivity) a).getTreadOrStepsSpinner(), treadMode);
        InputView v = (InputView) a;
        enter(v.getRiseInput(), "105");
        enter(v.getOffsetInput(), type == StairType.BOWSTRING_U ? "80" : "116");
        enter(v.getSpacerInput(), "7");
        enter(v.getRunInput(), treadOrSteps);
        if (type == StairType.BOWSTRING_U) enter(v.getDiameterInput(), "30");
        enter(v.getTreadInput(), "36");
        enter(v.getSlopeInput(), "1.5");
        enter(v.getWidthInput(), "1");
        enter(v.getPitchInput(), "1");
        cuts(a, "2", "2");
        return a;
    }

    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
        idle();
    }

    /** The stringer top and bottom cut rows of the bowstring panel. */
    private static void cuts(Activity a, String top, String bottom) {
        List<EditText> fields = new ArrayList<>();
        collectFields(a.findViewById(R.id.layoutBowstringInputsPanel), fields);
        enter(fields.get(0), top);
        enter(fields.get(1), bottom);
    }

    private static void collectFields(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectFields(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** L demo with the top tread on: the upper flight's 124 - 36 = 88 in holds its 10 treads, the 10th its top run, the 8.8 in going less the 0.7 in riser: 8.1 in. */
    @Test
    public void turnTopTreadAddsTheTopRun() {
        Activity a = openCalculator(StairType.BOWSTRING_L);
        AppDriver.menu(a, R.id.action_demo);
        app.config.AppSettings.setTopTread(true);
        tap(a, R.id.btnCalculate);
        app.config.AppSettings.setTopTread(false);
        String upper = shown(a, R.id.layoutResultUpper);
        assertEquals(8.1, value(upper, "Top run depth", 0), 0.011);
        assertEquals(10, value(upper, "Number of treads", 0), 0);
        assertEquals(88, value(upper, "Total run, upper level", 0), 0.011);
        // with a landing the saved top run is the clear going: 11 tread - 1 nosing - 1 riser board
        a = landing("6");
        tap(a, R.id.btnCalculate);
        app.config.AppSettings.setTopTread(true);
        tap(a, R.id.btnSave);
        String saved = shown(next(a), R.id.layoutSavedResultUpper);
        app.config.AppSettings.setTopTread(false);
        assertEquals(9, value(saved, "Top run depth", 0), 0.005);
    }

    private static void assertSaves(Activity a, Class<?> saving) {
        tap(a, R.id.btnSave);
        Activity s = next(a);
        assertEquals(saving, s.getClass());
    }

    /** The number shown right after the n-th (from 0) row labelled `label`. */
    private static double value(String rows, String label, int n) {
        Matcher m = Pattern.compile(Pattern.quote(label) + " \\| (-?[0-9.]+)").matcher(rows);
        for (int i = 0; i <= n; i++) assertTrue(label + " #" + i + " in " + rows, m.find());
        return Double.parseDouble(m.group(1));
    }
}
