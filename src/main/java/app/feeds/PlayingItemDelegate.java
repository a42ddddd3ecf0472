/*
 * Builds and binds PlayingListAdapter rows for items the user is playing. onCreate inflates
 * ItemPlayingListBinding into a PlayingViewHolder. onBind shows the head image (with a
 * placeholder), the title, and one line joining the sub-type name and the relative update time.
 * Only the go button is clickable, through DispatchClickListener mode 3 with the adapter and the
 * item.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belratro.xcommunity.databinding.ItemPlayingListBinding;
import com.belratro.xcommunity.net.bean.MyPlayingBeanList;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.ui.layout.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PlayingItemDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public final PlayingListAdapter adapter;

    public PlayingItemDelegate(PlayingListAdapter playingListAdapter) {
        this.adapter = playingListAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemPlayingListBinding binding = ItemPlayingListBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new PlayingListAdapter.PlayingViewHolder(binding);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object data) {
        PlayingListAdapter.PlayingViewHolder playingViewHolder = (PlayingListAdapter.PlayingViewHolder) holder;
        MyPlayingBeanList.MyPlayingBean myPlayingBean = (MyPlayingBeanList.MyPlayingBean) data;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item skips binding, so a recycled row keeps its old content.
        if (myPlayingBean != null) {
            ItemPlayingListBinding itemPlayingListBinding = playingViewHolder.binding;
            ((RequestBuilder) Glide.with(itemPlayingListBinding.imgHead).load(myPlayingBean.getHead_img()).placeholder(2131624004)).into(itemPlayingListBinding.imgHead);
            itemPlayingListBinding.tvGameName.setText(myPlayingBean.getTitle());
            // If AppUtils renders the update time as T, sub-type "Story" gives "Story · T". A null
            // sub-type is written as the text "null" by string concatenation.
            itemPlayingListBinding.tvDesc.setText(myPlayingBean.getFeed_sub_type_name() + " \u00b7 " + AppUtils.INSTANCE.formatRelativeTime(myPlayingBean.getUpdate_time()));
            // Mode 3 is used here; SeriesAdapter uses mode 2 of the same class.
            itemPlayingListBinding.tvGo.setOnClickListener(new DispatchClickListener(3, this.adapter, myPlayingBean));
        }
    }
}
