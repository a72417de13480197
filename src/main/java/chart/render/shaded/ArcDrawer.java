// Side-view step painter: draws a run of treads with their rounded nosings, one step up per element.
package chart.render.shaded;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.BasePainter;
import app.config.ChartConfig;

/**
 * Every public drawing call here ends in drawArcs with or without cropFirst, drawSideArcs or
 * drawSpan. Each of these reads posX/posY inherited from BasePainter as its start point and resets
 * both to zero at the end, so a caller must set the position again before every call.
 */
public final class ArcDrawer extends BasePainter {
    /**
     * The ChartConfig supplies thickness, nosing, going (getStepSize), rise and step width, and
     * these are read on each draw call, not stored here.
     */
    public ArcDrawer(ChartConfig convert) {
        super(convert);
    }

    /**
     * Draws count treads from (posX, posY), the top front corner of the lowest one. Each tread is
     * one tread thick (getThickness) and reaches one going plus the nosing; its front gets a half-round nosing.
     * The next tread is one going right and one rise up. With cropFirst the lowest tread starts
     * behind its nosing, with no arc. Position is reset to zero afterwards.
     */
    public final void drawArcs(Canvas canvas, float count, boolean cropFirst) {
        // The float count is truncated, so 3.9 draws 3 treads. A count of zero or less skips the
        // loop, but the position is still reset.
        int steps = (int) count;
        float thickness = getConvert().getThickness();
        for (int index = 0; index < steps; ++index) {
            // Only the lowest tread can be cropped; later treads always get their nosing.
            boolean cropped = index == 0 && cropFirst;
            float left = cropped ? getPosX() + getConvert().getNosing() : getPosX();
            // The right edge does not depend on cropping. With nosing 30 and going 250 from posX
            // 0, a full tread spans 0 to 280, and a cropped one spans 30 to 280.
            RectF tread = new RectF(left, getPosY(), getPosX() + getConvert().getNosing() + getConvert().getStepSize(), getPosY() + thickness);
            drawTread(canvas, tread);
            if (!cropped) {
                // Half-round nosing on the front edge, as tall as the tread is thick.
                RectF nose = new RectF(getPosX() - thickness / 2, getPosY(), getPosX() + thickness / 2, getPosY() + thickness);
                // Canvas angles run clockwise from the 3 o'clock direction with y pointing down,
                // so starting at 90 degrees and sweeping 180 traces the left half-disc, which
                // bulges out in front of posX.
                drawNose(canvas, nose, 90.0f);
            }
            // Trace with going 250, rise 180 and start (0, 500): the second tread starts at (250,
            // 320) and the third at (500, 140), so y falls as the flight climbs.
            setPosX(getPosX() + getConvert().getStepSize());
            setPosY(getPosY() - getConvert().getRiserHeight());
        }
        // The reset means a second call without new setPosX/setPosY draws from the canvas origin,
        // not from where the flight ended.
        setPosX(0.0f);
        setPosY(0.0f);
    }

