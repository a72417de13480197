// Side-view riser painter: draws the riser lines under a run of treads, one step up per element.
package app.chart.label;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.ChartConfig;

public final class TextLabelPainter extends BasePainter {
    public TextLabelPainter(ChartConfig convert) {
        super(convert);
    }

    /**
     * Draws count riser lines from the same anchor ArcDrawer uses: each line stands behind the
     * nosing, from under its tread down one rise. Callers pass one more riser than treads, so the
     * last one closes the flight under the top floor. With skipFirst the lowest riser is left
     * out. Position is reset to zero afterwards.
     */
    public final void drawLabels(Canvas canvas, float count, boolean skipFirst) {
        int steps = (int) count;
        setupPaint(Color.parseColor("#a05e20"), getConvert().dpToPx(1.3f), Paint.Style.STROKE);
        for (int index = 0; index < steps; ++index) {
            if (!(index == 0 && skipFirst)) {
                float x = getPosX() + getConvert().getNosing();
                canvas.drawLine(x, getPosY() + getConvert().getThickness(), x, getPosY() + getConvert().getRiserHeight(), getPaint());
            }
            setPosX(getPosX() + getConvert().getStepSize());
            setPosY(getPosY() - getConvert().getRiserHeight());
        }
        setPosX(0.0f);
        setPosY(0.0f);
    }

    /**
     * The riser lines of a flight seen end-on, under the treads ArcDrawer.drawSideArcs draws from
     * the same anchor: one line per rise going down. Position is reset to zero afterwards.
     */
    public final void drawSideRisers(Canvas canvas, float count) {
        setupPaint(Color.parseColor("#a05e20"), getConvert().dpToPx(1.3f), Paint.Style.STROKE);
        float x = getPosX() + getConvert().getNosing();
        for (int index = 0; index < (int) count; ++index) {
            float top = getPosY() + index * getConvert().getRiserHeight();
            canvas.drawLine(x, top + getConvert().getThickness(), x, top + getConvert().getRiserHeight(), getPaint());
        }
        setPosX(0.0f);
        setPosY(0.0f);
    }

    public final void drawBottomLabel(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawCenterLabel(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawFlaggedLabel(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawHorizontalLabels(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawLabel(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawLabelAligned(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawLabelMarks(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawLabelPlain(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawLabels(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawLabelsAligned(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawPlainLabel(Canvas canvas, float count) {
        drawVerticalLabels(canvas, count);
    }

    public final void drawPointerLabels(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawRotatedLabel(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawRotatedText(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawSideLabel(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawSideLabels(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawSimpleLabel(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawStepLabels(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawText(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawText(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawTextAligned(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawTextAt(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawTextBlock(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawTextEdge(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawTextLabel(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawTextLabelFramed(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawTextLine(Canvas canvas, float count) {
        drawVerticalLabels(canvas, count);
    }

    public final void drawTextMirrored(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawTextPlain(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawTextRight(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawTextValue(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawTopLabel(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawTopLabels(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    public final void drawValueLabel(Canvas canvas, float count) {
        drawLabels(canvas, count, false);
    }

    public final void drawVerticalLabel(Canvas canvas, float count, boolean cropFirst) {
        drawLabels(canvas, count, cropFirst);
    }

    /**
     * The riser lines of the treads ArcDrawer.drawArcs(Canvas, float) draws coming down to the
     * right from the same anchor: the first under the landing above the top tread, then one under
     * each tread's front, each down one rise. Position is reset to zero afterwards.
     */
    public final void drawVerticalLabels(Canvas canvas, float count) {
        setupPaint(Color.parseColor("#a05e20"), getConvert().dpToPx(1.3f), Paint.Style.STROKE);
        for (int index = 0; index < (int) count; ++index) {
            float x = getPosX() + index * getConvert().getStepSize();
            float top = getPosY() + (index - 1) * getConvert().getRiserHeight();
            canvas.drawLine(x, top + getConvert().getThickness(), x, top + getConvert().getRiserHeight(), getPaint());
        }
        setPosX(0.0f);
        setPosY(0.0f);
    }

}
