/*
 * Picker configuration for choosing friends from all contacts, which either opens a one-to-one
 * chat or starts group creation. A single pick, or a pair that includes the current user, hands a
 * chat intent back to the caller. Any other selection shows loading and runs CreateGroupRequest on
 * the io scheduler, mapped by CreateGroupMapper and observed on the main thread by
 * CreateGroupResultObserver.
 */
package app.group;

import android.app.Activity;
import android.content.Intent;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;

import app.base3.BaseActivity;
import app.contact.ContactDetail;
import app.contact.select.ContactDataSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import rxlifecycle.LifecycleTransformer;
import app.lifecycle.LifecycleState;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.session.AppSession;

public final class FriendPicker extends MemberPicker {
    public FriendPicker(long targetId) { super(targetId); }
    @Override public String getTitle() { return AppUtils.getStringRes(R.string.Friends); }
    @Override public Set<Long> getExcludedIds() { return null; }
    @Override
    public Observable<List> loadCandidates() {
        return ContactDataSource.loadAllContacts();
    }
    @Override
    public Observable search(String s, ArrayList excluded) {
        return ContactDataSource.searchContacts(s, excluded);
    }
    @Override public boolean isReturnContacts() { return true; }
    @Override public boolean isMultiSelect() { return true; }
    /**
     * Caps the selection at 200 contacts (201 - 1); getFullMessage supplies the text for that
     * limit.
     */
    @Override public int getMaxCount() { return 201 - 1; }
    @Override public String getFullMessage() {
        return AppUtils.getStringRes(R.string.GroupMemberReachCapacity);
    }
    @Override public String getConfirmText() { return AppUtils.getStringRes(R.string.ok); }

    @Override
    public void onSelected(final BaseActivity activity, Object result) {
        if (result == null) return;
        if (result instanceof Collection) {
            // Copied into an ArrayList so ids can be indexed and removed.
            ArrayList<Long> ids = new ArrayList<>((Collection<Long>) result);
            if (ids.size() == 1) {
                openChat(activity, ids.get(0));
                return;
            } else if (ids.size() == 2) {
                // 选中的两人里有自己时，直接打开和另一人的单聊
                ContactDetail currentUser = AppSession.currentUser;
                // With no current user the uid falls back to 0, so the self check then matches
                // only a selected uid of 0.
                long selfUid = currentUser != null ? currentUser.uid : 0L;
                if (ids.contains(selfUid)) {
                    // selfUid is a long, which cannot narrow to the int index overload, so it
                    // boxes to Long and remove(Object) deletes the value: [self, 42] becomes [42]
                    // and a chat with 42 opens.
                    ids.remove(selfUid);
                    openChat(activity, ids.get(0));
                    return;
                }
            }
            // Reached for empty selections, three or more ids, or a pair without the current user.
            activity.showLoading(true, true);
            Observable.create(new CreateGroupRequest(ids))
                .subscribeOn(Schedulers.io())
                .map(new CreateGroupMapper(ids))
                .compose(LifecycleTransformer.bindUntilEvent(activity.lifecycleSubject, LifecycleState.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateGroupResultObserver(this, activity, ids));
        }
    }
    /**
     * Starts no activity itself: it sets a ChatActivity intent with the uid as dialogId and
     * groupFlag false as the result, then finishes.
     */
    public void openChat(BaseActivity activity, long dialogId) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("dialogId", dialogId);
        intent.putExtra("groupFlag", false);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
