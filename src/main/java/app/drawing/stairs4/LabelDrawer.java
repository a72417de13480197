/*
 * Draws the label and secondary measurement layer of the stair view onto a Canvas. Each public
 * method builds a fresh painter from getStairs(), positions it from getMargin() and the fixed
 * baseY, and draws using counts read from AppSettings.settings. No state is shared between calls
 * apart from baseY, so the methods can run in any order. computeOverhang only feeds drawAngleText,
 * and the six short methods at the end each forward to a single drawing method.
 */
package app.drawing.stairs4;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import app.chart.draw.SideLabelRenderer;
import app.chart.draw.layout.AxisLayout;
import app.chart.highlight.ArrowPainter;
import app.chart.text.FloatingTextPainter;
import app.chart.highlight.HighlightDrawer;
import app.config.AppSettings;
import app.util.MathUtils;
import drawing.stairs.BaseStairDrawer;

/**
 * Composes the labels and secondary measurement rows: arrows, highlights,
 * floating labels and measured values.
 */
public final class LabelDrawer extends BaseStairDrawer {
  /**
   * Vertical origin added to every painter's Y position; it is assigned only by the constructor.
   */
  private float baseY;

  public LabelDrawer(@NonNull Context context, float baseY) {
    super(context);
    this.baseY = baseY;
  }

  /**
   * Overhang added to the floating labels when the top span exceeds the frame.
   */
  private float computeOverhang() {
    // The result is how far the layout's top offset reaches past a frame of half the
    // total-minus-inner height plus spacing, and it is never negative. For example, topZone 50
    // with total 200, inner 120 and spacing 4 gives a frame of 44 and an overhang of 6.
    AxisLayout layout = new AxisLayout(getStairs());
    float topZone = layout.computeTopOffset();
    float frameHeight = (getStairs().getTotalHeight() - getStairs().getInnerHeight()) / 2 +
        getStairs().getSpacing();

    float correction = 0f;
    if (topZone > frameHeight) {
      correction = topZone - frameHeight;
    }
    return correction;
  }

  /**
   * The upper flight, across from the landing.
   */
  public void drawLeadText(@NonNull Canvas canvas) {
    HighlightDrawer highlightDrawer = new HighlightDrawer(getStairs());
    // Starts one box width to the right of the margin and getBaseTop() below baseY, so it sits
    // beside the lower flight that drawSubText places at the margin.
    highlightDrawer.setPosX(getMargin() + getStairs().getBoxSize());
    highlightDrawer.setPosY(getStairs().getBaseTop() + baseY);

    highlightDrawer.drawHighlight(canvas, AppSettings.settings.getUpperTreadCount());
  }

  /**
   * The lower flight, down to the landing.
   */
  public void drawSubText(@NonNull Canvas canvas) {
    HighlightDrawer highlightDrawer = new HighlightDrawer(getStairs());
    highlightDrawer.setPosX(getMargin());
    highlightDrawer.setPosY(baseY);

    highlightDrawer.drawOutline(canvas, AppSettings.settings.getLowerTreadCount());
  }

  /**
   * Plain section arrow line.
   */
  public void drawSegmentLine(@NonNull Canvas canvas) {
    ArrowPainter arrowPainter = new ArrowPainter(getStairs());
    arrowPainter.setPosX(getMargin());
    arrowPainter.setPosY(baseY + getStairs().getBaseTop());

    arrowPainter.drawArrow(canvas);
  }

  /**
   * The upper flight's walking line, one going per upper tread.
   */
  public void drawBoxLine(@NonNull Canvas canvas) {
    ArrowPainter arrowPainter = new ArrowPainter(getStairs());
    // X moves past the box, one riser width and the spacing, so the arrows begin after the box
    // edge rather than on it.
    arrowPainter.setPosX(getMargin() + getStairs().getBoxSize() +
        getStairs().getRiserWidth() + getStairs().getSpacing());
    arrowPainter.setPosY(getStairs().getBaseTop() + baseY);

    arrowPainter.drawArrowValue(canvas, AppSettings.settings.getUpperTreadCount());
  }

