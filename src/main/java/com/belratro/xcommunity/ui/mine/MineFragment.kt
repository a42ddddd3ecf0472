/*
 * Shows the user's profile screen. A collapsing header is filled from the user info that
 * UserManager exposes, and below it sits a three-tab area (playing, collect, private dynamic) held
 * in a child container. setupContent registers the tab fragments with a FragmentTabAdapter and wires the
 * tabs. Every tab change first runs switchTab, which restyles the labels and decides the publish
 * button, and then asks the navigator to show the matching index. The floating publish button is
 * shared between switchTab and the private dynamic fragment's empty callback, and both read
 * currentFragment. Header clicks lead to settings, to profile editing after a login check, or to
 * top-up.
 */
package com.belratro.xcommunity.ui.mine

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixvozo.server.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.belratro.xcommunity.databinding.FragmentMineBinding
import com.belratro.xcommunity.event.bean.PrivateDataRefreshEvent
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.report.bean.OpenShopEvent
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.mine.setting.SettingAcivity
import com.belratro.xcommunity.ui.mine.topup.TopupAcivity
import com.belratro.xcommunity.ui.login.LoginLauncher
import app.ui.AppBarStateListener
import app.ui.AppBarStateListener.AppBarState
import app.ui.FragmentTabAdapter
import util.ScreenUtils
import user.UserManager
import org.greenrobot.eventbus.EventBus

