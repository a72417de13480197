// Setup step run at the start of LeftDimensionsDrawer's constructor; its twin drawers run without it, so there is nothing to prepare.
package app.setup;

public final class DrawingSetup {
    private DrawingSetup() {
    }

    /** Same as SettingsResetter.prepare(): the shared state the drawer reads needs no preparation. */
    public static void prepare() {
    }
}
