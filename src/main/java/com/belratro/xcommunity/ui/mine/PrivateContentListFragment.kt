/*
 * One page of a user's "playing" or "collected" works, filtered by feed type and sub type (one tab
 * of PlayingFragment or CollectFragment). PrivateContentListViewModel loads the pages and the likes;
 * ContentListForPrivateAdapter draws the rows, and a tap opens the work's detail screen.
 */
package com.belratro.xcommunity.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belratro.xcommunity.databinding.FragmentContentlistBinding
import com.belratro.xcommunity.databinding.LayoutEmptyBinding
import com.belratro.xcommunity.net.api.LightScriptDetailApi
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.belratro.xcommunity.net.bean.MyPlayingBeanList
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.adapter.ContentListForPrivateAdapter
import com.belratro.xcommunity.ui.home.AvgDetailActivity
import com.belratro.xcommunity.ui.home.EpisodePlayActivity
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity
import com.belratro.xcommunity.ui.home.PostImgDetailActivity
import com.belratro.xcommunity.ui.home.PostVideoDetailActivity
import com.belratro.xcommunity.ui.login.LoginLauncher
import user.UserManager

/**
 * Each tab makes its own instance through newInstance. The properties below read its arguments
 * lazily, and viewModel, adapter and those properties live as long as the fragment, not its view.
 */
class PrivateContentListFragment : BaseFragment<FragmentContentlistBinding>() {

    /** Which list of the user the page shows. */
    enum class ListType { PLAYING, COLLECT }

    companion object {
        /**
         * The values go into the arguments Bundle so they survive the fragment being recreated;
         * listType is stored by name, which the listType property turns back with valueOf.
         */
        fun newInstance(userId: Int, feedType: String?, feedSubType: String?, listType: ListType): PrivateContentListFragment {
            val fragment = PrivateContentListFragment()
            fragment.arguments = Bundle().apply {
                putInt("exra.private.content.userid", userId)
                putString("exra.private.content.feed_type", feedType)
                putString("exra.private.content.feed_sub_type", feedSubType)
                putString("exra.private.content.list_type", listType.name)
            }
            return fragment
        }
    }

    private lateinit var viewModel: PrivateContentListViewModel
    /**
     * Read on first use, which must come after the arguments are set; a missing user id reads as
     * 0.
     */
    private val userId: Int by lazy { requireArguments().getInt("exra.private.content.userid") }
    private val feedType: String by lazy { requireArguments().getString("exra.private.content.feed_type") ?: "" }
    private val feedSubType: String by lazy { requireArguments().getString("exra.private.content.feed_sub_type") ?: "" }
    private val listType: ListType by lazy {
        // A missing list type falls back to COLLECT; a name that is no enum constant makes valueOf
        // throw IllegalArgumentException.
        ListType.valueOf(requireArguments().getString("exra.private.content.list_type") ?: ListType.COLLECT.name)
    }

