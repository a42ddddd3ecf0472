/*
 * Shows the detail page of an interactive fiction work from a bean passed in the fragment
 * arguments. The page has a story description that can collapse and expand, an optional
 * table-of-contents row, a horizontal role list and a horizontal series list. Clicking the
 * table-of-contents row, or resuming while the stored dialog's isShowing() returns true, asks the view
 * model to reload detail; the LiveData observer then builds a TableContentsDialog whose chapter
 * clicks start reading through the host InteractiveFictionDetailActivity. The description is split
 * across tvStoryIntroduction and tvStoryIntroductionB, cut only after one-shot global-layout
 * listeners have measured the line boundaries.
 */
package com.belratro.xcommunity.ui.home

import android.content.res.Resources
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentInteractiveFictionDetailBinding
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import com.belratro.xcommunity.report.bean.WorkClickEvent
import com.belratro.xcommunity.report.bean.WorkStartReadEvent
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.adapter.InteractiveFictionRoleAdapter
import com.belratro.xcommunity.ui.adapter.LsDetailsSeriesAdapter
import com.belratro.xcommunity.ui.dialog.RestartReadDialog
import com.belratro.xcommunity.ui.dialog.RoleBannerDialog
import com.belratro.xcommunity.ui.dialog.TableContentsDialog
import analytics.AnalyticsTracker

class InteractiveFictionDetailFragment: BaseFragment<FragmentInteractiveFictionDetailBinding>() {

    /**
     * Large enough that the expanded description is in practice never truncated; the collapsed
     * state first lays out 4 lines, then keeps 3 in the main view once overflow is found.
     */
    private val expandedMaxLines = 1000
    private val collapsedMaxLines = 4

    /**
     * Reads the same key that Factory.create writes, so the fragment must be built through create
     * or given that key some other way.
     */
    private val detailBean: InteractiveFictionDetailBean by lazy {
        arguments?.getParcelable("exra.fragment.interactive.fiction.detail")!!
    }

    /**
     * Starts with an empty list; showSeries fills it with submitList.
     */
    private val seriesAdapter: LsDetailsSeriesAdapter by lazy {
        LsDetailsSeriesAdapter(emptyList(), this)
    }

    /**
     * mContentViewModel is lateinit and must be assigned before the click listener and the
     * LiveData observer below use it.
     */
    override fun initView() {
        mContentViewModel = ViewModelProvider(this).get(InteractiveFictionDetailViewModel::class.java)

        // The description always starts in the collapsed state.
        setDescription(detailBean.desc, false)

        if (detailBean.boards.isNullOrEmpty()) {
            binding.conTableOfContents.visibility = View.GONE
        } else {
            binding.conTableOfContents.visibility = View.VISIBLE
            binding.tvUpdateInfo.text = detailBean.update_info
            binding.conTableOfContents.setOnClickListener {
                showLoadDialog("",true)
                // A null feedsId is sent as 0.
                mContentViewModel.loadDetail(
                    this@InteractiveFictionDetailFragment,
                    detailBean.feedsId ?: 0
                )
            }
        }

        showRole(detailBean.characters)
        showSeries(detailBean.series)

        // Every emission builds fresh dialogs and replaces tableContentsDialog, so onResume always
        // sees the most recent one.
        mContentViewModel.detailLiveData.observe(this@InteractiveFictionDetailFragment) { bean ->
            dismissLoadDialog()
            // The restart dialog's callback reads this captured var when it fires, so the
            // assignment just before showPopupWindow() decides which chapter url is opened.
            var url = ""
            val restartReadDialog = RestartReadDialog(requireContext()) {
                (activity as InteractiveFictionDetailActivity).startRead(
                    url,
                    WorkStartReadEvent.Source.DIRECTORY
                )
            }

            tableContentsDialog = TableContentsDialog(requireContext(),
                bean
            ) { board, index ->
                if (board.can_read.not())
                    // Chapters with can_read false ignore the click.
                    return@TableContentsDialog

                // Only the first chapter of a work not yet played opens directly; any other
                // chapter, or any chapter once played, goes through restartReadDialog.
                if (index == 0 && bean.played.not()) {
                    (activity as InteractiveFictionDetailActivity).startRead(
                        board.url,
                        WorkStartReadEvent.Source.DIRECTORY
                    )
                } else {
                    url = board.url
                    restartReadDialog.showPopupWindow()
                }
            }
            tableContentsDialog?.showPopupWindow()
        }
    }


