/*
 * Traces closed outlines for left, right and centre arrows that climb or descend over a number of
 * bars, taking their sizes from ChartConfig and the angle in AppSettings. Each builder moves the
 * inherited posX and posY as it goes and leaves them moved, so consecutive calls chain from where
 * the last outline ended. The public methods fill each path and then outline it with a thin
 * stroke.
 */
package app.render.arrow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;

/**
 * Builds stepped outline paths from the painter's position and draws
 * each one filled and then stroked.
 */
public final class ArrowRenderer extends BasePainter {

    public ArrowRenderer(ChartConfig convert) {
        super(convert);
    }

    /**
     * Moves posX out and straight back to find the start point, so that step leaves the position
     * unchanged. The outline then runs up the left side, along one slanted edge to the last bar,
     * across the top and back down.
     */
    private Path createLeftArrow(int barCount) {
        Path path;
        float xOffset;
        float spacingY;
        Path path2 = new Path();

        double radians = Math.toRadians(AppSettings.INSTANCE.getAngle());

        float arrows = MathUtils.verticalShift(getConvert().getArrowHeight(), radians);
        float inward = MathUtils.horizontalShift(getConvert().getArrowWidth(), radians);
        float spacing = MathUtils.shiftAlongSlope(getSpacing() + arrows, radians);

        setPosX(getPosX() + (getMarginLeft() + getWidth() + spacing));
        path = path2;
        xOffset = getPosX() + getConvert().getArrowWidth();

        spacingY = getPosY();

        path.moveTo(xOffset, spacingY);

        setPosX(getPosX() - (getMarginLeft() + getWidth() + spacing));

        path.lineTo(getPosX(), getPosY());

        setPosY(getPosY() - getMarginTop());

        path.lineTo(getPosX(), getPosY() - getConvert().getCapHeight());

        setPosX(getPosX() + getConvert().getArrowWidth());
        // One step per bar
      for (int i = 0; i < barCount; i++) {
       setPosX(getPosX() + getBarSpacing());
       setPosY(getPosY() - getMarginTop());
 }

           path.lineTo(getPosX() - inward, getPosY());

      setPosX(getPosX() + (getMarginLeft() + getWidth()));

           path.lineTo(getPosX(), getPosY());

            setPosY(getPosY() + (getSpacing() + getMarginTop() + arrows));
            path.lineTo(getPosX(), getPosY());

            // The painter ends arrowWidth + barCount * barSpacing + marginLeft + width further
            // right, and by spacing + arrows - barCount * marginTop vertically.
            path.close();

            return path;
    }


    /**
     * Mirrors the left outline but descends, raising posY by one top margin per bar. Its slope
     * spacing leaves out the arrow-height shift that the left outline adds.
     */
    private Path createRightArrow(int i) {
       Path pathx = new Path();

       double rad = Math.toRadians(AppSettings.INSTANCE.getAngle());
       float y = MathUtils.verticalShift(getConvert().getArrowHeight(), rad);
       float x = MathUtils.horizontalShift(getConvert().getArrowWidth(), rad);
       float spacing = MathUtils.shiftAlongSlope(getSpacing(), rad);

       float cushionLeft = getPosX() + (getMarginLeft() + getWidth());

       pathx.moveTo(getPosX(), getPosY() + getSpacing() + getMarginTop() + y);
       pathx.lineTo(getPosX(), getPosY());

       setPosX(cushionLeft);
       pathx.lineTo(getPosX() + x, getPosY());

       if (i > 0) {
           for (int y2 = 0; y2 < i; y2++) {
               setPosX(getPosX() + getBarSpacing());
               setPosY(getPosY() + getMarginTop());
           }
       }

       pathx.lineTo(getPosX() + getConvert().getArrowWidth(), getPosY() - getConvert().getCapHeight());
       pathx.lineTo(getPosX() + getConvert().getArrowWidth(), getPosY() + getMarginTop());

       // Net effect: posX gains i bar spacings minus the slope spacing and the horizontal shift of
       // the arrow height, and posY grows by (i + 1) top margins.
       setPosX(getPosX() - (getMarginLeft() + getWidth() + spacing
               + MathUtils.horizontalShift(getConvert().getArrowHeight(), rad)));
       setPosY(getPosY() + getMarginTop());
       pathx.lineTo(getPosX(), getPosY());

       pathx.close();
       return pathx;
    }


