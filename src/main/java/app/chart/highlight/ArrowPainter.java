// Direction-arrow marker painter: a shaft with a filled head, drawn from posX/posY over a length or a number of steps.
package app.chart.highlight;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.BasePainter;
import app.config.ChartConfig;

public class ArrowPainter extends BasePainter {
    private Canvas canvas;

    public ArrowPainter(ChartConfig convert) {
        super(convert);
    }

    public ArrowPainter(ChartConfig convert, Canvas canvas) {
        super(convert);
        this.canvas = canvas;
    }

    /**
     * The canvas given to the two-argument constructor, or null.
     */
    protected final Canvas getCanvas() {
        return this.canvas;
    }

    /**
     * The height (posY) the arrow is drawn at; the L plan moves its walking line down from there.
     */
    public final float getArrowHeight() {
        return getPosY();
    }

    /**
     * Length of the head along the shaft; the head is as wide as it is long.
     */
    private float headSize() {
        return getConvert().dpToPx(6.0f);
    }

    /**
     * Draws a shaft from (posX, posY) by (dx, dy) and a filled head on its far end. A zero length
     * draws nothing.
     */
    protected final void drawArrowBy(Canvas canvas, float dx, float dy) {
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length == 0.0f) {
            return;
        }
        float endX = getPosX() + dx;
        float endY = getPosY() + dy;
        setupPaint(Color.parseColor("#000000"), getConvert().dpToPx(1.0f), Paint.Style.STROKE);
        canvas.drawLine(getPosX(), getPosY(), endX, endY, getPaint());
        drawHeadAt(canvas, endX, endY, dx / length, dy / length);
    }

    /**
     * Filled triangle with its tip at (x, y), pointing along the unit vector (ux, uy).
     */
    protected final void drawHeadAt(Canvas canvas, float x, float y, float ux, float uy) {
        float size = headSize();
        float baseX = x - ux * size;
        float baseY = y - uy * size;
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(baseX - uy * size / 2, baseY + ux * size / 2);
        path.lineTo(baseX + uy * size / 2, baseY - ux * size / 2);
        path.close();
        setupPaint(Color.parseColor("#000000"), getConvert().dpToPx(1.0f), Paint.Style.FILL);
        canvas.drawPath(path, getPaint());
    }

    /**
     * Short bar across the shaft at (posX, posY), marking where a vertical arrow starts.
     */
    protected final void drawTailAt(Canvas canvas) {
        float half = headSize() / 2;
        setupPaint(Color.parseColor("#000000"), getConvert().dpToPx(1.0f), Paint.Style.STROKE);
        canvas.drawLine(getPosX() - half, getPosY(), getPosX() + half, getPosY(), getPaint());
    }

    // Over a number of steps: a going each to the side, a rise each up or down.
    private final void right(Canvas canvas, float steps) {
        drawArrowBy(canvas, steps * getConvert().getStepSize(), 0.0f);
    }

    private final void left(Canvas canvas, float steps) {
        drawArrowBy(canvas, -steps * getConvert().getStepSize(), 0.0f);
    }

    private final void up(Canvas canvas, float steps) {
        drawArrowBy(canvas, 0.0f, -steps * getConvert().getRiserHeight());
    }

    private final void down(Canvas canvas, float steps) {
        drawArrowBy(canvas, 0.0f, steps * getConvert().getRiserHeight());
    }

    /**
     * The arrow ExtendedLayout places at the bottom of a band: a head pointing down, its tip on
     * posY. Uses the canvas given to the constructor.
     */
    public final void drawArrowHead() {
        drawHeadAt(this.canvas, getPosX(), getPosY(), 0.0f, 1.0f);
    }

    /**
     * The top end of the same band: a bar across the shaft, at posY.
     */
    public final void drawArrowTail() {
        drawTailAt(this.canvas);
    }

    /**
     * A landing seen from above, its top left corner at (posX, posY), filled and outlined like the
     * treads.
     */
    private final void drawLandingAt(Canvas canvas, float width, float depth) {
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(getPosX(), getPosY(), getPosX() + width, getPosY() + depth, getPaint());
        setupPaint(Color.parseColor("#a05e20"), getStrokeWidth(), Paint.Style.STROKE);
        canvas.drawRect(getPosX(), getPosY(), getPosX() + width, getPosY() + depth, getPaint());
    }

    // The square landing of an L plan (LabelDrawer), the corner landings of a C plan (GridRenderer).
    public final void drawArrow(Canvas canvas) {
        drawLandingAt(canvas, getConvert().getStairWidth(), getConvert().getStairWidth());
    }

    // The two landings of a Z plan (LabelRenderer).
    public final void drawDots(Canvas canvas) {
        drawArrow(canvas);
    }

    public final void drawTopArrows(Canvas canvas) {
        drawArrow(canvas);
    }

    public final void drawArrowCenter(Canvas canvas) {
        right(canvas, 1.0f);
    }

    public final void drawArrowMiddle(Canvas canvas) {
        right(canvas, 1.0f);
    }

    public final void drawArrowRight(Canvas canvas) {
        right(canvas, 1.0f);
    }

    public final void drawArrowSide(Canvas canvas) {
        right(canvas, 1.0f);
    }

    public final void drawSideArrow(Canvas canvas) {
        right(canvas, 1.0f);
    }


    // The landing of a U plan across both flights and the space between them, its landing length deep (StairFrameDrawer).
    public final void drawShaft(Canvas canvas) {
        drawLandingAt(canvas, getConvert().getHeightOffset(), 2 * getConvert().getStairWidth() + getConvert().getGapSize());
    }

    public final void drawArrowLeft(Canvas canvas) {
        left(canvas, 1.0f);
    }

    public final void drawLeftArrow(Canvas canvas) {
        left(canvas, 1.0f);
    }

    public final void drawArrowTop(Canvas canvas) {
        up(canvas, 1.0f);
    }

    public final void drawTopArrow(Canvas canvas) {
        up(canvas, 1.0f);
    }


    public final void drawArrowBottom(Canvas canvas) {
        down(canvas, 1.0f);
    }

    public final void drawArrowDown(Canvas canvas) {
        down(canvas, 1.0f);
    }

    public final void drawBottomArrow(Canvas canvas) {
        down(canvas, 1.0f);
    }

    public final void drawArrow(Canvas canvas, float count) {
        right(canvas, count);
    }

    public final void drawArrowAt(Canvas canvas, float count) {
        right(canvas, count);
    }

    public final void drawArrowBody(Canvas canvas, float count) {
        right(canvas, count);
    }

    public final void drawArrowLine(Canvas canvas, float count) {
        right(canvas, count);
    }

    public final void drawArrowSide(Canvas canvas, float count) {
        right(canvas, count);
    }

    public final void drawArrows(Canvas canvas, float count) {
        right(canvas, count);
    }

    public final void drawEndArrows(Canvas canvas, float count) {
        right(canvas, count);
    }

    public final void drawHorizontalArrows(Canvas canvas, float count) {
        right(canvas, count);
    }

    public final void drawRightArrows(Canvas canvas, float count) {
        right(canvas, count);
    }

    // The middle flight's arrow of the winder Z plan (PlanDrawer), down as in the Z plan.
    public final void drawArrowsHalf(Canvas canvas, float count) {
        down(canvas, count / 2);
    }

    // The upper flight's arrow of the Z plan (LabelRenderer): from past its start mark along it.
    public final void drawLeftArrows(Canvas canvas, float count) {
        right(canvas, count);
    }

    // The upper flight's arrow of the winder Z plan (PlanDrawer).
    public final void drawArrowCount(Canvas canvas, float count) {
        left(canvas, count);
    }

    public final void drawArrowUp(Canvas canvas, float count) {
        up(canvas, count);
    }

    // Along a plan's flight from its start corner, over the caller's step count (StairFrameDrawer, StairOverlayDrawer).
    public final void drawHead(Canvas canvas, float count) {
        right(canvas, count);
    }

    public final void drawVerticalArrows(Canvas canvas, float count) {
        up(canvas, count);
    }

    public final void drawArrowDown(Canvas canvas, float count) {
        down(canvas, count);
    }

    public final void drawBottomArrows(Canvas canvas, float count) {
        down(canvas, count);
    }

    public final void drawEndMark(Canvas canvas, float count) {
        down(canvas, count);
    }

    // The upper flight's arrow of the winder C plans (StairFrontRenderer): from before its start
    // along it, over its risers, as its twin C plan's (GridRenderer).
    public final void drawArrowLeft(Canvas canvas, float count) {
        right(canvas, count);
    }

    // The L plan's lower flight arrow (LabelDrawer), down the flight to the landing.
    public final void drawArrowLabel(Canvas canvas, float length) {
        drawArrowBy(canvas, 0.0f, length);
    }

    // The L plan's upper flight arrow (LabelDrawer), along the flight from the landing.
    public final void drawArrowValue(Canvas canvas, float count) {
        right(canvas, count);
    }

    public final void drawTail(Canvas canvas, float length) {
        drawArrowBy(canvas, 0.0f, length);
    }

    public final void drawArrowFlag(Canvas canvas, boolean reversed) {
        if (reversed) {
            left(canvas, 1.0f);
        } else {
            right(canvas, 1.0f);
        }
    }

    public final void drawArrowFlipped(Canvas canvas, boolean reversed) {
        if (reversed) {
            left(canvas, 1.0f);
        } else {
            right(canvas, 1.0f);
        }
    }

    public final void drawDirection(Canvas canvas, boolean reversed) {
        if (reversed) {
            left(canvas, 1.0f);
        } else {
            right(canvas, 1.0f);
        }
    }

    public final void drawLabel(Canvas canvas, boolean reversed) {
        if (reversed) {
            left(canvas, 1.0f);
        } else {
            right(canvas, 1.0f);
        }
    }

    public final void drawStart(Canvas canvas, boolean reversed) {
        if (reversed) {
            left(canvas, 1.0f);
        } else {
            right(canvas, 1.0f);
        }
    }
}
