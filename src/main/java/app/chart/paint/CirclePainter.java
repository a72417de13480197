// Side-view mark painter: a row of round marks along a flight, one step up per element, from posX/posY.
package app.chart.paint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.ChartConfig;

public class CirclePainter extends BasePainter {
    public CirclePainter(ChartConfig convert) {
        super(convert);
    }

    /**
     * The x the row starts from; callers mirror around it.
     */
    public final float getCenterX() {
        return getPosX();
    }

    /**
     * Draws count circles getThickness across, centred half a going after posX and then one
     * going right and one rise up apart, from posY at the foot of the flight. With skipFirst the
     * first one, on the floor, is left out. The position is left where it was.
     */
    public final void drawCircles(Canvas canvas, float count, boolean skipFirst) {
        int circles = (int) count;
        float radius = getConvert().getThickness() / 2;
        for (int index = skipFirst ? 1 : 0; index < circles; ++index) {
            float cx = getPosX() + getConvert().getTreadDepth() / 2 + index * getConvert().getTreadDepth();
            setupPaint(Color.parseColor("#db8c48"), 2.0f, Paint.Style.FILL);
            canvas.drawCircle(cx, getPosY() - index * getConvert().getRiserHeight(), radius, getPaint());
            setupPaint(Color.parseColor("#a05e20"), getStrokeWidth(), Paint.Style.STROKE);
            canvas.drawCircle(cx, getPosY() - index * getConvert().getRiserHeight(), radius, getPaint());
        }
    }
}
