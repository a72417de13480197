/*
 * Holds what every chart painter shares: the ChartConfig, a LengthFormatter for label text, a copy
 * of the config's dimensions taken once at construction, one reusable Paint, and a mutable
 * posX/posY cursor. Subclasses move the cursor, call setupPaint to configure the shared paint, and
 * draw relative to the cursor. Because setupPaint resets the paint, each draw must configure it
 * again instead of relying on earlier settings. The copied dimensions have no setters, so later
 * changes to the config do not reach them.
 */
package app.chart;

import android.graphics.Paint;

import app.config.ChartConfig;
import app.stairs.format.LengthFormatter;
import kotlin.jvm.internal.Intrinsics;

public class BasePainter {

    private final ChartConfig convert;

    private final LengthFormatter metrics;

    /**
     * Holds the config's step count widened to float; it is read back through getLabelSize.
     */
    private float labelSize;

    private float width;

    private float spacing;

    private float totalWidth;

    private float maxValue;

    private float marginTop;

    private float barSpacing;

    private float minValue;

    private float marginLeft;

    private float valueHeight;

    private float gap;

    private float labelOffset;

    private float scale;

    private float tickGap;

    private float rowHeight;

    private float axisLength;

    /**
     * 0.7dp converted to pixels once at construction.
     */
    private final float strokeWidth;

    private float tickLength;

    /**
     * Single Paint mutated by every setupPaint call; a reference obtained from getPaint reflects
     * each later reset.
     */
    private Paint paint;

    /**
     * Always true, since it is assigned only once, here in the constructor.
     */
    private final boolean enabled;

    /**
     * Drawing cursor in pixels, 0 until set. Callers move it between draws, and ZigzagPainter
     * advances posY while it builds its path.
     */
    private float posY;

    private float posX;

    /**
     * Always equal to width, and heightOffset always equal to spacing, because offsetsEnabled is
     * fixed at true.
     */
    private final float widthOffset;

    private final float heightOffset;

    public BasePainter(final ChartConfig convert) {
        Intrinsics.checkNotNullParameter(convert, "convert");
        this.convert = convert;
        this.metrics = new LengthFormatter();
        this.spacing = convert.getSpacing();
        this.width = convert.getWidth();
        this.marginLeft = convert.getMarginLeft();
        this.marginTop = convert.getMarginTop();
        this.totalWidth = convert.getTotalWidth();
        this.gap = convert.getGap();
        this.barSpacing = convert.getBarSpacing();
        this.valueHeight = convert.getValueHeight();
        float separator = convert.getSeparator();
        this.scale = convert.getScale();
        this.minValue = convert.getMinValue();
        this.maxValue = convert.getMaxValue();
        this.labelSize = convert.getStepCount();
        float tickOffset = convert.getTickOffset();
        this.tickLength = convert.getTickLength();
        this.labelOffset = convert.getLabelOffset();
        float tickDensity = convert.getTickDensity();
        this.tickGap = convert.getTickGap();
        float padding = convert.getPadding();
        this.axisLength = convert.getAxisLength();
        float rowGap = convert.getRowGap();
        this.strokeWidth = convert.dpToPx(0.7f);
        this.paint = new Paint();
        boolean offsetsEnabled = true;
        this.enabled = true;
        this.widthOffset = offsetsEnabled ? this.width : 0.0f;
        this.heightOffset = offsetsEnabled ? this.spacing : 0.0f;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * rowHeight starts at 0 and is changed only by this setter.
     */
    public final void setRowHeight(float rowHeight) {
        this.rowHeight = rowHeight;
    }

    public final void setPosX(float posX) {
        this.posX = posX;
    }

    public final void setPosY(float posY) {
        this.posY = posY;
    }

    public final float getScale() {
        return this.scale;
    }

    public final ChartConfig getConvert() {
        return this.convert;
    }

    public final LengthFormatter getMetrics() {
        return this.metrics;
    }

    public final float getMaxValue() {
        return this.maxValue;
    }

    public final float getMinValue() {
        return this.minValue;
    }

    public final float getRowHeight() {
        return this.rowHeight;
    }

    public final float getMarginLeft() {
        return this.marginLeft;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    /**
     * reset clears every earlier setting, such as cap, shader or typeface, so only the values set
     * below apply. Text is 11sp in pixels and is centered on the x passed to drawText, which is
     * why the label methods pass a span's midpoint.
     */
    public final void setupPaint(int color, float width, Paint.Style style) {
        Intrinsics.checkNotNullParameter(style, "style");
        float textSize = this.convert.spToPx(11.0f);
        this.paint.reset();
        this.paint.setColor(color);
        this.paint.setTextSize(textSize);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setStrokeWidth(width);
        this.paint.setStyle(style);
        this.paint.setAntiAlias(true);
    }

    public final float getPosX() {
        return this.posX;
    }

    public final float getPosY() {
        return this.posY;
    }

    public final float getMarginTop() {
        return this.marginTop;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getHeightOffset() {
        return this.heightOffset;
    }

    public final float getBarSpacing() {
        return this.barSpacing;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final float getValueHeight() {
        return this.valueHeight;
    }

    public final float getGap() {
        return this.gap;
    }

    public final float getTotalWidth() {
        return this.totalWidth;
    }

    public final float getSpacing() {
        return this.spacing;
    }

    public final float getWidthOffset() {
        return this.widthOffset;
    }

    public final float getTickGap() {
        return this.tickGap;
    }

    public final float getTickLength() {
        return this.tickLength;
    }

    public final float getLabelOffset() {
        return this.labelOffset;
    }

    public final float getLabelSize() {
        return this.labelSize;
    }

    public final float getAxisLength() {
        return this.axisLength;
    }

    /**
     * setX/setY/getX/getY and the pivot are the posX/posY cursor under the callers' names; a
     * painter mirrors about its own position.
     */
    public final void setX(float posX) {
        setPosX(posX);
    }

    public final void setY(float posY) {
        setPosY(posY);
    }

    public final float getX() {
        return getPosX();
    }

    public final float getY() {
        return getPosY();
    }

    public final float getPivotX() {
        return getPosX();
    }

    public final float getPivotY() {
        return getPosY();
    }

    /**
     * Returns the same formatter instance as getMetrics.
     */
    public final LengthFormatter getFormatter() {
        return getMetrics();
    }
}
