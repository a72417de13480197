/*
 * Draws tread rows, riser highlights, beam arrows and value labels for a stair, using the config
 * and margin from BaseStairDrawer. The constructor sets the offset to 1.5 margins and picks
 * offsetX by stair type; both are fixed for the drawer's life. It also makes one
 * FloatingTextPainter that every drawTreads call hands to a new TextRowPainter. The other methods
 * create a fresh painter per call. Items at y = offset use the lower tread count; items at offset
 * + stair width + gap use the upper count.
 */
package drawing.stairs.stringer;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.chart.draw.ValueLabelRenderer;
import app.chart.highlight.ArrowPainter;
import app.chart.text.FloatingTextPainter;
import app.chart.highlight.HighlightDrawer;
import app.chart.labels.TextRowPainter;
import drawing.stairs.BaseStairDrawer;
import app.util.MathUtils;
import app.stairs.types.StairTypeChecks;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class StairFrameDrawer extends BaseStairDrawer {
    private final float offset;
    private final float offsetX;

    private final FloatingTextPainter stringerPainter;

    public StairFrameDrawer(Context context) {
        super(context);
        // For example, a ChartDefaults base of 10 gives a margin of 20 and an offset of 30. A
        // later setMargin does not move it.
        offset = getMargin()* (float) 1.5;
        // The landing length is used for U-shaped types and the full stair width (the turn of a
        // winder U) otherwise, the values the footer label prints. It is fixed at construction.
        offsetX = StairTypeChecks.isUShapedType() ? getStairs().getHeightOffset() : getStairs().secondLength();
        stringerPainter = new FloatingTextPainter(getStairs());
    }

    public final void drawTreads(Canvas canvas) {

        // Draws the right, center and left rows in that order, all through the shared painter.
        TextRowPainter textRowDrawer = new TextRowPainter(getContext(), stringerPainter, offset);
        textRowDrawer.drawRight(canvas);
        textRowDrawer.drawCenter(canvas);
        textRowDrawer.drawLeft(canvas);
    }

    public final void drawRisers(Canvas canvas) {

        HighlightDrawer highlightDrawer = new HighlightDrawer(getStairs());
        highlightDrawer.setPosX(getMargin()+offsetX);
        // The upper flight lies below the lower one, past the stair width and the space between flights.
        highlightDrawer.setPosY(offset+getStairs().getStairWidth()+getStairs().getGapSize());
        // The highlight count is the upper tread count, matching the lower y position above.
        highlightDrawer.drawHighlight(canvas, AppSettings.INSTANCE.getUpperTreadCount());
    }

    public final void drawRisersTop(Canvas canvas) {

        HighlightDrawer highlightDrawer = new HighlightDrawer(getStairs());
        // The lower flight starts where the landing ends, as the upper one does.
        highlightDrawer.setPosX(getMargin()+offsetX);
        highlightDrawer.setPosY(offset);
        highlightDrawer.drawHighlight(canvas, AppSettings.INSTANCE.getLowerTreadCount());
    }

    public final void drawBeamStart(Canvas canvas) {

        ArrowPainter arrowPainter = new ArrowPainter(getStairs());
        arrowPainter.setPosX(getMargin());
        arrowPainter.setPosY(offset);
        arrowPainter.drawShaft(canvas);
    }

    public final void drawBeamEnd(Canvas canvas) {

        ArrowPainter arrowPainter = new ArrowPainter(getStairs());
        // The beam end sits right of margin+offsetX by the tread offset, and beam bottom sits left
        // by the same amount.
        arrowPainter.setPosX(getMargin()+offsetX+getStairs().getTreadOffset());
        arrowPainter.setPosY(offset + getStairs().getStairWidth()+getStairs().getGapSize());
        // The tail length is the config's rail height.
        arrowPainter.drawTail(canvas, getStairs().getRailHeight());
    }

    public final void drawBeamBottom(Canvas canvas) {

        ArrowPainter arrowPainter = new ArrowPainter(getStairs());
        // The tread offset is subtracted here, mirroring the addition in drawBeamEnd.
        arrowPainter.setPosX(getMargin()+offsetX-getStairs().getTreadOffset());
        arrowPainter.setPosY(offset);
        arrowPainter.drawHead(canvas, AppSettings.INSTANCE.getLowerTreadCount());
        // The label side follows the left-alignment setting.
        arrowPainter.drawLabel(canvas, AppSettings.INSTANCE.isLeftAligned());
    }

    public final void drawStringerOutline(Canvas canvas) {

        ValueLabelRenderer labelDrawer = new ValueLabelRenderer(getStairs(), canvas);
        labelDrawer.drawRightLabel();
        labelDrawer.drawUnitLabel();
        labelDrawer.drawFooterLabel(offsetX);
        // The side label appears only when there are winders; the footer and header labels are
        // always drawn.
        if (AppSettings.INSTANCE.getWinderCount() > 0) {
            labelDrawer.drawSideLabel(offsetX);
        }
        labelDrawer.drawHeaderLabel(offsetX);
        labelDrawer.drawLeftLabel();
        // Both values are doubled for this label: the curve radius and the nosing width. A width
        // of 0 skips the label.
        if (AppSettings.INSTANCE.getNosingWidth() > 0.0f) {
            labelDrawer.drawTopLabel(getStairs().getCurveRadius()*2,
                    AppSettings.INSTANCE.getNosingWidth()*2);
        }
        if (AppSettings.INSTANCE.getNosingHeight() > 0.0f) {
            labelDrawer.drawTopLabel(getStairs().getLabelHeight(),
                    AppSettings.INSTANCE.getNosingHeight());
        }

        // Only the ONE_STRINGER_U type gets the extra labels, all measured from the same slope
        // offset and step size.
        if (SelectedStairStore.INSTANCE.getCurrentType() == StairType.ONE_STRINGER_U) {
            float beamHeight = getStairs().getBeamHeight();
            // Half the configured angle, converted to radians on the next line. For example, 60
            // degrees becomes 30 degrees, about 0.5236 radians.
            double angle = AppSettings.INSTANCE.getAngleDegrees()/2.0;
            float sideOffset = MathUtils.computeSlopeOffset(beamHeight, Math.toRadians(angle));
            labelDrawer.drawSecondaryLabels(sideOffset, offsetX, getStepSize());
            labelDrawer.drawPairedLabels(sideOffset, offsetX, getStepSize());
            labelDrawer.drawCenterLabel(offsetX, getStepSize());
        }
    }
}
