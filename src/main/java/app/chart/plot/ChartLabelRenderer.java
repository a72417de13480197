/*
 * Draws a chart's background, area and border through an AreaRenderer, then draws three label
 * groups on top with FloatingTextPainter. The constructor creates the AreaRenderer, reuses its
 * ChartConfig as the shared converter and calls prepare before any drawing can happen. Every x
 * starts from margin and every y from originX, and both are offset by converter sizes. The
 * AppSettings layout mode picks the pointer's baseline and gravity.
 */
package app.chart.plot;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.layout.AxisLayout;
import app.chart.text.FloatingTextPainter;
import app.chart.render.series.AreaRenderer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.util.MathUtils;

public final class ChartLabelRenderer {
    private final Context context;
    private final ChartConfig converter;
    private final AreaRenderer labelHelper;
    private final float margin;
    private float originX;

    public ChartLabelRenderer(Context context, float originX) {
        this.context = context;
        this.originX = originX;
        // The margin is twice the angle-source inset and is added to the x of every label group.
        this.margin = ChartDefaults.AngleSource.getInset() * 2;
        AreaRenderer areaRenderer = new AreaRenderer(context);
        this.labelHelper = areaRenderer;
        this.converter = areaRenderer.getConverter();
        areaRenderer.prepare();
    }

    private final void drawLabels(Canvas canvas) {
        drawMirrorAxis(canvas);
        drawSubLabel(canvas);
        drawCaption(canvas);
    }

    private final void drawCaption(Canvas canvas) {
        FloatingTextPainter floatingTextPainter = new FloatingTextPainter(this.converter);
        float textHeight = this.converter.getTotalHeight();
        float scaledHeight = MathUtils.applyScale(textHeight, AppSettings.INSTANCE.getTextScale());
        float two = 2;
        // Example: scaled height 100, block 40, marker 6, thickness 4 gives 100 + 20 - 6 + 2 =
        // 116.
        float lineLength = scaledHeight + ((this.converter.getBlockSize() / two) - this.converter.getMarkerSize() + (this.converter.getThickness() / two));
        floatingTextPainter.setX(this.margin + (this.converter.getBlockSize() / two) - (this.converter.getThickness() / two));
        floatingTextPainter.setY(this.originX + this.converter.getBlockSize() + (this.converter.getBlockSize() / two));
        // measureOverflow lengthens the line by however far the axis top offset goes past the
        // marker's space, and adds nothing otherwise.
        floatingTextPainter.drawVerticalLine(canvas, lineLength + measureOverflow());
        // Half the difference between marker size and inset; marker 6 and inset 2 give 2, so the
        // ticks start at margin + block - 2 - 2.
        float markerGap = (this.converter.getMarkerSize() - this.converter.getMarkerInset()) / two;
        floatingTextPainter.setX((this.margin + this.converter.getBlockSize()) - this.converter.getMarkerInset() - markerGap);
        // One more tick than the configured count is drawn, so 3 configured yields 4.
        floatingTextPainter.drawTicks(canvas, AppSettings.INSTANCE.getCaptionTickCount() + 1);
    }

    private final void drawSubLabel(Canvas canvas) {
        FloatingTextPainter floatingTextPainter = new FloatingTextPainter(this.converter);
        float marginX = this.margin;
        float blockSize = this.converter.getBlockSize();
        float two = 2;
        floatingTextPainter.setX(marginX + (blockSize / two));
        floatingTextPainter.setY((this.originX + (this.converter.getBlockSize() / two)) - (this.converter.getThickness() / two));
        // The line starts at the block centre and spans block plus thickness.
        floatingTextPainter.drawHorizontalLine(canvas, this.converter.getBlockSize() + this.converter.getThickness());
        drawAlignedLabels(canvas, floatingTextPainter);
    }

