package app.drawing.stairs4;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import app.chart.BeamPainter;
import app.chart.TrackRenderer;
import app.chart.decor.BlockDecoration;
import app.chart.decor.WaveDecoration;
import app.chart.draw.RailDimensionDrawer;
import app.chart.label.TextLabelPainter;
import app.config.AppSettings;
import app.render.arrow.ArrowRenderer;
import app.stairs.types.StairSettingsCheck;
import app.stairs.types.StairTypeChecks;
import app.stairs.types.ZigzagChecker;
import app.util.MathUtils;
import chart.render.shaded.ArcDrawer;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import drawing.stairs.BaseStairDrawer;

/**
 * Composes the stair section view: arrows, panels, dimension blocks, the
 * step profile, labels and side measurements.
 */
public final class StairSectionDrawer extends BaseStairDrawer {
  /**
   * Added to the Y of every element placed here, so the whole section moves down by this amount.
   */
  private final float leftOffset;
  private final float stepWidth;

  public StairSectionDrawer(@NonNull Context context, float leftOffset) {
    super(context);
    this.leftOffset = leftOffset;

    // Fixed once here: U-shaped types use the height offset, all others the box size, so every X
    // below that uses stepWidth follows this choice.
    if (StairTypeChecks.isUShapedType()) {
      this.stepWidth = getStairs().getHeightOffset();
    } else {
      this.stepWidth = getStairs().getBoxSize();
    }
  }

  /**
   * The upper flight starts on the landing (or the last winder): its own risers below the top.
   */
  private float landingRise() {
    return getStairs().getFlightHeight() - AppSettings.settings.getUpperRiserCount() * getStairs().getRiserHeight();
  }

  /**
   * Two dimension blocks at both ends of the step width.
   */
  private void drawDimensionLine(@NonNull Canvas canvas) {
    float blockWidth = getStairs().getRiserHeight() * 1.6f;
    // Shorter by the inset height unless there is more than one floor; with isEnabled() 15 and
    // inset 5 this gives 30 or 25. drawRiser calls this only when there is at least one floor, so
    // a single floor gets the shorter length.
    float blockLength = (AppSettings.settings.getFloorCount() > 1) ?
        (getStairs().isEnabled() * 2) :
        (getStairs().isEnabled() * 2) - getStairs().getInsetHeight();
    BlockDecoration blockDecoration = new BlockDecoration(getStairs(), canvas);
    blockDecoration.setPosX(getMargin());
    // Both blocks share this Y; only X changes between the two rectangles.
    blockDecoration.setPosY(leftOffset +
        getStairs().getTopOffset() +
        getStairs().getInnerOffset() +
        getStairs().getInsetHeight()
    );
    blockDecoration.drawRectangle(blockWidth, blockLength);
    // Right-aligns the second block to the step width: with stepWidth 200 and blockWidth 32 it
    // starts at margin + 168. X must be reset before this draw because the same decoration is
    // reused.
    blockDecoration.setPosX(getMargin() + stepWidth - blockWidth);
    blockDecoration.drawRectangle(blockWidth, blockLength);
  }

  /**
   * Arrow at the step width followed by the panel at the label shift.
   */
  public void drawTopBox(@NonNull Canvas canvas) {
    ArrowRenderer arrowRenderer = new ArrowRenderer(getStairs());
    arrowRenderer.setPosX(getMargin() + stepWidth);
    arrowRenderer.setPosY(leftOffset + getStairs().getTopOffset() - landingRise());
    arrowRenderer.drawCenterArrow(canvas, AppSettings.settings.getUpperTreadCount());

    TrackRenderer trackRenderer = new TrackRenderer(getStairs());
    trackRenderer.setPosX(getMargin() + stepWidth + getStairs().getUpperFlightLength() + getStairs().getBandWidth() + getStairs().getBandPadding());
    trackRenderer.setPosY(leftOffset + getStairs().getTopMargin());
    trackRenderer.drawPanel(canvas);
  }

  /**
   * Horizontal bar spanning the label shift.
   */
  public void drawBottomMarker(@NonNull Canvas canvas) {
    TrackRenderer trackRenderer = new TrackRenderer(getStairs());
    trackRenderer.setPosX(getMargin());
    trackRenderer.setPosY(leftOffset);
    trackRenderer.drawHorizontalBar(canvas, getStairs().getLabelShift());
  }

