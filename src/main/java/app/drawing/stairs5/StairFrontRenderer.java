/*
 * Draws a front plan of a two-sided stair onto an Android Canvas. Tread counts and lengths come
 * from the AppSettings singleton, and each method reads them at the moment it runs. The
 * constructor sizes a square ChartConfig from those settings and passes its total length to the
 * static ChartDefaults.AngleSource, so the model size is fixed when the renderer is built while
 * counts stay live. Each drawing method makes a new painter over the same model, places it from a
 * horizontal origin (step) and a vertical origin (offsetY), and draws. The lower side is drawn
 * only through drawRotated, under a canvas transform, and the upper side only through drawBoth,
 * without one.
 */
package app.drawing.stairs5;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.chart.BeamPainter;
import app.chart.highlight.ArrowPainter;
import app.chart.highlight.HighlightDrawer;
import app.drawing.marker.WinderMarkerDrawer;
import app.chart.draw.StairLabelDrawer;

public final class StairFrontRenderer {
    private final Context context;
    /**
     * Vertical origin for every drawing. The lower beam, nosing and top rail sit on it, and the
     * other parts add offsets to it.
     */
    private float offsetY;
    private ChartConfig model;
    /**
     * Horizontal origin shared by all painters, set once to twice the default step of
     * ChartDefaults.AngleSource; drawOutline hands half of it to the tread line.
     */
    private float step;
    /**
     * Side length chosen in the constructor and given to both model sides; getStepSize returns it.
     */
    private float stepSize;

    public StairFrontRenderer(Context context, float offsetY) {
        this.context = context;
        this.offsetY = offsetY;
        this.model = new ChartConfig(context);
        ChartDefaults angleSource = ChartDefaults.AngleSource;
        this.step = angleSource.getDefaultStep() * 2;
        AppSettings settings = AppSettings.INSTANCE;
        float stepWidth = settings.getPrimarySize();
        float stepHeight;
        if (settings.getUpperLength() > settings.getLowerLength()) {
            stepHeight = settings.getUpperLength();
        } else {
            stepHeight = settings.getLowerLength();
        }
        // The drawing is sized by the larger of the middle flight and the longer outer flight.
        if (stepWidth > stepHeight) {
            stepHeight = stepWidth;
        }
        // Example: upper 120 and lower 90 give 120, and a middle flight of 150 then replaces it, so
        // both model sides become 150. Equal lengths take the lower value, which is the same number.
        this.stepSize = stepHeight;
        this.model.setWidth(this.stepSize);
        this.model.setHeight(this.stepSize);
        // Runs after setWidth and setHeight so that getTotalLength already reflects the new size.
        // The value goes to the static ChartDefaults.AngleSource, not to this renderer.
        angleSource.applyLength(this.model.getTotalLength());
    }

    // The run of the middle flight: one going per tread.
    private float middleRun() {
        // Example: 10 middle treads at a model step size of 25 give a run of 250. drawUpperSide,
        // drawUpperLabel, drawTreadEdge and drawLeftRail all add this run to offsetY.
        return AppSettings.INSTANCE.getCenterCount() * this.model.getStepSize();
    }

    private final void drawUpperSide(Canvas canvas) {
        BeamPainter postRenderer1 = new BeamPainter(this.model, canvas);
        postRenderer1.setPosX(this.step);
        // The upper beam starts the middle run plus one stair width below the origin. Example:
        // offsetY 20, run 250 and stair width 90 give 360.
        postRenderer1.setPosY(this.offsetY + middleRun() + this.model.getStairWidth());
        postRenderer1.drawBeamFrame();
    }

    private final void drawLowerSide(Canvas canvas) {
        BeamPainter postRenderer1 = new BeamPainter(this.model, canvas);
        postRenderer1.setPosX(this.step);
        // The lower beam starts at the origins themselves; drawRotated turns it before it reaches
        // the screen.
        postRenderer1.setPosY(this.offsetY);
        postRenderer1.drawBeamFrame();
    }

    private final void drawUpperLabel(Canvas canvas) {
        WinderMarkerDrawer info = new WinderMarkerDrawer(this.model);
        // The marker sits stair width plus the space between flights to the right of the upper beam and
        // that space below it. The lower marker adds no space on X.
        info.drawWinder(canvas, this.step + this.model.getStairWidth() + this.model.getGapSize(), this.offsetY + middleRun() + this.model.getStairWidth() + this.model.getGapSize(), AppSettings.INSTANCE.getWinderCount());
    }

    private final void drawLowerLabel(Canvas canvas) {
        WinderMarkerDrawer info = new WinderMarkerDrawer(this.model);
        info.drawWinder(canvas, this.step + this.model.getStairWidth(), this.offsetY + this.model.getGapSize(), AppSettings.INSTANCE.getWinderCount());
    }

    public final void drawTreadEdge(Canvas canvas) {
        HighlightDrawer highlightPainter = new HighlightDrawer(this.model);
        // Same Y as the upper beam, shifted right by one stair width, and drawn with the second
        // tread count.
        highlightPainter.setPosX(this.step + this.model.getStairWidth());
        highlightPainter.setPosY(this.offsetY + middleRun() + this.model.getStairWidth());
        highlightPainter.drawHighlight(canvas, AppSettings.INSTANCE.getNumberTreadsSecond());
    }

