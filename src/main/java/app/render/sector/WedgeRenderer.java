package app.render.sector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.ArrowPainter;
import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class WedgeRenderer extends BasePainter {

    /**
     * Read once at construction, so this instance does not see later sector angle changes.
     */
    private final float halfStep =
            (float) AppSettings.INSTANCE.getSectorAngle() / 2;

    public WedgeRenderer(ChartConfig convert) {
        super(convert);
    }

    /**
     * Draws the label near the base of the wedge, showing the chord width.
     */
    private void drawLabel(float centerX, float centerY, Canvas canvas) {

        ArrowPainter arrowPainter =
                new ArrowPainter(getConvert(), canvas);

        float labelStartX = centerX - getLabelSize() / 2;
        // Centers the label on the wedge base and lifts it 14dp above that base.
        float labelStartY = centerY + (float) computeHalfHeight()
                - getConvert().dpToPx(14f);

        arrowPainter.setPosX(labelStartX);
        arrowPainter.setPosY(labelStartY);

        arrowPainter.drawRotatedLabel(
                getLabelSize(),
                arrowPainter.getMetrics().format(AppSettings.INSTANCE.getChordWidth()),
                getConvert().dpToPx(2f)
        );
    }

    /**
     * Draws the rectangle to the right of the center.
     */
    private void drawBaseLine(float centerX, float centerY, Canvas canvas) {

        setupPaint(Color.parseColor("#D5E9EF"), 2f, Paint.Style.FILL);

        float left = centerX;
        // Reaches getRowHeight above the center and stops 1dp short of it below.
        float top = centerY - getRowHeight();
        float right = centerX + getMarginLeft();
        float bottom = centerY + getRowHeight()
                - getConvert().dpToPx(1f);

        canvas.drawRect(left, top, right, bottom, getPaint());
    }

    /**
     * Creates a triangular slice shape from center outward.
     */
    private Path createTriangle(float centerX, float centerY) {

        Path triangle = new Path();

        float left = centerX - getLabelSize() / 2;
        float top = centerY;

        float right = centerX + getLabelSize() / 2;
        float bottom = centerY + (float) computeHalfHeight();

        // The apex is at the center, with a base labelSize wide below it at the wedge height,
        // before any canvas rotation.
        triangle.moveTo(left, bottom);
        triangle.lineTo(centerX, top);
        triangle.lineTo(right, bottom);
        triangle.close();

        return triangle;
    }

    /**
     * Fills one wedge.
     */
    private void drawTriangle(float centerX, float centerY, Canvas canvas) {
        setupPaint(Color.parseColor("#D5E9EF"), 2f, Paint.Style.FILL);
        canvas.drawPath(createTriangle(centerX, centerY), getPaint());
    }

    /**
     * Draws a line along the base of the wedge.
     */
    private void drawTick(float centerX, float centerY, Canvas canvas) {

        setupPaint(Color.parseColor("#B47946"), 2f, Paint.Style.FILL);

        float startLeftX = centerX - getLabelSize() / 2;
        float endY = centerY + (float) computeHalfHeight();

        canvas.drawLine(
                startLeftX,
                endY,
                centerX + getLabelSize() / 2,
                endY,
                getPaint()
        );
    }

    /**
     * Label width: the row height for 2, 4, 6 or 8 sectors, else the wedge height.
     */
    private float getInnerWidth() {
        int c2 = AppSettings.INSTANCE.getSectorCount();

        return (c2 == 2 || c2 == 4 || c2 == 6 || c2 == 8)
                ? getRowHeight()
                : (float) computeHalfHeight();
    }

    /**
     * Labelled value: the radius for 2, 4, 6 or 8 sectors, else the outer wedge height.
     */
    private float getInnerHeight() {
        int c2 = AppSettings.INSTANCE.getSectorCount();

        return (c2 == 2 || c2 == 4 || c2 == 6 || c2 == 8)
                ? AppSettings.INSTANCE.getRadius()
                : (float) computeOuterHalfHeight();
    }

    /**
     * Wedge height from the row height and the label size.
     */
    private double computeHalfHeight() {
        // Distance from the center to the chord, sqrt(r² - (L/2)²). Row height 5 and label size 6
        // give 4. A label size beyond twice the row height gives NaN.
        double rSquare = Math.pow(getRowHeight(), 2.0);
        double halfLabel = Math.pow(getLabelSize(), 2.0) / 4;

        return Math.sqrt(rSquare - halfLabel);
    }

    /**
     * Wedge height from the radius and the chord width.
     */
    private double computeOuterHalfHeight() {
        // Same formula, using the radius and the chord width from the settings.
        double rSquare = Math.pow(AppSettings.INSTANCE.getRadius(), 2.0);
        double halfLabel = Math.pow(AppSettings.INSTANCE.getChordWidth(), 2.0) / 4;

        return Math.sqrt(rSquare - halfLabel);
    }

    /** Draws a label to the left of the center. */
    public final void drawCenteredLabel(float centerX, float centerY, Canvas canvas) {
        ArrowPainter painter = new ArrowPainter(getConvert(), canvas);

        float x = centerX - getInnerWidth();
        float y = centerY - getConvert().dpToPx(10f);

        painter.setPosX(x);
        painter.setPosY(y);

        painter.drawRotatedLabel(
                getInnerWidth(),
                painter.getMetrics().format(getInnerHeight()),
                getConvert().dpToPx(2f)
        );
    }

    /** Draws the wedge label rotated by half a sector step. */
    public final void drawRotatedLabel(float centerX, float centerY, Canvas canvas) {
        canvas.save();
        // The first wedge is drawn at halfStep, so this lines the label up with it.
        canvas.rotate(halfStep, centerX, centerY);
        drawLabel(centerX, centerY, canvas);
        canvas.restore();
    }

    /**
     * Draws two wedges per sector around the center, a base line on the
     * first half of them, then the base rectangle.
     */
    public final void drawRadialWedges(float centerX,
                                       float centerY,
                                       Canvas canvas) {

        int totalSlices = AppSettings.INSTANCE.getSectorCount() * 2;
        float angle = 0f;

        // Each wedge sits at an odd multiple of halfStep: with halfStep 30 the wedges point at 30,
        // 90, 150 degrees and so on. The running total lives in angle, while save and restore keep
        // the canvas rotations from stacking.
        for (int i = 0; i < totalSlices; i++) {

            angle += halfStep;

            canvas.save();
            canvas.rotate(angle, centerX, centerY);

            drawTriangle(centerX, centerY, canvas);

            // Only the first sectorCount of the 2 x sectorCount wedges get a base line.
            if (i < AppSettings.INSTANCE.getSectorCount()) {
                drawTick(centerX, centerY, canvas);
            }

            canvas.restore();

            angle += halfStep;
        }

        drawBaseLine(centerX, centerY, canvas);
    }


}
