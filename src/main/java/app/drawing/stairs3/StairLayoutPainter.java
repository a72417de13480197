package app.drawing.stairs3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.label.TextLabelPainter;
import app.chart.decor.ZigzagDecoration;
import app.chart.decor.WaveDecoration;
import app.chart.TrackRenderer;
import app.chart.draw.RailDimensionDrawer;
import app.chart.draw.LandingDimensionDrawer;
import app.chart.BeamPainter;
import chart.render.shaded.ArcDrawer;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.StairSettingsCheck;
import app.stairs.types.ZigzagChecker;

/**
 * Draws the front and back sections of the layout. Every x position is measured from spacing, and
 * every y position from offset.
 */
public final class StairLayoutPainter {
  private ChartConfig metrics; // Dimension configuration

  private final float offset; // Vertical offset for section
  private final ZigzagChecker flags; // Content flags
  private final Context context; // Context for rendering
  private float spacing; // Horizontal position spacing

  public StairLayoutPainter(Context context, float offset) {
    this.context = context;
    this.offset = offset;
    this.metrics = new ChartConfig(context);
    this.flags = new ZigzagChecker();
    // Spacing is twice the default angle
    this.spacing = ChartDefaults.AngleSource.getDefaultAngle() * 2;

    float contentSizeCm = AppSettings.INSTANCE.getBaseSize();

    this.metrics.setWidth(contentSizeCm);

    this.metrics.setHeight(contentSizeCm);

    // This must stay after the spacing read. It replaces the shared default angle with this
    // chart's height, and painters built later, such as RailPainter, take their spacing from it.
    ChartDefaults.AngleSource.setDefaultAngle(this.metrics.getHeight());

  }

  private void drawRiserLabels(Canvas canvas) {
    // The same nosing-count test shifts the labels down by the top gap and tells drawLabels that
    // nosings exist, so the two stay in step.
    float landingOffset = AppSettings.INSTANCE.getNosingCount() > 0 ? metrics.getTopGap() : 0f;
    TextLabelPainter labels = new TextLabelPainter(metrics);
    labels.setPosX(spacing - metrics.getLabelGap());
    labels.setPosY(offset + metrics.getHeight() - metrics.getPaddingTop() - metrics.getTickLength() + landingOffset);
    labels.drawLabels(canvas, AppSettings.INSTANCE.getWinderCount(), AppSettings.INSTANCE.getNosingCount() > 0);
  }

  /**
   * Draws zigzag line for step quantity and base plate.
   */
  private void drawStepLines(Canvas canvas) {
    ZigzagDecoration steps = new ZigzagDecoration(metrics);
    steps.setPosX(spacing);
    steps.setPosY(offset - metrics.getTickLength());
    steps.drawZigzag(canvas, AppSettings.INSTANCE.getNosingCount());

    TrackRenderer base = new TrackRenderer(metrics);
    base.setPosX(spacing);
    base.setPosY(offset);
    base.drawHorizontalBar(canvas, metrics.getWidthValue());
  }

  /**
   * Renders the top, primary step segments.
   */
  private void drawSteps(Canvas canvas) {
    ArcDrawer topSteps = new ArcDrawer(metrics);
    topSteps.setPosX(spacing - metrics.getLabelGap());
    topSteps.setPosY(offset + metrics.getHeight() - metrics.getPaddingTop() - metrics.getTickLength());
    // A zigzag type that is not symmetric draws outer arcs with one extra row. Otherwise, inner
    // arcs are drawn with the plain row count.
    if (flags.isZigzagType() && !AppSettings.INSTANCE.isSymmetric()) {
      topSteps.drawArcOuter(canvas, metrics.getStepCount() + 1, false);
    } else {
      topSteps.drawArcInner(canvas, metrics.getStepCount(), false);
    }

  }

  /**
   * Renders the beam track.
   */
  private void drawNumbers(Canvas canvas) {
    BeamPainter numbers = new BeamPainter(metrics, canvas);
    numbers.setPosX(landingEndX() - metrics.getLandingLength());
    numbers.setPosY(offset + metrics.getTopOffset() - AppSettings.INSTANCE.getPostCount() * metrics.getRiserHeight());
    numbers.drawBeamTrack(canvas);
  }

  /**
   * Draws side labels.
   */
  private void drawTreadLabels(Canvas canvas) {
    TextLabelPainter labels = new TextLabelPainter(metrics);
    labels.setPosX(
      metrics.getStartX() + metrics.getDepth() -
        metrics.getCellWidth() - metrics.getLabelGap() + spacing
    );
    labels.setPosY(
      offset + metrics.getBottomGap() - metrics.getPaddingTop() + metrics.getTopGap()
    );
    labels.drawLabels(canvas, AppSettings.INSTANCE.getLabelCount(), false);
  }

