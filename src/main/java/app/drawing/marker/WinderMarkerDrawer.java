/*
 * Draws a winder marker for symbol 2, 3 or 4 through its own StepDrawer. Each begins with a top
 * bar at (x, y) and adds one, two or three blocks at successive winder-angle rotations; any other
 * symbol draws nothing.
 */
package app.drawing.marker;

import android.graphics.Canvas;

import app.chart.BasePainter;
import app.config.ChartConfig;

public final class WinderMarkerDrawer extends BasePainter {

   private final StepDrawer drawer;

   public WinderMarkerDrawer(ChartConfig convert) {
      super(convert);
      this.drawer = new StepDrawer(convert);
   }

   /**
    * Block 2 takes the 45° hip slant between two winder-angle blocks, and block 3 reverses its
    * slant direction.
    */
   private final void drawWinderFull(Canvas canvas, float x, float y) {
      this.drawer.drawTopBar(canvas, x, y);
      this.drawer.drawRotatedBlock(canvas, x, y, 1, (float) 1, false, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 2, (float) 1, false, true);
      this.drawer.drawRotatedBlock(canvas, x, y, 3, (float) 1, true, false);
   }

   private final void drawWinderPartial(Canvas canvas, float x, float y) {
      this.drawer.drawTopBar(canvas, x, y);
      this.drawer.drawRotatedBlock(canvas, x, y, 1, (float) 1, false, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 2, (float) 1, true, false);
   }

   /**
    * A single block at one winder-angle rotation, slanted by 45° as a hip.
    */
   private final void drawWinderSimple(Canvas canvas, float x, float y) {
      this.drawer.drawTopBar(canvas, x, y);
      this.drawer.drawRotatedBlock(canvas, x, y, 1, (float) 1, false, true);
   }

   public final void drawWinder(Canvas canvas, float x, float y, int symbol) {
      if (symbol != 2) {
         if (symbol != 3) {
            if (symbol == 4) {
               this.drawWinderFull(canvas, x, y);
            }
         } else {
            this.drawWinderPartial(canvas, x, y);
         }
      } else {
         this.drawWinderSimple(canvas, x, y);
      }

   }
}
