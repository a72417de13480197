/*
 * Shows or hides the floors input block according to the app-wide floors setting, and stores that
 * setting as true or false in floors.txt each time it runs. Unlike the bowstring class, it keeps
 * no StairInputs of its own. Every public method therefore takes one, using it only for the type
 * and corner spinners.
 */
package app.stairs.ui.layout;

import android.widget.LinearLayout;

import app.config.AppSettings;
import app.core.storage.FileStorage;
import app.ui.contract.InputView;
import app.stairs.inputs.StairInputs;

public final class FloorsVisibility {
    private final InputView view;

    public FloorsVisibility(InputView view) {
        this.view = view;
    }

    private final void applyVisibility(boolean stateEnabled, LinearLayout lv, int visibility, StairInputs inputs) {
        // Persist the toggle state before updating the layout
        FileStorage.writeFile(view.getContext(), "floors.txt", String.valueOf(stateEnabled));
        if (!stateEnabled) {
            clearInputs(inputs);
        }
        lv.setVisibility(visibility);
    }

    public final void updateFloors(LinearLayout lv, StairInputs inputs) {
        if (AppSettings.settings.isFloorsEnabled()) {
            applyVisibility(true, lv, 0, inputs);
        } else {
            applyVisibility(false, lv, 8, inputs);
        }
    }

    /**
     * The nosing and stringer texts come from the view and the spinners come from inputs.
     * Selection 0 puts each spinner back on its first entry. reset, removeWatchers and
     * resetSpinners all do exactly this.
     */
    public final void clearInputs(StairInputs inputs) {
        view.getNosingInput().setText(null);
        view.getStringerInput().setText(null);
        inputs.getTypeSpinner().setSelection(0);
        inputs.getCornerSpinner().setSelection(0);
    }

    // Names the presenters use for clearInputs.
    public final void reset(StairInputs inputs) {
        clearInputs(inputs);
    }

    public final void removeWatchers(StairInputs inputs) {
        clearInputs(inputs);
    }

    public final void resetSpinners(StairInputs inputs) {
        clearInputs(inputs);
    }

}
