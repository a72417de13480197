// Front-view winders of the U: the winder treads between the two flights.
package chart.render.shaded;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class SeparatorRenderer extends BasePainter {
    public SeparatorRenderer(ChartConfig convert) {
        super(convert);
    }

    /**
     * One tread per winder across both flights from posX, the lowest with its top at posY and each
     * next one a rise higher, as CenteredTextRenderer stacks the side view's winders.
     */
    public final void drawSeparator(Canvas canvas) {
        setupPaint(Color.parseColor("#F4A460"), getConvert().dpToPx(1.3f), Paint.Style.FILL);
        for (int index = 0; index < AppSettings.INSTANCE.getWinderCount(); ++index) {
            float top = getPosY() - index * getConvert().getRiserHeight();
            canvas.drawRect(getPosX(), top, getPosX() + 2 * getConvert().getFlightWidth(), top + getConvert().getThickness(), getPaint());
        }
    }
}
