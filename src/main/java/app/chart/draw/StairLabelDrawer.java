package app.chart.draw;

import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.chart.ArrowPainter;

/** Draws the dimension labels of a C plan: the outer lengths, the stair width and each flight's run. */
public final class StairLabelDrawer {

    private final ChartConfig converter;
    private final ArrowPainter drawing;
    private final float offset;
    private final Canvas canvas;
    private final boolean highlighted;
    private final float shift;

    /**
     * One ArrowPainter is shared by all methods. Each method sets both X and Y before drawing, so
     * no position carries over between calls.
     */
    public StairLabelDrawer(ChartConfig convert, Canvas canvas, float offset, boolean highlighted) {
        this.converter = convert;
        this.canvas = canvas;
        this.offset = offset;
        this.highlighted = highlighted;
        drawing = new ArrowPainter(convert, canvas, highlighted);
        // When highlighted, 7 is taken off the tick scale arguments before scaling, so 21 becomes
        // 14 and 2 becomes -5.
        this.shift = this.highlighted ? 7 : 0;
    }

    public void drawTopLabel(float x) {
        drawing.setPosX(x);
        // The top label sits the plan's depth below the offset line and the bottom label 14 scaled
        // units above it.
        drawing.setPosY(offset + converter.getMiddleStairLength());
        drawing.drawBigLabel(converter.firstLength(),
                drawing.getMetrics().resolve(AppSettings.settings.getLowerStairLength()), converter.scale(19f));
    }

    public void drawBottomLabel(float x) {
        drawing.setPosX(x);
        drawing.setPosY(offset - converter.scale(14f));
        drawing.drawBigLabel(converter.getContentOffset(),
                drawing.getMetrics().resolve(AppSettings.settings.getUpperStairLength()), converter.scale(0f));
    }

    public void drawNoteBox(float x) {
        // The note box sits one stair width right of x and one stair width plus the middle run
        // below the offset.
        drawing.setPosX(x + converter.getStairWidth());
        drawing.setPosY(offset + converter.getStairWidth() + converter.getMiddleFlightLength());
        drawing.drawLeftLabel(converter.getFlightLength(),
                drawing.getMetrics().resolve(AppSettings.settings.getTotalRunLower()), converter.scale(19f),
                0f, "#ffffe6");
    }

    public void drawTreadLine(float x) {
        drawing.setPosX(x);
        drawing.setPosY(offset);
        // Colors are read from the settings on every call, so a changed color applies from the
        // next draw.
        drawing.drawSmallTick(converter.getMiddleStairLength(),
                drawing.getMetrics().resolve(AppSettings.settings.getMiddleStairLength()), converter.scale(2f - shift));
    }

    public void drawRiserLabel(float x) {
        drawing.setPosX(x + converter.getStairWidth());
        drawing.setPosY(offset + converter.getStairWidth());
        drawing.drawSmallTick(converter.getMiddleFlightLength(),
                drawing.getMetrics().resolve(AppSettings.settings.getTotalRunMiddle()), converter.scale(21f - shift));
    }

    public void drawNosing(float x) {
        // The nosing tick starts past the lower stair length and the nosing width from x.
        drawing.setPosX(x + converter.firstLength() + converter.getNosingWidth());
        drawing.setPosY(offset + converter.getStairWidth() + converter.getMiddleFlightLength());
        drawing.drawSmallTick(converter.getStairWidth(),
                drawing.getMetrics().resolve(AppSettings.settings.getTreadLength()), converter.scale(21f - shift));
    }

    public void drawHighlightNote(float x) {
        drawing.setPosX(x + converter.getStairWidth());
        drawing.setPosY(offset + converter.getStairWidth() - converter.scale(14f));
        drawing.drawLeftLabel(converter.getUpperFlightLength(),
                drawing.getMetrics().resolve(AppSettings.settings.getTotalRunUpper()), converter.scale(2f),
                0f, "#ffffe6");
    }

    public ArrowPainter getDrawing() {
        return drawing;
    }
}
