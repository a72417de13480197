/*
 * Builds front, side and top stair bitmaps, each through a drawer created per call:
 * HandrailDrawer, StairSectionDrawer and LabelDrawer. Sizes combine values captured at
 * construction with heights measured from the drawer's stair data. Mirroring, the left and right
 * offsets, the lower tread count, the level count and the selected stair type are read on every
 * call. They decide which drawer methods run before a fixed sequence of common calls. Each call
 * replaces the shared canvas and bitmap.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.drawing.stairs4.HandrailDrawer;
import app.drawing.stairs4.LabelDrawer;
import app.drawing.stairs4.StairSectionDrawer;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class StairDrawer {

    private final int unitSize = (int) ChartDefaults.AngleSource.getUnitSize();
    private final int stepHeight = AppSettings.INSTANCE.getContentWidth();
    private final int stepDepth = (int) ChartDefaults.AngleSource.getEdgeSize();
    private final int offsetX;
    private final int totalWidth;
    private Canvas canvas;
    private Bitmap bitmap;

    public StairDrawer() {
        int layout = AppSettings.INSTANCE.getStairLayout();
        // Layouts 0 and 1 give two units, 2 gives one unit, 3 gives half a unit rounded down, and
        // anything else gives 0. The result is passed to the front and side drawers and added to
        // their bitmap heights.
        this.offsetX = layout != 0 && layout != 1 ? (layout != 2 ? (layout != 3 ? 0 : this.unitSize / 2) : this.unitSize) : (this.unitSize * 2);
        this.totalWidth = stepHeight + (this.unitSize * 3) + this.stepDepth;
    }

    public final Bitmap renderFront(Context context) {

            HandrailDrawer drawer = new HandrailDrawer(context, this.offsetX);
            int height = (int) drawer.getStairs().getTotalHeight() + (int) drawer.getStairs().measure(22.0f) + this.offsetX;
            this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(this.bitmap);
            if (AppSettings.INSTANCE.isMirrored()) {
                // The flip precedes all drawing because a Canvas transform applies only to later
                // calls. The pivot is half the same sum stored in totalWidth.
                this.canvas.scale(-1.0f, 1.0f, (float) (this.stepHeight + (this.unitSize * 3) + this.stepDepth) / 2, 0.0f);
            }
            // Exactly one of three marks is drawn. A positive left offset wins whatever the right
            // offset is. Otherwise a right offset of zero or less gives the side line. Only a
            // non-positive left offset with a positive right offset gives the top dimension.
            if (AppSettings.INSTANCE.getLeftOffset() > 0) {
                drawer.drawFrontMarker(canvas);
            } else if (AppSettings.INSTANCE.getRightOffset() <= 0) {
                drawer.drawSideLine(canvas);
            } else {
                drawer.drawTopDimension(canvas);

            }
            // A lower flight without treads draws only the text marker.
            if (AppSettings.INSTANCE.getLowerTreadCount() > 0) {
                // When treads are present, the STRINGER_L type draws a rail line and every other
                // type draws a top section.
                if (SelectedStairStore.INSTANCE.getCurrentType() == StairType.STRINGER_L) {
                    drawer.drawRailLine(canvas);
                } else {
                    drawer.drawTopSection(canvas);
                }
            } else {
                drawer.drawTextMarker(canvas);
            }
            drawer.drawEdgeLine(canvas);
            drawer.drawBackLine(canvas);
            drawer.drawNestedRiser(canvas);
            drawer.drawNumberLabel(canvas);
            drawer.drawDimensions(canvas);
            return this.bitmap;

    }

    public final Bitmap renderSide(Context context) {
        StairSectionDrawer drawer = new StairSectionDrawer(context, this.offsetX);
        int height = (int) drawer.getStairs().getTotalHeight() + (int) drawer.getStairs().measure(22.0f) + this.offsetX;
        this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored())
            this.canvas.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0);
        // STRINGER_L gets an edge marker and any other type gets a top box.
        if (SelectedStairStore.INSTANCE.getCurrentType() == StairType.STRINGER_L) {
            drawer.drawEdgeMarker(canvas);
        } else {
            drawer.drawTopBox(canvas);
        }
        // This is the same offset dispatch as the front view. The positive-right case draws a
        // riser at the stair's riser offset, with false as the last argument, and then the lower
        // dimension.
        if (AppSettings.INSTANCE.getLeftOffset() > 0) {
            drawer.drawPointer(canvas);
        } else if (AppSettings.INSTANCE.getRightOffset() <= 0) {
            drawer.drawInnerLine(canvas);
        } else {
            drawer.drawRiser(canvas, drawer.getStairs().getRiserOffset(), false);
            drawer.drawLowerDimension(canvas);
        }
        drawer.drawLabelBox(canvas);
        drawer.drawOuterLine(canvas);
        drawer.drawNumbers(canvas);
        drawer.drawBottomMarker(canvas);
        drawer.drawStepNumbers(canvas);
        return this.bitmap;
    }

    public final Bitmap renderTop(Context context) {
        // Fewer than three levels reserve two units of top space, which is passed to LabelDrawer
        // and added to the height. Three or more levels reserve none. With a unit of 40, two
        // levels give 80.
        int topOffset = AppSettings.INSTANCE.getLevelCount() < 3 ? this.unitSize * 2 : 0;
        LabelDrawer drawer = new LabelDrawer(context, topOffset);
        int height = (int) drawer.getStairs().getBoxHeight() + (int) drawer.getStairs().measure(30.0f) + topOffset;
        this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored())
            this.canvas.scale(-1.0f, 1.0f, (float) (this.stepHeight + (this.unitSize * 3) + this.stepDepth) / 2, 0);

        drawer.drawSegmentLine(canvas);
        drawer.drawBoxLine(canvas);
        drawer.drawLeadText(canvas);
        drawer.drawSquare(canvas);
        drawer.drawSubText(canvas);
        drawer.drawMeasuredLine(canvas);
        return bitmap;
    }
}
