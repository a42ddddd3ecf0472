/*
 * Sends the game screen's purchase, stone-to-gold exchange and collect requests, and reports each
 * outcome through LiveData. A purchase goes through `purchase`, and whatever the server answers,
 * `posturPchaseResult` refreshes the user and then posts a `GamePurchaseRsp` JSON to
 * `mPurchaseResultJb`. When `exChangeGold` gets `purchaseData`, the exchange is part of an
 * automatic flow, and it ends by posting that same `purchaseData` to `mAutoExchangeGoldJb`.
 * `getUserInfo` turns the EasyHttp callback into a suspend call and pushes the fresh user to the
 * activity and to the main process before the caller resumes.
 */
package com.velmerio.avg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.BeanToJson
import com.belratro.xcommunity.net.api.CollectApi
import com.belratro.xcommunity.net.api.GemExChangeApi
import com.belratro.xcommunity.net.api.GetUserInfoApi
import com.belratro.xcommunity.net.api.GlodExchangeApi
import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import app.ui.layout.ToastHelper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GameActivityViewModel : ViewModel() {

    /**
     * Carries the full `GamePurchaseRsp` message, with `name` and a `data` object, built by
     * `posturPchaseResult`.
     */
    val mPurchaseResultJb = MutableLiveData<JSONObject>()
    /**
     * Receives the untouched `purchaseData` from the automatic exchange flow. This happens after a
     * successful exchange and user refresh, or three seconds after a failed exchange.
     */
    val mAutoExchangeGoldJb = MutableLiveData<JSONObject>()
    /**
     * True when the collect request succeeds, false when it fails.
     */
    val mCollectLiveData = MutableLiveData<Boolean>()

    /**
     * Suspends until the user request finishes: the coroutine resumes with a non-null `User` or
     * throws. A missing `user_id` is sent as 0.
     */
    suspend fun getUserInfo(activity: MutualGameActivity): User? = suspendCancellableCoroutine<User?> {
        EasyHttp.get(activity)
            .api(GetUserInfoApi().apply { setUserId(activity.mUser.user_id ?: 0) })
            .request(object : HttpCallbackProxy<HttpData<User>>(null) {
                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                    // A network failure reaches the caller as a thrown exception; the retry
                    // helpers catch it and try again.
                    it.resumeWithException(e)
                }

                override fun onHttpSuccess(result: HttpData<User>) {
                    super.onHttpSuccess(result)
                    val user = result.data
                    if (user != null) {
                        // The activity and the main process are updated before `resume`, so code
                        // after the await already sees the new balances.
                        activity.updateUser(user)
                        val beanToJson = BeanToJson("UpdateUserInfoReq", user)
                        val toJson = Gson().toJson(beanToJson)
                        GameServiceManage.sendMessageToMainProcess(toJson)
                        it.resume(user)
                    } else {
                        // A successful response without data is treated as a failure, so callers
                        // never receive null here.
                        it.resumeWithException(Exception())
                    }
                }
            })
    }

    /**
     * Refreshes the user and then posts `purchaseData` to `mAutoExchangeGoldJb`. If the refresh
     * throws, it waits five seconds and calls itself again with the same arguments, and repeats
     * until a refresh succeeds or the scope is cancelled.
     */
    suspend fun posturChangeGoldResult(activity: MutualGameActivity, purchaseData: JSONObject): Unit =
        withContext(Dispatchers.Main)
        {
            try {
                getUserInfo(activity) //等待更新用户信息之后
                    ?.run { mAutoExchangeGoldJb.postValue(purchaseData) }
                    ?: kotlin.run {
                        delay(5_000)
                        posturChangeGoldResult(activity, purchaseData)
                        return@withContext
                    }
            } catch (e: Exception) {
                // The nested call runs inside this `withContext`, so each failure adds one more
                // level of suspension.
                delay(5_000)
                posturChangeGoldResult(activity, purchaseData)
            }
        }


    /**
     * Builds the purchase reply only after the user is refreshed, so `balance` is the balance
     * after the purchase. Any exception, whether from the user request or from a missing field in
     * `purchaseData`, leads to a retry after five seconds with the same arguments.
     */
    suspend fun posturPchaseResult(
        activity: MutualGameActivity,
        result: Boolean,
        purchaseData: JSONObject
    ): Unit =
        withContext(Dispatchers.Main)
        {
            try {
                getUserInfo(activity) //等待更新用户信息之后
                    ?.run {
                        val mainJb = JSONObject()
                        mainJb.put("name", "GamePurchaseRsp")
                        val jb = JSONObject()
                        val featureType = purchaseData.getString("feature_type")
                        jb.put("feature_type", featureType)// 功能类型 SHOP:购买道具  BRANCH:购买分支剧情
                        jb.put("result", result)// true Boolean成功 false 失败
                        val coinType = purchaseData.getString("coin_type")
                        jb.put("coin_type", coinType)// 金币类型 钻石 or 金币
                        // 当前剩余的金币或或钻石余额
                        val currentCoin =
                            when (coinType) {
                                PurchaseApi.CostType.GOLD.value -> this.gold_balance
                                PurchaseApi.CostType.STONE.value -> this.stone_balance
                                else -> 0
                            }
                        jb.put(
                            "balance",
                            currentCoin
                        ) //当前剩余的金币或或钻石余额
                        jb.put(
                            "project_type",
                            purchaseData.getString("project_type")
                        )// 项目类型
                        jb.put("project_id", purchaseData.getLong("project_id")) // 项目ID
                        jb.put("content", purchaseData.getJSONObject("content")) //原路返回
                        jb.put("price", purchaseData.getInt("price"))
                        // SHOP replies carry prop and shop ids. Every other feature type is
                        // handled as a branch and needs `node_id` and `branch_node_id`.
                        if (featureType == "SHOP") {
                            jb.put("prop_num", purchaseData.getInt("prop_num"))
                            jb.put("prop_id", purchaseData.getInt("prop_id"))
                            jb.put("shop_id", purchaseData.getInt("shop_id"))
                        } else {
                            jb.put("node_id", purchaseData.getInt("node_id"))
                            jb.put("branch_node_id", purchaseData.getInt("branch_node_id"))
                            // Both limit fields share one fallback. If `whether_limit_times` is
                            // present but `purchase_index_time` is missing, the first value is
                            // overwritten with false and both end up as false and 0.
                            try {
                                jb.put(
                                    "whether_limit_times",
                                    purchaseData.getBoolean("whether_limit_times")
                                )
                                jb.put(
                                    "purchase_index_time",
                                    purchaseData.getInt("purchase_index_time")
                                )
                            } catch (e: JSONException) {
                                jb.put("whether_limit_times", false)
                                jb.put("purchase_index_time", 0)
                            }
                        }
                        mainJb.put("data", jb)
                        // `postValue` delivers the message to observers on the main thread.
                        mPurchaseResultJb.postValue(mainJb)
                    }
                    ?: kotlin.run {
                        delay(5_000)
                        posturPchaseResult(activity, result, purchaseData)
                        return@withContext
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                delay(5_000)
                posturPchaseResult(activity, result, purchaseData)
            }
        }

    /**
     * Sends no retry. The result is reported once through `mCollectLiveData`, and on failure the
     * error message is also shown.
     */
    fun collectAction(lifecycleOwner: LifecycleOwner, node_id: Int) {
        EasyHttp.post(lifecycleOwner)
            .api(CollectApi().apply { setFeedId(node_id) })
            .request(object : HttpCallbackProxy<HttpData<Any?>>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    mCollectLiveData.postValue(false)
                    ToastHelper.show(e?.message)
                }

                override fun onHttpSuccess(data: HttpData<Any?>?) {
                    super.onHttpSuccess(data)
                    mCollectLiveData.postValue(true)
                }
            })
    }

    /**
     * purchaseData 存在表示购买成功后的自动兑换动作
     */
    fun exChangeGold(
        lifecycleOwner: MutualGameActivity,
        stoneNum: Int,
        purchaseData: JSONObject?,
        exchangeRate: Int,
        source: GemExChangeApi.GemExChangeSource,
        jb: JSONObject?
    ) {
        // The exchange request uses `stoneNum`, `exchangeRate` and `source` as given. The toast
        // amount below is computed locally from the activity's `mGoldsPerStone`.
        EasyHttp.post(lifecycleOwner)
            .api(GemExChangeApi().setExchangeParams(stoneNum, exchangeRate, source))
            .request(object : HttpCallbackProxy<HttpData<Any>>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // With no `purchaseData`, a failure here gives no visible result. With
                    // `purchaseData`, the automatic flow still moves on after three seconds, and
                    // observers cannot tell this from a successful exchange.
                    purchaseData?.run {
                        viewModelScope.launch {
                            delay(3_000)
                            mAutoExchangeGoldJb.postValue(purchaseData)
                        }
                    }
                }

                override fun onHttpSuccess(data: HttpData<Any>?) {
                    super.onHttpSuccess(data)
                    val mGoldsPerStone = lifecycleOwner.mGoldsPerStone
                    if (purchaseData != null) {
                        // The toast shows `stoneNum` times `mGoldsPerStone`, for example 10 stones
                        // at 100 golds per stone gives 1000. The automatic flow and the manual
                        // exchange use different string resources.
                        ToastHelper.show(
                            lifecycleOwner.resources.getString(
                                R.string.exchange_success2,
                                stoneNum * mGoldsPerStone
                            )
                        )
                    } else {
                        ToastHelper.show(
                            lifecycleOwner.resources.getString(
                                R.string.exchange_success,
                                stoneNum * mGoldsPerStone
                            )
                        )
                    }
                    if (purchaseData != null) {
                        // Posting `purchaseData` waits until the user, and so the gold balance,
                        // has been refreshed.
                        viewModelScope.launch {
                            posturChangeGoldResult(lifecycleOwner, purchaseData)
                        }
                    } else {
                        viewModelScope.launch {
                            // A manual exchange only refreshes the user, which updates the
                            // activity and the main process. An exception from the refresh is not
                            // caught in this coroutine.
                            getUserInfo(lifecycleOwner)
                        }
                    }
                }
            })
    }

    /**
     * Reads all shared fields before building the request. `JSONObject` getters throw
     * `JSONException` for a missing or mistyped key, and that exception reaches the caller before
     * any request is sent.
     */
    fun purchase(lifecycleOwner: MutualGameActivity, id: Int, purchaseData: JSONObject) {
        val featureType = purchaseData.getString("feature_type")
        val price = purchaseData.getInt("price")
        val costType = purchaseData.getString("coin_type")
        val projectType = purchaseData.getString("project_type")
        val projectId = purchaseData.getLong("project_id")
        val content = purchaseData.getJSONObject("content")
        // Only GOLD-priced BRANCH or SHOP purchases build a request. A STONE or unknown coin type,
        // or an unknown feature type, returns at once: no request is sent and no result is posted.
        val request: PurchaseApi? = when (featureType) {
            "BRANCH" -> {
                val nodeId = purchaseData.getInt("node_id")
                val branchNodeId = purchaseData.getInt("branch_node_id")
                when (costType) {
                    // The branch request gets `projectType`, the given `id`, the project id and
                    // both node ids.
                    PurchaseApi.CostType.GOLD.value -> GlodExchangeApi().setNodes(
                        projectType,
                        id,
                        projectId,
                        nodeId,
                        branchNodeId
                    )

                    PurchaseApi.CostType.STONE.value -> null

                    else -> null
                } ?: return
            }

            "SHOP" -> {
                val propId = purchaseData.getInt("prop_id")
                val propNum = purchaseData.getInt("prop_num")
                val shopId = purchaseData.getInt("shop_id")
                when (costType) {
                    // The shop request gets the given `id`, the project id and the prop and shop
                    // values. `projectType` is not passed.
                    PurchaseApi.CostType.GOLD.value -> GlodExchangeApi().setupInteractiveFiction(
                        id,
                        projectId,
                        propId,
                        propNum,
                        shopId
                    )

                    PurchaseApi.CostType.STONE.value -> null

                    else -> null
                } ?: return
            }

            else -> return
        }

        EasyHttp.post(lifecycleOwner)
            .api(request)
            .request(object : HttpCallbackProxy<HttpData<Any>>(null) {
                // On failure or success, the reply is sent only after the user refresh in
                // `posturPchaseResult`. The only difference is the `result` flag.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    ToastHelper.show(e?.message)
                    viewModelScope.launch {
                        posturPchaseResult(lifecycleOwner, false, purchaseData)
                    }
                }

                override fun onHttpSuccess(data: HttpData<Any>?) {
                    super.onHttpSuccess(data)
                    viewModelScope.launch {
                        posturPchaseResult(lifecycleOwner, true, purchaseData)
                    }
                }
            })
    }
}
