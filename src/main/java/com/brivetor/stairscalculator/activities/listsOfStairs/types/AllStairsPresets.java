/*
 * Builds the top-level stair list from six parallel lists, one per StairsListItem field, which
 * buildPresets reads at the same index. The first five rows pair ListOfStairsActivity with a
 * StairType.StairGroup value and carry flag 1. The last four rows pair a dedicated stair activity
 * with a StairType value and carry flag 0. Rows are matched only by position, so adding, removing
 * or reordering a preset means editing all six lists at the same index.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs.types;

import com.brivetor.stairscalculator.activities.listsOfStairs.ListOfStairsActivity;
import com.brivetor.stairscalculator.activities.listsOfStairs.model.StairsListItem;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsHelicalActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsOnSpiralActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsSemicircularActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsSimpleActivity;

import java.util.ArrayList;
import java.util.List;

public final class AllStairsPresets {

    /**
     * Eager single instance; the tables are static, so every caller reads the same data through
     * it.
     */
    public static final AllStairsPresets INSTANCE = new AllStairsPresets();

    /**
     * Fourth constructor argument for each row in order: 1 for the five rows whose type is a
     * StairGroup, 0 for the rest.
     */
    private static final List<Integer> flags = kotlin.collections.CollectionsKt.listOf(
            1, 1, 1, 1, 1, 0, 0, 0, 0
    );

    private static final List<String> imageNames = kotlin.collections.CollectionsKt.listOf(
            "img_stairs_stringer",
            "img_stairs_bowstring",
            "img_stairs_zigzag",
            "img_stairs_zigzag_tread_in",
            "img_stairs_1stringer",
            "img_stairs_simple",
            "img_stairs_semicircular",
            "img_stairs_spiral",
            "img_stairs_helical"
    );

    private static final List<String> titles = kotlin.collections.CollectionsKt.listOf(
            "title_stringer_stair",
            "title_bowstring_stair",
            "title_zigzag_stair_on",
            "title_zigzag_stair_in",
            "title_single_stringer",
            "title_simple_stair",
            "title_semicircular_stair",
            "title_spiral_stair",
            "title_helical_stair"
    );

    private static final List<String> descriptions = kotlin.collections.CollectionsKt.listOf(
            "list_stringer_stairs",
            "list_bowstring_stairs",
            "list_zigzag_stairs",
            "list_zigzag_stairs",
            "list_stringer_stairs",
            "description_simple_stair",
            "description_semicircular_stair",
            "description_spiral_stair",
            "description_helical_stair"
    );

    /**
     * Typed as Class<?> because this column mixes ListOfStairsActivity with the individual stair
     * activities.
     */
    private static final List<Class<?>> activityClasses = kotlin.collections.CollectionsKt.listOf(
            ListOfStairsActivity.class,
            ListOfStairsActivity.class,
            ListOfStairsActivity.class,
            ListOfStairsActivity.class,
            ListOfStairsActivity.class,
            StairsSimpleActivity.class,
            StairsSemicircularActivity.class,
            StairsOnSpiralActivity.class,
            StairsHelicalActivity.class
    );

    /**
     * Declared as Enum<?> so StairGroup and StairType constants can share one column, the same
     * wide type SelectedStairStore holds.
     */
    private static final List<Enum<?>> stairTypes = kotlin.collections.CollectionsKt.listOf(
            StairType.StairGroup.STRINGER,
            StairType.StairGroup.BOWSTRING,
            StairType.StairGroup.ZIGZAG_ON,
            StairType.StairGroup.ZIGZAG_IN,
            StairType.StairGroup.ONE_STRINGER,
            StairType.SIMPLE,
            StairType.SEMICIRCULAR,
            StairType.SPIRAL,
            StairType.HELICAL
    );

    private AllStairsPresets() {
    }

    /**
     * Builds the full preset list as {@link StairsListItem}.
     *
     * @return list of presets
     */
    public List<StairsListItem> buildPresets() {
        // A new list is built on each call, so callers can change it without touching the tables.
        List<StairsListItem> result = new ArrayList<>();
        // The row count comes from imageNames alone, so a shorter list elsewhere makes get(i)
        // throw IndexOutOfBoundsException and a longer one has its tail ignored. With nine entries
        // each, index 0 gives the STRINGER group row and index 8 gives the HELICAL row.
        int count = imageNames.size();
        for (int i = 0; i < count; i++) {
            result.add(new StairsListItem(
                    imageNames.get(i),
                    titles.get(i),
                    descriptions.get(i),
                    flags.get(i),
                    activityClasses.get(i),
                    stairTypes.get(i)
            ));
        }
        return result;
    }
}
