/*
 * Filters GroupMember objects by an already-lowercased keyword and emits the matches once. Member
 * name and alias are checked first. If neither matches, the member's friend record from
 * ContactManager is checked by remark, tagsJson text and province.
 */
package app.contact.select;

import android.text.TextUtils;

import app.contact.ContactDetail;
import contacts.sync.ContactManager;

import com.yy.imui.message.bean.GroupMember;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public final class GroupMemberSearchTask implements ObservableOnSubscribe<List> {
    public final List members;
    public final String keyword;

    public GroupMemberSearchTask(String keyword, ArrayList<Object> members) {
        this.members = members;
        this.keyword = keyword;
    }

    @Override
    public void subscribe(ObservableEmitter<List> resultObserver) {
        ArrayList result = new ArrayList();
        // A null or empty input emits an empty list, so subscribers still receive a value.
        if (members == null || members.isEmpty()) {
            resultObserver.onNext(result);
            return;
        }

        int size = members.size();
        for (int i = 0; i < size; i++) {
            GroupMember member = (GroupMember) members.get(i);
            if ((!TextUtils.isEmpty(member.memberName) && member.memberName.toLowerCase().contains(keyword)) ||
                    (!TextUtils.isEmpty(member.memberAlias) && member.memberAlias.toLowerCase().contains(keyword))) {
                result.add(member);
                continue;
            }

            // A member who is not a friend has no record here and can match only by name or alias.
            ContactDetail detail = ContactManager.Companion.instance.findFriend(member.memberUid);
            if (detail != null &&
                    (!TextUtils.isEmpty(detail.remark) && detail.remark.toLowerCase().contains(keyword) ||
                            !TextUtils.isEmpty(detail.tagsJson) && detail.tagsJson.toLowerCase().contains(keyword) ||
                            !TextUtils.isEmpty(detail.province) && detail.province.toLowerCase().contains(keyword))) {
                result.add(member);
            }
        }

        resultObserver.onNext(result);
    }
}
