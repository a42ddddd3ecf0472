/*
 * Shows the privacy settings screen. initView gets the screen's view model, then observes the
 * shared user LiveData through PrivacyObserver and PrivacyUpdater, which set the three switch
 * icons from the user's privacy flags and close the loading dialog. It also observes the view
 * model's error messages and attaches listeners to the back icon and the three privacy rows.
 */
package com.belratro.xcommunity.ui.mine.setting;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.ui.mine.setting.PrivacySetViewModel;
import app.base.BaseBindingActivity;
import app.base.ClickHandler;
import app.ui.listeners.ClickAdapter;
import app.click.SwitchClickListener;
import app.ui.layout.SessionPrefs;
import app.ui.layout.ToastHelper;

import app.click.KindClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.belratro.xcommunity.databinding.ActivityPrivacySetBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 隐私设置
 */
public final class PrivacySetAcivity extends BaseBindingActivity {

    /**
     * Assigned at the start of initView, before the error observer reads it, and null until then.
     */
    public PrivacySetViewModel viewModel;
    @Override
    public final ViewBinding createBinding() {
        ActivityPrivacySetBinding inflate = ActivityPrivacySetBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public final void initView() {
        // A ViewModelProvider keyed to this activity returns the same view model instance across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(PrivacySetViewModel.class);
        ImmersionBar.with(this).titleBar(((ActivityPrivacySetBinding) getBinding()).toolbar).init();
        ((ActivityPrivacySetBinding) getBinding()).ivBack.setOnClickListener(new ClickHandler(this, 12));
        // With this activity as lifecycle owner, updates stop when it is destroyed, and LiveData
        // also delivers the current user once the activity is active, if one is set.
        SessionPrefs.INSTANCE.getUserLiveData().observe(this, new PrivacyObserver(new PrivacyUpdater(this)));

        ((ActivityPrivacySetBinding) getBinding()).conPlaying.setOnClickListener(new KindClickListener(this, 14));
        ((ActivityPrivacySetBinding) getBinding()).conComment.setOnClickListener(new SwitchClickListener(this, 15));
        ((ActivityPrivacySetBinding) getBinding()).conCollect.setOnClickListener(new ClickAdapter(this, 15));
        // A failed update ends the loading and says why.
        viewModel.getErrorMessage().observe(this, message -> {
            dismissLoadingDialog();
            ToastHelper.show(message);
        });
    }
}
