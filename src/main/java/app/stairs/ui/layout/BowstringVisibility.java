/*
 * Shows or hides the bowstring input block according to the app-wide bowstring setting, and writes
 * that setting as true or false to bowstring.txt on every update. When the setting is off, the
 * rise and steps texts are emptied and the support and angle spinners return to their first entry
 * before the block is hidden.
 */
package app.stairs.ui.layout;

import android.widget.LinearLayout;

import app.config.AppSettings;
import app.core.storage.FileStorage;
import app.ui.contract.InputView;
import app.stairs.inputs.StairInputs;

public final class BowstringVisibility {
    private final InputView view;
    private final StairInputs inputs;

    public BowstringVisibility(InputView view, StairInputs inputs) {
        this.view = view;
        this.inputs = inputs;
    }

    /**
     * The visibility is passed straight to setVisibility. 0 is View.VISIBLE and 8 is View.GONE, so
     * a gone block also gives up its layout space.
     */
    private final void applyVisibility(boolean stateEnabled, LinearLayout lv, int visibility) {
        // Persist the toggle state before updating the layout
        FileStorage.writeFile(view.getContext(), "bowstring.txt", String.valueOf(stateEnabled));
        if (!stateEnabled) {
            clearInputs();
        }
        lv.setVisibility(visibility);
    }

    public final void updateBowstring(LinearLayout lv) {
        if (AppSettings.settings.isBowstringEnabled()) {
            applyVisibility(true, lv, 0);
        } else {
            applyVisibility(false, lv, 8);
        }
    }

    public final void clearInputs() {
        inputs.getRiseInput().setText(null);
        inputs.getStepsInput().setText(null);
        inputs.getSupportSpinner().setSelection(0);
        inputs.getAngleSpinner().setSelection(0);
    }

    // Names the presenters use for clearInputs.
    public final void reset() {
        // reset and clear both do exactly what clearInputs does.
        clearInputs();
    }

    public final void clear() {
        clearInputs();
    }

}
