/*
 * Builds one closed stepped outline for barCount bars and draws it filled and then stroked. The
 * two public draw methods differ only in whether the last horizontal step is shortened by the bar
 * width. The builder moves the painter's shared position cursor as it goes and leaves it at the
 * outline's last point. Readiness from StairSettingsCheck and the extended setting change the last
 * rise and the closing drop.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.stairs.types.StairSettingsCheck;
import app.util.MathUtils;

public final class SegmentedBar extends BasePainter {
    public SegmentedBar(final ChartConfig convert) {
        super(convert);
    }

    /**
     * Converts the slope angle from degrees, so 45 degrees gives a run equal to the rise.
     */
    private final float horizontalOffset(final float baseHeight) {
        return baseHeight / (float) Math.tan(Math.toRadians(AppSettings.INSTANCE.getSlopeAngle()));
    }

    // Signed difference between the regular spacing and the last spacing.
    private final float heightDifference() {
        float diff = getSpacing() > getConvert().getLastSpacing() ?
                    (getSpacing() - getConvert().getLastSpacing()) :
                    (getConvert().getLastSpacing() - getSpacing());

        // Both branches come to spacing − lastSpacing; e.g. spacing 18 and last spacing 20 give
        // diff 2 and a result of −2, and equal values give 0.
        return getSpacing() > getConvert().getLastSpacing() ? diff : -diff;
    }

    private final Path buildSegments(final int barCount, final boolean adjustTail) {
        Path segmentsPath = new Path();
        // The first edge spans one bar spacing plus the slope run of one spacing, starting past
        // the width and left margin and stepping back to the stepped edge.
        float startOffset = getBarSpacing() + horizontalOffset(getSpacing());
        setPosX(getPosX() + (getWidth() + startOffset + getMarginLeft()));
        segmentsPath.moveTo(getPosX(), getPosY());
        setPosX(getPosX() - startOffset);
        segmentsPath.lineTo(getPosX(), getPosY());

        int j = 0;
        while (j < barCount) {
            float hypoDiff = (j == (barCount - 1)) &&
            (new StairSettingsCheck().getReady()) ?
                heightDifference() : 0f;

            // The first rise is marginTop less one spacing. Later rises are marginTop plus
            // hypoDiff, which is nonzero only on the last bar when settings are ready.
            setPosY(getPosY() - (j == 0 ?
                            getMarginTop() - getSpacing() :
                            hypoDiff + getMarginTop()));
            segmentsPath.lineTo(getPosX(), getPosY());

            // Each step moves right by one bar spacing, and with adjustTail the last step is
            // shortened by the bar width.
            setPosX(getPosX() + (getBarSpacing() -
                    (j == (barCount - 1) && adjustTail ?
                            getWidth() : 0f)));
            segmentsPath.lineTo(getPosX(), getPosY());

            j += 1;
        }

        float tailExtra = (new StairSettingsCheck()
                                        .getReady()) ?
                                                    heightDifference() : 0f;
        float tailOffset = AppSettings.INSTANCE.isExtended() ?
                                    MathUtils.radialOffset(getConvert().getTailLength(),
                                    Math.toRadians(AppSettings.INSTANCE.getSlopeAngle())) +
                                    tailExtra : 0f;
        // The closing drop is marginTop, plus, in extended mode only, the tail length projected at
        // the slope angle and the ready-only height difference.
        setPosY(getPosY() + (getMarginTop() + tailOffset));
        segmentsPath.lineTo(getPosX(), getPosY());

        segmentsPath.close();

        return segmentsPath;
    }

    public final void drawSegments(final Canvas canvas, final int barCount) {
        setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        Path all = buildSegments(barCount, false);
        canvas.drawPath(all, getPaint());

        setupPaint(Color.parseColor("#9A9A7D"), getConvert().dp(0.6f), Paint.Style.STROKE);
        canvas.drawPath(all, getPaint());
    }

    public final void drawSegmentsAligned(final Canvas canvas, final int barCount) {
        setupPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);

        Path all = buildSegments(barCount, AppSettings.INSTANCE.isExtended());
        canvas.drawPath(all, getPaint());

        setupPaint(Color.parseColor("#9A9A7D"), getConvert().dp(0.6f), Paint.Style.STROKE);
        canvas.drawPath(all, getPaint());
    }
}
