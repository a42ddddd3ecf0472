/*
 * Click listener that passes the clicked view, cast to TextView, to
 * ComplaintActivity.updateSelection, as ComplainActionListener does for type 1.
 */
package app.channel.ui

import android.view.View
import android.widget.TextView
import com.belratro.xcommunity.ui.home.ComplaintActivity

    class ComplainLabelClickListener(
    private val activity: ComplaintActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.updateSelection(v as TextView)
    }
}
