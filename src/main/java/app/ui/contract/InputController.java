/*
 * Declares the update, reset and validity check that an input screen's controller offers.
 */
package app.ui.contract;

/**
 * Controller-side contract.
 */
public interface InputController {

    void update();

    void reset();

    boolean isValid();
}
