/*
 * Draws stringers, the stringer frame and dimension details for stringer stairs. HandrailDrawer
 * and StairSectionDrawer receive only the Context and offset, while the dimension code uses this
 * drawer's config and margin. baseOffset is fixed at construction from the stair type.
 * drawStringerDetails draws the rise and spacing labels and then the numbered and top labels. For
 * one-stringer types it adds the ticks, and it ends with the left and right angle dimensions
 * through the two private helpers.
 */
package drawing.stairs.stringer;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.chart.draw.RailDimensionDrawer;
import app.chart.draw.layout.StepLabelPainter;
import drawing.stairs.BaseStairDrawer;
import app.drawing.stairs4.HandrailDrawer;
import app.drawing.stairs4.StairSectionDrawer;
import app.util.MathUtils;
import app.stairs.types.StairTypeChecks;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class StringerStairDrawer extends BaseStairDrawer {
    private final float offset;

    public StringerStairDrawer(Context context, float offset) {
        super(context);
        this.offset = offset;
        baseOffset = StairTypeChecks.isUShapedType() ? getStairs().getStepWidth() : getStairs().getWidth();
    }

    private final void drawRightSide(RailDimensionDrawer railDimensionDrawer) {
        // Bowstring types use the rail height, one-stringer types use the total length, and all
        // others use the run length.
        float railHeight = StairTypeChecks.isBowstringType() ?
                railDimensionDrawer.computeRailHeight() : StairTypeChecks.isOneStringerType() ?
                railDimensionDrawer.computeTotalLength() : railDimensionDrawer.computeRunLength();

        // The right angle needs more than two steps.
        if (AppSettings.INSTANCE.getStepCount() > 2) {
            float endBoundary = railHeight;
            railDimensionDrawer.drawAngleRight(
                    getMargin()+getStairs().getRailWidth()-endBoundary, getStairs().getMinDepth()-getStairs().getRailOffset());
        }
    }

    private final void drawLeftSide(RailDimensionDrawer railDimensionDrawer) {
        float beamHeight = getStairs().getBeamHeight();
        double angle = AppSettings.INSTANCE.getAngleDegrees()/2.0;
        // The slope-based value is kept only for one-stringer types. Bowstring types replace it,
        // and all other types use half the height, for example 15 for a height of 30.
        float sideOffset = MathUtils.computeSlopeOffset(beamHeight, Math.toRadians(angle));
        if (StairTypeChecks.isBowstringType()) {
            sideOffset = (railDimensionDrawer.computeRailHeight()-(getStairs().getCornerSize()+getStairs().getTreadOffset()+getStairs().getLabelGap()));
        } else if (!StairTypeChecks.isOneStringerType()) {
            sideOffset = (getStairs().getHeight() /2);
        }

        // The vertical shift is 0 for bowstring types, stringer depth plus beam height for
        // one-stringer types, and half the band height otherwise.
        float pitchDepth = StairTypeChecks.isBowstringType() ? 0f : StairTypeChecks.isOneStringerType() ? (getStairs().getStringerDepth()+getStairs().getBeamHeight()) : (getStairs().getBandHeight() /2);
        // The left angle needs more than two winders.
        if (AppSettings.INSTANCE.getWinderCount() > 2) {
            railDimensionDrawer.drawAngleLeft(getMargin()+baseOffset+sideOffset, getStairs().getPanelTop()+getStairs().getNosingDepth()+pitchDepth);
        }
    }

    /**
     * Step width for U-shaped types, full width otherwise; assigned once in the constructor.
     */
    private final float baseOffset;





    public final void drawStringers(Canvas canvas) {
        HandrailDrawer handrailDrawer = new HandrailDrawer(getContext(), offset);
        // With no lower treads, a text marker replaces the lower stringer. The riser, back and
        // edge lines are drawn in every case.
        if (AppSettings.INSTANCE.getLowerTreadCount() > 0) {
            // STRINGER_U draws a rail line where other types draw a top section.
            if (SelectedStairStore.INSTANCE.getCurrentType() == StairType.STRINGER_U) {
                handrailDrawer.drawRailLine(canvas);
            } else {
                handrailDrawer.drawTopSection(canvas);
            }
        } else {
            handrailDrawer.drawTextMarker(canvas);
        }
        handrailDrawer.drawNestedRiser(canvas);
        handrailDrawer.drawBackLine(canvas);
        handrailDrawer.drawEdgeLine(canvas);
    }

    public final void drawStringerFrame(Canvas canvas) {
        StairSectionDrawer stairSectionDrawer = new StairSectionDrawer(getContext(), offset);
        // STRINGER_U draws an edge marker where other types draw a top box; the label box and
        // outer line follow for every type.
        if (SelectedStairStore.INSTANCE.getCurrentType() == StairType.STRINGER_U) {
            stairSectionDrawer.drawEdgeMarker(canvas);
        } else {
            stairSectionDrawer.drawTopBox(canvas);
        }
        stairSectionDrawer.drawLabelBox(canvas);
        stairSectionDrawer.drawOuterLine(canvas);
    }

    public final void drawStringerDetails(Canvas canvas) {
        // Headroom wins when it exceeds the rail width; otherwise the rail width less the tread
        // offset is used. For example, headroom 40, rail width 50 and tread offset 5 give
        // margin+45, while headroom 60 gives margin+60.
        float marginRail = getMargin()+(getStairs().getHeadroom() > getStairs().getRailWidth() ? getStairs().getHeadroom() : getStairs().getRailWidth()-getStairs().getTreadOffset());
        RailDimensionDrawer railDimensionDrawer = new RailDimensionDrawer(getStairs(), canvas, offset);
        // The rise arrows go by the flights, one margin under the offset (getTopOffset is the
        // margin and the rise).
        RailDimensionDrawer rise = new RailDimensionDrawer(getStairs(), canvas, offset + getStairs().getTopMargin());
        if (AppSettings.INSTANCE.getWinderCount() > 0) {
            // The side label is drawn only when there are winders; the spacing label is always
            // drawn.
            rise.drawSideLabel(getMargin()/2);
        }
        rise.drawSpacing(getMargin()/2);
        railDimensionDrawer.drawNumberedLabel(marginRail, 1);
        railDimensionDrawer.drawTopLabel(getMargin());

        if (StairTypeChecks.isOneStringerType()) {
            StepLabelPainter stringerDrawer = new StepLabelPainter(getStairs(), canvas, offset, AppSettings.INSTANCE.isMirrored());
            if (AppSettings.INSTANCE.getStepCount() > 0) {
                // The frame label starts at y 0, relative to the offset the painter was built
                // with.
                float startY = 0f;
                stringerDrawer.drawRightTick(getMargin(), getStairs().getRunLength(), getStepSize(), 2.0f);
                stringerDrawer.drawFrameLabel(getMargin(), startY, getStepSize());
            }
            // The left tick sits at margin plus headroom, at min depth, and only when a handrail
            // height is set.
            if (AppSettings.INSTANCE.getHandrailHeight() > 0.0f) {
                float tickX = getMargin()+getStairs().getHeadroom();
                float tickY = getStairs().getMinDepth();
                stringerDrawer.drawLeftTick(tickX, tickY, getStepSize(), 4.0f);
            }
        }
        drawLeftSide(railDimensionDrawer);
        drawRightSide(railDimensionDrawer);
    }
}
