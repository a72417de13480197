/*
 * Produces five stair card images. The first three create a drawing helper and size a new
 * ARGB_8888 bitmap from its model's height and extents. When the mirrored setting is on, they flip
 * the canvas about bitmapWidth / 2 with a left shift, then run the helper's draw steps in order.
 * The two FooterLayout methods use a bitmap four units wider than the content and mirror it
 * without a shift. Each call replaces the bitmap and canvas fields.
 */
package app.render.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.drawing.stairs5.StairDrawer;
import app.drawing.stairs5.StairFrontRenderer;
import app.drawing.stairs5.WinderStairDrawer;
import app.layout.card.FooterLayout;

public final class StairRendererTwo {

    private final int sizeUnit = (int) ChartDefaults.INSTANCE.getSizeUnit();
    private final int totalHeight = AppSettings.INSTANCE.getContentWidth();

    private final int strokeWidth = (int) ChartDefaults.INSTANCE.getStrokeWidth();

    private final int leftOffset = applyLayoutMode(
            AppSettings.INSTANCE.getLayoutMode(),
            sizeUnit
    );

    private final int extra = 3;

    /**
     * bitmapWidth serves the first three renders; the footer renders use the content width plus
     * four units instead, with no stroke term.
     */
    private final int bitmapWidth = totalHeight + (sizeUnit * extra) + strokeWidth;

    private Bitmap bitmap;
    private Canvas canvas;

