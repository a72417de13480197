package app.chart.draw.series;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.decor.TickDecoration;
import app.chart.draw.RailDimensions;
import app.chart.draw.StairDimensionDrawer;
import app.chart.highlight.ArrowPainter;
import app.chart.label.TextLabelPainter;
import app.chart.paint.ArrowLinePainter;
import app.chart.paint.CirclePainter;
import chart.render.shaded.ArcDrawer;
import chart.render.shaded.ShadedBarRenderer;
import app.chart.TrackRenderer;
import app.config.ChartDefaults;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.stairs.types.ZigzagChecker;

/**
 * Paints the overlay parts of the chart onto separate left, middle and right canvases. Each helper
 * builds a new painter and places it at a point derived from the shared ChartConfig, with every x
 * offset by the left margin in spacing.
 */
public final class ChartOverlayPainter {
    private final Context context;
    private final float originY;
    private ChartConfig chartModel;
    private float spacing;

    public ChartOverlayPainter(Context context, float originY) {
        this.context = context;
        this.originY = originY;
        this.chartModel = new ChartConfig(context);
        ChartDefaults angleSource = ChartDefaults.INSTANCE;
        // The left margin is twice the base spacing. Every x position below starts from it, and
        // the top, depth and bottom dimensions use half of it.
        this.spacing = (angleSource.getBaseSpacing() * 2);
        AppSettings settings = AppSettings.current;
        float baseWidth = settings.getPresetWidth();
        // The side extent is extra plus side width minus the inset, so the inset always shrinks
        // this candidate.
        float extent = settings.getExtraWidth() + settings.getSideWidth() - settings.getInset();
        // Takes the larger of the two. For example, base 100, extra 60, side 50 and inset 20 give
        // an extent of 90, so the result is 100.
        float resolvedWidth = baseWidth > extent ? baseWidth : extent;
        // Max and min get the same value, which collapses the model's width range to one width.
        this.chartModel.setMaxValue(resolvedWidth);
        this.chartModel.setMinValue(resolvedWidth);
        // This writes into the shared AngleSource singleton, so building this painter changes
        // state that other code reads. It runs after both width bounds are set.
        angleSource.setChartHeight(this.chartModel.getTotalHeight());
    }

    private final void a(Canvas canvas) {
        TrackRenderer track = new TrackRenderer(this.chartModel);
        float x = this.spacing;
        track.setPosX(x);
        float y = this.originY;
        track.setPosY(y);
        track.drawHorizontalBar(canvas, this.chartModel.getBottomSpan() + this.chartModel.getGapSize());
    }

    private final void d(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        float x = this.spacing + this.chartModel.getLeftPad();
        label.setPosX(x);
        float y = this.originY + this.chartModel.getTopPad() + this.chartModel.getTopSpace();
        label.setPosY(y);
        label.drawLabel(canvas, AppSettings.current.getMiddleSteps(), false);
    }

    private final void e(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        float x = this.spacing - this.chartModel.getLabelPad();
        label.setPosX(x);
        float y = this.originY + this.chartModel.getTotalHeight() - this.chartModel.getRowSpace() +
                this.chartModel.getBottomSpace() - this.chartModel.getTickSpace();
        label.setPosY(y);
        label.drawLabelAligned(canvas, AppSettings.current.getLowerSteps(), true);
    }

    private final void f(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        float x = this.spacing + this.chartModel.getGapSize() - this.chartModel.getLabelSpace() -
                this.chartModel.getLabelPad();
        label.setPosX(x);
        float y = this.originY + this.chartModel.getTopPad() - this.chartModel.getRowSpace() +
                this.chartModel.getBottomSpace();
        label.setPosY(y);
        label.drawLabelAligned(canvas, AppSettings.current.getUpperSteps(), true);
    }

    private final void g(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        float x = this.spacing + this.chartModel.getLeftPad();
        label.setPosX(x);
        float y = this.originY + this.chartModel.getTopPad() + this.chartModel.getTopSpace();
        label.setPosY(y);
        label.drawLabelPlain(canvas, AppSettings.current.getMiddleSteps());
    }

    private final void h(Canvas canvas) {
        CirclePainter circle = new CirclePainter(this.chartModel);
        float x = this.spacing + this.chartModel.getLabelSpace();
        circle.setPosX(x);
        float y = this.originY + this.chartModel.getTotalHeight() - this.chartModel.getTickSpace();
        circle.setPosY(y);
        AppSettings settings = AppSettings.current;
        // With zero or negative left steps no circles are drawn; otherwise one more circle is
        // drawn than there are steps.
        if (settings.getLeftSteps() > 0) {
            circle.drawCircles(canvas, settings.getLeftSteps() + 1, true);
        }
    }

