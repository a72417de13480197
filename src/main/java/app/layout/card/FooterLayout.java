// Plan-view drawer of a straight flight, modelled on PlanDrawer: treads, stringers and the walking arrow, with the run and width dimensions on request.
package app.layout.card;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.highlight.ArrowPainter;
import app.chart.highlight.HighlightDrawer;
import app.chart.text.FloatingTextPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

/**
 * The flight is seen from above: it starts at x = margin and runs right one going per tread, one
 * stair width tall from the top margin.
 */
public final class FooterLayout {

    private final Context context;

    private final ChartConfig config;

    private final float margin;

    public FooterLayout(Context context) {
        this.context = context;
        this.config = new ChartConfig(context);
        this.margin = ChartDefaults.getBaseSize() * 2;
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
     * Treads first, then the two stringers along the long sides over them, then the walking
     * arrow along the middle from the first tread to the last. With dimensions, the run is
     * measured under the plan and the width beside it; mirrored keeps their text readable on a
     * mirrored canvas.
     */
    public final void draw(Canvas canvas, boolean mirrored, boolean dimensions) {
        int treads = AppSettings.INSTANCE.getTreadCount();
        float top = this.config.getMargin();
        float width = this.config.getStairWidth();
        float going = this.config.getTreadDepth();
        float run = treads * going;

        HighlightDrawer treadPlan = new HighlightDrawer(this.config);
        treadPlan.setPosX(this.margin);
        treadPlan.setPosY(top);
        treadPlan.drawHighlight(canvas, treads);

        FloatingTextPainter stringer = new FloatingTextPainter(this.config);
        stringer.setPosX(this.margin);
        stringer.setPosY(top);
        stringer.drawHorizontal(canvas, run);
        stringer.setPosY(top + width - this.config.getThickness());
        stringer.drawHorizontal(canvas, run);

        ArrowPainter walkingLine = new ArrowPainter(this.config);
        walkingLine.setPosX(this.margin + going / 2);
        walkingLine.setPosY(top + width / 2);
        walkingLine.drawArrows(canvas, treads - 1);

        if (dimensions) {
            app.chart.ArrowPainter runDimension = new app.chart.ArrowPainter(this.config, canvas, mirrored);
            runDimension.setPosX(this.margin);
            runDimension.setPosY(top + width + this.config.dpToPx(4.0f));
            runDimension.drawLeftLabel(run, runDimension.getMetrics().format(AppSettings.INSTANCE.getTotalLength()), this.config.dpToPx(20.0f), 0.0f, "#000000");
            app.chart.ArrowPainter widthDimension = new app.chart.ArrowPainter(this.config, canvas, mirrored);
            widthDimension.setPosX(this.margin + run + this.config.dpToPx(8.0f));
            widthDimension.setPosY(top);
            widthDimension.drawRotatedLabel(width, widthDimension.getMetrics().format(AppSettings.INSTANCE.getStairWidth()), this.config.dpToPx(20.0f), 0.0f, "#000000");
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
