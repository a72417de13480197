/*
 * Draws a straight stair flight of at most six steps, turned by the negative stair angle about a
 * left-bottom anchor, and overlays unrotated dimension arrows whose labels are real lengths
 * converted from scaled ones. The constructor trims both flight lengths by the treads of steps
 * past the sixth, picks the longer trimmed length as the ChartConfig reference and scales the
 * second flight to totalLength. The private length helpers project ChartConfig sizes by the stair
 * angle read from AppSettings and feed one another, topOffset() feeding hypotenuseOffset() and
 * upperRun(). draw() rotates only the board, then draws the marker, the labels and, when AppLogger
 * is enabled, a dimension log.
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
import app.logging.AppLogger;
import app.logging.DimensionFormatter;
import app.util.MathUtils;

/**
 * StraightDimensionsDrawer - draws a straight stair flight rotated by the stair angle
 * together with its dimension arrows and length labels.
 */
public final class StraightDimensionsDrawer {

    private final Context context;
    private final int firstFlightSteps;
    private final int secondFlightSteps;
    // Number of drawn steps (at most 6)
    private final int steps;
    /**
     * Y of the top label row: 2.2 margin units.
     */
    private final float labelOffset;
    private final float margin;
    /**
     * Either 7 or 0; it is subtracted inside scale.dp() for vertical labels.
     */
    private final float labelShift;

    // Scale and geometry configuration
    private ChartConfig scale;
    private float startLength;
    private float maxLength;
    private float stepLength;
    private float totalLength;

    public StraightDimensionsDrawer(Context context) {
        this.context = context;
        AppSettings settings = AppSettings.INSTANCE;
        firstFlightSteps = settings.getFirstFlightSteps();
        secondFlightSteps = settings.getSecondFlightSteps();
        // Caps the drawn steps at six, based on the second flight.
        steps = secondFlightSteps < 6 ? secondFlightSteps : 6;
        ChartDefaults defaults = ChartDefaults.INSTANCE;
        labelOffset = defaults.getMarginUnit() * 2.2F;
        margin = defaults.getMarginUnit() * 2;
        labelShift = settings.isLabelShiftEnabled() ? 7.0F : 0.0F;
        scale = new ChartConfig(context);

        // Steps beyond the sixth are not drawn, so their length is left out
        float firstLength = settings.getFirstFlightLength();
        // Example: 8 first-flight steps, a length of 2500 and a tread depth of 250 give 2500 −
        // 2·250 = 2000.
        this.startLength = firstFlightSteps >= 6
                ? firstLength - (firstFlightSteps - 6) * settings.getTreadDepth()
                : firstLength;
        float secondLength = settings.getSecondFlightLength();
        // The second flight is trimmed the same way; with 6 steps or fewer its length is kept
        // whole.
        if (secondFlightSteps >= 6) {
            secondLength -= (secondFlightSteps - 6) * settings.getTreadDepth();
        }
        this.maxLength = secondLength;
        float startLength = this.startLength;
        // Compares the trimmed lengths, so trimmed 2000 against trimmed 2200 picks 2200 as the
        // reference.
        stepLength = startLength > this.maxLength ? startLength : secondLength;
        scale.setReferenceLength(stepLength);
        // toScaled needs the reference set on the line above.
        totalLength = scale.toScaled(this.maxLength, stepLength);
    }

    /**
     * Runs inside draw()'s rotated canvas; the slope starts at the rotation pivot's Y.
     */
    private void drawBoard(Canvas canvas, float pivotY) {
        ZigzagDecoration board = new ZigzagDecoration(scale);
        board.setPosY(pivotY);
        board.drawSlope(canvas, steps);
    }

    /**
     * Gives a DimensionFormatter, built with stepLength, the current values of eleven length
     * helpers and sends it to the tracking logger. Only draw() calls it, and only when AppLogger
     * is enabled.
     */
    private void configureSketch() {
        DimensionFormatter sketch = new DimensionFormatter(this.stepLength);
        sketch.setPaddingLeft(hypotenuseOffset());
        sketch.setPaddingTop(verticalRise());
        sketch.setPaddingRight(stepInset());
        sketch.setPaddingBottom(endPad());
        sketch.setTextSize(basePad());
        sketch.setLineHeight(nosingOffset());
        sketch.setRadius(horizontalRun());
        sketch.setStrokeWidth(upperInset());
        sketch.setMarginLeft(upperRise());
        sketch.setMarginTop(upperRun());
        sketch.setMarginRight(topOffset());
        sketch.sendToTrackingLogger();
    }

