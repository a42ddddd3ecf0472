/*
 * Single-argument Kotlin function that receives the fetched User and branches on its id: a null or
 * zero id starts the register service, while any other id launches a coroutine in the activity's
 * lifecycle scope that runs the register-state check with that user. It always returns Unit.
 */
package app.base;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import app.codes.AppUtils;

import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.service.RegisterService;
import com.belratro.xcommunity.ui.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 目的：启动页 获取用户信息回调处理
 * 1、注册流程拉起
 */
public final class SplashUserCallback extends Lambda implements Function1 {
    public final SplashActivity activity;

    public SplashUserCallback(SplashActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p) {
        User user = (User) p;
        Integer userId = user.getUser_id();
        // A null boxed id is treated the same as 0, so both cases fall into the register-service
        // branch.
        int uid = 0;
        if (userId != null) uid = userId;
        if (uid == 0) {
            // ===== 步骤1：拉起注册服务 =====
            Intent registerIntent = new Intent(activity, RegisterService.class);
            activity.startService(registerIntent);

        } else {
            // ===== 步骤2：验证注册流程状态 =====
            // SplashCheckRegister is a suspend invoke(); launched as the scope's coroutine body.
            AppUtils.launch(LifecycleOwnerKt.getLifecycleScope(activity), null,
                    (scope, continuation) -> new SplashCheckRegister(activity, user).invoke(continuation), 3);
        }
        return Unit.INSTANCE;
    }
}
