/*
 * Handles the two ends of the search stream for ChatRecordSearchActivity. apply runs on each typed
 * text: it stores the text in the activity, shows or hides the clear button, and passes the text
 * on unchanged. accept receives the result list and sets the search navigation panel, the empty
 * panel and its message from the list and the stored text. It then hands the list to the search
 * listener's showResults. accept relies on getSearchText, so apply must have run earlier in the
 * stream.
 */
package app.chat.search;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.yy.imui.R;
import com.yy.imui.ui.record.ChatRecordSearchActivity;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import app.chat2.LinkSpans;

import java.util.List;

public final class SearchResultHandler implements Function<CharSequence, CharSequence>, Consumer<List<?>> {

    public final ChatRecordSearchActivity activity;

    public SearchResultHandler(ChatRecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<?> list) {
        // Any hit hides both the navigation and the empty panel.
        if (list != null && list.size() > 0) {
            activity.getBinding().searchNav.setVisibility(View.GONE);
            activity.getBinding().empty.setVisibility(View.GONE);
             } else {
            // Text but no hits: the empty panel shows find_record_none filled with the text, and
            // the text is highlighted inside it.
            if (!TextUtils.isEmpty(activity.getSearchText())) {
                activity.getBinding().searchNav.setVisibility(View.GONE);
                activity.getBinding().empty.setVisibility(View.VISIBLE);
                String format = activity.getString(R.string.find_record_none);
                String string = String.format(format, activity.getSearchText());
                SpannableString spannableString = LinkSpans.spanWithListener(string, activity.getSearchText(), null);
                activity.getBinding().searchKey.setText(spannableString);
             }else {
                // No text on the record-search page restores the navigation panel; any other page
                // gets find_record_none2.
                if (TextUtils.isEmpty(activity.getSearchText())&& activity.getCurrentFragment() instanceof ChatRecordSearchFragment)
                {
                    activity.getBinding().searchNav.setVisibility(View.VISIBLE);
                    activity.getBinding().empty.setVisibility(View.GONE);
                }else {
                    activity.getBinding().searchKey.setText(R.string.find_record_none2);
                    activity.getBinding().empty.setVisibility(View.VISIBLE);
                }

            }

        }

        // Always forwarded, even for null or empty lists, so the listener can clear old rows.
        activity.getSearchListener().showResults(list);
    }

    @Override
    public CharSequence apply(CharSequence charSequence) {
        // charSequence must be non-null here, as length() is called on it.
        if (charSequence.length() > 0) {
            activity.setSearchText(charSequence.toString());
            activity.getBinding().imgSearchDel.setVisibility(View.VISIBLE);
        } else {
            activity.setSearchText("");
            activity.getBinding().imgSearchDel.setVisibility(View.GONE);
        }
        // Returned as is so the next stage receives the same text.
        return charSequence;
    }
}
