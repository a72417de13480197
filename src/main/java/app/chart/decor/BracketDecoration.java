/*
 * Draws a bracket assembly at (left, top). drawAll paints the outline from buildOtherPath, then a
 * BarGroupDecoration inside it, then the outline from buildHalfPath, so later shapes cover earlier
 * ones where they overlap. Both outlines depend on the global pattern setting: above 4 they gain a
 * tickGap-wide notch, and patterns 2 to 4 change the start heights. The layer count fixed at
 * construction sets how far the half path's right edge drops. The builders overwrite posX and
 * posY.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class BracketDecoration extends BasePainter {
    private final Canvas canvas;
    private final int layerCount;

    public BracketDecoration(ChartConfig convert, Canvas canvas) {
        super(convert);
        this.canvas = canvas;
        // Read once here, so a later change to the settings' layer count does not affect this
        // instance: 2 when it is positive, otherwise 1.
        this.layerCount = AppSettings.settings.getLayerCount() > 0 ? 2 : 1;
    }

    private final void drawSubItem(float left, float top, Canvas canvas) {
        // A new painter is made on every call, with its own position, so this painter's posX and
        // posY are not touched.
        BarGroupDecoration bars = new BarGroupDecoration(this.getConvert());
        bars.setPosX(left);
        bars.setPosY(top + this.getConvert().getTopOffset() + this.getConvert().getLabelGap());
        bars.drawPattern(canvas, AppSettings.settings.getPattern());
    }

    private final Path buildHalfPath(float left, float top) {
        Path path = new Path();
        this.setPosX(left);
        // The start is below top by the top and bottom offsets plus marginTop.
        this.setPosY(this.getConvert().getTopOffset() + top + this.getConvert().getBottomOffset() + this.getMarginTop());
        path.moveTo(this.getPosX(), this.getPosY());
        if(AppSettings.settings.getPattern() > 4) {
            // The notch rises marginTop, steps right by tickGap and drops back, so both branches
            // reach y = top + topOffset + bottomOffset + spacing before the run right.
            this.setPosY(top + this.getConvert().getTopOffset() + this.getConvert().getBottomOffset() + this.getSpacing() - this.getMarginTop());
            path.lineTo(this.getPosX(), this.getPosY());
            this.setPosX(this.getPosX() + this.getTickGap());
            path.lineTo(this.getPosX(), this.getPosY());
            this.setPosY(this.getPosY() + this.getMarginTop());
        }
        else {
            this.setPosY(top + this.getConvert().getTopOffset() + this.getConvert().getBottomOffset() + this.getSpacing());
        }

        path.lineTo(this.getPosX(), this.getPosY());
        // The right edge is absolute, at left + strokeWidth + maxValue, whether or not the notch
        // was drawn.
        this.setPosX(left + this.getStrokeWidth() + this.getMaxValue());
        path.lineTo(this.getPosX(), this.getPosY());
        // For example, with a layer count of 2 and marginTop 10, the right edge drops 20.
        this.setPosY(this.getPosY() + this.getMarginTop() * ((float)this.layerCount));
        path.lineTo(this.getPosX(), this.getPosY());
        path.close();
        return path;
    }

    private final Path buildOtherPath(float left, float top) {
        Path path = new Path();
        this.setPosX(left);
        int pattern = AppSettings.settings.getPattern();
        float startY;
        if(pattern == 2 || pattern == 3 || pattern == 4) {
            // Patterns 2, 3 and 4 start 2 × marginTop below top + topOffset; every other pattern
            // starts 3 × marginTop below.
            startY = top + this.getConvert().getTopOffset() + this.getMarginTop() * 2f;
        }
        else {
            startY = top + this.getConvert().getTopOffset() + this.getMarginTop() * 3f;
        }

        this.setPosY(startY);
        path.moveTo(this.getPosX(), this.getPosY());
        int rowPattern = AppSettings.settings.getPattern();
        float rowBase;
        float rowStep;
        // For patterns 2 to 4 the row line is at top + topOffset + spacing; for other patterns it
        // is at top + topOffset + spacing + marginTop.
        if(rowPattern == 2 || rowPattern == 3 || rowPattern == 4) {
            rowBase = top + this.getConvert().getTopOffset();
            rowStep = this.getSpacing();
        }
        else {
            rowBase = top + this.getConvert().getTopOffset() + this.getSpacing();
            rowStep = this.getMarginTop();
        }

        this.setPosY(rowBase + rowStep);
        path.lineTo(this.getPosX(), this.getPosY());
        if(AppSettings.settings.getPattern() > 4) {
            this.setPosX(this.getPosX() + this.getTickGap());
            path.lineTo(this.getPosX(), this.getPosY());
            this.setPosY(this.getPosY() - this.getMarginTop());
            path.lineTo(this.getPosX(), this.getPosY());
            // In both branches the run ends at left + strokeWidth + maxValue.
            this.setPosX(this.getPosX() + (this.getStrokeWidth() + this.getMaxValue() - this.getTickGap()));
        }
        else {
            this.setPosX(this.getPosX() + (this.getStrokeWidth() + this.getMaxValue()));
        }

        path.lineTo(this.getPosX(), this.getPosY());
        this.setPosY(this.getPosY() + this.getMarginTop());
        path.lineTo(this.getPosX(), this.getPosY());
        path.close();
        return path;
    }

    private final void drawHalfPath(float left, float top) {
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        this.canvas.drawPath(this.buildHalfPath(left, top), this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.7f), Paint.Style.STROKE);
        this.canvas.drawPath(this.buildHalfPath(left, top), this.getPaint());
    }

    private final void drawOtherPath(float left, float top) {
        this.setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        this.canvas.drawPath(this.buildOtherPath(left, top), this.getPaint());
        this.setupPaint(Color.parseColor("#9A9A7D"), this.getConvert().scaled(0.7f), Paint.Style.STROKE);
        this.canvas.drawPath(this.buildOtherPath(left, top), this.getPaint());
    }

    public final void drawAll(float left, float top) {
        // Order matters: the bar group is drawn over the first outline, and the half path is drawn
        // over both.
        this.drawOtherPath(left, top);
        this.drawSubItem(left, top, this.canvas);
        this.drawHalfPath(left, top);
    }


    /** Callers pass this as drawAll's left edge, right after setting posX. */
    public final float getLayerCount() {
        return getPosX();
    }
}
