package com.brivetor.stairscalculator.activities.stairs.activity.diagram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import com.brivetor.stairscalculator.activities.stairs.activity.drawing.sideview.LeftSideDrawer;
import com.brivetor.stairscalculator.activities.stairs.activity.drawing.sideview.RightSideDrawer;

/**
 * Renders a side-view drawer into a new ARGB_8888 bitmap. Each call replaces the canvas and bitmap
 * fields, so a returned bitmap belongs to the caller and is not kept in sync with later calls.
 */
public final class DiagramExporter {

    private final int padding = (int) ChartDefaults.AngleSource.getPadding();
    // the width the drawing is fitted into (the screen content width), as the other image builders take it
    private final int stairWidth = AppSettings.INSTANCE.getContentWidth();
    private Canvas canvas;
    private Bitmap bitmap;

    public final Bitmap createStairBitmap(Context context) {
        LeftSideDrawer drawer = new LeftSideDrawer(context);
        // Four paddings are added to both dimensions. For example, padding 10 adds 40 pixels of
        // width and 40 of height.
        int bitmapOffset = padding * 4;

        int width = stairWidth + bitmapOffset;
        // The height also reserves 50 units converted to pixels below the board's height.
        int height = (int) drawer.getConverter().getOuterRadius() + bitmapOffset + (int) drawer.getConverter().toPixels(50f);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        /*Tükrözés*/
        if (AppSettings.INSTANCE.isMirrored()) {
            //Az flipping tükrözés után a width pixeleinek fele az új offset
            canvas.scale(-1.0f, 1.0f, (float) width / 2, 0);
        }
        // The mirror scale must be set before drawing, because it only affects later draw calls.
        drawer.draw(canvas);
        return bitmap;
    }

    public final Bitmap createLandingBitmap(Context context) {
        RightSideDrawer drawer = new RightSideDrawer(context);

        int bitmapOffset = padding * 4;
        int width = stairWidth + bitmapOffset;
        int height = (int) drawer.getConverter().getOuterRadius() + bitmapOffset + (int) drawer.getConverter().toPixels(50f);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            //Az fliping tükrözés után a szeltség pixeleinek fele az új offset
            canvas.scale(-1.0f, 1.0f, (float) width / 2, 0);
        }
        drawer.draw(canvas);
        return bitmap;

    }


}
