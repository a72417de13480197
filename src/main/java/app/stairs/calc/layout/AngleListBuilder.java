package app.stairs.calc.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds series of spiral stair step angles.
 */
public final class AngleListBuilder {

    /**
     * Builds one value per step; the input is reduced by {@code downRise} after each step.
     */
    public final List<Float> buildSpiralValues(double input, int size, double downRise) {

        ArrayList<Float> list = new ArrayList<>();

        // Runs size times, so a size of zero or less returns an empty list.
        for (int i = size - 1; i >= 0; i--) {
            // Equals input × π, so an input of 2 gives about 6.283.
            list.add((float) (2 * input * Math.PI / 2));
            input -= downRise;
        }

        return list;
    }
}
