/*
 * Places length labels for chart bars by moving one ArrowPainter's cursor and calling its
 * dimension methods, with offsetY shifting every label down. The pixel span is computed from
 * ChartConfig and AppSettings, AngleHelper.toRealLength turns that span and the caller's length
 * into a value, and the painter's LengthFormatter turns that value into the label text. When
 * inverted is true, the ArrowPainter is built mirrored and vertical side labels move 7dp.
 */
package app.chart.draw.layout;

import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.util.MathUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LabelPainter {

    private final Canvas canvas;

    private final ChartConfig converter;

    private final ArrowPainter arrowPainter;

    private final float offsetY;

    private final boolean inverted;

    private final float labelPadding;

    public LabelPainter(final ChartConfig convert, final Canvas canvas, final float offsetY, final boolean inverted) {
        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.converter = convert;
        this.canvas = canvas;
        this.offsetY = offsetY;
        this.inverted = inverted;
        this.arrowPainter = new ArrowPainter(convert, canvas, inverted);
        // Used only by drawSideLabel, where dpToPx(0 − 7) gives a −7dp label offset when inverted.
        this.labelPadding = inverted ? 7.0f : 0.0f;
    }

    /**
     * Vertical dimension placed half a barHeight plus 14dp left of x, starting spacing below the
     * row's top and running angleY tall.
     */
    public final void drawSideLabel(float x, float y, float length, boolean left) {
        float angleY = converter.getMarginTop() + converter.getLabelMargin() + converter.getBarHeight();
        float baselineY = converter.getMarginTop() + converter.getBaseline();
        // Clip the label height to the baseline
        if (!(angleY < baselineY)) {
            angleY = baselineY;
        }
        // The clip stays in force only when orientation is below 1 and left is true; otherwise the
        // unclipped height is restored. Example: marginTop 20, labelMargin 10, barHeight 30 and
        // baseline 35 give 60 against 55, so a left label at orientation 0 spans 55.
        if (AppSettings.settings.getOrientation() >= 1 || !left) {
            angleY = converter.getMarginTop() + converter.getLabelMargin() + converter.getBarHeight();
        }
        float angle = AngleHelper.toRealLength(angleY, length);
        arrowPainter.setPosX((x - (converter.getBarHeight() / 2)) - converter.dpToPx(14.0f));
        arrowPainter.setPosY(offsetY + converter.getTopPadding() + y + converter.getSpacing());
        ArrowPainter painter = arrowPainter;
        painter.drawRotatedLabel(angleY, painter.getMetrics().format(angle), converter.dpToPx(0.0f - labelPadding), 0.0f, "#666768");
    }

    public final void drawAngledLabel(float x, float y, float length) {
        float barHeight = converter.getBarHeight();
        AppSettings settings = AppSettings.settings;
        double fullAngle = settings.getAngle();
        double divisor = 2;
        Double.isNaN(fullAngle);
        Double.isNaN(divisor);
        float offset = MathUtils.offsetAt(barHeight, Math.toRadians(fullAngle / divisor));
        // Example: totalWidth 200, barHeight 20 and barSpacing 10 give 100 − 10 − 10 = 80.
        float halfSpan = ((converter.getTotalWidth() / 2) - (converter.getBarHeight() / 2)) - converter.getBarSpacing();
        float angle = AngleHelper.toRealLength(halfSpan + offset, length);
        arrowPainter.setPosX(x + (converter.getTotalWidth() / 2) + (converter.getBarHeight() / 2));
        arrowPainter.setPosY((((((offsetY + converter.getTopPadding()) + y) + converter.getMarginTop()) + converter.getSpacing()) + converter.getLabelMargin()) + converter.getBarHeight());
        // The cursor is moved even when labelRatio is 0 or below, but nothing is drawn in that
        // case.
        if (settings.getLabelRatio() > 0.0f) {
            ArrowPainter painter = arrowPainter;
            // offsetX 18dp moves the text 18dp down from the dimension line's cursor.
            painter.drawLeftLabel(halfSpan + offset, painter.getMetrics().format(angle), converter.dpToPx(18.0f), 0.0f, "#666768");
        }
    }

    public final void drawFlatLabel(float x, float y, float length) {
        float halfSpan = ((converter.getTotalWidth() / 2) - (converter.getBarHeight() / 2)) - converter.getBarSpacing();
        float angle = AngleHelper.toRealLength(halfSpan, length);
        arrowPainter.setPosX(x + (converter.getTotalWidth() / 2) + (converter.getBarHeight() / 2));
        // Same span as drawAngledLabel without the angle offset, with the cursor 14dp above the
        // label margin; this label is always drawn.
        arrowPainter.setPosY((((((offsetY + converter.getTopPadding()) + y) + converter.getMarginTop()) + converter.getSpacing()) + converter.getLabelMargin()) - converter.dpToPx(14.0f));
        ArrowPainter painter = arrowPainter;
        painter.drawLeftLabel(halfSpan, painter.getMetrics().format(angle), converter.dpToPx(0.0f), 0.0f, "#666768");
    }


    // Fills in the default of drawSideLabel's last argument (mask bit 8): the left side, the only
    // case its baseline clip is for.
    public static void drawSideLabel$default(LabelPainter painter, float x, float y, float length, boolean left, int mask, Object unused) {
        if ((mask & 8) != 0) {
            left = true;
        }
        painter.drawSideLabel(x, y, length, left);
    }

    /**
     * Both forward to drawSideLabel$default, so mask bit 8 makes the label a left one.
     */
    public static void drawHorizontalCurve(LabelPainter painter, float x, float y, float length, boolean left, int mask, Object unused) {
        drawSideLabel$default(painter, x, y, length, left, mask, unused);
    }

    public static void drawWithDefaults(LabelPainter painter, float x, float y, float length, boolean left, int mask, Object unused) {
        drawSideLabel$default(painter, x, y, length, left, mask, unused);
    }


    /**
     * Same as passing left = true, the case in which the baseline clip can apply.
     */
    public final void drawSideLabel(float x, float y, float length) {
        drawSideLabel(x, y, length, true);
    }
}
