/*
 * Renders three gauge overlays into bitmaps of a common width, each bitmap as tall as its
 * overlay's own metrics require. The base width is chosen once in the constructor from the winder
 * count. It feeds both the overlay and the bitmap height. When mirroring is applied, the canvas
 * flips about a vertical axis and is then shifted by an offset computed for each overlay.
 */
package app.render.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.gauge.DialRenderer;
import app.chart.gauge.StripRenderer;
import app.chart.gauge.SummaryRenderer;

public final class SecondaryStripRenderer {

    private final int unitSize = (int) ChartDefaults.INSTANCE.getUnit();
    private final int margin = AppSettings.INSTANCE.getContentWidth();
    private final int gap = (int) ChartDefaults.INSTANCE.getGap();
    private final int baseWidth;
    private final int totalWidth = margin + unitSize * 3 + gap;

    private Bitmap bitmap;
    private Canvas canvas;

    /**
     * Base width follows the winder count: 0 or 1 give two units, 2 gives one unit, and 3 gives
     * half a unit, truncated. Other counts give zero.
     */
    public SecondaryStripRenderer() {
        switch (AppSettings.INSTANCE.getWinderCount()) {
            case 0:
            case 1:
                baseWidth = unitSize * 2;
                break;
            case 2:
                baseWidth = unitSize;
                break;
            case 3:
                baseWidth = unitSize / 2;
                break;
            default:
                baseWidth = 0;
        }
    }

    public final Bitmap renderPrimary(Context context){
        DialRenderer overlay = new DialRenderer(context, baseWidth);
        // Each term is truncated to int before summing: the overlay's content height, 22f
        // converted to pixels, and the base width.
        final int height = (int) overlay.getMetrics().getContentHeight() + (int) overlay.getMetrics().toPixels(22f) + baseWidth;
        // The offset is the margin minus the middle stair length. For example, a margin of 100 and
        // a length of 70 give 30.
        final float xShift = margin - overlay.getMetrics().getMiddleStairLength();
        bitmap = Bitmap.createBitmap(totalWidth, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            // Canvas operations compose so that each drawn point is first mirrored about the
            // bitmap's centre and then moved left by xShift. With a width of 240, x = 50 mirrors
            // to 190 and lands at 160 when xShift is 30.
            canvas.translate(-xShift, 0F);
            canvas.scale(-1F, 1F, (float) totalWidth / 2, 0F);

        }
        overlay.drawLeftSide(canvas);
        overlay.drawRightSide(canvas);
        overlay.drawAll(canvas);
        return bitmap;
    }

    public final Bitmap renderCompact(Context context){
        SummaryRenderer overlay = new SummaryRenderer(context, 0F);
        // The compact summary is built with a zero base width. Its height comes from the middle
        // stair length plus 30f in pixels.
        final int height = (int) overlay.getMetrics().getMiddleStairLength() + (int) overlay.getMetrics().toPixels(30f) + 0;
        // This offset subtracts the overlay's left edge, its width and half the gap from the
        // margin. The half gap is integer division, so a gap of 15 contributes 7.
        final float xShift = margin - (overlay.getMetrics().getLeft() + overlay.getMetrics().getWidth() + gap / 2);
        bitmap = Bitmap.createBitmap(totalWidth, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.translate(-xShift, 0F);
            canvas.scale(-1F, 1F, (float) (margin + unitSize * 3 + gap) / 2, 0F);
        }
        overlay.draw(canvas);
        return bitmap;
    }

    public final Bitmap renderAlternate(Context context){
        StripRenderer overlay = new StripRenderer(context, baseWidth);
        final int height = (int) overlay.getConfig().getContentHeight() + (int) overlay.getConfig().toPixels(22f) + baseWidth;
        final float xShift = margin - (overlay.getConfig().getLowerStairLength() + overlay.getConfig().getSecondaryOffset() + gap);
        bitmap = Bitmap.createBitmap(totalWidth, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (!AppSettings.INSTANCE.isMirrored()) {
            canvas.translate(-xShift, 0F);
            canvas.scale(-1F, 1F, (float) (margin + unitSize * 3 + gap) / 2, 0F);
        }
        overlay.drawPrimary(canvas);
        overlay.drawSecondary(canvas);
        overlay.drawTertiary(canvas);
        return bitmap;
    }
}
