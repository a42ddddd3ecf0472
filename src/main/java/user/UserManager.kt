package user

import androidx.lifecycle.MutableLiveData
import app.chat4.IMApi
import app.ui.layout.SessionPrefs
import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.net.NetTransitInterface
import com.belratro.xcommunity.net.api.RefreshTokenApi
import com.belratro.xcommunity.net.`NetManager$refreshToken$1`
import com.belratro.xcommunity.net.bean.AppConfigBean
import com.belratro.xcommunity.net.bean.LoginBean
import com.belratro.xcommunity.net.bean.ReportConfigBean
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.ui.login.LoginLauncher
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestHandler
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.yy.comm.utils.AppUtils

/**
 * The signed-in user as the newer screens reach it. The state itself stays in SessionPrefs (the
 * stored login and the user LiveData that the start path fills), so both generations of screens
 * see the same user; the newer callers use several names for the same reads, all kept here.
 * The app config (`app/v1/config`) is held for the session only. In the main process it is also
 * the host state that NetManager hands to the network layer (usage reports, the ad view's login
 * check); the game process has its own.
 */
object UserManager : NetTransitInterface {

    private var appConfig: AppConfigBean? = null
    private var reportConfig: ReportConfigBean? = null

    val instance: UserManager
        get() = this

    @get:JvmName("userLiveDataProperty")
    val userLiveData: MutableLiveData<User>
        get() = SessionPrefs.getUserLiveData()

    fun userLiveData(): MutableLiveData<User> = SessionPrefs.getUserLiveData()

    fun getUserLiveData(): MutableLiveData<User> = SessionPrefs.getUserLiveData()

    fun getUserInfo(): MutableLiveData<User> = SessionPrefs.getUserLiveData()

    fun getUserData(): MutableLiveData<User> = SessionPrefs.getUserLiveData()

    fun currentUser(): MutableLiveData<User> = SessionPrefs.getUserLiveData()

    @get:JvmName("userIdProperty")
    val userId: Int
        get() = SessionPrefs.getUserId()

    override fun getUserId(): Int = SessionPrefs.getUserId()

    fun currentUserId(): Int = SessionPrefs.getUserId()

    fun getCurrentUserId(): Int = SessionPrefs.getUserId()

    /** Signed in with an account, not as a guest. */
    @get:JvmName("isLoginProperty")
    val isLogin: Boolean
        get() = SessionPrefs.isLoggedIn()

    fun isLogin(): Boolean = SessionPrefs.isLoggedIn()

    fun isLoggedIn(): Boolean = SessionPrefs.isLoggedIn()

    /** Publishes a user fresh from `user/v1/info` (postValue: callers run on any thread). */
    fun saveUser(user: User) {
        SessionPrefs.getUserLiveData().postValue(user)
    }

    fun updateUser(user: User) {
        SessionPrefs.getUserLiveData().postValue(user)
    }

    /** Stores a login reply: the token, then expiry and ids, which also starts the IM session. */
    fun saveLoginBean(bean: LoginBean) {
        SessionPrefs.setLoginToken(bean.token)
        SessionPrefs.saveLogin(bean)
    }

    /**
     * A known user is coming back (push tap): start its IM session before its profile is
     * reloaded, as the splash does.
     */
    fun markRegistering() {
        SessionPrefs.initSession()
    }

    /** Privacy consent, the flag the app checks before any start-up work. */
    fun setAgreedPrivacy(agreed: Boolean) {
        SessionPrefs.setChannelType(agreed)
    }

    fun hasAgreedPrivacy(): Boolean = SessionPrefs.getChannelType()

    /** Forgets the signed-in user locally (the server session is gone), as a rejected token does. */
    fun logout() {
        SessionPrefs.setUserId(0)
        SessionPrefs.setLoginToken(null)
        SessionPrefs.setTokenExpireTime(0)
        SessionPrefs.getUserLiveData().postValue(User())
        IMApi.resetState()
    }

    fun setAppConfig(config: AppConfigBean) {
        appConfig = config
    }

    fun saveAppConfig(config: AppConfigBean) {
        appConfig = config
    }

    /** The app config once loaded; until then no exchange rate and no share reward (all zero). */
    fun getConfig(): AppConfigBean = appConfig ?: AppConfigBean(0, "", 0)

    fun userInfo(): AppConfigBean = getConfig()

    /** The main process keeps the handler NetManager.init installs. */
    override fun getRequestHandler(): IRequestHandler? = null

    override fun getVersionName(): String = AppUtils.getVersionName() ?: ""

    override fun getDeveiceId(): String = SessionPrefs.androidId.getValue(SessionPrefs.INSTANCE, SessionPrefs.sessionProperties[0]) as String? ?: ""

    override fun getReportConfigBean(): ReportConfigBean? = reportConfig

    override fun setReportConfigBean(reportConfig: ReportConfigBean) {
        this.reportConfig = reportConfig
    }

    /** The day (days since the epoch) of the first start, kept from then on. */
    override fun getIsFirstDay(): Long {
        val store = SessionPrefs.INSTANCE.mmkv()
        if (store.getLong("firstDay", 0L) == 0L) {
            store.putLong("firstDay", System.currentTimeMillis() / (24 * 60 * 60 * 1000))
        }
        return store.getLong("firstDay", 0L)
    }

    override fun getLoginToken(): String = SessionPrefs.getLoginToken() ?: ""

    override fun getTokenExpireTime(): Long = SessionPrefs.getTokenExpireTime().toLong()

    override fun isLoginedUser(): Boolean = SessionPrefs.isLoggedIn()

    override fun refreshToken() {
        EasyHttp.get(ApplicationLifecycle.getInstance()).api(RefreshTokenApi()).request(`NetManager$refreshToken$1`())
    }

    override fun toLogin() = LoginLauncher.launch()

    override fun setUser(user: User) = saveUser(user)
}
