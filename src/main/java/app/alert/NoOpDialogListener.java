/*
 * Dialog click and cancel listener whose two callbacks are empty, so it reacts to nothing.
 */
package app.alert;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
