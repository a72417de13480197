/*
 * Draws a two-flight stair side view with a landing: lower-flight arcs and labels, the landing
 * divider, upper-flight arcs and labels, the floor track and the dimension labels around them.
 * Every piece is positioned from one ChartConfig whose top and bottom offsets both equal the base
 * size. Every y is shifted by the constructor's offset, and x positions start from spacing.
 * drawAll paints the lower flight, landing tick, track and dimensions, and drawRightSide paints
 * the legend row and the upper flight. landingTop gives the landing height used by both sides. The
 * constructor also writes this config's bottom edge into the static ChartDefaults.AngleSource base
 * height, which other readers of that value then see.
 */
package app.chart.draw.side;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.LandingDimensionDrawer;
import app.chart.draw.RailDimensionDrawer;
import app.chart.draw.RailDimensions;
import app.chart.TrackRenderer;
import app.chart.label.TextLabelPainter;
import app.chart.paint.CirclePainter;
import app.chart.paint.DividerPainter;
import chart.render.shaded.ArcDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.ZigzagChecker;

/**
 * Renders the main panel on a side view of the stair chart.
 */
public final class ChartPanel {

    private final Context context;

    private ChartConfig config;

    /**
     * Vertical shift added to every y position computed in this class and passed on to
     * RailDimensionDrawer.
     */
    private final float offset;

    /**
     * Left start of the drawing, two base units; drawGridAndLegend passes half of it to the side
     * and spacing labels.
     */
    private float spacing;

    /**
     * Only its isZigzagType result is read, to choose the arc style in drawYLabels and
     * drawSecondaryLabels.
     */
    private final ZigzagChecker helper;

    /**
     * Creates a chart renderer with the given context and offset.
     */
    public ChartPanel(Context context, float offset) {

        this.context = context;
        this.offset = offset;

        config = new ChartConfig(context);
        helper = new ZigzagChecker();

        spacing = ChartDefaults.AngleSource.getBaseUnit() * 2;

        float baseSize = AppSettings.INSTANCE.getBaseSize();

        // Top and bottom offsets are the same base size; the floor line used below is always
        // bottom edge minus bottom offset.
        config.setTopOffset(baseSize);
        config.setBottomOffset(baseSize);

        // Runs after the offsets are set, so the static base height receives this config's bottom
        // edge.
        ChartDefaults.AngleSource.setBaseHeight(config.getBottomEdge());
    }

    /**
     * Draws vertical axis and series labels.
     */
    private void drawYAxis(Canvas canvas) {
        AppSettings settings = AppSettings.INSTANCE;

        // With extra count above zero the labels drop by the inner gap, and the same test sets the
        // last drawText argument.
        float shift = settings.getExtraCount() > 0
                ? config.getInnerGap()
                : 0f;

        TextLabelPainter label = new TextLabelPainter(config);

        label.setPosX(spacing - config.getNosing());
        // Example: offset 0, bottom edge 500, riser 20 and bottom offset 40 give 500 - 20 - 40 =
        // 440, then the shift is added.
        label.setPosY(
                offset + config.getBottomEdge()
                        - config.getRiserHeight()
                        - config.getBottomOffset()
                        + shift
        );

        label.drawText(canvas, settings.getPostCount(), settings.getExtraCount() > 0);
    }

    /**
     * Draws vertical label ticks.
     */
    private void drawYLabels(Canvas canvas) {

        ArcDrawer ticks = new ArcDrawer(config);

        ticks.setPosX(spacing - config.getNosing());
        ticks.setPosY(
                offset + config.getBottomEdge()
                        - config.getRiserHeight()
                        - config.getBottomOffset()
        );

        // Zigzag stairs that are not stepped get shadow arcs; every other case draws right-facing
        // arcs. Both use the lower flight's step count.
        if (helper.isZigzagType() && !AppSettings.INSTANCE.isSteppedLayout()) {
            ticks.drawArcShadow(canvas, AppSettings.INSTANCE.getLowerFlightSteps(), false);
        } else {
            ArcDrawer.drawArcRight(ticks, canvas, AppSettings.INSTANCE.getLowerFlightSteps(), false, 4, null);
        }
    }

    /**
     * Draws horizontal label ticks.
     */
    private void drawXLabels(Canvas canvas) {

        ArcDrawer ticks = new ArcDrawer(config);

        // The tick sits at the end of the lower flight, pulled back by the nosing like the flight
        // itself.
        ticks.setPosX(
                spacing + config.getFlightLength()
                        - config.getNosing()
        );
        ticks.setPosY(offset + landingTop());

        if (AppSettings.INSTANCE.isSteppedLayout()) {
            ticks.drawArcEdge(canvas, 1);
        } else {
            ticks.drawArc(canvas, 1);
        }
    }

    /**
     * Draws horizontal axis and dimensions.
     */
    private void drawXAxis(Canvas canvas) {

        TrackRenderer axis = new TrackRenderer(config);

        // The panel is drawn at the right end of the track first; the same renderer is then moved
        // back to spacing so the bar covers the track width from the left start.
        axis.setPosX(spacing + config.getTrackWidth());
        axis.setPosY(offset);

        axis.drawPanel(canvas);

        axis.setPosX(spacing);

        axis.drawHorizontalBar(canvas, config.getTrackWidth());
    }

    /**
     * Renders the right side of the chart including title, badges and legend.
     */
    public void drawRightSide(Canvas canvas) {

        // The legend row is drawn first, then the upper arcs and the upper labels, so later layers
        // paint over earlier ones.
        drawLegendRow(canvas);
        drawSecondaryLabels(canvas);
        drawRightLabels(canvas);
    }

