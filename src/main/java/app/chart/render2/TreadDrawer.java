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

/**
 * Draws tread, riser and stringer views with its own ChartConfig. offset shifts every vertical
 * position.
 */
public final class TreadDrawer {
    private final float offset;

    private final Context context;
    private float margin;

    public TreadDrawer(Context context, float offset) {
        this.context = context;
        this.offset = offset;
        stairs = new ChartConfig(context);
        margin = ChartDefaults.INSTANCE.getBase() * 2;
        // The size is the largest of max span, max height and min height. For example, span 300,
        // max 250 and min 280 give 300.
        float stepSize = AppSettings.INSTANCE.getMaxSpan();
        float railSize = AppSettings.INSTANCE.getMaxHeight() > AppSettings.INSTANCE.getMinHeight()
                ? AppSettings.INSTANCE.getMaxHeight() : AppSettings.INSTANCE.getMinHeight();
        if (stepSize > railSize) {
            railSize = stepSize;
        }
        stairs.setStepSize(railSize);
        stairs.setRailSize(railSize);
        // Every construction overwrites the global angle reference with this config's min depth.
        float angleRef = stairs.getMinDepth();
        ChartDefaults.INSTANCE.setAngleReference(angleRef);
    }

    private ChartConfig stairs;

    public final void drawTreads(Canvas canvas) {
        ArrowRenderer arrowDrawer = new ArrowRenderer(stairs);
        arrowDrawer.setPosX(margin+stairs.getWidth());
        arrowDrawer.setPosY(offset+stairs.getPanelTop()+stairs.getPanelGap());
        arrowDrawer.drawCenterArrow(canvas, stairs.getNumberOffset());

        TrackRenderer panelDrawer = new TrackRenderer(stairs);
        panelDrawer.setPosX(margin+stairs.getHeadroom());
        panelDrawer.setPosY(offset);
        panelDrawer.drawPanel(canvas);
    }

    private void drawNosingUnder(Canvas canvas) {
        // Blocks are 1.6 times the diagonal wide, so diagonal 10 gives 16.
        float normalSize = 1.6f * stairs.getDiagonal();
        float sectionHeight;
        // This is called only from drawTreadLayer when steps exceed 0, so the shorter block
        // applies to exactly one step. For example, band 20 and nosing 6 give 34 instead of 40.
        if (AppSettings.INSTANCE.getStepCount() > 1) {
            sectionHeight = 2* stairs.getBandHeight();
        } else {
            sectionHeight = 2* stairs.getBandHeight()- stairs.getNosingDepth();
        }

        BlockDecoration cornerRenderer = new BlockDecoration(stairs, canvas);
        cornerRenderer.setPosX(margin);
        cornerRenderer.setPosY(offset+stairs.getPanelTop()+stairs.getPanelGap()
                                    + stairs.getNosingDepth());
        cornerRenderer.drawRectangle(normalSize, sectionHeight);
        // The second block is right-aligned so that it ends at margin+width.
        cornerRenderer.setPosX(margin+ stairs.getWidth()-normalSize);
        cornerRenderer.drawRectangle(normalSize, sectionHeight);
    }

    private void drawTopNosing(Canvas canvas) {
        float normalSize = 1.6f * stairs.getDiagonal();
        float sectionHeight = 2 * stairs.getBandHeight();

        BlockDecoration cornerRenderer = new BlockDecoration(stairs, canvas);
        cornerRenderer.setPosX(margin+ stairs.getWidth()+ stairs.getStairDepth());
        cornerRenderer.setPosY(offset+stairs.getPanelTop()+ stairs.getNosingDepth());
        cornerRenderer.drawRectangle(normalSize, sectionHeight);
        // The second top block ends at margin+stairDepth+2×width.
        cornerRenderer.setPosX(margin+ stairs.getStairDepth()+(2*stairs.getWidth())-normalSize);
        cornerRenderer.drawRectangle(normalSize, sectionHeight);
    }

    public final void drawFrontEdge(Canvas canvas) {

        TrackRenderer panelDrawer = new TrackRenderer(stairs);
        panelDrawer.setPosX(margin);
        panelDrawer.setPosY(offset);
        panelDrawer.drawHorizontalBar(canvas, stairs.getSpan());
    }



