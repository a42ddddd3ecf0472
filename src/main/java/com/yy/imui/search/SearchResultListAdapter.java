/*
 * Binds search results of mixed item types to rows of avatar, title and an optional labelled
 * detail line, and opens a chat when a row is tapped. The fragments feed rows through setItems and
 * switch collapsed, which getItemCount uses to cap the visible rows at three. onBindViewHolder
 * first reads id, avatar and title from the DialogInfo, LDialog or GroupContact held in the
 * result. It then picks which view shows the keyword-highlighted content according to the result's
 * type. A tap goes to the ItemClickListener when one is set, otherwise straight to ChatActivity.
 */
package com.yy.imui.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.GroupContact;
import com.yy.imui.message.bean.LDialog;

import com.yy.comm.utils.AppUtils;

import java.util.ArrayList;

import app.image.ImageLoader;
import com.yy.imui.search.TextHighlighter;
import app.session.AppSession;

import app.chat2.DialogManager;
import contacts.sync.ContactManager;
import app.contact.ContactDetail;

import com.yy.imui.model.DialogInfo;

import com.yy.imui.search.ItemClickListener;
import app.search.ui.SearchResult;

public class SearchResultListAdapter extends RecyclerView.Adapter {

    /**
     * Used to start ChatActivity, so it must be able to start activities; the fragments pass their
     * activity.
     */
    public Context context;
    /**
     * Owned by the adapter: setItems copies the caller's elements in, so later changes to the
     * caller's list are not seen here.
     */
    public ArrayList<SearchResult> items;
    public ItemClickListener itemClickListener;
    /**
     * While true, getItemCount caps the rows at three.
     */
    public boolean collapsed = true;

