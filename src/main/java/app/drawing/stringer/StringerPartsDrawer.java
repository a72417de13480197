package app.drawing.stringer;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.ZigzagPainter;
import app.chart.decor.StepDecoration;
import app.chart.decor.TriangleDecoration;
import app.chart.decor.WaveDecoration;
import app.chart.decor.ZigzagDecoration;
import app.config.AppSettings;
import app.model.StairSection;
import app.util.MathUtils;

import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * This class adds the step decorations and the zigzag extensions to the dimensioned stringers. The
 * decorations are drawn rotated along the stair, and the dimensions are drawn afterwards without
 * rotation.
 */
public final class StringerPartsDrawer extends StringerDrawer {

    private final int upperClamped, middleClamped, lowerClamped;
    // the rotation pivot of the section being drawn: the board's own corner
    private float boardY;

    public StringerPartsDrawer(Context context, boolean mirrored) {
        super(context, mirrored);

        // The count is capped at six to match the six-step cap on the runs. Example: 9 becomes 6,
        // and 4 stays 4.
        upperClamped = getUpperSteps() < 6 ? getUpperSteps() : 6;
        middleClamped = getMiddleSteps() < 6 ? getMiddleSteps() : 6;
        lowerClamped = getLowerSteps() < 6 ? getLowerSteps() : 6;
    }

    /**
     * Winder types use triangles for the upper and middle sections. The lower section still gets
     * the plain zigzag slope.
     */
    private void drawStepPart(Canvas canvas, StairSection section) {
        StairType type = (StairType) SelectedStairStore.INSTANCE.getCurrentType();
        if (type == StairType.STRINGER_WINDER_L
                || type == StairType.STRINGER_WINDER_U
                || type == StairType.STRINGER_WINDER_ANGLED_U) {
            drawWinderPart(canvas, section);
        } else {
            drawPlainPart(canvas, section);
        }
    }

    private void drawPlainPart(Canvas canvas, StairSection section) {
        switch (section) {
            case UPPER:
                drawUpperPart(canvas);
                break;
            case MIDDLE:
                drawMiddlePart(canvas);
                break;
            case LOWER:
                drawLowerPart(canvas);
                break;
            // Any other section draws nothing.
            default:
                // NOP
        }
    }

    /**
     * Draws a slope for a number of steps that are save to display
     *
     * @param canvas draw on this canvas
     */
    private void drawLowerPart(Canvas canvas) {
        ZigzagDecoration decoration = new ZigzagDecoration(getMetrics());
        decoration.setPosY(boardY);
        decoration.drawSlope(canvas, lowerClamped);
    }

    /**
     * Draws horizontal steps for a number of steps that are save to display
     *
     * @param canvas draw on this canvas
     */
    private void drawMiddlePart(Canvas canvas) {
        StepDecoration decoration = new StepDecoration(getMetrics());
        decoration.setPosY(boardY - (getMetrics().getTopOffset() + getMetrics().getMarginTop() + getMetrics().getSpacing()));
        decoration.drawStep(canvas, middleClamped);
    }

    /**
     * Draws a couple of small waves for a number of steps that are save to display
     *
     * @param canvas draw on this canvas
     */
    private void drawUpperPart(Canvas canvas) {
        WaveDecoration decoration = new WaveDecoration(getMetrics());
        decoration.setPosY(boardY - (getMetrics().getTopOffset() + getMetrics().getMarginTop() + getMetrics().getSpacing()));
        decoration.drawWave(canvas, upperClamped);
    }

    private void drawWinderPart(Canvas canvas, StairSection section) {
        TriangleDecoration decoration = new TriangleDecoration(getMetrics());

        int number = 0;
        switch (section) {
            case UPPER:
                number = upperClamped;
                break;
            case MIDDLE:
                number = middleClamped;
                break;
            case LOWER:
                drawLowerPart(canvas);
                return;
            default:
                return;
        }

        decoration.drawTriangle(canvas, number);
    }

    /**
     * Draws a zigzag at half of [size] from the base position
     *
     * @param canvas draw on this canvas
     * @param size   in pixels, the length of the section
     */
    private void drawExtension(Canvas canvas, float size) {
        // The zigzag is drawn only by callers whose section has more than six steps. It marks the
        // steps left out of the drawing, halfway along the section.
        ZigzagPainter zigzagPainter = new ZigzagPainter(getMetrics());
        zigzagPainter.setPosX(getBaseX() + size / 2);
        zigzagPainter.setPosY(getBaseY());
        zigzagPainter.drawZigzag(canvas);
    }

