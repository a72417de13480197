/*
 * Draws the dimension labels and the angle text for a stair profile on a shared canvas. Every
 * public method stands alone. Each one sets the single ArrowPainter's X and Y, then draws one
 * label whose pixel length comes from ChartConfig and whose text usually comes from AppSettings.
 * Vertical positions start from offsetY + riseHeight and move up by whole riser heights, so
 * riseHeight works as the common baseline. The sloped labels wrap their drawing in canvas save,
 * rotate and restore, so the rotation does not carry over to later calls. Values set in the
 * constructor stay fixed for the painter's life.
 */
package app.chart.draw.layout;

import android.graphics.Canvas;

import app.chart.ArrowPainter;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.ui.util.DecimalFormats;
import app.ui.util.StringUtils;
import app.util.MathUtils;

import java.text.DecimalFormat;

public final class StairDimensionPainter {
    private final ArrowPainter textPainter;

    /**
     * Seven with label shadows on, else zero. The side labels subtract it from their pixel gap, so
     * toPx(22f - tickOffset) becomes toPx(15) with shadows.
     */
    private final float tickOffset;
    private final float riseHeight;
    private final float offsetX;
    private final float offsetY;

    private final ChartConfig convert;
    private final Canvas canvas;

    private final DecimalFormat angleFormat;

    /**
     * A spacing taken from the angle defaults. Several methods shift a label left of its X or up
     * from its Y by this amount, and drawLeftDimension shifts by 1.6 times it: a gap of 10 moves
     * it 16 left of offsetX.
     */
    private final float dimensionGap;

    private final float horizontalRun;
    private final float treadLength;
    private final float nosingLength;

    /**
     * Supplies the top offset, bottom offset and diagonal length that the angle and height labels
     * measure from or start at.
     */
    private final AxisLayout stairBounds;

    public StairDimensionPainter(ChartConfig convert, Canvas canvas, float offsetX, float offsetY) {
        this.canvas = canvas;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.convert = convert;

        // Used only by drawAngleText to print the angle in degrees.
        angleFormat = DecimalFormats.createPlainFormat();

        textPainter = new ArrowPainter(convert, canvas);
        stairBounds = new AxisLayout(convert);

        tickOffset = AppSettings.INSTANCE.isLabelShadowEnabled() ? 7F : 0F;
        dimensionGap = ChartDefaults.AngleSource.getGap();

        // The label baseline sits three riser heights down with a top tread and four otherwise. For
        // example, a riser height of 40 gives 120 or 160.
        riseHeight = AppSettings.INSTANCE.isReversed() ?
                convert.riserHeight() * 3F :
                convert.riserHeight() * 4F;


        convert.getWidth();
        convert.getLeftOffset();

        // Dividing by the cosine gives the stringer's vertical depth on the slope: width 10 at 60°
        // gives 10 / 0.5 = 20. At 0° it equals the stringer width, and it grows without bound as the
        // angle nears 90°.
        treadLength = convert.getStringerDepth() / (float) Math.cos(AppSettings.INSTANCE.getAngleRadians());
        // Uses the stringer width from the settings rather than from the chart config.
        // drawDepthDimension shows this value as text and draws treadLength as the pixel length.
        nosingLength = AppSettings.INSTANCE.getStringerWidth() /
                (float) Math.cos(AppSettings.INSTANCE.getAngleRadians());
        // This goes negative when the tread thickness exceeds the riser height. drawRunDimension and
        // the label rise both use that value as is.
        horizontalRun = convert.riserHeight() - convert.thickness();
    }

    /**
     * dx and dy are the distances from the point start + label to the stair bounds' top and bottom
     * offsets. With top offset 300, startX 100 and labelX 40, dx is 160. dx is drawn as the length
     * and dy is formatted as the text. The Y position ignores startY and sits 18px below the
     * baseline.
     */
    private void drawAngleLabel(float startX, float startY, float labelX, float labelY) {
        float dx = this.stairBounds.computeTopOffset() - (startX + labelX);
        float dy = this.stairBounds.computeBottomOffset() - (startY + labelY);

        textPainter.setPosX(offsetX + startX + labelX);
        textPainter.setPosY(offsetY + riseHeight + convert.toPx(18f));

        ArrowPainter.drawCenteredLabel(textPainter, dx,
            textPainter.getMetrics().format(dy), convert.toPx(22f));
    }

