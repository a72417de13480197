/*
 * Renders three stair images into new ARGB_8888 bitmaps. Each method builds a StairDrawer and
 * takes the bitmap height and the mirror shift from one of its sub-drawers' models. It flips the
 * canvas horizontally depending on the mirrored setting, then hands the canvas to a single drawer
 * call. The bitmap width is fixed at construction from the content width, three size units and the
 * stroke width, and each call replaces the bitmap and canvas fields.
 */
package app.render.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.draw.stairs.StairDrawer;

public final class StairRendererThree {

    private final int sizeUnit = (int) ChartDefaults.INSTANCE.getSizeUnit();
    private final int totalHeight = AppSettings.INSTANCE.getContentWidth();

    private final int strokeWidth = (int) ChartDefaults.INSTANCE.getStrokeWidth();

    private final int leftOffset = applyLayoutMode(
            AppSettings.INSTANCE.getLayoutMode(),
            sizeUnit
    );

    private final int extra = 3;

    private final int bitmapWidth = totalHeight + (sizeUnit * extra) + strokeWidth;

    private Bitmap bitmap;
    private Canvas canvas;

    // --- Utility ---
    private int applyLayoutMode(int layoutMode, int unit) {
        // Mode 0 or 1 gives 2 units, mode 2 gives 1, mode 3 gives unit / 2 rounded down (a unit of
        // 15 gives 7), and anything else gives 0.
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

    public Bitmap renderMirroredStairs(Context context) {

        float size = leftOffset;

        StairDrawer drawer = new StairDrawer(context, size);

        int footerHeight = (int) drawer.getTreadDrawer().getModel().getHeight()
                + (int) drawer.getTreadDrawer().getModel().dp(22f)
                + leftOffset;

        // For example, a middle flight of 50 and a stair width of 20 give 50 + 40 = 90.
        float totalRightWidth = drawer.getRiserDrawer().getModel().getMiddleFlightLength()
                + (2 * drawer.getRiserDrawer().getModel().getStepWidth());

        // The height adds the tread model's height, dp(22) and the offset, each truncated on its
        // own, while the width just above comes from the riser model instead.
        int bitmapHeight = footerHeight;

        // strokeWidth / 2 is integer division, so a stroke of 5 adds 2; with a content width of
        // 1000 and the right width of 90, x = 1000 - 92 = 908.
        float x = totalHeight - (totalRightWidth + strokeWidth / 2);

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // --- Flip + translate ---
        AppSettings settings = AppSettings.INSTANCE;
        // The drawing is mirrored about bitmapWidth / 2 and then shifted left by x.
        if (settings.isMirrored()) {
            canvas.translate(-x, 0f);
            canvas.scale(-1f, 1f, bitmapWidth / 2f, 0f);
        }

        drawer.drawStairs(canvas);

        return bitmap;
    }

    public Bitmap renderSideProfile(Context context) {

        StairDrawer drawer = new StairDrawer(context, 0f);

        // The height is the middle stair length plus dp(30), with no offset term, and the trailing
        // + 0 adds nothing.
        int footerHeight = (int) drawer.getStringerDrawer().getModel().getMiddleStairLength()
                + (int) drawer.getStringerDrawer().getModel().dp(30f) + 0;

        // This shift adds the bottom and right widths together rather than taking the larger of
        // two extents.
        float x = totalHeight
                - (drawer.getStringerDrawer().getModel().getBottomWidth() + drawer.getStringerDrawer().getModel().getRightWidth() + strokeWidth / 2);

        bitmap = Bitmap.createBitmap(bitmapWidth, footerHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        AppSettings settings = AppSettings.INSTANCE;
        if (settings.isMirrored()) {
            canvas.translate(-x, 0f);
            // This pivot expression gives the same value as bitmapWidth / 2.
            canvas.scale(-1f, 1f, (totalHeight + (sizeUnit * extra) + strokeWidth) / 2f, 0f);
        }

        drawer.drawStringers(canvas);

        return bitmap;
    }

    public Bitmap renderReversedStairs(Context context) {

        float size = leftOffset;

        StairDrawer drawer = new StairDrawer(context, size);

        int footerHeight = (int) drawer.getRiserDrawer().getModel().getHeight()
                + (int) drawer.getRiserDrawer().getModel().dp(22f)
                + leftOffset;


        // The side view's width: the lower flight and the middle flight's width, then the upper run.
        float totalRightWidth = drawer.getRiserDrawer().getModel().getLowerStairLength()
                + drawer.getRiserDrawer().getModel().getUpperFlightLength();


        int bitmapHeight = footerHeight;

        float x = totalHeight - (totalRightWidth + strokeWidth / 2);

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // --- Flip + translate (applied when the setting is off) ---
        AppSettings settings = AppSettings.INSTANCE;
        if (!settings.isMirrored()) {
            canvas.translate(-x, 0f);
            canvas.scale(-1f, 1f, (totalHeight + (sizeUnit * extra) + strokeWidth) / 2f, 0f);
        }

        drawer.drawBackLayers(canvas);

        return bitmap;
    }
}
