/*
 * Session-keyed counterpart of the dialog history loader. It loads up to count messages for a
 * string session key: the newest page without an anchor, or messages before the anchor's server
 * id. When the anchor has no id, that id is resolved through its local id within the session. The
 * result is reversed before one onNext and onComplete.
 */
package app.chat2;

import app.chat4.IMApi;
import com.yy.imui.message.bean.LMessage;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Collections;
import java.util.List;

public final class SessionMessageHistoryLoader implements ObservableOnSubscribe<List<LMessage>> {
    public final LMessage anchor;
    public final String sessionKey;
    public final int count;

    @Override
    public void subscribe(ObservableEmitter observer) {
        // 0 stands for "no anchor id" and selects queryRoomHistory below.
        long messageId = 0;
        if (anchor != null) {
            try {
                if (anchor.getId() != null)
                    messageId = anchor.getId();
            } catch (Exception e) {
                e.printStackTrace();
                // If reading the anchor id throws, the method returns without calling the emitter.
                return;
            }
        }
        String layerId = sessionKey;
        // Covers an anchor whose id is null or 0. A lookup that finds nothing leaves 0, so the
        // newest page is loaded. A lookup that throws ends the stream before any query runs.
        if (anchor != null && messageId == 0) {
            try {
                LMessage first = IMApi.IMApiHolder.instance.db
                        .getMessageByRoom(anchor.getLocalId(), layerId);
                if (first != null)
                    messageId = first.getId();
            } catch (Exception e) {
                e.printStackTrace();
                // Lookup failure ends the stream with the error.
                observer.onError(e);
                return;
            }
        }
        List<LMessage> itemIt;
        try {
            if (0 == messageId) {
                itemIt = IMApi.IMApiHolder.instance.db
                        .queryRoomHistory(count, layerId);
            } else {
                itemIt = IMApi.IMApiHolder.instance.db
                        .queryRoomMessages(count, messageId, layerId);
            }
            // Reverses the query's order in place before it is emitted.
            Collections.reverse(itemIt);
            observer.onNext(itemIt);
            observer.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            observer.onError(e);
        }
    }

    public SessionMessageHistoryLoader(int count, LMessage anchor, String sessionKey) {
        this.anchor = anchor;
        this.sessionKey = sessionKey;
        this.count = count;
    }

}
