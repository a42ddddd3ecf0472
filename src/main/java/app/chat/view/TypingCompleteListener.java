/*
 * Watches a message that is being typed out. Once its last character is typed, it sets reserveId1
 * to 0 so later binds show plain text, stores the message in the IM database, and one second later
 * posts a ChatNoticeEvent through PostMessageAction on the main thread.
 */
package app.chat.view;

import com.ixvozo.server.message.receive.DialogueTextMessage;
import com.yy.comm.utils.FunctionRunnable;
import com.yy.comm.utils.EventDispatcher;
import com.yy.comm.widget.TypedTextView;
import com.yy.imui.message.bean.LMessage;

import app.chat4.IMApi;

public final class TypingCompleteListener implements TypedTextView.OnCharacterTypedListener {
    public final DialogueTextMessage message;
    public final LMessage lMessage;

    public TypingCompleteListener(DialogueTextMessage dialogueTextMessage, LMessage lMessage) {
        this.message = dialogueTextMessage;
        this.lMessage = lMessage;
    }

    @Override
    public final void onCharacterTyped(int i) {
        // The last character has been typed
        if (message.getContent().length() == i + 1) {
            LMessage lMessage2 = lMessage;
            lMessage2.reserveId1 = 0;
            IMApi iMApi = IMApi.IMApiHolder.instance;
            iMApi.db.updateMessage(lMessage2);
            PostMessageAction postMessageAction = new PostMessageAction(this);
            EventDispatcher.SingletonHolder.sharedInstance.postToMainDelayed(new FunctionRunnable(postMessageAction), 1000L);
        }
    }
}
