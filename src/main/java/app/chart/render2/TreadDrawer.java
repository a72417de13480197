/*
 * Draws the tread side of a stair chart: a panel, nosing posts, beams, riser labels, stringer arcs
 * and bars, and dimension lines. Each drawing method builds a fresh painter over one ChartConfig.
 * The constructor sizes that config to the largest of the max span, max height and min height,
 * then stores the config's min depth as the ChartDefaults angle reference as a side effect. The
 * margin sets x and the caller's offset sets y. Most parts hang from the level offset + upper
 * flight top + middle flight rise. drawTreadFront and drawTreadLayer call the two private nosing
 * helpers.
 */
package app.chart.render2;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.chart.draw.StairDimensionDrawer;
import app.chart.BeamPainter;
import app.chart.TrackRenderer;
import chart.render.shaded.ArcDrawer;
import app.render.arrow.ArrowRenderer;
import app.chart.decor.BlockDecoration;
import app.chart.decor.StepDecoration;
import app.chart.label.TextLabelPainter;
import app.stairs.types.ZigzagChecker;

public final class TreadDrawer {
    /**
     * Vertical shift from the caller, added to every y position in the same way that margin is
     * added to every x.
     */
    private final float offset;

    private final Context context;
    private float margin;

    public TreadDrawer(Context context, float offset) {
        this.context = context;
        this.offset = offset;
        stairs = new ChartConfig(context);
        margin = ChartDefaults.INSTANCE.getBase() * 2;
        float stepSize = AppSettings.INSTANCE.getMaxSpan();
        // Picks the largest of the three settings. For example, max height 90 and min height 100
        // give 100, and a max span of 120 then raises it to 120.
        float railSize = AppSettings.INSTANCE.getMaxHeight() > AppSettings.INSTANCE.getMinHeight()
                ? AppSettings.INSTANCE.getMaxHeight() : AppSettings.INSTANCE.getMinHeight();
        if (stepSize > railSize) {
            railSize = stepSize;
        }
        stairs.setStepSize(railSize);
        stairs.setRailSize(railSize);
        float angleRef = stairs.getMinDepth();
        // Stored on the shared ChartDefaults instance, so every later TreadDrawer or
        // BaseStairDrawer constructor replaces it.
        ChartDefaults.INSTANCE.setAngleReference(angleRef);
    }

    private ChartConfig stairs;

    public final void drawTreads(Canvas canvas) {
        ArrowRenderer arrowDrawer = new ArrowRenderer(stairs);
        arrowDrawer.setPosX(margin+stairs.getStepWidth());
        // The arrow sits one step width in from the margin, at the lower-flight level.
        arrowDrawer.setPosY(offset+stairs.getUpperFlightTop()+stairs.getMiddleFlightRise());
        arrowDrawer.drawCenterArrow(canvas, stairs.getStepCount());

        TrackRenderer panelDrawer = new TrackRenderer(stairs);
        panelDrawer.setPosX(margin+stairs.getHeadroom());
        panelDrawer.setPosY(offset);
        panelDrawer.drawPanel(canvas);
    }

    private void drawNosingUnder(Canvas canvas) {
        // Posts are 1.6 stroke widths wide, as in SeriesRenderer.
        float normalSize = 1.6f * stairs.getStrokeWidth();
        float sectionHeight;
        // This is called only from drawTreadLayer when steps exceed 0, so the shorter block
        // applies to exactly one step. For example, riser 20 and tread thickness 6 give 34 instead of 40.
        if (AppSettings.INSTANCE.getStepCount() > 1) {
            sectionHeight = 2* stairs.getStepHeight();
        } else {
            sectionHeight = 2* stairs.getStepHeight()- stairs.getThickness();
        }

        BlockDecoration cornerRenderer = new BlockDecoration(stairs, canvas);
        // The y position puts the top of the posts one tread thickness below the lower-flight
        // level.
        cornerRenderer.setPosX(margin);
        cornerRenderer.setPosY(offset+stairs.getUpperFlightTop()+stairs.getMiddleFlightRise()
                                    + stairs.getThickness());
        cornerRenderer.drawRectangle(normalSize, sectionHeight);
        // The right edge of the second post lands at margin + step width, so both posts fit inside
        // one step.
        cornerRenderer.setPosX(margin+ stairs.getStepWidth()-normalSize);
        cornerRenderer.drawRectangle(normalSize, sectionHeight);
    }

    /**
     * The same pair of posts for the upper flight, shifted right by a step width plus the middle
     * flight length. Unlike drawNosingUnder, the height is always two risers.
     */
    private void drawTopNosing(Canvas canvas) {
        float normalSize = 1.6f * stairs.getStrokeWidth();
        float sectionHeight = 2 * stairs.getStepHeight();

        BlockDecoration cornerRenderer = new BlockDecoration(stairs, canvas);
        cornerRenderer.setPosX(margin+ stairs.getStepWidth()+ stairs.getMiddleFlightLength());
        cornerRenderer.setPosY(offset+stairs.getUpperFlightTop()+ stairs.getThickness());
        cornerRenderer.drawRectangle(normalSize, sectionHeight);
        // The right edge of this post lands two step widths plus the middle flight length past the
        // margin.
        cornerRenderer.setPosX(margin+ stairs.getMiddleFlightLength()+(2*stairs.getStepWidth())-normalSize);
        cornerRenderer.drawRectangle(normalSize, sectionHeight);
    }

