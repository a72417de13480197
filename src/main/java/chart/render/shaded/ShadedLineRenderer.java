/*
 * Paints stacked horizontal rows of orange shades for chart types 2 to 8, each row getSpacing
 * tall. drawByType picks a layout, and every layout calls row helpers that set the fill with a
 * stroke scaled from 0.6. Each helper draws one rectangle at the shared posY, then moves posY down
 * by getMarginTop, so the call order fixes the top-to-bottom order. Rows differ only in horizontal
 * extent: base rows reach left by slope-widened margins, sloped rows subtract a projected offset
 * from the right end, and cap rows run past it. posY is never reset here.
 */
package chart.render.shaded;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;

public final class ShadedLineRenderer extends BasePainter {
    /**
     * Evaluated once, after the BasePainter constructor returns and before this constructor's
     * body: 0 when isEnabled is true, else getWidth. Later changes to either value are not seen.
     */
    private final float edgeWidth = isEnabled() ? 0.0f : getWidth();

    public ShadedLineRenderer(ChartConfig convert) {
        super(convert);
    }

    /**
     * The angle argument multiplies the configured slope angle, so a slope of 15 with factor 2
     * projects getMaxValue at 30 degrees and takes that off the right end.
     */
    private final void drawSlopedRect(Canvas canvas, float angle) {
        canvas.drawRect(
                getPosX(),
                getPosY(),
                (getPosX() + getTotalWidth() + getMaxValue()
                        - slopeOffset(getMaxValue(), AppSettings.INSTANCE.getSlopeAngle() * (double) angle)),
                getPosY() + getSpacing(),
                getPaint());
    }

    /**
     * The cap row starts getTickGap plus edgeWidth right of posX and ends getWidth plus
     * getMarginLeft beyond the full right end.
     */
    private final void drawCapRect(Canvas canvas) {
        canvas.drawRect((getPosX() + getTickGap()) + this.edgeWidth,
                getPosY(),
                ((getPosX() + getTotalWidth()) + getMaxValue()) + getWidth() + getMarginLeft(),
                getPosY() + getSpacing(),
                getPaint());
    }

    /**
     * Here the angle argument is added to the right end as a length; the layouts pass either 0 or
     * getMarginLeft.
     */
    private final void drawFullRect(Canvas canvas, float angle) {
        canvas.drawRect(getPosX(),
                getPosY(),
                (getPosX() + getTotalWidth()) + getMaxValue() + angle,
                getPosY() + getSpacing(),
                getPaint());
    }

    /**
     * Like the full rect but without getMaxValue, so the row ends at the total width plus the
     * given length; every caller passes 0.
     */
    private final void drawInnerRect(Canvas canvas, float angle) {
        canvas.drawRect(getPosX(),
                getPosY(),
                (getPosX() + getTotalWidth()) + angle,
                getPosY() + getSpacing(),
                getPaint());
    }

    /**
     * Takes degrees, converts them to radians and hands them with the distance to
     * MathUtils.projectY.
     */
    private final float slopeOffset(float distance, double angle) {
        return MathUtils.projectY(distance, Math.toRadians(angle));
    }

    private final void drawBaseRect(Canvas canvas) {
        float left = getPosX() + getTickGap();
        AppSettings config = AppSettings.INSTANCE;
        // The left edge is pulled back from posX plus tickGap by the margin and the width, each
        // divided by the cosine of the slope angle; margin 10 and width 4 at 60 degrees pull it
        // back by 28.
        canvas.drawRect(left - marginForAngle(config.getSlopeAngle()) - widthForAngle(config.getSlopeAngle()),
                getPosY(),
                (((getPosX() + getTotalWidth()) + getMaxValue()) - this.edgeWidth),
                getPosY() + getSpacing(),
                getPaint());
    }

    private final void drawSlopedRow(Canvas canvas, String color, float angle) {
        applyColor(color);
        drawSlopedRect(canvas, angle);
        setPosY(getPosY() + getMarginTop());
    }

    /**
     * Types outside 2 to 8 return without drawing or moving posY.
     */
    public final void drawByType(Canvas canvas, int type) {
        switch (type) {
            case 2: {
                drawTypeTwo(canvas);
                return;
            }
            case 3: {
                drawTypeThree(canvas);
                return;
            }
            case 4: {
                drawTypeFour(canvas);
                return;
            }
            case 5: {
                drawTypeFive(canvas);
                return;
            }
            case 6: {
                drawTypeSix(canvas);
                return;
            }
            case 7: {
                drawTypeSeven(canvas);
                return;
            }
            case 8: {
                drawTypeEight(canvas);
                return;
            }
            default: {
                return;
            }
        }
    }

    private final void applyColor(String hexColor) {
        // Each row rebuilds the paint, so a colour never carries over from the previous row.
        setupPaint(Color.parseColor(hexColor), getConvert().scaleStroke(0.6f), Paint.Style.FILL);
    }

