/*
 * Builds ARGB_8888 bitmaps sized from the chart defaults and app settings, then gives a new canvas
 * to an overlay object that paints into it. Both methods follow the same sequence: measure the
 * overlay, allocate the bitmap, flip the canvas horizontally if mirroring is on, then call the
 * overlay's draw methods in a fixed order.
 */
package app.render.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.render.FooterRenderer;
import app.chart.render.StairOverlayDrawer;

/**
 * Draws footer and stair overlays into offscreen bitmaps, mirrored when the settings ask for it.
 */
public final class PrimaryStripRenderer {

    /**
     * These sizes are read from the settings singletons once, when the renderer is built, so later
     * changes need a new instance. The winder count and mirroring flag are read again on every
     * call.
     */
    private final int unitSize = (int) ChartDefaults.INSTANCE.getUnit();
    private final int margin = AppSettings.INSTANCE.getContentWidth();
    private final int gap = (int) ChartDefaults.INSTANCE.getGap();
    private final int totalWidth = margin + unitSize * 3 + gap;

    /**
     * Each render call replaces both fields, so they hold only the latest output, which is also
     * the bitmap returned.
     */
    private Bitmap bitmap;
    private Canvas canvas;

    public final Bitmap render(Context context) {
        int height;
        // Winder counts 0 and 1 give two units, 2 gives one unit, and 3 gives half a unit,
        // truncated (a unit of 45 gives 22). Any other count gives zero. This extra height goes to
        // the footer and is added again below.
        switch (AppSettings.INSTANCE.getWinderCount()) {
            case 0:
                height = unitSize * 2;
                break;
            case 1:
                height = unitSize * 2;
                break;
            case 2:
                height = unitSize;
                break;
            case 3:
                height = unitSize / 2;
                break;
            default:
                height = 0;
        }
        FooterRenderer overlay = new FooterRenderer(context, height);

        int width = totalWidth;
        // The bitmap height sums the overlay's content height, its 15f padding in pixels, the
        // winder height and 0.32 of a unit, then truncates the total. For example, content 500,
        // padding 45, unit 40 and no winders give 500+45+80+12.8, which becomes 637.
        height = (int) ((int) overlay.getViewPort().getContentHeight() + (int) overlay.getViewPort().toPixels(15f) + height + unitSize * 0.320);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1F, 1F, (float) width / 2, 0F);
        }
        overlay.drawTop(canvas);
        overlay.drawBottom(canvas);
        return bitmap;
    }

    public final Bitmap renderFull(Context context) {
        StairOverlayDrawer overlay = new StairOverlayDrawer(context);

        int height;
        int width;
        width = totalWidth;
        height = (int) overlay.getStairs().getHeight() + unitSize * 4;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1F, 1F, (float) width / 2, 0F);
        }
        overlay.drawLowerLine(canvas);
        overlay.drawTopLabel(canvas);
        overlay.drawUpperLine(canvas);
        overlay.drawBottomLabel(canvas);
        overlay.drawSideLabel(canvas);
        overlay.drawLanding(canvas);
        overlay.drawDimensionLines(canvas);
        return bitmap;
    }
}
