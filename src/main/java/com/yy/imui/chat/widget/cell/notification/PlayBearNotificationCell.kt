/*
 * Renders a notification message as a chat card showing the sender's avatar and display name, a
 * cover image sized to the screen width, and a title and content parsed from the message payload.
 * createView must run first, because it inflates the layout and caches the child views that
 * bindItem later dereferences with !!. bindItem parses the payload into notificationData, and
 * onCellClick reads that field to open the URL the notification carries. A long press opens no
 * menu and is reported as handled.
 */
package com.yy.imui.chat.widget.cell.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.yy.imui.R
import com.yy.imui.chat.widget.cell.MessageActionMenu
import com.yy.imui.message.bean.LMessage
import com.yy.imui.message.notification.NotificationRegistry
import com.yy.imui.message.notification.NotificationObject
import com.yy.imui.message.notification.ExtraNotification
import entry.EntrySource
import app.chat2.DialogManager
import app.image.ImageLoader
import database.DatabaseManager
import com.yy.comm.utils.AppUtils

class PlayBearNotificationCell(context: Context) : NotificationBaseCellImpl(context) {

    /**
     * Replaced on every bind, and null when the factory yields another notification type, because
     * of the safe cast below.
     */
    var notificationData: ExtraNotification? = null
    private var avatarView: ImageView? = null
    private var nickView: TextView? = null
    private var contentView: TextView? = null
    private var titleView: TextView? = null
    private var coverView: ImageView? = null

    /**
     * Binds the sender and the notification card.
     *
     * @param message The binding message.
     */
    override fun bindItem(position: Int, message: LMessage) {
        val content = message.msgPreContent
        val constructor = message.mediaConstructor
        // The as? cast gives null instead of throwing when the factory returns a different
        // NotificationObject subtype.
        notificationData = NotificationRegistry.getInstance().parseNotification(constructor, content) as? ExtraNotification

        val user = DialogManager.SingletonHolder.instance.getUser(message.srcId)
        // An unknown sender gets an empty URL along with the default avatar resource.
        ImageLoader.loadImage(if (user != null) user.smallAvatarUrl else "", avatarView!!, R.drawable.ic_chat_default_user, false)
        nickView!!.text = DialogManager.getSrcName(message.dialogId, message.srcId)

        coverView!!.apply {
            AppUtils.getScreenWidth(this@PlayBearNotificationCell.context).let {
                // The width is the screen width minus 20dp, and the height follows from the fixed
                // ratio. For example, a 1080px screen at density 3 gives 1080 - 60 = 1020 wide,
                // and 1020 * 0.54647887 = 557.4, which toInt truncates to 557 high.
                layoutParams.width = it - AppUtils.dpToPx(20f)
                // cover keeps a fixed aspect ratio
                layoutParams.height = (layoutParams.width * 0.54647887f).toInt()
            }
            ImageLoader.loadImage(notificationData?.imageUrl ?: "", coverView!!, R.drawable.ic_default_img, false)
        }

        titleView!!.text = notificationData?.title
        contentView!!.text = notificationData?.content
    }

    override fun onCellClick(context: Context, position: Int, message: LMessage) {
        super.onCellClick(context, position, message)
        if (notificationData == null) return
        val router = DatabaseManager.getInstance().router
        // The router opens the notification's URL with a notification entry-source tag.
        router.openUrl(context, notificationData?.url, EntrySource.tag(EntrySource.Kind.NOTIFICATION))
    }

    override fun onCellLongClick(context: Context, position: Int, message: LMessage, builder: MessageActionMenu): Boolean {
        return true
    }

    /**
     * Inflates the cell content.
     *
     * @param context the  context
     * @param parent the viewgroup
     *
     * @return The inflated view.
     */
    override fun createView(context: Context, parent: ViewGroup): View {
        // The cell may span the full screen width, which matches the cover sizing in bindItem.
        setMaxWidth(AppUtils.getScreenWidth(context))
        val view = LayoutInflater.from(context).inflate(R.layout.cell_play_bear_notify, parent, false)
        avatarView = view.findViewById<View>(R.id.iv_avatar) as ImageView
        nickView = view.findViewById<View>(R.id.tv_nick) as TextView
        titleView = view.findViewById<View>(R.id.tv_title) as TextView
        contentView = view.findViewById<View>(R.id.tv_content) as TextView
        coverView = view.findViewById<View>(R.id.iv_cover) as ImageView
        return view
    }
}