    private final void drawFullRow(Canvas canvas, String color, float angle) {
        applyColor(color);
        drawFullRect(canvas, angle);
        setPosY(getPosY() + getMarginTop());
    }

    /**
     * Two full rows in the same colour; the second reaches getMarginLeft further right.
     */
    private final void drawTypeTwo(Canvas canvas) {
        drawFullRow(canvas, "#F4A460", 0.0f);
        drawFullRow(canvas, "#F4A460", getMarginLeft());
    }

    private final void drawInnerRow(Canvas canvas, String color, float angle) {
        applyColor(color);
        drawInnerRect(canvas, angle);
        setPosY(getPosY() + getMarginTop());
    }

    /**
     * Eight rows: a base row, six sloped rows whose factors run 3, 2, 1, 1, 2, 3, and a cap row.
     * Types six, five and seven follow the same base-first, cap-last order with fewer middle rows.
     */
    private final void drawTypeEight(Canvas canvas) {
        drawBaseRow(canvas, "#db8c48");
        drawSlopedRow(canvas, "#e89751", 3.0f);
        drawSlopedRow(canvas, "#F4A460", 2.0f);
        drawSlopedRow(canvas, "#F4A460", 1.0f);
        drawSlopedRow(canvas, "#f9ae6d", 1.0f);
        drawSlopedRow(canvas, "#f9ae6d", 2.0f);
        drawSlopedRow(canvas, "#f9ae6d", 3.0f);
        drawCapRow(canvas, "#F4A460");
    }

    private final void drawTypeSix(Canvas canvas) {
        drawBaseRow(canvas, "#db8c48");
        drawSlopedRow(canvas, "#e89751", 2.0f);
        drawSlopedRow(canvas, "#F4A460", 1.0f);
        drawSlopedRow(canvas, "#f9ae6d", 1.0f);
        drawSlopedRow(canvas, "#f9ae6d", 2.0f);
        drawCapRow(canvas, "#F4A460");
    }

    /**
     * Types three and four use no base or cap row: a full row comes first and a full row widened
     * by getMarginLeft comes last.
     */
    private final void drawTypeFour(Canvas canvas) {
        drawFullRow(canvas, "#e89751", 0.0f);
        drawSlopedRow(canvas, "#F4A460", 1.0f);
        drawSlopedRow(canvas, "#f9ae6d", 1.0f);
        drawFullRow(canvas, "#F4A460", getMarginLeft());
    }

    /**
     * Type seven without its outer sloped pair: factors of 1.5 on either side of a single inner
     * row.
     */
    private final void drawTypeFive(Canvas canvas) {
        drawBaseRow(canvas, "#db8c48");
        drawSlopedRow(canvas, "#e89751", 1.5f);
        drawInnerRow(canvas, "#f9ae6d", 0.0f);
        drawSlopedRow(canvas, "#f9ae6d", 1.5f);
        drawCapRow(canvas, "#F4A460");
    }

    private final void drawTypeThree(Canvas canvas) {
        drawFullRow(canvas, "#e89751", 0.0f);
        drawInnerRow(canvas, "#f9ae6d", 0.0f);
        drawFullRow(canvas, "#F4A460", getMarginLeft());
    }

    /**
     * The first two rows share #db8c48; the centre row is an inner row drawn at the plain total
     * width.
     */
    private final void drawTypeSeven(Canvas canvas) {
        drawBaseRow(canvas, "#db8c48");
        drawSlopedRow(canvas, "#db8c48", 2.5f);
        drawSlopedRow(canvas, "#e89751", 1.5f);
        drawInnerRow(canvas, "#f9ae6d", 0.0f);
        drawSlopedRow(canvas, "#f9ae6d", 1.5f);
        drawSlopedRow(canvas, "#f9ae6d", 2.5f);
        drawCapRow(canvas, "#F4A460");
    }

    /**
     * The margin divided by the cosine of the angle in degrees, as used by the base row; 10 at 60
     * degrees gives 20.
     */
    private final float marginForAngle(double angle) {
        return getMarginLeft() / (float) Math.cos(Math.toRadians(angle));
    }

    /**
     * The same widening applied to getWidth: 4 at 60 degrees gives 8.
     */
    private final float widthForAngle(double angle) {
        return getWidth() / (float) Math.cos(Math.toRadians(angle));
    }

    private final void drawCapRow(Canvas canvas, String color) {
        applyColor(color);
        drawCapRect(canvas);
        setPosY(getPosY() + getMarginTop());
    }

    private final void drawBaseRow(Canvas canvas, String color) {
        applyColor(color);
        drawBaseRect(canvas);
        setPosY(getPosY() + getMarginTop());
    }
}
