/*
 * Draws a side elevation of a stair onto an Android Canvas: posts and paths from BlockDecoration,
 * arcs, text labels, shaded bars and dimension lines. Every position is a sum of ChartConfig
 * measures, with Y stacked from offsetY through the upper flight top, middle flight rise, winder
 * rise, tread thickness and risers, and X from step through the stair width and middle flight
 * length. The constructor fixes the model size and passes its total length to the static
 * ChartDefaults.AngleSource, while counts and modes are read from AppSettings at draw time.
 * drawMirrored, drawAllSteps, drawBack and drawHeader each choose one private helper through the
 * same test on layout ratio, then variant. drawFrame chooses by the selected stair type.
 */
package app.drawing.stairs5;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.ZigzagChecker;
import app.chart.TrackRenderer;
import app.render.arrow.ArrowRenderer;
import app.chart.decor.BlockDecoration;
import app.chart.decor.StepDecoration;
import chart.render.shaded.ArcDrawer;
import chart.render.shaded.ShadedBarRenderer;
import app.stairs.calc.drawing.chart.text.TextArrowPainter;
import app.chart.label.TextLabelPainter;
import app.chart.draw.StairDimensionDrawer;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class StairStringerRenderer {
    private final Context context;
    private final float offsetY;
    private ChartConfig model;
    /**
     * Horizontal origin, twice the default step; drawOutline passes half of it to three of its
     * dimension lines.
     */
    private float step;

    public StairStringerRenderer(Context context, float offsetY) {
        this.context = context;
        this.offsetY = offsetY;
        this.model = new ChartConfig(context);
        ChartDefaults angleSource = ChartDefaults.AngleSource;
        this.step = angleSource.getDefaultStep() * 2;
        AppSettings settings = AppSettings.INSTANCE;
        float stepWidth = settings.getPrimarySize();
        // The combined flights less the overlap. Example: upper 120, lower 90 and overlap 30 give
        // 180, and a middle flight of 200 replaces it. Unlike the front view, the size is not kept in a
        // field.
        float stepHeight = settings.getUpperLength() + settings.getLowerLength() - settings.getTreadLength();
        // The drawing is sized by the larger of the step width and the combined height.
        if (stepWidth > stepHeight) {
            stepHeight = stepWidth;
        }
        this.model.setWidth(stepHeight);
        this.model.setHeight(stepHeight);
        // Runs after the sides are set, so the length handed to the static AngleSource matches the
        // new size.
        angleSource.applyLength(this.model.getTotalLength());
    }

    private final void drawTopStep(Canvas canvas) {
        AppSettings settings = AppSettings.INSTANCE;
        // Each boost adds one riser to vTop, so with winders and style 2 together vTop grows
        // by two risers.
        float boost = settings.getWinderCount() > 0
                ? this.model.getStepHeight()
                : 0.0f;
        float styleBoost = settings.getWinderCount() == 2
                ? this.model.getStepHeight()
                : 0.0f;
        // The outer posts take 1.6 times the stroke size as their first argument; the middle piece
        // takes the plain stroke size.
        float strokeAdjust = this.model.getStrokeSize() * 1.6f;
        // The base point (offsetY, upper flight top, middle flight rise, winder rise) plus tread
        // thickness; drawTreadTop starts its path at the same Y.
        float vertical =
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getMiddleFlightRise()
                        + this.model.getWinderRise()
                        + this.model.getThickness();
        // Example: winder rise 50, riser 10, thickness 4. A winder count of 2 gives 66, a count of
        // 1 gives 56 and a count of 0 gives 46.
        float vTop = this.model.getWinderRise() + boost + styleBoost - this.model.getThickness();
        BlockDecoration block = new BlockDecoration(this.model, canvas);
        block.setPosX(this.step);
        // Style 2 starts the left post at vertical; every other style starts it one riser
        // lower.
        if (settings.getWinderCount() == 2) {
            block.setPosY(vertical);
        } else {
            block.setPosY(vertical + this.model.getStepHeight());
        }
        block.drawRectangle(strokeAdjust, vTop);
        // Drawn from the same start as the first post, one riser shorter.
        block.drawRectangle(this.model.getStrokeSize(), vTop - this.model.getStepHeight());
        // This keeps start plus second argument equal for both posts in every style. Example: with
        // vertical 100, riser 10 and vTop 50, the left post gives 110 + 50 and the right
        // gives 100 + 60, both 160.
        if (settings.getWinderCount() != 2) {
            vTop += this.model.getStepHeight();
        }
        block.setPosX(
                this.step
                        + this.model.getStepWidth()
                        - strokeAdjust);
        block.setPosY(vertical);
        block.drawRectangle(strokeAdjust, vTop);
    }

    private final void drawSideRail(Canvas canvas) {
        float strokeAdjust = this.model.getStrokeSize() * 1.6f;
        // Both side-rail posts take the winder rise plus two risers; unlike drawTopStep, no style
        // changes this value.
        float vTop = this.model.getWinderRise()
                + (this.model.getStepHeight() * 2);
        BlockDecoration block = new BlockDecoration(this.model, canvas);
        block.setPosX(
                this.step
                        + this.model.getStepWidth()
                        + this.model.getMiddleFlightLength());
        // Y leaves out the middle flight and winder rises, so this rail begins at the upper flight
        // top plus thickness.
        block.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getThickness());
        block.drawRectangle(strokeAdjust, vTop);
        float middleHeight;
        // Styles above 2 double the middle piece; styles 2 and below use one riser.
        if (AppSettings.INSTANCE.getWinderCount() > 2) {
            middleHeight = this.model.getStepHeight() * 2;
        } else {
            middleHeight = this.model.getStepHeight();
        }
        // Drawn from the first post's start before X moves; the second post keeps the same Y.
        block.drawRectangle(this.model.getStrokeSize(), middleHeight);
        // The second post sits one stair width to the right of the first, less strokeAdjust.
        block.setPosX(
                this.step
                        + this.model.getMiddleFlightLength()
                        + this.model.getStepWidth() * 2
                        - strokeAdjust);
        block.drawRectangle(strokeAdjust, vTop);
    }

    private final void drawNoseLabel(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.model);
        label.setPosX(this.step);
        // The base point plus another winder rise and one riser. Example: offsetY 20, upper top
        // 100, middle rise 200, winder rise 50 and riser 10 give 430. drawUpperLabel,
        // drawRightValue and drawTopDimension use the same Y.
        label.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getMiddleFlightRise()
                        + this.model.getWinderRise() * 2
                        + this.model.getStepHeight());
        label.drawSideRisers(canvas, AppSettings.INSTANCE.getNumberTreadsSecond());
    }

    private final void drawLowerLabel(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.model);
        // Right column: step plus stair width plus middle flight length, at offsetY itself.
        // drawLowerRightLabel and drawTopLabel use the same point.
        label.setPosX(this.step + this.model.getStepWidth() + this.model.getMiddleFlightLength());
        label.setPosY(this.offsetY);
        label.drawSideRisers(canvas, AppSettings.INSTANCE.getNumberTreadsFourth());
    }

    private final void drawMiddleLabel(Canvas canvas) {
        TextArrowPainter arrow = new TextArrowPainter(this.model);
        arrow.setPosX(this.step);
        // The base point; with the numbers above it is 370. drawFootLabel and drawDimension start
        // from it too.
        arrow.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getMiddleFlightRise()
                        + this.model.getWinderRise());
        arrow.drawArrow(canvas, AppSettings.INSTANCE.getNumberTreadsSecond());
    }

    private final void drawBracket(Canvas canvas) {
        TextArrowPainter arrow = new TextArrowPainter(this.model);
        // Right-column X with the side rail's Y, upper flight top plus thickness. drawFootBracket
        // uses the same point but draws the arrow base instead of the tail.
        arrow.setPosX(
                this.step
                        + this.model.getMiddleFlightLength()
                        + this.model.getStepWidth());
        arrow.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getThickness());
        arrow.drawArrowTail(canvas);
    }

    private final void drawFootLabel(Canvas canvas) {
        TextArrowPainter arrow = new TextArrowPainter(this.model);
        arrow.setPosX(this.step);
        arrow.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getMiddleFlightRise()
                        + this.model.getWinderRise());
        arrow.drawArrowHead(canvas);
    }

    private final void drawFootBracket(Canvas canvas) {
        TextArrowPainter arrow = new TextArrowPainter(this.model);
        arrow.setPosX(
                this.step
                        + this.model.getMiddleFlightLength()
                        + this.model.getStepWidth());
        arrow.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getThickness());
        arrow.drawArrowBase(canvas);
    }

    private final void drawRightLabel(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.model);
        // X is set back from step plus stair width by the marker width and gap, the same X that
        // drawValueLabel builds with its terms in another order.
        label.setPosX(
                this.model.getStepWidth()
                        - this.model.getMarkerWidth()
                        - this.model.getMarkerGap()
                        + this.step);
        // Same point as drawValueLabel, plus tread thickness.
        label.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getMiddleFlightRise()
                        - this.model.getStepHeight()
                        + this.model.getThickness()
                        + this.model.getWinderRise());
        label.drawTextMirrored(canvas, AppSettings.INSTANCE.getNumberTreadsThird(), true);
    }

    private final void drawUpperLabel(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.model);
        label.setPosX(this.step);
        label.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getMiddleFlightRise()
                        + this.model.getWinderRise() * 2
                        + this.model.getStepHeight());
        label.drawSideRisers(canvas, AppSettings.INSTANCE.getNumberTreadsSecond());
    }

    private final void drawLowerRightLabel(Canvas canvas) {
        TextLabelPainter label = new TextLabelPainter(this.model);
        label.setPosX(this.step + this.model.getStepWidth() + this.model.getMiddleFlightLength());
        label.setPosY(this.offsetY);
        label.drawSideRisers(canvas, AppSettings.INSTANCE.getNumberTreadsFourth());
    }

    private final void drawRailBracket(Canvas canvas) {
        drawSideRail(canvas);
        BlockDecoration block = new BlockDecoration(this.model, canvas);
        block.setPosX(
                this.step
                        + this.model.getMiddleFlightLength()
                        + this.model.getStepWidth());
        block.setPosY(this.offsetY + this.model.getThickness());
        // The path is drawn after the side rail so it paints over it. Its Y leaves out the upper
        // flight top, which the rail includes.
        block.drawPathB(block.getPosX(), block.getPosY(), 2);
    }

    private final void drawTreadTop(Canvas canvas) {
        BlockDecoration block = new BlockDecoration(this.model, canvas);
        block.setPosX(this.step);
        block.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getMiddleFlightRise()
                        + this.model.getWinderRise()
                        + this.model.getThickness());
        // The path is drawn first; drawTopStep then builds its own block, so the posts paint over
        // the path.
        block.drawPathSet();
        drawTopStep(canvas);
    }

    private final void drawWinderMark(Canvas canvas) {
        StepDecoration step = new StepDecoration(this.model);
        step.setPosX(this.model.getStepWidth() + this.step);
        // The base point raised by the model's top offset.
        step.setPosY(this.offsetY + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + this.model.getWinderRise() - this.model.getTopOffset());
        AppSettings settings = AppSettings.INSTANCE;
        // A middle tread count of zero or below draws nothing.
        if (settings.getMiddleCount() > 0) {
            step.drawStep(canvas, settings.getMiddleCount());
        }
    }

    private final void drawDimension(Canvas canvas) {
        ShadedBarRenderer shade = new ShadedBarRenderer(this.model);
        shade.setPosX(this.step);
        shade.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getMiddleFlightRise()
                        + this.model.getWinderRise());
        shade.drawBars(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    private final void drawSideDimension(Canvas canvas) {
        ShadedBarRenderer shade = new ShadedBarRenderer(this.model);
        shade.setPosX(
                this.step
                        + this.model.getMiddleFlightLength()
                        + this.model.getStepWidth());
        // Right column at the upper flight top, without the thickness that the side rail adds.
        shade.setPosY(this.offsetY + this.model.getUpperFlightTop());
        shade.drawStackedBars(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    private final void drawValueLabel(Canvas canvas) {
        ArcDrawer treadArcRenderer = new ArcDrawer(this.model);
        treadArcRenderer.setPosX(
                this.model.getStepWidth()
                        - this.model.getMarkerGap()
                        - this.model.getMarkerWidth()
                        + this.step);
        // The base point less one riser.
        treadArcRenderer.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getMiddleFlightRise()
                        - this.model.getStepHeight()
                        + this.model.getWinderRise());
        ZigzagChecker check = new ZigzagChecker();
        AppSettings settings = AppSettings.INSTANCE;
        // Plain arcs are drawn only when plain mode is off and the ZigzagChecker reports the
        // zigzag type; every other case takes drawArcStyled. Both get the middle count.
        if (!settings.isPlainMode() && check.isZigzagType()) {
            ArcDrawer.drawArcPlain(treadArcRenderer, canvas, settings.getMiddleCount(), false, 4, null);
        } else {
            ArcDrawer.drawArcStyled(treadArcRenderer, canvas, settings.getMiddleCount(), false, 4, null);
        }
    }

    private final void drawRightValue(Canvas canvas) {
        ArcDrawer treadArcRenderer = new ArcDrawer(this.model);
        treadArcRenderer.setPosX(this.step);
        treadArcRenderer.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getMiddleFlightRise()
                        + this.model.getWinderRise() * 2
                        + this.model.getStepHeight());
        treadArcRenderer.drawSideArcs(canvas, AppSettings.INSTANCE.getNumberTreadsSecond());
    }

    private final void drawTopLabel(Canvas canvas) {
        ArcDrawer treadArcRenderer = new ArcDrawer(this.model);
        treadArcRenderer.setPosX(this.step + this.model.getStepWidth() + this.model.getMiddleFlightLength());
        treadArcRenderer.setPosY(this.offsetY);
        // Passes one more than the fourth tread count, so 5 gives 6; the side-riser labels at the
        // same point get the count unchanged.
        treadArcRenderer.drawSideArcs(canvas, AppSettings.INSTANCE.getNumberTreadsFourth() + 1);
    }

    private final void drawTopDimension(Canvas canvas) {
        BlockDecoration block = new BlockDecoration(this.model, canvas);
        block.setPosX(this.step);
        // The start moves down by riser and the length shrinks by the same amount. The far
        // end therefore stays where an unshifted bar of the lower flight rise would end.
        block.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getMiddleFlightRise()
                        + this.model.getWinderRise() * 2
                        + this.model.getStepHeight());
        BlockDecoration.drawBarsWithDefaults(
                block,
                this.model.getLowerFlightRise() - this.model.getStepHeight(),
                false,
                0.0f,
                6,
                null);
    }

    private final void drawWinderDimension(Canvas canvas) {
        AppSettings settings = AppSettings.INSTANCE;
        // Reversed moves the start up by a riser and lengthens the bar by as much. Start plus
        // length is tread thickness + upper flight top + riser either way.
        float topOffset =
                settings.isReversed()
                        ? this.model.getThickness()
                        : this.model.getThickness() + this.model.getStepHeight();
        float height =
                settings.isReversed()
                        ? this.model.getUpperFlightTop() + this.model.getStepHeight()
                        : this.model.getUpperFlightTop();
        BlockDecoration block = new BlockDecoration(this.model, canvas);
        block.setPosX(
                this.step
                        + this.model.getStepWidth()
                        + this.model.getMiddleFlightLength());
        block.setPosY(this.offsetY + topOffset);
        BlockDecoration.drawBarsWithDefaults(block, height, false, 0.0f, 6, null);
    }

    public final void drawMirrored(Canvas canvas) {
        float pivotX =
                this.step
                        + this.model.getMiddleFlightLength()
                        + this.model.getStepWidth();
        canvas.save();
        // Mirrors about x = pivotX, then shifts by the stair width. A point drawn at x lands at
        // 2·pivotX − x + stair width; for example, pivotX 300, stair width 40 and x 280 give 360.
        canvas.scale(-1.0f, 1.0f, pivotX, 0.0f);
        canvas.translate(-this.model.getStepWidth(), 0.0f);
        // The rail bracket, which first draws the side rail, is drawn in every case and in
        // mirrored space. The branch below adds its own piece, and drawSideDimension follows while
        // the mirror is still active.
        drawRailBracket(canvas);
        AppSettings settings = AppSettings.INSTANCE;
        // Branch on a positive layout ratio first, then on a non-positive variant.
        if (((float) 1) == (settings.getLayoutRatio() > ((float) 0) ? 1 : 0)) {
            drawFootBracket(canvas);
        } else if (((float) 1) == (settings.getVariant() <= ((float) 0) ? 1 : 0)) {
            drawBracket(canvas);
        } else {
            drawRailBracket(canvas);
        }
        drawSideDimension(canvas);
        // Ends the mirror and shift, so later drawing on this canvas is not flipped.
        canvas.restore();
    }

    public final void drawAllSteps(Canvas canvas) {
        AppSettings settings = AppSettings.INSTANCE;
        // Same two tests as drawMirrored: comparing the float 1 with the 1-or-0 result holds
        // exactly when the inner condition is true. A positive layout ratio wins even when the
        // variant is also zero or below.
        if (((float) 1) == (settings.getLayoutRatio() > ((float) 0) ? 1 : 0)) {
            // The foot label and the middle label share one point; one draws an arrow head, the
            // other an arrow with the second tread count. The third case draws the tread path with
            // its posts.
            drawFootLabel(canvas);
        } else if (((float) 1) == (settings.getVariant() <= ((float) 0) ? 1 : 0)) {
            drawMiddleLabel(canvas);
        } else {
            drawTreadTop(canvas);
        }
        // Dimension bars are drawn whichever branch ran.
        drawDimension(canvas);
    }

    public final ChartConfig getModel() {
        return this.model;
    }

    public final void drawOutline(Canvas canvas, boolean highlighted) {
        StairDimensionDrawer plan = new StairDimensionDrawer(this.model, canvas, this.offsetY, highlighted);
        plan.drawTreadLine(this.step / 2);
        plan.drawRiserDimension(this.step / 2);
        plan.drawWidthDimension(this.step / 2);
        plan.drawTreadDimension(this.step);
        plan.drawSlopeDimension(this.step + this.model.getSideBarLength(), 18.0f);
        // A middle tread count of 0 or 1 leaves the angle out.
        if (AppSettings.INSTANCE.getMiddleCount() > 1) {
            // The Y argument leaves out offsetY, which the drawer was given at construction. It is
            // the base point plus one riser and the tread thickness.
            plan.drawAngleLeft(
                    this.step + this.model.getStepWidth(),
                    this.model.getUpperFlightTop()
                            + this.model.getMiddleFlightRise()
                            + this.model.getWinderRise()
                            + this.model.getStepHeight()
                            + this.model.getThickness());
        }
    }

    public final void drawLeftEdge(Canvas canvas) {
        ArrowRenderer stepArrowRenderer = new ArrowRenderer(this.model);
        // At the far side of the stair width, at the base point less the winder rise.
        stepArrowRenderer.setPosX(this.step + this.model.getStepWidth());
        stepArrowRenderer.setPosY(
                this.offsetY
                        + this.model.getUpperFlightTop()
                        + this.model.getMiddleFlightRise());
        stepArrowRenderer.drawCenterArrow(canvas, this.model.getRailLength());
        TrackRenderer dropSystemRenderer = new TrackRenderer(this.model);
        // Panel on the origin row, moved right by the model's panel offset.
        dropSystemRenderer.setPosX(this.step + this.model.getPanelOffset());
        dropSystemRenderer.setPosY(this.offsetY);
        dropSystemRenderer.drawPanel(canvas);
    }

    public final void drawEdge(Canvas canvas) {
        TrackRenderer dropSystem = new TrackRenderer(this.model);
        dropSystem.setPosX(this.step);
        dropSystem.setPosY(this.offsetY);
        // Bar length is the side bar length; drawOutline starts its slope dimension at step plus
        // the same length.
        dropSystem.drawHorizontalBar(canvas, this.model.getSideBarLength());
    }

    public final void drawBack(Canvas canvas) {
        AppSettings settings = AppSettings.INSTANCE;
        if (((float) 1) == (settings.getLayoutRatio() > ((float) 0) ? 1 : 0)) {
            drawUpperLabel(canvas);
        } else if (((float) 1) == (settings.getVariant() <= ((float) 0) ? 1 : 0)) {
            drawNoseLabel(canvas);
        } else {
            drawTopDimension(canvas);
        }
        // After the branch, the arcs, the edge bar and the outline are always drawn in this order,
        // so the outline lies on top. The highlight flag comes from the settings.
        drawRightValue(canvas);
        drawEdge(canvas);
        drawOutline(canvas, settings.isHighlighted());
    }

    public final void drawFrame(Canvas canvas) {
        // Only the STRINGER_WINDER_Z type draws the winder mark; every other type draws the arrow
        // and panel of drawLeftEdge.
        if (SelectedStairStore.INSTANCE.getCurrentType() == StairType.STRINGER_WINDER_Z) {
            drawWinderMark(canvas);
        } else {
            drawLeftEdge(canvas);
        }
        // The value arcs and mirrored text are drawn for every stair type.
        drawValueLabel(canvas);
        drawRightLabel(canvas);
    }

    public final void drawHeader(Canvas canvas) {
        AppSettings settings = AppSettings.INSTANCE;
        if (((float) 1) == (settings.getLayoutRatio() > ((float) 0) ? 1 : 0)) {
            // Both first branches draw side risers at the same right-column point with the fourth
            // tread count; the third draws the winder dimension bars.
            drawLowerRightLabel(canvas);
        } else if (((float) 1) == (settings.getVariant() <= ((float) 0) ? 1 : 0)) {
            drawLowerLabel(canvas);
        } else {
            drawWinderDimension(canvas);
        }
        // The top arcs are drawn in every case.
        drawTopLabel(canvas);
    }
}