    public SearchResultListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Needs a full refresh because the row count jumps between three and all.
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        notifyDataSetChanged();
    }

    /**
     * Reuses its own list; null or empty input clears every row rather than being ignored.
     */
    public void setItems(ArrayList<SearchResult> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Zero before the first setItems; with 5 items it gives 3 collapsed and 5 expanded, and with 2
     * items it gives 2 either way.
     */
    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else if (collapsed) {
            if (items.size() > 3) {
                return 3;
            }
            return items.size();
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchResultListAdapter.ItemViewHolder itemViewHolder = (SearchResultListAdapter.ItemViewHolder) holder;
        // Safe to index, since getItemCount never exceeds items.size().
        SearchResult searchResult = items.get(position);
        // These defaults stay when data is none of the three known classes; id 0 then makes the
        // row ignore taps.
        long id = 0;
        String avatar = "";
        String title = "";
        boolean isChatHistory = false;
        Object itemData = searchResult.target;
        if (itemData instanceof DialogInfo) {
            DialogInfo dialogInfo = (DialogInfo) itemData;
            id = dialogInfo.uid;
            avatar = dialogInfo.avatarUrl;
            // A non-empty remark wins over the name as the title.
            title = TextUtils.isEmpty(dialogInfo.remark) ? dialogInfo.name : dialogInfo.remark;
            // Only a DialogInfo with a remark and type 2 sets this; the match then goes to the
            // labelled detail line, so the remark stays as the title.
            if (!TextUtils.isEmpty(dialogInfo.remark) && searchResult.type == 2) {
                isChatHistory = true;
            }
        } else if (itemData instanceof LDialog) {
            LDialog dialog = (LDialog) itemData;
            id = dialog.dialogId;
            avatar = dialog.smallAvatarUrl;
            title = dialog.dialogTitle;
            // Only ids below 10000000000L are looked up; a found entry's remark or name replaces
            // dialogTitle, which comes back when both are empty.
            if (id < 10000000000L) {
                ContactDetail contact = ContactManager.Companion.instance.findContact(id);
                if (contact != null) {
                    title = TextUtils.isEmpty(contact.remark) ? contact.name : contact.remark;
                    if (TextUtils.isEmpty(title)) title = dialog.dialogTitle;
                }
            }
        } else if (itemData instanceof GroupContact) {
            GroupContact groupContact = (GroupContact) itemData;
            id = groupContact.groupId;
            avatar = groupContact.smallAvatarUrl;
            title = groupContact.groupTitle;
        }
        // Copied into a final local so the click listener can capture it.
        final long dialogId = id;
        ImageLoader.loadImage(avatar, itemViewHolder.avatarView, R.drawable.ic_chat_default_user, false);

        // Plain title first; the type branches below may overwrite it with highlighted content.
        itemViewHolder.titleView.setText(title);
        // Every branch sets fromLayout's visibility, because holders are reused and would
        // otherwise keep the previous row's detail line.
        if (searchResult.type == 1 ||
                searchResult.type == 3) {
            itemViewHolder.titleView.setText(
                    TextHighlighter.highlight(searchResult.matchedText, searchResult.keyword));
            itemViewHolder.fromLayout.setVisibility(View.GONE);
        } else if (searchResult.type == 7) {
            itemViewHolder.fromLayout.setVisibility(View.VISIBLE);
            itemViewHolder.fromLabel.setText(AppUtils.getStringRes(R.string.BankPhone) + "：");
            itemViewHolder.fromText.setText(TextHighlighter.highlight(searchResult.matchedText, searchResult.keyword));
        } else if (searchResult.type == 8) {
            itemViewHolder.fromLayout.setVisibility(View.VISIBLE);
            itemViewHolder.fromLabel.setText(AppUtils.getStringRes(R.string.Remark) + "：");
            itemViewHolder.fromText.setText(TextHighlighter.highlight(
                    AppUtils.ellipsizeAroundKeyword(searchResult.matchedText, searchResult.keyword), searchResult.keyword));
        } else if (searchResult.type == 2) {
            // Without isChatHistory, type 2 puts the highlighted match in the title and shows no
            // detail line.
            if (isChatHistory) {
                itemViewHolder.fromLayout.setVisibility(View.VISIBLE);
                itemViewHolder.fromLabel.setText(AppUtils.getStringRes(R.string.Name) + "：");
                itemViewHolder.fromText.setText(TextHighlighter.highlight(searchResult.matchedText, searchResult.keyword));
            } else {
                itemViewHolder.titleView.setText(TextHighlighter.highlight(searchResult.matchedText, searchResult.keyword));
                itemViewHolder.fromLayout.setVisibility(View.GONE);
            }
        } else if (searchResult.type == 6) {
            itemViewHolder.fromLayout.setVisibility(View.VISIBLE);
            itemViewHolder.fromLabel.setText(AppUtils.getStringRes(R.string.Contains) + "：");
            itemViewHolder.fromText.setText(TextHighlighter.highlight(searchResult.matchedText, searchResult.keyword));
        } else {
            itemViewHolder.fromLayout.setVisibility(View.GONE);
        }

        // Set on every bind so a recycled row never keeps a previous row's id.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Id 0 means no item was matched, so the tap does nothing.
                if (dialogId == 0) return;

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(dialogId, position);
                } else {
                    boolean isNeedAddContact = false;
                    // For an id below 10000000000L that is not a friend and is not the current
                    // user, isNeedAddContact becomes true; with LDialog data that stops the chat
                    // from opening.
                    if (dialogId < 10000000000L && !ContactManager.Companion.instance.hasContact(dialogId)) {
                        isNeedAddContact = dialogId != 0 && dialogId != AppSession.getUserId();
                    }
                    if (itemData instanceof LDialog && isNeedAddContact) {
                        // no chat is opened for such a dialog
                    } else if (dialogId != 0) {
                        Intent chatIntent = new Intent(context, ChatActivity.class);
                        chatIntent.putExtra("dialogId", dialogId);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if ChatActivity is already in the task,
                        // the activities above it are cleared instead of stacking another copy.
                        chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(chatIntent);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied; explicit
        // params follow: full width and a 59dp height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPxWithContext(parent.getContext(), 59.0F)));
        return new SearchResultListAdapter.ItemViewHolder(view);
    }

    /**
     * Looks up each row's views once, and bind reuses them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView titleView;
        public View fromLayout;
        public TextView fromLabel;
        public TextView fromText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_item_search_result_avatar);
            titleView = itemView.findViewById(R.id.tv_item_search_result_title);
            fromLayout = itemView.findViewById(R.id.layout_item_search_result_from);
            fromLabel = itemView.findViewById(R.id.tv_item_search_result_from);
            fromText = itemView.findViewById(R.id.tv_item_search_result_fromtext);
        }
    }
}
