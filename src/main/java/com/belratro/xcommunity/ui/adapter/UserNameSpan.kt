/*
 * A span over a user's name that opens that user's page when tapped. Agents open the character
 * page and all other users open the user info page. Both are started from the adapter's context.
 */
package com.belratro.xcommunity.ui.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.ui.mine.UserInfoActivity
import com.belratro.xcommunity.ui.msg.CharacterPageActivity

class UserNameSpan(private val user: User, private val adapter: MomentsAdapter) : ClickableSpan() {
    override fun onClick(widget: View) {
        val isAgent = user.is_agent
        // A null user_id becomes 0 and is still passed on to the page.
        val userId = user.user_id ?: 0
        if (isAgent) {
            adapter.context.startActivity(CharacterPageActivity.createIntent(adapter.context, userId))
        } else {
            adapter.context.startActivity(UserInfoActivity.newIntent(adapter.context, userId))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The name keeps its paint color, because super, which would apply the link color, is not
        // called.
        ds.isUnderlineText = false
    }
}
