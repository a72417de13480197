/*
 * Renders four images from different painters, each sized from the painter's metrics plus the
 * content width, margin and side width read once at construction. Each method allocates a new
 * ARGB_8888 bitmap, wraps it in a canvas and flips it horizontally when mirroring is on. It then
 * calls the painter's draw methods in a fixed order, with later calls painting over earlier ones.
 * One method shifts the canvas down before drawing, and one returns its bitmap without storing it
 * in the bitmap field.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.drawing.stairs3.FlightPainter;
import app.drawing.stairs3.ScaleDrawer;
import app.drawing.stairs3.StairPainter;
import app.drawing.stairs3.StringerPainter;
import kotlin.jvm.internal.Intrinsics;

public final class TodayBitmapBuilder {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int margin;
    private final int contentWidth;
    private final int sideWidth;

    public TodayBitmapBuilder() {
        ChartDefaults chartDefaults = ChartDefaults.AngleSource;
        this.margin = (int) chartDefaults.getMargin();
        this.contentWidth = AppSettings.INSTANCE.getContentWidth();
        this.sideWidth = (int) chartDefaults.getSideWidth();
    }

    public final Bitmap createStringerBitmap(Context context) {
        FlightPainter flightPainter = new FlightPainter(context);
        // Only one margin is added across here: content width 600, margin 20 and side width 80
        // give 700.
        int width = this.contentWidth + this.margin + this.sideWidth;
        // The 1.32 margin term is computed as a double and truncated once with the total. Content
        // height 300 and margin 20 give 326.4, so 326 rows.
        this.bitmap = Bitmap.createBitmap(width, (int) (((int) flightPainter.getMetrics().getContentHeight()) + (this.margin * 1.32d)), Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                // Mirror horizontally around the bitmap's center
                canvas.scale(-1.0f, 1.0f, (float) width / 2, 0.0f);
            }
        }
        flightPainter.drawTreads(this.canvas);
        flightPainter.drawRisers(this.canvas);
        return this.bitmap;
    }

    public final Bitmap createTemperatureBitmap(Context context) {
        StairPainter stairPainter = new StairPainter(context);
        // The layout size is a float, so this width stays fractional until the bitmap is created,
        // where the cast drops the fraction.
        float width = stairPainter.getMetrics().getLayoutSize() + this.margin + this.sideWidth;
        // The new bitmap is kept in a local and returned, so the bitmap field still holds whatever
        // an earlier call built.
        Bitmap newBitmap = Bitmap.createBitmap((int) width, (int) (((int) stairPainter.getMetrics().getContentHeight()) + (this.margin * 1.32d)), Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(newBitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0f, 1.0f, width / 2, 0.0f);
            }
        }
        stairPainter.drawTreads(this.canvas);
        stairPainter.drawNosings(this.canvas);
        stairPainter.drawRisers(this.canvas);
        stairPainter.drawStringers(this.canvas);
        return newBitmap;
    }

    public final Bitmap createBaseBitmap(Context context) {
        StringerPainter stringerPainter = new StringerPainter(context);
        int width = this.contentWidth + this.margin + this.sideWidth;
        this.bitmap = Bitmap.createBitmap(width, ((int) stringerPainter.getMetrics().getTotalHeight()) + (this.margin * 2), Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0f, 1.0f, (float) width / 2, 0.0f);
            }
        }
        // the plan starts one margin below the top edge
        this.canvas.translate(0.0f, this.margin);
        stringerPainter.drawStringerTop(this.canvas);
        stringerPainter.drawStringerBottom(this.canvas);
        stringerPainter.drawStringerLines(this.canvas);
        return this.bitmap;
    }

    public final Bitmap createNosingBitmap(Context context) {
        ScaleDrawer scaleDrawer = new ScaleDrawer(context);
        // Height is four margins, the diagram height and 50 units through toPixels. Width is the
        // content width plus four margins and does not include the side width.
        int height = (this.margin * 4) + ((int) scaleDrawer.getMetrics().getDiagramHeight()) + ((int) scaleDrawer.getMetrics().toPixels(50.0f));
        int width = this.contentWidth + (this.margin * 4);
        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0f, 1.0f, (float) width / 2, 0.0f);
            }
        }
        scaleDrawer.draw(this.canvas);
        return this.bitmap;
    }
}
