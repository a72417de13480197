/*
 * Draws a second chart variant from arrow painters, highlight drawers and a label drawer, all
 * placed against two fixed origins. width, two default steps, is the x origin and spacing, one and
 * a half default steps, is the y origin. Both are combined with converter step widths, marker
 * sizes and the middle flight length. The constructor scales the converter to the larger of the
 * primary size and the longer flight length, keeps that size for getSize and stores the total
 * height in ChartDefaults. The draw methods are independent of each other.
 */
package app.chart.render2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.StairLabelDrawer;
import app.chart.highlight.ArrowPainter;
import app.chart.highlight.HighlightDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

public final class GridRenderer {
    private final Context context;
    private ChartConfig converter;
    /**
     * Holds the size chosen in the constructor; it sets both reference dimensions and is what
     * getSize returns.
     */
    private float height;
    private float spacing;
    private float width;

    public GridRenderer(Context context, float offset) {
        this.context = context;
        this.converter = new ChartConfig(context);
        // With a default step of 10, spacing is 15 and width is 20.
        this.spacing = ChartDefaults.INSTANCE.getDefaultStep() * 1.5f;
        this.width = ChartDefaults.INSTANCE.getDefaultStep() * 2;
        AppSettings appSettings = AppSettings.INSTANCE;
        // Scale to the largest of the configured sizes
        float primarySize = appSettings.getPrimarySize();
        float longerLength = appSettings.getUpperLength() > appSettings.getLowerLength() ? appSettings.getUpperLength() : appSettings.getLowerLength();
        // Equal values and a NaN primary size take the longer length; for example, primary 300,
        // upper 250 and lower 400 give 400.
        this.height = !(primarySize > longerLength) ? longerLength : primarySize;
        this.converter.setReferenceWidth(this.height);
        this.converter.setReferenceHeight(this.height);
        // Overwrites the shared total height, so the value left there is from whichever renderer
        // was constructed last.
        ChartDefaults.INSTANCE.setTotalHeight(this.converter.getTotalHeight());
    }

    public final void drawHeader(Canvas canvas) {
        HighlightDrawer highlightDrawer = new HighlightDrawer(converter);
        // x is at the right edge of the first step column, and the value drawn comes from the side
        // value setting.
        highlightDrawer.setPosX(this.width + converter.getStepWidth());
        // Same y as drawFooter and drawLevels: past the step width and the middle flight's run.
        highlightDrawer.setPosY(this.spacing + converter.getMiddleFlightLength() + converter.getStepWidth());
        highlightDrawer.drawHorizontal(canvas, AppSettings.INSTANCE.getSideValue());
    }

    public final void drawSubHeader(Canvas canvas) {
        HighlightDrawer highlightDrawer = new HighlightDrawer(converter);
        highlightDrawer.setPosX(this.width);
        highlightDrawer.setPosY(this.spacing + converter.getStepWidth());
        // Vertical highlight at the x origin, one step width below spacing, sized by the
        // third-flight tread count.
        highlightDrawer.drawVertical(canvas, AppSettings.INSTANCE.getNumberTreadsThird());
    }

    public final void drawCenter(Canvas canvas) {
        HighlightDrawer highlightDrawer = new HighlightDrawer(converter);
        // Pulled left by one marker width from the step column edge, at the y origin; the value
        // comes from the converter rather than AppSettings.
        highlightDrawer.setPosX((this.width + converter.getStepWidth()) - converter.getMarkerWidth());
        highlightDrawer.setPosY(this.spacing);
        highlightDrawer.drawHorizontal(canvas, converter.getCenterValue());
    }

    /**
     * drawFooter and drawBase share x, and their arrows differ only in being below or at the y
     * origin.
     */
    public final void drawFooter(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(converter);
        arrowPainter.setPosX(this.width);
        arrowPainter.setPosY(this.spacing + converter.getMiddleFlightLength() + converter.getStepWidth());
        arrowPainter.drawArrow(canvas);
    }

    public final void drawBase(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(converter);
        arrowPainter.setPosX(this.width);
        arrowPainter.setPosY(this.spacing);
        arrowPainter.drawArrow(canvas);
    }

    public final void drawLevels(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(converter);
        // Clears the step column, a marker and its gap, e.g. width 20, step width 30, marker 5 and
        // gap 2 give x 57.
        arrowPainter.setPosX(this.width + converter.getStepWidth() + converter.getMarkerWidth() + converter.getMarkerGap());
        arrowPainter.setPosY(this.spacing + converter.getMiddleFlightLength() + converter.getStepWidth());
        arrowPainter.drawHorizontalArrows(canvas, AppSettings.INSTANCE.getPrimaryCount());
    }

    public final void drawMarks(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(converter);
        arrowPainter.setPosX(this.width);
        // Mirrors drawLevels on the other axis: y skips one step width, a marker and its gap, and
        // the count is the tertiary count.
        arrowPainter.setPosY(this.spacing + converter.getStepWidth() + converter.getMarkerWidth() + converter.getMarkerGap());
        arrowPainter.drawVerticalArrows(canvas, AppSettings.INSTANCE.getTertiaryCount());
    }

    /**
     * Uses one painter for two draws, first the end arrows for the secondary count and then a
     * direction mark chosen by the reversed setting.
     */
    public final void drawEnds(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(converter);
        arrowPainter.setPosX((this.width + converter.getStepWidth()) - converter.getMarkerGap() - converter.getMarkerWidth());
        arrowPainter.setPosY(this.spacing);
        arrowPainter.drawEndArrows(canvas, AppSettings.INSTANCE.getSecondaryCount());
        arrowPainter.drawDirection(canvas, AppSettings.INSTANCE.isReversed());
    }

    public final ChartConfig getConverter() {
        return converter;
    }

    public final float getSize() {
        return this.height;
    }

    public final void drawGrid(Canvas canvas, boolean highlighted) {
        StairLabelDrawer stairLabelDrawer = new StairLabelDrawer(this.converter, canvas, this.spacing, highlighted);
        // The drawer gets spacing both in its constructor and as its drawing's y, then the fixed
        // labels come before the count-gated notes.
        stairLabelDrawer.getDrawing().setPosY(this.spacing);
        stairLabelDrawer.drawBottomLabel(this.width);
        stairLabelDrawer.drawTreadLine(this.width / 2);
        stairLabelDrawer.drawTopLabel(this.width);
        stairLabelDrawer.drawNosing(this.width);
        // Each optional label needs a count above zero: the highlight note for secondary, the
        // riser label for tertiary and the note box for primary steps.
        if (AppSettings.INSTANCE.getSecondaryCount() > 0) {
            stairLabelDrawer.drawHighlightNote(this.width);
        }
        if (AppSettings.INSTANCE.getTertiaryCount() > 0) {
            stairLabelDrawer.drawRiserLabel(this.width);
        }
        if (AppSettings.INSTANCE.getPrimaryCount() > 0) {
            stairLabelDrawer.drawNoteBox(this.width);
        }
    }

    /**
     * Alias of getConverter, returning the same shared config.
     */
    public ChartConfig getConfig() {
        return getConverter();
    }
}
