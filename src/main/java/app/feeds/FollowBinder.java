/*
 * Creates and binds rows for FollowListAdapter. The avatar is loaded as a circle, then the
 * nickname is set and a relative follow time is formatted through a string resource. The follow
 * button's style and text depend on two flags: whether the row's user follows the current user,
 * and whether the current user follows them back. For other users, a tap on the button sends the
 * row position to the adapter through ClickDispatcher type 1. The current user's own row gets a
 * blank button with no click handler.
 */
package app.feeds;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ItemFollowListBinding;
import com.belratro.xcommunity.net.bean.FollowBean;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.ui.layout.AppUtils;

public final class FollowBinder implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public final FollowListAdapter adapter;

    public FollowBinder(FollowListAdapter followListAdapter) {
        this.adapter = followListAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        ItemFollowListBinding itemFollowListBindingInflate = ItemFollowListBinding.inflate(LayoutInflater.from(context), parent, false);
        return new FollowListAdapter.FollowViewHolder(itemFollowListBindingInflate);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object data) {
        // The cast lets null through, while an object of another class throws ClassCastException.
        FollowBean item = (FollowBean) data;
        // A null item leaves every view as it was last bound, so a recycled row keeps its earlier
        // content.
        if (item != null) {
            FollowListAdapter followListAdapter = this.adapter;
            // Glide is started from the avatar view, so the request follows the lifecycle of the
            // screen holding that view; the placeholder shows until the image arrives.
            Glide.with(((FollowListAdapter.FollowViewHolder) holder).binding.imgHead).load(item.getAvatar_url())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(2131624004).into(((FollowListAdapter.FollowViewHolder) holder).binding.imgHead);
            ((FollowListAdapter.FollowViewHolder) holder).binding.tvUserName.setText(item.getNickname());
            ((FollowListAdapter.FollowViewHolder) holder).binding.tvDesc.setText(followListAdapter.getContext().getString(2131820985, AppUtils.INSTANCE.formatRelativeTime(item.getFollow_time())));
            // Every branch sets background, text colour and text together, because a recycled row
            // can still carry another user's button state.
            if (!item.getCurrent_user()) {
                // A user who follows the current user and is followed back gets the gray style
                // with its own text. One who follows but is not followed back gets the purple
                // outline, and its text depends on the adapter's source value.
                if (item.getFollow_current_user()) {
                    // followListAdapter.source picks between the two follow-back texts below; with
                    // source 2 the first is used.
                    if (item.getFollowed_by_current_user()) {
                        ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setBackgroundResource(R.drawable.follow_status_bg);
                        ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setTextColor(followListAdapter.getContext().getColor(R.color.gray3));
                        ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setText(followListAdapter.getContext().getString(2131821203));
                    } else {
                        ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setBackgroundResource(R.drawable.follow_status_1dp);
                        ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setTextColor(followListAdapter.getContext().getColor(R.color.purple_theme1));
                        ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setText(followListAdapter.source == 2 ? followListAdapter.getContext().getString(2131820984) : followListAdapter.getContext().getString(2131820983));
                    }
                } else {
                    // A user who does not follow the current user gets the same two styles, by
                    // whether the current user follows them, with the plain follow text.
                    boolean followed = item.getFollowed_by_current_user();
                    ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setBackgroundResource(followed ? R.drawable.follow_status_bg : R.drawable.follow_status_1dp);
                    ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setTextColor(followListAdapter.getContext().getColor(followed ? R.color.gray3 : R.color.purple_theme1));
                    ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setText(followListAdapter.getContext().getString(followed ? 2131821203 : 2131820983));
                }
                ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setOnClickListener(new ClickDispatcher(followListAdapter, position, 1));
            } else {
                ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setBackground(null);
                ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setText("");
                ((FollowListAdapter.FollowViewHolder) holder).binding.tvFollowStatus.setOnClickListener(null);
            }
        }
    }
}
