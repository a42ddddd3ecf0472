/*
 * Searches the messages of one chat dialog by keyword and lists the hits in a RecyclerView. search
 * takes its messages from either the cached full list or a fresh database query. It keeps messages
 * whose text contains the keyword, or whose sender or receiver id belongs to a user with a
 * matching name. showResults caches an unfiltered result and hands the list to SearchAdapter,
 * which binds avatar, highlighted name, time and content. createContentView must run before
 * setupViews, which uses the RecyclerView it finds.
 */
package app.chat.search;

import androidx.collection.ArraySet;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat2.ChatUtil;
import app.chat2.DialogManager;
import com.yy.imui.search.TextHighlighter;

import app.codes.LookupTables;

import app.contact.ContactDetail;

import app.chat4.IMApi;

import app.image.ImageLoader;

import app.session.AppSession;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.LocaleUtils;
import com.yy.comm.utils.LogUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.SGMediaStore;
import com.yy.imui.ui.record.ChatRecordBaseActivity;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchFragment extends ChatRecordBaseActivity {
    public RecyclerView recyclerView;
    public SearchAdapter adapter;
    /**
     * Read from the dialogId argument in setupViews. getDetail and display names use this field,
     * while the database query uses the search parameter.
     */
    public long dialogId;
    /**
     * Full unfiltered list, cached from an empty-keyword result and reused as the source for
     * keyword searches.
     */
    public List<LMessage> messages;
    /**
     * Trimmed text of the latest search; showResults reads it for caching and row binding reads it
     * for highlighting.
     */
    public String keyword;

    @Override
    public final List search(long dialogId, CharSequence s) {
        keyword = String.valueOf(s).trim();
        LogUtils.debug(" onSearch: " + s);
        List<LMessage> goals;
        // Example: an empty query loads the dialog from the database and showResults caches it. A
        // later query "hi" filters that cache without another query. With no cache, a keyword
        // search also reads the database.
        if (!TextUtils.isEmpty(keyword)
                && messages != null && messages.size() != 0) {
            goals = messages;
        } else {
            IMApi imApi = IMApi.IMApiHolder.instance;
            goals = imApi.db.queryMessagesBefore(Integer.MAX_VALUE, dialogId, Long.MAX_VALUE);
        }

        if (!TextUtils.isEmpty(keyword)) {
            //查找匹配昵称和备注是否含有关键词
            LocalRPC.LBaseChatDialogDetail dialog = DialogManager.SingletonHolder.instance.getDetail(this.dialogId);
            // With no dialog detail, only the message text is matched against the keyword.
            if (dialog == null) {
                List<LMessage> textHits = new ArrayList<>();
                for (LMessage item : goals) {
                    // Messages with no text attribute are skipped in this branch.
                    if (item.getMediaAttribute() != null && item.getMediaAttribute().contains(keyword)) {
                        textHits.add(item);
                    }
                }
                return textHits;
            }

            // Ids of users whose names match; a message from or to any of them counts as a hit
            // even if its text does not match.
            ArraySet<Long> matchIds = new ArraySet<>();//匹配结果
            if (dialog instanceof LocalRPC.LGroupChatDialogDetail) {//群聊会话
                LocalRPC.LGroupChatDialogDetail groupDetail = (LocalRPC.LGroupChatDialogDetail) dialog;
                //匹配成员姓名,记录成员id
                for (GroupMember member : groupDetail.members.values()) {
                    if (member.memberName.contains(keyword)) {
                        matchIds.add(member.memberUid);
                    }
                }
            } else {//单聊
                // In a single chat, dialogId is used as the peer's user id, here and in getUser
                // below.
                if (dialog.dialogTitle.contains(keyword)) {//会话名称匹配
                    matchIds.add(dialog.dialogId);
                } else {//匹配用户昵称和备注
                    String userName = AppSession.currentUser != null ? AppSession.currentUser.name : "";
                    // The branches stop at the first match. A title hit skips the name checks, and
                    // a match on the current user's own name skips the friend's name and remark.
                    if (!TextUtils.isEmpty(userName) &&
                            (AppSession.currentUser != null && AppSession.currentUser.name.contains(keyword))) {//单聊自己
                        matchIds.add(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L);
                    } else {//单聊好友
                        IMApi imApi = IMApi.IMApiHolder.instance;
                        ContactDetail user = imApi.db.getUser(dialog.dialogId);
                        if (user != null &&
                                ((!TextUtils.isEmpty(user.name) && user.name.contains(keyword)) ||
                                        (!TextUtils.isEmpty(user.remark) && user.remark.contains(keyword)))) {
                            matchIds.add(user.uid);
                        }
                    }
                }

            }

            //遍历消息，查找匹配结果
            List<LMessage> result = new ArrayList<>();
            for (LMessage item : goals) {
                // Example: with matchIds {42}, every message sent by or to uid 42 is kept, plus
                // any message whose text contains the keyword.
                if (item.getMediaAttribute().contains(keyword)
                        || matchIds.contains(item.getSrcUin())
                        || matchIds.contains(item.getDestUin())) {
                    result.add(item);
                }
            }
            goals = result;
        }

        // An empty keyword returns the messages unfiltered.
        return goals;

    }

    @Override
    public final void showResults(List<?> s) {
        List<LMessage> ms = (List<LMessage>) s;
        if (ms != null && ms.size() > 0) {
            if (TextUtils.isEmpty(keyword)) {
                // Only unfiltered results become the cache, so a keyword search never shrinks the
                // source for the next one.
                messages = ms;
            }
            adapter.items = ms;
            adapter.notifyDataSetChanged();
        } else {
            // An empty result clears the cached list and replaces the adapter's items.
            if (messages != null) messages.clear();
            if (adapter != null) {
                adapter.items = ms;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void setupViews() {
        // Bundle.getLong returns 0 when the dialogId argument is missing.
        dialogId = getArguments().getLong("dialogId");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {

        View root = inflater.inflate(R.layout.fragment_chat_record_search, container, false);
        // Stored here for setupViews, which attaches the layout manager and adapter.
        recyclerView = root.findViewById(R.id.recycler);
        return root;
    }

    @Override
    public final void navigateBack() {
        getActivity().onBackPressed();
    }

    public final class SearchViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView timeText;
        public final TextView nameText;
        public final TextView titleText;
        public final TextView contentText;

        public SearchViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_search_icon);
            nameText = itemView.findViewById(R.id.tv_search_name);
            timeText = itemView.findViewById(R.id.tv_time);
            titleText = itemView.findViewById(R.id.tv_chat_link_title);
            contentText = itemView.findViewById(R.id.content_text);
        }
    }

    public final class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
        public List<LMessage> items;
        /**
         * Exposes the outer fragment to MediaClickListener, which needs its context and activity.
         */
        final ChatSearchFragment fragment = ChatSearchFragment.this;

        @NonNull
        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = getActivity().getLayoutInflater().inflate(R.layout.item_search_link, parent, false);
            return new SearchViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
            // Link and GroupInvitation messages fill the content and title from their media
            // object; other rows show the message text without a title.
            LMessage item = items.get(position);

            //头像
            LocalRPC.LUser user = DialogManager.SingletonHolder.instance.getUser(item.srcId);
            // Avatar source: a null or blank URL uses the default drawable, and a direct URL is
            // loaded after toDirectUrl. Anything else is resolved through
            // fileAccess.getUserInfoUrl. An unknown sender gives an empty string and so the
            // default.
            String avatar = user != null ? user.smallAvatarUrl : "";
            int defaultAvatar = R.drawable.ic_chat_default_user;
            if ((avatar == null || StringsKt.isBlank(avatar)) && defaultAvatar > 0) {
                holder.icon.setImageResource(defaultAvatar);
            } else if (AudioFileUtils.isDirectUrl(avatar)) {
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(avatar), holder.icon, defaultAvatar, true);
            } else {
                IMApi imApi = IMApi.IMApiHolder.instance;
                ImageLoader.loadImage(imApi.fileAccess.getUserInfoUrl(avatar), holder.icon, defaultAvatar, true);
            }

            //昵称
            String name = ChatUtil.getDisplayName(dialogId, item.srcId, true);
            CharSequence shownName = name;
            // 搜索关键词高亮
            if (!TextUtils.isEmpty(keyword))
                shownName = TextHighlighter.highlight(name, keyword, null);
            holder.nameText.setText(shownName);

            //时间
            String time = LocaleUtils.formatDate(item.getMsgSendTime() / 1000);
            holder.timeText.setText(time);

            // Rows are recycled, so content, title visibility and the click listener are reset
            // before the media type may override them. Without this, a row could keep a previous
            // link's title or listener.
            holder.contentText.setText(TextHighlighter.highlight(item.getMsgPostContent(), keyword, null));
            holder.titleText.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);

            //根据构建类型，填充布局
            SGMediaObject sgMediaObject = SGMediaStore.Instance().SGdeserialize(item.mediaConstructor, item.mediaAttribute, false);
            if (sgMediaObject != null) {
                if (sgMediaObject instanceof SGMediaObject.Link) {
                    SGMediaObject.Link link = (SGMediaObject.Link) sgMediaObject;
                    //显示网址
                    holder.contentText.setText(TextHighlighter.highlight(link.url, keyword, null));
                    //显示网页标题
                    String title = link.title;
                    if (TextUtils.isEmpty(title)) {
                        holder.titleText.setVisibility(View.GONE);
                    } else {
                        holder.titleText.setText(TextHighlighter.highlight(title, keyword, null));
                        holder.titleText.setVisibility(View.VISIBLE);
                    }
                } else if (sgMediaObject instanceof SGMediaObject.GroupInvitation) {
                    SGMediaObject.GroupInvitation invitation = (SGMediaObject.GroupInvitation) sgMediaObject;
                    //显示邀请内容
                    String url = LookupTables.concatStrings(String.format(AppUtils.getStringRes(R.string.GroupInvitationTips),
                            invitation.inviteFromNickName, invitation.groupTitle),
                            AppUtils.getStringRes(R.string.GroupInvitationTips2));
                    holder.contentText.setText(TextHighlighter.highlight(url, keyword, null));
                    //显示邀请标题
                    String title = getString(R.string.GroupInvitationTitle);
                    holder.titleText.setText(title);
                    holder.titleText.setVisibility(View.VISIBLE);

                }

                // Every non-null media object gets a listener, but MediaClickListener acts only on
                // Link and GroupInvitation.
                holder.itemView.setOnClickListener(new MediaClickListener(this, sgMediaObject));
            }
        }

        @Override
        public int getItemCount() {
            // With no items yet, as before the first showResults, the list has zero rows.
            return items == null ? 0 : items.size();
        }

    }
}
