/*
 * Shows one feed's detail. It requests the detail by feed id, then lists its media (when present)
 * followed by the detail itself, loads comments, and keeps the like, favorite and comment counts
 * in step with view-model events. One onClick handles every tap, and the share, play, comment,
 * like and favorite listeners are set only after the detail arrives, so mAVGDetailBean is filled
 * first. Like, favorite and comment need a login and otherwise open LoginActivity. onPause and
 * onResume act on the shared player only for the video tagged on the first list item.
 */
package com.belratro.xcommunity.ui.home

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout

import app.base.BaseCommentActivity
import app.channel.ui.AvgCommentCountBinder
import app.channel.ui.AvgUnlockAction
import app.ui.layout.SessionPrefs
import app.ui.layout.ToastHelper
import app.video.VideoPlayerManager

import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityAvgBinding
import com.belratro.xcommunity.net.bean.AVGDetailBean
import com.belratro.xcommunity.ui.dialog.UnlockLockDialog
import com.belratro.xcommunity.ui.login.LoginActivity

class AvgDetailActivity : BaseCommentActivity<ActivityAvgBinding>(), View.OnClickListener,
    VideoPlayerManager.PlayerCallback
{

    // Latest detail from avgDetail; the like and favorite observers change its flags and counts in
    // place.
    lateinit var mAVGDetailBean:AVGDetailBean
    // Created on the first play tap for a locked item and reused afterwards, so it keeps that
    // first title and stone cost.
    private lateinit var unlockDialog: UnlockLockDialog

    override fun createBinding()= ActivityAvgBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener(this)

        contentViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            ToastHelper.show(it)
        }

        contentViewModel.avgDetail.observe(this){
            dismissLoadingDialog()
            mAVGDetailBean=it
            // Posting the count lets the observer registered below receive it as its current
            // value.
            commentCount.postValue(it.comments_num)
            refreshLikeView()
            refreshFavoriteView()

            // Locked items show their stone cost on the play button, e.g. cost_stone 30 is
            // formatted into txt_need_xx_stones; unlocked ones show txt_watch_v2.
            binding.tvToPlay.text=if (it.unlocked) getString(R.string.txt_watch_v2) else getString(R.string.txt_need_xx_stones,it.cost_stone)

            binding.ivShare.setOnClickListener(this)
            binding.tvToPlay.setOnClickListener(this)
            binding.tvComment.setOnClickListener(this)

            val binder=AvgCommentCountBinder(this)

            commentCount.observe(this) { count -> binder.invoke(count) }


            // Media entry first when medias is non-null, then the detail bean, so the media sits
            // at adapter position 0, which onPause and onResume inspect.
            val list= arrayListOf<Any>()
            it.medias?.let { medias->
                list.add(medias)
            }
            list.add(it)

            getAdapter().submitList(list)

            // Comments are requested only after the detail arrives, not in parallel with it.
            contentViewModel.loadComments(this@AvgDetailActivity,getFeedsId())


        }

        contentViewModel.feedLikeState.observe(this){ isLike ->
            mAVGDetailBean.apply {
                liked=isLike
                // Counts move by one from the reported state: likes_num 10 becomes 11 when isLike
                // is true and 9 when false.
                likes_num = if ( liked)likes_num+1 else likes_num-1
            }
            refreshLikeView()
        }

        contentViewModel.collectState.observe(this){ isFavorite ->
            mAVGDetailBean.apply {
                favorite=isFavorite
                favorites_num=if (favorite) favorites_num+1 else favorites_num-1
            }

            refreshFavoriteView()
        }

        // Loading is shown after the request starts; the detail and error observers above dismiss
        // it.
        contentViewModel.loadAvgDetail(this,getFeedsId())
        showLoading(true)
    }

    override fun onClick(v: View?) {
        when(v?.id)
        {
            R.id.iv_back->finish()

            R.id.iv_share->{
                startActivity(ShareToFriendActivity.newIntent(this, getFeedsId(), mAVGDetailBean.feed_type,
                    mAVGDetailBean.feed_sub_type, mAVGDetailBean.title, mAVGDetailBean.desc, mAVGDetailBean.head_img))
            }

            R.id.tv_collect->{
                if (!SessionPrefs.isLoggedIn())
                {
                    startActivity(Intent(this@AvgDetailActivity, LoginActivity::class.java))
                    return
                }

                if (::mAVGDetailBean.isInitialized)
                    // Author id comes from feedDetail, not from the AVG detail, and falls back to
                    // 0 when absent; the request asks for the opposite of the current favorite
                    // flag.
                    contentViewModel.toggleCollect(this,getFeedsId(),contentViewModel.feedDetail.value?.author?.user_id?:0,!mAVGDetailBean.favorite)
            }


            R.id.tv_like->{
                if (!SessionPrefs.isLoggedIn())
                {
                    startActivity(Intent(this@AvgDetailActivity, LoginActivity::class.java))
                    return
                }

                if (::mAVGDetailBean.isInitialized)
                    // Argument order differs from toggleCollect: the author id comes before the
                    // feed id here.
                    contentViewModel.toggleFeedLike(this,contentViewModel.feedDetail.value?.author?.user_id?:0,getFeedsId(),!mAVGDetailBean.liked)

            }

            R.id.tv_toPlay->{

                mAVGDetailBean?.let {
                    // Unlocked items need nothing here; a tap on a locked one opens the unlock
                    // dialog.
                    if (!it.unlocked) {

                        if (!::unlockDialog.isInitialized) {
                            unlockDialog = UnlockLockDialog(this, this, SpannableString(it.title), it.cost_stone)
                        }

                        // The callback is reassigned on every tap, while the dialog keeps its
                        // first title and cost.
                        unlockDialog.onUnlockCallback=AvgUnlockAction(this)

                        // Keeps a second tap from opening another popup while the dialog is
                        // already showing.
                        if (!unlockDialog.isShowing()) {
                            unlockDialog.showPopupWindow()

                        }
                    }

                }
            }

            R.id.tv_comment->{

                if (SessionPrefs.isLoggedIn())
                {
                    showPublishDialog { inputContent, images->
                        showLoading(true)
                        contentViewModel.publishComment(this,0, getFeedsId(),inputContent,images)
                    }
                }
                else {
                    startActivity(Intent(this@AvgDetailActivity, LoginActivity::class.java))
                }
            }




        }
    }

    private fun refreshLikeView() {
        binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(if (mAVGDetailBean.liked) R.mipmap.ic_like_selected else R.mipmap.ic_like,0,0,0)
        binding.tvLike.text=mAVGDetailBean.likes_num.toString()

        // The listener is attached here, so taps on tv_like do nothing until the detail first
        // loads.
        binding.tvLike.setOnClickListener(this)
    }

    private fun refreshFavoriteView() {
        binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(if (mAVGDetailBean.favorite) R.mipmap.ic_collect_selected else R.mipmap.ic_collect,0,0,0)
        binding.tvCollect.text=mAVGDetailBean.favorites_num.toString()

        binding.tvCollect.setOnClickListener(this)
    }

    // Pauses the video of the first item if it is the one currently playing
    override fun onPause() {
        super.onPause()
        // The cast throws if the list uses a layout manager other than LinearLayoutManager.
        val layoutManager = getAdapter().recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        // Covers position 0 and NO_POSITION (-1) for an empty list; findViewByPosition may still
        // return null, which the safe calls absorb.
        if (firstVisibleItem <= 0) {
            val firstView = layoutManager.findViewByPosition(0)
            val videoLayout = firstView?.findViewById<FrameLayout>(R.id.fra_content)
            // The tag on fra_content holds the video id. Comparing it with the manager's current
            // id keeps this screen from pausing a video owned elsewhere.
            videoLayout?.tag?.let { videoId ->
                if (VideoPlayerManager.isPlaying() && VideoPlayerManager.currentVideoId == videoId.toString()) {
                    VideoPlayerManager.pause()
                    VideoPlayerManager.setCallback(null)
                }
            }
        }
    }

    // Resumes the video of the first item if it is the current one
    override fun onResume() {
        super.onResume()
        val layoutManager = getAdapter().recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItem <= 0) {
            val firstView = layoutManager.findViewByPosition(0)
            val videoLayout = firstView?.findViewById<FrameLayout>(R.id.fra_content)
            videoLayout?.tag?.let { videoId ->
                if (VideoPlayerManager.isCompleted() && VideoPlayerManager.currentVideoId == videoId.toString()) {
                    VideoPlayerManager.resume()
                    VideoPlayerManager.setCallback(null)
                }
            }
        }

    }

    // Every PlayerCallback method below is empty, so player events change nothing on this screen.
    override fun onPrepared() {
    }

    override fun onVideoChanged(videoId: String) {
    }

    override fun onStopped() {
    }

    override fun onCompleted() {
    }

    override fun onSeekComplete() {
    }

    override fun onProgress(positionMs: Long, durationMs: Long) {
    }

    override fun onSurfaceCreated() {
    }

    override fun onLoadingBegin() {
    }

    override fun onLoadingEnd() {
    }

    override fun onStateChanged() {
    }

    override fun onRenderingStart() {
    }

    companion object IntentFactory {
        /**
         * Builds the launch intent with the feed id stored as an Int extra under the key string
         * exactly as written.
         */
        fun newIntent(context: Context, feedId: Int): Intent {
            return Intent(context, AvgDetailActivity::class.java).apply {
                putExtra("exra.details.feeds.id", feedId)
            }
        }
    }

}
