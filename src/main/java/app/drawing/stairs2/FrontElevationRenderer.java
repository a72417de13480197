/*
 * Produces two overlay bitmaps, a front view and a side view, each painted by a fresh OverlayLayer
 * in a fixed call order and optionally flipped horizontally. Both methods overwrite the shared
 * canvas and the public bitmap field, so the field holds only the latest render.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.overlay.OverlayLayer;

/**
 * Buduje bitmapy widoku frontowego, opcjonalnie odbite w poziomie.
 */
public final class FrontElevationRenderer {

    /**
     * Read once when the renderer is created, so later changes to the content width do not reach
     * an existing instance.
     */
    private final int unitSize = AppSettings.INSTANCE.getContentWidth();
    private Canvas canvas;
    public Bitmap bitmap;

    public final Bitmap renderFront(Context context) {
        int edge = (int) ChartDefaults.AngleSource.getUnitSize();
        OverlayLayer overlay = new OverlayLayer(context);
        // The width is the content width divided by 1.2 and truncated by the int cast, so 600
        // gives 500 pixels. The same float value supplies the mirror pivot.
        final float bitmapWidth = (float) this.unitSize / 1.2f;
        this.bitmap = Bitmap.createBitmap(
                (int) bitmapWidth,
                (int) (overlay.getOriginY() + (edge * 2)),
                Bitmap.Config.ARGB_8888
        );
        canvas = new Canvas(bitmap);
        // The flip is set before any drawing because a Canvas transform affects only later draw
        // calls. Scaling x by -1 around half the width keeps the mirrored picture inside the
        // bitmap.
        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1.0f, 1.0f, bitmapWidth / 2, 0);
        }

        overlay.drawScale(canvas);
        overlay.drawSubtitle(canvas);
        overlay.drawTitle(canvas);
        overlay.drawLegend(canvas,true);
        return bitmap;

    }

    public final Bitmap renderSide(Context context) {
        int edge = (int) ChartDefaults.AngleSource.getUnitSize();
        OverlayLayer overlay = new OverlayLayer(context);
        final float bitmapWidth = (float) this.unitSize / 1.2f;
        this.bitmap = Bitmap.createBitmap(
                (int) bitmapWidth,
                (int) (overlay.getOriginY() + (edge * 2)),
                Bitmap.Config.ARGB_8888
        );
        canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1.0f, 1.0f, bitmapWidth / 2, 0);
        }
        // Differs from the front view only in drawing a ruler instead of a scale and in passing
        // false to drawLegend.
        overlay.drawRuler(canvas);
        overlay.drawSubtitle(canvas);
        overlay.drawTitle(canvas);
        overlay.drawLegend(canvas,false);
        return bitmap;
    }

}
