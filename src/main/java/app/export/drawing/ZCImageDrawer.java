/*
 * Draws one or two stair bitmaps onto a canvas, with the layout picked from the selected stair
 * type. For the listed Z and C types only bitmap 0 is drawn, in the right-hand box. For all others
 * bitmap 0 goes in a left box and bitmap 1 in the right-hand box. The left box's top and height
 * cap come from DrawingState's shared scale factor, so that factor must be set before drawing.
 * Scaling keeps the aspect ratio, fitting the width first and then the height cap.
 */
package app.export.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.export.state.DrawingState;

import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

import java.util.ArrayList;

public final class ZCImageDrawer {

    private final void drawScaledBitmap(Canvas canvas, Bitmap src, float left, float top, float maxWidth, float maxHeight) {
        Bitmap resized = scaleBitmapToFit(src, maxWidth, maxHeight);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(resized, left, top, paint);
    }

    private final float computeBottomY() {
        // Used as the maximum height, not a coordinate, so that the left image ends by y=2186. For
        // example, a scale factor of 300 puts the top at 340 and caps the height at 1846.
        return 2186.0F - (DrawingState.instance.getScaleFactor() + 40.0F);
    }

    private final void drawSingleImageLayout(Canvas canvas, ArrayList<Bitmap> bitmaps) {
        Bitmap firstBitmap = bitmaps.get(0);
        // The right box spans y 160 to 2186, the same bottom edge as the left box.
        drawScaledBitmap(canvas, firstBitmap, 720.0F, 160.0F, 810.0F, 2026.0F);
    }

    private final void drawTwoImageLayout(Canvas canvas, ArrayList<Bitmap> bitmaps) {
        Bitmap firstBitmap = bitmaps.get(0);
        // The left image sits just below the scale factor plus a 40 gap; with a factor of 0 it
        // starts at y=40.
        drawScaledBitmap(canvas, firstBitmap, 50.0F, DrawingState.instance.getScaleFactor() + 40.0F, 670.0F, computeBottomY());
        Bitmap secondBitmap = bitmaps.get(1);
        drawScaledBitmap(canvas, secondBitmap, 720.0F, 160.0F, 810.0F, 2026.0F);
    }

    private final Bitmap scaleBitmapToFit(Bitmap source, float maxWidth, float maxHeight) {
        float originalWidth = source.getWidth();
        float originalHeight = source.getHeight();
        // For example, 1620x1000 in 810x2026 gives 810x500; 500x2000 would need 3240 and is capped
        // to 500x2026.
        float newHeight = maxWidth / originalWidth * originalHeight;
        float newWidth = maxWidth;
        if (newHeight > maxHeight) {
            newHeight = maxHeight;
            newWidth = maxHeight / originalHeight * originalWidth;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, (int) newWidth, (int) newHeight, true);
        return scaledBitmap;
    }

    public final void drawImages(Canvas canvas, ArrayList<Bitmap> bitmaps) {
        Enum<?> currentType = SelectedStairStore.INSTANCE.getCurrentType();
        if (currentType == StairType.STRINGER_Z ||
                currentType == StairType.STRINGER_C ||
                currentType == StairType.STRINGER_WINDER_Z ||
                currentType == StairType.STRINGER_WINDER_C ||
                currentType == StairType.ONE_STRINGER_C ||
                currentType == StairType.ONE_STRINGER_Z ||
                currentType == StairType.ONE_STRINGER_WINDER_C ||
                currentType == StairType.ONE_STRINGER_WINDER_Z ||
                currentType == StairType.ZIGZAG_C ||
                currentType == StairType.ZIGZAG_Z ||
                currentType == StairType.ZIGZAG_WINDER_C ||
                currentType == StairType.ZIGZAG_WINDER_Z) {
            drawSingleImageLayout(canvas, bitmaps);
        } else {
            // Needs at least two bitmaps; every unlisted type takes this branch.
            drawTwoImageLayout(canvas, bitmaps);
        }
    }
}
