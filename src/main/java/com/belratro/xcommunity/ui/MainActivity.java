/*
 * Runs the main screen: two tabs, a HomeFragment and a MineFragment, are switched through a
 * FragmentTabAdapter into the nav host container. initView adds both fragments and shows tab 0. It
 * then colors the tab bar, wires the two tab buttons and observes the static login and logout live
 * data. Last, it asks a MainActivityViewModel for version, config and activity data, and opens an
 * upgrade dialog or reward dialogs as the results arrive.
 */
package com.belratro.xcommunity.ui;

import kotlin.Lazy;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBindingActivity;
import app.base.BaseBindingFragment;
import app.base.ClickHandler;
import app.base.MainInitializer;
import app.base.MainTabsInitializer;
import app.channel.ui.HomeFragment;
import app.codes.AppUtils;
import app.feed.MineFragment;
import app.ui.FragmentTabAdapter;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.databinding.ActivityMainBinding;
import com.belratro.xcommunity.net.bean.OperationalActivitiesBean;
import com.belratro.xcommunity.ui.dialog.DailyLoginRewardDialog;
import com.belratro.xcommunity.ui.dialog.UpgradeDialog;
import kotlin.Unit;

import app.ui.listeners.ClickAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseBindingActivity {

    /**
     * Static, so one value is shared by the whole process and outlives any one activity. A
     * MainActivity that starts observing later still receives the last posted value once it
     * becomes active.
     */
    public static final MutableLiveData<Boolean> loginStatus = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> logoutStatus = new MutableLiveData<>();

    // Unreferenced live data instances
    static {
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * Built on the first getValue with this activity's support fragment manager, after which the
     * same adapter is returned.
     */
    public final Lazy navigator = AppUtils.lazy(new Function0() {
        @Override // functions.Function0
        public final Object invoke() {
            return new FragmentTabAdapter(MainActivity.this.getSupportFragmentManager());
        }
    });
    /**
     * These exact instances are what updateTabSelection compares against, so the tab bar only
     * highlights for them.
     */
    public final HomeFragment homeTab = new HomeFragment();

    public final MineFragment mineTab = new MineFragment();

    @Override // app.base.BaseBindingActivity
    public final ViewBinding createBinding() {
        ActivityMainBinding inflate = ActivityMainBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override // app.base.BaseBindingActivity
    public final void initView() {
        getNavigator().addFragment(this.homeTab, new Bundle());
        getNavigator().addFragment(this.mineTab, new Bundle());
        // Showing index 0 is paired with updateTabSelection(homeTab), which treats the first
        // fragment added as the home tab.
        getNavigator().showTab(0, ((ActivityMainBinding) getBinding()).navHostFragmentActivityMain.getId());
        updateTabSelection(this.homeTab);
        ((ActivityMainBinding) getBinding()).conHome.setOnClickListener(new ClickAdapter(this, 3));
        ((ActivityMainBinding) getBinding()).conMine.setOnClickListener(new ClickHandler(this, 0));

        // A login change is handled by a MainTabsInitializer and a logout change by a
        // MainInitializer, each bound to this activity. Both observers follow this activity's
        // lifecycle, so they are dropped when it is destroyed.
        loginStatus.observe(this, new MainActivityObserver(new MainTabsInitializer(this)));
        logoutStatus.observe(this, new MainActivityObserver(new MainInitializer(this)));

        // Start-up data of the main screen: the upgrade prompt, the app config and the login rewards.
        MainActivityViewModel viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        // The upgrade dialog opens only when isNeedTips is true, and its callback returns Unit and
        // does nothing else.
        viewModel.getUpdateVersionLiveData().observe(this, version -> {
            if (version.isNeedTips()) {
                new UpgradeDialog(this, version.getPrompt_msg(), () -> Unit.INSTANCE).showPopupWindow();
            }
        });
        viewModel.getOperationalActivitiesLiveData().observe(this, bean -> {
            // A null list opens nothing, while a list of three activities opens three dialogs one
            // after another.
            if (bean.getActivities() != null) {
                for (OperationalActivitiesBean.Activities activity : bean.getActivities()) {
                    new DailyLoginRewardDialog(this, activity).showPopupWindow();
                }
            }
        });
        // Only the version and activities fetches get this activity. The config fetch has no
        // observer here.
        viewModel.fetchUpdateVersion(this);
        viewModel.fetchAppConfig();
        viewModel.fetchOperationalActivities(this);
    }

    public final FragmentTabAdapter getNavigator() {
        // Cast is needed because the Lazy holds an untyped value.
        return (FragmentTabAdapter) this.navigator.getValue();
    }

    /**
     * Both tabs are first reset to the unselected image state and color. Then the tab whose
     * fragment is passed is selected, so null or any other fragment leaves both unselected.
     */
    public final void updateTabSelection(BaseBindingFragment baseBindingFragment) {
        ((ActivityMainBinding) getBinding()).tvHome.setTextColor(getColor(2131034315));
        ((ActivityMainBinding) getBinding()).tvMine.setTextColor(getColor(2131034315));
        ((ActivityMainBinding) getBinding()).imgHome.setSelected(false);
        ((ActivityMainBinding) getBinding()).imgMine.setSelected(false);
        if (Intrinsics.areEqual(baseBindingFragment, this.homeTab)) {
            ((ActivityMainBinding) getBinding()).imgHome.setSelected(true);
            ((ActivityMainBinding) getBinding()).tvHome.setTextColor(getColor(2131034932));
        } else if (Intrinsics.areEqual(baseBindingFragment, this.mineTab)) {
            ((ActivityMainBinding) getBinding()).imgMine.setSelected(true);
            ((ActivityMainBinding) getBinding()).tvMine.setTextColor(getColor(2131034932));
        }
    }

}
