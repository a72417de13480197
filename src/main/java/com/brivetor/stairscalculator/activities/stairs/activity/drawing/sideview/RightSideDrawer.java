/*
 * Draws the upper flight side view in the same two stages as the lower one: stringer, riser lines
 * and nosing on a translated and rotated canvas, then unrotated labels. At most 6 steps are drawn,
 * and the heights are shortened for steps left out. span comes from the upper height against the
 * larger height. Label lengths come from a chain of helpers: baseOffset leads to innerOffset, then
 * slantOffset, then rise, with anchorOffset feeding innerOffset and topOffset. Each helper is
 * recomputed from the current angle on every call.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.drawing.sideview;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.chart.ZigzagPainter;
import chart.render.shaded.ArcDrawer;
import app.chart.label.TextLabelPainter;
import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.util.MathUtils;

import com.brivetor.stairscalculator.activities.stairs.activity.diagram.RiserPainter;

import kotlin.jvm.internal.Intrinsics;

public final class RightSideDrawer {

    private final Context context;
    private ChartConfig converter;

    private final int lowerCount;
    private final int upperCount;
    private final int visibleCount;

    private float minHeight;
    private float baseHeight;
    private float drawHeight;

    private final float topMargin;
    private final float sideMargin;
    private final float shadowOffset;
    private float span;

    public RightSideDrawer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        AppSettings settings = AppSettings.current;
        this.lowerCount = settings.getLowerCount();
        this.upperCount = settings.getUpperCount();
        // At most 6 upper steps are drawn: 4 steps draw 4, 9 steps draw 6.
        this.visibleCount = this.upperCount < 6 ? this.upperCount : 6;
        this.topMargin = ChartDefaults.AngleSource.unit() * 2.2f;
        this.sideMargin = ChartDefaults.AngleSource.unit() * 2.0f;
        this.shadowOffset = AppSettings.current.hasShadow() ? 7.0f : 0.0f;
        this.converter = new ChartConfig(context);

        float start = settings.getStartHeight();
        // Each upper step beyond the sixth removes stepDrop from the start height: 8 steps with a
        // drop of 170 give start - 340.
        if (this.upperCount < 6) {
            this.minHeight = start;
        } else {
            this.minHeight = start - (settings.getStepDrop() * (this.upperCount - 6));
        }
        // At exactly 7 lower steps both branches agree, because the subtracted multiple is 0.
        if (this.lowerCount < 7) {
            this.baseHeight = settings.getLowerStringerLength();
        } else {
            this.baseHeight = settings.getLowerStringerLength() - (settings.getStepDrop() * (this.lowerCount - 7));
        }
        // The larger trimmed height sets both the chart height and its base height.
        this.drawHeight = this.minHeight > this.baseHeight ? this.minHeight : this.baseHeight;
        this.converter.setHeight(this.drawHeight);
        this.converter.setBaseHeight(this.drawHeight);
        // Unlike the lower view, span is computed from minHeight, the upper height.
        this.span = this.converter.computeStep(this.minHeight, this.drawHeight);
    }

    private final void drawStringer(Canvas canvas) {
        RiserPainter riserPainter = new RiserPainter(this.converter);
        // The stringer, riser lines and nosing start one label gap to the right of the slope plus
        // the half-angle projected run length.
        riserPainter.setPosX(this.converter.getAuxLength() + projectLength(this.converter.getOuterRadius()) + this.converter.getLabelGap());
        // Stringer y is height - guideLength and nosing y is height - 2 * guideLength; the riser
        // lines add firstLevel to the nosing y, and all three share this x.
        riserPainter.setPosY(this.converter.getHeight() - this.converter.getGuideLength());
        riserPainter.drawOutline(canvas, this.visibleCount);
    }

    /**
     * anchorOffset already contains the treadDepth term, so this reduces to stepDepth minus the
     * projected outer radius; it is used only to place the riseOffset label.
     */
    private final float topOffset() {
        return stepDepth() + treadDepth() - anchorOffset();
    }

    private final float midOffset() {
        return projectLength(this.converter.getOuterRadius());
    }

    /**
     * This is the drawn length left of slantOffset, while headRemainderValue is its text: start
     * height less the text of slantOffset. The two bottom texts therefore add up to the start
     * height shown on the full-span label.
     */
    private final float tailRemainder() {
        return this.span - slantOffset();
    }

    private final float headRemainderValue() {
        float startH = AppSettings.current.getStartHeight();
        return startH - AngleHelper.toRealLength(slantOffset(), this.drawHeight);
    }

    /**
     * Raw height less tick spacing; it is the second label of the top row.
     */
    private final float gapOffset() {
        return this.converter.getRawHeight() - this.converter.getTickSpacing();
    }

    /**
     * With fewer than 5 upper steps, the bottom and top dimension labels shift 0 and 1 step
     * depths; otherwise they shift 1 and 2. Unlike the lower view, this depends on step count, not
     * handrail count.
     */
    private final int stepIndex() {
        return this.upperCount < 5 ? 0 : 1;
    }

    private final int labelStep() {
        return this.upperCount < 5 ? 1 : 2;
    }

    /**
     * The angle passed simplifies to half the stair angle: 36 degrees gives 45 - 27 = 18 degrees.
     */
    private final float projectLength(float length) {
        return MathUtils.tanProject(length, Math.toRadians(45 - (90 - (double) AppSettings.current.getAngle()) / 2));
    }

    /**
     * Centred over span, 4 dp above the top margin; it is drawn only with more than 6 upper steps,
     * when steps are left out.
     */
    private final void drawHandrail(Canvas canvas) {
        ZigzagPainter arc = new ZigzagPainter(this.converter);
        arc.setPosX(this.sideMargin + (this.span / 2.0f));
        arc.setPosY(this.topMargin - this.converter.dp(4.0f));
        arc.drawZigzag(canvas);
    }

    /**
     * The stringer is drawn first, so the riser lines and nosing arcs are painted over it.
     */
    private final void drawAll(Canvas canvas) {
        drawStringer(canvas);
        drawRiserLines(canvas);
        drawNosing(canvas);
    }

    /**
     * slantOffset and rise depend on this value, so changing anchorOffset moves several labels at
     * once.
     */
    private final float innerOffset() {
        return MathUtils.tanProject(anchorOffset(), Math.toRadians(AppSettings.current.getAngle()));
    }

    private final float rise() {
        return MathUtils.sinProject(slantOffset(), Math.toRadians(AppSettings.current.getAngle()));
    }

    private final float slantOffset() {
        return MathUtils.tanProject(baseOffset() - innerOffset(), Math.toRadians(AppSettings.current.getAngle()));
    }

    private final float treadDepth() {
        return MathUtils.cosProject(this.converter.getTickSpacing() + this.converter.getLabelGap(), Math.toRadians(AppSettings.current.getAngle()));
    }

    /**
     * The second term is the same projection that treadDepth returns.
     */
    private final float anchorOffset() {
        return (MathUtils.sinProject(this.converter.getOuterRadius(), Math.toRadians(AppSettings.current.getAngle())) +
                MathUtils.cosProject(this.converter.getTickSpacing() + this.converter.getLabelGap(), Math.toRadians(AppSettings.current.getAngle())));
    }

    private final float baseOffset() {
        return this.converter.getOuterRadius();
    }

    private final float riseOffset() {
        return MathUtils.cosProject(this.converter.getAuxLength(), Math.toRadians(AppSettings.current.getAngle()));
    }

    private final float stepDepth() {
        return MathUtils.hypotenuse(this.converter.getSegmentLength(), Math.toRadians(AppSettings.current.getAngle()));
    }

    /**
     * One painter serves every label; a call that sets only posX keeps the previous posY, and this
     * keeps each row on one line.
     */
    private final void drawLabels(Canvas canvas) {
        ArrowPainter painter = new ArrowPainter(this.converter, canvas, false, 4, null);
        painter.setPosX(this.sideMargin - this.converter.dp(15.0f));
        painter.setPosY(this.topMargin);
        AppSettings settings = AppSettings.current;
        // The left vertical spans the outer radius and shows labelAlt; with shadows its offset
        // becomes dp(-7).
        ArrowPainter.drawVertical(painter, this.converter.getOuterRadius(), painter.getMetrics().format(settings.getLabelAlt()), this.converter.dp(0.0f - this.shadowOffset), this.converter.dp(2.0f), null, 16, null);

        painter.setPosX(this.sideMargin + midOffset() + gapOffset() + (stepDepth() * labelStep()));
        // Top and bottom dimensions need a positive value and more than 2 upper steps.
        if (settings.getTopDimension() > 0 && this.upperCount > 2) {
            ArrowPainter.drawVertical(painter, this.converter.getTickSpacing(), painter.getMetrics().format(settings.getTopDimension()), this.converter.dp(22.0f - this.shadowOffset), 0.0f, null, 24, null);
        }

        painter.setPosX(this.sideMargin + midOffset() + riseOffset() + (stepDepth() * stepIndex()));
        painter.setPosY(this.topMargin + this.converter.getOuterRadius() - this.converter.getLandingDepth());
        if (settings.getBottomDimension() > 0 && this.upperCount > 2) {
            ArrowPainter.drawVertical(painter, this.converter.getLandingDepth(), painter.getMetrics().format(settings.getBottomDimension()), this.converter.dp(0.0f - this.shadowOffset), 0.0f, null, 24, null);
        }

        painter.setPosX(this.sideMargin + this.span);
        // The right vertical, at the end of span, starts innerOffset below the top margin and
        // spans rise.
        painter.setPosY(this.topMargin + innerOffset());
        float riseAngle2 = AngleHelper.toRealLength(rise(), this.drawHeight);
        ArrowPainter.drawVertical(painter, rise(), painter.getMetrics().format(riseAngle2), this.converter.dp(22.0f - this.shadowOffset), this.converter.dp(2.0f), null, 16, null);

        // Top row, 15 dp above the margin: midOffset first, then gapOffset and one step depth with
        // more than 1 upper step, riseOffset with more than 3, and anchorOffset ending at the end
        // of span.
        painter.setPosX(this.sideMargin);
        painter.setPosY(this.topMargin - this.converter.dp(15.0f));
        float midAngle = AngleHelper.toRealLength(midOffset(), this.drawHeight);
        ArrowPainter.drawHorizontal(painter, midOffset(), painter.getMetrics().format(midAngle), this.converter.dp(-8.0f), this.converter.dp(-2.0f), null, 16, null);

        painter.setPosX(this.sideMargin + midOffset());
        float gapAngle = AngleHelper.toRealLength(gapOffset(), this.drawHeight);
        if (this.upperCount > 1) {
            ArrowPainter.drawHorizontal(painter, gapOffset(), painter.getMetrics().format(gapAngle), this.converter.dp(2.0f), this.converter.dp(2.0f), null, 16, null);
        }

        painter.setPosX(this.sideMargin + midOffset() + gapOffset());
        float stepAngle = AngleHelper.toRealLength(stepDepth(), this.drawHeight);
        if (this.upperCount > 1) {
            ArrowPainter.drawHorizontal(painter, stepDepth(), painter.getMetrics().format(stepAngle), this.converter.dp(-8.0f), this.converter.dp(2.0f), null, 16, null);
        }

        // Starts topOffset plus one step depth before the anchorOffset label.
        painter.setPosX((this.sideMargin + this.span) - anchorOffset() - topOffset() - stepDepth());
        float topAngle = AngleHelper.toRealLength(riseOffset(), this.drawHeight);
        if (this.upperCount > 3) {
            ArrowPainter.drawHorizontal(painter, riseOffset(), painter.getMetrics().format(topAngle), this.converter.dp(2.0f), this.converter.dp(0.0f), null, 16, null);
        }

        painter.setPosX((this.sideMargin + this.span) - anchorOffset());
        float anchorAngle = AngleHelper.toRealLength(anchorOffset(), this.drawHeight);
        ArrowPainter.drawHorizontal(painter, anchorOffset(), painter.getMetrics().format(anchorAngle), this.converter.dp(-8.0f), this.converter.dp(2.0f), null, 16, null);

        painter.setPosX((this.sideMargin + this.span) - slantOffset());
        // Bottom row, 4 dp below baseOffset: slantOffset ends at the end of span, and
        // tailRemainder fills the rest from the left edge.
        painter.setPosY(this.topMargin + baseOffset() + this.converter.dp(4.0f));
        float slantAngle = AngleHelper.toRealLength(slantOffset(), this.drawHeight);
        ArrowPainter.drawHorizontal(painter, slantOffset(), painter.getMetrics().format(slantAngle), this.converter.dp(24.0f), this.converter.dp(2.0f), null, 16, null);

        painter.setPosX(this.sideMargin);
        ArrowPainter.drawHorizontal(painter, tailRemainder(), painter.getMetrics().format(headRemainderValue()), this.converter.dp(24.0f), 0.0f, null, 24, null);

        painter.setPosX(this.sideMargin);
        // 30 dp below the bottom row, this label spans the whole span and shows the start height.
        painter.setPosY(this.topMargin + baseOffset() + this.converter.dp(34.0f));
        ArrowPainter.drawHorizontal(painter, this.span, painter.getMetrics().format(settings.getStartHeight()), this.converter.dp(22.0f), 0.0f, null, 24, null);
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float transX = this.sideMargin + projectLength(this.converter.getOuterRadius());
        float transY = this.converter.getHeight() - this.converter.getGuideLength() * 2 - this.converter.getOuterRadius();
        projectLength(this.converter.getOuterRadius());
        // The pivot y is the chart height less one guide length and the outer radius, in
        // translated coordinates.
        float pivotY = this.converter.getHeight() - this.converter.getGuideLength() - this.converter.getOuterRadius();

        // The stair itself is drawn rotated by the stair angle; the labels are drawn unrotated afterwards.
        canvas.save();
        canvas.translate(transX, -transY);
        canvas.rotate(AppSettings.current.getAngle(), 0.0f, pivotY);
        drawAll(canvas);
        canvas.restore();

        // Drawn after restore, so the zigzag and the labels are not rotated.
        if (this.upperCount > 6) {
            drawHandrail(canvas);
        }
        drawLabels(canvas);
    }

    public final ChartConfig getConverter() {
        return this.converter;
    }

    private final void drawRiserLines(Canvas canvas) {
        TextLabelPainter painter = new TextLabelPainter(getConverter());
        painter.setPosX((this.converter.getAuxLength() + projectLength(this.converter.getOuterRadius())) + this.converter.getLabelGap());
        painter.setPosY((this.converter.getHeight() + this.converter.getFirstLevel()) - (this.converter.getGuideLength() * 2));
        // One more than the nosing arcs get: 6 visible steps give 7.
        painter.drawText(canvas, this.visibleCount + 1, true);
    }

    private final void drawNosing(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(getConverter());
        arcDrawer.setPosX((this.converter.getAuxLength() + projectLength(this.converter.getOuterRadius())) + this.converter.getLabelGap());
        arcDrawer.setPosY(this.converter.getHeight() - (this.converter.getGuideLength() * 2));
        ArcDrawer.drawArcs$default(arcDrawer, canvas, this.visibleCount, false, 4, null);
    }
}
