/*
 * Draws a circular plan. drawRotated repeats one tread shape around the centre of a view-sized
 * circle, once per tread, and drawCircle fills a post-sized disc. The curved-tread setting picks
 * the shape: a straight tapered tread (drawSweepA) or an arc segment joined to a band
 * (drawSweepB). Rotations accumulate between save and restore, so each tread turns one sweep
 * further than the one before.
 */
package app.draw.marker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

/**
 * Draws one segment per tread, each rotated about the circle's centre.
 */
public final class ArcWave extends BaseWave {
    private float arcRadius;
    private float centerOffset;
    private float sweepAngle;

    public ArcWave(final ChartConfig convert) {
        super(convert);
        // E.g. a total angle of 180 over 12 treads gives 15 degrees per tread.
        sweepAngle = convert.getTotalAngle() / AppSettings.INSTANCE.getTreadCount();
        centerOffset = ChartDefaults.INSTANCE.getPadding();
        arcRadius = convert.getViewSize() / 2;
    }

    // Start angle that centres the sweep around the bottom of the circle.
    private final float arcStart() {
        return (180 - sweepAngle) / 2 + 90;
    }

    private final void drawSweepA(Canvas canvas) {
        setupPaint(Color.parseColor("#F4A460"), 2f, Paint.Style.FILL);

        setPosX(centerOffset);
        // Starts at the lower end of the outer edge, which is centred on the circle's horizontal
        // centre line.
        setPosY(centerOffset + arcRadius + getConvert().getOuterEdge() / 2);

        float yr = getPosY();
        Path arc = new Path();
        arc.moveTo(getPosX(), getPosY());

        setPosY(getPosY() - getConvert().getOuterEdge());
        arc.lineTo(getPosX(), getPosY());
        setPosY(centerOffset + arcRadius - getConvert().getInnerEdge() / 2);
        arc.lineTo(getPosX() + getTotalWidth(), getPosY());
        setPosY(getPosY() + getConvert().getInnerEdge());
        arc.lineTo(getPosX() + getTotalWidth(), getPosY());
        arc.close();

        canvas.drawPath(arc, getPaint());

        setupPaint(Color.parseColor("#a05e20"), getConvert().dp(1f), Paint.Style.STROKE);
        canvas.drawPath(arc, getPaint());

        setupPaint(Color.parseColor("#DBA170"), getConvert().dp(3f), Paint.Style.FILL);
        // A 3 dp line runs 4 dp above the lower edge, from the outer end to the inner end.
        canvas.drawLine(getPosX(), yr - getConvert().dp(4f), getPosX() + getTotalWidth(), getPosY() - getConvert().dp(4f), getPaint());
    }

    private final void drawSweepB(Canvas canvas) {
        setupPaint(Color.parseColor("#F4A460"), 2f, Paint.Style.FILL);
        setPosX(centerOffset);
        setPosY(centerOffset + arcRadius + getConvert().getOuterEdge() / 2);

        RectF rect = new RectF(centerOffset, centerOffset, arcRadius * 2 + centerOffset, arcRadius * 2 + centerOffset);
        Path arc = new Path();
        // forceMoveTo true starts a new contour at the arc's start, and the band lines that follow
        // continue from the arc's end.
        arc.arcTo(rect, arcStart(), sweepAngle, true);


        setPosY(centerOffset + arcRadius - getConvert().getInnerEdge() / 2);

        arc.lineTo(getPosX() + getTotalWidth(), getPosY());
        setPosY(getPosY() + getConvert().getInnerEdge());
        arc.lineTo(getPosX() + getTotalWidth(), getPosY());
        arc.close();


        canvas.drawPath(arc, getPaint());

        setupPaint(Color.parseColor("#a05e20"), getConvert().dp(1f), Paint.Style.STROKE);
        canvas.drawPath(arc, getPaint());

        setupPaint(Color.parseColor("#DBA170"), getConvert().dp(3f), Paint.Style.FILL);
    }

    public final void drawRotated(Canvas canvas) {
        // The single save/restore around the loop undoes every accumulated rotation, so drawing
        // after this call is not rotated.
        canvas.save();

        int count = AppSettings.INSTANCE.getTreadCount();
        int i = 0;
        while (i < count) {
            // The first turn is half a sweep, so tread i sits (i + 0.5) sweeps from unrotated;
            // e.g. a sweep of 15 gives 7.5, 22.5, 37.5.
            float angle = i == 0 ? sweepAngle / 2 : sweepAngle;
            canvas.rotate(angle, centerOffset + arcRadius, centerOffset + arcRadius);

            if (AppSettings.INSTANCE.isCurvedTread()) {
                drawSweepB(canvas);
            } else {
                drawSweepA(canvas);
            }

            i += 1;
        }

        canvas.restore();
    }

    public final void drawCircle(Canvas canvas) {
        setupPaint(Color.parseColor("#a05e20"), 2f, Paint.Style.FILL);

        setPosX(centerOffset);
        setPosY(centerOffset);

        // A square of postWidth side, offset totalWidth from the padding on both axes, filled
        // through 0 to 360 degrees with useCenter.
        canvas.drawArc(new RectF(
                       getPosX() + getTotalWidth(),
                       getPosY() + getTotalWidth(),
                       getPosX() + getTotalWidth() + getConvert().getPostWidth(),
                       getPosY() + getTotalWidth() + getConvert().getPostWidth()
        ), 0f, 360f, true, getPaint());
    }
}
