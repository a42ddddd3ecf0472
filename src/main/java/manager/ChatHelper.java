package manager;

import android.app.Activity;

import com.yy.imui.message.bean.LMessage;

import app.chat2.ChatUtil;
import app.chat2.DeleteMessageObserver;
import mapper.MessageMappers;

/**
 * Chat-wide message actions shared by the chat screens.
 */
public final class ChatHelper {
    public static final ChatHelper instance = new ChatHelper();

    private ChatHelper() {
    }

    /**
     * Removes a message the user deleted: from the local store, then from the server;
     * notify also announces the deletion on the event bus (ChatEvent type 4).
     */
    public void processMessage(LMessage message, boolean notify) {
        try {
            MessageMappers.DELETE.apply(message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        new DeleteMessageObserver(notify).onNext(message);
    }

    /** Shows the notice for a server error code it knows; true when the code was handled. */
    public boolean handleErrorCode(Activity activity, int code) {
        return ChatUtil.handleRequestTimeout(activity, code);
    }
}
