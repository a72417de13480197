/*
 * Guards a calculation with two checks: first the controller's own isValid, then
 * StairCheckPresenter validation of the inputs. controller.update runs only when both pass, and
 * the two public methods differ only in how failures reach the user.
 */
package app.core.presenter.base;

import android.widget.Toast;

import app.stairs.inputs.StairInputs;
import app.stairs.types.StairCheckPresenter;
import app.ui.contract.InputController;
import app.ui.contract.InputView;

import org.jetbrains.annotations.NotNull;

public final class CalculationRunner {
    private final InputView view;

    public CalculationRunner(@NotNull InputView mView) {
        this.view = mView;
    }

    private void calculateWithInputs(@NotNull StairInputs inputs, @NotNull InputController drawAndCalculate) {
        // A new checker is built per call; exceptions from validate or update propagate to the
        // caller.
        StairCheckPresenter stairService = new StairCheckPresenter(inputs, this.view);
        if (stairService.validate()) {
            drawAndCalculate.update();
        }
    }

    public final void runIfValid(@NotNull StairInputs inputs, @NotNull InputController drawAndCalculate) {
        // When isValid is false nothing is shown, and any exception gives one fixed toast.
        if (drawAndCalculate.isValid()) {
            try {
                calculateWithInputs(inputs, drawAndCalculate);
            } catch (Exception e) {
                Toast.makeText(this.view.getContext(), "Incorrect values", 0).show();
            }
        }
    }

    public final void runWithToast(@NotNull StairInputs inputs, @NotNull InputController drawAndCalculate) {
        Toast toast;
        if (drawAndCalculate.isValid()) {
            try {
                calculateWithInputs(inputs, drawAndCalculate);
                // Success returns before show, so a toast appears only on the invalid or exception
                // paths.
                return;
            } catch (Exception e) {
                toast = Toast.makeText(view.getContext(), "Incorrect values " + e.getMessage(), Toast.LENGTH_SHORT);
            }
        } else {
            // The invalid-input message is the text from view.getUnit().
            toast = Toast.makeText(this.view.getContext(), this.view.getUnit(), Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
