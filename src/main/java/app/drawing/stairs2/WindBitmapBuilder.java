/*
 * Renders two images from a landing painter. The first is sized from the content width, one margin
 * and the side width, flips when mirroring is on, and draws the label and then the lines. The
 * second is sized only from the content width and passes that width to the painter. Content width,
 * margin and side width are read once at construction.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.drawing.stairs3.LandingPainter;
import kotlin.jvm.internal.Intrinsics;

public final class WindBitmapBuilder {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int margin;
    private final int contentWidth;
    private final int sideWidth;

    public WindBitmapBuilder() {
        ChartDefaults chartDefaults = ChartDefaults.AngleSource;
        this.margin = (int) chartDefaults.getMargin();
        this.contentWidth = AppSettings.INSTANCE.getContentWidth();
        this.sideWidth = (int) chartDefaults.getSideWidth();
    }

    public final Bitmap createWindBitmap(Context context) {
        LandingPainter landingPainter = new LandingPainter(context);
        int width = this.contentWidth + this.margin + this.sideWidth;
        // The height adds no margin, only the painter's content height plus 15 units through
        // toPixels, each truncated to an int.
        this.bitmap = Bitmap.createBitmap(width, ((int) landingPainter.getMetrics().getContentHeight()) + ((int) landingPainter.getMetrics().toPixels(15.0f)), Bitmap.Config.ARGB_8888);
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
        landingPainter.drawLandingLabel(this.canvas);
        landingPainter.drawLandingLines(this.canvas);
        return this.bitmap;
    }

    public final Bitmap createHumidityBitmap(Context context) {
        LandingPainter landingPainter = new LandingPainter(context);
        // Height is half the content width by integer division plus toPixels(1.3), so content
        // width 301 gives 150 plus that amount. This method never flips the canvas, whatever the
        // mirror setting.
        this.bitmap = Bitmap.createBitmap(this.contentWidth, (this.contentWidth / 2) + ((int) landingPainter.getMetrics().toPixels(1.3f)), Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        // The painter gets the same value used as the bitmap width, so keep the two in step when
        // changing either.
        landingPainter.drawWithWidth(this.canvas, this.contentWidth);
        return this.bitmap;
    }
}
