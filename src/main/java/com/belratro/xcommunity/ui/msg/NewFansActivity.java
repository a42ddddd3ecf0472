/*
 * Hosts a FollowListFragment configured to list new fans, after fitting the toolbar and wiring the
 * back button. The fragment is added to the container only once. If one is already there, initView
 * stops early.
 */
package com.belratro.xcommunity.ui.msg;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;

import app.ui.listeners.ActivityClickListener;

import com.gyf.immersionbar.ImmersionBar;
import com.belratro.xcommunity.databinding.ActivityNewfansBinding;
import com.belratro.xcommunity.net.api.GetUserListApi;

import kotlin.jvm.internal.Intrinsics;

import app.feed.FollowListFragment;

public final class NewFansActivity extends BaseBindingActivity {
    public static final int $stable = 0;

    @Override
    public final void initView() {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityNewfansBinding) getBinding()).toolbar);
        immersionBar.init();

        ((ActivityNewfansBinding) getBinding()).ivBack.setOnClickListener(new ActivityClickListener(this, 17));

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // After the activity is recreated, the fragment manager puts back the fragments it had.
        // Adding again would place a second fragment in the same container.
        if (supportFragmentManager.findFragmentById(2131231099) != null) {
            return;
        }
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // User list fragment showing new fans, type passed through its arguments.
        GetUserListApi.UserListType type = GetUserListApi.UserListType.MSG_NEW_FANS;
        Fragment fragment = new FollowListFragment();
        Bundle bundle = new Bundle();
        // The list type reaches the fragment only through its arguments, under this exact key.
        bundle.putParcelable("exra.frament.user.List.type", type);
        fragment.setArguments(bundle);
        transaction.add(2131231099, fragment, null);
        // commit schedules the transaction rather than running it at once. The fragment is
        // attached shortly after initView returns.
        transaction.commit();
    }


    @Override
    public final ViewBinding createBinding() {
        ActivityNewfansBinding binding = ActivityNewfansBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }
}
