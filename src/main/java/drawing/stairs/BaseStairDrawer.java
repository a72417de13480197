/*
 * Base for the stair drawers. It builds a ChartConfig from the Context and sizes its step and rail
 * to the larger of the max and min heights, keeping that size in stepSize. It also stores the
 * config's min depth as the ChartDefaults angle reference. Subclasses reach the config, margin,
 * size and Context through the getters. The getters from getMetrics to getDimensions all return
 * the same config object.
 */
package drawing.stairs;

import android.content.Context;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;

public class BaseStairDrawer {
    private final Context context;
    /**
     * Starts at twice the ChartDefaults base and changes only through setMargin.
     */
    private float margin;
    private float stepSize;

    public BaseStairDrawer(Context context) {
        this.context = context;
        stairs = new ChartConfig(context);
        margin = ChartDefaults.INSTANCE.getBase() * 2;
        float maxHeight = AppSettings.INSTANCE.getMaxHeight();
        float railSize = AppSettings.INSTANCE.getMinHeight();
        if (maxHeight > railSize) {
            railSize = maxHeight;
        }
        // Kept so subclasses can pass the same size to label painters through getStepSize.
        this.stepSize = railSize;
        stairs.setStepSize(this.stepSize);
        stairs.setRailSize(this.stepSize);
        float angleRef = stairs.getMinDepth();
        ChartDefaults.INSTANCE.setAngleReference(angleRef);
    }

    private ChartConfig stairs;

    public final Context getContext() {
        return this.context;
    }

    public final ChartConfig getStairs() {
        return stairs;
    }

    public final float getMargin() {
        return margin;
    }

    public final float getStepSize() {
        return stepSize;
    }

    /**
     * Values a subclass derived from the margin in its constructor do not follow a later change.
     */
    public final void setMargin(float margin) {
        this.margin = margin;
    }

    // Other names the image builders use for the drawer's ChartConfig.
    public ChartConfig getMetrics() {
        return stairs;
    }

    public ChartConfig getConfig() {
        return stairs;
    }

    public ChartConfig getLayout() {
        return stairs;
    }

    public ChartConfig getConverter() {
        return stairs;
    }


    public ChartConfig getDimensions() {
        return stairs;
    }
}