    public final void drawFrontEdge(Canvas canvas) {

        TrackRenderer panelDrawer = new TrackRenderer(stairs);
        panelDrawer.setPosX(margin);
        panelDrawer.setPosY(offset);
        // The bar runs the full span of the chart from the left margin.
        panelDrawer.drawHorizontalBar(canvas, stairs.getSpan());
    }



    public final void drawTreadFront(Canvas canvas) {
        drawTopNosing(canvas);
        BeamPainter beamPainter = new BeamPainter(stairs, canvas);
        beamPainter.setPosX(margin+ stairs.getStepWidth()+ stairs.getMiddleFlightLength());
        beamPainter.setPosY(offset+stairs.getUpperFlightTop());
        // The beam is one riser tall and starts at the upper flight top, where the posts drawn
        // above also begin.
        beamPainter.drawBeamLeft(stairs.getStepHeight(), true);
    }

    public final void drawTreadLayer(Canvas canvas, float startY, boolean drawJunction) {
        if (AppSettings.INSTANCE.getStepCount() > 0) {
            drawNosingUnder(canvas);
        }
        // With no steps, no nosing posts are drawn and the beam start moves up by one tread
        // thickness. For example, startY 50 and thickness 6 give 44. With steps, the shift is 0.
        float offsetNosing = AppSettings.INSTANCE.getStepCount() > 0 ? 0 : stairs.getThickness();

        BeamPainter beamPainter = new BeamPainter(stairs, canvas);
        beamPainter.setPosX(margin);
        beamPainter.setPosY(offset+stairs.getUpperFlightTop()+stairs.getMiddleFlightRise());
        // Default-argument variant; the mask marks the omitted trailing arguments
        BeamPainter.drawBeamRightDefault(beamPainter, startY-offsetNosing, drawJunction, 0.0F, 4, null);
    }

