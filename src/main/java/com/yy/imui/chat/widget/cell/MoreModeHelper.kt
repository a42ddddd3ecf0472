package com.yy.imui.chat.widget.cell

import com.yy.imui.message.bean.LMessage

/**
 * Rules and count of the chat lists' multi-select mode.
 */
object MoreModeHelper {

    /** Messages selected so far (each binding of a selected row adds one). */
    @JvmField
    var selectedCount: Int = 0

    /**
     * Messages that cannot be picked in multi-select: recalled ones, burn-after-reading ones and
     * those that could not be decrypted, which have nothing to forward or delete.
     */
    @JvmStatic
    fun isBanned(message: LMessage): Boolean {
        return message.mRecallFlag || message.burnAfterReadingFlag || message.decryptFailFlag
    }
}
