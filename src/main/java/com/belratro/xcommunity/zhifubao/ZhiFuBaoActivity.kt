/*
 * Runs a payment for the product passed in the intent. initView shows loading and posts a
 * CreateOrderApi request, whose result goes to PayOrderCallback along with this activity. Payment
 * and authorization results reach handler as messages whose what is payWhat or authWhat and whose
 * obj is a map of strings. A "9000" payment status pulls both trade numbers from the result JSON
 * and passes them to queryOrderStatus, which hands them to CheckTradeCallback. Cancel, failure and
 * unknown messages show a toast or log, dismiss loading and finish the screen.
 */
package com.belratro.xcommunity.zhifubao

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingActivity
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityZhifubaoBinding
import com.belratro.xcommunity.net.api.CreateOrderApi
import com.belratro.xcommunity.net.api.GetOrderStatus
import com.belratro.xcommunity.net.api.GetUserInfoApi
import com.belratro.xcommunity.net.bean.StoneProductBean
import app.ui.layout.SessionPrefs
import app.ui.layout.ToastHelper
import org.json.JSONObject
import app.pay.AuthResult
import app.pay.PayResult
import app.pay.CheckTradeCallback
import app.pay.PayOrderCallback
import app.pay.UserInfoCallback

class ZhiFuBaoActivity : BaseBindingActivity<ActivityZhifubaoBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun requestUserInfo(activity: ZhiFuBaoActivity) {
            // Bound to the application lifecycle rather than this activity, unlike
            // queryOrderStatus, so closing the screen does not tie into this request.
            // Does nothing, and stops retrying, when no user with a user_id is stored.
            val userId = SessionPrefs.getUserLiveData().value?.user_id ?: return
            val request = EasyHttp.get(ApplicationLifecycle.getInstance())
            val api = GetUserInfoApi()
            api.setUserAndTargetUserId(userId)

            request.api(api)
                .request(
                    UserInfoCallback(
                        activity
                    )
                )
        }

        /**
         * Null trade numbers are sent to the API as empty strings, while CheckTradeCallback still
         * gets the values as given. The request is tied to the activity's lifecycle.
         */
        @JvmStatic
        fun queryOrderStatus(activity: ZhiFuBaoActivity, tradeNo: String?, outTradeNo: String?) {
            val request = EasyHttp.get(activity)
            val getOrderStatus = GetOrderStatus()
            getOrderStatus.setOrderIds(tradeNo ?: "", outTradeNo ?: "")
            request.api(getOrderStatus)
                .request(CheckTradeCallback(activity, tradeNo, outTradeNo))
        }

    }

    override fun createBinding(): ActivityZhifubaoBinding {
        return ActivityZhifubaoBinding.inflate(layoutInflater)
    }

    /**
     * The runtime class's simple name, appended to "WanJu:" to form the log tags in handler.
     */
    @JvmField
    val tag: String = this.javaClass.simpleName

    /**
     * Read on first access only. The !! throws if the intent has no "exra.pay.productbean"
     * parcelable, so any caller starting this screen must supply one.
     */
    private val product by lazy {
        intent.getParcelableExtra<StoneProductBean>("exra.pay.productbean")!!
    }

    override fun initView() {
        showLoading(false)
        val productBean = product
        // The product is read before the request is built, so a missing extra fails here before
        // anything is sent.
        val request = EasyHttp.post(this)
        val createOrderApi = CreateOrderApi()
        createOrderApi.setAlipayProduct(productBean)
        request.api(createOrderApi)
            .request(
                PayOrderCallback(
                    this
                )
            )
    }

    /**
     * Public so code outside this class can build messages with a matching what. It must differ
     * from authWhat, or when would always take the payment branch.
     */
    @JvmField
    val payWhat = 1
    private val authWhat = 2

    @SuppressLint("HandlerLeak")
    @JvmField
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                payWhat -> {
                    // Only the Map type is checked at run time. Non-string keys or values fail
                    // later, when they are read as String.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result as String
                    val resultStatus = payResult.resultStatus as String

                    // With status "9000", resultInfo must be JSON holding
                    // alipay_trade_app_pay_response with out_trade_no and trade_no. A missing key
                    // makes getJSONObject or getString throw JSONException.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        val jsonObject = JSONObject(resultInfo)
                        val outTradeNo =
                            jsonObject.getJSONObject("alipay_trade_app_pay_response")
                                .getString("out_trade_no")
                        val tradeNo =
                            jsonObject.getJSONObject("alipay_trade_app_pay_response")
                                .getString("trade_no")
                        // Loading stays shown and the screen stays open here; closing them is left
                        // to the order-status query path.
                        queryOrderStatus(this@ZhiFuBaoActivity, tradeNo, outTradeNo)

                    } else {
                        // "6001" is treated as a user cancel. Any other status shows the failure
                        // text with the raw resultInfo appended.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastHelper.show(
                                resources.getString(R.string.notice_pay_cancel))
                            dismissLoadingDialog()
                            finish()
                        } else {
                            ToastHelper.show(
                                resources.getString(R.string.notice_pay_failed) + resultInfo
                            )
                            Log.e("WanJu:$tag", "pay error： $payResult")
                            dismissLoadingDialog()
                            finish()
                        }
                    }
                }

                authWhat -> {
                    val authResult = AuthResult(msg.obj as Map<String?, String?>)
                    val resultStatus: String = authResult.resultStatus
                    val resultCode = authResult.resultCode

                    // Both checks must pass. A "9000" status with any code but "200" still closes
                    // the screen as a failure.
                    if (TextUtils.equals(resultStatus, "9000") &&
                        TextUtils.equals(resultCode, "200")
                    ) {
                        // Authorization succeeded: the screen stays open
                    } else {
                        ToastHelper.show(
                            "authResult, " + resources.getString(R.string.notice_pay_failed) + authResult
                        )
                        Log.e(
                            "WanJu:$tag",
                            "authResult,pay error： $authResult"
                        )
                        dismissLoadingDialog()
                        finish()
                    }
                }

                else -> {
                    // Any what other than payWhat or authWhat also closes the screen.
                    Log.e("WanJu:$tag", "pay other status")
                    dismissLoadingDialog()
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before the window and its views
        // are created.
        setTheme(R.style.Translucent)
        super.onCreate(savedInstanceState)
    }
}
