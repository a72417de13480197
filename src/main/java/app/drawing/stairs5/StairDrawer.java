/*
 * Draws the side view of one stair layout onto an Android Canvas in several passes that callers
 * invoke one by one. The constructor fixes the stair width on a new ChartConfig and passes the
 * model's total length to the shared ChartDefaults.AngleSource. Each private drawing method then
 * builds its own painter from that model, places it with setPosX and setPosY, and draws once. X
 * values start from margin. Y values stack downward from topOffset through the upper flight top,
 * middle flight rise and winder rise. The public passes read AppSettings.settings at draw time and
 * use slope, offset, stair type and counts to choose which parts appear.
 */
package app.drawing.stairs5;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.chart.draw.StairDimensionDrawer;
import app.chart.TrackRenderer;
import app.render.arrow.ArrowRenderer;
import app.chart.decor.BlockDecoration;
import app.chart.decor.StepDecoration;
import app.chart.highlight.ArrowPainter;
import app.chart.label.TextLabelPainter;
import chart.render.shaded.ArcDrawer;
import chart.render.shaded.ShadedBarRenderer;
import app.stairs.types.ZigzagChecker;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class StairDrawer {

   private final Context appContext;

   /**
    * Added to the y of each painter placed here and handed to StairDimensionDrawer, which gets its
    * y values without it. It is a different value from model.getTopOffset(), which
    * drawLandingLabel subtracts.
    */
   private final float topOffset;

   /**
    * Assigned only in the constructor. getModel hands out this same instance, so changes made
    * through it show up in later drawing.
    */
   private ChartConfig model;

   /**
    * Left inset, set to twice the default gap. Every x here is built on it, and drawDimensions
    * places its first three dimensions at half of it. Example: a gap of 15 gives a margin of 30,
    * with those dimensions at 15.
    */
   private float margin;

   /**
    * The width is set on the model only here, so later width changes in AppSettings reach the
    * model only through a new drawer. The margin is read before applyScale is called, so it uses
    * the gap as it stood at that point.
    */
   public StairDrawer(Context context, float topOffset) {
      this.appContext = context;
      this.topOffset = topOffset;
      this.model = new ChartConfig(context);
      this.margin = ChartDefaults.AngleSource.getDefaultGap() * 2;
      AppSettings appSettings = AppSettings.settings;
      float stairsWidth = appSettings.getMinSpan();
      float widerWidth;
      // Example: minimum span 80 with widths 90 and 70 gives widerWidth 90, and then stairsWidth
      // 90. A minimum span of 100 would stay 100. When the two widths are equal the secondary one
      // is taken, which is the same value.
      if (appSettings.getPrimaryWidth() > appSettings.getSecondaryWidth()) {
         widerWidth = appSettings.getPrimaryWidth();
      } else {
         widerWidth = appSettings.getSecondaryWidth();
      }
      // Use the larger of the minimum span and the wider flight width
      if (!(stairsWidth > widerWidth)) {
         stairsWidth = widerWidth;
      }
      this.model.setStairsWidth(stairsWidth);
      this.model.setStairsOffset(stairsWidth);
      ChartDefaults chartDefaults = ChartDefaults.AngleSource;
      // applyScale is called on the shared AngleSource instance, the same one the margin gap came
      // from. It gets the total length only after the width has been set on the model.
      chartDefaults.applyScale(this.model.getTotalLength());
   }

   /**
    * Draws two posts: a left one at the margin and a right one ending at margin + the stair width.
    */
   private final void drawStringerProfile(Canvas canvas) {
      AppSettings appSettings = AppSettings.settings;
      // bandHeight adds a riser when the lower flight has risers, and stepHeight adds another for
      // winder style 2. The two are independent, so style 2 with lower risers adds two risers.
      float bandHeight = appSettings.getNumberRisersSecond() > 0 ? this.model.getStepHeight() : 0.0f;
      float stepHeight = appSettings.getWinderCount() == 2 ? this.model.getStepHeight() : 0.0f;
      // Posts are 1.6 nose sizes wide. Example: a nose of 10 gives posts 16 wide.
      float profileWidth = (this.model.getNoseSize() * 1.6f);
      // Bottom of the winder zone, found by stacking topOffset, the upper flight top, the middle
      // flight rise and the winder rise, then adding one tread thickness.
      float profileTop = (this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + this.model.getWinderRise() + this.model.getThickness());
      // Example with winder rise 100, riser 20, tread thickness 10 and leftBands > 0. For step
      // style 2 this gives 130, drawn from profileTop. For any other style it gives 110, drawn one
      // riser lower.
      float profileHeight = (this.model.getWinderRise() + bandHeight + stepHeight - this.model.getThickness());
      BlockDecoration blockDecoration2 = new BlockDecoration(this.model, canvas);
      blockDecoration2.setPosX(this.margin);
      // In style 2 the extra riser is already part of the height, so the post starts at
      // profileTop. Other styles start one riser lower.
      if (appSettings.getWinderCount() == 2) {
         blockDecoration2.setPosY(profileTop);
      } else {
         blockDecoration2.setPosY((this.model.getStepHeight() + profileTop));
      }
      blockDecoration2.drawRectangle(profileWidth, profileHeight);
      // This stays at the left post's position and is one riser shorter, because posX is only
      // moved after it.
      blockDecoration2.drawRectangle(this.model.getNoseSize(), (profileHeight - this.model.getStepHeight()));
      // Adds back the riser so that, in the other styles, the right post starts at
      // profileTop and still ends on the same bottom line as the left one. In the example both end
      // at profileTop + 130.
      if (appSettings.getWinderCount() != 2) {
         profileHeight += this.model.getStepHeight();
      }
      // Puts the right post's right edge at margin + stepWidth. Example: margin 30, step width 60
      // and post width 16 give x 74.
      blockDecoration2.setPosX(((this.margin + this.model.getStepWidth()) - profileWidth));
      // posY has to be reset here, because in styles other than 2 it still holds the left post's
      // lowered start.
      blockDecoration2.setPosY(profileTop);
      blockDecoration2.drawRectangle(profileWidth, profileHeight);
   }

   private final void drawTreadProfile(Canvas canvas) {
      BlockDecoration blockDecoration = new BlockDecoration(this.model, canvas);
      // Both posts share this width of 1.6 nose sizes.
      float value = (this.model.getNoseSize() * 1.6f);
      // One winder rise plus two risers. Example: winder rise 100 and riser 20 give 140.
      float value2 = (this.model.getWinderRise() + (this.model.getStepHeight() * 2));
      blockDecoration.setPosX((this.margin + this.model.getStepWidth() + this.model.getMiddleFlightLength()));
      // The posts hang from one tread thickness below the upper flight top. posY is not changed
      // again, so the second post shares this top.
      blockDecoration.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getThickness()));
      blockDecoration.drawRectangle(value, value2);
      // The two posts frame the upper flight, from the middle run plus one stair width to the middle run plus two, with
      // the second post flush with its right end.
      blockDecoration.setPosX((((this.margin + this.model.getMiddleFlightLength()) + (this.model.getStepWidth() * 2)) - value));
      blockDecoration.drawRectangle(value, value2);
   }

   private final void drawTreadLabel(Canvas canvas) {
      TextLabelPainter textLabelPainter = new TextLabelPainter(this.model);
      textLabelPainter.setPosX(this.margin);
      // Anchor below the middle flight, two winder rises and one more riser. drawTreadLabelRight,
      // drawTreadCount and drawHandrailPlane use the same y.
      textLabelPainter.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + (this.model.getWinderRise() * 2) + this.model.getStepHeight()));
      textLabelPainter.drawSideRisers(canvas, AppSettings.settings.getNumberTreadsSecond());
   }

   private final void drawRiserLabel(Canvas canvas) {
      TextLabelPainter textLabelPainter = new TextLabelPainter(this.model);
      // Sits at the upper flight's left x at the very top of the drawing, labelling the fourth
      // tread count.
      textLabelPainter.setPosX((this.margin + this.model.getStepWidth() + this.model.getMiddleFlightLength()));
      textLabelPainter.setPosY(this.topOffset);
      textLabelPainter.drawSideRisers(canvas, AppSettings.settings.getNumberTreadsFourth());
   }

   private final void drawTreadArrow(Canvas canvas) {
      ArrowPainter arrowPainter = new ArrowPainter(this.model);
      arrowPainter.setPosX(this.margin);
      // Left margin at the bottom of the first winder rise. drawRiserArrow and drawDimensionText
      // share this anchor.
      arrowPainter.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + this.model.getWinderRise()));
      arrowPainter.drawArrowUp(canvas, AppSettings.settings.getNumberTreadsSecond());
   }

   private final void drawHeadroomArrow(Canvas canvas) {
      ArrowPainter arrowPainter = new ArrowPainter(this.model);
      // drawRiserArrowFlipped shares this anchor. Both methods are reached only through
      // drawMirroredArrows, so they appear flipped on screen.
      arrowPainter.setPosX((this.margin + this.model.getMiddleFlightLength() + this.model.getStepWidth()));
      arrowPainter.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getThickness()));
      arrowPainter.drawArrowDown(canvas);
   }

   private final void drawRiserArrow(Canvas canvas) {
      ArrowPainter arrowPainter = new ArrowPainter(this.model);
      arrowPainter.setPosX(this.margin);
      arrowPainter.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + this.model.getWinderRise()));
      arrowPainter.drawArrowLeft(canvas);
   }

   private final void drawRiserArrowFlipped(Canvas canvas) {
      ArrowPainter arrowPainter = new ArrowPainter(this.model);
      arrowPainter.setPosX((this.margin + this.model.getMiddleFlightLength() + this.model.getStepWidth()));
      arrowPainter.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getThickness()));
      arrowPainter.drawArrowRight(canvas);
   }

   private final void drawRailLabel(Canvas canvas) {
      TextLabelPainter textLabelPainter = new TextLabelPainter(this.model);
      // The x stops one marker width and one marker gap short of margin + stepWidth. Example:
      // margin 30, step 60, marker 8 and gap 4 give 78.
      textLabelPainter.setPosX((((this.model.getStepWidth() - this.model.getMarkerWidth()) - this.model.getMarkerGap()) + this.margin));
      // One riser above the winder bottom, lowered by one tread thickness. The true flag goes to
      // drawVerticalLabel along with the middle count.
      textLabelPainter.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() - this.model.getStepHeight() + this.model.getThickness() + this.model.getWinderRise()));
      textLabelPainter.drawVerticalLabel(canvas, AppSettings.settings.getMiddleCount(), true);
   }

   private final void drawTreadLabelRight(Canvas canvas) {
      // Same position and count as drawTreadLabel. drawTreadLabels picks this one when the slope
      // is positive.
      TextLabelPainter textLabelPainter = new TextLabelPainter(this.model);
      textLabelPainter.setPosX(this.margin);
      textLabelPainter.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + (this.model.getWinderRise() * 2) + this.model.getStepHeight()));
      textLabelPainter.drawSideRisers(canvas, AppSettings.settings.getNumberTreadsSecond());
   }

   private final void drawRiserLabelRight(Canvas canvas) {
      TextLabelPainter textLabelPainter = new TextLabelPainter(this.model);
      // Same position and count as drawRiserLabel. drawRiserLabels picks this one when the slope
      // is positive.
      textLabelPainter.setPosX((this.margin + this.model.getStepWidth() + this.model.getMiddleFlightLength()));
      textLabelPainter.setPosY(this.topOffset);
      textLabelPainter.drawSideRisers(canvas, AppSettings.settings.getNumberTreadsFourth());
   }

   private final void drawLeftLine(Canvas canvas) {
      BlockDecoration blockDecoration = new BlockDecoration(this.model, canvas);
      // Reached only from drawMirroredArrows, so it lands flipped. The path starts at the upper
      // flight's left x, one thickness below topOffset.
      blockDecoration.setPosX((this.margin + this.model.getMiddleFlightLength() + this.model.getStepWidth()));
      blockDecoration.setPosY((this.topOffset + this.model.getThickness()));
      // The path is drawn from the painter's own position, with 2 passed where drawWinderBlock in
      // the winder drawer passes its band-row count.
      blockDecoration.drawPathB(blockDecoration.getPosX(), blockDecoration.getPosY(), 2);
   }

   private final void drawWinderSection(Canvas canvas) {
      BlockDecoration blockDecoration = new BlockDecoration(this.model, canvas);
      blockDecoration.setPosX(this.margin);
      blockDecoration.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + this.model.getWinderRise() + this.model.getThickness()));
      // The path set is drawn first and the posts after it, so the posts paint over the path.
      blockDecoration.drawPathSet();
      drawStringerProfile(canvas);
   }

   private final void drawLandingLabel(Canvas canvas) {
      StepDecoration stepDecoration = new StepDecoration(this.model);
      stepDecoration.setPosX((this.model.getStepWidth() + this.margin));
      // The step hangs from the winder bottom raised by the model's own top offset, at the first
      // step's right edge.
      stepDecoration.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + this.model.getWinderRise() - this.model.getTopOffset()));
      AppSettings appSettings = AppSettings.settings;
      // A middle tread count of zero or less draws no step.
      if (appSettings.getMiddleTreadCount() > 0) {
         stepDecoration.drawStep(canvas, appSettings.getMiddleTreadCount());
      }
   }

   private final void drawDimensionText(Canvas canvas) {
      ShadedBarRenderer shadedBarRenderer = new ShadedBarRenderer(this.model);
      shadedBarRenderer.setPosX(this.margin);
      shadedBarRenderer.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + this.model.getWinderRise()));
      // Flat bars sized by the winder count. drawDimensionTextRight draws the stacked form for the
      // mirrored upper flight.
      shadedBarRenderer.drawBars(canvas, AppSettings.settings.getWinderCount());
   }

   private final void drawDimensionTextRight(Canvas canvas) {
      ShadedBarRenderer shadedBarRenderer = new ShadedBarRenderer(this.model);
      shadedBarRenderer.setPosX((this.margin + this.model.getMiddleFlightLength() + this.model.getStepWidth()));
      shadedBarRenderer.setPosY((this.topOffset + this.model.getUpperFlightTop()));
      shadedBarRenderer.drawStackedBars(canvas, AppSettings.settings.getWinderCount());
   }

   private final void drawFlightLabel(Canvas canvas) {
      ArcDrawer arcDrawer = new ArcDrawer(this.model);
      arcDrawer.setPosX((this.model.getStepWidth() - this.model.getMarkerGap() - this.model.getMarkerWidth() + this.margin));
      arcDrawer.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() - this.model.getStepHeight() + this.model.getWinderRise()));
      ZigzagChecker zigzagChecker = new ZigzagChecker();
      AppSettings appSettings = AppSettings.settings;
      // A custom layout always gets plain flight arcs, even when the checker reports a zigzag
      // type. Only a non-custom zigzag type gets zigzag arcs. Both calls pass false.
      if (appSettings.isCustomLayout() || !zigzagChecker.isZigzagType()) {
         arcDrawer.drawFlightArcs(canvas, appSettings.getMiddleTreadCount(), false);
      } else {
         arcDrawer.drawZigzagArcs(canvas, appSettings.getMiddleTreadCount(), false);
      }
   }

   private final void drawTreadCount(Canvas canvas) {
      ArcDrawer arcDrawer = new ArcDrawer(this.model);
      arcDrawer.setPosX(this.margin);
      arcDrawer.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + (this.model.getWinderRise() * 2) + this.model.getStepHeight()));
      arcDrawer.drawSideArcs(canvas, AppSettings.settings.getNumberTreadsSecond());
   }

   private final void drawRiserCount(Canvas canvas) {
      ArcDrawer arcDrawer = new ArcDrawer(this.model);
      arcDrawer.setPosX((this.margin + this.model.getStepWidth() + this.model.getMiddleFlightLength()));
      arcDrawer.setPosY(this.topOffset);
      // One more than the count drawRiserLabel prints. Example: 5 treads give 6 arcs.
      arcDrawer.drawSideArcs(canvas, (AppSettings.settings.getNumberTreadsFourth() + 1));
   }

   private final void drawHandrailPlane(Canvas canvas) {
      BlockDecoration blockDecoration = new BlockDecoration(this.model, canvas);
      blockDecoration.setPosX(this.margin);
      blockDecoration.setPosY(((((this.topOffset + this.model.getUpperFlightTop()) + this.model.getMiddleFlightRise()) + (this.model.getWinderRise() * 2)) + this.model.getStepHeight()));
      // Bar length is the lower flight rise less one riser. Example: a rise of 200 with riser 20
      // gives 180. The false and 0 arguments match those in drawHandrailLabel.
      blockDecoration.drawBars((this.model.getLowerFlightRise() - this.model.getStepHeight()), false, 0);
   }

   private final void drawHandrailLabel(Canvas canvas) {
      AppSettings appSettings = AppSettings.settings;
      // A top tread moves one riser from the y offset into the bar length, so the bottom edge stays
      // put. Example: thickness 10, riser 20, upper flight top 50 gives y 10, length 70 when
      // with a top tread and y 30, length 50 otherwise.
      float offsetY = appSettings.isReversed() ? this.model.getThickness() : (this.model.getThickness() + this.model.getStepHeight());
      float value = appSettings.isReversed() ? (this.model.getUpperFlightTop() + this.model.getStepHeight()) : this.model.getUpperFlightTop();
      BlockDecoration blockDecoration = new BlockDecoration(this.model, canvas);
      blockDecoration.setPosX((this.margin + this.model.getStepWidth() + this.model.getMiddleFlightLength()));
      blockDecoration.setPosY((this.topOffset + offsetY));
      blockDecoration.drawBars(value, false, 0);
   }

   public final void drawMirroredArrows(Canvas canvas) {
      // The upper flight's left x, used as the mirror's pivot.
      float value = (this.margin + this.model.getMiddleFlightLength() + this.model.getStepWidth());
      // The save and restore pair keeps the flip inside this method. Without the restore, every
      // later pass on this canvas would draw mirrored.
      canvas.save();
      // Mirror horizontally around the upper flight's left edge
      canvas.scale(-1, 1, value, 0);
      // Together with the scale this maps x to 2·value + stepWidth − x, so the band from value to
      // value + stepWidth flips in place. Example: with value 200 and step width 60, x 200 lands
      // at 260 and x 260 lands at 200.
      canvas.translate(-this.model.getStepWidth(), 0);
      drawLeftLine(canvas);
      AppSettings appSettings = AppSettings.settings;
      // Same three-way choice as the other passes. A positive slope wins first, and the offset is
      // checked only when the slope is zero or below.
      if ((1 == (appSettings.getSlopeValue() > 0 ? 1 : 0))) {
         drawRiserArrowFlipped(canvas);
      } else {
         if ((1 == (appSettings.getOffsetValue() <= 0 ? 1 : 0))) {
            drawHeadroomArrow(canvas);
         } else {
            drawLeftLine(canvas);
         }
      }
      // The stacked bars and the upper flight posts are drawn in every case, after the chosen part
      // and still inside the flip.
      drawDimensionTextRight(canvas);
      drawTreadProfile(canvas);
      canvas.restore();
   }

   public final void drawArrows(Canvas canvas) {
      AppSettings appSettings = AppSettings.settings;
      if ((1 == (appSettings.getSlopeValue() > 0 ? 1 : 0))) {
         drawRiserArrow(canvas);
      } else {
         if ((1 == (appSettings.getOffsetValue() <= 0 ? 1 : 0))) {
            drawTreadArrow(canvas);
         } else {
            drawWinderSection(canvas);
         }
      }
      // Drawn after the chosen part in every case.
      drawDimensionText(canvas);
   }

   public final ChartConfig getModel() {
      return this.model;
   }

   public final void drawDimensions(Canvas canvas, boolean dimensionsVisible) {
      StairDimensionDrawer stairDimensionDrawer = new StairDimensionDrawer(this.model, canvas, this.topOffset, dimensionsVisible);
      // The tread line, riser and width dimensions sit half a margin in, and the tread dimension a
      // full margin in. The slope dimension starts past the side bar length, with 18 as its second
      // argument.
      stairDimensionDrawer.drawTreadLine((this.margin / 2));
      stairDimensionDrawer.drawRiserDimension((this.margin / 2));
      stairDimensionDrawer.drawWidthDimension((this.margin / 2));
      stairDimensionDrawer.drawTreadDimension(this.margin);
      stairDimensionDrawer.drawSlopeDimension((this.margin + this.model.getSideBarLength()), 18);
      // The left angle dimension is added only from two middle treads up.
      if (AppSettings.settings.getMiddleTreadCount() > 1) {
         // This y leaves out topOffset, which the dimension drawer got in its constructor.
         stairDimensionDrawer.drawAngleLeft((this.margin + this.model.getStepWidth()), (this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + this.model.getWinderRise() + this.model.getStepHeight() + this.model.getThickness()));
      }
   }

   public final void drawStairArrow(Canvas canvas) {
      ArrowRenderer arrowRenderer = new ArrowRenderer(this.model);
      arrowRenderer.setPosX((this.margin + this.model.getStepWidth()));
      // A centred arrow at the first step's right edge, at the bottom of the middle flight rise,
      // sized by the model's step count.
      arrowRenderer.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise()));
      arrowRenderer.drawCenterArrow(canvas, this.model.getStepCount());
   }

   public final void drawTrack(Canvas canvas) {
      TrackRenderer trackRenderer = new TrackRenderer(this.model);
      trackRenderer.setPosX(this.margin);
      trackRenderer.setPosY(this.topOffset);
      // A horizontal bar of side-bar length across the very top, starting at the margin.
      trackRenderer.drawHorizontalBar(canvas, this.model.getSideBarLength());
   }

   public final void drawTreadLabels(Canvas canvas) {
      AppSettings appSettings = AppSettings.settings;
      if ((1 == (appSettings.getSlopeValue() > 0 ? 1 : 0))) {
         drawTreadLabelRight(canvas);
      } else {
         if ((1 == (appSettings.getOffsetValue() <= 0 ? 1 : 0))) {
            drawTreadLabel(canvas);
         } else {
            drawHandrailPlane(canvas);
         }
      }
      // Tread arcs, the top track and every dimension follow in all cases, so this pass also
      // carries the dimension overlay. Its visibility comes from the settings.
      drawTreadCount(canvas);
      drawTrack(canvas);
      drawDimensions(canvas, appSettings.isDimensionsVisible());
   }

   public final void drawFlightLabels(Canvas canvas) {
      // The stair type comes from the global SelectedStairStore. STRINGER_WINDER_C gets the
      // landing step and every other type the centre arrow. Flight arcs and the rail label follow
      // in both cases.
      if (SelectedStairStore.INSTANCE.getCurrentType() == StairType.STRINGER_WINDER_C) {
         drawLandingLabel(canvas);
      } else {
         drawStairArrow(canvas);
      }
      drawFlightLabel(canvas);
      drawRailLabel(canvas);
   }

   public final void drawRiserLabels(Canvas canvas) {
      AppSettings appSettings = AppSettings.settings;
      if ((1 == (appSettings.getSlopeValue() > 0 ? 1 : 0))) {
         drawRiserLabelRight(canvas);
      } else {
         // With the slope at or below zero and the offset above zero, no label is drawn here.
         // Unlike the other passes, there is no fallback part.
         if ((1 == (appSettings.getOffsetValue() <= 0 ? 1 : 0))) {
            drawRiserLabel(canvas);
         }
      }
      // The riser arcs and the handrail bar are drawn whichever branch ran.
      drawRiserCount(canvas);
      drawHandrailLabel(canvas);
   }
}
