package com.yy.imui.chat.widget.cell.interfaces

import android.content.Context
import android.view.View
import android.view.ViewGroup
import chatcell.ChatCellBinder
import com.yy.imui.message.bean.LMessage

/**
 * A custom message cell of the play chat (registered by display type in CustomizeMsgRegistry); it
 * is a ChatCellBinder, so the chat's MsgCustomizedCell / MsgCustomizedAvatarCell can host it.
 */
interface ChatCell : ChatCellBinder {

    fun onCreateView(context: Context, parentView: ViewGroup): View

    fun onBindView(position: Int, content: String, message: LMessage)

    /** Whether the cell is shown with the sender's avatar (MsgCustomizedAvatarCell). */
    override fun hasAvatar(): Boolean

    /** The custom message type the cell shows; -1 when it does not say. */
    fun getDisplayType(): Int = -1

    override fun createView(context: Context, viewGroup: ViewGroup): View = onCreateView(context, viewGroup)

    /** The hosting row does not know its position, so the cell gets -1. */
    override fun bindMessage(message: LMessage, content: String) = onBindView(-1, content, message)

    /** Play-chat cells take no part in multi-select. */
    override fun isSelectable(): Boolean = false
}
