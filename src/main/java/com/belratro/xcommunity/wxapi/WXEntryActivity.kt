/*
 * Receives callbacks from the WeChat SDK and turns share results into EventBus events. onCreate
 * creates the API object and hands it the launching intent; onNewIntent hands later intents to the
 * same object, so it depends on onCreate having run. A share response carries a comma-separated
 * transaction string whose fields are posted together with a numeric status, after which the
 * activity finishes.
 */
package com.belratro.xcommunity.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belratro.xcommunity.event.bean.ShareInWeiChatFinshEvent
import org.greenrobot.eventbus.EventBus
import log.Logger

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private val TAG: String = "WXEntryActivity"

    /**
     * lateinit: onNewIntent relies on onCreate having assigned it first.
     */
    private lateinit var mIWXAPI: IWXAPI

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        mIWXAPI.handleIntent(intent, this)
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in line with the intent that is being handled.
        setIntent(intent)
        mIWXAPI.handleIntent(intent, this)
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    override fun onReq(baseReq: BaseReq) {
        // No request types are handled, so incoming requests are ignored.
        when (baseReq.type) {}
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    override fun onResp(baseResp: BaseResp) {
        Logger.d(TAG, "onResp---> baseResp.type = ${baseResp.type}, baseResp.errCode = ${baseResp.errCode}")

        // Only type 2 is handled; any other response type leaves this activity open.
        when (baseResp.type) {
            // 分享消息到微信后的响应
            2 -> {

                // Expected layout is url, content, coin count, activity id and share type, with
                // extra fields ignored. For "u,c, 5 ,id,t" coinNum is 5 after trimming;
                // "u,c,x,id,t" fails the parse, so nothing is posted and the activity finishes.
                val transactionInfos = baseResp.transaction?.split(",");
                val coinNum: Int? = transactionInfos?.getOrNull(2)?.trim()?.toIntOrNull();
                if (transactionInfos == null || transactionInfos.size < 5 || coinNum == null) {
                    Logger.e(TAG, "onResp---> transaction 格式不正确");
                    finish()
                    return
                }

                val activityUrl: String = transactionInfos.get(0);
                val shareContent: String = transactionInfos.get(1);
                val shareActivityId: String = transactionInfos.get(3);
                val shareType: String = transactionInfos.get(4);

                // The posted status is 1 for ERR_OK, 2 for ERR_COMM and 3 for ERR_USER_CANCEL; any
                // other errCode posts nothing but still reaches finish().
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        Logger.e(TAG, "onResp---> 微信消息用户取消${baseResp.errCode}");
                        EventBus.getDefault().post(ShareInWeiChatFinshEvent(3, coinNum, activityUrl, shareContent, shareActivityId, shareType))
                    }

                    BaseResp.ErrCode.ERR_COMM -> {
                        Logger.e(TAG, "onResp---> 微信消息分享失败${baseResp.errCode}");
                        EventBus.getDefault().post(ShareInWeiChatFinshEvent(2, coinNum, activityUrl, shareContent, shareActivityId, shareType))
                    }

                    BaseResp.ErrCode.ERR_OK -> {
                        Logger.d(TAG, "onResp---> 微信消息分享成功${baseResp.errCode}");
                        EventBus.getDefault().post(ShareInWeiChatFinshEvent(1, coinNum, activityUrl, shareContent, shareActivityId, shareType))
                    }

                }
                finish()
            }
        }
    }


}
