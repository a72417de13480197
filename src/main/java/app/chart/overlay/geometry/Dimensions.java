/*
 * Immutable pair of float width and height, set once by the constructor and read through its
 * getters.
 */
package app.chart.overlay.geometry;

public final class Dimensions {
    private final float width;
    private final float height;

    public Dimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final float getWidth() {
        return width;
    }

    public final float getHeight() {
        return height;
    }
}
