/*
 * Places a set of stair parts and their dimensions at an origin shifted down by a fixed vertical
 * offset. The constructor fixes originX from the default angle and originY from the riser height.
 * Each draw method builds its renderer from the shared settings and positions it relative to
 * offset plus originY. drawFooter and drawAnnotations take offset alone as their Y. All positions
 * read riserHeight from the settings after the constructor has set the text size.
 */
package app.chart.overlay;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.layout.StairDimensionPainter;
import app.chart.TrackRenderer;
import app.chart.decor.ThreeBranchShadow;
import chart.render.shaded.ArcDrawer;
import chart.render.slanted.SlantedBarRenderer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

import org.jetbrains.annotations.NotNull;

public final class OffsetOverlayLayer {
    private final Context context;
    private ChartConfig settings;
    /**
     * Vertical shift added to every Y position; it is fixed per instance.
     */
    private final float offset;
    private float originX;
    private float originY;

    public OffsetOverlayLayer(@NotNull Context context, float offset) {
        this.context = context;
        this.offset = offset;
        settings = new ChartConfig(context);
        originX = 3.0f * ChartDefaults.AngleSource.getDefaultAngle();
        AppSettings config = AppSettings.current;
        // Text size comes from tread depth, padding and margin; a depth of 4 with padding 2 and
        // margin 1 gives 23.
        settings.setTextSize(5.0f * config.getTreadDepth() + config.getPadding()
                + config.getMargin());
        // A riser height of 10 gives an originY of 30 when reversed and 40 otherwise.
        originY = config.isReversed()
                ? 3.0f * settings.riserHeight()
                : 4.0f * settings.riserHeight();
    }

    public final void drawGrid(@NotNull Canvas canvas) {
        SlantedBarRenderer grid = new SlantedBarRenderer(settings);
        grid.setPosX(originX);
        // The grid sits one riser height above the shifted origin, lowered by the tread thickness.
        grid.setPosY(offset + originY - settings.riserHeight()
                + settings.getThickness());
        grid.drawSlanted(canvas, 3, true);
    }

    public final void drawFrame(@NotNull Canvas canvas) {
        ThreeBranchShadow frame = new ThreeBranchShadow(settings);
        frame.setPosX(originX);
        // The frame starts at the shifted origin itself, and drawRight also receives the unshifted
        // originY.
        frame.setPosY(offset + originY);
        frame.drawRight(canvas, originY, 3);
    }

    public final void drawHeader(@NotNull Canvas canvas) {
        ArcDrawer head = new ArcDrawer(settings);
        head.setPosX(originX);
        // The header sits one riser height above the shifted origin, without the thickness term
        // the grid adds.
        head.setPosY(offset + originY - settings.riserHeight());
        head.drawArc(canvas, 3, true);
    }

    public final void drawFooter(@NotNull Canvas canvas) {
        TrackRenderer footer = new TrackRenderer(settings);
        // The footer X adds the end margin, one track width and three step sizes to originX. With
        // originX 30, margin 2, track width 5 and step size 4, that gives 49.
        float footerX = originX + settings.getMarginEnd() + ChartDefaults.AngleSource.getTrackWidth()
                + 3.0f * settings.getStepSize();
        // When reversed, one track width is taken back, so the example above lands at 44.
        footer.setPosX(AppSettings.current.isReversed()
                ? footerX - ChartDefaults.AngleSource.getTrackWidth()
                : footerX);
        // The footer's Y is the offset only, with no originY added.
        footer.setPosY(offset);
        footer.drawPanel(canvas);
    }

    public final void drawAnnotations(@NotNull Canvas canvas) {
        // The painter gets originX and the raw offset; it is not given originY.
        StairDimensionPainter ruler = new StairDimensionPainter(settings, canvas, originX, offset);
        ruler.drawStairLabel();
        ruler.drawRightDimension();
        ruler.drawRunDimension();
        ruler.drawOffsetDimension();
        ruler.drawTopLabel();
        ruler.drawBottomLabel();

        ruler.drawPitchDimension();
        ruler.drawSlopeDimension();
        ruler.drawRiserDimension();
        ruler.drawNoseDimension();
        ruler.drawHeightLabel();
        ruler.drawTreadDimension();
        ruler.drawDepthDimension();
        ruler.drawAngleText();
        ruler.drawAngleDimension();
        ruler.drawHeightDimension();

        AppSettings cfg = AppSettings.current;
        // These three dimensions are drawn only when their settings are positive, so a zero tick
        // gap or zero padding leaves them out.
        if (cfg.getTickGap() > 0) ruler.drawLeftDimension();
        if (cfg.getPadding() > 0) ruler.drawWidthDimension();
        if (cfg.getTickGap() > 0) ruler.drawLengthDimension();
    }

    /**
     * Returns originY without the offset added.
     */
    public final float getOriginY() {
        return originY;
    }
}
