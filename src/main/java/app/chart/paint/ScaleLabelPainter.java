/*
 * Draws a plan-view chart by delegating most parts to a PlanDrawer and sharing its ChartConfig,
 * then adding floating text labels for the upper, middle and lower flights. The PlanDrawer is
 * created with a top offset of 0. draw runs the PlanDrawer's rails, dimension lines and text
 * first, then this class's three label groups, and finishes with drawPlan using isMirrored. The
 * labels use this painter's own topOffset, while the PlanDrawer was given 0.
 */
package app.chart.paint;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.layout.AxisLayout;
import app.chart.text.FloatingTextPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.drawing.stairs5.PlanDrawer;
import kotlin.jvm.internal.Intrinsics;

public final class ScaleLabelPainter {

    private final Context context;
    private final PlanDrawer lineRenderer;
    private final ChartConfig settings;
    private final float margin;
    private float topOffset;

    public ScaleLabelPainter(Context context, float topOffset) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.topOffset = topOffset;
        margin = ChartDefaults.AngleSource.getDefaultGap() * 2;
        lineRenderer = new PlanDrawer(context, 0.0f);
        // The config is taken from the PlanDrawer, so the labels measure against the same
        // ChartConfig object it draws with.
        settings = lineRenderer.getConfig();
        lineRenderer.getStepSize();
    }

    private final void drawLowerLayer(Canvas canvas) {
        drawFirstLabels(canvas);
        drawSecondLabels(canvas);
        drawValueLabels(canvas);
    }

    private final void drawValueLabels(Canvas canvas) {
        FloatingTextPainter text = new FloatingTextPainter(settings);
        float adjustment = settings.getFlightLength();
        // labelOffset is the flight length plus half the block width, less the outer width, plus
        // half the thickness; the overflow from computeLabelOverflow is added before drawing.
        float labelOffset = adjustment + (settings.getBlockWidth() / 2 - settings.getOuterWidth() + settings.getThickness() / 2);
        text.setPosX(margin + settings.getRightGap() + settings.getBlockWidth() / 2 - settings.getThickness() / 2);
        text.setPosY(topOffset + settings.getBlockWidth() + settings.getMiddleFlightLength() + settings.getBlockWidth() / 2);
        float drawBuffer = computeLabelOverflow();
        text.drawTextAbove(canvas, labelOffset + drawBuffer);
        // The second label is moved left of the block edge by the label padding plus half of outer
        // width minus label padding, and counts the lower treads plus one.
        float horizontalOffset = (settings.getOuterWidth() - settings.getLabelPadding()) / 2;
        text.setPosX(margin + settings.getRightGap() + settings.getBlockWidth() - settings.getLabelPadding() - horizontalOffset);
        text.drawTextRight(canvas, AppSettings.INSTANCE.getLowerCount() + 1);
    }

    private final void drawSecondLabels(Canvas canvas) {
        int totalSlopes = AppSettings.INSTANCE.getMiddleCount();
        float stageWidth = margin + settings.getRightGap();
        FloatingTextPainter text = new FloatingTextPainter(settings);
        text.setPosX(stageWidth + settings.getBlockWidth() / 2);
        text.setPosY(topOffset + settings.getBlockWidth() / 2 - settings.getThickness() / 2);
        text.drawTextBelow(canvas, settings.getMiddleFlightLength() + settings.getBlockWidth() + settings.getThickness());
        text.setPosY(topOffset + settings.getBlockWidth() - settings.getOuterWidth());
        // The count is the middle treads plus two. drawFirstLabels uses the upper count plus one
        // and drawValueLabels the lower count plus one.
        text.drawTextLeft(canvas, totalSlopes + 2);
    }

    private final void drawFirstLabels(Canvas canvas) {
        float advance = settings.getOuterWidth() - settings.getLabelPadding();
        float verticalCenter = settings.getBlockWidth() / 2;
        FloatingTextPainter text = new FloatingTextPainter(settings);
        text.setPosX(margin);
        text.setPosY(topOffset + verticalCenter);
        // The first text starts at the margin, half a block width down, and spans the right gap,
        // half a block and half the thickness.
        text.drawTextAbove(canvas, settings.getRightGap() + settings.getBlockWidth() / 2 + settings.getThickness() / 2);
        float valueOffset = advance / 2;
        text.setPosX(margin + valueOffset);
        text.drawTextRight(canvas, AppSettings.INSTANCE.getUpperCount() + 1);
    }

    /**
     * Returns how far the axis top passes the threshold, or 0 if it does not. For example, inset
     * 30, label padding 6 and half gap 10 give a threshold of 22; an axis top of 30 returns 8, and
     * one of 20 returns 0.
     */
    private final float computeLabelOverflow() {
        AxisLayout layout = new AxisLayout(settings);
        float axisTop = layout.computeTopOffset();
        float warningThreshold = (settings.getInset() - settings.getLabelPadding()) / 2 + settings.getHalfGap();
        return axisTop > warningThreshold ? axisTop - warningThreshold : 0.0f;
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // PlanDrawer parts go first, then the labels, then drawPlan, so later draws cover earlier
        // ones where they overlap.
        lineRenderer.drawRails(canvas);
        lineRenderer.drawDimensionLine(canvas);
        lineRenderer.drawTextTop(canvas);
        lineRenderer.drawRotatedRail(canvas);
        lineRenderer.drawDimensionRight(canvas);
        lineRenderer.drawTextMiddle(canvas);
        lineRenderer.drawLabelGroup(canvas);
        lineRenderer.drawTextBottom(canvas);
        drawLowerLayer(canvas);
        boolean drawDefaults = AppSettings.INSTANCE.isMirrored();
        lineRenderer.drawPlan(canvas, drawDefaults);
    }

    public final ChartConfig getSettings() {
        return settings;
    }
}
