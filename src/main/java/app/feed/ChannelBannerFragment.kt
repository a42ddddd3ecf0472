/*
 * Shows a paged, two-column staggered grid of feeds loaded through FeedViewModel, taking the
 * collect list or the my-comments list depending on a source value kept in the fragment arguments.
 * newInstance writes feed type, subtype and source into a Bundle, and lazy properties read them
 * back on first use. initView creates the view model, observes feed pages and like results, wires
 * the adapter's click handlers and requests the first page. Later pages load on pull-up.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseBindingFragment
import app.feeds.FeedsAdapter
import app.source.FeedSourceValues
import app.ui.ItemSpacingDecoration
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentContentlistBinding
import com.belratro.xcommunity.databinding.LayoutEmptyBinding
import com.belratro.xcommunity.net.bean.ChannelBanner
import com.belratro.xcommunity.net.bean.FeedsItemBean

class ChannelBannerFragment : BaseBindingFragment<FragmentContentlistBinding>() {
    companion object {
        const val DEFAULT_SOURCE = 0

        fun newInstance(feedType: String, feedSubType: String, source: Int): ChannelBannerFragment =
            ChannelBannerFragment().apply {
                arguments = Bundle().apply {
                    putString("exra.fragment.feed_type", feedType)
                    putString("exra.fragment.feed_sub_type", feedSubType)
                    // The source is stored after mapping through FeedSourceValues.toValue, and
                    // loadFeeds compares the stored value with 1 and 2.
                    putInt("exra.fragment.source", FeedSourceValues.toValue(source))
                }
            }
    }

    private val adapter by lazy { FeedsAdapter(this) }
    private val feedType by lazy { arguments?.getString("exra.fragment.feed_type") ?: "" }
    private val feedSubType by lazy { arguments?.getString("exra.fragment.feed_sub_type") ?: "" }
    /**
     * Missing arguments give DEFAULT_SOURCE (0), and a bundle without the key also yields 0 from
     * getInt. In either case loadFeeds requests neither list.
     */
    private val source by lazy { arguments?.getInt("exra.fragment.source") ?: DEFAULT_SOURCE }

    /** Read by the Java like handler (LikeClickFunction), hence not private. */
    lateinit var mViewModel: FeedViewModel

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentContentlistBinding {
        return FragmentContentlistBinding.inflate(inflater, parent, false)
    }

    override fun initView() {
        // This must be assigned before the observers and loadFeeds below, because all of them read
        // mViewModel.
        mViewModel = ViewModelProvider(this).get(FeedViewModel::class.java)

        // finishLoadMore runs on every delivery, so the load-more indicator ends before the list
        // is applied.
        mViewModel.feeds.observe(this, Observer { list ->
            binding.refreshLayout.finishLoadMore()
            // Page 2 here means the first page has just arrived, so the list replaces the adapter
            // contents; later pages go through adapter.addAll.
            if (mViewModel.page == 2) {
                adapter.submitList(list)
            } else {
                adapter.addAll(list)
            }
        })

        mViewModel.likeResult.observe(this, Observer { likeResult ->
            for ((position, any) in adapter.items.withIndex()) {
                if (any !is FeedsItemBean) {
                    continue
                }
                // The first FeedsItemBean with the liked feed's id gets the new liked flag, and
                // its likes_num moves by one. For example, 5 becomes 6 on a like and 4 on an
                // unlike.
                if (any.feed_id == likeResult.feedId) {
                    any.liked = likeResult.isLike
                    any.likes_num = if (any.liked) {
                        any.likes_num + 1
                    } else {
                        any.likes_num - 1
                    }
                    // The visible cell is patched directly instead of notifying the adapter.
                    // findViewByPosition returns null for a position without a laid-out view, and
                    // then only the bean is updated.
                    val view = (binding.recyclerView.layoutManager as StaggeredGridLayoutManager).findViewByPosition(position)
                    view?.findViewById<TextView>(R.id.tv_likes_num)?.apply {
                        text = any.likes_num.toString()
                        setCompoundDrawablesWithIntrinsicBounds(
                            if (any.liked) {
                                R.drawable.indicator_like_red
                            } else {
                                R.drawable.indicator_unlike_black
                            },
                            0,
                            0,
                            0
                        )
                    }
                    // Only the first matching feed is changed.
                    break
                }
            }
        })
        binding.refreshLayout.setOnLoadMoreListener {
            loadFeeds()
        }
        // Only load-more is enabled, so after the first page, pages are only ever appended.
        binding.refreshLayout.setEnableRefresh(false)

        with(binding.recyclerView) {
            layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(ItemSpacingDecoration())
        }

        // Each handler receives the fragment and is cast, unchecked, to the Kotlin function type
        // that its adapter property expects.
        adapter.apply {
            // The handlers are Java function references (raw Function1/Function2).
            @Suppress("UNCHECKED_CAST")
            onBannerClickListener = ChannelBannerClickHandler(this@ChannelBannerFragment) as (ChannelBanner) -> Unit
            @Suppress("UNCHECKED_CAST")
            itemClickListener = ItemClickFunction(this@ChannelBannerFragment) as (FeedsItemBean) -> Unit
            @Suppress("UNCHECKED_CAST")
            onFollowToggleListener = LikeClickFunction(this@ChannelBannerFragment) as (Boolean, FeedsItemBean) -> Unit
            @Suppress("UNCHECKED_CAST")
            onFeedActionListener = RelatedWorkerClickFunction(this@ChannelBannerFragment) as (FeedsItemBean) -> Unit
            // The empty layout is registered as the adapter's state view with its retry button
            // hidden.
            LayoutEmptyBinding.inflate(layoutInflater).apply {
                tvRetry.visibility = View.GONE
                this@ChannelBannerFragment.adapter.stateView = root
            }
            isStateViewEnable = true
        }
        binding.recyclerView.adapter = adapter


        // 加载数据
        loadFeeds()
    }

    /**
     * This is called for the first page from initView and for each later page by load-more. Any
     * source value other than 1 or 2 makes no request.
     */
    private fun loadFeeds() {
        // 1: the collect tabs (FeedPagerAdapterSecondary), 2: the my-comments tabs (FeedPagerAdapter).
        if (source == 1) {
            mViewModel.loadCollectList(this, feedType, feedSubType)
        } else if (source == 2) {
            mViewModel.loadMyCommentList(this, feedType, feedSubType)
        }
    }


}
