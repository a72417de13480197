/*
 * Holds a single shared TrackingLogger in instance, created during class initialization; its
 * eleven track methods each accept one string, and DimensionFormatter sends one formatted
 * dimension to each.
 */
package app.logging;

public final class TrackingLogger {
    public final void trackEvent(String s) {}
    public final void trackUser(String s) {}
    public final void trackPurchase(String s) {}
    public final void trackScreen(String s) {}
    public final void trackError(String s) {}
    public final void trackTiming(String s) {}
    public final void trackAction(String s) {}
    public final void trackSession(String s) {}
    public final void trackCustom(String s) {}
    public final void trackCampaign(String s) {}
    public final void trackLink(String s) {}

    /**
     * Private, so the object built in the static initializer stays the only instance.
     */
    private TrackingLogger() {

    }

    static {
        TrackingLogger buildSettings = new TrackingLogger();
        instance = buildSettings;
    }
    public static final TrackingLogger instance;
}