    /**
     * Overloads without the flag pass false, so the lowest tread keeps its nosing.
     */
    public final void drawArc(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    public final void drawArc(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    /**
     * drawArcAt and drawArcRings give the end-on view through drawSideArcs, not a rising flight.
     */
    public final void drawArcAt(Canvas canvas, float count) {
        drawSideArcs(canvas, count);
    }

    public final void drawArcBack(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawArcCenter(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawArcDots(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    public final void drawArcEdge(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    /**
     * drawArcFill calls the two-argument drawArcs, so it draws the descending flight with nosings
     * on the right. drawArcLeft, drawArcRight and drawZigzagArcs without a flag, drawArcStroke and
     * drawStepRow do the same.
     */
    public final void drawArcFill(Canvas canvas, float count) {
        drawArcs(canvas, count);
    }

    public final void drawArcFlagged(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawArcInner(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawArcLeft(Canvas canvas, float count) {
        drawArcs(canvas, count);
    }

    public final void drawArcLeft(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawArcMirrored(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawArcOuter(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    public final void drawArcOuter(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawArcOutline(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    public final void drawArcPlain(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawArcRight(Canvas canvas, float count) {
        drawArcs(canvas, count);
    }

    public final void drawArcRight(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawArcRings(Canvas canvas, float count) {
        drawSideArcs(canvas, count);
    }

    public final void drawArcShadow(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawArcSide(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawArcStroke(Canvas canvas, float count) {
        drawArcs(canvas, count);
    }

    public final void drawArcTop(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    /**
     * A flight coming down to the right from its landing (the lower flight of the L, U and C front
     * views): count treads from (posX, posY), the top back corner of the highest one; each next one
     * a going right and a rise lower, its nosing on the right. Position is reset to zero afterwards.
     */
    public final void drawArcs(Canvas canvas, float count) {
        // The same truncation applies here, so a count of 0.5 draws nothing.
        int steps = (int) count;
        float thickness = getConvert().getThickness();
        for (int index = 0; index < steps; ++index) {
            // The front lies one going plus the nosing right of posX. With going 250 and nosing 30
            // from x 0, it is at 280.
            float front = getPosX() + getConvert().getStepSize() + getConvert().getNosing();
            RectF tread = new RectF(getPosX(), getPosY(), front, getPosY() + thickness);
            drawTread(canvas, tread);
            RectF nose = new RectF(front - thickness / 2, getPosY(), front + thickness / 2, getPosY() + thickness);
            // Starting at -90 degrees (12 o'clock) and sweeping 180 clockwise traces the right
            // half-disc, which caps the front edge at x = front.
            drawNose(canvas, nose, -90.0f);
            setPosX(getPosX() + getConvert().getStepSize());
            // posY grows by one rise, so with rise 180 from y 100 the next tread sits at y 280,
            // lower on screen.
            setPosY(getPosY() + getConvert().getRiserHeight());
        }
        setPosX(0.0f);
        setPosY(0.0f);
    }

    public final void drawBottomArcs(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    public final void drawCap(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawCountedArcs(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    public final void drawFlightArcs(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawMarker(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    public final void drawMarks(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    public final void drawOuterArc(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    public final void drawSegment(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    public final void drawShadedSteps(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawSideArc(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    /**
     * A flight seen end-on (the Z and C front and side views): count treads across the stair
     * width from posX, the top one at posY and each next one a rise lower. Position is reset to
     * zero afterwards.
     */
    public final void drawSideArcs(Canvas canvas, float count) {
        int steps = (int) count;
        for (int index = 0; index < steps; ++index) {
            // posY stays fixed inside the loop, and each tread is offset by index * rise instead.
            // From y 100 with rise 180, the tops are at 100, 280 and 460, all starting at posX and
            // getStepWidth long.
            drawEndOn(canvas, getPosY() + index * getConvert().getRiserHeight(), getConvert().getStepWidth());
        }
        setPosX(0.0f);
        setPosY(0.0f);
    }

    /**
     * One tread seen end-on, width pixels long from posX, its top at posY (the one-stringer Z and
     * C views pass the stair width). Position is reset to zero afterwards.
     */
    public final void drawSpan(Canvas canvas, float width) {
        // drawSpan draws exactly one tread whatever the width, and with width 0 or less the
        // rectangle is empty.
        drawEndOn(canvas, getPosY(), width);
        setPosX(0.0f);
        setPosY(0.0f);
    }

    /** One end-on tread, width pixels long from posX with its top at top. */
    private void drawEndOn(Canvas canvas, float top, float width) {
        // The height is always one tread thickness below top.
        drawTread(canvas, new RectF(getPosX(), top, getPosX() + width, top + getConvert().getThickness()));
    }

    /** A tread board, filled and outlined. */
    private void drawTread(Canvas canvas, RectF tread) {
        // The fill goes first so the outline is painted over its edge. The 2.0 width does not
        // affect a FILL paint.
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(tread, getPaint());
        // The outline width comes from getStrokeWidth, so outlines follow the painter's setting
        // while fills do not.
        setupPaint(Color.parseColor("#a05e20"), getStrokeWidth(), Paint.Style.STROKE);
        canvas.drawRect(tread, getPaint());
    }

    /** A half-round nosing from startAngle over 180 degrees, filled and outlined. */
    private void drawNose(Canvas canvas, RectF nose, float startAngle) {
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // useCenter true closes the fill into a half-disc. For the outline, useCenter false
        // strokes only the curve, because the flat side lies on the tread's own outlined front or
        // back edge.
        canvas.drawArc(nose, startAngle, 180.0f, true, getPaint());
        setupPaint(Color.parseColor("#a05e20"), getStrokeWidth(), Paint.Style.STROKE);
        canvas.drawArc(nose, startAngle, 180.0f, false, getPaint());
    }

    public final void drawStepRow(Canvas canvas, float count) {
        drawArcs(canvas, count);
    }

    public final void drawSteps(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    public final void drawSteps(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawTrail(Canvas canvas, float count) {
        drawArcs(canvas, count, false);
    }

    public final void drawWinderArcs(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawZigzagArcs(Canvas canvas, float count) {
        drawArcs(canvas, count);
    }

    public final void drawZigzagArcs(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    public final void drawZigzagSteps(Canvas canvas, float count, boolean cropFirst) {
        drawArcs(canvas, count, cropFirst);
    }

    /**
     * These static bridges take a default mask and ignore the last argument. If the bit of value 4
     * is set, cropFirst is forced to false, so a mask of 4 or 6 draws the full lowest tread while
     * a mask of 0 or 2 passes cropFirst through. All of them end in the three-argument drawArcs.
     */
    public static void drawArc(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawArc$default(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawArcFill$default(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawArcLeft(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawArcOutline$default(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawArcPatternedDefault(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawArcPlain(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawArcPlainDefault(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawArcRight(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawArcStyled(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawArcWithDefaults(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawArcs$default(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawArcsAlt$default(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawLeftArcs$default(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawPlainCap$default(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawRightArcs$default(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawStepsWithDefaults(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawWithDefaults(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawZigzagArc$default(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

    public static void drawZigzagCap$default(ArcDrawer painter, Canvas canvas, float count, boolean cropFirst, int defaultMask, Object unused) {
        painter.drawArcs(canvas, count, (defaultMask & 4) != 0 ? false : cropFirst);
    }

}
