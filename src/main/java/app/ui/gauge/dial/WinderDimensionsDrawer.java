/*
 * Draws a winder stair flight as a wave of at most six first-flight steps, rotated about a left
 * anchor, and adds unrotated dimension arrows plus one step label rotated on its own. Unlike the
 * other drawers, this one scales the first flight. The labels also shift vertically by
 * windowLength(), the angle-projected height difference between the two levels; it is zero until
 * StairSettingsCheck reports ready, and landingOffset() applies it only to a single-step first
 * flight. The length helpers chain through stepHeight(), and draw() rotates only the board. It
 * then adds the marker, the labels and, when AppLogger is enabled, a crash-logger dimension
 * record.
 */
package app.ui.gauge.dial;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.chart.ZigzagPainter;
import app.chart.decor.WaveDecoration;
import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.logging.AppLogger;
import app.logging.DimensionFormatter;
import app.util.MathUtils;
import app.stairs.format.LengthFormatter;
import app.stairs.types.StairSettingsCheck;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * WinderDimensionsDrawer - draws a stair flight with its dimension arrows and labels,
 * including the landing offset and the optional rotated step label.
 */
public final class WinderDimensionsDrawer {

    private final Context context;
    private final int secondFlightSteps;
    private final int firstFlightSteps;
    // Actual drawn steps (clamped to 6)
    private final int steps;
    /**
     * The top label row is 2.5 margin units down, lower than in the other drawers.
     */
    private final float labelOffset;
    private final float margin;
    private final float labelShift;

    // Normalized metrics and scale factors
    private ChartConfig scale;
    /**
     * Real first-flight length with the treads of steps past the sixth removed.
     */
    private float startLength;
    private float maxLength;
    /**
     * Reference length for ChartConfig and for every AngleHelper.toRealLength call.
     */
    private float stepLength;
    /**
     * The scaled first flight, not the second; it is the width of the total arrow.
     */
    private float totalLength;

    public WinderDimensionsDrawer(Context context) {
        this.context = context;
        AppSettings settings = AppSettings.INSTANCE;
        this.secondFlightSteps = settings.getSecondFlightSteps();
        this.firstFlightSteps = settings.getFirstFlightSteps();
        this.steps = firstFlightSteps < 6 ? firstFlightSteps : 6;
        ChartDefaults defaults = ChartDefaults.INSTANCE;
        this.labelOffset = defaults.getMarginUnit() * 2.5F;
        this.margin = defaults.getMarginUnit() * 2;
        this.labelShift = settings.isLabelShiftEnabled() ? 7.0F : 0.0F;
        this.scale = new ChartConfig(context);

        // Steps beyond the sixth are not drawn, so their length is left out
        float firstLength = settings.getFirstFlightLength();
        this.startLength = firstFlightSteps >= 6
                ? firstLength - (firstFlightSteps - 6) * settings.getTreadDepth()
                : firstLength;
        float secondLength = settings.getSecondFlightLength();
        if (secondFlightSteps >= 6) {
            secondLength -= (secondFlightSteps - 6) * settings.getTreadDepth();
        }
        this.maxLength = secondLength;
        float startLength = this.startLength;
        // The longer of the two trimmed lengths becomes the reference; ties pick the second.
        this.stepLength = startLength > this.maxLength ? startLength : secondLength;
        this.scale.setReferenceLength(this.stepLength);
        // Scales startLength, so the total arrow and the right-hand anchors follow the first
        // flight.
        this.totalLength = this.scale.toScaled(this.startLength, stepLength);
    }

    /**
     * Vertical shift of the labels when the first flight has a single step.
     *
     * @return offset in scaled units, 0 otherwise
     */
    private float landingOffset() {
        // Example: one first-flight step with levels 3000 and 2000 returns the positive
        // windowLength(); two or more steps return 0, so no label moves.
        return AppSettings.INSTANCE.getFirstFlightSteps() == 1
                ? windowLength()
                : 0.0F;
    }

