/*
 * Draws a stair chart with a turn across several canvases: a lower flight, a middle section
 * (landing, plain turn or winders), an upper flight and a mirrored copy of the turn. The
 * constructor sizes a shared ChartConfig from AppSettings.current and writes its total height to
 * ChartDefaults.INSTANCE. Private helpers each build a fresh painter, place it from spacing,
 * originY and config metrics, and draw a count read from AppSettings.current. The four public
 * methods group these helpers per canvas. The middle and mirrored ones pick their variant by
 * testing landingLength > 0 first and then winderLength <= 0.
 */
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

public final class ChartOverlayPainter {
    private final Context context;
    private final float originY;
    private ChartConfig chartModel;
    /**
     * Twice the ChartDefaults base spacing, used as the left margin. Dimension lines are drawn at
     * half of it.
     */
    private float spacing;

    /**
     * Unlike the legend painter, the second width here is extra + side − tread length. For
     * example, middle 300, extra 200, side 150 and tread 30 give an extent of 320, so 320 becomes
     * both the max and the min.
     */
    public ChartOverlayPainter(Context context, float originY) {
        this.context = context;
        this.originY = originY;
        this.chartModel = new ChartConfig(context);
        ChartDefaults angleSource = ChartDefaults.INSTANCE;
        this.spacing = (angleSource.getBaseSpacing() * 2);
        AppSettings settings = AppSettings.current;
        float baseWidth = settings.getMiddleStairLength();
        float extent = settings.getExtraWidth() + settings.getSideWidth() - settings.getTreadLength();
        float resolvedWidth = baseWidth > extent ? baseWidth : extent;
        this.chartModel.setMaxValue(resolvedWidth);
        this.chartModel.setMinValue(resolvedWidth);
        angleSource.setChartHeight(this.chartModel.getTotalHeight());
    }

    private final void drawFloor(Canvas canvas) {
        TrackRenderer track = new TrackRenderer(this.chartModel);
        float x = this.spacing;
        track.setPosX(x);
        float y = this.originY;
        track.setPosY(y);
        // The floor runs under the gap and the lower stair together, starting at the left margin
        // on the origin line.
        track.drawHorizontalBar(canvas, this.chartModel.getGapSize() + this.chartModel.getLowerStairLength());
    }

    private final void drawMiddleRisers(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        float x = this.spacing + this.chartModel.getFlightLength();
        label.setPosX(x);
        // The middle risers start at the end of the flight length, one winder rise below the top
        // of the upper flight.
        float y = this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getWinderRise();
        label.setPosY(y);
        label.drawSideRisers(canvas, AppSettings.current.getMiddleSteps());
    }

    private final void drawLowerRisers(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        float x = this.spacing - this.chartModel.getMarkerGap();
        label.setPosX(x);
        // The bottom baseline of the lower flight is originY + totalHeight − topMargin −
        // bottomMargin, also used by the lower step dots. The risers sit one step height above it,
        // plus the thickness, and the x is pulled left by the marker gap.
        float y = this.originY + this.chartModel.getTotalHeight() - this.chartModel.getStepHeight() +
                this.chartModel.getThickness() - this.chartModel.getTopMargin() - this.chartModel.getBottomMargin();
        label.setPosY(y);
        label.drawLabelAligned(canvas, AppSettings.current.getLowerSteps(), true);
    }

    private final void drawUpperRisers(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        // The upper risers sit at the end of the lower stair, less one marker width and gap, one
        // step height (less thickness) above the top of the upper flight.
        float x = this.spacing + this.chartModel.getLowerStairLength() - this.chartModel.getMarkerWidth() -
                this.chartModel.getMarkerGap();
        label.setPosX(x);
        float y = this.originY + this.chartModel.getUpperFlightTop() - this.chartModel.getStepHeight() +
                this.chartModel.getThickness();
        label.setPosY(y);
        label.drawLabelAligned(canvas, AppSettings.current.getUpperSteps(), true);
    }

