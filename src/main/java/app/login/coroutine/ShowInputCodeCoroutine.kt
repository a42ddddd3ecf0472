/*
 * Suspends via AppUtils.delayMs(500), then opens the soft keyboard on the code field.
 */
package app.login.coroutine

import app.codes.AppUtils
import com.belratro.xcommunity.databinding.ActivityLoginBinding
import com.belratro.xcommunity.ui.login.LoginActivity

suspend fun LoginActivity.ShowInputCodeCoroutine() {
    AppUtils.delayMs(500)
    val binding = this.binding as ActivityLoginBinding
    LoginActivity.showKeyboard(binding.etCode)
}
