/*
 * Renders one image: it sizes a bitmap from the badge layer's item and layout sizes plus margins,
 * flips it horizontally when mirroring is on, then draws the background and the lines over it.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.layer.BadgeLayer;
import kotlin.jvm.internal.Intrinsics;

public final class TitleBitmapBuilder {
    private Bitmap bitmap;
    private Canvas canvas;

    public final Bitmap createTitleBitmap(Context context) {
        // The margin is read on each call rather than stored. Item size 300, layout size 200 and
        // margin 10 give a 320 by 240 bitmap.
        int margin = (int) ChartDefaults.AngleSource.getMargin();
        BadgeLayer badgeLayer = new BadgeLayer(context);
        int width = ((int) badgeLayer.getMetrics().getItemSize()) + (margin * 2);
        this.bitmap = Bitmap.createBitmap(width, ((int) badgeLayer.getMetrics().getLayoutSize()) + (margin * 4), Bitmap.Config.ARGB_8888);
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
        badgeLayer.drawBackground(this.canvas);
        badgeLayer.drawLines(this.canvas);
        return this.bitmap;
    }
}
