/*
 * Draws a stair chart in two layers onto an Android Canvas, using the inherited dimensions and
 * margin and the global AppSettings. drawForeground and drawBackground are the only entry points,
 * and each fixes the paint order of its layer. Each private helper builds a short-lived painter
 * and places it. Its x comes from the margin plus barSize, and its y from topOffset plus the
 * landing level. Then the helper issues one draw call. Mirrored pieces are drawn between
 * Canvas.save and restore, so the horizontal flip never reaches later draws. Settings are read on
 * every call, while barSize is fixed when the renderer is built.
 */
package app.chart.bar;

import android.content.Context;
import android.graphics.Canvas;

import app.stairs.types.StairTypeChecks;
import app.config.AppSettings;
import app.util.MathUtils;
import app.chart.BeamPainter;
import app.chart.TrackRenderer;
import app.chart.decor.BarShadow;
import app.chart.decor.SlopeShadow;
import app.chart.decor.TriangleShadow;
import app.chart.draw.layout.StepLabelPainter;
import app.drawing.stairs4.HandrailDrawer;
import app.drawing.stairs4.StairSectionDrawer;
import chart.render.shaded.ArcDrawer;
import chart.render.slanted.SlantedBarRenderer;
import drawing.stairs.BaseStairDrawer;

public final class PrimaryChartRenderer extends BaseStairDrawer {
   /**
    * Vertical shift added to every y position set here and handed to each section, handrail and
    * label painter, so the whole figure moves down as one.
    */
   private final float topOffset;
   /**
    * Horizontal span from the margin that most x positions here are built on, chosen once in the
    * constructor.
    */
   private final float barSize;

   public PrimaryChartRenderer(Context context, float topOffset) {
      super(context);
      this.topOffset = topOffset;
      // For U-shaped stairs the span comes from the start x dimension, otherwise from the box
      // size; since this is read only here, a type change needs a new renderer.
      if (StairTypeChecks.isUShapedType()) {
         this.barSize = this.getDimensions().getStartX();
      } else {
         this.barSize = this.getDimensions().getBoxSize();
      }

   }

   /**
    * The landing the upper flight starts on: its own risers below the top, as the flight drawer places it.
    */
   private float landingLevel() {
      // With top offset 300, flight height 200 and 5 upper risers of 18 this gives 300 − 200 + 90
      // = 190; it excludes topOffset, which every caller adds itself.
      return this.getDimensions().getTopOffset() - this.getDimensions().getFlightHeight() + AppSettings.instance.getUpperRiserCount() * this.getDimensions().getRiserHeight();
   }

   /**
    * Step numbers are drawn first through the shared section drawer; the label painter is then
    * rebuilt for this canvas with topOffset and the configured padding.
    */
   private final void drawPrimaryLabels(Canvas canvas, StairSectionDrawer sectionDrawer) {
      sectionDrawer.drawStepNumbers(canvas);
      StepLabelPainter labelPainter = new StepLabelPainter(this.getDimensions(), canvas, this.topOffset, AppSettings.instance.getLabelPadding());
      labelPainter.drawSideText(this.getMargin(), 0.0F, this.getStepSize());
      labelPainter.drawUpperLabel(this.getMargin(), 0.0F, this.getStepSize());
      float baseSize = this.getDimensions().getBaseSize();
      double angle = AppSettings.instance.getAngleDeg();
      // Half of the configured angle, in radians, is passed with baseSize; the result only moves
      // the right tick's x, and at angle 0 the radian argument is 0.
      float angleOffset = MathUtils.scaleByAngle(baseSize, Math.toRadians(angle / 2));
      // The right tick depends on the left count and the left tick on the right length; with both
      // at zero only the side and upper labels appear.
      if (AppSettings.instance.getCountLeft() > 0) {
         labelPainter.drawRightTick(this.getMargin() + this.getDimensions().getBarWidth() + angleOffset, this.getDimensions().getLowerFlightRise() + this.getDimensions().getBottomInset(), this.getStepSize(), 5.0F);
      }

      if (AppSettings.instance.getRightLength() > 0.0F) {
         labelPainter.drawLeftTick(this.getMargin() + this.getDimensions().getOffsetX(), this.getDimensions().getBottomY(), this.getStepSize(), 4.0F);
      }

   }

   /**
    * The handrail drawer's dimensions go down before the lower label; the frame label and a right
    * tick at the bare margin need a positive left count.
    */
   private final void drawSecondaryLabels(Canvas canvas, HandrailDrawer handrailDrawer) {
      handrailDrawer.drawDimensions(canvas);
      StepLabelPainter labelPainter = new StepLabelPainter(this.getDimensions(), canvas, this.topOffset, AppSettings.instance.getLabelPadding());
      labelPainter.drawLowerLabel(this.getMargin(), 0.0F, this.getStepSize());
      if (AppSettings.instance.getCountLeft() > 0) {
         labelPainter.drawFrameLabel(this.getMargin(), 0.0F, this.getStepSize());
         labelPainter.drawRightTick(this.getMargin(), this.getDimensions().getLowerFlightRise() + this.getDimensions().getBottomInset(), this.getStepSize(), 3.0F);
      }

   }

