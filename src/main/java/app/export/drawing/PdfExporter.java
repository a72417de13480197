/*
 * Renders a stairs plan to a PDF and writes it either to the app's documents storage or to the
 * plans destination. exportPdf is the entry point. It first works out the File it will return,
 * then calls writePdf. writePdf fills page one with the title, the PlanSheetRenderer tables, the
 * images and the footer, adds a second image page when asked, and streams the document out. Any
 * exception from drawing or writing reaches exportPdf and becomes a null result.
 */
package app.export.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.brivetor.prostairscalculator.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public final class PdfExporter {
    private final Context context;
    private int pageWidth;
    private int pageHeight;

    /**
     * The page size is fixed here and every page of a document uses it. drawTitle centres on
     * pageWidth / 2, which integer division makes 790.
     */
    public PdfExporter(Context context) {
        this.context = context;
        this.pageWidth = 1580;
        this.pageHeight = 2236;
    }

    /**
     * Resolves str as a child of the app-specific external Documents directory returned by
     * getExternalFilesDir.
     */
    private final File getDocumentsFile(String str) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), str);
        return file;
    }

    /**
     * Builds a path inside a Stairs-X-plans folder under the external storage root and creates
     * that folder when it is missing. Calling this has that side effect even if nothing is written
     * afterwards.
     */
    private final File getPlansFile(String str) {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String absolutePath = externalStorageDirectory.getAbsolutePath();
        File file = new File(absolutePath, "Stairs-X-plans");
        if (!file.exists()) {
            file.mkdir();
        }
        return new File(file, str);
    }

    /**
     * reset() clears any earlier state first. setFlags replaces all flags with
     * UNDERLINE_TEXT_FLAG, so anti-aliasing has to be switched on after it or it would be lost.
     */
    private final void setTextStyle(Paint paint) {
        paint.reset();
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
        paint.setTextSize(40.0f);
        paint.setAntiAlias(true);
    }

    /**
     * When i is 2 a second page is added; any other value gives a single page. When z is true the
     * output goes to the documents-folder file, otherwise openPlansStream picks the target. Items
     * on page one are drawn in call order, so a later item paints over an earlier one where they
     * overlap.
     */
    private final void writePdf(ArrayList<Bitmap> arrayList, String str, int i, boolean z) {
        PdfDocument pdfDocument = new PdfDocument();
        PdfDocument.PageInfo create = new PdfDocument.PageInfo.Builder(this.pageWidth, this.pageHeight, 1).create();
        PdfDocument.Page startPage = pdfDocument.startPage(create);
        Canvas canvas = startPage.getCanvas();
        drawTitle(canvas);
        // The sections and the footer are drawn by two separate renderer instances. The footer's
        // cursor therefore starts at the constructor's 156, not where the tables ended.
        new PlanSheetRenderer(context).drawSections(canvas);
        // The same bitmap list is passed to both image drawers, the one here and the one on the
        // second page.
        new ZCImageDrawer().drawImages(canvas, arrayList);
        new PlanSheetRenderer(context).drawFooter(canvas);
        pdfDocument.finishPage(startPage);

        if (i == 2) {
            PdfDocument.Page startPage2 = pdfDocument.startPage(create);
            Canvas canvas2 = startPage2.getCanvas();
            new ULImageDrawer().drawImages(canvas2, arrayList);
            pdfDocument.finishPage(startPage2);
        }
        // try-with-resources closes the stream before the catch and finally blocks run. An
        // IOException from opening or writing is rethrown unchecked, and exportPdf catches it.
        try (OutputStream outputStream = z ? openDocumentsStream(str) : openPlansStream(str)) {
            pdfDocument.writeTo(outputStream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // close() runs in this finally block whether or not writing succeeded.
            pdfDocument.close();
        }
    }

    private final void drawTitle(Canvas canvas) {
        Paint paint = new Paint();
        setTextStyle(paint);
        String string = context.getString(R.string.app_title);
        canvas.drawText(string, (float) (pageWidth / 2), 90.0f, paint);
    }

    /**
     * Below API 23, str is a plain file name that getPlansFile places in the plans folder. A
     * FileNotFoundException from either branch propagates up to writePdf.
     */
    private final OutputStream openPlansStream(String str) throws FileNotFoundException {
        // From API 23 the name is treated as a content URI
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getContentResolver().openOutputStream(Uri.parse(str));
        }
        return new FileOutputStream(getPlansFile(str));
    }

    private final OutputStream openDocumentsStream(String str) throws FileNotFoundException {
        return new FileOutputStream(getDocumentsFile(str));
    }

    /**
     * The returned File is built from str before anything is written. null is returned instead
     * if drawing or writing fails.
     */
    public final File exportPdf(ArrayList<Bitmap> arrayList, String str, int i, boolean z) {
        // On API 23 and later the bytes go to the URI parsed from str, while the File returned
        // here is still the path getPlansFile builds from the same string. Choosing the plans path
        // here also creates the plans folder before anything is written.
        File documentsFile = z ? getDocumentsFile(str) : getPlansFile(str);
        try {
            writePdf(arrayList, str, i, z);
        } catch (Exception e) {
            System.out.println("nu sa imprimat nimic in pdf");
            return null;
        }
        return documentsFile;
    }
}
