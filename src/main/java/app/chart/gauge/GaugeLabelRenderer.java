/*
 * Renders one chart variant onto an Android Canvas, with every position measured from a left
 * margin and shifted down by a fixed vertical offset. The constructor sizes a shared ChartConfig
 * from the longest length in the AppSettings singleton and writes the resulting total height into
 * ChartDefaults.AngleSource. Four public entry points (drawBackground, drawLabels, drawOuter,
 * drawBody) each run a fixed sequence of private helpers. Most helpers build a fresh painter from
 * the shared metrics, set its position and draw. Step counts and flags are read from AppSettings
 * at each draw, while size and metrics stay as they were at construction.
 */
package app.chart.gauge;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.chart.draw.StairDimensionDrawer;
import app.chart.draw.layout.StepLabelPainter;
import app.chart.BeamPainter;
import app.chart.TrackRenderer;
import app.chart.decor.BarShadow;
import app.chart.decor.ShadowPath;
import app.chart.decor.SlopeShadow;
import chart.render.shaded.ArcDrawer;
import chart.render.slanted.SlantedBarRenderer;
import app.util.MathUtils;

/**
 * Draws the parts of a chart laid out by {@link ChartConfig} at a vertical offset,
 * with mirrored pieces on the right side.
 */
public final class GaugeLabelRenderer {
    private final Context context;
    private final float offset;
    /**
     * Built once in the constructor and passed to every painter, so all parts are placed from one
     * layout.
     */
    private ChartConfig metrics;
    /**
     * Left x origin for all parts, set to twice the padding. Dimension lines in drawBody start at
     * half of it.
     */
    private float margin;
    /**
     * Longest of the upper, lower and total lengths. It is passed to every label painter and is
     * not recomputed if the settings change later.
     */
    private float size;

    public GaugeLabelRenderer(Context context, float offset) {
        this.context = context;
        this.offset = offset;
        this.metrics = new ChartConfig(context);
        margin = ChartDefaults.AngleSource.getPadding() * 2;
        AppSettings settings = AppSettings.INSTANCE;
        // Takes the larger of upper and lower, then the larger of that and total. For example,
        // upper 3, lower 5 and total 4 give longest 5 and size 5. On a tie, either branch yields
        // the same number.
        float longest = settings.getUpperLength() > settings.getLowerLength() ?
                settings.getUpperLength() : settings.getLowerLength();
        size = settings.getTotalLength() > longest ?
                settings.getTotalLength() : longest;
        metrics.setReferenceLength(size);
        metrics.setFitLength(size);
        // Runs after both setters so the published height matches this sized layout. It overwrites
        // whatever the static held before.
        ChartDefaults.AngleSource.setTotalHeight(metrics.getTotalHeight());
    }

    /**
     * Draws the slanted edge of the middle beam, anchored half a thickness left of the step
     * centre, at the top of the middle flight. drawRing runs before the beam, so the beam is
     * painted over those labels.
     */
    private void drawArc(Canvas canvas) {
        BeamPainter beamPainter = new BeamPainter(metrics, canvas);
        beamPainter.setPosX(margin + metrics.getStepWidth() / 2 - metrics.getThickness() / 2);
        beamPainter.setPosY(offset + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise());
        float dx = metrics.getThickness();
        // dy is the vertical shift of a thickness-wide edge cut at half the configured angle.
        // Passing -dy slants this beam the opposite way from drawInner.
        float dy = MathUtils.slantOffset(dx, Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0));

        drawRing(canvas);

