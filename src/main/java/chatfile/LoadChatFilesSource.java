/*
 * Observable source for the file list: loads the dialog's media messages through the shared IMApi
 * bridge, stores them as the fragment's messages and emits true if any exist, false otherwise.
 */
package chatfile;

import ad.q_2;

import app.chat4.ChatBridge;
import app.chat4.IMApi;

import nd.a0_2;

public final class LoadChatFilesSource implements q_2<Boolean> {
    public final ChatFileFragment fragment;

    public LoadChatFilesSource(ChatFileFragment chatFileFragment) {

        this.fragment = chatFileFragment;
    }

    @Override
    public final void T(a0_2.a_2 emitter) {
        ChatBridge bridge = IMApi.Holder.instance.bridge;
        ChatFileFragment chatFileFragment = this.fragment;

        emitter.onNext((chatFileFragment.messages = bridge.listMediaOf(chatFileFragment.dialogId)).isEmpty() ? Boolean.FALSE : Boolean.TRUE);
    }
}
