/*
 * Draws the negative side of a tilted dial on an Android Canvas, from values in AppSettings and a
 * ChartConfig built in the constructor. The constructor fixes the level counts, the shared range
 * and the scaled arc length once. draw then tilts the canvas, paints ticks, highlights and arc
 * through drawFace, restores the canvas, and adds an optional center cap and the unrotated labels.
 * The private getters derive lengths from the model and the configured angle on each call, and
 * drawLabels chains them to place every label.
 */
package app.ui.gauge.dial;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.chart.ZigzagPainter;
import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.render.arrow.ArrowRenderer;
import app.ui.util.DecimalFormats;
import app.chart.label.TextLabelPainter;
import app.util.MathUtils;
import chart.render.shaded.ArcDrawer;

public final class NegativeDial {
    private final Context context;
    /**
     * Number of levels actually drawn, from 0 up to 6; secondLevel keeps the full count.
     */
    private final int levelCap;
    /**
     * Holds the positive side's level count here; only the constructor reads it, to reduce
     * startValue.
     */
    private final int firstLevel;
    private final float outerRadius;
    /**
     * The negative side's full level count; draw and drawLabels test it to decide which labels and
     * the center cap appear.
     */
    private final int secondLevel;
    private final float padding;
    /**
     * 7 when shadows are enabled, else 0; it is subtracted from the offsets of several labels
     * drawn above the arc.
     */
    private final float shadowOffset;
    private ChartConfig dialModel;
    /**
     * Scaled length of the negative arc, set once in the constructor; drawLabels anchors most X
     * positions on it.
     */
    private float arcLength;
    private float startValue;
    private float endValue;
    private float range;

    public NegativeDial(Context context) {
        this.context = context;
        DecimalFormats.createFormat();
        // firstLevel takes the positive count and secondLevel the negative count; PositiveDial
        // assigns them the other way round, so in each dial secondLevel is that dial's own side.
        this.firstLevel = AppSettings.INSTANCE.getPositiveLevelCount();
        int i2 = AppSettings.INSTANCE.getNegativeLevelCount();
        // For example, 9 negative levels give levelCap 6, while 4 give levelCap 4.
        this.secondLevel = i2;
        // At most six levels are drawn.
        this.levelCap = i2 < 6 ? secondLevel : 6;
        this.outerRadius = ChartDefaults.AngleSource.getUnitSize() * 2.2f;
        this.padding = ChartDefaults.AngleSource.getUnitSize() * 2;
        this.shadowOffset = AppSettings.INSTANCE.isShadowEnabled() ? 7f : 0.0f;
        this.dialModel = new ChartConfig(this.context);
        // Every level above six shortens the drawn length by one step.
        startValue = AppSettings.INSTANCE.getPositiveLength();
        if (this.firstLevel >= 6) {
            // For example, a positive length of 300 with 9 positive levels and a step of 20 gives
            // 300 - 3 * 20 = 240; at exactly 6 levels nothing is subtracted.
            startValue -= (this.firstLevel - 6) * AppSettings.INSTANCE.getLevelStep();
        }
        endValue = AppSettings.INSTANCE.getNegativeLength();
        if (this.secondLevel >= 6) {
            endValue -= (this.secondLevel - 6) * AppSettings.INSTANCE.getLevelStep();
        }
        // PositiveDial derives the same two reduced lengths from the same settings, so both dials
        // set the same range on their models; with 240 and 180, range is 240 on both.
        range = startValue > endValue ? startValue : endValue;
        dialModel.setRange(range);
        // Scaling the reduced negative length against the shared range makes this arc
        // proportionally shorter whenever the negative side is the shorter one.
        arcLength = dialModel.scale(endValue, range);
    }

    private void drawTicks(Canvas canvas) {
        // A new renderer is built on each draw; only its Y is set, and it receives the capped
        // count, so at most six arrows are drawn.
        ArrowRenderer dialGaugeArrowRenderer = new ArrowRenderer(dialModel);
        dialGaugeArrowRenderer.setY(dialModel.getBaseY());
        dialGaugeArrowRenderer.drawRightArrow(canvas, levelCap);
    }

