/*
 * Shows search results as RecyclerView rows with an avatar, a title and an optional second line
 * naming the matched field. setResults replaces the list. onBindViewHolder works out the id,
 * avatar and title from whichever object the result wraps, then uses the result type to decide
 * whether the match is highlighted in the title or shown under a label. A click goes to the
 * selection listener if one is set, else may open ChatActivity for that id.
 */
package app.search.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.chat2.LinkSpans;
import app.contact.ContactDetail;
import app.image.ImageLoader;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.GroupContact;
import com.yy.imui.message.bean.LDialog;

import contacts.sync.ContactManager;

import app.chat4.IMApi;

import app.session.AppSession;

import java.util.ArrayList;
import kotlin.text.StringsKt;

/**
 * 搜索结果列表适配器
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until the first setResults; getItemCount treats null as empty.
     */
    public ArrayList<SearchResult> results = null;
    public final Context context;
    /**
     * When set, clicks are handed to it instead of opening a chat.
     */
    public SearchSelectionListener listener = null;
    /**
     * True by default, capping the visible rows at three.
     */
    public boolean limitPreview = true;

    public SearchResultAdapter(FragmentActivity context) {
        this.context = context;
    }


    /**
     * Copies the given list into the adapter's own list and redraws; list must not be null, and an
     * empty list clears the rows.
     */
    public final void setResults(ArrayList<SearchResult> list) {
        if (results == null) {
            results = new ArrayList<>();
        } else {
            results.clear();
        }
        if (list.size() > 0) {
            results.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        if (results == null) return 0;
        if (limitPreview) {
            // Example: 5 results with limitPreview give 3 rows, 2 results give 2.
            return (results.size() > 3) ? 3 : results.size();
        }
        return results.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, null);
        // Each row gets a fixed height of 59dp and full width. The view is
        // inflated without a parent, so the layout params are set here.
        convertView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dpToPxWithContext(parent.getContext(), 59)));
        return new SearchResultHolder(convertView);
    }

    @SuppressLint({"SetTextI18n", "UnsafeExperimentalUsageError"})
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder hd, int position) {
        // Each holder comes from onCreateViewHolder, so the cast to SearchResultHolder holds.
        SearchResultHolder holder = (SearchResultHolder) hd;
        // 获取搜索结果项
        SearchResult item = results.get(position);
        // targetId stays 0 when the target is none of the three handled types, and a click on that
        // row then does nothing.
        long targetId =0L;
        String targetAvatar = "",targetTitle  ="";
        //是直接关联的联系人
        boolean onlyContactInfo = false;
        //获取对象信息
        if (item.target instanceof ContactDetail) {
            ContactDetail detail = (ContactDetail)item.target;
            targetId = detail.uid;
            targetAvatar = detail.avatarUrl;
            targetTitle = TextUtils.isEmpty(detail.remark)?detail.name:detail.remark;
            // True for a name match on a contact that has a remark: the title shows the remark, so
            // the matched name moves to the second line.
            onlyContactInfo = !TextUtils.isEmpty(detail.remark) && item.type == SearchResult.TYPE_MEMBER_NAME;
        }else if (item.target instanceof LDialog) {
            LDialog dialog = (LDialog) item.target;
            targetId = dialog.dialogId;
            targetAvatar = dialog.smallAvatarUrl;
            targetTitle = dialog.dialogTitle;
            // Ids below 10000000000 are looked up as friends; a saved friend's remark, or else
            // name, replaces the dialog title, which comes back when both are empty.
            if(targetId < 10000000000L){
                //私聊
                ContactDetail contact = ContactManager.Companion.instance.findFriend(targetId);
                if(contact !=null){
                    targetTitle = TextUtils.isEmpty(contact.remark)?contact.name:contact.remark;
                    if(TextUtils.isEmpty(targetTitle)){
                        targetTitle = dialog.dialogTitle;
                    }
                }
            }
        } else if (item.target instanceof GroupContact) {
            GroupContact group = (GroupContact) item.target;
            targetId = group.groupId;
            targetAvatar = group.smallAvatarUrl;
            targetTitle = group.groupTitle;
        }
        //获取头像
        ImageView ivIcon = holder.avatar;
        int defaultIconId = R.drawable.ic_chat_default_user;
        // A null or blank avatar shows the default user icon; otherwise direct URLs are converted
        // and loaded, and other values are first resolved to a URL through the IM file-access API.
        if ((targetAvatar == null || StringsKt.isBlank(targetAvatar)) && defaultIconId > 0) {
            ivIcon.setImageResource(defaultIconId);
        } else {
            if (AudioFileUtils.isDirectUrl(targetAvatar)) {
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(targetAvatar), ivIcon, defaultIconId, true);
            } else {
                final IMApi api = IMApi.IMApiHolder.instance;
                String iconUrl = api.fileAccess.getUserInfoUrl(targetAvatar);
                ImageLoader.loadImage(iconUrl, ivIcon, defaultIconId, true);
            }
        }
        //更新标题
        holder.titleView.setText(targetTitle);
        //备注
        byte rType = item.type;
        // The plain title set above stays only for types that don't rewrite it; every case sets
        // the second line's visibility, so a recycled row never keeps the previous row's state.
        String matchedText= item.matchedText;
        String keyword = item.keyword;
        switch (rType) {
            case SearchResult.TYPE_DIALOG_TITLE:
            case SearchResult.TYPE_REMARK://普通搜索
                // Title and remark hits highlight inside the title; a title hit built without
                // matchedText falls back to targetTitle.
                holder.titleView.setText(LinkSpans.highlightMatch(matchedText != null ? matchedText : targetTitle, keyword));
                holder.fromLayout.setVisibility(View.GONE);
                break;
            case SearchResult.TYPE_MEMBER_NAME://好友姓名
                // With a remark as the title, the matched name goes on a labelled second line;
                // otherwise the name replaces the title and is highlighted there.
                if (onlyContactInfo) {
                    holder.fromLayout.setVisibility(View.VISIBLE);
                    holder.fromLabel.setText(AppUtils.getStringRes(R.string.Name) + "：");
                    holder.fromText.setText(LinkSpans.highlightMatch(matchedText, keyword));
                } else {
                    holder.titleView.setText(LinkSpans.highlightMatch(matchedText, keyword));
                    holder.fromLayout.setVisibility(View.GONE);
                }
                break;
            case SearchResult.TYPE_GROUP_MEMBER:
                // Group-member hits keep the plain title and show the matched text, e.g.
                // "Ann(Annabel)", under the Contains label.
                holder.fromLayout.setVisibility(View.VISIBLE);
                holder.fromLabel.setText(AppUtils.getStringRes(R.string.Contains) + "：");
                holder.fromText.setText(LinkSpans.highlightMatch(matchedText, keyword));
                break;
            case SearchResult.TYPE_PROVINCE:
                String text = matchedText;
                // Province text passes through ellipsizeAroundKeyword before highlighting.
                text = AppUtils.ellipsizeAroundKeyword(text, keyword);
                holder.fromLayout.setVisibility(View.VISIBLE);
                holder.fromLabel.setText(AppUtils.getStringRes(R.string.Remark) + "：");
                holder.fromText.setText(LinkSpans.highlightMatch(text, keyword));
                break;
            case SearchResult.TYPE_TAG:
                holder.fromLayout.setVisibility(View.VISIBLE);
                holder.fromLabel.setText(AppUtils.getStringRes(R.string.BankPhone) + "：");
                holder.fromText.setText(LinkSpans.highlightMatch(matchedText, keyword));
                break;
            default:
                // Covers TYPE_SEARCH_CONTACT and any other type: title only, no second line.
                holder.fromLayout.setVisibility(View.GONE);
                break;
        }
        //点击事件处理
        final long id = targetId;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with no resolved id ignore clicks.
                if (id != 0) {
                    if (listener != null) {
                        listener.onItemSelected(id);
                    } else {
                        final long detailId = id;
                        boolean addContact = false;
                        // addContact is true only for an id below 10000000000 that is neither a
                        // saved contact nor the current user's id. Example: id 42, not saved,
                        // current user 7 gives true.
                        if (detailId < 10000000000L) {
                            boolean contact = ContactManager.Companion.instance.hasContact(detailId);
                            boolean isMe = (detailId == 0 || detailId == (AppSession.currentUser != null ? AppSession.currentUser.uid : 0));
                            addContact = !contact && !isMe && detailId != 0;
                        }
                        // Dialog targets open the chat only when addContact is false, so a dialog
                        // with an unsaved, non-self peer does nothing here; other targets always
                        // open the chat.
                        if (item.target instanceof LDialog) {
                            //用户ID
                            if(!addContact){
                                Intent intent = new Intent(SearchResultAdapter.this.context, ChatActivity.class);
                                intent.putExtra("dialogId", (long) detailId);
                                // CLEAR_TOP closes activities above an existing ChatActivity in
                                // the task instead of stacking another copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                SearchResultAdapter.this.context.startActivity(intent);
                            }
                        } else {
                            //会话
                            if (id != 0) {
                                Intent intent = new Intent(SearchResultAdapter.this.context, ChatActivity.class);
                                intent.putExtra("dialogId", (long) detailId);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                SearchResultAdapter.this.context.startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Caches the row's views, found once per inflated row, so binding doesn't search the view tree
     * again.
     */
    public final class SearchResultHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView titleView;
        public final View fromLayout;
        public final TextView fromLabel;
        public final TextView fromText;


        public SearchResultHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_item_search_result_avatar);
            titleView = itemView.findViewById(R.id.tv_item_search_result_title);
            fromLayout = itemView.findViewById(R.id.layout_item_search_result_from);
            fromLabel = itemView.findViewById(R.id.tv_item_search_result_from);
            fromText = itemView.findViewById(R.id.tv_item_search_result_fromtext);
        }
    }
}
