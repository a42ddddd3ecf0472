/*
 * Click handler for an audio cell: when invoked, it asks the holder's play view model to play the
 * bound dialogue under the message's msgId. The click argument is ignored. The view model is read
 * from the holder at click time, so when the holder has none, nothing happens.
 */
package app.chat.view;

import com.ixvozo.server.message.receive.DialogueReceiveMessage;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.play.ChatPlayActivityViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PlayAudioClickAction extends Lambda implements Function1 {
    public final AudioMessageHolder holder;
    public final DialogueReceiveMessage dialogue;
    public final LMessage message;

    public PlayAudioClickAction(AudioMessageHolder audioMessageHolder, DialogueReceiveMessage dialogueReceiveMessage, LMessage lMessage) {
        super(1);
        holder = audioMessageHolder;
        dialogue = dialogueReceiveMessage;
        message = lMessage;
    }

    @Override
    public final Object invoke(Object obj) {
        ChatPlayActivityViewModel chatPlayActivityViewModel = holder.mViewModel;
        if (chatPlayActivityViewModel != null) {
            DialogueReceiveMessage dialogueReceiveMessage = dialogue;
            chatPlayActivityViewModel.playDialogue(dialogueReceiveMessage, message.msgId);
        }
        return Unit.INSTANCE;
    }
}
