/*
 * Renders five card pieces into bitmaps: a top view with StairStringerRenderer, a plan with
 * PlanDrawer, a side view with StairDrawer2, and a list and footer with FooterLayout. Each render
 * creates a fresh ARGB_8888 bitmap, sizes it from the settings and the drawer's model or config,
 * and flips the canvas for mirroring. It then issues a fixed sequence of draw calls whose order
 * decides which parts paint over others. Width, unit, padding and offset come from the settings
 * once at construction, the mirror flag is read on each render, and every call replaces the canvas
 * and bitmap fields.
 */
package app.render.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.layout.card.FooterLayout;
import app.drawing.stairs5.PlanDrawer;
import app.drawing.stairs5.StairDrawer2;
import app.drawing.stairs5.StairStringerRenderer;

/**
 * Renderer - spravuje renderovanie jednotlivých komponentov
 */
public final class CardRenderer {
    private final int width;
    private final int padding;
    private final int offset;
    private final int unitSize;
    private final int totalWidth;
    private Canvas canvas;
    private Bitmap bitmap;

    /**
     * totalWidth is width plus three units plus padding, e.g. 1000 + 120 + 20 = 1140 with a unit
     * of 40.
     */
    public CardRenderer() {
        ChartDefaults defaults = ChartDefaults.DEFAULTS;
        unitSize = (int) defaults.getUnit();
        width = AppSettings.INSTANCE.getWidth();
        padding = (int) defaults.getPadding();

        // Výpočet offsetu
        switch (AppSettings.INSTANCE.getOffsetMode()) {
            // Modes 0 and 1 give two units, mode 2 gives one unit, mode 3 gives half a unit
            // truncated, and others give zero.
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
        totalWidth = width + unitSize * 3 + padding;
    }

    /**
     * Renderuje hornú časť
     */
    public Bitmap renderTop(Context context) {
        // The stored offset goes to the renderer and is also added to the bitmap height.
        StairStringerRenderer stringerDrawer = new StairStringerRenderer(context, offset);
        int dimWidth = 22;

        // The height is the header height plus dp(22) plus offset, each term truncated before
        // adding.
        int totalHeight = (int) stringerDrawer.getModel().getHeaderHeight() + (int) stringerDrawer.getModel().dp(dimWidth) + offset;
        // offsetX subtracts the middle flight length, two step widths and half the padding from
        // the width; padding / 2 drops the remainder, so 25 gives 12.
        float offsetX = width - (stringerDrawer.getModel().getMiddleFlightLength() + stringerDrawer.getModel().getStepWidth() * 2 + padding / 2);

        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                // Shift then flip: a drawn x lands at totalWidth − x − offsetX, because each
                // Canvas call is applied to points before the ones issued earlier.
                canvas.translate(-offsetX, 0f);
            }
            if (canvas != null) {
                canvas.scale(-1f, 1f, totalWidth / 2f, 0f);
            }
        }

        // Five passes run in a fixed order, and later passes paint over earlier ones.
        stringerDrawer.drawHeader(canvas);
        stringerDrawer.drawMirrored(canvas);
        stringerDrawer.drawFrame(canvas);
        stringerDrawer.drawAllSteps(canvas);
        stringerDrawer.drawBack(canvas);

        return bitmap;
    }

    /**
     * Renderuje detaily
     */
    public Bitmap renderDetails(Context context) {
        // With a zero offset, the height is only the middle stair length plus dp(30).
        PlanDrawer planDrawer = new PlanDrawer(context, 0f);

        int totalHeight = (int) planDrawer.getConfig().getMiddleStairLength() + (int) planDrawer.getConfig().dp(30) + 0;
        // With width 1000, padding 20, lower length 350 and upper length 250, offsetX is 1000 −
        // 610 = 390.
        float offsetX = width - (planDrawer.getConfig().getLowerStairLength() + planDrawer.getConfig().getUpperFlightLength() + padding / 2);

        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.translate(-offsetX, 0f);
            }
            if (canvas != null) {
                canvas.scale(-1f, 1f, (width + unitSize * 3 + padding) / 2f, 0f);
            }
        }

        // Dimension lines, texts, rails and labels are drawn before the plan itself, which paints
        // over them where they overlap.
        planDrawer.drawDimensionLine(canvas);
        planDrawer.drawTextTop(canvas);
        planDrawer.drawRails(canvas);
        planDrawer.drawDimensionRight(canvas);
        planDrawer.drawTextMiddle(canvas);
        planDrawer.drawRotatedRail(canvas);
        planDrawer.drawLabelGroup(canvas);
        planDrawer.drawTextBottom(canvas);

        boolean isView = AppSettings.INSTANCE.isMirrored();
        // The plan is the only call told about mirroring, on top of the canvas flip above.
        planDrawer.drawPlan(canvas, isView);

        return bitmap;
    }

    /**
     * Renderuje prehľad
     */
    public Bitmap renderSummary(Context context) {
        // The field offset is passed to the drawer and is also added to the height.
        StairDrawer2 drawer = new StairDrawer2(context, offset);
        int dimWidth = 22;

        int totalHeight = (int) drawer.getConfig().getHeaderHeight() + (int) drawer.getConfig().dp(dimWidth) + offset;
        // The side view's width: the lower flight with the middle flight's width, the upper run, then the wall past it.
        float offsetX = width - (drawer.getConfig().getLowerStairLength() + drawer.getConfig().getUpperFlightLength() + ChartDefaults.INSTANCE.getTrackWidth() + padding / 2);

        // The shift adds the track width from ChartDefaults.INSTANCE to the two flight lengths and
        // half the padding.
        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // Zrkadlenie
        if (!AppSettings.INSTANCE.isMirrored()) {
            // Shift and flip apply only when mirroring is off, the reverse of renderTop and
            // renderDetails.
            if (canvas != null) {
                canvas.translate(-offsetX, 0f);
            }
            if (canvas != null) {
                canvas.scale(-1f, 1f, (width + unitSize * 3 + padding) / 2f, 0f);
            }
        }

        // Winder stairs come first and drawMirrored last, so later layers cover earlier ones.
        drawer.drawWinderStairs(canvas);
        drawer.drawLabels(canvas);
        drawer.drawFrontLabels(canvas);
        drawer.drawStairs(canvas);
        drawer.drawMirrored(canvas);

        return bitmap;
    }

    /**
     * Renderuje zoznam
     */
    public Bitmap renderList(Context context) {
        FooterLayout drawer = new FooterLayout(context);

        // The bitmap is width plus four units wide and post height plus four units tall; the flip
        // pivot below uses the totalWidth terms instead of this width.
        bitmap = Bitmap.createBitmap(width + unitSize * 4, (int) drawer.getLayout().getPostHeight() + unitSize * 4, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1f, 1f, (width + unitSize * 3 + padding) / 2f, 0f);
            }
        }

        // The mirror flag also reaches drawFooter, besides the canvas flip.
        FooterLayout.drawFooter(drawer, canvas, AppSettings.INSTANCE.isMirrored(), false, 4, null);

        return bitmap;
    }

    /**
     * Renderuje päticu
     */
    public Bitmap renderFooter(Context context) {
        FooterLayout drawer = new FooterLayout(context);

        // The height stacks the post, middle and bottom heights plus four units, truncated once
        // after summing.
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

        // The footer content is drawn under a flip-only transform, with no shift.
        drawer.drawFooterContent(canvas);

        return bitmap;
    }
}
