package app.chart.draw.side;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.StairSideDimensions;
import app.chart.TrackRenderer;
import app.chart.label.TextLabelPainter;
import app.chart.paint.CirclePainter;
import chart.render.shaded.ArcDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

/**
 * Renders stacked chart layout on a side view,
 * including headers and axis elements.
 */
public final class ChartLayout {

    private final Context context;

    private ChartConfig config;

    private float leftMargin;

    private float baseY;

    /**
     * Initializes layout with default config.
     */
    public ChartLayout(Context context) {

        this.context = context;

        config = new ChartConfig(context);

        // Three base units, read once here, so a later change to the shared base unit does not
        // move an existing layout.
        leftMargin = ChartDefaults.AngleSource.getBaseUnit() * 3;

        AppSettings settings = AppSettings.INSTANCE;

        // Example: tread depth 10, side margin 4 and label count 2 give a top offset of 10*5 + 4 +
        // 2 = 56.
        config.setTopOffset(
                settings.getTreadDepth() * 5
                        + settings.getSideMargin()
                        + settings.getLabelCount()
        );

        // Bottom-aligned charts sit one riser higher. With a riser height of 20, baseY is 60 when
        // bottom aligned and 80 otherwise.
        baseY = settings.isBottomAligned()
                ? config.riserHeight() * 3
                : config.riserHeight() * 4;
    }

    /**
     * Draws header labels.
     */
    public void drawHeader(Canvas canvas) {

        TextLabelPainter label =
                new TextLabelPainter(config);

        label.setPosX(leftMargin);
        // The header sits one riser above baseY, moved down by the inner gap.
        label.setPosY(
                baseY
                        - config.riserHeight()
                        + config.getInnerGap()
        );

        // The line count must match the 3 or 4 multiplier used for baseY. baseY is fixed at
        // construction, but this reads the setting at draw time, so the two only agree while the
        // setting is unchanged.
        label.drawText(
                canvas,
                AppSettings.INSTANCE.isBottomAligned() ? 3 : 4,
                true
        );
    }

    /**
     * Draws circular markers.
     */
    public void drawTitle(Canvas canvas) {

        CirclePainter point =
                new CirclePainter(config);

        // Markers start one tick right of the first tread, as in the zigzag side view.
        point.setPosX(
                leftMargin
                        + config.getTickLength()
        );
        point.setPosY(baseY);

        point.drawCircles(canvas, 3, true);
    }

    /**
     * Draws values using arc renderer.
     */
    public void drawValues(Canvas canvas) {

        ArcDrawer arc =
                new ArcDrawer(config);

        arc.setPosX(leftMargin);
        arc.setPosY(baseY - config.riserHeight());

        if (AppSettings.INSTANCE.isSteppedLayout()) {
            ArcDrawer.drawArcRight(arc, canvas, 3, false, 4, null);
        } else {
            ArcDrawer.drawArcLeft(arc, canvas, 3, false, 4, null);
        }
    }

    /**
     * Draws chart panel.
     */
    public void drawLegend(Canvas canvas) {

        TrackRenderer chart =
                new TrackRenderer(config);

        // Example: margin 30, label width 40, tick 5 and going 2 give 30 + 40 + 5 + 6 = 81.
        // When bottom aligned, the tick is taken back off, giving 76.
        float posX = leftMargin
                + config.getLabelWidth()
                + config.getTickLength()
                + config.getStepSize() * 3;

        chart.setPosX(
                AppSettings.INSTANCE.isBottomAligned()
                        ? posX - config.getTickLength()
                        : posX
        );

        chart.drawPanel(canvas);
    }

    /**
     * Returns vertical base position.
     */
    public float getBaseY() {
        return baseY;
    }

    /**
     * Draws axis dimension labels.
     */
    public void drawAxes(Canvas canvas) {

        StairSideDimensions axes =
                new StairSideDimensions(config, canvas);

        axes.drawWidthLabel(leftMargin);
        axes.drawRightLabel(leftMargin);
        axes.drawTopLabel(leftMargin);
        axes.drawMirroredLabel(leftMargin);

        AppSettings settings = AppSettings.INSTANCE;

        // The height label needs both bottom alignment and at least one level.
        if (settings.isBottomAligned() && settings.getLevelCount() > 0) {
            axes.drawHeightLabel(leftMargin);
        }

        // Counts are compared with 0f, so any positive count passes. Stepped and plain layouts
        // draw separate sets of labels.
        if (settings.isSteppedLayout()) {

            if (settings.getUpperCount() > 0f) {
                axes.drawLeftLabel(leftMargin);
            }

            axes.drawDiagonalLabel(leftMargin);
            axes.drawSlopeLabel(leftMargin);

            if (settings.getSideMargin() > 0f) {
                axes.drawBottomLabel(leftMargin);
            }

            if (settings.getUpperCount() > 0f) {
                axes.drawSpanLabel(leftMargin);
            }

            // The base and double labels share the same condition and always appear together.
            if (settings.getLabelCount() > 0f) {
                axes.drawBaseLabel(leftMargin);
            }

            if (settings.getLabelCount() > 0f) {
                axes.drawDoubleLabel(leftMargin);
            }

        } else {

            if (settings.getLowerCount() > 0f) {
                axes.drawOffsetLabel(leftMargin);
            }

            if (settings.getMiddleCount() > 0f) {
                axes.drawEndLabel(leftMargin);
            }
        }
    }
}
