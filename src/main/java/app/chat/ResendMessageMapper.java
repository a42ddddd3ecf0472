package app.chat;

import com.yy.imui.message.bean.LMessage;

import app.chat4.IMApi;
import io.reactivex.functions.Function;

/**
 * First step of re-sending a failed message: its failed copy leaves the local store (the resend
 * stores it again under the same local id) and it is marked as a resend.
 */
public final class ResendMessageMapper implements Function<LMessage, LMessage> {

    @Override
    public LMessage apply(LMessage message) {
        IMApi.IMApiHolder.instance.db.deleteMessage(message.localId);
        message.isResend = true;
        return message;
    }
}
