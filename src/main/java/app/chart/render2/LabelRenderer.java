/*
 * Draws highlight rows, arrow rows and row labels for a chart onto an Android Canvas, using a
 * ChartConfig sized the same way as in ChartRenderer. The constructor stores the larger of the
 * minimum size and the content size as itemSize, sets it as the item width and height, and writes
 * the total height into the static ChartDefaults.AngleSource. Each specific draw makes a fresh
 * HighlightDrawer or ArrowPainter, positions it from startX and offset, and passes it one count
 * from AppSettings. The generically named methods near the end each forward to exactly one
 * specific draw, and prepare does nothing.
 */
package app.chart.render2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.draw.RowLabelRenderer;
import app.chart.highlight.ArrowPainter;
import app.chart.highlight.HighlightDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

public final class LabelRenderer {

    private final Context context;
    private float offset;

    private ChartConfig dimens;
    /**
     * The left margin, twice the shared padding. drawSeries uses both it and half of it as x
     * columns.
     */
    private float startX;
    /**
     * Kept so that getItemSize can report the size the constructor chose.
     */
    private float itemSize;

    public LabelRenderer(Context context, float offset) {
        this.context = context;
        this.offset = offset;
        this.dimens = new ChartConfig(context);
        this.startX = ChartDefaults.AngleSource.getPadding() * 2;
        // The item size is the larger of the minimum size and the content size.
        float val = AppSettings.INSTANCE.getMinimumSize();
        float contentSize = AppSettings.INSTANCE.getUpperStairLength() + AppSettings.INSTANCE.getLowerStairLength() - AppSettings.INSTANCE.getTreadLength();
        // A tie or a NaN minimum picks contentSize, as in ChartRenderer. For example, a minimum of
        // 400 against content of 525 gives 525.
        this.itemSize = val > contentSize ? val : contentSize;
        this.dimens.setItemWidth(this.itemSize);
        this.dimens.setItemHeight(this.itemSize);
        // This overwrites any total height that another renderer stored earlier.
        ChartDefaults.AngleSource.setTotalHeight(this.dimens.getTotalHeight());
    }

    public final void drawFirstRow(Canvas canvas) {
        HighlightDrawer highlightDrawer = new HighlightDrawer(this.dimens);
        highlightDrawer.setPosX(this.startX + this.dimens.getContentOffset());
        // This row sits below the middle flight length plus the inner size, the same y that
        // drawDotRow and drawRightValues use.
        highlightDrawer.setPosY(this.offset + this.dimens.getMiddleFlightLength() + this.dimens.getInnerSize());
        highlightDrawer.drawTopHighlight(canvas, AppSettings.INSTANCE.getLeftEdgeCount());
    }

    public final void drawSecondRow(Canvas canvas) {
        HighlightDrawer highlightDrawer = new HighlightDrawer(this.dimens);
        highlightDrawer.setPosX(this.startX + this.dimens.getUpperFlightLength());
        // Only the inner size is added here, so this row sits above the first row by the middle
        // flight length.
        highlightDrawer.setPosY(this.offset + this.dimens.getInnerSize());
        highlightDrawer.drawMiddleHighlight(canvas, AppSettings.INSTANCE.getMiddleCount());
    }

    public final void drawBaseline(Canvas canvas) {
        HighlightDrawer highlightDrawer = new HighlightDrawer(this.dimens);
        highlightDrawer.setPosX(this.startX);
        highlightDrawer.setPosY(this.offset);
        // Anchored at the origin of this chart: startX and the bare offset.
        highlightDrawer.drawBaseHighlight(canvas, AppSettings.INSTANCE.getRightEdgeCount());
    }

    public final void drawDotRow(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(this.dimens);
        arrowPainter.setPosX(this.startX + this.dimens.getUpperFlightLength());
        arrowPainter.setPosY(this.offset + this.dimens.getMiddleFlightLength() + this.dimens.getInnerSize());
        arrowPainter.drawDots(canvas);
    }

    public final void drawBarTop(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(this.dimens);
        arrowPainter.setPosX(this.startX + this.dimens.getUpperFlightLength());
        arrowPainter.setPosY(this.offset);
        arrowPainter.drawTopArrows(canvas);
    }

