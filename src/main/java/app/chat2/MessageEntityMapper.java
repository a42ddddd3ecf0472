package app.chat2;

import com.yy.imui.message.bean.LMessage;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * First page of a chat from the local store: the store hands the rows newest first, the list shows
 * them oldest first.
 */
public final class MessageEntityMapper implements Function<List<?>, List<LMessage>> {

    @Override
    public List<LMessage> apply(List<?> rows) {
        ArrayList<LMessage> result = new ArrayList<>(rows.size());
        for (int i = rows.size() - 1; i >= 0; i--) {
            Object row = rows.get(i);
            if (row instanceof LMessage) {
                result.add((LMessage) row);
            }
        }
        return result;
    }
}
