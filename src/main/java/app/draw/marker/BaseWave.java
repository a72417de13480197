/*
 * Base painter for the circular plan. drawBase draws the central post, and drawBars draws pairs of
 * bars whose lengths follow the cosine of a running angle. progress advances by step, and
 * updateSegment maps it to a quarter turn that sets the bar's x and the angle heightAt uses. These
 * fields persist, so a second drawBars continues the angle where the first stopped.
 */
package app.draw.marker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.BasePainter;
import app.config.ChartConfig;

public class BaseWave extends BasePainter {
    private float segStart;
    private float segMid1;
    private float segMid2;
    private float segMid3;
    private float segEnd;

    private float cursorX;
    private float cursorY;
    private float progress;

    private float barHeight;
    private final float step;

    public BaseWave(final ChartConfig convert) {
        super(convert);

        // E.g. a total angle of 360 over 24 steps gives 15 degrees per bar.
        step = convert.getTotalAngle() / convert.getStepCount();

        barHeight = getTotalWidth();

        // segStart stays 0. The boundaries move together by 360 each time progress reaches segEnd.
        segMid1 = 90f;
        segMid2 = 180f;
        segMid3 = 270f;
        segEnd = 360f;
    }

    private final float heightAt(final float angle) {
        // Stair width times cos of the angle; 0 degrees gives the full width, 60 gives half, and
        // 90 gives 0.
        return getConvert().getStairWidth() * (float) Math.cos(Math.toRadians(angle));
    }

    public final void drawBase(Canvas canvas) {
        setupPaint(Color.parseColor("#a05e20"), 2f, Paint.Style.FILL);
        setPosX(getConvert().getViewSize() / 2f - getConvert().getPostWidth() / 2);
        setRowHeight(getConvert().getTotalHeight());

        canvas.drawRect(getPosX(), getPosY(), getPosX() + getConvert().getPostWidth(),
                        getRowHeight(), getPaint());
    }

    public final void drawBars(Canvas canvas) {
        setPosY(getConvert().getTotalHeight() - getMarginTop());

        int count = getConvert().getStepCount();
        int i = 0;
        while (i < count) {
            // Progress advances one step per pass, so a pass's second bar and the next pass's
            // first bar use the same angle.
            barHeight = heightAt(cursorY);

            setupPaint(Color.parseColor("#B47946"), 2f, Paint.Style.FILL);

            updateSegment();
            canvas.drawRect(cursorX, getPosY(), cursorX + barHeight,
                            getPosY() + getSpacing(), getPaint());
            progress += step;

            // updateSegment runs again after barHeight changes, because cursorX depends on the bar
            // length in the first and last quarters.
            updateSegment();
            barHeight = heightAt(cursorY);

            setupPaint(Color.parseColor("#B47946"), 2f, Paint.Style.FILL);

            updateSegment();
            canvas.drawRect(cursorX, getPosY(), cursorX + barHeight,
                            getPosY() + getSpacing(), getPaint());
            setPosY(getPosY() - getMarginTop());

            i += 1;
        }
    }

    // Maps the running angle onto its quarter turn and picks the bar side for it.
    public final void updateSegment() {
        // Shifts by one turn per call only, so step must stay under 360. At exactly segEnd the
        // boundaries shift, so the angle starts the first quarter of the next turn.
        if (progress >= segEnd) {
            segStart += 360f;
            segMid1 += 360f;
            segMid2 += 360f;
            segMid3 += 360f;
            segEnd += 360f;
        }

        if (progress >= segStart && progress < segMid1) {
            cursorY = progress - segStart;
            // Here the bar ends at totalWidth, left of the post; in the middle quarters it starts
            // at totalWidth + postWidth. E.g. progress 100 falls in the second quarter and gives
            // angle 80.
            cursorX = getTotalWidth() - barHeight;
        }
        if (progress >= segMid1 && progress < segMid2) {
            cursorY = segMid2 - progress;
            cursorX = getTotalWidth() + getConvert().getPostWidth();
        }
        if (progress >= segMid2 && progress < segMid3) {
            cursorY = progress - segMid2;
            cursorX = getTotalWidth() + getConvert().getPostWidth();
        }
        if (progress >= segMid3 && progress < segEnd) {
            cursorY = segEnd - progress;
            cursorX = getTotalWidth() - barHeight;
        }
    }
}
