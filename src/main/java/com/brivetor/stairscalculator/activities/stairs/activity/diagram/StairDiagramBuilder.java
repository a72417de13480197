/*
 * Creates bitmaps of the staircase. createStairBitmap sizes a bitmap for the side view and has
 * DiagramPartsDrawer paint it, and createLandingBitmap does the same for the plan view with
 * DiagramLayoutDrawer. Both use the width computed in the constructor and, when mirroring is on,
 * flip the canvas before any drawing so every later draw call is mirrored. The canvas and bitmap
 * fields are replaced on each call.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.diagram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;

public final class StairDiagramBuilder {

    private final int margin;
    private final int padding;
    private final int stairWidth;
    private final int totalWidth;

    private Canvas canvas;
    private Bitmap bitmap;

    public StairDiagramBuilder() {
        this.padding = (int) ChartDefaults.AngleSource.getPadding();
        // the width the drawing is fitted into (the screen content width), as the other image builders take it
        this.stairWidth = AppSettings.INSTANCE.getContentWidth();
        this.margin = (int) ChartDefaults.AngleSource.getMargin();
        // Total width is the content width plus three paddings and one margin; e.g. 600, padding
        // 20 and margin 10 give 670.
        this.totalWidth = this.stairWidth + this.padding * 3 + this.margin;
    }

    public final Bitmap createStairBitmap(Context context) {

        //Bitmap mérete
        int topOffset = 0;
        // The padding mode sets the transparent space on top, as in the stringer landing side view.
        // Values outside 0 to 3 leave topOffset at 0.
        switch (AppSettings.INSTANCE.getPaddingMode()) {
            //A felső offset megadja hány méretet hagyunk áttetszőnek felül
            case 0:
            // Modes 0 and 1 share one gap; with padding 20, modes 0 and 1 give 40, mode 2 gives 20
            // and mode 3 gives 10 (integer division, so padding 15 gives 7).
            case 1: {
                topOffset = padding * 2;
                break;
            }
            case 2: {
                topOffset = (int) (padding);
                break;
            }
            case 3: {
                topOffset = (int) (padding / 2);
                break;
            }
        }
        DiagramPartsDrawer parts = new DiagramPartsDrawer(context, topOffset);
        // Height is the scaled top offset, 15 units in pixels and the top gap; the drawer's
        // constructor has already scaled the config when this is read.
        int height = (int)(parts.getConverter().getTopOffset()) + (int)parts.getConverter().toPixels(15f) + topOffset;
        // Adds 0.32 padding before truncating: height 300 with padding 20 gives 306.
        bitmap = Bitmap.createBitmap(totalWidth, (int)(height + padding * 0.32), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        //Tükrözés
        if (AppSettings.INSTANCE.isMirrored()) {
            // Flips around the vertical center line so the mirrored drawing stays within the same
            // width; it is set before drawing because the transform only affects later calls.
            canvas.scale(-1f, 1f, (float)totalWidth / 2, 0);
        }

        //Canvas Metódusok
        parts.drawDetails(canvas);
        // The front parts are drawn after the details so they cover them.
        parts.drawFront(canvas);
        return bitmap;
    }


    public final Bitmap createLandingBitmap(Context context) {
        DiagramLayoutDrawer layout = new DiagramLayoutDrawer(context);
        // Plan height plus four paddings plus 3 units in pixels; the plan height is truncated to
        // int first.
        float height = (int)layout.getConverter().getPlanHeight() + (padding * 4) + layout.getConverter().toPixels(3f) ;

        bitmap = Bitmap.createBitmap(totalWidth, (int) height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1f, 1f, (float)totalWidth / 2, 0);
        }
        // The layout parts are drawn in this order, and later calls paint over earlier ones where
        // they overlap.
        layout.drawBaseMark(canvas);
        layout.drawLeftDimension(canvas);
        layout.drawTopLabel(canvas);
        layout.drawLeftLabel(canvas);
        layout.drawRightDimensions(canvas);
        layout.drawRightLabel(canvas);
        layout.drawDimensions(canvas);

        return bitmap;
    }


}
