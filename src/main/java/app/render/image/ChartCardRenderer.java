/*
 * Renders six card bitmaps from the chart drawers and the footer layout. Each call builds a
 * drawer, sizes a new ARGB_8888 bitmap from its metrics plus a unit-based margin, and lets the
 * drawer paint. When mirroring is on, renderHeader, renderChart and renderSummary first shift the
 * canvas by an expansion, which is the content width minus the width the drawer occupies, and then
 * flip it around the bitmap centre; renderStrip and renderCompact only flip. Content width, bitmap
 * width and extra height are read once in the constructor, while mirroring is read on every call.
 */
package app.render.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.paint.ChartDrawerHost;
import app.chart.paint.PrimaryChartDrawer;
import app.chart.paint.SecondaryChartDrawer;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.layout.card.FooterLayout;

/**
 * Draws the chart cards into bitmaps, mirrored horizontally when the settings ask for it.
 */
public final class ChartCardRenderer {

    /**
     * Truncated once to whole pixels, so every margin below is a multiple of an integer unit.
     */
    private final int unitSize = (int) ChartDefaults.AngleSource.getUnit();
    private final int extraHeight;

    private Bitmap bitmap;
    private Canvas canvas;

    /** Initializes a new instance. */
    public ChartCardRenderer() {
        int extension = AppSettings.INSTANCE.getLayoutMode();
        // This is the zero fallback for layout modes outside 0 to 3; a unit of 40 yields 80, 40 or
        // 20 for the listed modes.
        int mul = 0;
        // layout modes 0 and 1 add two units, 2 one unit, 3 half a unit, any other none
        extraHeight = (extension == 0 || extension == 1) ?
                unitSize * 2 :
                (extension == 2 ?
                        (unitSize) :
                        (extension == 3 ?
                                (unitSize / 2) :
                                mul));

        contentWidth = AppSettings.INSTANCE.getContentWidth();

        // padding's initializer runs before this body, so it is set here even though the field is
        // declared after the constructor.
        bitmapWidth = contentWidth + 3 * unitSize + padding;
    }

    private final int bitmapWidth;
    private final int contentWidth;
    private final int padding = (int) ChartDefaults.AngleSource.getPadding();

