/*
 * Renders front, side and top stringer bitmaps with LineRenderer, AreaRenderer and MarkerRenderer
 * respectively. Unit, content and edge sizes are captured at construction, while the mirror
 * setting is read on each call before drawing starts. Every method allocates a new bitmap, points
 * the shared canvas at it and returns it. The fields keep only the latest one.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.render.series.AreaRenderer;
import app.chart.render.series.LineRenderer;
import app.chart.render.series.MarkerRenderer;

public final class StringerRenderer {

    private final int unitSize = (int) ChartDefaults.AngleSource.getUnitSize();
    private final int stepHeight = AppSettings.INSTANCE.getContentWidth();
    private final int stepDepth = (int) ChartDefaults.AngleSource.getEdgeSize();
    private final int offsetX;
    private final int totalWidth;
    private Canvas canvas;
    private Bitmap bitmap;

    public StringerRenderer() {
        int layout = AppSettings.INSTANCE.getStairLayout();
        // Layouts 0 and 1 give two units, 2 gives one unit, 3 gives half a unit, and any other
        // value gives 0. The result is passed to LineRenderer and added to the front bitmap
        // height.
        this.offsetX = layout != 0 && layout != 1 ? (layout != 2 ? (layout != 3 ? 0 : this.unitSize / 2) : this.unitSize) : (this.unitSize * 2);
        this.totalWidth = stepHeight + (this.unitSize * 3) + this.stepDepth;
    }

    public final Bitmap renderFront(Context context) {
        LineRenderer drawer = new LineRenderer(context, this.offsetX);
        int height = (int) drawer.getLayout().getTotalHeight() + (int) drawer.getLayout().measure(22.0f) + this.offsetX;
        this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas((Bitmap)this.bitmap);
        if (AppSettings.INSTANCE.isMirrored())
            this.canvas.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0);
        drawer.drawLineAll(canvas);
        drawer.drawLineSet(canvas);
        drawer.drawRangeLayers(canvas);
        drawer.drawLineOverlay(canvas);
        return bitmap;
    }

    public final Bitmap renderSide(Context context) {
        AreaRenderer drawer = new AreaRenderer(context);
        // No spacing or margin is added here: the truncated stair width is doubled and five units
        // are added. A width of 120 with a unit of 40 gives 440.
        int height = (((int) drawer.getLayout().getStairWidth()) * 2) + (this.unitSize * 5);
        this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored())
            this.canvas.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0);
        drawer.drawAreaLabels(canvas);
        drawer.drawAreaSeries(canvas);
        drawer.drawAreaAll(canvas);
        return this.bitmap;
    }

    public final Bitmap renderTop(Context context) {
        MarkerRenderer drawer = new MarkerRenderer(context);
        // The cast binds to getStairWidth alone, so a width of 120.7 becomes 120 before doubling.
        // With a content width of 600 and a unit of 40, the bitmap is 760 by 400.
        this.bitmap = Bitmap.createBitmap(this.stepHeight + (this.unitSize * 4), ((int) drawer.getLayout().getStairWidth() * 2) + (this.unitSize * 4), Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas((Bitmap)this.bitmap);
        if (AppSettings.INSTANCE.isMirrored())
            this.canvas.scale(-1.0f, 1.0f, (float) (this.stepHeight + (this.unitSize * 3) + this.stepDepth) / 2, 0);

        drawer.drawMarkers(canvas);
        return bitmap;
    }
}
