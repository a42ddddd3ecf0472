/*
 * Runs a full-text message search inside one dialog and lists the hits with the keyword
 * highlighted. search stores the trimmed keyword and, when it is non-empty, asks the database for
 * matches. onSearchResult keeps a non-empty result as the fragment's list, which RecordAdapter
 * reads directly. Each row shortens long leading text around the first keyword hit and, when
 * tapped, opens the chat at that message.
 */
package com.yy.imui.ui.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseManager;

import app.chat2.DialogManager;
import app.image.ImageLoader;
import com.yy.imui.search.TextHighlighter;

import com.yy.comm.utils.LocaleUtils;
import com.yy.comm.utils.LogUtils;

public class ChatRecordSearchFragment extends SearchBaseFragment {

    public static final String TAG = ChatRecordSearchFragment.class.getSimpleName();
    public RecyclerView recyclerView;
    public RecordAdapter adapter;
    public List<LMessage> messages;
    public long dialogId;
    /**
     * Trimmed text of the latest search; the adapter uses it to find, cut and highlight the match.
     */
    public String keyword;

    public static ChatRecordSearchFragment newInstance(long dialogId) {
        Bundle args = new Bundle();
        args.putLong("dialogId", dialogId);

        ChatRecordSearchFragment fragment = new ChatRecordSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_record_search, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        return view;
    }

    @Override
    public List<?> search(CharSequence query, long dialogId) {
        // The database, trimming and highlighting all use the trimmed keyword.
        keyword = String.valueOf(query).trim();
        LogUtils.d(" onSearch: " + query);
        List<LMessage> results = new ArrayList<>();

        if (!TextUtils.isEmpty(keyword)) {
            return DatabaseManager.getInstance().getDao().searchMessages(dialogId, keyword);
        }

        // An empty keyword gives an empty list, and onSearchResult then clears the display.
        return results;
    }

    @Override
    public void onSearchResult(List<?> result) {

        // An empty keyword clears the list even when a result arrives, so typing spaces never
        // shows old hits.
        if (TextUtils.isEmpty(keyword) || result == null || result.size() <= 0) {
            if (messages != null) {
                messages.clear();
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // Stores the result list by reference; the adapter reads this field directly.
        messages = (List<LMessage>) result;
        adapter.notifyDataSetChanged();
    }

    public final void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        dialogId = arguments.getLong("dialogId");
        // Builds the adapter before any search result arrives, since onSearchResult calls it
        // without a null check.
        initAdapter();
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_search_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_search_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_search_text);
            timeView = (TextView) itemView.findViewById(R.id.tv_search_time);
        }
    }

    public class RecordAdapter extends RecyclerView.Adapter<RecordViewHolder> {
        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_record, viewGroup, false);
            return new RecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecordViewHolder holder, int i) {
            LMessage message = messages.get(i);
            String text = message.getMsgPostContent();
            // Finds the first hit of the keyword; -1 or any index up to 15 leaves the text
            // untouched.
            int index = text.indexOf(keyword);

            // Trim long leading text so the keyword stays visible
            if (index > 15) {
                // The cut starts at index - 15; with the keyword at index 20, text from position 5
                // is kept, so 15 characters still precede the keyword after the "...".
                text = "..." + text.substring(index - 15);
            }

            LocalRPC.LUser user = DialogManager.SingletonHolder.instance.getUser(message.srcId);
            // An unknown sender gets an empty URL, so the default user icon is shown.
            String iconUrl = user != null ? user.smallAvatarUrl : "";
            ImageLoader.loadImage(iconUrl, holder.avatarView, R.drawable.ic_chat_default_user, false);
            String title = DialogManager.getSrcName(dialogId, message.srcId);
            holder.titleView.setText(title);
            // The send time is divided by 1000 before formatting.
            String time = LocaleUtils.formatDate(message.getMsgSendTime() / 1000);
            holder.timeView.setText(time);
            holder.contentView.setText(TextHighlighter.highlight(text, keyword, null));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the chat for this dialog positioned at the tapped message's id.
                    ChatActivity.Companion.start(v.getContext(), dialogId, message.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages == null ? 0 : messages.size();
        }
    }
}
