/*
 * Configures the member picker as a single-choice list of the group's members, loaded through
 * ContactDataSource for targetId and searched by name key. The picker has no exclusions, no
 * capacity message and no confirm text. The chosen GroupMember is handed straight back to the
 * caller through finishWithResult.
 */
package app.group;

import app.base3.BaseActivity;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.GroupMember;
import io.reactivex.Observable;
import app.contact.select.ContactDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Single-choice picker of a group member whose messages the chat search then shows.
 */
public final class ChatSearchMemberPicker
        extends MemberPicker {
    public ChatSearchMemberPicker(long gid) {
        super(gid);
    }


    @Override
    public void onSelected(BaseActivity activity, Object selected) {
        // The cast assumes the picker delivers a GroupMember; a selection of another type throws
        // ClassCastException before the null check.
        GroupMember member = (GroupMember) selected;
        if (member != null) {
            // Back to the chat search that asked for the member (request 24), which shows the
            // member's messages.
            finishWithResult(activity, member);
        }
    }

    @Override
    public String getTitle() {
        return AppUtils.getStringRes(R.string.ChatSearchSelectMember);
    }

    @Override
    public Set<Long> getExcludedIds() {
        // Null means no member is filtered out, including the current user.
        return null;
    }

    @Override
    public Observable<List> loadCandidates() {
        return ContactDataSource.loadGroupMembers(this.targetId, false, null, (byte) 1);
    }

    @Override
    public Observable search(String key, ArrayList list) {
        return ContactDataSource.searchGroupMembers(key, list);
    }

    @Override
    public String getFullMessage() {
        return "";
    }

    @Override
    public String getConfirmText() {
        return "";
    }

    @Override
    public int getMaxCount() {
        // Together with isMultiSelect returning false, this limits the result to one member.
        return 1;
    }

    @Override
    public boolean isReturnContacts() {
        return false;
    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }
}
