/*
 * Renders two images at a fixed width of content width plus three margins plus side width, all
 * taken from settings and defaults at construction. The precip method turns the app's padding mode
 * into a pixel padding, gives it to the painter and adds it to the bitmap height. The pressure
 * method sizes its height from the painter's total height plus four margins. Both flip the canvas
 * when mirroring is on, then call the painter's draw methods in a fixed order, keeping the last
 * bitmap and canvas in fields.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.drawing.stairs3.RailPainter;
import app.drawing.stairs3.StairLayoutPainter;
import kotlin.jvm.internal.Intrinsics;

public final class PrecipBitmapBuilder {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int margin;
    private final int contentWidth;
    private final int sideWidth;
    private final int bitmapWidth;

    public PrecipBitmapBuilder() {
        ChartDefaults chartDefaults = ChartDefaults.AngleSource;
        this.margin = (int) chartDefaults.getMargin();
        this.contentWidth = AppSettings.INSTANCE.getContentWidth();
        this.sideWidth = (int) chartDefaults.getSideWidth();
        // With content width 600, margin 20 and side width 80 this gives 740 pixels. A content
        // width changed in settings later is seen only by a new builder.
        this.bitmapWidth = (this.contentWidth + (this.margin * 3)) + this.sideWidth;
    }

    public final Bitmap createPrecipBitmap(Context context) {
        // Padding mode: 0 or 1 doubles the margin, 2 uses it once, 3 halves it, anything else means none
        int mode = AppSettings.INSTANCE.getPaddingMode();
        int padding;
        // The mode is read on every call, so a changed setting applies to the next bitmap. With
        // margin 25, mode 3 gives 12 through integer division.
        if (mode != 0 && mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    padding = 0;
                } else {
                    padding = this.margin / 2;
                }
            } else {
                padding = this.margin;
            }
        } else {
            padding = this.margin * 2;
        }
        StairLayoutPainter stairLayoutPainter = new StairLayoutPainter(context, padding);
        double height = ((int) stairLayoutPainter.getMetrics().getContentHeight()) + ((int) stairLayoutPainter.getMetrics().toPixels(15.0f)) + padding;
        int currentMargin = this.margin;
        double marginValue = currentMargin;
        // Each metric is truncated to an int before summing, and the extra 0.32 of a margin is
        // truncated together with the total. Content height 400, label room 45, padding 40 and
        // margin 20 give 485 plus 6.4, so 491 rows.
        this.bitmap = Bitmap.createBitmap(this.bitmapWidth, (int) (height + (marginValue * 0.32d)), Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                // Mirror horizontally around the bitmap's center
                canvas.scale(-1.0f, 1.0f, (float) this.bitmapWidth / 2, 0.0f);
            }
        }
        // The back is painted first, so the front covers it wherever the two overlap.
        stairLayoutPainter.drawBack(this.canvas);
        stairLayoutPainter.drawFront(this.canvas);
        return this.bitmap;
    }

    public final Bitmap createPressureBitmap(Context context) {
        RailPainter railPainter = new RailPainter(context);
        int height = ((int) railPainter.getMetrics().getTotalHeight()) + (this.margin * 4);
        this.bitmap = Bitmap.createBitmap(this.bitmapWidth, height, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0f, 1.0f, (float) this.bitmapWidth / 2, 0.0f);
            }
        }
        // The rail calls run in this order, so labels and circles come after the rails and posts
        // and are painted over them.
        railPainter.drawTopRail(this.canvas);
        railPainter.drawMiddleRail(this.canvas);
        railPainter.drawBottomRail(this.canvas);
        railPainter.drawPosts(this.canvas);
        railPainter.drawRailLabels(this.canvas);
        railPainter.drawRailCircles(this.canvas);
        return this.bitmap;
    }
}
