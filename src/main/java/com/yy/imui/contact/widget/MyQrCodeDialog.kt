/*
 * Shows the current user's QR card in a centred dialog. initView binds the layout, fills in the
 * avatar, nickname and tip text from AppSession, and then starts QR rendering and a config
 * subscription. createQr renders the bitmap on the IO dispatcher and posts it to the image view.
 * subscribeFindMeConfig shows a disable overlay when the server says adding by QR code is off.
 * Both methods write through binding, so they need initView to have bound it first.
 */
package com.yy.imui.contact.widget

import android.graphics.Bitmap
import android.view.View

import androidx.databinding.DataBindingUtil

import app.base3.CoroutineLauncher
import kotlinx.coroutines.launch
import com.yy.comm.base.dialog.CenterDialogFragment
import com.yy.imui.R
import com.yy.imui.databinding.DialogMyQrcodeBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import app.chat2.ContactRepo
import app.image.ImageLoader
import app.session.AppSession

import com.yy.comm.utils.CallbackObserver
import com.yy.comm.utils.QrDecoder
import com.yy.comm.utils.AppUtils

import org.telegram.net.UserRpc

class MyQrCodeDialog : CenterDialogFragment() {

    lateinit var binding: DialogMyQrcodeBinding

    override fun initView() {
        // If the root view has no binding, initView returns here, so no QR is drawn and no
        // subscription starts.
        binding = DataBindingUtil.bind<DialogMyQrcodeBinding>(mRootView) ?: return

        ImageLoader.loadImage(AppSession.getAvatarUrl(), binding.ivQrcodeInfoAvatar, R.drawable.ic_chat_default_user, false)
        binding.tvQrcodeInfoName.text = AppSession.getNickName()
        binding.tvQrcodeInfoTips.text = AppUtils.getStringRes(R.string.MyQrCodeTips, AppUtils.getAppName())
        // With no current dialog info or QR content, an empty string is encoded.
        createQr(AppSession.getContactsInfo().qrCode ?: "")
        subscribeFindMeConfig()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_my_qrcode
    }

    fun createQr(content: String) {
        CoroutineLauncher.LAUNCHER.launch {
            // The QR bitmap is rendered off the main thread
            val task = async(Dispatchers.IO) { QrDecoder.createQrBitmap(content, 600, 600) }
            task.start()
            val bitmap: Bitmap = task.await()
            // Posting to the view applies the bitmap on its UI thread, whichever thread the
            // coroutine resumes on.
            binding.ivQrcodeInfoQrcode.post {
                binding.ivQrcodeInfoQrcode.setImageBitmap(bitmap)
            }
        }
    }

    fun subscribeFindMeConfig() {
        ContactRepo.getFindMeConfig().subscribe(CallbackObserver {
            // The overlay appears only for a non-null response with code 0 and a false flag; any
            // other result leaves its visibility untouched.
            if (it != null && it.errorCode == 0 && !(it.message as UserRpc.GetFindMeByPhoneNumberConfigResp).addMeByQrcodeFlag) {
                binding.layoutQrcodeInfoDisable.visibility = View.VISIBLE
            }
        })

    }

}
