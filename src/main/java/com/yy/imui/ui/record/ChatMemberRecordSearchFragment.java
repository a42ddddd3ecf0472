/*
 * Lists every stored message one member sent in one dialog, launched as its own screen through
 * startActivity with the dialog and user ids as arguments. initData reads these ids, builds the
 * adapter and starts loadMessages, which queries the database and stores the delivered list in the
 * fragment's messages field. MemberRecordAdapter reads that field directly, so a notify after the
 * field is set redraws all rows. Tapping a row opens the chat positioned at that message.
 */
package com.yy.imui.ui.record;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.base.BaseFragment;
import com.yy.comm.base.CommonActivity;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import database.DatabaseManager;

import org.belrovo.libeasyemoji.emojicon.EmojiconTextView;

import app.chat.MessageTypeResolver;

import app.chat2.DialogManager;
import app.image.ImageLoader;

import com.yy.comm.utils.LocaleUtils;
import com.yy.comm.utils.MsgDispatcher;
import com.yy.comm.utils.AppUtils;
import io.reactivex.schedulers.Schedulers;
import app.chat2.ChatUtil;

public class ChatMemberRecordSearchFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public MemberRecordAdapter adapter;
    public ViewGroup emptyView;
    public long dialogId;
    public List<LMessage> messages;
    public long userId;
    private Disposable loadDisposable;

    public static void startActivity(Context context, long dialogId, long userId) {
        Bundle args = new Bundle();
        args.putLong("dialogId", dialogId);
        args.putLong("userId", userId);
        // The two ids travel only in the arguments bundle; initData reads them back under the same
        // keys.
        context.startActivity(CommonActivity.createIntent(context, ChatMemberRecordSearchFragment.class, args));
    }

    @Override
    public boolean popSelf() {
        getActivity().onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_record_search, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        emptyView = view.findViewById(R.id.empty);
        return view;
    }

    /**
     * Runs the member-message query and handles its result in the callback; initAdapter must run
     * first, because the callback calls notifyDataSetChanged on the adapter.
     */
    public final void loadMessages() {
        loadDisposable = (Disposable) DatabaseManager.getInstance().getDao()
                .getMessagesInRange(dialogId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MsgDispatcher<>(new Consumer<List<LMessage>>() {
                    @Override
                    public void accept(List<LMessage> messages) throws Exception {
                        // A non-empty result becomes the fragment's list, which the adapter reads
                        // on redraw.
                        if (messages != null && messages.size() > 0) {
                            ChatMemberRecordSearchFragment.this.messages = messages;
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // The parameter here shadows the field, so the fragment's list is
                            // named in full to clear it.
                            if (ChatMemberRecordSearchFragment.this.messages != null) {
                                ChatMemberRecordSearchFragment.this.messages.clear();
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                            // An empty or null result shows the empty view; a later result with
                            // messages hides it again.
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    public final void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MemberRecordAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Sets the header title before reading the arguments and loading data.
        setHeaderTitle(AppUtils.getStringRes(R.string.ChatSearchSelectMember), true);
        Bundle arguments = getArguments();
        dialogId = arguments.getLong("dialogId");
        userId = arguments.getLong("userId");
        initAdapter();
        // Loading starts only after the adapter exists, since the result callback notifies it.
        loadMessages();
    }

    public class MemberRecordViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView titleView;
        /**
         * An emoji-aware text view, so message text containing emoji codes is drawn as emoji.
         */
        public EmojiconTextView contentView;
        public TextView timeView;

        public MemberRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_search_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_search_title);
            contentView = (EmojiconTextView) itemView.findViewById(R.id.tv_search_text);
            timeView = (TextView) itemView.findViewById(R.id.tv_search_time);
        }
    }

    public class MemberRecordAdapter extends RecyclerView.Adapter<MemberRecordViewHolder> {
        @NonNull
        @Override
        public MemberRecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_member_record, viewGroup, false);
            return new MemberRecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MemberRecordViewHolder holder, int i) {
            LMessage message = messages.get(i);
            int type = MessageTypeResolver.toDisplayType(message.mediaConstructor);
            // Media messages show text formatted from the resolved media type, constructor and
            // pre-content; plain messages show their post-content.
            String text = message.mediaFlag ? ChatUtil.getMediaDescription(type, message.mediaConstructor, message.getMsgPreContent()) : message.getMsgPostContent();


            LocalRPC.LUser user = DialogManager.SingletonHolder.instance.getUser(message.srcId);
            // An unknown sender gets an empty URL, so the default user icon is shown.
            String iconUrl = user != null ? user.smallAvatarUrl : "";
            ImageLoader.loadImage(iconUrl, holder.avatarView, R.drawable.ic_chat_default_user, false);
            String title = DialogManager.getSrcName(dialogId, message.srcId);
            holder.titleView.setText(title);
            // The send time is divided by 1000 before formatting.
            String time = LocaleUtils.formatDate(message.getMsgSendTime() / 1000);
            holder.timeView.setText(time);
            holder.contentView.setText(text);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the chat for this dialog positioned at the tapped message's id.
                    ChatActivity.Companion.start(getContext(), dialogId, message.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 until the query has delivered a non-empty list.
            return messages == null ? 0 : messages.size();
        }
    }
}
