/*
 * Plays one drama episode through the shared VideoPlayerManager and shows its like, collect and comment
 * counts. The EpisodesBean comes from the arguments, and initView wires the view model observers
 * and, when the episode is unlocked, requests the episode detail. When the detail arrives it is
 * stored in dramaBean, fills the views and starts playback if the fragment is resumed. onResume
 * and onPause attach this fragment as the player listener and detach it again, so only the visible
 * page drives playback. A locked episode shows an unlock dialog whose confirmation exchanges gems;
 * the detail then arrives through the same observer.
 */
package com.belratro.xcommunity.ui.home

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentDramaPlayBinding
import com.belratro.xcommunity.net.bean.CollectActionBean
import com.belratro.xcommunity.net.bean.DramaBeanBeanForEpisodeId
import com.belratro.xcommunity.net.bean.EpisodesBean
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.dialog.UnlockLockDialog

import app.video.VideoPlayerManager

import log.Logger
import app.ui.layout.ToastHelper

class EpisodePlayFragment :
    BaseFragment<FragmentDramaPlayBinding>(),
    VideoPlayerManager.PlayerCallback,
    View.OnClickListener {
    private lateinit var mDramaPlayFragmentVM: EpisodePlayFragmentVM
    private val episodesBeanLazy: EpisodesBean by lazy {
        // Read once on first access; the !! requires the fragment to be built by newInstance or
        // with a bundle holding this key.
        arguments?.getParcelable<EpisodesBean>(EPISODES_BEAN_LAZY)!!
    }
    /**
     * Last second sent to reportPlay; starting at 0 means the first report fires once playback
     * passes 15 seconds.
     */
    private var reportedSecond: Int = 0 // 上报进度
    private var dramaBean: DramaBeanBeanForEpisodeId? = null
    private lateinit var mOnSeekBarChangeListener: SeekBar.OnSeekBarChangeListener
    /**
     * Called from onResume and from the detail observer. Without a dramaBean it returns early, and
     * the later arrival of the detail starts playback instead. Locked episodes show the unlock
     * dialog and never touch the player.
     */
    private fun playEpisode() {
        if (!episodesBean.unlocked) {
            showUnlockDialog()
            return
        }
        val dramaBean = this.dramaBean ?: return
        // Listener and container are set before play so callbacks and rendering reach this page
        // rather than a previous one.
        VideoPlayerManager.setCallback(this)
        VideoPlayerManager.attachToContainer(binding.detailContainer)

        val currentUrl = VideoPlayerManager.currentVideoId
        // The same URL only resumes if paused, so returning to the page does not restart the video
        // from the beginning.
        if (currentUrl != dramaBean.video) {
            Logger.debug("zczc", "开始播放了哦")
            dramaBean.video?.let { VideoPlayerManager.playVideo(it) }
        } else {
            if (VideoPlayerManager.isPaused())
                VideoPlayerManager.resume()
        }
    }

    private val episodesBean: EpisodesBean get() = episodesBeanLazy

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDramaPlayBinding {
        return FragmentDramaPlayBinding.inflate(inflater, container, false)
    }

    /**
     * Collect state comes from the hosting activity's live data, not from dramaBean.
     */
    private fun updateCollectView(collectBean: CollectActionBean) {
        val img = when (collectBean.collected) {
            true -> R.mipmap.collected
            else -> R.mipmap.collect
        }
        binding.imgCollect.setImageResource(img)
        binding.tvCollectNum.text = collectBean.collected_num.toString()
    }


    /**
     * Does nothing until dramaBean is loaded.
     */
    private fun updateLikeView() {
        // 点赞
        this.dramaBean?.let {
            val img = when (it.liked) {
                true -> R.mipmap.liked
                else -> R.mipmap.like
            }
            binding.imgLike.setImageResource(img)
            binding.tvLikeNum.text = it.likes_num.toString()
        }
    }

    private var unlockDialog: UnlockLockDialog? = null

    /**
     * The dialog is built once and reused. Its text is formatted with the title and episode
     * number, and its last six characters get the main color and a 14sp size. The unlock listener
     * is reassigned on every call.
     */
    private fun showUnlockDialog() {
        if (unlockDialog == null) {
            val string = resources.getString(
                R.string.unlock_tips,
                episodesBean.title, episodesBean.episode_num
            )
            val spannable = SpannableString(string)
            val color = ContextCompat.getColor(requireContext(), R.color.main_color)
            val foregroundColor = ForegroundColorSpan(color)
            spannable.setSpan(
                foregroundColor,
                string.length - 6, string.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Converts 14sp with the system display metrics rather than the fragment's context;
            // for example, a scaled density of 3 gives 42 pixels.
            val textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14f,
                Resources.getSystem().displayMetrics
            ).toInt()
            val absoluteSizeSpan = AbsoluteSizeSpan(
                textSize
            )
            spannable.setSpan(
                absoluteSizeSpan,
                string.length - 6, string.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            unlockDialog = UnlockLockDialog(
                requireContext(),
                this, spannable, episodesBean.cost_stone
            )
        }
        unlockDialog?.let {
            it.setOnUnlockListener { unLock() }
            if (!it.isShowing()) it.showPopupWindow()
        }
    }

    /**
     * Success comes back through dramaLiveData and failure through errorLiveData, and both close
     * the loading dialog.
     */
    private fun unLock() {
        showLoadDialog("", true)
        mDramaPlayFragmentVM.exchangeGems(this, episodesBean.episode_id)
    }

    override fun onSurfaceCreated() {
    }

    override fun onVideoChanged(videoId: String) {
    }

    override fun onProgress(position: Long, duration: Long) {
        // Percentage from 0 to 100; for example, position 30000 with duration 120000 gives 25.
        binding.seekbar.progress = (position * 1.0 / duration * 100).toInt()
        val currentSecond = position / 1000
        // Reports after more than 15 seconds have passed since the last report. From 0 it reports
        // at 16 s, sets reportedSecond to 16, and next reports at 32 s.
        if (currentSecond - reportedSecond > 15) {
            reportedSecond = currentSecond.toInt()
            mDramaPlayFragmentVM.reportPlay(
                this, dramaBean!!.feed_id,
                episodesBean.episode_id, reportedSecond
            )
        }
        // The seek listener is attached lazily on the first progress callback and only once. On
        // release it seeks to that percentage of the duration.
        if (!::mOnSeekBarChangeListener.isInitialized) {
            mOnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    val progress = binding.seekbar.progress
                    VideoPlayerManager.aliYunListPlayer.seekTo(VideoPlayerManager.aliYunListPlayer.duration * progress / 100)
                }
            }
            binding.seekbar.setOnSeekBarChangeListener(mOnSeekBarChangeListener)
        }
    }

    override fun onCompleted() {
    }

    override fun onLoadingBegin() {
        showLoadDialog("", true)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The view model is scoped to this fragment, so each episode page has its own.
        mDramaPlayFragmentVM = ViewModelProvider(this)[EpisodePlayFragmentVM::class.java]
        // Marks the episode unlocked so later playEpisode calls play it instead of reopening the
        // dialog. Click listeners are attached only here because onClick dereferences dramaBean.
        mDramaPlayFragmentVM.dramaLiveData.observe(this) {
            dismissLoadDialog()
            unlockDialog?.let {
                if (it.isShowing()) it.dismiss()
            }
            episodesBean.unlocked = true
            dramaBean = it
            // Falls back to an empty string when the detail has no video.
            VideoPlayerManager.addSource(it.video ?: "")
            Logger.debug("zczc", "视频信息拉取成功。。。。")
            binding.tvEpisodeTitle.text = "${it.episode_num} | ${it.title}"
            binding.imgLike.setOnClickListener(this)
            binding.tvLikeNum.setOnClickListener(this)
            binding.imgCollect.setOnClickListener(this)
            binding.tvCollectNum.setOnClickListener(this)
            binding.imgComNum.setOnClickListener(this)
            binding.tvCommentNum.setOnClickListener(this)
            updateLikeView()
            binding.tvCommentNum.text = it.comments_num.toString()
            // If the page is not resumed, onResume starts playback later.
            if (isResumed) {
                Logger.debug("zczc", "视频信息拉取成功。。。。并开始播放")
                playEpisode()
            }
        }
        // Adjusts the local count by one instead of reloading the detail, then redraws.
        mDramaPlayFragmentVM.likeStateLiveData.observe(this) {
            this.dramaBean!!.let { bean ->
                bean.liked = it
                if (it) {
                    bean.likes_num = bean.likes_num.plus(1)
                } else {
                    bean.likes_num = bean.likes_num.minus(1)
                }
                updateLikeView()
            }
        }
        mDramaPlayFragmentVM.errorLiveData.observe(this) {
            dismissLoadDialog()
            ToastHelper.show(it)
        }

        // Collect updates are observed only when the host is EpisodePlayActivity.
        activity.takeIf { it is EpisodePlayActivity }?.let {
            (it as EpisodePlayActivity).viewModel.collectAction.observe(this) { bean ->
                updateCollectView(bean)
            }
        }

        // Locked episodes load nothing here; onResume then shows the unlock dialog.
        if (episodesBean.unlocked) {
            mDramaPlayFragmentVM.loadDramaDetail(this, episodesBean.episode_id)
        }
        initListeners()
    }

    fun initListeners() {
        binding.detailContainer.setOnClickListener(this)
        // The pause icon starts hidden and is shown by onStopped.
        binding.imgPause.visibility = View.GONE
    }

    fun onReceiveMessage(msg: String) {

    }

    override fun onLoadingEnd() {
        dismissLoadDialog()
    }

    override fun onClick(view: View?) {
        val actV = activity
        when (view?.id) {
            R.id.imgLike, R.id.tvLikeNum
            -> mDramaPlayFragmentVM.toggleLike(this, dramaBean!!.feed_id, !dramaBean!!.liked)

            R.id.imgCollect, R.id.tvCollectNum
            -> if (actV is EpisodePlayActivity) actV.viewModel.collectAction.value?.let {
                actV.viewModel.toggleCollectAction(actV, actV.feedId, !it.collected, it.collected_num)
            }

            R.id.imgComNum, R.id.tvCommentNum
            -> if (actV is EpisodePlayActivity) actV.showComments()

            // Tapping the video toggles play and pause, and does nothing in any other player
            // state.
            R.id.detailContainer -> {
                if (VideoPlayerManager.isPlaying())
                    VideoPlayerManager.pause()
                else if (VideoPlayerManager.isPaused()) {
                    VideoPlayerManager.resume()
                    binding.imgPause.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Pauses the shared player and drops this listener so a hidden page gets no progress or pause
     * callbacks.
     */
    override fun onPause() {
        super.onPause()
        dismissLoadDialog()
        VideoPlayerManager.pause()
        VideoPlayerManager.setCallback(null)
    }

    override fun onStopped() {
        binding.imgPause.visibility = View.VISIBLE
    }

    override fun onRenderingStart() {
    }

    override fun onResume() {
        super.onResume()
        playEpisode()
    }

    override fun onSeekComplete() {
    }

    override fun onStateChanged() {
    }

    override fun onPrepared() {
    }

    companion object {
        private const val EPISODES_BEAN_LAZY = "exra.frament.episode.bean"
        /**
         * Stores the episode under the argument key read by episodesBeanLazy.
         */
        fun newInstance(episodesBean: EpisodesBean): EpisodePlayFragment {
            val fragment = EpisodePlayFragment()
            val args = Bundle()
            args.putParcelable(EPISODES_BEAN_LAZY, episodesBean)
            fragment.arguments = args
            return fragment
        }
    }
}
