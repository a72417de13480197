/*
 * Fills horizontal bands of three orange shades onto a Canvas, one band under another. Both
 * drawing methods move the painter's shared posY down by getMarginTop between bands and never
 * reset it, so a later call continues from wherever the earlier one stopped. The band height is
 * fixed once at construction. The type argument only adds or splits bands: 3 or more adds one, and
 * in the stacked form 4 adds another.
 */
package chart.render.shaded;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.stairs.types.ZigzagChecker;

public final class ShadedBarRenderer extends BasePainter {
    private final ZigzagChecker shapeType = new ZigzagChecker();
    /**
     * Height of every band: getSpacing in simple mode or when the checker reports a non-zigzag
     * shape, else the config's fallback height. shapeType is built by its field initializer before
     * the constructor body reads it.
     */
    private final float barHeight;

    public ShadedBarRenderer(ChartConfig convert) {
        super(convert);
        this.barHeight = (AppSettings.INSTANCE.isSimpleMode() || !shapeType.isZigzagType()) ? getSpacing() : convert.getFallbackHeight();
    }

    /**
     * Left margin widened for a slanted edge: the margin divided by the cosine of the angle in
     * degrees, so 10 at 60 degrees gives 20.
     */
    private final float marginForAngle(double degrees) {
        return getMarginLeft() / ((float) Math.cos(Math.toRadians(degrees)));
    }

    public final void drawBars(Canvas canvas, int type) {
        setupPaint(Color.parseColor("#db8c48"), 2.0f, Paint.Style.FILL);
        // Trim taken off the right end of the first bands: 0 when isEnabled is true, else
        // getWidth.
        float width = (float) ((isEnabled()) ? 0 : getWidth());
        if (type >= 3) {
            // Extra darkest band for type 3 and up; its left edge starts at the label offset,
            // pulled back by the widened margin.
            canvas.drawRect((getPosX() + getLabelOffset() - marginForAngle((double) AppSettings.INSTANCE.getSlopeAngle())), getPosY(), (getPosX() + getTotalWidth() - width), getPosY() + this.barHeight, getPaint());
            setPosY(getPosY() + getMarginTop());
        }
        setupPaint(Color.parseColor("#e89751"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(getPosX(), getPosY(), (getPosX() + getTotalWidth() - width), getPosY() + this.barHeight, getPaint());
        setPosY(getPosY() + getMarginTop());
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // The last band spans the full total width without the trim, and posY is not advanced
        // after it.
        canvas.drawRect(getPosX(), getPosY(), getPosX() + getTotalWidth(), getPosY() + this.barHeight, getPaint());
    }

    public final void drawStackedBars(Canvas canvas, int type) {
        setupPaint(Color.parseColor("#e89751"), 2.0f, Paint.Style.FILL);
        float width = (float) ((isEnabled()) ? 0 : getWidth());
        // Type 4 steps down first and draws one untrimmed band; the next line steps down again
        // before the following band.
        if (type == 4) {
            setPosY(getPosY() + getMarginTop());
            canvas.drawRect(getPosX(), getPosY(), (getPosX() + getTotalWidth()), getPosY() + this.barHeight, getPaint());
        }
        setPosY(getPosY() + getMarginTop());
        if (type >= 3) {
            setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
            // For type 3 and up this band splits at getTickLength: the light shade on the left
            // part and the dark shade on the rest.
            canvas.drawRect(getPosX(), getPosY(), getPosX() + getTickLength(), getPosY() + this.barHeight, getPaint());
            setupPaint(Color.parseColor("#db8c48"), 2.0f, Paint.Style.FILL);
            canvas.drawRect(getPosX() + getTickLength(), getPosY(), (getPosX() + getTotalWidth()), getPosY() + this.barHeight, getPaint());
            setPosY(getPosY() + getMarginTop());
        }
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // The final band starts getTickGap plus the trim right of posX, and it runs past the total
        // width by getWidth plus getMarginLeft.
        canvas.drawRect((getPosX() + getTickGap()) + width, getPosY(), ((getPosX() + getTotalWidth()) + getWidth()) + getMarginLeft(), getPosY() + this.barHeight, getPaint());
    }


    // The watch-face renderers call these: the lower row is the plain bars, the upper the stacked ones.
    public final void drawLowerBars(Canvas canvas, float type) {
        // The float is cast to int, which truncates toward zero, so 3.9 behaves as type 3.
        drawBars(canvas, (int) type);
    }

    public final void drawUpperBars(Canvas canvas, float type) {
        drawStackedBars(canvas, (int) type);
    }
}
