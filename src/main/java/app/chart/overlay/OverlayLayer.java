/*
 * Lays out a stair overlay around one origin: originX comes from the default angle, and originY
 * depends on the riser height and the reversed flag. Each draw method builds a fresh renderer over
 * the shared settings, places it relative to that origin and draws it. drawRuler and drawScale
 * then place a track panel at the X their renderer reports. drawLegend adds labels chosen by the
 * current app settings and the stair-settings readiness check.
 */
package app.chart.overlay;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.StairDimensions;
import app.chart.TrackRenderer;
import app.render.arrow.ArrowRenderer;
import app.chart.decor.SegmentedBar;
import app.chart.label.TextLabelPainter;
import chart.render.shaded.ArcDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.StairSettingsCheck;

import org.jetbrains.annotations.NotNull;

public final class OverlayLayer {
    private final Context context;
    private ChartConfig settings;
    /**
     * Three times the default angle, set once and shared by every draw method.
     */
    private float originX;
    private float originY;

    public OverlayLayer(@NotNull Context context) {
        this.context = context;
        settings = new ChartConfig(context);
        originX = 3.0f * ChartDefaults.AngleSource.getDefaultAngle();
        AppSettings config = AppSettings.current;
        // Text size is set before originY is computed because originY reads riserHeight() from
        // the same settings, whose scale the text size sets.
        settings.setTextSize(5.0f * config.getTreadDepth() + config.getPadding()
                + config.getMargin());
        // A reversed layout starts one line higher. For example, a riser height of 10 gives an
        // originY of 30 when reversed and 40 otherwise.
        originY = config.isReversed()
                ? 3.0f * settings.riserHeight()
                : 4.0f * settings.riserHeight();
    }

    public final void drawRuler(@NotNull Canvas canvas) {
        ArrowRenderer ruler = new ArrowRenderer(settings);
        ruler.setPosX(originX);
        ruler.setPosY(originY);
        ruler.drawLeftArrow(canvas, 3);
        TrackRenderer rail = new TrackRenderer(settings);
        // The rail's X is read back from the arrow renderer; when reversed, it moves left by the
        // config's track width.
        rail.setPosX(AppSettings.current.isReversed()
                ? ruler.getPosX() - settings.getTrackWidth()
                : ruler.getPosX());
        rail.drawPanel(canvas);
    }

    public final void drawTitle(@NotNull Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(settings);
        label.setPosX(originX + settings.getOffset());
        // The title sits one riser height above originY, lowered by the gap size, and shifted
        // right by the offset.
        label.setPosY(originY - settings.riserHeight()
                + settings.getGapSize());
        // The count follows the same rule as originY, 3 when reversed and 4 otherwise.
        label.drawLabel(canvas, AppSettings.current.isReversed() ? 3 : 4, true);
    }

    public final void drawScale(@NotNull Canvas canvas) {
        SegmentedBar bar = new SegmentedBar(settings);
        bar.setPosX(originX);
        bar.setPosY(originY);
        bar.drawSegmentsAligned(canvas, 3);
        TrackRenderer rail = new TrackRenderer(settings);
        // The rail starts at the bar's X; unlike drawRuler, it has no reversed shift.
        rail.setPosX(bar.getPosX());
        rail.drawPanel(canvas);
    }

    public final void drawSubtitle(@NotNull Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(settings);
        arc.setPosX(originX + settings.getOffset());
        arc.setPosY(originY - settings.riserHeight());
        // The arc count is 2 when the stair settings check reports ready and 3 otherwise.
        arc.drawArc(canvas, (new StairSettingsCheck().getReady()) ? (2) : (3), true);
    }

    public final void drawLegend(@NotNull Canvas canvas, boolean isSlope) {
        // The legend is drawn from originX moved by the offset. Only this call sees the shift.
        float originX = this.originX + settings.getOffset();
        StairDimensions head = new StairDimensions(settings, canvas);
        head.drawWidthLabel(originX);
        head.drawRightLabel(originX);
        // In the angle case the offset is subtracted so it cancels the shift in originX. With a
        // base X of 30, offset 5 and angle offset 12, the label goes at 30 + 5 + 12 - 5 = 42.
        float tmpX = (isSlope)
                ? head.computeSlopeSpan()
                : head.computeAngleOffset() - settings.getOffset();
        // The angle label is raised by 6 scaled units above originY.
        head.drawAngleLabel(originX + tmpX, originY - settings.scaled(6F));
        AppSettings bundle = AppSettings.current;
        // With the legend disabled, only the width, right and angle labels are drawn.
        if(bundle.isLegendEnabled()) {
            head.drawTopLabel(originX);
            if (bundle.getTickGap() > 0) head.drawLeftLabel(originX);
            head.drawDiagonalLabel(originX);
            if (bundle.getTreadDepth() > 0) head.drawSlopeLabel(originX);
            if (bundle.getPadding() > 0) head.drawBottomLabel(originX);
            if (bundle.getTickGap() > 0) head.drawOffsetLabel(originX);
            if (bundle.getMargin() > 0)  head.drawBaseLabel(originX);
            if (bundle.getMargin() > 0)  head.drawDoubleLabel(originX);
            // The height label needs a reversed layout, a check that is not ready and a positive
            // label limit. The mirrored label below needs a ready check, so the two never appear
            // together.
            if (bundle.isReversed()
                    && !new StairSettingsCheck().getReady()
                    && bundle.getMaxLabels() > 0) {
                head.drawHeightLabel(originX);
            }
            if (new StairSettingsCheck().getReady()) head.drawMirroredLabel(originX);
        }
    }

    /**
     * Returns the origin Y fixed in the constructor; drawLegend's shifted X does not change it.
     */
    public final float getOriginY() {
        return originY;
    }
}
