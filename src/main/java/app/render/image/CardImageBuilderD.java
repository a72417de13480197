/*
 * Renders three panels into separate bitmaps of one shared width that can be mirrored. Two are the
 * foreground and background of a primary chart, sized by a column width that depends on alignment;
 * the third is a labeled angle box. Each call builds a new drawer and sets the height to the
 * drawer's chart or box height plus a fixed dp gap plus the unit given to the drawer. The canvas
 * is flipped about its center when mirrored. Foreground and background go into different bitmaps,
 * so they are not combined here.
 */
package app.render.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.bar.PrimaryChartRenderer;
import app.drawing.stairs4.LabelDrawer;

public final class CardImageBuilderD {

    private final int unitSize;
    private final int contentWidth;
    private final int margin;
    private final int columnWidth;
    private final int totalWidth;
    private Bitmap bitmap;
    private Canvas canvas;

    public CardImageBuilderD() {
        this.unitSize = (int) ChartDefaults.AngleSource.getUnitSize();
        this.contentWidth = AppSettings.instance.getContentWidth();
        this.margin = (int) ChartDefaults.AngleSource.getMargin();
        int align = AppSettings.instance.getAlignment();
        // The mapping matches CardImageBuilderC: alignment 0 or 1 gives two units, 2 gives one
        // unit, 3 gives half a unit by integer division, and anything else gives 0.
        this.columnWidth = align == 0 || align == 1 ? unitSize * 2 : align == 2 ? unitSize * 1 : align == 3 ? unitSize / 2 : 0;
        this.totalWidth = contentWidth + unitSize * 3 + margin;
    }

    public final Bitmap renderPanelA(Context context) {
        int unit = columnWidth;
        PrimaryChartRenderer columnsDrawer = new PrimaryChartRenderer(context, (float) unit);
        int height = (int) columnsDrawer.getMetrics().getChartHeight();
        int width = totalWidth;
        int columnsHeight = (int) columnsDrawer.getMetrics().dpToPx(22.0f);
        int baseHeight = unit;
        height = height + columnsHeight + baseHeight;

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1f, 1f, (float) totalWidth / 2, 0f);
            }
        }

        if (canvas != null) {
            columnsDrawer.drawForeground(canvas);
        }
        return bitmap;
    }

    public final Bitmap renderPanelB(Context context) {
        int unit = columnWidth;
        PrimaryChartRenderer columnsBgDrawer = new PrimaryChartRenderer(context, (float) unit);
        int height = (int) columnsBgDrawer.getMetrics().getChartHeight();
        int width = totalWidth;
        int bgHeight = (int) columnsBgDrawer.getMetrics().dpToPx(22.0f);
        int baseHeight = unit;
        height = height + bgHeight + baseHeight;

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) {
                // This pivot expression equals totalWidth / 2, since totalWidth is built from the
                // same three terms.
                canvas.scale(-1f, 1f, (float) (contentWidth + unitSize * 3 + margin) / 2, 0f);
            }
        }

        if (canvas != null) {
            columnsBgDrawer.drawBackground(canvas);
        }
        return bitmap;
    }

    public final Bitmap renderPanelC(Context context) {
        // Fewer than three winders gives the label drawer a two-unit offset. Three or more gives
        // 0, which also removes the base height below.
        int unit = AppSettings.instance.getWinderCount() < 3 ? unitSize * 2 : 0;
        LabelDrawer headerDrawer = new LabelDrawer(context, unit);
        int height = (int) headerDrawer.getMetrics().getBoxHeight();
        int width = totalWidth;
        int headerHeight = (int) headerDrawer.getMetrics().dpToPx(30.0f);
        int baseHeight = unit;
        // The height is the box height plus 30 dp plus the unit: with unit 40 and 30 dp at density
        // 2 being 60, a box height of 200.5 gives 300.
        height = height + headerHeight + baseHeight;

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1f, 1f, (float) (contentWidth + unitSize * 3 + margin) / 2, 0f);
            }
        }

        if (canvas != null) {
            // The eight label steps run in this order, so the angle mark and its text are drawn
            // last, above the lines, the square and the other texts.
            headerDrawer.drawSegmentLine(canvas);
        }
        if (canvas != null) {
            headerDrawer.drawBoxLine(canvas);
        }
        if (canvas != null) {
            headerDrawer.drawLeadText(canvas);
        }
        if (canvas != null) {
            headerDrawer.drawSquare(canvas);
        }
        if (canvas != null) {
            headerDrawer.drawSubText(canvas);
        }
        if (canvas != null) {
            headerDrawer.drawMeasuredLine(canvas);
        }
        if (canvas != null) {
            headerDrawer.drawAngleMark(canvas);
        }
        if (canvas != null) {
            headerDrawer.drawAngleText(canvas);
        }
        return bitmap;
    }
}
