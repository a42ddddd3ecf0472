/*
 * Sends the edited profile fields to the server with a PUT and, when the server answers with a
 * user, copies the same fields into the locally held user. The ViewModel builds the request and
 * passes the same arguments to a callback, which keeps them so it can apply exactly what was sent.
 * A null text field means "leave unchanged" and is skipped. The result reaches the UI only through
 * message, as either the exception text or a success string.
 */
package com.belratro.xcommunity.ui.mine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.R
import com.belratro.xcommunity.net.api.PutUserInfoApi
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData
import user.UserManager

class EdieUserInfoViewModel: ViewModel() {
    /**
     * Set with postValue, so either callback path can update it off the main thread.
     */
    val message = MutableLiveData<String?>()

    fun updateUserInfo(
        lifecycleOwner: LifecycleOwner,
        nickname: String?,
        introduction: String?,
        avatarUrl: String?,
        bgiUrl: String?,
        bgiWidth: Int,
        bgiHeight: Int) {
        // The same six values go to the API and to the callback, so the local copy matches what
        // the request carried.
        EasyHttp.put(lifecycleOwner)
            .api(PutUserInfoApi().apply { setUserInfo(nickname, introduction, avatarUrl, bgiUrl, bgiWidth, bgiHeight) })
            .request(UserInfoUpdateCallback(nickname, introduction, avatarUrl, bgiUrl, bgiWidth, bgiHeight, this))
    }

    /**
     * Passes null to the proxy, so no other listener is wrapped.
     */
    class UserInfoUpdateCallback(
        private val nickname: String?,
        private val introduction: String?,
        private val avatarUrl: String?,
        private val bgiUrl: String?,
        private val bgiWidth: Int,
        private val bgiHeight: Int,
        private val model: EdieUserInfoViewModel
    ) : HttpCallbackProxy<HttpData<User?>>(null) {
        override fun onHttpFail(e: Exception?) {
            super.onHttpFail(e)
            model.message.postValue(e?.message)
        }

        override fun onHttpSuccess(data: HttpData<User?>?) {
            super.onHttpSuccess(data)
            val user = data?.getData()

            // A response without a user counts as nothing: no local change and no message is
            // posted.
            if (user != null) {
                // The stored user is changed in place and then handed back through updateUser, so
                // a stored user must already exist here.
                val localUser = UserManager.userLiveData().value
                if (nickname != null) {
                    localUser!!.nickname = nickname
                }
                if (introduction != null) {
                    localUser!!.introduction = introduction
                }
                if (avatarUrl != null) {
                    localUser!!.avatar_url = avatarUrl
                }
                if (bgiUrl != null) {
                    localUser!!.bgi_url = bgiUrl
                }

                // Width and height are always copied, even when bgiUrl is null; passing 0 and 0
                // stores 0 and 0.
                localUser!!.bgi_width = bgiWidth
                localUser.bgi_height = bgiHeight
                UserManager.updateUser(localUser)
                model.message.postValue(CommunityApplication.context.resources.getString(R.string.string_reset_succ))
            }
        }
    }
}
