/*
 * Draws the reduced label set for chart types 2 to 4, with every offset at zero and a literal
 * spacing of 20. drawCurrentType reads the chart type from AppSettings on each call and hands
 * baseX and negative to one private method. That method builds a renderer over the stored config,
 * canvas, dimensions and mirror flag. Each layout closes its edges with a bottom dimension placed
 * at the config's padding.
 */
package chart.render.dispatch;

import android.graphics.Canvas;

import app.chart.overlay.geometry.Dimensions;
import app.chart.render.label.EdgeLabelRenderer;
import app.chart.render.label.StackedLabelRenderer;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class SmallChartDispatcher {
    private final Canvas canvas;
    private final ChartConfig convert;
    private final Dimensions margin;
    private final boolean isMirrored;

    public SmallChartDispatcher(
            ChartConfig convert,
            Canvas canvas,
            Dimensions dimensions,
            boolean isMirrored
    ) {
        this.convert = convert;
        this.canvas = canvas;
        this.margin = dimensions;
        this.isMirrored = isMirrored;
    }

    /**
     * Repeats drawTypeThree's edge calls and adds a third angle at index 3, with the first flag
     * set there and the second flag set at index 2.
     */
    private final void drawTypeFour(float baseX, boolean negative) {
        EdgeLabelRenderer renderer = new EdgeLabelRenderer(convert, canvas, margin, isMirrored);
        renderer.drawCorner(0.0f);
        renderer.drawBottom(0.0f);
        renderer.drawLeft(0.0f, 20.0f);
        renderer.drawTop(0.0f, 20.0f);
        renderer.drawBottomDimension(convert.getPadding());
        renderer.drawRotatedAngle(0.0f, 20.0f, baseX, 1, 1.0f, false, false, negative);
        renderer.drawRotatedAngle(0.0f, 20.0f, baseX, 2, 1.0f, false, true, negative);
        renderer.drawRotatedAngle(0.0f, 20.0f, baseX, 3, 1.0f, true, false, negative);
    }

    /**
     * Same edge renderer and edge calls as type 4, but with only two angles; the second one has
     * its first flag set.
     */
    private final void drawTypeThree(float baseX, boolean negative) {
        EdgeLabelRenderer renderer = new EdgeLabelRenderer(convert, canvas, margin, isMirrored);
        renderer.drawCorner(0.0f);
        renderer.drawBottom(0.0f);
        renderer.drawLeft(0.0f, 20.0f);
        renderer.drawTop(0.0f, 20.0f);
        renderer.drawBottomDimension(convert.getPadding());
        renderer.drawRotatedAngle(0.0f, 20.0f, baseX, 1, 1.0f, false, false, negative);
        renderer.drawRotatedAngle(0.0f, 20.0f, baseX, 2, 1.0f, true, false, negative);
    }

    /**
     * Sets a zero span before drawing, then draws one top edge, the bottom dimension and a single
     * angle at index 1.
     */
    private final void drawTypeTwo(float baseX, boolean negative) {
        StackedLabelRenderer renderer = new StackedLabelRenderer(convert, canvas, margin, isMirrored);
        renderer.setSpan(0.0f);
        renderer.drawTop(0.0f, (byte) 1, 20.0f);
        renderer.drawBottomDimension(convert.getPadding());
        renderer.drawRotatedAngle(0.0f, 20.0f, baseX, 1, 1.0f, false, true, negative);
    }

    /**
     * Values 2, 3 and 4 go to their namesakes; any other value reaches default and leaves the
     * canvas untouched.
     */
    public final void drawCurrentType(float baseX, boolean negative) {
        int chart = AppSettings.INSTANCE.getChartType();
        switch (chart) {
            case 2:
                drawTypeTwo(baseX, negative);
                break;
            case 3:
                drawTypeThree(baseX, negative);
                break;
            case 4:
                drawTypeFour(baseX, negative);
                break;
            default:
                break;
        }
    }
}
