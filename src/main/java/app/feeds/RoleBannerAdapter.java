/*
 * Banner adapter that shows interactive-fiction characters as cards with a portrait, name and
 * intro. onCreateHolder inflates the card binding into the nested RoleBannerViewHolder. onBindView
 * loads the portrait with 12 dp rounded corners and a default avatar placeholder, fills the name
 * and intro, and sets a DispatchClickListener built with kind 4, this adapter and the character.
 */
package app.feeds;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ItemRoleBannerItemBinding;
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import app.util.DpUtil;

public final class RoleBannerAdapter extends BannerAdapter<InteractiveFictionDetailBean.Characters, RoleBannerAdapter.RoleBannerViewHolder> {

    public RoleBannerAdapter(List<InteractiveFictionDetailBean.Characters> mDatas) {
        super(mDatas);
    }

    @Override
    public final RoleBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemRoleBannerItemBinding binding = ItemRoleBannerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RoleBannerViewHolder(binding);
    }

    @Override
    public final void onBindView(RoleBannerViewHolder holder, final InteractiveFictionDetailBean.Characters data, final int position, int size) {
        // Each of the four radii is converted from dp to px by DpUtil, and the default avatar
        // shows until the portrait loads.
        RequestBuilder<?> request = Glide.with(holder.itemView.getContext()).load(data.getCharacter_img()).transform(new GranularRoundedCorners(DpUtil.dpToPx(12.0f), DpUtil.dpToPx(12.0f), DpUtil.dpToPx(12.0f), DpUtil.dpToPx(12.0f))).placeholder(R.mipmap.ic_avatar_default);
        ItemRoleBannerItemBinding itemRoleBannerItemBinding = holder.binding;
        request.into(itemRoleBannerItemBinding.imgHead);
        itemRoleBannerItemBinding.tvName.setText(data.getCharacter_name());
        itemRoleBannerItemBinding.tvDesc.setText(data.getIntro());
        // A new listener on every bind keeps a recycled card tied to the character it now shows.
        holder.itemView.setOnClickListener(new DispatchClickListener(4, this, data));
    }

    /**
     * Holds the generated binding so onBindView can reach the portrait, name and intro views
     * directly.
     */
    public static final class RoleBannerViewHolder extends RecyclerView.ViewHolder {

        public final ItemRoleBannerItemBinding binding;

        public RoleBannerViewHolder(ItemRoleBannerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
