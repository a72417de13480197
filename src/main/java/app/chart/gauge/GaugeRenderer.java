/*
 * Renders a second chart variant onto a Canvas, placing each part from a doubled-padding left
 * margin and a fixed vertical offset. The constructor sizes the shared ChartConfig and writes its
 * total height into ChartDefaults.AngleSource in the same way as GaugeLabelRenderer. drawFront,
 * drawTop and drawBottom each call fixed groups of private helpers. Most helpers build a painter
 * from the shared metrics, set its position and draw it. drawBody builds one StairDimensionDrawer
 * and hands it to drawPointer, and adds mirrored edge labels through a canvas flip.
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
import app.chart.decor.FlagShadow;
import chart.render.shaded.ArcDrawer;
import chart.render.slanted.SlantedBarRenderer;
import app.util.MathUtils;

/**
 * Draws the parts of a chart laid out by {@link ChartConfig} at a vertical offset.
 */
public final class GaugeRenderer {

    private final Context context;
    private final float offset;

    private ChartConfig metrics;

    private float margin;
    /**
     * Longest of the three configured lengths. It is the reference length given to every label
     * painter.
     */
    private float size;

    public GaugeRenderer(Context context, float offset) {
        this.context = context;
        this.offset = offset;
        this.metrics = new ChartConfig(context);
        margin = ChartDefaults.AngleSource.getPadding() * 2;
        AppSettings settings = AppSettings.INSTANCE;
        float longest = settings.getUpperLength() > settings.getLowerLength() ?
                settings.getUpperLength() :
                settings.getLowerLength();
        // Takes the larger of total and the longer flight. For example, upper 6, lower 4 and total
        // 9 give size 9.
        size = settings.getTotalLength() > longest ?
                settings.getTotalLength() :
                longest;

        metrics.setReferenceLength(size);
        metrics.setFitLength(size);
        // Runs after sizing so the static height matches this layout. It replaces the previous
        // static value.
        ChartDefaults.AngleSource.setTotalHeight(metrics.getTotalHeight());
    }

