/*
 * Draws a stair flight of at most six steps, rotated about the ChartConfig pivot, then lays
 * unrotated vertical and horizontal dimension arrows over it. Each arrow's label is a real length
 * converted back from its scaled length. The constructor reads AppSettings, trims both flight
 * lengths by the treads of undrawn steps, and gives the shared ChartConfig its reference length.
 * Every length helper re-reads the stair angle from AppSettings and projects a ChartConfig size
 * through MathUtils. draw() must rotate only the board inside save/restore, then add the handrail
 * marker and labels on the restored canvas.
 */
package app.ui.gauge.dial;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.chart.ZigzagPainter;
import app.chart.decor.ZigzagDecoration;
import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.util.MathUtils;
import app.setup.DrawingSetup;
import app.stairs.format.LengthFormatter;

/**
 * LeftDimensionsDrawer - draws a stair flight rotated around the scale pivot
 * together with its dimension arrows and length labels.
 */
public final class LeftDimensionsDrawer {

    private final Context context;
    private final int firstFlightSteps;
    private final int secondFlightSteps;
    // Number of drawn steps (at most 6)
    private final int steps;
    /**
     * Y of the top label row, 2.2 margin units down; with a margin unit of 10 it is 22.
     */
    private final float labelOffset;
    private final float margin;
    /**
     * 7 when label shifting is enabled, else 0. It is subtracted inside scale.dp() for the
     * vertical labels, so enabling it moves them by dp(7) the other way.
     */
    private final float labelShift;

    // Derived geometry
    private ChartConfig scale;
    /**
     * Real first-flight length, reduced by the tread depth of each step past the sixth.
     */
    private float startLength;
    /**
     * Real second-flight length, trimmed the same way as startLength.
     */
    private float maxLength;
    /**
     * Reference length given to ChartConfig and to every AngleHelper.toRealLength call, so scaled
     * and real lengths convert with one factor.
     */
    private float stepLength;
    /**
     * maxLength in scaled units. It is the width of the total arrow and the X anchor of the
     * right-hand labels.
     */
    private float totalLength;

    public LeftDimensionsDrawer(Context context) {
        this.context = context;
        DrawingSetup.prepare();
        AppSettings settings = AppSettings.INSTANCE;
        firstFlightSteps = settings.getFirstFlightSteps();
        secondFlightSteps = settings.getSecondFlightSteps();
        // Caps the drawn steps at six; 9 steps in the second flight draw 6, and 4 draw 4.
        steps = secondFlightSteps < 6 ? secondFlightSteps : 6;
        ChartDefaults defaults = ChartDefaults.INSTANCE;
        labelOffset = defaults.getMarginUnit() * 2.2F;
        margin = defaults.getMarginUnit() * 2;
        labelShift = settings.isLabelShiftEnabled() ? 7.0F : 0.0F;
        this.scale = new ChartConfig(context);

        // Steps beyond the sixth are not drawn, so their length is left out
        float firstLength = settings.getFirstFlightLength();
        // Example: 9 steps, a length of 3000 and a tread depth of 250 give 3000 − 3·250 = 2250;
        // with fewer than 6 steps the length is kept whole.
        startLength = firstFlightSteps >= 6
                ? firstLength - (firstFlightSteps - 6) * settings.getTreadDepth()
                : firstLength;
        float secondLength = settings.getSecondFlightLength();
        this.maxLength = secondFlightSteps >= 6
                ? secondLength - (secondFlightSteps - 6) * settings.getTreadDepth()
                : secondLength;
        // The choice compares the untrimmed AppSettings lengths but stores a trimmed one. A raw
        // first length of 3000 against a raw second length of 2800 picks startLength.
        stepLength = settings.getFirstFlightLength() > settings.getSecondFlightLength() ? startLength : this.maxLength;
        // The reference length must be set before toScaled, because the scaled total depends on
        // it.
        this.scale.setReferenceLength(this.stepLength);
        this.totalLength = this.scale.toScaled(this.maxLength, stepLength);
    }

    /**
     * Runs inside draw()'s rotated canvas. The board is placed getValueHeight() above pivotY so it
     * ends at the pivot rather than starting there.
     */
    private void drawBoard(Canvas canvas, float pivotX, float pivotY) {
        ZigzagDecoration board = new ZigzagDecoration(this.scale);
        board.setPosX(pivotX);
        board.setPosY(pivotY - board.getValueHeight());
        board.drawZigzag(canvas,
                steps);
    }