  /**
   * Offset-aware primary arrow followed by the axis length.
   */
  public void drawSquare(@NonNull Canvas canvas) {
    ArrowPainter arrowPainter = new ArrowPainter(getStairs());
    arrowPainter.setPosX(getMargin());
    arrowPainter.setPosY(baseY);

    arrowPainter.drawArrowFlag(canvas, AppSettings.settings.isMirrored());

    // Mirrored drawings need no shift. Otherwise the label drops by a riser width plus spacing,
    // for example 8 + 4 = 12.
    float correction = AppSettings.settings.isMirrored() ? 0f :
        getStairs().getRiserWidth() + getStairs().getSpacing();
    // This Y is the flag's (baseY) plus correction; the line runs down the lower flight's run.
    arrowPainter.setPosY(arrowPainter.getArrowHeight() + correction);
    arrowPainter.drawArrowLabel(canvas, getStairs().getAxisLength());
  }

  /**
   * Floating label from the slope followed by the floor count value.
   */
  public void drawAngleText(@NonNull Canvas canvas) {
    FloatingTextPainter floatingTextPainter = new FloatingTextPainter(getStairs());

    // The slope-based value is added to the inner offset below. The overhang is added only at the
    // draw call, so a frame that already fits adds nothing.
    float angle = MathUtils.tanOffset(
        getStairs().getSlopeValue(), AppSettings.settings.getSlopeAngle()
    );

    float innerOffset = angle + (getStairs().getBoxSize() / 2 - getStairs().getTotalHeight() +
        getStairs().getStepBase() / 2);

    // X centres a label of step-base width on the box by moving half the box right and half the
    // step base back.
    floatingTextPainter.setPosX(getMargin() + getStairs().getBoxSize() / 2 -
        getStairs().getStepBase() / 2);

    floatingTextPainter.setPosY(baseY + getStairs().getLabelShift() -
        getStairs().getBoxSize() / 2);

    floatingTextPainter.drawFloatingLabel(
        canvas, innerOffset + computeOverhang()
    );

    // The second draw reuses the same painter, so its Y stays the label's Y. Only X moves, going
    // past the box by half the total-minus-inner height.
    float outerOffset = (getStairs().getTotalHeight() - getStairs().getInnerHeight()) / 2;

    floatingTextPainter.setPosX(getMargin() + getStairs().getBoxSize() + outerOffset);

    floatingTextPainter.drawFloatingValue(
        canvas, AppSettings.settings.getFloorCount()
    );
  }

  /**
   * Floating mark followed by the step count.
   */
  public void drawAngleMark(@NonNull Canvas canvas) {
    FloatingTextPainter floatingTextPainter = new FloatingTextPainter(getStairs());
    floatingTextPainter.setPosX(getMargin() + getStairs().getBoxSize() / 2);
    floatingTextPainter.setPosY(baseY);

    // The mark's distance is the label shift less half the box plus half the step base. This
    // matches the Y terms drawAngleText uses apart from the overhang.
    floatingTextPainter.drawFloatingMark(
        canvas, getStairs().getLabelShift() - getStairs().getBoxSize() / 2 +
            getStairs().getStepBase() / 2
    );

    floatingTextPainter.drawFloatingCount(
        canvas, AppSettings.settings.getStepCount()
    );
  }

  /**
   * Rows of measured stair values.
   */
  public void drawMeasuredLine(@NonNull Canvas canvas) {
    SideLabelRenderer sideLabelRenderer = new SideLabelRenderer(
        getStairs(), canvas, baseY);
    sideLabelRenderer.getRenderer().setPosY(baseY);

    sideLabelRenderer.drawBottomRow(getMargin() / 2);
    sideLabelRenderer.drawTopRow(getMargin());
    // The second row is skipped when the step count is zero or negative. The other four rows are
    // always drawn, in this order.
    if (AppSettings.settings.getStepCount() > 0) {
      sideLabelRenderer.drawSecondRow(getMargin());
    }
    sideLabelRenderer.drawMiddleRow(getMargin());
    sideLabelRenderer.drawThirdRow(getMargin());
  }

    /**
     * Each of these methods forwards to exactly one drawing method. Because later Canvas draws
     * paint over earlier ones, the caller's order of these calls decides the layering.
     */
    public void drawBackground(@NonNull Canvas canvas) {
        drawSegmentLine(canvas);
    }

    public void drawFrame(@NonNull Canvas canvas) {
        drawBoxLine(canvas);
    }

    public void drawLines(@NonNull Canvas canvas) {
        drawLeadText(canvas);
    }

    public void drawLabels(@NonNull Canvas canvas) {
        drawSquare(canvas);
    }

    public void drawMarkers(@NonNull Canvas canvas) {
        drawSubText(canvas);
    }

    public void drawBadge(@NonNull Canvas canvas) {
        drawMeasuredLine(canvas);
    }
}