    private void drawScale(Canvas canvas) {
        BeamPainter beamPainter = new BeamPainter(metrics, canvas);
        beamPainter.setPosX(margin + metrics.getStepWidth() / 2 + metrics.getThickness() / 2);
        beamPainter.setPosY(offset + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise());
        float dx = metrics.getThickness();
        // Vertical shift of a thickness-wide edge cut at half the angle. Here it is positive and
        // the beam is drawn with its final flag true.
        float dy = MathUtils.slantOffset(dx, Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0));
        beamPainter.drawSlantedBeam(0, dy, metrics.getStepWidth() / 2 - dx / 2, true);
    }

    private void drawValue(Canvas canvas) {
        FlagShadow flagShadow = new FlagShadow(metrics);
        flagShadow.setPosX(margin + metrics.getStepWidth());
        // y sits one gap, spacing and thickness below the middle flight's top.
        flagShadow.setPosY(offset + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise() + (metrics.getGapHeight() + metrics.getSpacing() + metrics.getThickness()));
        flagShadow.drawFlag(canvas, metrics.getMiddleFlightRise());
    }

    private void drawUnit(Canvas canvas) {
        ArcDrawer drawer = new ArcDrawer(metrics);
        // Anchored past the middle flight's run at the step's right edge, pulled back by
        // markerGap.
        drawer.setPosX(margin + metrics.getMiddleFlightLength() + metrics.getStepWidth() - metrics.getMarkerGap());
        drawer.setPosY(offset + metrics.getUpperFlightTop());
        drawer.drawSpan(canvas, metrics.getStepWidth());
    }

    private void drawTarget(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(metrics);
        // Shares its x with drawMarker: the step's right edge less the marker gap and width. The
        // marker bars sit lower by gapHeight.
        arcDrawer.setPosX(metrics.getStepWidth() - metrics.getMarkerGap() - metrics.getMarkerWidth() + margin);
        arcDrawer.setPosY(offset + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise() - metrics.getStepHeight());
        arcDrawer.drawSteps(canvas, AppSettings.INSTANCE.getFirstCount());
    }

    private void drawMarker(Canvas canvas) {
        SlantedBarRenderer slantedBarRenderer = new SlantedBarRenderer(metrics);
        slantedBarRenderer.setPosX(margin + metrics.getStepWidth() - metrics.getMarkerGap() - metrics.getMarkerWidth());
        slantedBarRenderer.setPosY(offset + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise() - metrics.getStepHeight() + metrics.getGapHeight());
        slantedBarRenderer.drawSlanted(canvas, AppSettings.INSTANCE.getFirstCount());
    }

    private void drawMinLabel(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(metrics);
        arcDrawer.setPosX(margin);
        arcDrawer.setPosY(offset + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise());
        // Start marks go at the left margin on the middle flight. End marks in drawMaxLabel go
        // past the middle run at the top offset.
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getStartMarks());
    }

    private void drawMaxLabel(Canvas canvas) {
        ArcDrawer arcDrawer = new ArcDrawer(metrics);
        arcDrawer.setPosX(margin + metrics.getStepWidth() + metrics.getMiddleFlightLength());
        arcDrawer.setPosY(offset);
        arcDrawer.drawSideArcs(canvas, AppSettings.INSTANCE.getEndMarks());
    }

    private void drawMirrorScale(Canvas canvas) {
        BeamPainter beamPainter = new BeamPainter(metrics, canvas);
        beamPainter.setPosX(margin + metrics.getMiddleFlightLength() + metrics.getStepWidth() / 2 + metrics.getThickness() / 2);
        beamPainter.setPosY(offset + metrics.getUpperFlightTop());
        float dx = metrics.getThickness();
        float dy = MathUtils.slantOffset(dx, Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0));

        canvas.save();
        // Android applies translate then scale, so x becomes 2·px − x + stepWidth. The anchor
        // point therefore lands one step width to its right. -dy slants the edge opposite to
        // drawScale. restore() limits the flip to this beam.
        canvas.scale(-1, 1, beamPainter.getPosX(), 0);
        canvas.translate(-metrics.getStepWidth(), 0);
        beamPainter.drawSlantedBeam(0, -dy, metrics.getStepWidth() / 2 - metrics.getOuterWidth() + dx / 2, false);
        canvas.restore();
    }

    private void drawBadge(Canvas canvas) {
        BarShadow barShadow = new BarShadow(metrics);
        barShadow.setPosX(margin + metrics.getStepWidth() / 2);
        barShadow.setPosY(offset + metrics.getUpperFlightTop() + metrics.getMiddleFlightRise());
        // Bar length is the lower flight's rise.
        barShadow.drawBar(canvas, metrics.getLowerFlightRise());
    }

    private void drawCaption(Canvas canvas) {
        float maxY = metrics.getUpperFlightTop() + metrics.getSpacing() + metrics.getThickness();
        float y = maxY;
        // In compact mode the bar starts at gapHeight. Otherwise it starts one step lower and is
        // shortened by the same step, so both end at the same y. For example, with gap 10, step
        // 20, top 100, spacing 5 and thickness 8, compact gives start 10 + length 113 = 123, and
        // non-compact gives 30 + 93 = 123.
        float minY = AppSettings.INSTANCE.isCompact() ? metrics.getGapHeight() : metrics.getGapHeight() + metrics.getStepHeight();
        BarShadow barShadow = new BarShadow(metrics);
        barShadow.setPosX(margin + metrics.getStepWidth() + metrics.getMiddleFlightLength() + metrics.getStepWidth() / 2);
        barShadow.setPosY(offset + minY);
        barShadow.drawBar(canvas, AppSettings.INSTANCE.isCompact() ? y : y - metrics.getStepHeight());
    }

    public final ChartConfig getMetrics() {
        return metrics;
    }

    private void drawPointer(StairDimensionDrawer dimensionDrawer) {
        float dx = metrics.getThickness();
        float dy = MathUtils.slantOffset(dx, Math.toRadians(AppSettings.INSTANCE.getAngle() / 2.0));

        float maxY = metrics.getGapHeight() + metrics.getSpacing() + metrics.getThickness();
        AppSettings settings = AppSettings.INSTANCE;
        // The left angle marker is drawn only when the first run has more than one step. y omits
        // offset, because the drawer already holds it.
        if (settings.getFirstCount() > 1) {
            dimensionDrawer.drawAngleLeft(margin + metrics.getStepWidth() + dy, metrics.getUpperFlightTop() + metrics.getMiddleFlightRise() + maxY);
        }
    }

    private void drawRange(Canvas canvas) {
        // Side text and the upper label both start at the middle flight rise. The right tick sits
        // at the step's right edge.
        StepLabelPainter dimensionDrawer = new StepLabelPainter(metrics, canvas, offset, AppSettings.INSTANCE.isMirrored());
        dimensionDrawer.drawSideText(margin, metrics.getMiddleFlightRise(), size);

        dimensionDrawer.drawUpperLabel(margin, metrics.getMiddleFlightRise(), size);

        dimensionDrawer.drawRightTick(margin + metrics.getStepWidth(), metrics.getLowerFlightRise() + metrics.getBottomInset(), size, 18f);
    }

    private void drawEdge(Canvas canvas) {
        // Uses the opposite mirror flag, because the canvas is itself flipped about dx, the right
        // end of the middle run plus two step widths. Labels drawn rightward from dx therefore
        // appear to its left. The tick is moved 4dp from that edge.
        StepLabelPainter dimensionDrawer = new StepLabelPainter(metrics, canvas, offset, !AppSettings.INSTANCE.isMirrored());
        float dx = margin + metrics.getMiddleFlightLength() + metrics.getStepWidth() * 2;

        canvas.save();
        canvas.scale(-1, 1, dx, 0);

        dimensionDrawer.drawLowerLabel(dx, 0f, size);
        dimensionDrawer.drawFrameLabel(dx, 0f, size);

        dimensionDrawer.drawRightTick(dx + metrics.dpToPx(4f), metrics.getTotalHeight() - metrics.getBottomInset() - metrics.getUpperFlightTop(), size, 4f);

        canvas.restore();
    }

    /**
     * Draws one horizontal bar across the full total width from the margin at the top offset.
     * drawFront calls it between the front parts and the dimensions.
     */
    public final void draw(Canvas canvas) {
        TrackRenderer trackRenderer = new TrackRenderer(metrics);
        trackRenderer.setPosX(margin);
        trackRenderer.setPosY(offset);
        trackRenderer.drawHorizontalBar(canvas, metrics.getTotalWidth());
    }

    public final void drawFront(Canvas canvas) {
        drawScale(canvas);
        drawBadge(canvas);
        drawMinLabel(canvas);
        draw(canvas);

        // Dimensions come after the front parts, so they are painted over them.
        drawBody(canvas, AppSettings.INSTANCE.isMirrored());
    }

    public final void drawTop(Canvas canvas) {
        drawMarker(canvas);
        drawValue(canvas);
        drawTarget(canvas);
    }

    public final void drawBottom(Canvas canvas) {
        drawMaxLabel(canvas);
        drawUnit(canvas);
        drawMirrorScale(canvas);
        drawCaption(canvas);
    }

    /**
     * The four base dimensions are always drawn here, and the slope dimension is placed at the
     * right end of the total width. The edge labels, range labels and pointer follow, with the
     * pointer reusing this drawer.
     */
    public final void drawBody(Canvas canvas, boolean flipped) {
        StairDimensionDrawer stairDrawer = new StairDimensionDrawer(metrics, canvas, offset, flipped);
        stairDrawer.drawTreadLine(margin / 2f);
        stairDrawer.drawRiserDimension(margin / 2f);
        stairDrawer.drawWidthDimension(margin / 2f);
        stairDrawer.drawTreadDimension(margin);

        stairDrawer.drawSlopeDimension(margin + metrics.getTotalWidth(), 18f);

        drawEdge(canvas);
        drawRange(canvas);
        drawPointer(stairDrawer);
    }

}
