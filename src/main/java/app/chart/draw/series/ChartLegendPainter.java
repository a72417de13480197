/*
 * Draws a stair chart's parts and dimensions onto Android canvases, with sizes taken from one
 * shared ChartConfig. The constructor sizes that config from AppSettings.current and writes its
 * total height into ChartDefaults.INSTANCE, which other code can read. Each public draw method
 * then builds a new helper painter. It places that painter from spacing, originY and the config's
 * metrics, and draws a count read from AppSettings.current at call time. The draw methods share no
 * state beyond chartModel and spacing, so they can be called in any order once the painter exists.
 */
package app.chart.draw.series;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.decor.BlockDecoration;
import app.chart.decor.TickDecoration;
import app.chart.draw.RailDimensions;
import app.chart.draw.StairDimensionDrawer;
import app.chart.paint.CirclePainter;
import app.chart.paint.DividerPainter;
import app.chart.label.TextLabelPainter;
import chart.render.shaded.ArcDrawer;
import app.chart.TrackRenderer;
import app.config.ChartDefaults;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.stairs.types.ZigzagChecker;

public final class ChartLegendPainter {
    private final Context context;
    private final float originY;
    private ChartConfig chartModel;
    /**
     * Set once in the constructor to twice the ChartDefaults base spacing, and used as the left
     * margin for every part. Dimension lines sit at half of it, in the margin itself; for a base
     * spacing of 20, parts start at x = 40 and dimensions at 20.
     */
    private float spacing;

    /**
     * Takes the largest of three settings widths. For example, base 300, extra 120 and inset 150
     * give candidate 150 and chosen 300. That value is written as both the max and the min, so the
     * config works with one fixed value. The chart height is published only after the config is
     * sized, so it reflects the chosen value.
     */
    public ChartLegendPainter(Context context, float originY) {
        this.context = context;
        this.originY = originY;
        this.chartModel = new ChartConfig(context);
        ChartDefaults angleSource = ChartDefaults.INSTANCE;
        this.spacing = angleSource.getBaseSpacing() * 2;
        AppSettings settings = AppSettings.current;
        float base = settings.getMiddleStairLength();
        float extra = settings.getExtraWidth();
        float inset = settings.getSideWidth();
        float candidate = extra > inset ? extra : inset;
        float chosen = base > candidate ? base : candidate;
        this.chartModel.setMaxValue(chosen);
        this.chartModel.setMinValue(chosen);
        angleSource.setChartHeight(this.chartModel.getTotalHeight());
    }

    /**
     * The floor bar starts at the left margin on the origin line and is spaceHeight long.
     */
    public final void drawFloor(Canvas canvas) {
        TrackRenderer track = new TrackRenderer(this.chartModel);
        track.setPosX(this.spacing);
        track.setPosY(this.originY);
        track.drawHorizontalBar(canvas, this.chartModel.getSpaceHeight());
    }

    /**
     * Returns the same ChartConfig instance this painter draws with, so changes made through it
     * affect later draws.
     */
    public final ChartConfig getConfig() {
        return this.chartModel;
    }

    /**
     * The x offsets step outwards from the part: half spacing for the tread, depth and bottom
     * lines, full spacing for the right line, and past the space height for the width line.
     */
    public final void drawDimensions(Canvas canvas, boolean mirrored) {
        StairDimensionDrawer stair = new StairDimensionDrawer(this.chartModel, canvas, this.originY, mirrored);
        AppSettings settings = AppSettings.current;
        // The upper rise is skipped when there are no upper steps. Depth and bottom are always
        // drawn.
        if (settings.getUpperSteps() > 0) {
            stair.drawTreadLine(this.spacing / 2);
        }
        stair.drawDepthDimension(this.spacing / 2);
        stair.drawBottomDimension(this.spacing / 2);
        stair.drawRightDimension(this.spacing);
        stair.drawWidthDimension(this.spacing + this.chartModel.getSpaceHeight(), 18.0f);
        if (settings.getOuterSteps() > 1) {
            // The y argument here is relative and leaves out originY, which the drawer already
            // received in its constructor. The rail start below adds originY itself.
            stair.drawStepDimension(this.spacing + this.chartModel.getStepWidth() + this.chartModel.getHalfStroke(),
                    this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise() + this.chartModel.getThickness() + this.chartModel.getHalfStroke());
        }
        RailDimensions rail = new RailDimensions(this.chartModel, canvas, mirrored);
        // The rail begins at the upper landing's x plus half a stroke, level with the top of the
        // upper flight.
        rail.drawRailStart(this.spacing + this.chartModel.getStepWidth() + this.chartModel.getMiddleFlightLength() + this.chartModel.getHalfStroke(),
                this.originY + this.chartModel.getUpperFlightTop());
    }

