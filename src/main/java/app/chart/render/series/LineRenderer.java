/*
 * Paints the stair's side elevation (filled blocks, brackets, icon and text labels, slopes, arcs,
 * waves and rail dimensions), placing each with a helper built per call from getStairs() and
 * AppSettings.INSTANCE. Y positions stack from the caller's topOffset through top margin, upper
 * flight rise, winder rise, riser height and inner padding; X positions run from the margin with
 * no flight gap. drawLineSet picks the base layers from the ratio and threshold settings.
 * drawLineAll paints the upper flight, drawRangeLayers the lower-flight arcs and labels, and
 * drawLineOverlay the dimensions.
 */
package app.chart.render.series;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.chart.draw.RailDimensionDrawer;
import app.chart.TrackRenderer;
import app.chart.decor.BlockDecoration;
import app.chart.decor.BracketDecoration;
import app.chart.decor.WaveDecoration;
import app.chart.decor.ZigzagDecoration;
import app.main.core.drawing.elements.labels.IconLabelRenderer;
import app.main.core.drawing.elements.labels.IconTextRenderer;
import app.chart.label.TextLabelPainter;
import chart.render.shaded.ArcDrawer;
import chart.render.shaded.CenteredTextRenderer;
import drawing.stairs.BaseStairDrawer;
import app.stairs.types.StairSettingsCheck;

import org.jetbrains.annotations.NotNull;

/** Draws the blocks, labels, arcs and dimensions of the stair drawing. */
public final class LineRenderer extends BaseStairDrawer {

    /**
     * Caller-supplied vertical origin from which every Y coordinate here is measured.
     */
    private final float topOffset;

    public LineRenderer(@NotNull Context context, float topOffset) {
        super(context);
        this.topOffset = topOffset;
    }

