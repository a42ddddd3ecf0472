/*
 * Hosts an interactive game in a child process and relays JSON messages between that game and the
 * main app process through GameServiceManage. onCreate reads the user, HTTP and follow-up data
 * from the intent, wires NetManager callbacks and observes GameActivityViewModel results. It also
 * shows a splash screen until the game asks for project info. Public handlers such as
 * gamePurchaseReq, openStore, gameChapterReadStart and postPaidBranchNodeId answer game requests.
 * Those handlers use mDetailBean.unlocked_edges as a local cache of paid branches, which the
 * purchase observer keeps current. Lifecycle callbacks and updateUser push state changes and
 * analytics events back to the game or the main process.
 */
package com.velmerio.avg

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.ActivityRegistry
import com.bumptech.glide.Glide
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestHandler
import com.hjq.http.request.PostRequest
import com.velmerio.avg.http.bean.HttpBaseDataBean
import com.belratro.xcommunity.net.config.RequestHandler
import com.belratro.xcommunity.net.NetManager
import com.belratro.xcommunity.net.NetTransitInterface
import com.belratro.xcommunity.net.api.BeanToJson
import com.belratro.xcommunity.net.api.GemExChangeApi
import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.net.api.RefreshTokenApi
import com.belratro.xcommunity.net.bean.CustomConfigurationBean
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import com.belratro.xcommunity.net.bean.LoginBean
import com.belratro.xcommunity.net.bean.RefreshTokenBean
import com.belratro.xcommunity.net.bean.ReportConfigBean
import com.belratro.xcommunity.net.bean.ShareJsonForInteractiveBean
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.report.bean.ChapterEndEvent
import com.belratro.xcommunity.report.bean.ChapterStartEvent
import com.belratro.xcommunity.report.bean.OpenGoldExchangeEvent
import com.belratro.xcommunity.report.bean.OpenShopEvent
import com.belratro.xcommunity.report.bean.WorkEndReadEvent
import com.belratro.xcommunity.report.bean.WorkStartReadEvent
import com.belratro.xcommunity.ui.dialog.ExchangeDialog
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.velmerio.avg.popup.FollowUpDialog
import com.velmerio.avg.popup.RestartGameDialog
import com.velmerio.avg.popup.TopUpDialog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import log.Logger
import util.ScreenUtils
import app.ui.layout.ToastHelper
import java.lang.ref.WeakReference

/**
 * The activity is tied to the game through GameServiceManage.setContextRef, which receives a
 * WeakReference to it. Its fields hold per-session state: the current chapter, reading timers, and
 * any pending store request.
 */
class MutualGameActivity : GameActivity() {

    private val TAG = "GAME_ACTIVITY"

    /**
     * Assigned in onCreate after super.onCreate; its LiveData observers drive the exchange,
     * purchase and collect flows.
     */
    internal lateinit var mGameActivityViewModel: GameActivityViewModel

    /**
     * Replaced only by updateUser when the user id is unchanged; the NetManager callbacks and the
     * balance figures in purchase responses read it.
     */
    lateinit var mUser: User

    /**
     * Source of the token, version, device id and report config that initHttp hands to NetManager;
     * updateLoginBean and updateRefreshTokenBean overwrite its token fields.
     */
    internal lateinit var mHttpBaseDataBean: HttpBaseDataBean

    /**
     * Thumb that updateProgressBar moves along the bar; it and the two views below are checked
     * with isInitialized before use, so the progress code is safe to call before they are bound.
     */
    lateinit var mImgThumb: ImageView

    lateinit var mProgressBar: ProgressBar

    lateinit var mTvProgress: TextView

    private var mLoadingDialog: Dialog? = null

    /**
     * Set by gameChapterReadStart; while this or mCurrentChapterOrderNo is null, onResume and
     * onPause skip chapter analytics.
     */
    private var mCurrentChapterId: Int? = null

    /**
     * Also decides in finish whether the follow-up dialog may appear: only past the first chapter,
     * so order numbers above 1.
     */
    private var mCurrentChapterOrderNo: Int? = null

    private var mCurrentChapterName: String? = null

    /**
     * Chapter timer start in epoch millis; 0 means no open chapter span. It is reset to 0 after
     * every chapter-end report, so a chapter is never reported as ended twice.
     */
    private var mStartChapterReadTime = 0L

    /**
     * Work-level read start, set on every onResume and used by onPause to compute the reading
     * duration.
     */
    private var mStartReadTime = 0L

    /**
     * Gold-per-stone rate passed to the exchange and top-up dialogs; it defaults to 0 when the
     * intent carries no value.
     */
    var mGoldsPerStone = 0

    /**
     * Overlay added to the window decor view; it is null before showSplashView runs and again
     * after closeSplView hides it.
     */
    internal var mSplashView: View? = null

    /**
     * Pending purchase that updateUser checks after a stone balance change; it is cleared whenever
     * the top-up dialog exchanges or is dismissed.
     */
    internal var mPurchaseData: JSONObject? = null

    /**
     * Comma-separated feed ids for which the follow-up dialog has already been shown, for example
     * "12,34".
     */
    private lateinit var mHaveShowFollowUpDiaForIds: String

    /**
     * True after the top-up dialog sends the user to log in, so the next pause and resume send
     * view appear and disappear messages instead of app foreground ones.
     */
    private var mIsJumpToOtherPage = false

    /**
     * The store request from the game that is still open; updateUser answers it once the stone
     * balance changes, then clears it.
     */
    private var mOpenStoreReqData: JSONObject? = null

