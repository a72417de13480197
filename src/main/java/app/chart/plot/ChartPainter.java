package app.chart.plot;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.TrackRenderer;
import app.chart.decor.BarShadow;
import app.chart.draw.RailDimensionDrawer;
import app.chart.draw.layout.LabelPainter;
import app.chart.labels.AxisLabelPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import chart.render.shaded.ArcDrawer;
import chart.render.shaded.SeparatorRenderer;

/**
 * ChartPainter: draws the chart elements, partly mirrored, onto a canvas.
 */
public final class ChartPainter {
    /** Drawing context for resources and metrics */
    private final Context context;
    /** Starting horizontal position for rendering segments */
    private float startX;
    /** Vertical offset applied to positions */
    private final float itemWidth;
    /** Largest of the configured heights */
    private float maxHeight;
    /** Configuration object for chart layout and styling */
    private ChartConfig config;

    public ChartPainter(Context context, float itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.config = new ChartConfig(context);
        ChartDefaults defaults = ChartDefaults.AngleSource;
        // The start X is twice the default start offset.
        this.startX = defaults.getStartOffset() * 2;
        AppSettings settings = AppSettings.instance;
        // The result is the larger of twice the base height and the larger of the upper and lower
        // heights. For example, base 100 with heights 150 and 120 gives 200, while base 60 gives
        // 150.
        float doubledHeight = settings.getBaseHeight() * 2;
        float largerHeight;
        if (settings.getUpperHeight() > settings.getLowerHeight()) {
            largerHeight = settings.getUpperHeight();
        } else {
            largerHeight = settings.getLowerHeight();
        }
        this.maxHeight = !(doubledHeight > largerHeight) ? largerHeight : doubledHeight;
        this.config.setMaxHeight(maxHeight);
        this.config.setMaxSize(maxHeight);
        // Runs after both setters and writes the config's total height into the shared
        // ChartDefaults instance.
        defaults.setTotalHeight(this.config.getTotalHeight());
    }

    /**
     * Draw left measurement marks into the provided canvas.
     *
     * @param canvas Canvas to draw into; must not be null
     */
    private void drawLeftMarks(Canvas canvas) {
        AxisLabelPainter labelPainter = new AxisLabelPainter(context, config, itemWidth);
        // The scale is 0 for types outside 3–6, 1 for types 3 and 4, and 2 for types 5 and 6.
        int leftScale = 0;
        switch (AppSettings.instance.getWinderCount()) {
            case 3:
            case 4:
                leftScale = 1;
                break;
            case 5:
            case 6:
                leftScale = 2;
                break;
        }
        float mirrorX = startX + config.getFlightWidth() * 2;

        // Mirror alignment for right side
        canvas.save();
        // Reflects X about mirrorX, so a point at mirrorX + d lands at mirrorX − d. The
        // save/restore pair keeps later drawing unmirrored.
        canvas.scale(-1, 1, mirrorX, 0);

        labelPainter.drawBottom(canvas, mirrorX, config.getFirstRowHeight() + config.getRowShift() * leftScale);
        canvas.restore();

        // Draw left side marks
        labelPainter.drawTop(canvas, startX, config.getFirstRowHeight() + config.getSecondRowHeight() - config.getRowShift() * leftScale);

    }

    /**
     * Draw the segment separator for the chart.
     *
     * @param canvas Canvas to draw into; must not be null
     */
    private void drawSubtitle(Canvas canvas) {
        // Applies to types above 3, while drawCaption uses types above 4.
        float yOffset = AppSettings.instance.getWinderCount() > 3 ? config.getRowShift() : 0;
        SeparatorRenderer separator = new SeparatorRenderer(config);
        separator.setPosX(startX);
        separator.setPosY(itemWidth + config.getFirstRowHeight() + config.getSecondRowHeight() - yOffset);
        separator.drawSeparator(canvas);
    }

    /**
     * Draws the lower arc row.
     *
     * @param canvas canvas used for drawing
     */
    private void drawUnits(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(config);
        arc.setPosX(startX);
        arc.setPosY(itemWidth + config.getFirstRowHeight() + config.getSecondRowHeight());
        arc.drawArcAt(canvas, AppSettings.instance.getLowerArcCount());
    }

    /**
     * Draws the upper arc row.
     *
     * @param canvas Canvas to draw into; must not be null
     */
    private void drawNotes(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(config);
        arc.setPosX(startX + config.getFlightWidth());
        arc.setPosY(itemWidth);
        // Draws one more arc than the upper arc count.
        arc.drawArcAt(canvas, AppSettings.instance.getUpperArcCount() + 1);
    }

    /**
     * Draw the bar shadow below the first flight.
     *
     * @param canvas Canvas to draw into; must not be null
     */
    private void drawCaption(Canvas canvas) {
        float yOffset = AppSettings.instance.getWinderCount() > 4 ? config.getRowShift() : 0;
        BarShadow shadow = new BarShadow(config);
        shadow.setPosX(startX + config.getFlightWidth() / 2);
        // The start moves up by yOffset and down by padding, and the length compensates. The
        // bottom end is always itemWidth plus both row heights plus the lower flight's rise.
        shadow.setPosY(itemWidth + config.getFirstRowHeight() + config.getSecondRowHeight() - yOffset + config.getPadding());
        shadow.drawBar(canvas, config.getLowerFlightRise() + yOffset - config.getPadding());

    }

