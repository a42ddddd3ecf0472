package task;

import com.belratro.xcommunity.ui.widget.UnLockFrameLayout;
import com.belratro.xcommunity.wxapi.WXPayEntryActivity;

/**
 * Delayed retry of a failed user-info refresh after a payment or an unlock, keyed by code:
 * 7 UnLockFrameLayout, 8 WXPayEntryActivity. Each failure posts another one.
 */
public final class RefreshUserInfoTask implements Runnable {
    public final Object owner;
    public final int code;

    public RefreshUserInfoTask(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 7:
                ((UnLockFrameLayout) this.owner).getUserInfo();
                return;
            case 8:
                ((WXPayEntryActivity) this.owner).refreshUserInfo();
                return;
            default:
                throw new IllegalStateException("RefreshUserInfoTask code " + this.code);
        }
    }
}