  /**
   * Beam profile, preceded by the dimension blocks when there are floors.
   */
  public void drawRiser(@NonNull Canvas canvas, float value, boolean mirrored) {
    // Without floors the inset height is taken off, so value 40 with inset 5 draws 35.
    float height = (AppSettings.settings.getFloorCount() > 0) ?
        value :
        value - getStairs().getInsetHeight();

    // Blocks go onto the canvas before the beam, so the beam is painted over them.
    if (AppSettings.settings.getFloorCount() > 0) {
      drawDimensionLine(canvas);
    }

    BeamPainter beamPainter = new BeamPainter(getStairs(), canvas);
    beamPainter.setPosX(getMargin());
    beamPainter.setPosY(leftOffset + getStairs().getTopOffset());
    beamPainter.drawBeamRight(height, mirrored, stepWidth);
  }

  /**
   * Label with the configured label value.
   */
  public void drawInnerLine(@NonNull Canvas canvas) {
    TextLabelPainter textLabelPainter = new TextLabelPainter(getStairs());
    textLabelPainter.setPosX(getMargin());
    textLabelPainter.setPosY(leftOffset + getStairs().getTopOffset() + getStairs().getLabelGap());
    textLabelPainter.drawLabel(canvas, AppSettings.settings.getLabelValue(), false);
  }

  /**
   * Riser lines of the upper flight at the outer edge.
   */
  public void drawOuterLine(@NonNull Canvas canvas) {
    TextLabelPainter textLabelPainter = new TextLabelPainter(getStairs());
    // Same X as the arc in drawLabelBox; keep the two in step if either changes.
    textLabelPainter.setPosX(stepWidth -
        getStairs().getRiserWidth() - getStairs().getSpacing() + getMargin());
    textLabelPainter.setPosY(leftOffset +
        getStairs().getTopOffset() - getStairs().isEnabled() +
        getStairs().getInsetHeight() - landingRise()
    );
    textLabelPainter.drawFlaggedLabel(canvas, AppSettings.settings.getUpperRiserCount(), true);
  }

  /**
   * Simple label with the label value.
   */
  public void drawPointer(@NonNull Canvas canvas) {
    TextLabelPainter textLabelPainter = new TextLabelPainter(getStairs());
    textLabelPainter.setPosX(getMargin());
    textLabelPainter.setPosY(leftOffset + getStairs().getTopOffset() + getStairs().getLabelGap());
    textLabelPainter.drawSimpleLabel(canvas, AppSettings.settings.getLabelValue());
  }

  /**
   * Wave decoration for the steps followed by the panel at the label shift.
   */
  public void drawEdgeMarker(@NonNull Canvas canvas) {
    WaveDecoration waveDecoration = new WaveDecoration(getStairs());
    waveDecoration.setPosX(stepWidth + getMargin());
    waveDecoration.setPosY(leftOffset - landingRise());
    // The wave is skipped at zero steps, but the panel is drawn either way.
    if (AppSettings.settings.getUpperTreadCount() > 0) {
      waveDecoration.drawWave(canvas, AppSettings.settings.getUpperTreadCount());
    }

    TrackRenderer trackRenderer = new TrackRenderer(getStairs());
    trackRenderer.setPosX(getMargin() + stepWidth + getStairs().getUpperFlightLength() + getStairs().getBandWidth() + getStairs().getBandPadding());
    trackRenderer.setPosY(leftOffset + getStairs().getTopMargin());
    trackRenderer.drawPanel(canvas);
  }

  /**
   * Arc at the outer edge; the full arc only for non-curved zigzag types.
   */
  public void drawLabelBox(@NonNull Canvas canvas) {
    ArcDrawer arcDrawer = new ArcDrawer(getStairs());
    arcDrawer.setPosX(stepWidth - getStairs().getSpacing() - getStairs().getRiserWidth() +
        getMargin());
    arcDrawer.setPosY(leftOffset + getStairs().getTopOffset() - getStairs().isEnabled() - landingRise());

    // One fewer step when the settings check is ready, so 12 becomes 11; with zero steps this
    // gives -1.
    int adjustment = (new StairSettingsCheck().getReady()) ?
        AppSettings.settings.getUpperTreadCount() - 1 :
        AppSettings.settings.getUpperTreadCount();
    ZigzagChecker zigzagChecker = new ZigzagChecker();
    // Only non-curved zigzag types get the full arc, with the unadjusted tread count; all others
    // take the side arc with the adjusted count.
    if (!AppSettings.settings.isCurved() && zigzagChecker.isZigzagType()) {
      arcDrawer.drawArc(canvas, AppSettings.settings.getUpperTreadCount());
    } else {
      arcDrawer.drawArcSide(canvas, adjustment, true);
    }
  }