    /**
     * Draws the main legend on the right side.
     */
    private void drawRightLabels(Canvas canvas) {

        TextLabelPainter label = new TextLabelPainter(config);

        // Example: flight 300, landing 100, nosing 3 and spacing 40 put the labels at 300 + 100 -
        // 3 + 40 = 437.
        label.setPosX(
                config.getFlightLength() + config.getLandingLength()
                        - config.getNosing()
                        + spacing
        );
        // The upper labels start one riser above the landing top.
        label.setPosY(
                offset + landingTop()
                        - config.getRiserHeight()
        );

        label.drawText(canvas, AppSettings.INSTANCE.getUpperRiserCount(), false);
    }

    /**
     * Draws secondary numeric labels on the right side.
     */
    private void drawSecondaryLabels(Canvas canvas) {

        ArcDrawer ticks = new ArcDrawer(config);

        // Same x as drawRightLabels, so the arcs and the labels share the landing's far end.
        ticks.setPosX(
                config.getFlightLength() + config.getLandingLength()
                        - config.getNosing()
                        + spacing
        );
        ticks.setPosY(offset + landingTop() - config.getRiserHeight());

        // Zigzag and not stepped gives left-facing arcs; otherwise drawArcBack is used. Both draw
        // the upper step count.
        if (helper.isZigzagType() && !AppSettings.INSTANCE.isSteppedLayout()) {
            ArcDrawer.drawArcLeft(ticks, canvas, AppSettings.INSTANCE.getUpperStepCount(), false, 4, null);
        } else {
            ticks.drawArcBack(canvas, AppSettings.INSTANCE.getUpperStepCount(), true);
        }
    }

    /**
     * Draws legend circles and dividers.
     */
    private void drawLegendRow(Canvas canvas) {

        CirclePainter legend = new CirclePainter(config);

        legend.setPosX(spacing + config.getTickLength());
        legend.setPosY(offset + config.getBottomEdge() - config.getBottomOffset());

        AppSettings settings = AppSettings.INSTANCE;

        // Extra count plus one circles, so a count of 0 still draws one.
        legend.drawCircles(canvas, settings.getExtraCount() + 1, true);

        legend.setPosX(spacing + config.getSpanWidth() + config.getArcSize());
        legend.setPosY(offset + config.getTopY());

        legend.drawCircles(canvas, settings.getSeriesCount(), false);

        // The divider is inset by the label height only when extra count is above zero.
        float gap = settings.getExtraCount() > 0
                ? config.getLabelHeight()
                : 0f;

        DividerPainter divider = new DividerPainter(config, canvas);

        divider.setPosX(spacing + config.getFlightLength());
        divider.setPosY(offset + landingTop());

        // The divider length is the landing length less the divider's own total width.
        divider.drawDivider(gap, config.getLandingLength() - divider.getTotalWidth(), true, true);
    }

    /**
     * The landing's top, from the offset: the lower flight's risers above the floor.
     */
    private float landingTop() {
        // Example: bottom edge 500, bottom offset 40, post count 10 and riser 20 give 500 - 40 -
        // 200 = 260; callers add offset themselves.
        return config.getBottomEdge() - config.getBottomOffset()
                - AppSettings.INSTANCE.getPostCount() * config.getRiserHeight();
    }

    /**
     * Draws all elements of the left side of the chart.
     */
    public void drawAll(Canvas canvas) {

        // Arcs go down before labels, and the landing tick before the track, so later items
        // overlay earlier ones.
        drawYLabels(canvas);
        drawYAxis(canvas);
        drawXLabels(canvas);
        drawXAxis(canvas);
        drawGridAndLegend(canvas);
    }

    /**
     * Returns the configuration used for rendering.
     */
    @SuppressWarnings("unused")
    public ChartConfig getConfig() {
        return config;
    }

    /**
     * Draws the dimension labels around the panel.
     */
    public void drawGridAndLegend(Canvas canvas) {

        RailDimensionDrawer rails =
                new RailDimensionDrawer(config, canvas, offset);

        // Both labels take half of spacing, the middle of the left margin.
        rails.drawSideLabel(spacing / 2);
        rails.drawSpacing(spacing / 2);

        AppSettings settings = AppSettings.INSTANCE;

        // The left angle label only appears with more than one series; its y is below the top by a
        // label height and the inner gap.
        if (settings.getSeriesCount() > 1) {
            rails.drawAngleLeft(
                    spacing + config.getTrackWidth()
                            - config.getInnerWidth()
                            + config.getLabelHeight(),
                    offset + config.getTopY()
                            + config.getLabelHeight()
                            + config.getInnerGap()
            );
        }

        LandingDimensionDrawer landing =
                new LandingDimensionDrawer(config, canvas);

        landing.drawLandingLabel(spacing, offset);
        landing.drawLandingWidth(spacing, offset);

        // The angle label needs an extra count above 2 and sits on the floor line.
        if (settings.getExtraCount() > 2) {
            landing.drawAngleLabel(
                    spacing
                            + config.getTickLength()
                            + config.getLabelGap()
                            + config.getLabelHeight(),
                    offset
                            + config.getBottomEdge()
                            - config.getBottomOffset()
            );
        }

        RailDimensions rail = new RailDimensions(
                config,
                canvas,
                settings.isMirrored()
        );

        // The rail-top label starts a label height past the end of the lower flight.
        rail.drawRailTop(
                spacing + config.getFlightLength()
                        + config.getLabelHeight(),
                offset + config.getTopY()
        );
    }
}
