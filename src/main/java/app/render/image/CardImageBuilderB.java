/*
 * Renders six chart parts, each into its own bitmap: four from a ChartLayout and two from an
 * AxisRenderer. Every method builds a new drawer and takes the height from that drawer plus a
 * fixed number of units. The width is always the content width plus four units. When mirroring is
 * on, the canvas is shifted by the content width minus the drawn part's extent and then flipped
 * about its vertical center. Each call overwrites the bitmap and canvas fields.
 */
package app.render.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.bar.ChartLayout;
import app.chart.render.AxisRenderer;

public final class CardImageBuilderB {

    private final int unit;
    private final int contentW;
    private final int margin;
    private Bitmap bitmap;
    private Canvas canvas;

    public CardImageBuilderB() {
        // Unit and margin are truncated to whole pixels once, at construction, so this instance
        // keeps the content width it saw then.
        this.unit = (int) ChartDefaults.AngleSource.getUnitSize();
        this.contentW = AppSettings.instance.getContentWidth();
        this.margin = (int) ChartDefaults.AngleSource.getMargin();
    }

    public final Bitmap renderHeader(Context context) {
        ChartLayout prevLayout = new ChartLayout(context);

        float height = prevLayout.getPainter().getStringerDepth();
        int width = unit * 4 + contentW;
        float offsetX = contentW - prevLayout.getLeftX();
        // The height stays a float so the half unit survives until the cast: a depth of 300.6 plus
        // 4.5 units of 40 is 480.6, which gives 480 pixels.
        height = height + unit * 4.5F;

        bitmap = Bitmap.createBitmap(width, (int) height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            // offsetX is the content width less the layout's left x. Translate then scale sends a
            // drawn x to width - x - offsetX, so the flipped drawing moves left by offsetX.
            if (canvas != null) canvas.translate(-offsetX, 0f);
            if (canvas != null) canvas.scale(-1f, 1f, (float) width / 2, 0f);
        }
        prevLayout.drawTopSection(canvas);
        return bitmap;
    }

    public final Bitmap renderFooter(Context context) {
        AxisRenderer growthDrawer = new AxisRenderer(context);

        int height = (int) growthDrawer.getViewPort().getScaleHeight();
        int width = unit * 4 + contentW;
        float offsetX = contentW - growthDrawer.getValueExtent();
        // The footer adds four units below the scale height, while body, summary, details and
        // notes add six.
        height = height + unit * 4;

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) canvas.translate(-offsetX, 0f);
            if (canvas != null) canvas.scale(-1f, 1f, (float) width / 2, 0f);
        }
        growthDrawer.drawTop(canvas);
        return bitmap;
    }

    public final Bitmap renderBody(Context context) {
        ChartLayout prevAvgLayout = new ChartLayout(context);

        int height = (int) prevAvgLayout.getPainter().getStringerDepth();
        int width = unit * 4 + contentW;
        // Each part uses a different extent for offsetX, so the mirrored shift differs between
        // body, summary and notes even though their bitmap sizes are computed the same way.
        float offsetX = contentW - prevAvgLayout.getMidOffset();
        height = height + unit * 6;

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) canvas.translate(-offsetX, 0f);
            if (canvas != null) canvas.scale(-1f, 1f, (float) width / 2, 0f);
        }
        prevAvgLayout.drawMidSection(canvas);
        return bitmap;
    }

    public final Bitmap renderSummary(Context context) {
        ChartLayout avgLayout = new ChartLayout(context);

        int height = (int) avgLayout.getPainter().getStringerDepth();
        int width = unit * 4 + contentW;
        float offsetX = contentW - avgLayout.getTopOffset();
        height = height + unit * 6;

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) canvas.translate(-offsetX, 0f);
            if (canvas != null) canvas.scale(-1f, 1f, (float) width / 2, 0f);
        }
        avgLayout.drawBottomSection(canvas);
        return bitmap;
    }

    public final Bitmap renderDetails(Context context) {
        AxisRenderer historyDrawer = new AxisRenderer(context);

        int height = (int) historyDrawer.getViewPort().getScaleHeight();
        int width = unit * 4 + contentW;
        float offsetX = contentW - historyDrawer.getSizeFirst();
        height = height + unit * 6;

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) canvas.translate(-offsetX, 0f);
            if (canvas != null) canvas.scale(-1f, 1f, (float) width / 2, 0f);
        }
        historyDrawer.drawBottom(canvas);
        return bitmap;
    }

    public final Bitmap renderNotes(Context context) {
        ChartLayout growthLayout = new ChartLayout(context);

        int height = (int) growthLayout.getPainter().getStringerDepth();
        int width = unit * 4 + contentW;
        float offsetX = contentW - growthLayout.getBottomX();
        height = height + unit * 6;

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) canvas.translate(-offsetX, 0f);
            if (canvas != null) canvas.scale(-1f, 1f, (float) width / 2, 0f);
        }
        growthLayout.drawLowestSection(canvas);
        return bitmap;
    }
}
