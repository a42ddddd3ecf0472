package app.chat.search;

import android.view.View;

import com.yy.imui.message.bean.LMessage;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Takes the search result for ChatSearchMemberFragment and shows the empty view when nothing was
 * found.
 */
public final class SearchResultConsumer implements Consumer {

    public final ChatSearchMemberFragment owner;

    public SearchResultConsumer(ChatSearchMemberFragment member) {
        this.owner = member;
    }

    //消费消息
    @Override
    public final void accept(Object obj) {
        List<LMessage> list = (List<LMessage>) obj;
        if (list != null && list.size() > 0) {
            // The fragment's list is replaced, not merged. An empty result clears the previous
            // list, so old rows do not show beside the empty view.
            owner.messages = list;
            owner.adapter.notifyDataSetChanged();
            owner.emptyView.setVisibility(View.GONE);
        } else {
            if (owner.messages != null) owner.messages.clear();
            if (owner.adapter != null) owner.adapter.notifyDataSetChanged();
            owner.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
