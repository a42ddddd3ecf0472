/*
 * Searches the link and group-invitation messages of one dialog and lists the matches. search
 * loads the dialog's messages from the database, or reuses the list cached from an earlier
 * empty-keyword search. When a keyword is given, a message is kept if its media attribute contains
 * the keyword, or if its sender or receiver is one of the user ids whose name matches the keyword.
 * onSearchResult hands the list to ChatLinkAdapter, which decodes each message's media object to
 * show the link or invitation text with the keyword highlighted, and opens the link or checks the
 * invitation on tap.
 */
package com.yy.imui.ui.record;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.base.BaseActivity;
import com.yy.comm.ui.WebViewActivity;
import com.yy.imui.R;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.SGMediaStore;
import com.yy.imui.model.ChatModel;


import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import database.DatabaseManager;
import app.contact.ContactDetail;

import app.chat2.DialogManager;
import app.image.ImageLoader;
import com.yy.imui.search.TextHighlighter;
import app.session.AppSession;

import com.yy.comm.utils.LocaleUtils;
import com.yy.comm.utils.LogUtils;
import com.yy.comm.utils.AppUtils;

public class ChatLinkSearchFragment extends SearchBaseFragment {

    public static final String TAG = ChatLinkSearchFragment.class.getSimpleName();
    public RecyclerView recyclerView;
    public ChatLinkAdapter adapter;
    /**
     * Holds the unfiltered message list; onSearchResult sets it only for an empty keyword, and
     * later keyword searches filter this list instead of querying the database again.
     */
    public List<LMessage> messages;
    public long dialogId;
    /**
     * Trimmed query of the latest search; onSearchResult and the adapter's highlighting both read
     * it, so search must run before either.
     */
    public String keyword;