    private val adapter: ContentListForPrivateAdapter by lazy {
        // Built once per fragment with no rows, so its items outlast a rebuilt view.
        ContentListForPrivateAdapter(emptyList(), 0, ItemClickRef(this), LikeClickRef(this), RelatedWorkerClickRef(this))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentContentlistBinding {
        return FragmentContentlistBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // True only on the first initView, since viewModel is assigned just after. Later calls, as
        // when the view is rebuilt, skip the observers, which are tied to the fragment's lifecycle
        // and still registered.
        val firstView = !::viewModel.isInitialized
        viewModel = ViewModelProvider(this).get(PrivateContentListViewModel::class.java)
        // Each delivery stops both the refresh and the load-more spinner, whichever of them
        // started the load.
        if (firstView) viewModel.feeds.observe(this) { list ->
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            // page was raised by the load, so 2 means the first page has arrived.
            if (viewModel.page == 2) adapter.submitList(list) else adapter.addAll(list)
        }
        if (firstView) viewModel.likeResult.observe(this) { bundle ->
            for ((position, element) in adapter.items.withIndex()) {
                if (element is FeedsItemBean && element.feed_id == bundle.feedId) {
                    element.liked = bundle.isLike
                    if (bundle.isLike) element.likes_num += 1 else element.likes_num -= 1
                    adapter.notifyItemChanged(position)
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.mBtClickListener = ItemButtonClickRef(this)
        // A fresh empty layout is inflated for each view and set as the adapter's state view.
        adapter.stateView = LayoutEmptyBinding.inflate(layoutInflater).root
        adapter.isStateViewEnable = true
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener {
            // A refresh starts again from page 1 and clears the end flag and the no-more footer,
            // so the page that comes back replaces the rows and load-more works again.
            viewModel.page = 1
            viewModel.endReached = false
            binding.refreshLayout.setNoMoreData(false)
            load()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // While endReached is true, load-more only shows the no-more footer and sends no
            // request.
            if (viewModel.endReached) binding.refreshLayout.finishLoadMoreWithNoMoreData() else load()
        }
        load()
    }

    private fun load() {
        if (listType == ListType.PLAYING) {
            viewModel.loadMyPlayingList(this, userId, feedType, feedSubType)
        } else {
            viewModel.loadCollectList(this, userId, feedType, feedSubType)
        }
    }

    /** Opens the detail screen of the tapped work or post. */
    fun itemClick(item: FeedsItemBean) {
        val intent = detailIntent(requireContext(), item.feed_type, item.feed_sub_type, item.feed_id)
        if (intent != null) startActivity(intent)
    }

    /** Likes or unlikes a work; a guest is sent to login first. */
    fun likeClick(isLike: Boolean, item: FeedsItemBean) {
        if (!UserManager.isLoggedIn()) {
            LoginLauncher.launch(requireContext())
            return
        }
        // The row is left as it is here; liked and the count change when likeResult delivers,
        // matched by feed id.
        viewModel.sendLike(this, 0, item.feed_id, isLike)
    }

    /** Opens the work a post links to. */
    fun relatedWorkerClick(item: FeedsItemBean) {
        // Uses the related_ fields, so the screen opened is the linked work's, not the post's.
        val intent = detailIntent(requireContext(), item.related_feed_type, item.related_feed_sub_type, item.related_feed_id)
        if (intent != null) startActivity(intent)
    }

    /** "Go on" of a playing entry: opens the work it belongs to. */
    fun itemBtClick(item: MyPlayingBeanList.MyPlayingBean) {
        val intent = detailIntent(requireContext(), item.feed_type, item.feed_sub_type, item.feed_id)
        if (intent != null) startActivity(intent)
    }

    /**
     * Type is checked first: a post with the video sub type opens the video detail, and any other
     * post opens the image detail. Otherwise only the sub type counts, so the AVG sub type opens
     * AvgDetailActivity whatever the type. An unlisted or null sub type gives null, and the
     * callers then open nothing.
     */
    private fun detailIntent(context: Context, type: String?, subType: String?, feedId: Int): Intent? {
        if (type == FeedsItemBean.ContentType.POSTS.value) {
            return if (subType == FeedsItemBean.ContentSubType.VIDEO.value) {
                PostVideoDetailActivity.IntentFactory.createIntent(context, feedId)
            } else {
                PostImgDetailActivity.Launcher.createIntent(context, feedId)
            }
        }
        return when (subType) {
            FeedsItemBean.ContentSubType.AVG.value -> AvgDetailActivity.newIntent(context, feedId)
            FeedsItemBean.ContentSubType.SHORT_DRAMA.value -> EpisodePlayActivity.Launcher.newIntent(context, feedId)
            FeedsItemBean.ContentSubType.LIGHT_SCRIPT.value ->
                LightScriptDetailActivity.Navigator.newIntent(context, feedId, LightScriptDetailApi.SiblingType.ONLY)
            FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.value -> InteractiveFictionDetailActivity.createIntent(context, feedId)
            else -> null
        }
    }
}