   private final void drawTitle(Canvas canvas) {
      BeamPainter beamPainter = new BeamPainter(this.getDimensions(), canvas);
      // With margin 10, barSize 80 and baseSize 12, posX is 10 + 40 + 6 = 56 and the passed length
      // is 40 − 6 = 34, so posX plus length equals margin + barSize (90).
      beamPainter.setPosX(this.getMargin() + this.barSize / (float)2 + this.getDimensions().getBaseSize() / (float)2);
      beamPainter.setPosY(this.topOffset + this.landingLevel());
      beamPainter.drawBeamShadow(canvas, 0.0F, this.barSize / (float)2 - this.getDimensions().getBaseSize() / (float)2);
   }

   private final void drawSubtitle(Canvas canvas) {
      TriangleShadow triangleShadow = new TriangleShadow(this.getDimensions());
      triangleShadow.setPosX(this.getMargin() + this.barSize);
      // This y offset is the same landing level + insetY + labelGap + baseSize sum that drawHeaderRow uses
      // as its inverted height.
      triangleShadow.setPosY(this.topOffset + this.landingLevel() + (this.getDimensions().getInsetY() + this.getDimensions().getLabelGap() + this.getDimensions().getBaseSize()));
      // The triangle needs a positive right count, but the track panel below is drawn in every
      // case.
      if (AppSettings.instance.getCountRight() > 0) {
         triangleShadow.drawTriangle(canvas, this.getDimensions().getUpperFlightLength());
      }

      TrackRenderer trackRenderer = new TrackRenderer(this.getDimensions());
      // The panel sits past barSize, the upper flight length, the band width and its padding, and
      // its y uses the top margin rather than the landing level.
      trackRenderer.setPosX(this.getMargin() + this.barSize + this.getDimensions().getUpperFlightLength() + this.getDimensions().getBandWidth() + this.getDimensions().getBandPadding());
      trackRenderer.setPosY(this.topOffset + this.getDimensions().getTopMargin());
      trackRenderer.drawPanel(canvas);
   }

   private final void drawLegend(Canvas canvas) {
      // The badge is painted before the beam, so the beam lies over it.
      this.drawBadge(canvas);
      float baseSize = this.getDimensions().getBaseSize();
      double angle = AppSettings.instance.getAngleDeg();
      float angleOffset = MathUtils.scaleByAngle(baseSize, Math.toRadians(angle / 2));
      BeamPainter beamPainter = new BeamPainter(this.getDimensions(), canvas);
      // Using the example numbers, posX is 10 + 40 − 6 = 44 and the length is 46 − axisOffset, so
      // posX plus length is margin + barSize − axisOffset.
      beamPainter.setPosX(this.getMargin() + this.barSize / (float)2 - this.getDimensions().getBaseSize() / (float)2);
      beamPainter.setPosY(this.topOffset + this.landingLevel());
      // The flag is left false, as in the mirrored beam of the gauge renderer.
      beamPainter.drawSlantedBeam(0.0F, -angleOffset, this.barSize / (float)2 + this.getDimensions().getBaseSize() / (float)2 - this.getDimensions().getAxisOffset(), false);
   }

   /**
    * Called only when the left count is positive; otherwise drawBackground draws the handrail text
    * marker instead.
    */
   private final void drawMirroredHeader(Canvas canvas) {
      TrackRenderer trackRenderer = new TrackRenderer(this.getDimensions());
      SlopeShadow slopeShadow = new SlopeShadow(this.getDimensions());
      slopeShadow.setPosX(this.getMargin());
      slopeShadow.setPosY(this.topOffset + this.getDimensions().getTopOffset() - this.getDimensions().getTickLength());
      canvas.save();
      // translate is issued before scale, so each point is first mirrored about pivotX and then
      // shifted right by the lower flight's length, so the beam ends at its far end.
      canvas.translate(this.barSize + this.getDimensions().getFlightLength(), 0.0F);
      // A scale of −1 on x and 1 on y flips horizontally about the shadow's own pivot x without
      // any vertical flip.
      canvas.scale(-1.0F, 1.0F, slopeShadow.getPivotX(), 0.0F);
      // Default-argument bridge: mask 4 leaves the flag at its default value.
      SlopeShadow.drawOptional(slopeShadow, canvas, this.getDimensions().getLowerFlightRise(), false, 4, null);
      canvas.restore();
      // Drawn after restore, so the offset bar keeps the normal orientation.
      trackRenderer.drawOffsetBar(canvas, this.getMargin(), this.topOffset);
   }

