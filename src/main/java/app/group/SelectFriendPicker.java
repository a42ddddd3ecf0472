/*
 * Single-choice friend picker that lists and searches all contacts and returns the one chosen
 * contact to the caller through finishWithResult.
 */
package app.group;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;

import app.contact.select.ContactDataSource;
import app.base3.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import io.reactivex.Observable;

public final class SelectFriendPicker extends MemberPicker {
    public SelectFriendPicker(long targetId) { super(targetId); }
    @Override public String getTitle() { return AppUtils.getStringRes(R.string.SelectFriend); }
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
    @Override public boolean isMultiSelect() { return false; }
    /**
     * One pick at most, so confirm text and limit message are left empty.
     */
    @Override public int getMaxCount() { return 1; }
    @Override public String getFullMessage() { return ""; }
    @Override public String getConfirmText() { return ""; }
    @Override
    public void onSelected(BaseActivity activity, Object result) {
        // The result is forwarded unchanged, so it must be a ContactDetail, because
        // isReturnContacts() is true.
        finishWithResult(activity, result);
    }
}
