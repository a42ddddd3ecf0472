/*
 * Drives the settings screen. Each time the shared user LiveData emits, initView shows either the
 * guest layout or the signed-in layout, and it toasts errors from the login view model. onClick
 * routes taps: the about, privacy and login rows open another screen, while account deletion and
 * logout first show a dialog whose action shows a loading dialog and posts the matching request,
 * with the activity and view model as callback arguments. Both observers close the loading dialog
 * when they fire.
 */
package com.belratro.xcommunity.ui.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;
import app.base.ClickHandler;
import app.login.coroutine.RegisterServiceCallback;
import app.login.coroutine.SettingRegisterCallback;
import app.login.coroutine.LoginViewModel;
import app.ui.layout.SessionPrefs;
import app.ui.layout.ToastHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ActivitySettingBinding;
import com.belratro.xcommunity.net.api.DelAccountApi;
import com.belratro.xcommunity.net.api.LoginOutApi;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.dialog.DelAccountDialog;
import com.belratro.xcommunity.ui.dialog.LoginOutDialog;
import com.belratro.xcommunity.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 设置的主界面
 */
public final class SettingAcivity extends BaseBindingActivity implements View.OnClickListener{
    /**
     * Read by the error observer and by both dialog actions; it stays null until initView runs.
     */
    public LoginViewModel loginViewModel;
    @Override
    public final void initView() {
        // Created first because the error observer below and both dialog actions read this field.
        this.loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivitySettingBinding) getBinding()).toolbar).init();

        ((ActivitySettingBinding) getBinding()).ivBack.setOnClickListener(new ClickHandler(this, 13));
        LiveData<User> liveData = SessionPrefs.INSTANCE.getUserLiveData();
        // Runs for each emitted user. The activity is the click listener for whichever buttons it
        // reveals, so onClick handles those taps.
        final class UserStateAction extends Lambda<Unit> implements Function1<User, Unit> {

            UserStateAction() {
                super(1);
            }
            @Override
            public final Unit invoke(User user) {
                SettingAcivity settingAcivity = SettingAcivity.this;
                settingAcivity.dismissLoadingDialog();
                // loginButton ends up as tvLogin for guests or tvLoginout for signed-in users. A
                // null is_guest counts as a guest, because only an explicit false selects the
                // signed-in branch.
                View loginButton;
                // Guests only get the login entry; signed-in users get the account actions
                if (!Intrinsics.areEqual(user.is_guest(), Boolean.FALSE)) {
                    ((ActivitySettingBinding) settingAcivity.getBinding()).conPhone.setVisibility(View.GONE);
                    ((ActivitySettingBinding) settingAcivity.getBinding()).delAccount.setVisibility(View.GONE);
                    ((ActivitySettingBinding) settingAcivity.getBinding()).tvLoginout.setVisibility(View.GONE);
                    ((ActivitySettingBinding) settingAcivity.getBinding()).conPrivacySet.setVisibility(View.GONE);
                    ((ActivitySettingBinding) settingAcivity.getBinding()).tvLogin.setVisibility(View.VISIBLE);
                    loginButton = ((ActivitySettingBinding) settingAcivity.getBinding()).tvLogin;
                } else {
                    ((ActivitySettingBinding) settingAcivity.getBinding()).conPhone.setVisibility(View.VISIBLE);
                    String phoneNumber = user.getPhone_number();
                    // An empty or missing number leaves the phone text as it was.
                    if (phoneNumber != null && phoneNumber.length() != 0) {
                        TextView tvPhoneNum;
                        String text;
                        // Numbers longer than seven characters keep the first three and everything
                        // from index 7, so 12345678901 becomes 123****8901. Seven or fewer
                        // characters are shown unmasked, which also keeps the substring bounds
                        // valid.
                        if (user.getPhone_number().length() > 7) {
                            tvPhoneNum = ((ActivitySettingBinding) settingAcivity.getBinding()).tvPhoneNum;
                            String fullNumber = user.getPhone_number();
                            // hide the middle digits of the number
                            text = new StringBuilder().append(fullNumber, 0, 3).append((CharSequence) "****")
                                    .append(fullNumber, 7, fullNumber.length()).toString();
                        } else {
                            tvPhoneNum = ((ActivitySettingBinding) settingAcivity.getBinding()).tvPhoneNum;
                            text = user.getPhone_number();
                        }
                        tvPhoneNum.setText(text);
                    }
                    ((ActivitySettingBinding) settingAcivity.getBinding()).delAccount.setVisibility(View.VISIBLE);
                    ((ActivitySettingBinding) settingAcivity.getBinding()).tvLoginout.setVisibility(View.VISIBLE);
                    ((ActivitySettingBinding) settingAcivity.getBinding()).conPrivacySet.setVisibility(View.VISIBLE);
                    ((ActivitySettingBinding) settingAcivity.getBinding()).tvLogin.setVisibility(View.GONE);
                    ((ActivitySettingBinding) settingAcivity.getBinding()).conPrivacySet.setOnClickListener(settingAcivity);
                    ((ActivitySettingBinding) settingAcivity.getBinding()).delAccount.setOnClickListener(settingAcivity);
                    loginButton = ((ActivitySettingBinding) settingAcivity.getBinding()).tvLoginout;
                }
                // Both branches route their button to onClick, which tells tvLogin from tvLoginout
                // by view id.
                loginButton.setOnClickListener(settingAcivity);
                return Unit.INSTANCE;
            }
        }
        // SettingObserver adapts the Kotlin function to Observer, and with this activity as owner,
        // observation ends when the activity is destroyed.
        liveData.observe(this, new SettingObserver(new UserStateAction()));
        ((ActivitySettingBinding) getBinding()).conAbout.setOnClickListener(this);


        LoginViewModel mLoginViewModel = loginViewModel;
        // loginViewModel was assigned at the top of initView, so this check does not fire here.
        // throwUninitializedPropertyAccessException always throws, and throw null only ends the
        // branch for Java's flow analysis.
        if (mLoginViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLoginViewModel");
            throw null;
        }
        // Error messages from the login view model close any loading dialog and are shown as a
        // toast.
        LiveData<String> errorMessage = mLoginViewModel.errorMessage;
        final class ToastAction extends Lambda<Unit> implements Function1<String, Unit> {

            ToastAction() {
                super(1);
            }
            @Override
            public final Unit invoke(String s) {
                SettingAcivity.this.dismissLoadingDialog();
                ToastHelper.show(s);
                return Unit.INSTANCE;
            }
        }
        errorMessage.observe(this, new SettingObserver(new ToastAction()));
    }
    @Override
    public void onClick(View v) {
        // Stays null for the ids that return early, so the startActivity call at the end only runs
        // once an intent is set.
        Intent intent=null;
        switch (v.getId()) {
            case R.id.con_about /*2131230923*/:
                intent = new Intent(this, AboutAcivity.class);
                break;
            case R.id.con_privacy_set /*2131230942*/:
                intent = new Intent(this, PrivacySetAcivity.class);
                break;
            case R.id.del_account /*2131230987*/:
            // Passed to DelAccountDialog as its action. When run, it shows a loading dialog and
            // posts the delete-account request with RegisterServiceCallback.
            final class DelAccountAction extends Lambda<Unit> implements Function0<Unit> {
                
                DelAccountAction() {
                    super(0);
                }
                @Override
                public final Unit invoke() {
                    SettingAcivity settingAcivity = SettingAcivity.this;
                    // This loading dialog is closed by the observers set up in initView, when the
                    // user LiveData or the error message emits.
                    settingAcivity.showLoading(false);
                    LoginViewModel mLoginViewModel = settingAcivity.loginViewModel;
                    if (mLoginViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoginViewModel");
                        throw null;
                    }
                    ((PostRequest) EasyHttp.post(settingAcivity).api(new DelAccountApi())).request(new RegisterServiceCallback(settingAcivity, mLoginViewModel));
                    return Unit.INSTANCE;
                }
            }
                DelAccountDialog delDialog = new DelAccountDialog(this, new DelAccountAction());
                delDialog.showPopupWindow();
                // Returns so that no activity is started; the request only runs from the dialog's
                // action.
                return;
            case R.id.tv_login /*2131231959*/:
                intent = new Intent(this, LoginActivity.class);
                break;
            case R.id.tv_loginout /*2131231961*/:
            // Follows the same flow as account deletion, but posts LoginOutApi with
            // SettingRegisterCallback.
            final class LoginOutAction extends Lambda<Unit> implements Function0<Unit> {
                
                LoginOutAction() {
                    super(0);
                }
                @Override
                public final Unit invoke() {
                    SettingAcivity settingAcivity = SettingAcivity.this;
                    settingAcivity.showLoading(false);
                    LoginViewModel mLoginViewModel = settingAcivity.loginViewModel;
                    if (mLoginViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoginViewModel");
                        throw null;
                    }
                    ((PostRequest) EasyHttp.post(settingAcivity).api(new LoginOutApi())).request(new SettingRegisterCallback(settingAcivity, mLoginViewModel));
                    return Unit.INSTANCE;
                }
            }
                LoginOutDialog loginOutDialog = new LoginOutDialog(this, new LoginOutAction());
                loginOutDialog.showPopupWindow();
                
                return;
            default:
                // Ids other than the five handled rows start nothing.
                return;
        }
        this.startActivity(intent);
    }

    @Override
    public final ViewBinding createBinding() {
        ActivitySettingBinding inflate = ActivitySettingBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }
}
