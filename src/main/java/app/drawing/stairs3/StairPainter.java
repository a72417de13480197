/*
 * Draws the treads, nosings, risers and stringer dimensions of a stair chart on a Canvas. The
 * constructor builds one ChartConfig and scales it to the base size plus the margin. Each draw
 * method then makes its own painters from that shared config and places them with offsets from the
 * config's height, gaps and widths.
 */
package app.drawing.stairs3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.api.ChartElement;
import app.chart.label.TextLabelPainter;
import app.chart.decor.SegmentedBar;
import app.chart.TrackRenderer;
import app.chart.draw.LandingDimensionDrawer;
import chart.render.shaded.ArcDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.stairs.types.StairSettingsCheck;

public final class StairPainter implements ChartElement {

  // Config & context
  private ChartConfig config;
  private final Context context;

  public StairPainter(Context context) {
    this.context = context;
    this.config = new ChartConfig(context);

    // Content size: the base size, or half the alternative base size when that is larger
    float contentSizeCm = (AppSettings.INSTANCE.getBaseSize() >= (AppSettings.INSTANCE.getAltBaseSize() / 2))
      ? AppSettings.INSTANCE.getBaseSize()
      : AppSettings.INSTANCE.getAltBaseSize() / 2f;

    // The margin is added after the larger size is picked. For example, with a base size of 100
    // and an alternative base size of 240, 100 is less than 120, so the size is 120 plus the
    // margin.
    contentSizeCm += AppSettings.INSTANCE.getMargin(); // add margin

    // Apply scale
    setScale(this.config, contentSizeCm);
  }


  public void drawTreads(Canvas canvas) {
    TextLabelPainter txt = new TextLabelPainter(config);
    // The labels sit one top gap lower than the riser arcs in drawRisers, which use the same
    // height, padding and tick terms without the top gap.
    txt.setPosY(
      config.getHeight()
        - config.getPaddingTop()
        + config.getTopGap()
        - config.getTickLength()
    );

    // liczba segmentów z AppSettings
    int segCount = AppSettings.INSTANCE.getSegmentCount();

    txt.drawLabels(
      canvas,
      segCount,
      true
    );
  }


  public void drawNosings(Canvas canvas) {
    // Poziome odcinki
    SegmentedBar bar = new SegmentedBar(config);
    bar.setPosY(config.getHeight() - config.getTickLength());
    // wyrównane segmenty
    bar.drawSegmentsAligned(canvas, AppSettings.INSTANCE.getStepCount());

    // Płyta podstawy schodów
    TrackRenderer plate = new TrackRenderer(config);
    // The panel starts one widthValue past the label gap. The bar below starts at the label gap
    // and is widthValue long, so it ends where the panel begins.
    plate.setPosX(config.getWidthValue() + config.getLabelGap());
    plate.drawPanel(canvas);
    plate.setPosX(config.getLabelGap());
    plate.drawHorizontalBar(canvas, config.getWidthValue());
  }

  public void drawRisers(Canvas canvas) {
    ArcDrawer arcDrawer = new ArcDrawer(config);
    arcDrawer.setPosY(
      config.getHeight()
        - config.getPaddingTop()
        - config.getTickLength()
    );

    boolean landingNeeded = new StairSettingsCheck().getReady();
    int steps = AppSettings.INSTANCE.getStepCount();

    // No lower bound is applied, so the count passed on follows the step count minus one.
    if (landingNeeded) steps--; // one step fewer when the check is ready

    arcDrawer.drawArcs(canvas, steps, true);
  }

  public void drawStringers(Canvas canvas) {
    // Pionowe odcinki
    LandingDimensionDrawer clamp = new LandingDimensionDrawer(config, canvas);

    clamp.drawLandingLabel(config.getLabelGap(), 0f);
    // Both the label and the width are drawn at y 0, at the same label-gap x.
    clamp.drawLandingWidth(config.getLabelGap(), 0f);
    // The angle label is added only for more than one step. It is placed at the run measured by
    // the drawer and one tick length above the full height.
    if (AppSettings.INSTANCE.getStepCount() > 1) {
      clamp.drawAngleLabel(
        clamp.measureRun(),
        config.getHeight() - config.getTickLength()
      );
    }
  }

  /* <---------- General funkcje ------------------------> */

  public final ChartConfig getMetrics() {
    // This returns the config instance itself, so any change a caller makes to it affects later
    // draw calls.
    return this.config;
  }

  @Override
  public void setScale(ChartConfig convert, float contentSizeCm) {
    // delegate to the interface's default implementation
    ChartElement.ChartElementHelper.applyScale(this, convert, contentSizeCm);
  }
}
