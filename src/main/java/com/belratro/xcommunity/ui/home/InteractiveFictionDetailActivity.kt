/*
 * Shows the detail screen for one interactive fiction item, identified by a feed id carried in the
 * launching intent. initView registers observers on the view model, then sends the detail request
 * with a FictionDetailCallback built around that view model. When fictionDetail emits, its
 * observer stores the bean and fills the screen: the pager with its two titled tabs, the cover
 * images, the titles and the tag chips. It also wires the collect buttons, whose clicks send a
 * collect or uncollect request guarded by viewModel.isLoading. Each likeState value is written
 * back into bean before the button labels are refreshed.
 */
package com.belratro.xcommunity.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.AppBarStateListener
import app.base.BaseBindingActivity
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.http.EasyHttp
import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityInteractiveFictionDetailBinding
import com.belratro.xcommunity.net.api.CollectApi
import com.belratro.xcommunity.net.api.InteractiveFictionDetailApi
import com.belratro.xcommunity.net.api.UnCollectApi
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import app.util.DimenUtil
import app.channel.ui.ActivityTabListener
import app.channel.ui.FictionDetailCallback
import app.channel.ui.FictionPageChangeListener
import app.channel.ui.FictionStatusCallback
import app.channel.ui.InteractiveFictionCommentFragment
import app.channel.ui.InteractiveFictionPagerAdapter
import app.channel.ui.InteractiveFictionViewModel
import app.channel.ui.TabConfigStrategy
import java.lang.ref.WeakReference
import jp.wasabeef.glide.transformations.BlurTransformation
import app.ui.layout.AppUtils
import app.ui.layout.KeyboardResizeHelper

class InteractiveFictionDetailActivity : BaseBindingActivity<ActivityInteractiveFictionDetailBinding>(), View.OnClickListener {
    lateinit var viewModel: InteractiveFictionViewModel

    /**
     * Read once, on first access to feedId, and falls back to DEFAULT_ID (0) when the extra is
     * absent. The key must stay identical to the one written in createIntent.
     */
    private val feedIdLazy = lazy {
        intent.getIntExtra("exra.interactive.fiction.feedsId", DEFAULT_ID)
    }

    companion object {
        private const val DEFAULT_ID = 0

        /**
         * Launch point for this screen. The extra key has to match feedIdLazy character for
         * character, or the screen loads id 0.
         */
        fun createIntent(context: Context, feedId : Int) : Intent {
            return android.content.Intent(context, InteractiveFictionDetailActivity::class.java).apply {
                putExtra("exra.interactive.fiction.feedsId", feedId)
            }
        }
    }

    /**
     * Starts at 0 and is replaced by comments_num when the detail arrives. Its value at that
     * moment formats the comment tab title.
     */
    val commentCount = MutableLiveData<Int>(0)
    /**
     * Read by updateCollectState, the likeState observer and onClick. Reading it before the
     * fictionDetail observer has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var bean: InteractiveFictionDetailBean

    lateinit var commentFragment : InteractiveFictionCommentFragment

    /**
     * Assigned only inside the fictionDetail observer, so it stays uninitialized until the detail
     * has loaded.
     */
    lateinit var detailFragment : InteractiveFictionDetailFragment

