/*
 * Handles the keyboard's editor action for the contact search box, showing a toast only in search
 * mode 2. It returns true for every action, so the event is always reported as consumed.
 */
package contactsearch

import android.view.KeyEvent
import android.widget.TextView
import com.yy.imui.R
import com.yy.comm.utils.ToastUtils2
import com.yy.imui.contact.search.ContactSearchActivity

/**
 * 软键盘搜索键点击时，输入不足 8 位则提示用户不存在
 */
class SearchEditorActionListener(val activity: ContactSearchActivity): TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (activity.searchMode == 2) {
            val text = activity.binding.etSearchFriend.text.toString()
            // Example: "  1234567 " trims to 7 characters and triggers the toast.
            if (text.trim().length<8) {
                ToastUtils2.showToast(activity.getString(R.string.UserInexistence))
            }
        }
        return true
    }
}
