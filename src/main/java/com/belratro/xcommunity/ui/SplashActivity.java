/*
 * Entry screen: when the SessionPrefs channel-type flag is false, a SplPrivacyDialog is shown
 * first. Agreeing sets the flag, starts the application's main-process initialization and then
 * observes the user live data, while declining finishes the activity. When the flag is already
 * true, it goes straight to observing. User values reach a SplashUserCallback through a
 * SplashActivityObserver. fetchUserInfo requests a user whose result UserInfoCallback posts back
 * into that same live data.
 */
package com.belratro.xcommunity.ui;

import kotlin.Unit;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.base.BaseBindingActivity;
import app.base.SplashUserCallback;
import app.ui.layout.SessionPrefs;

import androidx.viewbinding.ViewBinding;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.request.GetRequest;
import com.belratro.xcommunity.CommunityApplication;
import com.belratro.xcommunity.databinding.ActivitySplashBinding;
import com.belratro.xcommunity.net.api.GetUserInfoApi;
import com.belratro.xcommunity.ui.dialog.SplPrivacyDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends BaseBindingActivity {

    public static final int defaultId = 0;

    @Override // app.base.BaseBindingActivity
    public final void initView() {
        // The flag stays false until the agree path sets it, so the dialog shows on each launch
        // until the user agrees.
        if (!SessionPrefs.INSTANCE.getChannelType()) {
            new SplPrivacyDialog(this, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean agreed) {
                    boolean consented = agreed.booleanValue();
                    if (consented) {
                        // Set before initialization so a later launch takes the else branch.
                        SessionPrefs.INSTANCE.setChannelType(true);
                        CommunityApplication.Companion.getInstance().initMainProcess();
                        LiveData liveData = SessionPrefs.INSTANCE.getUserLiveData();
                        SplashUserCallback callback = new SplashUserCallback(SplashActivity.this);
                        liveData.observe(SplashActivity.this, new SplashActivityObserver(callback));
                    } else {
                        // Declining closes the screen without initialization or any observer.
                        SplashActivity.this.finish();
                    }
                    return Unit.INSTANCE;
                }
            }).showPopupWindow();
        } else {
            LiveData liveData = SessionPrefs.INSTANCE.getUserLiveData();
            SplashUserCallback callback = new SplashUserCallback(this);
            // Here initMainProcess is not called, unlike the consent path.
            liveData.observe(this, new SplashActivityObserver(callback));
        }
    }

    @Override // app.base.BaseBindingActivity
    public final ViewBinding createBinding() {
        ActivitySplashBinding inflate = ActivitySplashBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    public final void fetchUserInfo(int id) {
        GetUserInfoApi api = new GetUserInfoApi();
        // One id fills both the user and target user fields. The request is bound to the
        // application-wide lifecycle, not this activity's.
        api.setUserAndTargetUserId(id);
        ((GetRequest) EasyHttp.get(ApplicationLifecycle.getInstance()).api(api)).request(new UserInfoCallback(id, this));
    }

}
