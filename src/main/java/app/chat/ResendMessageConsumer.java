/*
 * Resends a message. accept posts a ChatEvent with code 4 for the received message, then builds a
 * new text message and copies the received message's fields onto it. It marks the copy as a resend
 * and hands it to the shared MessageSender.
 */
package app.chat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imui.message.bean.LMessage;

import event.ChatEvent;

import io.reactivex.functions.Consumer;

public final class ResendMessageConsumer implements Consumer<LMessage> {
    public final MessageSender messageSink = MessageSender.SenderHolder.instance;
    public final LMessage sourceMessage;

    public ResendMessageConsumer(LMessage sourceMessage) {
        this.sourceMessage = sourceMessage;
    }

    @Override
    public final void accept(LMessage message) {
        LiveEventBus.get(ChatEvent.class).post(new ChatEvent(message, 4, message.dialogId));
        // The destination and content taken from sourceMessage are overwritten below by message's
        // values. From the factory, the copy keeps mainly the fresh send time, day key, send and
        // read state and burn flag.
        LMessage newMessage = MessageFactory.createTextMessage(sourceMessage.destId, sourceMessage.msgPostContent);

        newMessage.dialogId = message.dialogId;
        // Copying localId makes the resend carry the original's local id instead of the one just
        // generated.
        newMessage.localId = message.localId;
        newMessage.associateId = message.associateId;
        newMessage.srcId = message.srcId;
        newMessage.destId = message.destId;
        newMessage.isOut = message.isOut;
        newMessage.senderCategory = message.senderCategory;
        newMessage.msgCategory = message.msgCategory;
        newMessage.msgPreContent = message.msgPreContent;
        newMessage.msgPostContent = message.msgPostContent;
        newMessage.mediaFlag = message.mediaFlag;
        newMessage.uploadFlag = message.uploadFlag;
        newMessage.mediaConstructor = message.mediaConstructor;
        newMessage.mediaAttribute = message.mediaAttribute;
        newMessage.atFlag = message.atFlag;
        newMessage.replyFlag = message.replyFlag;
        newMessage.referenceFlag = message.referenceFlag;
        newMessage.msgIdReferenced = message.msgIdReferenced;
        newMessage.atList = message.atList;
        newMessage.filePath = message.filePath;
        newMessage.isForward = message.isForward;
        newMessage.associateDialogId = message.associateDialogId;
        newMessage.referenceMsg = message.referenceMsg;
        newMessage.isResend = true;

        messageSink.sendMessage(newMessage);
    }
}
