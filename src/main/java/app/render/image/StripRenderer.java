/*
 * Renders three strip bitmaps with no layout-mode extra height. Each call computes its own bitmap
 * width, builds a renderer, and sizes a new ARGB_8888 bitmap from the renderer's view port plus a
 * unit-based margin. If mirroring is on, the canvas is flipped around that bitmap's own centre
 * before painting.
 */
package app.render.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.render.HeaderRenderer;
import app.chart.render.PlotRenderer;
import app.chart.render.ScaleRenderer;

/**
 * Draws the plot strips into bitmaps, mirrored horizontally when the settings ask for it.
 */
public final class StripRenderer {

    /**
     * Truncated once, so widths and margins are whole-pixel multiples of the integer unit.
     */
    private final int unitSize = (int) ChartDefaults.AngleSource.getUnit();

    private Bitmap bitmap;
    private Canvas canvas;

    /** Initializes a new instance. */
    public StripRenderer() {

        // Only the content width is captured at construction; mirroring is read on each call.
        contentWidth = AppSettings.INSTANCE.getContentWidth();

    }


    private final int contentWidth;

    private final int padding = (int) ChartDefaults.AngleSource.getPadding();

    public final Bitmap renderTop(Context context) {

        PlotRenderer plotRenderer = new PlotRenderer(context);

        // The margin is one unit plus padding: contentWidth 600, unit 40 and padding 20 give 660.
        int bitmapWidth = contentWidth + unitSize + padding;

        // The chart height is truncated first, then 1.32 units are added as a double and the total
        // is truncated again: 300.9 with a unit of 40 gives 300 + 52.8 = 352.
        int bitmapHeight = (int) ((int) plotRenderer.getViewPort().getChartHeight() + unitSize * 1.32);

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        // flip horizontally around the bitmap's centre
        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                // Pivoting at half this call's width reflects x to bitmapWidth - x, for example
                // 660 - x.
                canvas.scale(-1, 1, (float) bitmapWidth / 2, 0);
            }
        }

        // The four layers are painted in this order, so the axes end up on top.
        plotRenderer.drawBackground(canvas);

        plotRenderer.drawHighlights(canvas);

        plotRenderer.drawOverlay(canvas);

        plotRenderer.drawAxes(canvas);

        return bitmap;

    }

    public final Bitmap renderBottom(Context context) {

        HeaderRenderer headerRenderer = new HeaderRenderer(context);

        int bitmapWidth = contentWidth + unitSize + padding;

        int bitmapHeight = (int) headerRenderer.getViewPort().getPlanHeight() + unitSize * 2;

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1, 1, (float) bitmapWidth / 2, 0);
            }
        }

        headerRenderer.drawSubtitle(canvas);

        headerRenderer.drawTitle(canvas);

        headerRenderer.drawSeries(canvas);

        headerRenderer.drawFrame(canvas);

        return bitmap;

    }

    public final Bitmap renderBanner(Context context) {

        ScaleRenderer scaleRenderer = new ScaleRenderer(context);

        // The banner is four units wider than the content and has no padding term.
        int bitmapWidth = contentWidth + 4 * unitSize;

        int bitmapHeight = (int) scaleRenderer.getViewPort().getScaleHeight() + unitSize * 4;

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1, 1, (float) bitmapWidth / 2, 0);
            }
        }

        scaleRenderer.draw(canvas);

        return bitmap;


    }


}
