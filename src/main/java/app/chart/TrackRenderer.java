/*
 * Paints a track panel as a filled rectangle hanging down from the painter's position, then two
 * filled bands along its top edge. The panel's depth is chosen from the stair-type checks and the
 * angle settings in AppSettings. Every draw method resets the shared BasePainter paint first, and
 * none of them moves the painter position. drawBorder and drawTrack only delegate to drawPanel and
 * drawHorizontalBar.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.util.MathUtils;
import app.stairs.types.StairSettingsCheck;
import app.stairs.types.StairTypeChecks;

/**
 * Draws the rectangular track together with its left and right bands.
 */
public final class TrackRenderer extends BasePainter {

    public TrackRenderer(ChartConfig convert) {
        super(convert);
    }

    /**
     * Returns zero unless the angle setting is enabled and the stair type is zigzag; otherwise
     * MathUtils.insetForAngle derives the inset from the band width and the angle in radians.
     */
    private float computeAngleInset() {
        // Compute angle offset insets for zigzag types
        if (AppSettings.INSTANCE.isAngleEnabled() && StairTypeChecks.isZigzagType()) {
            return MathUtils.insetForAngle(getConvert().getBandWidth(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
        }
        return 0f;
    }

    /**
     * Halves the total height for stringer and bowstring types, then shifts it by the configured
     * angle, whether or not isAngleEnabled is set.
     */
    private float computeBottomOffset() {
        // Height offset depends on the stair type and the angle
        float baseHeight = (StairTypeChecks.isStringerType() || StairTypeChecks.isBowstringType())
                ? getConvert().getTotalHeight() / 2
                : getConvert().getTotalHeight();

        double angle = Math.toRadians(AppSettings.INSTANCE.getAngle());
        return MathUtils.verticalShift(baseHeight, angle);
    }

    private void drawLeftBand(Canvas canvas) {
        setupPaint(Color.parseColor("#BCB491"), 2f, Paint.Style.FILL);

        // The inset applies only when the stair settings report ready; otherwise the band starts
        // at posX.
        float leftInset = new StairSettingsCheck().getReady() ? getConvert().getLeftInset() : 0f;

        float left = getPosX() - leftInset;
        // right works out to posX plus the track width whatever the inset, so the inset only
        // widens the band leftwards; posX 100, inset 10 and track width 50 give 90 to 150.
        float right = left + leftInset + ChartDefaults.AngleSource.getTrackWidth();
        float top = getPosY();
        float bottom = top + getConvert().getLeftBandHeight();

        canvas.drawRect(left, top, right, bottom, getPaint());
    }

    private void drawRightBand(Canvas canvas) {
        setupPaint(Color.parseColor("#F4A460"), 2f, Paint.Style.FILL);

        float width = getConvert().getBandWidth() + getConvert().getBandPadding();
        float rightInset = new StairSettingsCheck().getReady() ? getConvert().getRightInset() : 0f;

        // The band lies wholly left of posX: posX 100, inset 10, band width 20 and padding 5 give
        // right 90 and left 65.
        float right = getPosX() - rightInset;
        float left = right - width;
        float top = getPosY();
        float bottom = top + getConvert().getBandHeight();

        canvas.drawRect(left, top, right, bottom, getPaint());
    }

    /** Draws a horizontal bar of the given width at the current position. */
    public final void drawHorizontalBar(Canvas canvas, float width) {
        setupPaint(Color.parseColor("#BCB491"), 2f, Paint.Style.FILL);
        // The bar's bottom edge lands at posY plus getBarBottom(), with its top one bar thickness
        // above that.
        float top = getConvert().getBarBottom() - getConvert().getBarThickness();
        canvas.drawRect(getPosX(), getPosY() + top, getPosX() + width,
                getPosY() + top + getConvert().getBarThickness(), getPaint());
    }

    /** Draws horizontal bar offset by a custom X coordinate. */
    public final void drawOffsetBar(Canvas canvas, float offsetX, float offsetY) {
        setupPaint(Color.parseColor("#BCB491"), 2f, Paint.Style.FILL);
        // Takes its position from the arguments rather than from posX and posY.
        float top = offsetY + getConvert().getBarBottom() - getConvert().getBarThickness();
        canvas.drawRect(offsetX, top, offsetX + getConvert().getBarLength() + getConvert().getEndWidth(),
                top + getConvert().getBarThickness(), getPaint());
    }

    /**
     * Draws the track panel, then the left and right bands.
     */
    public final void drawPanel(Canvas canvas) {
        float angleInset = computeAngleInset();
        float bottom = computeBottomOffset();

       // Calculate total height based on stair type and angle
        float offsetY;
        // One-stringer types ignore the computed bottom offset; spacing 8 and total height 40 give
        // 48.
        if (StairTypeChecks.isOneStringerType()) {
            offsetY = getSpacing() + getConvert().getTotalHeight();
        } else {
           offsetY = bottom + (getSpacing() + getConvert().getPanelOffset());
      }

      setupPaint(Color.parseColor("#8A9BA7"), 2f, Paint.Style.FILL);

      float calMarginTop;
      // With the angle enabled, the zigzag inset takes the place of the top margin.
      if (AppSettings.INSTANCE.isAngleEnabled()) {
         calMarginTop = getPosY() + offsetY + angleInset;
       } else {
          calMarginTop = getPosY() + getMarginTop() + offsetY;
       }

       canvas.drawRect(getPosX(), getPosY(), getPosX() + ChartDefaults.AngleSource.getTrackWidth(),
                calMarginTop, getPaint());

        // The bands come after the panel so they paint over it.
        drawLeftBand(canvas);
        drawRightBand(canvas);
    }

    /** The border drawn by the watch-face renderer is the track panel. */
    public final void drawBorder(Canvas canvas) {
        drawPanel(canvas);
    }

    public final void drawTrack(Canvas canvas, float width) {
        drawHorizontalBar(canvas, width);
    }
}
