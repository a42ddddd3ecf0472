/*
 * Shows one channel's feed in a RecyclerView with a staggered grid, and auto-plays the video whose
 * container sits closest to the vertical middle of the screen. initView connects the view model's
 * LiveData streams to the adapter: feeds either replace or extend the list, banners occupy index
 * 0, and like events patch a single item. After a replacing load, a coroutine finds the visible
 * range with findVisibleRange and passes it to autoPlayVisibleVideo, which records the chosen
 * container in playerContainer. onPause, onHiddenChanged and resumePlayback then pause the shared
 * VideoPlayerManager or reattach it to that remembered container. Create the fragment through
 * newInstance, because channel and subChannelId unwrap its arguments with !!.
 */
package com.belratro.xcommunity.ui.home

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseBindingFragment
import app.base.ListRefreshListener
import app.channel.ui.BannerClickHandler
import app.channel.ui.ContentListScrollListener
import app.channel.ui.FeedItemClickHandler2
import app.channel.ui.FeedsViewModel
import app.channel.ui.LikeClickHandler
import app.channel.ui.RelatedWorkerClickHandler
import app.feeds.FeedsAdapter
import app.refresh.RoleLoadListener
import app.ui.ItemSpacingDecoration
import app.video.VideoPlayerManager
import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentContentlistBinding
import com.belratro.xcommunity.net.bean.ChannelBanner
import com.belratro.xcommunity.net.bean.ChannelBean
import com.belratro.xcommunity.net.bean.FeedsItemBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContentListFragment : BaseBindingFragment<FragmentContentlistBinding>(),
    VideoPlayerManager.PlayerCallback {
    private val adapter by lazy {
        FeedsAdapter(this)
    }

    /** Read by the Java list listeners (ListRefreshListener, RoleLoadListener), hence not private. */
    val channel by lazy {
        // Throws if the arguments or this key are missing; newInstance writes the same key.
        arguments?.getParcelable<ChannelBean>("exra.fragment.channel_bean")!!
    }

    val subChannelId by lazy {
        // Bundle.getInt yields 0 for an absent key, so this !! fails only when the arguments
        // Bundle itself is null.
        arguments?.getInt("exra.fragment.sub.channel_id")!!
    }


    /**
     * Kept as a field so the same decoration already added to the RecyclerView can be switched to
     * noEdgeSpacing once banners arrive.
     */
    private val itemDecoration = ItemSpacingDecoration()

    /**
     * Assigned at the start of initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: FeedsViewModel

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentContentlistBinding {
        return FragmentContentlistBinding.inflate(inflater, container, false)
    }

    /**
     * Pairs an adapter position with the FrameLayout whose tag holds the video id string; the
     * position decides whether the container is still inside the visible range.
     */
    class PlayerContainer(val position: Int, val container: FrameLayout)

    /**
     * Null until a video is chosen, and reset to null once the chosen container leaves the visible
     * range.
     */
    private var playerContainer: PlayerContainer? = null

    override fun initView() {
        mViewModel = ViewModelProvider(this).get(FeedsViewModel::class.java)
        mViewModel.feedsLiveData.observe(this) {
            binding.refreshLayout.finishLoadMore()
            // 最短必须展示Header 300ms (finishRefresh() keeps the header up for at least 300 ms since it opened)
            binding.refreshLayout.finishRefresh()
            // Only page == 2 replaces the list; any other page appends. If a banner row (a List)
            // is already at index 0, it is kept in front of the new items so a reload does not
            // drop it.
            if (mViewModel.page == 2) {
                if (adapter.items.isNotEmpty() && adapter.items[0] is List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val list = mutableListOf(adapter.items[0])
                    list.addAll(it)
                    adapter.submitList(list)
                } else {
                    adapter.submitList(it)
                }
                lifecycleScope.launch {
                    // The pause gives the RecyclerView time to lay out the submitted items before
                    // positions and on-screen locations are read; lifecycleScope cancels the wait
                    // if the fragment is destroyed.
                    delay(500)
                    val visibleItems =
                        findVisibleRange(
                            this@ContentListFragment,
                            binding.recyclerView.layoutManager as StaggeredGridLayoutManager
                        )
                    autoPlayVisibleVideo(
                        this@ContentListFragment,
                        visibleItems,
                        binding.recyclerView.layoutManager as StaggeredGridLayoutManager
                    )
                }
            } else {
                adapter.addAll(it)
            }
        }
        mViewModel.bannersLiveData.observe(this) {
            // An empty banner list changes nothing. An existing banner row is replaced in place;
            // otherwise the row is inserted at 0 and the list scrolls to the top so it shows.
            if (it.isNotEmpty()) {
                itemDecoration.noEdgeSpacing = true
                if (adapter.items.isNotEmpty() && adapter.items[0] is List<*>) {
                    adapter[0] = it
                    adapter.notifyItemChanged(0)
                } else {
                    adapter.add(0, it)
                    adapter.recyclerView.scrollToPosition(0)
                }
            }
        }

        mViewModel.likeLiveData.observe(this) {
            // Scans for the first FeedsItemBean with the matching feed_id and stops there, so any
            // later duplicate is left alone. For example likes_num 4 with isLike true becomes 5.
            // The bound view is patched directly; findViewByPosition returns null for off-screen
            // rows, and the tvLike?. calls then do nothing.
            item@ for ((index, item) in adapter.items.withIndex()) {
                if (item is FeedsItemBean) {
                    if (item.feed_id == it.feedId) {
                        item.liked = it.isLike
                        if (it.isLike) {
                            ++item.likes_num
                        } else {
                            --item.likes_num
                        }
                        val tvLike =
                            (binding.recyclerView.layoutManager as StaggeredGridLayoutManager).findViewByPosition(
                                index
                            )?.findViewById<TextView>(R.id.tv_likes_num)
                        tvLike?.text = item.likes_num.toString()
                        if (item.liked) {
                            tvLike?.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_list_liked,
                                0,
                                0,
                                0
                            )
                        } else {
                            tvLike?.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_list_like_h,
                                0,
                                0,
                                0
                            )
                        }
                        break@item
                    }
                }
            }
        }
        binding.refreshLayout.setOnLoadMoreListener(
            ListRefreshListener(
                this@ContentListFragment,
                1
            )
        )
        binding.refreshLayout.setOnRefreshListener(RoleLoadListener(this, 3))

        // Exactly 0.5f gives two columns; any other width_flex, for example 1.0f, gives one.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(
            if (channel.width_flex == 0.5f) {
                2
            } else {
                1
            }, StaggeredGridLayoutManager.VERTICAL
        )


        // The handlers are Java function references (raw Function1/Function2).
        @Suppress("UNCHECKED_CAST")
        adapter.onBannerClickListener =
            BannerClickHandler(this) as (ChannelBanner) -> Unit
        @Suppress("UNCHECKED_CAST")
        adapter.itemClickListener = FeedItemClickHandler2(this) as (FeedsItemBean) -> Unit
        @Suppress("UNCHECKED_CAST")
        adapter.onFollowToggleListener = LikeClickHandler(this) as (Boolean, FeedsItemBean) -> Unit
        @Suppress("UNCHECKED_CAST")
        adapter.onFeedActionListener = RelatedWorkerClickHandler(this) as (FeedsItemBean) -> Unit
        adapter.pageTag = channel.cover_type


        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(itemDecoration)

        binding.recyclerView.addOnScrollListener(ContentListScrollListener(this))
        // The loads are requested last, after the observers, adapter and listeners are in place.
        mViewModel.loadBanners(this, channel.channel_id, subChannelId)
        mViewModel.loadFeeds(this, channel.channel_id, subChannelId)

    }

    companion object {
        const val DEFAULT_POSITION = 0
        fun newInstance(channelBean: ChannelBean, subChannelId: Int) =
            ContentListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("exra.fragment.channel_bean", channelBean)
                    putInt("exra.fragment.sub.channel_id", subChannelId)
                }
            }

        fun findVisibleRange(
            fragment: ContentListFragment,
            layoutManager: StaggeredGridLayoutManager
        ): IntArray {
            // Each span reports its own first and last visible positions. The range runs from the
            // smallest first to the largest last; for example first [4, 5] and last [9, 8] give
            // [4, 9].
            val first = IntArray(layoutManager.spanCount)
            val last = IntArray(layoutManager.spanCount)
            layoutManager.findFirstVisibleItemPositions(first)
            layoutManager.findLastVisibleItemPositions(last)
            var startPosition = first[DEFAULT_POSITION]
            for (i in DEFAULT_POSITION + 1 until layoutManager.spanCount) {
                startPosition = Math.min(startPosition, first[i])
            }
            var endPosition: Int = last[DEFAULT_POSITION]
            for (i in DEFAULT_POSITION + 1 until layoutManager.spanCount) {
                endPosition = Math.max(endPosition, last[i])
            }
            return intArrayOf(startPosition, endPosition)
        }

        fun autoPlayVisibleVideo(
            fragment: ContentListFragment,
            indexArray: IntArray,
            layoutManager: StaggeredGridLayoutManager
        ) {
            val appContext = CommunityApplication.context
            val displayMetrics: DisplayMetrics = appContext.resources.displayMetrics
            val screenX = displayMetrics.widthPixels
            val screenY = displayMetrics.heightPixels
            // Pixel row of the screen's middle; a 1920-pixel-tall display gives 960.
            val center = screenY / 2


            var willToPlayPositon = -1
            var willToPlayView: FrameLayout? = null
            // Smallest distance to the middle found so far; -1 means no candidate yet.
            var yPosition = -1
            val startPositin = indexArray[DEFAULT_POSITION]
            val endPositin = indexArray[DEFAULT_POSITION + 1]

            "startPositin = " + startPositin + ", endPositin = " + endPositin + " ,屏幕中线= " + center
            //判断已有的视频
            if (fragment.playerContainer != null) {
                // If the current player's position is still in range, its distance becomes the
                // baseline that a new candidate must beat. Otherwise its source is removed and the
                // field cleared, so any visible video can win.
                val position = fragment.playerContainer!!.position
                val inVisibleContainer = fragment.playerContainer!!.container
                if (position >= startPositin && position <= endPositin) {
                    // This distance uses the container's on-screen top, measured with
                    // getLocationOnScreen in the same way as the candidates below.
                    val location = IntArray(2)
                    inVisibleContainer.getLocationOnScreen(location)
                    yPosition = Math.abs(location[1] - center)
                    "已有的播放器容器与屏幕中线的差值= " + yPosition
                } else {
                    "已有的播放器容器已移出屏幕 $position"
                    VideoPlayerManager.removeSource(inVisibleContainer.tag as String)
                    fragment.playerContainer = null
                }
            }

            // The do-while compares before incrementing, so every position from start to end
            // inclusive is visited once: 3..5 visits 3, 4 and 5.
            if (startPositin <= endPositin) {
                var position = startPositin
                do {

                    // Positions without a laid-out view, without a fragment_video_container, or
                    // with a null or empty tag are not video items; return@a moves on to the next
                    // position.
                    val view = layoutManager.findViewByPosition(position)
                    view?.let a@{
                        view.findViewById<FrameLayout>(R.id.fragment_video_container)?.let container@{ frameLayout ->
                            if (frameLayout.tag == null || (frameLayout.tag as String).isEmpty()) {
                                position.toString() + " 不是视频Item"
                                return@a
                            }
                            // addSource runs for every visible video item, not only the one that
                            // ends up playing.
                            VideoPlayerManager.addSource(frameLayout.tag as String)
                            val location = IntArray(2)
                            frameLayout.getLocationOnScreen(location)
                            position.toString() + " 是视频Item， location[1] = " + location[1] + ",} ,且与屏幕的差值=" + Math.abs(
                                location[1] - center
                            )
                            val dx = Math.abs(location[1] - center)
                            // The first candidate is always taken; after that only a strictly
                            // closer one replaces it, so on a tie the current player or the lower
                            // position stays. With middle 960, a current player at 1100 (distance
                            // 140) loses to a candidate at 900 (distance 60).
                            if (yPosition != -1 && dx < yPosition || yPosition == -1) {
                                yPosition = dx
                                willToPlayView = frameLayout
                                willToPlayPositon = position
                            }
                        }
                    }
                } while (position++ != endPositin)
            }
            // Playback starts only when a candidate was found and it is not the container already
            // playing, so scrolling within range does not restart the same video.
            if (willToPlayView != null && (fragment.playerContainer == null || fragment.playerContainer?.container != willToPlayView)
            ) {
                fragment.playerContainer = PlayerContainer(
                    willToPlayPositon,
                    willToPlayView!!
                )
                val player = fragment.playerContainer!!.container
                // Before playVideo, the fragment becomes the callback and the player is attached,
                // set to loop and muted; the tag string is the id handed to playVideo.
                VideoPlayerManager.setCallback(fragment)
                VideoPlayerManager.attachToContainer(player)
                VideoPlayerManager.aliYunListPlayer.setLoop(true)
                VideoPlayerManager.setSoundEnabled(false)

                "" + willToPlayPositon + ", 开始播放视频链接" + fragment.playerContainer!!.container.tag

                VideoPlayerManager.playVideo(fragment.playerContainer!!.container.tag.toString())
            }
        }
    }

    /**
     * The PlayerCallback methods are empty; the fragment registers itself only so that the manager
     * has a callback while this list is active.
     */
    override fun onVideoChanged(msg: String) {
    }

    override fun onPrepared() {
    }

    override fun onCompleted() {
    }

    override fun onStopped() {
    }

    override fun onStateChanged() {
    }

    override fun onLoadingBegin() {
    }

    override fun onLoadingEnd() {
    }

    override fun onRenderingStart() {
    }

    override fun onSurfaceCreated() {
    }

    override fun onProgress(position: Long, duration: Long) {
    }

    override fun onSeekComplete() {
    }

    /**
     * Acts only while resumed; otherwise onPause has already paused and onResume checks hidden
     * before resuming.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (isResumed) {
            if (this.hidden) {
                VideoPlayerManager.pause()
                VideoPlayerManager.setCallback(null)
            } else {
                resumePlayback()
            }
        }
    }

    var hidden = false
    /**
     * Pausing and clearing the callback keeps the shared manager from reporting to this fragment
     * while it is not in front.
     */
    override fun onPause() {
        super.onPause()
        VideoPlayerManager.pause()
        VideoPlayerManager.setCallback(null)
    }

    private fun resumePlayback() {
        // Nothing to resume if no container was ever chosen or it scrolled out.
        val containerStrong = playerContainer ?: return
        VideoPlayerManager.setCallback(this)
        VideoPlayerManager.aliYunListPlayer.setLoop(true)
        VideoPlayerManager.attachToContainer(containerStrong.container)
        // If the manager still holds this container's video it continues from where it paused;
        // otherwise the tag's video is started by playVideo.
        if (VideoPlayerManager.currentVideoId == containerStrong.container.tag) {
            VideoPlayerManager.resume()
        } else {
            VideoPlayerManager.playVideo(containerStrong.container.tag as String)
        }
    }

    override fun onResume() {
        super.onResume()
        // A fragment hidden inside its parent stays paused until onHiddenChanged(false).
        if (!hidden) {
            resumePlayback()
        }

    }

}
