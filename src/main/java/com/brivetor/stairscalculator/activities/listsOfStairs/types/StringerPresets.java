/*
 * Supplies the eleven rows of the stringer stair list as five parallel lists, which buildPresets
 * reads by index to build StairsListItem objects with 0 as each row's fourth argument. Index 0
 * uses StairsOnStringersActivity and index 1 uses StairsOnStringerWithLandingActivity. Indexes 2
 * to 6 use StairsStringerOneTurnActivity and indexes 7 to 10 use StairsStringer2x90Activity. Rows
 * that share an activity differ only in image, title, description and stair type.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs.types;

import com.brivetor.stairscalculator.activities.listsOfStairs.model.StairsListItem;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsOnStringerWithLandingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsOnStringersActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsStringer2x90Activity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsStringerOneTurnActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset data source for Stringer stair variants.
 */
public final class StringerPresets {

    /**
     * Eager single instance; the private constructor blocks any further ones.
     */
    public static final StringerPresets INSTANCE = new StringerPresets();

    /**
     * Source of the row count for buildPresets; with eleven entries here, every other list needs
     * at least eleven.
     */
    private static final List<String> imageNames = kotlin.collections.CollectionsKt.listOf(
            "img_stairs_stringer",
            "img_stairs_stringer_landing",
            "img_stairs_stringer_90",
            "img_stairs_stringer_180",
            "img_stairs_stringer_winder_90",
            "img_stairs_stringer_winder_180",
            "img_stairs_stringer_winder_angled_180",
            "img_stairs_stringer_90s",
            "img_stairs_stringer_90c",
            "img_stairs_stringer_winder_90s",
            "img_stairs_stringer_winder_90c"
    );

    private static final List<String> titles = kotlin.collections.CollectionsKt.listOf(
            "title_stringer_stair",
            "title_stringer_landing_stair",
            "title_lturn_stair",
            "title_uturn_stair",
            "title_winder_l_stair",
            "title_winder_u_stair",
            "title_winder_angled_u_stair",
            "title_s_turn_stair",
            "title_c_turn_stair",
            "title_winder_s_stair",
            "title_winder_c_stair"
    );

    /**
     * Several rows reuse the same description string, so this column cannot tell rows apart. The
     * stairTypes column holds a distinct value for each row.
     */
    private static final List<String> descriptions = kotlin.collections.CollectionsKt.listOf(
            "description_stringer_stair",
            "description_stringer_landing_stair",
            "description_lturn_stair",
            "description_uturn_stair",
            "description_winder_l_stair",
            "description_winder_u_stair",
            "description_winder_l_stair",
            "description_winder_l_stair",
            "description_winder_l_stair",
            "description_winder_l_stair",
            "description_winder_u_stair"
    );

    private static final List<Class<? extends BaseStairsActivity>> activityClasses = kotlin.collections.CollectionsKt.listOf(
            StairsOnStringersActivity.class,
            StairsOnStringerWithLandingActivity.class,
            StairsStringerOneTurnActivity.class,
            StairsStringerOneTurnActivity.class,
            StairsStringerOneTurnActivity.class,
            StairsStringerOneTurnActivity.class,
            StairsStringerOneTurnActivity.class,
            StairsStringer2x90Activity.class,
            StairsStringer2x90Activity.class,
            StairsStringer2x90Activity.class,
            StairsStringer2x90Activity.class
    );

    /**
     * Worked row: index 7 joins img_stairs_stringer_90s, title_s_turn_stair and
     * StairsStringer2x90Activity with STRINGER_Z.
     */
    private static final List<StairType> stairTypes = kotlin.collections.CollectionsKt.listOf(
            StairType.STRINGER,
            StairType.STRINGER_LANDING,
            StairType.STRINGER_L,
            StairType.STRINGER_U,
            StairType.STRINGER_WINDER_L,
            StairType.STRINGER_WINDER_U,
            StairType.STRINGER_WINDER_ANGLED_U,
            StairType.STRINGER_Z,
            StairType.STRINGER_C,
            StairType.STRINGER_WINDER_Z,
            StairType.STRINGER_WINDER_C
    );

    private StringerPresets() {
    }

    /**
     * Builds the Stringer preset list as {@link StairsListItem}.
     *
     * @return list of presets
     */
    public List<StairsListItem> buildPresets() {
        // A fresh list on each call, owned by the caller.
        List<StairsListItem> result = new ArrayList<>();
        int count = imageNames.size();
        // Iterates i = 0..10 and reads each list at i, so the lists must stay aligned. A shorter
        // list throws IndexOutOfBoundsException and a longer one has its tail ignored.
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
