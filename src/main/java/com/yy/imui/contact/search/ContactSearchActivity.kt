/*
 * Runs a search screen over local contacts, conversations or paged user results, picked by the
 * integer "search_mode" intent extra. setupViews wires a 300 ms debounced text stream and the
 * editor action to helper consumers, then builds SearchAdapter, which runs the query for its mode
 * on an IO thread and delivers results to callback objects on the main thread. updateResults is
 * the adapter's entry for replacing or appending rows. The activity's pageIndex and pageState
 * drive paging in mode 2 only. LiveEventBus contact events patch the status of contacts already
 * shown.
 */
package com.yy.imui.contact.search

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.utils.AudioFileUtils
import com.yy.comm.utils.CallbackObserver
import com.yy.comm.utils.AppUtils
import com.yy.eco.ui.chat.widget.ChatDialogCell
import com.yy.imui.R
import com.yy.imui.contact.search.widget.SearchContactItemCell
import com.yy.imui.databinding.ActivityContactSearchBinding
import com.yy.imui.message.bean.LDialog

import app.chat4.IMApi
import app.base3.BaseActivity2
import app.search.ui.EmptySearchSource
import app.contact.ContactEvent
import app.contact.ContactInfo
import app.contact.ContactDetail
import app.image.ImageLoader
import app.chat2.DialogManager
import app.chat2.LinkSpans
import io.reactivex.Observable
import app.search.ui.ConversationSearch
import app.search.ui.LocalContactSearchSource
import app.search.ui.SearchResult
import app.search.ui.SearchUserMapper
import app.search.ui.UserSearchSource
import contactsearch.SearchEditorActionListener
import contactsearch.SearchTextConsumer
import app.text.EditTextChangeObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import app.base3.ViewUtils

class ContactSearchActivity : BaseActivity2<ActivityContactSearchBinding>() {


    companion object {
        /**
         * Passing true shows the search bar and hides the no-result text. Passing false hides the
         * bar and shows the no-result text only when the adapter reports zero rows. In mode 1
         * getItemCount adds a row even for an empty list, so an empty mode-1 result reports 1 row
         * and the no-result text stays hidden.
         */
        fun setSearchResultVisibility(contactSearchActivity: ContactSearchActivity, showSearchBar: Boolean) {
            if (showSearchBar) {
                contactSearchActivity.getBinding().searchBar.visibility = View.VISIBLE
                contactSearchActivity.getBinding().searchFriendNoResult.visibility = View.GONE
            } else {
                if (contactSearchActivity.searchAdapter.itemCount > 0) {
                    contactSearchActivity.getBinding().searchFriendNoResult.visibility = View.GONE
                } else {
                    contactSearchActivity.getBinding().searchFriendNoResult.visibility = View.VISIBLE
                }
                contactSearchActivity.getBinding().searchBar.visibility = View.GONE
            }
        }
    }


    /**
     * Copied into SearchAdapter at construction; setSearchMode later changes only the adapter's
     * copy, not this field.
     */
    var searchMode = 1
    var searchKeyword: String? = null
    /**
     * Page number sent with mode 2 user searches. SearchScrollListener increments it, and
     * setSearchMode resets it to 1 only when switching into mode 2.
     */
    var pageIndex = 1
    @JvmField
    var pageState = 1


    /**
     * Assigned late in setupViews, after the text subscription and event observer that read it are
     * registered, so neither may fire before that assignment.
     */
    lateinit var searchAdapter: SearchAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Values compared against SearchAdapter.currentType to choose between contact cells and
     * conversation cells.
     */
    val contactType: Byte = 1
    val dialogType: Byte = 2

