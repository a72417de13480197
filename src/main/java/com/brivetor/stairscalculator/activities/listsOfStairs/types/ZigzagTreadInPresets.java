/*
 * Supplies the four rows of the tread-in zigzag stair list as five parallel lists, which
 * buildPresets reads by index to build StairsListItem objects with 0 as the fourth argument. It
 * uses activity classes from the zigzagStairsTreadOn package that ZigzagPresets also uses, and its
 * titles at indexes 1 to 3 match that class's titles. The tread-in rows are set apart by their
 * TREAD_IN stair types, their images and their description string.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs.types;

import com.brivetor.stairscalculator.activities.listsOfStairs.model.StairsListItem;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzagStairsTreadOn.StairsZigzagActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzagStairsTreadOn.StairsZigzagWithLandingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzagStairsTreadOn.StairsZigzagWithTurnActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset data source for Zigzag with tread-in bodies.
 */
public final class ZigzagTreadInPresets {

    /**
     * Eager singleton over the shared static lists.
     */
    public static final ZigzagTreadInPresets INSTANCE = new ZigzagTreadInPresets();

    private static final List<String> imageNames = kotlin.collections.CollectionsKt.listOf(
            "img_stairs_zigzag_tread_in",
            "img_stairs_zigzag_landing_tread_in",
            "img_stairs_zigzag_tread_in_90",
            "img_stairs_zigzag_tread_in_180"
    );

    private static final List<String> titles = kotlin.collections.CollectionsKt.listOf(
            "title_zigzag_stair_in",
            "title_zigzag_landing_stair",
            "title_zigzag_l_stair",
            "title_zigzag_u_stair"
    );

    private static final List<String> descriptions = kotlin.collections.CollectionsKt.listOf(
            "description_tread_inside_zigzag_stair",
            "description_tread_inside_zigzag_stair",
            "description_tread_inside_zigzag_stair",
            "description_tread_inside_zigzag_stair"
    );

    private static final List<Class<? extends BaseStairsActivity>> activityClasses = kotlin.collections.CollectionsKt.listOf(
            StairsZigzagActivity.class,
            StairsZigzagWithLandingActivity.class,
            StairsZigzagWithTurnActivity.class,
            StairsZigzagWithTurnActivity.class
    );

    /**
     * Each type here ends in TREAD_IN. For example, index 3 pairs title_zigzag_u_stair and
     * StairsZigzagWithTurnActivity with ZIGZAG_U_TREAD_IN.
     */
    private static final List<StairType> stairTypes = kotlin.collections.CollectionsKt.listOf(
            StairType.ZIGZAG_TREAD_IN,
            StairType.ZIGZAG_LANDING_TREAD_IN,
            StairType.ZIGZAG_L_TREAD_IN,
            StairType.ZIGZAG_U_TREAD_IN
    );

    private ZigzagTreadInPresets() {
    }

    /**
     * Builds the ZigzagTreadIn preset list as {@link StairsListItem}.
     *
     * @return list of presets
     */
    public List<StairsListItem> buildPresets() {
        List<StairsListItem> result = new ArrayList<>();
        int count = imageNames.size();
        // Loops i = 0..3 over the length of imageNames; each other list needs at least four
        // entries or get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {
            result.add(new StairsListItem(
                    imageNames.get(i),
                    titles.get(i),
                    descriptions.get(i),
                    0,
                    activityClasses.get(i),
                    stairTypes.get(i)
            ));
        }
        return result;
    }
}
