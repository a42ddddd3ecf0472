/*
 * Loads up to count messages of one dialog from the local database for an Rx stream. Without an
 * anchor it loads the newest page. With an anchor it loads messages before the anchor's server id,
 * first resolving that id through the anchor's local id when the anchor has none. The list is
 * reversed before being emitted once, followed by onComplete; database errors are sent as onError.
 */
package app.chat2;

import app.chat4.IMApi;
import com.yy.imui.message.bean.LMessage;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Collections;
import java.util.List;

public final class MessageHistoryLoader implements ObservableOnSubscribe<List<LMessage>> {
    public final LMessage anchor;
    public final long dialogId;
    public final int count;

    @Override
    public void subscribe(ObservableEmitter observer) {
        // 0 stands for "no anchor id"; it selects the newest-page query below.
        long messageId = 0;
        if (anchor != null) {
            try {
                if (anchor.getId()!= null)
                    messageId = anchor.getId();
            } catch (Exception e) {
                e.printStackTrace();
                // If reading the anchor id throws, the method returns without calling the emitter
                // at all.
                return;
            }
        }
        long layerId = dialogId;
        try {
        // Covers an anchor whose server id is null or 0. If the local-id lookup finds nothing,
        // messageId stays 0 and the newest page is loaded instead.
        if (anchor != null && messageId == 0) {
            LMessage first = IMApi.IMApiHolder.instance.db.getMessageByLocalId(layerId, anchor.getLocalId());
            if (first != null)
                messageId = first.getId();
        }
        List<LMessage> itemIt;
        if (0 == messageId) {
            itemIt = IMApi.IMApiHolder.instance.db.queryMessagesPage(count, layerId);
        } else {
            itemIt = IMApi.IMApiHolder.instance.db
                    .queryMessagesBefore(count, dialogId, messageId);
        }
        // Reverses the query's order in place; for example [c, b, a] is emitted as [a, b, c].
        Collections.reverse(itemIt);
        observer.onNext(itemIt);
        observer.onComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
            observer.onError(ex);
        }
    }

    public MessageHistoryLoader(int count, long layerId, LMessage anchor) {
        this.anchor = anchor;
        this.dialogId = layerId;
        this.count = count;
    }
}
