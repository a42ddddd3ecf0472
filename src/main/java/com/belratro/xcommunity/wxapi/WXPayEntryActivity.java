/*
 * An activity that receives payment results from the WeChat Open SDK. onCreate and onNewIntent
 * pass the incoming intent to IWXAPI, which calls back onReq or onResp. onResp acts only on pay
 * responses: success refreshes the user info, a cancel or a general error shows a toast, and the
 * activity then finishes. refreshUserInfo reloads the cached user from the server and retries
 * through RefreshUserInfoTask after a failed request.
 */
package com.belratro.xcommunity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.HttpRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belratro.xcommunity.net.api.GetUserInfoApi;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;

import kotlin.jvm.internal.Intrinsics;

import app.ui.layout.SessionPrefs;
import app.ui.layout.ToastHelper;

import task.RefreshUserInfoTask;

public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public final String tag = "WXPayEntryActivity";

    /**
     * Created in onCreate; onNewIntent throws if it is still unset.
     */
    public IWXAPI wxApi;

    public static final int defaultCode = 0;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.wxApi = (IWXAPI) WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        Intrinsics.checkNotNullExpressionValue(this.wxApi, "createWXAPI(this, WXPayManager.WXPAY_APPID)");
        // Handling the launch intent here is what delivers the result that started this activity
        // to onResp.
        this.wxApi.handleIntent(this.getIntent(), (IWXAPIEventHandler) this);
    }

    @Override
    public final void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest result and not the
        // one that created the activity.
        this.setIntent(intent);
        IWXAPI iwxapi = this.wxApi;
        if (iwxapi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIWXAPI");
        }

        iwxapi.handleIntent(intent, (IWXAPIEventHandler) this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        Intrinsics.checkNotNullParameter(baseReq, "baseReq");
        baseReq.getType();
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        Intrinsics.checkNotNullParameter(baseResp, "baseResp");
        // Responses of any other type leave the activity open, because finish is called only in
        // this branch.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Example: errCode -2 shows the cancel toast and finishes; an error code not listed
            // here finishes without a message.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK /*0*/:
                    refreshUserInfo();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL /*-2*/:
                    ToastHelper.show(getResources().getString(2131821238));
                    break;
                case BaseResp.ErrCode.ERR_COMM /*-1*/:
                    ToastHelper.show(getResources().getString(2131821239));
                    break;
            }
            finish();
        }
    }

    /**
     * Takes the user id from the cached live-data user, not from SessionPrefs.getUserId as
     * UnLockFrameLayout does.
     */
    public final void refreshUserInfo() {
        HttpRequest<?> get = EasyHttp.get(ApplicationLifecycle.getInstance());
        GetUserInfoApi api = new GetUserInfoApi();
        // Does nothing, and stops retrying, when no user with a user_id is cached.
        User user = SessionPrefs.INSTANCE.getUserLiveData().getValue();
        Integer userId = user == null ? null : user.getUser_id();
        if (userId == null) {
            return;
        }
        api.setUserAndTargetUserId(userId);
        get.api(api)
                .request(new HttpCallbackProxy<HttpData<User>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<User> result) {
                        Intrinsics.checkNotNullParameter(result, "result");
                        super.onHttpSuccess(result);
                        User resultUser = result.getData();
                        if (resultUser != null) {
                            SessionPrefs.INSTANCE.getUserLiveData().postValue(resultUser);
                        }
                    }

                    @Override
                    public void onHttpFail(@Nullable Exception e) {
                        super.onHttpFail(e);
                        // The callback and this retry run after onResp has already called finish,
                        // and a plain Handler is not tied to the activity's lifecycle.
                        new Handler().postDelayed(new RefreshUserInfoTask(WXPayEntryActivity.this, 8), 10000L);
                    }
                });
    }
}