   private final void drawBadge(Canvas canvas) {
      ArcDrawer arcDrawer = new ArcDrawer(this.getDimensions());
      arcDrawer.setPosX(this.getMargin());
      arcDrawer.setPosY(this.topOffset + this.landingLevel());
      // The arc spans the full barSize from the margin, at the same y as the title and legend
      // beams.
      arcDrawer.drawSpan(canvas, this.barSize);
   }

   private final void drawMirroredFooter(Canvas canvas) {
      SlantedBarRenderer slantedRenderer = new SlantedBarRenderer(this.getDimensions());
      // The pivot is read from the renderer after its position is set, so the flip is about the
      // renderer's own location at the far end of the flight.
      slantedRenderer.setPosX(this.getMargin() + this.barSize + this.getDimensions().getFlightLength());
      slantedRenderer.setPosY(this.topOffset + this.getDimensions().getTopOffset() - this.getDimensions().getTickGap() - this.getDimensions().getTickLength() + this.getDimensions().getInsetY());
      canvas.save();
      canvas.scale(-1.0F, 1.0F, slantedRenderer.getPivotX(), slantedRenderer.getPivotY());
      slantedRenderer.drawSlanted(canvas, AppSettings.instance.getCountLeft(), true);
      canvas.restore();
   }

   private final void drawTag(Canvas canvas) {
      SlantedBarRenderer slantedRenderer = new SlantedBarRenderer(this.getDimensions());
      // Unmirrored counterpart of the footer: it uses the right count and flag false, and its x is
      // pulled back from margin + barSize by the spacing.
      slantedRenderer.setPosX(this.getMargin() + this.barSize - this.getDimensions().getSpacing());
      slantedRenderer.setPosY(this.topOffset + this.landingLevel() - this.getDimensions().getTickGap() + this.getDimensions().getInsetY());
      slantedRenderer.drawSlanted(canvas, AppSettings.instance.getCountRight(), false);
   }

   private final void drawNote(Canvas canvas) {
      BarShadow barShadow = new BarShadow(this.getDimensions());
      barShadow.setPosX(this.getMargin() + this.barSize / 2);
      barShadow.setPosY(this.topOffset + this.landingLevel());
      // The bar is centred on barSize and starts at the landing level, with topY as its length.
      barShadow.drawBar(canvas, this.getDimensions().getTopY());
   }

   private final void drawHeaderRow(Canvas canvas) {
      BarShadow barShadow = new BarShadow(this.getDimensions());
      barShadow.setPosX(this.getMargin() + this.barSize / 2);
      // Both branches end at the same point: with landing 190, insetY 4, labelGap 6, baseSize 12
      // and tickGap 6, inverted runs 0 to 212 and non-inverted runs 6 + 206 = 212.
      if (AppSettings.instance.isInverted()) {
         barShadow.setPosY(this.topOffset);
      } else {
         barShadow.setPosY(this.topOffset + this.getDimensions().getTickGap());
      }

      float height;
      if (AppSettings.instance.isInverted()) {
         height = this.landingLevel() + this.getDimensions().getInsetY() + this.getDimensions().getLabelGap() + this.getDimensions().getBaseSize();
      } else {
         height = this.landingLevel() + this.getDimensions().getInsetY() + this.getDimensions().getLabelGap() + this.getDimensions().getBaseSize() - this.getDimensions().getTickGap();
      }

      barShadow.drawBar(canvas, height);
   }

   /**
    * Later draws paint over earlier ones, so shadows and slanted pieces go first, then the section
    * boxes, numbers and marker, and the labels last; one section drawer serves both this method
    * and drawPrimaryLabels.
    */
   public final void drawForeground(Canvas canvas) {
      StairSectionDrawer sectionDrawer = new StairSectionDrawer(this.getContext(), this.topOffset);
      this.drawNote(canvas);
      this.drawTitle(canvas);
      this.drawSubtitle(canvas);
      this.drawTag(canvas);
      sectionDrawer.drawLabelBox(canvas);
      sectionDrawer.drawNumbers(canvas);
      sectionDrawer.drawBottomMarker(canvas);
      this.drawPrimaryLabels(canvas, sectionDrawer);
   }

   /**
    * One handrail drawer serves both the edge and number steps and drawSecondaryLabels, which
    * draws its dimensions before the lower labels.
    */
   public final void drawBackground(Canvas canvas) {
      HandrailDrawer handrailDrawer = new HandrailDrawer(this.getContext(), this.topOffset);
      this.drawHeaderRow(canvas);
      this.drawLegend(canvas);
      if (AppSettings.instance.getCountLeft() > 0) {
         this.drawMirroredHeader(canvas);
      } else {
         handrailDrawer.drawTextMarker(canvas);
      }

      this.drawMirroredFooter(canvas);
      handrailDrawer.drawEdgeLine(canvas);
      handrailDrawer.drawNumberLabel(canvas);
      this.drawSecondaryLabels(canvas, handrailDrawer);
   }
}
