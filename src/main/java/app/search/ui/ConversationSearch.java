/*
 * Searches the recent dialog list and emits one result list to the RxJava subscriber. Each dialog
 * yields at most one result, tested in this order: a title match; else, for a group, the first
 * member whose name or alias matches; else, for a one-to-one dialog, the saved contact's remark.
 * Title and member hits wrap the dialog itself, while a remark hit wraps the ContactDetail, which
 * the adapter binds and handles on click differently.
 */
package app.search.ui;

import io.reactivex.ObservableOnSubscribe;

import android.text.TextUtils;

import app.chat2.DialogManager;
import app.contact.ContactDetail;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LocalRPC;

import contacts.sync.ContactManager;

import java.util.ArrayList;
import java.util.HashSet;

import io.reactivex.ObservableEmitter;

/**
 * 会话搜索
 */
public final class ConversationSearch implements ObservableOnSubscribe<ArrayList<SearchResult>> {
    public final String keyword;
    /**
     * Set to true by the only constructor, so group members are always searched.
     */
    public final boolean searchMembers;

    public ConversationSearch(String keyword) {
        this.keyword = keyword;
        this.searchMembers = true;
    }

    @Override
    public final void subscribe(final ObservableEmitter obServer) {
        ArrayList<SearchResult> result = new ArrayList<>();
        final String keyEq = keyword.trim().toLowerCase();
        ArrayList<LDialog> listdialogs = DialogManager.SingletonHolder.instance.dialogList;
        // The loop iterates a copy of the shared dialog list.
        ArrayList<LDialog> temp = new ArrayList<>();
        if (listdialogs != null && !listdialogs.isEmpty()) {
            temp.addAll(listdialogs);
        }
        for (LDialog dialog : temp) {
            SearchResult item;
            // 检查名称匹配，title可能为null
            if (dialog.dialogTitle != null && dialog.dialogTitle.toLowerCase().contains(keyEq)) {
                // The two-argument constructor sets TYPE_DIALOG_TITLE and leaves matchedText null,
                // so the adapter highlights its own computed title instead.
                item = new SearchResult(dialog, dialog.dialogTitle);
                result.add(item);
                continue;
            }
            if (dialog.groupFlag) {
                if (searchMembers) {
                    // The members map is keyed by member id, and only non-empty maps are scanned.
                    LocalRPC.LGroupChatDialogDetail detail = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(dialog.dialogId);
                    if (detail != null && detail.members != null && detail.members.size() != 0) {
                        HashSet<Long> members = new HashSet<>();
                        // Iterates a HashSet copy of the ids, whose order is unspecified, so when
                        // several members match, which one is reported is not fixed.
                        members.addAll(detail.members.keySet());
                        for (long id : members) {
                            GroupMember member = detail.members.get(id);
                            if (member == null) {
                                continue;
                            }
                            // For each member, the name is checked before the alias; the break
                            // stops the member scan after the first hit, so the dialog is listed
                            // once.
                            if (!TextUtils.isEmpty(member.memberName) && member.memberName.toLowerCase().contains(keyEq)) {
                                item = new SearchResult(dialog, (byte) SearchResult.TYPE_GROUP_MEMBER, keyword, member.memberName);
                                result.add(item);
                                break;
                            }
                            if (!TextUtils.isEmpty(member.memberAlias) && member.memberAlias.toLowerCase().contains(keyEq)) {
                                item = new SearchResult(dialog, (byte) SearchResult.TYPE_GROUP_MEMBER, keyword, member.memberAlias);
                                result.add(item);
                                break;
                            }
                        }
                    }
                }
            } else {
                // For one-to-one dialogs only the remark is searched. The result targets the
                // contact, not the dialog, so a click in the adapter takes the non-dialog branch.
                ContactDetail detail = ContactManager.Companion.instance.findContact(dialog.dialogId);
                if (detail != null && !TextUtils.isEmpty(detail.remark) && detail.remark.toLowerCase().contains(keyEq)) {
                    item = new SearchResult(detail, (byte) SearchResult.TYPE_REMARK, keyword, detail.remark);
                    result.add(item);
                }
            }
        }
        // Emits once; a keyword that is empty after trimming matches every non-null title, since
        // contains("") is true.
        obServer.onNext(result);
    }
}
