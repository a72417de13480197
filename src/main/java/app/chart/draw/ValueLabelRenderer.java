/*
 * Places a set of dimension arrows on a Canvas for a plan view, all drawn through one ArrowPainter
 * that each method repositions before drawing. Positions start from two margins fixed at
 * construction and add ChartConfig lengths. For the slanted-length arrows, the drawn length and
 * the caller's angle go through AngleHelper.toRealLength, so the text differs from the drawn
 * length; the other arrows format AppSettings values. The paired-label methods move Y relative to
 * the painter's current Y between their two arrows, so they rely on having just set it themselves.
 */
package app.chart.draw;

import android.graphics.Canvas;
import app.chart.ArrowPainter;
import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.StairTypeChecks;

public final class ValueLabelRenderer {
    private final ArrowPainter renderer;
    private final ChartConfig converter;
    private final Canvas canvas;
    private final float startOffset;
    private final float verticalOffset;
    /**
     * Seven when AppSettings reports flipped at construction, otherwise zero. It is subtracted
     * from the text offsets of the vertical arrows.
     */
    private final float highlightInset;

    public ValueLabelRenderer(ChartConfig convert, Canvas canvas) {
        this.converter = convert;
        this.canvas = canvas;
        this.renderer = new ArrowPainter(convert, canvas, false, 4, null);
        ChartDefaults defaults = ChartDefaults.defaults;
        this.startOffset = defaults.margin() * 2;
        // With a margin of 10, arrows start from X 20 and Y 30. Some methods place their rows at
        // fractions of verticalOffset instead.
        this.verticalOffset = defaults.margin() * 3;
        this.highlightInset = AppSettings.INSTANCE.isFlipped() ? 7.0f : 0.0f;
    }

    public final void drawPairedLabels(float offset, float width, float angle) {
        // Half the width plus half the thickness, less one tread depth. For example, width 200,
        // thickness 20 and treadDepth 30 give 80.
        float centerX = (width / 2) + (converter.thickness() / 2) - converter.treadDepth();
        float angleValue = angle;
        float angle1 = AngleHelper.toRealLength(centerX, angleValue);
        renderer.setX(startOffset + (width / 2) - (converter.thickness() / 2));
        renderer.setY(verticalOffset + converter.secondLength() + converter.middleLength() + (converter.secondLength() / 2) - (converter.thickness() / 2) - converter.toPixels(14.0f));
        ArrowPainter.drawHorizontal(renderer, centerX, renderer.getFormatter().format(angle1), converter.toPixels(0.0f), 0.0f, null, 24, null);
        // The second arrow is the first one shortened by offset, for example 80 - 15 = 65, and it
        // is labelled with its own converted length.
        float angle2 = AngleHelper.toRealLength(centerX - offset, angleValue);
        // Moving down by thickness plus toPixels(14) cancels the earlier minus thickness/2 minus
        // toPixels(14). The second arrow therefore sits half a thickness past the band centre,
        // while the first sits half a thickness plus toPixels(14) before it.
        renderer.setY(renderer.getY() + (converter.thickness() + converter.toPixels(14.0f)));
        ArrowPainter.drawHorizontal(renderer, centerX - offset, renderer.getFormatter().format(angle2), converter.toPixels(22.0f), 0.0f, null, 24, null);
    }

    public final void drawCenterLabel(float offset, float angle) {
        float width = converter.secondLength() + converter.middleLength() - converter.thickness();
        float angle1 = AngleHelper.toRealLength(width, angle);
        renderer.setX(startOffset + (offset / 2) - (converter.thickness() / 2) - converter.toPixels(14.0f));
        renderer.setY(verticalOffset + (converter.secondLength() / 2) + (converter.thickness() / 2));
        ArrowPainter.drawVertical(renderer, width, renderer.getFormatter().format(angle1), converter.toPixels(2.0f - highlightInset), 0.0f, null, 24, null);
    }

