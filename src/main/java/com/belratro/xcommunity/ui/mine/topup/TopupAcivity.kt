/*
 * Shows a two-tab store screen in which a ViewPager2 is linked to a TabLayout through
 * TabLayoutMediator. The first tab to select comes in as an intent extra, built by TopupIntents
 * and read back lazily. The selected tab gets white bold text and the others get grey regular
 * text, with tab selection changes handled by TopupTabSelectedListener.
 */
package com.belratro.xcommunity.ui.mine.topup

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityTopupBinding
import app.feed.TabTextConfigurator
import mall.TopupPagerAdapter
import mall.TopupTabSelectedListener

class TopupAcivity : BaseBindingActivity<ActivityTopupBinding>() {

    companion object {

        const val defaultPosition = 0

    }

    object TopupIntents {

        /**
         * The extra key has to match the one read in selectedPosition character for character, or
         * the screen falls back to position 0.
         */
        @JvmStatic
        fun createIntent(context: Context, position: Int): Intent {
            return Intent(context, TopupAcivity::class.java).apply {
                putExtra("exra.select.position", position)
            }
        }

    }

    /**
     * Lazy, so the intent is read on first use inside initView, after the activity holds its
     * intent.
     */
    private val selectedPosition by lazy {
        intent.getIntExtra("exra.select.position",
                defaultPosition)
    }

    override fun createBinding(): ActivityTopupBinding {
        return ActivityTopupBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this).run {
            titleBar(binding.toolbar)
            init()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        val tabs = arrayListOf(resources.getString(R.string.gold_coin_mall),
                resources.getString(R.string.stone_mall))
        // The value -1 is ViewPager2's default limit, which leaves off-screen pages to
        // RecyclerView's normal caching.
        binding.viewPager.offscreenPageLimit = -1
        binding.viewPager.adapter = TopupPagerAdapter(
                tabs,
                supportFragmentManager,
                lifecycle)
        val tabLayoutMediator = TabLayoutMediator(binding.tabLayout,
                binding.viewPager,
                TabTextConfigurator(tabs, 1, this))
        // attach needs the adapter already set on the pager, so it comes after the adapter
        // assignment.
        tabLayoutMediator.attach()
        binding.tabLayout.setOnTabSelectedListener(TopupTabSelectedListener(this))
        binding.viewPager.currentItem = selectedPosition
        // Styles the starting tab directly. At position 0 that tab is already selected when attach
        // runs, so no selection callback would style it.
        updateTabStyle(binding.tabLayout.getTabAt(selectedPosition), true)
    }
    fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab?.let {
            // The cast requires a TextView custom view on every tab; a null or other custom view
            // throws here.
            val textView = it.customView as TextView
            if (isSelected) {
                textView.setTextColor(resources.getColor(com.ixvozo.server.R.color.white))
                textView.textSize = 16f // Selected tab's text size
                textView.typeface = Typeface.DEFAULT_BOLD
            } else {
                textView.setTextColor(resources.getColor(R.color.grey_a6a6a6_color))
                textView.textSize = 16f // Unselected tab's text size
                textView.typeface = Typeface.DEFAULT
            }
        }
    }
}
