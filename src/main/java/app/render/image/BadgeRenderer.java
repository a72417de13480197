/*
 * Builds four ARGB_8888 card bitmaps from the shared app settings. Each render call creates a
 * drawer for its card, sizes a new bitmap from that drawer's layout plus a unit-based margin,
 * optionally flips the canvas horizontally, and lets the drawer paint. Content width, bitmap width
 * and the layout-mode extra height are read once in the constructor. The mirror setting and column
 * count are read on every call. Each call replaces the bitmap and canvas fields and returns the
 * new bitmap.
 */
package app.render.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.bar.SecondaryChartRenderer;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.layout.card.BodyDrawer;
import app.layout.card.FooterLayout;

/**
 * Draws the badge cards into bitmaps, mirrored horizontally when the settings ask for it.
 */
public final class BadgeRenderer {

    /**
     * The unit is truncated to an int once, so every size derived from it below uses whole pixels;
     * a unit of 40.7 counts as 40.
     */
    private final int unitSize = (int) ChartDefaults.AngleSource.getUnit();
    private final int extraHeight;

    /**
     * These hold the bitmap and canvas of the latest render call; each call replaces both before
     * returning the new bitmap.
     */
    private Bitmap bitmap;
    private Canvas canvas;

    /** Initializes a new instance. */
    public BadgeRenderer() {
        int extension = AppSettings.INSTANCE.getLayoutMode();
        // The zero fallback is for layout modes outside 0 to 3. With a unit of 40 the modes give
        // 80, 80, 40, 20 and 0, and a unit of 41 gives 20 for mode 3 because the halving is
        // integer division.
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
        // padding is declared below, but its initializer, like every field initializer, runs
        // before this constructor body, so it is already set here. With contentWidth 600, unit 40
        // and padding 20 the width is 740.
        bitmapWidth = contentWidth + 3 * unitSize + padding;
    }

    private final int bitmapWidth;
    private final int contentWidth;
    private final int padding = (int) ChartDefaults.AngleSource.getPadding();

    /**
     * Sizes the bitmap from the chart layout built for extraHeight and paints only that chart's
     * background; renderDetail builds the same layout and paints the foreground, so both bitmaps
     * have equal size.
     */
    public final Bitmap renderMain(Context context) {

        SecondaryChartRenderer exportRenderer = new SecondaryChartRenderer(context, extraHeight);

        int barMarginTop = 22;

        // Each term is truncated separately before adding: chart height 300.7, scaled margin 33.4
        // and extraHeight 80 give 300 + 33 + 80 = 413 pixels.
        int bitmapHeight = (int) exportRenderer.getLayout().getChartHeight() + (int) exportRenderer.getLayout().scaled(barMarginTop) + extraHeight;

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        // flip horizontally around the bitmap's centre
        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                // The pivot sum equals bitmapWidth, and the float division keeps a half pixel: for
                // width 741 the pivot is 370.5, so x maps to 741 - x.
                canvas.scale(-1, 1, (float) (contentWidth + 3 * unitSize + padding) / 2, 0);
            }
        }

        exportRenderer.drawBackground(canvas);

        return bitmap;


    }

    public final Bitmap renderItems(Context context) {

        // fewer than three columns leave room for a stub of two units
        int stubHeight = AppSettings.INSTANCE.getColumnCount() < 3 ?
                unitSize * 2 :
                0;
        // The stub height is handed to the drawer and also added to the bitmap height below, so
        // both agree on the extra room; with a unit of 40 the bitmap grows by 80 when fewer than
        // three columns are set.
        BodyDrawer bodyDrawer = new BodyDrawer(context, stubHeight);

        int bitmapHeight = (int) bodyDrawer.getViewPort().getTotalHeight() + (int) bodyDrawer.getViewPort().scaled(30) + stubHeight;

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1, 1, (float) (contentWidth + 3 * unitSize + padding) / 2, 0);
            }
        }

        // The five parts are painted in this order onto one canvas, so where they overlap the
        // later ones cover the earlier ones.
        bodyDrawer.drawTop(canvas);

        bodyDrawer.drawBottom(canvas);

        bodyDrawer.drawLeft(canvas);

        bodyDrawer.drawRight(canvas);

        bodyDrawer.drawCenter(canvas);

        return bitmap;


    }

    public final Bitmap renderTitle(Context context) {

        final FooterLayout footerLayout = new FooterLayout(context);

        // Height is the footer's post height truncated, plus four units: 120.5 with a unit of 40
        // gives 280.
        int bitmapHeight = (int) footerLayout.getMetrics().getPostHeight() + 4 * unitSize;

        // The width is contentWidth plus four units and has no padding term, while the flip below
        // pivots on half of contentWidth + 3 units + padding. With 600, 40 and 20 the bitmap is
        // 760 wide and x maps to 740 - x.
        bitmap = Bitmap.createBitmap(contentWidth + 4 * unitSize, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1, 1, (float) (contentWidth + 3 * unitSize + padding) / 2, 0);
            }
        }

        // mask 4 leaves the last flag at its default
        FooterLayout.drawFooter(footerLayout, canvas, AppSettings.INSTANCE.isMirrored(), false, 4, null);

        return bitmap;


    }

    /**
     * Sizing matches renderMain; this method paints the chart foreground instead of its
     * background.
     */
    public final Bitmap renderDetail(Context context) {

        SecondaryChartRenderer exportRenderer = new SecondaryChartRenderer(context, extraHeight);

        int barMarginTop = 22;

        int bitmapHeight = (int) exportRenderer.getLayout().getChartHeight() + (int) exportRenderer.getLayout().scaled(barMarginTop) + extraHeight;

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1, 1, (float) (contentWidth + 3 * unitSize + padding) / 2, 0);
            }
        }

        exportRenderer.drawForeground(canvas);

        return bitmap;


    }


}