    public final void drawSecondaryLabels(float offset, float width, float angle) {
        float centerX = (width / 2) + (converter.thickness() / 2);
        float angle1 = AngleHelper.toRealLength(centerX, angle);
        renderer.setX(startOffset + (width / 2) - (converter.thickness() / 2));
        renderer.setY(verticalOffset + (converter.secondLength() / 2) - (converter.thickness() / 2) - converter.toPixels(14.0f));
        ArrowPainter.drawHorizontal(renderer, centerX, renderer.getFormatter().format(angle1), converter.toPixels(0.0f), 0.0f, null, 24, null);
        // Unlike drawPairedLabels, here the second arrow is lengthened by offset, and centerX does
        // not subtract the tread depth.
        float angle2 = AngleHelper.toRealLength(centerX + offset, angle);
        renderer.setY(renderer.getY() + (converter.thickness() + converter.toPixels(14.0f)));
        ArrowPainter.drawHorizontal(renderer, centerX + offset, renderer.getFormatter().format(angle2), converter.toPixels(22.0f), 0.0f, null, 24, null);
    }

    public final void drawTopLabel(float offset, float angle) {
        AppSettings settings = AppSettings.INSTANCE;
        // Takes the ChartConfig width when the firstLength setting exceeds the width setting,
        // otherwise the ChartConfig firstLength. For example, settings of 120 and 90 choose width.
        float baseX = settings.firstLength() > settings.width()
            ? converter.width()
            : converter.firstLength();
        renderer.setX(startOffset + baseX);
        renderer.setY(verticalOffset + converter.secondLength());
        // The text is the angle argument formatted as given, with no AngleHelper conversion.
        ArrowPainter.drawVertical(renderer, offset, renderer.getFormatter().format(angle), converter.toPixels(21.0f - highlightInset), 0.0f, null, 24, null);
    }

    public final void drawHeaderLabel(float offset) {
        renderer.setX(startOffset + offset + converter.extension());
        renderer.setY(verticalOffset + ((converter.secondLength() + converter.extension()) * 2) + converter.middleLength());
        ArrowPainter.drawHorizontal(renderer, converter.getUpperFlightLength(), renderer.getFormatter().format(AppSettings.INSTANCE.landingLength()), converter.toPixels(20.0f), 0.0f, null, 24, null);
    }

    public final void drawFooterLabel(float offset) {
        float fontSize = StairTypeChecks.isUShapedType()
            ? AppSettings.INSTANCE.innerLength()
            : AppSettings.INSTANCE.secondLength();
        renderer.setX(startOffset);
        // The footer and side rows sit at verticalOffset / 1.5 and the right row at verticalOffset
        // / 5. With a margin of 10 that gives 20 and 6, which keeps the rows apart.
        renderer.setY(verticalOffset / 1.5f);
        ArrowPainter.drawHorizontal(renderer, offset + converter.extension(), renderer.getFormatter().format(fontSize + AppSettings.INSTANCE.extension()), converter.toPixels(4.0f), 0.0f, null, 24, null);
    }

    public final void drawUnitLabel() {
        renderer.setX(startOffset / 2);
        renderer.setY(verticalOffset);
        AppSettings settings = AppSettings.INSTANCE;
        // The label sums the same terms from AppSettings that the drawn length sums from
        // ChartConfig: the middle length plus twice the second length plus extension.
        float fontSize = settings.middleLength() + ((settings.secondLength() + settings.extension()) * 2);
        ArrowPainter.drawVertical(renderer, converter.middleLength() + ((converter.secondLength() + converter.extension()) * 2), renderer.getFormatter().format(fontSize), converter.toPixels(2.0f - highlightInset), 0.0f, null, 24, null);
    }

    public final void drawLeftLabel() {
        renderer.setX(startOffset + converter.firstLength());
        renderer.setY(verticalOffset);
        ArrowPainter.drawVertical(renderer, converter.secondLength(), renderer.getFormatter().format(AppSettings.INSTANCE.secondLength()), converter.toPixels(21.0f - highlightInset), 0.0f, null, 24, null);
    }

    public final void drawRightLabel() {
        renderer.setX(startOffset);
        renderer.setY(verticalOffset / 5);
        ArrowPainter.drawHorizontal(renderer, converter.firstLength(), renderer.getFormatter().format(AppSettings.INSTANCE.firstLength()), converter.toPixels(4.0f), 0.0f, null, 24, null);
    }

    public final void drawSideLabel(float offset) {
        renderer.setX(startOffset + offset + converter.extension());
        renderer.setY(verticalOffset / 1.5f);
        ArrowPainter.drawHorizontal(renderer, converter.thirdLength(), renderer.getFormatter().format(AppSettings.INSTANCE.thirdLength()), converter.toPixels(4.0f), 0.0f, null, 24, null);
    }
}
