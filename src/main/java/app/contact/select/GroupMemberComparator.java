/*
 * Orders GroupMember objects for the member list. In sort modes 2 and 3, admins go ahead of
 * non-admins. In any other mode, or between two members with the same admin status, members sort
 * by a pinyin-derived key of their display name. The display name is the user's remark on that
 * member's contact, else the group alias, else the member name.
 */
package app.contact.select;

import android.text.TextUtils;

import app.contact.ContactDetail;
import app.session.AppSession;
import contacts.sync.ContactManager;

import com.yy.imui.message.bean.GroupMember;

import java.util.Comparator;

public final class GroupMemberComparator implements Comparator<GroupMember> {
    public final byte sortMode;

    public GroupMemberComparator(byte b) {
        sortMode = b;
    }

    @Override
    public final int compare(GroupMember groupMember, GroupMember groupMember2) {
        if (2 == sortMode) {
            // Admins come first; two admins fall through and are ordered by name below.
            if (groupMember.admin && !groupMember2.admin) return -1;
            if (groupMember2.admin && !groupMember.admin) return 1;

        } else if (3 == sortMode) {
            // Mode 3 applies the same admin-first rule; for example, an admin compared with a
            // non-admin returns -1.
            if (groupMember.admin && !groupMember2.admin) return -1;
            if (groupMember2.admin && !groupMember.admin) return 1;
        }

        // Contacts are looked up on every comparison, so sorting n members repeats these lookups
        // on the order of n log n times.
        ContactManager contactManager = ContactManager.Companion.instance;
        ContactDetail findContact = contactManager.findContact(groupMember.memberUid);
        ContactDetail findContact2 = contactManager.findContact(groupMember2.memberUid);

        String name = (findContact == null) ? "" : findContact.remark;

        String name2 = (findContact2 == null) ? "" : findContact2.remark;

        if (TextUtils.isEmpty(name)) {
            name = TextUtils.isEmpty(groupMember.memberAlias) ? groupMember.memberName : groupMember.memberAlias;
        }

        if (TextUtils.isEmpty(name2)) {
            name2 = TextUtils.isEmpty(groupMember2.memberAlias) ? groupMember2.memberName : groupMember2.memberAlias;
        }

        String sortKey = AppSession.toSortKey(AppSession.toPinyin(name));

        String sortKey2 = AppSession.toSortKey(AppSession.toPinyin(name2));
        return sortKey.compareTo(sortKey2);
    }
}