    public void drawAngleDimension() {
        // Compute triangle geometry
        float totalAngledLength = convert.getHeight() / (float) Math.cos(
                Math.toRadians(AppSettings.INSTANCE.getLabelAngle()));
        float baseStartX = convert.getTopMarginLength();
        float baseEndX = convert.treadDepth() - convert.getSupportWidth();
        float baseMidX = baseStartX + baseEndX / 2;
        float baseY = AppSettings.INSTANCE.getTopMargin() +
            (AppSettings.INSTANCE.getTreadHeight() - AppSettings.INSTANCE.getSecondDepth()) / 2;

        // Project the rise and run at the label angle
        float labelRise = MathUtils.projectLength(horizontalRun, Math.toRadians(AppSettings.INSTANCE.getLabelAngle()));
        float labelRun = MathUtils.projectLength(AppSettings.INSTANCE.getSlopeLength(),
                Math.toRadians(AppSettings.INSTANCE.getLabelAngle()));

        // Determine positions for arrowheads and dimension points
        float arrowStartX = (convert.getLength() > totalAngledLength) ?
            baseMidX + labelRise :
                stairBounds.computeTopOffset();
        float arrowStartY = (convert.getLength() > totalAngledLength) ?
            baseY + labelRun :
                stairBounds.computeBottomOffset();

        textPainter.setPosX(offsetX);
        textPainter.setPosY(offsetY + riseHeight);
        ArrowPainter.drawCenteredLabel(textPainter, arrowStartX,
            textPainter.getMetrics().format(arrowStartY), convert.toPx(20f), convert.toPx(-3f));

        // The second label from the projected point is drawn only in the same case as the first
        // branch above. With length 250 against 200, both labels appear.
        if (convert.getLength() > totalAngledLength) {
            drawAngleLabel(baseMidX, baseY, labelRise, labelRun);
        }
    }


    public void drawHeightDimension() {
        // Dividing by the sine gives the horizontal extent on the slope: depth 10 at 30° gives 10
        // / 0.5 = 20. An angle of 0 makes both quotients infinite.
        float hypLength = convert.getStringerDepth() / (float) Math.sin(AppSettings.INSTANCE.getAngleRadians());
        float vertLength = AppSettings.INSTANCE.getStringerWidth() /
                (float) Math.sin(AppSettings.INSTANCE.getAngleRadians());
        float startX = stairBounds.computeTopOffset();

        textPainter.setPosX(offsetX + startX);
        textPainter.setPosY(offsetY + riseHeight);
        ArrowPainter.drawCenteredLabel(textPainter, hypLength,
            textPainter.getMetrics().format(vertLength), convert.toPx(20f), convert.toPx(3f));
    }

    public void drawAngleText() {
        float startX = stairBounds.computeTopOffset();
        float startY = stairBounds.computeDiagonalLength();

        float cornerY = offsetY + riseHeight - convert.toPx(6f);

        // Adds the diagonal length to the top offset, so the text sits that far further right. The
        // Y is 6px above the baseline.
        textPainter.setPosX(offsetX + startX + startY);
        textPainter.setPosY(cornerY);

        canvas.save();
        // Rotating by the negative angle about the painter's own point tilts the text up along the
        // slope. The translate that follows happens after the rotation, so the 60px shift runs
        // along the slope and not along the screen.
        canvas.rotate(-AppSettings.INSTANCE.getAngleDegrees(), textPainter.getPosX(), textPainter.getPosY());

        canvas.translate(convert.toPx(60f), 0);

        ArrowPainter.drawTextLabel(textPainter, convert.toPx(60f),
            StringUtils.toDotDecimal(
                String.valueOf(angleFormat.format(
                    AppSettings.INSTANCE.getAngleDegrees()
                ))) + "°", convert.toPx(16f));
        // Restores the canvas to its state before the rotation and translation, so later labels
        // are drawn unrotated.
        canvas.restore();
    }

