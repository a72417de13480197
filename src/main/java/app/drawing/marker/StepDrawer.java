/*
 * Draws the stair pieces used by the marker drawers: a flat top bar, a rectangular base and a
 * block rotated about a point. drawRotatedBlock stores its x and y as the shared position, which
 * drawBase later reads without taking coordinates of its own, so callers must order these calls.
 * Each shape sets the shared paint immediately before drawing.
 */
package app.drawing.marker;

import android.graphics.Canvas;
import android.graphics.Path;

import app.config.AppSettings;
import app.config.ChartConfig;

public final class StepDrawer extends ShapeDrawer {

   public StepDrawer(ChartConfig convert) {
      super(convert);
   }

   private final void drawStrokeRect(Canvas canvas) {
      float nx = this.getTotalWidth() + this.getMaxValue();
      this.drawBrownStroke();
      canvas.drawRect(this.getPosX() - nx, this.getPosY(), this.getPosX() - nx + this.getTotalWidth(), this.getPosY() + this.getWidth() + this.getMarginLeft(), this.getPaint());
   }

   private final void drawFilledRect(Canvas canvas) {
      this.drawColoredFill("#e49a5a");
      float nx = this.getTotalWidth() + this.getMaxValue();
      canvas.drawRect(this.getPosX() - nx, this.getPosY(), this.getPosX() - nx + this.getTotalWidth(), this.getPosY() + this.getLineLength(), this.getPaint());
   }

   private final float computeOpposite(float a, double angleDegrees) {
      return a * (float) Math.tan(Math.toRadians(angleDegrees));
   }

   /**
    * The outline is drawn first so the fill, with the shorter getLineLength() height, lands on top
    * of it.
    */
   public final void drawBase(Canvas canvas) {
      this.drawStrokeRect(canvas);
      this.drawFilledRect(canvas);
   }

   public final void drawTopBar(Canvas canvas, float x, float y) {
      this.drawColoredFill("#e49a5a");
      canvas.drawRect(this.getPosX() + x, this.getPosY() + y + this.getMaxValue(), this.getPosX() + x + this.getLineLength(), this.getPosY() + y + this.getTotalWidth() + this.getMaxValue(), this.getPaint());
   }

   public final void drawRotatedBlock(Canvas canvas, float x, float y, int rotate, float index, boolean reverse, boolean hip) {
      // gen is index times either 45° (hip) or the winder angle. Example: index 0.5 at 30° gives
      // 15°.
      double geni = hip ? 45.0D : AppSettings.INSTANCE.getWinderStepAngle();
      float highY0 = this.getConvert().getStairWidth() + this.getConvert().getGapSize();
      double gen = (double) index * geni;
      float highY = this.computeHypotenuse(highY0, gen);
      float spaceY = this.computeOpposite(this.getWidth(), gen);
      float lowY = this.computeOpposite(this.getWidth() + this.getMarginLeft(), gen);
      // Without reverse the offsets are negated, so the slanted bottom edge tilts the other way.
      spaceY = reverse ? spaceY : -spaceY;
      lowY = reverse ? lowY : -lowY;
      this.setPosX(x);
      this.setPosY(y);
      // save and restore confine the rotation to this block, so later drawing on the canvas is not
      // rotated.
      canvas.save();
      // Rotate around the block origin by a multiple of the winder angle
      canvas.rotate(AppSettings.INSTANCE.getWinderStepAngle() * (float) rotate, this.getPosX(), this.getPosY());
      // Three passes over the outline: a fill, a brown stroke on the same path, then a narrower
      // inner fill built from getLineLength() and the smaller spaceY slant.
      this.drawColoredFill("#F4A460");
      Path path = this.createPath(this.getWidth() + this.getMarginLeft(), highY, lowY);
      canvas.drawPath(path, this.getPaint());
      this.drawBrownStroke();
      canvas.drawPath(path, this.getPaint());
      this.drawColoredFill("#e49a5a");
      path = this.createPath(this.getLineLength(), highY, spaceY);
      canvas.drawPath(path, this.getPaint());
      canvas.restore();
   }
}
