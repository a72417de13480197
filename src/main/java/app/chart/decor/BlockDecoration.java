/*
 * Paints block shapes onto the canvas given at construction: two stepped outlines, plain
 * rectangles and a pair of side bars. Each shape is filled with stroke width 2 and then outlined
 * with a scaled stroke over the same geometry. The path builders move posX and posY as they trace,
 * so after a path is drawn the position sits at its last corner. drawPathA starts from the current
 * position, while rectangles and bars draw at the current position without moving it. The static
 * bridges all forward to drawBars$default, which fills in omitted arguments from a bit mask.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class BlockDecoration extends BasePainter {
    private final Canvas canvas;

    public BlockDecoration(ChartConfig convert, Canvas canvas) {
        super(convert);
        this.canvas = canvas;
    }

    // Fills in default arguments of drawBars for the bits set in mask.
    public static void drawBars$default(BlockDecoration decoration, float height, boolean marked, float width, int mask, Object unused) {
        // Bit 2 stands for marked and bit 4 for width; height has no default. For example, mask 6
        // becomes drawBars(height, false, strokeWidth).
        if((mask & 2) != 0) {
            marked = false;
        }

        if((mask & 4) != 0) {
            width = decoration.getStrokeWidth();
        }

        decoration.drawBars(height, marked, width);
    }

    private final Path buildPathA(float left, float top) {
        Path path = new Path();
        this.setPosX(left);
        // The start is below top by winder rise plus marginTop, less spacing.
        this.setPosY(this.getConvert().getWinderRise() + top + this.getMarginTop() - this.getSpacing());
        path.moveTo(this.getPosX(), this.getPosY());
        int pattern = AppSettings.settings.getPattern();
        // Pattern 3 lifts this point to top + winder rise - marginTop, and pattern 4 uses top +
        // marginTop with no winder rise. All others use top + winder rise.
        this.setPosY(pattern != 3 ? top + (pattern != 4 ? this.getConvert().getWinderRise() : this.getMarginTop()) : top + this.getConvert().getWinderRise() - this.getMarginTop());
        path.lineTo(this.getPosX(), this.getPosY());
        // From here the outline steps right by tickGap, rises marginTop, runs right to left +
        // strokeWidth, and drops back by marginTop; close() returns to the start.
        this.setPosX(this.getPosX() + this.getTickGap());
        path.lineTo(this.getPosX(), this.getPosY());
        this.setPosY(this.getPosY() - this.getMarginTop());
        path.lineTo(this.getPosX(), this.getPosY());
        this.setPosX(this.getPosX() + (this.getStrokeWidth() - this.getTickGap()));
        path.lineTo(this.getPosX(), this.getPosY());
        this.setPosY(this.getPosY() + this.getMarginTop());
        path.lineTo(this.getPosX(), this.getPosY());
        path.close();
        return path;
    }

    /**
     * rows sets how far the last side drops, in units of marginTop; with rows 0 that segment has
     * zero length.
     */
    private final Path buildPathB(float left, float top, int rows) {
        Path path = new Path();
        this.setPosX(left);
        // The start is below top by upperFlightTop plus winder rise plus marginTop, less spacing;
        // the next point is marginTop above the flight and winder line.
        this.setPosY(this.getConvert().getUpperFlightTop() + top + this.getConvert().getWinderRise() + this.getMarginTop() - this.getSpacing());
        path.moveTo(this.getPosX(), this.getPosY());
        this.setPosY(top + this.getConvert().getUpperFlightTop() + this.getConvert().getWinderRise() - this.getMarginTop());
        path.lineTo(this.getPosX(), this.getPosY());
        this.setPosX(this.getPosX() + this.getTickGap());
        path.lineTo(this.getPosX(), this.getPosY());
        // This drop brings the notch back to top + upperFlightTop + winder rise before the run to
        // left + strokeWidth.
        this.setPosY(this.getPosY() + this.getMarginTop());
        path.lineTo(this.getPosX(), this.getPosY());
        this.setPosX(this.getPosX() + (this.getStrokeWidth() - this.getTickGap()));
        path.lineTo(this.getPosX(), this.getPosY());
        this.setPosY(this.getPosY() + this.getMarginTop() * ((float)rows));
        path.lineTo(this.getPosX(), this.getPosY());
        path.close();
        return path;
    }

    public final void drawPathB(float left, float top, int rows) {
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        // Each build resets posX to left and recomputes posY from top, so the fill pass and the
        // stroke pass trace the same outline.
        this.canvas.drawPath(this.buildPathB(left, top, rows), this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.7f), Paint.Style.STROKE);
        this.canvas.drawPath(this.buildPathB(left, top, rows), this.getPaint());
    }

    public final void drawRectangle(float width, float height) {
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        // The rectangle is drawn at the current position, and posX and posY are left unchanged.
        this.canvas.drawRect(this.getPosX(), this.getPosY(), this.getPosX() + width, this.getPosY() + height, this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.7f), Paint.Style.STROKE);
        this.canvas.drawRect(this.getPosX(), this.getPosY(), this.getPosX() + width, this.getPosY() + height, this.getPaint());
    }

    public final void drawBars(float height, boolean marked, float width) {
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        // Two bars, each barWidth wide: one at posX, and one whose right edge is posX + width. If
        // width is less than 2 × barWidth, they overlap.
        this.canvas.drawRect(this.getPosX(), this.getPosY(), this.getPosX() + this.getConvert().getBarWidth(), this.getPosY() + height, this.getPaint());
        this.canvas.drawRect(this.getPosX() + width - this.getConvert().getBarWidth(), this.getPosY(), this.getPosX() + width, this.getPosY() + height, this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.7f), Paint.Style.STROKE);
        // The marked rectangle is only outlined, never filled. It spans marginTop above and below
        // posY and is drawn only when the pattern is 2.
        if(AppSettings.settings.getPattern() == 2 && marked) {
            this.canvas.drawRect(this.getPosX(), this.getPosY() - this.getMarginTop(), this.getPosX() + this.getConvert().getBarWidth(), this.getPosY() + this.getMarginTop(), this.getPaint());
        }

        this.canvas.drawRect(this.getPosX(), this.getPosY(), this.getPosX() + this.getConvert().getBarWidth(), this.getPosY() + height, this.getPaint());
        this.canvas.drawRect(this.getPosX() + width - this.getConvert().getBarWidth(), this.getPosY(), this.getPosX() + width, this.getPosY() + height, this.getPaint());
    }

    private final void drawPathA() {
        // The start is captured first because buildPathA moves posX and posY; without this, the
        // stroke pass would begin at the fill pass's last corner.
        float left = this.getPosX();
        float top = this.getPosY();
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        this.canvas.drawPath(this.buildPathA(left, top), this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.7f), Paint.Style.STROKE);
        this.canvas.drawPath(this.buildPathA(left, top), this.getPaint());
    }

    public final void drawPathSet() {
        this.drawPathA();
    }


    // The same bridge under the names other drawers call it by.
    public static void drawBarsAt(BlockDecoration decoration, float height, boolean marked, float width, int mask, Object unused) {
        // Each bridge passes its arguments to drawBars$default unchanged.
        drawBars$default(decoration, height, marked, width, mask, unused);
    }

    public static void drawBarsDefault(BlockDecoration decoration, float height, boolean marked, float width, int mask, Object unused) {
        drawBars$default(decoration, height, marked, width, mask, unused);
    }

    public static void drawBarsWithDefaults(BlockDecoration decoration, float height, boolean marked, float width, int mask, Object unused) {
        drawBars$default(decoration, height, marked, width, mask, unused);
    }

    public static void drawBlocks(BlockDecoration decoration, float height, boolean marked, float width, int mask, Object unused) {
        drawBars$default(decoration, height, marked, width, mask, unused);
    }

    public static void drawColumn$default(BlockDecoration decoration, float height, boolean marked, float width, int mask, Object unused) {
        drawBars$default(decoration, height, marked, width, mask, unused);
    }

    public static void drawEdge$default(BlockDecoration decoration, float height, boolean marked, float width, int mask, Object unused) {
        drawBars$default(decoration, height, marked, width, mask, unused);
    }


    /** The height-only form, with the defaults drawBars$default fills in. */
    public final void drawBars(float height) {
        // Equivalent to calling drawBars$default with mask 6.
        drawBars(height, false, getStrokeWidth());
    }
}
