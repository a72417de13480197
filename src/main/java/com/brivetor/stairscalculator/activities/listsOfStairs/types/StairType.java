/*
 * Lists the stair variants that preset rows and the selection store refer to, plus a nested
 * StairGroup enum for the family rows of the top-level list. The family preset classes hold
 * StairType values, while AllStairsPresets mixes both enums in one Enum<?> column.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs.types;

public enum StairType {
    SIMPLE,
    SEMICIRCULAR,
    SPIRAL,
    HELICAL,
    STRINGER,
    STRINGER_LANDING,
    STRINGER_L,
    STRINGER_U,
    STRINGER_Z,
    STRINGER_C,
    STRINGER_WINDER_L,
    STRINGER_WINDER_Z,
    STRINGER_WINDER_U,
    STRINGER_WINDER_C,
    STRINGER_WINDER_ANGLED_U,
    ONE_STRINGER,
    ONE_STRINGER_LANDING,
    ONE_STRINGER_L,
    ONE_STRINGER_U,
    ONE_STRINGER_Z,
    ONE_STRINGER_C,
    ONE_STRINGER_WINDER_L,
    ONE_STRINGER_WINDER_U,
    ONE_STRINGER_WINDER_C,
    ONE_STRINGER_WINDER_Z,
    ONE_STRINGER_WINDER_ANGLED_U,
    BOWSTRING,
    BOWSTRING_LANDING,
    BOWSTRING_L,
    BOWSTRING_U,
    ZIGZAG,
    ZIGZAG_TREAD_IN,
    ZIGZAG_LANDING,
    ZIGZAG_LANDING_TREAD_IN,
    ZIGZAG_L,
    ZIGZAG_U,
    ZIGZAG_C,
    ZIGZAG_Z,
    ZIGZAG_L_TREAD_IN,
    ZIGZAG_U_TREAD_IN,
    ZIGZAG_C_TREAD_IN,
    ZIGZAG_Z_TREAD_IN,
    ZIGZAG_WINDER_L,
    ZIGZAG_WINDER_U,
    ZIGZAG_WINDER_C,
    ZIGZAG_WINDER_Z,
    ZIGZAG_WINDER_L_TREAD_IN,
    ZIGZAG_WINDER_U_TREAD_IN,
    ZIGZAG_WINDER_C_TREAD_IN,
    ZIGZAG_WINDER_Z_TREAD_IN;

    /**
     * Stair families that group several stair types.
     */
    public enum StairGroup {
        EMPTY,
        /**
         * This is a separate constant from StairType.STRINGER despite the shared name; as Enum<?>
         * values the two are never equal.
         */
        STRINGER,
        ONE_STRINGER,
        BOWSTRING,
        ZIGZAG_ON,
        ZIGZAG_IN
    }
}
