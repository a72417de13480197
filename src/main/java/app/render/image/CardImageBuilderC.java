/*
 * Renders two stair diagrams into bitmaps that can be mirrored. One is a bar chart layout sized by
 * a column width that depends on alignment. The other is a stair frame built from beams, risers
 * and treads. Both use a total width of content width plus three units plus the margin, computed
 * once in the constructor. Mirroring flips about half that width with no shift.
 */
package app.render.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.chart.bar.BarChartLayout;
import drawing.stairs.stringer.StairFrameDrawer;

public final class CardImageBuilderC {

    private final int unitSize;
    private final int contentWidth;
    private final int margin;
    private final int columnWidth;
    private final int totalWidth;
    private Bitmap bitmap;
    private Canvas canvas;

    public CardImageBuilderC() {
        this.unitSize = (int) ChartDefaults.AngleSource.getUnitSize();
        this.contentWidth = AppSettings.instance.getContentWidth();
        this.margin = (int) ChartDefaults.AngleSource.getMargin();
        int align = AppSettings.instance.getAlignment();
        // Alignment 0 or 1 gives two units, 2 gives one unit and 3 gives half a unit by integer
        // division, so unit 37 gives 18. Any other value gives 0.
        this.columnWidth = align == 0 || align == 1 ? unitSize * 2 : align == 2 ? unitSize * 1 : align == 3 ? unitSize / 2 : 0;
        this.totalWidth = contentWidth + unitSize * 3 + margin;
    }

    public final Bitmap renderCardA(Context context) {
        int unit = columnWidth;
        BarChartLayout descriptionDrawer = new BarChartLayout(context, (float) unit);
        int height = (int) descriptionDrawer.getMetrics().getChartHeight();
        int width = totalWidth;
        int descriptionHeight = (int) descriptionDrawer.getMetrics().dpToPx(22.0f);
        int baseHeight = unit;
        // The height is the chart height plus 22 dp plus the column width. With a column width of
        // 0, only the chart height and 22 dp remain.
        height = height + descriptionHeight + baseHeight;

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1f, 1f, (float) totalWidth / 2, 0f);
            }
        }

        if (canvas != null) {
            descriptionDrawer.drawLayout(canvas);
        }
        return bitmap;
    }

    public final Bitmap renderCardB(Context context) {
        StairFrameDrawer verticalElementDrawer = new StairFrameDrawer(context);
        float beamHeight = verticalElementDrawer.getStairs().getStairWidth() * 2;
        float baseHeight = verticalElementDrawer.getStairs().getTopMargin();
        // The height is twice the stair width plus five units plus the top margin, and it is
        // truncated only when the bitmap is created.
        float totalHeight = beamHeight + unitSize * 5 + baseHeight;

        bitmap = Bitmap.createBitmap(totalWidth, (int) totalHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.isMirrored()) {
            if (canvas != null) {
                canvas.scale(-1f, 1f, (float) totalWidth / 2, 0f);
            }
        }

        if (canvas != null) {
            // The calls paint in this order, so the treads cover the risers and the stringer
            // outline, drawn last, sits on top of everything.
            verticalElementDrawer.drawBeamStart(canvas);
        }
        if (canvas != null) {
            verticalElementDrawer.drawBeamEnd(canvas);
        }
        if (canvas != null) {
            verticalElementDrawer.drawRisers(canvas);
        }
        if (canvas != null) {
            verticalElementDrawer.drawBeamBottom(canvas);
        }
        if (canvas != null) {
            verticalElementDrawer.drawRisersTop(canvas);
        }
        if (canvas != null) {
            verticalElementDrawer.drawTreads(canvas);
        }
        if (canvas != null) {
            verticalElementDrawer.drawStringerOutline(canvas);
        }
        return bitmap;
    }
}