    public final void drawRiserEdge(Canvas canvas) {
        HighlightDrawer highlightPainter = new HighlightDrawer(this.model);
        highlightPainter.setPosX(this.step);
        // At the origin's X, one stair width below offsetY, drawn as an outline with the third
        // tread count.
        highlightPainter.setPosY(this.offsetY + this.model.getStairWidth());
        highlightPainter.drawHighlightOutline(canvas, AppSettings.INSTANCE.getNumberTreadsThird());
    }

    public final void drawNosing(Canvas canvas) {
        HighlightDrawer highlightPainter = new HighlightDrawer(this.model);
        // X is one frame width left of step plus stair width, and the highlight takes the upper
        // count.
        highlightPainter.setPosX(this.step + this.model.getStairWidth() - this.model.getFrameWidth());
        highlightPainter.setPosY(this.offsetY);
        highlightPainter.drawHighlight(canvas, AppSettings.INSTANCE.getUpperCount());
    }

    public final void drawLeftRail(Canvas canvas) {
        ArrowPainter treadArcRenderer = new ArrowPainter(this.model);
        // Shifted by the stair width plus frame width and gap along X. drawRightRail applies the same
        // sum along Y instead.
        treadArcRenderer.setPosX(this.step + this.model.getStairWidth() + this.model.getFrameWidth() + this.model.getFrameGap());
        treadArcRenderer.setPosY(this.offsetY + middleRun() + this.model.getStairWidth());
        treadArcRenderer.drawArrows(canvas, AppSettings.INSTANCE.getWinderCount());
    }

    public final void drawRightRail(Canvas canvas) {
        ArrowPainter treadArcRenderer = new ArrowPainter(this.model);
        treadArcRenderer.setPosX(this.step);
        treadArcRenderer.setPosY(this.offsetY + this.model.getStairWidth() + this.model.getFrameWidth() + this.model.getFrameGap());
        treadArcRenderer.drawArrowDown(canvas, AppSettings.INSTANCE.getLowerCount());
    }

    public final void drawTopRail(Canvas canvas) {
        ArrowPainter treadArcRenderer = new ArrowPainter(this.model);
        // Mirror of the X offset in drawLeftRail: the frame gap and frame width are subtracted
        // from step plus stair width instead of added.
        treadArcRenderer.setPosX(this.step + this.model.getStairWidth() - this.model.getFrameGap() - this.model.getFrameWidth());
        treadArcRenderer.setPosY(this.offsetY);
        // The rail-length arrow is drawn first, and the reversed setting then goes to
        // drawArrowFlipped.
        treadArcRenderer.drawArrowLeft(canvas, this.model.getRailLength());
        treadArcRenderer.drawArrowFlipped(canvas, AppSettings.INSTANCE.isReversed());
    }

    public final void drawRotated(Canvas canvas) {
        float pivotX = this.step + this.model.getStairWidth();
        // The save here and the restore after the two draws keep the rotation and shift from
        // reaching anything drawn later on this canvas.
        canvas.save();
        canvas.translate(-this.model.getStairWidth(), 0.0f);
        // Drawn points get these in reverse order: they turn 90 degrees clockwise on screen around
        // this pivot, then move left by the stair width.
        canvas.rotate(90.0f, pivotX, this.offsetY + this.model.getStairWidth());
        drawLowerSide(canvas);
        drawLowerLabel(canvas);
        canvas.restore();
    }

    public final void drawBoth(Canvas canvas) {
        // Upper side and its marker are drawn with no transform, unlike the lower pair in
        // drawRotated.
        drawUpperSide(canvas);
        drawUpperLabel(canvas);
    }

    public final ChartConfig getModel() {
        return this.model;
    }

    public final float getStepSize() {
        return this.stepSize;
    }

    public final void drawOutline(Canvas canvas, boolean highlighted) {
        StairLabelDrawer plan = new StairLabelDrawer(this.model, canvas, this.offsetY, highlighted);
        // Sets the drawer's Y to offsetY again after construction, before any label is drawn.
        plan.getDrawing().setPosY(this.offsetY);
        plan.drawBottomLabel(this.step);
        plan.drawTreadLine(this.step / 2);
        plan.drawTopLabel(this.step);
        plan.drawNosing(this.step);
        AppSettings settings = AppSettings.INSTANCE;
        // Each note is added only for a positive count: the upper count for the highlight note,
        // the lower count for the riser label and the winder count for the note box. Zero or
        // negative skips them.
        if (settings.getUpperCount() > 0) {
            plan.drawHighlightNote(this.step);
        }
        if (settings.getLowerCount() > 0) {
            plan.drawRiserLabel(this.step);
        }
        if (settings.getWinderCount() > 0) {
            plan.drawNoteBox(this.step);
        }
    }

    public ChartConfig getConfig() {
        // Returns the same object as getModel.
        return getModel();
    }
}
