/*
 * Builds three stair card images. Each public method creates a drawing helper from the Context and
 * sizes a new ARGB_8888 bitmap from that helper's model. When the mirrored setting is on, it flips
 * the canvas, then calls the helper's draw steps in a fixed order, so later steps paint over
 * earlier ones. The bitmap width is fixed when the renderer is constructed, while the mirrored
 * flag, offsets, tread count and stair type are read from the shared singletons on every call.
 * Each call replaces the bitmap and canvas fields.
 */
package app.render.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.render2.AxisRenderer;
import app.chart.render2.GridRenderer;
import app.chart.render2.TreadDrawer;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class StairRendererOne {

    /**
     * sizeUnit must stay declared above topMargin and totalWidth, because instance field
     * initializers run top to bottom and both of them read it.
     */
    private final int sizeUnit = (int) ChartDefaults.INSTANCE.getSizeUnit();
    private final int totalHeight = AppSettings.INSTANCE.getContentWidth();
    private final int strokeWidth = (int) ChartDefaults.INSTANCE.getStrokeWidth();

    private final int topMargin = applyLayoutMode(
            AppSettings.INSTANCE.getLayoutMode(),
            sizeUnit
    );

    private final int extra = 3;

    /**
     * This width is fixed for the instance: a content width of 1000, sizeUnit 20 and stroke 4 give
     * 1000 + 60 + 4 = 1064 pixels for every image drawn.
     */
    private final int totalWidth = totalHeight + (sizeUnit * extra) + strokeWidth;

    private Bitmap bitmap;
    private Canvas canvas;

    // --- Utility ---
    private int applyLayoutMode(int layoutMode, int unit) {
        // Modes 0 and 1 give two units, mode 2 one unit, and mode 3 half a unit by integer
        // division (a unit of 15 gives 7); any other mode gives 0.
        switch (layoutMode) {
            case 0:
            case 1:
                return unit * 2;
            case 2:
                return unit;
            case 3:
                return unit / 2;
            default:
                return 0;
        }
    }

    public Bitmap renderFullStairs(Context context) {

        float size = topMargin;

        TreadDrawer drawer = new TreadDrawer(context, size);

        // --- Dimensions ---
        int footerHeight = (int) drawer.getStairs().getHeight()
                + (int) drawer.getStairs().dp(22f)
                + topMargin;


        // This is the right-hand extent of the drawing, the middle flight plus two step widths,
        // and it is used only to place the mirrored image.
        float totalRightWidth = drawer.getStairs().getMiddleFlightLength()
                + (2 * drawer.getStairs().getStepWidth());

        // The height is the model height, dp(22) and the margin, each truncated to int on its own,
        // so 400.7, 57.75 and 40 give 400 + 57 + 40 = 497 rows.
        int bitmapHeight = footerHeight;

        // strokeWidth / 2 is integer division done before it joins the float sum, so a stroke of 5
        // adds 2; a content width of 1000, a right width of 300 and a stroke of 4 give x = 698.
        float x = totalHeight - (totalRightWidth + strokeWidth / 2);

        bitmap = Bitmap.createBitmap(totalWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // --- Flip + translate ---
        AppSettings settings = AppSettings.INSTANCE;
        // The canvas calls compose so that a drawn point is first mirrored about totalWidth / 2
        // and then shifted left by x; with a width of 1064 and x of 698, a point at 0 lands at
        // 1064 - 0 - 698 = 366.
        if (settings.isMirrored()) {
            canvas.translate(-x, 0f);
            canvas.scale(-1f, 1f, totalWidth / 2f, 0f);
        }

        // --- Stairs view ---
        Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();
        // Enum constants are compared by reference: the two stringer types get step marks, and any
        // other type, null included, gets treads.
        if (type == StairType.STRINGER_Z || type == StairType.STRINGER_C) {
            drawer.drawStepMarks(canvas);
        } else {
            drawer.drawTreads(canvas);
        }

        drawer.drawTreadFront(canvas);

        // This is the same as startOffset > 0. A NaN offset fails both this test and the endOffset
        // <= 0 test below, so it takes the last branch. drawStringerMarks runs in all three
        // branches.
        if (1f == ((settings.getStartOffset() > 0f) ? 1 : 0)) {
            drawer.drawRiserTop(canvas);
            drawer.drawRiserBase(canvas);
            drawer.drawStringerBase(canvas);
            drawer.drawStringerMarks(canvas);
        } else {
            // This runs only when startOffset is not positive: an endOffset of zero or less draws
            // the labels, and a positive one draws the tread layer at the model's tread width and
            // then the top stringer.
            if (1f == ((settings.getEndOffset() <= 0f) ? 1 : 0)) {
                drawer.drawRiserLabel(canvas);
                drawer.drawTreadLabel(canvas);
                drawer.drawStringerBase(canvas);
                drawer.drawStringerMarks(canvas);
            } else {
                drawer.drawStringerBase(canvas);
                drawer.drawStringerMarks(canvas);
                drawer.drawTreadLayer(canvas, drawer.getStairs().getTreadWidth(), false);
                drawer.drawStringerTop(canvas);
            }
        }

        drawer.drawStringerSide(canvas);
        drawer.drawRiserEdge(canvas);
        drawer.drawStringerEdge(canvas);
        drawer.drawFrontEdge(canvas);

        drawer.drawDimensions(canvas, settings.isMirrored());

        return bitmap;
    }

    public Bitmap renderSideStairs(Context context) {

        GridRenderer grid = new GridRenderer(context, 0f);

        // The grid uses a zero margin, so its height is the truncated converter height plus three
        // units, with no dp text term; 400.7 and a unit of 20 give 400 + 60 = 460.
        int footerHeight = (int) grid.getConverter().getHeight() + ((sizeUnit * extra));

        // The wider of the two extents sets the mirror shift, and equal widths take the right one.
        float leftEdge = grid.getConverter().getLeftWidth() > grid.getConverter().getRightWidth() ?
                grid.getConverter().getLeftWidth() : grid.getConverter().getRightWidth();


        int bitmapHeight = footerHeight;
        float x = totalHeight - (leftEdge + strokeWidth / 2);

        bitmap = Bitmap.createBitmap(totalWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // --- Flip + translate ---
        AppSettings settings = AppSettings.INSTANCE;
        if (settings.isMirrored()) {
            canvas.translate(-x, 0f);
            canvas.scale(-1f, 1f, totalWidth / 2f, 0f);
        }

        // --- Stairs view ---
        grid.drawFooter(canvas);
        grid.drawLevels(canvas);
        grid.drawHeader(canvas);
        grid.drawBase(canvas);
        grid.drawMarks(canvas);
        grid.drawSubHeader(canvas);
        grid.drawEnds(canvas);
        grid.drawCenter(canvas);

        grid.drawGrid(canvas, settings.isMirrored());

        return bitmap;
    }

    public Bitmap renderPlainStairs(Context context) {

        int chartTopMargin;
        // Fewer than three treads get a two-unit top margin; otherwise it is 1.5 units truncated,
        // so a unit of 15 gives 22.
        if (AppSettings.INSTANCE.getTreadCount() < 3) {
            chartTopMargin = sizeUnit * 2;
        } else {
            chartTopMargin = (int) (sizeUnit * 1.5f);
        }

        AxisRenderer chart = new AxisRenderer(context, chartTopMargin);

        int footerHeight = (int) chart.getConverter().getHeight()
                + (int) chart.getConverter().dp(22f)
                + chartTopMargin;


        float leftEdge = chart.getConverter().getLeftWidth() > chart.getConverter().getRightWidth() ?
                chart.getConverter().getLeftWidth() : chart.getConverter().getRightWidth();

        int bitmapHeight = footerHeight;
        float x = totalHeight - (leftEdge + strokeWidth / 2);

        bitmap = Bitmap.createBitmap(totalWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // --- Flip + translate ---
        AppSettings settings = AppSettings.INSTANCE;
        if (settings.isMirrored()) {
            canvas.translate(-x, 0f);
            canvas.scale(-1f, 1f, totalWidth / 2f, 0f);
        }

        // Here the offset-dependent layers are drawn first, before the type-dependent layers, so
        // everything after them paints on top.
        if (1f == ((settings.getStartOffset() > 0f) ? 1 : 0)) {
            chart.drawSubtitle(canvas);
        } else {
            if (1f == ((settings.getEndOffset() <= 0f) ? 1 : 0)) {
                chart.drawMarkers(canvas);
            } else {
                chart.drawValueLabels(canvas);
                chart.drawFrame(canvas);
            }
        }

        // --- Stairs view ---
        Enum<?> type = SelectedStairStore.INSTANCE.getCurrentType();

        if (type == StairType.STRINGER_Z || type == StairType.STRINGER_C) {
            chart.drawBands(canvas);
            chart.drawIcons(canvas);
        } else {
            chart.drawBaseline(canvas);
            chart.drawBaseline(canvas);
        }

        chart.drawBoxLabels(canvas);
        chart.drawTitle(canvas);
        chart.drawBoxes(canvas);

        chart.drawSideLabels(canvas);

        chart.drawHighlight(canvas);
        chart.drawCaptions(canvas);

        chart.drawGrid(canvas, settings.isMirrored());

        return bitmap;
    }

}
