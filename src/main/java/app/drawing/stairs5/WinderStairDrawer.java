/*
 * Draws the winder stair side view onto an Android Canvas, in passes that callers invoke
 * separately. As in StairDrawer, the constructor sizes a new ChartConfig and passes its total
 * length to the shared ChartDefaults.AngleSource. Each private method creates its own painters,
 * places them from margin, topOffset and model measurements, and draws once. Public passes read
 * AppSettings.settings and SelectedStairStore at draw time. Slope and offset choose one of three
 * parts, the winder count sizes posts, noses and bars, and the drawWinder methods at the end
 * forward to these passes unchanged.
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
import app.chart.decor.WaveDecoration;
import app.chart.decor.ZigzagDecoration;
import app.chart.highlight.ArrowPainter;
import app.chart.label.TextLabelPainter;
import chart.render.shaded.ArcDrawer;
import chart.render.shaded.ShadedBarRenderer;
import app.stairs.types.StairSettingsCheck;
import app.stairs.types.ZigzagChecker;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Draws the winder stair layout. It follows the same pattern as StairDrawer, with the upper and
 * lower riser counts deciding which optional parts appear.
 */
public final class WinderStairDrawer {

   private final Context appContext;

   /**
    * Added to each painter's y here and handed to StairDimensionDrawer. It is a different value
    * from model.getTopOffset(), which drawWinderHandrail subtracts.
    */
   private final float topOffset;

   /**
    * Assigned only in the constructor. getModel and getWinderModel hand out this same instance.
    */
   private ChartConfig model;

   /**
    * Twice the default gap. Every x here is built on it.
    */
   private float margin;

   /**
    * The width is set on the model only in this constructor. The margin is read before applyScale
    * is called on the shared defaults.
    */
   public WinderStairDrawer(Context context, float topOffset) {
      this.appContext = context;
      this.topOffset = topOffset;
      this.model = new ChartConfig(context);
      this.margin = ChartDefaults.AngleSource.getDefaultGap() * 2;
      AppSettings appSettings = AppSettings.settings;
      float stairsWidth = appSettings.getMinSpan();
      float widerWidth;
      // Example: minimum span 80 with widths 90 and 70 gives 90. Equal widths take the secondary
      // one, which is the same value.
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
      chartDefaults.applyScale(this.model.getTotalLength());
   }

   private final void drawAnnotations(Canvas canvas, boolean dimensionsVisible) {
      StairDimensionDrawer stairDimensionDrawer = new StairDimensionDrawer(this.model, canvas, this.topOffset, dimensionsVisible);
      // The first three dimensions sit half a margin in, and the bottom label and top dimension a
      // full margin in.
      stairDimensionDrawer.drawTreadLine((this.margin / 2));
      stairDimensionDrawer.drawRiserDimension((this.margin / 2));
      stairDimensionDrawer.drawWidthDimension((this.margin / 2));
      stairDimensionDrawer.drawBottomLabel(this.margin);
      stairDimensionDrawer.drawTopDimension(this.margin);
      AppSettings appSettings = AppSettings.settings;
      // Whichever flight is wider picks the width. A wider primary takes the model's side width,
      // and a tie or a wider secondary takes the handrail width.
      float sideWidth = appSettings.getPrimaryWidth() > appSettings.getSecondaryWidth() ? this.model.getSideWidth() : this.model.getHandrailWidth();
      // The slope dimension starts past that width plus the default offset, with 2 as its second
      // argument.
      stairDimensionDrawer.drawSlopeDimension(((this.margin + sideWidth) + ChartDefaults.AngleSource.getOffsetDefault()), 2);
      // The left angle is drawn only for two or more upper risers, the right one only for three or
      // more lower risers.
      if (appSettings.getSecondaryCount() > 1) {
         stairDimensionDrawer.drawAngleLeft((this.margin + this.model.getStepWidth()), (this.model.getUpperFlightTop() + this.model.getStepHeight() + this.model.getThickness()));
      }
      if (appSettings.getNumberRisersSecond() > 2) {
         // The x backs off from the end of the handrail width by the run length the dimension
         // drawer computes. The y is the total length less the rail offset, without topOffset.
         stairDimensionDrawer.drawAngleRight(((this.margin + this.model.getHandrailWidth()) - stairDimensionDrawer.computeRunLength()), (this.model.getTotalLength() - this.model.getRailOffset()));
      }
   }