    private final void drawLandingMiddleRisers(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        // Uses the same position and count as drawMiddleRisers, and is chosen instead of it when
        // there is a landing.
        float x = this.spacing + this.chartModel.getFlightLength();
        label.setPosX(x);
        float y = this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getWinderRise();
        label.setPosY(y);
        label.drawSideRisers(canvas, AppSettings.current.getMiddleSteps());
    }

    private final void drawLowerStepDots(Canvas canvas) {
        CirclePainter circle = new CirclePainter(this.chartModel);
        float x = this.spacing + this.chartModel.getMarkerWidth();
        circle.setPosX(x);
        float y = this.originY + this.chartModel.getTotalHeight() - this.chartModel.getTopMargin() - this.chartModel.getBottomMargin();
        circle.setPosY(y);
        AppSettings settings = AppSettings.current;
        // No dots are drawn without left steps. Otherwise there is one dot more than there are
        // steps.
        if (settings.getLeftSteps() > 0) {
            circle.drawCircles(canvas, settings.getLeftSteps() + 1, true);
        }
    }

    private final void drawUpperStepDotsAndWall(Canvas canvas) {
        CirclePainter circle = new CirclePainter(this.chartModel);
        float x = this.spacing + this.chartModel.getLowerStairLength();
        circle.setPosX(x);
        float y = this.originY + this.chartModel.getUpperFlightTop();
        circle.setPosY(y);
        AppSettings settings = AppSettings.current;
        if (settings.getRightSteps() > 0) {
            // The upper dots take exactly rightSteps, with no extra end dot, unlike the lower
            // flight.
            circle.drawCircles(canvas, settings.getRightSteps(), false);
        }
        // The wall panel is drawn as part of the upper dots, so it goes down before the upper
        // treads and risers.
        drawWall(canvas);
    }

    private final void drawLowerTreads(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(this.chartModel);
        float x = this.spacing - this.chartModel.getMarkerGap();
        arc.setPosX(x);
        // One step height above the bottom baseline, without the thickness the risers add, so each
        // arc sits at the top of its step.
        float y = this.originY + this.chartModel.getTotalHeight() - this.chartModel.getStepHeight() -
                this.chartModel.getTopMargin() - this.chartModel.getBottomMargin();
        arc.setPosY(y);
        ArcDrawer.drawArcs$default(arc, canvas, AppSettings.current.getLeftSteps(), false, 4, null);
    }

    private final void drawUpperTreads(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(this.chartModel);
        float x = this.spacing + this.chartModel.getLowerStairLength() - this.chartModel.getMarkerGap() -
                this.chartModel.getMarkerWidth();
        arc.setPosX(x);
        float y = this.originY + this.chartModel.getUpperFlightTop() - this.chartModel.getStepHeight();
        arc.setPosY(y);
        ZigzagChecker zigzag = new ZigzagChecker();

        AppSettings settings = AppSettings.current;
        // The alternate arc style is used only for a zigzag type with its treads in. Every other
        // case gets plain arcs.
        if (!settings.isAlternateMode() && zigzag.isZigzagType()) {
            ArcDrawer.drawArcsAlt$default(arc, canvas, settings.getRightSteps(), false, 4, null);
        } else {
            // The plain arcs get rightSteps with the flag true, while the alternate arcs keep
            // their default flag.
            arc.drawArcPlain(canvas, settings.getRightSteps(), true);
        }
    }

    private final void drawMiddleTreads(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(this.chartModel);
        float x = this.spacing + this.chartModel.getFlightLength();
        arc.setPosX(x);
        float y = this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getWinderRise();
        arc.setPosY(y);
        // One arc per middle step plus one, starting at the middle risers' position.
        arc.drawSideArcs(canvas, AppSettings.current.getMiddleSteps() + 1);
    }

