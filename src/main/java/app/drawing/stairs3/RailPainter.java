package app.drawing.stairs3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.BeamPainter;
import app.chart.highlight.HighlightDrawer;
import app.chart.highlight.ArrowPainter;
import app.chart.draw.CornerDimensions;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

/**
 * Handrail segment renderer for stair section.
 * Renders beam side, highlight segments, arrow markers and corner dimensions.
 */
public final class RailPainter {
  private final Context context;
  // Layout configuration instance for rail section
  private ChartConfig metrics;
  // Horizontal offset for rail sections
  private float spacing;

  /**
   * Draws the rail view as a square of base size by base size, offset by spacing on both axes.
   */
  public RailPainter(Context context) {
    this.context = context;
    this.metrics = new ChartConfig(context);
    // Spacing is read from the shared default angle at construction, so it depends on which
    // painter last set that value. For example, an angle of 12 gives a spacing of 24.
    this.spacing = ChartDefaults.AngleSource.getDefaultAngle() * 2;
    float angleBase = ChartDefaults.AngleSource.getDefaultAngle();
    float contentSizeCm = AppSettings.INSTANCE.getBaseSize();
    this.metrics.setWidth(contentSizeCm);
    this.metrics.setHeight(contentSizeCm);
  }

  /**
   * Draws the top beam side of the rail wall.
   */
  public final void drawTopRail(Canvas canvas) {
    BeamPainter top = new BeamPainter(metrics, canvas);
    top.setPosX(spacing + metrics.getFlightLength());
    top.setPosY(spacing);
    top.drawBeamSide(canvas);
  }

  /**
   * Draws the middle highlight segments of the rail wall.
   */
  public final void drawMiddleRail(Canvas canvas) {
    HighlightDrawer middle = new HighlightDrawer(metrics);
    middle.setPosX(spacing);
    middle.setPosY(spacing);
    middle.drawHighlights(canvas, AppSettings.INSTANCE.getLowerFlightSteps());
  }

  /**
   * Draws the bottom highlight segments of the rail wall.
   */
  public final void drawBottomRail(Canvas canvas) {
    HighlightDrawer bottom = new HighlightDrawer(metrics);
    // The bottom rail starts one rail width before the far end of the landing, on the right-hand
    // side of the top beam.
    bottom.setPosX(spacing + metrics.getFlightLength() + metrics.getLandingLength() - metrics.getRailWidth());
    bottom.setPosY(spacing);
    bottom.drawHighlights(canvas, AppSettings.INSTANCE.getUpperFlightSteps());
  }

  /**
   * Draws arrows for the posts.
   */
  public final void drawPosts(Canvas canvas) {
    ArrowPainter teethEdge = new ArrowPainter(metrics);
    teethEdge.setPosX(spacing - metrics.getLabelGap());
    teethEdge.setPosY(spacing);
    teethEdge.drawArrows(canvas, AppSettings.INSTANCE.getLowerFlightSteps());
  }

  /**
   * Draws arrows and the arrow line for the rail wall.
   */
  public final void drawRailLabels(Canvas canvas) {
    // Arrow markers for rail and post
    ArrowPainter spacePost = new ArrowPainter(metrics);
    // The arrows share the bottom rail's x, less the label gap, so they sit just left of those
    // highlights.
    spacePost.setPosX(
      spacing + metrics.getFlightLength() + metrics.getLandingLength() -
        metrics.getLabelGap() - metrics.getRailWidth()
    );
    spacePost.setPosY(spacing);
    spacePost.drawArrows(canvas, AppSettings.INSTANCE.getUpperFlightSteps());
    spacePost.drawArrowLine(canvas, AppSettings.INSTANCE.getRailWidth());
  }


  public final ChartConfig getMetrics() {
    return metrics;
  }

  /**
   * Draws corner dimensions.
   */
  public final void drawRailCircles(Canvas canvas) {
    CornerDimensions corner = new CornerDimensions(metrics, canvas);
    corner.drawCornerBottom(spacing);
    corner.drawCornerTop(spacing);
    corner.drawCornerRight(spacing);
    // The left and base corners receive spacing for both coordinates; the other corners take a
    // single spacing value.
    corner.drawCornerLeft(spacing, spacing);
    corner.drawCornerBase(spacing, spacing);
  }

}
