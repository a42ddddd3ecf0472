/*
 * Runs phone-number login in two stages on one screen: the phone panel shows first, then the
 * code-entry panel replaces it once the view model delivers a verification code. Three LiveData
 * observers on LoginViewModel drive the flow. Each one dismisses the loading dialog before
 * anything else. The code observer reads mRequestPhoneNum, so that phone number has to be assigned
 * before a code arrives. A login result closes the activity, while an error only shows a toast and
 * leaves the current panel in place.
 */
package com.belratro.xcommunity.ui.login

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingActivity
import app.base.ClickHandler
import app.channel.ui.ActionClickListener
import com.gyf.immersionbar.ImmersionBar
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityLoginBinding
import app.ui.layout.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listener.LoginCodeChangeListener
import app.ui.listeners.BackClickListener
import app.login.coroutine.LoginViewModel
import app.login.coroutine.PhoneTextWatcher
import app.login.coroutine.PrivacyPolicySpan
import app.login.coroutine.ShowInputCodeCoroutine
import app.login.coroutine.StartTimingCoroutine
import app.login.coroutine.UserAgreementSpan

class LoginActivity : BaseBindingActivity<ActivityLoginBinding>() {

    companion object {
        const val defaultValue = 0

        /**
         * Makes the field focusable before calling requestFocus, because requestFocus does nothing
         * on a view that cannot take focus. It then asks the input method manager to open the soft
         * keyboard for that field with no flags.
         */
        fun showKeyboard(text: EditText) {
            text.isFocusable = true
            text.isFocusableInTouchMode = true
            //请求获得焦点
            text.requestFocus()

            //调用系统输入法
            val inputManager = text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(text, 0)
        }
    }

    /**
     * The view model is obtained through ViewModelProvider scoped to this activity, so it and its
     * LiveData outlive configuration changes, while the observers below are tied to the activity's
     * lifecycle.
     */
    lateinit var mLoginViewModel: LoginViewModel

    /**
     * Holds the running countdown. It lets the code observer skip starting a second countdown
     * while one is active, and lets onDestroy stop it.
     */
    var timerJob: Job? = null
    /**
     * Being lateinit, reading this in the verificationCode observer throws
     * UninitializedPropertyAccessException unless it was assigned before the code arrived.
     */
    lateinit var mRequestPhoneNum: String

    override fun initView() {
        mLoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        ImmersionBar.with(this).run {
            titleBar(binding.toolbar)
            init()
        }
        binding.ivBack.setOnClickListener(BackClickListener(this, 0))

        binding.linPhoneNum.visibility = View.VISIBLE
        binding.linInputCode.visibility = View.GONE

        val userAgreement = UserAgreementSpan(this)
        val privacyPolicy = PrivacyPolicySpan(this)

        val wordOfPrivacy = SpannableString(getString(R.string.labe_privacy_title))
        val colorOfPrivacy = ForegroundColorSpan(ContextCompat.getColor(this, R.color.login_protocol_title_color))
        // The offsets are fixed character positions in the localized string. The colour covers 3
        // to 19, while the two spans split 3 to 11 and 11 to 17, so the colour runs two characters
        // past the second span.
        wordOfPrivacy.setSpan(colorOfPrivacy, 3, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        wordOfPrivacy.setSpan(userAgreement, 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        wordOfPrivacy.setSpan(privacyPolicy, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPrivacyTitle.text = wordOfPrivacy
        // LinkMovementMethod passes touches in the text on to clickable spans, and the transparent
        // highlight hides the background it would paint behind a pressed span.
        binding.tvPrivacyTitle.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacyTitle.highlightColor = getColor(com.ixvozo.server.R.color.transparent)
        binding.imgSel.setOnClickListener(ActionClickListener(2))

        showKeyboard(binding.etPhoneNum)
        binding.etPhoneNum.addTextChangedListener(PhoneTextWatcher(this))

        binding.tvGetcode.setOnClickListener(ClickHandler(this, 8))

        this.mLoginViewModel.verificationCode.observe(this) {
            dismissLoadingDialog()
            binding.run {
                val phoneNum = mRequestPhoneNum
                linPhoneNum.visibility = View.GONE
                linInputCode.visibility = View.VISIBLE
                val wordOfReceiverPhone = SpannableString(getString(R.string.labe_receiverphone, phoneNum))
                // The colour runs from index 7 to five characters before the end. For a formatted
                // string of 24 characters it covers indices 7 to 19, and the string must be longer
                // than 12 characters or setSpan throws.
                wordOfReceiverPhone.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@LoginActivity, com.ixvozo.server.R.color.white)), 7, wordOfReceiverPhone.length - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvInputcodeTips.text = wordOfReceiverPhone
                // Only start a new countdown when none is running
                if (timerJob?.isActive != true) {
                    tvTime.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.colorPrimary))
                    timerJob = lifecycleScope.launch { this@LoginActivity.StartTimingCoroutine() }
                }
                etCode.setOnTextChangeListener(LoginCodeChangeListener(this@LoginActivity, 6))
                lifecycleScope.launch(Dispatchers.Main) { this@LoginActivity.ShowInputCodeCoroutine() }
            }
        }
        this.mLoginViewModel.loginUser.observe(this) {
            dismissLoadingDialog()
            ToastHelper.show(getString(R.string.labe_login_success))
            finish()
        }
        this.mLoginViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            ToastHelper.show(it)
        }
    }

    /**
     * Cancels the countdown after the base teardown so that no timer work stays attached to this
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerJob?.cancel()
    }

    override fun createBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }
}
