/*
 * Builds an email share intent that carries a PDF and opens a chooser for it. sendPdfEmail asks
 * PdfExporter to write the bitmaps to a file, then attachFileToIntent adds a FileProvider content
 * URI, the subject and a body made from two string resources, and sets the MIME type last. The
 * chooser is shown only when that type was set, which happens only if attachment finished without
 * an exception. Failures in either step end in a short toast instead of a crash.
 */
package app.export;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.export.drawing.PdfExporter;

import com.brivetor.prostairscalculator.R;

import java.io.File;
import java.util.ArrayList;

public final class EmailSender {

    private final Context context;

    public EmailSender(Context context) {
        this.context = context;
    }

    private final String getMessageText() {
        String string = this.context.getResources().getString(R.string.message_email);
        return string;
    }

    private final String getThanksText() {
        String string = this.context.getResources().getString(R.string.thanks_email);
        return string;
    }

    private final void attachFileToIntent(Intent intent, File file, String title) {
        try {
            // The authority string must match a FileProvider declared for the app, and the file
            // must lie under one of its configured paths, or getUriForFile throws and the catch
            // below shows the toast.
            Uri uri = FileProvider.getUriForFile(this.context, "com.brivetor.prostairscalculator.provider", file);
            intent.putExtra("android.intent.extra.STREAM", uri);
            // recipients are left blank for the user to fill in
            String[] emailsTo = new String[10];
            for (int i = 0; i < 10; i++) {
                emailsTo[i] = "";
            }
            intent.putExtra("android.intent.extra.EMAIL", emailsTo);
            intent.putExtra("android.intent.extra.SUBJECT", title);
            // The body is the message text, two lines holding a single space each, then the thanks
            // text.
            intent.putExtra("android.intent.extra.TEXT", getMessageText() + "\n" + " \n" + " \n" + getThanksText());
            intent.setType("message/rfc822");
        } catch (Exception e) {
            Toast.makeText(this.context, "Error to create email" + e.getMessage(), 0).show();
        }
    }

    public final void sendPdfEmail(ArrayList<Bitmap> images, String fileName, int stairId, String subject, boolean shouldRotatePdf) {
        try {
            PdfExporter pdfExporter = new PdfExporter(this.context);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = pdfExporter.exportPdf(images, fileName, stairId, shouldRotatePdf);
            attachFileToIntent(intent, file, subject);
            // A fresh ACTION_SEND intent has no type, so a null type here means attachFileToIntent
            // failed before setType.
            if (intent.getType() != null) {
                this.context.startActivity(Intent.createChooser(intent, "Send email via"));
            }
        } catch (Exception e) {
            String text = "Error on saving pdf for email";
            Toast.makeText(this.context, text, 0).show();
        }
    }
}