    // --- Utility ---
    private int applyLayoutMode(int layoutMode, int unit) {
        // Mode 0 or 1 gives two units, mode 2 one unit, mode 3 half a unit rounded down, and any
        // other mode gives 0.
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

    // --- Main render ---
    public Bitmap renderFramedStairs(Context context) {

        float size = leftOffset;

        StairDrawer drawer = new StairDrawer(context, size);

        // Each term is cast to int before the sum, so the fractions drop term by term.
        int footerHeight = (int) drawer.getModel().getHeight()
                + (int) drawer.getModel().dp(22f)
                + leftOffset;


        float totalRightWidth = drawer.getModel().getMiddleFlightLength()
                + (2 * drawer.getModel().getStepWidth());


        int bitmapHeight = footerHeight;

        // strokeWidth / 2 is integer division; a content width of 1000, a right width of 300 and a
        // stroke of 4 give x = 698.
        float x = totalHeight - (totalRightWidth + strokeWidth / 2);

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // --- Flip + translate ---
        AppSettings settings = AppSettings.INSTANCE;
        if (settings.isMirrored()) {
            canvas.translate(-x, 0f);
            canvas.scale(-1f, 1f, bitmapWidth / 2f, 0f);
        }

        // The steps run in the listed order, each painting over the earlier ones.
        drawer.drawMirroredArrows(canvas);
        drawer.drawRiserLabels(canvas);
        drawer.drawFlightLabels(canvas);
        drawer.drawTreadLabels(canvas);
        drawer.drawArrows(canvas);

        return bitmap;
    }

    public Bitmap renderLandingStairs(Context context) {

        int chartTopMargin;
        // Fewer than three treads get two units; otherwise 1.5 units is truncated, so a unit of 15
        // gives 22.
        if (AppSettings.INSTANCE.getTreadCount() < 3) {
            chartTopMargin = sizeUnit * 2;
        } else {
            chartTopMargin = (int) (sizeUnit * 1.5f);
        }


        WinderStairDrawer winder = new WinderStairDrawer(context, chartTopMargin);

        int footerHeight = (int) winder.getWinderModel().getHeight()
                + (int) winder.getWinderModel().dp(22f)
                + chartTopMargin;


        // Equal left and right widths resolve to the right width.
        float leftEdge = winder.getWinderModel().getLeftWidth() > winder.getWinderModel().getRightWidth() ?
                winder.getWinderModel().getLeftWidth() :
                winder.getWinderModel().getRightWidth();

        int bitmapHeight = footerHeight;

        float x = totalHeight - (leftEdge + strokeWidth / 2);

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // --- Flip + translate ---
        AppSettings settings = AppSettings.INSTANCE;
        if (settings.isMirrored()) {
            canvas.translate(-x, 0f);
            canvas.scale(-1f, 1f, bitmapWidth / 2f, 0f);
        }

        winder.drawWinderRight(canvas);

        winder.drawWinderMain(canvas);

        winder.drawWinderSideView(canvas);

        winder.drawWinderFront(canvas);

        winder.drawWinderBack(canvas);

        return bitmap;
    }

    public Bitmap renderHandrailStairs(Context context) {

        // This margin stays a float, so 1.5 units is not truncated here: a unit of 15 gives 22.5.
        float handrailMargin = (sizeUnit * 1.5f);

        StairFrontRenderer front = new StairFrontRenderer(context, handrailMargin);

        // The parts are summed as floats and truncated once below: 400.7, 77 and 22.5 give 500.2,
        // so the bitmap has 500 rows.
        float footerHeight = front.getModel().getHeight()
                + front.getModel().dp(30f) + handrailMargin;


        float leftEdge = front.getModel().getLeftWidth() > front.getModel().getRightWidth() ?
                front.getModel().getLeftWidth() :
                front.getModel().getRightWidth();

        int bitmapHeight = (int) footerHeight;

        float x = totalHeight - (leftEdge + strokeWidth / 2);


        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // --- Flip + translate ---
        AppSettings settings = AppSettings.INSTANCE;
        if (settings.isMirrored()) {
            canvas.translate(-x, 0f);
            canvas.scale(-1f, 1f, (totalHeight + (sizeUnit * extra) + strokeWidth) / 2f, 0f);
        }

        front.drawLeftRail(canvas);
        front.drawTreadEdge(canvas);
        front.drawBoth(canvas);
        front.drawRightRail(canvas);
        front.drawRiserEdge(canvas);
        front.drawRotated(canvas);
        front.drawTopRail(canvas);
        front.drawNosing(canvas);

        front.drawOutline(canvas, settings.isMirrored());

        return bitmap;
    }

    public Bitmap renderSideViewStairs(Context context) {

        FooterLayout footer = new FooterLayout(context);

        // Only the post height is truncated here, and four units are added. There is no text or
        // stroke term.
        int footerHeight = (((int) footer.getModel().getPostHeight() + (sizeUnit * (extra + 1)))
        );

        // The width is the content width plus four units, so 1000 and a unit of 20 give 1080,
        // while the flip pivot below is (1000 + 60 + 4) / 2 = 532 with a stroke of 4.
        bitmap = Bitmap.createBitmap((totalHeight + (sizeUnit * (extra + 1))), footerHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // --- Flip + translate ---
        AppSettings settings = AppSettings.INSTANCE;
        // With no translate, a mirrored point p lands at 2 × pivot − p.
        if (settings.isMirrored()) {
            canvas.scale(-1f, 1f, (totalHeight + (sizeUnit * extra) + strokeWidth) / 2f, 0f);
        }

        // The third argument is left at its default (mask 4)
        FooterLayout.draw$default(footer, canvas, settings.isMirrored(), false, 4, null);

        return bitmap;
    }

    public Bitmap renderStringerView(Context context) {

        FooterLayout footer = new FooterLayout(context);

        // Post height, label height, spacing and four units are summed as floats and truncated
        // once to give the bitmap height.
        int footerHeight = (int) (footer.getModel().getPostHeight()
                + footer.getModel().getLabelHeight()
                + footer.getModel().getSpacing()
                + (sizeUnit * (extra + 1))
        );

        bitmap = Bitmap.createBitmap((totalHeight + (sizeUnit * (extra + 1))), footerHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // --- Flip + translate ---
        AppSettings settings = AppSettings.INSTANCE;
        if (settings.isMirrored()) {
            canvas.scale(-1f, 1f, (totalHeight + (sizeUnit * extra) + strokeWidth) / 2f, 0f);
        }

        // All of the layout drawing happens in this single call.
        footer.drawLayout(canvas);

        return bitmap;
    }

}