    public final void drawLowerLanding(Canvas canvas) {
        DividerPainter divider = new DividerPainter(this.chartModel, canvas);
        divider.setPosX(this.spacing);
        // The lower landing line sits at upperFlightTop + middleFlightRise below the origin. The
        // lower risers, lower treads and middle step dots use the same baseline.
        divider.setPosY(this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise());
        DividerPainter.drawDivider$default(divider, 0f, this.chartModel.getHalfStroke(), false, false, 12, null);
    }

    public final void drawUpperLanding(Canvas canvas) {
        DividerPainter divider = new DividerPainter(this.chartModel, canvas);
        // The upper landing starts where the middle flight ends, one step width plus the middle
        // flight length past the margin, at the top of the upper flight.
        divider.setPosX(this.spacing + this.chartModel.getStepWidth() + this.chartModel.getMiddleFlightLength());
        divider.setPosY(this.originY + this.chartModel.getUpperFlightTop());
        divider.drawSeparator(this.chartModel.getHalfStroke(), 0f, true, true);
    }

    public final void drawMiddleRisers(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        // Pulled left by the nosing and raised one step height (less the thickness) above the
        // lower landing baseline, so the labels line up with the first middle riser.
        label.setPosX(this.chartModel.getStepWidth() - this.chartModel.getNosing() + this.spacing);
        label.setPosY(this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise() -
                this.chartModel.getStepHeight() + this.chartModel.getThickness());
        label.drawLabelAligned(canvas, AppSettings.current.getMiddleSteps(), true);
    }

    public final void drawLowerRisersEndOn(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        label.setPosX(this.spacing);
        label.setPosY(this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise());
        // One label per primary step, starting at the left margin on the lower landing baseline.
        label.drawSideRisers(canvas, AppSettings.current.getPrimaryCount());
    }

    public final void drawUpperRisersEndOn(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        label.setPosX(this.spacing + this.chartModel.getStepWidth() + this.chartModel.getMiddleFlightLength());
        label.setPosY(this.originY);
        // Drawn from the origin line at the upper flight's x, with one label per upper step.
        label.drawSideRisers(canvas, AppSettings.current.getUpperSteps());
    }

    public final void drawLowerRisersEndOnNoEndOffset(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        label.setPosX(this.spacing);
        label.setPosY(this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise());
        label.drawSideRisers(canvas, AppSettings.current.getPrimaryCount());
    }

