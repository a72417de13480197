// Plan-view beam painter: draws a stringer or beam bar, getThickness wide, of a given length or over a number of steps.
package app.chart.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.BasePainter;
import app.config.ChartConfig;

public final class FloatingTextPainter extends BasePainter {
    public FloatingTextPainter(ChartConfig convert) {
        super(convert);
    }

    /**
     * Bar from (posX, posY), getThickness across: horizontal bars run right, vertical bars run
     * down. The position is left where it was.
     */
    private final void drawBeam(Canvas canvas, float length, boolean vertical) {
        float thickness = getConvert().getThickness();
        RectF bar = vertical
                ? new RectF(getPosX(), getPosY(), getPosX() + thickness, getPosY() + length)
                : new RectF(getPosX(), getPosY(), getPosX() + length, getPosY() + thickness);
        setupPaint(Color.parseColor("#db8c48"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(bar, getPaint());
        setupPaint(Color.parseColor("#a05e20"), getStrokeWidth(), Paint.Style.STROKE);
        canvas.drawRect(bar, getPaint());
    }

    /**
     * Square joint block of side size with its top left corner at (x, y), where two bars meet.
     */
    public final void drawBox(Canvas canvas, float x, float y, float size) {
        setupPaint(Color.parseColor("#db8c48"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(x, y, x + size, y + size, getPaint());
    }


    public final void drawBar(Canvas canvas, float length) {
        drawBeam(canvas, length, false);
    }

    public final void drawCrossLine(Canvas canvas, float length) {
        drawBeam(canvas, length, true);
    }

    public final void drawFloatingLabel(Canvas canvas, float length) {
        drawBeam(canvas, length, false);
    }

    public final void drawFloatingMark(Canvas canvas, float length) {
        drawBeam(canvas, length, false);
    }

    public final void drawFloatingText(Canvas canvas, float length) {
        drawBeam(canvas, length, false);
    }

    public final void drawHorizontal(Canvas canvas, float length) {
        drawBeam(canvas, length, false);
    }

    // The winder U plan's (ChartLabelRenderer) beam down its winder column from one flight's beam to the
    // other's, as its twin ChartDrawerHost draws the middle one with drawHorizontalMeasure.
    public final void drawHorizontalLine(Canvas canvas, float length) {
        drawBeam(canvas, length, true);
    }

    public final void drawHorizontalMeasure(Canvas canvas, float length) {
        drawBeam(canvas, length, true);
    }

    public final void drawLine(Canvas canvas, float length) {
        drawBeam(canvas, length, false);
    }

    public final void drawText(Canvas canvas, float length) {
        drawBeam(canvas, length, false);
    }

    public final void drawTextAbove(Canvas canvas, float length) {
        drawBeam(canvas, length, false);
    }

    // The winder Z plan's (ScaleLabelPainter) middle beams run down its middle flight, as its twin
    // SummaryRenderer draws them with drawVertical and drawVerticalCount.
    public final void drawTextBelow(Canvas canvas, float length) {
        drawBeam(canvas, length, true);
    }

    // The U plan's cross beam down the landing, from the lower flight's stringer to the upper one's (TextRowPainter).
    public final void drawTextLine(Canvas canvas, float length) {
        drawBeam(canvas, length, true);
    }

    public final void drawPointer(Canvas canvas, float length) {
        drawBeam(canvas, length, true);
    }

    public final void drawVertical(Canvas canvas, float length) {
        drawBeam(canvas, length, true);
    }

    // The winder U plan's (ChartLabelRenderer) beams along its two flights, as its twin ChartDrawerHost
    // draws them with drawVerticalMeasure.
    public final void drawVerticalLine(Canvas canvas, float length) {
        drawBeam(canvas, length, false);
    }

    // The winder C plan's (ChartDrawerHost) beams along its upper and lower flights, as its twin
    // GaugePanel draws them with drawLine; the middle flight's is drawHorizontalMeasure, as drawCrossLine.
    public final void drawVerticalMeasure(Canvas canvas, float length) {
        drawBeam(canvas, length, false);
    }

    public final void drawCrossLabels(Canvas canvas, float count) {
        drawBeam(canvas, count * getConvert().getTreadDepth(), true);
    }

    public final void drawFloatingCount(Canvas canvas, float count) {
        drawBeam(canvas, count * getConvert().getTreadDepth(), false);
    }

    public final void drawFloatingValue(Canvas canvas, float count) {
        drawBeam(canvas, count * getConvert().getTreadDepth(), false);
    }

    public final void drawHorizontalCount(Canvas canvas, float count) {
        drawBeam(canvas, count * getConvert().getTreadDepth(), false);
    }

    public final void drawLabels(Canvas canvas, float count) {
        drawBeam(canvas, count * getConvert().getTreadDepth(), false);
    }

    public final void drawSeries(Canvas canvas, float count) {
        drawBeam(canvas, count * getConvert().getTreadDepth(), false);
    }

    public final void drawTextLeft(Canvas canvas, float count) {
        drawBeam(canvas, count * getConvert().getTreadDepth(), true);
    }

    public final void drawTextRight(Canvas canvas, float count) {
        drawBeam(canvas, count * getConvert().getTreadDepth(), false);
    }

    public final void drawTextSide(Canvas canvas, float count) {
        drawBeam(canvas, count * getConvert().getStepSize(), false);
    }

    public final void drawTicks(Canvas canvas, float count) {
        drawBeam(canvas, count * getConvert().getTreadDepth(), false);
    }

    public final void drawVerticalCount(Canvas canvas, float count) {
        drawBeam(canvas, count * getConvert().getTreadDepth(), true);
    }
}
