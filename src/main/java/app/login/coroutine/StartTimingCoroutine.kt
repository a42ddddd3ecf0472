/*
 * Runs the resend countdown on tvTime. It removes the click handler, shows a seconds label each
 * second, then restores the text, color and a LoginClickListener.
 */
package app.login.coroutine

import androidx.core.content.ContextCompat
import app.codes.AppUtils
import com.ixvozo.server.R
import com.belratro.xcommunity.databinding.ActivityLoginBinding
import com.belratro.xcommunity.ui.login.LoginActivity

suspend fun LoginActivity.StartTimingCoroutine() {
    val binding = this.binding as ActivityLoginBinding
    binding.tvTime.setOnClickListener(null)
    val maxSecond = 60
    var second = maxSecond
    // Sixty passes: the first shows 60 and the last shows 1, each followed by delayMs(1000).
    repeat(maxSecond) {
        binding.tvTime.text = getString(R.string.xxseconds, second)
        second--
        AppUtils.delayMs(1000)
    }
    binding.tvTime.setTextColor(ContextCompat.getColor(this, R.color.multi_text))
    binding.tvTime.text = resources.getString(R.string.getCode)
    binding.tvTime.setOnClickListener(LoginClickListener(this, 1))
}
