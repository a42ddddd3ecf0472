/*
 * Completes a profile-update request. A failure posts the exception message to the given
 * StringViewModel. A success first checks that the response carries a user, then copies the
 * nickname, introduction, avatar and background values that were sent into the session user held
 * by SessionPrefs. It then re-posts that user and posts a localized success text through the same
 * errorLiveData.
 */
package app.feed;

import app.ui.layout.SessionPrefs;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.CommunityApplication;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdateCallback extends HttpCallbackProxy<HttpData<User>> {

    public final String nickname;
    public final String introduction;
    public final String avatarUrl;
    public final String bgiUrl;
    public final Integer bgiWidth;
    public final Integer bgiHeight;
    public final StringViewModel viewModel;
    public ProfileUpdateCallback(String nickname, String introduction, String avatarUrl, String bgiUrl, Integer bgiWidth, Integer bgiHeight, StringViewModel viewModel) {
        super(null);
        this.nickname = nickname;
        this.introduction = introduction;
        this.avatarUrl = avatarUrl;
        this.bgiUrl = bgiUrl;
        this.bgiWidth = bgiWidth;
        this.bgiHeight = bgiHeight;
        this.viewModel = viewModel;
    }

    @Override
    public void onHttpFail(Exception e) {
        super.onHttpFail(e);
        // A null exception posts a null message.
        viewModel.errorLiveData.postValue(e != null ? e.getMessage() : null);
    }

    @Override
    public void onHttpSuccess(HttpData<User> httpData) {
        super.onHttpSuccess(httpData);
        // A null body or a null user counts as nothing to apply: the session is not changed and no
        // message is posted.
        if ( httpData == null || (User) httpData.getData() == null) {
            return;
        }
        // 更新当前用户信息
        SessionPrefs sessionPrefs = SessionPrefs.INSTANCE;
        User value = (User) sessionPrefs.getUserLiveData().getValue();
        // This throws if SessionPrefs holds no user, so this callback needs a session user to be
        // loaded already.
        Intrinsics.checkNotNull(value);
        // The new values come from the fields captured for the request, not from the returned
        // User, which is only checked for null.
        value.setNickname(nickname);
        value.setIntroduction(introduction);
        value.setAvatar_url(avatarUrl);
        value.setBgi_url(bgiUrl);
        value.setBgi_width(bgiWidth);
        value.setBgi_height(bgiHeight);
        // The same User object is changed in place and posted again, so observers of the session
        // user redraw with the new values. postValue can be called from any thread.
        sessionPrefs.getUserLiveData().postValue(value);
        // The success text goes out on errorLiveData, the model's only channel, so its observer
        // shows both failures and this notice.
        viewModel.errorLiveData.postValue(CommunityApplication.Companion.getInstance().getResources().getString(R.string.update_success));
    }

}