    public final void drawTreadLabel(Canvas canvas) {

        TextLabelPainter textDrawer = new TextLabelPainter(stairs);
        textDrawer.setPosX(margin);
        textDrawer.setPosY(offset+stairs.getUpperFlightTop()+stairs.getMiddleFlightRise());
        // Uses the same position and count as drawRiserBase.
        textDrawer.drawSideRisers(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    public final void drawRiserLabel(Canvas canvas) {

        TextLabelPainter textDrawer = new TextLabelPainter(stairs);
        // The upper-flight labels start past one step width and the middle flight, at the bare
        // offset.
        textDrawer.setPosX(margin+stairs.getStepWidth()+stairs.getMiddleFlightLength());
        textDrawer.setPosY(offset);
        textDrawer.drawSideRisers(canvas, AppSettings.INSTANCE.getRightEdgeCount());
    }

    public final void drawRiserEdge(Canvas canvas) {

        TextLabelPainter textDrawer = new TextLabelPainter(stairs);
        // One step width in, pulled left by the label gap and tread offset. The y position is one
        // riser above the lower level and lowered by a tread thickness.
        textDrawer.setPosX(stairs.getStepWidth() - stairs.getLabelGap()-stairs.getTreadOffset()+margin);
        textDrawer.setPosY(offset+stairs.getUpperFlightTop()+stairs.getMiddleFlightRise()- stairs.getStepHeight()+ stairs.getThickness());
        textDrawer.drawTextLabelFramed(canvas, AppSettings.INSTANCE.getNumberTreadsThird(), true);
    }

    public final void drawRiserBase(Canvas canvas) {

        TextLabelPainter textDrawer = new TextLabelPainter(stairs);
        textDrawer.setPosX(margin);
        textDrawer.setPosY(offset+stairs.getUpperFlightTop()+stairs.getMiddleFlightRise());
        textDrawer.drawSideRisers(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    public final void drawRiserTop(Canvas canvas) {

        TextLabelPainter textDrawer = new TextLabelPainter(stairs);
        textDrawer.setPosX(margin+stairs.getStepWidth()+stairs.getMiddleFlightLength());
        textDrawer.setPosY(offset);
        textDrawer.drawSideRisers(canvas, AppSettings.INSTANCE.getRightEdgeCount());
    }

    public final void drawStepMarks(Canvas canvas) {

        StepDecoration stepDrawer = new StepDecoration(stairs);
        stepDrawer.setPosX(stairs.getStepWidth()+margin);
        // Raised above the lower level by the config's top offset.
        stepDrawer.setPosY(offset+stairs.getUpperFlightTop()+stairs.getMiddleFlightRise()-stairs.getTopOffset());
        // Nothing is drawn when the section count is 0 or negative.
        if (AppSettings.INSTANCE.getSectionCount() > 0) {
            stepDrawer.drawStep(canvas, AppSettings.INSTANCE.getSectionCount());
        }
    }

    public final void drawStringerSide(Canvas canvas) {

        ArcDrawer arcDrawer = new ArcDrawer(stairs);
        arcDrawer.setPosX(stairs.getStepWidth()-stairs.getTreadOffset()-stairs.getLabelGap()+margin);
        arcDrawer.setPosY(offset+stairs.getUpperFlightTop()+stairs.getMiddleFlightRise()- stairs.getStepHeight());
        ZigzagChecker zigzagChecker = new ZigzagChecker();
        // The patterned arcs apply only to zigzag types that are not tapered; every other case
        // draws plain arcs.
        if (!AppSettings.INSTANCE.isTapered() && zigzagChecker.isZigzagType()) {
            ArcDrawer.drawArcPatternedDefault(arcDrawer, canvas, AppSettings.INSTANCE.getSectionCount(), false, 4, null);
        } else {
            ArcDrawer.drawArcPlainDefault(arcDrawer, canvas, AppSettings.INSTANCE.getSectionCount(), false, 4, null);
        }
    }

    public final void drawStringerEdge(Canvas canvas) {

        ArcDrawer arcDrawer = new ArcDrawer(stairs);
        arcDrawer.setPosX(margin);
        arcDrawer.setPosY(offset+stairs.getUpperFlightTop()+stairs.getMiddleFlightRise());
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    public final void drawStringerBase(Canvas canvas) {

        ArcDrawer arcDrawer = new ArcDrawer(stairs);
        arcDrawer.setPosX(margin+stairs.getStepWidth()+stairs.getMiddleFlightLength());
        arcDrawer.setPosY(offset);
        // Draws one more arc than the right-edge count.
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getRightEdgeCount()+1);
    }

    public final void drawStringerTop(Canvas canvas) {

        BlockDecoration barDrawer = new BlockDecoration(stairs, canvas);
        barDrawer.setPosX(margin);
        barDrawer.setPosY(offset+stairs.getUpperFlightTop()+stairs.getMiddleFlightRise()+ stairs.getStepHeight());
        if (AppSettings.INSTANCE.getStepCount() > 0) {
            // Bars need steps. The length loses a riser because y starts one riser lower.
            BlockDecoration.drawBarsDefault(barDrawer, stairs.getLowerFlightRise()- stairs.getStepHeight(), false, 0.0F, 6, null);
        }
    }


    public final void drawStringerMarks(Canvas canvas) {

        BlockDecoration barDrawer = new BlockDecoration(stairs, canvas);
        barDrawer.setPosX(margin+stairs.getStepWidth()+stairs.getMiddleFlightLength());
        // The start y and the length trade a riser depending on alignment, so their sum is
        // the same either way.
        float offsetY = AppSettings.INSTANCE.isLeftAligned() ? stairs.getThickness() : stairs.getThickness()+ stairs.getStepHeight();
        barDrawer.setPosY(offset+offsetY);
        // For example, with thickness 6, riser 20 and upper flight top 100: left-aligned gives y
        // offset+6 and length 120, and the other case gives y offset+26 and length 100. Both end
        // at offset+126.
        float offsetHeight = AppSettings.INSTANCE.isLeftAligned() ? stairs.getUpperFlightTop()+ stairs.getStepHeight() : stairs.getUpperFlightTop();
        // The upper bars appear only when there are winders.
        if (AppSettings.INSTANCE.getWinderCount() > 0) {
            BlockDecoration.drawBarsDefault(barDrawer, offsetHeight, false, 0.0F, 6, null);
        }
    }

    public final ChartConfig getStairs() {
        return stairs;
    }

    public final void drawDimensions(Canvas canvas, boolean drawCenterLine) {
        StairDimensionDrawer dimensionDrawer = new StairDimensionDrawer(stairs, canvas, offset, drawCenterLine);
        // The tread line needs upper treads, and the angle needs more than one section.
        if (AppSettings.INSTANCE.getRightEdgeCount() > 0) {
            dimensionDrawer.drawTreadLine(margin/2);
        }
        dimensionDrawer.drawRiserDimension(margin / 2);
        dimensionDrawer.drawWidthDimension(margin / 2);
        dimensionDrawer.drawTreadDimension(margin);
        // The slope dimension sits at the right end of the span; the 18.0 is passed through
        // unchanged.
        dimensionDrawer.drawSlopeDimension(margin+stairs.getSpan(), 18.0f);

        if (AppSettings.INSTANCE.getSectionCount() > 1) {
            // This y has no offset added; the dimension drawer was built with the offset and
            // receives only the height below it.
            dimensionDrawer.drawAngleLeft(margin+stairs.getStepWidth(),
                    stairs.getUpperFlightTop()+stairs.getMiddleFlightRise()+ stairs.getStepHeight()+ stairs.getThickness());
        }
    }
}
