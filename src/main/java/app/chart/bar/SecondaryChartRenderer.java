/*
 * Draws the second variant of the stair chart in foreground and background layers on an Android
 * Canvas, shifted down by baseOffset. Each helper builds a painter, positions it from the margin,
 * the flight width and derived sizes, and draws once. The inner and total sizes are computed in
 * the constructor, while the landing level is also recomputed on each series draw. Several pieces
 * change with the level setting, and the inverted setting moves where bars start without moving
 * where they end. Mirrored parts are wrapped in Canvas.save and restore so the flip stays local.
 */
package app.chart.bar;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.TrackRenderer;
import app.chart.decor.BarShadow;
import app.chart.decor.ShadowPath;
import app.chart.decor.SlopeShadow;
import app.chart.draw.layout.LabelPainter;
import app.chart.draw.layout.StepLabelPainter;
import app.chart.gauge.DetailDrawer;
import app.chart.labels.ThresholdPainter;
import app.chart.labels.ValuePainter;
import app.config.AppSettings;
import app.drawing.stairs4.HandrailDrawer;
import app.util.MathUtils;
import chart.render.slanted.SlantedBarRenderer;
import drawing.stairs.BaseStairDrawer;

public final class SecondaryChartRenderer extends BaseStairDrawer {
   /**
    * Flight width less the axis offset; x anchor for the title shadow path and the status tag.
    */
   private final float innerSize;
   private final float baseOffset;
   /**
    * Landing level plus tick gap, frozen at construction, so a later change to the upper riser
    * count reaches the series painters but not the title line, status tag or trailing bar.
    */
   private final float totalSize;

   public SecondaryChartRenderer(Context context, float baseOffset) {
      super(context);
      this.baseOffset = baseOffset;
      // With barWidth 40, axisOffset 3, landing level 50 and tickGap 6, innerSize is 37 and totalSize is
      // 56.
      this.innerSize = this.getDimensions().getFlightWidth() - this.getDimensions().getAxisOffset();
      // landingLevel runs during construction, so the dimensions and AppSettings must already be
      // set up when this renderer is created.
      this.totalSize = this.landingLevel() + this.getDimensions().getTickGap();
   }

   /**
    * The landing the upper flight starts on: its own risers below the top, as the flight drawer places it.
    */
   private float landingLevel() {
      return this.getDimensions().getTopOffset() - this.getDimensions().getFlightHeight() + AppSettings.instance.getUpperRiserCount() * this.getDimensions().getRiserHeight();
   }

   private final void drawBarValues(Canvas canvas) {
      LabelPainter labelPainter = new LabelPainter(this.getDimensions(), canvas, this.baseOffset, AppSettings.instance.getLabelPadding());
      StepLabelPainter stepPainter = new StepLabelPainter(this.getDimensions(), canvas, this.baseOffset, AppSettings.instance.getLabelPadding());
      // The side label appears only at exactly level 3, while drawBarTrend shows it at any level
      // above 2, so at level 4 only the trend layer has it.
      if (AppSettings.instance.getLevel() == 3) {
         labelPainter.drawSideLabel(this.getMargin() + this.getDimensions().getFlightWidth() / (float)2, this.getDimensions().getTickGap(), this.getStepSize(), true);
      }

      labelPainter.drawFlatLabel(this.getMargin(), 0.0F, this.getStepSize());
      labelPainter.drawAngledLabel(this.getMargin(), 0.0F, this.getStepSize());
      float baseSize = this.getDimensions().getBaseSize();
      double angle = AppSettings.instance.getAngleDeg();
      float angleOffset = MathUtils.scaleByAngle(baseSize, Math.toRadians(angle / 2));
      // At level 3 with tickGap 6 the right tick moves 6 further down; at any other level there is
      // no shift.
      float levelOffset = AppSettings.instance.getLevel() == 3 ? this.getDimensions().getTickGap() : 0.0F;
      // Unlike the left tick, this right tick is drawn whatever the counts are.
      stepPainter.drawRightTick(this.getMargin() + this.getDimensions().getFlightWidth() + angleOffset, this.getDimensions().getLowerFlightRise() + this.getDimensions().getBottomInset() + levelOffset, this.getStepSize(), 5.0F);
      if (AppSettings.instance.getRightLength() > 0.0F) {
         stepPainter.drawLeftTick(this.getMargin() + this.getDimensions().getOffsetX(), this.getDimensions().getBottomY(), this.getStepSize(), 4.0F);
      }

   }

