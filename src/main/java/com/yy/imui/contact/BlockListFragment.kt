/*
 * Shows the blocked users as a list grouped under letter headers, with a sticky header and a side
 * letter bar for jumping between groups. initData builds the adapter, wires the letter bar, starts
 * a network fetch and listens for contact events. A successful fetch and a ContactsLoaded event
 * both end in refreshList. refreshList reads the blocked users from BlockListRepository, groups
 * them by the first letter of their sort name, sorts them and hands them to the adapter. Tapping a
 * row opens that user's profile page.
 */
package com.yy.imui.contact

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.adapter.GroupedRecyclerAdapter
import com.yy.comm.adapter.GroupedRecyclerAdapter.GData
import com.yy.comm.base.BaseFragmentVBK
import com.yy.imui.R
import com.yy.imui.databinding.FragmentBlockListBinding
import com.yy.imui.databinding.ItemContactBinding
import com.yy.imui.ui.user.UserInfoActivity

import util.EventTypeUtils

import app.contact.ContactEvent
import com.yy.imui.model.DialogInfo

import java.util.Collections
import java.util.Locale

import core.BlockListRepository
import app.image.ImageLoader
import app.session.AppSession

import com.yy.comm.utils.CallbackObserver
import com.yy.comm.utils.AppUtils
import app.chat2.getSessionId
import app.base3.ViewUtils
import com.yy.comm.utils.ToastUtils2

class BlockListFragment : BaseFragmentVBK<FragmentBlockListBinding>() {
    override fun initData() {
        setTitle(getString(R.string.BlockedList), true)
        binding.stickyLayout.recyclerView.layoutManager = LinearLayoutManager(context)
        // Header rows and user rows use separate layouts; headers get their group title from
        // HeaderBinder and user rows are filled by bindItem.
        adapter =
            GroupedRecyclerAdapter
                .Builder<DialogInfo>(binding.stickyLayout.recyclerView)
                .setCreateHeaderView { parent ->
                    layoutInflater.inflate(R.layout.item_contact_h, parent, false)
                }.setCreateItemView { parent ->
                    layoutInflater.inflate(R.layout.item_contact, parent, false)
                }.setHeaderBind(HeaderBinder)
                .setItemBind { itemView: View, user: DialogInfo, position: Int ->
                    val binding = DataBindingUtil.bind<ItemContactBinding>(itemView) ?: return@setItemBind
                    bindItem(binding.root, binding.avatarIcon, binding.tvTitle, user)
                }.build()
        // The letter bar shows the currently touched letter in sideDialog.
        binding.stickyLayout.sidebar.setTextView(binding.stickyLayout.sideDialog)
        // Touching a letter scrolls to the header with that title; the bar's letters are set in
        // refreshList.
        binding.stickyLayout.sidebar.setOnTouchingLetterChangedListener { c: String ->
            adapter.scrollToHeader(
                c,
            )
        }
        fetchData()
        // The observer is tied to this fragment's lifecycle, and a ContactsLoaded event rebuilds
        // the list from the cached block users without fetching again.
        LiveEventBus.get(ContactEvent::class.java).observe(this) { event: ContactEvent ->
            if (EventTypeUtils.ordinal(event.type) == 0) {
                refreshList()
            }
        }
    }

    /**
     * Does nothing when no user is logged in; otherwise the loading indicator it shows is hidden
     * by both the success and the error callback.
     */
    fun fetchData() {
        if (!AppSession.isLoggedIn()) {
            return
        }
        showLoadingDialog("")
        BlockListRepository
            .fetchBlockList()
            .subscribe(
                CallbackObserver({ this.onBlockListLoaded(it) }, { this.onLoadError(it) }),
            )
    }

    fun refreshList() {
        val userList = BlockListRepository.blockUsers
        val data: MutableList<GData<DialogInfo>> = ArrayList()
        for (user in userList) {
            val letter = user.sortPinyinName
            // The header is the first character of the sort name in upper case; for example
            // "zhang" gives "Z". An empty sort name gives an empty header.
            val header = (letter.take(1)).uppercase(Locale.getDefault())
            data.add(GData(header, user))
        }
        // Sorting compares group names only and Collections.sort is stable, so users inside one
        // group keep the fetched order.
        Collections.sort(data, BlockSortComparator())
        adapter.setGroupedData(data)
        // Reads the adapter's header titles, so it must run after setGroupedData.
        binding.stickyLayout.sidebar.setHeader(adapter.getHeaderTitles().toTypedArray<String?>())
        if (data.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.GONE
        }
    }

    /**
     * On success, rebuilds from BlockListRepository's block users rather than from the value
     * passed in.
     */
    private fun onBlockListLoaded(b: Boolean) {
        hideLoadingDialog()
        refreshList()
    }

    /**
     * On failure, only a message is shown and the current list stays as it is.
     */
    private fun onLoadError(e: Throwable) {
        hideLoadingDialog()
        ToastUtils2.showToast(AppUtils.getStringRes(R.string.NetworkBusy))
    }

    fun bindItem(
        root: View,
        avatarIcon: ImageView,
        tvTitle: TextView,
        user: DialogInfo,
    ) {
        ImageLoader.loadImage(user.avatarUrl, avatarIcon, R.drawable.ic_chat_default_user, false)
        // The display name falls back from alias to nickname, then to a name built from the uid.
        val title: String =
            if (TextUtils.isEmpty(user.remark)) {
                user.name
            } else {
                user.remark
            }
        tvTitle.text = if (TextUtils.isEmpty(title)) getSessionId(user.uid) else title
        ViewUtils.setDebouncedClickListener(root) {
            UserInfoActivity.start(context, user.uid)
        }
    }

    /**
     * Assigned in initData; refreshList and the letter bar listener need it, so they must not run
     * before initData.
     */
    lateinit var adapter: GroupedRecyclerAdapter<DialogInfo>
}
