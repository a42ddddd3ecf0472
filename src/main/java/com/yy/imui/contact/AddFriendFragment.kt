/*
 * This screen lists incoming friend applications page by page and offers search, QR scanning
 * behind a camera permission check, and a dialog with the user's own QR code. friendApplies is the
 * single list that backs the adapter. A load either replaces it (first page and refreshes) or
 * appends to it (load more), while pageIndex and hasMore track the paging. Accepting or deleting
 * an application updates the list in place and lowers a stored count of new applications in
 * SharedPrefs, never below zero. A FriendEvent reporting that this count changed reloads the list
 * from page 1. When the fragment is destroyed, the host activity's result is set to OK.
 */
package com.yy.imui.contact

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import api.FriendApi
import com.yy.imui.model.DialogInfo
import event.FriendEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.adapter.KBaseAdapter
import com.yy.comm.base.BaseFragmentVBK
import app.base3.ViewUtils
import com.yy.comm.widget.LoadingRecyclerView
import com.yy.imui.R
import com.yy.imui.contact.search.ContactSearchActivity
import com.yy.imui.contact.widget.MyQrCodeDialog
import com.yy.imui.databinding.FragmentAddFriendBinding
import entry.EntrySource
import helper.ContactCache
import app.image.ImageLoader
import org.telegram.net.ContactRpc.GetFriendApplyListResp
import org.telegram.net.ContactRpc.GetFriendApplyListResp.FriendApply
import com.hjq.permissions.XXPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import com.yy.comm.utils.CallbackObserver
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.SharedPreferencesUtils
import app.base3.AppContext
import com.yy.comm.utils.ToastUtils2

class AddFriendFragment : BaseFragmentVBK<FragmentAddFriendBinding>() {

    /**
     * Built in initRecyclerView before the first load is started, so every load callback finds it
     * initialised.
     */
    private lateinit var friendRequestAdapter: KBaseAdapter<FriendApply>
    private val friendApplies = mutableListOf<FriendApply>() // 列表数据源

    private var loadingListener: LoadingRecyclerView.LoadingListener? = null
    /**
     * The last page that came back with items. It starts at 1 and advances only when an appended
     * page is non-empty.
     */
    private var pageIndex = 1
    /**
     * Becomes false as soon as any page returns empty. After that, load-more finishes at once
     * without a request.
     */
    private var hasMore = true