   private final void drawBarTrend(Canvas canvas, HandrailDrawer handrailDrawer) {
      handrailDrawer.drawDimensions(canvas);
      LabelPainter labelPainter = new LabelPainter(this.getDimensions(), canvas, this.baseOffset, AppSettings.instance.getLabelPadding());
      StepLabelPainter stepPainter = new StepLabelPainter(this.getDimensions(), canvas, this.baseOffset, AppSettings.instance.getLabelPadding());
      stepPainter.drawLowerLabel(this.getMargin(), 0.0F, this.getStepSize());
      if (AppSettings.instance.getCountLeft() > 0) {
         stepPainter.drawFrameLabel(this.getMargin(), 0.0F, this.getStepSize());
         stepPainter.drawRightTick(this.getMargin(), this.getDimensions().getLowerFlightRise() + this.getDimensions().getBottomInset(), this.getStepSize(), 3.0F);
      }

      if (AppSettings.instance.getLevel() > 2) {
         labelPainter.drawSideLabel(this.getMargin() + this.getDimensions().getFlightWidth() / (float)2, this.getDimensions().getTickGap(), this.getStepSize(), true);
      }

   }

   private final void drawTitleLine(Canvas canvas) {
      ShadowPath shadowPath = new ShadowPath(this.getDimensions());
      shadowPath.setPosX(this.getMargin() + this.innerSize);
      // With totalSize 56, insetY 4, labelGap 6 and baseSize 12, the path starts 78 below
      // baseOffset.
      shadowPath.setPosY(this.baseOffset + this.totalSize + (this.getDimensions().getInsetY() + this.getDimensions().getLabelGap() + this.getDimensions().getBaseSize()));
      shadowPath.drawShape(canvas, this.getDimensions().getUpperFlightRise(), false);
      TrackRenderer trackRenderer = new TrackRenderer(this.getDimensions());
      trackRenderer.setPosX(this.getMargin() + this.getDimensions().getFlightWidth() + this.getDimensions().getSecondaryOffset());
      trackRenderer.setPosY(this.baseOffset + this.getDimensions().getTopMargin());
      trackRenderer.drawPanel(canvas);
   }

   private final void drawCaption(Canvas canvas) {
      TrackRenderer trackRenderer = new TrackRenderer(this.getDimensions());
      SlopeShadow slopeShadow = new SlopeShadow(this.getDimensions());
      slopeShadow.setPosX(this.getMargin());
      slopeShadow.setPosY(this.baseOffset + this.getDimensions().getTopOffset() - this.getDimensions().getTickLength());
      canvas.save();
      // The translate is concatenated first, so each point is mirrored about the pivot and then
      // shifted right by endX; restore undoes both before the offset bar.
      canvas.translate(this.getDimensions().getEndX(), 0.0F);
      canvas.scale(-1.0F, 1.0F, slopeShadow.getPivotX(), 0.0F);
      // Default-argument bridge: mask 4 leaves the flag at its default value.
      SlopeShadow.drawOptional(slopeShadow, canvas, this.getDimensions().getLowerFlightRise(), false, 4, null);
      canvas.restore();
      trackRenderer.drawOffsetBar(canvas, this.getMargin(), this.baseOffset);
   }

   private final void drawMirroredLabel(Canvas canvas) {
      SlantedBarRenderer slantedRenderer = new SlantedBarRenderer(this.getDimensions());
      slantedRenderer.setPosX(this.getMargin() + this.getDimensions().getEndX());
      slantedRenderer.setPosY(this.baseOffset + this.getDimensions().getTopOffset() - this.getDimensions().getTickGap() - this.getDimensions().getTickLength() + this.getDimensions().getInsetY());
      canvas.save();
      canvas.scale(-1.0F, 1.0F, slantedRenderer.getPivotX(), slantedRenderer.getPivotY());
      // The slanted renderer gets one more than the left count, with the flag set for the mirrored
      // side.
      slantedRenderer.drawSlanted(canvas, AppSettings.instance.getCountLeft() + 1, true);
      canvas.restore();
   }

