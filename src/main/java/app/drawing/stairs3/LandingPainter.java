package app.drawing.stairs3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.ArcPainter;
import app.chart.decor.NotchDecoration;
import app.chart.draw.LandingDimensionDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

/**
 * Landing plate renderer for stair section.
 * Draws plate arc, notches and dimension labels.
 */
public final class LandingPainter {
  // Context for rendering
  private final Context context;
  // Holds layout measurements
  private ChartConfig metrics;

  /**
   * Only the width comes from the base size; the height stays whatever ChartConfig(context) sets.
   */
  public LandingPainter(Context context) {
    this.context = context;
    this.metrics = new ChartConfig(context);
    this.metrics.setWidth(AppSettings.INSTANCE.getBaseSize());
    // This overwrites the shared default angle with that height, which changes the spacing of any
    // RailPainter or StairLayoutPainter built afterwards.
    ChartDefaults.AngleSource.setDefaultAngle(this.metrics.getHeight());
  }

  /**
   * Renders the base plate of the stair landing.
   */
  public final void drawLanding(Canvas canvas, float offset) {
    ArcPainter plate = new ArcPainter(metrics);
    plate.drawTickArc(canvas, offset);
  }

  public final ChartConfig getMetrics() {
    return metrics;
  }

  /**
   * Draws landing plate decorative notches.
   */
  public final void drawLandingLabel(Canvas canvas) {
    NotchDecoration plate = new NotchDecoration(metrics);
    // One step per tread: the notch adds the last riser up to the top floor itself.
    // The flight sits one margin down, below the run dimension drawn along the top, and starts
    // where that dimension starts.
    canvas.save();
    canvas.translate(metrics.getLabelGap(), metrics.getMargin());
    plate.drawNotch(canvas, AppSettings.INSTANCE.getTreadCount());
    canvas.restore();
  }

  /**
   * Draw vertical labels and height for landing.
   */
  public final void drawLandingLines(Canvas canvas) {
    // Vertical clamps
    LandingDimensionDrawer clamp = new LandingDimensionDrawer(metrics, canvas);
    // The label starts at the label gap with no vertical offset, the riser one margin down at the
    // top riser of the flight drawLandingLabel moves down; no angle label is drawn here.
    clamp.drawLandingLabel(metrics.getLabelGap(), 0f);
    clamp.drawLandingWidth(metrics.getLabelGap(), metrics.getMargin());
  }


  public void drawWithWidth(Canvas canvas, int width) {
    drawLanding(canvas, (float) width);
  }
}