    private fun showRole(list: List<InteractiveFictionDetailBean.Characters>?) {
        if (list.isNullOrEmpty()) {

            binding.tvTitle2.visibility = View.GONE
            binding.recyclerViewRole.visibility = View.GONE
        } else {

            binding.tvTitle2.visibility = View.VISIBLE
            binding.recyclerViewRole.visibility = View.VISIBLE

            binding.recyclerViewRole.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            binding.recyclerViewRole.adapter = InteractiveFictionRoleAdapter(list).apply {
                this.setItemClickListener {
                    // The dialog gets the whole role list plus the clicked item.
                    RoleBannerDialog(requireContext(),this@InteractiveFictionDetailFragment,list, it).showPopupWindow()
                }
            }
        }
    }

    private fun showSeries(list: List<InteractiveFictionDetailBean.SeriesItem>?) {
        if (list.isNullOrEmpty()) {
            binding.tvSeries.visibility = View.GONE
            binding.recyclerViewSeries.visibility = View.GONE
        } else {
            binding.tvSeries.visibility = View.VISIBLE
            binding.recyclerViewSeries.visibility = View.VISIBLE
            // The header is formatted with the item count; for example, 5 items fill the string's
            // argument with 5.
            binding.tvSeries.text = resources.getString(R.string.work_series, list.size)
            binding.recyclerViewSeries.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

            binding.recyclerViewSeries.adapter = seriesAdapter

            // The listener is set again on every call, and submitList then replaces the adapter's
            // contents.
            seriesAdapter.setItemClickListener(::itemClick)
            seriesAdapter.submitList(list)
        }
    }

    private fun itemClick(item: InteractiveFictionDetailBean.SeriesItem) {
        // The source tag joins the current work id and the series name, so feedsId 42 and
        // series_name "Saga" give "42&Saga". The same string goes to the new screen's intent and
        // to the click event.
        val buildFrom: String =
            detailBean.feedsId.toString() + "&" + detailBean.series_name
        startActivity(
            InteractiveFictionDetailActivity.InteractiveFictionDetailCompanion.createIntent(
                requireContext(),
                item.feed_id,
                buildFrom
            )
        )

        AnalyticsTracker.track(
            WorkClickEvent(
                item.feed_sub_type,
                item.feed_id,
                item.title,
                buildFrom
            )
        )
    }

