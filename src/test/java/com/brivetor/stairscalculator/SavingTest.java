package com.brivetor.stairscalculator;

import static com.brivetor.stairscalculator.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

import app.export.model.LabelValue;
import app.export.state.DrawingState;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

// Saving and PDF export, from MainActivity through a calculator to its saving screen.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavingTest {

    /** The saving screen shows the title, the date, the inputs, the calculator's results and drawings, and the PDF rows. */
    @Test
    public void savingScreenShowsTheCalculation() {
        for (StairType type : new StairType[]{StairType.SIMPLE, StairType.SPIRAL, StairType.HELICAL}) {
            Activity calc = openCalculator(type);
            menu(calc, R.id.action_demo);
            String results = shown(calc, R.id.layoutResultGeneral);
            List<Bitmap> drawings = bitmaps(calc.findViewById(R.id.layoutCanvasDraw), new ArrayList<>());
            tap(calc, R.id.btnSave);
            Activity saving = next(calc);

            assertEquals(type.name(), shown(calc, R.id.txtTitle), shown(saving, R.id.tvSavedTitle));
            assertFalse(type.name(), ((TextView) saving.findViewById(R.id.tvSavedData)).getText().toString().isEmpty());
            assertTrue(type.name(), shown(saving, R.id.layoutSavedInputs).startsWith("Total rise | 110 in | "));
            assertEquals(type.name(), results, shown(saving, R.id.layoutSavedResultGeneral));
            // The PDF's result table is drawn from these rows.
            StringBuilder pdfRows = new StringBuilder();
            for (LabelValue row : DrawingState.instance.getTopItems()) pdfRows.append(row.getTitle()).append(" | ").append(row.getValue()).append(" | ");
            assertEquals(type.name(), results, pdfRows.toString());
            assertTrue(type.name(), images(saving.findViewById(R.id.layoutSavedCanvas1)) >= 2);
            // Every drawing of the saving screen is one the calculator shows.
            for (int canvas : new int[]{R.id.layoutSavedCanvas1, R.id.layoutSavedCanvas2, R.id.layoutSavedCanvas3, R.id.layoutSavedCanvas4}) {
                for (Bitmap drawing : bitmaps(saving.findViewById(canvas), new ArrayList<>())) {
                    assertTrue(type.name(), drawings.stream().anyMatch(drawing::sameAs));
                }
            }
        }
        // The turn saving screen: the upper and lower levels as the L-turn calculator shows them.
        Activity calc = openCalculator(StairType.STRINGER_L);
        menu(calc, R.id.action_demo);
        tap(calc, R.id.btnSave);
        Activity saving = next(calc);
        assertEquals(shown(calc, R.id.txtTitle), shown(saving, R.id.tvSavedTitle));
        assertEquals(shown(calc, R.id.layoutResultUpper), shown(saving, R.id.layoutSavedResultUpper));
        assertEquals(shown(calc, R.id.layoutResultLower), shown(saving, R.id.layoutSavedResultLower));
    }

    /**
     * Turn and three-flight stairs: the saving screen's result rows are the calculator's, and its
     * input rows (total rise, tread length, thicknesses, nosing) carry the values entered on the calculator.
     */
    @Test
    public void turnSavingScreensShowTheCalculatorsRows() {
        Object[][] cases = {
                {StairType.STRINGER_L, new String[]{"Total rise", "Tread length", "Tread thickness", "Riser thickness", "Nosing"}},
                {StairType.STRINGER_Z, new String[]{"Total rise", "Tread length", "Riser thickness", "Nosing"}}};
        for (Object[] c : cases) {
            StairType type = (StairType) c[0];
            Activity calc = openCalculator(type);
            menu(calc, R.id.action_demo);
            List<String> entered = fieldTexts(calc.findViewById(R.id.layoutInputsPanel), new ArrayList<>());
            tap(calc, R.id.btnSave);
            Activity saving = next(calc);

            assertEquals(type.name(), shown(calc, R.id.layoutResultGeneral), shown(saving, R.id.layoutSavedResultGeneral));
            assertTrue(type.name(), shown(saving, R.id.layoutSavedResultGeneral).contains("Tread depth | "));
            assertEquals(type.name(), shown(calc, R.id.layoutResultUpper), shown(saving, R.id.layoutSavedResultUpper));
            assertEquals(type.name(), shown(calc, R.id.layoutResultMiddle), shown(saving, R.id.layoutSavedResultMiddle));
            assertEquals(type.name(), shown(calc, R.id.layoutResultLower), shown(saving, R.id.layoutSavedResultLower));
            String inputs = shown(saving, R.id.layoutSavedInputs);
            for (String label : (String[]) c[1]) {
                // On the calculator a label is followed by its field's text and its unit.
                int at = entered.indexOf(label);
                assertTrue(type + " " + label, at >= 0);
                String row = label + " | " + entered.get(at + 1) + " " + entered.get(at + 2) + " | ";
                assertTrue(type + ": " + row + " in " + inputs, inputs.contains(row));
            }
        }
    }

    /** The saving rows carry the calculated step count, stringer length, tread length and landing length. */
    @Test
    public void savingScreensCarryTheCalculatedCountsAndLengths() {
        Object[][] cases = {{StairType.STRINGER, "Tread length | 36 in | "}, {StairType.ZIGZAG, "Tread length | 36 in | "},
                {StairType.STRINGER_LANDING, "Landing length | 40 in | "}, {StairType.STRINGER_L, "Number of steps | 15 pcs | "},
                {StairType.ONE_STRINGER_U, "Number of steps | 15 pcs | "}, {StairType.STRINGER_WINDER_Z, "Number of steps | 15 pcs | "}};
        for (Object[] c : cases) {
            Activity calc = openCalculator((StairType) c[0]);
            menu(calc, R.id.action_demo);
            String results = shown(calc, R.id.layoutResultGeneral);
            tap(calc, R.id.btnSave);
            Activity saving = next(calc);
            assertEquals(c[0].toString(), results, shown(saving, R.id.layoutSavedResultGeneral));
            // A calculated step count is a result, an entered one an input.
            String rows = shown(saving, R.id.layoutSavedInputs) + shown(saving, R.id.layoutSavedResultGeneral);
            assertTrue(c[0] + ": " + rows, rows.contains((String) c[1]));
        }
    }

    /**
     * The saving screen shows its calculator's rows and drawings, and the PDF tables are the screen's.
     * A zigzag landing lists its total run, 6 x 9.3 + 40 + 8 x 9.3 + 0.7 = 170.9 in, and no stringer drawings, as
     * its calculator; the bowstrings draw the calculator's side and top views; a bowstring L lists its calculator's
     * upper flight; the PDF flight tables carry the same stringer lengths and step count as the screen.
     */
    @Test
    public void savingScreensAndPdfTablesFollowTheCalculator() {
        int[] canvases = {R.id.layoutSavedCanvas1, R.id.layoutSavedCanvas2, R.id.layoutSavedCanvas3, R.id.layoutSavedCanvas4};
        for (StairType type : new StairType[]{StairType.ZIGZAG_LANDING, StairType.BOWSTRING, StairType.BOWSTRING_LANDING,
                StairType.BOWSTRING_L, StairType.ONE_STRINGER_U, StairType.STRINGER_Z}) {
            Activity calc = openCalculator(type);
            menu(calc, R.id.action_demo);
            String general = shown(calc, R.id.layoutResultGeneral), upper = shown(calc, R.id.layoutResultUpper);
            List<Bitmap> drawings = bitmaps(calc.findViewById(R.id.layoutCanvasDraw), new ArrayList<>());
            tap(calc, R.id.btnSave);
            Activity saving = next(calc);
            for (int canvas : canvases) {
                for (Bitmap drawing : bitmaps(saving.findViewById(canvas), new ArrayList<>())) {
                    assertTrue(type.name(), drawing != null && drawings.stream().anyMatch(drawing::sameAs));
                }
            }
            if (type == StairType.ZIGZAG_LANDING) assertTrue(general, general.contains("Total run | 170.9 in | "));
            if (type == StairType.BOWSTRING || type == StairType.BOWSTRING_LANDING) continue;
            if (type != StairType.STRINGER_Z) {
                // The bowstring L panel has no step-count row; its saving page lists the 9 + 5 treads and the landing as the other turn types.
                String saved = type == StairType.BOWSTRING_L ? general.replace("Stair angle", "Number of steps | 15 pcs | Stair angle") : general;
                assertEquals(type.name(), saved, shown(saving, R.id.layoutSavedResultGeneral));
                assertEquals(type.name(), shown(saving, R.id.layoutSavedInputs), pdfRows(DrawingState.instance.getSideItems()));
                assertEquals(type.name(), saved, pdfRows(DrawingState.instance.getTopItems()));
            }
            assertEquals(type.name(), upper, shown(saving, R.id.layoutSavedResultUpper));
            assertEquals(type.name(), upper, pdfRows(DrawingState.instance.getStringerItems()));
            assertEquals(type.name(), shown(saving, R.id.layoutSavedResultMiddle), pdfRows(DrawingState.instance.getInfoItems()));
            assertEquals(type.name(), shown(saving, R.id.layoutSavedResultLower), pdfRows(DrawingState.instance.getWinderItems()));
        }
    }

    /** The angled U's inside winder depth (demo 6 in) is listed on its saving page only: a list tap resets it for the next stair. */
    @Test
    public void winderDepthDoesNotCarryOverToTheNextStair() {
        for (StairType type : new StairType[]{StairType.STRINGER_WINDER_ANGLED_U, StairType.ONE_STRINGER_L, StairType.BOWSTRING_U}) {
            Activity calc = openCalculator(type);
            menu(calc, R.id.action_demo);
            tap(calc, R.id.btnSave);
            String inputs = shown(next(calc), R.id.layoutSavedInputs);
            assertEquals(inputs, type == StairType.STRINGER_WINDER_ANGLED_U, inputs.contains("Winder depth, inside | 6 in | "));
        }
    }

    /** With the floors on, an L's upper floor thickness (8 in) is on its saving page and in its total rise, 110 + 8 = 118 in. */
    @Test
    public void turnSavingListsTheUpperFloor() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        app.core.storage.FileStorage.writeFile(context, "floors.txt", "true");
        for (StairType type : new StairType[]{StairType.STRINGER_L, StairType.BOWSTRING_L}) {
            Activity calc = openCalculator(type);
            menu(calc, R.id.action_demo);
            ((app.ui.contract.InputView) calc).getNosingInput().setText("8");
            tap(calc, R.id.btnCalculate);
            tap(calc, R.id.btnSave);
            String inputs = shown(next(calc), R.id.layoutSavedInputs);
            assertTrue(inputs, inputs.startsWith("Total rise with upper floor | 118 in | ") && inputs.endsWith("Upper floor thickness | 8 in | "));
        }
        app.core.storage.FileStorage.writeFile(context, "floors.txt", "false");
    }

    /** A zigzag landing with treads in lists the tread thickness entered in its own field (demo 2.36 in), on the screen and in the PDF. */
    @Test
    public void zigzagLandingTreadInSavingListsItsTreadThickness() {
        Activity calc = openCalculator(StairType.ZIGZAG_LANDING_TREAD_IN);
        menu(calc, R.id.action_demo);
        tap(calc, R.id.btnSave);
        String inputs = shown(next(calc), R.id.layoutSavedInputs);
        assertTrue(inputs, inputs.contains("Tread thickness | 2.36 in | "));
        assertEquals(inputs, pdfRows(DrawingState.instance.getSideItems()));
    }

    private static String pdfRows(List<LabelValue> rows) {
        StringBuilder out = new StringBuilder();
        for (LabelValue row : rows) out.append(row.getTitle()).append(" | ").append(row.getValue()).append(" | ");
        return out.toString();
    }

    /** The texts of a calculator's input panel, field texts included, in order. */
    private static List<String> fieldTexts(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fieldTexts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Save-file path (API 23+): create-document, and the picked URI gets the PDF; an L-turn stair gets a second page. */
    @Test
    public void saveWritesThePdfToThePickedDocument() throws IOException {
        Object[][] cases = {{StairType.SIMPLE, 1}, {StairType.STRINGER_L, 2}};
        for (Object[] c : cases) {
            Activity calc = openCalculator((StairType) c[0]);
            menu(calc, R.id.action_demo);
            tap(calc, R.id.btnSave);
            Activity saving = next(calc);
            assertEquals(View.VISIBLE, saving.findViewById(R.id.btnCreateDocument).getVisibility());
            assertEquals(View.GONE, saving.findViewById(R.id.btnExport).getVisibility());

            tap(saving, R.id.btnCreateDocument);
            Intent create = shadowOf(saving).getNextStartedActivity();
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
            assertEquals("application/pdf", create.getType());
            assertTrue(create.getStringExtra(Intent.EXTRA_TITLE).endsWith(").pdf"));

            Uri picked = Uri.parse("content://documents/" + c[0] + ".pdf");
            ByteArrayOutputStream written = new ByteArrayOutputStream();
            shadowOf(saving.getContentResolver()).registerOutputStream(picked, written);
            shadowOf(saving).receiveResult(create, Activity.RESULT_CANCELED, null);
            assertEquals(0, written.size());
            PrintStream console = System.out;
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            System.setOut(new PrintStream(printed, true));
            shadowOf(saving).receiveResult(create, Activity.RESULT_OK, new Intent().setData(picked));
            System.setOut(console);
            assertPdf(written.toByteArray(), (Integer) c[1]);
            // The exporter's failure message is not printed.
            assertFalse(printed.toString(), printed.toString().contains("nu sa imprimat nimic in pdf"));
        }
    }

    /** Share path: the PDF goes to the Documents folder and an e-mail intent carries it through the FileProvider. */
    @Test
    public void shareSendsThePdfByEmail() throws IOException {
        Activity calc = openCalculator(StairType.SPIRAL);
        menu(calc, R.id.action_demo);
        tap(calc, R.id.btnExport);
        Activity saving = next(calc);
        assertEquals(View.VISIBLE, saving.findViewById(R.id.btnExport).getVisibility());
        assertEquals(View.GONE, saving.findViewById(R.id.btnCreateDocument).getVisibility());

        tap(saving, R.id.btnExport);
        Intent chooser = shadowOf(saving).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertEquals("Spiral stairs", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brivetor.prostairscalculator.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Spiral stairs.pdf"));

        File pdf = new File(saving.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Spiral stairs.pdf");
        assertPdf(java.nio.file.Files.readAllBytes(pdf.toPath()), 1);
    }

    /** Without a calculation, save and share toast instead of opening the saving screen. */
    @Test
    public void noResultNoSavingScreen() {
        for (int button : new int[]{R.id.btnSave, R.id.btnExport}) {
            Activity calc = openCalculator(StairType.HELICAL);
            tap(calc, button);
            assertNull(shadowOf(calc).getNextStartedActivity());
            assertEquals("Calculate the stairs first.", ShadowToast.getTextOfLatestToast());
        }
    }

    private static List<Bitmap> bitmaps(View view, List<Bitmap> out) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            out.add(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) bitmaps(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** A PDF of `pages` pages of 1580 x 2236 whose first page image is not blank. */
    private static void assertPdf(byte[] bytes, int pages) throws IOException {
        assertTrue(bytes.length > 0);
        try (PDDocument pdf = PDDocument.load(bytes)) {
            assertEquals(pages, pdf.getNumberOfPages());
            PDPage page = pdf.getPage(0);
            assertEquals(1580f, page.getMediaBox().getWidth(), 0.5f);
            assertEquals(2236f, page.getMediaBox().getHeight(), 0.5f);
            COSName name = page.getResources().getXObjectNames().iterator().next();
            BufferedImage image = ((PDImageXObject) page.getResources().getXObject(name)).getImage();
            int inked = 0;
            for (int y = 0; y < image.getHeight(); y += 4) {
                for (int x = 0; x < image.getWidth(); x += 4) {
                    if ((image.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) inked++;
                }
            }
            assertTrue("page drawn: " + inked, inked > 1000);
        }
    }
}