    /**
     * Unlike the overlay version, inner padding is never added back. With rise 20 and padding 5,
     * heights are 15 for no lower treads, 35 for one and 40 for two or more.
     */
    private void drawGridLines(@NotNull Canvas canvas) {
        int height = AppSettings.INSTANCE.getLowerTreadCount() > 0 ? 2 : 1;
        float trim = AppSettings.INSTANCE.getLowerTreadCount() > 1 ? 0f
                : getStairs().getInnerPadding();
        // Blocks are 1.6 step heights wide, e.g. 16 for a step height of 10; the second block is
        // moved left by that width so its right edge meets the stair width.
        float wide = getStairs().getStepHeight() * 1.6f;
        float high = height * getStairs().getRise() - trim;
        BlockDecoration block = new BlockDecoration(getStairs(), canvas);
        block.setPosX(getMargin());
        // Starts below the winder section: top margin, upper flight rise, winder rise and inner
        // padding stacked on the origin.
        block.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getWinderRise() + getStairs().getInnerPadding());
        block.drawRectangle(wide, high);
        block.setPosX(getMargin() + getStairs().getStairWidth() - wide);
        block.drawRectangle(wide, high);
    }

    private void drawLineTrend(@NotNull Canvas canvas) {
        float wide = getStairs().getStepHeight() * 1.6f;
        float offset = topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getInnerPadding();
        // With more than four steps the block drops one rise at each end: winder rise 80 and rise
        // 20 give a block 40 tall starting one rise down; otherwise it is the full 80 from the
        // offset.
        float span = AppSettings.INSTANCE.getStepCount() > 4
                ? getStairs().getWinderRise() - getStairs().getRise() * 2
                : getStairs().getWinderRise();
        BlockDecoration block = new BlockDecoration(getStairs(), canvas);
        block.setPosX(getMargin());
        block.setPosY(AppSettings.INSTANCE.getStepCount() > 4
                ? offset + getStairs().getRise() : offset);
        block.drawRectangle(wide, span);
        // Drawn again at the same spot and span, only step-height wide, so the narrower block lies
        // over the left part of the wider one.
        block.drawRectangle(getStairs().getStepHeight(), span);
        // The right block ignores the step count and always spans the whole winder rise from the
        // offset.
        float tail = getStairs().getWinderRise();
        block.setPosX(getMargin() + getStairs().getStairWidth() - wide);
        block.setPosY(offset);
        block.drawRectangle(wide, tail);
    }

    private void drawFillLines(@NotNull Canvas canvas) {
        drawLineBase(canvas);
        drawLineLabels(canvas);
    }

    private void drawLineLabels(@NotNull Canvas canvas) {
        IconLabelRenderer icon = new IconLabelRenderer(getStairs());
        icon.setPosX(getMargin());
        icon.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise());
        icon.drawIcon(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    private void drawLineMarkers(@NotNull Canvas canvas) {
        IconTextRenderer iconText = new IconTextRenderer(getStairs());
        iconText.setPosX(getMargin());
        iconText.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getInnerPadding());
        iconText.drawIconText(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    private void drawLineHighlights(@NotNull Canvas canvas) {
        TextLabelPainter text = new TextLabelPainter(getStairs());
        text.setPosX(getMargin() + getStairs().getStairWidth());
        text.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getWinderRise() + getStairs().getRiserHeight());
        text.drawVerticalLabels(canvas, AppSettings.INSTANCE.getLowerRiserCount());
    }

    private void drawLineLayers(@NotNull Canvas canvas) {
        drawLineBase(canvas);
        drawLineMarkers(canvas);
    }

    /**
     * Order sets the overlap: grid blocks first, brackets over them, then the trend blocks on top.
     */
    private void drawLineBase(@NotNull Canvas canvas) {
        drawGridLines(canvas);
        BracketDecoration bracket = new BracketDecoration(getStairs(), canvas);
        bracket.setPosX(getMargin());
        // Brackets get their own layer count and the raw origin, not the stacked offset the blocks
        // use.
        bracket.drawAll(bracket.getLayerCount(), topOffset);
        drawLineTrend(canvas);
    }

    /**
     * Draws the slope without its own tread check; its only caller runs it when the lower tread count is
     * above zero.
     */
    private void drawLineRange(@NotNull Canvas canvas) {
        ZigzagDecoration zigzag = new ZigzagDecoration(getStairs());
        zigzag.setPosX(getMargin() + getStairs().getStairWidth());
        zigzag.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getWinderRise());
        zigzag.drawSlope(canvas, AppSettings.INSTANCE.getLowerTreadCount());
        // The baseline follows the slope here, so drawLineSet paints it exactly once whichever
        // branch it takes.
        drawBaseline(canvas);
    }

    private void drawLineAxis(@NotNull Canvas canvas) {
        CenteredTextRenderer centered = new CenteredTextRenderer(getStairs());
        centered.setPosX(getMargin());
        centered.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise());
        centered.drawCenteredText(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    private void drawLineBars(@NotNull Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(getStairs());
        arc.setPosX(getMargin() + getStairs().getStairWidth() + getStairs().getNosing());
        arc.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                + getStairs().getWinderRise() + getStairs().getRiserHeight());
        arc.drawArcs(canvas, AppSettings.INSTANCE.getLowerTreadCount());
    }

    public void drawBaseline(@NotNull Canvas canvas) {
        TrackRenderer track = new TrackRenderer(getStairs());
        track.setPosX(getMargin());
        track.setPosY(topOffset);
        // A bar the full tread width long at the origin, left-aligned to the margin.
        track.drawHorizontalBar(canvas, getStairs().getTreadWidth());
    }

    public void drawRangeLayers(@NotNull Canvas canvas) {
        drawLineBars(canvas);
        drawLineHighlights(canvas);
    }

    public void drawLinePoints(@NotNull Canvas canvas) {
        TextLabelPainter text = new TextLabelPainter(getStairs());
        // One depth and nosing left of the stair width, and one rise above the upper flight's end
        // plus inner padding; margin 20, width 100, depth 25 and nosing 2 give x 93.
        text.setPosX(getStairs().getStairWidth() - getStairs().getDepth()
                - getStairs().getNosing() + getMargin());
        text.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                - getStairs().getRise() + getStairs().getInnerPadding());
        text.drawTextAligned(canvas, AppSettings.INSTANCE.getUpperRiserCount(), false);
    }

    public void drawLineTicks(@NotNull Canvas canvas) {
        WaveDecoration wave = new WaveDecoration(getStairs());
        wave.setPosX(getMargin() + getStairs().getStairWidth());
        // Placed one flight height above the end of the upper flight rise, without the top margin
        // that the other elements add.
        wave.setPosY(topOffset + getStairs().getUpperFlightRise() - getStairs().getFlightHeight());
        // The wave needs upper treads, but the panel below is painted in every case, moved right
        // by getRightOffset.
        if (AppSettings.INSTANCE.getUpperTreadCount() > 0) {
            wave.drawWave(canvas, AppSettings.INSTANCE.getUpperTreadCount());
        }
        TrackRenderer track = new TrackRenderer(getStairs());
        track.setPosX(getMargin() + getStairs().getRightOffset());
        track.setPosY(topOffset);
        track.drawPanel(canvas);
    }

    public void drawLineAxisLabels(@NotNull Canvas canvas) {
        // When the settings check reports ready, one arc fewer than the upper tread count is drawn. With
        // zero upper treads this passes -1.
        int count = new StairSettingsCheck().getReady()
                ? AppSettings.INSTANCE.getUpperTreadCount() - 1 : AppSettings.INSTANCE.getUpperTreadCount();
        ArcDrawer arc = new ArcDrawer(getStairs());
        arc.setPosX(getStairs().getStairWidth() - getStairs().getDepth()
                - getStairs().getNosing() + getMargin());
        arc.setPosY(topOffset + getStairs().getTopMargin() + getStairs().getUpperFlightRise()
                - getStairs().getRise());
        arc.drawArcFlagged(canvas, count, true);
    }

    /**
     * Waves and panel first, then arcs, then text, so the text lands on top of the arcs.
     */
    public void drawLineAll(@NotNull Canvas canvas) {
        drawLineTicks(canvas);
        drawLineAxisLabels(canvas);
        drawLinePoints(canvas);
    }

    /**
     * Ratio above zero wins over the threshold: ratio 1 draws the base layers with icon text
     * whatever the threshold; ratio 0 with threshold 0 draws them with icon labels; ratio 0 with
     * threshold 5 draws the base layers alone.
     */
    public void drawLineSet(@NotNull Canvas canvas) {
        if (AppSettings.INSTANCE.getRatio() > 0) {
            drawLineLayers(canvas);
        } else if (AppSettings.INSTANCE.getThreshold() <= 0) {
            drawFillLines(canvas);
        } else {
            drawLineBase(canvas);
        }
        if (AppSettings.INSTANCE.getLowerTreadCount() > 0) {
            drawLineRange(canvas);
        } else {
            drawBaseline(canvas);
        }
        drawLineAxis(canvas);
    }

    public void drawLineOverlay(@NotNull Canvas canvas) {
        // Uses the right offset when it exceeds the tread width, else tread width minus depth:
        // right offset 50, tread 40 and depth 10 give 50, while right offset 30 gives 30.
        float shift = getStairs().getRightOffset() > getStairs().getTreadWidth()
                ? getStairs().getRightOffset() : getStairs().getTreadWidth()
                - getStairs().getDepth();
        // The two drawers differ only in origin: rail measures from topOffset, rise from topOffset
        // plus the top margin.
        RailDimensionDrawer rail = new RailDimensionDrawer(getStairs(), canvas, topOffset);
        // The rise arrows go by the flights, one margin under the offset (getTopOffset is the
        // margin and the rise).
        RailDimensionDrawer rise = new RailDimensionDrawer(getStairs(), canvas, topOffset + getStairs().getTopMargin());
        // The side label needs at least one upper tread, the left angle at least two, and the right
        // angle more than two lower treads.
        if (AppSettings.INSTANCE.getUpperTreadCount() > 0) {
            rise.drawSideLabel(getMargin() / 2);
        }
        rise.drawSpacing(getMargin() / 2);
        rail.drawNumberedLabel(getMargin() + shift, 1);
        rail.drawTopLabel(getMargin());
        if (AppSettings.INSTANCE.getUpperTreadCount() > 1) {
            rail.drawAngleLeft(getMargin() + getStairs().getStairWidth(), getStairs().getTopMargin()
                    + getStairs().getUpperFlightRise() + getStairs().getRise() + getStairs().getInnerPadding());
        }
        if (AppSettings.INSTANCE.getLowerTreadCount() > 2) {
            // The right angle is set its computed run length left of the tread width's end, at the
            // bottom line less the bottom gap.
            rail.drawAngleRight(getMargin() + getStairs().getTreadWidth() - rail.computeRunLength(),
                    getStairs().getBottomLine() - getStairs().getBottomGap());
        }
    }
}
