/*
 * Renders four strip images. The padding mode is turned into a pixel padding once at construction
 * and handed to two drawers, which also add it to their bitmap heights. The hourly method instead
 * picks its own padding from the detail level on each call. Three methods use the shared width of
 * content width, three margins and side width, while the week method uses content width plus four
 * margins. Each flips the canvas around half the shared width when mirroring is on, then draws in
 * a fixed order.
 */
package app.drawing.stairs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartDefaults;
import app.layout.card.BodyDrawer;
import app.chart.gauge.DetailDrawer;
import app.layout.card.FooterLayout;
import com.app.core.drawing.chart.stairs.sections.HeaderDrawer;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherStripBitmapBuilder {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int margin;
    private final int contentWidth;
    private final int sideWidth;
    /**
     * Unlike the precip builder, which reads the mode on each call, this value is fixed for the
     * builder's life. Margin 30 in mode 3 gives 15.
     */
    private final int padding;
    private final int bitmapWidth;

    public WeatherStripBitmapBuilder() {
        ChartDefaults chartDefaults = ChartDefaults.AngleSource;
        this.margin = (int) chartDefaults.getMargin();
        this.contentWidth = AppSettings.INSTANCE.getContentWidth();
        this.sideWidth = (int) chartDefaults.getSideWidth();
        // Padding mode: 0 or 1 doubles the margin, 2 uses it once, 3 halves it, anything else means none
        int mode = AppSettings.INSTANCE.getPaddingMode();
        this.padding = (mode == 0 || mode == 1) ? this.margin * 2 : mode != 2 ? mode != 3 ? 0 : this.margin / 2 : this.margin;
        this.bitmapWidth = (this.contentWidth + (this.margin * 3)) + this.sideWidth;
    }

    public final Bitmap createHeaderBitmap(Context context) {
        HeaderDrawer headerDrawer = new HeaderDrawer(context, (float) this.padding);
        // Label room here is 22 units through toPixels. Content height 400, a toPixels(22) of 66
        // and padding 40 give 506 rows.
        int height = ((int) headerDrawer.getMetrics().getContentHeight()) + ((int) headerDrawer.getMetrics().toPixels(22.0f)) + this.padding;
        this.bitmap = Bitmap.createBitmap(this.bitmapWidth, height, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                // Mirror horizontally around the bitmap's center
                canvas.scale(-1.0f, 1.0f, (float) (this.contentWidth + (this.margin * 3) + this.sideWidth) / 2, 0.0f);
            }
        }
        headerDrawer.drawSteps(this.canvas);
        headerDrawer.drawText(this.canvas);
        return this.bitmap;
    }

    public final Bitmap createHourlyBitmap(Context context) {
        // Detail levels below 3 get two margins, so margin 20 gives 40, while level 3 and above
        // get none. The same value is passed to the drawer and added to the height, so the two
        // stay in step.
        int bodyPadding = AppSettings.INSTANCE.getDetailLevel() < 3 ? this.margin * 2 : 0;
        BodyDrawer bodyDrawer = new BodyDrawer(context, bodyPadding);
        int height = ((int) bodyDrawer.getMetrics().getExtendedHeight()) + ((int) bodyDrawer.getMetrics().toPixels(30.0f)) + bodyPadding;
        this.bitmap = Bitmap.createBitmap(this.bitmapWidth, height, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0f, 1.0f, (float) (this.contentWidth + (this.margin * 3) + this.sideWidth) / 2, 0.0f);
            }
        }
        // The grid is painted first, then the steps, then the shape over both.
        bodyDrawer.drawGrid(this.canvas);
        bodyDrawer.drawSteps(this.canvas);
        bodyDrawer.drawShape(this.canvas);
        return this.bitmap;
    }

    public final Bitmap createWeekBitmap(Context context) {
        FooterLayout footerLayout = new FooterLayout(context);
        this.bitmap = Bitmap.createBitmap(this.contentWidth + (this.margin * 4), ((int) footerLayout.getMetrics().getTotalHeight()) + (this.margin * 4), Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0f, 1.0f, (float) (this.contentWidth + (this.margin * 3) + this.sideWidth) / 2, 0.0f);
            }
        }
        // Kotlin default-argument variant: mask 4 leaves the last flag at its default value
        FooterLayout.drawGrid$default(footerLayout, this.canvas, AppSettings.INSTANCE.isMirrored(), false, 4, null);
        return this.bitmap;
    }

    public final Bitmap createDetailBitmap(Context context) {
        DetailDrawer detailDrawer = new DetailDrawer(context, (float) this.padding);
        int height = ((int) detailDrawer.getMetrics().getContentHeight()) + ((int) detailDrawer.getMetrics().toPixels(22.0f)) + this.padding;
        this.bitmap = Bitmap.createBitmap(this.bitmapWidth, height, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0f, 1.0f, (float) (this.contentWidth + (this.margin * 3) + this.sideWidth) / 2, 0.0f);
            }
        }
        // Only one of three fills is drawn. A positive primary length selects drawFill; otherwise
        // a secondary length of zero or less selects drawGrid, and a positive one selects
        // drawShape. For example, primary 0 and secondary 1.5 give drawShape.
        if (1 == (AppSettings.INSTANCE.getPrimaryLength() > 0.0f ? 1 : 0)) {
            detailDrawer.drawFill(this.canvas);
        } else if (1 == (AppSettings.INSTANCE.getSecondaryLength() <= 0.0f ? 1 : 0)) {
            detailDrawer.drawGrid(this.canvas);
        } else {
            detailDrawer.drawShape(this.canvas);
        }
        // These five calls run whichever branch was taken, so arrows, dimensions, markers, text
        // and legend are always painted over the fill.
        detailDrawer.drawArrows(this.canvas);
        detailDrawer.drawDimensions(this.canvas);
        detailDrawer.drawMarkers(this.canvas);
        detailDrawer.drawText(this.canvas);
        detailDrawer.drawLegend(this.canvas);
        return this.bitmap;
    }
}
