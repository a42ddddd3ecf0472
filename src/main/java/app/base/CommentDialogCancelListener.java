/*
 * Handles cancelling of a dialog by doing nothing, so a cancel changes no state.
 */
package app.base;

import android.content.DialogInterface;

public final class CommentDialogCancelListener implements
        DialogInterface.OnCancelListener {

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
