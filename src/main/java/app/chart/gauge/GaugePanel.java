package app.chart.gauge;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.chart.draw.layout.AxisLayout;
import app.chart.text.FloatingTextPainter;
import app.chart.render2.GridRenderer;

/**
 * Draws a chart through a {@link GridRenderer} and adds its own label layers on top.
 */
public final class GaugePanel {
    private final Context context;
    private final GridRenderer inner;
    private float offset;
    private final ChartConfig metrics;
    private final float radius;

    public GaugePanel(Context context, float offset) {
        this.context = context;
        this.offset = offset;
        // radius is the grid renderer's x origin, two default steps.
        this.radius = ChartDefaults.INSTANCE.getDefaultStep() * 2;
        this.inner = new GridRenderer(context, this.offset);
        // The metrics are the grid renderer's converter, so label positions use the grid's layout
        // values.
        this.metrics = inner.getConverter();
        inner.getSize();
    }

    private void drawLabelsLeft(Canvas canvas) {
        FloatingTextPainter labelDrawer = new FloatingTextPainter(metrics);

        float maxY = metrics.getFlightLength();
        // The line length is the lower flight's run plus the part of the half step not covered by the
        // outer width, plus any extra from labelOffset.
        float baseY = maxY + (metrics.getStepWidth() / 2 - metrics.getOuterWidth() + metrics.getThickness() / 2f);
        labelDrawer.setPosX(radius + metrics.getStepWidth() / 2 - metrics.getThickness() / 2);
        labelDrawer.setPosY(offset + metrics.getStepWidth() + metrics.getMiddleFlightLength() + metrics.getStepWidth() / 2);
        labelDrawer.drawLine(canvas, baseY + labelOffset());
        // The labels move right by half the difference between outer and inner width.
        float dx = (metrics.getOuterWidth() - metrics.getInnerWidth()) / 2f;

        labelDrawer.setPosX(radius + metrics.getStepWidth() + dx);
        labelDrawer.drawLabels(canvas, AppSettings.INSTANCE.getThirdCount());
    }

    private void drawLabelsRight(Canvas canvas) {
        FloatingTextPainter labelDrawer = new FloatingTextPainter(metrics);
        labelDrawer.setPosX(radius + metrics.getStepWidth() / 2);
        labelDrawer.setPosY(offset + metrics.getStepWidth() / 2 - metrics.getThickness() / 2);
        labelDrawer.drawCrossLine(canvas, metrics.getMiddleFlightLength() + metrics.getStepWidth() + metrics.getThickness());
        labelDrawer.setPosY(offset + metrics.getStepWidth());
        labelDrawer.drawCrossLabels(canvas, AppSettings.INSTANCE.getFirstCount());
    }

    private void drawLabelRow(Canvas canvas, float baseX) {
        float width = metrics.getOuterWidth() - metrics.getInnerWidth();

        FloatingTextPainter labelDrawer = new FloatingTextPainter(metrics);
        labelDrawer.setPosX(baseX);
        labelDrawer.setPosY(offset + metrics.getStepWidth() / 2);
        labelDrawer.drawLine(canvas, metrics.getUpperFlightLength() + metrics.getStepWidth() / 2 + metrics.getThickness() / 2);
        labelDrawer.setPosX(baseX + width / 2);
        labelDrawer.drawLabels(canvas, AppSettings.INSTANCE.getSecondCount());
    }

    private void drawMirrored(Canvas canvas) {
        float baseX = radius + metrics.getStepWidth() + metrics.getUpperFlightLength();
        canvas.save();
        // Mirrors about baseX, the upper flight's end, so the row drawLabelRow lays out rightward
        // from baseX appears to the left of it. restore() keeps the flip off later layers.
        canvas.scale(-1, 1, baseX, 0);
        drawLabelRow(canvas, baseX);
        canvas.restore();
    }

    public final ChartConfig getMetrics() {
        return metrics;
    }

    // Extra length needed when the axis offset exceeds half the width difference plus the inset.
    private float labelOffset() {
        AxisLayout axisConfigurator = new AxisLayout(metrics);
        float currentOffset = axisConfigurator.computeTopOffset();
        float targetOffset = (metrics.getOuterWidth() - metrics.getInnerWidth()) / 2 + metrics.getInset();
        // The result is never negative. For example, outer 120, inner 80 and inset 5 give a target
        // of 25, so a top offset of 31 adds 6 and a top offset of 20 adds 0.
        return currentOffset > targetOffset ? currentOffset - targetOffset : 0f;
    }

    public final void draw(Canvas canvas) {
        inner.drawFooter(canvas);
        inner.drawLevels(canvas);
        inner.drawHeader(canvas);
        inner.drawBase(canvas);
        inner.drawMarks(canvas);
        inner.drawSubHeader(canvas);
        inner.drawEnds(canvas);
        inner.drawCenter(canvas);
        // The label layers paint after the grid's other parts and before drawGrid, so the grid
        // lines end up on top.
        drawLayers(canvas);

        inner.drawGrid(canvas, AppSettings.INSTANCE.isMirrored());
    }

    private void drawLayers(Canvas canvas) {
        drawMirrored(canvas);
        drawLabelsRight(canvas);
        drawLabelsLeft(canvas);
    }
}
