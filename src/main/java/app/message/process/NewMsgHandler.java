/*
 * Endpoint hooks: builds a DialogSyncProcessor per batch and reacts to pushes.
 */
package app.message.process;

import app.chat.sync.DialogSyncProcessor;

public interface NewMsgHandler {

	DialogSyncProcessor createContext();

	void onPushReceived();
}
