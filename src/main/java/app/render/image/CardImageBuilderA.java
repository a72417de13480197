/*
 * Draws an offset overlay into one bitmap that can be mirrored. The bitmap is the content width
 * divided by 1.2 wide and the overlay's origin Y plus four units tall, and the five draw calls run
 * in order so each later layer paints over the frame.
 */
package app.render.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.overlay.OffsetOverlayLayer;

public final class CardImageBuilderA {

    public final Bitmap renderBitmap(Context context) {
        int unit = (int) ChartDefaults.AngleSource.getUnitSize();
        int contentWidth = AppSettings.instance.getContentWidth();

        OffsetOverlayLayer collector = new OffsetOverlayLayer(context, ChartDefaults.AngleSource.getUnitSize());
        // The width stays a float: content width 1000 gives 833.33, the bitmap is 833 pixels wide
        // and the mirror pivot is 416.67.
        float width = contentWidth / 1.2F;
        int height = (int) (collector.getOriginY() + unit * 4);
        Bitmap bitmap = Bitmap.createBitmap((int) width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            canvas.scale(-1f, 1f, width / 2, 0f);
        }
        collector.drawFrame(canvas);
        collector.drawHeader(canvas);
        collector.drawGrid(canvas);
        collector.drawFooter(canvas);
        collector.drawAnnotations(canvas);
        return bitmap;
    }
}
