/*
 * Builds one-button alert dialogs from string resource ids for the given Context. The dialog is
 * created but not shown, so the caller must call show on it.
 */
package app.core.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class AlertDialogFactory {
    private final Context context;

    public AlertDialogFactory(final Context context) {
        this.context = context;
    }

    public final AlertDialog createAlert(
            final int titleRes,
            final int messageRes,
            final int okRes
    ) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(titleRes);
        builder.setMessage(messageRes);
        // The OK button's listener does nothing, so pressing it only closes the dialog, which
        // AlertDialog does for its buttons.
        builder.setPositiveButton(okRes, NoOpClickListener.instance);

        AlertDialog alert = builder.create();

        return alert;
    }

}
