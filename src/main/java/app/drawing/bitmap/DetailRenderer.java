/*
 * Builds three stair bitmaps: a top view, a detail view and a summary view. Each render sizes an
 * ARGB_8888 bitmap from the shared settings and a fresh HandrailDrawer's config, optionally
 * mirrors the canvas, then hands the canvas to one HandrailDrawer draw call. The constructor reads
 * width, unit, padding and offset mode once, so those stay fixed for the instance, while the
 * mirror flag and stair count are read anew on every render. Each render overwrites the canvas and
 * bitmap fields, so they hold only the latest output, and each call returns its own new bitmap.
 */
package app.drawing.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.draw.stairs.HandrailDrawer;

/**
 * Renderuje jednotlivé časti do bitmáp
 */
public final class DetailRenderer {
    /**
     * Unit and padding are floats truncated to int, so all sizes built from them are whole pixels.
     */
    private final int unitSize;
    private final int width;
    private final int padding;
    private final int offset;
    private final int totalWidth;
    private Canvas canvas;
    private Bitmap bitmap;

    /**
     * The bitmap width is fixed here as width plus three units plus padding, e.g. 1000 + 3·40 + 20
     * = 1140, and all three renders share it.
     */
    public DetailRenderer() {
        ChartDefaults defaults = ChartDefaults.DEFAULTS;
        unitSize = (int) defaults.getUnit();
        width = AppSettings.INSTANCE.getWidth();
        padding = (int) defaults.getPadding();

        // Výpočet offset hodnoty
        switch (AppSettings.INSTANCE.getOffsetMode()) {
            // Modes 0 and 1 share the doubled offset. With a unit of 40 they give 80, mode 2 gives
            // 40 and mode 3 gives 20 (a unit of 45 gives 22 through integer division). Any other
            // mode gives 0.
            case 1:
            case 0:
                offset = unitSize * 2;
                break;
            case 2:
                offset = unitSize;
                break;
            case 3:
                offset = unitSize / 2;
                break;
            default:
                offset = 0;
                break;
        }
// Celkové šírky
        totalWidth = width + unitSize * 3 + padding;
    }

    /**
     * Vykreslí záhlavie
     */
    public Bitmap renderTop(Context context) {
        // The field offset is passed to the drawer and is also added to the bitmap height below.
        HandrailDrawer handrailDrawer = new HandrailDrawer(context, offset);
        // Výpočty výšky
        int totalHeight = (int) handrailDrawer.getRailDrawer().getConfig().getHeaderHeight() + (int) handrailDrawer.getRailDrawer().getConfig().dp(22) + offset;
        // Výpočet offsetu pri zrkadlení
        float offsetX = (float) width - (float) (handrailDrawer.getRailDrawer().getConfig().getMiddleFlightLength() + handrailDrawer.getRailDrawer().getConfig().getStepWidth() * 2 + padding / 2);
        // The height is the header height plus dp(22) plus offset, each term truncated separately.
        // offsetX subtracts the middle flight, two step widths and half the padding from the
        // width; the half uses integer division, so a padding of 25 adds 12.
        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        // Zrkadlenie ak je potrebné
        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                // The translate is issued before the scale, and Canvas applies each new call to
                // points before the earlier ones. A drawn x is therefore first flipped about the
                // pivot and then shifted, landing at totalWidth − x − offsetX: e.g. 1140 − 0 − 300
                // = 840 for x = 0. Swapping the two calls would shift in the flipped space
                // instead.
                canvas.translate(-offsetX, 0f);
            }
            if (canvas != null) {
                canvas.scale(-1f, 1f, totalWidth / 2f, 0f);
            }
        }
        handrailDrawer.drawHandrails(canvas);
        return bitmap;
    }

    public Bitmap renderDetails(Context context) {
        // This drawer gets a zero offset, and the height adds three units instead of an offset
        // term.
        HandrailDrawer handrailDrawer = new HandrailDrawer(context, 0f);
        // Výpočty výšky
        int totalHeight = (int) handrailDrawer.getStringerDrawer().getConfig().getMiddleStairLength() + unitSize * 3;
        // Výpočet šírky
        float heightValue = handrailDrawer.getStringerDrawer().getConfig().getMaxHeight() > handrailDrawer.getStringerDrawer().getConfig().getRailHeight() ? handrailDrawer.getStringerDrawer().getConfig().getMaxHeight() : handrailDrawer.getStringerDrawer().getConfig().getRailHeight();
        // The shift uses the larger of max height and rail height. For example, max 400 and rail
        // 350 with width 1000 and padding 20 give 1000 − (400 + 10) = 590.
        float offsetX = (float) width - (heightValue + padding / 2);
        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.translate(-offsetX, 0f);
            }
            if (canvas != null) {
                // The pivot is rebuilt from the same terms as totalWidth, so the flip maps x to
                // totalWidth − x before the shift.
                canvas.scale(-1f, 1f, (float) (width + unitSize * 3 + padding) / 2, 0f);
            }
        }
        handrailDrawer.drawStringers(canvas);

        return bitmap;
    }

    public Bitmap renderSummary(Context context) {
        // This local offset hides the field. Fewer than three stairs give two units; otherwise it
        // is 1.5 units truncated, e.g. 90 or 67 for a unit of 45. The offset mode plays no part
        // here.
        int offset = AppSettings.INSTANCE.getStairCount() < 3 ? unitSize * 2 : (int) (unitSize * 1.5f);

        HandrailDrawer handrailDrawer = new HandrailDrawer(context, offset);

        // dimWidth is passed through the config's dp before it is added to the height.
        int dimWidth = 22;
        // Výpočty výšky
        int totalHeight = (int) handrailDrawer.getPostDrawer().getConfig().getHeaderHeight() + (int) handrailDrawer.getPostDrawer().getConfig().dp(dimWidth) + offset;
        // Výpočet šírky
        float heightValue = handrailDrawer.getPostDrawer().getConfig().getMaxHeight() > handrailDrawer.getPostDrawer().getConfig().getRailHeight() ? handrailDrawer.getPostDrawer().getConfig().getMaxHeight() : handrailDrawer.getPostDrawer().getConfig().getRailHeight();
        float offsetX = (float) width - (heightValue + padding / 2);
        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
// Zrkadlenie ak je potrebné
        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.translate(-offsetX, 0f);
            }
            if (canvas != null) {
                canvas.scale(-1f, 1f, (float) (width + unitSize * 3 + padding) / 2, 0f);
            }
        }
        // Only the back rails are drawn into this bitmap.
        handrailDrawer.drawBackRails(canvas);

        return bitmap;
    }
}
