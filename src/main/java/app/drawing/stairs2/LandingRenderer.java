/*
 * Renders three landing bitmaps: a front view with OverlayRenderer, a side view with BarRenderer
 * and a top view with MarkerRenderer. Sizes combine chart defaults and settings captured when the
 * instance is built with measurements from each drawer's layout. Each render replaces the shared
 * canvas and bitmap, applies the optional horizontal mirror, then calls the drawer's methods in a
 * fixed order.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.render.series.BarRenderer;
import app.chart.render.series.MarkerRenderer;
import app.chart.render.series.OverlayRenderer;

public final class LandingRenderer {

    private final int unitSize = (int) ChartDefaults.AngleSource.getUnitSize();
    private final int stepHeight = AppSettings.INSTANCE.getContentWidth();
    private final int stepDepth = (int) ChartDefaults.AngleSource.getEdgeSize();
    private final int offsetX;
    private final int totalWidth;
    private Canvas canvas;
    private Bitmap bitmap;

    public LandingRenderer() {
        int layout = AppSettings.INSTANCE.getStairLayout();
        // The offset follows the stair layout. Layouts 0 and 1 give two units, 2 gives one unit,
        // and 3 gives half a unit by integer division. Any other value gives 0. With a unit of 40
        // these are 80, 40, 20 or 0.
        this.offsetX = layout != 0 && layout != 1 ? (layout != 2 ? (layout != 3 ? 0 : this.unitSize / 2) : this.unitSize) : (this.unitSize * 2);
        // With a content width of 600, a unit of 40 and an edge of 20, the width is 600 + 120 + 20
        // = 740.
        this.totalWidth = stepHeight + (this.unitSize * 3) + this.stepDepth;
    }

    public final Bitmap renderFront(Context context) {
        OverlayRenderer drawer = new OverlayRenderer(context, this.offsetX);
        // Each float term is truncated separately before the sum. The offset, which is also handed
        // to the drawer, is added to the height.
        int height = (int) drawer.getLayout().getTotalHeight() + (int) drawer.getLayout().measure(22.0f) + this.offsetX;
        this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas((Bitmap)this.bitmap);
        // The mirror must be set before the draw calls, since the canvas transform applies only to
        // drawing done after it.
        if (AppSettings.INSTANCE.isMirrored())
            this.canvas.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0);

        drawer.drawAllOverlays(canvas);
        drawer.drawSeriesSet(canvas);
        drawer.drawMainSeries(canvas);
        drawer.drawLabelsAll(canvas);
        return bitmap;
    }

    public final Bitmap renderSide(Context context) {
        BarRenderer drawer = new BarRenderer(context);
        // Stair width and spacing are each truncated, summed and doubled, and then five units are
        // added. For example, 100 and 10 with a unit of 40 give 220 + 200 = 420.
        int height = ((int) drawer.getLayout().getStairWidth() + (int) drawer.getLayout().getSpacing()) * 2 + (this.unitSize * 5);
        this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored())
            this.canvas.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0);
        drawer.drawLineSeries(canvas);
        drawer.drawBarSeries(canvas);
        drawer.drawLegendSeries(canvas);
        return this.bitmap;
    }

    public final Bitmap renderTop(Context context) {
        MarkerRenderer drawer = new MarkerRenderer(context);
        int stringerHeight = this.stepHeight + (this.unitSize * 4);
        float topHeight = (float) ((drawer.getLayout().getStairWidth() + drawer.getLayout().getSpacing()) * 2) + (this.unitSize * 4);
        this.bitmap = Bitmap.createBitmap(stringerHeight, (int) topHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas((Bitmap)this.bitmap);
        if (AppSettings.INSTANCE.isMirrored())
            this.canvas.scale(-1.0f, 1.0f, (float) (this.stepHeight + (this.unitSize * 3) + this.stepDepth) / 2, 0);

        drawer.drawMarkers(canvas);
        return bitmap;
    }
}
