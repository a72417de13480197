/*
 * Renders a chart and a stair-frame drawing onto new ARGB_8888 bitmaps whose width is fixed in the
 * constructor. Each method builds its drawer from the Context and sizes the bitmap height from
 * that drawer's metrics. It then replaces the bitmap and canvas fields, flips the canvas
 * horizontally when mirroring is on, and calls the paint steps in a fixed order.
 */
package app.drawing.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.draw.side.OffsetChartLayout;
import drawing.stairs.stringer.StairFrameDrawer;

/**
 * チャートと階段枠の部品をビットマップに描画するレンダラー。
 */
public final class BannerImageRenderer {
    /**
     * Unit and margin are truncated to whole pixels, so their fractional parts never reach the
     * width or height sums.
     */
    private final int margin, unit;
    private final int baseWidth, totalWidth;
    private Bitmap bitmap;
    private Canvas canvas;

    public BannerImageRenderer() {
        unit = (int) ChartDefaults.AngleSource.getUnitSize();
        baseWidth = AppSettings.INSTANCE.getBaseWidth();
        margin = (int) ChartDefaults.AngleSource.getMargin();

        // Example: base width 1000, unit 40 and margin 20 give 1000 + 120 + 20 = 1140 pixels.
        totalWidth = baseWidth + unit * 3 + margin;
    }

    public Bitmap renderTagged(Context context) {
        // Top margin levels below 3 reserve two units (80 px at unit 40), and level 3 or above
        // reserves none. The same value is passed to the layout and added to the height.
        int extraSpace = AppSettings.INSTANCE.getTopMarginLevel() < 3 ? unit * 2 : 0;
        OffsetChartLayout layout = new OffsetChartLayout(context, extraSpace);

        int chartHeight = (int) layout.getMetrics().getChartHeight() + (int) layout.getMetrics().toPx(22f) + extraSpace;

        bitmap = Bitmap.createBitmap(totalWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap); // メンバ変数に保持

        // 左右反転設定のときは水平方向に反転して描画する
        if (AppSettings.INSTANCE.isMirrored()) {
            // Flipping about x = totalWidth / 2 maps x to totalWidth - x, so at width 1140 a point
            // drawn at 40 lands at 1100.
            canvas.scale(-1, 1, totalWidth / 2f, 0);
        }

        layout.drawBackground(canvas);
        layout.drawChart(canvas);
        layout.drawLabels(canvas);

        return bitmap;
    }

    public Bitmap renderMeta(Context context) {
        StairFrameDrawer layout = new StairFrameDrawer(context);

        // The float sum is truncated only once, when the bitmap is created.
        float totalHeight = layout.getStairs().getStairWidth() * 2 + layout.getStairs().getGapSize() + unit * 5;

        bitmap = Bitmap.createBitmap(totalWidth, (int) totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap); // メンバ変数に保持

        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1, 1, totalWidth / 2f, 0);
        }

        // Later calls paint over earlier ones, so the riser tops come first and the stringer outline last.
        layout.drawRisersTop(canvas);
        layout.drawTreads(canvas);
        layout.drawRisers(canvas);
        layout.drawBeamStart(canvas);
        layout.drawBeamBottom(canvas);
        layout.drawStringerOutline(canvas);

        return bitmap;
    }
}
