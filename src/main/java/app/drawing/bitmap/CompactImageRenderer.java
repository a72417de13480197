/*
 * Renders a header chart and a stringer drawing onto new ARGB_8888 bitmaps. Each bitmap is the
 * base width plus one unit and the margin wide. Each method builds its painter from the Context,
 * sizes the height from the painter's metrics, keeps the bitmap and canvas in the fields, flips
 * horizontally when mirroring is on, and paints in order.
 */
package app.drawing.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.draw.side.HeaderLayout;
import app.drawing.stairs3.StringerPainter;

/**
 * ヘッダーとステッチャー部品をビットマップに描画するレンダラー。
 */
public final class CompactImageRenderer {
    private final int margin, unit;
    private final int baseWidth;
    private Bitmap bitmap;
    private Canvas canvas;

    public CompactImageRenderer() {
        unit = (int) ChartDefaults.AngleSource.getUnitSize();
        baseWidth = AppSettings.INSTANCE.getBaseWidth();
        margin = (int) ChartDefaults.AngleSource.getMargin();
    }

    public Bitmap renderSummary(Context context) {
        HeaderLayout header = new HeaderLayout(context);

        // Example: base 1000, unit 40 and margin 20 give 1060 pixels, and the flip below pivots on
        // 530.
        int chartWidth = baseWidth + unit + margin;
        // The chart height is truncated first, then 1.32 units are added and the sum is truncated
        // again. For example, 500.7 at unit 40 gives 500 + 52.8, which becomes 552.
        int chartHeight = (int) ((int) header.getConfig().getChartHeight() + unit * 1.32);

        bitmap = Bitmap.createBitmap(chartWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap); // メンバ変数に保持

        // 左右反転設定のときは水平方向に反転して描画する
        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1, 1, chartWidth / 2f, 0);
        }

        header.drawBackground(canvas);
        header.drawGrid(canvas);
        header.drawBars(canvas);
        header.drawTitle(canvas);
        header.drawScale(canvas);

        return bitmap;
    }

    public Bitmap renderCard(Context context) {
        StringerPainter stringer = new StringerPainter(context);

        int chartWidth = baseWidth + unit + margin;
        // The plan height is truncated before the two units are added.
        int chartHeight = (int) stringer.getMetrics().getPlanHeight() + unit * 2;

        bitmap = Bitmap.createBitmap(chartWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap); // メンバ変数に保持

        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1, 1, chartWidth / 2f, 0);
        }

        stringer.drawStringerBottom(canvas);
        stringer.drawStringerTop(canvas);
        stringer.drawStringerLines(canvas);

        return bitmap;
    }
}
