package com.yy.imui.play.model;

/**
 * One voice clip to play in the play chat: the message it belongs to, where its (possibly
 * encrypted) audio is and who follows the playback.
 */
public final class PlayRequest {
    private final long dialogId;
    private final long messageId;
    private final String dataUri;
    private final String decryptKey;
    private final PlayListener listener;

    public PlayRequest(long dialogId, long messageId, String dataUri, String decryptKey, PlayListener listener) {
        this.dialogId = dialogId;
        this.messageId = messageId;
        this.dataUri = dataUri;
        this.decryptKey = decryptKey;
        this.listener = listener;
    }

    public long getDialogId() {
        return dialogId;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getDataUri() {
        return dataUri;
    }

    public String getDecryptKey() {
        return decryptKey;
    }

    public PlayListener getListener() {
        return listener;
    }
}
