/*
 * Draws the flight part of a stair chart on an Android Canvas, using a ChartConfig that the
 * constructor builds and scales to the base size from AppSettings. Every draw method reads that
 * one config and makes its own short-lived painters from it, so the config must be scaled first,
 * which the constructor does.
 */
package app.drawing.stairs3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.api.ChartElement;
import app.chart.decor.SegmentedBar;
import app.chart.TrackRenderer;
import app.chart.draw.LandingDimensionDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class FlightPainter implements ChartElement {

  // Config & context
  private ChartConfig metrics;
  private final Context context;

  public FlightPainter(Context context) {
    this.context = context;
    this.metrics = new ChartConfig(context);

    // content size from the base size
    float contentSizeCm = AppSettings.INSTANCE.getBaseSize();

    // Scaling runs in the constructor, so any draw call sees values that are already scaled.
    setScale(this.metrics, contentSizeCm);
  }


  public void drawTreads(Canvas canvas) {
    SegmentedBar plate = new SegmentedBar(metrics);
    plate.setPosY(metrics.getHeight() - metrics.getBarBottom());
    // wyrównane segmenty - labels
    plate.drawSegmentsAligned(canvas, metrics.getStepCount());

    TrackRenderer captor = new TrackRenderer(metrics);
    captor.setPosX(metrics.getWidthValue());
    captor.drawPanel(canvas);

    // The same renderer is moved back to x 0, so the bar runs one widthValue from the left edge to
    // where the panel was drawn.
    captor.setPosX(0f);
    captor.drawHorizontalBar(canvas, metrics.getWidthValue());

  }

  public final ChartConfig getMetrics() {
    return metrics;
  }

  /**
   * Draw vertical labels and height for landing.
   */
  public void drawRisers(Canvas canvas) {
    // Vertical clamps
    LandingDimensionDrawer clamp = new LandingDimensionDrawer(metrics, canvas);
    clamp.drawLandingLabel(metrics.getLabelGap(), 0f);
    clamp.drawLandingWidth(metrics.getLabelGap(), metrics.getBarBottom());
    // The angle label is drawn only when there are at least two steps.
    if (AppSettings.INSTANCE.getStepCount() > 1) {
      clamp.drawAngleLabel(
        clamp.measureRun(),
        metrics.getHeight() - metrics.getTickLength()
      );
    }
  }

  @Override
  public void setScale(ChartConfig convert, float contentSizeCm) {
    // delegate to the interface's default implementation
    ChartElement.ChartElementHelper.applyScale(this, convert, contentSizeCm);
  }

}