    private final void drawMirroredLabel(Canvas canvas, float startX) {
        float markerGap = this.converter.getMarkerSize() - this.converter.getMarkerInset();
        float two = 2;
        float centerY = this.originX + (this.converter.getBlockSize() / two);
        FloatingTextPainter floatingTextPainter = new FloatingTextPainter(this.converter);
        floatingTextPainter.setX(startX);
        floatingTextPainter.setY(centerY);
        // The length is the mirror length plus half a block plus half the thickness.
        floatingTextPainter.drawVerticalLine(canvas, this.converter.getMirrorLength() + (this.converter.getBlockSize() / two) + (this.converter.getThickness() / two));
        floatingTextPainter.setX(startX + (markerGap / two));
        floatingTextPainter.drawTicks(canvas, AppSettings.INSTANCE.getMirrorTickCount() + 1);
    }

    private final void drawMirrorAxis(Canvas canvas) {
        float pivotX = this.margin + this.converter.getEndX();
        // save and restore keep the flip confined to this label, so the sub label and caption
        // drawn next on the same canvas are not mirrored.
        canvas.save();
        // Flip horizontally around pivotX so the label is drawn mirrored.
        canvas.scale(-1.0f, 1.0f, pivotX, 0.0f);
        // The line starts on the pivot, which the flip leaves in place. The tick anchor, set half
        // a marker gap to its right, lands the same distance to its left.
        drawMirroredLabel(canvas, pivotX);
        canvas.restore();
    }

    private final void drawAlignedLabels(Canvas canvas, FloatingTextPainter painter) {
        final float baseline;
        // Modes 3 and 5 use block minus thickness, modes 4 and 6 use block minus marker, and all
        // other modes put the pointer at originX.
        switch (AppSettings.INSTANCE.getLayoutMode()) {
            case 3:
                baseline = converter.getBlockSize() - converter.getThickness();
                break;
            case 4:
                baseline = converter.getBlockSize() - converter.getMarkerSize();
                break;
            case 5:
                baseline = converter.getBlockSize() - converter.getThickness();
                break;
            case 6:
                baseline = converter.getBlockSize() - converter.getMarkerSize();
                break;
            default:
                baseline = 0.0f;
        }
        int gravity;
        // Gravity pairs with the baseline: 1 for modes 3 and 5, 2 for modes 4 and 6, and 0
        // otherwise.
        switch (AppSettings.INSTANCE.getLayoutMode()) {
            case 3:
                gravity = 1;
                break;
            case 4:
                gravity = 2;
                break;
            case 5:
                gravity = 1;
                break;
            case 6:
                gravity = 2;
                break;
            default:
                gravity = 0;
        }
        painter.setX(margin + (converter.getBlockSize() / 2));
        painter.setY(originX + baseline);
        painter.drawPointer(canvas, gravity);
    }

    /** Returns how far the axis top offset exceeds the marker's own top space, or 0. */
    private final float measureOverflow() {
        AxisLayout axisLayout = new AxisLayout(converter);
        float computeTopOffset = axisLayout.computeTopOffset();
        float markerSize = converter.getMarkerSize();
        float markerInset = converter.getMarkerInset();
        float padding = converter.getMarkerPadding();
        float halfGap = (markerSize - markerInset) / 2;
        // Example: top offset 10, padding 3, marker 6, inset 2 give halfGap 2 and threshold 5, so
        // the result is 5; a top offset of 4 returns 0.
        return computeTopOffset > padding + halfGap ? computeTopOffset - (padding + halfGap) : 0.0f;
    }

    public final void draw(Canvas canvas) {
        // Background, area and border come first so that drawLabels paints over them.
        labelHelper.drawBackground(canvas);
        labelHelper.drawArea(canvas);
        labelHelper.drawBorder(canvas);
        drawLabels(canvas);
    }

    /**
     * This is the same ChartConfig instance that the AreaRenderer supplied in the constructor.
     */
    public final ChartConfig getConverter() {
        return converter;
    }
}
