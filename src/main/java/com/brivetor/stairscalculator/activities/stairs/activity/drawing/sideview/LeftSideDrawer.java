/*
 * Draws the lower flight side view: outline, riser lines and nosing arcs on a canvas rotated by
 * the stair angle, then unrotated dimension labels. The constructor takes the step counts once and
 * caps the drawn steps at 7. It then shortens the heights for steps left out, sizes a new
 * ChartConfig to the larger height and computes span, the width the bottom labels share. The
 * helpers recompute offsets from the converter and the current angle on each call. Label texts are
 * those offsets passed through AngleHelper.toRealLength with drawHeight, or settings values shown
 * directly.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.drawing.sideview;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.chart.TrackRenderer;
import app.chart.ZigzagPainter;
import chart.render.shaded.ArcDrawer;
import app.chart.label.TextLabelPainter;
import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.util.MathUtils;

import com.brivetor.stairscalculator.activities.stairs.activity.diagram.StairOutlinePainter;

import kotlin.jvm.internal.Intrinsics;

public final class LeftSideDrawer {

    private final Context context;
    private ChartConfig converter;

    private final int upperCount;
    private final int lowerCount;
    private final int visibleCount;

    private float minHeight;
    private float baseHeight;
    private float drawHeight;

    private final float topMargin;
    private final float sideMargin;
    private final float shadowOffset;
    private float span;

    public LeftSideDrawer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        AppSettings settings = AppSettings.current;
        this.upperCount = settings.getUpperCount();
        this.lowerCount = settings.getLowerCount();
        int visible = this.lowerCount;
        // At most 7 lower steps are drawn: 4 steps draw 4, 10 steps draw 7.
        this.visibleCount = visible < 7 ? visible : 7;
        // Both margins scale from the same unit, with the top margin 10 percent larger.
        this.topMargin = ChartDefaults.AngleSource.unit() * 2.2f;
        this.sideMargin = ChartDefaults.AngleSource.unit() * 2.0f;
        // 7 with shadows, else 0; it is subtracted inside the dp offsets of the vertical labels.
        this.shadowOffset = AppSettings.current.hasShadow() ? 7.0f : 0.0f;
        this.converter = new ChartConfig(context);
        float start = settings.getStartHeight();
        // Each upper step beyond the sixth takes stepDrop off the start height: 9 upper steps with
        // a drop of 180 give start - 540.
        if (this.upperCount < 6) {
            this.minHeight = start;
        } else {
            this.minHeight = start - (settings.getStepDrop() * (this.upperCount - 6));
        }
        this.baseHeight = settings.getLowerStringerLength();
        // In the same way, each lower step beyond the seventh is taken off the lower stringer length, so
        // the length matches the 7 steps actually drawn.
        if (this.lowerCount >= 7) {
            this.baseHeight = this.baseHeight - (settings.getStepDrop() * (this.lowerCount - 7));
        }
        // drawHeight is the larger trimmed height; it becomes the converter height and is the
        // second argument of every toRealLength call.
        this.drawHeight = this.minHeight > this.baseHeight ? this.minHeight : this.baseHeight;
        this.converter.setHeight(this.drawHeight);
        // span comes from the lower height against drawHeight; the bottom labels divide it up.
        this.span = this.converter.computeStep(this.baseHeight, this.drawHeight);
    }

    /**
     * topOffset and lowerOffset put the same sum, guide length plus tick spacing, through two
     * different MathUtils projections at the stair angle.
     */
    private final float topOffset() {
        return MathUtils.cosProject(this.converter.getGuideLength() + this.converter.getTickSpacing(), Math.toRadians(AppSettings.current.getAngle()));
    }

    private final float lowerOffset() {
        return MathUtils.vertical(this.converter.getGuideLength() + this.converter.getTickSpacing(), Math.toRadians(AppSettings.current.getAngle()));
    }

    private final float gap() {
        return this.converter.getTickSpacing();
    }

    private final float slantOffset() {
        return MathUtils.cosProject(this.converter.getAuxLength(), Math.toRadians(AppSettings.current.getAngle()));
    }

    private final float rise() {
        return this.converter.getOuterRadius();
    }

    private final float midOffset() {
        return MathUtils.sinProject(rise() - topOffset(), Math.toRadians(AppSettings.current.getAngle()));
    }

    private final float innerOffset() {
        return projectLength(this.converter.getOuterRadius());
    }

    /**
     * The part of span left between midOffset and innerOffset: a span of 300 with 80 and 50 leaves
     * 170.
     */
    private final float remainder() {
        return this.span - midOffset() - innerOffset();
    }

    private final float treadDepth() {
        return MathUtils.hypotenuse(this.converter.getSegmentLength(), Math.toRadians(AppSettings.current.getAngle()));
    }

    /**
     * With fewer than 5 handrails, the bottom and top dimension labels shift 0 and 1 tread depths;
     * otherwise they shift 1 and 2.
     */
    private final int labelIndex() {
        return AppSettings.current.getHandrailCount() < 5 ? 0 : 1;
    }

    private final int labelStep() {
        return AppSettings.current.getHandrailCount() < 5 ? 1 : 2;
    }

    /**
     * The angle passed is 45 - (90 - a) / 2 degrees, which equals a / 2: a 30 degree stair gives
     * 15 degrees.
     */
    private final float projectLength(float length) {
        return MathUtils.tanProject(length, Math.toRadians(45 - (90 - (double) AppSettings.current.getAngle()) / 2));
    }

    /**
     * One painter serves every label; a call that sets only posX keeps the previous posY, and this
     * keeps each row of labels on one line.
     */
    private final void drawLabels(Canvas canvas) {
        ArrowPainter painter = new ArrowPainter(this.converter, canvas, false, 4, null);
        painter.setPosX(this.sideMargin - this.converter.dp(15.0f));
        painter.setPosY(this.topMargin);
        float topOffsetAngle = AngleHelper.toRealLength(topOffset(), this.drawHeight);
        // The left vertical spans topOffset; with shadows its text offset becomes dp(-7) instead
        // of dp(0).
        ArrowPainter.drawVertical(painter, topOffset(), painter.getMetrics().format(topOffsetAngle), this.converter.dp(0.0f - this.shadowOffset), this.converter.dp(2.0f), null, 16, null);

        painter.setPosX(this.sideMargin + lowerOffset() + gap() + (treadDepth() * labelStep()));
        AppSettings settings = AppSettings.current;
        // Top and bottom dimensions are drawn only when their settings value is positive, so zero
        // hides them.
        if (settings.getTopDimension() > 0) {
            ArrowPainter.drawVertical(painter, this.converter.getTickSpacing(), painter.getMetrics().format(settings.getTopDimension()), this.converter.dp(22.0f - this.shadowOffset), 0.0f, null, 24, null);
        }

        painter.setPosX(this.sideMargin + lowerOffset() + slantOffset() + (treadDepth() * labelIndex()));
        // Starting landingDepth above topMargin plus the outer radius, the bottom dimension label
        // ends exactly there.
        painter.setPosY(this.topMargin + this.converter.getOuterRadius() - this.converter.getLandingDepth());
        if (settings.getBottomDimension() > 0) {
            ArrowPainter.drawVertical(painter, this.converter.getLandingDepth(), painter.getMetrics().format(settings.getBottomDimension()), this.converter.dp(0.0f - this.shadowOffset), 0.0f, null, 24, null);
        }

        painter.setPosX(this.sideMargin + this.span);
        painter.setPosY(this.topMargin);
        // The right vertical, at the end of span, covers the outer radius and shows labelAlt
        // directly.
        ArrowPainter.drawVertical(painter, this.converter.getOuterRadius(), painter.getMetrics().format(settings.getLabelAlt()), this.converter.dp(22.0f - this.shadowOffset), this.converter.dp(2.0f), null, 16, null);

        // Top row, 15 dp above the top margin: lowerOffset from the left edge, one tread after the
        // gap, then slantOffset two treads further, but only with more than 3 lower steps.
        painter.setPosX(this.sideMargin);
        painter.setPosY(this.topMargin - this.converter.dp(15.0f));
        float slantAngle = AngleHelper.toRealLength(lowerOffset(), this.drawHeight);
        ArrowPainter.drawHorizontal(painter, lowerOffset(), painter.getMetrics().format(slantAngle), this.converter.dp(-8.0f), this.converter.dp(-2.0f), null, 16, null);

        painter.setPosX(this.sideMargin + lowerOffset() + gap());
        float treadAngle = AngleHelper.toRealLength(treadDepth(), this.drawHeight);
        ArrowPainter.drawHorizontal(painter, treadDepth(), painter.getMetrics().format(treadAngle), this.converter.dp(2.0f), this.converter.dp(2.0f), null, 16, null);

        painter.setPosX(this.sideMargin + lowerOffset() + gap() + (treadDepth() * 2));
        float slantAngle2 = AngleHelper.toRealLength(slantOffset(), this.drawHeight);
        if (settings.getLowerCount() > 3) {
            ArrowPainter.drawHorizontal(painter, slantOffset(), painter.getMetrics().format(slantAngle2), this.converter.dp(-2.0f), this.converter.dp(-3.0f), null, 16, null);
        }

        painter.setPosX(this.sideMargin);
        // Bottom row, 4 dp below the rise: midOffset from the left edge, innerOffset ending at the
        // end of span, and the remainder between them.
        painter.setPosY(this.topMargin + rise() + this.converter.dp(4.0f));
        float midOffsetAngle = AngleHelper.toRealLength(midOffset(), this.drawHeight);
        ArrowPainter.drawHorizontal(painter, midOffset(), painter.getMetrics().format(midOffsetAngle), this.converter.dp(24.0f), 0.0f, null, 24, null);

        painter.setPosX((this.sideMargin + this.span) - innerOffset());
        float innerOffsetAngle = AngleHelper.toRealLength(innerOffset(), this.drawHeight);
        ArrowPainter.drawHorizontal(painter, innerOffset(), painter.getMetrics().format(innerOffsetAngle), this.converter.dp(24.0f), 0.0f, null, 24, null);

        painter.setPosX(this.sideMargin + midOffset());
        // The remainder text is the lower stringer length minus the other two bottom values. The
        // three texts therefore add up to that length, just as their lengths add up to span.
        float remainderAngle = (settings.getLowerStringerLength() - midOffsetAngle) - innerOffsetAngle;
        ArrowPainter.drawHorizontal(painter, remainder(), painter.getMetrics().format(remainderAngle), this.converter.dp(24.0f), 0.0f, null, 24, null);

        // This last label is placed 30 dp below the bottom row. It covers the whole span and shows
        // the full lower stringer length.
        painter.setPosX(this.sideMargin);
        painter.setPosY(this.topMargin + rise() + this.converter.dp(34.0f));
        ArrowPainter.drawHorizontal(painter, this.span, painter.getMetrics().format(settings.getLowerStringerLength()), this.converter.dp(22.0f), 0.0f, null, 24, null);
    }

    /**
     * Centred over span, 4 dp above the top margin; draw calls it only with more than 7 lower
     * steps, that is when steps are left out of the drawing.
     */
    private final void drawMark(Canvas canvas) {
        ZigzagPainter arc = new ZigzagPainter(this.converter);
        arc.setPosX(this.sideMargin + (this.span / 2.0f));
        arc.setPosY(this.topMargin - this.converter.dp(4.0f));
        arc.drawZigzag(canvas);
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float transX = this.sideMargin;
        // Translating by -transY lifts the drawing by the chart height less the top margin and
        // topOffset.
        float transY = (this.converter.getHeight() - this.topMargin) - topOffset();
        float pivotY = this.converter.getHeight();

        // The stair itself is drawn rotated by the stair angle; the labels are drawn unrotated afterwards.
        canvas.save();
        canvas.translate(transX, -transY);
        // The rotation pivots on (0, chart height) in the translated coordinates.
        canvas.rotate(AppSettings.current.getAngle(), 0.0f, pivotY);
        drawAll(canvas);
        canvas.restore();

        // Drawn after restore, so the mark and the labels are not rotated.
        if (this.lowerCount > 7) {
            drawMark(canvas);
        }
        drawLabels(canvas);
    }

    public final ChartConfig getConverter() {
        return this.converter;
    }

    /**
     * drawText gets visibleCount + 1, one more than the nosing arcs get, so 7 visible steps give
     * 8; its y adds the first level to the nosing y.
     */
    public final void drawRiserLines(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        TextLabelPainter painter = new TextLabelPainter(getConverter());
        painter.setPosX(this.converter.getTickSpacing());
        painter.setPosY((this.converter.getTotalHeight() - this.converter.getGuideLength()) + this.converter.getFirstLevel());
        painter.drawText(canvas, this.visibleCount + 1, true);
    }

    public final void drawNosing(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ArcDrawer arcDrawer = new ArcDrawer(getConverter());
        arcDrawer.setPosX(this.converter.getTickSpacing());
        arcDrawer.setPosY(this.converter.getTotalHeight() - this.converter.getGuideLength());
        ArcDrawer.drawArcs$default(arcDrawer, canvas, this.visibleCount, false, 4, null);
    }

    /**
     * Draws the outline for the visible steps at the chart height. It then draws a panel at
     * sideWidth and a horizontal bar from x 0, with sideWidth as its argument. The TrackRenderer
     * position has to be reset between the two calls.
     */
    public final void drawFrame(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        StairOutlinePainter painter = new StairOutlinePainter(getConverter());
        painter.setPosY(this.converter.getHeight());
        painter.drawOutline(canvas, this.visibleCount);

        TrackRenderer draw = new TrackRenderer(getConverter());
        draw.setPosX(this.converter.getSideWidth());
        draw.drawPanel(canvas);
        draw.setPosX(0.0f);
        draw.drawHorizontalBar(canvas, this.converter.getSideWidth());
    }

    /**
     * The frame is drawn first, so the riser lines and nosing arcs are painted over it.
     */
    private final void drawAll(Canvas canvas) {
        drawFrame(canvas);
        drawRiserLines(canvas);
        drawNosing(canvas);
    }
}