    override fun setupViews() {
        searchMode = intent.getIntExtra("search_mode", 1)
        var hint = ""
        // Modes not listed here leave the hint empty and keep the no-result text from the layout.
        when (searchMode) {
            2 -> {
                hint = AppUtils.getStringRes(R.string.SearchContactPhoneTips)
                getBinding().searchFriendNoResult.setText(R.string.UserInexistence)
                // Mode 2 restricts the keyboard to digits; the same mode also shows the extra
                // search row and is the only paged mode.
                getBinding().etSearchFriend.inputType = InputType.TYPE_CLASS_NUMBER
            }

            1, 7 -> {
                hint = AppUtils.getStringRes(R.string.SearchContactsTips)
                getBinding().searchFriendNoResult.setText(R.string.UserInexistence)
            }

            6 -> {
                hint = AppUtils.getStringRes(R.string.SearchTips)
                getBinding().searchFriendNoResult.setText(R.string.NoResult)
            }
        }
        getBinding().etSearchFriend.hint = hint
        // Each edit is held for 300 ms and only the last text in a burst reaches
        // SearchTextConsumer, on the main thread.
        EditTextChangeObservable(getBinding().etSearchFriend)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                CallbackObserver(SearchTextConsumer(this))
            )
        getBinding().etSearchFriend.setOnEditorActionListener(SearchEditorActionListener(this))

        // Both event types patch the status of at most one shown contact, found by comparing the
        // event's timestamp with the contact's uid. Type 6 sets status 5 and type 8 sets status 1.
        // Nothing happens while the adapter shows conversations. The loop stops at the first match
        // and redraws the whole list.
        LiveEventBus.get(ContactEvent::class.java).observe(this) { it: ContactEvent ->
            val type = it.type
            val timestamp = it.timestamp
            if (6 == type) {
                if (searchAdapter.currentType != contactType) {
                    return@observe
                }
                for (item in searchAdapter.items) {
                    val friend = item.target as? ContactDetail ?: continue
                    if (timestamp == friend.uid) {
                        friend.status = 5
                        searchAdapter.notifyDataSetChanged()
                        return@observe
                    }
                }
            }
            if (8 == type) {
                if (searchAdapter.currentType != contactType) {
                    return@observe
                }
                for (item in searchAdapter.items) {
                    val friend = item.target as? ContactDetail ?: continue
                    if (timestamp == friend.uid) {
                        friend.status = 1
                        searchAdapter.notifyDataSetChanged()
                        return@observe
                    }
                }
            }
        }

        AppUtils.showSoftInput(getBinding().etSearchFriend)

        layoutManager = LinearLayoutManager(this@ContactSearchActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // A vertical linear layout is required, because SearchScrollListener reads
        // findLastVisibleItemPosition from this same manager.
        getBinding().searchList.setLayoutManager(layoutManager)

        if (searchMode == 2) {
            // This row is hidden again when tapped, so it starts a search at most once per
            // appearance.
            getBinding().layoutSearchContactSearch.visibility = View.VISIBLE
        }
        searchAdapter =
            SearchAdapter(this@ContactSearchActivity, searchMode)
        getBinding().searchList.setAdapter(searchAdapter)
        getBinding().searchList.addOnScrollListener(SearchScrollListener())


        // A tap only searches while the preview layout is visible; the untrimmed text is passed,
        // and an empty text clears the list instead.
        ViewUtils.setDebouncedClickListener(getBinding().layoutSearchContactSearch) {
            if (getBinding().layoutSearchPhonepreview.visibility == View.VISIBLE) {
                getBinding().layoutSearchContactSearch.visibility = View.GONE
                val keyword = getBinding().etSearchFriend.text.toString()
                searchAdapter.search(keyword)
            }
        }

        ViewUtils.setDebouncedClickListener(getBinding().imgSearchDel) {
            // Clearing the text goes through the debounced text stream like any other edit.
            getBinding().etSearchFriend.setText("")
        }

        ViewUtils.setDebouncedClickListener(getBinding().tvSearchCancel) {
            // The keyboard is hidden before finish so it does not stay open over the previous
            // screen.
            if (AppUtils.isSoftInputActive(getBinding().etSearchFriend)) {
                AppUtils.hideSoftInput(getBinding().etSearchFriend)
            }
            val keyword = getBinding().etSearchFriend.text.toString()
            // Hidden debug switches typed into the search box
            if (!TextUtils.isEmpty(keyword)) {
                if (keyword == "&666&&") {
                    com.yy.comm.utils.LogUtils.debug = true
                } else if (keyword == "&667&&") {
                    com.yy.imui.chat.widget.cell.interfaces.MsgBaseCell.globalFlag = true
                }
            }
            finish()
        }
    }

