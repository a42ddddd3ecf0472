package com.yy.imui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat2.DialogManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.CallbackObserver
import com.yy.eco.ui.chat.widget.ChatDialogCell
import com.yy.imui.databinding.FragmentChatDialogListBinding
import com.yy.imui.message.bean.LDialog
import app.contact.ContactEvent
import dialoglist.ChatDialogRefreshObserver
import dialoglist.ChatStatusObserver
import dialoglist.ConnectDialogObserver
import dialoglist.DialogListObserver
import event.IntEvent
import event.IntPairEvent
import event.SystemEvent
import app.network.NetworkUtils
import app.session.AppSession
import app.socket.Callback2
import app.socket.SocketDispatcher
import app.base3.BaseFragment
import util.ContextHelper
import java.util.concurrent.CopyOnWriteArrayList
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.base3.ViewUtils

class ChatDialogListFragment : BaseFragment<FragmentChatDialogListBinding>() {

    private lateinit var mNetworkReceiver: NetworkReceiver
    private lateinit var mLayoutManagerDialogs: LinearLayoutManager

    /**
     * Copy-on-write: each write copies the array, so an iterator keeps working over its own
     * snapshot while the list is rebuilt.
     */
    val dialogs = CopyOnWriteArrayList<LDialog>()

    lateinit var adapter: DialogAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate.
        ContextHelper.prepareContext(context)
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("CheckResult")
    private fun loadDialogs() {
        // A missing user counts as uid 0, so signed-out users get only the empty view.
        if ((AppSession.currentUser?.uid ?: 0L) > 0L) {
            Observable.create(AppSession.dialogSource).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver<List<LDialog>> {
                    // The result passed in is not used; the list is rebuilt from
                    // DialogManager. It is briefly empty between clear and addAll.
                    dialogs.clear()
                    val manager = DialogManager.SingletonHolder.instance
                    dialogs.addAll(manager.dialogList)
                    adapter.notifyDataSetChanged()
                    updateEmptyView()
                })

        } else {
            updateEmptyView()
        }
    }

    fun refreshDialogs() {
        val manager = DialogManager.SingletonHolder.instance
        // Sort first so the copied list is already in display order.
        manager.sortDialogs()
        dialogs.clear()
        dialogs.addAll(manager.dialogList)
        adapter.notifyDataSetChanged()

        // Posted after the copy so the count reflects the list just shown.
        postUnreadCount()
        updateEmptyView()
    }

    override fun initData() {
        setTitle(
            AppUtils.getStringRes(R.string.message),
            false
        )
        mLayoutManagerDialogs = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = mLayoutManagerDialogs
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = DialogAdapter()
        binding.recyclerView.adapter = adapter

        LiveEventBus.get(SystemEvent::class.java)
            .observe(this, DialogListObserver(this))
        LiveEventBus.get(IntEvent::class.java)
            .observe(this, ChatDialogRefreshObserver(this))
        LiveEventBus.get(ContactEvent::class.java)
            .observe(this, ChatStatusObserver(this))
        LiveEventBus.get(IntPairEvent::class.java)
            .observe(this, ConnectDialogObserver(this))

        mNetworkReceiver = NetworkReceiver()
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // Registered on the host activity, so no receiver is set up if the fragment has no
        // activity yet.
        activity?.registerReceiver(mNetworkReceiver, filter)

        loadDialogs()

        // Every event of type 6 from the socket triggers a full reload.
        SocketDispatcher.Holder.instance.register(
            6,
        Callback2 {
            loadDialogs()
        })
    }

    fun updateEmptyView() {
        if (dialogs.isEmpty()) {
            binding.textEmpty.visibility = View.VISIBLE
        } else {
            binding.textEmpty.visibility = View.GONE
        }
    }

    fun setTitleText(text: String?) {
        titleLoadingBar?.visibility = View.GONE
        if (TextUtils.isEmpty(text)) {
            titleView?.text = AppUtils.getStringRes(R.string.message)
        } else {
            titleView?.text = text
        }
    }

    fun postUnreadCount() {
        var count = 0
        // Sum of unread counts over unmuted dialogs only; e.g. unmuted 3 and 2 plus muted 5 posts
        // 5.
        for (i in dialogs.indices) {
            val dialog = dialogs[i]
            if (!dialog.muteFlag) {
                count += dialog.unreadCount
            }
        }
        LiveEventBus.get(IntEvent::class.java)
            .post(IntEvent(12, count))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroyBinding() {
    }

    fun clearBindingRefs() {
    }

    inner class DialogAdapter : RecyclerView.Adapter<DialogAdapter.DialogViewHolder>() {

        private val webLoginViewType = 1
        private val networkDisableViewType = 2

        var showWebLogin = false
        var showNoNetwork = false

        /**
         * Two fixed header rows always precede the dialogs: 0 is the no-network banner, 1 the
         * web-login banner. With 3 dialogs there are 5 items.
         */
        override fun getItemCount(): Int = dialogs.size + 2

        override fun onBindViewHolder(holder: DialogViewHolder, position: Int) {
            holder.itemView.tag = position
            when (getItemViewType(position)) {
                webLoginViewType -> {
                    val lp: RecyclerView.LayoutParams
                    val view = holder.itemView
                    // The web-login banner shows only while connected; when offline the no-network
                    // banner takes precedence.
                    if (!showNoNetwork && showWebLogin) {
                        lp = RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            AppUtils.dpToPxWithContext(context, 46f)
                        )
                        view.layoutParams = lp
                        ViewUtils.setDebouncedClickListener(view) { }
                    } else {
                        // Hidden headers are shrunk to 0x0 rather than removed, so dialog
                        // positions stay offset by exactly 2.
                        lp = RecyclerView.LayoutParams(0, 0)
                        view.layoutParams = lp
                    }
                    return
                }

                networkDisableViewType -> {
                    val lp: RecyclerView.LayoutParams
                    val view = holder.itemView
                    if (showNoNetwork) {
                        lp = RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                        view.layoutParams = lp
                        view.setOnClickListener { }
                    } else {
                        lp = RecyclerView.LayoutParams(0, 0)
                        view.layoutParams = lp
                    }
                    return
                }

                else -> {
                    // Skips the two header rows: position 2 maps to dialogs[0].
                    val index = position - 2
                    val cell = holder.itemView as ChatDialogCell
                    cell.setDialog(dialogs[index])
                    return
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> networkDisableViewType
                1 -> webLoginViewType
                else -> 0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogViewHolder {
            when (viewType) {
                networkDisableViewType -> {
                    val view: View = LayoutInflater.from(context)
                        .inflate(
                            R.layout.widget_network_disable,
                            parent,
                            false
                        )
                    // Headers start collapsed; onBindViewHolder sizes them when their flag is set.
                    view.layoutParams = RecyclerView.LayoutParams(0, 0)
                    return DialogViewHolder(view)
                }
                webLoginViewType -> {
                    val view: View = LayoutInflater.from(context)
                        .inflate(R.layout.widget_web_login, parent, false)
                    view.layoutParams = RecyclerView.LayoutParams(0, 0)
                    return DialogViewHolder(view)
                }
                else -> {
                    val cell = ChatDialogCell(parent.context)
                    cell.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                    return DialogViewHolder(cell)
                }
            }
        }

        inner class DialogViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)

    }

    /**
     * Toggles the header rows by position.
     */
    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (NetworkUtils.isConnected(context)) {
                adapter.showNoNetwork = false
                adapter.notifyItemChanged(0)
            } else {
                adapter.showNoNetwork = true
                adapter.notifyItemChanged(0)
                // Losing the network also clears the web-login flag, so it stays hidden after
                // reconnecting until set again.
                adapter.showWebLogin = false
                adapter.notifyItemChanged(1)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
