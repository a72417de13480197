/*
 * Switches a layout between two sets of rows, picked by child index, according to the app-wide
 * tread-on setting.
 */
package app.stairs.ui.layout;

import android.view.View;
import android.widget.LinearLayout;

import app.config.AppSettings;
import app.ui.contract.InputView;
import app.stairs.inputs.StairInputs;

public final class TreadVisibility {
    private final InputView view;
    private final StairInputs inputs;


    public TreadVisibility(InputView view, StairInputs inputs) {
        this.view = view;
        this.inputs = inputs;
    }

    private final void clearFloorTexts() {
        inputs.getRunInput().setText(null);
        inputs.getZigzagThicknessInput().setText(null);
    }

    private final void clearTreadTexts() {
        view.getSlopeInput().setText(null);
        view.getWidthInput().setText(null);
        view.getPitchInput().setText(null);
    }

    /**
     * Each index is a child position in lv and must be below its child count, since getChildAt
     * gives null for other positions. A null Integer in the array also fails when it is unboxed.
     */
    private final void setTreadsVisibility(LinearLayout lv, Integer[] indexes, int visibility) {
        for (int index : indexes) {
            View childAt = lv.getChildAt(index);
            childAt.setVisibility(visibility);
        }
    }

    // Shows either the tread-in rows or the tread-on rows and clears the inputs of the hidden mode
    public final void updateTreads(LinearLayout lv, Integer[] indexTreadIn, Integer[] indexTreadOn) {
        // Example: with tread-on off, indexTreadIn {1, 2} and indexTreadOn {3}, the slope, width
        // and pitch texts are emptied, children 1 and 2 get 0 (View.VISIBLE) and child 3 gets 8
        // (View.GONE).
        if (!AppSettings.settings.isTreadOnEnabled()) {
            clearTreadTexts();
            setTreadsVisibility(lv, indexTreadIn, 0);
            setTreadsVisibility(lv, indexTreadOn, 8);
        } else {
            clearFloorTexts();
            setTreadsVisibility(lv, indexTreadIn, 8);
            setTreadsVisibility(lv, indexTreadOn, 0);
        }
    }
}
