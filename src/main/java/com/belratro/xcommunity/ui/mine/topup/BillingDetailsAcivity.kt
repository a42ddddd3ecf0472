/*
 * Hosts two bill history pages, gold at position 0 and gem at position 1, in a ViewPager2 linked
 * to a TabLayout. initView styles the toolbar, wires the back button and then runs initTabLayout.
 * initTabLayout builds the titles, the fragment adapter, custom TextView tabs and a selection
 * listener. styleTab holds the selected and unselected look. The tabs list sets both the adapter's
 * item count and each tab's title, so its order must match the position check in createFragment.
 */
package com.belratro.xcommunity.ui.mine.topup

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityBillingDetailBinding
import com.belratro.xcommunity.ui.BaseActivity

class BillingDetailsAcivity : BaseActivity<ActivityBillingDetailBinding>() {


    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .init()

        binding.ivBack.setOnClickListener(this::onBackClicked)

        initTabLayout()
    }

    override fun inflateBinding() = ActivityBillingDetailBinding.inflate(layoutInflater)

    private fun onBackClicked(view: View) { finish() }

    private fun initTabLayout() {
        val tabs = listOf(resources.getString(R.string.gold_bill_details), resources.getString(R.string.gem_bill_details))

        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves page preloading to
        // RecyclerView's own default.
        binding.viewPager.offscreenPageLimit = -1
        binding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int { return tabs.size }
            override fun createFragment(position: Int): Fragment {
                // Any position other than 0 yields the gem page; with two titles that is only
                // position 1.
                return if (position == 0) GoldBillingDetailsFragment() else GemBillingDetailsFragment()
            }
        }

        // Each tab gets a fresh TextView in the unselected colour. styleTab later casts customView
        // back to TextView, so this view must stay a TextView.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val textView = TextView(this)
            textView.text = tabs[position]
            textView.textSize = 13f
            textView.gravity = Gravity.CENTER
            textView.setTextColor(resources.getColor(R.color.tab_secondary_text_color))
            tab.customView = textView
        }.attach()

        // Selecting a tab switches its colour and weight, and unselecting switches them back;
        // reselecting the current tab leaves it as it is.
        binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) { styleTab(tab, true) }
            override fun onTabUnselected(tab: TabLayout.Tab?) { styleTab(tab, false) }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Tab 0 was already selected when attach ran, before this listener existed, so no callback
        // styles it and it is styled here by hand.
        styleTab(binding.tabLayout.getTabAt(0), true)
    }

    /**
     * A null tab is ignored. Text size is 13f in both states, so only colour and the bold typeface
     * tell the selected tab apart. The cast throws if a tab's customView is not a TextView.
     */
    fun styleTab(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab != null) {
            val textView = tab.customView as TextView
            if (isSelected) {
                textView.setTextColor(resources.getColor(R.color.tab_selected_text_color))
                textView.textSize = 13f
                textView.typeface = Typeface.DEFAULT_BOLD
            } else {
                textView.setTextColor(resources.getColor(R.color.tab_secondary_text_color))
                textView.textSize = 13f
                textView.typeface = Typeface.DEFAULT
            }
        }
    }
}
