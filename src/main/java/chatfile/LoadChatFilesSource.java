/*
 * Observable source for the file list: loads the dialog's media messages through the shared IMApi
 * bridge, stores them as the fragment's messages and emits true if any exist, false otherwise.
 */
package chatfile;

import io.reactivex.ObservableOnSubscribe;

import app.chat4.ChatBridge;
import app.chat4.IMApi;

import io.reactivex.ObservableEmitter;

public final class LoadChatFilesSource implements ObservableOnSubscribe<Boolean> {
    public final ChatFileFragment fragment;

    public LoadChatFilesSource(ChatFileFragment chatFileFragment) {

        this.fragment = chatFileFragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ChatBridge bridge = IMApi.IMApiHolder.instance.bridge;
        ChatFileFragment chatFileFragment = this.fragment;

        emitter.onNext((chatFileFragment.messages = bridge.listMediaOf(chatFileFragment.dialogId)).isEmpty() ? Boolean.FALSE : Boolean.TRUE);
    }
}
