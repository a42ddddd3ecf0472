/*
 * Emits the member list of one group chat, read from the DialogManager's cached group dialog
 * detail. The current user is removed when excludeSelf is set, and any uid in excludedUids is
 * removed as well. The list is emitted once, and a missing detail or an empty member map yields an
 * empty list.
 */
package app.contact.select;

import app.chat2.DialogManager;
import app.contact.ContactDetail;
import app.session.AppSession;

import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LocalRPC;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class GroupMemberListSource implements ObservableOnSubscribe<List> {
    public final long uid;
    public final boolean excludeSelf;
    public final Set<Long> excludedUids;

    public GroupMemberListSource(long uid, boolean excludeSelf, Set<Long> excludedUids) {
        this.uid = uid;
        this.excludeSelf = excludeSelf;
        this.excludedUids = excludedUids;
    }

    @Override
    public void subscribe(ObservableEmitter<List> resultObserver) {
        // The cast assumes that the detail stored for this uid is a group chat detail.
        LocalRPC.LGroupChatDialogDetail detail = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(uid);

        if (detail == null || detail.members == null || detail.members.isEmpty()){
            resultObserver.onNext(new ArrayList());
            return;
        }

        // Copying the map values gives a list that can be pruned without changing the cached
        // member map.
        List<GroupMember> result = new ArrayList<>(detail.members.values());
        if (excludeSelf) {
            ContactDetail user = AppSession.currentUser;
            // With no signed-in user the key becomes 0, so only a member stored under uid 0 would
            // be removed.
            GroupMember myMember = detail.members.get((long)((user != null) ? user.uid : 0));
            if (myMember != null) {
                result.remove(myMember);
            }
        }

        if (excludedUids != null && !excludedUids.isEmpty()) {
            for (Iterator iterator = excludedUids.iterator(); iterator.hasNext(); ) {
                GroupMember m = (GroupMember) detail.members.get(iterator.next());
                if (m != null) {
                    result.remove(m);
                }
            }
        }

        resultObserver.onNext(result);
    }
}
