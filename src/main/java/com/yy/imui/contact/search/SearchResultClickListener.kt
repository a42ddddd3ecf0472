/*
 * Handles a tap on one row of the contact search list by reading that row's SearchResult from the
 * activity's adapter. When the activity's searchMode is 1 and the row is the last one, the tap
 * starts a server search of the typed digits instead. Otherwise a contact opens a profile screen
 * in modes 1, 2 and 7, and a local dialog opens its chat in mode 6. Taps that match none of these
 * cases do nothing.
 */
package com.yy.imui.contact.search

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.yy.comm.utils.AppUtils
import com.yy.imui.R
import com.yy.imui.chat.ChatActivity
import com.yy.imui.message.bean.LDialog
import com.yy.imui.ui.user.UserInfoActivity
import com.yy.imui.ui.user.UserRequestActivity
import contacts.sync.ContactManager
import app.contact.ContactDetail
import app.search.ui.SearchResult
import java.util.regex.Pattern

class SearchResultClickListener(
    private val adapter: ContactSearchActivity.SearchAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = adapter.context as ContactSearchActivity
        val size = activity.searchAdapter.items.size
        // An out-of-range position gives null, so only the last-row branch can act on it.
        val searchResult: SearchResult? = if (position >= 0 && position < size) {
            activity.searchAdapter.items[position] as SearchResult
        } else {
            null
        }
        // This is checked before the row's target is read, so in mode 1 the last row never opens a
        // contact.
        if (position == activity.searchAdapter.itemCount - 1 && activity.searchMode == 1) {
            // Last item: search the server for the digits that were typed
            val text = activity.binding.etSearchFriend.text.toString()
            val num = text.trim()
            // Works on the trimmed text: "12a" gets the digits-only toast, "1234567" gets the
            // too-short toast, and "12345678" switches the adapter to mode 2 with that number.
            // Empty text passes the digit test and gets the too-short toast.
            val toastStr: String = if (!TextUtils.isEmpty(num) && !Pattern.compile("[0-9]+").matcher(num).matches()) {
                AppUtils.getStringRes(R.string.ServerSearchInputOnlyDigital)
            } else if (num.length >= 8) {
                activity.searchAdapter.setSearchMode(2, num)
                return
            } else {
                AppUtils.getStringRes(R.string.ServerSearchInputTooLess)
            }
            Toast.makeText(activity, toastStr, Toast.LENGTH_LONG).show()
            return
        }
        var target: Any? = null
        if (searchResult != null) {
            target = searchResult.target
        }
        var contactDetail: ContactDetail? = null
        var localDialog: LDialog? = null
        if (target is ContactDetail) {
            contactDetail = target
        } else if (target is LDialog) {
            localDialog = target
        }
        // A contact needs a positive uid. In any other mode it falls through to the dialog check
        // below, where nothing happens because localDialog is null.
        if (contactDetail != null && contactDetail.uid > 0) {
            val uid = contactDetail.uid
            if (activity.searchMode == 1 || activity.searchMode == 7 || activity.searchMode == 2) {
                if (ContactManager.isSpecialUid(uid)) {
                    return
                }
                // Known contacts open their profile. Others open the request screen, which also
                // receives the nickname and avatar.
                if (ContactManager.Companion.instance.isKnownContact(contactDetail.uid)) {
                    // The id is passed as a boxed (serializable) Long
                    val userId: Long? = contactDetail.uid
                    val intent = Intent(activity, UserInfoActivity::class.java)
                    intent.putExtra("userId", userId)
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, UserRequestActivity::class.java)
                    intent.putExtra("from_where", 3.toByte())
                    intent.putExtra("userId", contactDetail.uid)
                    intent.putExtra("USER.KEY_NAME", contactDetail.nickname)
                    intent.putExtra("USER.KEY_AVATAR", contactDetail.avatarUrl)
                    activity.startActivity(intent)
                }
                return
            }
        }
        // Only mode 6 opens a chat, and only for a positive dialog id.
        if (localDialog != null && localDialog.dialogId > 0 && activity.searchMode == 6) {
            ChatActivity.start(activity, localDialog.dialogId)
        }
    }
}
