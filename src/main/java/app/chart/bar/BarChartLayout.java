package app.chart.bar;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.BeamPainter;
import app.chart.TrackRenderer;
import app.chart.decor.BarShadow;
import app.chart.decor.SlopeShadow;
import app.chart.decor.TriangleShadow;
import app.config.AppSettings;
import app.drawing.stairs4.HandrailDrawer;
import app.drawing.stairs4.StairSectionDrawer;
import app.util.MathUtils;
import app.stairs.types.StairTypeChecks;
import chart.render.shaded.ArcDrawer;
import chart.render.slanted.SlantedBarRenderer;
import drawing.stairs.BaseStairDrawer;
import drawing.stairs.stringer.StringerStairDrawer;

/**
 * Draws the bar chart's parts at the given vertical offset.
 */
public final class BarChartLayout extends BaseStairDrawer {

    private final float offsetY;
    private final float barHeight;

    public BarChartLayout(Context context, float offsetY) {
        super(context);
        this.offsetY = offsetY;
        // The bar height comes from getHeightOffset for U-shaped types and from getPlainHeight
        // otherwise. Every beam, arc and shadow below is sized from it.
        barHeight = StairTypeChecks.isUShapedType() ? (getStairs().getHeightOffset()) : (getStairs().getPlainHeight());
    }

    /**
     * The landing the upper flight starts on: its own risers below the top, as the flight drawer places it.
     */
    private float landingLevel() {
        return getStairs().getTopOffset() - getStairs().getFlightHeight() + AppSettings.INSTANCE.getUpperRiserCount() * getStairs().getRiserHeight();
    }

    /** Renders the chart header beam. */
    private void drawHeader(Canvas canvas) {
        BeamPainter headerLabel = new BeamPainter(getStairs(), canvas);
        headerLabel.setPosX(getMargin() + barHeight / 2 + getStairs().getBaseSize() / 2);
        headerLabel.setPosY(offsetY + landingLevel());
        // The header beam starts half a post thickness right of the bar's midpoint and is half a post
        // thickness shorter than half the bar.
        headerLabel.drawBeamShadow(canvas, 0f, barHeight / 2 - getStairs().getBaseSize() / 2);

    }

    /** Paints the arc, then the bar shadow and the second beam. */
    private void drawTrend(Canvas canvas) {
        ArcDrawer curveShape = new ArcDrawer(getStairs());
        curveShape.setPosX(getMargin());
        curveShape.setPosY(offsetY + landingLevel());
        curveShape.drawSpan(canvas, barHeight);

        // Later calls paint over earlier ones, so both labels sit on top of the arc.
        drawValueLabel(canvas);
        drawTopLabel(canvas);
    }

    /** Draws the bar shadow at the middle of the bar. */
    private void drawValueLabel(Canvas canvas) {
        BarShadow barValue = new BarShadow(getStairs());
        barValue.setPosX(getMargin() + barHeight / 2);
        barValue.setPosY(offsetY + landingLevel() + (getStairs().getRowGap()));
        barValue.drawBar(canvas, getStairs().getMarginTop());
    }

    /** Draws the mirrored slope and the offset track bar. */
    private void drawIcon(Canvas canvas) {
        TrackRenderer panelIcon = new TrackRenderer(getStairs());
        SlopeShadow panelStroke = new SlopeShadow(getStairs());
        panelStroke.setPosX(getMargin());
        panelStroke.setPosY(offsetY + getStairs().getTotalHeight() - getStairs().getBottomOffset());
        canvas.save();
        canvas.translate(barHeight + getStairs().getGap() + getStairs().getFlightLength(), 0f);
        // Mirroring about the stroke's own x position flips it in place after the shift to the lower
        // flight's far end. The offset bar is drawn after restore, so it stays in place.
        canvas.scale(-1.0f, 1.0f, panelStroke.getPosX(), 0f);
        SlopeShadow.drawOptional(panelStroke, canvas, getStairs().getLowerFlightRise(), false, 4, null);
        canvas.restore();
        panelIcon.drawOffsetBar(canvas, getMargin(), offsetY);

    }

