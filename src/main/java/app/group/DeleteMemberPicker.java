/*
 * Configures the member picker for removing members from a group. It shows a multi-select list of
 * members with no count limit and labels admins. getExcludedIds decides who cannot be offered for
 * deletion and caches the answer in selectedIds. loadCandidates passes that set to
 * ContactDataSource. onSelected builds a confirmation text from display names and hands the uids
 * to DeleteMemberConfirmListener, which runs the delete request.
 */
package app.group;

import android.widget.TextView;

import app.base3.BaseActivity;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LocalRPC;
import app.chat2.ChatUtil;
import app.chat2.DialogManager;
import app.contact.select.ContactDataSource;
import app.session.AppSession;
import io.reactivex.Observable;

import java.util.Set;

public  final class DeleteMemberPicker
        extends MemberPicker {
    public DeleteMemberPicker(long targetId) {
        super(targetId);
    }

    @Override
    public String getTitle() {
        return AppUtils.getStringRes(R.string.DeleteMember);
    }

    @Override
    public Set<Long> getExcludedIds() {
        try {

            // Cached after the first successful computation.
            if (this.selectedIds != null) {
                return this.selectedIds;
            }

            LocalRPC.LGroupChatDialogDetail detail = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(targetId);
            if (detail == null) {
                // Returns null without caching when the group detail is missing, so a later call
                // tries again.
                return null;
            }

            long exceptId = AppSession.currentUser != null ? AppSession.currentUser.uid : 0L;
            // Works on a copy of the member map so removing the own uid does not alter the cached
            // group detail.
            java.util.HashMap<Long, com.yy.imui.message.bean.GroupMember> temp = (java.util.HashMap<Long, com.yy.imui.message.bean.GroupMember>) detail.members.clone();
            temp.remove(exceptId);

            // The own uid was removed from the copy and is therefore never part of the returned
            // set.
            selectedIds = new java.util.HashSet<>();
            // 自己是管理员
            if (detail.adminIdList != null && detail.adminIdList.contains(exceptId)) {
                return this.selectedIds;
            }
            // 自己是普通成员
            if (detail.adminIdList == null || !detail.adminIdList.contains(exceptId)) {
                java.util.HashSet<Long> uids = new java.util.HashSet<>();
                uids.addAll(temp.keySet());
                for (Long uid : uids) {
                    // 管理员
                    if (detail.adminIdList != null && detail.adminIdList.contains(uid)) {
                        selectedIds.add(uid);
                        continue;
                    }
                    // 与我有关系的成员
                    GroupMember item = temp.get(uid);
                    if (item.referenceUid == exceptId) {
                        continue;
                    }

                    selectedIds.add(uid);
                }
            }
            return this.selectedIds;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public String getFullMessage() {
        return "";
    }

    @Override
    public String getConfirmText() {
        return AppUtils.getStringRes(R.string.Delete);
    }

    @Override
    public int getMaxCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isReturnContacts() {
        return false;
    }

    @Override
    public boolean isMultiSelect() {
        return true;
    }

    @Override
    public Observable<java.util.List> loadCandidates() {
        // Computes or reuses the cached set before loading, so the list reflects membership at the
        // time of the first call.
        Set<Long> excludeIds = getExcludedIds();

        return ContactDataSource.loadGroupMembers(this.targetId, true, excludeIds, (byte) 3);
    }

    @Override
    public Observable search(String key, java.util.ArrayList list) {
        return ContactDataSource.searchGroupMembers(key, list);
    }

    @Override
    public void onSelected(BaseActivity activity, Object selected) {
        if (selected == null) return;
        if (selected instanceof java.util.Collection) {
            java.util.ArrayList<Long> uids = new java.util.ArrayList<>((java.util.Collection<? extends Long>) selected);
            // An empty selection does nothing, not even show a dialog.
            if (uids.size() == 0) {
                return;
            }

            LocalRPC.LGroupChatDialogDetail detail = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(this.targetId);

            if (detail == null || detail.members == null) {
                return;
            }

            // Example: uids [B, C] with both found in the member map produce "Delete  B,C?", using
            // each member's display name in this group.
            StringBuffer sb = new StringBuffer();
            sb.append(AppUtils.getStringRes(R.string.Delete) + "  ");
            boolean hasSplit = false;
            for (Long uid : uids) {
                if (hasSplit) {
                    sb.append(",");
                } else {
                    hasSplit = true;
                }
                GroupMember item = detail.members.get(uid);
                if (item == null){
                    // unknown members are skipped and the next name gets no separator
                    hasSplit = false;
                    continue;
                }
                sb.append(ChatUtil.getDisplayName(this.targetId, item.memberUid, true));
            }
            sb.append("?");
            activity.showDialog("", sb.toString(), AppUtils.getStringRes(R.string.ok),
                    AppUtils.getStringRes(R.string.cancel), null,
                            new DeleteMemberConfirmListener(this, activity, uids));

        }
    }

    @Override
    public void bindItemView(TextView view, Object item) {
        GroupMember member = (GroupMember) item;
        // Only admins get a label; for other members the view is left unchanged.
        if (member != null &&  member.admin){
            view.setText(R.string.Admin);
        }

    }

    @Override
    public String formatItem(Object item, String name) {
        // For an admin the returned text is the admin label instead of the name; other items keep
        // the name unchanged.
        if (item instanceof GroupMember){
            GroupMember member = (GroupMember) item;
            if (member != null &&  member.admin){
                return AppUtils.getStringRes(R.string.Admin);
            }else{
                return name;
            }
        }
        return name;
    }

}