    public final void drawRightValues(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(this.dimens);
        // The right values start one dimension width plus line gap past the content offset, as in
        // the winder Z plan.
        arrowPainter.setPosX(this.startX + this.dimens.getContentOffset() + this.dimens.getDimWidth() + this.dimens.getLineGap());
        arrowPainter.setPosY(this.offset + this.dimens.getMiddleFlightLength() + this.dimens.getInnerSize());
        arrowPainter.drawRightArrows(canvas, AppSettings.INSTANCE.getLeftCount());
    }

    public final void drawBottomValues(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(this.dimens);
        arrowPainter.setPosX(this.startX + this.dimens.getUpperFlightLength());
        // The bottom values are pushed down by one dimension width plus line gap below the inner
        // size.
        arrowPainter.setPosY(this.offset + this.dimens.getInnerSize() + this.dimens.getDimWidth() + this.dimens.getLineGap());
        arrowPainter.drawBottomArrows(canvas, AppSettings.INSTANCE.getBottomCount());
    }

    public final void drawLeftTexts(Canvas canvas) {
        ArrowPainter arrowPainter = new ArrowPainter(this.dimens);
        arrowPainter.setPosX(this.startX);
        arrowPainter.setPosY(this.offset);
        // The collapsed flag decides both how the start is drawn and whether the arrows after it
        // shift.
        arrowPainter.drawStart(canvas, AppSettings.INSTANCE.isStartCollapsed());
        // A collapsed start takes no room. Otherwise the left arrows move right by one dimension
        // width plus line gap.
        float shift = AppSettings.INSTANCE.isStartCollapsed() ? 0.0f : this.dimens.getDimWidth() + this.dimens.getLineGap();
        // The shift is added to the painter's current x, read back after drawStart, rather than
        // recomputed from startX.
        arrowPainter.setPosX(arrowPainter.getPosX() + shift);
        // The left arrows take the right count.
        arrowPainter.drawLeftArrows(canvas, AppSettings.INSTANCE.getRightCount());
    }

    public final ChartConfig getDimens() {
        return this.dimens;
    }

    public final float getItemSize() {
        // Returns the size the constructor chose, which is also set as the config's width and
        // height.
        return this.itemSize;
    }

    public final void drawSeries(Canvas canvas, boolean active) {
        RowLabelRenderer rowLabelRenderer = new RowLabelRenderer(this.dimens, canvas, this.offset, active);
        // The row renderer's inner painter gets the offset as its y before any row is drawn.
        rowLabelRenderer.getRenderer().setPosY(this.offset);
        // Only the bottom row uses the half-margin column. The third and middle rows appear only
        // when the right and left counts are positive.
        rowLabelRenderer.drawBottomRow(this.startX / 2);
        if (AppSettings.INSTANCE.getRightCount() > 0) {
            rowLabelRenderer.drawThirdRow(this.startX);
        }
        rowLabelRenderer.drawTopRow(this.startX);
        rowLabelRenderer.drawSecondRow(this.startX);
        if (AppSettings.INSTANCE.getLeftCount() > 0) {
            rowLabelRenderer.drawMiddleRow(this.startX);
        }
        rowLabelRenderer.drawFourthRow(this.startX);
    }

    /**
     * getConfig and getModel both return the same config as getDimens.
     */
    public ChartConfig getConfig() {
        return getDimens();
    }

    public ChartConfig getModel() {
        return getDimens();
    }


    // The gauge SummaryRenderer calls these, in the order it paints them.
    public final void drawBase(Canvas canvas) {
        drawFirstRow(canvas);
    }

    public final void drawShading(Canvas canvas) {
        drawSecondRow(canvas);
    }

    public final void drawTrack(Canvas canvas) {
        drawBaseline(canvas);
    }

    public final void drawEdges(Canvas canvas) {
        drawDotRow(canvas);
    }

    public final void drawMarks(Canvas canvas) {
        drawBarTop(canvas);
    }

    public final void drawOutline(Canvas canvas) {
        drawRightValues(canvas);
    }

    public final void drawDetails(Canvas canvas) {
        drawBottomValues(canvas);
    }

    public final void drawLabels(Canvas canvas) {
        drawLeftTexts(canvas);
    }

    public final void drawDimensions(Canvas canvas, boolean active) {
        // Passes the active flag through unchanged to drawSeries.
        drawSeries(canvas, active);
    }

    /** Everything the draws need (config, start and the shared height) is set by the constructor. */
    public final void prepare() {
    }
}
