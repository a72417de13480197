/*
 * Renders three gauge card bitmaps. Each call builds a gauge drawer, sizes a new ARGB_8888 bitmap
 * from the drawer's metrics plus a unit-based margin, and lets the drawer paint. When mirroring is
 * on, the canvas is first shifted by the content width the drawer leaves unused and then flipped
 * around the bitmap centre. Width and the layout-mode extra height come from the constructor; the
 * mirror setting is read on each call.
 */
package app.render.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.gauge.GaugeLabelRenderer;
import app.chart.gauge.GaugePanel;
import app.chart.gauge.GaugeRenderer;
import app.config.AppSettings;
import app.config.ChartDefaults;

/**
 * Draws the gauge cards into bitmaps, mirrored horizontally when the settings ask for it.
 */
public final class ScoreCardRenderer {

    /**
     * Truncated to whole pixels; only renderDetail reads the unit again without truncation.
     */
    private final int unitSize = (int) ChartDefaults.AngleSource.getUnit();
    private final int extraHeight;

    private Bitmap bitmap;
    private Canvas canvas;

    /** Initializes a new instance. */
    public ScoreCardRenderer() {
        int extension = AppSettings.INSTANCE.getLayoutMode();
        // This is the zero fallback for other modes; modes 0 to 3 give 80, 80, 40 and 20 with a
        // unit of 40.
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
        // padding's initializer has already run here, because field initializers precede the
        // constructor body; 600 + 3 × 40 + 20 gives 740.
        bitmapWidth = contentWidth + 3 * unitSize + padding;
    }

    private final int bitmapWidth;
    private final int contentWidth;
    private final int padding = (int) ChartDefaults.AngleSource.getPadding();

    public final Bitmap renderSummary(Context context) {

        GaugeRenderer gaugeRenderer = new GaugeRenderer(context, extraHeight);

        int barMarginTop = 22;

        // Each term is truncated before the sum, so the fractions of the chart height and the
        // margin are dropped separately.
        int bitmapHeight = (int) gaugeRenderer.getMetrics().getChartHeight() + (int) gaugeRenderer.getMetrics().scaled(barMarginTop) + extraHeight;

        // With contentWidth 600 and extent 450 the expansion is 150, so after the flip a drawn x
        // lands at bitmapWidth - x - 150.
        float expansion = (float) contentWidth - gaugeRenderer.getMetrics().getExtent();


        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        // shift, then flip horizontally around the bitmap's centre
        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.translate(-expansion, 0);
            }
            if (canvas != null) {
                canvas.scale(-1, 1, (float) bitmapWidth / 2, 0);
            }
        }

        // Bottom, top and front are painted in this order, each over the previous.
        gaugeRenderer.drawBottom(canvas);

        gaugeRenderer.drawTop(canvas);

        gaugeRenderer.drawFront(canvas);

        return bitmap;

    }

    public final Bitmap renderDetail(Context context) {
        float gaugePanelOverlap = 1.5F;
        // uses the unscaled, non-truncated unit
        float panelSize = ChartDefaults.AngleSource.getUnit() * gaugePanelOverlap;
        GaugePanel gaugePanel = new GaugePanel(context, panelSize);
        // The sum is cast once: extent 400.2, scaled margin 45.5 and a panel size of 60.75 give
        // 506.
        int bitmapHeight = (int) (gaugePanel.getMetrics().getExtent() + gaugePanel.getMetrics().scaled(30) + panelSize);
        // The expansion takes the start inset, label width and padding out of the content width.
        float expansion = (float) contentWidth - (gaugePanel.getMetrics().getStartInset() + gaugePanel.getMetrics().getLabelWidth() + padding);

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.translate(-expansion, 0);
            }
            if (canvas != null) {
                canvas.scale(-1, 1, (float) bitmapWidth / 2, 0);
            }
        }

        gaugePanel.draw(canvas);

        return bitmap;
    }


    public final Bitmap renderCompact(Context context) {

        // The drawer always gets two units of extra height, matching the two units added to the
        // bitmap height.
        GaugeLabelRenderer gaugeLabelRenderer = new GaugeLabelRenderer(context, unitSize * 2);

        int barMarginTop = 22;

        int bitmapHeight = (int) gaugeLabelRenderer.getMetrics().getChartHeight() + (int) gaugeLabelRenderer.getMetrics().scaled(barMarginTop) + unitSize * 2;

        float expansion = (float) contentWidth - (gaugeLabelRenderer.getMetrics().getStartInset() + gaugeLabelRenderer.getMetrics().getLabelWidth() + padding);

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.translate(-expansion, 0);
            }
            if (canvas != null) {
                canvas.scale(-1, 1, (float) bitmapWidth / 2, 0);
            }
        }

        // The background is painted last, so it lies over the outer part and the labels wherever
        // they overlap.
        gaugeLabelRenderer.drawOuter(canvas);

        gaugeLabelRenderer.drawLabels(canvas);

        gaugeLabelRenderer.drawBackground(canvas);

        return bitmap;

    }


}