    public final Bitmap renderHeader(Context context) {

        // The header drawer always gets two units of extra height, independent of the layout mode,
        // and the same two units are added to the bitmap height below.
        SecondaryChartDrawer chartDrawer = new SecondaryChartDrawer(context, unitSize * 2);

        int barMarginTop = 22;

        int bitmapHeight = (int) chartDrawer.getChartConfig().getChartHeight() + (int) chartDrawer.getChartConfig().scaled(barMarginTop) + unitSize * 2;

        // This is the horizontal room left once the drawer's start inset, label width and padding
        // are taken out of the content width. With 600, 60, 140 and 20 it is 380, and it turns
        // negative when the drawer is wider than the content.
        float expansion = (float) contentWidth - (chartDrawer.getChartConfig().getStartInset() + chartDrawer.getChartConfig().getLabelWidth() + padding);

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        // shift, then flip horizontally around the bitmap's centre
        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                // Canvas applies the later transform to drawn points first, so each x is reflected
                // to bitmapWidth - x and then moved left by the expansion. With width 740 and
                // expansion 380, x = 100 lands at 640 - 380 = 260.
                canvas.translate(-expansion, 0);
            }
            if (canvas != null) {
                canvas.scale(-1, 1, (float) bitmapWidth / 2, 0);
            }
        }

        // Labels are painted before the primary layer, so the primary layer covers them where they
        // overlap.
        chartDrawer.drawTertiaryLabels(canvas);

        chartDrawer.drawSecondaryLabels(canvas);

        chartDrawer.drawPrimary(canvas);

        return bitmap;
    }


    public final Bitmap renderChart(Context context) {

        // Scales the unit by one and a half for the extra height passed to the host. The product
        // stays a float, so a unit of 41 gives 61.5 rather than a truncated value.
        float textBoxScale = 1.5F;

        ChartDrawerHost chartDrawerHost = new ChartDrawerHost(context, unitSize * textBoxScale);

        // The whole sum is cast once, so fractions add before truncation: extent 400.4, scaled
        // margin 45.3 and 61.5 give 507.
        int bitmapHeight = (int) (chartDrawerHost.getChartConfig().getExtent() + chartDrawerHost.getChartConfig().scaled(30) + unitSize * textBoxScale);

        // The occupied width is the larger of total height and label width, plus half the padding
        // using integer halving. Values of 300 and 250 with padding 25 give 300 + 12, so
        // contentWidth 600 leaves an expansion of 288.
        float expansion = (float) contentWidth - ((chartDrawerHost.getChartConfig().getTotalHeight() > chartDrawerHost.getChartConfig().getLabelWidth() ? chartDrawerHost.getChartConfig().getTotalHeight() : chartDrawerHost.getChartConfig().getLabelWidth()) + padding / 2);

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.translate(-expansion, 0);
            }
            if (canvas != null) {
                canvas.scale(-1, 1, (float) bitmapWidth / 2, 0);
            }
        }

        chartDrawerHost.draw(canvas);

        return bitmap;
    }


    public final Bitmap renderStrip(Context context) {

        FooterLayout footerLayout = new FooterLayout(context);

        int bitmapHeight = (int) footerLayout.getMetrics().getPostHeight() + 4 * unitSize;

        // The width is contentWidth plus four units with no padding term, while the flip below
        // still pivots on half of contentWidth + 3 units + padding.
        bitmap = Bitmap.createBitmap(contentWidth + 4 * unitSize, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1, 1, (float) (contentWidth + 3 * unitSize + padding) / 2, 0);
            }
        }

        // mask 4 leaves the last flag at its default
        FooterLayout.drawFooter(footerLayout, canvas, AppSettings.INSTANCE.isMirrored(), false, 4, null);

        return bitmap;

    }


    public final Bitmap renderCompact(Context context) {

        final FooterLayout footerLayout = new FooterLayout(context);

        // Row, header and footer heights are summed as floats and truncated once, then four units
        // are added.
        int bitmapHeight = (int) (footerLayout.getMetrics().getRowHeight() + footerLayout.getMetrics().getHeaderHeight() + footerLayout.getMetrics().getFooterHeight() + 4 * unitSize);

        bitmap = Bitmap.createBitmap(contentWidth + 4 * unitSize, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1, 1, (float) (contentWidth + 3 * unitSize + padding) / 2, 0);
            }
        }

        // The footer layout paints itself here, whereas renderStrip goes through the static
        // drawFooter and passes the mirror flag.
        footerLayout.draw(canvas);

        return bitmap;

    }

    public final Bitmap renderSummary(Context context) {

        // Built with the layout-mode extra height, which is also added to the bitmap height so
        // both agree.
        PrimaryChartDrawer primaryChartDrawer = new PrimaryChartDrawer(context, extraHeight);

        int barMarginTop = 22;

        int bitmapHeight = (int) primaryChartDrawer.getChartConfig().getChartHeight() + (int) primaryChartDrawer.getChartConfig().scaled(barMarginTop) + extraHeight;

        // The expansion here is the content width minus the drawer's extent alone, with no padding
        // term.
        float expansion = (float) contentWidth - primaryChartDrawer.getChartConfig().getExtent();

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.isMirrored()) {
            if (canvas != null) {
                canvas.translate(-expansion, 0);
            }
            if (canvas != null) {
                canvas.scale(-1, 1, (float) bitmapWidth / 2, 0);
            }
        }

        // The base, secondary and primary layers are painted in this order, each over the
        // previous.
        primaryChartDrawer.drawBaseLayer(canvas);

        primaryChartDrawer.drawSecondaryLayer(canvas);

        primaryChartDrawer.drawPrimaryLayer(canvas);

        return bitmap;


    }


}