    /**
     * Moves posY down and straight back to place the start point below the current position, then
     * traces a left-facing outline that climbs count bars.
     */
    private Path createCenterArrow(int count) {
       Path path;
       float riseOffset;
       float temp;
       float widthValue;
       Path path2 = new Path();

       float spacing = getSpacing();
       float sin = getConvert().getArrowHeight();
       double angle = Math.toRadians(AppSettings.INSTANCE.getAngle());
       float arrowInset = MathUtils.verticalShift(sin, angle);

       float spacingY = spacing + arrowInset;

       setPosY(getPosY() + spacingY);

       path = path2;
       path.moveTo(getPosX(), getPosY());

       riseOffset = spacing + arrowInset;
       temp = 0.0f;
       setPosY(getPosY() - riseOffset);

       path.lineTo(getPosX(), getPosY());

       widthValue = getWidth();

       float calMarginLeft =getPosX() - (widthValue + getMarginLeft());
        setPosX(calMarginLeft);

      path.lineTo(getPosX() - getConvert().getArrowWidth(), getPosY());

      float calMarginLeft1 =getPosY() - getMarginTop();
        setPosY(calMarginLeft1);

      path.lineTo(getPosX() - getConvert().getArrowWidth(), getPosY() - getConvert().getCapHeight());

      // temp first serves as a float loop counter compared with count, then is reused below for
      // the arrow height and the closing drop.
      while (temp < count) {

          float barSpacingX = getBarSpacing();
          setPosX(getPosX() + barSpacingX);

          setPosY(getPosY() - getMarginTop());
          temp += 1.0f;
      }
      path.lineTo(getPosX() - MathUtils.horizontalShift(getConvert().getArrowWidth(), angle), getPosY());
          setPosX(getPosX() + (getMarginLeft() + getWidth()));

          path.lineTo(getPosX(), getPosY());

          spacing = getSpacing();
          sin = getMarginTop();

          temp = getConvert().getArrowHeight();
          angle = Math.toRadians(AppSettings.INSTANCE.getAngle());

          arrowInset = MathUtils.verticalShift(temp, angle);

          // The closing drop is spacing plus top margin plus the angle-shifted arrow height. posX
          // ends count bar spacings right of where it began, and the last point sits count top
          // margins above the start point, so with count 0 it coincides with the start.
          temp = spacing + sin + arrowInset;
          setPosY(getPosY() + temp);

          path.lineTo(getPosX(), getPosY());

          path.close();

          return path;
    }

    public final void drawLeftArrow(Canvas canvas, int barCount) {
        setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);

        // The path is built once and reused for both passes because building it moves the painter
        // position; the fill is then outlined with a 0.6 dp stroke.
        Path arrow = createLeftArrow(barCount);
        canvas.drawPath(arrow, getPaint());

        setupPaint(Color.parseColor("#9A9A7D"), getConvert().dpToPx(0.6f), Paint.Style.STROKE);
        canvas.drawPath(arrow, getPaint());
    }

    public final void drawRightArrow(Canvas canvas, int barCount) {
        setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);

        Path arrow = createRightArrow(barCount);
        canvas.drawPath(arrow, getPaint());

        setupPaint(Color.parseColor("#9A9A7D"), getConvert().dpToPx(0.6f), Paint.Style.STROKE);
        canvas.drawPath(arrow, getPaint());
    }

    public final void drawCenterArrow(Canvas canvas, int barCount) {
        setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);

        Path arrow = createCenterArrow(barCount);
        canvas.drawPath(arrow, getPaint());

        setupPaint(Color.parseColor("#9A9A7D"), getConvert().dpToPx(0.6f), Paint.Style.STROKE);
        canvas.drawPath(arrow, getPaint());
    }
}
