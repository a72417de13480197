/*
 * Shows or hides a single row of a layout, picked by index, that holds the tread input for U-turn
 * stairs. Unlike the bowstring and floors classes, it writes nothing to storage. It reads both the
 * app setting and the currently selected stair type on each call.
 */
package app.stairs.ui.layout;

import android.view.View;
import android.widget.LinearLayout;

import app.config.AppSettings;
import app.ui.contract.InputView;
import app.stairs.inputs.StairInputs;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class UTurnVisibility {
    private final InputView view;
    private final StairInputs inputs;

    public UTurnVisibility(InputView view, StairInputs inputs) {
        this.view = view;
        this.inputs = inputs;
    }

    private final void clearText() {
        inputs.getTreadInput().setText(null);
    }

    private final void applyVisibility(boolean stateEnabled, LinearLayout lv, int index, int visibility) {
        if (!stateEnabled) {
            clearText();
        }
        View childAt = lv.getChildAt(index);
        childAt.setVisibility(visibility);
    }

    private final boolean isUTurn() {
        // Only these five constants count as U-turn. Any other selected type, including the winder
        // U types, gives false.
        Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
        return currentType == StairType.STRINGER_U ||
                currentType == StairType.ONE_STRINGER_U ||
                currentType == StairType.BOWSTRING_U ||
                currentType == StairType.ZIGZAG_U ||
                currentType == StairType.ZIGZAG_U_TREAD_IN;
    }

    // The row is shown only when the setting is on and the selected stair is a U-turn type
    public final void updateVisibility(LinearLayout lv, int index) {
        // Example: with the setting on and type ZIGZAG_U_TREAD_IN, the row is shown and its text
        // kept. With the setting on and type STRINGER_L, the row is hidden (8, View.GONE) and the
        // tread input is emptied.
        if (!AppSettings.settings.isUTurnEnabled() || !isUTurn()) {
            applyVisibility(false, lv, index, 8);
        } else {
            applyVisibility(true, lv, index, 0);
        }
    }
}
