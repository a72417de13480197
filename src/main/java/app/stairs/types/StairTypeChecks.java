/*
 * Tests the stair type currently held by SelectedStairStore.INSTANCE against fixed groups of
 * StairType constants, reading the store again on every call so results follow the latest
 * selection. A null current type makes every check false. The groups overlap; STRINGER_U, for
 * example, passes isStringerType, isStringerOnlyType and isUShapedType.
 */
package app.stairs.types;

import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class StairTypeChecks {
    // Besides the stringer stairs, the simple and helical stairs count here too
    public static final boolean isStringerType() {
        // == suffices because each enum constant is a single instance, and a value of any other
        // enum type matches nothing.
        Enum current = SelectedStairStore.INSTANCE.getCurrentType();
        return current == StairType.SIMPLE || current == StairType.HELICAL || current == StairType.STRINGER || current == StairType.STRINGER_LANDING || current == StairType.STRINGER_L || current == StairType.STRINGER_U || current == StairType.STRINGER_Z || current == StairType.STRINGER_C || current == StairType.STRINGER_WINDER_L || current == StairType.STRINGER_WINDER_U || current == StairType.STRINGER_WINDER_C || current == StairType.STRINGER_WINDER_Z || current == StairType.STRINGER_WINDER_ANGLED_U;
    }

    /**
     * Matches only the four bowstring constants, so a bowstring type passes neither the stringer
     * nor the one-stringer checks.
     */
    public static final boolean isBowstringType() {
        Enum current = SelectedStairStore.INSTANCE.getCurrentType();
        return current == StairType.BOWSTRING || current == StairType.BOWSTRING_LANDING || current == StairType.BOWSTRING_L || current == StairType.BOWSTRING_U;
    }

    public static final boolean isOneStringerType() {
        Enum current = SelectedStairStore.INSTANCE.getCurrentType();
        return current == StairType.ONE_STRINGER || current == StairType.ONE_STRINGER_LANDING || current == StairType.ONE_STRINGER_L || current == StairType.ONE_STRINGER_U || current == StairType.ONE_STRINGER_Z || current == StairType.ONE_STRINGER_C || current == StairType.ONE_STRINGER_WINDER_L || current == StairType.ONE_STRINGER_WINDER_U || current == StairType.ONE_STRINGER_WINDER_C || current == StairType.ONE_STRINGER_WINDER_Z || current == StairType.ONE_STRINGER_WINDER_ANGLED_U;
    }

    /**
     * Holds the same list as isStringerType without SIMPLE and HELICAL, so for those two types
     * isStringerType is true and this is false.
     */
    public static final boolean isStringerOnlyType() {
        Enum current = SelectedStairStore.INSTANCE.getCurrentType();
        return current == StairType.STRINGER || current == StairType.STRINGER_LANDING || current == StairType.STRINGER_L || current == StairType.STRINGER_U || current == StairType.STRINGER_Z || current == StairType.STRINGER_C || current == StairType.STRINGER_WINDER_L || current == StairType.STRINGER_WINDER_U || current == StairType.STRINGER_WINDER_C || current == StairType.STRINGER_WINDER_Z || current == StairType.STRINGER_WINDER_ANGLED_U;
    }

    /**
     * Takes the plain U variant of each family plus ZIGZAG_U_TREAD_IN, but none of the winder U
     * types such as STRINGER_WINDER_U, ZIGZAG_WINDER_U or STRINGER_WINDER_ANGLED_U.
     */
    public static final boolean isUShapedType() {
        Enum current = SelectedStairStore.INSTANCE.getCurrentType();
        return current == StairType.STRINGER_U || current == StairType.ONE_STRINGER_U || current == StairType.BOWSTRING_U || current == StairType.ZIGZAG_U || current == StairType.ZIGZAG_U_TREAD_IN;
    }

    /**
     * Covers twenty constants: the plain, L, U, C, Z and landing zigzag shapes, the winder L, U, C
     * and Z shapes, and a TREAD_IN form of each.
     */
    public static final boolean isZigzagType() {
        Enum current = SelectedStairStore.INSTANCE.getCurrentType();
        return current == StairType.ZIGZAG || current == StairType.ZIGZAG_L || current == StairType.ZIGZAG_U || current == StairType.ZIGZAG_C || current == StairType.ZIGZAG_Z || current == StairType.ZIGZAG_LANDING || current == StairType.ZIGZAG_TREAD_IN || current == StairType.ZIGZAG_L_TREAD_IN || current == StairType.ZIGZAG_U_TREAD_IN || current == StairType.ZIGZAG_C_TREAD_IN || current == StairType.ZIGZAG_Z_TREAD_IN || current == StairType.ZIGZAG_LANDING_TREAD_IN || current == StairType.ZIGZAG_WINDER_L || current == StairType.ZIGZAG_WINDER_U || current == StairType.ZIGZAG_WINDER_C || current == StairType.ZIGZAG_WINDER_Z || current == StairType.ZIGZAG_WINDER_L_TREAD_IN || current == StairType.ZIGZAG_WINDER_U_TREAD_IN || current == StairType.ZIGZAG_WINDER_C_TREAD_IN || current == StairType.ZIGZAG_WINDER_Z_TREAD_IN;
    }
}
