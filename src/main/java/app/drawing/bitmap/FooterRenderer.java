/*
 * Renders the chart footer into a bitmap sized from the settings width and the layout's base line,
 * flipping it horizontally when mirroring is on. A ChartLayout then draws the title, values,
 * header, legend and axes in that order, so later parts paint over earlier ones. No state is kept
 * between calls.
 */
package app.drawing.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.draw.side.ChartLayout;

public final class FooterRenderer {
    public final Bitmap render(Context context) {
        // Get settings and calculate sizes
        int unitSize = (int) ChartDefaults.DEFAULTS.getUnit();
        int width = AppSettings.INSTANCE.getWidth();

        ChartLayout layout = new ChartLayout(context);

        // A width of 1200 gives 1000 pixels. Both sizes stay floats until the bitmap is created,
        // where they are truncated.
        float fWidth = width / 1.2F;
        float fHeight = layout.getBaseY() + unitSize * 2;

        Bitmap bitmap = Bitmap.createBitmap((int) fWidth, (int) fHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Apply mirroring if needed
        if (AppSettings.INSTANCE.isMirrored()) {
            // Only a flip about the bitmap's centre is applied, with no shift, so x maps to fWidth
            // − x.
            canvas.scale(-1f, 1f, fWidth / 2, 0f);
        }

        // Draw footer elements
        layout.drawTitle(canvas);
        layout.drawValues(canvas);
        layout.drawHeader(canvas);
        layout.drawLegend(canvas);
        layout.drawAxes(canvas);

        return bitmap;
    }
}
