/*
 * Binds a followed user into a share-friend row showing avatar, nickname and a selection mark.
 * onBind marks the row as selected when the adapter's followList value contains the FollowBean, so
 * the mark depends on FollowBean equality. A FriendSelectClickListener on conC toggles that
 * membership.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ItemShareFriendListBinding;
import com.belratro.xcommunity.net.bean.FollowBean;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 好友列表
 */
public final class FriendListDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {

    public final ShareFriendAdapter adapter;

    public FriendListDelegate(ShareFriendAdapter shareFriendAdapter) {
        this.adapter = shareFriendAdapter;
    }

    @Override // BaseMultiItemAdapter.OnMultiItemAdapterListener
    public final RecyclerView.ViewHolder onCreate(Context context, ViewGroup viewGroup, int viewType) {
        ItemShareFriendListBinding binding = ItemShareFriendListBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new ShareFriendAdapter.ShareFriendViewHolder(binding);
    }

    @Override // BaseMultiItemAdapter.OnMultiItemAdapterListener
    public final void onBind(RecyclerView.ViewHolder holder, int i, Object o) {
        ShareFriendAdapter.ShareFriendViewHolder viewHolder = (ShareFriendAdapter.ShareFriendViewHolder) holder;
        FollowBean followBean = (FollowBean) o;
        // A null item leaves the recycled row unchanged.
        if (followBean != null) {
            ItemShareFriendListBinding binding = viewHolder.binding;
            // The avatar is center-cropped, and the small default avatar is shown until it loads.
            Glide.with(binding.imgHead).load(followBean.getAvatar_url()).apply(RequestOptions.bitmapTransform(new CenterCrop())).placeholder(R.mipmap.ic_avatar_default_small).into(binding.imgHead);
            binding.tvUserName.setText(followBean.getNickname());
            // getValue() is read directly, so followList must hold a list before any row is bound.
            binding.imgSel.setImageResource(this.adapter.followList.getValue().contains(followBean) ? R.mipmap.ic_sel_yes : R.mipmap.ic_sel_no);
            // Passing the holder lets the listener swap the mark without rebinding the row.
            binding.conC.setOnClickListener(new FriendSelectClickListener(this.adapter, followBean, viewHolder));
        }
    }
}
