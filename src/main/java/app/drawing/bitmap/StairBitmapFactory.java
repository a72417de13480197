package app.drawing.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.layout.card.BodyDrawer;
import app.layout.card.FooterLayout;
import app.chart.draw.side.LeftSideRenderer;
import app.chart.draw.side.RightSideRenderer;

/**
 * Produces small bitmap clippings of individual stair sections.
 *
 * <p>Each method allocates a bitmap sized around a section, draws the section into it and returns
 * the bitmap.
 */
public final class StairBitmapFactory {

    // Unit size from the chart defaults, used to size and pad the bitmaps.
    private final int unit = (int) ChartDefaults.INSTANCE.getUnit();
    // Current drawing height captured from the settings at construction time.
    private final int height = AppSettings.settings.getContentWidth();
    // Margin from the chart defaults, added to the bitmap width.
    private final int margin = (int) ChartDefaults.INSTANCE.getMargin();

    // Extra bitmap height chosen by the offset mode setting.
    private final int offset = switch (AppSettings.settings.getOffsetMode()) {
        // Modes 0 and 1 add two units, mode 2 one unit, mode 3 half a unit using integer division
        // (unit 25 gives 12), and any other mode adds nothing. Fields are read once at
        // construction, so later changes to height, unit or offset mode need a new factory.
        case 0, 1 -> unit * 2;
        case 2 -> unit;
        case 3 -> unit / 2;
        default -> 0;
    };

    // Total bitmap width in pixels: drawing height plus three units and the margin.
    private final int width = height + (unit * 3) + margin;

    // The bitmap being written to; recreated at the needed size for each draw call.
    private Bitmap bitmap;

    // Canvas backed by bitmap.
    private Canvas canvas;

    /**
     * Draws the left side of a stair section into a new bitmap.
     *
     * @param context Android context passed to the renderer.
     * @return the bitmap holding the drawing.
     */
    public Bitmap drawTreadProfile(Context context) {
        // The same offset goes to the renderer and is added to the bitmap height, so both see the
        // same extra space.
        var leftSide = new LeftSideRenderer(context, offset);
        // Horizontal shift applied before mirroring.
        var tapPoint = height - (leftSide.getConfig().getStepWidth() + leftSide.getConfig().getUpperFlightLength() + ChartDefaults.INSTANCE.getTrackWidth() + margin / 2);
        // Margin top and scale(22) are each cut to int before summing, so fractions are dropped
        // per term, not once.
        bitmap = Bitmap.createBitmap(
                width, (int) leftSide.getConfig().getContentHeight() + (int) leftSide.getConfig().scale(22) + offset,
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (AppSettings.settings.isMirrored()) {
            // The translate must come before the scale: points are mirrored first and then
            // shifted, giving x to 2c - x - tapPoint. Swapping the two calls would give 2c - x +
            // tapPoint and move the drawing the other way.
            canvas.translate(-tapPoint, 0);
            // Mirror horizontally around the middle of the drawing width.
            var centeringPoint = (float) (height + (unit * 3) + margin) / 2;
            canvas.scale(-1f, 1f, centeringPoint, 0f);
        }
        leftSide.drawLeft(canvas);
        return bitmap;
    }

    /**
     * Draws a stair section with its top, middle and bottom parts into a new bitmap.
     *
     * @param context Android context passed to the drawer.
     * @return the bitmap holding the drawing.
     */
    public Bitmap drawStairSideView(Context context) {
        var settings = AppSettings.settings;
        // Fewer than three steps adds two units of extra bitmap height.
        var isBlanked = settings.getSteps() < 3;
        // For example, two steps with a unit of 20 add 40 pixels to the bitmap height and pass 40
        // to the drawer.
        var heightOfStairs = isBlanked ? (unit * 2) : 0;
        var side = new BodyDrawer(context, heightOfStairs);
        // Horizontal shift applied before mirroring.
        var cropOffset = height - (side.getConfig().getTopOffset() + margin / 2);
        bitmap = Bitmap.createBitmap(width, (int) side.getConfig().getExtendedHeight() + (int) side.getConfig().scale(30.0f) + heightOfStairs, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (settings.isMirrored()) {
            canvas.translate(-cropOffset, 0);
            // Mirror horizontally around the middle of the drawing width.
            var visibleMidline = (float) (height + (unit * 3) + margin) / 2;
            canvas.scale(-1f, 1f, visibleMidline, 0f);
        }
        // Parts are drawn top, middle, bottom, so a later part paints over an earlier one where
        // they overlap.
        side.drawTop(canvas);
        side.drawMiddle(canvas);
        side.drawBottom(canvas);
        return bitmap;
    }

    /**
     * Draws the side view of a stair section into a new bitmap.
     *
     * @param context Android context passed to the renderer.
     * @return the bitmap holding the drawing.
     */
    public Bitmap drawSideProfile(Context context) {
        var sideView = new RightSideRenderer(context, offset);
        // Horizontal shift applied before mirroring.
        var shift = height - (sideView.getStairs().getTopOffset() + margin / 2);
        bitmap = Bitmap.createBitmap(
                width, (int) sideView.getStairs().getContentHeight() + (int) sideView.getStairs().scale(22) + offset,
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (AppSettings.settings.isMirrored()) {
            canvas.translate(-shift, 0);
            // Mirror horizontally around the middle of the drawing width.
            var centeringPoint = (float) (height + (unit * 3) + margin) / 2;
            canvas.scale(-1f, 1f, centeringPoint, 0f);
        }
        sideView.drawRight(canvas);
        return bitmap;
    }

    /**
     * Draws the footer part of the stairs into a new bitmap.
     *
     * @param context Android context passed to the layout.
     * @return the bitmap holding the drawing.
     */
    public Bitmap drawPlanView(Context context) {
        var footer = new FooterLayout(context);
        // This bitmap is the height plus four units wide, with no margin, and the footer post height
        // plus four units tall.
        bitmap = Bitmap.createBitmap(height + unit * 4, (int) footer.getConfig().getPostHeight() + unit * 4, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        var settings = AppSettings.settings;
        // No translate is applied here, only the mirror.
        if (settings.isMirrored()) {
            // Mirror horizontally around the middle of the drawing width.
            var centeringPoint = (float) (height + (unit * 3) + margin) / 2;
            canvas.scale(-1f, 1f, centeringPoint, 0f);
        }
        // The footer gets the mirrored flag as well as the already mirrored canvas.
        footer.draw(canvas, settings.isMirrored());
        return bitmap;
    }


    /** The riser image of StairPartsDrawer is the side profile. */
    public Bitmap drawHandrailProfile(Context context) {
        return drawSideProfile(context);
    }
}
