/*
 * Renders three off-screen images. Each one builds a layer from the context and sizes a new
 * ARGB_8888 bitmap from that layer's metrics plus multiples of a margin that is read once at
 * construction. It then wraps the bitmap in a Canvas, flips the canvas horizontally when the app's
 * mirror setting is on, and calls the layer's draw methods in a fixed order. The bitmap and canvas
 * fields hold only the latest result and are replaced on every call.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.layer.GridLayer;
import app.chart.layer.IconLayer;
import app.chart.layer.LabelLayer;
import kotlin.jvm.internal.Intrinsics;

public final class ForecastBitmapBuilder {
    /**
     * Each create call allocates a fresh bitmap, so a bitmap returned earlier stays as it was and
     * is never redrawn.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private final int margin;

    public ForecastBitmapBuilder() {
        this.margin = (int) ChartDefaults.AngleSource.getMargin();
    }

    public final Bitmap createForecastBitmap(Context context) {
        LabelLayer labelLayer = new LabelLayer(context);
        int width = ((int) labelLayer.getMetrics().getItemSize()) + (this.margin * 2);
        // Width is the item size plus a margin on each side, and height is the content height plus
        // one margin. For item size 300, content height 200 and margin 10 this gives 320 by 210
        // pixels, at four bytes per pixel.
        this.bitmap = Bitmap.createBitmap(width, ((int) labelLayer.getMetrics().getContentHeight()) + this.margin, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        // The flip has to come before any drawing, because a canvas transform affects only later
        // draw calls. It maps x to width minus x, so with width 320 a point at x 30 lands at 290.
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                // Mirror horizontally around the bitmap's center
                canvas.scale(-1.0f, 1.0f, (float) width / 2, 0.0f);
            }
        }
        labelLayer.drawBackground(this.canvas);
        labelLayer.drawFrame(this.canvas);
        labelLayer.drawLabels(this.canvas);
        return this.bitmap;
    }

    public final Bitmap createDailyBitmap(Context context) {
        IconLayer iconLayer = new IconLayer(context);
        // One tread: the width the tread is fitted into and its outer edge, each with four margins
        // for the dimensions around it, and the height 15 more for the length label below it.
        int width = ((int) iconLayer.getMetrics().getContentWidth()) + (this.margin * 4);
        this.bitmap = Bitmap.createBitmap(width, ((int) iconLayer.getMetrics().getOuterEdge()) + (this.margin * 4) + ((int) iconLayer.getMetrics().toPixels(15.0f)), Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0f, 1.0f, (float) width / 2, 0.0f);
            }
        }
        iconLayer.drawBackground(this.canvas);
        iconLayer.drawLines(this.canvas);
        return this.bitmap;
    }

    public final Bitmap createAlertBitmap(Context context) {
        GridLayer gridLayer = new GridLayer(context);
        int width = ((int) gridLayer.getMetrics().getItemSize()) + (this.margin * 2);
        this.bitmap = Bitmap.createBitmap(width, ((int) gridLayer.getMetrics().getItemSize()) + (this.margin * 4), Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0f, 1.0f, (float) width / 2, 0.0f);
            }
        }
        // Here the frame is drawn before the background, unlike in createForecastBitmap. Later
        // calls paint over earlier ones where they overlap, so swapping the order changes what
        // shows.
        gridLayer.drawFrame(this.canvas);
        gridLayer.drawBackground(this.canvas);
        gridLayer.drawLabels(this.canvas);
        return this.bitmap;
    }
}