    override fun initView() {
        KeyboardResizeHelper(this)
        // Bottom padding is the navigation bar height plus 10dp, which keeps both bottom bars
        // clear of the system navigation area.
        binding.commentConBottom.setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(this) + DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f).toInt())
        binding.detailConBottom.setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(this) + DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f).toInt())
        // Scoped to this activity, so the same view model instance outlives configuration changes.
        viewModel = ViewModelProvider(this)[InteractiveFictionViewModel::class.java]
        binding.imgBack.setOnClickListener {
            finish()
        }
        val commentFragment = InteractiveFictionCommentFragment()
        val commentArgs = Bundle()
        // The comment fragment needs only the feed id, passed under its own argument key.
        commentArgs.putInt("exra.fragment.feed.id", feedId)
        commentFragment.arguments = commentArgs
        this.commentFragment = commentFragment
        // Everything that depends on the loaded detail is built here, so none of it exists until
        // the request succeeds.
        viewModel.fictionDetail.observe(this) {
            val detailFragment = InteractiveFictionDetailFragment()
            val detailArgs = Bundle()
            detailArgs.putParcelable("exra.fragment.interactive.fiction.detail", it)
            detailFragment.arguments = detailArgs
            this.detailFragment = detailFragment
            bean = it
            commentCount.value = it.comments_num
            // These are tab titles, not fragments. For example, comments_num 12 makes the second
            // title comment_num2 formatted with 12.
            val fragments = arrayListOf(resources.getString(R.string.detail),
                resources.getString(R.string.comment_num2, commentCount.value) )

            // Screen height minus 127dp, plus the status bar height. For example, at 2400 px high,
            // with 127dp at 381 px and a 72 px status bar: 2400 − 381 + 72 = 2091.
            val pagerHeight =
                CommunityApplication.context.resources.displayMetrics.heightPixels - DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 127f).toInt()
            // status bar height of the system resources, 0 when not defined
            val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            binding.viewPager.layoutParams.height =
                pagerHeight + (if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0)

            // The default value (-1) leaves page retention to the internal RecyclerView's own
            // caching.
            binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            //1.设置适配器
            binding.viewPager.adapter = InteractiveFictionPagerAdapter(this, fragments)
            //3.把TabLayout和ViewPager绑在一起
            TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigStrategy(fragments, 0, this)).attach()
            binding.tabLayout.setOnTabSelectedListener(ActivityTabListener(this))
            updateTabStyle(binding.tabLayout.getTabAt(0), true)

            binding.viewPager.registerOnPageChangeCallback(FictionPageChangeListener(this))

            // ViewPager2 keeps its pages in an internal RecyclerView child. Disabling nested
            // scrolling on it stops the horizontal pager from joining the app bar's coordinated
            // scrolling.
            val recyclerView = binding.viewPager.children.firstOrNull { child -> child is RecyclerView }
            if (recyclerView != null) {
                (recyclerView as RecyclerView).isNestedScrollingEnabled = false
            }

            Glide.with(this)
                .load(it.img)
                .into(binding.imgCover)

            // The same image again, blurred with radius 20, serves as the header background behind
            // the sharp cover.
            Glide.with(this).load(it.img).transform(BlurTransformation(20)).into(binding.imgBgG)

            // Each title and author is set twice: once for the expanded header and once for the
            // compact row shown when the app bar collapses.
            binding.tvTitle.text = it.title
            binding.tvTitle2.text = it.title
            binding.tvAuthor.text = it.author.nickname
            binding.tvAuthor2.text = it.author.nickname

            // Must come after bean is assigned, because updateCollectState reads bean.favorite.
            updateCollectState(this)

            // Attached only now, after bean is set, so onClick never sees an uninitialized bean.
            binding.tvCollect1.setOnClickListener(this)
            binding.tvCollect2.setOnClickListener(this)
            binding.tvPlayerNum.text =
                resources.getString(R.string.interactive_player_num, it.players_num)
            // The first chip shows the sub type name and is followed by one chip per tag. Padding
            // and margin are raw pixels, and 11f is in sp.
            val textView = TextView(this)
            textView.setPadding(6, 2, 6, 2)
            textView.textSize = 11f
            textView.text = it.feed_sub_type_name
            textView.setTextColor(resources.getColor(R.color.color_7bc02a))
            textView.setBackgroundResource(R.drawable.tag_record)
            binding.tagLin.addView(textView)

            // Works because addView gave the child the layout params of tagLin's LinearLayout
            // type. The margin is changed in place before the next layout pass.
            val param: LinearLayout.LayoutParams =
                textView.getLayoutParams() as LinearLayout.LayoutParams
            param.marginEnd = 3

            // A null tags list leaves only the sub type chip.
            it.tags?.forEach {tag->
                val textView = TextView(this)
                textView.setPadding(6, 2, 6, 2)
                textView.textSize = 11f
                textView.text = tag
                textView.setTextColor(resources.getColor(R.color.color_7bc02a))
                textView.setBackgroundResource(R.drawable.tag_record)
                binding.tagLin.addView(textView)

                val param: LinearLayout.LayoutParams =
                    textView.getLayoutParams() as LinearLayout.LayoutParams
                param.marginEnd = 3
            }
        }

        // Depends on the detail having loaded first, since it writes into bean before refreshing
        // both collect labels.
        viewModel.likeState.observe(this) {
            bean.favorite = it
            updateCollectState(this)
        }
        // Sent after both observers are registered, so the results are observed.
        val detailApi = InteractiveFictionDetailApi()
        detailApi.setFeedId(feedId)
        EasyHttp.get(this).api(detailApi).request(FictionDetailCallback(viewModel))

        (binding.appbar).addOnOffsetChangedListener( object : AppBarStateListener(){
            // INTERMEDIATE leaves the views as they were, so the compact title row only switches at the
            // fully expanded or fully collapsed ends.
            override fun onStateChanged(state: AppBarState) {
                when (state) {
                    AppBarState.EXPANDED -> {
                        binding.tvCollect2.visibility = View.GONE
                        binding.tvAuthor2.visibility = View.GONE
                        binding.tvTitle2.visibility = View.GONE
                        // Set to INVISIBLE rather than GONE, so the cover keeps its space and the
                        // header does not shift while toggling.
                        binding.imgCover.visibility = View.VISIBLE
                    }
                    AppBarState.COLLAPSED -> {
                        binding.tvCollect2.visibility = View.VISIBLE
                        binding.tvAuthor2.visibility = View.VISIBLE
                        binding.tvTitle2.visibility = View.VISIBLE
                        binding.imgCover.visibility = View.INVISIBLE
                    }
                    AppBarState.INTERMEDIATE -> {}
                }
            }
        })
    }

    /**
     * Keeps both collect buttons in step, setting the same text and the same start-side icon on
     * each from bean.favorite.
     */
    private fun updateCollectState(activity: InteractiveFictionDetailActivity) {
        if (activity.bean.favorite) {
            activity.binding.tvCollect1.text = activity.resources.getString(R.string.interactive_collected)
            activity.binding.tvCollect2.text = activity.resources.getString(R.string.interactive_collected)
            activity.binding.tvCollect1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.interactive_collect, 0, 0, 0
            )
            activity.binding.tvCollect2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.interactive_collect, 0, 0, 0
            )
        } else {
            activity.binding.tvCollect1.text = activity.resources.getString(R.string.interactive_collect)
            activity.binding.tvCollect2.text = activity.resources.getString(R.string.interactive_collect)
            activity.binding.tvCollect1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.interactive_collect_normal, 0, 0, 0
            )
            activity.binding.tvCollect2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.interactive_collect_normal, 0, 0, 0
            )
        }
    }

    override fun createBinding(): ActivityInteractiveFictionDetailBinding {
        return ActivityInteractiveFictionDetailBinding.inflate(layoutInflater)
    }

    /**
     * The first read in initView triggers the lazy lookup of the intent extra, and later reads
     * reuse that value.
     */
    val feedId: Int
            by feedIdLazy


    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.tv_collect_1,
            R.id.tv_collect_2,
                -> {
                val feedId = feedId
                // The desired new state. If favorite is false, like is true and CollectApi is
                // chosen, otherwise UnCollectApi.
                val like = !bean.favorite
                // ignore clicks while a collect request is still running
                if (!viewModel.isLoading) {
                    val request = if (like) {
                        val api = CollectApi()
                        api.setFeedId(feedId)
                        EasyHttp.post(this).api(api)
                    } else {
                        val api = UnCollectApi()
                        api.setFeedId(feedId)
                        EasyHttp.post(this).api(api)
                    }
                    // Set before the request is issued, so a second tap during the request fails
                    // the isLoading check.
                    viewModel.isLoading = true
                    request.request(FictionStatusCallback(viewModel, like))
                }
            }
        }
    }

    /**
     * The tab's customView must be a TextView or the cast throws, and a null tab is ignored. Both
     * states keep size 15 so tabs do not resize, and only the selected state shows the indicator
     * drawable below the text.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab?.let {
            val textView = it.customView as TextView
            if (isSelected) {
                textView.setTextColor(resources.getColor(com.ixvozo.server.R.color.white))
                textView.setTextSize(15f)
                textView.setTypeface(Typeface.DEFAULT_BOLD)
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.tab_indicator)
            } else {
                textView.setTextColor(resources.getColor(R.color.color_9f9f9f))
                textView.setTextSize(15f)
                textView.setTypeface(Typeface.DEFAULT)
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

    }

    /**
     * The view gets a weak reference so it does not keep the activity alive. The callback receives
     * two strings, the second nullable.
     */
    fun showPublishComment(callback: (String, String?) -> Unit) {
        binding.publishCommentV.mActivity = WeakReference(this)
        binding.publishCommentV.toPublish = callback
        binding.publishCommentV.showWithAnimation()
    }

}
