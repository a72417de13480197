/*
 * Renders front and side stringer drawings: StringerStairDrawer paints the front view and
 * StairFrameDrawer the side view. Each goes onto a freshly allocated ARGB_8888 bitmap whose width
 * is fixed at construction. The offset derived from the stair layout is both passed to the front
 * drawer and added to its height. Each render overwrites the shared canvas and bitmap before
 * drawing.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import drawing.stairs.stringer.StairFrameDrawer;
import drawing.stairs.stringer.StringerStairDrawer;

/**
 * Buduje rysunki bokow schodow.
 */
public final class StairSideRenderer {

    private final int unitSize = (int) ChartDefaults.AngleSource.getUnitSize();
    private final int stepHeight = AppSettings.INSTANCE.getContentWidth();
    private final int stepDepth = (int) ChartDefaults.AngleSource.getEdgeSize();
    private final int offsetX;
    private final int totalWidth;
    private Canvas canvas;
    private Bitmap bitmap;

    public StairSideRenderer() {
        int layout = AppSettings.INSTANCE.getStairLayout();
        // Layouts 0 and 1 map to two units, 2 to one unit, 3 to half a unit, and all others to 0.
        this.offsetX = layout != 0 && layout != 1 ? (layout != 2 ? (layout != 3 ? 0 : this.unitSize / 2) : this.unitSize) : (this.unitSize * 2);
        this.totalWidth = stepHeight + (this.unitSize * 3) + this.stepDepth;
    }

    public final Bitmap renderFront(Context context) {
        StringerStairDrawer drawer = new StringerStairDrawer(context, this.offsetX);
        int height = (int) drawer.getStairs().getTotalHeight() + (int) drawer.getStairs().measure(22.0f) + this.offsetX;
        this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        // The flip is applied before drawing, so every later call is mirrored around the bitmap's
        // centre.
        if (AppSettings.INSTANCE.isMirrored())
            this.canvas.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0);

        drawer.drawStringerFrame(canvas);
        drawer.drawStringers(canvas);
        drawer.drawStringerDetails(canvas);
        return bitmap;
    }

    public final Bitmap renderSide(Context context) {
        StairFrameDrawer drawer = new StairFrameDrawer(context);
        // The height is twice the stair width plus five units plus the top margin, truncated once
        // at allocation. For example, a width of 100.5, a unit of 40 and a margin of 30 give 201 +
        // 200 + 30 = 431.
        float strigerHeight = (drawer.getStairs().getStairWidth() * 2) + (this.unitSize * 5) + drawer.getStairs().getTopMargin();
        this.bitmap = Bitmap.createBitmap(this.totalWidth, (int) strigerHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored())
            this.canvas.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0);
        drawer.drawBeamStart(canvas);
        drawer.drawBeamEnd(canvas);
        drawer.drawRisers(canvas);
        drawer.drawBeamBottom(canvas);
        drawer.drawRisersTop(canvas);
        drawer.drawStringerOutline(canvas);
        return this.bitmap;
    }
}
