/*
 * Shows the user's contacts in a sectioned list: initData builds the adapter and sidebar, then
 * loadContacts and rebuildList fill it from the contact manager's data store. rebuildList splits
 * contacts into special-dialog users, shown as extra rows, and everyone else, who are sorted and
 * grouped under one-letter pinyin headers that also feed the sidebar. Contact events and a socket
 * message trigger the same rebuild. initData must run first, because rebuildList and the sidebar
 * listener use the adapter and loading bar it assigns.
 */
package com.yy.imui.contact

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.utils.AudioFileUtils
import com.yy.comm.widget.SideBar
import com.yy.imui.R
import com.yy.imui.chat.ChatActivity
import com.yy.imui.databinding.FragmentContactBinding
import com.yy.imui.databinding.ItemContactBinding
import com.yy.imui.databinding.ItemContactTopBinding
import com.yy.imui.databinding.LayoutContactHearderBinding

import app.addfriend.ContactComparator
import app.addfriend.ContactFragmentClickAction
import app.adapter.ContactAdapter
import app.chat2.getSessionId
import app.chat2.DialogManager
import app.contact.ContactDetail
import app.contact.ContactEvent
import app.image.ImageLoader
import app.socket.SocketDispatcher

import contacts.sync.ContactManager

import app.chat4.IMApi

import util.EventTypeUtils

import app.base3.BaseFragment
import app.base3.ViewUtils

import app.session.AppSession
import app.session.sortPinyinName

import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

class ContactFragment : BaseFragment<FragmentContactBinding>() {

    /**
     * Assigned in initData, so rebuildList or the sidebar listener throws if either runs before
     * it.
     */
    lateinit var adapter: ContactAdapter<ContactDetail>
    /**
     * Holds the special-dialog contacts found by the last rebuildList, which clears and refills
     * it. Its size is the scroll offset for the extra rows.
     */
    val users = ArrayList<ContactDetail>()

    override fun initData() {
        setTitle(getString(R.string.Contacts), false)

        binding.stickyLayout.recyclerView.setLayoutManager(LinearLayoutManager(context))

        val recyclerView = binding.stickyLayout.recyclerView
        adapter = ContactAdapter<ContactDetail>().apply {
            // The cast throws if the animator is not a SimpleItemAnimator. Turning off change
            // animations makes notifyDataSetChanged redraw rows without a cross-fade.
            recyclerView.itemAnimator?.let {
                (it as SimpleItemAnimator).apply {
                    supportsChangeAnimations = false
                    changeDuration = 0
                }
            }
            // Replaces the manager set on the view earlier. It is stored on the adapter so the
            // sidebar listener can call scrollToPositionWithOffset.
            layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.layoutManager = layoutManager

            //hearder
            headerFactory = { parent ->
                LayoutContactHearderBinding.inflate(layoutInflater, parent, false).apply {
                    ViewUtils.setDebouncedClickListener(layoutNewFriend, ContactFragmentClickAction(this@ContactFragment))
                }.root
            }

            //尾部视图 显示联系人数量
            footerFactory = { parent ->
                layoutInflater.inflate(R.layout.fragment_contacts_footer, parent, false)
                    .apply {
                        // Stays null until the footer is inflated, so an earlier updateCount call
                        // changes nothing.
                        countsText = findViewById<View>(R.id.counts_tv) as TextView
                        updateCount()
                    }
            }

            groupHeaderFactory = { parent ->
                layoutInflater.inflate(R.layout.item_contact_h, parent, false)
            }
            itemFactory = { parent ->
                layoutInflater.inflate(R.layout.item_contact, parent, false)
            }
            groupHeaderBinder = { itemView, header, _ ->
                (itemView as TextView).text = header
            }
            // bind returns null for a view without a binding layout, and then the row is left
            // unbound.
            itemBinder = { view, item, _ ->
                DataBindingUtil.bind<ItemContactBinding>(view)
                    ?.let {
                        bindUser(it.root, it.avatarIcon, it.tvTitle, item)
                    }
            }
            extraFactory = { parent ->
                layoutInflater.inflate(R.layout.item_contact_top, parent, false)
            }
            extraBinder = { view, item, index ->
                DataBindingUtil.bind<ItemContactTopBinding>(view)
                    ?.let {
                        bindUser(it.root, it.avatarIcon, it.tvTitle, item)
                        val size = this@ContactFragment.users.size
                        it.divider.visibility = if (index == size) View.VISIBLE else View.GONE
                    }

            }
            recyclerView.adapter = this
        }

        //右侧列表 可点击滑动
        binding.stickyLayout.sidebar.setTextView(binding.stickyLayout.sideDialog)
        binding.stickyLayout.sidebar.setOnTouchingLetterChangedListener(object :
            SideBar.OnLetterChangedListener {
            override fun onLetterChanged(s: String) {
                adapter.apply {
                    // Letters that have no contacts give -1, so the list does not move.
                    val index = sections.indexOfFirst { it is ContactAdapter.HeaderItem && it.title == s }
                    if (index > -1) {
                        // The target position counts the extra rows, then the header if there is
                        // one, then the section index. For example, 2 special users, a header and
                        // a letter at section index 5 give position 8.
                        layoutManager.scrollToPositionWithOffset(
                            (users.size) + (if (headerFactory != null) 1 else 0) + index,
                            0
                        )
                    }
                }
            }
        })

        // Both !! operators throw if the layout has no view with the loading id.
        mLoadingBar = rootView!!.findViewById<ProgressBar>(R.id.loading)!!

        loadContacts()

        LiveEventBus.get(ContactEvent::class.java).observe(this, Observer {
            val type = it.type
            // type 为 0 时不处理
            if (type != 0) {
                // Ordinal 0 also hides the loading bar. Ordinal 7 only rebuilds, and every other
                // ordinal is ignored.
                when (EventTypeUtils.ordinal(type)) {
                    0 -> {
                        mLoadingBar.visibility = View.GONE
                        rebuildList()
                    }
                    7 -> {
                        rebuildList()
                    }
                    else -> {}
                }
            }
        })
        // The handler ignores its arguments and reloads for every message of this type.
        SocketDispatcher.Holder.instance
        .register(6) { args: Array<Any?> -> loadContacts() }
    }

