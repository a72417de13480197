/*
 * Renders one stringer section per call into a new ARGB_8888 bitmap. Each method builds a fresh
 * StringerPartsDrawer and sizes the bitmap from the drawer's total height, four units and a 50 dp
 * gap. It then optionally mirrors the canvas and draws one section. Unit size and content width
 * are read once in the constructor, but the mirror choice is made on every call, and each call
 * overwrites the bitmap and canvas fields.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.drawing.stringer.StringerPartsDrawer;

public final class ShareImageRenderer {

    private final int unitSize;
    private final int contentWidth;
    private Bitmap bitmap;
    private Canvas canvas;

    public ShareImageRenderer() {
        // The float unit size is truncated toward zero, so 37.8 becomes 37 and every size derived
        // from it is in whole pixels.
        this.unitSize = (int) ChartDefaults.AngleSource.getUnitSize();
        this.contentWidth = AppSettings.instance.getContentWidth();
    }

    public final Bitmap renderWithFlag(Context context, boolean useAlternate) {
        StringerPartsDrawer stringerPartsDrawer = new StringerPartsDrawer(context, useAlternate);

        int width = contentWidth + unitSize * 4;

        int topHeight = (int) stringerPartsDrawer.getTotalHeight();
        int middleHeight = (int) stringerPartsDrawer.getMetrics().dpToPx(50.0f);

        // A total height of 600.7 gives 600, unit 40 adds 160 and 50 dp at density 2 adds 100, for
        // 860 pixels.
        int height = topHeight + unitSize * 4 + middleHeight;

        float slotWidth = contentWidth - stringerPartsDrawer.getUpperSize();

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        // The argument decides mirroring here, not AppSettings. Translate then scale sends a drawn
        // x to width - x - slotWidth, so with width 1000 and slotWidth 200, x = 0 lands at 800.
        if (useAlternate) {
            canvas.translate(-slotWidth, 0f);
            canvas.scale(-1f, 1f, (float) width / 2, 0f);
        }
        stringerPartsDrawer.drawUpperSection(canvas);
        return bitmap;
    }

    public final Bitmap renderTypeA(Context context) {
        boolean isFlagAlternate = AppSettings.instance.isMirrored();
        StringerPartsDrawer stringerPartsDrawer = new StringerPartsDrawer(context, isFlagAlternate);

        int width = contentWidth + unitSize * 4;

        int topHeight = (int) stringerPartsDrawer.getTotalHeight();
        int bottomHeight = (int) stringerPartsDrawer.getMetrics().dpToPx(50.0f);

        int height = topHeight + unitSize * 4 + bottomHeight;

        float slotWidth = contentWidth - stringerPartsDrawer.getLowerSize();

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        // The flip is the same as in renderWithFlag, but the mirrored setting decides it and the
        // shift is the space left beside the lower section.
        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) canvas.translate(-slotWidth, 0f);
            if (canvas != null) canvas.scale(-1f, 1f, (float) width / 2, 0f);
        }
        stringerPartsDrawer.drawLowerSection(canvas);
        return bitmap;
    }

    public final Bitmap renderTypeB(Context context) {
        boolean isFlagAlternate = AppSettings.instance.isMirrored();
        StringerPartsDrawer stringerPartsDrawer = new StringerPartsDrawer(context, isFlagAlternate);

        int width = contentWidth + unitSize * 4;

        int topHeight = (int) stringerPartsDrawer.getTotalHeight();
        int bottomHeight = (int) stringerPartsDrawer.getMetrics().dpToPx(50.0f);

        int height = topHeight + unitSize * 4 + bottomHeight;

        float slotWidth = contentWidth - stringerPartsDrawer.getMiddleSize();

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) canvas.translate(-slotWidth, 0f);
            if (canvas != null) canvas.scale(-1f, 1f, (float) width / 2, 0f);
        }
        stringerPartsDrawer.drawMiddleSection(canvas);
        return bitmap;
    }
}
