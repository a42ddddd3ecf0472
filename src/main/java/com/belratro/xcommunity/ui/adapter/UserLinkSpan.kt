/*
 * Makes a user mention clickable. Agents open the character page and everyone else opens the user
 * info page, with a null id sent as 0.
 */
package com.belratro.xcommunity.ui.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.ui.mine.UserInfoActivity
import com.belratro.xcommunity.ui.msg.CharacterPageActivity

class UserLinkSpan(private val user: User, private val adapter: MomentsAdapter) : ClickableSpan() {
    override fun onClick(widget: View) {
        val isAgent = user.is_agent
        val userId = user.user_id ?: 0
        // is_agent alone chooses the destination activity.
        if (isAgent) {
            adapter.context.startActivity(CharacterPageActivity.createIntent(adapter.context, userId))
        } else {
            adapter.context.startActivity(UserInfoActivity.newIntent(adapter.context, userId))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Without the super call, the link color is not applied and no underline is drawn.
        ds.isUnderlineText = false
    }
}
