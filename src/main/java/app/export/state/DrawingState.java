/*
 * Holds process-wide drawing data: a scale factor and five LabelValue lists, all static and
 * reached through the single instance. Getters return the live lists, so callers add or clear
 * items in place and every reader sees the same contents. ZCImageDrawer reads the scale factor to
 * place its left image. Nothing here resets the lists.
 */
package app.export.state;

import app.export.model.LabelValue;

import java.util.ArrayList;

public final class DrawingState {
    public static final DrawingState instance = new DrawingState();

    /**
     * Stays 0 until setScaleFactor is called.
     */
    private static float scaleFactor;
    private static ArrayList<LabelValue> sideItems = new ArrayList<>();
    private static ArrayList<LabelValue> topItems = new ArrayList<>();
    private static ArrayList<LabelValue> stringerItems = new ArrayList<>();
    private static ArrayList<LabelValue> infoItems = new ArrayList<>();
    private static ArrayList<LabelValue> winderItems = new ArrayList<>();

    /**
     * The private constructor keeps instance as the only object.
     */
    private DrawingState() {
    }

    public final float getScaleFactor() {
        return scaleFactor;
    }

    public final ArrayList<LabelValue> getSideItems() {
        return sideItems;
    }

    public final ArrayList<LabelValue> getWinderItems() {
        return winderItems;
    }

    public final ArrayList<LabelValue> getTopItems() {
        return topItems;
    }

    public final ArrayList<LabelValue> getInfoItems() {
        return infoItems;
    }

    public final ArrayList<LabelValue> getStringerItems() {
        return stringerItems;
    }

    public final void setScaleFactor(float value) {
        scaleFactor = value;
    }
}
