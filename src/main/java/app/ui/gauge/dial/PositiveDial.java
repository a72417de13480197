/*
 * Draws the positive side of a tilted dial on an Android Canvas, from AppSettings and a
 * ChartConfig created in the constructor. The constructor computes the level cap, the range shared
 * with NegativeDial and the scaled arc length. draw tilts the canvas by the configured angle,
 * paints ticks, highlights and arc through drawFace, and restores the canvas. It then adds the
 * center cap when levels exceed six, and the labels, whose positions chain through private getters
 * that read the angle on each call.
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

/**
 * Draws the positive side of the dial. The face is tilted by the configured angle, then the labels
 * are drawn unrotated. This mirrors NegativeDial, but the ticks point left and the face is
 * anchored at the model's tick spacing.
 */
public final class PositiveDial {
    private final Context context;
    /**
     * Holds the negative side's level count here; only the constructor uses it, to reduce
     * endValue.
     */
    private final int firstLevel;
    private final int levelCap;
    private final float outerRadius;
    /**
     * The positive side's full level count; the label gates, dial indices and center cap test it.
     */
    private final int secondLevel;
    private final float padding;
    private final float shadowOffset;
    private ChartConfig dialModel;
    /**
     * Scaled length of the positive arc; most label X positions are measured back from its end.
     */
    private float arcLength;
    private float startValue;
    private float endValue;
    private float range;

    public PositiveDial(Context context) {
        this.context = context;
        DecimalFormats.createFormat();
        // The reverse of NegativeDial's assignment, so secondLevel is the positive count in this
        // class.
        this.firstLevel = AppSettings.INSTANCE.getNegativeLevelCount();
        this.secondLevel = AppSettings.INSTANCE.getPositiveLevelCount();
        // At most six levels are drawn.
        this.levelCap = secondLevel < 6 ? secondLevel : 6;
        this.outerRadius = ChartDefaults.AngleSource.getUnitSize() * 2.2f;
        this.padding = ChartDefaults.AngleSource.getUnitSize() * 2;
        this.shadowOffset = AppSettings.INSTANCE.isShadowEnabled() ? 7f : 0.0f;
        this.dialModel = new ChartConfig(this.context);
        // Every level above six shortens the drawn length by one step.
        startValue = AppSettings.INSTANCE.getPositiveLength();
        if (secondLevel >= 6) {
            // For example, a positive length of 300 with 8 levels and a step of 20 gives 300 - 2 *
            // 20 = 260.
            startValue -= (secondLevel - 6) * AppSettings.INSTANCE.getLevelStep();
        }
        endValue = AppSettings.INSTANCE.getNegativeLength();
        if (firstLevel >= 6) {
            endValue -= (firstLevel - 6) * AppSettings.INSTANCE.getLevelStep();
        }
        // Same range as NegativeDial computes, since both take the larger of the same two reduced
        // lengths.
        range = startValue > endValue ? startValue : endValue;
        dialModel.setRange(range);
        // Unlike NegativeDial, the arc length is scaled from the positive side's reduced length.
        arcLength = dialModel.scale(startValue, range);
    }

    private void drawTicks(Canvas canvas) {
        ArrowRenderer dialGaugeArrowRenderer = new ArrowRenderer(dialModel);
        // The ticks start past the tick spacing, gap and offset lengths and run leftward, so
        // changing any of these three moves the whole tick row.
        dialGaugeArrowRenderer.setX(dialModel.getTickSpacing() + dialModel.getGapLength() + dialModel.getOffsetLength());
        dialGaugeArrowRenderer.setY(dialModel.getBaseY());
        // Receives levelCap, so at most six arrows are drawn even when secondLevel is larger.
        dialGaugeArrowRenderer.drawLeftArrow(canvas, levelCap);
    }

    private void drawFace(Canvas canvas) {
        drawTicks(canvas);
        // Later calls paint over earlier ones where they overlap.
        drawHighlights(canvas);
        drawArc(canvas);
    }

    private void drawHighlights(Canvas canvas) {
        TextLabelPainter textHighlightPainter = new TextLabelPainter(dialModel);
        textHighlightPainter.setX(dialModel.getTickSpacing());
        // Starts a guide length above the base line, shifted by the model's getFirstLevel value.
        textHighlightPainter.setY((dialModel.getBaseY() - dialModel.getGuideLength()) + dialModel.getFirstLevel());
        // One label more than the levels drawn, for example 7 for 6 capped levels.
        textHighlightPainter.drawLabelsAligned(canvas, levelCap + 1, true);
    }