  /**
   * Draws handrail wavy line and panel base plate.
   */
  private void drawHandrail(Canvas canvas) {
    WaveDecoration handrail = new WaveDecoration(metrics);
    handrail.setPosX(spacing);
    handrail.setPosY(offset);
    if (AppSettings.INSTANCE.getPostCount() > 0) {
      handrail.drawWave(canvas,
        AppSettings.INSTANCE.getPostCount());
    }
    int lowerRisers = AppSettings.INSTANCE.getPostCount();
    TrackRenderer base = new TrackRenderer(metrics);
    base.setPosX(spacing + metrics.getWidthValue());
    base.setPosY(offset);
    base.drawPanel(canvas);
    // The upper flight climbs from the far end of the landing, one lower flight higher.
    int upperRisers = AppSettings.INSTANCE.getUpperRiserCount();
    if (upperRisers > 0) {
      WaveDecoration upper = new WaveDecoration(metrics);
      upper.setPosX(landingEndX());
      upper.setPosY(offset - lowerRisers * metrics.getRiserHeight());
      upper.drawWave(canvas, upperRisers);
      ArcDrawer upperTreads = new ArcDrawer(metrics);
      upperTreads.setPosX(landingEndX() - metrics.getNosing());
      upperTreads.setPosY(offset + metrics.getTopOffset() - (lowerRisers + 1) * metrics.getRiserHeight());
      upperTreads.drawArcs(canvas, AppSettings.INSTANCE.getUpperStepCount(), false);
    }
  }

  // x of the far end of the landing: one landing length past the last tread of the lower flight
  private float landingEndX() {
    return spacing +
      Math.max(AppSettings.INSTANCE.getPostCount() - 1, 0) * metrics.getStepSize() + metrics.getLandingLength();
  }

  /**
   * Draws post (arc segments) along the side rail.
   */
  private void drawPostLabels(Canvas canvas) {
    ArcDrawer posts = new ArcDrawer(metrics);
    // The treads sit on the steps of the lower stringer drawn by drawHandrail: that stringer
    // starts at spacing and its first step top is one riser above offset + topOffset + the
    // tread thickness, so the first tread's nosing overhangs that riser by one nosing.
    posts.setPosX(
      spacing - metrics.getNosing()
    );
    posts.setPosY(
      offset + metrics.getTopOffset() - metrics.getRiserHeight()
    );
    int postCount = (new StairSettingsCheck().getReady()) ?
      AppSettings.INSTANCE.getPostCount() - 1 : AppSettings.INSTANCE.getPostCount();
    // The reduced postCount feeds only the drawArcs branch. The outer-arc branch always receives
    // the full post count.
    if (flags.isZigzagType() && !AppSettings.INSTANCE.isSymmetric()) {
      posts.drawArcOuter(canvas, AppSettings.INSTANCE.getPostCount(), false);
    } else {
      posts.drawArcs(canvas, postCount, true);
    }
  }

  /* <---------- General functions --------------------> */

  /**
   * Draws the front section.
   */
  public final void drawFront(Canvas canvas) {
    // Canvas draws in call order, so the step lines and base bar go first and the labels, arcs and
    // beam paint over them.
    drawStepLines(canvas);
    drawRiserLabels(canvas);
    drawSteps(canvas);
    drawNumbers(canvas);
  }

  /**
   * Draws the back section.
   */
  public final void drawBack(Canvas canvas) {
    // The back section finishes with drawPosts, so its dimension lines are painted over the
    // handrail, arcs and labels.
    drawHandrail(canvas);
    drawPostLabels(canvas);
    drawTreadLabels(canvas);
    drawPosts(canvas);
  }


  public final ChartConfig getMetrics() {
    return metrics;
  }

  /**
   * Draws rail dimensions, then landing label, width and angle.
   */
  public final void drawPosts(Canvas canvas) {
    RailDimensionDrawer clampLine = new RailDimensionDrawer(metrics, canvas, offset);
    // The side label and spacing use half the spacing as their x, while the landing parts below
    // use the full spacing.
    RailDimensionDrawer rise = new RailDimensionDrawer(metrics, canvas, offset + metrics.getTopMargin());
    rise.drawSideLabel(spacing / 2);
    rise.drawSpacing(spacing / 2);
    // The left angle needs more than one post. The landing angle below needs more than two nosings
    // and sits one run length past spacing.
    if (AppSettings.INSTANCE.getPostCount() > 1) {
      clampLine.drawAngleLeft(
        spacing + metrics.getWidthValue() - metrics.getInset(),
        metrics.getBottomGap() + metrics.getPaddingTop() + metrics.getTopGap()
      );
    }
    LandingDimensionDrawer clamp = new LandingDimensionDrawer(metrics, canvas);
    clamp.drawLandingLabel(spacing, offset);
    clamp.drawLandingWidth(spacing, offset);
    if (AppSettings.INSTANCE.getNosingCount() > 2) {
      clamp.drawAngleLabel(
        spacing + clampLine.computeRunLength(),
        offset + metrics.getHeight() - metrics.getTickLength()
      );
    }
  }
}
