/*
 * Adds paint presets and a four-sided path builder on top of BasePainter for the stair block
 * shapes that StepDrawer draws.
 */
package app.drawing.marker;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.BasePainter;
import app.config.ChartConfig;

public class ShapeDrawer extends BasePainter {

   private final float lineLength;

   public ShapeDrawer(ChartConfig convert) {
      super(convert);
      // A positive width yields the width less fromMmToPx(0.5F); a zero or negative width falls
      // back to fromMmToPx(0.2F).
      this.lineLength = this.getWidth() > 0 ? this.getWidth() - convert.fromMmToPx(0.5F) : convert.fromMmToPx(0.2F);
   }

   public final void drawColoredFill(String color) {
      this.setupPaint(Color.parseColor(color), this.getConvert().fromMmToPx(0.6F), Paint.Style.FILL_AND_STROKE);
   }

   public final float computeHypotenuse(float a, double angleDegrees) {
      return a / (float) Math.cos(Math.toRadians(angleDegrees));
   }

   public final float getLineLength() {
      return this.lineLength;
   }

   /**
    * Builds a closed quadrilateral from the stored position: a top edge at getMaxValue(), a right
    * edge ending at line1 + line2 and a left edge ending at line1, so line2 sets the slant of the
    * bottom edge.
    */
   public final Path createPath(float widthWithMargin, float line1, float line2) {
      Path path = new Path();
      path.moveTo(this.getPosX(), this.getPosY() + this.getMaxValue());
      path.lineTo(this.getPosX() + widthWithMargin, this.getPosY() + this.getMaxValue());
      path.lineTo(this.getPosX() + widthWithMargin, this.getPosY() + line1 + line2);
      path.lineTo(this.getPosX(), this.getPosY() + line1);
      path.close();
      return path;
   }

   public final void drawBrownStroke() {
      this.setupPaint(Color.parseColor("#B47946"), this.getConvert().fromMmToPx(0.6F), Paint.Style.STROKE);
   }
}