   private final void drawStatusTag(Canvas canvas) {
      SlantedBarRenderer slantedRenderer = new SlantedBarRenderer(this.getDimensions());
      slantedRenderer.setPosX(this.getMargin() + this.innerSize - this.getDimensions().getLabelInset());
      // totalSize − tickGap is the landing level again, so with the example numbers the tag sits
      // at baseOffset + 50 + insetY.
      slantedRenderer.setPosY(this.baseOffset + this.totalSize - this.getDimensions().getTickGap() + this.getDimensions().getInsetY());
      SlantedBarRenderer.drawWithDefaults(slantedRenderer, canvas, AppSettings.instance.getCountRight() + 1, false, 4, (Object)null);
   }

   private final void drawAxisLabel(Canvas canvas) {
      float extension;
      // Above level 2 the bar grows upward by the label width; otherwise the negative extension
      // shortens it by insetY. Because posY subtracts and the height adds the same amount, the
      // bottom end stays fixed.
      if (AppSettings.instance.getLevel() > 2) {
         extension = this.getDimensions().getLabelWidth();
      } else {
         extension = -this.getDimensions().getInsetY();
      }

      BarShadow barShadow = new BarShadow(this.getDimensions());
      barShadow.setPosX(this.getMargin() + this.getDimensions().getFlightWidth() / 2);
      barShadow.setPosY(this.baseOffset + this.getDimensions().getBaseY() + this.getDimensions().getSideY() - extension);
      barShadow.drawBar(canvas, this.getDimensions().getTopY() + extension);
   }

   private final void drawTrailingLabel(Canvas canvas) {
      BarShadow barShadow = new BarShadow(this.getDimensions());
      barShadow.setPosX(this.getMargin() + this.getDimensions().getFlightWidth() / 2);
      float top;
      // The non-inverted start is one tickGap lower, and its height is one tickGap shorter below,
      // so both cases end at the same point.
      if (AppSettings.instance.isInverted()) {
         top = this.baseOffset;
         top += this.getDimensions().getInsetY();
      } else {
         top = this.baseOffset + this.getDimensions().getInsetY();
         top += this.getDimensions().getTickGap();
      }

      barShadow.setPosY(top);
      float height;
      if (AppSettings.instance.isInverted()) {
         height = this.totalSize + this.getDimensions().getSideY();
      } else {
         height = this.totalSize + this.getDimensions().getSideY() - this.getDimensions().getTickGap();
      }

      // Subtracting (tickGap − (labelGap + baseSize)) adds labelGap + baseSize − tickGap; with
      // totalSize 56, sideY 10, tickGap 6, labelGap 6 and baseSize 12 the inverted height is 66 +
      // 12 = 78.
      barShadow.drawBar(canvas, height - (this.getDimensions().getTickGap() - (this.getDimensions().getLabelGap() + this.getDimensions().getBaseSize())));
   }

   private final void drawSeriesA(Canvas canvas) {
      (new ThresholdPainter(this.getContext(), this.getDimensions(), this.baseOffset)).draw(canvas, this.getMargin(), this.landingLevel(), true);
   }

   private final void drawSeriesB(Canvas canvas) {
      (new ValuePainter(this.getContext(), this.getDimensions(), this.baseOffset)).draw(canvas, this.getMargin(), this.landingLevel(), true);
   }

   /**
    * The detail top goes before series A and the axis bar, the detail bottom after them, and the
    * bar value labels last so they paint over everything.
    */
   public final void drawForeground(Canvas canvas) {
      DetailDrawer detailDrawer = new DetailDrawer(this.getContext(), this.baseOffset);
      this.drawTitleLine(canvas);
      this.drawStatusTag(canvas);
      detailDrawer.drawDetailTop(canvas);
      this.drawSeriesA(canvas);
      this.drawAxisLabel(canvas);
      detailDrawer.drawDetailBottom(canvas);
      this.drawBarValues(canvas);
   }

   /**
    * The trailing bar is drawn first, under everything else; the single handrail drawer serves the
    * number and edge steps and drawBarTrend.
    */
   public final void drawBackground(Canvas canvas) {
      HandrailDrawer handrailDrawer = new HandrailDrawer(this.getContext(), this.baseOffset);
      this.drawTrailingLabel(canvas);
      handrailDrawer.drawNumberLabel(canvas);
      this.drawSeriesB(canvas);
      this.drawCaption(canvas);
      this.drawMirroredLabel(canvas);
      handrailDrawer.drawEdgeLine(canvas);
      this.drawBarTrend(canvas, handrailDrawer);
   }
}
