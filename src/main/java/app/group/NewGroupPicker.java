/*
 * Configures the member picker for starting a new group, or for growing a one-to-one chat into a
 * group when targetId is non-zero. The picker offers multi-select over all contacts with a 200
 * limit. onSelected merges the picks with the ids from getExcludedIds. It opens a one-to-one chat
 * when only one other person results, and otherwise runs CreateGroupRequest, then
 * CreateGroupMapper on an io thread, then CreateGroupObserver on the main thread.
 */
package app.group;

import app.base3.BaseActivity;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import app.session.AppSession;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import app.lifecycle.LifecycleState;
import rxlifecycle.LifecycleTransformer;
import app.contact.select.ContactDataSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NewGroupPicker
        extends MemberPicker {
    public NewGroupPicker(long gid) {
        super(gid);
    }


    @Override
    public String getTitle() {
        // A non-zero targetId means an existing chat partner, so the title reads as adding a
        // member.
        return targetId != 0 ? AppUtils.getStringRes(R.string.AddMember) : AppUtils.getStringRes(R.string.NewGroup);
    }


    @Override
    public Set<Long> getExcludedIds() {
        if (this.selectedIds != null) {
            return this.selectedIds;
        }

        // The set holds the chat partner (if any) and the current user, or uid 0 without a
        // session. onSelected adds these ids to every group it creates.
        selectedIds = new HashSet<>();

        if (targetId != 0) {
            selectedIds.add(targetId);
        }
        selectedIds.add(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L);

        return this.selectedIds;
    }


    @Override
    public String getFullMessage() {
        return AppUtils.getStringRes(com.yy.imui.R.string.GroupMemberReachCapacity);
    }

    @Override
    public String getConfirmText() {
        return AppUtils.getStringRes(com.yy.imui.R.string.ok);
    }

    @Override
    public int getMaxCount() {
        return 200;
    }

    @Override
    public boolean isReturnContacts() {
        return true;
    }

    @Override
    public boolean isMultiSelect() {
        return true;
    }

    @Override
    public Observable<List> loadCandidates() {
        return ContactDataSource.loadAllContacts();
    }

    @Override
    public Observable search(String key, ArrayList list) {
        return ContactDataSource.searchContacts(key, list);
    }

    @Override
    public void onSelected(BaseActivity activity, Object picked) {

        if (picked == null) return;
        if (picked instanceof java.util.Collection) {
            java.util.ArrayList<Long> selected = new java.util.ArrayList<>((java.util.Collection<? extends Long>) picked);
            // Example: targetId 0 and picks [42] give [42, me], so the size-2 branch opens the
            // chat with 42. Picks [42] with targetId 7 give [42, 7, me] and create a group.
            selected.addAll(getExcludedIds());

            // Size 1 only occurs with targetId 0 and nothing picked, leaving just the own uid.
            if (selected.size() == 1) {
                openChat(activity, (Long) selected.get(0));
                return;
            }
            // only the current user and one other: open the single chat instead
            if (selected.size() == 2) {
                long currentUid = AppSession.currentUser != null ? AppSession.currentUser.uid : 0L;
                if (selected.contains(currentUid)) {
                    selected.remove(Long.valueOf(currentUid));
                    openChat(activity, (Long) selected.get(0));
                    return;
                }
            }
            // 创建群
            java.util.ArrayList<Long> candidates = selected;
            activity.showLoading(true, true);

            // The mapper runs on the io thread before observeOn, so the local dialog is saved
            // before the observer opens the chat.
            Observable.create(new CreateGroupRequest(candidates))
                    .subscribeOn(Schedulers.io())
                    .map(new CreateGroupMapper(candidates))
                    .compose(LifecycleTransformer.bindUntilEvent(activity.lifecycleSubject, LifecycleState.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new app.group.CreateGroupObserver(this, activity, candidates));
        }
    }

    /**
     * Finishes the picker after starting the chat so Back does not return to the selection screen.
     */
    public void openChat(BaseActivity activity, long uid) {
        ChatActivity.Companion.start(activity, uid);
        activity.finish();
    }

}
