/*
 * Draws dimension annotations on a canvas held for the painter's lifetime: a measured span bounded
 * by dotted extension marks and triangular arrowheads, plus a text label, all placed relative to
 * the posX/posY cursor inherited from BasePainter, which callers set before each draw. Horizontal
 * spans put the dimension line arrowLength below posY; vertical spans put it arrowLength right of
 * posX. Each public instance draw first resets the shared paint with its own color, then saves the
 * canvas, applies any mirroring or rotation for the label alone, and restores it, so the transform
 * does not carry over to later drawing. The static methods fill in a default offset and color from
 * a bit mask and forward to the instance methods.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.config.AppSettings;
import app.config.ChartConfig;
import kotlin.jvm.internal.Intrinsics;

public final class ArrowPainter extends BasePainter {

    /**
     * Target of every draw in this class; fixed at construction, so one painter draws to one
     * canvas.
     */
    private final Canvas canvas;

    /**
     * When true, labels get a compensating negative scale about their own position (and, for
     * vertical labels, a rotation) before the text is drawn.
     */
    private final boolean mirrored;

    /**
     * Half the width of an arrowhead's base; every call passes ±arrowStep as the pointer length,
     * so it is also the arrowhead's depth along the line.
     */
    private float arrowStep;

    /**
     * Distance from the cursor across to the dimension line, so the arrowhead apexes and the
     * connecting line sit 7dp off posX or posY.
     */
    private float arrowLength;

    /**
     * Spacing of the five extension dots, so each dotted mark spans 4 × 3.5 = 14dp.
     */
    private float pointerGap;

    public ArrowPainter(ChartConfig convert, Canvas canvas, boolean mirrored) {
        super(convert);
        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.canvas = canvas;
        this.mirrored = mirrored;
        // Sizes are stored in pixels once here; nothing in this class recomputes them.
        this.arrowStep = convert.dpToPx(3.0f);
        this.arrowLength = convert.dpToPx(7.0f);
        this.pointerGap = convert.dpToPx(3.5f);
    }

    /**
     * mirrored defaults to the app's mirror setting, the flag the builders mirror the canvas by.
     */
    public ArrowPainter(ChartConfig convert, Canvas canvas) {
        this(convert, canvas, AppSettings.INSTANCE.isMirrored());
    }

    /**
     * Default-argument bridge: bit 4 of mask means mirrored takes its default.
     */
    public ArrowPainter(ChartConfig convert, Canvas canvas, boolean mirrored, int mask, Object marker) {
        // Example: mask 4 ignores the passed flag and reads the app setting; mask 0 keeps the
        // passed flag. The marker argument is not used.
        this(convert, canvas, (mask & 4) != 0 ? AppSettings.INSTANCE.isMirrored() : mirrored);
    }

    /**
     * Closes a vertical span at posY + offset: a downward arrowhead whose apex is on the line and
     * whose base lies arrowStep above it, then a row of dots running right from posX at the same
     * y.
     */
    private final void drawTopArrow(float offset) {
        drawLeftPointer(getPosX() + this.arrowLength, getPosY() + offset, -this.arrowStep);
        drawHorizontalTicks(getPosX(), getPosY() + offset, this.pointerGap);
    }

    /**
     * Opens a horizontal span at posX: a column of dots down from posY, then an arrowhead with its
     * apex at posX on the line and its base to the right, so it points left.
     */
    private final void drawBottomArrow() {
        drawVerticalTicks(getPosX(), getPosY(), this.pointerGap);
        drawRightPointer(getPosX(), getPosY() + this.arrowLength, this.arrowStep);
    }

    /**
     * Closes a horizontal span at posX + offset: the negative length puts the base left of the
     * apex, so this arrowhead points right; then a dot column at the same x.
     */
    private final void drawBottomArrowAt(float offset) {
        drawRightPointer(getPosX() + offset, getPosY() + this.arrowLength, -this.arrowStep);
        drawVerticalTicks(getPosX() + offset, getPosY(), this.pointerGap);
    }

    /**
     * Opens a vertical span at posY: dots running right from posX, then an arrowhead at the line's
     * x (posX + arrowLength) with its base below the apex, so it points up.
     */
    private final void drawTopArrowAt() {
        drawHorizontalTicks(getPosX(), getPosY(), this.pointerGap);
        drawLeftPointer(getPosX() + this.arrowLength, getPosY(), this.arrowStep);
    }

    /**
     * Fills five x,y pairs: even slots hold the fixed x and odd slots the y, which advances by gap
     * after each, giving dots at startY, startY + gap … startY + 4·gap. Dot size follows the
     * paint's current stroke width.
     */
    private final void drawVerticalTicks(float x, float startY, float gap) {
        float[] points = new float[10];
        float nextY = startY;
        for (int index = 0; index < 10; index++) {
            if (index % 2 == 0) {
                points[index] = x;
            } else {
                points[index] = nextY;
                nextY += gap;
            }
        }
        this.canvas.drawPoints(points, getPaint());
    }

    /**
     * Mirror of drawVerticalTicks: even slots take x, which advances by gap, and odd slots hold
     * the fixed y, giving five dots from startX to startX + 4·gap.
     */
    private final void drawHorizontalTicks(float startX, float y, float gap) {
        float[] points = new float[10];
        float nextX = startX;
        for (int index = 0; index < 10; index++) {
            if (index % 2 == 0) {
                points[index] = nextX;
                nextX += gap;
            } else {
                points[index] = y;
            }
        }
        this.canvas.drawPoints(points, getPaint());
    }

    private final void drawLabel(String label, float x, float y) {
        this.canvas.drawText(label, x, y, getPaint());
    }

    /**
     * Triangle with its apex at the origin and its base, 2·arrowStep tall, at originX + length; a
     * positive length points it left and a negative one points it right.
     */
    private final void drawRightPointer(float originX, float originY, float length) {
        Path path = new Path();
        path.moveTo(originX, originY);
        path.lineTo(originX + length, originY + this.arrowStep);
        path.lineTo(originX + length, originY - this.arrowStep);
        path.close();
        this.canvas.drawPath(path, getPaint());
    }

    /**
     * Triangle with its apex at the origin and its base, 2·arrowStep wide, at originY + length; a
     * positive length points it up and a negative one points it down.
     */
    private final void drawLeftPointer(float originX, float originY, float length) {
        Path path = new Path();
        path.moveTo(originX, originY);
        path.lineTo(originX - this.arrowStep, originY + length);
        path.lineTo(originX + this.arrowStep, originY + length);
        path.close();
        this.canvas.drawPath(path, getPaint());
    }

    /**
     * The 0.8dp stroke makes the dots of a strong-colored span larger than the 0.5dp weak ones;
     * Color.parseColor throws IllegalArgumentException on text it cannot parse.
     */
    private final void applyStrongColor(String hex) {
        setupPaint(Color.parseColor(hex), getConvert().dpToPx(0.8f), Paint.Style.FILL);
    }

    private final void applyWeakColor(String hex) {
        setupPaint(Color.parseColor(hex), getConvert().dpToPx(0.5f), Paint.Style.FILL);
    }

    /**
     * Draws a vertical span of the given height down from posY and writes symbol at its midpoint,
     * x to the right of posX, in a fixed color. When mirrored, the label is scaled by (1, −1), or
     * by (−1, 1) when inverted, about that midpoint, then turned 90° if the config is rotated (and
     * moved 7dp along the turned y axis) or −90° if not; unmirrored, it is only turned −90°.
     */
    public final void drawVerticalMarker(float height, String symbol, float x, boolean inverted) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        applyWeakColor("#117085");
        drawTopArrowAt();
        this.canvas.drawLine(getPosX() + this.arrowLength, getPosY(), getPosX() + this.arrowLength, getPosY() + height, getPaint());
        drawTopArrow(height);
        float vertical = inverted ? -1.0f : 1.0f;
        float sy = inverted ? 1.0f : -1.0f;
        float angle = getConvert().isRotated() ? 90.0f : -90.0f;
        // Saving here lets the restore below undo the scale and rotation, which apply only to the
        // label.
        this.canvas.save();
        if (this.mirrored) {
            this.canvas.scale(vertical, sy, getPosX() + x, getPosY() + (height / 2));
            this.canvas.rotate(angle, getPosX() + x, getPosY() + (height / 2));
            if (getConvert().isRotated()) {
                this.canvas.translate(0.0f, getConvert().dpToPx(7.0f));
            }
        } else {
            this.canvas.rotate(-90.0f, getPosX() + x, getPosY() + (height / 2));
        }
        drawLabel(symbol, getPosX() + x, getPosY() + (height / 2));
        this.canvas.restore();
    }

    /**
     * Horizontal span of length gap from posX with the 0.8dp stroke. The label is centered at x =
     * posX + gap/2 + offsetY and drawn at y = posY + offsetX, so offsetX moves it vertically and
     * offsetY moves it horizontally.
     */
    public final void drawLeftLabel(float gap, String symbol, float offsetX, float offsetY, String color) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(color, "color");
        applyStrongColor(color);
        drawBottomArrow();
        this.canvas.drawLine(getPosX(), getPosY() + this.arrowLength, getPosX() + gap, getPosY() + this.arrowLength, getPaint());
        drawBottomArrowAt(gap);
        this.canvas.save();
        if (this.mirrored) {
            // Flips x about the label's own center, so the text is mirrored in place and not moved
            // to the other side of the pivot.
            this.canvas.scale(-1.0f, 1.0f, getPosX() + (gap / 2) + offsetY, 0.0f);
        }
        drawLabel(symbol, getPosX() + (gap / 2) + offsetY, getPosY() + offsetX);
        this.canvas.restore();
    }

    /**
     * Same span and label placement as drawLeftLabel, but with the 0.5dp stroke and an extra turn
     * of the text on a rotated, unmirrored canvas.
     */
    public final void drawRightLabel(float gap, String symbol, float offsetX, float offsetY, String color) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(color, "color");
        applyWeakColor(color);
        drawBottomArrow();
        this.canvas.drawLine(getPosX(), getPosY() + this.arrowLength, getPosX() + gap, getPosY() + this.arrowLength, getPaint());
        drawBottomArrowAt(gap);
        this.canvas.save();
        if (this.mirrored) {
            this.canvas.scale(-1.0f, 1.0f, getPosX() + (gap / 2) + offsetY, 0.0f);
        }
        // Scaling by −1 on both axes is a 180° turn, here about the label's center x and a point
        // 4dp above its baseline.
        if (getConvert().isRotated() && !this.mirrored) {
            this.canvas.scale(-1.0f, -1.0f, getPosX() + (gap / 2) + offsetY, (getPosY() + offsetX) - getConvert().dpToPx(4.0f));
        }
        drawLabel(symbol, getPosX() + (gap / 2) + offsetY, getPosY() + offsetX);
        this.canvas.restore();
    }

    /**
     * Vertical span like drawVerticalMarker but with the caller's color, a fixed (−1, 1) mirror
     * scale, and a y shift: the label and the rotation pivot sit y below the midpoint, while the
     * mirror scale pivots on the unshifted midpoint.
     */
    public final void drawRotatedLabel(float height, String symbol, float x, float y, String color) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(color, "color");
        applyWeakColor(color);
        drawTopArrowAt();
        this.canvas.drawLine(getPosX() + this.arrowLength, getPosY(), getPosX() + this.arrowLength, getPosY() + height, getPaint());
        drawTopArrow(height);
        float angle = getConvert().isRotated() ? 90.0f : -90.0f;
        this.canvas.save();
        if (this.mirrored) {
            this.canvas.scale(-1.0f, 1.0f, getPosX() + x, getPosY() + (height / 2));
            this.canvas.rotate(angle, getPosX() + x, getPosY() + (height / 2) + y);
            if (getConvert().isRotated()) {
                this.canvas.translate(0.0f, getConvert().dpToPx(7.0f));
            }
        } else {
            this.canvas.rotate(-90.0f, getPosX() + x, getPosY() + (height / 2) + y);
        }
        drawLabel(symbol, getPosX() + x, getPosY() + (height / 2) + y);
        this.canvas.restore();
    }

    /**
     * Writes only the label, with drawLeftLabel's placement and mirror flip but no dots,
     * arrowheads or line.
     */
    public final void drawPlainLabel(float gap, String symbol, float offsetX, float offsetY, String color) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(color, "color");
        applyWeakColor(color);
        this.canvas.save();
        if (this.mirrored) {
            this.canvas.scale(-1.0f, 1.0f, getPosX() + (gap / 2) + offsetY, 0.0f);
        }
        drawLabel(symbol, getPosX() + (gap / 2) + offsetY, getPosY() + offsetX);
        this.canvas.restore();
    }

    /**
     * Label only, at posX + x, posY + y, in a fixed color, using drawVerticalMarker's scale and
     * rotation rules with that point as the pivot.
     */
    public final void drawOffsetLabel(float x, float y, String symbol, boolean inverted) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        applyWeakColor("#ccffec");
        float vertical = inverted ? -1.0f : 1.0f;
        float sy = inverted ? 1.0f : -1.0f;
        float angle = getConvert().isRotated() ? 90.0f : -90.0f;
        this.canvas.save();
        if (this.mirrored) {
            this.canvas.scale(vertical, sy, getPosX() + x, getPosY() + y);
            this.canvas.rotate(angle, getPosX() + x, getPosY() + y);
            if (getConvert().isRotated()) {
                this.canvas.translate(0.0f, getConvert().dpToPx(7.0f));
            }
        } else {
            this.canvas.rotate(-90.0f, getPosX() + x, getPosY() + y);
        }
        drawLabel(symbol, getPosX() + x, getPosY() + y);
        this.canvas.restore();
    }

    /**
     * Dimension lines drawn without a color of their own use this grey.
     */
    private static final String DEFAULT_COLOR = "#666768";

    /**
     * Horizontal span with the 0.8dp stroke, default grey, and no sideways shift of the label.
     */
    public final void drawBigLabel(float gap, String symbol, float offsetX) {
        drawLeftLabel(gap, symbol, offsetX, 0.0f, DEFAULT_COLOR);
    }

    /**
     * Vertical span via drawRotatedLabel; offsetX is the label's distance right of posX and gap is
     * the span's height.
     */
    public final void drawSmallTick(float gap, String symbol, float offsetX) {
        drawRotatedLabel(gap, symbol, offsetX, 0.0f, DEFAULT_COLOR);
    }

    /**
     * The angle is text only; callers rotate the canvas to the slope first.
     */
    public final void drawAngleLabel(float gap, String symbol, float offsetX) {
        drawPlainLabel(gap, symbol, offsetX, 0.0f, DEFAULT_COLOR);
    }

    public final void drawRotatedLabel(float height, String symbol, float x) {
        drawRotatedLabel(height, symbol, x, 0.0f, DEFAULT_COLOR);
    }

    /*
     * Default-argument bridges (painter, gap, text, offsetX, offsetY, color, mask, marker): bit 8
     * of mask gives offsetY its default 0, bit 16 gives color its default.
     */

    private static float defaultOffset(float offsetY, int mask) {
        // Example: mask 8 or 24 gives 0; mask 16 keeps offsetY.
        return (mask & 8) != 0 ? 0.0f : offsetY;
    }

    private static String defaultColor(String color, int mask) {
        // Example: mask 16 or 24 gives the grey; mask 8 keeps the caller's color, which must then
        // be non-null to pass the instance method's check.
        return (mask & 16) != 0 ? DEFAULT_COLOR : color;
    }

    /**
     * The marker argument is never read by any bridge here; it is only passed along.
     */
    public static void drawLeftLabel(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        painter.drawLeftLabel(gap, symbol, offsetX, defaultOffset(offsetY, mask), defaultColor(color, mask));
    }

    public static void drawRightLabel(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        painter.drawRightLabel(gap, symbol, offsetX, defaultOffset(offsetY, mask), defaultColor(color, mask));
    }

    public static void drawRotatedLabel(ArrowPainter painter, float height, String symbol, float x, float y, String color, int mask, Object marker) {
        painter.drawRotatedLabel(height, symbol, x, defaultOffset(y, mask), defaultColor(color, mask));
    }

    public static void drawPlainLabel(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        painter.drawPlainLabel(gap, symbol, offsetX, defaultOffset(offsetY, mask), defaultColor(color, mask));
    }

    /**
     * Resolves to the 0.8dp-stroke horizontal span of drawLeftLabel.
     */
    public static void drawCenteredLabel$default(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        drawLeftLabel(painter, gap, symbol, offsetX, offsetY, color, mask, marker);
    }

    public static void drawCenteredLabel(ArrowPainter painter, float gap, String symbol, float offsetX) {
        painter.drawLeftLabel(gap, symbol, offsetX, 0.0f, DEFAULT_COLOR);
    }

    public static void drawCenteredLabel(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY) {
        painter.drawLeftLabel(gap, symbol, offsetX, offsetY, DEFAULT_COLOR);
    }

    // the aligned label is the vertical one (its callers measure a riser or a height from posY down)
    public static void drawAlignedLabel$default(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        drawRotatedLabel(painter, gap, symbol, offsetX, offsetY, color, mask, marker);
    }

    /**
     * Resolves to drawRightLabel, the 0.5dp-stroke horizontal span that also turns its text on a
     * rotated, unmirrored canvas.
     */
    public static void drawArrowLabel(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        drawRightLabel(painter, gap, symbol, offsetX, offsetY, color, mask, marker);
    }

    public static void drawHorizontal(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        drawRightLabel(painter, gap, symbol, offsetX, offsetY, color, mask, marker);
    }

    /**
     * Vertical span with arrows, line and rotated label, with mask defaults applied to y and
     * color.
     */
    public static void drawVertical(ArrowPainter painter, float height, String symbol, float x, float y, String color, int mask, Object marker) {
        drawRotatedLabel(painter, height, symbol, x, y, color, mask, marker);
    }

    public static void drawRotatedLabelDefaults(ArrowPainter painter, float height, String symbol, float x, float y, String color, int mask, Object marker) {
        drawRotatedLabel(painter, height, symbol, x, y, color, mask, marker);
    }

    /**
     * Forwards to the drawLeftLabel bridge, so height becomes the length of a horizontal span.
     */
    public static void drawRotatedLabelOptional(ArrowPainter painter, float height, String symbol, float x, float y, String color, int mask, Object marker) {
        drawLeftLabel(painter, height, symbol, x, y, color, mask, marker);
    }

    public static void drawSideDimensionWithDefaults(ArrowPainter painter, float height, String symbol, float x, float y, String color, int mask, Object marker) {
        drawRotatedLabel(painter, height, symbol, x, y, color, mask, marker);
    }

    /**
     * Vertical span with no label shift along the line and the default grey.
     */
    public static void drawSideLabel(ArrowPainter painter, float height, String symbol, float x) {
        painter.drawRotatedLabel(height, symbol, x, 0.0f, DEFAULT_COLOR);
    }

    /**
     * Text only, with no dots, arrowheads or line.
     */
    public static void drawPlainLabelDefaults(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        drawPlainLabel(painter, gap, symbol, offsetX, offsetY, color, mask, marker);
    }

    /**
     * Forwards to the vertical drawRotatedLabel bridge, so arrows and a line are drawn along with
     * the text.
     */
    public static void drawPlainLabelOptional(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        drawRotatedLabel(painter, gap, symbol, offsetX, offsetY, color, mask, marker);
    }

    public static void drawAngleTextDefaults(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        drawPlainLabel(painter, gap, symbol, offsetX, offsetY, color, mask, marker);
    }

    public static void drawDegreeLabel$default(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        drawPlainLabel(painter, gap, symbol, offsetX, offsetY, color, mask, marker);
    }

    /**
     * Text only, no label shift, default grey.
     */
    public static void drawTextLabel(ArrowPainter painter, float gap, String symbol, float offsetX) {
        painter.drawPlainLabel(gap, symbol, offsetX, 0.0f, DEFAULT_COLOR);
    }

    public static void drawLabelAboveWithDefaults(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        drawLeftLabel(painter, gap, symbol, offsetX, offsetY, color, mask, marker);
    }

    /**
     * Horizontal span with the 0.5dp stroke, through drawRightLabel.
     */
    public static void drawLabelBelowWithDefaults(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        drawRightLabel(painter, gap, symbol, offsetX, offsetY, color, mask, marker);
    }

    /**
     * Horizontal span with the 0.8dp stroke, through drawLeftLabel.
     */
    public static void drawDimensionWithDefaults(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        drawLeftLabel(painter, gap, symbol, offsetX, offsetY, color, mask, marker);
    }

    public static void drawRightLabelDefaults(ArrowPainter painter, float gap, String symbol, float offsetX, float offsetY, String color, int mask, Object marker) {
        drawRightLabel(painter, gap, symbol, offsetX, offsetY, color, mask, marker);
    }
}
