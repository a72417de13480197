// Side-view drawer of a straight flight: floors, stringer, treads with risers and the rise and run dimensions, each part drawn on its own call.
package app.layout.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.ArrowPainter;
import app.chart.TrackRenderer;
import app.chart.label.TextLabelPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import chart.render.shaded.ArcDrawer;

/**
 * The foot of the flight sits at x = margin on the lower floor line; the stair climbs to the
 * right. Every y is measured from the offset given to the constructor.
 */
public class BodyDrawer {

    private final Context context;

    private final float offset;

    private final ChartConfig config;

    private final float margin;

    public BodyDrawer(Context context, float offset) {
        this.context = context;
        this.offset = offset;
        this.config = new ChartConfig(context);
        this.margin = ChartDefaults.getBaseSize() * 2;
    }

    public final ChartConfig getConfig() {
        return this.config;
    }

    public final ChartConfig getMetrics() {
        return this.config;
    }

    public final ChartConfig getViewPort() {
        return this.config;
    }

    // Risers of the flight; there is one tread fewer, the top step being the upper floor.
    private final int risers() {
        return AppSettings.INSTANCE.getStepCount();
    }

    // The lower floor line: the top margin plus the whole rise below the offset.
    private final float floorY() {
        return this.offset + this.config.getMargin() + risers() * this.config.getRiserHeight();
    }

    // Length of the flight along the floor: one going per tread.
    private final float run() {
        return (risers() - 1) * this.config.getTreadDepth();
    }

    /**
     * The lower floor from the left edge to the foot, and the upper floor from the last riser on.
     */
    protected final void drawFloors(Canvas canvas) {
        TrackRenderer lower = new TrackRenderer(this.config);
        lower.setPosX(0.0f);
        lower.setPosY(floorY());
        lower.drawHorizontalBar(canvas, this.margin);
        TrackRenderer upper = new TrackRenderer(this.config);
        upper.setPosX(this.margin + run());
        upper.setPosY(floorY() - risers() * this.config.getRiserHeight());
        upper.drawHorizontalBar(canvas, this.margin);
    }

    /**
     * The stringer under the steps: a band one stringer deep running from the foot on the floor
     * to the last riser under the upper floor.
     */
    protected final void drawStringer(Canvas canvas) {
        float depth = this.config.getStringer();
        float bottomY = floorY();
        float topX = this.margin + run();
        float topY = floorY() - risers() * this.config.getRiserHeight() + this.config.getThickness();
        Path path = new Path();
        path.moveTo(this.margin, bottomY);
        path.lineTo(topX, topY);
        path.lineTo(topX, topY + depth);
        path.lineTo(this.margin + depth, bottomY);
        path.close();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#db8c48"));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.config.dpToPx(0.7f));
        paint.setColor(Color.parseColor("#a05e20"));
        canvas.drawPath(path, paint);
    }

    /**
     * Treads with their nosings, then one riser more than treads, from the same anchor.
     */
    protected final void drawTreadsAndRisers(Canvas canvas) {
        float anchorX = this.margin - this.config.getNosing();
        float anchorY = floorY() - this.config.getRiserHeight();
        ArcDrawer treads = new ArcDrawer(this.config);
        treads.setPosX(anchorX);
        treads.setPosY(anchorY);
        treads.drawArcs(canvas, risers() - 1, false);
        TextLabelPainter riserLines = new TextLabelPainter(this.config);
        riserLines.setPosX(anchorX);
        riserLines.setPosY(anchorY);
        riserLines.drawLabels(canvas, risers(), false);
    }

    /**
     * The total rise, measured beside the last riser.
     */
    protected final void drawRiseDimension(Canvas canvas) {
        ArrowPainter painter = new ArrowPainter(this.config, canvas);
        painter.setPosX(this.margin + run() + this.config.dpToPx(8.0f));
        painter.setPosY(floorY() - risers() * this.config.getRiserHeight());
        painter.drawRotatedLabel(risers() * this.config.getRiserHeight(), painter.getMetrics().format(AppSettings.INSTANCE.getTotalHeight()), this.config.dpToPx(20.0f), 0.0f, "#000000");
    }

    /**
     * The total run, measured under the lower floor.
     */
    protected final void drawRunDimension(Canvas canvas) {
        ArrowPainter painter = new ArrowPainter(this.config, canvas);
        painter.setPosX(this.margin);
        painter.setPosY(floorY() + this.config.dpToPx(4.0f));
        painter.drawLeftLabel(run(), painter.getMetrics().format(AppSettings.INSTANCE.getTotalLength()), this.config.dpToPx(20.0f), 0.0f, "#000000");
    }

    public final void drawTop(Canvas canvas) {
        drawStringer(canvas);
    }

    public final void drawMiddle(Canvas canvas) {
        drawTreadsAndRisers(canvas);
    }

    public final void drawCenter(Canvas canvas) {
        drawTreadsAndRisers(canvas);
    }

    public final void drawSteps(Canvas canvas) {
        drawTreadsAndRisers(canvas);
    }

    public final void drawBottom(Canvas canvas) {
        drawFloors(canvas);
    }

    public final void drawGrid(Canvas canvas) {
        drawFloors(canvas);
    }

    public final void drawShape(Canvas canvas) {
        drawStringer(canvas);
    }

    public final void drawLeft(Canvas canvas) {
        drawRiseDimension(canvas);
    }

    public final void drawRight(Canvas canvas) {
        drawRunDimension(canvas);
    }
}
