/*
 * Renders value-chart and label images onto new ARGB_8888 bitmaps of a fixed total width. Each
 * method reserves two units at the top when the top margin level is below 3 and builds its drawer
 * with that margin. It sizes the height from the drawer's metrics and computes an offset: the base
 * width minus the drawn part's width and half the margin. When mirroring is on, the canvas is
 * flipped and shifted left by that offset before the drawer paints.
 */
package app.drawing.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.draw.side.ValueChartLayout;
import app.drawing.stairs4.LabelDrawer;

/**
 * 値チャートとラベル部品をビットマップに描画するレンダラー。
 */
public final class ListImageRenderer {
    private final int margin, unit;
    private final int baseWidth, totalWidth;
    private Bitmap bitmap;
    private Canvas canvas;

    public ListImageRenderer() {
        unit = (int) ChartDefaults.AngleSource.getUnitSize();
        baseWidth = AppSettings.INSTANCE.getBaseWidth();
        margin = (int) ChartDefaults.AngleSource.getMargin();

        totalWidth = baseWidth + unit * 3 + margin;
    }

    public Bitmap renderTitled(Context context) {
        int marginTop = AppSettings.INSTANCE.getTopMarginLevel() < 3 ? unit * 2 : 0;
        ValueChartLayout chart = new ValueChartLayout(context, marginTop);

        int chartHeight = (int) chart.getMetrics().getChartHeight()
                + (int) chart.getMetrics().toPx(22f)
                + marginTop;

        // margin / 2 is integer division. Example: base 1000, full height 600 and margin 20 give
        // an offset of 1000 - 610 = 390.
        float offset = baseWidth - (
                chart.getMetrics().getFullHeight()
                        + margin / 2
        );

        bitmap = Bitmap.createBitmap(totalWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap); // メンバ変数に保持

        // 左右反転設定のときは水平方向に反転して描画する
        if (AppSettings.INSTANCE.isMirrored()) {
            // Canvas calls concatenate, so the flip acts on each drawn point first and the shift
            // after. A point x maps to totalWidth - x - offset, so at width 1140 with offset 390 a
            // point at 40 lands at 710.
            canvas.translate(-offset, 0);
            canvas.scale(-1f, 1f, totalWidth / 2f, 0);
        }

        chart.drawTitled(canvas);

        return bitmap;
    }

    public Bitmap renderBadged(Context context) {
        int marginTop = AppSettings.INSTANCE.getTopMarginLevel() < 3 ? unit * 2 : 0;
        LabelDrawer chart = new LabelDrawer(context, marginTop);

        // The label drawer's height adds the box height and toPx(30f), where the value charts add
        // the chart height and toPx(22f).
        int chartHeight = (int) chart.getMetrics().getBoxHeight()
                + (int) chart.getMetrics().toPx(30f)
                + marginTop;

        float offset = baseWidth - (
                chart.getMetrics().getBoxSize() + chart.getMetrics().getUpperFlightLength()
                        + margin / 2
        );

        bitmap = Bitmap.createBitmap(totalWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap); // メンバ変数に保持

        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.translate(-offset, 0);
            canvas.scale(-1f, 1f, (baseWidth + unit * 3 + margin) / 2f, 0);
        }

        chart.drawBackground(canvas);
        chart.drawFrame(canvas);
        chart.drawLines(canvas);
        chart.drawLabels(canvas);
        chart.drawMarkers(canvas);
        chart.drawBadge(canvas);

        return bitmap;
    }

    public Bitmap renderPlain(Context context) {
        int marginTop = AppSettings.INSTANCE.getTopMarginLevel() < 3 ? unit * 2 : 0;
        ValueChartLayout chart = new ValueChartLayout(context, marginTop);

        int chartHeight = (int) chart.getMetrics().getChartHeight()
                + (int) chart.getMetrics().toPx(22f)
                + marginTop;

        // The subtracted width is the box, upper flight, band, band padding and track widths plus
        // half the margin. When that sum exceeds the base width, the offset is negative and the
        // shift moves right instead.
        float offset = baseWidth - (
                chart.getMetrics().getBoxSize() + chart.getMetrics().getUpperFlightLength() + chart.getMetrics().getBandWidth()
                        + chart.getMetrics().getBandPadding() + ChartDefaults.AngleSource.getTrackWidth()
                        + margin / 2
        );

        bitmap = Bitmap.createBitmap(totalWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap); // メンバ変数に保持

        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.translate(-offset, 0);
            canvas.scale(-1f, 1f, (baseWidth + unit * 3 + margin) / 2f, 0);
        }

        chart.drawPlain(canvas);

        return bitmap;
    }
}
