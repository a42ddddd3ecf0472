/*
 * Shows one character's profile page: a header filled from the character info, a collapsing app
 * bar, and a paged list of that character's moments. initView registers observers on
 * CharacterPageViewModel and then asks it for the character info. Only when that info arrives does
 * the header get bound, the list get wired and the first page of moments get requested. Later
 * pages are appended by the moments observer. Taps on a moment open the detail screen through
 * detailLauncher, and the result is merged back into the matching list item. The user id comes in
 * through the intent extra written by createIntent and read by targetUserId.
 */
package com.belratro.xcommunity.ui.msg

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.request.target.SimpleTarget

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityCharacterPageBinding
import com.belratro.xcommunity.net.bean.CharacterInfoBean
import com.belratro.xcommunity.net.bean.MomentsBean
import com.belratro.xcommunity.report.bean.WorkClickEvent
import com.belratro.xcommunity.ui.BaseActivity
import com.belratro.xcommunity.ui.adapter.MomentsAdapter
import com.belratro.xcommunity.ui.dialog.DetailMoreDialog
import com.belratro.xcommunity.ui.home.ComplaintActivity
import com.belratro.xcommunity.ui.home.ImgScanlActivity
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity
import com.belratro.xcommunity.ui.widget.InitialOffsetAppBarBehavior

import com.bumptech.glide.request.transition.Transition

import com.belratro.xcommunity.ui.login.LoginLauncher

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.bumptech.glide.load.resource.bitmap.CenterCrop

import app.ui.AppBarStateListener

import app.ui.layout.ToastHelper
import user.UserManager

class CharacterPageActivity : BaseActivity<ActivityCharacterPageBinding>() {
    companion object CharacterPageNavigator {
        /**
         * Builds the launch intent. The extra key must stay identical to the one read by
         * targetUserId, or the page falls back to user id 0.
         */
        fun createIntent(context: Context, targetUserId: Int): Intent {
            val intent = Intent(context, CharacterPageActivity::class.java)
            intent.putExtra("exra.character.target.userid", targetUserId)

            return intent
        }
    }

    /**
     * Holds the dark muted colour taken from the cover image once it loads; until then it keeps
     * the white resource colour.
     */
    private var dominantColor: Int =
        CommunityApplication.context.getResources().getColor(R.color.white)

    private lateinit var viewModel: CharacterPageViewModel

    /**
     * Lazily built with an empty list. The first moments result replaces it with a header
     * placeholder followed by the moments.
     */
    private val adapter: MomentsAdapter by lazy {
        MomentsAdapter(
            emptyList(),
            MomentsAdapter.PageType.CHARACTER_PAGE
        )
    }


    /**
     * Reads the id once, on first use. A missing extra yields 0, which is then passed to every
     * load, like and complaint call.
     */
    private val targetUserId: Int by lazy {
        intent.getIntExtra("exra.character.target.userid", 0)
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the AndroidX
     * result API requires. Every moment detail launch from this screen goes through it, so changes
     * come back to handleMomentResult.
     */
    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleMomentResult(result)
    }

    override fun inflateBinding(): ActivityCharacterPageBinding {
        return ActivityCharacterPageBinding.inflate(layoutInflater)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this);
        binding.recyclerView.adapter = adapter


        // The per-item more dialog reports the moment itself, through newIntentForFeeds with
        // moments.id, unlike the header more button, which reports the user.
        adapter.setOnMoreClick { moments ->
            DetailMoreDialog(this, targetUserId).apply {
                setOnComplaintClick {
                    startActivity(
                        ComplaintActivity.newIntentForFeeds(
                            this@CharacterPageActivity,
                            targetUserId,
                            moments.id
                        )
                    )
                }

                // Opens the detail screen with both comment ids set to 0 and the comment editor
                // requested, the same arguments the list's comment button uses.
                setOnCommentClick {
                    detailLauncher.launch(
                        MomentsDetailActivity.createMomentIntent(
                            this@CharacterPageActivity,
                            moments.id,
                            moments,
                            0,
                            0,
                            needInput = true,
                        )
                    )
                }
            }.showPopupWindow()
        }