    /**
     * Loads the next page when scrolling stops with the last row in view. Example: 20 mode-2
     * results give 21 rows (results plus the count row), so reaching position 20 raises pageIndex
     * and searches again with the trimmed text.
     */
    inner class SearchScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Checks the adapter's mode, which setSearchMode may have changed, rather than the
            // activity's.
            if (this@ContactSearchActivity.searchAdapter.searchMode != 2) {
                return
            }
            if (this@ContactSearchActivity.pageState == 2) {
                return
            }
            val lastItemPosition: Int = layoutManager.findLastVisibleItemPosition()
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition >= (this@ContactSearchActivity.searchAdapter.itemCount - 1)) {
                // pageIndex rises even when the text is empty and no request follows.
                pageIndex++
                if (!TextUtils.isEmpty(getBinding().etSearchFriend.text)) {
                    this@ContactSearchActivity.searchAdapter
                        .search(getBinding().etSearchFriend.text.toString().trim())
                }
            }
        }
    }

    override fun createBinding(): ActivityContactSearchBinding {
        return ActivityContactSearchBinding.inflate(this.layoutInflater)
    }

    /**
     * Request code 100 returns a ContactInfo under "result". Its phone is put into the search box
     * and the cursor moved to the end, and that edit then triggers a debounced search like typing
     * would.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    val contactInfo =
                        data.getParcelableExtra<ContactInfo>("result")
                    if (contactInfo != null) {
                        getBinding().etSearchFriend.setText(contactInfo.phone)
                        getBinding().etSearchFriend.setSelection(getBinding().etSearchFriend.length())
                    }
                }
            }
        }
    }


    /**
     * Rows are the results, then one count row when results exist, then in mode 1 one more row of
     * the server layout. Each row is typed by its position relative to items.size.
     */
    inner class SearchAdapter(val context: Context, var searchMode: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /** The screen, for the Java page callbacks (they set its pageState). */
        @JvmField
        val activity: ContactSearchActivity = this@ContactSearchActivity

        /**
         * Chooses which cell class result rows use; init and setSearchMode keep it in step with
         * searchMode (6 means conversations, 1, 2 and 7 mean contacts).
         */
        var currentType: Byte = contactType
        val itemViewType: Byte = 1
        val serverViewType: Byte = 2
        val countViewType: Byte = 3

        /**
         * Replaced by reference on a fresh result set, so the adapter then holds the list object
         * the caller passed in.
         */
        var items: ArrayList<SearchResult> = ArrayList()


        init {
            if (searchMode == 6) {
                currentType = dialogType
            }
        }


        /**
         * Text that is empty or only whitespace goes to EmptySearchSource instead of the local
         * contact source, so "   " never reaches LocalContactSearchSource.
         */
        fun searchContacts(keyword: String) {
            (if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
                Observable.create(EmptySearchSource()).subscribeOn(
                    Schedulers.io()
                )
            } else {
                Observable.create(LocalContactSearchSource(keyword)).subscribeOn(
                    Schedulers.io()
                )
            })
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    CallbackObserver(SearchResultRefreshCallback(this))
                )
        }

        fun search(keyword: String) {
            // An empty keyword clears rows locally with no query; whitespace-only text passes this
            // check and reaches the per-mode blank checks below.
            if (TextUtils.isEmpty(keyword)) {
                setSearchResultVisibility(this@ContactSearchActivity, false)
                items.clear()
                notifyDataSetChanged()
            } else {
                setSearchResultVisibility(this@ContactSearchActivity, true)
                // Modes other than 1, 2, 6 and 7 issue no query, leaving the current rows as they
                // are.
                when (searchMode) {
                    1, 7 -> {
                        searchContacts(keyword)
                    }

                    2 -> {
                        // The page is captured now so both callbacks receive the page this request
                        // was for, even if pageIndex changes before the reply arrives.
                        val myPage = pageIndex
                        (if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) Observable.create(
                            EmptySearchSource()
                        )
                            .subscribeOn(
                                Schedulers.io()
                            ) else Observable.create(
                            UserSearchSource(keyword, myPage)
                        )
                            .subscribeOn(
                                Schedulers.io()
                            ).map(SearchUserMapper()))
                            .observeOn(
                                AndroidSchedulers.mainThread()
                            )
                            .subscribe(
                                CallbackObserver(
                                    SearchPageResultCallback(this, myPage),
                                    SearchErrorCallback(this, myPage)
                                )
                            )
                    }

                    6 -> {
                        (if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
                            Observable.create(EmptySearchSource())
                                .subscribeOn(
                                    Schedulers.io()
                                )
                        } else {
                            Observable.create(ConversationSearch(keyword))
                                .subscribeOn(
                                    Schedulers.io()
                                )
                        })
                            .observeOn(
                                AndroidSchedulers.mainThread()
                            )
                            .subscribe(
                                CallbackObserver(
                                    SearchResultCallback(this)
                                )
                            )
                    }

                }
            }

        }

        /**
         * Switching into mode 2 restarts paging at page 1, and the cell type follows the new mode.
         * The search always runs again, even when the mode is unchanged.
         */
        fun setSearchMode(mode: Int, keyword: String) {
            if (mode != searchMode) {
                if (mode == 2) {
                    pageIndex = 1
                }
                if (mode == 2 || mode == 1 || mode == 7) {
                    currentType = contactType
                } else if (mode == 6) {
                    currentType = dialogType
                }
                searchMode = mode
            }

            search(keyword)
        }


        /**
         * Example with 3 results: positions 0 to 2 are result rows, 3 is the count row, and 4
         * (present only in mode 1) uses the server layout. With no results every position uses the
         * server layout.
         */
        override fun getItemViewType(position: Int): Int {
            val size = items.size
            if (size > 0) {
                if (position < size) {
                    return itemViewType.toInt()
                } else if (position == size) {
                    return countViewType.toInt()
                }
            }
            return serverViewType.toInt()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as SearchViewHolder
            val size = items.size
            // Positions past the result list get no result, so only the count row branch below can
            // apply to them.
            val result = if (position >= 0 && position < size) items[position] else null
            val vt = getItemViewType(position)
            if (result != null && itemViewType.toInt() == vt) {
                val size = items.size
                if (currentType == contactType) {
                    val contact = result.target
                    if (contact is ContactDetail) {
                        val itemCell = holder.itemView as SearchContactItemCell
                        // Remark is shown when present, otherwise nickname. The type-2 match then
                        // highlights either a labelled subtitle (with remark) or the title itself
                        // (without remark).
                        var plainName: String = contact.remark
                        var displayName: CharSequence = plainName
                        val hasRemark = !TextUtils.isEmpty(displayName)
                        if (!hasRemark) {
                            plainName = contact.nickname
                            displayName = plainName
                        }
                        val subtitle = SpannableStringBuilder()
                        val matchedText = result.matchedText
                        val keyword = result.keyword
                        when (result.type.toInt()) {
                            2 -> if (hasRemark) {
                                subtitle.append(this@ContactSearchActivity.getString(R.string.Name)).append("：")
                                    .append(LinkSpans.highlightMatch(matchedText, keyword))
                            } else {
                                displayName = LinkSpans.highlightMatch(plainName, keyword)
                            }

                            3 -> {
                                displayName = LinkSpans.highlightMatch(plainName, keyword)
                            }

                            7, 4 -> {
                                subtitle.append(this@ContactSearchActivity.getString(R.string.BankPhone)).append("：")
                                    .append(LinkSpans.highlightMatch(matchedText, keyword))
                            }

                            // The matched text is shortened around the keyword first, then
                            // highlighted.
                            8 -> {
                                subtitle.append(this@ContactSearchActivity.getString(R.string.Remark)).append("：")
                                    .append(
                                        LinkSpans.highlightMatch(
                                            AppUtils.ellipsizeAroundKeyword(matchedText, keyword),
                                            keyword
                                        )
                                    )
                            }
                        }


                        // The avatar is loaded from this value: blank gives the default drawable,
                        // a direct URL is converted and loaded, and anything else is resolved
                        // through the file access URL.
                        val intro = contact.signature
                        itemCell.titleView.setText(displayName)
                        if (TextUtils.isEmpty(subtitle)) {
                            itemCell.subtitleView.visibility = View.GONE
                        } else {
                            itemCell.subtitleView.visibility = View.VISIBLE
                            itemCell.subtitleView.setText(subtitle)
                        }

                        val imageView = itemCell.avatarView
                        val defImage = R.drawable.ic_chat_default_user
                        if ((intro == null || intro.isBlank()) && defImage > 0) {
                            imageView.setImageResource(defImage)
                        } else {
                            if (AudioFileUtils.isDirectUrl(intro)) {
                                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(intro), imageView, defImage, true)
                            } else {
                                ImageLoader.loadImage(IMApi.getInstance().fileAccess.getUserInfoUrl(intro), imageView, defImage, true)
                            }
                        }

                        // Only the last result row drops its divider; the count row follows it.
                        if (position < items.size - 1) {
                            itemCell.dividerView.visibility = View.VISIBLE
                        } else {
                            itemCell.dividerView.visibility = View.GONE
                        }
                    }
                } else if (currentType == dialogType) {
                    val target = result.target
                    if (target is LDialog) {
                        val itemCell = holder.itemView as ChatDialogCell
                        // The cell shows the conversation from DialogManager by id rather
                        // than the copy in the search result.
                        val dialog = DialogManager.SingletonHolder.instance.getDialog(target.dialogId)
                        itemCell.setDialog(dialog)
                    }
                }
            } else {
                if (countViewType.toInt() == vt) {
                    // The count row shows items.size; the extra mode-1 row only gets the click
                    // listener.
                    val textView = holder.itemView.findViewById<TextView>(R.id.tv_item_search_countresult)!!
                    textView.setText(
                        AppUtils.getStringRes(
                            R.string.SearchCountResult,
                            items.size.toString()
                        )
                    )
                }
            }
            // Every row, count and server rows included, gets a listener carrying its position.
            holder.itemView.setOnClickListener(SearchResultClickListener(this, position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            if (itemViewType.toInt() == viewType) {
                if (currentType == contactType) {
                    view =
                        SearchContactItemCell(
                            context
                        )
                } else if (currentType == dialogType) {
                    view = ChatDialogCell(context)
                }
            } else if (serverViewType.toInt() == viewType) {
                // Inflated without a parent, so the layout's own root params are dropped; the
                // params set below give every row full width and wrapped height.
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_server, null)
            } else if (countViewType.toInt() == viewType) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_countresult, null)
            }
            // Throws if the view type is unknown or currentType is neither contact nor dialog.
            view!!.setLayoutParams(
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                )
            )
            return SearchViewHolder(view)
        }


        /**
         * A fresh set replaces the list; a load-more appends. Example: 20 rows plus 10 new inserts
         * at 20 with count 10, then refreshes position 30, where the count row now sits, so its
         * total updates. An empty load-more changes nothing.
         */
        fun updateResults(result: ArrayList<SearchResult>, isLoadMore: Boolean) {
            if (!isLoadMore) {
                items = result
                notifyDataSetChanged()
            } else {
                if (!result.isEmpty()) {
                    val insertPos = items.size
                    items.addAll(insertPos, result)
                    searchAdapter.notifyItemRangeInserted(insertPos, result.size)
                    searchAdapter.notifyItemChanged(items.size)
                }
            }
            // Called with false in both paths, so the search bar is hidden after each update and
            // the no-result text depends on the new row count.
            setSearchResultVisibility(this@ContactSearchActivity, false)
        }

        /**
         * n results give n + 1 rows for the count row, plus one more in mode 1. Example: 3 results
         * in mode 1 give 5, and 0 results in mode 1 give 1.
         */
        override fun getItemCount(): Int {
            val itemCount = items.size
            var count = 0
            if (itemCount > 0) {
                count = itemCount + 1
            }
            return if (searchMode == 1) count + 1 else count
        }
    }

    class SearchViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
