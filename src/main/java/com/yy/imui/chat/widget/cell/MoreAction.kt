package com.yy.imui.chat.widget.cell

import com.yy.imui.message.bean.LMessage

/**
 * Multi-select state of a chat list: whether multi-select is on, and the message it was started
 * from (shown selected first).
 */
class MoreAction(var enabled: Boolean, var selectedMessage: LMessage?)