    private final void i(Canvas canvas) {
        CirclePainter circle = new CirclePainter(this.chartModel);
        float x = this.spacing + this.chartModel.getGapSize();
        circle.setPosX(x);
        float y = this.originY + this.chartModel.getTopPad();
        circle.setPosY(y);
        AppSettings settings = AppSettings.current;
        if (settings.getRightSteps() > 0) {
            // Unlike the left side, the count here is the step count itself, with no extra circle.
            circle.drawCircles(canvas, settings.getRightSteps(), false);
        }
        // The panel is drawn even when there are no right steps.
        m(canvas);
    }

    private final void j(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(this.chartModel);
        float x = this.spacing - this.chartModel.getLabelPad();
        arc.setPosX(x);
        float y = this.originY + this.chartModel.getTotalHeight() - this.chartModel.getRowSpace() -
                this.chartModel.getTickSpace();
        arc.setPosY(y);
        // Mask 4 makes the third argument take its declared default, so the false passed here has
        // no effect.
        ArcDrawer.drawArcs$default(arc, canvas, AppSettings.current.getLeftSteps(), false, 4, null);
    }

    private final void k(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(this.chartModel);
        float x = this.spacing + this.chartModel.getGapSize() - this.chartModel.getLabelPad() -
                this.chartModel.getLabelSpace();
        arc.setPosX(x);
        float y = this.originY + this.chartModel.getTopPad() - this.chartModel.getRowSpace();
        arc.setPosY(y);
        ZigzagChecker zigzag = new ZigzagChecker();

        AppSettings settings = AppSettings.current;
        // The alternate arc style is used only for a zigzag type that is not compact. Every other
        // case gets plain arcs.
        if (!settings.isCompact() && zigzag.isZigzagType()) {
            ArcDrawer.drawArcsAlt$default(arc, canvas, settings.getRightSteps(), false, 4, null);
        } else {
            arc.drawArcPlain(canvas, settings.getRightSteps(), true);
        }
    }

    private final void l(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(this.chartModel);
        float x = this.spacing + this.chartModel.getLeftPad();
        arc.setPosX(x);
        float y = this.originY + this.chartModel.getTopPad() + this.chartModel.getTopSpace();
        arc.setPosY(y);
        arc.drawArcDots(canvas, AppSettings.current.getMiddleSteps() + 1);
    }

    private final void m(Canvas canvas) {
        TrackRenderer track = new TrackRenderer(this.chartModel);
        float x = this.spacing + this.chartModel.getGapSize() + this.chartModel.getBottomSpan();
        track.setPosX(x);
        float y = this.originY;
        track.setPosY(y);
        track.drawPanel(canvas);
    }

    private final void o(Canvas chartCanvas) {
        AppSettings settings = AppSettings.current;
        // With more than two flights, the first block starts one row lower and is one row shorter
        // than it would otherwise be.
        float base = settings.getFlightCount() > 2 ? (this.chartModel.getBottomSpace() + this.chartModel.getRowSpace())
                                                   : this.chartModel.getBottomSpace();
        float top2  = settings.getFlightCount() > 2 ? (this.chartModel.getMidHeight() + this.chartModel.getTopSpace() - this.chartModel.getRowSpace())
                                                    : (this.chartModel.getMidHeight() + this.chartModel.getTopSpace());
        float strip = this.chartModel.getTopSpace();

        TickDecoration tickTop = new TickDecoration(this.chartModel, chartCanvas);
        float x1 = this.spacing + this.chartModel.getLeftPad();
        tickTop.setPosX(x1);
        float y1 = this.originY + this.chartModel.getTopPad() + base;
        tickTop.setPosY(y1);
        tickTop.drawBlock(top2, this.chartModel.getStrokeValue());

        // This shifts the painter right by chart width minus stroke, so the second block ends at
        // the chart's right edge. For example, width 300 and stroke 10 give a shift of 290.
        tickTop.setPosX(
                tickTop.getPosX() + (this.chartModel.getChartWidth() - this.chartModel.getStrokeValue())
        );
        tickTop.setPosY(this.originY + this.chartModel.getTopPad() + this.chartModel.getBottomSpace());
        tickTop.drawBlock(top2 + strip, this.chartModel.getStrokeValue());

        // This subtracts the same amount, so the third block starts again at the first block's x.
        tickTop.setPosX(
                tickTop.getPosX() - (this.chartModel.getChartWidth() - this.chartModel.getStrokeValue())
        );
        tickTop.setPosY(
                this.originY + this.chartModel.getTopPad() + this.chartModel.getMidHeight() +
                        this.chartModel.getTopSpace() + this.chartModel.getBottomSpace()
        );
        // The third block is drawn with half the stroke of the other two.
        tickTop.drawBlock(strip, this.chartModel.getHalfStroke());
    }