    private var mTopUpDialogDialog: TopUpDialog? = null

    /**
     * Report source from mDetailBean, or "" when that is null; sent with every work-start event.
     */
    private lateinit var mReportSource: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before anything else so that failures in the rest of onCreate are also sent to
        // the main process.
        initCrashHandler()
        // NetManager is set up before the fields its callbacks read are assigned. This works
        // because each callback reads the fields only when it is invoked, not during setup.
        initHttp()
        ActivityRegistry.register(this)
        super.onCreate(savedInstanceState)
        GameServiceManage.contextRef = WeakReference(this)
        val httpExtra = intent.getStringExtra("http.data.base.extra")
        // The HTTP, user and follow-up extras are required; a missing one makes the !! throw and
        // creation fails.
        mHttpBaseDataBean = Gson().fromJson(httpExtra!!, HttpBaseDataBean::class.java)
        val userExtra = intent.getStringExtra("app.user.extra")
        mUser = Gson().fromJson(userExtra!!, User::class.java)
        mGoldsPerStone = intent.getIntExtra("app.gold_per_stone.extra", 0)
        val ids = intent.getStringExtra("have.show.followup.dia.ids.extra")
        mHaveShowFollowUpDiaForIds = ids!!
        mReportSource = mDetailBean.reportSource ?: ""
        mGameActivityViewModel = ViewModelProvider(this)[GameActivityViewModel::class.java]
        // Fires after an automatic gold exchange succeeds, and retries the original purchase by
        // its feature_type. Any other type only closes the loading dialog.
        mGameActivityViewModel.mAutoExchangeGoldJb.observe(this) { result ->
            dismissLoadDialog()
            if (result.getString("feature_type") == "BRANCH") {
                toPurchaseForBranch(result)
            } else if (result.getString("feature_type") == "SHOP") {
                toPurchaseInnerProp(result)
            }
        }
        // Forwards the raw purchase result to the game. For a branch purchase, it records the
        // unlock so later gamePurchaseReq and postPaidBranchNodeId calls see it without a server
        // round trip.
        mGameActivityViewModel.mPurchaseResultJb.observe(this) { result ->
            Logger.info(TAG, "Purchase Result: $result")
            dismissLoadDialog()
            GameServiceManage.sendMessageToGame(result.toString())
            if (result.getJSONObject("data").getString("feature_type") == "BRANCH") {
                // toMutableList copies the list but not the edges, so the increment below changes
                // the existing edge object in place.
                val oldUnlockedEdges = mDetailBean.unlocked_edges?.toMutableList() ?: mutableListOf()
                val projectId = result.getJSONObject("data").getLong("project_id")
                val sourceNodeId = result.getJSONObject("data").getInt("node_id")
                val targetNodeId = result.getJSONObject("data").getInt("branch_node_id")
                val unlockedEdge = oldUnlockedEdges.find { it.project_id == projectId && it.source_node_id == sourceNodeId && it.target_node_id == targetNodeId }
                if (unlockedEdge != null) {
                    unlockedEdge.purchase_times = unlockedEdge.purchase_times + 1
                } else {
                    // An edge not yet in the cache is added with purchase_times 1; for example, a
                    // first purchase of node 5 to 9 adds (project, 5, 9, times 1).
                    val edge = InteractiveFictionDetailBean.UnlockedEdge("", -1, projectId, sourceNodeId, targetNodeId, 1, -1, true)
                    oldUnlockedEdges.add(edge)
                }
                mDetailBean.unlocked_edges = oldUnlockedEdges
            }
        }
        // After a successful collect from the follow-up dialog, favorite is set before finish(),
        // so the overridden finish skips the dialog and really closes. A false result only hides
        // the loading dialog.
        mGameActivityViewModel.mCollectLiveData.observe(this) { collectResult ->
            dismissLoadDialog()
            if (collectResult!!) {
                mDetailBean.favorite = true
                ToastHelper.show(resources.getString(R.string.collected2))
                finish()
            }
        }
        // Builds the splash overlay; it stays until postProjectInfo calls closeSplView.
        showSplashView()
    }

    /**
     * Binds NetManager to this activity's data. Changes to the user or report config coming from
     * the network layer are mirrored locally and also sent on to the main process as JSON.
     */
    private fun initHttp() {
        val application = getApplication()
        //初始化请求
        NetManager.setup(application, object : NetTransitInterface {
            override fun getReportConfigBean(): ReportConfigBean? {
                return mHttpBaseDataBean.mReportConfigBean
            }

            override fun getUserId(): Int {
                // A null user id is reported as 0.
                return mUser.user_id ?: 0
            }

            override fun getLoginToken(): String {
                return mHttpBaseDataBean.loginToken ?: ""
            }

            override fun getVersionName(): String {
                return mHttpBaseDataBean.versionName
            }

            override fun getIsFirstDay(): Long {
                return mHttpBaseDataBean.mFirstDay
            }

            override fun getDeveiceId(): String {
                return mHttpBaseDataBean.deveiceId
            }

            override fun getRequestHandler(): IRequestHandler? {
                return RequestHandler(getApplication())
            }

            // Token refresh is posted through EasyHttp with this activity as lifecycle owner;
            // RefreshTokenCallback receives the result.
            override fun refreshToken() {
                (EasyHttp.post(this@MutualGameActivity).api(RefreshTokenApi()) as PostRequest).request(RefreshTokenCallback(this@MutualGameActivity))
            }

            override fun isLoginedUser(): Boolean {
                // A null is_guest counts as not logged in; only an explicit false returns true.
                return if (mUser.is_guest == false){
                    true
                } else {
                    false
                }
            }

            override fun getTokenExpireTime(): Long {
                return mHttpBaseDataBean.tokenExpireTime
            }

            // Updates this activity first, then tells the main process with an UpdateUserInfoReq
            // wrapper so both processes hold the same user.
            override fun setUser(user: User) {
                var beanToJson = BeanToJson("UpdateUserInfoReq", user)
                updateUser(user)
                GameServiceManage.sendMessageToMainProcess(Gson().toJson(beanToJson))
            }

            // Login happens in the main process, so only a request string is sent.
            override fun toLogin() {
                GameServiceManage.sendMessageToMainProcess("toLoginReq")
            }

            override fun setReportConfigBean(reportConfig: ReportConfigBean) {
                mHttpBaseDataBean.mReportConfigBean = reportConfig
                val beanToJson = BeanToJson("refresh.ReportConfigBean", reportConfig)
                GameServiceManage.sendMessageToMainProcess(Gson().toJson(beanToJson))
            }
        })
    }

    private fun initCrashHandler() {
        // Each uncaught exception becomes a "Subprocess.Error.Log" message carrying the stack
        // trace text, sent to the main process.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            val jsonObject = JSONObject()
            jsonObject.put("name", "Subprocess.Error.Log")
            jsonObject.put("data", Log.getStackTraceString(e))
            GameServiceManage.sendMessageToMainProcess(jsonObject.toString())
            previousHandler?.uncaughtException(t, e)
        }
    }

    /**
     * Runs when the game is ready. It sends the game an AppDeviceData frame: x 0, y at the status
     * bar height, full screen width, and a height of 25dp in pixels (75 at density 3). It then
     * fills the bar to 100, waits one second so the full bar is visible, and hides the overlay.
     */
    fun closeSplView() {
        val navFrameRsp = JSONObject()
        navFrameRsp.put("name", "AppDeviceData")
        val dataJb = JSONObject()
        val navFrame = JSONObject()
        navFrame.put("x", 0)
        navFrame.put("y", ScreenUtils.getStatusBarHeight(this))
        navFrame.put("width", ScreenUtils.getScreenSize()[0])
        navFrame.put("height", TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, Resources.getSystem().displayMetrics).toInt())
        dataJb.put("nav_frame", navFrame)
        navFrameRsp.put("data", dataJb)
        GameServiceManage.sendMessageToGame(navFrameRsp.toString())
        lifecycleScope.launch(Dispatchers.Main) {
            this@MutualGameActivity.updateProgressBar(100)
            delay(1000)
            mSplashView?.visibility = View.GONE
            mSplashView = null
        }
    }

    /**
     * Adds a full-window splash chosen by project_template_direction. The extra height covers the
     * status and navigation bars, so the overlay hides the whole decor view. The height passed on
     * is one fifth of the screen width in landscape or one ninth of the screen height in portrait;
     * on a 1080x2340 portrait screen that is 260.
     */
    private fun showSplashView() {
        lifecycleScope.launch(Dispatchers.Main) {
            val screenWH = ScreenUtils.getScreenSize()
            val params = ViewGroup.LayoutParams(
                screenWH[0],
                screenWH[1] + ScreenUtils.getStatusBarHeight(this@MutualGameActivity) + ScreenUtils.getNavigationBarHeight(this@MutualGameActivity)
            )
            var height = 0
            // The overlay is only built once; a later call while it exists does nothing.
            if (mSplashView == null) {
                if (mDetailBean.project_template_direction == "HORIZONTAL"){
                    mSplashView = LayoutInflater.from(this@MutualGameActivity).inflate(R.layout.activity_game_splash_landscape, null)
                    mSplashView!!.layoutParams = params
                    height = screenWH[0] / 5
                } else {
                    mSplashView = LayoutInflater.from(this@MutualGameActivity).inflate(R.layout.activity_game_splash_portrait, null)
                    mSplashView!!.layoutParams = params
                    height = screenWH[1] / 9
                }
                (window.decorView as ViewGroup).addView(mSplashView)
                // Back on the splash marks the exit as a back click, which makes onPause report
                // the chapter end as QUIT.
                mSplashView?.findViewById<ImageView>(R.id.img_back)?.setOnClickListener {
                    isBackClick = true
                    safeFinish()
                }
                val conDef = mSplashView!!.findViewById<ConstraintLayout>(R.id.con_def)
                val conOnline = mSplashView!!.findViewById<ConstraintLayout>(R.id.con_online)
                var inited = false
                val customConfiguration = mDetailBean.custom_configuration
                // With a custom configuration, the online layout may replace the default one;
                // without it, the default layout is shown at once.
                if (customConfiguration != null) {
                    showOnlineSplView(customConfiguration, conDef, conOnline, height)
                    inited = true
                }
                if (!inited) {
                    conDef.visibility = View.VISIBLE
                    conOnline.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Loads the custom background as a bitmap. OnlineSplashTarget receives both layouts and the
     * computed height once Glide delivers it; with no URL, the default layout is shown instead.
     */
    private fun showOnlineSplView(
        customConfiguration: CustomConfigurationBean,
        conDef: ConstraintLayout,
        conOnline: ConstraintLayout,
        height: Int
    ) {
        val bgImgUrl = customConfiguration.startup?.bg_img_url
        if (!bgImgUrl.isNullOrEmpty()) {
            val imgCover = mSplashView!!.findViewById<ImageView>(R.id.img_cover)
            Glide.with(this).asBitmap().load(bgImgUrl).into(
                OnlineSplashTarget(
                    conDef,
                    conOnline,
                    imgCover,
                    customConfiguration,
                    this,
                    height
                )
            )
        } else {
            conDef.visibility = View.VISIBLE
            conOnline.visibility = View.GONE
        }
    }

    @SuppressLint("StringFormatInvalid")
    internal fun updateProgressBar(pro: Int) {
        if (!::mProgressBar.isInitialized) {
            return
        }
        // A full bar ignores further calls, so a pending delayed step cannot pull it back below
        // 100.
        if (mProgressBar.progress >= 100){
            return;
        }
        if (pro < 100) {
            mProgressBar.progress = pro
            if (::mImgThumb.isInitialized && mImgThumb.visibility == View.VISIBLE) {
                val constraintLayoutParams = mImgThumb.layoutParams as ConstraintLayout.LayoutParams
                // Centres the thumb on the filled edge: for a 1000 px bar at 40 with a 40 px
                // thumb, the margin is 400 - 20 = 380.
                val startMarge = (mProgressBar.width * mProgressBar.progress / 100.0).toInt() - constraintLayoutParams.width / 2
                constraintLayoutParams.marginStart = startMarge
                mImgThumb.layoutParams = constraintLayoutParams
            }
            if (::mTvProgress.isInitialized) {
                mTvProgress.text = resources.getString(R.string.game_loading, "${mProgressBar.progress}%")
            }
            val nextProgress = mProgressBar.progress + (0..10).random()
            if (nextProgress < 100) {
                mProgressBar.postDelayed({ this@MutualGameActivity.updateProgressBar(nextProgress) }, 300)
            }
        } else {
            mProgressBar.progress = 100
            if (::mImgThumb.isInitialized && mImgThumb.visibility == View.VISIBLE) {
                val constraintLayoutParams = mImgThumb.layoutParams as ConstraintLayout.LayoutParams
                // At 100, the thumb centre sits on the bar's right end.
                constraintLayoutParams.marginStart = mProgressBar.width - (constraintLayoutParams.width / 2)
                mImgThumb.layoutParams = constraintLayoutParams
            }
            if (::mTvProgress.isInitialized) {
                mTvProgress.text = resources.getString(R.string.game_loading, "${mProgressBar.progress}%")
            }
        }
    }

    /**
     * Safe to call when no dialog was ever created or it is already hidden.
     */
    fun dismissLoadDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog!!.isShowing) mLoadingDialog!!.dismiss()
        }
    }

    /**
     * Reuses one Dialog for the activity. A visible dialog is dismissed and shown again with the
     * new settings. An empty or null content hides the message line and shows only the spinner.
     */
    fun showLoadDialog(content: String?, cancel: Boolean) {
        if (mLoadingDialog != null) {
            if (mLoadingDialog!!.isShowing) mLoadingDialog!!.dismiss()
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = Dialog(this)
            val rootView = LayoutInflater.from(this).inflate(R.layout.layout_loading_dialog2, null)
            mLoadingDialog?.setContentView(rootView)
            mLoadingDialog?.setCanceledOnTouchOutside(false)
            // An empty cancel listener: cancelling (allowed only when cancel is true) just closes
            // the dialog, with no other effect.
            mLoadingDialog?.setOnCancelListener {  }
            mLoadingDialog?.window?.setBackgroundDrawableResource(R.color.transparent2)
        }
        mLoadingDialog!!.setCancelable(cancel)
        val tvMsg = mLoadingDialog!!.findViewById<TextView>(R.id.tv_msg)
        if (!TextUtils.isEmpty(content)) {
            tvMsg.text = content
            tvMsg.visibility = View.VISIBLE
        } else {
            tvMsg.visibility = View.GONE
        }
        mLoadingDialog!!.show()
    }

    /**
     * Keeps the store request so that it can be sent with the exchange and answered in updateUser
     * after the balance changes. openStoreFlow then runs on the main thread to pick the dialog for
     * this feature and currency.
     */
    fun openStore(message: JSONObject) {
        val data = message.getJSONObject("data")
        val moneyType = data.getString("money_type")
        val featureType = data.getString("feature_type")
        mOpenStoreReqData = data
        lifecycleScope.launch(Dispatchers.Main) {
            openStoreFlow(featureType, moneyType)
        }
    }

    /**
     * The dialog's callback shows a cancellable loader and asks the view model to exchange the
     * value chosen in the dialog. It also sends the feed id (0 when null) and the open store
     * request. A successful exchange comes back through mAutoExchangeGoldJb.
     */
    internal fun showExchangeDialog(
        stoneBalance: Int,
        openGoldExchangeSource: OpenGoldExchangeEvent.OpenGoldExchangeSource,
        gemExChangeSource: GemExChangeApi.GemExChangeSource
    ) {
        ExchangeDialog(this, stoneBalance, mGoldsPerStone) {
            showLoadDialog("", true)
            mGameActivityViewModel.exChangeGold(
                this, it, null, mDetailBean.feedsId ?: 0, gemExChangeSource, mOpenStoreReqData)
        }.showPopupWindow()
        AnalyticsTracker.trackOpenGoldExchange(OpenGoldExchangeEvent(openGoldExchangeSource.value))
    }

    fun updateGoldsPerStone(data: Int){
        mGoldsPerStone = data
    }

    /**
     * Only one top-up dialog reference is kept; it is cleared on dismiss so updateUser only
     * updates a live dialog.
     */
    internal fun showStoneTopUpDialog(openWindowShopSource: OpenShopEvent.OpenWindowShopSource) {
        mTopUpDialogDialog = TopUpDialog(this, mUser, mGoldsPerStone)
        mTopUpDialogDialog!!.setOnExchange {
            mPurchaseData = null
            val stoneBalance = mUser.stone_balance
            // SOURCE1 and SOURCE2 map to the window-shop exchange sources; every other source maps
            // to the prop-shop ones.
            if (openWindowShopSource == OpenShopEvent.OpenWindowShopSource.SOURCE1
                    || openWindowShopSource == OpenShopEvent.OpenWindowShopSource.SOURCE2){
                showExchangeDialog(stoneBalance , OpenGoldExchangeEvent.OpenGoldExchangeSource.WINDOW_SHOP , GemExChangeApi.GemExChangeSource.MANUAL_EXCHANGE_WIN)
            } else {
                showExchangeDialog(stoneBalance , OpenGoldExchangeEvent.OpenGoldExchangeSource.WINDOW_SHOP_PROP_SHOP , GemExChangeApi.GemExChangeSource.MANUAL_EXCHANGE_B_PROP)
            }
        }
        mTopUpDialogDialog!!.setOnLogin {
            mIsJumpToOtherPage = true
            GameServiceManage.sendMessageToMainProcess("toLoginReq")
        }
        mTopUpDialogDialog!!.setOnDismissListener {
            mPurchaseData = null
            mTopUpDialogDialog = null
        }
        mTopUpDialogDialog!!.showAtLocation(window.decorView, Gravity.START or Gravity.BOTTOM, 0, 0)
        AnalyticsTracker.trackOpenShop(OpenShopEvent(openWindowShopSource.value))
    }

    /**
     * The NetManager token getters read these fields, so later requests use the new token and
     * expiry at once.
     */
    fun updateLoginBean(loginBean: LoginBean) {
        mHttpBaseDataBean.loginToken = loginBean.token
        mHttpBaseDataBean.tokenExpireTime = loginBean.token_expire_time.toLong()
    }

    fun updateReportConfigBean(reportConfigBean: ReportConfigBean) {
        mHttpBaseDataBean.mReportConfigBean = reportConfigBean
    }

    fun updateRefreshTokenBean(refreshTokenBean: RefreshTokenBean) {
        mHttpBaseDataBean.loginToken = refreshTokenBean.token
        mHttpBaseDataBean.tokenExpireTime = refreshTokenBean.token_expire_time
    }

    /**
     * Applies a user update from either process. A different user id means a different account:
     * the top-up dialog closes, a restart is offered, and the method returns without adopting the
     * new user. Otherwise the balances are compared with the old user before mUser is replaced.
     */
    fun updateUser(user: User) {
        dismissLoadDialog()
        // A different account logged in: offer to restart the game
        if (::mUser.isInitialized && user.user_id != mUser.user_id){
            mTopUpDialogDialog?.apply {
                if (isShowing){
                    dismiss()
                }
            }
            RestartGameDialog(this).apply {
                setOnConfirm {
                    // openUrl is reset to the work's url, so the restarted game starts from its
                    // entry page rather than where this session was.
                    mDetailBean.openUrl = mDetailBean.url
                    finish()
                    GameServiceManage.sendMessageToMainProcess(Gson().toJson(
                        BeanToJson("ReStartGameReq", mDetailBean)))
                }
                showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
            }
            return
        }
        mTopUpDialogDialog?.apply {
            if (isShowing){
                update(user)
            }
        }
        // Balance reactions run only when the stone balance differs from the stored user's, or
        // when no user is stored yet.
        if (userStoneBalanceChanged(user)) { //宝石余额变化
            mPurchaseData?.apply {
                val price = getInt("price")
                // A pending gold purchase the user still cannot afford opens the exchange dialog;
                // for example, a price of 50 with 30 gold. The sources follow the pending feature
                // type.
                if (getString("coin_type") == PurchaseApi.CostType.GOLD.value && user.gold_balance < price) {
                    val balance = user.stone_balance
                    if (getString("feature_type") == "BRANCH") {
                        showExchangeDialog(
                            balance,
                            OpenGoldExchangeEvent.OpenGoldExchangeSource.WINDOW_SHOP,
                            GemExChangeApi.GemExChangeSource.MANUAL_EXCHANGE_WIN
                        )
                    } else if (getString("feature_type") == "SHOP") {
                        showExchangeDialog(
                            balance,
                            OpenGoldExchangeEvent.OpenGoldExchangeSource.WINDOW_SHOP_PROP_SHOP,
                            GemExChangeApi.GemExChangeSource.MANUAL_EXCHANGE_B_PROP
                        )
                    }
                }
            }
            // Tells the game the coin purchase behind its store request succeeded, with the new
            // balances, then clears the request so it is answered only once.
            mOpenStoreReqData?.apply {
                val message = JSONObject()
                message.put("name", "SuccessfullyPurchasedCoinsReq")
                val data = JSONObject()
                data.put("stone_balance", user.stone_balance)
                data.put("gold_balance", user.gold_balance)
                data.put("feature_type", getString("feature_type"))
                message.put("data", data)
                GameServiceManage.sendMessageToGame(message.toString())
                mOpenStoreReqData = null
            }
        }
        // The user is replaced only after the comparison above, and the game always gets the new
        // user as UpdateUserInfoNTF.
        mUser = user
        GameServiceManage.sendMessageToGame(Gson().toJson(BeanToJson("UpdateUserInfoNTF", user)))
    }

    private fun userStoneBalanceChanged(user: User): Boolean {
        if (!::mUser.isInitialized) {
            return true
        }
        return mUser.stone_balance != user.stone_balance
    }

    /**
     * Tells the main process that this feed's game has disconnected before the activity is torn
     * down.
     */
    override fun onDestroy() {
        dismissLoadDialog()
        val json = JSONObject()
        json.put("name", "GameServiceDisConnected")
        json.put("data", mDetailBean.feedsId)
        GameServiceManage.sendMessageToMainProcess(json.toString())
        super.onDestroy()
    }

    /**
     * Before the first exit from a work that is not a favourite and that was read past chapter 1,
     * the follow-up dialog is shown and closing waits for the user's choice. Choosing follow
     * starts a collect, and the collect observer finishes. Declining calls the base finish
     * directly.
     */
    override fun finish() {
        if(!mDetailBean.favorite){
            val ids = mCurrentChapterOrderNo
            if (ids != null && ids > 1){
                // The id list is split on commas, so a feed id is matched as a whole; for example,
                // 3 does not match "13,34".
                if (!mHaveShowFollowUpDiaForIds.split(",").contains(mDetailBean.feedsId.toString())) {
                    FollowUpDialog(this, mDetailBean.img).apply {
                        setOnResult { follow ->
                            if (follow) {
                                showLoadDialog("", true)
                                mGameActivityViewModel.collectAction(this@MutualGameActivity, mDetailBean.feedsId!!)
                            } else {
                                super@MutualGameActivity.finish()
                            }
                        }
                        showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
                        // The id is recorded and sent to the main process as soon as the dialog
                        // opens, so it is not offered again even if the user leaves another way.
                        mHaveShowFollowUpDiaForIds = if (mHaveShowFollowUpDiaForIds.isNotEmpty()) {
                            "$mHaveShowFollowUpDiaForIds,${mDetailBean.feedsId}"
                        } else {
                            "${mDetailBean.feedsId}"
                        }
                        val json = JSONObject()
                        json.put("name", "update.have.show.followup.dia.forids")
                        json.put("data", mHaveShowFollowUpDiaForIds)
                        GameServiceManage.sendMessageToMainProcess(json.toString())
                    }
                    return
                }
            }
        }
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        // The flag separates returning from the login page from a plain app foreground; it is
        // cleared here so the next resume counts as a foreground.
        if (mIsJumpToOtherPage){
            val json = JSONObject()
            json.put("name", "AppViewAppear")
            json.put("data", JSONObject())
            GameServiceManage.sendMessageToGame(json.toString())
            mIsJumpToOtherPage = false
        } else {
            val json = JSONObject()
            json.put("name", "AppEnterForegroundEvent")
            json.put("data", JSONObject())
            GameServiceManage.sendMessageToGame(json.toString())
        }
        AnalyticsTracker.trackWorkStartRead(WorkStartReadEvent(
            mDetailBean.feed_sub_type,
            mDetailBean.feedsId ?: 0,
            mDetailBean.title,
            mDetailBean.project_id,
            mReportSource,
            mCurrentChapterName?: ""
        ))
        // Starts a new reading span. If a chapter was active, its timer and start event start
        // again too, because onPause closed the previous span.
        mStartReadTime = System.currentTimeMillis()
        if (mCurrentChapterId != null && mCurrentChapterOrderNo != null) {
            mStartChapterReadTime = System.currentTimeMillis()
            AnalyticsTracker.trackChapterStart(ChapterStartEvent(
                mDetailBean.feed_sub_type,
                mDetailBean.feedsId ?: 0,
                mDetailBean.title,
                mDetailBean.project_id,
                mCurrentChapterId!!,
                mCurrentChapterOrderNo!!,
                mCurrentChapterName?: ""
            ))
        }
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume: the game gets a view-disappear message during a login jump and a
        // resign-active message otherwise.
        if (mIsJumpToOtherPage){
            val json = JSONObject()
            json.put("name", "AppViewDisAppear")
            json.put("data", JSONObject())
            GameServiceManage.sendMessageToGame(json.toString())
        } else {
            val json = JSONObject()
            json.put("name", "AppResignActiveEvent")
            json.put("data", JSONObject())
            GameServiceManage.sendMessageToGame(json.toString())
        }
        val endReadTime = System.currentTimeMillis()
        // Duration is pause time minus the last resume time; for example, 10,000 to 70,000 gives
        // 60,000 ms.
        val workEndReadEvent = WorkEndReadEvent(mDetailBean.feed_sub_type, mDetailBean.feedsId ?: 0,
            mDetailBean.title, mDetailBean.project_id, mStartReadTime, endReadTime - mStartReadTime, endReadTime, mCurrentChapterName?: ""
        )
        val beanToJson = BeanToJson("Report_WorkEndReadEvent_Req", workEndReadEvent)
        GameServiceManage.sendMessageToMainProcess(Gson().toJson(beanToJson))
        // Ends the chapter span at pause: QUIT when the exit came from a back click, OTHER
        // otherwise. The timer then goes back to 0 so gameChapterReadEnd does not report it again.
        if (mCurrentChapterId != null && mCurrentChapterOrderNo != null && mStartChapterReadTime > 0) {
            val leaveType = (if (isBackClick) ChapterEndEvent.LeaveType.QUIT else ChapterEndEvent.LeaveType.OTHER).value
            val chapterEndEvent = ChapterEndEvent(leaveType, mDetailBean.feed_sub_type,
                mDetailBean.feedsId ?: 0, mDetailBean.title, mDetailBean.project_id, mCurrentChapterId!!,
                mCurrentChapterOrderNo!!, mStartChapterReadTime, endReadTime - mStartChapterReadTime, endReadTime, mCurrentChapterName?: ""
            )
            val beanToJsonCE = BeanToJson("Report_ChapterEndEvent_Req", chapterEndEvent)
            GameServiceManage.sendMessageToMainProcess(Gson().toJson(beanToJsonCE))
            mStartChapterReadTime = 0L
        } else {
            Logger.info(TAG, "ChapterId or ChapterOrderNo or StartChapterReadTime is null")
        }
    }

    /**
     * Wraps the chapter from the game message and the current detail bean in a
     * toShareInteractiveReq; sharing itself is left to the main process.
     */
    fun gameChapterShare(message: JSONObject) {
        val data = message.getJSONObject("data")
        val chapterId = data.getInt("chapter_id")
        val chapterOrderNo = data.getInt("chapter_order_no")
        val chapterName = data.getString("chapter_name")
        val shareBean = ShareJsonForInteractiveBean(
            "toShareInteractiveReq",
            mDetailBean,
            chapterId,
            chapterOrderNo,
            chapterName
        )
        GameServiceManage.sendMessageToMainProcess(Gson().toJson(shareBean))
    }

    /**
     * Forwards a game-defined event straight to analytics; a message without properties, event_id
     * or event_name throws JSONException.
     */
    fun reportGameEvent(message: JSONObject) {
        val event = message.getJSONObject("data")
        val properties = event.getJSONObject("properties")
        val eventId = event.getInt("event_id")
        val eventName = event.getString("event_name")
        AnalyticsTracker.trackEvent(eventId, eventName, properties)
    }

    /**
     * Decides whether a branch needs payment. An unlimited branch already in unlocked_edges is
     * reported as bought. A limited branch counts as bought only while purchase_index_time is
     * below the stored purchase_times. For example, with 2 purchases, index 1 is already paid and
     * index 2 buys again. SHOP purchases always go to the prop flow.
     */
    fun gamePurchaseReq(data: JSONObject) {
        if (data.getString("feature_type") == "BRANCH") {
            val contentProjectId = data.getLong("project_id")
            val contentSourceNodeId = data.getInt("node_id")
            val contentTargetNodeId = data.getInt("branch_node_id")
            var whetherLimitTimes = false
            var purchaseIndexTime = 0
            // If whether_limit_times is true but purchase_index_time is missing, the exception
            // resets the flag to false, so the branch is treated as unlimited.
            try {
                whetherLimitTimes = data.getBoolean("whether_limit_times")
                purchaseIndexTime = data.getInt("purchase_index_time")
            } catch (e: JSONException) {
                whetherLimitTimes = false
            }
            val unlockedEdge = mDetailBean.unlocked_edges?.find {
                        it.project_id == contentProjectId
                            && it.source_node_id == contentSourceNodeId
                            && it.target_node_id == contentTargetNodeId
                    }
            if (whetherLimitTimes) {
                if (unlockedEdge != null) {
                    if (purchaseIndexTime < unlockedEdge.purchase_times) {
                        AVGGameLogger.d(TAG, "This node is unlocked： A")
                        posturPchaseResult(data, true)
                    } else {
                        toPurchaseForBranch(data)
                    }
                } else {
                    toPurchaseForBranch(data)
                }
            } else {
                if (unlockedEdge != null) {
                    AVGGameLogger.d(TAG, "This node is unlocked: B")
                    posturPchaseResult(data, true)
                } else {
                    toPurchaseForBranch(data)
                }
            }
        } else if (data.getString("feature_type") == "SHOP") {
            toPurchaseInnerProp(data)
        }
    }

    /**
     * Both purchase helpers run their flow in a coroutine on the main thread, tied to the
     * activity's lifecycle.
     */
    private fun toPurchaseForBranch(data: JSONObject) {
        lifecycleScope.launch(Dispatchers.Main) {
            purchaseForBranch(data)
        }
    }

    private fun toPurchaseInnerProp(data: JSONObject) {
        lifecycleScope.launch(Dispatchers.Main) {
            purchaseInnerProp(data)
        }
    }

    /**
     * Builds the GamePurchaseRsp for the game. It echoes the request fields and adds the user's
     * balance in the request's currency; an unknown coin_type gives 0. Branch responses carry the
     * limit fields with the same missing-field fallback as gamePurchaseReq, and shop responses
     * carry the prop and shop ids.
     */
    internal fun posturPchaseResult(data: JSONObject, result: Boolean) {
        val message = JSONObject()
        message.put("name", "GamePurchaseRsp")
        val dataJB = JSONObject()
        dataJB.put("result", result)
        val coinType = data.getString("coin_type")
        dataJB.put("coin_type", coinType)
        dataJB.put("balance", when (coinType) {
                PurchaseApi.CostType.GOLD.value -> mUser.gold_balance
                PurchaseApi.CostType.STONE.value -> mUser.stone_balance
                else -> 0
            }
        )
        dataJB.put("project_type", data.getString("project_type"))
        dataJB.put("project_id", data.getLong("project_id"))
        dataJB.put("content", data.getJSONObject("content"))
        dataJB.put("price", data.getInt("price"))
        if (data.getString("feature_type") == "BRANCH") {
            dataJB.put("node_id", data.getInt("node_id"))
            dataJB.put("branch_node_id", data.getInt("branch_node_id"))
            var whetherLimitTimes = false
            var purchaseIndexTime = 0
            try {
                whetherLimitTimes = data.getBoolean("whether_limit_times")
                purchaseIndexTime = data.getInt("purchase_index_time")
            } catch (e: JSONException) {
                whetherLimitTimes = false
            }
            dataJB.put("whether_limit_times", whetherLimitTimes)
            dataJB.put("purchase_index_time", purchaseIndexTime)
        } else if (data.getString("feature_type") == "SHOP") {
            dataJB.put("prop_num", data.getInt("prop_num"))
            dataJB.put("prop_id", data.getInt("prop_id"))
            dataJB.put("shop_id", data.getInt("shop_id"))
        }
        message.put("data", dataJB)
        GameServiceManage.sendMessageToGame(message.toString())
    }

    /**
     * Lists every cached unlocked target for one source node, with each target's purchase_times.
     * For example, edges 5 to 9 (bought twice) and 5 to 11 give branch_node_ids [9,11] and two
     * branch_limit_nodes entries. A missing whether_limit_times is answered as false.
     */
    fun postPaidBranchNodeId(message: JSONObject) {
        val data = message.getJSONObject("data")
        val projectId = data.getLong("project_id")
        val nodeId = data.getInt("node_id")
        val branchNodeIds = JSONArray()
        val branchTimes = JSONArray()
        val unlockedEdges = mDetailBean.unlocked_edges
        unlockedEdges?.forEach {
            if (it.project_id == projectId && it.source_node_id == nodeId) {
                branchNodeIds.put(it.target_node_id)
                var item = JSONObject()
                item.put("node_id", it.target_node_id)
                item.put("purchase_times", it.purchase_times)
                branchTimes.put(item)
            }
        }
        val dataJB = JSONObject()
        dataJB.put("name", "GetPaidBranchNodeIdRsp")
        var dataJB2 = JSONObject()
        dataJB2.put("project_id", projectId)
        dataJB2.put("node_id", nodeId)
        dataJB2.put("branch_node_ids", branchNodeIds)
        try {
            dataJB2.put("whether_limit_times", data.getBoolean("whether_limit_times"))
        } catch (e: JSONException) {
            dataJB2.put("whether_limit_times", false)
        }
        dataJB2.put("branch_limit_nodes", branchTimes)
        dataJB.put("data", dataJB2)
        GameServiceManage.sendMessageToGame(dataJB.toString())
    }

    /**
     * The game's project-info request marks it as ready, so the splash closes before the answer is
     * sent. project_id is the feed id, and edit_project_id is the detail bean's project_id.
     */
    fun postProjectInfo(messageJB: JSONObject) {
        closeSplView()
        val dataJB = JSONObject()
        dataJB.put("name", "GameProjectInfoRsp")
        val dataJB2 = JSONObject()
        dataJB2.put("project_id", mDetailBean.feedsId)
        dataJB2.put("project_type", mDetailBean.feed_sub_type)
        dataJB2.put("project_name", mDetailBean.title)
        dataJB2.put("edit_project_id", mDetailBean.project_id)
        dataJB.put("data", dataJB2)
        GameServiceManage.sendMessageToGame(dataJB.toString())
    }

    /**
     * Stores the chapter for later pause, resume and finish handling, and opens a new chapter
     * timer. The null check never fails after getInt, because a missing field throws earlier.
     */
    fun gameChapterReadStart(message: JSONObject) {
        val data = message.getJSONObject("data")
        mCurrentChapterId = data.getInt("chapter_id")
        mCurrentChapterOrderNo = data.getInt("chapter_order_no")
        mCurrentChapterName = data.getString("chapter_name")
        mStartChapterReadTime = System.currentTimeMillis()
        if (mCurrentChapterId != null && mCurrentChapterOrderNo != null) {
            AnalyticsTracker.trackChapterStart(ChapterStartEvent(
                mDetailBean.feed_sub_type,
                mDetailBean.feedsId ?: 0,
                mDetailBean.title,
                mDetailBean.project_id,
                mCurrentChapterId!!,
                mCurrentChapterOrderNo!!,
                mCurrentChapterName?: ""
            ))
        } else {
            Logger.warn(TAG, "report fail, ChapterId or ChapterOrderNo is null")
        }
    }

    /**
     * Reports AUTO_NEXT using the chapter from the message, but only while a chapter span is open.
     * A span already closed by onPause is skipped here, so it is never counted twice.
     */
    fun gameChapterReadEnd(message: JSONObject) {
        if (mStartChapterReadTime > 0) {
            val params = message.getJSONObject("data")
            val chapterId = params.getInt("chapter_id")
            val chapterOrderNo = params.getInt("chapter_order_no")
            val chapterName = params.getString("chapter_name")
            val endChapterReadTime = System.currentTimeMillis()
            AnalyticsTracker.trackChapterEnd(ChapterEndEvent(
                ChapterEndEvent.LeaveType.AUTO_NEXT.value,
                mDetailBean.feed_sub_type,
                mDetailBean.feedsId ?: 0,
                mDetailBean.title,
                mDetailBean.project_id,
                chapterId,
                chapterOrderNo,
                mStartChapterReadTime,
                endChapterReadTime - mStartChapterReadTime,
                endChapterReadTime,
                chapterName
            ))
            mStartChapterReadTime = 0L
        } else {
            Logger.warn(TAG, "report fail, StartChapterReadTime is null")
        }
    }
}