    private final void drawWall(Canvas canvas) {
        TrackRenderer track = new TrackRenderer(this.chartModel);
        // The wall stands past the whole lower stair and the upper flight, to the right of the
        // upper step dots.
        float x = this.spacing + this.chartModel.getLowerStairLength() + this.chartModel.getUpperFlightLength();
        track.setPosX(x);
        float y = this.originY;
        track.setPosY(y);
        track.drawPanel(canvas);
    }

    /**
     * Draws three stringer blocks around the winders. Take thickness 4, stepHeight 18,
     * middleFlightRise 60 and winderRise 30. With three or more winders the first block starts 22
     * below the upper flight top and is 72 long; otherwise it starts 4 below and is 90 long.
     */
    private final void drawWinderBlocks(Canvas chartCanvas) {
        AppSettings settings = AppSettings.current;
        // With more than two winders, the first block starts one riser lower and is one riser
        // shorter than it would otherwise be.
        float base = settings.getWinderCount() > 2 ? (this.chartModel.getThickness() + this.chartModel.getStepHeight())
                                                   : this.chartModel.getThickness();
        float top2  = settings.getWinderCount() > 2 ? (this.chartModel.getMiddleFlightRise() + this.chartModel.getWinderRise() - this.chartModel.getStepHeight())
                                                    : (this.chartModel.getMiddleFlightRise() + this.chartModel.getWinderRise());
        float strip = this.chartModel.getWinderRise();

        TickDecoration tickTop = new TickDecoration(this.chartModel, chartCanvas);
        float x1 = this.spacing + this.chartModel.getFlightLength();
        tickTop.setPosX(x1);
        float y1 = this.originY + this.chartModel.getUpperFlightTop() + base;
        tickTop.setPosY(y1);
        tickTop.drawBlock(top2, this.chartModel.getStrokeValue());

        // The second block moves right by innerSize − strokeValue and always starts one thickness
        // down, whatever the winder count. It is one winder rise longer than the first: 102 or 120
        // in the example.
        tickTop.setPosX(
                tickTop.getPosX() + (this.chartModel.getInnerSize() - this.chartModel.getStrokeValue())
        );
        tickTop.setPosY(this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getThickness());
        tickTop.drawBlock(top2 + strip, this.chartModel.getStrokeValue());

        // Moves back to the first block's x and starts below the middle rise and the winder rise.
        // This last block is only a winder rise long and is drawn half a stroke wide.
        tickTop.setPosX(
                tickTop.getPosX() - (this.chartModel.getInnerSize() - this.chartModel.getStrokeValue())
        );
        tickTop.setPosY(
                this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise() +
                        this.chartModel.getWinderRise() + this.chartModel.getThickness()
        );
        tickTop.drawBlock(strip, this.chartModel.getHalfStroke());
    }

    private final void drawDimensions(Canvas canvas, boolean mirrored) {
        StairDimensionDrawer stair = new StairDimensionDrawer(this.chartModel, canvas, this.originY, mirrored);
        // The top, depth and bottom lines sit at half spacing, and the height and left lines at
        // full spacing.
        stair.drawTopDimension(this.spacing / 2);
        stair.drawDepthDimension(this.spacing / 2);
        stair.drawBottomDimension(this.spacing / 2);
        stair.drawHeightDimension(this.spacing);
        stair.drawLeftDimension(this.spacing);
        // The width line sits past the lower stair and the gap, pushed out further by the
        // ChartDefaults end offset.
        stair.drawWidthDimension(this.spacing + this.chartModel.getLowerStairLength() + this.chartModel.getGapSize() +
                ChartDefaults.INSTANCE.getEndOffset(), 2.0f);

        AppSettings settings = AppSettings.current;
        // A right-flight step dimension needs at least two right steps. The left one needs at
        // least three left steps and is placed at the bottom baseline.
        if (settings.getRightSteps() > 1) {
            stair.drawStepDimension(
                    this.spacing + this.chartModel.getLowerStairLength() + this.chartModel.getHalfStroke(),
                    this.chartModel.getUpperFlightTop() + this.chartModel.getHalfStroke() + this.chartModel.getThickness()
            );
        }
        if (settings.getLeftSteps() > 2) {
            stair.drawStepDimension(
                    this.spacing + stair.getStepWidth(),
                    this.chartModel.getTotalHeight() - this.chartModel.getTopMargin() - this.chartModel.getBottomMargin()
            );
        }

        RailDimensions rail = new RailDimensions(this.chartModel, canvas, mirrored);
        // The rail always starts at the winder position, one winder rise below the middle rise.
        rail.drawRail(
                this.spacing + this.chartModel.getFlightLength(),
                this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise() +
                        this.chartModel.getWinderRise(),
                2
        );
        // The rail end is drawn only for exactly three winders, not for more.
        if (settings.getWinderCount() == 3) {
            rail.drawRailEnd(
                    this.spacing + this.chartModel.getFlightLength() +
                            this.chartModel.getSideOffset() + this.chartModel.getHalfStroke(),
                    this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise() +
                            this.chartModel.getWinderRise()
            );
        }
    }

