/*
 * Observable source for the file list: loads the dialog's file messages through the shared IMApi
 * bridge, stores them as the fragment's messages and emits true if any exist, false otherwise.
 */
package chatfile;

import io.reactivex.ObservableOnSubscribe;

import storage.ChatStorage;
import app.chat4.IMApi;

import io.reactivex.ObservableEmitter;

public final class LoadChatFilesSource implements ObservableOnSubscribe<Boolean> {
    public final ChatFileFragment fragment;

    public LoadChatFilesSource(ChatFileFragment chatFileFragment) {

        this.fragment = chatFileFragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ChatStorage bridge = IMApi.IMApiHolder.instance.db;
        ChatFileFragment chatFileFragment = this.fragment;

        emitter.onNext((chatFileFragment.messages = bridge.queryFileMessages(chatFileFragment.dialogId)).isEmpty() ? Boolean.FALSE : Boolean.TRUE);
    }
}
