/*
 * Provides one shared logger object, created in the static initializer and reached through
 * instance, with eleven message methods that each take a string and an enabled flag read through
 * isEnabled.
 */
package app.logging;

public final class AppLogger {
    private static boolean enabled;

    public final void logDebug(String message) {}
    public final void logEvent(String message) {}
    public final void logDump(String message) {}
    public final void logMetric(String message) {}
    public final void logTiming(String message) {}
    public final void logState(String message) {}
    public final void logNotice(String message) {}
    public final void logTrace(String message) {}
    public final void logError(String message) {}
    public final void logInfo(String message) {}
    public final void logWarning(String message) {}

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Private, so the object built in the static initializer stays the one instance other classes
     * can reach.
     */
    private AppLogger() {

    }

    static {
        AppLogger buildSettings = new AppLogger();
        instance = buildSettings;
        // The flag is set to true once at class load, and nothing in this class changes it
        // afterward.
        enabled = true;
    }
    public static final AppLogger instance;
}