    public void drawTreadDimension() {
        float startY = convert.thickness();

        // With top margin 10, tread depth 100 and support width 20, this is 10 + 200 + 40 + 20 = 270 past
        // offsetX.
        float centerX = offsetX + convert.getTopMarginLength() + convert.treadDepth() * 2 + (convert.treadDepth() - convert.getSupportWidth()) / 2 + convert.getSupportWidth();
        // Three riser heights up from the baseline plus the thickness, then 14px higher.
        float centerY = offsetY + riseHeight + startY - convert.riserHeight() * 3 - convert.toPx(14f);

        textPainter.setPosX(centerX);
        textPainter.setPosY(centerY);

        // Both length and text are halves: a tread depth of 100 and support width of 20 draw 40,
        // with text half of tread height minus second depth.
        ArrowPainter.drawCenteredLabel(textPainter, (convert.treadDepth() - convert.getSupportWidth()) / 2,
            textPainter.getMetrics().format((AppSettings.INSTANCE.getTreadHeight() -
                    AppSettings.INSTANCE.getSecondDepth()) / 2), convert.toPx(-2f));
    }

    public void drawRiserDimension() {
        // Starts past the top margin and label inset, then moves two tread depths right and 4px
        // back. The Y is two riser heights up plus the thickness.
        float startOffsetX = offsetX + convert.getTopMarginLength() + convert.getLabelInset();

        float startY = convert.thickness();
        float nosingY = convert.riserHeight() * 2;

        float startTopX = convert.treadDepth() * 2;
        float endTopY = offsetY + riseHeight - nosingY + startY;

        textPainter.setPosX(startOffsetX + startTopX - convert.toPx(4f));
        textPainter.setPosY(endTopY);

        // A riser height of zero or less draws nothing.
        if (AppSettings.INSTANCE.getRiserHeight() > 0) {
            // The drawn length comes from the chart config, while both the guard and the text use
            // the riser height from the settings.
            ArrowPainter.drawSideLabel(textPainter, convert.riserHeight(),
                    textPainter.getMetrics().format(AppSettings.INSTANCE.getRiserHeight()),
                    convert.toPx(22f - tickOffset));
        }
    }

    public void drawRunDimension() {
        // One riser height up plus the thickness, 12px left of the top margin.
        textPainter.setPosX(offsetX + convert.getTopMarginLength() - convert.toPx(12f));
        textPainter.setPosY(offsetY + riseHeight - convert.riserHeight() + convert.thickness());

        // The drawn length is horizontalRun while the text is the slope length. A negative
        // horizontalRun is passed through as is.
        ArrowPainter
                .drawSideLabel(textPainter, horizontalRun,
                textPainter.getMetrics().format(AppSettings.INSTANCE.getSlopeLength()),
                convert.toPx(4f - tickOffset));
    }

    public void drawDepthDimension() {
        float centerX = offsetX + convert.getTopMarginLength() + convert.treadDepth() * 3 + ChartDefaults.AngleSource.getStepOffset();
        // The thickness plus one riser minus three risers is a net two risers up. With a riser of
        // 40 and thickness 5, that is 5 + 40 - 120 = -75 from the baseline.
        float centerY = offsetY + riseHeight + convert.thickness() + convert.riserHeight() - convert.riserHeight() * 3;

        textPainter.setPosX(centerX - convert.toPx(4f));
        textPainter.setPosY(centerY);

        ArrowPainter.drawSideLabel(textPainter, treadLength,
            textPainter.getMetrics().format(nosingLength),
            convert.toPx(18f - tickOffset));
    }

    public void drawWidthDimension() {
        // X is the tread depth minus the top margin length, measured from offsetX. Y is two risers
        // up and one gap higher.
        textPainter.setPosX(offsetX + convert.treadDepth() - convert.getTopMarginLength());
        textPainter.setPosY(offsetY + riseHeight - convert.riserHeight() * 2 - dimensionGap);
        ArrowPainter.drawCenteredLabel(textPainter, convert.getTopMarginLength(),
            textPainter.getMetrics().format(AppSettings.INSTANCE.getTopMargin()), convert.toPx(-2f));
    }


    public void drawRightDimension() {
        // Two tread depths in, less one gap, and three risers up. It shows the same riser height
        // as drawLeftDimension, but on the far side.
        textPainter.setPosX(offsetX + convert.treadDepth() * 2 - dimensionGap);
        textPainter.setPosY(offsetY + riseHeight - convert.riserHeight() * 3);
        ArrowPainter.drawSideLabel(textPainter, convert.riserHeight(),
                textPainter.getMetrics().format(AppSettings.INSTANCE.getRiserHeight()), convert.toPx(2f - tickOffset));
    }

