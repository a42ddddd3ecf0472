/*
 * Plays one episode in the host screen and holds playback behind an unlock dialog until the
 * episode counts as unlocked. initView registers observers on DramaDetailViewModel. When detail
 * data arrives, the observer marks the episode unlocked, queues its video source, fills the title,
 * like and comment views, and plays if the fragment is resumed. Collect state comes from the host
 * EpisodePlayActivity's view model. onResume calls playOrResume, which attaches the shared
 * VideoPlayerManager to this fragment's container and registers this fragment as its callback;
 * onPause pauses and clears that callback.
 */
package app.channel.ui

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.video.VideoPlayerManager
import app.ui.layout.ToastHelper
import androidx.core.content.ContextCompat
import app.util.DimenUtil
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentDramaPlayBinding
import com.belratro.xcommunity.net.bean.DramaBeanBeanForEpisodeId
import com.belratro.xcommunity.net.bean.EpisodesBean
import com.belratro.xcommunity.ui.dialog.UnlockLockDialog
import com.belratro.xcommunity.ui.home.EpisodePlayActivity

class DramaPlayFragment : BaseBindingFragment<FragmentDramaPlayBinding>(), VideoPlayerManager.PlayerCallback,
    View.OnClickListener {

    companion object {
        private const val DEFAULT_ID = 0
    }

    private var drama: DramaBeanBeanForEpisodeId? = null
    private var unlockDialog: UnlockLockDialog? = null
    /**
     * Read from the fragment arguments on first access; the !! throws if the bean was not supplied
     * under this key.
     */
    val episode by lazy { arguments?.getParcelable<EpisodesBean>("exra.frament.episode.bean")!! }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        viewModel = ViewModelProvider(this)[DramaDetailViewModel::class.java]
        viewModel.dramaDetail.observe(this) { data ->
            dismissLoadingDialog()
            // A null result only dismisses the loading dialog and leaves every other piece of
            // state untouched.
            if (data == null) return@observe
            unlockDialog?.let { dialog ->
                if (dialog.isShowing()) {
                    dialog.dismiss()
                }
            }
            // Once this is set, playOrResume no longer takes its dialog branch and goes on to
            // playback.
            episode.unlocked = true
            drama = data
            data.apply {
                // A missing video URL is passed as an empty source rather than skipped.
                VideoPlayerManager.addSource(this.video ?: "")
                binding.tvEpisodeTitle.text =
                    "${episode_num.toString()} | $title"
                binding.imgLike.setOnClickListener(this@DramaPlayFragment)
                binding.tvLikeNum.setOnClickListener(this@DramaPlayFragment)
                binding.imgCollect.setOnClickListener(this@DramaPlayFragment)
                binding.tvCollectNum.setOnClickListener(this@DramaPlayFragment)
                binding.imgComNum.setOnClickListener(this@DramaPlayFragment)
                binding.tvCommentNum.setOnClickListener(this@DramaPlayFragment)
                refreshLikeState()
                binding.tvCommentNum.text = comments_num.toString()
            }
            // If the fragment is not resumed yet, onResume calls playOrResume later, and it then
            // finds drama set.
            if (isResumed) {
                playOrResume()
            }
        }
        viewModel.actionResult.observe(this) { liked ->
            drama!!.apply {
                this.liked = liked
                likes_num = if (liked) this.likes_num + 1 else this.likes_num - 1
            }
            refreshLikeState()
        }
        viewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            ToastHelper.show(it)
        }
        if (activity is EpisodePlayActivity) {
            val collectViewModel = (activity as EpisodePlayActivity).viewModel
            // Collect state is held by the host activity's view model, not this fragment's, so it
            // is only observed when the host is an EpisodePlayActivity.
            collectViewModel.collectAction.observe(this) { data ->
                if (data.collected) {
                    binding.imgCollect.setImageResource(R.drawable.icon_short_collect_action)
                } else {
                    binding.imgCollect.setImageResource(R.drawable.icon_short_collect_normal)
                }
                binding.tvCollectNum.text = data.collected_num.toString()
            }
        }
        if (episode.unlocked) {
            viewModel.loadDramaDetail(this, episode.episode_id)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDramaPlayBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()
        // On every resume: shows the unlock dialog if locked, waits if data is missing, otherwise
        // plays or resumes.
        playOrResume()
    }

    override fun onPause() {
        super.onPause()
        dismissLoadingDialog()
        VideoPlayerManager.pause()
        // Cleared after pausing, so player events stop reaching this fragment while it is paused.
        VideoPlayerManager.setCallback(null)
    }

    override fun onPrepared() {

    }

    override fun onRenderingStart() {

    }

    override fun onStateChanged() {
    }

    override fun onLoadingBegin() {
        showLoading(true)
    }

    override fun onLoadingEnd() {
        dismissLoadingDialog()
    }

    override fun onSeekComplete() {
    }

    private var seekBarListener: SeekBar.OnSeekBarChangeListener? = null
    override fun onProgress(position: Long, duration: Long) {
        // Converts position to a percentage of duration, e.g. 30000 ms of 120000 ms gives 25.
        binding.seekbar.progress = (position * 1.0 / duration * 100).toInt()
        val second = (position / 1000)
        // Reports once playback has moved more than 15 seconds past the last reported second. For
        // example, with the last report at 0, a report goes out at 16 s and 16 is stored. After a
        // seek backwards, nothing is sent until the position passes that stored value plus 15.
        if (second - lastReportedSecond > 15L) {
            lastReportedSecond = second.toInt()
            viewModel.reportEpisodePlay(this, drama!!.feed_id, episode.episode_id, lastReportedSecond)
        }
        // The listener is built once, on the first progress callback, and then kept.
        if (seekBarListener == null) {
            seekBarListener = object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Maps the percentage back to player time by multiplying before dividing by
                    // 100, e.g. duration 120000 and progress 25 give 30000.
                    val seekTime =
                        VideoPlayerManager.aliYunListPlayer.duration * binding.seekbar.progress / 100
                    VideoPlayerManager.aliYunListPlayer.seekTo(seekTime)
                }
            }
            binding.seekbar.setOnSeekBarChangeListener(seekBarListener)
        }
    }

    override fun onVideoChanged(msg: String) {

    }

    override fun onStopped() {
        // Shows the pause icon whenever the player reports it has stopped.
        binding.imgPause.isVisible = true
    }

    override fun onCompleted() {
        binding.imgPause.isVisible = false
        // Only after completion does the container become clickable, enabling the tap handling in
        // onClick.
        binding.detailContainer.setOnClickListener(this)
    }

    override fun onSurfaceCreated() {
    }

    /**
     * 记录当前播放的最大时长 大于15s 上报api
     */
    private var lastReportedSecond = 0

    /**
     *1、判断isActionPending是否有正在进行的任务
     *2、设置isActionPending
     */
    override fun onClick(v: View?) {
        val id = v?.id
        // 点赞按钮和数字
        if ((id == R.id.imgLike || id == R.id.tvLikeNum)) {
            // Requests the opposite of the current state; the displayed count only changes when
            // actionResult delivers the outcome.
            viewModel.toggleLikeState(this, drama!!.feed_id, !drama!!.liked)
        } else if (id == R.id.imgCollect || id == R.id.tvCollectNum) {
            if (activity is EpisodePlayActivity) {
                val activity = (activity as EpisodePlayActivity)
                val vm = activity.viewModel
                // Does nothing until collect state is known; the current count is handed over
                // along with the requested state.
                vm.collectAction.value?.let { action ->
                    vm.toggleCollectAction(activity, activity.feedId, !action.collected, action.collected_num)
                }
            }
        } else if (id == R.id.imgComNum || id == R.id.tvCommentNum) {

        } else if (id == R.id.detailContainer) {
            // A tap pauses while playing and resumes after completion; any other player state is
            // ignored.
            if (VideoPlayerManager.isPlaying()) {
                VideoPlayerManager.pause()
            } else if (VideoPlayerManager.isCompleted()) {
                // resume
                VideoPlayerManager.resume()
            }
        }
    }

    lateinit var viewModel: DramaDetailViewModel
    private fun playOrResume() {
        // A locked episode gets the dialog, built once and reused on later resumes.
        if (!episode.unlocked) {
            if (unlockDialog == null) {
                val t =
                    resources.getString(
                        R.string.coll_format_unlock_tip,
                        episode.title,
                        episode.episode_num
                    )
                val spanStr = SpannableString(t)
                // Colors the last six characters of the formatted tip, which assumes the text is
                // at least six characters long.
                spanStr.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_color)),
                    t.length - 6,
                    t.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The same last-six-character range also gets an absolute text size computed by
                // DimenUtil.
                spanStr.setSpan(
                    AbsoluteSizeSpan(DimenUtil.applyDimension(2, 14f).toInt()),
                    t.length - 6,
                    t.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                unlockDialog =
                    UnlockLockDialog(requireContext(), this, spanStr, episode.cost_stone)
            }
            // The unlock callback is reassigned on every call, including when the dialog instance
            // is reused.
            unlockDialog!!.onUnlockCallback = UnlockEpisodeAction(this)
            if (!unlockDialog!!.isShowing()) unlockDialog!!.showPopupWindow()
            return
        }
        // Unlocked but not loaded yet: the dramaDetail observer calls playOrResume again once data
        // arrives, if the fragment is resumed.
        if (drama == null) {
            return
        }
        VideoPlayerManager.setCallback(this)
        val container = binding.detailContainer
        VideoPlayerManager.attachToContainer(container)

        // 检查是否需要播放新视频
        if (VideoPlayerManager.currentVideoId != drama!!.video) {
            // Starts the video only if the manager holds a different one. The same video resumes
            // only after completion; otherwise it is left as is.
            drama!!.video?.let { VideoPlayerManager.playVideo(it) }
        } else if (VideoPlayerManager.isCompleted()) {
            VideoPlayerManager.resume()
        }
    }

    private fun refreshLikeState() {
        // Before detail data exists, the like views keep their current content.
        drama?.let { data ->
            if (data.liked) {
                binding.imgLike.setImageResource(R.drawable.icon_short_liked_action)
            } else {
                binding.imgLike.setImageResource(R.drawable.icon_short_liked_normal)
            }
            binding.tvLikeNum.text = "${data.likes_num}"
        }
    }
}