    private void drawFace(Canvas canvas) {
        // Canvas paints in call order, so highlights cover ticks and the arc covers both where
        // they overlap.
        drawTicks(canvas);
        drawHighlights(canvas);
        drawArc(canvas);
    }

    private void drawHighlights(Canvas canvas) {
        TextLabelPainter textHighlightPainter = new TextLabelPainter(dialModel);
        // The highest tread's top lies one rise below the board's top corner, as on PositiveDial.
        textHighlightPainter.setY(dialModel.getBaseY() + dialModel.getGuideLength());
        // One more label than levels, so 6 capped levels yield 7 labels.
        textHighlightPainter.drawVerticalLabels(canvas, levelCap + 1);
    }

    private void drawArc(Canvas canvas) {
        ArcDrawer arcSegmentDrawer = new ArcDrawer(dialModel);
        // Unlike the ticks and highlights, the arc is shifted right by the model's offset length.
        arcSegmentDrawer.setX(dialModel.getOffsetLength());
        arcSegmentDrawer.setY(dialModel.getBaseY() + dialModel.getGuideLength());
        arcSegmentDrawer.drawArcs(canvas, levelCap);
    }

    private float getSweep() {
        // outerSpan equals the vertical term inside baseLength, so the two cancel and the sweep
        // reduces to knobSpan minus the horizontal part of the tick spacing.
        return getKnobSpan() + getOuterSpan() - getBaseLength();
    }