        // Plain item taps open the detail screen without a login check and use the default extra
        // arguments of createMomentIntent.
        adapter.setOnItemClick { moments ->
            detailLauncher.launch(
                MomentsDetailActivity.createMomentIntent(
                    this,
                    moments.id,
                    moments
                )
            )
        }

        // Commenting needs a signed-in user. Otherwise the login screen is shown and nothing is
        // launched.
        adapter.setOnCommentClick { moments ->
            if (UserManager.isLoggedIn()) {
                detailLauncher.launch(
                    MomentsDetailActivity.createMomentIntent(
                        this,
                        moments.id,
                        moments,
                        0,
                        0,
                        needInput = true,
                    )
                )
            } else {
                LoginLauncher.launch(this)
            }
        }

        // Sends the negation of the current state, so a liked moment is unliked and vice versa.
        // The list itself is not changed here.
        adapter.setOnLikeClick { moments ->
            viewModel.likeMoment(this, targetUserId, moments.id, !moments.liked)
        }

        // Opens the detail screen focused on the tapped hot comment's id, without opening the
        // editor.
        adapter.setOnHotCommentClick { moments, hotComment ->
            if (UserManager.isLoggedIn()) {
                detailLauncher.launch(
                    MomentsDetailActivity.createMomentIntent(
                        this,
                        moments.id,
                        moments,
                        hotComment.comment_id,
                        0,
                        needInput = false,
                    )
                )
            } else {
                LoginLauncher.launch(this)
            }
        }

