package app.drawing.stairs4;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import app.chart.TrackRenderer;
import app.chart.decor.BlockDecoration;
import app.chart.decor.ZigzagDecoration;
import app.chart.draw.RailDimensionDrawer;
import app.chart.label.TextLabelPainter;
import app.config.AppSettings;
import app.render.arrow.ArrowRenderer;
import app.stairs.types.StairTypeChecks;
import app.stairs.types.ZigzagChecker;
import chart.render.shaded.ArcDrawer;
import drawing.stairs.BaseStairDrawer;

/**
 * Composes the handrail view: arrows, labels, the rail profile, dimension
 * blocks and measurements.
 */
public final class HandrailDrawer extends BaseStairDrawer {
  private final float leftOffset;
  private final float stepWidth;

  public HandrailDrawer(@NonNull Context context, float leftOffset) {
    super(context);
    this.leftOffset = leftOffset;

    // Same width rule as StairSectionDrawer; the nested drawer in drawNestedRiser computes its own
    // width the same way.
    if (StairTypeChecks.isUShapedType()) {
      this.stepWidth = getStairs().getHeightOffset();
    } else {
      this.stepWidth = getStairs().getBoxSize();
    }
  }

  /**
   * The lower flight comes down from the landing, the upper flight's foot: its rise above the floor.
   */
  private float landingRise() {
    return getStairs().getFlightHeight() - AppSettings.settings.getUpperRiserCount() * getStairs().getRiserHeight();
  }

  /**
   * Angle label on the right when there are more than two floors.
   */
  private void drawHeadLabel(@NonNull RailDimensionDrawer sideDrawer) {
    float outer = 0f;

    // Bowstring is checked before one-stringer, so a type matching both uses the rail height.
    if (true == StairTypeChecks.isBowstringType()) {
      outer = sideDrawer.computeRailHeight();
    } else if (true == StairTypeChecks.isOneStringerType()) {
      outer = sideDrawer.computeTotalLength();
    } else {
      outer = sideDrawer.computeRunLength();
    }

    // Needs more than two floors; the offset is still computed below that. X is margin + gap minus
    // the chosen length.
    if (AppSettings.settings.getFloorCount() > 2) {
      sideDrawer.drawAngleRight(getMargin() + getStairs().getGap() - outer,
          getStairs().getBottomY() - getStairs().getValueHeight());
    }
  }

  /**
   * Arrow at the step width followed by the marker bar.
   */
  public void drawTopSection(@NonNull Canvas canvas) {
    ArrowRenderer arrowRenderer = new ArrowRenderer(getStairs());
    arrowRenderer.setPosX(getMargin() + stepWidth);
    arrowRenderer.setPosY(leftOffset + getStairs().getTopOffset() - landingRise());
    arrowRenderer.drawRightArrow(canvas, AppSettings.settings.getLowerTreadCount());

    // The marker bar is drawn after the arrow and so paints over it.
    drawTextMarker(canvas);
  }

  /**
   * Horizontal reference bar spanning the gap.
   */
  public void drawTextMarker(@NonNull Canvas canvas) {
    TrackRenderer trackRenderer = new TrackRenderer(getStairs());
    trackRenderer.setPosX(getMargin());
    trackRenderer.setPosY(leftOffset);
    trackRenderer.drawHorizontalBar(canvas, getStairs().getGap());
  }

  /**
   * Beam profile drawn through a section drawer.
   */
  public void drawNestedRiser(@NonNull Canvas canvas) {
    // Built one landing rise higher so the beam is the landing the flight comes down from. drawRiser
    // also draws its dimension blocks when there is at least one floor.
    StairSectionDrawer sectionDrawer = new StairSectionDrawer(getContext(), leftOffset - landingRise());
    // Passes isEnabled() as the beam value and always draws it mirrored.
    sectionDrawer.drawRiser(canvas, getStairs().isEnabled(), true);
  }

  /**
   * Label with the label value.
   */
  public void drawSideLine(@NonNull Canvas canvas) {
    TextLabelPainter textLabelPainter = new TextLabelPainter(getStairs());
    textLabelPainter.setPosX(getMargin());
    textLabelPainter.setPosY(leftOffset);

    textLabelPainter.drawLabel(canvas, AppSettings.settings.getLabelValue(), false);
  }