    private final void r(Canvas canvas, boolean yPlus1Mode) {
        StairDimensionDrawer stair = new StairDimensionDrawer(this.chartModel, canvas, this.originY, yPlus1Mode);
        stair.drawTopDimension(this.spacing / 2);
        stair.drawDepthDimension(this.spacing / 2);
        stair.drawBottomDimension(this.spacing / 2);
        stair.drawHeightDimension(this.spacing);
        stair.drawLeftDimension(this.spacing);
        stair.drawWidthDimension(this.spacing + this.chartModel.getGapSize() + this.chartModel.getBottomSpan() +
                ChartDefaults.INSTANCE.getEndOffset(), 2.0f);

        AppSettings settings = AppSettings.current;
        // A right-side step dimension needs at least two right steps.
        if (settings.getRightSteps() > 1) {
            stair.drawStepDimension(
                    this.spacing + this.chartModel.getGapSize() + this.chartModel.getHalfStroke(),
                    this.chartModel.getTopPad() + this.chartModel.getHalfStroke() + this.chartModel.getBottomSpace()
            );
        }
        // The left-side step dimension needs at least three left steps, and its x comes from the
        // drawer's own step width.
        if (settings.getLeftSteps() > 2) {
            stair.drawStepDimension(
                    this.spacing + stair.getStepWidth(),
                    this.chartModel.getTotalHeight() - this.chartModel.getTickSpace()
            );
        }

        RailDimensions rail = new RailDimensions(this.chartModel, canvas, yPlus1Mode);
        rail.drawRail(
                this.spacing + this.chartModel.getLeftPad(),
                this.originY + this.chartModel.getTopPad() + this.chartModel.getMidHeight() +
                        this.chartModel.getTopSpace(),
                2
        );
        // The rail end is drawn only for exactly three flights, not for more.
        if (settings.getFlightCount() == 3) {
            rail.drawRailEnd(
                    this.spacing + this.chartModel.getLeftPad() +
                            this.chartModel.getSideOffset() + this.chartModel.getHalfStroke(),
                    this.originY + this.chartModel.getTopPad() + this.chartModel.getMidHeight() +
                            this.chartModel.getTopSpace()
            );
        }
    }

    private final void s(Canvas mirroredCanvas) {
        ArrowPainter arrow = new ArrowPainter(this.chartModel);
        arrow.setPosX(this.spacing + this.chartModel.getLeftPad());
        arrow.setPosY(this.originY + this.chartModel.getTopPad() + this.chartModel.getMidHeight() + this.chartModel.getTopSpace());
        arrow.drawArrowCenter(mirroredCanvas);
    }

    private final void t(Canvas mirroredCanvas) {
        ArrowPainter arrow = new ArrowPainter(this.chartModel);
        arrow.setPosX(this.spacing + this.chartModel.getLeftPad());
        arrow.setPosY(this.originY + this.chartModel.getTopPad());
        arrow.drawArrowSide(mirroredCanvas, AppSettings.current.getLowerSteps());
    }

    private final void u(Canvas mirroredCanvas) {
        ArrowPainter arrow = new ArrowPainter(this.chartModel);
        arrow.setPosX(this.spacing + this.chartModel.getLeftPad());
        arrow.setPosY(
                this.originY + this.chartModel.getTopPad() + this.chartModel.getBottomSpace() +
                        this.chartModel.getMidHeight() + this.chartModel.getTopSpace()
        );
        arrow.drawArrowBottom(mirroredCanvas);
    }

    private final void v(Canvas mirroredCanvas) {
        ArrowPainter arrow = new ArrowPainter(this.chartModel);
        arrow.setPosX(this.spacing + this.chartModel.getLeftPad());
        arrow.setPosY(this.originY + this.chartModel.getTopPad());
        arrow.drawArrowTop(mirroredCanvas);
    }

    private final void w(Canvas mirroredCanvas) {
        ArrowLinePainter arrow = new ArrowLinePainter(this.chartModel, mirroredCanvas);
        arrow.setPosX(this.spacing + this.chartModel.getLeftPad());
        arrow.setPosY(
                this.originY + this.chartModel.getTopPad() + this.chartModel.getMidHeight() +
                        this.chartModel.getTopSpace() * 2 + this.chartModel.getBottomSpace()
        );
        arrow.drawArrowUp();
    }

