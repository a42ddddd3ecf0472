/*
 * Picker configuration for choosing group admins: it loads the target group's members, passing
 * along the current admin ids, allows any number of picks and submits them as an add-admin
 * request. The request runs through AddAdminRequest and its result reaches AddAdminCallback on the
 * main thread.
 */
package app.group;

import com.yy.imui.R;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;

import app.chat2.DialogManager;
import app.contact.select.ContactDataSource;
import app.base3.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import rxlifecycle.LifecycleTransformer;
import app.lifecycle.LifecycleState;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AdminPicker extends MemberPicker {
    public AdminPicker(long targetId) { super(targetId); }
    @Override public String getTitle() { return AppUtils.getStringRes(R.string.SetGroupAdmin); }
    /**
     * No exclusion list; the current admin ids are handed to the member loader instead.
     */
    @Override public Set<Long> getExcludedIds() { return null; }
    @Override
    public Observable<List> loadCandidates() {
        Set<Long> existing = new HashSet<>();
        LocalRPC.LGroupChatDialogDetail detail = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(targetId);
        // Without a cached detail or admin list the set stays empty and the load still runs.
        if (detail != null && detail.adminIdList != null) existing.addAll(detail.adminIdList);
        return ContactDataSource.loadGroupMembers(targetId, true, existing, (byte) 1);
    }
    @Override
    public Observable search(String s, ArrayList excluded) {
        return ContactDataSource.searchGroupMembers(s, excluded);
    }
    @Override public boolean isReturnContacts() { return false; }
    @Override public boolean isMultiSelect() { return true; }
    /**
     * Integer.MAX_VALUE leaves no practical cap, so the limit message is left empty.
     */
    @Override public int getMaxCount() { return Integer.MAX_VALUE; }
    @Override public String getFullMessage() { return ""; }
    @Override public String getConfirmText() { return AppUtils.getStringRes(R.string.finish); }

    @Override
    public void onSelected(final BaseActivity activity, Object result) {
        // Null or non-Collection results and empty selections end here, with no loading indicator
        // and no request.
        if (result == null) return;
        if (result instanceof Collection) {
            ArrayList<Long> memberIds = new ArrayList<>((Collection<Long>) result);
            if (memberIds.isEmpty()) return;
            activity.showLoading(true, true);
            // The request runs on the io scheduler, is cut off when the activity reaches DESTROY,
            // and its code is delivered on the main thread to AddAdminCallback through
            // CallbackObserver.
            Observable.create(new AddAdminRequest(this, memberIds))
                .subscribeOn(Schedulers.io())
                .compose(LifecycleTransformer.bindUntilEvent(activity.lifecycleSubject, LifecycleState.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new AddAdminCallback(this, activity, memberIds)));
        }
    }
}
