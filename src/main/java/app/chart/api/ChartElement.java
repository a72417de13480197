package app.chart.api;

import app.config.ChartConfig;
import app.config.ChartDefaults;

import kotlin.jvm.internal.Intrinsics;

/**
 * Chart element type with a shared helper for setting the reference value.
 */
public interface ChartElement {

    /** Fits the config to the given real size; implementors delegate to ChartElementHelper.applyScale. */
    void setScale(ChartConfig convert, float factor);

    /**
     * Helper functions for implementors.
     */
    final class ChartElementHelper {
        /**
         * The factor becomes the reference before the total height is read, so the defaults
         * receive the height for this factor.
         */
        public static void applyScale(ChartElement element, ChartConfig convert, float factor) {
            Intrinsics.checkNotNullParameter(convert, "convert");
            convert.setReference(factor);
            // hand the updated total height on to the defaults
            ChartDefaults.INSTANCE.setContentHeight(convert.getTotalHeight());
        }
    }
}
