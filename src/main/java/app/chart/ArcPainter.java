package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.config.AppSettings;
import app.config.ChartConfig;
import kotlin.jvm.internal.Intrinsics;

public final class ArcPainter extends BasePainter {

    public ArcPainter(ChartConfig convert) {
        super(convert);
        Intrinsics.checkNotNullParameter(convert, "convert");
    }

    /**
     * Fills a half-disc below y = 0, sweeping 0° to 180° clockwise through the bottom, then
     * strokes one nested outline per riser over it.
     */
    public final void drawTickArc(Canvas canvas, float size) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        setupPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        float left = getConvert().dpToPx(1.3f);
        float top = -(size / 2);
        float right = size - getConvert().dpToPx(1.3f);
        float bottom = size / 2;
        // one tread depth per riser, at the scale that gives the total run the arc's radius
        float shrink = (right - left) / 2 * AppSettings.INSTANCE.getTreadDepth() / AppSettings.INSTANCE.getTotalRun();
        canvas.drawArc(new RectF(left, top, right, bottom), 0.0f, 180.0f, true, getPaint());
        setupPaint(Color.parseColor("#a05e20"), getConvert().dpToPx(1.3f), Paint.Style.STROKE);
        int index = 0;
        int segmentType = getConvert().getStepCount();
        // With no segments, only the fill is drawn.
        if (segmentType <= 0) {
            return;
        }
        // Each outline is inset by one tread depth on every side, from the total run in to the top
        // tread.
        do {
            canvas.drawArc(new RectF(left, top, right, bottom), 0.0f, 180.0f, true, getPaint());
            left += shrink;
            top += shrink;
            right -= shrink;
            bottom -= shrink;
            index++;
        } while (index < segmentType);
    }
}
