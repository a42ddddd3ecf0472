/*
 * Runs a screen where the user picks contacts or group members, with the behaviour chosen by an
 * action byte from the launching intent that maps to a MemberPicker. setupViews reads the extras
 * and builds the picker. It then creates two ContactListAdapter instances, one for the full list
 * and one for search results, plus a horizontal strip adapter. It ends by loading candidates
 * through the picker's stream on the main thread, bound until DESTROY. The shared selection state
 * lives in selectedUids and mSelectDataList: both list adapters read the uid set by reference, and
 * the strip reads the ordered item list. updateSelection changes the two together and refreshes
 * the lists, the search icon and the confirm title. The confirm button hands selectedUids to the
 * picker.
 */
package com.yy.imui.ui.selectcontact

import app.adapter.LetterIndexedAdapter
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.chat4.IMApi
import app.base3.AppContext
import app.base3.BaseActivity2
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.AudioFileUtils
import com.yy.comm.utils.CallbackObserver
import com.yy.imui.R
import app.contact.ContactDetail
import com.yy.imui.databinding.ActivitySelectContactBinding
import com.yy.imui.message.bean.GroupMember
import com.yy.imui.ui.selectcontact.widget.ContactUserCell
import contacts.sync.ContactManager
import app.image.ImageLoader
import app.contact.select.DeleteKeyListener
import app.contact.select.SearchTextWatcher
import app.contact.select.SelectContactItemClickListener
import app.contact.select.SelectContactListener
import app.contact.select.SidebarLayoutListener
import app.group.AddMemberPicker
import app.group.AdminPicker
import app.group.DeleteMemberPicker
import app.group.FriendPicker
import app.group.MemberPicker
import app.group.NewGroupPicker
import app.group.SelectFriendPicker
import app.group.SelectFriendPicker2
import app.group.ChatSearchMemberPicker
import java.util.Locale
import rxlifecycle.LifecycleTransformer
import app.lifecycle.LifecycleState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.session.AppSession

/**
 * Contact select page. The action extra picks the [MemberPicker] that drives
 * the title, the candidates and what happens on confirm.
 */
class SelectContactActivity : BaseActivity2<ActivitySelectContactBinding>() {

    /**
     * Read from the "dialogId" extra, defaulting to 0, and passed to whichever picker setupViews
     * constructs.
     */
    var dialogId: Long = 0L
    /**
     * Read from "CONTACT_SELECT.KEY_ACTION"; when the extra is absent it defaults to 1, which
     * setupViews maps to NewGroupPicker.
     */
    var action: Byte = 0

    /** Ids from the picker; these rows are shown checked and dimmed. */
    var presetUids: Set<Long>? = null

    /**
     * Shown in the list view by setupViews and backed by a copy of contactList. Like
     * searchAdapter, it reads selectedUids by reference and presetUids as a copy.
     */
    var listAdapter: ContactListAdapter? = null
    /**
     * Built over a copy of searchResultList; updateSelection notifies it alongside listAdapter so
     * checkmarks stay in step in both lists.
     */
    var searchAdapter: ContactListAdapter? = null
    var selectedAdapter: SelectedContactAdapter? = null
    /**
     * Horizontal; updateSelection uses it to scroll the strip to the newest pick.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Chosen from action in setupViews; most methods dereference it with !!, so they assume
     * setupViews has run first.
     */
    var mIHandler: MemberPicker? = null
    var hasLoaded: Boolean = false
    var isSearching: Boolean = false

    /** Toolbar right-side "Confirm" menu item reference, populated by [onCreateOptionsMenu]. */
    var confirmMenuItem: MenuItem? = null

    /** uids currently checked. */
    val selectedUids: HashSet<Long> = HashSet()

    /** full candidate list. */
    val contactList: ArrayList<Any> = ArrayList()

    /** list backing the search adapter. */
    val searchResultList: ArrayList<Any> = ArrayList()

    /** Picked items, shown in the horizontal strip. */
    val mSelectDataList: ArrayList<Any> = ArrayList()

    /**
     * Adapter of the horizontal strip that shows the avatars of the picked items.
     */
    inner class SelectedContactAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /** The screen, for SelectContactClickListener (Java cannot reach an inner class's outer instance). */
        @JvmField
        val outer: SelectContactActivity = this@SelectContactActivity

