/*
 * Renders four table card bitmaps. Each call builds a painter, sizes a new ARGB_8888 bitmap from
 * its metrics plus a unit margin, optionally flips the canvas horizontally, and lets the painter
 * draw. Bitmap width and the layout-mode extra height are fixed in the constructor, and the mirror
 * setting is read on every call. In every method the flip pivots on half of contentWidth + 3 units
 * + padding.
 */
package app.render.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.plot.ChartLabelRenderer;
import app.chart.plot.ChartPainter;
import app.chart.plot.ChartSectionPainter;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.render.series.MarkerRenderer;

/**
 * Draws the table cards into bitmaps, mirrored horizontally when the settings ask for it.
 */
public final class TableRenderer {

    /**
     * Truncated once to whole pixels, so all margins below are integer multiples of the unit.
     */
    private final int unitSize = (int) ChartDefaults.AngleSource.getUnit();
    private final int extraHeight;

    private Bitmap bitmap;
    private Canvas canvas;

    /** Initializes a new instance. */
    public TableRenderer() {
        int extension = AppSettings.INSTANCE.getLayoutMode();
        // This is the zero fallback for other modes; a unit of 40 gives 80 for modes 0 and 1, 40
        // for mode 2 and 20 for mode 3.
        int mul = 0;
        // layout modes 0 and 1 add two units, 2 one unit, 3 half a unit, any other none
        extraHeight = (extension == 0 || extension == 1) ?
                unitSize * 2 :
                (extension == 2 ?
                        (unitSize) :
                        (extension == 3 ?
                                (unitSize / 2) :
                                mul));

        contentWidth = AppSettings.INSTANCE.getContentWidth();

        // padding's initializer runs before this body even though the field is declared below; 600
        // + 120 + 20 gives 740.
        bitmapWidth = contentWidth + 3 * unitSize + padding;
    }

    private final int bitmapWidth;
    private final int contentWidth;
    private final int padding = (int) ChartDefaults.AngleSource.getPadding();

    public final Bitmap renderLeft(Context context) {

        // The extra height goes to both the painter and the bitmap height, so they agree.
        ChartPainter chartPainter = new ChartPainter(context, extraHeight);

        int barMarginTop = 22;

        // Each term is truncated separately: chart height 250.8, margin 33.6 and extra height 40
        // give 250 + 33 + 40 = 323.
        int bitmapHeight = (int) chartPainter.getConfig().getChartHeight() + (int) chartPainter.getConfig().scaled(barMarginTop) + extraHeight;

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        // flip horizontally around the bitmap's centre
        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1, 1, (float) (contentWidth + 3 * unitSize + padding) / 2, 0);
            }
        }

        // The header row is painted first, then the frame over it.
        chartPainter.drawHeaderRow(canvas);

        chartPainter.drawFrame(canvas);

        return bitmap;


    }

    public final Bitmap renderRight(Context context) {

        ChartSectionPainter chartSectionPainter = new ChartSectionPainter(context, extraHeight);

        int barMarginTop = 22;

        int bitmapHeight = (int) chartSectionPainter.getConfig().getChartHeight() + (int) chartSectionPainter.getConfig().scaled(barMarginTop) + extraHeight;

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1, 1, (float) bitmapWidth / 2, 0);
            }
        }

        // The four sections are painted in this order, with later ones over earlier ones.
        chartSectionPainter.drawTrailing(canvas);

        chartSectionPainter.drawSummary(canvas);

        chartSectionPainter.drawMiddle(canvas);

        chartSectionPainter.drawAll(canvas);

        return bitmap;


    }

    public final Bitmap renderGrid(Context context) {

        float labelRendererOverlap = 1.5F;

        // Two units times 1.5 gives three units of float extra height, which is 120 for a unit of
        // 40.
        ChartLabelRenderer chartLabelRenderer = new ChartLabelRenderer(context, unitSize * 2 * labelRendererOverlap);

        int footerExtension = 5;

        // The row height is truncated before doubling: 48.6 gives 96, plus five units of 40 gives
        // 296.
        int bitmapHeight = (int) chartLabelRenderer.getConverter().getRowHeight() * 2 + footerExtension * unitSize;

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1, 1, (float) bitmapWidth / 2, 0);
            }
        }

        chartLabelRenderer.draw(canvas);

        return bitmap;


    }

    public final Bitmap renderBrief(Context context) {

        MarkerRenderer markerRenderer = new MarkerRenderer(context);

        int bitmapHeight = (int) markerRenderer.getMetrics().getRowHeight() * 2 + 4 * unitSize;

        // The width is contentWidth plus four units with no padding term, while the flip pivots on
        // half of contentWidth + 3 units + padding. With 600, 40 and 20 the bitmap is 760 wide and
        // x maps to 740 - x.
        bitmap = Bitmap.createBitmap(contentWidth + 4 * unitSize, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1, 1, (float) (contentWidth + 3 * unitSize + padding) / 2, 0);
            }
        }

        markerRenderer.drawMarkers(canvas);

        return bitmap;


    }


}
