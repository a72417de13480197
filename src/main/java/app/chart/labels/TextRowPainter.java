package app.chart.labels;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.layout.AxisLayout;
import app.chart.text.FloatingTextPainter;
import app.config.AppSettings;
import app.stairs.types.StairTypeChecks;
import app.util.MathUtils;
import drawing.stairs.BaseStairDrawer;

/**
 * TextRowPainter renders auxiliary text rows and box items in stair layouts.
 */
public final class TextRowPainter extends BaseStairDrawer {

    /** Painter used to measure and draw the text. */
    private final FloatingTextPainter textPainter;
    /** Vertical offset for positioning within the render area. */
    private final float offsetY;
    /** Cached width depending on the stair type. */
    private final float itemWidth;

    /**
     * Create a TextRowPainter.
     *
     * @param context Android context used for resources and metrics
     * @param stringer FloatingTextPainter used to measure and draw text
     * @param offset vertical offset applied to positions
     */
    public TextRowPainter(Context context, FloatingTextPainter stringer, float offset) {
        super(context);
        this.textPainter = stringer;
        this.offsetY = offset;
        // Fixed at construction from the U-shape check, so a later change of stair type is not
        // seen by this painter.
        this.itemWidth = StairTypeChecks.isUShapedType() ? getStairs().getUShapeWidth() : getStairs().getFlightWidth();
    }

    /**
     * Draw the left text row within the provided canvas.
     *
     * @param canvas Canvas to draw on; must not be null
     */
    public void drawLeft(Canvas canvas) {
        this.textPainter.setPosX(getMargin() + itemWidth / 2);
        // Centres the row on the first flight and lifts it by half a stroke.
        textPainter.setPosY(offsetY + getStairs().getFlightWidth() / 2 - getStairs().getStrokeWidth() / 2);
        // The line spans one flight plus one stroke plus the space between flights.
        textPainter.drawTextLine(canvas, getStairs().getFlightWidth() + getStairs().getStrokeWidth() + getStairs().getGapSize());
    }

    /** Draws the center text row with its two boxes and side text.
     *
     * @param canvas Canvas to draw on; must not be null
     */
    public void drawCenter(Canvas canvas) {
        float topOffset = new AxisLayout(getStairs()).computeTopOffset();
        // Midpoint of the side/inner inset difference, moved by the edge offset; for example,
        // insets 20 and 8 with edge offset 4 give 10.
        float anchorPoint = (getStairs().getSideInset() - getStairs().getInnerInset()) / 2 + getStairs().getEdgeOffset();
        // Only the part of the top offset beyond the anchor is added, and never a negative amount:
        // 30 against 20 gives 10, and 15 against 20 gives 0.
        float computedOffset = topOffset > anchorPoint ? topOffset - anchorPoint : 0f;
        // This is the same half difference used in anchorPoint, without the edge offset.
        float arrowHeight = (getStairs().getSideInset() - getStairs().getInnerInset()) / 2f;
        textPainter.setPosX(getMargin() + itemWidth / 2 - getStairs().getStrokeWidth() / 2);
        textPainter.setPosY(offsetY + getStairs().getFlightWidth() * 2 + getStairs().getGapSize() - getStairs().getFlightWidth() / 2);
        float widthCenter = itemWidth / 2 - getStairs().getSideInset() + getStairs().getStrokeWidth() / 2;
        // The text length is the run length projected at the configured angle factor, plus the
        // centred width and the clamped top offset.
        float centeredStartX = MathUtils.lengthAtAngle(getStairs().getRunLength(), AppSettings.instance.getAngleFactor()) + widthCenter;
        textPainter.drawText(canvas, centeredStartX + computedOffset);
        FloatingTextPainter floatingTextPainter = textPainter;
        // Both boxes start from the painter's current X plus half the item and half a stroke, less
        // the side inset.
        float startX = floatingTextPainter.getPosX() + itemWidth / 2 + getStairs().getStrokeWidth() / 2 - getStairs().getSideInset();
        float startY = textPainter.getPosY() - getStairs().getStrokeWidth() / 2;
        textPainter.drawBox(canvas, startX, startY, getStairs().getStrokeWidth());
        float shiftY = MathUtils.shiftAtAngle(getStairs().getStrokeWidth(), Math.toRadians((double) AppSettings.instance.getAngle() / 2));
        floatingTextPainter = textPainter;
        // The second box differs from the first only by moving left by the stroke's shift at half
        // the angle.
        startX = floatingTextPainter.getPosX() + itemWidth / 2 + getStairs().getStrokeWidth() / 2 - getStairs().getSideInset()
                - shiftY;
        startY = textPainter.getPosY() - getStairs().getStrokeWidth() / 2;
        textPainter.drawBox(canvas, startX, startY, getStairs().getStrokeWidth());
        // This must follow the boxes, because they read getPosX to place themselves.
        textPainter.setPosX(getMargin() + itemWidth + arrowHeight);
        textPainter.drawTextSide(canvas, AppSettings.instance.getUpperStepCount());
    }

    /** Render the right-side of the row.
     *
     * @param canvas Canvas to draw on; must not be null
     */
    public void drawRight(Canvas canvas) {
        this.textPainter.setPosX(getMargin() + itemWidth / 2 - getStairs().getStrokeWidth() / 2);
        textPainter.setPosY(offsetY + getStairs().getFlightWidth() / 2);
        // Unlike drawCenter, the length includes the extra width and has no angle projection.
        textPainter.drawText(canvas, getStairs().getExtraWidth() + itemWidth / 2 + getStairs().getStrokeWidth() / 2);
        FloatingTextPainter floatingTextPainter = textPainter;
        float startX = floatingTextPainter.getPosX() + itemWidth / 2 + getStairs().getStrokeWidth() / 2;
        float startY = textPainter.getPosY() - getStairs().getStrokeWidth() / 2;
        textPainter.drawBox(canvas, startX, startY, getStairs().getStrokeWidth());
        float shiftY = MathUtils.shiftAtAngle(getStairs().getStrokeWidth(), Math.toRadians((double) AppSettings.instance.getAngle() / 2));
        floatingTextPainter = textPainter;
        // Here the second box moves right by shiftY, where drawCenter moves it left.
        startX = floatingTextPainter.getPosX() + itemWidth / 2 + getStairs().getStrokeWidth() / 2 + shiftY;
        startY = textPainter.getPosY() - getStairs().getStrokeWidth() / 2;
        textPainter.drawBox(canvas, startX, startY, getStairs().getStrokeWidth());
        float arrowHeight = (getStairs().getSideInset() - getStairs().getInnerInset()) / 2f;
        // Runs after both boxes, which read the X set above.
        textPainter.setPosX(getMargin() + itemWidth + arrowHeight);
        textPainter.drawTextSide(canvas, AppSettings.instance.getLowerStepCount());
    }
}
