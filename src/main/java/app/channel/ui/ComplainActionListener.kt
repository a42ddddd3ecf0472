/*
 * Handles clicks on the complaint screen, choosing the behaviour from the actionType fixed at
 * construction: 0 closes the activity, 1 selects a reason, and any other value submits. A submit
 * reads the chosen reason from the activity and picks the complaint target in a fixed order: reply
 * id first, then comment id, then the feed. It then posts the request with EasyHttp and passes the
 * result to ComplainCallback.
 */
package app.channel.ui

import android.view.View
import android.widget.TextView
import app.ui.layout.ToastHelper
import com.hjq.http.EasyHttp
import com.belratro.xcommunity.R
import com.belratro.xcommunity.net.api.ComplainApi
import com.belratro.xcommunity.ui.home.ComplaintActivity

    // 投诉操作相关的点击事件
class ComplainActionListener(
    private val activity: ComplaintActivity,
    private val actionType: Int // 0=关闭, 1=选项, 其他=提交
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> activity.finish()
            // The clicked view must be a TextView, or the cast throws.
            1 -> activity.updateSelection(v as TextView)
            else -> {
                val reasonText = activity.lastSelected?.text
                // If lastSelected is null, no reason was chosen, so only a toast is shown and no
                // request is sent.
                if (reasonText == null) {
                    ToastHelper.show(activity.resources.getString(R.string.alert_no_reason))
                } else {
                    // An id of 0 means that target is absent. For example, reply id 7 with comment
                    // id 3 reports the reply, and both ids at 0 report feedsId.
                    val apiCall: ComplainApi = when {
                        activity.targetReplyId.value != 0 -> ComplainApi().apply {
                            setReplyComplaint(
                                activity.targetUserId.value,
                                activity.targetReplyId.value,
                                reasonText.toString()
                            )
                        }

                        activity.targetCommentId.value != 0 -> ComplainApi().apply {
                            setCommentComplaint(
                                activity.targetUserId.value,
                                activity.targetCommentId.value,
                                reasonText.toString()
                            )
                        }

                        else -> ComplainApi().apply {
                            setFeedComplaint(
                                activity.targetUserId.value,
                                activity.feedsId.value,
                                reasonText.toString()
                            )
                        }
                    }

                    EasyHttp.post(activity).api(apiCall).request(ComplainCallback(activity))
                }
            }
        }
    }
}
