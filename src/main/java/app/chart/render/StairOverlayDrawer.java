/*
 * Draws overlay marks on a stair chart: a beam side, two step highlights, floating dimension text,
 * arrow heads and corner dimensions. The constructor builds one ChartConfig from the Context,
 * gives it the app's default size as both step size and rail size, and sets the margin to twice
 * the ChartDefaults base. Each draw method creates its own painter over that shared config and
 * places it at the margin plus offsets taken from the config, so no painter state carries from one
 * call to the next. getStairs exposes the config to callers.
 */
package app.chart.render;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.chart.draw.CornerDimensions;
import app.chart.draw.layout.AxisLayout;
import app.chart.BeamPainter;
import app.chart.highlight.ArrowPainter;
import app.chart.text.FloatingTextPainter;
import app.chart.highlight.HighlightDrawer;
import app.util.MathUtils;

public final class StairOverlayDrawer {
    private final Context context;
    /**
     * Added to every x and y position; set once in the constructor to twice the ChartDefaults
     * base.
     */
    private float margin;

    public StairOverlayDrawer(Context context) {
        this.context = context;
        stairs = new ChartConfig(context);
        margin = ChartDefaults.INSTANCE.getBase() * 2;
        ChartDefaults.INSTANCE.getBase();
        float defaultSize = AppSettings.INSTANCE.getDefaultSize();
        stairs.setStepSize(defaultSize);
        stairs.setRailSize(defaultSize);
    }

    private ChartConfig stairs;

    public final void drawTopLabel(Canvas canvas) {
        BeamPainter beamPainter = new BeamPainter(stairs, canvas);
        beamPainter.setPosX(margin+stairs.getFlightLength());
        beamPainter.setPosY(margin);
        beamPainter.drawBeamSide(canvas);
    }

    public final void drawBottomLabel(Canvas canvas) {
        HighlightDrawer highlightDrawer = new HighlightDrawer(stairs);
        highlightDrawer.setPosX(margin+stairs.getRiserOffset());
        highlightDrawer.setPosY(margin);
        // The highlight count is one less than the lower-turn step count, so a count of 0 passes
        // -1.
        highlightDrawer.drawHighlight(canvas, AppSettings.INSTANCE.getLowerTurnSteps()-1);
    }

    public final void drawSideLabel(Canvas canvas) {
        HighlightDrawer highlightDrawer = new HighlightDrawer(stairs);
        // Starts past both the flight and the landing, at the far side of the turn.
        highlightDrawer.setPosX(margin+stairs.getFlightLength()+stairs.getLandingLength());
        highlightDrawer.setPosY(margin);
        highlightDrawer.drawHighlight(canvas, AppSettings.INSTANCE.getUpperTurnSteps()-1);
    }

    public final void drawDimensionLines(Canvas canvas) {
        AxisLayout axisLayout = new AxisLayout(stairs);
        float topOffset = axisLayout.computeTopOffset();
        // Half of (height minus top inset) plus the tread offset. For example, height 30, top
        // inset 10 and tread offset 4 give 10 + 4 = 14.
        float sideOffset = stairs.getHeight() - stairs.getTopInset();
        float centerOffset = (sideOffset / 2) + stairs.getTreadOffset();
        float stepSize = stairs.getStepHeight();
        float targetSize = MathUtils.computeInset(stepSize, AppSettings.INSTANCE.getScaleFactor());
        float gap = 0f;
        // When the top offset is past the center, the text starts at the center and its length
        // grows by the difference. For example, top 20 and center 14 give a start of margin+14 and
        // a length of targetSize+6. Otherwise the gap stays 0 and the text starts at
        // margin+topOffset.
        if (topOffset>centerOffset) {
            gap = topOffset-centerOffset;
        }

        FloatingTextPainter floatingTextDrawer = new FloatingTextPainter(stairs);
        floatingTextDrawer.setPosX(topOffset>centerOffset ? margin+centerOffset: margin+topOffset);
        floatingTextDrawer.setPosY(margin+stairs.getWidth()/2);
        floatingTextDrawer.drawFloatingText(canvas, targetSize +gap);

        // Used both as a drawn length and as the x step to the next text, so the next segment
        // starts where this one ends.
        float railHeight = stairs.getStepWidth() - stairs.getRiserOffset();
        floatingTextDrawer.setPosX(margin+(stairs.getHeight() *(AppSettings.INSTANCE.getStepCount()+1))+ stairs.getTreadOffset());
        floatingTextDrawer.drawFloatingText(canvas, railHeight);

        // Reads the painter's own x, so this line must follow the setPosX above for the two
        // segments to join.
        floatingTextDrawer.setPosX(floatingTextDrawer.getPosX()+railHeight);
        floatingTextDrawer.drawFloatingText(canvas, (stairs.getHeight() *AppSettings.INSTANCE.getWinderCount()));

        floatingTextDrawer.setPosX(margin+centerOffset);
        // The labels print counts of one more than the step count and one more than the winder
        // count.
        floatingTextDrawer.drawFloatingValue(canvas, AppSettings.INSTANCE.getStepCount()+1);
        floatingTextDrawer.setPosX(margin+centerOffset+(stairs.getHeight() *AppSettings.INSTANCE.getStepCount()) + railHeight);
        floatingTextDrawer.drawFloatingValue(canvas, AppSettings.INSTANCE.getWinderCount()+1);
    }

    public final void drawLowerLine(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(stairs);
        arrowPainter.setPosX(margin);
        arrowPainter.setPosY(margin);
        arrowPainter.drawHead(canvas, AppSettings.INSTANCE.getStepCount());
    }

    public final void drawUpperLine(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(stairs);
        arrowPainter.setPosX(margin+stairs.getFlightLength()+stairs.getLandingLength()-stairs.getTreadOffset());
        arrowPainter.setPosY(margin);
        arrowPainter.drawHead(canvas, AppSettings.INSTANCE.getWinderCount());
        arrowPainter.drawLabel(canvas, AppSettings.INSTANCE.isLeftAligned());
    }

    public final ChartConfig getStairs() {
        return stairs;
    }

    public final void drawLanding(Canvas canvas) {
        CornerDimensions cornerDrawer = new CornerDimensions(stairs, canvas);
        cornerDrawer.drawCornerBottom(margin);
        cornerDrawer.drawCornerTop(margin);
        cornerDrawer.drawCornerRight(margin);
        // Left and base corners take the margin twice, once for x and once for y.
        cornerDrawer.drawCornerLeft(margin, margin);
        cornerDrawer.drawCornerBase(margin, margin);
    }
}
