package app.draw.marker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

public final class ArcMarker extends BaseWave {
    private final float offsetAngle;
    private final float sweep;
    private final float radius;

    public ArcMarker(final ChartConfig convert) {
        super(convert);
        offsetAngle = ChartDefaults.INSTANCE.getPadding() * 2;
        radius = convert.getViewSize() / 2f;
        // One tread's share of the turn, as the plan (ArcWave) divides it, e.g. a rotation of 270
        // over 10 treads gives a 27 degree sweep.
        sweep = convert.getTotalAngle() / AppSettings.INSTANCE.getTreadCount();
    }

    // Start angle that centres the sweep around the bottom of the circle.
    private final float arcStartAngle() {
        // E.g. a sweep of 27 gives (180 − 27) / 2 + 90 = 166.5, so the arc spans 166.5 to 193.5,
        // symmetric about 180 degrees.
        return (180 - sweep) / 2 + 90;
    }

    public final void drawArcShape(Canvas canvas){
        setupPaint(Color.parseColor("#F4A460"), 2f, Paint.Style.FILL);

        setPosX(offsetAngle);
        // The box top sits one radius above the line half an outer edge below offsetAngle, which
        // puts the circle's centre on that line.
        setPosY(offsetAngle + getConvert().getOuterEdge() / 2 - radius);

        RectF rect = new RectF(getPosX(), getPosY(), getPosX() + radius * 2, getPosY() + radius * 2);
        Path arc = new Path();
        arc.arcTo(rect, arcStartAngle(), sweep, false);

        setPosY(offsetAngle + getConvert().getOuterEdge() / 2 - getConvert().getInnerEdge() / 2);
        // The band's edges lie at the centre line ± innerEdge / 2 and reach totalWidth right of
        // offsetAngle; close() joins back to the arc's start.
        arc.lineTo(getPosX() + getTotalWidth(), getPosY());
        setPosY(getPosY() + getConvert().getInnerEdge());
        arc.lineTo(getPosX() + getTotalWidth(), getPosY());
        arc.close();


        canvas.drawPath(arc, getPaint());

        setupPaint(Color.parseColor("#a05e20"), getConvert().dp(1f), Paint.Style.STROKE);
        canvas.drawPath(arc, getPaint());

    }

    public final void drawArcVariant(Canvas canvas) {
        setupPaint(Color.parseColor("#F4A460"), 2f, Paint.Style.FILL);


        float yr = offsetAngle + getConvert().getOuterEdge() / 2;

        setPosX(offsetAngle);
        setPosY(offsetAngle + getConvert().getOuterEdge());
        float topY = getPosY();

        Path path = new Path();
        path.moveTo(getPosX(), getPosY());

        setPosY(getPosY() - getConvert().getOuterEdge());
        path.lineTo(getPosX(), getPosY());
        setPosY(yr - getConvert().getInnerEdge() / 2);
        path.lineTo(getPosX() + getConvert().getStepLength(), getPosY());
        setPosY(yr + getConvert().getInnerEdge() / 2);
        path.lineTo(getPosX() + getConvert().getStepLength(), getPosY());
        path.close();

        canvas.drawPath(path, getPaint());

        setupPaint(Color.parseColor("#a05e20"), getConvert().dp(1f), Paint.Style.STROKE);
        canvas.drawPath(path, getPaint());

        setupPaint(Color.parseColor("#DBA170"), getConvert().dp(3f), Paint.Style.FILL);
        canvas.drawLine(getPosX(), topY - getConvert().dp(4f), getPosX() + getConvert().getStepLength(), getPosY() - getConvert().dp(4f), getPaint());

    }
}