        // A hot comment whose author has no user_id is sent with 0 as the author id.
        adapter.setOnHotCommentLikeClick { moments, hotComment ->
            viewModel.likeOrUnlikeComment(
                this,
                moments.id,
                !hotComment.liked,
                hotComment.user.user_id ?: 0,
                hotComment.comment_id
            )
        }
    }

    /**
     * Fills both the expanded header and the compact toolbar copies (imgHead2, tvName2) from the
     * same bean, then attaches the click handlers and the app bar state listener.
     */
    private fun bindCharacterInfo(characterInfoBean: CharacterInfoBean) {
        Glide.with(this).asBitmap().load(characterInfoBean.homepage_img)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.imgCover.setImageBitmap(resource)

                    // Example: a dark muted colour of 0x336699 gives gradient stops of
                    // transparent, that RGB at alpha 76 (about 30%) and that RGB at alpha 229
                    // (about 90%). The refresh layout then takes the 229 stop, so the header runs
                    // into the list area. If the palette finds no dark muted swatch, white is
                    // used.
                    val palette = Palette.from(resource).generate();
                    val darkMutedColor = palette.getDarkMutedColor(resources.getColor(R.color.white))
                    dominantColor = darkMutedColor
                    val drawable = binding.conCharacterInfo.background
                    // The cast requires the info container's background to be a GradientDrawable;
                    // any other drawable type throws ClassCastException.
                    val gradientDrawable = drawable as GradientDrawable

                    val gradientColors = intArrayOf(
                        Color.TRANSPARENT,
                        Color.argb(76, Color.red(darkMutedColor), Color.green(darkMutedColor), Color.blue(darkMutedColor)),
                        Color.argb(229, Color.red(darkMutedColor), Color.green(darkMutedColor), Color.blue(darkMutedColor))
                    )

                    gradientDrawable.setColors(gradientColors)
                    binding.conCharacterInfo.background = gradientDrawable

                    // Apply the color at the bottom of the gradient to the refreshLayout background
                    binding.refreshLayout.setBackgroundColor(
                        Color.argb(229, Color.red(darkMutedColor), Color.green(darkMutedColor), Color.blue(darkMutedColor))
                    )
                }

            })

        // The avatar is loaded twice: once for the large header image and once for the small copy
        // shown in the collapsed toolbar.
        Glide.with(this).load(characterInfoBean.avatar_url).apply(RequestOptions.bitmapTransform(CenterCrop()))
            .placeholder(R.mipmap.default_pic_bg)
            .into(binding.imgHead)

        Glide.with(this).load(characterInfoBean.avatar_url).apply(RequestOptions.bitmapTransform(CenterCrop()))
            .placeholder(R.mipmap.default_pic_bg)
            .into(binding.imgHead2)

        binding.tvName.text = characterInfoBean.nickname
        binding.tvName2.text = characterInfoBean.nickname
        binding.tvWork.text = resources.getString(R.string.character_work, characterInfoBean.feed_title)
        // A met_days_num of 0 or less hides the line; a value of 3 shows it, formatted with 3.
        if (characterInfoBean.met_days_num < 1) {
            binding.tvTime.visibility = View.GONE
        } else {
            binding.tvTime.visibility = View.VISIBLE
            binding.tvTime.text = resources.getString(R.string.met_character_days, characterInfoBean.met_days_num)
        }

        binding.tvDesc.text = characterInfoBean.introduction

        binding.imgHead.setOnClickListener{ view -> onHeadClick(characterInfoBean, view) }
        binding.imgHead2.setOnClickListener{ view -> onHeadSecondaryClick(characterInfoBean, view) }
        binding.tvWork.setOnClickListener { view -> onWorkClick(characterInfoBean, view) }

        binding.imgMore.setOnClickListener { v -> onMoreClick(v) }

        // EXPANDED and INTERMEDIATE give the same look: a transparent toolbar, the start gradient
        // behind the list, and the compact avatar and name hidden. Only COLLAPSED switches to a
        // white toolbar and the end gradient and shows the compact avatar and name. A null state
        // changes nothing.
        binding.appbar.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(state: AppBarStateListener.AppBarState) {
                when (state) {
                    AppBarStateListener.AppBarState.EXPANDED -> {
                        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
                        binding.recyclerView.setBackgroundResource(R.drawable.character_page_header_gradient_start)
                        binding.imgHead2.visibility = View.INVISIBLE
                        binding.tvName2.visibility = View.INVISIBLE
                    }
                    AppBarStateListener.AppBarState.COLLAPSED -> {
                        binding.toolbar.setBackgroundColor(getColor(R.color.white))
                        binding.recyclerView.setBackgroundResource(R.drawable.character_page_header_gradient_end)
                        binding.imgHead2.visibility = View.VISIBLE
                        binding.tvName2.visibility = View.VISIBLE
                    }
                    AppBarStateListener.AppBarState.INTERMEDIATE -> {
                        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
                        binding.recyclerView.setBackgroundResource(R.drawable.character_page_header_gradient_start)
                        binding.imgHead2.visibility = View.INVISIBLE
                        binding.tvName2.visibility = View.INVISIBLE
                    }
                    else -> {}
                }
            }
        })

    }

    /**
     * Opens the image viewer on a one-item list holding the avatar URL, starting at index 0.
     */
    private fun onHeadClick(characterInfo: CharacterInfoBean, v: View) {
        val list = ArrayList<String>()
        list.add(characterInfo.avatar_url)

        startActivity(ImgScanlActivity.Launcher.newIntent(this, list, 0))
    }

    /**
     * Does the same as onHeadClick, for the compact avatar in the toolbar.
     */
    private fun onHeadSecondaryClick(characterInfo: CharacterInfoBean, v: View) {
        val list = ArrayList<String>()
        list.add(characterInfo.avatar_url)

        startActivity(ImgScanlActivity.Launcher.newIntent(this, list, 0))
    }

    /**
     * Opens the work this character belongs to.
     */
    private fun onWorkClick(characterInfo: CharacterInfoBean, v: View) {
        startActivity(
            InteractiveFictionDetailActivity.createIntent(
                this,
                characterInfo.feed_id
            )
        )
    }

    /**
     * Unlike the per-moment dialog, this complaint targets the user through newIntentForUser, and
     * no comment action is set.
     */
    private fun onMoreClick(v: View) {
        val dialog = DetailMoreDialog(this, targetUserId).apply {
            setOnComplaintClick {
                startActivity(
                    ComplaintActivity.newIntentForUser(
                        this@CharacterPageActivity,
                        targetUserId
                    )
                )
            }
        }
        dialog.showPopupWindow()
    }



    @SuppressLint("StringFormatMatches")
    override fun initView() {
        viewModel = ViewModelProvider(this)[CharacterPageViewModel::class.java]

        // The casts require the app bar's layout params to be CoordinatorLayout params with an
        // InitialOffsetAppBarBehavior attached. requestLayout is called after 0.15f is set so that
        // the app bar is laid out again with it.
        val params = binding.appbar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as InitialOffsetAppBarBehavior
        behavior.setInitialOffset(0.15f)
        binding.appbar.requestLayout()

        ImmersionBar.with(this)
            .titleBar(binding.toolbar).init()

        binding.imgBack.setOnClickListener{ view -> onBackClick(view) }

        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { onRefresh(it) }

        // The list is wired and moments are requested only after character info arrives, so the
        // first moments page never loads before the header. A null value throws at the !! check.
        viewModel.getCharacterInfo().observe(this) {
            bindCharacterInfo(it!!)
            setupRecyclerView()

            viewModel.loadMoments(this, targetUserId)
        }

        viewModel.getMoments().observe(this) {
            binding.refreshLayout.finishLoadMore()

            // On the first page the list is empty, so an Any() placeholder goes at index 0 ahead
            // of the moments; for example, 10 moments become 11 items. Later pages are appended
            // after it. Because of the placeholder, adapter positions match indexes in
            // adapter.items.
            if (adapter.items.isEmpty()) {
                val data = ArrayList<Any>().apply {
                    add(0, Any())
                    addAll(it!!)
                }
                adapter.submitList(data)
            } else {
                adapter.addAll(it!!)
            }
        }

        viewModel.getLikeFeed().observe(this) {

        }

        viewModel.getLikeComments().observe(this) {

        }

        // Any error closes the loading dialog and shows the message as a toast.
        viewModel.getErrorMessage().observe(this) {
            dismissLoadDialog()
            binding.refreshLayout.finishLoadMore(false)
            ToastHelper.show(it)
        }

        // Requested last, after every observer is registered.
        viewModel.loadCharacterInfo(this, targetUserId)
    }

    private fun onBackClick(view: View?) {
        this@CharacterPageActivity.finish()
    }

    /**
     * When the view model reports no more moments, d() is called on the layout instead of asking
     * for another page. Otherwise the next page arrives through the moments observer and is
     * appended.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        if (viewModel.isNoMoreMoments) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            viewModel.loadMoments(this, this.targetUserId)
        }
    }

    private fun handleMomentResult(result: ActivityResult) {
        // Only a RESULT_OK result carrying data is applied. The moment extra must then be present
        // and be a MomentsItem, or the !! and the cast throw.
        if (result.data != null && result.resultCode == RESULT_OK) {
            val updateMoment = result.data!!.getParcelableExtra<Parcelable>("exra.moments.details")!! as MomentsBean.MomentsItem
            // Matching items are changed in place, copying only the likes count, the liked flag
            // and the comment count. notifyItemChanged is needed because the list object itself is
            // unchanged, so the adapter has no other signal to redraw. The header placeholder is
            // skipped by the type check.
            adapter.items.forEachIndexed { index, element ->
                if (element is MomentsBean.MomentsItem) {
                    if (element.id == updateMoment.id) {
                        element.likes_num = updateMoment.likes_num
                        element.liked = updateMoment.liked
                        element.comments_num = updateMoment.comments_num

                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
