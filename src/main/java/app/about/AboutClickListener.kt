/*
 * Handles clicks on the about screen in one of two modes. Mode 0 closes the activity, and any
 * other mode copies an account string resource to the clipboard and shows a toast about it.
 */
package app.about

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.ui.layout.ToastHelper
import com.belratro.xcommunity.R
import com.belratro.xcommunity.ui.mine.setting.AboutAcivity

class AboutClickListener(private val activity: AboutAcivity, private val mode:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val content = activity.resources.getString(R.string.about_wechat_account)
                // Setting text replaces whatever the clipboard held before with a plain-text clip.
                clipboard.text = content
                ToastHelper.show(activity.resources.getString(R.string.clipboard_wechat_tips))
            }
        }
    }
}