    public final void drawTreadFront(Canvas canvas) {
        // Nosing blocks are drawn first, so the beam paints over them where they overlap.
        drawTopNosing(canvas);
        BeamPainter beamPainter = new BeamPainter(stairs, canvas);
        beamPainter.setPosX(margin+ stairs.getWidth()+ stairs.getStairDepth());
        beamPainter.setPosY(offset+stairs.getPanelTop());
        beamPainter.drawBeamLeft(stairs.getBandHeight(), true);
    }

    public final void drawTreadLayer(Canvas canvas, float startY, boolean drawJunction) {
        if (AppSettings.INSTANCE.getStepCount() > 0) {
            drawNosingUnder(canvas);
        }
        // With no steps, no nosing blocks are drawn and startY is reduced by the nosing depth.
        float offsetNosing = AppSettings.INSTANCE.getStepCount() > 0 ? 0 : stairs.getNosingDepth();

        BeamPainter beamPainter = new BeamPainter(stairs, canvas);
        beamPainter.setPosX(margin);
        beamPainter.setPosY(offset+stairs.getPanelTop()+stairs.getPanelGap());
        // Default-argument variant; the mask marks the omitted trailing arguments
        BeamPainter.drawBeamRightDefault(beamPainter, startY-offsetNosing, drawJunction, 0.0F, 4, null);
    }

    public final void drawTreadLabel(Canvas canvas) {

        TextLabelPainter textDrawer = new TextLabelPainter(stairs);
        textDrawer.setPosX(margin);
        textDrawer.setPosY(offset+stairs.getPanelTop()+stairs.getPanelGap()+ stairs.getDimensionGap());
        textDrawer.drawTextLabel(canvas, stairs.getTickCount(), false);
    }

    public final void drawRiserLabel(Canvas canvas) {

        TextLabelPainter textDrawer = new TextLabelPainter(stairs);
        textDrawer.setPosX(margin+stairs.getWidth()+stairs.getStairDepth());
        textDrawer.setPosY(offset);
        textDrawer.drawTextLabel(canvas, AppSettings.INSTANCE.getFloorCount(), false);
    }

    public final void drawRiserEdge(Canvas canvas) {

        TextLabelPainter textDrawer = new TextLabelPainter(stairs);
        textDrawer.setPosX(stairs.getWidth() - stairs.getLabelGap()-stairs.getTreadOffset()+margin);
        textDrawer.setPosY(offset+stairs.getPanelTop()+stairs.getPanelGap()- stairs.getBandHeight()+ stairs.getNosingDepth());
        textDrawer.drawTextLabelFramed(canvas, AppSettings.INSTANCE.getLabelCount(), true);
    }

    public final void drawRiserBase(Canvas canvas) {

        TextLabelPainter textDrawer = new TextLabelPainter(stairs);
        textDrawer.setPosX(margin);
        textDrawer.setPosY(offset+stairs.getPanelTop()+stairs.getPanelGap()+ stairs.getDimensionGap());
        textDrawer.drawTextValue(canvas, stairs.getTickCount());
    }

    public final void drawRiserTop(Canvas canvas) {

        TextLabelPainter textDrawer = new TextLabelPainter(stairs);
        textDrawer.setPosX(margin+stairs.getWidth()+stairs.getStairDepth());
        textDrawer.setPosY(offset);
        textDrawer.drawTextValue(canvas, AppSettings.INSTANCE.getFloorCount());
    }

    public final void drawStepMarks(Canvas canvas) {

        StepDecoration stepDrawer = new StepDecoration(stairs);
        stepDrawer.setPosX(stairs.getWidth()+margin);
        stepDrawer.setPosY(offset+stairs.getPanelGap());
        if (AppSettings.INSTANCE.getSectionCount() > 0) {
            stepDrawer.drawStep(canvas, AppSettings.INSTANCE.getSectionCount());
        }
    }

