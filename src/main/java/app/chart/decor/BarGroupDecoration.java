/*
 * Draws a group of slanted four-sided bars chosen by a pattern number, stacked from top to bottom.
 * drawPattern maps patterns 2 to 8 onto seven fixed position sequences; any other value draws
 * nothing. Each bar's left edge comes from computeBarX, which subtracts an offset derived from the
 * slope setting and the bar's position, and its width is the gap to the next position's edge.
 * Every bar is filled and then outlined with the same geometry, and it moves posY down by
 * marginTop. The caller sets posX and posY before drawPattern, and bars stack in call order.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;

public final class BarGroupDecoration extends BasePainter {
    public BarGroupDecoration(ChartConfig convert) {
        super(convert);
    }

    /**
     * The path is built once per paint from the same posX and posY, so the fill and the outline
     * line up; posY moves only after both passes, and moving it sooner would put the outline one
     * row lower than the fill.
     */
    private final void drawBar(Canvas canvas, float position) {
        this.applyFillPaint();
        canvas.drawPath(this.buildBarPath(position), this.getPaint());
        this.applyStrokePaint();
        canvas.drawPath(this.buildBarPath(position), this.getPaint());
        this.setPosY(this.getPosY() + this.getMarginTop());
    }

    /**
     * Same as drawBar, but the bottom edge slants the other way and the bar can be moved left by
     * its own width.
     */
    private final void drawShiftedBar(Canvas canvas, float position, boolean shifted) {
        this.applyFillPaint();
        canvas.drawPath(this.buildShiftedBarPath(position, shifted), this.getPaint());
        this.applyStrokePaint();
        canvas.drawPath(this.buildShiftedBarPath(position, shifted), this.getPaint());
        this.setPosY(this.getPosY() + this.getMarginTop());
    }

    private final void drawGroupA(Canvas canvas) {
        // Seven bars, each marginTop lower than the one before, so the group covers 7 × marginTop
        // below the starting posY.
        this.drawBar(canvas, 3f);
        this.drawBar(canvas, 2f);
        this.drawBar(canvas, 1f);
        this.drawBar(canvas, 0f);
        this.drawShiftedBar(canvas, 0f, false);
        this.drawShiftedBar(canvas, 1f, false);
        this.drawShiftedBar(canvas, 2f, false);
    }

    private final void drawGroupB(Canvas canvas) {
        this.drawBar(canvas, 1.5f);
        this.drawBar(canvas, 0.5f);
        this.drawShiftedBar(canvas, 0f, true);
        this.drawShiftedBar(canvas, 0.5f, false);
    }

    private final void drawGroupC(Canvas canvas) {
        this.drawBar(canvas, 1f);
        this.drawBar(canvas, 0f);
        this.drawShiftedBar(canvas, 0f, false);
    }

    private final void drawGroupD(Canvas canvas) {
        this.drawBar(canvas, 2.5f);
        this.drawBar(canvas, 1.5f);
        this.drawBar(canvas, 0.5f);
        this.drawShiftedBar(canvas, 0f, true);
        this.drawShiftedBar(canvas, 0.5f, false);
        this.drawShiftedBar(canvas, 1.5f, false);
    }

    private final void drawGroupE(Canvas canvas) {
        this.drawBar(canvas, 2f);
        this.drawBar(canvas, 1f);
        this.drawBar(canvas, 0f);
        this.drawShiftedBar(canvas, 0f, false);
        this.drawShiftedBar(canvas, 1f, false);
    }

    private final void drawGroupF(Canvas canvas) {
        this.drawBar(canvas, 0.5f);
    }

    private final void drawGroupG(Canvas canvas) {
        this.drawBar(canvas, 0f);
    }

    private final void applyFillPaint() {
        this.setupPaint(Color.parseColor("#FBF2C9"), this.getConvert().scaled(0.6f), Paint.Style.FILL);
    }

    // Horizontal offset for a bar at the given position; none once the angle reaches 90 degrees.
    private final float computeAngleOffset(float position) {
        // The product of slope angle and position is in degrees before conversion; with a slope of
        // 30, position 2 gives 60 and an offset, while position 3 gives exactly 90 and falls to
        // zero.
        double slopeAngle = AppSettings.settings.getSlopeAngle();
        double factor = position;
        float offset;
        if(slopeAngle * factor < 90) {
            offset = MathUtils.angledOffset(this.getMaxValue(), Math.toRadians(AppSettings.settings.getSlopeAngle() * factor));
        }
        else {
            offset = 0f;
        }

        return offset;
    }

    /**
     * The bar's left x relative to posX: strokeWidth plus maxValue, less the angle offset for this
     * position.
     */
    private final float computeBarX(float position) {
        return this.getStrokeWidth() + this.getMaxValue() - this.computeAngleOffset(position);
    }

    private final Path buildBarPath(float position) {
        float barX = this.computeBarX(position);
        // This equals offset(position) minus offset(position + 1); once position + 1 reaches the
        // 90-degree cutoff, that offset is zero and the width equals offset(position).
        float barWidth = this.computeBarX(position + 1f) - this.computeBarX(position);
        Path path = new Path();
        // Corners: top-left, top-right, right side down marginTop, left side down 2 × marginTop,
        // so the bottom edge drops toward the left.
        path.moveTo(this.getPosX() + barX, this.getPosY());
        path.lineTo(this.getPosX() + barX + barWidth, this.getPosY());
        path.lineTo(this.getPosX() + barX + barWidth, this.getPosY() + this.getMarginTop());
        path.lineTo(this.getPosX() + barX, this.getPosY() + 2f * this.getMarginTop());
        path.close();
        return path;
    }

    private final Path buildShiftedBarPath(float position, boolean shifted) {
        float barX = this.computeBarX(position);
        float barWidth = this.computeBarX(position + 1f) - this.computeBarX(position);
        float shift;
        if(shifted) {
            // A shift of one barWidth moves the whole shape left so it sits just left of its
            // unshifted place.
            shift = barWidth;
        }
        else {
            shift = 0f;
        }

        Path path = new Path();
        path.moveTo(this.getPosX() + barX - shift, this.getPosY());
        path.lineTo(this.getPosX() + barX - shift + barWidth, this.getPosY());
        // Here the right side drops 2 × marginTop and the left side drops marginTop, which mirrors
        // the slant of buildBarPath.
        path.lineTo(this.getPosX() + barX - shift + barWidth, this.getPosY() + 2f * this.getMarginTop());
        path.lineTo(this.getPosX() + barX - shift, this.getPosY() + this.getMarginTop());
        path.close();
        return path;
    }

    private final void applyStrokePaint() {
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.6f), Paint.Style.STROKE);
    }

    public final void drawPattern(Canvas canvas, int pattern) {
        // Larger pattern numbers choose longer groups: 2 and 3 draw one bar, up to seven bars for
        // 8.
        switch(pattern) {
            case 2: {
                this.drawGroupG(canvas);
                return;
            }
            case 3: {
                this.drawGroupF(canvas);
                return;
            }
            case 4: {
                this.drawGroupC(canvas);
                return;
            }
            case 5: {
                this.drawGroupB(canvas);
                return;
            }
            case 6: {
                this.drawGroupE(canvas);
                return;
            }
            case 7: {
                this.drawGroupD(canvas);
                return;
            }
            case 8: {
                this.drawGroupA(canvas);
                return;
            }
            default: {
                return;
            }
        }
    }
}
