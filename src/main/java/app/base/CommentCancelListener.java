/*
 * Dialog cancel listener that ignores the cancel: onCancel has an empty body.
 */
package app.base;

import android.content.DialogInterface;

public final class CommentCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