    /** Draws the triangle shadow, when the upper flight has treads, and the track panel. */
    private void drawBadge(Canvas canvas) {
        TriangleShadow badgeLabel = new TriangleShadow(getStairs());
        badgeLabel.setPosX(getMargin() + getStairs().getHeightOffset());
        badgeLabel.setPosY(offsetY + landingLevel() + (getStairs().getRowGap() + getStairs().getMarginTop() + getStairs().getBaseSize()));
        // The triangle is drawn only when the upper flight has treads. The panel is always drawn,
        // at the top of the upper flight.
        if ((AppSettings.INSTANCE.getUpperTreadCount() > 0)) {
            badgeLabel.drawTriangle(canvas, getStairs().getUpperFlightLength());
        }
        TrackRenderer badgePanel = new TrackRenderer(getStairs());
        badgePanel.setPosX((getMargin() + getStairs().getHeightOffset()) + getStairs().getUpperFlightLength() + getStairs().getBandWidth() + getStairs().getBandPadding());
        badgePanel.setPosY(offsetY + getStairs().getTopMargin());
        badgePanel.drawPanel(canvas);

    }

    /** Draws the second beam, shortened by the side offset. */
    private void drawTopLabel(Canvas canvas) {
        float xRiser = MathUtils.component(getStairs().getBaseSize(), Math.toRadians((double) AppSettings.INSTANCE.getSlopeDegrees() / 2));
        BeamPainter topLabel = new BeamPainter(getStairs(), canvas);
        topLabel.setPosX(getMargin() + barHeight / 2 - getStairs().getBaseSize() / 2);
        topLabel.setPosY(offsetY + landingLevel());
        // This beam starts half a post thickness left of the midpoint. It is shortened by the side
        // offset and by the half-slope component of the post thickness.
        topLabel.drawBeamShadow(canvas, 0f, (barHeight / 2 + getStairs().getBaseSize() / 2) - getStairs().getSideOffset() - xRiser);

    }

    /** Draws the mirrored slanted bars of the lower flight. */
    private void drawSideIcon(Canvas canvas) {
        SlantedBarRenderer sideStroke = new SlantedBarRenderer(getStairs());
        sideStroke.setPosX(getMargin() + barHeight + getStairs().getGap() + getStairs().getFlightLength());
        sideStroke.setPosY(offsetY + getStairs().getTotalHeight() - getStairs().getUnit() - getStairs().getBottomOffset() + getStairs().getInsetY());
        canvas.save();
        // Flipping about the renderer's own position keeps the mirrored bar anchored where it was
        // placed.
        canvas.scale(-1.0f, 1.0f, sideStroke.getPosX(), sideStroke.getPosY());
        sideStroke.drawSlanted(canvas, AppSettings.INSTANCE.getLowerTreadCount(), true);
        canvas.restore();

    }

    /** Draws the slanted bars of the upper flight. */
    private void drawSideText(Canvas canvas) {
        SlantedBarRenderer sideText = new SlantedBarRenderer(getStairs());
        sideText.setPosX((getMargin() + getStairs().getHeightOffset()) - getStairs().getSpacing());
        sideText.setPosY(offsetY + landingLevel() - getStairs().getUnit() + (getStairs().getInsetY()));
        SlantedBarRenderer.drawWithDefaults(sideText, canvas, AppSettings.INSTANCE.getUpperTreadCount(), false, 4, null);

    }

    /** Draws the arc, the side parts and the handrail and stringer details. */
    public final void drawContent(Canvas canvas) {
        HandrailDrawer handrailDrawer = new HandrailDrawer(getContext(), offsetY);
        drawTrend(canvas);
        // Without lower treads, the text marker takes the place of the mirrored slope and track
        // bar.
        if ((AppSettings.INSTANCE.getLowerTreadCount() > 0)) {
            drawIcon(canvas);
        } else {
            handrailDrawer.drawTextMarker(canvas);

        }
        drawSideIcon(canvas);
        handrailDrawer.drawEdgeLine(canvas);
        StringerStairDrawer stringerShape = new StringerStairDrawer(getContext(), offsetY);
        stringerShape.drawStringerDetails(canvas);

    }

    /** Entry point that draws the frame and then the content. */
    public final void drawLayout(Canvas canvas) {
        // The frame is drawn first so the content paints over it.
        drawFrame(canvas);
        drawContent(canvas);
    }

    public final void drawFrame(Canvas canvas) {
        StairSectionDrawer labelPanel = new StairSectionDrawer(getContext(), offsetY);
        drawHeader(canvas);
        drawBadge(canvas);
        drawSideText(canvas);
        labelPanel.drawLabelBox(canvas);

    }
}