    private final void drawMirroredTurnArrow(Canvas mirroredCanvas) {
        ArrowPainter arrow = new ArrowPainter(this.chartModel);
        arrow.setPosX(this.spacing + this.chartModel.getFlightLength());
        // Placed at the same point as the mirrored winder treads, the lower end of the winder
        // section.
        arrow.setPosY(this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise() + this.chartModel.getWinderRise());
        arrow.drawArrowCenter(mirroredCanvas);
    }

    private final void drawTurnArrow(Canvas mirroredCanvas) {
        ArrowPainter arrow = new ArrowPainter(this.chartModel);
        arrow.setPosX(this.spacing + this.chartModel.getFlightLength());
        arrow.setPosY(this.originY + this.chartModel.getUpperFlightTop());
        // The side arrow takes the lower step count and starts at the top of the upper flight.
        arrow.drawArrowSide(mirroredCanvas, AppSettings.current.getLowerSteps());
    }

    private final void drawMirroredLandingArrow(Canvas mirroredCanvas) {
        ArrowPainter arrow = new ArrowPainter(this.chartModel);
        arrow.setPosX(this.spacing + this.chartModel.getFlightLength());
        // One thickness lower than the mirrored turn arrow.
        arrow.setPosY(
                this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getThickness() +
                        this.chartModel.getMiddleFlightRise() + this.chartModel.getWinderRise()
        );
        arrow.drawArrowBottom(mirroredCanvas);
    }

    private final void drawLandingArrow(Canvas mirroredCanvas) {
        ArrowPainter arrow = new ArrowPainter(this.chartModel);
        arrow.setPosX(this.spacing + this.chartModel.getFlightLength());
        arrow.setPosY(this.originY + this.chartModel.getUpperFlightTop());
        arrow.drawArrowTop(mirroredCanvas);
    }

    private final void drawMirroredWinderArrow(Canvas mirroredCanvas) {
        ArrowLinePainter arrow = new ArrowLinePainter(this.chartModel, mirroredCanvas);
        arrow.setPosX(this.spacing + this.chartModel.getFlightLength());
        // Two winder rises and one thickness below the middle rise. With middleFlightRise 60,
        // winderRise 30 and thickness 4, this is 124 below the upper flight top.
        arrow.setPosY(
                this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise() +
                        this.chartModel.getWinderRise() * 2 + this.chartModel.getThickness()
        );
        arrow.drawArrowUp();
    }

    private final void drawWinderArrow(Canvas mirroredCanvas) {
        ArrowLinePainter arrow = new ArrowLinePainter(this.chartModel, mirroredCanvas);
        arrow.setPosX(this.spacing + this.chartModel.getFlightLength());
        arrow.setPosY(this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getThickness());
        arrow.drawArrowDown();
    }

