/*
 * Supplies the four rows of the bowstring stair list, kept as five parallel lists that
 * buildPresets reads at the same index to build StairsListItem objects. Every row gets 0 as its
 * fourth constructor argument, the same value AllStairsPresets gives its single-stair rows.
 * Indexes 2 and 3 open the same activity class and differ in image, title and stair type.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs.types;

import com.brivetor.stairscalculator.activities.listsOfStairs.model.StairsListItem;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.bowstringLanding.view.BowstringWithLandingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.bowstringStairs.StairsBowstringWithTurnActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.bowstringStairs.StairsOnBowstringsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset data source for Bowstring stair variants.
 */
public final class BowstringPresets {

    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final BowstringPresets INSTANCE = new BowstringPresets();

    private static final List<String> imageNames = kotlin.collections.CollectionsKt.listOf(
            "img_stairs_bowstring",
            "img_stairs_bowstring_landing",
            "img_stairs_bowstring_90",
            "img_stairs_bowstring_180"
    );

    private static final List<String> titles = kotlin.collections.CollectionsKt.listOf(
            "title_bowstring_stair",
            "title_bowstring_stringer_landing",
            "title_bowstring_lturn_stair",
            "title_bowstring_uturn_stair"
    );

    private static final List<String> descriptions = kotlin.collections.CollectionsKt.listOf(
            "description_bowstring_stair",
            "description_simple_stair",
            "description_bowstring_lturn_stair",
            "description_bowstring_lturn_stair"
    );

    /**
     * The BaseStairsActivity bound makes the compiler reject any class outside that hierarchy in
     * this column.
     */
    private static final List<Class<? extends BaseStairsActivity>> activityClasses = kotlin.collections.CollectionsKt.listOf(
            StairsOnBowstringsActivity.class,
            BowstringWithLandingActivity.class,
            StairsBowstringWithTurnActivity.class,
            StairsBowstringWithTurnActivity.class
    );

    private static final List<StairType> stairTypes = kotlin.collections.CollectionsKt.listOf(
            StairType.BOWSTRING,
            StairType.BOWSTRING_LANDING,
            StairType.BOWSTRING_L,
            StairType.BOWSTRING_U
    );

    private BowstringPresets() {
    }

    /**
     * Builds the Bowstring preset list as {@link StairsListItem}.
     *
     * @return list of presets
     */
    public List<StairsListItem> buildPresets() {
        List<StairsListItem> result = new ArrayList<>();
        // Rows are counted from imageNames, so every other list needs at least four entries or
        // get(i) throws. A new ArrayList is returned on each call.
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