    private float horizontalRun() {
        return MathUtils.projectY(scale.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float verticalRise() {
        return MathUtils.projectY(scale.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    /**
     * topOffset() is nosingOffset() + horizontalRun(), and verticalRise() uses the same projection
     * as horizontalRun(), so the value passed to runForRise works out to nosingOffset().
     */
    private float hypotenuseOffset() {
        return MathUtils.runForRise(topOffset() - verticalRise(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float stepInset() {
        return MathUtils.projectX(scale.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    // --- Dimension labels with arrows and leaders
    private void drawDimensionLabels(Canvas canvas) {
        // One painter is shared by every label, so each block depends on the position left by
        // earlier setPos calls.
        ArrowPainter scaleLabel = new ArrowPainter(scale, canvas, false, 4, null);
        scaleLabel.setPosX(margin - scale.dp(15.0F));
        scaleLabel.setPosY(labelOffset);
        ArrowPainter.drawVertical(scaleLabel, verticalRise(),
                scaleLabel.getMetrics().format(AngleHelper.toRealLength(verticalRise(), stepLength)),
                scale.dp(0.0F - labelShift), scale.dp(2.0F), null, 16, null);
        // Shifted right by stepInset(): the topOffset() arrow runs from the top row down to the
        // foot of the flight.
        scaleLabel.setPosX(margin + stepInset() - scale.dp(15.0F));
        ArrowPainter.drawVertical(scaleLabel, topOffset(),
                scaleLabel.getMetrics().format(AngleHelper.toRealLength(topOffset(), stepLength)),
                scale.dp(22.0F - labelShift), 0.0F, null, 24, null);
        scaleLabel.setPosX(margin + stepInset() + endPad());
        // Middle dimensions are drawn only when the second flight has more than two steps.
        if (secondFlightSteps > 2) {
            ArrowPainter.drawVertical(scaleLabel, nosingOffset(),
                    scaleLabel.getMetrics().format(AngleHelper.toRealLength(nosingOffset(), stepLength)),
                    scale.dp(22.0F - labelShift), scale.dp(3.0F), null, 16, null);
        }
        scaleLabel.setPosX(margin + stepInset() + endPad() - basePad());
        // Moves down by nosingOffset(), so the horizontalRun() arrow continues below the
        // nosingOffset() arrow.
        scaleLabel.setPosY(labelOffset + nosingOffset());
        if (secondFlightSteps > 2) {
            ArrowPainter.drawVertical(scaleLabel, horizontalRun(),
                    scaleLabel.getMetrics().format(AngleHelper.toRealLength(horizontalRun(), stepLength)),
                    scale.dp(22.0F - labelShift), 0.0F, null, 24, null);
        }
        // Right-edge vertical arrow at the end of the scaled total.
        scaleLabel.setPosX(margin + totalLength);
        scaleLabel.setPosY(labelOffset);
        ArrowPainter.drawVertical(scaleLabel, upperRise(),
                scaleLabel.getMetrics().format(AngleHelper.toRealLength(upperRise(), stepLength)),
                scale.dp(22.0F - labelShift), scale.dp(3.0F), null, 16, null);
        scaleLabel.setPosX(margin);
        scaleLabel.setPosY(labelOffset - scale.dp(15.0F));
        ArrowPainter.drawHorizontal(scaleLabel, stepInset(),
                scaleLabel.getMetrics().format(AngleHelper.toRealLength(stepInset(), stepLength)),
                scale.dp(-8.0F), scale.dp(-2.0F), null, 16, null);
        scaleLabel.setPosX(margin + stepInset());
        if (secondFlightSteps > 2) {
            ArrowPainter.drawHorizontal(scaleLabel, endPad(),
                    scaleLabel.getMetrics().format(AngleHelper.toRealLength(endPad(), stepLength)),
                    scale.dp(2.0F), scale.dp(2.0F), null, 16, null);
        }
        // Ends the top row flush with the right edge by starting upperInset() before totalLength.
        scaleLabel.setPosX(margin + totalLength - upperInset());
        ArrowPainter.drawHorizontal(scaleLabel, upperInset(),
                scaleLabel.getMetrics().format(AngleHelper.toRealLength(upperInset(), stepLength)),
                scale.dp(-2.0F), scale.dp(2.0F), null, 16, null);
        scaleLabel.setPosX(margin);
        // The lower row sits 4 dp below topOffset(), beneath the drawn flight.
        scaleLabel.setPosY(labelOffset + topOffset() + scale.dp(4.0F));
        ArrowPainter.drawHorizontal(scaleLabel, hypotenuseOffset(),
                scaleLabel.getMetrics().format(AngleHelper.toRealLength(hypotenuseOffset(), stepLength)),
                scale.dp(22.0F), scale.dp(-4.0F), null, 16, null);
        scaleLabel.setPosX(margin + hypotenuseOffset());
        if (secondFlightSteps > 2) {
            // The arrow spans labelGap(), but its text subtracts the real lower and upper runs
            // from the untrimmed second-flight length. With a length of 4000, a real lower run of
            // 1000 and an upper run of 600 it shows 2400.
            ArrowPainter.drawHorizontal(scaleLabel, labelGap(),
                    scaleLabel.getMetrics().format(AppSettings.INSTANCE.getSecondFlightLength()
                            - AngleHelper.toRealLength(hypotenuseOffset() + upperRun(), stepLength)),
                    scale.dp(22.0F), 0.0F, null, 24, null);
        }
        scaleLabel.setPosX(margin + totalLength - upperRun());
        ArrowPainter.drawHorizontal(scaleLabel, upperRun(),
                scaleLabel.getMetrics().format(AngleHelper.toRealLength(upperRun(), stepLength)),
                scale.dp(22.0F), scale.dp(2.0F), null, 16, null);
        scaleLabel.setPosX(margin);
        scaleLabel.setPosY(labelOffset + topOffset() + scale.dp(34.0F));
        // The total arrow spans the trimmed scaled length, while its text shows the untrimmed
        // second-flight length.
        ArrowPainter.drawHorizontal(scaleLabel, totalLength,
                scaleLabel.getMetrics().format(AppSettings.INSTANCE.getSecondFlightLength()),
                scale.dp(22.0F), 0.0F, null, 24, null);
    }

    // Remaining length between the lower and the upper horizontal label
    private float labelGap() {
        // Scaled width between the lower-left and lower-right arrows; with a total of 300, an
        // offset of 100 and an upper run of 60 it is 140.
        return totalLength - hypotenuseOffset() - upperRun();
    }

    private float upperRise() {
        return MathUtils.projectX(scale.getTopStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float upperRun() {
        // Run for the height left after upperRise() is taken from topOffset().
        return MathUtils.runForDrop(topOffset() - upperRise(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float upperInset() {
        return MathUtils.projectY(scale.getTopStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    // --- End point: base height plus step rise
    private float topOffset() {
        // Total drop of the flight, used for the lower row's Y and for the long vertical arrow.
        return nosingOffset() + horizontalRun();
    }

    private float basePad() {
        return MathUtils.projectX(scale.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float endPad() {
        return MathUtils.projectSlant(scale.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float nosingOffset() {
        return MathUtils.projectX(scale.getMarginTop(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    // --- Draw marker for steps that are not drawn (zigzag)
    private void drawHandrail(Canvas canvas) {
        ZigzagPainter railMarker = new ZigzagPainter(scale);

        // The marker is centred over the total arrow on the top label row.
        railMarker.setPosX(margin + (totalLength / 2));

        railMarker.setPosY(labelOffset);

        railMarker.drawZigzag(canvas);
    }

    /**
     * Draws this drawer onto the given canvas.
     * @param canvas the canvas to draw on
     */
    public void draw(Canvas canvas) {
        // After the translation, the rotation anchor (0, pivotY) lands at (margin, labelOffset).
        float left = this.margin;
        // Translating by -upPos lifts the flight so its top edge lands at labelOffset, aligning it
        // with the label rows.
        float upPos = scale.getBottomMargin() + scale.getFirstLevelHeight() + scale.getBaseHeight()
                - labelOffset;
        // Left-bottom Y anchor used for rotation pivot
        float pivotY = scale.getBottomMargin() + scale.getFirstLevelHeight() + scale.getBaseHeight();

        // Save current canvas state before transform
        canvas.save();

        // Apply translation and rotation for this gauge's orientation
        canvas.translate(left, -upPos);
        // A negative angle turns the board anticlockwise on an Android Canvas, the opposite way to
        // the left drawer.
        canvas.rotate(-AppSettings.INSTANCE.getAngle(), 0.0F, pivotY);

        // Draw the stair board in local coordinates
        drawBoard(canvas, pivotY);

        // Restore canvas to remove local transform
        canvas.restore();

        // The marker for undrawn steps appears only when the second flight has more than six
        // steps.
        if (secondFlightSteps > 6) {
            drawHandrail(canvas);
        }

        // Draw dimension labels with arrows and leaders
        drawDimensionLabels(canvas);

        // Logging happens after drawing and reads the same helper values the labels used.
        if (AppLogger.instance.isEnabled()) {
            configureSketch();
        }
    }

    public ChartConfig getScale() {
        return scale;
    }

    public ChartConfig getMetrics() {
        return getScale();
    }

    /**
     * Delegates straight to draw().
     */
    public void drawBackground(Canvas canvas) {
        draw(canvas);
    }
}
