/*
 * Renders three stair views into bitmaps with a StepDrawer: the front steps, the stringers and the
 * back steps. Each render sizes an ARGB_8888 bitmap from the settings and the drawer's configs,
 * optionally flips the canvas, then makes one draw call. Width, unit, padding and offset are fixed
 * at construction. The mirror flag is read on each render, and every call replaces the canvas and
 * bitmap fields.
 */
package app.drawing.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.draw.stairs.StepDrawer;

/**
 * Renderuje jednotlivé časti do bitmáp
 */
public final class ListRenderer {
    private final int width;
    private final int padding;
    private final int offset;
    private final int unitSize;
    private final int totalWidth;
    private Canvas canvas;
    private Bitmap bitmap;

    /**
     * totalWidth is width plus three units plus padding, e.g. 1000 + 120 + 20 = 1140.
     */
    public ListRenderer() {
        ChartDefaults defaults = ChartDefaults.DEFAULTS;
        unitSize = (int) defaults.getUnit();
        width = AppSettings.INSTANCE.getWidth();
        padding = (int) defaults.getPadding();

        // Výpočet offset hodnoty
        switch (AppSettings.INSTANCE.getOffsetMode()) {
            // Modes 0 and 1 give two units, mode 2 gives one unit, mode 3 gives half a unit by
            // integer division, and any other mode gives 0.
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
        // The height comes from the tread drawer's config, while the mirror shift below comes from
        // the riser drawer's config.
        StepDrawer stepDrawer = new StepDrawer(context, offset);

        // Výpočty výšky
        int totalHeight = (int) stepDrawer.getStepTreadDrawer().getConfig().getHeaderHeight() + (int) stepDrawer.getStepTreadDrawer().getConfig().dp(22) + offset;
        // Výpočet offsetu pri zrkadlení
        float offsetX = (float) width - (float) (stepDrawer.getStepRiserDrawer().getConfig().getMiddleFlightLength() + stepDrawer.getStepRiserDrawer().getConfig().getStepWidth() * 2 + padding / 2);
        // The height is the header height plus dp(22) plus offset, each truncated to int before
        // adding; a header of 300.6 contributes 300.
        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        // Zrkadlenie ak je potrebné
        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                // The shift is set before the flip, so drawn points are flipped about totalWidth /
                // 2 first and then moved left by offsetX.
                canvas.translate(-offsetX, 0f);
            }
            if (canvas != null) {
                canvas.scale(-1f, 1f, totalWidth / 2f, 0f);
            }
        }
        stepDrawer.drawStepsFront(canvas);

        return bitmap;
    }

    public Bitmap renderDetails(Context context) {
        // A zero offset is passed and the height adds a literal 0, so the height is just the
        // middle stair length plus dp(30).
        StepDrawer stepDrawer = new StepDrawer(context, 0f);
        // Výpočty výšky
        int totalHeight = (int) stepDrawer.getStepStringerDrawer().getConfig().getMiddleStairLength() + (int) stepDrawer.getStepStringerDrawer().getConfig().dp(30) + 0;
        // Výpočet šírky
        float heightValue = stepDrawer.getStepStringerDrawer().getConfig().getLowerStairLength() + stepDrawer.getStepStringerDrawer().getConfig().getUpperFlightLength();
        // The plan's width: the lower flight with the middle flight's width, then the upper run.
        float offsetX = (float) width - (heightValue + padding / 2);
        // With width 1000, padding 20 and lower plus upper length of 600, offsetX is 1000 − 610 =
        // 390.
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

        stepDrawer.drawStepStringers(canvas);

        return bitmap;
    }

    public Bitmap renderSummary(Context context) {
        // The field offset is reused here. DetailRenderer's renderSummary instead computes its own
        // from the stair count.
        StepDrawer stepDrawer = new StepDrawer(context, (float) offset);

        int dimWidth = 22;
        // Výpočty výšky
        int totalHeight = (int) stepDrawer.getStepRiserDrawer().getConfig().getHeaderHeight() + (int) stepDrawer.getStepRiserDrawer().getConfig().dp(dimWidth) + offset;
        // Výpočet šírky
        float heightValue = stepDrawer.getStepRiserDrawer().getConfig().getLowerStairLength() + stepDrawer.getStepRiserDrawer().getConfig().getSecondaryOffset();
        // The shift uses the lower stair length plus the riser config's secondary offset.
        float offsetX = (float) width - (heightValue + padding / 2);
        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
// Zrkadlenie ak nie je zapnuté
        if (!AppSettings.INSTANCE.isMirrored()) {
            // Shift and flip run only when mirroring is off, the reverse of the two other renders
            // here. With mirroring on, the back view is drawn untransformed.
            if (canvas != null) {
                canvas.translate(-offsetX, 0f);
            }
            if (canvas != null) {
                canvas.scale(-1f, 1f, (float) (width + unitSize * 3 + padding) / 2, 0f);
            }
        }

        // Only the back of the steps is drawn.
        stepDrawer.drawStepsBack(canvas);

        return bitmap;
    }
}