    public static ChatLinkSearchFragment newInstance(long dialogId) {
        Bundle args = new Bundle();
        args.putLong("dialogId", dialogId);

        ChatLinkSearchFragment fragment = new ChatLinkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean popSelf() {
        // Closing is handed to the host activity's back handling, and returning true reports the
        // pop as handled.
        getActivity().onBackPressed();
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_record_search, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        return view;
    }

    public final LocalRPC.LBaseChatDialogDetail getDialogDetail() {
        return DialogManager.SingletonHolder.instance.getDetail(dialogId);
    }

    @Override
    public List<?> search(CharSequence query, long dialogId) {
        // The query is trimmed, so a query of only spaces counts as empty and returns the whole
        // dialog unfiltered.
        keyword = String.valueOf(query).trim();
        LogUtils.d(" onSearch: " + query);
        List<LMessage> messages;
        // The cache is used only for a non-empty keyword when it holds messages; an empty keyword
        // or an empty cache reads the full dialog from the database.
        if (!TextUtils.isEmpty(keyword) && this.messages != null && this.messages.size() != 0) {
            messages = this.messages;
        } else {
            messages = DatabaseManager.getInstance().getDao().queryMessagesBefore(Integer.MAX_VALUE, dialogId, Long.MAX_VALUE);
        }

        if (!TextUtils.isEmpty(keyword)) {
            LocalRPC.LBaseChatDialogDetail dialogDetail = getDialogDetail();
            // Without dialog details no name match can be built, so only the content is
            // matched.
            if (dialogDetail == null) {
                List<LMessage> results = new ArrayList<>();
                for (LMessage message : messages) {
                    if (message.getMediaAttribute() != null && message.getMediaAttribute().contains(keyword)) {
                        results.add(message);
                    }
                }
                return results;
            }
            // Collects the user ids whose display names contain the keyword; messages sent to or
            // from these ids match even when their content does not.
            Set<Long> targetUids = new ArraySet<>();
            if (dialogDetail instanceof LocalRPC.LGroupChatDialogDetail) {
                LocalRPC.LGroupChatDialogDetail groupDetail = (LocalRPC.LGroupChatDialogDetail) dialogDetail;
                for (GroupMember member : groupDetail.members.values()) {
                    // In a group every member whose name contains the keyword is added; for
                    // keyword "Ann" with members Anna (uid 7) and Bob (uid 9) the set becomes {7}.
                    if (member.memberName.contains(keyword)) {
                        targetUids.add(member.memberUid);
                    }
                }
            } else {
                // In a one-to-one dialog the sources are tried in order and only the first match
                // adds an id: the dialog title adds the dialog id, then the own nickname adds the
                // own uid, then the stored title or alias adds the record id.
                if (dialogDetail.dialogTitle.contains(keyword)) {
                    targetUids.add(dialogDetail.dialogId);
                } else {
                    if (!TextUtils.isEmpty(AppSession.getNickName()) && AppSession.getNickName().contains(keyword)) {
                        targetUids.add(AppSession.getUserId());
                    } else {
                        ContactDetail record = DatabaseManager.getInstance().getDao().getUser(dialogDetail.dialogId);
                        if (record != null) {
                            if (!TextUtils.isEmpty(record.name) && record.name.contains(keyword)) {
                                targetUids.add(record.uid);
                            } else if (!TextUtils.isEmpty(record.remark) && record.remark.contains(keyword)) {
                                targetUids.add(record.uid);
                            }
                        }
                    }
                }
            }

            List<LMessage> results = new ArrayList<>();
            // A message matches on content first and otherwise on its participants; with
            // targetUids {7}, a link from uid 7 whose text lacks "Ann" is still kept.
            for (LMessage message : messages) {
                String content = message.getMediaAttribute();
                if (content.contains(keyword)) {
                    results.add(message);
                    continue;
                }

                if (targetUids.contains(message.getSrcUin()) || targetUids.contains(message.getDestUin())) {
                    results.add(message);
                }
            }

            messages = results;
        }
        return messages;
    }

    @Override
    public void onSearchResult(List<?> result) {

        if (result != null && result.size() > 0) {
            // Only an empty-keyword result is the full dialog, so only that list is cached as the
            // base for later filtering.
            if (TextUtils.isEmpty(keyword)) {
                messages = (List<LMessage>) result;
            }
            adapter.setMessages((List<LMessage>) result);
        } else {

            // On an empty result the cached list is cleared and the adapter's list replaced.
            if (messages != null) {
                messages.clear();
            }
            if (adapter != null) {
                adapter.setMessages((List<LMessage>) result);
            }
        }
    }

    public final void initAdapter() {
        // Needs recyclerView, so createContentView must have run before this.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChatLinkAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // The dialog id comes only from the arguments written by newInstance and must be read
        // before any search uses it.
        dialogId = arguments.getLong("dialogId");
        initAdapter();
    }

    public class ChatLinkViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView nameView;
        public TextView timeView;
        public TextView titleView;
        public TextView contentView;

        public ChatLinkViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_search_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_search_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            titleView = (TextView) itemView.findViewById(R.id.tv_chat_link_title);
            contentView = (TextView) itemView.findViewById(R.id.content_text);
        }
    }

    public class ChatLinkAdapter extends RecyclerView.Adapter<ChatLinkViewHolder> {

        /**
         * Set only through setMessages; it is separate from the fragment's cached list of the same
         * name.
         */
        public List<LMessage> messages;

        @NonNull
        @Override
        public ChatLinkViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_link, viewGroup, false);
            return new ChatLinkViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ChatLinkViewHolder holder, int i) {
            LMessage message = messages.get(i);
            // The avatar is loaded from the sender's cached user; an unknown sender gets an empty
            // URL and the default user icon.
            LocalRPC.LUser user = DialogManager.SingletonHolder.instance.getUser(message.srcId);
            String iconUrl = user != null ? user.smallAvatarUrl : "";
            ImageLoader.loadImage(iconUrl, holder.avatarView, R.drawable.ic_chat_default_user, false);
            // The sender's name is highlighted only when a keyword is set, otherwise shown plain.
            String name = DialogManager.getSrcName(dialogId, message.srcId);
            if (!TextUtils.isEmpty(keyword)) {
                holder.nameView.setText(TextHighlighter.highlight(name, keyword, null));
            } else {
                holder.nameView.setText(name);
            }

            // The send time is divided by 1000 before formatting.
            holder.timeView.setText(LocaleUtils.formatDate(message.getMsgSendTime() / 1000));

            // Rebuilds the typed media object from the message's constructor and attribute; only
            // Link and GroupInvitation objects fill the title and content, other rows show the
            // message text.
            holder.contentView.setText(TextHighlighter.highlight(message.getMsgPostContent(), keyword, null));
            holder.titleView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            SGMediaObject mediaObject = SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
            // When decoding fails the row returns before the click handler is set.
            if (mediaObject == null) return;
            if (mediaObject instanceof SGMediaObject.Link) {
                SGMediaObject.Link linkInfo = (SGMediaObject.Link) mediaObject;
                holder.contentView.setText(TextHighlighter.highlight(linkInfo.url, keyword, null));
                // A link without a title hides the title view, so the row shows only the
                // highlighted URL.
                if (TextUtils.isEmpty(linkInfo.title)) {
                    holder.titleView.setVisibility(View.GONE);
                } else {
                    holder.titleView.setText(TextHighlighter.highlight(linkInfo.title, keyword, null));
                    holder.titleView.setVisibility(View.VISIBLE);
                }
            } else if (mediaObject instanceof SGMediaObject.GroupInvitation) {
                SGMediaObject.GroupInvitation invitationInfo = (SGMediaObject.GroupInvitation) mediaObject;

                // The invitation text puts the inviter's nickname and group title into the first
                // tip string, then appends the second tip; the whole text is highlighted.
                String contentStr = String.format(
                        AppUtils.getStringRes(R.string.GroupInvitationTips), invitationInfo.inviteFromNickName, invitationInfo.groupTitle);

                contentStr = contentStr + AppUtils
                        .getStringRes(R.string.GroupInvitationTips2);
                holder.contentView.setText(TextHighlighter.highlight(contentStr, keyword, null));
                holder.titleView.setText(getString(R.string.GroupInvitationTitle));
                holder.titleView.setVisibility(View.VISIBLE);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaObject instanceof SGMediaObject.Link) {
                        SGMediaObject.Link linkInfo = (SGMediaObject.Link) mediaObject;
                        // The link is opened in the in-app web view with a fixed page title.
                        startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("url", linkInfo.url).putExtra("title", "网页"));
                    } else if (mediaObject instanceof SGMediaObject.GroupInvitation) {
                        // The cast requires the host activity to be a BaseActivity; the invitation
                        // is checked against the current dialog id.
                        ChatModel.verifyGroupInvitation((BaseActivity) getActivity(), (SGMediaObject.GroupInvitation) mediaObject, dialogId);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setMessages has supplied a list.
            return messages == null ? 0 : messages.size();
        }

        /**
         * Replaces the list by reference and redraws every row.
         */
        public void setMessages(List<LMessage> messages) {
            this.messages = messages;
            notifyDataSetChanged();
        }
    }
}