    public final void drawStringerSide(Canvas canvas) {

        ArcDrawer arcDrawer = new ArcDrawer(stairs);
        arcDrawer.setPosX(stairs.getWidth()-stairs.getTreadOffset()-stairs.getLabelGap()+margin);
        arcDrawer.setPosY(offset+stairs.getPanelTop()+stairs.getPanelGap()- stairs.getBandHeight());
        ZigzagChecker zigzagChecker = new ZigzagChecker();
        // The patterned arc is used only for zigzag types that are not tapered.
        if (!AppSettings.INSTANCE.isTapered() && zigzagChecker.isZigzagType()) {
            ArcDrawer.drawArcPatternedDefault(arcDrawer, canvas, AppSettings.INSTANCE.getSectionCount(), false, 4, null);
        } else {
            ArcDrawer.drawArcPlainDefault(arcDrawer, canvas, AppSettings.INSTANCE.getSectionCount(), false, 4, null);
        }
    }

    public final void drawStringerEdge(Canvas canvas) {

        ArcDrawer arcDrawer = new ArcDrawer(stairs);
        arcDrawer.setPosX(margin);
        arcDrawer.setPosY(offset+stairs.getPanelTop()+stairs.getPanelGap()+ stairs.getDimensionGap());
        arcDrawer.drawArc(canvas, stairs.getTickCount());
    }

    public final void drawStringerBase(Canvas canvas) {

        ArcDrawer arcDrawer = new ArcDrawer(stairs);
        arcDrawer.setPosX(margin+stairs.getWidth()+stairs.getStairDepth());
        arcDrawer.setPosY(offset);
        arcDrawer.drawArc(canvas, AppSettings.INSTANCE.getFloorCount()+1);
    }

    public final void drawStringerTop(Canvas canvas) {

        BlockDecoration barDrawer = new BlockDecoration(stairs, canvas);
        barDrawer.setPosX(margin);
        barDrawer.setPosY(offset+stairs.getPanelTop()+stairs.getPanelGap()+ stairs.getBandHeight());
        if (AppSettings.INSTANCE.getStepCount() > 0) {
            // Bars need steps. The length loses a band height because y starts one band height
            // lower.
            BlockDecoration.drawBarsDefault(barDrawer, stairs.getRunLength()- stairs.getBandHeight(), false, 0.0F, 6, null);
        }
    }


    public final void drawStringerMarks(Canvas canvas) {

        BlockDecoration barDrawer = new BlockDecoration(stairs, canvas);
        barDrawer.setPosX(margin+stairs.getWidth()+stairs.getStairDepth());
        // The start y and the length trade a band height depending on alignment, so their sum is
        // the same either way.
        float offsetY = AppSettings.INSTANCE.isLeftAligned() ? stairs.getNosingDepth() : stairs.getNosingDepth()+ stairs.getBandHeight();
        barDrawer.setPosY(offset+offsetY);
        float offsetHeight = AppSettings.INSTANCE.isLeftAligned() ? stairs.getPanelTop()+ stairs.getBandHeight() : stairs.getPanelTop();
        // Bars need rails.
        if (AppSettings.INSTANCE.getRailCount() > 0) {
            BlockDecoration.drawBarsDefault(barDrawer, offsetHeight, false, 0.0F, 6, null);
        }
    }

    public final ChartConfig getStairs() {
        return stairs;
    }

    public final void drawDimensions(Canvas canvas, boolean drawCenterLine) {
        StairDimensionDrawer dimensionDrawer = new StairDimensionDrawer(stairs, canvas, offset, drawCenterLine);
        // The tread line needs floors, and the angle needs more than one section.
        if (AppSettings.INSTANCE.getFloorCount() > 0) {
            dimensionDrawer.drawTreadLine(margin/2);
        }
        dimensionDrawer.drawRiserDimension(margin / 2);
        dimensionDrawer.drawWidthDimension(margin / 2);
        dimensionDrawer.drawTreadDimension(margin);
        dimensionDrawer.drawSlopeDimension(margin+stairs.getSpan(), 18.0f);

        if (AppSettings.INSTANCE.getSectionCount() > 1) {
            dimensionDrawer.drawAngleLeft(margin+stairs.getWidth(),
                    stairs.getPanelTop()+stairs.getPanelGap()+ stairs.getBandHeight()+ stairs.getNosingDepth());
        }
    }

    public void drawTreadEdge(Canvas canvas) {
        drawRiserTop(canvas);
    }
}
