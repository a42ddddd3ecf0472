/*
 * Toggles whether one followed user is in ShareFriendAdapter's followList selection and updates
 * that row's check mark. The list inside the LiveData is changed in place, then the same list
 * object is posted back so observers are notified. The icon is set directly on the captured
 * holder's binding rather than by rebinding the row.
 */
package app.feeds;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ItemShareFriendListBinding;
import com.belratro.xcommunity.net.bean.FollowBean;

import java.util.List;

public final class FriendSelectClickListener implements View.OnClickListener {
    public final ShareFriendAdapter adapter;
    public final FollowBean followBean;
    public final ShareFriendAdapter.ShareFriendViewHolder holder;

    public FriendSelectClickListener(ShareFriendAdapter shareFriendAdapter, FollowBean followBean, ShareFriendAdapter.ShareFriendViewHolder shareFriendViewHolder) {
        this.adapter = shareFriendAdapter;
        this.followBean = followBean;
        this.holder = shareFriendViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ShareFriendAdapter shareFriendAdapter = this.adapter;
        FollowBean followBean = this.followBean;
        ShareFriendAdapter.ShareFriendViewHolder shareFriendViewHolder = this.holder;
        MutableLiveData mutableLiveData = shareFriendAdapter.followList;
        List list = (List) mutableLiveData.getValue();
        ItemShareFriendListBinding itemShareFriendListBinding = shareFriendViewHolder.binding;
        // contains and remove rely on FollowBean equality; remove drops only the first match.
        if (list.contains(followBean)) {
            List list2 = (List) mutableLiveData.getValue();
            list2.remove(followBean);
            List list3 = (List) mutableLiveData.getValue();
            // postValue delivers on the main thread later, so observers see the change after this
            // click returns.
            mutableLiveData.postValue(list3);
            itemShareFriendListBinding.imgSel.setImageResource(R.mipmap.ic_sel_no);
            return;
        }
        List list4 = (List) mutableLiveData.getValue();
        // Added only when absent, so this listener never creates duplicates.
        list4.add(followBean);
        List list5 = (List) mutableLiveData.getValue();
        mutableLiveData.postValue(list5);
        itemShareFriendListBinding.imgSel.setImageResource(R.mipmap.ic_sel_yes);
    }
}
