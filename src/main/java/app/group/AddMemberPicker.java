/*
 * Configures the member picker for adding people to an existing chat: a title, a 200-person limit,
 * multi-select over all contacts, and a set of ids already in the chat. getExcludedIds builds that
 * set once and caches it in selectedIds. onSelected sends the picked uids through AddMemberRequest
 * on an io thread and delivers the result to AddMemberCallback on the main thread. The
 * subscription is dropped when the activity reaches DESTROY.
 */
package app.group;

import app.base3.BaseActivity;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LocalRPC;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.lifecycle.LifecycleState;
import rxlifecycle.LifecycleTransformer;
import app.contact.select.ContactDataSource;
import app.chat2.DialogManager;
import app.session.AppSession;

import java.util.ArrayList;
import java.util.Collection;

public final class AddMemberPicker
        extends MemberPicker {
    public AddMemberPicker(long targetId) {
        super(targetId);
    }

    @Override
    public String getTitle() {
        return AppUtils.getStringRes(R.string.AddMember);
    }

    @Override
    public java.util.Set<Long> getExcludedIds() {
        // The set is computed once per picker and reused, so members who join or leave after the
        // first call are not reflected.
        if (this.selectedIds != null) {
            return this.selectedIds;
        }

        long dialogId = this.targetId;
        // group dialog ids lie above this value
        boolean isLocalGroup = (dialogId > 10000000000L);
        java.util.HashSet<Long> ids = new java.util.HashSet<>();

        // Example: dialogId 12345 is treated as a one-to-one chat, so the set becomes {12345, own
        // uid}. Dialog 10000000001 instead takes every key of the cached group detail's member
        // map. With no cached detail, the set is empty and is still cached.
        if (!isLocalGroup) {
            ids.add(dialogId);
            // Falls back to uid 0 when no user is logged in, so the set always holds two entries
            // in this branch.
            ids.add(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L);
        } else {
            LocalRPC.LGroupChatDialogDetail detail = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(dialogId);
            if (detail != null) {
                ids.addAll(detail.members.keySet());
            }
        }
        this.selectedIds = ids;

        return this.selectedIds;
    }


    @Override
    public String getFullMessage() {
        return AppUtils.getStringRes(R.string.GroupMemberReachCapacity);
    }

    @Override
    public String getConfirmText() {
        return AppUtils.getStringRes(R.string.ok);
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
    public Observable<java.util.List> loadCandidates() {
        return ContactDataSource.loadAllContacts();
    }

    @Override
    public Observable search(String key, java.util.ArrayList list) {
        return ContactDataSource.searchContacts(key, list);
    }

    @Override
    public void onSelected(BaseActivity activity, Object selected) {
        if (selected == null) return;
        if (selected instanceof Collection) {
            // Only a Collection result starts the request; any other non-null value is ignored
            // without feedback.
            ArrayList<Long> candidates = new ArrayList<>((java.util.Collection<? extends Long>) selected);
            // The loading indicator is shown before subscribing; AddMemberCallback receives the
            // outcome on the main thread.
            activity.showLoading(true, true);

            java.util.ArrayList<Long> finalCandidates = candidates;
            Observable.create(new AddMemberRequest(this, finalCandidates))
                    .subscribeOn(Schedulers.io())
                    .compose(LifecycleTransformer.bindUntilEvent(activity.lifecycleSubject, LifecycleState.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AddMemberCallback(this, activity));
        }
    }

}
