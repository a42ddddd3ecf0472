/*
 * Maps typed text to a result list by forwarding it, with the activity's current dialog id, to the
 * activity's search listener on whatever thread the stream uses.
 */
package app.chat.search;

import com.yy.imui.ui.record.ChatRecordSearchActivity;

import io.reactivex.functions.Function;

import java.util.List;

public final class SearchQueryFunction implements Function<CharSequence, List<?>> {

    public final ChatRecordSearchActivity activity;

    public SearchQueryFunction(ChatRecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final List<?> apply(CharSequence charSequence) {
        return activity.getSearchListener().search(activity.getDialogId(), charSequence);
    }
}