    private final void drawMirroredWinderTreads(Canvas mirroredCanvas) {
        ShadedBarRenderer shaded = new ShadedBarRenderer(this.chartModel);
        shaded.setPosX(this.spacing + this.chartModel.getFlightLength());
        shaded.setPosY(this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise() +
                this.chartModel.getWinderRise());
        // Stacked bars, one set per winder, drawn from the lower end of the winder section. The
        // unmirrored version below uses plain bars from the top.
        shaded.drawStackedBars(mirroredCanvas, AppSettings.current.getWinderCount());
    }

    private final void drawWinderTreads(Canvas mirroredCanvas) {
        ShadedBarRenderer shaded = new ShadedBarRenderer(this.chartModel);
        shaded.setPosX(this.spacing + this.chartModel.getFlightLength());
        shaded.setPosY(this.originY + this.chartModel.getUpperFlightTop());
        shaded.drawBars(mirroredCanvas, AppSettings.current.getWinderCount());
    }

    /* ===================== Public API ===================== */
    public final void drawLowerFlight(Canvas leftCanvas) {
        drawLowerStepDots(leftCanvas);
        drawLowerTreads(leftCanvas);
        drawLowerRisers(leftCanvas);
        drawFloor(leftCanvas);
        drawDimensions(leftCanvas, !AppSettings.current.isFlipped());
    }

    public final void drawMiddleFlight(Canvas middleCanvas) {
        AppSettings settings = AppSettings.current;

        // A landing takes priority over winders. A zero or negative winder length means a plain
        // turn, and any other case is drawn with winders. The same choice is repeated below for
        // the risers or blocks.
        if (settings.getLandingLength() > 0f) {
            drawLandingArrow(middleCanvas);
        } else if (settings.getWinderLength() <= 0f) {
            drawTurnArrow(middleCanvas);
        } else {
            drawWinderArrow(middleCanvas);
        }

        if (settings.getLandingLength() > 0f) {
            drawLandingMiddleRisers(middleCanvas);
        } else if (settings.getWinderLength() <= 0f) {
            drawMiddleRisers(middleCanvas);
        } else {
            drawWinderBlocks(middleCanvas);
        }

        // The winder treads and middle treads are drawn in all three cases, after the arrow and
        // the risers.
        drawWinderTreads(middleCanvas);
        drawMiddleTreads(middleCanvas);
    }

    /**
     * This is the right canvas. The panel is drawn inside drawUpperStepDotsAndWall, before the arcs
     * and labels.
     */
    public final void drawUpperFlight(Canvas rightCanvas) {
        drawUpperStepDotsAndWall(rightCanvas);
        // The upper treads switch between alternate and plain arcs using the same zigzag test as
        // the middle treads.
        drawUpperTreads(rightCanvas);
        drawUpperRisers(rightCanvas);
    }

    public final void drawMirroredTurn(Canvas rightCanvas) {
        float pivotX = this.spacing + this.chartModel.getFlightLength();
        rightCanvas.save();
        // Reflects x about pivotX. Because the translate is applied inside the reflection, a
        // helper drawing at x = pivotX lands at pivotX + innerSize: with pivot 200 and innerSize
        // 60 it appears at 260, and its content extends to the left.
        rightCanvas.scale(-1f, 1f, pivotX, 0f);
        rightCanvas.translate(-this.chartModel.getInnerSize(), 0f);

        // mirrored content
        AppSettings settings = AppSettings.current;
        if (settings.getLandingLength() > 0f) {
            drawMirroredLandingArrow(rightCanvas);
        } else if (settings.getWinderLength() <= 0f) {
            drawMirroredTurnArrow(rightCanvas);
        } else {
            drawMirroredWinderArrow(rightCanvas);
        }

        // The winder treads are drawn inside the mirrored transform, after the arrow, whichever
        // arrow variant was chosen.
        drawMirroredWinderTreads(rightCanvas);

        // Pairs with save() above. Without it, everything later drawn on this canvas would stay
        // mirrored and shifted.
        rightCanvas.restore();
    }

    /**
     * Returns the live config this painter draws with, so changes made through it show in later
     * draws.
     */
    public final ChartConfig getRiserMetrics() {
        return this.chartModel;
    }
}