    private final void x(Canvas mirroredCanvas) {
        ArrowLinePainter arrow = new ArrowLinePainter(this.chartModel, mirroredCanvas);
        arrow.setPosX(this.spacing + this.chartModel.getLeftPad());
        arrow.setPosY(this.originY + this.chartModel.getTopPad() + this.chartModel.getBottomSpace());
        arrow.drawArrowDown();
    }

    private final void y(Canvas mirroredCanvas) {
        ShadedBarRenderer shaded = new ShadedBarRenderer(this.chartModel);
        shaded.setPosX(this.spacing + this.chartModel.getLeftPad());
        shaded.setPosY(this.originY + this.chartModel.getTopPad() + this.chartModel.getMidHeight() +
                this.chartModel.getTopSpace());
        shaded.drawStackedBars(mirroredCanvas, AppSettings.current.getFlightCount());
    }

    private final void z(Canvas mirroredCanvas) {
        ShadedBarRenderer shaded = new ShadedBarRenderer(this.chartModel);
        shaded.setPosX(this.spacing + this.chartModel.getLeftPad());
        shaded.setPosY(this.originY + this.chartModel.getTopPad());
        shaded.drawBars(mirroredCanvas, AppSettings.current.getFlightCount());
    }

    /* ===================== Public API ===================== */
    public final void b(Canvas leftCanvas) {
        // This is the left canvas. Parts are painted in this order, so later ones cover earlier
        // ones. The dimension layer goes last and gets the inverse of the flipped setting.
        h(leftCanvas);
        j(leftCanvas);
        e(leftCanvas);
        a(leftCanvas);
        r(leftCanvas, !AppSettings.current.isFlipped());
    }

    public final void c(Canvas middleCanvas) {
        AppSettings settings = AppSettings.current;

        // A positive landing length takes precedence. The winder length is checked only when there
        // is no landing, and zero or negative counts as no winder. The label chain below follows
        // the same precedence.
        if (settings.getLandingLength() > 0f) {
            v(middleCanvas);
        } else if (settings.getWinderLength() <= 0f) {
            t(middleCanvas);
        } else {
            x(middleCanvas);
        }

        if (settings.getLandingLength() > 0f) {
            g(middleCanvas);
        } else if (settings.getWinderLength() <= 0f) {
            d(middleCanvas);
        } else {
            o(middleCanvas);
        }

        // The bars and arc dots run after both branches on every call, so they sit on top of the
        // arrows and labels.
        z(middleCanvas);
        l(middleCanvas);
    }

    /**
     * This is the right canvas. The panel is drawn inside i, before the arcs and labels.
     */
    public final void n(Canvas rightCanvas) {
        i(rightCanvas);
        k(rightCanvas);
        f(rightCanvas);
    }

    public final void p(Canvas rightCanvas) {
        float pivotX = this.spacing + this.chartModel.getLeftPad();
        // Save and restore bracket the mirror transform, so only the drawing in between is
        // reflected.
        rightCanvas.save();
        // The translate applies first, then the flip about pivotX. A point x lands at 2·pivot − (x
        // − W), so [pivot, pivot+W] maps onto itself in reverse. With pivot 50 and W 300, x=50
        // goes to 350 and x=350 goes to 50.
        rightCanvas.scale(-1f, 1f, pivotX, 0f);
        rightCanvas.translate(-this.chartModel.getChartWidth(), 0f);

        // mirrored content
        w(rightCanvas);

        AppSettings settings = AppSettings.current;
        // This uses the same landing-first precedence as the middle canvas.
        if (settings.getLandingLength() > 0f) {
            u(rightCanvas);
        } else if (settings.getWinderLength() <= 0f) {
            s(rightCanvas);
        } else {
            w(rightCanvas);
        }

        y(rightCanvas);

        // Anything drawn on this canvas after this line is no longer mirrored.
        rightCanvas.restore();
    }

    public final ChartConfig q() {
        // This returns the painter's own model rather than a copy, so changes made by callers
        // affect later drawing.
        return this.chartModel;
    }

    // Names used by ShellDrawer for the canvases above.
    public final void drawCenterSection(Canvas canvas) {
        c(canvas);
    }

    public final void drawValues(Canvas canvas) {
        b(canvas);
    }

    public final void drawBackground(Canvas canvas) {
        n(canvas);
    }

    public final void drawMirrored(Canvas canvas) {
        p(canvas);
    }

    public final ChartConfig getRiserMetrics() {
        return q();
    }
}
