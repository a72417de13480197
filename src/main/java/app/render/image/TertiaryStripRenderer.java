/*
 * Renders five chart overlays into bitmaps, each method creating a new bitmap and canvas and
 * handing the painting to a painter or footer layout. The bar painters size their height from
 * settings metrics plus fixed pixel padding and the base width. The scale label painter uses a
 * zero base width. The footer layouts use their metric height plus four units, with a width of
 * margin plus four units.
 */
package app.render.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartDefaults;
import app.layout.card.FooterLayout;
import app.chart.paint.ForwardBarPainter;
import app.chart.paint.ReverseBarPainter;
import app.chart.paint.ScaleLabelPainter;

public final class TertiaryStripRenderer {

    private final int unitSize = (int) ChartDefaults.INSTANCE.getUnit();
    private final int margin = AppSettings.INSTANCE.getContentWidth();
    private final int gap = (int) ChartDefaults.INSTANCE.getGap();
    private final int baseWidth;
    private final int totalWidth = margin + unitSize * 3 + gap;

    private Bitmap bitmap;
    private Canvas canvas;

    /**
     * Uses the same winder-count mapping as the other strip renderers: two units for 0 or 1, one
     * unit for 2, half a unit (truncated) for 3, and zero otherwise.
     */
    public TertiaryStripRenderer() {
        switch (AppSettings.INSTANCE.getWinderCount()) {
            case 0:
            case 1:
                baseWidth = unitSize * 2;
                break;
            case 2:
                baseWidth = unitSize;
                break;
            case 3:
                baseWidth = unitSize / 2;
                break;
            default:
                baseWidth = 0;
        }
    }

    public final Bitmap renderStandard(Context context){
        ReverseBarPainter overlay = new ReverseBarPainter(context, baseWidth);
        // The height truncates the content height and the 22f pixel padding separately, then adds
        // the base width.
        final int height = (int) overlay.getSettings().getContentHeight() + (int) overlay.getSettings().toPixels(22f) + baseWidth;
        // The front view's width: the lower flight with the middle flight's width, then the upper run.
        final float xShift = margin - (overlay.getSettings().getLowerStairLength() + overlay.getSettings().getSecondaryOffset() + gap);
        bitmap = Bitmap.createBitmap(totalWidth, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (!AppSettings.INSTANCE.isMirrored()) {
            // The translation is recorded before the scale, so the content is mirrored about the
            // pivot first and then moved left by xShift.
            canvas.translate(-xShift, 0F);
            canvas.scale(-1F, 1F, (float) (margin + unitSize * 3 + gap) / 2, 0F);
        }
        // Layers paint in call order, so the front layer lands last and covers earlier layers
        // wherever they overlap.
        overlay.drawMiddleLayer(canvas);
        overlay.drawBackLayer(canvas);
        overlay.drawFrontLayer(canvas);
        return bitmap;
    }

    public final Bitmap renderCompact(Context context){
        ScaleLabelPainter overlay = new ScaleLabelPainter(context, 0F);
        // With a zero base width, the height is just the middle stair length plus 30f in pixels,
        // each truncated.
        final int height = (int) overlay.getSettings().getMiddleStairLength() + (int) overlay.getSettings().toPixels(30f) + 0;
        // Unlike the summary offset in the secondary renderer, this subtracts the full gap rather
        // than half of it.
        final float xShift = margin - (overlay.getSettings().getLeft() + overlay.getSettings().getWidth() + gap);
        bitmap = Bitmap.createBitmap(totalWidth, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.translate(-xShift, 0F);
            canvas.scale(-1F, 1F, (float) (margin + unitSize * 3 + gap) / 2, 0F);
        }
        overlay.draw(canvas);
        return bitmap;
    }

    public final Bitmap renderDetailed(Context context){
        FooterLayout overlay = new FooterLayout(context);
        // The width is margin plus four units rather than the shared total width. The height is
        // the layout's metric height plus four units.
        bitmap = Bitmap.createBitmap(margin + unitSize * 4, (int) overlay.getMetrics().getHeight() + unitSize * 4, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1F, 1F, (float) (margin + unitSize * 3 + gap) / 2, 0F);
        }
        // mask 4 leaves the last flag at its default value
        FooterLayout.drawDefault(overlay, canvas, AppSettings.INSTANCE.isMirrored(), false, 4, null);
        return bitmap;
    }

    public final Bitmap renderSimple(Context context){
        FooterLayout overlay = new FooterLayout(context);
        // The height adds the label height and spacing to the detailed variant's height, giving
        // the expanded drawing extra vertical space.
        bitmap = Bitmap.createBitmap(margin + unitSize * 4, (int) (overlay.getMetrics().getHeight() + overlay.getMetrics().getLabelHeight() + overlay.getMetrics().getSpacing() + unitSize * 4), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.scale(-1F, 1F, (float) (margin + unitSize * 3 + gap) / 2, 0F);
        }
        overlay.drawExpanded(canvas);
        return bitmap;
    }

    public final Bitmap renderExtended(Context context){
        ForwardBarPainter overlay = new ForwardBarPainter(context, baseWidth);
        final int height = (int) overlay.getSettings().getContentHeight() + (int) overlay.getSettings().toPixels(22f) + baseWidth;
        // As in the secondary renderer's dial render, the offset uses only the middle stair
        // length, and the pivot is the bitmap's centre.
        final float xShift = margin - overlay.getSettings().getMiddleStairLength();
        bitmap = Bitmap.createBitmap(totalWidth, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.isMirrored()) {
            canvas.translate(-xShift, 0F);
            canvas.scale(-1F, 1F, (float) totalWidth / 2, 0F);
        }
        overlay.drawSideGroup(canvas);
        overlay.drawBack(canvas);
        overlay.drawForeground(canvas);
        return bitmap;
    }
}