        // Caches the avatar ImageView so onBindViewHolder does not search the view tree on every
        // bind.
        inner class SelectedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var avatarView: ImageView? = null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated without a parent, so the root's XML layout params are not applied; the next
            // lines set wrap-content width and a 54dp height explicitly.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_contact_select, null)
            val holder = SelectedViewHolder(itemView)
            holder.avatarView = itemView.findViewById<View>(R.id.iv_contact_select_checked_list_avatar) as ImageView
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                AppUtils.dpToPxWithContext(parent.context, 54f)
            )
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as SelectedViewHolder
            // Positions follow mSelectDataList, which updateSelection appends to in the order
            // items were checked.
            val data = mSelectDataList[position]
            if (data is ContactDetail) {
                val userAvatarPath = data.avatarUrl
                val userAvatarDefResId = R.drawable.ic_chat_default_user
                // The default drawable is only used when there is no avatar path.
                if (!(userAvatarPath == null || userAvatarPath.isBlank()) || userAvatarDefResId <= 0) {
                    // Direct URLs are converted with toDirectUrl; any other path is treated as a
                    // key and resolved to a URL through IMApi's fileAccess. Both calls pass the
                    // default drawable to the loader.
                    if (AudioFileUtils.isDirectUrl(userAvatarPath)) {
                        ImageLoader.loadImage(AudioFileUtils.toDirectUrl(userAvatarPath), viewHolder.avatarView!!, userAvatarDefResId, true)
                    } else {
                        ImageLoader.loadImage(IMApi.getInstance().fileAccess.getUserInfoUrl(userAvatarPath), viewHolder.avatarView!!, userAvatarDefResId, true)
                    }
                } else {
                    viewHolder.avatarView!!.setImageResource(userAvatarDefResId)
                }
            } else if (data is GroupMember) {
                val memberAvatarPath = data.memberSmallAvatarUrl
                val memberAvatarDefResId = R.drawable.ic_chat_default_user
                if (!(memberAvatarPath == null || memberAvatarPath.isBlank()) || memberAvatarDefResId <= 0) {
                    if (AudioFileUtils.isDirectUrl(memberAvatarPath)) {
                        ImageLoader.loadImage(AudioFileUtils.toDirectUrl(memberAvatarPath), viewHolder.avatarView!!, memberAvatarDefResId, true)
                    } else {
                        ImageLoader.loadImage(IMApi.getInstance().fileAccess.getUserInfoUrl(memberAvatarPath), viewHolder.avatarView!!, memberAvatarDefResId, true)
                    }
                } else {
                    viewHolder.avatarView!!.setImageResource(memberAvatarDefResId)
                }
            }
            // The listener is rebuilt on each bind and receives the data object itself, not the
            // position.
            holder.itemView.setOnClickListener(SelectContactClickListener(this, data))
        }

        override fun getItemCount(): Int {
            return mSelectDataList.size
        }
    }

    /**
     * Candidate list adapter with letter headers.
     */
    inner class ContactListAdapter : LetterIndexedAdapter() {
        @JvmField
        var items: ArrayList<Any>? = null

        /** uids shown checked and dimmed. */
        var dimmedUids: HashSet<Long>? = null

        /** uids currently checked. Same set the activity mutates. */
        var checkedUids: Set<Long>? = null

        /**
         * Copies newItems and excludedUids into the adapter's own collections, so later edits to
         * contactList or presetUids are not seen until this is called again. The checked set is
         * kept by reference, so changes made in updateSelection appear on the next notify.
         */
        fun updateData(newItems: ArrayList<Any>?, excludedUids: Set<Long>?, checked: HashSet<Long>?) {
            if (items == null) {
                items = ArrayList()
            } else {
                items!!.clear()
            }
            if (newItems != null) {
                items!!.addAll(newItems)
            }
            if (dimmedUids == null) {
                dimmedUids = HashSet()
            } else {
                dimmedUids!!.clear()
            }
            if (excludedUids != null) {
                dimmedUids!!.addAll(excludedUids)
            }
            checkedUids = checked
            notifyDataSetChanged()
        }

        /**
         * Replaces only the items; dimmedUids and checkedUids stay as they were.
         */
        fun setItems(newItems: ArrayList<Any>?) {
            if (items == null) {
                items = ArrayList()
            } else {
                items!!.clear()
            }
            if (newItems != null) {
                items!!.addAll(newItems)
            }
            notifyDataSetChanged()
        }

        /**
         * Builds the sort/header key. A contact uses its remark, else its nickname. A member uses
         * the remark of the matching ContactManager contact, else its alias, else its member name.
         * The name is then normalised by AppSession.getHandleHeaderName, and the picker's
         * formatItem may rewrite it. A null item gives " ".
         */
        override fun getKeyAt(position: Int): String {
            var headerName: String
            if (mIHandler != null && mIHandler!!.isReturnContacts()) {
                // Items must match the picker's mode: ContactDetail when isReturnContacts is true,
                // GroupMember otherwise, or the cast throws.
                val user = getItem(position) as ContactDetail?
                if (user != null) {
                    headerName = user.remark
                    if (TextUtils.isEmpty(headerName)) {
                        headerName = user.nickname
                    }
                } else {
                    headerName = " "
                }
            } else {
                val member = getItem(position) as GroupMember?
                if (member != null) {
                    val user = ContactManager.Companion.instance.findContact(member.memberUid)
                    // An unknown uid yields "", which falls through to the alias or name.
                    headerName = if (user == null) "" else user.remark
                    if (TextUtils.isEmpty(headerName)) {
                        headerName = if (TextUtils.isEmpty(member.memberAlias)) member.memberName else member.memberAlias
                    }
                } else {
                    headerName = " "
                }
            }
            var result = AppSession.getHandleHeaderName(headerName)
            val picker = mIHandler
            if (picker != null) {
                result = picker.formatItem(getItem(position), result)
            }
            return result
        }

        /**
         * The header is a TextView created once and reused through convertView. The 17px padding
         * set last replaces the 16dp value set first.
         */
        override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
            var cv = convertView
            if (cv == null) {
                val tv = TextView(parent.context)
                tv.setTextColor(AppUtils.getColor(com.yy.comm.R.color.theme_text_gray_color))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tv.setPadding(
                    AppUtils.dpToPxWithContext(AppContext.context, 16f),
                    0,
                    0,
                    0
                )
                tv.gravity = Gravity.CENTER_VERTICAL
                tv.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPxWithContext(AppContext.context, 24f)
                )
                tv.setPadding(AppUtils.dpToPx(17f), 0, 0, 0)
                cv = tv
            }
            val tv = cv as TextView
            // Shows the key's first character in upper case, so "alice" shows "A". substring needs
            // a non-empty key, which the " " fallback guarantees for null items.
            tv.text = getKeyAt(position).substring(0, 1).uppercase(Locale.getDefault())
            val picker = mIHandler
            if (picker != null) {
                picker.bindItemView(tv, getItem(position))
            }
            return tv
        }

        /**
         * Returns 0 until updateData or setItems has created the list.
         */
        override fun getCount(): Int {
            return items?.size ?: 0
        }

        override fun getItem(position: Int): Any? {
            return items?.get(position)
        }

        /**
         * Ids are positions, so they change whenever the list is replaced.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * A cell's multi-select mode and admin tip are fixed when it is created; recycled cells
         * keep them, which holds because the picker does not change after setupViews.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val picker = this@SelectContactActivity.mIHandler
            val itemView: ContactUserCell
            if (convertView == null) {
                itemView = ContactUserCell(
                    this@SelectContactActivity,
                    picker!!.isMultiSelect()
                )
                itemView.setAdminTipEnable(picker is DeleteMemberPicker)
            } else {
                itemView = convertView as ContactUserCell
            }
            val data = getItem(position)
            val uid = if (picker!!.isReturnContacts()) {
                (data as ContactDetail).uid
            } else {
                (data as GroupMember).memberUid
            }
            itemView.setData(data)
            // Checked state comes from the live selection set shared with the activity.
            if (checkedUids != null) {
                if (checkedUids!!.contains(uid)) {
                    itemView.setChecked(true)
                } else {
                    itemView.setChecked(false)
                }
            }
            // Runs after the checked step so a preset uid always shows checked at 0.3 alpha. For
            // example, uid 42 in presetUids but not in selectedUids is drawn checked and dimmed.
            if (dimmedUids != null) {
                if (dimmedUids!!.contains(uid)) {
                    itemView.setChecked(true)
                    itemView.setAlpha(0.3f)
                } else {
                    itemView.setAlpha(1.0f)
                }
            }
            return itemView
        }
    }

    override fun setupViews() {
        val intent = intent
        if (intent != null) {
            dialogId = intent.getLongExtra("dialogId", 0)
            // Missing extras leave dialogId at 0 and action at its field default of 0; a present
            // intent without the action extra yields 1.
            action = intent.getByteExtra("CONTACT_SELECT.KEY_ACTION", 1.toByte())
        }
        // Any action value not listed here leaves mIHandler null.
        mIHandler = when (action.toInt()) {
            1 -> NewGroupPicker(dialogId)
            2 -> AddMemberPicker(dialogId)
            10 -> DeleteMemberPicker(dialogId)
            3 -> AdminPicker(dialogId)
            11 -> SelectFriendPicker2(dialogId)
            20 -> SelectFriendPicker(dialogId)
            30 -> FriendPicker(dialogId)
            24 -> ChatSearchMemberPicker(dialogId)
            else -> null
        }
        // Nothing is selected on first setup, so this normally shows the search icon;
        // updateSelection applies the same rule later.
        if (selectedUids.isEmpty()) {
            getBinding(this).ivContactSelectSearchIcon.setVisibility(View.VISIBLE)
        } else {
            getBinding(this).ivContactSelectSearchIcon.setVisibility(View.GONE)
        }
        val title = if (mIHandler != null) mIHandler!!.getTitle() else null
        setupHeader(title ?: AppUtils.getStringRes(R.string.SelectContacts), true)
        // The strip may use the screen width minus 120dp. For example, a 1080px screen at 3x
        // density gives 1080 − 360 = 720px.
        val maxWidth = AppUtils.getScreenWidth(this) - AppUtils.dpToPxWithContext(this, 120f)
        getBinding(this).layoutContactSelectSelectlist.setMaxWidth(maxWidth)

        // onPrepare runs before getExcludedIds and loadCandidates are asked for anything.
        mIHandler!!.onPrepare()

        getBinding(this).lvContactSelectList.setEmptyView(getBinding(this).tvContactSelectEmpty)
        getBinding(this).etContactSelectInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE)

        listAdapter = ContactListAdapter()
        presetUids = mIHandler!!.getExcludedIds()
        // Both adapters receive the same selectedUids instance, so one mutation is visible to both
        // after a notify.
        listAdapter!!.updateData(contactList, presetUids, selectedUids)
        searchAdapter = ContactListAdapter()
        searchAdapter!!.updateData(searchResultList, presetUids, selectedUids)
        getBinding(this).lvContactSelectList.setAdapter(listAdapter)
        selectedAdapter = SelectedContactAdapter()
        layoutManager = LinearLayoutManager(this)
        layoutManager!!.setOrientation(RecyclerView.HORIZONTAL)
        getBinding(this).rvContactSelectSelectlist.setLayoutManager(layoutManager)
        getBinding(this).rvContactSelectSelectlist.setAdapter(selectedAdapter)
        showLoading(true, true)
        // The stream is disposed at DESTROY, and results are delivered on the main thread to a
        // SelectContactListener wrapped in CallbackObserver. A separate instance of the same
        // listener class handles sidebar letter changes below.
        mIHandler!!.loadCandidates()
            .compose(LifecycleTransformer.bindUntilEvent<Any>(lifecycleSubject, LifecycleState.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver<Any?>(SelectContactListener(this@SelectContactActivity)))
        getBinding(this).lvContactSelectList.setOnItemClickListener(SelectContactItemClickListener(this@SelectContactActivity))
        getBinding(this).etContactSelectInput.setTextIsSelectable(false)
        getBinding(this).etContactSelectInput.addTextChangedListener(SearchTextWatcher(this@SelectContactActivity))
        // A global layout listener fires on every layout pass of the root, not only the first.
        getBinding(this).layoutContactSelectRoot.getViewTreeObserver()
            .addOnGlobalLayoutListener(SidebarLayoutListener(this@SelectContactActivity))
        // The sidebar shows the letter being touched in sideDialog.
        getBinding(this).sidebar.setTextView(getBinding(this).sideDialog)
        getBinding(this).sidebar.setOnTouchingLetterChangedListener(SelectContactListener(this@SelectContactActivity))
        getBinding(this).etContactSelectInput.setOnKeyListener(DeleteKeyListener(this@SelectContactActivity))
    }

    /**
     * The confirm item exists only when the picker gives confirm text. Its icon is cleared so the
     * title shows, and it starts disabled until refreshMenuTitle sees a selection.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!TextUtils.isEmpty(mIHandler!!.getConfirmText())) {
            menuInflater.inflate(R.menu.header_right_btn, menu)
            val item = menu.findItem(R.id.toolbar_right_icon)
            confirmMenuItem = item
            if (item != null) {
                item.setIcon(null)
            }
            if (confirmMenuItem != null) {
                confirmMenuItem!!.setEnabled(false)
            }
            refreshMenuTitle()
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home closes the screen. Confirm drops rapid repeat taps via isFastClick, then passes the
     * live selectedUids set to the picker's onSelected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == android.R.id.home) {
            finish()
            return true
        } else if (id == R.id.toolbar_right_icon) {
            if (AppUtils.isFastClick()) {
                return true
            }
            mIHandler!!.onSelected(this@SelectContactActivity, selectedUids)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mIHandler != null) {
        }
    }

    /**
     * Shows the selection count and enables the item only when something is picked. With confirm
     * text "OK" and 3 selected, the title is "OK(3)" and enabled; with 0 it is "OK" and disabled.
     * Does nothing before onCreateOptionsMenu has stored the item.
     */
    fun refreshMenuTitle() {
        val picker = mIHandler!!
        val menuItem = confirmMenuItem
        val count = selectedUids.size
        if (menuItem != null) {
            if (count == 0) {
                menuItem.setTitle(picker.getConfirmText())
            } else {
                menuItem.setTitle(picker.getConfirmText() + "(" + count + ")")
            }
            menuItem.setEnabled(count > 0)
        }
    }

    override fun createBinding(): ActivitySelectContactBinding {
        return ActivitySelectContactBinding.inflate(LayoutInflater.from(this))
    }

    companion object {
        /**
         * Checks or unchecks [model], then refreshes both lists, the search icon and the confirm title.
         */
        @JvmStatic
        fun updateSelection(activity: SelectContactActivity, model: Any?, checked: Boolean) {
            // A null model changes nothing.
            if (model == null) {
                return
            }
            val picker = activity.mIHandler!!
            // The uid is taken the same way as in getView, so the model must match the picker's
            // mode.
            val uid = if (picker.isReturnContacts()) {
                (model as ContactDetail).uid
            } else {
                (model as GroupMember).memberUid
            }
            val selectedUids = activity.selectedUids
            val pickers = activity.mSelectDataList
            // Checking adds the uid, appends the model to the strip, refreshes both lists fully,
            // then inserts the strip item at the end and scrolls to it.
            if (checked) {
                selectedUids.add(uid)
                pickers.add(model)
                activity.listAdapter!!.notifyDataSetChanged()
                activity.searchAdapter?.notifyDataSetChanged()
                val lastIndex = pickers.size - 1
                activity.selectedAdapter!!.notifyItemInserted(lastIndex)
                activity.layoutManager!!.scrollToPosition(lastIndex)
            } else {
                selectedUids.remove(uid)
                // The index is taken before removal because notifyItemRemoved needs the old
                // position. remove uses equals and drops only the first match.
                val index = pickers.indexOf(model)
                pickers.remove(model)
                activity.listAdapter!!.notifyDataSetChanged()
                activity.searchAdapter?.notifyDataSetChanged()
                // A model missing from the strip changes only the uid set and the lists.
                if (index != -1) {
                    activity.selectedAdapter!!.notifyItemRemoved(index)
                }
            }
            if (selectedUids.isEmpty()) {
                getBinding(activity).ivContactSelectSearchIcon.setVisibility(View.VISIBLE)
            } else {
                getBinding(activity).ivContactSelectSearchIcon.setVisibility(View.GONE)
            }
            activity.refreshMenuTitle()
        }

        /**
         * JvmStatic, so Java helpers can reach the binding as a static call.
         */
        @JvmStatic
        fun getBinding(activity: SelectContactActivity): ActivitySelectContactBinding {
            return activity.binding
        }
    }
}
