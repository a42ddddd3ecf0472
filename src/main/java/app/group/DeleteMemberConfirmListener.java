/*
 * Runs when the user confirms the delete dialog built by DeleteMemberPicker. It sends
 * DeleteMemberRequest on an io thread and updates the local cache in DeleteMemberMapper on that
 * same thread. DeleteMemberObserver then reports on the main thread, and the chain is dropped when
 * the activity reaches DESTROY.
 */
package app.group;

import app.lifecycle.LifecycleState;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxlifecycle.LifecycleTransformer;
import io.reactivex.schedulers.Schedulers;
import ui.spans.ConfirmDialog;

public final class DeleteMemberConfirmListener
        implements ConfirmDialog.ConfirmListener {
    public final app.group.DeleteMemberPicker picker;
    public final app.base3.BaseActivity activity;
    public final java.util.ArrayList uids;
    public DeleteMemberConfirmListener(DeleteMemberPicker picker, app.base3.BaseActivity baseActivity,
                                java.util.ArrayList uids) {
        this.picker = picker;
        this.activity = baseActivity;
        this.uids = uids;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        final app.base3.BaseActivity activity = this.activity;

        // The alert is closed before anything else, so confirming with an empty list just closes
        // it.
        activity.dismissAlert();
        this.picker.getClass();
        java.util.ArrayList<Long> list = (java.util.ArrayList<Long>) this.uids;
        if (list != null && !list.isEmpty()) {
            activity.showLoading(true, true);

            app.group.DeleteMemberPicker picker = this.picker;
            // The map step comes before the first observeOn, so cache updates in
            // DeleteMemberMapper happen off the main thread.
            Observable.create(new DeleteMemberRequest(picker, list))
                    .subscribeOn(Schedulers.io())
                    .map(new DeleteMemberMapper(picker, list))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleTransformer.bindUntilEvent(activity.lifecycleSubject, LifecycleState.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeleteMemberObserver(picker, activity));
        }
    }
}
