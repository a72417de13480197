/*
 * Draws the landing's dimension labels on a Canvas through one ArrowPainter, placing each from
 * ChartConfig metrics and from a gap read from ChartDefaults.AngleSource in the constructor. Each
 * method takes no arguments: it sets the painter's x and y, then draws a centred or aligned label
 * holding a formatted AppSettings value. drawLandingEdge draws only when the stair is not
 * horizontal. For a non-horizontal stair, drawLandingRotated turns the canvas about the label's
 * start and restores it afterwards.
 */
package app.chart.draw;

import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

public final class LandingDimensions {

    private final ChartConfig metrics;

    private final Canvas canvas;

    private final ArrowPainter textPainter;

    /**
     * Fixed at construction; every method except drawLandingDepth places its label at one or two
     * of these gaps from the edges.
     */
    private final float angleOffset;

    /**
     * 10 when the extra-gap setting is on, else 0; drawLandingDepth, drawLandingBase and
     * drawLandingRight subtract it from their dp offsets.
     */
    private final float labelOffset;

    public LandingDimensions(ChartConfig chartConfig, Canvas canvas) {
        this.metrics = chartConfig;
        this.canvas = canvas;
        this.textPainter = new ArrowPainter(chartConfig, canvas, false, 4, null);
        this.angleOffset = ChartDefaults.AngleSource.defaultOffset();
        this.labelOffset = AppSettings.INSTANCE.hasExtraGap() ? 10.0f : 0.0f;
    }

    public final void drawLandingTop() {
        float gap = this.angleOffset;
        this.textPainter.setPosX(gap);
        // under the plan: the centre of the turn lies one outer radius below the top edge
        this.textPainter.setPosY(this.metrics.landingWidth() / 2 + gap * 2);
        ArrowPainter arrowPainter = this.textPainter;
        // The span and the printed value are both halved, so they stay in step: a landing width
        // value of 900 is formatted as 450 over half the drawn width.
        ArrowPainter.drawCenteredLabel$default(arrowPainter, this.metrics.landingWidth() / 2, arrowPainter.getMetrics().format(AppSettings.INSTANCE.landingWidthValue() / 2), this.metrics.dp(22.0f), 0.0f, null, 24, null);
    }

    public final void drawLandingSide() {
        float gap = this.angleOffset;
        this.textPainter.setPosX(gap + this.metrics.leftOffset());
        // The landing middle is pushed down by leftOffset and half the gap; landingMid 80,
        // leftOffset 10 and gap 6 give y 93.
        this.textPainter.setPosY(this.metrics.landingMid() + this.metrics.leftOffset() + gap / 2);
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.landingMid(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.depthValue()), this.metrics.dp(2.0f), 0.0f, null, 24, null);
    }

    public final void drawLandingWidth() {
        float gap = this.angleOffset;
        this.textPainter.setPosX(gap);
        // Same x as drawLandingTop but a full landing width down instead of half, with the full
        // width value, so the half and full width labels share a start.
        this.textPainter.setPosY(this.metrics.landingWidth() + gap * 2);
        ArrowPainter.drawCenteredLabel$default(this.textPainter, this.metrics.landingWidth(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.landingWidthValue()), this.metrics.dp(22.0f), 0.0f, null, 24, null);
    }

    public final void drawLandingDepth() {
        this.textPainter.setPosX(this.metrics.landingWidth());
        // the rise ends at the foot of the post
        this.textPainter.setPosY(this.metrics.getTotalHeight() - this.metrics.landingX());
        // posY plus the landingX span equals getTotalHeight(), so the label's far end sits on the
        // total height whatever landingX is.
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.landingX(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.landingTopValue()), this.metrics.dp(22.0f - this.labelOffset), 0.0f, null, 24, null);
    }

    public final void drawLandingEdge() {
        this.textPainter.setPosX(this.angleOffset * 2);
        this.textPainter.setPosY(this.angleOffset);
        AppSettings appSettings = AppSettings.INSTANCE;
        // For a horizontal stair the painter is still moved but nothing is drawn.
        if (!appSettings.isHorizontal()) {
            ArrowPainter arrowPainter = this.textPainter;
            ArrowPainter.drawCenteredLabel$default(arrowPainter, this.metrics.landingRight(), arrowPainter.getMetrics().format(appSettings.landingValue()), this.metrics.dp(2.0f), 0.0f, null, 24, null);
        }
    }

    public final void drawLandingBase() {
        float gap = this.angleOffset;
        this.textPainter.setPosX(gap * 2 + this.metrics.leftOffset());
        // Centres the landingHeight span inside landingLength: with landingLength 200 and
        // landingHeight 60 it runs from 2*gap + 70 to 2*gap + 130.
        this.textPainter.setPosY(gap * 2 + this.metrics.landingLength() / 2 - this.metrics.landingHeight() / 2);
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.landingHeight(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.getTreadDepthInner()), this.metrics.dp(24.0f - this.labelOffset), 0.0f, null, 24, null);
    }

    public final void drawLandingRight() {
        float gap = this.angleOffset;
        this.textPainter.setPosX(gap);
        this.textPainter.setPosY(gap * 2);
        ArrowPainter.drawAlignedLabel$default(this.textPainter, this.metrics.landingLength(), this.textPainter.getMetrics().format(AppSettings.INSTANCE.railValue()), this.metrics.dp(2.0f - this.labelOffset), 0.0f, null, 24, null);
    }

    public final void drawLandingRotated() {
        AppSettings appSettings = AppSettings.INSTANCE;
        // The complement of the stair slope; a slope of 30 gives 60, and the canvas is later
        // turned by -60 about the label's start.
        float stairSlope = 90 - appSettings.stairSlope();
        float gap = this.angleOffset;
        this.textPainter.setPosX(gap * 2);
        this.textPainter.setPosY(gap * 2 + this.metrics.landingLength());
        // Horizontal stairs draw the same tread length label unrotated and return before any save,
        // so save and restore are paired only on the rotated path below.
        if (appSettings.isHorizontal()) {
            ArrowPainter arrowPainter = this.textPainter;
            ArrowPainter.drawCenteredLabel$default(arrowPainter, this.metrics.leftOffset(), arrowPainter.getMetrics().format(appSettings.getTreadLength()), this.metrics.dp(22.0f), 0.0f, null, 24, null);
            return;
        }
        // save comes before rotate so that restore undoes just this rotation and later labels on
        // the shared canvas are not tilted.
        this.canvas.save();
        this.canvas.rotate(-stairSlope, this.textPainter.getPosX(), this.textPainter.getPosY());
        ArrowPainter rotatedPainter = this.textPainter;
        ArrowPainter.drawCenteredLabel$default(rotatedPainter, this.metrics.leftOffset(), rotatedPainter.getMetrics().format(appSettings.getTreadLength()), this.metrics.dp(22.0f), 0.0f, null, 24, null);
        this.canvas.restore();
    }
}
