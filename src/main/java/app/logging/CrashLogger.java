/*
 * Holds a single shared CrashLogger in instance, created during class initialization; its eleven
 * record methods each accept one string, and DimensionFormatter sends one formatted dimension to
 * each.
 */
package app.logging;

public final class CrashLogger {
    public final void recordUser(String s) {}
    public final void recordKey(String s) {}
    public final void recordEvent(String s) {}
    public final void recordState(String s) {}
    public final void recordTag(String s) {}
    public final void recordLog(String s) {}
    public final void recordCrash(String s) {}
    public final void recordException(String s) {}
    public final void recordBreadcrumb(String s) {}
    public final void recordNote(String s) {}
    public final void recordMetadata(String s) {}

    /**
     * Private, so the object built in the static initializer stays the only instance.
     */
    private CrashLogger() {

    }

    static {
        CrashLogger buildSettings = new CrashLogger();
        instance = buildSettings;
    }
    public static final CrashLogger instance;
}
