/*
 * Tells whether the stair type currently held by SelectedStairStore is one of the listed zigzag
 * variants.
 */
package app.stairs.types;

import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class ZigzagChecker {

    /**
     * Returns true if the currently selected stair type is a zigzag variant.
     */
    public final boolean isZigzagType() {
        // The type is read on every call, so the answer follows the current selection.
        StairType type = (StairType) SelectedStairStore.INSTANCE.getCurrentType();
        // Without a selection the answer is false. This check must come before the switch, which
        // would throw a NullPointerException on a null enum.
        if (type == null) {
            return false;
        }
        switch (type) {
            case ZIGZAG:
            case ZIGZAG_L:
            case ZIGZAG_U:
            case ZIGZAG_C:
            case ZIGZAG_Z:
            case ZIGZAG_LANDING:
            case ZIGZAG_TREAD_IN:
            case ZIGZAG_L_TREAD_IN:
            case ZIGZAG_U_TREAD_IN:
            case ZIGZAG_C_TREAD_IN:
            case ZIGZAG_Z_TREAD_IN:
            case ZIGZAG_LANDING_TREAD_IN:
            case ZIGZAG_WINDER_L:
            case ZIGZAG_WINDER_U:
            case ZIGZAG_WINDER_C:
            case ZIGZAG_WINDER_Z:
            case ZIGZAG_WINDER_L_TREAD_IN:
            case ZIGZAG_WINDER_U_TREAD_IN:
            case ZIGZAG_WINDER_C_TREAD_IN:
            case ZIGZAG_WINDER_Z_TREAD_IN:
                return true;
            // Every type not listed above, including any new constant, counts as not zigzag.
            default:
                return false;
        }
    }
}