    /**
     * Render the trailing bar shadow for the right edge.
     *
     * @param canvas Canvas to draw into; must not be null
     */
    private void drawTrailing(Canvas canvas) {
        float yOffset = 0;
        // The offset is 0 for types 3 and 4, one row shift for 5 and 6, and minus one row shift
        // for any other type.
        switch (AppSettings.instance.getWinderCount()) {
            case 3:
            case 4:
                yOffset = 0;
                break;
            case 5:
            case 6:
                yOffset = config.getRowShift();
                break;
            default:
                yOffset = -config.getRowShift();
        }
        // When not shifted, the start moves down by one row shift. When shifted, the length grows
        // by one row shift instead, so the end point is the same either way.
        float middle = AppSettings.instance.isShifted() ? config.getPadding() : config.getPadding() + config.getRowShift();
        float sepPos = config.getFirstRowHeight() + yOffset + config.getSpacing() + config.getStrokeWidth();
        BarShadow shadow = new BarShadow(config);
        shadow.setPosX(startX + config.getFlightWidth() + config.getFlightWidth() / 2);
        shadow.setPosY(itemWidth + middle);
        shadow.drawBar(canvas, AppSettings.instance.isShifted() ? sepPos + config.getRowShift() : sepPos);
    }

    /**
     * Renders the value labels, the mirrored marks and the separator.
     *
     * @param canvas canvas used for drawing
     */
    private void drawContent(Canvas canvas) {
        ValueLabelRenderer renderer = new ValueLabelRenderer(config, itemWidth, startX);
        renderer.drawTicks(canvas);
        // Ticks, then values, then marks and the separator; later items paint over earlier ones.
        renderer.drawValues(canvas);

        drawLeftMarks(canvas);
        drawSubtitle(canvas);
    }

    /**
     * Draw forward marks on the right side of the chart.
     *
     * @param canvas Canvas to draw into; must not be null
     */
    private void drawDataForward(Canvas canvas) {
        float yStart = config.getSecondRowHeight();

        LabelPainter labelPainter = new LabelPainter(config, canvas, itemWidth, AppSettings.instance.isReversed());
        RulerRenderer renderer = new RulerRenderer(config, canvas, itemWidth);
        renderer.drawRightLabels(startX, yStart, maxHeight);

        if (AppSettings.instance.getWinderCount() > 4) {
            labelPainter.drawSideLabel(startX + config.getFlightWidth() / 2, yStart - config.getRowShift(), maxHeight);
        }

    }

    /**
     * Draw mirrored marks on the left side of the chart.
     *
     * @param canvas Canvas to draw into; must not be null
     */
    private void drawDataMirrored(Canvas canvas) {
        // Passes the opposite reversed flag from drawDataForward.
        LabelPainter labelPainter = new LabelPainter(config, canvas, itemWidth, !AppSettings.instance.isReversed());
        RulerRenderer renderer = new RulerRenderer(config, canvas, itemWidth);
        float mirrorX = startX + config.getFlightWidth() * 2;
        canvas.save();
        canvas.scale(-1, 1, mirrorX, 0);
        renderer.drawLeftRuler(mirrorX, maxHeight);
        if (AppSettings.instance.getWinderCount() > 4) {
            // The mirrored side label sits at one row shift, while the forward one sits at the
            // second row height minus one row shift.
            labelPainter.drawSideLabel(mirrorX + config.getFlightWidth() / 2, config.getRowShift(), maxHeight);
        }

        canvas.restore();
    }

    /**
     * Draws the horizontal track into the provided Canvas.
     *
     * @param canvas Canvas to draw on; must not be null
     */
    public void drawTrack(Canvas canvas) {
        TrackRenderer trackRenderer = new TrackRenderer(config);
        trackRenderer.setPosX(startX);
        trackRenderer.setPosY(itemWidth);
        trackRenderer.drawHorizontalBar(canvas, config.getFlightWidth() * 2);
    }

    /**
     * Renders the shadow, the lower arcs, the track and the dimensions.
     *
     * @param canvas canvas used for drawing
     */
    public void drawDecorations(Canvas canvas) {
        // Drawing order sets overlap: the shadow first, then arcs, the track, and finally the
        // dimensions.
        drawCaption(canvas);
        drawUnits(canvas);
        drawTrack(canvas);
        drawDimensions(canvas);
    }

    /**
     * Draw the upper arcs, the content and the trailing shadow.
     *
     * @param canvas canvas used for drawing operations
     */
    public void drawStructure(Canvas canvas) {
        drawNotes(canvas);
        drawContent(canvas);
        drawTrailing(canvas);
    }

    /**
     * Returns the chart configuration.
     *
     * @return the configuration used by this painter
     */
    public ChartConfig getConfig() {
        return this.config;
    }

    /**
     * Draws the dimension labels and the mirrored and forward marks.
     *
     * @param canvas canvas used for drawing
     */
    public void drawDimensions(Canvas canvas) {
        RailDimensionDrawer numberingPainter = new RailDimensionDrawer(config, canvas, itemWidth);

        // The side label is drawn only when there is at least one lower step.
        if (AppSettings.instance.getLowerStepCount() > 0) {
            numberingPainter.drawSideLabel(startX / 2);
        }

        numberingPainter.drawSpacing(startX / 2);
        // Placed 8 dp in from the right end of the two flights.
        numberingPainter.drawNumberedLabel(startX + config.getFlightWidth() * 2 - config.dpToPx(8f), 0);
        numberingPainter.drawDoubleHeight(startX);

        drawDataMirrored(canvas);
        drawDataForward(canvas);
    }

    public void drawHeaderRow(Canvas canvas) {
        drawDecorations(canvas);
    }

    public void drawFrame(Canvas canvas) {
        drawStructure(canvas);
    }
}
