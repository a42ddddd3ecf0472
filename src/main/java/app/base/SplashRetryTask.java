/*
 * Runnable that, when run, calls the splash activity's fetchUserInfo with the attempt number
 * captured at construction, so a user-info fetch can be posted and retried later.
 */
package app.base;

import com.belratro.xcommunity.ui.SplashActivity;

/**
 * 目的：启动页 重试获取用户信息
 */
public final class SplashRetryTask implements Runnable {
    public final SplashActivity activity;
    public final int attempt;

    public SplashRetryTask(int attempt, SplashActivity splashActivity) {
        this.activity = splashActivity;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        SplashActivity splash = activity;
        splash.fetchUserInfo(attempt);
    }
}