    private float horizontalRun() {
        return MathUtils.projectY(scale.getStepSize(),
                Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float stepRun() {
        return MathUtils.projectX(scale.getTopStepSize(),
                Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float hypotenuseOffset() {
        return MathUtils.runForDrop(topOffset() - stepRun(),
                Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float stepRise() {
        return MathUtils.projectY(scale.getTopStepSize(),
                Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    /**
     * Draws all dimensional labels and arrows on the gauge.
     *
     * @param canvas Rendering canvas
     */
    private void drawDimensionLabels(Canvas canvas) {
        // One painter serves every label. Its position persists between calls, so each block
        // relies on the X/Y left by the previous setPos calls; reordering blocks moves labels.
        ArrowPainter scaleLabel = new ArrowPainter(scale, canvas, false, 4, null);

        // TOP ROW: vertical dimensions
        scaleLabel.setPosX(margin - scale.dp(15.0F));
        scaleLabel.setPosY(labelOffset);
        // Each label text converts the scaled arrow length to a real length through stepLength,
        // then formats it with the painter's LengthFormatter.
        ArrowPainter.drawVertical(scaleLabel, stepRun(), scaleLabel.getMetrics().format(AngleHelper.toRealLength(stepRun(),
                this.stepLength)), scale.dp(0.0F - labelShift), scale.dp(3.0F), null, 16, null);

        scaleLabel.setPosX(margin + stepRise() + stepInset());
        // Intermediate dimensions appear only when the second flight has more than two steps.
        if (secondFlightSteps > 2) {
            ArrowPainter.drawVertical(scaleLabel, upperRun(), scaleLabel.getMetrics().format(AngleHelper.toRealLength(upperRun(), this.stepLength)),
                    scale.dp(22.0F - labelShift), scale.dp(3.0F), null, 16, null);
        }

        // Steps back by basePad() and down by upperRun(), so the horizontalRun() arrow starts
        // where the upperRun() arrow ends.
        scaleLabel.setPosX(margin + stepRise() + stepInset() - basePad());
        scaleLabel.setPosY(labelOffset + upperRun());
        if (secondFlightSteps > 2) {
            ArrowPainter.drawVertical(scaleLabel, horizontalRun(), scaleLabel.getMetrics().format(AngleHelper.toRealLength(horizontalRun(), this.stepLength)),
                    scale.dp(22.0F - labelShift), 0.0F, null, 24, null);
        }

        // Right-edge arrow at the full scaled length, reusing the top row Y.
        scaleLabel.setPosX(margin + totalLength);
        scaleLabel.setPosY(labelOffset);
        ArrowPainter.drawVertical(scaleLabel, labelGap(), scaleLabel.getMetrics().format(AngleHelper.toRealLength(labelGap(), this.stepLength)),
                scale.dp(22.0F - labelShift), 0.0F, null, 24, null);

        // Horizontal dimensions above the flight
        scaleLabel.setPosX(margin);
        scaleLabel.setPosY(labelOffset - scale.dp(15.0F));
        ArrowPainter.drawHorizontal(scaleLabel, stepRise(), scaleLabel.getMetrics().format(AngleHelper.toRealLength(stepRise(), this.stepLength)),
                scale.dp(-2.0F), scale.dp(-2.0F), null, 16, null);

        scaleLabel.setPosX(margin + totalLength - upperRise() - stepInset());
        if (secondFlightSteps > 2) {
            ArrowPainter.drawHorizontal(scaleLabel, stepInset(), scaleLabel.getMetrics().format(AngleHelper.toRealLength(stepInset(), this.stepLength)),
                    scale.dp(-8.0F), scale.dp(0.0F), null, 16, null);
        }

        scaleLabel.setPosX(margin + totalLength - upperRise());
        ArrowPainter.drawHorizontal(scaleLabel, upperRise(), scaleLabel.getMetrics().format(AngleHelper.toRealLength(upperRise(), this.stepLength)),
                scale.dp(2.0F), scale.dp(2.0F), null, 16, null);

        // BOTTOM ROW: lower run, remainder and total
        scaleLabel.setPosX(margin);
        // The bottom row sits just below topOffset(), which is upperRun() + horizontalRun().
        scaleLabel.setPosY(labelOffset + topOffset() + scale.dp(4.0F));
        ArrowPainter.drawHorizontal(scaleLabel, hypotenuseOffset(), scaleLabel.getMetrics().format(AngleHelper.toRealLength(hypotenuseOffset(), this.stepLength)),
                scale.dp(22.0F), 0.0F, null, 24, null);

        scaleLabel.setPosX(margin + hypotenuseOffset());
        float remainder = remainderLength();
        LengthFormatter metrics = scaleLabel.getMetrics();
        AppSettings settings = AppSettings.INSTANCE;
        // The remainder arrow spans the scaled remainder, but its text subtracts the real lower
        // run from the untrimmed second-flight length. With a length of 4000 and a lower run of
        // 1200 it reads 2800, which includes any treads trimmed from the drawing.
        ArrowPainter.drawHorizontal(scaleLabel, remainder,
                metrics.format(settings.getSecondFlightLength() - AngleHelper.toRealLength(hypotenuseOffset(),
                        this.stepLength)), scale.dp(22.0F), 0.0F, null, 24, null);

        // Total length
        scaleLabel.setPosX(margin);
        scaleLabel.setPosY(labelOffset + topOffset() + scale.dp(34.0F));
        // The total arrow spans the trimmed scaled length, while its text shows the full
        // second-flight length from AppSettings.
        ArrowPainter.drawHorizontal(scaleLabel, totalLength, scaleLabel.getMetrics().format(settings.getSecondFlightLength()),
                scale.dp(22.0F), 0.0F, null, 24, null);
    }

    /**
     * Remainder of the total length after the lower run.
     * @return Remainder length
     */
    private float remainderLength() {
        // Scaled width left of totalLength after the lower run; with a total of 300 and an offset
        // of 120 it is 180.
        return totalLength - hypotenuseOffset();
    }

    private float labelGap() {
        return MathUtils.projectY(scale.getStepSize() * 2,
                Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float upperRise() {
        return MathUtils.projectX(scale.getStepSize() * 2,
                Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float topOffset() {
        return upperRun() + horizontalRun();
    }

    private float basePad() {
        return MathUtils.projectX(scale.getStepSize(),
                Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float stepInset() {
        return MathUtils.projectSlant(scale.getStepSize(),
                Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float upperRun() {
        return MathUtils.projectX(scale.getMarginTop(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    /**
     * Draws the marker for steps that are not drawn.
     *
     * @param canvas Rendering canvas
     */
    private void drawHandrail(Canvas canvas) {
        // The marker is centred over the total arrow on the top label row. draw() calls it only
        // when the second flight has more than six steps.
        ZigzagPainter scaleTread = new ZigzagPainter(scale);

        scaleTread.setPosX(margin + (totalLength / 2));

        scaleTread.setPosY(labelOffset);

        scaleTread.drawZigzag(canvas);
    }

    /**
     * Draw all steps with limited count
     * @param canvas Canvas on which draw steps
     */
    public void draw(Canvas canvas) {
        // left and upPos are chosen so that the translation moves the pivot to (margin,
        // labelOffset + stepRun()) before the rotation about it.
        float left = margin - scale.getPivotX();
        float upPos = scale.getPivotY() - labelOffset - stepRun();
        float pivotX = scale.getPivotX();
        float pivotY = scale.getPivotY();

        canvas.save();

        canvas.translate(left, -upPos);
        // The rotation follows the translation, so it turns about the translated pivot; positive
        // angles turn clockwise on an Android Canvas.
        canvas.rotate(AppSettings.INSTANCE.getAngle(), pivotX, pivotY);

        drawBoard(canvas, pivotX, pivotY);

        // Restoring here keeps the marker and labels unrotated.
        canvas.restore();

        if (secondFlightSteps > 6) {
            drawHandrail(canvas);
        }

        // Draw all dimensions
        drawDimensionLabels(canvas);
    }

    public ChartConfig getScale() {
        return scale;
    }

    /**
     * Returns the same ChartConfig as getScale().
     */
    public ChartConfig getMetrics() {
        return getScale();
    }

    /**
     * Delegates to draw() with no extra background step.
     */
    public void drawBackground(Canvas canvas) {
        draw(canvas);
    }
}
