/*
 * Handles the confirm button of the missing-audio-permission dialog raised by
 * VoiceInputCallback.onDenied. It dismisses the alert on that callback's activity, then opens the
 * app settings screen with the permission list given at construction.
 */
package app.chat.ui;

import java.util.ArrayList;
import java.util.List;

import ui.spans.ConfirmDialog;
import app.permission.PermissionRequest;

public final class AudioPermissionCallback implements ConfirmDialog.ConfirmListener {
    public final VoiceInputCallback voiceInputCallback;
    public final List permissions;

    public AudioPermissionCallback(VoiceInputCallback callback, ArrayList permissions) {
        this.voiceInputCallback = callback;
        this.permissions = permissions;
    }

    @Override
    public final void onConfirm(ConfirmDialog confirmDialog) {
        VoiceInputCallback callback = this.voiceInputCallback;
        callback.chatActivity.dismissAlert();
        PermissionRequest.openAppSettings(callback.chatActivity, permissions);
    }
}