    public final void drawUpperRisersEndOnNoEndOffset(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.chartModel);
        label.setPosX(this.spacing + this.chartModel.getStepWidth() + this.chartModel.getMiddleFlightLength());
        label.setPosY(this.originY);
        label.drawSideRisers(canvas, AppSettings.current.getUpperSteps());
    }

    public final void drawMiddleStepDots(Canvas canvas) {
        CirclePainter circle = new CirclePainter(this.chartModel);
        circle.setPosX(this.spacing + this.chartModel.getStepWidth());
        circle.setPosY(this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise());
        // One more circle than outer steps, marking both ends of each step.
        circle.drawCircles(canvas, AppSettings.current.getOuterSteps() + 1, false);
    }

    public final void drawMiddleTreads(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(this.chartModel);
        arc.setPosX(this.chartModel.getStepWidth() - this.chartModel.getNosing() + this.spacing);
        // The same x as the middle risers, but without the thickness term in y, so the arcs sit
        // one step height above the landing baseline.
        arc.setPosY(this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise() - this.chartModel.getStepHeight());

        ZigzagChecker zigzag = new ZigzagChecker();

        AppSettings settings = AppSettings.current;
        // The alternate arcs are used only for a zigzag type with its treads in.
        if (!settings.isAlternateMode() && zigzag.isZigzagType()) {
            ArcDrawer.drawArcsAlt$default(arc, canvas, settings.getOuterSteps(), false, 4, null);
        } else {
            ArcDrawer.drawArcs$default(arc, canvas, settings.getOuterSteps(), false, 4, null);
        }
    }

    public final void drawLowerTreadsEndOn(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(this.chartModel);
        arc.setPosX(this.spacing);
        arc.setPosY(this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise());
        // One arc per primary step, placed like the lower risers.
        arc.drawSideArcs(canvas, AppSettings.current.getPrimaryCount());
    }

    public final void drawUpperTreadsEndOn(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(this.chartModel);
        arc.setPosX(this.spacing + this.chartModel.getStepWidth() + this.chartModel.getMiddleFlightLength());
        arc.setPosY(this.originY);
        // Upper treads get one arc more than the upper riser labels, which draw upperSteps.
        arc.drawSideArcs(canvas, AppSettings.current.getUpperSteps() + 1);
    }

    public final void drawLowerStringers(Canvas canvas) {
        BlockDecoration block = new BlockDecoration(this.chartModel, canvas);
        block.setPosX(this.spacing);
        // Begins one thickness below the lower landing, so the edge height is the lower flight
        // rise less that thickness.
        block.setPosY(this.originY + this.chartModel.getUpperFlightTop() + this.chartModel.getMiddleFlightRise() + this.chartModel.getThickness());
        // The edge is drawn only when there are left steps: a stringer at each end of the flight's
        // width, as the upper flight's columns. Mask 2 leaves the width given.
        if (AppSettings.current.getLeftSteps() > 0) {
            BlockDecoration.drawEdge$default(block, this.chartModel.getLowerFlightRise() - this.chartModel.getThickness(), false, this.chartModel.getStepWidth(), 2, null);
        }
    }

    /**
     * Draws two stringer columns, with ticks, down the upper flight. With thickness 4, stepHeight
     * 18, upperFlightTop 90 and halfStroke 1, including the top tread gives an offset of 4 and a
     * length of 91. Leaving it out starts the columns one step lower, at 22, with a length of 73.
     */
    public final void drawUpperStringerColumns(Canvas canvas) {
        AppSettings settings = AppSettings.current;
        float tickOffset = settings.isTopTreadIncluded() ? this.chartModel.getThickness() : this.chartModel.getThickness() + this.chartModel.getStepHeight();
        float blockLength = (settings.isTopTreadIncluded() ? this.chartModel.getUpperFlightTop() : this.chartModel.getUpperFlightTop() - this.chartModel.getStepHeight())
                + this.chartModel.getHalfStroke();
        float baseY = this.originY + tickOffset;

        TickDecoration tick = new TickDecoration(this.chartModel, canvas);
        tick.setPosX(this.spacing + this.chartModel.getStepWidth() + this.chartModel.getMiddleFlightLength());
        tick.setPosY(baseY);
        tick.drawBlock(blockLength, this.chartModel.getStrokeValue());
        // One tick per right step plus one, so both ends of the run are marked.
        tick.drawTicks(settings.getRightSteps() + 1);
        // The second column moves stepWidth − strokeValue to the right, so a strokeValue-wide
        // column ends one step width from where the first began.
        tick.setPosX(tick.getPosX() + (this.chartModel.getStepWidth() - this.chartModel.getStrokeValue()));
        tick.drawBlock(blockLength, this.chartModel.getStrokeValue());
        tick.drawTicks(settings.getRightSteps() + 1);
    }
}
