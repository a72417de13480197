/*
 * Draws stair bitmaps onto a canvas in one of four layouts, chosen by the stair type currently
 * held in SelectedStairStore. Each layout reads fixed list indices, never index 0, and draws each
 * bitmap through drawScaledBitmap, which scales it to fit a box while keeping its aspect ratio.
 * scaleBitmapToFit records the resulting height in lastScaledHeight, and drawThreeImages reads it
 * to stack its second image under the first. That makes the draw order inside that method matter.
 * Any type not listed falls back to the one-image layout.
 */
package app.export.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

import java.util.ArrayList;

public final class ULImageDrawer {

    /**
     * Height of the most recently scaled bitmap; each scale overwrites it, so it is only
     * meaningful straight after a draw.
     */
    private float lastScaledHeight;

    private final void drawScaledBitmap(Canvas canvas, Bitmap src, float left, float top, float maxWidth, float maxHeight) {
        Bitmap resized = scaleBitmapToFit(src, maxWidth, maxHeight);
        Paint paint = new Paint();
        // Bilinear filtering smooths the bitmap when it is drawn.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(resized, left, top, paint);
    }

    private final void drawOneImage(Canvas canvas, ArrayList<Bitmap> bitmaps) {
        // Needs at least three bitmaps, or get(2) throws IndexOutOfBoundsException.
        Bitmap bitmap = bitmaps.get(2);
        drawScaledBitmap(canvas, bitmap, 50.0F, 70.0F, 800.0F, 2116.0F);
    }

    private final void drawThreeImages(Canvas canvas, ArrayList<Bitmap> bitmaps) {
        Bitmap bitmap1 = bitmaps.get(1);
        // The left column is capped at 1316 high so the second image (up to 800 high, plus a 10
        // gap) still ends by y=2196. For example, a 365x730 source becomes 658x1316, so the next
        // image starts at y=1396.
        drawScaledBitmap(canvas, bitmap1, 50.0F, 70.0F, 730.0F, 1316.0F);
        Bitmap bitmap2 = bitmaps.get(2);
        // placed below the first image, using its scaled height
        drawScaledBitmap(canvas, bitmap2, 50.0F, this.lastScaledHeight + 70.0F + 10.0F, 730.0F, 800.0F);
        Bitmap bitmap3 = bitmaps.get(3);
        // The right column starts at x=800, just past the 730-wide left column that begins at
        // x=50.
        drawScaledBitmap(canvas, bitmap3, 800.0F, 70.0F, 730.0F, 2116.0F);
    }

    private final void drawTwoImagesLower(Canvas canvas, ArrayList<Bitmap> bitmaps) {
        // Uses indices 2 and 3, so at least four bitmaps are required.
        Bitmap bitmap1 = bitmaps.get(2);
        drawScaledBitmap(canvas, bitmap1, 50.0F, 70.0F, 730.0F, 2116.0F);
        Bitmap bitmap2 = bitmaps.get(3);
        drawScaledBitmap(canvas, bitmap2, 800.0F, 70.0F, 730.0F, 2116.0F);
    }

    private final void drawTwoImagesSide(Canvas canvas, ArrayList<Bitmap> bitmaps) {
        // Same boxes as drawTwoImagesLower but with indices 1 and 2.
        Bitmap bitmap1 = bitmaps.get(1);
        drawScaledBitmap(canvas, bitmap1, 50.0F, 70.0F, 730.0F, 2116.0F);
        Bitmap bitmap2 = bitmaps.get(2);
        drawScaledBitmap(canvas, bitmap2, 800.0F, 70.0F, 730.0F, 2116.0F);
    }

    private final Bitmap scaleBitmapToFit(Bitmap source, float maxWidth, float maxHeight) {
        float originalWidth = source.getWidth();
        float originalHeight = source.getHeight();
        // Fits the width first and falls back to the height cap. For example, 1000x500 in 800x2116
        // gives 800x400, while 400x1600 in 730x2116 gives 2920 and is capped to 529x2116. The int
        // casts drop fractional pixels.
        float newHeight = maxWidth / originalWidth * originalHeight;
        float newWidth = maxWidth;
        if (newHeight > maxHeight) {
            newHeight = maxHeight;
            newWidth = maxHeight / originalHeight * originalWidth;
        }
        // The height is stored before truncation to int.
        this.lastScaledHeight = newHeight;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, (int) newWidth, (int) newHeight, true);
        return scaledBitmap;
    }

    public final void drawImages(Canvas canvas, ArrayList<Bitmap> bitmaps) {
        // The type is compared by identity against StairType constants.
        Enum<?> currentType = SelectedStairStore.INSTANCE.getCurrentType();
        if (currentType == StairType.STRINGER_U ||
                currentType == StairType.BOWSTRING_U ||
                currentType == StairType.ONE_STRINGER_U ||
                currentType == StairType.ZIGZAG_L ||
                currentType == StairType.ZIGZAG_L_TREAD_IN ||
                currentType == StairType.ZIGZAG_WINDER_U ||
                currentType == StairType.ZIGZAG_WINDER_U_TREAD_IN) {
            drawOneImage(canvas, bitmaps);
        } else if (currentType == StairType.STRINGER_L ||
                currentType == StairType.BOWSTRING_L ||
                currentType == StairType.STRINGER_WINDER_L ||
                currentType == StairType.STRINGER_WINDER_U ||
                currentType == StairType.STRINGER_WINDER_ANGLED_U ||
                currentType == StairType.ZIGZAG_WINDER_L ||
                currentType == StairType.ZIGZAG_WINDER_L_TREAD_IN ||
                currentType == StairType.ONE_STRINGER_L ||
                currentType == StairType.ONE_STRINGER_WINDER_L ||
                currentType == StairType.ONE_STRINGER_WINDER_U) {
            drawTwoImagesLower(canvas, bitmaps);
        } else if (currentType == StairType.ZIGZAG_C ||
                currentType == StairType.ZIGZAG_Z) {
            drawTwoImagesSide(canvas, bitmaps);
        } else if (currentType == StairType.STRINGER_Z ||
                currentType == StairType.STRINGER_C ||
                currentType == StairType.STRINGER_WINDER_Z ||
                currentType == StairType.STRINGER_WINDER_C ||
                currentType == StairType.ONE_STRINGER_C ||
                currentType == StairType.ONE_STRINGER_Z ||
                currentType == StairType.ONE_STRINGER_WINDER_C ||
                currentType == StairType.ONE_STRINGER_WINDER_Z ||
                currentType == StairType.ZIGZAG_WINDER_C ||
                currentType == StairType.ZIGZAG_WINDER_Z) {
            drawThreeImages(canvas, bitmaps);
        } else {
            drawOneImage(canvas, bitmaps);
        }
    }
}