    // 已登录时刷新列表，并确保通讯录已加载
    fun loadContacts() {
        // Does nothing when no user is logged in or the uid is not positive.
        AppSession.getCurrentUser()?.let { user ->
            if (user.uid <= 0) return
            rebuildList()
            val cm = ContactManager.Companion.instance
            // Rebuilds from the data already stored first, and starts a load only while the import
            // is not done.
            if (!cm.importDone) cm.loadContacts()
        }
    }

    var countsText: TextView? = null

    fun updateCount() {
        // The count covers every contact, special-dialog users included. For example, 9 contacts
        // give empty text and 12 give the formatted count.
        if (contactsList.size < 10) {
            countsText?.text = ""
        } else {
            countsText?.text = getString(R.string.ContactsCounts, contactsList.size)
        }
    }

    /**
     * Reads the manager's set on each access instead of keeping its own copy.
     */
    val contactsList: CopyOnWriteArraySet<ContactDetail>
        get() = ContactManager.Companion.instance.dataStore.contacts


    fun rebuildList() {
        val friends = contactsList
        val users = users

        users.clear()
        val items = ArrayList<ContactAdapter.UserItem<ContactDetail>>()
        for (user in friends) {
            val uid = user.uid
            if (DialogManager.isSpecialDialog(uid)) {
                users.add(user)
                continue
            }

            var name = user.remark
            if (TextUtils.isEmpty(name)) name = user.nickname
            // Uses the alias if there is one, otherwise the nickname, and converts a non-empty
            // result with toPlainName.
            if (!TextUtils.isEmpty(name)) name = AppSession.toPlainName(name)
            // The section letter is the first character of the pinyin form of the trimmed name,
            // uppercased. If both alias and nickname are empty, the name is empty and so is the
            // key.
            val key = name.trim().sortPinyinName.take(1).uppercase(Locale.getDefault())
            items.add(
                ContactAdapter.UserItem(key, user)
            )
        }
        // The extra rows are replaced by this rebuild's special-dialog users.
        val userHeaderList = adapter.extraItems
        userHeaderList.clear()
        userHeaderList.addAll(users)
        adapter.notifyDataSetChanged()
        // Grouping below needs equal titles to sit next to each other after this sort, or else a
        // letter would get more than one header.
        Collections.sort(items, ContactComparator())

        val adapterItems = adapter.sections
        adapterItems.clear()

        val headers = adapter.headerTitles
        headers.clear()

        // last starts empty, so items whose key is empty get no header row at all. Every other new
        // title opens one.
        var last = ""
        for (item in items) {
            if (!last.equals(item.title)) {
                last = item.title!!
                adapterItems.add(ContactAdapter.HeaderItem(last))
                headers.add(last)
            }
            adapterItems.add(item)
        }

        adapter.notifyDataSetChanged()

        // The sidebar shows exactly the letters that have a header, in list order.
        binding.stickyLayout.sidebar.setHeader(adapter.headerTitles.toTypedArray<String>())
        updateCount()
    }

    fun bindUser(
        itemView: View,
        avatar: ImageView,
        name: TextView,
        user: ContactDetail
    ) {
        val avatarUrl = user.avatarUrl
        val defResrourceId = R.drawable.ic_chat_default_user
        // A blank URL shows the default avatar. Any other URL loads with the default drawable as
        // fallback.
        if (avatarUrl.isNullOrBlank() && defResrourceId > 0) {
            avatar.setImageResource(defResrourceId)
        } else {
            if (AudioFileUtils.isDirectUrl(avatarUrl)) {
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(avatarUrl), avatar, defResrourceId, true)
            } else { //非远程地址 交给 IMApi 解析
                ImageLoader.loadImage(IMApi.getInstance().fileAccess.getUserInfoUrl(avatarUrl), avatar, defResrourceId, true)
            }
        }
        // The name shown falls back from alias to nickname to the session id built from the uid.
        var display = if (TextUtils.isEmpty(user.remark)) user.nickname else user.remark
        if (TextUtils.isEmpty(display)) display = getSessionId(user.uid)

        name.setText(display)

        ViewUtils.setDebouncedClickListener(itemView) {
            // When the fragment is detached, context is null and the click does nothing.
            context?.let { ctx -> ChatActivity.start(ctx, user.uid) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Set in initData. The contact-event observer hides it when an ordinal-0 event arrives.
     */
    lateinit var mLoadingBar: ProgressBar
    fun onLoadStart() {}
    fun onLoadEnd() {}

    companion object {
        @JvmField
        val DEFAULT_TYPE: Int = 0
    }
}
