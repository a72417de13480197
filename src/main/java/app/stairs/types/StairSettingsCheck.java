/*
 * Decides once, at construction, whether a stringer-only stair has its stringer enabled, measured
 * and given a positive thickness.
 */
package app.stairs.types;

import app.config.AppSettings;

public final class StairSettingsCheck {
    private final boolean ready;

    public StairSettingsCheck() {
        // For other stair types, ready stays false.
        boolean ready = false;
        if (StairTypeChecks.isStringerOnlyType()) {
            AppSettings s = AppSettings.INSTANCE;
            ready = s.isStringerEnabled() && s.isStringerMeasured() && s.getStringerThickness() > 0;
        }
        this.ready = ready;
    }

    public final boolean getReady() {
        return ready;
    }
}