/**
 * A simple [Fragment] subclass.
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, group, false)
    }

    /**
     * Assigned in initView; no member of it is read here.
     */
    lateinit var viewModel: MineFragmentViewModel

    /**
     * Kept as a Lazy so the navigator is built from childFragmentManager only on first access,
     * which is in setupContent.
     */
    private val navigatorLazy = lazy { FragmentTabAdapter(childFragmentManager) }
    private val navigator: FragmentTabAdapter by navigatorLazy
    /**
     * The selected tab. The empty callback reads it to decide whether the publish button may
     * appear.
     */
    private var currentFragment: Fragment? = null

    /**
     * The three tab fragments are built once per MineFragment with the same arguments, and each
     * one's own arguments bundle is passed to the navigator.
     */
    private val playingFragment: PlayingFragment = PlayingFragment.newInstance(0, true, false, false)
    private val privateDynamicFragment: PrivateDynamicFragment = PrivateDynamicFragment.newInstance(0, true, false, false)
    private val collectFragment: CollectFragment = CollectFragment.newInstance(0, true, false, false)

    private fun setupContent() {
        // the tab content fills the screen height below the header blocks (88dp + 45dp + 40dp)
        val heard = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88f, Resources.getSystem().displayMetrics).toInt() +
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, Resources.getSystem().displayMetrics).toInt() +
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).toInt()
        // The content height is the screen height minus the header. For example, at density 3 the
        // header is 264 + 135 + 120 = 519 px, so a 2340 px screen gives 1821 px.
        val navHeight = ScreenUtils.getScreenSize()[1] - heard
        binding.navHostFragmentActivityMine.layoutParams.height = navHeight

        // The order of registration sets the indices that showFragment uses: playing 0, collect 1,
        // private dynamic 2. The click handlers and showCollectTab depend on this order.
        navigator.addFragment(playingFragment, playingFragment.arguments)
        navigator.addFragment(collectFragment, collectFragment.arguments)
        navigator.addFragment(privateDynamicFragment, privateDynamicFragment.arguments)
        // Shows index 0, then runs switchTab so that the label styling and currentFragment match
        // the visible tab.
        navigator.showTab(0, binding.navHostFragmentActivityMine.id)
        switchTab(playingFragment)

        binding.tvPlaying.setOnClickListener(::onPlayingClick)
        binding.tvCollect.setOnClickListener(::onCollectClick)
        binding.tvDynamic.setOnClickListener(::onDynamicClick)

        // Fires when the dynamic list becomes empty or non-empty. The button shows only when the
        // list has items and that tab is selected; in every other case it is hidden.
        privateDynamicFragment.mEmptyCallback = { isEmpty ->
            if (isEmpty) {
                binding.buttonFloatingAction.visibility = View.GONE
            } else {
                if (currentFragment == privateDynamicFragment) {
                    binding.buttonFloatingAction.visibility = View.VISIBLE
                    binding.buttonFloatingAction.setOnClickListener {
                        startActivity(Intent(context, MomentsPublishActivity::class.java))
                    }
                } else {
                    binding.buttonFloatingAction.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each tab handler restyles through switchTab and then shows the fragment at its registered
     * index.
     */
    private fun onPlayingClick(View: View) {
        switchTab(playingFragment)
        navigator.showTab(0, binding.navHostFragmentActivityMine.id)
    }

    private fun onCollectClick(View: View) {
        switchTab(collectFragment)
        navigator.showTab(1, binding.navHostFragmentActivityMine.id)
    }

    private fun onDynamicClick(View: View) {
        switchTab(privateDynamicFragment)
        navigator.showTab(2, binding.navHostFragmentActivityMine.id)
    }

    /**
     * Resets all three labels to the inactive drawable, typeface and colour, then highlights only
     * the chosen one. The playing and collect tabs hide the publish button.
     */
    private fun switchTab(fragment: Fragment) {
        currentFragment = fragment

        binding.tvPlaying.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.iconfangshangui)
        binding.tvPlaying.typeface = Typeface.DEFAULT
        binding.tvPlaying.setTextColor(resources.getColor(R.color.sub_title))

        binding.tvDynamic.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.iconfangshangui)
        binding.tvDynamic.typeface = Typeface.DEFAULT
        binding.tvDynamic.setTextColor(resources.getColor(R.color.sub_title))

        binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.iconfangshangui)
        binding.tvCollect.typeface = Typeface.DEFAULT
        binding.tvCollect.setTextColor(resources.getColor(R.color.sub_title))

        when (fragment) {
            playingFragment -> {
                binding.tvPlaying.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.moretabindicatebg)
                binding.tvPlaying.typeface = Typeface.DEFAULT_BOLD
                binding.tvPlaying.setTextColor(resources.getColor(R.color.main_txt))
                binding.buttonFloatingAction.visibility = View.GONE
            }
            privateDynamicFragment -> {
                binding.tvDynamic.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.moretabindicatebg)
                binding.tvDynamic.typeface = Typeface.DEFAULT_BOLD
                binding.tvDynamic.setTextColor(resources.getColor(R.color.main_txt))

                // With no items, the button keeps whatever visibility it already has, and the
                // empty callback changes it later.
                if (privateDynamicFragment.adapter.items.isEmpty()) {
                    //do nothing
                } else {
                    binding.buttonFloatingAction.visibility = View.VISIBLE
                    binding.buttonFloatingAction.setOnClickListener(::onPublishClick)
                }
            }
            collectFragment -> {
                binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.moretabindicatebg)
                binding.tvCollect.typeface = Typeface.DEFAULT_BOLD
                binding.tvCollect.setTextColor(resources.getColor(R.color.main_txt))
                binding.buttonFloatingAction.visibility = View.GONE
            }
        }
    }

    /**
     * Gives outside code a way to open the collect tab, doing the same as onCollectClick. It
     * relies on setupContent having registered index 1.
     */
    fun showCollectTab() {
        switchTab(collectFragment)
        navigator.showTab(1, binding.navHostFragmentActivityMine.id)
    }

    override fun initView() {

        // Scoped to this fragment, so the instance lasts across configuration changes.
        viewModel = ViewModelProvider(this).get(MineFragmentViewModel::class.java)

        val userInfo = UserManager.getUserInfo()
        // Tied to this fragment's lifecycle. Each emission closes the loading dialog and refills
        // both the expanded header and its collapsed toolbar copies.
        userInfo.observe(this, Observer {
            val userInfo = it as User
            dismissLoadDialog()
            // Compared with true, so a null is_guest is treated as a non-guest.
            if (true == userInfo.is_guest) {
                binding.tvUserName.text = getString(R.string.tourist)
                binding.tvUserName2.text = getString(R.string.tourist)
                binding.tvUserDesc.text = getString(R.string.iftourist_tips)
            } else {
                binding.tvUserName.text = userInfo.nickname
                binding.tvUserName2.text = userInfo.nickname

                // A null or empty introduction falls back to the default description.
                if (userInfo.introduction.isNullOrEmpty()) {
                    binding.tvUserDesc.text = resources.getString(R.string.desc_default)
                } else {
                    binding.tvUserDesc.text = userInfo.introduction
                }
            }

            // The avatar is loaded twice, into the expanded header and the toolbar copy, with the
            // same options and placeholder.
            Glide.with(requireContext())
                .load(userInfo.avatar_url)
                .apply(RequestOptions.bitmapTransform(CenterCrop()))
                .placeholder(R.drawable.avatar_default)
                .into(binding.imgHead)

            Glide.with(requireContext())
                .load(userInfo.avatar_url)
                .apply(RequestOptions.bitmapTransform(CenterCrop()))
                .placeholder(R.drawable.avatar_default)
                .into(binding.imgHead2)

            Glide.with(requireContext())
                .load(userInfo.bgi_url)
                .into(binding.imgBg)

            // Both balances are shown with toString, with no formatting.
            binding.tvGoldBalance.text = userInfo.gold_balance.toString()
            binding.tvStoneBalance.text = userInfo.stone_balance.toString()

        })

        binding.imgSetting2.setOnClickListener(::onSettingClick)
        // The avatar, the name and the edit icon all lead to the same login-checked edit screen.
        binding.imgHead.setOnClickListener(::onAvatarClick)
        binding.tvUserName.setOnClickListener(::onUserNameClick)
        binding.imgEdit.setOnClickListener(::onEditClick)
        binding.tvGoldBalance.setOnClickListener(::onGoldClick)
        binding.tvStoneBalance.setOnClickListener(::onStoneClick)

        // The toolbar copies of the avatar and name show only when the bar is fully collapsed.
        // Other states change nothing, so the last setting stays.
        binding.appbar.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(state: AppBarState) {
                if (state == AppBarState.EXPANDED) {
                    binding.imgHead2.visibility = View.INVISIBLE
                    binding.tvUserName2.visibility = View.INVISIBLE
                    binding.toolbar.setBackgroundColor(resources.getColor(R.color.transparent))
                } else if (state == AppBarState.COLLAPSED) {
                    binding.imgHead2.visibility = View.VISIBLE
                    binding.tvUserName2.visibility = View.VISIBLE
                    binding.toolbar.setBackgroundColor(resources.getColor(R.color.white))
                }
            }
        })
    }

    private fun onSettingClick(v: View) {
        startActivity(Intent(context, SettingAcivity::class.java))
    }

    /**
     * Without a login, this opens the login flow and returns before the edit screen starts.
     */
    private fun onAvatarClick(v: View) {
        if (!UserManager.isLogin()) {
            LoginLauncher.launch(requireContext())
            return
        }
        startActivity(Intent(context, EditUserInfoActivity::class.java))
    }

    private fun onUserNameClick(v: View) {
        if (!UserManager.isLogin()) {
            LoginLauncher.launch(requireContext())
            return
        }
        startActivity(Intent(context, EditUserInfoActivity::class.java))
    }

    private fun onEditClick(v: View) {
        if (!UserManager.isLogin()) {
            LoginLauncher.launch(requireContext())
            return
        }
        startActivity(Intent(context, EditUserInfoActivity::class.java))
    }

    /**
     * Gold and stone both open top-up with the MINE source, so which balance was tapped is not
     * passed on.
     */
    private fun onGoldClick(v: View) {
        startActivity(TopupAcivity.TopupIntents.createIntent(requireContext(), TopupAcivity.defaultPosition))
    }

    private fun onStoneClick(v: View) {
        startActivity(TopupAcivity.TopupIntents.createIntent(requireContext(), TopupAcivity.defaultPosition))
    }


    private fun onPublishClick(v: View) {
        startActivity(Intent(context, MomentsPublishActivity::class.java))
    }

    /**
     * Each time the fragment is shown again, it posts PrivateDataRefreshEvent through
     * EventBus.getDefault().post.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        //取消隐藏时刷新
        if (!hidden) {
            EventBus.getDefault().post(PrivateDataRefreshEvent())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupContent runs on every creation, also from saved state: the navigator finds the tab
        // fragments the child manager restored by their tags and shows those.
        setupContent()
    }
}
