/*
 * Cancel handler for ConfirmDialog. It passes the cancel to the dialog's cancelListener, or
 * dismisses the dialog when none is set; any Exception from either path is caught and dropped.
 */
package ui.spans;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final ConfirmDialog dialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        try {
            ConfirmDialog.CancelListener listener = dialog.cancelListener;
            if (listener != null) {
                listener.onCancel(dialog);
            } else {
                dialog.dismiss();
            }
        } catch (Exception unused) {
        }
    }

    public DialogCancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }
}
