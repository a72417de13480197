/*
 * Supplies the ten rows of the tread-on zigzag stair list as five parallel lists, which
 * buildPresets reads by index to build StairsListItem objects with 0 as the fourth argument. Every
 * row carries the same description string, so rows differ by image, title, activity class and
 * stair type. Index 0 opens StairsZigzagActivity and index 1 opens
 * StairsZigzagWithLandingActivity. Indexes 2 to 5 open StairsZigzagWithTurnActivity and indexes 6
 * to 9 open StairsZigzag2x90Activity.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs.types;

import com.brivetor.stairscalculator.activities.listsOfStairs.model.StairsListItem;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzagStairsTreadOn.StairsZigzag2x90Activity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzagStairsTreadOn.StairsZigzagActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzagStairsTreadOn.StairsZigzagWithLandingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzagStairsTreadOn.StairsZigzagWithTurnActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset data source for Zigzag with tread-on bodies.
 */
public final class ZigzagPresets {

    /**
     * Eagerly built singleton; its data lives in the static lists.
     */
    public static final ZigzagPresets INSTANCE = new ZigzagPresets();

    /**
     * Its size, ten, decides how many rows buildPresets creates.
     */
    private static final List<String> imageNames = kotlin.collections.CollectionsKt.listOf(
            "img_stairs_zigzag",
            "img_stairs_zigzag_landing",
            "img_stairs_zigzag_90",
            "img_stairs_zigzag_180",
            "img_stairs_zigzag_winder_90",
            "img_stairs_zigzag_winder_180",
            "img_stairs_zigzag_90c",
            "img_stairs_zigzag_90z",
            "img_stairs_zigzag_winder_90c",
            "img_stairs_zigzag_winder_90s"
    );

    private static final List<String> titles = kotlin.collections.CollectionsKt.listOf(
            "title_zigzag_stair_on",
            "title_zigzag_landing_stair",
            "title_zigzag_l_stair",
            "title_zigzag_u_stair",
            "title_zigzag_winder_l_stair",
            "title_zigzag_winder_u_stair",
            "title_zigzag_c_stair",
            "title_zigzag_z_stair",
            "title_zigzag_winder_c_stair",
            "title_zigzag_winder_z_stair"
    );

    private static final List<String> descriptions = kotlin.collections.CollectionsKt.listOf(
            "description_tread_on_zigzag_stair",
            "description_tread_on_zigzag_stair",
            "description_tread_on_zigzag_stair",
            "description_tread_on_zigzag_stair",
            "description_tread_on_zigzag_stair",
            "description_tread_on_zigzag_stair",
            "description_tread_on_zigzag_stair",
            "description_tread_on_zigzag_stair",
            "description_tread_on_zigzag_stair",
            "description_tread_on_zigzag_stair"
    );

    /**
     * Limited to BaseStairsActivity subclasses; ZigzagTreadInPresets reuses the first three
     * distinct classes listed here.
     */
    private static final List<Class<? extends BaseStairsActivity>> activityClasses = kotlin.collections.CollectionsKt.listOf(
            StairsZigzagActivity.class,
            StairsZigzagWithLandingActivity.class,
            StairsZigzagWithTurnActivity.class,
            StairsZigzagWithTurnActivity.class,
            StairsZigzagWithTurnActivity.class,
            StairsZigzagWithTurnActivity.class,
            StairsZigzag2x90Activity.class,
            StairsZigzag2x90Activity.class,
            StairsZigzag2x90Activity.class,
            StairsZigzag2x90Activity.class
    );

    /**
     * One distinct type per row. For example, index 6 joins img_stairs_zigzag_90c,
     * title_zigzag_c_stair and StairsZigzag2x90Activity with ZIGZAG_C.
     */
    private static final List<StairType> stairTypes = kotlin.collections.CollectionsKt.listOf(
            StairType.ZIGZAG,
            StairType.ZIGZAG_LANDING,
            StairType.ZIGZAG_L,
            StairType.ZIGZAG_U,
            StairType.ZIGZAG_WINDER_L,
            StairType.ZIGZAG_WINDER_U,
            StairType.ZIGZAG_C,
            StairType.ZIGZAG_Z,
            StairType.ZIGZAG_WINDER_C,
            StairType.ZIGZAG_WINDER_Z
    );

    private ZigzagPresets() {
    }

    /**
     * Builds the Zigzag preset list as {@link StairsListItem}.
     *
     * @return list of presets
     */
    public List<StairsListItem> buildPresets() {
        // A new list on each call, independent of the static tables.
        List<StairsListItem> result = new ArrayList<>();
        int count = imageNames.size();
        // Reads every list at index i for i = 0..9. The lists must stay equal in length and order,
        // or rows get mismatched fields or get(i) throws.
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
