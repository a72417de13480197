/*
 * Works out how long the upper, middle and lower stringer sections are drawn, scaled to one shared
 * reference run, and draws their dimension arrows and labels on a Canvas through ArrowPainter. The
 * constructor reads step counts and stringer lengths from AppSettings once, trims each run, picks
 * the reference run and turns each run into a drawn size with ChartConfig.fitSize. The three
 * public draw methods each build their own ArrowPainter and set its position before each label.
 * They also read the stair angle and other settings live from AppSettings on every call. Each
 * label value is a length in drawing units; its text comes from converting that length back with
 * AngleHelper.toRealLength against the reference run.
 */
package app.drawing.stringer;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.config.AngleHelper;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.StairSettingsCheck;
import app.util.MathUtils;

import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public class StringerDrawer {

    /**
     * Vertical origin of every dimension row, 2.5 times the chart unit size, fixed at
     * construction.
     */
    private final float baseY;
    private final float baseX;
    /**
     * Step counts are copied once in the constructor; getAngleCorrection reads the upper count
     * live from AppSettings instead.
     */
    private final int upperSteps, middleSteps, lowerSteps;
    /**
     * 7 when mirrored, else 0; it is subtracted from the offsets of the rotated labels so they
     * move when the drawing is mirrored.
     */
    private final float mirrorOffset;
    /**
     * Runs in real units after trimming sections longer than six steps; these feed fitSize and the
     * choice of referenceRun.
     */
    private  float upperRun, lowerRun, middleRun;
    private ChartConfig metrics;
    /**
     * Drawn lengths of each section, from fitSize of its run against referenceRun; the bottom
     * dimension rows are split so their parts add up to these.
     */
    private float upperSize, middleSize, lowerSize;
    private boolean mirrored;
    private Context context;
    /**
     * The run the whole scale is fitted to; every toRealLength call converts drawn lengths back
     * against it.
     */
    private float referenceRun;

    public StringerDrawer(Context context, boolean mirrored) {

        this.context = context;
        this.mirrored = mirrored;
        upperSteps = AppSettings.INSTANCE.getUpperSteps();
        middleSteps = AppSettings.INSTANCE.getMiddleSteps();
        lowerSteps = AppSettings.INSTANCE.getLowerSteps();
        baseY = ChartDefaults.AngleSource.getUnitSize() * 2.5f;
        baseX = ChartDefaults.AngleSource.getUnitSize() * 2f;
        mirrorOffset = this.mirrored ? 7f : 0f;
        metrics = new ChartConfig(this.context);
        upperRun = AppSettings.INSTANCE.getUpperStringerLength();
        // A section with more than six steps is trimmed by one tread per extra step, so its
        // drawing keeps six steps. Example: 8 steps, tread 25, length 400 gives 400 - 2 * 25 =
        // 350; at exactly 6 nothing is removed.
        if (upperSteps >= 6) { upperRun = upperRun
                - (upperSteps - 6)
                * AppSettings.INSTANCE.getTreadDepth();
        }
        lowerRun = AppSettings.INSTANCE.getLowerStringerLength();
        if (lowerSteps >= 6) lowerRun = lowerRun
                - (lowerSteps - 6)
                * AppSettings.INSTANCE.getTreadDepth();
        middleRun = AppSettings.INSTANCE.getMiddleStringerLength();
        if (middleSteps >= 6) middleRun = middleRun
                - (middleSteps - 6)
                * AppSettings.INSTANCE.getTreadDepth();
        // Get maximum run within the scale
        // set the reference value for scale
        if (upperRun >= middleRun && upperRun > lowerRun) referenceRun = upperRun;
        else if (middleRun > upperRun && middleRun > lowerRun) referenceRun = middleRun;
        else referenceRun = lowerRun;

        // Below six steps in every section the scale is based on six middle steps
        if (!(upperSteps >= 6 || middleSteps >= 6 || lowerSteps >= 6)) {
            // When no section reaches six steps, the scale is padded to six middle treads.
            // Example: middle length 110, tread 25: (int) (110 / 25) = 4, so (6 - 4) * 25 + 110 =
            // 160. The int cast truncates, so the leftover 10 stays in the result.
            referenceRun = (6 - 
                    (int) (AppSettings.INSTANCE.getMiddleStringerLength()
                            / AppSettings.INSTANCE.getTreadDepth()))
                    * AppSettings.INSTANCE.getTreadDepth()
                    + AppSettings.INSTANCE.getMiddleStringerLength();
        }

        // The chosen reference is stored on the shared metrics object, which getMetrics hands out
        // and every ArrowPainter here is built with.
        metrics.setRunValue(referenceRun);
        upperSize = metrics.fitSize(upperRun, referenceRun);
        middleSize = metrics.fitSize(middleRun, referenceRun);
        lowerSize = metrics.fitSize(lowerRun, referenceRun);

    }

    /**
     * Obtain total height along hypotenuse
     *
     * @return sine length plus horizontal offset
     */
    public float getTotalHeight() {
        // Sum of the rise and the step size, each passed through an angle function. Most vertical
        // positions and bottom-row offsets in the draw methods are based on it.
        return getSineLength() + getHorizontalOffset();
    }

    private float getAngleCorrection() {
        // Non-zero only when the upper section has exactly one step. It reads the setting live, so
        // it can differ from the upperSteps field if the settings change after construction.
        return AppSettings.INSTANCE.getUpperSteps() == 1 ? getHeightOffset() : 0f;
    }

    /**
     * Computes the offset between the upper and the lower edge
     * with the stair angle applied.
     */
    private float getHeightOffset() {
        // Starts from the larger of the two edges whenever primary run exceeds secondary run; when
        // they are equal, the else branch is taken.
        float upper; // The edges are swapped in case the primary value
                     // isn't the greater one
        float lower;
        if (AppSettings.INSTANCE.getPrimaryRun()
                > AppSettings.INSTANCE.getSecondaryRun()) {
            upper = metrics.getUpperEdge();
            lower = metrics.getLowerEdge();
        } else {
            upper = metrics.getLowerEdge();
            lower = metrics.getUpperEdge();
        }
        // In the else branch this difference is the negative of the first branch's, and the sign
        // is flipped again on return.
        float offset = upper - lower;
        float shift;
        // Zero while the form isn't ready
        if (new StairSettingsCheck().getReady()) {
            // The shift is only computed once StairSettingsCheck reports ready; otherwise the
            // method returns 0 and the upper drawing has no height offset.
            shift = MathUtils.sineOf(offset, Math.toRadians(AppSettings.INSTANCE
                    .getAngle()));
        } else {
            shift = 0f;
        }
        // Negated when the primary run is not larger, matching the swap of the edges above.
        return AppSettings.INSTANCE.getPrimaryRun()
                > AppSettings.INSTANCE.getSecondaryRun() ? shift : -shift;
    }

    private float getHorizontalOffset() {
        return MathUtils.projectionOf(metrics.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    /**
     * Draws the rotated label of the effective run at the upper end
     */
    private void drawLabel(Canvas canvas, ArrowPainter painter, float extension) {
        // Save canvas before rotating
        canvas.save();

        // The label sits back from the upper section's end by the passed extension;
        // drawUpperStringer passes its sine value.
        painter.setPosX(baseX + upperSize - extension);
        painter.setPosY(baseY - getHeightOffset());

        // Rotating about the label's own anchor tilts the text to the stair angle without moving
        // the anchor.
        canvas.rotate(AppSettings.INSTANCE.getAngle(), painter.getPosX(), painter.getPosY()); // Rotate label for inclination

        // The text is the effective run (winder run or step size), and the value shown comes from
        // getStepValue, so winder settings change both.
        ArrowPainter.drawRightLabelDefaults(painter, getEffectiveRun(),
                painter.getMetrics().toPosition(getStepValue()), metrics.toDp(20f), 0, null, 24, null);
        // Restore canvas to default orientation
        canvas.restore();
    }

    /**
     * Step size passed through sineOf at the stair angle; the three draw methods use it to shift
     * label anchors sideways.
     */
    private float getSineDepth() {
        float d;
        d = MathUtils.sineOf(metrics.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));

        return d;
    }

    /**
     * Step size passed through cosineOf at the stair angle; it is both a label value and an x
     * offset in the top rows.
     */
    private float getCosineDepth() {
        float d;
        d = MathUtils.cosineOf(metrics.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));

        return d;
    }

    /**
     * Rise passed through sineOf at the stair angle; it is used both as a label and as a vertical
     * offset for the second rotated row.
     */
    private float getSineLength() {
        float l;
        l = MathUtils.sineOf(metrics.getRise(), Math.toRadians(AppSettings.INSTANCE.getAngle()));

        return l;
    }

    private float getWinderOffset() {
        // Returns a non-zero shift only for the three winder stringer types, whatever
        // isWinderEnabled says.
        StairType type = (StairType) SelectedStairStore.INSTANCE.getCurrentType();
        return type == StairType.STRINGER_WINDER_L
                || type == StairType.STRINGER_WINDER_U
                || type == StairType.STRINGER_WINDER_ANGLED_U
                ? MathUtils.cosineOf(
                metrics.getDepth(),
                Math.toRadians(AppSettings.INSTANCE.getAngle()))
                : 0;
    }

    private float getEffectiveRun() {
        // Winder run when winders are enabled, else the plain step size; the middle and upper
        // drawings use it for their end pieces.
        return AppSettings.INSTANCE.isWinderEnabled() ? metrics.getWinderRun() : metrics.getStepSize();
    }

    private float getStepValue() {
        return AppSettings.INSTANCE.isWinderEnabled() ?
                AppSettings.INSTANCE.getWinderStepValue() : AppSettings.INSTANCE.getPlainStepValue();
    }

    // Getters
    public ChartConfig getMetrics() {
        // Returns the same ChartConfig instance the drawer uses, so callers share its state,
        // including the run value set in the constructor.
        return metrics;
    }

    public float getBaseX() {
        return baseX;
    }

    public float getBaseY() {
        return baseY;
    }

    public float getLowerSize() {
        return lowerSize;
    }

    public float getMiddleSize() {
        return middleSize;
    }

    public float getUpperSize() {
        return upperSize;
    }

    public int getLowerSteps() {
        return lowerSteps;
    }

    public int getMiddleSteps() {
        return middleSteps;
    }

    public int getUpperSteps() {
        return upperSteps;
    }

    public float getHalfHeight() {
        // Half the total height passed through cosineOf at the stair angle.
        return MathUtils.cosineOf(getTotalHeight() / 2, Math.toRadians(AppSettings.INSTANCE.getAngle()));
    }

    /**
     * Draws the lower stringer with its dimensions
     */
    public void drawLowerStringer(Canvas canvas) {
        ArrowPainter painter = new ArrowPainter(metrics, canvas);

        // The lower drawing measures from the plain step size, never the effective run, so winders
        // don't change its first piece.
        float projectedRun = MathUtils
                .projectionOf(metrics.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
        float sine = MathUtils
                .sineOf(metrics.getStepSize(), Math.toRadians(AppSettings.INSTANCE.getAngle()));

        // Total height minus the projected step, converted to a horizontal run; it is the first
        // part of the bottom row.
        float lowerHeight = MathUtils
                .runForRise(getTotalHeight() - projectedRun,
                        Math.toRadians(AppSettings.INSTANCE.getAngle()));
        float projectedRise = MathUtils
                .projectionOf(metrics.getRise(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
        float sineRise = MathUtils
                .sineOf(metrics.getRise(), Math.toRadians(AppSettings.INSTANCE.getAngle()));
        // Named cosine but computed with tangentOf on the total height less the sine of the rise;
        // it is the last part of the bottom row.
        float cosineRise = MathUtils
                .tangentOf(getTotalHeight() - sineRise,
                        Math.toRadians(AppSettings.INSTANCE.getAngle()));
        // The middle part of the bottom row, so the three parts fill the whole lower size.
        // Example: lowerSize 300, lowerHeight 80, cosineRise 40 gives 180, drawn from baseX + 80
        // to baseX + 260.
        float excessSize = lowerSize - lowerHeight - cosineRise;

        // Draw the arrows and labels for conducted values
        painter.setPosX(baseX - metrics.toDp(15f));
        painter.setPosY(baseY);
        // The first rotated label sits 15dp left of the origin; this offset and most below are
        // converted with toDp.
        ArrowPainter.drawRotatedLabelDefaults(painter, projectedRun,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(projectedRun, referenceRun)),
                metrics.toDp(0 - mirrorOffset), metrics.toDp(2f), null, 16, null);

        painter.setPosX(baseX + sine - metrics.toDp(15f));
        ArrowPainter.drawRotatedLabelDefaults(painter, getTotalHeight(),
                painter.getMetrics().toPosition(AngleHelper.toRealLength(getTotalHeight(), referenceRun)),
                metrics.toDp(22 - mirrorOffset), 0, null, 24, null);

        painter.setPosX(baseX + sine + getCosineDepth());
        // The inner step dimensions on this and the next rows are only drawn when the section has
        // more than two steps.
        if (lowerSteps > 2) {
            ArrowPainter.drawRotatedLabelDefaults(painter, getSineLength(),
                    painter.getMetrics().toPosition(AngleHelper.toRealLength(getSineLength(), referenceRun)),
                    metrics.toDp(22 - mirrorOffset), metrics.toDp(3f), null, 16, null);
        }
        // Moved back by the sine depth and down by the sine length to reach the second step's
        // corner.
        painter.setPosX(baseX + sine + getCosineDepth() - getSineDepth());
        painter.setPosY(baseY + getSineLength());
        if (lowerSteps > 2) {
            ArrowPainter.drawRotatedLabelDefaults(painter, getHorizontalOffset(),
                    painter.getMetrics().toPosition(AngleHelper.toRealLength(getHorizontalOffset(), referenceRun)),
                    metrics.toDp(22 - mirrorOffset), 0, null, 24, null);
        }
        // The rotated rise label is anchored at the far end of the drawn section.
        painter.setPosX(baseX + lowerSize);
        painter.setPosY(baseY);
        ArrowPainter.drawRotatedLabelDefaults(painter, sineRise,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(sineRise, referenceRun)),
                metrics.toDp(22 - mirrorOffset), metrics.toDp(3f), null, 16, null);
        painter.setPosX(baseX);
        // Top row, 15dp above the origin, holding the step pieces measured along the board.
        painter.setPosY(baseY - metrics.toDp(15f));

        ArrowPainter.drawRightLabelDefaults(painter, sine,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(sine, referenceRun)),
                metrics.toDp(-8f), metrics.toDp(-2f), null, 16, null);
        painter.setPosX(baseX + sine);
        if (lowerSteps > 2) {
            ArrowPainter.drawRightLabelDefaults(painter, getCosineDepth(),
                    painter.getMetrics().toPosition(AngleHelper.toRealLength(getCosineDepth(), referenceRun)),
                    metrics.toDp(2f), metrics.toDp(2f), null, 16, null);
        }
        // Right-aligned so the projected rise ends exactly at the section's far end.
        painter.setPosX(baseX + lowerSize - projectedRise);
        ArrowPainter.drawRightLabelDefaults(painter, projectedRise,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(projectedRise, referenceRun)),
                metrics.toDp(-2f), metrics.toDp(2f), null, 16, null);

        painter.setPosX(baseX);
        // Bottom row, 4dp below the full total height, splitting the section into three parts.
        painter.setPosY(baseY + getTotalHeight() + metrics.toDp(4f));
        ArrowPainter.drawRightLabelDefaults(painter, lowerHeight,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(lowerHeight, referenceRun)),
                metrics.toDp(22f), metrics.toDp(-4f), null, 16, null);
        painter.setPosX(baseX + lowerHeight);
        if (lowerSteps > 2) {
            // The text is the full real lower length minus the real value of the two outer parts,
            // not the drawn excess. A section trimmed to six steps therefore still shows its
            // untrimmed remainder.
            ArrowPainter.drawRightLabelDefaults(painter, excessSize,
                    painter.getMetrics().toPosition(AppSettings.INSTANCE.getLowerStringerLength()
                            - AngleHelper.toRealLength(lowerHeight + cosineRise, referenceRun)),
                    metrics.toDp(22f), 0, null, 24, null);
        }
        painter.setPosX(baseX + lowerSize - cosineRise);
        ArrowPainter.drawRightLabelDefaults(painter, cosineRise,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(cosineRise, referenceRun)),
                metrics.toDp(22f), metrics.toDp(2f), null, 16, null);

        painter.setPosX(baseX);
        // The overall row 34dp below, 30dp under the split row.
        painter.setPosY(baseY + getTotalHeight() + metrics.toDp(34f));
        // Drawn with the trimmed lower size, but labelled with the full lower stringer length from
        // settings.
        ArrowPainter.drawRightLabelDefaults(painter, lowerSize,
                painter.getMetrics().toPosition(AppSettings.INSTANCE.getLowerStringerLength()), metrics.toDp(22f), 0, null, 24, null);
    }

    /**
     * Draws the middle stringer with its dimensions
     */
    public void drawMiddleStringer(Canvas canvas) {
        ArrowPainter painter = new ArrowPainter(metrics, canvas);

        // Horizontal run of the total height, plus the winder offset for winder types; it is the
        // first part of the top row.
        float lowerHeight = MathUtils
                .runForRise(getTotalHeight(), Math.toRadians(AppSettings.INSTANCE.getAngle()))
                + getWinderOffset();
        float sine = MathUtils
                .sineOf(getEffectiveRun(),
                        Math.toRadians(AppSettings.INSTANCE.getAngle()));
        float projectedDepth = MathUtils
                .projectionOf(getEffectiveRun(),
                        Math.toRadians(AppSettings.INSTANCE.getAngle()));

        // Total height less the projected effective run, converted to a horizontal run; it is the
        // right part of the bottom row.
        float lowerWidth = MathUtils
                .runForRise(getTotalHeight() - projectedDepth,
                        Math.toRadians(AppSettings.INSTANCE.getAngle()));
        // Left part of the bottom row. Example: middleSize 300, lowerWidth 90 gives 210, so the
        // parts meet at baseX + 210.
        float excess = middleSize - lowerWidth;

        // Draw the arrows and labels for conducted values
        painter.setPosX(baseX - metrics.toDp(15f));
        painter.setPosY(baseY);
        // Unlike the lower drawing, the first rotated label here is the total height rather than
        // the projected run.
        ArrowPainter.drawRotatedLabelDefaults(painter, getTotalHeight(),
                painter.getMetrics().toPosition(AngleHelper.toRealLength(getTotalHeight(), referenceRun)),
                metrics.toDp(0 - mirrorOffset), 0, null, 24, null);

        painter.setPosX(baseX + lowerHeight + getCosineDepth());
        if (middleSteps > 2) {
            ArrowPainter.drawRotatedLabelDefaults(painter, getSineLength(),
                    painter.getMetrics().toPosition(AngleHelper.toRealLength(getSineLength(), referenceRun)),
                    metrics.toDp(22 - mirrorOffset), metrics.toDp(3f), null, 16, null);
        }
        // The horizontal offset label is pulled 15dp left of the second step's corner, and its
        // offset uses the mirror shift like the top label.
        painter.setPosX(baseX + lowerHeight + getSineDepth() - metrics.toDp(15f));
        painter.setPosY(baseY + getSineLength());
        if (middleSteps > 2) {
            ArrowPainter.drawRotatedLabelDefaults(painter, getHorizontalOffset(),
                    painter.getMetrics().toPosition(AngleHelper.toRealLength(getHorizontalOffset(), referenceRun)),
                    metrics.toDp(0 - mirrorOffset), 0, null, 24, null);
        }
        painter.setPosX(baseX + middleSize);
        painter.setPosY(baseY);
        ArrowPainter.drawRotatedLabelDefaults(painter, projectedDepth,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(projectedDepth, referenceRun)),
                metrics.toDp(22 - mirrorOffset), metrics.toDp(3f), null, 16, null);
        painter.setPosX(baseX);
        painter.setPosY(baseY - metrics.toDp(15f));

        ArrowPainter.drawRightLabelDefaults(painter, lowerHeight,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(lowerHeight, referenceRun)),
                metrics.toDp(-8f), metrics.toDp(-2f), null, 16, null);
        painter.setPosX(baseX + lowerHeight);
        if (middleSteps > 2) {
            ArrowPainter.drawRightLabelDefaults(painter, getCosineDepth(),
                    painter.getMetrics().toPosition(AngleHelper.toRealLength(getCosineDepth(), referenceRun)),
                    metrics.toDp(2f), metrics.toDp(2f), null, 16, null);
        }
        // Right-aligned at the section's far end, matching the projected depth label above it.
        painter.setPosX(baseX + middleSize - sine);
        ArrowPainter.drawRightLabelDefaults(painter, sine,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(sine, referenceRun)),
                metrics.toDp(-2f), metrics.toDp(2f), null, 16, null);
        painter.setPosX(baseX);

        painter.setPosY(baseY + getTotalHeight() + metrics.toDp(4f));
        // The value is the full real middle length minus the real lower width, so trimmed sections
        // still report their real remainder.
        ArrowPainter.drawRightLabelDefaults(painter, excess,
                painter.getMetrics().toPosition(AppSettings.INSTANCE.getMiddleStringerLength()
                        - AngleHelper.toRealLength(lowerWidth, referenceRun)),
                metrics.toDp(20f), 0, null, 24, null);
        // Placed so the lower width ends exactly at the far end of the middle size.
        painter.setPosX(baseX + middleSize - lowerWidth);
        ArrowPainter.drawRightLabelDefaults(painter, lowerWidth,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(lowerWidth, referenceRun)),
                metrics.toDp(28f), 0, null, 24, null);

        painter.setPosX(baseX);
        painter.setPosY(baseY + getTotalHeight() + metrics.toDp(34f));
        // The drawn bar uses the trimmed size, while the text is the full middle stringer length.
        ArrowPainter.drawRightLabelDefaults(painter, middleSize,
                painter.getMetrics().toPosition(AppSettings.INSTANCE.getMiddleStringerLength()), metrics.toDp(22f), 0, null, 24, null);

    }

    /**
     * Draws the upper stringer with its dimensions
     */
    public void drawUpperStringer(Canvas canvas) {
        // Only the upper drawing passes the mirrored flag to its painter; the other two only use
        // mirrorOffset.
        ArrowPainter painter = new ArrowPainter(metrics, canvas, mirrored);

        // Like the middle drop, plus the angle correction, which is non-zero only for a single
        // upper step.
        float dropHeight = MathUtils
                .runForRise(getTotalHeight() + getAngleCorrection(),
                        Math.toRadians(AppSettings.INSTANCE.getAngle()))
                + getWinderOffset();
        float sine = MathUtils
                .sineOf(getEffectiveRun(),
                        Math.toRadians(AppSettings.INSTANCE.getAngle()));
        float projectedDepth = MathUtils
                .projectionOf(getEffectiveRun(),
                        Math.toRadians(AppSettings.INSTANCE.getAngle()));
        // Includes the height offset between the edges, so a non-ready form (offset 0) gives the
        // same width formula as the middle section.
        float lowerWidth = MathUtils
                .runForRise(getTotalHeight() + getHeightOffset() - projectedDepth,
                        Math.toRadians(AppSettings.INSTANCE.getAngle()));
        float excess = upperSize - lowerWidth;

        // Draw the arrows and labels for conducted values
        painter.setPosX(baseX - metrics.toDp(15f));
        // Moved up by the angle correction so the taller first label still starts at the corrected
        // top.
        painter.setPosY(baseY - getAngleCorrection());
        ArrowPainter.drawRotatedLabelDefaults(painter, getTotalHeight() + getAngleCorrection(),
                painter.getMetrics().toPosition(AngleHelper.toRealLength(getTotalHeight() + getAngleCorrection(), referenceRun)),
                metrics.toDp(0 - mirrorOffset), 0, null, 24, null);

        painter.setPosX(baseX + dropHeight + getCosineDepth());
        if (upperSteps > 2) {
            ArrowPainter.drawRotatedLabelDefaults(painter, getSineLength(),
                    painter.getMetrics().toPosition(AngleHelper.toRealLength(getSineLength(), referenceRun)),
                    metrics.toDp(22 - mirrorOffset), metrics.toDp(3f), null, 16, null);
        }
        painter.setPosX(baseX + dropHeight + getSineDepth() - metrics.toDp(15f));
        painter.setPosY(baseY + getSineLength());
        if (upperSteps > 2) {
            ArrowPainter.drawRotatedLabelDefaults(painter, getHorizontalOffset(),
                    painter.getMetrics().toPosition(AngleHelper.toRealLength(getHorizontalOffset(), referenceRun)),
                    metrics.toDp(0 - mirrorOffset), 0, null, 24, null);
        }
        painter.setPosX(baseX + upperSize);
        // The upper section's far end is raised by the height offset, so its end labels follow the
        // tilted top edge.
        painter.setPosY(baseY - getHeightOffset());
        ArrowPainter.drawRotatedLabelDefaults(painter, projectedDepth,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(projectedDepth, referenceRun)),
                metrics.toDp(22 - mirrorOffset), metrics.toDp(3f), null, 16, null);

        painter.setPosX(baseX);
        // Top row is 14dp up here, and also shifted by the angle correction, unlike the 15dp rows
        // of the other sections.
        painter.setPosY(baseY - metrics.toDp(14f) - getAngleCorrection());
        ArrowPainter.drawRightLabelDefaults(painter, dropHeight,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(dropHeight, referenceRun)),
                metrics.toDp(-8f), metrics.toDp(-2f), null, 16, null);
        painter.setPosX(baseX + dropHeight);
        if (upperSteps > 2) {
            ArrowPainter.drawRightLabelDefaults(painter, getCosineDepth(),
                    painter.getMetrics().toPosition(AngleHelper.toRealLength(getCosineDepth(), referenceRun)),
                    metrics.toDp(2f), metrics.toDp(2f), null, 16, null);
        }
        painter.setPosX(baseX + upperSize - sine);
        // The far end piece sits on the raised top edge, 14dp above it.
        painter.setPosY(baseY - getHeightOffset() - metrics.toDp(14f));
        ArrowPainter.drawRightLabelDefaults(painter, sine,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(sine, referenceRun)),
                metrics.toDp(-2f), metrics.toDp(2f), null, 16, null);
        // The run label is only drawn once the settings check passes; it moves the painter, so the
        // next row sets its position anew.
        if (new StairSettingsCheck().getReady()) drawLabel(canvas, painter, sine);
        painter.setPosX(baseX);
        painter.setPosY(baseY + getTotalHeight() + metrics.toDp(4f));
        // Full real upper length minus the real lower width, so extra trimmed steps still count in
        // the text.
        ArrowPainter.drawRightLabelDefaults(painter, excess,
                painter.getMetrics().toPosition(AppSettings.INSTANCE.getUpperStringerLength()
                        - AngleHelper.toRealLength(lowerWidth, referenceRun)),
                metrics.toDp(20f), 0, null, 24, null);
        painter.setPosX(baseX + upperSize - lowerWidth);
        ArrowPainter.drawRightLabelDefaults(painter, lowerWidth,
                painter.getMetrics().toPosition(AngleHelper.toRealLength(lowerWidth, referenceRun)),
                metrics.toDp(28f), 0, null, 24, null);

        painter.setPosX(baseX);
        painter.setPosY(baseY + getTotalHeight() + metrics.toDp(34f));
        // The overall bar uses the trimmed upper size but is labelled with the full upper stringer
        // length.
        ArrowPainter.drawRightLabelDefaults(painter, upperSize,
                painter.getMetrics().toPosition(AppSettings.INSTANCE.getUpperStringerLength()), metrics.toDp(22f), 0, null, 24, null);
    }

}
