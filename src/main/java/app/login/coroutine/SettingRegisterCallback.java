/*
 * HTTP callback for a request made from SettingAcivity that ignores the response body. A
 * successful reply of any content starts RegisterService through the stored activity context. Each
 * success calls startService again.
 */
package app.login.coroutine;

import android.content.Context;
import android.content.Intent;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.config.HttpData;
import com.belratro.xcommunity.service.RegisterService;
import com.belratro.xcommunity.ui.mine.setting.SettingAcivity;

/**
 * Starts RegisterService on success; on failure posts the message, or null, to the view model's
 * errorMessage.
 */
public final class SettingRegisterCallback extends HttpCallbackProxy<HttpData<Object>> {
    public final Context context;
    public final LoginViewModel viewModel;

    public SettingRegisterCallback(SettingAcivity settingAcivity, LoginViewModel loginViewModel) {
        super(null);
        this.context = settingAcivity;
        this.viewModel = loginViewModel;
    }

    @Override
    public final void onHttpFail(Exception exception) {
        super.onHttpFail(exception);
        this.viewModel.errorMessage.postValue(exception != null ? exception.getMessage() : null);
    }

    @Override
    public final void onHttpSuccess(HttpData<Object> obj) {
        super.onHttpSuccess(obj);
        Context context = this.context;
        Intent intent = new Intent(this.context, RegisterService.class);
        // Calling startService on a service that is already running delivers another start request
        // to it rather than creating a second instance.
        context.startService(intent);
    }
}
