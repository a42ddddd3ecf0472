package app.contact.select;

import com.yy.imui.ui.selectcontact.SelectContactActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Shows the matches of a contact search (SearchTextWatcher) in the picker's search list.
 */
public final class SearchResultAction implements Consumer<List> {
    public final SelectContactActivity activity;

    public SearchResultAction(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List results) {
        activity.getSearchResultList().clear();
        activity.getSearchResultList().addAll(results);
        activity.getSearchAdapter().notifyDataSetChanged();
    }
}
