/*
 * Lists every message one member sent in a dialog, read from stored messages without a keyword.
 * createContentView finds the views before initData runs. initData reads dialogId and userId from
 * the arguments, sets up the adapter and starts the database query. The query runs on the IO
 * scheduler, and its results are delivered on the main thread to SearchResultConsumer. The adapter
 * reads messages and dialogId from this fragment. It shows a description for media messages or the
 * plain text for other messages, and passes clicks to MessageClickListener.
 */
package app.chat.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.MsgDispatcher;
import com.yy.comm.utils.LocaleUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;

import com.yy.comm.base.BaseFragment;
import app.chat2.ChatUtil;
import app.chat2.DialogManager;
import app.chat4.IMApi;
import app.image.ImageLoader;
import app.chat.MessageTypeResolver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.belrovo.libeasyemoji.emojicon.EmojiconTextView;

import kotlin.text.StringsKt;

public class ChatSearchMemberFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    public long userId;
    public long dialogId;

    public MemberAdapter adapter;
    public RecyclerView recyclerView;
    public ViewGroup emptyView;

    public List<LMessage> messages;

    @Override
    public final void initData() {
        setHeaderTitle(AppUtils.getStringRes(R.string.ChatSearchSelectMember),true);
        dialogId = getArguments().getLong("dialogId");
        userId=getArguments().getLong("userId");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MemberAdapter();
        recyclerView.setAdapter(adapter);
        // Querying on the io scheduler keeps database work off the main thread;
        // observeOn(mainThread) makes the consumer run where views may be touched.
        IMApi.IMApiHolder.instance.db.getMessagesInRange(dialogId, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MsgDispatcher<>(new SearchResultConsumer(this)));
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat_record_search, container, false);
        recyclerView = root.findViewById(R.id.recycler);
        emptyView = root.findViewById(R.id.empty);
        return root;
    }

    @Override
    public final boolean popSelf() {
        // Leaves the screen through the activity's own back handling and always returns true.
        getActivity().onBackPressed();
        return true;
    }

    public final class MemberAdapter extends RecyclerView.Adapter {

        /** The fragment whose messages this adapter shows. */
        public final ChatSearchMemberFragment fragment = ChatSearchMemberFragment.this;

        @Override
        public final int getItemCount() {
            // Zero rows until messages has been assigned.
            return messages == null ? 0 : messages.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MemberViewHolder vh = (MemberViewHolder) holder;
            final LMessage message = messages.get(position);
            String iconUrl = "";

            // The display type is derived before the branch because media descriptions depend on
            // it.
            final int displayType = MessageTypeResolver.toDisplayType(message.mediaConstructor);
            String content;
            // Media messages get a generated description from type, constructor and pre-content;
            // all others show their post content.
            if (message.mediaFlag) {
                content = ChatUtil.getMediaDescription(displayType, message.mediaConstructor, message.getMsgPreContent());
            } else {
                content = message.getMsgPostContent();
            }

            final LocalRPC.LUser user = DialogManager.SingletonHolder.instance.getUser(message.srcId);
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
            String name = ChatUtil.getDisplayName(dialogId, message.srcId,  true);
            vh.tvTitle.setText(name);

            String time = LocaleUtils.formatDate(message.getMsgSendTime()/1000);
            vh.tvTime.setText(time);

            // Shown without highlighting, since this screen has no keyword.
            vh.tvContent.setText(content);
            // A fresh listener per bind ties the click to this row's current message.
            vh.itemView.setOnClickListener(new MessageClickListener(this,message));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = getActivity().getLayoutInflater().inflate(R.layout.item_search_member_record, parent, false);
            return new MemberViewHolder(root);
        }
    }

    public final class MemberViewHolder extends RecyclerView.ViewHolder {

        public final ImageView ivIcon;
        public final TextView tvTitle, tvTime;
        /**
         * findViewById's result is cast on assignment, so tv_search_text in
         * item_search_member_record must be an EmojiconTextView or construction throws.
         */
        public final EmojiconTextView tvContent;

        public MemberViewHolder(View itemView) {
            super(itemView);

            ivIcon = itemView.findViewById(R.id.iv_search_icon);
            tvTitle = itemView.findViewById(R.id.tv_search_title);
            tvContent = itemView.findViewById(R.id.tv_search_text);
            tvTime = itemView.findViewById(R.id.tv_search_time);
        }
    }

}
