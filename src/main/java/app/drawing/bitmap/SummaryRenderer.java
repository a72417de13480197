/*
 * Renders five card pieces into bitmaps: three stair views drawn by a CompositeDrawer and two
 * footer pieces drawn by a FooterLayout. Each render creates a fresh ARGB_8888 bitmap sized from
 * the settings and a drawer's config, flips the canvas horizontally when mirroring is on, then
 * lets the drawer paint it. Width, unit, padding and offset are read once in the constructor; the
 * mirror flag and stair count are read on every call. Each render reassigns the canvas and bitmap
 * fields, so they reflect only the last one.
 */
package app.drawing.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.layout.card.FooterLayout;
import app.draw.stairs.CompositeDrawer;

/**
 * Renderuje jednotlivé časti do bitmáp
 */
public final class SummaryRenderer {
    private final int width;
    private final int padding;
    private final int offset;
    private final int unitSize;
    private final int totalWidth;
    private Canvas canvas;
    private Bitmap bitmap;

    /**
     * This uses the same offset table and totalWidth formula as the other renderers: width plus
     * three units plus padding.
     */
    public SummaryRenderer() {
        ChartDefaults defaults = ChartDefaults.DEFAULTS;
        unitSize = (int) defaults.getUnit();
        width = AppSettings.INSTANCE.getWidth();
        padding = (int) defaults.getPadding();

        // Výpočet offset hodnoty
        switch (AppSettings.INSTANCE.getOffsetMode()) {
            // Modes 0 and 1 double the unit, mode 2 keeps it, and mode 3 halves it with integer
            // division (a unit of 45 gives 22). Unknown modes give no offset.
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
        // The field offset is passed to the drawer and is also added to the bitmap height.
        CompositeDrawer foundationDrawer = new CompositeDrawer(context, offset);

        int dimWidth = 22;
        // Výpočty výšky
        int totalHeight = (int) foundationDrawer.getStairPartsDrawer().getConfig().getHeaderHeight() + (int) foundationDrawer.getStairPartsDrawer().getConfig().dp(dimWidth) + offset;
        // Výpočet offsetu pri zrkadlení
        float offsetX = (float) width - (float) (foundationDrawer.getStairPartsDrawer().getConfig().getMiddleFlightLength() + foundationDrawer.getStairPartsDrawer().getConfig().getStepWidth() * 2 + padding / 2);
        // offsetX subtracts the middle flight length, two step widths and half the padding from
        // the width; padding / 2 is integer division.
        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        // Zrkadlenie ak je potrebné
        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                // Because the shift is issued before the flip, a drawn x ends at totalWidth − x −
                // offsetX. With totalWidth 1140 and offsetX 300, x = 100 lands at 740.
                canvas.translate(-offsetX, 0f);
            }
            if (canvas != null) {
                canvas.scale(-1f, 1f, totalWidth / 2f, 0f);
            }
        }
        foundationDrawer.drawFirstSet(canvas);
        return bitmap;
    }

    public Bitmap renderDetails(Context context) {
        // The detail view gets its own offset of 1.5 units truncated, e.g. 67 for a unit of 45,
        // used both for the drawer and for the extra height.
        int descent = (int) (unitSize * 1.5f);
        CompositeDrawer compositeDrawer = new CompositeDrawer(context, (float) descent);
        // Výpočty výšky
        int totalHeight = (int) compositeDrawer.getStringerPartsDrawer().getConfig().getMiddleStairLength() + (int) compositeDrawer.getStringerPartsDrawer().getConfig().dp(30) + descent;
        // Výpočet šírky
        float heightValue = compositeDrawer.getStringerPartsDrawer().getConfig().getMaxHeight() > compositeDrawer.getStringerPartsDrawer().getConfig().getRailHeight() ? compositeDrawer.getStringerPartsDrawer().getConfig().getMaxHeight() : compositeDrawer.getStringerPartsDrawer().getConfig().getRailHeight();
        // The shift uses whichever of max height and rail height is larger.
        float offsetX = (float) width - (heightValue + padding / 2);
        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.translate(-offsetX, 0f);
            }
            if (canvas != null) {
                canvas.scale(-1f, 1f, (float) (width + unitSize * 3 + padding) / 2, 0f);
            }
        }
        // drawThirdSet fills this bitmap, while renderTop uses drawFirstSet and renderSummary uses
        // drawSecondSet.
        compositeDrawer.drawThirdSet(canvas);

        return bitmap;
    }

    public Bitmap renderSummary(Context context) {
        // This local offset hides the field. Under three stairs it is two units; otherwise it is
        // 1.5 units truncated, so a unit of 40 gives 80 or 60.
        int offset = AppSettings.INSTANCE.getStairCount() < 3 ? unitSize * 2 : (int) (unitSize * 1.5f);

        CompositeDrawer compositeDrawer = new CompositeDrawer(context, (float) offset);

        int dimWidth = 22;
        // Výpočty výšky
        int totalHeight = (int) compositeDrawer.getRailPartsDrawer().getConfig().getHeaderHeight() + (int) compositeDrawer.getRailPartsDrawer().getConfig().dp(dimWidth) + offset;
        // Výpočet šírky
        float heightValue = compositeDrawer.getStringerPartsDrawer().getConfig().getMaxHeight() > compositeDrawer.getStringerPartsDrawer().getConfig().getRailHeight() ? compositeDrawer.getStringerPartsDrawer().getConfig().getMaxHeight() : compositeDrawer.getStringerPartsDrawer().getConfig().getRailHeight();
        // The height comes from the rail parts config, while this shift comes from the stringer
        // parts config.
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
        compositeDrawer.drawSecondSet(canvas);

        return bitmap;
    }

    /**
     * Renderuje zoznam
     */
    public Bitmap renderList(Context context) {
        // The list bitmap is width plus four units wide, not totalWidth. Its height is the
        // layout's post height plus four units.
        FooterLayout drawer = new FooterLayout(context);

        bitmap = Bitmap.createBitmap(width + unitSize * 4, (int) drawer.getLayout().getPostHeight() + unitSize * 4, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                // The pivot is still half of width + 3 units + padding. With width 1000, unit 40
                // and padding 20, the flip maps x to 1140 − x inside a 1160-pixel-wide bitmap, and
                // no shift is applied.
                canvas.scale(-1f, 1f, (width + unitSize * 3 + padding) / 2f, 0f);
            }
        }

        // The mirror flag is passed to drawFooter as well as being applied through the canvas
        // flip.
        FooterLayout.drawFooter(drawer, canvas, AppSettings.INSTANCE.isMirrored(), false, 4, null);

        return bitmap;
    }

    /**
     * Renderuje pätu
     */
    public Bitmap renderFooter(Context context) {
        FooterLayout drawer = new FooterLayout(context);

        // The height stacks the post, middle and bottom heights plus four units, summed as floats
        // and truncated once.
        bitmap = Bitmap.createBitmap(
                width + unitSize * 4,
                (int) (drawer.getLayout().getPostHeight() + drawer.getLayout().getMiddleHeight() + drawer.getLayout().getBottomHeight() + unitSize * 4),
                Bitmap.Config.ARGB_8888
        );
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1f, 1f, (width + unitSize * 3 + padding) / 2f, 0f);
            }
        }

        // Flip only, no shift, as in renderList.
        drawer.drawSecondaryFooter(canvas);

        return bitmap;
    }
}
