/*
 * Renders two scale gauges into separate bitmaps that can be mirrored. The inner scale is sized
 * like the dials: content width plus four units wide, and outer radius plus four units plus 50 dp
 * tall. The overlay gauge is narrower, at content width plus one unit plus the margin, and its
 * height comes from the scale's chart height. The last bitmap stays in the public bmp field until
 * the next call replaces it.
 */
package app.share.image.typed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.ui.gauge.dial.ring.InnerScaleDrawer;
import app.ui.gauge.dial.ring.ScaleOverlayDrawer;

public final class TypedImageBuilderB {

    private final int unit;
    private final int contentW;
    private final int margin;
    public Bitmap bmp;
    private Canvas canvas;

    public TypedImageBuilderB() {
        this.unit = (int) ChartDefaults.AngleSource.getUnitSize();
        this.contentW = AppSettings.instance.getContentWidth();
        this.margin = (int) ChartDefaults.AngleSource.getMargin();
    }

    public final Bitmap renderTypeA(Context context) {
        InnerScaleDrawer precisionDrawer = new InnerScaleDrawer(context);

        int width = contentW + unit * 4;
        int upperY = (int) precisionDrawer.getScale().getOuterRadius();
        int lowerY = (int) precisionDrawer.getScale().dpToPx(50.0f);
        int totalHeight = upperY + unit * 4 + lowerY;

        bmp = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bmp);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1f, 1f, (float) width / 2, 0f);
            }
        }

        if (canvas != null) {
            precisionDrawer.draw(canvas);
        }
        return bmp;
    }

    public final Bitmap renderTypeB(Context context) {
        ScaleOverlayDrawer precisionGaugeDrawer = new ScaleOverlayDrawer(context);

        int width = contentW + unit * 1 + margin;
        // The chart height is truncated first, then unit * 1.32 is added as a double and the sum
        // is truncated: 500.9 with unit 40 gives 500 + 52.8, so 552.
        int height = (int) ((int) precisionGaugeDrawer.getScale().getChartHeight() + unit * 1.32);

        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bmp);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1f, 1f, (float) width / 2, 0f);
            }
        }

        if (canvas != null) {
            // The background is drawn first and the progress last, so the progress layer paints
            // over the needle and the tick labels.
            precisionGaugeDrawer.drawBackground(canvas);
        }
        if (canvas != null) {
            precisionGaugeDrawer.drawNeedle(canvas);
        }
        if (canvas != null) {
            precisionGaugeDrawer.drawTickLabels(canvas);
        }
        if (canvas != null) {
            precisionGaugeDrawer.drawProgress(canvas);
        }
        return bmp;
    }
}
