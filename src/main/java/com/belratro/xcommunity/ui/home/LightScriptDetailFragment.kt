/*
 * Shows a light script's detail: the cover, text, player count, a single row of tag chips that is
 * cut off when it runs out of width, and a horizontal list of the other episodes in its series.
 * All data comes from the LightScriptDetailBean placed in the arguments by newInstance. It also
 * answers share events for its own project and logs an analytics open event on each resume.
 */
package com.belratro.xcommunity.ui.home

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentLightscriptDetailBinding
import com.belratro.xcommunity.net.api.LightScriptDetailApi
import com.belratro.xcommunity.net.bean.CustomData
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.belratro.xcommunity.net.bean.LightScriptDetailBean
import com.belratro.xcommunity.report.bean.OpenWorkDetailEvent
import com.belratro.xcommunity.report.bean.WorkClickEvent
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.adapter.LsDetailsSeriesAdapter
import com.yy.imui.play.model.ShareGameEvent
import analytics.AnalyticsTracker
import common.ShareHelper
import util.ScreenUtils

class LightScriptDetailFragment : BaseFragment<FragmentLightscriptDetailBinding>() {


    /**
     * The fragment must be built through newInstance; otherwise the first access throws on the !!.
     */
    private val bean by lazy {
        arguments?.getParcelable<LightScriptDetailBean>(EXTRA_FRAMENT_LIGHT_SCRIPT_DETAIL_BEAN)!!
    }

    private val reportSource by lazy {
        arguments?.getString(EXTRA_FRAMENT_LIGHT_SCRIPT_DETAIL_REPORT_SOURCE)!!
    }

    override fun inflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        FragmentLightscriptDetailBinding.inflate(inflater, viewGroup, false)

    companion object Factory{

        private const val EXTRA_FRAMENT_LIGHT_SCRIPT_DETAIL_BEAN = "exra.frament.light.script.detail.bean"
        private const val EXTRA_FRAMENT_LIGHT_SCRIPT_DETAIL_REPORT_SOURCE = "exra.frament.light.script.detail.report.source"

        // Packs the bean and report source into arguments so they survive the fragment being
        // recreated.
        fun newInstance(lightScriptDetailBean: LightScriptDetailBean,reportSource:String):LightScriptDetailFragment{
            val args = Bundle().apply {
                putParcelable(
                    EXTRA_FRAMENT_LIGHT_SCRIPT_DETAIL_BEAN,
                    lightScriptDetailBean
                )
                putString(
                    EXTRA_FRAMENT_LIGHT_SCRIPT_DETAIL_REPORT_SOURCE,
                    reportSource
                )

            }

            val fragment = LightScriptDetailFragment().apply {
                arguments = args
            }
            return fragment
        }
    }

    fun bindSeries(){
        // A null or empty series hides both the header and the list.
        if(bean.series.isNullOrEmpty()){
            binding.tvSeries.visibility= View.GONE
            binding.recyclerview.visibility = View.GONE
        }else{
            binding.tvSeries.visibility= View.VISIBLE
            binding.tvSeries.text = requireContext().resources.getString(R.string.works_detail_episode,bean.series!!.size)
            binding.recyclerview.visibility = View.VISIBLE
            binding.recyclerview.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
            val adapter = LsDetailsSeriesAdapter(
               bean.series!!,this@LightScriptDetailFragment
            )
            adapter.mItemClickListener = {
                // Joins the feed id and series name with "&", e.g. feed 12 in series "A" gives
                // "12&A", which goes to the analytics event.
                val source = "${bean.feed_id}&${bean.series_name}"
                startActivity(LightScriptDetailActivity.Navigator.newIntent(adapter.context,it.feed_id, LightScriptDetailApi.SiblingType.ONLY))
                // Falls back to the LIGHT_SCRIPT sub type value and an empty name when the clicked
                // item has none.
                AnalyticsTracker.trackWorkClick(
                    WorkClickEvent(workType = it.feed_sub_type?:FeedsItemBean.ContentSubType.LIGHT_SCRIPT.value, workId = it.feed_id,workName = it.title?:"",source= source)
                )
            }
            binding.recyclerview.adapter = adapter

        }
    }