    /**
     * Toggles between the two states by calling itself from the click listeners. An empty
     * description hides the whole section and its title.
     */
    private fun setDescription(description: String, shouldExpanded: Boolean) {
        if (TextUtils.isEmpty(description)) {
            binding.conStoryIntroduction.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            return
        }
        binding.conStoryIntroduction.visibility = View.VISIBLE
        binding.tvTitle.visibility = View.VISIBLE
        if (shouldExpanded) {
            binding.tvStoryIntroduction.text = description
            binding.tvStoryIntroduction.maxLines = expandedMaxLines
            binding.imgZk.setImageResource(R.drawable.ic_zhankai)

            binding.tvStoryIntroductionB.setPadding(0, 0, 0, 0)

            // The listener removes itself first, so changing the text inside it does not start
            // another cut on the next layout pass.
            binding.tvStoryIntroduction.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    binding.tvStoryIntroduction.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    binding.tvStoryIntroductionB.visibility = View.VISIBLE
                    binding.imgZk.visibility = View.VISIBLE

                    // The last laid-out line moves into tvStoryIntroductionB
                    val cutIndex: Int = computeCutIndex(binding.tvStoryIntroduction)
                    binding.tvStoryIntroduction.text = description.substring(0, cutIndex)
                    binding.tvStoryIntroductionB.text = description.substring(cutIndex, description.length)
                    // Clicking the expanded text returns it to the collapsed state.
                    binding.conStoryIntroduction.setOnClickListener { setDescription(description, false) }
                }
            })

        } else {
            binding.tvStoryIntroduction.text = description
            binding.tvStoryIntroduction.maxLines = collapsedMaxLines
            binding.tvStoryIntroduction.ellipsize = TextUtils.TruncateAt.END
            binding.imgZk.setImageResource(R.drawable.ic_shouqi)

            // 30dp of right padding on B in the collapsed state, converted with system display
            // metrics; at density 3 this is 90px.
            val applyDimension = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30f,
                Resources.getSystem().displayMetrics
            ).toInt()
            binding.tvStoryIntroductionB.setPadding(0, 0, applyDimension, 0)

            binding.tvStoryIntroduction.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.tvStoryIntroduction.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // A non-zero ellipsis count on the last allowed line (index 3) means the text
                    // does not fit in 4 lines.
                    val count: Int =
                        binding.tvStoryIntroduction.layout.getEllipsisCount(binding.tvStoryIntroduction.maxLines - 1)
                    if (count > 0) {
                        binding.tvStoryIntroductionB.visibility = View.VISIBLE
                        binding.imgZk.visibility = View.VISIBLE

                        // Must run before maxLines drops to 3, because computeOverflowText reads
                        // maxLines; with 4 it cuts after line index 2.
                        val overflowText = computeOverflowText(binding.tvStoryIntroduction)

                        binding.tvStoryIntroduction.maxLines = collapsedMaxLines - 1
                        binding.tvStoryIntroduction.ellipsize = TextUtils.TruncateAt.MIDDLE

                        binding.tvStoryIntroductionB.text = overflowText

                        binding.conStoryIntroduction.setOnClickListener {
                            // Expands only while the view is in the collapsed, overflowing state
                            // set just above.
                            if (binding.tvStoryIntroduction.maxLines == collapsedMaxLines - 1) {
                                setDescription(description, true)
                            }
                        }
                    } else {
                        // The text fits in 4 lines, so there is no arrow and clicking does
                        // nothing.
                        binding.imgZk.visibility = View.GONE
                        binding.conStoryIntroduction.setOnClickListener(null)
                    }
                }
            })
        }
    }

    // Text that follows the second-to-last allowed line
    private fun computeOverflowText(view: TextView?): String? {
        // Returns null when there is no view, no text or no layout yet.
        if (view == null || TextUtils.isEmpty(view.text)) {
            return null
        }
        val layout: Layout = view.layout ?: return null
        // Uses the view's current maxLines, so the result depends on when it is called.
        val index: Int = layout.getLineEnd(view.maxLines - 2)
        return view.text.toString().substring(index)
    }

    // End offset of the second-to-last laid-out line
    private fun computeCutIndex(view: TextView?): Int {
        // Returns 0 when there is no view, no text or no layout yet.
        if (view == null || TextUtils.isEmpty(view.text)) {
            return 0
        }

        val line: Int = view.lineCount - 2
        val layout: Layout = view.layout ?: return 0
        return layout.getLineEnd(line)
    }

    /**
     * Kept as a field so onResume can query the dialog the observer built most recently.
     */
    private var tableContentsDialog: TableContentsDialog? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInteractiveFictionDetailBinding {
        // The view is not attached here; the fragment machinery adds it to the container.
        return FragmentInteractiveFictionDetailBinding.inflate(inflater, container, false)
    }

    companion object Factory {
        /**
         * Stores the bean under the key that detailBean reads lazily.
         */
        fun create(interactiveFictionDetailBean: InteractiveFictionDetailBean): InteractiveFictionDetailFragment {
            val args = Bundle()
            val fragment = InteractiveFictionDetailFragment()
            args.putParcelable("exra.fragment.interactive.fiction.detail",interactiveFictionDetailBean)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mContentViewModel: InteractiveFictionDetailViewModel

    override fun onResume() {
        super.onResume()

        // When the current dialog's isShowing() returns true, the detail is reloaded with the loading
        // dialog shown, and dismiss() is then called on the dialog.
        if(tableContentsDialog?.isShowing() ==true){
            showLoadDialog("",true)
            mContentViewModel.loadDetail(
                this@InteractiveFictionDetailFragment,
                detailBean.feedsId ?: 0
            )
            tableContentsDialog?.dismiss()
        }
    }
}