    override fun initData() {
        setTitle(getString(R.string.addFriend), true)
        
        // 初始化RecyclerView
        initRecyclerView()

        // Initialised here because openApplicantChat later asks ContactCache whether the applicant
        // is already a friend.
        ContactCache.init()
        LiveEventBus.get(FriendEvent::class.java).observe(this) { event ->
            if (event.type === FriendEvent.Kind.NewFriendApplyNumChanged) {
                // Paging is reset before a replacing load, so the next load-more asks for page 2
                // again.
                pageIndex = 1
                hasMore = true
                loadFriendApplies(1, false)
            }
        }


        ViewUtils.setDebouncedClickListener(binding.textSearch){
            val intent = Intent(context, ContactSearchActivity::class.java)
            intent.putExtra("search_mode", 2)
            startActivity(intent)
        }

        ViewUtils.setDebouncedClickListener(binding.layoutScancode) {
            context?.let {
                // The scanner is opened only from ScanPermissionCallback, after the camera
                // permission is resolved.
                XXPermissions.with(it)
                    .permission(Manifest.permission.CAMERA)
                    .request(ScanPermissionCallback(this@AddFriendFragment))
            }
        }

        ViewUtils.setDebouncedClickListener(binding.tvQrCode) {
            val dialog = MyQrCodeDialog()
            dialog.show(childFragmentManager, "MyQrCodeDialog")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set on every destroy, whatever the user did on this screen.
        activity?.setResult(Activity.RESULT_OK)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    private fun initRecyclerView() {
        binding.rvFriendRequests.layoutManager = LinearLayoutManager(context)
        friendRequestAdapter = KBaseAdapter.Builder<FriendApply>(binding.rvFriendRequests)
            .setLayoutResId(R.layout.item_friend_request)
            .setData(friendApplies)
            .setItemBind { itemView, item, position ->
                bindItemView(itemView, item, position)
            }.build()

        pageIndex = 1
        hasMore = true
        // The first load replaces the list. The title is hidden right away while the list is empty
        // and updated again when the response arrives.
        loadFriendApplies(pageIndex, false)

        // 根据数据源决定 title 可见性
        updateTitleVisibility()

        // 监听触底加载
        loadingListener = object : LoadingRecyclerView.LoadingListener() {
            override fun onLoadMore() {
                if (hasMore) {
                    // Requests the page after the last successful one. pageIndex itself changes
                    // only in the response handler.
                    loadFriendApplies(pageIndex + 1, true)
                } else {
                    // Tells the loading footer there is nothing more to load.
                    onLoadComplete(false)
                }
            }
        }
        binding.rvFriendRequests.setTailOnLoadingListener(loadingListener)
    }

    private fun loadFriendApplies(page: Int, append: Boolean) {
        // Results are observed on the main thread because the handler changes the adapter's list
        // and views.
        FriendApi.instance().fetchFriendApplies(page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver<GetFriendApplyListResp>({ resp ->
                val pageList = resp.friendApplyListList ?: emptyList()
                // A replacing load clears old entries first; an append keeps them.
                if (!append) friendApplies.clear()
                friendApplies.addAll(pageList)
                friendRequestAdapter.notifyDataSetChanged()

                // 更新 title 可见性
                updateTitleVisibility()

                // 更新分页状态
                hasMore = pageList.isNotEmpty()
                // Only appends move pageIndex and finish the footer. For example, with pageIndex
                // 2, a page-3 request that returns 0 items sets hasMore to false, leaves pageIndex
                // at 2 and reports no more to the footer. A replacing load leaves pageIndex to its
                // caller, which has already reset it to 1.
                if (append) {
                    pageIndex = if (pageList.isNotEmpty()) page else pageIndex
                    loadingListener?.onLoadComplete(hasMore)
                }
            }))
    }

    // 根据 friendApplies 是否为空控制 title 显示
    private fun updateTitleVisibility() {
        binding.tvNewFriendTitle.visibility = if (friendApplies.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun deleteFriendApply(position: Int) {
        // position is the entry's index in friendApplies when delete was tapped.
        val friendApply = friendApplies[position]
        FriendApi.instance()
            .deleteFriendApply(friendApply.rowId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver<Boolean>(
                { success ->
                    if (success == true) {
                        val num = SharedPreferencesUtils.getInt(AppContext.application, "NewFriendApplyNum", 0)
                        // The decrement is clamped, so a stored 3 becomes 2 and a stored 0 stays
                        // 0.
                        val newnum = if (num > 0) num - 1 else 0
                        SharedPreferencesUtils.putInt(AppContext.application, "NewFriendApplyNum", newnum)
                        // The entry is removed only after the server reports success, and
                        // notifyItemRemoved animates only that row.
                        friendApplies.removeAt(position)
                        friendRequestAdapter.notifyItemRemoved(position)

                        // 更新 title 可见性
                        updateTitleVisibility()

                        ToastUtils2.showToast("已删除好友申请")
                    } else {
                        // If the server returns false or the call fails, the row is rebound to its
                        // current data.
                        friendRequestAdapter.notifyItemChanged(position)
                        ToastUtils2.showToast("删除失败")
                    }
                },
                { _ ->
                    friendRequestAdapter.notifyItemChanged(position)
                    ToastUtils2.showToast("删除失败")
                }
            ))
    }

    /**
     * Binds one row. Tapping it opens a chat with the applicant, and delete is always offered. A
     * pending application shows the accept button, while an accepted one hides the button and
     * shows the status text instead.
     */
    fun bindItemView(viewHolder: View, friendApply: FriendApply, position: Int) {
        val avatarView = viewHolder.findViewById<ImageView>(R.id.iv_avatar)
        val nicknameView = viewHolder.findViewById<TextView>(R.id.tv_nickname)
        val tv_status = viewHolder.findViewById<TextView>(R.id.tv_status)
        val btn_operate = viewHolder.findViewById<TextView>(R.id.btn_accept)
        val btn_del = viewHolder.findViewById<TextView>(R.id.btn_del)
        val ly_contact = viewHolder.findViewById<View>(R.id.rl_content)
        nicknameView.text = friendApply.nickName
        ImageLoader.loadImage(friendApply.smallAvatarUrl, avatarView, R.drawable.ic_chat_default_user, false)
        ly_contact.setOnClickListener {
            openApplicantChat(friendApply,viewHolder)
        }

        // Row views are recycled, so each branch sets the visibility of both views.
        if (!friendApply.agreeFlag) {
            tv_status.visibility = View.GONE
            btn_operate.visibility = View.VISIBLE
            ViewUtils.setDebouncedClickListener(btn_operate) {
                acceptFriendRequest(friendApply, friendApplies.indexOf(friendApply))
            }
        } else {
            tv_status.visibility = View.VISIBLE
            tv_status.text = "已通过"
            btn_operate.visibility = View.GONE
        }
        ViewUtils.setDebouncedClickListener(btn_del) {
            deleteFriendApply(friendApplies.indexOf(friendApply))
        }
    }

    private fun openApplicantChat(friendApply: FriendApply, viewHolder: View) {
        // The chat's dialog id is the applicant's user id as a string, and the contact flag comes
        // from ContactCache.
        val dialogId = friendApply.userId.toString()
        val isContacts = ContactCache.isFriend(friendApply.userId)
        EntrySource.openChat(dialogId, isContacts, EntrySource.Kind.IM, requireContext())
    }

    private fun acceptFriendRequest(friendApply: FriendApply, position: Int) {
        // The loading indicator stays up until either the success or the failure callback hides
        // it.
        showLoadingDialog("请求中...")
        FriendApi.instance()
            .acceptFriend(friendApply.userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver<DialogInfo>(
                { _ ->
                    hideLoadingDialog()
                    // The message is rebuilt through toBuilder with agreeFlag true and stored back
                    // at the same index. The rebind then shows the status text instead of the
                    // accept button.
                    val updated = friendApply.toBuilder().setAgreeFlag(true).build()
                    friendApplies[position] = updated
                    friendRequestAdapter.notifyItemChanged(position)
                    // The stored count is lowered with the same clamp at zero as in deletion.
                    val num = SharedPreferencesUtils.getInt(AppContext.application, "NewFriendApplyNum", 0)
                    val newnum = if (num > 0) num - 1 else 0
                    SharedPreferencesUtils.putInt(AppContext.application, "NewFriendApplyNum", newnum)
                    ToastUtils2.showToast("已通过好友请求")
                },
                { _ ->
                    hideLoadingDialog()
                    ToastUtils2.showToast("操作失败，请重试")
                }
            ))
    }
}
