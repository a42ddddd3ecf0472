package forward

import app.search.ui.SearchSelectionListener
import com.yy.comm.utils.AppUtils
import com.yy.imui.ui.ForwardActivity

/**
 * Click on a contact or group hit of ForwardActivity's search: the hit's dialog becomes the
 * target, the same way a tap on a listed dialog does (mode 8 sends the text, mode 3 does
 * nothing, every other mode forwards).
 */
class SearchItemListener(val activity: ForwardActivity) : SearchSelectionListener {
    override fun onItemSelected(id: Long) {
        // Rapid repeated taps are dropped, as on the dialog list.
        if (AppUtils.isFastClick()) {
            return
        }
        when (activity.mode) {
            3 -> {}
            8 -> activity.sendToDialog(id)
            else -> activity.forwardToDialog(id)
        }
    }
}
