/*
 * Picks a label layout for the chart type held in AppSettings and draws it onto one shared Canvas.
 * drawCurrentType reads the type on each call and routes it to one private method. That method
 * builds a fresh label renderer from the stored config, canvas, dimensions and mirror flag, then
 * issues a fixed sequence of edge, dimension and angle calls. Vertical offsets come from the
 * config's padding plus zero, one or two multiples of its step, and each spacing argument is the
 * fixed value set in the constructor.
 */
package chart.render.dispatch;

import android.graphics.Canvas;

import app.chart.overlay.geometry.Dimensions;
import app.chart.render.label.CenterLabelRenderer;
import app.chart.render.label.EdgeLabelRenderer;
import app.chart.render.label.InnerLabelRenderer;
import app.chart.render.label.OffsetLabelRenderer;
import app.chart.render.label.PointLabelRenderer;
import app.chart.render.label.StackedLabelRenderer;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class ChartTypeDispatcher {
    private final Canvas canvas;
    private final ChartConfig convert;
    private final Dimensions margin;
    /**
     * Fixed gap of 20 handed to every renderer call that takes a spacing argument; it is not read
     * from the config.
     */
    private final float spacing;
    private final boolean isMirrored;

    /**
     * Only stores references; the dimensions argument becomes the margin field and is passed
     * unchanged to every renderer.
     */
    public ChartTypeDispatcher(
            ChartConfig convert,
            Canvas canvas,
            Dimensions dimensions,
            boolean isMirrored
    ) {
        this.convert = convert;
        this.canvas = canvas;
        this.margin = dimensions;
        this.isMirrored = isMirrored;
        this.spacing = 20.0f;
    }

    /**
     * Reached for chart type 8. Offsets come in three levels: padding for the right edges, padding
     * plus one step for left and top, and padding plus two steps for corner and bottom, so padding
     * 10 and step 5 give 10, 15 and 20. Six angles follow at indices 1 to 3 and 5 to 7, with the
     * same flag pattern in each group of three.
     */
    private final void drawTypeEight(float baseX, boolean negative) {
        EdgeLabelRenderer renderer = new EdgeLabelRenderer(convert, canvas, margin, isMirrored);
        float offsetY = convert.getPadding();
        float padding = convert.getPadding() + convert.getStep() * 2;
        renderer.drawCorner(padding);
        renderer.drawBottom(padding);
        renderer.drawLeft(convert.getStep() + offsetY, spacing);
        renderer.drawTop(convert.getStep() + offsetY, spacing);
        renderer.drawSide(spacing);
        renderer.drawRight(offsetY, spacing);
        renderer.drawRightInset(offsetY, (byte) 1);
        renderer.drawTotalDimension(spacing);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 1, 1.0f, false, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 2, 1.0f, false, true, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 3, 1.0f, true, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 5, 1.0f, false, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 6, 1.0f, false, true, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 7, 1.0f, true, false, negative);
    }

    /**
     * Reached for chart type 5. The left edge sits at padding plus two steps, side and top at one
     * step, and bottom and right at the bare padding. The four angle calls pass 1.0 at indices 1
     * and 4 and 0.5 at indices 2 and 3.
     */
    private final void drawTypeSeven(float baseX, boolean negative) {
        InnerLabelRenderer renderer = new InnerLabelRenderer(convert, canvas, margin, isMirrored);
        float offsetY = convert.getPadding();
        renderer.drawLeft(convert.getStep() * 2 + offsetY);
        renderer.drawSide(convert.getStep() + offsetY, spacing);
        renderer.drawTop(convert.getStep() + offsetY, (byte) 2, spacing);
        renderer.drawBottom(offsetY, (byte) 2, spacing);
        renderer.drawRight(offsetY, (byte) 1);
        renderer.drawTotalDimension(spacing);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 1, 1.0f, false, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 2, 0.5f, true, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 3, 0.5f, false, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 4, 1.0f, true, false, negative);
    }

    /**
     * Reached for chart type 4. The span is set to padding plus two steps before anything is
     * drawn. Two angles follow at indices 1 and 3, both with the same flags.
     */
    private final void drawTypeSix(float baseX, boolean negative) {
        StackedLabelRenderer renderer = new StackedLabelRenderer(convert, canvas, margin, isMirrored);
        float offsetY = convert.getPadding();
        renderer.setSpan(convert.getStep() * 2 + offsetY);
        renderer.drawTop(convert.getStep() + offsetY, (byte) 1, spacing);
        renderer.drawSide((byte) 1, spacing);
        renderer.drawBottom(offsetY);
        renderer.drawTotalDimension(spacing);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 1, 1.0f, false, true, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 3, 1.0f, false, true, negative);
    }

    /**
     * Cases map by value, not by method name: 4 draws drawTypeSix, 5 drawTypeSeven, 6 drawTypeFour
     * and 7 drawTypeFive, while 2, 3 and 8 go to their namesakes. Any other value, including 1,
     * matches no case and draws nothing. Type 2 ignores baseX and negative.
     */
    public final void drawCurrentType(float baseX, boolean negative) {
        switch (AppSettings.INSTANCE.getChartType()) {
            case 2: {
                drawTypeTwo();
                break;
            }
            case 3: {
                drawTypeThree(baseX, negative);
                break;
            }
            case 4: {
                drawTypeSix(baseX, negative);
                break;
            }
            case 5: {
                drawTypeSeven(baseX, negative);
                break;
            }
            case 6: {
                drawTypeFour(baseX, negative);
                break;
            }
            case 7: {
                drawTypeFive(baseX, negative);
                break;
            }
            case 8: {
                drawTypeEight(baseX, negative);
                break;
            }
        }
    }

    /**
     * Reached for chart type 7. The left edge is at padding plus two steps, side, corner and top
     * at one step, and bottom and right at the bare padding. The six angles pass 1.0, 1.5, 0.5,
     * 0.5, 1.5 and 1.0 for indices 1 to 6.
     */
    private final void drawTypeFive(float baseX, boolean negative) {
        OffsetLabelRenderer renderer = new OffsetLabelRenderer(convert, canvas, margin, isMirrored);
        float offsetY = convert.getPadding();
        renderer.drawLeft(convert.getStep() * 2 + offsetY);
        renderer.drawSide(convert.getStep() + offsetY, spacing);
        renderer.drawCorner(convert.getStep() + offsetY, spacing);
        renderer.drawTop(convert.getStep() + offsetY, spacing);
        renderer.drawInset(spacing);
        renderer.drawBottom(offsetY, spacing);
        renderer.drawRight(offsetY, (byte) 1);
        renderer.drawTotalDimension(spacing);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 1, 1.0f, false, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 2, 1.5f, true, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 3, 0.5f, true, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 4, 0.5f, false, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 5, 1.5f, false, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 6, 1.0f, true, false, negative);
    }

    /**
     * Reached for chart type 6. The edge steps match drawTypeEight exactly; only four angles are
     * drawn, at indices 1, 2, 4 and 5, alternating the first flag and never setting the second.
     */
    private final void drawTypeFour(float baseX, boolean negative) {
        EdgeLabelRenderer renderer = new EdgeLabelRenderer(convert, canvas, margin, isMirrored);
        float offsetY = convert.getPadding();
        float padding = convert.getPadding() + convert.getStep() * 2;
        renderer.drawCorner(padding);
        renderer.drawBottom(padding);
        renderer.drawLeft(convert.getStep() + offsetY, spacing);
        renderer.drawTop(convert.getStep() + offsetY, spacing);
        renderer.drawSide(spacing);
        renderer.drawRight(offsetY, spacing);
        renderer.drawRightInset(offsetY, (byte) 1);
        renderer.drawTotalDimension(spacing);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 1, 1.0f, false, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 2, 1.0f, true, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 4, 1.0f, false, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 5, 1.0f, true, false, negative);
    }

    /**
     * Bottom and left take the byte 2 and the spacing instead of an offset; the top dimension uses
     * the bare padding. Both angle calls pass 0.5.
     */
    private final void drawTypeThree(float baseX, boolean negative) {
        CenterLabelRenderer renderer = new CenterLabelRenderer(convert, canvas, margin, isMirrored);
        float offsetY = convert.getPadding();
        renderer.drawSide(convert.getStep() * 2 + offsetY);
        renderer.drawTop(convert.getStep() + offsetY, spacing);
        renderer.drawBottom((byte) 2, spacing);
        renderer.drawLeft((byte) 2, spacing);
        renderer.drawTopDimension(offsetY);
        renderer.drawTotalDimension(spacing);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 1, 0.5f, true, false, negative);
        renderer.drawRotatedAngle(offsetY, spacing, baseX, 2, 0.5f, false, false, negative);
    }

    /**
     * The only layout without rotated angles, so it takes no arguments; the top edge sits at
     * padding plus two steps.
     */
    private final void drawTypeTwo() {
        PointLabelRenderer renderer = new PointLabelRenderer(convert, canvas, margin, isMirrored);
        float offsetY = convert.getPadding();
        renderer.drawTop(convert.getStep() * 2 + offsetY);
        renderer.drawSide(spacing);
        renderer.drawBottom(spacing);
        renderer.drawTotalDimension(spacing);
        renderer.drawTopDimension(offsetY);
    }
}
