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
    protected int risers() {
        return AppSettings.INSTANCE.getStepCount();
    }

    // The real rise and run the dimensions show; the turn calculators publish the rise as the total rise.
    protected float riseValue() {
        return AppSettings.INSTANCE.getTotalRise() > 0 ? AppSettings.INSTANCE.getTotalRise() : AppSettings.INSTANCE.getTotalHeight();
    }

    protected float runValue() {
        return AppSettings.INSTANCE.getTotalLength();
    }

    // The lower floor line: the top margin plus the whole rise below the offset.
    private final float floorY() {
        return this.offset + this.config.getMargin() + risers() * this.config.getRiserHeight();
    }

    // Length of the flight along the floor: one going per tread.
    private final float run() {
        return (risers() - 1) * this.config.getStep();
    }

    /**
     * The lower floor from the left edge to the foot, and the upper floor from the last riser on.
     */
    protected final void drawFloors(Canvas canvas) {
        TrackRenderer lower = new TrackRenderer(this.config);
        lower.setPosX(0.0f);
        lower.setPosY(floorY() - this.config.getBarBottom() + this.config.getBarThickness());
        lower.drawHorizontalBar(canvas, this.margin);
        TrackRenderer upper = new TrackRenderer(this.config);
        upper.setPosX(this.margin + run());
        upper.setPosY(floorY() - risers() * this.config.getRiserHeight() - this.config.getBarBottom() + this.config.getBarThickness());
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
        painter.drawRotatedLabel(risers() * this.config.getRiserHeight(), painter.getMetrics().format(riseValue()), this.config.dpToPx(20.0f), 0.0f, "#000000");
    }

    /**
     * The total run, measured under the lower floor.
     */
    protected final void drawRunDimension(Canvas canvas) {
        ArrowPainter painter = new ArrowPainter(this.config, canvas);
        painter.setPosX(this.margin);
        painter.setPosY(floorY() + this.config.dpToPx(4.0f));
        painter.drawLeftLabel(run(), painter.getMetrics().format(runValue()), this.config.dpToPx(20.0f), 0.0f, "#000000");
    }

    /*
     * The plan of the winder L stair: the lower flight runs right along the bottom, the corner
     * square holds the winders fanned from the inner corner, the upper flight runs up from the
     * square. One scale fits the longer flight (with the square) into the drawing width and the
     * height the bitmap gives the rise.
     */
    private final float planScale() {
        float room = Math.min(this.config.getChartWidth(), this.config.getFlightHeight());
        float longer = Math.max(lowerPlanLength(), upperPlanLength());
        return longer > 0 ? room / longer : 1.0f;
    }

    private final float planGoing() {
        AppSettings s = AppSettings.INSTANCE;
        return s.getGoing() > 0 ? s.getGoing() : s.getTreadDepth();
    }

    private final float lowerPlanLength() {
        return AppSettings.INSTANCE.getLowerTreadCount() * planGoing() + AppSettings.INSTANCE.getStairWidth();
    }

    private final float upperPlanLength() {
        return AppSettings.INSTANCE.getUpperTreadCount() * planGoing() + AppSettings.INSTANCE.getStairWidth();
    }

    private final float planTop() {
        return this.offset + this.config.getMargin();
    }

    // The inner corner: where the lower flight's far side meets the upper flight's inner side.
    private final float cornerX() {
        return this.margin + AppSettings.INSTANCE.getLowerTreadCount() * planGoing() * planScale();
    }

    private final float cornerY() {
        return planTop() + AppSettings.INSTANCE.getUpperTreadCount() * planGoing() * planScale();
    }

    static Paint planPaint(ChartConfig config, String color, Paint.Style style) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(style);
        paint.setStrokeWidth(config.dpToPx(0.7f));
        paint.setColor(Color.parseColor(color));
        return paint;
    }

    /**
     * Both flights and the corner square, with a line at every tread.
     */
    protected final void drawPlanFlights(Canvas canvas) {
        float k = planScale();
        float width = AppSettings.INSTANCE.getStairWidth() * k;
        float going = planGoing() * k;
        float x = cornerX();
        float y = cornerY();
        Paint fill = planPaint(this.config, "#F4A460", Paint.Style.FILL);
        Paint line = planPaint(this.config, "#a05e20", Paint.Style.STROKE);
        canvas.drawRect(this.margin, y, x + width, y + width, fill);
        canvas.drawRect(x, planTop(), x + width, y, fill);
        canvas.drawRect(this.margin, y, x + width, y + width, line);
        canvas.drawRect(x, planTop(), x + width, y + width, line);
        for (int i = 0; i < AppSettings.INSTANCE.getLowerTreadCount(); i++) {
            canvas.drawLine(this.margin + i * going, y, this.margin + i * going, y + width, line);
        }
        for (int i = 0; i < AppSettings.INSTANCE.getUpperTreadCount(); i++) {
            canvas.drawLine(x, planTop() + i * going, x + width, planTop() + i * going, line);
        }
    }

    /**
     * The winder treads: lines from the inner corner dividing the quarter turn into equal angles.
     */
    protected final void drawPlanWinders(Canvas canvas) {
        float width = AppSettings.INSTANCE.getStairWidth() * planScale();
        float x = cornerX();
        float y = cornerY();
        int winders = AppSettings.INSTANCE.getWinderCount();
        Paint line = planPaint(this.config, "#a05e20", Paint.Style.STROKE);
        for (int i = 1; i < winders; i++) {
            double angle = Math.toRadians(90.0 * i / winders);
            float tan = (float) Math.tan(angle);
            if (tan <= 1.0f) {
                canvas.drawLine(x, y, x + width, y + width * tan, line);
            } else {
                canvas.drawLine(x, y, x + width / tan, y + width, line);
            }
        }
    }

    /**
     * The walking line along the middle of both flights, with its arrow at the top of the upper one.
     */
    protected final void drawPlanArrow(Canvas canvas) {
        float half = AppSettings.INSTANCE.getStairWidth() * planScale() / 2;
        float x = cornerX() + half;
        float y = cornerY() + half;
        float head = this.config.dpToPx(5.0f);
        Paint line = planPaint(this.config, "#000000", Paint.Style.STROKE);
        Path path = new Path();
        path.moveTo(this.margin + this.config.dpToPx(4.0f), y);
        path.lineTo(x, y);
        path.lineTo(x, planTop() + this.config.dpToPx(2.0f));
        canvas.drawPath(path, line);
        Path arrow = new Path();
        arrow.moveTo(x, planTop() + this.config.dpToPx(2.0f));
        arrow.lineTo(x - head / 2, planTop() + this.config.dpToPx(2.0f) + head);
        arrow.lineTo(x + head / 2, planTop() + this.config.dpToPx(2.0f) + head);
        arrow.close();
        canvas.drawPath(arrow, planPaint(this.config, "#000000", Paint.Style.FILL));
    }

    /**
     * The lower stair length under the plan and the upper one beside it.
     */
    protected final void drawPlanDimensions(Canvas canvas) {
        float k = planScale();
        float width = AppSettings.INSTANCE.getStairWidth() * k;
        boolean mirrored = AppSettings.INSTANCE.isMirrored();
        ArrowPainter lower = new ArrowPainter(this.config, canvas, mirrored);
        lower.setPosX(this.margin);
        lower.setPosY(cornerY() + width + this.config.dpToPx(4.0f));
        lower.drawLeftLabel(lowerPlanLength() * k, lower.getMetrics().format(AppSettings.INSTANCE.getLowerStairLength()), this.config.dpToPx(20.0f), 0.0f, "#000000");
        ArrowPainter upper = new ArrowPainter(this.config, canvas, mirrored);
        upper.setPosX(cornerX() + width + this.config.dpToPx(8.0f));
        upper.setPosY(planTop());
        upper.drawRotatedLabel(upperPlanLength() * k, upper.getMetrics().format(AppSettings.INSTANCE.getUpperStairLength()), this.config.dpToPx(20.0f), 0.0f, "#000000");
    }

    // The winder L plan under the names its bitmap builders call.
    public final void drawTop(Canvas canvas) {
        drawPlanFlights(canvas);
    }

    public final void drawMiddle(Canvas canvas) {
        drawPlanWinders(canvas);
    }

    public final void drawCenter(Canvas canvas) {
        drawPlanArrow(canvas);
    }

    public void drawSteps(Canvas canvas) {
        drawPlanWinders(canvas);
    }

    public final void drawBottom(Canvas canvas) {
        drawPlanArrow(canvas);
        drawPlanDimensions(canvas);
    }

    public void drawGrid(Canvas canvas) {
        drawPlanFlights(canvas);
    }

    public void drawShape(Canvas canvas) {
        drawPlanArrow(canvas);
        drawPlanDimensions(canvas);
    }

    public final void drawLeft(Canvas canvas) {
        drawPlanWinders(canvas);
    }

    public final void drawRight(Canvas canvas) {
        drawPlanWinders(canvas);
    }
}
