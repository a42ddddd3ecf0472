/*
 * Shows the about screen. createBinding inflates the layout that initView then sets up: it places
 * the toolbar below the status bar, fills in a fixed version label and a customer-service line
 * joined from two string resources, and attaches click listeners to the back icon, each of the
 * three agreement rows and the service line.
 */
package com.belratro.xcommunity.ui.mine.setting;

import android.annotation.SuppressLint;

import androidx.viewbinding.ViewBinding;

import app.about.AboutClickListener;
import app.base.BaseBindingActivity;
import app.base.ClickHandler;
import app.click.SwitchClickListener;

import app.click.KindClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ActivityAboutBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 关于
 */
public final class AboutAcivity extends BaseBindingActivity {

    @Override
    public final ViewBinding createBinding() {
        ActivityAboutBinding inflate = ActivityAboutBinding.inflate(getLayoutInflater());
        // Throws if inflate ever yields null, so createBinding never returns null.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void initView() {
        // titleBar with the toolbar offsets it by the status bar height so an immersive status bar
        // does not cover it, and init applies the setting.
        ImmersionBar.with(this).titleBar(((ActivityAboutBinding) getBinding()).toolbar).init();

        ((ActivityAboutBinding) getBinding()).ivBack.setOnClickListener(new AboutClickListener(this, 0));
        ((ActivityAboutBinding) getBinding()).tvVersion.setText("1.0.1");
        ((ActivityAboutBinding) getBinding()).conUserAgreement.setOnClickListener(new ClickHandler(this, 11));
        ((ActivityAboutBinding) getBinding()).conPrivacyProtectionAgreement.setOnClickListener(new KindClickListener(this, 13));
        ((ActivityAboutBinding) getBinding()).conUserLogoutAgreement.setOnClickListener(new SwitchClickListener(this, 14));
        ((ActivityAboutBinding) getBinding()).tvContactCustomerService.setText(getResources().getString(R.string.contact_customer_service) + getResources().getString(R.string.contact_customer_service_phone));
        ((ActivityAboutBinding) getBinding()).tvContactCustomerService.setOnClickListener(new AboutClickListener(this, 1));
    }
}
