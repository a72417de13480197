/*
 * Renders three grid-style chart parts onto new ARGB_8888 bitmaps. The constructor fixes the unit,
 * margin, base width, total width and an extra top space chosen from the extra-space mode. Each
 * method builds its drawer, sizes the bitmap from that drawer's metrics, replaces the bitmap and
 * canvas fields, mirrors when the setting is on, and calls the draw steps in order.
 */
package app.drawing.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.draw.side.ExtendedLayout;
import app.chart.render.series.AreaRenderer;
import app.chart.render.series.MarkerRenderer;

/**
 * グリッド系のチャート部品をビットマップに描画するレンダラー。
 */
public final class GridImageRenderer {
    private final int margin, unit, extraSpace;
    private final int baseWidth, totalWidth;
    private Bitmap bitmap;
    private Canvas canvas;

    public GridImageRenderer() {
        unit = (int) ChartDefaults.AngleSource.getUnitSize();
        baseWidth = AppSettings.INSTANCE.getBaseWidth();
        margin = (int) ChartDefaults.AngleSource.getMargin();

        // 設定値に応じた上部の追加スペース
        extraSpace = switch (AppSettings.INSTANCE.getExtraSpaceMode()) {
            // Modes 0 and 1 give two units, mode 2 gives one unit, and mode 3 gives half a unit by
            // integer division (unit 41 gives 20). Any other mode, negative ones included, gives
            // no extra space.
            case 0, 1 -> unit * 2;
            case 2 -> unit;
            case 3 -> unit / 2;
            default -> 0;
        };

        totalWidth = baseWidth + unit * 3 + margin;
    }

    public Bitmap renderColumns(Context context) {
        ExtendedLayout chart = new ExtendedLayout(context, extraSpace);

        // Each metric is truncated on its own before the extra space is added.
        int chartHeight = (int) chart.getMetrics().getChartHeight()
                + (int) chart.getMetrics().toPx(22f)
                + extraSpace;

        bitmap = Bitmap.createBitmap(totalWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // 左右反転設定のときは水平方向に反転して描画する
        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1f, 1f, totalWidth / 2f, 0);
        }

        chart.drawGrid(canvas);
        chart.drawColumns(canvas);
        chart.drawAxis(canvas);
        chart.drawLabels(canvas);

        return bitmap;
    }

    public Bitmap renderGrid(Context context) {
        AreaRenderer chart = new AreaRenderer(context);

        // The cast truncates the stair width before it is doubled, so 120.6 becomes 120, giving
        // 240 plus five units.
        int chartHeight = (int) chart.getMetrics().getStairWidth() * 2 + unit * 5;

        bitmap = Bitmap.createBitmap(totalWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1f, 1f, totalWidth / 2f, 0);
        }

        chart.drawBackground(canvas);
        chart.drawAreas(canvas);
        chart.drawOutline(canvas);

        return bitmap;
    }

    public Bitmap renderFooted(Context context) {
        MarkerRenderer chart = new MarkerRenderer(context);

        bitmap = Bitmap.createBitmap(
                baseWidth + unit * 4,
                (int) chart.getMetrics().getStairWidth() * 2 + unit * 4,
                Bitmap.Config.ARGB_8888
        );
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            // This pivot is the same value as totalWidth / 2. With base 1000, unit 40 and margin
            // 20 it is 570, so x maps to 1140 - x.
            canvas.scale(-1f, 1f, (baseWidth + unit * 3 + margin) / 2f, 0);
        }

        chart.drawMarkers(canvas);

        return bitmap;
    }
}
