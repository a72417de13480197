package com.brivetor.stairscalculator.activities.listsOfStairs.types;

/**
 * Keeps the currently selected stair type.
 */
public final class SelectedStairStore {

    public static final SelectedStairStore INSTANCE = new SelectedStairStore();

    /**
     * This field is static, so one selection is shared by all callers. It starts as SIMPLE and may
     * also hold a StairGroup.
     */
    private static Enum<?> currentType = StairType.SIMPLE;

    private SelectedStairStore() {
    }

    public Enum<?> getCurrentType() {
        return currentType;
    }

    /**
     * Updates the selected stair type.
     */
    public void setCurrentType(Enum<?> value) {
        currentType = value;
    }
}
