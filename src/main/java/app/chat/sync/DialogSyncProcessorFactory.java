/*
 * Hands out a new DialogSyncProcessor, with empty collections, on each createContext call, and
 * ignores push notifications.
 */
package app.chat.sync;

import app.message.process.NewMsgHandler;

public final class DialogSyncProcessorFactory implements NewMsgHandler {
    @Override
    public DialogSyncProcessor createContext() {
        return new DialogSyncProcessor();
    }

    @Override
    public void onPushReceived() {
        // 无需处理
    }
}
