/*
 * Renders a negative dial and a positive dial, each into its own bitmap whose width is the content
 * width plus four units. The height is the dial model's outer radius plus four units plus 50 dp.
 * When mirroring is on, the canvas is flipped about its vertical center before the dial draws
 * itself. Each call replaces the bmp and canvas fields.
 */
package app.share.image.typed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.ui.gauge.dial.NegativeDial;
import app.ui.gauge.dial.PositiveDial;

public final class TypedImageBuilderA {

    private final int unit;
    private final int contentW;
    private Bitmap bmp;
    private Canvas canvas;

    public TypedImageBuilderA() {
        this.unit = (int) ChartDefaults.AngleSource.getUnitSize();
        this.contentW = AppSettings.instance.getContentWidth();
    }

    public final Bitmap renderTypeA(Context context) {
        NegativeDial differenceDrawer = new NegativeDial(context);

        int width = contentW + unit * 4;
        int upperY = (int) differenceDrawer.getDialModel().getOuterRadius();
        int lowerY = (int) differenceDrawer.getDialModel().dpToPx(50.0f);
        // Each term is truncated to int before summing. The result is the board's height (the
        // dial's getHeight), plus four units, plus 50 dp.
        int totalHeight = upperY + unit * 4 + lowerY;

        bmp = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bmp);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) {
                // scale(-1, 1, width / 2, 0) maps x to width - x, so the dial is flipped without
                // leaving the bitmap.
                canvas.scale(-1f, 1f, (float) width / 2, 0f);
            }
        }
        if (canvas != null) {
            differenceDrawer.draw(canvas);
        }
        return bmp;
    }

    public final Bitmap renderTypeB(Context context) {
        PositiveDial differencePositiveDrawer = new PositiveDial(context);

        int width = contentW + unit * 4;
        int upperY = (int) differencePositiveDrawer.getDialModel().getOuterRadius();
        int lowerY = (int) differencePositiveDrawer.getDialModel().dpToPx(50.0f);
        // The sizing matches renderTypeA: an outer radius of 250.9 becomes 250, unit 40 adds 160
        // and 50 dp at density 2 adds 100, for 510 pixels.
        int totalHeight = upperY + unit * 4 + lowerY;

        bmp = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bmp);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1f, 1f, (float) width / 2, 0f);
            }
        }

        if (canvas != null) {
            differencePositiveDrawer.draw(canvas);
        }
        return bmp;
    }
}
