/*
 * Shows a bottom sheet with voice-recording feedback. The owner creates it with a context and
 * attaches it with showRecordingDialog, switches its look with recording and wantToCancel as the
 * gesture changes, and closes it with dimissDialog or tooShort. The visual methods rely on
 * initView having set binding first. When the host is a ChatPlayActivity, the blur view samples
 * that activity's chat root view.
 */
package com.yy.imui.play.widget.audio

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.yy.comm.base.dialog.BottomDialogFragment
import com.yy.imui.R
import com.yy.imui.databinding.DialogPlayAudioBinding
import com.yy.imui.play.ChatPlayActivity
import com.yy.imui.play.PlayUtils
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.ToastUtils2

/**
 * 对话（底部）
 *
 */
class PlayAudioDialog(private val mContext: Context) : BottomDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Set only in initView when DataBindingUtil returns a binding; if bind returns null it stays
     * uninitialized, and recording or wantToCancel would then throw.
     */
    lateinit var binding: DialogPlayAudioBinding

    override fun setLayoutId(): Int {
        return R.layout.dialog_play_audio
    }

    override fun initView() {
        super.initView()
        val bind = DataBindingUtil.bind<DialogPlayAudioBinding>(rootView)
        if (bind == null) return
        binding = bind

        // Blur is configured only for a ChatPlayActivity host; on other hosts the blur view is
        // left as inflated.
        val activity = AppUtils.asFragmentActivity(context)
        if (activity is ChatPlayActivity) {
            val rootView = activity.findViewById<ViewGroup>(R.id.chat_root_view)!!
            PlayUtils.setupBlurView(rootView, binding.blurView, requireContext())
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.transparent)
            .init()
    }

    override fun initWindow() {
        super.initWindow()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, after super, so the window exists; the two flags let a tap outside
        // or back dismiss the dialog.
        mWindow.setWindowAnimations(com.yy.comm.R.style.FadeAnimation)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets the card color, tip text and animation for the active-recording state; wantToCancel
     * runs the same three steps with other values, so the two can alternate any number of times.
     */
    fun recording() {
        binding.cardView.setCardBackgroundColor(Color.parseColor("#13D760"))
        binding.tvVoiceTips.text = "松开发送 上滑取消"
        binding.lottieAnimationView.setAnimation("voice_black.json")
        binding.lottieAnimationView.playAnimation()
    }

    fun wantToCancel() {
        binding.cardView.setCardBackgroundColor(Color.parseColor("#F35049"))
        binding.tvVoiceTips.text = "松手取消发送"
        binding.lottieAnimationView.setAnimation("voice_white.json")
        binding.lottieAnimationView.playAnimation()
    }

    fun countDown(i: Int) {
    }

    fun dimissDialog() {
        this.dismiss()
    }

    fun updateVoiceLevel(i: Int) {
    }

    /**
     * Only closes the dialog and writes a debug log; nothing is shown to the user here.
     */
    fun tooShort() {
        dismiss()
        ToastUtils2.showToast("录音时间过短！")
    }


    fun showRecordingDialog() {
        showDialogFragment(mContext)
    }

    /**
     * Needs a FragmentActivity because show requires its supportFragmentManager; any other context
     * throws IllegalArgumentException.
     */
    private fun showDialogFragment(context: Context) {
        if (context is FragmentActivity) {
            val fragmentManager = context.supportFragmentManager
            this.show(fragmentManager, "PlayAudioDialog")
        } else {
            throw IllegalArgumentException("Context must be an instance of FragmentActivity")
        }
    }
}