    /**
     * This is the depth passed through runForRise at the stair angle. It applies only to winder
     * types, which shift the pivot by it.
     */
    private float getWinderShift() {
        return MathUtils.runForRise(getMetrics().getDepth(),
                Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    /**
     * Draws upper section of the stringer including geometry and necessary decorations
     *
     * @param canvas draw on this canvas
     */
    public void drawUpperSection(Canvas canvas) {
        StairType type = (StairType) SelectedStairStore.INSTANCE.getCurrentType();
        float winderShift = type == StairType.STRINGER_WINDER_L
                || type == StairType.STRINGER_WINDER_U
                || type == StairType.STRINGER_WINDER_ANGLED_U
                ? getWinderShift() : 0;
        // Rotate the steps
        float pivotX = 0f;
        // The pivot and the translation share this sum, so the steps rotate about the same edge
        // they are moved to.
        float pivotY = (getMetrics().getUpperEdge() + getHalfHeight()) + winderShift;
        float translateX = getBaseX();
        float translateY = (getMetrics().getUpperEdge() + getHalfHeight()) + winderShift - getBaseY() - getTotalHeight();
        // Rotate the clause along the trampling edge
        canvas.save();
        // The Y translation is negated, so a positive translateY moves the drawing up. The
        // transform must be set before drawing, and it is undone by restore.
        canvas.translate(translateX, -translateY);
        canvas.rotate(AppSettings.INSTANCE.getAngle(), pivotX, pivotY);
        boardY = pivotY;
        drawStepPart(canvas, StairSection.UPPER);
        // The restore must come before the extension and the dimensions, which are drawn in
        // unrotated coordinates.
        canvas.restore();
        // Draw additional zigzag for more than six steps
        if (getUpperSteps() > 6) {
            drawExtension(canvas, getUpperSize());
        }
        drawUpperStringer(canvas);
    }

    /**
     * Draws lower section of the stringer including geometry and necessary decorations
     *
     * @param canvas draw on this canvas
     */
    public void drawLowerSection(Canvas canvas) {
        // Rotate the steps
        float pivotX = 0f;
        float pivotY = (getMetrics().getUpperEdge() + getMetrics().getRise());
        float translateX = getBaseX();
        float translateY = (getMetrics().getUpperEdge() + getMetrics().getRise())
                - getBaseY();
        // Rotate the clause along the trampling edge
        canvas.save();
        canvas.translate(translateX, -translateY);
        // The lower steps rotate in the opposite direction to the upper and middle steps.
        canvas.rotate(-AppSettings.INSTANCE.getAngle(), pivotX, pivotY);
        boardY = pivotY;
        drawStepPart(canvas, StairSection.LOWER);
        canvas.restore();
        // Draw additional zigzag for more than six steps
        if (getLowerSteps() > 6) {
            drawExtension(canvas, getLowerSize());
        }
        drawLowerStringer(canvas);
    }

    /**
     * Draws middle section of the stringer including geometry and necessary decorations
     *
     * @param canvas draw on this canvas
     */
    public void drawMiddleSection(Canvas canvas) {
        StairType type = (StairType) SelectedStairStore.INSTANCE.getCurrentType();
        float winderShift = type == StairType.STRINGER_WINDER_L
                || type == StairType.STRINGER_WINDER_U
                || type == StairType.STRINGER_WINDER_ANGLED_U
                ? getWinderShift()
                : 0;
        // Rotate the steps
        float pivotX = 0f;
        // The middle section uses the same pivot and translation as the upper one, including the
        // winder shift.
        float pivotY = (getMetrics().getUpperEdge() + getHalfHeight()) + winderShift;
        float translateX = getBaseX();
        float translateY = (getMetrics().getUpperEdge() + getHalfHeight()) + winderShift - getBaseY() - getTotalHeight();
        // Rotate the clause along the trampling edge
        canvas.save();
        canvas.translate(translateX, -translateY);
        canvas.rotate(AppSettings.INSTANCE.getAngle(), pivotX, pivotY);
        boardY = pivotY;
        drawStepPart(canvas, StairSection.MIDDLE);
        canvas.restore();
        // Draw additional zigzag for more than six steps
        if (getMiddleSteps() > 6) {
            drawExtension(canvas, getMiddleSize());
        }
        drawMiddleStringer(canvas);
    }

}
