/*
 * Draws one chart layout by placing helper drawers at coordinates built from margin, topOffset and
 * measurements read from a ChartConfig. The constructor sizes that config. It takes the larger of
 * the configured minimum size and upper plus lower stair length minus tread length, and sets it as
 * both maximum width and height. It then writes the config's total height into the static
 * ChartDefaults.AngleSource, so construction must come before any drawing and also changes a
 * default shared with other classes. Callers then use drawBack, drawSideGroup and drawForeground.
 * drawForeground chains into drawBackground and drawLabels, and drawLabels in turn draws the tick
 * row and angle marker. No drawer objects are kept in fields; the helpers build them per call.
 */
package app.chart.paint;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.TrackRenderer;
import app.chart.decor.BarShadow;
import app.chart.decor.FlagShadow;
import app.chart.draw.StairDimensionDrawer;
import app.chart.draw.layout.LabelPainter;
import app.chart.draw.layout.StepLabelPainter;
import app.chart.labels.ThresholdPainter;
import app.chart.labels.ValuePainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.util.MathUtils;
import chart.render.shaded.ArcDrawer;
import chart.render.slanted.SlantedBarRenderer;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardBarPainter {

    private final Context context;
    private final float topOffset;
    private ChartConfig settings;
    /**
     * Left inset for the whole layout, twice the shared default gap; drawLabels uses half of it
     * for the tread, riser and width dimension lines.
     */
    private float margin;
    /**
     * Width limit handed to the label and tick painters in both tick rows; after the constructor
     * it is at least upper plus lower stair length minus tread length.
     */
    private float maxBarWidth;

    public ForwardBarPainter(Context context, float topOffset) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.topOffset = topOffset;
        settings = new ChartConfig(context);
        margin = ChartDefaults.AngleSource.getDefaultGap() * 2;
        maxBarWidth = AppSettings.INSTANCE.getMinimumSize();
        // For example, upper 45, lower 72.7 and width 36 give 81.7. A middle length of 108 is
        // kept, while one of 80 becomes 81.7. A NaN middle length also falls back to 81.7, because
        // the negated comparison is then true.
        float totalHeight = AppSettings.INSTANCE.getUpperStairLength() + AppSettings.INSTANCE.getLowerStairLength() - AppSettings.INSTANCE.getTreadLength();
        // Use the larger of the configured width and the computed height
        if (!(maxBarWidth > totalHeight)) {
            maxBarWidth = totalHeight;
        }
        // The limits go into the config before getTotalHeight is read below, so the stored default
        // height is taken after the config has its limits.
        settings.setMaxWidth(maxBarWidth);
        settings.setMaxHeight(maxBarWidth);
        // This is static shared state, so the most recently constructed painter decides the
        // default height that other readers of AngleSource see.
        ChartDefaults.AngleSource.setDefaultHeight(settings.getTotalHeight());
    }

    /**
     * The flag is placed one step width minus the inset in from the margin. Its y stacks upper
     * flight top, middle rise, a riser, winder rise and the label block (label height, line gap,
     * padding), and its length is the middle flight rise.
     */
    private final void drawTopLabel(Canvas canvas) {
        float sideOffset = settings.getStepWidth() - settings.getInsetWidth();
        float textOffset = settings.getMiddleFlightRise() + settings.getStepHeight();
        FlagShadow flag = new FlagShadow(settings);
        flag.setPosX(margin + sideOffset);
        flag.setPosY(topOffset + settings.getUpperFlightTop() + textOffset + settings.getWinderRise() + (settings.getLabelHeight() + settings.getLineGap() + settings.getPadding()));
        flag.drawFlag(canvas, settings.getMiddleFlightRise());
    }

    private final void drawMiddleLabel(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(settings);
        // x sits left of the step edge by the marker gap and marker width; y is one riser above
        // upperFlightTop + middleRise + winderRise.
        arc.setPosX(settings.getStepWidth() - settings.getMarkerGap() - settings.getMarkerWidth() + margin);
        arc.setPosY(topOffset + settings.getUpperFlightTop() + settings.getMiddleFlightRise() - settings.getStepHeight() + settings.getWinderRise());
        ArcDrawer.drawWithDefaults(arc, canvas, AppSettings.INSTANCE.getMiddleCount(), false, 4, null);
    }

    /**
     * Uses the same x and y base as drawTopLabel, shifted left by the marker gap and up by a
     * riser, with only the label height added instead of the whole label block; it draws two more
     * than the middle count.
     */
    private final void drawLowerLabel(Canvas canvas) {
        float sideOffset = settings.getStepWidth() - settings.getInsetWidth();
        float textOffset = settings.getMiddleFlightRise() + settings.getStepHeight();
        SlantedBarRenderer slant = new SlantedBarRenderer(settings);
        slant.setPosX(margin + sideOffset - settings.getMarkerGap());
        slant.setPosY(topOffset + settings.getUpperFlightTop() + textOffset + settings.getWinderRise() - settings.getStepHeight() + settings.getLabelHeight());
        SlantedBarRenderer.drawWithDefaults(slant, canvas, AppSettings.INSTANCE.getMiddleCount() + 2, false, 4, null);
    }

    /**
     * Anchored at the margin, below two winder rises and one riser past the middle flight rise;
     * draws lowerCount side arcs.
     */
    private final void drawUpperValue(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(settings);
        arc.setPosX(margin);
        arc.setPosY(topOffset + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + (settings.getWinderRise() * (float) 2) + settings.getStepHeight());
        arc.drawSideArcs(canvas, AppSettings.INSTANCE.getLowerCount());
    }

    /**
     * Placed at the far edge of the middle flight (margin + step width + middle length) at the
     * very top, with one arc more than the upper count.
     */
    private final void drawSideLabel(Canvas canvas) {
        ArcDrawer arc = new ArcDrawer(settings);
        arc.setPosX(margin + settings.getStepWidth() + settings.getMiddleFlightLength());
        arc.setPosY(topOffset);
        arc.drawSideArcs(canvas, AppSettings.INSTANCE.getUpperCount() + 1);
    }

    private final void drawIcon(Canvas canvas) {
        // posY subtracts reference and the bar length adds it back. So posY plus length stays at
        // topOffset + upper flight top + middle rise + 2 * winder rise + iconY for every style. A
        // reference of 12 moves the start up by 12 and makes the bar 12 longer.
        float reference = AppSettings.INSTANCE.getWinderCount() > 2 ? settings.getStepHeight() : -settings.getLabelHeight();
        BarShadow bar = new BarShadow(settings);
        // Centered on the first step's width.
        bar.setPosX(margin + settings.getStepWidth() / (float) 2);
        bar.setPosY(topOffset + settings.getUpperFlightTop() + settings.getMiddleFlightRise() + (settings.getWinderRise() * (float) 2) - reference);
        bar.drawBar(canvas, settings.getIconY() + reference);
    }

    private final void drawHeaderText(Canvas canvas) {
        // A top tread takes a riser off the start and adds it to the length. Start plus length
        // is therefore the same in both cases.
        float reference = AppSettings.INSTANCE.isReversed() ? settings.getLabelHeight() : settings.getLabelHeight() + settings.getStepHeight();
        float textOffset = (settings.getUpperFlightTop() + settings.getWinderRise()) - settings.getStepHeight() + settings.getLineGap() + settings.getPadding();
        BarShadow bar = new BarShadow(settings);
        // x is half a step right of where drawSideLabel places its arcs, centering the bar on the
        // step that follows the middle flight.
        bar.setPosX(margin + settings.getStepWidth() + settings.getMiddleFlightLength() + settings.getStepWidth() / 2);
        bar.setPosY(topOffset + reference);
        bar.drawBar(canvas, AppSettings.INSTANCE.isReversed() ? textOffset + settings.getStepHeight() : textOffset);
    }

    /**
     * Draws the group reflected left to right within the same slot. With the reflection about x
     * and the shift by stairWidth, a point p maps to 2x + stairWidth - p. So the span x to x +
     * stairWidth maps onto itself, reversed.
     */
    private final void drawMirroredGroup(Canvas canvas) {
        ValuePainter valuePainter = new ValuePainter(context, settings, topOffset);
        float x = margin + settings.getStepWidth() + settings.getMiddleFlightLength();
        float y = settings.getUpperFlightTop();
        canvas.save();
        // Mirror horizontally around x so the group is drawn flipped
        canvas.scale(-1.0f, 1.0f, x, 0.0f);
        canvas.translate(-settings.getStepWidth(), 0.0f);
        // False here, while ReverseBarPainter.drawMirroredBars passes true.
        boolean highlight = false;
        valuePainter.draw(canvas, x, y, highlight);
        // Called between save and restore, so its ticks are flipped along with the group; it also
        // inverts isMirrored for its own painters.
        drawTickRowMirrored(canvas);
        // Without the restore, the flip would stay on the canvas for whatever is drawn after this
        // method.
        canvas.restore();
    }

    private final void drawBottomIcon(Canvas canvas) {
        // Drawn at the margin at y = upperFlightTop + middleRise + winderRise, where the middle
        // flight and winders end, with the flag true.
        new ThresholdPainter(context, settings, topOffset).draw(canvas, margin, settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise(), true);
    }

    private final void addMarker(StairDimensionDrawer drawing) {
        float gap = settings.getPadding();
        // The configured angle is halved and converted to radians, and offsetOnArc turns the
        // padding into the shift added to the marker's x.
        double halfAngle = AppSettings.INSTANCE.getAngle() / (double) 2;
        float shift = MathUtils.offsetOnArc(gap, Math.toRadians(halfAngle));
        float height = settings.getLabelHeight() + settings.getLineGap() + settings.getPadding();
        // The marker is drawn only with more than one middle tread, so zero or one draws nothing.
        if (AppSettings.INSTANCE.getMiddleCount() > 1) {
            float x = shift + (margin + settings.getStepWidth());
            // y is where the middle flight and winders end; the label block height is added at the
            // call below.
            float y = settings.getUpperFlightTop() + settings.getMiddleFlightRise() + settings.getWinderRise();
            drawing.drawAngleLeft(x, y + height);
        }
    }

    private final void drawTickRow(Canvas canvas) {
        LabelPainter labels = new LabelPainter(settings, canvas, topOffset, AppSettings.INSTANCE.isMirrored());
        StepLabelPainter steps = new StepLabelPainter(settings, canvas, topOffset, AppSettings.INSTANCE.isMirrored());
        float base = settings.getMiddleFlightRise() + settings.getWinderRise();
        int style = AppSettings.INSTANCE.getWinderCount();
        // Winder style 3 adds an extra label centered on the first step, one riser below the base
        // that the flat and angled labels use.
        if (style == 3) {
            float x = margin + settings.getStepWidth() / 2;
            float offset = settings.getStepHeight();
            LabelPainter.drawWithDefaults(labels, x, base + offset, maxBarWidth, false, 8, null);
            style = AppSettings.INSTANCE.getWinderCount();
        }
        labels.drawFlatLabel(margin, base, maxBarWidth);
        labels.drawAngledLabel(margin, base, maxBarWidth);
        // In style 3 the right tick moves down by a riser, matching the label drawn a riser below
        // base.
        float reference = style == 3 ? settings.getStepHeight() : 0.0f;
        float x = margin + settings.getStepWidth();
        float y = settings.getLowerFlightRise() + settings.getBottomGap() + reference;
        // The right tick is anchored one step width in from the margin, at lower flight rise plus
        // bottom gap, with 18 as its last argument.
        steps.drawRightTick(x, y, maxBarWidth, 18.0f);
    }

    /**
     * Coordinates here are in the flipped space set up by drawMirroredGroup, its only caller; x is
     * the far edge of the middle flight.
     */
    private final void drawTickRowMirrored(Canvas canvas) {
        LabelPainter labels = new LabelPainter(settings, canvas, topOffset, !AppSettings.INSTANCE.isMirrored());
        StepLabelPainter steps = new StepLabelPainter(settings, canvas, topOffset, !AppSettings.INSTANCE.isMirrored());
        float x = margin + settings.getStepWidth() + settings.getMiddleFlightLength();
        steps.drawLowerLabel(x, 0.0f, maxBarWidth);
        steps.drawFrameLabel(x, 0.0f, maxBarWidth);
        // y is the total height less the bottom gap, upper flight top and winder rise; the tick x
        // is nudged right by scaleBy(4).
        float y = (settings.getTotalHeight() - settings.getBottomGap() - settings.getUpperFlightTop()) - settings.getWinderRise();
        steps.drawRightTick(x + settings.scaleBy(4.0f), y, maxBarWidth, 4.0f);
        int style = AppSettings.INSTANCE.getWinderCount();
        // The style 3 label here sits at y equal to one riser, while drawTickRow adds its base to
        // the riser.
        if (style == 3) {
            float centered = x + settings.getStepWidth() / 2;
            float reference = settings.getStepHeight();
            LabelPainter.drawWithDefaults(labels, centered, reference, maxBarWidth, false, 8, null);
        }
    }

    public final void drawBackground(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // drawForeground also calls this, between drawUpperValue and drawLabels.
        TrackRenderer track = new TrackRenderer(settings);
        track.setPosX(margin);
        track.setPosY(topOffset);
        track.drawHorizontalBar(canvas, settings.getBarLength());
    }

    public final void drawForeground(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Drawing order sets the overlap: icon and upper value first, then the background bar over
        // them, then the labels on top.
        drawIcon(canvas);
        drawUpperValue(canvas);
        drawBackground(canvas);
        boolean flag = AppSettings.INSTANCE.isMirrored();
        // Passes isMirrored unchanged; ReverseBarPainter's front layer passes the negation
        // instead.
        drawLabels(canvas, flag);
    }

    public final void drawBack(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Draws the lower label, top flag and middle arcs, then the threshold icon last.
        drawLowerLabel(canvas);
        drawTopLabel(canvas);
        drawMiddleLabel(canvas);
        drawBottomIcon(canvas);
    }

    public final void drawSideGroup(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Header bar and side arcs go down first, then the flipped value group over them.
        drawHeaderText(canvas);
        drawSideLabel(canvas);
        drawMirroredGroup(canvas);
    }

    public final ChartConfig getSettings() {
        return settings;
    }

    /**
     * The mirrored flag only reaches StairDimensionDrawer. drawTickRow reads isMirrored from
     * AppSettings itself, so a caller passing a different flag gets dimensions and ticks with
     * different mirroring.
     */
    public final void drawLabels(Canvas canvas, boolean mirrored) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        StairDimensionDrawer drawing = new StairDimensionDrawer(settings, canvas, topOffset, mirrored);
        // Tread, riser and width dimension lines sit at half the margin. The tread dimension uses
        // the full margin, and the slope dimension starts at the far end of the bar (margin +
        // barLength).
        drawing.drawTreadLine(margin / (float) 2);
        drawing.drawRiserDimension(margin / (float) 2);
        drawing.drawWidthDimension(margin / (float) 2);
        drawing.drawTreadDimension(margin);
        drawing.drawSlopeDimension(margin + settings.getBarLength(), 18.0f);
        drawTickRow(canvas);
        // The marker goes last and uses the same drawer, so it shares that drawer's mirror flag.
        addMarker(drawing);
    }
}
