package common

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.alibaba.fastjson.JSON
import com.belratro.xcommunity.net.bean.CustomData
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yy.imui.ui.ForwardActivity
import java.io.ByteArrayOutputStream

/**
 * Shares a work to other apps. WeChat (friends, scene 0; Moments, scene 1) goes through the WeChat
 * SDK, whose answer arrives in WXEntryActivity with the given transaction text. QQ, Weibo and
 * Xiaohongshu get the poster or the link through the system share sheet of that app; their
 * callback gets status 1 once the app has taken it, 2 with a message when the app is missing.
 * IM friends get the work's card through the forward screen ([shareToIm]).
 */
class ShareHelper {

    private var activity: Activity? = null
    private var wxApi: IWXAPI? = null

    /** The screen that shares. */
    fun attach(activity: Activity) {
        this.activity = activity
    }

    /** Registers the app with WeChat, so that WeChat accepts its share requests. */
    fun register(activity: Activity) {
        val api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true)
        api.registerApp(WX_APP_ID)
        wxApi = api
    }

    /** A picture (the poster) to a WeChat chat (scene 0) or to Moments (scene 1). */
    fun shareToWeChat(activity: Activity, bitmap: Bitmap, title: String?, scene: Int, transaction: String) {
        val message = WXMediaMessage(WXImageObject(bitmap))
        message.title = title
        message.thumbData = thumbBytes(bitmap)
        sendToWeChat(activity, message, scene, transaction)
    }

    /** A link with its title, description and cover to a WeChat chat (scene 0) or to Moments (1). */
    fun shareLinkToWeChat(
        activity: Activity, url: String, title: String?, desc: String?, thumb: Bitmap?, scene: Int, transaction: String
    ) {
        val page = WXWebpageObject()
        page.webpageUrl = url
        val message = WXMediaMessage(page)
        message.title = title
        message.description = desc
        if (thumb != null) {
            message.thumbData = thumbBytes(thumb)
        }
        sendToWeChat(activity, message, scene, transaction)
    }

    fun shareToQq(activity: Activity, bitmap: Bitmap, callback: (Int, String) -> Unit) =
        shareImage(activity, QQ_PACKAGE, bitmap, callback)

    fun shareLinkToQq(
        activity: Activity, url: String, title: String?, desc: String?, img: String?, callback: (Int, String) -> Unit
    ) = shareText(activity, QQ_PACKAGE, listOfNotNull(title, desc, url).joinToString("\n"), callback)

    fun shareToWeibo(activity: Activity, bitmap: Bitmap, callback: (Int, String) -> Unit) =
        shareImage(activity, WEIBO_PACKAGE, bitmap, callback)

    fun shareToXhs(activity: Activity, bitmap: Bitmap, callback: (Int, String) -> Unit) =
        shareImage(activity, XHS_PACKAGE, bitmap, callback)

    /** Saves the picture to the gallery; its content uri as text, or null if it could not be written. */
    fun saveBitmap(activity: Activity, bitmap: Bitmap): String? {
        val uri = insertImage(activity, bitmap) ?: return null
        return uri.toString()
    }

    /** Results the share screens hand back; the system share sheet and WeChat report elsewhere. */
    fun handleResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SHARE && resultCode == Activity.RESULT_CANCELED) {
            android.util.Log.d(TAG, "share sheet closed by ${activity.javaClass.simpleName}")
        }
    }

    private fun sendToWeChat(activity: Activity, message: WXMediaMessage, scene: Int, transaction: String) {
        val api = wxApi ?: WXAPIFactory.createWXAPI(activity, WX_APP_ID, true).also {
            it.registerApp(WX_APP_ID)
            wxApi = it
        }
        val req = SendMessageToWX.Req()
        req.transaction = transaction
        req.message = message
        req.scene = if (scene == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    private fun shareImage(activity: Activity, packageName: String, bitmap: Bitmap, callback: (Int, String) -> Unit) {
        val uri = insertImage(activity, bitmap)
        if (uri == null) {
            callback(2, "")
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        start(activity, packageName, intent, callback)
    }

    private fun shareText(activity: Activity, packageName: String, text: String, callback: (Int, String) -> Unit) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        start(activity, packageName, intent, callback)
    }

    private fun start(activity: Activity, packageName: String, intent: Intent, callback: (Int, String) -> Unit) {
        intent.setPackage(packageName)
        if (intent.resolveActivity(activity.packageManager) == null) {
            callback(2, activity.getString(android.R.string.unknownName))
            return
        }
        activity.startActivityForResult(intent, REQUEST_SHARE)
        callback(1, "")
    }

    private fun insertImage(activity: Activity, bitmap: Bitmap): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_${System.currentTimeMillis()}.png")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: return null
        return uri
    }

    /** WeChat wants a thumbnail under 32 KB: a 120 px wide JPEG copy. */
    private fun thumbBytes(bitmap: Bitmap): ByteArray {
        val width = 120
        val height = maxOf(1, bitmap.height * width / maxOf(1, bitmap.width))
        val thumb = Bitmap.createScaledBitmap(bitmap, width, height, true)
        val out = ByteArrayOutputStream()
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return out.toByteArray()
    }

    companion object {
        /**
         * Sends a work's share card to an IM friend: the forward screen lets the user pick a chat
         * and posts the card there as a custom message (its media attribute is the card's JSON).
         */
        @JvmStatic
        fun shareToIm(context: Context, card: CustomData) {
            val intent = Intent(context, ForwardActivity::class.java)
            intent.putExtra("mode", 8)
            intent.putExtra("data", JSON.toJSONString(card))
            intent.putExtra("mediaConstructor", card.mediaConstructor)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        private const val TAG = "ShareHelper"
        private const val REQUEST_SHARE = 0x5348
        /** The WeChat app id of the build (the same one WxPayManager registers). */
        private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
        private const val QQ_PACKAGE = "com.tencent.mobileqq"
        private const val WEIBO_PACKAGE = "com.sina.weibo"
        private const val XHS_PACKAGE = "com.xingin.xhs"
    }
}
