/*
 * Supplies the ten rows of the one-stringer stair list, kept as five parallel lists that
 * buildPresets reads at the same index to build StairsListItem objects, each with 0 as the fourth
 * argument. Four activity classes serve the ten rows. Index 0 uses StairsOneStringerActivity and
 * index 1 uses StairsOneStringerWithLandingActivity. Indexes 2 to 5 use
 * StairsOneStringerOneTurnActivity and indexes 6 to 9 use StairsOneStringer2x90Activity.
 * Reordering one list without the others would attach an image, title or type to the wrong screen.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs.types;

import com.brivetor.stairscalculator.activities.listsOfStairs.model.StairsListItem;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer.StairsOneStringer2x90Activity;
import com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer.StairsOneStringerActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer.StairsOneStringerOneTurnActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer.StairsOneStringerWithLandingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset data source for One-Stringer stair variants.
 */
public final class OneStringerPresets {

    /**
     * Eager singleton; its only state is the static lists, shared by all callers.
     */
    public static final OneStringerPresets INSTANCE = new OneStringerPresets();

    /**
     * Image strings in row order; the size of this list sets how many rows buildPresets creates.
     */
    private static final List<String> imageNames = kotlin.collections.CollectionsKt.listOf(
            "img_stairs_1stringer",
            "img_stairs_1stringer_double",
            "img_stairs_1stringer_90",
            "img_stairs_1stringer_180",
            "img_stairs_1stringer_winder_90",
            "img_stairs_1stringer_winder_180",
            "img_stairs_1stringer_90c",
            "img_stairs_1stringer_90s",
            "img_stairs_1stringer_winder_90c",
            "img_stairs_1stringer_winder_90s"
    );

    private static final List<String> titles = kotlin.collections.CollectionsKt.listOf(
            "title_single_stringer",
            "title_single_stringer_landing",
            "title_single_stringer_l",
            "title_single_stringer_u",
            "title_winder_single_stringer_l",
            "title_winder_single_stringer_u",
            "title_single_stringer_c",
            "title_single_stringer_z",
            "title_winder_single_stringer_c",
            "title_winder_single_stringer_z"
    );

    private static final List<String> descriptions = kotlin.collections.CollectionsKt.listOf(
            "description_spiral_stair",
            "description_spiral_stair",
            "description_spiral_stair",
            "description_spiral_stair",
            "description_spiral_stair",
            "description_spiral_stair",
            "description_spiral_stair",
            "description_spiral_stair",
            "description_spiral_stair",
            "description_spiral_stair"
    );

    private static final List<Class<? extends BaseStairsActivity>> activityClasses = kotlin.collections.CollectionsKt.listOf(
            StairsOneStringerActivity.class,
            StairsOneStringerWithLandingActivity.class,
            StairsOneStringerOneTurnActivity.class,
            StairsOneStringerOneTurnActivity.class,
            StairsOneStringerOneTurnActivity.class,
            StairsOneStringerOneTurnActivity.class,
            StairsOneStringer2x90Activity.class,
            StairsOneStringer2x90Activity.class,
            StairsOneStringer2x90Activity.class,
            StairsOneStringer2x90Activity.class
    );

    /**
     * One distinct type per row. For example, index 4 pairs img_stairs_1stringer_winder_90 and
     * title_winder_single_stringer_l with ONE_STRINGER_WINDER_L and
     * StairsOneStringerOneTurnActivity.
     */
    private static final List<StairType> stairTypes = kotlin.collections.CollectionsKt.listOf(
            StairType.ONE_STRINGER,
            StairType.ONE_STRINGER_LANDING,
            StairType.ONE_STRINGER_L,
            StairType.ONE_STRINGER_U,
            StairType.ONE_STRINGER_WINDER_L,
            StairType.ONE_STRINGER_WINDER_U,
            StairType.ONE_STRINGER_C,
            StairType.ONE_STRINGER_Z,
            StairType.ONE_STRINGER_WINDER_C,
            StairType.ONE_STRINGER_WINDER_Z
    );

    private OneStringerPresets() {
    }

    /**
     * Builds the One-Stringer preset list as {@link StairsListItem}.
     *
     * @return list of presets
     */
    public List<StairsListItem> buildPresets() {
        // Built fresh on each call, so changes to the returned list never reach the static tables.
        List<StairsListItem> result = new ArrayList<>();
        // With ten entries per list the loop runs for i = 0..9. If any other list were shorter,
        // get(i) would throw IndexOutOfBoundsException at its first missing index.
        int count = imageNames.size();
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
