package com.belratro.xcommunity.ui.login

import android.content.Context
import android.content.Intent
import com.belratro.xcommunity.CommunityApplication

/**
 * Opens the login screen; guest-only actions (comment, like, follow, Mine header) go through it.
 */
object LoginLauncher {

    fun launch(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }

    /** From outside any screen (after a logout): started from the application, in a new task. */
    fun launch() {
        val context = CommunityApplication.context
        context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