   private final void drawStairLabelBottom(Canvas canvas) {
      ArrowRenderer arrowRenderer = new ArrowRenderer(this.model);
      arrowRenderer.setPosX((this.margin + this.model.getStepWidth()));
      arrowRenderer.setPosY((this.topOffset + this.model.getUpperFlightTop()));
      // A right-pointing arrow from the first step's right edge at the upper flight top, sized by
      // the model's step count. drawTopLabels and drawFlightLabels both use it for types other
      // than STRINGER_WINDER_C.
      arrowRenderer.drawRightArrow(canvas, this.model.getStepCount());
   }

   private final void drawWinderLines(Canvas canvas) {
      AppSettings appSettings = AppSettings.settings;
      // Lower risers add a second riser to the post height, and two or more also drop the tread
      // thickness.
      int bandRows = appSettings.getNumberRisersSecond() > 0 ? 2 : 1;
      float bottomPad = appSettings.getNumberRisersSecond() > 1 ? 0.0f : this.model.getThickness();
      // Post width of 1.6 nose sizes. Example: nose 10 gives 16.
      float lineWidth = (this.model.getNoseSize() * 1.6f);
      // Example with winder rise 100, riser 20, thickness 10: no lower riser gives 110, one gives
      // 130, two or more give 140.
      float value2 = (this.model.getWinderRise() + (this.model.getStepHeight() * bandRows) - bottomPad);
      BlockDecoration blockDecoration = new BlockDecoration(this.model, canvas);
      blockDecoration.setPosX(this.margin);
      // Both posts start one thickness below the winder bottom. posY never moves afterwards, so
      // the right post shares this top.
      blockDecoration.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + this.model.getWinderRise() + this.model.getThickness()));
      blockDecoration.drawRectangle(lineWidth, value2);
      float noseHeight;
      // More than two winders double the nose rectangle's height, so riser 20 gives 40 instead of
      // 20. It is drawn at the left post's x, before posX moves.
      if (appSettings.getWinderCount() > 2) {
         noseHeight = this.model.getStepHeight() * 2;
      } else {
         noseHeight = this.model.getStepHeight();
      }
      blockDecoration.drawRectangle(this.model.getNoseSize(), noseHeight);
      // Puts the right post's right edge at margin + stepWidth.
      blockDecoration.setPosX(((this.margin + this.model.getStepWidth()) - lineWidth));
      blockDecoration.drawRectangle(lineWidth, value2);
   }

   private final void drawWinderProfile(Canvas canvas) {
      AppSettings appSettings = AppSettings.settings;
      // Winder count 2 adds a riser to the height, and that post starts at profileTop.
      float stepHeight = appSettings.getWinderCount() == 2 ? this.model.getStepHeight() : 0.0f;
      float profileWidth = (this.model.getNoseSize() * 1.6f);
      // Unlike the StairDrawer profile, this top is one thickness below the upper flight top, not
      // below the winder bottom.
      float profileTop = (this.topOffset + this.model.getUpperFlightTop() + this.model.getThickness());
      // Example with winder rise 100, riser 20, thickness 10: step style 2 gives 130 from
      // profileTop, any other style gives 110 from one riser lower.
      float value2 = (this.model.getWinderRise() + this.model.getStepHeight() + stepHeight - this.model.getThickness());
      BlockDecoration blockDecoration2 = new BlockDecoration(this.model, canvas);
      blockDecoration2.setPosX(this.margin);
      if (appSettings.getWinderCount() == 2) {
         blockDecoration2.setPosY(profileTop);
      } else {
         blockDecoration2.setPosY((this.model.getStepHeight() + profileTop));
      }
      blockDecoration2.drawRectangle(profileWidth, value2);
      // The nose rectangle stays at the left post and is one riser shorter. In the example that is
      // 110 for style 2 and 90 otherwise.
      blockDecoration2.drawRectangle(this.model.getNoseSize(), (value2 - this.model.getStepHeight()));
      // Adds back the riser so the right post, which starts at profileTop, ends on the same
      // bottom line as the left one. In the example both end at profileTop + 130.
      if (appSettings.getWinderCount() != 2) {
         value2 += this.model.getStepHeight();
      }
      // posY is reset because in styles other than 2 it still holds the left post's lowered start.
      blockDecoration2.setPosX(((this.margin + this.model.getStepWidth()) - profileWidth));
      blockDecoration2.setPosY(profileTop);
      blockDecoration2.drawRectangle(profileWidth, value2);
   }

   private final void drawWinderTreadLabel(Canvas canvas) {
      TextLabelPainter textLabelPainter = new TextLabelPainter(this.model);
      textLabelPainter.setPosX(this.margin);
      // One winder rise below the upper flight top, labelling the middle count. drawWinderHeadroom
      // uses the same position and count.
      textLabelPainter.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getWinderRise()));
      textLabelPainter.drawSideRisers(canvas, AppSettings.settings.getMiddleCount());
   }

   private final void drawWinderRiserLabel(Canvas canvas) {
      ArrowPainter arrowPainter = new ArrowPainter(this.model);
      arrowPainter.setPosX(this.margin);
      // An up arrow at the upper flight top at the margin, labelled with the second tread count.
      arrowPainter.setPosY((this.topOffset + this.model.getUpperFlightTop()));
      arrowPainter.drawArrowUp(canvas, AppSettings.settings.getNumberTreadsSecond());
   }

   private final void drawWinderArrow(Canvas canvas) {
      ArrowPainter arrowPainter = new ArrowPainter(this.model);
      arrowPainter.setPosX(this.margin);
      arrowPainter.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + this.model.getWinderRise()));
      arrowPainter.drawArrowDown(canvas);
   }

   private final void drawWinderArrowAlt(Canvas canvas) {
      ArrowPainter arrowPainter = new ArrowPainter(this.model);
      arrowPainter.setPosX(this.margin);
      // One thickness lower than drawWinderArrow's down arrow, which shares the same x.
      arrowPainter.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getThickness() + this.model.getMiddleFlightRise() + this.model.getWinderRise()));
      arrowPainter.drawArrowRight(canvas);
   }

   private final void drawWinderLabel(Canvas canvas) {
      ArrowPainter arrowPainter = new ArrowPainter(this.model);
      arrowPainter.setPosX(this.margin);
      // A left arrow at the upper flight top. drawArrows picks it when the slope is positive.
      arrowPainter.setPosY((this.topOffset + this.model.getUpperFlightTop()));
      arrowPainter.drawArrowLeft(canvas);
   }

   private final void drawWinderTopLabel(Canvas canvas) {
      TextLabelPainter textLabelPainter = new TextLabelPainter(this.model);
      textLabelPainter.setPosX((this.margin + this.model.getStepWidth()));
      // A value label at the first step's right edge, below the middle flight and two winder
      // rises.
      textLabelPainter.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + (this.model.getWinderRise() * 2)));
      textLabelPainter.drawValueLabel(canvas, AppSettings.settings.getNumberTreadsSecond());
   }

   private final void drawWinderRailLabel(Canvas canvas) {
      TextLabelPainter textLabelPainter = new TextLabelPainter(this.model);
      // The x sits one marker width and one marker gap inside the first step's right edge. The y
      // is one riser above the upper flight top, lowered by the thickness.
      textLabelPainter.setPosX(((this.margin + this.model.getStepWidth()) - this.model.getMarkerWidth() - this.model.getMarkerGap()));
      textLabelPainter.setPosY((((this.topOffset + this.model.getUpperFlightTop()) - this.model.getStepHeight()) + this.model.getThickness()));
      textLabelPainter.drawVerticalLabel(canvas, AppSettings.settings.getNumberTreadsFourth(), true);
   }

   private final void drawWinderHeadroom(Canvas canvas) {
      TextLabelPainter textLabelPainter = new TextLabelPainter(this.model);
      textLabelPainter.setPosX(this.margin);
      // Same as drawWinderTreadLabel. drawTreadLabels picks this one when the slope is positive.
      textLabelPainter.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getWinderRise()));
      textLabelPainter.drawSideRisers(canvas, AppSettings.settings.getMiddleCount());
   }

   private final void drawWinderBlock(Canvas canvas) {
      // Posts first, then a path whose band-row count matches the post height rule: 2 with lower
      // risers, otherwise 1.
      drawWinderLines(canvas);
      int bandRows = AppSettings.settings.getNumberRisersSecond() > 0 ? 2 : 1;
      BlockDecoration blockDecoration = new BlockDecoration(this.model, canvas);
      blockDecoration.setPosX(this.margin);
      blockDecoration.setPosY((this.topOffset + this.model.getMiddleFlightRise() + this.model.getWinderRise() + this.model.getThickness()));
      blockDecoration.drawPathB(blockDecoration.getPosX(), blockDecoration.getPosY(), bandRows);
   }

   private final void drawWinderSide(Canvas canvas) {
      BlockDecoration blockDecoration = new BlockDecoration(this.model, canvas);
      blockDecoration.setPosX(this.margin);
      blockDecoration.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getThickness()));
      // The path set is drawn first and the profile posts after it, so the posts paint over the
      // path.
      blockDecoration.drawPathSet();
      drawWinderProfile(canvas);
   }

   private final void drawWinderCircles(Canvas canvas) {
      ZigzagDecoration zigzagDecoration = new ZigzagDecoration(this.model);
      zigzagDecoration.setPosX((this.margin + this.model.getStepWidth()));
      // Below the middle flight and two winder rises, at the first step's right edge.
      zigzagDecoration.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + (this.model.getWinderRise() * 2)));
      // The slope is drawn only when there are lower risers, but the handrail-width track is always
      // drawn.
      if (AppSettings.settings.getNumberRisersSecond() > 0) {
         zigzagDecoration.drawSlope(canvas, AppSettings.settings.getLeftCount());
      }
      TrackRenderer trackRenderer = new TrackRenderer(this.model);
      trackRenderer.setPosX(this.margin);
      trackRenderer.setPosY(this.topOffset);
      // A horizontal bar of handrail-width length across the very top, starting at the margin.
      trackRenderer.drawHorizontalBar(canvas, this.model.getHandrailWidth());
   }

   private final void drawWinderHandrail(Canvas canvas) {
      WaveDecoration waveDecoration = new WaveDecoration(this.model);
      waveDecoration.setPosX((this.margin + this.model.getStepWidth()));
      // The wave hangs from the upper flight top, raised by the model's own top offset.
      waveDecoration.setPosY(this.topOffset + this.model.getUpperFlightTop() - this.model.getTopOffset());
      AppSettings appSettings = AppSettings.settings;
      // The wave needs at least one upper riser. The landing panel is drawn after it in every
      // case, so it paints over the wave.
      if (appSettings.getSecondaryCount() > 0) {
         waveDecoration.drawWave(canvas, appSettings.getSecondaryCount());
      }
      drawWinderLanding(canvas);
   }

   private final void drawWinderSideLabel(Canvas canvas) {
      ShadedBarRenderer shadedBarRenderer = new ShadedBarRenderer(this.model);
      shadedBarRenderer.setPosX(this.margin);
      shadedBarRenderer.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + this.model.getWinderRise()));
      // Stacked bars at the winder bottom. drawWinderTextB draws flat bars at the upper flight
      // top.
      shadedBarRenderer.drawStackedBars(canvas, AppSettings.settings.getWinderCount());
   }

   private final void drawWinderTextB(Canvas canvas) {
      ShadedBarRenderer shadedBarRenderer = new ShadedBarRenderer(this.model);
      shadedBarRenderer.setPosX(this.margin);
      shadedBarRenderer.setPosY((this.topOffset + this.model.getUpperFlightTop()));
      shadedBarRenderer.drawBars(canvas, AppSettings.settings.getWinderCount());
   }

   private final void drawWinderCountLabel(Canvas canvas) {
      ArcDrawer arcDrawer = new ArcDrawer(this.model);
      // Sits one marker width outside the first step's edge. The tread arcs and the rail label sit
      // inside it instead.
      arcDrawer.setPosX((this.margin + this.model.getStepWidth() + this.model.getMarkerWidth()));
      arcDrawer.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getMiddleFlightRise() + (this.model.getWinderRise() * 2) + this.model.getStepHeight()));
      arcDrawer.drawArcs(canvas, AppSettings.settings.getNumberTreadsSecond());
   }

   private final void drawWinderTreadCount(Canvas canvas) {
      AppSettings appSettings = AppSettings.settings;
      // When the settings check reports ready, one arc fewer is drawn. Example: 4 upper risers
      // give 3 arcs. The zigzag branch always uses the full count.
      int winderArcs = new StairSettingsCheck().getReady() ? (appSettings.getSecondaryCount() - 1) : appSettings.getSecondaryCount();
      ArcDrawer arcDrawer = new ArcDrawer(this.model);
      // Marker width and gap inside the first step's edge, one riser above the upper flight top.
      arcDrawer.setPosX(((this.margin + this.model.getStepWidth()) - this.model.getMarkerGap() - this.model.getMarkerWidth()));
      arcDrawer.setPosY((this.topOffset + this.model.getUpperFlightTop() - this.model.getStepHeight()));
      ZigzagChecker zigzagChecker = new ZigzagChecker();
      // A custom layout always takes the winder arcs, with true passed as the flag. Only a
      // non-custom zigzag type gets zigzag arcs, with false.
      if (appSettings.isCustomLayout() || !zigzagChecker.isZigzagType()) {
         arcDrawer.drawWinderArcs(canvas, winderArcs, true);
      } else {
         arcDrawer.drawZigzagArcs(canvas, appSettings.getSecondaryCount(), false);
      }
   }

   private final void drawWinderRiserCount(Canvas canvas) {
      ArcDrawer arcDrawer = new ArcDrawer(this.model);
      arcDrawer.setPosX(this.margin);
      // One winder rise below the upper flight top, the same anchor as drawWinderTreadLabel.
      arcDrawer.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getWinderRise()));
      // Passes one more than the middle flight's tread count.
      arcDrawer.drawSideArcs(canvas, (AppSettings.settings.getMiddleCount() + 1));
   }

   private final void drawWinderLanding(Canvas canvas) {
      TrackRenderer trackRenderer = new TrackRenderer(this.model);
      // A panel at the top, past the first step and the upper flight length. It is reached only
      // from drawWinderHandrail, after the wave.
      trackRenderer.setPosX((this.margin + this.model.getStepWidth() + this.model.getUpperFlightLength()));
      trackRenderer.setPosY(this.topOffset);
      trackRenderer.drawPanel(canvas);
   }

   private final void drawWinderFlight(Canvas canvas) {
      BlockDecoration blockDecoration = new BlockDecoration(this.model, canvas);
      blockDecoration.setPosX(this.margin);
      blockDecoration.setPosY((this.topOffset + this.model.getUpperFlightTop() + this.model.getWinderRise() + this.model.getStepHeight()));
      // Bars as long as the middle flight rise, starting one winder rise and one riser below the
      // upper flight top.
      blockDecoration.drawBars(this.model.getMiddleFlightRise(), false, 0);
   }

   public final void drawArrows(Canvas canvas) {
      AppSettings appSettings = AppSettings.settings;
      // A positive slope wins first, and the offset is checked only when the slope is zero or
      // below.
      if ((1 == (appSettings.getSlopeValue() > 0 ? 1 : 0))) {
         drawWinderLabel(canvas);
      } else {
         if ((1 == (appSettings.getOffsetValue() <= 0 ? 1 : 0))) {
            drawWinderRiserLabel(canvas);
         } else {
            drawWinderSide(canvas);
         }
      }
      // The flat bars are drawn after the chosen part in every case.
      drawWinderTextB(canvas);
   }

   public final ChartConfig getModel() {
      return this.model;
   }

   public final void drawTopLabels(Canvas canvas) {
      // The stair type comes from the global SelectedStairStore. STRINGER_WINDER_C gets the slope
      // and track, and other types get the right arrow.
      if (SelectedStairStore.INSTANCE.getCurrentType() == StairType.STRINGER_WINDER_C) {
         drawWinderCircles(canvas);
      } else {
         drawStairLabelBottom(canvas);
      }
      drawWinderCountLabel(canvas);
      drawWinderTopLabel(canvas);
      // This pass carries the dimension overlay, with its visibility read from the settings.
      drawAnnotations(canvas, AppSettings.settings.isDimensionsVisible());
   }

   public final void drawTreadLabels(Canvas canvas) {
      AppSettings appSettings = AppSettings.settings;
      if ((1 == (appSettings.getSlopeValue() > 0 ? 1 : 0))) {
         drawWinderHeadroom(canvas);
      } else {
         if ((1 == (appSettings.getOffsetValue() <= 0 ? 1 : 0))) {
            drawWinderTreadLabel(canvas);
         } else {
            drawWinderFlight(canvas);
         }
      }
      // The riser arcs follow whichever branch ran.
      drawWinderRiserCount(canvas);
   }

   public final void drawFlightLabels(Canvas canvas) {
      if (SelectedStairStore.INSTANCE.getCurrentType() == StairType.STRINGER_WINDER_C) {
         // Wave and landing panel for STRINGER_WINDER_C, and the right arrow otherwise. Tread arcs
         // and the rail label follow in both cases.
         drawWinderHandrail(canvas);
      } else {
         drawStairLabelBottom(canvas);
      }
      drawWinderTreadCount(canvas);
      drawWinderRailLabel(canvas);
   }

   public final void drawLowerArrows(Canvas canvas) {
      // The posts and path are drawn before the chosen part, and the stacked side bars after it,
      // in every case.
      drawWinderBlock(canvas);
      AppSettings appSettings = AppSettings.settings;
      if ((1 == (appSettings.getSlopeValue() > 0 ? 1 : 0))) {
         drawWinderArrowAlt(canvas);
      } else {
         if ((1 == (appSettings.getOffsetValue() <= 0 ? 1 : 0))) {
            drawWinderArrow(canvas);
         } else {
            drawWinderBlock(canvas);
         }
      }
      drawWinderSideLabel(canvas);
   }

    /**
     * Returns the same instance as getModel.
     */
    public ChartConfig getWinderModel() {
        return getModel();
    }

    /**
     * Forwards to drawLowerArrows with nothing added.
     */
    public final void drawWinderRight(Canvas canvas) {
        drawLowerArrows(canvas);
    }

    /**
     * Forwards to drawTopLabels, which includes the dimension overlay.
     */
    public final void drawWinderMain(Canvas canvas) {
        drawTopLabels(canvas);
    }

    /**
     * Forwards to drawFlightLabels with nothing added.
     */
    public final void drawWinderSideView(Canvas canvas) {
        drawFlightLabels(canvas);
    }

    /**
     * Forwards to drawTreadLabels with nothing added.
     */
    public final void drawWinderFront(Canvas canvas) {
        drawTreadLabels(canvas);
    }

    /**
     * Forwards to drawArrows with nothing added.
     */
    public final void drawWinderBack(Canvas canvas) {
        drawArrows(canvas);
    }
}
