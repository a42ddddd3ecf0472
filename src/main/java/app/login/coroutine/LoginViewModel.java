package app.login.coroutine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hjq.http.EasyHttp;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.net.api.LoginApi;
import com.belratro.xcommunity.net.api.RequestVerificationCodeApi;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.bean.VerificationCodeBean;
import com.belratro.xcommunity.ui.login.LoginActivity;

/**
 * Holds login results as LiveData; callbacks fill them with postValue, so values may be set from
 * background threads.
 */
public final class LoginViewModel extends ViewModel {

    public final MutableLiveData<VerificationCodeBean>
            verificationCode = new MutableLiveData<>();

    public final MutableLiveData<User> loginUser = new MutableLiveData<>();

    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public final void requestVerificationCode(LoginActivity
                                                      lifecycleOwner, String phoneNumber) {
        // The activity is the request's lifecycle owner; VerificationCodeCallback posts the result
        // to verificationCode or errorMessage.
        HttpRequest request = EasyHttp.get(lifecycleOwner);
        RequestVerificationCodeApi requestVerificationCodeApi =
                new RequestVerificationCodeApi();
        requestVerificationCodeApi.setPhoneNumber(phoneNumber);
        ((GetRequest) request.api(requestVerificationCodeApi)).request(new VerificationCodeCallback(this));
    }

    /**
     * Logs in with the phone number and the SMS code it received: LoginCallback stores the token
     * and loads the profile, and UserInfoCallback saves the login and posts loginUser.
     */
    public final void login(LoginActivity lifecycleOwner, String phoneNumber, String code) {
        HttpRequest post = EasyHttp.post(lifecycleOwner);
        LoginApi loginApi = new LoginApi();
        loginApi.setVerificationLogin(phoneNumber, code);
        ((PostRequest) post.api(loginApi)).request(new LoginCallback(this, lifecycleOwner));
    }
}
