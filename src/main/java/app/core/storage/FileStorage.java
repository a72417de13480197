/*
 * Reads and writes whole text files in the app's private files directory as UTF-8 through the
 * given Context. readFile turns any read failure into the caller's default value. writeFile
 * replaces the file's contents and lets every failure, checked or not, propagate unchanged through
 * sneakyThrow.
 */
package app.core.storage;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

public final class FileStorage {

    /**
     * The null checks sit outside the try, so a null argument throws instead of returning
     * defaultValue; a missing file raises FileNotFoundException inside it and yields defaultValue.
     */
    public static final String readFile(Context ctx, String fileName, String defaultValue) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(fileName, "file");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultData");
        try {

            FileInputStream fileInput = ctx.openFileInput(fileName);
            Intrinsics.checkNotNullExpressionValue(fileInput, "fileInput");
            byte[] inputBuffer = kotlin.io.ByteStreamsKt.readBytes(fileInput);
            fileInput.close();
            return new String(inputBuffer, Charsets.UTF_8);

        } catch (Exception e) {
            return defaultValue;
        }
    }


    public static final void writeFile(Context ctx, String fileName, String data) {
        try {
            Intrinsics.checkNotNullParameter(ctx, "context");
            Intrinsics.checkNotNullParameter(fileName, "file");
            Intrinsics.checkNotNullParameter(data, "data");
            // MODE_PRIVATE truncates an existing file, so each call replaces the whole content
            // rather than appending.
            FileOutputStream fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
            Charset charset = Charsets.UTF_8;
            byte[] bytes = data.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            fos.write(bytes);
            System.out.println("file is saved");
            fos.close();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw here only gives the compiler an exit path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without the caller having to declare checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
