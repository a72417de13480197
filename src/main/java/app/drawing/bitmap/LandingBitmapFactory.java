package app.drawing.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.drawing.stairs3.RailPainter;
import app.chart.draw.side.ChartPanel;

/**
 * Produces small bitmap clippings of individual stair sections.
 *
 * <p>Each method allocates a bitmap sized around a section, draws the section into it and returns
 * the bitmap.
 */
public final class LandingBitmapFactory {

    // Unit size from the chart defaults, used to size and pad the bitmaps.
    private final int unit = (int) ChartDefaults.INSTANCE.getUnit();
    // Current drawing height captured from the settings at construction time.
    private final int height = AppSettings.settings.getContentWidth();
    // Margin from the chart defaults, added to the bitmap width.
    private final int margin = (int) ChartDefaults.INSTANCE.getMargin();

    // Extra bitmap height chosen by the offset mode setting.
    private final int offset = switch (AppSettings.settings.getOffsetMode()) {
        // Same mapping as the stair factory: modes 0 and 1 give two units, mode 2 one unit, mode 3
        // half a unit using integer division, and any other mode gives zero.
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
     * Draws the landing panel into a new bitmap.
     *
     * @param context Android context passed to the panel.
     * @return the bitmap holding the drawing.
     */
    public Bitmap drawLandingProfile(Context context) {
        // Bitmap height is the content height plus scale(15), each cut to int, plus offset plus 0.32
        // units, with the whole sum cut again; a unit of 25 adds 8 pixels.
        var panel = new ChartPanel(context, offset);
        bitmap = Bitmap.createBitmap(width, (int) ((int) panel.getConfig().getContentHeight() + (int) panel.getConfig().scale(15) + offset + unit * 0.32), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // The pivot is exactly half the bitmap width and there is no translate, so the mirrored
        // drawing stays inside the same bounds.
        if (AppSettings.settings.isMirrored()) {
            // Mirror horizontally around the middle of the bitmap.
            var centeringPoint = (float) width / 2;
            canvas.scale(-1f, 1f, centeringPoint, 0f);
        }
        // The right side is drawn before drawAll, so anything drawAll paints covers it.
        panel.drawRightSide(canvas);
        panel.drawAll(canvas);
        return bitmap;
    }

    /**
     * Draws the rail with its posts, rails, labels and circles into a new bitmap.
     *
     * @param context Android context passed to the painter.
     * @return the bitmap holding the drawing.
     */
    public Bitmap drawRailLayout(Context context) {
        var rail = new RailPainter(context);
        // The rail's inset plus four units of padding.
        bitmap = Bitmap.createBitmap(width, (int) rail.getMetrics().getInset() + unit * 4, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (AppSettings.settings.isMirrored()) {
            var centeringPoint = (float) width / 2;
            canvas.scale(-1f, 1f, centeringPoint, 0f);
        }
        // Draw order sets stacking: posts at the bottom, circles last so they sit on top of the
        // rails and labels.
        rail.drawPosts(canvas);
        rail.drawTopRail(canvas);
        rail.drawMiddleRail(canvas);
        rail.drawRailLabels(canvas);
        rail.drawBottomRail(canvas);
        rail.drawRailCircles(canvas);
        return bitmap;
    }
}