  /**
   * The lower flight end-on under the landing.
   */
  public void drawNumbers(@NonNull Canvas canvas) {
    ArcDrawer arcDrawer = new ArcDrawer(getStairs());
    arcDrawer.setPosX(getMargin());
    arcDrawer.setPosY(leftOffset + getStairs().getTopOffset() - (AppSettings.settings.getLowerTreadCount() + 1) * getStairs().getRiserHeight());
    arcDrawer.drawArcRings(canvas, AppSettings.settings.getLowerTreadCount() + 1);
  }

  /**
   * Bars along the top length, shifted down except for BOWSTRING_L.
   */
  public void drawLowerDimension(@NonNull Canvas canvas) {
    // The start moves down by match and the length shrinks by match, so the bars always end at
    // topOffset + topLength whatever the type.
    float match =
        (SelectedStairStore.INSTANCE.getCurrentType() == StairType.BOWSTRING_L) ? 0 :
            getStairs().isEnabled();

    BlockDecoration blockDecoration = new BlockDecoration(getStairs(), canvas);
    blockDecoration.setPosX(getMargin());
    blockDecoration.setPosY(leftOffset + getStairs().getTopOffset() + match);
    // The decoration is positioned even with no floors; only the drawing is skipped.
    if (AppSettings.settings.getFloorCount() > 0) {
      blockDecoration.drawBars(getStairs().getTopLength() - match);
    }
  }

  /**
   * Angle label on the left when there is more than one step.
   */
  private void drawTextLabel(@NonNull RailDimensionDrawer sideDrawer) {
    // The angle is halved as a double before it is converted from degrees, so 45 becomes 22.5 and
    // not 22.
    float base = MathUtils.cosOffset(getStairs().getStepBase(),
        Math.toRadians((double) AppSettings.settings.getAngle() / 2));
    // Only one-stringer types shift the label sideways; every other type places it at the step
    // width.
    if (!StairTypeChecks.isOneStringerType()) {
      base = 0f;
    }

    float fieldMatch = 0f;

    // Bowstring is tested first, so a type that also counts as one-stringer takes the bowstring
    // offset.
    if (true == StairTypeChecks.isBowstringType()) {
      fieldMatch = MathUtils.sinOffset(getStairs().getSlopeLength(),
          AppSettings.settings.getSlopeAngle());
    } else if (true == StairTypeChecks.isOneStringerType()) {
      fieldMatch = getStairs().getMarginTop() + getStairs().getStepBase();
    } else {
      fieldMatch = getStairs().isEnabled();
    }

    // Both offsets are computed even when this is false; with one step or none no angle label
    // appears.
    if (AppSettings.settings.getStepCount() > 1) {
      sideDrawer.drawAngleLeft(getMargin() + stepWidth + base,
          getStairs().getTopOffset() + getStairs().getInsetHeight() + fieldMatch - landingRise());
    }
  }

  /**
   * Side measurements followed by the angle label.
   */
  public void drawStepNumbers(@NonNull Canvas canvas) {
    RailDimensionDrawer sideDrawer = new RailDimensionDrawer(getStairs(), canvas, leftOffset);
    // The rise arrows go by the flights, one margin under the offset (getTopOffset is the
    // margin and the rise).
    RailDimensionDrawer rise = new RailDimensionDrawer(getStairs(), canvas, leftOffset + getStairs().getTopMargin());
    // The side label needs a positive side count; spacing, bottom and numbered labels are always
    // drawn. The first two use half the margin.
    if (AppSettings.settings.getSideCount() > 0) {
      rise.drawSideLabel(getMargin() / 2);
    }
    rise.drawSpacing(getMargin() / 2);
    sideDrawer.drawBottomLabel(getMargin());
    sideDrawer.drawNumberedLabel(getMargin() + getStairs().getLabelShift(),
        AppSettings.settings.getStepCount());
    // Drawn last so it sits over the side measurements.
    drawTextLabel(sideDrawer);
  }
}
