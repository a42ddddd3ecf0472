package user

import androidx.lifecycle.MutableLiveData
import app.chat4.IMApi
import app.ui.layout.SessionPrefs
import com.belratro.xcommunity.net.bean.AppConfigBean
import com.belratro.xcommunity.net.bean.LoginBean
import com.belratro.xcommunity.net.bean.User

/**
 * The signed-in user as the newer screens reach it. The state itself stays in SessionPrefs (the
 * stored login and the user LiveData that the start path fills), so both generations of screens
 * see the same user; the newer callers use several names for the same reads, all kept here.
 * The app config (`app/v1/config`) is held for the session only.
 */
object UserManager {

    private var appConfig: AppConfigBean? = null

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

    fun getUserId(): Int = SessionPrefs.getUserId()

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
}
