/*
 * Renders three images that share one sizing rule. Width is the content width plus four margins,
 * and height is four margins plus the drawer's diagram height plus 50 units through toPixels. The
 * methods differ only in which drawer they build and the single draw call they make, and each
 * flips the canvas first when mirroring is on. Margin and content width are read once at
 * construction, while the mirror flag is read on every call.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.ui.gauge.dial.LeftDimensionsDrawer;
import app.ui.gauge.dial.StraightDimensionsDrawer;
import app.ui.gauge.dial.WinderDimensionsDrawer;
import kotlin.jvm.internal.Intrinsics;

public final class UvBitmapBuilder {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int margin;
    private final int contentWidth;

    public UvBitmapBuilder() {
        this.margin = (int) ChartDefaults.AngleSource.getMargin();
        // Bitmap.createBitmap throws IllegalArgumentException if a width or height computed from
        // these values is zero or negative.
        this.contentWidth = AppSettings.INSTANCE.getContentWidth();
    }

    public final Bitmap createCompactBitmap(Context context) {
        StraightDimensionsDrawer straightDimensionsDrawer = new StraightDimensionsDrawer(context);
        int width = this.contentWidth + (this.margin * 4);
        // Content width 600, margin 20, diagram height 300 and a toPixels(50) of 150 give a 680 by
        // 530 bitmap. Each term is truncated to an int before summing.
        this.bitmap = Bitmap.createBitmap(width, (this.margin * 4) + ((int) straightDimensionsDrawer.getMetrics().getDiagramHeight()) + ((int) straightDimensionsDrawer.getMetrics().toPixels(50.0f)), Bitmap.Config.ARGB_8888);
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
        // Only the background call is made, so this image holds just what that method paints.
        straightDimensionsDrawer.drawBackground(this.canvas);
        return this.bitmap;
    }

    public final Bitmap createExtendedBitmap(Context context) {
        LeftDimensionsDrawer leftDimensionsDrawer = new LeftDimensionsDrawer(context);
        int width = this.contentWidth + (this.margin * 4);
        this.bitmap = Bitmap.createBitmap(width, (this.margin * 4) + ((int) leftDimensionsDrawer.getMetrics().getDiagramHeight()) + ((int) leftDimensionsDrawer.getMetrics().toPixels(50.0f)), Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0f, 1.0f, (float) width / 2, 0.0f);
            }
        }
        leftDimensionsDrawer.drawBackground(this.canvas);
        return this.bitmap;
    }

    public final Bitmap createMiniBitmap(Context context) {
        WinderDimensionsDrawer winderDimensionsDrawer = new WinderDimensionsDrawer(context);
        int width = this.contentWidth + (this.margin * 4);
        this.bitmap = Bitmap.createBitmap(width, (this.margin * 4) + ((int) winderDimensionsDrawer.getMetrics().getDiagramHeight()) + ((int) winderDimensionsDrawer.getMetrics().toPixels(50.0f)), Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0f, 1.0f, (float) width / 2, 0.0f);
            }
        }
        // This image gets the labels call only, with no background drawn beneath them.
        winderDimensionsDrawer.drawLabels(this.canvas);
        return this.bitmap;
    }
}
