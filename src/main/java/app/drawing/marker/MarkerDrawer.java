/*
 * Draws a composite stair marker for a step count from 2 to 8 by sending a fixed sequence of calls
 * to one StepDrawer. Each symbol starts with a top bar at (x, y), then adds blocks rotated by
 * successive multiples of the winder angle, with drawBase standing in at some rotation positions.
 * drawBase draws at the StepDrawer's stored position, so a block or an explicit position set must
 * run just before it.
 */
package app.drawing.marker;

import android.graphics.Canvas;

import app.config.ChartConfig;

public final class MarkerDrawer {

   /**
    * Shared by every symbol method; its stored position and paint carry over between calls,
    * including across separate draw calls.
    */
   private final StepDrawer drawer;

   public MarkerDrawer(ChartConfig convert) {
      this.drawer = new StepDrawer(convert);
   }

   /**
    * Rotation indices run 1 to 7 with 4 taken by the base, which draws at the position block 3
    * stored. Blocks 2 and 6 slant by the 45° hip angle.
    */
   private final void drawFullSymbol(Canvas canvas, float x, float y) {
      this.drawer.drawTopBar(canvas, x, y);
      this.drawer.drawRotatedBlock(canvas, x, y, 1, 1.0F, false, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 2, 1.0F, false, true);
      this.drawer.drawRotatedBlock(canvas, x, y, 3, 1.0F, true, false);
      this.drawer.drawBase(canvas);
      this.drawer.drawRotatedBlock(canvas, x, y, 5, 1.0F, false, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 6, 1.0F, false, true);
      this.drawer.drawRotatedBlock(canvas, x, y, 7, 1.0F, true, false);
   }

   private final void drawSymbol5(Canvas canvas, float x, float y) {
      this.drawer.drawTopBar(canvas, x, y);
      this.drawer.drawRotatedBlock(canvas, x, y, 1, 1.0F, false, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 2, 0.5F, true, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 3, 0.5F, false, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 4, 1.0F, true, false);
   }

   private final void drawSymbol4(Canvas canvas, float x, float y) {
      this.drawer.drawTopBar(canvas, x, y);
      this.drawer.drawRotatedBlock(canvas, x, y, 1, 1.0F, false, true);
      this.drawer.drawBase(canvas);
      this.drawer.drawRotatedBlock(canvas, x, y, 3, 1.0F, false, true);
   }

   private final void drawSymbol7(Canvas canvas, float x, float y) {
      this.drawer.drawTopBar(canvas, x, y);
      this.drawer.drawRotatedBlock(canvas, x, y, 1, 1.0F, false, false);
      // Index 1.5 slants this block by one and a half winder angles; at a 30° winder angle that is
      // 45°, while its rotation is 2 × 30° = 60°.
      this.drawer.drawRotatedBlock(canvas, x, y, 2, 1.5F, true, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 3, 0.5F, true, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 4, 0.5F, false, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 5, 1.5F, false, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 6, 1.0F, true, false);
   }

   private final void drawSymbol6(Canvas canvas, float x, float y) {
      this.drawer.drawTopBar(canvas, x, y);
      this.drawer.drawRotatedBlock(canvas, x, y, 1, 1.0F, false, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 2, 1.0F, true, false);
      this.drawer.drawBase(canvas);
      this.drawer.drawRotatedBlock(canvas, x, y, 4, 1.0F, false, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 5, 1.0F, true, false);
   }

   private final void drawSymbol3(Canvas canvas, float x, float y) {
      this.drawer.drawTopBar(canvas, x, y);
      this.drawer.drawRotatedBlock(canvas, x, y, 1, 0.5F, true, false);
      this.drawer.drawRotatedBlock(canvas, x, y, 2, 0.5F, false, false);
   }

   private final void drawSymbol2(Canvas canvas, float x, float y) {
      this.drawer.drawTopBar(canvas, x, y);
      // No block runs first here, so the position is set directly for drawBase; the top bar above
      // used the position left by earlier calls.
      this.drawer.setPosX(x);
      this.drawer.setPosY(y);
      this.drawer.drawBase(canvas);
   }

   /**
    * Any value outside 2 to 8 draws nothing.
    */
   public final void draw(Canvas canvas, float x, float y, int rawValue) {
      switch(rawValue) {
      case 2:
         this.drawSymbol2(canvas, x, y);
         break;
      case 3:
         this.drawSymbol3(canvas, x, y);
         break;
      case 4:
         this.drawSymbol4(canvas, x, y);
         break;
      case 5:
         this.drawSymbol5(canvas, x, y);
         break;
      case 6:
         this.drawSymbol6(canvas, x, y);
         break;
      case 7:
         this.drawSymbol7(canvas, x, y);
         break;
      case 8:
         this.drawFullSymbol(canvas, x, y);
         break;
      default:
         break;
      }

   }
}