    public void drawLeftDimension() {
        // Left of offsetX by 1.6 gaps and one riser up.
        textPainter.setPosX(offsetX - dimensionGap * 1.6F);
        textPainter.setPosY(offsetY + riseHeight - convert.riserHeight());
        ArrowPainter.drawSideLabel(textPainter, convert.riserHeight(),
                textPainter.getMetrics().format(AppSettings.INSTANCE.getRiserHeight()), convert.toPx(4f - tickOffset));
    }

    public void drawSlopeDimension() {
        // getSlopeAngle goes straight into Math.sin and Math.tan, so it is in radians. The
        // rotation below uses getAngleDegrees.
        float textSizeScaled = convert.getTextSize() * (float) Math.sin(AppSettings.INSTANCE.getSlopeAngle());

        double centerX = (convert.treadDepth() - convert.getSupportWidth()) / 2 + convert.getSupportWidth();
        // textSize times sin over tan equals textSize times cos. At a slope of 30°, a text size of
        // 20 gives a scaled size of 10 and deltaX 17.3. A slope angle of 0 makes this 0 / 0, which
        // is NaN.
        double deltaX = textSizeScaled / Math.tan(AppSettings.INSTANCE.getSlopeAngle());

        float labelX = (float) (centerX + deltaX);

        textPainter.setPosX(offsetX + convert.getTopMarginLength() + labelX);
        // One riser up plus the thickness, then lowered by the scaled text size.
        textPainter.setPosY(offsetY + riseHeight + convert.thickness() - convert.riserHeight() * 1 + textSizeScaled);

        canvas.save();
        canvas.rotate(-AppSettings.INSTANCE.getAngleDegrees(),
            textPainter.getPosX(), textPainter.getPosY());
        ArrowPainter.drawCenteredLabel(textPainter, convert.getLabelX(),
            textPainter.getMetrics().format(AppSettings.INSTANCE.getSideLabelValue()), convert.toPx(22f));
        canvas.restore();
    }

    public void drawPitchDimension() {
        float halfWidth = (convert.treadDepth() - convert.getSupportWidth()) / 2;

        double runOffset = convert.getRunOffset();
        double slopeTan = Math.tan(AppSettings.INSTANCE.getSlopeAngle());

        // Half the clear tread width plus the run offset spread along the slope. Half-width 40
        // with run offset 10 at 45° gives 40 + 10 / 1 = 50.
        float cath = (float) (halfWidth + runOffset / slopeTan);

        textPainter.setPosX(offsetX + convert.getTopMarginLength() + convert.treadDepth() * 2 + cath);
        // Two risers up, then up again by the part of a riser not covered by the run offset. With
        // riser 40 and run offset 10, the total is 70 above the baseline plus thickness.
        textPainter.setPosY(offsetY + riseHeight + convert.thickness() - convert.riserHeight() * 2
                - (convert.riserHeight() - convert.getRunOffset()));

        canvas.save();
        canvas.rotate(-AppSettings.INSTANCE.getAngleDegrees(),
            textPainter.getPosX(), textPainter.getPosY());
        ArrowPainter.drawCenteredLabel(textPainter, convert.getPitchValue(),
            textPainter.getMetrics().format(AppSettings.INSTANCE.getPitchLabelValue()), convert.toPx(22f));
        canvas.restore();
    }

    public void drawTopLabel() {
        float labelX = offsetX + convert.treadDepth() + (convert.treadDepth() - convert.getSupportWidth()) / 2;
        float labelY = offsetY + riseHeight - convert.riserHeight() * 2 + convert.thickness();

        // The painter moves 2.7px left, but the pivot adds the 2.7px back. The text rotates about
        // the computed labelX while it starts left of it. This label and the two after it rotate
        // by getLabelAngle rather than the stair angle.
        textPainter.setPosX(labelX - convert.toPx(2.7f));
        textPainter.setPosY(labelY);

        canvas.save();
        canvas.rotate(-AppSettings.INSTANCE.getLabelAngle(),
            textPainter.getPosX() + convert.toPx(2.7f), textPainter.getPosY());
        ArrowPainter.drawSideLabel(textPainter, convert.getOuterCutLength(),
                textPainter.getMetrics().format(AppSettings.INSTANCE.getOuterCutLength()),
                convert.toPx(0 - tickOffset));

        canvas.restore();
    }