    private void drawArc(Canvas canvas) {
        ArcDrawer dialGaugeSegmentDrawer = new ArcDrawer(dialModel);
        dialGaugeSegmentDrawer.setX(dialModel.getTickSpacing());
        dialGaugeSegmentDrawer.setY(dialModel.getBaseY() - dialModel.getGuideLength());
        // The arc shares the highlights' X at the tick spacing and starts a guide length above the
        // base line.
        ArcDrawer.drawArcWithDefaults(dialGaugeSegmentDrawer, canvas, levelCap, false, 4, null);
    }

    private float getSweep() {
        // getSecondaryInset equals the vertical term of getBaseLength, so the sweep reduces to
        // tickSpan minus the horizontal part of the tick spacing.
        return getTickSpan() + getSecondaryInset() - getBaseLength();
    }

    private float getTickInset() {
        // Computed like NegativeDial's getSecondaryBase; draw also uses it to shift the translated
        // face down.
        return MathUtils.verticalPart(dialModel.getGuideLength() + dialModel.getTickSpacing(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getLabelInset() {
        return MathUtils.slopeSpan(dialModel.getGuideLength() + dialModel.getTickSpacing(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getTrackWidth() {
        return dialModel.getTickSpacing();
    }

    private void drawLabels(Canvas canvas) {
        ArrowPainter dialArcLabelPainter = new ArrowPainter(dialModel, canvas, false, 4, null);
        dialArcLabelPainter.setX(padding - dialModel.dpToPx(15f));
        dialArcLabelPainter.setY(outerRadius);
        float rotation = AngleHelper.toRealLength(getTickInset(), range);
        ArrowPainter.drawLabelAboveWithDefaults(dialArcLabelPainter, getTickInset(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(0.0f - shadowOffset), dialModel.dpToPx(2.0f), null, 16, null);
        // This label and the next two share a start at padding plus the label inset, offset from
        // the track width.
        dialArcLabelPainter.setX(padding + getLabelInset() + getTrackWidth());
        rotation = AngleHelper.toRealLength(getHeight(), range);
        if (secondLevel > 1) {
            ArrowPainter.drawLabelAboveWithDefaults(dialArcLabelPainter, getHeight(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(22f - shadowOffset), 0.0f, null, 24, null);
        }
        // Shifts right by one tick span for fewer than 5 levels and by two from 5 on.
        dialArcLabelPainter.setX(padding + getLabelInset() + getTrackWidth() + getTickSpan() * getLargeDialIndex());
        // The text is the raw upper value setting, shown only when it is positive and there are
        // more than two levels.
        if (AppSettings.INSTANCE.getUpperValue() > 0 && secondLevel > 2) {
            ArrowPainter.drawLabelAboveWithDefaults(dialArcLabelPainter, dialModel.getTickSpacing(), dialArcLabelPainter.getFormatter().format(AppSettings.INSTANCE.getUpperValue()), dialModel.dpToPx(22f - shadowOffset), 0.0f, null, 24, null);
        }
        // Shifts by no tick span for fewer than 5 levels and by one from 5 on.
        dialArcLabelPainter.setX(padding + getLabelInset() + getTickSpanB() + getTickSpan() * getSmallDialIndex());
        dialArcLabelPainter.setY(outerRadius + dialModel.getOuterRadius() - dialModel.getLandingDepth());
        if (AppSettings.INSTANCE.getLowerValue() > 0 && secondLevel > 2) {
            ArrowPainter.drawLabelAboveWithDefaults(dialArcLabelPainter, dialModel.getLandingDepth(), dialArcLabelPainter.getFormatter().format(AppSettings.INSTANCE.getLowerValue()), dialModel.dpToPx(0f - shadowOffset), 0f, null, 24, null);
        }
        dialArcLabelPainter.setX(padding + arcLength);
        dialArcLabelPainter.setY(outerRadius);
        rotation = AngleHelper.toRealLength(getSecondaryBase(), range);
        ArrowPainter.drawLabelAboveWithDefaults(dialArcLabelPainter, getSecondaryBase(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(22f - shadowOffset), dialModel.dpToPx(2.0f), null, 16, null);
        dialArcLabelPainter.setX(padding);
        // The rows below the arc start 15 dp above the top label row.
        dialArcLabelPainter.setY(outerRadius - dialModel.dpToPx(15f));
        rotation = AngleHelper.toRealLength(getLabelInset(), range);
        ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getLabelInset(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(-8.0f), dialModel.dpToPx(-2.0f), null, 16, null);
        dialArcLabelPainter.setX(padding + getLabelInset() + getTrackWidth());
        rotation = AngleHelper.toRealLength(getTickSpan(), range);
        if (secondLevel > 1) {
            ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getTickSpan(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(2.0f), dialModel.dpToPx(2.0f), null, 16, null);
        }
        // Since baseLength plus sweep equals tickSpan plus secondaryInset, this X is the arc end
        // minus two tick spans and the secondary inset.
        dialArcLabelPainter.setX(padding + arcLength - getBaseLength() - getSweep() - getTickSpan());
        rotation = AngleHelper.toRealLength(getTickSpanB(), range);
        if (secondLevel > 3) {
            ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getTickSpanB(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(2.0f), dialModel.dpToPx(0.0f), null, 16, null);
        }
        dialArcLabelPainter.setX(padding + arcLength - getBaseLength());
        rotation = AngleHelper.toRealLength(getBaseLength(), range);
        ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getBaseLength(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(-8.0f), dialModel.dpToPx(2.0f), null, 16, null);
        dialArcLabelPainter.setX(padding + arcLength - getSecondaryLength());
        // Third row, 4 dp below the dial's height.
        dialArcLabelPainter.setY(outerRadius + getHeight() + dialModel.dpToPx(4f));
        rotation = AngleHelper.toRealLength(getSecondaryLength(), range);
        ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getSecondaryLength(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(24f), dialModel.dpToPx(2.0f), null, 16, null);
        dialArcLabelPainter.setX(padding + arcLength - getSecondaryLength() - getCappedSpan());
        rotation = AngleHelper.toRealLength(getFullSpan(), range);
        // The drawn span covers only the capped levels while the text converts the span of all
        // levels; with 8 levels the marker spans 6 tick spans and the number reflects 8.
        ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, getCappedSpan(), dialArcLabelPainter.getFormatter().format(rotation), dialModel.dpToPx(24f), 0f, null, 24, null);
        dialArcLabelPainter.setX(padding);
        dialArcLabelPainter.setY(outerRadius + getHeight() + dialModel.dpToPx(34f));
        // Prints the configured positive length, so the reduction applied above six levels does
        // not change this text.
        ArrowPainter.drawLabelBelowWithDefaults(dialArcLabelPainter, arcLength, dialArcLabelPainter.getFormatter().format(AppSettings.INSTANCE.getPositiveLength()), dialModel.dpToPx(22.0f), 0.0f, null, 24, null);
    }

    private float getCappedSpan() {
        // Spans the drawn levels only, at most six tick spans.
        return (getTickSpan() * levelCap);
    }

    private float getFullSpan() {
        // Spans every configured level, including those beyond the cap.
        return (getTickSpan() * secondLevel);
    }

    private float getSecondaryBase() {
        return MathUtils.slopeOffset(getBaseLength(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getSecondaryLength() {
        // Uses the dial height minus the secondary base, so it shrinks as the base grows.
        return MathUtils.slopeOffset(getHeight() - getSecondaryBase(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getSecondaryInset() {
        return MathUtils.verticalPart(dialModel.getGapLength() + dialModel.getOffsetLength(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getBaseLength() {
        return MathUtils.horizontalPart(dialModel.getTickSpacing(), Math.toRadians(AppSettings.INSTANCE.getAngle())) + MathUtils.verticalPart(dialModel.getGapLength() + dialModel.getOffsetLength(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getHeight() {
        return dialModel.getOuterRadius();
    }

    private float getTickSpanB() {
        return MathUtils.verticalPart(dialModel.getAuxLength(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private float getTickSpan() {
        return MathUtils.slantLength(dialModel.getSegmentLength(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    private void drawCenterCap(Canvas canvas) {
        ZigzagPainter scallopPainter = new ZigzagPainter(dialModel);
        scallopPainter.setX(padding + arcLength / 2);
        scallopPainter.setY(outerRadius - dialModel.dpToPx(4.0f));
        scallopPainter.drawZigzag(canvas);
    }

    private int getLargeDialIndex() {
        // Levels 1 to 4 map to 1, and 5 or more map to 2.
        if (secondLevel < 5) {
            return 1;
        }
        return 2;
    }

    private int getSmallDialIndex() {
        // Levels 1 to 4 map to 0, and 5 or more map to 1.
        if (secondLevel < 5) {
            return 0;
        }
        return 1;
    }


    public final void draw(Canvas canvas) {
        float offx = padding;
        // Same translation as NegativeDial: baseY 500, outerRadius 110 and tickInset 40 move the
        // base line to 150.
        float offy = dialModel.getBaseY() - outerRadius - getTickInset();
        float rotY = dialModel.getBaseY();
        // The face is drawn tilted by the configured angle; labels are drawn unrotated.
        canvas.save();
        canvas.translate(offx, -offy);
        // A positive angle turns clockwise on an Android Canvas, mirroring NegativeDial's negative
        // angle about the same pivot.
        canvas.rotate(AppSettings.INSTANCE.getAngle(), 0.0f, rotY);
        drawFace(canvas);
        // Restore must precede the cap and labels so they are drawn unrotated.
        canvas.restore();
        if (secondLevel > 6) {
            drawCenterCap(canvas);
        }
        drawLabels(canvas);
    }

    public final ChartConfig getDialModel() {
        // Returns the same model instance rather than a copy, with the shared range already set.
        return dialModel;
    }
}