    fun bindTags(
        bean: LightScriptDetailBean
    ){
        with(binding) {
            // Clears earlier chips so that binding again does not duplicate them.
            tagLin.removeAllViews()
            val ls = mutableListOf<String>()
            // The sub type name is always the first chip, followed by the tags in order.
            ls.add(bean.feed_sub_type_name)
            bean.tags?.let {
                ls.addAll(it)
            }

            val screenWidth = ScreenUtils.getScreenSize()[0]
            var totalWidth  = 0
            ls.forEach { s ->

                val textView = TextView(requireContext())

                textView.apply {
                    setPadding(10,5,10,5)
                    textSize = 11f
                    text =s
                    setTextColor(this.resources.getColor(R.color.black))
                    setBackgroundResource(R.drawable.self_tag_bg)
                }


                val textPaintWidth = textView.paint.measureText(s)

                // Running width is the measured text plus 10 px padding on each side plus a 5 dp
                // margin, truncated to int, and it also counts chips that were skipped. Chips are
                // kept while it stays below the screen width minus 50, 6 and 32 dp. At density 3
                // on a 1080 px screen the limit is 816 px. A 60 px tag adds 95, so eight such tags
                // fit (760), the ninth reaches 855, and every later tag is dropped because the sum
                // never shrinks.
                totalWidth = (totalWidth + (textPaintWidth+textView.paddingLeft+textView.paddingRight + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5f,
                    Resources.getSystem().displayMetrics
                ).toInt())).toInt()

                //当本行还能再研放组件就直接占位
                if(totalWidth  < screenWidth - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 50f,
                        Resources.getSystem().displayMetrics
                    ).toInt() -TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6f,
                        Resources.getSystem().displayMetrics
                    ).toInt()-
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 32f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    ){
                    // addView assigns default LinearLayout params, so the cast and marginEnd must
                    // come after it; this 5 dp margin is the same 5 dp counted in the width.
                    tagLin.addView(textView)
                    (textView.layoutParams as LinearLayout.LayoutParams).marginEnd = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 5f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                }
            }

        }
    }

    override fun initView() {
        with(binding) {
            // Uses the full-screen image when it is non-empty and the regular img otherwise.
            val url = if (!bean.full_screen_img.isNullOrEmpty()){
                bean.full_screen_img!!
            }else{
                bean.img
            }

            Glide.with(imgCover)
                .load(url )
                .into(imgCover)

            tvTitle.text = bean.title
            tvAuthor.text = bean.author.nickname
            tvDesc.text = bean.desc

            tvPlayerNum.text = resources.getString(R.string.work_player_num,bean.players_num)
            bindTags(bean)
            bindSeries()

            // The observer follows this fragment's lifecycle and receives every ShareGameEvent, so
            // it filters by project id.
            LiveEventBus.get(ShareGameEvent::class.java).observe(this@LightScriptDetailFragment){
                // gameId is widened to Long so it can be compared with project_id.
                if(it.gameId.toLong() == bean.project_id){
                    val feedBean = CustomData().apply {
                        this.feed_id = bean.feed_id
                        this.title = bean.title
                        this.desc = bean.desc
                        this.feed_type_name =bean.feed_type_name
                        this.feed_type = bean.feed_type
                        this.feed_sub_type = bean.feed_sub_type
                        this.feed_sub_type_name = bean.feed_sub_type_name
                        this.project_id= bean.project_id
                        // The share uses the landscape cover, not the image shown on screen.
                        this.img = bean.landscape_cover_img
                    }
                    // Shares with the context carried by the event rather than this fragment's.
                    ShareHelper.shareToIm(it.context, feedBean)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from another screen logs another open.
        AnalyticsTracker.trackOpenWorkDetail(
            OpenWorkDetailEvent(
                project_type = bean.feed_sub_type,
                project_id = bean.feed_id,
                project_name = bean.title,
                edit_project_id = bean.project_id,
                source = reportSource
            )
        )
    }


}
