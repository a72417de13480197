/*
 * Renders shell stair views and two footer layouts onto new ARGB_8888 bitmaps. The constructor
 * fixes the unit, margin, base width, total width and an extra top space taken from the
 * extra-space mode. Each method builds its drawer, sizes the bitmap from that drawer's metrics and
 * replaces the bitmap and canvas fields. For the shell views, it flips the canvas and shifts it
 * left by the base width minus the view's width and half the margin before painting.
 */
package app.drawing.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.layout.card.FooterLayout;
import app.draw.stairs.ShellDrawer;

/** 描画部品をビットマップに描画するレンダラー */
public final class StripeImageRenderer {
    private final int margin, unit, extraSpace;
    private final int baseWidth, totalWidth;
    private Bitmap bitmap;
    private Canvas canvas;

    public StripeImageRenderer() {
        unit = (int) ChartDefaults.AngleSource.getUnitSize();
        baseWidth = AppSettings.INSTANCE.getBaseWidth();
        margin = (int) ChartDefaults.AngleSource.getMargin();

        // 設定値に応じた上部の追加スペース
        extraSpace = switch (AppSettings.INSTANCE.getExtraSpaceMode()) {
            // Modes 0 and 1 reserve two units, mode 2 one unit, mode 3 half a unit by integer
            // division, and any other mode nothing. The tread and riser views pass this value to
            // ShellDrawer and add it to their height.
            case 0, 1 -> unit * 2;
            case 2 -> unit;
            case 3 -> unit / 2;
            default -> 0;
        };

        totalWidth = baseWidth + unit * 3 + margin;
    }

    public Bitmap renderHeader(Context context) {
        ShellDrawer stairs = new ShellDrawer(context, extraSpace);

        int chartHeight = (int) stairs.getShellTreadDrawer().getTreadMetrics().getChartHeight() + (int) stairs.getShellTreadDrawer().getTreadMetrics().toPx(22f) + extraSpace;

        // Example: base 1000, left inset 100, stair width 150 and margin 20 give 1000 - (100 + 300
        // + 10) = 590.
        float offset = baseWidth - (
                stairs.getShellTreadDrawer().getTreadMetrics().getLeftInset() +
                        stairs.getShellTreadDrawer().getTreadMetrics().getStairWidth() * 2 + margin / 2
        );

        bitmap = Bitmap.createBitmap(totalWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap); // メンバ変数の canvas を初期化

        // 左右反転設定のときは水平方向に反転して描画する
        if (AppSettings.INSTANCE.isMirrored()) {
            // The shift applies to each point after the flip, so x maps to totalWidth - x -
            // offset.
            canvas.translate(-offset, 0);
            canvas.scale(-1f, 1f, totalWidth / 2f, 0);
        }

        stairs.drawShellTreads(canvas);

        return bitmap;
    }

    public Bitmap renderFooter(Context context) {
        // The stringer view passes no extra top space, so its height is only the middle stair
        // length plus toPx(30f).
        ShellDrawer stairs = new ShellDrawer(context, 0f);

        int chartHeight = 0 +
                (int) stairs.getShellStringerDrawer().getStringerMetrics().getMiddleStairLength() +
                (int) stairs.getShellStringerDrawer().getStringerMetrics().toPx(30f);

        float offset = baseWidth - (
                stairs.getShellStringerDrawer().getStringerMetrics().getLowerStairLength() +
                        stairs.getShellStringerDrawer().getStringerMetrics().getUpperFlightLength() + margin / 2
        );

        bitmap = Bitmap.createBitmap(totalWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap); // メンバ変数の canvas を初期化

        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.translate(-offset, 0);
            canvas.scale(-1f, 1f, (baseWidth + unit * 3 + margin) / 2f, 0);
        }

        stairs.drawShellStringers(canvas);

        return bitmap;
    }

    public Bitmap renderCompact(Context context) {
        ShellDrawer stairs = new ShellDrawer(context, extraSpace);

        int chartHeight = (int) stairs.getShellRiserDrawer().getRiserMetrics().getChartHeight() +
                (int) stairs.getShellRiserDrawer().getRiserMetrics().toPx(22f) + extraSpace;

        // The front view's width: the lower flight with the middle flight's width, then the upper run.
        float offset = baseWidth - (
                stairs.getShellRiserDrawer().getRiserMetrics().getLowerStairLength() +
                        stairs.getShellRiserDrawer().getRiserMetrics().getUpperFlightLength() + margin / 2
        );

        bitmap = Bitmap.createBitmap(totalWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap); // メンバ変数の canvas を初期化

        // この部品は左右反転設定でないときに反転して描画する
        if (!AppSettings.INSTANCE.isMirrored()) {
            // Both the shift and the flip happen only when mirroring is off. With mirroring on,
            // the risers draw at their own coordinates.
            canvas.translate(-offset, 0);
            canvas.scale(-1f, 1f, (baseWidth + unit * 3 + margin) / 2f, 0);
        }

        stairs.drawShellRisers(canvas);

        return bitmap;
    }

    public Bitmap renderWithBadge(Context context) {
        FooterLayout footer = new FooterLayout(context);

        int chartWidth = baseWidth + unit * 4;
        // Width and height each add four units, so with base 1000 and unit 40 the bitmap is 1160
        // pixels wide.
        int chartHeight = (int) footer.getMetrics().getPostHeight() + unit * 4;

        bitmap = Bitmap.createBitmap(chartWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap); // メンバ変数の canvas を初期化

        if (AppSettings.INSTANCE.isMirrored()) {
            // The canvas is flipped here, and the mirrored flag is also passed to the footer call
            // below.
            canvas.scale(-1f, 1f, (baseWidth + unit * 3 + margin) / 2f, 0);
        }

        // 3 番目の引数は既定値を使う（マスク 4）
        FooterLayout.drawFooterWithDefaults(footer, canvas, AppSettings.INSTANCE.isMirrored(), false, 4, null);

        return bitmap;
    }

    public Bitmap renderDetailed(Context context) {
        FooterLayout footer = new FooterLayout(context);

        int chartWidth = baseWidth + unit * 4;
        // The float sum is truncated only once, after the four units are added.
        int chartHeight = (int) (footer.getMetrics().getStairWidth() + footer.getMetrics().getTotalHeight() + footer.getMetrics().getFooterHeight() + unit * 4);

        bitmap = Bitmap.createBitmap(chartWidth, chartHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap); // メンバ変数の canvas を初期化

        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1f, 1f, (baseWidth + unit * 3 + margin) / 2f, 0);
        }

        footer.drawDetails(canvas);

        return bitmap;
    }
}
