// Plan-view drawer of the winder turn: the corner square with its winders between the flights, the walking line and the width dimensions.
package app.layout.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.config.AppSettings;
import app.config.ChartConfig;

/**
 * The turn is seen from above: the lower flight arrives from the left, the upper flight leaves
 * upwards.
 */
public final class FooterLayout {

    private final Context context;

    private final ChartConfig config;

    public FooterLayout(Context context) {
        this.context = context;
        this.config = new ChartConfig(context);
    }

    public final ChartConfig getConfig() {
        return this.config;
    }

    public final ChartConfig getLayout() {
        return this.config;
    }

    public final ChartConfig getMetrics() {
        return this.config;
    }

    public final ChartConfig getModel() {
        return this.config;
    }

    // Default-argument bridges: bit 4 of the mask leaves the dimensions flag at its default (off).
    public static void draw$default(FooterLayout layout, Canvas canvas, boolean mirrored, boolean dimensions, int defaultMask, Object unused) {
        layout.draw(canvas, mirrored, (defaultMask & 4) != 0 ? false : dimensions);
    }

    public static void drawDefault(FooterLayout layout, Canvas canvas, boolean mirrored, boolean dimensions, int defaultMask, Object unused) {
        draw$default(layout, canvas, mirrored, dimensions, defaultMask, unused);
    }

    public static void drawFooter(FooterLayout layout, Canvas canvas, boolean mirrored, boolean dimensions, int defaultMask, Object unused) {
        draw$default(layout, canvas, mirrored, dimensions, defaultMask, unused);
    }

    public static void drawFooterWithDefaults(FooterLayout layout, Canvas canvas, boolean mirrored, boolean dimensions, int defaultMask, Object unused) {
        draw$default(layout, canvas, mirrored, dimensions, defaultMask, unused);
    }

    public static void drawGrid$default(FooterLayout layout, Canvas canvas, boolean mirrored, boolean dimensions, int defaultMask, Object unused) {
        draw$default(layout, canvas, mirrored, dimensions, defaultMask, unused);
    }

    /**
     * The winder turn seen from above: the last tread of the lower flight comes in from the left,
     * the corner square holds the winders fanned from the inner corner, the first tread of the
     * upper flight leaves it upwards; the walking line runs through them. The view is fitted to
     * the canvas and the stair width is measured under the square and beside it; mirrored keeps
     * their text readable on a mirrored canvas. With dimensions the going of the flight treads is
     * measured too.
     */
    public final void draw(Canvas canvas, boolean mirrored, boolean dimensions) {
        AppSettings settings = AppSettings.INSTANCE;
        float realGoing = settings.getGoing() > 0 ? settings.getGoing() : settings.getTreadDepth();
        // room for the labels under and beside the square (the mirroring builders pivot 5dp left of the middle); the top needs only the arrow's margin
        float room = this.config.dpToPx(36.0f);
        float top = this.config.dpToPx(8.0f);
        float size = realGoing + settings.getStairWidth();
        float k = size > 0 ? Math.min(canvas.getWidth() - 2 * room, canvas.getHeight() - top - room) / size : 1.0f;
        float width = settings.getStairWidth() * k;
        float going = realGoing * k;
        float left = (canvas.getWidth() - going - width) / 2;
        float x = left + going;
        float y = top + going;

        Paint fill = BodyDrawer.planPaint(this.config, "#F4A460", Paint.Style.FILL);
        Paint line = BodyDrawer.planPaint(this.config, "#a05e20", Paint.Style.STROKE);
        canvas.drawRect(left, y, x + width, y + width, fill);
        canvas.drawRect(x, top, x + width, y, fill);
        canvas.drawRect(left, y, x, y + width, line);
        canvas.drawRect(x, top, x + width, y, line);
        canvas.drawRect(x, y, x + width, y + width, line);
        int winders = settings.getWinderCount();
        for (int i = 1; i < winders; i++) {
            float tan = (float) Math.tan(Math.toRadians(90.0 * i / winders));
            if (tan <= 1.0f) {
                canvas.drawLine(x, y, x + width, y + width * tan, line);
            } else {
                canvas.drawLine(x, y, x + width / tan, y + width, line);
            }
        }

        Paint walk = BodyDrawer.planPaint(this.config, "#000000", Paint.Style.STROKE);
        Path path = new Path();
        path.moveTo(left + this.config.dpToPx(2.0f), y + width / 2);
        path.lineTo(x, y + width / 2);
        path.quadTo(x + width / 2, y + width / 2, x + width / 2, y);
        path.lineTo(x + width / 2, top + this.config.dpToPx(6.0f));
        canvas.drawPath(path, walk);
        float head = this.config.dpToPx(5.0f);
        Path arrow = new Path();
        arrow.moveTo(x + width / 2, top + this.config.dpToPx(2.0f));
        arrow.lineTo(x + width / 2 - head / 2, top + this.config.dpToPx(2.0f) + head);
        arrow.lineTo(x + width / 2 + head / 2, top + this.config.dpToPx(2.0f) + head);
        arrow.close();
        canvas.drawPath(arrow, BodyDrawer.planPaint(this.config, "#000000", Paint.Style.FILL));

        app.chart.ArrowPainter under = new app.chart.ArrowPainter(this.config, canvas, mirrored);
        under.setPosX(x);
        under.setPosY(y + width + this.config.dpToPx(4.0f));
        under.drawLeftLabel(width, under.getMetrics().format(settings.getStairWidth()), this.config.dpToPx(20.0f), 0.0f, "#000000");
        app.chart.ArrowPainter beside = new app.chart.ArrowPainter(this.config, canvas, mirrored);
        beside.setPosX(x + width + this.config.dpToPx(8.0f));
        beside.setPosY(y);
        beside.drawRotatedLabel(width, beside.getMetrics().format(settings.getStairWidth()), this.config.dpToPx(mirrored ? 13.0f : 20.0f), 0.0f, "#000000");
        if (dimensions) {
            app.chart.ArrowPainter tread = new app.chart.ArrowPainter(this.config, canvas, mirrored);
            tread.setPosX(left);
            tread.setPosY(y + width + this.config.dpToPx(4.0f));
            tread.drawLeftLabel(going, tread.getMetrics().format(realGoing), this.config.dpToPx(20.0f), 0.0f, "#000000");
        }
    }

    public final void draw(Canvas canvas, boolean mirrored) {
        draw(canvas, mirrored, false);
    }

    /**
     * The plan with its dimensions, for the taller bitmaps; the mirror flag is the app's.
     */
    public final void draw(Canvas canvas) {
        draw(canvas, AppSettings.INSTANCE.isMirrored(), true);
    }

    public final void drawDetails(Canvas canvas) {
        draw(canvas);
    }

    public final void drawExpanded(Canvas canvas) {
        draw(canvas);
    }

    public final void drawFooterContent(Canvas canvas) {
        draw(canvas);
    }

    public final void drawLayout(Canvas canvas) {
        draw(canvas);
    }

    public final void drawSecondaryFooter(Canvas canvas) {
        draw(canvas);
    }
}
