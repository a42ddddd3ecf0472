/*
 * Confirm listener for the denied-permission dialog. On confirm, it dismisses the alert and opens
 * the app settings for the permissions that were denied.
 */
package app.chat3;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionRequest;
import ui.spans.ConfirmDialog;

public final class DialogConfirmCallback implements ConfirmDialog.ConfirmListener {
    public final ChatVoiceCallbacks owner;
    public final List selectedList;

    public DialogConfirmCallback(ChatVoiceCallbacks chatVoiceCallbacks, ArrayList arrayList) {
        this.owner = chatVoiceCallbacks;
        this.selectedList = arrayList;
    }

    @Override
    public final void onConfirm(ConfirmDialog confirmDialog) {
        // The alert is dismissed first, so it is not left open behind the settings screen.
        owner.activity.dismissAlert();
        PermissionRequest.openAppSettings(owner.activity, this.selectedList);
    }
}