    private float getTickInset() {
        // The angle is read in degrees from AppSettings and converted with Math.toRadians on each
        // call, so these getters follow angle changes made after construction.
        return MathUtils.slopeOffset(getBaseLength(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getLabelInset() {
        // Depends on getTickInset, which depends on getBaseLength, so changing baseLength moves
        // every label that uses either inset.
        return MathUtils.slopeOffset(getHeight() - getTickInset(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getOuterSpan() {
        return MathUtils.verticalPart(dialModel.getGapLength() + dialModel.getOffsetLength(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getBaseLength() {
        // The second term is the same value getOuterSpan returns; getSweep relies on that to
        // cancel it.
        return MathUtils.horizontalPart(dialModel.getTickSpacing(), Math.toRadians(AppSettings.INSTANCE.getAngle())) + MathUtils.verticalPart(dialModel.getGapLength() + dialModel.getOffsetLength(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    /**
     * Called after canvas.restore, so positions here are unrotated. They are offset by padding and
     * outerRadius rather than by the translate in draw. Each label's text is its span converted to
     * a value by AngleHelper.toRealLength against range. Y is set only when it changes, so later labels
     * keep the last Y.
     */
    private void drawLabels(Canvas canvas) {
        ArrowPainter dialArcLabelPainter = new ArrowPainter(dialModel, canvas, false, 4, null);
        // The first label starts 15 dp left of the padding on the top row at outerRadius.
        dialArcLabelPainter.setX(padding - dialModel.dpToPx(15.0f));
        dialArcLabelPainter.setY(outerRadius);
        float rotation = AngleHelper.toRealLength(getTickInset(), range);
        ArrowPainter.drawLabelAboveWithDefaults(dialArcLabelPainter, getTickInset(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(0.0f - shadowOffset), dialModel.dpToPx(2.0f), null, 16, null);
        dialArcLabelPainter.setX(padding + getLabelInset());
        rotation = AngleHelper.toRealLength(getHeight(), range);
        // Labels are gated on secondLevel: more than one level shows this one, more than two the
        // value labels and knob span, more than three the tick span.
        if (secondLevel > 1) {
            ArrowPainter.drawLabelAboveWithDefaults(dialArcLabelPainter, getHeight(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(2.0f - shadowOffset), 0.0f, null, 24, null);
        }
        dialArcLabelPainter.setX(padding + getBaseLength() + getSweep() + getKnobSpan());
        // This text is the raw upper value from settings, not a length converted through
        // toRealLength.
        if (AppSettings.INSTANCE.getUpperValue() > 0 && secondLevel > 2) {
            ArrowPainter.drawLabelAboveWithDefaults(dialArcLabelPainter, dialModel.getTickSpacing(), dialArcLabelPainter.getFormatter().format(AppSettings.INSTANCE.getUpperValue()), dialModel.dpToPx(22.0f - shadowOffset), 0.0f, null, 24, null);
        }
        dialArcLabelPainter.setX(padding + getBaseLength() + getSweep() + getKnobSpan() - getTickSpan());
        // Y drops by the model's outer radius minus its landing depth for the lower value label,
        // then returns to the top row before the next label.
        dialArcLabelPainter.setY(outerRadius + dialModel.getOuterRadius() - dialModel.getLandingDepth());
        if (AppSettings.INSTANCE.getLowerValue() > 0 && secondLevel > 2) {
            ArrowPainter.drawLabelAboveWithDefaults(dialArcLabelPainter, dialModel.getLandingDepth(), dialArcLabelPainter.getFormatter().format(AppSettings.INSTANCE.getLowerValue()), dialModel.dpToPx(0.0f - shadowOffset), 0.0f, null, 24, null);
        }
        dialArcLabelPainter.setX(padding + arcLength);
        dialArcLabelPainter.setY(outerRadius);
        rotation = AngleHelper.toRealLength(getSecondaryBase(), range);
        ArrowPainter.drawLabelAboveWithDefaults(dialArcLabelPainter, getSecondaryBase(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(22.0f - shadowOffset), dialModel.dpToPx(2.0f), null, 16, null);
        dialArcLabelPainter.setY(outerRadius - dialModel.dpToPx(15.0f));
        dialArcLabelPainter.setX(padding + getBaseLength());
        rotation = AngleHelper.toRealLength(getSweep(), range);
        float padV = secondLevel > 1 ? -8.0f : 0.0f;
        ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getSweep(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(padV), dialModel.dpToPx(-2.0f), null, 16, null);
        dialArcLabelPainter.setX(padding + getBaseLength() + getSweep() + getKnobSpan() - getTickSpan());
        rotation = AngleHelper.toRealLength(getTickSpan(), range);
        if (secondLevel > 3) {
            ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getTickSpan(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(2.0f), dialModel.dpToPx(-0.0f), null, 16, null);
        }
        // Walking left from the arc end by the secondary length, one knob span and the track width
        // places this label just before the secondary length label.
        dialArcLabelPainter.setX(padding + arcLength - getSecondaryLength() - getKnobSpan() - getTrackWidth());
        rotation = AngleHelper.toRealLength(getKnobSpan(), range);
        if (secondLevel > 2) {
            ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getKnobSpan(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(2.0f), dialModel.dpToPx(-2.0f), null, 16, null);
        }
        dialArcLabelPainter.setX(padding + arcLength - getSecondaryLength());
        rotation = AngleHelper.toRealLength(getSecondaryLength(), range);
        ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getSecondaryLength(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(-8.0f), dialModel.dpToPx(2.0f), null, 16, null);
        dialArcLabelPainter.setX(padding);
        // Third row, 4 dp below the dial's height.
        dialArcLabelPainter.setY(outerRadius + getHeight() + dialModel.dpToPx(4.0f));
        rotation = AngleHelper.toRealLength(getLabelInset(), range);
        ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getLabelInset(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(24.0f), dialModel.dpToPx(-2.0f), null, 16, null);
        dialArcLabelPainter.setX(padding + arcLength - getSecondaryInset() - getInnerGap());
        // The text comes from getOuterGap, which adds one knob span per level beyond levelCap;
        // with 6 or fewer levels it equals the inner gap.
        rotation = AngleHelper.toRealLength(getOuterGap(), range);
        if (secondLevel > 1) {
            ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getInnerGap(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(24.0f), 0.0f, null, 24, null);
        }
        dialArcLabelPainter.setX(padding + arcLength - getSecondaryInset());
        rotation = AngleHelper.toRealLength(getSecondaryInset(), range);
        ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getSecondaryInset(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(24.0f), dialModel.dpToPx(4.0f), null, 16, null);
        dialArcLabelPainter.setX(padding);
        // The bottom row prints the configured negative length itself, so the reduction applied
        // above six levels does not change this number.
        dialArcLabelPainter.setY(outerRadius + getHeight() + dialModel.dpToPx(34.0f));
        ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, arcLength, dialArcLabelPainter.getFormatter().format(AppSettings.INSTANCE.getNegativeLength()), dialModel.dpToPx(22.0f), 0.0f, null, 24, null);
    }

    private float getInnerGap() {
        // Remainder of the arc after removing the label inset and the secondary inset.
        return arcLength - getLabelInset() - getSecondaryInset();
    }

    private float getOuterGap() {
        // For example, 9 levels with levelCap 6 add three knob spans; at 6 or fewer levels the
        // multiplier is 0.
        return getInnerGap() + getKnobSpan() * (secondLevel - levelCap);
    }

    private float getSecondaryBase() {
        // Vertical part of guide length plus tick spacing; PositiveDial computes its getTickInset
        // the same way.
        return MathUtils.verticalPart(dialModel.getGuideLength() + dialModel.getTickSpacing(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getSecondaryInset() {
        // Horizontal part of what remains of the height after the secondary base.
        return MathUtils.horizontalPart(getHeight() - getSecondaryBase(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getSecondaryLength() {
        return MathUtils.slopeSpan(dialModel.getGuideLength() + dialModel.getTickSpacing(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getTrackWidth() {
        // The track width is simply the model's tick spacing.
        return dialModel.getTickSpacing();
    }

    private float getHeight() {
        return dialModel.getOuterRadius();
    }

    private float getTickSpan() {
        return MathUtils.verticalPart(dialModel.getAuxLength(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getKnobSpan() {
        return MathUtils.slantLength(dialModel.getSegmentLength(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private void drawCenterCap(Canvas canvas) {
        ZigzagPainter scallopPainter = new ZigzagPainter(dialModel);
        // Centered on the arc and 4 dp above the top label row, in unrotated coordinates because
        // it runs after restore.
        scallopPainter.setX(padding + arcLength / 2);
        scallopPainter.setY(outerRadius - dialModel.dpToPx(4.0f));
        scallopPainter.drawZigzag(canvas);
    }

    public final void draw(Canvas canvas) {
        float offx = padding;
        // For example, baseY 500, outerRadius 110 and tickInset 40 give offy 350, so translating
        // by -350 brings the base line to 150, below the top label row by the tick inset.
        float offy = dialModel.getBaseY() - outerRadius - getTickInset();
        float rotY = dialModel.getBaseY();
        // The face is drawn tilted by the configured angle; labels are drawn unrotated.
        canvas.save();
        canvas.translate(offx, -offy);
        // The rotation pivots on the base line after the translate; a negative angle turns
        // counterclockwise on an Android Canvas, while PositiveDial turns clockwise.
        canvas.rotate(-AppSettings.INSTANCE.getAngle(), 0.0f, rotY);
        drawFace(canvas);
        // Restoring here pairs with save and returns the canvas to unrotated coordinates; without
        // it the cap and labels would be tilted as well.
        canvas.restore();
        // Drawn only when there are more negative levels than the six drawn.
        if (secondLevel > 6) {
            drawCenterCap(canvas);
        }
        drawLabels(canvas);
    }

    public final ChartConfig getDialModel() {
        // Returns the same model instance, which carries the range set in the constructor.
        return dialModel;
    }
}