        beamPainter.drawSlantedBeam(0, -dy, metrics.getStepWidth() / 2 - metrics.getOuterWidth() + dx / 2, true);
    }

    private void drawIcon(Canvas canvas) {
        TrackRenderer trackRenderer = new TrackRenderer(metrics);
        SlopeShadow slopeShadow = new SlopeShadow(metrics);
        slopeShadow.setPosX(margin);
        slopeShadow.setPosY(offset + metrics.getTotalHeight() - metrics.getTopMargin() - (metrics.getBottomInset()));
        trackRenderer.setPosX(slopeShadow.getPosX());
        trackRenderer.setPosY(offset + metrics.getTotalHeight() - metrics.getTopMargin() - (metrics.getBottomInset()));
        canvas.save();
        // Android applies translate then scale to each point, so x becomes 2·px − x + lowerWidth.
        // A bar spanning px to px+lowerWidth therefore keeps the same span but runs in reverse.
        // restore() keeps the flip off later parts.
        canvas.translate(metrics.getLowerWidth(), 0);
        canvas.scale(-1, 1, slopeShadow.getPosX(), 0);
        slopeShadow.drawSlope(canvas, metrics.getLowerFlightRise());
        trackRenderer.drawHorizontalBar(canvas, metrics.getLowerWidth());
        canvas.restore();
    }

    private void drawPanel(Canvas canvas) {
        ShadowPath triangleShadow = new ShadowPath(metrics);
        triangleShadow.setPosX(margin + metrics.getStepWidth());
        triangleShadow.setPosY(offset + metrics.getUpperFlightTop() + metrics.getGapHeight() + metrics.getSpacing() + metrics.getThickness());
        // The shape's limit is given without offset, while the position above includes it.
        float maxY = metrics.getUpperFlightTop();
        triangleShadow.drawShape(canvas, maxY, false);
        TrackRenderer trackRenderer = new TrackRenderer(metrics);
        trackRenderer.setPosX(margin + metrics.getStepWidth() + metrics.getSecondaryOffset());
        trackRenderer.setPosY(offset);
        trackRenderer.drawPanel(canvas);
    }

    private void drawHand(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(metrics);
        arcDrawer.setPosX(margin);
        arcDrawer.setPosY(offset + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise());
        arcDrawer.drawSpan(canvas, metrics.getStepWidth());
    }

    private void drawTick(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(metrics);
        arcDrawer.setPosX(margin + metrics.getStepWidth());
        // Starts one step height below the beam base at the right edge of the step, and draws one
        // row per third-count step.
        arcDrawer.setPosY(offset + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise() + metrics.getStepHeight());
        arcDrawer.drawStepRow(canvas, AppSettings.INSTANCE.getThirdCount());
    }

    private void drawCap(Canvas canvas) {
        SlantedBarRenderer slantedBarRenderer = new SlantedBarRenderer(metrics);
        slantedBarRenderer.setPosX(margin + metrics.getLowerWidth());
        slantedBarRenderer.setPosY(offset + metrics.getTotalHeight() - metrics.getStepHeight() - metrics.getTopMargin() - metrics.getBottomInset() + metrics.getGapHeight());
        canvas.save();
        // Pivots at the renderer's own anchor, so the bars start at the same point but run
        // leftward.
        canvas.scale(-1, 1, slantedBarRenderer.getPosX(), slantedBarRenderer.getPosY());
        slantedBarRenderer.drawSlanted(canvas, AppSettings.INSTANCE.getThirdCount(), true);
        canvas.restore();
    }

    private void drawLeftText(Canvas canvas) {
        float maxX = margin + metrics.getStepWidth();
        SlantedBarRenderer slantedBarRenderer = new SlantedBarRenderer(metrics);
        // Shares its x (right edge of the step minus markerGap) and second count with
        // drawRightText. It sits lower by gapHeight.
        slantedBarRenderer.setPosX(maxX - metrics.getMarkerGap());
        slantedBarRenderer.setPosY(offset + metrics.getUpperFlightTop() - metrics.getStepHeight() + metrics.getGapHeight());
        slantedBarRenderer.drawSlanted(canvas, AppSettings.INSTANCE.getSecondCount());
    }

    private void drawRightText(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(metrics);
        arcDrawer.setPosX(margin + metrics.getStepWidth() - metrics.getMarkerGap());
        arcDrawer.setPosY(offset + metrics.getUpperFlightTop() - metrics.getStepHeight());
        arcDrawer.drawSteps(canvas, AppSettings.INSTANCE.getSecondCount(), true);
    }

    private void drawSideMark(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(metrics);
        arcDrawer.setPosX(margin);
        arcDrawer.setPosY(offset + metrics.getUpperFlightTop());
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getMiddleMarks());
    }

    private void drawInner(Canvas canvas) {
        BeamPainter beamPainter = new BeamPainter(metrics, canvas);
        beamPainter.setPosX(margin + metrics.getStepWidth() / 2 + metrics.getThickness() / 2);
        beamPainter.setPosY(offset + metrics.getUpperFlightTop());
        // With no second-count steps, dy falls to 0 and the beam edge is square rather than
        // slanted.
        float dy = AppSettings.INSTANCE.getSecondCount() > 0 ?
                MathUtils.slantOffset(metrics.getThickness(), Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0)) : 0f;
        float maxX = metrics.getStepWidth() / 2 - metrics.getThickness() / 2;
        beamPainter.drawSlantedBeam(0, dy, maxX, false);
    }

    private void drawNeedleLabel(Canvas canvas) {
        BarShadow barShadow = new BarShadow(metrics);
        barShadow.setPosX(margin + metrics.getStepWidth() / 2);
        barShadow.setPosY(offset + metrics.getUpperFlightTop() + metrics.getGapHeight());
        // Bar length covers the middle rise plus spacing and one thickness.
        barShadow.drawBar(canvas, metrics.getMiddleFlightRise() + metrics.getSpacing() + metrics.getThickness());
    }

    public final ChartConfig getMetrics() {
        return metrics;
    }

    /**
     * Adds angle markers only for runs with more than one step. Its y values omit offset, because
     * the drawer was given offset when built in drawBody.
     */
    private void drawExtras(StairDimensionDrawer stairDrawer) {
        float dx = metrics.getThickness();
        float dy = MathUtils.slantOffset(dx, Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0));
        float extraY = metrics.getGapHeight() + metrics.getSpacing() + metrics.getThickness();
        AppSettings settings = AppSettings.INSTANCE;

        if (settings.getSecondCount() > 1) {
            stairDrawer.drawAngleLeft(margin + metrics.getStepWidth() + dy, metrics.getUpperFlightTop() + extraY);
        }
        if (settings.getThirdCount() > 1) {
            // x is set back from the end of the lower width by the drawer's own total length, so
            // the marker ends at that edge.
            stairDrawer.drawAngleRight(margin + metrics.getLowerWidth() - stairDrawer.computeTotalLength(),
                    metrics.getTotalHeight() - metrics.getTopMargin() - metrics.getBottomInset());
        }
    }

    private void drawRing(Canvas canvas) {
        AppSettings settings = AppSettings.INSTANCE;
        StepLabelPainter dimensionDrawer = new StepLabelPainter(metrics, canvas, offset, settings.isMirrored());
        float rightX = margin;
        float labelY = metrics.getMiddleFlightRise() + metrics.getExtraHeight();

        dimensionDrawer.drawLowerLabel(rightX, labelY, size);

        // Frame label and right tick appear only when the third run has steps. The tick is moved
        // 16dp right of the margin.
        if (settings.getThirdCount() > 0) {
            dimensionDrawer.drawFrameLabel(rightX, labelY, size);
            dimensionDrawer.drawRightTick(rightX + metrics.dpToPx(16f), metrics.getLowerFlightRise() + metrics.getBottomInset(), size, 4f);
        }
    }

    /**
     * maxX is the flight width chosen in drawBody. The left tick is placed at that width's end,
     * and only when overhang is positive.
     */
    private void drawDial(Canvas canvas, boolean flipped, float maxX) {
        StepLabelPainter labelScale = new StepLabelPainter(metrics, canvas, offset, flipped);
        float leftX = margin;

        labelScale.drawSideText(leftX, 0f, size);

        if (AppSettings.INSTANCE.getFirstCount() > 1) {
            labelScale.drawUpperLabel(leftX, 0f, size);

        }
        float dy = MathUtils.slantOffset(metrics.getThickness(), Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0));
        // Tick x adds the slant offset to the step's right edge, matching the angle marker in
        // drawExtras.
        labelScale.drawRightTick(leftX + metrics.getStepWidth() + dy, metrics.getTotalHeight() - metrics.getBottomInset() - metrics.getUpperFlightTop(), size, 18f);

        if (AppSettings.INSTANCE.getOverhang() > 0f) {
            labelScale.drawLeftTick(leftX + maxX, metrics.getTotalHeight(), size, 17f);
        }
    }

    public final void drawBackground(Canvas canvas) {
        drawHand(canvas);
        drawCap(canvas);
        drawIcon(canvas);
        drawArc(canvas);
        drawTick(canvas);

        // Runs last, so dimensions overlay the parts drawn above, using the mirror flag from
        // AppSettings.
        drawBody(canvas, AppSettings.INSTANCE.isMirrored());
    }

    public final void drawLabels(Canvas canvas) {
        drawNeedleLabel(canvas);
        drawSideMark(canvas);
    }

    public final void drawOuter(Canvas canvas) {
        drawLeftText(canvas);
        drawPanel(canvas);
        drawRightText(canvas);
        drawInner(canvas);
    }

    public final void drawBody(Canvas canvas, boolean flipped) {
        StairDimensionDrawer stairDrawer = new StairDimensionDrawer(metrics, canvas, offset, flipped);

        // Tread line is drawn only when end marks are set. The other dimensions are always drawn.
        if (AppSettings.INSTANCE.getEndMarks() > 0) {
            stairDrawer.drawTreadLine(margin / 2);
        }
        stairDrawer.drawRiserDimension(margin / 2);
        stairDrawer.drawWidthDimension(margin / 2);
        stairDrawer.drawBottomLabel(margin);
        stairDrawer.drawTopDimension(margin);

        // Holds a width, not a vertical shift. It is upperWidth when upperLength is strictly
        // greater, otherwise lowerWidth, so a tie picks lowerWidth.
        float dy = AppSettings.INSTANCE.getUpperLength() > AppSettings.INSTANCE.getLowerLength() ?
                metrics.getUpperWidth() : metrics.getLowerWidth();

        // Slope dimension x is margin plus that width plus the extra padding, pulled back by 2dp.
        stairDrawer.drawSlopeDimension(margin + dy +
                ChartDefaults.AngleSource.getExtraPadding() -
                metrics.dpToPx(2f), 17f);

        drawDial(canvas, flipped, dy);
        drawExtras(stairDrawer);
    }
}
