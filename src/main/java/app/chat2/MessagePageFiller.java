/*
 * Rx map step that refills short pages. A list with fewer than 20 items is replaced by the
 * dialog's newest 20 messages from the database, reversed, so 7 items become a fresh page. A list
 * of 20 or more passes through unchanged.
 */
package app.chat2;

import app.chat4.IMApi;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

public final class MessagePageFiller implements Function {
    public final long dialogId;
    public final int limit = 20;

    @Override
    public Object apply(Object o) {
        List item = (List) o;
        if (item.size() < limit) {
            item = IMApi.IMApiHolder.instance.db.queryMessagesPage(limit, dialogId);
            Collections.reverse(item);
            return item;
        }
        return item;
    }

    public MessagePageFiller(long layerId) {
        this.dialogId = layerId;
    }
}