    /**
     * Height difference of the two levels projected by the stair angle.
     *
     * @return length in scaled units, negative when the second level is not lower
     */
    private float windowLength() {
        AppSettings settings = AppSettings.INSTANCE;
        float higher;
        float lower;
        // Sorts the two scaled level heights so that elevationDiff is never negative.
        if (settings.getFirstLevel() > settings.getSecondLevel()) {
            higher = scale.getFirstLevelHeight();
            lower = scale.getSecondLevelHeight();
        } else {
            higher = scale.getSecondLevelHeight();
            lower = scale.getFirstLevelHeight();
        }
        float elevationDiff = higher - lower;

        float landingLength;
        // Until the stair settings check reports ready, the difference is zeroed and no label
        // shifts.
        if (new StairSettingsCheck().getReady()) {
            landingLength = MathUtils.projectX(elevationDiff, Math.toRadians(settings.getAngle()));
        } else {
            landingLength = 0.0F;
        }

        // The sign is flipped when the first level is not above the second. Levels 2000 and 3000
        // give −landingLength, and equal levels give −0.
        return !(settings.getFirstLevel() > settings.getSecondLevel())
                ? -landingLength
                : landingLength;
    }

    private void drawBoard(Canvas canvas, float pivotY) {
        WaveDecoration board = new WaveDecoration(scale);
        // Lifts the wave above pivotY by the ChartConfig top offset, top margin and spacing; it
        // runs inside draw()'s rotated canvas.
        board.setPosY(pivotY - (scale.getTopOffset() + scale.getMarginTop() + scale.getSpacing()));
        board.drawWave(canvas, steps);
    }

    /**
     * Gives a DimensionFormatter, built with stepLength, eleven helper values and sends it to the
     * crash logger. It is called only from draw() when AppLogger is enabled.
     */
    private void configureSketch() {
        DimensionFormatter sketch = new DimensionFormatter(stepLength);
        sketch.setPaddingLeft(upperRun());
        sketch.setPaddingTop(labelGap());
        sketch.setPaddingRight(upperRise());
        sketch.setPaddingBottom(lowerDepth());
        sketch.setTextSize(upperDepth());
        sketch.setLineHeight(basePad());
        sketch.setRadius(horizontalRun());
        sketch.setStrokeWidth(nosingOffset());
        sketch.setMarginLeft(upperInset());
        sketch.setMarginTop(endPad());
        sketch.setMarginRight(stepHeight());
        sketch.sendToCrashLogger();
    }

