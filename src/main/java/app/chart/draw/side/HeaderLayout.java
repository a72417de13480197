package app.chart.draw.side;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.LandingDimensionDrawer;
import app.chart.TrackRenderer;
import app.chart.label.TextLabelPainter;
import app.chart.paint.CirclePainter;
import chart.render.shaded.ArcDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

/**
 * Default chart layout painter.
 */
public final class HeaderLayout {

    private final Context context;

    private ChartConfig config;

    /**
     * Creates the drawer using the default configuration.
     *
     * @param context App context.
     */
    public HeaderLayout(Context context) {

        this.context = context;

        this.config = new ChartConfig(context);

        AppSettings settings = AppSettings.INSTANCE;

        // Example: base size 30 and side margin 4 give a top offset of 34.
        config.setTopOffset(
                settings.getBaseSize() + settings.getSideMargin()
        );

        // Writes this layout's bottom edge into the shared base height. ChartPanel also writes it,
        // so drawers reading it see the most recently constructed layout.
        ChartDefaults.AngleSource.setBaseHeight(config.getBottomEdge());
    }

    /**
     * Returns current configuration.
     *
     * @return Chart configuration.
     */
    @SuppressWarnings("unused")
    public ChartConfig getConfig() {
        return config;
    }

    /**
     * Draws chart headings.
     *
     * @param canvas Target canvas.
     */
    public void drawTitles(Canvas canvas) {

        TextLabelPainter label =
                new TextLabelPainter(config);

        // The risers start where the treads do, at the label column. Y is one line above the
        // bottom baseline, moved down by the inner gap.
        label.setPosX(config.getLabelWidth());
        label.setPosY(
                config.getBottomEdge()
                        - config.getLineHeight()
                        + config.getInnerGap()
                        - config.getBottomOffset()
        );

        label.drawText(canvas, config.getStepCount(), true);
    }

    /**
     * Draws section markers.
     *
     * @param canvas Target canvas.
     */
    public void drawSubtitles(Canvas canvas) {

        CirclePainter point =
                new CirclePainter(config);

        point.setPosX(
                config.getLabelWidth()
                        + config.getTickLength()
        );

        // bottomEdge minus bottomOffset is the baseline shared with the badges and the angle tick.
        point.setPosY(
                config.getBottomEdge()
                        - config.getBottomOffset()
        );

        point.drawCircles(
                canvas,
                config.getStepCount(),
                true
        );
    }

    /**
     * Draws value labels.
     *
     * @param canvas Target canvas.
     */
    public void drawBadges(Canvas canvas) {

        ArcDrawer badge =
                new ArcDrawer(config);

        // The flight starts at the label column, where the floor bar starts (drawRule).
        badge.setPosX(config.getLabelWidth());
        badge.setPosY(
                config.getBottomEdge()
                        - config.getLineHeight()
                        - config.getBottomOffset()
        );

        // Stepped layouts draw right-facing arcs, and all others draw left-facing ones. Both use
        // the circle count.
        if (AppSettings.INSTANCE.isSteppedLayout()) {
            ArcDrawer.drawArcRight(
                    badge,
                    canvas,
                    config.getStepCount(),
                    false,
                    4,
                    null
            );
        } else {
            ArcDrawer.drawArcLeft(
                    badge,
                    canvas,
                    config.getStepCount(),
                    false,
                    4,
                    null
            );
        }
    }

    /**
     * Draws baseline ruler elements.
     *
     * @param canvas Target canvas.
     */
    public void drawRule(Canvas canvas) {

        TrackRenderer rule =
                new TrackRenderer(config);

        // The panel goes right of the track. The same renderer then moves back to label width, so
        // the bar ends where the panel starts. Label width 40 and track 200 give a panel at 240
        // and a bar from 40 to 240.
        rule.setPosX(
                config.getTrackWidth()
                        + config.getLabelWidth()
        );

        rule.drawPanel(canvas);

        rule.setPosX(config.getLabelWidth());

        rule.drawHorizontalBar(canvas, config.getTrackWidth());
    }

    /**
     * Draws tick indicators and secondary labels.
     *
     * @param canvas Target canvas.
     */
    public void drawTicks(Canvas canvas) {

        LandingDimensionDrawer ticks =
                new LandingDimensionDrawer(config, canvas);

        ticks.drawLandingLabel(
                config.getLabelWidth(),
                0f
        );

        ticks.drawLandingWidth(
                config.getLabelWidth(),
                0f
        );

        // Example: label width 40, tick 5, label height 12 and gap 3 give a tag X of 60.
        float tag = config.getLabelWidth()
                + config.getTickLength()
                + config.getLabelHeight()
                + config.getLabelGap();

        // The angle label only appears with more than one tier.
        if (AppSettings.INSTANCE.getTierCount() > 1) {
            ticks.drawAngleLabel(
                    tag,
                    config.getBottomEdge()
                            - config.getBottomOffset()
            );
        }
    }

    public void drawBackground(Canvas canvas) {
        drawTitles(canvas);
    }

    public void drawGrid(Canvas canvas) {
        drawSubtitles(canvas);
    }

    public void drawBars(Canvas canvas) {
        drawBadges(canvas);
    }

    public void drawTitle(Canvas canvas) {
        drawRule(canvas);
    }

    public void drawScale(Canvas canvas) {
        drawTicks(canvas);
    }
}
