/*
 * Multi-type adapter for the feed list in which each item type number is registered with its own
 * delegate, and the delegate creates and binds that type's views. AdapterItemTypeLambda maps each
 * data item to its type number. The adapter starts empty and holds the callbacks that its
 * delegates receive through the this reference, along with the lifecycle owner passed in. Items of
 * type 1 are stretched across every column when the list uses a staggered grid. Each nested holder
 * only wraps one generated view binding.
 */
package app.feeds;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.base.BaseBindingFragment;
import app.common.AdapterItemTypeLambda;

import com.belratro.xcommunity.databinding.ItemBannerBinding;
import com.belratro.xcommunity.databinding.ItemFeedsAvgBinding;
import com.belratro.xcommunity.databinding.ItemFeedsCollectWorkBinding;
import com.belratro.xcommunity.databinding.ItemFeedsInteractiveFictionBinding;
import com.belratro.xcommunity.databinding.ItemFeedsInteractiveFictionSeriesBinding;
import com.belratro.xcommunity.databinding.ItemFeedsLightScriptBinding;
import com.belratro.xcommunity.databinding.ItemFeedsPostsImgBinding;
import com.belratro.xcommunity.databinding.ItemFeedsPostsVideoBinding;
import com.belratro.xcommunity.databinding.ItemFeedsPostsWorkDraingeBinding;
import com.belratro.xcommunity.databinding.ItemFeedsShortDramaBinding;
import com.belratro.xcommunity.databinding.ItemFeedsTopCommentsBinding;
import com.belratro.xcommunity.databinding.ItemFeedsWorkBinding;
import com.belratro.xcommunity.net.bean.ChannelBanner;
import com.belratro.xcommunity.net.bean.FeedsItemBean;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FeedsAdapter extends BaseMultiItemAdapter<Object> {
    /**
     * Not passed to addItemType here, so no delegate is registered for type 0 in this adapter.
     */
    public static final int EMPTY_TYPE = 0;
    /**
     * Stays null until the screen assigns it.
     */
    public Function1<? super ChannelBanner, Unit> onBannerClickListener;
    /**
     * getItemClickListener throws while this is null, so it has to be assigned before anything
     * calls that getter.
     */
    public Function1<? super FeedsItemBean, Unit> itemClickListener;
    /**
     * Not read anywhere in this class.
     */
    public String pageTag;
    /**
     * Called with a flag together with the item it applies to.
     */
    public Function2<? super Boolean, ? super FeedsItemBean, Unit> onFollowToggleListener;
    /**
     * Stays null until the screen assigns it.
     */
    public Function1<? super FeedsItemBean, Unit> onFeedActionListener;
    /**
     * Taken from the fragment passed to the constructor and only stored by this class.
     */
    public final LifecycleOwner lifecycleOwner;

    public FeedsAdapter(BaseBindingFragment owner) {
        // Begins with Kotlin's shared empty list until data is submitted.
        super(EmptyList.INSTANCE);
        this.lifecycleOwner = owner;
        // The type numbers registered here are the values the item-type lambda has to return for
        // each kind of item. The delegates get this adapter, so they can read its listeners and
        // lifecycle owner.
        this.addItemType(3, new PostsImgDelegate(this));
        this.addItemType(2, new PostsVideoDelegate(this));
        this.addItemType(8, new PostWorkDelegate(this));
        this.addItemType(4, new TopCommentsDelegate(this));
        this.addItemType(5, new FeedsWorkDelegate(this));
        this.addItemType(7, new AvgFeedDelegate(this));
        this.addItemType(6, new ShortDramaDelegate(this));
        this.addItemType(9, new FeedsLightScriptDelegate(this));
        this.addItemType(10, new FeedsCollectWorkDelegate(this));
        this.addItemType(11, new InteractiveFictionDelegate(this));
        this.addItemType(12, new FictionSeriesDelegate(this));
        // The banner delegate is registered under type 1, the number onViewAttachedToWindow checks
        // for.
        this.addItemType(1, new BannerDelegate(this));
        // The type mapping is installed after all delegates have been registered.
        onItemViewType(new AdapterItemTypeLambda(this, 2));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // banner items span all columns of the staggered grid
        if (holder.getItemViewType() == 1) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Other layout managers, such as a linear one, leave the params untouched.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }

    }

    /**
     * Returns the listener, or throws UninitializedPropertyAccessException naming
     * mItemClickListener when none is set. The null return after the throw is never reached.
     */
    public final Function1<FeedsItemBean, Unit> getItemClickListener() {
        Function1 listener = this.itemClickListener;
        if (listener != null) {
            return listener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mItemClickListener");
            return null;
        }
    }

    /**
     * itemView is the binding's root, and the binding is kept so delegates can reach the inflated
     * views.
     */
    public static final class TopCommentsViewHolder extends RecyclerView.ViewHolder {
        public final ItemFeedsTopCommentsBinding binding;

        public TopCommentsViewHolder(ItemFeedsTopCommentsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ItemBannerBinding binding;

        public BannerViewHolder(ItemBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class CollectWorkViewHolder extends RecyclerView.ViewHolder {
        public final ItemFeedsCollectWorkBinding binding;

        public CollectWorkViewHolder(ItemFeedsCollectWorkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class InteractiveFictionSeriesViewHolder extends RecyclerView.ViewHolder {
        public final ItemFeedsInteractiveFictionSeriesBinding binding;

        public InteractiveFictionSeriesViewHolder(ItemFeedsInteractiveFictionSeriesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class InteractiveFictionViewHolder extends RecyclerView.ViewHolder {
        public final ItemFeedsInteractiveFictionBinding binding;

        public InteractiveFictionViewHolder(ItemFeedsInteractiveFictionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class LightScriptViewHolder extends RecyclerView.ViewHolder {
        public final ItemFeedsLightScriptBinding binding;

        public LightScriptViewHolder(ItemFeedsLightScriptBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class ShortDramaViewHolder extends RecyclerView.ViewHolder {
        public final ItemFeedsShortDramaBinding binding;

        public ShortDramaViewHolder(ItemFeedsShortDramaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class AvgViewHolder extends RecyclerView.ViewHolder {
        public final ItemFeedsAvgBinding binding;

        public AvgViewHolder(ItemFeedsAvgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class WorkViewHolder extends RecyclerView.ViewHolder {
        public final ItemFeedsWorkBinding binding;

        public WorkViewHolder(ItemFeedsWorkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class PostWorkDrainageViewHolder extends RecyclerView.ViewHolder {
        public final ItemFeedsPostsWorkDraingeBinding binding;

        public PostWorkDrainageViewHolder(ItemFeedsPostsWorkDraingeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class PostVideoViewHolder extends RecyclerView.ViewHolder {
        public final ItemFeedsPostsVideoBinding binding;

        public PostVideoViewHolder(ItemFeedsPostsVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class PostImgViewHolder extends RecyclerView.ViewHolder {
        public final ItemFeedsPostsImgBinding binding;

        public PostImgViewHolder(ItemFeedsPostsImgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