    public void drawBottomLabel() {
        float labelX = offsetX + convert.treadDepth() + (convert.treadDepth() - convert.getSupportWidth()) / 2 + convert.getSupportWidth();
        float labelY = offsetY + riseHeight - convert.riserHeight() * 2 + convert.thickness();

        // The same shift-and-pivot pattern as drawTopLabel, with 11.2px. The X here also includes
        // the support width.
        textPainter.setPosX(labelX - convert.toPx(11.2f));
        textPainter.setPosY(labelY);

        canvas.save();
        canvas.rotate(-AppSettings.INSTANCE.getLabelAngle(),
            textPainter.getPosX() + convert.toPx(11.2f), textPainter.getPosY());
        ArrowPainter.drawSideLabel(textPainter, convert.getInnerCutLength(),
            textPainter.getMetrics().format(AppSettings.INSTANCE.getWidthLabelValue()),
            convert.toPx(21f - tickOffset));
        canvas.restore();
    }

    public void drawOffsetDimension() {
        float labelX = offsetX + convert.getTopMarginLength() + convert.treadDepth() * 2 + (convert.treadDepth() - convert.getSupportWidth()) / 2 + (convert.getSupportWidth() - convert.getInnerOffset());
        float labelY = offsetY + riseHeight + convert.thickness() - convert.riserHeight() * 3;

        // The text size less 12px, which goes negative for text smaller than 12px. The translate
        // applies it after the rotation, so it moves along the rotated axis.
        float textY = convert.getTextSize() - convert.toPx(12f);

        textPainter.setPosX(labelX);
        textPainter.setPosY(labelY);

        canvas.save();
        // The pivot sits innerOffset to the right of the painter, at the end of the drawn length.
        canvas.rotate(-AppSettings.INSTANCE.getLabelAngle(),
            textPainter.getPosX() + convert.getInnerOffset(), textPainter.getPosY());
        canvas.translate(0, textY);
        ArrowPainter.drawCenteredLabel(textPainter, convert.getInnerOffset(),
            textPainter.getMetrics().format(AppSettings.INSTANCE.getTreadLabelValue()), convert.toPx(2f));
        canvas.restore();
    }

    public void drawStairLabel() {
        textPainter.setPosX(offsetX);
        // Starts at offsetX, one riser up and one gap higher. It draws one tread depth and shows
        // the tread depth from the settings.
        textPainter.setPosY(offsetY + riseHeight - convert.riserHeight() - dimensionGap);
        ArrowPainter.drawCenteredLabel(textPainter, convert.treadDepth(),
            textPainter.getMetrics().format(AppSettings.INSTANCE.getTreadDepth()), convert.toPx(2f));
    }

    public void drawLengthDimension() {
        textPainter.setPosX(offsetX + convert.treadDepth() - convert.getTopMarginLength() - dimensionGap);
        textPainter.setPosY(offsetY + riseHeight - convert.riserHeight() * 2);
        // The drawn length is the thickness and the text is the top margin offset. With shadows
        // the gap is toPx(-9).
        ArrowPainter.drawSideLabel(textPainter, convert.thickness(),
                textPainter.getMetrics().format(AppSettings.INSTANCE.getTopMarginOffset()), convert.toPx(-2f - tickOffset));
    }

    public void drawHeightLabel() {
        float labelY = offsetY + riseHeight + convert.thickness() - convert.riserHeight() * 3;

        textPainter.setPosX(offsetX + convert.treadDepth() * 2);
        textPainter.setPosY(labelY - convert.toPx(14f));
        // The drawn length and the text are both sums: the top margin length plus half the clear
        // tread width, against half of tread height minus second depth plus the top margin.
        ArrowPainter.drawCenteredLabel(textPainter, convert.getTopMarginLength() + (convert.treadDepth() - convert.getSupportWidth()) / 2,
            textPainter.getMetrics().format(((AppSettings.INSTANCE.getTreadHeight() -
                    AppSettings.INSTANCE.getSecondDepth()) / 2) + AppSettings.INSTANCE.getTopMargin()),
            convert.toPx(-2f));
    }

    public void drawNoseDimension() {
        float y = offsetY + riseHeight - convert.riserHeight() + convert.thickness();

        textPainter.setPosX(offsetX + convert.getTopMarginLength() + (convert.treadDepth() - convert.getSupportWidth()) / 2);
        textPainter.setPosY(y);
        // Draws the support width in pixels, labelled with the second depth from the settings.
        ArrowPainter.drawCenteredLabel(textPainter, convert.getSupportWidth(),
            textPainter.getMetrics().format(AppSettings.INSTANCE.getSecondDepth()), convert.toPx(20f));
    }

}
