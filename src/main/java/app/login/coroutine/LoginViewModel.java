package app.login.coroutine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hjq.http.EasyHttp;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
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
            codeLiveData = new MutableLiveData<>();

    public final MutableLiveData<User> userLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public final void requestVerificationCode(LoginActivity
                                                      lifecycleOwner, String phoneNumber) {
        // The activity is the request's lifecycle owner; VerificationCodeCallback posts the result
        // to codeLiveData or errorLiveData.
        HttpRequest get = EasyHttp.get(lifecycleOwner);
        RequestVerificationCodeApi requestVerificationCodeApi =
                new RequestVerificationCodeApi();
        requestVerificationCodeApi.setPhoneNumber(phoneNumber);
        ((GetRequest) get.api(requestVerificationCodeApi)).request(new VerificationCodeCallback(this));
    }
}
