/*
 * Configures the member picker as a single-choice list of the group's members for targetId. The
 * picker has no exclusions, no capacity message and no confirm text. Whatever the list delivers,
 * including null, is passed straight back through finishWithResult.
 */
package app.group;

import app.base3.BaseActivity;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import io.reactivex.Observable;
import app.contact.select.ContactDataSource;

public  final class SelectFriendPicker2
        extends MemberPicker {
    public SelectFriendPicker2(long gid) {
        super(gid);
    }


    @Override
    public void onSelected(BaseActivity activity, Object selected) {
        finishWithResult(activity, selected);
    }


    @Override
    public String getTitle() {
        return AppUtils.getStringRes(R.string.SelectFriend);
    }
    @Override
    public boolean isReturnContacts() {
        return false;
    }
    @Override
    public boolean isMultiSelect() {
        return false;
    }

    @Override
    public int getMaxCount() {
        return 1;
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
    public void onPrepare() {

    }
    @Override
    public java.util.Set<Long> getExcludedIds() {
        return null;
    }

    @Override
    public Observable<java.util.List> loadCandidates() {
        // Loads with the same byte argument as ChatSearchMemberPicker but with the boolean set to
        // true.
        return ContactDataSource.loadGroupMembers(this.targetId,true,null, (byte)1);
    }

    @Override
    public Observable search(String key, java.util.ArrayList list) {
        return ContactDataSource.searchGroupMembers(key, list);
    }


}
