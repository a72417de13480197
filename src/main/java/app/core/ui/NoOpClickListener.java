/*
 * A shared do-nothing dialog click listener for buttons whose only job is to close the dialog.
 */
package app.core.ui;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener instance = new NoOpClickListener();

    private NoOpClickListener() { }

    @Override
    public final void onClick(DialogInterface dialog, int option) { }
}
