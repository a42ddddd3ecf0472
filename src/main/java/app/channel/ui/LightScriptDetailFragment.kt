/*
 * Fills a detail screen from a LightScriptDetailBean passed in the fragment arguments: cover image
 * through Glide, title, author, description, player count, a row of tag labels and an optional
 * horizontal series list. The bean is read lazily on its first use in initView, so the argument
 * must be set before the view is built. The tag row starts with the sub-type label, followed by
 * one label per tag. The series section is hidden when the bean has no series.
 */
package app.channel.ui

import androidx.viewbinding.ViewBinding
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.feeds.SeriesAdapter
import com.bumptech.glide.Glide
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentLightscriptDetailBinding
import com.belratro.xcommunity.net.bean.LightScriptDetailBean
import com.belratro.xcommunity.ui.home.FeedClickListener
import android.view.LayoutInflater
import android.view.ViewGroup

class LightScriptDetailFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * The non-null assertion throws NullPointerException if the arguments are missing or hold no
     * bean under this key.
     */
    private val bean by lazy {
        arguments?.getParcelable<LightScriptDetailBean>("exra.frament.light.script.detail.bean")!!
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?,
    ): FragmentLightscriptDetailBinding {
        return FragmentLightscriptDetailBinding.inflate(inflater, group, false)
    }

    override fun initView() {
        val binding = binding as FragmentLightscriptDetailBinding

        Glide.with(binding.imgCover)
            .load(bean.img).into(binding.imgCover)

        binding.tvTitle.text = bean.title
        binding.tvAuthor.text = bean.author.nickname
        binding.tvDesc.text = bean.desc
        binding.tvPlayerNum.text = resources.getString(R.string.lightscript_detail_player_num, bean.players_num)

        val typeTxt = TextView(requireContext())
        typeTxt.setPadding(6, 2, 6, 2)
        typeTxt.setTextSize(11f)
        typeTxt.text = bean.feed_sub_type_name
        typeTxt.setTextColor(resources.getColor(R.color.colorWhite))
        typeTxt.setBackgroundResource(R.drawable.bg_border_theme)
        binding.tagLin.addView(typeTxt)

        // The layout params can only be read after addView, because LinearLayout assigns its
        // default params there. The margin and padding values are raw pixels, not dp.
        var lay = typeTxt.layoutParams as LinearLayout.LayoutParams
        lay.marginEnd = 3

        bean.tags?.forEach {
            val tagTxt = TextView(requireContext())
            tagTxt.setPadding(6, 2, 6, 2)
            tagTxt.setTextSize(11f)
            tagTxt.text = it
            tagTxt.setTextColor(resources.getColor(R.color.colorWhite))
            tagTxt.setBackgroundResource(R.drawable.bg_border_theme)
            binding.tagLin.addView(tagTxt)
            lay = tagTxt.layoutParams as LinearLayout.LayoutParams
            lay.marginEnd = 3
        }

        // A null or empty series hides both the header and the list and ends setup early.
        if (bean.series.isNullOrEmpty()) {
            binding.tvSeries.visibility = View.GONE
            binding.recyclerview.visibility = View.GONE
            return
        }

        binding.tvSeries.visibility = View.VISIBLE
        // The header formats the series count, so a series of three entries passes 3 into the
        // string.
        binding.tvSeries.text = requireContext().resources.getString(R.string.lightscript_detail_series, bean.series!!.size)

        val adapter = SeriesAdapter(bean.series!!, this)
        // The click listener receives both the fragment and the adapter it serves.
        adapter.itemClickListener = FeedClickListener(this, adapter)

        binding.recyclerview.visibility = View.VISIBLE
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerview.adapter = adapter
    }
}
