package app.chart.draw.side.scale;

import app.config.ChartConfig;
import app.config.ChartDefaults;

/**
 * Helper API for side‑panel scaling.
 */
public interface ScaleHelper {

    /** Scales the config to the larger of the two values; implementors may keep this default. */
    default void init(ChartConfig convert, float diameter, float controls) {
        ScaleUtil.applyScale(this, convert, diameter, controls);
    }

    /**
     * Holds the shared scale logic of {@link ScaleHelper}.
     */
    public static final class ScaleUtil {
        /**
         * Applies the larger of {@code value} and {@code min} as scale and text scale
         * of the config, then passes the config's panel height to {@link ChartDefaults}.
         */
        public static void applyScale(ScaleHelper helper, final ChartConfig convert, float value, float min) {
            // The negated comparison also sends a NaN value to min. E.g. value 0.8 with min 1.0
            // gives 1.0.
            if (!(value > min)) value = min;
            convert.setScale(value);
            convert.setTextScale(value);
            ChartDefaults.INSTANCE.apply(convert.getTotalHeight());
        }
    }
}
