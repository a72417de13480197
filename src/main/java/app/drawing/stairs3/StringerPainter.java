package app.drawing.stairs3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.highlight.HighlightDrawer;
import app.chart.highlight.ArrowPainter;
import app.chart.draw.LandingDimensionDrawer;
import app.chart.draw.CornerDimensions;
import app.config.AppSettings;
import app.config.ChartConfig;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Stringer side renderer for stair section.
 * Draws highlight points, arrows, rail line and dimensions.
 */
public final class StringerPainter {
  // Context used for rendering
  private final Context context;
  // Layout configuration for stringer mode
  private ChartConfig config;

  public StringerPainter(Context context) {
    this.context = context;
    this.config = new ChartConfig(context);
    float context2;
    // Every type except BOWSTRING adds the margin to the width. For example, base 60 and margin 4
    // give 64, while BOWSTRING stays at 60.
    if (SelectedStairStore.INSTANCE.getCurrentType() != StairType.BOWSTRING) {
      context2 = AppSettings.INSTANCE.getBaseSize()
        + AppSettings.INSTANCE.getMargin();
    } else {
      context2 = AppSettings.INSTANCE.getBaseSize();
    }
    config.setWidth(context2);
  }

  /**
   * Draws highlight points across stringer width.
   */
  public final void drawStringerTop(Canvas canvas) {
    HighlightDrawer points = new HighlightDrawer(config);
    // The highlights start one label gap further right than the arrows in drawStringerBottom,
    // which begin at startOffset.
    points.setPosX(config.getLabelGap() + config.getStartOffset());

    points.drawHighlights(canvas, AppSettings.INSTANCE.getTreadCount());
  }

  /**
   * Draws arrows and the rail line.
   */
  public final void drawStringerBottom(Canvas canvas) {
    ArrowPainter flow = new ArrowPainter(config);
    flow.setPosX(config.getStartOffset());
    // the walking line runs along the middle of the treads
    flow.setPosY(config.getStairWidth() / 2);
    flow.drawArrows(canvas, config.getStepCount());
    flow.drawArrowLine(canvas, AppSettings.INSTANCE.getRailWidth());
  }

  public final ChartConfig getMetrics() {
    return config;
  }


  /**
   * Dimension drawer for stringer mode.
   */
  public final void drawStringerLines(Canvas canvas) {
    LandingDimensionDrawer clamps = new LandingDimensionDrawer(config, canvas);
    Enum<?> stairType = SelectedStairStore.INSTANCE.getCurrentType();
    float lengthOffset = 0f;
    // Only STRINGER and ZIGZAG shift the base corner by the label gap; other types draw it at 0.
    // The depth line starts where drawStringerTop starts the treads.
    if (stairType == StairType.STRINGER ||
      stairType == StairType.ZIGZAG) {
      lengthOffset = config.getLabelGap();
    }
    clamps.drawLandingDepth(config.getLabelGap() + config.getStartOffset());
    CornerDimensions corner = new CornerDimensions(config, canvas);
    corner.drawCornerBase(lengthOffset, 0f);

  }


}
