package app.core.storage;

import android.content.Context;

import d.o.c.i;
import d.s.c_2;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

public final class FileStorage {

    /**
     * Returns the whole file as text. Any exception, including a file that does not exist yet,
     * yields defaultValue instead.
     */
    public static final String readFile(Context ctx, String fileName, String defaultValue) {
        i.e(ctx, "context");
        i.e(fileName, "file");
        i.e(defaultValue, "defaultData");
        try {

            FileInputStream fileInput = ctx.openFileInput(fileName);
            i.d(fileInput, "fileInput");
            byte[] inputBuffer = d.n.a_2.c(fileInput);
            fileInput.close();
            // Must decode with the same charset writeFile encodes with, or saved text will not
            // round-trip.
            return new String(inputBuffer, c_2.a);

        } catch (Exception e) {
            return defaultValue;
        }
    }


    public static final void writeFile(Context ctx, String fileName, String data) {
        try {
            i.e(ctx, "context");
            i.e(fileName, "file");
            i.e(data, "data");
            // MODE_PRIVATE replaces any existing content rather than appending.
            FileOutputStream fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
            Charset charset = c_2.a;
            byte[] bytes = data.getBytes(charset);
            i.d(bytes, "(this as java.lang.String).getBytes(charset)");
            fos.write(bytes);
            System.out.println("file is saved");
            fos.close();
        } catch (Throwable thrown) {
            // Failures reach the caller unchanged, including checked IOExceptions the signature
            // does not declare.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without the caller having to declare checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
