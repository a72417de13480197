package app.chart.draw;

import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.chart.ArrowPainter;

/** Draws the dimension labels of a single stair step on the profile chart. */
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
        // The top label sits spacing below the offset line and the bottom label 14 scaled units
        // above it.
        drawing.setPosY(offset + converter.getSpacing());
        drawing.drawBigLabel(converter.getTopOffset(),
                drawing.getMetrics().resolve(AppSettings.settings.getTopColor()), converter.scale(19f));
    }

    public void drawBottomLabel(float x) {
        drawing.setPosX(x);
        drawing.setPosY(offset - converter.scale(14f));
        drawing.drawBigLabel(converter.getBottomOffset(),
                drawing.getMetrics().resolve(AppSettings.settings.getBottomColor()), converter.scale(0f));
    }

    public void drawNoteBox(float x) {
        // The note box sits one inset right of x and one inset plus a step height below the
        // offset.
        drawing.setPosX(x + converter.getInset());
        drawing.setPosY(offset + converter.getInset() + converter.getStepHeight());
        drawing.drawLeftLabel(converter.getNoteOffset(),
                drawing.getMetrics().resolve(AppSettings.settings.getNoteColor()), converter.scale(19f),
                0f, "#ffffe6");
    }

    public void drawTreadLine(float x) {
        drawing.setPosX(x);
        drawing.setPosY(offset);
        // Colors are read from the settings on every call, so a changed color applies from the
        // next draw.
        drawing.drawSmallTick(converter.getSpacing(),
                drawing.getMetrics().resolve(AppSettings.settings.getTreadColor()), converter.scale(2f - shift));
    }

    public void drawRiserLabel(float x) {
        drawing.setPosX(x + converter.getInset());
        drawing.setPosY(offset + converter.getInset());
        drawing.drawSmallTick(converter.getStepHeight(),
                drawing.getMetrics().resolve(AppSettings.settings.getRiserColor()), converter.scale(21f - shift));
    }

    public void drawNosing(float x) {
        // The nosing tick starts past the top offset and the nosing width from x.
        drawing.setPosX(x + converter.getTopOffset() + converter.getNosingWidth());
        drawing.setPosY(offset + converter.getInset() + converter.getStepHeight());
        drawing.drawSmallTick(converter.getInset(),
                drawing.getMetrics().resolve(AppSettings.settings.getNosingColor()), converter.scale(21f - shift));
    }

    public void drawHighlightNote(float x) {
        drawing.setPosX(x + converter.getInset());
        drawing.setPosY(offset + converter.getInset() - converter.scale(14f));
        drawing.drawLeftLabel(converter.getHighlightOffset(),
                drawing.getMetrics().resolve(AppSettings.settings.getHighlightColor()), converter.scale(2f),
                0f, "#ffffe6");
    }

    public ArrowPainter getDrawing() {
        return drawing;
    }
}
