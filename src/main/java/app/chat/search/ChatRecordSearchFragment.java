/*
 * Searches one dialog's stored messages for a typed keyword and lists the hits in a RecyclerView.
 * createContentView must run before setupViews, because setupViews uses the recyclerView it finds.
 * search stores the trimmed keyword in a field and returns the database hits. showResults then
 * swaps in or clears the messages list and refreshes the adapter. The adapter reads messages,
 * keyword and dialogId straight from this fragment to cut, highlight and label each row, and each
 * row's click goes to MessageClickListener2.
 */
package app.chat.search;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.LocaleUtils;
import com.yy.comm.utils.LogUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.ui.record.ChatRecordBaseActivity;

import app.chat2.ChatUtil;
import app.chat2.DialogManager;
import app.chat2.LinkSpans;
import app.chat4.IMApi;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public class ChatRecordSearchFragment extends ChatRecordBaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public RecordAdapter adapter;
    public RecyclerView recyclerView;
    public List<LMessage> messages;
    public long dialogId;
    public String keyword;
    @Override
    public final List search(long mDialogId, CharSequence charSequence) {
        // Kept in a field because onBindViewHolder later uses it to cut and highlight content;
        // String.valueOf turns a null argument into the text "null".
        keyword = String.valueOf(charSequence).trim();
        LogUtils.log(" onSearch: " + charSequence);
        // Empty or whitespace-only input never reaches the database; the fresh empty list makes
        // showResults clear the rows.
        if (!TextUtils.isEmpty(keyword)) {
            return IMApi.IMApiHolder.instance.db.searchMessages(mDialogId, keyword);
        }
        return new ArrayList();
    }

    @Override
    public final void setupViews() {
        // Bundle.getLong yields 0 when "dialogId" is absent, so the arguments must carry it for
        // rows to be named and opened correctly.
        dialogId = getArguments().getLong("dialogId");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void showResults(List<?> results) {
        // Hits are kept only while a keyword is set; the list object itself is stored, so a later
        // empty result clears that same list in place.
        if (!TextUtils.isEmpty(keyword) && results != null && results.size() > 0) {
            messages = (List<LMessage>) results;
        } else {
            if (messages != null)
                messages.clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_chat_record_search, container, false);
        recyclerView = root.findViewById(R.id.recycler);
        return root;
    }

    public final class RecordAdapter extends RecyclerView.Adapter {

        /**
         * Exposed so MessageClickListener2 can read dialogId through the adapter.
         */
        public final ChatRecordSearchFragment fragment = ChatRecordSearchFragment.this;

        @Override
        public final int getItemCount() {
            // messages stays null until the first non-empty result, which gives zero rows.
            return messages == null ? 0 : messages.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RecordViewHolder vh = (RecordViewHolder) holder;
            final LMessage message = messages.get(position);
            String iconUrl = "";
            String content = message.getMsgPostContent();

            // Long messages are cut in front of the keyword and prefixed with "..."
            int index = content.indexOf(keyword);
            // Keeps 15 characters before the hit: with the keyword at index 40, content becomes
            // "..." plus content from index 25; at 15 or below, or -1 when not found, the text is
            // unchanged.
            int start = 15;
            int end = keyword.length();
            if (index > 15) {
                content = "..." + content.substring(index - start);
            }

            // An unknown sender leaves iconUrl as "", which selects the default icon below.
            LocalRPC.LUser user = DialogManager.SingletonHolder.instance.getUser(message.srcId);
            if (user != null) {
                iconUrl = user.smallAvatarUrl;
            }
            ImageView ivIcon = vh.ivIcon;
            int defaultIcon = R.drawable.ic_chat_default_user;
            // Without an avatar URL the default icon is shown; local paths and server paths load differently
            if ((iconUrl == null || StringsKt.isBlank(iconUrl)) && defaultIcon > 0) {
                ivIcon.setImageResource(defaultIcon);
            } else if (AudioFileUtils.isDirectUrl(iconUrl)) {
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(iconUrl), ivIcon, defaultIcon, true);
            } else {
                ImageLoader.loadImage(IMApi.IMApiHolder.instance.fileAccess.getUserInfoUrl(iconUrl), ivIcon, defaultIcon, true);
            }
            // The name is resolved for the sender within this dialog.
            String name = ChatUtil.getDisplayName(dialogId, message.srcId,  true);
            vh.tvTitle.setText(name);

            // Integer division by 1000 drops the remainder, e.g. 1,700,000,000,500 becomes
            // 1,700,000,000 before formatting.
            String time = LocaleUtils.formatDate(message.getMsgSendTime()/1000);
            vh.tvTime.setText(time);

            // Highlights every keyword match in the possibly shortened text, with no click
            // listener on the spans.
            SpannableString spannableString = LinkSpans.spanWithListener(content, keyword, null);
            vh.tvContent.setText(spannableString);
            // Each bind makes a new listener bound to this row's message, so recycled views never
            // open a stale message.
            vh.itemView.setOnClickListener(new MessageClickListener2(this,message));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View root = getActivity().getLayoutInflater().inflate(R.layout.item_search_record, parent, false);
            return new RecordViewHolder(root);
        }
    }

    public final class RecordViewHolder extends RecyclerView.ViewHolder {

        public final ImageView ivIcon;
        public final TextView tvTitle, tvContent, tvTime;

        public RecordViewHolder(View itemView) {
            super(itemView);

            ivIcon = itemView.findViewById(R.id.iv_search_icon);
            tvTitle = itemView.findViewById(R.id.tv_search_title);
            tvContent = itemView.findViewById(R.id.tv_search_text);
            tvTime = itemView.findViewById(R.id.tv_search_time);
        }
    }


}