  /**
   * Riser lines of the lower flight.
   */
  public void drawBackLine(@NonNull Canvas canvas) {
    TextLabelPainter textLabelPainter = new TextLabelPainter(getStairs());
    textLabelPainter.setPosX(getMargin() + stepWidth);
    textLabelPainter.setPosY(leftOffset + getStairs().getTopOffset() - landingRise() + getStairs().getRiserHeight());

    textLabelPainter.drawPlainLabel(canvas, AppSettings.settings.getLowerRiserCount());
  }

  /**
   * Simple label with the label value.
   */
  public void drawFrontMarker(@NonNull Canvas canvas) {
    TextLabelPainter textLabelPainter = new TextLabelPainter(getStairs());
    textLabelPainter.setPosX(getMargin());
    textLabelPainter.setPosY(leftOffset);

    textLabelPainter.drawSimpleLabel(canvas, AppSettings.settings.getLabelValue());
  }

  /**
   * Zigzag slope followed by the marker bar.
   */
  public void drawRailLine(@NonNull Canvas canvas) {
    ZigzagDecoration zigzagDecoration = new ZigzagDecoration(getStairs());
    zigzagDecoration.setPosX(getMargin() + stepWidth);
    zigzagDecoration.setPosY(leftOffset + getStairs().getTopOffset() - landingRise());

    zigzagDecoration.drawSlope(canvas, AppSettings.settings.getLowerTreadCount());
    drawTextMarker(canvas);
  }

  /**
   * Right arc for non-curved zigzag types, left arc otherwise.
   */
  public void drawEdgeLine(@NonNull Canvas canvas) {
    ArcDrawer arcDrawer = new ArcDrawer(getStairs());
    arcDrawer.setPosX(getMargin() + stepWidth + getStairs().getRiserWidth());
    arcDrawer.setPosY(leftOffset + getStairs().getTopOffset() - landingRise() + getStairs().getRiserHeight());

    ZigzagChecker zigzagChecker = new ZigzagChecker();

    if (zigzagChecker.isZigzagType() && !AppSettings.settings.isCurved()) {
      arcDrawer.drawArcRight(canvas, AppSettings.settings.getLowerTreadCount());
    } else {
      arcDrawer.drawArcLeft(canvas, AppSettings.settings.getLowerTreadCount());
    }
  }

  /**
   * The upper flight end-on above the landing.
   */
  public void drawNumberLabel(@NonNull Canvas canvas) {
    ArcDrawer arcDrawer = new ArcDrawer(getStairs());
    arcDrawer.setPosX(getMargin());
    arcDrawer.setPosY(leftOffset + getStairs().getTopMargin() + getStairs().getRiserHeight());
    arcDrawer.drawArcRings(canvas, AppSettings.settings.getUpperTreadCount());
  }

  /**
   * Bars whose offsets depend on mirroring.
   */
  public void drawTopDimension(@NonNull Canvas canvas) {
    // When not mirrored, the start moves down by isEnabled() and the length shrinks by the same
    // amount, so the bars end at inset height + top offset in both cases.
    float base = AppSettings.settings.isMirrored() ?
        getStairs().getInsetHeight() :
        getStairs().getInsetHeight() + getStairs().isEnabled();

    float front = AppSettings.settings.isMirrored() ?
        getStairs().getTopOffset() :
        getStairs().getTopOffset() - getStairs().isEnabled();

    BlockDecoration blockDecoration = new BlockDecoration(getStairs(), canvas);
    blockDecoration.setPosX(getMargin());
    blockDecoration.setPosY(leftOffset + base);

    // Bars appear only with at least one step; the position is set regardless.
    if (AppSettings.settings.getStepCount() > 0) {
      blockDecoration.drawBars(front);
    }
  }

  /**
   * Handrail measurements followed by the angle label.
   */
  public void drawDimensions(@NonNull Canvas canvas) {
    RailDimensionDrawer sideDrawer = new RailDimensionDrawer(getStairs(), canvas, leftOffset);
    // The rise arrows go by the flights, one margin under the offset (getTopOffset is the
    // margin and the rise).
    RailDimensionDrawer rise = new RailDimensionDrawer(getStairs(), canvas, leftOffset + getStairs().getTopMargin());
    if (AppSettings.settings.getSideCount() > 0) {
      rise.drawSideLabel(getMargin() / 2);
    }
    rise.drawSpacing(getMargin() / 2);
    sideDrawer.drawTopLabel(getMargin());
    // Numbered by floor count here, whereas the section view numbers by step count.
    sideDrawer.drawNumberedLabel(getMargin() + getStairs().getGap(),
        AppSettings.settings.getFloorCount());

    drawHeadLabel(sideDrawer);
  }
}