    private float horizontalRun() {
        return MathUtils.projectY(scale.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float stepInset() {
        // Uses half of stepHeight(); draw() uses it to place the rotation pivot.
        return MathUtils.projectSlant(stepHeight() / 2, Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    /**
     * Draws the label of the top step rotated by the stair angle.
     */
    private void drawStringerArrow(Canvas canvas, ArrowPainter scaleMark) {
        // Its own save/restore rotates only this label, about its start point, by the stair angle;
        // the canvas is unrotated again for the labels that follow.
        canvas.save();
        scaleMark.setPosX(margin + totalLength - nosingOffset());
        scaleMark.setPosY(labelOffset - windowLength());
        canvas.rotate(AppSettings.INSTANCE.getAngle(), scaleMark.getPosX(), scaleMark.getPosY());
        // The text is the real step size from AppSettings, not a converted arrow length, and the
        // arrow spans the matching scaled width.
        ArrowPainter.drawHorizontal(scaleMark, referenceWidth(), scaleMark.getMetrics().format(labelSize()),
                scale.dp(20.0F), 0.0F, null, 24, null);
        canvas.restore();
    }

    private float labelGap() {
        return stepHeight();
    }

    private float upperRun() {
        return MathUtils.runForDrop(stepHeight() - labelGap(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float upperRise() {
        // landingOffset() adds to the rise, so a single-step first flight widens the first top-row
        // arrow.
        return MathUtils.runForRise(stepHeight() + landingOffset(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    /**
     * Draw all dimension labels, arrows, and annotations on the gauge.
     */
    private void drawDimensionLabels(Canvas canvas) {
        ArrowPainter scaleMark = new ArrowPainter(scale, canvas, false, 4, null);

        // Row 1: vertical dimensions
        scaleMark.setPosX(margin - scale.dp(15.0F));
        // Raising the start by landingOffset() and lengthening the arrow by the same amount keeps
        // its lower end at labelOffset + labelGap(). With an offset of 30 and a gap of 80, it runs
        // from labelOffset − 30 for 110.
        scaleMark.setPosY(labelOffset - landingOffset());
        float gap = labelGap();
        ArrowPainter.drawVertical(scaleMark, landingOffset() + gap, scaleMark.getMetrics().format(AngleHelper.toRealLength(labelGap() + landingOffset(),
                this.stepLength)), scale.dp(0.0F - labelShift), 0.0F, null, 24, null);

        scaleMark.setPosX(margin + upperRise() + lowerDepth());
        // Intermediate dimensions are drawn only when the first flight has more than two steps.
        if (firstFlightSteps > 2) {
            ArrowPainter.drawVertical(scaleMark, basePad(), scaleMark.getMetrics().format(AngleHelper.toRealLength(basePad(),
                    this.stepLength)), scale.dp(22.0F - labelShift), scale.dp(3.0F), null, 16, null);
        }

        scaleMark.setPosX(margin + upperRise() + upperDepth() - scale.dp(15.0F));
        scaleMark.setPosY(labelOffset + basePad());
        if (firstFlightSteps > 2) {
            ArrowPainter.drawVertical(scaleMark, horizontalRun(), scaleMark.getMetrics().format(AngleHelper.toRealLength(horizontalRun(),
                    this.stepLength)), scale.dp(0.0F - labelShift), 0.0F, null, 24, null);
        }

        scaleMark.setPosX(margin + totalLength);
        // Right-side labels move by windowLength(), which raises them when the first level is
        // higher and lowers them otherwise.
        scaleMark.setPosY(labelOffset - windowLength());
        ArrowPainter.drawVertical(scaleMark, upperInset(), scaleMark.getMetrics().format(AngleHelper.toRealLength(upperInset(),
                this.stepLength)), scale.dp(22.0F - labelShift), scale.dp(3.0F), null, 16, null);

        // Row 2: horizontal dimensions above the flight
        scaleMark.setPosX(margin);
        scaleMark.setPosY(labelOffset - scale.dp(14.0F) - landingOffset());
        ArrowPainter.drawHorizontal(scaleMark, upperRise(), scaleMark.getMetrics().format(AngleHelper.toRealLength(upperRise(),
                this.stepLength)), scale.dp(-8.0F), scale.dp(-2.0F), null, 16, null);

        scaleMark.setPosX(margin + upperRise());
        if (firstFlightSteps > 2) {
            ArrowPainter.drawHorizontal(scaleMark, lowerDepth(), scaleMark.getMetrics().format(AngleHelper.toRealLength(lowerDepth(),
                    this.stepLength)), scale.dp(2.0F), scale.dp(2.0F), null, 16, null);
        }

        scaleMark.setPosX(margin + totalLength - nosingOffset());
        scaleMark.setPosY(labelOffset - windowLength() - scale.dp(14.0F));
        ArrowPainter.drawHorizontal(scaleMark, nosingOffset(), scaleMark.getMetrics().format(AngleHelper.toRealLength(nosingOffset(),
                this.stepLength)), scale.dp(-2.0F), scale.dp(2.0F), null, 16, null);

        // The rotated step label appears only once the stair settings check is ready.
        if (new StairSettingsCheck().getReady()) {
            drawStringerArrow(canvas, scaleMark);
        }

        // Row 3: lower run, remainder and total
        scaleMark.setPosX(margin + upperRun());
        scaleMark.setPosY(labelOffset + stepHeight() + scale.dp(4.0F));
        // The arrow spans the scaled remainder, but its text subtracts real runs from the
        // untrimmed first-flight length. With a length of 3500, a real upper run of 0 and an end
        // pad of 500, it shows 3000.
        float remainder = topOffset();
        LengthFormatter metrics = scaleMark.getMetrics();
        AppSettings settings = AppSettings.INSTANCE;
        ArrowPainter.drawHorizontal(scaleMark, remainder, metrics.format(settings.getFirstFlightLength()
                - AngleHelper.toRealLength(upperRun() + endPad(), this.stepLength)), scale.dp(20.0F), 0.0F, null, 24, null);

        scaleMark.setPosX(margin + totalLength - endPad());
        ArrowPainter.drawHorizontal(scaleMark, endPad(), scaleMark.getMetrics().format(AngleHelper.toRealLength(endPad(),
                this.stepLength)), scale.dp(28.0F), 0.0F, null, 24, null);

        scaleMark.setPosX(margin);
        scaleMark.setPosY(labelOffset + stepHeight() + scale.dp(34.0F));
        // The total text is the untrimmed first-flight length, while the arrow spans the trimmed
        // scaled length.
        ArrowPainter.drawHorizontal(scaleMark, totalLength, scaleMark.getMetrics().format(settings.getFirstFlightLength()),
                scale.dp(22.0F), 0.0F, null, 24, null);
    }

    // Remainder of the total length between the lower run and the end pad
    private float topOffset() {
        // Scaled width between the lower-left run and the end pad.
        return totalLength - upperRun() - endPad();
    }

    private float upperInset() {
        return MathUtils.projectY(referenceWidth(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float endPad() {
        // The run covers the step height plus the level difference, minus the upper inset.
        return MathUtils.runForRise(stepHeight() + windowLength() - upperInset(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float nosingOffset() {
        return MathUtils.projectX(referenceWidth(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float stepHeight() {
        // Used for the first vertical arrow, the lower row's Y and the rotation pivot.
        return basePad() + horizontalRun();
    }

    private float upperDepth() {
        return MathUtils.projectX(scale.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float lowerDepth() {
        return MathUtils.projectSlant(scale.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float basePad() {
        return MathUtils.projectX(scale.getMarginTop(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    /**
     Draw marker for steps that are not drawn
     @param canvas Canvas on which draw dimensions
     */
    private void drawHandrail(Canvas canvas) {
        ZigzagPainter scaleTread = new ZigzagPainter(scale);

        // The marker is centred over the total arrow; draw() calls it only for more than six
        // first-flight steps.
        scaleTread.setPosX(margin + (totalLength / 2));

        scaleTread.setPosY(labelOffset);

        scaleTread.drawZigzag(canvas);
    }

    private float patchOffset() {
        return MathUtils.runForRise(scale.getPivotX(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    // Scaled width of the step shown in the rotated label
    private float referenceWidth() {
        // Scaled width used for the rotated label and the right-hand arrows; it switches to the
        // alternative step size when AppSettings selects it.
        return AppSettings.INSTANCE.isAltStepUsed()
                ? scale.getAltStepSize()
                : scale.getStepSize();
    }

    // Real width of the step shown in the rotated label
    private float labelSize() {
        // Real counterpart of referenceWidth(), chosen by the same setting, so the label text
        // matches the arrow.
        AppSettings settings = AppSettings.INSTANCE;
        return settings.isAltStepUsed()
                ? settings.getAltStepSize()
                : settings.getStepSize();
    }

    /**
     * Draws this drawer onto the given canvas.
     * @param canvas the canvas to draw on
     */
    public void draw(Canvas canvas) {
        // Only the three stringer-winder types reach patchOffset().
        Enum<StairType> stairType = (StairType) SelectedStairStore.INSTANCE.getCurrentType();
        if (stairType == StairType.STRINGER_WINDER_L
                || stairType == StairType.STRINGER_WINDER_U
                || stairType == StairType.STRINGER_WINDER_ANGLED_U) {
            // The offset is computed but not used in the layout
            patchOffset();
        }

        float left = this.margin;
        // After the translation, the rotation anchor (0, pivotY) lands at (margin, labelOffset +
        // labelGap()).
        float upPos = scale.getBottomMargin() + scale.getFirstLevelHeight() + stepInset() + 0.0F
                - labelOffset - labelGap();
        // Rotation pivot on the Y axis
        float pivotY = scale.getBottomMargin() + scale.getFirstLevelHeight() + stepInset() + 0.0F;

        canvas.save();
        canvas.translate(left, -upPos);
        // The board turns by the positive stair angle, the same direction as the left drawer.
        canvas.rotate(AppSettings.INSTANCE.getAngle(), 0.0F, pivotY);

        drawBoard(canvas, pivotY);

        canvas.restore();

        // Steps drawn are limited to 6; others are marked separately
        if (firstFlightSteps > 6) {
            drawHandrail(canvas);
        }

        // Labels are drawn after restore(), so only drawStringerArrow rotates its own label.
        drawDimensionLabels(canvas);

        // The crash-logger record is built after drawing, from the same helper values.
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
    public void drawLabels(Canvas canvas) {
        draw(canvas);
    }
}
